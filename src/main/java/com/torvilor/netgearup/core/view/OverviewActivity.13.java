package com.torvilor.netgearup.core.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SatellitesUtils;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.nhora.ui.customviews.NtgrLifecycleAlertDialog;
import com.torvilor.nhora.ui.customviews.NtgrLifecycleAlertDialogBuilder;
import java.util.List;

public class OverviewActivity extends NativeArmorSDK implements
        DeviceAPIController.RouterExtraInfoCallbackHandler, DeviceAPIController.ParentalControlCallbackHandler,
        DeviceAPIController.PushReceivedHandler, DeviceAPIController.DeviceNameCallbackHandler,
        DeviceAPIController.VoiceOrbiCallbackHandler, ArmorAutoActivationCallback,
        DeviceAPIController.ExtenderModeCallbackHandler, DeviceAPIController.RouterBSTCallbackHandler,
        CommonCIFDeviceIdCallback, DeviceAPIController.OneCloudApiCallbackHandler,
        LteHandler.LteDataChangeListener, SsoInstructionActivity.SsoMismatchDoneCallback {
    /**
     * While either flag is set, Circle prompts are held back on devices that support LantaVia.
     */
    protected boolean isFromOnBoardingUpdateBD = false, retryingArmorAutoActivation = false;

    private boolean isVoiceConnected = false;

    private boolean isGetCableStatusApiCallback = false, isInternetCheckApiCallback = false;

    private boolean isFromOnBoarding = false;

    /**
     * Static, so the value is shared by every instance of this activity and outlives a recreated
     * activity within the process.
     */
    private static boolean showCirclePrompt = false;

    private String nmTileBubbleUpText = "";
    private Satellite mSatellite;

    private TextView tvSatellitesSearch;

    private NtgrLifecycleAlertDialog alertDialogCableNotAct;
    private Dialog circleDialog;
    private LinearLayout connectingBanner;
    private LinearLayout connectionLostBanner;
    private LinearLayout llCableNotAct;
    private TextView llCableNotActText;

    private void showNotReadyState() {
        NtgrLog.log("OverviewActivity", "showNotReadyState");
        boolean isOptimizing = false;
        // Any OUT_OF_SYNC satellite wins and returns at once, so an out-of-sync satellite is never
        // reported as optimizing. A busy state (optimizing, rebooting, firmware upgrade, config
        // sync) on an earlier satellite only sets the flag, so later satellites are still checked
        // for OUT_OF_SYNC. With an empty satellite list the loop is skipped and the search text is
        // hidden.
        for (int index = 0; index < routerStatusModel.getAllSatellites().size(); index++) {
            NtgrLog.log("OverviewActivity", "showNotReadyState, satelliteStatus: " + routerStatusModel.getAllSatellites().get(index).getSatelliteStatus());
            switch (routerStatusModel.getAllSatellites().get(index).getSatelliteStatus()) {
                case OUT_OF_SYNC:
                    showSatelliteInstallCTA("network_map");
                    return;
                case OPTIMIZING:
                case REBOOTING:
                case FIRMWARE_UPGRADING:
                case CONFIG_SYNC:
                    isOptimizing = true;
                    // Only the last satellite shows the CTA right away
                    if (index == (routerStatusModel.getAllSatellites().size() - 1)) {
                        showSatelliteInstallCTA("optimizing");
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
        NtgrLog.log("OverviewActivity", "showNotReadyState, end for loop");
        // Reached only when no satellite was out of sync and the last one was not busy. An earlier
        // busy satellite still shows the optimizing CTA here.
        if (isOptimizing) {
            showSatelliteInstallCTA("optimizing");
        } else {
            tvSatellitesSearch.setVisibility(View.GONE);
            hideSatSearchEllipsisAnimation();
        }
    }

    /**
     * When not blank, the online and total counts fill the string in that order; for example (2,
     * 3) passes 2 then 3. The tile grid is rebuilt so the new text appears.
     */
    private void initNetworkMapBubbleUpText(boolean isBlank, int onlineSatellites, int allSatellites) {
        if (isBlank) {
            nmTileBubbleUpText = "";
        } else {
            nmTileBubbleUpText = getString(R.string.ntw_map_satellite_count_online, onlineSatellites, allSatellites);
        }

        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
    }

    @Override
    public void getCMMACAddressResults(boolean success, @NonNull String cmMACAddress) {
        // On failure the previously stored MAC address is kept.
        if (success) {
            routerStatusModel.setCmMACAddress(cmMACAddress);
        }
    }

    @Override
    public void getCableStatusResults(boolean success, @NonNull String cableStatus, @NonNull final String cableErrorStatus) {
        // Null or empty status is stored as "0", so the banner check below never meets an empty
        // status from this callback.
        routerStatusModel.cableStatus = (cableStatus == null || cableStatus.isEmpty()) ? "0" : cableStatus;
        cableStatusResult(success, cableErrorStatus);
    }

    public void cableStatusResult(boolean success, @NonNull final String cableErrorStatus) {
        // Set whether or not the call succeeded. The banner waits for both this and the
        // internet-check callback.
        isGetCableStatusApiCallback = true;
        showCableNotActBanner();
    }

    private void showCableNotActBanner() {
        // The banner shows only on cable devices once both callbacks have arrived. It also needs a
        // status other than "5" or no internet, and neither the connecting nor the connection-lost
        // banner showing. Otherwise it is hidden.
        if (ProductTypeUtils.isCableOrbiOrRouter(routerStatusModel.deviceClass, routerStatusModel.model) && isInternetCheckApiCallback && isGetCableStatusApiCallback
                && (routerStatusModel.cableStatus != null)
                && ((!routerStatusModel.cableStatus.equalsIgnoreCase("5") || !routerStatusModel.internetAvailable))
                && (connectingBanner.getVisibility() == View.GONE) &&  (connectionLostBanner.getVisibility() == View.GONE)) {
            //Show cable NOT activated banner
            llCableNotActText.setText(getString(ProductTypeUtils.isCableRouter(routerStatusModel.deviceClass) ? R.string.cable_not_activated_router : R.string.cable_not_activated));
            llCableNotAct.setVisibility(View.VISIBLE);
        } else {
            llCableNotAct.setVisibility(View.GONE);
        }
    }

    private void showCableNotActivated() {
        NtgrLifecycleAlertDialogBuilder builder = new NtgrLifecycleAlertDialogBuilder(this, R.style.MyDialog);
        LayoutInflater inflater = getLayoutInflater();
        builder.setTitle("");
        builder.setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_cable_not_activated, null);
        builder.setView(view);
        // The dialog is built on the first call only and reused after that.
        if (alertDialogCableNotAct == null) {
            alertDialogCableNotAct = builder.createDialog();
        }
        TextView tvCallProvider = view.findViewById(R.id.tv_call_provider);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        OrbiBlurView orbiBlurView = view.findViewById(R.id.orbi_blur_view);
        RouterBlurView routerBlurView = view.findViewById(R.id.router_blur_view);
        tvCallProvider.setVisibility(View.GONE);
        // Only cable routers get the router title, message and blur view. Other devices keep the
        // layout's defaults.
        if (ProductTypeUtils.isCableRouter(routerStatusModel.deviceClass)) {
            tvTitle.setText(getString(R.string.cable_not_activated_router));
            tvMessage.setText(getString(R.string.cable_not_activated_desc_router));
            orbiBlurView.setVisibility(View.GONE);
            routerBlurView.setVisibility(View.VISIBLE);
        }
        // Skips the show if the dialog is already up or the activity is finishing. The show is
        // tied to the activity lifecycle.
        if (!alertDialogCableNotAct.isShowing() && !isFinishing()) {
            alertDialogCableNotAct.show(getLifecycle());
        }
    }

    public void startDisableOpenDNSDialog() {
        // The progress dialog stays up across the chained calls. It is cancelled in the OpenDNS
        // and Circle result callbacks.
        navController.showProgressDialog(this,
                getString(R.string.please_wait));
        deviceAPIController.sendDisableOpendns();
    }

    public void startGetEnableParentalControlStatus() {
        navController.showProgressDialog(this,
                getString(R.string.please_wait));
        deviceAPIController
                .sendGetParentControlEnableStatus();
    }

    @Override
    public void getCircleEnableStatusResults(boolean success, boolean authenticationRequired, int enableStatus) {

        NtgrLog.log("OverviewActivity",
                " success " + success
                        + " authenticationRequired " + authenticationRequired
                        + " circleEnableStatus " + enableStatus);
        if (success) {
            // Only enable status 1 is reported as "true"; any other value is "false".
            NtgrEventManager.circleEnableEvent(routerStatusModel.model, (enableStatus == 1 ? "true" : "false"));
            routerStatusModel.getFeatureList().circleEnableStatus = enableStatus;

        }
        // Runs whether or not the request succeeded, and the tile grid is rebuilt either way.
        routerStatusModel.setCircleEnable(true);

        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
    }

    @Override
    public void getOpenDnsEnableStatusResults(boolean success, boolean authenticationRequired, int enableStatus) {
        if (success) {
            // With OpenDNS on, the user must confirm first, so the progress dialog is dropped.
            // Otherwise Circle is enabled directly and the dialog stays until
            // setEnableCircleParentalControlResults.
            if (enableStatus == 1) {
                navController.cancelProgressDialog();
                navController.showEnableCircleConfirmDialog();
            } else {
                deviceAPIController.sendEnableCircleParentalControl(false);
            }
        } else {
            navController.cancelProgressDialog();
            navController.showGenericErrorForParentalControl();
        }
    }

    @Override
    public void setDisableOpenDnsResults(boolean success, boolean authenticationRequired) {
        if (success) {
            deviceAPIController.sendEnableCircleParentalControl(false);
        } else {
            navController.cancelProgressDialog();
            navController.showGenericErrorForParentalControl();
        }
    }

    @Override
    public void setEnableCircleParentalControlResults(boolean success, boolean authenticationRequired) {
        navController.cancelProgressDialog();
        if (success) {
            // Records Circle as enabled locally before the Circle dialog is dismissed.
            routerStatusModel.getFeatureList().circleEnableStatus = 1;
            navController.dismissDialog(circleDialog, this);
        } else {
            navController.showGenericErrorForParentalControl();
        }
    }

    private boolean canShowNewCirclePrompt() {
        return showCirclePrompt;
    }

    protected void setShowNewCirclePrompt(boolean isShowNewCirclePrompt) {
        NtgrLog.log("OverviewActivity", "setShowNewCirclePrompt:" + isShowNewCirclePrompt);
        showCirclePrompt = isShowNewCirclePrompt;
    }

    protected void showNewCirclePrompt() {
        // Routers without Circle V1 take the V2 path, which calls show2FAEducationalScreenIfReq
        // itself.
        if (!FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle())) {
            NtgrLog.log("OverviewActivity", "showNewCirclePrompt CircleV1 is not supported");
            showNewCircleV2Prompt();
        } else {
            NtgrLog.log("OverviewActivity", "showNewCirclePrompt Circle V1 support is " +
                    FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle()));
            NtgrLog.log("OverviewActivity", "showNewCirclePrompt : Circle V1 enabled == " + FeatureListHelper.isCircleEnabled(routerStatusModel));
            NtgrLog.log("OverviewActivity", "showNewCirclePrompt : Circle V1 CirclePromptOpenStatus == " + localStorageModel.getCirclePromptOpenStatus(routerStatusModel.serialNumber));
            NtgrLog.log("OverviewActivity", "showNewCirclePrompt : Circle V1 popup shown for the same app session == " + navController.isCirclePopUpDisplayed());

            // Needs Circle V1 supported but not enabled, and a positive prompt-open count for this
            // serial. The popup must not already be shown this session, and the overview must be
            // in the foreground.
            if (FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle())
                    && !FeatureListHelper.isCircleEnabled(routerStatusModel)
                    && (localStorageModel.getCirclePromptOpenStatus(routerStatusModel.serialNumber) > 0)
                    && !navController.isCirclePopUpDisplayed() && applicationLifecycleHandler.isOverviewActivityInForeground()) {

                if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                    NtgrLog.log("OverviewActivity", "showNewCirclePrompt isFromOnBoardingUpdateBD : " + isFromOnBoardingUpdateBD);
                    NtgrLog.log("OverviewActivity", "showNewCirclePrompt isFromOnBoarding : " + isFromOnBoarding);
                    NtgrLog.log("OverviewActivity", "showNewCirclePrompt retryingArmorAutoActivation : " + retryingArmorAutoActivation);
                    NtgrLog.log("OverviewActivity", "showNewCirclePrompt isShowNewCirclePrompt : " + canShowNewCirclePrompt());
                    if (!isFromOnBoarding && !isFromOnBoardingUpdateBD
                            && !retryingArmorAutoActivation && canShowNewCirclePrompt()) {
                        NtgrLog.log("OverviewActivity", "showNewCirclePrompt : Armor Activation Pop-up complete – Showing Circle Prompt");
                        // The popup flag is set before showing, so show2FAEducationalScreenIfReq
                        // below skips the 2FA screen.
                        navController.setIsCircleV1OrV2OrAmazonAlexaPopupShowing(true);
                        navController.showCirclePopup();
                    }
                } else {
                    NtgrLog.log("OverviewActivity", "showNewCirclePrompt : LantaVia Not supported - Showing Circle Prompt");
                    navController.setIsCircleV1OrV2OrAmazonAlexaPopupShowing(true);
                    navController.showCirclePopup();
                }
            } else {
                NtgrLog.log("OverviewActivity", "showNewCirclePrompt : Circle Prompt Display Criteria Not satisfied");
            }

            // Runs whether or not the Circle prompt was shown.
            show2FAEducationalScreenIfReq();
        }
    }

    protected void showNewCircleV2Prompt() {
        NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt: circlev2 support: " + FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel));
        List filteredList = CDManagmentHelper.getProfileLisWOHomeUnmanaged(routerStatusModel);
        NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt: pc profilelist size: " + routerStatusModel.getPcProfileList().size() + ": no. of custom profiles: " + filteredList.size());
        NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt:Is circlev2 popUp already shown: " + localStorageModel.getCircleV2PromptV2OpenStatus(routerStatusModel.getSerialNumber()));
        NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt: Is circlev2 in basic mode " + circleHelper.isBasicProfile());

        if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel) &&
                applicationLifecycleHandler.isOverviewActivityInForeground() &&
                CircleUIHelper.isNoCustomProfileAndPlanBasic(routerStatusModel) ) {
            NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt : No custom profile and SPC is in basic mode, now checking for trial availablity");
            // A null trial flag means availability is unknown. Once the plans are fetched the
            // result is stored, so later calls skip the billing request.
            if (routerStatusModel.isSpcTrialAvailable() != null) {
                showSPCPromoPopup();
            } else {
                // Trial availability is not known yet, fetch the plans first
                billingSdkHandler.getAvailablePlans(productsList -> {
                    boolean isTrialAvailable = BillingSdkHandler.isTrialPlanAvailable(productsList, "Parental/Circle control");
                    routerStatusModel.setSpcTrialAvailable(isTrialAvailable);
                    showSPCPromoPopup();
                });
            }
        } else {
            NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt : CircleV2 Prompt Display Criteria Not satisfied");
        }
        show2FAEducationalScreenIfReq();
    }

    private void showSPCPromoPopup() {

        // The trial flag is a nullable Boolean, so the null check must come before the unboxing
        // test. The popup also needs deep-link status and must not already be on the
        // "spcTrialReminder" screen.
        if (routerStatusModel.isSpcTrialAvailable() != null && routerStatusModel.isSpcTrialAvailable() &&
                !routerStatusModel.isSPCPromoPopupShown() && deepLinkStatus != null &&
                !"spcTrialReminder".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
            NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt: Is circlev2 popUp feature need to show: " +
                    CircleUIHelper.isSPCPromoPopupEnabledAndNeedToShow(this, routerStatusModel, localStorageModel));

            NtgrLog.log("OverviewActivity", "showSPCPromoPopup, type = " + routerStatusModel.getCurrentPromoPopupType());

            if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {

                NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt isFromOnBoardingUpdateBD : " + isFromOnBoardingUpdateBD);
                NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt isFromOnBoarding : " + isFromOnBoarding);
                NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt retryingArmorAutoActivation : " + retryingArmorAutoActivation);
                NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt isShowNewCirclePrompt : " + canShowNewCirclePrompt());

                if (!isFromOnBoarding && !isFromOnBoardingUpdateBD
                        && !retryingArmorAutoActivation && canShowNewCirclePrompt()) {
                    NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt : Armor Activation Pop-up complete Showing CircleV2 Prompt");
                    openSPCPromoPopupScreen();
                }
            } else {
                NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt : LantaVia Not supported - Showing CircleV2 Prompt");
                openSPCPromoPopupScreen();
            }
        } else {
            NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt : Trial is not available");
        }
    }

    private void openSPCPromoPopupScreen() {
        NtgrLog.log("OverviewActivity", "openSPCPromoPopupScreen");

        // A null or unlisted popup type opens nothing and leaves the popup flag unset, so the 2FA
        // screen can still show.
        if (routerStatusModel.getCurrentPromoPopupType() != null) {
            switch (routerStatusModel.getCurrentPromoPopupType()) {
                case CREATE_PROFILE:
                    navController.setIsCircleV1OrV2OrAmazonAlexaPopupShowing(true);
                    navController.openSpcCreateProfilePromoActivity();
                    break;
                case START_TRIAL_SCREEN_A:
                case START_TRIAL_SCREEN_A_DISABLED:
                    navController.setIsCircleV1OrV2OrAmazonAlexaPopupShowing(true);
                    navController.openSPCTrialPromoPopupActivity();
                    break;
                case START_TRIAL_SCREEN_C:
                case START_TRIAL_SCREEN_C_DISABLED:
                    navController.setIsCircleV1OrV2OrAmazonAlexaPopupShowing(true);
                    navController.openSPCRMLTrialPromoPopupActivity();
                    break;
                default:
                    break;
            }
        }
    }

    private void show2FAEducationalScreenIfReq() {
        NtgrLog.log("OverviewActivity", "show2FAEducationalScreenIfReq");
        // The 2FA screen is shown only when no Circle or Alexa popup is flagged as showing.
        if (!navController.isCircleV1OrV2OrAmazonAlexaPopupShowing()) {
            show2FAEducationalScreen();
        }
    }

    private void getVoiceConnected() {
        // The first satellite with AVS support of 1.0 or more is picked and queried whether or not
        // it is online. Being online only decides isVoiceConnected. Satellites checked before it
        // set the flag to false.
        if (routerStatusModel.currentSatellites != null && !routerStatusModel.currentSatellites.isEmpty()) {
            for (Satellite satellite : routerStatusModel.currentSatellites) {
                if (satellite.getAvsSupport() >= 1.0) {
                    mSatellite = satellite;
                    if (SatellitesUtils.isSatelliteOnline(satellite)) {
                        isVoiceConnected = true;
                    }
                    hitGetVoiceControlStatusAPI(mSatellite.getMacAddress());
                    break;
                } else {
                    isVoiceConnected = false;
                }
            }
        } else {
            // With no satellites, an extender counts as voice-connected and is queried by its 2.4
            // GHz WLAN MAC when that band status is known.
            if (ProductTypeUtils.isExtender(routerStatusModel)) {
                isVoiceConnected = true;
                if (routerStatusModel.getBand2GStatus() != null) {
                    hitGetVoiceControlStatusAPI(routerStatusModel.getBand2GStatus().getWlanMACAddress());
                }
            } else {
                isVoiceConnected = false;
            }
        }
    }

    private void hitGetVoiceControlStatusAPI(String macAddress) {
        // Queries only when AVS is supported and the voice prompt has not been opened for this
        // serial.
        if (FeatureListHelper.isAvsSupported(routerStatusModel.getFeatureList().getAvsSupport()) &&
                !localStorageModel.getVoicePromptOpenStatus(routerStatusModel.serialNumber)) {
            deviceAPIController.sendGetVoiceControlStatus(macAddress);
            deviceAPIController.registerVoiceOrbiCallBackHandler(this, "com.torvilor.netgearup.core.view.OverviewActivity");
            // Poll the voice control status for the first few popup checks only
            if (localStorageModel.getCheckOrbiVoicePopupCount() < 5) {
                if (deviceAPIController.pollingVoiceControlStatusTimer == null) {
                    deviceAPIController.startGetVoiceControlStatusTask(0, macAddress);
                }
            }
            // The checking popup appears only on the very first check (count 0), only while
            // polling runs, and only once the dashboard popup has been shown.
            if (localStorageModel.getCheckOrbiVoicePopupCount() == 0 && deviceAPIController.pollingVoiceControlStatusTimer != null && routerStatusModel.isVoiceDashboardPopupShown) {
                navController.showCheckOrbiVoiceStatusPopUp(this, getString(R.string.checking_orbi_status_message), true);
                NtgrLog.log("OverviewActivity", "show CheckOrbiVoice pop up " + localStorageModel.getCheckOrbiVoicePopupCount());
            }

        }
    }

}
