/*
 * Shows an error screen when a detected device cannot be set up here: the router is not supported,
 * its firmware is out of date, or another app handles it. onCreate reads the Intent extras into
 * fields, picks deeplinkState and the tertiary button label by asking PackageManager for launch
 * intents, fills and styles the views, and then registers the wizard controller, checks pending
 * deep links and sends a detection event. The click handlers read those same fields later, so what
 * each button does is fixed in onCreate. onResume and onDestroy register and unregister the screen
 * with navController, and the TransitionTracker ends in onResume pair with the begins in the click
 * handlers.
 */
package com.torvilor.netgearup.core.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.torvilor.netgearup.OnboardingImages;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.ShowNewSystemSetupDataClass;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.nhora.core.TransitionTracker;

public class ErrorActivity extends BaseActivity {
    /**
     * Keys for the Intent extras read in onCreate. When a key is missing, the default given there
     * applies, for example an empty string or the warning icon.
     */
    public static final String EXTRA_ERROR_TITLE =
            "ErrorActivity.EXTRA_ERROR_TITLE";
    public static final String EXTRA_ERROR_DESCRIPTION =
            "ErrorActivity.EXTRA_ERROR_DESCRIPTION";
    public static final String EXTRA_ERROR_PRIMARY_BUTTON_LABEL =
            "ErrorActivity.EXTRA_ERROR_PRIMARY_BUTTON_LABEL";
    public static final String EXTRA_ERROR_SECONDARY_BUTTON_LABEL =
            "ErrorActivity.EXTRA_ERROR_SECONDARY_BUTTON_LABEL";
    public static final String EXTRA_ERROR_TERTIARY_BUTTON_LABEL =
            "ErrorActivity.EXTRA_ERROR_TERTIARY_BUTTON_LABEL";
    public static final String EXTRA_ROUTER_DEVICE_CLASS =
            "ErrorActivity.EXTRA_ROUTER_DEVICE_CLASS";
    public static final String EXTRA_ERROR_CLICK_URL =
            "ErrorActivity.EXTRA_ERROR_CLICK_URL";
    public static final String EXTRA_ERROR_IMAGE_RESOURCE =
            "ErrorActivity.EXTRA_ERROR_IMAGE_RESOURCE";
    public static final String EXTRA_ROUTER_NOT_SUPPORTED_ERROR =
            "ErrorActivity.EXTRA_ROUTER_NOT_SUPPORTED_ERROR";
    public static final String EXTRA_ROUTER_MODEL =
            "ErrorActivity.EXTRA_ROUTER_MODEL";
    public static final String EXTRA_WIZARD =
            "ErrorActivity.EXTRA_WIZARD";
    public static final String EXTRA_WRONG_APP =
            "ErrorActivity.EXTRA_WRONG_APP";

    private ImageView errorImage;
    private Button errorPrimaryButton;
    private RelativeLayout relativeLayout;
    /**
     * Filled from EXTRA_ROUTER_MODEL. An empty value hides the image label.
     */
    private String imageLabelText;

    public static final String EXTRA_FW_OUT_OF_DATE =
            "ErrorActivity.EXTRA_FW_OUT_OF_DATE";

    public static final String EXTRA_ROUTER_APP_SUPPORTED =
            "ErrorActivity.EXTRA_ROUTER_APP_SUPPORTED";
    /**
     * Help dialog views. They are looked up again from a new Dialog each time showWizardHelpDialog
     * runs.
     */
    LinearLayout helpview2, helpview3;
    TextView helpHeading1, helpHeading2, helpHeading3, helpdescription1, helpdescription2, helpdescription3;
    /**
     * These defaults stay in place when the Intent has no extras. description uses getString
     * without a default, so a missing key gives null.
     */
    String title = "";
    String description = "";
    String primaryButtonLabel = "";
    String secondaryButtonLabel = "";
    String tertiaryButtonLabel = "";
    String url = "";
    String deviceClass = "";
    /**
     * The same class name is compared in onCreate and mapped to upController in
     * updateResumeHandler, so the default triggers the router status reset.
     */
    String wizard = "com.torvilor.netgearup.core.control.UpController";
    boolean wrongApp = false;
    /**
     * Both stay false unless the extras set them. They decide whether the primary button acts and
     * which branch the tertiary button takes.
     */
    boolean routerNotSupportedError;
    boolean fwOutOfDateError;

    /**
     * Set from the extras, but updateTheme replaces the image with the router image on Orbi
     * builds.
     */
    int imageResource = R.drawable.warning_icon;

