/*
 * Runs a full-screen progress wizard for setup stages such as searching, connecting, rebooting and
 * firmware checking. It uses one of two layouts, chosen by whether routerStatusModel.deviceClass
 * contains the PRODUCT_ORBI string. navController registers this activity in onResume and sets the
 * stage through setWizardState. It then pushes text through setContent, setContentDetectFail or
 * setCurrentWizardStep, and each of these ends in updateUI. The stage lives in the static
 * currentState, which isSearchingWiFi, updateUI, updateText, setHelpText and every click handler
 * read, so it should be set before content is pushed. For the ORBI_UI layout setWizardState picks
 * visible views and updateUI fills them; for ROUTER_UI updateText sets both text and visibility.
 */
package com.torvilor.netgearup.core.view.components;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.WizardStepContent;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterNotFoundHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each instance binds its views in onCreate and may rebind them in updateUI if the device class
 * changes, so every view field points into whichever layout was set last.
 */
public class ProgressActivity extends BaseActivity {

    /**
     * Help dialog, created anew by each showWizardHelpDialog call. setHelpText reads it, so it is
     * null until the first help dialog has been opened.
     */
    private Dialog dialog;
    /**
     * Static, so the stage is shared by all instances of this activity and outlives any one of
     * them. It is null until the first setWizardState call, which isSearchingWiFi and the null
     * checks in updateUI and updateText allow for.
     */
    private static ProgressWizardActivityState currentState;
    /**
     * Bound only by initOrbiViews and null while only the router layout has been set, which the
     * null checks in updateUI and startCountdown allow for.
     */
    @Nullable
    protected TextView orbiWizardStatusDescription;
    private TextView orbiWizardPrimaryButton;
    private TextView orbiWizardSecondaryButton1;
    private TextView orbiWizardSecondaryButton2;
    private TextView orbiWizardHelpButton;
    private TextView orbiWizardBackTextView;
    /**
     * Shows the router hero image. It is set INVISIBLE rather than GONE while the web view
     * animation plays, so the layout keeps its space.
     */
    private GifImageView orbiWizardAnimationView;
    /**
     * Plays the animation for in-progress stages. updateUI loads it through
     * navController.initWebViewProperties, and setWizardState shows or hides it.
     */
    private WebView webViewRebootAnimation;
    private TextView orbiWizardStatusHead;
    private TextView topDescLayoutText;
    private TextView bottomDescLayoutText;
    private ImageView bottomDescLayoutImage;
    private ImageView topDescLayoutImage;
    private ProgressBar topDescLayoutProgress;
    private ProgressBar bottomDesclayoutProgress;
    /**
     * Main button of the router layout. updateText sets its label per stage (try again or OK), and
     * handleAcknowledgeBtnClick maps each stage to an action.
     */
    private Button acknowledgeButton;
    //instruction page
    private TextView instructionHeadText;
    private ImageView instructionTitleImage;
    /**
     * Bound only by initRouterViews and null while only the ORBI_UI layout has been set.
     * startCountdown checks it before orbiWizardStatusDescription.
     */
    @Nullable
    protected TextView instructionDescription;
    private ContentLoadingProgressBar helpProgressBar;
    private ContentLoadingProgressBar progressBar;

    private Button secondaryButton;

    /**
     * Parts of the help dialog, looked up again from dialog on each setHelpText call.
     */
    LinearLayout helpview2, helpview3;

    TextView helpdescription1, helpdescription2, helpdescription3;
    TextView helpHeading1, helpHeading2, helpHeading3;
    /**
     * Set only by setContentDetectFail and handed to RouterNotFoundHelper when a connection
     * failure is described. It keeps its last value across later setContent calls.
     */
    private DetectionResponse.DetectionError detectionError;

    @Nullable
    private TextView routerHelpButton;
    /**
     * Latest content pushed by the controller; updateUI does nothing while it is null.
     */
    private WizardStepContent wizardStepContent;

    /**
     * bottomBtnLayoutOrbi holds the two secondary buttons and is shown only for
     * CHECK_FIRMWARE_FAIL; setWizardState hides llRebootModem in every stage.
     */
    private LinearLayout bottomBtnLayoutOrbi,llRebootModem;
    @NonNull
    public WizardStep currentWizardStep;
    /**
     * Records which layout is inflated, so updateUI rebuilds views only when the device class
     * points to the other one. It is UNKNOWN only before onCreate picks a layout.
     */
    private enum UITYPE {
        ORBI_UI,
        ROUTER_UI,
        UNKNOWN
    }

    private UITYPE uiType = UITYPE.UNKNOWN;

    /**
     * Present in both layouts. updateUI and updateText hide it at the start of each refresh and
     * show it again only for CONNECTING_FAIL cases.
     */
    private TextView troubleshootBtn;

    /**
     * Lets other code ask, without an instance, whether the wizard is searching. It returns false
     * while no stage has been set yet.
     */
    public static boolean isSearchingWiFi(){
        NtgrLogger.ntgrLog("ProgressActivity"," isSearchingWiFi : currentState = "+currentState);
        return currentState != null && currentState.equals(ProgressWizardActivityState.SEARCHING);
    }

