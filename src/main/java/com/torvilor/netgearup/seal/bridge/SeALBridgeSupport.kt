package com.torvilor.netgearup.seal.bridge

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torvilor.netgearup.core.handler.BillingSdkHandler
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.seal.SeALServiceWebappActivity
import com.torvilor.netgearup.seal.bridge.error.SeALBridgeError
import com.torvilor.netgearup.seal.services.model.ServicesActivationCHPResponse
import com.torvilor.netgearup.seal.services.model.SubscriptionInfo
import com.torvilor.netgearup.seal.services.model.Entitlement
import com.torvilor.netgearup.seal.services.model.Offering
import com.torvilor.netgearup.seal.services.model.SubscriptionDetail
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private const val SUPPORT_TAG = "SeALBridgeSupport"

/**
 * Seconds the web app waits for each kind of answer before it gives up.
 */
data class APIDelays(
    val serviceStatus: String,
    val subscriptionInfo: String,
    val entitlements: String,
    val offerings: String,
    val startTrial: String,
    val startSubscription: String
)

/**
 * The calls the bridge makes into the web app (on its window.sealBridge object). Values are sent
 * as JSON; a reply carries the call id, then the result and the error, both already JSON.
 */
enum class Script(private val function: String) {
    ApplyAppVersion("applyAppVersion"),
    ApplyAppVariation("applyAppVariation"),
    ApplyAppEnv("applyAppEnv"),
    ApplyDeviceLanguage("applyDeviceLanguage"),
    ApplyDeviceCountry("applyDeviceCountry"),
    ApplyOSType("applyOSType"),
    ApplyOSVersion("applyOSVersion"),
    ApplyServiceName("applyServiceName"),
    ApplyColorScheme("applyColorScheme"),
    ApplyRouterIP("applyRouterIP"),
    DispatchReply("dispatchReply");

    fun get(value: Any?): String = "window.sealBridge.$function(${Gson().toJson(value)});"

    fun get(id: String, data: String, error: String): String = "window.sealBridge.$function(${Gson().toJson(id)}, $data, $error);"
}

/** When the loading screen times out: hide it and open the fallback address, if any. */
internal fun startTimerOnFinishRunnable(bridge: SeALBridgeJS, fallbackUrl: String): Runnable = Runnable {
    (bridge.activityOb as? SeALServiceWebappActivity)?.hideGBLoader()
    if (fallbackUrl.isNotEmpty()) {
        bridge.webView.loadUrl(fallbackUrl)
    }
}

/** Entitlements built from the account's contracts; null when they cannot be read. */
internal fun entitlementsCepCallback(bridge: SeALBridgeJS, subscriptionInfoList: List<SubscriptionDetail>?,
                                     continuation: Continuation<JsonArray?>) = BillingSdkHandler.GetCepContractCallback { response ->
    val entitlements = bridge.getServiceEntitlements(response?.data?.contracts, subscriptionInfoList)
    continuation.resume(entitlements?.let { Gson().toJsonTree(it, object : TypeToken<List<Entitlement?>?>() {}.type).asJsonArray })
}

/** Offerings built from the plans on sale; null when they cannot be read. */
internal fun offeringsPlansCallback(bridge: SeALBridgeJS, continuation: Continuation<JsonArray?>) = BillingSdkHandler.GetAvailableContractCallback { response ->
    val offerings = bridge.getServiceOfferings(bridge.serviceName, response?.data)
    continuation.resume(offerings?.let { Gson().toJsonTree(it, object : TypeToken<List<Offering?>?>() {}.type).asJsonArray })
}

