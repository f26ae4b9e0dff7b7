/*
 * Sends ksoap2 SOAP envelopes either through a service connection made for each call or through a
 * remote HTTP path, and reports most failures by writing a "<ResponseCode>n</ResponseCode>" string
 * into responseDump instead of throwing. call runs the base ksoap2 flow, which gets its connection
 * from getServiceConnection and its request body from createRequestData. handleRemote builds the
 * same body, sends it through the remote API and parses the reply into the same envelope. The SOAP
 * token is copied from whichever connection was created last, and callers read responseDump and
 * xCloudErrorCode afterwards to detect errors.
 */
package com.torvilor.netgearup.core.ntg_ksoap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.remote.RemoteAPI;
import com.torvilor.netgearup.core.remote.RemoteHttp;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * The Class NtgHttpTransportSE. This is the custom class which extends
 * org.ksoap2.transport.HttpTransportSE and picks an HTTP or HTTPS service
 * connection depending on the configured protocol.
 */
public class NtgHttpTransportSE extends HttpTransportSE {

    /**
     * This is the text the generic catch in call writes, and the value handleRemote records when
     * it fails before any response exists.
     */
    public static final String UNKNOWN_ERROR = "<ResponseCode>460</ResponseCode>";
    /**
     * Holds the X-Error-Code header of a failed remote response; it is only overwritten when that
     * header is present, so an older value survives later failures that lack the header.
     */
    @Nullable
    public String xCloudErrorCode = "";

    protected int timeOut;
    @NonNull
    protected String httpUrl;

    private GlobalModeSetting.PROTOCOL protocol;
    private String ntgXmlVersionTag;
    /**
     * Stays empty until getServiceConnection copies the token from a newly created connection.
     */
    private String soapToken = "";
    private boolean enableEscaping;

    /**
     * Instantiates a new http transport se.
     */

    public NtgHttpTransportSE(@NonNull String url, int timeOut, @NonNull GlobalModeSetting.PROTOCOL protocol,
                              boolean enableEscaping) {
        super(url, timeOut);

        // Debug mode makes the ksoap2 base class fill requestDump and responseDump for each call.
        debug = true;
        this.ntgXmlVersionTag = "";
        this.httpUrl = url;
        this.timeOut = timeOut;
        this.protocol = protocol;
        // createRequestData writes this tag, byte for byte, ahead of the serialized envelope.
        setXmlVersionTag("<!--?xml version=\"1.0\" encoding= \"UTF-8\" ?-->");
        this.enableEscaping = enableEscaping;
    }

    public NtgHttpTransportSE(@NonNull String url, int timeOut, @NonNull GlobalModeSetting.PROTOCOL protocol) {
        this(url, timeOut, protocol, true);
    }

    /**
     * Only TLS handshake and connect failures reach the caller. Every other failure is logged,
     * sent as an event and turned into a code in responseDump: 450 for I/O, 455 for XML parsing
     * and 460 for anything else. The Connection: close header asks the server not to keep the
     * socket open.
     */
    public void call(@NonNull String soapAction, @NonNull SoapEnvelope envelope, int retryCount)
            throws SSLHandshakeException, ConnectException {
        List<HeaderProperty> headers = new ArrayList<>();
        headers.add(new HeaderProperty("Connection", "close"));
        try {
            super.call(soapAction, envelope, headers);
        } catch (SSLHandshakeException | ConnectException e1) {
            NtgrLogger.ntgrLog("NtgHttpTransportSE", "call -> Exception" + e1.getMessage(), e1);
            NtgrEventManager.soapExceptionEvent(StringUtils.getSOAPApiMethodName(soapAction),
                    e1.getClass().getSimpleName(), e1.getMessage() != null ? e1.getMessage() : "");
            throw e1;
        } catch (IOException e) {
            NtgrLogger.ntgrLog("NtgHttpTransportSE", "call -> Exception" + e.getMessage(), e);
            NtgrEventManager.soapExceptionEvent(StringUtils.getSOAPApiMethodName(soapAction),
                    e.getClass().getSimpleName(), e.getMessage() != null ? e.getMessage() : "");
            responseDump = "<ResponseCode>450</ResponseCode>";
        } catch (XmlPullParserException e) {
            NtgrLogger.ntgrLog("NtgHttpTransportSE", "call -> Exception" + e.getMessage(), e);
            NtgrEventManager.soapExceptionEvent(StringUtils.getSOAPApiMethodName(soapAction),
                    "XmlPullParserException", e.getMessage() != null ? e.getMessage() : "");
            responseDump = "<ResponseCode>455</ResponseCode>";
        } catch (Exception e) {
            NtgrLogger.ntgrLog("NtgHttpTransportSE", "call -> Exception" + e.getMessage(), e);
            NtgrEventManager.soapExceptionEvent(StringUtils.getSOAPApiMethodName(soapAction),
                    e.getClass().getSimpleName(), e.getMessage() != null ? e.getMessage() : "");
            responseDump = "<ResponseCode>460</ResponseCode>";
        }
    }

