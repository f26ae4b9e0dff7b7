package com.torvilor.nhora.onboarding.checkInternet

/**
 * Told by the wizard controller when the internet check step is over, so the check screen can
 * close.
 */
interface CheckInternetStatusFinishCallback {
    fun finishCheckInternetStatus()
}
