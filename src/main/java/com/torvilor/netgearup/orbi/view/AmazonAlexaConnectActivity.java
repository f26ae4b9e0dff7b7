/*
 * Runs the screen that links a satellite or extender to Alexa through Login with Amazon, and sets
 * its text and buttons from the "from" intent extra. A tap on the login label goes to
 * navController. The challenge comes back in getAvsCodeChallengeResult, which starts authorization
 * through requestContext. AuthorizeListenerImpl then passes success on, and setAvsAuthDataResult
 * sets registration status 1 and opens the language screen. The shared flag isLoginAmazonTapped,
 * together with a timer, covers the wait for authorization: onResume shows the progress dialog
 * again and restarts the timer, and the timer shows a timeout alert if no callback arrives first.
 * Each resume registers the activity with navController and voiceOrbiHandler, and the back and
 * finish paths unregister it.
 */
package com.torvilor.netgearup.orbi.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.nhora.cam.CamWrapper;

import java.util.Timer;
import java.util.TimerTask;

public class AmazonAlexaConnectActivity extends BaseActivity {

    /**
     * Device found by MAC through navController. When it is null, the login paths fall back to
     * routerStatusModel, but only if that is an extender.
     */
    @Nullable
    protected Satellite mSatellite;
    /**
     * Entry with the same MAC in routerStatusModel.allSatellites. It is kept apart from mSatellite
     * so that registration status is set on that object as well.
     */
    @Nullable
    private Satellite mSatelliteAll;
    /**
     * Set when a challenge result starts authorization, and cleared by every listener outcome and
     * by the timeout. It is saved across recreation so onResume can resume the wait.
     */
    public boolean isLoginAmazonTapped = false;
    /**
     * Created in onCreate for this activity. onResume passes its own resume on to it.
     */
    @Nullable
    protected RequestContext requestContext;
    private String mac="";
    @Nullable
    protected AuthorizeListenerImpl authorizeListener;
    /**
     * Replaced on each start because a cancelled Timer can't be scheduled again.
     * cancelAmazonLoginTimer sets it to null.
     */
    private Timer loginAmazonTimer = new Timer();
    /**
     * Its label also serves as state. handleLoginBtnClick and onPause compare the label against
     * string resources to choose their branch.
     */
    private TextView tvAmazonLogin;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else{
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_amazon_alexa_connect);

        // The listener is registered here once, and getAvsCodeChallengeResult registers it again
        // before each login.
        this.requestContext = RequestContext.create(this);
        this.authorizeListener = new AuthorizeListenerImpl();
        this.requestContext.registerListener(authorizeListener);
        CommonAccountManager.getInstance().setCamSDKEvents(this);

        // After recreation, a pending login flag is restored, and the progress dialog is shown
        // again if navController still reports it showing.
        if (savedInstanceState != null) {
            isLoginAmazonTapped = savedInstanceState.getBoolean("isLoginAmazonTapped");
            if (navController.getProgressDialog()!=null && navController.getProgressDialog().isShowing() && !isFinishing()) {
                navController.showProgressDialog(this, getString(R.string.please_wait));
            }
        }

        mac = getIntent().getStringExtra("mac");
        String from = getIntent().getStringExtra("from");
        // This can be null when navController has no satellite for the MAC. getSatelliteFromAll
        // searches the router's full list on its own.
        mSatellite = navController.getSatellite(mac);
        getSatelliteFromAll(mac);

        ImageButton closeButton = findViewById(R.id.imageView_close);
        TextView tvHelp1 = findViewById(R.id.orbi_wizard_help_text1);
        TextView tvHelp2 = findViewById(R.id.orbi_wizard_help_text2);
        LinearLayout llHelp3 = findViewById(R.id.ll_orbi_wizard_center);
        tvAmazonLogin = findViewById(R.id.tv_amazon_login);
        TextView tvLearnMoreAlexa = findViewById(R.id.tv_learn_more_alexa);
        TextView tvLaterMayBeButton = findViewById(R.id.later_btn);