    /**
     * Each value except OPEN_WIFI_EXT has its own case in handleTertiaryBtnClick. OPEN_WIFI_EXT
     * takes effect only in the branch where neither error flag is set; otherwise it falls to the
     * default case.
     */
    enum DeeplinkState {
        OPEN_ROUTER_LOGIN,
        OPEN_NIGHTHAWK_APP,
        OPEN_NIGHTHAWK_PLAYSTORE,
        OPEN_ORBI_APP,
        OPEN_ORBI_PLAYSTORE,
        OPEN_WIFI_EXT,
        OPEN_MOBILE_APP,
        OPEN_MOBILE_APP_PLAYSTORE
    }

    /**
     * Stays OPEN_ROUTER_LOGIN unless deviceClass is "Ext" or the wrongApp checks pick an app
     * state.
     */
    DeeplinkState deeplinkState = DeeplinkState.OPEN_ROUTER_LOGIN;
    private String appSupported = "";

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        NtgrEventManager.sendOnBoardingScreenEvent("Screen_RouterNotSupported", "started");

        // Get a reference to all the views.
        final TextView errorTitle = findViewById(R.id.error_title);
        final TextView errorDescription = findViewById(R.id.error_description);
        final TextView errorImageLabel = findViewById(R.id.error_image_label);

        errorPrimaryButton = findViewById(R.id.error_primary_button);
        final Button errorSecondaryButton = findViewById(R.id.error_secondary_button);
        final Button errorTertiaryButton = findViewById(R.id.error_tertiary_button);
        errorImage = findViewById(R.id.error_image);
        relativeLayout = findViewById(R.id.container);
        final ImageButton mWizardHelpButton = findViewById(R.id.wizard_help);
        mWizardHelpButton.setOnClickListener(view -> {

            showWizardHelpDialog();
        });

        errorTertiaryButton.setOnClickListener(view -> handleTertiaryBtnClick(ErrorActivity.this));
        // Packs the navigation, storage, lifecycle and all wizard controllers into one data
        // object, which showNewSystemSetup uses to start setup again.
        errorSecondaryButton.setOnClickListener(view -> {
                    TransitionTracker.get().begin("Screen_RouterNotSupported");
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_RouterNotSupported", "cta_newsystemsetup");
                    // Create an object used to start the new system setup
                    ShowNewSystemSetupDataClass newSystemSetupData = new ShowNewSystemSetupDataClass(
                            navController, localStorageModel, applicationLifecycleHandler, upController,
                            ErrorActivity.this, extenderWizardController, routerWizardController, cableRouterWizardController,
                            orbiWizardController);
                    navController.showNewSystemSetup(newSystemSetupData);
                }
        );
        // When neither error flag is set, a click does nothing, even if the button is visible.
        errorPrimaryButton.setOnClickListener(view -> {
            if (routerNotSupportedError || fwOutOfDateError) {
                TransitionTracker.get().begin("Screen_RouterNotSupported");
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_RouterNotSupported", "cta_connectremote");
                navController.showRemoteAutoConnectActivity(false);
            }
        });

        // Get the values from the intent that starts this activity
        final Bundle extras = getIntent().getExtras();
        // With no extras, wizard keeps its UpController default, so the router status clear below
        // still runs.
        if (extras != null) {
            title = extras.getString(EXTRA_ERROR_TITLE, "");
            description = extras.getString(EXTRA_ERROR_DESCRIPTION);
            primaryButtonLabel = extras.getString(EXTRA_ERROR_PRIMARY_BUTTON_LABEL, "");
            secondaryButtonLabel = extras.getString(EXTRA_ERROR_SECONDARY_BUTTON_LABEL, "");
            tertiaryButtonLabel = extras.getString(EXTRA_ERROR_TERTIARY_BUTTON_LABEL, "");
            deviceClass = extras.getString(EXTRA_ROUTER_DEVICE_CLASS, "");
            appSupported = extras.getString(EXTRA_ROUTER_APP_SUPPORTED, "");
            imageResource = extras.getInt(EXTRA_ERROR_IMAGE_RESOURCE, R.drawable.warning_icon);

            routerNotSupportedError = extras.getBoolean(EXTRA_ROUTER_NOT_SUPPORTED_ERROR, false);
            imageLabelText = extras.getString(EXTRA_ROUTER_MODEL, "");

            wrongApp = extras.getBoolean(EXTRA_WRONG_APP, false);
            wizard = extras.getString(EXTRA_WIZARD, "com.torvilor.netgearup.core.control.UpController");

            //firmware update error
            fwOutOfDateError = extras.getBoolean(EXTRA_FW_OUT_OF_DATE, false);
        }
        // Clears the stored router status and host address before this screen is used, but only
        // for the discovery controller, which is also the default.
        if ("com.torvilor.netgearup.core.control.UpController".equals(wizard)) {
            routerStatusModel.clear();
            NtgrLogger.ntgrLog("ErrorActivity", "onCreate clearHostAddress");
            routerStatusModel.clearHostAddress();
        }
        // This may be overwritten by the wrongApp checks below, which run afterwards.
        if (deviceClass.equals("Ext")) {
            deeplinkState = DeeplinkState.OPEN_WIFI_EXT;
        }

