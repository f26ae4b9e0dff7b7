/*
 * Lets the user pick which backend each of three services talks to (the account SDK, the UP
 * backend and the central service) and applies the choice to process-wide static state. On
 * opening, each radio group is preselected either from a choice already saved in static fields of
 * RouterStatusModel and RetrofitHelper, or, when none is saved, from which environment word
 * appears in the URLs ValHelper returns. Save writes all three choices and reinitialises
 * CommonAccountManager. It then stops the device controller's work and restarts the flow. Skip
 * only marks the UP backend as SKIPPED, so the next opening infers the selection from URLs again.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.CamTransitionTrackerWrapper;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.rest_services.RetrofitHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.core.TransitionTracker;

/**
 * This activity is used to give user ability to select a particular server(server configuration) of his choice
 * Following backends get handled:
 * CAM,UP, ARMOR Central
 */

public class ServerConfigActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in onCreate; initialize and onClick call them, so they must be assigned first.
     */
    private RadioButton radioCamSdkQA, radioCamSdkPROD,
            radioUpBackendQA, radioUpBackendPROD, radioUpBackendDev,
            radioCentralQA, radioCentralProd, radioCentralStaging, radioUpBackendStaging;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_configuration);
        Button buttonSave = findViewById(R.id.btn_save);
        Button buttonSkip = findViewById(R.id.btn_skip);

        radioCamSdkQA = findViewById(R.id.radioCamSdkQA);
        radioCamSdkPROD = findViewById(R.id.radioCamSdkProd);
        radioUpBackendQA = findViewById(R.id.radioUpBackendQA);
        radioUpBackendPROD = findViewById(R.id.radioUpBackendProd);
        radioUpBackendDev = findViewById(R.id.radioUpBackendDev);
        radioCentralQA = findViewById(R.id.radioCentralQA);
        radioCentralProd = findViewById(R.id.radioCentralProd);
        radioCentralStaging = findViewById(R.id.radioCentralStaging);
        radioUpBackendStaging = findViewById(R.id.radioUpBackendStaging);

        // Must follow the findViewById calls above, since initialize calls setChecked on these
        // fields and would otherwise hit null.
        initialize();

        buttonSave.setOnClickListener(this);
        buttonSkip.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            // Anything other than QA counts as PROD, including the case where neither account SDK
            // radio is checked.
            configCamSdk(!radioCamSdkQA.isChecked());

            // PROD is the fallback when no other UP backend radio is checked.
            if (radioUpBackendQA.isChecked()) {
                configUpBackend(RetrofitHelper.UpbackendInstance.QA);
            } else if (radioUpBackendDev.isChecked()) {
                configUpBackend(RetrofitHelper.UpbackendInstance.DEV);
            } else if (radioUpBackendStaging.isChecked()) {
                configUpBackend(RetrofitHelper.UpbackendInstance.STAGING);
            } else {
                configUpBackend(RetrofitHelper.UpbackendInstance.PROD);
            }

            // Falls back to 1 whenever neither QA nor staging is checked, so an empty group
            // selects PROD.
            if (radioCentralQA.isChecked()) {
                configArmorCentral(0);
            } else if (radioCentralStaging.isChecked()){
                configArmorCentral(2);
            } else {
                configArmorCentral(1);
            }

            // Stop running tasks and callbacks, then restart the flow with the new servers.
            NtgrLogger.ntgrLog("ServerConfigActivity", "*****RESETTING******");
            deviceAPIController.stopUpdateTask();
            deviceAPIController.unRegisterAllCallbackHandlers();
            upController.newWiFiResume();
            finish();
        } else if (id == R.id.btn_skip) {
            // Leaves the account SDK and central-service settings untouched and does not reset the
            // controllers.
            RetrofitHelper.setUpbackendInstanceType(RetrofitHelper.UpbackendInstance.SKIPPED);
            finish();
        }

    }

    private void configCamSdk(boolean isPROD) {
        RouterStatusModel.isCamSdkTypeProd = isPROD;
        NtgrLogger.ntgrLog("NetGear", "configCamsdk " + isPROD);

        // Both keys are fetched on every call, though only one is passed on below.
        String prodOck = ValHelper.getInstance().valGetOCK("prod");
        String alphaOck = ValHelper.getInstance().valGetOCK("alpha");
        if (isPROD) {
            // The PROD and QA branches differ only in the OCK key, the AMU getter and the
            // environment label. The HLU, HSU and HFPU values and the tracker wrapper are the same
            // in both.
            CommonAccountManager.getInstance().initialize(getApplicationContext()
                    , prodOck,
                    ValHelper.getInstance().valGetAMUP(),
                    "PROD",
                    ValHelper.getInstance().valGetHLU(),
                    ValHelper.getInstance().valGetHSU(),
                    ValHelper.getInstance().valGetHFPU(),
                    new CamTransitionTrackerWrapper(TransitionTracker.get())
            );

        } else {
            CommonAccountManager.getInstance().initialize(getApplicationContext()
                    , alphaOck,
                    ValHelper.getInstance().valGetAMUQA(),
                    "QA",
                    ValHelper.getInstance().valGetHLU(),
                    ValHelper.getInstance().valGetHSU(),
                    ValHelper.getInstance().valGetHFPU(),
                    new CamTransitionTrackerWrapper(TransitionTracker.get())
            );

        }

        // Applied after initialize in either branch, so they hold for both environments.
        CommonAccountManager.getInstance().setTheme(R.style.CamTheme_up);
        CommonAccountManager.getInstance().setChangeEmailEnabled(true);

    }

    private void configUpBackend(@NonNull RetrofitHelper.UpbackendInstance upbackendInstanceType) {
        NtgrLogger.ntgrLog("NetGear", "configUpBackend " + upbackendInstanceType);
        // Runs on every save, so CIF mappings are cleared even when the chosen backend equals the
        // previous one.
        RetrofitHelper.setUpbackendInstanceType(upbackendInstanceType);
        deviceAPIController.resetAppretrofitObject();
        localStorageModel.clearCifMappings();
    }

    // 0 = QA, 1 = PROD, 2 = staging
    private void configArmorCentral(int armorCentralBackend) {
        // A static field, so the value outlives this activity. Any value other than -1 stops
        // initialize from inferring the choice from the URL.
        RouterStatusModel.armorCentralServerType = armorCentralBackend;
    }

    private void initialize() {
        // SKIPPED means no explicit choice is stored. Matching is by substring in order, so a URL
        // containing both "qa" and "dev" selects QA.
        if (RetrofitHelper.getUpbackendInstanceType().equals(RetrofitHelper.UpbackendInstance.SKIPPED)) {
            String upBackendUrl = ValHelper.getInstance().valGetUBU();
            String amUrl = ValHelper.getInstance().valGetAMU();

            if (upBackendUrl.contains("qa")) {
                radioUpBackendQA.setChecked(true);
            } else if (upBackendUrl.contains("dev")) {
                radioUpBackendDev.setChecked(true);
            } else if (upBackendUrl.contains("staging")) {
                radioUpBackendStaging.setChecked(true);
            } else {
                radioUpBackendPROD.setChecked(true);
            }

            // The static flag is also set here, so it matches the preselected radio even if the
            // user never presses save.
            if (amUrl.contains("qa")) {
                radioCamSdkQA.setChecked(true);
                RouterStatusModel.isCamSdkTypeProd = false;
            } else {
                radioCamSdkPROD.setChecked(true);
                RouterStatusModel.isCamSdkTypeProd = true;
            }

        } else {
            // A choice is stored, so the radio follows it rather than the URLs.
            switch (RetrofitHelper.getUpbackendInstanceType()) {
                case PROD:
                    radioUpBackendPROD.setChecked(true);
                    break;
                case DEV:
                    radioUpBackendDev.setChecked(true);
                    break;
                case STAGING:
                    radioUpBackendStaging.setChecked(true);
                    break;
                case QA:
                    radioUpBackendQA.setChecked(true);
                    break;
                default:
                    // Leaves every UP backend radio unchecked; pressing save then falls through to
                    // PROD.
                    NtgrLogger.ntgrLog("ServerConfigActivity", "initialize: default case called, no action available.");
                    break;
            }

            // Read from the flag that configCamSdk or the URL branch above last wrote.
            if (RouterStatusModel.isCamSdkTypeProd) {
                radioCamSdkPROD.setChecked(true);
            } else {
                radioCamSdkQA.setChecked(true);
            }
        }

        // -1 means no central-service choice has been made yet. This check is separate from the UP
        // backend's SKIPPED state.
        if (RouterStatusModel.armorCentralServerType == -1) {
            String armorWebUrl = ValHelper.getInstance().valGetAWU();
            // Staging is detected here by "stg", not by the "staging" word used for the UP backend
            // URL.
            if (armorWebUrl.contains("qa")) {
                radioCentralQA.setChecked(true);
            } else if (armorWebUrl.contains("stg")) {
                radioCentralStaging.setChecked(true);
            } else {
                radioCentralProd.setChecked(true);
            }

        } else {
            // Any stored value other than 0 or 2, not only 1, preselects PROD.
            if (RouterStatusModel.armorCentralServerType == 0) {
                radioCentralQA.setChecked(true);

            } else if (RouterStatusModel.armorCentralServerType == 2) {
                radioCentralStaging.setChecked(true);
            } else {
                radioCentralProd.setChecked(true);
            }
        }
    }
}