        // setUIText for different scenarios
        if(from.equalsIgnoreCase("dashboard")) {
            // Only the "dashboard" entry gets the login label, so only there does a tap start
            // Amazon login. The "sat_detail_banner" entry shows "next", and any other value shows
            // the dashboard label. Both of those just mark the device registered and close the
            // screen.
            tvHelp1.setText(getString(R.string.connect_alexa_with_voice));
            tvHelp2.setVisibility(View.VISIBLE);
            llHelp3.setVisibility(View.GONE);
            tvLearnMoreAlexa.setVisibility(View.GONE);
            tvLaterMayBeButton.setVisibility(View.VISIBLE);
            tvAmazonLogin.setText(getString(R.string.login_with_amazon));
            tvHelp1.setVisibility(View.VISIBLE);
        } else if(from.equalsIgnoreCase("sat_detail_banner")) {
            tvHelp1.setText(getString(R.string.alexa_conn_with_voice));
            tvHelp2.setVisibility(View.GONE);
            llHelp3.setVisibility(View.VISIBLE);
            tvLearnMoreAlexa.setVisibility(View.VISIBLE);
            tvLaterMayBeButton.setVisibility(View.GONE);
            tvAmazonLogin.setText(getString(R.string.next));
            tvHelp1.setVisibility(View.GONE);
        } else{
            tvHelp1.setText(getString(R.string.alexa_conn_with_voice));
            tvHelp2.setVisibility(View.GONE);
            llHelp3.setVisibility(View.VISIBLE);
            tvLearnMoreAlexa.setVisibility(View.VISIBLE);
            tvLaterMayBeButton.setVisibility(View.GONE);
            tvAmazonLogin.setText(getString(R.string.go_to_my_dashboard));
            tvHelp1.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(v -> onBackPressed());

        tvLaterMayBeButton.setOnClickListener(v -> onBackPressed());
        tvAmazonLogin.setOnClickListener(v -> {handleLoginBtnClick();});
        tvLearnMoreAlexa.setOnClickListener(v -> {
            navController.openAppWithPackageName(this, "com.amazon.dee.app");

        } );
        // Only a stored count of exactly 5 saves the voice prompt status for the router's serial
        // number. Any other count leaves that status unchanged.
        if(localStorageModel.getCheckOrbiVoicePopupCount() == 5){
            localStorageModel.saveVoicePromptOpenStatus(true, routerStatusModel.serialNumber);
        }
    }

