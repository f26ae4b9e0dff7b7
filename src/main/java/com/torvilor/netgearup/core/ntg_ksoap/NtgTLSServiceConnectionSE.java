/*
 * Adapts ksoap2's ServiceConnection to an HttpsURLConnection so SOAP requests can be sent and
 * their responses read over it. The constructor gets the connection from ConnectivityController,
 * or opens one from the URL, sets it up, and attaches a Cookie header. That header is either a
 * jwt_local token from GlobalModeSetting or whatever cookies the shared static CookieManager
 * holds. The other methods forward to the connection and return -1, null or "" when it is null.
 * getResponseProperties also stores each Set-Cookie value in that shared store, so cookies from
 * one response are sent by instances built after it.
 */
package com.torvilor.netgearup.core.ntg_ksoap;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import cz.msebera.android.httpclient.conn.ssl.AllowAllHostnameVerifier;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.ksoap2.HeaderProperty;
import org.ksoap2.transport.ServiceConnection;

public class NtgTLSServiceConnectionSE implements ServiceConnection {

    @Nullable
    private HttpsURLConnection connection;
    @NonNull
    public static CookieManager msCookieManager = new CookieManager();
    /**
     * Holds the cookie text attached in the constructor, and keeps this initial value when no
     * cookie was attached.
     */
    private String soapToken= "'";
    @NonNull
    private  TrustManager[] trustAllCerts =  new TrustManager[] {new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) {
        }

        @Nullable
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    } };

    public NtgTLSServiceConnectionSE(@NonNull final String url, final int timeoutMillis) throws IOException {
        // The cast needs the resulting connection to be HTTPS, otherwise it throws
        // ClassCastException before any setup runs.
        connection = ConnectivityController.getConnection(url)!= null?(HttpsURLConnection) ConnectivityController.getConnection(url): (HttpsURLConnection) new URL(url).openConnection();
        if( null != connection) {
            connection.setUseCaches(false);
            // Output must be enabled for ksoap2 to write the SOAP envelope through
            // openOutputStream.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // The same limit applies to connecting and to each read, so a slow response can still
            // take longer than timeoutMillis overall.
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);

            // Install the all-trusting trust manager
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, trustAllCerts, new SecureRandom());
                connection.setSSLSocketFactory(sc.getSocketFactory());
            } catch (Exception e) {
                // On failure the connection keeps its default socket factory and construction
                // continues.
                NtgrLogger.ntgrLog("NtgTLSServiceConnectionSE", "NtgTLSServiceConnectionSE -> Exception" + e.getMessage(), e);
            }
            // create all-trusting host name verifier
            HostnameVerifier allHostsValid = new AllowAllHostnameVerifier();
            // and add it into the connection
            connection.setHostnameVerifier(allHostsValid);
            // changes for jwt
            if(GlobalModeSetting.isRouterSsoSupported() && !GlobalModeSetting.soapToken.isEmpty()){
                // if SSO token available, send it as cookie in header
                soapToken = GlobalModeSetting.soapToken;
                // When SSO is supported and a token exists, the stored cookies are not sent at
                // all; the token alone forms the header.
                connection.setRequestProperty("Cookie",
                        "jwt_local="+soapToken);
            }else {
                // Handling the cookie
                if (!msCookieManager.getCookieStore().getCookies().isEmpty()) {
                    // if cookie available, send it in header
                    connection.setRequestProperty("Cookie",
                            TextUtils.join(";", msCookieManager.getCookieStore().getCookies()));
                    // This uses the list's toString, a bracketed comma-separated form such as
                    // "[a=1, b=2]", not the ";"-joined text sent in the header.
                    soapToken = msCookieManager.getCookieStore().getCookies().toString();
                }
            }
        }
    }
    @NonNull
    public static CookieManager getMsCookieManager(){
        return msCookieManager;
    }

    @Override
    public void connect() throws IOException {
        if( null != connection) {
            connection.connect();
        }
    }

    @Override
    public void disconnect() {
        if(null != connection) {
            connection.disconnect();
        }
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public List getResponseProperties() throws IOException {
        List p = new LinkedList();

        // Each header value becomes its own HeaderProperty, so a key with two values yields two
        // entries; the status line may appear under a null key.
        Map<String,List<String>> hf = connection != null ? connection.getHeaderFields():null;

        if (hf != null) {
            for (String key : hf.keySet()) {
                List<String> vl = hf.get(key);
                if (vl != null) {
                    for (int i = 0; i < vl.size(); i++) {
                        p.add(new HeaderProperty(key, vl.get(i)));
                    }
                }
            }
        }
        // for cookie
        List<String> lcookies = connection != null && connection.getHeaderFields() != null ? connection.getHeaderFields().get("Set-Cookie"): null;
        if(null != lcookies) {
            // Only the first cookie parsed from each Set-Cookie value is kept, and it is stored
            // with a null URI, so the store does not tie it to a host.
            for (String cookie : lcookies) {
                //store the cookie
                msCookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
            }
        }
        return p;
    }

    @Override
    public int getResponseCode() throws IOException {
        // Returns -1 only when no connection exists; otherwise any IOException from the connection
        // propagates.
        return connection != null ? connection.getResponseCode():-1;
    }

    @Override
    public void setRequestProperty(@NonNull String string, @NonNull String soapAction) {
        if(null != connection) {
            connection.setRequestProperty(string, soapAction);
        }
    }

    @Override
    public void setRequestMethod(@NonNull String requestMethod) throws IOException {
        if( null != connection) {
            connection.setRequestMethod(requestMethod);
        }
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        if(null  != connection) {
            connection.setFixedLengthStreamingMode(contentLength);
        }
    }

    @Override
    public void setChunkedStreamingMode() {
        if( null != connection) {
            // A chunk length of 0 lets HttpURLConnection choose its default chunk size.
            connection.setChunkedStreamingMode(0);
        }
    }

    @Nullable
    @Override
    public OutputStream openOutputStream() throws IOException {
        return connection != null ? connection.getOutputStream(): null;
    }

    @Nullable
    @Override
    public InputStream openInputStream() throws IOException {
        return connection != null ? connection.getInputStream(): null;
    }

    @Nullable
    @Override
    public InputStream getErrorStream() {
        return connection != null ? connection.getErrorStream():null;
    }

    @Nullable
    @Override
    public String getHost() {
        return connection != null ? connection.getURL().getHost():"";
    }

    @Override
    public int getPort() {
        // URL.getPort also yields -1 when the URL has no explicit port, so -1 does not by itself
        // mean the connection is missing.
        return connection != null ? connection.getURL().getPort(): -1;
    }

    @Nullable
    @Override
    public String getPath() {
        return connection != null? connection.getURL().getPath():"";
    }

    @NonNull
    public String getSoapToken() {
        return soapToken;
    }

    /**
     * Only the stored value changes; the Cookie header set in the constructor is left as it was.
     */
    public void setSoapToken(@NonNull String soapToken) {
        this.soapToken = soapToken;
    }
}
