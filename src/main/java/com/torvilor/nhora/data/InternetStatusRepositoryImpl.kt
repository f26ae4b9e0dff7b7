/*
 * Keeps the latest internet status check and WAN type detection results in two state flows. Each
 * call method queries the data source on the injected IO dispatcher and updates its flow only when
 * the response succeeds. It then converts the response to an ActionResult, so after a failure,
 * collectors keep seeing the previous value.
 */
package com.torvilor.nhora.data

import com.google.gson.Gson
import com.torvilor.logging.NtgrLog
import com.torvilor.nhora.data.network.soap.checkInternet.InternetStatusDataSource
import com.torvilor.nhora.di.IoDispatcher
import com.torvilor.nhora.network.soap.responses.CheckInternetStatus
import com.torvilor.nhora.network.soap.responses.DetectWANTypeResponse
import com.torvilor.nhora.util.Result
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * As a singleton, one pair of flows is shared by every injection point, so a call made from one
 * screen updates what other collectors see.
 */
@Singleton
class InternetStatusRepositoryImpl @Inject constructor(
    private val internetStatusDataSource: InternetStatusDataSource,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : InternetStatusRepository {

    /**
     * Both flows start with default-constructed responses, so collectors get a value before any
     * API call completes.
     */
    private val _wanTypeFlow: MutableStateFlow<DetectWANTypeResponse> = MutableStateFlow(DetectWANTypeResponse())
    private val _checkInternetStatusFlow: MutableStateFlow<CheckInternetStatus> = MutableStateFlow(CheckInternetStatus())

    override fun getDetectWanType(): Flow<DetectWANTypeResponse> = _wanTypeFlow
    override fun getInternetStatus(): Flow<CheckInternetStatus> = _checkInternetStatusFlow

    override suspend fun callDetectWanTypeAPI(): ActionResult {
        NtgrLog.log(CLASS_NAME, "callDetectWanTypeAPI()")
        // The data source call and the flow write both run on the IO dispatcher; handleResponse
        // then logs a failure and returns it as ActionResult.Failure.
        return withContext(dispatcher) {
            val response = internetStatusDataSource.detectWanType()
            when (response) {
                is Result.Success -> {
                    NtgrLog.log(CLASS_NAME, "DetectWanTypeAPI success ${Gson().toJson(response.value)}")
                    _wanTypeFlow.value = response.value
                }
                else -> {}
            }
            response.handleResponse(CLASS_NAME)
        }
    }

    override suspend fun callCheckInternetStatusAPI(): ActionResult {
        NtgrLog.log(CLASS_NAME, "callCheckInternetStatusAPI()")
        return withContext(dispatcher) {
            val response = internetStatusDataSource.checkInternetStatus()
            when (response) {
                is Result.Success -> {
                    NtgrLog.log(CLASS_NAME, "CheckInternetStatusAPI success ${Gson().toJson(response.value)}")
                    _checkInternetStatusFlow.value = response.value
                }
                else -> {}
            }
            response.handleResponse(CLASS_NAME)
        }
    }

    companion object {
        private const val CLASS_NAME = "CheckInternetRepositoryImpl"
    }
}
