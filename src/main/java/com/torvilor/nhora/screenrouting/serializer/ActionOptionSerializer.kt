/*
 * Maps a JSON string onto the ActionOption whose value matches it exactly. A null element, or a
 * string with no match, becomes ActionOption.NONE rather than raising an error.
 */
package com.torvilor.nhora.screenrouting.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torvilor.nhora.screenrouting.model.ActionOption
import java.lang.reflect.Type

class ActionOptionSerializer : JsonDeserializer<ActionOption> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ActionOption {
        ActionOption.values().forEach {
            if (it.value == json?.asString) {
                return it
            }
        }
        return ActionOption.NONE
    }
}
