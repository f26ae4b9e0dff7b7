/*
 * Hosts one troubleshooting screen inside the activity, choosing which Troubleshooting entry to
 * show from the activity intent. A lazily built view model receives that entry plus the error
 * code, SSID and back-stack state. onViewCreated binds the view model to the layout before
 * observing its result. Each TroubleshootingCTA emitted there becomes a router dispatch to the
 * previous screen, a legacy-screen launch, or a nested factory-reset screen pushed onto the back
 * stack.
 */
package com.torvilor.nhora.troubleshooting

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.FragmentTroubleshootingBinding
import com.torvilor.nhora.core.BaseViewBindingFragment
import com.torvilor.nhora.core.BaseViewModelFactory
import com.torvilor.nhora.legacybridge.LegacyScreen
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingCTA
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingViewModel
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.util.AndroidResourceProvider
import com.torvilor.nhora.util.tagName

class TroubleshootingFragment : BaseViewBindingFragment<TroubleshootingViewModel, FragmentTroubleshootingBinding>() {

    /**
     * These three are set only inside the lazy view-model block below and stay null until the view
     * model is first requested.
     */
    private var error: Int? = null
    private var preScreenName: String? = null
    private var ssid: String? = null

    // Reads the launch extras from the activity intent when the view model is first requested
    private val troubleshootingViewModel: TroubleshootingViewModel by lazy {
        preScreenName = activity?.intent?.extras?.getString(EXTRA_PREVIOUS_SCREEN_NAME)
        // Bundle.getInt yields 0 when the key is absent, so error is null only when the intent has
        // no extras at all.
        error = activity?.intent?.extras?.getInt(EXTRA_ERROR_CODE)
        // The SSID sits inside a nested bundle stored under EXTRA_DATA, not at the top level of
        // the extras.
        ssid = activity?.intent?.extras?.getBundle(EXTRA_DATA)?.getString(EXTRA_SSID)
        // A missing screen name throws here, and an unknown one makes valueOf throw below, so
        // every launch must put a Troubleshooting entry name under EXTRA_TROUBLESHOOTING_UI.
        val selectedTroubleshootingString =
            activity?.intent?.extras?.getString(EXTRA_TROUBLESHOOTING_UI) ?: throw Exception("invalid parameter")
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                // The factory runs only when no view model exists yet for this fragment, so after
                // recreation the existing view model keeps the entry it was built with. The
                // back-stack flag is true once at least one transaction is on the stack, as it is
                // for the screen pushed by FACTORY_RESET_ROUTER.
                TroubleshootingViewModel(
                    AndroidResourceProvider(requireContext().applicationContext),
                    Troubleshooting.valueOf(selectedTroubleshootingString),
                    error,
                    activity?.supportFragmentManager?.backStackEntryCount?.let { it >= 1 } ?: false,
                    ssid,
                )
            },
        ).get(TroubleshootingViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading troubleshootingViewModel here runs the lazy block at the latest, so
        // preScreenName is filled before the observer's branches read it.
        binding.setViewModel(troubleshootingViewModel)
        setObserver()
    }

    /**
     * CTAs with no branch below, such as NONE and CONTACT_SUPPORT, are only logged.
     */
    private fun setObserver() {
        viewModel.result.observe(viewLifecycleOwner) {
            when (it) {
                TroubleshootingCTA.SIGN_IN -> {
                    // Without a previous screen name there is no router target, so the press is
                    // ignored. Otherwise, a result under requestKey carries the CHECKLIST action,
                    // SSO goes to the previous screen, and the activity steps back.
                    val preScreenName = preScreenName ?: return@observe
                    setFragmentResult("requestKey", bundleOf("targetedAction" to ActionEvent.CHECKLIST.name))
                    ScreenRouterService.dispatchAction(preScreenName, ActionEvent.SSO)
                    activity?.onBackPressed()
                }
                // All three ask the previous screen to retry through the troubleshooting dispatch.
                TroubleshootingCTA.RESET_COMPLETED,
                TroubleshootingCTA.RETRY,
                TroubleshootingCTA.WARNING,
                -> {
                    val preScreenName = preScreenName ?: return@observe
                    ScreenRouterService.dispatchTsAction(preScreenName, ActionEvent.RETRY)
                }
                TroubleshootingCTA.CONTINUE_TO_DASHBOARD -> {
                    ScreenRouterService.dispatchLegacy(LegacyScreen.DASHBOARD.value)
                }
                // RESTART sends CHECKLIST instead of RETRY to the previous screen.
                TroubleshootingCTA.RESTART -> {
                    val preScreenName = preScreenName ?: return@observe
                    ScreenRouterService.dispatchTsAction(preScreenName, ActionEvent.CHECKLIST)
                }
                TroubleshootingCTA.SETUP_MANUALLY -> {
                    ScreenRouterService.dispatchLegacy(LegacyScreen.SETUP_DETECTION.value)
                }
                // Pushes a second troubleshooting fragment that shows FACTORY_RESET. The intent
                // extra is rewritten before commit, so the new fragment's lazy block reads
                // FACTORY_RESET, and addToBackStack lets back return to this screen.
                TroubleshootingCTA.FACTORY_RESET_ROUTER -> {
                    TroubleshootingFragment().also {
                        it.arguments = Bundle().apply {
                            putBoolean("back_visible", true)
                        }
                        activity?.let { it1 ->
                            it1.intent?.putExtra(EXTRA_TROUBLESHOOTING_UI, Troubleshooting.FACTORY_RESET.name)
                            it1.supportFragmentManager.beginTransaction()
                                .replace(R.id.fragment_container, it, TroubleshootingFragment::class.java.simpleName)
                                .addToBackStack(null)
                                .commit()
                        }
                    }
                }
                else -> NtgrLogger.ntgrLog(tagName(), "TroubleshootingCTA : $it")
            }
        }
    }

    override val fragmentViewModel: TroubleshootingViewModel
        get() = troubleshootingViewModel

    override val layoutId: Int
        get() = R.layout.fragment_troubleshooting

    companion object {
        // Keys for intent extras
        const val EXTRA_TROUBLESHOOTING_UI = "troubleshootingUI"
        const val EXTRA_PREVIOUS_SCREEN_NAME = "screenName"
        const val EXTRA_ERROR_CODE = "errorCode"
        const val EXTRA_DATA = "data"
        /**
         * Looked up inside the bundle stored under EXTRA_DATA.
         */
        const val EXTRA_SSID = "ssid"
        const val EXTRA_TROUBLESHOOTING_ACTION = "action"
    }
}
