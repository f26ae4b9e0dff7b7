package com.torvilor.nhora.onboarding.cob

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.torvilor.nhora.legacybridge.PunchThroughDataManager
import com.torvilor.nhora.legacybridge.PunchThroughModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Bridge from the new onboarding flow to the legacy screens: hands them what the start-up
 * tasks found, and records which onboarding steps were done.
 */
class Onboarding {

    /**
     * The punch-through values gathered so far, as one emission.
     */
    fun toV2PunchThroughFlow(context: Context): Flow<PunchThroughModel> = flow {
        emit(PunchThroughDataManager.getInstance().getValue())
    }

    fun toV2PunchThrough(context: Context): LiveData<PunchThroughModel> =
        toV2PunchThroughFlow(context).asLiveData()

    object Step {
        /**
         * Stores [data] as JSON under the step name, replacing what the step held before.
         */
        suspend fun save(context: Context, step: String, data: Map<String, String>) {
            OnboardingDatastore.getInstance(context).saveData(step, JSONObject(data).toString())
        }
    }
}
