/*
 * Shows the parental-control settings screen: a toggle, a description and a button, set up for one
 * of two flows. When FeatureListHelper.isCDILAndCirclev2Supported is true, the toggle calls
 * circleHelper and reads its state from routerStatusModel's subscription status. Otherwise it
 * talks to the router through deviceAPIController and gets results back through the
 * ParentalControlCallbackHandler methods below. In that older flow, isCircleEnabled and the
 * feature list's circleEnableStatus hold the shared state, and each result handler repaints the
 * toggle from them. The router callback is registered in onCreate and removed on back or destroy;
 * the navController registration covers only onResume to onStop.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;

public class ParentalControlSettingsActivity extends BaseActivity implements DeviceAPIController.ParentalControlCallbackHandler {

    private ImageView switchBtn;
    private ImageView circleLogo;
    private Button goToCircleBtn;
    private TextView enableCircleTv, circleDescTv, titleText;
    private TextView backButton;
    /**
     * In the older flow, this mirrors the router's last known state. setCircleEnableStatusResultUI
     * and setEnableCircleParentalControlResults set it, and the toggle and OpenDNS handlers read
     * it.
     */
    private boolean isCircleEnabled = false;
    /**
     * Set when a status read fails, so the next startGetEnableParentalControlStatus sends
     * sendGetCircleEnableStatus instead of the usual request. It is cleared before that retry.
     */
    private boolean errorInGetCircleEnableStatus = false;
    private TextView tvLearnMore, tvLearnMoreCirclev2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Theme.
        if(ProductTypeUtils.isOrbi()){
            // The theme is applied after super.onCreate but before setContentView, so the inflated
            // layout picks up the product-specific styles.
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }
        else{
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_parental_control_settings);
        LinearLayout headerLayout = findViewById(R.id.ll_circle_header);


        backButton  = headerLayout.findViewById(R.id.back_btn);
        enableCircleTv = findViewById(R.id.tv_enable_circle);
        circleDescTv = findViewById(R.id.tv_circle_desc);
        titleText  = headerLayout.findViewById(R.id.title);
        switchBtn = findViewById(R.id.switch_btn);
        circleLogo = findViewById(R.id.circle_disnep_logo);
        goToCircleBtn = findViewById(R.id.go_to_circle_btn);
        // This key string must match the one passed to unRegisterParentalControlCallBackHandler in
        // onBackPressed and onDestroy, or the handler stays registered.
        deviceAPIController.registerParentalControlCallBackHandler(this, "com.torvilor.netgearup.core.view.ParentalControlSettingsActivity");

        tvLearnMore = findViewById(R.id.tv_learn_more);
        tvLearnMoreCirclev2 = findViewById(R.id.tv_learn_more_circlev2);
        // Order matters: setUi fixes the texts and which views exist for the active flow, and then
        // setCircleEnableStatusResultUI paints the toggle from cached state without any network
        // call.
        setUi();
        setClickListeners();
        setCircleEnableStatusResultUI();
    }
    @Override
    protected void onResume() {
        super.onResume();
        navController.registerParentalControlSettingsActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        navController.unRegisterParentalControlSettingsActivity(this);
    }
    private void setUi(){
        titleText.setText(getString(R.string.parental_control));
        // The v2 flow hides the logo and the older learn-more link and always shows the dashboard
        // button. In the older flow, the button's visibility is left to
        // setCircleEnableStatusResultUI.
        if(FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)){
            enableCircleTv.setText(getString(R.string.enable_circlev2_text));
            circleDescTv.setText(getString(R.string.enable_circlev2_desc));
            circleDescTv.setTextColor(ContextCompat.getColor(this, R.color.gray4));
            goToCircleBtn.setVisibility(View.VISIBLE);
            goToCircleBtn.setText(getString(R.string.view_dahsboard));
            circleLogo.setVisibility(View.GONE);
            tvLearnMore.setVisibility(View.GONE);
        }
        else{
            enableCircleTv.setText(getString(R.string.enable_circle_camel_caps));
            circleDescTv.setText(getString(R.string.enable_circle_desc));
            goToCircleBtn.setText(getString(R.string.go_to_circle_caps));
            tvLearnMoreCirclev2.setVisibility(View.GONE);
        }
    }

    private void setClickListeners(){
        backButton.setOnClickListener(v -> onBackPressed());
        switchBtn.setOnClickListener(v -> handleSwitchBtnClick());
        goToCircleBtn.setOnClickListener(v -> {
            // The flow check runs at click time, not when the listener is set. The v2 flow opens
            // the in-app profile list; the other flow delegates to navController.openCirlceApp.
            if(FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
                navController.showCircleProfileListActivity("spctile");
            }
            else {
                navController.openCirlceApp(ParentalControlSettingsActivity.this);
            }
        });

        tvLearnMore.setOnClickListener(v -> UtilityMethods.openUrl(
                ParentalControlSettingsActivity.this,
                "http://www.vendor.example/circle"));

        tvLearnMoreCirclev2.setOnClickListener(v -> UtilityMethods.openUrl(
                ParentalControlSettingsActivity.this,
                "http://www.vendor.example/spc"));
    }


   private void handleSwitchBtnClick() {
       NtgrLogger.ntgrLog("ParentalControlSettingsActivity", "toggle clicked");
       // The v2 path needs a non-null subscription status because it reads isCirclev2Enabled. If
       // that status is null, a v2 device falls through to the router branch.
       if(FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel) && routerStatusModel.getPcSubscriptionStatus() != null) {
           NtgrLogger.ntgrLog("ParentalControlSettingsActivity", "toggle hitting circleHelper.enableDisableCirclev2 API");

           navController.showProgressDialog(ParentalControlSettingsActivity.this, getString(R.string.please_wait));
           // Requests the opposite of the current flag: if isCirclev2Enabled is true, it sends
           // false.
           circleHelper.enableDisableCirclev2(!routerStatusModel.getPcSubscriptionStatus().isCirclev2Enabled(), new CircleHelper.Circlev2EnableDisableCallback() {
               @Override
               public void success() {
                   NtgrLogger.ntgrLog("ParentalControlSettingsActivity", "toggle hitting circleHelper.enableDisableCirclev2 API success");

                   // The local flag is flipped only after the call succeeds, then written to the
                   // cache and used to repaint. On failure nothing changes, so the toggle keeps
                   // its old image.
                   routerStatusModel.getPcSubscriptionStatus().setCirclev2Enabled(!routerStatusModel.getPcSubscriptionStatus().isCirclev2Enabled());
                   circleHelper.updateCircleEnabledInCache(routerStatusModel.getPcSubscriptionStatus().isCirclev2Enabled());
                   navController.cancelProgressDialog();
                   setCircleEnableStatusResultUI();
               }

               @Override
               public void failure(String msg, int errorCode) {
                   navController.cancelProgressDialog();
                   navController.showAlertForUpCloud(ParentalControlSettingsActivity.this, errorCode);
                   NtgrLogger.ntgrLog("ParentalControlSettingsActivity", "toggle hitting circleHelper.enableDisableCirclev2 API failed" + errorCode);
               }
           });

       }
        else {
            // The router path is not offered in remote mode; only a popup is shown and no request
            // is sent.
            if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                navController.showProgressDialog(this, getString(R.string.please_wait));
                // When the feature is already on, the request goes out directly, and
                // setEnableCircleParentalControlResults uses the still-true isCircleEnabled to
                // switch the UI off. When it is off, the flow starts with a status query instead.
                if (isCircleEnabled) {
                    deviceAPIController.sendEnableCircleParentalControl(true);
                } else {
                    deviceAPIController.sendGetParentControlEnableStatus();
                }
            } else {
                navController.showRemoteFeatureNotAvailablePopup(this);
            }
        }
    }

    /**
     * start get enable parentalControl status process
     */
    public void startGetEnableParentalControlStatus() {
        // The progress dialog shown here is closed by whichever result callback answers the
        // request.
        navController.showProgressDialog(this, getString(R.string.please_wait));
        if (errorInGetCircleEnableStatus) {
            errorInGetCircleEnableStatus = false;
            deviceAPIController.sendGetCircleEnableStatus();
        } else {
            deviceAPIController.sendGetParentControlEnableStatus();
        }
    }

    /**
     * start process if user need to do disable openDns
     */
    public void startDisableOpenDNSDialog() {
        navController.showProgressDialog(this, getString(R.string.please_wait));
        // The progress dialog stays up until setDisableOpenDnsResults answers.
        deviceAPIController.sendDisableOpendns();
    }

    /**
     * return result of get enable parentalControl
     *
     * @param success
     * @param isPasswordVerificationRequired
     */
    @Override
    public void getCircleEnableStatusResults(boolean success, boolean isPasswordVerificationRequired, int circleEnableStatus) {
        if (success) {
            navController.cancelProgressDialog();
            // Stores the reported value before repainting. For example, 0 shows the toggle off in
            // the older flow and any other value shows it on.
            routerStatusModel.getFeatureList().circleEnableStatus = circleEnableStatus;
            setCircleEnableStatusResultUI();
        } else {
            if (isPasswordVerificationRequired) {
                // When password verification is required, the session is logged out instead of
                // showing an error.
                upController.logout();
            } else {
                navController.cancelProgressDialog();
                // Marks the failure so the next startGetEnableParentalControlStatus retries with
                // sendGetCircleEnableStatus.
                errorInGetCircleEnableStatus = true;
                navController.showGenericErrorForParentalControl();
            }
        }
    }

    /**
     * return result of get enable status of OpenDns
     *
     * @param success
     * @param isPasswordVerificationRequired
     * @param openDnsEnabled
     */
    @Override
    public void getOpenDnsEnableStatusResults(boolean success, boolean isPasswordVerificationRequired, int openDnsEnabled) {
        if (success) {
            // A value of 1 stops the flow and asks the user to confirm, so the progress dialog is
            // closed first. Any other value goes straight on to the enable request, with the
            // dialog still open.
            if (openDnsEnabled == 1) {
                navController.cancelProgressDialog();
                navController.showEnableCircleConfirmDialog();
            } else {
                deviceAPIController.sendEnableCircleParentalControl(isCircleEnabled);
            }
        } else {
            navController.cancelProgressDialog();
            navController.showGenericErrorForParentalControl();
        }
    }

    /**
     * return result of disable openDns
     *
     * @param success
     * @param isPasswordVerificationRequired
     */
    @Override
    public void setDisableOpenDnsResults(boolean success, boolean isPasswordVerificationRequired) {
        if (success) {
            // After OpenDNS is turned off, the same enable request that
            // getOpenDnsEnableStatusResults would send is sent, with the current isCircleEnabled.
            deviceAPIController.sendEnableCircleParentalControl(isCircleEnabled);
        } else {
            navController.cancelProgressDialog();
            navController.showGenericErrorForParentalControl();
        }
    }

    /**
     * return result of enable/disable circle
     *
     * @param success
     * @param isPasswordVerificationRequired
     */

    @Override
    public void setEnableCircleParentalControlResults(boolean success, boolean isPasswordVerificationRequired) {

        // Closed for both outcomes, since this is the last step of the router flow.
        navController.cancelProgressDialog();
        if (success) {
            // Branches on the state before the request. If it was on, the result marks it off with
            // status 0; if it was off, it marks it on with status 1. A failure leaves every value
            // unchanged.
            if (isCircleEnabled) {
                routerStatusModel.getFeatureList().circleEnableStatus = 0;
                isCircleEnabled = false;
                switchBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.switch_off));
                circleLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_logo));
                circleLogo.setColorFilter(null);
                goToCircleBtn.setVisibility(View.INVISIBLE);
                goToCircleBtn.setEnabled(false);
            } else {
                routerStatusModel.getFeatureList().circleEnableStatus = 1;
                isCircleEnabled = true;
                switchBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.switch_on));
                circleLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_logo));
                circleLogo.setColorFilter(getResources().getColor(R.color.color_blue_parental_logo));
                goToCircleBtn.setVisibility(View.VISIBLE);
                goToCircleBtn.setEnabled(true);
            }
        } else {
            navController.showGenericErrorForParentalControl();
        }
    }

    protected void setCircleEnableStatusResultUI() {
       if(FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel))
        {
            // On v2, the toggle shows on only when the status exists, its activation status is 1
            // and v2 is enabled. Any other case shows off and removes the button with GONE.
            if(routerStatusModel.getPcSubscriptionStatus() != null &&  routerStatusModel.getPcSubscriptionStatus().getActivationStatus() == 1 && routerStatusModel.getPcSubscriptionStatus().isCirclev2Enabled()){
                switchBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.switch_on));
                goToCircleBtn.setVisibility(View.VISIBLE);
            }
            else{
                switchBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.switch_off));
                goToCircleBtn.setVisibility(View.GONE);
            }
        }
       else {
            // Only 0 counts as off; any other stored value, for example 2, is treated as on. An
            // enable event is logged with "false" or "true" on every repaint, not only on changes.
            if (routerStatusModel.getFeatureList().circleEnableStatus == 0) {
                NtgrEventManager.circleEnableEvent(routerStatusModel.model,"false");
                isCircleEnabled = false;
                switchBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.switch_off));
                circleLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_logo));
                circleLogo.setColorFilter(null);
                // INVISIBLE keeps the button's layout space, unlike the GONE used in the v2
                // branch.
                goToCircleBtn.setVisibility(View.INVISIBLE);
                goToCircleBtn.setEnabled(false);
            } else {
                NtgrEventManager.circleEnableEvent(routerStatusModel.model,"true");
                isCircleEnabled = true;
                switchBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.switch_on));
                circleLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_logo));
                circleLogo.setColorFilter(getResources().getColor(R.color.color_blue_parental_logo));
                goToCircleBtn.setVisibility(View.VISIBLE);
                goToCircleBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unregistering here and again in onDestroy uses the same key as registration.
        deviceAPIController.unRegisterParentalControlCallBackHandler("com.torvilor.netgearup.core.view.ParentalControlSettingsActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceAPIController.unRegisterParentalControlCallBackHandler("com.torvilor.netgearup.core.view.ParentalControlSettingsActivity");
    }

}
