/*
 * Shows the admin sign-in screen for a connected device and hands the entered credentials to
 * whichever controller or handler is named by the "WizardController" intent extra. onCreate picks
 * the theme, wires up the fields and may open a fingerprint dialog. primaryButtonClicked validates
 * the input and calls setAuthenticationCredentials on the chosen controller, and the outcome
 * arrives through handleAuthenticationResult. Between onResume and onStop the activity is
 * registered with navController, and that method resumes a wizard directly only while
 * navController still reports a registered login activity. The flags isValidatePassNeeded and
 * isLoginCallManually connect the text watcher and the failure handling to these calls.
 */
package com.torvilor.netgearup.core.view;

import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.TextValidator;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.internet.NtgrWifiManager;
import com.torvilor.nhora.internet.NtgrWifiManagerImpl;

public class AdminLoginActivity extends BaseActivity {

    private static final String TAG = "AdminLoginActivity";

    private EditText loginUsername;
    private EditText loginPassword;
    private TextView passwordError;
    private TextView usernmaneError;
    /**
     * usernameValid starts true and passwordValid starts false, so a first tap on sign-in with
     * nothing typed falls to the else branch of primaryButtonClicked and shows the validation
     * results.
     */
    private Boolean usernameValid = true;
    private boolean passwordValid;
    private CheckBox checkboxRememberMe;
    private String previousPassword;
    /**
     * Gates the password text watcher; it is set false around programmatic clears so that emptying
     * the field does not run validatePassword and show the blank-password error.
     */
    protected boolean isValidatePassNeeded = true;
    /**
     * Set when the user taps sign-in; failures reported to handleAuthenticationResult are acted on
     * only while it is true, and it is reset after the first handled failure.
     */
    private boolean isLoginCallManually = false;
    private NtgrWifiManager wifiManager;
    /**
     * Name of the launching controller or handler, read from the intent extra; it selects the
     * switch branches in primaryButtonClicked, onResume and handleAuthenticationResult and feeds
     * isNotBaseHandler.
     */
    private String currentWizard;
    private ImageButton ibTouchPromptShow;
    private ContentLoadingProgressBar loadingView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 26 the whole window and its descendants are excluded from autofill, so the
        // login fields are not offered to autofill services.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        // The theme is set before setContentView so the layout inflates with the product-specific
        // style.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_login_admin);
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_AdminLogon", "started");


        currentWizard = getIntent().getExtras().getString("WizardController");

        loadingView = findViewById(R.id.loading_view);
        TextView rememberMeTV = findViewById(R.id.remember_me_tv);
        if (UtilityMethods.isSupportRTL(this)) {
            rememberMeTV.setGravity(Gravity.END);
        }

        wifiManager = new NtgrWifiManagerImpl((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE));

        loginUsername = findViewById(R.id.login_username);
        // Only for an extender can the username be edited; otherwise the field takes no focus,
        // taps or long presses, so only the password can be changed.
        if (!ProductTypeUtils.isExtender(routerStatusModel)) {
            //username is not editable for router
            loginUsername.setFocusable(false);
            loginUsername.setFocusableInTouchMode(false);
            loginUsername.setClickable(false);
            loginUsername.setLongClickable(false);
        } else {
            loginUsername.setFocusable(true);
            loginUsername.setFocusableInTouchMode(true);
            loginUsername.setClickable(true);
            loginUsername.setLongClickable(true);
        }
        loginPassword = findViewById(R.id.login_password);
        ((TextInputLayout)findViewById(R.id.input_layout_password)).setHint(getString(R.string.password_default, getAppContext().getString(R.string.password)));
        // Each text change re-runs validatePassword unless isValidatePassNeeded has been cleared,
        // which keeps passwordValid current as the user types.
        loginPassword.addTextChangedListener(new TextValidator(loginPassword) {
            @Override
            public void validate(@NonNull TextView textView, @NonNull String text) {
                if (isValidatePassNeeded) {
                    validatePassword();
                }
            }
        });
        usernmaneError = findViewById(R.id.login_username_error);
        passwordError = findViewById(R.id.login_password_error);
        TextView primaryButton = findViewById(R.id.login_confirm_button);
        Button secondaryButton = findViewById(R.id.login_secondary_button);
        TextView descriptionTextView = findViewById(R.id.desc_tv);
        checkboxRememberMe = findViewById(R.id.checkbox_remember_me);
        ibTouchPromptShow = findViewById(R.id.ib_touchprompt_show);
        ImageView netgearLogo = findViewById(R.id.netgear_logo);

