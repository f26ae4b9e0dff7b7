/*
 * Reads a JSON object of named screens into a Screens holder: each key becomes a screen name, and
 * each value is parsed as a Screen. A null element or malformed JSON yields an empty Screens.
 */
package com.torvilor.nhora.screenrouting.serializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.torvilor.nhora.screenrouting.model.Screen
import com.torvilor.nhora.screenrouting.model.Screens
import java.lang.reflect.Type

class ScreensSerializer : JsonDeserializer<Screens> {
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Screens {

        val screens = Screens()
        jsonElement ?: return screens

        try {
            val rootJsonObject = jsonElement.asJsonObject
            // The map replaces the default only after all entries have parsed, so one malformed
            // screen leaves the result with no screens at all.
            readServiceUrlMap(rootJsonObject)?.let { screenMap ->
                screens.screens = screenMap
            }

        } catch (ex: JsonSyntaxException) {
            // Malformed JSON leaves the screens empty
        }

        return screens
    }

    fun readServiceUrlMap(jsonObject: JsonObject?): HashMap<String, Screen>? {

        jsonObject ?: return null

        // A plain Gson registers no custom adapters, so nested Screen fields use Gson's default
        // field mapping.
        val gson = Gson()

        val screenMap = hashMapOf<String, Screen>()

        jsonObject.entrySet().forEach { it ->
            val screenName = it.key
            // A JsonSyntaxException from any single entry escapes this loop and is caught by
            // deserialize.
            val screen: Screen = gson.fromJson(it.value, Screen::class.java)
            screenMap[screenName] = screen
        }

        return screenMap
    }
}