    /**
     * The label is compared case-insensitively with localized strings. On the login label, a
     * satellite is preferred over an extender router, and when neither applies the tap does
     * nothing.
     */
    private void handleLoginBtnClick() {
        if(tvAmazonLogin.getText().toString().equalsIgnoreCase(getString(R.string.login_with_amazon))){
            if (mSatellite != null) {
                navController.loginWithAmazonAlexa(this, mSatellite);
            } else if (ProductTypeUtils.isExtender(routerStatusModel)) {
                navController.loginWithAmazonAlexa(this, routerStatusModel);
            }
        }else{
            if (mSatellite != null && mSatellite.getVoiceControl()!=null) {
                // Status 1 is set on every object that stands for the device, because mSatellite
                // and mSatelliteAll may be separate instances for one MAC.
                mSatellite.getVoiceControl().setAvsRegStatus(1);
            }
            if (mSatelliteAll != null && mSatelliteAll.getVoiceControl()!=null) {
                mSatelliteAll.getVoiceControl().setAvsRegStatus(1);
            }
            if(ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl()!=null) {
                routerStatusModel.getVoiceControl().setAvsRegStatus(1);
            }
            // The screen finishes without going back, so the unregister calls that onBackPressed
            // would make are repeated here.
            this.finish();
            navController.unRegisterAmazonAlexaConnectActivity();
            voiceOrbiHandler.unRegisterVoiceOrbiCallBackHandler();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These registrations run on each resume and are paired with the unregister calls in
        // onBackPressed, handleLoginBtnClick and setAvsAuthDataResult.
        applicationLifecycleHandler.registerWizardController(this.upController);
        navController.registerAmazonAlexaConnectActivity(this);
        if (this.requestContext != null) {
            this.requestContext.onResume();
        }
        voiceOrbiHandler.registerVoiceOrbiCallBackHandler();
        // A login still pending here, including one restored after recreation, gets the progress
        // dialog back and a fresh timeout.
        if(isLoginAmazonTapped){
            navController.showProgressDialog(this, getString(R.string.please_wait));
            startAmazonLoginTimer();
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        // A no-op replaces the base class behaviour on this screen.
        return;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // With the "next" or dashboard label, leaving the screen in any way counts as done, so the
        // device is marked registered even without a tap.
        if (tvAmazonLogin.getText().toString().equalsIgnoreCase(getString(R.string.go_to_my_dashboard))||tvAmazonLogin.getText().toString().equalsIgnoreCase(getString(R.string.next))) {
            if (mSatellite != null && mSatellite.getVoiceControl()!=null) {
                mSatellite.getVoiceControl().setAvsRegStatus(1);
            }
            if (mSatelliteAll != null && mSatelliteAll.getVoiceControl()!=null) {
                mSatelliteAll.getVoiceControl().setAvsRegStatus(1);
            }
            if(ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl()!=null) {
                routerStatusModel.getVoiceControl().setAvsRegStatus(1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The close and "later" buttons both come through here, so the Alexa screen and voice
        // callbacks are unregistered here as well.
        super.onBackPressed();
        navController.unRegisterAmazonAlexaConnectActivity();
        voiceOrbiHandler.unRegisterVoiceOrbiCallBackHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its task can't fire after the activity is gone.
        cancelAmazonLoginTimer();
        NtgrLogger.ntgrLog("AmazonAlexaConnectActivity", "onDestroy method called");
    }

    /**
     * On success the device objects are marked registered, the screen closes, and the language
     * screen opens for the same MAC with "dashboard". On failure only a toast is shown. The
     * progress dialog is dismissed in both cases.
     */
    public void setAvsAuthDataResult(boolean status, @NonNull String responseCode) {
        if (status) {
            if (mSatellite != null && mSatellite.getVoiceControl()!=null) {
                mSatellite.getVoiceControl().setAvsRegStatus(1);
            }
            if (mSatelliteAll != null && mSatelliteAll.getVoiceControl()!=null) {
                mSatelliteAll.getVoiceControl().setAvsRegStatus(1);
            }
            if(ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl()!=null) {
                routerStatusModel.getVoiceControl().setAvsRegStatus(1);
            }
            NtgrLogger.ntgrLog("AmazonAlexaConnectActivity", "Avs registration successful");

            this.finish();
            navController.unRegisterAmazonAlexaConnectActivity();
            voiceOrbiHandler.unRegisterVoiceOrbiCallBackHandler();
                navController.showVoiceAlexaLanguageActivity(this, mac, "dashboard");
        } else {
            NtgrLogger.ntgrLog("AmazonAlexaConnectActivity", "SetAvsAuthData: " + getString(R.string.generic_error_desc));
            Toast.makeText(this, getString(R.string.generic_error_desc), Toast.LENGTH_SHORT).show();
        }
        navController.cancelProgressDialog();
    }

    /**
     * The dialog is dismissed first, whatever the outcome. The satellite branch needs both
     * mSatellite and its voice control. If mSatellite exists but has no voice control, control
     * falls to the extender check. For example, a non-extender router then gets the generic error
     * toast.
     */
    public void getAvsCodeChallengeResult(boolean isSuccess, @Nullable String errorCode, @NonNull String modelID, @NonNull String serialNumber, @NonNull String challengeCode) {
        navController.cancelProgressDialog();
        if(isSuccess) {
            if (mSatellite != null && mSatellite.getVoiceControl()!=null) {
                mSatellite.getVoiceControl().setAvsCodeChallenge(challengeCode);
                mSatellite.setSerialNumber(serialNumber);
                mSatellite.setModelName(modelID);
                // The flag is set before the account login starts, so that a pause or recreation
                // while login is under way restarts the dialog and timer in onResume.
                isLoginAmazonTapped = true;
                if(requestContext != null) {
                    if(authorizeListener!=null) {
                        requestContext.registerListener(authorizeListener);
                    }
                    // The login runs only with a request context, and the listener is registered
                    // again first so the result reaches it.
                    navController.loginWithAmazonAlexaAccount(this, this.requestContext, mSatellite);
                }
            } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl()!=null) {
                routerStatusModel.getVoiceControl().setAvsCodeChallenge(challengeCode);
                routerStatusModel.setSerialNumber(serialNumber);
                routerStatusModel.setModelName(modelID);
                isLoginAmazonTapped = true;
                if(requestContext != null) {
                    if(authorizeListener!=null) {
                        requestContext.registerListener(authorizeListener);
                    }
                    navController.loginWithAmazonAlexaAccount(this, this.requestContext, routerStatusModel);
                }
            } else{
                Toast.makeText(this, getString(R.string.generic_error_desc), Toast.LENGTH_SHORT).show();
            }
        } else{
            Toast.makeText(this, getString(R.string.generic_error_desc), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Linear scan for the first entry whose MAC equals the argument, compared case-sensitively. A
     * null or empty list, or no match, leaves mSatelliteAll null.
     */
    private void getSatelliteFromAll(String mac) {
        if(routerStatusModel.allSatellites != null && !routerStatusModel.allSatellites.isEmpty()){
            for(Satellite satellite: routerStatusModel.allSatellites){
                if(satellite.getMacAddress() != null && satellite.getMacAddress().equals(mac)){
                    mSatelliteAll = satellite;
                    break;
                }
            }
        }
    }

    /**
     * Callbacks for the authorization started through requestContext. Each one posts its work with
     * runOnUiThread before it touches views or dialogs. Every outcome cancels the timer, clears
     * the pending flag and dismisses the dialog.
     */
    protected class AuthorizeListenerImpl extends AuthorizeListener {
        /* Authorization was successful. Pass the result on with the device MAC address. */
        @Override
        public void onSuccess(final AuthorizeResult authorizeResult) {
            runOnUiThread(() ->
                    handleSuccessCallback(authorizeResult));
        }

        private void handleSuccessCallback(AuthorizeResult authorizeResult) {
            cancelAmazonLoginTimer();
            isLoginAmazonTapped = false;
            navController.cancelProgressDialog();
            // The MAC is the satellite's own. Failing that, it is the extender's WLAN MAC from
            // getBand2GStatus. If neither applies, an empty string is passed on.
            String macAddress = "";
            if (mSatellite != null) {
                macAddress = mSatellite.getMacAddress();
            }else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getBand2GStatus() !=null) {
                macAddress = routerStatusModel.getBand2GStatus().getWlanMACAddress();
            }else {
                NtgrLogger.ntgrLog("AmazonAlexaConnectActivity", " No action required");
            }
                navController.authorizeListenerSuccess(authorizeResult,AmazonAlexaConnectActivity.this,macAddress,"dashboard");

        }

        /* There was an error during the attempt to authorize the
         * application. Show an error message. */
        @Override
        public void onError(final AuthError authError) {
            // The error message is shown to the user as a toast.
            runOnUiThread(() -> {
                cancelAmazonLoginTimer();
                navController.cancelProgressDialog();
                isLoginAmazonTapped = false;
                NtgrLogger.ntgrLog("AmazonAlexaConnectActivity", "Login with Amazon: Error, " + authError.getMessage());
                Toast.makeText(AmazonAlexaConnectActivity.this, authError.getMessage(), Toast.LENGTH_SHORT).show();
            });
        }

        /* Authorization was cancelled before it could be completed. */
        @Override
        public void onCancel(final AuthCancellation authCancellation) {
            // A cancellation is only logged, and no toast is shown.
            runOnUiThread(() -> {
                cancelAmazonLoginTimer();
                navController.cancelProgressDialog();
                isLoginAmazonTapped = false;
                NtgrLogger.ntgrLog("AmazonAlexaConnectActivity", "Login with Amazon: Cancel, " + authCancellation.getDescription());
            });

        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        // The pending flag is stored under the same key that onCreate reads back.
        savedInstanceState.putBoolean("isLoginAmazonTapped",isLoginAmazonTapped);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Any running timer is cancelled first, so only one timeout is ever pending. The delay from
     * getLwaTimeout is in milliseconds, as Timer.schedule requires.
     */
    private void startAmazonLoginTimer() {
        cancelAmazonLoginTimer();
        loginAmazonTimer = new Timer();
        loginAmazonTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer's thread. It acts only while the progress dialog is still
                // showing, which means no listener callback has dismissed it yet.
                if (navController.getProgressDialog() != null && navController.getProgressDialog().isShowing()) {
                    navController.cancelProgressDialog();
                    isLoginAmazonTapped = false;
                    if(authorizeListener!=null && requestContext != null){
                        // The listener is unregistered from the request context when the wait
                        // times out.
                        requestContext.unregisterListener(authorizeListener);
                    }

                    // The alert is posted to the UI thread because dialogs can't be shown from the
                    // timer thread.
                    runOnUiThread(() -> {
                        // show the Amazon login timeout alert
                        navController.showAlertDialog(AmazonAlexaConnectActivity.this, getString(R.string.amazon_login_timeout), 0);
                    });
                }
            }
        },getConfigModel().getLwaTimeout());
    }


    /**
     * Cancel and purge stop and drop the pending task. Setting the field to null makes any later
     * call a no-op until the timer is started again.
     */
    protected void cancelAmazonLoginTimer() {
        if (this.loginAmazonTimer != null) {
            this.loginAmazonTimer.cancel();
            this.loginAmazonTimer.purge();
            this.loginAmazonTimer = null;
        }
    }

    /**
     * This account event needs no handling on this screen.
     */
    @Override
    public void onChangePasswordSuccess() {

    }

    @Override
    public void onChangeEmailSuccess() {

    }

    @Override
    public void onCAMExit2FAScreen() {

    }

    /**
     * After an account login, the Amazon login starts again for the satellite or extender, but
     * only when a request context exists.
     */
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();

        if(requestContext != null){
            if(mSatellite!=null){
                navController.loginWithAmazonAlexa(AmazonAlexaConnectActivity.this, mSatellite);
            }else if (ProductTypeUtils.isExtender(routerStatusModel)) {
                navController.loginWithAmazonAlexa(this, routerStatusModel);
            }else {
                NtgrLogger.ntgrLog("AmazonAlexaConnectActivity", " No action required");
            }
        }
    }

    @Override
    public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        NtgrLogger.ntgrLog("AmazonAlexaConnectActivity","onRegistrationSuccess method called");
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    /**
     * Network errors are ignored on this screen.
     */
    @Override
    public void onNetworkError(@NonNull Throwable error) {

    }



    /**
     * After the base handling runs, all CAM screens are closed through CamWrapper.
     */
    @Override
    public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();
        NtgrLogger.ntgrLog("AmazonAlexaConnectActivity", "onNetworkErrorSkipHandle");
        CamWrapper.get().closeAllCamScreens();
    }

}
