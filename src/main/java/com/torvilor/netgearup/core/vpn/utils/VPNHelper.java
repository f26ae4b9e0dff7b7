/*
 * Each public request method stores its callback in that API's field and passes a
 * CommonSsoCifRetryValues naming the API to send. send reads the access token and the device id
 * and calls the matching DeviceAPIController method. Results come back through the
 * VPNCallbackHandler methods, registered in the constructor. Each one takes its field's callback,
 * clears it, and chooses the outcome from the status and error code. handleError, called by the
 * base class, either sends the same retry values again or fails the waiting callback.
 */
package com.torvilor.netgearup.core.vpn.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.circle.util.CommonSsoCifRetryValues;
import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.requests.vpn.VPNConnectionRequest;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.vpn.VPNConnectionResponse;
import com.torvilor.netgearup.core.model.responses.vpn.VPNCountriesListResponse;
import com.torvilor.netgearup.core.model.responses.vpn.VPNStatusResponse;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.nhora.cam.CamWrapper;

/**
 * Calls the in-home VPN APIs of the app backend (status, activate, connect, disconnect, country
 * list) for the current router, through DeviceAPIController, and hands each result to the
 * callback of the request. One callback per API waits at a time; a newer request replaces it. A
 * missing sign-in or device id goes through the common SSO and CIF handling first, which retries
 * the request when it succeeds.
 */
public class VPNHelper extends CHPServiceBaseHelper implements DeviceAPIController.VPNCallbackHandler {

    private static final String TAG = "VPNHelper";

    /**
     * vpnGetStatusResult calls activated, noSubscription, expired or failure, and handleError
     * calls failure.
     */
    public interface VPNGetStatusCallback {
        void activated(@NonNull VPNStatusResponse vpnStatusResponse);
        void renewed(@NonNull VPNStatusResponse vpnStatusResponse);
        void extended(@NonNull VPNStatusResponse vpnStatusResponse);
        void noSubscription(@NonNull VPNStatusResponse vpnStatusResponse);
        void expired(@NonNull VPNStatusResponse vpnStatusResponse);
        void failure(@NonNull String response, int statusCode);
    }

    /**
     * In each callback here, failure gets the backend message, or an empty string when there is
     * none, with the error code; on the handleError path it gets that method's message and code.
     */
    public interface VPNActivateCallback {
        void success(@NonNull BaseResModel baseResModel);
        void failure(@NonNull String response, int statusCode);
    }

    public interface VPNConnectCallback {
        void success(@NonNull VPNConnectionResponse response);
        void failure(@NonNull String response, int statusCode);
    }

    public interface VPNDisconnectCallback {
        void success(@NonNull BaseResModel response);
        void failure(@NonNull String response, int statusCode);
    }

    public interface VPNCountriesListCallback {
        void success(@NonNull VPNCountriesListResponse response);
        void failure(@NonNull String response, int statusCode);
    }

    /**
     * One pending callback per API; each is set by its request method and cleared when its result
     * or error arrives.
     */
    @Nullable
    private VPNGetStatusCallback vpnGetStatusCallback;
    @Nullable
    private VPNActivateCallback vpnActivateCallback;
    @Nullable
    private VPNConnectCallback vpnConnectCallback;
    @Nullable
    private VPNDisconnectCallback vpnDisconnectCallback;
    @Nullable
    private VPNCountriesListCallback vpnCountriesListCallback;

    public VPNHelper(@NonNull Context context, @NonNull DeviceAPIController deviceAPIController,
                     @NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel,
                     @NonNull BillingSdkHandler billingSdkHandler, @NonNull CIFEngine cifEngine,
                     @NonNull NavController navController) {
        super(context, deviceAPIController, localStorageModel, routerStatusModel, billingSdkHandler, cifEngine, navController);
        // Hands this helper to the controller as its VPNCallbackHandler, under the class name
        // string, so that the controller's VPN results reach the result methods below.
        deviceAPIController.registerVPNCallbackHandler(this, "com.torvilor.netgearup.core.vpn.utils.VPNHelper");
    }

