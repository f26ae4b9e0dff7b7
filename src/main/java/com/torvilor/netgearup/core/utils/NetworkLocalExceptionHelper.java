/*
 * Turns a throwable from a local network call into an ApiConstants error code and logs the code
 * with the cause's message. The class holds no state; callers use its single eager instance from
 * getInstance.
 */
package com.torvilor.netgearup.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.torvilor.netgearup.core.rest_services.ApiConstants;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

/**
 * Maps local network failures to error codes.
 */
public final class NetworkLocalExceptionHelper {

    private static final NetworkLocalExceptionHelper NETWORK_LOCAL_EXCEPTION_HELPER = new NetworkLocalExceptionHelper();

    private NetworkLocalExceptionHelper() {
    }

    @NonNull
    public static NetworkLocalExceptionHelper getInstance() {
        return NETWORK_LOCAL_EXCEPTION_HELPER;
    }

    public int getNetworkLocalErrorCode(@Nullable Throwable cause) {
        int errorCode;
        // Order matters: ConnectException, SocketTimeoutException and SSLHandshakeException are
        // IOException subtypes, and SSLHandshakeException is an SSLException, so moving the
        // SSLException or IOException branch earlier would hide the narrower codes.
        if (cause instanceof ConnectException) {
            errorCode = ApiConstants.CONNECTION_EXCEPTION;
        } else if (cause instanceof SocketTimeoutException) {
            errorCode = ApiConstants.CLIENT_SOCKET_TIMEOUT;
        } else if (cause instanceof JsonParseException) {
            errorCode = ApiConstants.JSON_PARSE_EXCEPTION;
        } else if (cause instanceof JSONException) {
            errorCode = ApiConstants.JSON_EXCEPTION;
        } else if (cause instanceof SSLHandshakeException) {
            errorCode = ApiConstants.SSL_HANDSHAKE_EXCEPTION;
        } else if (cause instanceof SSLException) {
            errorCode = ApiConstants.SSL_EXCEPTION;
        } else if (cause instanceof IOException) {
            errorCode = ApiConstants.IO_EXCEPTION;
        } else {
            // A null cause or any unmatched type, such as a plain RuntimeException, lands here and
            // is reported as a client socket timeout.
            NtgrLogger.ntgrLog("NetworkLocalExceptionHelper", "No action required");
            errorCode = ApiConstants.CLIENT_SOCKET_TIMEOUT;
        }
        // This check keeps getMessage from being called on a null cause.
        if (cause != null) {
            NtgrLogger.ntgrLog("NetworkLocalExceptionHelper", "error code " + errorCode + " cause " + cause.getMessage());
        } else {
            NtgrLogger.ntgrLog("NetworkLocalExceptionHelper", "error code " + errorCode);
        }
        return errorCode;
    }

}
