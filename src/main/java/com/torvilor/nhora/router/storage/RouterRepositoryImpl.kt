/*
 * Keeps per-router records, keyed by serial number, in a proto DataStore and exposes them as a
 * Flow of domain models. Every setter goes through createOrUpdate. It reads the current router
 * list from modelFlow, edits one router's proto outside the store transaction, then writes it back
 * through update. Both collecting modelFlow and calling update refresh memoryCache, so it holds a
 * value only after one of them has run. Private converters at the bottom map between the proto
 * messages and RouterStorageModel, RouterInfo and RouterMetaData.
 */
package com.torvilor.nhora.router.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.torvilor.netgearup.core.utils.first
import com.torvilor.nhora.datastore.router.RouterCustomizationInfoProto
import com.torvilor.nhora.datastore.router.RouterInfoProtoModel
import com.torvilor.nhora.datastore.router.RouterMetaDataProto
import com.torvilor.nhora.datastore.router.RouterSerializer
import com.torvilor.nhora.datastore.router.RouterStorageProtoModel
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@Singleton
class RouterRepositoryImpl @Inject constructor(
    val datastore: DataStore<RouterStorageProtoModel>
) :
    RouterRepository {
    // A store that can't be read is treated as empty
    override val modelFlow: Flow<RouterStorageModel> =
        datastore.data.catch { exception ->
            if (exception is IOException) {
                emit(RouterStorageProtoModel.getDefaultInstance())
            } else {
                // Exceptions other than IOException still reach the collector.
                throw exception
            }
        }.map(::toDataModel).onEach { memoryCache = it }

    /**
     * Reading this before any emission or update throws UninitializedPropertyAccessException.
     */
    lateinit var memoryCache: RouterStorageModel

    override fun firstAsLiveData(): LiveData<RouterStorageModel> = modelFlow.asLiveData().first()

    override suspend fun setDeviceId(serialNumber: String, deviceId: Int) {
        createOrUpdate(serialNumber) { builder ->
            builder.setDeviceId(deviceId)
        }
    }

    override suspend fun setCapabilities(
        serialNumber: String,
        capabilities: List<String>
    ) {
        createOrUpdate(serialNumber) { builder ->
            builder.clearCapabilities()
            builder.addAllCapabilities(capabilities)
            isWPSAvailable(serialNumber)
        }
    }

    override suspend fun setModelNumber(serialNumber: String, modelNumber: String) {
        createOrUpdate(serialNumber) { builder ->
            builder.setModelNumber(modelNumber)
        }
    }

    override suspend fun setHasConnected(
        serialNumber: String,
        hasConnected: Boolean
    ) {
        // The stored metadata is copied and only hasConnected is changed, so wasSetupFromCob keeps
        // its current value.
        createOrUpdate(serialNumber) { builder ->
            builder.mergeMetaData(
                builder.metaData.toBuilder().setHasConnected(
                    hasConnected
                ).build()
            )
        }
    }

    override suspend fun setWasSetupFromCob(
        serialNumber: String,
        setupFromCob: Boolean
    ) {
        createOrUpdate(serialNumber) { builder ->
            builder.mergeMetaData(
                builder.metaData.toBuilder().setWasSetupFromCob(
                    setupFromCob
                ).build()
            )
        }
    }

    override suspend fun setCustomizationInfo(
        serialNumber: String,
        routerCustomizationInfo: RouterCustomizationInfo
    ) {
        // Merging means the incoming customization fields are combined with the stored ones rather
        // than replacing the whole message.
        createOrUpdate(serialNumber) { builder ->
            builder.mergeRouterCustomizationInfo(
                routerCustomizationInfo.toProto()
            )
        }
    }

    override suspend fun getRouterForSerial(serialNumber: String): RouterInfo? {
        // Reads a single snapshot of the store and returns null when no router has this serial.
        return modelFlow.first().routers.find { it.serialNumber == serialNumber }
    }

    override suspend fun isWPSAvailable(serialNumber: String): Boolean {
        val capabilities =
            modelFlow.first().routers.find { it.serialNumber == serialNumber }?.capabilities
        // Only an exact "WPS" entry counts, so an unknown router or a router with no capabilities
        // gives false.
        return capabilities?.contains(WPS) == true
    }

    private suspend fun update(body: suspend (RouterStorageProtoModel.Builder) -> Unit) {
        // The body runs inside DataStore's transaction, and the stored result is converted to
        // refresh memoryCache.
        datastore.updateData { current ->
            current.toBuilder().also { builder -> body(builder) }.build()
        }.also { memoryCache = toDataModel(it) }
    }

    private suspend fun createOrUpdate(
        serialNumber: String,
        body: suspend (RouterInfoProtoModel.Builder) -> Unit
    ) {
        val routers = modelFlow.first().routers
        // The index is taken from this snapshot and reused inside update to address the same
        // router position.
        val index = routers.indexOfFirst { it.serialNumber == serialNumber }

        // A serial that isn't stored yet (index -1) starts a fresh record with only the serial
        // number set.
        val info = if (index < 0 || index > routers.lastIndex) {
            RouterInfo(serialNumber = serialNumber)
        } else {
            routers[index]
        }

        // The body edits a builder seeded from the existing record, so fields it doesn't touch
        // keep their stored values.
        val proto = info.toProto().toBuilder().also { body(it) }.build()

        update { builder ->
            if (builder.activeRouter.isEmpty()) {
                builder.activeRouter = serialNumber
            }
            // For example, with routers [A, B], updating B finds index 1 and replaces that entry,
            // while a new C is appended at index 2.
            if (index < 0) {
                builder.addRouter(proto)
            } else {
                builder.setRouter(index, proto)
            }
        }
    }

    private fun toDataModel(proto: RouterStorageProtoModel) = RouterStorageModel(
        activeRouter = proto.activeRouter,
        routers = proto.routerList.map { infoProto ->
            toDataModel(infoProto)
        }
    )

    private fun toDataModel(proto: RouterInfoProtoModel) = with(proto) {
        RouterInfo(
            deviceId,
            serialNumber,
            capabilitiesList,
            modelNumber,
            toDataModel(metaData),
            routerCustomizationInfo.toDataModel()
        )
    }

    private fun RouterInfo.toProto() =
        RouterInfoProtoModel.newBuilder().also { builder ->
            if (deviceId != null) builder.deviceId = deviceId!!
            // Null fields are left unset, so the proto keeps its default value for them.
            if (serialNumber != null) builder.serialNumber = serialNumber!!
            if (capabilities != null) builder.addAllCapabilities(capabilities!!)
            if (modelNumber != null) builder.modelNumber = modelNumber!!
            if (metaData != null) builder.metaData = metaData!!.toProto()
            if (customizationInfo != null) builder.routerCustomizationInfo =
                customizationInfo!!.toProto()
        }.build()

    private fun toDataModel(proto: RouterMetaDataProto) = with(proto) {
        RouterMetaData(wasSetupFromCob, hasConnected)
    }

    private fun RouterMetaData.toProto() =
        RouterMetaDataProto.newBuilder().also { builder ->
            builder.wasSetupFromCob = wasSetupFromCob
            // hasConnectedBefore is stored as hasConnected, and toDataModel passes it back
            // positionally after wasSetupFromCob.
            builder.hasConnected = hasConnectedBefore
        }.build()

    companion object {
        private const val FILE_NAME = "router_data_store.pb"

        // The dataStore delegate backs this property with the named file and reads and writes it
        // through RouterSerializer.
        val Context.routerStore: DataStore<RouterStorageProtoModel> by dataStore(
            FILE_NAME,
            RouterSerializer()
        )
        private const val WPS = "WPS"
    }
}