    /**
     * Picks the layout once from the device class. updateUI repeats the same test later and swaps
     * layouts if the device class has changed since.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (routerStatusModel.deviceClass.contains(getString(R.string.PRODUCT_ORBI))) {
            uiType = UITYPE.ORBI_UI;
            initOrbiViews();
        } else {
            uiType = UITYPE.ROUTER_UI;
            initRouterViews();
        }
    }

    /**
     * Inflates the ORBI_UI layout and binds its views and click listeners. A second call from
     * updateUI replaces the content view, after which every field set here points at the new
     * views.
     */
    private void initOrbiViews() {
        setContentView(R.layout.activity_orbi_wizard);

        // Root view whose background is chosen below by product type.
        ViewGroup backgroundResource = (CoordinatorLayout) findViewById(R.id.orbi_background);
        orbiWizardStatusHead = findViewById(R.id.orbi_wizard_status_head);
        orbiWizardStatusDescription = findViewById(R.id.orbi_wizard_status_description);
        orbiWizardPrimaryButton = findViewById(R.id.orbi_wizard_primary_button);
        orbiWizardSecondaryButton1 = findViewById(R.id.orbi_wizard_secondary_button_1);
        orbiWizardSecondaryButton2 = findViewById(R.id.orbi_wizard_secondary_button_2);
        orbiWizardHelpButton = findViewById(R.id.orbi_wizard_help);
        orbiWizardBackTextView = findViewById(R.id.orbi_wizard_back);
        orbiWizardAnimationView = findViewById(R.id.orbi_wizard_animation);
        progressBar = findViewById(R.id.orbi_progress_bar);

        progressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
        bottomBtnLayoutOrbi = findViewById(R.id.bottom_button_layout);
        //cableview
        topDescLayoutText = findViewById(R.id.top_desc_tv);
        bottomDescLayoutText = findViewById(R.id.bottom_desc_tv);

        topDescLayoutImage = findViewById(R.id.top_desc_iv);
        bottomDescLayoutImage = findViewById(R.id.bottom_desc_iv);
        topDescLayoutProgress = findViewById(R.id.top_desc_progress_bar);
        bottomDesclayoutProgress = findViewById(R.id.bottom_desc_progress_bar);

        // The animation web view starts hidden; setWizardState shows it only for in-progress
        // stages.
        webViewRebootAnimation = findViewById(R.id.reboot_modem_web_view);
        webViewRebootAnimation.setVisibility(View.GONE);
        List<View> imageViewList = new ArrayList<>();
        imageViewList.add(findViewById(R.id.orbi_wizard_progress_1));
        imageViewList.add(findViewById(R.id.orbi_wizard_progress_2));
        imageViewList.add(findViewById(R.id.orbi_wizard_progress_3));
        imageViewList.add(findViewById(R.id.orbi_wizard_progress_4));
        imageViewList.add(findViewById(R.id.orbi_wizard_progress_5));
        imageViewList.add(findViewById(R.id.orbi_wizard_progress_6));

        //reboot animation
        llRebootModem = findViewById(R.id.ll_reboot_modem);
        troubleshootBtn = findViewById(R.id.tv_still_having_issue);
        // Both layouts route this link to navController's troubleshooting screen.
        troubleshootBtn.setOnClickListener(view -> navController.showConnectionTroubleShootingActivity());

        // The layout is the same either way. ProductTypeUtils.isOrbi() only chooses the
        // background, and when it is false the primary and second secondary buttons are recoloured
        // to suit the other background.
        if(ProductTypeUtils.isOrbi()) {
            backgroundResource.setBackgroundResource(R.drawable.orbi_bg_gradient);
        }else {
            backgroundResource.setBackgroundResource(R.drawable.router_wizard_bg);
            orbiWizardPrimaryButton.setTextColor(getResources().getColor(R.color.insight));
            orbiWizardSecondaryButton2.setTextColor(getResources().getColor(R.color.insight));
        }
        orbiWizardPrimaryButton.setOnClickListener(view ->
            handlePrimaryBtnClick()
        );

        // Both secondary buttons act only in CHECK_FIRMWARE_FAIL, the one stage in which
        // setWizardState shows their layout. The first leaves the wizard and the second retries
        // the firmware check.
        orbiWizardSecondaryButton1.setOnClickListener(view -> {
            if (currentState == ProgressWizardActivityState.CHECK_FIRMWARE_FAIL) navController.finishProgressactivity();
        });
        orbiWizardSecondaryButton2.setOnClickListener(view -> {
            if (currentState == ProgressWizardActivityState.CHECK_FIRMWARE_FAIL){
                firmwareUpdateHandler.checkFWThenShowUpdate(this);
            }
        });
        // Opens help only for the two failure stages whose text setHelpText fills in.
        orbiWizardHelpButton.setOnClickListener(view -> {
            if (currentState == ProgressWizardActivityState.CONNECTING_FAIL || currentState == ProgressWizardActivityState.CHECK_FIRMWARE_FAIL) {
                showWizardHelpDialog();
            }
        });
    }

    /**
     * Reads currentState at click time. CONNECTING_FAIL restarts detection, FIRMWARE_UP_TO_DATE
     * and APPLYING_CONFIG_ERROR close the wizard, and other stages do nothing. setWizardState
     * shows this button only for those three stages.
     */
    private void handlePrimaryBtnClick() {
        switch (currentState) {
            case CONNECTING_FAIL:
                wifiHandler.detectAgain();
                break;
            case FIRMWARE_UP_TO_DATE:
            case APPLYING_CONFIG_ERROR:
                navController.finishProgressactivity();
                break;
            default:
                // No action required for other states
                break;
        }
    }

    /**
     * Inflates the ROUTER_UI layout, binds its views and wires the buttons. setupToolbar runs
     * after routerHelpButton is bound because it styles that view.
     */
    private void initRouterViews() {
        NtgrLogger.ntgrLog("ProgressActivity", "initRouterViews");
        setContentView(R.layout.activity_router_wizard);
        instructionHeadText = findViewById(R.id.instruction_head);
        findViewById(R.id.title_text).setVisibility(View.GONE);
        acknowledgeButton = findViewById(R.id.setup_button);
        instructionTitleImage = findViewById(R.id.instruction_title_image);
        // Hero image set once here; updateText sets it again for almost every stage.
        instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
        instructionDescription = findViewById(R.id.instruction_description);
        helpProgressBar = findViewById(R.id.help_progress_bar);

        //cable views
        topDescLayoutText = findViewById(R.id.top_desc_tv);
        bottomDescLayoutText = findViewById(R.id.bottom_desc_tv);

        topDescLayoutImage = findViewById(R.id.top_desc_iv);
        bottomDescLayoutImage = findViewById(R.id.bottom_desc_iv);
        topDescLayoutProgress = findViewById(R.id.top_desc_progress_bar);
        bottomDesclayoutProgress = findViewById(R.id.bottom_desc_progress_bar);

        troubleshootBtn = findViewById(R.id.tv_still_having_issue);
        troubleshootBtn.setOnClickListener(view -> navController.showConnectionTroubleShootingActivity());

        secondaryButton = findViewById(R.id.instructions_secondary_button);
        routerHelpButton = findViewById(R.id.right_btn);

        acknowledgeButton.setOnClickListener(view ->
            handleAcknowledgeBtnClick()
        );
        setupToolbar();
        // Acts as skip only in CHECK_FIRMWARE_FAIL, the one case in updateText that labels this
        // button and shows it.
        secondaryButton.setOnClickListener(view -> {
             if (currentState == ProgressWizardActivityState.CHECK_FIRMWARE_FAIL) {
                 navController.finishProgressactivity();
             }
        });

        // Unlike the ORBI_UI help button, this one opens the dialog in any stage. updateText shows
        // it only in CHECK_FIRMWARE_FAIL, and setHelpText fills text only for that stage and
        // CONNECTING_FAIL.
        routerHelpButton.setOnClickListener(view -> showWizardHelpDialog());
    }

