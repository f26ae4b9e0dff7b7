/*
 * Collects PPTP settings from seven text fields (username, password, idle time, IP, server,
 * gateway and connection id) and shows an error label under each field. One shared TextWatcher
 * rechecks whichever field has focus as the user types. The Apply button runs hitApi, which checks
 * every field in screen order, stops at the first one that fails, and only then passes the trimmed
 * values to routerWizardController.setPptp. Required fields are checked with Validator.isEmpty on
 * trimmed text. Address fields also go through validateIp, which sets the label's text and
 * visibility from the inherited validator's result. Back and Cancel both call onBackPressed.
 */
package com.torvilor.netgearup.router.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.Validator;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.core.view.BaseActivity;

public class ConfigPPTPActivity extends BaseActivity {
    /**
     * Each error label is paired with the EditText of the same topic; both the watcher and hitApi
     * write the label text and toggle its visibility.
     */
    protected TextView userNameError;
    protected TextView pswdError;
    protected TextView timeError;
    protected TextView ipAddressError;
    protected TextView gatewayIpAddressError;
    protected TextView serverAddressError;
    protected TextView connectionIdError;
    protected EditText pptpUsernameEdit;
    protected EditText pptpPwdEdit;
    protected EditText pptpIdleTimeEdit;
    protected EditText pptpIpEdit;
    protected EditText pptpServerEdit;
    protected EditText pptpGatewayEdit;
    protected EditText pptpConnectionIdEdit;

