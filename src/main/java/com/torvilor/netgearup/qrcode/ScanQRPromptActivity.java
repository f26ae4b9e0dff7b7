/*
 * Asks the user to allow camera access for QR scanning, or to choose the product by hand. onCreate
 * reads the launch extras, themes the screen by product and sends every click to onClick. "Enable
 * camera" goes straight to the scanning screen when permission is already held, and otherwise asks
 * the system. onRequestPermissionsResult then opens the scanner when permission is granted. When
 * it is denied, it shows a snackbar and, after 2000 ms, opens the manual screen. A help dialog
 * picks its content by product type, and back returns to the onboarding expectation screen when
 * the screen was opened from COB.
 */
package com.torvilor.netgearup.qrcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.WifiSettingHelper;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.netgearup.core.view.components.WhiteBlurView;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.ui.util.ActivityExtKt;

public class ScanQRPromptActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code sent with the camera request and matched in onRequestPermissionsResult; results
     * with other codes still disable the buttons but lead nowhere.
     */
    protected static final int CODE_PERMISSION_CAMERA = 1001;
    protected boolean isFromDashBoard = false;
    private TextView tvTitle;
    private TextView tvDesc;
    private Button btnSelectManually;
    private Button btnEnableCameraScan;

    /**
     * Read from the "isFromCOB" extra; when true, back opens the onboarding expectation screen
     * instead of the default back handling.
     */
    protected boolean isFromCOB = false;
    /**
     * Milliseconds between the denial snackbar and the top-of-stack check that decides whether the
     * manual screen opens.
     */
    protected static final int TIME_DELAY_CAMERA_PERMISSION_DENIED = 2000;
    /**
     * Replaced in onCreate by the "product" extra and passed to every navigation call.
     */
    @NonNull
    protected String productName = "Router";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, so the views inflated there use the
        // product's theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_scan_qrprompt);

        // Keeps the display awake while this prompt is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_PermissionCamera", "started");

        // Both flags fall back to false when the extra is absent.
        isFromDashBoard = getIntent().getBooleanExtra("isFromDashBoard", false);
        isFromCOB = getIntent().getBooleanExtra("isFromCOB", false);
        productName = getIntent().getStringExtra("product");

        TextView back_arrow_helvetical = findViewById(R.id.orbi_wizard_back);
        ImageButton imgBtn = findViewById(R.id.orbi_wizard_help);
        btnSelectManually = findViewById(R.id.btn_select_manually);
        btnEnableCameraScan = findViewById(R.id.btn_enable_camera_scan);
        tvDesc = findViewById(R.id.orbi_wizard_status_description);
        tvTitle = findViewById(R.id.orbi_wizard_status_head);

        back_arrow_helvetical.setOnClickListener(this);
        btnSelectManually.setOnClickListener(this);
        btnEnableCameraScan.setOnClickListener(this);
        imgBtn.setOnClickListener(this);
        // Runs after the views are looked up, because it writes to tvDesc, tvTitle and
        // btnSelectManually.
        updateNighthawkTexts();
    }

    /**
     * When permission is already held, no dialog appears: the scanner opens and this screen
     * finishes. Otherwise the answer arrives in onRequestPermissionsResult with
     * CODE_PERMISSION_CAMERA.
     */
    protected void requestCameraAppPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CODE_PERMISSION_CAMERA);
        } else {
            // Starts timing the move to the next screen; the subclass's onResume ends the same
            // "Screen_PermissionCamera" key.
            TransitionTracker.get().begin("Screen_PermissionCamera");
            navController.openScaningActivity(true, productName);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any exception in this handling is caught and logged, so it never propagates out of the
        // permission callback.
        try {
            // An interrupted request arrives with no results; the buttons stay enabled for a retry.
            if (grantResults.length == 0) {
                return;
            }
            // Both buttons are disabled for any other result, before the request code is checked, so
            // the user cannot retrigger the flow while it navigates.
            disableButtons(btnEnableCameraScan, btnSelectManually);
            if (requestCode == CODE_PERMISSION_CAMERA) {
                // grantResults is known to be non-empty here.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TransitionTracker.get().begin("Screen_PermissionCamera");
                    navController.openScaningActivity(true, productName);
                    finish();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // The snackbar appears only while a prompt screen is in front, for example not
                    // when another activity has covered it.
                    if (isCurrentActivityOnTopOfTheStack()) {
                        ActivityExtKt.showSnackBar(this, getString(com.torvilor.netgearup.R.string.qrcode_undescribe), "", 0, 5, null);
                    }
                    // Open the manual screen after a delay if this screen is still on top.
                    new Handler().postDelayed(() -> {
                        // Checked again after the 2000 ms delay; if the user has left this screen
                        // meanwhile, nothing opens and the buttons are enabled again for the return.
                        if (isCurrentActivityOnTopOfTheStack()) {
                            TransitionTracker.get().begin("Screen_PermissionCamera");
                            navController.openManualScreenFromQRCode(productName, cableRouterWizardController, routerWizardController);
                            finish();
                        } else {
                            WifiSettingHelper.setPrimaryButtonEnabled(true, btnEnableCameraScan);
                            WifiSettingHelper.setPrimaryButtonEnabled(true, btnSelectManually);
                        }
                    }, TIME_DELAY_CAMERA_PERMISSION_DENIED);
                } else {
                    // Reached for any result value other than granted or denied; the buttons stay
                    // disabled.
                    NtgrLogger.ntgrLog("ScanQRPromptActivity", "No action required");
                }
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("ScanQRPromptActivity", "onRequestPermissionsResult -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * The buttons are taken as parameters so a caller with a different layout, like the subclass,
     * can pass its own.
     */
    protected void disableButtons(@Nullable Button enableCameraBtn, @Nullable Button selectManuallyBtn) {
        WifiSettingHelper.setPrimaryButtonEnabled(false, enableCameraBtn);
        WifiSettingHelper.setPrimaryButtonEnabled(false, selectManuallyBtn);
    }

    /**
     * Returns true if the top activity of the current task is a camera permission prompt screen;
     * returns false if it is not or if it cannot be determined.
     */
    private boolean isCurrentActivityOnTopOfTheStack() {
        boolean isScanQRPromptActivity = false;
        try {
            // getRunningTasks(1) asks for the front task only. An empty list or a missing top
            // activity throws here, and the catch turns that into false.
            String topActivityName = ((ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getClassName();
            // Both prompt classes count, so the denial flow behaves the same when the subclass is
            // the screen in front.
            if (topActivityName.equals(ScanQRPromptActivity.class.getName())
                    || topActivityName.equals(ScanQRPromptUpdatedActivity.class.getName())) {
                isScanQRPromptActivity = true;
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("ScanQRPromptActivity", "isCurrentActivityOnTopOfTheStack -> Exception" + e.getMessage(), e);
        }
        return isScanQRPromptActivity;
    }

    //Dialog color based on product type
    public void showWizardHelpDialog() {
        // Three analytics events are recorded each time the dialog is opened.
        OptimizelyHelper.trackEvent("CTA_CameraPermission_Help");
        NtgrEventManager.sendHelpCTAEvent("Screen_PermissionCamera");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_PermissionCamera", "cta_help");
        // Full-screen dialog; its plain black background is replaced after show by the translucent
        // color built below.
        Dialog wizardHelpDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        wizardHelpDialog.setContentView(R.layout.dialog_wizard_help);

        // set background blur
        ColorDrawable dialogBackgroundBlur = new ColorDrawable(getResources().getColor(R.color.transparent_dark_blue_90));

        // initialize components
        RouterBlurView routerBlurView = wizardHelpDialog.findViewById(R.id.router_blur_view);
        OrbiBlurView orbiBlurView = wizardHelpDialog.findViewById(R.id.orbi_blur_view);
        WhiteBlurView whiteBlurView = wizardHelpDialog.findViewById(R.id.white_blur_view);
        whiteBlurView.setVisibility(View.GONE);
        TextView closeButton = wizardHelpDialog.findViewById(R.id.textView_close);
        TextView experienceTitle = wizardHelpDialog.findViewById(R.id.orbi_wizard_help_headline1);
        TextView experienceDescription = wizardHelpDialog.findViewById(R.id.orbi_wizard_help_text1);

        // show
        wizardHelpDialog.show();
        // The window background is set only after show and only if the dialog has a window.
        if (wizardHelpDialog.getWindow() != null) {
            wizardHelpDialog.getWindow().setBackgroundDrawable(dialogBackgroundBlur);
        }
        experienceTitle.setText(R.string.selecting_your_product);
        // Only Nighthawk products get the router view and text; every other product, including
        // Orbi, gets the Orbi view and text. The white view is always hidden.
        if (ProductTypeUtils.isNighthawk()) {
            routerBlurView.setVisibility(View.VISIBLE);
            orbiBlurView.setVisibility(View.GONE);
            experienceDescription.setText(R.string.qr_code_scan_help_desc_router);
        } else {
            routerBlurView.setVisibility(View.GONE);
            orbiBlurView.setVisibility(View.VISIBLE);
            experienceDescription.setText(R.string.qr_code_scan_help_desc);
        }

        // close onClick listener
        wizardHelpDialog.setOnCancelListener(dialog -> wizardHelpDialog.dismiss());
        // Close cancels the dialog, which fires the cancel listener that dismisses it; a back
        // press on the dialog takes the same path.
        closeButton.setOnClickListener(v -> wizardHelpDialog.cancel());
    }

    private void updateNighthawkTexts() {
        // Orbi products keep the texts from the layout; all others get the router wording.
        if (!ProductTypeUtils.isOrbi()) {
            btnSelectManually.setText(getString(R.string.connect_manually));
            tvDesc.setText(getString(R.string.scan_qr_code_prompt_desc_router));
            tvTitle.setText(getString(R.string.scan_qr_code_prompt_heading_router));
        }
    }


    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(@NonNull View view) {

        // Views are told apart by their resource ids; an id not listed here is only logged.
        switch (view.getId()) {
            case R.id.orbi_wizard_back: //back button
                backClicked();
                break;

            case R.id.orbi_wizard_help: // help button
                showWizardHelpDialog();
                break;
            case R.id.btn_select_manually:
                selectManually();
                break;

            case R.id.btn_enable_camera_scan:
                enableCamera();
                break;

            default:
                NtgrLogger.ntgrLog("ScanQRPromptActivity", "onClick: default case called, no action available.");
                break;
        }
    }

    protected void backClicked() {
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_PermissionCamera", "cta_back");
        // Goes through onBackPressed so the COB check below applies.
        onBackPressed();
    }

    protected void enableCamera() {
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_PermissionCamera", "cta_allow");
        OptimizelyHelper.trackEvent("CTA_CameraPermission_Accept");
        requestCameraAppPermission();
    }

    protected void selectManually() {
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_PermissionCamera", "cta_manual");
        OptimizelyHelper.trackEvent("CTA_CameraPermission_Decline");
        // Unlike the camera path, this does not finish, so the prompt stays beneath the manual
        // screen.
        navController.openManualScreenFromQRCode(productName, cableRouterWizardController, routerWizardController);
    }

    @Override
    public void onBackPressed() {
        // From COB this opens the onboarding expectation screen and does not call the default back
        // handling, so this screen is not finished here.
        if (isFromCOB) {
            navController.showOnboardingExpectation(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        // do nothing, let's override function for prevent open Detection Indicator when resume
    }
}
