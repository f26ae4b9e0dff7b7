/*
 * Hosts the check-internet screens in a single fragment container and lets the fragment that is
 * shown decide whether a back press goes through. The layout is set with data binding in onCreate.
 */
package com.torvilor.nhora.onboarding.checkInternet

import com.torvilor.nhora.ui.ScreenRoutingActivity

import com.torvilor.nhora.core.V3BaseActivity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class CheckInternetStatusActivity: Hilt_CheckInternetStatusActivity() {

    private lateinit var binding: ActivityEmptyScreenRouterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)

    }
    /**
     * The back press is dropped only when the fragment in the container implements
     * HandleOnBackPressed and its onBackPressed returns false. Any other fragment, or an empty
     * container, gets the default behaviour.
     */
    override fun onBackPressed() {
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

        if (fragment is HandleOnBackPressed
            && !fragment.onBackPressed()
        ) {
            return
        }
        super.onBackPressed()
    }


    /**
     * These are string keys and the class name offered to other code; nothing in this class reads
     * them.
     */
    companion object {
        const val INTERNET_ERROR_TYPE = "internetErrorType"
        const val AUTHENTICATION_FAILED = "authenticationFailed"
        const val CLASS_NAME: String = "CheckInternetStatusActivity"

    }

}