        if(ProductTypeUtils.isOrbi()) {
            // Resource id 0 clears the logo image for this product type.
            netgearLogo.setImageResource(0);
            ibTouchPromptShow.setBackgroundResource(R.drawable.touch_id);
        }
        // The remember-me state and the stored password are read per device class;
        // previousPassword is kept so that a rejected login can write it back.
        checkboxRememberMe.setChecked(localStorageModel.getRememberMe(routerStatusModel.deviceClass));
        previousPassword = localStorageModel.getPassword(routerStatusModel.deviceClass);
        // Called during creation so the fingerprint prompt appears by itself when its conditions
        // hold; the touch button can reopen it later.
        showTouchLoginDialog();
        primaryButton.setOnClickListener(v -> primaryButtonClicked());
        secondaryButton.setOnClickListener(v -> secondaryButtonClicked());
        ibTouchPromptShow.setOnClickListener(v-> showTouchLoginDialog());
        /*
         * Check the device type i.e Router/Extender from the RouterStatusModel class.
         * Based on the device type TextView will get populate
         */
        NtgrLogger.ntgrLog(TAG, "onCreate : routerStatusModel.deviceClass == " + routerStatusModel.deviceClass+ " isMeshRouter == "+ProductTypeUtils.isMeshRouter(routerStatusModel));

        // Exact device class strings are checked first; the mesh-router check applies only when
        // none of "Router", "Ext" or "CableRouter" match, and it reuses the router description.
        if (routerStatusModel.deviceClass.equals("Router")) {
            //update router login UI description
            descriptionTextView.setText(getResources().getString(R.string.login_screen_desc_router));
        } else if (routerStatusModel.deviceClass.equals("Ext")) {
            //update extender login UI description
            descriptionTextView.setText(getResources().getString(R.string.login_screen_desc_extender));
        } else if (routerStatusModel.deviceClass.equals("CableRouter")) {
            //update cable router login UI description
            descriptionTextView.setText(getResources().getString(R.string.login_screen_desc_cable_router));
        } else if (ProductTypeUtils.isMeshRouter(routerStatusModel)) {
            //update router login UI description
            descriptionTextView.setText(getResources().getString(R.string.login_screen_desc_router));
        } else {
            NtgrLogger.ntgrLog(TAG, " No action required");
        }

