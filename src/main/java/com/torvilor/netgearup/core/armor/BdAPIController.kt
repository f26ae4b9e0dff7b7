/*
 * Wraps the lantavia SDK request calls for login setup, device listing, threat lookup and task
 * summaries. Each public method hands the SDK a private listener that wraps the caller's
 * ArmorAPICallback. On success the listener passes the raw response object through unchanged. On
 * error it reports an event through NtgrEventManager, logs, and then forwards the DataError.
 * Results arrive only through the callback, never as return values, so callers must handle both
 * paths.
 */
package com.torvilor.netgearup.core.armor

import android.content.Context
import com.lantavia.csdklib.ActivityRequests
import com.lantavia.csdklib.DataError
import com.lantavia.csdklib.DeviceRequest
import com.lantavia.csdklib.LoginRequests
import com.lantavia.csdklib.StdResponseListener
import com.lantavia.csdklib.TasksRequests
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList
import com.torvilor.netgearup.core.utils.NtgrLogger

class BdAPIController {

    /**
     * tempToken may be null and is passed as is to LoginRequests.setup.
     */
    fun loginSetup(context: Context, tempToken: String?, callback: ArmorAPICallback) {
        LoginRequests.setup(context, tempToken, LoginSetupListener(callback))
    }

    /**
     * Unlike the device-list and threat listeners, this listener also logs the successful payload
     * before passing it on.
     */
    private class LoginSetupListener(private val callback: ArmorAPICallback) :
        StdResponseListener {
        override fun onDataReady(o: Any) {
            NtgrLogger.ntgrLog("BdAPIController", "loginSetup onSuccess, $o")
            callback.onSuccess(o)
        }

        /**
         * The error event is sent before the callback runs, so it is recorded even if the callback
         * throws.
         */
        override fun onError(dataError: DataError) {
            NtgrEventManager.bdSDKAPIErrorEvent("loginSetup", dataError.cloudErrorId)
            NtgrLogger.ntgrLog("BdAPIController", "loginSetup onError, $dataError")
            callback.onError(dataError)
        }
    }

    fun bdDeviceList(context: Context, callback: ArmorAPICallback, appsList: List<String>) {
        DeviceRequest.list(context, BdDeviceListListener(callback), appsList)
    }

    private class BdDeviceListListener(private val callback: ArmorAPICallback) :
        StdResponseListener {
        override fun onDataReady(o: Any) {
            callback.onSuccess(o)
        }

        override fun onError(dataError: DataError) {
            NtgrEventManager.bdSDKAPIErrorEvent("deviceList", dataError.cloudErrorId)
            NtgrLogger.ntgrLog("BdAPIController", "deviceList onError, $dataError")
            callback.onError(dataError)
        }
    }

    /**
     * Expects millSecDate as [end, start] from the ArmorUtil window helpers, so millSecDate[1]
     * becomes from_date and millSecDate[0] becomes to_date. It asks for at most MAX_THREAT_COUNT
     * (100) threats, starting at offset, with device_id null. With fewer than two entries no
     * request is made and the callback is never called, though the log line still runs.
     */
    fun hitThreatsDetailApi(
        context: Context, millSecDate: LongArray, callback: ArmorAPICallback, offset: Int
    ) {
        if (millSecDate.size >= 2) {
            getThreats(
                context, null,
                millSecDate[1], millSecDate[0],
                ArmorUtil.MAX_THREAT_COUNT, offset, callback
            )
        }
        NtgrLogger.ntgrLog("BdAPIController", "hitThreatsDetailApi called")
    }

    /**
     * Parameters are passed straight through in order; when called from hitThreatsDetailApi,
     * from_date and to_date are epoch milliseconds.
     */
    fun getThreats(
        context: Context,
        device_id: String?,
        from_date: Long,
        to_date: Long,
        count: Int,
        offset: Int,
        callback: ArmorAPICallback
    ) {
        ActivityRequests.getThreats(
            context,
            device_id,
            from_date,
            to_date,
            count,
            offset,
            GetThreatsListener(callback)
        )
    }

    private class GetThreatsListener(private val callback: ArmorAPICallback) :
        StdResponseListener {
        override fun onDataReady(o: Any) {
            callback.onSuccess(o)
        }

        override fun onError(dataError: DataError) {
            NtgrEventManager.bdSDKAPIErrorEvent("getThreats", dataError.cloudErrorId)
            NtgrLogger.ntgrLog("BdAPIController", "getThreats onError, $dataError")
            callback.onError(dataError)
        }
    }

    /**
     * Only deviceList.deviceId is read, and the summary is always requested for APP_ID_BOX_V2.
     */
    fun getTaskSummary(
        context: Context,
        task: TasksRequests.TASKS,
        deviceList: DeviceList,
        callback: ArmorAPICallback
    ) {
        NtgrLogger.ntgrLog("BdAPIController", "getTaskSummary taskId: $task: deviceId:${deviceList.deviceId}")
        TasksRequests.getSummaryTask(
            context, TaskSummaryListener(callback), task, deviceList.deviceId, TasksRequests.APPIDS.APP_ID_BOX_V2
        )
    }

    private class TaskSummaryListener(private val callback: ArmorAPICallback) :
        StdResponseListener {
        override fun onDataReady(o: Any) {
            NtgrLogger.ntgrLog("BdAPIController", "getTaskSummary onSuccess, $o")
            callback.onSuccess(o)
        }

        override fun onError(dataError: DataError) {
            NtgrEventManager.bdSDKAPIErrorEvent("getTaskSummary", dataError.cloudErrorId)
            NtgrLogger.ntgrLog("BdAPIController", "getTaskSummary onError, $dataError")
            callback.onError(dataError)
        }
    }

    /**
     * data is the untyped SDK response, so receivers must cast it to the model they expect.
     */
    interface ArmorAPICallback {
        fun onSuccess(data: Any)
        fun onError(error: DataError)
    }

    companion object
}
