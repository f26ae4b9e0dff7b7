/*
 * Builds the Retrofit SOAP services and SOAP request bodies for either local router access or the
 * remote relay, choosing the mode once when the object is constructed. The init block picks the
 * remote or local Retrofit, and each service is created lazily from it on first access. `url` and
 * `hashMap` give each mode its endpoint path and extra headers. `getRequestBodyString` wraps a
 * command in a SOAP envelope; in remote mode it also prefixes a raw HTTP request header block, so
 * the whole router request travels as the body. Both Retrofit instances start from one kind of
 * OkHttp builder, with timeouts, redacted header logging and certificate handling, and then add
 * mode-specific interceptors.
 */
package com.torvilor.nhora.network.soap

import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.remote.RemoteAPI
import com.torvilor.netgearup.core.service.routerhttp.SSLCertificateUtils
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.ValHelper
import com.torvilor.nhora.cam.CamWrapper
import com.torvilor.nhora.di.InterceptorModule
import com.torvilor.nhora.network.soap.services.DeviceConfigService
import com.torvilor.nhora.network.soap.services.DeviceInfoService
import com.torvilor.nhora.network.soap.services.LANConfigSecurityService
import com.torvilor.nhora.network.soap.services.WANIPConnectionService
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.simpleframework.xml.core.Persister
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * `action` is the full SOAPAction value: a namespace, then '#', then the action name, as
 * `requestBody` splits it. `mode` defaults to the global mode read at construction time.
 */
class SoapApiServicesProviderImpl(private  val action:String, private val mode: GlobalModeSetting.MODE =  GlobalModeSetting.getMode()): SoapApiServicesProvider {

    /**
     * Assigned exactly once in init; the lazy services read it only on first access, which is
     * after construction.
     */
    private lateinit var retrofit:Retrofit

    override val deviceInfoService: DeviceInfoService by lazy {
        retrofit.create(DeviceInfoService::class.java)
    }

    override val deviceConfigService: DeviceConfigService by lazy {
        retrofit.create(DeviceConfigService::class.java)
    }

    override val lanConfigSecurityService: LANConfigSecurityService by lazy {
        retrofit.create(LANConfigSecurityService::class.java)
    }

    override val wanIPConnectionService: WANIPConnectionService by lazy {
        retrofit.create(WANIPConnectionService::class.java)
    }

    /**
     * Each getter builds a new OkHttp client and Retrofit, so this happens once per provider
     * instance.
     */
    init {
        retrofit = when (mode) {
            GlobalModeSetting.MODE.REMOTE -> remoteRetrofit
            else -> localRetrofit
        }
    }

    override val url: String
        get() = when (mode) {
            // The token goes into the "t" query parameter, which `logSoapMessage` masks before
            // logging.
            GlobalModeSetting.MODE.REMOTE -> ValHelper.getInstance().valGetRU() + "notify/" + RemoteAPI.getDeviceId() + "?t=" + CamWrapper.get().accessToken
            else -> "soap/server_sa/"
        }

    override val hashMap: HashMap<String, String>
        get() = when (mode) {
            GlobalModeSetting.MODE.REMOTE -> HashMap()
            else -> {
                val map = HashMap<String, String>()
                // Only local calls carry SOAPAction as a real header; remote calls put it inside
                // the serialized HTTP header block instead.
                map["SOAPAction"] = action
                map
            }
        }

    override fun getRequestBodyString(command:Any, skipEscaping: Boolean): String = when (mode) {
        GlobalModeSetting.MODE.REMOTE -> serializeRemoteSoapRequest(command, skipEscaping)
        else -> serializeLocalSoapRequest(command, skipEscaping)
    }

    /**
     * The request of an action without arguments: its empty element in the service's namespace.
     */
    val requestBody: String
        get() = getRequestBodyString("<n0:${action.substringAfter('#')} xmlns:n0=\"${action.substringBefore('#')}\"/>", true)


    /**
     * Builds the local envelope, then prepends an HTTP/1.0 POST header block for the router, so
     * the remote body is a complete raw HTTP request.
     */
    private fun serializeRemoteSoapRequest(value:Any, skipEscaping:Boolean = false): String {
        val data = serializeLocalSoapRequest(value, skipEscaping)
        val soapAction = action
        val url = "soap/server_sa/"
        val host = "www.gateway.example"
        val inner = data
        // content-length must count UTF-8 bytes, not characters; for example, "é" is 1 char but 2
        // bytes.
        val innerByteLen = inner.toByteArray(charset("UTF-8")).size
        val header =
            "POST /$url HTTP/1.0\r\n" +
                "SOAPAction: $soapAction\r\n" +
                "content-type: text/xml;charset=utf-8\r\n" +
                "HOST: $host\r\n" +
                "User-Agent: SOAP Toolkit 3.0\r\n" +
                "connection: keep-Alive\r\n" +
                "Cache-Control: no-cache\r\n" +
                "Pragma: no-cache\r\n" +
                "content-length: $innerByteLen\r\n"
        // The empty line separates the headers from the body, as HTTP requires.
        return "$header\r\n$inner"
    }

