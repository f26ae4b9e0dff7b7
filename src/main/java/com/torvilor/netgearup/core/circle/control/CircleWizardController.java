/*
 * Drives the wizard that creates, onboards, upgrades and edits content-filtering profiles, and
 * saves their filters, time limits, off-times and bedtimes through CircleHelper. An initialize
 * method picks a MODE, resets the shared managedProfile, device list and category list, and sets
 * the step flags in WizardStatusModel. circleWizardProgress then opens the screen for the first
 * unfinished step, and each *Next callback marks its step done and calls it again. Time-limit
 * edits change a Profile's TimeLimit list locally, marking disabled days with an "N" prefix on the
 * days string, and then push the whole list with updateTimeLimits. Server callbacks write results
 * back into managedProfile and the shared profile list in RouterStatusModel, close progress
 * dialogs and report create and upgrade outcomes as events, with isRetry and
 * appSeeProfileErrorList carried between attempts.
 */
package com.torvilor.netgearup.core.circle.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.circle.util.ImageUtils;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;
import com.torvilor.netgearup.core.model.vo.circle.CircleAppUsageData;
import com.torvilor.netgearup.core.model.vo.circle.CircleCategoryData;
import com.torvilor.netgearup.core.model.vo.circle.CircleHistoryData;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.model.vo.circle.Filter;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.UploadPicResponse;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleTimeLimitActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleWizardActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSwipeBaseFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUsageFragment;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.SortedMap;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * CircleWizardController - The CircleWizardController controller that controls the Smart parental control wizard.
 * It knows the complete data structure of Smart parental control onboarding and list of steps and general navigation.
 */
public class CircleWizardController extends BaseWizardController {

    private static final String TAG = "CircleWizardController";
    /**
     * Category value that marks a whole-profile (global) time limit; entries with any other
     * category are per-category or per-app limits, and several methods below treat the two kinds
     * differently.
     */
    private static final String TIMELIMITCATEGORY = "T";
    /**
     * Day strings stored in TimeLimit days; most matching uses contains, so "weekdays" also
     * matches its disabled form "Nweekdays".
     */
    private static final String WEEKDAYS = "weekdays";
    private static final String WEEKEND = "weekend";
    /**
     * Put before a days string to mark that limit disabled while keeping its minutes, e.g.
     * "weekend" becomes "Nweekend"; removePrefixToAllCategoryAndApps strips it again.
     */
    private static final String TIMELIMITDISABLEPREFIX = "N";
    /**
     * FlexOffTime types that count as bedtimes; entries of type OFFTIME are custom off-times and
     * are saved through a separate call.
     */
    private static final String BEDTIME_WEEKDAY = "bedtime_weekday";
    private static final String BEDTIME_WEEKEND = "bedtime_weekend";
    private static final String OFFTIME = "offtime";
    /**
     * saveBedTime drops a bedtime whose days string is exactly this flag, or starts with it while
     * its start equals its end.
     */
    private static final String BEDTIME_DAY_DISABLE_FLAG = "N";

    /**
     * Used for string resources and failure toasts.
     */
    Context appContext;
    @NonNull
    protected NavController navController;
    private ApplicationLifecycleHandler applicationLifecycleHandler;
    private TrackingController trackingController;
    @NonNull
    protected WizardStatusModel wizardStatusModel;
    @NonNull
    protected RouterStatusModel routerStatusModel;
    private CircleHelper circleHelper;
    /**
     * One-shot callback set by initializeOnboarding; createOnboardingComplete and
     * createOnboardingSkipped each call it at most once and then clear it.
     */
    private @Nullable OnboardingComplete completionCallback;
    /**
     * Devices picked on the device screen; sent with every createProfile and updateProfile call,
     * and replaced by a new empty list whenever a flow is initialized.
     */
    private ArrayList<AttachedDevice> profileDeviceList;
    /**
     * Category filter states being edited; seeded from the profile in update and MyTime flows, and
     * written into managedProfile only by setCategoryListToProfile.
     */
    private ArrayList<CategoryFilterState> categoryArrayList;
    /**
     * Current flow; null until an initialize or setWizardMode call, and every mode check treats
     * null as matching no mode.
     */
    private MODE wizardMode;
    /**
     * Set by a failed create or upgrade event so that the next create or update request first logs
     * a "startedRetry" event; the other events clear it.
     */
    private boolean isRetry;
    /**
     * Error tags of the form name_code gathered during one save; while it is null,
     * updateAppSeeErrorList records nothing.
     */
    @Nullable
    protected ArrayList<String> appSeeProfileErrorList;
    /**
     * Picture chosen for the profile; uploaded after a successful create and set to null once that
     * upload succeeds or fails.
     */
    @Nullable
    protected Bitmap bitmapToUpload;
    /**
     * Profile the wizard is editing; replaced by the server's copy after create or update, and
     * read by most save callbacks.
     */
    @Nullable
    protected Profile managedProfile;
    /**
     * Mode to restore after an UPDATE_PROFILE_NAME flow; initializeUpdateWizardFlow stores the
     * previous mode here and setModeAfterUpdateProfileName puts it back.
     */
    private MODE wizardModeBeforeUpdateProfileName = MODE.UPDATE;

    /**
     * Only read and written through its getter and setter; within this class initializeOnboarding
     * is the one place that sets it.
     */
    private INTROSCREENMODE introMode = INTROSCREENMODE.NONE;

    /**
     * Feeds the welcome step flag in initializeWizardModel for ONBOARDING and CREATE;
     * openCreateProfileIntroScreen sets it once the intro screen has been opened.
     */
    private boolean welcomeShown = false;
    /**
     * True during a premium upgrade; makes showStepSummary open the profile screen even for a
     * basic profile, and is reset there after use.
     */
    private boolean upgrade = false;
    /**
     * When false, showStepSummary goes to the congratulations screen instead of the profile
     * screen; cleared for premium add-profile and for onboarding outside an upgrade.
     */
    private boolean showSettingsScreenInCreateProfileFlow = true;

    /**
     * Count of custom profiles before activation, set from outside; the profile-created tracking
     * event fires only when it was 0 and exactly one custom profile exists after a create.
     */
    private int customProfileCountBeforeActivation = 0;



    /**
     * Must be called before the profile is created for sendCreateProfile to upload the picture;
     * passing null means no upload.
     */
    public void setBitmapToUpload(@Nullable Bitmap bitmapToUpload) {
        this.bitmapToUpload = bitmapToUpload;
    }

    /**
     * Injected constructor; keeps the collaborators that the wizard steps and save callbacks
     * share, and passes the context on to BaseWizardController.
     */
    @Inject
    public CircleWizardController(@NonNull Context appContext, @NonNull DeviceAPIController deviceAPIController,
                                  @NonNull NavController navController,
                                  @NonNull ApplicationLifecycleHandler applicationLifecycleHandler,
                                  @NonNull TrackingController trackingController, @NonNull LocalStorageModel localStorageModel,
                                  @NonNull WizardStatusModel wizardStatusModel, @NonNull RouterStatusModel routerStatusModel,
                                  @NonNull CircleHelper circleHelper) {
        super(appContext);
        this.appContext = appContext;
        this.navController = navController;
        this.applicationLifecycleHandler = applicationLifecycleHandler;
        this.trackingController = trackingController;
        this.wizardStatusModel = wizardStatusModel;
        this.routerStatusModel = routerStatusModel;
        this.circleHelper = circleHelper;
    }



    /**
     * Control modes for reflecting Smart parental control wizard status
     */
    public enum MODE {
        /**
         * CREATE and ONBOARDING walk the wizard from the first open step; UPDATE and the two
         * MyTime modes start with every step but the summary done; UPDATE_PROFILE_NAME leaves only
         * the edit-name step open (see initializeWizardModel).
         */
        CREATE,
        UPDATE,
        ONBOARDING,
        UPDATE_PROFILE_NAME,
        MYTIME_ONBOARDING,
        MYTIME_CREATE
    }


    public enum INTROSCREENMODE {

        /**
         * Kept in introMode for callers to read; within this class only initializeOnboarding sets
         * a value, ONBOARDING.
         */
        NONE,
        ONBOARDING,
        ADDPROFILE,
        FIRSTTIME_SPCTILE
    }


    /**
     * Complete and Skipped interface for onboarding.
     */
    public interface OnboardingComplete {
        /**
         * complete is reached through createOnboardingComplete and skipped through
         * createOnboardingSkipped; either one clears the stored callback afterwards.
         */
        void complete();

        void skipped();
    }


    /**
     * Initializes Smart parental control onboarding.
     *
     * @param completionCallback OnBoarding completion callback
     */
    public void initializeOnboarding(@NonNull final OnboardingComplete completionCallback) {
        // Basic profiles skip the wizard: the activation, intro, congrats and device screens are
        // closed and the stored callback gets skipped(). Other profiles record onboarding as the
        // intro mode and start the ONBOARDING flow before the activation screen is closed.
        NtgrLogger.ntgrLog(TAG, "initialize -> Onboarding");

        // Cleared so the ONBOARDING flow starts at the welcome step; openCreateProfileIntroScreen
        // sets it again once the intro opens.
        welcomeShown = false;
        // Stored before the basic-profile branch so that createOnboardingSkipped can reach it.
        this.completionCallback = completionCallback;
        if (circleHelper.isBasicProfile()) {
            navController.closeCircleActivationActivity();
            navController.closeCreateProfileIntroActivity();
            navController.closeCongratsActivity();
            navController.closeCircleDeviceActivity();
            createOnboardingSkipped();
        } else {
            setIntroScreenMode(INTROSCREENMODE.ONBOARDING);
            initialize(MODE.ONBOARDING);
            navController.closeCircleActivationActivity();
        }
    }

    public void initializeAddProfile(boolean isWelcomeNeedToShow) {
        // welcomeShown is the inverse of the flag, so passing false marks the welcome step done;
        // since CREATE also treats the profile list as done, the wizard then opens at the profile
        // name step.
        NtgrLogger.ntgrLog(TAG, "initialize -> Add Profile");
        welcomeShown = !isWelcomeNeedToShow;
        if(!circleHelper.isBasicProfile()){
            // For premium profiles the summary of this flow goes to congratulations instead of the
            // profile screen.
            setShowSettingsScreenInCreateProfileFlow(false);
        }
        initialize(MODE.CREATE);
        // Sent after initialize so its mode check sees CREATE.
        sendSPCCreateStartedEvent();
    }

    public void initializeMyTimeFromOnboarding(@NonNull Profile profile, @NonNull MODE modeArg) {
        // Unlike initialize, keeps the given profile instead of a new one and does not register
        // with the lifecycle handler. For the MyTime modes every step but the summary is marked
        // done, so circleWizardProgress goes straight to showStepSummary.
        NtgrLogger.ntgrLog(TAG, "initialize -> MyTime");
        wizardMode = modeArg;
        initializeWizardModel();
        setManagedProfile(profile);
        clearDeviceList();
        clearCategoryList();
        // Seeds the editable category list from the profile; a null list leaves it empty.
        if (profile.getCategoryFilters() != null) {
            categoryArrayList.addAll(profile.getCategoryFilters());
        }
        circleWizardProgress();
    }

    /**
     * Initializes Smart parental control update flow.
     *
     * @param profile profile object
     */
    public void initializeUpdateWizardFlow(@NonNull Profile profile, @NonNull MODE modeArg) {
         // An unmanaged profile in UPDATE mode only opens the unmanaged-devices screen and leaves
         // all wizard state unchanged; any other mode goes through the full setup even for an
         // unmanaged profile.
         if (CDManagmentHelper.isUnmanagedProfile(profile) && modeArg.equals(MODE.UPDATE)) {
            navController.openCircleUnmanagedDevicesScreen();
        } else {
             NtgrLogger.ntgrLog(TAG, "initializeUpdateWizardFlow -> Managed Profile to be updated: " + profile.toString());
             // Saved before overwriting so that an UPDATE_PROFILE_NAME flow can hand control back
             // to the previous flow through setModeAfterUpdateProfileName.
             wizardModeBeforeUpdateProfileName = wizardMode;
             wizardMode = modeArg;
             initializeWizardModel();
             setManagedProfile(profile);
             clearDeviceList();
             clearCategoryList();
             if (profile.getCategoryFilters() != null) {
                 categoryArrayList.addAll(profile.getCategoryFilters());
             }
             // UPDATE leads to the summary; UPDATE_PROFILE_NAME leads to the edit-name screen.
             circleWizardProgress();
             NtgrLogger.ntgrLog(TAG, "initializeUpdateWizardFlow -> MODE: "+wizardMode);
         }
    }


    /**
     * Initializes Premium upgrade flow.
     *
     * @param profile profile object
     */
    public void initializeUpgrade(@NonNull Profile profile) {
        NtgrLogger.ntgrLog(TAG, "initializeUpgrade");
        // Order matters: the mode becomes ONBOARDING before initializeWizardModel so the
        // onboarding step pattern is used, then the basic and upgrade overrides mark profile list,
        // name, picture and devices done. If welcomeShown is still false the intro opens first;
        // after that a premium profile lands on content selection, and a basic one on the summary,
        // where upgrade=true opens the profile screen.
        applicationLifecycleHandler.registerWizardController(this);
        wizardMode = MODE.ONBOARDING;
        managedProfile = profile;
        clearDeviceList();
        clearCategoryList();
        initializeWizardModel();
        updateModelForBasicOrPremium();
        updateModelForUpgrade();
        upgrade = true;
        // Sent after the mode is set, since this event fires only in ONBOARDING.
        sendSPCUpgradeStartedEvent();
        circleWizardProgress();
    }



