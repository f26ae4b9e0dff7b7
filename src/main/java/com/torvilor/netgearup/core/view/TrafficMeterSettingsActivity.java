/*
 * Lets the user view and change the router's traffic meter settings. These are a typed monthly
 * limit plus a restart day, hour, minute and control option, each of the last four picked in a
 * wheel dialog. onCreate takes the current options from routerStatusModel, and updateUI copies
 * them into the views. After that, every edit calls enableSaveButton, which enables Save only
 * while some field differs from the loaded options. Save checks the limit against the feature
 * list's maximum and then sends all values through deviceAPIController.
 * setTrafficMeterOptionsResults writes them back into routerStatusModel on success and closes the
 * screen.
 */
package com.torvilor.netgearup.core.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.vo.TrafficMeterOptions;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.components.WheelView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrafficMeterSettingsActivity extends BaseActivity implements DeviceAPIController.TrafficMeterSetCallbackHandler {

    private Activity mActivity;
    private TextView tvLabelMonthlyLimit;
    private EditText etMonthlyLimit;
    private TextView tvStartTimeDay;
    private TextView tvRestartMinute;
    private TextView tvRestartHour;
    private TextView spinnerControlOption;
    private Button bSave;
    /**
     * Static, so it is shared by every instance; assigned in onCreate and used by enableSaveButton
     * and updateUI as the baseline the visible fields are compared against.
     */
    private static TrafficMeterOptions mTrafficMeterOptions;
    /**
     * These four arrays stay empty until onCreate loads them from string resources, so the wheel
     * dialogs depend on onCreate having run.
     */
    private String[] wheelItemDay = new String[0];
    private String[] wheelItemMinute = new String[0];
    private String[] wheelItemHour = new String[0];
    private String[] wheelItemControlOption = new String[0];
    /**
     * Router-side control option values, matched by position with the labels in
     * wheelItemControlOption; controlOptionIndex selects the same entry in both lists.
     */
    private List<String> wheelItemControlOptionToCompareAndShow = new ArrayList<>();

    /**
     * These fields capture the values at Save time so that setTrafficMeterOptionsResults can write
     * the same values into routerStatusModel once the router answers.
     */
    private String controlOption = "";
    private long monthlyLimit = 0;
    private int restartHour = 0;
    private int restartMinute = 0;
    @NonNull
    private String restartDay = "";
    /**
     * Shared index into both control-option lists; updateUI sets it from the stored option and the
     * control-option dialog sets it from the wheel.
     */
    private int controlOptionIndex = 0;

    private LinearLayout llProgressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_traffic_meter_settings);
        mActivity = TrafficMeterSettingsActivity.this;

        wheelItemDay = getResources().getStringArray(R.array.array_day);
        wheelItemMinute = getResources().getStringArray(R.array.array_minute);
        wheelItemHour = getResources().getStringArray(R.array.array_hour);
        wheelItemControlOption = getResources().getStringArray(R.array.array_traffic_values);
        wheelItemControlOptionToCompareAndShow = routerStatusModel.getControlOPtionValueList();

        tvLabelMonthlyLimit = findViewById(R.id.tv_label_monthly_limit);
        if (UtilityMethods.isSupportRTL(this)) {
            tvLabelMonthlyLimit.setGravity(Gravity.END);
        }
        etMonthlyLimit = findViewById(R.id.et_monthly_limit);
        tvStartTimeDay = findViewById(R.id.start_time_day);
        tvRestartMinute = findViewById(R.id.spinner_minute);
        tvRestartHour = findViewById(R.id.spinner_hour);
        spinnerControlOption = findViewById(R.id.spinner_value_limit);
        bSave = findViewById(R.id.b_traffic_meter_save);
        TextView tvBack = findViewById(R.id.traffic_meter_back);
        llProgressBar = findViewById(R.id.progress_traffic_meter_settings);

        bSave.setOnClickListener(onClickListener);
        tvBack.setOnClickListener(onClickListener);
        tvStartTimeDay.setOnClickListener(onClickListener);
        tvRestartHour.setOnClickListener(onClickListener);
        tvRestartMinute.setOnClickListener(onClickListener);
        spinnerControlOption.setOnClickListener(onClickListener);

        // Registered under the class name string; onBackPressed unregisters with the identical
        // string, so the two must stay equal.
        deviceAPIController.registertrafficMeterSetCallBackHandler(this, "com.torvilor.netgearup.core.view.TrafficMeterSettingsActivity");

        mTrafficMeterOptions = routerStatusModel.trafficMeterOptions;
        // The progress bar is hidden at the end of updateUI's try block, so it only disappears if
        // every view update there succeeds.
        llProgressBar.setVisibility(View.VISIBLE);
        updateUI();
    }

    @NonNull
    View.OnClickListener onClickListener = v -> {
        // A new wheel view is inflated on every click, including back and save, so each dialog
        // gets its own fresh view.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.wheel_view, null);
        final WheelView wheelView = view.findViewById(R.id.wheel_view_wv);

        int id = v.getId();
        if (id == R.id.traffic_meter_back) {
            onBackPressed();
        } else if (id == R.id.b_traffic_meter_save) {
            boolean validity = validateMonthlyLimit();
            if (validity) {
                // The value sent is the router-side entry at controlOptionIndex, not the label
                // shown in spinnerControlOption.
                controlOption = routerStatusModel.getControlOPtionValueList().get(controlOptionIndex);
                monthlyLimit = StringUtils.parseLong(etMonthlyLimit.getText().toString());
                // Hour and minute fall back to 0 when their text does not parse as an integer.
                restartHour = StringUtils.parseInt(tvRestartHour.getText().toString(), 0);
                restartMinute = StringUtils.parseInt(tvRestartMinute.getText().toString(), 0);
                restartDay = tvStartTimeDay.getText().toString();

                deviceAPIController.sendSetTrafficMeterOptions(controlOption, monthlyLimit, restartHour, restartMinute, restartDay);
                // The progress bar stays visible until setTrafficMeterOptionsResults hides it.
                llProgressBar.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.start_time_day) {
            wheelView.setOffset(2);
            wheelView.setItems(Arrays.asList(wheelItemDay));
            // Preselects the wheel at the current day via getIndex, which returns 0 when no entry
            // matches.
            wheelView.setSeletion(getIndex(wheelItemDay, tvStartTimeDay.getText().toString()));

            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.set_day)
                    .setView(view)
                    .setPositiveButton(R.string.apply, (di, which) -> {
                        tvStartTimeDay.setText(wheelView.getSeletedItem());
                        enableSaveButton();
                        di.cancel();
                    })
                    .show();
        } else if (id == R.id.spinner_hour) {
            wheelView.setOffset(2);
            wheelView.setItems(Arrays.asList(wheelItemHour));
            wheelView.setSeletion(getIndex(wheelItemHour, tvRestartHour.getText().toString()));

            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.set_hour)
                    .setView(view)
                    .setPositiveButton(R.string.ok, (di, which) -> {
                        tvRestartHour.setText(wheelView.getSeletedItem());
                        enableSaveButton();
                        di.cancel();
                    })
                    .show();
        } else if (id == R.id.spinner_minute) {
            wheelView.setOffset(2);
            wheelView.setItems(Arrays.asList(wheelItemMinute));
            wheelView.setSeletion(getIndex(wheelItemMinute, tvRestartMinute.getText().toString()));

            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.set_minute)
                    .setView(view)
                    .setPositiveButton(R.string.apply, (di, which) -> {
                        tvRestartMinute.setText(wheelView.getSeletedItem());
                        enableSaveButton();
                        di.cancel();
                    })
                    .show();
        } else if (id == R.id.spinner_value_limit) {
            wheelView.setOffset(2);
            wheelView.setItems(Arrays.asList(wheelItemControlOption));
            wheelView.setSeletion(getIndex(wheelItemControlOption, spinnerControlOption.getText().toString()));

            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.set_control_option)
                    .setView(view)
                    .setPositiveButton(R.string.apply, (di, which) -> {
                        spinnerControlOption.setText(wheelView.getSeletedItem());
                        // Storing the wheel index lets Save and enableSaveButton map the chosen
                        // label to its router-side value.
                        controlOptionIndex = wheelView.getSeletedIndex();
                        enableSaveButton();
                        di.cancel();
                    })
                    .show();
        } else {
            NtgrLogger.ntgrLog("TrafficMeterSettingsActivity", "onClick: default case called, no action available.");
        }
    };

    // Enable disable save button:
    protected void enableSaveButton() {
        // Checks the fields in order and enables Save at the first difference from the stored
        // options. An empty limit never enables it by itself, and the limit is compared after
        // trimming.
        if ((!etMonthlyLimit.getText().toString().equals("") && !etMonthlyLimit.getText().toString().trim().equals(mTrafficMeterOptions.getMonthlyLimit()))) {
            bSave.setEnabled(true);
            return;
        }

        // The pattern ^0+(?!$) strips leading zeros but keeps a lone zero, so "05" becomes "5" and
        // "00" becomes "0". Here only the stored day is stripped: a stored "05" and a shown "5"
        // count as equal.
        if (!tvStartTimeDay.getText().toString().equals(mTrafficMeterOptions.getRestartDay().replaceFirst("^0+(?!$)", ""))) {
            bSave.setEnabled(true);
            return;
        }

        // Both sides are stripped, so a stored "07" and a shown "7" count as unchanged.
        if (!tvRestartHour.getText().toString().replaceFirst("^0+(?!$)", "").equals(mTrafficMeterOptions.getRestartHour().replaceFirst("^0+(?!$)", ""))) {
            bSave.setEnabled(true);
            return;
        }

        if (!tvRestartMinute.getText().toString().replaceFirst("^0+(?!$)", "").equals(mTrafficMeterOptions.getRestartMinute().replaceFirst("^0+(?!$)", ""))) {
            bSave.setEnabled(true);
            return;
        }

        // Compares the router-side value at the selected index with the stored option, ignoring
        // case and surrounding spaces.
        if (!wheelItemControlOptionToCompareAndShow.get(controlOptionIndex).trim().equalsIgnoreCase(mTrafficMeterOptions.getControlOption().trim())) {
            bSave.setEnabled(true);
            return;
        }

        // Reached only when every field matches the stored options.
        bSave.setEnabled(false);
    }

    // Update UI:
    private void updateUI() {
        // Save starts disabled because the views are about to show exactly the stored options.
        bSave.setEnabled(false);
        try {
            etMonthlyLimit.setText(mTrafficMeterOptions.getMonthlyLimit());

            // Only the first three list entries are tested. If none matches, the label stays blank
            // and controlOptionIndex keeps its prior value, 0 on first load.
            if (mTrafficMeterOptions.getControlOption().trim().equalsIgnoreCase(wheelItemControlOptionToCompareAndShow.get(0).trim())) {
                spinnerControlOption.setText(wheelItemControlOption[0]);
                controlOptionIndex = 0;
            } else if (mTrafficMeterOptions.getControlOption().trim().equalsIgnoreCase(wheelItemControlOptionToCompareAndShow.get(1).trim())) {
                spinnerControlOption.setText(wheelItemControlOption[1]);
                controlOptionIndex = 1;
            } else if (mTrafficMeterOptions.getControlOption().trim().equalsIgnoreCase(wheelItemControlOptionToCompareAndShow.get(2).trim())) {
                spinnerControlOption.setText(wheelItemControlOption[2]);
                controlOptionIndex = 2;
            } else {
                NtgrLogger.ntgrLog("TrafficMeterSettingsActivity", "No action required");
            }

            // Hour, minute and day are shown exactly as stored, possibly with leading zeros, which
            // enableSaveButton ignores when comparing.
            tvRestartHour.setText(mTrafficMeterOptions.getRestartHour());
            tvRestartMinute.setText(mTrafficMeterOptions.getRestartMinute());
            tvStartTimeDay.setText(mTrafficMeterOptions.getRestartDay());
            llProgressBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            NtgrLogger.ntgrLog(getClass().getSimpleName(), "--->Exception:" + e.getStackTrace(), e);
        }

        // The watcher is attached after the limit text is set, so loading the stored limit does
        // not trigger enableSaveButton.
        etMonthlyLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change to the limit text re-evaluates whether Save should be enabled.
                enableSaveButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Returns the first index whose entry contains myString as a substring, not an exact match.
     * For example, "1" in ["01", "10"] returns 0, because "01" contains "1". It also returns 0
     * when nothing matches.
     */
    private int getIndex(@NonNull String[] array, @NonNull String myString) {
        int selected = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i].contains(myString)) {
                selected = i;
                break;
            }
        }
        return selected;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        deviceAPIController.unRegisterTrafficMeterSetCallBackHandler("com.torvilor.netgearup.core.view.TrafficMeterSettingsActivity");

        finish();
    }

    /**
     * Valid only when the text is non-empty and either the feature list's maximum is unsupported
     * or the value is not above it. With a maximum of 1000000, "1000000" passes and "1000001"
     * fails. Any failure shows an error naming the maximum.
     */
    private boolean validateMonthlyLimit() {

        // Converted through BigDecimal to a long so that the error message shows the maximum as a
        // whole number.
        long maxMonthlyTrafficLimitation = new BigDecimal(routerStatusModel.getFeatureList().
                getMaxMonthlyTrafficLimitation()).longValue();
        if (!etMonthlyLimit.getText().toString().isEmpty() &&
                (!FeatureListHelper.isMaxMonthlyTrafficLimitationSupported(routerStatusModel.getFeatureList().
                        getMaxMonthlyTrafficLimitation()) ||
                !(StringUtils.parseDouble(etMonthlyLimit.getText().toString()) > routerStatusModel.getFeatureList().
                        getMaxMonthlyTrafficLimitation()))
        ) {
            return true;
        }

        errorPopup(getString(R.string.traffic_meter_monthly_limit_error, maxMonthlyTrafficLimitation));
        return false;
    }

    private void errorPopup(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void setTrafficMeterOptionsResults(boolean success, @NonNull String resp) {
        NtgrLogger.ntgrLog(getClass().getSimpleName(), "--->setTrafficMeterOptionsResults::" + success);
        llProgressBar.setVisibility(View.INVISIBLE);
        // A false success flag still counts as success when resp is "001" or "1"; the values
        // captured at Save are then written into routerStatusModel so the next visit shows them.
        if (success || resp.equals("001") || resp.equals("1")) {
            routerStatusModel.trafficMeterOptions.setMonthlyLimit(String.valueOf(monthlyLimit));
            routerStatusModel.trafficMeterOptions.setControlOption(controlOption);
            routerStatusModel.trafficMeterOptions.setRestartHour(String.valueOf(restartHour));
            routerStatusModel.trafficMeterOptions.setRestartMinute(String.valueOf(restartMinute));
            routerStatusModel.trafficMeterOptions.setRestartDay(restartDay);

            onBackPressed();
        } else {
            // On failure the screen stays open with the edited values, and an alert is shown.
            navController.showAlertDialog(mActivity, getString(R.string.failed_update_traffic_meter_setting));
        }

    }

    @Override
    public void enableTrafficMeterResults(boolean success) {

    }
}
