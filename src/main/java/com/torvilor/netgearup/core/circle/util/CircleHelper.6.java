package com.torvilor.netgearup.core.circle.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.CategoryFilterUpdateResponse;
import com.torvilor.netgearup.core.model.responses.PlatformFilterUpdateResponse;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.model.vo.circle.PlatformFilterState;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimitReward;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.nhora.cam.CamWrapper;
import java.util.List;

/**
 * Handles the circle filter requests: custom URL filters, category and platform filters,
 * app additions, time limit rewards, and their matching response handlers.
 */
public class CircleHelper extends CHPServiceBaseHelper implements DeviceAPIController.CircleCallBackHandler {

    /**
     * The interface Circle save platform filter list callback.
     */
    public interface CircleSavePlatformFilterListCallback {
        /**
         * Success.
         */
        void success();

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * The interface Circle save category filter list callback.
     */
    public interface CircleSaveCategoryFilterListCallback {
        /**
         * Success.
         */
        void success();

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * The interface Circle add to apps callback.
     */
    public interface CircleAddToAppsCallback {

        /**
         * Success.
         *
         * @param response the response
         */
        void success(@NonNull PlatformFilterUpdateResponse response);

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * The interface Circle delete custom filter url callback.
     */
    public interface CircleDeleteCustomFilterUrlCallback {

        /**
         * Success.
         *
         * @param response the response
         */
        void success(@NonNull BaseResModel response);

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * The interface Circle add custom filter url callback.
     */
    public interface CircleAddCustomFilterUrlCallback {

        /**
         * Success.
         *
         * @param response the response
         */
        void success(@NonNull BaseResModel response);

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * The interface Circle add time limit reward callback.
     */
    public interface CircleAddTimeLimitRewardCallback {

        /**
         * Success.
         */
        void success();

        /**
         * Failure.
         *
         * @param message   the message
         * @param errorCode the error code
         */
        void failure(@Nullable String message, int errorCode);
    }

    /**
     * The interface Circle update category callback.
     */
    public interface CircleUpdateCategoryCallback {
        /**
         * Success.
         */
        void success();

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * The interface Circle update platform callback.
     */
    public interface CircleUpdatePlatformCallback {
        /**
         * Success.
         */
        void success();

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * The pending add to apps callback.
     */
    @Nullable
    private CircleAddToAppsCallback circleAddToAppsCallback;

    /**
     * The pending add custom filter url callback.
     */
    @Nullable
    private CircleAddCustomFilterUrlCallback circleAddCustomFilterUrlCallback;

    /**
     * There is one retry-values object per request type, rebuilt on every new request of that
     * type. Requests of different types can be pending together, but a second request of the same
     * type overwrites the first one's inputs.
     */
    private CommonSsoCifRetryValues retryValuesAddCustomFilter;

    private CommonSsoCifRetryValues retryValuesDeleteCustomFilter;

    private CommonSsoCifRetryValues retryValuesUpdateCategories;

    private CommonSsoCifRetryValues retryValuesUpdatePlatforms;

    private CommonSsoCifRetryValues retryValuesAddToApps;

    private CommonSsoCifRetryValues retryValuesSavePlatformFilterList;

    private CommonSsoCifRetryValues retryValuesSaveCategoryFilterList;

    private CommonSsoCifRetryValues retryValuesAddTimeLimitReward;

    /**
     * Pending callbacks follow one rule. Each is set when its request starts and cleared after
     * success or when a response finds none set. It is left in place on failure, so a resent
     * request reports to the same caller.
     */
    @Nullable
    private CircleUpdatePlatformCallback circleUpdatePlatformCallback;

    @Nullable
    private CircleUpdateCategoryCallback circleUpdateCategoryCallback;

    @Nullable
    private CircleAddTimeLimitRewardCallback circleAddTimeLimitRewardCallback;

    @Nullable
    private CircleDeleteCustomFilterUrlCallback circleDeleteCustomFilterUrlCallback;

    @Nullable
    private CircleSavePlatformFilterListCallback circleSavePlatformFilterListCallback;
    @Nullable
    private CircleSaveCategoryFilterListCallback circleSaveCategoryFilterListCallback;

