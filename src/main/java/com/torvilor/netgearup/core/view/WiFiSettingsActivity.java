/*
 * Lets the user edit one Wi-Fi band's network name, password, security mode and on/off state, then
 * sends the edit to the router. The band label comes from the "type" intent extra, and
 * isGenericWiFiArchSupported picks one of two paths for the whole life of the screen. On the
 * Vap-based path the edits live in mainVap's pending fields and a save runs sendStartConfig, then
 * setVap in startConfigResults, then sendFinishConfig in onSetVap, then configFinishedResults,
 * moving wifiHandler.isWiFiUpdating from IDLE through STARTED and IN_PROGRESS to FINISHED. On the
 * other path the edits live in the router model's BandStatus for the band and go out through
 * wifiHandler's per-band save or enable calls. enableSaveButton keeps the change flags that the
 * save methods read, and the band and vap listener callbacks fill fields whose data arrives after
 * the screen opens and close the progress dialog.
 */
package com.torvilor.netgearup.core.view;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.handler.BaseHandler;
import com.torvilor.netgearup.core.handler.WifiHandler;
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler;
import com.torvilor.netgearup.core.iot.model.Vap;
import com.torvilor.netgearup.core.iot.utils.MultipleWiFiUtils;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.WifiSettingHelper;
import com.torvilor.netgearup.core.view.components.ProgressActivity;

import java.util.List;

public class WiFiSettingsActivity extends BaseActivity implements WifiHandler.WiFiDataChangeListener, MultipleWiFiHandler.MultipleWiFiChangeListener {

    private static final String TAG = "WiFiSettingsActivity";
    /**
     * Turned on or off through WifiSettingHelper.setPrimaryButtonEnabled, mostly from
     * enableSaveButton; the name helpers are also handed this button and may change it.
     */
    @Nullable
    protected Button buttonSave;

    /**
     * Network name field; enableSaveButton compares its text with the pending SSID of the active
     * path to detect an edit.
     */
    @Nullable
    protected EditText etWiFiName;

    /**
     * Password field; its watcher records local edits in isPwdUpdatedLocally and
     * localPwdUpdatedStr.
     */
    @Nullable
    protected EditText etWiFiKey;

    /**
     * Vap being edited on the Vap-based path; it is assigned only by updateMainVap, which onCreate
     * calls only on that path, and its pending fields hold the user's edits until
     * sendSSidPswdChangeApi sends them.
     */
    @NonNull
    protected Vap mainVap;

    /**
     * Hidden by setEnableWifiVisibility, but its checked state is still read by
     * handleSaveBtnClick, toggleWifi and enableSaveButton.
     */
    private CheckBox cbEnable;
    private TextView tvBack;
    /**
     * Band label from the "type" extra; every switch in this class matches exact labels such as
     * "2.4 GHz Details", and any other label reaches a default case that only logs. Stays empty
     * when the intent has no extras.
     */
    @NonNull
    protected String band = "";

    /**
     * Shows the name validation message, including the duplicate-SSID text passed to
     * WifiSettingHelper.
     */
    @Nullable
    protected TextView networkNameErrorText;

    /**
     * Shows the password validation message; updateEncryptionVal clears it when the selected
     * security is "None".
     */
    private TextView networkPasswordErrorText;

    // Encryption position the screen was loaded with
    private int encrypPos;

    /**
     * Set by the password watcher when the typed text differs from the stored passphrase, so
     * updatePwdFieldByEncryption can put the typed text back after a security change; reset when
     * security becomes "None".
     */
    @NonNull
    protected boolean isPwdUpdatedLocally = false;

    /**
     * The last password typed by the user, kept alongside isPwdUpdatedLocally.
     */
    @NonNull
    protected String localPwdUpdatedStr = "";

    /**
     * encryptionGuest opens the encryption selection screen, shareIcon and qrCodeShareIcon start
     * sharing, and settingsLayout is shown or hidden with the enable state.
     */
    private ConstraintLayout encryptionGuest, layoutEnableWifi, shareIcon, qrCodeShareIcon, settingsLayout;
    /**
     * Label showing the selected security mode name.
     */
    private TextView wifiEncryption;
    /**
     * Security option labels for the band; on the BandStatus path it is indexed by the pending
     * encryption position. Null or empty means the options are not loaded yet, which skips
     * password validation in enableSaveButton and keeps the progress dialog open.
     */
    private List<String> listWiFiSettingsSelection;

    /**
     * Decided once in onCreate from the feature list (generic Wi-Fi architecture at version 2.0 or
     * above) and used to choose between mainVap and bandStatus in nearly every method.
     */
    protected boolean isGenericWiFiArchSupported = false;

    // Track the current bandstatus
    @NonNull
    BandStatus bandStatus = new BandStatus();
    /**
     * Set by enableSaveButton when the name differs from the pending SSID and passes validation;
     * sendSSidPswdChangeApi sends nothing and only finishes config when this and the next two
     * flags are all false.
     */
    private boolean isSSIDChanged = false;
    /**
     * Set by enableSaveButton when the password changed under a secured mode; makes
     * handleSaveBtnClick ask for confirmation before saving.
     */
    private boolean isSSIDPwdChanged = false;
    /**
     * Set by enableSaveButton when the selected security differs from the one the screen was
     * loaded with.
     */
    private boolean isEncryptionChanged = false;
    /**
     * Set by handleToggleClick; read by handleSaveBtnClick, isValidAndChanged and toggleWifi, and
     * passed to each wifiHandler save call.
     */
    private boolean enableDisableChanged = false;

    /**
     * Life cycle method called when the activity is created.
     *
     * @param savedInstanceState Information about saved state of UI.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with it; the product
        // type picks one of two no-title themes.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_wifi_settings);
        applicationLifecycleHandler.registerWizardController(upController);
        // The feature list value is compared against 2.0, and the result fixes the data path for
        // this activity's whole life.
        isGenericWiFiArchSupported = FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 2.0);

        // Get the Intent that started this activity and extract the string
        Bundle extras = getIntent().getExtras();
        // Without extras band stays empty, so every band switch falls to its default case.
        if (extras != null) {
            band = extras.getString("type");
            NtgrLogger.ntgrLog(TAG, "band: "+band);
        }

        // Initiate views
        initView();

        // Order matters: updateMainVap must pick mainVap before updatePendingFields copies its
        // current values into its pending ones, and setEncryptionVal then loads the security
        // options for that vap.
        if (isGenericWiFiArchSupported) {
            updateMainVap();
            updatePendingFields();
            setEncryptionVal();
        }
        else {
            // Pending values are reset to the stored ones first, so that updateData binds a band
            // whose pending state matches the router and enableSaveButton sees no change at start.
            updatePendingFields();
            //Updating the data once band status is initialized
            updateData();
            // updateData ends by setting the pending position from the band's computed encryption
            // position, so encrypPos records the loaded position that later selections are
            // compared with.
            encrypPos = bandStatus.getPendingEncryptionPosition();
        }


        // Hides the enable checkbox; the rest of the screen still reads its state.
        setEnableWifiVisibility();
        // Listeners are attached only after the fields are filled, so the initial setText calls in
        // updateData and updateMainVap do not reach the text watchers.
        initEventListener();
        // Starts the update state at IDLE; the save callbacks move it on from here on the
        // Vap-based path.
        wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.IDLE;
    }

    /**
     * Life cycle method when activity will be visible on the screen and about to interact with user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registrations run on each resume; the Wi-Fi listener is keyed by the class name string
        // that onBackPressed and onDestroy use to remove it.
        navController.registerWifiSettingsActivity(this);
        applicationLifecycleHandler.registerWizardController(upController);
        wifiHandler.registerWiFiDataChangeListener("com.torvilor.netgearup.core.view.WiFiSettingsActivity",WiFiSettingsActivity.this);
        wifiHandler.registerWifiHandlerCallbacks();

        // Vap set and get results, and the config start and finish results, reach this screen only
        // through this listener.
        if (isGenericWiFiArchSupported) {
            multipleWiFiHandler.registerWiFiDataChangeListener(this);
            multipleWiFiHandler.registerMultipleWifiHandlerCallbacks();
        }

        // The multi Wi-Fi listener is also registered when vap get is fully supported, so onGetVap
        // can arrive on the BandStatus path as well.
        if (FeatureListHelper.isGetVapFullySupported(routerStatusModel))
            multipleWiFiHandler.registerWiFiDataChangeListener(this);

        // setEncryptionVal rereads the pending security from the router model, so a selection
        // stored there while the screen was hidden is shown, and enableSaveButton then rechecks
        // the save state.
        updateVirtualNetworkAndVapData();
        setEncryptionVal();
        enableSaveButton();
    }

    //Update virtual network and vaps
    private void updateVirtualNetworkAndVapData(){
        // Only on the Vap-based path: the model's current virtual network and vap lists are passed
        // back to its own setters.
        if(isGenericWiFiArchSupported){
            routerStatusModel.setAllVirtualNetworkList(routerStatusModel.getAllVirtualNetworkList());
            routerStatusModel.setAllVapList(routerStatusModel.getAllVapList());
        }
    }

    /**
     * Life cycle method called when back pressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The wifiHandler listener is removed here and again in onDestroy, which also removes the
        // navigation and multi Wi-Fi registrations.
        wifiHandler.unRegisterWiFiDataChangeListener("com.torvilor.netgearup.core.view.WiFiSettingsActivity");
        finish();
    }

    /**
     * Called on activity destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The multi Wi-Fi callbacks are removed on either path, even when onResume did not
        // register them.
        navController.unRegisterWifiSettingsActivity(this);
        NtgrLogger.ntgrLog(TAG,"onDestroy()");
        wifiHandler.unRegisterWiFiDataChangeListener("com.torvilor.netgearup.core.view.WiFiSettingsActivity");
        multipleWiFiHandler.unRegisterMultipleWifiHandlerCallbacks();
    }

    /**
     * Initiate activities contents and it's component - Editext, Textviews, Buttons etc.
     */
    private void initView() {
        // Views used later without a null check (back arrow, checkbox, layouts, encryption label,
        // password error text) must exist in activity_wifi_settings; only the fields marked
        // @Nullable are null-checked before use.
        NtgrLogger.ntgrLog(TAG,"initView()");
        tvBack = findViewById(R.id.toolbar_back_arrow);
        etWiFiName = findViewById(R.id.ssid_2g_val);
        etWiFiKey = findViewById(R.id.passphrase_2g_val);
        cbEnable = findViewById(R.id.enable_wifi_val);
        buttonSave = findViewById(R.id.save_2g);
        networkNameErrorText = findViewById(R.id.network_name_error);
        networkPasswordErrorText = findViewById(R.id.network_password_error);
        encryptionGuest = findViewById(R.id.encryption_guest);
        layoutEnableWifi = findViewById(R.id.layout_enable_wifi);
        wifiEncryption = findViewById(R.id.wifi_encryption);
        shareIcon = findViewById(R.id.share_wifi_ll);
        qrCodeShareIcon = findViewById(R.id.qrImageView);
        settingsLayout = findViewById(R.id.setting_layout);

        // The title always uses the Wi-Fi settings string, whatever the band.
        TextView headerTextView = findViewById(R.id.toolbar_title);
        headerTextView.setText(getResources().getText(R.string.head_wifi_settings));
    }

