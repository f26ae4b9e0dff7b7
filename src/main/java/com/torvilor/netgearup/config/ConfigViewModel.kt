/*
 * Exposes one ConfigModel stream that first shows the saved or bundled config, then any downloaded
 * update. The stream is built lazily on the first read of config and follows the download
 * feature's state. Each Result state starts an IO coroutine running loadConfig, which reads the
 * file before the network. A single shared instance is handed out through get.
 */
package com.torvilor.netgearup.config

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.torvilor.netgearup.config.model.ConfigModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ConfigViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ConfigViewModel? = null

        @JvmStatic
        fun get(application: Application): ConfigViewModel = instance ?: synchronized(this) {
            instance ?: ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                .create(ConfigViewModel::class.java).also { instance = it }
        }
    }

    private val className = ConfigViewModel::class.java.simpleName
    private var configDownloadFeature: NPIConfigDownloadFeature =
        NPIConfigDownloadFeature()
    private val configRepository = ConfigRepository(getApplication())
    private var configLiveData: MediatorLiveData<ConfigModel>? = null
    /**
     * Caching the stream in configLiveData means addSource runs only once, so repeated reads share
     * one stream.
     */
    val config: LiveData<ConfigModel>
        get() {
            return configLiveData ?: makeLiveData().also {
                configLiveData = it
            }
        }

    private fun makeLiveData(): MediatorLiveData<ConfigModel> {
        // load latest downloaded default config
        val configLiveData = MediatorLiveData<ConfigModel>()

        // MediatorLiveData observes its sources only while it has active observers, so nothing
        // loads until config is observed. Loading states are skipped, and every Result triggers a
        // full reload.
        configLiveData.addSource(configDownloadFeature.featureState) { featureState ->
            if (featureState is NPIConfigDownloadFeature.State.Result) {
                // File and network reads block, so they run off the main thread, which is why the
                // loaders use postValue.
                viewModelScope.launch(Dispatchers.IO) {
                    loadConfig(featureState, configLiveData)
                }
            }
        }
        return configLiveData
    }

    // Posts the config saved on disk (or the bundled default asset when
    // "Use_OriginalAsset" applies), then the downloaded update if the feature is enabled.
    internal fun loadConfig(
        featureState: NPIConfigDownloadFeature.State.Result,
        liveData: MediatorLiveData<ConfigModel>
    ) {
        // The file is read first so a value exists even if the network fails; if both posts land
        // before the main thread runs, only the later one is delivered.
        loadFromFile(featureState, liveData)
        loadFromNetwork(featureState, liveData)
    }

    private fun loadFromFile(
        featureState: NPIConfigDownloadFeature.State.Result,
        liveData: MediatorLiveData<ConfigModel>,
    ) {
        if (featureState.showOriginalAsset) {
            val configModel = configRepository.loadDefaultConfig()
            liveData.postValue(configModel)
        } else {
            liveData.postValue(configRepository.loadConfig())
        }
    }

    private fun loadFromNetwork(
        featureState: NPIConfigDownloadFeature.State.Result,
        liveData: MediatorLiveData<ConfigModel>,
    ) {
        if (!featureState.isEnabled) return
        // A failed download is only logged and leaves the file value in place; exceptions outside
        // IOException and its subclasses are not caught here.
        try {
            liveData.postValue(configRepository.checkForUpdates())
        } catch (e: UnknownHostException) {
            NtgrLogger.ntgrLog(className, e.message)
        } catch (e: SocketTimeoutException) {
            NtgrLogger.ntgrLog(className, e.message)
        } catch (e: IOException) {
            NtgrLogger.ntgrLog(className, e.message)
        }
    }
}