    /**
     * Add custom filter to url.
     *
     * @param customFilterState              the custom filter state
     * @param profileId                      the profile id
     * @param circleAddCustomFilterUrlCallback the circle add custom filter url callback
     */
    public void addCustomFilterToUrl(@NonNull CustomFilterState customFilterState, @NonNull String profileId, @NonNull CircleAddCustomFilterUrlCallback circleAddCustomFilterUrlCallback) {

        // Storing the callback replaces any add callback still pending, so if two adds overlap,
        // only the latest caller hears about whichever response arrives first.
        this.circleAddCustomFilterUrlCallback = circleAddCustomFilterUrlCallback;
        final ApiConstants.UpCloudApi api = ApiConstants.UpCloudApi.URL_MANAGER_ADD_CUSTOM_FILTER;
        // This holds the API and the inputs needed to send the request again. It goes to both
        // checks below and to the error handler on failure.
        retryValuesAddCustomFilter = new CommonSsoCifRetryValues(api);

        retryValuesAddCustomFilter.setProfileId(profileId);
        retryValuesAddCustomFilter.setCustomFilterState(customFilterState);

        NtgrLogger.ntgrLog("CircleHelper", "addCustomFilterToUrl " + customFilterState.toString());

        // The device ID is looked up from the router serial number together with the current
        // access token.
        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        // The checks short-circuit, so the device ID is checked only after the SSO token passes.
        // If either check fails, nothing is sent from here and the callback stays stored.
        if (validateSSOToken(ssoToken, retryValuesAddCustomFilter) && validateDeviceID(deviceId, retryValuesAddCustomFilter)) {
            deviceAPIController.addCustomFilterToUrl(customFilterState, ssoToken, deviceId, profileId, api);
        }
    }

    /**
     * Add custom filter to url response.
     *
     * @param status               the status
     * @param baseResModel the base res model
     */
    @Override
    public void addCustomFilterToUrlResponse(int status, @NonNull BaseResModel baseResModel) {

        NtgrLogger.ntgrLog("CircleHelper", "addCustomFilterToUrl res " + baseResModel);

        // A response with no pending callback is only logged. The null assignment at the end then
        // changes nothing.
        if (circleAddCustomFilterUrlCallback != null) {

            // error 7026 is treated as success
            if (status == 1 || baseResModel.getErrorCode() == 7026) {

                NtgrLogger.ntgrLog("CircleHelper", "addCustomFilterToUrl: Success Status: " + baseResModel.getStatus());
                // The callback receives the response itself, so on error 7026 the caller can still
                // read that code and the message.
                circleAddCustomFilterUrlCallback.success(baseResModel);

            } else {
                NtgrLogger.ntgrLog("CircleHelper", "addCustomFilterToUrl: Fail Status: " + baseResModel.getStatus());
                // The retry values passed here are the ones built by the latest
                // addCustomFilterToUrl call, not necessarily the call this response answers.
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesAddCustomFilter);
                // keep the callback for a retry
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "addCustomFilterToUrl is null");
        }

        // This is reached on success or when no callback was pending. Clearing the field here
        // means a later duplicate response is only logged.
        circleAddCustomFilterUrlCallback = null;
    }

    /**
     * Delete custom filter from url.
     *
     * @param customFilterState              the custom filter state
     * @param profileId                      the profile id
     * @param circleDeleteCustomFilterUrlCallback the circle delete custom filter url callback
     */
    public void deleteCustomFilterFromUrl(@NonNull CustomFilterState customFilterState, @NonNull String profileId, @NonNull CircleDeleteCustomFilterUrlCallback circleDeleteCustomFilterUrlCallback) {

        // This replaces any pending delete callback. Add and delete keep separate fields, so one
        // can be pending while the other runs.
        this.circleDeleteCustomFilterUrlCallback = circleDeleteCustomFilterUrlCallback;
        final ApiConstants.UpCloudApi api = ApiConstants.UpCloudApi.URL_MANAGER_DELETE_CUSTOM_FILTER;
        retryValuesDeleteCustomFilter = new CommonSsoCifRetryValues(api);

        retryValuesDeleteCustomFilter.setProfileId(profileId);
        // The filter state and profile ID are kept so the error handler can resend the same
        // delete.
        retryValuesDeleteCustomFilter.setCustomFilterState(customFilterState);

        NtgrLogger.ntgrLog("CircleHelper", "deleteCustomFilterFromUrl" + customFilterState.toString());

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesDeleteCustomFilter) && validateDeviceID(deviceId, retryValuesDeleteCustomFilter)) {
            deviceAPIController.deleteCustomFilterFromUrl(customFilterState, ssoToken, deviceId, profileId, api);
        }
    }

