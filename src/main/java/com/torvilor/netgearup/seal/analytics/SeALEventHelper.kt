/*
 * Turns router discovery results, subscription and contract data, billing closures, activation and
 * trial outcomes, and web app download steps into analytics events sent through NtgrEventManager,
 * with NtgrLogger tracing most decisions. Every member sits in the companion object, so callers
 * use it statically. The only shared state is netDumasStartSource, which the activation and trial
 * methods read. Discovery calls sort the router into hidden cases (AP mode, missing SSO,
 * mismatched registration, registration errors) or supported. Subscription status for the dumaos
 * entry falls back in order: first the status check, then the service's stored contract, and
 * finally an available plans query.
 */
package com.torvilor.netgearup.seal.analytics

import android.text.TextUtils
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.handler.BillingSdkHandler
import com.torvilor.netgearup.core.model.CIFResponseModel
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.cam.AvailableContracts
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.view.CifCommonModuleActivity
import com.torvilor.netgearup.seal.services.model.SubscriptionDetail

class SeALEventHelper {
    companion object {
        /**
         * Nullable simple name of this class, used as the log tag for every NtgrLogger call here.
         */
        val CLASS_NAME = SeALEventHelper::class.simpleName

        /**
         * An empty ssoToken alone decides the outcome, and the device id is inspected only when a
         * token exists. With a token and a non-empty deviceId, no event is sent at all.
         */
        fun eventOnDiscoveryCallValidation(
            localStorageModel: LocalStorageModel, routerStatusModel: RouterStatusModel,
            cifResponseModel: CIFResponseModel,
            ssoToken: String, deviceId: String?
        ) {
            if (TextUtils.isEmpty(ssoToken)) {
                NtgrEventManager.serviceSupportDebugLogEvent(
                    "hidden_nosso",
                    ""
                )
            } else {
                // deviceId may be null; TextUtils.isEmpty counts null as empty, so both null and
                // blank ids reach the failure analysis.
                if (TextUtils.isEmpty(deviceId)) {
                    servicesEventForDeviceRegFailOrSsoMis(
                        cifResponseModel,
                        localStorageModel,
                        routerStatusModel
                    )
                }
            }
        }

        /**
         * Explains a missing device id in a fixed order: registration mismatch first, then the
         * failReason of the CIF response, then a log-only fallback. Exactly one event or log line
         * results.
         */
        private fun servicesEventForDeviceRegFailOrSsoMis(
            ciFResponseModel: CIFResponseModel,
            localStorageModel: LocalStorageModel,
            routerStatusModel: RouterStatusModel
        ) {
            NtgrLogger.ntgrLog(CLASS_NAME, "servicesEventForDeviceRegFailOrSsoMis()")
            // Mismatch is reported only when the current-SSO registration check returns false and
            // the shared progress set already holds PRODUCT_REG. If either part fails, the
            // failReason branches below are tried instead.
            if (!CircleSupportedHelper.checkProductRegWithCurrentSSO(
                    routerStatusModel,
                    localStorageModel
                ) && CircleSupportedHelper.spcCriteriaProgressEnumSet.contains(
                    CircleSupportedHelper.SPCCriteriaProgress.PRODUCT_REG
                )
            ) {
                NtgrEventManager.serviceSupportDebugLogEvent(
                    "supported_hidden_ssomismatch",
                    ""
                )
            } else {
                // The error code is appended to the event name, so an errorCode of 42 produces
                // hidden_devregerror_42. If errorCode is null, string concatenation writes the
                // text null.
                if (ciFResponseModel.failReason != null && ciFResponseModel.failReason == (CifCommonModuleActivity.CommonCIFState.DEVICE_REGISTRATION_FAILED)) {
                    NtgrEventManager.serviceSupportDebugLogEvent(
                        "hidden_devregerror_" + ciFResponseModel.errorCode, ""
                    )
                } else if (ciFResponseModel.failReason != null && ciFResponseModel.failReason == (CifCommonModuleActivity.CommonCIFState.SET_USERDATA_FAILED)) {
                    NtgrEventManager.serviceSupportDebugLogEvent(
                        "hidden_setusererror_" + ciFResponseModel.errorCode, ""
                    )
                } else {
                    // Any other failReason, including null, sends no event and only logs.
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "Device id doesn't exist with some other reason"
                    )
                }
            }
        }

