/*
 * Converts router region names into numeric region codes and runs a blocking firmware upgrade
 * status check for a router. checkFwUpgradeStatus reads the model, firmware version, serial number
 * and region from the RouterStatusModel. It turns the region name into its code through
 * getRegionCodeFromRegionName before making the request. The request runs in a coroutine on the IO
 * dispatcher while the caller's thread waits in runBlocking. Each outcome (success, error response
 * or IOException) is logged and reported to the controller's event methods under one shared event
 * name, and only a successful response can yield a non-null result.
 */
package com.torvilor.nhora.core.utils

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.responses.fwupgrade.CheckFwUpgradeResponse
import com.torvilor.netgearup.core.rest_services.ApiConstants
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.seal.services.ServicesCHPApiController
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class RegionHelper {

    companion object {
        /**
         * Tag used for every log line this helper writes.
         */
        val CLASS_NAME = RegionHelper::class.simpleName

        /**
         * Code returned for null, empty or unrecognised region names; no name maps to it.
         */
        const val REGION_DEFAULT = 0
        /**
         * Input is uppercased before comparison, so these names must stay uppercase to ever match.
         */
        const val REGION_NA = "NA"
        const val REGION_WW = "WW"
        const val REGION_GR = "GR"
        const val REGION_PR = "PR"
        const val REGION_RU = "RU"
        const val REGION_BZ = "BZ"
        const val REGION_IN = "IN"
        const val REGION_KO = "KO"
        const val REGION_JP = "JP"
        const val REGION_AU = "AU"
        const val REGION_US = "US"
        const val REGION_CA = "CA"
        const val REGION_MX = "MX"
        const val REGION_AP = "AP"
        const val REGION_PA = "PA"

        /**
         * Codes follow the name list in order, 1 for NA up to 15 for PA, and
         * getRegionCodeFromRegionName depends on this pairing.
         */
        const val REGION_1 = 1      //	NA
        const val REGION_2 = 2      //	WW
        const val REGION_3 = 3      //	GR
        const val REGION_4 = 4      //	PR
        const val REGION_5 = 5      //	RU
        const val REGION_6 = 6      //	BZ
        const val REGION_7 = 7      //	IN
        const val REGION_8 = 8      //	KO
        const val REGION_9 = 9      //	JP
        const val REGION_10 = 10    //	AU
        const val REGION_11 = 11    //	US
        const val REGION_12 = 12    //	CA
        const val REGION_13 = 13    //	MX
        const val REGION_14 = 14    //	AP
        const val REGION_15 = 15    //	PA

        fun getRegionCodeFromRegionName(regionName: String?): Int {
            NtgrLogger.ntgrLog(CLASS_NAME, "getRegionCodeFromRegionName : regionName is: $regionName")
            // Matching ignores case: "us" becomes "US" and yields 11. Null skips uppercase through
            // the safe call and falls to else, giving 0, as does "XX".
            return when (regionName?.uppercase()) {
                REGION_NA -> REGION_1
                REGION_WW -> REGION_2
                REGION_GR -> REGION_3
                REGION_PR -> REGION_4
                REGION_RU -> REGION_5
                REGION_BZ -> REGION_6
                REGION_IN -> REGION_7
                REGION_KO -> REGION_8
                REGION_JP -> REGION_9
                REGION_AU -> REGION_10
                REGION_US -> REGION_11
                REGION_CA -> REGION_12
                REGION_MX -> REGION_13
                REGION_AP -> REGION_14
                REGION_PA -> REGION_15
                else -> REGION_DEFAULT
            }
        }

        /**
         * Event name shared by success, failure and exception reporting for this request.
         */
        const val CHECK_FW_UPGRADE_STATUS_NAME = "get_firmware_upgrade_status_Get"

        fun checkFwUpgradeStatus(
            routerStatusModel: RouterStatusModel,
            servicesCHPApiController: ServicesCHPApiController
        ): CheckFwUpgradeResponse? {
            // The work runs on the IO dispatcher in a new scope that is not tied to any caller
            // lifecycle.
            val deferredResult: Deferred<CheckFwUpgradeResponse?> = CoroutineScope(Dispatchers.IO).async {
                // Stays null unless the response is successful, and even then the body itself may
                // be null.
                var checkFwUpgradeResponse: CheckFwUpgradeResponse? = null
                try {
                    val response = servicesCHPApiController.getFwUpgradeStatus(
                        routerStatusModel.model,
                        routerStatusModel.getFirmwareVersion(),
                        routerStatusModel.getSerialNumber(),
                        getRegionCodeFromRegionName(routerStatusModel.getRegion()),
                        ApiConstants.REASON_TO_CALL.toInt()
                    )
                    NtgrLogger.ntgrLog(
                        CLASS_NAME, "response: $response, isResponseSuccessful: ${response.isSuccessful}"
                    )

                    val result: String
                    if (response.isSuccessful) {
                        checkFwUpgradeResponse = response.body()
                        servicesCHPApiController.sendAPIEvents(CHECK_FW_UPGRADE_STATUS_NAME, response)
                        // Null fields reach the event as the string "null" through toString, while
                        // message is passed as a nullable value.
                        NtgrEventManager.sendGetFwUpgradeRequired(
                            checkFwUpgradeResponse?.upgradeRequired.toString(),
                            checkFwUpgradeResponse?.errorCode.toString(),
                            checkFwUpgradeResponse?.status.toString(),
                            checkFwUpgradeResponse?.message
                        )
                        result = "FWUpdateDeferral Result = " +
                                "{ upgradeRequired: " + checkFwUpgradeResponse?.upgradeRequired +
                                ", status: " + checkFwUpgradeResponse?.status +
                                ", errorCode: " + checkFwUpgradeResponse?.errorCode +
                                ", message: " + checkFwUpgradeResponse?.message + " }"
                    } else {
                        // Error details come from the parsed error body; if parsing yields null,
                        // every field sent below becomes "null".
                        val errorResponse = servicesCHPApiController.parseErrorBody(response)
                        servicesCHPApiController.sendAPIFailureEvent(CHECK_FW_UPGRADE_STATUS_NAME, errorResponse, response)
                        // upgradeRequired is unknown on failure, so the literal "null" is sent,
                        // the same text a missing value produces on the success path.
                        NtgrEventManager.sendGetFwUpgradeRequired(
                            "null",
                            errorResponse?.errorCode.toString(),
                            errorResponse?.status.toString(),
                            errorResponse?.message
                        )
                        result = "FWUpdateDeferral Result = " +
                                "{ upgradeRequired: null" +
                                ", status: " + errorResponse?.status +
                                ", errorCode: " + errorResponse?.errorCode +
                                ", message: " + errorResponse?.message + " }"
                    }

                    NtgrLogger.ntgrLog(CLASS_NAME, result)
                    NtgrLogger.ntgrLog(CLASS_NAME, "checkFwUpgradeResponse: $checkFwUpgradeResponse")
                } catch (e: IOException) {
                    // An IOException is reported to the controller and the function returns null.
                    // Other exceptions are not caught here and are rethrown by await below.
                    NtgrLogger.ntgrLog(CLASS_NAME, "Exception in checkFwUpgradeStatus${e.message}")
                    servicesCHPApiController.handleException(CHECK_FW_UPGRADE_STATUS_NAME, e)
                }
                return@async checkFwUpgradeResponse
            }

            // Blocks the calling thread until the IO coroutine completes, so callers get a plain
            // synchronous result.
            return runBlocking {
                deferredResult.await()
            }
        }
    }
}
