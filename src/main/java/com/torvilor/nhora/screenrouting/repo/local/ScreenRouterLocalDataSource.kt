/*
 * Fills the inherited config map from screen_routing_config.json, read through FileUtil and parsed
 * by Gson with custom adapters for Screens and Action. loadData runs from the base class
 * constructor, and the base class then marks the data valid only if the map is non-empty.
 */
package com.torvilor.nhora.screenrouting.repo.local

import android.content.Context

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenRouterEvent
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.Screens
import com.torvilor.nhora.screenrouting.repo.ScreenRouterDataSource
import com.torvilor.nhora.screenrouting.serializer.ActionSerializer
import com.torvilor.nhora.screenrouting.serializer.ScreensSerializer
import com.torvilor.nhora.util.FileUtil

class ScreenRouterLocalDataSource(context: Context) : ScreenRouterDataSource(context) {

    override fun loadData(context: Context) {
        try {
            val jsonString = FileUtil.readFileFromAssets("screen_routing_config.json")

            // Replaces the initial empty map. On a syntax error this assignment is skipped, so
            // data stays empty and isDataValid ends up false.
            data = GsonBuilder()
                    .registerTypeAdapter(Screens::class.java, ScreensSerializer())
                    .registerTypeAdapter(Action::class.java, ActionSerializer())
                    .create()
                    .fromJson(jsonString, data.javaClass)

        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is caught and reported as an analytics event. The message
            // falls back to the exception name when it is null.
            AnalyticsImpl.getInstance().track(ScreenRouterEvent(
                    "DispatchAction", e.message ?: "JsonSyntaxException", "exception"))
        }
    }

}