    /**
     * The same watcher is attached to all seven fields, so the callback cannot tell which field
     * changed; it asks each field in turn whether it has focus, and only the focused field's label
     * is updated.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Example: while the username field has focus, deleting its last character makes the
        // trimmed text empty, so invalid_user_name is shown and the method returns; typing a
        // letter again hides the label and clears its text.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (pptpUsernameEdit != null && pptpUsernameEdit.hasFocus()) {
                if (userNameError != null && (Validator.isEmpty(pptpUsernameEdit.getText().toString().trim()))) { //when text is empty
                    userNameError.setVisibility(View.VISIBLE);
                    userNameError.setText(getString(R.string.invalid_user_name));
                    return;
                } else {
                    userNameError.setVisibility(View.GONE);
                    userNameError.setText("");
                }
            }

            // Each return ends the method at the first empty or invalid focused field, so blocks
            // further down are not reached on that change.
            if (pptpPwdEdit != null && pptpPwdEdit.hasFocus()) {
                if (pswdError != null && (Validator.isEmpty(pptpPwdEdit.getText().toString().trim()))) {//when text is empty
                    pswdError.setVisibility(View.VISIBLE);
                    pswdError.setText(getString(R.string.invalid_pswd_name));
                    return;
                } else {
                    pswdError.setVisibility(View.GONE);
                    pswdError.setText("");
                }
            }

            if (pptpIdleTimeEdit != null && pptpIdleTimeEdit.hasFocus()) {
                if (timeError != null && (Validator.isEmpty(pptpIdleTimeEdit.getText().toString().trim()))) { //when text is empty
                    timeError.setVisibility(View.VISIBLE);
                    timeError.setText(R.string.invalid_time);
                    return;
                } else {
                    timeError.setVisibility(View.GONE);
                    timeError.setText("");
                }
            }

            // For the IP field a non-empty value goes to validateIp, which both shows and hides
            // the label itself, so no separate else branch is needed to clear it.
            if (pptpIpEdit != null && pptpIpEdit.hasFocus()) {
                if (ipAddressError != null && (Validator.isEmpty(pptpIpEdit.getText().toString().trim()))) {//when text is empty
                    ipAddressError.setVisibility(View.VISIBLE);
                    ipAddressError.setText(R.string.invalid_ip_address);
                    return;
                } else if (!validateIp(pptpIpEdit.getText().toString().trim(), ipAddressError)) {//text show error
                    return;
                }
            }

            if (pptpServerEdit != null && pptpServerEdit.hasFocus()) {
                if (serverAddressError != null && (Validator.isEmpty(pptpServerEdit.getText().toString().trim()))) { //when text is empty
                    serverAddressError.setVisibility(View.VISIBLE);
                    serverAddressError.setText(R.string.invalid_server_address);
                    return;
                } else if (serverAddressError != null && !validateIp(pptpServerEdit.getText().toString().trim(), serverAddressError)) { //text show error
                    return;
                }
            }

            if (pptpGatewayEdit != null && pptpGatewayEdit.hasFocus()) {
                if (gatewayIpAddressError != null && ((Validator.isEmpty(pptpGatewayEdit.getText().toString().trim())))) { //when text is empty
                    gatewayIpAddressError.setVisibility(View.VISIBLE);
                    gatewayIpAddressError.setText(R.string.invalid_gateway_ip);
                    return;
                } else {
                    // The boolean is not used here; validateIp has already set the gateway label
                    // from the validator result.
                    validateIp(pptpGatewayEdit.getText().toString().trim(), gatewayIpAddressError);
                }
            }

            // This is the last block, so an empty connection id only shows its label and needs no
            // return.
            if (pptpConnectionIdEdit != null && pptpConnectionIdEdit.hasFocus()) {
                if (connectionIdError != null && (Validator.isEmpty(pptpConnectionIdEdit.getText().toString().trim()))) {//when text is empty
                    connectionIdError.setVisibility(View.VISIBLE);
                    connectionIdError.setText(R.string.invalid_connection_id);
                } else {
                    connectionIdError.setVisibility(View.GONE);
                    connectionIdError.setText("");
                }
            }

        }

        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.activity_config_pptp);
        ActivityUtils.hideKeyboard(this);

        pptpUsernameEdit = findViewById(R.id.config_username);
        pptpPwdEdit = findViewById(R.id.config_password);
        pptpIdleTimeEdit = findViewById(R.id.config_idle_time);
        pptpIpEdit = findViewById(R.id.config_ip_address);

        pptpGatewayEdit = findViewById(R.id.config_gateway_ip_address);
        pptpServerEdit = findViewById(R.id.config_server_address);
        pptpConnectionIdEdit = findViewById(R.id.config_connection_name);

        userNameError = findViewById(R.id.user_name_error);
        pswdError = findViewById(R.id.pswd_error);
        timeError = findViewById(R.id.idle_time_error);
        ipAddressError = findViewById(R.id.ip_address_error);

        gatewayIpAddressError = findViewById(R.id.gateway_ip_address_error);
        serverAddressError = findViewById(R.id.server_address_error);
        connectionIdError = findViewById(R.id.connection_name_error);

        ImageButton back_button = findViewById(R.id.wizard_back);
        Button cancel_button = findViewById(R.id.config_cancel_btn);
        Button apply_button = findViewById(R.id.config_apply_btn);

        back_button.setOnClickListener(v -> onBackPressed());

        // The watcher is attached only to fields found in this layout; the watcher null-checks
        // every field again before reading it.
        if (pptpUsernameEdit != null) {
            pptpUsernameEdit.addTextChangedListener(textWatcher);
        }
        if (pptpPwdEdit != null) {
            pptpPwdEdit.addTextChangedListener(textWatcher);
        }
        if (pptpIdleTimeEdit != null) {
            pptpIdleTimeEdit.addTextChangedListener(textWatcher);
        }
        if (pptpIpEdit != null) {
            pptpIpEdit.addTextChangedListener(textWatcher);
        }
        if (pptpServerEdit != null) {
            pptpServerEdit.addTextChangedListener(textWatcher);
        }
        if (pptpGatewayEdit != null) {
            pptpGatewayEdit.addTextChangedListener(textWatcher);
        }
        if (pptpConnectionIdEdit != null) {
            pptpConnectionIdEdit.addTextChangedListener(textWatcher);
        }

        cancel_button.setOnClickListener(view -> onBackPressed());

        // Apply revalidates every field in hitApi, because the watcher only ever checked fields
        // the user actually edited while they had focus.
        apply_button.setOnClickListener(v -> hitApi());

    }

    @Override
    protected void showDetectionIndicatorForResume() {

    }

    /**
     * Returns the validator's verdict for the given text. When a label is given, the label shows
     * the result's error text and is visible only when the value is invalid. With a null label
     * only the boolean is returned, so callers can still stop on failure.
     */
    protected boolean validateIp(@Nullable String ip, @Nullable TextView errorText) {
        ValidatorResult validatorResult = validator.validateIp(ip);
        boolean valid = validatorResult.valid;
        if (errorText != null) {
            errorText.setText(validatorResult.error);
            errorText.setVisibility(valid ? View.GONE : View.VISIBLE);
        }
        return valid;
    }

