package com.torvilor.netgearup.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;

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

    /**
     * A single shared instance; the class holds no state.
     */
    private static final NetworkLocalExceptionHelper NETWORK_LOCAL_EXCEPTION_HELPER = new NetworkLocalExceptionHelper();

    private NetworkLocalExceptionHelper() {
    }

    @NonNull
    public static NetworkLocalExceptionHelper getInstance() {
        return NETWORK_LOCAL_EXCEPTION_HELPER;
    }

    /**
     * Order matters here. SSLHandshakeException extends SSLException, and SSLException,
     * ConnectException and SocketTimeoutException are all IOExceptions. The subclasses are tested
     * first so each keeps its own code.
     */
    public int getNetworkLocalErrorCode(@Nullable Throwable cause) {
        int errorCode;
        if (cause instanceof ConnectException) {
            errorCode = -301;
        } else if (cause instanceof SocketTimeoutException) {
            errorCode = 450;
        } else if (cause instanceof JsonParseException) {
            errorCode = -304;
        } else if (cause instanceof JSONException) {
            errorCode = -303;
        } else if (cause instanceof SSLHandshakeException) {
            errorCode = -306;
        } else if (cause instanceof SSLException) {
            errorCode = -305;
        } else if (cause instanceof IOException) {
            errorCode = -302;
        } else {
            NtgrLogger.ntgrLog("NetworkLocalExceptionHelper", "No action required");
            errorCode = 450;
        }
        if (cause != null) {
            NtgrLogger.ntgrLog("NetworkLocalExceptionHelper", "error code " + errorCode + " cause " + cause.getMessage());
        } else {
            NtgrLogger.ntgrLog("NetworkLocalExceptionHelper", "error code " + errorCode);
        }
        return errorCode;
    }

}
