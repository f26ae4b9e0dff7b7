package com.torvilor.netgearup.core.service.routersoap;

import android.app.IntentService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.ntg_ksoap.NtgHttpTransportSE;
import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPRetryPolicy;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.apache.commons.lang3.StringEscapeUtils;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the router SOAP IntentServices. It wraps a request in an envelope carrying the session
 * id, posts it to the router's SOAP endpoint and turns the reply into a SoapResponse.
 * <p>
 * The router address is GlobalModeSetting.getAddress(); the endpoint is
 * http(s)://address:soapPort/soap/server_sa/. An address that already names a port
 * ("127.0.0.1:8080") is used as it is, without soapPort.
 */
public abstract class RouterBaseSoapService extends IntentService {

    public static final String EXTRA_SOAP_PORT = "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT";
    public static final String EXTRA_TIMEOUT = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT";
    public static final String EXTRA_RESPONSE_ROUTER_AUTHENTICATE_REQUIRED = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_RESPONSE_ROUTER_AUTHENTICATE_REQUIRED";

    /**
     * Sent in the SOAP header of every request; the same fixed value the device configuration
     * services send as NewSessionID.
     */
    private static final String SESSION_ID = "A7D88AE69687E58D9A0";
    private static final String SOAP_PATH = "/soap/server_sa/";
    private static final Pattern RESPONSE_CODE = Pattern.compile("<ResponseCode>\\s*([^<]*?)\\s*</ResponseCode>");

    public RouterBaseSoapService(@NonNull String name) {
        super(name);
    }

    /** The router address the SOAP calls go to. */
    @NonNull
    public static String getAddress() {
        return GlobalModeSetting.getAddress();
    }

    /**
     * Puts the request into the Body of a SOAP 1.1 envelope whose Header carries the session id.
     * Properties added to the request afterwards are still sent, as the envelope holds the
     * request itself.
     */
    @NonNull
    protected SoapSerializationEnvelope getSerializationWithSessionId(@NonNull SoapObject request) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.headerOut = new SoapObject(null, "Header").addProperty("SessionId", SESSION_ID);
        envelope.setOutputSoapObject(request);
        return envelope;
    }

    @NonNull
    protected SoapResponse callAndReturnResults(@NonNull String soapAction, @NonNull SoapObject request, int soapPort, int timeout) {
        return callAndReturnResults(soapAction, request, soapPort, timeout, 1, true);
    }

    @NonNull
    protected SoapResponse callAndReturnResults(@NonNull String soapAction, @NonNull SoapObject request, int soapPort, int timeout, int attemptLimit) {
        return callAndReturnResults(soapAction, request, soapPort, timeout, attemptLimit, true);
    }

    /**
     * Sends the request (an envelope from getSerializationWithSessionId; a bare request is wrapped
     * first) and reads the reply. A call that brings no reply from the router is sent again up to
     * attemptLimit more times; a reply with any ResponseCode is final. In remote mode the call
     * goes through the remote relay instead.
     */
    @NonNull
    protected SoapResponse callAndReturnResults(@NonNull String soapAction, @NonNull SoapObject request, int soapPort, int timeout,
                                                int attemptLimit, boolean enableEscaping) {
        SoapSerializationEnvelope envelope = request instanceof SoapSerializationEnvelope
                ? (SoapSerializationEnvelope) request : getSerializationWithSessionId(request);
        NtgKSOAPRetryPolicy retryPolicy = new NtgKSOAPRetryPolicy(attemptLimit);
        SoapResponse result;
        while (true) {
            NtgHttpTransportSE transport = new NtgHttpTransportSE(getSoapUrl(soapPort), timeout, GlobalModeSetting.getProtocol(), enableEscaping);
            envelope.bodyIn = null;
            try {
                if (GlobalModeSetting.getMode() == GlobalModeSetting.MODE.REMOTE) {
                    transport.handleRemote(soapAction, envelope, timeout);
                } else {
                    transport.call(soapAction, envelope, retryPolicy.getAttemptCount());
                }
            } catch (Exception e) {
                NtgrLogger.ntgrLog("RouterBaseSoapService", "callAndReturnResults -> " + soapAction + " Exception " + e.getMessage(), e);
                transport.responseDump = "<ResponseCode>450</ResponseCode>";
            }
            result = toResponse(transport.responseDump, envelope.getResponse());
            if (envelope.getResponse() != null || !retryPolicy.shouldRetry()) {
                break;
            }
            retryPolicy.retryAfterDelay();
        }
        NtgrLogger.ntgrLog("RouterBaseSoapService", soapAction + " -> " + result.responseCode + " success " + result.success);
        return result;
    }

    @NonNull
    private static String getSoapUrl(int soapPort) {
        String scheme = GlobalModeSetting.getProtocol() == GlobalModeSetting.PROTOCOL.HTTPS ? "https://" : "http://";
        String address = getAddress();
        return scheme + (address.contains(":") ? address : address + ":" + soapPort) + SOAP_PATH;
    }

    @NonNull
    private static SoapResponse toResponse(@Nullable String responseDump, @Nullable Object body) {
        SoapResponse result = new SoapResponse();
        result.rawResponse = responseDump;
        result.xmlResponse = responseDump;
        result.responseDump = responseDump;
        result.responseBody = responseDump;
        if (responseDump != null) {
            Matcher matcher = RESPONSE_CODE.matcher(responseDump);
            if (matcher.find()) {
                result.responseCode = matcher.group(1);
            }
        }
        result.code = result.responseCode;
        if (body instanceof SoapObject) {
            result.soapObject = (SoapObject) body;
            result.response = result.soapObject;
            result.responseObject = result.soapObject;
            try {
                Object errorCode = result.soapObject.getProperty("NewErrorCode");
                if (errorCode instanceof SoapPrimitive) {
                    result.errorCode = errorCode.toString().trim();
                    result.newErrorCode = result.errorCode;
                }
            } catch (RuntimeException e) {
                // no NewErrorCode in this response
            }
        }
        result.success = body != null && ("000".equals(result.responseCode) || "0".equals(result.responseCode));
        result.accessDenied = "401".equals(result.responseCode);
        result.authenticationRequired = result.accessDenied;
        return result;
    }

    /** Decodes the XML entities a router that supports XML encoding leaves in a value. */
    @NonNull
    protected String getFormattedResponse(@Nullable String response) {
        if (response == null) {
            return "";
        }
        return GlobalModeSetting.isXMLEncodingSupported() ? StringEscapeUtils.unescapeXml(response) : response;
    }

    @NonNull
    protected String getFormatedResponse(@Nullable String response) {
        return getFormattedResponse(response);
    }
}
