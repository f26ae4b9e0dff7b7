/*
 * Sends SOAP requests by HTTP POST and reports each outcome as a Result holding either a parsed
 * envelope or an error string. A Retrofit client, built lazily on first call, writes request
 * envelopes to XML with Simple XML and parses replies into SoapEnvelopeResponse. postRequest wraps
 * the message in an envelope, adds the SOAPAction header and runs the call synchronously. It then
 * maps success, HTTP error codes and thrown exceptions to Success or Failure. The callback
 * overload makes the same blocking call and passes the result to the callback on the same thread.
 */
package com.torvilor.nhora.network.soap

import com.torvilor.nhora.network.NetgearLoggingInterceptor
import com.torvilor.nhora.util.Result
import okhttp3.OkHttpClient
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit

class SoapApiController(val url: String) {

    companion object {
        const val TIMEOUT_SECONDS = 30
        var enableXMLEncoding = true

        private const val RESPONSE_CODE_XML_ERROR = "455"

        @JvmStatic
        @Synchronized
        fun withUrl(url: String): SoapApiController {
            return SoapApiController(url)
        }
    }

    /**
     * Created on first access, so the base url is only validated then. Read and connect timeouts
     * are each TIMEOUT_SECONDS, which is 30 seconds.
     */
    private val soapApi: SoapApi by lazy {
        val strategy = AnnotationStrategy()
        val serializer = Persister(strategy)

        val client: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(Companion.TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .addInterceptor(NetgearLoggingInterceptor())
            .build()

        Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(SimpleXmlConverterFactory.create(serializer))
            .build()
            .create(SoapApi::class.java)
    }

    interface SoapApi {

        @Headers(
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
        )
        @POST("/soap/server_sa/")
        fun postRequest(
            @Body requestBody: SoapEnvelopeRequest,
            @HeaderMap headers: Map<String, String>
        ): Call<SoapEnvelopeResponse>

    }

    fun postRequest(
        message: SoapMessage,
        soapAction: String
    ): Result<String, SoapEnvelopeResponse> {

        val requestBody =
            envelope {
                header = header { }
                body = body { message }
            }
        val headers: Map<String, String> = HashMap()
        (headers as HashMap<String, String>)["SOAPAction"] = soapAction
        try {
            // execute() blocks the calling thread until a reply arrives or a timeout fires.
            val response = soapApi.postRequest(requestBody, headers).execute()
            //if the response or message object is not mapped properly the code will go in exception
            val soapResponse: SoapEnvelopeResponse? = response.body()
            // For a non-2xx reply, body() is null, so the error body text is put into the failure
            // message instead.
            return if (response.isSuccessful && soapResponse != null) {
                Result.Success(soapResponse)
            } else {
                Result.Failure(
                    "code: " + response.code() + ", body: " + response.errorBody()?.string()
                )
            }
        } catch (e: IOException) {
            // Connection and timeout failures are IOExceptions and carry no code prefix. Every
            // other exception is reported with RESPONSE_CODE_XML_ERROR.
            return Result.Failure("onFailure " + e.localizedMessage)
        } catch (nfe: NumberFormatException) {
            // Parse errors are reported with the XML error code
            return Result.Failure("code: $RESPONSE_CODE_XML_ERROR, onFailure " + nfe.localizedMessage)
        } catch (e: Exception) {
            return Result.Failure("code: $RESPONSE_CODE_XML_ERROR, onFailure " + e.localizedMessage)
        }
    }

    fun postRequest(
        message: SoapMessage,
        soapAction: String,
        callback: (Result<String, SoapEnvelopeResponse>) -> Unit,
    ) {
        // The callback runs before this method returns, because the request is synchronous.
        callback(postRequest(message, soapAction))
    }

    private fun envelope(body: SoapEnvelopeRequest.() -> Unit) =
        SoapEnvelopeRequest().apply { body() }

    private fun header(body: SoapHeader.() -> Unit) =
        SoapHeader().apply { body() }

    /**
     * The lambda supplies the message object that becomes the body's only child element.
     */
    private fun body(body: () -> SoapMessage) = SoapBodyRequest().apply {
        message = body()
    }

}
