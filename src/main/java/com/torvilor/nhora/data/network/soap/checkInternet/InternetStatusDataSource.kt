/*
 * Declares how callers check internet status and detect the WAN type, each returning an error or
 * the parsed SOAP response.
 */
package com.torvilor.nhora.data.network.soap.checkInternet

import com.torvilor.nhora.network.Error
import com.torvilor.nhora.network.soap.responses.CheckInternetStatus
import com.torvilor.nhora.network.soap.responses.DetectWANTypeResponse
import com.torvilor.nhora.util.Result

interface  InternetStatusDataSource {

    suspend fun checkInternetStatus(): Result<Error, CheckInternetStatus>

    suspend fun detectWanType(): Result<Error, DetectWANTypeResponse>
}
