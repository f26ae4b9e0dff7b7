package com.torvilor.netgearup.core.circle.util;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.CategoriesResponse;
import com.torvilor.netgearup.core.model.responses.FiltersResponse;
import com.torvilor.netgearup.core.model.responses.GetParentalControlStatusResponse;
import com.torvilor.netgearup.core.model.responses.PCInternetStatusResponse;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.circle.Category;
import com.torvilor.netgearup.core.model.vo.circle.Filter;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.Subscription;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.nhora.cam.CamWrapper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Wraps the device API calls for parental-control (Circle) features. Each call type keeps one
 * callback slot and one retry-values object. A second call of the same type before the first
 * response overwrites both, and only the newer callback is answered. Results arrive through the
 * CircleCallBackHandler methods below.
 */
public class CircleHelper extends CHPServiceBaseHelper implements DeviceAPIController.CircleCallBackHandler {
    @Nullable
    private CircleCategoriesListCallback circleCategoriesListCallback;
    @Nullable
    private CircleFilterListCallback circleFilterListCallback;
    @Nullable
    private CircleGetPCInternetStatusCallback circleGetPCInternetStatusCallback;
    @Nullable
    private CircleActivationCallback circleActivationCallback;
    @Nullable
    private CirclePauseInternetCallback circlePauseInternetCallback;
    @Nullable
    private CircleAddDevicesToProfileCallback circleAddDevicesToProfileCallback;


    /**
     * This one list instance is cleared at the start of every add-device batch and is passed to
     * callCompleted itself. A caller that keeps the reference sees it emptied by the next batch.
     */
    @NonNull
    private List<String> attachDeviceMacAddressFailureList = new ArrayList<>();

    private CommonSsoCifRetryValues retryValuesCategories;
    private CommonSsoCifRetryValues retryValuesFilters;
    private CommonSsoCifRetryValues retryValuesPcStatus;
    private CommonSsoCifRetryValues retryValuesInternetStatus;
    private CommonSsoCifRetryValues retryValuesActivation;
    private CommonSsoCifRetryValues retryValuesPauseInternet;
    private CommonSsoCifRetryValues retryValuesAddDevice;
    /**
     * Status callbacks are keyed by the caller's key. Registering again with the same key replaces
     * the earlier callback. Every registered callback is answered or dropped together when one
     * response or failure arrives.
     */
    @NonNull
    private ConcurrentHashMap<String, CircleGetPCStatusCallback> circleGetPCStatusCallbacks = new ConcurrentHashMap<>();
    /**
     * Counts add-device responses still outstanding for the current batch. When it reaches 0,
     * callCompleted fires.
     */
    private int deviceCount = 0;
    /**
     * The response handler reads this shared flag, not a per-request copy. A later getPCStatus
     * call with a different flag changes how an earlier request's error is handled.
     */
    private boolean forDashboardBubbleUpGetPcStatus = false;

    public interface CircleProfileCallback {
        void success(@NonNull Profile profile, @NonNull List<String> appSeeErrors);

        void failure(int errorCode, @Nullable String msg, @NonNull List<String> appSeeErrors);
    }

    public interface CircleActivationCallback {
        void success(int errorCode, @NonNull String msg);

        void failure(int errorCode, @Nullable String msg);
    }

    public interface CircleGetPCStatusCallback {
        void activated();

        void disabled();

        void expired();

        void notPurchased();

        void notActivated();

        void failure();

    }

    public interface CircleFilterListCallback {
        void success(@Nullable List<Filter> filterList);

        void failure();
    }

    public interface CircleCategoriesListCallback {
        void success(@Nullable List<Category> categoriesList);

        void failure();
    }

    public interface CirclePauseInternetCallback {
        void success();

        void failure(@Nullable String msg, int errorCode);
    }

    public interface CircleAddDevicesToProfileCallback {
        void callCompleted(@NonNull List<String> appSeeErrors, @NonNull List<String> addDeviceMacAddressFailureList);
    }
    public interface CircleGetPCInternetStatusCallback {
        void success(@NonNull PCInternetStatusResponse pcInternetStatusResponse);
        void failure();
    }

    private String activationSource = "";

