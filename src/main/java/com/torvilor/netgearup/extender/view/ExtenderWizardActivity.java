/*
 * Drives the extender setup wizard screen. A controller pushes in the current state, the wizard
 * step and the step content through the public setters, and the screen redraws itself from them.
 * updateText resets which views show for the new state, and updateUI then fills in the text, the
 * button labels and either the center image or a web animation, putting a band SSID in place of
 * the "{?}" placeholder. Primary, secondary and back actions mark wizard steps as completed or not
 * completed, then call extenderWizardController.checkExtenderWizardProgress to choose the next
 * step. Setting the state before the content lets updateText reset visibility first, so updateUI
 * can then hide the empty parts and pick the image for the new state.
 */
package com.torvilor.netgearup.extender.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.WizardStepContent;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterNotFoundHelper;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.MyBounceInterpolator;
import com.torvilor.netgearup.core.view.components.RippleBackground;

public class ExtenderWizardActivity extends BaseActivity {

    private static final String TAG = "ExtenderWizardActivity";

    private TextView tvInstHead;
    private TextView tvInstDesc;
    private Button btnPrimary;
    private Button btnSecondary;
    private ContentLoadingProgressBar helpProgressBar;
    private TextView tvRouterBack;
    private ImageView ivCenterImage;
    private Dialog dialog;
    private Dialog dialogSupportService;

    private RippleBackground rippleBackgroundR;
    private RippleBackground rippleBackgroundEx;
    private Animation animExtender;
    private Animation animRouter;
    private RelativeLayout rlExtender;
    private RelativeLayout rlRouter;
    private RelativeLayout rlParent;
    private RelativeLayout rlWebView;
    private ImageButton ibHelpButton;
    private TextView troubleshootBtn;
    /**
     * Only the two-argument setContent sets this, and later one-argument calls keep it. updateUI
     * passes it to RouterNotFoundHelper for the AUTO_CONNECT_FAIL and EXTENDER_NOT_FOUND states.
     */
    private DetectionResponse.DetectionError detectionError;
    private WebView extenderAnimationView;

    /**
     * Starts at POSITION_EXTENDER so the click and back handlers have a state before the
     * controller pushes one. The setter ignores null, so this class never sets it to null.
     */
    private ExtenderWizardActivityState currentState = ExtenderWizardActivityState.POSITION_EXTENDER;
    /**
     * onPrimaryClicked marks this step completed in several states, so the controller must set it
     * before the user can press the primary button in those states.
     */
    private WizardStep currentWizardStep;
    private WizardStepContent wizardStepContent;

