package com.torvilor.netgearup.core.circle.util;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.BedTimeSetResponse;
import com.torvilor.netgearup.core.model.responses.OffTimeSetResponse;
import com.torvilor.netgearup.core.model.responses.TimeLimitAddResponse;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.KidDevicesResponse;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.nhora.cam.CamWrapper;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends Circle parental-control requests through deviceAPIController and receives their results as
 * its CircleCallBackHandler. Each operation keeps one pending callback, so a second call before
 * the response arrives replaces the first caller's callback, and the first caller is never
 * notified.
 */
public class CircleHelper extends CHPServiceBaseHelper implements DeviceAPIController.CircleCallBackHandler {

    @Nullable
    private CircleSetOffTimesCallback circleSetOffTimesCallback;
    @Nullable
    private CircleSetTimeLimitsCallback circleSetTimeLimitsCallback;
    @Nullable
    private CircleSetAdminDeviceCallback circleSetAdminDeviceCallback;
    @Nullable
    private CircleListKidDevicesCallback circleListKidDevicesCallback;
    @Nullable
    private CircleDeleteKidDeviceCallback circleDeleteKidDeviceCallback;
    @Nullable
    private Circlev2EnableDisableCallback circlev2EnableDisableCallback;
    @Nullable
    private CircleClearTimeLimitRewardCallback circleClearTimeLimitRewardCallback;

    /**
     * Each of these is rebuilt on every request with that request's arguments, so a later error is
     * handled with the most recent input for that operation.
     */
    private CommonSsoCifRetryValues retryValuesSetOffTimes;
    private CommonSsoCifRetryValues retryValuesSetBedTimes;
    private CommonSsoCifRetryValues retryValuesSetTimeLimits;
    private CommonSsoCifRetryValues retryValuesListKidDevices;
    private CommonSsoCifRetryValues retryValuesDeleteKidDevice;
    private CommonSsoCifRetryValues retryValuesEnableCirclev2;
    private CommonSsoCifRetryValues retryValuesClearTimeLimitReward;

    /**
     * Used for both bedtimes and off-times. success receives the schedule returned by the server,
     * which may be null.
     */
    public interface CircleSetOffTimesCallback {
        public void success(@Nullable List<FlexOffTime> offTimes);

        public void failure(@Nullable String errorMessage, int errorCode);
    }

    public interface CircleSetTimeLimitsCallback {
        public void success(@Nullable List<TimeLimit> timeLimits);

        public void failure(@Nullable String errorMessage, int errorCode);
    }

    public interface CircleSetAdminDeviceCallback {
        public void success(@NonNull BaseResModel baseResModel);

        public void failure(@Nullable String errorMessage, int errorCode);
    }

    public interface CircleListKidDevicesCallback {
        public void success(@NonNull KidDevicesResponse kidDevicesResponse);

        public void failure(@Nullable String errorMessage, int errorCode);
    }

    public interface CircleDeleteKidDeviceCallback {
        public void success(@NonNull BaseResModel baseResModel);

        public void failure(@Nullable String errorMessage, int errorCode);
    }

    public interface Circlev2EnableDisableCallback {
        public void success();

        public void failure(@Nullable String errorMessage, int errorCode);
    }

    public interface CircleClearTimeLimitRewardCallback {
        public void success();

        public void failure(@Nullable String errorMessage, int errorCode);
    }

    /**
     * Outcomes of the shared onboarding flow: success, a request to create a profile, a skip with
     * a message, or failure.
     */
    public interface CircleCommonOnboardingFlow {
        public void success();

        public void createProfileReq();

        public void skipped(@NonNull String message);

        public void failure();
    }

    /**
     * Asks the server to clear the time-limit reward for one profile. The result arrives in
     * clearTimeLimitRewardResponse.
     */
    public void clearTimeLimitReward(@NonNull String profileID,
                                        @NonNull CircleClearTimeLimitRewardCallback circleClearTimeLimitRewardCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "clearTimeLimitReward");
        this.circleClearTimeLimitRewardCallback = circleClearTimeLimitRewardCallback;

