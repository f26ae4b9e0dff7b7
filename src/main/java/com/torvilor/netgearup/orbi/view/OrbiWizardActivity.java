/*
 * Runs the Orbi and mesh-router setup wizard on one screen whose views are switched per step, not
 * spread over several activities. Controller code pushes a state through setWizardState, which
 * shows or hides every view and tells the controller whether to keep advancing by itself. It then
 * pushes text and images through setContent, which calls updateUI to fill those views in. The
 * current state is kept in a static field, which the static queries and the button and back
 * handlers read to turn taps into controller calls. Help, already-set-up, support-offer, survey
 * and retry dialogs are built here, and a repeating Handler cycle animates the satellite placement
 * screen.
 */
package com.torvilor.netgearup.orbi.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.WizardStepContent;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.LiveDataExtensionsKt;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.PowerUpHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterNotFoundHelper;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.MyBounceInterpolator;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RippleBackground;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.qrcode.utils.QRCodeDetailsUtil;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.storage.local.COBSurveyPreferences;
import com.torvilor.nhora.survey.SurveyDialog;
import com.torvilor.nhora.survey.SurveyThankYouDialog;

import pl.droidsonroids.gif.GifImageView;

/**
 * One instance at a time receives wizard updates, because it registers itself with the navigation
 * controller in onCreate and onResume and unregisters in onDestroy. Calls for a step need to come
 * in order: setWizardState first, then setContent. updateUI reads the stored state to pick the
 * description, button text and web view animation, so content pushed before the state would be
 * drawn for the previous step.
 */
public class OrbiWizardActivity extends BaseActivity {
    
    /**
     * Step object given by the controller through setCurrentWizardStep. The primary button, the
     * secondary button and onOnboardingFinished mark it completed before asking the controller for
     * progress, so the progress check moves past it. Each use tests it for null first, because a
     * state can be shown without a step being set.
     */
    @Nullable
    public WizardStep currentWizardStep;
    /**
     * Satellite icon containers, filled from the satellite layout inflated in onCreate. orbi3 and
     * rippleBackground3 are only assigned when the two-satellite layout is used, so the animation
     * code tests rippleBackground3 before it touches the third icon or ring.
     */
    @Nullable
    protected RelativeLayout orbi1;
    @Nullable
    protected RelativeLayout orbi2;
    @Nullable
    protected RelativeLayout orbi3;
    @Nullable
    protected RippleBackground rippleBackground;
    @Nullable
    protected RippleBackground rippleBackground2;
    @Nullable
    protected RippleBackground rippleBackground3;
    /**
     * Bounce animations are loaded in setPositionSatelliteAnimation, so they stay null until the
     * satellite block is first shown. myAnim3 is only loaded when a third ripple view exists, and
     * the cycle's null checks let it cancel whichever of them have been loaded.
     */
    @Nullable
    protected Animation myAnim;
    @Nullable
    protected Animation myAnim2;
    @Nullable
    protected Animation myAnim3;
    /**
     * Replaced with a new Handler before each delayed step of the satellite animation, so after a
     * cycle this field refers only to the last Handler made. The delayed posts made through the
     * earlier Handlers stay queued and still run.
     */
    @NonNull
    protected Handler handler = new Handler();
    /**
     * Carries the repeating updateTimerThread cycle. updateUI and onDestroy remove that runnable
     * from whichever Handler this field holds at the time, which stops the 20-second loop.
     */
    @NonNull
    protected Handler customHandler = new Handler();
    /**
     * Views inside the help dialog. setHelpText looks them up again on every call, because each
     * showWizardHelpDialog call builds a new Dialog with fresh views.
     */
    LinearLayout bottomBtnlayoutDialog;
    TextView helpdescription1;
    TextView helpHeading1;
    TextView helpdescription2;
    TextView helpHeading2;
    TextView helpdescription3;
    TextView helpHeading3;
    LinearLayout helpview2, helpview3;
    /**
     * Kept apart from the dialog field, so the support offer can be shown and dismissed without
     * touching the help or already-set-up dialog.
     */
    Dialog dialogSupportService;
    private TextView tryAgainHelpBtn;
    private GifImageView orbiWizardAnimationView;
    private LinearLayout bottomBtnLayoutOrbi;
    private TextView orbiWizardHelpButton, orbiWizardPrimaryButton;
    private TextView orbiWizardSecondaryButton1;
    private TextView orbiWizardSecondaryButton2;
    private TextView orbiWizardBackTextView, orbiWizardStatusDescription, orbiWizardStatusDescription2;
    private TextView orbiWizardStatusHead;
    private TextView currentFwVersion;
    private TextView newFwVersion;
    private TextView txtFirmWareUpdateDescription;
    private TextView bottomImageHeading;
    private ImageView orbiConnectInfo3ImageView;
    private ImageView topDescLayoutImage;
    private ImageView bottomDescLayoutImage;
    private TextView bottomDescLayoutText, topDescLayoutText;
    private ProgressBar topDescLayoutProgress;
    private ProgressBar bottomDesclayoutProgress;
    /**
     * Root layout. updateUI sets its background on every content update, depending on product type
     * and the step's background resource.
     */
    private CoordinatorLayout layout;
    private GifImageView ivCenterImageConnectRouter;
    private TextView troubleshootBtn;
    private TextView tvOrbiStatusDesc;
    private RelativeLayout newFirmwareLayout;
    private ContentLoadingProgressBar progressBar;
    /**
     * Plays the HTML animation for most steps. updateUI chooses the page it loads, setWizardState
     * decides whether it is visible, and the two updateWebViewConstraint methods move it between
     * two vertical placements.
     */
    private WebView webViewRebootAnimation;
    private ConstraintLayout parentConstraintLayout;
    private LinearLayout llRebootModem;
    /**
     * Text, button labels and image ids for the current step, set through setContent. updateUI
     * skips all step-specific drawing while it is null. The help click handler, enableHelpButton,
     * showWizardHelpDialog and setHelpText read it directly, so they expect setContent to have run
     * first.
     */
    private WizardStepContent wizardStepContent;
    /**
     * Set only by the two-argument setContent and read only when the not-found message is built.
     * The one-argument overload leaves it unchanged, so the last error given is the one shown.
     */
    private DetectionResponse.DetectionError detectionError;
    private RelativeLayout posSatellite1;
    /**
     * Shared slot for the help dialog and the already-set-up dialog; opening either one replaces
     * this reference. showWizardHelpDialog dismisses a showing one first, while
     * showBlankStateConfirmDialog returns without doing anything if one is showing.
     */
    private Dialog dialog;
    private LinearLayout helpLink;
    private ScrollView svNetworkDetection;
    private ScrollView svConnectToWifiInst;
    /**
     * Static, so the step can be read through the static queries below without an instance, and it
     * keeps its value if the activity is recreated. setWizardState is the only method in this
     * class that writes it. A null value means no step has been set: the button handlers only log
     * and back does nothing.
     */
    @Nullable
    private static OrbiWizardActivityState currentState;
    /**
     * Every screen the wizard can show. Each switch below handles only some of these. A state with
     * no case gets that switch's default: the exit confirmation on back, a log line on the
     * buttons, and in setWizardState a hidden back button with controller progress left on.
     */
    public enum OrbiWizardActivityState {
        LAUNCHING,
        REBOOT_MODEM_INSTRUCTION,
        CONNECT_ORBI_INSTRUCTION,
        CONNECT_WIFI_INSTRUCTION,
        PLACE_SATELLITE_1_INSTRUCTION,
        PLACE_SATELLITE_2_INSTRUCTION,
        DETECTING,
        ANIMATED_PROGRESS,
        FINISHED,
        DETECTIONFAIL,
        DETECTION_SUCCESS,
        INSTALL,
        INSTALL_FAIL,
        CHECK_FIRMWARE_FAIL,
        ETHERNET_DETECTION,
        ETHERNET_DETECTION_FAIL,
        INTERNET_DETECTION,
        INTERNET_DETECTION_FAIL,
        CHECKING_FIRMWARE,
        UPDATE_SCCESS,
        APPLYING_CONFIG,
        APPLYING_CONFIG_ERROR,
        DETECTING_AGAIN,
        CHECK_FIRMWARE_FAIL_DASHBOARD,
        CHECK_FIRMWARE_SUCCESS,
        CHANGE_CONNECTION,
        UPDATING_FIRMWARE,
        REBOOT_ORBI,
        SIMPLE_PROGRESS,
        INTERNET_DETECTION_SUCCESS,
        ORBI_ACTIVE,
        FIRMWARE_UP_TO_DATE,
        CONNECT_SCANNED_SSID,
        SSO_MANDATE,
        INSERT_SIM_CARD,
        PLUG_IN_POWER,
        SIM_DETECTION,
        LTE_DETECTION,
        LTE_DETECTION_FAIL,
        LTE_DETECTION_SUCCESS,
        AUTOCONNECT_FAILURE,
        AUTOCONNECT_QRCODE_FAILURE,
        POS_SATELLITE_SCREEN,
    }
    /**
     * Set from outside this class. updateUI reads it once, for a rebooting message, to use the LTE
     * reboot delay from the config, then clears it. Later rebooting messages go back to the
     * firmware recovery delay.
     */
    public static boolean isLteFwUpdate;
    /**
     * @return returns true if the current wizard state is searching for the Orbi again, returns false otherwise
     */
    public static boolean isSearchingOrbi(){
        // The query has a side effect: every call clears the lifecycle handler's static first-run
        // flag, whatever the state is.
        ApplicationLifecycleHandler.isFirstRun = false;
        NtgrLogger.ntgrLog("OrbiWizardActivity", " isSearchingOrbi : isFirstRun = " + ApplicationLifecycleHandler.isFirstRun);

        NtgrLogger.ntgrLog("OrbiWizardActivity", " isSearchingOrbi : currentState = " + currentState);
        // Only DETECTING_AGAIN counts as searching. A null state, before any step has been set,
        // returns false.
        return currentState != null && currentState.equals(OrbiWizardActivityState.DETECTING_AGAIN);
    }


    /**
     * True only while one of the two satellite placement instructions is the current state. A null
     * state returns false.
     */
    public static boolean isSatellitePowerOn(){
        NtgrLogger.ntgrLog("OrbiWizardActivity", " isSatellitePowerOn : currentState = " + currentState);
        return currentState != null && (currentState.equals(OrbiWizardActivityState.PLACE_SATELLITE_1_INSTRUCTION) || currentState.equals(OrbiWizardActivityState.PLACE_SATELLITE_2_INSTRUCTION));
    }

