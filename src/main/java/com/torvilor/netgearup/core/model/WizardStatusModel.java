/*
 * Holds the progress of several setup wizards in one object: a long set of WizardStep fields, a
 * few boolean flags, and nullable references to the step, step content and activity state now in
 * use. The class has no behaviour beyond its constructor; callers read and write the public fields
 * directly, so every holder of the same instance sees the same progress. Each WizardStep is
 * created when the model is constructed, which is why those fields can be declared @NonNull, while
 * the references to the current step, content and activity states stay null until a caller assigns
 * them.
 */
package com.torvilor.netgearup.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.WizardStepContent;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleWizardActivity;
import com.torvilor.netgearup.router.view.CableRouterWizardActivity;

import javax.inject.Inject;

/**
 * Progress of the router, Orbi, extender, cable, LTE and Circle setup wizards: one WizardStep per
 * step, each created with the object so none starts null, plus the step shown last. The fields are
 * public and mutable; controllers mark steps done and reset them directly.
 */
public class WizardStatusModel {

    /**
     * Starts false, as any unassigned boolean field does; nothing in this class sets it, so its
     * value comes only from the code that holds the model.
     */
    public boolean currentRouterSupported;
    /**
     * Also false until a caller sets it; the model keeps no link between this flag and the state
     * of any step object.
     */
    public boolean networkPersonalizationSkipped;

    /** The step, content and screen state the wizard screens show now. */
    @Nullable
    public WizardStep currentStep;
    /**
     * Null until a caller assigns it, and nothing here keeps it consistent with currentStep;
     * readers must null-check both independently.
     */
    @Nullable
    public WizardStepContent currentWizardStepcontent;
    /**
     * The type is nested in CableRouterWizardActivity, so this model compiles against that
     * activity class; the field stays null unless the cable router wizard stores its state here.
     */
    @Nullable
    public CableRouterWizardActivity.CableRouterWizardActivityState currentCableRouterWizardActivityState;
    /**
     * Same pattern for the Circle wizard: a nested CircleWizardActivity type, null until that
     * wizard writes its state.
     */
    @Nullable
    public CircleWizardActivity.CircleWizardActivityState currentCircleWizardActivityState;

