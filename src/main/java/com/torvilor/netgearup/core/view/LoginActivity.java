/*
 * Admin login screen that checks a username and password and hands valid ones to one of three
 * wizard controllers, chosen by the "WizardController" intent extra. onCreate applies
 * product-specific theme, logo, button colours and description text. It also restores the
 * remember-me state and a saved password, and decides whether fingerprint entry is offered before
 * wiring the buttons. Validation results are stored in usernameValid and passwordValid, which
 * attemptLogin reads. onResume registers the chosen controller with the lifecycle handler.
 * onLoginFailed resets the form and writes the saved password back.
 */
package com.torvilor.netgearup.core.view;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import com.google.android.material.textfield.TextInputLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.helper.ProgressUtils;
import com.torvilor.netgearup.core.utils.DeviceTypeUtils;
import com.torvilor.netgearup.core.utils.TextWatcherAdapter;
import com.torvilor.netgearup.core.utils.ValidationResult;


public class LoginActivity extends BaseActivity  {

    private EditText usernameField;
    private EditText passwordField;
    private TextView usernameErrorView;
    private TextView passwordErrorView;
    private TextView confirmButton;
    private Button secondaryButton;
    private CheckBox rememberMeCheckBox;
    private ContentLoadingProgressBar loadingView;
    private TextView descView;
    private ImageView fingerprintImageView, logoView;

    /**
     * Controller name from the intent, used in both attemptLogin and onResume; it must be
     * non-null, since switching on a null String throws NullPointerException.
     */
    private String wizardController;
    /**
     * Snapshot of the stored password taken in onCreate; onLoginFailed writes it back to
     * credentials.
     */
    private String savedPassword;
    /**
     * Starts true while passwordValid starts false. With an untouched password field, the first
     * confirm therefore goes to the else branch, which shows both validation messages.
     */
    private Boolean usernameValid = true;
    private boolean passwordValid;

    //Password show hide
    private ImageButton showPasswordButton;
    private boolean passwordVisible = false;

    //Fingerprint
    private FingerprintManager fingerprintManager;
    private LinearLayout fingerprintLayout;

    //URL
    private final String helpUrl = "http://kb.router-vendor.example/app/answers/detail/a_id/24220/";
    /**
     * Switched off only while onLoginFailed clears the field, so clearing does not trigger
     * validation of the empty password.
     */
    private boolean watchingPassword = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView so that the layout is inflated with it.
        if (appConfig.productType.equals(appConfig.ORBI_PRODUCT))
            setTheme(R.style.OrbiAppTheme_NoTitle);

        setContentView(R.layout.activity_login_admin);

        Bundle bundle = getIntent().getExtras();
        wizardController = bundle.getString("WizardController");

        loadingView = (ContentLoadingProgressBar) findViewById(R.id.loading_view);
        usernameField = (EditText) findViewById(R.id.login_username);
        passwordField = (EditText) findViewById(R.id.login_password);
        //hint of the password input layout
        TextInputLayout tl_password = (TextInputLayout) findViewById(R.id.input_layout_password);
        tl_password.setHint(getString(R.string.password_default));

        //revalidate the password while it is typed
        passwordField.addTextChangedListener(new TextWatcherAdapter(passwordField) {
            @Override
            public void onTextChanged(TextView view, String text) {
                if (watchingPassword) validatePassword();
            }
        });
        usernameErrorView = (TextView) findViewById(R.id.login_username_error);
        passwordErrorView = (TextView) findViewById(R.id.login_password_error);
        confirmButton = (TextView) findViewById(R.id.login_confirm_button);
        secondaryButton = (Button) findViewById(R.id.login_secondary_button);
        descView = (TextView) findViewById(R.id.desc_tv);

        rememberMeCheckBox = (CheckBox) findViewById(R.id.checkbox_remember_me);

        fingerprintImageView = (ImageView) findViewById(R.id.finger_img_view);

        showPasswordButton = (ImageButton)findViewById(R.id.ib_password_show);

        logoView = (ImageView) findViewById(R.id.netgear_logo);
        fingerprintLayout = (LinearLayout) findViewById(R.id.finger_img_ll);

        // The logo is tinted solid black whatever image it ends up showing.
        logoView.setColorFilter(Color.parseColor("#000000"));
        if(DeviceTypeUtils.isOrbi()){
            // Orbi specific logo
            logoView.setImageResource(0);
            logoView.setImageResource(R.drawable.ic_orbi_logo);


        }
        // Remember-me and the password snapshot both come from the shared credentials store at
        // creation time.
        rememberMeCheckBox.setChecked(credentials.hasRememberMe());
        savedPassword = credentials.getSavedPassword();

