/*
 * Drives the router settings screen: showing and renaming the router, its stored password, reboot
 * and factory-reset confirmations, firmware check buttons, a tabbed pager and product
 * registration. onCreate builds the views from the shared routerStatusModel and localStorageModel.
 * onResume registers this activity with deviceAPIController and navController, and onBackPressed
 * and onDestroy remove it again using the same string keys. A rename goes from showEditView
 * through validateDeviceName to sendSetRouterNameByMAC, and the result comes back in
 * editRouterNameResult. Registration goes from registerRouter through a token check, an optional
 * profile fetch and checkBbyStatusBeforeRegister to hitProductRegistrationUsingOneCloudAPI, and
 * its response lands in hitProductRegistrationUsingOneCloudAPIResponse.
 */
package com.torvilor.netgearup.core.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.RouterSettingPagerAdapter;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.responses.BestBuyResponseModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NetworkLocalExceptionHelper;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.TextValidator;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.Validator;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.core.view.components.WrapContentHeightViewPager;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.internet.InternetCheckResult;

import java.util.List;

/**
 * Receives three DeviceAPIController callback interfaces. Most of those callbacks are empty here.
 * Only the rename, router info, CM MAC and product registration results change state or the
 * screen.
 */
public class RouterSettingActivity extends BaseActivity implements DeviceAPIController.RouterExtraInfoCallbackHandler,
        DeviceAPIController.DeviceNameCallbackHandler,
        DeviceAPIController.OneCloudApiCallbackHandler {

    /**
     * Error label inside the rename dialog. It is looked up again each time showEditView inflates
     * a new dialog, and is visible only while the last validation failed.
     */
    private TextView editRouterNameValidTv;
    /**
     * Result of the most recent validateDeviceName call. It stays false until the dialog text
     * changes or Apply is pressed. Because of that, the first Apply tap on an unedited name only
     * runs validation, and a second tap is needed to send.
     */
    private boolean editRouterNameValid;
    /**
     * Name sent in the last rename request. editRouterNameResult copies it to the screen and the
     * model on success, so it is assigned before sendSetRouterNameByMAC is called.
     */
    private String routerNewName;
    /**
     * Router name field on the main screen. It is separate from routerName, which lives in the
     * rename dialog.
     */
    private EditText routerNameEt;
    /**
     * Name field inside the rename dialog. It is null until showEditView runs, which is why
     * validateDeviceName is only called from that dialog's listeners.
     */
    private EditText routerName;
    /**
     * Set from the launch intent. When true, onCreate starts a firmware check without waiting for
     * a tap.
     */
    private boolean handlingFwUpdateDeeplink = false;
    /**
     * Intent extra key. Callers put a boolean under it to request the automatic firmware check.
     */
    public static final String HANDLING_FWDEEPLINK = "FW_UPDATE_AVAILABLE";
    TabLayout tabLayout;
    /**
     * setTheme is called before setContentView so the layout inflates with the chosen theme.
     */
    @SuppressWarnings("deprecation") @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_router_settings);

        CommonAccountManager.getInstance().setCamSDKEvents(this);

        Intent intent = getIntent();
        // getExtras is null when the activity is launched with no extras. A missing key falls back
        // to false.
        if (intent.getExtras() != null) {
            handlingFwUpdateDeeplink = intent.getExtras().getBoolean(HANDLING_FWDEEPLINK, false);
        }

        TextView backBtn = findViewById(R.id.back_btn);
        TextView titleTv = findViewById(R.id.title);
        titleTv.setText(getText(R.string.router_settings));
        routerNameEt = findViewById(R.id.router_name_et);
        TextView rebootBtn = findViewById(R.id.reboot_btn);
        TextView factoryResetBtn = findViewById(R.id.factory_reset);
        TextView registerProductTv = findViewById(R.id.register_product_tv);
        TextView productRegisteredTv = findViewById(R.id.product_registered_tv);
        EditText routerPswdEt = findViewById(R.id.router_pswd_et);
        ViewPager mPager = (WrapContentHeightViewPager) findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);
        Button checkFwBtn = findViewById(R.id.check_fw_btn);
        Button updateFwBtn = findViewById(R.id.update_fw_btn);
        Button checkLTEFwBtn = findViewById(R.id.check_lte_fw_btn);

        // Chooses the button labels. With the LTE update feature on and router firmware at or
        // above lteFwUpdtMinVer, the buttons name router firmware and the LTE check button is
        // shown. Otherwise the generic labels are used and the LTE button keeps its layout
        // visibility.
        if(lteFirmwareUpdateHandler.getLteFwUpdateExp().isFeatureEnabled()){
            // Boolean.TRUE.equals treats a null comparison result as false, so an unparsable
            // version takes the generic-label path.
            if(Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware,
                    routerStatusModel.lteFwUpdtMinVer))) {
                checkFwBtn.setText(getString(R.string.check_router_fw_txt));
                updateFwBtn.setText(getString(R.string.update_router_fw_txt));
                checkLTEFwBtn.setVisibility(View.VISIBLE);
            } else {
                checkFwBtn.setText(getString(R.string.check_fw_txt));
                updateFwBtn.setText(getString(R.string.update_fw_txt));
            }
        }
        else {
            checkFwBtn.setText(getString(R.string.check_fw_txt));
            updateFwBtn.setText(getString(R.string.update_fw_txt));
        }

        // When isOrbiDeviceClass is false, the update button appears only if upgradeInformation
        // exists, reports an update and has a non-empty new version. For example, an available
        // update whose new version is "" still shows the check button instead.
        if (!ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            if (routerStatusModel.upgradeInformation != null && routerStatusModel.upgradeInformation.isUpdateAvailable() &&
                    !routerStatusModel.upgradeInformation.getNewVersion().equals("")) {
                updateFwBtn.setVisibility(View.VISIBLE);
                checkFwBtn.setVisibility(View.GONE);
            } else {
                updateFwBtn.setVisibility(View.GONE);
                checkFwBtn.setVisibility(View.VISIBLE);
            }
        } else if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            // For isOrbiDeviceClass models, availability comes from the whole-array check on
            // routerStatusModel rather than from upgradeInformation.
            if (routerStatusModel.isFirmwareUpdateAvailableEntireArray()) {
                updateFwBtn.setVisibility(View.VISIBLE);
                checkFwBtn.setVisibility(View.GONE);
            } else {
                updateFwBtn.setVisibility(View.GONE);
                checkFwBtn.setVisibility(View.VISIBLE);
            }
        } else {
            NtgrLogger.ntgrLog("RouterSettingActivity", "No action required");
        }

        // Overrides the choice above. If the firmware is below fwUpdtMinVer, or the comparison
        // returns null, both the check and update buttons are hidden whatever was decided earlier.
        if(!Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware,
                routerStatusModel.fwUpdtMinVer))) {
            updateFwBtn.setVisibility(View.GONE);
            checkFwBtn.setVisibility(View.GONE);
        }

        // The adapter receives the LTE flag derived from the model name, and the tab strip then
        // takes its tabs from that adapter.
        RouterSettingPagerAdapter pagerAdapter = new RouterSettingPagerAdapter(getSupportFragmentManager(), this
                    ,ProductTypeUtils.isLteProduct(routerStatusModel.getModelName()));
        mPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mPager);

        // Exactly one of the two registration labels is visible, chosen by the locally stored
        // registered flag.
        if (localStorageModel.getRouterRegistered()) {
            registerProductTv.setVisibility(View.GONE);
            productRegisteredTv.setVisibility(View.VISIBLE);
        } else {
            registerProductTv.setVisibility(View.VISIBLE);
            productRegisteredTv.setVisibility(View.GONE);
        }

        backBtn.setOnClickListener(view -> onBackPressed());

        // The SSO wizard is initialized with false before the registration flow starts.
        registerProductTv.setOnClickListener(view -> {
            ssoWizardController.initialize(false);
            this.registerRouter();

        });

        // showConfirmDialog branches on this tag. Any tag other than "reboot_modem" produces the
        // factory reset dialog.
        rebootBtn.setOnClickListener(view -> showConfirmDialog("reboot_modem"));

        factoryResetBtn.setOnClickListener(view -> showConfirmDialog("factory_reset"));

        // A null, empty or whitespace-only deviceName falls back to modelName.
        if (routerStatusModel.deviceName != null
                && !routerStatusModel.deviceName.trim().isEmpty()) {
            routerNameEt.setText(routerStatusModel.deviceName);
        } else {
            routerNameEt.setText(routerStatusModel.modelName);
        }

        // The password is read from local storage per device class, the same key used for the
        // factory reset.
        routerPswdEt.setText(localStorageModel.getPassword(routerStatusModel.deviceClass));

        // Both firmware buttons run the same check. TransitionTracker.begin starts a timing that a
        // later TransitionTracker end call, such as the one in onResume, closes.
        updateFwBtn.setOnClickListener(view -> {
            TransitionTracker.get().begin();
            firmwareUpdateHandler.checkFWThenShowUpdate(RouterSettingActivity.this);
        });

        checkFwBtn.setOnClickListener(v -> {
            TransitionTracker.get().begin();
            firmwareUpdateHandler.checkFWThenShowUpdate(RouterSettingActivity.this);
        });

        checkLTEFwBtn.setOnClickListener(v -> {
            TransitionTracker.get().begin();
            lteFirmwareUpdateHandler.hitCheckLteFwUpdate(RouterSettingActivity.this);
        });

        // The deep-link path runs the check directly, without calling TransitionTracker.begin.
        if(handlingFwUpdateDeeplink)
            firmwareUpdateHandler.checkFWThenShowUpdate(RouterSettingActivity.this);

        // Runs after the name text is set, so it can enable the field and attach the edit icon
        // last.
        editRouterNameVisibility();
    }

    /**
     * Reads the editRouterNameSupport feature value and asks FeatureListHelper whether renaming is
     * allowed. Only then is the edit icon placed at the end of the field, the field enabled and a
     * tap routed to showEditView. When unsupported, the field is left as the layout defines it.
     */
    private void editRouterNameVisibility() {
        double routerNameStatus = routerStatusModel.getFeatureList().getEditRouterNameSupport();

        if (FeatureListHelper.isEditRouterNameSupported(routerNameStatus)) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_edit_common, getTheme());
            routerNameEt.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            routerNameEt.setEnabled(true);
            routerNameEt.setOnClickListener(v -> showEditView());
        }

    }

    /**
     * Super runs first. Then three handlers are removed using the same class-name key that
     * onResume registered with; a key that differs by even one character would leave the
     * registration in place.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        deviceAPIController.unRegisterDeviceNameCallbackHandler(
                "com.torvilor.netgearup.core.view.RouterSettingActivity");
        deviceAPIController.unRegisterFirmwareUpdateCallBackHandler(
                "com.torvilor.netgearup.core.view.RouterSettingActivity");
        deviceAPIController.unRegisterExtraInfoCallBackHandler(
                "com.torvilor.netgearup.core.view.RouterSettingActivity");
    }

    /**
     * Builds a non-cancelable rename dialog, so only the cross icon or a valid Apply closes it.
     * The field is prefilled with the trimmed current name, the cursor is placed at the end and a
     * length limit is applied. Returns the inflated dialog view.
     */
    @NonNull public View showEditView() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = this.getLayoutInflater();


        alertDialogBuilder.setTitle("");
        alertDialogBuilder.setCancelable(false);
        final View dialogView = inflater.inflate(R.layout.layout_dialog_edit_routername, null);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilder.create();

        final TextView clearText = dialogView.findViewById(R.id.tv_cross_icon);
        routerName = dialogView.findViewById(R.id.router_name_et);
        editRouterNameValidTv = dialogView.findViewById(R.id.router_name_error);
        Button applyBtn = dialogView.findViewById(R.id.apply_btn);
        routerName.setText(routerNameEt.getEditableText().toString().trim());
        routerName.setSelection(routerName.getEditableText().toString().trim().length());
        // InputFilters act on edits made after they are set, so the limit governs typing from here
        // on.
        setRouterNameMaxLength(routerName);
        clearText.setOnClickListener(arg0 -> {
            alertDialog.dismiss();
        });

        // Every text change re-validates, keeping editRouterNameValid and the error label in step
        // with the input.
        routerName.addTextChangedListener(new TextValidator(routerName) {
            @Override public void validate(@NonNull TextView textView, @NonNull String text) {
                validateDeviceName();
            }
        });

        // When the name is valid, the request is sent by the router's formatted MAC and a progress
        // dialog opens, which editRouterNameResult later closes. When it is invalid, validation
        // runs again to show the error.
        applyBtn.setOnClickListener(v -> {
            if (editRouterNameValid) {
                routerNewName = routerName.getText().toString().trim();
                deviceAPIController.sendSetRouterNameByMAC(routerName.getText().toString().trim(),
                        getFormattedMacAddress());
                alertDialog.dismiss();
                navController.showProgressDialog(RouterSettingActivity.this, getString(R.string.please_wait));
            } else {
                validateDeviceName();
            }
        });

        // Styling is applied after show, using the views already inflated into the dialog.
        alertDialog.show();

        if (ProductTypeUtils.isOrbi()) {
            applyBtn.setBackgroundResource(R.drawable.blue_button_bg);
            clearText.setTextColor(getResources().getColor(R.color.orbi_bg_color));
        }

        return dialogView;
    }

    /**
     * The maximum length comes from the validator for this router model. setFilters replaces the
     * field's whole filter array with this single LengthFilter.
     */
    private void setRouterNameMaxLength(EditText routerName) {
        int maxLength = validator.getDeviceNameMaxLength(routerStatusModel, Validator.ValidateNetgearDeviceType.ROUTER);
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(maxLength);
        InputFilter[] arrayfilter = { filter };
        routerName.setFilters(arrayfilter);
    }

    /**
     * Builds a non-cancelable confirmation dialog keyed by tag, compared ignoring case. Cancel
     * only dismisses it. The positive button starts either a reboot or a factory reset.
     */
    public void showConfirmDialog(@NonNull String tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (tag.equalsIgnoreCase("reboot_modem")) {
            builder.setMessage(getString(R.string.reboot_menu_msg));
            builder.setTitle(getString(R.string.reboot_dialog_title, getString(R.string.app_name)));
            builder.setPositiveButton(getString(R.string.reboot_text),
                    (dialog, id) -> {
                        // The rebooting screen is shown before rebootHandler starts the reboot.
                        navController.showRebooting(routerStatusModel);
                        rebootHandler.startReboot(RouterSettingActivity.this);
                    });
        } else {
            builder.setMessage(getString(R.string.factory_reset_msg));
            builder.setTitle(getString(R.string.warning));
            builder.setPositiveButton(getString(R.string.continue_label), (dialog, id) -> {
                // For a factory reset this screen finishes first. The reset screen is then shown
                // and the reset starts with the password stored for this device class.
                finish();
                navController.showFactoryReset();
                factoryResetHandler.startFactoryReset(
                        localStorageModel.getPassword(routerStatusModel.deviceClass));
            });
        }

        builder.setNegativeButton(getString(R.string.cancel), (dialog, id) -> dialog.dismiss());
        builder.setCancelable(false);
        builder.create();

        builder.show();
    }

    /**
     * Re-registers the name and extra-info handlers on every resume, and gives navController a
     * reference to this screen until onDestroy removes it.
     */
    @Override protected void onResume() {
        super.onResume();
        TransitionTracker.get().end("Screen_RouterSettings");

        deviceAPIController.registerDeviceNameCallBackHandler(this,
                "com.torvilor.netgearup.core.view.RouterSettingActivity");
        deviceAPIController.registerExtraInfoCallBackHandler(this,
                "com.torvilor.netgearup.core.view.RouterSettingActivity");
        navController.registerRouterSettingActivity(this);
    }

    /**
     * Clears the LTE, name and extra-info handlers by the same class-name key. navController drops
     * its reference to this screen as well.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterRouterSettingActivity();
        deviceAPIController.unregisterLteCallBackHandler("com.torvilor.netgearup.core.view.RouterSettingActivity");
        deviceAPIController.unRegisterDeviceNameCallbackHandler(
                "com.torvilor.netgearup.core.view.RouterSettingActivity");
        deviceAPIController.unRegisterExtraInfoCallBackHandler(
                "com.torvilor.netgearup.core.view.RouterSettingActivity");
    }

    /**
     * Validates the trimmed dialog text against the router model rules. A valid result hides the
     * error label; an invalid one shows the validator's error text.
     */
    protected void validateDeviceName() {
        String routerNameStr = routerName.getText().toString().trim();
        ValidatorResult resultVrfy = validator.validateRouterName(routerNameStr, routerStatusModel);
        editRouterNameValid = resultVrfy.valid;
        editRouterNameValidTv.setText(resultVrfy.error);
        editRouterNameValidTv.setVisibility(editRouterNameValid ? View.GONE : View.VISIBLE);
    }

    /**
     * Only a MAC exactly 12 characters long is passed to NetworkUtils for formatting. Null or any
     * other length, such as a 17-character value, is returned unchanged.
     */
    @Nullable private String getFormattedMacAddress() {
        String formattedMacAddress = routerStatusModel.lanMacAddress;
        if (formattedMacAddress == null || formattedMacAddress.length() != 12) {
            return formattedMacAddress;
        }

        return NetworkUtils.getFormattedMacAddress(formattedMacAddress);
    }

    /**
     * The CM MAC is stored only on success, so a failure keeps the previous value.
     */
    @Override public void getCMMACAddressResults(boolean success, @NonNull String cmMACAddress) {
        if (success) {
            routerStatusModel.setCmMACAddress(cmMACAddress);
        }
    }

    @Override
    public void configAPMode(boolean success, @NonNull String AP) {
    }

    @Override
    public void editDeviceNameResult(boolean success) {

    }

    /**
     * On success the new name goes into both the field and routerStatusModel. On failure a toast
     * asks to retry. The progress dialog from Apply is closed in both cases.
     */
    @Override
    public void editRouterNameResult(boolean success) {
        if (success) {
            routerNameEt.setText(routerNewName);
            routerStatusModel.deviceName = routerNewName;
        } else {
            Toast.makeText(this, getString(R.string.please_try_again_later),
                    Toast.LENGTH_LONG).show();
        }
        navController.cancelProgressDialog();
    }

    @Override
    public void getAllSatelliteResult(boolean success, @NonNull List<Satellite> satelliteArrayList, boolean isFromUpdateTask) {

    }

    /**
     * The field is refreshed only when the router reports a non-empty name that differs ignoring
     * case. For example, "Home" against a displayed "home" leaves the field alone.
     */
    @Override
    public void routerGetInfoResults(boolean success, @NonNull String modelName, @NonNull String description, @NonNull String SerialNumber, @NonNull String FirmwareVersion, @NonNull String SmartAgentVersion, @NonNull String FirewallVersion, @NonNull String VpnVersion, @NonNull String OtherSoftwareVersion, @NonNull String HardwareVersion, @NonNull String OtherHardwareVersion, @NonNull String FirstUseDate, @NonNull String deviceName, @NonNull String deviceMode) {

        if (routerNameEt != null && deviceName != null && !deviceName.isEmpty() && !routerNameEt.getText().toString().equalsIgnoreCase(deviceName)) {
            routerNameEt.setText(deviceName);
        }
    }

    @Override
    public void getCurrentSatellitesResult(boolean success, @NonNull List<Satellite> satellitesArray) {

    }

    @Override
    public void getCableStatusResults(boolean success, @NonNull String StartupStatus, @NonNull String ConnectivityStatus) {
    }

    @Override
    public void getWPSStatusResult(boolean success, Satellite Satellite, String mode) {

    }

    @Override
    public void getSatelliteNumber(boolean success, int satellites) {

    }

    @Override
    public void getTrafficMeterEnabledResults(boolean success, String value, boolean isFromUpdateTask) {

    }

    @Override
    public void getTrafficMeterStatisticsResults(boolean success, String TodayConnectionTime, String TodayDownload,
                                                 String TodayUpload, String YesterdayConnectionTime, String Yesterdaydownload, String YesterdayUpload,
                                                 String WeekConnectionTime, String WeekDownload, String WeekUpload, String MonthConnectionTime,
                                                 String MonthDownload, String MonthUpload, String LastMonthConnectionTime, String LastMonthDownload,
                                                 String LastMonthUpload, boolean isFromUpdateTask) {

    }

    @Override
    public void wanIPInfoResult(boolean success, boolean isWan) {

    }

    @Override
    public void netgearFileDownloadResult(InternetCheckResult result) {

    }

    @Override
    public void updateAttachedDevices(boolean success, List<AttachedDevice> AttachedDevicesArray, boolean isFromUpdateTask) {

    }

    // region OneCloudAPI


    private void registerRouter() {
        // Registers under a key that hitProductRegistrationUsingOneCloudAPIResponse unregisters
        // after each response, so each attempt registers again here.
        deviceAPIController.registerOneCloudApiCallbackHandler(this, "com.torvilor.netgearup.core.view.RouterSettingsActivity.OneCloudApiCallbackHandler");
        navController.showProgressDialog(this, getString(R.string.please_wait));

        NtgrLogger.ntgrLog("RouterSettingActivity", "registerRouter() :: isTokenValid Call");
        // Records the start time under the same event name that handleIsTokenValidCallback later
        // passes to logOneCloudApiEvent.
        routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA", System.currentTimeMillis());
        // Only the success flag of the token check is used; the returned data is ignored.
        CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (success, data) -> {
            handleIsTokenValidCallback(success);
        });

    }

    /**
     * The token-check event is logged as succeeded whatever the result. An invalid token closes
     * progress, sends an SSO prompt event and opens login UI. onLoginSuccess and
     * onRegistrationSuccess below then call registerRouter again.
     */
    private void handleIsTokenValidCallback(boolean success) {
        deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");
        NtgrLogger.ntgrLog("RouterSettingActivity", "registerRouter():: isTokenValid: " + success);

        if (!success) {
            navController.cancelProgressDialog();
            NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
            CommonAccountManager.getInstance().newShowLoginUI();
        }
        else {
            navController.setAppseeUserIdToCheckUserInfo();
            // The date and country are computed once and captured by the profile callback below.
            String todayDate = DateUtils.getDateFormatForCEPProdReg();
            String countryCode = UtilityMethods.getCountryForProductRegistration(RouterSettingActivity.this);
            // The profile is fetched only when no user info is cached. Otherwise the same
            // prerequisites are checked directly against the cached data.
            if (null == CommonAccountManager.getInstance().getUserInfo()) {
                routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocGetUserProfile_MFA_GDPR", System.currentTimeMillis());
                CommonAccountManager.getInstance().getUserProfileUsingOneCloud(CamWrapper.get().getAccessToken(), new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override public void failure(Throwable t) {

                        deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR", false, "" + NetworkLocalExceptionHelper.getInstance().getNetworkLocalErrorCode(t));
                        navController.cancelProgressDialog();
                        navController.showAlertDialog(RouterSettingActivity.this, getString(R.string.error), 450);
                    }

                    @Override public void success(@Nullable OneCloudResponse oneCloudResponse) {
                        if (null != oneCloudResponse && null != oneCloudResponse.getData()) {
                            // Registration continues only with a user id, serial number, date,
                            // country and a non-empty source value. If any is missing, the event
                            // is logged as failed and a generic error is shown.
                            if (CommonAccountManager.getInstance().getUserInfo() != null &&
                                    CommonAccountManager.getInstance().getUserInfo().getId() != null &&
                                    null != routerStatusModel && null != routerStatusModel.serialNumber && null != todayDate && null != countryCode && null != getSourceParam()
                                    && !getSourceParam().isEmpty()) {
                                // hit ocProductRegister_MFA
                                deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR", true, "" +
                                        ((null != oneCloudResponse.getMeta()) ? oneCloudResponse.getMeta().getError() : "-1"));
                                checkBbyStatusBeforeRegister(todayDate, countryCode);
                            } else {
                                deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR", false, "" +
                                        ((null != oneCloudResponse.getMeta()) ? oneCloudResponse.getMeta().getError() : "-1"));
                                navController.cancelProgressDialog();
                                navController.showAlertDialog(RouterSettingActivity.this, getString(R.string.error), 450);
                            }
                        } else if (null != oneCloudResponse && null != oneCloudResponse.getMeta()) {
                            // When data is missing but meta is present, the server's own message
                            // is shown instead of the generic error.
                            deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR", false, "" + oneCloudResponse.getMeta().getError());
                            navController.cancelProgressDialog();
                            navController.showAlertDialog(RouterSettingActivity.this, oneCloudResponse.getMeta().getMessage(), 450);
                        } else {
                            // Covers a null response or one with neither data nor meta, in which
                            // case "-1" is logged.
                            deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR", false, "" + ((null != oneCloudResponse && null != oneCloudResponse.getMeta()) ? oneCloudResponse.getMeta().getError() : "-1"));
                            navController.cancelProgressDialog();
                            navController.showAlertDialog(RouterSettingActivity.this, getString(R.string.error), 450);
                        }
                    }

                    @Override public void error(@NonNull String error) {
                        // A transport error string is logged as the failure reason before the
                        // generic error is shown.
                        deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR", false, error);
                        navController.cancelProgressDialog();
                        navController.showAlertDialog(RouterSettingActivity.this, getString(R.string.error), 450);
                    }
                });
            } else {
                if (CommonAccountManager.getInstance().getUserInfo() != null &&
                        CommonAccountManager.getInstance().getUserInfo().getId() != null && null != routerStatusModel
                        && null != routerStatusModel.serialNumber && null != todayDate && null != countryCode && null != getSourceParam() && !getSourceParam().isEmpty()) {

                    checkBbyStatusBeforeRegister(todayDate, countryCode);
                } else {
                    navController.cancelProgressDialog();
                    navController.showAlertDialog(RouterSettingActivity.this, getString(R.string.error), 450);
                }
            }
        }
    }

    /**
     * Chooses the registration source tag. A cached BBY result sends "BBY_POS". An "unknown" cache
     * for a BBY SKU first asks the status API and continues in handleGetBestBuyStatusResponse.
     * Every other case registers with an empty tag.
     */
    protected void checkBbyStatusBeforeRegister(@NonNull final String todayDate, @NonNull final String countryCode) {

        // Cached status string for this serial, which checkBestBuyRouterCache reads to decide
        // whether it is "unknown".
        String strBBSCRouterSerials = localStorageModel.getBestBuyProductDetails(routerStatusModel.getSerialNumber());

        if (ProductTypeUtils.isBbySkuAndCache(localStorageModel,routerStatusModel) == true) {
            deviceAPIController.hitProductRegistrationUsingOneCloudAPI(CamWrapper.get().getAccessToken(),CommonAccountManager.getInstance().getUserInfo().getId(),
                    routerStatusModel.serialNumber, todayDate, countryCode, getSourceParam(),
                    "BBY_POS");
        }
        else if (ProductTypeUtils.checkBestBuyRouterCache(strBBSCRouterSerials,routerStatusModel.getSerialNumber()).equals("unknown")
                && (ProductTypeUtils.isBestBuySku(routerStatusModel.getModel()))) {
            bestBuyHelper.hitGetBestBuyStatusApi(CamWrapper.get().getAccessToken(), routerStatusModel.getSerialNumber(),
                    (success, baseResponseModel) -> handleGetBestBuyStatusResponse(success,  baseResponseModel,todayDate, countryCode));
        }
        else {
            deviceAPIController.hitProductRegistrationUsingOneCloudAPI(CamWrapper.get().getAccessToken(),
                    CommonAccountManager.getInstance().getUserInfo().getId(),
                    routerStatusModel.serialNumber, todayDate, countryCode, getSourceParam(), "");
        }
    }

    /**
     * Returns one of two fixed values, chosen by ProductTypeUtils.isOrbi. It never returns null or
     * empty.
     */
    @NonNull protected String getSourceParam() {
        String sourceParam;
        if (ProductTypeUtils.isOrbi()) {
            sourceParam = "orbi-android";
        } else {
            sourceParam = "up-android";
        }
        return sourceParam;
    }


    /**
     * Meta code 200 goes to productRegisterResponseHandle. Error 9034 or 9039 under any other code
     * is treated as completed. Everything else fails. A failure with meta code 450 skips the
     * failure log but still shows the error. The handler is unregistered after every response.
     */
    @Override public void hitProductRegistrationUsingOneCloudAPIResponse(@Nullable ProductRegistrationResponse response) {

        if (null != response && null != response.getMeta()) {
            // Integer.equals(200) is false for a null code, which the null check already guards.
            if (null != response.getMeta().getCode() && response.getMeta().getCode().equals(200)) {
                productRegisterResponseHandle(response);
            }
            else if ((null != response.getMeta().getError()) && (response.getMeta().getError() == 9034)) {
                NtgrEventManager.registerProductEvent("error", response.getMeta().getError());
                deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", true, "" + response.getMeta().getError());
                showRegistrationCompleted(response);
            } else if ((null != response.getMeta().getError()) && (response.getMeta().getError() == 9039)) {
                NtgrEventManager.registerProductEvent("manualregok", response.getMeta().getError());
                deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", true, "" + response.getMeta().getError());
                showRegistrationCompleted(response);
            } else {
                // Only the event log is skipped for code 450; showProductRegisterFail still runs.
                if (!(null != response.getMeta().getCode() && response.getMeta().getCode() == 450)) {
                    deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", false, "" + response.getMeta().getError());
                }
                showProductRegisterFail();
            }
        } else {
            // This branch means the response or its meta is null, so "-1" is logged as the error.
            if (!(null != response && null != response.getMeta() && null != response.getMeta().getCode() && response.getMeta().getCode() == 450)) {
                deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", false, "" +
                        ((null != response && null != response.getMeta()) ? response.getMeta().getError() : "-1"));
            }
            showProductRegisterFail();
        }
        deviceAPIController.unRegisterOneCloudApiCallbackHandler("com.torvilor.netgearup.core.view.RouterSettingsActivity.OneCloudApiCallbackHandler");
    }

    /**
     * Only logs the status; nothing else on this screen changes.
     */
    @Override public void isProductRegisterWithCurrentSso(@NonNull BillingSdkHandler.ProductRegisterWithSSO status, @NonNull String error) {
        NtgrLogger.ntgrLog("RouterSettingActivity", "isProductRegisterWithCurrentSso: " + status);
    }

    // Handle the response from productRegister Api
    private void productRegisterResponseHandle(@NonNull final ProductRegistrationResponse userResponse) {

        // Within a 200 response, an error of null, 0 or 9039 counts as success. Any other error
        // clears the registered flag, closes progress and shows the server message with that code.
        // Its log is skipped for meta code 450.
        if (null != userResponse.getMeta().getError()
                && userResponse.getMeta().getError() != 0 && userResponse.getMeta().getError() != 9039) {
            NtgrEventManager.registerProductEvent("error", (null == userResponse.getMeta().getError()) ? 0 : userResponse.getMeta().getError());
            if (!(null != userResponse.getMeta().getCode() && userResponse.getMeta().getCode() == 450)) {
                deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", false, "" + userResponse.getMeta().getError());
            }
            localStorageModel.setRouterRegistered(false);
            navController.cancelProgressDialog();
            navController.showProductRegistrationError(userResponse.getMeta().getMessage(), userResponse.getMeta().getError());
        } else {
            NtgrEventManager.registerProductEvent("manualregok", (null != userResponse.getMeta().getError()) ? userResponse.getMeta().getError() : 0);
            deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", true, "" + userResponse.getMeta().getError());
            showRegistrationCompleted(userResponse);
        }
    }

    //Show the Failed block
    private void showProductRegisterFail() {

        // Generic failure: sends an error event with 0, stores the router as unregistered and
        // shows the unknown-error text with 460.
        NtgrEventManager.registerProductEvent("error", 0);
        localStorageModel.setRouterRegistered(false);
        navController.cancelProgressDialog();
        navController.showProductRegistrationError(getString(R.string.unknown_error), 460);
    }

    //Show the Success block
    private void showRegistrationCompleted(@NonNull final ProductRegistrationResponse userResponse) {

        // The registered flag is stored first. The SSO match is saved unless the error is 9034; a
        // null error is saved as the text "null" because String.valueOf of a null Integer returns
        // that. The completion screen is then shown and this activity finishes.
        localStorageModel.setRouterRegistered(true);
        if (null == userResponse.getMeta().getError()
                || userResponse.getMeta().getError() != 9034) {
            localStorageModel.saveProductRegisteredWithSSO(BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED
                    , String.valueOf(userResponse.getMeta().getError()), routerStatusModel.getSerialNumber(), CamWrapper.get().getXID());
            NtgrEventManager.sendSPCSupportSSOMismatchDebug(localStorageModel.getRouterRegistered()
                    , true, "RouterSettingActivity", UtilityMethods.getLineNum());

        }
        navController.showMyNetgearCompleted();
        finish();
    }

    /**
     * After login completes, registration restarts from the token check.
     */
    @Override public void onLoginSuccess() {
        super.onLoginSuccess();
        registerRouter();
    }

    /**
     * Registration also restarts after a new account is created.
     */
    @Override public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        registerRouter();
    }

    @Override public void onLogout() {
        super.onLogout();
    }

    /**
     * Closes every account SDK screen after the base class handles the skipped network error.
     */
    @Override public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();
        NtgrLogger.ntgrLog("RouterSettingActivity", "onNetworkErrorSkipHandle");
        CamWrapper.get().closeAllCamScreens();
    }

    /**
     * Intentionally empty: network errors from the account SDK need no action on this screen.
     */
    @Override public void onNetworkError(Throwable t) {
    }

    //method handling the BestBuy Status Api response..
    public void handleGetBestBuyStatusResponse(int responseStatus, @Nullable BestBuyResponseModel baseResponseModel,
                                               @NonNull String todayDate, @NonNull String countryCode) {
        // responseStatus 1 with a non-null model saves the status as 1 "true" or 0 "false", then
        // registers with "BBY_POS" or an empty tag to match. Any other status, or a null model,
        // falls back to checkBbyOldCacheOnApiFailure.
        if (baseResponseModel != null) {
            NtgrLogger.ntgrLog("RouterSettingActivity", "BestBuy: " + baseResponseModel.toString());
            if (responseStatus == 1) {
                if (baseResponseModel.isBbyStatus()) {
                    NtgrLogger.ntgrLog("RouterSettingActivity", "BestBuy: 1");
                    bestBuyHelper.saveBbyStatus(1, "true");
                    deviceAPIController.hitProductRegistrationUsingOneCloudAPI(CamWrapper.get().getAccessToken(),
                            CommonAccountManager.getInstance().getUserInfo().getId(),
                            routerStatusModel.serialNumber, todayDate, countryCode, getSourceParam(), "BBY_POS");
                } else {
                    NtgrLogger.ntgrLog("RouterSettingActivity", "BestBuy: 0");
                    bestBuyHelper.saveBbyStatus(0, "false");
                    deviceAPIController.hitProductRegistrationUsingOneCloudAPI(CamWrapper.get().getAccessToken(),
                            CommonAccountManager.getInstance().getUserInfo().getId(),
                            routerStatusModel.serialNumber, todayDate, countryCode, getSourceParam(), "");
                }
            } else {
                if (baseResponseModel.getErrorCode() != null)
                {
                    NtgrLogger.ntgrLog("RouterSettingActivity", "BestBuy: checkBBYSubsStatus_API_Failure with..." + baseResponseModel.getErrorCode());
                }
                checkBbyOldCacheOnApiFailure(todayDate, countryCode);
            }
        } else {
            NtgrLogger.ntgrLog("RouterSettingActivity", "BestBuy: checkBBYSubsStatus_API_Failure");
            checkBbyOldCacheOnApiFailure(todayDate, countryCode);
        }
    }

    /**
     * After the status API fails, an older cached BBY result from isBbySkubutCache24_Old still
     * yields "BBY_POS". Otherwise registration proceeds with an empty tag, so a failed lookup
     * never stops registration.
     */
    private void checkBbyOldCacheOnApiFailure(@NonNull String todayDate, @NonNull String countryCode) {
        if (ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel, routerStatusModel)) {
            deviceAPIController.hitProductRegistrationUsingOneCloudAPI(CamWrapper.get().getAccessToken(),
                    CommonAccountManager.getInstance().getUserInfo().getId(),
                    routerStatusModel.serialNumber, todayDate, countryCode, getSourceParam(), "BBY_POS");
        } else {
            deviceAPIController.hitProductRegistrationUsingOneCloudAPI(CamWrapper.get().getAccessToken(),
                    CommonAccountManager.getInstance().getUserInfo().getId(),
                    routerStatusModel.serialNumber, todayDate, countryCode, getSourceParam(), "");
        }
    }

    // endregion

    @Override public void onChangeEmailSuccess() {
    }

    /**
     * Intentionally empty: a password change needs no update on this screen.
     */
    @Override public void onChangePasswordSuccess() {
    }

    /**
     * Intentionally empty: leaving the two-factor screen triggers no action here.
     */
    @Override
    public void onCAMExit2FAScreen() {

    }

}
