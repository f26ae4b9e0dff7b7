/*
 * Hosts the onboarding flow in an empty container: on first creation it adds the value-prop
 * fragment and subscribes to the view model's streams. Device and flow flags read from the
 * launching intent are kept in fields and forwarded unchanged to the overview screen when the
 * value prop reports close or remind-me-later. Intro data from the view model first creates and
 * shows a non-cancelable dialog, and later emissions refresh that same dialog.
 */
package com.torvilor.nhora.nplus.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.view.OverviewActivity
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.nplus.onboarding.intro.NetgearPlusIntroDialogFragment
import com.torvilor.nhora.nplus.onboarding.valueprop.NetgearPlusValuePropFragment
import com.torvilor.nhora.core.V3BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_ base class on top of V3BaseActivity, which lets the viewModels()
 * delegate below receive the injected view model.
 */
@AndroidEntryPoint(V3BaseActivity::class)
class NetgearPlusOnboardingActivity : Hilt_NetgearPlusOnboardingActivity(){

    private val nPlusOnboardingViewModel: NetgearPlusOnboardingViewModel by viewModels()
    private lateinit var binding: ActivityEmptyScreenRouterBinding
    /**
     * Kept so that later intro data updates the dialog already on screen instead of creating a
     * second one.
     */
    private var nPlusIntroDialog: NetgearPlusIntroDialogFragment? = null
    /**
     * These defaults stay in place when the intent has no extras; all five values go to the
     * overview screen exactly as received.
     */
    private var deviceClass = "Orbi"
    private var onBoarding = false
    private var detection = false
    private var cached = false
    private var fromCOB = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_screen_router)
        intent.extras?.let {
            deviceClass = it.getString("name", "Orbi")
            onBoarding = it.getBoolean("onboarding", false)
            detection = it.getBoolean("detection", false)
            cached = it.getBoolean("cached", false)
            fromCOB = it.getBoolean("fromCOB", false)
        }

        initObserver()
        // On recreation the fragment manager restores the value-prop fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) openValuePropScreen()
    }

    private fun initObserver(){
        // Null data, or a model without an intro, is skipped.
        nPlusOnboardingViewModel.getNplusDataModel().observe(this){
            it?.introModel?.let { nPlusIntroModel ->
                if (nPlusIntroDialog == null) {
                    nPlusIntroDialog = NetgearPlusIntroDialogFragment(nPlusIntroModel)
                    showIntroDialog(nPlusIntroDialog)
                } else {
                    nPlusIntroDialog?.updateIntroModel(nPlusIntroModel)
                }
            }
        }
        nPlusOnboardingViewModel.onLearnMoreContinueFreeTrialClick.observe(this) {

        }
        // Only true values navigate; a false posted to either event does nothing.
        nPlusOnboardingViewModel.onValuePropRemindMeLaterClick.observe(this) {
            if (it) {
                openOverviewScreen()
            }
        }
        nPlusOnboardingViewModel.onValuePropCloseClick.observe(this) {
            if (it) {
                openOverviewScreen()
            }
        }
    }

    private fun showIntroDialog(nPlusIntroDialog: NetgearPlusIntroDialogFragment?) {
        nPlusIntroDialog?.isCancelable = false
        val isDialogNotShowing = nPlusIntroDialog?.dialog?.isShowing?.equals(false)
        // skips showing when the fragment already has a dialog that is not showing
        if (isDialogNotShowing != null && nPlusIntroDialog?.dialog?.isShowing != true) return
        nPlusIntroDialog?.show(supportFragmentManager, NetgearPlusIntroDialogFragment::class.simpleName)
    }

    private fun openValuePropScreen() {
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.fragment_container,
                NetgearPlusValuePropFragment(),
                NetgearPlusValuePropFragment::class.java.simpleName
            )
            .addToBackStack(null) // adds the fragment to the back stack
            .commit()
    }

    private fun openOverviewScreen(){
        val overviewIntent = Intent(this@NetgearPlusOnboardingActivity, OverviewActivity::class.java)
        // NEW_TASK with CLEAR_TASK finishes every activity in the current task, this one included,
        // so the overview becomes the task root and back does not return to onboarding.
        overviewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val bundle = Bundle()
        bundle.putString("name", deviceClass)
        bundle.putBoolean("onboarding", onBoarding)
        bundle.putBoolean("detection", detection)
        bundle.putBoolean("cached", cached)
        bundle.putBoolean("fromCOB", fromCOB)
        overviewIntent.putExtras(bundle)
        startActivity(overviewIntent)
    }
}
