/*
 * Exposes native operations to the page in a WebView through @JavascriptInterface methods, and
 * answers calls that carry an id by running a reply script keyed by that id. Calls arrive on the
 * WebView's bridge thread, network work moves into Dispatchers.IO coroutines, and every script
 * goes back to the UI thread through runJS, with dispatchReply as the exit that serializes a
 * result and an error. Subscription, entitlement, offering and service status data are cached on
 * the activity's routerStatusModel. Readers return cached values when present and otherwise fetch,
 * store and read back, while dispatchSubsInfo clears those caches so the next read fetches again.
 * The loading screen is driven by the single CountDownTimer kept in timer.
 */
package com.torvilor.netgearup.seal.bridge

import android.content.res.Configuration
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.handler.BillingSdkHandler
import com.torvilor.netgearup.core.model.responses.BaseResModel
import com.torvilor.netgearup.core.model.vo.cam.Data
import com.torvilor.netgearup.core.ntg_ksoap.NtgServiceConnectionSE
import com.torvilor.netgearup.core.ntg_ksoap.NtgTLSServiceConnectionSE
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.StringUtils
import com.torvilor.netgearup.core.view.BaseActivity
import com.torvilor.netgearup.seal.SeALServiceWebappActivity
import com.torvilor.netgearup.seal.analytics.SeALEventHelper
import com.torvilor.netgearup.seal.bridge.error.SeALBridgeError
import com.torvilor.netgearup.seal.services.model.Entitlement
import com.torvilor.netgearup.seal.services.model.Offering
import com.torvilor.netgearup.seal.services.model.ServicesActivationCHPResponse
import com.torvilor.netgearup.seal.services.model.SubscriptionDetail
import com.torvilor.netgearup.seal.services.model.SubscriptionInfo

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Response

/**
 * The SeALBridgeJS class is an interface between the Native and JS code. The public methods can be called from the
 * JS. They should always dispatch a reply using dispatchReply.
 *
 * By default, a method should exit with this line so we don't forget to dispatch a reply.
 * @see dispatchReply
 *
 *
 * A unique id is always needed to differentiate from all JS calls.
 *
 * The protected methods should be used to encompass processes within the class.
 *
 *
 * @param view WebView object passed from the bridge
 */

open class SeALBridgeJS (activity: BaseActivity, view: WebView, service: String){

    //region Variables

    var context: WeakReference<BaseActivity> = WeakReference(activity)
    /**
     * Strong reference to the same activity that context holds weakly; only the loading screen
     * methods use it, while everything else goes through context.get() and so does nothing once
     * the activity has been collected.
     */
    var activityOb: BaseActivity = activity
    /**
     * Every script built by runJS is evaluated on this WebView.
     */
    var webView: WebView = view

    var serviceName: String = service
    /**
     * Returned as JSON by getApiDelays.
     */
    var apiDelays: APIDelays = APIDelays("1", "1", "1", "1", "1", "1")

    /**
     * Set by useRouter.
     */
    var routerName: String? = null
    /**
     * Set by setSubscribeToSku.
     */
    var subToSku: String? = null

    /**
     * At most one loading timer exists: starting a new one cancels the old one, and hiding the
     * loader cancels and clears it.
     */
    private var timer: CountDownTimer? = null

    //  endregion

    //region Companion Object

    companion object {
        const val SUBSCRIPTION_HOOK_FAIL = "Both Entitlements and Offerings are null"
        /**
         * Tag passed to every NtgrLogger call in this class.
         */
        val CLASS_NAME: String? = SeALBridgeJS::class.simpleName
    }

    //  endregion

    //region WebView

    /**
     * This method is used to canceling the timer on showing loading screen and hide loading screen
     */
    private fun cancelTimerAndHideLoading(){
        // Cancelling before hiding keeps a pending onFinish from firing after the page has already
        // hidden the loader.
        if(timer != null){
            NtgrLogger.ntgrLog(CLASS_NAME, "cancelTimerAndHideLoading -> timer is not null")
            timer?.cancel()
            timer = null
        }
        // The hide is posted with runOnUiThread because bridge calls arrive on a background
        // thread, and it only happens when the host is a SeALServiceWebappActivity.
        if(activityOb is SeALServiceWebappActivity) {
            NtgrLogger.ntgrLog(CLASS_NAME, "cancelTimerAndHideLoading -> activityOb is instance of SeALServiceWebappActivity")
            (activityOb as SeALServiceWebappActivity).runOnUiThread{
                (activityOb as SeALServiceWebappActivity).hideGBLoader()
            }
        }
    }

