/*
 * Base fragment that watches its view model's event stream once the view exists. It shows a
 * non-cancelable network error dialog, hands troubleshooting screens to the host activity, and
 * passes retry, regular-screen and ignore-warning events back to the view model. The dialog's two
 * buttons dispatch router actions.
 */
package com.torvilor.nhora.core

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import com.torvilor.netgearup.R
import com.torvilor.nhora.network.chp.ChpErrorCodes
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent

abstract class BaseTSFragment<VM : BaseTSViewModel, DB : ViewDataBinding> :
    NewBaseViewBindingFragment<VM, DB>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed; events of any other type are ignored.
        viewModel.onEvent.observe(viewLifecycleOwner) { event: BaseTSViewModel.Event? ->
            if (event is BaseTSViewModel.Event.NetworkError) {
                showErrorDialog(event)
            } else if (event is BaseTSViewModel.Event.ShowTroubleshootingScreen) {
                // The host must be a V3BaseActivity; any other activity makes this cast throw.
                val activity = requireActivity() as V3BaseActivity
                activity.showTroubleshootingScreen(event.screenName, event.previousScreen, event.errorCode, event.extras)
            } else if (event is BaseTSViewModel.Event.Retry) {
                viewModel.retry(event.resumePoint)
            } else if (event is BaseTSViewModel.Event.ShowRegularScreen) {
                viewModel.showRegularScreen(event.screen, event.resumePoint)
            } else if (event is BaseTSViewModel.Event.IgnoreWarning) {
                viewModel.ignoreWarning(event.warning)
            }
        }
    }

    /**
     * With setCancelable(false) the buttons are the only way out: Retry dispatches CONTINUE for
     * "locationPermission", and Manual dispatches SETUP_DEVICE_DETECTION for the event's screen.
     */
    private fun showErrorDialog(e: BaseTSViewModel.Event.NetworkError) {
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle("Network Error")
            .setMessage("""
                Api: ${e.apiPath}
                Code: ${e.code} ${ChpErrorCodes.from(e.code)}
                Status: ${e.status}
                Message: ${e.message}
                Extras: ${e.extras}
                """.trimIndent()
            )
            .setPositiveButton(R.string.retry) { dialog, which -> navigateToCheckListActivity() }
            .setNegativeButton(R.string.manual) { dialog, which -> navigateToSetupDetection(e.screenName) }
            .show()
    }

    private fun navigateToCheckListActivity() {
        ScreenRouterService.dispatchAction("locationPermission", ActionEvent.CONTINUE)
    }

    private fun navigateToSetupDetection(s: String) {
        ScreenRouterService.dispatchAction(s, ActionEvent.SETUP_DEVICE_DETECTION)
    }
}
