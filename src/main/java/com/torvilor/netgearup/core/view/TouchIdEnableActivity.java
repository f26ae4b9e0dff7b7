/*
 * Shows an onboarding screen that offers fingerprint unlock after either a login flow or the admin
 * password setup flow, with isByLogin choosing between the two. onCreate reads the intent extras.
 * Enabling hands off to FingerPrintDialog. Declining resumes the named wizard controller, or opens
 * the security question screen. The shared navController is told a touch registration is in
 * progress from creation until destruction. It also holds this activity as the touch auth activity
 * between onResume and onStop.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.nhora.core.TransitionTracker;

/**
 * <p>
 * Using this activity, user can opt for enabling the touch id support in the app.
 * User can opt for accessing the app with the finger print as per his/her own choice.
 */
public class TouchIdEnableActivity extends BaseActivity {

    private Button btnMaybeLater, btnYesEnable;
    /**
     * Decides which extras are read and where both buttons lead; when true, adminName, the
     * passwords and saveNetworkAdminPwd stay at their defaults.
     */
    private boolean isByLogin = false;
    private boolean saveNetworkAdminPwd = false;
    private boolean saveAdminPwdRememberMe = false;
    private String adminName;
    private String oldPassword;
    private String newPassword;
    private String currentWizard;

    private ImageView imgCirclesOuter;
    private ImageView imgCirclesMiddle;
    private ImageView imgCirclesInner;
    private ImageView imgTouch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_id_enable);

        // Analytics
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_TouchId", "started");

        // Set here and cleared only in onDestroy, so the flag stays on for the whole life of this
        // screen, including while it sits behind the fingerprint dialog.
        navController.setTouchRegisterInProgress(true);

        // Extras are read once; in the login path only the wizard name and the remember-me flag
        // are kept.
        Bundle extras = getIntent().getExtras();
        currentWizard = extras.getString("WizardController");
        isByLogin = extras.getBoolean("isByLogin");
        // Only the login path keeps the screen awake, and the flag lasts for this window's
        // lifetime.
        if (isByLogin)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   // keep the screen on
        saveAdminPwdRememberMe = extras.getBoolean("saveAdminPwdRememberMe");
        if (!isByLogin) {
            adminName = extras.getString("adminUsername");
            oldPassword = extras.getString("oldPassword");
            newPassword = extras.getString("newPassword");
            saveNetworkAdminPwd = extras.getBoolean("saveNetworkAdminPwd");
        }

        initializeViews();
        setTheme();
        initializeListeners();
    }

    /**
     * This method initializes the views.
     */
    private void initializeViews() {
        btnMaybeLater = findViewById(R.id.btn_maybelater);
        btnYesEnable = findViewById(R.id.btn_yes_enable);
        imgCirclesOuter = findViewById(R.id.img_circles_outer);
        imgCirclesMiddle = findViewById(R.id.img_circles_middle);
        imgCirclesInner = findViewById(R.id.img_circles_inner);
        imgTouch = findViewById(R.id.img_touch);
    }

    /**
     * set listeners for various view.
     */
    private void initializeListeners() {
        btnMaybeLater.setOnClickListener(view -> handleMaybeLaterBtnClick());

        btnYesEnable.setOnClickListener(view -> {
            NtgrLogger.ntgrLog("TouchIdEnableActivity", "btn_yes_enable Click");
            // Analytics
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_TouchId", "cta_enable");

            // The dialog gets the same wizard name and flags that the later button uses, so it can
            // continue the same flow after enrolling.
            FingerPrintDialog fingerPrintActivity =
                    FingerPrintDialog.newInstance("enable_touch_id", currentWizard, isByLogin, saveAdminPwdRememberMe);
            // commitAllowingStateLoss lets the add proceed even after instance state was saved, at
            // the cost of the dialog not being restored if the activity is recreated.
            getFragmentManager().beginTransaction().add(fingerPrintActivity, "FingerPrintFragment").commitAllowingStateLoss();
            // Onboarding data is handed over right after the commit, which only schedules the add,
            // so the dialog receives it on the onboarding path only.
            if (!isByLogin)
                fingerPrintActivity.setOnBoardingData(adminName, oldPassword, newPassword, saveNetworkAdminPwd, saveAdminPwdRememberMe, wizardStatusModel);
        });
    }

    /**
     * Handle the click of "MAYBE LATER"  button.
     */
    private void handleMaybeLaterBtnClick() {

        // The matching end call for this transition is made in onResume.
        TransitionTracker.get().begin("Screen_TouchId");

        // Analytics
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_TouchId", "cta_later");

        localStorageModel.saveSetTouchIdEnabled(true);

        // finish only queues the close; the code below still runs, so the next wizard step starts
        // while this screen is closing.
        finish();

        if (isByLogin) {
            // currentWizard must match one of these exact names; any other value only logs, and no
            // next screen is started.
            switch (currentWizard) {
                case "ExtenderWizardController":
                    NtgrLogger.ntgrLog("TouchIdEnableActivity", "MayBeLaterClick ::EXTENDER_WIZARD_CONTROLLER");
                    extenderWizardController.startWizardProgressAfterAuth();
                    break;
                case "CableRouterWizardController":
                    NtgrLogger.ntgrLog("TouchIdEnableActivity", "MayBeLaterClick ::CABLE_ROUTER_WIZARD_CONTROLLER");
                    cableRouterWizardController.startWizardProgressAfterAuth();
                    break;
                case "RouterWizardController":
                    NtgrLogger.ntgrLog("TouchIdEnableActivity", "MayBeLaterClick ::ROUTER_WIZARD_CONTROLLER");
                    routerWizardController.startWizardProgressAfterAuth();
                    break;
                case "OrbiWizardController":
                    NtgrLogger.ntgrLog("TouchIdEnableActivity", "MayBeLaterClick ::ORBI_WIZARD_CONTROLLER");
                    orbiWizardController.startWizardProgressAfterAuth();
                    break;
                case "UPWizardController":
                    NtgrLogger.ntgrLog("TouchIdEnableActivity","MayBeLaterClick ::UPWizardController");
                    upController.startWizardProgressAfterAuth();
                    break;
                default:
                    NtgrLogger.ntgrLog("TouchIdEnableActivity",
                            "MayBeLaterClick: default case called, no action available.");
                    break;
            }
        } else {
            NtgrLogger.ntgrLog("TouchIdEnableActivity", "MayBeLaterClick ::OnBoarding");
            // Marks the admin password step complete before moving on, then forwards the
            // credentials and flags received in the extras unchanged.
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            navController.showSecurityQuestionActivity(currentWizard, adminName, oldPassword, newPassword,
                    saveNetworkAdminPwd, saveAdminPwdRememberMe);
        }
    }

    /**
     * This method sets theme-specific views and parameters.
     */
    private void setTheme() {
        // Orbi builds get blue buttons and the touch id artwork set in code; other builds only
        // swap the later button outline and keep the layout's images.
        if (ProductTypeUtils.isOrbi()) {
            btnMaybeLater.setTextColor(getResources().getColor(R.color.colorPrimary));
            btnYesEnable.setBackgroundResource(R.drawable.blue_button_bg);
            btnMaybeLater.setBackgroundResource(R.drawable.sec_btn_outline_blue_bg);

            imgCirclesInner.setBackgroundResource(R.drawable.touchid_inner_circle);
            imgCirclesMiddle.setBackgroundResource(R.drawable.touchid_middle_circle);
            imgCirclesOuter.setBackgroundResource(R.drawable.touchid_outer_circle);
            imgTouch.setBackgroundResource(R.drawable.touch_id);

        } else {
            btnMaybeLater.setBackgroundResource(R.drawable.sec_btn_outline_purple_bg);
        }
    }

    /**
     * Left empty so the base class shows no detection indicator when this screen resumes.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
        //DO NOTHING
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume and removed on stop, so navController refers to this activity only
        // while it is visible.
        navController.registerTouchAuthActivity(this);
        TransitionTracker.get().end("Screen_TouchId");
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop so navController drops the reference before the
        // activity finishes stopping.
        navController.unregisterTouchAuthActivity();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the in-progress flag set in onCreate, whether the screen closed by either button
        // or by the system.
        navController.setTouchRegisterInProgress(false);
        super.onDestroy();
    }
}