    /**
     * This method is used to start loading screen
     */
    private fun startTimerAndShowLoader(timeout: Int, fallbackUrl: String){
        NtgrLogger.ntgrLog(CLASS_NAME, "startTimerAndShowLoader")
        if(activityOb is SeALServiceWebappActivity) {
            NtgrLogger.ntgrLog(CLASS_NAME, "startTimerAndShowLoader -> activityOb is instance of SeALServiceWebappActivity")
            // Replaces any running timer so that only the latest showLoadingScreen call can
            // trigger the fallback.
            if(timer != null){
                NtgrLogger.ntgrLog(CLASS_NAME, "startTimerAndShowLoader -> timer is not null")
                timer?.cancel()
                timer = null
            }
            // The duration and the tick interval are both timeout seconds, so onTick has no work
            // and only onFinish matters. For example, timeout 15 gives 15000 ms, after which
            // startTimerOnFinishRunnable(this, fallbackUrl) runs on the UI thread. A timeout of 0
            // or less makes start() call onFinish at once.
            timer = object: CountDownTimer(timeout.toLong() * 1000, timeout.toLong() * 1000){
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    NtgrLogger.ntgrLog(CLASS_NAME, "startTimerAndShowLoader onFinish timer")
                    (activityOb as SeALServiceWebappActivity).runOnUiThread(startTimerOnFinishRunnable(this@SeALBridgeJS, fallbackUrl))
                }
            }.start()
            (activityOb as SeALServiceWebappActivity).runOnUiThread{
                (activityOb as SeALServiceWebappActivity).showGBLoader()
            }
        }
    }

    /**
     * This method is used to determine the status of entitlement
     * @param subscriptionInfoList list of SubscriptionDetail objects
     * @param contract object of CustomerGetContractMFAResponse
     */
    private fun getEntitlementStatus(
        subscriptionInfoList: List<SubscriptionDetail>?,
        contract: CustomerGetContractMFAResponse.DataBean.ContractsBean
    ): String {

        // Finds the first subscription whose service equals contract.type and whose serviceType
        // equals the lowercased planType, and derives the status from that pair. The return inside
        // forEach leaves the whole method, so later matches are ignored.
        NtgrLogger.ntgrLog(CLASS_NAME, "getEntitlementStatus : contract.type : " + contract.type + " , contract.planType: " + contract.planType)
        subscriptionInfoList?.forEach {
            NtgrLogger.ntgrLog(CLASS_NAME, "getEntitlementStatus : service : " + it.service + " , serviceType: " + it.serviceType)
            // The lowercased planType is compared against serviceType as given, so a serviceType
            // with capitals never matches.
            if (contract.type.toString() == it.service &&
                contract.planType.lowercase(Locale.ROOT) ==  it.serviceType) {
                // Worked cases for a match: contract status "Renewed" with activationStatus
                // "activated" gives "activated", and with "PENDING" it gives "started". "expired"
                // gives the subscription's own status, and any other contract status such as
                // "pending" gives "none".
                when (contract.status.lowercase(Locale.ROOT)) {
                        "activated", "extended", "renewed" ->
                            return if ("ACTIVATED".equals(it.activationStatus, ignoreCase = true)) "activated" else "started"
                        "cancelled", "expired" -> return it.status
                        else -> return "none"
                    }
                }
            }

        // With a null list or no match, the contract's own status is returned in lowercase.
        return contract.status.lowercase(Locale.ROOT)
    }


    /**
     * This method is used to get the subscription details from the CHP/CHS api
     */
    private fun getAllSubscriptionInfo(): List<SubscriptionDetail>? {
        // Get old RouterStatusModel
        if(context.get()?.routerStatusModel?.getServicesSubscriptionStatus(serviceName) == null){
            // Reached only when the model has no cached subscription status for serviceName. The
            // request runs synchronously on the caller's thread, and a response that is not
            // successful leaves the model unchanged.
            try {
                val response = context.get()?.servicesCHPApiController?.getSubscriptions(serviceName)
                if (response?.isSuccessful == true) {
                        context.get()?.routerStatusModel?.updateServiceSubscription(response.body()?.data)
                }
            } catch (e: IOException) {
                // An IOException is logged and reported as an API event rather than rethrown, so
                // the caller still gets whatever the model holds.
                NtgrLogger.ntgrLog(CLASS_NAME, "getSubscriptionFromCHP -> ${e.message}")
                context.get()?.servicesCHPApiController?.sendAPIEvents("${serviceName} _subscription_get",e.localizedMessage)
            }
        }
        // Returns the model's cached value whether or not the fetch above succeeded, so null here
        // means nothing could be obtained.
        return context.get()?.routerStatusModel?.getServicesSubscriptionStatus()
    }

    /**
     * This method is used to build the entitlements from the CEP contracts
     */

    internal fun getServiceEntitlements(
        contractList: List<CustomerGetContractMFAResponse.DataBean.ContractsBean>?,
        subscriptionInfoList: List<SubscriptionDetail>?
    ): List<Entitlement>? {
        // Builds one Entitlement per contract registered to the current router. A null contract
        // list stores an empty list.
        val sealServices: MutableList<Entitlement> = ArrayList<Entitlement>()
        val serialNumber = context.get()?.routerStatusModel?.serialNumber
        contractList?.forEach {
            // Contracts are kept only when registration_ID equals the router serial number, and a
            // missing model gives a null serial number.
            if (it.registration_ID == serialNumber) {
                sealServices.add(
                    Entitlement(
                        it.type.toString(), it.contractName, it.contractName,
                        it.planType.lowercase(Locale.ROOT),
                        getEntitlementStatus(subscriptionInfoList, it),
                        it.isAutoRenew.toBoolean(), it.purchaseDate, it.expriyDate
                    )
                )
            }
        }

        // Update new RouterStatusModel
        context.get()?.routerStatusModel?.setEntitlements(sealServices)
        // All matching entitlements are stored first, then read back filtered by serviceName, so
        // the result can be shorter than sealServices.
        return context.get()?.routerStatusModel?.getEntitlements(serviceName)
    }


    /**
     * suspendCoroutine keeps the caller suspended until the continuation is resumed: directly from
     * the cache here, or by the callback built by entitlementsCepCallback.
     */
    protected open suspend fun getEntitlements(): JsonArray? = suspendCoroutine { continuation ->
        // Get old RouterStatusModel
        var entitlements = context.get()?.routerStatusModel?.getEntitlements(serviceName)
        // A cached non-empty list is serialized through a TypeToken so Gson emits a JSON array of
        // Entitlement objects.
        if (!entitlements.isNullOrEmpty()) {
            val jsonElement = Gson().toJsonTree(entitlements,
                object : TypeToken<List<Entitlement?>?>() {}.type)
            continuation.resume(jsonElement.asJsonArray)
        } else {
            // Subscriptions are loaded before the contracts so the callback can derive each
            // entitlement's status from them.
            val subscriptionInfoList = getAllSubscriptionInfo()
            // Fetch contract received from customerGetContract API
            context.get()?.billingSdkHandler?.getCepContracts(entitlementsCepCallback(this, subscriptionInfoList, continuation))
        }
    }


    /**
     * Same pattern as getEntitlements: a cached non-empty offering list resumes at once; otherwise
     * resumption waits on the callback built by offeringsPlansCallback.
     */
    protected open suspend fun getOfferings(): JsonArray? = suspendCoroutine {continuation->

        // Get old RouterStatusModel
        var offerings = context.get()?.routerStatusModel?.getOfferings(serviceName)

        if (!offerings.isNullOrEmpty()) {
            val jsonElement = Gson().toJsonTree(offerings, object : TypeToken<List<Offering?>?>() {}.type)
            continuation.resume(jsonElement.asJsonArray)
        }
        else {
            context.get()?.billingSdkHandler?.getAvailablePlans(offeringsPlansCallback(this, continuation))
        }
    }

    /**
     * The serviceName parameter shadows the property and is used only for the final filtered read
     * from the model.
     */
    fun getServiceOfferings(
        serviceName: String, products: List<Data>?
    ): List<Offering>? {
        val offerings: MutableList<Offering> = ArrayList<Offering>()
        // Products missing any of planType, name, type, cost or currencyIsoCode are skipped with a
        // log line rather than failing the whole list.
        products?.forEach {
            // Check validity of received contract
            if (!TextUtils.isEmpty(it.planType) && !TextUtils.isEmpty(it.name)
                && !TextUtils.isEmpty(it.type) && !TextUtils.isEmpty(it.cost)
                && !TextUtils.isEmpty(it.currencyIsoCode)
            ) {
                // The non-null assertions rely on the emptiness checks above. type is lowercased
                // with the default locale, and duration goes through StringUtils.parseInt.
                offerings.add(
                    Offering(
                        it.planType!!,
                        it.name,
                        it.name!!,
                        it.type!!.lowercase(Locale.getDefault()),
                        StringUtils.parseInt(it.duration),
                        it.cost,
                        it.currencyIsoCode
                    )
                )
            } else {
                NtgrLogger.ntgrLog(CLASS_NAME, "getServiceOfferings invalid contract")
            }
        }

        // Update new RouterStatusModel
        context.get()?.routerStatusModel?.setOfferings(offerings)
        // Like getServiceEntitlements, this stores the full list and then returns the model's view
        // filtered by serviceName.
        return context.get()?.routerStatusModel?.getOfferings(serviceName)
    }


    /**
     * Runs getSubscriptionInfoCoroutine on Dispatchers.IO, which hands the resulting JsonObject to
     * completion.
     */
    protected fun getSubscriptionInfo(completion: (subsInfo:JsonObject)-> Unit) {
        NtgrLogger.ntgrLog(CLASS_NAME,"getSubscriptionInfo()")
            CoroutineScope(Dispatchers.IO).launch {
                getSubscriptionInfoCoroutine(completion, this@SeALBridgeJS)
        }
    }

    /**
     * Starts the trial through the billing handler and replies to id either with fresh
     * subscription data or with a startTrial error.
     */
    internal fun activateFromBilling(id: String) {
        context.get()?.billingSdkHandler?.hitActivateTrial(serviceName, object : BillingSdkHandler.CircleBillingCallback{
            override fun success() {
                context.get()?.routerStatusModel?.apply {
                    SeALEventHelper.sendEventForEndTrialCreate(serviceName, this, true, null)
                }
                dispatchSubsInfo(id)
            }

            // Error code 8701 is handled exactly like success: a positive analytics event followed
            // by a full subscription refresh.
            override fun fail(errorCode: String) {
                // Check if trial is already activated on cloud
                if(StringUtils.parseInt(errorCode) == 8701){
                    context.get()?.routerStatusModel?.apply {
                        SeALEventHelper.sendEventForEndTrialCreate(serviceName, this, true, null)
                    }
                    dispatchSubsInfo(id)
                } else {
                    context.get()?.routerStatusModel?.apply {
                        SeALEventHelper.sendEventForEndTrialCreate(serviceName, this, false, StringUtils.parseInt(errorCode))
                    }
                    // Any other code, including text that StringUtils.parseInt turns into a
                    // number, becomes an apiError reply and a failed trial event carrying that
                    // code.
                    dispatchReply(id, null, SeALBridgeError.apiError("startTrial", "", StringUtils.parseInt(errorCode)))
                }
            }

        })
    }

    private fun applyAppVersion() {
        // A missing activity or local storage model sends an empty version string to the page.
        val appVersion = context.get()?.localStorageModel?.appVersion ?: ""
        runJS(Script.ApplyAppVersion.get(appVersion))
    }

    private fun applyAppVariation() {
        val appVariation = ProductTypeUtils.getAppVariation()
        runJS(Script.ApplyAppVariation.get(appVariation))
    }

    private fun applyAppEnv() {
        val appEnv = ProductTypeUtils.getAppEnv()
        runJS(Script.ApplyAppEnv.get(appEnv))
    }

    private fun applyDeviceLanguage() {
        val deviceLanguage = Locale.getDefault().language
        runJS(Script.ApplyDeviceLanguage.get(deviceLanguage))
    }

    private fun applyDeviceCountry() {
        val deviceCountry =  Locale.getDefault().country
        runJS(Script.ApplyDeviceCountry.get(deviceCountry))
    }

    private fun applyOSType() {
        val osType = "android"
        runJS(Script.ApplyOSType.get(osType))
    }

    private fun applyOSVersion() {
        // SDK_INT is passed as an Int to Script.ApplyOSVersion.get.
        val osVersion = Build.VERSION.SDK_INT
        runJS(Script.ApplyOSVersion.get(osVersion))
    }

    private fun applyServiceName() {
        runJS(Script.ApplyServiceName.get(serviceName))
    }

    private fun applyColorScheme() {
        val configuration = context.get()?.resources?.configuration
        // A missing configuration yields uiMode 0, which the mask maps to the else branch, so the
        // page gets "light"; only UI_MODE_NIGHT_YES gives "dark".
        val uiMode = configuration?.uiMode ?: 0

        val currentColorScheme =
            when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> "light"
                Configuration.UI_MODE_NIGHT_YES -> "dark"
                else -> "light"
            }
        runJS(Script.ApplyColorScheme.get(currentColorScheme))
    }

    private fun applyRouterIP() {
        // An empty router address is replaced by a fixed host name, so the page always receives a
        // value.
        val routerIP = RouterBaseSoapService.getAddress()

        runJS(Script.ApplyRouterIP.get(if(routerIP.isEmpty()) "routerlogin.net" else routerIP))
    }

    /**
     * This method is used to get the subscription information
     */
    protected fun dispatchSubsInfo(id: String){
        // Clears the cached subscription, entitlements and offerings before fetching, so
        // getEntitlements and getOfferings cannot return stale cached lists and must fetch again.
        context.get()?.routerStatusModel?.removeSubscription(serviceName)
        context.get()?.routerStatusModel?.setEntitlements(null)
        context.get()?.routerStatusModel?.setOfferings(null)
        getSubscriptionsData(id)
    }

    private fun getSubscriptionsData(id: String){
        // subscriptionsDataCallback turns the collected subscription info into the reply for id.
        getSubscriptionInfo(subscriptionsDataCallback(id, this))
    }

    //endregion

    //region Bridge

    @JavascriptInterface
    open fun initialize(id: String, productId: String? = null){
        // Pushes ten environment values to the page before replying. runJS posts each script to
        // the UI thread in call order, so the page has them all before the reply script runs.
        NtgrLogger.ntgrLog(CLASS_NAME, "initialize ID: $id")
        applyAppVersion()
        applyAppVariation()
        applyAppEnv()
        applyDeviceLanguage()
        applyDeviceCountry()
        applyOSType()
        applyOSVersion()
        applyServiceName()
        applyColorScheme()
        applyRouterIP()
        dispatchReply(id)
    }

    @JavascriptInterface
    open fun exit() {
        // Closes the hosting activity. No reply is sent, since the call has no id.
        context.get()?.finish()
    }

    @JavascriptInterface
    open fun activateService(id: String, subsInfo: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "activateService ID: $id, SubsInfo: $subsInfo")
        // Parsing subsInfo and calling the activation API happen in activateServiceCoroutine, off
        // the bridge thread.
        CoroutineScope(Dispatchers.IO).launch {
            activateServiceCoroutine(subsInfo, this@SeALBridgeJS, id)
        }
    }

    /**
     * Builds the activateService error reply from a failed activation response and records a
     * failed activation event with the HTTP code.
     */
    internal fun handleActivateFailure(id: String, response: Response<ServicesActivationCHPResponse>) {
        val errorModel = context.get()?.servicesCHPApiController?.parseErrorBody(response)
        // A parsed error body supplies the message and error code. Without one, the reply falls
        // back to the HTTP message and status code, and the event takes its error code from the
        // response body, which may be null.
        if (errorModel != null) {
            // Handle error API
            dispatchReply(id, null, SeALBridgeError.apiError("activateService", errorModel.message, errorModel.errorCode))
            context.get()?.routerStatusModel?.apply {
                SeALEventHelper.sendEventForEndActService(serviceName, this, false, response.code(), errorModel.errorCode)
            }
        } else {
            dispatchReply(id, null, SeALBridgeError.apiBadResponse("activateService", response.message(), response.code()))
            context.get()?.routerStatusModel?.apply {
                SeALEventHelper.sendEventForEndActService(serviceName, this, false, response.code(), response.body()?.errorCode)
            }
        }
    }

    @JavascriptInterface
    open fun declineSubscription(remindMeLater: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "declineSubscription unimplemented")
    }

    @JavascriptInterface
    open fun declineTrial(remindMeLater: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "declineTrial:  remindMeLater $remindMeLater")

        // String.toBoolean accepts only "true", in any letter case. Any other value, including
        // "yes", schedules no reminder.
        remindMeLater.toBoolean().takeIf { it == true }?.apply {
            context.get()?.billingSdkHandler?.onServicesRemindMeLaterClick("app_nstrialrml_localnotification_cadence")
        }
    }


    @JavascriptInterface
    open fun getServiceSessionToken(id: String, old: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "getServiceSessionToken  ID: $id")
        // The gaming web app feature flag chooses between a token held locally for the router and
        // one requested from the cloud API.
        if(FeatureListHelper.isGamingWebAppSupported(context.get()?.routerStatusModel?.featureList?.gamingWebAppSupport)){
            getSessionTokenForNonSealNetDuma(id)
        } else {
            getSessionTokenFromCloud(id)
        }
    }

    private fun getSessionTokenForNonSealNetDuma(id: String){
        // The token is sent wrapped in double quotes because dispatchReply passes String results
        // through unchanged.
        val token: String?
        if(GlobalModeSetting.isRouterSsoSupported() && GlobalModeSetting.soapToken.isNotEmpty()){
            // Preference order: the router SSO soapToken when SSO is supported and the token is
            // non-empty, then the first cookie of the connection matching the current protocol.
            NtgrLogger.ntgrLog(CLASS_NAME, "getSessionTokenForNonSealNetDuma : routerSSO is supported")
            token = "\"${GlobalModeSetting.soapToken}\""
            dispatchReply(id, token)
        } else {
            NtgrLogger.ntgrLog(CLASS_NAME, "getSessionTokenForNonSealNetDuma : routerSSO is not supported")
            if(GlobalModeSetting.getProtocol() == GlobalModeSetting.PROTOCOL.HTTPS){
                NtgrLogger.ntgrLog(CLASS_NAME, "getSessionTokenForNonSealNetDuma : protocol is HTTPS")
                // Only the value of the first stored cookie is used. For example, a cookie value
                // abc is replied as "\"abc\"".
                val coolies = NtgTLSServiceConnectionSE.msCookieManager.cookieStore.cookies
                if(!coolies.isNullOrEmpty() && coolies.size > 0){
                    token = "\"${coolies[0].value}\""
                    dispatchReply(id, token)
                } else {
                    NtgrLogger.ntgrLog(CLASS_NAME, "getSessionTokenForNonSealNetDuma : cookies not found")
                    // With no cookies, the reply carries a null result and no error.
                    dispatchReply(id)
                }
            } else {
                NtgrLogger.ntgrLog(CLASS_NAME, "getSessionTokenForNonSealNetDuma : protocol is HTTP")
                // Same as the HTTPS branch, but reads the cookie store of the plain connection
                // class.
                val coolies = NtgServiceConnectionSE.msCookieManager.cookieStore.cookies
                if(!coolies.isNullOrEmpty() && coolies.size > 0){
                    token = "\"${coolies[0].value}\""
                    dispatchReply(id, token)
                } else {
                    NtgrLogger.ntgrLog(CLASS_NAME, "getSessionTokenForNonSealNetDuma : cookies not found")
                    dispatchReply(id)
                }
            }
        }
    }

    private fun getSessionTokenFromCloud(id: String){
        // The cloud token request runs on Dispatchers.IO so the bridge thread is not blocked.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response =
                    context.get()?.servicesCHPApiController?.getSealAuthToken(serviceName)
                if (response?.isSuccessful == true) {
                    val serviceToken = response.body()?.data?.serviceToken
                    NtgrLogger.ntgrLog(CLASS_NAME, "getServiceSessionToken token fetch success")
                    // The token is quoted for the same reason as the local path, so a null
                    // serviceToken reaches the page as the text null inside quotes.
                    dispatchReply(id, "\"$serviceToken\"")
                } else {
                    NtgrLogger.ntgrLog(CLASS_NAME, "getServiceSessionToken fail -> ${response?.body()?.errorCode}")
                    response?.let {
                        // Non-successful responses are turned into apiError or apiBadResponse
                        // replies under the name getServiceSessionToken.
                        handleServiceStatusFailure(id, it, "getServiceSessionToken")
                    }
                }
            } catch (e: IOException) {
                NtgrLogger.ntgrLog(CLASS_NAME, "getServiceSessionToken exception -> ${e.message}")
                // Network failures reply with apiNoData carrying the exception message.
                dispatchReply(id, null, SeALBridgeError.apiNoData("getServiceSessionToken", e.localizedMessage))
            }
        }
    }

    @JavascriptInterface
    open fun getSubscriptionInfo(id: String){
        NtgrLogger.ntgrLog(CLASS_NAME, "getSubscriptionInfo ID: $id")
        // Reads the current subscription data without clearing caches first, unlike
        // dispatchSubsInfo.
        getSubscriptionsData(id)
    }

    @JavascriptInterface
    open fun getServiceStatus(id: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "getServiceStatus ID: $id")
        CoroutineScope(Dispatchers.IO).launch {
            try {

                // A cached status for serviceName is returned without calling discovery.
                var serviceStatus = context.get()?.routerStatusModel?.getServiceStatus(serviceName)
                if(serviceStatus != null)
                    onGetServiceStatusSuccess(id)
                else{
                    // A successful response with null data, or a null response when there is no
                    // activity or controller, both end in the "Empty Response" reply below.
                    val response = context.get()?.servicesCHPApiController?.discovery()
                    if (response != null && !response.isSuccessful) {
                        handleServiceStatusFailure(id, response, "getServiceStatus")
                    } else {
                        // Discovered services are stored on the model first, then
                        // onGetServiceStatusSuccess reads back the entry for serviceName.
                        val discoveredServices = response?.body()?.data
                        if(discoveredServices != null){
                            context.get()?.routerStatusModel?.setDiscoveredServices(response.body()?.data)
                            onGetServiceStatusSuccess(id)
                        } else {
                            dispatchReply(id, null, SeALBridgeError.apiNoData("getServiceStatus", "Empty Response"))
                        }
                    }
                }
            } catch (e: IOException) {
                // Besides replying, the IOException is reported as a servicesDiscovery_post API
                // event.
                NtgrLogger.ntgrLog(CLASS_NAME, "getServiceStatus -> $e")
                context.get()?.servicesCHPApiController?.sendAPIEvents("servicesDiscovery_post",e.localizedMessage)
                dispatchReply(id, null, SeALBridgeError.apiNoData("getServiceStatus", e.localizedMessage))
            }
        }
    }

    private fun onGetServiceStatusSuccess(id: String){
        var serviceStatus = context.get()?.routerStatusModel?.getServiceStatus(serviceName)
        // Serializes the cached status object into a JsonObject so dispatchReply sends it as JSON.
        dispatchReply(id, Gson().toJsonTree(serviceStatus).asJsonObject)
    }

    @JavascriptInterface
    open fun setServiceStatus(id: String, status: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "setServiceStatus ID: $id")
        // Request building and the API call live in setServiceStatusCoroutine, which runs on
        // Dispatchers.IO.
        CoroutineScope(Dispatchers.IO).launch {
            setServiceStatusCoroutine(status, id, this@SeALBridgeJS)
        }
    }

    /**
     * The status string stands in as the bridge call name in the error. A parsed error model takes
     * precedence over the raw HTTP message and code.
     */
    internal fun handleSetServiceStatusFailure(id: String, errorModel: BaseResModel?, response: Response<*>, status: String) {
        if (errorModel != null) {
            dispatchReply(id, null, SeALBridgeError.apiError(status, errorModel.message, errorModel.errorCode))
        } else {
            dispatchReply(id, null, SeALBridgeError.apiBadResponse(status, response.message(), response.code()))
        }
    }

    private fun handleServiceStatusFailure(id: String, response: Response<*>, bridgeCallName: String) {
        // Shared by getServiceSessionToken and getServiceStatus; bridgeCallName tags the error
        // with the JS method that failed.
        val errorModel = context.get()?.servicesCHPApiController?.parseErrorBody(response)
        if (errorModel != null) {
            dispatchReply(id, null, SeALBridgeError.apiError(bridgeCallName, errorModel.message, errorModel.errorCode))
        } else {
            dispatchReply(id, null, SeALBridgeError.apiBadResponse(bridgeCallName, response.message(), response.code()))
        }
    }

    @JavascriptInterface
    open fun startSubscription(id: String, subsInfo: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "startSubscription ID: $id, subsInfo: $subsInfo")
        CoroutineScope(Dispatchers.IO).launch {
            // A malformed subsInfo raises JsonSyntaxException, caught below. An empty string
            // parses to null, so a null service is passed to the billing flow.
            try {
                // Parse subscription string to SubscriptionInfo
                val subsInfo = Gson().fromJson(subsInfo, SubscriptionInfo::class.java)
                // With no activity, no billing flow starts and no reply is sent.
                context.get()?.let { activity ->
                    activity.billingSdkHandler?.startBillingForServices(subsInfo?.service, activity) { status, paymentStatus ->

                        // Send billing events
                        context.get()?.routerStatusModel?.apply {
                            // The billing-closed event is sent for every outcome, before the
                            // status is checked.
                            SeALEventHelper.sendEventForBillingClosed(status, this, serviceName)
                        }

                        // Payment is successful
                        if ("1017".equals(status, ignoreCase = true)) {
                            // Make both entitlement and offering object null and make subscription API call
                            context.get()?.routerStatusModel?.setCustomerGetContractMFAResponseNull()
                            // On status 1017 the stored contract response is cleared and
                            // dispatchSubsInfo refetches everything, so the reply holds the new
                            // subscription.
                            dispatchSubsInfo(id)
                        } else {
                            // Every other status is replied as an apiError, with paymentStatus as
                            // the message and the status parsed to a number as the code.
                            dispatchReply(id, null, SeALBridgeError.apiError("startSubscription", paymentStatus, StringUtils.parseInt(status)))
                        }

                    }
                }

            } catch (e: JsonSyntaxException) {
                // Replies jsonInvalid with the parser's message.
                dispatchReply(id, null, SeALBridgeError.jsonInvalid("startSubscription", e.localizedMessage))
            }
        }
    }

    @JavascriptInterface
    open fun startTrial(id: String, subsInfo: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "startTrial ID: $id")
        CoroutineScope(Dispatchers.IO).launch {
            // Parsing subsInfo and starting the trial happen in startTrialCoroutine on
            // Dispatchers.IO.
            startTrialCoroutine(subsInfo, this@SeALBridgeJS, id)
        }
    }

    @JavascriptInterface
    open fun updateEntitlementStatus(id: String, service: String, sku: String, status: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "updateEntitlementStatus ID: $id")
        // Replies at once with a null result and no error, without changing any state.
        dispatchReply(id, null, null)
    }

    @JavascriptInterface
    open fun createRouter(id: String, name: String){
        NtgrLogger.ntgrLog(CLASS_NAME, "createRouter ID: $id")
        dispatchReply(id, null, null)
    }

    @JavascriptInterface
    open fun deleteRouter(id: String, name: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "deleteRouter ID: $id")
        dispatchReply(id, null, null)
    }

    @JavascriptInterface
    open fun getRouters(id: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "getRouters ID: $id")
        // A fixed JSON text describing a single router. Because it is a String, dispatchReply
        // passes it through without re-encoding.
        val result =
            "[{\"name\":\"Test\",\"services\":[{\"name\":\"dumaos\",\"version\":\"1.0.0\",\"running\":true,\"active\":true,\"enabled\":true,\"custom\":null}]}]"
        dispatchReply(id, result, null)
    }


    @JavascriptInterface
    open fun getApiDelays(id: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "getApiDelays ID: $id")
        // The current apiDelays object is sent as a JSON tree.
        dispatchReply(id, Gson().toJsonTree(apiDelays), null)
    }

    @JavascriptInterface
    open fun setApiDelays(apiDelays: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "setApiDelays ID: $apiDelays")
    }

    @JavascriptInterface
    open fun setSubscribeToSku(sku: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "setSubscribeToSku ID: $sku")
        // No reply is possible here, as the call carries no id.
        subToSku = sku
    }

    @JavascriptInterface
    open fun useRouter(name: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "useRouter ID: $name")
        // Like setSubscribeToSku, this only records the value and sends no reply.
        routerName = name
    }

    @JavascriptInterface
    open fun getConnectionStatus(id: String) {
        // Both flags default to false when the activity or model is missing.
        val isLocalConnected: Boolean = context.get()?.routerStatusModel?.isConnectionStatusToServices ?: false
        val isInternetConnected: Boolean = context.get()?.routerStatusModel?.isInternetStatusToServices ?: false

        NtgrLogger.ntgrLog(CLASS_NAME, "getConnectionStatus ID: $id , mode isLocal : $isLocalConnected , internet: $isInternetConnected")

        // Reply shape: {"local": true|false, "internet": true|false}.
        val obj = JsonObject()
        obj.addProperty("local", isLocalConnected)
        obj.addProperty("internet", isInternetConnected)

        dispatchReply(id, obj, null)
    }

    @JavascriptInterface
    open fun setConnectionStatusUpdateInterval(timeInMS: Int) {
        NtgrLogger.ntgrLog(CLASS_NAME, "setConnectionStatusUpdateInterval ID: $timeInMS")
    }

    @JavascriptInterface
    open fun showLoadingScreen(timeout: Int, fallbackUrl: String) {
        NtgrLogger.ntgrLog(CLASS_NAME, "showLoadingScreen timeout:$timeout:fallbackUrl :$fallbackUrl")
        // The fallback URL is only used by the timer's onFinish if hideLoadingScreen is not called
        // within timeout seconds.
        startTimerAndShowLoader(timeout, fallbackUrl)

    }

    @JavascriptInterface
    open fun hideLoadingScreen() {
        NtgrLogger.ntgrLog(CLASS_NAME, "hideLoadingScreen")
        // Stops the pending fallback and hides the loader.
        cancelTimerAndHideLoading()
    }


    @JavascriptInterface
    open fun log(msg: String){
        // Page messages are logged at info level under CLASS_NAME.
        NtgrLogger.ntgrLog(CLASS_NAME, msg, NtgrLogger.LogType.I)
    }

    @JavascriptInterface
    open fun logEvent(eventName: String, eventValue: String? = null){
        // A null eventValue is sent as an empty string, so the event is always sent.
        eventValue?.run {
            NtgrEventManager.sendServicesWebAppEvent(eventName, eventValue)
        } ?: run {
            NtgrEventManager.sendServicesWebAppEvent(eventName, "")
        }

    }

    //endregion

    //region Helper

    private fun runJS(js: String) {
        // evaluateJavascript must run on the UI thread, while bridge methods and IO coroutines
        // call this from other threads. If the activity is gone, the script is dropped.
        context.get()?.runOnUiThread {
            webView.evaluateJavascript(js, null)
        }
    }

    /**
     * Serializes the result and the error and passes them to the JS side for the call with the given id
     */
    protected fun dispatchReply(id: String, result: Any? = null, error: SeALBridgeError? = null) {
        NtgrLogger.ntgrLog(CLASS_NAME, "dispatchReply() -> ID: $id, Error: $error")
        // Only Int, Double, String, JsonObject and JsonArray are encoded; anything else is logged
        // and sent as null. Strings are inserted as they are, so callers must supply valid JSON
        // text or quote the value themselves.
        val data = when (result) {
            null -> "null"
            is Int -> result.toString()
            is Double -> result.toString()
            is String -> result
            is JsonObject -> Gson().toJson(result)
            is JsonArray -> Gson().toJson(result)
            else -> {
                NtgrLogger.ntgrLog(CLASS_NAME, "dispatchReply -> Unknown")
                "null"
            }
        }
        // The error is reduced to getInternalMessage() and JSON-encoded by Gson. With no error,
        // the literal null is sent.
        val errorMessage = if (error != null) Gson().toJson(error.getInternalMessage()) else "null"

        // The id, the encoded data and the error text go into the DispatchReply script, so the
        // page can match the reply to its pending call.
        runJS(Script.DispatchReply.get(id, data, errorMessage))
    }

    //endregion

}
