/*
 * Decides how to react to a failed check-new-firmware SOAP response, using a timer shared through
 * OrbiFirmwareSoapService as the retry window. The first failure starts the timer and schedules a
 * retry. Later failures retry while the elapsed time is within the timer length, and otherwise
 * stop retries and mark the response failed.
 */
package com.torvilor.netgearup.core.service.routersoap

import androidx.annotation.VisibleForTesting

import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPRetryPolicy
import com.torvilor.netgearup.core.service.SoapResponse
import com.torvilor.netgearup.core.service.routersoap.firmware.OrbiFirmwareSoapService
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.util.CommonExt

class CheckAndDownloadNewFirmwareAllRule {
    // Retries the check-new-firmware call while the 002 handling timer is running
    fun onCheckNewFirmwareRetry(responseCode: String, ntgKSOAPRetryPolicy: NtgKSOAPRetryPolicy, response: SoapResponse) {
        NtgrLogger.ntgrLog(CommonExt.tagName(this),"SOAP_ACTION_ORBI_CHECK_NEW_FIRMWARE  -> Resp Code: "+response.responseCode, NtgrLogger.LogType.E)
        if (OrbiFirmwareSoapService.getOrbiCheckFwApi002HandlingTimer() == null) {
            NtgrLogger.ntgrLog(CommonExt.tagName(this),"SOAP_ACTION_ORBI_CHECK_NEW_FIRMWARE Starting Timer")
            OrbiFirmwareSoapService.start_002_handlingTimer()
            // Both retry branches reset the policy to two remaining retries and a 5000 ms delay,
            // so retrying goes on as long as failures keep arriving inside the window.
            ntgKSOAPRetryPolicy.remainingRetries = 2
            ntgKSOAPRetryPolicy.setRetryDelay(5000)
            ntgKSOAPRetryPolicy.retryAfterDelay()
        } else {
            // Example: the timer started at 10000, its length is 60000 and now is 75000. The
            // elapsed 65000 exceeds the length, so retries end.
            if (System.currentTimeMillis() - OrbiFirmwareSoapService.getStartTime_002HandlingTimer() > OrbiFirmwareSoapService.getOrbiCheckFwApi002HandlingTimerLength()) { /*
                             * Time expired
                             */
                NtgrLogger.ntgrLog(CommonExt.tagName(this),"SOAP_ACTION_ORBI_CHECK_NEW_FIRMWARE Timer Expired")
                ntgKSOAPRetryPolicy.remainingRetries = 0
                response.success = false
            } else { // Timer has not expired yet, send the retry API.
                NtgrLogger.ntgrLog(CommonExt.tagName(this),"SOAP_ACTION_ORBI_CHECK_NEW_FIRMWARE Timer active retrying")
                ntgKSOAPRetryPolicy.remainingRetries = 2
                ntgKSOAPRetryPolicy.setRetryDelay(5000)
                ntgKSOAPRetryPolicy.retryAfterDelay()
            }
        }
    }

    companion object {
        @VisibleForTesting
        var override: CheckAndDownloadNewFirmwareAllRule? = null

        /**
         * Returns the override when it is set, and otherwise a new instance on each read.
         */
        @JvmStatic
        val newInstance: CheckAndDownloadNewFirmwareAllRule
            get() = override ?: CheckAndDownloadNewFirmwareAllRule()
    }
}
