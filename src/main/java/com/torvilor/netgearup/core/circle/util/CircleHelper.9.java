package com.torvilor.netgearup.core.circle.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.CircleFilteredHistoryResponse;
import com.torvilor.netgearup.core.model.responses.PCInternetStatusResponse;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageCategoryResponse;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageSiteResponse;
import com.torvilor.netgearup.core.model.vo.circle.KidDevicesResponse;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one pending callback per Circle API, or a keyed map where several requests can run at
 * once. It routes errors for each API back to the caller that started it.
 */
public class CircleHelper extends CHPServiceBaseHelper implements DeviceAPIController.CircleCallBackHandler {

    /**
     * This flag is cleared in handleError before connected devices are requested again. Without
     * that, the re-issued request would see the failed attempt as still running.
     */
    private boolean getCDIlDevicesIsInProgress = false;

    /**
     * Several callers can wait on the PC status at once. They are kept in a map rather than a
     * single field, so an error is only handled while at least one caller is still waiting.
     */
    @NonNull
    private ConcurrentHashMap<String, CircleGetPCStatusCallback> circleGetPCStatusCallbacks = new ConcurrentHashMap<>();

    @Nullable
    private CircleProfileCallback  circleProfileCallback;

    @Nullable
    private CircleGetPCInternetStatusCallback circleGetPCInternetStatusCallback;

    @Nullable
    private CircleDeleteProfileCallback circleDeleteProfileCallback;

    @Nullable
    private CircleProfileListCallback circleProfileListCallback;

    @Nullable
    private CircleActivationCallback circleActivationCallback;

    @Nullable
    private CirlcePauseConnectedDeviceCallback cirlcePauseConnectedDeviceCallback;

    @Nullable
    private CirclePauseProfileCallback circlePauseProfileCallback;

    @Nullable
    private CirclePauseInternetCallback circlePauseInternetCallback;

    /**
     * Connected-device callers are kept in a map so that one request or retry can serve every
     * caller waiting at that moment.
     */
    @NonNull
    private ConcurrentHashMap<String, GetCircleConnectedDeviceCallback> getCircleConnectedDeviceCallbacks = new ConcurrentHashMap<>();

    @Nullable
    private CircleVisitedHistoryCallback circleVisitedHistoryCallback;

    @Nullable
    private CircleFilteredHistoryCallback circleFilteredHistoryCallback;

    /**
     * Usage-category callbacks are keyed by profile, day, nday and calling screen. This lets
     * concurrent requests for different ranges or screens each get their own answer.
     */
    @NonNull
    private ConcurrentHashMap<String, CircleUsageCategoryCallback> circleUsageCategoryCallbacks = new ConcurrentHashMap<>();

    /**
     * Usage-sites callbacks use the same four-part key as the usage-category map.
     */
    @NonNull
    private ConcurrentHashMap<String, CircleUsageSitesCallback> circleUsageSitesCallbacks = new ConcurrentHashMap<>();

    @Nullable
    private CircleCategoriesListCallback circleCategoriesListCallback;

    @Nullable
    private CircleFilterListCallback circleFilterListCallback;

    @Nullable
    private CircleSavePlatformFilterListCallback circleSavePlatformFilterListCallback;

    @Nullable
    private CircleSaveCategoryFilterListCallback circleSaveCategoryFilterListCallback;

    @Nullable
    private CircleUpdateCategoryCallback circleUpdateCategoryCallback;

    @Nullable
    private CircleUpdatePlatformCallback circleUpdatePlatformCallback;

    @Nullable
    private CircleKidAppAuthorizationCallback circleKidAppAuthorizationCallback;

    @Nullable
    private CircleAddTimeLimitRewardCallback circleAddTimeLimitRewardCallback;

    @Nullable
    private CircleClearTimeLimitRewardCallback circleClearTimeLimitRewardCallback;

