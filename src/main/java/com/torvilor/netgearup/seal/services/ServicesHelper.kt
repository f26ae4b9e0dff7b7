/*
 * Decides whether router service tiles (SeAL services and the non-SeAL netduma Game Booster tile)
 * may be shown, and in remote mode checks whether the phone is actually on the router's network.
 * showServicePerAppSession runs its checks in a fixed order and keeps a per-session verdict in
 * RouterStatusModel.servicesSupportedForCurrentSession, which checkSessionBaseConditionToShow
 * fills in. setConnectionAndInternetStatus sets the model's connection and internet flags directly
 * in local mode. In remote mode it registers a new ServicesHelper as a one-shot callback and sends
 * a detection packet, and the reply sets the flags in setCurrentStatusOnRes. The local path and
 * the reply path both end in sendNetDumaTileHiddenEvents, and canShowGBtileForNonSealNetDuma later
 * reads the same flags.
 */
package com.torvilor.netgearup.seal.services

import android.text.TextUtils

import com.torvilor.netgearup.core.app.AggregatorEntryPoint
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper
import com.torvilor.netgearup.core.control.DeviceAPIController
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.detection.DetectionController
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.DetectionResponse
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import com.torvilor.netgearup.seal.package_manager.SeALDownloadManager
import com.torvilor.netgearup.seal.services.model.DiscoveryResult
import com.torvilor.nhora.cam.CamWrapper

import kotlin.jvm.JvmStatic

/**
 * The static gating logic lives in the companion object. Instances exist only as the listener
 * created in the REMOTE branch of setConnectionAndInternetStatus, and they receive the detection
 * reply through the two overrides at the end of the class.
 */
open class ServicesHelper : DeviceAPIController.ServicesCallBackHandler {

