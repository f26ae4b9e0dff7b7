package com.torvilor.nhora.ui.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.torvilor.netgearup.R
import java.util.concurrent.TimeUnit

/**
 * Copies plain text to the system clipboard under the given label, then confirms with a snackbar
 * on the same activity. No action is passed, so the 3000 ms duration is kept.
 */
class AndroidClipboardHandler(
    private val activity: Activity
) : ClipboardHandler {

    override fun copyToClipboard(label: String, text: String) {
        with(activity) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
            showSnackBar(
                msg = getString(R.string.copied_to_clipboard),
                duration = TimeUnit.SECONDS.toMillis(3).toInt()
            )
        }
    }
}
