/*
 * Keeps the push token in a protocol buffer DataStore, exposes it as a flow of PushData, and
 * copies new tokens to the local storage model as well. The companion builds the Context-bound
 * DataStore with a migration that fills a blank stored token from PushNotificationStorage. Reads
 * through modelFlow and writes through update both refresh memoryCache. memoryCache is lateinit,
 * so reading it before any emission or update throws.
 */
package com.torvilor.nhora.push

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.utils.first
import com.torvilor.nhora.datastore.push.PushProtoModel
import com.torvilor.nhora.datastore.push.PushRepositorySerializer
import com.torvilor.nhora.storage.local.PushNotificationStorage
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class PushNotificationRepositoryImpl(
    private val datastore: DataStore<PushProtoModel>,
    private val localStorageModel: LocalStorageModel
) : PushNotificationRepository {

    companion object {
        private const val FILE_NAME = "push_data_store.pb"

        /**
         * [DataStore] instance to store the users push data in protocol buffer form @see also [PushProtoModel].
         */
        val Context.pushRepositoryStore: DataStore<PushProtoModel> by dataStore(
            fileName = FILE_NAME,
            serializer = PushRepositorySerializer(),
            produceMigrations = {
                listOf(object : DataMigration<PushProtoModel> {
                    // Built lazily, so PushNotificationStorage is created only when DataStore
                    // actually runs this migration; the cast requires the Context to be a
                    // NetgearUpApp, and any other type throws ClassCastException.
                    val pushStorage by lazy {
                        PushNotificationStorage.getInstance(it as NetgearUpApp)
                    }

                    // DataStore calls this after the migrated data is written, clearing the source
                    // so the token is not read from it again.
                    override suspend fun cleanUp() {
                        pushStorage.clear()
                    }

                    override suspend fun migrate(currentData: PushProtoModel): PushProtoModel {
                        // Takes only the first value of the stored token flow, suspending until
                        // that value is available.
                        val token: String? = pushStorage.getPushToken().first()
                        // With no token in the source, the stored data is kept unchanged.
                        if (token == null) {
                            return currentData
                        }
                        return currentData.toBuilder().setToken(token).build()
                    }

                    override suspend fun shouldMigrate(currentData: PushProtoModel): Boolean {
                        // The migration runs only while the stored token is blank, so a token
                        // already present is never overwritten.
                        return currentData.token.isBlank()
                    }
                })
            }
        )
    }

    override val modelFlow: Flow<PushData> =
        datastore.data.catch { exception ->
            // dataStore.data throws an IOException when an error is encountered when reading data
            if (exception is IOException) {
                // A read failure yields the default model instead of ending the flow, so
                // collectors receive PushData built from the default token.
                emit(PushProtoModel.getDefaultInstance())
            } else {
                throw exception
            }
        }.map {
            toDataModel(it)
        }.onEach { data ->
            // Update the memoryCache on each new emission
            memoryCache = data
        }

    override fun firstAsLiveData(): LiveData<PushData> {
        return modelFlow.asLiveData().first()
    }

    override suspend fun setToken(pushToken: String, ssoToken: String) {
        update {
            it.setToken(pushToken)
        }
        // Runs only after the DataStore write returns, so a failed write leaves the local storage
        // model unchanged.
        localStorageModel.setPushToken(pushToken = pushToken, ssoToken = ssoToken)
    }

    // Writable memory cache for the model data.
    lateinit var memoryCache: PushData

    private suspend fun update(updateAction: suspend (PushProtoModel.Builder) -> Unit) {
        // updateData applies the builder change to the current stored value and returns the value
        // it wrote, which then refreshes the cache.
        val nextModelUpdate = datastore.updateData {
            it.toBuilder().apply {
                updateAction(this)
            }.build()
        }
        memoryCache = toDataModel(nextModelUpdate)
    }

    /**
     * Only the token is carried over into PushData.
     */
    internal fun toDataModel(model: PushProtoModel): PushData {
        return PushData(token = model.token)
    }
}
