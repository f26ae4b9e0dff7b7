/*
 * Collects a static IP address, subnet, gateway and DNS server. Each field's TextValidator calls
 * the matching validate method, which stores a validity flag and shows or hides that field's error
 * label. The flags start false, so Apply on a fresh screen only reruns all four validators to show
 * the errors. Once all four flags are true, Apply passes the raw texts to
 * routerWizardController.setStaticIP and finishes. Screen start, apply, cancel and back are
 * reported through NtgrEventManager under one screen name, and TransitionTracker is ended on
 * resume.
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
import com.torvilor.netgearup.core.utils.TextValidator;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.nhora.core.TransitionTracker;

public class ConfigStaticIpActivity extends BaseActivity {

    // UI
    private EditText staticIp;
    private EditText staticSubnet;
    private EditText staticGateway;
    private EditText staticDns;

    private TextView ipError;
    private TextView subnetError;
    private TextView gatewayError;
    private TextView dnsError;

    // Data
    private boolean ipValid;
    private boolean subnetValid;
    private boolean gatewayValid;
    private boolean dnsValid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_static_ip);
        // Keeps the display on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_StaticIp", "started");
        staticIp = findViewById(R.id.config_static_ip);
        staticIp.addTextChangedListener(new TextValidator(staticIp) {
            @Override
            public void validate(@NonNull TextView textView, @NonNull String text) {
                validateIp();
            }
        });

        staticSubnet = findViewById(R.id.config_static_subnet);
        staticSubnet.addTextChangedListener(new TextValidator(staticSubnet) {
            @Override
            public void validate(@NonNull TextView textView, @NonNull String text) {
                validateSubnet();
            }
        });

        staticGateway = findViewById(R.id.config_static_gateway);
        staticGateway.addTextChangedListener(new TextValidator(staticGateway) {
            @Override
            public void validate(@NonNull TextView textView, @NonNull String text) {
                validateGateway();
            }
        });

        staticDns = findViewById(R.id.config_static_dns);
        staticDns.addTextChangedListener(new TextValidator(staticDns) {
            @Override
            public void validate(@NonNull TextView textView, @NonNull String text) {
                validateDNS();
            }
        });

        // The validate methods write to these labels, so no text change may reach the listeners
        // before these lookups assign them.
        ipError = findViewById(R.id.config_static_ip_error);
        subnetError = findViewById(R.id.config_static_subnet_error);
        gatewayError = findViewById(R.id.config_static_gateway_error);
        dnsError = findViewById(R.id.config_static_dns_error);

        Button wizardPrimaryButton = findViewById(R.id.static_primary_button);
        wizardPrimaryButton.setOnClickListener((v) -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_StaticIp", "cta_apply");
            primaryButtonClicked();
        });

        Button wizardSecondaryButton = findViewById(R.id.static_secondary_button);
        wizardSecondaryButton.setOnClickListener((v) -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_StaticIp", "cta_cancel");
            secondaryButtonClicked();
        });

        ImageButton wizardBackButton = findViewById(R.id.wizard_back);
        wizardBackButton.setOnClickListener((v) -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_StaticIp", "cta_back");
            onBackPressed();
        });
    }

    @Override
    protected void showDetectionIndicatorForResume() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ends the tracked transition under the same screen name used for the analytics events.
        TransitionTracker.get().end("Screen_StaticIp");
    }

    private void primaryButtonClicked() {

        // Example: only a valid IP typed gives ipValid true and the others false, so the else
        // branch runs all four validators and the subnet, gateway and DNS labels appear.
        if (ipValid && subnetValid && gatewayValid && dnsValid){

            // Texts are passed as typed, without trimming; the fifth argument is null.
            routerWizardController.setStaticIP(staticIp.getText().toString(),
                                               staticSubnet.getText().toString(),
                                               staticGateway.getText().toString(),
                                               staticDns.getText().toString(),
                                               null);

            finish();

        } else {
            validateIp();
            validateSubnet();
            validateGateway();
            validateDNS();
        }
    }

    private void secondaryButtonClicked() {
        finish();
    }

    // validators
    protected void validateIp() {
        String text = staticIp.getText().toString();
        ValidatorResult validatorResult = validator.validateIp(text);
        this.ipValid = validatorResult.valid;
        ipError.setText(validatorResult.error);
        ipError.setVisibility(ipValid ? View.GONE : View.VISIBLE);
    }

    protected void validateSubnet() {
        String text = staticSubnet.getText().toString();
        ValidatorResult validatorResult = validator.validateIp(text);
        this.subnetValid = validatorResult.valid;
        subnetError.setText(validatorResult.error);
        subnetError.setVisibility(subnetValid ? View.GONE : View.VISIBLE);
    }

    protected void validateGateway() {
        String text = staticGateway.getText().toString();
        ValidatorResult validatorResult = validator.validateIp(text);
        this.gatewayValid = validatorResult.valid;
        gatewayError.setText(validatorResult.error);
        gatewayError.setVisibility(gatewayValid ? View.GONE : View.VISIBLE);
    }

    protected void validateDNS() {
        String text = staticDns.getText().toString();
        ValidatorResult validatorResult = validator.validateIp(text);
        this.dnsValid = validatorResult.valid;
        dnsError.setText(validatorResult.error);
        dnsError.setVisibility(dnsValid ? View.GONE : View.VISIBLE);
    }

}
