package com.torvilor.netgearup.core.circle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.circle.CachedSubscription;
import com.torvilor.netgearup.core.model.vo.circle.CircleProfileImage;
import com.torvilor.netgearup.core.model.vo.circle.KidDevices;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Helper class for Circle Functionality
 */
public class CircleHelper extends CHPServiceBaseHelper implements DeviceAPIController.CircleCallBackHandler {

    @NonNull
    private ConcurrentHashMap<String, CircleGetPCStatusCallback> circleGetPCStatusCallbacks = new ConcurrentHashMap<>();

    /**
     * Only one profile-list caller is held at a time; it is cleared after a final failure.
     */
    @Nullable
    private CircleProfileListCallback circleProfileListCallback;

    @NonNull
    private ConcurrentHashMap<String, GetCircleConnectedDeviceCallback> getCircleConnectedDeviceCallbacks = new ConcurrentHashMap<>();

    /**
     * Set back to false before a connected-devices retry.
     */
    private boolean getCDIlDevicesIsInProgress = false;
    private String activationSource = "";

    @Override
    protected void handleError(@NonNull CommonSsoCifRetryValues mCommonSsoCifRetryValues, int code, @NonNull String message, boolean retry, boolean isBackground) {
        NtgrLogger.ntgrLog("CircleHelper", "handleError -> API: " + mCommonSsoCifRetryValues.getUpCloudApi() + " -> ErrorCode: " + code + "  -> Message: " + message + " -> Retry: " + retry + " " + isBackground);
        chpErrorHandlerForBGServices(code, message, mCommonSsoCifRetryValues);
        // The shared background error handler runs first, for every API; the per-API handling
        // below only retries or reports when a caller is still waiting.
        if (mCommonSsoCifRetryValues.getUpCloudApi()!=null) {
            switch (mCommonSsoCifRetryValues.getUpCloudApi()) {
                case CIRCLE_GET_PROFILE_LIST:
                    if (circleProfileListCallback != null) {
                        // A retry passes the same callback back in, so it stays registered; only a
                        // final failure notifies it and clears the field, so a later error cannot
                        // fire it a second time.
                        if (retry) {
                            getProfileList(circleProfileListCallback);
                        } else {
                            circleProfileListCallback.failure();
                            circleProfileListCallback = null;
                        }
                    }
                    break;
                case CIRCLE_GET_STATUS:
                     if (!circleGetPCStatusCallbacks.isEmpty()) {
                        if (retry) {
                            // The retry passes nulls; the callbacks already waiting in the map are
                            // left in place and are answered by the retried request or by the
                            // failure path.
                            getPCStatus(null, null);
                        } else {
                            sendGetPCStatusfailureCallback();
                        }
                    }
                    break;
                case GET_UPCLOUD_CONNECTED_DEVICE:
                    if (getCircleConnectedDeviceCallbacks.size() > 0) {
                        if (retry) {
                            // The in-progress flag is cleared before the request is issued again,
                            // so the retry starts from the same state as a first request.
                            getCDIlDevicesIsInProgress = false;
                            getCircleConnectedDevices(null, null);
                        } else {
                            sendGetCDILDevicesfailureCallback(message, code);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Calculate online attached device list from router model
     * @return attached devices whose status is online
     */
    @NonNull
    private List<AttachedDevice> getOnlineDeviceList() {
        List<AttachedDevice> onlineDeviceList = new ArrayList<>();
        if (routerStatusModel.getAttachedDevices() != null && !routerStatusModel.getAttachedDevices().isEmpty()) {
            for (AttachedDevice attachedDevice : routerStatusModel.getAttachedDevices()) {
                // A cdStatus of 1 means online; null entries are skipped. The result is never
                // null, just empty when nothing matches.
                if (attachedDevice != null && attachedDevice.getCdStatus() == 1) {
                    onlineDeviceList.add(attachedDevice);
                }
            }
        }
        return onlineDeviceList;
    }

    /**
     * Set logged in device as Admin
     * @param connectedDeviceMacAddress mac address of the device to set as admin
     */
    private void setAdminDeviceMac(@NonNull String connectedDeviceMacAddress) {
        // The result is only logged; no caller is told whether the admin MAC was set.
        setAdminDeviceMac(connectedDeviceMacAddress, new CircleSetAdminDeviceCallback() {

            @Override
            public void success(@NonNull BaseResModel baseResModel) {
                NtgrLogger.ntgrLog("CircleHelper", "adminDeviceMac set succesfully");
            }

            @Override
            public void failure(@Nullable String error, int errorCode) {
                NtgrLogger.ntgrLog("CircleHelper", "set adminDeviceMac set failed errorCode " + errorCode + ":: Message:" + error);
            }
        });
    }

    /**
     * Find the kid device whose physical mac matches the given mac
     * @param macAddress connected device mac address
     * @return KidDevices
     */
    @Nullable
    @SuppressWarnings("unused")
    public KidDevices mapAttachedDeviceMacWithKidDeviceMac(@NonNull String macAddress) {
        if (routerStatusModel.getKidDevicesList() != null && !routerStatusModel.getKidDevicesList().isEmpty()) {
            for (KidDevices kidDevices : routerStatusModel.getKidDevicesList()) {
                // The MAC comparison ignores case, and the first match wins; null when no kid
                // device matches.
                if (kidDevices.getPhysicalMacAddress() != null && kidDevices.getPhysicalMacAddress().equalsIgnoreCase(macAddress)) {
                    return kidDevices;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unused")
    public boolean isBasicProfile() {
        // With no subscription status the profile counts as basic; otherwise only activation
        // status 0 is basic.
        boolean mIsBasic = true;		//default value
        if (routerStatusModel.getPcSubscriptionStatus() != null) {
            NtgrLogger.ntgrLog("CircleHelper"," isBasic activationStatus "+routerStatusModel.getPcSubscriptionStatus().getActivationStatus());
            mIsBasic = (routerStatusModel.getPcSubscriptionStatus().getActivationStatus() == 0);	//if act stus =0 then its basic
        }
        return mIsBasic;
    }

    private void addToAppSeeProfileErrors(@NonNull String deviceMac, int error) {
        NtgrLogger.ntgrLog("CircleHelper", "addToAppSeeProfileErrors -> Name: " + deviceMac);
        NtgrLogger.ntgrLog("CircleHelper", "addToAppSeeProfileErrors -> Code: " + error);
        // Error 0 is not recorded. Entries have the form mac_code, for example
        // "aa:bb:cc:dd:ee:ff_12".
        if (error != 0) {
            appSeeProfileErrors.add(deviceMac + "_" + error);
        }
    }
    private void sendAppSeeActivationEvent(int activationStatus, @NonNull BaseResModel baseResModel) {
        // Error code 7031 is reported as a successful activation, the same as activation status 1;
        // every other outcome is a failure tagged with its error code.
        if (activationStatus == 1 || baseResModel.getErrorCode() == 7031) {
            NtgrEventManager.spcActivationEvent("success", "", routerStatusModel.getSerialNumber(), activationSource);
            OptimizelyHelper.trackEvent("EVENT_SPCTrialActivate_Success");
        } else {
            NtgrEventManager.spcActivationEvent("fail", "circle_activate_post_" + baseResModel.getErrorCode(), routerStatusModel.getSerialNumber(), activationSource);
            OptimizelyHelper.trackEvent("EVENT_SPCTrialActivate_Failure");
        }
    }

    /**
     * Check if Subscription data needs to be refresh
     * @param routerStatusModel routerStatusModel
     * @return boolean
     */
    @SuppressWarnings("unused")
    public boolean isExpiryCheckRequired(@NonNull RouterStatusModel routerStatusModel) {
        boolean isExpiryCheckRequired = false;		//default is false
        //If act status is basic--SKIPPED -- do not check for exp date
        if (routerStatusModel.getPcSubscriptionStatus() != null) {
            NtgrLogger.ntgrLog("CircleHelper", "isExpiryCheckRequired plan stored is:" + routerStatusModel.getPcSubscriptionStatus().getPlan() + "::");
            // isBasicProfile reads this helper's own routerStatusModel rather than the argument. A
            // check is needed when the profile is not basic, or when the stored plan is "PREMIUM"
            // even though the profile is basic.
            if(!isBasicProfile() || routerStatusModel.getPcSubscriptionStatus().getPlan().equals("PREMIUM")){
                isExpiryCheckRequired = true;
            } else {
                isExpiryCheckRequired = false;

            }
        }
        return isExpiryCheckRequired;
    }

    public void showBillingSkippedError(@NonNull String skippedReason, @NonNull Context context) {
        NtgrLogger.ntgrLog("CircleHelper", "showBillingSkippedError--> errorCode:" + skippedReason);
        // A skipped reason of "1016" shows no toast; every other reason shows the generic error.
        if (!skippedReason.equals("1016")) {
            Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }

    }
    public boolean needToShowSPCSetting() {
        NtgrLogger.ntgrLog("CircleHelper", "needToShowSPCSetting");

        if (routerStatusModel.getPcSubscriptionStatus() != null) {
            // The setting is shown only when activation status is 1 and circle v2 is disabled; a
            // missing status gives false.
            if ((routerStatusModel.getPcSubscriptionStatus().getActivationStatus() == 1)) {
                if (!routerStatusModel.getPcSubscriptionStatus().isCirclev2Enabled()) {
                    NtgrLogger.ntgrLog("CircleHelper","needToShowSPCSetting-->Circle is disabled");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * update cached Data
     * @param circlev2EnabledValue value
     */
    @SuppressWarnings("WeakerAccess")
    public void updateCircleEnabledInCache(boolean circlev2EnabledValue) {
        NtgrLogger.ntgrLog("CircleHelper", "updateCircleEnabledInCache: spcEnabled:" + circlev2EnabledValue);
        String cachedData = localStorageModel.getPCSubscriptionStatus(routerStatusModel.getSerialNumber());
        CachedSubscription cachedSubscription = getPCSubscriptionSavedData(cachedData);

        // All seven cached fields are written back unchanged except the enabled flag, stored as 1
        // or 0. With no cached data, nothing is saved.
        if (cachedSubscription.isCacheValid()) {
            localStorageModel.savePCSubscriptionStatus(
                    cachedSubscription.getSerialNumber(),
                    cachedSubscription.getActivationStatus(),
                    cachedSubscription.getPlan(),
                    cachedSubscription.getExpiryDate(),
                    cachedSubscription.getTimeStamp(),
                    cachedSubscription.getSubscriptionStatus(),
                    circlev2EnabledValue ? 1 : 0);
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "updateCircleEnabledInCache: invalid data:");
        }
    }

    @NonNull
    private CachedSubscription getPCSubscriptionSavedData(@Nullable String cachedData) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCSubscriptionSavedData: cachedData:" + cachedData);
        CachedSubscription cachedSubscription = new CachedSubscription();

        if (cachedData != null && !cachedData.isEmpty()) {
            cachedSubscription.setCacheValid(true);
            NtgrLogger.ntgrLog("CircleHelper", "getPCSubscriptionSavedData: --> cached data is valid");
            String[] dataAr = cachedData.split("~");

            // The cache counts as valid whenever the string is non-empty, but fields are filled
            // only when it splits on "~" into exactly seven parts, in this order: serial,
            // activation status, plan, expiry date, timestamp, subscription status, enabled flag.
            if (dataAr.length == 7) {
                cachedSubscription.setSerialNumber(dataAr[0]);
                cachedSubscription.setActivationStatus(StringUtils.parseInt(dataAr[1]));
                cachedSubscription.setPlan(dataAr[2]);
                cachedSubscription.setExpiryDate(dataAr[3]);
                cachedSubscription.setTimeStamp(dataAr[4]);
                cachedSubscription.setSubscriptionStatus(StringUtils.parseInt(dataAr[5]));
                // Only a stored 1 means enabled; any other value, or one that fails to parse,
                // reads as disabled.
                cachedSubscription.setCirclev2Enabled(StringUtils.parseInt(dataAr[6]) == 1);
            }
        } else {
            cachedSubscription.setCacheValid(false);
        }

        NtgrLogger.ntgrLog("CircleHelper", "getPCSubscriptionSavedData: before returning activation status: " + cachedSubscription.getActivationStatus() + ": :+CirleEnabled" +cachedSubscription.isCirclev2Enabled());
        return cachedSubscription;
    }

    @SuppressWarnings("unused")
    private void updatePCActivationSubStatusForAppsee(@NonNull String plan, int activeState, int subState) {
        NtgrLogger.ntgrLog("CircleHelper", "updatePCActivationSubStatusForAapsee: plan: " + plan + ": act status: " + activeState + " : substatus: " + subState);

        // A "BASIC" plan is stored in lower case as "basic".
        if (plan.equals("BASIC")) {
            localStorageModel.savePcPlanTypeAndStatusForAppsee(routerStatusModel.getSerialNumber(),
                    "basic",
                    activeState,
                    subState);
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "updatePCActivationSubStatusForAapsee: activationStatus: " + activeState + ": subStatus :" + subState);
            String[] dataAr = CircleHelper.getPCPlanTypeArrayForAppsee(localStorageModel, routerStatusModel);
            // For a non-basic plan, the plan type is kept from index 1 of the stored four-part
            // array; if that array is missing or has another length, an empty plan type is saved.
            if (dataAr != null && dataAr.length == 4) {
                String planType = dataAr[1];
                // store plan name, activation status and sub status
                localStorageModel.savePcPlanTypeAndStatusForAppsee(routerStatusModel.getSerialNumber(),
                        planType,
                        activeState,
                        subState);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "updatePCActivationSubStatusForAapsee:--> dataAr is null");
                localStorageModel.savePcPlanTypeAndStatusForAppsee(routerStatusModel.getSerialNumber(), "", activeState, subState);
            }
        }
    }


    public void activateTrial(@NonNull final BaseActivity activity, @NonNull CircleWizardController circleWizardController) {

        // Billing is required and auto-activation is off by default.
        activateTrial(activity, true, false, circleWizardController);
    }

    public void activateTrial(@NonNull final BaseActivity activity, boolean billingRequired, boolean isAutoActivationRequired, @NonNull CircleWizardController circleWizardController) {
        NtgrLogger.ntgrLog("CircleHelper", "activateTrial");
        // The progress dialog is cancelled on every outcome; on the create-profile path it stays
        // up until the wizard completes or is skipped.
        navController.showProgressDialog(activity, activity.getString(R.string.please_wait));

        // activationSource is read now and also used later by the activation events, so
        // setActivationSource must be called before starting the flow.
        startOnboardingFlow(activity, billingRequired, activationSource, false, true, isAutoActivationRequired, new CircleCommonOnboardingFlow() {
            @Override
            public void success() {
                NtgrLogger.ntgrLog("CircleHelper", "activateTrial->SPC TRIAL ACTIVATION  -> SUCCESS");
                navController.cancelProgressDialog();
                navController.closeSpcTrialConfirmActivity();
                navController.closeCreateProfileIntroActivity();
            }

            @Override
            public void createProfileReq() {
                NtgrLogger.ntgrLog("CircleHelper", "activateTrial->SPC TRIAL ACTIVATION  ->Create profile flow  -> STARTED");
                navController.closeSpcTrialConfirmActivity();
                navController.closeCreateProfileIntroActivity();
                circleWizardController.initializeOnboarding(new CircleWizardController.OnboardingComplete() {
                    @Override
                    public void complete() {
                        NtgrLogger.ntgrLog("CircleHelper", "activateTrial->SPC TRIAL ACTIVATION  -> Create profile flow   -> COMPLETED");
                        navController.cancelProgressDialog();
                    }

                    @Override
                    public void skipped() {
                        NtgrLogger.ntgrLog("CircleHelper", "activateTrial->SPC TRIAL ACTIVATION  -> Create profile flow   -> SKIPPED");
                        navController.cancelProgressDialog();
                    }
                });


            }

            @Override
            public void skipped(@NonNull String errorCode) {
                NtgrLogger.ntgrLog("CircleHelper", "SPC TRIAL ACTIVATION  ->  -> SKIPPED");
                showBillingSkippedError(errorCode, appContext);
                navController.cancelProgressDialog();
                navController.closeSpcTrialConfirmActivity();
                navController.closeCreateProfileIntroActivity();
            }

            @Override
            public void failure() {
                NtgrLogger.ntgrLog("CircleHelper", "SPC TRIAL ACTIVATION  ->  -> FAil");
                activity.showToast(appContext.getString(R.string.something_went_wrong));
                navController.cancelProgressDialog();
                navController.closeSpcTrialConfirmActivity();
                navController.closeCreateProfileIntroActivity();
            }
        });

    }

    @NonNull
    @SuppressWarnings("WeakerAccess")
    public String getActivationSource() {
        return activationSource;
    }

    public void setActivationSource(@NonNull String activationSource) {
        this.activationSource = activationSource;
    }

    @NonNull
    private File getFileFromBitmap(@NonNull Context ctx, @NonNull Bitmap imageBitmap) {
        NtgrLogger.ntgrLog("CircleHelper", "getFileFromBitmap");
        // The file name is fixed, so each call overwrites the image written by the previous call.
        File f = new File(ctx.getCacheDir(), "image");
        try {
            f.createNewFile();
        } catch (IOException e) {
            NtgrLogger.ntgrLog("CircleHelper", "getFileFromBitmap, file.createNewFile -> Exception" + e.getMessage(),e);
        }
        //Convert bitmap to byte array
        Bitmap bitmap = imageBitmap;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 100; the bytes are buffered in memory before being written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100 , bos);
        byte[] bitmapdata = bos.toByteArray();
        NtgrLogger.ntgrLog("CircleHelper", "image size is :" + bitmapdata.length);
        //write the bytes in file
        FileOutputStream fos = null;
        // Errors while creating or writing the file are only logged; the file is returned
        // regardless.
        try {
            fos = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            NtgrLogger.ntgrLog("CircleHelper", "getFileFromBitmap, new FileOutputStream --> exception :" + e.getMessage(),e);
        }
        if (fos != null) {
            try {
                fos.write(bitmapdata);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                NtgrLogger.ntgrLog("CircleHelper", "getFileFromBitmap, fos.write --> exception :" + e.getMessage(),e);
            }
        }

        return f;
    }

    //region View Helper methods
    @SuppressWarnings("WeakerAccess")
    public boolean isCircleProfileImageValid(@Nullable CircleProfileImage circleProfileImage) {
        // An image counts as valid only with a blob and a non-empty modified timestamp.
        return !(circleProfileImage == null || circleProfileImage.getImageBlob() == null || TextUtils.isEmpty(circleProfileImage.getImageModifiedTimeStamp()));
    }

    @SuppressWarnings("WeakerAccess")
    public boolean needtofetchFromAnotherRes(@Nullable CircleProfileImage circleProfileImage,
                                             @Nullable Profile profile,
                                             @Nullable TextView tvProfilePic,
                                             @Nullable ImageView profileImage,
                                             @Nullable String sourceId) {
        // Returns true, meaning the picture must come from elsewhere, when any argument is null or
        // the cached image is unusable or stale; false only after the cached picture has been
        // shown.
        if (circleProfileImage == null ||
                profile == null ||
                tvProfilePic == null ||
                profileImage == null ||
                sourceId == null) {
            return true;
        }

        NtgrLogger.ntgrLog("CircleHelper", "needtofetchFromAnotherRes: " + profile.getName() + ": profile id: " + profile.getId() + ": source: " + sourceId);
        //check for time stamp
        String profileImageTimeStamp = profile.getProfilePicModifiedAt();
        // use the cached image when it is valid and its timestamp matches the profile's
        if (circleProfileImage.getImageModifiedTimeStamp() != null && isCircleProfileImageValid(circleProfileImage) && circleProfileImage.getImageModifiedTimeStamp().equals(profileImageTimeStamp)) {

            byte[] byteImage = circleProfileImage.getImageBlob();
            // If the blob is missing, it falls through to true.
            if (byteImage != null) {
                Bitmap bitmapToSet = ImageUtils.getImageProfileFromBlob(byteImage);
                CircleUIHelper.showProfilePic(tvProfilePic, profileImage, bitmapToSet);
                return false;
            }
        }
        return true;
    }


    //endregion

    public interface CircleCommonOnboardingFlow {
        void success();
        void createProfileReq();
        void skipped(@NonNull String errorCode);
        void failure();
    }
    public interface CircleSetAdminDeviceCallback {
        void success(@NonNull BaseResModel baseResModel);
        void failure(@Nullable String errorMessage, int errorCode);
    }

    public interface CircleProfileListCallback {
        void success(@Nullable List<Profile> listProfile);
        void failure();
    }

}
