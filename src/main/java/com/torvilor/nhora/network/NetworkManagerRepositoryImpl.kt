/*
 * Stores pending network requests, each a tag plus a UUID, in a proto DataStore and exposes them
 * as a NetworkManagerModel. Reads go through modelFlow, which maps each stored proto to the domain
 * model and records it in memoryCache. Writes go through update, which edits a builder of the
 * stored proto and refreshes memoryCache from the value that was saved.
 */
package com.torvilor.nhora.network

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.torvilor.netgearup.core.utils.first
import com.torvilor.nhora.datastore.network.NetworkManagerProtoModel
import com.torvilor.nhora.datastore.network.NetworkManagerSerializer
import com.torvilor.nhora.datastore.network.RequestProto
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class NetworkManagerRepositoryImpl(
    val datastore: DataStore<NetworkManagerProtoModel>
) : NetworkManagerRepository {

    companion object {
        private const val FILE_NAME = "network_manager.pb"
        /**
         * Context extension backed by the dataStore delegate, so every access for a given Context
         * shares one store for this file.
         */
        val Context.networkManagerStore: DataStore<NetworkManagerProtoModel> by dataStore(
            FILE_NAME,
            NetworkManagerSerializer()
        )
    }

    /**
     * Last model produced by modelFlow or update; null until either has run.
     */
    private var memoryCache: NetworkManagerModel? = null

    override val modelFlow: Flow<NetworkManagerModel> = datastore.data
        .catch { exception ->
            if (exception is IOException) {
                // An unreadable file yields an empty model instead of ending the flow; any other
                // error still reaches the collector.
                emit(NetworkManagerProtoModel.getDefaultInstance())
            } else {
                throw exception
            }
        }.map {
            toDataModel(it)
        }.onEach {
            memoryCache = it
        }

    override fun firstAsLiveData(): LiveData<NetworkManagerModel> {
        return modelFlow.asLiveData().first()
    }

    override suspend fun saveRequest(pendingRequest: PendingRequest) {
        update {
            // Appends, so saving the same request twice stores two entries.
            addRequest(
                RequestProto.newBuilder()
                    .setTag(pendingRequest.tag)
                    .setUuid(pendingRequest.uuid.toString())
                    .build()
            )
        }
    }

    override suspend fun removeRequest(pendingRequest: PendingRequest) {
        update {
            val model = datastore.data.firstOrNull()
            if (model != null) {
                // Matches on the UUID string only; the tag is ignored and only the first match is
                // removed.
                val index = model.requestList.indexOfFirst {
                    it.uuid == pendingRequest.uuid.toString()
                }
                // Nothing to remove when the request is not stored
                if (index >= 0) {
                    removeRequest(index)
                }
            }
        }
    }

    private suspend fun update(body: suspend NetworkManagerProtoModel.Builder.() -> Unit) {
        datastore.updateData { networkManagerModel ->
            val builder = networkManagerModel.toBuilder()
            // The edit runs inside updateData, so it applies to the latest stored value before it
            // is written.
            builder.body()
            builder.build()
        }.also {
            // updateData returns the value it saved, so the cache matches what was persisted.
            memoryCache = toDataModel(it)
        }
    }

    private fun toDataModel(dataModel: NetworkManagerProtoModel): NetworkManagerModel {
        return NetworkManagerModel(
            requests = dataModel.requestList.map {
                // A malformed stored UUID makes fromString throw; in modelFlow this runs after
                // catch, so the exception reaches the collector.
                PendingRequest(it.tag, UUID.fromString(it.uuid))
            }
        )
    }
}
