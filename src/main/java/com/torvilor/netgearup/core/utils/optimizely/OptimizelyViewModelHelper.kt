package com.torvilor.netgearup.core.utils.optimizely

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.utils.getOrAwaitValue
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.core.utils.observeOnceWithTimeout
import com.torvilor.nhora.cam.CamWrapper
import com.torvilor.nhora.core.DispatcherWrapper
import com.torvilor.nhora.debugMenu.DebugMenuRepository
import com.torvilor.nhora.util.Result
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.config.Variation
import com.optimizely.ab.optimizelyjson.OptimizelyJSON

import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull

class OptimizelyViewModelHelper(application: Application) :
    AndroidViewModel(application) {
    private val TAG = "OptimizelyViewModelHelper"
    /**
     * Left unset until init assigns it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dispatcherWrapper: DispatcherWrapper

    /**
     * Starts empty; every lookup waits up to five seconds for setOptimizelyClient to supply a
     * value.
     */
    private val optimizelyClientLd = MutableLiveData<OptimizelyClient>()

    fun setOptimizelyClient(optimizelyClient: OptimizelyClient) {
        // setValue must run on the main thread; the lookups below use postValue because they
        // finish on the IO dispatcher.
        optimizelyClientLd.value = optimizelyClient
        CamWrapper.get().updateOptimizely(optimizelyClient)
    }

    /***
     *
     * @param expKey	A string containing the experiment key.
     * @param userId	A string containing the user ID.
     * @return Object containing experiment variation.
     */
    fun getVariation(expKey: String, userId: String): LiveData<Variation?> {
        val data = MutableLiveData<Variation?>()
        // A non-success result, such as no client within five seconds, posts null so observers
        // always receive a value.
        optimizelyClientLd.observeOnceWithTimeout(5L, TimeUnit.SECONDS) { response ->
            if (response is Result.Success) {
                // The SDK call runs off the main thread, and viewModelScope cancels it if the
                // helper is cleared.
                viewModelScope.launch(Dispatchers.IO) {
                    val variation = response.value.activate(expKey, userId)
                    data.postValue(variation)
                }
            } else {
                data.postValue(null)
            }
        }
        return data
    }

    /***
     *
     * @param featureKey The feature key for an OptimizelyFeature in your Optimizely project.
     * @param variableKey The key of the variable whose type is boolean, the key of a Variable for the OptimizelyFeature in your Optimizely project.
     * @param userId	A string containing the user ID.
     * @return If featureKey and variableKey reference a boolean variable, the variable value.
     * If the client is not available, or if either featureKey or variableKey is not valid, null.
     */
    fun getFeatureVarBool(
        featureKey: String,
        variableKey: String,
        userId: String
    ): LiveData<Boolean?> {
        val data = MutableLiveData<Boolean?>()
        // Null covers both a missing client and an invalid or non-boolean variable.
        optimizelyClientLd.observeOnceWithTimeout(5L, TimeUnit.SECONDS) { response ->
            if (response is Result.Success) {
                viewModelScope.launch(Dispatchers.IO) {
                    val variableBoolean = response.value.getFeatureVariableBoolean(
                        featureKey,
                        variableKey,
                        userId,
                        OptimizelyHelper.getAttributes()
                    )
                    data.postValue(variableBoolean)
                }
            } else {
                data.postValue(null)
            }
        }
        return data
    }

    /***
     *
     * @param expKey	The feature key for an OptimizelyFeature in your Optimizely project.
     * @param strKey    The key of the variable whose type is JSON, the key of a Variable for the OptimizelyFeature in your Optimizely project.
     * @param userId	A string containing the user ID.
     * @return If expKey and strKey reference a JSON variable, the variable value.
     * If the client is not available, or if either expKey or strKey is not valid, null.
     */
    fun getFeatureVarFromJsonLd(
        expKey: String,
        strKey: String,
        userId: String
    ): LiveData<OptimizelyJSON?> {
        val data = MutableLiveData<OptimizelyJSON?>()
        // Null covers both a missing client and an invalid or non-JSON variable.
        optimizelyClientLd.observeOnceWithTimeout(5L, TimeUnit.SECONDS) { response ->
            if (response is Result.Success) {
                viewModelScope.launch(Dispatchers.IO) {
                    val variableJSON = response.value.getFeatureVariableJSON(
                        expKey,
                        strKey, userId,
                        OptimizelyHelper.getAttributes()
                    )
                    NtgrLog.log(TAG, "getFeatureVarFromJsonLd $expKey::$strKey::$variableJSON")
                    data.postValue(variableJSON)
                }
            } else {
                data.postValue(null)
            }
        }
        return data
    }

    /***
     *
     * @param featureKey	The feature key for an OptimizelyFeature in your Optimizely project.
     * @param userId	A string containing the user ID.
     * @return true or false
     */
    fun getFeatureEnabled(
        featureKey: String,
        userId: String = OptimizelyHelper.userId
    ): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        NtgrLog.log(TAG, "calling getFeatureEnabled for $featureKey userId:$userId")

        // Takes just the first debug-menu state, so later changes to overrides do not update an
        // already returned LiveData.
        DebugMenuRepository.instance.firstAsLiveData().observeOnce { (_, pairs) ->
            val featureEnabled: Boolean? = pairs[featureKey]
            NtgrLog.log(TAG, "Key: $featureKey Value: $featureEnabled")
            // Only a true override short-circuits; a false or absent override still asks
            // Optimizely, so the debug menu cannot force a feature off through this method.
            if (featureEnabled != null && featureEnabled) {
                data.postValue(featureEnabled)
            } else {
                optimizelyClientLd.observeOnceWithTimeout(5L, TimeUnit.SECONDS) { response ->
                    if (response is Result.Success) {
                        viewModelScope.launch(Dispatchers.IO) {

                            val enabled = response.value.isFeatureEnabled(
                                featureKey,
                                userId,
                                OptimizelyHelper.getAttributes()
                            )
                            data.postValue(enabled)
                        }
                    } else {
                        // When no client arrives within the timeout, the feature reads as disabled
                        // rather than null, which is why this LiveData is non-nullable.
                        data.postValue(false)
                    }
                }
            }
        }

        return data
    }

    /***
     *
     * @param featureKey	The feature key for an OptimizelyFeature in your Optimizely project.
     * @param userId	A string containing the user ID.
     * @return true or false
     */
    suspend fun getFeatureEnabledCo(
        featureKey: String,
        userId: String = OptimizelyHelper.userId
    ): Boolean = suspendCoroutine { cont ->
        NtgrLog.log(TAG, "calling getFeatureEnabled for $featureKey userId:$userId")

        // Debug menu overrides take precedence over the Optimizely client
        CoroutineScope(dispatcherWrapper.main).launch {
            val model = DebugMenuRepository.instance.modelFlow.firstOrNull()
            val pairs = model?.optimizelyPairs
            val featureEnabled: Boolean? = pairs?.get(featureKey)
            // Any override, true or false, wins here, whereas getFeatureEnabled only honours a
            // true override. An empty flow or a missing key falls through to the client.
            if (featureEnabled != null) {
                cont.resume(featureEnabled)
            } else {
                // This is the only other path to resume, so the continuation is resumed exactly
                // once per call.
                optimizelyClientLd.observeOnceWithTimeout(5L, TimeUnit.SECONDS) { response ->
                    if (response is Result.Success) {
                        cont.resume(
                            response.value.isFeatureEnabled(
                                featureKey,
                                userId,
                                OptimizelyHelper.getAttributes()
                            )
                        )
                    } else {
                        cont.resume(false)
                    }
                }
            }
        }
    }

    /***
     *
     * @param eventName	The key of the event to be tracked. This key must match the event key provided in the experiment results.
     */
    fun trackEvent(eventName: String) {
        optimizelyClientLd.observeOnceWithTimeout(5L, TimeUnit.SECONDS) { response ->
            if (response is Result.Success) {
                viewModelScope.launch(Dispatchers.IO) {
                    // The user ID is read when the coroutine runs, not when trackEvent was called.
                    response.value.track(eventName, OptimizelyHelper.userId)
                    NtgrLog.log(
                        TAG,
                        "trackEvent() -> eventName: $eventName; userID: ${OptimizelyHelper.userId}"
                    )
                }
            } else {
                // Without a client the event is only logged and dropped, not queued for later.
                NtgrLog.log(
                    TAG,
                    "trackEvent():: optimizelyClient not available. -> eventName: $eventName; userID: ${OptimizelyHelper.userId}"
                )
            }
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: OptimizelyViewModelHelper

        @JvmStatic
        fun init(application: Application) {
            // Double-checked locking: the unsynchronized check skips the lock once the instance
            // exists, and the inner check stops two racing threads from each creating one.
            if (!this::instance.isInitialized) {
                synchronized(this) {
                    if (!this::instance.isInitialized) {
                        instance = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                            .create(OptimizelyViewModelHelper::class.java)
                        // getFeatureEnabledCo reads dispatcherWrapper, and init is where it is
                        // set.
                        instance.dispatcherWrapper = DispatcherWrapper.getInstance()
                    }
                }
            }
        }
    }
}