    companion object {

        /**
         * simpleName is nullable, so the log tag type is String?.
         */
        val CLASS_NAME: String? = ServicesHelper::class.simpleName
        /**
         * 5 * 1000 = 5000, passed as the timeout argument of sendDetectCurrentSettings together
         * with CS_ATTEMPT_LIMIT.
         */
        const val CS_TIMEOUT = 5 * 1000
        const val CS_ATTEMPT_LIMIT = 2
        /**
         * The same key is used by registerListener and by the unregister call in
         * setCurrentStatusOnRes, so the reply removes the registration that the request created.
         */
        const val SERVICE_HELPER_CALLBACK_KEY =
            "com.torvilor.netgearup.seal.services.ServicesHelper"

        /**
         * Matched ignoring case in showServicePerAppSession, but compared exactly with == in
         * setCurrentStatusOnRes.
         */
        const val SERVICE_NAME_DUMA0S = "dumaos"

        /**
         * Whether the discovered service is installable, allowed for the current session
         * and its web app is available.
         */
        @JvmStatic
        fun isServiceSupported(
            routerStatusModel: RouterStatusModel,
            localStorageModel: LocalStorageModel,
            item: DiscoveryResult,
            seALDownloadManager: SeALDownloadManager
        ): Boolean {
            // && short-circuits from left to right. Non-installable items never reach the session
            // check, which can write the cached session flag, and web app availability is checked
            // last.
            return (item.app.installable) &&
                    showServicePerAppSession(routerStatusModel, localStorageModel, item.name) &&
                    seALDownloadManager.isWebAppAvailable(item.name)
        }

        /**
         * Returns false on null models or an empty name. It then checks discovery, AP mode and the
         * dumaos flag before reading the cache, so those three checks run again on every call even
         * after the session verdict is settled.
         */
        @JvmStatic
        fun showServicePerAppSession(
            routerStatusModel: RouterStatusModel?,
            localStorageModel: LocalStorageModel?,
            serviceName: String
        ): Boolean {
            NtgrLogger.ntgrLog(
                CLASS_NAME,
                "Checking if the Service tile/supported features needs to be shown or not"
            )
            if (routerStatusModel == null || localStorageModel == null || TextUtils.isEmpty(serviceName)) {
                NtgrLogger.ntgrLog(CLASS_NAME, "passed params are null")
                return false
            }

            val discoveredService: DiscoveryResult? = routerStatusModel.getDiscoveredServices(serviceName)
            // Besides a missing entry, this also rejects a lookup that returns an entry with a
            // different name.
            if (discoveredService == null || serviceName != discoveredService.name) {
                NtgrLogger.ntgrLog(CLASS_NAME, "service $serviceName is not supported from Discovery")
                return false
            }

            // AP mode hides every service whatever the cached session verdict is.
            if (ProductTypeUtils.isAPDeviceMode(routerStatusModel.deviceMode)) {
                NtgrLogger.ntgrLog(
                    CLASS_NAME,
                    "Services are not supported as the router is in AP mode"
                )
                return false
            } else if (serviceName.equals(
                    SERVICE_NAME_DUMA0S,
                    true
                ) && !OptimizelyHelper.isDumaOsEnabled(routerStatusModel.serialNumber)
            ) {
                NtgrLogger.ntgrLog(CLASS_NAME, "DumaOs Service hidden from Optimizely")
                return false
            }
            // A single cached Boolean shared by all service names, where null means not yet
            // decided. Once it is true or false, every later call for any service returns it
            // without calling checkSessionBaseConditionToShow.
            var servicesSupportedForCurrentSession: Boolean? =
                routerStatusModel.servicesSupportedForCurrentSession
            if (servicesSupportedForCurrentSession != null) {
                NtgrLogger.ntgrLog(
                    CLASS_NAME,
                    serviceName + " service supported for current session: " + servicesSupportedForCurrentSession
                )
                return servicesSupportedForCurrentSession
            }
            // The helper writes the cache itself only in its settled cases. When it returns false
            // without writing, the cache stays null and the next call runs the checks again.
            servicesSupportedForCurrentSession =
                checkSessionBaseConditionToShow(routerStatusModel, localStorageModel, serviceName)
            return servicesSupportedForCurrentSession
        }


        /**
         * Checks that a CAM access token, a device id and a product registration exist for the current SSO.
         */
        protected fun checkSessionBaseConditionToShow(
            routerStatusModel: RouterStatusModel,
            localStorageModel: LocalStorageModel,
            serviceName: String
        ): Boolean {
            //no Valid SSO token - hence hide tile
            val camWrapper = CamWrapper.get()
            // The three checks run in order (access token, device id, product registration), and
            // each failing check returns false. Each also decides whether that false is final for
            // the session (cache set to false) or pending (cache left null).
            if (TextUtils.isEmpty(camWrapper.accessToken)) {
                NtgrLogger.ntgrLog(
                    CLASS_NAME,
                    "$serviceName is not supported as the CAM access token is empty"
                )
                val ssoMandateInProgress = GlobalModeSetting.getSsoMandateInProgress()
                // Only an explicit false makes the empty token final. A null or true value leaves
                // the cache unset, so a later call retries once a token exists.
                if (ssoMandateInProgress != null && !ssoMandateInProgress) {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "$serviceName is not supported as the CAM access token is empty, ssoMandateInProgress: $ssoMandateInProgress"
                    )
                    routerStatusModel.servicesSupportedForCurrentSession = false
                }
                return false
            } else if (TextUtils.isEmpty(
                    localStorageModel.getDeviceId(
                        routerStatusModel.serialNumber,
                        camWrapper.accessToken
                    )
                )
            ) {
                //if locally valid device id not found then check for device reg criteria state
                //if state is passed then do not show tile for now
                if (CircleSupportedHelper.getSpcCriteriaProgressEnumSet()
                        .contains(CircleSupportedHelper.SPCCriteriaProgress.DEVICE_REG)
                ) {
                    // The device id lookup is keyed by the router serial number and the current
                    // access token. A missing id becomes final only when DEVICE_REG is already in
                    // the progress set; otherwise the cache stays null.
                    NtgrLogger.ntgrLog(CLASS_NAME, "NO deviceID found hence hiding tile for now")
                    routerStatusModel.servicesSupportedForCurrentSession = false
                } else {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "Device id is nil but device reg is not yet completed"
                    )
                }
                return false
            } else if (!CircleSupportedHelper.checkProductRegWithCurrentSSO(
                    routerStatusModel,
                    localStorageModel
                )
            ) {
                //if product is not registered with the current SSO then check for product reg criteria state
                //if state is passed then do not show tile for now
                if (CircleSupportedHelper.getSpcCriteriaProgressEnumSet()
                        .contains(CircleSupportedHelper.SPCCriteriaProgress.PRODUCT_REG)
                ) {
                    // Same pattern as the device id case, but keyed on PRODUCT_REG in the progress
                    // set.
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "****** NO Product registered with the current SSO found hence hiding  tile for now*********"
                    )
                    routerStatusModel.servicesSupportedForCurrentSession = false
                } else {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "no info yet whether product is registered with same account or not"
                    )
                }
                return false
            }

            //all conditions satisfied for showing tile - hence store current session status to true
            NtgrLogger.ntgrLog(
                CLASS_NAME,
                "All conditions satisfied for showing tile for : $serviceName"
            )
            // From now on showServicePerAppSession returns true from the cache for every
            // discovered service that passes the discovery, AP and dumaos checks.
            routerStatusModel.servicesSupportedForCurrentSession = true
            return true
        }

        /**
         * Helper method to set connection status based on the current mode
         */
        fun setConnectionAndInternetStatus() {
            // The cast throws ClassCastException if the application context is not a NetgearUpApp.
            val netgearUpApp = NetgearUpApp.getContext() as NetgearUpApp
            val aggregatorEntryPoint: AggregatorEntryPoint =
                netgearUpApp.getComponent()
            val model: RouterStatusModel = aggregatorEntryPoint.getRouterStatusModel()
            val navController = aggregatorEntryPoint.getNavController()
            val controller = aggregatorEntryPoint.provideRouterController()

            // LOCAL sets the flags right away, REMOTE sets them later when the reply arrives, and
            // any other mode leaves both flags unchanged.
            when (GlobalModeSetting.getMode()) {
                GlobalModeSetting.MODE.LOCAL -> {
                    NtgrLogger.ntgrLog(CLASS_NAME, "setConnectionAndInternetStatus -> LOCAL MODE")
                    // Local mode counts as connected without probing. The internet flag is a
                    // case-insensitive match on "UP", so "up" gives true and a null status gives
                    // false.
                    model.isConnectionStatusToServices = true
                    model.internetStatusToServices = "UP".equals(model.internetConnectionStatus, ignoreCase = true)
                    //to check if tile shown or not..
                    sendNetDumaTileHiddenEvents()
                }
                GlobalModeSetting.MODE.REMOTE -> {
                    NtgrLogger.ntgrLog(CLASS_NAME, "setConnectionAndInternetStatus -> REMOTE MODE")
                    // A new instance is created on each call. It must be registered before the
                    // packet is sent so that a fast reply reaches routerFoundResults or
                    // extenderFoundResults.
                    val servicesCallBackHandler = ServicesHelper()
                    //first registere listerner to receive cs handler
                    servicesCallBackHandler.registerListener(controller)

                    //Fnd current status of lan/wan/Internet with other packets
                    //If extender device then use direct ipAddress to send Request Packet else use basic discovery
                    if (!ProductTypeUtils.isExtender(model.deviceClass) && (!navController.isLocalSwitching
                            || TextUtils.isEmpty(model.hostAddress))
                    ) {
                        // The standard broadcast path needs a non-extender that is either not
                        // local switching or has no host address. For example, a non-extender with
                        // isLocalSwitching true and a non-empty hostAddress takes the
                        // direct-address branch below, as does any extender.
                        NtgrLogger.ntgrLog(CLASS_NAME, "setConnectionAndInternetStatus -> Standard")
                        controller.sendDetectCurrentSettings(
                            "cs_detection",
                            CS_TIMEOUT,
                            CS_ATTEMPT_LIMIT
                        )
                    } else {
                        // Sends the request straight to model.hostAddress, tagged "cs_mdns",
                        // instead of using broadcast detection.
                        NtgrLogger.ntgrLog(CLASS_NAME, "setConnectionAndInternetStatus -> Extender")
                        //If extender device then use direct ipAddress to send Request Packet else use basic discovery
                        controller.sendDetectCurrentSettingsExtIpAddr(
                            model.hostAddress,
                            true,
                            "cs_mdns"
                        )
                    }
                }
                else -> {
                    // Nothing is written here, so both flags keep whatever values they already
                    // had.
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "setConnectionAndInternetStatus -> OFFLINE MODE... No Connection yet so default will be set to true"
                    )
                }
            }
        }

        /**
         * Show/Hide Game Booster tile if non seal netduma
         */
        @JvmStatic
        fun canShowGBtileForNonSealNetDuma(
            routerStatusModel: RouterStatusModel,
            seALDownloadManager: SeALDownloadManager,
            detectionController: DetectionController
        ): Boolean {
            // The checks run in order: feature list support, AP mode, web app downloaded, then
            // connection mode. The first failing check returns false.
            NtgrLogger.ntgrLog(CLASS_NAME, "canShowGBtileForNonSealNetDuma")
            //FEATURE LISTING GBW/GB check
            if (!FeatureListHelper.isGamingWebAppSupported(routerStatusModel.featureList.gamingWebAppSupport)) {
                NtgrLogger.ntgrLog(
                    CLASS_NAME,
                    "canShowGBtileForNonSealNetDuma -> GamingWebApp is not supported as Firmware don't support it",
                    NtgrLogger.LogType.V
                )
                return false
            }

            NtgrLogger.ntgrLog(
                CLASS_NAME,
                "canShowGBtileForNonSealNetDuma -> detectionController.status:" + detectionController.status + ": GlobalModeSetting.getMode() :" + GlobalModeSetting.getMode() + "AP mode value:" + routerStatusModel.deviceMode
            )
            if (ProductTypeUtils.isAPDeviceMode(routerStatusModel.deviceMode)) {
                NtgrLogger.ntgrLog(
                    CLASS_NAME,
                    "canShowGBtileForNonSealNetDuma -> GamingWebApp is not supported as the router is in AP mode",
                    NtgrLogger.LogType.V
                )
                return false
            }

            //if WebApp is not there/not downloaded and unzipped yet then hide tile.
            if (!seALDownloadManager.isWebAppAvailable("netduma")) {
                NtgrLogger.ntgrLog(
                    CLASS_NAME,
                    "canShowGBtileForNonSealNetDuma ->GamingWebApp is not supported as webApp is not downloaded and unzipped",
                    NtgrLogger.LogType.V
                )
                return false
            }
            //In local mode OK to show tile
            if (GlobalModeSetting.MODE.LOCAL != GlobalModeSetting.getMode()) {
                // LOCAL skips this block and shows the tile. OFFLINE hides it. REMOTE needs both a
                // CONNECTED detection status and isConnectionStatusToServices, which
                // setCurrentStatusOnRes sets from the local reply.
                if (GlobalModeSetting.MODE.OFFLINE == GlobalModeSetting.getMode()) {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "canShowGBtileForNonSealNetDuma -> GamingWebApp is not supported as the connection is not local, router is offline",
                        NtgrLogger.LogType.V
                    )
                    return false
                } else if (GlobalModeSetting.MODE.REMOTE == GlobalModeSetting.getMode()) {
                    //If Remote mode then only check for the detection status, We are not sending CS packet in Local mode
                    if (DetectionController.Status.CONNECTED != detectionController.status
                        || !routerStatusModel.isConnectionStatusToServices
                    ) {
                        // Example: in remote mode with detection CONNECTED but a reply whose model
                        // did not match, isConnectionStatusToServices is false, so the tile is
                        // hidden.
                        NtgrLogger.ntgrLog(
                            CLASS_NAME,
                            "canShowGBtileForNonSealNetDuma -> GamingWebApp is not supported as the connection is remote not local",
                            NtgrLogger.LogType.V
                        )
                        return false
                    }
                }
            }
            NtgrLogger.ntgrLog(
                CLASS_NAME,
                "canShowGBtileForNonSealNetDuma -> All conditions are valid to show GB tile for NH",
                NtgrLogger.LogType.V
            )
            // Reached in LOCAL mode, in REMOTE mode with a confirmed LAN connection, or for any
            // mode other than OFFLINE and REMOTE.
            return true
        }

        /**
         * Sends events when the NetDuma tile is hidden because of AP mode or a remote connection
         */
        @JvmStatic
        protected fun sendNetDumaTileHiddenEvents() {
            NtgrLogger.ntgrLog(CLASS_NAME, "sendNetDumaTileHiddenEvents")
            // The safe-call chain makes model and detectionController null when the context or
            // component is missing. The feature check then receives a possibly null value.
            val model =
                (NetgearUpApp.getContext() as NetgearUpApp?)?.getComponent()?.getRouterStatusModel()
            val detectionController =
                (NetgearUpApp.getContext() as NetgearUpApp?)?.getComponent()?.provideDetectionController()

            //FEATURE Listing GWA/GB Check
            if (FeatureListHelper.isGamingWebAppSupported(model?.featureList?.gamingWebAppSupport)) {
                // Returns right after the AP mode event, so each call sends at most one event.
                if (ProductTypeUtils.isAPDeviceMode(model?.deviceMode)) {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "sendNetDumaTileHiddenEvents -> GamingWebApp is not supported as the router is in AP mode",
                        NtgrLogger.LogType.V
                    )
                    NtgrEventManager.serviceModelSupportEvent(
                        "netduma",
                        "supported_hidden_apmode"
                    )
                    return
                }

                // Uses the same remote condition as canShowGBtileForNonSealNetDuma, with a null
                // model also counted as not connected. No event is sent in local or offline mode,
                // and the web app download state is not checked here.
                if (GlobalModeSetting.MODE.REMOTE == GlobalModeSetting.getMode() &&
                    (DetectionController.Status.CONNECTED != detectionController?.status
                            || (model == null || !model.isConnectionStatusToServices))
                ) {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "sendNetDumaTileHiddenEvents -> GamingWebApp is not supported as the connection is remote not local",
                        NtgrLogger.LogType.V
                    )
                    NtgrEventManager.serviceModelSupportEvent(
                        "netduma",
                        "supported_hidden_remote_conn"
                    )
                }
            }
        }
    }

    /**
     * Helper method to register the listener on response from Router
     */
    private fun registerListener(deviceAPIController: DeviceAPIController) {
        // This instance becomes the handler, so the controller's reply calls back into
        // routerFoundResults or extenderFoundResults on it.
        deviceAPIController.registerServiceCallBackHandler(this, SERVICE_HELPER_CALLBACK_KEY)
    }

    /**
     * The callback is unregistered before the reply is evaluated, so each registration handles at
     * most one response.
     */
    private fun setCurrentStatusOnRes(res: DetectionResponse) {
        NtgrLogger.ntgrLog(CLASS_NAME, "setCurrentStatusOnRes")

        val model =
            ((NetgearUpApp.getContext() as NetgearUpApp).getComponent()!!.getRouterStatusModel())
        val netUPController =
            (NetgearUpApp.getContext() as NetgearUpApp).getComponent()!!.provideRouterController()

        //unRegister the callback to get router response
        netUPController.unRegisterServiceCallBackHandler(SERVICE_HELPER_CALLBACK_KEY)
        // The connection counts as local only if detection succeeded and the reply's model equals
        // the model stored for the remote router. Any other detectionError gives false.
        val isLocalConnected: Boolean = if ((DetectionResponse.DetectionError.PD_SUCCESS == res.detectionError)) {
            NtgrLogger.ntgrLog(
                CLASS_NAME,
                "setCurrentStatusOnRes -> Remote Model  " + model.model + " local Model  " + res.model
            )
            model.model.equals(res.model)
        } else {
            false
        }
        NtgrLogger.ntgrLog(CLASS_NAME, "setCurrentStatusOnRes -> isLocalConnected$isLocalConnected")
        model.isConnectionStatusToServices = isLocalConnected
        // Sets the internet flag to true only if a discovered service is named exactly "dumaos".
        // Otherwise the flag keeps its previous value and is never set to false here.
        if (model.discoveredServices != null) {
            for (serv in model.discoveredServices) {
                if (serv.name == SERVICE_NAME_DUMA0S) {
                    model.internetStatusToServices = true
                }
            }
        }
        // Check for showing or hiding tiles
        sendNetDumaTileHiddenEvents()
    }

    /**
     * Router replies and extender replies are handled the same way.
     */
    override fun routerFoundResults(detectionResponse: DetectionResponse) {
        setCurrentStatusOnRes(detectionResponse)
    }

    override fun extenderFoundResults(detectionResponse: DetectionResponse) {
        setCurrentStatusOnRes(detectionResponse)
    }
}
