package com.torvilor.netgearup.core.circle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.ProfileCreateResponse;
import com.torvilor.netgearup.core.model.responses.ProfileListResponse;
import com.torvilor.netgearup.core.model.responses.ProfileUpdateResponse;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageSiteResponse;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.nhora.cam.CamWrapper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each request kind keeps a single pending callback and retry state, so starting a new request of
 * the same kind replaces the previous one. Responses come back through the CircleCallBackHandler
 * methods below, and each handler clears its callback once the request is finished.
 */
public class CircleHelper extends CHPServiceBaseHelper implements DeviceAPIController.CircleCallBackHandler {
    /**
     * This flag is static, so it is shared by every instance. Invalid profile images are deleted
     * at most once per process, after the first non-empty profile list arrives.
     */
    private static boolean profilePicDeletionDone = false;

	@Nullable
	private CircleProfileListCallback circleProfileListCallback;

	@Nullable
	private CircleProfileCallback circleProfileCallback;

	@Nullable
	private CircleDeleteProfileCallback circleDeleteProfileCallback;

	@NonNull
	private ConcurrentHashMap<String, CircleUsageSitesCallback> circleUsageSitesCallbacks = new ConcurrentHashMap<>();

	@NonNull
	private ConcurrentHashMap<String, CircleDownloadProfilePicCallback> circleDownloadProfilePicCallbacks = new ConcurrentHashMap<>();

	private CommonSsoCifRetryValues retryValuesProfileList;

	private CommonSsoCifRetryValues retryValuesCreateProfile;

	private CommonSsoCifRetryValues retryValuesUpdateProfile;

	private CommonSsoCifRetryValues retryValuesDeleteProfile;

	@NonNull
	private ConcurrentHashMap<String, CommonSsoCifRetryValues> retryValuesUsageCategoryMap = new ConcurrentHashMap<>();
	@NonNull
	private ConcurrentHashMap<String, CommonSsoCifRetryValues> retryValuesUsageSiteMap = new ConcurrentHashMap<>();
	@NonNull
	private ConcurrentHashMap<String, CommonSsoCifRetryValues> retryValuesDownloadProfilePicMap = new ConcurrentHashMap<>();

	private List<AttachedDevice> attachedDevices;
	private int deviceCount = 0;
	private boolean forDashboardBubbleUpConnDevices = false;
	private boolean forDashboardBubbleUpGetPcStatus = false;
	private boolean forDashboardBubbleUpGetProfileList = false;
	/**
	 * This value is handed to the controller right before each profile list request. The public
	 * entry points reset it to 1 unless a count is given.
	 */
	private int getProfileListRetryCount = 1; //default value is 1
	private boolean getCDIlDevicesIsInProgress = false;
	private String activationSource = "";
    public CircleHelper(@NonNull Context appContext, @NonNull DeviceAPIController deviceAPIController,
                        @NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel,
                        @NonNull BillingSdkHandler billingSdkHandler,
                        @NonNull CIFEngine cifEngine,
                        @NonNull NavController navController) {
        super(appContext, deviceAPIController, localStorageModel, routerStatusModel,
				billingSdkHandler, cifEngine, navController);
        // Without this registration the controller has nowhere to deliver the create, update,
        // delete and list responses.
        deviceAPIController.registerCircleCallBackHandler(this, "com.torvilor.netgearup.core.util.CircleHelper");
    }

    /**
     * The stored value must split into exactly 4 "~"-separated fields, and only fields 2 and 3 are
     * carried over. For example, stored "a~b~3~1" with data "P" saves (P, 3, 1). Any other shape
     * saves (P, -1, -1).
     */
    public static void updatePCPlanTypeForAppsee(@NonNull String data, @NonNull LocalStorageModel localStorageModel,
                                                 @NonNull RouterStatusModel routerStatusModel) {
        NtgrLogger.ntgrLog( "CircleHelper", "updatePCPlanTypeForAapsee: plantype: "+data);
        String[] dataAr = getPCPlanTypeArrayForAppsee(localStorageModel, routerStatusModel);
        if (dataAr == null || dataAr.length != 4) {
            NtgrLogger.ntgrLog( "CircleHelper", "updatePCPlanTypeForAapsee:--> dataAr is null");
            localStorageModel.savePcPlanTypeAndStatusForAppsee(routerStatusModel.getSerialNumber(),
                    data,-1,-1);
        } else {
            int parseInt = StringUtils.parseInt(dataAr[2]);
            int planStatusInt = StringUtils.parseInt(dataAr[3]);
            localStorageModel.savePcPlanTypeAndStatusForAppsee(routerStatusModel.getSerialNumber(), data, parseInt, planStatusInt);
        }
    }

