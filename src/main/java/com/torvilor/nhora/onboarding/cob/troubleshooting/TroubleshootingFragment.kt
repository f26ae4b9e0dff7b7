/*
 * Shows one troubleshooting screen and turns the user's choice into navigation. The lazy view
 * model reads its launch parameters from the host activity's intent rather than from fragment
 * arguments, so that intent decides which Troubleshooting variant appears. onViewCreated binds the
 * model, observes its result and adjusts the primary button margin. Each emitted
 * TroubleshootingCTA becomes a legacy-screen dispatch, a routed action for the previous screen, a
 * stacked factory-reset fragment, or a log line. SIGN_IN also hands a targeted action back to
 * TroubleshootingActivity through the shared "requestKey" fragment result.
 */
package com.torvilor.nhora.onboarding.cob.troubleshooting

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.FragmentTroubleshootingBinding
import com.torvilor.nhora.core.BaseViewBindingFragment
import com.torvilor.nhora.core.BaseViewModelFactory
import com.torvilor.nhora.legacybridge.LegacyScreen
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.troubleshooting.Troubleshooting
import com.torvilor.nhora.ui.util.AndroidResourceProvider

class TroubleshootingFragment :
    BaseViewBindingFragment<TroubleshootingViewModel, FragmentTroubleshootingBinding>() {

    companion object {
        private const val TAG = "TroubleshootingFragment"
        const val EXTRA_DATA = "data"
        const val EXTRA_PREVIOUS_SCREEN_NAME = "screenName"
        const val EXTRA_ERROR_CODE = "errorCode"
        const val EXTRA_TROUBLESHOOTING_UI = "troubleshootingUI"
        const val EXTRA_TROUBLESHOOTING_ACTION = "action"
        const val EXTRA_SSID = "ssid"
    }

    /**
     * Name of the screen that opened troubleshooting. Every routed CTA below needs it and does
     * nothing when it is null.
     */
    private var preScreenName: String? = null

    /**
     * getInt returns 0 when the key is absent, so this is null only when the activity or its
     * extras are missing.
     */
    private var error: Int? = null

    /**
     * Read from the nested bundle under EXTRA_DATA, not from the top-level extras.
     */
    private var ssid: String? = null

    // Reads the launch extras once, then builds the view model for the requested troubleshooting UI
    private val newViewModel: TroubleshootingViewModel by lazy {
        preScreenName = activity?.intent?.extras?.getString(EXTRA_PREVIOUS_SCREEN_NAME)
        error = activity?.intent?.extras?.getInt(EXTRA_ERROR_CODE)
        ssid = activity?.intent?.extras?.getBundle(EXTRA_DATA)?.getString(EXTRA_SSID)
        // A missing UI name throws here, and Troubleshooting.valueOf below also throws if the name
        // matches no entry.
        val troubleshootingUI = activity?.intent?.extras?.getString(EXTRA_TROUBLESHOOTING_UI)
            ?: throw Exception("invalid parameter")

        // ViewModelProvider calls this factory only when the fragment has no stored model yet, so
        // an existing model keeps the values it was built with.
        ViewModelProvider(this, BaseViewModelFactory {
            val context = requireContext().applicationContext
            TroubleshootingViewModel(
                AndroidResourceProvider(context),
                Troubleshooting.valueOf(troubleshootingUI),
                error,
                (activity?.supportFragmentManager?.backStackEntryCount
                    ?: 0) >= 1,
                ssid
            )
        }).get(TroubleshootingViewModel::class.java)
    }

    override val fragmentViewModel: TroubleshootingViewModel
        get() = newViewModel

    override val layoutId: Int get() = R.layout.fragment_troubleshooting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout gets the same instance that fragmentViewModel returns.
        binding.viewModel = newViewModel

        // Must run after view creation because the observer is tied to viewLifecycleOwner.
        setObserver()
        updateUI()
    }

    private fun setObserver() {
        viewModel.result.observe(viewLifecycleOwner) { cta ->
            when (cta) {
                TroubleshootingCTA.CONTINUE_TO_DASHBOARD -> ScreenRouterService.dispatchLegacy(LegacyScreen.DASHBOARD.value)

                TroubleshootingCTA.SETUP_MANUALLY ->
                    ScreenRouterService.dispatchLegacy(LegacyScreen.SETUP_DETECTION.value)

                // The new fragment reads the same activity intent, so its UI extra is rewritten to
                // FACTORY_RESET before the replace. Any later TroubleshootingFragment this
                // activity creates will read FACTORY_RESET as well.
                TroubleshootingCTA.FACTORY_RESET_ROUTER -> {
                    val newFragment = TroubleshootingFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("back_visible", true)
                    newFragment.arguments = bundle

                    // Nothing happens when the fragment is no longer attached to an activity.
                    activity?.let {
                        it.intent?.putExtra(
                            EXTRA_TROUBLESHOOTING_UI,
                            Troubleshooting.FACTORY_RESET.name
                        )
                        val transaction = it.supportFragmentManager.beginTransaction()

                        transaction.replace(R.id.fragment_container, newFragment, TroubleshootingFragment::class.java.simpleName)
                        // Back then returns to the previous troubleshooting fragment. The new view
                        // model sees a back stack count of 1, so its flag argument is true.
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                }

                // The result is posted before the SSO dispatch, so the activity's listener can
                // store CHECKLIST for the next intent it decorates.
                TroubleshootingCTA.SIGN_IN -> {
                    preScreenName?.let {
                        setFragmentResult(
                            "requestKey",
                            bundleOf(Pair(TroubleshootingActivity.EXTRA_TARGETED_ACTION, ActionEvent.CHECKLIST.name))
                        )
                        // Hit SSO
                        ScreenRouterService.dispatchAction(it, ActionEvent.SSO)
                    }
                }
                // RESTART routes CHECKLIST, while the three CTAs below route RETRY. Both use the
                // previous screen name as the source.
                TroubleshootingCTA.RESTART -> {
                    preScreenName?.let {
                        // Go back to checklist
                        ScreenRouterService.dispatchTsAction(it, ActionEvent.CHECKLIST)
                    }
                            }

                             TroubleshootingCTA.RESET_COMPLETED,
                               TroubleshootingCTA.RETRY,
                               TroubleshootingCTA.WARNING -> {
                                   preScreenName?.let {
                                      ScreenRouterService.dispatchTsAction(it, ActionEvent.RETRY)
                                               }
                                       }

                else -> NtgrLogger.ntgrLog(
                    TAG,
                    "TroubleshootingCTA : $cta"
                )
            }
        }
    }

    /**
     * Sets the primary button's bottom margin to 0 only when a secondary button is visible.
     * Otherwise the layout's margin stays, and layout params that are not margin params skip the
     * change.
     */
    private fun updateUI() {
        val primaryButtonLayoutParams =
            binding.btnPrimary.layoutParams as? ViewGroup.MarginLayoutParams
        if (primaryButtonLayoutParams != null && newViewModel.isSecondaryButtonVisible) {
            primaryButtonLayoutParams.bottomMargin = 0
        }
    }
}
