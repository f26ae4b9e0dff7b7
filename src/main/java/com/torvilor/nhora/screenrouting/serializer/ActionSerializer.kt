/*
 * Reads a JSON object of named actions into an Actions holder: each key becomes an action name,
 * and each value is parsed as an Action. Parsing uses a Gson that reads ActionOption strings
 * through ActionOptionSerializer. A null element or malformed JSON yields an empty Actions.
 */
package com.torvilor.nhora.screenrouting.serializer

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionOption
import com.torvilor.nhora.screenrouting.model.Actions
import java.lang.reflect.Type

class ActionSerializer : JsonDeserializer<Actions> {
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Actions {

        val actions = Actions()
        jsonElement ?: return actions

        try {
            val rootJsonObject = jsonElement.asJsonObject
            // The map is assigned only after every entry has parsed, so one bad entry leaves the
            // whole Actions empty instead of half-filled.
            readServiceToMap(rootJsonObject)?.let { actionMap ->
                actions.actions = actionMap
            }

        } catch (ex: JsonSyntaxException) {
            // Malformed JSON leaves the actions empty
        }

        return actions
    }

    private fun readServiceToMap(jsonObject: JsonObject?): HashMap<String, Action>? {

        jsonObject ?: return null

        // Action options are mapped to enum values by their string value
        val gson = GsonBuilder().registerTypeAdapter(ActionOption::class.java, ActionOptionSerializer()).create()
        val actionMap = hashMapOf<String, Action>()
        jsonObject.entrySet().forEach { it ->
            val actionName = it.key
            // Each value is parsed on its own, and a JsonSyntaxException from any entry propagates
            // up to deserialize's catch.
            val action: Action = gson.fromJson(it.value, Action::class.java)
            actionMap[actionName] = action
        }
        return actionMap
    }
}
