/*
 * Screen for entering or editing the router's APN: name, username, password, PDP type and
 * authentication type. It pre-fills from the APN setting in routerStatusModel and keeps the two
 * spinner choices in fields. On submit it builds a new ApnSetting, stores it in the model and
 * sends it through lteHandler. On success the screen closes; on failure the earlier setting goes
 * back into the model.
 */
package com.torvilor.netgearup.lte.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.lte.ApnSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.lte.handler.LteHandler;

import java.util.ArrayList;
import java.util.List;

public class AddApnActivity extends BaseActivity {

    /**
     * Set in onCreate to the setting the model held when the screen opened; the failure callback
     * writes it back.
     */
    @Nullable
    protected ApnSetting mApnSetting = new ApnSetting();
    /**
     * Current spinner choices, seeded by setValues; while null, getApnValues leaves the type or
     * auth type unset.
     */
    @Nullable
    protected String pdpValue;
    @Nullable
    protected String authValue;
    private TextView head;
    private EditText apnName;
    private EditText apnUserName;
    private EditText apnPassword;
    private Spinner pdpSpinner;
    private Spinner authSpinner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views use it.
        setTheme(ProductTypeUtils.isOrbi() ? R.style.OrbiAppTheme_NoTitle : R.style.NighthawkAppTheme_NoTitle);
        setContentView(R.layout.activity_add_apn);
        // initIds must run first because setValues writes into those views, and setValues must run
        // before the spinners so pdpValue and authValue can pick their start positions.
        initIds();
        setValues();
        mApnSetting = routerStatusModel.getApnSetting();

        // List order sets the spinner positions, and the listeners map an index back through the
        // same list.
        List<String> pdp = new ArrayList<>();
        pdp.add("IPv4");
        pdp.add("PPP");
        pdp.add("IPv6");
        pdp.add("IPv4v6");

        List<String> authType = new ArrayList<>();
        authType.add("None");
        authType.add("PAP");
        authType.add("CHAP");
        authType.add("MSCHAPV2");

        ArrayAdapter<String> pdpAdapter = new ArrayAdapter<String>(this, R.layout.custom_simple_spinner_item_black, pdp);
        ArrayAdapter<String> authAdapter = new ArrayAdapter<String>(this, R.layout.custom_simple_spinner_item_black, authType);

        pdpSpinner.setAdapter(pdpAdapter);

        if (pdpValue != null) {
            int position = pdpAdapter.getPosition(pdpValue);
            pdpSpinner.setSelection(position);
        }

        // A Spinner also reports its initial selection once laid out, so pdpValue is overwritten
        // with the shown item.
        pdpSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                pdpValue = pdp.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        authSpinner.setAdapter(authAdapter);

        if (authValue != null) {
            int position = authAdapter.getPosition(authValue);
            // An auth type not in the list, e.g. "EAP", falls back to index 0, "None".
            if (position == -1)
                position = 0;
            authSpinner.setSelection(position);
        }

        authSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                authValue = authType.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    private void initIds() {

        ImageView back = findViewById(R.id.iv_back);
        head = findViewById(R.id.head);
        apnName = findViewById(R.id.et_apn_value);
        apnUserName = findViewById(R.id.et_username);
        apnPassword = findViewById(R.id.et_password);
        pdpSpinner = findViewById(R.id.spinner_pdp);
        authSpinner = findViewById(R.id.spinner_auth);

        Button primaryBtn = findViewById(R.id.btn_primary);
        // The loader is shown before the request and is cancelled in both callbacks.
        primaryBtn.setOnClickListener(view -> {
            showLoader(true);
            hitApi();
        });

        back.setOnClickListener(view -> onBackPressed());
    }

    private void setValues() {
        NtgrLogger.ntgrLog("AddApnActivity", "POPULATING FIELDS");

        // This local shadows the field; a stored setting also switches the header to the edit
        // title, while with none the fields stay blank.
        ApnSetting mApnSetting = routerStatusModel.getApnSetting();
        if (mApnSetting != null) {
            apnName.setText(mApnSetting.getApnName());
            apnUserName.setText(mApnSetting.getUsername());
            apnPassword.setText(mApnSetting.getPassword());
            pdpValue = mApnSetting.getType();
            authValue = mApnSetting.getAuthtype();
            head.setText(getString(R.string.edit_apn));
        }
    }

    /**
     * Values are trimmed, and the new setting goes into routerStatusModel before the request, so
     * the model holds the entered values while it is pending.
     */
    private ApnSetting getApnValues() {
        ApnSetting mApnSetting = new ApnSetting();
        mApnSetting.setApnName(apnName.getText().toString().trim());
        mApnSetting.setUsername(apnUserName.getText().toString().trim());
        mApnSetting.setPassword(apnPassword.getText().toString().trim());
        if (pdpValue != null)
            mApnSetting.setType(pdpValue);
        if (authValue != null)
            mApnSetting.setAuthtype(authValue);
        routerStatusModel.setApnSetting(mApnSetting);
        return mApnSetting;
    }

    protected void showLoader(boolean flag) {
        if (flag) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
        } else {
            navController.cancelProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any progress dialog so it does not outlive the activity.
        showLoader(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration with navController is paired with the removal in onPause, while lteHandler
        // callbacks are registered again on each resume.
        showLoader(false);
        navController.registerAddApnActivity(this);
        lteHandler.registerLteHandlerCallbacks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        navController.unRegisterAddApnActivity(this);
    }

    @Override
    protected void showDetectionIndicatorForResume() {

    }

    private void hitApi() {
        // The entered setting is passed to lteHandler; on success finish returns to the previous
        // screen.
        ApnSetting enteredApnSettingModel = getApnValues();
        lteHandler.setApnSetting(new LteHandler.SetApnSettingCallback() {
            @Override
            public void success() {
                showLoader(false);
                finish();
            }

            @Override
            public void failure() {
                showLoader(false);
                AddApnActivity.this.navController.showAlertDialog(AddApnActivity.this, getString(R.string.unknown_error));
                // Restore the setting that was active before the failed update
                routerStatusModel.setApnSetting(mApnSetting);
            }
        }, enteredApnSettingModel);
    }

}
