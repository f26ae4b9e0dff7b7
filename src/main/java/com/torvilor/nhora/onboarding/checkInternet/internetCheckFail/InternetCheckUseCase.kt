/*
 * Runs a 60-second countdown with 1-second ticks and sets a LiveData flag to true when it
 * completes. Each callInternetCheckTimer call builds and starts a new timer, replacing the stored
 * one, so stopping cancels only the latest.
 */
package com.torvilor.nhora.onboarding.checkInternet.internetCheckFail

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.torvilor.logging.NtgrLog

class InternetCheckUseCase {

    companion object {
        private const val CLASS_NAME = "InternetCheckUseCase"
    }
    var internetCheckTimerFinished = MutableLiveData(false)
    val totalTime = 60000L
    val interval:Long = 1000L
    private lateinit var internetCheckTimer:CountDownTimer
    fun callInternetCheckTimer():CountDownTimer{
        NtgrLog.log(CLASS_NAME,"callInternetCheckTimer $totalTime")
        internetCheckTimer = object : CountDownTimer(totalTime, interval) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                internetCheckTimerFinished.postValue(true)
            }
        }
        internetCheckTimer.start()
        return internetCheckTimer
    }

    fun stopInternetCheckTimer() {
        NtgrLog.log(CLASS_NAME," stopInternetCheckTimer()")
        // Throws UninitializedPropertyAccessException if no timer was ever started, because the
        // field is lateinit.
        internetCheckTimer.cancel()
    }
}
