/*
 * Shows whether Alexa voice control is linked to an Amazon account for one satellite, chosen by
 * the "mac" intent extra, or, on extender products, for the device in routerStatusModel, and lets
 * the user log in or log off. The login button starts Login with Amazon through navController, and
 * logoff goes through deviceAPIController. Results return through the public callbacks
 * setVoiceControlLogOffResults and getAvsCodeChallengeResult, and through AuthorizeListenerImpl
 * for the Amazon authorize outcome. The isLoginAmazonTapped flag, a timeout Timer and the progress
 * dialog held by navController are shared between these paths. Every path that ends a pending
 * login cancels the timer, clears the flag and closes the dialog.
 */
package com.torvilor.netgearup.orbi.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.VoiceControl;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.nhora.cam.CamWrapper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for linking or unlinking the Amazon account used by Alexa
 */
public class AmazonAccountActivity extends BaseActivity {
    /**
     * Satellite found by navController for the intent MAC. When it is null, the extender branches
     * below act on routerStatusModel instead.
     */
    @Nullable
    protected Satellite mSatellite;
    /**
     * Entry with the same MAC in routerStatusModel.allSatellites, or null when none matches. It is
     * updated together with mSatellite on logoff and on a code challenge, so both lists hold the
     * same AVS values.
     */
    private Satellite mSatelliteAll;
    @Nullable
    protected RequestContext requestContext;
    @Nullable
    protected AuthorizeListenerImpl authorizeListener;
    /**
     * True from the start of a login until the authorize outcome or the timeout. It is kept across
     * recreation through onSaveInstanceState, and onResume reads it to re-show the dialog and
     * restart the timer.
     */
    protected boolean isLoginAmazonTapped = false;
    /**
     * Replaced on every start and set to null on cancel, so cancelAmazonLoginTimer checks for null
     * first.
     */
    private Timer loginAmazonTimer = new Timer();

    private LinearLayout llConnectAlexa, llAccountInfo;
    private Button btnLogin;
    private TextView tvAccountId, tvAmazonAccntHead;
    private ImageView ivAlexaLogo;