/** Gathers the service's entitlements and offerings into one object for the web app. */
internal suspend fun getSubscriptionInfoCoroutine(completion: (subsInfo: JsonObject) -> Unit, bridge: SeALBridgeJS) {
    val activity = bridge.context.get()
    val routerStatusModel = activity?.routerStatusModel
    val entitlements: JsonArray? = routerStatusModel?.getEntitlements(bridge.serviceName)?.let {
        Gson().toJsonTree(it, object : TypeToken<List<Entitlement?>?>() {}.type).asJsonArray
    } ?: suspendCoroutine { continuation ->
        activity?.billingSdkHandler?.getCepContracts(entitlementsCepCallback(bridge, routerStatusModel?.getServicesSubscriptionStatus(), continuation))
            ?: continuation.resume(null)
    }
    val offerings: JsonArray? = routerStatusModel?.getOfferings(bridge.serviceName)?.let {
        Gson().toJsonTree(it, object : TypeToken<List<Offering?>?>() {}.type).asJsonArray
    } ?: suspendCoroutine { continuation ->
        activity?.billingSdkHandler?.getAvailablePlans(offeringsPlansCallback(bridge, continuation)) ?: continuation.resume(null)
    }
    val subsInfo = JsonObject()
    subsInfo.add("entitlements", entitlements ?: JsonArray())
    subsInfo.add("offerings", offerings ?: JsonArray())
    NtgrLogger.ntgrLog(SUPPORT_TAG, "getSubscriptionInfoCoroutine -> $subsInfo")
    completion(subsInfo)
}

/** Replies to the web app's call id with the gathered subscription information. */
internal fun subscriptionsDataCallback(id: String, bridge: SeALBridgeJS): (JsonObject) -> Unit = { subsInfo ->
    bridge.activityOb.runOnUiThread {
        bridge.webView.evaluateJavascript(Script.DispatchReply.get(id, Gson().toJson(subsInfo), "null"), null)
    }
}

/** Sends a reply (result and error already JSON) for the web app's call id. */
private fun reply(bridge: SeALBridgeJS, id: String, data: String, error: SeALBridgeError? = null) {
    val errorJson = if (error != null) Gson().toJson(error.getInternalMessage()) else "null"
    bridge.activityOb.runOnUiThread {
        bridge.webView.evaluateJavascript(Script.DispatchReply.get(id, data, errorJson), null)
    }
}

/** Activates the service named in subsInfo and replies with its subscription. */
internal suspend fun activateServiceCoroutine(subsInfo: String, bridge: SeALBridgeJS, id: String) {
    try {
        val info = Gson().fromJson(subsInfo, SubscriptionInfo::class.java)
        val activity = bridge.context.get() ?: return
        val response = activity.servicesCHPApiController.activate(info?.service ?: bridge.serviceName)
        val detail = response.body()?.data
        if (response.isSuccessful && detail != null) {
            activity.routerStatusModel.updateServiceSubscription(listOf(detail))
            reply(bridge, id, Gson().toJson(detail))
        } else {
            @Suppress("UNCHECKED_CAST")
            bridge.handleActivateFailure(id, response as Response<ServicesActivationCHPResponse>)
        }
    } catch (e: JsonSyntaxException) {
        reply(bridge, id, "null", SeALBridgeError.jsonInvalid("activateService", e.localizedMessage))
    } catch (e: IOException) {
        reply(bridge, id, "null", SeALBridgeError.apiNoData("activateService", e.localizedMessage))
    }
}

/** Sends the new status of the service's subscription (for example enable or disable). */
internal suspend fun setServiceStatusCoroutine(status: String, id: String, bridge: SeALBridgeJS) {
    try {
        val controller = bridge.context.get()?.servicesCHPApiController ?: return
        val response = controller.updateSubscription(bridge.serviceName, status)
        if (response.isSuccessful) {
            reply(bridge, id, "null")
        } else {
            bridge.handleSetServiceStatusFailure(id, controller.parseErrorBody(response), response, status)
        }
    } catch (e: IOException) {
        reply(bridge, id, "null", SeALBridgeError.apiNoData("setServiceStatus", e.localizedMessage))
    }
}

/** Starts the trial of the service named in subsInfo through billing. */
internal suspend fun startTrialCoroutine(subsInfo: String, bridge: SeALBridgeJS, id: String) {
    try {
        Gson().fromJson(subsInfo, SubscriptionInfo::class.java)
        bridge.activateFromBilling(id)
    } catch (e: JsonSyntaxException) {
        reply(bridge, id, "null", SeALBridgeError.jsonInvalid("startTrial", e.localizedMessage))
    }
}
