/*
 * Supplies the mobile ConfigModel from one of three sources: a config file downloaded earlier into
 * app storage, the config bundled in assets, or a fresh copy from the server. Every path parses
 * the JSON into a ConfigResponse and passes it to processConfigFile, which splits the routers into
 * the full list and the list this build supports. When checkForUpdates gets a usable reply, it
 * writes that reply to storage, so later loadConfig calls read it as the cache. loadConfig and
 * loadDefaultConfig also report the config's source and version through NtgrEventManager.
 */
package com.torvilor.netgearup.config

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torvilor.netgearup.config.file_helper.FileHelper
import com.torvilor.netgearup.config.model.ConfigModel
import com.torvilor.netgearup.config.model.ConfigResponse
import com.torvilor.netgearup.core.control.LoadMobileConfigEvent
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import java.io.FileNotFoundException
import java.io.IOException
import org.json.JSONException

class ConfigRepository(private val mContext: Context) {

    companion object {
        // Config Json File
        const val SETTINGS_FILE_DEFAULT_FILE_NAME = "json/config.json"

        /**
         * This name is written by saveNewSettingsFile and read first by getSettingsString, so the
         * same name ties the two together.
         */
        const val SETTINGS_FILE_DOWNLOADED_FILE_NAME = "config.json"

        const val UPDATE_AVAILABLE = 0
        const val NO_UPDATE_AVAILABLE = 9182
    }

    /**
     * load mobile config json, convert it into the ConfigModel, return it
     */

    fun loadConfig(): ConfigModel {
        NtgrLogger.ntgrLog("ConfigRepository", "loading config")
        // The also block runs after getLocallySavedConfig has set the event's source and result,
        // so the event is sent with both filled in.
        return processConfigFile(LoadMobileConfigEvent().run {
            getLocallySavedConfig(this).also {
                NtgrEventManager.loadMobileConfigEvent(this)
            }
        })
    }

    fun loadDefaultConfig(): ConfigModel {
        NtgrLogger.ntgrLog("ConfigRepository", "loading default config")
        // This path skips any downloaded copy and always parses the asset, so the reported source
        // is always bundle.
        return processConfigFile(
            convertToConfigResponse(readDefaultSettingsFile(mContext))
                .also {
                    NtgrEventManager.loadMobileConfigEvent(
                            LoadMobileConfigEvent().apply {
                                source = "bundle"
                                result = it.configVersion.toString()
                            }
                        )
                },
        )
    }

    /**
     * send the locally saved config version to the server;
     * a valid returned config is saved and used, otherwise the local one is used
     */
    @Throws(IOException::class)
    fun checkForUpdates(): ConfigModel {
        var configModel = ConfigModel()
        // The local copy is the downloaded file, or the asset if none was saved. It supplies the
        // version sent to the server and is the fallback on every failure branch below. No event
        // is passed, so nothing is reported here.
        val currentVersion: ConfigResponse = getLocallySavedConfig()
        NtgrLogger.ntgrLog("ConfigRepository", "checking for update config")

        // An IOException thrown here leaves the method before any fallback runs. Only an HTTP
        // error status, a null body or an error code fall back to the local config.
        val response = mobileConfigAPI.getConfig(
            getAppID(),
            currentVersion.configVersion
        )
        if (response.isSuccessful) {
            response.body().run {
                if (this != null) {
                    if (this.errorCode == 0) {
                        // With errorCode 0 but no supportedRouters, nothing is saved and the
                        // locally saved config is used.
                        if (this.supportedRouters != null) {
                            // Saving before processing means later loadConfig calls read this
                            // version from the cache.
                            saveNewSettingsFile(mContext, this)
                            configModel = processConfigFile(this)
                        } else {
                            configModel = processConfigFile(currentVersion)
                        }
                    } else {
                        NtgrLogger.ntgrLog(
                            "ConfigRepository",
                            "Response message = ${this.message}"
                        )
                        configModel = processConfigFile(currentVersion)
                    }
                } else {
                    configModel = processConfigFile(currentVersion)
                }
            }
        } else {
            configModel = processConfigFile(currentVersion)
        }
        return configModel
    }