    /**
     * Returns null when nothing is stored. Because String.split drops trailing empty fields,
     * "a~b~~" gives 2 elements, not 4.
     */
    public static @Nullable String[] getPCPlanTypeArrayForAppsee(@NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        String[] dataAr = null;
        NtgrLogger.ntgrLog( "CircleHelper", "getPCPlanTypeArrayForAppsee:");

        String data = localStorageModel.getPcPlanTypeAndStatusForAppsee(routerStatusModel.getSerialNumber());
        if (!TextUtils.isEmpty(data)) {
            NtgrLogger.ntgrLog( "CircleHelper", "getPCPlanTypeArrayForAppsee: data is not null and blank");
            dataAr = data.split("~");
        }
        return dataAr;
    }

	/**
	 * @param forDashboardBubbleUpGetProfileList, flag to check if api is calling for dashboard bubble up notification.
	 * @param circleProfileListCallback:          callback used to send profile list.
	 */
	public void getProfileList(boolean forDashboardBubbleUpGetProfileList, @NonNull CircleProfileListCallback circleProfileListCallback) {
		NtgrLogger.ntgrLog("CircleHelper", "getProfileList forDashboardBubbleUpGetProfileList = *****" + forDashboardBubbleUpGetProfileList);
		getProfileListRetryCount = 1;
		this.forDashboardBubbleUpGetProfileList = forDashboardBubbleUpGetProfileList;
		getProfileListCall(circleProfileListCallback);
	}

	public void getProfileList(int retryCount, @NonNull CircleProfileListCallback circleProfileListCallback) {
		NtgrLogger.ntgrLog("CircleHelper", "getProfileList forDashboardBubbleUpGetProfileList = false, retryCount = " + retryCount);
		getProfileListRetryCount = retryCount;
		forDashboardBubbleUpGetProfileList = false;
		getProfileListCall(circleProfileListCallback);
	}

	public void getProfileList(@NonNull CircleProfileListCallback circleProfileListCallback) {
		NtgrLogger.ntgrLog("CircleHelper", "getProfileList forDashboardBubbleUpGetProfileList = false ");
		getProfileListRetryCount = 1;
		forDashboardBubbleUpGetProfileList = false;
		getProfileListCall(circleProfileListCallback);
	}

