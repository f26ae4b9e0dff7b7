/*
 * Keeps the chosen backend instance in static state and derives the backend base URL and request
 * header maps from it. The header builders are layered: getDreamFactoryAsHeader supplies the API
 * key for the current instance, the standard headers add Content-Type, X-Source and X-Version, and
 * the enhanced variants add ssoToken and, in one overload, deviceId. Every builder returns a new
 * mutable HashMap, so callers can add entries without affecting other requests. The instance type
 * must be set before AppRetrofit or ExtendedTimeAppRetrofit builds its client, since those read
 * the base URL only once. Header builders, by contrast, read the type on every call, so headers
 * and an already built client can point at different instances after a change.
 */
package com.torvilor.netgearup.core.rest_services;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.ValHelper;

import java.util.HashMap;
import java.util.Map;

public final class RetrofitHelper {

    /**
     * Defaults to SKIPPED, which uses the default branch in both the header switch and the URL
     * switch.
     */
    private static UpbackendInstance upbackendInstanceType = UpbackendInstance.SKIPPED;

    private RetrofitHelper() {
    }

    /**
     * @return upbackend instance type
     */
    public static @NonNull
    UpbackendInstance getUpbackendInstanceType() {
        return upbackendInstanceType;
    }

    /**
     * Set backend instance type
     *
     * @param type type
     */
    public static void setUpbackendInstanceType(@NonNull final UpbackendInstance type) {
        RetrofitHelper.upbackendInstanceType = type;
    }

    /**
     * @return Standard up backend headers
     */
    public static @NonNull
    Map<String, String> getStandardUpBackEndHeaders() {
        // Builds on the key map, which is new on every call, so adding entries here is safe.
        final Map<String, String> headers = getDreamFactoryAsHeader();
        headers.put("Content-Type", "application/json");
        headers.put("X-Source", ProductTypeUtils.getXSource());
        // Needs the application context to be available when headers are built.
        headers.put("X-Version", ProductTypeUtils.getVersionName(NetgearUpApp.getContext()));
        return headers;
    }

    /**
     * @param ssotoken ssoToken
     * @param deviceId deviceId
     * @return Enhanced up backend headers
     */
    public static @NonNull
    Map<String, String> getEnhancedUpBackEndHeaders(@NonNull final String ssotoken, @NonNull final String deviceId) {
        final Map<String, String> headers = getStandardUpBackEndHeaders();
        headers.put("ssoToken", ssotoken);
        headers.put("deviceId", deviceId);
        return headers;
    }

    /**
     * Unlike the other builders, sets no Content-Type header.
     */
    public static @NonNull
    Map<String, String> getUploadPicHeaders(@NonNull final String ssotoken, @NonNull final String deviceId) {
        final Map<String, String> headers = getDreamFactoryAsHeader();
        headers.put("X-Source", ProductTypeUtils.getXSource());
        headers.put("X-Version", ProductTypeUtils.getVersionName(NetgearUpApp.getContext()));
        headers.put("ssoToken", ssotoken);
        headers.put("deviceId", deviceId);

        return headers;
    }

    public static @NonNull
    Map<String, String> getDreamFactoryAsHeader() {
        final Map<String, String> headers = new HashMap<>();
        // DEV and STAGING share one key; SKIPPED and COB_TEST fall to the default key.
        switch (upbackendInstanceType) {
            case QA:
                headers.put("X-DreamFactoryAPIKey", ValHelper.getInstance()
                        .valGetXDFQK());
                break;
            case DEV:
            case STAGING:
                headers.put("X-DreamFactoryAPIKey", ValHelper.getInstance()
                        .valGetXDFDK());
                break;
            case PROD:
                headers.put("X-DreamFactoryAPIKey", ValHelper.getInstance()
                        .valGetXDFPK());
                break;
            default:
                headers.put("X-DreamFactoryAPIKey", ValHelper.getInstance()
                        .valGetXDFK());
                break;
        }
        return headers;
    }

    public static @NonNull
    Map<String, String> getEnhancedUpBackEndHeaders(@NonNull final String ssotoken) {
        final Map<String, String> headers = getStandardUpBackEndHeaders();
        headers.put("ssoToken", ssotoken);
        return headers;
    }

    /**
     * Sets no X-Source or X-Version, unlike the standard and enhanced sets.
     */
    public static @NonNull
    Map<String, String> getRelayServicesUpBackEndHeaders(@NonNull final String ssotoken, @NonNull final String deviceId) {
        final Map<String, String> headers = getDreamFactoryAsHeader();
        headers.put("Content-Type", "application/json");
        headers.put("ssoToken", ssotoken);
        headers.put("deviceId", deviceId);
        return headers;
    }

    public static @NonNull
    String getUpBackEndURL() {
        return getUpBackEndURL(upbackendInstanceType);
    }

    public static @NonNull
    String getUpBackEndURL(@NonNull final UpbackendInstance type) {
        // Only COB_TEST uses a fixed URL; SKIPPED, like any unlisted value, returns the default
        // URL.
        switch(type) {
            case QA:
                return ValHelper.getInstance().valGetUBUQA();
            case DEV:
                return ValHelper.getInstance().valGetUBUD();
            case STAGING:
                return ValHelper.getInstance().valGetUBUS();
            case PROD:
                return ValHelper.getInstance().valGetUBUP();
            case COB_TEST:
                return "https://api-gateway.example/development/";
            default:
                return ValHelper.getInstance().valGetUBU();
        }
    }

    public enum UpbackendInstance {
        PROD,
        QA,
        STAGING,
        DEV,
        SKIPPED,
        COB_TEST
    }

}
