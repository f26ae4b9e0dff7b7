/*
 * Adds phone dialing to an activity. setButtonString stores the text to dial, and
 * isPermissionGranted checks phone permissions and requests any that are missing. The permission
 * callback then calls makeCall, or shows a toast when calling is unavailable or refused.
 * androidPermissionProvider is set in onCreate, so isPermissionGranted must not run earlier.
 */
package com.torvilor.netgearup.core.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.permission.AndroidPermissionProvider
import com.torvilor.nhora.util.tagName

open class CableWizardActivity : BaseActivity() {
    companion object {
    }

    var buttonText:String = ""
    lateinit var androidPermissionProvider: AndroidPermissionProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        androidPermissionProvider = AndroidPermissionProvider(this)
    }

    /**
     * Returns true only when every needed permission is already held. Otherwise it starts a
     * request with code 1 and returns false, and the call is left to onRequestPermissionsResult.
     * From Android 12 (S), READ_PHONE_STATE is required as well as CALL_PHONE.
     */
    fun isPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!androidPermissionProvider.hasCallPhonePermission() || !androidPermissionProvider.hasReadPhoneStatePermission()) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE), 1
                )
                return false
            }
        } else {
            if (!androidPermissionProvider.hasCallPhonePermission()) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 1 )
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches isPermissionGranted. The first branch needs both results granted,
        // as in the Android 12+ request. The second needs only the first result granted, as in the
        // single CALL_PHONE request.
        if (requestCode == 1 && isTelephonySupported() && grantResults.size == 2 &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            grantResults[1] == PackageManager.PERMISSION_GRANTED){
            makeCall()
        } else if (requestCode == 1 && isTelephonySupported() && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            makeCall()
        } else if(!isTelephonySupported()) {
            Toast.makeText(this, R.string.calling_feature_not_available, Toast.LENGTH_SHORT).show()
        } else if(grantResults.size == 2 && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(applicationContext, getString(R.string.telephony_permission_not_available), Toast.LENGTH_SHORT).show()
        } else if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(applicationContext, getString(R.string.telephony_permission_not_available), Toast.LENGTH_SHORT).show()
        } else {
            // An empty result array, as when the request is interrupted, ends here with only a log
            // line.
            NtgrLogger.ntgrLog(this.tagName(), "No action required")
        }
    }

    open fun isTelephonySupported(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
    }

    fun setButtonString(text: String) {
        buttonText = text
    }

    /**
     * Any exception thrown while opening the dialer is logged instead of propagated.
     */
    open fun makeCall() {
        try {
            navController.openPhoneCallDialer(buttonText)
        } catch (e: Exception) {
            NtgrLogger.ntgrLog(this.tagName(), "Telephony feature is not available", e)
        }
    }
}
