package com.torvilor.netgearup.core.circle.util;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.CircleFilteredHistoryResponse;
import com.torvilor.netgearup.core.model.responses.CircleVisitedHistoryResponse;
import com.torvilor.netgearup.core.model.responses.UpCloudConnectedDevicesResp;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.nhora.cam.CamWrapper;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Relays Circle parental-control requests to DeviceAPIController and routes each response back to
 * the caller's callback. Every single-callback request keeps one pending callback and one set of
 * retry values, so a second request of the same kind before the first answers replaces both.
 */
public class CircleHelper extends CHPServiceBaseHelper implements DeviceAPIController.CircleCallBackHandler {
    @Nullable
    private CirclePauseInternetCallback circlePauseInternetCallback; //Callback for caller
    @Nullable
    private CirclePauseProfileCallback circlePauseProfileCallback; //Callback for caller
    @Nullable
    private CircleVisitedHistoryCallback circleVisitedHistoryCallback;
    @Nullable
    private CircleFilteredHistoryCallback circleFilteredHistoryCallback;
    @Nullable
    private CircleKidAppAuthorizationCallback circleKidAppAuthorizationCallback;
    /**
     * Keyed by caller, so several screens can wait on one connected-devices request. Every entry
     * is notified once and the whole map is cleared when the request settles.
     */
    @NonNull
    private ConcurrentHashMap<String, GetCircleConnectedDeviceCallback> getCircleConnectedDeviceCallbacks = new ConcurrentHashMap<>();

    /**
     * Shared by all waiting callers. The overload without the flag resets it to false, and a call
     * that joins a request already in flight still changes it, which alters how that pending
     * response's failure is handled.
     */
    private boolean forDashboardBubbleUpConnDevices = false;
    /**
     * True from the moment a connected-devices request is sent until the map is cleared. A
     * callback added in between only waits for that response and sends no new request.
     */
    private boolean getCDIlDevicesIsInProgress = false;
    private CommonSsoCifRetryValues retryValuesPauseInternet; //Request Params for retry pause internet call.
    private CommonSsoCifRetryValues retryValuesPauseProfile; //Request Params for retry pause profile call.
    private CommonSsoCifRetryValues retryValuesVisitedHistory; //Request Params for retry Visited history api call.
    private CommonSsoCifRetryValues retryValuesFilteredHistory; //Request Params for retry filtered history api call
    private CommonSsoCifRetryValues retryValuesAuthorizeKidDevices; //Request Params for retry AuthorizeKidDevices api call.
    private CommonSsoCifRetryValues retryValuesGetConnDevices; //Request Params for retry get connected Devices api call.

    /**
     * A transport status of 1, or the body error code 7045, counts as success. On failure the
     * method returns before the callback is reset, so it stays registered while
     * chpCommonErrorHandler works with the stored retry values.
     */
    @SuppressWarnings("ResourceType")
    @Override
    public void pauseInternetResponse(int errorCode, @NonNull BaseResModel responseMessage) {
        NtgrLogger.ntgrLog("CircleHelper", "pauseInternetResponse");
        if(null != circlePauseInternetCallback)
        {
            if (errorCode == 1 || responseMessage.getErrorCode() == 7045) {
                NtgrLogger.ntgrLog("CircleHelper", "pauseInternetResponse: Success, Status: " + errorCode);
                CircleUIHelper.resetPCInternetStatusBasedonResponse(routerStatusModel);
                circlePauseInternetCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "pauseInternetResponse: Fail, Error: " + responseMessage.getErrorCode());
                chpCommonErrorHandler(responseMessage.getErrorCode(), responseMessage.getMessage(), retryValuesPauseInternet);
                // Skips the reset below, so the pending callback survives the error handling.
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper", "circlePauseInternetCallback is null");
        }
        // Cleared after success, or when no callback was set, so a late duplicate response does
        // nothing.
        circlePauseInternetCallback = null;
    }

    public interface CirclePauseProfileCallback {
        void success();

        void failure(@Nullable String message, int errorCode);
    }

