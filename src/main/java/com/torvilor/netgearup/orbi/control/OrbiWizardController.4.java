package com.torvilor.netgearup.orbi.control;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.nhora.core.TransitionTracker;

public class OrbiWizardController extends BaseWizardController implements
        DeviceAPIController.OrbiCallBackHandler,
        DeviceAPIController.ParentalControlCallbackHandler {

    public boolean handlingProviderSetupAutoReconnect = false;
    protected boolean autoConnectionInProgress = false;
    @Nullable
    private Handler providerSetupAutoReconnHandler = null;
    @Nullable
    private Runnable providerSetupAutoReconnRunnable = null;
    Context appContext;
    @NonNull
    protected NavController navController;
    @NonNull
    protected DeviceAPIController deviceAPIController;
    private TrackingController trackingController;
    private ConnectivityController connectivityController;
    @NonNull
    protected WizardStatusModel wizardStatusModel;
    @NonNull
    protected ContentModel contentModel;
    private RouterStatusModel routerStatusModel;
    private LocalStorageModel localStorageModel;

    /**
     * Auto connect after 120 seconds, replacing any auto connect that is still pending.
     */
    public void autoReconnectAfterProviderSetup() {
        NtgrLog.log("OrbiWizardController", "autoReconnectAfterProviderSetup");
        try {
            if (providerSetupAutoReconnHandler != null && providerSetupAutoReconnRunnable != null) {
                providerSetupAutoReconnHandler.removeCallbacks(providerSetupAutoReconnRunnable);
            }
            // new Handler() binds to the calling thread's Looper and throws on a thread without
            // one. The catch then falls back to showing the Wi-Fi connect instructions.
            providerSetupAutoReconnHandler = new Handler();
            providerSetupAutoReconnRunnable = this::handleAutoConnect;
            providerSetupAutoReconnHandler.postDelayed(providerSetupAutoReconnRunnable, 120000L);
        } catch (Exception e) {
            NtgrLog.log("OrbiWizardController", "autoReconnectAfterProviderSetup -> Exception" + e.getMessage(), e);
            this.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
        }
    }

    private void handleAutoConnect() {
        // This flag is set before autoConnect() so the rest of the flow can tell the reconnect
        // came from provider setup.
        handlingProviderSetupAutoReconnect = true;
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CABLE);
        // The in-progress flag is cleared right before autoConnect() is called, so a value left
        // from an earlier attempt does not carry into this one.
        autoConnectionInProgress = false;
        autoConnect();
    }

    private void showApplyConfig() {
        navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigContent, wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG);
    }

    public void personalizeNetwork(@NonNull String networkName, @NonNull String networkPassword, boolean saveAdmin) {
        /*
        Resetting the below wizard status as need to apply wlan config again.
         */
        wizardStatusModel.stepStartConfig.setCompleted(false);
        // These steps are reset before the empty-name check, so they stay reset even when the
        // error screen is shown.
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepFinishConfig.setCompleted(false);

        // With an empty name, the error screen is shown and the method returns before the pending
        // fields or stepPersonalize change.
        if (TextUtils.isEmpty(networkName)) {
            navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);
            return;
        }
        updatePendingFields(networkName, networkPassword);
        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.networkPersonalizationSkipped = false;
        if (saveAdmin) {
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            navController.showSecurityQuestionActivity("OrbiWizardController", "admin", localStorageModel.getPassword(routerStatusModel.deviceClass), networkPassword, true, localStorageModel.getRememberMe(routerStatusModel.deviceClass));
        } else {
            //User didn't click on save admin. So we don't have to show update admin password screen.
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            checkOrbiWizardProgress();
        }
    }

    private void updatePendingFields(@NonNull String networkName, @NonNull String networkPassword) {
        routerStatusModel.band2GStatus.setPendingNewSsid(networkName);
        // The guest SSID is derived from the main name, for example "Home" becomes "Home-Guest".
        // Only the 2.4 GHz band gets the new passphrase here.
        routerStatusModel.guestStatus.setPendingNewSsid(networkName + "-Guest");
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(networkPassword);

        // Sends a debug event with the pending SSID
        if (routerStatusModel.getBand2GStatus().getPendingNewSsid()!=null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());
        }
    }

    public void skipPersonalization(@NonNull String networkName, @NonNull String networkPassword, boolean saveAdmin) {
        wizardStatusModel.stepPersonalize.setCompleted(true);
        // Marking stepConfigWLAN complete means the WLAN config step is treated as done and not
        // sent again when the user skips.
        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(true);
        wizardStatusModel.networkPersonalizationSkipped = true;
        // Pending fields are rewritten only when a pending SSID exists and differs from
        // networkName. If no pending SSID is set, nothing is updated.
        if (routerStatusModel.band2GStatus.getPendingNewSsid() != null && !routerStatusModel.band2GStatus.getPendingNewSsid().equals(networkName)) {
            //The SSID differs from the pending one, so the pending fields have to be updated again
            NtgrLog.log("OrbiWizardController", "skipPersonalization() update pending fields required as SSID modified and again set to default");
            updatePendingFields(networkName, networkPassword);
        }

        if (saveAdmin) {
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            navController.showSecurityQuestionActivity("OrbiWizardController", "admin", localStorageModel.getPassword(routerStatusModel.deviceClass), networkPassword, true, localStorageModel.getRememberMe(routerStatusModel.deviceClass));
        } else {
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            checkOrbiWizardProgress();
        }
    }

    private void config2G() {
        trackingController.trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
        String pendingSSID = routerStatusModel.band2GStatus.getPendingNewSsid();
        String region;
        // When APS SKU support applies, the region comes from the user's pending selection instead
        // of the band's current region.
        if (CountryRegionUtils.isApsSkuSupport(routerStatusModel)) {
            region = routerStatusModel.pendingSelectedRegionCode;
        } else {
            region = routerStatusModel.band2GStatus.getRegion();
        }
        String channel = routerStatusModel.band2GStatus.getWirelessMode();
        String encrypt = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band2GStatus);
        String pendingPass = routerStatusModel.band2GStatus.getPendingNewPassPhrase();

        // The request is sent only when the SSID, passphrase, region and wireless mode are all
        // non-null. Otherwise no request goes out.
        if (pendingSSID != null && pendingPass != null && region != null && channel != null) {
            deviceAPIController.sendSet2G(pendingSSID, pendingPass, "Auto", encrypt, region, channel);
        }
    }

    @Override
    public void config2GResults(boolean success, @NonNull String responseCode) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
            // This stays 0 when no pending credentials exist, and 0 is then stored as the network
            // ID.
            int networkID = 0;
            if (routerStatusModel.band2GStatus.getPendingNewSsid() != null && routerStatusModel.band2GStatus.getPendingNewPassPhrase() != null) {
                    networkID = connectivityController.addCredentials(routerStatusModel.band2GStatus.getPendingNewSsid(), routerStatusModel.band2GStatus.getPendingNewPassPhrase());
            }
            routerStatusModel.band2GStatus.setNetworkID(networkID);
            wizardStatusModel.stepConfigWLAN.setCompleted(true);
            // Progress is checked before the 5 GHz status is updated below.
            checkOrbiWizardProgress();
            if (ProductTypeUtils.isOrbi()) {
                // This assigns the same BandStatus object, not a copy, so later changes through
                // either field show up in both.
                routerStatusModel.band5GStatus = routerStatusModel.band2GStatus;

                // Sends a debug event with the pending 5G SSID
                if(routerStatusModel.getBand5GStatus().getPendingNewSsid()!=null) {
                    NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), routerStatusModel.getBand5GStatus().getPendingNewSsid()); }
            }
        } else {
            // end() is only reached on the non-connection-lost branch. handleConnectionLost
            // receives the steps to reset itself.
            TransitionTracker.get().begin();

            if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
                handleConnectionLost(this.wizardStatusModel.stepStartConfig, this.wizardStatusModel.stepConfigWLAN,
                        this.wizardStatusModel.stepUpdateAdminPassword, this.wizardStatusModel.stepFinishConfig);
            } else {
                navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigErrorContent, this.wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);

                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
                // The config steps are cleared so a retry applies the whole configuration again.
                wizardStatusModel.stepStartConfig.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
                wizardStatusModel.stepFinishConfig.setCompleted(false);

                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }

    @Override
    public void configGuest2GEnable2Results(boolean success) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_GUEST_WLAN");
            if (routerStatusModel.guestStatus.getPendingNewSsid() != null) {
                routerStatusModel.guestStatus.setSsid(routerStatusModel.guestStatus.getPendingNewSsid());
            }
            if (routerStatusModel.guestStatus.getPendingKey() != null){
                routerStatusModel.guestStatus.setKey(routerStatusModel.guestStatus.getPendingKey());
            }
            // The encryption is copied even when it is null, unlike the SSID and key above.
            routerStatusModel.guestStatus.setEncryption(routerStatusModel.guestStatus.getPendingEncryption());
        } else {
            trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_GUEST_WLAN");
        }

        // The step is marked complete whether the guest call succeeded or failed, so a guest
        // failure does not stop the wizard.
        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        checkOrbiWizardProgress();
    }

    public void continueOnboarding() {
        // All config steps are marked complete so the progress check moves past applying the
        // configuration.
        wizardStatusModel.stepStartConfig.setCompleted(true);
        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
        wizardStatusModel.stepFinishConfig.setCompleted(true);
        checkOrbiWizardProgress();
    }

    public void tryAgain() {
        // All config steps are cleared before the apply screen is shown, so the progress check
        // starts the configuration over.
        wizardStatusModel.stepStartConfig.setCompleted(false);
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepFinishConfig.setCompleted(false);
        showApplyConfig();
        checkOrbiWizardProgress();
    }

    public void getGuestInfo() {
        trackingController.trackServiceCallStarted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_INFO");
        deviceAPIController.sendGetGuest(false);
    }

    public void getGetVirtualNetworkInfo() {
        trackingController.trackServiceCallStarted("RouterWLANConfigurationGetVirtualNetworkSoapService.ACTION_GET_VIRTUAL_NETWORK");

        deviceAPIController.getVirtualNetwork(3, false);
    }

}
