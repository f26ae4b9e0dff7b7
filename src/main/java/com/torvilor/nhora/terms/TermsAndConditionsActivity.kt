package com.torvilor.nhora.terms

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Holds the terms screen: the screen router puts TermsAndConditionsFragment into its container.
 */
@AndroidEntryPoint(ScreenRoutingActivity::class)
class TermsAndConditionsActivity : Hilt_TermsAndConditionsActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
        setupStatusBarStyle(R.color.white)
    }

    /**
     * The screen's links (terms, privacy policy, analytics notice: TC, PP, DP) open the document in
     * its sheet over this screen; other actions are routed as usual.
     */
    override fun routeFragment(action: Action): Boolean {
        val terms = TermsAndConditions.Builder().fragmentManager(supportFragmentManager).build()
        when (action.actionEvent) {
            ActionEvent.TC -> terms.showTerms()
            ActionEvent.PP -> terms.showPrivacy()
            ActionEvent.DP -> terms.showDataPrivacy()
            else -> return false
        }
        return true
    }
}