        // The listener is attached after setChecked above, so restoring the saved state does not
        // send a remember-on or remember-off event.
        checkboxRememberMe.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if(isChecked) {
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_AdminLogon", "cta_rememberon");
            }
            else{
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_AdminLogon", "cta_rememberoff");
            }
        });
    }

    /**
     * Makes the touch-login button visible and adds a FingerPrintDialog only when all four
     * conditions hold: biometric login is enabled in storage, fingerprint is available, the
     * launcher is not one of the names listed in isNotBaseHandler, and a SOAP login has not failed
     * for touch. commitAllowingStateLoss lets the add go through even after state has been saved.
     */
    private void showTouchLoginDialog() {
        if (localStorageModel.isBiometricLoginEnabled() && ActivityUtils.isFingerPrintAvailable(this) && isNotBaseHandler() && !routerStatusModel.isSoapLoginFailedForTouch()){
            ibTouchPromptShow.setVisibility(View.VISIBLE);
            NtgrLogger.ntgrLog("AdminLoginActivity", "showTouchLoginDialog()...");

            final FingerPrintDialog mFingerPrintDialog = FingerPrintDialog.newInstance("login_touch_id", currentWizard, true,checkboxRememberMe.isChecked());
            getFragmentManager().beginTransaction().add(mFingerPrintDialog, "FingerPrintFragment").commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        navController.showExitAlertDialog(this);
    }

    /**
     * With Wi-Fi off it opens the Wi-Fi disabled screen and closes this one. With both fields
     * valid it shows the loading view, hides the keyboard and passes the username, password and
     * remember-me choice to the controller matching currentWizard. Otherwise it re-runs both
     * validators to show their errors.
     */
    public void primaryButtonClicked() {
        NtgrLogger.ntgrLog("AdminLoginActivity", "primaryButtonClicked currentWizard: "+ currentWizard + " isWifiEnabled: "+wifiManager.isWifiEnabled());
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_AdminLogon", "cta_signin");
        if (!wifiManager.isWifiEnabled()) {
            navController.showWiFiDisabledActivity(DetectionResponse.DetectionError.PD_WIFI_OFF);
            finish();
        } else if (Boolean.TRUE.equals(usernameValid) && passwordValid) {
            // Only the username is trimmed; the password is passed exactly as typed, spaces
            // included.
            String username = loginUsername.getText().toString().trim();
            String password = loginPassword.getText().toString();

            loadingView.setVisibility(View.VISIBLE);
            ActivityUtils.hideKeyboard(this);
            // Marks the attempt as user-initiated, so a failure reported later is shown to the
            // user.
            isLoginCallManually = true;

            switch (currentWizard) {
                case "DetectionController":
                    detectionController.setAuthenticationCredentials(username, password,checkboxRememberMe.isChecked());
                    break;
                case "ExtenderWizardController":
                    extenderWizardController.setAuthenticationCredentials(username, password,checkboxRememberMe.isChecked());
                    break;
                case "RouterWizardController":
                    routerWizardController.setAuthenticationCredentials(username, password,checkboxRememberMe.isChecked());
                    break;
                case "CableRouterWizardController":
                    cableRouterWizardController.setAuthenticationCredentials(username, password,checkboxRememberMe.isChecked());
                    break;
                case "OrbiWizardController":
                    orbiWizardController.setAuthenticationCredentials(username, password,checkboxRememberMe.isChecked());
                    break;
                case "UPWizardController":
                    upController.setAuthenticationCredentials(username, password,checkboxRememberMe.isChecked());
                    break;
                // WifiHandler and BaseHandler both send their credentials to wifiHandler.
                case "WifiHandler":
                case "BaseHandler":
                    wifiHandler.setAuthenticationCredentials(username, password,checkboxRememberMe.isChecked());
                    break;
                case "LANHandler":
                    lanHandler.setAuthenticationCredentials(username, password,checkboxRememberMe.isChecked());
                    break;
                case "RebootHandler":
                    rebootHandler.setAuthenticationCredentials(username, password,checkboxRememberMe.isChecked());
                    break;
                case "ConnectivityController":
                    connectivityController.setAuthenticationCredentials(username, password,checkboxRememberMe.isChecked());
                    break;
                case "FirmwareUpdateHandler":
                    firmwareUpdateHandler.setAuthenticationCredentials(username, password,checkboxRememberMe.isChecked());
                    break;
                default:
                    NtgrLogger.ntgrLog(TAG, "primaryButtonClicked: default case called, no action available.");
                    break;
            }

        } else {
            validateUsername();
            validatePassword();
        }

    }

    public void secondaryButtonClicked() {
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_AdminLogon", "cta_forgotpwd");
        UtilityMethods.openUrl(this,"http://kb.example/app/answers/detail/a_id/24220/");
    }

    /**
     * Stores the validator's verdict in usernameValid and shows its error text only when the name
     * is invalid.
     */
    private void validateUsername() {
        String username = loginUsername.getText().toString();
        ValidatorResult result = validator.validateUserNameNotBlank(username);
        usernameValid = result.valid;
        usernmaneError.setText(result.error);
        usernmaneError.setVisibility(Boolean.TRUE.equals(usernameValid) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shared by the text watcher and primaryButtonClicked; primaryButtonClicked checks the
     * passwordValid result set here before it sends credentials.
     */
    protected void validatePassword() {
        String password = loginPassword.getText().toString();
        ValidatorResult result =  validator.validatePasswordNotBlank(password);
        passwordValid = result.valid;
        passwordError.setText(result.error);
        passwordError.setVisibility(passwordValid ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Four wizard types keep the screen on while this screen is showing, and the UP controller
        // registers its callback handler instead. All five of these register their controller with
        // applicationLifecycleHandler.
        switch (currentWizard) {
            case "ExtenderWizardController":
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                applicationLifecycleHandler.registerWizardController(extenderWizardController);
                break;
            case "RouterWizardController":
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                applicationLifecycleHandler.registerWizardController(routerWizardController);
                break;
            case "OrbiWizardController":
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                applicationLifecycleHandler.registerWizardController(orbiWizardController);
                break;
            case "UPWizardController":
                upController.registerUPCallBackHandler();
                applicationLifecycleHandler.registerWizardController(upController);
                break;

            case "CableRouterWizardController":
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                applicationLifecycleHandler.registerWizardController(cableRouterWizardController);
                break;
            default:
                NtgrLogger.ntgrLog(TAG, "onResume: default case called, no action available.");
                break;
        }
        // Pairs with unregisterAdminLoginActivity in onStop; handleAuthenticationResult reads
        // navController.getCurrentAdminLoginActivity() before it resumes a wizard.
        navController.registerAdminLoginActivity(this);
        // Hides any loading view that primaryButtonClicked left visible when the screen comes back
        // to the foreground.
        loadingView.setVisibility(View.GONE);
        // Ends the transition that handleAuthenticationResult begins under the same name after a
        // successful authentication.
        TransitionTracker.get().end("Screen_AdminLogon");
    }

    @Override
    protected void onStop() {
        super.onStop();
        navController.unregisterAdminLoginActivity();
    }


    /**
     * On success it checks biometrics first. If biometric login is off but fingerprint is
     * available and the launcher is not an isNotBaseHandler name, it opens touch-auth setup with
     * the current wizard and the remember-me choice, then closes. Otherwise, while an admin login
     * activity is registered, it closes and resumes the wizard named by currentWizard. Failures
     * are handled only after a manual sign-in: rejection and lockout clear the field and restore
     * the stored password before their alert, and any other code shows the reset alert.
     */
    public void handleAuthenticationResult(boolean authenticated, @NonNull String errorCode) {
        NtgrLogger.ntgrLog(TAG, "handleAuthenticationResult : " + authenticated + " isFingerPrintAvailable " + ActivityUtils.isFingerPrintAvailable(this) +  " isBiometricLoginEnabled:- " + localStorageModel.isBiometricLoginEnabled());
        if (authenticated) {
            TransitionTracker.get().begin("Screen_AdminLogon");
            loadingView.setVisibility(View.GONE);
            if (localStorageModel.isBiometricLoginEnabled() == false && ActivityUtils.isFingerPrintAvailable(this) && isNotBaseHandler()) {
                navController.touchAuthActivity(currentWizard,true,checkboxRememberMe.isChecked());
                NtgrLogger.ntgrLog(TAG, "handleAuthenticationResult" + localStorageModel.isBiometricLoginEnabled() + ".." + ActivityUtils.isFingerPrintAvailable(this));
                finish();
            } else if (navController.getCurrentAdminLoginActivity() != null) {
                // This screen is finished before the wizard is told to continue.
                finish();
                // DetectionController, ConnectivityController and the handler names fall to the
                // default branch, which only logs.
                switch (currentWizard) {
                    case "ExtenderWizardController":
                        NtgrLogger.ntgrLog(TAG, "EXTENDER_WIZARD_CONTROLLER");
                        extenderWizardController.startWizardProgressAfterAuth();
                        break;
                    case "RouterWizardController":
                        NtgrLogger.ntgrLog(TAG, "ROUTER_WIZARD_CONTROLLER");
                        routerWizardController.startWizardProgressAfterAuth();
                        break;
                    case "OrbiWizardController":
                        NtgrLogger.ntgrLog(TAG, "ORBI_WIZARD_CONTROLLER");
                        orbiWizardController.startWizardProgressAfterAuth();
                        break;
                    case "UPWizardController":
                        NtgrLogger.ntgrLog(TAG, "UPWizardController");
                        upController.startWizardProgressAfterAuth();
                        break;

                    case "CableRouterWizardController":
                        NtgrLogger.ntgrLog(TAG, "CABLE_ROUTER_WIZARD_CONTROLLER");
                        cableRouterWizardController.startWizardProgressAfterAuth();
                        break;
                    default:
                        NtgrLogger.ntgrLog(TAG, "Unexpected Controller");
                        break;
                }
            } else {
                NtgrLogger.ntgrLog(TAG, " No action required");
            }
        } else if (isLoginCallManually) {
            // Reset first, so a later failure that the user did not start is ignored until sign-in
            // is tapped again.
            isLoginCallManually = false;
            NtgrLogger.ntgrLog(TAG, "Login failed, error code..."+errorCode);
            loadingView.setVisibility(View.GONE);

            // credentials rejected: clear the field and restore the previously saved password
            if (errorCode.equals("401") || errorCode.equals("002")) {
                // The watcher is turned off around the clear so the empty field shows no
                // blank-password error, and passwordValid is set false directly. For example,
                // after "abc" is rejected, the field is emptied silently, and a tap with nothing
                // typed goes to the validation branch of primaryButtonClicked.
                isValidatePassNeeded = false;
                passwordValid = false;
                loginPassword.setText("");
                isValidatePassNeeded = true;
                // Writes back the password read in onCreate under the same device class, so
                // storage holds what it held before this attempt.
                localStorageModel.savePassword(previousPassword, routerStatusModel.deviceClass);
                // Extenders get their own wording for rejected credentials.
                if (routerStatusModel.deviceClass.equals("Ext")) {
                    navController.showAlertDialog(this, getString(R.string.admin_login_error_msg_extender), 0);
                } else {
                    navController.showAlertDialog(this, getString(R.string.admin_login_error_msg), 0);
                }

            } else if(errorCode.equals("423")){//router is locked for a certain time
                isValidatePassNeeded = false;
                passwordValid = false;
                loginPassword.setText("");
                isValidatePassNeeded = true;
                localStorageModel.savePassword(previousPassword, routerStatusModel.deviceClass);
                navController.showAlertDialog(this, getString(R.string.logon_lockout_error_msg), 0);
            } else {
                navController.showAlertDialog(this, getString(R.string.logon_time_out_reset_your_device), 0);
            }
        }
    }

    /**
     * Returns false when currentWizard is WifiHandler, RebootHandler, FirmwareUpdateHandler or
     * LANHandler, and true for every other name, BaseHandler included; it gates both fingerprint
     * flows.
     */
    private boolean isNotBaseHandler(){
        return !(currentWizard.equals("WifiHandler") || currentWizard.equals("RebootHandler")
                || currentWizard.equals("FirmwareUpdateHandler") || currentWizard.equals("LANHandler"));
    }
}
