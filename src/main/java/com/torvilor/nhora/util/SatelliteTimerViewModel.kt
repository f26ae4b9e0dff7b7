/*
 * Runs two countdowns, one for satellite searching and one for satellite connecting, and reports
 * the end of each through a Boolean LiveData that starts false and is only ever set to true. Each
 * call method builds a CountDownTimer and returns it without starting it, so the caller must call
 * start(). When the timer finishes, it posts true and runs the matching save method. The search
 * path also stores a finished flag for each serial number through SatelliteSearchingPreferences,
 * both when its timer ends and when it is stopped.
 */
package com.torvilor.nhora.util

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.storage.local.SatelliteSearchingPreferences
import kotlinx.coroutines.launch

class SatelliteTimerViewModel : ViewModel() {

    /**
     * Reassigned on every callSatelliteSearchTimer call, so stopSatelliteSearchTimer can only
     * cancel the most recently built timer.
     */
    private lateinit var satelliteSearchTimer: CountDownTimer
    val satelliteSearchFinished = MutableLiveData<Boolean>(false)

    /* Sat searching and connecting timer*/
    var interval: Long = 1000
    val satelliteConnectingTimerFinished = MutableLiveData<Boolean>(false)
    lateinit var satelliteConnectingTimer: CountDownTimer

    /**
     * Timer method for satellite searching finished   */
    fun callSatelliteSearchTimer(time: Long, serialNumber: String): CountDownTimer {
        NtgrLogger.ntgrLog(tagName(), "callSatelliteSearchTimer $time")
        // The tick spacing is read from interval when the timer is built, so a later change to
        // interval does not affect it. With time = 5000, onFinish runs about 5 s after start(),
        // and the ticks do nothing.
        satelliteSearchTimer = object : CountDownTimer(time, interval) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Code to execute when timer finishes
                satelliteSearchFinished.postValue(true)
                // Stores the finished flag for this serial number as well, so the state is saved
                // and not only observed.
                saveSatelliteSearchingFinished(serialNumber)
            }
        }
        return satelliteSearchTimer
    }

    fun saveSatelliteSearchingFinished(serialNumber: String) {
        NtgrLogger.ntgrLog(tagName(), " saveSatelliteSearchingFinished() satelliteSearchFinished: " + satelliteSearchFinished.value)
        // Skips the post when the value already reads true. The preference write below runs in
        // every case.
        if (satelliteSearchFinished.value != true) {
            satelliteSearchFinished.postValue(true)
        }
        viewModelScope.launch {
            SatelliteSearchingPreferences.getInstance().saveSatelliteSearchFinished(serialNumber)
        }
    }

    /**
     * stop Timer for satellite searching finished   */
    fun stopSatelliteSearchTimer(serialNumber: String) {
        NtgrLogger.ntgrLog(tagName(), " stopSatelliteSearchTimer()")
        // Stores the finished flag but leaves satelliteSearchFinished unchanged, whereas
        // stopSatelliteConnectingTimer posts true.
        viewModelScope.launch {
            SatelliteSearchingPreferences.getInstance().saveSatelliteSearchFinished(serialNumber)
        }
        // Nothing is cancelled if callSatelliteSearchTimer has not run yet, because the lateinit timer is
        // still unset.
        if (::satelliteSearchTimer.isInitialized) satelliteSearchTimer.cancel()

    }

    /**
     * Timer method for satellite connecting finished   */
    fun callSatelliteConnectingTimer(time: Long): CountDownTimer {
        NtgrLogger.ntgrLog(tagName(), "callSatelliteConnectingTimer $time")
        satelliteConnectingTimer = object : CountDownTimer(time, interval) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Code to execute when timer finishes
                satelliteConnectingTimerFinished.postValue(true)
                saveSatelliteConnectingTimerFinished()
            }
        }
        return satelliteConnectingTimer
    }

    fun saveSatelliteConnectingTimerFinished() {
        NtgrLogger.ntgrLog(tagName(), " saveSatelliteConnectingTimerFinished() satelliteConnectingTimerFinished: " + satelliteConnectingTimerFinished.value)
        if (satelliteConnectingTimerFinished.value != true) {
            satelliteConnectingTimerFinished.postValue(true)
        }
    }

    /**
     * stop Timer for satellite connecting finished   */
    fun stopSatelliteConnectingTimer() {
        NtgrLogger.ntgrLog(tagName(), " stopSatelliteConnectingTimer()")
        // Stopping counts as finishing, so observers receive true even though the countdown did
        // not run out.
        satelliteConnectingTimerFinished.postValue(true)
        saveSatelliteConnectingTimerFinished()
        if (::satelliteConnectingTimer.isInitialized) satelliteConnectingTimer.cancel()
    }

}
