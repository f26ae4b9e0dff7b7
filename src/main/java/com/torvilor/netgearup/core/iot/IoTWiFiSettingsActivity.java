/*
 * Runs the settings screen for the IoT Wi-Fi network, where the user edits its SSID, password,
 * security mode, band and on/off state and applies them to the router. On create, the router's
 * current VAP values are copied into its pending fields and shown in the form. From then on, text
 * watchers, the checkbox and the selection screens change the pending values, and enableSaveButton
 * turns them into change flags and the save button state. Saving goes through optional
 * confirmation dialogs to toggleGuestWifi, which writes the form into the pending fields and
 * starts a config session. The router callbacks then chain start config, set virtual network
 * and/or set VAP, and finish config, and each callback triggers the next request.
 */
package com.torvilor.netgearup.core.iot;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.handler.BaseHandler;
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler;
import com.torvilor.netgearup.core.iot.model.Vap;
import com.torvilor.netgearup.core.iot.utils.MultipleWiFiUtils;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.WifiSettingHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.ProgressActivity;
import com.torvilor.netgearup.databinding.ActivityIotWifiSettingsBinding;

/**
 * Listens to router Wi-Fi callbacks through MultipleWiFiChangeListener, and to clicks and checkbox
 * changes on its own views. It shares routerStatusModel's VAP object with the encryption and band
 * selection screens, which change its pending fields while this screen is in the background.
 */
