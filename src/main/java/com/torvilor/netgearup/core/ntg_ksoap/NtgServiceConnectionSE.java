/*
 * Wraps an HttpURLConnection behind ksoap2's ServiceConnection interface. It takes a prepared
 * connection from ConnectivityController when one is supplied and otherwise opens one from the
 * URL. The constructor attaches a Cookie header, either an SSO JWT token or the cookies held in
 * the static cookie manager, and records it as the SOAP token. getResponseProperties returns the
 * response headers and also stores any Set-Cookie values in that shared manager, so cookies carry
 * over to later connections only after it has been called. Without a connection, the
 * connection-backed methods do nothing or return a fallback value.
 */
package com.torvilor.netgearup.core.ntg_ksoap;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.ksoap2.HeaderProperty;
import org.ksoap2.transport.ServiceConnection;

/**
 * ServiceConnection backed by an HttpURLConnection. Cookies received from the
 * router are kept in a shared cookie manager and sent with later connections.
 */
public class NtgServiceConnectionSE implements ServiceConnection {
    /**
     * Static and public, so every instance, and any other code, shares one cookie store across
     * connections.
     */
    @NonNull
    public static CookieManager msCookieManager = new CookieManager();
    private String soapToken = "";
    @Nullable
    private HttpURLConnection connection;

    public NtgServiceConnectionSE(@NonNull String urlStr) throws IOException {
        this(urlStr, 20000);
    }

    /**
     * The same timeout, in milliseconds, applies both to connecting and to each read.
     */
    public NtgServiceConnectionSE(@NonNull String urlStr, int timeout) throws IOException {
        if (ConnectivityController.getConnection(urlStr) != null) {
            connection = (HttpURLConnection) ConnectivityController.getConnection(urlStr);
        } else {
            connection = (HttpURLConnection) new URL(urlStr).openConnection();
        }

        if (connection != null) {
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);

            // An SSO token takes precedence: when SSO is supported and the token is non-empty,
            // only "jwt_local=<token>" is sent and stored cookies are ignored.
            if (GlobalModeSetting.isRouterSsoSupported() &&
                    !GlobalModeSetting.soapToken.isEmpty()) {
                soapToken = GlobalModeSetting.soapToken;
                connection.setRequestProperty("Cookie", "jwt_local=" + soapToken);
            } else if (!msCookieManager.getCookieStore().getCookies().isEmpty()) {
                // Cookies are joined with ";" using each HttpCookie's toString, as in
                // "sid=1;lang=en", and the token becomes the list's text form, "[sid=1, lang=en]".
                // With no cookies and no SSO token, no Cookie header is set and the token stays
                // "".
                connection.setRequestProperty("Cookie", TextUtils.join(";", msCookieManager.getCookieStore().getCookies()));
                soapToken = msCookieManager.getCookieStore().getCookies().toString();
            }
        }
    }

    /**
     * The proxy argument is not applied; this behaves like the one-argument constructor, with a
     * 20000 ms timeout.
     */
    public NtgServiceConnectionSE(@NonNull Proxy proxy, @NonNull String urlStr) throws IOException {
        this(urlStr, 20000);
    }

    @NonNull
    public static CookieManager getMsCookieManager() {
        return msCookieManager;
    }

    @Override
    public void connect() throws IOException {
        if (connection != null) {
            connection.connect();
        }
    }

    @Override
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    @NonNull
    @Override
    public List getResponseProperties() throws IOException {
        // Each value of each header becomes its own HeaderProperty. The status line appears under
        // a null key in getHeaderFields.
        List res = new LinkedList();

        Map<String, List<String>> aFields = null;
        if (connection != null) {
            aFields = connection.getHeaderFields();
        }

        if (aFields != null) {
            for (String key : aFields.keySet()) {
                List<String> aField = aFields.get(key);
                if (aField != null) {
                    for (int i = 0; i < aField.size(); i++) {
                        res.add(new HeaderProperty(key, aField.get(i)));
                    }
                }
            }
        }
        List<String> cookiesHeader = null;
        if (connection != null
                && connection.getHeaderFields() != null) {
            cookiesHeader = connection.getHeaderFields().get("Set-Cookie");
        }
        if (cookiesHeader != null) {
            for (String cookie : cookiesHeader) {
                // Only the first cookie parsed from each Set-Cookie value is stored, with no URI
                // attached. A malformed value makes HttpCookie.parse throw an
                // IllegalArgumentException.
                msCookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
            }
        }
        return res;
    }

    @Override
    public int getResponseCode() throws IOException {
        if (connection != null) {
            return connection.getResponseCode();
        }

        // -1 signals that no connection exists.
        return -1;
    }

    @Override
    public void setRequestProperty(@NonNull String string, @NonNull String soapAction) {
        if (connection != null) {
            connection.setRequestProperty(string, soapAction);
        }
    }

    /**
     * @see ServiceConnection
     */
    @Override
    public void setRequestMethod(@NonNull String requestMethod) throws IOException {
        if (connection != null) {
            connection.setRequestMethod(requestMethod);
        }
    }

    /**
     * @see ServiceConnection
     */
    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        if (connection != null) {
            connection.setFixedLengthStreamingMode(contentLength);
        }
    }

    /**
     * @see ServiceConnection
     */
    @Override
    public void setChunkedStreamingMode() {
        if (connection != null) {
            // A chunk length of 0 lets HttpURLConnection choose its default chunk size.
            connection.setChunkedStreamingMode(0);
        }
    }

    /**
     * @see ServiceConnection
     */
    @Nullable
    @Override
    public OutputStream openOutputStream() throws IOException {
        if (connection != null) {
            return connection.getOutputStream();
        }
        return null;
    }

    /**
     * @see ServiceConnection
     */
    @Nullable
    @Override
    public InputStream openInputStream() throws IOException {
        if (connection != null) {
            return connection.getInputStream();
        }
        return null;
    }

    /**
     * @see ServiceConnection
     */
    @Nullable
    @Override
    public InputStream getErrorStream() {
        if (connection != null) {
            return connection.getErrorStream();
        }
        return null;
    }

    /**
     * @see ServiceConnection
     */
    @Nullable
    @Override
    public String getHost() {
        if (connection != null) {
            return connection.getURL().getHost();
        }
        return "";
    }

    /**
     * @see ServiceConnection
     */
    @Override
    public int getPort() {
        if (connection != null) {
            // URL.getPort gives -1 when the URL names no explicit port, the same value as the
            // no-connection fallback.
            return connection.getURL().getPort();
        }
        return -1;
    }

    /**
     * @see ServiceConnection
     */
    @Nullable
    @Override
    public String getPath() {
        if (connection != null) {
            return connection.getURL().getPath();
        }
        return "";
    }

    @NonNull
    public String getSoapToken() {
        return soapToken;
    }

    public void setSoapToken(@NonNull String soapToken) {
        this.soapToken = soapToken;
    }
}
