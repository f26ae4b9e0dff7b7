package com.torvilor.nhora.screenrouting.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torvilor.nhora.screenrouting.model.ActionType
import java.lang.reflect.Type
import java.util.Locale

/**
 * Converts the string to upper case and maps it to the enum value.
 */
class ActionTypeSerializer : JsonDeserializer<ActionType> {
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ActionType? {
        jsonElement ?: return null
        // Locale.ROOT keeps the upper-casing independent of the device locale. An unknown name
        // makes valueOf throw IllegalArgumentException, with no NONE default.
        return ActionType.valueOf(jsonElement.asString.uppercase(Locale.ROOT))
    }
}
