/*
 * Runs the screen that switches on the router's security service and reports the outcome. onCreate
 * sets the theme, builds the views, starts the update-status request and then attaches listeners.
 * The request's callbacks go through navController, while the public showActivationSuccess and
 * showActivationFailure methods redraw the screen for each outcome. A single button serves as both
 * "try again" and "OK", and its current label decides which it does. The showLoginForNgCentral
 * flag links the expired-token branch to onLoginSuccess. The activity registers itself with
 * navController in onResume and unregisters in onDestroy.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.nhora.cam.CamWrapper;

public class BdActivationProgressActivity extends BaseActivity {

    private ImageView shield, routerImage, tickImage;
    private TextView progressMsg, activationFailedTv, backBtn;
    private Button tryAgainBtn;
    private ContentLoadingProgressBar progressBar;
    /**
     * showLoginForNgCentral is set only when the token check fails and is read and cleared in
     * onLoginSuccess; isByDashboard comes from an intent extra, defaults to false, and picks what
     * the OK button does.
     */
    private boolean  showLoginForNgCentral = false, isByDashboard = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be applied before initializeViews calls setContentView, or the layout
        // inflates without it.
        setScreenTheme();
        initializeViews();
        // This runs on every onCreate, so a recreated activity sends the activation request again.
        hitupdateBdStatus();
        setListeners();
    }

    private void setScreenTheme() {
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
    }

    private void initializeViews() {
        isByDashboard = getIntent().getBooleanExtra("isByDashboard", false);
        setContentView(R.layout.layout_bd_activation_progress_ui);
        shield = findViewById(R.id.shield_iv);
        routerImage = findViewById(R.id.router_iv);
        tickImage = findViewById(R.id.tick_iv);
        progressMsg = findViewById(R.id.bd_progress_msg_tv);
        tryAgainBtn = findViewById(R.id.try_again_btn);
        activationFailedTv = findViewById(R.id.act_failed_tv);
        progressBar = findViewById(R.id.prgress_bar);
        RelativeLayout linearLayout = findViewById(R.id.bd_activation_progress_rltv);
        backBtn = findViewById(R.id.back_btn);

        if (ProductTypeUtils.isOrbi()) {
            // Orbi only: the router image is sized from the shield's intrinsic size, e.g. a
            // 101x100 shield gives a height of (int) 80.8 = 80 and a width of 150.
            int drawableHeight = (int) (shield.getDrawable().getIntrinsicHeight() * 0.8);
            int drawableWidth = (int) (shield.getDrawable().getIntrinsicWidth() * 1.5);
            routerImage.getLayoutParams().height = drawableHeight;
            routerImage.getLayoutParams().width = drawableWidth;

            // The layout params were changed in place, so a new layout pass is needed for the new
            // size to take effect.
            routerImage.requestLayout();
            linearLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.orbi_bg_gradient, getTheme()));
            tryAgainBtn.setBackgroundResource(R.drawable.white_button_background);
            tryAgainBtn.setTextColor(getResources().getColor(R.color.orbi_blue));
        } else {
            linearLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.router_wizard_bg, getTheme()));
        }

        // Starting state: router image shown, tick hidden, spinner visible and raised above the
        // overlapping images.
        routerImage.setVisibility(View.VISIBLE);
        tickImage.setVisibility(View.GONE);
        routerImage.setBackgroundResource(routerStatusModel.getRouterHeroImageForNetworkMap(routerStatusModel.model));
        progressBar.setVisibility(View.VISIBLE);
        progressBar.bringToFront();
    }

    private void setListeners() {
        tryAgainBtn.setOnClickListener(view -> handleTryAgainBtnClick());
        backBtn.setOnClickListener(view->onBackPressed());
    }

    private void handleTryAgainBtnClick() {
        // The label is set to try_again by showActivationFailure and to ok by
        // showActivationSuccess, so this trimmed, case-insensitive match separates retry from OK.
        if (tryAgainBtn.getText().toString().trim().equalsIgnoreCase(getString(R.string.try_again))) {
            // The retry resets every view to the same in-progress state initializeViews sets up,
            // then sends the request again.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
            tryAgainBtn.setVisibility(View.GONE);
            activationFailedTv.setText(R.string.activating_security_services);
            shield.setBackgroundResource(R.drawable.shield_1);
            routerImage.setVisibility(View.VISIBLE);
            tickImage.setVisibility(View.GONE);
            progressMsg.setText(R.string.bd_activating_progress_msg);
            NtgrLogger.ntgrLog("BdActivationProgressActivity",
                    "tryAgainBtn click():: call hitupdateBdStatus() to activate armor again");
            setArmorActivationEvent("started", routerStatusModel.getSerialNumber(), "");
            hitupdateBdStatus();
        } else {
            // OK after success: a dashboard launch checks the access token before fetching a pair
            // token, and any other launch goes to the settings screen.
            if (isByDashboard) {
                navController.showProgressDialog(this, getString(R.string.authorising));
                NtgrLogger.ntgrLog("BdActivationProgressActivity", "tryAgainBtn click():: isTokenValid Call");
                // Makes this activity the account SDK's event target so onLoginSuccess and
                // onNetworkError reach it; onLoginSuccess sets it back to null.
                CommonAccountManager.getInstance().setCamSDKEvents(this);
                // The start time is stored under the same key that handleIsTokenValidCallback
                // passes to logOneCloudApiEvent.
                routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA", System.currentTimeMillis());
                CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (isValid, s) -> handleIsTokenValidCallback(isValid));
            } else {
                // Opens the settings screen with argument 1 and closes both the lantavia activity
                // and this one.
                navController.showBdSettingActivity(1);
                navController.finishLantaviaActivity();
                finish();
            }
        }
    }

    private void handleIsTokenValidCallback(boolean isValid) {
        deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");
        NtgrLogger.ntgrLog("BdActivationProgressActivity", " tryAgainBtn click():: isTokenValid: " + isValid);
        // An invalid token opens the login UI instead of fetching a pair token; after login,
        // onLoginSuccess resumes with hitGetPairtokenApi.
        if (!isValid) {
            navController.cancelProgressDialog();
            showLoginForNgCentral=true;
            NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
            CommonAccountManager.getInstance().newShowLoginUI();
        } else {
            hitGetPairtokenApi();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here lets navController route showBdActivationSuccess and
        // showBdActivationFailure to this instance while it is alive.
        navController.registerBdActivationProgressActivity(this);
    }

    /**
     * Failure state: the back button is shown so onBackPressed works again, and bdCode is passed
     * both to the handler registration and to the alert.
     */
    public void showActivationFailure(@NonNull String message, final int bdCode) {
        progressBar.setVisibility(View.GONE);
        tryAgainBtn.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        tryAgainBtn.setText(R.string.try_again);
        routerImage.setVisibility(View.GONE);
        tickImage.setVisibility(View.VISIBLE);
        shield.setBackgroundResource(R.drawable.shield_1);
        tickImage.setBackgroundResource(R.drawable.tick_icon);
        activationFailedTv.setText(R.string.activation_failed);
        progressMsg.setText(R.string.bd_activation_fail_msg);
        navController.registerBDHandlerAsCamSdkListener(lantaViaHandler, bdCode);
        navController.showAlertForArmor(this, bdCode);
    }

    /**
     * Success state: the back button is hidden, which makes the system back do nothing, so the
     * user can only leave through the OK button.
     */
    public void showActivationSuccess() {
        progressBar.setVisibility(View.GONE);
        tryAgainBtn.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.GONE);
        tryAgainBtn.setText(R.string.ok);
        routerImage.setVisibility(View.GONE);
        tickImage.setVisibility(View.GONE);
        shield.setImageResource(R.drawable.security_shield_success);
        activationFailedTv.setText(R.string.congratulations);
        progressMsg.setText(R.string.bd_screen_congrats_desc);
    }

    @Override
    public void onBackPressed() {
        // Back works only while backBtn is visible; hitupdateBdStatus and showActivationSuccess
        // hide it, and showActivationFailure shows it.
        if(backBtn.getVisibility()==View.VISIBLE) {
            super.onBackPressed();
            deviceAPIController.unRegisterUpBackendArmorApiCallbackHandler("");
        }
    }

    /**
     * Requests a pair token with the current access token and the device id stored for this serial
     * number; success opens armor either natively or in the portal web view.
     */
    private void hitGetPairtokenApi(){
        armorHelper.hitGetNgPairTokenApi(CamWrapper.get().getAccessToken(),
                localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken()),
                new ArmorHelper.GetPairTokenCallback() {

                    @Override
                    public void success(String pairToken) {
                        navController.cancelProgressDialog();
                        // The lantavia feature value and the device mode decide between the native
                        // screen and the portal web view.
                        if (ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                            navController.showArmorSecurity(pairToken);
                        } else {
                            navController.redirectToArmorPortalWebView(pairToken);
                        }
                        // The activity closes only on success; on failure it stays open behind the
                        // alert.
                        finish();
                    }

                    @Override
                    public void failure(String reason, int bdErrorOrPairTokenErrorCode) {
                        navController.cancelProgressDialog();
                        navController.registerBDHandlerAsCamSdkListener(lantaViaHandler, bdErrorOrPairTokenErrorCode);
                        navController.showAlertForArmor(BdActivationProgressActivity.this, bdErrorOrPairTokenErrorCode);
                    }
                });
    }

    public void hitupdateBdStatus() {

        // Back is disabled while the request runs and re-enabled only by the failure screen.
        backBtn.setVisibility(View.GONE);

        setArmorActivationEvent("started", routerStatusModel.getSerialNumber(), "");
        // The in-app flag picks the source string, "DLINK" when true and "MA" otherwise, and the
        // same flag picks the event label in setArmorActivationEvent.
        String fromWhere =  routerStatusModel.isArmorActivateInApp()?"DLINK":"MA";
        armorHelper.hitUpdateBdStatusApi(CamWrapper.get().getAccessToken(), localStorageModel.getDeviceId(routerStatusModel.serialNumber,CamWrapper.get().getAccessToken()), 1 ,
                lantaViaHandler, fromWhere, new ArmorHelper.UpdateBdStatusCallback() {
                    @Override
                    public void success(@NonNull BaseResponseModel responseModel) {
                            routerStatusModel.setBdExpireTimeMillis(responseModel.getSubExpiryDate());
                            // A response status of 1 is reported as "true"; any other value is
                            // reported as "false".
                            NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(), (responseModel.getStatus() == 1) ? "true" : "false");
                            BdActivationProgressActivity.this.setArmorActivationEvent("success", routerStatusModel.getSerialNumber(), "");
                            navController.showBdActivationSuccess();
                        }

                    @Override
                    public void failure(@NonNull BaseResponseModel responseModel) {
                        switch (responseModel.getErrorCode()) {
                            // Codes 450 and 470 close this screen and show an alert instead of the
                            // failure screen.
                            case 450:
                            case 470:
                                navController.finishBdActivationProgressActivity();
                                navController.showAlertForArmor(BdActivationProgressActivity.this, responseModel.getErrorCode());
                                // The four-argument overload is used, so the reason reads e.g.
                                // "updateBdStatus_450" and the server message goes in the last
                                // slot.
                                setArmorActivationEvent("fail", "updateBdStatus_" + responseModel.getErrorCode(), routerStatusModel.getSerialNumber(), responseModel.getMessage());
                                break;
                            case 8063:
                                // Treated as a successful activation
                                routerStatusModel.setBdExpireTimeMillis(responseModel.getSubExpiryDate());
                                NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(), (responseModel.getStatus() == 1) ? "true" : "false");
                                BdActivationProgressActivity.this.setArmorActivationEvent(
                                        "success", routerStatusModel.getSerialNumber(), "");
                                navController.showBdActivationSuccess();
                                break;
                            default:
                                // Any other code shows the failure screen through navController,
                                // and the event carries the code and message.
                                navController.showBdActivationFailure(responseModel.getMessage(), responseModel.getErrorCode());
                                setArmorActivationEvent("fail", "updateBdStatus_" + responseModel.getErrorCode(), routerStatusModel.getSerialNumber(), responseModel.getMessage());
                                break;
                        }
                    }
                });
    }

    /**
     * Sends the activation event labelled "ArmorActivationFromInapp" or
     * "ArmorActivationFromDashboard" according to the in-app flag.
     */
    protected void setArmorActivationEvent(@NonNull String status, @NonNull String serialNo, @NonNull String reason) {
        NtgrLogger.ntgrLog("isArmorActivateInApp "+ routerStatusModel.isArmorActivateInApp());
        if(routerStatusModel.isArmorActivateInApp()) {
            NtgrEventManager.armorActivationFromDashboardEvent(status, serialNo, "ArmorActivationFromInapp", reason);

        }else {
            NtgrEventManager.armorActivationFromDashboardEvent(status, serialNo, "ArmorActivationFromDashboard", reason);
        }
    }
    /**
     * Same label choice as the three-argument overload, but it also carries a reason and a device
     * or message string.
     */
    protected void setArmorActivationEvent(@NonNull String status,@NonNull String reason, @NonNull String serialNo, @NonNull String device) {
        NtgrLogger.ntgrLog("isArmorActivateInApp "+ routerStatusModel.isArmorActivateInApp());
        if(routerStatusModel.isArmorActivateInApp()) {
            NtgrEventManager.armorActivationFromDashboardEvent(status, reason, serialNo, "ArmorActivationFromInapp", device);
        }else {
            NtgrEventManager.armorActivationFromDashboardEvent(status,reason, serialNo, "ArmorActivationFromDashboard", device);
        }
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // The pair-token fetch resumes only if this login was started by the expired-token branch;
        // the flag is cleared either way.
        if(showLoginForNgCentral) {
            hitGetPairtokenApi();
        }
        showLoginForNgCentral=false;
        CommonAccountManager.getInstance().setCamSDKEvents(null);
        navController.setAppseeUserIdToXCloudId();
    }

    @Override
    public void onNetworkError(@NonNull Throwable throwable) {
        NtgrLogger.ntgrLog("BdActivationProgressActivity","onNetworkError called");
        // Dismisses the authorising dialog so a network failure does not leave it on screen.
        navController.cancelProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NtgrLogger.ntgrLog("BdActivationProgressActivity", "isArmorActivateInApp() "+routerStatusModel.isArmorActivateInApp());
        // The in-app flag is cleared when the screen closes, so a later activation uses the
        // dashboard event label and the "MA" source.
        if (routerStatusModel.isArmorActivateInApp()){
            routerStatusModel.setArmorActivateInApp(false);
        }
        navController.unRegisterBdActivationProgressActivity();
    }
}