    /**
     * One pass of the satellite placement animation, reposted on customHandler every 20 seconds.
     * It stops the bounce animations and hides the rings, then brings the icons and rings back one
     * by one. Timeline from the start of a pass: first icon at 1000 ms, second at 2000, third at
     * 3000, rings at 3500, 4800 and 5400 ms, next pass at 20000 ms.
     */
    private final Runnable updateTimerThread = new Runnable()
    {
        public void run()
        {
            if(myAnim != null ) myAnim.cancel();
            if(myAnim2 != null ) myAnim2.cancel();
            if(myAnim3 != null ) myAnim3.cancel();
            // The first two rings are used without a null check, so the cycle relies on the
            // satellite layout lookups in onCreate having found them.
            rippleBackground.setVisibility(View.INVISIBLE);
            rippleBackground2.setVisibility(View.INVISIBLE);
            if (rippleBackground3 != null) rippleBackground3.setVisibility(View.INVISIBLE);
            startOrbiAnimation();
            // Reposting from inside run keeps the loop alive until removeCallbacks is called on
            // the same customHandler instance, which updateUI and onDestroy do.
            customHandler.postDelayed(this, 20000);
        }
        // Each delay counts from the moment this method runs, not from the step before it. A third
        // icon scheduled at 3000 ms therefore appears after the second at 2000 ms and before the
        // first ring at 3500 ms.
        private void startOrbiAnimation(){
            handler = new Handler();
            handler.postDelayed(() -> {
                myAnim.start();
                orbi1.startAnimation(myAnim);
                orbi1.setVisibility(View.VISIBLE);
            }, 1000);

            handler = new Handler();
            handler.postDelayed(() -> {
                myAnim2.start();
                orbi2.startAnimation(myAnim2);
                orbi2.setVisibility(View.VISIBLE);
            }, 2000);

            handler = new Handler();
            handler.postDelayed(() -> {
                rippleBackground.setVisibility(View.VISIBLE);
                rippleBackground.startRippleAnimation();
            }, 3500);

            handler = new Handler();
            handler.postDelayed(() -> {
                rippleBackground2.setVisibility(View.VISIBLE);
                rippleBackground2.startRippleAnimation();
            }, 4800);

            // The third icon and ring are scheduled only when rippleBackground3 exists, which
            // happens only with the two-satellite layout inflated in onCreate.
            if (rippleBackground3 != null) {
                handler = new Handler();
                handler.postDelayed(() -> {
                    myAnim3.start();
                    orbi3.startAnimation(myAnim3);
                    orbi3.setVisibility(View.VISIBLE);
                }, 3000);

                handler = new Handler();
                handler.postDelayed(() -> {
                    rippleBackground3.setVisibility(View.VISIBLE);
                    rippleBackground3.startRippleAnimation();
                }, 5400);
            }
        }
    };
    /**
     * Name of a screen whose transition timing is still open. setWizardState sets it for a few
     * states. On the next onResume, trackEnd ends the timing and resets the name to empty, so each
     * name is ended at most once.
     */
    private String screenName = "";
    /**
     * Support page URL, built when the user taps See options. handleIsTokenValidCallback adds the
     * access token to it if the token is valid, then opens it.
     */
    private String generateFinalURL="";
    /**
     * Reused for every constraint change. Each update first clones the current layout into it, so
     * edits from an earlier call don't carry over.
     */
    private ConstraintSet webViewConstraints = new ConstraintSet();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orbi_wizard);
        // Keeps the display on for as long as this window is shown, so the screen doesn't turn off
        // while a step waits or animates.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registers this instance so navigation and controller code can push states and content
        // into it. onResume registers it again and onDestroy removes it.
        navController.registerOrbiWizardActivity(this);
        layout = (CoordinatorLayout) findViewById(R.id.orbi_background);
        orbiWizardStatusHead = (TextView) findViewById(R.id.orbi_wizard_status_head);
        orbiWizardStatusDescription = (TextView) findViewById(R.id.orbi_wizard_status_description);
        orbiWizardStatusDescription2 = (TextView) findViewById(R.id.orbi_wizard_status_description2);
        bottomImageHeading = (TextView) findViewById(R.id.tv_bottom_img_heading);
        orbiWizardPrimaryButton = (TextView) findViewById(R.id.orbi_wizard_primary_button);
        orbiWizardSecondaryButton1 = (TextView) findViewById(R.id.orbi_wizard_secondary_button_1);
        orbiWizardSecondaryButton2 = (TextView) findViewById(R.id.orbi_wizard_secondary_button_2);
        orbiWizardHelpButton = (TextView) findViewById(R.id.orbi_wizard_help);
        orbiWizardBackTextView = (TextView) findViewById(R.id.orbi_wizard_back);
        orbiWizardAnimationView = (GifImageView) findViewById(R.id.orbi_wizard_animation);
        orbiConnectInfo3ImageView = (ImageView) findViewById(R.id.iv_orbi_connect_info3);

        progressBar = (ContentLoadingProgressBar) findViewById(R.id.orbi_progress_bar);
        // Tints the indeterminate spinner by multiplying its colours with white.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        bottomBtnLayoutOrbi = (LinearLayout) findViewById(R.id.bottom_button_layout);

        topDescLayoutText = (TextView) findViewById(R.id.top_desc_tv);
        bottomDescLayoutText = (TextView) findViewById(R.id.bottom_desc_tv);
        topDescLayoutImage = (ImageView) findViewById(R.id.top_desc_iv);
        bottomDescLayoutImage = (ImageView) findViewById(R.id.bottom_desc_iv);
        topDescLayoutProgress = (ProgressBar) findViewById(R.id.top_desc_progress_bar);
        bottomDesclayoutProgress = (ProgressBar) findViewById(R.id.bottom_desc_progress_bar);

        llRebootModem = (LinearLayout) findViewById(R.id.ll_reboot_modem);
        newFirmwareLayout = (RelativeLayout) findViewById(R.id.firmware_layout);
        currentFwVersion = (TextView) findViewById(R.id.current_fw_version);
        newFwVersion = (TextView) findViewById(R.id.new_fw_version);
        webViewRebootAnimation = (WebView) findViewById(R.id.reboot_modem_web_view);

        svNetworkDetection = (ScrollView)findViewById(R.id.sv_network_detection);
        svConnectToWifiInst = (ScrollView)findViewById(R.id.sv_connect_to_wifi_inst);

        View view1 = findViewById(R.id.view1);
        View view2 = findViewById(R.id.view2);
        View view3 = findViewById(R.id.view3);
        View view4 = findViewById(R.id.view4);
        TextView tvWifiDesc = (TextView) findViewById(R.id.tv_wifi_settings);
        ivCenterImageConnectRouter = (GifImageView)findViewById(R.id.iv_connect_router);

        parentConstraintLayout = (ConstraintLayout)findViewById(R.id.constraint_parent);
        // The animation web view starts hidden. setWizardState shows it for the states that use an
        // animation.
        webViewRebootAnimation.setVisibility(View.GONE);
        txtFirmWareUpdateDescription = (TextView) findViewById(R.id.firmware_status_description);

        troubleshootBtn = (TextView) findViewById(R.id.tv_still_having_issue);
        posSatellite1 = findViewById(R.id.pos_satellite_1);
        // Used to inflate the satellite layout that is placed inside posSatellite1 below.
        LayoutInflater inflater = (LayoutInflater) getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Satellite views are built only when the wizard controller exists. Without it, the
        // satellite and ripple fields stay null.
        if (orbiWizardController != null) {
            int productBasedOrbiImage;
            // For a mesh product the hero image depends on the scanned SKU. An SKU starting with
            // MR or MK uses the model's own image; any other SKU, or none, uses the MR60 image.
            // Example: scannedSKU null gives getRouterHeroImage("MR60"). Non-mesh products always
            // use the model's own image.
            if (SliderHelper.SliderHelperProductSelected.MESH.equals((SliderHelper
                    .getSliderHelperProductSelected()))) {
                if (ProductTypeUtils.isNighthawk()) {
                    // On Nighthawk this call is made on routerStatusModel before the scanned SKU
                    // is read; other products skip it and only log.
                    QRCodeDetailsUtil.getMeshRouterModel(routerStatusModel);
                } else {
                    NtgrLogger.ntgrLog("OrbiWizardActivity", "Orbi app No action required");
                }
                if (routerStatusModel.scannedSKU != null &&
                        (routerStatusModel.scannedSKU.startsWith("MR") || routerStatusModel.scannedSKU.startsWith("MK"))){
                    productBasedOrbiImage = routerStatusModel.getRouterHeroImage();
                } else {
                    productBasedOrbiImage = routerStatusModel.getRouterHeroImage("MR60");

                }

            } else {
                productBasedOrbiImage = routerStatusModel.getRouterHeroImage();
            }

            ImageView orbi3Image = null;
            View satelliteView;
            // Orbi type 1 gets the one-satellite layout. Every other value, including 0, gets the
            // two-satellite layout, which adds a third icon, image and ring.
            if (orbiWizardController.getCurrentOrbiType() == 1) {
                satelliteView = inflater.inflate(R.layout.layout_satellite_1_1, null);
                // Clearing the container first leaves exactly one satellite layout in it, even if
                // this code runs again.
                posSatellite1.removeAllViews();
                posSatellite1.addView(satelliteView);
            } else {
                satelliteView = inflater.inflate(R.layout.layout_satellite_2_2, null);
                posSatellite1.removeAllViews();
                posSatellite1.addView(satelliteView);
                rippleBackground3 = (RippleBackground) satelliteView
                        .findViewById(R.id.satellite3);
                orbi3 = (RelativeLayout) satelliteView
                        .findViewById(R.id.rl_orbi3);
                orbi3Image = (ImageView) satelliteView.findViewById(R.id.iv_orbi_3);
                if (orbi3 != null) {
                    orbi3.setVisibility(View.INVISIBLE);
                }
                if (rippleBackground3 != null) {
                    rippleBackground3.setVisibility(View.INVISIBLE);
                }
                // In the two-satellite layout, Nighthawk puts the hero image on the third icon and
                // tints its ring dark blue. The LBR1020 LTE model shows the RBR10 image there
                // instead, and any other product leaves the layout's own image.
                if (ProductTypeUtils.isNighthawk()) {

                    QRCodeDetailsUtil.getMeshRouterModel(routerStatusModel);
                    orbi3Image.setImageResource(productBasedOrbiImage);
                    rippleBackground3.setRippleColor(getResources().getColor(R.color.transparent_dark_blue));
                } else if(ProductTypeUtils.isLteProduct(routerStatusModel.getModel())
                        && TextUtils.equals("LBR1020",routerStatusModel.getModel())){
                    orbi3Image.setImageResource(routerStatusModel.getRouterHeroImage("RBR10"));
                }else{
                    NtgrLogger.ntgrLog("OrbiWizardActivity","No action required");
                }
            }
            // These lookups run for both layouts, so the first two rings, icons and the satellite
            // description come from whichever layout was inflated.
            rippleBackground = (RippleBackground) satelliteView
                    .findViewById(R.id.satellite1);
            rippleBackground2 = (RippleBackground) satelliteView
                    .findViewById(R.id.satellite2);
            orbi1 = (RelativeLayout) satelliteView
                    .findViewById(R.id.rl_orbi1);
            orbi2 = (RelativeLayout) satelliteView
                    .findViewById(R.id.rl_orbi2);
            tvOrbiStatusDesc = (TextView) satelliteView
                    .findViewById(R.id.orbi_wizard_status_desc);

            ImageView orbi1Image = (ImageView) satelliteView.findViewById(R.id.iv_orbi_1);
            ImageView orbi2Image = (ImageView) satelliteView.findViewById(R.id.iv_orbi_2);
            // Every icon and ring starts invisible. The animation cycle reveals them one by one.
            if (orbi1 != null) {
                orbi1.setVisibility(View.INVISIBLE);
            }
            if (orbi2 != null) {
                orbi2.setVisibility(View.INVISIBLE);
            }
            if (rippleBackground != null) {
                rippleBackground.setVisibility(View.INVISIBLE);
            }
            if (rippleBackground2 != null) {
                rippleBackground2.setVisibility(View.INVISIBLE);
            }
            // Image choice for the first two icons. Nighthawk puts the hero image on both and
            // tints both rings dark blue. LTE models put the hero image on the first icon and, for
            // LBR1020 only, the RBR10 image on the second. Other products leave it to the utility,
            // which is also given the third image view, still null in the one-satellite layout.
            if (ProductTypeUtils.isNighthawk()) {

                QRCodeDetailsUtil.getMeshRouterModel(routerStatusModel);
                orbi1Image.setImageResource(productBasedOrbiImage);
                orbi2Image.setImageResource(productBasedOrbiImage);
                rippleBackground.setRippleColor(getResources().getColor(R.color.transparent_dark_blue));
                rippleBackground2.setRippleColor(getResources().getColor(R.color.transparent_dark_blue));
            } else if(ProductTypeUtils.isLteProduct(routerStatusModel.getModel())) {
                if (TextUtils.equals("LBR1020", routerStatusModel.getModel())) {
                    orbi2Image.setImageResource(routerStatusModel.getRouterHeroImage("RBR10"));
                }
                orbi1Image.setImageResource(productBasedOrbiImage);
            }
            else{
                UtilityMethods.setCorrectRouterImages(orbi1Image, orbi2Image, orbi3Image, routerStatusModel);
            }
        }

        // Nighthawk replaces the layout defaults with purple buttons, white divider lines and
        // router wording on the Wi-Fi connect instructions.
        if(ProductTypeUtils.isNighthawk()){
            orbiWizardPrimaryButton.setBackgroundResource(R.drawable.purple_button_bg);
            orbiWizardPrimaryButton.setTextColor(getResources().getColor(R.color.white));
            orbiWizardSecondaryButton2.setBackgroundResource(R.drawable.purple_button_bg);
            orbiWizardSecondaryButton2.setTextColor(getResources().getColor(R.color.white));
            view1.setBackgroundColor(getResources().getColor(R.color.white));
            view2.setBackgroundColor(getResources().getColor(R.color.white));
            view3.setBackgroundColor(getResources().getColor(R.color.white));
            view4.setBackgroundColor(getResources().getColor(R.color.white));
            tvWifiDesc.setText(R.string.go_to_wifi_setting_desc_router);
            ((TextView) findViewById(R.id.tv_connect_to_ntw)).setText(R.string.connect_to_router_wifi_network);
            ((TextView) findViewById(R.id.tv_connect_ntw_desc)).setText(R.string.connect_to_router_wifi_network_desc);
            ((TextView) findViewById(R.id.tv_return_app)).setText(R.string.return_to_up_app_text);
            ((TextView) findViewById(R.id.tv_return_app_desc)).setText(R.string.return_to_the_nighthawk_app_desc);
        }

        // All three action buttons go through switches on the current state, so the same button
        // does different things on different steps.
        orbiWizardPrimaryButton.setOnClickListener(v -> onPrimaryClicked());
        orbiWizardSecondaryButton1.setOnClickListener(v -> onSecondaryClicked());
        orbiWizardSecondaryButton2.setOnClickListener(v -> onSecondaryClicked2());
        // On the config error screen, help sends its own events and opens the support help dialog.
        // Every other screen opens the local help dialog, whose text depends on the step's
        // tracking name.
        orbiWizardHelpButton.setOnClickListener(v -> {
            if(wizardStepContent.getWizardScreenTrackingName() != null &&
                wizardStepContent.getWizardScreenTrackingName()
                    .equals(getString(R.string.config_error))){
                // send help CTA event with config error screen
                NtgrEventManager.sendHelpCTAEvent("Screen_ConfigError");
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConfigError", "cta_help");
                navController.showSupportHelpDialog(OrbiWizardActivity.this, routerStatusModel,localStorageModel);
            }else{
                showWizardHelpDialog();
            }
        });
        orbiWizardBackTextView.setOnClickListener(v -> onBackPressed());

        // Tells the controller the app is being left on purpose, then opens the system Wi-Fi
        // settings. The primary button makes the same two calls on CONNECT_WIFI_INSTRUCTION once
        // the router is detected.
        tvWifiDesc.setOnClickListener(v -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectWiFi", "cta_settings");
            orbiWizardController.temporarilyLeavingApp();
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });

        // Opens the connection troubleshooting screen. updateUI makes this button visible only on
        // the not-found and auto-connect failure states.
        troubleshootBtn.setOnClickListener(v -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_NetworkNotFound", "cta_havingissues");
            navController.showConnectionTroubleShootingActivity();
        });
    }

    /**
     * Places the animation web view below the header with a 20dp gap and ends it at the top of the
     * network detection scroll view. updateUI uses this for the not-found states, both
     * auto-connect failures and the connect-Orbi step.
     */
    private void updateWebViewConstraintForDetectionFail(){
        NtgrLogger.ntgrLog("OrbiWizardActivity","updateWebViewConstraintForDetection");
        webViewConstraints.clone(parentConstraintLayout);
        // Both vertical anchors are cleared before new ones are connected, so the old anchors are
        // not kept alongside the new ones.
        webViewConstraints.clear(R.id.reboot_modem_web_view, ConstraintSet.TOP);
        webViewConstraints.clear(R.id.reboot_modem_web_view, ConstraintSet.BOTTOM);
        webViewConstraints.connect(R.id.reboot_modem_web_view, ConstraintSet.TOP,
                R.id.rr_header, ConstraintSet.BOTTOM, (int)getAppContext().getResources().getDimension(R.dimen._20dp));
        webViewConstraints.connect(R.id.reboot_modem_web_view, ConstraintSet.BOTTOM,
                R.id.sv_network_detection, ConstraintSet.TOP, 0);
        webViewConstraints.applyTo(parentConstraintLayout);
    }
    /**
     * Stretches the web view over the parent's height with a 40dp bottom margin. updateUI uses
     * this for every state the detection-fail layout doesn't cover.
     */
    private void updateWebViewConstraintForOthers(){
        NtgrLogger.ntgrLog("OrbiWizardActivity","updateWebViewConstraintForOthers");
        webViewConstraints.clone(parentConstraintLayout);
        webViewConstraints.clear(R.id.reboot_modem_web_view, ConstraintSet.TOP);
        webViewConstraints.clear(R.id.reboot_modem_web_view, ConstraintSet.BOTTOM);
        webViewConstraints.connect(R.id.reboot_modem_web_view, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        webViewConstraints.connect(R.id.reboot_modem_web_view, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, (int)getAppContext().getResources().getDimension(R.dimen._40dp));
        webViewConstraints.applyTo(parentConstraintLayout);
    }

    /**
     * Registers again and asks the navigation controller to refresh the wizard before the
     * superclass resume runs. Then it handles a return from the account screens: after a CAM login
     * it shows a wait dialog, and if single sign-on was started during power-up it starts that
     * flow again.
     */
    @Override
    protected void onResume()
    {
        NtgrLogger.ntgrLog("OrbiWizardActivity", "onResume()");
        NtgrLogger.ntgrLog("OrbiWizardActivity", "leftApp = " + orbiWizardController.getLeftApp());
        navController.registerOrbiWizardActivity(this);

        navController.updateOrbiWizardUI();
        // On every resume the billing handler may reopen its single sign-on screen.
        billingSdkHandler.reOpenSsoScreen();

        if (billingSdkHandler.isFromCamLogin()) {
            billingSdkHandler.setFromCamLogin(false);
            navController.showProgressDialog(this, getString(R.string.please_wait));
        } else if (getPowerUpHelper().isSSOFlowStartedDuringPowerUp()) {
            NtgrLogger.ntgrLog("OrbiWizardActivity", "setWizardState : User pressed back button from CAM, so relaunching CAM again");
            getPowerUpHelper().startSsoFlow();
        }
        else{
            NtgrLogger.ntgrLog("OrbiWizardActivity","No action required");
        }
        super.onResume();
        // Runs after the superclass resume, so the timing for a screen named in setWizardState
        // ends once this activity is resumed again.
        trackEnd();
    }

    /**
     * An empty name means no timing is pending. Resetting it after ending makes a second resume a
     * no-op.
     */
    private void trackEnd() {
        if (!screenName.isEmpty()) {
            TransitionTracker.get().end(screenName);
            screenName = "";
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        NtgrLogger.ntgrLog("OrbiWizardActivity", "onPause");

    }

    /**
     * Back behaviour depends on the current state. States with no case show the exit confirmation,
     * and a null state ignores the press entirely.
     */
    @Override
    public void onBackPressed(){

        if (currentState == null)
            return;

        switch (currentState) {
            case REBOOT_MODEM_INSTRUCTION:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle", "cta_back");
                // The ternary picks the string tested for CB: the scanned SKU when a scan
                // succeeded and the SKU is not empty, otherwise the model. If it contains CB, or
                // the cable type was selected, the user is asked before leaving. Otherwise the
                // activity finishes, reopening scanning first if scan results are being handled.
                if((routerStatusModel.scanSuccesful && !routerStatusModel.getNullSafeScannedSKU().isEmpty() ? routerStatusModel.getNullSafeScannedSKU() :
                        routerStatusModel.model).contains("CB") || routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI)) {
                    navController.showExitWizardAlertDialog(this);
                } else {
                    // When this screen was opened to handle scan results, back reopens the
                    // scanning activity. The flag is cleared first, so those results are not
                    // handled a second time.
                    if (routerStatusModel.scanSuccesful && orbiWizardController.isHandlingScanningResults()) {
                        orbiWizardController.setHandlingScanningResults(false);
                        navController.openScaningActivity(false, "Orbi");
                    }
                    finish();
                }

                break;
            case CONNECT_ORBI_INSTRUCTION:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectPower", "cta_back");
                OptimizelyHelper.trackEvent("CTA_ConnectRouter_Back");
                // The screen is left only when step content has been set. With null content the
                // press is ignored.
                if (wizardStepContent != null) {
                    navController.closeOrbiWizardActivity();
                    super.onBackPressed();
                }
                break;
            case PLACE_SATELLITE_1_INSTRUCTION:
            case PLACE_SATELLITE_2_INSTRUCTION:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PositionSat", "cta_back");
                String skuValue = routerStatusModel.scannedSKU;
                // Because && binds tighter than ||, the cable branch runs when every scan
                // condition holds and the SKU contains CB, or when the cable type was selected,
                // whatever the scan result. That branch unmarks the AC adapter step and lets the
                // cable controller choose the screen to go back to.
                if (routerStatusModel.scanSuccesful && orbiWizardController.isHandlingScanningResults()
                        && skuValue != null && !skuValue.isEmpty() && skuValue.contains("CB") || routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI)) {
                    wizardStatusModel.stepPlugInACAdapter.setCompleted(false);
                    cableOrbiWizardController.checkCableOrbiWizardProgress();
                } else {
                    orbiWizardController.placeSatelliteBackPressed();
                }
                break;
            case CONNECT_WIFI_INSTRUCTION:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectWiFi", "cta_back");
                // Cable branch when the chosen string contains CB and the Wi-Fi type wasn't
                // selected, or whenever the cable type was selected. Otherwise a failed QR
                // auto-reconnect reopens scanning, ongoing scan handling checks progress again,
                // and the plain flow either leaves (satellite deferral on) or clears the satellite
                // flag and steps back.
                if ((routerStatusModel.scanSuccesful && !routerStatusModel.getNullSafeScannedSKU().isEmpty() ? routerStatusModel.getNullSafeScannedSKU() :
                        routerStatusModel.model).contains("CB") &&
                         !routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.WIFI_ORBI)|| routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI)) {
                    // During provider setup auto-reconnect, back leaves the activity instead of
                    // taking the cable flow's step back.
                    if(orbiWizardController.handlingProviderSetupAutoReconnect) {
                        super.onBackPressed();
                    } else {
                        orbiWizardController.connectWiFiBackPressedForCableOrbi();
                    }
                } else if(routerStatusModel.scanSuccesful && !orbiWizardController.isHandlingScanningResults() && orbiWizardController.isQrAutoReconnectFail()){
                    navController.openScaningActivity(false, "Orbi");
                } else if(routerStatusModel.scanSuccesful && orbiWizardController.isHandlingScanningResults()){
                    orbiWizardController.checkOrbiWizardProgress();
                } else {
                    if (FeatureListHelper.isSatDefFeatureEnabled()) {
                        super.onBackPressed();
                    } else {
                        if (wizardStepContent != null) {
                            wizardStepContent.setShowPosSatellite(false);
                        }
                        orbiWizardController.connectWiFiBackPressed();
                    }
                }
                break;
            case DETECTING:
                // In the cable flow, while router detection is not yet complete, back marks the
                // LED check and detection steps not done and restarts the LED check. In every
                // other case it asks before exiting the wizard.
                if (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI) && routerStatusModel.model.contains("CB") &&
                    !Boolean.TRUE.equals(wizardStatusModel.stepDetectRouter.isCompleted())) {
                    wizardStatusModel.stepCheckLEDs.setCompleted(false);
                    wizardStatusModel.stepDetectRouter.setCompleted(false);
                    cableOrbiWizardController.startCheckLEDs();
                } else {
                    navController.showExitWizardAlertDialog(this);
                }
                break;
            // Leaves the same way as the power cycle screen for non-cable products: scanning is
            // reopened if scan results were being handled, then the activity finishes.
            case INSERT_SIM_CARD:
                 if (routerStatusModel.scanSuccesful && orbiWizardController.isHandlingScanningResults()) {
                     orbiWizardController.setHandlingScanningResults(false);
                     navController.openScaningActivity(false, "Orbi");
                 }
                 finish();
                 break;
            case PLUG_IN_POWER:
                orbiWizardController.plugInPowerBackPressed();
                break;
            default:
                navController.showExitWizardAlertDialog(this);
                break;
        }
    }

    /**
     * Overridden with an empty body, replacing whatever the base class does for this hook.
     */
    @Override
    protected void showDetectionIndicatorForResume() {}

    /**
     * Lets controller code run the current state's primary action as if the button had been
     * tapped.
     */
    public void invokePrimaryButton() {
        onPrimaryClicked();
    }

    /**
     * Starts transition timing, then turns the current state into the next wizard action. States
     * with no case only log.
     */
    private void onPrimaryClicked() {
        if(currentState != null) {
            TransitionTracker.get().begin();
            switch (currentState) {
                case REBOOT_MODEM_INSTRUCTION:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle", "cta_next");
                    OptimizelyHelper.trackEvent("CTA_RebootModemStep3_Next");
                    // After the power cycle instructions, the connect-Orbi instruction comes next.
                    orbiWizardController.showInstruction(OrbiWizardActivityState.CONNECT_ORBI_INSTRUCTION);
                    break;
                case CONNECT_ORBI_INSTRUCTION:
                    OptimizelyHelper.trackEvent("CTA_ConnectRouter_Next");
                    plugInPower();
                    break;
                case PLACE_SATELLITE_1_INSTRUCTION:
                case PLACE_SATELLITE_2_INSTRUCTION:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_PositionSat", "cta_next");
                    // Satellites placed: the power-up helper takes over the flow from here.
                    getPowerUpHelper().handlePowerUp(this, localStorageModel, routerStatusModel);
                    break;
                case DETECTING:
                case DETECTION_SUCCESS:
                case INSTALL:
                    // Marks the shown step done before the controller picks the next one, so its
                    // progress check moves past it.
                    if (currentWizardStep != null) {
                        currentWizardStep.setCompleted(true);
                    }
                    orbiWizardController.checkOrbiWizardProgress();
                    break;
                case CONNECT_WIFI_INSTRUCTION:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectWiFi", "cta_next");
                    orbiWizardController.setDetectionFailCase(false);
                    // Clears the detection-fail case so the button text goes back to its normal
                    // wording. If the router is not yet detected, progress is checked again. Once
                    // it is detected, the user is sent to system Wi-Fi settings.
                    if (!Boolean.TRUE.equals(wizardStatusModel.stepDetectRouter.isCompleted())) {
                        orbiWizardController.checkOrbiWizardProgress();
                    } else {
                        orbiWizardController.temporarilyLeavingApp();
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                    break;
                case CHECK_FIRMWARE_SUCCESS:
                    firmwareUpdateHandler.userDoneFWUpdtComplete();
                    break;
                case DETECTIONFAIL:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NetworkNotFound", "cta_tryagain");
                    NtgrLogger.ntgrLog("OrbiWizardActivity", "Start detection again on try again click");
                    orbiWizardController.reCheckOrbiFound();
                    break;
                case AUTOCONNECT_FAILURE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NetworkNotFound", "cta_tryagain");
                    NtgrLogger.ntgrLog("OrbiWizardActivity", "Start retrying Auto-Connect on click of try again");
                    orbiWizardController.setAutoConnectionInProgress(false);
                    orbiWizardController.autoConnect(ConnectivityController.AutoConnectType.STANDARD);
                    break;
                case AUTOCONNECT_QRCODE_FAILURE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NetworkNotFound", "cta_tryagain");
                    NtgrLogger.ntgrLog("OrbiWizardActivity", "Start retrying Auto-Connect with delay on Click of Try again for QR scan case ");
                    orbiWizardController.setAutoConnectionInProgress(false);
                    orbiWizardController.onRetryForScanQrCase();
                    break;
                case INSTALL_FAIL:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateError", "cta_tryagain");
                    // With deferred Wi-Fi reset on, the Orbi controller's device callbacks are
                    // removed and the deferred controller retries the update. Otherwise the normal
                    // progress check decides. The same split is used below for
                    // APPLYING_CONFIG_ERROR and in onSecondaryClicked2.
                    if (orbiWizardController.isDeferWiFIResetEnabled) {
                        deviceAPIController.unRegisterOrbiCallBackHandler(
                                "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                        deferWiFiResetController.fwUpdateTryAgain();
                    } else {
                        orbiWizardController.checkOrbiWizardProgress();
                    }
                    break;
                case ORBI_ACTIVE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_Personalize", "cta_next");
                    if (currentWizardStep != null) {
                        currentWizardStep.setCompleted(true);
                    }
                    // The controller is told about SKUs without APS support before progress is
                    // checked, so the next step can take that into account.
                    if(!CountryRegionUtils.isApsSkuSupport(routerStatusModel)) {
                        orbiWizardController.apsSkuNotSupports();
                    }
                    orbiWizardController.checkOrbiWizardProgress();
                    break;
                case FIRMWARE_UP_TO_DATE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_FWUpToDate", "cta_next");
                    orbiWizardController.skipFirmwareUpdate();
                    break;
                case POS_SATELLITE_SCREEN:
                    showOnboardingSurvey();
                    break;
                case UPDATE_SCCESS:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateSuccess", "cta_next");
                    if (currentWizardStep != null) {
                        currentWizardStep.setCompleted(true);
                    }
                    orbiWizardController.checkOrbiWizardProgress();
                    break;
                case FINISHED:
                    NtgrLogger.ntgrLog("OrbiWizardActivity", "onPrimaryClicked case Finished: " + FeatureListHelper.isSatDefFeatureEnabled()
                            + ": expected sat count: " + localStorageModel.getNoOfSatellites(routerStatusModel.serialNumber));
                    // With satellite deferral on, an Orbi that expects at least one satellite goes
                    // to the deferred positioning screen and is recorded as onboarded with
                    // deferral. Otherwise soft-bundle mesh routers get the satellites dialog, and
                    // the rest clear the deferral records and go to the survey, as
                    // handleFinishOnBoarding does. Example: a satellite count of 0 takes the else
                    // branch.
                    if (ProductTypeUtils.isOrbi() && FeatureListHelper.isSatDefFeatureEnabled()
                            && localStorageModel.getNoOfSatellites(routerStatusModel.serialNumber) > 0) {
                        navController.showSatDefPositionSatScreen(false);
                        localStorageModel.addOnboardedSatDefRouter(routerStatusModel.getSerialNumber());
                    } else {
                        if(ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel)){
                            navController.showGotSatellitesDialog(this);
                        }else {
                            localStorageModel.saveSatDeferralCtaTapped("", routerStatusModel.getSerialNumber());
                            localStorageModel.removeOnboardedSatDefRouter(routerStatusModel.getSerialNumber());

                                showOnboardingSurvey();
                        }
                    }
                    break;
                case SSO_MANDATE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_SSOMandate", "cta_continue");
                    billingSdkHandler.openSsoScreen();
                    break;
                case CHECK_FIRMWARE_FAIL_DASHBOARD:
                    // Polling is resumed, with a debug event recording that, before the overview
                    // screen opens.
                    NtgrEventManager.sendPollingDebug("SoapPollingResumed", "OrbiWizardActivity", UtilityMethods.getLineNum(),
                                                        UtilityMethods.isNeedToStartPooling());
                    deviceAPIController.resumePolling();
                    navController.showOverview("Orbi");
                    break;
                case APPLYING_CONFIG_ERROR:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConfigError", "cta_tryagain");
                    if (orbiWizardController.isDeferWiFIResetEnabled) {
                        deviceAPIController.unRegisterOrbiCallBackHandler("com.torvilor.netgearup.orbi.control.OrbiWizardController");
                        deferWiFiResetController.fwUpdateTryAgain();
                    } else {
                        orbiWizardController.checkOrbiWizardProgress();
                    }
                    break;
                case DETECTING_AGAIN:
                    orbiWizardController.reCheckOrbiFound();
                    break;
                case INSERT_SIM_CARD:
                    orbiWizardController.showInstruction(OrbiWizardActivityState.PLUG_IN_POWER);
                    break;
                case PLUG_IN_POWER:
                    plugInPower();
                    break;
                default:
                    NtgrLogger.ntgrLog("OrbiWizardActivity", "onPrimaryClicked: default case called, no action available.");
                    break;
            }
        }else{
            NtgrLogger.ntgrLog("OrbiWizardActivity", "onPrimaryClicked() currentState is null");
        }
    }

    /**
     * Same end-of-onboarding path as the FINISHED button without satellites: the deferral records
     * for this serial are cleared, then the survey decision runs.
     */
    public void handleFinishOnBoarding(){
        localStorageModel.saveSatDeferralCtaTapped("", routerStatusModel.getSerialNumber());
        localStorageModel.removeOnboardedSatDefRouter(routerStatusModel.getSerialNumber());
        showOnboardingSurvey();
    }

    /**
     * Reads the survey feature flag through a LiveData and reacts to its first value only.
     * observeOnce keeps later changes to the flag from opening the survey again.
     */
    public void showOnboardingSurvey(){
        NtgrLogger.ntgrLog("OrbiWizardActivity","showOnboardingSurvey");
        LiveDataExtensionsKt.observeOnce(OptimizelyViewModelHelper.getInstance().getFeatureEnabled("app_onboarding_survey", GlobalModeSetting.getAndroidID()),surveyOnControl -> {
            NtgrLogger.ntgrLog("OrbiWizardActivity","App Onboarding Survey " + surveyOnControl);
            handleFinishedStep(surveyOnControl);
        });
    }

    public void showPowerUp() {
        getPowerUpHelper().handlePowerUp(this, localStorageModel, routerStatusModel);
    }

    /**
     * Survey on and not shown before: open it. Survey on and already shown: finish. A false or
     * null flag also finishes at once.
     */
    private void handleFinishedStep(final Boolean surveyOnControl) {
        if (Boolean.TRUE.equals(surveyOnControl)) {
            LiveDataExtensionsKt.observeOnce(COBSurveyPreferences.Companion.getInstance(this).getCOBSurveyLiveData(), isSurveyDisplayed -> {
                NtgrLogger.ntgrLog("OrbiWizardActivity", "isSurveyDisplayed = " + isSurveyDisplayed);
                if (!isSurveyDisplayed) {
                    showSurveyDialog();
                } else {
                    onOnboardingFinished();
                }
            });
        } else {
            onOnboardingFinished();
        }
    }

    /**
     * A yes shows a thank-you dialog and finishes onboarding when that closes; a no finishes at
     * once. The callbacks end with return null because their function types need a return value.
     */
    private void showSurveyDialog() {
        SurveyDialog surveyDialog = SurveyDialog.Companion.newInstance(false, routerStatusModel.getSerialNumber(), userResponse -> {
            if (userResponse) {
                SurveyThankYouDialog surveyThankYouDialog = SurveyThankYouDialog.Companion.newInstance(false, routerStatusModel.getSerialNumber(), () -> {
                    onOnboardingFinished();
                    return null;
                });
                surveyThankYouDialog.show(getSupportFragmentManager(), null);
            } else {
                onOnboardingFinished();
            }
            return null;
        });
        surveyDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Last step of onboarding: the controller is told to keep advancing, the step is marked done,
     * a wait dialog is shown and progress is checked. The wait dialog is closed outside this
     * method.
     */
    private void onOnboardingFinished() {
        NtgrLogger.ntgrLog("OrbiWizardActivity","onOnboardingFinished");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SetupComplete", "cta_next");
        orbiWizardController.setNeedToCallWizardProgress(true);
        if (currentWizardStep != null) {
            currentWizardStep.setCompleted(true);
        }
        navController.showProgressDialog(OrbiWizardActivity.this, getString(R.string.please_wait));
        orbiWizardController.checkOrbiWizardProgress();
    }

    /**
     * A scanned non-cable SKU, or an Orbi model with no name, goes straight to power-up when the
     * Orbi type is 0. Otherwise type 1 shows the one-satellite placement, types 2 to 8 the
     * two-satellite placement, and any other value, 0 included, goes to power-up. Example: type 3
     * gives PLACE_SATELLITE_2_INSTRUCTION.
     */
    private void plugInPower() {
        NtgrLogger.ntgrLog("OrbiWizardActivity","plugInPower");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectPower", "cta_next");
        String skuValue = routerStatusModel.scannedSKU;
        if (routerStatusModel.scanSuccesful && orbiWizardController.isHandlingScanningResults()
                && (skuValue != null && !skuValue.isEmpty() && !skuValue.contains("CB")
                || routerStatusModel.isModelOfOrbiWithNoModelName) &&
                orbiWizardController.getCurrentOrbiType() == 0) {
            getPowerUpHelper().handlePowerUp(this, localStorageModel, routerStatusModel);
        } else {
            switch (orbiWizardController.getCurrentOrbiType()) {

                case 1:
                    orbiWizardController.showInstruction(OrbiWizardActivityState.PLACE_SATELLITE_1_INSTRUCTION);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    orbiWizardController.showInstruction(OrbiWizardActivityState.PLACE_SATELLITE_2_INSTRUCTION);
                    break;
                default:
                    getPowerUpHelper().handlePowerUp(this, localStorageModel, routerStatusModel);
                    break;
            }

        }
    }

    /**
     * The first secondary button, used mostly as skip or later. On the detection and auto-connect
     * failure states it marks the step done and moves the wizard on.
     */
    private void onSecondaryClicked() {
        if(currentState != null) {
            TransitionTracker.get().begin();
            switch (currentState) {
                case DETECTING:
                case DETECTIONFAIL:
                case AUTOCONNECT_FAILURE:
                case AUTOCONNECT_QRCODE_FAILURE:
                    if (currentWizardStep != null) {
                        currentWizardStep.setCompleted(true);
                    }
                    orbiWizardController.checkOrbiWizardProgress();
                    break;
                case DETECTION_SUCCESS:
                    // Has a case but no action, so the tap does nothing on this state.
                    break;
                case APPLYING_CONFIG_ERROR:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConfigError", "cta_next");
                    // Config error continue: the deferred reset controller's callbacks are removed
                    // before the Orbi controller carries on with onboarding.
                    deviceAPIController.unRegisterDeferWiFiResetCallBackHandler(
                            "com.torvilor.netgearup.core.control.DeferWiFiResetController");
                    orbiWizardController.continueOnboarding();
                    break;
                case INSTALL:
                    if (currentWizardStep != null) {
                        currentWizardStep.setCompleted(true);
                    }
                    // On the update screen this button skips the firmware update.
                    orbiWizardController.skipFirmwareUpdate();
                    break;
                case INSTALL_FAIL:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateError", "cta_updatelater");
                    if (currentWizardStep != null) {
                        currentWizardStep.setCompleted(true);
                    }

                    RouterStatusModel routerModel = routerStatusModel;
                    // Logs the failed update as fail_ followed by the current version, _to_, and
                    // the new version without its region. This happens only when both the current
                    // version and the upgrade information are known.
                    if (routerModel.firmwareVersion != null && routerModel.upgradeInformation != null) {
                        NtgrEventManager.fwUpdateResultEvent("fail_" + routerModel.firmwareVersion
                                + "_to_"
                                + RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion()), routerStatusModel.getSerialNumber());
                        NtgrLogger.ntgrLog("OrbiWizardActivity", "FIRMWARE_UPDATE_FAIL::fail_" + routerModel.firmwareVersion
                                + "_to_" + RouterVersionHelper.removeFWRegion(routerModel.upgradeInformation.getNewVersion()));
                    }

                    // With deferred reset, control goes back from the deferred controller to the
                    // Orbi controller, which is registered for background and foreground events
                    // before the update is skipped.
                    if (orbiWizardController.isDeferWiFIResetEnabled) {
                        deviceAPIController.unRegisterDeferWiFiResetCallBackHandler(
                                "com.torvilor.netgearup.core.control.DeferWiFiResetController");
                        // Register the OrbiWizardController to handle App Backgnd/Foregnd
                        applicationLifecycleHandler.registerWizardController(this.orbiWizardController);
                        orbiWizardController.skipFirmwareUpdate();
                    } else {
                        orbiWizardController.checkOrbiWizardProgress();
                    }
                    break;
                case CHECK_FIRMWARE_FAIL:
                    if (currentWizardStep != null) {
                        currentWizardStep.setCompleted(true);
                    }
                    // Same handover as INSTALL_FAIL, but done whether or not deferred reset is on.
                    deviceAPIController.unRegisterDeferWiFiResetCallBackHandler(
                            "com.torvilor.netgearup.core.control.DeferWiFiResetController");
                    applicationLifecycleHandler.registerWizardController(this.orbiWizardController);
                    orbiWizardController.skipFirmwareUpdate();
                    break;

                default:
                    NtgrLogger.ntgrLog("OrbiWizardActivity", "onSecondaryClicked: default case called, no action available.");
                    break;
            }
        }else{
            NtgrLogger.ntgrLog("OrbiWizardActivity", "onSecondaryClicked() currentState is null");
        }
    }

    /**
     * The second secondary button: retries, and the choice to update firmware now.
     */
    private void onSecondaryClicked2() {
        if (currentState != null) {
            TransitionTracker.get().begin();
            switch (currentState) {
                case APPLYING_CONFIG_ERROR:
                    if (orbiWizardController.isDeferWiFIResetEnabled) {
                        deviceAPIController.unRegisterOrbiCallBackHandler("com.torvilor.netgearup.orbi.control.OrbiWizardController");
                        deferWiFiResetController.fwUpdateTryAgain();
                    } else {
                        orbiWizardController.tryAgain();
                    }
                    break;
                case INSTALL: // New FW available
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateFW", "cta_update");
                    NtgrEventManager.fwUpdatePromptEvent("update", routerStatusModel.getSerialNumber());
                    // With deferred reset the update goes to the deferred controller. The Orbi
                    // controller's device callbacks and its lifecycle registration are removed
                    // first, which reverses the handover done in onSecondaryClicked.
                    if (orbiWizardController.isDeferWiFIResetEnabled) {
                        deviceAPIController.unRegisterOrbiCallBackHandler(
                                "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                        applicationLifecycleHandler.unRegisterWizardController();
                        deferWiFiResetController.initDeferWiFiResetController();
                    } else {
                        orbiWizardController.checkOrbiWizardProgress();
                    }
                    break;
                case DETECTING:
                    NtgrLogger.ntgrLog("OrbiWizardActivity", "onSecondaryClicked2() DETECTING");
                    break;
                case DETECTION_SUCCESS:
                    break;
                case INSTALL_FAIL:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateError", "cta_tryagain");
                    if (orbiWizardController.isDeferWiFIResetEnabled) {
                        deviceAPIController.unRegisterOrbiCallBackHandler(
                                "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                        deferWiFiResetController.fwUpdateTryAgain();
                    } else {
                        orbiWizardController.checkOrbiWizardProgress();
                    }
                    break;
                case CHECK_FIRMWARE_FAIL:
                    // Retries the firmware check for the failed-check screen.
                    orbiWizardController.checkForNewOrbiFirmware(false);
                    break;
                default:
                    NtgrLogger.ntgrLog("OrbiWizardActivity", "onSecondaryClicked2: default case called, no action available.");
                    break;
            }
        }else{
            NtgrLogger.ntgrLog("OrbiWizardActivity", "onSecondaryClicked2() currentState is null");
        }

    }

    public void setCurrentWizardStep(@Nullable WizardStep wizardStep) {
        this.currentWizardStep = wizardStep;
    }

    /**
     * Stores the content and redraws at once, using whichever state setWizardState last stored.
     */
    public void setContent(@Nullable WizardStepContent wizardStepContent) {
        this.wizardStepContent = wizardStepContent;
        updateUI();
    }
    /**
     * Overload for failure screens. It also stores the detection error that updateUI puts into the
     * not-found message.
     */
    public void setContent(@Nullable WizardStepContent wizardStepContent, @NonNull DetectionResponse.DetectionError detectionError) {
        this.detectionError = detectionError;
        this.wizardStepContent = wizardStepContent;
        updateUI();
    }

    /**
     * Fills the views from wizardStepContent and the current state. It resets a few shared views,
     * picks the web view placement, then sets the description, labels, images, background,
     * satellite block and web view page. Visibility already set by setWizardState is changed only
     * where a step needs it.
     */
    public void updateUI() {
        NtgrLog.log("OrbiWizardActivity", "updateUI");
        NtgrLog.log("OrbiWizardActivity", "updateUI: currentState = " + currentState);
        NtgrLog.log("OrbiWizardActivity", "updateUI: onBoarding = " + orbiWizardController.onBoarding + " isRouterDetected = " + orbiWizardController.isRouterDetected);

        // Initialise views common to all instructions steps
        troubleshootBtn.setVisibility(View.GONE);
        // These are reset on every update because, in this method, only the PLUG_IN_POWER case
        // shows them again and gives the second description a smaller text size; without the
        // reset, that size and text would remain on later steps.
        orbiWizardStatusDescription2.setVisibility(View.GONE);
        orbiWizardStatusDescription2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium));
        bottomImageHeading.setVisibility(View.GONE);
        orbiWizardStatusHead.setVisibility(View.VISIBLE);
        orbiWizardStatusDescription.setTypeface(null, Typeface.NORMAL);

        // The web view placement depends on the state alone, so it is updated even while the
        // content is null.
        if(currentState == OrbiWizardActivityState.DETECTIONFAIL ||
                currentState == OrbiWizardActivityState.AUTOCONNECT_FAILURE ||
                currentState == OrbiWizardActivityState.AUTOCONNECT_QRCODE_FAILURE||
                currentState == OrbiWizardActivityState.CONNECT_ORBI_INSTRUCTION){
            updateWebViewConstraintForDetectionFail();
        }else{
            updateWebViewConstraintForOthers();
        }
        if (wizardStepContent != null) {


            if(currentState == OrbiWizardActivityState.DETECTIONFAIL || currentState == OrbiWizardActivityState.AUTOCONNECT_FAILURE || currentState == OrbiWizardActivityState.AUTOCONNECT_QRCODE_FAILURE) {
                troubleshootBtn.setVisibility(View.VISIBLE);

                // On the failure states, the second description gets the helper's Android Q
                // message and the main description gets the detection error text. The pending new
                // 2.4 GHz SSID is passed when band status exists, otherwise null.
                RouterNotFoundHelper.setAndroidQMsg(getAppContext(), orbiWizardStatusDescription2);
                RouterNotFoundHelper.getDetectionErrorMsg(
                        getAppContext(),this, orbiWizardStatusDescription,
                        routerStatusModel, routerStatusModel.getBand2GStatus() != null
                                ? routerStatusModel.getBand2GStatus().getPendingNewSsid() : null, detectionError);

            }else if(currentState == OrbiWizardActivityState.DETECTING_AGAIN){
                // When searching again, the description gives the Wi-Fi restart time in rounded
                // minutes and which network to join: the pending new SSID when one is set and not
                // empty, otherwise the generic network word.
                int rebootTime=
                        UtilityMethods.getRoundedOffMinutes(
                                routerStatusModel.getRestartWifiDelay(), routerStatusModel.getDefaultRestartWifiDelayMinutes());
                if (routerStatusModel.band2GStatus != null
                        && routerStatusModel.band2GStatus.getPendingNewSsid() != null
                        && !routerStatusModel.band2GStatus.getPendingNewSsid().isEmpty()) {
                    orbiWizardStatusDescription.setText(
                            getString(UtilityMethods.returnConnectWiFiDelayMsgResId(rebootTime),
                                    rebootTime, routerStatusModel.band2GStatus.getPendingNewSsid()));
                } else {
                    orbiWizardStatusDescription.setText(
                            getString(UtilityMethods.returnConnectWiFiDelayMsgResId(rebootTime),
                                    rebootTime, getString(R.string.network)));
                }
            }else if (  (currentState != null && ((currentState == OrbiWizardActivityState.DETECTING &&  wizardStepContent.getTitle() !=null)
                    && wizardStepContent.getTitle().equals(getString(R.string.rebooting_your_orbi)))) || currentState == OrbiWizardActivityState.REBOOT_ORBI)
            { NtgrLogger.ntgrLog("OrbiWizardActivity", "updateUI: currentState = " + currentState);
                int rebootTime;
                if(isLteFwUpdate){
                    rebootTime= UtilityMethods.getRoundedOffMinutes(
                            getConfigModel().getLteFwUpdateRebootDelay(),2);
                    isLteFwUpdate=false;
                }else{
                    rebootTime= UtilityMethods.getRoundedOffMinutes(
                            routerStatusModel.getFwUpdateRecovery(),2);
                }
                NtgrLogger.ntgrLog("OrbiWizardActivity", "updateUI: rebootTime = " + rebootTime);
                String rebootingMsg;

                if(ProductTypeUtils.isNighthawk() ){
                    // A value above 1 picks the plural string. Example: 3 gives the minutes
                    // message with 3; 1 gives the single-minute message.
                    rebootingMsg = (rebootTime>1) ? getString(R.string.router_wifi_rebooting_minutes_message, rebootTime)
                            : getString(R.string.router_wifi_rebooting_minute_message, rebootTime);
                }
                else{
                    rebootingMsg = (rebootTime>1) ? getString(R.string.orbi_wifi_rebooting_minutes_message, rebootTime)
                            : getString(R.string.orbi_wifi_rebooting_minute_message, rebootTime);
                }

                orbiWizardStatusDescription.setText(rebootingMsg);
            }
            else {
                orbiWizardStatusDescription.setText(wizardStepContent.getDescription());
            }
            orbiWizardStatusHead.setText(wizardStepContent.getTitle());
            // FIRMWARE_UP_TO_DATE always shows Next, whatever label the content gives.
            if(currentState == OrbiWizardActivityState.FIRMWARE_UP_TO_DATE) {
                orbiWizardPrimaryButton.setText(getString(R.string.next));
            }else {
                orbiWizardPrimaryButton.setText(wizardStepContent.getPrimaryButtonLabel());
            }
            // Secondary button 1 takes the primary label from the content; secondary button 2
            // takes the secondary label.
            orbiWizardSecondaryButton1.setText(wizardStepContent.getPrimaryButtonLabel());
            orbiWizardSecondaryButton2.setText(wizardStepContent.getSecondaryButtonLabel());
            topDescLayoutText.setText(wizardStepContent.getTopLayoutdDescription());
            bottomDescLayoutText.setText(wizardStepContent.getBottomLayoutDescription());

            // For an LTE Orbi the connect image is the SIM insert picture on the insert-SIM screen
            // and the plug-in-power picture on other screens. Other types use the standard connect
            // image.
            if(TextUtils.equals(routerStatusModel.orbiSelected.toString(), RouterStatusModel.OrbiType.LTE_ORBI.toString())){
                if(TextUtils.equals(wizardStepContent.getWizardScreenTrackingName(),getString(R.string.insert_sim_header))) {
                    orbiConnectInfo3ImageView.setImageResource(routerStatusModel.getLteRouterInsertSimImage());
                }else{
                    orbiConnectInfo3ImageView.setImageResource(routerStatusModel.getLteRouterPlugInPowerImage());
                }
            }else {
                orbiConnectInfo3ImageView.setImageResource(R.drawable.orbi_connect_info3);
            }

            // A resource id of 0 means the step has no image, so the image from an earlier step
            // stays.
            if (wizardStepContent.getTopLayoutImageResource() != 0) {
                topDescLayoutImage.setImageResource(wizardStepContent.getTopLayoutImageResource());
            }
            if (wizardStepContent.getBottomLayoutImageResource() != 0) {
                bottomDescLayoutImage.setImageResource(wizardStepContent.getBottomLayoutImageResource());
            }

            // Orbi uses the step's own background, or the gradient when the step gives 0. Other
            // products always use the router background.
            if (ProductTypeUtils.isOrbi()) {
                if (wizardStepContent.getBackgroundResource() != 0) {
                    layout.setBackgroundResource(wizardStepContent.getBackgroundResource());
                } else {
                    layout.setBackgroundResource(R.drawable.orbi_bg_gradient);
                }
            } else {
                layout.setBackgroundResource(R.drawable.router_wizard_bg);
            }

            int imageKey;
            // Failure and scanned-SSID states take the step's own image id; every other state
            // takes the hero image. The id is applied to the view only on
            // CONNECT_WIFI_INSTRUCTION; elsewhere it only decides whether the view is shown, and 0
            // hides it.
            if (currentState != null &&
                    (currentState.equals(OrbiWizardActivityState.CONNECT_SCANNED_SSID) ||
                    currentState.equals(OrbiWizardActivityState.DETECTIONFAIL) ||
                    currentState.equals(OrbiWizardActivityState.AUTOCONNECT_FAILURE) ||
                    currentState.equals(OrbiWizardActivityState.AUTOCONNECT_QRCODE_FAILURE))) {
                imageKey = wizardStepContent.getImageResource();
            } else {
                imageKey = routerStatusModel.getRouterHeroImage();
            }

            if (imageKey != 0) {

                if (currentState != null && currentState.equals(OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION)) {
                    orbiWizardAnimationView.setImageResource(imageKey);
                    setPrimaryBtnTextForScanQr();
                }
                orbiWizardAnimationView.setVisibility(View.VISIBLE);

            } else {
                orbiWizardAnimationView.setVisibility(View.GONE);
            }

            // Showing the satellite block hides the animation image and the detection scroll view
            // and restarts the placement cycle. Hiding it stops the cycle and shows both views
            // again.
            if (Boolean.TRUE.equals(wizardStepContent.isShowPosSatellite())) {
                posSatellite1.setVisibility(View.VISIBLE);
                orbiWizardAnimationView.setVisibility(View.GONE);
                svNetworkDetection.setVisibility(View.GONE);
                setPositionSatelliteAnimation();
            }
            else {
                posSatellite1.setVisibility(View.GONE);
                customHandler.removeCallbacks(updateTimerThread);
                orbiWizardAnimationView.setVisibility(View.VISIBLE);
                svNetworkDetection.setVisibility(View.VISIBLE);

            }

            if(currentState!=null) {
                NtgrLogger.ntgrLog("OrbiWizardActivity","Inside updateUI Orbi "+currentState.name());
                switch (currentState) {
                    case REBOOT_MODEM_INSTRUCTION: {
                        // Reports whether the gateway address has an IP conflict when the power
                        // cycle screen is drawn.
                        boolean orbiIpConflict = NetworkUtils.isIpConflict(NetworkUtils.getGatewayAddr());
                        NtgrEventManager.sendIpConflictEvent(orbiIpConflict);

                        final String rebootPowerCycleUrl;
                        if (ProductTypeUtils.isOrbi()) {
                            rebootPowerCycleUrl = navController.rebootOrbiAnimationHtmlPath;
                        } else {
                            rebootPowerCycleUrl = "file:///android_asset/rebootanim/reboot.html";
                        }
                        // The reboot page is loaded 100 ms later through a new Handler, rather
                        // than during this update.
                        Handler delay = new Handler();
                        delay.postDelayed(() -> navController.initWebViewProperties(
                                webViewRebootAnimation, rebootPowerCycleUrl), 100);

                        orbiWizardAnimationView.setVisibility(View.INVISIBLE);
                        llRebootModem.setVisibility(View.VISIBLE);
                        break;
                    }
                    case CONNECT_ORBI_INSTRUCTION: {
                        if (ProductTypeUtils.isOrbi()) {
                            // An LTE Orbi set up over Wi-Fi shows the Ethernet image; other Orbis
                            // load the connect animation page. Routers show the plug image and
                            // hide both the animation view and the web view.
                            if(TextUtils.equals(routerStatusModel.orbiSelected.toString(), RouterStatusModel.OrbiType.LTE_WIFI_ORBI.toString())){
                                orbiConnectInfo3ImageView.setImageResource(routerStatusModel.getLteRouterEthernetImage());
                            }else {
                                navController.initWebViewProperties(
                                        webViewRebootAnimation, navController.connectYourOrbiHtmlPath);
                            }
                            orbiWizardAnimationView.setVisibility(View.INVISIBLE);
                        } else {
                            ivCenterImageConnectRouter.setImageResource(R.drawable.mesh_plug);
                            orbiWizardAnimationView.setVisibility(View.GONE);
                            webViewRebootAnimation.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case CONNECT_WIFI_INSTRUCTION : {
                        orbiWizardAnimationView.setVisibility(View.GONE);

                        setPrimaryBtnTextForScanQr();
                    }
                    break;
                    case DETECTING:
                    case DETECTING_AGAIN:
                        // During onboarding, before the router is detected, the onboarding
                        // animation is loaded with false. Otherwise the Orbi animation is used.
                        if (orbiWizardController.onBoarding && !orbiWizardController.isRouterDetected) {
                            navController.initWebViewProperties(
                                    webViewRebootAnimation, navController.orbiDashboarConnectedHtmlPath+routerStatusModel.getOnboardingAnimationFile(false));
                        } else {
                            navController.initWebViewProperties(webViewRebootAnimation,
                                    navController.orbiDashboarConnectedHtmlPath+routerStatusModel.getOrbiAnimationFile());

                        }
                        orbiWizardAnimationView.setVisibility(View.INVISIBLE);
                        break;
                    // Loads the offline animation, shows the bottom heading and the smaller second
                    // description, and puts the main description in bold. Those three changes are
                    // undone by the reset at the top of the next update.
                    case PLUG_IN_POWER: {
                        navController.initWebViewProperties(webViewRebootAnimation,
                                navController.orbiDashboarConnectedHtmlPath+routerStatusModel.getOrbiAnimationOfflineFile());

                        orbiWizardAnimationView.setVisibility(View.INVISIBLE);
                        bottomImageHeading.setVisibility(View.VISIBLE);
                        bottomImageHeading.setText(R.string.plug_in_power_header);
                        orbiWizardStatusDescription2.setVisibility(View.VISIBLE);
                        orbiWizardStatusDescription2.setText(R.string.plug_in_power_info);
                        orbiWizardStatusDescription2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimension(R.dimen.text_size_small));
                        orbiWizardStatusDescription.setVisibility(View.VISIBLE);
                        orbiWizardStatusDescription.setText(R.string.plug_in_power_info_msg);
                        orbiWizardStatusDescription.setTypeface(null, Typeface.BOLD);
                        break;
                    }
                    case CHECKING_FIRMWARE:
                    case APPLYING_CONFIG:
                    case UPDATING_FIRMWARE:
                    case REBOOT_ORBI: {
                        navController.initWebViewProperties(webViewRebootAnimation,
                                navController.orbiDashboarConnectedHtmlPath+routerStatusModel.getOrbiAnimationFile());

                        orbiWizardAnimationView.setVisibility(View.INVISIBLE);
                        break;
                    }
                    // During onboarding, before detection, the onboarding animation is loaded with
                    // true. Otherwise the offline animation is used.
                    default: {
                        if (orbiWizardController.onBoarding && !orbiWizardController.isRouterDetected) {
                            navController.initWebViewProperties(webViewRebootAnimation,
                                    navController.orbiDashboarConnectedHtmlPath+routerStatusModel.getOnboardingAnimationFile(true));

                        } else {
                            navController.initWebViewProperties(webViewRebootAnimation,
                                    navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getOrbiAnimationOfflineFile());

                        }
                        orbiWizardAnimationView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The firmware versions are shown without their region part whenever upgrade
            // information exists, whatever the state.
            if (routerStatusModel.upgradeInformation != null) {
                currentFwVersion.setText(RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getCurrentVersion()));
                newFwVersion.setText(RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion()));
            }
        }
        }
    /*
    Method: setWizardState : sets the wizard state and shows or hides the views that belong to it
     */
    public void setWizardState(@Nullable final OrbiWizardActivityState currentState) {
        // The state is stored first, so updateUI, the button handlers and the static queries see
        // it. The primary button is enabled again on every call; in this method only
        // POS_SATELLITE_SCREEN disables it.
        OrbiWizardActivity.currentState = currentState;
        setPrimaryButtonEnableDisable(true);
        // Every flag starts at its default: back shown, everything else hidden. The switch turns
        // on only what the state needs, then all views are set in one pass below. That makes each
        // call a complete layout, with no leftovers from the previous state.
        Boolean showBackButton = true;
        Boolean showTitle = false;
        Boolean showDescriptionText = false;
        Boolean showPrimaryButton = false;
        Boolean showBottomButtonLayout = false;
        Boolean showProgressBar = false;
        Boolean showTopDescLayoutText = false;
        Boolean showBottomDescLayoutText = false;
        Boolean showTopDescImage = false;
        Boolean showBottomDescImage = false;
        Boolean showTopDescProgress = false;
        Boolean showBottomDescProgress = false;
        Boolean showHelpButton = false;
        Boolean showPosSatellite = false;
        Boolean showWebView = false;
        Boolean showRebootModem = false;
        Boolean showNewFirmwareLayout = false;
        Boolean showConnectWifiInst = false;
        Boolean showConnectInfo3Image = false;
        Boolean showBottomImageHeading =false;
        Boolean showCenterConnectImage = false;
        Boolean needToCallWizardProgress = false;
        if (currentState != null) {
            NtgrLogger.ntgrLog("OrbiWizardActivity","Inside setWizardState Orbi "+OrbiWizardActivity.currentState.name());
            switch (currentState) {
                case REBOOT_MODEM_INSTRUCTION:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle", "started");
                    // Stores the SSID the phone is on as the power cycle instructions start.
                    connectivityController.setSsidBeforeRebootInstr(NetworkUtils.getCurrentSsid());
                    showTitle = true;
                    showDescriptionText = true;
                    showPrimaryButton = true;
                    showHelpButton = true;
                    showWebView = true;
                    showRebootModem = true;
                    break;
                case CONNECT_ORBI_INSTRUCTION:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectPower", "started");
                    if(ProductTypeUtils.isOrbi()) {
                        // Orbi hides the animation web view when LTE LAN setup is selected and
                        // shows the connect image. Other products show the centre connect image.
                        showWebView = !ProductTypeUtils.isLteLanSetupSelected(routerStatusModel);
                        showConnectInfo3Image = true;
                    }
                    else
                    {
                        showCenterConnectImage = true;
                    }
                    screenName = "Screen_ConnectPower";
                    showTitle = true;
                    showDescriptionText = true;
                    showPrimaryButton = true;
                    showHelpButton = true;
                    showPosSatellite = true;
                    break;
                case PLACE_SATELLITE_1_INSTRUCTION:
                case PLACE_SATELLITE_2_INSTRUCTION:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_PositionSat", "started");
                    showTitle = true;
                    showPosSatellite = true;
                    showPrimaryButton = true;
                    showDescriptionText = true;
                    showHelpButton = true;
                    break;
                case CONNECT_WIFI_INSTRUCTION:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectWiFi", "started");
                    screenName = "Screen_ConnectWiFi";
                    showTitle = true;
                    showPrimaryButton = true;
                    needToCallWizardProgress = true;
                    showConnectWifiInst = true;
                    break;
                case DETECTING:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectingWiFi", "started");
                    // Back is shown on DETECTING only in the cable flow before router detection.
                    // That is the case in which onBackPressed resets the LED check instead of
                    // asking to exit.
                    showBackButton = (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI) && routerStatusModel.model.contains("CB") &&
                            !wizardStatusModel.stepDetectRouter.isCompleted());
                    // Help is shown for scanned CB SKUs or the cable type, but only while the
                    // user-on-Wi-Fi step is not complete.
                    if (((routerStatusModel.scanSuccesful && routerStatusModel.scannedSKU != null && routerStatusModel.scannedSKU.contains("CB")) ||
                            routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI)) && !Boolean.TRUE.equals(wizardStatusModel.stepIsUserOnWiFi.isCompleted())) {
                        showHelpButton = true;
                    }
                    showTitle = true;
                    showDescriptionText = true;
                    showWebView = true;
                    needToCallWizardProgress = true;
                    break;
                case INSERT_SIM_CARD:
                case PLUG_IN_POWER:
                    showDescriptionText = true;
                    showPrimaryButton = true;
                    showConnectInfo3Image = true;
                    showBottomImageHeading = true;
                    break;
                case FINISHED:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_SetupComplete", "started");
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showPrimaryButton = true;
                    showWebView = true;
                    break;
                case UPDATE_SCCESS:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateSuccess", "started");
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showPrimaryButton = true;
                    showWebView = true;
                    break;
                case ORBI_ACTIVE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_Personalize", "started");
                    screenName = "Screen_Personalize";
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showPrimaryButton = true;
                    showWebView = true;
                    break;
                case FIRMWARE_UP_TO_DATE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_FWUpToDate", "started");
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showPrimaryButton = true;
                    showWebView = true;
                    break;
                case POS_SATELLITE_SCREEN:
                    // No break here: the primary button is disabled, then the state falls through
                    // to CHECK_FIRMWARE_SUCCESS's layout, so the screen looks the same but the
                    // button can't be tapped.
                    setPrimaryButtonEnableDisable(false);
                case CHECK_FIRMWARE_SUCCESS:
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showPrimaryButton = true;
                    showWebView = true;
                    break;
                case SSO_MANDATE:
                    // No break here: after its event, SSO_MANDATE uses the same layout as
                    // CHECK_FIRMWARE_FAIL_DASHBOARD, with controller progress left on.
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_SSOMandate", "started");
                case CHECK_FIRMWARE_FAIL_DASHBOARD:
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showPrimaryButton = true;
                    showWebView = true;
                    needToCallWizardProgress = true;
                    break;
                case APPLYING_CONFIG:
                case CHECKING_FIRMWARE:
                case UPDATING_FIRMWARE:
                case REBOOT_ORBI:
                case DETECTING_AGAIN:
                    // These progress states share one layout and differ only in the onboarding
                    // event they send; DETECTING_AGAIN gets the searching-network event.
                    if (currentState == OrbiWizardActivityState.APPLYING_CONFIG) {
                        NtgrEventManager.sendOnBoardingScreenEvent("Screen_Personalizing", "started");
                    } else if (currentState == OrbiWizardActivityState.CHECKING_FIRMWARE) {
                        NtgrEventManager.sendOnBoardingScreenEvent("Screen_CheckingFW", "started");
                    } else if (currentState == OrbiWizardActivityState.UPDATING_FIRMWARE) {
                        NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdatingFW", "started");
                    } else if (currentState == OrbiWizardActivityState.REBOOT_ORBI) {
                        NtgrEventManager.sendOnBoardingScreenEvent("Screen_Rebooting", "started");
                    } else {
                        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SearchingNetwork", "started");
                    }
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showWebView = true;
                    needToCallWizardProgress = true;
                    break;
                case DETECTION_SUCCESS:
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showPrimaryButton = true;
                    showHelpButton = true;
                    needToCallWizardProgress = true;
                    break;
                case DETECTIONFAIL:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NetworkNotFound", "started");
                    screenName = "Screen_NetworkNotFound";
                    showTitle = true;
                    showDescriptionText = true;
                    showPrimaryButton = true;
                    showHelpButton = true;
                    showWebView = true;
                    needToCallWizardProgress = true;
                    break;
                case AUTOCONNECT_FAILURE:
                case AUTOCONNECT_QRCODE_FAILURE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NetworkNotFound", "started");
                    screenName = "Screen_NetworkNotFound";
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showPrimaryButton = true;
                    showHelpButton = true;
                    showWebView = true;
                    needToCallWizardProgress = true;
                    break;
                case INSTALL:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateFW", "started");
                    // Hidden directly, outside the showOrHideView set. The firmware failure
                    // layouts make it visible again.
                    orbiWizardSecondaryButton1.setVisibility(View.GONE);
                    // Estimated update time in rounded minutes from the firmware recovery delay,
                    // with the router's default reboot delay as the second argument.
                    int fwUpgradeTime = UtilityMethods.getRoundedOffMinutes(routerStatusModel.getFwUpdateRecovery(),
                            routerStatusModel.getDefaultRouterRebootDelayMinutes());

                    txtFirmWareUpdateDescription.setText(getString(R.string.firmware_update_will_take_time, fwUpgradeTime));
                    showBackButton = false;
                    showTitle = true;
                    showBottomButtonLayout = true;
                    showWebView = true;
                    showNewFirmwareLayout = true;
                    break;
                case INSTALL_FAIL:
                    // No break: INSTALL_FAIL sends its event, then uses CHECK_FIRMWARE_FAIL's
                    // layout. Both show secondary button 1, which INSTALL hides.
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateError", "started");
                case CHECK_FIRMWARE_FAIL:
                    orbiWizardSecondaryButton1.setVisibility(View.VISIBLE);
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showBottomButtonLayout = true;
                    showWebView = true;
                    break;
                case CHANGE_CONNECTION:
                    screenName = "Screen_ChangeConnection";
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showProgressBar = true;
                    showPosSatellite = true;
                    needToCallWizardProgress = true;
                    break;
                case APPLYING_CONFIG_ERROR:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConfigError", "started");
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showBottomButtonLayout = true;
                    showHelpButton = true;
                    showWebView = true;
                    break;
                // Launching leaves the back button at its default, so back and help are the only
                // views shown.
                case LAUNCHING:
                    showHelpButton = true;
                    needToCallWizardProgress = true;
                    break;
                case SIMPLE_PROGRESS:
                    showProgressBar = true;
                    showHelpButton = true;
                    showWebView = true;
                    needToCallWizardProgress = true;
                    break;
                case ANIMATED_PROGRESS:
                    showTitle = true;
                    showDescriptionText = true;
                    needToCallWizardProgress = true;
                    break;
                case ETHERNET_DETECTION:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NetworkDetected", "started");
                    OptimizelyHelper.trackEvent("EVENT_NetworkDetected");
                    PowerUpHelper.sendDetectEvent();

                    showBackButton = false;
                    showTitle = true;
                    showTopDescLayoutText = true;
                    showTopDescProgress = true;
                    showWebView = true;
                    needToCallWizardProgress = true;
                    break;
                case ETHERNET_DETECTION_FAIL:
                    showBackButton = false;
                    showTitle = true;
                    showTopDescLayoutText = true;
                    showTopDescImage = true;
                    showWebView = true;
                    needToCallWizardProgress = true;
                    break;
                case INTERNET_DETECTION:
                case LTE_DETECTION:
                    showBackButton = false;
                    showTitle = true;
                    showTopDescLayoutText = true;
                    showBottomDescLayoutText = true;
                    showTopDescImage = true;
                    showBottomDescProgress = true;
                    showWebView = true;
                    needToCallWizardProgress = true;
                    break;
                case SIM_DETECTION:
                    showBackButton = false;
                    showTitle = true;
                    showTopDescLayoutText = true;
                    showBottomDescLayoutText = true;
                    showTopDescProgress = true;
                    showBottomDescProgress = true;
                    showWebView = true;
                    needToCallWizardProgress = true;
                    break;
                case INTERNET_DETECTION_SUCCESS:
                case INTERNET_DETECTION_FAIL:
                case LTE_DETECTION_SUCCESS:
                    if(currentState == OrbiWizardActivityState.INTERNET_DETECTION_SUCCESS){
                        OptimizelyHelper.trackEvent("EVENT_InternetDetected");
                    } else if (currentState == OrbiWizardActivityState.INTERNET_DETECTION_FAIL) {
                        OptimizelyHelper.trackEvent("EVENT_InternetNotDetected");
                    }
                    showBackButton = false;
                    showTitle = true;
                    showTopDescLayoutText = true;
                    showBottomDescLayoutText = true;
                    showTopDescImage = true;
                    showBottomDescImage = true;
                    showWebView = true;
                    needToCallWizardProgress = true;
                    break;
                case CONNECT_SCANNED_SSID:
                    showBackButton = false;
                    showTitle = true;
                    showDescriptionText = true;
                    showProgressBar = true;
                    showWebView = true;
                    needToCallWizardProgress = true;
                    break;
                // States with no case hide back and keep controller progress on, the same as a
                // null state.
                default:
                    NtgrLogger.ntgrLog("OrbiWizardActivity", "setWizardState: default case called, no action available.");
                    showBackButton = false;
                    needToCallWizardProgress = true;
                    break;
            }
        } else {
            showBackButton = false;
            needToCallWizardProgress = true;
        }
        showOrHideView(orbiWizardBackTextView, showBackButton);
        showOrHideView(orbiWizardStatusHead, showTitle);
        showOrHideView(orbiWizardStatusDescription, showDescriptionText);
        showOrHideView(orbiWizardPrimaryButton, showPrimaryButton);
        showOrHideView(bottomBtnLayoutOrbi, showBottomButtonLayout);
        showOrHideView(progressBar, showProgressBar);
        showOrHideView(topDescLayoutText,showTopDescLayoutText);
        showOrHideView(bottomDescLayoutText,showBottomDescLayoutText);
        showOrHideView(topDescLayoutImage,showTopDescImage);
        showOrHideView(bottomDescLayoutImage,showBottomDescImage);
        showOrHideView(topDescLayoutProgress,showTopDescProgress);
        showOrHideView(bottomDesclayoutProgress,showBottomDescProgress);
        showOrHideView(orbiWizardHelpButton, showHelpButton);
        showOrHideView(posSatellite1, showPosSatellite);
        showOrHideView(llRebootModem, showRebootModem);
        showOrHideView(webViewRebootAnimation, showWebView);
        showOrHideView(newFirmwareLayout, showNewFirmwareLayout);
        showOrHideView(svConnectToWifiInst, showConnectWifiInst);
        showOrHideView(orbiConnectInfo3ImageView, showConnectInfo3Image);
        showOrHideView(ivCenterImageConnectRouter, showCenterConnectImage);
        showOrHideView(bottomImageHeading, showBottomImageHeading);
        // Tells the controller whether it should keep advancing by itself on this state. Steps
        // that wait for a user tap, such as the instruction screens, leave this false.
        orbiWizardController.setNeedToCallWizardProgress(needToCallWizardProgress);

    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views give up their space. A null flag counts as
     * hidden.
     */
    private void showOrHideView(@NonNull final View view,@Nullable final Boolean visible){
        if (Boolean.TRUE.equals(visible)) {
            view.setVisibility(View.VISIBLE);
        }
        else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows help only on screens whose tracking name is in the list below. A name outside the
     * list, or no name, hides it.
     */
    public void enableHelpButton(){
        String currentWizardStep;
        if(wizardStepContent.getWizardScreenTrackingName()!= null){
            currentWizardStep = wizardStepContent.getWizardScreenTrackingName();

            if(currentWizardStep.equals(getString(R.string.orbi_power_cycle_modem_tracking_name)) ||
                    currentWizardStep.equals(getString(R.string.orbi_ethernet_connect_tracking_name)) ||
                    currentWizardStep.equals(getString(R.string.orbi_wifi_connect_tracking_name)) ||
                    currentWizardStep.equals(getString(R.string.orbi_detect_tracking_name)) ||
                    currentWizardStep.equals(getString(R.string.orbi_place_satellites1_tracking_name)) ||
                    currentWizardStep.equals(getString(R.string.orbi_place_satellites2_tracking_name)) ||
                    currentWizardStep.equals(getString(R.string.checking_internet_connection)) ||
                    currentWizardStep.equals(getString(R.string.cables_not_connected)) ||
                    currentWizardStep.equals(getString(R.string.orbi_network_not_found)) ||
                    currentWizardStep.equals(getString(R.string.update_error))){
                orbiWizardHelpButton.setVisibility(View.VISIBLE);
            }else{
                orbiWizardHelpButton.setVisibility(View.GONE);
            }
        }else{
            orbiWizardHelpButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
        NtgrLogger.ntgrLog("OrbiWizardActivity","onStop method called");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Runs after the superclass teardown: it stops the satellite cycle on the current
        // customHandler so it won't repost, then unregisters this instance.
        customHandler.removeCallbacks(updateTimerThread);
        navController.unRegisterOrbiWizardActivity(this);
    }

    /**
     * Closes any help dialog still showing and builds a new full-screen one. It wires the buttons
     * and then fills the text with setHelpText once the dialog is shown. Help is drawn from
     * wizardStepContent, so content has to be set.
     */
    public void showWizardHelpDialog() {

        if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_wizard_help);
        // Translucent dark blue background, alpha 200 out of 255, applied to the window after
        // show.
        Drawable d = new ColorDrawable(getResources().getColor(R.color.transparent_dark_blue));
        d.setAlpha(200);


        TextView closeText = (TextView) dialog.findViewById(R.id.textView_close);
        TextView link1Text;
        TextView link2Text;
        TextView advanceBtn;
        TextView lteAdvBtn;
        TextView tryAgainHelpBtn2;

        helpLink = (LinearLayout) dialog.findViewById(R.id.help_link);
        link1Text = (TextView) helpLink.findViewById(R.id.link_1_text);
        link2Text = (TextView) helpLink.findViewById(R.id.link_2_text);
        tryAgainHelpBtn = (TextView)dialog.findViewById(R.id.try_again_btn);
        tryAgainHelpBtn.setBackgroundResource((R.drawable.white_button_bg_round_rect));
        tryAgainHelpBtn.setTextColor(getResources().getColor(R.color.orbi_primary_text_color));
        tryAgainHelpBtn2 = (TextView)dialog.findViewById(R.id.try_again_btn2);
        tryAgainHelpBtn2.setBackgroundResource((R.drawable.white_button_bg_round_rect));
        tryAgainHelpBtn2.setTextColor(getResources().getColor(R.color.orbi_primary_text_color));
        advanceBtn = (TextView)dialog.findViewById(R.id.advance_btn);
        lteAdvBtn = (TextView) dialog.findViewById(R.id.tv_lte_adv_btn);
        bottomBtnlayoutDialog = (LinearLayout) dialog.findViewById(R.id.bottom_button_layout);

        RouterBlurView routerBlurView = dialog.findViewById(R.id.router_blur_view);
        OrbiBlurView orbiBlurView = dialog.findViewById(R.id.orbi_blur_view);

        // Shows the Orbi or the router blur header. Routers also recolour both retry buttons'
        // text.
        if (ProductTypeUtils.isOrbi()) {
            routerBlurView.setVisibility(View.GONE);
            orbiBlurView.setVisibility(View.VISIBLE);
        } else {
            orbiBlurView.setVisibility(View.GONE);
            routerBlurView.setVisibility(View.VISIBLE);
            tryAgainHelpBtn.setTextColor(getResources().getColor(R.color.insight));
            tryAgainHelpBtn2.setTextColor(getResources().getColor(R.color.insight));
        }

        // On the no-internet screen with LTE LAN setup, when not opened from settings, the
        // advanced button becomes retry LAN, the second retry button becomes retry LTE, and the
        // LTE advanced button appears.
        if (wizardStepContent.getWizardScreenTrackingName() != null &&
                wizardStepContent.getWizardScreenTrackingName().equals(getString(R.string.checking_internet_connection)) &&
                ProductTypeUtils.isLteLanSetupSelected(routerStatusModel) && !lteWizardController.isFromSetting){
            advanceBtn.setText(getString(R.string.retry_lan));
            tryAgainHelpBtn2.setText(getString(R.string.retry_lte));
            lteAdvBtn.setVisibility(View.VISIBLE);
        }

        closeText.setOnClickListener(v -> {
            dialog.dismiss();
            // Closing help on the no-internet or no-cable screen also checks progress again, so
            // the wizard retries without a separate tap.
            if(getString(R.string.checking_internet_connection).equals(wizardStepContent.getWizardScreenTrackingName())
                    || getString(R.string.cables_not_connected).equals(wizardStepContent.getWizardScreenTrackingName())){
                orbiWizardController.checkOrbiWizardProgress();
            }
        });

        tryAgainHelpBtn.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_NoCable");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoCable", "cta_tryagain");
            orbiWizardController.checkOrbiWizardProgress();
            dialog.dismiss();
        });
        tryAgainHelpBtn2.setOnClickListener(v -> {
            handleTryAgainBtn2Click();
        });
        advanceBtn.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_NoInternet");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoInternet", "cta_advanced");
            // In LTE LAN setup not opened from settings, this button retries LAN by checking
            // progress. Otherwise it opens the advanced config screen and leaves the help dialog
            // open.
            if(ProductTypeUtils.isLteLanSetupSelected(routerStatusModel) && !lteWizardController.isFromSetting){
                orbiWizardController.checkOrbiWizardProgress();
                dialog.dismiss();
            }else{
                navController.showOrbiAdvancedConfig();
            }
        });
        lteAdvBtn.setOnClickListener(v -> navController.showOrbiAdvancedConfig());

        link1Text.setOnClickListener(v -> {
            // The link text is used as the URL passed to openUrl; the dialog closes after it
            // opens.
            UtilityMethods.openUrl(OrbiWizardActivity.this,link1Text.getText().toString());
            dialog.dismiss();
        });
        link2Text.setOnClickListener(v -> {
            UtilityMethods.openUrl(OrbiWizardActivity.this,link2Text.getText().toString());
            dialog.dismiss();
        });

        dialog.show();

        if(dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(d);
        }
        // Must run after the content view is set: it finds its views in dialog and changes their
        // text and visibility.
        setHelpText();

        dialog.setOnCancelListener(di -> dialog.dismiss());
    }

    /**
     * With LTE LAN setup not opened from settings, retry LTE switches the model to LTE Orbi,
     * restarts the controller with regular_orbi_qr and jumps to insert SIM. Otherwise it just
     * checks progress. Either way the network-detected timing is ended.
     */
    private void handleTryAgainBtn2Click() {
        TransitionTracker.get().begin("Screen_NoInternet");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoInternet", "cta_tryagain");
        if (ProductTypeUtils.isLteLanSetupSelected(routerStatusModel) && !lteWizardController.isFromSetting) {
            routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.LTE_ORBI;
            dialog.dismiss();
            orbiWizardController.initialize(true,"regular_orbi_qr");
            orbiWizardController.showInstruction(OrbiWizardActivityState.INSERT_SIM_CARD);
        } else {
            orbiWizardController.checkOrbiWizardProgress();
            dialog.dismiss();
        }
        TransitionTracker.get().end("Screen_NetworkDetected");
    }

    public void cancelHelpDialog() {
        navController.dismissDialog(dialog, this);
    }

    /**
     * Chooses the help heading and text from the step's tracking name. Some branches also show the
     * second and third help blocks, the retry buttons or the links, or send help events. A null
     * name gets the default text.
     */
    public void setHelpText() {
        LinearLayout layoutMargin;
        layoutMargin = (LinearLayout) dialog.findViewById(R.id.orbi_wizard_help_block1);
        helpview2 = (LinearLayout) dialog.findViewById(R.id.orbi_wizard_help_block2);
        helpview3 = (LinearLayout) dialog.findViewById(R.id.orbi_wizard_help_block3);
        helpHeading1 = (TextView) dialog.findViewById(R.id.orbi_wizard_help_headline1);
        helpHeading2 = (TextView) dialog.findViewById(R.id.orbi_wizard_help_headline2);
        helpHeading3 = (TextView) dialog.findViewById(R.id.orbi_wizard_help_headline3);
        helpdescription1 = (TextView) dialog.findViewById(R.id.orbi_wizard_help_text1);
        helpdescription2 = (TextView) dialog.findViewById(R.id.orbi_wizard_help_text2);
        helpdescription3 = (TextView) dialog.findViewById(R.id.orbi_wizard_help_text3);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutMargin.getLayoutParams();
        if(wizardStepContent.getWizardScreenTrackingName() != null &&
                wizardStepContent.getWizardScreenTrackingName().equals(getString(R.string.orbi_power_cycle_modem_tracking_name))){
            NtgrEventManager.sendHelpCTAEvent("Screen_PowerCycle");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle", "cta_help");
            helpHeading1.setText(R.string.orbi_power_cycle_screen_help_heading);
            helpdescription1.setText(R.string.orbi_power_cycle_screen_help_text);
        } else if (wizardStepContent.getWizardScreenTrackingName() == null) {
            helpHeading1.setText(R.string.orbi_default_help_heading);
            helpdescription1.setText(R.string.orbi_default_help_text);
        } else if (wizardStepContent.getWizardScreenTrackingName().equals(getString(R.string.orbi_ethernet_connect_tracking_name))) {
            NtgrEventManager.sendHelpCTAEvent("Screen_ConnectPower");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectPower", "cta_help");
            OptimizelyHelper.trackEvent("CTA_ConnectRouter_Help");
            if(ProductTypeUtils.isNighthawk()) {
                helpHeading1.setText(R.string.router_ethernet_screen_help_heading);
                helpdescription1.setText(R.string.router_ethernet_screen_help_text);
            }else {
                helpHeading1.setText(R.string.orbi_ethernet_screen_help_heading);
                helpdescription1.setText(R.string.orbi_ethernet_screen_help_text);
            }
        } else if (wizardStepContent.getWizardScreenTrackingName().equals(getString(R.string.orbi_wifi_connect_tracking_name))) {
            helpview2.setVisibility(View.VISIBLE);
            helpview3.setVisibility(View.VISIBLE);
            helpHeading1.setText(R.string.orbi_wifi_screen_help_heading1);
            helpdescription1.setText(R.string.orbi_wifi_screen_help_text1);
            if(ProductTypeUtils.isNighthawk()) {
                helpHeading2.setText(R.string.connect_router_wifi_heading);
                helpdescription2.setText(R.string.mesh_wifi_screen_help_text2);
            }else {
                helpHeading2.setText(R.string.orbi_wifi_screen_help_heading2);
                helpdescription2.setText(R.string.orbi_wifi_screen_help_text2);
            }
            helpHeading3.setText(R.string.orbi_wifi_screen_help_heading3);
            helpdescription3.setText(R.string.orbi_wifi_screen_help_text3);
        }else if (wizardStepContent.getWizardScreenTrackingName().equals(getString(R.string.orbi_detect_tracking_name))) {
            helpHeading1.setText(R.string.trouble_connecting);
            helpdescription1.setText(R.string.cable_orbi_detecting_help_desc);

        }else if (wizardStepContent.getWizardScreenTrackingName().equals(getString(R.string.orbi_place_satellites1_tracking_name))||
                wizardStepContent.getWizardScreenTrackingName().equals(getString(R.string.orbi_place_satellites2_tracking_name))) {
            NtgrEventManager.sendHelpCTAEvent("Screen_PositionSat");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_PositionSat", "cta_help");
            // On the placement screens the first help block gets a 40 px top margin; setMargins
            // takes pixels, not dp.
            layoutParams.setMargins(0, 40, 0, 0);
            helpHeading1.setText(R.string.orbi_place_satellites_help_heading);
            helpdescription1.setText(R.string.orbi_place_satellites_text);
        } else if (wizardStepContent.getWizardScreenTrackingName().equals(getString(R.string.checking_internet_connection))) {
            TransitionTracker.get().end("Screen_NoInternet");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoInternet", "started");
            bottomBtnlayoutDialog.setVisibility(View.VISIBLE);
            helpHeading1.setText(R.string.no_internet_connection);
            helpdescription1.setText(R.string.orbi_internet_help_info);
        } else if (wizardStepContent.getWizardScreenTrackingName().equals(getString(R.string.cables_not_connected))) {
            TransitionTracker.get().end("Screen_NoCable");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoCable", "started");
            tryAgainHelpBtn.setVisibility(View.VISIBLE);
            helpHeading1.setText(R.string.connect_the_cables);
            helpdescription1.setText(R.string.ethernet_help_info);
        }else if (wizardStepContent.getWizardScreenTrackingName().equals(getString(R.string.orbi_network_not_found))) {
            NtgrEventManager.sendHelpCTAEvent("Screen_NetworkNotFound");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_NetworkNotFound", "cta_help");
            helpview2.setVisibility(View.VISIBLE);
            helpview3.setVisibility(View.VISIBLE);
            helpHeading1.setText(R.string.orbi_wifi_screen_help_heading1);
            helpdescription1.setText(R.string.orbi_wifi_screen_help_text1);
            if(ProductTypeUtils.isNighthawk()) {
                helpHeading2.setText(R.string.connect_router_wifi_heading);
                helpdescription2.setText(R.string.mesh_wifi_screen_help_text2);
            }else {
                helpHeading2.setText(R.string.orbi_wifi_screen_help_heading2);
                helpdescription2.setText(R.string.orbi_wifi_screen_help_text2);
            }
            helpHeading3.setText(R.string.orbi_wifi_screen_help_heading3);
            helpdescription3.setText(R.string.orbi_wifi_screen_help_text3);
        }else if (wizardStepContent.getWizardScreenTrackingName().equals(getString(R.string.update_error))) {
            helpLink.setVisibility(View.VISIBLE);
            helpHeading1.setText(R.string.still_having_trouble);
            helpdescription1.setText(R.string.here_are_some_resources);

        }
        else {
            helpHeading1.setText(R.string.orbi_default_help_heading);
            helpdescription1.setText(R.string.orbi_default_help_text);
        }


    }

    /**
     * Builds its own local dialog with unknown-error text on a translucent white background. It is
     * not stored in the dialog field, so dismissDialog and cancelHelpDialog never close it.
     */
    public void showWizardHelpDialogForAdvanceError() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_wizard_help);
        Drawable d = new ColorDrawable(Color.WHITE);
        d.setAlpha(200);
        TextView headline = (TextView) dialog.findViewById(R.id.orbi_wizard_help_headline1);
        TextView helpText = (TextView) dialog.findViewById(R.id.orbi_wizard_help_text1);
        TextView closeText = (TextView) dialog.findViewById(R.id.textView_close);
        TextView tryAgainHelpBtn = (TextView)dialog.findViewById(R.id.try_again_btn);
        tryAgainHelpBtn.setVisibility(View.VISIBLE);

        closeText.setOnClickListener(v -> dialog.dismiss());
        headline.setText(R.string.unknow_error);
        helpText.setText(R.string.please_try_again_later);
        dialog.show();
        if(dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(d);
        }
    }


    /**
     * Loads the bounce animations with one shared interpolator built from 0.2 and 15, moves the
     * description into the satellite layout's scrollable text, and restarts the placement cycle.
     */
    private void setPositionSatelliteAnimation(){

        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        myAnim2 = AnimationUtils.loadAnimation(this, R.anim.bounce);

        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 15);

        if(myAnim != null ) myAnim.setInterpolator(interpolator);
        if(myAnim2 != null ) myAnim2.setInterpolator(interpolator);
        if (rippleBackground3 != null)
        {
            myAnim3 = AnimationUtils.loadAnimation(this, R.anim.bounce);
            myAnim3.setInterpolator(interpolator);
        }

        // The main description is hidden because the satellite layout shows the same text in its
        // own scrollable view.
        orbiWizardStatusDescription.setVisibility(View.GONE);
        if (wizardStepContent != null){
            tvOrbiStatusDesc.setText(wizardStepContent.getDescription());
            tvOrbiStatusDesc.setMovementMethod(new ScrollingMovementMethod());
        }

        // A new Handler is created on every call. The cycle queued on the previous customHandler
        // is removed first, so a second call does not start another cycle alongside it.
        customHandler.removeCallbacks(updateTimerThread);
        customHandler = new Handler();
        customHandler.post(updateTimerThread);
    }



    /*
    Shows the dialog for a router that is already set up, unless another dialog is showing
     */
    public void showBlankStateConfirmDialog() {
        // Do not show dialog if other dialogs are showing
        if  (dialog != null && dialog.isShowing())
            return;

        // Sends the started event before the dialog is built, so it is counted even when the
        // activity is finishing and show is skipped.
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_AlreadySetup", "started");

        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.layout_blank_state);
        Drawable d = new ColorDrawable(Color.BLACK);
        d.setAlpha(220);

        // show is skipped while the activity is finishing, and an exception from it is logged
        // instead of thrown. Either way, the window and buttons below are set up.
        if(!isFinishing()) {
            try {
                dialog.show();
                TransitionTracker.get().end("Screen_AlreadySetup");
            } catch (Exception e) {
                NtgrLogger.ntgrLog("OrbiWizardActivity","Except",e);
            }
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(d);
        }

        TextView titleText = (TextView) dialog.findViewById(R.id.tv_blank_state_title);
        TextView connectToOtherBtn = (TextView) dialog.findViewById(R.id.tv_connect_to_other);
        TextView skipBtn = (TextView) dialog.findViewById(R.id.tv_skip);
        TextView continueBtn = (TextView) dialog.findViewById(R.id.tv_continue);
        TextView tvAppStorePrompt = (TextView) dialog.findViewById(R.id.tv_app_store);
        if(ProductTypeUtils.isOrbi()){
            skipBtn.setBackgroundResource(R.drawable.button_bg_gradient_orbi);
        }else {
            skipBtn.setBackgroundResource(R.drawable.purple_button_bg);
        }

        ConnectivityManager connectivityManager = ((ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        final WifiManager wifiManger = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        final WifiInfo wifiInfo = wifiManger.getConnectionInfo();
        // The SSID goes into the title only when Wi-Fi is connected and the SSID is neither empty
        // nor the platform's unknown-SSID placeholder. getSSID returns a UTF-8 name wrapped in
        // double quotes, and it is shown that way.
        if (networkInfo.isConnected() && wifiInfo != null && !wifiInfo.getSSID().isEmpty() && !"<unknown ssid>".equalsIgnoreCase(wifiInfo.getSSID())) {
            if(ProductTypeUtils.isNighthawk()) {
                titleText.setText(getApplicationContext().getString(R.string.ssid_router_already_setup, wifiInfo.getSSID()));
            }
            else {
                titleText.setText(getApplicationContext().getString(R.string.ssid_orbi_already_setup, wifiInfo.getSSID()));
            }
        } else {
            if(ProductTypeUtils.isNighthawk()) {
                titleText.setText(getApplicationContext().getString(R.string.router_already_setup));
            }
            else {
                titleText.setText(getApplicationContext().getString(R.string.orbi_already_setup));
            }
        }
        if(ProductTypeUtils.isOrbi()) {
            connectToOtherBtn.setText(getApplicationContext().getString(R.string.orbi_no_connect_to_other_btn));
            tvAppStorePrompt.setText(getApplicationContext().getString(R.string.orbi_blank_state_prompt));
        }

        connectToOtherBtn.setOnClickListener(v -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_AlreadySetup", "cta_newsetup");
            orbiWizardController.setupOtherRouter();
        });

        // Goes to the dashboard as a local, non-remote session not resumed from background, then
        // closes the dialog.
        skipBtn.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_AlreadySetup");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_AlreadySetup", "cta_dashboard");
            upController.setAppResumeFromBackground(false);
            navController.setLocalSwitching(true);
            upController.setRemotePrimary(false);
            orbiWizardController.goToDashboard();
            dialog.dismiss();
        });

        continueBtn.setOnClickListener(v -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_AlreadySetup", "cta_setupagain");
            orbiWizardController.continueSetup();
            dialog.dismiss();
        });

        // Cancelling the dialog with back or an outside tap also goes to the dashboard.
        dialog.setOnCancelListener(di -> {
            upController.setAppResumeFromBackground(false);
            orbiWizardController.goToDashboard();
            di.dismiss();
        });
    }

    /**
     * Shows a wait dialog, then asks the device to turn OpenDNS off.
     */
    public void startDisableOpenDNSDialog() {
        navController.showProgressDialog(this, getString(R.string.please_wait));
        deviceAPIController.sendDisableOpendns();
    }

    /**
     * Shows a wait dialog, then asks the device for its parental control status.
     */
    public void startGetEnableParentalControlStatus() {
        navController.showProgressDialog(this, getString(R.string.please_wait));
        deviceAPIController.sendGetParentControlEnableStatus();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void checkCableOrbiWizardProgress() {
        cableOrbiWizardController.checkCableOrbiWizardProgress();
    }

    /**
     * For the location request, granted and denied both carry on handling scan results; denial is
     * flagged first. Exceptions here are logged, not thrown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            switch (requestCode) {

                case OrbiWizardController.CODE_PERMISSION_ACCESS_FINE_LOCATION: {
                    // grantResults can be empty when the request is interrupted. That case is
                    // treated as a denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        orbiWizardController.handleScannedResults();
                    } else if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        orbiWizardController.isLocationPermissionDenied = true;
                        orbiWizardController.handleScannedResults();
                    } else {
                        NtgrLogger.ntgrLog("OrbiWizardActivity", "No action required");
                    }
                }
            }
        } catch(Exception e) {
            NtgrLogger.ntgrLog("OrbiWizardActivity", "onRequestPermissionsResult -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * Reuses the help dialog layout for the support offer; setSupportServiceText swaps in its own
     * text and buttons.
     */
    public void showDialogSupportService(){
        dialogSupportService = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialogSupportService.setContentView(R.layout.dialog_wizard_help);
        setSupportServiceText(dialogSupportService);
        dialogSupportService.show();
    }

    private void setSupportServiceText(final Dialog dialogSupportService){

        final TextView headline = (TextView) dialogSupportService.findViewById(R.id.orbi_wizard_help_headline1);
        final TextView helpText = (TextView) dialogSupportService.findViewById(R.id.orbi_wizard_help_text1);

        final LinearLayout bottomButtonLayout = (LinearLayout) dialogSupportService.findViewById(R.id.bottom_button_layout);
        final TextView skipBtn = dialogSupportService.findViewById(R.id.advance_btn);
        final TextView seeOptionBtn = dialogSupportService.findViewById(R.id.try_again_btn2);
        final RelativeLayout headerLayout = dialogSupportService.findViewById(R.id.layout_background);
        final TextView closeView = dialogSupportService.findViewById(R.id.textView_close);
        final OrbiBlurView orbiBlurView = dialogSupportService.findViewById(R.id.orbi_blur_view);
        final RouterBlurView routerBlurView = dialogSupportService.findViewById(R.id.router_blur_view);

        // The blur headers and the close view are hidden, so Skip and See options are the only
        // buttons on the dialog.
        orbiBlurView.setVisibility(View.GONE);
        routerBlurView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
        bottomButtonLayout.setVisibility(View.VISIBLE);
        headline.setText(getString(R.string.netgear_prosupport_for_home));
        helpText.setText(getText(R.string.your_orbi_router_comes));
        headerLayout.setBackgroundColor(getResources().getColor(R.color.orbi_bg_color));
        skipBtn.setText(getString(R.string.skip));
        seeOptionBtn.setText(getString(R.string.see_option));
        seeOptionBtn.setBackgroundColor(getResources().getColor(R.color.white));
        seeOptionBtn.setTextColor(getResources().getColor(R.color.orbi_bg_color));

        // Builds the support URL, then checks the token before opening it. Skip closes the dialog
        // and checks progress.
        seeOptionBtn.setOnClickListener(v -> {
            NtgrEventManager.proSuportDuringOnboardingEvent(routerStatusModel.model, "see_offers");
            generateFinalURL = UtilityMethods.generateSupportURL(routerStatusModel);
            checkValiditySSOTokenAndGet();
        });
        skipBtn.setOnClickListener(v -> {
            NtgrEventManager.proSuportDuringOnboardingEvent(routerStatusModel.model, "maybe_later");
            dialogSupportService.dismiss();
            orbiWizardController.checkOrbiWizardProgress();
        });

    }

    public void dismissSupportSeviceDialog() {
        if (dialogSupportService != null && dialogSupportService.isShowing()) {
            dialogSupportService.dismiss();
        }
    }

    /**
     * Shows a wait dialog, registers this activity for CAM events, records the start time under
     * ocAccessTokenValidate_MFA, then checks the access token. The callback receives the result.
     */
    private void checkValiditySSOTokenAndGet(){
        navController.showProgressDialog(this, getString(R.string.please_wait));
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        NtgrLogger.ntgrLog("OrbiWizardActivity","checkValiditySSOTokenAndGet() :: isTokenValid Call");
        routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA",System.currentTimeMillis());
        CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(),this::handleIsTokenValidCallback);
    }

    /**
     * The API event is logged, then a valid token is added to the URL as the eu parameter. An
     * invalid token opens the URL unchanged. The wait dialog closes after the browser is started.
     */
    private void handleIsTokenValidCallback(boolean isValidSSOToken, @Nullable Integer errorCode) {
        deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA",true,"-1");
        NtgrLogger.ntgrLog("OrbiWizardActivity","checkValiditySSOTokenAndGet():: isTokenValid: " + isValidSSOToken);
        if (isValidSSOToken) {
            final String accessToken = CamWrapper.get().getAccessToken();
            generateFinalURL = UtilityMethods.addParameterByURLEncoder(generateFinalURL,"&eu=",accessToken);
        }
        openBrowserWithURL(generateFinalURL);
        navController.cancelProgressDialog();

    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW for it.
     */
    private void openBrowserWithURL(String generateFinalURL) {
        Uri uri = Uri.parse(generateFinalURL);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * A scanned non-cable SKU, or an unnamed Orbi model, restarts the controller. Cable flows
     * (scanned CB SKU, cable type, or a CB model not set to Wi-Fi) mark positioning done, hand
     * over to the cable controller and finish. Every other case moves to the Wi-Fi connect step.
     */
    public void placeSatelliteNextStep() {
        if(routerStatusModel.scanSuccesful && (routerStatusModel.scannedSKU != null && !routerStatusModel.scannedSKU.isEmpty() && !routerStatusModel.scannedSKU.contains("CB") ||
                routerStatusModel.isModelOfOrbiWithNoModelName)){
            orbiWizardController.initialize(true,"");
        } else {
            final String skuValue = routerStatusModel.scannedSKU;
            if ((routerStatusModel.scanSuccesful && orbiWizardController.isHandlingScanningResults() && skuValue != null && !skuValue.isEmpty() && skuValue.contains("CB")) ||
                    routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI) ||
                    (routerStatusModel.model != null && !routerStatusModel.model.isEmpty() && routerStatusModel.model.contains("CB") && !routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.WIFI_ORBI))) {
                wizardStatusModel.stepPositionSatelliteCable.setCompleted(true);
                cableOrbiWizardController.checkCableOrbiWizardProgress();
                finish();
            } else {
                orbiWizardController.showInstruction(OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
            }
        }
    }

    /**
     * Marks the support service step done, then exits the wizard through the controller.
     */
    public void skipTo_Onboarding() {
        wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(true);
        orbiWizardController.exitWizard(true);
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        NtgrLogger.ntgrLog("OrbiWizardActivity","onLoginSuccess method called");
    }

    @Override
    public void onChangeEmailSuccess() {}

    @Override
    public void onChangePasswordSuccess() {}

    @Override
    public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        NtgrLogger.ntgrLog("OrbiWizardActivity","onRegistrationSuccess method called");
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    /**
     * A network error, for example during the token check, closes the wait dialog.
     */
    @Override
    public void onNetworkError(@NonNull Throwable throwable) {
        navController.cancelProgressDialog();
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();

        NtgrLogger.ntgrLog("OrbiWizardActivity","onNetworkErrorSkipHandle");
        CamWrapper.get().closeAllCamScreens();
    }

    @Override
    public void onCAMExit2FAScreen() {}

    /**
     * Not cancelable: only Try again closes it, which checks progress and shows a wait dialog. It
     * is shown only if no alert is showing and the activity is not finishing.
     */
    public void showBlankStateRetryDialog() {
        final DialogInterface.OnClickListener positiveDialogCallback = (dialog, which) -> {
            orbiWizardController.checkOrbiWizardProgress();
            navController.showProgressDialog(OrbiWizardActivity.this, getString(R.string.please_wait));
        };

        setmAlertDialog(new AlertDialog.Builder(this)
                .setMessage(R.string.try_again_msg)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.try_again), positiveDialogCallback)
                .create()
        );

        if (getmAlertDialog() != null && !getmAlertDialog().isShowing() && !isFinishing()) {
            getmAlertDialog().show();
            if(ProductTypeUtils.isOrbi()){
                getmAlertDialog().getButton(Dialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.orbi_blue));}
        }
    }

    /***
     * Resets the voice prompt state and starts the billing SDK.
     */
    public void startBillingSdk() {
        // Resets the voice popup count to 0 and the prompt-open status for this serial, and marks
        // the dashboard popup as shown, before starting billing.
        localStorageModel.saveCheckOrbiVoicePopupCount(0);
        localStorageModel.saveVoicePromptOpenStatus(false, routerStatusModel.serialNumber);
        routerStatusModel.isVoiceDashboardPopupShown = true;
        NtgrLogger.ntgrLog("OrbiWizardActivity","show  checkOrbiVoice pop up " + localStorageModel.getCheckOrbiVoicePopupCount());

        billingSdkHandler.billingSdkStart(this);
    }

    /**
     * Set Primary button text as per scan flow
     */
    private void setPrimaryBtnTextForScanQr(){
        if (orbiWizardController.isDetectionFailCase()){
            orbiWizardPrimaryButton.setText(getString(R.string.try_again));
        }else {
            orbiWizardPrimaryButton.setText(getString(R.string.i_have_connected));
        }
    }



    /***
     * Resets the showPosSatellite flag of the current step content
     */
    public void resetShowPosSatellite() {
        // Clearing the flag makes the next updateUI hide the satellite block and stop its cycle.
        if (wizardStepContent != null) {
            wizardStepContent.setShowPosSatellite(false);
        }
    }

    /**
     * Enables or disables the primary button, if it is present.
     * @param enable
     */
    public void setPrimaryButtonEnableDisable(boolean enable){
        // The view is tested for null because setWizardState calls this on every state change,
        // including calls made before onCreate has found the button.
        if(orbiWizardPrimaryButton != null){
            orbiWizardPrimaryButton.setEnabled(enable);
        }
    }
}