    /**
     * Hides the title, title image and back button. It also prepares routerHelpButton as a hidden
     * icon drawn with the icon font, so updateText can reveal it later.
     */
    private void setupToolbar() {
        TextView title = findViewById(R.id.title);
        title.setVisibility(View.GONE);
        findViewById(R.id.image_title).setVisibility(View.GONE);
        //hide the left button
        findViewById(R.id.back_btn).setVisibility(View.GONE);
        routerHelpButton.setVisibility(View.GONE);
        routerHelpButton.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
        routerHelpButton.setText(R.string.help_icon);
    }

    /**
     * Same actions as handlePrimaryBtnClick, plus a firmware re-check in CHECK_FIRMWARE_FAIL,
     * where updateText labels this button try again. Any other stage only logs.
     */
    private void handleAcknowledgeBtnClick() {
        switch (currentState) {
            case CONNECTING_FAIL:
                wifiHandler.detectAgain();
                break;
            case FIRMWARE_UP_TO_DATE:
            case APPLYING_CONFIG_ERROR:
                navController.finishProgressactivity();
                break;
            case CHECK_FIRMWARE_FAIL:
                firmwareUpdateHandler.checkFWThenShowUpdate(this);
                break;
            default:
                NtgrLogger.ntgrLog("ProgressActivity", "onClick: default case called, no action available.");
        }
    }

