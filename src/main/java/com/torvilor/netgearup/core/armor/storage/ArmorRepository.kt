/*
 * Fetches the router's connected devices, the security SDK device list, threat details and
 * per-device vulnerability summaries, and hands the results to registered listeners, the router
 * status model and the local database. A full refresh starts in initAPICall: the connected-device
 * fetch runs alongside login-or-device-list, then active devices are derived, stored and pushed to
 * each callback, and finally threats and vulnerabilities are requested. Callback-based SDK calls
 * are turned into suspending Booleans with suspendCoroutine. The currentRequest field gates
 * overlapping refreshes and is reset to NONE from the threat and vulnerability callbacks.
 */
package com.torvilor.netgearup.core.armor.storage

import android.content.Context
import com.lantavia.csdklib.DataError
import com.lantavia.csdklib.InitClass
import com.lantavia.csdklib.TasksRequests
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.armor.ArmorUtil
import com.torvilor.netgearup.core.armor.BdAPIController
import com.torvilor.netgearup.core.armor.storage.entity.ArmorDevice
import com.torvilor.netgearup.core.armor.storage.entity.ConnectedDevice
import com.torvilor.netgearup.core.circle.util.CircleHelper
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList
import com.torvilor.netgearup.core.model.vo.weakspotthreats.Result
import com.torvilor.netgearup.core.model.vo.weakspotthreats.WeakSpotModel
import com.torvilor.netgearup.core.utils.ArmorUtils
import com.torvilor.netgearup.core.utils.CDManagmentHelper
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper
import com.torvilor.nhora.cam.CamWrapper
import com.torvilor.nhora.util.tagName
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ArmorRepository(
    val context: Context
) {

    /**
     * Listeners keyed by a caller-chosen string; registering again under the same key replaces the
     * earlier listener, and every success or error fan-out walks all entries.
     */
    private val callbackHashMap: ConcurrentHashMap<String, ArmorRepoCallback> = ConcurrentHashMap()
    /**
     * A new request is refused while this value's index is less than or equal to that request's
     * index. NONE (2) lets everything through, and ALL_REQUEST (0) blocks both entry points.
     */
    private var currentRequest = RequestType.NONE


    @Inject
    lateinit var circleHelper: CircleHelper

    @Inject
    lateinit var armorHelper: ArmorHelper

    @Inject
    lateinit var bdAPIController: BdAPIController

    @Inject
    lateinit var routerStatusModel: RouterStatusModel

    @Inject
    lateinit var localStorageModel: LocalStorageModel

    /**
     * Assigned only in initAPICall after a successful login or device list, so
     * callAsynchronousBDAPI must not run before that first success.
     */
    private lateinit var bdActiveDevices: List<DeviceList>
    /**
     * Set on every path of getConnectedDevicesAPI, which initAPICall awaits before passing it to
     * listeners.
     */
    internal lateinit var cdList: List<ConnectedDevice>

    /**
     * THREATS_REQUEST and VULNERABILITY_REQUEST share index 1, so the gate treats them as the same
     * level.
     */
    enum class RequestType(val index: Int) {
        ALL_REQUEST(0),
        THREATS_REQUEST(1),
        VULNERABILITY_REQUEST(1),
        NONE(2)
    }

    private val dbManager: ArmorDBManager

    /**
     * The context must be a NetgearUpApp for this cast to succeed, and injection fills the
     * lateinit fields before dbManager is obtained.
     */
    init {
        (context as NetgearUpApp).component.inject(this)
        dbManager = DbManagerBuilder.getInstance(context)
    }

    companion object {

        val CLASS_NAME: String = tagName()

        // Private variable for the singleton instance
        private var instance: ArmorRepository? = null


        /**
         * The first context passed creates the instance; later calls return that same object and
         * ignore their argument.
         */
        fun getInstance(context: Context): ArmorRepository {
            if (this.instance == null) {
                // Synchronize to handle multiple threads
                synchronized(ArmorDBManager::class) {
                    this.instance = ArmorRepository(context)
                }
            }
            return instance!!
        }
    }

    /*****************************************************************************
     *
     *
     * Internal private methods
     *
     *
     *****************************************************************************/

    private fun getVulnerabilityList(activeDevices: List<DeviceList>) {
        // Summaries are requested only for devices reporting more than zero vulnerabilities. A
        // null protectionStatus or count falls back to 0 and the device is skipped.
        NtgrLogger.ntgrLog(CLASS_NAME, "getVulnerabilityList: Active device count for Vulnerability : ${activeDevices.size}")
        val devicesScanReport = ArrayList<WeakSpotModel>()
        for (list in activeDevices) {
            val protectionStatus = list.protectionStatus
            if (protectionStatus?.vulnerabilities ?: 0 > 0) {
                bdAPIController.getTaskSummary(
                    context,
                    TasksRequests.TASKS.TASK_ID_VA_SCAN,
                    list,
                    object :
                        BdAPIController.ArmorAPICallback {
                        override fun onSuccess(data: Any) {
                            NtgrLogger.ntgrLog(
                                CLASS_NAME,
                                "getVulnerabilityList: list: $data"
                            )
                            val weakSpotModel = parseAndReturnWeakSpotModelOb(data.toString())
                            devicesScanReport.add(weakSpotModel)
                            // Kept on its device, where the weak spot screens read it.
                            list.weakSpotModel = weakSpotModel
                            // Any single summary result reopens the request gate.
                            currentRequest = RequestType.NONE
                        } // end getTaskSummary onSuccess()

                        override fun onError(error: DataError) {
                            NtgrLogger.ntgrLog(CLASS_NAME, "getVulnerabilityList:  $error")
                            currentRequest = RequestType.NONE
                        } // end getTaskSummary onError()

                    }) // end of getTaskSummary

            } // end of protectionStatus vulnerabilities
        } // end for each device model
        NtgrLogger.ntgrLog(CLASS_NAME, "getVulnerabilityList: Vulnerability list is completed.")
    }

    /**
     * Reports the failing step name to every registered listener; the login and device-list paths
     * call it before resuming with false.
     */
    protected fun sendErrorCallback(method: String) {
        for ((_, value) in callbackHashMap) {
            value.onError(method)
        }
    }

    /*****************************************************************************
     *
     *
     * Public methods
     *
     *
     *****************************************************************************/

    fun initAPICall() {
        // Example: with currentRequest at THREATS_REQUEST (1), 1 <= 0 is false, so a full refresh
        // may still start over a running threat fetch.
        if (currentRequest.index <= RequestType.ALL_REQUEST.index) {
            NtgrLogger.ntgrLog(CLASS_NAME, "initAPICall, API all already in progress: $currentRequest")
            return
        }
        currentRequest = RequestType.ALL_REQUEST
        CoroutineScope(Dispatchers.Main).launch {
            // When not logged in, the pair-token path logs in and then fetches the device list
            // itself, so either branch ends with nativeArmorSdkDeviceList filled on success.
            val loginDef = async { if (!InitClass.isLoggedIn(context)) hitGetPairTokenApi() else getBdDeviceList() }
            val connectedDevice = async{ getConnectedDevicesAPI()}
            // Awaited only so that cdList is assigned. Its Boolean is ignored, because a failure
            // still leaves cdList filled from the database.
            connectedDevice.await()
            if (loginDef.await()) {
                bdActiveDevices = ArmorUtils.getArmorActiveDevices(
                    routerStatusModel.attachedDevices,
                    routerStatusModel.nativeArmorSdkDeviceList, routerStatusModel.lanMacAddress
                )
                val bdDeviceList: List<ArmorDevice> = ArmorUtil.createBdDeviceTableModel(routerStatusModel.serialNumber, bdActiveDevices)
                // Active devices are saved under the router serial before listeners and the threat
                // and vulnerability calls use them.
                dbManager.updateBdDevicesList(routerStatusModel.serialNumber, bdDeviceList)
                for ((_, value) in callbackHashMap) {
                    value.attachDevices(cdList)
                    value.armorDevices(bdActiveDevices)
                }
                callAsynchronousBDAPI()
            } else {
                NtgrLogger.ntgrLog(CLASS_NAME, "BD login or device list api failed")
                // Without this reset the gate would stay at ALL_REQUEST and block every later
                // refresh.
                currentRequest = RequestType.NONE
            }

        }
    }

    /**
     * Refreshes only threats and vulnerabilities from the device list kept by the last successful
     * initAPICall. It is refused while any request of index 0 or 1 is running.
     */
    fun getThreatsVulnerability() {
        if (currentRequest.index <= RequestType.THREATS_REQUEST.index) {
            NtgrLogger.ntgrLog(CLASS_NAME, "getThreatsVulnerability, API all already in progress: $currentRequest")
            return
        }
        currentRequest = RequestType.THREATS_REQUEST
        callAsynchronousBDAPI()
    }

    /**
     * Resumes false unless native armor is enabled, the access token is non-empty and a stored
     * device id exists for this router. Otherwise it logs in with the pair token and resumes with
     * the outcome of getBdDeviceList.
     */
    internal suspend fun hitGetPairTokenApi(): Boolean = suspendCoroutine {
        NtgrLogger.ntgrLog(CLASS_NAME, "hitGetPairTokenApi")
        val routerSN = routerStatusModel.serialNumber
        val cdUserId = localStorageModel.getDeviceId(routerSN, CamWrapper.get().accessToken)
        if (ArmorUtils.isNativeArmorEnable(routerStatusModel.featureList.lantaVia, routerStatusModel.deviceMode) && CamWrapper.get().accessToken.isNotEmpty()
            && cdUserId.isNotEmpty()
        ) {
            armorHelper.hitGetNgPairTokenApi(CamWrapper.get().accessToken, cdUserId, object : ArmorHelper.GetPairTokenCallback {
                override fun success(pairToken: String?) {
                    NtgrLogger.ntgrLog(CLASS_NAME, "hitGetPairTokenApi -> success")
                    bdAPIController.loginSetup(context, pairToken, object : BdAPIController.ArmorAPICallback {
                        override fun onSuccess(data: Any) {
                            // getBdDeviceList suspends, so it is run in a coroutine and its
                            // Boolean is then passed back through the outer continuation.
                            CoroutineScope(Dispatchers.Main).launch {
                                val status = withContext(Dispatchers.Main) {
                                    getBdDeviceList()
                                }
                                it.resume(status)
                            }
                        }

                        override fun onError(error: DataError) {
                            NtgrLogger.ntgrLog(CLASS_NAME, "bdLogin -> failure")
                            sendErrorCallback("loginSetup")
                            it.resume(false)
                        }
                    })
                }

                override fun failure(message: String?, errorCode: Int) {
                    NtgrLogger.ntgrLog(CLASS_NAME, "hitGetPairTokenApi -> failure")
                    sendErrorCallback("loginSetup")
                    it.resume(false)
                }
            })
        } else {
            it.resume(false)
        } // end isNativeArmorEnable()
    }// end of hitGetPairTokenApi

    /**
     * Resumes true when the CDIL and Circle v2 check fails, with an empty cdList. On success it
     * builds the list from attached devices and stores it. On failure it loads the last stored
     * list and resumes false.
     */
    internal suspend fun getConnectedDevicesAPI(): Boolean = suspendCoroutine {
        // Non CDIL switches supports native armor devices List only.
        // For CDIL switches, we also need to get CD devices list
        if (!FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel) ) {
            NtgrLogger.ntgrLog(CLASS_NAME, "getConnectedDevicesAPI CDIL not supported")
            cdList = emptyList()
            it.resume(true)
        } else {
            NtgrLogger.ntgrLog(CLASS_NAME, "getConnectedDevicesAPI")
            circleHelper.getCircleConnectedDevices(ArmorRepository::class.java.name, object : CircleHelper.GetCircleConnectedDeviceCallback {
                override fun success() {
                    NtgrLogger.ntgrLog(CLASS_NAME, "getConnectedDevicesAPI success")

                    cdList =
                        ArmorUtil.createCdDeviceTableModel(routerStatusModel.serialNumber, routerStatusModel.attachedDevices)

                    //Update CDList in local db
                    dbManager.updateCDList(routerStatusModel.serialNumber, cdList)
                    it.resume(true)
                }

                override fun failure(message: String, errorCode: Int) {
                    NtgrLogger.ntgrLog(CLASS_NAME, "getConnectedDevicesAPI fail $errorCode $message")
                    CoroutineScope(Dispatchers.Default).launch {
                        cdList = dbManager.getAllConnectedDevices(routerStatusModel.serialNumber)
                        it.resume(false)
                    }
                }
            })
        }
    }

    /**
     * Parses the SDK's JSON array into DeviceList items and stores them on routerStatusModel,
     * where initAPICall reads them to derive active devices.
     */
    protected suspend fun getBdDeviceList(): Boolean = suspendCoroutine {
        NtgrLogger.ntgrLogLongStr(CLASS_NAME, "getBdDeviceList. ")
        bdAPIController.bdDeviceList(context, object : BdAPIController.ArmorAPICallback {
            override fun onSuccess(data: Any) {
                NtgrLogger.ntgrLogLongStr(CLASS_NAME, "getBdDeviceList: device list: $data")
                val listType = object : TypeToken<List<DeviceList>>() {}.type
                val deviceList = Gson().fromJson<List<DeviceList>>(data.toString(), listType)
                routerStatusModel.nativeArmorSdkDeviceList = deviceList
                it.resume(true)
            }

            override fun onError(error: DataError) {
                NtgrLogger.ntgrLog(CLASS_NAME, "getBdDeviceList:  $error")
                sendErrorCallback("deviceList")
                it.resume(false)

            }
        }, emptyList())
    }

    /**
     * Threat paging always starts at offset 0, so each call replaces the stored threat list before
     * later pages are appended.
     */
    private fun callAsynchronousBDAPI() {
        getThreatList(offset = 0)
        getVulnerabilityList(bdActiveDevices)
    }

    /**
     * The threat query passes the start time from get30DaysOldMillSec along with the paging
     * offset.
     */
    protected fun getThreatList(offset: Int) {
        NtgrLogger.ntgrLogLongStr(CLASS_NAME, "getThreatList: offset: $offset")
        bdAPIController.hitThreatsDetailApi(
            context,
            ArmorUtil.get30DaysOldMillSec(),
            object : BdAPIController.ArmorAPICallback {
                override fun onSuccess(data: Any) {
                    val threatList = CDManagmentHelper.parseShieldedThreatResponse(data)
                    NtgrLogger.ntgrLog(CLASS_NAME, "getThreatList: size: ${threatList.size}, threat list: $data")
                    // A page exactly MAX_THREAT_COUNT long triggers the next page. Example: full
                    // pages at 0 and MAX lead to a request at 2 × MAX, and a shorter page ends the
                    // chain.
                    if (threatList.size == ArmorUtil.MAX_THREAT_COUNT) getThreatList(offset + ArmorUtil.MAX_THREAT_COUNT)
                    // Only threats whose device appears in the active-device MAC map are kept.
                    val filterThreatList = CDManagmentHelper.filterActiveThreatList(threatList, ArmorUtils.getArmorActiveDeviceMacMap())
                    // The first page replaces the stored list; each later page is added to it.
                    if (offset == 0) routerStatusModel.shieldedThreatDetails = filterThreatList
                    else routerStatusModel.shieldedThreatDetails.addAll(filterThreatList)
                    currentRequest = RequestType.NONE
                }// end onSuccess()

                override fun onError(error: DataError) {
                    NtgrLogger.ntgrLog(CLASS_NAME, "getThreatList:  $error")
                    currentRequest = RequestType.NONE
                }// end onError()

            },
            offset
        )
    }// end of hitThreatsDetailApi

    /**
     * A response holding a "result" key is read as a whole WeakSpotModel. Otherwise the body is
     * read as a bare Result and wrapped with id 1 and jsonrpc "2.0". A Gson syntax error returns a
     * default WeakSpotModel.
     */
    protected fun parseAndReturnWeakSpotModelOb(response: String): WeakSpotModel {
        NtgrLogger.ntgrLog(CLASS_NAME, "taskSummaryDataParse:$response")
        var weakSpotModel = WeakSpotModel()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("result")) {
                weakSpotModel = Gson().fromJson(response, WeakSpotModel::class.java)
                return weakSpotModel
            } else {
                val result = Gson().fromJson(response, Result::class.java)
                weakSpotModel.id = 1
                weakSpotModel.jsonrpc = "2.0"
                weakSpotModel.result = result
            }
        } catch (e: JsonSyntaxException) {
            NtgrLogger.ntgrLog(CLASS_NAME, "exception in parsing:" + e.message, e)
        }
        return weakSpotModel
    }


    /**
     * Listeners receive attached and armor devices after each successful initAPICall, and error
     * names from sendErrorCallback.
     */
    fun registerCallback(key: String, callback: ArmorRepoCallback) {
        callbackHashMap[key] = callback
    }

    /**
     * Removing a key that was never registered changes nothing.
     */
    fun unRegisterCallBack(key: String?) {
        callbackHashMap.remove(key)
    }
}
