package com.torvilor.nhora.instabug

import android.app.Application
import android.content.pm.PackageManager
import com.instabug.bug.BugReporting
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.netgearup.core.control.TrackingController
import com.torvilor.netgearup.core.utils.NtgrLogger

/**
 * The app's calls into the bug-report SDK: start it on demand (shake), tie reports to the signed-in
 * user, and send a report.
 */
class InstabugWrapper {

    companion object {
        private const val TAG = "InstabugWrapper"

        /** The application meta-data entry that holds the SDK token. */
        private const val TOKEN_META_DATA = "com.instabug.token"

        /** Set while a shake-started report is under way, so further shakes are ignored. */
        var instabugSubmitInProgress: Boolean = false

        private var initialized = false

        /**
         * Starts the SDK once, with no invocation event of its own (the app opens it itself). The
         * token comes from the application meta-data; without one the SDK stays off.
         */
        @JvmStatic
        fun init(application: Application) {
            if (initialized) {
                return
            }
            val token = try {
                application.packageManager.getApplicationInfo(
                    application.packageName, PackageManager.GET_META_DATA
                ).metaData?.getString(TOKEN_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            if (token.isNullOrEmpty()) {
                NtgrLogger.ntgrLog(TAG, "init: no token, bug reporting stays off")
                instabugSubmitInProgress = false
                return
            }
            Instabug.Builder(application, token)
                .setInvocationEvents(InstabugInvocationEvent.NONE)
                .build()
            initialized = true
            loginInstabug()
        }

        /** Ties reports to the signed-in account user, when there is one. */
        @JvmStatic
        fun loginInstabug() {
            if (!initialized) {
                return
            }
            val userInfo = CommonAccountManager.getInstance().userInfo ?: return
            Instabug.identifyUser(userInfo.firstName, userInfo.email)
        }

        @JvmStatic
        fun logoutInstabug() {
            if (!initialized) {
                return
            }
            Instabug.logoutUser()
        }

        /** Starts the SDK if needed and opens the bug report form. */
        @JvmStatic
        fun sendInstaBugReport(application: Application) {
            init(application)
            if (initialized) {
                BugReporting.show(BugReporting.ReportType.BUG)
            }
        }

        @JvmStatic
        fun sendInstabugCAMLoginError() {
            TrackingController.sendInstabugCAMLoginError()
        }
    }
}
