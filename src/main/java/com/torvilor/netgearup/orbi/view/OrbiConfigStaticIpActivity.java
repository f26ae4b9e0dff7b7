/*
 * Collects four address fields for static IP setup and passes them on only when all four are
 * valid. Each field has a TextValidator watcher whose validate hook calls the matching validate
 * method, which runs validator.validateIp, stores a validity flag and shows or hides that field's
 * error text. Apply calls orbiWizardController.setStaticIP and finishes when all four flags are
 * true; otherwise it validates every field so errors show for fields never typed in. Cancel just
 * finishes, and both buttons begin a tracked transition that onResume ends.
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

public class OrbiConfigStaticIpActivity extends BaseActivity {


    /**
     * Inputs for address, subnet mask, gateway and DNS, each paired by position with an error view
     * below.
     */
    private EditText staticIp, staticSubnet, staticGateway, staticDns;
    private TextView ipError, subnetError, gatewayError, dnsError;

    /**
     * Validity flags start false and change only inside the validate methods, so a field never
     * edited counts as invalid until apply forces a check.
     */
    private boolean ipValid, subnetValid, gatewayValid, dnsValid;
    private TextView applyBtn, cancelBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_orbi_staticip_configuration);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        NtgrEventManager.sendOnBoardingScreenEvent("Screen_StaticIp", "started");
        staticIp = findViewById(R.id.staticIp);

        // Back button to go back to previous step
        ImageButton backButton = findViewById(R.id.orbi_wizard_back);
        backButton.setOnClickListener(v -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_StaticIp", "cta_back");
            onBackPressed();
        });


        // The hook ignores its arguments and re-reads the field inside validateIp, so the check
        // always uses the field's current text.
        staticIp.addTextChangedListener(new TextValidator(staticIp) {
            @Override
            public void validate(@NonNull TextView textView, @NonNull String text) {
                validateIp();
            }
        });


        staticSubnet = findViewById(R.id.staticSubnet);
        staticSubnet.addTextChangedListener(new TextValidator(staticSubnet) {
            @Override
            public void validate(@NonNull TextView textView, @NonNull String text) {
                validateSubnet();
            }
        });

        staticGateway = findViewById(R.id.staticGateway);
        staticGateway.addTextChangedListener(new TextValidator(staticGateway) {
            @Override
            public void validate(@NonNull TextView textView, @NonNull String text) {
                validateGateway();
            }
        });

        staticDns = findViewById(R.id.staticDns);
        staticDns.addTextChangedListener(new TextValidator(staticDns) {
            @Override
            public void validate(@NonNull TextView textView, @NonNull String text) {
                validateDNS();
            }
        });

        // The validate methods write to these views; they are looked up here inside onCreate,
        // before the user can type.
        ipError = findViewById(R.id.config_static_ip_error);
        subnetError = findViewById(R.id.config_static_subnet_error);
        gatewayError = findViewById(R.id.config_static_gateway_error);
        dnsError = findViewById(R.id.config_static_dns_error);

        applyBtn = findViewById(R.id.apply_btn);
        // Both buttons begin a tracked transition for "Screen_StaticIp", which onResume ends.
        applyBtn.setOnClickListener(view -> {
            TransitionTracker.get().begin("Screen_StaticIp");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_StaticIp", "cta_apply");
            primaryButtonClicked();
        });
        cancelBtn = findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(view -> {
            TransitionTracker.get().begin("Screen_StaticIp");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_StaticIp", "cta_cancel");
            secondaryButtonClicked();
        });
        // Must run after applyBtn and cancelBtn are assigned, since it restyles both.
        setNighthawkTheme();
    }

    @Override
    protected void showDetectionIndicatorForResume() {
    }

    @Override
    protected void onResume(){
        super.onResume();
        TransitionTracker.get().end("Screen_StaticIp");
    }

    private void setNighthawkTheme() {
        // Only the isNighthawk() case restyles the buttons; otherwise the layout's own styling
        // stays.
        if (ProductTypeUtils.isNighthawk()) {
            applyBtn.setBackgroundResource(R.drawable.purple_button_bg);

            cancelBtn.setBackgroundResource(R.drawable.sec_btn_outline_purple_bg);
            cancelBtn.setTextColor(getResources().getColor(R.color.insight));

        }
    }

    private void primaryButtonClicked() {
        // Example: address, gateway and DNS typed and valid but subnet never touched, so
        // subnetValid is still false; the else branch re-runs all four checks and shows the subnet
        // error.
        if (ipValid && subnetValid && gatewayValid && dnsValid) {
            // Passes the four strings as typed, with null as the fifth argument, then closes the
            // screen.
            orbiWizardController.setStaticIP(staticIp.getText().toString(), staticSubnet.getText().toString(), staticGateway.getText().toString(), staticDns.getText().toString(), null);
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

    /**
     * The error text is set even when the input is valid, and the view is then hidden; the same
     * pattern holds in the three methods below.
     */
    protected void validateIp() {
        String strIpAddress = staticIp.getText().toString();
        ValidatorResult ipValidatorResult = validator.validateIp(strIpAddress);
        ipValid = ipValidatorResult.valid;
        ipError.setText(ipValidatorResult.error);
        ipError.setVisibility(ipValid ? View.GONE : View.VISIBLE);
    }

    protected void validateSubnet() {
        String strSubnetMask = staticSubnet.getText().toString();
        // The subnet mask is checked with the same validateIp rule as the address, so any value
        // that validateIp accepts passes here.
        ValidatorResult subnetValidatorResult = validator.validateIp(strSubnetMask);
        subnetValid = subnetValidatorResult.valid;
        subnetError.setText(subnetValidatorResult.error);
        subnetError.setVisibility(subnetValid ? View.GONE : View.VISIBLE);
    }

    protected void validateGateway() {
        String strGateway = staticGateway.getText().toString();
        // The gateway is checked with the same validateIp rule.
        ValidatorResult gatewayValidatorResult = validator.validateIp(strGateway);
        gatewayValid = gatewayValidatorResult.valid;
        gatewayError.setText(gatewayValidatorResult.error);
        gatewayError.setVisibility(gatewayValid ? View.GONE : View.VISIBLE);
    }

    protected void validateDNS() {
        String strDns = staticDns.getText().toString();
        // The DNS server is checked with the same validateIp rule.
        ValidatorResult dnsValidatorResult = validator.validateIp(strDns);
        dnsValid = dnsValidatorResult.valid;
        dnsError.setText(dnsValidatorResult.error);
        dnsError.setVisibility(dnsValid ? View.GONE : View.VISIBLE);
    }
}
