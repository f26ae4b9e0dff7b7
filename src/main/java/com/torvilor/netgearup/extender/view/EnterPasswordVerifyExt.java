package com.torvilor.netgearup.extender.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.core.view.BaseActivity;

/**
 * @Description: This class is just a view class and it will perform all UI stuffs.
 * Its basic work is to show the asked passwords for wifi in specific format need as a requirement.
 */
public class EnterPasswordVerifyExt extends BaseActivity {

    protected EditText etPassword;
    protected ImageView ivUseSamePwd;
    private TextView tvUseSamePwd;
    protected EditText et5gPassword;
    private TextView tv2gError;
    private TextView tv5gError;
    private ImageView iv2gSignal;
    private ImageView iv5gSignal;
    private ImageView iv2gLock;
    private ImageView iv5gLock;
    private TextView tv2gSsid;
    private TextView tv5gSsid;
    private RelativeLayout rl2gSsidPwd;
    private RelativeLayout rl5gSsidPwd;
    private RelativeLayout rlUseSamePwd;

    /**
     * @description: onCreate is the access point for this class.
     * It will be called from system when this class first time launches.
     * In side this method, it will initialise all the UI elements related to this activity and set listener to it.
     * @param savedInstanceState Data Structure to save instance state of the activity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password_verify_ext);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        etPassword = findViewById(R.id.et_password);
        et5gPassword = findViewById(R.id.et_5g_password);
        Button nextButton = findViewById(R.id.btn_next);
        tv2gSsid = findViewById(R.id.tv_ssid);
        tv5gSsid = findViewById(R.id.tv_5g_ssid);
        tvUseSamePwd = findViewById(R.id.tv_use_same_pwd);
        ivUseSamePwd = findViewById(R.id.iv_use_same_pwd);

        iv2gLock = findViewById(R.id.iv_lock);
        iv2gSignal = findViewById(R.id.iv_signal);
        iv5gLock = findViewById(R.id.iv_5g_lock);
        iv5gSignal = findViewById(R.id.iv_5g_signal);

        rlUseSamePwd = findViewById(R.id.rl_use_same_pwd);
        rl5gSsidPwd = findViewById(R.id.rl_5g_ssid_pwd);
        rl2gSsidPwd = findViewById(R.id.rl_2g_ssid_pwd);

        ImageButton backButton = findViewById(R.id.nighthawk_back);
        tv2gError = findViewById(R.id.tv_2g_error);
        tv5gError = findViewById(R.id.tv_5g_error);

        // Must run after every findViewById above, since it sets visibility and text on those
        // views.
        setValues();

        nextButton.setOnClickListener(view -> {
            handleNextBtnClick();
        });
        backButton.setOnClickListener(view -> { onBackPressed();});

        // The "use same password" state is kept as the tag string "check" or "uncheck". getTag()
        // must not be null whenever the listeners read it.
        if (ivUseSamePwd != null) {
            ivUseSamePwd.setOnClickListener(view -> {
               handleUseSamePswdClick();
            });
        }

        if (etPassword != null) {
            etPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    //nothing
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // While the box is checked, each 2G edit is copied into the 5G field and the
                    // 5G field stays locked. The copy happens only when the 5G band is secured.
                    if (ivUseSamePwd.getTag().toString().equalsIgnoreCase("check")) {
                        if (extenderWizardController.selected5GBandStatus != null && !"None".equalsIgnoreCase(extenderWizardController.selected5GBandStatus.getSecurityMode())) {
                            if (et5gPassword != null) {
                                et5gPassword.setText(etPassword.getText().toString());
                            }
                        }
                        setEnableDisableEditText(false,et5gPassword);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    //nothing
                }
            });
        }
    }

    /**
     * intent : performed validation of the passwords for current screen
     * once validation done then it will move to next step based on the validation result.
     */
    private void handleNextBtnClick() {
        String password2G = null;
        if (etPassword != null) {
            password2G = etPassword.getText().toString().trim();
        }
        String password5G = null;
        if (et5gPassword != null) {
            password5G = et5gPassword.getText().toString().trim();
        }

        // Both passwords are validated before either is checked, even for an open band or a band
        // that is not selected. The result is used only for a secured band.
        ValidatorResult result = validator.validatePassphrase(password2G, routerStatusModel.getFeatureList().getWpa3Encryption(), 0);
        ValidatorResult result5G = validator.validatePassphrase(password5G, routerStatusModel.getFeatureList().getWpa3Encryption(), 0);

        // The 2G error takes precedence, so only one band's error is shown at a time. A band whose
        // security mode is "None" skips validation. getSecurityMode() must not return null here.
        if ((extenderWizardController.selected2GBandStatus != null && !extenderWizardController.selected2GBandStatus.getSecurityMode().equalsIgnoreCase("None") && !result.valid)) {
            tv5gError.setVisibility(View.GONE);
            tv2gError.setText(result.error);
            tv2gError.setVisibility(View.VISIBLE);
        } else if (extenderWizardController.selected5GBandStatus != null && !extenderWizardController.selected5GBandStatus.getSecurityMode().equalsIgnoreCase("None") && !result5G.valid) {
            tv2gError.setVisibility(View.GONE);
            tv5gError.setText(result5G.error);
            tv5gError.setVisibility(View.VISIBLE);
        } else {
            tv2gError.setVisibility(View.GONE);
            tv5gError.setVisibility(View.GONE);
            // Passphrases are stored only after both secured bands pass validation.
            if (extenderWizardController.selected2GBandStatus != null) {
                extenderWizardController.selected2GBandStatus.setPassphrase(password2G);

            }
            if (extenderWizardController.selected5GBandStatus != null) {
                extenderWizardController.selected5GBandStatus.setPassphrase(password5G);
            }
            // The step must be marked complete before checkExtenderWizardProgress() so the
            // controller sees it. The activity then finishes and drops its navController
            // registration.
            wizardStatusModel.stepShowPwdEnterScreen.setCompleted(true);
            extenderWizardController.checkExtenderWizardProgress();
            finish();
            navController.unRegisterEnterPasswordVerifyExt(this);
        }
    }

