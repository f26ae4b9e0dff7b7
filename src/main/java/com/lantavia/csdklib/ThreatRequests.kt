/*
 * Builds request bodies for security-center threat queries and for exception rules tied to a box
 * device and box app id, then passes each to CloudCommManager.request after calling ensureInit.
 * Threat queries go to connect/seccenter and exception rules go to connect/connect_mgmt. A box app
 * id is the partner id, a dot and a BOXAPPIDS suffix. The companion object extends
 * ThreatRequestsKt, so the instance method countRouterDetectedThreats can also be reached through
 * it. Only the methods marked @JvmStatic appear to Java callers as static methods of
 * ThreatRequestsKt; Java reaches the others through Companion.
 */
package com.lantavia.csdklib

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class ThreatRequestsKt {

    /**
     * Every filter is optional: router_id, start_date and end_date are each added only when
     * non-null and non-empty, so a call with all three empty sends an empty object. The dates are
     * passed on as given, with no format check here.
     */
    @Suppress("unused")
    @Throws(JSONException::class)
    fun countRouterDetectedThreats(
        context: Context?,
        routerId: String?,
        startDate: String?,
        endDate: String?,
        listener: StdResponseListener?
    ) {
        CloudCommManager.ensureInit()

        val threatsCountData = JSONObject()
        if (routerId != null && routerId.length != 0) {
            threatsCountData.put("router_id", routerId)
        }
        if (startDate != null && startDate.length != 0) {
            threatsCountData.put("start_date", startDate)
        }
        if (endDate != null && endDate.length != 0) {
            threatsCountData.put("end_date", endDate)
        }

        CloudCommManager.request(
            context,
            "connect/seccenter",
            "count_router_detected_threats",
            listener,
            threatsCountData
        )
    }

    companion object : ThreatRequestsKt() {

        /**
         * Same joining as TaskRequestsKt.composeAppId but with BOXAPPIDS, so partner id "p" with
         * APP_ID_BOXLIGHT gives "p.boxlight", and a null appId gives "p.null".
         */
        @JvmStatic
        fun composeBoxAppId(
            context: Context?,
            appId: ThreatRequests.BOXAPPIDS?
        ): String {
            return CloudCommWorker.getPartnerId(context) + '.' + appId.toString()
        }

        fun getThreatGroupInfo(
            context: Context?,
            sThreatGroupInfoID: String?,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()

            val groupData = JSONObject()
            groupData.put("threats_group_id", sThreatGroupInfoID)

            CloudCommManager.request(
                context,
                "connect/seccenter",
                "get_group_threat_info",
                listener,
                groupData
            )
        }

        /**
         * The ids array is sent unchanged as threat_ids; a null array removes that key and leaves
         * the body empty.
         */
        fun getThreatsInfo(
            context: Context?,
            jArrIds: JSONArray?,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()

            val threatsData = JSONObject()
            threatsData.put("threat_ids", jArrIds)

            CloudCommManager.request(
                context,
                "connect/seccenter",
                "get_threat_info",
                listener,
                threatsData
            )
        }

        /**
         * The body is only the box's connect destination, built by
         * CloudCommWorker.composeConnectDestination rather than assembled inline as in
         * TaskRequestsKt.
         */
        @JvmStatic
        fun listRules(
            context: Context?,
            deviceId: String?,
            appId: ThreatRequests.BOXAPPIDS,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()

            CloudCommManager.request(
                context,
                "connect/connect_mgmt",
                "list_ghostr_exceptions",
                listener,
                CloudCommWorker.composeConnectDestination(
                    deviceId,
                    composeBoxAppId(context, appId)
                )
            )
        }

        /**
         * Deletes a rule by exception_id alone; no destination device or app id is sent.
         */
        fun removeRule(
            context: Context?,
            exceptionId: String?,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()

            val exceptionData = JSONObject()
            exceptionData.put("exception_id", exceptionId)

            CloudCommManager.request(
                context,
                "connect/connect_mgmt",
                "rm_ghostr_exception",
                listener,
                exceptionData
            )
        }

        /**
         * Two device ids are involved: boxDeviceId addresses the box through
         * composeConnectDestination, and deviceId is added as its own field next to threat_id and
         * allow in that same object.
         */
        @JvmStatic
        fun setRule(
            context: Context?,
            boxDeviceId: String?,
            deviceId: String?,
            threatId: String?,
            allow: Boolean,
            appId: ThreatRequests.BOXAPPIDS,
            listener: StdResponseListener?
        ) {
            CloudCommManager.ensureInit()

            val exceptionData = CloudCommWorker
                .composeConnectDestination(boxDeviceId, composeBoxAppId(context, appId))
            exceptionData.put("device_id", deviceId)
            exceptionData.put("threat_id", threatId)
            exceptionData.put("allow", if (allow) 1 else 0) // yes, this is 1 or 0, not true or false


            CloudCommManager.request(
                context,
                "connect/connect_mgmt",
                "set_ghostr_exception",
                listener,
                exceptionData
            )
        }
    }
}

/**
 * Threat requests of the cloud library: the box app ids; the calls are in [ThreatRequestsKt].
 */
object ThreatRequests {

    /** Box app id suffixes; toString() gives the suffix sent after the partner id. */
    enum class BOXAPPIDS(private val suffix: String) {
        APP_ID_BOXSE("boxse"),
        APP_ID_BOXLIGHT("boxlight");

        override fun toString(): String = suffix
    }
}