    /**
     * Order: username, password, idle time, IP, server, gateway, connection id. The first failure
     * shows its label and returns, so later labels keep their old state. Example: username filled
     * and password blank shows the password error, and idle time and every field after it are left
     * unchecked.
     */
    private void hitApi() {
        if (userNameError != null && pptpUsernameEdit != null && (Validator.isEmpty(pptpUsernameEdit.getText().toString().trim()))) {//when text is empty
            userNameError.setVisibility(View.VISIBLE);
            userNameError.setText(getString(R.string.invalid_user_name));
            return;
        } else {
            if (userNameError != null) {
                userNameError.setVisibility(View.GONE);
                userNameError.setText("");
            }
        }

        if (pswdError != null && pptpPwdEdit != null && (Validator.isEmpty(pptpPwdEdit.getText().toString().trim()))) {//when text is empty
            pswdError.setVisibility(View.VISIBLE);
            pswdError.setText(getString(R.string.invalid_pswd_name));
            return;
        } else {
            if (pswdError != null) {
                pswdError.setVisibility(View.GONE);
                pswdError.setText("");
            }
        }

        if (timeError != null && pptpIdleTimeEdit != null && (Validator.isEmpty(pptpIdleTimeEdit.getText().toString().trim()))) {//when text is empty
            timeError.setVisibility(View.VISIBLE);
            timeError.setText(R.string.invalid_time);
            return;
        } else {
            if (timeError != null) {
                timeError.setVisibility(View.GONE);
                timeError.setText("");
            }
        }

        // An empty IP gets the fixed invalid_ip_address text. Any other value is passed to
        // validateIp, which sets the label from the validator's error.
        if (pptpIpEdit != null && (Validator.isEmpty(pptpIpEdit.getText().toString().trim()))) {//when text is empty
            if (ipAddressError != null) {
                ipAddressError.setVisibility(View.VISIBLE);
                ipAddressError.setText(R.string.invalid_ip_address);
                return;
            }
        } else if (pptpIpEdit != null && ipAddressError != null && !validateIp(pptpIpEdit.getText().toString().trim(), ipAddressError)) { //errorText show error
            return;
        }

        // The server address follows the same rule as the IP field: a fixed message when empty,
        // otherwise the shared IP validation.
        if (pptpServerEdit != null && (Validator.isEmpty(pptpServerEdit.getText().toString().trim()))) {//when text is empty
            if (serverAddressError != null) {
                serverAddressError.setVisibility(View.VISIBLE);
                serverAddressError.setText(R.string.invalid_server_address);
                return;
            }
        } else if (pptpServerEdit != null && serverAddressError != null && !validateIp(pptpServerEdit.getText().toString().trim(), serverAddressError)) {//error text show error
            return;
        }

        // An empty gateway gets a fixed message. A non-empty gateway is checked by validateIp
        // below, which also updates its label.
        if (gatewayIpAddressError != null && pptpGatewayEdit != null && (Validator.isEmpty(pptpGatewayEdit.getText().toString().trim()))) {//when text is empty
            gatewayIpAddressError.setVisibility(View.VISIBLE);
            gatewayIpAddressError.setText(R.string.invalid_gateway_ip);
            return;
        }
        // gatewayIpAddressError may be null here; validateIp then only reports validity and the
        // method still stops on an invalid gateway.
        if (pptpGatewayEdit != null && !validateIp(pptpGatewayEdit.getText().toString().trim(), gatewayIpAddressError)) {
            return;
        }

        if (connectionIdError != null && pptpConnectionIdEdit != null && (Validator.isEmpty(pptpConnectionIdEdit.getText().toString().trim()))) {//when text is empty
            connectionIdError.setVisibility(View.VISIBLE);
            connectionIdError.setText(R.string.invalid_connection_id);
            return;
        } else {
            if (connectionIdError != null) {
                connectionIdError.setVisibility(View.GONE);
                connectionIdError.setText("");
            }
        }

        // setPptp is called only when all six fields it reads exist; the values are trimmed as in
        // the checks above, and the three trailing arguments are empty strings.
        if (pptpUsernameEdit != null && pptpPwdEdit != null && pptpIdleTimeEdit != null && pptpIpEdit != null && pptpServerEdit != null && pptpConnectionIdEdit != null) {
            routerWizardController.setPptp(pptpUsernameEdit.getText().toString().trim(), pptpPwdEdit.getText().toString().trim(), pptpIdleTimeEdit.getText().toString().trim(), pptpConnectionIdEdit.getText().toString().trim(),
                    pptpIpEdit.getText().toString().trim(), pptpServerEdit.getText().toString().trim(), "", "", "");
        }
    }
}
