package com.torvilor.netgearup.router.control;

import android.content.Context;

import androidx.annotation.NonNull;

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
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.WifiSettingHelper;
import com.torvilor.netgearup.router.view.RouterWizardActivity;
import com.torvilor.nhora.core.TransitionTracker;

// Drives the router wizard: pending band settings, the skip-personalization path,
// and the start-config and per-band Wi-Fi configuration callbacks.
public class RouterWizardController extends BaseWizardController implements DeviceAPIController.RouterCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler{
    private boolean showUpdate = false;
    protected final DeviceAPIController deviceAPIController;
    /**
     * When true, startConfig sends the request without bringing the detect-router screen forward.
     */
    protected boolean leftApp;
    Context appContext;
    protected final NavController navController;
    private final TrackingController trackingController;
    private final ConnectivityController connectivityController;
    protected final WizardStatusModel wizardStatusModel;
    private final ContentModel contentModel;
    private final RouterStatusModel routerStatusModel;
    private final LocalStorageModel localStorageModel;

    // Copies the network name and password into the pending fields of every supported band and guest network.
    private void updateAllPendingFields(@NonNull String ssid, @NonNull String password) {
        // band2GStatus and guestStatus are used without a null check, so they must exist before
        // this runs. The 2G band keeps the bare SSID, and only the guest network gets "-Guest"
        // appended.
        routerStatusModel.band2GStatus.setPendingNewSsid(ssid);
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(password);
        routerStatusModel.guestStatus.setPendingNewSsid(ssid + "-Guest");
        routerStatusModel.guestStatus.setPendingKey(password);

        String pendingSsid = routerStatusModel.getBand2GStatus().getPendingNewSsid();
        if (pendingSsid != null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "RouterWizardController",
                    UtilityMethods.getLineNum(), pendingSsid);
        }

        // supports5G is 1 for a single 5G radio and 2 for two (5G and 5G1); any other value leaves
        // the 5G pending fields untouched. For example, "Home" becomes "Home-5G" in the first
        // case, and "Home-5G-2" plus "Home-5G-1" in the second.
        if (routerStatusModel.supports5G == 1) {
            updateBand5G(ssid, password);
        } else if (routerStatusModel.supports5G == 2) {
            updateBand5GAnd5G1(ssid, password);
        }

        if (routerStatusModel.supports5GGuest == 1) {
            updateBand5GGuest(ssid, password);
        } else if (routerStatusModel.supports5GGuest == 2) {
            updateBand5GGuestAnd5G1Guest(ssid, password);
        }

