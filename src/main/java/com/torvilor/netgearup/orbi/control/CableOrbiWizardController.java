/*
 * Drives the cable Orbi steps through the completion flags of the shared WizardStatusModel.
 * checkCableOrbiWizardProgress reads those flags in a fixed order and shows the first open step
 * through NavController, reporting each shown state to tracking; once all are set it hands over to
 * OrbiWizardController.initializeForCableOrbi. Every other public method except
 * onInternetCableSuccessForXfinity edits flags (if any) and then calls that check, so the flags
 * alone decide the screen. Back presses clear an earlier flag to step backwards, and the Xfinity
 * methods also update the Xfinity mark on RouterStatusModel.
 */
package com.torvilor.netgearup.orbi.control;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.LANHandler;
import com.torvilor.netgearup.core.handler.WANHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.WizardStepContent;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.orbi.handler.CableOrbiHandler;
import com.torvilor.netgearup.orbi.view.CableOrbiWizardActivity;
import com.torvilor.netgearup.orbi.view.CableOrbiWizardActivity.CableOrbiWizardActivityState;
import com.torvilor.netgearup.sso.control.SSOWizardController;

/**
 * The cable Orbi steps before the common Orbi setup: plug in the coax cable and the power adapter,
 * check the LEDs, choose the cable provider and activate the service (self activation, or by
 * calling the provider with or without its number). Each step shows once, in this order, until it
 * is completed; then the Orbi wizard takes over.
 */
public class CableOrbiWizardController extends BaseWizardController {
    /**
     * Tag for every NtgrLogger line of this class.
     */
    private static final String CLASS_NAME = "CableOrbiWizardController";

    @NonNull
    private final Context appContext;
    @NonNull
    private final NavController navController;
    @NonNull
    private final ApplicationLifecycleHandler applicationLifecycleHandler;
    @NonNull
    private final SSOWizardController ssoWizardController;
    @NonNull
    private final DeviceAPIController deviceAPIController;
    @NonNull
    private final TrackingController trackingController;
    @NonNull
    private final ConnectivityController connectivityController;
    @NonNull
    private final WizardStatusModel wizardStatusModel;
    @NonNull
    private final ContentModel contentModel;
    @NonNull
    private final RouterStatusModel routerStatusModel;
    @NonNull
    private final LocalStorageModel localStorageModel;
    @NonNull
    private final OrbiWizardController orbiWizardController;
    @NonNull
    private final CableOrbiHandler cableOrbiHandler;
    @NonNull
    private final LANHandler lanHandler;
    @NonNull
    private final WANHandler wanHandler;
    /**
     * Set only by initialize, from its argument.
     */
    private boolean qrCodeScanned;

    /**
     * Stores the collaborators passed in; the models are the caller's instances, so flag changes
     * made here are seen by anyone holding the same models.
     */
    public CableOrbiWizardController(@NonNull Context appContext, @NonNull NavController navController,
                                     @NonNull ApplicationLifecycleHandler applicationLifecycleHandler,
                                     @NonNull SSOWizardController ssoWizardController, @NonNull DeviceAPIController deviceAPIController,
                                     @NonNull TrackingController trackingController, @NonNull ConnectivityController connectivityController,
                                     @NonNull WizardStatusModel wizardStatusModel, @NonNull ContentModel contentModel,
                                     @NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel,
                                     @NonNull OrbiWizardController orbiWizardController, @NonNull CableOrbiHandler cableOrbiHandler,
                                     @NonNull LANHandler lanHandler, @NonNull WANHandler wanHandler) {
        super(appContext);
        this.appContext = appContext;
        this.navController = navController;
        this.applicationLifecycleHandler = applicationLifecycleHandler;
        this.ssoWizardController = ssoWizardController;
        this.deviceAPIController = deviceAPIController;
        this.trackingController = trackingController;
        this.connectivityController = connectivityController;
        this.wizardStatusModel = wizardStatusModel;
        this.contentModel = contentModel;
        this.routerStatusModel = routerStatusModel;
        this.localStorageModel = localStorageModel;
        this.orbiWizardController = orbiWizardController;
        this.cableOrbiHandler = cableOrbiHandler;
        this.lanHandler = lanHandler;
        this.wanHandler = wanHandler;
    }

