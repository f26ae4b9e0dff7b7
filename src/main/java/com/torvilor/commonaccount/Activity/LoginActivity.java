/*
 * Runs the e-mail and password sign-in: signIn checks the fields, then hands them to cam with one
 * callback that has three outcomes. Only a reply whose meta code equals SUCCESS_CODE and that
 * holds a non-empty access token is stored through preferenceManager; every other outcome shows a
 * message in errorView and keeps the screen open. loginFinish(true) is the single exit that
 * notifies the host app and closes the screen, and callUpdateFactors reaches it on every branch.
 */
package com.torvilor.commonaccount.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvilor.commonaccount.CamSdkEvents;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.Globalkeys;
import com.torvilor.commonaccount.util.Util;

import java.util.ArrayList;

/**
 * The account sign-in screen: e-mail and password go to the account cloud; a refused sign-in shows
 * the cloud's message, an accepted one stores the session and closes the screen.
 */
public class LoginActivity extends BaseActivity {
    private EditText emailView;
    private EditText passwordView;
    private TextView errorView;
    private boolean googleTermAccepted = false;
    private boolean actionFromNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_activity_login);
        emailView = findViewById(R.id.cam_login_email);
        passwordView = findViewById(R.id.cam_login_password);
        errorView = findViewById(R.id.cam_login_error);
        Button signInButton = findViewById(R.id.cam_login_button);
        signInButton.setOnClickListener(v -> signIn());
    }

    private void signIn() {
        // The e-mail is trimmed but the password is not, so spaces in the password are sent.
        String email = emailView.getText().toString().trim();
        String password = passwordView.getText().toString();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            showError(getString(R.string.cam_alert_invalid_credentials));
            return;
        }
        // Hides a message left by an earlier attempt before the new request starts.
        errorView.setVisibility(View.GONE);
        cam.authMfaUsingOneCloud(email, password, new RestController.MethodsCallback<OneCloudResponse>() {
            @Override
            public void failure(Throwable error) {
                // Transport failures show the generic server message, whatever the cause.
                showError(getString(R.string.cam_error_server_not_responding));
            }

            @Override
            public void success(OneCloudResponse response) {
                // Calling equals on the constant avoids a crash when the meta code is null.
                if (response.getMeta() != null && Constants.SUCCESS_CODE.equals(response.getMeta().getCode())
                        && response.getData() != null && !TextUtils.isEmpty(response.getData().getAccessToken())) {
                    preferenceManager.setToken(response.getData().getAccessToken());
                    preferenceManager.setEmail(email);
                    preferenceManager.saveUserInfo(response.getData());
                    loginFinish(true);
                } else {
                    showError(Util.handleResponseError(response, LoginActivity.this));
                }
            }

            @Override
            public void error(String error) {
                // An empty cloud message falls back to the invalid-credentials text.
                showError(TextUtils.isEmpty(error) ? getString(R.string.cam_alert_invalid_credentials) : error);
            }
        });
    }

    private void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the sign-in: on success the host app is told and the screen closes with RESULT_OK.
     */
    public void loginFinish(boolean success) {
        // loginFinish(false) only hides the dialog and the screen stays open.
        Util.hideProgressDialog();
        if (success) {
            CamSdkEvents events = cam.getCamSdkEvents();
            if (events != null) {
                events.onLoginSuccess();
            }
            // LandingActivity finishes on RESULT_OK for its request, so both screens close.
            setResult(RESULT_OK);
            // Opened on the way to the support pages (their start found no live session): they open now.
            if (getIntent().getBooleanExtra(Globalkeys.KEY_IS_OPEN_SUPPORT, false)) {
                cam.startSupportSDK(getApplicationContext(), null);
            }
            finish();
        }
    }

    /**
     * Reloads the signed-in user's factors, then ends the sign-in.
     */
    public void callUpdateFactors() {
        cam.getFactorsMfaUsingOneCloud(preferenceManager.getToken(), new RestController.MethodsCallback<MfaResponse>() {
            @Override
            public void failure(Throwable error) {
                // A failed factor reload still completes the sign-in; the stored factors are
                // simply left unchanged.
                loginFinish(true);
            }

            @Override
            public void success(MfaResponse response) {
                if (response.getData() != null && response.getData().getItems() != null) {
                    // The items are copied into a new list before they are passed on.
                    preferenceManager.saveMfaFactorsOfLogin(Util.addSectioWhileLogin(LoginActivity.this, new ArrayList<Item>(response.getData().getItems())));
                }
                loginFinish(true);
            }

            @Override
            public void error(String error) {
                loginFinish(true);
            }
        });
    }

    /**
     * The user turned down pairing this device; the sign-in stays open.
     */
    public void pairingFailed(boolean denied) {
        Util.hideProgressDialog();
        if (denied) {
            // A refusal shows the common error; when denied is false nothing is shown.
            showError(getString(R.string.cam_common_error));
        }
    }

    /**
     * The user answered the sign-in approval from the notification.
     */
    public void setActionFromNotificationReceiver() {
        actionFromNotification = true;
        Util.hideProgressDialog();
    }

    public void updateGoogleTermAndConditionBool(boolean accepted) {
        googleTermAccepted = accepted;
    }
}
