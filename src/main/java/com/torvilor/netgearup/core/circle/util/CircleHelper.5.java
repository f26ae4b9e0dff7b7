package com.torvilor.netgearup.core.circle.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageCategoryResponse;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageSiteResponse;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.UploadPicResponse;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.nhora.cam.CamWrapper;
import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bridges Circle profile-picture, pause and usage requests to DeviceAPIController and routes each
 * response back to the caller's callback. Upload, delete and pause keep one pending callback each,
 * while download and usage requests keep a map of callbacks by key so several can be in flight at
 * once.
 */
public class CircleHelper extends CHPServiceBaseHelper implements DeviceAPIController.CircleCallBackHandler {

    /**
     * Single slot: a second upload started before the first answers replaces this callback, so
     * both responses go to the newer caller.
     */
    @Nullable private CircleUploadProfilePicCallback circleUploadProfilePicCallback;
    @Nullable private CircleDeleteProfilePicCallback circleDeleteProfilePicCallback;

    @Nullable private CirlcePauseConnectedDeviceCallback cirlcePauseConnectedDeviceCallback;

    private CommonSsoCifRetryValues retryValuesDeleteProfilePic;
    private CommonSsoCifRetryValues retryValuesUploadProfilePic;

    /**
     * Keys are built by the send methods and returned unchanged in the matching response, which is
     * how a response finds its caller.
     */
    @NonNull private ConcurrentHashMap<String, CircleUsageCategoryCallback> circleUsageCategoryCallbacks = new ConcurrentHashMap<>();
    @NonNull private ConcurrentHashMap<String, CircleUsageSitesCallback> circleUsageSitesCallbacks = new ConcurrentHashMap<>();
    @NonNull private ConcurrentHashMap<String, CircleDownloadProfilePicCallback> circleDownloadProfilePicCallbacks = new ConcurrentHashMap<>();

    /**
     * Retry values for usage requests are stored under the same composite key as their callback.
     */
    @NonNull private ConcurrentHashMap<String, CommonSsoCifRetryValues> retryValuesUsageCategoryMap = new ConcurrentHashMap<>();
    @NonNull private ConcurrentHashMap<String, CommonSsoCifRetryValues> retryValuesUsageSiteMap = new ConcurrentHashMap<>();
    @NonNull private ConcurrentHashMap<String, CommonSsoCifRetryValues> retryValuesDownloadProfilePicMap = new ConcurrentHashMap<>();
    private CommonSsoCifRetryValues retryValuesPauseDevice;

    public interface CircleUploadProfilePicCallback{
        void success(@NonNull UploadPicResponse uploadPicResponse);
        void failure(@Nullable String msg, int responseCode);
    }

    public interface CircleDeleteProfilePicCallback{
        void success();
        void failure(@Nullable String msg, int responseCode);
    }

    public interface CircleDownloadProfilePicCallback{
        void success(@Nullable Bitmap bitmap, @NonNull Profile profile);
        void failure(@NonNull String msg, int responseCode);
    }

    public interface CirlcePauseConnectedDeviceCallback{
        void success();
        void failure(@Nullable String message, int responseCode);
    }

    /**
     * The profile id and offset days are echoed back so a caller with several ranges pending can
     * tell which one answered.
     */
    public interface CircleUsageCategoryCallback{
        void success(@NonNull CircleUsageCategoryResponse categoryResponse, @NonNull String profileId,
                     @NonNull String offSetDay, @NonNull String offsetDayEnd);
        void failure(int responseCode, @NonNull String profileId, @NonNull String offSetDay,
                     @NonNull String offsetDayEnd);
    }

    public interface CircleUsageSitesCallback{
        void success(@NonNull CircleUsageSiteResponse siteResponse, @NonNull String offSetDay,
                     @NonNull String offsetDayEnd);
        void failure(int responseCode, @NonNull String offSetDay, @NonNull String offsetDayEnd);
    }