    @Nullable
    private CircleAddCustomFilterUrlCallback circleAddCustomFilterUrlCallback;

    @Nullable
    private CircleDeleteCustomFilterUrlCallback circleDeleteCustomFilterUrlCallback;

    /**
     * This single callback serves both the bedtime and the off-time request. Starting one while
     * the other is waiting replaces the earlier caller.
     */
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

    /**
     * The ENABLE_CIRCLEV2 retry reads the enable flag from this field, not from the retry values
     * passed to handleError.
     */
    private CommonSsoCifRetryValues retryValuesEnableCirclev2;

    @Nullable
    private CircleUploadProfilePicCallback circleUploadProfilePicCallback;

    @Nullable
    private CircleDeleteProfilePicCallback circleDeleteProfilePicCallback;

    @Nullable
    private CircleAddToAppsCallback circleAddToAppsCallback;

    /**
     * Failure carries no code or message. Callers only learn that the internet status request did
     * not succeed.
     */
    public interface CircleGetPCInternetStatusCallback {
        void success(@NonNull PCInternetStatusResponse pcInternetStatusResponse);
        void failure();
    }

    public interface CircleFilteredHistoryCallback {
        void success(@NonNull CircleFilteredHistoryResponse filteredHistoryResponse);
        void failure(int upCloudErrorCode);
    }

    /**
     * On success, the day, nday and calling screen of the request are echoed back. This lets one
     * listener tell apart answers for different ranges or screens.
     */
    public interface CircleUsageCategoryCallback {
        void success(@NonNull CircleUsageCategoryResponse circleUsageCategoryResponse,
                     @NonNull String day,
                     @NonNull String nday,
                     @NonNull String screenCallingUsageAPI);
        /**
         * On failure, profileId, day and nday are the values of the failed request. They are all
         * empty strings when any of them was empty, so callers must not depend on them to find
         * their request.
         */
        void failure(int upCloudErrorCode, @NonNull String profileId, @NonNull String day, @NonNull String nday);
    }

    public interface CircleUsageSitesCallback {
        void success(@NonNull CircleUsageSiteResponse circleUsageSiteResponse,
                     @NonNull String day,
                     @NonNull String nday);
        /**
         * On failure, day and nday are both empty strings when either one was missing from the
         * failed request.
         */
        void failure(int upCloudErrorCode, @NonNull String day, @NonNull String nday);
    }

    public interface CircleListKidDevicesCallback {
        void success(@NonNull KidDevicesResponse kidDevicesResponse);
        void failure(@Nullable String msg,int upCloudErrorCode);
    }

    public interface CircleDeleteKidDeviceCallback {
        void success(@NonNull BaseResModel baseResModel);
        void failure(@Nullable String msg,int upCloudErrorCode);
    }

    public interface Circlev2EnableDisableCallback {
        void success();
        void failure(@Nullable String msg,int upCloudErrorCode);
    }

