package com.torvilor.nhora.ui.customviews

import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * NtgrLifecycleAlertDialog:-
 * this class wraps an AlertDialog and encapsulates Lifecycle functionality. The dialog will be
 * cancelled when the given lifecycle reaches the onDestroy() state while the dialog is showing.
 *@param[alertDialog] To create AlertDialog components
 */

class NtgrLifecycleAlertDialog(val alertDialog: AlertDialog) {

    /**
     * Whether the alertDialog is currently showing.
     *
     * @return Boolean to check wether the alertDialog is showing
     */
    val isShowing: Boolean get() = alertDialog.isShowing
    /**
     * Shows the dialog and attaches an observer to the given Lifecycle which cancels
     * the dialog when the lifecycle is destroyed.
     *
     * @param lifecycle  current Lifecycle's state
     */

    fun show(lifecycle: Lifecycle) {
        // The observer is registered before show(). Every call to show() registers a new observer.
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun dismissDialog() {
                // cancel() rather than dismiss() makes any listener set through
                // setOnCancelListener run. The check skips dialogs that are already closed.
                if (alertDialog.isShowing) {
                    alertDialog.cancel()
                }
            }
        })

        alertDialog.show()
    }

    /**
     * Get a button's base properties from the AlertDialog instance.
     *
     *@return Button get the Button for given whichButton of this dialog
     */

    fun getButton(whichButton: Int): Button? {
        // Can be null before the dialog has been shown, since the buttons are created then.
        return alertDialog.getButton(whichButton)
    }

    /**
     * Register a listener to call when the dialog is cancelled.
     *
     * @param listener OnCancelListener to call when the dialog is cancelled.
     */

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        alertDialog.setOnCancelListener(listener)
    }
}
