/*
 * Defines the common repository contract (a model Flow and a LiveData view of it) and gives every
 * repository a default JSON dump of its current model.
 */
package com.torvilor.nhora.repository

import androidx.lifecycle.LiveData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torvilor.nhora.util.tagName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Repository pattern.
 */
interface IRepository<T> {
    // Flow of the repository model
    val modelFlow: Flow<T>


    // The repository model as live-data
    fun firstAsLiveData(): LiveData<T>


    suspend fun repoToJson(): JsonObject {
        // first() suspends until the flow emits and takes only that value; a model that is not a
        // JsonElement makes the cast throw.
        val gsonElement = modelFlow.map { return@map it as JsonElement }.first()
        val repoTag    = this.tagName()
        // The dump is an object of the form {"repository": tag, "data": model}.
        val json = JsonObject().apply {
            addProperty("repository", repoTag)
            add("data", gsonElement)
        }
        return json
    }


}