    /**
     * Every router goes into allSupportedRouters, and only the routers that ProductTypeUtils
     * accepts for this build also go into supportedRouters. For example, three routers where one
     * passes the check give lists of size 3 and 1.
     */
    private fun processConfigFile(configResponse: ConfigResponse): ConfigModel {
        NtgrLogger.ntgrLog("ConfigRepository", "Current configVersion -> ${configResponse.configVersion}")
        return ConfigModel().apply {
            // Clears each list if the new model already holds one, or creates it if not. Without
            // this, the ?.add calls below would silently skip a null list.
            allSupportedRouters?.clear() ?: let { allSupportedRouters = ArrayList() }
            supportedRouters?.clear() ?: let { supportedRouters = ArrayList() }

            // A JSONException stops the loop but keeps the routers added so far. A null router
            // list leaves both lists empty.
            try {
                configResponse.supportedRouters?.forEach {
                    if (ProductTypeUtils.checkCurrentBuildWithAppSupported(it.model ?: "", it.appSupported ?: "")) {
                        supportedRouters?.add(it)
                    }
                    allSupportedRouters?.add(it)
                }
            } catch (e: JSONException) {
                NtgrLogger.ntgrLog("ConfigRepository", e.localizedMessage)
            }
        }
    }

    /**
     * Property initialisers run when the instance is constructed, so this controller exists before
     * checkForUpdates can be called.
     */
    private val mobileConfigAPI = ConfigAPIController()

    // region Local File controllers
    private fun getLocallySavedConfig(configEvent: LoadMobileConfigEvent? = null): ConfigResponse {
        return convertToConfigResponse(getSettingsString(configEvent))
            .also {
                configEvent?.result = it.configVersion.toString()
            }
    }

    private fun convertToConfigResponse(settingsString: String): ConfigResponse {
        // Uses a plain Gson, so every field is read whether or not it carries @Expose.
        return Gson().fromJson(settingsString, ConfigResponse::class.java)
    }

    private fun getSettingsString(configEvent: LoadMobileConfigEvent?): String {
        // The also block runs before the ?: fallback. A null result means no file was saved, so
        // the source is marked bundle and the asset is read instead.
        return FileHelper(mContext).readJsonFileFromStorage(SETTINGS_FILE_DOWNLOADED_FILE_NAME)
            .also {
                if (configEvent != null) {
                    if (it != null) {
                        configEvent.source = "cache"
                    } else {
                        configEvent.source = "bundle"
                    }
                }
            }
            ?: readDefaultSettingsFile(mContext)
    }

    private fun readDefaultSettingsFile(context: Context): String {
        return FileHelper(context).readJsonFileFromAssets(SETTINGS_FILE_DEFAULT_FILE_NAME)
    }

    @Throws(IOException::class)
    private fun saveNewSettingsFile(context: Context, config: ConfigResponse?) {
        config?.let {
            NtgrLogger.ntgrLog("ConfigRepository", "Save new config version ${it.configVersion}")
            // Only fields marked @Expose are written, while reading uses a plain Gson, so any
            // field without @Expose is missing from the cached file on the next read.
            val newCfgJson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(it)

            try {
                // MODE_PRIVATE writes a fresh file rather than appending, and use closes the
                // stream even if write throws. A FileNotFoundException is only logged, while any
                // other IOException propagates to the caller.
                context.openFileOutput(SETTINGS_FILE_DOWNLOADED_FILE_NAME, Context.MODE_PRIVATE).use {
                    it.write(newCfgJson.toByteArray())
                }
            } catch (e: FileNotFoundException) {
                NtgrLogger.ntgrLog("ConfigRepository", "saveNewSettingsFile", e)
            }
        }
    } // endregion

    /**
     * Alpha is checked before beta, and any other build is sent as prod.
     */
    private fun getAppID(): String {
        return when {
            ProductTypeUtils.isAlpha() -> "alpha"
            ProductTypeUtils.isBeta() -> "beta"
            else -> "prod"
        }
    }
}