    /**
     * Re-issues the failed API call when a retry is asked for, otherwise reports the
     * failure to the pending callback of that API and clears it.
     */
    @Override
    protected void handleError(@NonNull CommonSsoCifRetryValues commonSsoCifRetryValues,
                               int errorCode,
                               @Nullable String msg,
                               boolean retry){
        // The log line is written for every error, including ones whose API has no pending
        // callback.
        NtgrLogger.ntgrLog("CircleHelper", "handleError -> API: " + commonSsoCifRetryValues.getUpCloudApi()
                + " -> ErrorCode: "  + errorCode + "  -> Message: "+  msg + " -> Retry: " + retry);

        // Without an API there is no callback to route to. The error is only logged, and every
        // pending callback stays set.
        if (commonSsoCifRetryValues.getUpCloudApi() == null)
            return;

        // The key is set only by the usage-category and usage-sites cases. Every other case keys
        // its callback by the API alone.
        String key = null;
        switch (commonSsoCifRetryValues.getUpCloudApi()) {

            case CIRCLE_GET_STATUS:{
                if (!circleGetPCStatusCallbacks.isEmpty()){
                    if (retry)
                        getPCStatus(null, null);
                    else
                        sendGetPCStatusfailureCallback();
                }
                break;
            }

            case CIRCLE_ACTIVATE_CIRCLE:{
                if (circleActivationCallback != null) {
                    if (retry) {
                        activateCircle(circleActivationCallback);
                    } else {
                        // Clearing the callback after reporting makes sure each request reports at
                        // most one failure. A later error for the same API finds null and does
                        // nothing.
                        circleActivationCallback.failure(errorCode, msg);
                        circleActivationCallback = null;
                    }
                }
                break;
            }

            // Create and update share circleProfileCallback. A failure in either case clears it
            // for both.
            case CIRCLE_CREATE_PROFILE:{
                if (circleProfileCallback != null) {
                    // A retry needs the saved profile and attached devices. If either is missing,
                    // the error is reported as a failure even though a retry was asked for.
                    if (retry && commonSsoCifRetryValues.getProfile() != null && commonSsoCifRetryValues.getAttachedDevices() != null){
                        createProfile(commonSsoCifRetryValues.getProfile(), commonSsoCifRetryValues.getAttachedDevices(), circleProfileCallback);
                    } else {
                        // The error is added to appSeeProfileErrors before the callback runs, so
                        // the list passed to failure already holds this error. The label tells a
                        // create failure from an update failure.
                        addToAppSeeProfileErrors("profiles_post", errorCode);
                        circleProfileCallback.failure(errorCode, msg, appSeeProfileErrors);
                        circleProfileCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_UPDATE_PROFILE:{
                if (circleProfileCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfile() != null && commonSsoCifRetryValues.getAttachedDevices() != null){
                        updateProfile(commonSsoCifRetryValues.getProfile(), commonSsoCifRetryValues.getAttachedDevices(), circleProfileCallback);
                    } else {
                        // The same error list as for create, labelled for the update request.
                        addToAppSeeProfileErrors("profiles_put", errorCode);
                        circleProfileCallback.failure(errorCode, msg, appSeeProfileErrors);
                        circleProfileCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_DELETE_PROFILE:{
                if (circleDeleteProfileCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfileId() != null){
                        deleteProfile(commonSsoCifRetryValues.getProfileId(), circleDeleteProfileCallback);
                    } else {
                        circleDeleteProfileCallback.failure(errorCode);
                        circleDeleteProfileCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_GET_PROFILE_LIST: {
                if (circleProfileListCallback != null) {
                    if (retry) {
                        getProfileList(circleProfileListCallback);
                    } else {
                        circleProfileListCallback.failure();
                        circleProfileListCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_GET_INTERNET_STATUS: {
                if (circleGetPCInternetStatusCallback != null) {
                    if (retry) {
                        getPCInternetStatus(circleGetPCInternetStatusCallback);
                    } else {
                        circleGetPCInternetStatusCallback.failure();
                        circleGetPCInternetStatusCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_PAUSE_INTERNET: {
                if (circlePauseInternetCallback != null) {
                    if (retry) {
                            pauseInternet(circlePauseInternetCallback);
                    } else {
                        circlePauseInternetCallback.failure(msg,errorCode);
                        circlePauseInternetCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_PAUSE_PROFILE: {
                if (circlePauseProfileCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfileId() != null){
                        // The retry repeats the original pause or unpause direction saved in the
                        // retry values.
                        pauseProfile(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.isPauseStatus(), circlePauseProfileCallback);
                    } else {
                        circlePauseProfileCallback.failure(msg,errorCode);
                        circlePauseProfileCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_GET_CATEGORIES: {
                if (circleCategoriesListCallback != null) {
                    if (retry) {
                        getCategories(circleCategoriesListCallback);
                    } else {
                        circleCategoriesListCallback.failure();
                        circleCategoriesListCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_GET_FILTERS: {
                if (circleFilterListCallback != null) {
                    if (retry) {
                        getFilters(circleFilterListCallback);
                    } else {
                        circleFilterListCallback.failure();
                        circleFilterListCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_PAUSE_CONNECTEDDEVICE: {
                if (cirlcePauseConnectedDeviceCallback != null) {
                    if (retry  && commonSsoCifRetryValues.getProfileId() != null  && commonSsoCifRetryValues.getMacAddress() != null)  {
                        // The retry keeps the same profile, device MAC and pause direction as the
                        // failed request.
                        pauseUnpauseConnectedDevice(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getMacAddress(), commonSsoCifRetryValues.isPauseStatus(), cirlcePauseConnectedDeviceCallback);
                    } else {
                        cirlcePauseConnectedDeviceCallback.failure(msg,errorCode);
                        cirlcePauseConnectedDeviceCallback = null;
                    }
                }
                break;
            }

            case GET_UPCLOUD_CONNECTED_DEVICE: {
                if (getCircleConnectedDeviceCallbacks.size() > 0) {
                    if (retry) {
                        // The in-progress flag is cleared first so the repeated request is not
                        // treated as a duplicate of the one that just failed.
                        getCDIlDevicesIsInProgress = false;
                        // The retry passes no arguments. The callbacks already waiting in
                        // getCircleConnectedDeviceCallbacks stay registered and receive the new
                        // result.
                        getCircleConnectedDevices(null, null);
                    } else {
                        if (msg != null ) {
                            sendGetCDILDevicesfailureCallback(msg,errorCode);
                        }
                    }
                }
                break;
            }

            case GET_CIRCLE_VISITED_HISTORY: {
                if (circleVisitedHistoryCallback != null) {
                    // All four history values are needed to retry. Otherwise the error becomes a
                    // failure report.
                    if (retry && commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getDay() != null&& commonSsoCifRetryValues.getMaxRecords() != null&& commonSsoCifRetryValues.getTime() != null) {
                        // The retry reuses the profile, day, record limit and time of the failed
                        // request. A failure is reported if any of them was not saved.
                        getPCVisitedHistory(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getMaxRecords(), commonSsoCifRetryValues.getTime(),circleVisitedHistoryCallback);
                    } else {
                        circleVisitedHistoryCallback.failure(errorCode);
                        circleVisitedHistoryCallback = null;
                    }
                }
                break;
            }

            case GET_CIRCLE_FILTERED_HISTORY: {
                if (circleFilteredHistoryCallback != null) {
                    if (retry) {
                        if (commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getDay() != null&& commonSsoCifRetryValues.getMaxRecords() != null&& commonSsoCifRetryValues.getTime() != null)
                                getPCFilteredHistory(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getMaxRecords(), commonSsoCifRetryValues.getTime(), circleFilteredHistoryCallback);
                    } else {
                        circleFilteredHistoryCallback.failure(errorCode);
                        circleFilteredHistoryCallback = null;
                    }
                }
                break;
            }


            case GET_CIRCLE_USAGE_CATEGORY: {
                CircleUsageCategoryCallback circleUsageCategoryCallback = null;
                // The lookup key needs all four values, including the calling screen. If any of
                // them is null, no callback is found, nothing is reported, and the map entry stays
                // in place.
                if (commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getDay() != null&& commonSsoCifRetryValues.getNday() != null && commonSsoCifRetryValues.getScreenCallingUsageAPI() != null) {
                    key = StringUtils.getHashKey(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getNday(), commonSsoCifRetryValues.getScreenCallingUsageAPI());
                    circleUsageCategoryCallback = circleUsageCategoryCallbacks.get(key);
                }
                if (circleUsageCategoryCallback != null) {
                    // A retry demands non-empty strings, which is stricter than the non-null check
                    // used for the lookup. An empty profile, day, nday or screen value therefore
                    // turns the retry into a failure report.
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getDay()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getNday()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getScreenCallingUsageAPI())) {
                        getCircleUsageCategory(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getNday(), commonSsoCifRetryValues.getScreenCallingUsageAPI(), circleUsageCategoryCallback);
                    } else {
                        // The failure echoes profile, day and nday so the caller can tell which
                        // request failed. The screen value is not needed for that. If any of the
                        // three is empty, all three are sent as empty strings instead.
                        if (!org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getDay()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getNday())) {
                            circleUsageCategoryCallback.failure(errorCode, commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getNday());
                        } else {
                            circleUsageCategoryCallback.failure(errorCode, "", "", "");
                        }
                        circleUsageCategoryCallbacks.remove(key);
                    }
                }
                break;
            }

            case GET_CIRCLE_USAGE_SITES: {
                CircleUsageSitesCallback circleUsageSitesCallback = null;
                if (commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getDay() != null&& commonSsoCifRetryValues.getNday() != null && commonSsoCifRetryValues.getScreenCallingUsageAPI() != null) {
                    // Sites use the same four-part key as usage categories, including the calling
                    // screen. The sites map and the category map stay separate even for identical
                    // keys.
                    key = StringUtils.getHashKey(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getNday(), commonSsoCifRetryValues.getScreenCallingUsageAPI());
                    circleUsageSitesCallback = circleUsageSitesCallbacks.get(key);
                }
                if (circleUsageSitesCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getDay()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getNday()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getScreenCallingUsageAPI())) {
                        getCircleUsageSites(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getNday(), commonSsoCifRetryValues.getScreenCallingUsageAPI(), circleUsageSitesCallback);
                    } else {
                        // Sites failures need only day and nday to identify the request. Unlike
                        // usage-category failures, the profile id is not checked or passed on.
                        if (!org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getDay()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getNday())) {
                            circleUsageSitesCallback.failure(errorCode, commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getNday());
                        } else {
                            circleUsageSitesCallback.failure(errorCode, "", "");
                        }
                        circleUsageSitesCallbacks.remove(key);
                    }
                }
                break;
            }

            case UPDATE_CATEGORY: {
                if (circleUpdateCategoryCallback != null) {
                    // The profile id must be non-empty, not just non-null, for the category update
                    // to be repeated.
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId())&& commonSsoCifRetryValues.getCategoryFilterState() != null) {
                        updateCategory(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getCategoryFilterState(), circleUpdateCategoryCallback);
                    } else {
                        circleUpdateCategoryCallback.failure(errorCode);
                        circleUpdateCategoryCallback = null;
                    }
                }
                break;
            }

            case UPDATE_PLATFORM: {
                if (circleUpdatePlatformCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && commonSsoCifRetryValues.getPlatformFilterState() != null) {
                        updatePlatform(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getPlatformFilterState(), circleUpdatePlatformCallback);
                    } else {
                        circleUpdatePlatformCallback.failure(errorCode);
                        circleUpdatePlatformCallback = null;
                    }
                }
                break;
            }

            case SAVE_PLATFORM_LIST: {
                if (circleSavePlatformFilterListCallback != null) {
                    // The platform list is saved again only with a non-empty profile id and a
                    // saved list. Otherwise the failure is reported.
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && commonSsoCifRetryValues.getPlatformFilterStateList() != null) {
                        saveCirclePlatformFilterList(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getPlatformFilterStateList(), circleSavePlatformFilterListCallback);
                    } else {
                        circleSavePlatformFilterListCallback.failure(errorCode);
                        circleSavePlatformFilterListCallback = null;
                    }
                }
                break;
            }

            case SAVE_CATEGORY_LIST: {
                if (circleSaveCategoryFilterListCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && commonSsoCifRetryValues.getCategoryFilterStateList() != null) {
                        saveCircleCategoryFilterList(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getCategoryFilterStateList(), circleSaveCategoryFilterListCallback);
                    } else {
                        circleSaveCategoryFilterListCallback.failure(errorCode);
                        circleSaveCategoryFilterListCallback = null;
                    }
                }
                break;
            }

            case AUTHORIZE_KID_DEVICE: {
                if (circleKidAppAuthorizationCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getAppId()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getChildDeviceMac())) {
                        if (commonSsoCifRetryValues.getPhysicalMacAddress() != null)
                            getAuthorizeKidDevice(commonSsoCifRetryValues.getPhysicalMacAddress(), commonSsoCifRetryValues.getChildDeviceMac(), commonSsoCifRetryValues.getAppId(), circleKidAppAuthorizationCallback);
                    } else {
                        circleKidAppAuthorizationCallback.failure(errorCode);
                        circleKidAppAuthorizationCallback = null;
                    }
                }
                break;
            }

            case ADD_TIME_LIMIT_REWARD: {
                if (circleAddTimeLimitRewardCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getTimeLimitReward() != null) {
                        addTimeLimitReward(commonSsoCifRetryValues.getTimeLimitReward(), commonSsoCifRetryValues.getProfileId(), circleAddTimeLimitRewardCallback);
                    } else {
                        circleAddTimeLimitRewardCallback.failure(msg,errorCode);
                        circleAddTimeLimitRewardCallback = null;
                    }
                }
                break;
            }

            case CLEAR_TIME_LIMIT_REWARD: {
                if (circleClearTimeLimitRewardCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfileId() != null) {
                        clearTimeLimitReward(commonSsoCifRetryValues.getProfileId(), circleClearTimeLimitRewardCallback);
                    } else {
                        circleClearTimeLimitRewardCallback.failure(msg,errorCode);
                        circleClearTimeLimitRewardCallback = null;
                    }
                }
                break;
            }

            case URL_MANAGER_ADD_CUSTOM_FILTER: {
                if (circleAddCustomFilterUrlCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId())) {
                        if (commonSsoCifRetryValues.getCustomFilterState() != null)
                            addCustomFilterToUrl(commonSsoCifRetryValues.getCustomFilterState(), commonSsoCifRetryValues.getProfileId(), circleAddCustomFilterUrlCallback);
                    } else {
                        circleAddCustomFilterUrlCallback.failure(errorCode);
                        circleAddCustomFilterUrlCallback = null;
                    }
                }
                break;
            }

            case URL_MANAGER_DELETE_CUSTOM_FILTER: {
                if (circleDeleteCustomFilterUrlCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId())) {
                        if (commonSsoCifRetryValues.getCustomFilterState() != null)
                            deleteCustomFilterFromUrl(commonSsoCifRetryValues.getCustomFilterState(), commonSsoCifRetryValues.getProfileId(), circleDeleteCustomFilterUrlCallback);
                    } else {
                        circleDeleteCustomFilterUrlCallback.failure(errorCode);
                        circleDeleteCustomFilterUrlCallback = null;
                    }
                }
                break;
            }

            // Bedtime and off-time requests share circleSetOffTimesCallback. A failure in either
            // case clears the callback that both of them use.
            case CIRCLE_SET_BEDTIME:{
                if (circleSetOffTimesCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && commonSsoCifRetryValues.getFlexOffTimes() != null) {
                        setBedTimes(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getFlexOffTimes(), circleSetOffTimesCallback);
                    } else {
                        circleSetOffTimesCallback.failure(msg,errorCode);
                        circleSetOffTimesCallback = null;
                    }
                }
                break;
            }

            // This case shares its callback with CIRCLE_SET_BEDTIME. Only the method called on
            // retry differs: setOffTimes instead of setBedTimes.
            case CIRCLE_SET_OFFTIME:{
                if (circleSetOffTimesCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && commonSsoCifRetryValues.getFlexOffTimes() != null) {
                        setOffTimes(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getFlexOffTimes(), circleSetOffTimesCallback);
                    } else {
                        circleSetOffTimesCallback.failure(msg,errorCode);
                        circleSetOffTimesCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_SET_TIME_LIMITS:{
                if (circleSetTimeLimitsCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && commonSsoCifRetryValues.getTimeLimits() != null) {
                        if (commonSsoCifRetryValues.getWeekend() != null)
                            setTimeLimits(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getWeekend(), commonSsoCifRetryValues.getTimeLimits(), circleSetTimeLimitsCallback);
                    } else {
                        circleSetTimeLimitsCallback.failure(msg,errorCode);
                        circleSetTimeLimitsCallback = null;
                    }
                }
                break;
            }

            case SET_ADMINDEVICE_MAC:{
                if (circleSetAdminDeviceCallback != null) {
                    if (retry && commonSsoCifRetryValues.getAdminDeviceMac() != null) {
                        setAdminDeviceMac(commonSsoCifRetryValues.getAdminDeviceMac(), circleSetAdminDeviceCallback);
                    } else {
                        circleSetAdminDeviceCallback.failure(msg,errorCode);
                        circleSetAdminDeviceCallback = null;
                    }
                }
                break;
            }

            case LIST_KID_DEVICES:{
                if (circleListKidDevicesCallback != null) {
                    if (retry) {
                        listKidDevices(circleListKidDevicesCallback);
                    } else {
                        circleListKidDevicesCallback.failure(msg,errorCode);
                        circleListKidDevicesCallback = null;
                    }
                }
                break;
            }

            case DELETE_KID_DEVICE:{
                if (circleDeleteKidDeviceCallback != null) {
                    if (retry) {
                        if (commonSsoCifRetryValues.getKidDeviceMac() != null) {
                            deleteKidDevice(commonSsoCifRetryValues.getKidDeviceMac(), circleDeleteKidDeviceCallback);
                        }
                    } else {
                        circleDeleteKidDeviceCallback.failure(msg,errorCode);
                        circleDeleteKidDeviceCallback = null;
                    }
                }
                break;
            }

            case ENABLE_CIRCLEV2:{
                if (circlev2EnableDisableCallback != null) {
                    if (retry) {
                        // The enable flag comes from the stored retryValuesEnableCirclev2, not
                        // from commonSsoCifRetryValues.
                        enableDisableCirclev2(retryValuesEnableCirclev2.getEnableCirclev2(), circlev2EnableDisableCallback);
                    } else {
                        circlev2EnableDisableCallback.failure(msg,errorCode);
                        circlev2EnableDisableCallback = null;
                    }
                }
                break;
            }

            case UPLOAD_PROFILE_PIC:{
                if (circleUploadProfilePicCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getProfilePicBitmap() != null) {
                        sendUploadProfilePicAPI(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getProfilePicBitmap(), circleUploadProfilePicCallback);
                    } else {
                        circleUploadProfilePicCallback.failure(msg,errorCode);
                        circleUploadProfilePicCallback = null;
                    }
                }
                break;
            }

            case DELETE_PROFILE_PIC:{
                if (circleDeleteProfilePicCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfileId() != null) {
                        sendDeleteProfilePicAPI(commonSsoCifRetryValues.getProfileId(), circleDeleteProfilePicCallback);
                    } else {
                        circleDeleteProfilePicCallback.failure(msg,errorCode);
                        circleDeleteProfilePicCallback = null;
                    }
                }
                break;
            }

            case ADD_TO_APPS: {
                if (circleAddToAppsCallback != null) {
                    // Adding to apps reuses the platform filter state field of the retry values.
                    if (retry && commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getPlatformFilterState() != null) {
                        addAppToPlatform(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getPlatformFilterState(), circleAddToAppsCallback);
                    } else {
                        circleAddToAppsCallback.failure(errorCode);
                        circleAddToAppsCallback = null;
                    }
                }
                break;
            }

            default:
                break;
        }
    }

}
