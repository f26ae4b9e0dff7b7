/*
 * Provides activity helpers for getting view models, tinting the navigation bar, showing a
 * restyled snackbar and inferring keyboard visibility from content height. The functions share no
 * state. Each reads the window or the android.R.id.content view, so it should run after the
 * content view is set.
 */
package com.torvilor.nhora.ui.util

import android.app.Activity
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.core.BaseViewModelFactory

/**
 * Without a creator, the provider's default factory builds T. With one, the creator goes to
 * BaseViewModelFactory so arguments can be supplied. Either way the instance is scoped to this
 * activity, and later calls return the same one.
 */
inline fun <reified T : ViewModel> AppCompatActivity.getViewModel(noinline creator: (() -> T)? = null): T {
    return if (creator == null)
        ViewModelProvider(this).get(T::class.java)
    else
        ViewModelProvider(
            this,
            BaseViewModelFactory(creator)
        ).get(T::class.java)
}

fun AppCompatActivity.setupNavigationBarColor(
    navigationBarColorResource: Int,
) {
    val navigationColor = ContextCompat.getColor(applicationContext, navigationBarColorResource)

    window.navigationBarColor = navigationColor

    // Dark navigation icons are requested only on an exact match with white; any other color
    // leaves the controller alone. The flag is never set back to false here.
    val isNavigationBarColorLight = navigationColor == ContextCompat.getColor(applicationContext, R.color.white)

    if (isNavigationBarColorLight) {
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightNavigationBars = true
    }
}

/**
 * Extension function to show a snackbar from an activity
 * @param msg The message to show
 * @param buttonText The text for the action button
 * @param duration The duration to show the snackbar
 * @param maxLinesText The maximum number of lines for the text
 * @param action Optional action to perform when button is clicked
 * @return The created Snackbar instance
 */
fun Activity.showSnackBar(
    msg: String,
    buttonText: String = "",
    duration: Int = 9000,
    maxLinesText: Int = 2,
    action: (() -> Unit)? = null
): Snackbar? {
    // Declared outside the try, so a snackbar built before an IllegalArgumentException is still
    // returned. It stays null if make fails.
    var snackBar: Snackbar? = null
    
    try {
        // Snackbar.make throws IllegalArgumentException when no suitable parent is found, which is
        // the case the catch logs.
        snackBar = Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG)
            .setDuration(duration)
            
        // An action overrides the duration. For example, 9000 becomes LENGTH_INDEFINITE, so the
        // bar stays until it is dismissed or the button is tapped.
        action?.let { onAction ->
            snackBar.setDuration(Snackbar.LENGTH_INDEFINITE)
            snackBar.setAction(buttonText) {
                onAction()
            }
        }
        snackBar.setActionTextColor(ContextCompat.getColor(this, R.color.white))

        val snackBarView = snackBar.view as Snackbar.SnackbarLayout
        val textView = snackBarView.findViewById<TextView>(com.instabug.all.R.id.snackbar_text)
        val actionButton = snackBarView.findViewById<TextView>(com.instabug.all.R.id.snackbar_action)

        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(R.dimen.text_size_small))
         textView.text = msg
        textView.typeface = Typeface.DEFAULT
        textView.maxLines = maxLinesText
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionButton.resources.getDimension(R.dimen.text_size_small))
        actionButton.typeface = Typeface.DEFAULT_BOLD

        snackBar.show()
    } catch (ex: IllegalArgumentException) {
        NtgrLogger.ntgrLog("Exception thrown when creating SnackBar: ${ex.message}")
    }
    
    return snackBar
}

/**
 * Extension function to set a listener for keyboard show/hide events
 * @param onKeyboardShow Callback triggered when keyboard state changes
 */
fun Activity.setOnKeyboardShowListener(onKeyboardShow: (isKeyboardShown: Boolean) -> Unit) {
    val contentView = findViewById<View>(android.R.id.content)
    
    // Each layout pass compares the content height with the last one, and equal heights report
    // nothing. For example, 2000 to 1200 px reports true (keyboard shown) and 1200 back to 2000
    // reports false.
    contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        private var mPreviousHeight = 0

        override fun onGlobalLayout() {
            val newHeight = contentView.height
            
            // Zero means nothing has been measured yet, so the first pass only records the height.
            if (mPreviousHeight != 0) {
                when {
                    mPreviousHeight > newHeight -> onKeyboardShow(true)
                    mPreviousHeight < newHeight -> onKeyboardShow(false)
                }
            }
            
            mPreviousHeight = newHeight
        }
    })
}
