/*
 * Wraps blocking Retrofit calls to the services backend for discovery, subscription lookup and
 * update, activation, session tokens and firmware-upgrade checks. Each request method reads the
 * access token from CamWrapper, and all but the firmware check also derive a device id from the
 * router serial number through LocalStorageModel, then build headers with RetrofitHelper, run the
 * call synchronously and return the raw Response. Most methods then report the outcome through
 * sendAPIEvents, which logs the body's status fields or, lacking a body, the parsed error body or
 * the HTTP code and message. Because execute() blocks, callers must run these methods off the main
 * thread, and its IOException propagates to them.
 */
package com.torvilor.netgearup.seal.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.torvilor.netgearup.core.control.BaseApiController
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.responses.BaseResModel
import com.torvilor.netgearup.core.model.responses.fwupgrade.CheckFwUpgradeResponse
import com.torvilor.netgearup.core.rest_services.AppRetrofit
import com.torvilor.netgearup.core.rest_services.RetrofitHelper
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.seal.services.model.ServiceActivateReq
import com.torvilor.netgearup.seal.services.model.ServiceSessionTokenRes
import com.torvilor.netgearup.seal.services.model.ServicesActivationCHPResponse
import com.torvilor.netgearup.seal.services.model.ServicesDiscoveryResponse
import com.torvilor.netgearup.seal.services.model.ServicesSubscriptionResponse
import com.torvilor.netgearup.seal.services.model.UpdateServicesSubscriptionResp
import com.torvilor.nhora.cam.CamWrapper
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

class ServicesCHPApiController : BaseApiController {
    private val appRetrofit : AppRetrofit
    private val localStorageModel : LocalStorageModel
    private val routerStatusModel : RouterStatusModel

    /**
     * The collaborators are kept for the controller's lifetime; the serial number and token are
     * re-read on every request, so later calls pick up a changed router or token.
     */
    constructor(appRetrofit : AppRetrofit , localStorageModel : LocalStorageModel, routerStatusModel : RouterStatusModel) {
        this.appRetrofit = appRetrofit
        this.localStorageModel = localStorageModel
        this.routerStatusModel = routerStatusModel
    }

     companion object {
        /**
         * Log tag for this controller's messages, except handleException, which logs under
         * ServicesViewModel.CLASS_NAME.
         */
        const val CLASS_NAME = "ServicesCHPApiController"


    }

    /**
     * The event is sent whatever the HTTP status, and the title rewrite mutates the very body
     * object that is returned, so callers receive the renamed entry; a null body or null data list
     * skips the rewrite.
     */
    @Throws(IOException::class)
    fun discovery(): Response<ServicesDiscoveryResponse> {
        NtgrLogger.ntgrLog(CLASS_NAME, "discovery")

        val accessToken: String = CamWrapper.get().accessToken
        // The device id is looked up from the serial number together with the current token; the
        // same two-step lookup precedes each call here except getFwUpgradeStatus.
        val deviceId: String = localStorageModel.getDeviceId(routerStatusModel.serialNumber, accessToken)
        val servicesDiscovery: Call<ServicesDiscoveryResponse> = appRetrofit.getApiServices().servicesDiscoveryCHP(RetrofitHelper.getEnhancedUpBackEndHeaders(accessToken, deviceId))
        // Blocks until the server answers; a network failure surfaces as the declared IOException.
        val response: Response<ServicesDiscoveryResponse> = servicesDiscovery.execute()
        NtgrLogger.ntgrLog(CLASS_NAME, "discovery -> isSuccessful: ${response.isSuccessful}" )


        sendAPIEvents("servicesDiscovery_post", response)

        // Show the DumaOS service under its display name
        val servicesDiscoveryResponse = response?.body()
        servicesDiscoveryResponse?.data?.let { servicesList ->
            servicesList.forEach {
                if ("dumaos" == it?.name) {
                    it?.title = "Game Booster"
                }
            }
        }

        return response
    }

    /**
     * Only a successful response is reported as an event; an error response is returned without
     * one.
     */
    @Throws(IOException::class)
    fun getSubscriptions(serviceName: String): Response<ServicesSubscriptionResponse?> {
        NtgrLogger.ntgrLog(CLASS_NAME, "getSubscriptions")
        val accessToken: String = CamWrapper.get().accessToken
        val deviceId: String = localStorageModel.getDeviceId(routerStatusModel.serialNumber, accessToken)
        val servicesSubscriptions: Call<ServicesSubscriptionResponse?> = appRetrofit.getApiServices().getServicesSubscriptions(serviceName, RetrofitHelper.getEnhancedUpBackEndHeaders(accessToken, deviceId))
        val response: Response<ServicesSubscriptionResponse?> = servicesSubscriptions.execute()
        NtgrLogger.ntgrLog(CLASS_NAME, "getSubscriptions -> Status: ${ response.body() }")


        if(response.isSuccessful){
        sendAPIEvents("${serviceName} _subscription_get", response)
        }
        return response
        
    }

    /**
     * Sends a freshly constructed ServiceActivateReq as the body, and reports the event for
     * success and failure alike.
     */
    @Throws(IOException::class)
    fun activate(serviceName: String): Response<ServicesActivationCHPResponse?> {
        NtgrLogger.ntgrLog(CLASS_NAME, "activate")
        val accessToken: String = CamWrapper.get().accessToken
        val deviceId: String = localStorageModel.getDeviceId(routerStatusModel.serialNumber, accessToken)
        val servicesActivateService: Call<ServicesActivationCHPResponse?> = appRetrofit.getApiServices().activateServiceCHP(serviceName, RetrofitHelper.getEnhancedUpBackEndHeaders(accessToken, deviceId), ServiceActivateReq())
        val response: Response<ServicesActivationCHPResponse?> = servicesActivateService.execute()
        NtgrLogger.ntgrLog(CLASS_NAME, "activate -> Status: ${response.body()?.status}")



        sendAPIEvents("${serviceName} _activateService_post", response)

        return response
    }

