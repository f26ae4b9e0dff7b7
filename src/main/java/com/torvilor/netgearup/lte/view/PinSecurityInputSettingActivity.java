/*
 * Collects a SIM PIN or PUK from the user and sends it to the LTE handler, with the screen's mode
 * set by the SCREEN_ACTION intent extra: enter PIN, enter PUK, change PIN or change PIN mode.
 * onCreate reads the extras and binds views, then updateUI lays out the fields and installs the
 * text watchers and the save handler for that mode. The watchers set the two flags that
 * enableButton reads to gate the save button. Each API call shows the loader first, and its
 * callback hides it and then either navigates away or passes the remaining retries to
 * handleIncorrectPin or handleIncorrectPuk, which store them and rerun updateUI to redraw the
 * warning banner.
 */
package com.torvilor.netgearup.lte.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.netgearup.lte.util.LteUIHelper;

public class PinSecurityInputSettingActivity extends BaseActivity {

    /**
     * Intent extra keys and values: SCREEN_ACTION holds one of the four ACTION_ values and
     * COMING_FROM one of the FROM_ values, and both are compared by value throughout this class.
     */
    public static final String COMING_FROM = "comingFrom";
    public static final String PIN_MODE = "pinMode";
    public static final String SCREEN_ACTION = "Action";
    public static final String ACTION_PIN = "pin";
    public static final String ACTION_PUK = "puk";
    public static final String ACTION_CHANGE_PIN = "changePin";
    public static final String ACTION_CHANGE_MODE = "changePinMode";
    public static final String FROM_TOGGLE = "Toggle";
    public static final String FROM_SETTING = "Setting";
    public static final String FROM_DASHBOARD = "Dashboard";
    private TextView header, error;
    private EditText newPin, oldPin;
    private Button save;
    private TextInputLayout oldPinLayout, newPinLayout;
    private ImageView close;
    private LinearLayout errorBanner;
    private String action = "";
    @NonNull
    protected String from = "";
    /**
     * Retries left, as last reported by a callback. It stays 0 until then, which keeps the error
     * banner hidden.
     */
    private int retriesRemains;
    /**
     * Save is enabled only when both flags are true, and in the single-field modes one watcher
     * sets both flags from the same field.
     */
    protected boolean newPinNotNull;
    protected boolean oldPinNotNull;
    @NonNull
    protected String getPinMode = "";

    @Override
    protected void showDetectionIndicatorForResume(){}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout, and attributes such as
        // general_cross_button, resolve against it.
        if (ProductTypeUtils.isOrbi()){
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_sim_pin_setting);

