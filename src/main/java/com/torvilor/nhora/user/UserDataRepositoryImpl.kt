/*
 * Keeps one user record in a proto-backed DataStore and exposes it as a Flow of UserDataModel.
 * Reads through modelFlow and writes through update both refresh memoryCache with the latest
 * converted model.
 */
package com.torvilor.nhora.user

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.torvilor.netgearup.core.utils.first
import com.torvilor.nhora.datastore.user.UserDataProtoModel
import com.torvilor.nhora.datastore.user.UserDataSerializer
import com.torvilor.nhora.network.chp.AccessId
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class UserDataRepositoryImpl(
    val datastore: DataStore<UserDataProtoModel>
) : UserDataRepository {

    private var memoryCache: UserDataModel? = null

    override fun firstAsLiveData(): LiveData<UserDataModel> = modelFlow.asLiveData().first()

    override val modelFlow: Flow<UserDataModel> =
        datastore.data
            .catch {
                // Fall back to an empty model when the store file can't be read
                if (it is IOException) {
                    emit(UserDataProtoModel.getDefaultInstance())
                } else {
                    // Errors other than IOException reach whoever collects the flow.
                    throw it
                }
            }
            .map { it.toDataModel() }
            .onEach { memoryCache = it }

    override suspend fun setAccessId(accessId: AccessId) = update {
        setAccessId(accessId.value)
    }

    /**
     * The body edits a builder copy of the current stored proto.
     */
    private suspend fun update(body: suspend UserDataProtoModel.Builder.() -> Unit) {
        // updateData applies the transform atomically and returns the saved proto, so memoryCache
        // changes only after a successful write.
        datastore.updateData {
            it.toBuilder().apply { body() }.build()
        }
            .also {
                memoryCache = it.toDataModel()
            }
    }

    private fun UserDataProtoModel.toDataModel() = UserDataModel(
        AccessId(accessId)
    )

    companion object {

        private const val FILE_NAME = "user_data_store.pb"

        // The delegate gives one shared DataStore for this file per process.
        val Context.userDataStore by dataStore(
            fileName = FILE_NAME,
            serializer = UserDataSerializer()
        )
    }
}