    /**
     * Delete custom filter to url response.
     *
     * @param status               the status
     * @param baseResModel the base res model
     */
    @Override
    public void deleteCustomFilterToUrlResponse(int status, @NonNull BaseResModel baseResModel) {

        NtgrLogger.ntgrLog("CircleHelper", "deleteCustomFilterFromUrl");

        if (circleDeleteCustomFilterUrlCallback != null) {

            // error 7026 is treated as success
            if (status == 1 || baseResModel.getErrorCode() == 7026) {

                NtgrLogger.ntgrLog("CircleHelper", "deleteCustomFilterFromUrl: Success Status: " + baseResModel.getStatus());
                // The callback receives the response itself, so on error 7026 the caller can still
                // see that the delete reported an error code.
                circleDeleteCustomFilterUrlCallback.success(baseResModel);

            } else {
                NtgrLogger.ntgrLog("CircleHelper", "deleteCustomFilterFromUrl: Fail Status: " + baseResModel.getStatus());
                // The retry values passed here are the ones built by the latest
                // deleteCustomFilterFromUrl call.
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesDeleteCustomFilter);
                // keep the callback for a retry
                return;
            }

        } else {
            NtgrLogger.ntgrLog("CircleHelper", "deleteCustomFilterFromUrl is null");
        }

        // This is reached on success or when no callback was pending. A repeated response after
        // this point is only logged.
        circleDeleteCustomFilterUrlCallback = null;
    }

    /**
     * Update category.
     *
     * @param profileId                   the profile id
     * @param categoryFilterState         the category filter state
     * @param circleUpdateCategoryCallback the circle update category callback
     */
    public void updateCategory(@Nullable String profileId, @NonNull CategoryFilterState categoryFilterState, @NonNull CircleUpdateCategoryCallback circleUpdateCategoryCallback) {

        NtgrLogger.ntgrLog("CircleHelper", "updateCategory -> Category ->" + categoryFilterState.getCategory());

        // The callback is stored before the profileId check, so a null profileId sends no request
        // and leaves this callback pending until the next updateCategory call replaces it.
        this.circleUpdateCategoryCallback = circleUpdateCategoryCallback;
        // Only the category state is kept in the retry values for this request.
        retryValuesUpdateCategories = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.UPDATE_CATEGORY);
        retryValuesUpdateCategories.setCategoryFilterState(categoryFilterState);

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        // The profileId check runs last, after both the token check and the device ID check have
        // run.
        if (validateSSOToken(ssoToken, retryValuesUpdateCategories) && validateDeviceID(deviceId, retryValuesUpdateCategories) && profileId != null) {
            deviceAPIController.updateCircleCategoryState(ssoToken, deviceId, profileId, categoryFilterState);
        }
    }

    /**
     * Update category response.
     *
     * @param status                      the status
     * @param categoryFilterUpdateResponse the category filter update response
     */
    @Override
    public void updateCategoryResponse(int status, @NonNull CategoryFilterUpdateResponse categoryFilterUpdateResponse) {

        NtgrLogger.ntgrLog("CircleHelper", "updateCategoryResponse response");

        if (circleUpdateCategoryCallback != null) {

            // Only status 1 counts as success here. Unlike the custom filter and add-to-apps
            // responses, no error code is accepted as success.
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "updateCategoryResponse: success: " + status);
                circleUpdateCategoryCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "updateCategoryResponse: fail: " + status);
                // The error code and message come from the category update response, not from
                // BaseResModel.
                chpCommonErrorHandler(categoryFilterUpdateResponse.getErrorCode(), categoryFilterUpdateResponse.getMessage(), retryValuesUpdateCategories);
                // keep the callback for a retry
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "updateCategoryResponse is null");
        }

