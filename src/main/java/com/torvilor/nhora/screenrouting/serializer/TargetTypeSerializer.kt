/*
 * Maps a JSON string onto the TargetType whose value matches it exactly. A null element, or a
 * string matching no value, becomes TargetType.NONE rather than raising an error.
 */
package com.torvilor.nhora.screenrouting.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torvilor.nhora.screenrouting.model.TargetType
import java.lang.reflect.Type

class TargetTypeSerializer : JsonDeserializer<TargetType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TargetType {
        TargetType.values().forEach {
            if (it.value == json?.asString) {
                return it
            }
        }
        return TargetType.NONE
    }
}
