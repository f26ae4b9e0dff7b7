/*
 * Persists the resume checkpoint in a proto DataStore. modelFlow turns every stored proto into a
 * checkpoint, and firstAsLiveData hands out one snapshot of it. updateLastScreenSeen and
 * clearLastSeen rewrite only the screen name through updateData. The store comes from the
 * companion's context delegate, so one DataStore backs the file.
 */
package com.torvilor.nhora.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.torvilor.nhora.datastore.screen_routing.ScreenRoutingProtoModel
import com.torvilor.nhora.datastore.screen_routing.ScreenRoutingSerializer
import com.torvilor.nhora.screenrouting.ScreenRoutingResumeRepository
import com.torvilor.nhora.screenrouting.model.ScreenRouterCheckpoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keeps the name of the last setup screen seen (the checkpoint setup resumes from) in the screen
 * routing proto store. An empty name means there is no checkpoint.
 */
class ScreenRoutingResumeRepositoryImpl(
    private val screenRoutingResumeStore: DataStore<ScreenRoutingProtoModel>
) : ScreenRoutingResumeRepository {

    /**
     * Emits again after each write, so collectors see updates and clears as they happen.
     */
    override val modelFlow: Flow<ScreenRouterCheckpoint> = screenRoutingResumeStore.data.map { proto ->
        ScreenRouterCheckpoint(proto.screenName)
    }

    /**
     * Only the first stored value is emitted, so writes made later are not delivered to this
     * LiveData.
     */
    override fun firstAsLiveData(): LiveData<ScreenRouterCheckpoint> = liveData {
        emit(modelFlow.first())
    }

    override suspend fun updateLastScreenSeen(target: String) {
        screenRoutingResumeStore.updateData { proto -> proto.toBuilder().setScreenName(target).build() }
    }

    /**
     * Clearing resets the field to its proto default, which the mapping above reads as no
     * checkpoint.
     */
    override suspend fun clearLastSeen() {
        screenRoutingResumeStore.updateData { proto -> proto.toBuilder().clearScreenName().build() }
    }

    companion object {

        private const val FILE_NAME = "screen_routing_store.pb"

        /**
         * The dataStore delegate keeps a single instance per file for the process; opening a
         * second DataStore on the same file is not allowed by the library.
         */
        private val Context.screenRoutingResumeDataStore by dataStore(
            fileName = FILE_NAME,
            serializer = ScreenRoutingSerializer()
        )

        fun getScreenRoutingResumeStore(context: Context): DataStore<ScreenRoutingProtoModel> =
            context.screenRoutingResumeDataStore
    }
}