    @NonNull
    public WizardStep stepApnSetting = new WizardStep();
    @NonNull
    public WizardStep stepAuthenticate = new WizardStep();
    @NonNull
    public WizardStep stepAutoConnectDefaultSSIDExt = new WizardStep();
    @NonNull
    public WizardStep stepAutoConnectExt = new WizardStep();
    @NonNull
    public WizardStep stepCableGetSerialMac = new WizardStep();
    @NonNull
    public WizardStep stepCheck5GSupported = new WizardStep();
    @NonNull
    public WizardStep stepCheck60GSupported = new WizardStep();
    @NonNull
    public WizardStep stepCheckBlankState = new WizardStep();
    @NonNull
    public WizardStep stepCheckCableFirmware = new WizardStep();
    @NonNull
    public WizardStep stepCheckCableStatus = new WizardStep();
    @NonNull
    public WizardStep stepCheckFirmware = new WizardStep();
    @NonNull
    public WizardStep stepCheckLEDs = new WizardStep();
    @NonNull
    public WizardStep stepCheckRemoteClaimed = new WizardStep();
    @NonNull
    public WizardStep stepCheckRouterActive = new WizardStep();
    @NonNull
    public WizardStep stepCheckRouterInternet = new WizardStep();
    @NonNull
    public WizardStep stepCheckTimeZone = new WizardStep();
    @NonNull
    public WizardStep stepCircleDevices = new WizardStep();
    @NonNull
    public WizardStep stepCircleEditProfileName = new WizardStep();
    @NonNull
    public WizardStep stepCircleGetProfiles = new WizardStep();
    @NonNull
    public WizardStep stepCircleProfileName = new WizardStep();
    @NonNull
    public WizardStep stepCircleProfilePicture = new WizardStep();
    @NonNull
    public WizardStep stepCircleWelcome = new WizardStep();
    @NonNull
    public WizardStep stepComcastXfinity = new WizardStep();
    @NonNull
    public WizardStep stepConfigAPInterfaceExt = new WizardStep();
    @NonNull
    public WizardStep stepConfigAPMode = new WizardStep();
    @NonNull
    public WizardStep stepConfigSTAInterfaceExt = new WizardStep();
    @NonNull
    public WizardStep stepConfigWLAN = new WizardStep();
    @NonNull
    public WizardStep stepConnectOrbiEthernet = new WizardStep();
    @NonNull
    public WizardStep stepConnectOrbiWifi = new WizardStep();
    @NonNull
    public WizardStep stepContentSelection = new WizardStep();
    @NonNull
    public WizardStep stepCreateAdmin = new WizardStep();
    @NonNull
    public WizardStep stepDetectAndAuthenticate = new WizardStep();
    @NonNull
    public WizardStep stepDetectExtender = new WizardStep();
    @NonNull
    public WizardStep stepDetectOrbi = new WizardStep();
    @NonNull
    public WizardStep stepDetectRouter = new WizardStep();
    /**
     * A separate object from stepDetectRouter, so a second detection attempt has its own state and
     * does not overwrite the first one's.
     */
    @NonNull
    public WizardStep stepDetectRouterAgain = new WizardStep();
    @NonNull
    public WizardStep stepExtenderFirmwareCheck = new WizardStep();
    @NonNull
    public WizardStep stepExtenderFirmwareDownload = new WizardStep();
    @NonNull
    public WizardStep stepExtenderFirmwareInstall = new WizardStep();
    @NonNull
    public WizardStep stepExtenderFirmwareSuccess = new WizardStep();
    @NonNull
    public WizardStep stepExtenderFirmwareUpToDate = new WizardStep();
    @NonNull
    public WizardStep stepExtenderFound = new WizardStep();
    @NonNull
    public WizardStep stepExtenderNotFound = new WizardStep();
    @NonNull
    public WizardStep stepFailToConnect = new WizardStep();
    @NonNull
    public WizardStep stepFetchCountry = new WizardStep();
    @NonNull
    public WizardStep stepFinishConfig = new WizardStep();
    /**
     * The admin and WLAN finish steps are distinct objects from stepFinishConfig, so each part of
     * the configuration can be tracked on its own.
     */
    @NonNull
    public WizardStep stepFinishConfigAdmin = new WizardStep();
    @NonNull
    public WizardStep stepFinishConfigWLAN = new WizardStep();
    @NonNull
    public WizardStep stepFinishOrbiFlow = new WizardStep();
    @NonNull
    public WizardStep stepFinishSupportServiceDialog = new WizardStep();
    @NonNull
    public WizardStep stepFinished = new WizardStep();
    /**
     * Kept apart from stepFinished, so the cable router path and the general finish step never
     * share state.
     */
    @NonNull
    public WizardStep stepFinishedCableRouter = new WizardStep();
    @NonNull
    public WizardStep stepGatherWLANCredentials = new WizardStep();
    @NonNull
    public WizardStep stepGatherWlanInfo = new WizardStep();
    @NonNull
    public WizardStep stepGetDeviceInfo = new WizardStep();
    @NonNull
    public WizardStep stepGetMDNSData = new WizardStep();
    @NonNull
    public WizardStep stepGetSatellites = new WizardStep();
    @NonNull
    public WizardStep stepGetSupportFeatureList = new WizardStep();
    @NonNull
    public WizardStep stepGetVoiceSatelliteData = new WizardStep();
    @NonNull
    public WizardStep stepGetWirelessRegion = new WizardStep();
    @NonNull
    public WizardStep stepInsertSim = new WizardStep();
    @NonNull
    public WizardStep stepIsUserOnWiFi = new WizardStep();
    @NonNull
    public WizardStep stepLetsConnectToRouter = new WizardStep();
    @NonNull
    public WizardStep stepLteDetected = new WizardStep();
    @NonNull
    public WizardStep stepLteWizard = new WizardStep();
    @NonNull
    public WizardStep stepLteWizardSetConnType = new WizardStep();
    @NonNull
    public WizardStep stepOrbiActive = new WizardStep();
    @NonNull
    public WizardStep stepOrbiApplyConfig = new WizardStep();
    @NonNull
    public WizardStep stepOrbiEthernetDetected = new WizardStep();
    @NonNull
    public WizardStep stepOrbiInternetDetected = new WizardStep();
    @NonNull
    public WizardStep stepPersonalize = new WizardStep();
    @NonNull
    public WizardStep stepPinError = new WizardStep();
    @NonNull
    public WizardStep stepPlaceSatellites = new WizardStep();
    @NonNull
    public WizardStep stepPlugInACAdapter = new WizardStep();
    @NonNull
    public WizardStep stepPlugInCoax = new WizardStep();
    @NonNull
    public WizardStep stepPlugInExtender = new WizardStep();
    @NonNull
    public WizardStep stepPlugPower = new WizardStep();
    @NonNull
    public WizardStep stepPositionExtender = new WizardStep();
    @NonNull
    public WizardStep stepPositionSatelliteCable = new WizardStep();
    @NonNull
    public WizardStep stepPowerCycle = new WizardStep();
    @NonNull
    public WizardStep stepProviderNameSetup = new WizardStep();
    @NonNull
    public WizardStep stepProviderNameSetupWONumber = new WizardStep();
    @NonNull
    public WizardStep stepPukError = new WizardStep();
    @NonNull
    public WizardStep stepScanNetworks = new WizardStep();
    @NonNull
    public WizardStep stepSelectProvider = new WizardStep();
    @NonNull
    public WizardStep stepSelfActivation = new WizardStep();
    @NonNull
    public WizardStep stepSetBlankState = new WizardStep();
    /**
     * A separate object from stepSetBlankState; code that handles both variants has to check or
     * reset each field itself.
     */
    @NonNull
    public WizardStep stepSetBlankStateRBR850 = new WizardStep();
    @NonNull
    public WizardStep stepSetConnectionType = new WizardStep();
    @NonNull
    public WizardStep stepSetVoiceControlOOBLanguage = new WizardStep();
    @NonNull
    public WizardStep stepShow2GNetworksList = new WizardStep();
    /**
     * The 2G and 5G list steps are independent objects, so one list can be marked while the other
     * is not.
     */
    @NonNull
    public WizardStep stepShow5GNetworksList = new WizardStep();
    @NonNull
    public WizardStep stepShowPwdEnterScreen = new WizardStep();
    @NonNull
    public WizardStep stepShowSecurityQuestionScreen = new WizardStep();
    @NonNull
    public WizardStep stepShowUpdateAdminPasswordScreen = new WizardStep();
    @NonNull
    public WizardStep stepSimDetected = new WizardStep();
    @NonNull
    public WizardStep stepSimError = new WizardStep();
    @NonNull
    public WizardStep stepSsoMandateCableRouter = new WizardStep();
    @NonNull
    public WizardStep stepSsoMandateExtender = new WizardStep();
    @NonNull
    public WizardStep stepSsoMandateOrbiFlow = new WizardStep();
    @NonNull
    public WizardStep stepStartConfig = new WizardStep();
    @NonNull
    public WizardStep stepStartConfigAdmin = new WizardStep();
    @NonNull
    public WizardStep stepStartConfigWLAN = new WizardStep();
    @NonNull
    public WizardStep stepSummary = new WizardStep();
    @NonNull
    public WizardStep stepTermsAgreed = new WizardStep();
    @NonNull
    public WizardStep stepUpdateAdminPassword = new WizardStep();
    @NonNull
    public WizardStep stepUpdateCableFirmware = new WizardStep();
    @NonNull
    public WizardStep stepUpdateFirmware = new WizardStep();
    @NonNull
    public WizardStep stepUpdateFirmwareOrbi = new WizardStep();
    @NonNull
    public WizardStep stepUpdatingSettings = new WizardStep();
    @NonNull
    public WizardStep stepVerifyPassword = new WizardStep();
    /**
     * These three lack the step prefix but are built and annotated exactly like the step fields
     * above, so they also start non-null.
     */
    @NonNull
    public WizardStep autoReconnectAfterPersonalization = new WizardStep();
    /**
     * Distinct from stepExtenderFirmwareUpToDate; the two are separate objects and nothing here
     * keeps them in agreement.
     */
    @NonNull
    public WizardStep firmwareUpToDate = new WizardStep();
    /**
     * Separate from stepCheckFirmware and stepExtenderFirmwareCheck, each holding its own state.
     */
    @NonNull
    public WizardStep newFirmwareCheck = new WizardStep();

    /**
     * Assigned only in the constructor within this class; it is not final, and no public field
     * exposes it.
     */
    private ContentModel contentModel;

    @Inject
    public WizardStatusModel(@NonNull ContentModel contentModel) {
        // Stores the reference as given; the androidx @NonNull annotation is not checked at
        // runtime, so a null passed here is kept as is.
        this.contentModel = contentModel;
    }
}
