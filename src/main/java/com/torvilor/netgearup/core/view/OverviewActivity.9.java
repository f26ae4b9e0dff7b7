package com.torvilor.netgearup.core.view;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.responses.BstDetailsData;
import com.torvilor.netgearup.core.model.responses.BstHistoryData;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.nhora.cam.CamWrapper;
import java.util.Calendar;

public class OverviewActivity extends NativeArmorSDK implements DeviceAPIController.RouterExtraInfoCallbackHandler, DeviceAPIController.ParentalControlCallbackHandler, DeviceAPIController.PushReceivedHandler, DeviceAPIController.DeviceNameCallbackHandler, DeviceAPIController.VoiceOrbiCallbackHandler, ArmorAutoActivationCallback, DeviceAPIController.ExtenderModeCallbackHandler, DeviceAPIController.RouterBSTCallbackHandler, CommonCIFDeviceIdCallback, DeviceAPIController.OneCloudApiCallbackHandler, LteHandler.LteDataChangeListener,SsoInstructionActivity.SsoMismatchDoneCallback {

    /**
     * This records which flow started the common CIF. In this class only the background speed test
     * sets it.
     */
    private enum COMMONCIFSELECTION {
        BACKGROUND_SPEED_TEST,
        CDIL
    }

    private boolean isFromOnBoarding = false;
    private boolean isFromOnBoardingForRemoteEnable = false;
    private boolean isFromDetection = false;
    private boolean isAutoRemoteInProgress = false;
    private boolean isSpeedTestSelected = false;

    private COMMONCIFSELECTION commonCifSelection;

    public void selectCircle(@NonNull final String billingSource, @NonNull BaseActivity activity) {
        NtgrLog.log("OverviewActivity", "selectCircle, billingSource: " + billingSource);
        // Each outcome callback dismisses this dialog. On the create-profile path it stays up
        // until the wizard completes or is skipped.
        navController.showProgressDialog(this, getString(R.string.please_wait));


        boolean addToCart;
        // The match is exact and case-sensitive. Only "devicemgrtile" skips adding to cart, and
        // every other source adds to cart.
        if (billingSource.equals("devicemgrtile")) {
            addToCart = false;
        } else {
            addToCart = true;
        }

        circleHelper.startOnboardingFlow(activity, false, billingSource, addToCart, new CircleHelper.CircleCommonOnboardingFlow() {
            @Override
            public void success() {
                NtgrLog.log("OverviewActivity", "Circle Onboarding SPC tile -> Success");
                navController.cancelProgressDialog();
                openSPCDashboardOrDeviceManager(billingSource);
            }

            @Override
            public void createProfileReq() {
                NtgrLog.log("OverviewActivity", "Create profile flow from Onboarding -> STARTED");
                //Go for create profile
                circleWizardController.initializeOnboarding(new CircleWizardController.OnboardingComplete() {
                    @Override
                    public void complete() {
                        NtgrLog.log("OverviewActivity", "Create profile flow from Onboarding -> COMPLETED");
                        navController.cancelProgressDialog();
                    }

                    @Override
                    public void skipped() {
                        NtgrLog.log("OverviewActivity", "Create profile flow from Onboarding -> SKIPPED");
                        navController.cancelProgressDialog();

                        // When the profile wizard is skipped, sources other than the device
                        // manager tile open the profile list with a fixed source, not the billing
                        // source.
                        if (billingSource.equals("devicemgrtile")) {
                            navController.showCircleCDActivity();
                        } else {
                            navController.showCircleProfileListActivity("spc_dashboard_post_act");
                        }

                    }
                });
            }

            @Override
            public void skipped(@NonNull String errorCode) {
                NtgrLog.log("OverviewActivity", "Circle Onboarding SPC tile -> skipped");
                navController.cancelProgressDialog();
                openSPCDashboardOrDeviceManager(billingSource);
            }

            @Override
            public void failure() {
                NtgrLog.log("OverviewActivity", "Circle Onboarding SPC tile -> failure");
                navController.cancelProgressDialog();
                showToast(getString(R.string.error));
                // After a failure the tiles are redrawn from the current armor status so the grid
                // reflects the unchanged state.
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            }
        });
    }

