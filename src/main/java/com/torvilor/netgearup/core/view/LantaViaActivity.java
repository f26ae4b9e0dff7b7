/*
 * Shows a LantaVia subscription prompt with one of two layouts chosen from intent extras. An
 * activation panel offers a trial or subscription, and a signed-in panel shows the current user's
 * first name with the email the router is registered to. The theme is chosen by product type
 * before the layout is inflated, and button colours are adjusted afterwards. The activity hands
 * itself to the common account manager in onCreate, so login, registration, logout and network
 * callbacks reach the overrides below. Leaving the screen always cancels any pending armor request
 * and drops the armor API callback.
 */
package com.torvilor.netgearup.core.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.handler.ArmorHandlerImpl;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.nhora.cam.CamWrapper;

public class LantaViaActivity extends BaseActivity {

    /**
     * Passed to the activation screen so it knows whether the flow started from the dashboard.
     */
    private boolean isByDashboard = false;
    Dialog dialog;
    private Button signInBtn;
    private Button cancelBtn;
    private Button useAnotherActBtn;
    private Button activateBtn;
    private TextView backBtn;
    private String userName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()) {
            // setTheme must run before setContentView, or the inflated views would keep the
            // previous theme.
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_lantavia_info);
        CommonAccountManager.getInstance().setCamSDKEvents(LantaViaActivity.this);
        LinearLayout activateLl = findViewById(R.id.bit_defender_activate_ll);
        RelativeLayout userRl = findViewById(R.id.bit_defender_user_rl);
        activateBtn = findViewById(R.id.activate_btn);
        useAnotherActBtn = findViewById(R.id.use_another_act_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        signInBtn = findViewById(R.id.sign_in_btn);
        TextView userNameTv = findViewById(R.id.user_name);
        TextView differentAccountEmailTv = findViewById(R.id.different_acount_email_tv);
        backBtn = findViewById(R.id.back_btn);
        // Missing extras default to -1, which matches neither layout branch below, so the screen
        // keeps its XML visibility defaults.
        int showType = getIntent().getIntExtra("showType", -1);
        int substatus = getIntent().getIntExtra("substatus", -1);
        String email = getIntent().getStringExtra("email");
        isByDashboard = getIntent().getBooleanExtra("isByDashboard", false);
        RelativeLayout topBar = findViewById(R.id.top_bar);
        if (ProductTypeUtils.isNighthawk()) {
            topBar.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.router_wizard_bg, getTheme()));
        }
        if (CommonAccountManager.getInstance().getUserInfo() != null) {
            // Stays null when no user is signed in; the signed-in layout then shows an empty name.
            userName = CommonAccountManager.getInstance().getUserInfo().getFirstName();
        }
        // Must run after all the buttons are looked up, because it styles them directly.
        setThemeAccordingToProductSelected();
        // Example: substatus 0 with showType 0 shows the activation panel. showType 1 shows the
        // sign-in panel whatever the substatus. showType 0 with substatus 2 falls through and only
        // logs.
        if (substatus == 0 && showType == 0) {
            activateLl.setVisibility(View.VISIBLE);
            userRl.setVisibility(View.GONE);
            activateBtn.setVisibility(View.VISIBLE);
            signInBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
        } else if (showType == 1) {
            activateLl.setVisibility(View.GONE);
            userRl.setVisibility(View.VISIBLE);
            signInBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
            useAnotherActBtn.setVisibility(View.GONE);
            activateBtn.setVisibility(View.GONE);
            userNameTv.setText(userName);
            differentAccountEmailTv.setText(getString(R.string.router_registered, email));
        } else {
            NtgrLogger.ntgrLog(" No action required");
        }
        // The label is set even when the activate button is hidden, so it is already correct if
        // the layout changes.
        setActivateBtnText();
        setClickListeners();
    }

    /**
     * set activate button text depending on the router SKU
     */
    private void setActivateBtnText() {
        // Costco SKUs and RS400 routers get subscription wording; all other routers get trial
        // wording.
        if (ProductTypeUtils.isRouterCostckoSkuOrRS400(routerStatusModel)) {
            activateBtn.setText(getString(R.string.activate_sub_text));
        } else {
            activateBtn.setText(getString(R.string.activate_trial_text));
        }
    }

    /**
     * set click events
     */
    private void setClickListeners() {
        activateBtn.setOnClickListener(view ->
                navController.showBdActivationProgressActivity(isByDashboard));

        backBtn.setOnClickListener(v -> onBackPressed());
        cancelBtn.setOnClickListener(v -> onBackPressed());
        signInBtn.setOnClickListener(v -> {
            // The listener is registered before the login UI opens so that the account SDK's
            // result is delivered. This screen then finishes, because the login flow takes over
            // from here.
            lantaViaHandler.registerCamSdkListener();
            NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
            CommonAccountManager.getInstance().newShowLoginUI();
            finish();
        });

        useAnotherActBtn.setOnClickListener(v -> {
            // Logging out first clears the current session, so the login UI can accept a different
            // account. Unlike sign-in, this screen stays open behind the login UI.
            CommonAccountManager.getInstance().logout();
            lantaViaHandler.registerCamSdkListener();
            NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
            CommonAccountManager.getInstance().newShowLoginUI();
        });
    }

    @Override
    public void onBackPressed() {
        ArmorHandlerImpl.getInstance().cancelApiRequest();
        // A showing dialog is closed and the screen stays open; only when no dialog is showing
        // does back leave the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        } else {
            super.onBackPressed();
        }
        // This runs on every back press, including one that only closed a dialog.
        deviceAPIController.unRegisterUpBackendArmorApiCallbackHandler("");
    }

    @Override
    public void onCAMExit2FAScreen() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume but released only in onDestroy, so the navigation controller
        // keeps this reference while the activity sits in the background.
        navController.registerLantaViaActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterLantaViaActivity();

    }

    @Override
    public void onChangeEmailSuccess() {

    }

    @Override
    public void onChangePasswordSuccess() {

    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // After the base login handling, the analytics user id is set to the cloud account id.
        // Registration does the same.
        navController.setAppseeUserIdToXCloudId();
    }

    @Override
    public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        navController.setAppseeUserIdToXCloudId();
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    @Override
    public void onNetworkError(@NonNull Throwable ex) {

    }

    @Override
    public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();
        NtgrLogger.ntgrLog("LantaViaActivity", "onNetworkErrorSkipHandle");
        // Network errors that skip normal handling close every CAM screen, so the user is not left
        // on a login page that cannot reach the server.
        CamWrapper.get().closeAllCamScreens();
    }

    private void setThemeAccordingToProductSelected() {
        if (ProductTypeUtils.isOrbi()) {
            // Only Orbi builds are restyled here: white buttons with blue text, and white text for
            // the other two buttons.
            activateBtn.setTextColor(getResources().getColor(R.color.orbi_blue));
            activateBtn.setBackgroundResource(R.drawable.white_button_background);
            signInBtn.setTextColor(getResources().getColor(R.color.orbi_blue));
            signInBtn.setBackgroundResource(R.drawable.white_button_background);
            useAnotherActBtn.setTextColor(getResources().getColor(R.color.white));
            cancelBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
