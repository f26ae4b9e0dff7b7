/*
 * Keeps a local store in step with two remote sources: SOAP calls to the router and a CHP cloud
 * API. The stream methods only read from the local data source. The refresh and write methods run
 * on the injected dispatcher, call the network, and change local data only when the result is
 * Result.Success. Each refresh method calls the local source's matching refresh method before its
 * network call. Every method that returns an ActionResult passes the raw result to handleResponse.
 * CHP calls need an access token from CamWrapper and a device id built from the stored serial
 * number.
 */
package com.torvilor.nhora.data

import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.cam.CamWrapper
import com.torvilor.nhora.dashboard.deviceInfo.DeviceType
import com.torvilor.nhora.data.local.general.GeneralLocalDataSource
import com.torvilor.nhora.data.network.chp.GeneralNetworkChpDataSource
import com.torvilor.nhora.data.network.soap.general.GeneralNetworkDataSource
import com.torvilor.nhora.di.IoDispatcher
import com.torvilor.nhora.network.chp.cdil.FilterStatus
import com.torvilor.nhora.network.soap.requests.DeviceConfigStatus
import com.torvilor.nhora.network.soap.responses.LANConfigSecurityInfo
import com.torvilor.nhora.util.Result
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

@Singleton
class GeneralRepositoryImpl @Inject constructor(
    private val localDataSource: GeneralLocalDataSource,
    private val soapNetworkDataSource: GeneralNetworkDataSource,
    private val chpNetworkDataSource: GeneralNetworkChpDataSource,
    private val localStorageModel: LocalStorageModel,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
): GeneralRepository {

    override fun streamInternetStatus() = localDataSource.getInternetStatus()

    /**
     * The fetched status is stored whatever its value, and no ActionResult is returned, so callers
     * learn the outcome only through streamInternetStatus.
     */
    override suspend fun refreshInternetStatus() {
        withContext(dispatcher) {
            val status = soapNetworkDataSource.checkInternet()
            localDataSource.setInternetStatus(status)
            NtgrLogger.ntgrLog(TAG, "refresh internet status to $status")
        }
    }

    override fun streamRouter(deviceId: Int) = localDataSource.getRouter(deviceId)

    /**
     * On failure the stored router is left as it was, but the failure is still reported through
     * handleResponse.
     */
    override suspend fun refreshRouter(deviceId: Int): ActionResult {
        return withContext(dispatcher) {
            localDataSource.refreshRouter(deviceId)
            val result = soapNetworkDataSource.getRouter()
            if (result is Result.Success) {
                localDataSource.upsertRouter(result.value)
            }

            handleResponse(result, TAG)
        }
    }

    /**
     * Emits once when stored data exists, or twice when the network is needed. For example, a
     * stored IP of "" with a null MAC triggers a fetch, while a stored IP alone ends the flow
     * after one emission. flowOn runs the database and network work on the dispatcher.
     */
    override fun getLanConfigSecurity(routerId: Int) = flow {
        // 1. Try to get the current stored value, just to show something synchronously.
        val storedInfo = localDataSource.getLANConfigSecurity(routerId)
        emit(storedInfo)

        // 2. If no info in database, fetch from network and update info in database.
        if (storedInfo.lanIpAddress.isNullOrEmpty() && storedInfo.lanMacAddress.isNullOrEmpty()) {
            val result = soapNetworkDataSource.getLANConfigSecurity()
            if (result !is Result.Success) {
                // On failure, collectors get an info object with two empty strings, and the
                // database is not written.
                emit(LANConfigSecurityInfo("", ""))
                return@flow
            }

            //update database
            localDataSource.updateLANConfigSecurity(result.value)
            emit(result.value)
        }
    }.flowOn(dispatcher)

    override suspend fun setNetgearDeviceName(mac: String, name: String, type: DeviceType): ActionResult {
        return withContext(dispatcher) {
            val result = soapNetworkDataSource.setNetgearDeviceName(mac, name)
            if (result is Result.Success) {
                when(type) {
                    // A successful extender rename changes no local record.
                    DeviceType.EXTENDER -> {

                    }

                    DeviceType.SATELLITE -> {
                        localDataSource.updateSatelliteName(mac, name)
                    }

                    else -> {
                        localDataSource.updateRouterName(mac, name)
                    }
                }
            }

            handleResponse(result, TAG)
        }
    }

    /**
     * Read from local storage on every access; the value is not cached here.
     */
    override val serialNumber: String
        get() = localDataSource.getSerialNumber()

    override fun streamAllSatellites(routerId: Int) = localDataSource.getAllSatellites(routerId)

    override suspend fun refreshAllSatellites(routerId: Int): ActionResult {
        return withContext(dispatcher) {
            localDataSource.refreshAllSatellites(routerId)
            val result = soapNetworkDataSource.getAllSatellites()
            if (result is Result.Success) {
                // Satellites without a MAC are dropped before the upsert. For example, three
                // reported satellites where one has a null MAC store only two.
                val info = result.value.toLocal().filter { !it.macAddress.isNullOrEmpty() }
                localDataSource.upsertAllSatellite(info)
            }

            handleResponse(result, TAG)
        }
    }

    override fun streamAttachedDevices() = localDataSource.getAttachDevices()

    override suspend fun refreshAttachedDevices(): ActionResult {
        return withContext(dispatcher) {
            localDataSource.refreshAttachedDevices()
            val result = soapNetworkDataSource.getAttachDevice2()
            if (result is Result.Success) {
                localDataSource.upsertAttachedDevices(result.value.map { it.toLocal() })
            }

            handleResponse(result, TAG)
        }
    }

    /**
     * Fills the same attached-device store as refreshAttachedDevices, but takes its data from the
     * CHP source, filtered by the given status.
     */
    override suspend fun refreshConnectedDevices(status: FilterStatus): ActionResult {
        return withContext(dispatcher) {
            localDataSource.refreshAttachedDevices()
            val result = chpNetworkDataSource.getConnectedDevices(getSsoToken(), getDeviceId(), status)
            if (result is Result.Success) {
                localDataSource.upsertAttachedDevices(result.value.map { it.toLocal() })
            }

            handleResponse(result, TAG)
        }
    }

    /**
     * The allowOrBlock string is passed unchanged to both the router and the local record.
     */
    override suspend fun setBlockDeviceByMAC(mac: String, allowOrBlock: String): ActionResult {
        return withContext(dispatcher) {
            val result = soapNetworkDataSource.setBlockDeviceByMAC(mac, allowOrBlock)
            if (result is Result.Success) {
                localDataSource.updateAttachedDevices(mac, allowOrBlock)
            }

            handleResponse(result, TAG)
        }
    }

    /**
     * Only the network call receives profileId. The local update uses the boolean overload keyed
     * by MAC.
     */
    override suspend fun pauseUnpauseConnectedDevice(profileId: String, mac: String, state: Boolean): ActionResult {
        return withContext(dispatcher) {
            val result = chpNetworkDataSource.pauseUnpauseConnectedDevice(getSsoToken(), getDeviceId(), profileId, mac, state)
            if (result is Result.Success) {
                localDataSource.updateAttachedDevices(mac, state)
            }

            handleResponse(result, TAG)
        }
    }

    /**
     * Makes no local change; only the router's response is turned into an ActionResult.
     */
    override suspend fun configurationStarted(): ActionResult {
        return withContext(dispatcher) {
            return@withContext handleResponse(
                soapNetworkDataSource.configurationStarted(),
                TAG
            )
        }
    }

    override suspend fun configurationFinished(status: DeviceConfigStatus): ActionResult {
        return withContext(dispatcher) {
            return@withContext handleResponse(
                soapNetworkDataSource.configurationFinished(status),
                TAG
            )
        }
    }

    private fun getSsoToken(): String {
        // Read fresh on each call, so each CHP request uses the token held at that moment.
        return CamWrapper.get().accessToken
    }

    private fun getDeviceId(): String {
        // Recomputed on each call from the stored serial number and the current access token.
        return localStorageModel.getDeviceId(localDataSource.getSerialNumber(), CamWrapper.get().accessToken)
    }

    companion object {
        private const val TAG = "GeneralRepositoryImpl"
    }
}