    /**
     * The device manager tile opens the CD screen, and any other source opens the profile list
     * with that source.
     */
    protected void openSPCDashboardOrDeviceManager(@NonNull String billingSource) {
        if (billingSource.equals("devicemgrtile")) {
            navController.showCircleCDActivity();
        } else {
            navController.showCircleProfileListActivity(billingSource);
        }
    }

    //SPC: Get SPC model getPCStatus for bubbleup only
    private void getPCStatusForTileStatus() {
        NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus");
        String source = "com.torvilor.netgearup.core.view.OverViewActivity.bubbleup";
        circleHelper.getPCStatus(source, true, new CircleHelper.CircleGetPCStatusCallback() {

            @Override
            public void failure() {
                NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus  ->circleHelper.getPCStatus-->failure");
            }

            @Override
            public void notPurchased() {
                NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus  ->circleHelper.getPCStatus-->notPurchased");

                CircleSupportedHelper.sendSPCModelSupportCircleV2Event("in_basic");
                callGetProfileListAPI();
            }

            @Override
            public void notActivated() {
                NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus  ->circleHelper.getPCStatus-->notActivate");

                CircleSupportedHelper.sendSPCModelSupportCircleV2Event("in_basic");
                callGetProfileListAPI();
            }

            @Override
            public void expired() {
                NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus  ->circleHelper.getPCStatus-->expired");

            }

            @Override
            public void activated() {
                NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus  ->circleHelper.getPCStatus-->activated");
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                //Activated: Skip getProfileList call.

                String[] dataAr = CircleHelper.getPCPlanTypeArrayForAppsee(localStorageModel, routerStatusModel);

                // The plan type is read from index 1, and only an array of exactly four entries is
                // used. Any plan type other than "Paid", ignoring case, is reported as in_trial.
                if (dataAr != null && dataAr.length == 4) {
                    NtgrLog.log("OverviewActivity", "sendSPCStatusAfterAppLaunch: dataAr!=null");
                    String planType = dataAr[1];
                    NtgrLog.log("OverviewActivity", "PlanType: " + planType);
                    if (planType.equalsIgnoreCase("Paid")) {
                        CircleSupportedHelper.sendSPCModelSupportCircleV2Event("active");
                    } else {
                        CircleSupportedHelper.sendSPCModelSupportCircleV2Event("in_trial");
                    }
                }
                callGetDeviceBlockEnableStatusAPI();
            }

            @Override
            public void disabled() {
                NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus  ->circleHelper.getPCStatus-->disabled");
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                CircleSupportedHelper.sendSPCModelSupportCircleV2Event("activated_disabled");
            }
        });
    }

    protected void callGetDeviceBlockEnableStatusAPI() {
        // The status is requested only when the stored timestamp is not within 24 hours of now and
        // the workaround flag is enabled. Either condition alone suppresses the call.
        if (!CDManagmentHelper.isDevBlockEnableTSHasLessThan24HrDiff(localStorageModel, routerStatusModel, Calendar.getInstance()) && OptimizelyHelper.isSPCUpdateAclWorkaroundEnabled()) {
            deviceAPIController.sendGetDeviceBlockEnableStatus();
        }
    }

    private void checkIfBstRequired() {
        // BST details are fetched automatically only after detection or onboarding.
        if (isFromDetection || isFromOnBoarding) {
            NtgrLog.log("OverviewActivity", "GetBstDetail called from onboarding");
            checkBstRequirements();
        }
    }

