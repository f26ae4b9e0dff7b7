/*
 * Runs the notification-permission step of a push education screen, with the decisions held in
 * PushEducationalShareViewModel. onCreate sets an empty layout and wires the view model. On
 * Android 13 and later it seeds two LiveData values with the current rationale flag, and it asks
 * for POST_NOTIFICATIONS whenever requestPermission emits true. The system answer comes back
 * through onRequestPermissionsResult, which posts grant or denial state to the view model and
 * tracks an analytics event on denial. A non-cancelable dialog can send the user to the app's
 * notification settings, and isPushSettingEnabled reports whether notifications are currently on.
 */
package com.torvilor.nhora.onboarding.wifi.push

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.PushEducationDebugLogEvent
import com.torvilor.nhora.util.tagName
import com.torvilor.nhora.ui.ScreenRoutingActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ScreenRoutingActivity::class)
class PushEducationActivity : Hilt_PushEducationActivity() {
    private lateinit var binding: ActivityEmptyScreenRouterBinding
    val TAG = tagName()
    /**
     * Created lazily on first access and scoped to this activity, so it keeps the posted state
     * across configuration changes.
     */
    private val viewModel: PushEducationalShareViewModel by viewModels()

    @Inject
    lateinit var navController: NavController

    @Inject
    lateinit var localStorageModel: LocalStorageModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityEmptyScreenRouterBinding>(this, R.layout.activity_empty_screen_router)
        setObserver()
    }

    private fun setObserver() {
        // shouldShowRequestPermissionRationale is true only after one denial that was not
        // permanent, and false both before the first request and after a permanent denial, so both
        // LiveData values start from that state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NtgrLogger.ntgrLog(
                TAG,
                "setObserver, shouldShowRequestPermissionRationale activity: ${
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    )
                }"
            )
            // postValue delivers on the main thread later, so observers see these values after
            // onCreate returns rather than at once.
            viewModel.notificationPermissionDenied.postValue(
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                )
            )
            viewModel.permissionDeniedResult.postValue(
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                )
            )
        }
        // Tied to this activity's lifecycle, and only a true value starts a request, so posting
        // false does nothing.
        viewModel.requestPermission.observe(this) {
            if (it) {
                requestNotificationPermissions()
            }
        }
    }

    private fun requestNotificationPermissions() {
        // Below API 33 notifications need no runtime grant, so the call is skipped and no result
        // callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                PushEducationActivity.CODE_PERMISSION_NOTIFICATION
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes reach only the superclass and are otherwise ignored
        // here.
        if (requestCode == CODE_PERMISSION_NOTIFICATION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Read after the dialog closes: if the permission was denied, false here means the
                // denial is now permanent and the system will not prompt again.
                val res = ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                )
                NtgrLogger.ntgrLog(
                    TAG,
                    "onRequestPermissionsResult, shouldShowRequestPermissionRationale: $res"
                )
                viewModel.permissionDeniedResult.postValue(res)
            }
            // An empty grantResults, which Android returns when the request is interrupted, is
            // handled as a denial and also logs the event.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.notificationPermissionAccepted.postValue(true)
            } else {
                // After a permanent denial the rationale flag is false, so
                // notificationPermissionDenied is not posted here and only permissionDeniedResult
                // carries false.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    viewModel.notificationPermissionDenied.postValue(true)
                }
                PushEducationDebugLogEvent("cta_dontallow_or_outsidetouch", localStorageModel).apply {
                    AnalyticsImpl.getInstance().track(this)
                }
            }
        }
    }


    override fun onBackPressed() {
        navController.showExitAlertDialog(this)
    }

    private fun openAppNotificationSettings() {
        NtgrLogger.ntgrLog(TAG, "openAppNotificationSettings")
        val intent = Intent()
        // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist from API 26, so older
        // devices get the raw action string with package and uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        startActivity(intent)
    }

    /**
     * Creates a customised dialog box that leads to the app's notification settings.
     */
    fun showCustomPushPermissionDialog() {
        NtgrLogger.ntgrLog(TAG, "showCustomPushPermissionDialog")
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.noti_recc_title)
        builder.setMessage(
            getString(
                R.string.enable_notification_body,
                getString(R.string.app_name)
            )
        )
        builder.setPositiveButton(R.string.go_to_setting) { _, _ ->
            PushEducationDebugLogEvent("cta_go_to_settings", localStorageModel).apply {
                AnalyticsImpl.getInstance().track(this)
            }
            openAppNotificationSettings()
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            PushEducationDebugLogEvent("cta_cancel", localStorageModel).apply {
                AnalyticsImpl.getInstance().track(this)
            }
            dialog.dismiss()
        }

        val dialog: AlertDialog = builder.create()
        // Back presses and outside taps cannot dismiss it, so only the two buttons close it and
        // each of them logs its analytics event.
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * Reflects the app-wide notification switch, so on API 33 and later it stays false until
     * POST_NOTIFICATIONS is granted.
     */
    fun isPushSettingEnabled(): Boolean {
        return NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to pick out the answer to
         * requestNotificationPermissions.
         */
        const val CODE_PERMISSION_NOTIFICATION = 1012
    }
}