    public void vpnGetStatus(@NonNull VPNGetStatusCallback callback) {
        // The callback is stored before send, so it is in place for whichever of the result
        // methods or handleError answers.
        vpnGetStatusCallback = callback;
        send(new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.VPN_STATUS));
    }

    public void vpnActivate(@NonNull VPNActivateCallback callback) {
        vpnActivateCallback = callback;
        send(new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.VPN_ACTIVATE));
    }

    /**
     * connectionType is "QUICK_CONNECT" or "COUNTRY_CONNECT"; countryName names the country of the
     * latter.
     */
    public void vpnConnect(@NonNull String connectionType, @NonNull String countryName, @NonNull VPNConnectCallback callback) {
        vpnConnectCallback = callback;
        CommonSsoCifRetryValues retryValues = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.VPN_CONNECT);
        // Kept on the retry values rather than in fields, so a resend from handleError carries the
        // same connection type and country. countryName goes into the country code slot, which
        // send passes to VPNConnectionRequest.
        retryValues.setConnectionType(connectionType);
        retryValues.setCountryCode(countryName);
        send(retryValues);
    }

    public void vpnDisconnect(@NonNull VPNDisconnectCallback callback) {
        vpnDisconnectCallback = callback;
        send(new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.VPN_DISCONNECT));
    }

    public void vpnCountriesList(@NonNull VPNCountriesListCallback callback) {
        vpnCountriesListCallback = callback;
        send(new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.VPN_COUNTRIES_LIST));
    }

    /** Sends the request of the retry values once a sign-in token and a device id are held. */
    private void send(@NonNull CommonSsoCifRetryValues retryValues) {
        String accessToken = CamWrapper.get().getAccessToken();
        // A missing token becomes an empty string, so the lookup and the checks below get a
        // non-null value.
        String token = accessToken == null ? "" : accessToken;
        // The device id is looked up by the router's serial number and the token.
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), token);
        NtgrLogger.ntgrLog(TAG, "send -> " + retryValues.getUpCloudApi());
        // The device id is checked only when the token check passes. If either check fails,
        // nothing is sent here and the stored callback stays in place.
        if (!validateSSOToken(token, retryValues) || !validateDeviceID(deviceId, retryValues)) {
            return;
        }
        switch (retryValues.getUpCloudApi()) {
            case VPN_STATUS:
                deviceAPIController.vpnStatus(token, deviceId);
                break;
            case VPN_ACTIVATE:
                deviceAPIController.vpnActivate(token, deviceId);
                break;
            case VPN_CONNECT:
                deviceAPIController.vpnConnect(token, deviceId,
                        new VPNConnectionRequest(retryValues.getConnectionType(), retryValues.getCountryCode()));
                break;
            case VPN_DISCONNECT:
                deviceAPIController.vpnDisconnect(token, deviceId);
                break;
            case VPN_COUNTRIES_LIST:
                deviceAPIController.vpnCountriesList(token, deviceId);
                break;
            default:
                // Reached for any API other than the five VPN ones; only a log line is written.
                NtgrLogger.ntgrLog(TAG, "send -> not a VPN API: " + retryValues.getUpCloudApi());
        }
    }

    /**
     * Status 1 is an active VPN service; the errors for no subscription and an expired one go to
     * their own callbacks, every other answer to failure.
     */
    @Override
    public void vpnGetStatusResult(int status, @NonNull VPNStatusResponse response) {
        // Taking and clearing the field before the call lets the callback start a new status
        // request without that request's callback being wiped afterwards. A second result for the
        // same request finds null and is dropped.
        VPNGetStatusCallback callback = vpnGetStatusCallback;
        vpnGetStatusCallback = null;
        if (callback == null) {
            return;
        }
        // Status 1 wins, whatever the error code says. Example: status 0 with SUBSCRIPTION_EXPIRED
        // goes to expired, and status 0 with a code other than the three listed goes to failure.
        if (status == 1) {
            callback.activated(response);
        } else if (response.getErrorCode() == ApiConstants.VPN_IS_NOT_ACTIVATED || response.getErrorCode() == ApiConstants.SUBSCRIPTION_NOT_AVAILABLE) {
            callback.noSubscription(response);
        } else if (response.getErrorCode() == ApiConstants.SUBSCRIPTION_EXPIRED) {
            callback.expired(response);
        } else {
            callback.failure(message(response), response.getErrorCode());
        }
    }

    @Override
    public void vpnActivateResult(int status, @NonNull BaseResModel response) {
        // Same take-and-clear order as vpnGetStatusResult: status 1 is success and any other
        // status is failure.
        VPNActivateCallback callback = vpnActivateCallback;
        vpnActivateCallback = null;
        if (callback == null) {
            return;
        }
        if (status == 1) {
            callback.success(response);
        } else {
            callback.failure(message(response), response.getErrorCode());
        }
    }

    @Override
    public void vpnConnectResult(int status, @NonNull VPNConnectionResponse response) {
        // Status 1 passes the connection response on; any other status fails with its message and
        // code.
        VPNConnectCallback callback = vpnConnectCallback;
        vpnConnectCallback = null;
        if (callback == null) {
            return;
        }
        if (status == 1) {
            callback.success(response);
        } else {
            callback.failure(message(response), response.getErrorCode());
        }
    }

    @Override
    public void vpnDisconnectResult(int status, @NonNull BaseResModel response) {
        // Status 1 is success; any other status fails with its message and code.
        VPNDisconnectCallback callback = vpnDisconnectCallback;
        vpnDisconnectCallback = null;
        if (callback == null) {
            return;
        }
        if (status == 1) {
            callback.success(response);
        } else {
            callback.failure(message(response), response.getErrorCode());
        }
    }

    @Override
    public void vpnCountriesListResult(int status, @NonNull VPNCountriesListResponse response) {
        // Status 1 passes the country list on; any other status fails with its message and code.
        VPNCountriesListCallback callback = vpnCountriesListCallback;
        vpnCountriesListCallback = null;
        if (callback == null) {
            return;
        }
        if (status == 1) {
            callback.success(response);
        } else {
            callback.failure(message(response), response.getErrorCode());
        }
    }

    /**
     * After the SSO or CIF handling: errorCode 0 with retry set sends the request again, anything
     * else fails the waiting callback.
     */
    @Override
    protected void handleError(@NonNull CommonSsoCifRetryValues commonSsoCifRetryValues, int errorCode, @Nullable String errorMessage, boolean handlePeriodicRequest) {
        NtgrLogger.ntgrLog(TAG, "handleError -> API: " + commonSsoCifRetryValues.getUpCloudApi() + " -> ErrorCode: " + errorCode + " -> Retry: " + handlePeriodicRequest);
        // A resend goes back through send, so the token and device id are read again and the
        // still-stored callback receives the answer. Example: errorCode 0 with
        // handlePeriodicRequest false still fails the callback, with code 0.
        if (handlePeriodicRequest && errorCode == 0) {
            send(commonSsoCifRetryValues);
            return;
        }
        // A null message reaches the callback as an empty string.
        String text = errorMessage == null ? "" : errorMessage;
        switch (commonSsoCifRetryValues.getUpCloudApi()) {
            case VPN_STATUS:
                if (vpnGetStatusCallback != null) vpnGetStatusCallback.failure(text, errorCode);
                // Clearing the field keeps a later result for this request from reaching the
                // callback again.
                vpnGetStatusCallback = null;
                break;
            case VPN_ACTIVATE:
                if (vpnActivateCallback != null) vpnActivateCallback.failure(text, errorCode);
                vpnActivateCallback = null;
                break;
            case VPN_CONNECT:
                if (vpnConnectCallback != null) vpnConnectCallback.failure(text, errorCode);
                vpnConnectCallback = null;
                break;
            case VPN_DISCONNECT:
                if (vpnDisconnectCallback != null) vpnDisconnectCallback.failure(text, errorCode);
                vpnDisconnectCallback = null;
                break;
            case VPN_COUNTRIES_LIST:
                if (vpnCountriesListCallback != null) vpnCountriesListCallback.failure(text, errorCode);
                vpnCountriesListCallback = null;
                break;
            default:
                break;
        }
    }

    @NonNull
    private static String message(@NonNull BaseResModel response) {
        // Gives an empty string in place of a null message, since failure takes a non-null String.
        return response.getMessage() == null ? "" : response.getMessage();
    }
}