        // This is reached on success or when no callback was pending. On failure the early return
        // above keeps the callback.
        circleUpdateCategoryCallback = null;
    }

    /**
     * Update platform.
     *
     * @param profileId                    the profile id
     * @param platformFilterState          the platform filter state
     * @param circleUpdatePlatformCallback the circle update platform callback
     */
    public void updatePlatform(@Nullable String profileId, @NonNull PlatformFilterState platformFilterState, @NonNull CircleUpdatePlatformCallback circleUpdatePlatformCallback) {

        NtgrLogger.ntgrLog("CircleHelper", "updatePlatform -> Platform ->" + platformFilterState.getPlatform());

        // The callback is stored before the profileId check, so a null profileId sends no request
        // and leaves this callback pending until the next updatePlatform call replaces it.
        this.circleUpdatePlatformCallback = circleUpdatePlatformCallback;
        // Only the platform state is kept in the retry values for this request.
        retryValuesUpdatePlatforms = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.UPDATE_PLATFORM);
        retryValuesUpdatePlatforms.setPlatformFilterState(platformFilterState);

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        // The profileId check runs last, after both the token check and the device ID check have
        // run.
        if (validateSSOToken(ssoToken, retryValuesUpdatePlatforms) && validateDeviceID(deviceId, retryValuesUpdatePlatforms) && profileId != null) {
            deviceAPIController.updateCirclePlatformState(ssoToken, deviceId, profileId, platformFilterState);
        }
    }

    /**
     * Update platform response.
     *
     * @param status                      the status
     * @param platformFilterUpdateResponse the platform filter update response
     */
    @Override
    public void updatePlatformResponse(int status, @NonNull PlatformFilterUpdateResponse platformFilterUpdateResponse) {

        NtgrLogger.ntgrLog("CircleHelper", "updatePlatformResponse response");

        if (circleUpdatePlatformCallback != null) {
            // Only status 1 counts as success here. Unlike addToAppsResponse, error 7081 is a
            // failure on this path.
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "updatePlatformResponse: success: " + status);
                circleUpdatePlatformCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "updatePlatformResponse: fail: " + status);
                // The error code and message come from the platform update response.
                chpCommonErrorHandler(platformFilterUpdateResponse.getErrorCode(), platformFilterUpdateResponse.getMessage(), retryValuesUpdatePlatforms);
                // keep the callback for a retry
                return;
            }

        } else {
            NtgrLogger.ntgrLog("CircleHelper", "updatePlatformResponse is null");
        }

        // This is reached on success or when no callback was pending. On failure the early return
        // above keeps the callback.
        circleUpdatePlatformCallback = null;
    }

    /**
     * Add app to platform.
     *
     * @param profileId                    the profile id
     * @param platformFilterState          the platform filter state
     * @param circleAddToAppsCallback the circle add to apps callback
     */
    public void addAppToPlatform(@Nullable String profileId, @NonNull PlatformFilterState platformFilterState, @NonNull CircleAddToAppsCallback circleAddToAppsCallback) {

        NtgrLogger.ntgrLog("CircleHelper", "updatePlatform -> Platform ->" + platformFilterState.getPlatform());

        // The callback is stored before the profileId check, so a null profileId sends no request
        // and leaves this callback pending until the next addAppToPlatform call replaces it.
        this.circleAddToAppsCallback = circleAddToAppsCallback;
        final ApiConstants.UpCloudApi api = ApiConstants.UpCloudApi.ADD_TO_APPS;
        // This has its own retry values and callback, separate from updatePlatform, so an
        // add-to-apps and a platform update can be pending at the same time.
        retryValuesAddToApps = new CommonSsoCifRetryValues(api);
        retryValuesAddToApps.setPlatformFilterState(platformFilterState);

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        // The profileId check runs last, after both the token check and the device ID check have
        // run.
        if (validateSSOToken(ssoToken, retryValuesAddToApps) && validateDeviceID(deviceId, retryValuesAddToApps) && profileId != null) {
            deviceAPIController.hitAddToAppsApi(ssoToken, deviceId, profileId, platformFilterState, api);
        }
    }

    /**
     * Add to apps response.
     *
     * @param status                      the status
     * @param platformFilterUpdateResponse the platform filter update response
     */
    @Override
    public void addToAppsResponse(int status, @NonNull PlatformFilterUpdateResponse platformFilterUpdateResponse) {

        NtgrLogger.ntgrLog("CircleHelper", "addToAppsResponse response");

        if (circleAddToAppsCallback != null) {
            // error 7081 is treated as success
            if (status == 1 || platformFilterUpdateResponse.getErrorCode() == 7081) {

                NtgrLogger.ntgrLog("CircleHelper", "addToAppsResponse: success: " + status);
                // The callback receives the response itself, so on error 7081 the caller still
                // gets the error code alongside any data returned.
                circleAddToAppsCallback.success(platformFilterUpdateResponse);
            } else {

                NtgrLogger.ntgrLog("CircleHelper", "addToAppsResponse: fail: " + status);
                chpCommonErrorHandler(platformFilterUpdateResponse.getErrorCode(), platformFilterUpdateResponse.getMessage(), retryValuesAddToApps);
                // keep the callback for a retry
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "addToAppsResponse is null");
        }

        // This is reached on success or when no callback was pending. On failure the early return
        // above keeps the callback.
        circleAddToAppsCallback = null;
    }


    /**
     * Save circle platform filter list.
     *
     * @param profileId                             the profile id
     * @param platformFilterStateList               the platform filter state list
     * @param circleSavePlatformFilterListCallback the circle save platform filter list callback
     */
    public void saveCirclePlatformFilterList(@NonNull String profileId, @NonNull List<PlatformFilterState> platformFilterStateList, @NonNull CircleSavePlatformFilterListCallback circleSavePlatformFilterListCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "saveCirclePlatformFilterList");

        // This replaces any pending save-platform-list callback. The category list save uses
        // separate fields, so both can run together.
        this.circleSavePlatformFilterListCallback = circleSavePlatformFilterListCallback;
        retryValuesSavePlatformFilterList = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.SAVE_PLATFORM_LIST);
        // The whole list is kept, so a retry resends every platform state, not only the ones that
        // failed.
        retryValuesSavePlatformFilterList.setPlatformFilterStateList(platformFilterStateList);

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        // profileId is declared non-null here, so unlike the single-platform update there is no
        // null check before sending.
        if (validateSSOToken(ssoToken, retryValuesSavePlatformFilterList) && validateDeviceID(deviceId, retryValuesSavePlatformFilterList)) {
            deviceAPIController.hitSaveCirclePlatformFilterList(ssoToken, deviceId, profileId, platformFilterStateList);
        }
    }

    /**
     * Save circle platform filter list response.
     *
     * @param status               the status
     * @param baseResModel the base res model
     */
    @Override
    public void saveCirclePlatformFilterListResponse(int status, @NonNull BaseResModel baseResModel) {

        NtgrLogger.ntgrLog("CircleHelper", "saveCirclePlatformFilterListResponse, status: " + status);

        if (circleSavePlatformFilterListCallback != null) {

            // Only status 1 counts as success. Any other status goes to the error handler with the
            // stored list.
            if (status == 1) {
                circleSavePlatformFilterListCallback.success();
            } else {
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesSavePlatformFilterList);
                // keep the callback for a retry
                return;
            }

        } else {
            NtgrLogger.ntgrLog("CircleHelper", "saveCirclePlatformFilterListResponse, circleSavePlatformFilterListCallback is null");
        }

        // This is reached on success or when no callback was pending. On failure the early return
        // above keeps the callback.
        circleSavePlatformFilterListCallback = null;
    }

    /**
     * Save circle category filter list.
     *
     * @param profileId                             the profile id
     * @param categoryFilterStateList               the category filter state list
     * @param circleSaveCategoryFilterListCallback the circle save category filter list callback
     */
    public void saveCircleCategoryFilterList(@NonNull String profileId, @NonNull List<CategoryFilterState> categoryFilterStateList, @NonNull CircleSaveCategoryFilterListCallback circleSaveCategoryFilterListCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "saveCircleCategoryFilterList");

        // This replaces any pending save-category-list callback. The platform list save uses
        // separate fields, so both can run together.
        this.circleSaveCategoryFilterListCallback = circleSaveCategoryFilterListCallback;
        retryValuesSaveCategoryFilterList = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.SAVE_CATEGORY_LIST);
        // The whole list is kept, so a retry resends every category state, not only the ones that
        // failed.
        retryValuesSaveCategoryFilterList.setCategoryFilterStateList(categoryFilterStateList);

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        // profileId is declared non-null here, so unlike the single-category update there is no
        // null check before sending.
        if (validateSSOToken(ssoToken, retryValuesSaveCategoryFilterList) && validateDeviceID(deviceId, retryValuesSaveCategoryFilterList)) {
            deviceAPIController.hitSaveCircleCategoryFilterList(ssoToken, deviceId, profileId, categoryFilterStateList);
        }
    }

    /**
     * Save circle category filter list response.
     *
     * @param status               the status
     * @param baseResModel the base res model
     */
    @Override
    public void saveCircleCategoryFilterListResponse(int status, @NonNull BaseResModel baseResModel) {

        NtgrLogger.ntgrLog("CircleHelper", "saveCircleCategoryFilterListResponse, status: " + status);

        if (circleSaveCategoryFilterListCallback != null) {

            // Only status 1 counts as success. Any other status goes to the error handler with the
            // stored list.
            if (status == 1) {
                circleSaveCategoryFilterListCallback.success();
            } else {
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesSaveCategoryFilterList);
                // keep the callback for a retry
                return;
            }

        } else {
            NtgrLogger.ntgrLog("CircleHelper", "saveCircleCategoryFilterListResponse, circleSaveCategoryFilterListCallback is null");
        }

        // This is reached on success or when no callback was pending. On failure the early return
        // above keeps the callback.
        circleSaveCategoryFilterListCallback = null;
    }

    /**
     * Add time limit reward.
     *
     * @param selectedRewardList               the selected reward list
     * @param profileId                        the profile id
     * @param circleAddTimeLimitRewardCallback the circle add time limit reward callback
     */
    public void addTimeLimitReward(@NonNull List<TimeLimitReward> selectedRewardList, @NonNull String profileId, @NonNull CircleAddTimeLimitRewardCallback circleAddTimeLimitRewardCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "addTimeLimitReward");

        this.circleAddTimeLimitRewardCallback = circleAddTimeLimitRewardCallback;
        retryValuesAddTimeLimitReward = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.ADD_TIME_LIMIT_REWARD);
        // Both the profile ID and the full reward list are kept, so a retry can rebuild the same
        // request.
        retryValuesAddTimeLimitReward.setProfileId(profileId);
        retryValuesAddTimeLimitReward.setTimeLimitReward(selectedRewardList);

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesAddTimeLimitReward) && validateDeviceID(deviceId, retryValuesAddTimeLimitReward)) {
            deviceAPIController.addTimeLimitAward(ssoToken, deviceId, profileId, selectedRewardList);
        }
    }

    /**
     * Add time limit reward response.
     *
     * @param status               the status
     * @param baseResModel the base res model
     */
    @Override
    public void addTimeLimitRewardResponse(int status, @NonNull BaseResModel baseResModel) {

        NtgrLogger.ntgrLog("CircleHelper", "addTimeLimitRewardResponse" + status);

        if (circleAddTimeLimitRewardCallback != null) {

            // Only status 1 counts as success. No error code is treated as success for rewards.
            if (status == 1) {

                NtgrLogger.ntgrLog("CircleHelper", "addTimeLimitRewardResponse: Success, Status: " + status);
                circleAddTimeLimitRewardCallback.success();

            } else {
                NtgrLogger.ntgrLog("CircleHelper", "addTimeLimitRewardResponse: Fail, ErrorCode: " + baseResModel.getErrorCode());
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesAddTimeLimitReward);
                // keep the callback for a retry
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "circleAddTimeLimitRewardCallback is null");
        }

        // This is reached on success or when no callback was pending. On failure the early return
        // above keeps the callback.
        circleAddTimeLimitRewardCallback = null;
    }

}