    /**
     * method will be called when activity get created
     *
     * @param savedInstanceState to hold saved instance
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes this activity to CommonAccountManager as the target for CAM SDK events.
        setContentView(R.layout.activity_amazon_account);
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        navController.unRegisterSatelliteInfoActivity();

        // On recreation the pending-login flag is restored, and a progress dialog that
        // navController still shows is shown again for this new instance unless the activity is
        // finishing.
        if (savedInstanceState != null) {
            isLoginAmazonTapped = savedInstanceState.getBoolean("isLoginAmazonTapped");
            if (navController.getProgressDialog() != null && navController.getProgressDialog().isShowing()) {
                if (!isFinishing()) {
                    navController.showProgressDialog(this, getString(R.string.please_wait));
                }
            }
        }

        // A null or unknown MAC leaves mSatellite as whatever navController returns, and leaves
        // mSatelliteAll null, because getSatelliteFromAll compares with equals against non-null
        // MACs only.
        String mac = getIntent().getStringExtra("mac");
        mSatellite = navController.getSatellite(mac);
        getSatelliteFromAll(mac);   //to fetch satellite from allSatellite list instead of PPsatellite list.

        // The listener is first registered here. handleLoginBtnClick and handleSuccess register it
        // again before each login, because the timeout path unregisters it.
        requestContext = RequestContext.create(this);
        authorizeListener = new AuthorizeListenerImpl();
        requestContext.registerListener(authorizeListener);

        ImageButton btnBack = findViewById(R.id.orbi_wizard_back);
        llConnectAlexa = findViewById(R.id.connect_alexa);
        llAccountInfo = findViewById(R.id.account_info);
        btnLogin = findViewById(R.id.btn_login);
        tvAccountId = findViewById(R.id.account_id);
        tvAmazonAccntHead = findViewById(R.id.textView3);
        ivAlexaLogo = findViewById(R.id.amazon_alexa_logo);
        RelativeLayout rlMain = findViewById(R.id.rl_main);

        // Needs the views found above, because it reads the VoiceControl status and sets their
        // visibility and the button label.
        setAmazonAccountUI();
        if (ProductTypeUtils.isNighthawk()) {
            rlMain.setBackgroundResource(R.drawable.router_wizard_bg);
        }
        btnLogin.setOnClickListener(view -> handleLoginBtnClick());
        btnBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Method to handle login button clicked event
     */
    private void handleLoginBtnClick() {
        // The button label selects the action. The login text, compared ignoring case, starts a
        // login, and any other label, which is the log out text set in setLoggedInLayout, sends a
        // logoff.
        if (btnLogin.getText().toString().equalsIgnoreCase(getString(R.string.login_with_amazon))) {
            // The satellite takes priority. The router is used only when no satellite was found
            // and the product is an extender, and otherwise nothing happens.
            if (mSatellite != null) {
                isLoginAmazonTapped = true;
                if (authorizeListener != null && requestContext != null) {
                    requestContext.registerListener(authorizeListener);
                }
                navController.loginWithAmazonAlexa(this, mSatellite);
            } else if (ProductTypeUtils.isExtender(routerStatusModel)) {
                isLoginAmazonTapped = true;
                if (authorizeListener != null && requestContext != null) {
                    requestContext.registerListener(authorizeListener);
                }
                navController.loginWithAmazonAlexa(this, routerStatusModel);
            } else {
                NtgrLogger.ntgrLog("AmazonAccountActivity", "No action required");
            }
        } else {
            // The dialog is shown before the MAC check, and the outcome of the logoff request is
            // reported through setVoiceControlLogOffResults.
            if (mSatellite != null) {
                navController.showProgressDialog(this, getString(R.string.please_wait));
                if (mSatellite.getMacAddress() != null) {
                    deviceAPIController.sendSetVoiceControlLogOff(mSatellite.getMacAddress());
                }
            } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getBand2GStatus() != null) {
                navController.showProgressDialog(this, getString(R.string.please_wait));
                if (routerStatusModel.getBand2GStatus().getWlanMACAddress() != null) {
                    deviceAPIController.sendSetVoiceControlLogOff(routerStatusModel.getBand2GStatus().getWlanMACAddress());
                }
            } else {
                NtgrLogger.ntgrLog("AmazonAccountActivity", "No action required");
            }
        }
    }

    /**
     * method to find the satellite with the given MAC address in the list of all satellites
     */
    private void getSatelliteFromAll(String mac) {
        // Linear scan in which the first satellite with a matching non-null MAC wins. A null or
        // empty list leaves mSatelliteAll unchanged.
        if (null != routerStatusModel.allSatellites && !routerStatusModel.allSatellites.isEmpty()) {
            for (Satellite sat : routerStatusModel.allSatellites) {
                if (sat.getMacAddress() != null && sat.getMacAddress().equals(mac)) {
                    mSatelliteAll = sat;
                    break;
                }
            }
        }
    }

    /**
     * This method is used to setup initial UI for Amazon account screen
     */
    private void setAmazonAccountUI() {
        // An avsRegStatus of 1 means linked. For example, a satellite with status 0 on an extender
        // product whose own status is 1 falls through to the second branch and shows the router's
        // account.
        if (mSatellite != null && mSatellite.getVoiceControl() != null && mSatellite.getVoiceControl().getAvsRegStatus() == 1) {
            setLoggedInLayout(mSatellite.getVoiceControl());
        } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl() != null && routerStatusModel.getVoiceControl().getAvsRegStatus() == 1) {
            setLoggedInLayout(routerStatusModel.getVoiceControl());
        } else {
            // Layout for the unlinked state. The button text set here is the exact string
            // handleLoginBtnClick tests to choose login.
            tvAmazonAccntHead.setVisibility(View.GONE);
            ivAlexaLogo.setVisibility(View.VISIBLE);
            llConnectAlexa.setVisibility(View.VISIBLE);
            llAccountInfo.setVisibility(View.GONE);
            btnLogin.setText(getString(R.string.login_with_amazon));
            if (ProductTypeUtils.isNighthawk()) {
                btnLogin.setBackgroundResource(R.drawable.purple_button_bg);
                btnLogin.setTextColor(getResources().getColor(R.color.white));
            } else {
                btnLogin.setBackgroundResource(R.drawable.white_button_bg_round_rect);
                btnLogin.setTextColor(getResources().getColor(R.color.orbi_primary_text_color));
            }
        }
    }

    /**
     * This method is used to set layout when user logged in
     *
     * @param voiceControl to set VoiceControl data
     */
    private void setLoggedInLayout(VoiceControl voiceControl) {
        // Switching the label to log out makes the next button click take the logoff branch.
        llConnectAlexa.setVisibility(View.GONE);
        llAccountInfo.setVisibility(View.VISIBLE);
        tvAmazonAccntHead.setVisibility(View.VISIBLE);
        ivAlexaLogo.setVisibility(View.GONE);
        btnLogin.setText(getString(R.string.log_out));
        btnLogin.setBackgroundResource(R.drawable.red_button_bg_round_rect);
        btnLogin.setTextColor(getResources().getColor(R.color.white));

        // A non-empty id cached in navController wins over the one in voiceControl. If neither
        // exists, the account text view keeps its layout default.
        if (navController.lwaUserId != null && !navController.lwaUserId.isEmpty()) {
            tvAccountId.setText(navController.lwaUserId);
        } else if (voiceControl != null && voiceControl.getLwaUserId() != null) {
            tvAccountId.setText(voiceControl.getLwaUserId());
        } else {
            NtgrLogger.ntgrLog("AmazonAccountActivity", "No action required");
        }
    }

    /**
     * method will be called when activity get resumed
     */
    @Override
    protected void onResume() {
        super.onResume();
        // These registrations are undone only in onBackPressed, not in onPause or onDestroy.
        applicationLifecycleHandler.registerWizardController(upController);
        navController.registerAmazonAccountActivity(this);
        // Forwards the resume to the Login with Amazon request context, which delivers pending
        // authorization results to the registered listener.
        if (requestContext != null) {
            requestContext.onResume();
        }
        voiceOrbiHandler.registerVoiceOrbiCallBackHandler();
        // A pending login, for example after returning from the Amazon sign-in page or after
        // recreation, shows the dialog again and restarts the timeout from its full length.
        if (isLoginAmazonTapped) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
            startAmazonLoginTimer();
        }
    }

    /**
     * method will be called when activity get Paused
     */
    @Override
    protected void onPause() {
        super.onPause();
        NtgrLogger.ntgrLog("AmazonAccountActivity", "onPause method call");
    }

    /**
     * method will be called when we receive success/failure for setVoiceControlLogOff
     *
     * @param isSuccess true for logOff success, false for logOff failure
     */
    public void setVoiceControlLogOffResults(boolean isSuccess, @Nullable String errorMessage) {
        // On success the status drops to 0 on the satellite, its allSatellites entry and, for
        // extenders, the router. The cached LWA values are then cleared, and the activity finishes
        // with result code 103. On failure only a toast appears, and the screen and state are left
        // unchanged.
        if (isSuccess) {
            NtgrLogger.ntgrLog("AmazonAccountActivity", "Avs unregistered successfully!");
            if (mSatellite != null && mSatellite.getVoiceControl() != null) {
                mSatellite.getVoiceControl().setAvsRegStatus(0);
            }
            if (mSatelliteAll != null && mSatelliteAll.getVoiceControl() != null) {
                mSatelliteAll.getVoiceControl().setAvsRegStatus(0);
            }
            if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl() != null) {
                routerStatusModel.getVoiceControl().setAvsRegStatus(0);
            }
            // Clearing these stops setLoggedInLayout and a later login from reusing values from
            // the account that was just logged off.
            navController.authorizationCode = null;
            navController.redirectUri = null;
            navController.clientId = null;
            navController.lwaUserId = null;

            setResult(103, null);
            finish();
        } else {
            NtgrLogger.ntgrLog("AmazonAccountActivity", "SetVoiceControlLogOff: " + getString(R.string.generic_error_desc));
            Toast.makeText(this, getString(R.string.generic_error_desc), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * method will be called when login succeeds for Common account
     */
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();

        // Retries the Amazon login after a common account sign-in, with the same satellite-first
        // choice as the button. Unlike the button path, it needs requestContext and does not set
        // isLoginAmazonTapped.
        if (mSatellite != null && requestContext != null) {
            navController.loginWithAmazonAlexa(this, mSatellite);
        } else if (ProductTypeUtils.isExtender(routerStatusModel) && requestContext != null) {
            navController.loginWithAmazonAlexa(this, routerStatusModel);
        } else {
            NtgrLogger.ntgrLog("AmazonAccountActivity", "No action required");
        }
    }

    @Override
    public void onChangeEmailSuccess() {

    }

    @Override
    public void onChangePasswordSuccess() {

    }

    @Override
    public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        NtgrLogger.ntgrLog("AmazonAccountActivity", "OnRegistration Success");
    }

    /**
     * called when the user logs out of the common account
     */
    @Override
    public void onLogout() {
        super.onLogout();
    }

    @Override
    public void onCAMExit2FAScreen() {

    }

    @Override
    public void onNetworkError(@NonNull Throwable throwable) {
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();
        NtgrLogger.ntgrLog("AmazonAccountActivity","onNetworkErrorSkipHandle");
        // Closes every open CAM screen when a network error is passed through without handling.
        CamWrapper.get().closeAllCamScreens();
    }

    @Override
    protected void showDetectionIndicatorForResume() {

    }

    /**
     * This method is called after getting success/failure to call getAVSCodeChallenge
     *
     * @param isSuccess          true for getAVSCodeChallenge success otherwise false.
     * @param errorMessage       error response, may be null
     * @param productId          the product ID
     * @param serialNumber       the serial number
     * @param avsCodeChallenge the getAVSCodeChallenge
     */
    public void getAvsCodeChallengeResult(boolean isSuccess, @Nullable String errorMessage, @NonNull String productId, @NonNull String serialNumber, @NonNull String avsCodeChallenge) {
        // On failure only a generic toast is shown, and the product ID, serial number and
        // challenge arguments are ignored.
        if (isSuccess) {
            handleSuccess(productId, serialNumber, avsCodeChallenge);
        } else {
            Toast.makeText(this, getString(R.string.generic_error_desc), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This method is called after getting success for getAVSCodeChallenge
     * @param productId        the product ID
     * @param serialNumber     the serial number
     * @param avsCodeChallenge the AVS code challenge
     */
    private void handleSuccess(String productId, String serialNumber, String avsCodeChallenge) {
        // The challenge, serial number and product ID are stored on both satellite copies before
        // the login call, so the login that follows can read them from mSatellite.
        if (mSatellite != null && mSatellite.getVoiceControl() != null) {
            mSatellite.getVoiceControl().setAvsCodeChallenge(avsCodeChallenge);
            mSatellite.setSerialNumber(serialNumber);
            mSatellite.setModelName(productId);
        }
        if (mSatelliteAll != null && mSatelliteAll.getVoiceControl() != null) {
            mSatelliteAll.getVoiceControl().setAvsCodeChallenge(avsCodeChallenge);
            mSatelliteAll.setSerialNumber(serialNumber);
            mSatelliteAll.setModelName(productId);
        }
        // Setting the flag here makes onResume show the dialog and start the timeout when the
        // activity returns from the Amazon sign-in.
        if (mSatellite != null) {
            if (requestContext != null) {
                isLoginAmazonTapped = true;
                if (authorizeListener != null) {
                    requestContext.registerListener(authorizeListener);
                }
                navController.loginWithAmazonAlexaAccount(this, requestContext, mSatellite);
            }
        }
        // The extender values are always updated; its login runs only when no satellite is set.
        if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl() != null) {
            routerStatusModel.getVoiceControl().setAvsCodeChallenge(avsCodeChallenge);
            routerStatusModel.setSerialNumber(serialNumber);
            routerStatusModel.setModelName(productId);
            if (mSatellite == null && requestContext != null) {
                isLoginAmazonTapped = true;
                if (authorizeListener != null) {
                    requestContext.registerListener(authorizeListener);
                }
                navController.loginWithAmazonAlexaAccount(this, requestContext, routerStatusModel);
            }
        }
    }

    /**
     * method will be called when back button is pressed
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the unregistering happens while the activity is
        // already finishing.
        super.onBackPressed();

        navController.unRegisterAmazonAccountActivity();
        voiceOrbiHandler.unRegisterVoiceOrbiCallBackHandler();
    }

    /**
     * method will be called when activity get destroyed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NtgrLogger.ntgrLog("AmazonAccountActivity", "onDestroy method called");
        // Stops a pending timeout so its task cannot touch the dialog or listener after the
        // activity is gone.
        cancelAmazonLoginTimer();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        // Read back in onCreate when the activity is recreated.
        savedInstanceState.putBoolean("isLoginAmazonTapped", isLoginAmazonTapped);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Shows a timeout alert if the Amazon login is still pending after the configured LWA timeout
     */
    private void startAmazonLoginTimer() {
        // Any earlier task is cancelled so only one timeout is pending. A new Timer is needed
        // because a cancelled java.util.Timer cannot schedule again.
        cancelAmazonLoginTimer();
        loginAmazonTimer = new Timer();
        loginAmazonTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread. It acts only if the dialog is still showing, since
                // each authorize callback closes the dialog and cancels this timer first, and the
                // alert itself is posted to the UI thread.
                if (navController.getProgressDialog() != null && navController.getProgressDialog().isShowing()) {
                    navController.cancelProgressDialog();
                    isLoginAmazonTapped = false;
                    if (authorizeListener != null && requestContext != null) {
                        // Unregistering drops a late authorize result, and the next login attempt
                        // registers the listener again.
                        requestContext.unregisterListener(authorizeListener);
                    }
                    AmazonAccountActivity.this.runOnUiThread(() -> navController.showAlertDialog(AmazonAccountActivity.this, getString(R.string.amazon_login_timeout), 0));
                }
            }
        }, getConfigModel().getLwaTimeout());

    }

    /**
     * Can be called more than once: cancel stops the pending task, purge removes it from the
     * queue, and null marks that no timer exists.
     */
    protected void cancelAmazonLoginTimer() {
        if (loginAmazonTimer != null) {
            loginAmazonTimer.cancel();
            loginAmazonTimer.purge();
            loginAmazonTimer = null;
        }
    }

    /**
     * Lets code outside this class mark a login as pending or clear it, which decides whether
     * onResume restarts the dialog and timer.
     */
    public void setLoginAmazonTapped(boolean loginAmazonTapped) {
        isLoginAmazonTapped = loginAmazonTapped;
    }

    /**
     * Each callback posts its work to the UI thread, then stops the timer, clears the pending flag
     * and closes the dialog, so the timeout alert cannot follow a real outcome.
     */
    protected class AuthorizeListenerImpl extends AuthorizeListener {

        /* Authorize call is successful */
        @Override
        public void onSuccess(final AuthorizeResult result) {
            AmazonAccountActivity.this.runOnUiThread(() -> {
                cancelAmazonLoginTimer();
                isLoginAmazonTapped = false;
                navController.cancelProgressDialog();
                // Stays empty when there is neither a satellite nor an extender band status. It is
                // passed on together with the fixed banner tag "sat_detail_banner".
                String macAddress = "";
                if (mSatellite != null) {
                    macAddress = mSatellite.getMacAddress();
                } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getBand2GStatus() != null) {
                    macAddress = routerStatusModel.getBand2GStatus().getWlanMACAddress();
                } else {
                    NtgrLogger.ntgrLog("AmazonAccountActivity", "No action required");
                }
                navController.authorizeListenerSuccess(result, AmazonAccountActivity.this, macAddress, "sat_detail_banner");
            });

        }

        /* There is an error during the authorize call */
        @Override
        public void onError(final AuthError ae) {
            AmazonAccountActivity.this.runOnUiThread(() -> {
                cancelAmazonLoginTimer();
                isLoginAmazonTapped = false;
                navController.cancelProgressDialog();
                NtgrLogger.ntgrLog("AmazonAccountActivity", "Login with Amazon: Error, " + ae.getMessage());
                // The SDK error message is shown to the user as it is, with no generic fallback
                // text.
                Toast.makeText(AmazonAccountActivity.this, ae.getMessage(), Toast.LENGTH_SHORT).show();
            });
        }

        /* Authorize call has been cancelled */
        @Override
        public void onCancel(final AuthCancellation cancellation) {
            AmazonAccountActivity.this.runOnUiThread(() -> {
                cancelAmazonLoginTimer();
                isLoginAmazonTapped = false;
                navController.cancelProgressDialog();
                // A cancellation is only logged, with no toast, and the screen stays in its
                // logged-out layout.
                NtgrLogger.ntgrLog("AmazonAccountActivity", "Login with Amazon: Cancel, " + cancellation.getDescription());
            });
        }
    }
}