public class IoTWiFiSettingsActivity extends BaseActivity implements MultipleWiFiHandler.MultipleWiFiChangeListener,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Null only if data binding could not inflate the layout. Most methods check it before use, so
     * a null binding leaves the screen inert.
     */
    @Nullable protected ActivityIotWifiSettingsBinding activityIotWifiSettingsBinding;
    /**
     * Comes from the "type" intent extra, or "" without extras. It is passed to the SSID
     * validators and the selection screens, and compared with "IoT 2.4 GHz Details" when the
     * checkbox turns on.
     */
    @NonNull protected String type = "";
    /**
     * Set by the password watcher whenever the field text differs from the stored passphrase. It
     * makes updatePwdFieldByEncryption put the typed text back instead of the pending passphrase.
     * It is cleared only when the security mode becomes None.
     */
    protected boolean isPwdUpdatedLocally = false;
    /**
     * Holds the text the user typed, for updatePwdFieldByEncryption to restore.
     */
    @NonNull protected String localPwdUpdatedStr = "";

    /**
     * Snapshot of the pending security mode taken in setData. encryptionChanged compares the live
     * pending mode with it to detect a choice made on the encryption screen.
     */
    private String encrypMode;
    /**
     * Snapshot of the pending radio taken in setData, used the same way by wifiBandChanged for the
     * band screen.
     */
    private String wifiBand;
    // Flags decide whether to update or not
    private boolean enableDisableChanged = false;
    /**
     * Each flag is set or cleared by the branch of enableSaveButton that matches the current edit.
     * isValidAndChanged reads them to allow a save, and onGetVap reads them to avoid overwriting
     * the form. enableDisableChanged is set only in onCheckedChanged, and nothing in this class
     * resets it.
     */
    private boolean isSSIDChanged = false;
    private boolean isSSIDPwdChanged = false;
    private boolean isEncryptionChanged = false;
    private boolean isBandChanged = false;
    /**
     * Starts as "" and is filled by setSecurityMethodVal. If it is still empty when saving, an
     * error dialog is shown instead of applying.
     */
    private String selectedWifiEncryption = "";
    /**
     * Decides the apply path: true sends the virtual network first and then the VAP, false sends
     * the VAP directly. It also picks which enabled value and default band the form shows.
     */
    private boolean isGenericWiFiArchSupported = false;

    /**
     * The theme is set after super.onCreate but before setContentView, so the layout inflates with
     * the Orbi or Nighthawk style.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ProductTypeUtils.isOrbi()) {
            this.setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            this.setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        activityIotWifiSettingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_iot_wifi_settings);
        // Registered again in onResume, so the wizard controller is current each time the screen
        // returns to the front.
        applicationLifecycleHandler.registerWizardController(upController);

        if (activityIotWifiSettingsBinding != null) {
            activityIotWifiSettingsBinding.toolbar.toolbarTitle.setText(getString(R.string.iot_wifi));
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString returns null when the bundle has no "type" key.
            type = extras.getString("type");
        } else {
            type = "";
        }
        // Evaluated once per screen instance, and before setData, because updateData and
        // updateEWiFiBand already branch on it.
        isGenericWiFiArchSupported = FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 2.0);
        // Runs before initEventListener, so the setText calls that fill the form do not reach the
        // text watchers. Otherwise they would mark the password as edited locally.
        setData();
        initEventListener();
        // show progress dialog
        if (!multipleWiFiHandler.isMultipleWiFiApiDataLoaded()) {
            navController.showProgressDialog(this, getResources().getString(R.string.common_loading));
        }
        // Clears any update status left by an earlier apply, so the Wi-Fi handler starts this
        // screen idle.
        wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.IDLE;
    }

    /**
     * Order matters. Pending fields are refreshed from the current values first, because
     * updateEncryptionVal and the two snapshots read pending values. Taking the snapshots after
     * that makes encryptionChanged and wifiBandChanged start as false.
     */
    private void setData() {
        String TAG = "IoTWiFiSettingsActivity";
        NtgrLogger.ntgrLog(TAG, "onGetVap: setData() called");
        updatePendingFields();
        updateData();
        updateEncryptionVal();
        encrypMode = routerStatusModel.getVap().getPendingSecurityMode();
        wifiBand = routerStatusModel.getVap().getPendingRadio();
        setEncryptionVal();
    }

    /**
     * Coming back from the encryption or band screen lands here. Re-running enableSaveButton and
     * setEncryptionVal picks up the pending mode or radio chosen there and refreshes the labels
     * and the save button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        navController.registerIoTWifiSettingActivity(this);
        applicationLifecycleHandler.registerWizardController(upController);
        // The listener and the handler callbacks are registered on every resume. onDestroy
        // unregisters the handler callbacks.
        multipleWiFiHandler.registerWiFiDataChangeListener(this);
        multipleWiFiHandler.registerMultipleWifiHandlerCallbacks();
        updateVirtualNetworkAndVapData();
        enableSaveButton();
        setEncryptionVal();
    }

    /**
     * Only in the generic Wi-Fi architecture, each list is passed back to its own setter.
     */
    private void updateVirtualNetworkAndVapData() {
        if (isGenericWiFiArchSupported) {
            routerStatusModel.setAllVirtualNetworkList(routerStatusModel.getAllVirtualNetworkList());
            routerStatusModel.setAllVapList(routerStatusModel.getAllVapList());
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onResume with navController and multipleWiFiHandler.
        super.onDestroy();
        navController.unRegisterIoTWifiSettingActivity(this);
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "onDestroy()");
        multipleWiFiHandler.unRegisterMultipleWifiHandlerCallbacks();
    }

    private void initEventListener() {
        String TAG = "IoTWiFiSettingsActivity";
        NtgrLogger.ntgrLog(TAG, "initEventListener()");

        if (activityIotWifiSettingsBinding != null) {
            // Set up click listeners on the UI
            activityIotWifiSettingsBinding.toolbar.toolbarBackArrow.setOnClickListener(this);
            activityIotWifiSettingsBinding.btnSaveIot.setOnClickListener(this);
            activityIotWifiSettingsBinding.securityMethodLayout.setOnClickListener(this);
            activityIotWifiSettingsBinding.wifiBandsLayout.setOnClickListener(this);
            activityIotWifiSettingsBinding.cbEnabledIot.setOnCheckedChangeListener(this);

            // To listen for SSID values
            activityIotWifiSettingsBinding.ssidIotVal.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Enable the buttons as any change comes to enable the button
                    if (getCurrentFocus() == activityIotWifiSettingsBinding.ssidIotVal) {
                        enableSaveButton();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // execute code common to all WiFi network platforms when network(SSID) is updated.
                    WifiSettingHelper.onSsidTextChanged(activityIotWifiSettingsBinding.ssidIotVal,
                            routerStatusModel.getVap().getPendingNewSsid(),
                            activityIotWifiSettingsBinding.networkNameError,
                            routerStatusModel, validator,
                            getString(R.string.duplicate_ssid),
                            activityIotWifiSettingsBinding.btnSaveIot,
                            type);
                }
            });

            // The password watcher re-evaluates the save button on every change, including
            // programmatic ones, because afterTextChanged calls enableSaveButton without any focus
            // check.
            activityIotWifiSettingsBinding.keyIotVal.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(@NonNull CharSequence charSequence, int start, int before, int count) {

                    if (getCurrentFocus() == activityIotWifiSettingsBinding.keyIotVal) {
                        // Typing into the password while the mode is None switches the pending
                        // mode to WPA2-Personal and updates the label. For example, typing "a" on
                        // an open network shows WPA2-Personal and the password then gets validated
                        // for it.
                        if (charSequence.length() > 0 && "None".equalsIgnoreCase(routerStatusModel.getVap().getPendingSecurityMode())) {
                            routerStatusModel.getVap().setPendingSecurityMode("WPA2-Personal");
                            updateEncryptionVal();
                        }
                        // Enable the buttons as any change comes to enable the button
                        enableSaveButton();
                    }

                    // No focus check here, so setText from code also records a local edit when the
                    // text differs from the stored passphrase. Setting "" on a network that has a
                    // password counts as one.
                    if(!activityIotWifiSettingsBinding.keyIotVal.getText().toString().equals(routerStatusModel.getVap().getPassphrase())) {
                        isPwdUpdatedLocally = true;
                        localPwdUpdatedStr = activityIotWifiSettingsBinding.keyIotVal.getText().toString();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    enableSaveButton();

                }
            });
        }
    }

    /**
     * Password validity is the gate: an invalid password disables save and leaves the flags as
     * they were. After that, only the first change found counts, in this order: SSID, password,
     * encryption, band, enabled state. The SSID branches touch only isSSIDChanged, and the
     * password branch leaves isEncryptionChanged and isBandChanged unchanged. Example: the SSID
     * equals the pending SSID and the password differs from the stored one, so isSSIDPwdChanged
     * becomes true and save is enabled.
     */
    protected void enableSaveButton() {
        String TAG = "IoTWiFiSettingsActivity";
        NtgrLogger.ntgrLog(TAG, "enableSaveButton");

        if (activityIotWifiSettingsBinding != null) {
            if (WifiSettingHelper.validateNetworkPassword(activityIotWifiSettingsBinding.keyIotVal, validator, activityIotWifiSettingsBinding.networkPasswordError, routerStatusModel.getVap().getPendingSecurityMode(), routerStatusModel.getFeatureList().getWpa3Encryption(), false, routerStatusModel.getModel())) {
                if (ssidIotValChanged()) {
                    // A changed SSID still has to pass name validation, including the duplicate
                    // SSID check, before save is enabled.
                    if (WifiSettingHelper.validateNetworkName(activityIotWifiSettingsBinding.ssidIotVal, activityIotWifiSettingsBinding.networkNameError, routerStatusModel, validator, getString(R.string.duplicate_ssid), activityIotWifiSettingsBinding.btnSaveIot, type)) {
                        WifiSettingHelper.setPrimaryButtonEnabled(true, activityIotWifiSettingsBinding.btnSaveIot);
                        isSSIDChanged = true;
                        NtgrLogger.ntgrLog(TAG, "enableSaveButton() -> ssid changed & valid -> enable save button");
                    } else {
                        WifiSettingHelper.setPrimaryButtonEnabled(false, activityIotWifiSettingsBinding.btnSaveIot);
                        isSSIDChanged = false;
                        NtgrLogger.ntgrLog(TAG, "enableSaveButton() -> ssid invalid -> disable save button");
                    }
                } else if (keyIotValChanged()) {
                    WifiSettingHelper.setPrimaryButtonEnabled(true, activityIotWifiSettingsBinding.btnSaveIot);
                    isSSIDChanged = false;
                    isSSIDPwdChanged = true;
                    NtgrLogger.ntgrLog(TAG, "enableSaveButton() -> password changed & valid -> enable save button");
                } else if (encryptionChanged()) {
                    WifiSettingHelper.setPrimaryButtonEnabled(true, activityIotWifiSettingsBinding.btnSaveIot);
                    isSSIDChanged = false;
                    isSSIDPwdChanged = false;
                    isBandChanged = false;
                    isEncryptionChanged = true;
                    NtgrLogger.ntgrLog(TAG, "enableSaveButton() -> encryption changed -> enable save button");
                } else if (wifiBandChanged()) {
                    WifiSettingHelper.setPrimaryButtonEnabled(true, activityIotWifiSettingsBinding.btnSaveIot);
                    isSSIDChanged = false;
                    isSSIDPwdChanged = false;
                    isEncryptionChanged = false;
                    isBandChanged = true;
                    NtgrLogger.ntgrLog(TAG, "enableSaveButton() -> wifi band changed -> enable save button");
                } else if (activityIotWifiSettingsBinding.cbEnabledIot.isChecked() != routerStatusModel.getVap().isEnabled()) {
                    WifiSettingHelper.setPrimaryButtonEnabled(true, activityIotWifiSettingsBinding.btnSaveIot);
                    NtgrLogger.ntgrLog(TAG, "enableSaveButton() -> wifi enabled/disabled state changed -> enable save button" + " - vapEnabled: " + routerStatusModel.getVap().isEnabled());
                } else {
                    // Nothing differs, so every edit flag except enableDisableChanged is cleared.
                    WifiSettingHelper.setPrimaryButtonEnabled(false, activityIotWifiSettingsBinding.btnSaveIot);
                    isSSIDChanged = false;
                    isSSIDPwdChanged = false;
                    isEncryptionChanged = false;
                    isBandChanged = false;
                    NtgrLogger.ntgrLog(TAG, "enableSaveButton() -> nothing changed -> disable save button");
                }
            } else {
                WifiSettingHelper.setPrimaryButtonEnabled(false, activityIotWifiSettingsBinding.btnSaveIot);
                NtgrLogger.ntgrLog(TAG, "enableSaveButton() -> password invalid -> disable save button");
            }
        }
    }

    /**
     * The password field is settled before the labels, so the None case clears the text before the
     * security and band labels refresh.
     */
    private void setEncryptionVal() {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "setEncryptionVal");

        updatePwdFieldByEncryption();
        updateEncryptionVal();
        updateEWiFiBand();
    }

    private void updatePwdFieldByEncryption() {
        String TAG = "IoTWiFiSettingsActivity";
        NtgrLogger.ntgrLog(TAG, "updatePwdFieldByEncryption");

        // With the None mode, the password is emptied and any locally typed password is dropped.
        if ("None".equalsIgnoreCase(routerStatusModel.getVap().getPendingSecurityMode())) {

            if (activityIotWifiSettingsBinding != null) {
                activityIotWifiSettingsBinding.keyIotVal.setText("");
            }

            // The reset has to come after setText(""), because the password watcher sees "" differ
            // from the stored passphrase and would otherwise leave isPwdUpdatedLocally true.
            isPwdUpdatedLocally = false;
            localPwdUpdatedStr = "";
        } else {
            // Otherwise a locally typed password wins. Without one, the pending passphrase fills
            // the field only if the field is empty, so existing text is never replaced.
            if (isPwdUpdatedLocally && activityIotWifiSettingsBinding != null) {
                activityIotWifiSettingsBinding.keyIotVal.setText(localPwdUpdatedStr);
            } else if (activityIotWifiSettingsBinding != null
                    && activityIotWifiSettingsBinding.keyIotVal.getText() != null
                    && activityIotWifiSettingsBinding.keyIotVal.getText().toString().length() == 0
                    && routerStatusModel.getVap().getPendingNewPassPhrase() != null
                    && routerStatusModel.getVap().getPendingNewPassPhrase().length() > 0) {
                try {
                    activityIotWifiSettingsBinding.keyIotVal.setText(routerStatusModel.getVap().getPendingNewPassPhrase());
                } catch (NullPointerException e) {
                    NtgrLogger.ntgrLog(TAG, "updatePwdFieldByEncryption -> Exception" + e.getMessage(), e);
                    // If filling the field throws a NullPointerException, the helper marks the
                    // password as not available.
                    WifiSettingHelper.setPasswordNotAvailable(this, activityIotWifiSettingsBinding.keyIotVal);
                }
            }
        }
    }

    protected void updateEncryptionVal() {
        String TAG = "IoTWiFiSettingsActivity";
        NtgrLogger.ntgrLog(TAG, "updateEncryptionVal()");

        if (activityIotWifiSettingsBinding != null) {
            // An empty or null pending mode shows the first entry of
            // MultipleWiFiUtils.IOT_ENCRYPTION_VALUES.
            if (TextUtils.isEmpty(routerStatusModel.getVap().getPendingSecurityMode())) {
                activityIotWifiSettingsBinding.tvSecurity.setText(MultipleWiFiUtils.IOT_ENCRYPTION_VALUES[0]);
            } else {
                activityIotWifiSettingsBinding.tvSecurity.setText(routerStatusModel.getVap().getPendingSecurityMode());
            }
        }
    }

    private void updateEWiFiBand() {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "updateEWiFiBand");

        if (activityIotWifiSettingsBinding != null) {

            // A pending radio is turned into a label by MultipleWiFiUtils. Without one, the
            // default label comes from index 0 of the IoT band list in the generic architecture
            // and from index 2 otherwise.
            if (!TextUtils.isEmpty(routerStatusModel.getVap().getPendingRadio())) {
                activityIotWifiSettingsBinding.tvWifiBands.setText(MultipleWiFiUtils.getWiFiMultipleIoTBand(this, routerStatusModel));
            } else {
                if (isGenericWiFiArchSupported) {
                    activityIotWifiSettingsBinding.tvWifiBands.setText(MultipleWiFiUtils.getIoTBandsValuesToShow(this, routerStatusModel).get(0));
                } else {
                    activityIotWifiSettingsBinding.tvWifiBands.setText(MultipleWiFiUtils.getIoTBandsValuesToShow(this, routerStatusModel).get(2));
                }
            }

            // An open network has no password rule, so any old password error text is cleared.
            if ("None".equalsIgnoreCase(routerStatusModel.getVap().getPendingSecurityMode())) {
                activityIotWifiSettingsBinding.networkPasswordError.setText("");
            }
        }
    }

    /**
     * Copies each current VAP value (SSID, passphrase, mode, radio, enabled) into its pending
     * counterpart, so the later comparisons start from the router's state. It is skipped when the
     * vap field is null.
     */
    private void updatePendingFields() {
        String TAG = "IoTWiFiSettingsActivity";

        NtgrLogger.ntgrLog(TAG, "updatePendingFields()");
        if (routerStatusModel.vap != null) {
            routerStatusModel.getVap().setPendingNewSsid(routerStatusModel.getVap().getSsid());
            routerStatusModel.getVap().setPendingNewPassPhrase(routerStatusModel.getVap().getPassphrase());
            routerStatusModel.getVap().setPendingSecurityMode(routerStatusModel.getVap().getCurrentSecurityMode());
            routerStatusModel.getVap().setPendingRadio(routerStatusModel.getVap().getRadios());
            routerStatusModel.getVap().setPendingEnable(routerStatusModel.getVap().getEnabled());
            NtgrLogger.ntgrLog(TAG, "updatePendingFields() -> getVapEnabled: " + routerStatusModel.getVap().getEnabled());
        }
    }

    private void updateData() {
        String TAG = "IoTWiFiSettingsActivity";
        NtgrLogger.ntgrLog(TAG, "updateData()");
        if (activityIotWifiSettingsBinding != null) {
            // The password is shown only when the SSID is known. An empty or null SSID makes the
            // helper mark both fields as not available.
            if (!TextUtils.isEmpty(routerStatusModel.getVap().getSsid())) {
                activityIotWifiSettingsBinding.ssidIotVal.setText(routerStatusModel.getVap().getSsid());
                // Puts the cursor after the SSID so typing appends to it.
                activityIotWifiSettingsBinding.ssidIotVal.setSelection(routerStatusModel.getVap().getSsid().length());
                if (!TextUtils.isEmpty(routerStatusModel.getVap().getPassphrase())) {
                    activityIotWifiSettingsBinding.keyIotVal.setText(routerStatusModel.getVap().getPassphrase());
                }
            } else {
                NtgrLogger.ntgrLog(TAG, "updateData: vap ssid is empty or null");
                WifiSettingHelper.setSsidPasswordNotAvailable(this, activityIotWifiSettingsBinding.ssidIotVal, activityIotWifiSettingsBinding.keyIotVal);
            }
        }

        try {
            if (activityIotWifiSettingsBinding != null) {
                // In the generic architecture, the network counts as on only when both the virtual
                // network and the VAP report "1". For example, a virtual network at 1 and a VAP at
                // 0 give "0".
                String enableVal = !String.valueOf(routerStatusModel.getVirtualNetwork().getEnabled()).equals("1") || !String.valueOf(routerStatusModel.getVap().getEnabled()).equals("1") ? "0" : "1";

                String actualVal = enableVal;
                // Outside the generic architecture, only the VAP's own enabled value drives the
                // checkbox and the label.
                enableVal = isGenericWiFiArchSupported ? enableVal : String.valueOf(routerStatusModel.getVap().getEnabled());

                WifiSettingHelper.toggleSettingByEnabledState(enableVal, activityIotWifiSettingsBinding.cbEnabledIot, activityIotWifiSettingsBinding.settingsParentLayout);
                setIOTWiFiEnableText(isGenericWiFiArchSupported ? actualVal : String.valueOf(routerStatusModel.getVap().getEnabled()));
            }

        } catch (NullPointerException e) {
            NtgrLogger.ntgrLog(TAG, "updateData -> Exception" + e.getMessage(), e);
            activityIotWifiSettingsBinding.cbEnabledIot.setEnabled(false);
            WifiSettingHelper.hideWifiSettingsLayout(activityIotWifiSettingsBinding.settingsParentLayout);
        }
    }

    /**
     * "1" shows the enabled text, and any other value shows the plain IoT Wi-Fi title.
     */
    private void setIOTWiFiEnableText(String enableValue) {
        if (enableValue.equals("1")) {
            activityIotWifiSettingsBinding.tvEnableIotWifi.setText(getString(R.string.iot_wifi_settings_enabled));
        } else {
            activityIotWifiSettingsBinding.tvEnableIotWifi.setText(getString(R.string.iot_wifi));
        }
    }

    /**
     * Validates both fields again, using the SSID validator's variant with a leading true
     * argument. It also needs at least one change flag, where the enabled toggle and the band are
     * included. Returns false without a binding.
     */
    private boolean isValidAndChanged() {
        if (activityIotWifiSettingsBinding != null) {
            boolean isSSIDValid = WifiSettingHelper.validateNetworkName(true, activityIotWifiSettingsBinding.ssidIotVal, activityIotWifiSettingsBinding.networkNameError, routerStatusModel, validator, getString(R.string.duplicate_ssid), activityIotWifiSettingsBinding.btnSaveIot, type);
            boolean isPwdValid = WifiSettingHelper.validateNetworkPassword(activityIotWifiSettingsBinding.keyIotVal, validator, activityIotWifiSettingsBinding.networkPasswordError, routerStatusModel.getVap().getPendingSecurityMode(), routerStatusModel.getFeatureList().getWpa3Encryption(), false, routerStatusModel.getModel());
            boolean isChanged = isSSIDChanged || isSSIDPwdChanged || isEncryptionChanged || isBandChanged || enableDisableChanged;

            return isSSIDValid && isPwdValid && isChanged;
        }
        return false;
    }

    /**
     * Shown when the network is being switched on. Enable applies the change only if it is still
     * valid and changed. Cancel unchecks the box, which runs onCheckedChanged(false) and puts the
     * stored SSID and password back.
     */
    private void showConfirmationDialog() {
        String TAG = "IoTWiFiSettingsActivity";
        NtgrLogger.ntgrLog(TAG, "showConfirmationDialog()");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.save_iot_wifi_settings_confirmation_title)).setMessage(R.string.save_wifi_settings_confirmation_text).setPositiveButton(R.string.enable, (dialog, i) -> {
            if (isValidAndChanged()) {
                if (activityIotWifiSettingsBinding != null) {
                    setSecurityMethodVal(activityIotWifiSettingsBinding.cbEnabledIot.isChecked());
                }
            }
        }).setNegativeButton(R.string.cancel, (dialog, i) -> {
            if (activityIotWifiSettingsBinding != null) {
                activityIotWifiSettingsBinding.cbEnabledIot.setChecked(false);
            }
        });

        AlertDialog alert = builder.show();
        // The message view exists only after show(), so it is looked up afterwards to center the
        // text.
        TextView alertTextView = alert.findViewById(android.R.id.message);

        if (alertTextView != null) {
            alertTextView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * OK applies without calling isValidAndChanged again, because onClick already checked it
     * before opening this dialog. Cancel only closes it.
     */
    private void showPwdChangeConfirmationDialog() {
        String TAG = "IoTWiFiSettingsActivity";
        NtgrLogger.ntgrLog(TAG, "showPwdChangeConfirmationDialog()");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.save_wifi_settings_pwd_change_confirmation_text).setPositiveButton(R.string.ok, (dialog, i) -> {
            if (activityIotWifiSettingsBinding != null) {
                setSecurityMethodVal(activityIotWifiSettingsBinding.cbEnabledIot.isChecked());
            }
        }).setNegativeButton(R.string.cancel, (dialog, i) -> {
        });

        AlertDialog alert = builder.show();
        TextView alertTextView = alert.findViewById(android.R.id.message);

        if (alertTextView != null) {
            alertTextView.setGravity(Gravity.CENTER);
        }
    }

    // Set the Security mode
    private void setSecurityMethodVal(boolean isChecked) {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "setSecurityMethodVal() -> checked: " + isChecked);

        if (routerStatusModel.getVap().getCurrentSecurityMode() != null && !"None".equals(routerStatusModel.getVap().getPendingSecurityMode())) {
            selectedWifiEncryption = routerStatusModel.getVap().getPendingSecurityMode();
        }

        if (selectedWifiEncryption != null && !selectedWifiEncryption.equalsIgnoreCase("")) {
            toggleGuestWifi(isChecked, selectedWifiEncryption);
        } else {
            showErrorDialog();
        }
    }

    /**
     * Shown only while the activity is neither finishing nor destroyed, so a late router callback
     * cannot show it on a closed screen.
     */
    private void showErrorDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.try_again_msg)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog1, which) -> {
                })
                .create();

        if (!dialog.isShowing() && !isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Shows the apply progress and records whether the phone is on the router's Wi-Fi, based on
     * its current SSID. It then writes the form text, the checkbox state as 1 or 0, and the chosen
     * mode into the pending fields. sendStartConfig answers in startConfigResults, and the later
     * requests read these pending values.
     */
    private void toggleGuestWifi(boolean isChecked, String selectedWifiEncryption) {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "toggleGuestWifi: isChecked = " + isChecked
                + " selectedWifiEncryption = " + selectedWifiEncryption);

        navController.showProgressWizardContent(contentModel.stepOrbiApplyConfigContent, wizardStatusModel.stepOrbiApplyConfig, ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG);
        RemoteHelper.setIsRouterWifi(RemoteHelper.isRouterWifi(routerStatusModel, NetworkUtils.getCurrentSsid()));

        if (activityIotWifiSettingsBinding != null) {
            routerStatusModel.getVap().setPendingNewSsid(activityIotWifiSettingsBinding.ssidIotVal.getText().toString());
            routerStatusModel.getVap().setPendingNewPassPhrase(activityIotWifiSettingsBinding.keyIotVal.getText().toString());
        }

        routerStatusModel.getVap().setPendingEnable(isChecked ? 1 : 0);
        routerStatusModel.getVap().setPendingSecurityMode(selectedWifiEncryption);

        deviceAPIController.sendStartConfig();
    }

    @Override
    public void onGetVirtualNetwork(boolean success, @NonNull String responseCode, int index, @NonNull String vapName) {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "onGetVirtualNetwork: success = " + success + " responseCode= " + responseCode + " networkId = " + index);
        // The loading dialog from onCreate is cancelled on every reply, whatever its VAP name.
        navController.cancelProgressDialog(this);

        if (vapName.equals("IoT")) {
            // Sends the virtual network with the pending enabled value only when there is still a
            // valid, flagged change. A failure shows the error dialog.
            if (isValidAndChanged() && success) {
                routerStatusModel.getVirtualNetwork().setEnabled(routerStatusModel.getVap().getPendingEnable());
                deviceAPIController.setVirtualNetwork(routerStatusModel.getVirtualNetwork());
            } else if (!success) {
                showErrorDialog();
            }
        }
    }

    /**
     * Only in the generic architecture: a checked box goes on to send the VAP (onSetVap follows),
     * and an unchecked box finishes the config at once. Outside the generic architecture, a
     * success here starts nothing further.
     */
    @Override
    public void onSetVirtualNetwork(boolean success, @NonNull String responseCode, int index, @NonNull String vapName) {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "onSetVirtualNetwork: success = " + success + " resp Code = " + responseCode + " networkId = " + index);

        if (vapName.equals("IoT")) {
            if (success && isGenericWiFiArchSupported) {
                if (activityIotWifiSettingsBinding != null && activityIotWifiSettingsBinding.cbEnabledIot.isChecked()) {
                    deviceAPIController.setVap(routerStatusModel.getVap());
                } else {
                    deviceAPIController.sendFinishConfig();
                }
            } else if (!success) {
                showErrorDialog();
            }
        }
    }

    /**
     * Marks the data as loaded so later resumes skip the loading dialog. The VAP name is not
     * checked here.
     */
    @Override
    public void onGetVap(boolean success, @NonNull String responseCode, int vapIndex, @NonNull String vapName) {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "onGetVap: success = " + success + " responseCode = " + responseCode + " vapId = " + vapIndex);
        multipleWiFiHandler.setMultipleWiFiApiDataLoaded(true);
        navController.cancelProgressDialog(this);

        if (success) {
            // isBandChanged is not part of this check.
            boolean isSettingChanged = isSSIDChanged || isSSIDPwdChanged || isEncryptionChanged || enableDisableChanged;
            NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "onGetVap() -> isSettingChanged: " + isSettingChanged + " isSSIDChanged: " + isSSIDChanged + " isSSIDPwdChanged: " + isSSIDPwdChanged + " isEncryptionChanged: " + isEncryptionChanged + " enableDisableChanged: " + enableDisableChanged);
            boolean areFieldsChanged = checkFields(routerStatusModel.getVap());

            // The form is reloaded from the router only when the user has no flagged edit and the
            // pending values differ. This keeps a reply that arrives during editing from wiping
            // the user's input.
            if (!isSettingChanged && areFieldsChanged) {
                NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "onGetVap: setData() will be called");
                setData();
                enableSaveButton();
            }
        }
    }

    /**
     * Called with the same VAP, so it compares pending values with current values. The result is
     * true if the enabled state differs, if a non-null pending SSID differs, or if the passphrases
     * differ and both are non-null. When SSID and passphrase match, the result is true only if the
     * pending mode differs from the current mode while a passphrase is present. Example: a pending
     * enable of 1 against enabled 0 returns true right away.
     */
    private boolean checkFields(@NonNull Vap compareVap) {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "checkFields: iotVAP ssid: " + routerStatusModel.getVap().getSsid() + " \ncompareIotVAP ssid: " + compareVap.getSsid());

        if (routerStatusModel.getVap().getPendingEnable() != compareVap.getEnabled())
            return true;

        if (routerStatusModel.getVap().getPendingNewSsid() == null || routerStatusModel.getVap().getPendingNewSsid().equals(compareVap.getSsid())) {
            if (routerStatusModel.getVap().getPendingNewPassPhrase() == null
                    || compareVap.getPassphrase() == null || routerStatusModel.getVap().getPendingNewPassPhrase().equals(compareVap.getPassphrase())) {

                return routerStatusModel.getVap().getPendingSecurityMode() != null
                        && compareVap.getPassphrase() != null && !routerStatusModel.getVap().getPendingSecurityMode().equals(compareVap.getCurrentSecurityMode());
            }
        }

        return true;
    }

    /**
     * After the VAP is written, the status becomes IN_PROGRESS and the config session is finished.
     * configFinishedResults follows.
     */
    @Override
    public void onSetVap(boolean success, @NonNull String responseCode, int vapIndex, @NonNull String vapName) {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "onSetVap: success = " + success + " responseCode = " + responseCode + " vapId = " + vapIndex);

        if (vapName.equals("IoT")) {
            if (success) {
                wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.IN_PROGRESS;
                deviceAPIController.sendFinishConfig();
            } else {
                showErrorDialog();
            }
        }
    }

    @Override
    public void startConfigResults(boolean success, @NonNull String responseCode) {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "startConfigResults: " + success + " responseCode = " + responseCode);

        // The auto-connect source is set whether or not the start succeeded.
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.DASHBOARD_CONFIG);
        if (success) {
            wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.STARTED;

            // Generic architecture: the virtual network goes first, and onSetVirtualNetwork
            // decides whether the VAP follows. Otherwise the VAP is sent directly and onSetVap
            // finishes.
            if (isGenericWiFiArchSupported) {
                routerStatusModel.getVirtualNetwork().setEnabled(routerStatusModel.getVap().getPendingEnable());
                deviceAPIController.setVirtualNetwork(routerStatusModel.getVirtualNetwork());
            } else {
                deviceAPIController.setVap(routerStatusModel.getVap());
            }
        } else
            navController.showProgressWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG_ERROR);
    }

    @Override
    public void configFinishedResults(boolean success, @NonNull String responseCode) {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "configFinishedResults: " + success + " responseCode = " + responseCode);
        // The Wi-Fi handler is told the result in both architectures. Only the generic path marks
        // the update FINISHED and asks for the Wi-Fi network data again, which can bring new
        // onGetVirtualNetwork and onGetVap calls.
        wifiHandler.onIoTWiFiUpdateResults();

        if (isGenericWiFiArchSupported) {
            wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.FINISHED;
            deviceAPIController.callWiFiNetworkAPIs();
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "onClick");

        if (activityIotWifiSettingsBinding != null) {
            // These four views get the same listener that initEventListener already set.
            activityIotWifiSettingsBinding.toolbar.toolbarBackArrow.setOnClickListener(this);
            activityIotWifiSettingsBinding.btnSaveIot.setOnClickListener(this);
            activityIotWifiSettingsBinding.securityMethodLayout.setOnClickListener(this);
            activityIotWifiSettingsBinding.wifiBandsLayout.setOnClickListener(this);
        }

        int id = view.getId();
        if (id == R.id.toolbar_back_arrow) {
            onBackPressed();
        } else if (id == R.id.btn_save_iot) {
            // Turning a disabled network on goes through the confirmation dialog first. Any other
            // valid change asks for confirmation only when the password changed, and otherwise
            // applies straight away.
            if (enableDisableChanged && activityIotWifiSettingsBinding.cbEnabledIot.isChecked() && activityIotWifiSettingsBinding.cbEnabledIot.isChecked() != routerStatusModel.getVap().isEnabled()) {
                showConfirmationDialog();
            } else if (isValidAndChanged()) {
                if (isSSIDPwdChanged) {
                    showPwdChangeConfirmationDialog();
                } else {
                    setSecurityMethodVal(activityIotWifiSettingsBinding.cbEnabledIot.isChecked());
                }
            }
        } else if (id == R.id.security_method_layout) {
            // The selection screens write the pending mode or radio. onResume picks it up when the
            // user returns.
            navController.openWiFiEncriptionSelectionScreen(type);
        } else if (id == R.id.wifi_bands_layout) {
            navController.openWiFiBandsSelectionScreen(type);
        } else {
            NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "onClick: default case called, no action available.");
        }
    }

    @Override
    public void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
        NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "onCheckedChanged: isChecked = " + isChecked);

        // Marks a toggle that differs from the stored state. This method never sets the flag back
        // to false.
        if (isChecked != routerStatusModel.getVap().isEnabled()) {
            enableDisableChanged = true;
        }

        if (isChecked) {
            buttonView.setPressed(true);

            // For this type, switching on fills the SSID with the stored one, or with a default
            // text built from the main VAP's SSID (generic) or the 2.4 GHz SSID.
            if (type.equalsIgnoreCase("IoT 2.4 GHz Details") && activityIotWifiSettingsBinding != null) {
                if (!TextUtils.isEmpty(routerStatusModel.getVap().getSsid())) {
                    activityIotWifiSettingsBinding.ssidIotVal.setText(routerStatusModel.getVap().getSsid());
                } else {
                    activityIotWifiSettingsBinding.ssidIotVal.setText(getString(R.string.iot_wifi_settings_default, isGenericWiFiArchSupported ?
                            routerStatusModel.getMainVap().getSsid() : routerStatusModel.band2GStatus.getSsid()));
                }
            } else {
                NtgrLogger.ntgrLog("IoTWiFiSettingsActivity", "No action required");
            }

            if (activityIotWifiSettingsBinding != null) {
                WifiSettingHelper.showWifiSettingsLayout(activityIotWifiSettingsBinding.settingsParentLayout);
            }
            enableSaveButton();
            // Set even when the box now matches the stored state, so a later save still counts the
            // toggle as a change.
            enableDisableChanged = true;
        } else {
            if (activityIotWifiSettingsBinding != null) {
                // Switching off restores the stored SSID and password. The SSID and password
                // checks in enableSaveButton then find no change, so the checkbox comparison
                // decides the save button.
                activityIotWifiSettingsBinding.ssidIotVal.setText(routerStatusModel.getVap().getSsid());
                activityIotWifiSettingsBinding.keyIotVal.setText(routerStatusModel.getVap().getPassphrase());
            }

            updateEncryptionVal();
            WifiSettingHelper.hideWifiSettingsLayout(activityIotWifiSettingsBinding.settingsParentLayout);
            enableSaveButton();
        }
    }

    /**
     * Compares with the pending SSID, not the stored one. When the pending SSID is empty, the
     * not-available placeholder does not count as a change. Example: pending "" and a field
     * showing that placeholder return false.
     */
    private boolean ssidIotValChanged() {
        return activityIotWifiSettingsBinding != null &&
                activityIotWifiSettingsBinding.ssidIotVal.getText() != null &&
                routerStatusModel.getVap().getPendingNewSsid() != null &&
                !activityIotWifiSettingsBinding.ssidIotVal.getText().toString().equals(routerStatusModel.getVap().getPendingNewSsid()) &&
                (!TextUtils.isEmpty(routerStatusModel.getVap().getPendingNewSsid()) || !getString(R.string.not_available).equals(activityIotWifiSettingsBinding.ssidIotVal.getText().toString()));
    }

    /**
     * Compares with the stored passphrase, not the pending one, and ignores the not-available
     * placeholder when no passphrase is stored.
     */
    private boolean keyIotValChanged() {
        return activityIotWifiSettingsBinding != null &&
                activityIotWifiSettingsBinding.keyIotVal.getText() != null &&
                routerStatusModel.getVap().getPassphrase() != null &&
                !activityIotWifiSettingsBinding.keyIotVal.getText().toString().equals(routerStatusModel.getVap().getPassphrase()) &&
                (!TextUtils.isEmpty(routerStatusModel.getVap().getPassphrase()) || !getString(R.string.not_available).equals(activityIotWifiSettingsBinding.keyIotVal.getText().toString()));
    }

    /**
     * True only when both values exist and the pending mode differs from the snapshot taken in
     * setData.
     */
    private boolean encryptionChanged() {
        return encrypMode != null &&
                routerStatusModel.getVap().getPendingSecurityMode() != null &&
                !routerStatusModel.getVap().getPendingSecurityMode().equals(encrypMode);
    }

    /**
     * True only when both values exist and the pending radio differs from the snapshot taken in
     * setData.
     */
    private boolean wifiBandChanged() {
        return wifiBand != null &&
                routerStatusModel.getVap().getPendingRadio() != null &&
                !routerStatusModel.getVap().getPendingRadio().equals(wifiBand);
    }
}