        /**
         * Reports a discovery result only when at least one service was found; a null or empty
         * list sends nothing.
         */
        fun eventOnDiscoveryResponse(
            routerStatusModel: RouterStatusModel,
            localStorageModel: LocalStorageModel
        ) {
            if (routerStatusModel.discoveredServices != null && routerStatusModel.discoveredServices.size > 0) {
                // Each name is prefixed with a comma and the first comma is cut off afterwards, so
                // names a and dumaos give the list a,dumaos.
                val builder = StringBuilder()
                var service = ""
                var servicesList = ""
                val size = routerStatusModel.discoveredServices.size
                for (i in 0 until size) {
                    builder.append(",")
                    builder.append(routerStatusModel.discoveredServices[i].name)
                    // Only an exact, case-sensitive dumaos name is remembered. If several entries
                    // match, the last one wins; with none, service stays empty.
                    if (routerStatusModel.discoveredServices[i].name == "dumaos") {
                        service = routerStatusModel.discoveredServices[i].name
                    }
                }
                // The list is non-empty here, so the builder always holds at least one comma and
                // substring(1) always has a character to drop.
                if (!TextUtils.isEmpty(builder)) {
                    servicesList = builder.toString().substring(1)
                }
                sendEventOnDiscoveryResp(service, routerStatusModel, localStorageModel, servicesList)
            }
        }

        /**
         * Sends one supported or hidden debug event per call. AP device mode outranks the
         * registration mismatch check, and the supported event is the fallback when neither
         * applies.
         */
        private fun sendEventOnDiscoveryResp(
            service: String, routerStatusModel: RouterStatusModel,
            localStorageModel: LocalStorageModel, servicesList: String
        ) {
            if (ProductTypeUtils.isAPDeviceMode(routerStatusModel.deviceMode)) {
                NtgrLogger.ntgrLog(CLASS_NAME, "sendEventOnDiscoveryResp() SERVICE_HIDDEN_AP_MODE")
                NtgrEventManager.serviceSupportDebugLogEvent(
                    "hidden_apmode", servicesList
                )
                // The per-service event is sent only when discovery found the dumaos entry.
                if (!TextUtils.isEmpty(service)) {
                    NtgrEventManager.serviceModelSupportEvent(
                        service,
                        "supported_hidden_apmode"
                    )
                }
            } else if (!CircleSupportedHelper.checkProductRegWithCurrentSSO(
                    routerStatusModel,
                    localStorageModel
                ) && CircleSupportedHelper.spcCriteriaProgressEnumSet.contains(
                    CircleSupportedHelper.SPCCriteriaProgress.PRODUCT_REG
                )
            ) {
                NtgrLogger.ntgrLog(CLASS_NAME, "sendEventOnDiscoveryResp() SERVICE_HIDDEN_AP_MODE")
                // Uses the same two-part mismatch test as servicesEventForDeviceRegFailOrSsoMis,
                // so both paths agree on when a router counts as mismatched.
                sendEventForSsoMismatch(service, servicesList)
            } else {
                NtgrLogger.ntgrLog(CLASS_NAME, "sendEventOnDiscoveryResp() SERVICE SUPPORT")
                NtgrEventManager.serviceSupportDebugLogEvent(
                    "supported",
                    servicesList
                )
            }
        }

        /**
         * Always sends the debug event with the full list, then adds a per-service event only for
         * dumaos. Callers pass an empty service when that entry was not discovered.
         */
        private fun sendEventForSsoMismatch(service: String, servicesList: String) {
            NtgrLogger.ntgrLog(CLASS_NAME, "sendEventForSsoMismatch() service name $service")
            NtgrEventManager.serviceSupportDebugLogEvent(
                "supported_hidden_ssomismatch",
                servicesList
            )
            if (!service.isEmpty() && service == "dumaos") {
                NtgrEventManager.serviceModelSupportEvent(
                    service,
                    "supported_hidden_ssomismatch"
                )
            }
        }

