/*
 * Keeps camera and location permission-denial counts in a proto DataStore and exposes them as
 * PermissionData. Reads pass through modelFlow, which swaps in the default proto on an
 * IOException, maps it with toDataModel and stores the result in memoryCache. Writes go through
 * update, which edits a builder of the stored proto and refreshes memoryCache with the committed
 * value.
 */
package com.torvilor.nhora.permission

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonObject
import com.torvilor.netgearup.core.utils.first
import com.torvilor.nhora.datastore.permission.PermissionProtoModel
import com.torvilor.nhora.datastore.permission.PermissionSerializer
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Implementation for [PermissionRepository]
 */
class PermissionRepositoryImpl(
    val datastore: DataStore<PermissionProtoModel>
) : PermissionRepository {
    companion object {
        /**
         * A single file name lets every Context share one DataStore instance.
         */
        private const val PREFERENCE_NAME = "permission_data_store.pb"

        /**
         * Extension property for accessing the permission [DataStore]
         */
        val Context.permissionStore: DataStore<PermissionProtoModel> by dataStore(
            fileName = PREFERENCE_NAME,
            serializer = PermissionSerializer()
        )
    }

    /**
     * Null until modelFlow emits or update completes; afterwards it holds whichever mapped value
     * came last.
     */
    private var memoryCache: PermissionData? = null

    // Falls back to the default model on read errors and keeps the latest value cached
    override val modelFlow: Flow<PermissionData> =
        datastore.data
            .catch {
                // Only I/O failures fall back to the default instance, whose counts read as 0;
                // other errors are rethrown to the collector.
                if (it is IOException) {
                    emit(PermissionProtoModel.getDefaultInstance())
                } else {
                    throw it
                }
            }
            .map(::toDataModel)
            .onEach { memoryCache = it }

    /**
     * Converts the model to json
     * @return [JsonObject]
     */
    override suspend fun repoToJson(): JsonObject =
        super.repoToJson()

    /**
     * The block mutates the builder in place and runs inside updateData, which applies updates one
     * at a time.
     */
    private suspend fun update(
        block: suspend (PermissionProtoModel.Builder) -> Unit
    ) {
        // updateData returns the newly stored proto, so the cache matches what was written.
        val model = datastore.updateData { model ->
            model.toBuilder()
                .also { block(it) }
                .build()
        }
        memoryCache = toDataModel(model)
    }

    override suspend fun addCameraDenyCount() {
        update {
            // For example, a stored count of 2 becomes 3.
            it.cameraPermissionCount = it.cameraPermissionCount + 1
        }
    }

    override suspend fun addLocationDenyCount() {
        update {
            it.locationPermissionCount = it.locationPermissionCount + 1
        }
    }

    override fun firstAsLiveData(): LiveData<PermissionData> =
        modelFlow.asLiveData().first()

    internal fun toDataModel(protoModel: PermissionProtoModel): PermissionData =
        PermissionData(
            cameraCount = protoModel.cameraPermissionCount,
            locationCount = protoModel.locationPermissionCount
        )
}