    private fun serializeLocalSoapRequest(value:Any, skipEscaping:Boolean = false):String{
        // When skipEscaping is true, `value` is taken as ready-made XML and inserted as is;
        // otherwise the Simple XML Persister serializes it.
        val xmlStr = if(!skipEscaping) {
            val serializerFormat = Persister()
            // The buffer starts at 256 KiB and grows if the output is larger; "$mos" decodes it
            // with the platform default charset.
            val mos = ByteArrayOutputStream(256*1024)
            serializerFormat.write(value, mos)
            "$mos"
        } else value

        return """<!--?xml version="1.0" encoding= "UTF-8" ?-->
<v:Envelope
	xmlns:i="http://www.w3.org/2001/XMLSchema-instance"
	xmlns:d="http://www.w3.org/2001/XMLSchema"
	xmlns:c="http://schemas.xmlsoap.org/soap/encoding/"
	xmlns:v="http://schemas.xmlsoap.org/soap/envelope/">
	<v:Header>
		<SessionId>A7D88AE69687E58D9A0</SessionId>
	</v:Header>
	<v:Body>
$xmlStr
	</v:Body>
</v:Envelope>
"""
    }


    /**
     * Returns a fresh builder on every read, so the interceptors added for remote and local never
     * mix.
     */
    private val baseRetrofit:OkHttpClient.Builder
        get() {
            val okHttpClient = OkHttpClient.Builder()
            okHttpClient.readTimeout(30, TimeUnit.SECONDS)
            okHttpClient.writeTimeout(TIMEOUT_TEN_SECONDS, TimeUnit.SECONDS)
            okHttpClient.connectTimeout(TIMEOUT_TEN_SECONDS, TimeUnit.SECONDS)
            val loggingInterceptor = HttpLoggingInterceptor(::logSoapMessage)
            // HEADERS level logs request and response lines and headers, but not bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
            loggingInterceptor.redactHeader("Cookie")
            loggingInterceptor.redactHeader("Set-Cookie")
            okHttpClient.addInterceptor(loggingInterceptor)
            with(SSLCertificateUtils) { okHttpClient.addNetgearCertificateHandling() }
            return okHttpClient
        }

    private fun logSoapMessage(message: String){
        // Example: "notify/abc?t=XYZ&x=1" becomes "notify/abc?t=██&x=1"; group 1 keeps the "?t="
        // or "&t=" prefix.
        NtgrLog.log(SOAP_API_TAG, message.replace(ACCESS_TOKEN_PARAM) { it.groupValues[1] + "██" })
    }

    private val remoteRetrofit:Retrofit
        get() {
            val okHttpClient = baseRetrofit
            // These run in the order added, after the logging interceptor from the base builder.
            okHttpClient.addInterceptor(SoapRemoteHeaderInterceptor())
            okHttpClient.addInterceptor(SoapRemoteResponseInterceptor())
            okHttpClient.addInterceptor(SoapRemoteAnalyticsInterceptor())
            return Retrofit.Builder().baseUrl(protocol + REMOTE_SOAP_BASE_URL)
                .client(okHttpClient.build()).addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create()).build()
        }

    private val localRetrofit:Retrofit
        get() {
            val okHttpClient = baseRetrofit
            okHttpClient.addInterceptor(InterceptorModule.provideSoapLocalHeaderInterceptor())
            okHttpClient.addInterceptor(SoapLocalAnalyticsInterceptor())
            okHttpClient.addInterceptor(InterceptorModule.provideSoapAuthenticateInterceptor())
            return Retrofit.Builder().baseUrl(protocol + GlobalModeSetting.getAddress())
                .client(okHttpClient.build()).addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create()).build()
        }
    private val protocol: String
        get() {
            return when (GlobalModeSetting.getProtocol()) {
                GlobalModeSetting.PROTOCOL.HTTPS -> "https://"
                else -> "http://"
            }
        }

    companion object {
        const val REMOTE_SOAP_BASE_URL = "remote.vendor.example/"
        private const val SOAP_API_TAG = "SoapLoggingInterceptor"
        /**
         * Matches the t= value up to the next '&' or whitespace.
         */
        private val ACCESS_TOKEN_PARAM = Regex("([?&]t=)[^&\\s]+")
        /**
         * Used for write and connect only; reads get 30 seconds.
         */
        const val TIMEOUT_TEN_SECONDS = 10L
    }
}