        /**
         * Walks every discovered entry and evaluates subscription status only for those named
         * dumaos, so a list without that name sends nothing.
         */
        fun eventForDumaStatus(
            routerStatusModel: RouterStatusModel,
            billingSdkHandler: BillingSdkHandler
        ) {
            if (routerStatusModel.discoveredServices != null && routerStatusModel.discoveredServices.size > 0) {
                for (discoveryResult in routerStatusModel.discoveredServices) {
                    if (discoveryResult.name == "dumaos") {
                        // getServicesSubscriptionStatus may return null; that case falls through
                        // every branch below to the contract fallback.
                        val subscriptionDetail =
                            routerStatusModel.getServicesSubscriptionStatus(discoveryResult.name)
                        // Because && binds tighter than ||, each status test is guarded against
                        // null. These three values are matched case-sensitively, while cancelled
                        // and expired below ignore case.
                        if (subscriptionDetail != null && "activated" == subscriptionDetail.status ||
                            subscriptionDetail != null && "renewed" == subscriptionDetail.status ||
                            subscriptionDetail != null && "extended" == subscriptionDetail.status
                        ) {
                            NtgrLogger.ntgrLog(
                                CLASS_NAME,
                                "eventForDumaStatus(): plan available ****"
                            )
                            sendEventForActivatedStatus(
                                subscriptionDetail,
                                billingSdkHandler,
                                discoveryResult.name,
                                routerStatusModel
                            )
                        } else if (subscriptionDetail != null && "cancelled".equals(subscriptionDetail.status, ignoreCase = true)) {
                            NtgrLogger.ntgrLog(
                                CLASS_NAME,
                                "eventForDumaStatus(): cancelled " + subscriptionDetail.status + " ****"
                            )
                            NtgrEventManager.serviceModelSupportEvent(
                                discoveryResult.name,
                                "cancelled"
                            )
                        } else if (subscriptionDetail != null && "expired".equals(subscriptionDetail.status, ignoreCase = true)) {
                            NtgrLogger.ntgrLog(
                                CLASS_NAME,
                                "eventForDumaStatus(): expired " + subscriptionDetail.status + " ****"
                            )
                            NtgrEventManager.serviceModelSupportEvent(
                                discoveryResult.name,
                                "expired"
                            )
                        } else {
                            // Reached for a null detail or any other status, for example Activated
                            // with a capital A, which the exact comparisons above do not match.
                            NtgrLogger.ntgrLog(
                                CLASS_NAME,
                                "eventForDumaStatus(): status not avail at CHP" + subscriptionDetail?.status + " ****"
                            )
                            sendEventForDumaStatusFromCep(
                                billingSdkHandler,
                                discoveryResult.name,
                                routerStatusModel
                            )
                        }
                    }
                }
            }
        }