    public void getCategories(@NonNull CircleCategoriesListCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "getCategories");
        this.circleCategoriesListCallback = callback;
        retryValuesCategories = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_GET_CATEGORIES);
        String serialNumber = routerStatusModel.getSerialNumber();
        String uuid = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(serialNumber, uuid);
        String token = CamWrapper.get().getAccessToken();

        // The check short-circuits, so the device ID is only validated once the token passes.
        // Either failure returns before any request is sent.
        if (!validateSSOToken(token, retryValuesCategories) || !validateDeviceID(deviceId, retryValuesCategories))
            return;

        deviceAPIController.getCategoriesCircle(token, deviceId);
    }

    @Override
    public void getCategoriesResponse(int status, final @NonNull CategoriesResponse categoriesResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "getCategoriesResponse");
        if (null == circleCategoriesListCallback) {
            NtgrLogger.ntgrLog("CircleHelper", "circleCategoriesListCallback is null");
            circleCategoriesListCallback = null;
            return;
        }
        // On the error path the callback is left set and the shared error handler receives this
        // call's retry values.
        if (status != 1) {
            NtgrLogger.ntgrLog("CircleHelper", "getCategoriesResponse: ErrorCode: " + categoriesResponse.getErrorCode());

            chpCommonErrorHandler(categoriesResponse.getErrorCode(), categoriesResponse.getMessage(),
                    retryValuesCategories);
            return;
        }
        // The category list is stored on the router model before the callback runs, so the
        // callback can read it from there.
        routerStatusModel.setPcCategoryList(categoriesResponse.getCategories());
        circleCategoriesListCallback.success(categoriesResponse.getCategories());
        circleCategoriesListCallback = null;

    }

    public void getFilters(@NonNull CircleFilterListCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "getFilters");
        this.circleFilterListCallback = callback;
        retryValuesFilters = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_GET_FILTERS);
        String serialNumber = routerStatusModel.getSerialNumber();
        String uuid = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(serialNumber, uuid);
        String token = CamWrapper.get().getAccessToken();

        if (!validateSSOToken(token, retryValuesFilters) || !validateDeviceID(deviceId, retryValuesFilters))
            return;

        deviceAPIController.getFiltersCircle(token, deviceId);
    }

    @Override
    public void getFiltersResponse(int status, @NonNull FiltersResponse filtersResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "getFiltersResponse");
        if (null == circleFilterListCallback) {
            NtgrLogger.ntgrLog("CircleHelper", "circleFilterListCallback is null");
            circleFilterListCallback = null;
            return;
        }

        if (status != 1) {
            NtgrLogger.ntgrLog("CircleHelper", "getFiltersResponse: ErrorCode: " + filtersResponse.getErrorCode());
            chpCommonErrorHandler(filtersResponse.getErrorCode(), filtersResponse.getMessage(),
                    retryValuesFilters);
            return;
        }

        circleFilterListCallback.success(filtersResponse.getFilters());
        circleFilterListCallback = null;

    }
    public void getPCStatus(@NonNull String key, boolean forDashboardBubbleUpGetPcStatus, @NonNull CircleGetPCStatusCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCStatus forDashboardBubbleUpGetPcStatus = *****"+forDashboardBubbleUpGetPcStatus);
        this.forDashboardBubbleUpGetPcStatus = forDashboardBubbleUpGetPcStatus;
        getPCStatusCall(key, callback) ;
    }

    /**
     * A null key sends no request but still resets the dashboard flag to false.
     */
    public void getPCStatus(@Nullable String key, @Nullable CircleGetPCStatusCallback circleGetPCStatusCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCStatus forDashboardBubbleUpGetPcStatus = false ");
        forDashboardBubbleUpGetPcStatus = false;
        if (key != null)
            getPCStatusCall(key, circleGetPCStatusCallback);
    }

    private void getPCStatusCall(@NonNull String key, @Nullable CircleGetPCStatusCallback circleGetPCStatusCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCStatusCall");

        if(circleGetPCStatusCallback != null) {
            circleGetPCStatusCallbacks.put(key, circleGetPCStatusCallback);
        }
        retryValuesPcStatus = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_GET_STATUS);
        String token = CamWrapper.get().getAccessToken();
        String serialNumber = routerStatusModel.getSerialNumber();
        String deviceId = localStorageModel.getDeviceId(serialNumber, token);
        // Dashboard mode skips SSO/device-ID validation and the cache check. An empty token or
        // device ID fails every registered callback at once instead of going through retry
        // handling.
        if (forDashboardBubbleUpGetPcStatus) {
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(deviceId)) {
                deviceAPIController.getParentalControlStatus(token, deviceId);
            } else {
                sendGetPCStatusfailureCallback();
            }
        } else if (validateSSOToken(token, retryValuesPcStatus) && validateDeviceID(deviceId, retryValuesPcStatus)) {
            // When the cached subscription status is valid, no request is sent and registered
            // callbacks stay in the map until some later response or failure.
            boolean isCacheValid = validCachedData(localStorageModel.getPCSubscriptionStatus(serialNumber));
            if (!isCacheValid) {
                NtgrLogger.ntgrLog("CircleHelper", "getPCStatus: Invalid Cache Data:forDashboardBubbleUpGetPcStatus: " + forDashboardBubbleUpGetPcStatus);
                deviceAPIController.getParentalControlStatus(token, deviceId);
            }
        }
    }

    private void sendGetPCStatusfailureCallback() {
        NtgrLogger.ntgrLog("CircleHelper", "sendGetPCStatusfailureCallback");
        for(CircleGetPCStatusCallback callback : circleGetPCStatusCallbacks.values()) {
            callback.failure();
        }
        clearGetPCStatusCallbacks();
    }

    private void clearGetPCStatusCallbacks() {
        NtgrLogger.ntgrLog("CircleHelper", "clearGetPCStatusCallbacks callbackSize: "+ circleGetPCStatusCallbacks.size());
        circleGetPCStatusCallbacks.clear();
    }

    @Override
    public void getPCStatusResponse(int status, @NonNull GetParentalControlStatusResponse getPCResp) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCStatusResponse: Status: " + status);
        // With no registered callbacks, the response is dropped without updating anything.
        if (circleGetPCStatusCallbacks.isEmpty()) {
            NtgrLogger.ntgrLog("CircleHelper", "circleGetPCStatusCallback is null");
            return;
        }
            // Status 1 with a null subscription is handled as an error, using the response's error
            // code and message.
            if (status == 1 && getPCResp.getSubscription() != null) {
                Subscription subs = getPCResp.getSubscription();
                NtgrLogger.ntgrLog("CircleHelper", "getPCStatusResponse: Status: circleEnabled is"+subs.isCirclev2Enabled());
                // The boolean v2 flag is passed on as 1 when true and 0 when false.
                handlePCStatusSuccess(subs.getDeviceId(), subs.getActivationStatus(), subs.getPlan(),
                        subs.getExpiryDate(), subs.getSubscriptionStatus(), subs.isCirclev2Enabled() ? 1 : 0);
            } else {
                int errCode = getPCResp.getErrorCode();
                String errMsg = getPCResp.getMessage();
                NtgrLogger.ntgrLog("CircleHelper", "getPCStatusResponse: Error Code: " + getPCResp.getErrorCode());
                if (forDashboardBubbleUpGetPcStatus) {
                    handleError(retryValuesPcStatus, errCode, errMsg, false, true);
                } else {
                    chpCommonErrorHandler(errCode, errMsg, retryValuesPcStatus);
                }
            }
    }
    public void getPCInternetStatus(@NonNull CircleGetPCInternetStatusCallback circleGetPCInternetStatusCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCInternetStatus");
        this.circleGetPCInternetStatusCallback = circleGetPCInternetStatusCallback;
        retryValuesInternetStatus = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_GET_INTERNET_STATUS);
        String serialNumber = routerStatusModel.getSerialNumber();
        String uuid = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(serialNumber, uuid);
        String token = CamWrapper.get().getAccessToken();
        if (!validateSSOToken(token, retryValuesInternetStatus) || !validateDeviceID(deviceId, retryValuesInternetStatus))
            return;
        this.deviceAPIController.getParentalControlInternetStatus(token, deviceId);
    }

    @Override
    public void getPCInternetStatusResponse(int status, @NonNull PCInternetStatusResponse pcInternetStatusResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCInternetStatusResponse");

        if (null == circleGetPCInternetStatusCallback) {
            NtgrLogger.ntgrLog("CircleHelper", "circleGetPCInternetStatusCallback is null");
            circleGetPCInternetStatusCallback = null;
            return;
        }

        if (status != 1) {
            NtgrLogger.ntgrLog("CircleHelper", "getPCInternetStatusResponse: Fail, Status: " + status);
            chpCommonErrorHandler(pcInternetStatusResponse.getErrorCode(), pcInternetStatusResponse.getMessage(),
                    retryValuesInternetStatus);
            return;
        }
        NtgrLogger.ntgrLog("CircleHelper", "getPCInternetStatusResponse: Success, Status: " + status);

        // A success response without an internet status leaves the model unchanged but still
        // reports success.
        if (pcInternetStatusResponse.getInternetStatus() != null) {
            routerStatusModel.setPcInternetStatus(pcInternetStatusResponse.getInternetStatus().isPaused());
        }
        circleGetPCInternetStatusCallback.success(pcInternetStatusResponse);
        circleGetPCInternetStatusCallback = null;
    }

    public void activateCircle(@NonNull CircleActivationCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "activateCircle");
        this.circleActivationCallback = callback;
        retryValuesActivation = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_ACTIVATE_CIRCLE);
        String serialNumber = routerStatusModel.getSerialNumber();
        String uuid = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(serialNumber, uuid);
        String token = CamWrapper.get().getAccessToken();

        if (!validateSSOToken(token, retryValuesActivation) || !validateDeviceID(deviceId, retryValuesActivation))
            return;
        NtgrEventManager.spcActivationEvent("started", "", routerStatusModel.getSerialNumber(), activationSource);
        deviceAPIController.activateCircle(token, deviceId);
    }

    @Override
    public void activateCircleResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper", "activateCircleResponse");
        // The activation event is sent before the callback check, so it is recorded even when no
        // callback is waiting.
        sendAppSeeActivationEvent(status, baseResModel);


        if (null == circleActivationCallback) {
            NtgrLogger.ntgrLog("CircleHelper", "circleProfileCallback is null");
            circleActivationCallback = null;
            return;
        }

        // Error code 7031 takes the success path. The callback receives that code and message so
        // it can tell this case apart from status 1.
        if (status != 1 && baseResModel.getErrorCode() != 7031) {
            NtgrLogger.ntgrLog("CircleHelper", "activateCircleResponse: Error: " + baseResModel.getErrorCode());

            chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(),
                    retryValuesActivation);
            return;
        }
        circleActivationCallback.success(baseResModel.getErrorCode(), baseResModel.getMessage());
        circleActivationCallback = null;

    }


    /*
    addDevices method will take a list of attached devices and try to add those devices to given profile
    which is provided. Trying to add every attached device to profile 1 by 1 and once all responses have
    arrived it calls back to profileCallback.

    1. if it's basic profile and attempting to add more than 20 devices, directs the user to the
        CircleDeviceLimitWarningScreen,
    2. otherwise it validates the access token and device ID and proceeds to add devices to the profile.

     */


    private void addDevicesToProfile(@NonNull List<AttachedDevice> attachedDeviceList,
                                     @NonNull final Profile profile,
                                     @NonNull final CircleProfileCallback profileCallback) {
        // This wrapper ignores the failure list and always reports success to profileCallback. The
        // profile callback's failure method is never called from here.
        CircleAddDevicesToProfileCallback callCompleted = (appSeeErrors, attachDeviceMacAddressFailureList) -> {
            NtgrLogger.ntgrLog("CircleHelper", "addDevicesToProfile callCompleted");
            profileCallback.success(profile, appSeeErrors);
        };
        addDevicesToProfile(attachedDeviceList, profile.getId(), callCompleted);
    }



    public void addDevicesToProfile(@Nullable List<AttachedDevice> attachedDeviceList,
                                    @NonNull String profileId,
                                    @NonNull CircleAddDevicesToProfileCallback callback) {

        NtgrLogger.ntgrLog("CircleHelper", "addDevicesToProfile, profileId: " + profileId);
        List<AttachedDevice> profileDeviceList = CDManagmentHelper.getProfileDeviceList(profileId, routerStatusModel);
        // Example: a basic profile already holding 18 devices plus 3 new ones gives 21, which
        // opens the limit screen. With 17 devices plus 3 the add proceeds.
        int listSize = attachedDeviceList != null ? attachedDeviceList.size() : 0;


        // a basic profile holds at most 20 devices
        if ((isBasicProfile() && ((profileDeviceList.size() + listSize) > 20))) {
            // The progress dialog is dismissed before the warning screen opens. No callback is
            // stored or invoked on this path.
            navController.cancelProgressDialog();
            navController.openCircleDeviceLimitWarningScreen(profileId);
            return;
        }

        // The callback and retry values are stored before validation, so a retry after a token or
        // device-ID failure has the device list and profile ID to replay.
        this.circleAddDevicesToProfileCallback = callback;
        retryValuesAddDevice = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_ADD_DEVICE_TO_PROFILE);
        retryValuesAddDevice.setAttachedDevices(attachedDeviceList);
        retryValuesAddDevice.setProfileId(profileId);

        attachDeviceMacAddressFailureList.clear();

        String serialNumber = routerStatusModel.getSerialNumber();
        String uuid = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(serialNumber, uuid);
        String token = CamWrapper.get().getAccessToken();
        // The count is set to the full batch size before any request is sent. Each response
        // decrements it by one. With a null or empty list, no request is sent and callCompleted is
        // not called here.
        deviceCount = attachedDeviceList == null ? 0 : attachedDeviceList.size();

        if (!validateSSOToken(token, retryValuesAddDevice) || !validateDeviceID(deviceId, retryValuesAddDevice))
            return;

        if (attachedDeviceList != null )
            for (AttachedDevice attachedDevice : attachedDeviceList) {
                // One request per device, keyed by MAC address. Responses may arrive in any order
                // and are matched by macAddr.
                deviceAPIController.addDeviceToCircleProfile(token, deviceId, profileId, attachedDevice.getMacAddress());
            }
    }


    /*
    This method is called back for each add-device response. On success it
    updates the information in the RouterModel, on failure it records the device's MAC address,
    and once all responses have arrived it notifies the callback with the failed devices.
     */

    @Override
    public void addDeviceToCircleProfileResponse(int status,
                                                 @NonNull BaseResModel baseResModel,
                                                 @NonNull String profileId,
                                                 @NonNull String macAddr) {
        // The count is clamped at 0. A response arriving after the batch completed cannot drive it
        // negative, and the callback is already null by then.
        deviceCount = deviceCount > 0 ? deviceCount - 1 : 0;
        NtgrLogger.ntgrLog("CircleHelper", "addDeviceToCircleProfileResponse: Status: " + status + ", profileId: " + profileId);
        NtgrLogger.ntgrLog("CircleHelper", "addDeviceToCircleProfileResponse: MAC address: " + macAddr);
        NtgrLogger.ntgrLog("CircleHelper", "deviceCount: " + deviceCount);
        // Every response's error code is recorded, including successes. The accumulated errors are
        // passed to callCompleted.
        addToAppSeeProfileErrors("connectedDevices_post",
                baseResModel.getErrorCode());
        if (status == 1) {
            // The update uses the device list saved in the retry values for the current batch. A
            // newer batch started before all responses arrive replaces that list.
            CDManagmentHelper.updateDeviceListAndProfileId(retryValuesAddDevice.getAttachedDevices(), macAddr, profileId, routerStatusModel);
        } else {
            // add failure device mac address in the list
            attachDeviceMacAddressFailureList.add(macAddr);
        }
        // Only the last response reports, and the callback is cleared afterwards. Any further
        // responses for the batch are logged but not reported.
        if (deviceCount == 0) {
            if (circleAddDevicesToProfileCallback != null) {
                circleAddDevicesToProfileCallback.callCompleted(appSeeProfileErrors, attachDeviceMacAddressFailureList);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "circleAddDevicesToProfileCallback is null");
            }
            circleAddDevicesToProfileCallback = null;
        }
    }





    public void pauseInternet(@NonNull CirclePauseInternetCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "pauseUnpauseInternet");
        this.circlePauseInternetCallback = callback;
        retryValuesPauseInternet = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_PAUSE_INTERNET);
        boolean isPaused;
        // An internet status of -1 or 0 gives false; every other value gives true. The result is
        // stored for retry and sent to the request as is.
        if (routerStatusModel.getPcInternetStatus() == -1 || routerStatusModel.getPcInternetStatus() == 0)
            isPaused = false;
        else
            isPaused = true;

        retryValuesPauseInternet.setPauseStatus(isPaused);
        String serialNumber = routerStatusModel.getSerialNumber();
        String uuid = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(serialNumber, uuid);
        String token = CamWrapper.get().getAccessToken();

        // On validation failure, the pause request is not sent and the callback stays set for the
        // retry handling.
        if (!validateSSOToken(token, retryValuesPauseInternet) || !validateDeviceID(deviceId, retryValuesPauseInternet))
            return;

        this.deviceAPIController.pauseInternetCircle(token, deviceId, isPaused);
    }

}
