/*
 * Fills a dialog with a Wi-Fi connection layout bound to a ConnectToWiFiScreen, then shows it.
 * Closing goes through the screen: the close button and the step buttons report presses to it, and
 * a main-dispatcher coroutine dismisses the dialog when screen.actions emits Dismiss.
 */
package com.torvilor.nhora.core

import android.app.Dialog
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ModalConnectWifiBinding
import com.torvilor.nhora.dashboard.ConnectToWiFiScreen
import com.torvilor.nhora.dashboard.ConnectToWiFiStepAdapter
import com.torvilor.nhora.ui.util.SimpleDividerItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ConnectToWiFiModal(
    private val dialog: Dialog,
    private val screen: ConnectToWiFiScreen,
) {

    private var actionsJob: Job? = null

    fun show() {
        // Must run before the inflate below, since modal_content and the other looked-up views
        // only exist once this container layout is set.
        dialog.setContentView(R.layout.layout_modal_container)
        ModalConnectWifiBinding.inflate(
            dialog.layoutInflater,
            dialog.findViewById<ViewGroup>(R.id.modal_content),
            true
        ).setScreen(screen)

        // Cancels the collector from an earlier show(), so repeated calls leave a single listener
        // on screen.actions.
        actionsJob?.cancel()
        actionsJob = CoroutineScope(DispatcherWrapper.instance.main).launch {
            screen.actions.collect {
                if (it == ConnectToWiFiScreen.Action.Dismiss) {
                    dialog.dismiss()
                    // Ends this collecting coroutine after dismissal, so later actions are
                    // ignored.
                    cancel()
                }
            }
        }

        dialog.findViewById<View>(com.instabug.all.R.id.close).setOnClickListener {
            screen.onButtonPressed(ConnectToWiFiScreen.ActionId.DISMISS)
        }

        dialog.findViewById<RecyclerView>(R.id.rv_steps).let {
            it.addItemDecoration(
                SimpleDividerItemDecoration(
                    dialog.context,
                    R.drawable.line_divider_neutral_gray
                )
            )
            // Reads screen.state.steps once, when show() runs.
            it.adapter = ConnectToWiFiStepAdapter(screen.state.steps) {
                screen.onButtonPressed(it)
            }
        }

        // Removes the dialog window's default background.
        dialog.window?.setBackgroundDrawable(null)
        dialog.show()
    }

}