    /**
     * The retry values are filled before the token and device id checks so they describe the whole
     * request if either check fails. The device id lookup also depends on the current access
     * token.
     */
    public void sendUploadProfilePicAPI(@NonNull String profileId, @NonNull Bitmap bitmap,
                                        @NonNull CircleUploadProfilePicCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper","sendUploadProfilePicAPI :ProfileId: "+profileId);
        this.circleUploadProfilePicCallback=callback;

        ApiConstants.UpCloudApi apiName = ApiConstants.UpCloudApi.UPLOAD_PROFILE_PIC;
        retryValuesUploadProfilePic = new CommonSsoCifRetryValues(apiName);
        retryValuesUploadProfilePic.setProfileId(profileId);
        retryValuesUploadProfilePic.setProfilePicBitmap(bitmap);

        String cif = localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                CamWrapper.get().getAccessToken());
        String sso = CamWrapper.get().getAccessToken();

        if (!validateSSOToken(sso, retryValuesUploadProfilePic) ||
                !validateDeviceID(cif, retryValuesUploadProfilePic)) {
            return;
        }

        // The API takes a file, so the bitmap is written out first.
        File file = getFileFromBitmap(appContext, bitmap);
        deviceAPIController.hitUploadProfilePicApi(sso, cif, profileId, file, apiName);
    }

    /**
     * Status 1 is success. Any other status goes to the common error handler with the stored retry
     * values.
     */
    @Override
    public void uploadProfilePicResponse(int status, @NonNull UploadPicResponse response) {
        NtgrLogger.ntgrLog("CircleHelper","uploadProfilePicResponse: status: "+status);

        if(circleUploadProfilePicCallback!=null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "uploadProfilePicResponse: success: " + status);
                circleUploadProfilePicCallback.success(response);

            } else {
                NtgrLogger.ntgrLog("CircleHelper", "uploadProfilePicResponse: fail: " + status);
                chpCommonErrorHandler(response.getErrorCode(), response.getMessage(),
                        retryValuesUploadProfilePic);
                // Keep the callback so a retry can still report to it
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper","circleUploadProfilePicCallback is null");
        }
        circleUploadProfilePicCallback=null;
    }

    public void sendDownloadProfilePicAPI(@NonNull Profile profile,
                                          @NonNull CircleDownloadProfilePicCallback circleDownloadProfilePicCallback) {
        NtgrLogger.ntgrLog("CircleHelper","sendDownloadProfilePicAPI :ProfileId: "+profile.getId());

        // The key is the decimal hashCode of the profile id, so two ids with the same hash would
        // share one pending request.
        String key = String.valueOf(profile.getId().hashCode());

        // Only one download per key is in flight. A repeat call while one is pending only replaces
        // the callback, so only the latest caller hears the result.
        if (!circleDownloadProfilePicCallbacks.containsKey(key)) {
            NtgrLogger.ntgrLog("CircleHelper","sendDownloadProfilePicAPI --> circleDownloadProfilePicCallbacks map don't conatin this key so added and API is being called");

            ApiConstants.UpCloudApi circleUpCloudApi = ApiConstants.UpCloudApi.DOWNLOAD_PROFILE_PIC;

            String cif = localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                    CamWrapper.get().getAccessToken());
            String sso = CamWrapper.get().getAccessToken();
            // With no token or device id, the caller fails at once with code 473 and nothing is
            // stored, so the next call tries again.
            if(TextUtils.isEmpty(cif) || TextUtils.isEmpty(sso)){
                circleDownloadProfilePicCallback.failure(appContext.getString(R.string.something_went_wrong), 473);

            }else{
                circleDownloadProfilePicCallbacks.put(key, circleDownloadProfilePicCallback);
                deviceAPIController.hitDownloadProfilePicApi(sso, cif, profile, key,
                        circleUpCloudApi);
            }
        }else {
            NtgrLogger.ntgrLog("CircleHelper","sendDownloadProfilePicAPI --> circleDownloadProfilePicCallbacks already conatin this key so overriding callback only");
            circleDownloadProfilePicCallbacks.put(key, circleDownloadProfilePicCallback);
        }
    }

    /**
     * The key arrives with the response. An unknown key, such as one already answered, is ignored.
     */
    @Override
    public void downloadProfilePicResponse(int status, @NonNull BaseResModel baseResModel,
                                           @Nullable Bitmap bitmap, @NonNull Profile profile, @NonNull String hashKey) {
        NtgrLogger.ntgrLog("CircleHelper","downloadProfilePicResponse: status: "+status + ":: "+
                profile.getId() + ": map size:"+circleDownloadProfilePicCallbacks.size());

        if(circleDownloadProfilePicCallbacks.containsKey(hashKey)) {
            CircleDownloadProfilePicCallback callback = circleDownloadProfilePicCallbacks.get(hashKey);
            if (callback != null) {
                if (status == 1) {
                    NtgrLogger.ntgrLog("CircleHelper", "downloadProfilePicResponse: success: " + status);
                    callback.success(bitmap, profile);
                } else {
                    // A failure reaches the callback only when a retry entry exists for the key.
                    // Without one, it is logged and the caller hears nothing.
                    if (retryValuesDownloadProfilePicMap.containsKey(hashKey)) {
                        NtgrLogger.ntgrLog("CircleHelper", "downloadProfilePicResponse: fail: " + status);
                        callback.failure(baseResModel.getMessage(), baseResModel.getErrorCode());
                    } else {
                        NtgrLogger.ntgrLog("CircleHelper", "downloadProfilePicResponse retryValues_downloadProfilePic not contain hashkey");
                    }
                }
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "circleDownloadProfilePicCallback is null");
            }
            // Removed after any answer, successful or not, so a later call for this profile sends
            // a fresh request.
            circleDownloadProfilePicCallbacks.remove(hashKey);
        }else{
            NtgrLogger.ntgrLog("CircleHelper","downloadProfilePicResponse hashkey is not present in map");
        }
    }

    /**
     * Single slot like upload: a newer delete replaces the pending callback.
     */
    public void sendDeleteProfilePicAPI(@NonNull String profileId,
                                        @NonNull CircleDeleteProfilePicCallback circleDeleteProfilePicCallback) {
        NtgrLogger.ntgrLog("CircleHelper","sendDeleteProfilePicAPI :ProfileId: "+profileId);
        this.circleDeleteProfilePicCallback=circleDeleteProfilePicCallback;
        ApiConstants.UpCloudApi circleUpCloudApi = ApiConstants.UpCloudApi.DELETE_PROFILE_PIC;

        retryValuesDeleteProfilePic = new CommonSsoCifRetryValues(circleUpCloudApi);
        retryValuesDeleteProfilePic.setProfileId(profileId);

        String cif = localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                CamWrapper.get().getAccessToken());
        String sso = CamWrapper.get().getAccessToken();

        if (!validateSSOToken(sso, retryValuesDeleteProfilePic) ||
                !validateDeviceID(cif, retryValuesDeleteProfilePic)) {
            return;
        }

        deviceAPIController.hitDeleteProfilePicApi(sso, cif, profileId, circleUpCloudApi);
    }

    @Override
    public void deleteProfilePicResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper","deleteProfilePicResponse: status: "+status);

        if(circleDeleteProfilePicCallback!=null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "deleteProfilePicResponse: success: " + status);
                circleDeleteProfilePicCallback.success();

            } else {
                NtgrLogger.ntgrLog("CircleHelper", "deleteProfilePicResponse: fail: " + status);
                // The callback is not cleared on failure so a retry through the error handler can
                // still report to it.
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(),
                        retryValuesDeleteProfilePic);
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper","deleteProfilePicResponse is null");
        }
        circleDeleteProfilePicCallback=null;
    }

    /**
     * internetOn is kept in the retry values as the pause status so a retry sends the same state.
     */
    public void pauseUnpauseConnectedDevice(@NonNull String profileId, @NonNull String mac, boolean internetOn,
                                            @NonNull CirlcePauseConnectedDeviceCallback circleConnectedDevicesCallback) {
        this.cirlcePauseConnectedDeviceCallback = circleConnectedDevicesCallback;

        ApiConstants.UpCloudApi circleUpCloudApi = ApiConstants.UpCloudApi.CIRCLE_PAUSE_CONNECTEDDEVICE;

        retryValuesPauseDevice = new CommonSsoCifRetryValues(circleUpCloudApi);
        retryValuesPauseDevice.setPauseStatus(internetOn);
        retryValuesPauseDevice.setProfileId(profileId);
        retryValuesPauseDevice.setMacAddress(mac);
        NtgrLogger.ntgrLog("CircleHelper","pause CircleConnected device");
        String cif = localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                CamWrapper.get().getAccessToken());
        String sso = CamWrapper.get().getAccessToken();

        if (!validateSSOToken(sso, retryValuesPauseDevice) ||
                !validateDeviceID(cif, retryValuesPauseDevice)) {
            return;
        }

        deviceAPIController.hitPauseUnpauseCircleCDApi(profileId, sso, cif, mac,
                internetOn, circleUpCloudApi);
    }

    @Override
    public void pauseConnectedDeviceResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper","pauseConnectedDeviceResponse");

        if (cirlcePauseConnectedDeviceCallback!=null){
            // Error code 7026 counts as success here and skips the common error handler.
            if (status == 1 || baseResModel.getErrorCode() == 7026) {
                NtgrLogger.ntgrLog("CircleHelper", "pauseConnectedDeviceResponse: Success Status: " + status);
                cirlcePauseConnectedDeviceCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "pauseConnectedDeviceResponse: Fail Status: " + status);
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(),
                        retryValuesPauseDevice);
                // Returning before the callback is cleared keeps it for a retry, as in the upload
                // and delete responses.
                return;
            }
        } else{
            NtgrLogger.ntgrLog("CircleHelper","cirlcePauseConnectedDeviceCallback is null");
        }
        cirlcePauseConnectedDeviceCallback=null;
    }

    /**
     * Each distinct profile, day range and screen gets its own entry, so the same range asked for
     * by two screens is tracked separately. A repeat with identical arguments replaces the earlier
     * callback and retry values.
     */
    public void getCircleUsageCategory(@NonNull String profileId, @NonNull String offSetDay,
                                       @NonNull String offsetDayEnd, @NonNull String screenName,
                                       @NonNull CircleUsageCategoryCallback usageCategoryCallback) {
        String compositeKey = StringUtils.getHashKey(profileId, offSetDay, offsetDayEnd, screenName);

        NtgrLogger.ntgrLog("CircleHelper","getCircleUsageCategory called   "+offSetDay +"  "+offsetDayEnd+"  "+profileId);
        // Registered before the token checks so a retry started by a failed check can still
        // deliver to this callback.
        circleUsageCategoryCallbacks.put(compositeKey, usageCategoryCallback);

        CommonSsoCifRetryValues retryValuesUsageCategory = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.GET_CIRCLE_USAGE_CATEGORY);
        retryValuesUsageCategory.setNday(offsetDayEnd);
        retryValuesUsageCategory.setDay(offSetDay);
        retryValuesUsageCategory.setProfileId(profileId);
        retryValuesUsageCategory.setScreenCallingUsageAPI(screenName);
        // Stored before validation so the error handler has the full request for a retry.
        retryValuesUsageCategoryMap.put(compositeKey, retryValuesUsageCategory);


        String sso = CamWrapper.get().getAccessToken();
        String cif = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        if (!validateSSOToken(sso, retryValuesUsageCategory) ||
                !validateDeviceID(cif, retryValuesUsageCategory)) {
            return;
        }
        deviceAPIController.getCircleUsageCategory(sso, cif, profileId, offSetDay, offsetDayEnd, compositeKey);
    }

    /**
     * Success removes the callback. On failure with retry values, it returns early and keeps the
     * callback for the retry. Retry values are never removed here.
     */
    @Override
    public void getUsageCategoryResponse(int status, @NonNull CircleUsageCategoryResponse categoryResponse,
                                         @NonNull String compositeKey, @NonNull String profileId,
                                         @NonNull String offSetDay, @NonNull String offsetDayEnd) {
        NtgrLogger.ntgrLog("CircleHelper","getCircleUsage response");

        if (circleUsageCategoryCallbacks.containsKey(compositeKey)) {
            CircleUsageCategoryCallback circleUsageCategoryCallback = circleUsageCategoryCallbacks.get(compositeKey);

            if (circleUsageCategoryCallback != null) {
                if (status == 1) {
                    NtgrLogger.ntgrLog("CircleHelper", "getCircleUsage: success: " + status);
                    circleUsageCategoryCallback.success(categoryResponse, profileId, offSetDay, offsetDayEnd);

                } else {
                    // If no retry values exist for the key, the failure is only logged and the
                    // callback is removed without being told.
                    if (retryValuesUsageCategoryMap.containsKey(compositeKey)) {
                        CommonSsoCifRetryValues retryValuesUsageCategory = retryValuesUsageCategoryMap.get(compositeKey);
                        NtgrLogger.ntgrLog("CircleHelper", "getCircleUsage: fail: " + status);
                        if (retryValuesUsageCategory != null) {
                            chpCommonErrorHandler(categoryResponse.getErrorCode(), categoryResponse.getMessage(),
                                    retryValuesUsageCategory);
                        }
                        // Skips the removal below so the retried request can still find this
                        // callback.
                        return;
                    } else {
                        NtgrLogger.ntgrLog("CircleHelper", "getUsageCategory retryValues_usageCategoryMapMap not contain hashkey");
                    }
                }
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "getCircleUsage is null");
            }
            circleUsageCategoryCallbacks.remove(compositeKey);
        }else{
            NtgrLogger.ntgrLog("CircleHelper","getCircleUsage not contained");
        }
    }

    /**
     * Same keying and retry rules as getCircleUsageCategory, with separate maps, so a category
     * request and a sites request with the same arguments do not collide.
     */
    public void getCircleUsageSites(@NonNull String profileId, @NonNull String offSetDay,
                                    @NonNull String offsetDayEnd, @NonNull String screenName,
                                    @NonNull CircleUsageSitesCallback circleUsageSitesCallback) {
        NtgrLogger.ntgrLog("CircleHelper","getCircleUsageSites called   "+offSetDay +"  "+offsetDayEnd+"  "+profileId);

        String compositeKey = StringUtils.getHashKey(profileId, offSetDay, offsetDayEnd, screenName);
        circleUsageSitesCallbacks.put(compositeKey, circleUsageSitesCallback);

        CommonSsoCifRetryValues retryValuesUsageSites = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.GET_CIRCLE_USAGE_SITES);
        retryValuesUsageSites.setDay(offSetDay);
        retryValuesUsageSites.setNday(offsetDayEnd);
        retryValuesUsageSites.setProfileId(profileId);
        retryValuesUsageSites.setScreenCallingUsageAPI(screenName);
        retryValuesUsageSiteMap.put(compositeKey, retryValuesUsageSites);

        String cif = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String sso = CamWrapper.get().getAccessToken();
        if (!validateSSOToken(sso, retryValuesUsageSites) ||
                !validateDeviceID(cif, retryValuesUsageSites)) {
            return;
        }

        deviceAPIController.getCircleUsageSites(sso, cif, profileId, offSetDay, offsetDayEnd, compositeKey);
    }

    /**
     * Same flow as getUsageCategoryResponse: success removes the callback, failure with retry
     * values keeps it, and failure without retry values removes it silently.
     */
    @Override
    public void getCircleUsageSitesResponse(int status, @NonNull CircleUsageSiteResponse siteResponse,
                                            @NonNull String compositeKey, @NonNull String offSetDay,
                                            @NonNull String offsetDayEnd) {
        NtgrLogger.ntgrLog("CircleHelper","getCircleUsageSites response");

        if (circleUsageSitesCallbacks.containsKey(compositeKey)) {
            CircleUsageSitesCallback circleUsageSitesCallback = circleUsageSitesCallbacks.get(compositeKey);

            if (circleUsageSitesCallback != null) {
                if (status == 1) {
                    NtgrLogger.ntgrLog("CircleHelper", "getCircleUsageSites: success: " + status);
                    circleUsageSitesCallback.success(siteResponse, offSetDay, offsetDayEnd);

                } else {
                    // The early return below keeps the callback registered for the retry.
                    if (retryValuesUsageSiteMap.containsKey(compositeKey)) {
                        CommonSsoCifRetryValues retryValuesmUsageSites = retryValuesUsageSiteMap.get(compositeKey);
                        NtgrLogger.ntgrLog("CircleHelper", "getCircleUsageSites: fail: " + status);
                        if (retryValuesmUsageSites != null) {
                            chpCommonErrorHandler(siteResponse.getErrorCode(), siteResponse.getMessage(),
                                    retryValuesmUsageSites);
                        }
                        return;
                    } else {
                        NtgrLogger.ntgrLog("CircleHelper", "getCircleUsageSites retryValuesUsageSites not contain hashkey");
                    }
                }
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "getCircleUsageSites is null");
            }
            circleUsageSitesCallbacks.remove(compositeKey);
        }else{
            NtgrLogger.ntgrLog("CircleHelper","getCircleUsageSites hashkey is not present in map");
        }
    }

}
