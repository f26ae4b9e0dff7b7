/*
 * Runs the screen where the user unlocks a SIM, in one of two modes chosen by the PIN_LOCK extra.
 * PIN mode uses the puk field alone as the PIN entry, while PUK mode shows the puk field plus a
 * new-PIN field. onCreate builds the views and calls updateUI, which lays out the chosen mode,
 * attaches watchers that keep pinNotNull and pukNotNull current, and wires Done to the matching
 * lteWizardController request. The activity is registered with navController in onResume and
 * unregistered in onDestroy; invalidCode and handleAPIError are the public callbacks for results,
 * and both hide the progress dialog that Done or onResume opened.
 */
package com.torvilor.netgearup.lte.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.lte.util.LteUIHelper;

public class LteSimPinPukActivity extends BaseActivity {
    TextView header;
    TextView info;
    TextView error;
    ImageView close;
    EditText puk;
    EditText pin;
    Button done;
    LinearLayout loadingView, errorBanner;
    /**
     * Attempts left, as last passed to invalidCode; it stays 0 until then, which keeps the error
     * banner hidden, and it is forwarded with every PIN or PUK request.
     */
    int retriesRemains;
    TextInputLayout pukTextInput,pinTextInput;
    public static final String PIN_LOCK = "pinLock";
    public static final String WIZARD_CONTROLLER = "WizardController";
    /**
     * True selects PIN mode and false PUK mode; it is assigned only in onCreate, so the mode is
     * fixed for the activity's life.
     */
    boolean isSimPinLock;
    /**
     * Readiness of each required field; Done is enabled only when both are true, and in PIN mode
     * they always move together because one field serves both.
     */
    boolean pinNotNull, pukNotNull;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the product's
        // styling.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_sim_pinpuk);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A missing extra falls back to PIN mode.
        isSimPinLock = getIntent().getBooleanExtra(PIN_LOCK, true);
        initView();
        // Both flags are still false here, so Done stays dimmed and disabled until updateUI
        // recomputes them.
        enableButton();
        updateUI();
    }

    private void initView() {
        header = findViewById(R.id.tv_heading);
        info = findViewById(R.id.tv_info);
        errorBanner = findViewById(R.id.ll_error_banner);
        error = findViewById(R.id.tv_error);
        close = findViewById(R.id.iv_close);
        pukTextInput = findViewById(R.id.input_layout_puk);
        puk = findViewById(R.id.et_puk);
        pinTextInput = findViewById(R.id.input_layout_pin);
        pin = findViewById(R.id.et_pin);
        done = findViewById(R.id.btn_done);
        done.setEnabled(false);
        loadingView = findViewById(R.id.ll_loadingView);
    }

    private void updateUI() {
        // Starts from the PIN-mode layout; the PUK branch below makes the hidden parts visible
        // again.
        info.setVisibility(View.GONE);
        pinTextInput.setVisibility(View.GONE);
        // Recomputed from the fields so that Done on a redrawn screen matches what is typed.
        pukNotNull = getSimPuk().length() > 0;
        // In PIN mode readiness mirrors the single field; in PUK mode the new PIN needs at least 4
        // characters, so "123" keeps Done off and "1234" turns it on once a PUK is also typed.
        pinNotNull = isSimPinLock ? pukNotNull : getSimPin().length() >= 4;
        enableButton();
        // Banner colour by attempts left: 0 hides it, exactly 1 shows it red, and any other value,
        // such as 3, shows it orange.
        switch (retriesRemains) {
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

        close.setOnClickListener(view -> {
            errorBanner.setVisibility(View.GONE);
        });

        if (isSimPinLock) {
            header.setText(R.string.pin_code_header);
            pukTextInput.setHint(getString(R.string.sim_pin_text));
            // Removes the show/hide toggle from the PIN field.
            pukTextInput.setPasswordVisibilityToggleDrawable(null);
            error.setText(LteUIHelper.getPINPUKErrorMessage(retriesRemains, getSimPuk(), this, true));
            puk.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // One character is enough here; PIN mode sets no minimum length, unlike the
                    // new PIN in PUK mode.
                    if (editable.length() > 0) {
                        pinNotNull = pukNotNull = true;
                    } else {
                        pinNotNull = pukNotNull = false;
                    }
                    enableButton();
                }
            });
            done.setOnClickListener(view -> {
                showLoader(true);
                // Sends the PIN typed in the puk field; the loader stays up until invalidCode,
                // handleAPIError or the next onResume clears it.
                lteWizardController.hitEnterSimPin(getSimPuk(), retriesRemains);
            });
            // Marks the PIN error step completed in the shared wizardStatusModel each time this
            // mode is drawn.
            wizardStatusModel.stepPinError.setCompleted(true);
        } else {
            header.setText(R.string.puk_code_header);
            info.setText(R.string.puk_code_info);
            info.setVisibility(View.VISIBLE);
            pinTextInput.setVisibility(View.VISIBLE);
            pinTextInput.setHint(getString(R.string.new_sim_pin_text));
            pukTextInput.setVisibility(View.VISIBLE);
            pukTextInput.setHint(getString(R.string.sim_puk_text));
            error.setText(LteUIHelper.getPINPUKErrorMessage(retriesRemains, getSimPuk(), this, false));
            // Caps the new PIN at 8 characters; with the 4-character minimum below, accepted
            // lengths run from 4 to 8.
            pin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            pin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    pinNotNull = editable.length() >= 4;

                    enableButton();
                }
            });
            puk.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    pukNotNull = editable.length() > 0;

                    enableButton();
                }
            });
            done.setOnClickListener(view -> {
                showLoader(true);
                // Sends the PUK and the new PIN together.
                lteWizardController.hitEnterSimPuk(getSimPuk(), getSimPin(), retriesRemains);
            });

            wizardStatusModel.stepPukError.setCompleted(true);
        }
    }

    protected void enableButton() {
        // A disabled Done is also drawn at half opacity so its state is visible.
        if (pinNotNull && pukNotNull) {
            done.setAlpha(1);
            done.setEnabled(true);
        } else {
            done.setAlpha(0.5f);
            done.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit-wizard confirmation instead of closing the screen.
        navController.showExitWizardAlertDialog(this);
    }

    public void showLoader(boolean showLoader) {
        if (showLoader) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
        } else {
            navController.cancelProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterLteSimPinPukActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any progress dialog left over from before the pause is closed first, then reopened only
        // if a request is sent below.
        showLoader(false);
        if (isSimPinLock) {
            showLoader(true);
            // In PIN mode a request with an empty code goes out on every resume, whatever is
            // typed.
            lteWizardController.hitEnterSimPin("", retriesRemains);
        } else if( TextUtils.isEmpty(getSimPuk())) {
            showLoader(true);
            lteWizardController.hitEnterSimPuk("", "", retriesRemains);
        } else {
            NtgrLogger.ntgrLog("No action required");
        }
        navController.registerLteSimPinPukActivity(this);
        // Stops the controller's wizard progress call while this screen is in front;
        // LteWizardActivity turns it back on in every state but SIM_ERROR.
        lteWizardController.setNeedToCallWizardProgress(false);
    }

    /**
     * display API error
     */
    public void handleAPIError() {
        showLoader(false);
        // An error while the code field is empty closes the loader without showing an alert.
        if( !TextUtils.isEmpty(getSimPuk())) {
            navController.showAlertDialog(this, getString(R.string.unknown_error));
        }
    }

    /**
     * sim code is invalid. So update ui and show error
     * @param retriesRemains number of attempts left
     */
    public void invalidCode(int retriesRemains) {
        // Stored before updateUI so the banner colour and error text use the new count.
        this.retriesRemains = retriesRemains;
        showLoader(false);
        navController.closeAlertDialogIfOpen();
        updateUI();
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        /**
         * NA for this class
         */
    }

    private String getSimPin() {
        // Text of the new-PIN field, which is hidden in PIN mode and sent only by the PUK request.
        return pin.getText().toString();
    }

    private String getSimPuk() {
        // In PIN mode this field holds the PIN, so callers there send it as the PIN.
        return puk.getText().toString();
    }

}
