/*
 * Collects a PPPoE username and password and, on apply, passes them to
 * orbiWizardController.setPPPoE with a null third argument, then closes. The username must be
 * non-empty, which validateName checks both on apply and on every edit. The theme is chosen by
 * product type before the layout is inflated, and Nighthawk products also get purple button
 * styling afterwards. Each button sends a "Screen_Pppoe" onboarding event; cancel and apply also
 * begin a "Screen_Pppoe" transition, which onResume ends.
 */
package com.torvilor.netgearup.orbi.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.TextValidator;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.nhora.core.TransitionTracker;

public class OrbiPppoeConfigActivity extends BaseActivity {

    private EditText userName;
    private TextView accountNameError;
    private TextView cancelBtn;
    private TextView applyBtn;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme is called before setContentView so the layout inflates with the chosen theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_orbi_pppoe_configuration);
        // Keeps the display on while this screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_Pppoe", "started");

        userName = findViewById(R.id.username);
        EditText password = findViewById(R.id.password);
        cancelBtn = findViewById(R.id.cancel_btn);
        applyBtn = findViewById(R.id.apply_btn);
        ImageButton backBtn = findViewById(R.id.orbi_wizard_back);
        accountNameError = findViewById(R.id.config_pppoe_name_error);

        backBtn.setOnClickListener(v -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Pppoe", "cta_back");
            onBackPressed();
        });

        cancelBtn.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_Pppoe");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Pppoe", "cta_cancel");
            finish();
        });

        applyBtn.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_Pppoe");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Pppoe", "cta_apply");
            // An empty name keeps the screen open with the error shown; the password is not
            // checked and may be empty.
            if (validateName()) {
                orbiWizardController.setPPPoE(userName.getText().toString(), password.getText().toString(), null);
                finish();
            }
        });
        // Re-validates on each edit, so the error hides as soon as the name is non-empty.
        userName.addTextChangedListener(new TextValidator(userName) {
            @Override
            public void validate(@NonNull TextView textView,@NonNull String text) {
                validateName();
            }
        });
        setNighthawkTheme();
    }

    /**
     * Empty override, so no detection indicator appears when this screen resumes.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
        // Don't show
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the "Screen_Pppoe" transition each time this screen resumes; the begin calls are
        // in the cancel and apply handlers.
        TransitionTracker.get().end("Screen_Pppoe");
    }

    private void setNighthawkTheme() {
        if (ProductTypeUtils.isNighthawk()) {
            applyBtn.setBackgroundResource(R.drawable.purple_button_bg);
            cancelBtn.setBackgroundResource(R.drawable.sec_btn_outline_purple_bg);
            cancelBtn.setTextColor(getResources().getColor(R.color.insight));
        }
    }

    /**
     * Sets the error text from the validator result, shows it only when the name is invalid, and
     * returns the same flag to the caller.
     */
    protected boolean validateName() {
        final String name = userName.getText().toString();

        ValidatorResult result = validator.validateUserNameNotEmpty(name);
        boolean valid = result.valid;
        accountNameError.setText(result.error);
        accountNameError.setVisibility(valid ? View.GONE : View.VISIBLE);

        return valid;
    }
}