        retryValuesClearTimeLimitReward = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CLEAR_TIME_LIMIT_REWARD);
        retryValuesClearTimeLimitReward.setProfileId(profileID);

        // The device ID is looked up by the router serial number together with the current access
        // token.
        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        // If either check fails, no request is sent and the callback stays registered.
        if (validateSSOToken(SSOToken, retryValuesClearTimeLimitReward)) {
            if (validateDeviceID(executedDeviceID, retryValuesClearTimeLimitReward)) {
                deviceAPIController.clearTimeLimitAward(SSOToken, executedDeviceID, profileID);
            }
        }
    }

    @Override
    public void clearTimeLimitRewardResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper", "clearTimeLimitRewardResponse" + status);
        // A response that arrives after the callback was cleared, or when none was set, is only
        // logged.
        if (circleClearTimeLimitRewardCallback != null) {
            // Only status 1 counts as success.
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "clearTimeLimitRewardResponse: Success, Status: " + status);
                circleClearTimeLimitRewardCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "clearTimeLimitRewardResponse: Fail, ErrorCode: " + baseResModel.getErrorCode());
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesClearTimeLimitReward);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "clearTimeLimitRewardResponse is null");
        }
        circleClearTimeLimitRewardCallback = null;
    }

    /**
     * Sends the bedtime schedule for a profile. The result arrives in setBedTimesResponse, which
     * passes the bedtimes returned by the server to the callback.
     */
    public void setBedTimes(@NonNull String profileID, @NonNull List<FlexOffTime> offTimes,
                                        @NonNull CircleSetOffTimesCallback circleSetOffTimesCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "setBedTimes -> Offtimes ->" + offTimes);
        this.circleSetOffTimesCallback = circleSetOffTimesCallback;

        retryValuesSetBedTimes = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_SET_BEDTIME);
        retryValuesSetBedTimes.setProfileId(profileID);
        retryValuesSetBedTimes.setFlexOffTimes(offTimes);

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesSetBedTimes)) {
            if (validateDeviceID(executedDeviceID, retryValuesSetBedTimes)) {
                deviceAPIController.setBedTimes(SSOToken, executedDeviceID, profileID, offTimes);
            }
        }
    }

    @Override
    public void setBedTimesResponse(int status, @NonNull BedTimeSetResponse bedTimeSetResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "setBedTimesResponse response");
        if (circleSetOffTimesCallback != null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "setBedTimesResponse: success: " + status);
                circleSetOffTimesCallback.success(bedTimeSetResponse.getBedTimes());
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "setBedTimesResponse: fail: " + status);
                chpCommonErrorHandler(bedTimeSetResponse.getErrorCode(), bedTimeSetResponse.getMessage(), retryValuesSetBedTimes);
                // The early return skips the reset below, so the callback stays registered after a
                // failed response and can still be notified once chpCommonErrorHandler has run
                // with these retry values.
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "circleSetBedTimesCallback is null");
        }
        // setOffTimes uses this same field. A bedtime request and an off-time request in flight
        // together share one callback, and whichever response arrives first clears it.
        circleSetOffTimesCallback = null;
    }

    /**
     * Sends the off-time schedule for a profile. It shares circleSetOffTimesCallback with
     * setBedTimes.
     */
    public void setOffTimes(@NonNull String profileID, @NonNull List<FlexOffTime> offTimes,
                                        @NonNull CircleSetOffTimesCallback circleSetOffTimesCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "setBedTimes -> Offtimes ->" + offTimes);
        this.circleSetOffTimesCallback = circleSetOffTimesCallback;

        retryValuesSetOffTimes = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_SET_OFFTIME);
        retryValuesSetOffTimes.setProfileId(profileID);
        retryValuesSetOffTimes.setFlexOffTimes(offTimes);

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesSetOffTimes)) {
            if (validateDeviceID(executedDeviceID, retryValuesSetOffTimes)) {
                deviceAPIController.setOffTimes(SSOToken, executedDeviceID, profileID, offTimes);
            }
        }
    }

    @Override
    public void setOffTimesResponse(int status, @NonNull OffTimeSetResponse offTimeSetResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "setOffTimesResponse response");
        if (circleSetOffTimesCallback != null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "setOffTimesResponse: success: " + status);
                // The list passed on is the one returned in the response, which may be null, not
                // the list that was sent.
                circleSetOffTimesCallback.success(offTimeSetResponse.getOfftimes());
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "setOffTimesResponse: fail: " + status);
                chpCommonErrorHandler(offTimeSetResponse.getErrorCode(), offTimeSetResponse.getMessage(), retryValuesSetOffTimes);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "setOffTimesResponse is null");
        }
        circleSetOffTimesCallback = null;
    }

    /**
     * Sends the time limits for a profile together with a weekend value.
     */
    public void setTimeLimits(@NonNull String profileID, @NonNull String weekend, @NonNull List<TimeLimit> timeLimits,
                                @NonNull CircleSetTimeLimitsCallback circleSetTimeLimitsCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "setTimeLimits -> timeLimits ->" + timeLimits);
        this.circleSetTimeLimitsCallback = circleSetTimeLimitsCallback;

        retryValuesSetTimeLimits = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_SET_TIME_LIMITS);
        retryValuesSetTimeLimits.setProfileId(profileID);
        // The retry values keep the weekend and list exactly as given, not the normalized values
        // below.
        retryValuesSetTimeLimits.setTimeLimits(timeLimits);
        retryValuesSetTimeLimits.setWeekend(weekend);

        // An empty weekend is sent as null, a missing list as an empty one
        String weekendValue = weekend.isEmpty() ? null : weekend;
        List<TimeLimit> timeLimitList = timeLimits == null ? new ArrayList<>() : timeLimits;

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesSetTimeLimits)) {
            if (validateDeviceID(executedDeviceID, retryValuesSetTimeLimits)) {
                deviceAPIController.setTimeLimits(SSOToken, executedDeviceID, profileID, weekendValue, timeLimitList);
            }
        }
    }

    @Override
    public void setTimeLimitsResponse(int status, @NonNull TimeLimitAddResponse timeLimitAddResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "setTimeLimitsResponse response");
        if (circleSetTimeLimitsCallback != null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "setTimeLimitsResponse: success: " + status);
                // The caller receives the time limits from the response, which may be null.
                circleSetTimeLimitsCallback.success(timeLimitAddResponse.getTimeLimits());
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "setTimeLimitsResponse: fail: " + status);
                chpCommonErrorHandler(timeLimitAddResponse.getErrorCode(), timeLimitAddResponse.getMessage(), retryValuesSetTimeLimits);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "setTimeLimitsResponse is null");
        }
        circleSetTimeLimitsCallback = null;
    }

    /**
     * Unlike the other requests, this one keeps no retry values in a field. Empty input and server
     * failures both go straight to the callback's failure method, and chpCommonErrorHandler is
     * never used.
     */
    public void setAdminDeviceMac(@NonNull String macAddress, @NonNull CircleSetAdminDeviceCallback circleSetAdminDeviceCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "setAdminDeviceMac -> macAddress ->" + macAddress);
        this.circleSetAdminDeviceCallback = circleSetAdminDeviceCallback;

        CommonSsoCifRetryValues retryValuesSetAdminDeviceMac = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.SET_ADMINDEVICE_MAC);
        retryValuesSetAdminDeviceMac.setAdminDeviceMac(macAddress);
        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (!TextUtils.isEmpty(SSOToken) && !TextUtils.isEmpty(executedDeviceID) && !TextUtils.isEmpty(macAddress)) {
            deviceAPIController.setAdminDeviceMac(SSOToken, executedDeviceID, macAddress);
        } else {
            // The local failure uses code 473 and clears the callback at once, because no response
            // will arrive for a request that was never sent.
            this.circleSetAdminDeviceCallback.failure(appContext.getString(R.string.something_went_wrong), 473);
            this.circleSetAdminDeviceCallback = null;
        }
    }

    @Override
    public void setAdminDeviceMacResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper", "setAdminDeviceMacResponse response");
        if (circleSetAdminDeviceCallback != null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "setAdminDeviceMacResponse: success: " + status);
                circleSetAdminDeviceCallback.success(baseResModel);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "setAdminDeviceMacResponse: fail: " + status);
                // On failure the server's message and code are passed through, and the callback is
                // cleared below like on success.
                circleSetAdminDeviceCallback.failure(baseResModel.getMessage(), baseResModel.getErrorCode());
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "setAdminDeviceMacResponse is null");
        }
        circleSetAdminDeviceCallback = null;
    }

    /**
     * Requests the kid devices for the current router. The result arrives in
     * listKidDevicesResponse.
     */
    public void listKidDevices(@NonNull CircleListKidDevicesCallback circleListKidDevicesCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "listKidDevices");
        this.circleListKidDevicesCallback = circleListKidDevicesCallback;

        retryValuesListKidDevices = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.LIST_KID_DEVICES);

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesListKidDevices)) {
            if (validateDeviceID(executedDeviceID, retryValuesListKidDevices)) {
                deviceAPIController.listKidDevices(SSOToken, executedDeviceID);
            }
        }
    }

    @Override
    public void listKidDevicesResponse(int status, @NonNull KidDevicesResponse kidDevicesResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "listKidDevicesResponse response");
        if (circleListKidDevicesCallback != null) {
            if (status == 1) {
                // Caches the kid device list on routerStatusModel before notifying the caller, so
                // the callback already sees the updated list.
                routerStatusModel.setKidDevicesList(kidDevicesResponse.getKidDevicesList());
                NtgrLogger.ntgrLog("CircleHelper", "listKidDevicesResponse: success: " + status);
                circleListKidDevicesCallback.success(kidDevicesResponse);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "listKidDevicesResponse: fail: " + status);
                chpCommonErrorHandler(kidDevicesResponse.getErrorCode(), kidDevicesResponse.getMessage(), retryValuesListKidDevices);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "circleListKidDevicesCallback is null");
        }
        circleListKidDevicesCallback = null;
    }

    /**
     * Removes one kid device by its MAC address. The result arrives in deleteKidDeviceResponse.
     */
    public void deleteKidDevice(@NonNull String kidDeviceMacAddress, @NonNull CircleDeleteKidDeviceCallback circleDeleteKidDeviceCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "deleteKidDevice");
        this.circleDeleteKidDeviceCallback = circleDeleteKidDeviceCallback;

        retryValuesDeleteKidDevice = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.DELETE_KID_DEVICE);
        retryValuesDeleteKidDevice.setKidDeviceMac(kidDeviceMacAddress);

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesDeleteKidDevice)) {
            if (validateDeviceID(executedDeviceID, retryValuesDeleteKidDevice)) {
                deviceAPIController.deleteKidDevice(SSOToken, executedDeviceID, kidDeviceMacAddress);
            }
        }
    }

    @Override
    public void deleteKidDeviceResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper", "deleteKidDeviceResponse response");
        if (circleDeleteKidDeviceCallback != null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "deleteKidDeviceResponse: success: " + status);
                circleDeleteKidDeviceCallback.success(baseResModel);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "deleteKidDeviceResponse: fail: " + status);
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesDeleteKidDevice);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "circleDeleteKidDeviceCallback is null");
        }
        circleDeleteKidDeviceCallback = null;
    }

    /**
     * Turns Circle v2 on or off for the current router, depending on the flag.
     */
    public void enableDisableCirclev2(boolean enableCirclev2, @NonNull Circlev2EnableDisableCallback circlev2EnableDisableCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "enableDisableCirclev2");
        this.circlev2EnableDisableCallback = circlev2EnableDisableCallback;

        retryValuesEnableCirclev2 = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.ENABLE_CIRCLEV2);
        retryValuesEnableCirclev2.setEnableCirclev2(enableCirclev2);

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesEnableCirclev2)) {
            if (validateDeviceID(executedDeviceID, retryValuesEnableCirclev2)) {
                deviceAPIController.enableDisableCirclev2(SSOToken, executedDeviceID, enableCirclev2);
            }
        }
    }

    @Override
    public void circlev2EnableDisableResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper", "circlev2EnableDisableResponse");
        if (circlev2EnableDisableCallback != null) {
            // Error code 7076 is treated as success as well
            if (status == 1 || baseResModel.getErrorCode() == 7076) {
                NtgrLogger.ntgrLog("CircleHelper", "circlev2EnableDisableResponse: success: " + status);
                circlev2EnableDisableCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "circlev2EnableDisableResponse: fail: " + status);
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesEnableCirclev2);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "circlev2EnableDisableCallback is null");
        }
        circlev2EnableDisableCallback = null;
    }

    /**
     * Short form of the longer overload. It passes false for that overload's two extra boolean
     * arguments.
     */
    public void startOnboardingFlow(@NonNull final BaseActivity activity,
                                     final boolean billingRequired,
                                     @NonNull final String billingSource,
                                     final boolean gotoSettingRequired,
                                     @NonNull final CircleCommonOnboardingFlow circleCommonOnboardingFlow) {
        startOnboardingFlow(activity, billingRequired, billingSource, gotoSettingRequired, false, false, circleCommonOnboardingFlow);
    }

}
