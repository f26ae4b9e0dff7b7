/*
 * Abstract text watcher that holds edited text to a subclass's validate() rule. After each change
 * it validates; the first failing text becomes the baseline preText, and later failing text that
 * differs from it and is no shorter triggers the subclass's revertInput(). onTextChanged stores
 * start + before in cursorPos for subclasses to use when reverting.
 */
package com.torvilor.nhora.dashboard.deviceInfo.editDeviceName

import android.text.Editable
import android.text.TextWatcher

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.model.RouterStatusModel

import javax.inject.Inject

abstract class DeviceNameWatcher : TextWatcher {

    @Inject
    lateinit var routerStatusModel: RouterStatusModel

    companion object {
        private const val TAG = "DeviceNameValidator"
    }

    protected var preText: String = ""
    protected var cursorPos: Int = 0
    private var editSatelliteNameValid: Boolean = false

    abstract fun validate(): Boolean
    abstract fun revertInput()

    override fun onTextChanged(s: CharSequence, start: Int,
                               before: Int, count: Int) {
        NtgrLog.log(
            TAG,
            "onTextChanged " + s + ", " + s.toString().length +
                    ", " + start + ", " + before + ", " + count
        )
        if (!editSatelliteNameValid) {
            if (preText != s.toString()) {
                // Index just past the replaced span: typing one character at index 3 gives 3 + 0 =
                // 3.
                cursorPos = start + before
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int,
                                   count: Int, after: Int) {
    }

    // Keeps the text seen when validation first fails and reverts further growing input
    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        if (validate()) {
            // A passing value clears the baseline, so the next failure starts a new one.
            preText = ""
            return
        }

        if (preText.isEmpty()) {
            preText = s.toString()
            return
        }

        // With baseline "abcd", "abcde" is reverted while "abc" becomes the new baseline.
        if (preText != s.toString() &&
            preText.length <= s.length
        ) {
            revertInput()
        } else {
            preText = s.toString()
        }
    }

}