    @Throws(IOException::class)
    fun updateSubscription(serviceName: String, action: String): Response<UpdateServicesSubscriptionResp?> {
        NtgrLogger.ntgrLog(CLASS_NAME, "updateSubscription")
        val accessToken: String = CamWrapper.get().accessToken
        val deviceId: String = localStorageModel.getDeviceId(routerStatusModel.serialNumber, accessToken)
        // The body is a single-field JSON object, e.g. an action value of "pause" is sent as
        // {"action":"pause"}.
        val actionJSON = JsonObject()
        actionJSON.addProperty("action", action)
        val updateSubscription: Call<UpdateServicesSubscriptionResp?> = appRetrofit.getApiServices().updateServicesSubscriptionCHP(serviceName, RetrofitHelper.getEnhancedUpBackEndHeaders(accessToken, deviceId), actionJSON)
        val response: Response<UpdateServicesSubscriptionResp?> = updateSubscription.execute()
        NtgrLogger.ntgrLog(CLASS_NAME, "updateSubscription -> isSuccessful: ${response.isSuccessful}")
        if(response.isSuccessful){
        sendAPIEvents("${serviceName} _updateSubscription_put", response)
        }
        return response
    }

    /**
     * Unlike the other calls, the service is addressed by id and the headers come from
     * getRelayServicesUpBackEndHeaders; the event is reported whatever the status.
     */
    @Throws(IOException::class)
    fun getSealAuthToken(serviceId: String): Response<ServiceSessionTokenRes?> {
        NtgrLogger.ntgrLog(CLASS_NAME, "getSealAuthToken")
        val accessToken: String = CamWrapper.get().accessToken
        val deviceId: String = localStorageModel.getDeviceId(routerStatusModel.serialNumber, accessToken)
        val serviceSessionToken: Call<ServiceSessionTokenRes?> = appRetrofit.getApiServices().getServiceSessionToken(serviceId, RetrofitHelper.getRelayServicesUpBackEndHeaders(accessToken, deviceId))
        val response: Response<ServiceSessionTokenRes?> = serviceSessionToken.execute()
        NtgrLogger.ntgrLog(CLASS_NAME, "getSealAuthToken -> isSuccessful: ${response.isSuccessful}")
        sendAPIEvents("ServiceSessionToken_get", response)

        return response
    }

    /**
     * Passes only the access token to the header builder, with no device id, and sends no event,
     * so the response goes straight back to the caller.
     */
    @Throws(IOException::class)
    fun getFwUpgradeStatus(
        model: String, fwVersion: String,
        serialNo: String, regionCode: Int,
        reasonToCall: Int,
    ): Response<CheckFwUpgradeResponse> {
        NtgrLogger.ntgrLog(CLASS_NAME, "getFwUpgradeStatus")
        val accessToken: String = CamWrapper.get().accessToken
        val fwUpgradeData: Call<CheckFwUpgradeResponse> = appRetrofit.getApiServices().getFwUpgradeRequired(
            model,
            fwVersion,
            serialNo,
            regionCode,
            reasonToCall,
            RetrofitHelper.getEnhancedUpBackEndHeaders(accessToken)
        )
        return fwUpgradeData.execute()
    }

    /**
     * Returns null when there is no error body or it is not valid JSON: a null string makes Gson
     * return null, and a syntax error is logged and swallowed.
     */
    fun parseErrorBody(response: Response<*>): BaseResModel? {
        val errorBody = response?.errorBody()?.string()
        var baseResModel: BaseResModel? = null
        try {
            baseResModel = Gson().fromJson(errorBody, BaseResModel::class.java)
        } catch (ex: JsonSyntaxException) {
            NtgrLogger.ntgrLog(CLASS_NAME, "Exception in parsing errorBody.")
        }
        return baseResModel
    }

    /**
     * Callers must pass responses whose body type extends BaseResModel, since a non-null body is
     * cast to it.
     */
    fun sendAPIEvents(apiName: String, response: Response<*>){
        val baseResModel = response?.body() as BaseResModel?
        baseResModel?.let {
            logUpCloudApiErrorEvent(apiName,baseResModel?.status,baseResModel?.errorCode, baseResModel?.message)
        }?: sendAPIFailureEvent(apiName, parseErrorBody(response), response)

    }

    /**
     * A null model falls back to response.code() for both status and error code, alongside
     * response.message().
     */
    fun sendAPIFailureEvent(apiName: String, baseResModel: BaseResModel?, response: Response<*>){
        baseResModel?.let {
            logUpCloudApiErrorEvent(apiName,baseResModel?.status,baseResModel?.errorCode, baseResModel?.message)
        }?: logUpCloudApiErrorEvent(apiName,response?.code(),response?.code(), response?.message())
    }

    /**
     * Overload for failures with no Response, such as a thrown exception; the fixed value 460 is
     * sent as both status and error code with the message.
     */
    fun sendAPIEvents(apiName: String, msg: String?){
        logUpCloudApiErrorEvent(apiName,460,460, msg)
    }

    /**
     * Handles the exception locally within ServicesCHPApiController class.
     *
     * @param eventName - API name
     * @param e - Exception
     */
    fun handleException(eventName: String, e: Exception) {
        // After logging, the localized message goes through the 460 overload of sendAPIEvents
        // rather than the Response-based path.
        NtgrLogger.ntgrLog(ServicesViewModel.CLASS_NAME, "$eventName -> ${e.message}")
        sendAPIEvents(eventName,e.localizedMessage)
    }
}