	/**
	 * Replaces any pending list callback and its retry values. On the dashboard bubble-up path, a
	 * missing token or device ID fails the callback at once instead of going through
	 * validateSSOToken and validateDeviceID.
	 */
	public void getProfileListCall(@NonNull CircleProfileListCallback circleProfileListCallback) {
		this.circleProfileListCallback = circleProfileListCallback;
		retryValuesProfileList = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_GET_PROFILE_LIST);
		NtgrLogger.ntgrLog("CircleHelper", "getProfileList");
		// The same token is used both to look up the device ID and to send the request.
		String accessToken = CamWrapper.get().getAccessToken();
		String deviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), accessToken);
		if (forDashboardBubbleUpGetProfileList) {
			if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(deviceID)){
				if (this.circleProfileListCallback != null) {
					this.circleProfileListCallback.failure();
				}
				this.circleProfileListCallback = null;
			} else {
				deviceAPIController.setGetProfileListRetryCount(getProfileListRetryCount);
				deviceAPIController.getCircleProfiles(accessToken, deviceID);
			}
		} else {
			if (validateSSOToken(accessToken, retryValuesProfileList) && validateDeviceID(deviceID, retryValuesProfileList)) {
				deviceAPIController.setGetProfileListRetryCount(getProfileListRetryCount);
				deviceAPIController.getCircleProfiles(accessToken, deviceID);
			}
		}
	}

	@Override
	public void getProfileListFromCircleResponse(int status, @NonNull ProfileListResponse profileListResponse) {
		NtgrLogger.ntgrLog("CircleHelper", "getProfileListFromCircleResponse: " + profilePicDeletionDone);
		if (circleProfileListCallback != null) {
			if (status == 1) {
				// The merge has to run before setPcProfileList. At this point the model still
				// holds the previous list, and that list is the source of the cached usage fields.
				routerStatusModel.setPcProfileList(retainCategoryUsageForEachProfile(profileListResponse.getProfiles()), appContext);

                // This checks the stored list after the merge, so the cleanup only runs against a
                // non-empty server list.
                if (!profilePicDeletionDone && routerStatusModel.getPcProfileList() != null && !routerStatusModel.getPcProfileList().isEmpty()){
                    ImageUtils.deleteInvalidProfilesImages(appContext, routerStatusModel.getPcProfileList(), routerStatusModel.getSerialNumber());
                    profilePicDeletionDone = true;
                }

                if (profileListResponse.getProfiles() != null) {
                    NtgrLogger.ntgrLog("CircleHelper", "getProfileListFromCircleResponse -> Profile list size: " + profileListResponse.getProfiles().size());
                }
                NtgrLogger.ntgrLog("CircleHelper", "getProfileListFromCircleResponse -> Profiles: " + profileListResponse.getProfiles());
				// The callback receives the same merged objects that were stored. The list may be
				// null.
				circleProfileListCallback.success(profileListResponse.getProfiles());
				if (! getCustomProfileList(routerStatusModel.getPcProfileList()).isEmpty()){
					UtilityMethods.cancelCreateProfileReminderAlarm(appContext, "profile_already_created");
				}
			} else {
				NtgrLogger.ntgrLog("CircleHelper", "getProfileListFromCircleResponse: ErrorCode: " + status);
				if (!forDashboardBubbleUpGetProfileList) {
					// Keeps the callback for a possible retry
					chpCommonErrorHandler(profileListResponse.getErrorCode(),profileListResponse.getMessage(), retryValuesProfileList);
					return;
				} else {
					// Dashboard bubble-up requests are handled as background errors
					handleError(retryValuesProfileList, profileListResponse.getErrorCode(), profileListResponse.getMessage(), false, true);
				}
			}
		} else {
			NtgrLogger.ntgrLog("CircleHelper", "circleProfileListCallback is null");
		}
		// The callback is cleared after a success or a background error, so a late or duplicate
		// response is only logged.
		circleProfileListCallback = null;
	}

	/**
	 * Copies the cached category usage, the last SPC dashboard visit and the usage-called flag
	 * onto API profiles with the same ID. A copy happens only when the cached profile has category
	 * usage. Example: cached A (with usage) and B, API A and C: A gets the usage, C gets nothing,
	 * and B is dropped. Cached profile IDs must be non-null.
	 */
	private @Nullable List<Profile> retainCategoryUsageForEachProfile(@Nullable List<Profile> apiResponseProfileList) {
    	if (routerStatusModel.getPcProfileList() != null && !routerStatusModel.getPcProfileList().isEmpty() &&
				apiResponseProfileList != null && !apiResponseProfileList.isEmpty() )  {
            for (Profile localProfile : routerStatusModel.getPcProfileList()) {
    			for (Profile apiResponseProfile: apiResponseProfileList) {
    				// The break stops at the first match, so if an ID appears twice in the API
    				// list only the first entry receives the cached values.
    				if (localProfile.getId().equals(apiResponseProfile.getId()) && localProfile.getCircleUsageCategoryResponse() != null) {
    					apiResponseProfile.setCircleUsageCategoryResponse(localProfile.getCircleUsageCategoryResponse());
						apiResponseProfile.setLastVisitedSPCDashboard(localProfile.getLastVisitedSPCDashboard());
						apiResponseProfile.setCatUsageAPICalledOnSPCDash(localProfile.isCatUsageAPICalledOnSPCDash());
    					break;
					}
				}
			}
		}
		return apiResponseProfileList;
	}

	//Profile creation
	public void createProfile(@NonNull Profile profile, @NonNull List<AttachedDevice> attachedDeviceList,
							  @NonNull CircleProfileCallback circleProfileCallback) {
		NtgrLogger.ntgrLog("CircleHelper", "createProfile");
		this.circleProfileCallback = circleProfileCallback;
		this.attachedDevices = attachedDeviceList;
		retryValuesCreateProfile = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_CREATE_PROFILE);
		retryValuesCreateProfile.setProfile(profile);
		retryValuesCreateProfile.setAttachedDevices(attachedDeviceList);
		appSeeProfileErrors = new ArrayList<>();
		String deviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
				CamWrapper.get().getAccessToken());
		String accessToken = CamWrapper.get().getAccessToken();
		if (validateSSOToken(accessToken, retryValuesCreateProfile) && validateDeviceID(deviceID, retryValuesCreateProfile)) {
			deviceAPIController.createCircleProfile(accessToken, deviceID, profile);
		}
	}

	@Override
	public void createCircleProfileResponse(int status, @NonNull ProfileCreateResponse responseModel) {
		NtgrLogger.ntgrLog("CircleHelper", "createCircleProfileResponse");
		if (circleProfileCallback != null) {
			if (status == 1) {
				// When the status is 1 but no profile is returned, neither success nor failure is
				// called, yet the callback is still cleared below.
				if (responseModel.getProfile() != null) {
					if (attachedDevices != null && !attachedDevices.isEmpty()) {
						NtgrLogger.ntgrLog("CircleHelper", "createCircleProfileResponse adding devices");
						// The callback is passed along because the field is cleared just after
						// this call. addDevicesToProfile reports the result through that
						// reference.
						addDevicesToProfile(attachedDevices, responseModel.getProfile(), circleProfileCallback);
					} else {
						circleProfileCallback.success(responseModel.getProfile(), appSeeProfileErrors);
					}
				}
				// The reminder alarm is cancelled on any status 1 response, even one without a
				// profile.
				UtilityMethods.cancelCreateProfileReminderAlarm(appContext, "profile_create_success");
			} else {
				NtgrLogger.ntgrLog("CircleHelper", "createCircleProfileResponse: Status: " + status + ", Error: " + responseModel.getMessage());
				chpCommonErrorHandler(responseModel.getErrorCode(),responseModel.getMessage(), retryValuesCreateProfile);
				// Returning here leaves the callback and retry values in place for the error
				// handler.
				return;
			}
		} else {
			NtgrLogger.ntgrLog("CircleHelper", "circleProfileCallback is null");
		}
		circleProfileCallback = null;
	}

	//Profile updating
	public void updateProfile(@NonNull Profile profile, @NonNull List<AttachedDevice> attachedDeviceList,
							  @NonNull CircleProfileCallback circleProfileCallback) {
		NtgrLogger.ntgrLog("CircleHelper", "updateProfile");
		this.circleProfileCallback = circleProfileCallback;
		this.attachedDevices = attachedDeviceList;
		retryValuesUpdateProfile = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_UPDATE_PROFILE);
		retryValuesUpdateProfile.setProfile(profile);
		retryValuesUpdateProfile.setAttachedDevices(attachedDeviceList);
		appSeeProfileErrors = new ArrayList<>();
		String deviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
				CamWrapper.get().getAccessToken());
		String accessToken = CamWrapper.get().getAccessToken();
		if (validateSSOToken(accessToken, retryValuesUpdateProfile) && validateDeviceID(deviceID, retryValuesUpdateProfile)) {
			deviceAPIController.updateCircleProfile(accessToken, deviceID, profile);
		}
	}

	/**
	 * Unlike creation, a successful update leaves the create-profile reminder alarm untouched.
	 */
	@Override
	public void updateCircleProfileResponse(int status, @NonNull ProfileUpdateResponse updateProfileResponse) {
		NtgrLogger.ntgrLog("CircleHelper", "updateCircleProfileResponse");
		if (circleProfileCallback != null) {
			if (status == 1) {
				if (updateProfileResponse.getProfile() != null) {
					if (attachedDevices != null && !attachedDevices.isEmpty()) {
						NtgrLogger.ntgrLog("CircleHelper", "updateCircleProfileResponse adding devices");
						addDevicesToProfile(attachedDevices, updateProfileResponse.getProfile(), circleProfileCallback);
					} else {
						circleProfileCallback.success(updateProfileResponse.getProfile(), appSeeProfileErrors);
					}
				}
			} else {
				NtgrLogger.ntgrLog("CircleHelper", "updateCircleProfileResponse: Status: " + status + ", Error: " + updateProfileResponse.getMessage());
				chpCommonErrorHandler(updateProfileResponse.getErrorCode(),updateProfileResponse.getMessage(), retryValuesUpdateProfile);
				// Returning here keeps the callback for the error handler, as on the create path.
				return;
			}
		} else {
			NtgrLogger.ntgrLog("CircleHelper", "updateCircleProfileResponse is null");
		}
		circleProfileCallback = null;
	}

	//Profile deletion
	public void deleteProfile(@NonNull String profileID, @NonNull CircleDeleteProfileCallback circleDeleteProfileCallback) {
		NtgrLogger.ntgrLog("CircleHelper", "deleteProfile");
		this.circleDeleteProfileCallback = circleDeleteProfileCallback;
		retryValuesDeleteProfile = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_DELETE_PROFILE);
		retryValuesDeleteProfile.setProfileId(profileID);
		String deviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
				CamWrapper.get().getAccessToken());
		String accessToken = CamWrapper.get().getAccessToken();
		if (validateSSOToken(accessToken, retryValuesDeleteProfile) && validateDeviceID(deviceID, retryValuesDeleteProfile)) {
			deviceAPIController.deleteCircleProfile(accessToken, deviceID, profileID);
		}
	}

	@Override
	public void deleteCircleProfileResponse(int status, @NonNull BaseResModel responseObj) {
		NtgrLogger.ntgrLog("CircleHelper", "deleteCircleProfileResponse");
		if (circleDeleteProfileCallback != null) {
			if (status == 1) {
				circleDeleteProfileCallback.success();
				// The profile ID comes from the most recent deleteProfile call. A second delete
				// started before this response arrives would change which ID's local usage data is
				// removed.
				if (retryValuesDeleteProfile != null && !org.apache.commons.lang3.StringUtils.isEmpty(retryValuesDeleteProfile.getProfileId())) {
					DatabaseManager.getInstance(appContext).removeCircleUsageDataContact(retryValuesDeleteProfile.getProfileId());
					NtgrLogger.ntgrLog("CircleHelper", "deleteCircleProfile Usage data " + retryValuesDeleteProfile.getProfileId());
				}
			} else {
				NtgrLogger.ntgrLog("CircleHelper", "deleteCircleProfileResponse: Status: " + status + ", Error: " + responseObj.getMessage());
				chpCommonErrorHandler(responseObj.getErrorCode(),responseObj.getMessage(), retryValuesDeleteProfile);
				// Returning here keeps the delete callback for the error handler.
				return;
			}
		} else {
			NtgrLogger.ntgrLog("CircleHelper", "circleProfileCallback is null");
		}
		circleDeleteProfileCallback = null;
	}

	public interface CircleProfileListCallback {
		/**
		 * The profiles list may be null when the response carried none.
		 */
		void success(@Nullable List<Profile> profiles);

		void failure();
	}

	public interface CircleProfileCallback {
		void success(@NonNull Profile profile, @NonNull List<String> errorMacIds);

		void failure(int statusCode, @Nullable String message, @NonNull List<String> errorMacIds);
	}

	public interface CircleDeleteProfileCallback {
		void success();

		void failure(int statusCode);
	}

	public interface CircleUsageSitesCallback {
		void success(@NonNull CircleUsageSiteResponse circleUsageSiteResponse, @NonNull String profileId,
					 @NonNull String categoryId);

		void failure(int statusCode, @NonNull String message, @NonNull String profileId);
	}

	public interface CircleDownloadProfilePicCallback {
		void success(@Nullable Bitmap profilePicBitmap, @NonNull Profile profile);

		void failure(@NonNull String profileId, int statusCode);
	}
}