        // The mode and origin are read once, and every later branch in the class compares against
        // these two values.
        action = getIntent().getStringExtra(SCREEN_ACTION);
        from = getIntent().getStringExtra(COMING_FROM);
        newPinNotNull = false;
        oldPinNotNull = false;
        // Order matters: updateUI and enableButton use the views bound in initView, and
        // enableButton starts the save button disabled because both flags were just cleared.
        initView();
        updateUI();
        enableButton();
    }

    private void initView(){
        ImageView back = findViewById(R.id.iv_back);
        header = findViewById(R.id.tv_pin_head);
        oldPinLayout = findViewById(R.id.input_layout_old_pin);
        newPinLayout = findViewById(R.id.input_layout_new_pin);
        oldPin = findViewById(R.id.et_old_pin);
        newPin = findViewById(R.id.et_new_pin);
        save = findViewById(R.id.btn_save);
        errorBanner = findViewById(R.id.ll_error_banner);
        error = findViewById(R.id.tv_error);
        close = findViewById(R.id.iv_close);

        back.setOnClickListener(view -> onBackPressed());
        // When the screen is opened from the dashboard, the back icon becomes the theme's cross
        // icon, and resolveAttribute with resolveRefs true yields its drawable resource id.
        if (from.equalsIgnoreCase(FROM_DASHBOARD)) {
            TypedValue outValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.general_cross_button, outValue, true);
            back.setImageResource(outValue.resourceId);
        }
    }

    private void updateUI(){
        NtgrLogger.ntgrLog("PinSecurityInputSettingActivity","Updatng UI");
        // Example: 3 retries left gives an orange banner, 1 gives a red one, and 0, the initial
        // value, hides the banner.
        switch (retriesRemains){
            case 0:
                errorBanner.setVisibility(View.GONE);
                break;
            case 1:
                errorBanner.setVisibility(View.VISIBLE);
                errorBanner.setBackgroundColor(getResources().getColor(R.color.accent_red));
                break;
            default:
                errorBanner.setVisibility(View.VISIBLE);
                errorBanner.setBackgroundColor(getResources().getColor(R.color.accent_orange));
                break;
        }
        setUiText();
        close.setOnClickListener(view -> errorBanner.setVisibility(View.GONE));
        // In PUK mode the message helper is told the credentials were not correct, and every other
        // mode passes true.
        boolean isCredentialsCorrect = !action.equalsIgnoreCase(ACTION_PUK);
        error.setText(LteUIHelper.getPINPUKErrorMessage(retriesRemains, getOldSimPin(), this,isCredentialsCorrect));

        // Enter-PIN and change-mode use only the first field, while PUK and change-PIN use both
        // fields.
        if (!action.equals(ACTION_PUK) && !action.equals(ACTION_CHANGE_PIN)) {

            oldPin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    // One field drives both flags, so any non-empty entry enables save.
                    if (editable.length() > 0) {
                        newPinNotNull = true;
                        oldPinNotNull = true;
                    } else {
                        newPinNotNull = false;
                        oldPinNotNull = false;
                    }
                    enableButton();
                }
            });

            //Save button
            save.setOnClickListener(v -> {
                showLoader(true);
                // Any other action that reaches this branch, such as change-mode, sends a PIN mode
                // change.
                if (action.equals(ACTION_PIN)) {
                    callEnterPinApi();
                } else {
                    callSetPinModeApi();
                }
            });
        } else {

            oldPin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {

                    // The first field (the PUK or the existing PIN) only has to be non-empty, but
                    // the new PIN needs at least 4 characters; for example, a filled PUK with a
                    // 3-digit new PIN keeps save disabled.
                    oldPinNotNull = editable.length() > 0;
                    enableButton();
                }
            });

            newPin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    newPinNotNull = editable.length() >= 4;
                    enableButton();
                }
            });

            //Save button
            save.setOnClickListener(v -> {
                showLoader(true);
                // This branch runs only for PUK or change-PIN, so the else always sends the PUK.
                if (action.equals(ACTION_CHANGE_PIN)) {
                    callChangePinApi();
                } else {
                    callEnterPukApi();
                }
            });
        }
    }

    //Enable disable buttons
    protected void enableButton() {
        NtgrLogger.ntgrLog("PinSecurityInputSettingActivity","enable/disable buttom");
        // Alpha 0.5 greys the button out as well as disabling it.
        if (newPinNotNull && oldPinNotNull) {
            save.setAlpha(1.0f);
            save.setEnabled(true);
        } else {
            save.setAlpha(0.5f);
            save.setEnabled(false);
        }
    }

    private String getNewSimPin() {
        return newPin.getText().toString();
    }

    @NonNull
    protected String getOldSimPin() {
        return oldPin.getText().toString();
    }

    // Show or hide loader
    public void showLoader(boolean show) {
        NtgrLogger.ntgrLog("PinSecurityInputSettingActivity","Show loader");
        if (show)
            navController.showProgressDialog(this, getString(R.string.please_wait));
        else
            navController.cancelProgressDialog();
    }

    //Destroy
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Hides any progress dialog still showing so it does not outlive the activity.
        showLoader(false);
    }

    //Resume
    @Override
    protected void onResume(){
        super.onResume();
        // Clears any leftover loader, then in PIN and PUK modes calls the API at once with the
        // current field text. On first open the field is empty, so the callbacks treat the reply
        // as an incorrect attempt and this call only refreshes the retries banner.
        showLoader(false);
        if(action.equalsIgnoreCase(ACTION_PUK)){
            showLoader(true);
            callEnterPukApi();
        }else if(action.equalsIgnoreCase(ACTION_PIN)){
            showLoader(true);
            callEnterPinApi();
        }else {
            NtgrLogger.ntgrLog("PinSecurityInputSettingActivity","No action required");
        }
        lteHandler.registerLteHandlerCallbacks();
    }

    //Pause
    @Override
    protected void onPause(){
        super.onPause();
        // Leaving the foreground also closes the screen through onBackPressed, so typed input is
        // not kept across a pause.
        showLoader(false);
        onBackPressed();
    }

    //Update UI Text
    private void setUiText() {
        NtgrLogger.ntgrLog("PinSecurityInputSettingActivity","Updating text in UI");
       // Enter-PIN and change-mode share the single-field layout, and an unrecognized action
       // leaves the layout as it was inflated.
       if(ACTION_PIN.equals(action)||ACTION_CHANGE_MODE.equals(action)){
            oldPinLayout.setVisibility(View.VISIBLE);
            newPinLayout.setVisibility(View.GONE);
            oldPinLayout.setHint(getString(R.string.sim_pin_text));
            header.setText(getString(R.string.enter_existing_pin));
        } else if(ACTION_PUK.equals(action)){
            oldPinLayout.setVisibility(View.VISIBLE);
            newPinLayout.setVisibility(View.VISIBLE);
            oldPinLayout.setHint(getString(R.string.sim_puk_text));
            newPinLayout.setHint(getString(R.string.new_sim_pin_text));
            header.setText(getString(R.string.enter_puk));
        } else if(ACTION_CHANGE_PIN.equals(action)){
            oldPinLayout.setVisibility(View.VISIBLE);
            newPinLayout.setVisibility(View.VISIBLE);
            oldPinLayout.setHint(getString(R.string.existing_pin));
            newPinLayout.setHint(getString(R.string.new_pin));
            header.setText(getString(R.string.change_sim_pin));
        } else {
            NtgrLogger.ntgrLog("PinSecurityInputSettingActivity","No action required");
        }
    }

    private void callChangePinApi() {
        NtgrLogger.ntgrLog("PinSecurityInputSettingActivity","Change Pin");
        // changeSimPin takes the new PIN first and the old PIN second, and on success the screen
        // returns to the previous one.
        lteHandler.changeSimPin(getNewSimPin(), getOldSimPin(), new LteHandler.ChangePinCodeCallback() {
            @Override
            public void success() {
                showLoader(false);
                onBackPressed();
            }
            @Override
            public void incorrectPin(int retriesRemain) {
                handleIncorrectPin(retriesRemain);
            }
            @Override
            public void failure() {
                showLoader(false);
                navController.showAlertDialog(PinSecurityInputSettingActivity.this, getString(R.string.unknown_error));
            }
        });
    }

    private void callEnterPukApi() {
        NtgrLogger.ntgrLog("PinSecurityInputSettingActivity","Enter PUK");
        // Here the first field holds the PUK and the second field holds the new PIN to set.
        lteHandler.enterSimPuk(getOldSimPin(), getNewSimPin(), new LteHandler.EnterSimPukCallback() {
            @Override
            public void success(int retriesRemain) {
                showLoader(false);
                // Save stays disabled while the field is empty, so an empty field here means this
                // is the call made from onResume; its retry count only draws the banner and is not
                // treated as success.
                if(TextUtils.isEmpty(getOldSimPin())){
                    handleIncorrectPuk(retriesRemain); //Incorrect PUK scenario
                }else{
                    // From the dashboard the screen just closes, otherwise the PIN toggle screen
                    // opens.
                    if (from.equalsIgnoreCase(FROM_DASHBOARD)){
                        finish();
                    }else {
                        navController.showPinToggleScreen();
                    }
                }
            }
            @Override
            public void incorrectPuk(int retriesRemain) {
               handleIncorrectPuk(retriesRemain);
            }
            @Override
            public void failure() {
                showLoader(false);
                // No alert is shown for the empty-field call made from onResume.
                if(!TextUtils.isEmpty(getOldSimPin())) {
                    navController.showAlertDialog(PinSecurityInputSettingActivity.this, getString(R.string.unknown_error));
                }
            }
        });
    }

    private void callEnterPinApi() {
        NtgrLogger.ntgrLog("PinSecurityInputSettingActivity","Enter PIN");
        lteHandler.enterSimPin(getOldSimPin(), new LteHandler.EnterSimPinCallback() {
            @Override
            public void success(int retriesRemain) {
                showLoader(false);
                // Same as the PUK path: an empty field marks the onResume call, whose retry count
                // only refreshes the banner.
                if(TextUtils.isEmpty(getOldSimPin())){
                    handleIncorrectPin(retriesRemain);//Incorrect PIN scenario
                }else{
                    if (from.equalsIgnoreCase(FROM_DASHBOARD)){
                        finish();
                    }else {
                        navController.showPinToggleScreen();
                    }
                }
            }
            @Override
            public void incorrectPin(int retriesRemain) {
               handleIncorrectPin(retriesRemain);
            }
            @Override
            public void failure() {
                showLoader(false);
                if(!TextUtils.isEmpty(getOldSimPin())) {
                    navController.showAlertDialog(PinSecurityInputSettingActivity.this, getString(R.string.unknown_error));
                }
            }
        });
    }

    private void callSetPinModeApi() {
        NtgrLogger.ntgrLog("PinSecurityInputSettingActivity","Set PIN Mode");
        getPinMode = getIntent().getStringExtra(PIN_MODE);
        lteHandler.setSimPinMode(getPinMode, getOldSimPin(), new LteHandler.SetSimPinModeCallback() {
            @Override
            public void success() {
                showLoader(false);
                // The cached mode changes only on success, and the toggle screen reads this cache
                // back when it resumes.
                routerStatusModel.setSimPinMode(getPinMode);
                onBackPressed();
            }
            @Override
            public void incorrectPin(int retriesRemain) {
                handleIncorrectPin(retriesRemain);
            }
            @Override
            public void failure() {
                showLoader(false);
                navController.showAlertDialog(PinSecurityInputSettingActivity.this,getString(R.string.unknown_error));
            }
        });
    }


    //Handle Incorrect Pin code scenario
    protected void handleIncorrectPin(int retriesRemain){
        NtgrLogger.ntgrLog("PinSecurityInputSettingActivity","Incorrect PIN code");
        showLoader(false); //Hide the loader

        // A positive count redraws this screen with the new banner, and zero or less opens a PUK
        // screen that keeps the same origin.
        if (retriesRemain > 0) {
            retriesRemains = retriesRemain;
            updateUI();
        }else {
            navController.showPinSecurityScreen(ACTION_PUK, "", from); //No PIN retries left, ask for the PUK
        }
    }

    //Handle incorrect Puk code
    protected void handleIncorrectPuk(int retriesRemain){
        NtgrLogger.ntgrLog("PinSecurityInputSettingActivity","Incorrect PUK code");
        showLoader(false); //Hide the loader
        // A positive count redraws the banner here too.
        if (retriesRemain > 0) {
            retriesRemains = retriesRemain;
            updateUI();
        }else {
            // With no PUK retries left, the mobile settings screen opens instead.
            navController.showMobileSettingScreen(true);
        }
    }
}
