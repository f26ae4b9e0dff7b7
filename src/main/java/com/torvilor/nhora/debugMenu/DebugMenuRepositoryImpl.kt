/*
 * Stores debug-menu settings in a protobuf DataStore and exposes them as one combined
 * DebugMenuDataModel stream and as per-field streams, all read from the injected datastore. Each
 * update method rewrites one field through updateData, and every active stream then emits values
 * from the new proto. firstAsLiveData builds on the combined stream, so it shares its read-error
 * fallback.
 */
package com.torvilor.nhora.debugMenu

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.torvilor.netgearup.core.utils.first
import com.torvilor.nhora.datastore.debugmenu.DebugMenuProtoModel
import com.torvilor.nhora.datastore.debugmenu.DebugMenuSerializer
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

@Singleton
class DebugMenuRepositoryImpl @Inject constructor(
    private val datastore: DataStore<DebugMenuProtoModel>
) : DebugMenuRepository {

    companion object {
        private const val FILE_NAME = "debug_menu.pb"

        /**
         * The dataStore delegate gives one DataStore per process for this file name, and DataStore
         * forbids two active instances on the same file.
         */
        val Context.debugMenuStore: DataStore<DebugMenuProtoModel> by dataStore(
            fileName = FILE_NAME,
            serializer = DebugMenuSerializer()
        )
    }

    /**
     * Converts each stored proto to DebugMenuDataModel, then toDataModel copies that model field
     * by field into an equal new instance. This is the only stream that carries enableSoapHttp.
     */
    override val modelFlow: Flow<DebugMenuDataModel> =
        datastore.data
            // A read failure falls back to the default proto; other errors propagate
            .catch { exception ->
                if (exception is IOException) {
                    // An unreadable file yields the proto's default instance, so collectors get
                    // default values instead of an error.
                    emit(DebugMenuProtoModel.getDefaultInstance())
                }else throw exception
            }
            .map { data ->
               DebugMenuDataModel(
                    endpoint = data.endpoint,
                    optimizelyPairs = data.optimizelyFlagsMap,
                    postDelay = data.postDelay,
                    ignoreFWUpdate = data.ignoreFWUpdate,
                    ignoreStatusEvents = data.ignoreStatusEvents,
                    enableSoapHttp = data.enableSoapHttp
                )
            }.map { debugMenuData ->
                debugMenuData.toDataModel()
            }

    /**
     * These field streams have no catch, so an IOException while reading reaches their collectors,
     * unlike with modelFlow.
     */
    override val endpoint: Flow<String> = datastore.data.map { it.endpoint }
    override val optimizelyFlags: Flow<Map<String, Boolean>> =
        datastore.data.map { it.optimizelyFlagsMap }
    override val postDelay: Flow<Int> = datastore.data.map { it.postDelay }
    override val ignoreFWUpdate: Flow<Boolean> =
        datastore.data.map { it.ignoreFWUpdate }
    override val ignoreStatusEvents: Flow<Boolean> =
        datastore.data.map { it.ignoreStatusEvents }

    override suspend fun updateEndpoint(endpoint: String) {
        // updateData runs a serialized read-modify-write, and toBuilder keeps every other field,
        // so concurrent updates to different fields do not overwrite each other.
        datastore.updateData { it.toBuilder().setEndpoint(endpoint).build() }
    }

    override suspend fun updateOptimizelyFlags(flags: Map<String, Boolean>) {
        // putAll merges: stored {a=true, b=false} plus {b=true} gives {a=true, b=true}. No key is
        // ever removed here.
        datastore.updateData { it.toBuilder().putAllOptimizelyFlags(flags).build() }
    }

    override suspend fun updatePostDelay(postDelay: Int) {
        datastore.updateData { it.toBuilder().setPostDelay(postDelay).build() }
    }

    override suspend fun updateIgnoreFWUpdate(ignoreFWUpdate: Boolean) {
        datastore.updateData { it.toBuilder().setIgnoreFWUpdate(ignoreFWUpdate).build() }
    }

    override suspend fun updateIgnoreStatusEvents(ignoreStatusEvents: Boolean) {
        datastore.updateData { it.toBuilder().setIgnoreStatusEvents(ignoreStatusEvents).build() }
    }

    override suspend fun updateSoapHttp(enable: Boolean) {
        datastore.updateData { it.toBuilder().setEnableSoapHttp(enable).build() }
    }

    override fun firstAsLiveData(): LiveData<DebugMenuDataModel> {
        // Built from modelFlow, so a read IOException yields default values here too.
        return modelFlow.asLiveData().first()
    }

    private fun Map.Entry<String, Boolean>.toDataModel(): Map<String, Boolean> {
        return hashMapOf(this.key to this.value)
    }

    private fun DebugMenuDataModel.toDataModel(): DebugMenuDataModel {
        return DebugMenuDataModel(
            endpoint = this.endpoint,
            optimizelyPairs = this.optimizelyPairs,
            postDelay = this.postDelay,
            ignoreFWUpdate = this.ignoreFWUpdate,
            ignoreStatusEvents = this.ignoreStatusEvents,
            enableSoapHttp = this.enableSoapHttp
        )
    }
}