    /**
     * Initializes Smart parental control based on Mode
     *
     * @param wizardMode mode to create Smart parental control wizard flow
     */
    public void initialize(@NonNull MODE wizardMode) {
        // Registers with the lifecycle handler, starts from an empty Profile and empty device and
        // category lists, then rebuilds the step flags for the mode and shows the first open step.
        NtgrLogger.ntgrLog(TAG, "initialize");
        applicationLifecycleHandler.registerWizardController(this);
        this.wizardMode = wizardMode;
        managedProfile = new Profile();
        clearDeviceList();
        clearCategoryList();
        initializeWizardModel();
        circleWizardProgress();
    }


    /**
     * Initialized Wizard model for Smart parental control steps and initializes how many steps will go under Smart parental control flow
     */
    private void initializeWizardModel() {
        // Every call resets isRetry. ONBOARDING and CREATE differ only in the profile-list step,
        // which CREATE treats as done. The edit-name step is marked done in every mode except
        // UPDATE_PROFILE_NAME, so circleWizardProgress reaches it only in that mode.
        NtgrLogger.ntgrLog(TAG, "initializeWizardModel -> wizardMode: " + wizardMode);

        isRetry = false;
        // With no mode the flags keep whatever values they had.
        if (null == wizardMode) return;
        switch (wizardMode) {
            case ONBOARDING:
                // welcomeShown decides whether the intro screen is shown first.
                wizardStatusModel.stepCircleWelcome.setCompleted(welcomeShown);
                wizardStatusModel.stepCircleGetProfiles.setCompleted(false);
                wizardStatusModel.stepCircleProfileName.setCompleted(false);
                wizardStatusModel.stepCircleProfilePicture.setCompleted(false);
                wizardStatusModel.stepCircleDevices.setCompleted(false);
                wizardStatusModel.stepContentSelection.setCompleted(false);
                wizardStatusModel.stepSummary.setCompleted(false);
                wizardStatusModel.stepCircleEditProfileName.setCompleted(true);
                break;
            case CREATE:
                wizardStatusModel.stepCircleWelcome.setCompleted(welcomeShown);
                wizardStatusModel.stepCircleGetProfiles.setCompleted(true);
                wizardStatusModel.stepCircleProfileName.setCompleted(false);
                wizardStatusModel.stepCircleProfilePicture.setCompleted(false);
                wizardStatusModel.stepCircleDevices.setCompleted(false);
                wizardStatusModel.stepContentSelection.setCompleted(false);
                wizardStatusModel.stepSummary.setCompleted(false);
                wizardStatusModel.stepCircleEditProfileName.setCompleted(true);
                break;
            case UPDATE:
            case MYTIME_ONBOARDING:
            case MYTIME_CREATE:
                wizardStatusModel.stepCircleWelcome.setCompleted(true);
                wizardStatusModel.stepCircleGetProfiles.setCompleted(true);
                wizardStatusModel.stepCircleProfileName.setCompleted(true);
                wizardStatusModel.stepCircleProfilePicture.setCompleted(true);
                wizardStatusModel.stepCircleDevices.setCompleted(true);
                wizardStatusModel.stepContentSelection.setCompleted(true);
                wizardStatusModel.stepSummary.setCompleted(false);
                wizardStatusModel.stepCircleEditProfileName.setCompleted(true);
                break;
            case UPDATE_PROFILE_NAME:
                wizardStatusModel.stepCircleWelcome.setCompleted(true);
                wizardStatusModel.stepCircleGetProfiles.setCompleted(true);
                wizardStatusModel.stepCircleProfileName.setCompleted(true);
                wizardStatusModel.stepCircleProfilePicture.setCompleted(true);
                wizardStatusModel.stepCircleDevices.setCompleted(true);
                wizardStatusModel.stepContentSelection.setCompleted(true);
                wizardStatusModel.stepSummary.setCompleted(true);
                wizardStatusModel.stepCircleEditProfileName.setCompleted(false);
                break;
        }

        NtgrLogger.ntgrLog(TAG, "initializeWizardModel mode: " + wizardMode);
    }


    /**
     * Updates model for basic and premium Smart parental control users with adding number of stepsand their status to wizard model
     */
    private void updateModelForBasicOrPremium() {
        // Basic profiles never see the content selection step; for premium profiles the step keeps
        // the value it already has.
        if (circleHelper.isBasicProfile()) {
            NtgrLogger.ntgrLog(TAG, "updateModelForBasicOrPremium BASIC FLOW");
            wizardStatusModel.stepContentSelection.setCompleted(true);
        }
    }


    /**
     * Updates model for Premium upgrade.
     */
    private void updateModelForUpgrade() {
        NtgrLogger.ntgrLog(TAG, "updateModelForUpgrade");
        // Leaves welcome, content and summary untouched, so an upgrade resumes at the first of
        // those still open.
        wizardStatusModel.stepCircleGetProfiles.setCompleted(true);
        wizardStatusModel.stepCircleProfileName.setCompleted(true);
        wizardStatusModel.stepCircleProfilePicture.setCompleted(true);
        wizardStatusModel.stepCircleDevices.setCompleted(true);
    }