    /**
     * Creates the service connection matching the configured protocol and
     * stores its SOAP token.
     *
     * @return ServiceConnection. That will be configured by the framework.
     */
    @NonNull
    @Override
    public ServiceConnection getServiceConnection() throws IOException {
        // Any protocol other than HTTPS gets the plain connection. Both branches replace the
        // stored token with the new connection's token, so it matches the latest connection.
        ServiceConnection serviceConnection = null;
        switch (protocol) {
            case HTTPS:
                serviceConnection = new NtgTLSServiceConnectionSE(httpUrl, timeOut);
                setSoapToken(((NtgTLSServiceConnectionSE) serviceConnection).getSoapToken());
                break;
            default:
                serviceConnection = new NtgServiceConnectionSE(httpUrl, timeOut);
                setSoapToken(((NtgServiceConnectionSE) serviceConnection).getSoapToken());
        }

        return serviceConnection;
    }

    @Override
    public void setXmlVersionTag(@NonNull String xmlVersionTag) {
        this.ntgXmlVersionTag = xmlVersionTag;
    }

    @Override
    protected @Nullable byte[] createRequestData(@NonNull SoapEnvelope envelope, @NonNull String encoding) throws IOException {
        // 256 KiB is only the initial capacity; the stream grows if the envelope is larger.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(256 * 1024);
        // The tag is written as raw bytes before the serializer is attached, so it comes before
        // the envelope XML.
        bos.write(ntgXmlVersionTag.getBytes());
        XmlSerializer xw = new NtgXmlSerializer(enableEscaping);
        xw.setOutput(bos, encoding);
        envelope.write(xw);
        // Flushing the serializer first pushes its buffered XML into bos, so the trailing CRLF
        // lands after the envelope rather than inside it.
        xw.flush();
        bos.write('\r');
        bos.write('\n');
        bos.flush();
        byte[] retVal = bos.toByteArray();
        bos.close();
        return retVal;
    }

    public void handleRemote(@NonNull String soapAction, @NonNull final SoapSerializationEnvelope soapEnvelope, int timeout) {
        Response response = null;

        // The parser is closed automatically when the block exits, whether parsing succeeds or
        // fails.
        try (NtgXmlParser parser = new NtgXmlParser()) {
            String requestData = new String(createRequestData(soapEnvelope, "UTF-8"), StandardCharsets.UTF_8);

            response = RemoteHttp.sendRemoteSoapAPI(RemoteAPI.remoteSendSOAP(soapAction, requestData, timeout));
            // A null response leaves both responseDump and the envelope untouched.
            if (response != null) {
                if (!response.isSuccessful()) {
                    // This throws into the catch below, so a non-2xx status such as 401 becomes
                    // "<ResponseCode>401</ResponseCode>".
                    throw new Exception("Unexpected Response Code: " + response.code());
                }

                final ResponseBody body = response.body();
                if(body != null) {
                    String bodyStr = body.string();
                    // Drops everything before the first '<', so "\n\n<s:Envelope..." becomes
                    // "<s:Envelope...". If the body has no '<', indexOf gives -1 and substring
                    // throws; the catch then records the HTTP status code instead.
                    String trimmedBody = bodyStr.substring(bodyStr.indexOf("<"));
                    // This is set before parsing, so if parsing fails the catch overwrites it with
                    // the status code.
                    responseDump = trimmedBody;
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(trimmedBody.getBytes(StandardCharsets.UTF_8));
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                    parser.setInput(inputStream, null);
                    soapEnvelope.parse(parser);
                }
            }
        } catch (Exception ex) {
            // Once a response exists, its status code is recorded, even for a 200 reply whose body
            // failed to parse.
            if (response != null) {
                responseDump = "<ResponseCode>" + response.code() + "</ResponseCode>";
                if (response.header("X-Error-Code" ) != null) {
                    xCloudErrorCode = response.header("X-Error-Code");
                    NtgrLogger.ntgrLog("NtgHttpTransportSE", "*********** " + "X-CLOUD-ERROR-CODE: " + xCloudErrorCode, ex);
                }
            } else {
                NtgrLogger.ntgrLog("NtgHttpTransportSE", "handleRemote -> Exception" + ex.getMessage(), ex);
                responseDump = UNKNOWN_ERROR;
            }
        } finally {
            // Closes the body and the response on every path, including after a successful parse.
            if (response != null) {
                final ResponseBody body = response.body();
                if (body != null) {
                    body.close();
                }
                response.close();
            }
        }
    }

    @Override
    protected void parseResponse(@NonNull SoapEnvelope envelope, @NonNull InputStream is, @NonNull List returnedCookies)
            throws XmlPullParserException, IOException {
        NtgXmlParser xp;

        // Reading the whole stream for the log leaves it at its end. The reset that follows
        // rewinds it so the parser sees the same bytes. This needs a stream that supports reset,
        // such as a ByteArrayInputStream, which returns to its start when no mark was set.
        NtgrLogger.ntgrLog("NtgHttpTransportSE","RAW XML RESPONSE: " + IOUtils.toString(is));
        // Reset input stream.
        is.reset();

        xp = new NtgXmlParser();
        // Namespace processing lets the envelope match SOAP elements by namespace rather than by
        // prefix.
        xp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        xp.setInput(is, null);
        envelope.parse(xp);
        is.close();
    }

    @NonNull
    public String getSoapToken() {
        // Returns the token taken from the last connection built by getServiceConnection, or ""
        // before any connection exists.
        return soapToken;
    }

    public void setSoapToken(@NonNull String soapToken) {
        this.soapToken = soapToken;
    }
}