    /**
     * Hides the enable-wifi checkbox.
     */
    private void setEnableWifiVisibility() {
        NtgrLogger.ntgrLog(TAG,"setEnableWifiVisibility()");
        // Reads the phone's current connection info from WifiManager; the SSID comes back wrapped
        // in quotes, which are stripped.
        WifiInfo wifiInfo = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String ssidWifiSettings = wifiInfo.getSSID().replace("\"", "");
        // The checkbox is hidden in every case, but its listener stays attached.
        cbEnable.setVisibility(View.GONE);
    }

    /**
     * Reacts to the events generated when performing UI actions like buttonClicks / checkbox clicks.
     *
     * {@link EditText} - ssid and password edit text change listeners.
     * {@link TextView}[back] - back button click listener.
     * {@link CheckBox}[enableWiFi] - enable-wifi checkbox click listener.
     * {@link Button}[buttonSave] - save button click listener.
     */
    private void initEventListener() {
        NtgrLogger.ntgrLog(TAG,"initEventListener()");
        if (etWiFiKey != null) {
            etWiFiKey.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                    // The focus check limits the switch to real typing; text set by code
                    // (updateData, updatePwdFieldByEncryption, handleToggleClick) does not change
                    // the security mode here.
                    if (getCurrentFocus() == etWiFiKey) {
                        //When user starts entering a password while security is None, encryption is switched to wpa2
                        if (s.length() > 0 && "None".equals(getCurrentSecurityOption())) {
                            if (isGenericWiFiArchSupported) {
                                mainVap.setPendingSecurityMode("WPA2-Personal");
                            } else {
                                bandStatus.setPendingEncryptionPosition(1);
                            }
                            // Refreshes the encryption label so it shows the mode that was
                            // switched in.
                            updateEncryptionVal();
                        }
                        enableSaveButton();
                    }

                    // Text that matches the stored passphrase exactly is not recorded as a
                    // local edit. In the Vap-based path it must also match the main vap
                    // passphrase. Unlike the block above, this part runs whatever view has focus.
                    if (etWiFiKey.getText().toString().equals(bandStatus.getPassphrase()) && (!isGenericWiFiArchSupported || etWiFiKey.getText().toString().equals(mainVap.getPassphrase())))
                        return;

                    // Example: stored passphrase "abc12345" and the user types "abc123456"; the
                    // flag becomes true and "abc123456" is kept for updatePwdFieldByEncryption.
                    isPwdUpdatedLocally = true;
                    localPwdUpdatedStr = etWiFiKey.getText().toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs for every change, including text set by code, so the save state is
                    // rechecked after programmatic fills too.
                    enableSaveButton();
                }
            });
        }
        if (etWiFiName != null) {
            etWiFiName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any change to the name rechecks the save button right away; the helper call
                    // below then validates the finished text.
                    enableSaveButton();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Validates the new name against the pending SSID of the active path and may
                    // show the duplicate-SSID message and change the save button.
                    WifiSettingHelper.onSsidTextChanged(etWiFiName, isGenericWiFiArchSupported ? mainVap.getPendingNewSsid() : bandStatus.getPendingNewSsid(), networkNameErrorText, routerStatusModel, validator, getString(R.string.duplicate_ssid), buttonSave, band);
                }
            });
        }
        // Goes through onBackPressed, so the Wi-Fi listener is removed before the activity
        // finishes.
        tvBack.setOnClickListener(view -> onBackPressed());
        if (buttonSave != null) {
            buttonSave.setOnClickListener(view -> handleSaveBtnClick());
        }
        // Fires for user taps and also for setChecked calls, such as the cancel button of
        // showConfirmationDialog.
        cbEnable.setOnCheckedChangeListener((compoundButton, isChecked) -> handleToggleClick(compoundButton, isChecked));
        // Opens the encryption selection for this band label; the choice is read back through the
        // router model in onResume.
        encryptionGuest.setOnClickListener(view -> navController.openWiFiEncriptionSelectionScreen(band));
        shareIcon.setOnClickListener(view -> handleShareClick());
        // The false flag passed with the band label is the same constant handleShareClick passes
        // to its share calls.
        qrCodeShareIcon.setOnClickListener(view -> navController.openWiFiShareQRCode(band,false));
    }

    /**
     * Save flow: turning Wi-Fi on asks for confirmation first; otherwise the edits must be valid
     * and changed, a password change asks for confirmation, and anything else goes straight to
     * toggleWifi with the checkbox state.
     */
    private void handleSaveBtnClick() {
        // The dialog appears only when the toggle was used, the box is checked, and that state
        // differs from the stored band enable, or on the Vap path from mainVap's enabled value of
        // 1.
        if (enableDisableChanged && cbEnable.isChecked() && (cbEnable.isChecked() != bandStatus.getEnable()
                || (isGenericWiFiArchSupported && (cbEnable.isChecked() != (mainVap.getEnabled() == 1))))) {
            showConfirmationDialog(cbEnable.isChecked());
        } else {
            // Example: only the password was edited, so enableSaveButton set isSSIDPwdChanged;
            // isValidAndChanged passes, the password dialog opens, and OK calls toggleWifi, which
            // reaches sendSSidPswdChangeApi.
            if (isValidAndChanged()) {
                if (isSSIDPwdChanged)
                    showPwdChangeConfirmationDialog();
                else
                    toggleWifi(cbEnable.isChecked());
            }
        }
    }

    /**
     * Marks the toggle as changed, then shows the settings when checked, or puts back the stored
     * name and password and hides the settings when unchecked.
     */
    private void handleToggleClick(@NonNull CompoundButton cb, boolean isChecked) {
        // On the BandStatus path a change is recorded when the new state differs from the band's
        // stored enable; the Vap clause compares with mainVap.isEnabled().
        if (isChecked != bandStatus.getEnable() || (isGenericWiFiArchSupported && (isChecked == mainVap.isEnabled()))) {
            enableDisableChanged = true;
        }

        if (isChecked) {
            // When checked, enableDisableChanged is set again below, so a checked toggle always
            // counts as a change.
            cb.setPressed(true);
            WifiSettingHelper.showWifiSettingsLayout(settingsLayout);
            enableDisableChanged = true;
        } else {
            // Setting the fields back to stored values fires the text watchers, which rerun
            // enableSaveButton.
            if (etWiFiName != null)
                etWiFiName.setText(isGenericWiFiArchSupported ? mainVap.getSsid() : bandStatus.getSsid());
            if (etWiFiKey != null)
                etWiFiKey.setText(isGenericWiFiArchSupported ? mainVap.getPassphrase() : bandStatus.getPassphrase());
            // Shows the pending security again after the fields are put back.
            updateEncryptionVal();
            WifiSettingHelper.hideWifiSettingsLayout(settingsLayout);
        }
        // Runs after the layout change so the button reflects the put-back or still-edited values.
        enableSaveButton();
    }

    private void handleShareClick() {
        // The Vap path shares mainVap's SSID and the passphrase from
        // UtilityMethods.getPassphraseToShare; the BandStatus path picks a per-band share method
        // by label.
        if (isGenericWiFiArchSupported) {
            navController.shareDataThroughShareIntent(this, mainVap.getSsid(), UtilityMethods.getPassphraseToShare(mainVap),false);
        } else {
            switch (band) {
                case "2.4 GHz Details": {
                    share2gInfo();
                }
                break;
                case "5 GHz Details": {
                    share5gInfo();
                }
                break;
                case "5 GHz 1 Details": {
                    share5g1Info();
                }
                break;
                case "6 GHz Details": {
                    share6gInfo();
                }
                break;
                case "60 GHz Details": {
                    share60gInfo();
                }
                break;
                default:
                    NtgrLogger.ntgrLog(TAG, "onClick: default case called, no action available.");
            }
        }
    }

    /**
     * Enable/Disable save-button when user enter valid value to edit text or set up encryption value from encryption list selection.
     * This method is called when the network name, the password or the encryption changes.
     */
    protected void enableSaveButton() {
        // Gathers the pending name, password, enable state, security position and mode from
        // mainVap or bandStatus, then walks an ordered chain of checks; the first match sets the
        // button and the change flags.
        String pendingMode;
        String pendingSsid;
        String pendingPwd;
        boolean pendingStatusEnable;
        int pendingSecPos;
        if (isGenericWiFiArchSupported) {
            pendingMode = mainVap.getPendingSecurityMode();
            pendingSsid = mainVap.getPendingNewSsid();
            pendingPwd = mainVap.getPendingNewPassPhrase();
            pendingStatusEnable = mainVap.getEnabled() == 1;
            // Unused on the Vap path, because that path compares security mode strings instead of
            // positions.
            pendingSecPos = 0;
        }else {
            pendingSsid = bandStatus.getPendingNewSsid();
            pendingPwd = bandStatus.getPendingNewPassPhrase();
            pendingStatusEnable = bandStatus.getEnable();
            pendingSecPos = bandStatus.getPendingEncryptionPosition();
            // The mode is empty when the list is missing or the position is out of range; for
            // example a list of 3 with pending position 3 gives "".
            pendingMode = listWiFiSettingsSelection == null || listWiFiSettingsSelection.size() == 0 || listWiFiSettingsSelection.size() <= bandStatus.getPendingEncryptionPosition() ? "" : listWiFiSettingsSelection.get(bandStatus.getPendingEncryptionPosition());
        }

        // An invalid password disables the button whatever else changed; validation is skipped
        // while the option list is still empty.
        if (listWiFiSettingsSelection != null && listWiFiSettingsSelection.size() != 0 && !WifiSettingHelper.validateNetworkPassword(etWiFiKey, validator, networkPasswordErrorText, pendingMode, routerStatusModel.getFeatureList().getWpa3Encryption(), routerStatusModel.getModel())) {
            WifiSettingHelper.setPrimaryButtonEnabled(false, buttonSave);
            NtgrLogger.ntgrLog(TAG,"enableSaveButton() -> password invalid -> disable save button");
        }
        // ssid --  if user edits the network name, button should enable.
        else if (etWiFiName != null && etWiFiName.getText() != null && (pendingSsid != null && !etWiFiName.getText().toString().equals(pendingSsid))) {
            // The helper checks format and duplicates, shows errors in networkNameErrorText, and
            // also receives the button.
            if (WifiSettingHelper.validateNetworkName(etWiFiName, networkNameErrorText, routerStatusModel, validator, getString(R.string.duplicate_ssid), buttonSave, band)) {
                WifiSettingHelper.setPrimaryButtonEnabled(true, buttonSave);
                isSSIDChanged = true;
                NtgrLogger.ntgrLog(TAG,"enableSaveButton() -> ssid changed & valid -> enable save button");
            } else {
                WifiSettingHelper.setPrimaryButtonEnabled(false, buttonSave);
                isSSIDChanged = false;
                NtgrLogger.ntgrLog(TAG,"enableSaveButton() -> ssid invalid -> disable save button");
            }
        }
        // password -- if user enters the password, button should enable.
        else if (etWiFiKey != null && etWiFiKey.getText() != null && (pendingPwd != null && !etWiFiKey.getText().toString().equals(pendingPwd))
                && !"None".equals(getCurrentSecurityOption())) {
            // Reached only when the name is unchanged, the password text differs from the pending
            // passphrase, and security is not "None".
            WifiSettingHelper.setPrimaryButtonEnabled(true, buttonSave);
            isSSIDChanged = false;
            isSSIDPwdChanged = true;
            NtgrLogger.ntgrLog(TAG,"enableSaveButton() -> password changed & valid -> enable save button");
        }
        // encryption -- if user select encryption from the list, button should enable.
        else if (!isGenericWiFiArchSupported && encrypPos != pendingSecPos) {
            WifiSettingHelper.setPrimaryButtonEnabled(true, buttonSave);
            isSSIDChanged = false;
            isSSIDPwdChanged = false;
            isEncryptionChanged = true;
            NtgrLogger.ntgrLog(TAG,"enableSaveButton() -> encryption changed -> enable save button");
        } else if (isGenericWiFiArchSupported && mainVap.getCurrentSecurityMode() != null
                && !mainVap.getCurrentSecurityMode().equals(pendingMode)) {
            WifiSettingHelper.setPrimaryButtonEnabled(true, buttonSave);
            isSSIDChanged = false;
            isSSIDPwdChanged = false;
            isEncryptionChanged = true;
            NtgrLogger.ntgrLog(TAG,"enableSaveButton() -> encryption changed -> enable save button");
        }else if (cbEnable.isChecked()) {
            isSSIDChanged = false;
            isSSIDPwdChanged = false;
            isEncryptionChanged = false;
            WifiSettingHelper.setPrimaryButtonEnabled(false, buttonSave);
            NtgrLogger.ntgrLog(TAG,"enableSaveButton() -> nothing changed -> disable save button");
        } else {
            isSSIDChanged = false;
            isSSIDPwdChanged = false;
            isEncryptionChanged = false;
            WifiSettingHelper.setPrimaryButtonEnabled(false, buttonSave);
            NtgrLogger.ntgrLog(TAG,"enableSaveButton() -> nothing changed -> disable save button");
        }
    }

    /**
     * Copies each stored value into its pending counterpart for every band the router reports, not
     * just the open one, so that comparisons in enableSaveButton start from "no change".
     */
    private void updatePendingFields() {
        NtgrLogger.ntgrLog(TAG,"updatePendingFields(), isGenericWiFiArchSupported: "+isGenericWiFiArchSupported);
        if (isGenericWiFiArchSupported) {
            // On the Vap path the pending SSID, passphrase, radios and enable come from mainVap's
            // current values.
            mainVap.setPendingNewSsid(mainVap.getSsid());
            mainVap.setPendingNewPassPhrase(mainVap.getPassphrase());
            mainVap.setPendingSecurityMode(mainVap.getPendingSecurityMode());
            mainVap.setPendingRadio(mainVap.getRadios());
            mainVap.setPendingEnable(mainVap.getEnabled());

            // When a pending SSID exists it is reported through NtgrEventManager.sendSSIDDebug
            // with a label, the tag and the line number from UtilityMethods.getLineNum.
            if(mainVap.getPendingNewSsid() != null) {
                String[] array = new String[2];
                array[0] = "CallSetPendingNewSSID";
                array[1] = TAG;
                NtgrEventManager.sendSSIDDebug(array[0], array[1], UtilityMethods.getLineNum(), mainVap.getPendingNewSsid());
            }
        }
        // This local variable hides the field of the same name; the field is not changed here.
        BandStatus bandStatus = routerStatusModel.band2GStatus;
        if (bandStatus != null) {
            bandStatus.setPendingNewSsid(bandStatus.getSsid());
            routerStatusModel.band2GStatus.setPendingNewPassPhrase(routerStatusModel.band2GStatus.getPassphrase());
            routerStatusModel.band2GStatus.setPendingEncryptionPosition(routerStatusModel.band2GStatus.getEncryptionPosition(routerStatusModel));

            if(routerStatusModel.getBand2GStatus().getPendingNewSsid() != null) {
                String[] array = new String[2];
                array[0] = "CallSetPendingNewSSID";
                array[1] = TAG;
                NtgrEventManager.sendSSIDDebug(array[0], array[1], UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());
            }

        }

        BandStatus band5GSt = routerStatusModel.band5GStatus;
        // The 5 GHz band is reset here only when supports5G is 1; with a value of 2 the next block
        // resets both 5 GHz entries.
        if (band5GSt != null && routerStatusModel.supports5G == 1) {
            band5GSt.setPendingNewSsid(band5GSt.getSsid());
            routerStatusModel.band5GStatus.setPendingNewPassPhrase(routerStatusModel.band5GStatus.getPassphrase());
            routerStatusModel.band5GStatus.setPendingEncryptionPosition(routerStatusModel.band5GStatus.getEncryptionPosition(routerStatusModel));
            BandStatus band5GStatus1 = routerStatusModel.getBand5GStatus();
            if ((band5GStatus1 != null) && band5GStatus1.getPendingNewSsid() != null) {
                String[] array = new String[2];
                array[0] = "Call5GSetPendingNewSSID";
                array[1] = TAG;
                NtgrEventManager.sendSSIDDebug(array[0], array[1], UtilityMethods.getLineNum(), band5GStatus1.getPendingNewSsid());
            }
        }

        if(routerStatusModel.getBand5GStatus()!=null && routerStatusModel.getBand5G1Status()!=null && routerStatusModel.getSupports5G() == 2){
            routerStatusModel.getBand5GStatus().setPendingNewSsid(routerStatusModel.getBand5GStatus().getSsid());
            routerStatusModel.getBand5GStatus().setPendingNewPassPhrase(routerStatusModel.getBand5GStatus().getPassphrase());
            routerStatusModel.getBand5GStatus().setPendingEncryptionPosition(routerStatusModel.getBand5GStatus().getEncryptionPosition(routerStatusModel));

            routerStatusModel.getBand5G1Status().setPendingNewSsid(routerStatusModel.getBand5G1Status().getSsid());
            routerStatusModel.getBand5G1Status().setPendingNewPassPhrase(routerStatusModel.getBand5G1Status().getPassphrase());
            routerStatusModel.getBand5G1Status().setPendingEncryptionPosition(routerStatusModel.getBand5G1Status().getEncryptionPosition(routerStatusModel));

            if(routerStatusModel.getBand5GStatus().getPendingNewSsid() != null) {
                String[] array = new String[2];
                array[0] = "Call5GSetPendingNewSSID";
                array[1] = TAG;
                NtgrEventManager.sendSSIDDebug(array[0], array[1], UtilityMethods.getLineNum(), routerStatusModel.getBand5GStatus().getPendingNewSsid());
            }
        }

        // 6 GHz and 60 GHz are reset only when the model reports support for them.
        if (routerStatusModel.band6GStatus != null && routerStatusModel.is6GSupported()) {
            routerStatusModel.band6GStatus.setPendingNewSsid(routerStatusModel.band6GStatus.getSsid());
            routerStatusModel.band6GStatus.setPendingNewPassPhrase(routerStatusModel.band6GStatus.getPassphrase());
            routerStatusModel.band6GStatus.setPendingEncryptionPosition(routerStatusModel.band6GStatus.getEncryptionPosition(routerStatusModel));
        }
        if (routerStatusModel.band60GStatus != null && routerStatusModel.supports60G == 1) {
            routerStatusModel.band60GStatus.setPendingNewSsid(routerStatusModel.band60GStatus.getSsid());
            routerStatusModel.band60GStatus.setPendingNewPassPhrase(routerStatusModel.band60GStatus.getPassphrase());
            routerStatusModel.band60GStatus.setPendingEncryptionPosition(routerStatusModel.band60GStatus.getEncryptionPosition(routerStatusModel));
        }
    }

    /**
     * Update ssid, password and save button etc UI components based on band frequency.
     */
    private void updateData() {
        NtgrLogger.ntgrLog(TAG,"updateData()");
        // Binds bandStatus to the model's entry for the band label, or to a new empty BandStatus
        // when the model has none; an unknown label keeps the current field value.
        switch (band) {
            case "2.4 GHz Details": {
                if (routerStatusModel.getBand2GStatus() != null) {
                    bandStatus = routerStatusModel.getBand2GStatus();
                } else {
                    bandStatus = new BandStatus();
                }
            }
            break;
            case "5 GHz Details": {
                if (routerStatusModel.getBand5GStatus() != null) {
                    bandStatus = routerStatusModel.getBand5GStatus();
                } else {
                    bandStatus = new BandStatus();
                }
            }
            break;
            case "5 GHz 1 Details": {
                if (routerStatusModel.getBand5G1Status() != null) {
                    bandStatus = routerStatusModel.getBand5G1Status();
                } else {
                    bandStatus = new BandStatus();
                }
            }
            break;
            case "6 GHz Details": {
                if (routerStatusModel.getBand6GStatus() != null) {
                    bandStatus = routerStatusModel.getBand6GStatus();
                } else {
                    bandStatus = new BandStatus();
                }
            }
            break;
            case "60 GHz Details": {
                if (routerStatusModel.getBand60GStatus() != null) {
                    bandStatus = routerStatusModel.getBand60GStatus();
                } else {
                    bandStatus = new BandStatus();
                }
            }
            break;
            default:
                NtgrLogger.ntgrLog(TAG, "updateData: default case called, no action available.");
        }
        // setEncryptionVal binds bandStatus again, this time to the model field it creates when
        // missing, so an empty BandStatus made above is replaced by the one stored in the model.
        setEncryptionVal();

        try {
            NtgrLogger.ntgrLog(TAG,"ssid: " + bandStatus.getSsid());
            // With both name and passphrase known the fields are filled; otherwise the progress
            // dialog stays until onBandXChange and onBandXPassphraseChange supply the data.
            if (isValidSSID() && isValidPassphrase()) {
                if (etWiFiName != null && bandStatus.getSsid() != null) {
                    etWiFiName.setText(bandStatus.getSsid());
                    // Puts the cursor after the last character of the name.
                    etWiFiName.setSelection(bandStatus.getSsid().length());
                }

                if (etWiFiKey != null)
                    etWiFiKey.setText(bandStatus.getPassphrase());
                NtgrLogger.ntgrLog(TAG,"updateData: : listWiFiSettingsSelection = " + listWiFiSettingsSelection);
                // Even with data in hand, the dialog is shown while vap get is fully supported and
                // the options are still missing; onGetVap closes it once they load.
                if(FeatureListHelper.isGetVapFullySupported(routerStatusModel) && (listWiFiSettingsSelection == null || listWiFiSettingsSelection.isEmpty())) {
                    navController.showProgressDialog(this, WiFiSettingsActivity.this.getString(R.string.updating));
                }
            } else {
                navController.showProgressDialog(this, WiFiSettingsActivity.this.getString(R.string.updating));
            }
        } catch (NullPointerException e) {
            // A NullPointerException anywhere in the block above leads here, and the helper fills
            // both fields with a not-available state.
            NtgrLogger.ntgrLog(TAG,"updateData -> Exception" + e.getMessage(), e);
            WifiSettingHelper.setSsidPasswordNotAvailable(this, etWiFiName, etWiFiKey);
        }

        try {
            WifiSettingHelper.showWifiSettingsLayout(settingsLayout);
        } catch (NullPointerException e) {
            NtgrLogger.ntgrLog(TAG,"updateData -> Exception" + e.getMessage(), e);
            // If the settings layout cannot be shown, the checkbox is disabled and the layout
            // hidden.
            cbEnable.setEnabled(false);
            WifiSettingHelper.hideWifiSettingsLayout(settingsLayout);
        }
        // Runs last, after setEncryptionVal, so the pending position equals the band's computed
        // position; onCreate copies it to encrypPos.
        bandStatus.setPendingEncryptionPosition(bandStatus.getEncryptionPosition(routerStatusModel));
    }

    /**
     * Selects the main vap of the current band and fills the network name and password fields with it.
     */
    public void updateMainVap() {
        // The 2.4, 5 and 6 GHz labels map to the model's main vaps; "5 GHz 1", "60 GHz" and
        // unknown labels get a new empty Vap. The pending security of the model's vap starts as
        // its current mode.
        switch (band) {
            case "2.4 GHz Details": {
                mainVap = routerStatusModel.getMainVap();
                routerStatusModel.getMainVap().setPendingSecurityMode(mainVap.getCurrentSecurityMode());
            }
            break;
            case "5 GHz Details": {
                mainVap = routerStatusModel.getMainVap5G();
                routerStatusModel.getMainVap5G().setPendingSecurityMode(mainVap.getCurrentSecurityMode());
            }
            break;
            case "6 GHz Details": {
                mainVap = routerStatusModel.getMainVap6G();
                routerStatusModel.getMainVap6G().setPendingSecurityMode(mainVap.getCurrentSecurityMode());
            }
            break;
            default:
                mainVap = new Vap();
                NtgrLogger.ntgrLog(TAG, "updateMainVap(): default case called, no action available.");
        }

        // Logs the whole selected vap as JSON through Gson.
        NtgrLogger.ntgrLog(TAG,"updateMainVap(): mainVap" + new Gson().toJson(mainVap));
        try {
            NtgrLogger.ntgrLog(TAG,"ssid: " + mainVap.getSsid());
            // Same fill rule as updateData: fill the fields when name and passphrase are known,
            // otherwise show the progress dialog and wait for callbacks.
            if (isValidSSID() && isValidPassphrase()) {
                if (etWiFiName != null) {
                    etWiFiName.setText(mainVap.getSsid());
                    etWiFiName.setSelection(mainVap.getSsid().length());
                }

                if (etWiFiKey != null)
                    etWiFiKey.setText(mainVap.getPassphrase());
            } else {
                navController.showProgressDialog(this, WiFiSettingsActivity.this.getString(R.string.updating));
            }
        } catch (NullPointerException e) {
            NtgrLogger.ntgrLog(TAG,"updateData -> Exception" + e.getMessage(), e);
            WifiSettingHelper.setSsidPasswordNotAvailable(this, etWiFiName, etWiFiKey);
        }

        try {
            WifiSettingHelper.showWifiSettingsLayout(settingsLayout);
        } catch (NullPointerException e) {
            NtgrLogger.ntgrLog(TAG,"updateData -> Exception" + e.getMessage(), e);
            cbEnable.setEnabled(false);
            WifiSettingHelper.hideWifiSettingsLayout(settingsLayout);
        }
    }

    /**
     * Sets encryption value.
     */
    private void setEncryptionVal() {
        NtgrLogger.ntgrLog(TAG,"setEncryptionVal");
        // The Vap path copies the pending mode from the model's main vap that matches the vap id
        // (1, 2 or 3); any other id keeps mainVap's own pending mode.
        if (isGenericWiFiArchSupported) {
            switch(mainVap.getVapId()){
                case 1:
                    mainVap.setPendingSecurityMode(routerStatusModel.getMainVap().getPendingSecurityMode());
                    break;
                case 2:
                    mainVap.setPendingSecurityMode(routerStatusModel.getMainVap5G().getPendingSecurityMode());
                    break;
                case 3:
                    mainVap.setPendingSecurityMode(routerStatusModel.getMainVap6G().getPendingSecurityMode());
                    break;
            }
            // The option list is the vap's supported security modes, so on this path the list
            // holds mode strings that match mainVap's mode values.
            listWiFiSettingsSelection = mainVap.getSupportedSecurityMode();
        } else {
            // The BandStatus path creates a missing band entry in the model, binds bandStatus to
            // that model object so later pending edits land in the model, and loads the labels to
            // show.
            switch (band) {
                case "2.4 GHz Details": {
                    if (routerStatusModel.band2GStatus == null) {
                        routerStatusModel.band2GStatus = new BandStatus();
                        if (routerStatusModel.getBand2GStatus().getPendingNewSsid() != null) {
                            String[] array = new String[2];
                            array[0] = "CallSetPendingNewSSID";
                            array[1] = TAG;
                            NtgrEventManager.sendSSIDDebug(array[0], array[1], UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());
                        }
                    }
                    bandStatus = routerStatusModel.band2GStatus;
                    bandStatus.setPendingEncryptionPosition(bandStatus.getPendingEncryptionPosition());
                    listWiFiSettingsSelection = bandStatus.getEncryptionValuesToShow(band, routerStatusModel);
                }
                break;
                case "5 GHz Details": {
                    if (routerStatusModel.band5GStatus == null) {
                        routerStatusModel.band5GStatus = new BandStatus();
                        if (routerStatusModel.getBand5GStatus().getPendingNewSsid() != null) {
                            String[] array = new String[2];
                            array[0] = "Call5GSetPendingNewSSID";
                            array[1] = TAG;
                            NtgrEventManager.sendSSIDDebug(array[0], array[1], UtilityMethods.getLineNum(), routerStatusModel.getBand5GStatus().getPendingNewSsid());
                        }
                    }
                    bandStatus = routerStatusModel.band5GStatus;
                    bandStatus.setPendingEncryptionPosition(bandStatus.getPendingEncryptionPosition());
                    listWiFiSettingsSelection = bandStatus.getEncryptionValuesToShow(band, routerStatusModel);
                }
                break;
                case "5 GHz 1 Details": {
                    if (routerStatusModel.band5G1Status == null) {
                        routerStatusModel.band5G1Status = new BandStatus();
                    }
                    bandStatus = routerStatusModel.band5G1Status;
                    bandStatus.setPendingEncryptionPosition(bandStatus.getPendingEncryptionPosition());
                    listWiFiSettingsSelection = bandStatus.getEncryptionValuesToShow(band, routerStatusModel);
                }
                break;
                case "6 GHz Details": {
                    if (routerStatusModel.band6GStatus == null) {
                        routerStatusModel.band6GStatus = new BandStatus();
                        if (routerStatusModel.getBand6GStatus().getPendingNewSsid() != null) {
                            String[] array = new String[2];
                            array[0] = "Call6GSetPendingNewSSID";
                            array[1] = TAG;
                            NtgrEventManager.sendSSIDDebug(array[0], array[1], UtilityMethods.getLineNum(), routerStatusModel.getBand6GStatus().getPendingNewSsid());
                        }
                    }
                    bandStatus = routerStatusModel.band6GStatus;
                    bandStatus.setPendingEncryptionPosition(bandStatus.getPendingEncryptionPosition());
                    listWiFiSettingsSelection = bandStatus.getEncryptionValuesToShow(band, routerStatusModel);
                }
                break;
                case "60 GHz Details": {
                    if (routerStatusModel.band60GStatus == null) {
                        routerStatusModel.band60GStatus = new BandStatus();
                    }
                    bandStatus = routerStatusModel.band60GStatus;
                    bandStatus.setPendingEncryptionPosition(bandStatus.getPendingEncryptionPosition());
                    listWiFiSettingsSelection = bandStatus.getEncryptionValuesToShow(band, routerStatusModel);
                }
                break;
                default:
                    NtgrLogger.ntgrLog(TAG, "setEncryptionVal: default case called, no action available.");
            }
        }

        NtgrLogger.ntgrLog(TAG,"setEncryptionVal, listWiFiSettingsSelection: "+listWiFiSettingsSelection+", bandStatus.getPendingEncryptionPosition: "+bandStatus.getPendingEncryptionPosition());
        // The password field and encryption label are updated only once the options are loaded.
        if (listWiFiSettingsSelection != null && listWiFiSettingsSelection.size() != 0) {
            updatePwdFieldByEncryption();
            updateEncryptionVal();
        }
    }

    /**
     * Updates the password field according to the selected encryption and the locally entered password.
     */
    private void updatePwdFieldByEncryption() {
        // The Vap path reads the pending mode directly; the BandStatus path uses
        // getCurrentSecurityOption, which falls back to the basic mode when the position is out of
        // range.
        String currentSecurityOption;
        if (isGenericWiFiArchSupported){
            currentSecurityOption = mainVap.getPendingSecurityMode();
        }else{
            currentSecurityOption = getCurrentSecurityOption();
        }
        NtgrLogger.ntgrLog(TAG,"updatePwdFieldByEncryption, isGenericWiFiArchSupported: "+isGenericWiFiArchSupported+", currentSecurityOption: "+currentSecurityOption);
        // With "None" the field is cleared and any local edit is forgotten; the reset comes after
        // setText because the watcher fired by clearing can set the flag again.
        if ("None".equals(currentSecurityOption)) {
            if (etWiFiKey != null)
                etWiFiKey.setText("");
            isPwdUpdatedLocally = false;
            localPwdUpdatedStr = "";
            return;
        }

        // Puts the typed password back after a change between secured modes; for example
        // "abc123456" typed earlier returns to the field.
        if (isPwdUpdatedLocally) {
            if (etWiFiKey != null) {
                etWiFiKey.setText(localPwdUpdatedStr);
                return;
            }
        }

        // An empty field is filled from the pending passphrase, the vap's on the Vap path, else
        // the band's; a non-empty field is left as is.
        if (etWiFiKey != null && (etWiFiKey.getText() != null && etWiFiKey.getText().toString().length() == 0)) {
            try {
                if(isGenericWiFiArchSupported && !(TextUtils.isEmpty(mainVap.getPendingNewPassPhrase()))){
                    etWiFiKey.setText(mainVap.getPendingNewPassPhrase());
                }else if(!(TextUtils.isEmpty(bandStatus.getPendingNewPassPhrase()))){
                    etWiFiKey.setText(bandStatus.getPendingNewPassPhrase());
                }
            } catch (NullPointerException e) {
                NtgrLogger.ntgrLog(TAG,"updatePwdFieldByEncryption -> Exception" + e.getMessage(), e);
                // On a NullPointerException the password field is given the helper's not-available
                // state.
                WifiSettingHelper.setPasswordNotAvailable(this, etWiFiKey);
            }
        }
    }

    /**
     * Update encryption layout by encryption from API or bandStatus.
     */
    protected void updateEncryptionVal() {
        NtgrLogger.ntgrLog(TAG,"updateEncryptionVal");
        // The Vap path shows the pending mode string as is; the BandStatus path shows the label at
        // the pending position, and an out-of-range position leaves the label unchanged.
        if (isGenericWiFiArchSupported) {
            wifiEncryption.setText(mainVap.getPendingSecurityMode());
            if ("None".equals(mainVap.getPendingSecurityMode())) {
                // No password is needed under "None", so any password error is cleared.
                networkPasswordErrorText.setText("");
            }
        } else {
            if (listWiFiSettingsSelection != null
                    && !listWiFiSettingsSelection.isEmpty()
                    && listWiFiSettingsSelection.size() > bandStatus.getPendingEncryptionPosition()) {
                wifiEncryption.setText(listWiFiSettingsSelection.get(bandStatus.getPendingEncryptionPosition()));

                if ("None".equals(getCurrentSecurityOption())) {
                    networkPasswordErrorText.setText("");
                }
            }
        }
    }

    /**
     * Share band details.
     */
    private void share2gInfo() {
        // Shares the 2.4 GHz SSID and shareable passphrase; nothing happens when the SSID is null.
        NtgrLogger.ntgrLog(TAG,"share2gInfo()");
        if (routerStatusModel.band2GStatus.getSsid() != null)
            navController.shareDataThroughShareIntent(this, routerStatusModel.band2GStatus.getSsid(),
                    UtilityMethods.getPassphraseToShare(routerStatusModel.band2GStatus),false);
    }

    /**
     * Share band details.
     */
    private void share5gInfo() {
        // Shares the 5 GHz details only when the band entry and its SSID exist.
        NtgrLogger.ntgrLog(TAG,"share5gInfo()");
        if (routerStatusModel.band5GStatus != null && routerStatusModel.band5GStatus.getSsid() != null)
            navController.shareDataThroughShareIntent(this, routerStatusModel.band5GStatus.getSsid(),
                    UtilityMethods.getPassphraseToShare(routerStatusModel.band5GStatus),false);
    }

    /**
     * Share band details.
     */
    private void share5g1Info() {
        // Shares the 5 GHz 1 details only when the band entry and its SSID exist.
        NtgrLogger.ntgrLog(TAG,"share5g1Info()");
        if (routerStatusModel.band5G1Status != null && routerStatusModel.band5G1Status.getSsid() != null)
            navController.shareDataThroughShareIntent(this, routerStatusModel.band5G1Status.getSsid(),
                    UtilityMethods.getPassphraseToShare(routerStatusModel.band5G1Status),false);
    }

    /**
     * Share band details.
     */
    private void share6gInfo() {
        // Shares the 6 GHz details only when the band entry and its SSID exist.
        NtgrLogger.ntgrLog(TAG,"share6gInfo()");
        if (routerStatusModel.band6GStatus != null && routerStatusModel.band6GStatus.getSsid() != null)
            navController.shareDataThroughShareIntent(this, routerStatusModel.band6GStatus.getSsid(),
                    UtilityMethods.getPassphraseToShare(routerStatusModel.band6GStatus),false);
    }

    /**
     * Share band details.
     */
    private void share60gInfo() {
        // Shares the 60 GHz details only when the band entry and its SSID exist.
        NtgrLogger.ntgrLog(TAG,"share60gInfo()");
        if (routerStatusModel.band60GStatus != null && routerStatusModel.band60GStatus.getSsid() != null)
            navController.shareDataThroughShareIntent(this, routerStatusModel.band60GStatus.getSsid(),
                    UtilityMethods.getPassphraseToShare(routerStatusModel.band60GStatus),false);
    }

    /**
     * When user change password, showPwdChangeConfirmationDialog method shows an alert dialog to user.
     */
    private void showPwdChangeConfirmationDialog() {
        NtgrLogger.ntgrLog(TAG,"showPwdChangeConfirmationDialog()");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // OK continues the save with the checkbox state; Cancel keeps the edits and flags so the
        // user can save again.
        builder.setMessage(R.string.save_wifi_settings_pwd_change_confirmation_text)
                .setPositiveButton(R.string.ok, (dialog, id) -> toggleWifi(cbEnable.isChecked()))
                .setNegativeButton(R.string.cancel, (dialog, id) -> {
                    //do nothing on cancel
                });
        AlertDialog dialog = builder.show();

        // The message view is looked up after show(), once the dialog has built its content, and
        // then centered.
        TextView messageText = dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
    }

    /**
     * When user made on/off changes, Confirmation Dialog method shows an alert dialog to user.
     */
    private void showConfirmationDialog(final boolean isChecked) {
        NtgrLogger.ntgrLog(TAG,"showConfirmationDialog()");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Confirms turning Wi-Fi on; the enable button saves only if isValidAndChanged passes.
        builder.setTitle(R.string.save_wifi_settings_confirmation_title_wifi)
                .setMessage(R.string.save_wifi_settings_confirmation_text)
                .setPositiveButton(R.string.enable, (dialog, id) -> {
                    if (isValidAndChanged()) {
                        toggleWifi(isChecked);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, id) -> cbEnable.setChecked(false));
        AlertDialog dialog = builder.show();

        TextView messageText = dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);

    }

    /**
     * Toggles wifi based on isChecked
     *
     * @param isChecked : true specifies a wifi enable call, false specifies a disable.
     */
    private void toggleWifi(boolean isChecked) {
        NtgrLogger.ntgrLog(TAG,"toggleWifi()");
        // The stored enable state: mainVap's enabled value of 1 on the Vap path, the band's enable
        // flag otherwise.
        boolean pendingStatusEnable = isGenericWiFiArchSupported ? mainVap.getEnabled()==1:bandStatus.getEnable();

        if (isGenericWiFiArchSupported) {
            // The requested state goes into mainVap as pending enable, 1 or 0, and is sent later
            // with setVap.
            mainVap.setPendingEnable(isChecked?1:0);
        }
        // The apply-config progress screen is shown before any request is made.
        navController.showProgressWizardContent(contentModel.stepOrbiApplyConfigContent, wizardStatusModel.stepOrbiApplyConfig, ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG);
        // On the BandStatus path a real on/off change sends only the per-band enable call; every
        // other case goes to sendSSidPswdChangeApi, which sends the name, password and security.
        if (!isGenericWiFiArchSupported && enableDisableChanged && (cbEnable.isChecked() != pendingStatusEnable)) {
            // Stores the result of RemoteHelper.isRouterWifi for the phone's current SSID before
            // the request.
            RemoteHelper.setIsRouterWifi(RemoteHelper.isRouterWifi(routerStatusModel, NetworkUtils.getCurrentSsid()));

            switch (band) {
                case "2.4 GHz Details":
                    wifiHandler.enableOrDisable2G(isChecked);
                    break;

                case "5 GHz Details":
                    wifiHandler.enableOrDisable5G(isChecked);
                    break;

                case "5 GHz 1 Details":
                    // On an extender whose supports5G is 2, the "5 GHz 1" label is switched with
                    // the 5 GHz call.
                    if(ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.supports5G == 2)
                        wifiHandler.enableOrDisable5G(isChecked);
                    else
                        wifiHandler.enableOrDisable5G1(isChecked);
                    break;

                case "6 GHz Details":
                    wifiHandler.enableOrDisable6G(isChecked);
                    break;

                case "60 GHz Details":
                    wifiHandler.enableOrDisable60G(isChecked);
                    break;
                default:
                    NtgrLogger.ntgrLog(TAG, "toggleWifi: default case called, no action available.");
            }
        } else {
            sendSSidPswdChangeApi();
        }
    }

    /**
     * Sends the new ssid/password to the router.
     */
    public void sendSSidPswdChangeApi() {
        // Example: a toggle-only save with all three flags false just finishes config without
        // sending any settings.
        boolean cantSave = !isSSIDChanged && !isSSIDPwdChanged && !isEncryptionChanged;

        if (cantSave) {
            deviceAPIController.sendFinishConfig();
        } else {
            NtgrLogger.ntgrLog(TAG,"sendSSidPswdChangeApi()");
            // Same router-Wi-Fi check as in toggleWifi, made before settings are sent.
            RemoteHelper.setIsRouterWifi(RemoteHelper.isRouterWifi(routerStatusModel, NetworkUtils.getCurrentSsid()));

            // The Vap path copies the field text into mainVap and the model through
            // MultipleWiFiUtils, then starts config; the rest of the sequence runs in
            // startConfigResults, onSetVap and configFinishedResults.
            if (isGenericWiFiArchSupported && etWiFiName != null && etWiFiKey != null) {
                mainVap.setPendingNewSsid(etWiFiName.getText().toString());
                mainVap.setPendingNewPassPhrase(etWiFiKey.getText().toString());

                MultipleWiFiUtils.updatePendingFields(band,etWiFiName.getText().toString(),etWiFiKey.getText().toString(),routerStatusModel);
                deviceAPIController.sendStartConfig();
                return;
            }

            // Each band label picks a no-security or secured save call by whether the key at the
            // pending encryption position is "None"; the 2.4, 6 and 60 GHz calls also pass the
            // pending channel position. If a text field is null nothing is sent.
            switch (band) {
                case "2.4 GHz Details": {
                    if (etWiFiName != null && etWiFiKey != null &&
                            "None".equals(routerStatusModel.band2GStatus.getEncryptionValues().get(routerStatusModel.band2GStatus.getPendingEncryptionPosition()).getKey())) {
                        wifiHandler.onClickSave2gNoSecurity(etWiFiName.getText().toString(), etWiFiKey.getText().toString(), routerStatusModel.band2GStatus.getPendingChannelPosition(), routerStatusModel.band2GStatus.getPendingEncryptionPosition(),enableDisableChanged);
                    } else {
                        if (etWiFiName != null && etWiFiKey != null) {
                            wifiHandler.onClickSave2g(etWiFiName.getText().toString(), etWiFiKey.getText().toString(), routerStatusModel.band2GStatus.getPendingChannelPosition(), routerStatusModel.band2GStatus.getPendingEncryptionPosition(),enableDisableChanged);
                        }
                    }
                }
                break;
                case "5 GHz Details": {
                    if (etWiFiName != null && etWiFiKey != null
                            && "None".equals(routerStatusModel.band5GStatus.getEncryptionValues().get(routerStatusModel.band5GStatus.getPendingEncryptionPosition()).getKey())) {
                        wifiHandler.onClickSave5gNoSecurity(etWiFiName.getText().toString(), etWiFiKey.getText().toString(), routerStatusModel.band5GStatus.getPendingEncryptionPosition(),enableDisableChanged);
                    } else {
                        if (etWiFiName != null && etWiFiKey != null) {
                            wifiHandler.onClickSave5g(etWiFiName.getText().toString(), etWiFiKey.getText().toString(), routerStatusModel.band5GStatus.getPendingEncryptionPosition(),enableDisableChanged);
                        }
                    }
                }
                break;
                case "5 GHz 1 Details":{
                    // On an extender with supports5G of 2, the "5 GHz 1" values go through the 5
                    // GHz save calls.
                    if(ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.supports5G == 2){
                        if (etWiFiName != null && etWiFiKey != null
                                && "None".equals(routerStatusModel.band5G1Status.getEncryptionValues().get(routerStatusModel.band5G1Status.getPendingEncryptionPosition()).getKey())) {
                            wifiHandler.onClickSave5gNoSecurity(etWiFiName.getText().toString(), etWiFiKey.getText().toString(), routerStatusModel.band5G1Status.getPendingEncryptionPosition(),enableDisableChanged);
                        } else {
                            if (etWiFiName != null && etWiFiKey != null) {
                                wifiHandler.onClickSave5g(etWiFiName.getText().toString(), etWiFiKey.getText().toString(), routerStatusModel.band5G1Status.getPendingEncryptionPosition(),enableDisableChanged);
                            }
                        }
                    }else{
                        if (etWiFiName != null && etWiFiKey != null
                                && "None".equals(routerStatusModel.band5G1Status.getEncryptionValues().get(routerStatusModel.band5G1Status.getPendingEncryptionPosition()).getKey())) {
                            wifiHandler.onClickSave5g1NoSecurity(etWiFiName.getText().toString(), etWiFiKey.getText().toString(), routerStatusModel.band5G1Status.getPendingEncryptionPosition(),enableDisableChanged);
                        } else {
                            if (etWiFiName != null && etWiFiKey != null) {
                                wifiHandler.onClickSave5g1(etWiFiName.getText().toString(), etWiFiKey.getText().toString(), routerStatusModel.band5G1Status.getPendingEncryptionPosition(),enableDisableChanged);
                            }
                        }

                    }
                }
                break;
                case "6 GHz Details": {
                    if (etWiFiName != null && etWiFiKey != null
                            && "None".equals(routerStatusModel.band6GStatus.getEncryptionValues().get(routerStatusModel.band6GStatus.getPendingEncryptionPosition()).getKey())) {
                        wifiHandler.onClickSave6gNoSecurity(etWiFiName.getText().toString(), etWiFiKey.getText().toString(), routerStatusModel.band6GStatus.getPendingChannelPosition(), routerStatusModel.band6GStatus.getPendingEncryptionPosition(),enableDisableChanged);
                    } else {
                        if (etWiFiName != null && etWiFiKey != null) {
                            wifiHandler.onClickSave6g(etWiFiName.getText().toString(), etWiFiKey.getText().toString(), routerStatusModel.band6GStatus.getPendingChannelPosition(), routerStatusModel.band6GStatus.getPendingEncryptionPosition(),enableDisableChanged);
                        }
                    }
                }
                break;
                case "60 GHz Details": {
                    if (etWiFiName != null && etWiFiKey != null
                            && "None".equals(routerStatusModel.band60GStatus.getEncryptionValues().get(routerStatusModel.band60GStatus.getPendingEncryptionPosition()).getKey())) {
                        wifiHandler.onClickSave60gNoSecurity(etWiFiName.getText().toString(), etWiFiKey.getText().toString(), routerStatusModel.band60GStatus.getPendingChannelPosition(), routerStatusModel.band60GStatus.getPendingEncryptionPosition(),enableDisableChanged);
                    } else {
                        if (etWiFiName != null && etWiFiKey != null) {
                            wifiHandler.onClickSave60g(etWiFiName.getText().toString(), etWiFiKey.getText().toString(), routerStatusModel.band60GStatus.getPendingChannelPosition(), routerStatusModel.band60GStatus.getPendingEncryptionPosition(),enableDisableChanged);
                        }
                    }
                }
                break;
                default:
                    NtgrLogger.ntgrLog(TAG, "sendSSidPswdChangeApi: default case called, no action available.");
            }
        }
    }

    /**
     * Fills the screen from late band data only when the label matches and the bound band's SSID
     * is exactly "" (a null SSID is skipped), so a loaded name is not overwritten.
     */
    @Override
    public void onBand2GChange(@NonNull BandStatus bandStatus) {
        if (band.equals("2.4 GHz Details") && this.bandStatus.getSsid() != null && this.bandStatus.getSsid().equals("")) {
            NtgrLogger.ntgrLog(TAG,"onBand2GChange()");
            updateUI(bandStatus);
        }
    }

    /**
     * Same rule as the 2.4 GHz callback, for the "5 GHz Details" label.
     */
    @Override
    public void onBand5GChange(@NonNull BandStatus bandStatus) {
        if (band.equals("5 GHz Details") && this.bandStatus.getSsid() != null && this.bandStatus.getSsid().equals("")) {
            NtgrLogger.ntgrLog(TAG,"onBand5GChange()");
            updateUI(bandStatus);
        }
    }
    /**
     * Same rule, for the "5 GHz 1 Details" label.
     */
    @Override
    public void onBand5G1Change(@NonNull BandStatus bandStatus) {
        if (band.equals("5 GHz 1 Details") && this.bandStatus.getSsid() != null && this.bandStatus.getSsid().equals("")) {
            NtgrLogger.ntgrLog(TAG,"onBand5G1Change()");
            updateUI(bandStatus);
        }
    }

    /**
     * Same rule, for the "6 GHz Details" label.
     */
    @Override
    public void onBand6GChange(@NonNull BandStatus bandStatus) {
        if (band.equals("6 GHz Details") && this.bandStatus.getSsid() != null && this.bandStatus.getSsid().equals("")) {
            NtgrLogger.ntgrLog(TAG,"onBand6GChange()");
            updateUI(bandStatus);
        }
    }

    /**
     * Same rule, for the "60 GHz Details" label.
     */
    @Override
    public void onBand60GChange(@NonNull BandStatus bandStatus) {
        if (band.equals("60 GHz Details") && this.bandStatus.getSsid() != null && this.bandStatus.getSsid().equals("")) {
            NtgrLogger.ntgrLog(TAG,"onBand60GChange()");
            updateUI(bandStatus);
        }
    }

    /**
     * Guest networks are not edited on this screen, so the guest callbacks have empty bodies.
     */
    @Override
    public void onGuest2GChange(@NonNull GuestStatus newGuestStatus) {
    }

    @Override
    public void onGuest2GEnableChange(@NonNull String isEnable) {
    }

    /**
     * On passphrase fetched from API update the password field with it.
     *
     * @param psk new passphrase of the band.
     */
    @Override
    public void onBand2GPassphraseChange(@NonNull String psk) {
        // Takes the fetched passphrase only when the label matches and the bound band's passphrase
        // is still "".
        if (band.equals("2.4 GHz Details") && bandStatus.getPassphrase().equals("")) {
            NtgrLogger.ntgrLog(TAG,"onBand2GPassphraseChange()");
            updatePwdUI(psk);
        }
    }

    /**
     * Same rule, for the "5 GHz Details" label.
     */
    @Override
    public void onBand5GPassphraseChange(@NonNull String psk) {
        if (band.equals("5 GHz Details") && bandStatus.getPassphrase().equals("")) {
            NtgrLogger.ntgrLog(TAG,"onBand5GPassphraseChange()");
            updatePwdUI(psk);
        }
    }

    /**
     * Same rule, for the "5 GHz 1 Details" label.
     */
    @Override
    public void onBand5G1PassphraseChange(@NonNull String psk) {
        if (band.equals("5 GHz 1 Details") && bandStatus.getPassphrase().equals("")) {
            NtgrLogger.ntgrLog(TAG,"onBand5G1PassphraseChange()");
            updatePwdUI(psk);
        }
    }

    /**
     * Same rule, for the "6 GHz Details" label.
     */
    @Override
    public void onBand6GPassphraseChange(@NonNull String psk) {
        if (band.equals("6 GHz Details") && bandStatus.getPassphrase().equals("")) {
            NtgrLogger.ntgrLog(TAG,"onBand6GPassphraseChange()");
            updatePwdUI(psk);
        }
    }

    /**
     * Same rule, for the "60 GHz Details" label.
     */
    @Override
    public void onBand60GPassphraseChange(@NonNull String psk) {
        if (band.equals("60 GHz Details") && bandStatus.getPassphrase().equals("")) {
            NtgrLogger.ntgrLog(TAG,"onBand60GPassphraseChange()");
            updatePwdUI(psk);
        }
    }

    /**
     * Update user interfaces having bandStatus and encryption details.
     *
     * @param bandStatus to process & fill.
     */
    private void updateUI(@NonNull BandStatus bandStatus) {
        NtgrLogger.ntgrLog(TAG,"updateUI(), isGenericWiFiArchSupported: " + isGenericWiFiArchSupported+", listWiFiSettingsSelection: "+listWiFiSettingsSelection);
        // Only the BandStatus path reacts; on the Vap path the vap callbacks update the screen.
        if (!isGenericWiFiArchSupported) {
            // The incoming encryption modes are converted by wifiHandler.securityMethod before
            // being stored on the bound band.
            this.bandStatus.setPaEncryptionModes(wifiHandler.securityMethod(bandStatus.getPaEncryptionModes()));
            // While the loading dialog is up, the incoming SSID, enable and computed position
            // become the pending and loaded values, so loaded data is not counted as a user edit.
            if ((navController.getProgressDialog() != null) && (navController.getProgressDialog().isShowing())) {
                this.bandStatus.setPendingEncryptionPosition(this.bandStatus.getEncryptionPosition(routerStatusModel));
                this.bandStatus.setPendingNewSsid(bandStatus.getSsid());
                this.bandStatus.setEnable(bandStatus.getEnableString());
                encrypPos = this.bandStatus.getPendingEncryptionPosition();
            }

            setEncryptionVal();
            NtgrLogger.ntgrLog(TAG,"updateUI: : listWiFiSettingsSelection = " + listWiFiSettingsSelection);
            // The dialog closes and the save state is rechecked only once the passphrase is valid
            // and the options are loaded.
            if (isValidPassphrase()) {
                if (listWiFiSettingsSelection!=null && listWiFiSettingsSelection.size() > 0) {
                    navController.cancelProgressDialog();
                    enableSaveButton();
                }
            }
            // Setting the name field fires the watchers, which recheck the save button.
            this.bandStatus.setSsid(bandStatus.getSsid());
            if (etWiFiName != null)
                etWiFiName.setText(bandStatus.getSsid());

            if (listWiFiSettingsSelection != null && !listWiFiSettingsSelection.isEmpty())
                wifiEncryption.setText(listWiFiSettingsSelection.get(this.bandStatus.getEncryptionPosition(routerStatusModel)));
            WifiSettingHelper.showWifiSettingsLayout(settingsLayout);
        }
    }

    /**
     * Update password user interfaces.
     *
     * @param passphrase passed to update.
     */
    private void updatePwdUI(String passphrase) {
        NtgrLogger.ntgrLog(TAG,"updatePwdUI(), isGenericWiFiArchSupported: "+isGenericWiFiArchSupported);
        // Only the BandStatus path reacts; the field and the bound band both take the fetched
        // passphrase.
        if (!isGenericWiFiArchSupported) {
            if (etWiFiKey != null)
                etWiFiKey.setText(passphrase);
            bandStatus.setPassphrase(passphrase);

            if ((navController.getProgressDialog() != null) && (navController.getProgressDialog().isShowing())) {
                // The pending passphrase is updated only during the initial load, so the fetched
                // value does not count as a password edit.
                bandStatus.setPendingNewPassPhrase(passphrase);
            }

            // Closes the dialog once the name is also known.
            if (isValidSSID()) {
                navController.cancelProgressDialog();
                enableSaveButton();
            }
        }
    }

    /**
     * Validates network name field on UI form.
     *
     * @return True if network name is valid otherwise False.
     */
    private boolean isValidSSID() {
        if (isGenericWiFiArchSupported) {
            // An empty SSID means the data has not arrived yet; the Vap path expects mainVap's
            // SSID to be non-null.
            return !mainVap.getSsid().equals("");
        } else {
            return !(bandStatus.getSsid() == null || bandStatus.getSsid().equals(""));
        }
    }

    /**
     * Validates network password field on UI form.
     *
     * @return True if network password is valid otherwise False.
     */
    private boolean isValidPassphrase() {
        if (isGenericWiFiArchSupported) {
            // Security "None" is valid without a passphrase; under any other mode the stored
            // passphrase must be non-empty.
            return "None".equals(mainVap.getPendingSecurityMode())
                    ||( !mainVap.getPassphrase().equals("") && (routerStatusModel.is6ESupport() || !"None".equals(mainVap.getPendingSecurityMode())));
        } else {
            return "None".equals(getCurrentSecurityOption())
                    ||(!bandStatus.getPassphrase().equals("") && (routerStatusModel.is6ESupport() || !"None".equals(getCurrentSecurityOption())));
        }
    }

    /**
     * Validates network name and Network password fields on UI form.
     *
     * @return True if all validate fields are valid otherwise False.
     */
    private boolean isValidAndChanged() {
        // Password validity starts false, so a Vap path with an empty pending mode, or a
        // BandStatus path with no options or an out-of-range position, cannot save.
        boolean isNetworkPasswordValid = false;
        if (isGenericWiFiArchSupported && !TextUtils.isEmpty(mainVap.getPendingSecurityMode())) {
            isNetworkPasswordValid = WifiSettingHelper.validateNetworkPassword(etWiFiKey, validator, networkPasswordErrorText, mainVap.getPendingSecurityMode(), routerStatusModel.getFeatureList().getWpa3Encryption(), routerStatusModel.getModel());
        } else if(!isGenericWiFiArchSupported){
            if (listWiFiSettingsSelection != null
                    && listWiFiSettingsSelection.size() > bandStatus.getPendingEncryptionPosition()) {
                isNetworkPasswordValid = WifiSettingHelper.validateNetworkPassword(etWiFiKey, validator, networkPasswordErrorText, listWiFiSettingsSelection.get(bandStatus.getPendingEncryptionPosition()), routerStatusModel.getFeatureList().getWpa3Encryption(), routerStatusModel.getModel());
            }
        }

        // Name validation runs with its first argument true and may update the error text and the
        // button.
        boolean isNetworkNameValid = WifiSettingHelper.validateNetworkName(true, etWiFiName, networkNameErrorText, routerStatusModel, validator, getString(R.string.duplicate_ssid), buttonSave, band);
        boolean isChanged = isSSIDChanged || isSSIDPwdChanged || isEncryptionChanged || enableDisableChanged;
        // Example: valid name, valid password, and only enableDisableChanged set gives true, so a
        // toggle-only change passes.
        return isNetworkNameValid && isNetworkPasswordValid && isChanged;
    }


    /**
     * Returns the currently selected security option.
     *
     * @return Security option key - can be null.
     */
    @Nullable
    protected String getCurrentSecurityOption() {
        // The Vap path returns the pending mode string, which may be null.
        if(isGenericWiFiArchSupported){
            NtgrLogger.ntgrLog(TAG,"getCurrentSecurityOption: current band " + mainVap.getPendingSecurityMode());
            return mainVap.getPendingSecurityMode();
        }else if (bandStatus.getEncryptionValues().size() != 0 && bandStatus.getPendingEncryptionPosition() < bandStatus.getEncryptionValues().size()) {
            if(bandStatus.getEncryptionValues().get(bandStatus.getPendingEncryptionPosition()) != null) {
                return bandStatus.getEncryptionValues().get(bandStatus.getPendingEncryptionPosition()).getKey();
            }else {
                NtgrLogger.ntgrLog(TAG,"getCurrentSecurityOption: encryption size = " +
                        bandStatus.getEncryptionValues().size() + " encryption position = "
                        + bandStatus.getPendingEncryptionPosition() + ", default to "
                        + bandStatus.getBasicEncryptionModes());
                return bandStatus.getBasicEncryptionModes();
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "getCurrentSecurityOption: Out Of Bounds: " +
                    bandStatus.getEncryptionValues().size() + ", " + bandStatus
                    .getPendingEncryptionPosition() + ", default to " + bandStatus.getBasicEncryptionModes());
            return bandStatus.getBasicEncryptionModes();
        }
    }

    /**
     * Called when multi Wi-Fi virtual network get response occurred.
     *
     * @param success      To represent success/failure status.
     * @param responseCode To represent response code.
     * @param networkId    To specify network id.
     * @param type         To specify request type.
     */
    @Override
    public void onGetVirtualNetwork(boolean success, @NonNull String responseCode, int networkId, @NonNull String type) {
        // Only logged; virtual network results do not change this screen.
        NtgrLogger.ntgrLog(TAG,"onGetVirtualNetwork: : success = " + success + " responseCode = " + responseCode + " networkId = " + networkId);
    }

    /**
     * Called when multi Wi-Fi virtual network set response occurred.
     *
     * @param success      To represent success/failure status.
     * @param responseCode To represent response code.
     * @param networkId    To specify network id.
     * @param type         To specify request type.
     */
    @Override
    public void onSetVirtualNetwork(boolean success, @NonNull String responseCode, int networkId, @NonNull String type) {
        // Only logged; virtual network set results do not change this screen.
        NtgrLogger.ntgrLog(TAG,"onSetVirtualNetwork: : success = " + success + " responseCode = " + responseCode + " networkId = " + networkId);
    }

    /**
     * Called when multi Wi-Fi vap's get response occurred.
     *
     * @param success      To represent success/failure status.
     * @param responseCode To represent response code.
     * @param vapId        To specify vap id.
     * @param type         To specify request type.
     */
    @Override
    public void onGetVap(boolean success, @NonNull String responseCode, int vapId, @NonNull String type) {
        NtgrLogger.ntgrLog(TAG,"onGetVap: : success = " + success + " responseCode = " + responseCode + " vapId = " + vapId+ " listWiFiSettingsSelection = " + listWiFiSettingsSelection);
        // The first vap result loads the options if they are still missing.
        if (listWiFiSettingsSelection == null || listWiFiSettingsSelection.isEmpty()){
            setEncryptionVal();
        }
        NtgrLogger.ntgrLog(TAG,"onGetVap: : isValidSSID() = " + isValidSSID() + " isValidPassphrase() = " + isValidPassphrase());
        // A failure for vap id 0 closes the dialog and shows a generic error toast; failures for
        // other ids are ignored.
        if (!success && vapId == 0) {
            navController.cancelProgressDialog();
            showToast(getString(R.string.some_thing_went_wrong));
        } else if (isValidSSID() && isValidPassphrase()) {
            // On success the dialog closes only for vap id 0 with options loaded, and the save
            // state is rechecked.
            if ((listWiFiSettingsSelection != null && listWiFiSettingsSelection.size() > 0) && (vapId == 0)) {
                navController.cancelProgressDialog();
                enableSaveButton();
            }
        }
    }

    /**
     * Called when multi Wi-Fi vap's set response occurred.
     *
     * @param success      To represent success/failure status.
     * @param responseCode To represent response code.
     * @param vapId        To specify vap id.
     * @param type         To specify request type.
     */
    @Override
    public void onSetVap(boolean success, @NonNull String responseCode, int vapId, @NonNull String type) {
        NtgrLogger.ntgrLog(TAG,"onSetVap: success = " + success + " responseCode = " + responseCode + "vapId = " + vapId);

        // Only the "Main" type on the Vap path moves the save on: success marks IN_PROGRESS and
        // finishes config, failure shows the apply-config error screen.
        if (isGenericWiFiArchSupported && type.equals("Main")) {
            if (success) {
                wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.IN_PROGRESS;
                deviceAPIController.sendFinishConfig();
            }else{
                navController.showProgressWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG_ERROR);
            }
        }
    }

    /**
     * Called when Wi-Fi start config response occurred.
     *
     * @param success      To represent success/failure status.
     * @param responseCode To represent response code.
     */
    @Override
    public void startConfigResults(boolean success, @NonNull String responseCode) {
        NtgrLogger.ntgrLog(TAG,"startConfigResults : success = " + success + " responseCode = " + responseCode);
        // Second step of the Vap save: a successful start marks STARTED and sends mainVap, whose
        // result arrives in onSetVap.
        if (isGenericWiFiArchSupported) {
            if (success) {
                wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.STARTED;
                deviceAPIController.setVap(mainVap);
            }else{
                navController.showProgressWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG_ERROR);
            }
        }
    }

    /**
     * Called when Wi-Fi finished config response occurred.
     *
     * @param success      To represent success/failure status.
     * @param responseCode To represent response code.
     */
    @Override
    public void configFinishedResults(boolean success, @NonNull String responseCode) {
        NtgrLogger.ntgrLog(TAG,"configFinishedResults: " + success + " responseCode = " + responseCode);
        // Last step on the Vap path: whatever the success value, the state becomes FINISHED,
        // wifiHandler shows its UI and reconnects, and the Wi-Fi network data is requested again.
        if (isGenericWiFiArchSupported) {
            wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.FINISHED;
            wifiHandler.showUIAndConnectToRouter();
            deviceAPIController.callWiFiNetworkAPIs();
        }
    }

    /**
     * Called when guest Wi-Fi data changes; not handled on this screen.
     *
     * @param newGuestStatus object containing new guest status object.
     */
    @Override
    public void onGuest5GChange(@NonNull GuestStatus newGuestStatus) {
    }

    /**
     * Called when guest Wi-Fi data changes; not handled on this screen.
     *
     * @param newGuestStatus object containing new guest status object.
     */
    @Override
    public void onGuest5G1Change(@NonNull GuestStatus newGuestStatus) {
    }

    /**
     * Called when guest Wi-Fi data changes; not handled on this screen.
     *
     * @param newGuestStatus object containing new guest status object.
     */
    @Override
    public void onGuest6GChange(@NonNull GuestStatus newGuestStatus) {
    }

    /**
     * Called when guest Wi-Fi enable state changes; not handled on this screen.
     *
     * @param isEnable true for enable and false for disable.
     */
    @Override
    public void onGuest5GEnableChange(@NonNull String isEnable) {
    }

    /**
     * Called when guest Wi-Fi enable state changes; not handled on this screen.
     *
     * @param isEnable true for enable and false for disable.
     */
    @Override
    public void onGuest5G1EnableChange(@NonNull String isEnable) {
    }

}
