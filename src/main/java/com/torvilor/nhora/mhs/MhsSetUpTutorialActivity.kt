/*
 * Hosts the mobile hotspot setup tutorial as a Hilt-injected activity built on
 * ScreenRoutingActivity. Its only step of its own is inflating the empty router layout through
 * data binding.
 */
package com.torvilor.nhora.mhs

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ScreenRoutingActivity::class)
class MhsSetUpTutorialActivity : Hilt_MhsSetUpTutorialActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityEmptyScreenRouterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
    }
}
