package com.torvilor.nhora.ui.customviews

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

/**
 * NtgrLifecycleAlertDialogBuilder:-
 * This class extends AlertDialog.Builder and helps in creation of NtgrLifecycleAlertDialog with lifecycle functionality.
 * The dialog will be cancelled when the lifecycle reaches the onDestroy() state while the dialog is showing.
 *@param[context] To create AlertDialog.Builder
 *@param[themeResId] Theme to be used for the AlertDialog.Builder
 */

class NtgrLifecycleAlertDialogBuilder @JvmOverloads constructor(
    context: Context,
    @StyleRes var themeResId: Int = 0
) :
    AlertDialog.Builder(context, themeResId) {

    /**
     * This method will  create NtgrLifecycleAlertDialog instance.
     *
     * @return The NtgrLifecycleAlertDialog instance with lifecycle functionality.
     */
    fun createDialog(): NtgrLifecycleAlertDialog {
        // create() builds the dialog but does not show it. Showing goes through
        // NtgrLifecycleAlertDialog.show so that the lifecycle observer is attached first. A
        // themeResId of 0 uses the context's default alert dialog theme.
        val alertDialog = super.create()
        return NtgrLifecycleAlertDialog(alertDialog)
    }
}