    /** Starts the cable steps from the first one. scanned tells that a QR code started the setup. */
    public void initialize(boolean scanned) {
        NtgrLogger.ntgrLog(CLASS_NAME, "initialize() scanned " + scanned);
        this.qrCodeScanned = scanned;
        // Records the cable Orbi as the chosen type on the router status before any step shows.
        routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.CABLE_ORBI;
        // All seven step flags are cleared, so a new start always opens at the coax step even if
        // an earlier run had completed some.
        wizardStatusModel.stepPlugInCoax.setCompleted(false);
        wizardStatusModel.stepPlugInACAdapter.setCompleted(false);
        wizardStatusModel.stepCheckLEDs.setCompleted(false);
        wizardStatusModel.stepSelectProvider.setCompleted(false);
        wizardStatusModel.stepSelfActivation.setCompleted(false);
        wizardStatusModel.stepProviderNameSetup.setCompleted(false);
        wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(false);
        // The Orbi wizard is initialized before the first cable screen; its later part is started
        // only by initializeForCableOrbi after the last cable step.
        orbiWizardController.initialize(true, "CableOrbi");
        // With every flag false, the check shows stepPlugInCoax in state CABLE_PLUG_IN_COAX.
        checkCableOrbiWizardProgress();
    }

    /** Shows the first cable step not completed yet; when all are done the Orbi setup goes on. */
    public void checkCableOrbiWizardProgress() {
        // isCompleted yields a Boolean, and Boolean.TRUE.equals counts null as not done where
        // unboxing would throw. The first open step wins: with coax and adapter done and LEDs
        // open, the LED screen shows whatever the later flags hold.
        if (!Boolean.TRUE.equals(wizardStatusModel.stepPlugInCoax.isCompleted())) {
            show(wizardStatusModel.stepPlugInCoax, contentModel.cableOrbiPlugInCoax, CableOrbiWizardActivityState.CABLE_PLUG_IN_COAX);
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepPlugInACAdapter.isCompleted())) {
            show(wizardStatusModel.stepPlugInACAdapter, contentModel.cableOrbiPlugInACAdapter, CableOrbiWizardActivityState.CABLE_PLUG_IN_AC_ADAPTER);
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckLEDs.isCompleted())) {
            show(wizardStatusModel.stepCheckLEDs, contentModel.cableOrbiCheckLEDs, CableOrbiWizardActivityState.CABLE_CHECK_LEDS);
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepSelectProvider.isCompleted())) {
            show(wizardStatusModel.stepSelectProvider, contentModel.cableOrbiSelectProvider, CableOrbiWizardActivityState.CABLE_SELECT_PROVIDER);
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepSelfActivation.isCompleted())) {
            show(wizardStatusModel.stepSelfActivation, contentModel.cableOrbiSelfActivation, CableOrbiWizardActivityState.CABLE_SELF_ACTIVATION);
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepProviderNameSetup.isCompleted())) {
            show(wizardStatusModel.stepProviderNameSetup, contentModel.cableOrbiProviderNameSetup, CableOrbiWizardActivityState.CABLE_PROVIDER_NAME_SETUP);
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepProviderNameSetupWONumber.isCompleted())) {
            show(wizardStatusModel.stepProviderNameSetupWONumber, contentModel.cableOrbiProviderNameSetupWONumber, CableOrbiWizardActivityState.CABLE_PROVIDER_NAME_SETUP_WO_NUM);
        } else {
            // Reached only when all seven flags are TRUE; this class then shows nothing and the
            // Orbi wizard continues.
            NtgrLogger.ntgrLog(CLASS_NAME, "cable steps done, Orbi setup goes on");
            orbiWizardController.initializeForCableOrbi(true);
        }
    }

    /**
     * Every screen change of this class goes through here, so each shown state is also reported to
     * tracking under its enum name before navigation.
     */
    private void show(@NonNull WizardStep step, @NonNull WizardStepContent content, @NonNull CableOrbiWizardActivityState state) {
        NtgrLogger.ntgrLog(CLASS_NAME, "show " + state);
        trackingController.trackWizardProgress(state.name());
        navController.showCableOrbiWizardContent(step, content, state);
    }

    /** Back to the LED check, e.g. when the cable Orbi was not detected after it. */
    public void startCheckLEDs() {
        // Only the LED flag is cleared: with coax and adapter done the LED screen shows, and after
        // it the chain resumes at the first later step still open, so provider steps already done
        // are not shown again.
        wizardStatusModel.stepCheckLEDs.setCompleted(false);
        checkCableOrbiWizardProgress();
    }

    public void plugInACAdapterBackPressed() {
        // Clearing the coax flag makes the chain stop at the first step, which is the step before
        // the adapter screen.
        wizardStatusModel.stepPlugInCoax.setCompleted(false);
        checkCableOrbiWizardProgress();
    }

    public void checkLEDsBackPressed() {
        // Clearing the adapter flag returns to the adapter screen, as coax stays done.
        wizardStatusModel.stepPlugInACAdapter.setCompleted(false);
        checkCableOrbiWizardProgress();
    }

    /** Leaving activation goes back to the provider list; the activation steps start over. */
    public void selfActivationBackPressed() {
        // After the reset, with the earlier steps done, the check lands on the provider list.
        resetProviderSteps();
        checkCableOrbiWizardProgress();
    }

    public void providerNameSetupBackPressed() {
        resetProviderSteps();
        checkCableOrbiWizardProgress();
    }

    public void providerNameSetupWONumBackPressed() {
        resetProviderSteps();
        checkCableOrbiWizardProgress();
    }

    /**
     * Clears the provider choice and all three activation flags but leaves the plug-in and LED
     * flags as they are.
     */
    private void resetProviderSteps() {
        wizardStatusModel.stepSelectProvider.setCompleted(false);
        wizardStatusModel.stepSelfActivation.setCompleted(false);
        wizardStatusModel.stepProviderNameSetup.setCompleted(false);
        wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(false);
    }

    /** The Xfinity user chose another provider: back to the provider list. */
    public void notXfinityUser() {
        // The Xfinity mark is cleared before the reset, and the check then shows the provider list
        // if the earlier steps are done.
        routerStatusModel.setXfinityUser(false);
        resetProviderSteps();
        checkCableOrbiWizardProgress();
    }

    /** Xfinity activation is done: only the self activation screen (its internet check) is left. */
    public void xFinityActivationDone() {
        routerStatusModel.setXfinityUser(true);
        // Flags (select, self, name, nameWO) become (true, false, true, true), so the check below
        // stops at CABLE_SELF_ACTIVATION; once onInternetCableSuccessForXfinity marks self
        // activation done, the next check skips both name-setup steps and hands over to the Orbi
        // wizard.
        wizardStatusModel.stepSelectProvider.setCompleted(true);
        wizardStatusModel.stepSelfActivation.setCompleted(false);
        wizardStatusModel.stepProviderNameSetup.setCompleted(true);
        wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(true);
        // The current activity is read before the check navigates, so the state change and polling
        // go to the activity that was current when this method was called.
        CableOrbiWizardActivity activity = navController.currentCableOrbiWizardActivity;
        checkCableOrbiWizardProgress();
        // A missing or finishing activity gets no state change and no polling.
        if (activity != null && !activity.isFinishing()) {
            // Switches the activity to the Xfinity state after the navigation call, then starts
            // its polling.
            activity.setWizardState(CableOrbiWizardActivityState.CABLE_XFINITY_PROVIDER);
            activity.startPolling();
        }
    }

    /** The cable modem is online and has internet: the activation is done. */
    public void onInternetCableSuccessForXfinity() {
        NtgrLogger.ntgrLog(CLASS_NAME, "onInternetCableSuccessForXfinity()");
        // Unregisters the cable callback handler before recording self activation as done; nothing
        // is shown here, so the wizard moves on only at the next progress check, such as the one
        // in afterRouterBootUpSlider.
        cableOrbiHandler.unRegisterCableOrbiCallBackHandler();
        wizardStatusModel.stepSelfActivation.setCompleted(true);
    }

    /** After the boot-up slides the Orbi setup carries on from where the cable steps ended. */
    public void afterRouterBootUpSlider() {
        NtgrLogger.ntgrLog(CLASS_NAME, "afterRouterBootUpSlider()");
        // When all seven flags are set this hands over through initializeForCableOrbi(true);
        // otherwise it shows the first open cable step again.
        checkCableOrbiWizardProgress();
    }
}
