/*
 * Shows one of two panels for a cable setup step: a prompt asking whether the user is an Xfinity
 * customer, and instructions for activating through the Xfinity app. showWarningScreen picks the
 * panel; it starts from an intent extra, turns false on the yes button and true again on back, and
 * setUI redraws after each change. The no and activation-done buttons store the answer on
 * routerStatusModel, finish, and notify the Orbi or non-Orbi cable wizard controller.
 * navController holds this activity from onResume until onDestroy.
 */
package com.torvilor.netgearup.core.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.databinding.ActivityComcastXfinityBinding;

public class ComcastXfinityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * True shows the prompt panel, false the instructions panel.
     */
    private boolean showWarningScreen = false;
    private ActivityComcastXfinityBinding activityComcast;
    public static final String KEY_SHOW_WARNING_SCREEN = "show_warning_screen";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the binding inflates the layout so the chosen theme takes effect.
        setTheme();
        activityComcast = DataBindingUtil.setContentView(this, R.layout.activity_comcast_xfinity);
        initializeListerners();
        // A missing extra defaults to true, so the prompt panel is shown first.
        showWarningScreen = getIntent().getBooleanExtra(KEY_SHOW_WARNING_SCREEN,true);
        setUI();
        NtgrLogger.ntgrLog("ComcastXfinityActivity", "onCreate()");
    }

    /**
     * Each call hides one pair of layouts and shows the other, and sends that screen's "started"
     * event again, so toggling back and forth repeats the event.
     */
    private void setUI() {
        if (showWarningScreen) {
            activityComcast.lnrXfinityUser.setVisibility(View.GONE);
            activityComcast.lnrBtnXfinityUser.setVisibility(View.GONE);
            activityComcast.lnrAreXfinityUser.setVisibility(View.VISIBLE);
            activityComcast.lnrBtnAreXfinityUser.setVisibility(View.VISIBLE);
            NtgrEventManager.sendXfinityEvent("Screen_XfinityPrompt", "started");
        } else {
            activityComcast.lnrAreXfinityUser.setVisibility(View.GONE);
            activityComcast.lnrBtnAreXfinityUser.setVisibility(View.GONE);
            activityComcast.lnrXfinityUser.setVisibility(View.VISIBLE);
            activityComcast.lnrBtnXfinityUser.setVisibility(View.VISIBLE);
            // Only the instructions panel text depends on product type.
            if (ProductTypeUtils.isOrbi()) {
                activityComcast.xfinityReturnTo.setText(getString(R.string.comcast_xfinity_cus_return_orbi));
            } else {
                activityComcast.xfinityReturnTo.setText(getString(R.string.comcast_xfinity_cus_return));
            }
            NtgrEventManager.sendXfinityEvent("Screen_XfinityInstructions", "started");
        }
    }

    /**
     * set theme based on product type.
     */
    private void setTheme(){
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
    }

    /**
     * this method initialise buttons listener.
     */
    private void initializeListerners() {

        activityComcast.btnUseAnotherProvider.setOnClickListener(this);
        activityComcast.btnUseXfinity.setOnClickListener(this);
        activityComcast.btnInstallOpen.setOnClickListener(this);
        activityComcast.btnCompletedActivation.setOnClickListener(this);
        activityComcast.buttonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        // Buttons are told apart by view id; an unknown id is only logged.
        int viewId = view.getId();
        if (viewId == R.id.btn_use_another_provider) {
            NtgrLogger.ntgrLog("ComcastXfinityActivity", "onClick() Use Another provider");
            NtgrEventManager.sendXfinityEvent("Screen_XfinityPrompt","cta_no");
            routerStatusModel.setXfinityUser(false);
            // finish only schedules the close, so the wizard controller below is still notified in
            // this same call.
            finish();

            if(ProductTypeUtils.isOrbi()){
                cableOrbiWizardController.notXfinityUser();
            } else {
                cableRouterWizardController.notXfinityUser();
            }
        } else if (viewId == R.id.btn_use_xfinity) {
            NtgrLogger.ntgrLog("ComcastXfinityActivity", "onClick() Use xFinity");
            NtgrEventManager.sendXfinityEvent("Screen_XfinityPrompt","cta_yes");
            // Switches to the instructions panel in place without starting a new activity.
            showWarningScreen = false;
            setUI();
        } else if (viewId == R.id.btn_install_open) {
            NtgrLogger.ntgrLog("ComcastXfinityActivity", "onClick() open/install xFinity");
            NtgrEventManager.sendXfinityEvent("Screen_XfinityPrompt", "cta_app");
            openxFinityApp();
        } else if (viewId == R.id.btn_completed_activation) {
            NtgrLogger.ntgrLog("ComcastXfinityActivity", "onClick() completed xFinity activation");
            NtgrEventManager.sendXfinityEvent("Screen_XfinityPrompt", "cta_next");
            routerStatusModel.setXfinityUser(true);
            finish();
            if(ProductTypeUtils.isOrbi()){
                cableOrbiWizardController.xFinityActivationDone();
            } else {
                cableRouterWizardController.xFinityActivationDone();
            }
        } else if (viewId == R.id.button_back) {
            onBackClick();
        } else {
            NtgrLogger.ntgrLog("ComcastXfinityActivity", "onClick() back button default");
        }
    }

    /**
     * Opens the Xfinity app when its launch intent exists, otherwise the store page to install it;
     * any exception is logged and swallowed.
     */
    public void openxFinityApp() {
        try {
            Intent LaunchIntent = getPackageManager()
                    .getLaunchIntentForPackage("com.xfinity.digitalhome");
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity.
            if (LaunchIntent != null) {
                NtgrLogger.ntgrLog("ComcastXfinityActivity", "openxFinityApp() Launch xFinity app");
                startActivity(LaunchIntent);
            } else {
                NtgrLogger.ntgrLog("ComcastXfinityActivity", "openxFinityApp() Launch play store to install xFinity app");
                navController.openGooglePlayStore(this, "https://play.google.com/store/apps/details?id=com.xfinity.digitalhome&hl=en_US&gl=US");
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("ComcastXfinityActivity", "openxFinityApp() exception "+e.getMessage(), e);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same panel logic as the on-screen back button.
        onBackClick();
    }

    private void onBackClick() {
        NtgrLogger.ntgrLog("ComcastXfinityActivity", "onClick() back button showWarningScreen "+showWarningScreen);
        // From the prompt, back closes the screen; from instructions, it returns to the prompt.
        if (showWarningScreen) {
            finish();
        } else {
            showWarningScreen = true;
            setUI();
        }
    }
    /**
     * Left empty, so this screen adds no behavior for this base-class hook.
     */
    @Override
    protected void showDetectionIndicatorForResume() {

    }

    @Override
    protected void onResume(){
        super.onResume();
        // Registered on every resume and released in onDestroy, so navController can reach this
        // screen while it exists.
        navController.registerComCastXfinityActivity(this);
    }

    @Override
    protected  void onDestroy(){
        super.onDestroy();
        navController.unRegisterComCastXfinityActivity(this);
    }
}