        // 6G is gated by is6GSupported(), while the 6G guest and 60G use their own flags, which
        // must equal 1; each is set independently of the others.
        if (routerStatusModel.is6GSupported()) {
            updateBand6G(ssid, password);
        }
        if (routerStatusModel.supports6GGuest == 1) {
            updateBand6GGuest(ssid, password);
        }
        if (routerStatusModel.supports60G == 1) {
            updateBand60G(ssid, password);
        }
    }

    protected void updateBand5G(@NonNull String ssid, @NonNull String password) {
        // The band object is created on demand, so a model that never reported 5G can still hold
        // pending values.
        if (routerStatusModel.band5GStatus == null) {
            routerStatusModel.band5GStatus = new BandStatus();
        }
        routerStatusModel.band5GStatus.setPendingNewSsid(ssid + "-5G");
        routerStatusModel.band5GStatus.setPendingNewPassPhrase(password);

        String pendingSsid = routerStatusModel.getBand5GStatus().getPendingNewSsid();
        if (pendingSsid != null) {
            NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "RouterWizardController",
                    UtilityMethods.getLineNum(), pendingSsid);
        }
    }

    protected void updateBand5GGuest(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.guest5GStatus == null) {
            routerStatusModel.guest5GStatus = new GuestStatus();
        }
        routerStatusModel.guest5GStatus.setPendingNewSsid(ssid + "-5G-Guest");
        routerStatusModel.guest5GStatus.setPendingKey(password);
    }

    /**
     * With two 5G radios, band5GStatus takes the "-5G-2" suffix and band5G1Status takes "-5G-1",
     * so "Home" yields "Home-5G-2" and "Home-5G-1".
     */
    protected void updateBand5GAnd5G1(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.band5GStatus == null) {
            routerStatusModel.band5GStatus = new BandStatus();
        }
        routerStatusModel.band5GStatus.setPendingNewSsid(ssid + "-5G-2");
        routerStatusModel.band5GStatus.setPendingNewPassPhrase(password);

        if (routerStatusModel.band5G1Status == null) {
            routerStatusModel.band5G1Status = new BandStatus();
        }
        routerStatusModel.band5G1Status.setPendingNewSsid(ssid + "-5G-1");
        routerStatusModel.band5G1Status.setPendingNewPassPhrase(password);

        String pendingSsid = routerStatusModel.getBand5GStatus().getPendingNewSsid();
        if (pendingSsid != null) {
            NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "RouterWizardController",
                    UtilityMethods.getLineNum(), pendingSsid);
        }
    }

    /**
     * The guest suffixes here are "-5G2-Guest" and "-5G1-Guest", which differ from the
     * "-5G-2"/"-5G-1" pattern used for the main 5G bands.
     */
    protected void updateBand5GGuestAnd5G1Guest(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.guest5GStatus == null) {
            routerStatusModel.guest5GStatus = new GuestStatus();
        }
        routerStatusModel.guest5GStatus.setPendingNewSsid(ssid + "-5G2-Guest");
        routerStatusModel.guest5GStatus.setPendingKey(password);

        if (routerStatusModel.guest5G1Status == null) {
            routerStatusModel.guest5G1Status = new GuestStatus();
        }
        routerStatusModel.guest5G1Status.setPendingNewSsid(ssid + "-5G1-Guest");
        routerStatusModel.guest5G1Status.setPendingKey(password);
    }

    protected void updateBand6G(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.band6GStatus == null) {
            routerStatusModel.band6GStatus = new BandStatus();
        }
        routerStatusModel.band6GStatus.setPendingNewSsid(ssid + "-6G");
        routerStatusModel.band6GStatus.setPendingNewPassPhrase(password);

        String pendingSsid = routerStatusModel.band6GStatus.getPendingNewSsid();
        if (pendingSsid != null) {
            NtgrEventManager.sendSSIDDebug("Call6GSetPendingNewSSID", "RouterWizardController",
                    UtilityMethods.getLineNum(), pendingSsid);
        }
    }

    protected void updateBand6GGuest(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.guest6GStatus == null) {
            routerStatusModel.guest6GStatus = new GuestStatus();
        }
        routerStatusModel.guest6GStatus.setPendingNewSsid(ssid + "-6G-Guest");
        routerStatusModel.guest6GStatus.setPendingKey(password);
    }

    protected void updateBand60G(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.band60GStatus == null) {
            routerStatusModel.band60GStatus = new BandStatus();
        }
        routerStatusModel.band60GStatus.setPendingNewSsid(ssid + "-60G");
        routerStatusModel.band60GStatus.setPendingNewPassPhrase(password);

        String pendingSsid = routerStatusModel.band60GStatus.getPendingNewSsid();
        if (pendingSsid != null) {
            NtgrEventManager.sendSSIDDebug("Call60GSetPendingNewSSID", "RouterWizardController",
                    UtilityMethods.getLineNum(), pendingSsid);
        }
    }

    public void skipPersonalization(@NonNull String ssid, @NonNull String password, boolean updateAdminPassword){
        // Pending fields are rewritten only when a pending 2G SSID already exists and differs from
        // the given one. With no pending SSID, nothing is rewritten, and the step flags below are
        // still marked complete.
        if(routerStatusModel.band2GStatus.getPendingNewSsid() != null && !routerStatusModel.band2GStatus.getPendingNewSsid().equals(ssid)){
            NtgrLog.log("RouterWizardController","skipPersonalization() update pending fields required as SSID modified and again set to default");
            updateAllPendingFields(ssid,password);
        }

        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        wizardStatusModel.networkPersonalizationSkipped = true;
        wizardStatusModel.stepStartConfigWLAN.setCompleted(true);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(true);

        // Choosing to update the admin password hands both the stored admin password and the new
        // Wi-Fi password to the security question screen. The wizard then continues from there
        // rather than through checkWizardProgress.
        if (Boolean.TRUE.equals(updateAdminPassword)) {
            //update admin password
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            navController.showSecurityQuestionActivity("RouterWizardController", "admin", localStorageModel.getPassword(routerStatusModel.getDeviceClass()), password, updateAdminPassword, localStorageModel.getRememberMe(routerStatusModel.getDeviceClass()));
        } else {
            //not update admin password
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
            wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
            showUpdate = false;
            checkWizardProgress();
        }
    }
    private void startConfig() {
        navController
                .setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.APPLY_CHANGES);
        if (!leftApp) {
            navController.showRouterWizardContent(contentModel.detectRouterScreen);
        }
        deviceAPIController.sendStartConfig();
    }

    @Override
    public void startConfigResults(boolean isSuccess,@NonNull String errorCode) {
        if (isSuccess) {
            trackingController.trackServiceCallCompleted("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_STARTED");
            // Start-config serves two phases. If the admin start step is already complete, this
            // success belongs to the WLAN phase; otherwise it marks the admin start.
            if (Boolean.TRUE.equals(wizardStatusModel.stepStartConfigAdmin.isCompleted())) {
                wizardStatusModel.stepStartConfigWLAN.setCompleted(true);
            } else {
                wizardStatusModel.stepStartConfigAdmin.setCompleted(true);
            }
            checkWizardProgress();

        }else {
            if (RouterConnectedListener.isConnectionLost(errorCode, appContext)) {
                // The same admin-step check picks which group of steps is handed to
                // handleConnectionLost, so only the phase that was running is affected.
                if (Boolean.TRUE.equals(wizardStatusModel.stepStartConfigAdmin.isCompleted())) {

                    handleConnectionLost(wizardStatusModel.stepStartConfigWLAN, wizardStatusModel.stepConfigWLAN,
                            wizardStatusModel.stepFinishConfigWLAN);

                } else {

                    handleConnectionLost(wizardStatusModel.stepStartConfigAdmin,
                            wizardStatusModel.stepUpdateAdminPassword,
                            wizardStatusModel.stepSetBlankState,
                            wizardStatusModel.stepFinishConfigAdmin);

                }

            } else{
                // begin and end bracket the switch to the error screen, which is recorded as
                // "Screen_ConfigError".
                TransitionTracker.get().begin();

                navController
                        .setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);

                trackingController.trackServiceCallFailed("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_STARTED");

                // On a non-connection failure, the current phase's steps are reset to not
                // completed, so the whole phase is run again after TRY_AGAIN.
                if (Boolean.TRUE.equals(wizardStatusModel.stepStartConfigAdmin.isCompleted())) {

                    wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
                    wizardStatusModel.stepConfigWLAN.setCompleted(false);
                    wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);

                } else {

                    wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
                    wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
                    wizardStatusModel.stepSetBlankState.setCompleted(false);
                    wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);

                }

                TransitionTracker.get().end("Screen_ConfigError");
            }
        }

    }


    private void config2G() {
        trackingController
                .trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");

        String ssid = routerStatusModel.band2GStatus.getPendingNewSsid();
        // When the APS SKU check passes, the region comes from the user's pending selection;
        // otherwise it is the region the 2G band reported.
        String region = CountryRegionUtils.isApsSkuSupport(routerStatusModel)?
                routerStatusModel.pendingSelectedRegionCode :routerStatusModel.band2GStatus.getRegion();
        String mode = routerStatusModel.band2GStatus.getWirelessMode();
        String encryptionMode = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band2GStatus);
        String passphrase = routerStatusModel.band2GStatus.getPendingNewPassPhrase();

        // If any of the SSID, passphrase, region or mode is null, no request is sent and nothing
        // else happens here.
        if (ssid != null && passphrase != null && region != null && mode != null) {
            deviceAPIController.sendSet2G(ssid, passphrase,
                    "Auto",
                    encryptionMode,
                    region, mode);
        }
    }

    @Override
    public void config2GResults(boolean isSuccess, @NonNull String errorCode) {

        if (isSuccess) {

            // On success, the pending SSID becomes the current one. The passphrase is copied only
            // when it is non-null, so the existing one is kept otherwise.
            routerStatusModel.band2GStatus.setSsid(routerStatusModel.band2GStatus.getPendingNewSsid());
            String passphrase = routerStatusModel.band2GStatus.getPendingNewPassPhrase();
            if (passphrase != null) {
                routerStatusModel.band2GStatus.setPassphrase(passphrase);
            }

            trackingController
                    .trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");

            String ssid = routerStatusModel.band2GStatus.getPendingNewSsid();
            // The new credentials are registered with the connectivity controller, and the
            // returned network ID is stored on the band.
            if (ssid != null) {
                int networkID = connectivityController
                        .addCredentials(ssid, routerStatusModel.band2GStatus.getPendingNewPassPhrase());
                routerStatusModel.band2GStatus.setNetworkID(networkID);
            }


            // The chain continues to 5G when either 5G layout is present; otherwise the WLAN step
            // finishes after 2G alone.
            if (routerStatusModel.supports5G == 1 || routerStatusModel.supports5G == 2) {
                config5G();

            } else {
                finishconfigWlanStep();
            }
        }
        else {

            TransitionTracker.get().begin();
            if (RouterConnectedListener.isConnectionLost(errorCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepStartConfigWLAN, wizardStatusModel.stepConfigWLAN,
                        wizardStatusModel.stepFinishConfigWLAN);
            } else {
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);

                trackingController
                        .trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");

                // A failed 2G set clears all three WLAN steps, so the WLAN phase restarts from its
                // start-config.
                wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);

                TransitionTracker.get().end("Screen_ConfigError");

            }
        }
    }



    private void config5G() {

        trackingController
                .trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_WLAN");

        String ssid = routerStatusModel.band5GStatus.getPendingNewSsid();
        String region = CountryRegionUtils.isApsSkuSupport(routerStatusModel)?
                routerStatusModel.pendingSelectedRegionCode : routerStatusModel.band5GStatus.getRegion();
        // The channel is looked up under "5 GHz Details"; config5G1 uses "5 GHz 1 Details" for the
        // second radio.
        String channelId = WifiSettingHelper.getChannelId(routerStatusModel, "5 GHz Details");
        String mode = routerStatusModel.band5GStatus.getWirelessMode();
        String encryptionMode = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band5GStatus);
        String passphrase = routerStatusModel.band5GStatus.getPendingNewPassPhrase();

        if (ssid != null && passphrase != null && region != null && mode != null) {
            deviceAPIController.sendSet5G(ssid, passphrase,
                    channelId,
                    encryptionMode,
                    region, mode);
        }
    }

    @Override
    public void config5gResults(boolean isSuccess, @NonNull String errorCode) {

        if (isSuccess) {

            routerStatusModel.band5GStatus.setSsid(routerStatusModel.band5GStatus.getPendingNewSsid());
            String passphrase = routerStatusModel.band5GStatus.getPendingNewPassPhrase();
            if (passphrase != null) {
                routerStatusModel.band5GStatus.setPassphrase(passphrase);
            }

            String ssid = routerStatusModel.band5GStatus.getPendingNewSsid();
            if (ssid != null) {
                int networkID = connectivityController.addCredentials(ssid, routerStatusModel.band5GStatus.getPendingNewPassPhrase());
                routerStatusModel.band5GStatus.setNetworkID(networkID);
            }

            // This runs after the pending SSID and passphrase have been copied and registered with
            // the connectivity controller.
            routerStatusModel.band5GStatus.pendingChangesComplete();

            trackingController
                    .trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_WLAN");

            // Order of the chain: 5G1 when two 5G radios exist, otherwise 6G, otherwise 60G,
            // otherwise finish. On this branch, at most one of 6G or 60G is started.
            if (routerStatusModel.supports5G == 2) {
                config5G1();
            } else {
                if (routerStatusModel.is6GSupported()) {
                    config6G();
                } else if (routerStatusModel.supports60G == 1) {
                    config60G();
                } else {
                    finishconfigWlanStep();
                }
            }

        } else {

            TransitionTracker.get().begin();

            if (RouterConnectedListener.isConnectionLost(errorCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepStartConfigWLAN, wizardStatusModel.stepConfigWLAN,
                        wizardStatusModel.stepFinishConfigWLAN);
            } else {
                navController
                        .setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);

                trackingController
                        .trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_WLAN");

                wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);

                TransitionTracker.get().end("Screen_ConfigError");

            }
        }
    }



    private void config5G1() {

        trackingController
                .trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_WLAN");

        String ssid = routerStatusModel.band5G1Status.getPendingNewSsid();
        String region = CountryRegionUtils.isApsSkuSupport(routerStatusModel)?
                routerStatusModel.pendingSelectedRegionCode: routerStatusModel.band5G1Status.getRegion();
        String channelId = WifiSettingHelper.getChannelId(routerStatusModel, "5 GHz 1 Details");
        String mode = routerStatusModel.band5G1Status.getWirelessMode();
        String encryptionMode = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band5G1Status);
        String passphrase = routerStatusModel.band5G1Status.getPendingNewPassPhrase();

        // As with the other bands, a null SSID, passphrase, region or mode means no request is
        // sent.
        if (ssid != null && passphrase != null && region != null && mode != null) {
            deviceAPIController.sendSet5G1(ssid, passphrase,
                    channelId,
                    encryptionMode,
                    region, mode);
        }
    }

}
