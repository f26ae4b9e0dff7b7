/*
 * Collects an APN name, username and password and hands them to the LTE wizard controller. Saving
 * trims the three fields into a new ApnSetting stored on routerStatusModel, shows a loader, then
 * calls lteWizardController.hitEnterApnSetting. The activity registers itself with navController
 * on resume and unregisters on destroy. handleAPIError is the public hook that hides the loader
 * and shows a generic error. Back never leaves directly; it asks navController for the exit-wizard
 * dialog.
 */
package com.torvilor.netgearup.lte.view;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.lte.ApnSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;

public class LteApnSettingActivity extends BaseActivity {

    private EditText apnName;
    private EditText apnUserName;
    private EditText apnPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply Orbi theme on Orbi, Nighthawk theme otherwise
        if (ProductTypeUtils.isOrbi()){
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else{
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_apn_setting);

        // Keeps the screen on while the user types and the request runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initViews();
    }

    private void initViews() {
        ImageView back = findViewById(R.id.iv_back);
        apnName = findViewById(R.id.et_apn_value);
        apnUserName = findViewById(R.id.et_username);
        apnPassword = findViewById(R.id.et_password);
        Button save = findViewById(R.id.bt_save);

        save.setOnClickListener(view -> {
            // Must run before hitEnterApnSetting, because it places the values on
            // routerStatusModel.
            getApnValues();
            showLoader(true);

            lteWizardController.hitEnterApnSetting();
        });

        back.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        navController.showExitWizardAlertDialog(this);
    }

    private void getApnValues() {
        NtgrLogger.ntgrLog("LteApnSettingActivity", "GET APN VALUES FROM FIELDS");

        ApnSetting apnSetting = new ApnSetting();
        // Trimmed text is stored, so a field holding only spaces yields an empty string.
        apnSetting.setApnName(apnName.getText().toString().trim());
        apnSetting.setUsername(apnUserName.getText().toString().trim());
        apnSetting.setPassword(apnPassword.getText().toString().trim());

        routerStatusModel.setApnSetting(apnSetting);
    }

    private void showLoader(boolean isVisible) {
        if (isVisible)
            navController.showProgressDialog(this, getString(R.string.please_wait));
        else
            navController.cancelProgressDialog();
    }

    public void handleAPIError() {
        NtgrLogger.ntgrLog("LteApnSettingActivity", "HANDLE API ERROR");
        showLoader(false);
        navController.showAlertDialog(this, getString(R.string.unknown_error));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showLoader(false);
        navController.unRegisterLteApnSettingActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoader(false);

        navController.registerLteApnSettingActivity(this);
        // Marks the APN step complete and sets the controller's need-to-call-wizard-progress flag
        // to false on each resume.
        wizardStatusModel.stepApnSetting.setCompleted(true);
        lteWizardController.setNeedToCallWizardProgress(false);
    }

    @Override
    protected void showDetectionIndicatorForResume() {

    }
}
