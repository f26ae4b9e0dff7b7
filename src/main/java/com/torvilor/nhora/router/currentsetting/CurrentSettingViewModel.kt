/*
 * Finds the router's current setting, either from the stored last-connected router or by querying
 * every candidate address at once. search reads the stored record once. If the saved SSID matches
 * the current Wi-Fi and a setting is stored, it posts that setting. Otherwise it feeds the result
 * of runParallel into the shared mediator. runParallel starts one IO lookup per address: the first
 * supported reply is posted, persisted and cancels the rest, and if no lookup succeeds a failure
 * message is posted. clearStorage deletes the stored record, so the next search goes to the
 * network.
 */
package com.torvilor.nhora.router.currentsetting

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.NetworkUtils
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.RouterVersionHelper
import com.torvilor.netgearup.core.utils.first
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.nhora.core.DispatcherWrapper
import com.torvilor.nhora.router.Router
import com.torvilor.nhora.router.storage.RouterStorageApi
import com.torvilor.nhora.util.CommonExt
import com.torvilor.nhora.util.Result
import com.torvilor.nhora.util.toFailure
import com.torvilor.nhora.util.toSuccess

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * One mediator is shared across calls, and each cache miss in search adds another source to it.
 */
class CurrentSettingViewModel(private val app: NetgearUpApp,
                              private val currentSettingApiProvider: CurrentSettingAPIProvider,
                              private val routerStorageApi: RouterStorageApi,
                              private val dispatchers: DispatcherWrapper
) : AndroidViewModel(app) {

    companion object {
        /**
         * The system property "router.url" replaces the list with that one address, so a run
         * points the lookup at a router stand-in.
         */
        @VisibleForTesting
        val urlList = System.getProperty("router.url")?.let { listOf(it) }
            ?: listOf("http://router-admin.example", "http://192.168.1.1", "http://10.0.0.1")
    }

    private val TAG = CommonExt.tagName(this)

    /**
     * Receives the cached setting, the network setting wrapped as Success, and the failure message
     * that runParallel posts directly.
     */
    private var currentSettingLiveData =
        MediatorLiveData<Result<String, CurrentSetting>>()

    fun search(): LiveData<Result<String, CurrentSetting>?> {
        // The stored record is read only once, and this callback may run after search has already
        // returned.
        routerStorageApi.lastConnectedFlow.asLiveData().observeOnce { routerStorage ->
            // Reuse the stored setting only when still on the same Wi-Fi network
            if (routerStorage.wifiSsid.equals(NetworkUtils.getCurrentSsid())
                && !routerStorage.currentSetting.isNullOrEmpty()
            ) {
                NtgrLogger.ntgrLog(TAG, "Using RouterStorage ${CurrentSetting(routerStorage.currentSetting!!).model}")
                currentSettingLiveData.postValue(CurrentSetting(routerStorage.currentSetting!!).toSuccess())
            } else {
                NtgrLogger.ntgrLog(TAG, "No cache -> calling API")

                // Only successes reach the mediator through this source; the failure case bypasses
                // it.
                currentSettingLiveData.addSource(runParallel(urlList))
                {
                    currentSettingLiveData.value = (it.toSuccess())
                }
            }
        }
        return currentSettingLiveData.first()
    }

    private fun runParallel(
        urls: List<String>
    ) : LiveData<CurrentSetting>
    {
        // Gets a value only on a supported reply and stays empty if every lookup fails.
        val result = MutableLiveData<CurrentSetting>()
        viewModelScope.launch {
            val jobs = urls.map { url ->
                async(dispatchers.io) {
                    val data = currentSettingApiProvider.get(url).get()
                    // A reply counts only if it is a Success and its model is found in the app
                    // config's supported routers; errors and unsupported models both log Failure.
                    if ((data is Result.Success) && RouterVersionHelper.getSupportedRouter(data.value.model, app.configModel.supportedRouters) != null)
                    {
                        NtgrLogger.ntgrLog(TAG, "runParallel -> ${url} Success")
                        val setting = data.value
                        val newSetting = setting.copy(ipAddress = url)
                        result.postValue(newSetting)
                        routerStorageApi.saveLastConnected(Router().apply {
                            wifiSsid = NetworkUtils.getCurrentSsid()
                            routerIp = setting.ipAddress
                            currentSetting = setting.toString()
                        })
                        // First supported router wins; stop the remaining lookups
                        this@launch.cancel()
                    }
                    else
                    {
                        NtgrLogger.ntgrLog(TAG, "runParallel -> ${url} Failure")
                    }
                }
            }
            // Waits for every lookup; once a success has cancelled this coroutine, awaitAll ends
            // with cancellation, so the check below runs only when nothing succeeded.
            jobs.awaitAll()
            if (result.value == null) {
                NtgrLogger.ntgrLog(TAG, "No Settings Available")
                currentSettingLiveData.postValue("No Settings Available".toFailure())
            }
        }
        NtgrLogger.ntgrLog(TAG,"returning runParallel liveData")
        // Returned at once, before any lookup finishes.
        return result
    }

    /**
     * The delete runs on the IO dispatcher inside viewModelScope, so it is dropped if the
     * ViewModel is cleared first.
     */
    fun clearStorage()
    {
        viewModelScope.launch(dispatchers.io) {
            routerStorageApi.clearLastConnectedRouter()
        }
    }
}