    private String generateFinalURL = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_extender_wizard);

        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        tvInstHead = findViewById(R.id.instruction_head);
        tvInstDesc = findViewById(R.id.instruction_description);
        btnPrimary = findViewById(R.id.setup_button);
        btnSecondary = findViewById(R.id.instructions_secondary_button);
        helpProgressBar = findViewById(R.id.help_progress_bar);
        tvRouterBack = findViewById(R.id.nighthawk_back);
        ivCenterImage = findViewById(R.id.instruction_title_image);

        rippleBackgroundR = findViewById(R.id.satellite1);
        rippleBackgroundEx = findViewById(R.id.satellite2);
        extenderAnimationView = findViewById(R.id.extender_animation_view);
        rlRouter = findViewById(R.id.rl_router);
        rlExtender = findViewById(R.id.rl_extender);
        rlParent = findViewById(R.id.rl_parent);
        rlWebView = findViewById(R.id.rl_web);

        ibHelpButton = findViewById(R.id.nighthawk_help);
        troubleshootBtn = findViewById(R.id.tv_still_having_issue);

        btnPrimary.setOnClickListener(v -> onPrimaryClicked());

        btnSecondary.setOnClickListener(v -> onSecondaryClicked());

        tvRouterBack.setOnClickListener(v -> onBackPressed());
        ibHelpButton.setOnClickListener(v -> {
            // The help dialog opens only for a failed firmware update, which is also the only
            // state in which updateText makes this button visible.
            if (currentState != null && currentState.equals(ExtenderWizardActivityState.FIRMWARE_UPDATE_FAIL))
                navController.showSupportHelpDialog(this, routerStatusModel, localStorageModel);
        });

        troubleshootBtn.setOnClickListener(v -> {
            navController.showConnectionTroubleShootingActivity();
        });
    }

    /**
     * Acts only in FIRMWARE_UPDATE_FAIL, the only state in which updateText shows the secondary
     * button. The firmware step is marked completed as a skip, and the progress check then moves
     * the wizard past it.
     */
    private void onSecondaryClicked() {
        if (currentState != null) {
            if (currentState == ExtenderWizardActivityState.FIRMWARE_UPDATE_FAIL) {
                wizardStatusModel.stepUpdateFirmware.setCompleted(true);

                // The result event is sent only when both the old and the new versions are known,
                // as "fail_<current>_to_<new without region>". The progress check below runs
                // either way.
                if (routerStatusModel != null && routerStatusModel.firmwareVersion != null && routerStatusModel.upgradeInformation != null) {
                    NtgrEventManager.fwUpdateResultEvent("fail_" + routerStatusModel.firmwareVersion + "_to_" + RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion()), routerStatusModel.getSerialNumber());
                    NtgrLogger.ntgrLog(TAG, "FIRMWARE_UPDATE_FAIL::" + "fail_" + routerStatusModel.firmwareVersion + "_to_" + RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion()));
                }

                extenderWizardController.checkExtenderWizardProgress();
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "onSecondaryClicked() currentState is null");
        }
    }

    /**
     * Each state marks its step completed or cleared, then lets the controller choose the next
     * screen. FIRMWARE_UPDATE_FAIL and SSO_MANDATE trigger an action without running the progress
     * check.
     */
    private void onPrimaryClicked() {
        if (currentState != null) {
            switch (currentState) {
                case POSITION_EXTENDER:
                    // stopRippleAnimation cancels animRouter and animExtender, which only
                    // showPositionExtenderAnimation assigns. That animation must therefore have
                    // run before this state's primary click.
                    stopRippleAnimation();
                    // Clears the auto-connect flags so the next step does not carry over an
                    // earlier auto-connect or wifi delay.
                    extenderWizardController.setAutoConnectionInProgress(false);
                    extenderWizardController.setWifiDelayComplete(false);
                    currentWizardStep.setCompleted(true);
                    extenderWizardController.registerExtenderCallBackHandler();
                    extenderWizardController.checkExtenderWizardProgress();
                    break;
                case EXTENDER_FOUND:
                case AUTO_CONNECT_SUCCESS:
                    extenderWizardController.setAutoConnectionInProgress(false);
                    extenderWizardController.setWifiDelayComplete(false);
                    currentWizardStep.setCompleted(true);
                    extenderWizardController.registerExtenderCallBackHandler();
                    extenderWizardController.checkExtenderWizardProgress();
                    break;
                case PLUGIN_EXTENDER:
                    localStorageModel.savePassword("password", "Ext");
                    currentWizardStep.setCompleted(true);
                    extenderWizardController.checkExtenderWizardProgress();
                    break;
                case EXTENDER_NOT_FOUND:
                    // Clears the detection, authentication, WLAN and device-info steps, so the
                    // progress check runs them again from detection.
                    wizardStatusModel.stepDetectExtender.setCompleted(false);
                    wizardStatusModel.stepAuthenticate.setCompleted(false);
                    wizardStatusModel.stepGatherWlanInfo.setCompleted(false);
                    wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
                    NtgrLogger.ntgrLog(TAG, "Start EXTENDER_NOT_FOUND");
                    // Boolean.TRUE.equals treats a null completion flag as not completed. The
                    // auto-connect flag is left as it is only when the default-SSID auto-connect
                    // step is already done.
                    if (!Boolean.TRUE.equals(wizardStatusModel.stepAutoConnectDefaultSSIDExt.isCompleted())) {
                        extenderWizardController.setAutoConnectionInProgress(false);
                    }
                    extenderWizardController.checkExtenderWizardProgress();
                    break;
                case AUTO_CONNECT_FAIL:
                    NtgrLogger.ntgrLog(TAG, "Start AUTO_CONNECT_FAIL");
                    extenderWizardController.setAutoConnectionInProgress(false);
                    extenderWizardController.checkExtenderWizardProgress();
                    break;
                case FINISHED:
                    currentWizardStep.setCompleted(true);
                    // The please-wait dialog is shown before the final progress check runs.
                    navController.showProgressDialog(this, getString(R.string.please_wait));
                    extenderWizardController.checkExtenderWizardProgress();
                    break;
                case LETS_CONNECT_TO_ROUTER:
                    wizardStatusModel.stepFetchCountry.setCompleted(true);
                    currentWizardStep.setCompleted(true);
                    extenderWizardController.checkExtenderWizardProgress();
                    break;
                case FIRMWARE_UPDATE_FAIL:
                    // Retries the firmware update. No wizard step changes here.
                    extenderWizardController.updateFirmware();
                    break;
                case SSO_MANDATE:
                    billingSdkHandler.openSsoScreen();
                    break;
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "onPrimaryClicked() currentState is null");
        }
    }

    public void setExtenderWizardActivityState(@Nullable ExtenderWizardActivityState extenderWizardActivityState) {
        // A null state is ignored, so the previous state and the views stay as they were. Only the
        // visibility is reset here, and the text arrives on the next setContent call.
        if (extenderWizardActivityState != null) {
            currentState = extenderWizardActivityState;
            updateText();
        }
    }

    public void setCurrentWizardStep(@NonNull WizardStep wizardStep) {
        currentWizardStep = wizardStep;
    }

    /**
     * Replaces the content and redraws. Any detectionError from an earlier two-argument call is
     * kept.
     */
    public void setContent(@NonNull WizardStepContent wizardStepContent) {
        this.wizardStepContent = wizardStepContent;
        updateUI();
    }

    public void setContent(@NonNull WizardStepContent wizardStepContent, @NonNull DetectionResponse.DetectionError errorType) {
        this.detectionError = errorType;
        this.wizardStepContent = wizardStepContent;
        updateUI();
    }

    /**
     * Fills the views from wizardStepContent and routerStatusModel. The troubleshoot link is
     * hidden first and is shown again below only for AUTO_CONNECT_FAIL and for EXTENDER_NOT_FOUND
     * before the default-SSID auto-connect has completed.
     */
    private void updateUI() {
        troubleshootBtn.setVisibility(View.GONE);
        if (wizardStepContent != null) {
            String title = wizardStepContent.getTitle();
            if (title != null && !title.isEmpty()) {
                // The placeholder takes the first SSID found among the 5G, 5G1 and 2G bands, in
                // that order. For example, "Connect to {?}" with a 5G SSID of "Home5" becomes
                // "Connect to Home5". If no band has an SSID, the title is shown with "{?}" still
                // in it.
                if (title.contains("{?}") && routerStatusModel.band5GStatus != null && routerStatusModel.band5GStatus.getSsid() != null) {
                    tvInstHead.setText(title.replace("{?}", routerStatusModel.band5GStatus.getSsid()));
                } else if (title.contains("{?}") && routerStatusModel.band5G1Status != null && routerStatusModel.band5G1Status.getSsid() != null) {
                    tvInstHead.setText(title.replace("{?}", routerStatusModel.band5G1Status.getSsid()));
                } else if (title.contains("{?}") && routerStatusModel.band2GStatus != null && routerStatusModel.band2GStatus.getSsid() != null) {
                    tvInstHead.setText(title.replace("{?}", routerStatusModel.band2GStatus.getSsid()));
                } else {
                    tvInstHead.setText(title);
                }
            } else {
                tvInstHead.setVisibility(View.GONE);
            }

            String description = wizardStepContent.getDescription();
            if (description != null && !description.isEmpty()) {
                if (description.contains("{?}") && routerStatusModel.band5GStatus != null && routerStatusModel.band5GStatus.getSsid() != null) {
                    tvInstDesc.setText(description.replace("{?}", routerStatusModel.band5GStatus.getSsid()));
                } else if (description.contains("{?}") && routerStatusModel.band5G1Status != null && routerStatusModel.band5G1Status.getSsid() != null) {
                    tvInstDesc.setText(description.replace("{?}", routerStatusModel.band5G1Status.getSsid()));
                } else if (description.contains("{?}") && routerStatusModel.band2GStatus != null && routerStatusModel.band2GStatus.getSsid() != null) {
                    tvInstDesc.setText(description.replace("{?}", routerStatusModel.band2GStatus.getSsid()));
                } else if (description.contains("%1$d")) {
                    int timerDurationMsg = UtilityMethods.getRoundedOffMinutes(routerStatusModel.getRestartWifiDelay(), routerStatusModel.getDefaultRestartWifiDelayMinutes());

                    int description2Id = R.string.connecting_wifi_delay_message;
                    // Picks the singular resource when the delay rounds to exactly 1 minute and
                    // the plural one for any other count.
                    if (timerDurationMsg == 1) {
                        description2Id = R.string.connecting_wifi_delay_message_minute;
                    }

                    if (routerStatusModel.band5GStatus != null && routerStatusModel.band5GStatus.getSsid() != null) {
                        tvInstDesc.setText(getString(description2Id, timerDurationMsg, routerStatusModel.band5GStatus.getSsid()));
                    } else if (routerStatusModel.band5G1Status != null && routerStatusModel.band5G1Status.getSsid() != null) {
                        tvInstDesc.setText(getString(description2Id, timerDurationMsg, routerStatusModel.band5G1Status.getSsid()));
                    } else if (routerStatusModel.band2GStatus != null && routerStatusModel.band2GStatus.getSsid() != null) {
                        tvInstDesc.setText(getString(description2Id, timerDurationMsg, routerStatusModel.band2GStatus.getSsid()));
                    } else {
                        // When no band has an SSID, the default delay in minutes is used instead
                        // of the rounded value, together with an empty SSID.
                        tvInstDesc.setText(getString(description2Id, routerStatusModel.getDefaultRestartWifiDelayMinutes(), ""));
                    }
                } else {
                    // Reached when the text contains "{?}" but no SSID is known, or when it has no
                    // placeholder at all. The marker is removed, so "Join {?} now" becomes "Join
                    // now" with two spaces.
                    tvInstDesc.setText(description.replace("{?}", ""));
                }
            } else {
                tvInstDesc.setVisibility(View.GONE);
            }

            String primaryButtonLabel = wizardStepContent.getPrimaryButtonLabel();
            if (primaryButtonLabel != null && !primaryButtonLabel.isEmpty()) {
                btnPrimary.setText(primaryButtonLabel);
            } else {
                btnPrimary.setVisibility(View.GONE);
            }

            String secondaryButtonLabel = wizardStepContent.getSecondaryButtonLabel();
            if (secondaryButtonLabel != null && !secondaryButtonLabel.isEmpty()) {
                btnSecondary.setText(secondaryButtonLabel);
            } else {
                btnSecondary.setVisibility(View.GONE);
            }

            // An image resource of 0 means the content has no image, and the router hero image is
            // shown instead.
            if (wizardStepContent.getImageResource() != 0) {
                if (currentState != null) {
                    switch (currentState) {
                        case POSITION_EXTENDER:
                            //Show position extender animation
                            showPositionExtenderAnimation();
                            break;

                        case EXTENDER_FOUND:
                        case EXTENDER_NOT_FOUND:
                            ivCenterImage.setImageResource(wizardStepContent.getImageResource());
                            stopWebViewAnimation();
                            break;

                        case PLUGIN_EXTENDER:
                            ivCenterImage.setImageResource(wizardStepContent.getImageResource());
                            break;

                        case DETECTION:
                            // Detection and auto-connect show an HTML animation from
                            // navController's path in place of the still image. Auto-connect takes
                            // its file name from routerStatusModel.
                            showWebAnimation(navController.orbiDashboarConnectedHtmlPath + "extender_detection.html");
                            break;

                        case AUTO_CONNECT:
                            showWebAnimation(navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getExtenderAnimationFile());
                            break;

                        default:
                            stopWebViewAnimation();
                            ivCenterImage.setImageResource(wizardStepContent.getImageResource());
                    }
                } else {
                    NtgrLogger.ntgrLog(TAG, "updateUI() currentState is null");
                }
            } else {
                stopWebViewAnimation();
                ivCenterImage.setVisibility(View.VISIBLE);
                ivCenterImage.setImageResource(routerStatusModel.getRouterHeroImage());
            }

            // The helper rewrites the description, so the content text set above is replaced. The
            // pending SSID comes from 5G when present, otherwise from 2G when present, otherwise
            // it is null.
            if (currentState != null && currentState.equals(ExtenderWizardActivityState.AUTO_CONNECT_FAIL)) {
                troubleshootBtn.setVisibility(View.VISIBLE);
                String band;
                if (routerStatusModel.getBand5GStatus() != null) {
                    band = routerStatusModel.getBand5GStatus().getPendingNewSsid();
                } else if (routerStatusModel.getBand2GStatus() != null) {
                    band = routerStatusModel.getBand2GStatus().getPendingNewSsid();
                } else {
                    band = null;
                }
                RouterNotFoundHelper.getDetectionErrorMsg(getAppContext(), this, tvInstDesc, routerStatusModel, band, detectionError);
            } else if (currentState != null && currentState.equals(ExtenderWizardActivityState.EXTENDER_NOT_FOUND)) {
                // Before the default-SSID auto-connect is done, the helper writes the error text
                // using a fixed default extender name. Once it is done, the raw description, with
                // any placeholder unreplaced, takes the place of the text set above.
                if (!Boolean.TRUE.equals(wizardStatusModel.stepAutoConnectDefaultSSIDExt.isCompleted())) {
                    troubleshootBtn.setVisibility(View.VISIBLE);
                    RouterNotFoundHelper.getDetectionErrorMsg(getAppContext(), this, tvInstDesc, routerStatusModel, "NETGEAR_EXT", detectionError);
                } else {
                    tvInstDesc.setText(description);
                    tvInstDesc.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    tvInstDesc.setOnClickListener(null);
                }

            } else {
                // Clears any click listener left on the description by an earlier state and resets
                // it to centered text.
                tvInstDesc.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tvInstDesc.setOnClickListener(null);
            }
        }
    }

    /**
     * First hides the description, both buttons, the progress bar and help, and shows back, then
     * turns views on again for the current state. tvInstHead is not hidden here, so for states
     * with no case, such as APPLY_CONFIG and APPLY_CONFIG_ERROR, it keeps its last visibility.
     */
    private void updateText() {
        tvInstDesc.setVisibility(View.GONE);
        btnPrimary.setVisibility(View.GONE);
        btnSecondary.setVisibility(View.GONE);
        helpProgressBar.setVisibility(View.GONE);
        tvRouterBack.setVisibility(View.VISIBLE);
        ibHelpButton.setVisibility(View.GONE);

        if (currentState != null) {
            switch (currentState) {
                case PLUGIN_EXTENDER:
                case AUTO_CONNECT_SUCCESS:
                case POSITION_EXTENDER:
                case AUTO_CONNECT_FAIL:
                case EXTENDER_FOUND:
                case EXTENDER_NOT_FOUND:
                    tvInstHead.setVisibility(View.VISIBLE);
                    tvInstDesc.setVisibility(View.VISIBLE);
                    btnPrimary.setVisibility(View.VISIBLE);
                    break;

                // The description stays hidden for this state even when the content has one.
                case LETS_CONNECT_TO_ROUTER:
                    tvInstHead.setVisibility(View.VISIBLE);
                    btnPrimary.setVisibility(View.VISIBLE);
                    break;

                case FINISHED:
                case SSO_MANDATE:
                    tvInstHead.setVisibility(View.VISIBLE);
                    tvInstDesc.setVisibility(View.VISIBLE);
                    btnPrimary.setVisibility(View.VISIBLE);
                    tvRouterBack.setVisibility(View.GONE);
                    break;

                case DETECTION:
                case AUTO_CONNECT:
                    tvInstHead.setVisibility(View.VISIBLE);
                    tvRouterBack.setVisibility(View.GONE);
                    tvInstDesc.setVisibility(View.VISIBLE);
                    break;

                // The only state that shows the secondary button and the help button, which
                // matches the state checks in their click handlers.
                case FIRMWARE_UPDATE_FAIL:
                    tvInstHead.setVisibility(View.VISIBLE);
                    tvInstDesc.setVisibility(View.VISIBLE);
                    btnPrimary.setVisibility(View.VISIBLE);
                    btnSecondary.setVisibility(View.VISIBLE);
                    tvRouterBack.setVisibility(View.GONE);
                    ibHelpButton.setVisibility(View.VISIBLE);
                    break;

                case FIRMWARE_SUCCESS:
                case FIRMWARE_INSTALL:
                case FIRMWARE_DOWNLOAD:
                case FIRMWARE_UP_TO_DATE:
                case FIRMWARE_CHECK:
                    tvInstHead.setVisibility(View.VISIBLE);
                    tvInstDesc.setVisibility(View.VISIBLE);
                    tvRouterBack.setVisibility(View.GONE);
                    break;
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "updateText() currentState is null");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering first lets navController address this instance when it refreshes the wizard
        // UI on the next line.
        navController.registerExtenderWizardActivity(this);
        navController.updateExtenderWizardUI();

        billingSdkHandler.reOpenSsoScreen();

        // Returning from the login flow is handled only once: the flag is cleared before the
        // please-wait dialog is shown.
        if (billingSdkHandler.isFromCamLogin()) {
            billingSdkHandler.setFromCamLogin(false);
            navController.showProgressDialog(this, getString(R.string.please_wait));
        }
    }


    /**
     * The back arrow calls this too. Only POSITION_EXTENDER and EXTENDER_NOT_FOUND leave the
     * screen. Other listed states step backward by clearing a completed flag and rechecking
     * progress, and any other state asks the user whether to exit the wizard.
     */
    @Override
    public void onBackPressed() {
        if (currentState != null) {
            switch (currentState) {
                case POSITION_EXTENDER:
                case EXTENDER_NOT_FOUND:
                    super.onBackPressed();
                    break;
                case EXTENDER_FOUND:
                    // Starts the wizard controller again instead of clearing a single step.
                    extenderWizardController.initialize(true, false);
                    break;

                case AUTO_CONNECT_SUCCESS:
                case AUTO_CONNECT_FAIL:
                    extenderWizardController.checkExtenderWizardProgress();
                    break;

                case PLUGIN_EXTENDER:
                    // Puts back the positioning image and clears that step's completed flag, so
                    // the progress check returns to positioning.
                    ivCenterImage.setImageResource(R.drawable.position_extender);
                    wizardStatusModel.stepPositionExtender.setCompleted(false);
                    extenderWizardController.checkExtenderWizardProgress();
                    break;

                case LETS_CONNECT_TO_ROUTER:
                    // For regions matched by isWirelessRegionUSA_CAN_JPN, back returns to the
                    // extender-found step. For any other region, the country fetch step runs
                    // again.
                    if (extenderWizardController.isWirelessRegionUSA_CAN_JPN(routerStatusModel.selectedRegionCode)) {
                        wizardStatusModel.stepExtenderFound.setCompleted(false);
                    } else {
                        wizardStatusModel.stepFetchCountry.setCompleted(false);
                    }
                    extenderWizardController.checkExtenderWizardProgress();
                    break;

                default:
                    navController.showExitWizardAlertDialog(this);
                    break;
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "onBackPressed() currentState is null");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters so navController stops sending UI updates to a destroyed activity.
        navController.unRegisterExtenderWizardActivity(this);
    }

    /**
     * Builds a new dialog only when none exists or the previous one is no longer showing, so
     * repeated calls while it is open do nothing. Connect-other restarts the wizard, skip and
     * cancel both go to the dashboard, and continue resumes setup. Each choice dismisses the
     * dialog.
     */
    public void showBlankStateConfirmDialog() {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);

            dialog.setContentView(R.layout.layout_blank_state);

            ColorDrawable cd = new ColorDrawable(Color.BLACK);
            // An alpha of 220 out of 255 gives a black backdrop that is about 86 percent opaque.
            cd.setAlpha(220);

            // The dialog is not shown while the activity is finishing, and a failed show is logged
            // instead of thrown.
            if (!isFinishing()) {
                try {
                    dialog.show();
                } catch (Exception e) {
                    NtgrLogger.ntgrLog(TAG, "Exception in showBlankStateConfirmDialog() when trying to show dialog", e);
                }
            }

            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(cd);
            }

            TextView tvBlankStateTitle = dialog.findViewById(R.id.tv_blank_state_title);

            TextView tvConnectOther = dialog.findViewById(R.id.tv_connect_to_other);
            TextView tvSkip = dialog.findViewById(R.id.tv_skip);
            TextView tvContinue = dialog.findViewById(R.id.tv_continue);

            // The title takes its SSID only from the 2G band, not from the 5G band order used in
            // updateUI.
            tvBlankStateTitle.setText(getString(R.string.extender_already_setup).replace("{?}", routerStatusModel.band2GStatus.getSsid()));

            tvConnectOther.setOnClickListener(v -> {
                extenderWizardController.initialize(true, true);
                dialog.dismiss();
            });

            tvSkip.setOnClickListener(v -> {
                upController.setAppResumeFromBackground(false);
                extenderWizardController.goToDashboard();
                dialog.dismiss();
            });

            tvContinue.setOnClickListener(v -> {
                extenderWizardController.continueSetup();
                dialog.dismiss();
            });

            dialog.setOnCancelListener(dialogInterface -> {
                upController.setAppResumeFromBackground(false);
                extenderWizardController.goToDashboard();
                dialogInterface.dismiss();
            });
        }
    }

    /**
     * Sets the web container to the display height, loads the page through navController and hides
     * the normal layout.
     */
    private void showWebAnimation(String url) {
        rlWebView.setVisibility(View.VISIBLE);
        int height = ActivityUtils.getDisplayScreenHeight(this);

        ViewGroup.LayoutParams params = rlWebView.getLayoutParams();
        if (params != null) {
            params.height = height;
            rlWebView.setLayoutParams(params);
            rlWebView.requestLayout();
        }

        extenderAnimationView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps rlParent's layout space while the web view covers the
        // screen.
        rlParent.setVisibility(View.INVISIBLE);

        navController.initWebViewProperties(extenderAnimationView, url);

        extenderAnimationView.setEnabled(true);
        extenderAnimationView.setFocusable(true);
        extenderAnimationView.setFocusableInTouchMode(true);
    }

    /**
     * Only swaps the container visibility. The page loaded in the web view is left as it is.
     */
    private void stopWebViewAnimation() {
        rlWebView.setVisibility(View.GONE);
        rlParent.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the router and extender groups visible and fully opaque again, which undoes the alpha
     * 0 and GONE set by stopRippleAnimation. Each call loads new bounce animations, which replace
     * the ones stored in the fields.
     */
    private void showPositionExtenderAnimation() {
        rlWebView.setVisibility(View.GONE);
        rlParent.setVisibility(View.VISIBLE);

        rlExtender.setVisibility(View.VISIBLE);
        rlRouter.setAlpha(1f);
        rlExtender.setAlpha(1f);

        rlRouter.setVisibility(View.VISIBLE);

        rippleBackgroundEx.setVisibility(View.VISIBLE);
        rippleBackgroundR.setVisibility(View.VISIBLE);

        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 15);
        animExtender = AnimationUtils.loadAnimation(this, R.anim.bounce);
        animRouter = AnimationUtils.loadAnimation(this, R.anim.bounce);

        animExtender.setInterpolator(interpolator);
        animRouter.setInterpolator(interpolator);

        rlExtender.startAnimation(animExtender);
        rlRouter.startAnimation(animRouter);

        rippleBackgroundR.startRippleAnimation();
        rippleBackgroundEx.startRippleAnimation();
    }

    /**
     * Hides both groups, then stops the ripples and cancels the bounce animations. The animations
     * are null until showPositionExtenderAnimation has run.
     */
    private void stopRippleAnimation() {
        rlRouter.setAlpha(0f);
        rlExtender.setAlpha(0f);

        rlRouter.setVisibility(View.GONE);
        rlExtender.setVisibility(View.GONE);

        rippleBackgroundR.stopRippleAnimation();
        rippleBackgroundEx.stopRippleAnimation();

        rippleBackgroundEx.setVisibility(View.GONE);
        rippleBackgroundR.setVisibility(View.GONE);

        animRouter.cancel();
        animExtender.cancel();
    }

    public void dismissSupportSeviceDialog() {
        // Does nothing when the dialog is null or not showing, so it can be called at any time.
        if (dialogSupportService != null && dialogSupportService.isShowing()) {
            dialogSupportService.dismiss();
        }
    }

    public void skipTo_Onboarding() {
        // The support-service step is marked completed before the controller exits the wizard.
        wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(true);
        extenderWizardController.exitWizard(true);
    }

    /**
     * Builds a non-cancelable dialog on each call. Try again rechecks wizard progress and shows
     * the please-wait dialog.
     */
    public void showBlankStateRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder
                .setMessage(R.string.try_again_msg)
                .setCancelable(false) // to disable back press
                .setPositiveButton(getString(R.string.try_again), (dialogInterface, i) -> {
                    extenderWizardController.checkExtenderWizardProgress();
                    navController.showProgressDialog(this, getString(R.string.please_wait));
                }).create();

        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
            if (ProductTypeUtils.isOrbi()) {
                // AlertDialog creates its buttons only when it is shown, so the color is set after
                // show. The color is applied only for the product type that ProductTypeUtils
                // checks.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.getResources().getColor(R.color.insight));

            }
        }
    }

    public void startBillingSdk() {
        // Resets the voice popup count and the voice prompt flag for this router's serial number,
        // and marks the dashboard popup as shown, before starting the billing flow.
        localStorageModel.saveCheckOrbiVoicePopupCount(0);
        localStorageModel.saveVoicePromptOpenStatus(false, routerStatusModel.serialNumber);
        routerStatusModel.isVoiceDashboardPopupShown = true;
        billingSdkHandler.billingSdkStart(this);
    }

    /**
     * Left empty, so this screen shows no detection indicator on resume.
     */
    @Override
    protected void showDetectionIndicatorForResume() {

    }

    /**
     * APPLY_CONFIG and APPLY_CONFIG_ERROR have no case in any switch here. They show only the back
     * control and the heading in its last state, do nothing on primary click, use the plain image,
     * and open the exit dialog on back.
     */
    public enum ExtenderWizardActivityState {
        POSITION_EXTENDER,
        PLUGIN_EXTENDER,
        DETECTION,
        EXTENDER_FOUND,
        EXTENDER_NOT_FOUND,
        AUTO_CONNECT,
        AUTO_CONNECT_SUCCESS,
        AUTO_CONNECT_FAIL,
        APPLY_CONFIG,
        APPLY_CONFIG_ERROR,
        FIRMWARE_CHECK,
        FIRMWARE_UP_TO_DATE,
        FIRMWARE_DOWNLOAD,
        FIRMWARE_INSTALL,
        FIRMWARE_SUCCESS,
        FIRMWARE_UPDATE_FAIL,
        FINISHED,
        LETS_CONNECT_TO_ROUTER,
        SSO_MANDATE
    }

}