    /**
     * Smart parental control onboarding controller that checks status of each step based on Smart parental control mode and displays respective views.
     */
    public void circleWizardProgress() {
        // Checks the step flags in a fixed order and opens only the first incomplete step; a null
        // flag counts as incomplete. The profile picture flag is not among the checks. When every
        // flag is set nothing opens, so callers clear a flag first (as
        // setModeAfterUpdateProfileName does for the summary) before calling again.
        NtgrLogger.ntgrLog(TAG, "circleWizardProgress");
        if (!Boolean.TRUE.equals(wizardStatusModel.stepCircleWelcome.isCompleted())) {
            trackingController.trackWizardProgress("stepCircleWelcome");
            openCreateProfileIntroScreen();
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepCircleGetProfiles.isCompleted())) {
            trackingController.trackWizardProgress("stepCircleGetProfiles");
            showAndGetProfileList();
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepCircleProfileName.isCompleted())) {
            trackingController.trackWizardProgress("stepCircleProfileName");
            showCircleProfileName();
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepCircleDevices.isCompleted())) {
            trackingController.trackWizardProgress("stepCircleDevices");
            showCircleDevices();
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepContentSelection.isCompleted())) {
            trackingController.trackWizardProgress("stepContentSelection");
            showContentSelection();
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepSummary.isCompleted())) {
            trackingController.trackWizardProgress("stepSummary");
            showStepSummary();
        }  else if (!Boolean.TRUE.equals(wizardStatusModel.stepCircleEditProfileName.isCompleted())) {
            trackingController.trackWizardProgress("stepCircleEditProfileName");
            showEditCircleProfileName();
        }
        else  {
            NtgrLogger.ntgrLog(TAG, "No action required");
        }
    }


    private void openCreateProfileIntroScreen() {
        NtgrLogger.ntgrLog(TAG, "openCreateProfileIntroScreen");
        // welcomeShown is set so a later initializeWizardModel in ONBOARDING or CREATE treats the
        // welcome step as done; the step flag itself is set only by welcomeNext.
        navController.openSPCCreateProfileIntroActivity();
        welcomeShown = true;
    }


    /**
     * Shows all Smart parental control onboarding circle profiles.
     */
    private void showCircleProfiles() {
        // Closes the congrats and intro screens first so the profile list is the visible wizard
        // content.
        navController.closeCongratsActivity();
        navController.closeCreateProfileIntroActivity();
        navController.showCircleWizardContent(wizardStatusModel.stepCircleGetProfiles, CircleWizardActivity.CircleWizardActivityState.PROFILE_LIST);
    }


    /**
     * Shows new Smart parental control profile name in Smart parental control onboarding.
     */
    private void showCircleProfileName() {
        navController.showCircleWizardContent(wizardStatusModel.stepCircleProfileName, CircleWizardActivity.CircleWizardActivityState.PROFILE_NAME);
    }


    /**
     * Shows new Smart parental control profile edit name in Smart parental control onboarding.
     */
    private void showEditCircleProfileName() {
        navController.showCircleWizardContent(wizardStatusModel.stepCircleEditProfileName, CircleWizardActivity.CircleWizardActivityState.EDIT_PROFILE_NAME);
    }


    /**
     * Shows new Smart parental control list of devices in Smart parental control onboarding.
     */
    private void showCircleDevices() {
        navController.openCircleDevicesScreen(true);
    }


    /**
     * Shows new Smart parental control Platform List in Smart parental control onboarding.
     */
    private void showContentSelection() {
        // Cancels any pending progress dialog, such as the one opened by showAndGetProfileList,
        // before the filter screen opens.
        navController.cancelProgressDialog();
        navController.openCircleFilterScreen();
    }

    /**
     * Closes every settings screen; the profile screen stays open while a profile name is being
     * edited, and is also left open when the mode is null.
     */
    public void clearActivities() {
        navController.closeCircleFilterActivity();
        navController.closeOffTimeActivity();
        navController.closeCircleOffTimeListActivity();
        navController.closeCircleBedTimeSettingActivity();
        navController.closeCircleTimeLimitActivity();
        navController.closeCircleTimeLimitListActivity();
        navController.closeCircleContentLevelActivity();
        navController.closeCircleDeviceActivity();
        navController.closeCircleMyTimePromoActivity();
        if (null != wizardMode && wizardMode != MODE.UPDATE_PROFILE_NAME)
            navController.closeCircleProfileActivity();
    }


    /**
     * Closes the settings screens and opens either the profile screen or the congratulations screen.
     */
    private void showStepSummary() {
        // Basic profiles in CREATE, ONBOARDING or MyTime flows outside an upgrade end on the
        // congratulations screen; otherwise the profile screen opens, told whether this was a new
        // profile. For example a premium CREATE opens it with true, while a basic UPDATE opens it
        // with false.
        navController.closeCircleFilterActivity();
        navController.closeCircleWizardActivity();
        navController.closeOffTimeActivity();
        navController.closeCircleOffTimeListActivity();
        navController.closeCircleBedTimeSettingActivity();
        navController.closeCircleTimeLimitActivity();
        navController.closeCircleTimeLimitListActivity();
        navController.closeCircleContentLevelActivity();
        if (showSettingsScreenInCreateProfileFlow) {
            if ((isProfileCreateMode() || isProfileOnboardingMode() || isProfileMyTimeMode())&&
                    circleHelper.isBasicProfile() && !upgrade) {
                navController.openSPCCongratsActivity(false);
            } else {
                navController.closeCircleDeviceActivity();
                navController.openCircleProfile(isProfileCreateMode() || isProfileOnboardingMode(), upgrade);
                // Cleared so only the first summary after initializeUpgrade is treated as an
                // upgrade.
                upgrade = false;
            }
        } else {
            // Reached after profileListNext in non-upgrade onboarding, or after
            // initializeAddProfile for a premium profile.
            navController.closeCircleDeviceActivity();
            navController.openSPCCongratsActivity(false);
        }
    }


    /**
     * Shows the list of custom profiles and requests the profile list and connected devices when needed.
     */
    public void showAndGetProfileList() {
        // Runs the basic/premium override first so a basic profile skips content selection later.
        // If custom profiles and attached devices are already known for a basic profile, the list
        // is shown at once and refreshed without redrawing; otherwise a wait dialog is shown when
        // a wizard activity exists and the refresh may redraw the list.
        updateModelForBasicOrPremium();

        if (!circleHelper.getCustomProfileList(routerStatusModel.getPcProfileList()).isEmpty() &&
                routerStatusModel.getAttachedDevices() != null &&
                !routerStatusModel.getAttachedDevices().isEmpty() &&
                circleHelper.isBasicProfile()){
            showCircleProfiles();
            sendGetProfileListAPI(false);
        } else {
            if(navController.currentCircleWizardActivity!=null) {
                navController.showProgressDialog(navController.currentCircleWizardActivity, appContext.getString(R.string.please_wait));
                showCircleProfiles();
            }
            // With showUI true, updateProfileListUI may instead skip straight to the name step
            // when no custom profiles exist.
            sendGetProfileListAPI(true);
        }
    }


    /**
     * Welcome next button callback to reflect Smart parental control welcome status on wizard flow.
     */
    public void welcomeNext() {
        // The flag must be set before circleWizardProgress or the intro screen would open again.
        wizardStatusModel.stepCircleWelcome.setCompleted(true);
        circleWizardProgress();
    }


    /**
     * Profile List next button callback; starts a new profile in the wizard flow.
     */
    public void profileListNext() {
        // Starts a new profile: initializeWizardModel resets the flags for the current mode and
        // isRetry, then the welcome and profile-list steps are forced done so the chain continues
        // at the name step. The category list is not cleared here.
        managedProfile = new Profile();
        initializeWizardModel();
        clearDeviceList();
        updateModelForBasicOrPremium();
        sendSPCCreateStartedEvent();
        wizardStatusModel.stepCircleWelcome.setCompleted(true);
        wizardStatusModel.stepCircleGetProfiles.setCompleted(true);
        // In onboarding outside an upgrade the wizard then ends on the congratulations screen
        // rather than the profile screen.
        if (isProfileOnboardingMode() && !upgrade) {
            showSettingsScreenInCreateProfileFlow = false;
        }
        circleWizardProgress();
    }


    /**
     * Profile Name next button callback to reflect Smart parental control profile name status on wizard flow.
     */
    public void profileNameNext() {
        // The next open step is normally devices, since circleWizardProgress does not check the
        // picture step.
        wizardStatusModel.stepCircleProfileName.setCompleted(true);
        circleWizardProgress();
    }


    /**
     * Profile Picture next button callback to reflect Smart parental control profile picture status on wizard flow.
     */
    public void profilePictureNext() {
        // This flag is not read by circleWizardProgress, so the call reopens whichever step is
        // currently first open.
        wizardStatusModel.stepCircleProfilePicture.setCompleted(true);
        circleWizardProgress();
    }


    /**
     * List of Devices next button callback. Basic users get the profile created, others move on in the wizard flow.
     */
    public void devicesNext() {
        // For basic profiles the devices step is not marked here; the success of sendCreateProfile
        // marks devices and content done and then advances. A basic profile with a null
        // managedProfile does nothing.
        NtgrLogger.ntgrLog(TAG, "devicesNext, isBasicProfile :" + circleHelper.isBasicProfile());
        if (circleHelper.isBasicProfile()) {
            NtgrLogger.ntgrLog(TAG, "devicesNext -> Basic Flow creating profile");
            if (managedProfile != null) {
                sendCreateProfile(managedProfile);
            }
        } else {
            wizardStatusModel.stepCircleDevices.setCompleted(true);
            circleWizardProgress();
        }
    }


    /**
     * Content selection next button callback; sets the selected filter and creates or updates the profile.
     *
     * @param ageOption age option selected by user
     * @param filterId  description text for selected age option
     */
    public void contentSelectionNext(@NonNull String ageOption, @NonNull String filterId, @Nullable Profile profile) {
        // The label is compared with the localized R.array.age entries at the CircleHelper filter
        // indices and mapped to a fixed id such as "Teen"; a label matching none of them is used
        // as the id itself.
        Filter filter = new Filter();
        String[] fName = appContext.getResources().getStringArray(R.array.age);
        String id = ageOption;
        if (ageOption.equals(fName[CircleHelper.KIDS_FILTER])) {
            id = "Kid";
        } else if (ageOption.equals(fName[CircleHelper.TEEN_FILTER])) {
            id = "Teen";
        } else if (ageOption.equals(fName[CircleHelper.ADULT_FILTER])) {
            id = "Adult";
        }else if (ageOption.equals(fName[CircleHelper.NONE_FILTER])) {
            id = "None";
        } else {
            NtgrLogger.ntgrLog(TAG, "No action required");
        }
        // The description carries the filterId argument, not the label.
        filter.setId(id);
        filter.setDescription(filterId);
        // A null profile stops here, after the filter is built; nothing is saved.
        if(profile != null) {
            setProfileFilter(filter, profile);
            NtgrLogger.ntgrLog(TAG, "contentSelectionNext profileFilter id: " + getProfileFilter().getId());
            NtgrLogger.ntgrLog(TAG, "contentSelectionNext profileFilter desc: " + getProfileFilter().getDescription());
            setDefaultValues(profile);
            // A managed profile with a non-empty id already exists on the server and is updated;
            // otherwise, as after the fresh Profile of profileListNext, it is created.
            if (getManagedProfile()!=null && !getManagedProfile().getId().isEmpty())  {
                sendUpdateProfile(profile);
            }
            else {
                sendCreateProfile(profile);
            }
        }
    }
    @Nullable
    public Profile getManagedProfile() {
        return managedProfile;
    }

    public void setManagedProfile(@Nullable Profile managedProfile) {
        this.managedProfile = managedProfile;
    }

    /**
     * Set/Update profile name in Smart parental control flow
     *
     * @param name profile name to be created
     */
    public boolean setProfileName(@Nullable String name) {
        // Null or empty names are rejected with false and change nothing. The profile detail
        // screen is updated even when managedProfile is null.
        if (name != null && !name.isEmpty()) {
            if (managedProfile != null)
                managedProfile.setName(name);
            navController.updateProfileNameOnProfileDetail(name);
            return true;
        }
        return false;
    }

    @NonNull
    public String getProfileName() {
        // Falls back to the generic profile string only when there is no managed profile.
        if (managedProfile != null)
            return managedProfile.getName();
        return appContext.getString(R.string.profile);
    }

    /**
     * Set default values for filter and time limit object
     */
    protected void setDefaultValues(@Nullable Profile profile) {
        // In CREATE the weekend string is cleared, so getGlobalTimeLimit leaves a weekend limit
        // without days. In other modes the "None" filter removes global time limits and weekday
        // and weekend bedtimes from the given profile; per-category limits and custom off-times
        // stay.
        NtgrLogger.ntgrLog(TAG, "setDefaultValues isCreateProfile: " + isProfileCreateMode());
        if (null != profile) {
            if (profile.getFilter() != null) {
                NtgrLogger.ntgrLog(TAG, "setDefaultValues -> FILTER DEFAULTS FOR: " + profile.getFilter().getId());
            }

            if (isProfileCreateMode()) {
                //a newly created profile starts without weekend
                profile.setWeekend("");
            } else {
                //the "None" filter drops global time limits and bedtimes
                if ("None".equals(profile.getFilter().getId())) {
                    NtgrLogger.ntgrLog(TAG, "setDefaultValues -> removing bedtime and global time limit for None");
                    removeGlobalLimits(profile);
                    removeBedtimes(profile);
                }
            }
        }
    }

    /**
     * Sets Smart parental control filter object for user selected filter hash
     *
     * @param filter selected filter object
     */
    private void setProfileFilter(@NonNull Filter filter, @Nullable Profile profile) {
        // A null profile is ignored.
        if (null != profile) {
            NtgrLogger.ntgrLog(TAG, "setProfileFilter -> Filter: " + filter.toString());
            profile.setFilter(filter);
        }
    }


    /**
     * Get Profile filter object for filter hash selected by user. if not found builds new filter object and return it
     *
     * @return filter object providing filter hash selected by user
     */
    @NonNull
    public Filter getProfileFilter() {
        // The fallback Filter is new on each call and not attached to any profile, so setting
        // values on it stores nothing.
        if (null != managedProfile && managedProfile.getFilter() != null)
            return managedProfile.getFilter();
        else
            return new Filter();
    }


    /**
     * Get Profile OffTimeObject. if not found builds new object and return it
     *
     * @return get OffTime object
     */
    @NonNull
    public List<FlexOffTime> getProfileFlexOffTime() {
        // Same fallback rule: the empty list is not stored in the profile, so adding to it stores
        // nothing.
        if (null != managedProfile && managedProfile.getFlexOffTimes() != null)
            return managedProfile.getFlexOffTimes();
        else
            return new ArrayList<>();
    }


    /**
     * Get Profile time limits. if not found builds new list and return it
     *
     * @return time limit list
     */
    @NonNull
    public List<TimeLimit> getTimeLimits() {
        // Same fallback rule as the off-time getter: an empty list not held by the profile.
        if (null != managedProfile && managedProfile.getTimeLimits() != null)
            return managedProfile.getTimeLimits();
        else
            return new ArrayList<>();
    }


    @NonNull
    public String getWeekend() {
        // Empty when no profile is managed; otherwise the profile's own value is passed through.
        if (null == managedProfile)
            return "";
        return managedProfile.getWeekend();
    }


    /**
     * Creates a new device list which will be used further to collect list of devices selected by user and finally device list will be added to Smart parental control object
     */
    private void clearDeviceList() {
        // Replaces the list instead of clearing it, so a list handed out earlier by
        // getProfileDeviceList keeps its old contents.
        profileDeviceList = new ArrayList<>();
    }


    /**
     * Add new device to Smart parental control object devices selected by user on device view
     */
    public void addDevice(@NonNull AttachedDevice attachedDevice) {

        // No duplicate check; the same device can be added twice.
        profileDeviceList.add(attachedDevice);
    }


    /**
     * Remove deleted device from device list of profile on device view
     */
    public void removeDevice(@NonNull AttachedDevice attachedDevice) {
        // List.remove drops only the first equal entry.
        profileDeviceList.remove(attachedDevice);
    }


    /**
     * create filtered off time list
     */
    @NonNull
    public List<FlexOffTime> getEnabledOfftimeBedtimeList() {
        // Skips null entries and any whose days string starts with "N", the disabled form; e.g.
        // "Nweekdays" is left out while "weekdays" is kept.
        List<FlexOffTime> offTimes = new ArrayList<>();
        for (FlexOffTime offTime : getProfileFlexOffTime()) {
            if (null != offTime && !offTime.getDays().startsWith("N")) {
                offTimes.add(offTime);
            }
        }
        return offTimes;
    }



    /**
     * Gets list of attached devices for Smart parental control selected by user for respective Smart parental control profile
     *
     * @return attached devices belonging to Smart parental control
     */
    @NonNull
    public List<AttachedDevice> getProfileDeviceList() {
        // Created lazily so callers get a list even before any initialize call.
        if (null == profileDeviceList) clearDeviceList();
        return profileDeviceList;
    }


    /**
     * Creates category list that will store list of categories that will be used as filter.
     */
    private void clearCategoryList() {
        categoryArrayList = new ArrayList<>();
    }

    public void addCategory(@NonNull String id) {

        // A newly added category always starts in state "Off"; duplicates are not checked, and
        // removeCategory drops every entry with that id.
        CategoryFilterState categoryFilterState = new CategoryFilterState();
        categoryFilterState.setCategory(id);
        categoryFilterState.setState("Off");
        categoryArrayList.add(categoryFilterState);
    }

    public void removeCategory(@NonNull String id) {
        // Iterator.remove allows deleting during the loop without a
        // ConcurrentModificationException; entries with a null category are never removed.
        Iterator<CategoryFilterState> iterator = categoryArrayList.iterator();
        while (iterator.hasNext()) {
            CategoryFilterState categoryFilterState = iterator.next();
            if (categoryFilterState.getCategory() != null && categoryFilterState.getCategory().equals(id)) {
                iterator.remove();
            }
        }
    }


    /**
     * Sets category list to Smart parental control filter object for filtering content.
     */
    public void setCategoryListToProfile() {
        // Without a managed profile the edited categories are not stored anywhere.
        if (null != managedProfile) {
            managedProfile.setCategoryFilters(categoryArrayList);
        }
    }




    /**
     * Return category list of Smart parental control that will be used as filter to block content.
     *
     * @return category list of filter
     */
    @Nullable
    public List<CategoryFilterState> getCategoryList() {
        // Prefers the profile's stored filters; the local edit list is returned when there is no
        // profile or its list is null.
        if (managedProfile == null)
            return categoryArrayList;
        if (managedProfile.getCategoryFilters() != null)
            return managedProfile.getCategoryFilters();
        else
            return categoryArrayList;
    }


    /**
     * Return global time limit object for weekdays and weekends
     *
     * @param day day object for fitering weekdays and weekends
     * @return time limit object for weekdays and weekends
     */
    @NonNull
    public TimeLimit getGlobalTimeLimit(@NonNull String day) {
        // Returns a TimeLimit built from the first global entry whose days contains the requested
        // day, so "weekdays" also matches a disabled "Nweekdays". Otherwise a new global limit of
        // 0 minutes is built; its days become "weekdays" for weekdays, "weekend" only when the
        // profile has a weekend string, and stay unset for any other day value.
        NtgrLogger.ntgrLog(TAG, "getGlobalTimeLimit");
        if (null != managedProfile && managedProfile.getTimeLimits() != null) {
            for (TimeLimit timeLimit : managedProfile.getTimeLimits()) {
                if (timeLimit.getDays() != null && TIMELIMITCATEGORY.equals(timeLimit.getCategory()) &&
                        timeLimit.getDays().contains(day)) {
                    NtgrLogger.ntgrLog(TAG, "getGlobalTimeLimit -> " + timeLimit.toString());
                    return new TimeLimit(timeLimit);
                }
            }
        }

        TimeLimit timeLimit = new TimeLimit();
        timeLimit.setMinutes(0);
        timeLimit.setCategory(TIMELIMITCATEGORY);
        if (WEEKDAYS.equals(day)) {
            timeLimit.setDays(WEEKDAYS);
        } else if (WEEKEND.equals(day)) {
            if (null != managedProfile && !StringUtils.isEmpty(managedProfile.getWeekend())) {
                timeLimit.setDays(WEEKEND);
            } else {
                NtgrLogger.ntgrLog(TAG, "No action required");
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "No action required");
        }
        NtgrLogger.ntgrLog(TAG, "getGlobalTimeLimit -> not found building new: " + timeLimit.toString());
        return timeLimit;
    }


    /**
     * Removes global time limits and null entries.
     *
     * @param profile profile object
     */
    private void removeGlobalLimits(@Nullable Profile profile) {
        // Drops null entries and every global entry, enabled or disabled; per-category and per-app
        // limits stay.
        NtgrLogger.ntgrLog(TAG, "removeGlobalLimits ");
        if (null != profile && profile.getTimeLimits() != null) {
            ListIterator<TimeLimit> timeLimitItr = profile.getTimeLimits().listIterator();
            TimeLimit timeLimit;
            while (timeLimitItr.hasNext()) {
                timeLimit = timeLimitItr.next();
                if (null == timeLimit) {
                    NtgrLogger.ntgrLog(TAG, "removeGlobalLimits-->removing null timelimit");
                    timeLimitItr.remove();
                } else if (TIMELIMITCATEGORY.equals(timeLimit.getCategory())) {
                    NtgrLogger.ntgrLog(TAG, "removeGlobalLimits-->removing lobaltimelimit");

                    timeLimitItr.remove();
                } else {
                    NtgrLogger.ntgrLog(TAG, "No action required");
                }
            }
        }
    }

    /**
     * Adds the disable prefix only to entries whose days equals the given day exactly, so
     * "weekend" becomes "Nweekend" while an entry already "Nweekend" does not match and is never
     * prefixed twice. Null entries are removed along the way; the global entry is prefixed like
     * any category.
     */
    private void setNDisablePrefixToAllCategoryAndApps(@NonNull String disabledDayType, @Nullable Profile profile) {
        NtgrLogger.ntgrLog(TAG, "setNDisablePrefixToAllCategoryAndApps");

        if (null != profile && profile.getTimeLimits() != null && !profile.getTimeLimits().isEmpty()) {
            ListIterator<TimeLimit> timeLimitItr = profile.getTimeLimits().listIterator();
            TimeLimit timeLimit;
            while (timeLimitItr.hasNext()) {
                timeLimit = timeLimitItr.next();
                if (null == timeLimit) {
                    timeLimitItr.remove();
                } else if (timeLimit.getDays().equals(disabledDayType) && !timeLimit.getDays().contains("N")) {
                    NtgrLogger.ntgrLog(TAG, "setNDisablePrefixToAllCategoryAndApps " + disabledDayType + " " + timeLimit.getCategory());
                    timeLimit.setDays(TIMELIMITDISABLEPREFIX + timeLimit.getDays());
                } else {
                    NtgrLogger.ntgrLog(TAG, "No action required");
                }
            }
        }
    }

    /**
     * Reverses the prefix: an entry that starts with "N" and contains the day loses its first "N",
     * e.g. "Nweekdays" becomes "weekdays". replaceFirst reads "N" as a regex, which matches only
     * that letter.
     */
    private void removePrefixToAllCategoryAndApps(@NonNull String disabledDayType, @Nullable Profile profile) {
        NtgrLogger.ntgrLog(TAG, "removePrefixToAllCategoryAndApps");
        if (null != profile && profile.getTimeLimits() != null && !profile.getTimeLimits().isEmpty()) {
            ListIterator<TimeLimit> timeLimitItr = profile.getTimeLimits().listIterator();
            TimeLimit timeLimit;
            while (timeLimitItr.hasNext()) {
                timeLimit = timeLimitItr.next();
                if (null == timeLimit) {
                    timeLimitItr.remove();
                } else if (timeLimit.getDays().contains(disabledDayType) && timeLimit.getDays().startsWith("N")) {
                    NtgrLogger.ntgrLog(TAG, "removePrefixToAllCategoryAndApps  " + disabledDayType + " " + timeLimit.getCategory());
                    String newDay = timeLimit.getDays().replaceFirst(TIMELIMITDISABLEPREFIX, "");
                    timeLimit.setDays(newDay);
                } else {
                    NtgrLogger.ntgrLog(TAG, "No action required");
                }
            }
        }
    }

    /**
     * removes time limit if exist with 0 minutes and updates time limit list in profile object
     *
     * @param timeLimit per category time limit object
     */
    public void removeTimeLimitIfExist(@NonNull TimeLimit timeLimit, @Nullable Profile profile) {
        // Removes only the first entry with the same category whose days contains the given days,
        // then returns; e.g. a call for category X and "weekdays" also removes an X entry with
        // "Nweekdays". A limit with a null category removes nothing.
        if (null != profile && profile.getTimeLimits() != null && !profile.getTimeLimits().isEmpty()) {

            ListIterator<TimeLimit> timeLimitItr = profile.getTimeLimits().listIterator();
            TimeLimit existingTimeLimit;
            while (timeLimitItr.hasNext()) {
                existingTimeLimit = timeLimitItr.next();
                if (timeLimit.getCategory() != null && existingTimeLimit.getCategory() != null &&
                        existingTimeLimit.getCategory().equals(timeLimit.getCategory()) &&
                        existingTimeLimit.getDays().contains(timeLimit.getDays())) {
                    NtgrLogger.ntgrLog(TAG, "removeTimeLimitIfExist -> " + timeLimit.getCategory());
                    timeLimitItr.remove();
                    return;
                }
            }
        }
    }


    private boolean ifTimeLimitNeedToAdd(@NonNull TimeLimit timeLimit, @NonNull String day) {
        // Decides whether a limit missing from the list should be appended. Null minutes never
        // add. Anything else adds unless it is a global limit of 0 minutes whose days equals the
        // given day: global 0 on "weekdays" is skipped, while global 0 on "Nweekdays" is still
        // added and keeps the disabled marker.
        if (null == timeLimit.getMinutes())
            return false;

        return !TIMELIMITCATEGORY.equals(timeLimit.getCategory()) ||
                timeLimit.getMinutes() != 0 ||
                !day.equals(timeLimit.getDays());
    }


    /**
     * Returns the weekday and weekend bedtimes of the managed profile.
     */
    @NonNull
    private List<FlexOffTime> getBedTimes() {
        // Collects only bedtime-type entries so updateBedtimeAndTimeLimit sends bedtimes without
        // custom off-times.
        List<FlexOffTime> flexOffTimes = new ArrayList<>();
        if (null != managedProfile && managedProfile.getFlexOffTimes() != null) {
            for (FlexOffTime flexOffTime : managedProfile.getFlexOffTimes()) {
                if (BEDTIME_WEEKDAY.equals(flexOffTime.getType()) ||
                        BEDTIME_WEEKEND.equals(flexOffTime.getType())) {
                    flexOffTimes.add(flexOffTime);
                }
            }
        }
        return flexOffTimes;
    }


    /**
     * Removes bedTime values. This called when user marks off filter and all bedtimes will be removed.
     *
     * @param profile profile object
     */
    private void removeBedtimes(@Nullable Profile profile) {
        // Custom OFFTIME entries are left in place.
        NtgrLogger.ntgrLog(TAG, "removeBedtimes");
        if (null != profile && profile.getFlexOffTimes() != null) {
            Iterator<FlexOffTime> flexOffTimeItr = profile.getFlexOffTimes().iterator();
            FlexOffTime flexOffTime;
            while (flexOffTimeItr.hasNext()) {
                flexOffTime = flexOffTimeItr.next();
                if (BEDTIME_WEEKDAY.equals(flexOffTime.getType()) ||
                        BEDTIME_WEEKEND.equals(flexOffTime.getType())) {
                    NtgrLogger.ntgrLog(TAG, "removeBedtimes -> Removing: " + flexOffTime.toString());
                    flexOffTimeItr.remove();
                }
            }
        }
    }



    /**
     * Build new weekdays and weekend time limit and update timeLimitList in profile object
     *
     * @param weekdayTimeLimit weekdays time limit
     * @param weekendTimeLimit weekends time limit
     * @param profile          profile object
     */
    private void setTimeLimit(@NonNull TimeLimit weekdayTimeLimit, @NonNull TimeLimit weekendTimeLimit, @Nullable Profile profile) {
        // Merges two global limits into the profile's list. Each existing global entry whose days
        // contains "weekdays" (or "weekend") is replaced by the new limit, unless its days is
        // exactly the plain day and the new minutes are 0, in which case it is deleted; a disabled
        // "Nweekdays" entry is thus replaced even at 0 minutes. A day without an existing entry is
        // appended only if ifTimeLimitNeedToAdd allows it.
        NtgrLogger.ntgrLog(TAG, "setTimeLimit " + weekdayTimeLimit + " " + weekendTimeLimit);

        if (null != profile) {
            if (profile.getTimeLimits() != null && !profile.getTimeLimits().isEmpty()) {
                ListIterator<TimeLimit> timeLimitItr = profile.getTimeLimits().listIterator();
                TimeLimit timeLimit;
                boolean weekdayTimeLimitDone = false;
                boolean weekendTimeLimitDone = false;

                while (timeLimitItr.hasNext()) {
                    timeLimit = timeLimitItr.next();
                    // Null days or category are read as empty strings so the contains and equals
                    // checks below cannot throw.
                    String days = timeLimit.getDays() != null ? timeLimit.getDays() : "";
                    String category = timeLimit.getCategory() != null ? timeLimit.getCategory() : "";

                    if (days.contains(WEEKDAYS) && TIMELIMITCATEGORY.equals(category)) {
                        // E.g. an existing global "weekdays" entry with new weekday minutes 0 is
                        // removed; with 90 it is replaced.
                        if (WEEKDAYS.equals(days) && weekdayTimeLimit.getMinutes() != null &&
                                weekdayTimeLimit.getMinutes() == 0) {
                            timeLimitItr.remove();
                            NtgrLogger.ntgrLog(TAG, "setTimeLimit -> Weekday time limit removed " + weekdayTimeLimit);
                        } else {
                            timeLimitItr.set(weekdayTimeLimit);
                            NtgrLogger.ntgrLog(TAG, "setTimeLimit -> Weekday time limit updated " + weekdayTimeLimit);
                        }
                        // Set for a replaced or removed entry alike, so no second weekday limit is
                        // appended below.
                        weekdayTimeLimitDone = true;
                    } else if (days.contains(WEEKEND) && TIMELIMITCATEGORY.equals(category)) {
                        if (WEEKEND.equals(days) && weekendTimeLimit.getMinutes() != null && weekendTimeLimit.getMinutes() == 0) {
                            timeLimitItr.remove();
                            NtgrLogger.ntgrLog(TAG, "setTimeLimit -> Weekend time limit removed " + weekendTimeLimit);
                        } else {
                            timeLimitItr.set(weekendTimeLimit);
                            NtgrLogger.ntgrLog(TAG, "setTimeLimit -> Weekend time limit updated " + weekendTimeLimit);
                        }
                        weekendTimeLimitDone = true;
                    } else {
                        NtgrLogger.ntgrLog(TAG, "No action required");
                    }
                }

                if (!weekdayTimeLimitDone && ifTimeLimitNeedToAdd(weekdayTimeLimit, WEEKDAYS)) {
                    NtgrLogger.ntgrLog(TAG, "setTimeLimit -> Weekday time limit added " + weekdayTimeLimit);
                    profile.addTimeLimitsItem(weekdayTimeLimit);
                }

                if (!weekendTimeLimitDone && ifTimeLimitNeedToAdd(weekendTimeLimit, WEEKEND)) {
                    NtgrLogger.ntgrLog(TAG, "setTimeLimit -> Weekend time limit added " + weekendTimeLimit);
                    profile.addTimeLimitsItem(weekendTimeLimit);
                }
            } else {
                // No existing list: nothing to replace, so only the add rule applies.
                if (ifTimeLimitNeedToAdd(weekdayTimeLimit, WEEKDAYS)) {
                    NtgrLogger.ntgrLog(TAG, "setTimeLimit -> Weekday time limit added " + weekdayTimeLimit);
                    profile.addTimeLimitsItem(weekdayTimeLimit);
                }
                if (ifTimeLimitNeedToAdd(weekendTimeLimit, WEEKEND)) {
                    NtgrLogger.ntgrLog(TAG, "setTimeLimit -> Weekend time limit added " + weekendTimeLimit);
                    profile.addTimeLimitsItem(weekendTimeLimit);
                }
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "setTimeLimit -> profile is null");
        }
    }


    /**
     * An existing entry is replaced only when id, category and days containment all match; the
     * first such entry is replaced and the method returns. Otherwise the limit is appended, so a
     * limit with a different id is added beside an older one of the same category.
     */
    private void setTimeLimitCategory(@NonNull TimeLimit timeLimit, @Nullable Profile profile) {
        if (null != profile) {
            if (profile.getTimeLimits() != null && !profile.getTimeLimits().isEmpty()) {
                ListIterator<TimeLimit> existingTimeLimits = profile.getTimeLimits().listIterator();
                TimeLimit existingTimeLimit;
                while (existingTimeLimits.hasNext()) {
                    existingTimeLimit = existingTimeLimits.next();
                    if (existingTimeLimit.getDays() != null && existingTimeLimit.getCategory() != null &&
                            existingTimeLimit.getId().equals(timeLimit.getId()) &&
                            existingTimeLimit.getCategory().equals(timeLimit.getCategory()) &&
                            existingTimeLimit.getDays().contains(timeLimit.getDays())) {
                        NtgrLogger.ntgrLog(TAG, "setTimeLimitCategory -> " + timeLimit.getCategory() + "time limit updated");
                        existingTimeLimits.set(timeLimit);
                        return;
                    }
                }

                NtgrLogger.ntgrLog(TAG, "setTimeLimitCategory -> " + timeLimit.getCategory() + " time limit added");
                profile.addTimeLimitsItem(timeLimit);
            } else {
                NtgrLogger.ntgrLog(TAG, "setTimeLimitCategory -> " + timeLimit.getCategory() + " time limit added");
                profile.addTimeLimitsItem(timeLimit);
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "setTimeLimitCategory -> profile is null ");
        }
    }

    /**
     * Sets the off time list of the profile.
     *
     * @param newOffTime off times to be set
     * @param profile    profile object
     */
    protected void setOffTimes(@NonNull List<FlexOffTime> newOffTime, @Nullable Profile profile) {
        // Replaces the whole off-time list, bedtimes and custom off-times together.
        if (null != profile) {
            profile.setFlexOffTimes(newOffTime);
        } else {
            NtgrLogger.ntgrLog(TAG, "setOffTimes profile is null");
        }
    }

    public void saveCategoryTimeLimit(@NonNull List<TimeLimit> timeLimitList, @NonNull Profile newProfile) {
        // Each non-null entry with 0 minutes is removed from newProfile; any other, including one
        // with null minutes, is inserted or replaced. The whole list is then sent without
        // navigation, and a failure shows a toast.
        NtgrLogger.ntgrLog(TAG, "saveCategoryTimeLimit");
        for (TimeLimit timeLimit : timeLimitList) {
            if (null != timeLimit) {
                if (null != timeLimit.getMinutes() && timeLimit.getMinutes() == 0) {
                    removeTimeLimitIfExist(timeLimit, newProfile);
                } else {
                    setTimeLimitCategory(timeLimit, newProfile);
                }
            }
        }
        updateTimeLimits(false, newProfile, false);
    }

    public void saveTimeLimitFromAppUsage(@Nullable TimeLimit timeLimit, @Nullable TimeLimit weekdayTimeLimit, @Nullable TimeLimit weekendTimeLimit, @NonNull Profile newProfile) {
        // A global limit that is given but not enabled re-enables every prefixed entry for its day
        // and gets the plain day string. Both global limits are merged only when both are given;
        // the single category or app limit is removed at 0 minutes and otherwise inserted, and the
        // list is sent without navigating.
        NtgrLogger.ntgrLog(TAG, "saveTimeLimit");
        if (null != weekdayTimeLimit && !weekdayTimeLimit.isEnabled()) {
            removePrefixToAllCategoryAndApps(WEEKDAYS, newProfile);
            weekdayTimeLimit.setDays(WEEKDAYS);
        }

        if (null != weekendTimeLimit && !weekendTimeLimit.isEnabled()) {
            removePrefixToAllCategoryAndApps(WEEKEND, newProfile);
            weekendTimeLimit.setDays(WEEKEND);
        }

        if (null != weekdayTimeLimit && null != weekendTimeLimit) {
            setTimeLimit(weekdayTimeLimit, weekendTimeLimit, newProfile);
        }

        if (null != timeLimit) {
            if (null != timeLimit.getMinutes() && timeLimit.getMinutes() == 0) {
                removeTimeLimitIfExist(timeLimit, newProfile);
            } else {
                setTimeLimitCategory(timeLimit, newProfile);
            }
        }
        updateTimeLimits(false, newProfile, false);
    }


    /**
     * Called once device time limit toggle is changed and all time limits for category and devices will be modified.
     *
     * @param deviceTimeLimitStatus       toggle status changed
     * @param weekdayTimeLimit            weekdays time limit
     * @param weekendTimeLimit            weekends time limit
     * @param newProfile                  profile object
     * @param isAmbiguousTimeLimitPresent multiple device time limit present
     */
    public void topTimeLimitChanged(boolean deviceTimeLimitStatus, @NonNull TimeLimit weekdayTimeLimit, @NonNull TimeLimit weekendTimeLimit, @NonNull Profile newProfile, boolean isAmbiguousTimeLimitPresent) {
        // Turning the limit on: with ambiguous per-device limits both global minutes become 0 and
        // disabled entries for a day whose global limit is not enabled are dropped; otherwise
        // every disabled entry for both days is re-enabled. Turning it off prefixes the weekday
        // limit, the weekend one only when the profile has a weekend, and every exact matching
        // entry. E.g. off: a global "weekdays" entry becomes "Nweekdays", then setTimeLimit
        // replaces it with the new "Nweekdays" limit.
        NtgrLogger.ntgrLog(TAG, "topTimeLimitChanged " + isAmbiguousTimeLimitPresent + " " + deviceTimeLimitStatus);
        if (deviceTimeLimitStatus) {
            if (isAmbiguousTimeLimitPresent) {
                weekdayTimeLimit.setMinutes(0);
                weekendTimeLimit.setMinutes(0);
                if (!Boolean.TRUE.equals(weekdayTimeLimit.isEnabled())) {
                    removeDisabledCategoryAndAppsTimeLimit(WEEKDAYS, newProfile);
                }

                if (!Boolean.TRUE.equals(weekendTimeLimit.isEnabled())) {
                    removeDisabledCategoryAndAppsTimeLimit(WEEKEND, newProfile);
                }
            } else {
                removePrefixToAllCategoryAndApps(WEEKDAYS, newProfile);
                removePrefixToAllCategoryAndApps(WEEKEND, newProfile);
            }
            weekdayTimeLimit.setDays(WEEKDAYS);
            weekendTimeLimit.setDays(WEEKEND);
        } else {
            weekdayTimeLimit.setDays(TIMELIMITDISABLEPREFIX + WEEKDAYS);
            if (!StringUtils.isEmpty(newProfile.getWeekend())) {
                weekendTimeLimit.setDays(TIMELIMITDISABLEPREFIX + WEEKEND);
            } else {
                weekendTimeLimit.setDays(WEEKEND);
            }
            // Runs before setTimeLimit, so plain "weekend" and "weekdays" entries are already
            // prefixed when the global limits are merged.
            setNDisablePrefixToAllCategoryAndApps(WEEKEND, newProfile);
            setNDisablePrefixToAllCategoryAndApps(WEEKDAYS, newProfile);
        }

        setTimeLimit(weekdayTimeLimit, weekendTimeLimit, newProfile);
        updateTimeLimits(false, newProfile, false);
    }

    public void saveTimeLimit(@NonNull TimeLimit deviceWeekdayTimeLimit, @Nullable TimeLimit weekendTimeLimit, @NonNull String newWeekend, @NonNull Profile newProfile, @Nullable CircleTimeLimitActivity.ApiAction apiAction) {
        // Nothing at all happens when apiAction is null.
        NtgrLogger.ntgrLog(TAG, "saveTimeLimit " + newWeekend + " " + apiAction);
        if (null != apiAction) {
            // Deleting the weekend zeroes the weekend limit, removes every entry mentioning
            // weekend and clears the weekend string. setTimeLimit then finds no weekend entry and,
            // since a global 0 on "weekend" fails ifTimeLimitNeedToAdd, adds none.
            if (apiAction == CircleTimeLimitActivity.ApiAction.WEEKEND_DELETED) {
                if (null != weekendTimeLimit) {
                    weekendTimeLimit.setDays(WEEKEND);
                    weekendTimeLimit.setMinutes(0);
                }
                removeWeekendCategoryAndAppsTimeLimit(WEEKEND, newProfile);
                newWeekend = "";
            } else if (apiAction == CircleTimeLimitActivity.ApiAction.WEEKDAYS_COPIED) {
                // Copying makes the weekend global limit a copy of the weekday one with an empty
                // id, and adds weekend copies of every category and app limit.
                weekendTimeLimit = new TimeLimit(deviceWeekdayTimeLimit);
                weekendTimeLimit.setDays(WEEKEND);
                weekendTimeLimit.setId("");
                copyWeekdaysTimeLimitToWeekends(newProfile);
            } else if (apiAction == CircleTimeLimitActivity.ApiAction.DAYS_TIME_CHANGED && StringUtils.isEmpty(newWeekend)
                    && null != weekendTimeLimit) {
                // A change that leaves no weekend zeroes the weekend limit, so setTimeLimit
                // deletes a plain "weekend" global entry.
                weekendTimeLimit.setDays(WEEKEND);
                weekendTimeLimit.setMinutes(0);
            } else {
                NtgrLogger.ntgrLog(TAG, "No action required");
            }

            // A null weekend limit skips the merge, so the weekday limit is not merged either.
            if (null != weekendTimeLimit)
                setTimeLimit(deviceWeekdayTimeLimit, weekendTimeLimit, newProfile);
            newProfile.setWeekend(newWeekend);
            // navigate is true, so success moves on through navigateCircleScreensAfterUpdate.
            updateTimeLimits(true, newProfile, false);
        }
    }

    /**
     * Removes every entry whose days contains the given day, enabled or disabled and of any
     * category, plus null entries; an empty day string removes nothing.
     */
    private void removeWeekendCategoryAndAppsTimeLimit(@NonNull String enableDayType, @Nullable Profile profile) {
        NtgrLogger.ntgrLog(TAG, "removeDisabledCategoryAndAppsTimeLimit " + enableDayType);

        if (!StringUtils.isEmpty(enableDayType) && null != profile && profile.getTimeLimits() != null && !profile.getTimeLimits().isEmpty()) {
            ListIterator<TimeLimit> timeLimitItr = profile.getTimeLimits().listIterator();
            TimeLimit timeLimit;
            while (timeLimitItr.hasNext()) {
                timeLimit = timeLimitItr.next();
                if (null == timeLimit) {
                    timeLimitItr.remove();
                } else if (timeLimit.getDays().contains(enableDayType)) {
                    NtgrLogger.ntgrLog(TAG, "removeDisabledCategoryAndAppsTimeLimit  " + enableDayType + " " + timeLimit.getCategory());
                    timeLimitItr.remove();
                } else {
                    NtgrLogger.ntgrLog(TAG, "No action required");
                }
            }
        }
    }


    /**
     * Copies all category and app time limits as weekend time limits.
     *
     * @param newProfile profile object
     */
    private void copyWeekdaysTimeLimitToWeekends(@Nullable Profile newProfile) {
        // Each non-global entry with a category gets a weekend twin with the same category and
        // minutes and no id, placed ahead of the originals. E.g. [A weekdays 30, T weekdays 60]
        // becomes [A weekend 30, A weekdays 30, T weekdays 60]. Global entries are not copied;
        // saveTimeLimit builds the weekend global limit itself.
        NtgrLogger.ntgrLog(TAG, "copyWeekdaysTimeLimitToWeekends  called ");
        if (null != newProfile && newProfile.getTimeLimits() != null && !newProfile.getTimeLimits().isEmpty()) {
            List<TimeLimit> timeLimitList = newProfile.getTimeLimits();
            NtgrLogger.ntgrLog(TAG, "copyWeekdaysTimeLimitToWeekends  existing " + timeLimitList.size());
            List<TimeLimit> newEnableDaysTimeLimit = new ArrayList<>();
            for (TimeLimit timeLimit : timeLimitList) {
                if (timeLimit != null && !StringUtils.isEmpty(timeLimit.getCategory()) &&
                        !TIMELIMITCATEGORY.equals(timeLimit.getCategory())) {
                    TimeLimit weekendTimeLimit = new TimeLimit();
                    weekendTimeLimit.setDays(WEEKEND);
                    weekendTimeLimit.setMinutes(timeLimit.getMinutes());
                    weekendTimeLimit.setCategory(timeLimit.getCategory());
                    newEnableDaysTimeLimit.add(weekendTimeLimit);
                    NtgrLogger.ntgrLog(TAG, "copyWeekdaysTimeLimitToWeekends  " + timeLimit.getCategory() + " " + timeLimit.getMinutes());
                }
            }

            newEnableDaysTimeLimit.addAll(timeLimitList);
            NtgrLogger.ntgrLog(TAG, "copyWeekdaysTimeLimitToWeekends  update " + timeLimitList.size());
            newProfile.setTimeLimits(newEnableDaysTimeLimit);
        }
    }

    /**
     * Removes only disabled entries (prefix present) for the given day, plus nulls; enabled ones
     * stay.
     */
    private void removeDisabledCategoryAndAppsTimeLimit(@NonNull String disableDayType, @Nullable Profile profile) {
        NtgrLogger.ntgrLog(TAG, "removeDisabledCategoryAndAppsTimeLimit " + disableDayType);
        if (!StringUtils.isEmpty(disableDayType) && null != profile && profile.getTimeLimits() != null && !profile.getTimeLimits().isEmpty()) {
            ListIterator<TimeLimit> timeLimitItr = profile.getTimeLimits().listIterator();
            TimeLimit timeLimit;
            while (timeLimitItr.hasNext()) {
                timeLimit = timeLimitItr.next();
                if (null == timeLimit) {
                    timeLimitItr.remove();
                } else if (timeLimit.getDays().contains(disableDayType) && timeLimit.getDays().startsWith(TIMELIMITDISABLEPREFIX)) {
                    NtgrLogger.ntgrLog(TAG, "removeDisabledCategoryAndAppsTimeLimit  " + disableDayType + " " + timeLimit.getCategory());
                    timeLimitItr.remove();
                } else {
                    NtgrLogger.ntgrLog(TAG, "No action required");
                }
            }
        }
    }


    /**
     * Sends the time limits of the profile and refreshes the managed profile on success.
     *
     * @param navigate          whether to navigate after a successful update
     * @param profile           profile object
     * @param fromUpdateProfile whether called from the profile update, which suppresses the error toast
     */
    protected void updateTimeLimits(final boolean navigate, @Nullable final Profile profile, final boolean fromUpdateProfile) {
        // Nothing is sent when the profile or its time limit list is null. The request carries the
        // profile's id, weekend string and full list. navigate chooses between moving on and
        // refreshing the current screen; fromUpdateProfile suppresses the failure toast, while the
        // error is still recorded in appSeeProfileErrorList.
        if (null != profile && profile.getTimeLimits() != null) {
            NtgrLogger.ntgrLog(TAG, "updateTimeLimits");
            profile.logProfile("CircleWizardController updateTimeLimits " + CircleUIHelper.getTimeLimitsSize(profile.getTimeLimits()));
            circleHelper.setTimeLimits(profile.getId(), profile.getWeekend(), profile.getTimeLimits(), new CircleHelper.CircleSetTimeLimitsCallback() {

                @Override
                public void success(List<TimeLimit> timeLimits) {
                    NtgrLogger.ntgrLog(TAG, "updateTimeLimits -> success " + CircleUIHelper.getTimeLimitsSize(profile.getTimeLimits()));
                    // The server's list replaces managedProfile's, but the weekend comes from the
                    // sent profile.
                    if (null != managedProfile) {
                        managedProfile.setTimeLimits(timeLimits);
                        managedProfile.setWeekend(profile.getWeekend());
                    }
                    // Pushes the updated managedProfile into the shared list before the dialog is
                    // closed.
                    updateProfileList();
                    wizardStatusModel.stepCircleDevices.setCompleted(true);
                    wizardStatusModel.stepContentSelection.setCompleted(true);
                    // Closes the dialog only if the filter and off-time saves started by the same
                    // update have also finished.
                    cancelUpdateProfileProgressDialog(ApiConstants.UpCloudApi.CIRCLE_SET_TIME_LIMITS);
                    if (navigate) {
                        navController.navigateCircleScreensAfterUpdate(CircleWizardController.this);
                    } else {
                        navController.updateTimelimitResponse();
                    }
                }

                @Override
                public void failure(@Nullable String msg, int errorCode) {
                    NtgrLogger.ntgrLog(TAG, " updateTimeLimits failure -> Code: " + errorCode + ", Msg: " + msg);
                    updateAppSeeErrorList("timeLimits_post", errorCode);
                    cancelUpdateProfileProgressDialog(ApiConstants.UpCloudApi.CIRCLE_SET_TIME_LIMITS);
                    if (!fromUpdateProfile) {
                        Toast.makeText(appContext, UtilityMethods.getLocalizedUpBackendError(errorCode, appContext), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            NtgrLogger.ntgrLog(TAG, " updateTimeLimits failure -> profile is null");
        }
    }


    /**
     * Saves custom off-time.
     *
     * @param newCustomOffTime off time to be created
     * @param newProfile       profile object
     */
    public void saveCustomOffTime(@NonNull final FlexOffTime newCustomOffTime, @NonNull Profile newProfile) {
        // Defaults to moving on in the wizard after success.
        saveCustomOffTime(newCustomOffTime, true, newProfile);
    }


    /**
     * Saves custom off-time.
     *
     * @param newCustomOffTime off time to be created
     * @param newProfile       profile object
     * @param callback     whether control should move to Smart parental control flow
     */
    public void saveCustomOffTime(@NonNull final FlexOffTime newCustomOffTime, final boolean callback, @NonNull Profile newProfile) {
        NtgrLogger.ntgrLog(TAG, "saveCustomOffTime");
        // Builds the full custom off-time list to send: bedtimes are left out, an entry with the
        // new entry's id is swapped for it, and the new entry is appended when no id matched. E.g.
        // existing ids a and b with new b gives [a, b(new)]; with new c it gives [a, b, c]. The
        // list comes from newProfile but the request uses managedProfile's id.
        List<FlexOffTime> flexOffTimes = new ArrayList<>();
        boolean offtimeReplaced = false;
        if (newProfile.getFlexOffTimes() != null) {
            for (FlexOffTime flexOffTime : newProfile.getFlexOffTimes()) {
                if (OFFTIME.equals(flexOffTime.getType())) {
                    if (null != flexOffTime.getId() && flexOffTime.getId().equals(newCustomOffTime.getId())) {
                        offtimeReplaced = true;
                        flexOffTime = newCustomOffTime;
                    }
                    flexOffTimes.add(new FlexOffTime(flexOffTime));
                }
            }
        }

        if (!offtimeReplaced)
            flexOffTimes.add(newCustomOffTime);

        if (managedProfile != null)
            managedProfile.logProfile("CircleWizardController saveCustomOffTime");

        circleHelper.setOffTimes(managedProfile.getId(), flexOffTimes, new CircleHelper.CircleSetOffTimesCallback() {

            @Override
            public void success(@Nullable List<FlexOffTime> flexOffTimes) {
                if (null != flexOffTimes) {
                    setOffTimes(flexOffTimes, managedProfile);
                }
                updateProfileList();

                // With callback the devices and content steps are marked done and the wizard moves
                // on; without it only the dialog closes.
                if (callback) {
                    wizardStatusModel.stepCircleDevices.setCompleted(true);
                    wizardStatusModel.stepContentSelection.setCompleted(true);
                    navController.navigateCircleScreensAfterUpdate(CircleWizardController.this);
                } else {
                    navController.cancelProgressDialog();
                }
                NtgrLogger.ntgrLog(TAG, " saveCustomOffTime success");
            }

            @Override
            public void failure(@Nullable String msg, int errorCode) {
                navController.cancelProgressDialog();
                NtgrLogger.ntgrLog(TAG, " saveCustomOffTime failure -> Code: " + errorCode + ", Msg: " + msg);
                Toast.makeText(appContext, UtilityMethods.getLocalizedUpBackendError(errorCode, appContext), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Saves custom bedtime for weekdays and weekends.
     *
     * @param weekdaysBedTime weekdays bedtime
     * @param weekendBedTime  weekends bedtime
     */
    public void saveBedTime(@NonNull FlexOffTime weekdaysBedTime, @NonNull FlexOffTime weekendBedTime) {
        // Each bedtime is sent unless its days is exactly "N", or it starts with "N" (disabled)
        // and its start equals its end. E.g. "Nweekdays" with different start and end is still
        // sent as a disabled bedtime, while equal start and end drops it. On success the returned
        // list replaces managedProfile's off-time list.
        NtgrLogger.ntgrLog(TAG, "saveBedTime");
        List<FlexOffTime> flexOffTimes = new ArrayList<>();
        if (!weekdaysBedTime.getDays().equals(BEDTIME_DAY_DISABLE_FLAG) && (!weekdaysBedTime.getDays().startsWith(BEDTIME_DAY_DISABLE_FLAG) || !weekdaysBedTime.getStart().equals(weekdaysBedTime.getEnd())))
            flexOffTimes.add(weekdaysBedTime);

        if (!weekendBedTime.getDays().equals(BEDTIME_DAY_DISABLE_FLAG) && (!weekendBedTime.getDays().startsWith(BEDTIME_DAY_DISABLE_FLAG) || !weekendBedTime.getStart().equals(weekendBedTime.getEnd())))
            flexOffTimes.add(weekendBedTime);

        NtgrLogger.ntgrLog(TAG, "*****saveBedTime -> flexOffTimes send to API:       " + flexOffTimes);
        if (managedProfile != null)
            managedProfile.logProfile("CircleWizardController saveBedTime");
        circleHelper.setBedTimes(managedProfile.getId(), flexOffTimes, new CircleHelper.CircleSetOffTimesCallback() {

            @Override
            public void success(@Nullable List<FlexOffTime> flexOffTimes) {
                if (null != flexOffTimes) {
                    setOffTimes(flexOffTimes, managedProfile);
                }
                updateProfileList();
                wizardStatusModel.stepCircleDevices.setCompleted(true);
                wizardStatusModel.stepContentSelection.setCompleted(true);
                navController.navigateCircleScreensAfterUpdate(CircleWizardController.this);
                NtgrLogger.ntgrLog(TAG, " saveBedTime success");
            }

            @Override
            public void failure(@Nullable String msg, int errorCode) {
                navController.cancelProgressDialog();
                NtgrLogger.ntgrLog(TAG, " saveBedTime failure -> Code: " + errorCode + ", Msg: " + msg);
                Toast.makeText(appContext, UtilityMethods.getLocalizedUpBackendError(errorCode, appContext), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Delete off time marked by user
     *
     * @param flexOffTime flexOffTime object
     * @param oldProfile  old profile object
     * @param callback    whether need to move back to fragment
     */
    public void deleteCustomOffTime(@NonNull final FlexOffTime flexOffTime, final boolean callback, @NonNull Profile oldProfile) {
        // Resends every custom off-time except the one with the deleted id; bedtimes and entries
        // with a null id are left out too. With no managed profile nothing is sent and no callback
        // runs.
        NtgrLogger.ntgrLog(TAG, "deleteCustomOffTime :: offtimeType " + flexOffTime.getType() + ": offtime id : " + flexOffTime.getId());
        List<FlexOffTime> flexOffTimes = new ArrayList<>();
        if (oldProfile.getFlexOffTimes() != null) {
            for (FlexOffTime flexOffTimeToAdd : oldProfile.getFlexOffTimes()) {
                if (OFFTIME.equals(flexOffTimeToAdd.getType()) && flexOffTimeToAdd.getId() != null &&
                        !flexOffTimeToAdd.getId().equals(flexOffTime.getId()))
                    flexOffTimes.add(new FlexOffTime(flexOffTimeToAdd));
            }
        }

        if (null != managedProfile) {
            circleHelper.setOffTimes(managedProfile.getId(), flexOffTimes, new CircleHelper.CircleSetOffTimesCallback() {

                @Override
                public void success(@Nullable List<FlexOffTime> flexOffTimes) {

                    if (null != flexOffTimes) {
                        setOffTimes(flexOffTimes, managedProfile);
                    }
                    updateProfileList();
                    if (callback) {
                        wizardStatusModel.stepCircleDevices.setCompleted(true);
                        wizardStatusModel.stepContentSelection.setCompleted(true);
                        navController.navigateCircleScreensAfterUpdate(CircleWizardController.this);
                    } else {
                        navController.cancelProgressDialog();
                    }

                    NtgrLogger.ntgrLog(TAG, " deleteCustomOffTime success");
                }

                @Override
                public void failure(@Nullable String msg, int errorCode) {
                    navController.cancelProgressDialog();
                    NtgrLogger.ntgrLog(TAG, " deleteCustomOffTime failure -> Code: " + errorCode + ", Msg: " + msg);
                    Toast.makeText(appContext, UtilityMethods.getLocalizedUpBackendError(errorCode, appContext), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Smart parental control get list of profiles request. Requests the profile list if it is not loaded yet,
     * then requests the connected devices.
     *
     * @param showUI if to show UI or not
     */
    private void sendGetProfileListAPI(final boolean showUI) {
        // Fetches profiles only when the shared list is null or empty; either way the device
        // request follows. On failure the list screen is still updated with whatever is known.
        if (routerStatusModel.getPcProfileList() == null || routerStatusModel.getPcProfileList().isEmpty()) {
            circleHelper.getProfileList(new CircleHelper.CircleProfileListCallback() {
                @Override
                public void success(@Nullable List<Profile> profileArrayList) {
                    NtgrLogger.ntgrLog(TAG, "sendGetProfileListAPI success");
                    sendCircleConnectedDevicesAPI(showUI);
                }

                @Override
                public void failure() {
                    NtgrLogger.ntgrLog(TAG, "sendGetProfileListAPI fail");
                    navController.cancelProgressDialog();
                    updateProfileListUI(showUI);
                }
            });
        } else {
            sendCircleConnectedDevicesAPI(showUI);
        }
    }

    protected void sendCircleConnectedDevicesAPI(final boolean showUI) {
        NtgrLogger.ntgrLog(TAG, "sendCircleConnectedDevicesAPI");
        // Skips the device request when CDManagmentHelper already reports a non-empty device list;
        // success and failure both end in updateProfileListUI.
        if(CDManagmentHelper.isNonEmptyDeviceListFromCDIL(routerStatusModel)){
            navController.cancelProgressDialog();
            updateProfileListUI(showUI);
        } else {
            NtgrLogger.ntgrLog(TAG, "sendCircleConnectedDevicesAPI getCircleConnectedDevices API call");
            circleHelper.getCircleConnectedDevices(CircleWizardController.class.getName(),
                    new CircleHelper.GetCircleConnectedDeviceCallback() {
                        @Override
                        public void success() {
                            NtgrLogger.ntgrLog(TAG, "sendCircleConnectedDevicesAPI success");
                            navController.cancelProgressDialog();
                            updateProfileListUI(showUI);
                        }

                        @Override
                        public void failure(@NonNull String error, int errorMessageId) {
                            NtgrLogger.ntgrLog(TAG, "sendCircleConnectedDevicesAPI failure");
                            navController.cancelProgressDialog();
                            updateProfileListUI(showUI);
                        }
                    });
        }
    }

    protected void updateProfileListUI(boolean showUI) {
        NtgrLogger.ntgrLog(TAG, "updateProfileListUI");
        // With no custom profiles the profile-list step is marked done and the wizard moves on,
        // normally to the name step. Otherwise the list is shown only when showUI is true, and is
        // always pushed to the list screen.
        List<Profile> customProfileList =
                circleHelper.getCustomProfileList(routerStatusModel.getPcProfileList());
        if (customProfileList.isEmpty()) {
            wizardStatusModel.stepCircleGetProfiles.setCompleted(true);
            circleWizardProgress();
        } else {
            if (showUI) {
                navController.setCurrentProfileArrayList(customProfileList);
                showCircleProfiles();
            }
            navController.updateCircleProfileList(customProfileList);
        }
    }

    /**
     * Send create profile request.
     *
     * @param newProfile profile object
     */
    private void sendCreateProfile(@NonNull final Profile newProfile) {

        // Logs a retry start first when the previous attempt failed. On success the devices and
        // content steps are marked done, the server's profile becomes managedProfile and is
        // appended to the shared list, and circleWizardProgress moves on, normally to the summary.
        // The response's error list is stored before the success event, so that event reports
        // savedError when it is non-empty.
        if (managedProfile != null)
            NtgrLogger.ntgrLog(TAG, " sendCreateProfile" + managedProfile.getName());
        newProfile.logProfile("CircleWizardControllersendCreateProfile");
        sendSPCCreateStartedRetryEvent();
        circleHelper.createProfile(newProfile, profileDeviceList, new CircleHelper.CircleProfileCallback() {
            @Override
            public void success(@Nullable Profile profile, @NonNull List<String> temp) {
                navController.cancelProgressDialog();
                wizardStatusModel.stepCircleDevices.setCompleted(true);
                wizardStatusModel.stepContentSelection.setCompleted(true);
                setManagedProfile(profile);
                routerStatusModel.getPcProfileList().add(profile);
                // The picture is saved locally with the current time as its modified time, then
                // uploaded; a successful upload sets the server's time on the profile.
                if (bitmapToUpload != null && profile != null) {
                    if(getManagedProfile()!=null) {
                        getManagedProfile().setProfilePicModifiedAt(String.valueOf(System.currentTimeMillis()));
                        ImageUtils.saveCircleProfileImageToProfile(bitmapToUpload, getManagedProfile());
                    }
                    uploadProfilePic(profile);
                }
                circleWizardProgress();
                appSeeProfileErrorList = new ArrayList<>(temp);
                sendSPCCreateSuccessEvent();
                sendOptimizelyWTPNoProfileCreateSuccessEvent();
                NtgrLogger.ntgrLog(TAG, " sendCreateProfile success");
            }

            @Override
            public void failure(int code, @Nullable String msg, @NonNull List<String> temp) {
                navController.cancelProgressDialog();
                NtgrLogger.ntgrLog(TAG, " sendCreateProfile failure");
                Toast.makeText(appContext, UtilityMethods.getLocalizedUpBackendError(code, appContext), Toast.LENGTH_SHORT).show();
                appSeeProfileErrorList = new ArrayList<>(temp);
                // The failed event sets isRetry in ONBOARDING and CREATE so the next attempt logs
                // startedRetry.
                sendSPCCreateFailedEvent();
            }
        });
    }

    /**
     * Upload profile picture after new profile is created or used.
     *
     * @param profile profile data
     */
    protected void uploadProfilePic(@NonNull final Profile profile) {
        NtgrLogger.ntgrLog(TAG, "uploadProfilePic : profile name: " + profile.getName());
        // On success the server's modified time is kept and the picture stored under the router's
        // serial number; on failure managedProfile's picture fields are cleared. Either way the
        // bitmap is released so it is not uploaded again.
        if (this.bitmapToUpload != null) {
            circleHelper.sendUploadProfilePicAPI(profile.getId(), this.bitmapToUpload, new CircleHelper.CircleUploadProfilePicCallback() {

                @Override
                public void success(@NonNull UploadPicResponse uploadPicResponse) {
                    NtgrLogger.ntgrLog(TAG, "sendUploadProfilePicAPI success");
                    profile.setProfilePicModifiedAt(uploadPicResponse.getProfilePicModifiedAt());
                    ImageUtils.storeProfileImage(appContext, bitmapToUpload, profile,
                            routerStatusModel.getSerialNumber());
                    bitmapToUpload = null;
                }

                @Override
                public void failure(@Nullable String msg, int errorCode) {
                    NtgrLogger.ntgrLog(TAG, "sendUploadProfilePicAPI failed-> error Code:" + errorCode);
                    if (null != managedProfile) {
                        managedProfile.setProfilePicModifiedAt("");
                        managedProfile.setCircleProfileImage(null);
                    }
                    bitmapToUpload = null;
                }
            });

        }
    }


    /**
     * Sends the updated profile; on success saves its filters, bedtimes and time limits.
     *
     * @param newProfile updated profile object
     */
    private void sendUpdateProfile(@NonNull final Profile newProfile) {
        NtgrLogger.ntgrLog(TAG, " sendUpdateProfile");
        newProfile.logProfile("CircleWizardController sendUpdateProfile");
        // On success the server profile becomes managedProfile, the None-filter defaults are
        // applied to it, and two independent save chains start: category and platform filters, and
        // bedtimes followed by time limits. cancelUpdateProfileProgressDialog closes the dialog
        // when the last of them ends. Failure shows a toast and marks an upgrade retry.
        sendSPCUpgradeStartedRetryEvent();
        circleHelper.updateProfile(newProfile, profileDeviceList, new CircleHelper.CircleProfileCallback() {

            @Override
            public void success(@NonNull Profile profile, @NonNull List<String> temp) {
                setManagedProfile(profile);
                setDefaultValues(managedProfile);
                appSeeProfileErrorList = new ArrayList<>(temp);
                updatePlatformAndCategoryFilterList();
                updateBedtimeAndTimeLimit();
                NtgrLogger.ntgrLog(TAG, " sendUpdateProfile success");
            }

            @Override
            public void failure(int code, @Nullable String msg, @NonNull List<String> temp) {
                navController.cancelProgressDialog();
                NtgrLogger.ntgrLog(TAG, " sendUpdateProfile failure");
                Toast.makeText(appContext, UtilityMethods.getLocalizedUpBackendError(code, appContext), Toast.LENGTH_SHORT).show();
                sendSPCUpgradeFailedEvent();
            }
        });
    }

    public void sendUpdateProfileName(@NonNull final BaseActivity activity, @NonNull final String oldName) {
        NtgrLogger.ntgrLog(TAG, " sendUpdateProfileName" + oldName);
        // Both outcomes mark the edit-name step done and restore the previous mode with its
        // summary step reopened. Success copies the name into managedProfile and the shared list
        // and closes the wizard; failure puts oldName back and shows an alert.
        navController.showProgressDialog(activity, activity.getString(R.string.please_wait));
        if (null != managedProfile) {
            circleHelper.updateProfile(managedProfile, profileDeviceList, new CircleHelper.CircleProfileCallback() {

                @Override
                public void success(@NonNull Profile profile, @NonNull List<String> temp) {
                    navController.cancelProgressDialog();
                    setProfileName(profile.getName());
                    updateDataInGlobalProfileList(profile, Boolean.TRUE.equals(profile.isPaused()));
                    NtgrLogger.ntgrLog(TAG, " sendUpdateProfileName success profile.getName: " + profile.getName());
                    wizardStatusModel.stepCircleEditProfileName.setCompleted(true);
                    setModeAfterUpdateProfileName();
                    navController.closeCircleWizardActivity();

                }

                @Override
                public void failure(int code, @Nullable String msg, @NonNull List<String> temp) {
                    navController.cancelProgressDialog();
                    setProfileName(oldName);
                    NtgrLogger.ntgrLog(TAG, " sendUpdateProfileName failure");
                    wizardStatusModel.stepCircleEditProfileName.setCompleted(true);
                    setModeAfterUpdateProfileName();
                    navController.showAlertForUpCloud(activity, code);

                }
            });
        }
    }

    public void updateDataInGlobalProfileList(@NonNull Profile profile, boolean pauseStatus) {
        // Only the first profile with the same id is changed, and only its name and paused state.
        for (int j = 0; j < routerStatusModel.getPcProfileList().size(); j++) {
            if (routerStatusModel.getPcProfileList().get(j).getId().equals(profile.getId())) {
                routerStatusModel.getPcProfileList().get(j).setName(profile.getName());
                routerStatusModel.getPcProfileList().get(j).setPaused(pauseStatus);
                break;
            }
        }
    }

    /**
     * Sends bedtimes of the managed profile, then its time limits.
     */
    protected void updateBedtimeAndTimeLimit() {
        // Time limits follow the bedtime call whatever its result, so one failure does not stop
        // the other save. They are sent from a Profile built from managedProfile with navigate
        // true and without toasts; a bedtime failure is only recorded in appSeeProfileErrorList.
        NtgrLogger.ntgrLog(TAG, " updateBedtime");

        if (null != managedProfile) {
            managedProfile.logProfile("CircleWizardController updateBedtime");
            circleHelper.setBedTimes(managedProfile.getId(), getBedTimes(), new CircleHelper.CircleSetOffTimesCallback() {
                @Override
                public void success(@Nullable List<FlexOffTime> flexOffTimes) {
                    NtgrLogger.ntgrLog(TAG, " sendUpdateProfile ->  updateBedtime -> success");

                    if (null != flexOffTimes) {
                        setOffTimes(flexOffTimes, managedProfile);
                    }
                    // Built after any returned off-times were stored, so the sent profile already
                    // holds them.
                    updateTimeLimits(true, new Profile(managedProfile), true);
                }

                @Override
                public void failure(@Nullable String msg, int errorCode) {
                    NtgrLogger.ntgrLog(TAG, " sendUpdateProfile -> updateBedtime -> failure: ErrorCode: " + errorCode + " Message: " + msg);
                    updateAppSeeErrorList("bedTimes_post", errorCode);
                    updateTimeLimits(true, new Profile(managedProfile), true);
                }
            });
        }
    }

    protected void updatePlatformAndCategoryFilterList() {
        // The category and platform saves run independently and each is skipped when its list is
        // null; every result, success or failure, tries to close the shared dialog.
        NtgrLogger.ntgrLog(TAG, "updatePlatformAndCategoryFilterList");
        if (null != managedProfile && managedProfile.getCategoryFilters() != null) {
            circleHelper.saveCircleCategoryFilterList(managedProfile.getId(), managedProfile.getCategoryFilters(), new CircleHelper.CircleSaveCategoryFilterListCallback() {

                @Override
                public void success() {
                    cancelUpdateProfileProgressDialog(ApiConstants.UpCloudApi.SAVE_CATEGORY_LIST);
                    NtgrLogger.ntgrLog(TAG, " saveCircleCategoryFilterList success");
                }

                @Override
                public void failure(int code) {
                    NtgrLogger.ntgrLog(TAG, " saveCircleCategoryFilterList failure -> Code: " + code);
                    updateAppSeeErrorList("saveCategoryFilters_post", code);
                    cancelUpdateProfileProgressDialog(ApiConstants.UpCloudApi.SAVE_CATEGORY_LIST);
                }
            });
        }

        if (null != managedProfile && managedProfile.getPlatformFilters() != null) {
            circleHelper.saveCirclePlatformFilterList(managedProfile.getId(), managedProfile.getPlatformFilters(), new CircleHelper.CircleSavePlatformFilterListCallback() {

                @Override
                public void success() {
                    cancelUpdateProfileProgressDialog(ApiConstants.UpCloudApi.SAVE_PLATFORM_LIST);
                    NtgrLogger.ntgrLog(TAG, " saveCirclePlatformFilterList success");

                }

                @Override
                public void failure(int code) {
                    NtgrLogger.ntgrLog(TAG, " saveCirclePlatformFilterList failure -> Code: " + code);
                    updateAppSeeErrorList("savePlatformFilters_post", code);
                    cancelUpdateProfileProgressDialog(ApiConstants.UpCloudApi.SAVE_PLATFORM_LIST);
                }
            });
        }
    }

    protected void cancelUpdateProfileProgressDialog(@Nullable ApiConstants.UpCloudApi currentExecutedApi) {
        // Treats a non-null stored callback in circleHelper as a save still in progress. For one
        // of the three listed APIs the dialog closes only when none of the other listed saves has
        // a stored callback; for a null or any other API it closes at once. Closing also sends the
        // upgrade success event, which is logged only in ONBOARDING.
        boolean dialogCanel = true;
        if (currentExecutedApi != null) {
            switch (currentExecutedApi) {
                case SAVE_PLATFORM_LIST:
                    dialogCanel = (null == (circleHelper.getCircleSaveCategoryFilterListCallback())) &&
                            (null == (circleHelper.getCircleSetOffTimesCallback())) &&
                            (null == (circleHelper.getCircleSetTimeLimitsCallback()));
                    break;
                case SAVE_CATEGORY_LIST:
                    dialogCanel = (null == (circleHelper.getCircleSavePlatformFilterListCallback())) &&
                            (null == (circleHelper.getCircleSetOffTimesCallback())) &&
                            (null == (circleHelper.getCircleSetTimeLimitsCallback()));
                    break;
                case CIRCLE_SET_TIME_LIMITS:
                    dialogCanel = (null == (circleHelper.getCircleSavePlatformFilterListCallback())) &&
                            (null == (circleHelper.getCircleSaveCategoryFilterListCallback())) &&
                            (null == (circleHelper.getCircleSetOffTimesCallback()));
                    break;
            }
        }
        if (dialogCanel) {
            navController.cancelProgressDialog();
            sendSPCUpgradeSuccessEvent();
        }
    }


    /**
     * Update profile list with the updated profile.
     */
    protected void updateProfileList() {
        // Replaces every shared entry whose id matches managedProfile with the managedProfile
        // object itself, so later edits to managedProfile show in the shared list.
        ListIterator<Profile> listIterator = routerStatusModel.getPcProfileList().listIterator();
        Profile profile;
        while (listIterator.hasNext()) {
            profile = listIterator.next();
            if (null != managedProfile && managedProfile.getId().equals(profile.getId())) {
                listIterator.set(managedProfile);
                NtgrLogger.ntgrLog(TAG, "updateProfileList -> profile is updated");
            }
        }
    }

    public void createOnboardingComplete() {
        NtgrLogger.ntgrLog(TAG, "createOnboardingComplete");
        // The callback is cleared after use, so a second call only logs.
        if (null != completionCallback) {
            completionCallback.complete();
        } else {
            NtgrLogger.ntgrLog(TAG, "createOnboardingComplete -> completionCallback is null");
        }
        completionCallback = null;
    }

    public void createOnboardingSkipped() {
        NtgrLogger.ntgrLog(TAG, "createOnboardingSkipped");
        // The skip event is sent even when no callback is stored.
        sendSPCSkippedEvent();
        if (null != completionCallback) {
            completionCallback.skipped();
        } else {
            NtgrLogger.ntgrLog(TAG, "createOnboardingSkipped -> completionCallback is null");
        }
        completionCallback = null;
    }

    public boolean isProfileOnboardingMode() {
        // Each mode predicate is false while the mode is null.
        return null!= wizardMode && wizardMode.equals(MODE.ONBOARDING);
    }

    public boolean isProfileCreateMode() {
        return null!= wizardMode && wizardMode.equals(MODE.CREATE);
    }

    public boolean isProfileUpdateMode() {
        return null!= wizardMode && wizardMode.equals(MODE.UPDATE);
    }

    public boolean isProfileMyTimeOnboardingMode() {
        return null!= wizardMode && wizardMode.equals(MODE.MYTIME_ONBOARDING );
    }

    public boolean isProfileMyTimeCreateMode() {
        return null!= wizardMode && wizardMode.equals(MODE.MYTIME_CREATE);
    }

    public boolean isProfileMyTimeMode() {
        // True for either MyTime mode.
        return isProfileMyTimeCreateMode() || isProfileMyTimeOnboardingMode();
    }


    public void updateCustomFilterList(@NonNull String customSiteToBlock, @NonNull String state, boolean removeSite) {
        // Sites are matched case-insensitively; the first match is removed or given the new state.
        // An unmatched site is added with the state unless removeSite is set, in which case
        // nothing changes. The resulting list is written back to the profile; an empty site or no
        // profile only logs.
        if(null!=managedProfile&&!StringUtils.isEmpty(customSiteToBlock)) {
            List<CustomFilterState> customFilters = managedProfile.getCustomFilters();
            if(null==customFilters){
                customFilters = new ArrayList<>();
            }

            boolean site_Found = false;
            if(!customFilters.isEmpty()){
               Iterator<CustomFilterState> iterator =customFilters.iterator();
                CustomFilterState filterState;
                while (iterator.hasNext())
               {

                   filterState = iterator.next();
                   if(null!=filterState&& customSiteToBlock.equalsIgnoreCase(filterState.getSite())){
                       site_Found = true;
                       if(removeSite){
                           iterator.remove();
                           NtgrLogger.ntgrLog(TAG, "updateCustomFilterList deleted "+customSiteToBlock+" "+state+customFilters.size());
                       } else{
                           filterState.setState(state);
                           NtgrLogger.ntgrLog(TAG, "updateCustomFilterList updated "+customSiteToBlock+" "+state+customFilters.size());
                       }
                       break;
                   }
               }
            }

            if(!site_Found && !removeSite){
                customFilters.add(new CustomFilterState(customSiteToBlock, state));
                NtgrLogger.ntgrLog(TAG, "updateCustomFilterList added "+customSiteToBlock+" "+state+" "+customFilters.size());
            }

            managedProfile.setCustomFilters(customFilters);
            NtgrLogger.ntgrLog(TAG, "updateCustomFilterList "+customSiteToBlock+" "+state+" "+customFilters.size());
        } else {
            NtgrLogger.ntgrLog(TAG, "updateCustomFilterList update ->  null profile ");
        }
    }

    public void updateHistoryData(@NonNull Map<String, List<CircleHistoryData>> historyData, @NonNull CircleSwipeBaseFragment.CircleProfileFragmentType HISTORY_TYPE) {
        if (null != managedProfile) {
            // Any type other than VISITED_HISTORY is stored as restricted history.
            if (HISTORY_TYPE == CircleSwipeBaseFragment.CircleProfileFragmentType.VISITED_HISTORY) {
                managedProfile.setVisitedHistoryData(historyData);
            } else {
                managedProfile.setRestrictedHistoryData(historyData);
            }
        }
    }


    public void updateCircleUsageData(@NonNull SortedMap<String, List<CircleAppUsageData>> circleAppsUsageData, @NonNull SortedMap<String, List<CircleCategoryData>> circleCategoryDataHashMap, @Nullable CircleUsageFragment.UsageFilterType filterType, boolean apiFailed) {
        if (null != managedProfile) {
            // Both usage maps are always stored; the refresh time is recorded only for a
            // successful fetch with a known period, and any period other than monthly or weekly
            // counts as daily.
            NtgrLogger.ntgrLog(TAG, "updateCircleUsageData  " + apiFailed);
            managedProfile.setCircleAppsUsageData(circleAppsUsageData);
            managedProfile.setCircleCategoryDataHashMap(circleCategoryDataHashMap);
            Timestamp nowTime = new Timestamp(System.currentTimeMillis());
            if (filterType != null && !apiFailed) {
                switch (filterType) {
                    case MONTHLY:
                        managedProfile.setUsageDataMonthlyTimeStamp(nowTime);
                        break;
                    case WEEKLY:
                        managedProfile.setUsageDataWeeklyTimeStamp(nowTime);
                        break;
                    default:
                        managedProfile.setUsageDataDailyTimeStamp(nowTime);
                        break;
                }
            }
        }
    }




    private void sendSPCCreateStartedEvent() {
        // Create-flow events go out only in ONBOARDING or CREATE. Starting a new profile begins an
        // empty error list and clears the retry flag.
        if (null != wizardMode && (wizardMode.equals(MODE.ONBOARDING) || wizardMode.equals(MODE.CREATE))) {
            NtgrLogger.ntgrLog(TAG, "sendSPCCreateStartedEvent");
            NtgrEventManager.setSpcProfileCreate("startedNew", null, routerStatusModel.getSerialNumber());
            resetAppSeeProfileErrorList();
            isRetry = false;
        }
    }

    private void sendSPCCreateStartedRetryEvent() {
        // Fires only after a failed create and clears isRetry, so one failure leads to one retry
        // event.
        if (isRetry && null != wizardMode && (wizardMode.equals(MODE.ONBOARDING) || wizardMode.equals(MODE.CREATE))) {
            NtgrLogger.ntgrLog(TAG, "sendSPCCreateStartedRetryEvent");
            NtgrEventManager.setSpcProfileCreate("startedRetry", null, routerStatusModel.getSerialNumber());
            resetAppSeeProfileErrorList();
            isRetry = false;
        }
    }

    protected void sendSPCCreateSuccessEvent() {
        if (null != wizardMode && (wizardMode.equals(MODE.ONBOARDING) || wizardMode.equals(MODE.CREATE))) {
            NtgrLogger.ntgrLog(TAG, "sendSPCCreateSuccessEvent");
            // savedError when the create returned errors in its list, otherwise savedSuccess; the
            // list is then reset.
            NtgrEventManager.setSpcProfileCreate((null != appSeeProfileErrorList && !appSeeProfileErrorList.isEmpty()) ? "savedError" : "savedSuccess", appSeeProfileErrorList, routerStatusModel.getSerialNumber());
            resetAppSeeProfileErrorList();
            isRetry = false;
        }
    }

    protected void sendSPCCreateFailedEvent() {
        if (null != wizardMode && (wizardMode.equals(MODE.ONBOARDING) || wizardMode.equals(MODE.CREATE))) {
            NtgrLogger.ntgrLog(TAG, "sendSPCCreateFailedEvent");
            NtgrEventManager.setSpcProfileCreate("failed", appSeeProfileErrorList, routerStatusModel.getSerialNumber());
            resetAppSeeProfileErrorList();
            // Marks the next create as a retry.
            isRetry = true;
        }
    }

    private void sendSPCUpgradeStartedEvent() {
        // Upgrade events are limited to ONBOARDING, the mode initializeUpgrade sets.
        if (null != wizardMode && wizardMode.equals(MODE.ONBOARDING)) {
            NtgrLogger.ntgrLog(TAG, "sendSPCUpgradeStartedEvent");
            NtgrEventManager.setSpcProfileCreate("startedUpgrade", null, routerStatusModel.getSerialNumber());
            resetAppSeeProfileErrorList();
            isRetry = false;
        }
    }

    private void sendSPCUpgradeStartedRetryEvent() {
        if (isRetry && null != wizardMode && wizardMode.equals(MODE.ONBOARDING)) {
            NtgrLogger.ntgrLog(TAG, "sendSPCUpgradeStartedRetryEvent");
            NtgrEventManager.setSpcProfileCreate("startedRetry", null, routerStatusModel.getSerialNumber());
            resetAppSeeProfileErrorList();
            isRetry = false;
        }
    }

    private void sendSPCUpgradeSuccessEvent() {
        if (null != wizardMode && wizardMode.equals(MODE.ONBOARDING)) {
            NtgrLogger.ntgrLog(TAG, "sendSPCUpgradeSuccessEvent");
            // Reports savedError if any step of the update chain added to appSeeProfileErrorList.
            NtgrEventManager.setSpcProfileCreate((null != appSeeProfileErrorList && !appSeeProfileErrorList.isEmpty()) ? "savedError" : "savedSuccess", appSeeProfileErrorList, routerStatusModel.getSerialNumber());
            resetAppSeeProfileErrorList();
            isRetry = false;
        }
    }

    protected void sendSPCUpgradeFailedEvent() {
        if (null != wizardMode && wizardMode.equals(MODE.ONBOARDING)) {
            NtgrLogger.ntgrLog(TAG, "sendSPCUpgradeFailedEvent");
            NtgrEventManager.setSpcProfileCreate("failed", appSeeProfileErrorList, routerStatusModel.getSerialNumber());
            resetAppSeeProfileErrorList();
            // Marks the next update as a retry.
            isRetry = true;
        }
    }

    private void sendSPCSkippedEvent() {
        // Logged only in ONBOARDING and CREATE; a null mode logs nothing.
        if (null != wizardMode && (wizardMode.equals(MODE.ONBOARDING) || wizardMode.equals(MODE.CREATE))) {
            NtgrLogger.ntgrLog(TAG, "sendSPCSkippedEvent");
            NtgrEventManager.setSpcProfileCreate("exited", null, routerStatusModel.getSerialNumber());
            resetAppSeeProfileErrorList();
            isRetry = false;
        }
    }

    protected void sendOptimizelyWTPNoProfileCreateSuccessEvent() {
        // Checked after the new profile was appended to the shared list, so a size of 1 means it
        // is the only custom profile.
        if (isProfileOnboardingMode()
                && customProfileCountBeforeActivation == 0
                && circleHelper.getCustomProfileList(routerStatusModel.getPcProfileList()).size()==1
        ) {
            OptimizelyHelper.trackEvent("App_SpcWelcomeToPremium_NoProfiles_v2_ProfileCreated");
        }
    }

    protected void updateAppSeeErrorList(@NonNull String APIName, int errorCode) {
        // Entries look like "bedTimes_post_403"; nothing is recorded while the list is null.
        if (null != appSeeProfileErrorList) {
            appSeeProfileErrorList.add(APIName + "_" + errorCode);
        }
    }

    private void resetAppSeeProfileErrorList() {
        appSeeProfileErrorList = new ArrayList<>();
    }

    public void setModeAfterUpdateProfileName() {
        // Reopens the summary step so a following circleWizardProgress shows the summary for the
        // restored mode.
        wizardMode = wizardModeBeforeUpdateProfileName;
        wizardStatusModel.stepSummary.setCompleted(false);
    }

    @NonNull
    public INTROSCREENMODE getIntroScreenMode() {
        return introMode;
    }

    public void setIntroScreenMode(@NonNull INTROSCREENMODE introMode) {
        this.introMode = introMode;
    }

    public boolean isShowSettingsScreenInCreateProfileFlow() {
        return showSettingsScreenInCreateProfileFlow;
    }

    public void setShowSettingsScreenInCreateProfileFlow(boolean showSettingsScreenInCreateProfileFlow) {
        this.showSettingsScreenInCreateProfileFlow = showSettingsScreenInCreateProfileFlow;
    }

    /**
     * Changes only the mode; step flags keep their values until initializeWizardModel runs.
     */
    public void setWizardMode(@NonNull MODE onboarding) {
        this.wizardMode = onboarding;
    }

    public int getCustomProfileCountBeforeActivation() {
        return customProfileCountBeforeActivation;
    }

    public void setCustomProfileCountBeforeActivation(int customProfileCountBeforeActivation) {
        this.customProfileCountBeforeActivation = customProfileCountBeforeActivation;
    }
}
