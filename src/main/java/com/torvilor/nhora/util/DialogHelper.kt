/*
 * Builds and shows the app's one-off dialogs: an authentication failure alert, two help overlays
 * that share the wizard help layout, and an invalid QR code dialog. Each call creates a new
 * dialog, so repeated calls stack dialogs instead of reusing one. The dialogs that take a
 * DialogActionCallback send both their buttons and back-press cancellation through the cancel
 * listener, so onCancel runs on either path.
 */
package com.torvilor.nhora.util

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.DialogInvalidQrCodeBinding
import com.torvilor.netgearup.databinding.DialogWizardHelpBinding

object DialogHelper {

    /**
     * Called on DialogHelper itself, so it yields the object's simple class name for use as the
     * log tag.
     */
    val CLASS_NAME = tagName()

    interface DialogActionCallback{
        fun onCancel()
    }

    fun showAuthenticationFailDialog(context: Context, resources: Resources) {
        val alertDialog: AlertDialog = AlertDialog.Builder(context)
            .setTitle(resources.getString(R.string.authentication_fail_dialog_title))
            .setMessage(resources.getString(R.string.authentication_fail_dialog_description))
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.ok_got_it)) { dialog, which ->
                dialog.dismiss()
            }.create()
        // A dialog just built by create() is not yet showing, so this check always passes here.
        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
    }

    fun showAdvanceSetupHelpDialog(context: Context, layoutInflater: LayoutInflater, resources: Resources) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar)
        val colorDrawable = ColorDrawable(Color.WHITE)
        // An alpha of 200 out of 255 gives a mostly opaque white background, which is applied to
        // the window after show().
        colorDrawable.alpha = 200
        val binding = DialogWizardHelpBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        // Of the three blur backgrounds in the shared layout, this variant shows only the white
        // one.
        binding.routerBlurView.visibility = View.GONE
        binding.orbiBlurView.visibility = View.GONE
        binding.whiteBlurView.visibility = View.VISIBLE
        binding.textViewClose.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        binding.textViewClose.setOnClickListener{
            dialog.dismiss()
        }
        binding.dialogDivider1.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.colorPrimary
            )
        )
        binding.orbiWizardHelpHeadline1.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dark_gray
            )
        )
        binding.orbiWizardHelpHeadline1.setText(R.string.advanced_setup)
        binding.orbiWizardHelpText1.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dark_gray
            )
        )
        // Formats the help text with the app_name string taken from the com.clarisite.mobile
        // resource class.
        binding.orbiWizardHelpText1.text = resources.getString(R.string.advance_network_setup_helptext, resources.getString(com.clarisite.mobile.R.string.app_name))

        dialog.show()
        val window = dialog.window
        window?.setBackgroundDrawable(colorDrawable)
    }


    fun showWizardHelpDialog(
        context: Context,
        layoutInflater: LayoutInflater,
        dialogActionCallback: DialogActionCallback
    ) {
        NtgrLogger.ntgrLog(CLASS_NAME, "showWizardHelpDialog")
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar)
        val binding = DialogWizardHelpBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        // The wizard variant shows the router blur view and uses a dark translucent window
        // background instead of the white one.
        binding.routerBlurView.visibility = View.VISIBLE
        binding.orbiBlurView.visibility = View.GONE
        dialog.show()
        if (dialog.window != null) {
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent_dark_blue_90
                    )
                )
            )
        }
        binding.orbiWizardHelpHeadline1.setText(R.string.selecting_your_product)
        binding.orbiWizardHelpText1.setText(R.string.qr_code_scan_help_desc_mhs)
        // Back press and the close button both cancel the dialog, so the caller is told before the
        // dialog is dismissed.
        dialog.setOnCancelListener {
            dialogActionCallback.onCancel()
            dialog.dismiss()
        }
        binding.textViewClose.setOnClickListener{
           // Uses cancel() instead of dismiss() so that the cancel listener, and with it the
           // callback, runs.
           dialog.cancel()
        }
    }


    fun showInvalidQRCodeDialog(
        context: Context,
        layoutInflater: LayoutInflater,
        dialogActionCallback: DialogActionCallback
    ) {
        NtgrLogger.ntgrLog(CLASS_NAME, "showInvalidQRCodeDialog")
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar)
        val binding = DialogInvalidQrCodeBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        // A newly created dialog is never showing yet, so its window is always sized to full width
        // and wrapped height, centred, and made transparent before it is shown.
        if (!dialog.isShowing) {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()
        }
        // The listener is attached after show(), but it still fires, because cancellation only
        // comes from later user action.
        dialog.setOnCancelListener {
            dialogActionCallback.onCancel()
            dialog.dismiss()
        }
        binding.btnOk.setOnClickListener{
            // OK cancels instead of dismissing so that the caller's onCancel is still called.
            dialog.cancel()
        }
    }

}