        //Fingerprint
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ) {
            fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);

            if (ActivityCompat.checkSelfPermission(this,"android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (!fingerprintManager.isHardwareDetected()){
                fingerprintLayout.setVisibility(View.GONE);
            }
            // Fingerprint entry is also hidden when no password is stored, even if the hardware is
            // present.
            if(credentials.getSavedPassword().isEmpty()){
                fingerprintLayout.setVisibility(View.GONE);
            }
        }
        else{
            fingerprintLayout.setVisibility(View.GONE);
        }


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelp();
            }
        });

        fingerprintImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses no crypto object, a new CancellationSignal, flags 0 and a null handler, so
                // the callbacks run on the main thread. Only success is handled: a non-empty typed
                // password is saved first, then the wizard opens.
                fingerprintManager.authenticate(null, new CancellationSignal(), 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        if(!passwordField.getText().toString().isEmpty()){
                            credentials.savePassword(passwordField.getText().toString());
                        }
                        navController.openWizard(wizardController);
                    }
                }, null);
            }
        });

        //Password show
        showPasswordButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Changing the input type can move the cursor, so setSelection puts it back at the
                // end of the text after each toggle.
                if(!passwordVisible){
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    passwordField.setSelection(passwordField.getText().length());
                    showPasswordButton.setImageResource(R.drawable.ic_visibility_grey_900_24dp);

                    // Both branches set alpha to 0.5, so only the icon shows which state is
                    // active.
                    showPasswordButton.setAlpha(.5f);
                    passwordVisible = true;
                }else{
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordField.setSelection(passwordField.getText().length());
                    showPasswordButton.setImageResource(R.drawable.ic_visibility_off_grey_900_24dp);

                    showPasswordButton.setAlpha(.5f);
                    passwordVisible = false;
                }
            }
        });
        applyButtonStyle();


        //router products use their own login screen description
        if(appConfig.productType.equals(appConfig.ROUTER_PRODUCT)){
        descView.setText(getResources().getString(R.string.login_screen_desc_router));
        }
    }

    /**
     * Colours the separator, secondary text and both button backgrounds for ORBI_PRODUCT; every
     * other product only gets the outline background on the secondary button.
     */
    private void applyButtonStyle(){
        if (appConfig.productType.equals(appConfig.ORBI_PRODUCT)) {
            View separaterView = findViewById(R.id.separater_view);
            separaterView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            secondaryButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            confirmButton.setBackgroundResource(R.drawable.blue_button_bg);
            secondaryButton.setBackgroundResource(R.drawable.sec_btn_outline_blue_bg);

        }else{
            secondaryButton.setBackgroundResource(R.drawable.sec_btn_outline_purple_bg);
        }
    }

    @Override
    public void onBackPressed() {
       // Back does not close the screen; it asks navController to show the exit dialog.
       navController.showExitAlertDialog(this);
    }

    public void attemptLogin() {

        // The username is checked again on every submit, while the password result comes from the
        // last time validatePassword ran.
        validateUsername();
        if (this.usernameValid && this.passwordValid) {
            // The username is trimmed but the password is sent exactly as typed.
            String username = usernameField.getText().toString().trim();
            String password = passwordField.getText().toString();
            // The progress bar shown here is hidden again in onLoginFailed.
            loadingView.setVisibility(View.VISIBLE);
            DeviceTypeUtils.onLoginStarted(this);
            // Maps the controller name to an index. For example, "RouterWizardController" gives 2,
            // which selects routerWizardController. Any other name leaves -1, which matches no
            // case, so no credentials are sent.
            int wizardID=-1;
            if (wizardController.equals("UPWizardController")){
                wizardID = 0;
            }else if(wizardController.equals("OrbiWizardController")){
                wizardID = 1;
            }else if(wizardController.equals("RouterWizardController")){
                wizardID = 2;
            }

            switch (wizardID){
                case 0: upController.setAuthenticationCredentials(username, password, rememberMeCheckBox.isChecked());
                    break;
                case 1: orbiWizardController.setAuthenticationCredentials(username, password, rememberMeCheckBox.isChecked());
                    break;
                case 2: routerWizardController.setAuthenticationCredentials(username, password, rememberMeCheckBox.isChecked());
                    break;
            }
        }else{
            // Both checks run here so that every failing field shows its message.
            validateUsername();
            validatePassword();
        }
    }

    public void openHelp() {
        DeviceTypeUtils.openUrl(this,helpUrl);
    }

    private void validateUsername(){
        final String username = usernameField.getText().toString();

        // The message is always set, but its view is visible only when the result is invalid.
        ValidationResult result = validator.checkUsername(username);

        this.usernameValid = result.valid;

        usernameErrorView.setText(result.message);
        usernameErrorView.setVisibility(this.usernameValid ? View.GONE : View.VISIBLE);
    }

    private void validatePassword() {
        final String password = passwordField.getText().toString();

        ValidationResult result = validator.checkPassword(password);

        this.passwordValid = result.valid;

        passwordErrorView.setText(result.message);
        passwordErrorView.setVisibility(this.passwordValid ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {

        // FLAG_KEEP_SCREEN_ON is added for the ORBI and router controllers; the UP controller is
        // instead reset before it is registered.
        switch (wizardController) {
            case "OrbiWizardController":
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                applicationLifecycleHandler.registerWizardController(orbiWizardController);
                break;
            case "UPWizardController":
                upController.resetWizard();
                applicationLifecycleHandler.registerWizardController(upController);
                break;
            case "RouterWizardController":
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                applicationLifecycleHandler.registerWizardController(routerWizardController);
                break;
        }
        // navController is resumed before super.onResume.
        navController.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStop() {
        navController.onStop();
        super.onStop();
    }

    public void onLoginFailed() {
        // The watcher is paused around clearing the field, so no "invalid password" message
        // appears for the empty field.
        watchingPassword = false;
        passwordField.setText("");
        watchingPassword = true;
        loadingView.setVisibility(View.GONE);
        // Puts the stored password back to the snapshot from onCreate, undoing any save made since
        // then.
        credentials.savePassword(savedPassword);
        ProgressUtils.dismiss();
        navController.showToast(this,getString(R.string.admin_login_error_msg), Toast.LENGTH_SHORT);
    }


}