        final PackageManager pm = getPackageManager();
        // Setting the label here replaces any value read from EXTRA_ERROR_TERTIARY_BUTTON_LABEL.
        // The branches below may then set it again.
        tertiaryButtonLabel = getString(R.string.error_not_compatible_button);
        // Example: with wrongApp true and appSupported "Orbi", if the Orbi package has no launch
        // intent, the state becomes OPEN_ORBI_PLAYSTORE and the label asks the user to download
        // the app.
        if (wrongApp) {
            if (appSupported.equals("NH")) {
                Intent launchIntent = pm.getLaunchIntentForPackage("com.torvilor.netgearup");
                if (isPackageInstalled(launchIntent)) {
                    deeplinkState = DeeplinkState.OPEN_NIGHTHAWK_APP;
                    tertiaryButtonLabel = getString(R.string.open_nighthawk_app);
                } else {
                    deeplinkState = DeeplinkState.OPEN_NIGHTHAWK_PLAYSTORE;
                    tertiaryButtonLabel = getString(R.string.download_nighthawk_app);
                }
            } else if (appSupported.equals("Orbi")) {
                Intent launchIntent = pm.getLaunchIntentForPackage("com.dragonflow.android.orbi");
                if (isPackageInstalled(launchIntent)) {
                    deeplinkState = DeeplinkState.OPEN_ORBI_APP;
                    tertiaryButtonLabel = getString(R.string.open_orbi_app);
                } else {
                    deeplinkState = DeeplinkState.OPEN_ORBI_PLAYSTORE;
                    tertiaryButtonLabel = getString(R.string.download_orbi_app);
                }
            } else if (deviceClass.equals("MobileHotspot")) {
                Intent launchIntent = pm.getLaunchIntentForPackage("com.sierrawireless.mhswatcher");
                if (isPackageInstalled(launchIntent)) {
                    deeplinkState = DeeplinkState.OPEN_MOBILE_APP;
                    tertiaryButtonLabel = getString(R.string.open_mobile_app);
                } else {
                    deeplinkState = DeeplinkState.OPEN_MOBILE_APP_PLAYSTORE;
                    tertiaryButtonLabel = getString(R.string.download_mobile_app);
                }
            } else {
                NtgrLogger.ntgrLog("ErrorActivity", "No action required");
            }
        }

        // Set the views with the values recieved in the intent
        errorTitle.setText(title);
        errorDescription.setText(description);
        errorTertiaryButton.setText(tertiaryButtonLabel);

        // On a firmware error the secondary button is hidden, so new system setup cannot be
        // started from this screen.
        if (fwOutOfDateError) {
            errorSecondaryButton.setVisibility(View.GONE);
        } else {
            errorSecondaryButton.setVisibility(View.VISIBLE);
            errorSecondaryButton.setText(secondaryButtonLabel);
        }

        // The primary button appears only when the caller gave a non-empty label.
        if (!"".equals(primaryButtonLabel)) {
            errorPrimaryButton.setText(primaryButtonLabel);
            errorPrimaryButton.setVisibility(View.VISIBLE);
        } else {
            errorPrimaryButton.setVisibility(View.GONE);
        }

        if (!"".equals(imageLabelText)) {
            errorImageLabel.setText(imageLabelText);
            errorImageLabel.setVisibility(View.VISIBLE);
        } else {
            errorImageLabel.setVisibility(View.GONE);
        }

        errorImage.setImageResource(imageResource);