    /**
     * On a basic profile with more than 20 devices, the limit-warning screen opens instead, and
     * the callback is neither stored nor called.
     */
    public void pauseProfile(@NonNull String profileId, boolean flag, @NonNull CirclePauseProfileCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "pauseUnpauseProfile");
        List<AttachedDevice> attachedDevices = CDManagmentHelper.getProfileDeviceList(profileId, routerStatusModel);
        if (isBasicProfile() && attachedDevices.size() > 20) {
            navController.cancelProgressDialog();
            navController.openCircleDeviceLimitWarningScreen(profileId);
        } else {
            circlePauseProfileCallback = callback;
            // Stored before validation because validateSSOToken and validateDeviceID receive these
            // values and need the full request to repeat it.
            retryValuesPauseProfile = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_PAUSE_PROFILE);
            retryValuesPauseProfile.setPauseStatus(flag);
            retryValuesPauseProfile.setProfileId(profileId);

            String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
            String ssoToken = CamWrapper.get().getAccessToken();

            if (validateSSOToken(ssoToken, retryValuesPauseProfile) && validateDeviceID(deviceId, retryValuesPauseProfile)) {
                deviceAPIController.pauseProfileCircle(ssoToken, deviceId, profileId, flag);
            }
        }
    }

    /**
     * Body error code 7029 is also treated as success. The failure path returns early and keeps
     * the callback, as in pauseInternetResponse.
     */
    @SuppressWarnings("ResourceType")
    @Override
    public void pauseProfileResponse(int errorCode, @NonNull BaseResModel responseMessage) {
        NtgrLogger.ntgrLog("CircleHelper", "pauseProfileResponse"+errorCode);
        if(null != circlePauseProfileCallback)
        {
            if (errorCode == 1 || responseMessage.getErrorCode() == 7029) {
                NtgrLogger.ntgrLog("CircleHelper", "pauseProfileResponse: Success, Status: " + errorCode);
                circlePauseProfileCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "pauseProfileResponse: Fail, ErrorCode: " + responseMessage.getErrorCode());
                chpCommonErrorHandler(responseMessage.getErrorCode(), responseMessage.getMessage(), retryValuesPauseProfile);
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper", "circlePauseProfileCallback is null");
        }
        circlePauseProfileCallback = null;
    }

    /**
     * Method for Visited History Api call
     */
    public void getPCVisitedHistory(@NonNull String profileId ,@NonNull String day ,@NonNull String maxRecords ,@NonNull String time, @NonNull CircleVisitedHistoryCallback pauseCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCVisitedHistory called");
        circleVisitedHistoryCallback = pauseCallback;
        retryValuesVisitedHistory = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.GET_CIRCLE_VISITED_HISTORY);
        retryValuesVisitedHistory.setProfileId(profileId);
        retryValuesVisitedHistory.setDay(day);
        retryValuesVisitedHistory.setMaxRecords(maxRecords);
        retryValuesVisitedHistory.setTime(time);

        String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesVisitedHistory) && validateDeviceID(deviceId, retryValuesVisitedHistory)) {
            deviceAPIController.getPCVisitedHistoryStatus(ssoToken, deviceId,profileId ,day ,maxRecords ,time);
        }
    }

    /**
     * Only a status of 1 counts as success here, with no body-code exception. On failure the
     * callback is kept for chpCommonErrorHandler.
     */
    @SuppressWarnings("ResourceType")
    @Override
    public void getPCVisitedHistoryStatusResponse(int errorCode,@NonNull CircleVisitedHistoryResponse responseMessage) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCVisitedHistory response");
        if(null != circleVisitedHistoryCallback) {
            if (errorCode == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "getPCVisitedHistory: Success: " + errorCode);
                circleVisitedHistoryCallback.success(responseMessage);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "getPCVisitedHistory: fail: " + responseMessage.getErrorCode());
                chpCommonErrorHandler(responseMessage.getErrorCode(), responseMessage.getMessage(), retryValuesVisitedHistory);
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper", "getPCVisitedHistory is null");
        }
        circleVisitedHistoryCallback = null;
    }

    public interface CircleVisitedHistoryCallback {
        void success(@NonNull CircleVisitedHistoryResponse visitedHistoryResp);

        void failure(int errorCode);
    }

    /**
     * Method for Filtered History Api call
     */
    public void getPCFilteredHistory(@NonNull String profileId, @NonNull String day, @NonNull String maxRecords, @NonNull String time, @NonNull CircleFilteredHistoryCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCFilteredHistory called");
        circleFilteredHistoryCallback = callback;
        retryValuesFilteredHistory = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.GET_CIRCLE_FILTERED_HISTORY);
        retryValuesFilteredHistory.setProfileId(profileId);
        retryValuesFilteredHistory.setDay(day);
        retryValuesFilteredHistory.setMaxRecords(maxRecords);
        retryValuesFilteredHistory.setTime(time);

        String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesFilteredHistory) && validateDeviceID(deviceId, retryValuesFilteredHistory)) {
            deviceAPIController.getPcFilteredHistory(ssoToken, deviceId, profileId, day, maxRecords, time);
        }
    }

    /**
     * Same rule as the visited-history response: only a status of 1 succeeds, and failure keeps
     * the callback registered.
     */
    @SuppressWarnings("ResourceType")
    @Override
    public void getPCFilteredHistoryStatusResponse(int errorCode, @NonNull CircleFilteredHistoryResponse responseMessage) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCFilteredHistory response");
        if (null != circleFilteredHistoryCallback) {
            if (errorCode == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "getPCFilteredHistory: success: " + errorCode);
                circleFilteredHistoryCallback.success(responseMessage);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "getPCFilteredHistory: fail: " + responseMessage.getErrorCode());
                chpCommonErrorHandler(responseMessage.getErrorCode(), responseMessage.getMessage(), retryValuesFilteredHistory);
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper", "gePCtFilteredHistory is null");
        }
        circleFilteredHistoryCallback = null;
    }

    public interface CircleFilteredHistoryCallback {
        void success(@NonNull CircleFilteredHistoryResponse filteredHistoryResp);

        void failure(int errorCode);
    }

    /**
     * The parameter shadows the field, so the explicit this assignment is what registers the
     * callback.
     */
    public void getAuthorizeKidDevice(@NonNull String mac, @NonNull String childDeviceMac, @NonNull String appId , @NonNull CircleKidAppAuthorizationCallback circleKidAppAuthorizationCallback) {
        this.circleKidAppAuthorizationCallback = circleKidAppAuthorizationCallback;
        retryValuesAuthorizeKidDevices = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.AUTHORIZE_KID_DEVICE);
        retryValuesAuthorizeKidDevices.setAppId(appId);
        retryValuesAuthorizeKidDevices.setChildDeviceMac(childDeviceMac);
        retryValuesAuthorizeKidDevices.setPhysicalMacAddress(mac);

        NtgrLogger.ntgrLog("CircleHelper", "authorizeKidDevice");
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesAuthorizeKidDevices) && validateDeviceID(deviceId, retryValuesAuthorizeKidDevices)) {
            deviceAPIController.authorizeKidDevice(ssoToken, deviceId, mac, childDeviceMac, appId , ApiConstants.UpCloudApi.AUTHORIZE_KID_DEVICE);
        }

    }

    /**
     * Body error code 7026 is also accepted as success. On failure the callback is kept for the
     * error handler.
     */
    @Override
    public void authorizeKidAppResponse(int errorCode, @NonNull BaseResModel responseMessage) {
        NtgrLogger.ntgrLog("CircleHelper", "authorizeKidApp");
        if (null != circleKidAppAuthorizationCallback) {
            if (errorCode == 1 || responseMessage.getErrorCode() == 7026) {
                NtgrLogger.ntgrLog("CircleHelper", "authorizeKidApp: Success Status: " + errorCode);
                circleKidAppAuthorizationCallback.success(responseMessage);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "authorizeKidApp: Fail Status: " + errorCode);
                chpCommonErrorHandler(responseMessage.getErrorCode(), responseMessage.getMessage(), retryValuesAuthorizeKidDevices);
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper", "authorizeKidApp is null");
        }
        circleKidAppAuthorizationCallback = null;
    }

    public interface CircleKidAppAuthorizationCallback {
        void success(@NonNull BaseResModel baseResModel);
        void failure(int errorCode);
    }

    public interface GetCircleConnectedDeviceCallback {
        void success();

        void failure(@NonNull String firstTimeFailureMsg, int errorCode);
    }

    /**
     * Get connected devices call, optionally for Dashboard bubble up
     * @param key unique identifier for this callback so it gets triggered only once
     * @param getCircleConnectedDeviceCallback callback set
     * @param forDashboardBubbleUp true if call in dashboard, false otherwise
     */
    public void getCircleConnectedDevices(@NonNull String key, @NonNull GetCircleConnectedDeviceCallback getCircleConnectedDeviceCallback, boolean forDashboardBubbleUp){
        forDashboardBubbleUpConnDevices = forDashboardBubbleUp;
        getConnectedDevicesCall(key, getCircleConnectedDeviceCallback);
    }

    /**
     * A null key sends no request at all. A null callback with a key still sends the request, or
     * joins one in flight, without registering anything.
     */
    public void getCircleConnectedDevices(@Nullable String key, @Nullable GetCircleConnectedDeviceCallback getCircleConnectedDeviceCallback) {
        forDashboardBubbleUpConnDevices = false;
        if(key != null){
            getConnectedDevicesCall(key, getCircleConnectedDeviceCallback);
        }
    }

    /**
     * The callback is registered before the in-progress check, so a caller that joins an ongoing
     * request is still notified by its response.
     */
    private void getConnectedDevicesCall(@NonNull String key, @Nullable GetCircleConnectedDeviceCallback getCircleConnectedDeviceCallback){
        NtgrLogger.ntgrLog("CircleHelper", "getConnectedDevices getCDIlDevicesIsInProgress: " + getCDIlDevicesIsInProgress);
        if (null != getCircleConnectedDeviceCallback) {
            getCircleConnectedDeviceCallbacks.put(key, getCircleConnectedDeviceCallback);
        }
        if(getCDIlDevicesIsInProgress){
            return;
        }
        else {
            getCDIlDevicesIsInProgress = true;
        }

        retryValuesGetConnDevices = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.GET_UPCLOUD_CONNECTED_DEVICE);
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        String ssoToken = CamWrapper.get().getAccessToken();

        // The request is sent with a limit of 0.
        int limit = 0;
        if(forDashboardBubbleUpConnDevices){
            // The dashboard path skips validateSSOToken and validateDeviceID and their retry
            // handling. A missing token or device id fails every waiting callback at once with
            // 473.
            if (!TextUtils.isEmpty(ssoToken) && !TextUtils.isEmpty(deviceId)) {
                deviceAPIController.hitUpCloudConnectedDeviceApi(ssoToken, deviceId, limit, ApiConstants.UpCloudApi.GET_UPCLOUD_CONNECTED_DEVICE);
            } else {
                sendGetCDILDevicesfailureCallback(appContext.getString(R.string.something_went_wrong), 473);
            }
        }else{
            if (validateSSOToken(ssoToken, retryValuesGetConnDevices) && validateDeviceID(deviceId, retryValuesGetConnDevices)) {
                deviceAPIController.hitUpCloudConnectedDeviceApi(ssoToken, deviceId, limit, ApiConstants.UpCloudApi.GET_UPCLOUD_CONNECTED_DEVICE);
            }
        }
    }


    private void sendGetCDILDevicesfailureCallback(@NonNull String msg, int errorCode)
    {
        NtgrLogger.ntgrLog("CircleHelper", "sendGetCDILDevicesfailureCallback: message" + msg + ": error code: " + errorCode + ": callback size:" +getCircleConnectedDeviceCallbacks.size() );
        for (GetCircleConnectedDeviceCallback callback: getCircleConnectedDeviceCallbacks.values()) {
            callback.failure(msg, errorCode);
        }
        clearGetCDILDevicesCallbacks();
    }

    private void sendGetCDILDevicesSuccessCallback()
    {
        NtgrLogger.ntgrLog("CircleHelper", "sendGetCDILDevicesSuccessCallback callbackSize : " + getCircleConnectedDeviceCallbacks.size());
        for (GetCircleConnectedDeviceCallback callback: getCircleConnectedDeviceCallbacks.values()) {
            callback.success();
        }
        clearGetCDILDevicesCallbacks();
    }

    /**
     * Also ends the in-progress state, so the next getConnectedDevicesCall sends a new request.
     */
    private void clearGetCDILDevicesCallbacks() {
        NtgrLogger.ntgrLog("CircleHelper", "clearGetCDILDevicesCallbacks callbackSize: " + getCircleConnectedDeviceCallbacks.size());
        getCircleConnectedDeviceCallbacks.clear();
        getCDIlDevicesIsInProgress = false;
    }

    /**
     * Removes only one caller and leaves the in-progress flag set, so the pending response still
     * arrives and is handled for the remaining callbacks.
     */
    public void clearGetCDILDevicesCallbacks(@NonNull String key) {
        NtgrLogger.ntgrLog("CircleHelper", "clearGetCDILDevicesCallbacks key: " + key);
        if(getCircleConnectedDeviceCallbacks.containsKey(key)){
            getCircleConnectedDeviceCallbacks.remove(key);
        }
    }

    /**
     * When no callback is registered, for example after every caller removed its key, the response
     * body is ignored and only the in-progress state is cleared.
     */
    @Override
    public void getCircleConnectedDevicesResponse(int errorCode, @NonNull UpCloudConnectedDevicesResp responseMessage) {
        NtgrLogger.ntgrLog("CircleHelper", "getCircleConnectedDevicesResponse::" + forDashboardBubbleUpConnDevices);
        if (getCircleConnectedDeviceCallbacks.size() > 0) {
            NtgrLogger.ntgrLog("CircleHelper", "getCircleConnectedDevicesResponse:: callbackSize: " + getCircleConnectedDeviceCallbacks.size());
            if (errorCode == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "getCircleConnectedDevicesResponse: Success Status: " + errorCode);
                // Satellites are removed before the list is stored, so the attached devices and
                // the saved online count both exclude them.
                List<AttachedDevice> attachedDevices = CDManagmentHelper.removeSatellites(routerStatusModel, getConfigModel(), responseMessage.getCdl());
                routerStatusModel.setAttachedDevices(CDManagmentHelper.setlocalizedDeviceTypeForCDIL(attachedDevices, appContext, routerStatusModel));
                localStorageModel.saveOnlineDeviceCountTimestamp(getOnlineDeviceList().size(), Calendar.getInstance().getTimeInMillis(), routerStatusModel.getSerialNumber());
                String macAddressFrmDiscovery = CDManagmentHelper.getCurrentDeviceMacAddress(appContext, attachedDevices);
                // An empty result leaves the stored host MAC unchanged. The admin MAC is rewritten
                // only when the existing one does not match this device.
                if (!macAddressFrmDiscovery.isEmpty()) {
                    routerStatusModel.setHostMacAddress(macAddressFrmDiscovery);// setting current device mac address
                    if (!CDManagmentHelper.isAdminDeviceCorrect(routerStatusModel, macAddressFrmDiscovery)) {
                        setAdminDeviceMac(macAddressFrmDiscovery);
                    }
                }
                sendGetCDILDevicesSuccessCallback();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "getCircleConnectedDevicesResponse: Fail Status: " + responseMessage.getErrorCode());
                // Only a dashboard request with exactly one waiting caller uses handleError and
                // then falls through to clear the callbacks and the in-progress flag.
                if(forDashboardBubbleUpConnDevices && getCircleConnectedDeviceCallbacks.size() == 1){
                    handleError(retryValuesGetConnDevices, responseMessage.getErrorCode(), responseMessage.getMessage(), false, true);
                }else{
                    chpCommonErrorHandler(responseMessage.getErrorCode(), responseMessage.getMessage(), retryValuesGetConnDevices);
                    // Returns without clearing, so the callbacks stay registered and the
                    // in-progress flag stays true. No new request is sent until something clears
                    // them.
                    return;
                }
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "getCircleConnectedDeviceCallback is null");
        }
        clearGetCDILDevicesCallbacks();
    }

}
