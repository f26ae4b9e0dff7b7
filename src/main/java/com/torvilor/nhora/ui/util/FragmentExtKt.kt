/*
 * Fragment helpers for getting a fragment-scoped ViewModel, opening this app's page in system
 * settings, showing a one-button dialog from a data-bound layout, opening a store listing with a
 * web fallback, and coloring a ScrollChildSwipeRefreshLayout. They read context from the fragment,
 * so requireContext and requireActivity throw if the fragment is not attached.
 */
@file:JvmName("FragmentExtKt")

package com.torvilor.nhora.ui.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.DialogSingleBtnBinding
import com.torvilor.nhora.core.BaseViewModelFactory

/**
 * The provider asks its factory for a new instance only when the fragment's store has no T yet, so
 * later calls return the same object.
 */
inline fun <reified T : ViewModel> Fragment.getViewModel(
    noinline creator: (() -> T)? = null
): T {
    return if (creator == null) {
        ViewModelProvider(this).get(T::class.java)
    } else {
        ViewModelProvider(this, BaseViewModelFactory(creator)).get(T::class.java)
    }
}


fun Fragment.navigateToSettingScreen(requestCode : Int? = null) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.data = Uri.fromParts("package", requireContext().packageName, null)
    // With a request code the result comes back to this fragment's onActivityResult; without one
    // the settings screen is just started.
    requestCode?.let {
        startActivityForResult(intent, requestCode)
    } ?: run {
        startActivity(intent)
    }
}

/**
 * displays the single button dialog
 */

fun Fragment.showQRFailDialog(
    buttonTextId: Int,
    titleId: Int,
    descriptionId: Int,
    positiveClickListener: () -> Unit,
    negativeClickListener: (() -> Unit)? = null,
    cancelable:Boolean = false

) {
    val alertDialogBuilder = AlertDialog.Builder(requireContext(), R.style.StyledDialog)
    // The visible title comes from the inflated layout, so the builder's own title is left empty.
    alertDialogBuilder.setTitle("")
    alertDialogBuilder.setCancelable(cancelable)
    // Only cancelling through back or an outside touch runs negativeClickListener. Dismissing
    // through the OK button does not.
    alertDialogBuilder.setOnCancelListener {
        negativeClickListener?.run {
            negativeClickListener()
        }
    }
    val binding: DialogSingleBtnBinding = DataBindingUtil.inflate(
        LayoutInflater.from(activity), R.layout.dialog_single_btn, null, false
    )
    alertDialogBuilder.setView(binding.root)
    val alertDialog = alertDialogBuilder.create()
    binding.title.setText(titleId)
    binding.btnOk.setText(buttonTextId)
    binding.description.setText(descriptionId)
    binding.btnOk.setOnClickListener {
        // A second quick tap finds the dialog already dismissed, so positiveClickListener runs at most once.
        if (alertDialog.isShowing){
            alertDialog.dismiss()
            positiveClickListener()
        }
    }
    // A null activity makes the comparison false, so the dialog is not shown when the fragment is
    // detached or its activity is finishing.
    if (!alertDialog.isShowing && activity?.isFinishing == false) {
        alertDialog.show()
    }
    // Clears the window background so only the inflated layout's own drawing is visible.
    alertDialog.window?.setBackgroundDrawable(
        ColorDrawable(
            Color.TRANSPARENT
        )
    )
}

/**
 * openPlayStore, if able, to app associated with packageName
 */

fun Fragment.openPlayStore(appPackageName: String) {
    // The market URI opens an installed store app; if no activity handles it, the web URL below is
    // used, and a failure there propagates to the caller.
    try {
        val marketIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$appPackageName")
        )
        requireContext().startActivity(marketIntent)
    } catch (e: ActivityNotFoundException) {
        val externalPlayStoreIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
        )
        requireContext().startActivity(externalPlayStoreIntent)
    }
}

/**
 * Sets the spinner colors; a null scrollUpChild leaves any child set earlier unchanged.
 */
fun Fragment.setupRefreshLayout(refreshLayout: ScrollChildSwipeRefreshLayout,scrollUpChild :View? = null) {
    // Set the color scheme of the SwipeRefreshLayout by using our
    // own color resources
    refreshLayout.setColorSchemeColors(
        ContextCompat.getColor(requireActivity(), R.color.colorPrimary),
        ContextCompat.getColor(requireActivity(), R.color.colorAccent),
        ContextCompat.getColor(requireActivity(), R.color.colorPrimaryDark)

    )
    //Set the scrolling view in the custom SwipeRefreshLayout.
    scrollUpChild?.let{
        refreshLayout.scrollUpChild = scrollUpChild
    }
}