        // If this flag is false, the tertiary button keeps whatever visibility the layout gives
        // it.
        if (routerNotSupportedError) {
            errorTertiaryButton.setVisibility(View.VISIBLE);
            errorTitle.setTextColor(getResources().getColor(R.color.white));
            errorDescription.setTextColor(getResources().getColor(R.color.white));
            relativeLayout.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.router_wizard_bg, getTheme()));
        }
        // updateTheme runs after the router-not-supported styling, so on Orbi builds its
        // background and image replace the ones set above.
        updateResumeHandler(wizard);
        updateTheme();

        NtgrLogger.ntgrLog("ErrorActivity", "checkDeepLink() call..." + deepLinkStatus.getDeepLinkCurrentScreen());
        //check deeplink
        ActivityUtils.checkDeepLink(ErrorActivity.this, deepLinkStatus, navController, routerStatusModel, lantaViaHandler);
        updateEvents();
    }
    /**
     * The first branch dispatches on deeplinkState. Without either error flag, the extender case
     * opens a setup page and every other case restarts network discovery.
     */
    private void handleTertiaryBtnClick(final Activity thisActivity) {

        NtgrEventManager.sendOnBoardingScreenEvent("Screen_RouterNotSupported", "cta_openapp");
        if (routerNotSupportedError || fwOutOfDateError) {
            final PackageManager pm = getPackageManager();
            switch (deeplinkState) {

                case OPEN_ROUTER_LOGIN:
                    UtilityMethods.openUrl(this, "http://www.setup-page.example");
                    break;

                case OPEN_NIGHTHAWK_APP:
                    // The launch intent is fetched again here. The app state chosen in onCreate
                    // relied on this intent being non-null at that time.
                    startActivity(pm.getLaunchIntentForPackage("com.torvilor.netgearup"));
                    break;

                case OPEN_NIGHTHAWK_PLAYSTORE:
                    UtilityMethods.openPlayStore(this, "com.torvilor.netgearup");
                    break;

                case OPEN_ORBI_APP:
                    startActivity(pm.getLaunchIntentForPackage("com.dragonflow.android.orbi"));
                    break;

                case OPEN_ORBI_PLAYSTORE:
                    UtilityMethods.openPlayStore(this, "com.dragonflow.android.orbi");
                    break;

                case OPEN_MOBILE_APP:
                    startActivity(pm.getLaunchIntentForPackage("com.sierrawireless.mhswatcher"));
                    break;

                case OPEN_MOBILE_APP_PLAYSTORE:
                    UtilityMethods.openPlayStore(this, "com.sierrawireless.mhswatcher");
                    break;

                default:
                    UtilityMethods.openUrl(this, "http://www.setup-page.example");
                    break;
            }
        } else {
            // Here only OPEN_WIFI_EXT matters; any other state, including OPEN_ROUTER_LOGIN, leads
            // to the discovery reset.
            if (deeplinkState == DeeplinkState.OPEN_WIFI_EXT) {
                // open the extender setup page
                UtilityMethods.openUrl(this, "http://www.extender-setup.example");
            } else {
                // take the user back to the initial network discovery
                thisActivity.finish();
                // The reset steps are: finish this screen, detach device API callbacks, stop the
                // periodic update task, clear the router status and host address, then start the
                // discovery controller again in the current global mode.
                deviceAPIController.unRegisterAllCallbackHandlers();
                // stop timer task and clear host address
                deviceAPIController.stopUpdateTask();
                routerStatusModel.clear();
                NtgrLogger.ntgrLog("ErrorActivity", "errorTertiaryButton clearHostAddress");
                routerStatusModel.clearHostAddress();
                upController.initialize(GlobalModeSetting.getMode());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen; the user confirms exit through navController's dialog
        // instead.
        navController.showExitAlertDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed. The end call closes a transition begun by a click on a
        // previous screen or this one.
        navController.registerErrorScreen(this);
        TransitionTracker.get().end("Screen_RouterNotSupported");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerErrorScreen call in onResume so navController does not keep a
        // destroyed activity.
        navController.unRegisterErrorScreen(this);
    }

    /**
     * Builds a new full-screen dialog on every call, showing three help blocks with fixed router
     * Wi-Fi help strings.
     */
    public void showWizardHelpDialog() {
        NtgrEventManager.sendHelpCTAEvent("Screen_RouterNotSupported");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_RouterNotSupported", "cta_help");
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_wizard_help);

        //Remove blur from background image
        final OrbiBlurView mOrbiBlurView = dialog.findViewById(R.id.orbi_blur_view);
        mOrbiBlurView.setVisibility(View.GONE);
        final Drawable background = new ColorDrawable(Color.BLACK);
        // An alpha of 220 out of 255 makes the black background about 86 percent opaque.
        background.setAlpha(220);

        final TextView close = dialog.findViewById(R.id.textView_close);
        close.setOnClickListener(view -> dialog.cancel());
        dialog.show();
        // The window background is set after show, and only when the dialog has a window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }
        helpview2 = dialog.findViewById(R.id.orbi_wizard_help_block2);
        helpview3 = dialog.findViewById(R.id.orbi_wizard_help_block3);

        helpHeading1 = dialog.findViewById(R.id.orbi_wizard_help_headline1);
        helpHeading2 = dialog.findViewById(R.id.orbi_wizard_help_headline2);
        helpHeading3 = dialog.findViewById(R.id.orbi_wizard_help_headline3);

        helpdescription1 = dialog.findViewById(R.id.orbi_wizard_help_text1);
        helpdescription2 = dialog.findViewById(R.id.orbi_wizard_help_text2);
        helpdescription3 = dialog.findViewById(R.id.orbi_wizard_help_text3);

        // Blocks 2 and 3 are forced visible so that all three heading and text pairs below appear.
        helpview2.setVisibility(View.VISIBLE);
        helpview3.setVisibility(View.VISIBLE);

        helpHeading1.setText(getApplicationContext().getString(R.string.router_wifi_screen_help_heading1));
        helpdescription1.setText(getApplicationContext().getString(R.string.router_wifi_screen_help_text1));

        helpHeading2.setText(getApplicationContext().getString(R.string.router_wifi_screen_help_heading2));
        helpdescription2.setText(getApplicationContext().getString(R.string.router_wifi_screen_help_text2));

        helpHeading3.setText(getApplicationContext().getString(R.string.router_wifi_screen_help_heading3));
        helpdescription3.setText(getApplicationContext().getString(R.string.router_wifi_screen_help_text3));

    }

    /**
     * Applies only on Orbi builds: a gradient background, the onboarding router image in place of
     * imageResource, and a white rounded primary button with primary-colored text.
     */
    private void updateTheme() {
        if (ProductTypeUtils.isOrbi()) {
            relativeLayout.setBackgroundResource(R.drawable.orbi_bg_gradient);
            errorImage.setImageResource(OnboardingImages.getRouterImage());
            errorPrimaryButton.setBackgroundResource(R.drawable.white_button_bg_round_rect);
            errorPrimaryButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Maps the wizard class name from the extras to the matching injected controller, so the
     * lifecycle handler resumes the right wizard. An unknown or empty name falls back to
     * upController.
     */
    private void updateResumeHandler(String wizard)
    {
        switch (wizard) {
            case "com.torvilor.netgearup.core.control.UpController":
                applicationLifecycleHandler.registerWizardController(upController);
                break;
            case "com.torvilor.netgearup.orbi.control.OrbiWizardController":
                applicationLifecycleHandler.registerWizardController(orbiWizardController);
                break;
            case "com.torvilor.netgearup.router.control.RouterWizardController":
                applicationLifecycleHandler.registerWizardController(routerWizardController);
                break;
            case "com.torvilor.netgearup.extender.control.ExtenderWizardController":
                applicationLifecycleHandler.registerWizardController(extenderWizardController);
                break;
            default:
                applicationLifecycleHandler.registerWizardController(upController);
                break;
        }
    }

    /**
     * Sends one detection event chosen by priority: wrongApp first, then routerNotSupportedError,
     * else the firmware update case. On an Orbi build with wrongApp, the event name is
     * "notfound_nh". A firmware case with model M and version V gives "fwupdtreq_M_V", all with
     * the detection time.
     */
    private void updateEvents()
    {
        if (wrongApp) {
            if (ProductTypeUtils.isOrbi())
                NtgrEventManager.deviceDetectedEvent("notfound_nh", RouterDetectionHelper.getCsTime());
            else
                NtgrEventManager.deviceDetectedEvent("notfound_orbi", RouterDetectionHelper.getCsTime());
        } else if(routerNotSupportedError)
            NtgrEventManager.deviceDetectedEvent("notfound_notsupported_" + RouterDetectionHelper.getDetectedModel(), RouterDetectionHelper.getCsTime());
        else
            NtgrEventManager.deviceDetectedEvent("fwupdtreq_" + RouterDetectionHelper.getDetectedModel() + "_" + RouterDetectionHelper.getDetectedFWVersion(), RouterDetectionHelper.getCsTime());
    }

    /**
     * A package counts as installed only if it has a launch intent, so a package with no launcher
     * activity is treated as not installed.
     */
    private boolean isPackageInstalled(Intent intent) {
        return intent != null;
    }
}
