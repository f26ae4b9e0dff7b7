/*
 * Collects a PPPoE account name and password and hands them to the router wizard. The name is
 * checked on every edit and again when Apply is pressed; only a valid name lets
 * routerWizardController.setPPPoE receive the values and the screen close. Cancel closes the
 * screen without passing anything on. Each resume ends the "Screen_Pppoe" transition measurement,
 * and button presses send analytics events under that label.
 */
package com.torvilor.netgearup.router.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.TextValidator;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.nhora.core.TransitionTracker;

/**
 * ConfigPPPoEActivity is the base view for pppoe configuration
 */
public class ConfigPPPoEActivity extends BaseActivity {
    /**
     * Input fields bound in onCreate and read when Apply is pressed.
     */
    private EditText accountName;
    private EditText password;

    /**
     * Shows the message from the name check and is hidden while the name passes.
     */
    private TextView accountNameError;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_pppoe);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_Pppoe", "started");

        accountName = (EditText) findViewById(R.id.config_pppoe_name);
        password = (EditText) findViewById(R.id.config_pppoe_password);

        accountName.addTextChangedListener(new TextValidator(accountName) {
            @Override
            public void validate(@NonNull TextView textView, @NonNull String val) {
                // Each edit reruns the name check, so the error appears and disappears as the user
                // types.
                validateName();
            }
        });

        password.addTextChangedListener(new TextValidator(password) {
            @Override
            public void validate(@NonNull TextView textView, @NonNull String val) {
                // Password edits are only logged; neither typing nor Apply checks the password.
                NtgrLogger.ntgrLog("validate()");
            }
        });

        accountNameError = (TextView) findViewById(R.id.config_pppoe_name_error);

        Button primaryButton = (Button)findViewById(R.id.config_pppoe_primary_button);
            primaryButton.setOnClickListener(view -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Pppoe", "cta_apply");
            primaryButtonClicked();
        });

        Button secondarybutton = (Button)findViewById(R.id.config_pppoe_secondary_button);
        secondarybutton.setOnClickListener(view -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Pppoe", "cta_cancel");
            secondaryButtonClicked();
        });

        ImageButton wizardBack = (ImageButton) findViewById(R.id.wizard_back);
        wizardBack.setOnClickListener(view -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Pppoe", "cta_back");
            onBackPressed();
        });
    }

    @Override
    protected void showDetectionIndicatorForResume() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Track the screen transitions
        TransitionTracker.get().end("Screen_Pppoe");
    }

    private void primaryButtonClicked() {
        // Checked again on Apply because the field may never have been edited; an empty name shows
        // the error and keeps the screen open.
        if (validateName()) {
            // The third argument is passed as null.
            routerWizardController.setPPPoE(accountName.getText().toString(), password.getText().toString(), null);
            finish();
        }
    }

    private void secondaryButtonClicked() {
        finish();
    }

    protected boolean validateName() {
        boolean isNameValid;

        String name = accountName.getText().toString();
        // Uses the inherited validator; the returned error text is written to the label whatever
        // the outcome, and visibility alone decides whether it is seen.
        ValidatorResult result = validator.validateUserNameNotEmpty(name);
        isNameValid = result.valid;
        accountNameError.setText(result.error);

        accountNameError.setVisibility(isNameValid ? View.GONE : View.VISIBLE);

        return isNameValid;
    }

}
