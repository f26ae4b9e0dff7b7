package com.torvilor.netgearup.router.control;
import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.WifiSettingHelper;
import com.torvilor.netgearup.router.view.RouterWizardActivity;
import com.torvilor.nhora.core.TransitionTracker;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Drives the router wizard's WLAN discovery. Each result callback stores what it got in
 * routerStatusModel and then requests the next supported band. Only the last band in the chain
 * marks its gather step complete and calls checkWizardProgress. Info runs 5G, 5G1, 6G, 60G;
 * credentials run 2G, 5G, 5G1, 6G, 60G.
 */
public class RouterWizardController extends BaseWizardController
        implements DeviceAPIController.RouterCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler {

    /**
     * Application's Context.
     */
    Context appContext;

    /**
     * Used for checking whether we leave app or not.
     */
    protected boolean leftApp;

    protected final NavController navController;
    protected final DeviceAPIController deviceAPIController;
    protected final WizardStatusModel wizardStatusModel;
    private final RouterStatusModel routerStatusModel;
    private final TrackingController trackingController;
    private final LocalStorageModel localStorageModel;

    private boolean showUpdate = false;

    @Override
    public void get5GGuestInfoResults(final boolean success, @NonNull GuestStatus guest5G0Status) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_5G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_5G_INFO");
            // On failure a fresh GuestStatus replaces the result, so the model never holds null
            // and the enabled query below still runs.
            guest5G0Status = new GuestStatus();
        }

        routerStatusModel.guest5GStatus = guest5G0Status;
        guest5G0Status.setPendingNewSsid(guest5G0Status.getSsid());
        // The enabled query always follows, even after a failure. Its result lands on the object
        // stored just above.
        deviceAPIController.sendGet5GGuestEnabled(false);
    }

    @Override
    public void get5GGuestEnableResults(final boolean success, @NonNull String enabled) {
        // If no guest status has been stored yet, the enabled result is dropped.
        if (routerStatusModel.guest5GStatus != null) {
            if (success) {
                trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_5G_GUEST_ENABLED");
                routerStatusModel.guest5GStatus.setEnabled(enabled);
            } else {
                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_5G_GUEST_ENABLED");
                // A failed enabled query is treated as disabled, "0".
                routerStatusModel.guest5GStatus.setEnabled("0");
            }
        }
    }

    private void getGuest5G1Info() {
        // Nothing is sent once leftApp is set.
        if (!leftApp) {
            deviceAPIController.sendGet5G1Guest(false);
        }
    }

    @Override
    public void get5G1GuestInfoResults(final boolean success, @NonNull GuestStatus guest5G1Status) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_5G1_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_5G1_INFO");
            guest5G1Status = new GuestStatus();
        }

        routerStatusModel.guest5G1Status = guest5G1Status;
        guest5G1Status.setPendingNewSsid(guest5G1Status.getSsid());
        deviceAPIController.sendGet5G1GuestEnabled(false);
    }

    @Override
    public void get5G1GuestEnableResults(final boolean success, @NonNull String enabled) {
        if (routerStatusModel.guest5G1Status != null) {
            if (success) {
                trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_5G1_GUEST_ENABLED");
                routerStatusModel.guest5G1Status.setEnabled(enabled);
            } else {
                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_5G1_GUEST_ENABLED");
                routerStatusModel.guest5G1Status.setEnabled("0");
            }
        }
    }

    private void getGuest6GInfo() {
        if (!leftApp) {
            deviceAPIController.sendGet6GGuest(false);
        }
    }

    @Override
    public void get6GGuestInfoResults(final boolean success, @NonNull GuestStatus guest6GStatus) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_6G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_6G_INFO");
            guest6GStatus = new GuestStatus();
        }

        routerStatusModel.guest6GStatus = guest6GStatus;
        guest6GStatus.setPendingNewSsid(guest6GStatus.getSsid());
        deviceAPIController.sendGet6GGuestEnabled(false);
    }

    @Override
    public void get6GGuestEnableResults(final boolean success, @NonNull String enabled) {
        if (routerStatusModel.guest6GStatus != null) {
            if (success) {
                trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_6G_GUEST_ENABLED");
                routerStatusModel.guest6GStatus.setEnabled(enabled);
            } else {
                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_6G_GUEST_ENABLED");
                routerStatusModel.guest6GStatus.setEnabled("0");
            }
        }
    }

    @Override
    public void updateAdminPasswordResults(final boolean success, @NonNull String responseCode) {
        if (success) {
            navController.finishChangeAdmin();
            trackingController.trackServiceCallCompleted("RouterUpdateAdminPasswordSoapService");

            wizardStatusModel.stepUpdateAdminPassword.setCompleted(Boolean.TRUE);
            // Reopening the finish step makes checkWizardProgress run it again after the new
            // password is saved.
            wizardStatusModel.stepFinishConfig.setCompleted(Boolean.FALSE);

            // The pending admin password and remember-me choice are stored per device class, and
            // only after the router accepted the change.
            localStorageModel.savePassword(routerStatusModel.pendingNewAdmin, routerStatusModel.getDeviceClass());
            localStorageModel.saveRememberMe(routerStatusModel.updateAdminRememberMe, routerStatusModel.getDeviceClass());

            checkWizardProgress();
        } else {
            // Transition timing starts on every failure. Only the non-connection-lost path ends
            // it, with Screen_ConfigError.
            TransitionTracker.get().begin();
            if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
                // A lost connection is passed to handleConnectionLost with the same four steps.
                // Other failures reset those steps and show TRY_AGAIN, so the admin sequence
                // restarts from its start step.
                handleConnectionLost(wizardStatusModel.stepStartConfigAdmin, wizardStatusModel.stepUpdateAdminPassword,
                        wizardStatusModel.stepSetBlankState, wizardStatusModel.stepFinishConfigAdmin);
            } else {
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);
                trackingController.trackServiceCallFailed("RouterUpdateAdminPasswordSoapService");
                wizardStatusModel.stepStartConfigAdmin.setCompleted(Boolean.FALSE);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(Boolean.FALSE);
                wizardStatusModel.stepSetBlankState.setCompleted(Boolean.FALSE);
                wizardStatusModel.stepFinishConfigAdmin.setCompleted(Boolean.FALSE);
                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }

    private void get5gInfo() {
        deviceAPIController.sendGet5GInfo(false);
    }

    @Override
    public void get5gInfoResults(final boolean success, @NonNull BandStatus bandStatus) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G_INFO");
            // On failure an empty BandStatus is used, so the pending copies below come from an
            // empty object and the chain still continues.
            bandStatus = new BandStatus();
        }

        routerStatusModel.band5GStatus = bandStatus;
        // Pending values start equal to the router's current ones, so fields the user never edits
        // keep their values.
        bandStatus.setPendingNewPassPhrase(bandStatus.getPassphrase());
        bandStatus.setPendingNewSsid(bandStatus.getSsid());

        String tempSSID = routerStatusModel.getBand5GStatus().getPendingNewSsid();
        if(tempSSID != null) {
            NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "RouterWizardController", UtilityMethods.getLineNum(), tempSSID);
        }
        NtgrLog.log("RouterWizardController", "routerStatusModel.supports6G:  " + routerStatusModel.getSupports6G());
        // The branches exclude each other, so only one next request is sent. When supports5G is 2,
        // this band is labelled as the second five-network and 5G1 runs next; 5G1 then moves on to
        // 6G or 60G itself.
        if (this.routerStatusModel.supports5G == 2) {
            bandStatus.setType(appContext.getString(R.string.five_network_two));
            get5g1Info();
        } else if (this.routerStatusModel.is6GSupported()) {
            bandStatus.setType(appContext.getString(R.string.five_network));
            get6gInfo();
        } else if (this.routerStatusModel.supports60G == 1) {
            bandStatus.setType(appContext.getString(R.string.five_network));
            get60gInfo();
        } else {
            bandStatus.setType(appContext.getString(R.string.five_network));
            // The gather step completes here only when no other band follows. Otherwise the last
            // band's callback completes it, so it is set exactly once per chain.
            wizardStatusModel.stepGatherWlanInfo.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
    }

    private void get5g1Info() {
        deviceAPIController.sendGet5G1Info(false);
    }

    @Override
    public void get5g1InfoResults(final boolean success, @NonNull BandStatus bandStatus) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G1_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G1_INFO");
            bandStatus = new BandStatus();
        }

        // The label is set before storing, even for the empty status used after a failure.
        bandStatus.setType(appContext.getString(R.string.five_network_one));
        routerStatusModel.band5G1Status = bandStatus;

        bandStatus.setPendingNewPassPhrase(bandStatus.getPassphrase());
        bandStatus.setPendingNewSsid(bandStatus.getSsid());

        if (this.routerStatusModel.is6GSupported()) {
            get6gInfo();
        } else if (this.routerStatusModel.supports60G == 1) {
            get60gInfo();
        } else {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
        // The guest 5G1 lookup runs beside the band chain, not instead of it, and is sent after
        // the chain's next request. The available-channel request below runs every time, even
        // after a failed read.
        if (this.routerStatusModel.getSupports5GGuest() == 2) {
            getGuest5G1Info();
        }
        deviceAPIController.sendGet5G1AvailableChannel();
    }

    private void get6gInfo() {
        deviceAPIController.sendGet6GInfo(false);
    }

    @Override
    public void get6gInfoResults(final boolean success, @NonNull BandStatus bandStatus) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_6G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_6G_INFO");
            bandStatus = new BandStatus();
        }

        bandStatus.setType(appContext.getString(R.string.six_network));
        routerStatusModel.band6GStatus = bandStatus;

        bandStatus.setPendingNewPassPhrase(bandStatus.getPassphrase());
        bandStatus.setPendingNewSsid(bandStatus.getSsid());

        // The 60G read always ends the chain, so the gather step is completed either there or
        // here.
        if (this.routerStatusModel.supports60G == 1) {
            get60gInfo();
        } else {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
        //-- Get Guest 6G info if supported
        if (this.routerStatusModel.supports6GGuest == 1) {
            getGuest6GInfo();
        }
    }

    private void get60gInfo() {
        deviceAPIController.sendGet60GInfo(false);
    }

    @Override
    public void get60gInfoResults(final boolean success, @NonNull BandStatus bandStatus) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_60G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_60G_INFO");
            bandStatus = new BandStatus();
        }

        bandStatus.setType(appContext.getString(R.string.sixty_network));
        routerStatusModel.band60GStatus = bandStatus;

        bandStatus.setPendingNewPassPhrase(bandStatus.getPassphrase());
        bandStatus.setPendingNewSsid(bandStatus.getSsid());

        // The 60G band offers only two encryption choices, none and WPA2-PSK GCMP. They are set
        // after the status is stored, so band60GStatus carries this list whether or not the read
        // succeeded.
        ArrayList<WifiSettingHelper.Encryption> encryptionValues = new ArrayList<>(Arrays.asList(
                WifiSettingHelper.Encryption.NONE_STR,
                WifiSettingHelper.Encryption.WPA2_PSK_GCMP_STR));
        routerStatusModel.band60GStatus.setEncryptionValues(encryptionValues);

        // 60G is the last band, so its callback always completes the gather step.
        wizardStatusModel.stepGatherWlanInfo.setCompleted(Boolean.TRUE);
        checkWizardProgress();
    }

    private void get2GCredentials() {
        deviceAPIController.sendGetWPASecurityKeys(false);
    }

    @Override
    public void get2GCredsResults(final boolean success, @NonNull String result) {
        // Success is tracked only if the 2G status already exists. With no status, even a
        // successful read is tracked as failed and the key is replaced by "".
        if (success && routerStatusModel.band2GStatus != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_2G_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_2G_WPA_SECURITY_KEYS");
            result = "";
        }

        if (routerStatusModel.band2GStatus == null) {
            routerStatusModel.band2GStatus = new BandStatus();
        }

        // The current and pending passphrase get the same value, so the wizard starts with no
        // pending change. For example, key "abc" gives passphrase "abc" and pending "abc"; a
        // failure gives "" for both.
        routerStatusModel.band2GStatus.setPassphrase(result);
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(result);

        String tempSSID = routerStatusModel.getBand2GStatus().getPendingNewSsid();
        if(tempSSID != null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "RouterWizardController", UtilityMethods.getLineNum(), tempSSID);
        }

        // The credential chain continues only when supports5G is 1 or 2. Any other value ends it
        // at 2G.
        if (this.routerStatusModel.supports5G == 1 || this.routerStatusModel.supports5G == 2) {
            get5GCredentials();
        } else {
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
    }

    private void get5GCredentials() {
        deviceAPIController.sendGet5GWPASecurityKeys(false);
    }

    @Override
    public void get5GCredsResults(final boolean success, @NonNull String result) {
        if (success && routerStatusModel.band5GStatus != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_5G_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_5G_WPA_SECURITY_KEYS");
            result = "";
        }

        // When the 5G status is created here, its pending SSID is whatever a new BandStatus holds.
        // The debug event is sent only when that is not null.
        if (routerStatusModel.band5GStatus == null) {
            routerStatusModel.band5GStatus = new BandStatus();
            String pendingNewSsid = routerStatusModel.getBand5GStatus().getPendingNewSsid();
            if(pendingNewSsid != null) {
                NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "RouterWizardController", UtilityMethods.getLineNum(), pendingNewSsid);
            }
        }

        routerStatusModel.band5GStatus.setPassphrase(result);
        routerStatusModel.band5GStatus.setPendingNewPassPhrase(result);

        // Same order as the info chain: a second 5G radio first, then 6G, then 60G.
        if (this.routerStatusModel.supports5G == 2) {
            get5G1Credentials();
        } else if (this.routerStatusModel.is6GSupported()) {
            get6GCredentials();
        } else if (this.routerStatusModel.supports60G == 1) {
            get60GCredentials();
        } else {
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
    }

    private void get5G1Credentials() {
        deviceAPIController.sendGet5G1WPASecurityKeys(false);
    }

    @Override
    public void get5G1CredsResults(final boolean success, @NonNull String result) {
        if (success && routerStatusModel.band5G1Status != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_5G1_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_5G1_WPA_SECURITY_KEYS");
            result = "";
        }

        if (routerStatusModel.band5G1Status == null) {
            routerStatusModel.band5G1Status = new BandStatus();
        }

        routerStatusModel.band5G1Status.setPassphrase(result);
        routerStatusModel.band5G1Status.setPendingNewPassPhrase(result);

        if (this.routerStatusModel.is6GSupported()) {
            get6GCredentials();
        } else if (this.routerStatusModel.supports60G == 1) {
            get60GCredentials();
        } else {
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
    }

    private void get6GCredentials() {
        deviceAPIController.sendGet6GWPASecurityKeys(false);
    }

    @Override
    public void get6GCredsResults(final boolean success, @NonNull String result) {
        if (success && routerStatusModel.band6GStatus != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_6G_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_6G_WPA_SECURITY_KEYS");
            result = "";
        }

        // The SSID debug event fires only for a newly created 6G status whose pending SSID is not
        // null.
        if (routerStatusModel.band6GStatus == null) {
            routerStatusModel.band6GStatus = new BandStatus();
            String tempSSID = routerStatusModel.band6GStatus.getPendingNewSsid();
            if(tempSSID != null) {
                NtgrEventManager.sendSSIDDebug("Call6GSetPendingNewSSID", "RouterWizardController", UtilityMethods.getLineNum(), tempSSID);
            }
        }

        routerStatusModel.band6GStatus.setPassphrase(result);
        routerStatusModel.band6GStatus.setPendingNewPassPhrase(result);

        if (this.routerStatusModel.supports60G == 1) {
            get60GCredentials();
        } else {
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
    }

    private void get60GCredentials() {
        deviceAPIController.sendGet60GWPASecurityKeys(false);
    }

    @Override
    public void get60GCredsResults(final boolean success, @NonNull String result) {
        if (success && routerStatusModel.band60GStatus != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_60G_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_60G_WPA_SECURITY_KEYS");
            result = "";
        }

        if (routerStatusModel.band60GStatus == null) {
            routerStatusModel.band60GStatus = new BandStatus();
        }

        routerStatusModel.band60GStatus.setPassphrase(result);
        routerStatusModel.band60GStatus.setPendingNewPassPhrase(result);

        // 60G is the last band, so its callback always completes the credentials step.
        wizardStatusModel.stepGatherWLANCredentials.setCompleted(Boolean.TRUE);
        checkWizardProgress();
    }

    /**
     * Copies the chosen name and password into every pending field. It then clears the WLAN and
     * admin steps so checkWizardProgress runs them again.
     */
    public void personalizeNetwork(final @NonNull String networkName, final @NonNull String networkPassword, final boolean promptUpgradeAdminPassword) {
        updateAllPendingFields(networkName, networkPassword);
        wizardStatusModel.stepConfigWLAN.setCompleted(Boolean.FALSE);
        wizardStatusModel.networkPersonalizationSkipped = false;
        wizardStatusModel.stepStartConfigWLAN.setCompleted(Boolean.FALSE);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(Boolean.FALSE);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(Boolean.FALSE);
        wizardStatusModel.stepStartConfigAdmin.setCompleted(Boolean.FALSE);
        wizardStatusModel.stepFinishConfigAdmin.setCompleted(Boolean.FALSE);

        // With the prompt, the security question screen gets the stored admin password and the new
        // network password. In that case checkWizardProgress is not called here.
        if (Boolean.TRUE.equals(promptUpgradeAdminPassword)) {
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(Boolean.TRUE);
            wizardStatusModel.stepPersonalize.setCompleted(Boolean.TRUE);

            navController.showSecurityQuestionActivity("RouterWizardController", "admin", localStorageModel.getPassword(routerStatusModel.getDeviceClass()), networkPassword, promptUpgradeAdminPassword, localStorageModel.getRememberMe(routerStatusModel.getDeviceClass()));
        } else {
            // Without the prompt, the admin steps stay incomplete and the wizard moves on at once.
            wizardStatusModel.stepPersonalize.setCompleted(Boolean.TRUE);
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(Boolean.FALSE);
            wizardStatusModel.stepStartConfigAdmin.setCompleted(Boolean.FALSE);
            wizardStatusModel.stepFinishConfigAdmin.setCompleted(Boolean.FALSE);
            showUpdate = Boolean.FALSE;
            checkWizardProgress();
        }
    }
}