    /**
     * Intent   : perform use same password click actions.
     * this method will use to perform the implementation of the use same password field.
     * It will manipulate all the UI elements based on the user actions
     */
    private void handleUseSamePswdClick() {
        // This toggles the box. Unchecking unlocks the 5G field and keeps its current text.
        // Checking copies the 2G text into it and locks it.
        if (ivUseSamePwd != null && ivUseSamePwd.getTag().toString().equalsIgnoreCase("check")) {
            ivUseSamePwd.setImageResource(R.drawable.unchecked_grey);
            ivUseSamePwd.setTag("uncheck");
            if (et5gPassword != null) {
                et5gPassword.setText(et5gPassword.getText().toString());
            }
            setEnableDisableEditText(true,et5gPassword);
        } else {
            if (ivUseSamePwd != null) {
                ivUseSamePwd.setImageResource(R.drawable.checked_green);
                ivUseSamePwd.setTag("check");
            }
            if (et5gPassword != null && etPassword != null) {
                et5gPassword.setText(etPassword.getText().toString());
            }
            setEnableDisableEditText(false,et5gPassword);
        }
    }

    /**
     * Intent   : set the values for all the respective UI elements like password edit text.
     * this method will initialise all views based on the selected band values.
     */
    private void setValues() {
        // A band with no selected status has its rows hidden. An open band ("None") shows no lock,
        // and its password field is disabled.
        if (extenderWizardController.selected2GBandStatus != null) {
            rl2gSsidPwd.setVisibility(View.VISIBLE);
            rlUseSamePwd.setVisibility(View.VISIBLE);
            findViewById(R.id.view_divider1).setVisibility(View.VISIBLE);
            tv2gSsid.setText(extenderWizardController.selected2GBandStatus.getSsid());
            if (extenderWizardController.selected2GBandStatus.getSecurityMode().equalsIgnoreCase("None")) {
                iv2gLock.setVisibility(View.GONE);
                setEnableDisableEditText(false,etPassword);
            } else {
                iv2gLock.setImageResource(R.drawable.ic_lock);
                iv2gLock.setVisibility(View.VISIBLE);
                setEnableDisableEditText(true,etPassword);
            }
            navController.setSignalStrengthImage(extenderWizardController.selected2GBandStatus.getSignalStrength(), iv2gSignal);
        } else {
            rl2gSsidPwd.setVisibility(View.GONE);
            rlUseSamePwd.setVisibility(View.GONE);
            findViewById(R.id.view_divider1).setVisibility(View.GONE);
        }

        if (extenderWizardController.selected5GBandStatus != null) {
            rlUseSamePwd.setVisibility(View.VISIBLE);
            rl5gSsidPwd.setVisibility(View.VISIBLE);
            // This replaces the "{?}" placeholder in the label with the 5G SSID. It works once per
            // onCreate, because the placeholder is gone afterwards.
            tvUseSamePwd.setText(tvUseSamePwd.getText().toString().replace("{?}", extenderWizardController.selected5GBandStatus.getSsid()));
            tv5gSsid.setText(extenderWizardController.selected5GBandStatus.getSsid());
            if (extenderWizardController.selected5GBandStatus.getSecurityMode().equalsIgnoreCase("None")) {
                iv5gLock.setVisibility(View.GONE);
                setEnableDisableEditText(false,et5gPassword);
            } else {
                iv5gLock.setImageResource(R.drawable.ic_lock);
                iv5gLock.setVisibility(View.VISIBLE);
                setEnableDisableEditText(true,et5gPassword);
            }
            navController.setSignalStrengthImage(extenderWizardController.selected5GBandStatus.getSignalStrength(), iv5gSignal);
        } else {
            rlUseSamePwd.setVisibility(View.GONE);
            rl5gSsidPwd.setVisibility(View.GONE);
        }

        // This overrides the visibility set above. The option appears only when both bands are
        // selected and both are secured. For example, 2G secured with 5G "None" hides it.
        if (extenderWizardController.selected2GBandStatus == null || extenderWizardController.selected5GBandStatus == null || extenderWizardController.selected2GBandStatus.getSecurityMode().equalsIgnoreCase("None") || extenderWizardController.selected5GBandStatus.getSecurityMode().equalsIgnoreCase("None")) {
            rlUseSamePwd.setVisibility(View.GONE);
        } else {
            rlUseSamePwd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * intent   : set related edit text disable/ enable based on band selected for WiFi.
     * @param isEnable : boolean value to use to enable or disable related component.
     * @param et5GPassword : edit text to disable or enable.
     */
    protected void setEnableDisableEditText(boolean isEnable, @Nullable EditText et5GPassword) {
        // The field is locked by removing focus, clicks and long-clicks rather than calling
        // setEnabled. The text stays at half opacity. Clearing focusable-in-touch-mode stops a tap
        // from still focusing it.
        if (et5GPassword != null) {
            if (isEnable) {
                et5GPassword.setFocusable(true);
                et5GPassword.setFocusableInTouchMode(true);
                et5GPassword.setClickable(true);
                et5GPassword.setLongClickable(true);
                et5GPassword.setAlpha(1);
            } else {
                et5GPassword.setFocusable(false);
                et5GPassword.setFocusableInTouchMode(false);
                et5GPassword.setClickable(false);
                et5GPassword.setLongClickable(false);
                et5GPassword.setAlpha(.5F);
            }
        }
    }

    /**
     * Intent   : Update the error message on verify screen
     * This method will perform some task to manipulate all UI components those needs to update once verification failed for wifi passwords.
     */
    public void updatePwdVerifyScreenWithError() {
        // On a failed verification, the stored passphrases go back into the fields and both bands
        // are flagged as incorrect. The 5G field is restored after the 2G one because setting the
        // 2G text can trigger the copy into 5G. The stored 5G value then replaces that copy.
        if (extenderWizardController.selected2GBandStatus != null) {
            if (etPassword != null) {
                etPassword.setText(extenderWizardController.selected2GBandStatus.getPassphrase());
            }
            tv2gError.setVisibility(View.VISIBLE);
            tv2gError.setText(R.string.incorrect_pwd);
        }
        if (extenderWizardController.selected5GBandStatus != null) {
            if (et5gPassword != null) {
                et5gPassword.setText(extenderWizardController.selected5GBandStatus.getPassphrase());
            }
            tv5gError.setVisibility(View.VISIBLE);
            tv5gError.setText(R.string.incorrect_pwd);
        }

        // The checkbox is recomputed from the restored texts. Equal texts, including two empty
        // fields, check the box and lock the 5G field.
        if (etPassword != null && et5gPassword != null && etPassword.getText().toString().equals(et5gPassword.getText().toString())) {
            if (ivUseSamePwd != null) {
                ivUseSamePwd.setImageResource(R.drawable.checked_green);
                ivUseSamePwd.setTag("check");
            }
            et5gPassword.setText(etPassword.getText().toString());
            setEnableDisableEditText(false,et5gPassword);
        } else {
            if (ivUseSamePwd != null) {
                ivUseSamePwd.setImageResource(R.drawable.unchecked_grey);
                ivUseSamePwd.setTag("uncheck");
            }
            if (et5gPassword != null) {
                et5gPassword.setText(et5gPassword.getText().toString());
            }
            setEnableDisableEditText(extenderWizardController.selected5GBandStatus == null || !"None".equalsIgnoreCase(extenderWizardController.selected5GBandStatus.getSecurityMode()),et5gPassword);
        }
    }

    /**
     * intent : register this class to the navcontroller. so that it can be reached from other classes
     * while this activity is on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The registration is undone on Next or back, not in onPause.
        navController.registerEnterPasswordVerifyExt(this);
    }

    /**
     * intent : logs that the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        NtgrLogger.ntgrLog("EnterPasswordVerifyExt", "onPause method called");
    }

    /**
     * intent : implemented the implementation of back button click for the activity.
     * Basically, devices physical and virtual back button click's implementation will be implemented for the activity here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unregisters after the default back handling closes the screen.
        navController.unRegisterEnterPasswordVerifyExt(this);
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        //do nothing
    }
}
