/*
 * Sends HTTP requests described by a RemoteParam through OkHttp, either asynchronously with a
 * caller's Callback or, for SOAP, synchronously. Before sending, each sender rebuilds the client
 * with configureClient, which mutates one shared static builder, so timeouts and interceptors
 * carry over between calls until they are set again. sendRemoteClaim chooses between cookie-based
 * and Basic authentication, sendRemoteAPI posts the parameter map as JSON, and sendRemoteSoapAPI
 * wraps a SOAP payload inside raw HTTP text. Only the call made by sendRemoteAPI is kept in the
 * static call field, so cancelRemoteHttpCall can only cancel that one.
 */
package com.torvilor.netgearup.core.remote;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.torvilor.netgearup.core.ntg_ksoap.NtgServiceConnectionSE;
import com.torvilor.netgearup.core.ntg_ksoap.NtgTLSServiceConnectionSE;
import com.torvilor.netgearup.core.service.routerhttp.SSLCertificateUtils;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RemoteHttp {

    /**
     * Replaced by a newly built client on every send; this initial default client is never used to
     * send anything.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Shared by all senders and kept across calls, so configureClient must rewrite the timeouts on
     * each request.
     */
    private static OkHttpClient.Builder clientBuilder  = new OkHttpClient.Builder();

    /**
     * Holds the most recent sendRemoteAPI call; a newer call overwrites it, and the field is not
     * cleared when the call finishes.
     */
    public static @Nullable Call call;

    private RemoteHttp () {
    }

    /**
     * Synchronized on the class because every sender mutates the same builder; a timeout of 5000
     * from param gives connect, read and write limits of 5 seconds each.
     */
    private static synchronized OkHttpClient configureClient(@NonNull final RemoteParam param) {
        long clientTimeOutMs = param.getTimeout();
        clientBuilder.connectTimeout(clientTimeOutMs, TimeUnit.MILLISECONDS)
                .readTimeout(clientTimeOutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(clientTimeOutMs, TimeUnit.MILLISECONDS);
        // The isEmpty check stops repeated calls from stacking loggers on the shared builder; at
        // BODY level the logger records full headers and bodies.
        if (!ProductTypeUtils.isProd() && clientBuilder.interceptors().isEmpty()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(logging);
        }
        //SSL Certificate
        SSLCertificateUtils.addNetgearCertificateHandling(clientBuilder);
        // Builds a new client each time, but the builder keeps its interceptors and certificate
        // handling for the next call.
        return clientBuilder.build();
    }


    /**
     * Does nothing, and never invokes the callback, when the path URL is null; no body is set, so
     * the request goes out as a GET.
     */
    public static void sendRemoteClaim(final @Nullable String cookie, @NonNull final RemoteParam param,
                                       @NonNull final Callback callback) {
        final Request.Builder requestBuilder = new Request.Builder();
        if (param.getPathurl() != null) {
            requestBuilder.url(param.getPathurl());
            requestBuilder.addHeader("Content-Type", "text/plain; charset=utf-8");
            // With router SSO, no Authorization header is sent and the first cookie source that
            // applies wins: the caller's cookie, then the SOAP token as jwt_local, then the stored
            // cookies of the HTTP or HTTPS connection, depending on the current protocol.
            if (GlobalModeSetting.isRouterSsoSupported()) {
                NtgrLogger.ntgrLog("RemoteHttp", "Don't send auth header as Router SSO supported");
                if (cookie != null) {
                    requestBuilder.addHeader("Cookie", cookie);
                } else if (!GlobalModeSetting.soapToken.isEmpty()) {
                    requestBuilder.addHeader("Cookie", "jwt_local=" + GlobalModeSetting.soapToken);
                } else if (GlobalModeSetting.getProtocol() == GlobalModeSetting.PROTOCOL.HTTP &&
                        !NtgServiceConnectionSE.getMsCookieManager().getCookieStore().getCookies().isEmpty()) {
                    // Joins the string form of each stored cookie with ";" into a single Cookie
                    // header.
                    requestBuilder.addHeader("Cookie", TextUtils.join(";", NtgServiceConnectionSE.getMsCookieManager().getCookieStore().getCookies()));
                } else if (GlobalModeSetting.getProtocol() == GlobalModeSetting.PROTOCOL.HTTPS &&
                        !NtgTLSServiceConnectionSE.getMsCookieManager().getCookieStore().getCookies().isEmpty()) {
                    requestBuilder.addHeader("Cookie", TextUtils.join(";", NtgTLSServiceConnectionSE.getMsCookieManager().getCookieStore().getCookies()));
                } else {
                    NtgrLogger.ntgrLog("RemoteHttp", "No Condition Met ");
                }
            } else {
                NtgrLogger.ntgrLog("RemoteHttp", "Send auth header as Router SSO not supported");
                // Get Base64 for "name:password".
                final String authorization = "Basic " +
                        new String(Base64.encode((param.getUsername() + ":" + param.getPassword()).getBytes(), Base64.NO_WRAP)).trim();
                // Example: username "admin" and password "x" give "Basic YWRtaW46eA=="; NO_WRAP
                // keeps the encoding on one line.
                requestBuilder.addHeader("Authorization", authorization);
                // Check for tokens to attach.
                if (cookie != null) {
                    requestBuilder.addHeader("Cookie", cookie);
                }
            }
            final OkHttpClient configuredClient = client = configureClient(param); // configure as per need
            final Request request = requestBuilder.build();
            // Asynchronous; OkHttp delivers the result or failure to the callback on its own
            // worker thread.
            configuredClient.newCall(request).enqueue( callback );
        }
    }

    /**
     * Like sendRemoteClaim, does nothing when the path URL is null; with an empty or null
     * parameter map no body is attached and the request is a GET.
     */
    public static void sendRemoteAPI(@NonNull final RemoteParam param, @NonNull final Callback callback) {
        final Request.Builder requestBuilder = new Request.Builder();
        if (param.getPathurl() != null) {
            requestBuilder.url(param.getPathurl());
            requestBuilder.addHeader("Content-Type", "application/json");
            // Sent as a separate header named "charset", not as a parameter of Content-Type.
            requestBuilder.addHeader("charset", "UTF-8");
            if (param.getParammap() != null && param.getParammap().size() > 0) {
                // The body has no media type, so the Content-Type header set above is the one
                // sent.
                final RequestBody requestBody = RequestBody.create(null, new Gson().toJson(param.getParammap()));
                requestBuilder.post(requestBody);
            }
            final OkHttpClient configuredClient = client = configureClient(param); // configure as per need
            final Request request = requestBuilder.build();
            // Stored so that cancelRemoteHttpCall can reach it.
            RemoteHttp.call = configuredClient.newCall(request);
            RemoteHttp.call.enqueue( callback );
        }
    }

    /**
     * Blocks the calling thread; returns null when the URL or the SOAP payload is null, and throws
     * on network failure.
     */
    public static @Nullable Response sendRemoteSoapAPI(@NonNull final RemoteParam param) throws Exception {
        final Request.Builder requestBuilder = new Request.Builder();

        if (param.getPathurl() != null) {
            requestBuilder.url(param.getPathurl());
            requestBuilder.addHeader("Content-Type", "application/json");
            requestBuilder.addHeader("charset", "UTF-8");
            if (param.getSoapPayload() != null) {
                // The POST body is itself a complete HTTP/1.0 request: request line, headers, a
                // blank line, then the payload. The content-length counts UTF-8 bytes rather than
                // characters, so a payload "é" gives 2, not 1.
                final RequestBody requestBody = RequestBody.create (
                        null,
                        "POST /soap/server_sa/ HTTP/1.0\r\n"
                                + "SOAPAction: " + param.getSoapAction() + "\r\n"
                                + "content-type: text/xml;charset=utf-8\r\n"
                                + "HOST: www.routerlogin.com\r\n"
                                + "User-Agent: SOAP Toolkit 3.0\r\n"
                                + "connection: keep-Alive\r\n"
                                + "Cache-Control: no-cache\r\n"
                                + "Pragma: no-cache\r\n"
                                + "content-length: " + param.getSoapPayload().getBytes("UTF-8").length + "\r\n\r\n"
                                + param.getSoapPayload() );
                requestBuilder.post(requestBody);
                final OkHttpClient configuredClient = client = configureClient(param); // configure as per need
                final Request request = requestBuilder.build();
                // The returned Response holds its connection until its body is closed by the
                // caller.
                return configuredClient.newCall(request).execute();
            }
        }
        return null;
    }

    /**
     * Affects only the last sendRemoteAPI call; cancelling a call that has already finished has no
     * effect.
     */
    public static void cancelRemoteHttpCall() {
        if (call != null) {
            call.cancel();
        }
    }

}
