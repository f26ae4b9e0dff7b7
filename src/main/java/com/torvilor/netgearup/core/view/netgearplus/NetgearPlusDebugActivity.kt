/*
 * Debug screen for NetgearPlus options. onCreate inflates the binding, titles the header and then
 * calls initValues and setClickListeners, which both need the binding already set. initValues
 * shows whether the user is eligible. The click listeners open the value-prop screen, show the
 * support fragment in place of the options, or open the overview after recording in the shared
 * companion flag whether the subscribed or trial variant was picked.
 */
package com.torvilor.netgearup.core.view.netgearplus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.circle.util.CircleUIHelper
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import com.torvilor.netgearup.core.view.BaseActivity
import com.torvilor.netgearup.databinding.ActivityDebugNetgearplusBinding
import com.torvilor.netgearup.nplus.dashboard.home.NplusSupportFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * This class responsible to show Netgearplus valuepop entry point along with some other options.
 */
@AndroidEntryPoint(BaseActivity::class)
class NetgearPlusDebugActivity : Hilt_NetgearPlusDebugActivity(){

    companion object{
        /**
         * Shared by the whole process, not per activity; holds whichever widget row was tapped
         * last (true for subscribed, false for trial) and starts as false.
         */
        var nPluseSubscribed = false
    }
    private val CLASS_NAME = "NetgearPlusDebugActivity"
    /**
     * Assigned in onCreate before any other method reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityDebugNetgearplusBinding: ActivityDebugNetgearplusBinding

    /**
     * ANDROID LIFECYCLE
     */

    /**
     * Life-cycle method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityDebugNetgearplusBinding = ActivityDebugNetgearplusBinding.inflate(layoutInflater)
        setContentView(activityDebugNetgearplusBinding.root)
        activityDebugNetgearplusBinding.screenHeader.title.visibility = View.VISIBLE

        CircleUIHelper.updateHeaderBGColorWithText(
            this,
            activityDebugNetgearplusBinding.screenHeader,
            getString(R.string.netgearplus)
        )
        initValues()
        setClickListeners()
    }

    /**
     * Shows whether the user is eligible for NetgearPlus.
     */
    fun initValues() {
        NtgrLogger.ntgrLog(CLASS_NAME, "initValues")
        val accessToken = CommonAccountManager.getInstance().accessToken
        // Without an access token the eligibility check is skipped and only the login-required
        // message is shown.
        if (accessToken == null) {
            NtgrLogger.ntgrLog(CLASS_NAME, "initValues -> login required")
            activityDebugNetgearplusBinding.tvNetgearPlusEligibility.setText(getString(R.string.login_required_netgearplus))
        } else {
            // Eligibility depends on the current router's serial number, so two routers on one
            // account can show different answers.
            if (OptimizelyHelper.isUserEligibleForNetgearPlus(routerStatusModel.serialNumber)) {
                NtgrLogger.ntgrLog(CLASS_NAME, "initValues -> User is eligible for NetgearPlus")
                activityDebugNetgearplusBinding.tvNetgearPlusEligibility.setText(getString(R.string.yes_btn))
            } else {
                NtgrLogger.ntgrLog(CLASS_NAME, "initValues -> User is not eligible for NetgearPlus")
                activityDebugNetgearplusBinding.tvNetgearPlusEligibility.setText(getString(R.string.no_btn))
            }
        }
    }

    /**
     * Set click listeners to respective views.
     */
    fun setClickListeners() {
        activityDebugNetgearplusBinding.screenHeader.backBtn.setOnClickListener { onBackPressed() }
        activityDebugNetgearplusBinding.lLNetgearPluseValueProp.setOnClickListener {
            navController.openNetgearPlusValuePropScreen("Orbi", false, true, true, false)
        }

        activityDebugNetgearplusBinding.lLNetgearPluseSupportTab.setOnClickListener {
            // Hides the options list so the fragment placed in frameLayout is what remains
            // visible; each tap adds another fragment instance under the same tag.
            activityDebugNetgearplusBinding.parentLayout.visibility = View.GONE
            val fragmentManager: FragmentManager = supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.frameLayout, NplusSupportFragment(), "tag")
            // commit is asynchronous, so the fragment appears after this listener returns.
            fragmentTransaction.commit()

        }
    }

    override fun onResume() {
        super.onResume()
        // These listeners are set again on every resume, each time replacing the ones set before.
        activityDebugNetgearplusBinding.lLNetgearPluseWidgetTrial.setOnClickListener {
            nPluseSubscribed = false
            navController.showOverview(routerStatusModel.deviceClass)
        }
        activityDebugNetgearplusBinding.lLNetgearPluseWidgetSubscribed.setOnClickListener {
            nPluseSubscribed = true
            navController.showOverview(routerStatusModel.deviceClass)
        }
    }
}
