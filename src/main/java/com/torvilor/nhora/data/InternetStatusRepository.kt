/*
 * Exposes internet status and WAN type detection results as flows, plus suspend calls that run
 * each check and report only success or failure.
 */
package com.torvilor.nhora.data

import com.torvilor.nhora.network.soap.responses.CheckInternetStatus
import com.torvilor.nhora.network.soap.responses.DetectWANTypeResponse
import kotlinx.coroutines.flow.Flow

interface InternetStatusRepository {

    fun getInternetStatus(): Flow<CheckInternetStatus>
    fun getDetectWanType(): Flow<DetectWANTypeResponse>
    suspend fun callCheckInternetStatusAPI(): ActionResult
    suspend fun callDetectWanTypeAPI(): ActionResult
}
