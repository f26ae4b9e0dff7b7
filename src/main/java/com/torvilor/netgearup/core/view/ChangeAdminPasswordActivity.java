/*
 * Lets the user set the admin username and password during setup, checking the input as it is
 * typed and then passing the credentials on to the next screen. onCreate applies the theme and
 * layout, then init binds the views, pre-fills or locks fields based on the wizard name from the
 * intent, and attaches listeners. Each edit runs through validateNewPassword or
 * validateNewUsername, which refresh the hint icons and the error labels. Next re-checks both
 * fields and hands the credentials to navController. The wizard name also decides which controller
 * hears a back press, and navController can reach this instance through registration between
 * onResume and onDestroy.
 */
package com.torvilor.netgearup.core.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.AdminCredentialsValidatorKt;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.Validator;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.ui.util.AndroidResourceProvider;

public class ChangeAdminPasswordActivity extends BaseActivity {

    private static final String TAG = ChangeAdminPasswordActivity.class.getSimpleName();
    /**
     * Read once from the "WizardController" intent extra in init. It selects the username and
     * prefill behaviour, is forwarded with the credentials, and routes back presses.
     */
    private String currentWizard;
    private Button nextButton;
    private TextView backBtn;
    private EditText etPassword;
    private EditText etUsername;
    private TextInputLayout inputLayoutPassword;
    /**
     * Nullable because the layout may lack this view, so every write to it is guarded.
     */
    @Nullable
    protected TextView confirmError;
    @Nullable
    protected TextView usernameConfirmError;
    private TextInputLayout etUsernameLayout;
    private TextView tvHint1, tvHint2, tvHint3;
    private TextView headingDescTv;
    /**
     * Tracks the state the end-icon toggle will switch away from. It starts true, so the first tap
     * masks the password.
     */
    private boolean passwordVisible = true;
    private LinearLayout loadingView;
    private CheckBox checkboxRememberMe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Autofill is excluded for the whole window on API 26+, where this View call exists, so
        // credential fields are not offered saved values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        // Top priority is Orbi, else nighthawk themes are applicable
        if (ProductTypeUtils.isOrbi()) {
            // The theme must be applied before setContentView, or the inflated views would not
            // pick up its attributes.
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_change_admin_password);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SetupAdmin", "started");
        init();
    }

    private void init() {
        NtgrLog.log(TAG, "init");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras and this extra are assumed to be present; init dereferences currentWizard
        // right after.
        currentWizard = bundle.getString("WizardController");
        nextButton = findViewById(R.id.reset_password_button);
        backBtn = findViewById(R.id.admin_back1);
        etUsername = findViewById(R.id.setup_username);
        etUsernameLayout = findViewById(R.id.input_layout_user_name);
        usernameConfirmError = findViewById(R.id.confirm_username_error);
        etPassword = findViewById(R.id.setup_password);
        confirmError = findViewById(R.id.confirm_password_error);
        headingDescTv = findViewById(R.id.reset_description);
        loadingView = findViewById(R.id.loadingView);
        checkboxRememberMe = findViewById(R.id.checkbox_remember_me);

        tvHint1 = findViewById(R.id.tv_row1);
        tvHint2 = findViewById(R.id.tv_row2);
        tvHint3 = findViewById(R.id.tv_row3);

        tvHint1.setText(getString(R.string.admin_pass_hint_10_32_char));
        tvHint2.setText(getString(R.string.admin_pass_hint_1_uppercase_char));
        tvHint3.setText(getString(R.string.admin_pass_hint_1_lowercase_char));

        tvHint1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot, 0, 0, 0);
        tvHint2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot, 0, 0, 0);
        tvHint3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot, 0, 0, 0);

        // The saved remember-me choice is looked up per device class, so it can differ between
        // device types.
        checkboxRememberMe.setChecked(localStorageModel.getRememberMe(routerStatusModel.getDeviceClass()));

        inputLayoutPassword = findViewById(R.id.input_layout_password);

        // Case-insensitive here, while onBackPressed's switch matches the wizard name exactly.
        if (currentWizard.equalsIgnoreCase("ExtenderWizardController")) {
            etUsername.setFocusableInTouchMode(true);
            etUsername.setFocusable(true);
            etUsername.setClickable(true);
            etUsername.setLongClickable(true);
            // The stored "Router" password is pre-filled unless it equals the literal "password".
            // The explicit validateNewPassword call is needed because the text watchers are not
            // attached until setListeners runs below. So this setText updates only the hint icons,
            // not the error label.
            if (!localStorageModel.getPassword("Router").equals("password")) {
                etPassword.setText(localStorageModel.getPassword("Router"));
                validateNewPassword();
            }
        } else {
            etUsername.setFocusableInTouchMode(false);
            etUsername.setFocusable(false);
            etUsername.setClickable(false);
            etUsername.setLongClickable(false);
            // Other wizards get a fixed, non-editable username. It is set before the watcher
            // exists, so no username error is shown for it.
            etUsername.setText(getString(R.string.admin));
        }
        // to set change password listeners
        setListeners();
        // Despite its name, this sets the heading text and username visibility by device class;
        // the window theme was already chosen in onCreate.
        setThemeAccordingToProductSelected();

    }

    private void setListeners() {
        NtgrLog.log(TAG, "setListeners");

        if (inputLayoutPassword != null) {
            // The password layout is null-checked, unlike the other views bound in init.
            inputLayoutPassword.setEndIconOnClickListener(v -> handlePswdEndIconclick());
        }
        nextButton.setOnClickListener(v -> handleNextBtnClick());
        backBtn.setOnClickListener(v -> {
            onBackPressed();
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // validate password as user types
                ValidatorResult validatorResult = validateNewPassword();
                // Runs on every keystroke, so the hints and the error label always reflect the
                // current text.
                updatePasswordError(validatorResult);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // validate username as user types
                ValidatorResult validatorResult = validateNewUsername();
                updateUsernameError(validatorResult);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        checkboxRememberMe.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_SetupAdmin", "cta_rememberon");
            } else {
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_SetupAdmin", "cta_rememberoff");
            }
        });
    }

    private void handlePswdEndIconclick() {
        if (passwordVisible) {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_SetupAdmin", "cta_mask");
            // 129 is TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_PASSWORD (128), which
            // masks the characters. The custom typeface is applied only in this branch.
            etPassword.setInputType(129);
            etPassword.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
            // Changing the input type resets the cursor, so it is moved back to the end of the
            // text.
            etPassword.setSelection(etPassword.getText().length());
            passwordVisible = false;
        } else {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_SetupAdmin", "cta_unmask");
            // Plain text without suggestions, so the unmasked password is not learned by the
            // keyboard.
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            etPassword.setSelection(etPassword.getText().length());
            passwordVisible = true;
        }
    }

    protected void updateUsernameError(@NonNull ValidatorResult validatorResult) {
        if(usernameConfirmError != null) {
            usernameConfirmError.setText(validatorResult.error);
            // An invalid result shows the label with its error text; a valid result hides it,
            // while the text is still set.
            usernameConfirmError.setVisibility(validatorResult.valid ? View.GONE : View.VISIBLE);
        }
    }

    protected void updatePasswordError(@NonNull ValidatorResult validatorResult) {
        if(confirmError != null) {
            confirmError.setText(validatorResult.error);
            confirmError.setVisibility(validatorResult.valid ? View.GONE : View.VISIBLE);
        }
    }

    private void handleNextBtnClick() {
        // Opens a timed transition under the same key that onResume ends. Each failed validation
        // below cancels it, so no transition stays pending.
        TransitionTracker.get().begin("Screen_SetupAdmin");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SetupAdmin", "cta_next");

        final ValidatorResult usernameValidatorResult = validateNewUsername();
        // The username is checked first. If it fails, the method returns before the password error
        // label is refreshed.
        if (!usernameValidatorResult.valid) {
            updateUsernameError(usernameValidatorResult);
            TransitionTracker.get().cancelPendingTransition(TransitionTracker.TransitionType.Screen.INSTANCE, "Screen_SetupAdmin");
            return;
        }

        final ValidatorResult passwordValidatorResult = validateNewPassword();
        updatePasswordError(passwordValidatorResult);

        if (passwordValidatorResult.valid) {
            // The current password stored for this device class is forwarded along with the new
            // credentials.
            String currentPassword = localStorageModel.getPassword(routerStatusModel.getDeviceClass());
            String newPassword = etPassword.getText().toString();
            String newUsername = etUsername.getText().toString();
            ActivityUtils.hideKeyboard(this);
            // The fingerprint screen is used only when touch ID has not been turned off and the
            // device reports fingerprint support. Otherwise the admin-password step is marked
            // completed here before moving to the security-question screen.
            if (!localStorageModel.isTouchIdNotEnabled() && ActivityUtils.isFingerPrintAvailable(this)) {
                    navController.touchAuthActivity(currentWizard, newUsername, currentPassword, newPassword, false, checkboxRememberMe.isChecked(), false);
            } else {
                // touchId screen not supported.
                wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
                navController.showSecurityQuestionActivity(currentWizard, newUsername, currentPassword, newPassword, false, checkboxRememberMe.isChecked());
            }
        } else {
            TransitionTracker.get().cancelPendingTransition(TransitionTracker.TransitionType.Screen.INSTANCE, "Screen_SetupAdmin");
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with unRegisterChangeAdminPswdActivity in onDestroy, so
        // navController holds this instance only while it exists.
        navController.registerChangeAdminPswdActivity(this);
        TransitionTracker.get().end("Screen_SetupAdmin");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterChangeAdminPswdActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NtgrLog.log(TAG, "onStop method called");

    }

    @Override
    public void onBackPressed() {
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SetupAdmin", "cta_back");
        // The activity finishes first, then the matching wizard controller is told about the back
        // press. Unknown wizard names are only logged.
        finish();
        switch (currentWizard) {
            case "OrbiWizardController":
                orbiWizardController.adminLoginBackPressed();
                break;
            case "ExtenderWizardController":
                extenderWizardController.changeAdminPasswordBackPressed();
                break;
            default:
                NtgrLog.log(TAG, "onBackPressed: default case called, no action available.");
        }
    }

    @NonNull
    protected ValidatorResult validateNewPassword() {
        final String value = etPassword.getText().toString();
        // Refreshing the hint icons is a side effect of every password validation, including the
        // one in init.
        updatePasswordHints(value, validator);
        return validator.validateChangeAdminPassword(value);
    }

    @NonNull
    protected ValidatorResult validateNewUsername() {
        final String username = etUsername.getText().toString();
        // The username rules come from the shared Validator, with messages resolved through an
        // Android resource provider built on the app context.
        return AdminCredentialsValidatorKt.validateAdminUsername(validator, username, new AndroidResourceProvider(getAppContext()));
    }

    private void updatePasswordHints(String nPass, Validator validator) {
        NtgrLog.log(TAG, "updatePasswordHints");
        // Each rule is checked on its own, so the three rows can show any mix of green checks and
        // red crosses. For example, an all-lowercase value can never turn the uppercase row green.
        tvHint1.setCompoundDrawablesWithIntrinsicBounds(validator.isPasswordLengthValid(nPass) ? R.drawable.ic_check_green
                : R.drawable.ic_close_red, 0, 0, 0);
        tvHint2.setCompoundDrawablesWithIntrinsicBounds(validator.hasPasswordUpperLetter(nPass) ? R.drawable.ic_check_green
                : R.drawable.ic_close_red, 0, 0, 0);
        tvHint3.setCompoundDrawablesWithIntrinsicBounds(validator.hasPasswordLowerLetter(nPass) ? R.drawable.ic_check_green
                : R.drawable.ic_close_red, 0, 0, 0);
    }

    private void setThemeAccordingToProductSelected() {
        NtgrLog.log(TAG, "setThemeAccordingToProductSelected");
        String adminText = getString(R.string.admin);
        if (ProductTypeUtils.isExtender(routerStatusModel.getDeviceClass())) {
            NtgrLog.log(TAG, "Product is extender");
            headingDescTv.setText(getString(R.string.create_admin_password_extender));
            etUsernameLayout.setVisibility(View.VISIBLE);
        } else {
            NtgrLog.log(TAG, "Product is not extender");
            // The non-extender heading inserts the admin string into a resource format and renders
            // it as HTML. The username field is hidden there, even though init still fills it.
            headingDescTv.setText(StringUtils.fromHtml(getString(R.string.create_admin_password, adminText)));
            etUsernameLayout.setVisibility(View.GONE);
        }
    }

    public void showError(@NonNull String errorID) {
        // The loading view is hidden even when there is no error label to write to.
        loadingView.setVisibility(View.GONE);
        if(confirmError == null) {
            return;
        }
        // An empty code leaves the label's visibility unchanged but still sets the default failure
        // text through the switch.
        if (!errorID.equals("")) {
            confirmError.setVisibility(View.VISIBLE);
        }

        switch (errorID) {

            case "001":
                confirmError.setText(getApplicationContext().getString(R.string.invalid_old));
                break;
            case "002":
                confirmError.setText(getApplicationContext().getString(R.string.invalid_new));
                break;
            case "401":
                confirmError.setText(getApplicationContext().getString(R.string.invalid_action));
                break;
            case "402":
                confirmError.setText(getApplicationContext().getString(R.string.invalid_answer));
                break;
            case "702":
                confirmError.setText(getApplicationContext().getString(R.string.invalid_value));
                break;
            // Any code not listed above, including an empty one, gets the generic action-failed
            // message.
            default:
                confirmError.setText(getApplicationContext().getString(R.string.action_failed));
                break;
        }
    }


}