    private void checkBstRequirements() {
        // If the router lacks BST support, the speed test opens directly with empty settings, and
        // only when it was selected.
        if (FeatureListHelper.isBSTSupported(routerStatusModel.getFeatureList().getBstSupported())) {
            // An empty device id or an empty access token skips token validation entirely. Without
            // a pending speed-test selection, nothing further happens on this path.
            if (TextUtils.isEmpty(localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken())) || CamWrapper.get().getAccessToken().isEmpty()) {
                if (isSpeedTestSelected) {
                    if (FeatureListHelper.isCIFEnabled(routerStatusModel)) {
                        commonCifSelection = COMMONCIFSELECTION.BACKGROUND_SPEED_TEST;
                        startCommonCIF();
                    } else {
                        sendToSpeedTestActivity("", "");
                    }
                }
            } else {
                if (isSpeedTestSelected) {
                    // The dialog appears only for a user-selected speed test, while the token
                    // check still runs in the background otherwise.
                    navController.showProgressDialog(this, getString(R.string.please_wait));
                }
                NtgrLog.log("OverviewActivity", "checkBstRequirements() :: isTokenValid Call");

                //add event time
                routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA",System.currentTimeMillis());
                // Only the validity flag is passed on, and the response code is ignored.
                CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (tokenValid, responseCode) -> handleIsTokenValidCallback(tokenValid));
            }
        } else {
            sendToSpeedTestActivity("", "");
        }
    }

    private void handleIsTokenValidCallback(boolean isTokenValid) {

        //Log event API
        deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");

        NtgrLog.log("OverviewActivity", "checkBstRequirements():: isTokenValid: " + isTokenValid);
        if (isTokenValid) {
            bstHandler.getBstDetail();
            NtgrLog.log("OverviewActivity", "getBstDetail API called");
        } else {
            if (isSpeedTestSelected) {
                if (FeatureListHelper.isCIFEnabled(routerStatusModel)) {
                    commonCifSelection = COMMONCIFSELECTION.BACKGROUND_SPEED_TEST;
                    startCommonCIF();
                } else {
                    sendToSpeedTestActivity("", "");
                }
            }
        }
    }

    @Override
    public void getBstHistoryResult(int status, @NonNull BstHistoryData results) {
        // History is stored only for HTTP 200 with a result status of 1. The tiles are then
        // redrawn so they show the new data.
        if ((status == 200) && (results != null) && (results.getStatus() == 1)) {
            DatabaseManager.getInstance(this).addSpeedTestData(results.getBstHistoryArray(), routerStatusModel.getSerialNumber());
            setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
        }
    }

    @Override
    public void getBstDetailResult(int status, @NonNull BstDetailsData results) {
        NtgrLog.log("OverviewActivity", "getBstDetailResult: status = " + status);
        if (status == 200) {
            if ((results != null) && (results.getStatus() == 1)) {
                NtgrLog.log("OverviewActivity", "getBstDetailResult: results " + results.toString());
                // Only admin "1" is handled specially. User "0" marks BST as off, while user "1"
                // also fetches history and marks it on. Any other combination opens the speed test
                // with empty settings and leaves the BST state and speeds unchanged.
                if ((results.getBstAdminSetting() != null) && (results.getBstAdminSetting().equalsIgnoreCase("1")) && (results.getBstUserSetting() != null) && (results.getBstUserSetting().equalsIgnoreCase("0"))) {
                    sendToSpeedTestActivity(results.getBstUserSetting(), results.getBstAdminSetting());
                    routerStatusModel.setDownloadData(results.getEstimatedDownloadSpeed());
                    routerStatusModel.setUploadData(results.getEstimatedUploadSpeed());
                    routerStatusModel.setBST_CURRENT_STATE(RouterStatusModel.BSTState.BST_USER_SETTING_OFF);
                    NtgrLog.log("OverviewActivity", "bst user setting " + results.getBstUserSetting() + " bst admin setting" + results.getBstAdminSetting() + " tutorial shown " + localStorageModel.isBstFirstTime(routerStatusModel.getSerialNumber()));
                } else if ((results.getBstAdminSetting() != null) && (results.getBstAdminSetting().equalsIgnoreCase("1")) && (results.getBstUserSetting() != null) && (results.getBstUserSetting().equalsIgnoreCase("1"))) {
                    bstHandler.getBstHistory();

                    sendToSpeedTestActivity(results.getBstUserSetting(), results.getBstAdminSetting());
                    routerStatusModel.setBST_CURRENT_STATE(RouterStatusModel.BSTState.BST_USER_SETTING_ON);
                    routerStatusModel.setDownloadData(results.getEstimatedDownloadSpeed());
                    routerStatusModel.setUploadData(results.getEstimatedUploadSpeed());
                    NtgrLog.log("OverviewActivity", "bst user setting " + results.getBstUserSetting() + " bst admin setting" + results.getBstAdminSetting() + " tutorial shown " + localStorageModel.isBstFirstTime(routerStatusModel.getSerialNumber()));
                } else {
                    sendToSpeedTestActivity("", "");
                    NtgrLog.log("OverviewActivity", "bst user setting " + results.getBstUserSetting() + " bst admin setting" + results.getBstAdminSetting() + " tutorial shown " + localStorageModel.isBstFirstTime(routerStatusModel.getSerialNumber()));
                }
            } else {
                NtgrLog.log("OverviewActivity", "bst user setting bst admin setting tutorial shown" + localStorageModel.isBstFirstTime(routerStatusModel.getSerialNumber()));
                sendToSpeedTestActivity("", "");
            }
        } else {
            sendToSpeedTestActivity("", "");
        }
        // The progress dialog shown in checkBstRequirements is dismissed here on every outcome,
        // including a non-200 status or an unexpected settings combination.
        navController.cancelProgressDialog();
    }

    private void sendToSpeedTestActivity(String userSetting, String adminSetting) {
        if (isSpeedTestSelected) {
            navController.startSpeedTestActivity(userSetting, adminSetting);
        }
        // The flag is cleared on every call, even when no screen was opened. One speed-test tap
        // therefore opens the speed test screen at most once, and later BST callbacks only clear
        // state.
        isSpeedTestSelected = false;
    }

    /**
     * This defaults to a non-CIF call, so the armor state check applies.
     */
    protected void autoRemoteEnable() {
        autoRemoteEnable(false);
    }

    protected void autoRemoteEnable(boolean isCallFromCIF) {
        // The flag is set before any asynchronous work starts, and only resetAutoRemoteInProgress
        // clears it. Every branch below that does not end in a device claim must therefore call
        // it, or later auto-remote attempts are silently dropped as already in progress.
        if (!isAutoRemoteInProgress) {//multiple call avoid

            isAutoRemoteInProgress = true;

            if (GlobalModeSetting.isRouterSsoSupported()) {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote(): Router SSO supported and isSsoMatched() "+ isSsoMatched());
                // The stored remote-enable status is cleared before the SSO match is checked, so
                // it stays false even when the SSO values do not match and nothing is enabled.
                localStorageModel.saveRemoteEnableStatus(false, routerStatusModel.serialNumber);
                if (isSsoMatched()){
                    checkArmorForAutoRemoteHit(isCallFromCIF);

                }else{
                    resetAutoRemoteInProgress();
                }

            } else {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote(): Router SSO not supported");
                checkArmorForAutoRemoteHit(isCallFromCIF);
            }

        } else {
            NtgrLog.log("OverviewActivity", "AutoEnableRemote(): already in-Progress");
        }
    }

    /**
     * A null or empty stored value counts as not matched. The comparison against the enum name
     * ignores case.
     */
    private boolean isSsoMatched(){
        String value = localStorageModel.getProductRegisteredWithSSO(routerStatusModel.getSerialNumber(), CamWrapper.get().getXID());
        return !TextUtils.isEmpty(value) && value.equalsIgnoreCase(BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED.name());
    }

    private void checkArmorForAutoRemoteHit(boolean isCallFromCIF) {
        if (FeatureListHelper.isCIFEnabled(routerStatusModel)) {

            NtgrLog.log("OverviewActivity", "AutoEnableRemote: checkArmorForAutoRemoteHit() cif is enabled and isArmorSupported  " + FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())+" armor current status, "+routerStatusModel.getArmorCurrentStatus());

            boolean isArmorSupported = FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode());
            // -1: default armor state, 5: activating
            if (isArmorSupported && routerStatusModel.getArmorCurrentStatus() != -1 && routerStatusModel.getArmorCurrentStatus() != 5) {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: checkArmorForAutoRemoteHit() armor is supported and armor status not default/activating");
                enableRemote();
            }else{
                if(isCallFromCIF){
                    NtgrLog.log("OverviewActivity", " AutoEnableRemote: checkArmorForAutoRemoteHit() skipped armor check as cif failed");
                    enableRemote();
                }else {
                    NtgrLog.log("OverviewActivity", "AutoEnableRemote: checkArmorForAutoRemoteHit() armor not supported or armor status activating or default");
                    resetAutoRemoteInProgress();
                }
            }
        } else {
            NtgrLog.log("OverviewActivity", " AutoEnableRemote: checkArmorForAutoRemoteHit() cif is not enabled");
            enableRemote();//if not supported then don't check for armor.
        }

    }

    private void enableRemote() {
        boolean isRemoteHitAllowed = navController.shouldHitAutoRemoteEnable(localStorageModel, routerStatusModel, isFromOnBoardingForRemoteEnable, routerSsoHandler);

        NtgrLog.log("OverviewActivity", "AutoEnableRemote: inside enableRemote() shouldHitAutoRemoteEnable " + isRemoteHitAllowed);
        // Either internet flag is enough, but the controller must also allow the hit. Otherwise
        // the in-progress flag is released without any API call.
        if ((routerStatusModel.internetAvailable || routerStatusModel.isInternetAvailNetgearUrl()) && (isRemoteHitAllowed)) {
            // During onboarding, an existing claim is released first, but only when a local device
            // id exists and the router reports itself as claimed. Otherwise the claim is sent
            // directly.
            if (isFromOnBoardingForRemoteEnable) {
                String deviceId = RemoteHelper.getLocalDeviceID(routerStatusModel);
                if (!deviceId.isEmpty() && routerStatusModel.isClaimed) {
                    NtgrLog.log("OverviewActivity", "AutoEnableRemote: inside enableRemote() call sendDeviceRelease()");
                    sendDeviceRelease(deviceId);
                } else {
                    NtgrLog.log("OverviewActivity", "AutoEnableRemote: inside enableRemote() call sendDeviceClaim() directly as deviceID is empty");
                    sendDeviceClaim(null);//deviceId is empty or device is not claimed, so don't call sendDeviceRelease() API
                }
            } else {
                sendDeviceClaim(null);
            }
        } else {
            resetAutoRemoteInProgress();
        }
    }

    public void sendDeviceRelease(@NonNull String deviceId) {
        // The claim follows the release whatever the release outcome is. An SSO failure also
        // records an SSO prompt event after the claim is sent.
        RemoteHelper.sendDeviceRelease(deviceId, new RemoteHelper.RemoteDeviceListAPICallback() {
            @Override
            public void success() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceRelease success()");
                sendDeviceClaim(null);
            }

            @Override
            public void failure() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceRelease failure()");
                sendDeviceClaim(null);
            }

            @Override
            public void ssoFailure() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceRelease ssoFailure()");
                sendDeviceClaim(null);

                // Log the SSO prompt event
                NtgrEventManager.ssoPromptEvent("other","tokenExpired");
            }
        });
    }
}
