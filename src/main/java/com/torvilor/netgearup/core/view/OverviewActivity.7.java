package com.torvilor.netgearup.core.view;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantavia.csdklib.InitClass;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.nhora.analytics.AnalyticsImpl;
import com.torvilor.nhora.armor.ArmorContract;
import com.torvilor.nhora.armor.ArmorStatusAfterAppLaunchEvent;
import com.torvilor.nhora.armor.LegacyArmorDataProvider;
import com.torvilor.nhora.cam.CamWrapper;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dashboard activity that checks Armor status, activates it when needed, pairs with the
 * LantaVia SDK and keeps the Armor tile and analytics in step with the results.
 */
public class OverviewActivity extends NativeArmorSDK implements DeviceAPIController.RouterExtraInfoCallbackHandler,
        DeviceAPIController.ParentalControlCallbackHandler, DeviceAPIController.PushReceivedHandler,
        DeviceAPIController.DeviceNameCallbackHandler, DeviceAPIController.VoiceOrbiCallbackHandler,
        ArmorAutoActivationCallback, DeviceAPIController.ExtenderModeCallbackHandler,
        DeviceAPIController.RouterBSTCallbackHandler, CommonCIFDeviceIdCallback,
        DeviceAPIController.OneCloudApiCallbackHandler, LteHandler.LteDataChangeListener,
        SsoInstructionActivity.SsoMismatchDoneCallback {

    /**
     * AAA = Auto Activation of Armor
     */
    protected static boolean isAAADisabledFromOptimizely = false;
    /**
     * Set by the onboarding path. Every hitGetCurrentBdStatus callback resets it to false, so it
     * applies to a single status check. While true, onboarding skip/fail events are logged and
     * auto activation can start on notSubscribed.
     */
    protected boolean isFromOnBoardingUpdateBD = false;//is for the onboarding use case
    /**
     * Picks dashboard rather than onboarding activation events in hitupdateBdStatus. Both update
     * callbacks reset it to false.
     */
    protected boolean retryingArmorAutoActivation = false;//is for the retry of the Armor Activations, when failed in the Dashboard(Not the Onboarding Case) use case



    /**
     * Runs only when native Armor is enabled for this feature list and device mode, an access
     * token exists and a device id is stored for this serial and token. Otherwise nothing happens
     * and no callback fires.
     */
    protected void hitGetPairtokenApi() {
        NtgrLog.log("OverviewActivity","hitGetPairtokenApi");
        if (ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode()) && !TextUtils.isEmpty(CamWrapper.get().getAccessToken()) && !TextUtils.isEmpty(localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()))){
            armorHelper.hitGetNgPairTokenApi(CamWrapper.get().getAccessToken(),localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()) ,lantaViaHandler,new ArmorHelper.GetPairTokenCallback() {
                @Override
                public void success(String pairToken) {
                    NtgrLog.log("OverviewActivity","hitGetPairtokenApi -> success");

                    //Login to NgPair.
                    if (!InitClass.isLoggedIn(OverviewActivity.this)) {
                        // Login completes in loginResponseI, which also calls deviceList, so both
                        // branches end at deviceList.
                        loginSetup(getAppContext(),pairToken);
                    }else {
                        deviceList(getAppContext());
                    }

                }

                @Override
                public void failure(String error,int statusCode) {
                    NtgrLog.log("OverviewActivity","hitGetPairtokenApi -> failure");

                    // A failed token fetch only enables the new circle prompt.
                    setShowNewCirclePrompt(true);
                }
            });
        }

    }


    /**
     * Empty set: only logs. "12" and "15" only refresh purchased contracts. Other unknown types
     * are logged and ignored.
     */
    private void clearSecurityTileStatus(HashSet<String> applicablePaymentSet) {
        NtgrLog.log("OverviewActivity","clearSecurityTileStatus");
        if(!applicablePaymentSet.isEmpty()){
            for (String paymentType:applicablePaymentSet) {
                if(paymentType.equals("13")){
                    NtgrLog.log("OverviewActivity","clearSecurityTileStatus paymentType armor..."+paymentType);

                    //refresh CEP data
                    billingSdkHandler.refreshGetPurchasedContractsData();

                    //reset armor status
                    routerStatusModel.setArmorStatusToBlank();

                    //set Bby tile on Api
                    populateGridToSetBbyTileOnApi();
                    // The break stops the loop after "13". HashSet iteration order is unspecified,
                    // so whether other types in the set were handled first depends on that order.
                    break;
                }else if(paymentType.equals("12") || paymentType.equals("15")){

                    NtgrLog.log("OverviewActivity", "clearSecurityTileStatus paymentType prosupport or circle... refresh CEP data on purchase other plans" + paymentType);
                    //refresh CEP data
                    billingSdkHandler.refreshGetPurchasedContractsData();

                } else if(paymentType.equals("21")){
                    NtgrLog.log("OverviewActivity","clearSecurityTileStatus paymentType Game Booster... refresh CEP data on purchase other plans"+paymentType);
                    //clear off offerings and Entitlements
                    routerStatusModel.setEntitlements(null);
                    routerStatusModel.setOfferings(null);

                    //refresh CEP data
                    billingSdkHandler.refreshGetPurchasedContractsData();


                }
                else {
                    NtgrLog.log("OverviewActivity","No action required");

                }
            }
        }else {
            NtgrLog.log("OverviewActivity","clearSecurityTileStatus hashSet is empty.");
        }

    }

    /**
     * Queries the subscription state. Every callback clears isFromOnBoardingUpdateBD and ends with
     * showNewCirclePrompt.
     */
    private void hitGetCurrentBdStatus( String deviceId ) {

        NtgrLog.log("OverviewActivity","hitGetCurrentBdStatus");

        armorHelper.hitGetCurrentBdStatusApi( CamWrapper.get().getAccessToken(), deviceId, lantaViaHandler, new ArmorHelper.GetCurrentBdStatusCallback() {

            @Override
            public void subscribed(@NonNull BaseResponseModel response) {
                NtgrLog.log("OverviewActivity","hitGetCurrentBdStatus -> subscribed");

                getArmorContractAndSendEvent("activated");

                autoRemoteEnable();

                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());

                routerStatusModel.setBdExpireTimeMillis(response.getSubExpiryDate());
                NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(), response.getBDStatus() == 1 ? "true" : "false");

                if(isFromOnBoardingUpdateBD){
                    logEventForGetCurrentBdStatusSuccesCases(response.getSubscriptionStatus());
                }else{
                    setShowNewCirclePrompt(true);
                }

                // Pairing runs only with a base response and when the score factory asks for the
                // SDK call. The hit is saved locally before the token request.
                if (routerStatusModel.getBaseResponseModel() != null && UpdateScoreFactory.getInstance(getAppContext()).shouldCSDKMethodCall(routerStatusModel)){
                    NtgrLog.log("OverviewActivity", "Set score overview:Hit set score in armor active");
                    localStorageModel.saveSetScoreApiHitted(true);
                    hitGetPairtokenApi();
                }else {
                    setShowNewCirclePrompt(true);
                }
                isFromOnBoardingUpdateBD = false;
                showNewCirclePrompt();
            }

            @Override
            public void notSubscribed() {
                NtgrLog.log("OverviewActivity","hitGetCurrentBdStatus -> notSubscribed");
                getArmorContractAndSendEvent("not-activated");

                // Auto activation ("AAA") only on the onboarding path, when not disabled remotely
                // and when Netgear Plus is not supported. A purchase after expiry activates with
                // an empty type instead. Otherwise a reattempt is offered only while this screen
                // is in the foreground.
                if(isFromOnBoardingUpdateBD && !isAAADisabledFromOptimizely && !FeatureListHelper.isNetgearPlusSupported()){
                    String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
                    hitupdateBdStatus(deviceId, "AAA");
                }else if(LantaViaHandler.isArmorPurchasedAfterExpired()){
                    String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
                    hitupdateBdStatus(deviceId, "");
                } else {
                    if(applicationLifecycleHandler.isOverviewActivityInForeground()) {
                        launchAAAReattemptIfrequired(ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel), true);
                    }else{
                        autoRemoteEnable();
                        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                    }
                }
                isFromOnBoardingUpdateBD = false;
                showNewCirclePrompt();
            }

            @Override
            public void renewed(@NonNull BaseResponseModel response) {

                NtgrLog.log("OverviewActivity","hitGetCurrentBdStatus -> renewed");
                getArmorContractAndSendEvent("renew");

                autoRemoteEnable();
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());

                routerStatusModel.setBdExpireTimeMillis(response.getSubExpiryDate());
                NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(), response.getBDStatus() == 1 ? "true" : "false");

                if(isFromOnBoardingUpdateBD){
                    logEventForGetCurrentBdStatusSuccesCases(response.getSubscriptionStatus());
                }else{
                    setShowNewCirclePrompt(true);
                }

                if (routerStatusModel.getBaseResponseModel() != null && UpdateScoreFactory.getInstance(getAppContext()).shouldCSDKMethodCall(routerStatusModel)){
                    NtgrLog.log("OverviewActivity", "Set score overview:Hit set score in armor active");
                    localStorageModel.saveSetScoreApiHitted(true);
                    hitGetPairtokenApi();
                }else {
                    setShowNewCirclePrompt(true);
                }
                isFromOnBoardingUpdateBD = false;
                showNewCirclePrompt();
            }


            @Override
            public void expired() {
                NtgrLog.log("OverviewActivity","hitGetCurrentBdStatus -> expired");
                getArmorContractAndSendEvent("expired");

                autoRemoteEnable();
                showUpdatingOnArmorTileIfReq(routerStatusModel.getCustomerGetContractMFAResponse(), true);
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());

                UpdateScoreFactory.getInstance(getAppContext()).shouldCSDKMethodCall(routerStatusModel);

                if(isFromOnBoardingUpdateBD){
                    // 2 is the status that logEventForGetCurrentBdStatusSuccesCases reports as
                    // "expired".
                    logEventForGetCurrentBdStatusSuccesCases(2);
                }
                setShowNewCirclePrompt(true);
                isFromOnBoardingUpdateBD = false;
                showNewCirclePrompt();
            }

            @Override
            public void failure(@Nullable String error, int statusCode) {
                NtgrLog.log("OverviewActivity","hitGetCurrentBdStatus -> failure");

                if(isFromOnBoardingUpdateBD){
                    NtgrEventManager.armorActivationDuringOnboardingEvent("fail", "getCurrentBdStatus_" + statusCode, routerStatusModel.getSerialNumber(), error);
                }
                // Only this failure path uses the boolean overload of autoRemoteEnable.
                autoRemoteEnable(true);
                setShowNewCirclePrompt(true);
                isFromOnBoardingUpdateBD = false;
                showNewCirclePrompt();
            }
        });
    }

    /**
     * Get the param from contract, which is needed for analytics event, and then send this status Event
     * @param status
     */
    protected void getArmorContractAndSendEvent(@NonNull String status) {
        switch (status) {
            // These two statuses are tracked at once with fixed days and "N/A", without waiting
            // for a contract.
            case "not-activated":
                AnalyticsImpl.getInstance().track(new ArmorStatusAfterAppLaunchEvent(status, 0, "N/A"));
                break;
            case "expired":
                AnalyticsImpl.getInstance().track(new ArmorStatusAfterAppLaunchEvent(status, NtgrEventManager.DEFAULT_ARMOR_DAYS_TO_EXPIRY_FOR_EXPIRED.intValue(), "N/A"));
                break;
            default:
                // Contract data may not be ready yet, so it is polled on the Timer thread: first
                // after 100 ms, then every 500 ms, until a non-null contract is found. If the
                // contract appears at 1.2 s, the checks run at 100, 600, 1100 and 1600 ms, and the
                // event is sent at 1600 ms.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        ArmorContract contract = new LegacyArmorDataProvider(billingSdkHandler, routerStatusModel).getContract();
                        if (null != contract) {
                            AnalyticsImpl.getInstance().track(new ArmorStatusAfterAppLaunchEvent(status,
                                    contract.getDaysToExpire(),
                                    (contract.isAutoRenew() ? "ARon" : "ARoff")));
                            // cancel timer once the contract is available
                            timer.cancel();
                        }
                    }
                }, 100, 500); //.5s interval to check for contract
                break;
        }
    }

    /**
     * Activates Armor for the device and updates the Armor tile and analytics with the result.
     */
    protected void hitupdateBdStatus(@NonNull String deviceId, @NonNull String activeType) {
        NtgrLog.log("OverviewActivity","hitupdateBdStatus");


        NtgrLog.log("OverviewActivity", "Before hitting updateBD at dashboard deviceId is:" + deviceId);
        // The tile is redrawn with status 5 before the request is sent. Both callbacks redraw it
        // again with the new status.
        routerStatusModel.setArmorCurrentStatus(5);
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());


        armorHelper.hitUpdateBdStatusApi(CamWrapper.get().getAccessToken(), deviceId, 1, lantaViaHandler, activeType, new ArmorHelper.UpdateBdStatusCallback() {
            @Override
            public void success(@NonNull BaseResponseModel response) {
                NtgrLog.log("OverviewActivity","hitupdateBdStatus -> success");
                routerStatusModel.setBdExpireTimeMillis(response.getSubExpiryDate());
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                // Activation events and remote enable are skipped when this activation follows a
                // purchase after expiry. The flag is then cleared either way.
                if (!LantaViaHandler.isArmorPurchasedAfterExpired()) {
                    autoRemoteEnable();
                    if (retryingArmorAutoActivation) {
                        NtgrEventManager.armorActivationDuringDashboardEvent("success", routerStatusModel.getSerialNumber(), "");
                    } else {
                        NtgrEventManager.armorActivationDuringOnboardingEvent("success", routerStatusModel.getSerialNumber(), "");
                    }
                }
                LantaViaHandler.setArmorPurchasedAfterExpired(false);
                NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(), response.getStatus() == 1 ? "true" : "false");

                if (routerStatusModel.getBaseResponseModel() != null && UpdateScoreFactory.getInstance(getAppContext()).shouldCSDKMethodCall(routerStatusModel)) {
                    hitGetPairtokenApi();
                }
                retryingArmorAutoActivation = false;
            }

            @Override
            public void failure(@NonNull BaseResponseModel response) {
                NtgrLog.log("OverviewActivity","hitupdateBdStatus -> failure");

                autoRemoteEnable();
                // Error 8063 takes the success route: the expiry is saved, success events are
                // logged, the purchased-after-expiry flag is cleared and pairing can run.
                if (response.getErrorCode() == 8063) {

                    routerStatusModel.setBdExpireTimeMillis(response.getSubExpiryDate());

                    setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                    if (!LantaViaHandler.isArmorPurchasedAfterExpired()) {
                        if (retryingArmorAutoActivation) {
                            NtgrEventManager.armorActivationDuringDashboardEvent("success", routerStatusModel.getSerialNumber(), "");
                        } else {
                            NtgrEventManager.armorActivationDuringOnboardingEvent("success", routerStatusModel.getSerialNumber(), "");
                        }
                    }
                    LantaViaHandler.setArmorPurchasedAfterExpired(false);
                    NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(), response.getStatus() == 1 ? "true" : "false");
                    if (routerStatusModel.getBaseResponseModel() != null && UpdateScoreFactory.getInstance(getAppContext()).shouldCSDKMethodCall(routerStatusModel)) {
                        hitGetPairtokenApi();

                    }
                } else {
                    // Any other error resets the status to 0 and updates the score. It logs a fail
                    // event coded "updateBD_" plus the error code, e.g. "updateBD_500".
                    if (!LantaViaHandler.isArmorPurchasedAfterExpired()) {
                        if (retryingArmorAutoActivation) {
                            NtgrEventManager.armorActivationDuringDashboardEvent("fail", "updateBD_" + response.getErrorCode(), routerStatusModel.getSerialNumber(), response.getMessage());
                        } else {
                            NtgrEventManager.armorActivationDuringOnboardingEvent("fail", "updateBD_" + response.getErrorCode(), routerStatusModel.getSerialNumber(), response.getMessage());
                        }
                        setShowNewCirclePrompt(true);
                    }
                    routerStatusModel.setArmorCurrentStatus(0);
                    UpdateScoreFactory.getInstance(OverviewActivity.this).updateInCaseArmorNotActivate();

                    setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                    routerStatusModel.setBdExpireTimeMillis(response.getSubExpiryDate());
                }
                retryingArmorAutoActivation = false;
            }

        });
    }


    /**
     * Maps subscription status 1, 2 and 3 to onboarding "skipped" reasons. Any other value is only
     * logged.
     */
    protected void logEventForGetCurrentBdStatusSuccesCases(int status) {
        NtgrLog.log("OverviewActivity","logEventForGetCurrentBdStatusSuccesCases -> status: "+status);
        switch (status) {
            case 1:
                NtgrEventManager.armorActivationDuringOnboardingEvent("skipped", "alreadyActivated", routerStatusModel.getSerialNumber(), "");
                break;
            case 2:
                NtgrEventManager.armorActivationDuringOnboardingEvent("skipped", "expired", routerStatusModel.getSerialNumber(), "");
                break;
            case 3:
                NtgrEventManager.armorActivationDuringOnboardingEvent("skipped", "renewed", routerStatusModel.getSerialNumber(), "");
                break;
            default:
                NtgrLog.log("OverviewActivity","logEventForGetCurrentBdStatusSuccesCases: default case called, no action available.");

                break;
        }
    }




    @Override
    protected void loginResponseI(@NonNull Object response) {
        NtgrLog.log("OverviewActivity","armor login" + response.toString());
        deviceList(getAppContext());
    }
}
