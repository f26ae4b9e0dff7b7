package com.torvilor.netgearup.core.view;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.armor.SecurityDashboardViewModel;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.CIFResponseModel;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSdkCalculation;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.netgearup.seal.analytics.SeALEventHelper;
import com.torvilor.netgearup.seal.services.ServicesViewModel;
import com.torvilor.nhora.cam.CamWrapper;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Dashboard activity that turns native armor SDK results into the security score and tile state,
 * and starts follow-up calls once the common CIF flow returns a device id.
 */
public class OverviewActivity extends NativeArmorSDK implements DeviceAPIController.RouterExtraInfoCallbackHandler
        , DeviceAPIController.ParentalControlCallbackHandler
        , DeviceAPIController.PushReceivedHandler
        , DeviceAPIController.DeviceNameCallbackHandler
        , DeviceAPIController.VoiceOrbiCallbackHandler
        , ArmorAutoActivationCallback
        , DeviceAPIController.ExtenderModeCallbackHandler
        , DeviceAPIController.RouterBSTCallbackHandler
        , CommonCIFDeviceIdCallback//for callback from common CIF
        , DeviceAPIController.OneCloudApiCallbackHandler
        , LteHandler.LteDataChangeListener
        , SsoInstructionActivity.SsoMismatchDoneCallback {

    /**
     * Records which flow started the common CIF module; cifCallBack acts only on
     * BACKGROUND_SPEED_TEST.
     */
    private enum COMMONCIFSELECTION {
        BACKGROUND_SPEED_TEST, CDIL
    }

    private CIFResponseModel mCifResponseModel;
    private DatabaseManager databaseManager;

    /**
     * Static, so the value is shared by every instance of this activity in the process.
     */
    protected static boolean isAAADisabledFromOptimizely = false;
    protected boolean isFromOnBoardingUpdateBD = false;
    protected boolean retryingArmorAutoActivation = false;
    protected int roundedScore = 0;

    private COMMONCIFSELECTION commonCifSelection;
    private boolean isFromDetection = false;
    private NativeArmorSdkCalculation nativeArmorSdkCalculation;
    private ServicesViewModel viewModel;

    @Override
    protected void deviceListI(@NonNull Object data) {
        NtgrLog.log("OverviewActivity", "device list" + data.toString());
        Type deviceType = new TypeToken<List<DeviceList>>() {
        }.getType();
        List<DeviceList> nativeArmorSDKDeviceList = new Gson().fromJson(data.toString(), deviceType);
        ArmorUtils.createArmorActiveDeviceMap(routerStatusModel.getAttachedDevices(), nativeArmorSDKDeviceList, routerStatusModel.lanMacAddress);

        // Must run before the getters below, which read the lists and counts this call computes.
        nativeArmorSdkCalculation.getLocalProtectionCount(nativeArmorSDKDeviceList, routerStatusModel);
        routerStatusModel.setNativeArmorSdkDeviceList(nativeArmorSDKDeviceList);
        routerStatusModel.setUnprotectedDeviceListArmor(nativeArmorSdkCalculation.getUnprotectedDeviceList());
        routerStatusModel.setProtectedDeviceListArmor(nativeArmorSdkCalculation.getProtectedDeviceList());
        routerStatusModel.setWeakSpotDevices(nativeArmorSdkCalculation.getWeakSpotThreat());
        routerStatusModel.setLocalProtection(nativeArmorSdkCalculation.getUnprotectedCount());

        //calculate the score
        NtgrLog.log("OverviewActivity", "Calculate the score except armor . ");
        // Score types are added one at a time, with a recalculation after each, so the factory's
        // running total includes local protection and then vulnerable devices before blocked
        // threats are added later.
        UpdateScoreFactory.getInstance(OverviewActivity.this).hitScoreCalcFromDashBoard();
        UpdateScoreFactory.getInstance(OverviewActivity.this).getUpdateFact(routerStatusModel);

        UpdateScoreFactory.getInstance(OverviewActivity.this).addScoreTypeInList(SecurityScoreInit.ScoreType.ST_LOCAL_PROTECTION);
        UpdateScoreFactory.getInstance(OverviewActivity.this).getUpdateFact(routerStatusModel);

        UpdateScoreFactory.getInstance(OverviewActivity.this).addScoreTypeInList(SecurityScoreInit.ScoreType.ST_VULNERABLE_DEVICES);
        UpdateScoreFactory.getInstance(OverviewActivity.this).getUpdateFact(routerStatusModel);

        // Requests threats from seven days ago until now; the response arrives in getThreatI,
        // which adds the last score type and decides on upload.
        hitThreatsDetailApi(nativeArmorSdkCalculation.getCurrAnd7DaysOldMillSec());
    }

    /**
     * Rounds the score and uploads it to the cloud.
     *
     * @param scoreValue. Calculated score value, rounded before upload
     */
    private void saveScoreToCloud(float scoreValue) {
        NtgrLog.log("OverviewActivity", "score in dashboard ==" + scoreValue);
        // Kept in a field because the success callback reads it when the response arrives, not at
        // call time; a second upload started before the first returns changes what gets saved as
        // last uploaded.
        roundedScore = ArmorUtils.getRoundedScore(scoreValue);
        List<SecurityScoreModel> securityScoreModelList = databaseManager.getDataWhereIncludeIsEqZero();
        List<JsonObject> securityCriteria = deviceAPIController.getJsonFromSecurityCriteria(securityScoreModelList);

        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        // With no device id for this serial and token, the upload is skipped without any log or
        // callback.
        if (!deviceId.isEmpty()) {
            if (localStorageModel.isSetScoreApiHitted()) {
                NtgrLog.log("OverviewActivity", "Score uploading to cloud");

                armorHelper.hitNativeArmorScoreSetApi(roundedScore, securityCriteria, new ArmorHelper.SetScoreForNativeArmorCallback() {
                    @Override
                    public void success(@NonNull BaseResModel baseResponseModel) {
                        // The last uploaded score is stored locally only on success; a failure is
                        // just logged, so nothing records the attempt.
                        ArmorUtils.saveLocallyLastUploadedScore(localStorageModel, roundedScore);
                    }

                    @Override
                    public void failure(@Nullable String errorMessage, int errorCode) {
                        NtgrLog.log("OverviewActivity", "ArmorHelper -> saveScoreToCloud  -> failure : error message : " + errorMessage + " error code : " + errorCode);
                    }
                });

            }
        }
    }


    @Override
    protected void getThreatI(@NonNull Object data) {
        NtgrLog.log("OverviewActivity", "Threat count" + data.toString());

        List<ShieldedThreatDetail> shieldedThreatDetailList = CDManagmentHelper.parseShieldedThreatResponse(data);
        nativeArmorSdkCalculation.calculateBlockThreatCount(shieldedThreatDetailList);
        routerStatusModel.setFilterdFromBlockList(nativeArmorSdkCalculation.getFilterdFromBlockList());
        routerStatusModel.setBlockThreat(nativeArmorSdkCalculation.getTotalBlockedThreadCount());

        UpdateScoreFactory.getInstance(OverviewActivity.this).addScoreTypeInList(SecurityScoreInit.ScoreType.ST_BLOCKED_THREATS);
        // This is the final score of the dashboard chain and the only value passed to the cloud
        // upload.
        float scoreValue = UpdateScoreFactory.getInstance(OverviewActivity.this).getUpdateFact(routerStatusModel);
        conditionForSmartConnect(databaseManager);
        List<?> infoScoreModel = databaseManager.getAllDataFromSecurityTabe();
        NtgrLog.log("OverviewActivity", "overview score detail befor hit api" + new Gson().toJson(infoScoreModel));

        if (routerStatusModel.getArmorCurrentStatus() == 1) {
            // isScoreApplicableForCloud returns an int matched against enum ordinals, so
            // reordering UploadScoreType constants silently changes which branch runs. Upload
            // happens only when armor status is 1 and the value equals UPLOAD_SCORE_ENABLED's
            // ordinal.
            if (routerStatusModel.isScoreApplicableForCloud() == ArmorUtils.UploadScoreType.UPLOAD_SCORE_ENABLED.ordinal()) { //score type initialize
                saveScoreToCloud(scoreValue);
            } else if (routerStatusModel.isScoreApplicableForCloud() == ArmorUtils.UploadScoreType.UPLOAD_SCORE_DISABLED.ordinal()) {
                NtgrLog.log("OverviewActivity", "Score can not upload to CHP due to non initialize.");
            } else {
                NtgrLog.log("OverviewActivity", "Score can not upload to CHP due to same as last score calculation");
            }
        } else {
            NtgrLog.log("OverviewActivity", "Score can not upload to CHP due to armor is not activated");
        }

        //this is done for circle
        setShowNewCirclePrompt(true);
    }

    @Override
    protected void onErrorI(@NonNull Object data, @NonNull String error) {
        //this is done for circle
        setShowNewCirclePrompt(true);
        NtgrLog.log("OverviewActivity", "Error" + data.toString());
    }

    //call Common CIF
    //CIF Common Module Integration
    private void startCommonCIF() {
        NtgrLog.log("OverviewActivity", "CIF Common Module: startCommonCIF:" + this);

        // Registers before showing the module so its callbacks reach this activity.
        navController.registerCommonCIFCallback(this);
        navController.showCommonCIFModule("dashboard");
    }

    //getCIF  call back from common cif
    @Override
    public void getCIFCallBack(@NonNull final String mDeviceId, @Nullable CIFResponseModel cifResponseModel) {
        NtgrLog.log("OverviewActivity", "getCIFCallBack called");

        this.mCifResponseModel = cifResponseModel;

        CommonAccountManager
                .getInstance()
                .setCamSDKEvents(this);


        NtgrLog.log("OverviewActivity", "inside getCIFCallBack retryingArmorAutoActivation: " + retryingArmorAutoActivation
                + ":isFromOnBoardingUpdateBD: " + isFromOnBoardingUpdateBD
                + ":deviceId: " + mDeviceId
                + " :isAAADisabledFromOptimizely: " + isAAADisabledFromOptimizely);

        //mark device registration as done
        if (!CircleSupportedHelper.getSpcCriteriaProgressEnumSet().contains(CircleSupportedHelper.SPCCriteriaProgress.DEVICE_REG)) {
            CircleSupportedHelper.getSpcCriteriaProgressEnumSet().add(CircleSupportedHelper.SPCCriteriaProgress.DEVICE_REG);
        }

        callCDILAndSPCAPIs();
        getAvailablePlans();

        sendSPCSupportedDeviceRegErrorEvent(cifResponseModel);
        updateTilesForShowingSPCTile();

        if (!FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            NtgrLog.log("OverviewActivity", "AutoEnableRemote: inside getCIFCallBack armor not supported");
            autoRemoteEnable();
        }

        // Armor status is fetched only when Lantavia is supported and a device id exists;
        // otherwise the circle prompt is shown directly. When Lantavia is unsupported, both
        // autoRemoteEnable calls run.
        if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode()) && !mDeviceId.isEmpty()) {
            //fetch the current armor status
            hitGetCurrentBdStatus(mDeviceId);
        } else {
            autoRemoteEnable(true);
            //from boarding flow
            if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())
                    && isFromOnBoardingUpdateBD && (mDeviceId==null || mDeviceId.isEmpty())){
                // Reports activation as skipped during onboarding, with the failed API name and
                // error code from the CIF response.
                NtgrEventManager.armorActivationDuringOnboardingEvent(mCifResponseModel,  "skipped",
                        "noDeviceID_" + mCifResponseModel.getFailedApiName() + "_" +mCifResponseModel.getErrorCode(),
                        routerStatusModel.getSerialNumber(),"");
            }

            setShowNewCirclePrompt(true);
            // Cleared so later CIF callbacks are not reported as onboarding activations.
            isFromOnBoardingUpdateBD = false;
            showNewCirclePrompt();
        }

        if (FeatureListHelper.isNetgearPlusSupported()) {
            // The NETGEAR Plus flow starts only with a device id.
            if(!mDeviceId.isEmpty()) {
                initNGPlusFlow();
            }
        }

        //Service Discovery START
        startServicesDiscovery(cifResponseModel);
        //Service Discovery END
        isFromDetection = false;
    }

    private void initNGPlusFlow() {
        NtgrLog.log("OverviewActivity", "initNGPlusFlow -> ");
        // Scoped to this activity through ViewModelProvider, so repeated calls reuse one instance;
        // this local hides the ServicesViewModel field of the same name.
        SecurityDashboardViewModel viewModel = new ViewModelProvider(this).get(SecurityDashboardViewModel.class);

        viewModel.initAPICall();

    }

    /**
     * start services discovery, if dumaOS is enabled for service support.
     */
    private void startServicesDiscovery(CIFResponseModel cifResponseModel) {
        NtgrLog.log("OverviewActivity", "startServicesDiscovery()");
        if (OptimizelyHelper.isDumaOsEnabled(routerStatusModel.getSerialNumber())) {
            String token = CamWrapper.get().getAccessToken();
            String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), token);
            // Discovery needs both an access token and a device id; if either is empty an event is
            // logged and the services view model is told discovery failed.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(deviceId)) {
                viewModel.serviceDiscovery(routerStatusModel, servicesCHPApiController, seALDownloadManager);
            } else {
                SeALEventHelper.Companion.eventOnDiscoveryCallValidation(localStorageModel, routerStatusModel, cifResponseModel, token, deviceId);
                NtgrLog.log("OverviewActivity", "startServicesDiscovery() token or device Id not available.");
                viewModel.onDiscoveryFail(routerStatusModel);
            }
        } else {
            // When dumaOS is disabled, discovery is reported as failed and the service is logged
            // as supported but hidden.
            viewModel.onDiscoveryFail(routerStatusModel);
            NtgrLog.log("OverviewActivity", "startServicesDiscovery -> isDumaOsEnabled is false from Optimizely");
            NtgrEventManager.serviceSupportDebugLogEvent("supported_hidden_optimizely", "dumaos");
            NtgrEventManager.serviceModelSupportEvent("dumaos", "supported_hidden_optimizely");
        }

    }

    /**
     * call services api for getStatus for tile update.
     */
    private void getServicesStatusForTile() {
        NtgrLog.log("OverviewActivity", "getServicesStatusForTile ");
        viewModel.getServicesStatus(routerStatusModel, servicesCHPApiController);
    }

    public void callCDILAndSPCAPIs() {
        NtgrLog.log("OverviewActivity", "callCDILAndSPCAPIs");

        callGetPcStatusAPI();
        callCDILorAdminMACAPI();
    }

    @Override
    public void cifCallBack(boolean isStatus, @Nullable String deviceId) {
        NtgrLog.log("OverviewActivity", "cifCallBack -> success: " + isStatus);
        // Unregistered before any branch, so each registration in startCommonCIF gets at most one
        // callback.
        navController.unRegisterCommonCIFCallback();
        // Only the background speed test selection acts here; CDIL or an unset selection just
        // unregisters.
        if (commonCifSelection == COMMONCIFSELECTION.BACKGROUND_SPEED_TEST) {
            NtgrLog.log("OverviewActivity", "CIF Common Module: BACKGROUND_SPEED_TEST:" + isStatus + deviceId + this);
            // Speed test details are fetched only after a successful CIF with a device id; any
            // other outcome opens the speed test screen with empty values.
            if(isStatus && deviceId != null && !deviceId.isEmpty()){
                navController.showProgressDialog(this,getString(com.torvilor.netgearup.R.string.please_wait));
                bstHandler.getBstDetail();
            }else{
                sendToSpeedTestActivity("","");
            }
        }
    }

    private void callCDILorAdminMACAPI() {

        NtgrLog.log("OverviewActivity","checking for device and adminDeviceMac Circlev2 support::" + CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel) +"::: isOnlineDeviceCountAvailable" + TextUtils.isEmpty(localStorageModel.getOnlineDeviceCountTimestamp(routerStatusModel.getSerialNumber())));

        if (CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel)) {
            // A stored online-device timestamp less than 24 hours old means connected devices are
            // already known, so only the admin device MAC is set; a missing or older timestamp
            // triggers a cloud fetch.
            if (!TextUtils.isEmpty(localStorageModel.getOnlineDeviceCountTimestamp(routerStatusModel.getSerialNumber())) && CDManagmentHelper.isDeviceManagerTimeStampHasLessThan24HrDiff(localStorageModel, routerStatusModel)) {

                //call set admin device mac api
                routerStatusModel.setAttachedDevice(true);
                NtgrLog.log("OverviewActivity", "hitting setAdminDeviceMac API");
                hitSetAdminDeviceMacApi();
            } else {
                //otherwise fetch the connected devices from the cloud
                NtgrLog.log("OverviewActivity","hitting getConnectedDevices API");
                hitGetConnectedDevicesCloudAPI();
            }
        }
    }

    private void callGetPcStatusAPI() {
        NtgrLog.log("OverviewActivity", "callGetPcStatusAPI");
        if (CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel)) {
            NtgrLog.log("OverviewActivity", "callGetPcStatusAPI circle v2 is supported");
            getPCStatusForTileStatus();
        }
    }

    public void hitSetAdminDeviceMacApi() {
        NtgrLog.log("OverviewActivity", "hitSetAdminDeviceMacApi");
        circleHelper.setAdminDeviceMac(CDManagmentHelper.getCurrentDeviceMacAddress(this, routerStatusModel.attachedDevices),
                new CircleHelper.CircleSetAdminDeviceCallback() {
                    @Override
                    public void success(@NonNull BaseResModel baseResponseModel) {
                        NtgrLog.log("OverviewActivity", "adminDeviceMac set succesfully");
                    }

                    @Override
                    public void failure(@Nullable String errorMessage, int errorCode) {
                        NtgrLog.log("OverviewActivity", "set adminDeviceMac set failed errorCode " + errorCode + ":: Message:" + errorMessage);
                    }
                });
    }

    private void hitGetConnectedDevicesCloudAPI() {
        NtgrLog.log("OverviewActivity", "hitGetConnectedDevicesCloudAPI");
        circleHelper.getCircleConnectedDevices("com.torvilor.netgearup.core.view.OverViewActivity.bubbleup", new CircleHelper.GetCircleConnectedDeviceCallback() {
            @Override
            public void success() {
                // Success and failure both mark devices as attached and rebuild the tiles, so the
                // tile grid is refreshed whatever the cloud returns.
                NtgrLog.log("OverviewActivity", "hitGetConnectedDevicesCloudAPI -> success");
                routerStatusModel.setAttachedDevice(true);
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            }

            @Override
            public void failure(@NonNull String message, int errorCode) {
                NtgrLog.log("OverviewActivity", "hitGetConnectedDevicesCloudAPI -> failure: " + message);
                routerStatusModel.setAttachedDevice(true);
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            }
        }, true);
    }

    protected void callGetProfileListAPI() {
        NtgrLog.log("OverviewActivity", "callGetProfileListAPI");
        circleHelper.getProfileList(true, new CircleHelper.CircleProfileListCallback() {
            @Override
            public void success(List<Profile> profileList) {
                // The new Circle v2 prompt is shown only on success; the tiles are rebuilt either
                // way.
                NtgrLog.log("OverviewActivity", "callGetProfileListAPI, success");
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                showNewCircleV2Prompt();
            }

            @Override
            public void failure() {
                NtgrLog.log("OverviewActivity", "callGetProfileListAPI failure");
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            }
        });
    }

    public void openDeviceList() {
        NtgrLog.log("OverviewActivity","openDeviceList");
        if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
            // Records that the device manager was opened through Circle v2 before handing off.
            localStorageModel.saveDeviceManagerCircleV2Tapped(true);
            selectCircle("devicemgrtile",OverviewActivity.this);
        } else {
            // The band info dialog appears only on the first tap; the flag is saved right after,
            // so later taps go straight to device detail.
            if (!localStorageModel.getConnectedDeviceBandInfo()) {
                navController.showConnectedDeviceBandInfo(OverviewActivity.this);
                localStorageModel.saveConnectedDeviceBandInfo(true);
            } else {
                navController.navigateToDeviceDetail();
            }
        }
    }
}