        /**
         * Refines an activated, renewed or extended subscription by activation state, agent status
         * and service type. A null or DEACTIVATED activation state yields purchased_not_activated
         * without checking anything else.
         */
        private fun sendEventForActivatedStatus(
            subscriptionDetail: SubscriptionDetail,
            billingSdkHandler: BillingSdkHandler,
            name: String,
            routerStatusModel: RouterStatusModel
        ) {
            if (subscriptionDetail.activationStatus != null && !"DEACTIVATED".equals(subscriptionDetail.activationStatus, ignoreCase = true)) {
                // Each branch needs both agentStatus and serviceType to match, ignoring case.
                // ENABLED with paid gives active, and DISABLED with trial gives
                // in_trial_activated_disabled. Any other pair, such as an unknown serviceType,
                // drops to the contract fallback.
                if ("ENABLED".equals(subscriptionDetail.agentStatus, ignoreCase = true) && subscriptionDetail.serviceType.equals("paid", ignoreCase = true)) {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "sendEventForActivatedStatus(): activated + enabled ****"
                    )
                    NtgrEventManager.serviceModelSupportEvent(
                        name,
                        "active"
                    )
                } else if ("DISABLED".equals(subscriptionDetail.agentStatus, ignoreCase = true) && subscriptionDetail.serviceType.equals("paid", ignoreCase = true)) {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "sendEventForActivatedStatus(): activated + disabled ****"
                    )
                    NtgrEventManager.serviceModelSupportEvent(
                        name,
                        "activated_disabled"
                    )
                } else if ("ENABLED".equals(subscriptionDetail.agentStatus, ignoreCase = true) && subscriptionDetail.serviceType.equals("trial", ignoreCase = true)) {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "sendEventForActivatedStatus(): in-trial activated + enabled ****"
                    )
                    NtgrEventManager.serviceModelSupportEvent(
                        name,
                        "in_trial_activated"
                    )
                } else if ("DISABLED".equals(subscriptionDetail.agentStatus, ignoreCase = true) && subscriptionDetail.serviceType.equals("trial", ignoreCase = true)) {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "sendEventForActivatedStatus(): in-trial activated disabled + enabled ****"
                    )
                    NtgrEventManager.serviceModelSupportEvent(
                        name,
                        "in_trial_activated_disabled"
                    )
                } else {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "sendEventForActivatedStatus(): not-activated " + subscriptionDetail.status + " ****"
                    )
                    sendEventForDumaStatusFromCep(
                        billingSdkHandler,
                        name,
                        routerStatusModel
                    )
                }
            } else {
                NtgrLogger.ntgrLog(
                    CLASS_NAME,
                    "sendEventForActivatedStatus(): not activated ****"
                )
                NtgrEventManager.serviceModelSupportEvent(
                    name,
                    "purchased_not_activated"
                )
            }
        }

        /**
         * Second fallback: reads the contract stored for the service name and maps its planType to
         * in_paid or in_trial.
         */
        private fun sendEventForDumaStatusFromCep(
            billingSdkHandler: BillingSdkHandler,
            name: String,
            routerStatusModel: RouterStatusModel
        ) {
            val contract = routerStatusModel.getContractForService(name)
            // The safe call yields a null planType when no contract exists, and a null receiver
            // never equals a non-null string. So a missing contract, like an unrecognised plan
            // type, goes on to the plan query.
            if (contract?.planType.equals("paid", ignoreCase = true)) {
                NtgrEventManager.serviceModelSupportEvent(name, "in_paid")
            } else if (contract?.planType.equals("trial", ignoreCase = true)) {
                NtgrEventManager.serviceModelSupportEvent(name, "in_trial")
            } else {
                NtgrLogger.ntgrLog(
                    CLASS_NAME,
                    "sendEventForDumaStatusFromCep() getCepContracts return empty fallback to getAvailableContract API"
                )
                sendEventFromAvailableContract(billingSdkHandler, name)
            }
        }

        /**
         * The result arrives through the callback given to getAvailablePlans, and every event here
         * is sent from inside that callback rather than from this method's own body.
         */
        private fun sendEventFromAvailableContract(
            billingSdkHandler: BillingSdkHandler,
            name: String
        ) {
            billingSdkHandler.getAvailablePlans { availableContracts: AvailableContracts? ->
                var isPaidService = false
                // A null response or a null data list sends no event.
                availableContracts?.data?.let { dataList ->
                    for (data in dataList) {
                        // Entries are filtered by the literal dumaos type, compared through its
                        // toString text and ignoring case. The name argument is used only as the
                        // event's service name.
                        if (data.type.toString()
                                .equals("dumaos", ignoreCase = true)
                        ) {
                            if (data.planType.equals("trial", ignoreCase = true)) {
                                NtgrLogger.ntgrLog(
                                    CLASS_NAME,
                                    "sendEventForDumaStatusFromCep() ready_for_trial"
                                )
                                NtgrEventManager.serviceModelSupportEvent(
                                    name, "ready_for_trial"
                                )
                                // A trial offer wins at once: the callback returns at the first
                                // matching trial entry, so ready_for_purchase is skipped even if a
                                // paid entry came earlier.
                                return@getAvailablePlans
                            } else if (data.planType.equals("paid", ignoreCase = true)) {
                                isPaidService = true
                            } else {
                                NtgrLogger.ntgrLog(
                                    CLASS_NAME,
                                    "sendEventForDumaStatusFromCep() Plan type neither trail nor paid"
                                )
                            }
                        }
                    }
                    // Reached only when no matching trial entry was found. At least one paid entry
                    // gives ready_for_purchase; otherwise nothing is sent.
                    if (isPaidService) {
                        NtgrLogger.ntgrLog(
                            CLASS_NAME,
                            "sendEventForDumaStatusFromCep() ready_for_purchased"
                        )
                        NtgrEventManager.serviceModelSupportEvent(
                            name, "ready_for_purchase"
                        )
                    }
                }
            }
        }

        /**
         * Sends one billing closed event per call, only for a non-empty errorCode and a service
         * name equal to dumaos ignoring case. The serviceName is passed on with its original
         * casing.
         */
        fun sendEventForBillingClosed(
            errorCode: String,
            routerStatusModel: RouterStatusModel,
            serviceName: String
        ) {
            NtgrLogger.ntgrLog(CLASS_NAME, "sendEventForBillingClosed()...$errorCode")
            if (errorCode.isNotEmpty() && "dumaos".equals(serviceName, true)) {
                // Recognised codes return right after their event, so the generic event below runs
                // only for codes not listed here.
                when (errorCode) {
                    "1016" -> {                         //user manually closed the web
                        NtgrEventManager.serviceBillingEvent(
                            serviceName,
                            "closed",
                            "closed",
                            routerStatusModel.serialNumber
                        )
                        return
                    }

                    "1017" -> {                         //user purchase was good
                        NtgrEventManager.serviceBillingEvent(
                            serviceName,
                            "closed",
                            "purchaseOk",
                            routerStatusModel.serialNumber
                        )
                        return
                    }

                    "1019" -> {                         //webview error
                        NtgrEventManager.serviceBillingEvent(
                            serviceName,
                            "closed",
                            "webViewErr",
                            routerStatusModel.serialNumber
                        )
                        return
                    }

                    else -> {}
                }
                // Any unlisted code is embedded in the reason, so an errorCode of 2001 gives
                // other_2001.
                NtgrEventManager.serviceBillingEvent(
                    serviceName,
                    "closed",
                    "other_" + errorCode,
                    routerStatusModel.serialNumber
                )
                NtgrLogger.ntgrLog(CLASS_NAME, "sendEventForBillingClosed() default error case ")
            }
        }

        /**
         * Source label shared by the activation and trial events; it keeps its value for all later
         * calls until reassigned. As a lateinit property, it must be assigned before any of those
         * methods runs with dumaos, or reading it throws UninitializedPropertyAccessException.
         */
        lateinit var netDumasStartSource: String

        //activate started
        fun sendEventForStartActService(serviceName: String, routerStatusModel: RouterStatusModel) {
            // Any other service name sends nothing, and the shared source is not read.
            if ("dumaos".equals(serviceName, true)) {
                NtgrEventManager.serviceActivationEvent(
                    serviceName,
                    "started",
                    "",
                    netDumasStartSource,
                    routerStatusModel.serialNumber
                )
            }
        }

        //activate end
        fun sendEventForEndActService(
            serviceName: String,
            routerStatusModel: RouterStatusModel,
            status: Boolean,
            subscribeErrorCode: Int?,
            securicloudErrorCode: Int?
        ) {
            NtgrLogger.ntgrLog(
                CLASS_NAME,
                "sendEventForEndActService() success " + status + " errorCode " + securicloudErrorCode + " serviceName " + serviceName
            )
            if ("dumaos".equals(serviceName, true)) {
                if (status) {
                    NtgrEventManager.serviceActivationEvent(
                        serviceName,
                        "success",
                        "",
                        netDumasStartSource,
                        routerStatusModel.serialNumber
                    )
                } else {
                    // securicloudErrorCode takes precedence over subscribeErrorCode, and both are
                    // formatted the same way, so 7 gives dumaos_activateService_post_7 when
                    // serviceName is dumaos. A failure with both codes null sends no event.
                    if (securicloudErrorCode != null) {
                        NtgrEventManager.serviceActivationEvent(
                            serviceName,
                            "fail",
                            serviceName + "_activateService_post_" + securicloudErrorCode,
                            netDumasStartSource,
                            routerStatusModel.serialNumber
                        )
                    } else if (subscribeErrorCode != null) {
                        NtgrEventManager.serviceActivationEvent(
                            serviceName,
                            "fail",
                            serviceName + "_activateService_post_" + subscribeErrorCode,
                            netDumasStartSource,
                            routerStatusModel.serialNumber
                        )
                    }
                }
            }
        }

        //trial created
        fun sendEventForStartTrialCreate(
            serviceName: String,
            routerStatusModel: RouterStatusModel
        ) {
            NtgrLogger.ntgrLog(
                CLASS_NAME, "sendEventForStartTrialCreate() serviceName " + serviceName
            )
            // Follows sendEventForStartActService but reports through the trial activation event,
            // using the same shared source.
            if ("dumaos".equals(serviceName, true)) {
                NtgrEventManager.serviceTrialActivationEvent(
                    serviceName,
                    "started",
                    "",
                    netDumasStartSource,
                    routerStatusModel.serialNumber
                )
            }
        }

        fun sendEventForEndTrialCreate(
            serviceName: String,
            routerStatusModel: RouterStatusModel,
            status: Boolean,
            securicloudErrorCode: Int?
        ) {
            NtgrLogger.ntgrLog(
                CLASS_NAME,
                "sendEventForEndTrialCreate() success " + status + " errorCode " + securicloudErrorCode + " serviceName " + serviceName
            )
            if ("dumaos".equals(serviceName, true)) {
                if (status) {
                    NtgrEventManager.serviceTrialActivationEvent(
                        serviceName,
                        "success",
                        "",
                        netDumasStartSource,
                        routerStatusModel.serialNumber
                    )
                } else {
                    // Unlike activation, only the securicloud code is reported: a failure with a
                    // null code sends nothing, and code 7 gives ocCreateCHPService_7.
                    if (securicloudErrorCode != null) {
                        NtgrEventManager.serviceTrialActivationEvent(
                            serviceName,
                            "fail",
                            "ocCreateCHPService_" + securicloudErrorCode,
                            netDumasStartSource,
                            routerStatusModel.serialNumber
                        )
                    }
                }
            }
        }

        //download and unzip events
        fun zipDownloadSuccessEvent(serviceName: String, newVersion: String, oldVersion: String) {
            // Download outcomes carry both versions and an empty error field; the unzip events
            // below send empty version fields instead.
            NtgrEventManager.sendWebAppDownloadUnzipEvents(
                "DownloadSuccess",
                serviceName,
                newVersion,
                oldVersion,
                ""
            )
        }

        fun zipDownloadFailEvent(serviceName: String, newVersion: String, oldVersion: String) {
            NtgrEventManager.sendWebAppDownloadUnzipEvents(
                "DownloadFail",
                serviceName,
                newVersion,
                oldVersion,
                ""
            )
        }

        fun unZipSuccessEvent(serviceName: String) {
            NtgrEventManager.sendWebAppDownloadUnzipEvents(
                "UnzipSuccess",
                serviceName,
                "",
                "",
                ""
            )
        }

        /**
         * exception is forwarded unchanged as the last field, including when it is null.
         */
        fun unZipFailEvent(serviceName: String, exception: String?) {
            NtgrEventManager.sendWebAppDownloadUnzipEvents(
                "UnzipFail",
                serviceName,
                "",
                "",
                exception
            )
        }
    }
}