    /**
     * Refreshes the current layout from wizardStepContent and currentState, and does nothing until
     * setContent or setContentDetectFail has supplied content. It first makes sure the inflated
     * layout matches the device class. It then either fills the ORBI_UI views here or hands off to
     * updateText for the router layout.
     */
    public void updateUI() {
        NtgrLogger.ntgrLog("ProgressActivity", "updateUI: currentState = "+currentState);
        // Hidden on every refresh, so it stays visible only when the CONNECTING_FAIL branch below
        // turns it on again.
        troubleshootBtn.setVisibility(View.GONE);
        if (wizardStepContent != null) {
            if (routerStatusModel.deviceClass.contains(getString(R.string.PRODUCT_ORBI))) {
                // Rebuilds views if the layout differs from the one chosen in onCreate; the texts
                // below then go into the new views.
                if (uiType!=UITYPE.ORBI_UI) {
                    uiType = UITYPE.ORBI_UI;
                    initOrbiViews();
                }
                // A connection failure with a pending new SSID in band2GStatus gets a detailed
                // message from RouterNotFoundHelper plus the troubleshoot link. Otherwise, and for
                // every other stage, the content's own description is shown.
                if (currentState != null && currentState == ProgressWizardActivityState.CONNECTING_FAIL) {
                    if (routerStatusModel.band2GStatus!=null && routerStatusModel.band2GStatus.getPendingNewSsid()!=null) {
                        troubleshootBtn.setVisibility(View.VISIBLE);
                        setDescriptionForConnectFail(orbiWizardStatusDescription, routerStatusModel.band2GStatus.getPendingNewSsid());
                    } else {
                        if (orbiWizardStatusDescription != null)
                            orbiWizardStatusDescription.setText(wizardStepContent.getDescription());
                    }
                } else {
                    if (orbiWizardStatusDescription != null)
                        orbiWizardStatusDescription.setText(wizardStepContent.getDescription());
                }
                // Heading, button labels and cable-view texts always come from the pushed content,
                // whatever the stage.
                orbiWizardStatusHead.setText(wizardStepContent.getTitle());
                orbiWizardPrimaryButton.setText(wizardStepContent.getPrimaryButtonLabel());
                orbiWizardSecondaryButton1.setText(wizardStepContent.getPrimaryButtonLabel());
                orbiWizardSecondaryButton2.setText(wizardStepContent.getSecondaryButtonLabel());
                topDescLayoutText.setText(wizardStepContent.getTopLayoutdDescription());
                bottomDescLayoutText.setText(wizardStepContent.getBottomLayoutDescription());

                // A resource id of 0 means no image, so the view keeps whatever image it already
                // had instead of being cleared.
                if (wizardStepContent.getTopLayoutImageResource() != 0) {
                    topDescLayoutImage.setImageResource(wizardStepContent.getTopLayoutImageResource());
                }

                if (wizardStepContent.getBottomLayoutImageResource() != 0) {
                    bottomDescLayoutImage.setImageResource(wizardStepContent.getBottomLayoutImageResource());
                }

                // With no hero image the animation view is removed with GONE; otherwise it shows
                // that image.
                int routerImageResource = routerStatusModel.getRouterHeroImage();

                if (routerImageResource != 0) {
                    orbiWizardAnimationView.setImageResource(routerImageResource);
                    orbiWizardAnimationView.setVisibility(View.VISIBLE);
                } else {
                    orbiWizardAnimationView.setVisibility(View.GONE);
                }
                // Runs after the generic texts above, so for REBOOTING, SEARCHING and
                // CHECKING_FIRMWARE the stage-specific description replaces the content's
                // description.
                if (currentState != null) { // Check for null before switch
                    switch (currentState) {
                        case REBOOTING:
                            // The reboot time is turned into minutes by
                            // UtilityMethods.getRoundedOffMinutes with 2 as its second argument.
                            // isNighthawk() picks which string template receives the number.
                            int rebootTime = UtilityMethods.getRoundedOffMinutes(rebootHandler.getRebootTime(), 2);
                            NtgrLogger.ntgrLog("ProgressActivity","updateUI: rebootTime = "+rebootTime);
                            if (orbiWizardStatusDescription != null) {
                                orbiWizardStatusDescription.setText(ProductTypeUtils.isNighthawk() ? getString(R.string.router_wifi_rebooting_minutes_message, rebootTime)
                                        : getString(R.string.orbi_wifi_rebooting_minutes_message, rebootTime));
                            }
                            // The animation path is navController.orbiDashboarConnectedHtmlPath
                            // followed by the model's animation file name. The same load is
                            // repeated for each in-progress stage.
                            navController.initWebViewProperties(webViewRebootAnimation, navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getOrbiAnimationFile());
                            orbiWizardAnimationView.setVisibility(View.INVISIBLE);
                            break;
                        case SEARCHING:
                            navController.initWebViewProperties(webViewRebootAnimation, navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getOrbiAnimationFile());
                            orbiWizardAnimationView.setVisibility(View.INVISIBLE);
                            // The message resource is chosen from the minute count itself. The
                            // pending band2G SSID fills the template when it is non-null and
                            // non-empty; otherwise the generic network word does.
                            int duration = UtilityMethods.getRoundedOffMinutes(routerStatusModel.getRestartWifiDelay(), routerStatusModel.getDefaultRestartWifiDelayMinutes());
                            if (orbiWizardStatusDescription != null) {
                                if (routerStatusModel.band2GStatus != null && routerStatusModel.band2GStatus.getPendingNewSsid() != null && !routerStatusModel.band2GStatus.getPendingNewSsid().equals("")) {
                                    orbiWizardStatusDescription.setText(getString(UtilityMethods.returnConnectWiFiDelayMsgResId(duration), duration, routerStatusModel.band2GStatus.getPendingNewSsid()));
                                } else {
                                    orbiWizardStatusDescription.setText(getString(UtilityMethods.returnConnectWiFiDelayMsgResId(duration), duration, getString(R.string.network)));
                                }
                            }
                            break;
                        case APPLYING_CONFIG:
                        case CONNECTING:
                            // APPLYING_CONFIG and CONNECTING only switch to the animation and keep
                            // the content's description.
                            navController.initWebViewProperties(webViewRebootAnimation, navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getOrbiAnimationFile());
                            orbiWizardAnimationView.setVisibility(View.INVISIBLE);
                            break;
                        case CHECKING_FIRMWARE:
                            navController.initWebViewProperties(webViewRebootAnimation, navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getOrbiAnimationFile());
                            orbiWizardAnimationView.setVisibility(View.INVISIBLE);
                            // The firmware-check text is replaced only when isOrbiDeviceClass
                            // holds for the model; otherwise the content's description stays.
                            if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel) && orbiWizardStatusDescription != null) {
                                // The check duration is converted with 5 as the second argument
                                // here, while updateText uses 2 for the same value.
                                int durationCheckNew = UtilityMethods.getRoundedOffMinutes(routerStatusModel.getCheckNewFWDuration(), 5);
                                orbiWizardStatusDescription.setText(ProductTypeUtils.isNighthawk() ? getString(R.string.please_wait_while_router_checks_for_updates_message, durationCheckNew)
                                        : getString(R.string.please_wait_while_orbi_checks_for_updates_message, durationCheckNew));
                            }
                            break;
                        default:
                            // No action required for other states
                            NtgrLogger.ntgrLog("ProgressActivity", "updateUI: default case called, no action available.");
                            break;
                    }
                }
            } else {
                // Router layout: rebinds if needed, then updateText builds all texts from the
                // stage rather than from wizardStepContent.
                if (uiType!=UITYPE.ROUTER_UI) {
                    uiType = UITYPE.ROUTER_UI;
                    initRouterViews();
                }
                updateText();
            }
        }
    }

    /**
     * Delegates the failure text to RouterNotFoundHelper together with the stored detectionError;
     * ssid is null when no pending SSID is known. The call is skipped when the target view is not
     * bound in the current layout.
     */
    private void setDescriptionForConnectFail(TextView instructionDescription, String ssid) {
        if(instructionDescription != null) {
            RouterNotFoundHelper.getDetectionErrorMsg(getAppContext(),this, instructionDescription, routerStatusModel, ssid, detectionError);
        }
    }

    /**
     * Stores the stage. For the ORBI_UI device class it then sets each view's visibility from that
     * stage. Text is not changed here, so callers follow with setContent or updateUI. For other
     * device classes only currentState changes, and updateText applies visibility at the next
     * refresh.
     */
    public void setWizardState(@NonNull ProgressWizardActivityState state) {
        NtgrLogger.ntgrLog("ProgressActivity", "setWizardState: currentState = "+state);
        currentState = state;
        if (routerStatusModel.deviceClass.contains(getString(R.string.PRODUCT_ORBI))) {
            // Every flag starts false, so a view stays hidden unless its stage sets it.
            // CONNECTING_SUCCESS falls to default and hides the heading, the description and all
            // buttons.
            boolean isBackTextViewVisible = false;
            boolean isEulaViewVisible = false;
            boolean isBottomBtnViewVisible = false;

            boolean webViewVisible = false;
            boolean acknowledgeButtonVisible = false;

            // Example: CHECK_FIRMWARE_FAIL leaves the heading and description visible, hides the
            // primary button, and shows the bottom button layout and help button.
            switch (currentState) {
                case FIRMWARE_UP_TO_DATE:
                case APPLYING_CONFIG_ERROR:
                    // Show acknowledge button
                    isEulaViewVisible = true;
                    acknowledgeButtonVisible = true;
                    break;
                case CONNECTING_FAIL:
                    // Show primary button
                    isEulaViewVisible = true;
                    acknowledgeButtonVisible = true;
                    break;
                case REBOOTING:
                case SEARCHING:
                case APPLYING_CONFIG:
                case CONNECTING:
                case CHECKING_FIRMWARE:
                    // For rebooting, searching, applying config, connecting, and checking firmware,
                    // show the status text and the web view for animation
                    isEulaViewVisible = true;
                    webViewVisible = true;
                    break;
                case CHECK_FIRMWARE_SUCCESS:
                case FACTORY_RESET:
                    isEulaViewVisible = true;
                    break;
                case CHECK_FIRMWARE_FAIL:
                    isEulaViewVisible = true;

                    isBottomBtnViewVisible = true;

                    break;
                default:
                    // Default case, leave everything invisible
                    break;
            }

            // Show or hide all relevant views
            showOrHideView(orbiWizardBackTextView, isBackTextViewVisible);
            showOrHideView(orbiWizardStatusHead, isEulaViewVisible);
            showOrHideView(orbiWizardStatusDescription, isEulaViewVisible);
            showOrHideView(orbiWizardPrimaryButton, acknowledgeButtonVisible);
            showOrHideView(bottomBtnLayoutOrbi, isBottomBtnViewVisible);
            // The progress bar, the cable views and the reboot layout are hidden for every stage
            // here.
            showOrHideView(progressBar, false);

            //cable views
            showOrHideView(topDescLayoutText, false);
            showOrHideView(bottomDescLayoutText, false);
            showOrHideView(topDescLayoutImage, false);
            showOrHideView(bottomDescLayoutImage, false);
            showOrHideView(topDescLayoutProgress, false);
            showOrHideView(bottomDesclayoutProgress, false);

            //help view
            showOrHideView(orbiWizardHelpButton, isBottomBtnViewVisible);

            //rebootview
            showOrHideView(llRebootModem, false);
            showOrHideView(webViewRebootAnimation, webViewVisible);


        }
    }


    /**
     * Hides with GONE, so hidden views give up their space. A null view, such as a field belonging
     * to the other layout, is skipped, and a null flag counts as false.
     */
    private void showOrHideView(View view, Boolean isVisible) {
        if (view != null) {
            view.setVisibility(Boolean.TRUE.equals(isVisible) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Registers with navController on every resume and asks it to refresh, so stage changes made
     * while the screen was away are drawn when it returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        navController.registerProgressActivity(this);
        navController.updateProgressWizardUI();
    }

    /**
     * Unregisters only on destroy, so navController can keep updating this activity while it is
     * paused.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterProgressActivity(this);
    }

    /**
     * Stages the wizard can show; setWizardState, updateUI and updateText each switch on them.
     * CONNECTING_SUCCESS has a case in none of those switches and gets only their default
     * handling.
     */
    public enum ProgressWizardActivityState {
        SEARCHING,
        CONNECTING,
        CONNECTING_FAIL,
        CONNECTING_SUCCESS,
        APPLYING_CONFIG,
        APPLYING_CONFIG_ERROR,
        REBOOTING,
        FACTORY_RESET,
        CHECKING_FIRMWARE,
        CHECK_FIRMWARE_SUCCESS,
        FIRMWARE_UP_TO_DATE,
        CHECK_FIRMWARE_FAIL
    }

    /**
     * Stores the content and redraws at once; currentState should already hold the matching stage.
     */
    public void setContent(@NonNull WizardStepContent wizardStepContent) {
        this.wizardStepContent = wizardStepContent;
        updateUI();
    }
    /**
     * Stores the error before redrawing, so the CONNECTING_FAIL text built in updateUI or
     * updateText passes it on to RouterNotFoundHelper.
     */
    public void setContentDetectFail(@NonNull WizardStepContent wizardStepContent, @NonNull DetectionResponse.DetectionError detectionResponseError) {
        this.detectionError = detectionResponseError;
        this.wizardStepContent = wizardStepContent;
        updateUI();
    }
    /**
     * Stores the step and redraws with the existing content and stage.
     */
    public void setCurrentWizardStep(@NonNull WizardStep wizardStep) {
        currentWizardStep = wizardStep;
        updateUI();
    }
    /**
     * Does not call super, so Back never closes the wizard directly; navController's exit dialog
     * handles it.
     */
    @Override
    public void onBackPressed() {
        navController.showExitAlertDialog(this);
    }

    /**
     * Fills the ROUTER_UI layout for the current stage: hero image, heading, description and which
     * buttons show. Each case touches only some views, so any view a case leaves alone keeps the
     * visibility an earlier stage gave it.
     */
    private void updateText() {
        NtgrLogger.ntgrLog("ProgressActivity", "updateText: currentState = "+currentState);
        troubleshootBtn.setVisibility(View.GONE);
        if (currentState != null) {
            switch (currentState) {
                case CONNECTING_FAIL:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    if (instructionDescription != null)
                        instructionDescription.setVisibility(View.VISIBLE);

                    // Interim heading; each of the three branches below replaces it.
                    instructionHeadText.setText(getApplicationContext().getString(R.string.could_not_connect));
                    troubleshootBtn.setVisibility(View.VISIBLE);
                    // Branch order: a deviceClass of exactly "Ext" with a pending band5G SSID
                    // comes first, then any pending band2G SSID, then no SSID, which passes null
                    // to the helper.
                    if (routerStatusModel.deviceClass.equals("Ext") && routerStatusModel.band5GStatus != null && routerStatusModel.band5GStatus.getPendingNewSsid() != null) {
                        instructionHeadText.setText(getString(R.string.extender_not_found));
                        NtgrLogger.ntgrLog("ProgressActivity", "DETECT_FAIL detectionError extender updateText"+detectionError);
                        setDescriptionForConnectFail(instructionDescription, routerStatusModel.band5GStatus.getPendingNewSsid());
                    } else if (routerStatusModel.band2GStatus != null && routerStatusModel.band2GStatus.getPendingNewSsid() != null) {
                        if (ProductTypeUtils.isExtender(routerStatusModel)) {
                            instructionHeadText.setText(getString(R.string.extender_not_found));
                        } else {
                            instructionHeadText.setText(getString(R.string.nighthawk_network_not_found));
                        }
                        NtgrLogger.ntgrLog("ProgressActivity", "DETECT_FAIL detectionError updateText band2GStatus "+detectionError);
                        setDescriptionForConnectFail(instructionDescription, routerStatusModel.band2GStatus.getPendingNewSsid());
                    } else {
                        if (ProductTypeUtils.isExtender(routerStatusModel)) {
                            instructionHeadText.setText(getString(R.string.extender_not_found));
                        } else {
                            instructionHeadText.setText(getString(R.string.nighthawk_network_not_found));
                        }
                        NtgrLogger.ntgrLog("ProgressActivity", "DETECT_FAIL detectionError updateText else "+detectionError);
                        setDescriptionForConnectFail(instructionDescription, null);
                    }

                    helpProgressBar.setVisibility(View.GONE);
                    // After a failure the button reads try again, which handleAcknowledgeBtnClick
                    // maps to detectAgain.
                    acknowledgeButton.setText(getApplicationContext().getString(R.string.try_again));
                    acknowledgeButton.setVisibility(View.VISIBLE);
                    setCableandInternetConnectViewsGone();
                    break;

                case FIRMWARE_UP_TO_DATE:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    if (instructionDescription != null) {
                        instructionDescription.setVisibility(View.VISIBLE);
                        instructionDescription.setText(getApplicationContext().getString(R.string.firmware_no_update_available_text));
                    }
                    instructionHeadText.setText(getApplicationContext().getString(R.string.firmware_no_update_available));
                    acknowledgeButton.setVisibility(View.VISIBLE);
                    acknowledgeButton.setText(getApplicationContext().getString(R.string.ok));
                    secondaryButton.setVisibility(View.GONE);
                    helpProgressBar.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    break;

                case APPLYING_CONFIG_ERROR:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    if (instructionDescription != null) {
                        instructionDescription.setVisibility(View.VISIBLE);
                        // isNighthawk() picks the router or the other product's wording for the
                        // configuration error.
                        instructionDescription.setText(ProductTypeUtils.isNighthawk() ? getString(R.string.router_config_error_desc) : getString(R.string.orbi_config_error_desc));
                    }
                    instructionHeadText.setText(getApplicationContext().getString(R.string.config_error));
                    acknowledgeButton.setVisibility(View.VISIBLE);
                    acknowledgeButton.setText(getApplicationContext().getString(R.string.ok));
                    secondaryButton.setVisibility(View.GONE);
                    helpProgressBar.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    break;

                // Unlike the other end stages, this case leaves the cable views as they were and
                // reveals the skip button and the help icon.
                case CHECK_FIRMWARE_FAIL:
                    NtgrLogger.ntgrLog("ProgressActivity", "updateText: CHECK_FIRMWARE_FAIL");
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    if (instructionDescription != null) {
                        instructionDescription.setVisibility(View.VISIBLE);
                        instructionDescription.setText(getApplicationContext().getString(R.string.checking_firmware_problem));
                    }
                    instructionHeadText.setText(getApplicationContext().getString(R.string.check_firmware_error));
                    acknowledgeButton.setText(getApplicationContext().getString(R.string.try_again));
                    acknowledgeButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(R.string.skip);
                    secondaryButton.setVisibility(View.VISIBLE);
                    helpProgressBar.setVisibility(View.GONE);
                    routerHelpButton.setVisibility(View.VISIBLE);
                    break;

                case REBOOTING:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    if (instructionDescription != null)
                        instructionDescription.setVisibility(View.VISIBLE);
                    // The minute count picks the template: for example, 3 selects the plural
                    // minutes message and 1 the singular minute message.
                    int rebootTime = UtilityMethods.getRoundedOffMinutes(rebootHandler.getRebootTime(),2);
                    NtgrLogger.ntgrLog("ProgressActivity", "updateText: rebootTime = "+rebootTime);
                    String rebootDesc;

                    // Device-type order: extender first, then cable router, then the general
                    // router text.
                    if(ProductTypeUtils.isExtender(routerStatusModel.deviceClass)) {
                        instructionHeadText.setText(getApplicationContext().getString(R.string.rebooting_your_extender));
                        rebootDesc = (rebootTime > 1) ? (getString(R.string.extender_wifi_rebooting_minutes_message, rebootTime)) :
                                (getString(R.string.extender_wifi_rebooting_minute_message, rebootTime));
                        if (instructionDescription != null) {
                            // When rebootHandler.rebootTime is 0, the extender description is
                            // cleared instead of showing a time.
                            if(rebootHandler.rebootTime != 0){
                                instructionDescription.setText(rebootDesc);
                            }else{
                                instructionDescription.setText("");
                            }
                        }
                    } else if(ProductTypeUtils.isCableRouter(routerStatusModel.deviceClass)) {
                        instructionHeadText.setText(getApplicationContext().getString(R.string.rebooting_your_cable_router));
                        rebootDesc = (rebootTime > 1) ? (getString(R.string.cable_router_wifi_minutes_rebooting_message, rebootTime)) :
                                (getString(R.string.cable_router_wifi_minute_rebooting_message, rebootTime));
                        instructionDescription.setText(rebootDesc);
                    } else {
                        instructionHeadText.setText(getApplicationContext().getString(R.string.rebooting_your_router));
                        rebootDesc = (rebootTime > 1) ? (getString(R.string.router_wifi_rebooting_minutes_message, rebootTime)) :
                                (getString(R.string.router_wifi_rebooting_minute_message, rebootTime));
                        instructionDescription.setText(rebootDesc);
                    }
                    setCableandInternetConnectViewsGone();
                    break;

                case SEARCHING:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    if (instructionDescription != null)
                        instructionDescription.setVisibility(View.VISIBLE);
                    // Same SSID priority as CONNECTING_FAIL, except that the band2G branch also
                    // needs a non-empty SSID. The heading names the SSID being searched for.
                    if (routerStatusModel.deviceClass.equals("Ext") && routerStatusModel.band5GStatus != null && routerStatusModel.band5GStatus.getPendingNewSsid() != null) {
                        instructionHeadText.setText(getApplicationContext().getString(R.string.searching_extender_name, routerStatusModel.band5GStatus.getPendingNewSsid()));
                        // REMOTE mode fills the connecting_remote template with the eighty_second
                        // string and an empty suffix; local mode shows a minute count derived from
                        // the restart delay.
                        if(GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                            instructionDescription.setText(getString(R.string.connecting_remote, getString(R.string.eighty_second),""));
                        } else {
                            int duration = UtilityMethods.getRoundedOffMinutes(routerStatusModel.getRestartWifiDelay(), routerStatusModel.getDefaultRestartWifiDelayMinutes());
                            instructionDescription.setText(getString(UtilityMethods.returnConnectWiFiDelayMsgResId(duration), duration, routerStatusModel.band5GStatus.getPendingNewSsid()));
                        }
                    } else if (routerStatusModel.band2GStatus != null && routerStatusModel.band2GStatus.getPendingNewSsid() != null && !routerStatusModel.band2GStatus.getPendingNewSsid().isEmpty()) {
                        if (ProductTypeUtils.isExtender(routerStatusModel)) {
                            instructionHeadText.setText(getApplicationContext().getString(R.string.searching_extender_name, routerStatusModel.band2GStatus.getPendingNewSsid()));
                        } else if (ProductTypeUtils.isCableRouter(routerStatusModel.deviceClass)) {
                            instructionHeadText.setText(getApplicationContext().getString(R.string.searching_cable_router_name, routerStatusModel.band2GStatus.getPendingNewSsid()));
                        } else {
                            instructionHeadText.setText(getApplicationContext().getString(R.string.searching_for_ssid, routerStatusModel.band2GStatus.getPendingNewSsid()));
                        }
                        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                            instructionDescription.setText(getString(R.string.connecting_remote, getString(R.string.eighty_second), ""));
                        } else {
                            int duration = UtilityMethods.getRoundedOffMinutes(routerStatusModel.getRestartWifiDelay(), routerStatusModel.getDefaultRestartWifiDelayMinutes());
                            instructionDescription.setText(getString(UtilityMethods.returnConnectWiFiDelayMsgResId(duration), duration, routerStatusModel.band2GStatus.getPendingNewSsid()));
                        }
                    } else {
                        if (ProductTypeUtils.isExtender(routerStatusModel.deviceClass)) {
                            instructionHeadText.setText(getApplicationContext().getString(R.string.searching_extender));
                            instructionDescription.setText(getApplicationContext().getString(R.string.searching_extender_desc));
                        } else if (ProductTypeUtils.isCableRouter(routerStatusModel.deviceClass)) {
                            instructionHeadText.setText(getApplicationContext().getString(R.string.searching_cable_router));
                            instructionDescription.setText(getApplicationContext().getString(R.string.searching_cable_router_desc));
                        } else {
                            instructionHeadText.setText(getApplicationContext().getString(R.string.searching_router));
                            instructionDescription.setText(getApplicationContext().getString(R.string.searching_router_desc));
                        }

                    }
                    setCableandInternetConnectViewsGone();
                    break;

                case APPLYING_CONFIG:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionHeadText.setText(getApplicationContext().getString(R.string.apply_settings));
                    if (instructionDescription != null) {
                        instructionDescription.setVisibility(View.VISIBLE);
                        // Extenders get their own wording for applying settings; all other devices
                        // share the SSID settings subtitle.
                        if(ProductTypeUtils.isExtender(routerStatusModel)) {
                            instructionDescription.setText(getApplicationContext().getString(R.string.extender_updating_setings));
                        }else {
                            instructionDescription.setText(getApplicationContext().getString(R.string.ssid_apply_settings_subtitle));
                        }
                    }
                    setCableandInternetConnectViewsGone();
                    break;

                case CONNECTING:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    if (instructionDescription != null) {
                        instructionDescription.setVisibility(View.VISIBLE);
                        instructionDescription.setText(getApplicationContext().getString(R.string.connecting_wifi_desc));
                    }
                    instructionHeadText.setText(getApplicationContext().getString(R.string.connecting_wifi));
                    setCableandInternetConnectViewsGone();
                    // CONNECTING hides the acknowledge button; other in-progress cases leave it as
                    // it was.
                    acknowledgeButton.setVisibility(View.GONE);
                    break;

                case CHECKING_FIRMWARE:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    if (instructionDescription != null) {
                        instructionDescription.setVisibility(View.VISIBLE);
                        if(ProductTypeUtils.isExtender(routerStatusModel)) {
                            // The check duration in minutes fills the wait message, converted with
                            // 2 as the second argument.
                            instructionDescription.setText(getApplicationContext().getString(R.string.please_wait_while_extender_checks_for_updates_message, UtilityMethods.getRoundedOffMinutes(routerStatusModel.getCheckNewFWDuration(), 2)));
                        }else {
                            instructionDescription.setText(getApplicationContext().getString(R.string.please_wait_while_router_checks_for_updates_message, UtilityMethods.getRoundedOffMinutes(routerStatusModel.getCheckNewFWDuration(), 2)));
                        }
                    }
                    instructionHeadText.setText(getApplicationContext().getString(R.string.firmware_check_update_title));
                    // The help progress bar is shown only while checking firmware; the failure and
                    // end-stage cases hide it again.
                    helpProgressBar.setVisibility(View.VISIBLE);
                    acknowledgeButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    break;

                case FACTORY_RESET:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    if (instructionDescription != null) {
                        instructionDescription.setVisibility(View.VISIBLE);
                        instructionDescription.setText(getApplicationContext().getString(R.string.factory_resetting_desc));
                    }
                    instructionHeadText.setText(getApplicationContext().getString(R.string.factory_resetting_router));
                    setCableandInternetConnectViewsGone();
                    break;

                // Changes only the heading and the description's visibility; the description text
                // and the buttons stay as the previous stage left them.
                case CHECK_FIRMWARE_SUCCESS:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    if (instructionDescription != null)
                        instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(getApplicationContext().getString(R.string.update_firmware));
                    break;

                // CONNECTING_SUCCESS reaches this case, and only the cable views are hidden.
                default:
                    setCableandInternetConnectViewsGone();
                    break;
            }
        }else {
            NtgrLogger.ntgrLog("ProgressActivity", " updateText() current state is null");
        }
    }

    /**
     * Hides the six views of the cable and internet status block, which both layouts contain.
     */
    private void setCableandInternetConnectViewsGone(){
        topDescLayoutText.setVisibility(View.GONE);
        topDescLayoutImage.setVisibility(View.GONE);
        topDescLayoutProgress.setVisibility(View.GONE);
        bottomDesclayoutProgress.setVisibility(View.GONE);
        bottomDescLayoutText.setVisibility(View.GONE);
        bottomDescLayoutImage.setVisibility(View.GONE);
    }


    /**
     * Shows a countdown for time milliseconds, ticking once per second. It writes to the router
     * description if that is bound, otherwise to the ORBI_UI description.
     */
    public void startCountdown(int time) {
        CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (instructionDescription != null) {
                    // Integer division drops the fraction, so 4500 ms left shows 4 seconds.
                    instructionDescription.setText(getString(R.string.connecting_remote, String.valueOf(millisUntilFinished / 1000), getString(R.string.wifi_analy_s_sec)));
                } else if (orbiWizardStatusDescription != null) {
                    orbiWizardStatusDescription.setText(getString(R.string.connecting_remote, String.valueOf(millisUntilFinished / 1000), getString(R.string.wifi_analy_s_sec)));
                } else {
                    NtgrLogger.ntgrLog("ProgressActivity", "No action required");
                }
            }

            @Override
            public void onFinish() {
                // When the timer ends, the countdown text is replaced with the completion message.
                if (instructionDescription != null) {
                    instructionDescription.setText(getString(R.string.countdown_complete));
                } else if (orbiWizardStatusDescription != null) {
                    orbiWizardStatusDescription.setText(getString(R.string.countdown_complete));
                } else {
                    NtgrLogger.ntgrLog("ProgressActivity", "No action required");
                }
            }
        };

        countDownTimer.start();
    }


    /**
     * Fills the help dialog for the current stage, so dialog must already exist with its content
     * set by showWizardHelpDialog. CONNECTING_FAIL reveals and fills three help blocks.
     * CHECK_FIRMWARE_FAIL fills the first block and shows the link. Other stages keep the layout's
     * own text.
     */
    private void setHelpText() {

        if ( currentState == ProgressWizardActivityState.CONNECTING_FAIL) {
        helpview2 = dialog.findViewById(R.id.orbi_wizard_help_block2);
        helpview3 = dialog.findViewById(R.id.orbi_wizard_help_block3);

        helpview2.setVisibility(View.VISIBLE);
        helpview3.setVisibility(View.VISIBLE);

        helpHeading1 = dialog.findViewById(R.id.orbi_wizard_help_headline1);
        helpHeading2 = dialog.findViewById(R.id.orbi_wizard_help_headline2);
        helpHeading3 = dialog.findViewById(R.id.orbi_wizard_help_headline3);

        helpdescription1 = dialog.findViewById(R.id.orbi_wizard_help_text1);
        helpdescription2 = dialog.findViewById(R.id.orbi_wizard_help_text2);
        helpdescription3 = dialog.findViewById(R.id.orbi_wizard_help_text3);

        helpHeading1.setText(R.string.orbi_wifi_screen_help_heading1);
        helpdescription1.setText(R.string.orbi_wifi_screen_help_text1);


        helpHeading2.setText(R.string.orbi_wifi_screen_help_heading2);
        helpdescription2.setText(R.string.orbi_wifi_screen_help_text2);

        helpHeading3.setText(R.string.orbi_wifi_screen_help_heading3);
        helpdescription3.setText(R.string.orbi_wifi_screen_help_text3);


        }else if (currentState == ProgressWizardActivityState.CHECK_FIRMWARE_FAIL){
            helpHeading1 = dialog.findViewById(R.id.orbi_wizard_help_headline1);
            helpdescription1 = dialog.findViewById(R.id.orbi_wizard_help_text1);

            View link = dialog.findViewById(R.id.help_link);

            helpHeading1.setText(getString(R.string.still_having_trouble));
            helpdescription1.setText(getString(R.string.here_are_some_resources));
            link.setVisibility(View.VISIBLE);


        }
    }


    /**
     * Builds a new full-screen, title-less dialog on each call and stores it in dialog before
     * setHelpText reads it. ProductTypeUtils.isOrbi() decides which of the two blur views is
     * hidden and the colour of the backdrop.
     */
    public void showWizardHelpDialog() {
        dialog = new Dialog(ProgressActivity.this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_wizard_help);
        Drawable colorDrawable ;
        if(ProductTypeUtils.isOrbi()) {
            colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent_dark_blue));
            var routerBlurView =(RouterBlurView) dialog.findViewById(R.id.router_blur_view);
            routerBlurView.setVisibility(View.GONE);
        }else {
            var orbiBlurView = (OrbiBlurView) dialog.findViewById(R.id.orbi_blur_view);
            orbiBlurView.setVisibility(View.GONE);
            colorDrawable = new ColorDrawable(Color.BLACK);
        }

        // Alpha runs from 0 to 255, so 200 gives the backdrop about 78 percent opacity.
        colorDrawable.setAlpha(200);

        TextView closeButton = dialog.findViewById(R.id.textView_close);
        // The window background is applied after show, once the window has been checked for null.
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(colorDrawable);
        }

        // Runs after the dialog's content view is set, so its findViewById calls can find the help
        // blocks.
        setHelpText();

        closeButton.setOnClickListener(view -> dialog.dismiss());

        // Cancelling the dialog, for example with Back, also dismisses it.
        dialog.setOnCancelListener(dialog1 -> dialog.dismiss());
    }
}
