/*
 * Shows the details of one blocked threat, received as a serialized extra, and lets the user ask
 * for its URL to be unblocked. In onCreate the texts are built first: string-resource defaults,
 * then overrides from the matching entry in the threat_details.json asset, then placeholder
 * substitution in the body. The UI and the learn-more bottom sheet are built from that model
 * afterwards. Unblocking runs from a confirmation dialog to unblockURL, then setRule, then the
 * setRuleI callback, and ends either in a survey or in finishing with RESULT_OK. The survey
 * listener is registered in onResume and removed in onStop.
 */
package com.torvilor.netgearup.core.view.armormodule.tilesdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedSetRuleResult;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.BottomSheetDialogHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.ArmorSurveyHandler;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.SurveyCtaClickListener;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.databinding.ActivityShieldThreatDetailBinding;
import com.torvilor.netgearup.databinding.LayoutThreatDetailLearnmoreBtmShtBinding;
import com.torvilor.nhora.util.FileUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the native SDK base activity, which supplies routerStatusModel, navController,
 * deepLinkStatus and setRule and delivers results through the overridden callbacks. It implements
 * the dialog and survey listener interfaces so those components can call back into this screen.
 */
public class ShieldThreatDetailActivity extends NativeArmorSDK implements ThreatsBlockUnblockInterface,
        SurveyCtaClickListener {
    /**
     * Layout binding assigned in onCreate; every view reference in this class goes through it.
     */
    private ActivityShieldThreatDetailBinding activityShieldThreatDetailBinding;
    /**
     * Learn-more sheet built once by setLearnMoreBSDialog and reused by each open and close.
     */
    private BottomSheetDialog learnMoreDialog;
    /**
     * Behaviour of learnMoreDialog; onBackPressed reads its state, so it must be assigned before
     * the first back press.
     */
    private BottomSheetBehavior<FrameLayout> mBottomSheetBehavior;
    /**
     * Threat received from the launching intent; it stays null if the extra is absent, and most
     * methods check for that.
     */
    @Nullable
    protected ShieldedThreatDetail shieldedThreatDetail;
    @NonNull protected String deviceName = "";
    /**
     * Device id passed to setRule as its second argument; when the intent omits it, onCreate takes
     * the first SDK device's id.
     */
    @Nullable private String boxDeviceId = null;
    /**
     * Tag of the launching screen, used only to choose which analytics event unblockURL sends.
     */
    private String fromActivity;
    /**
     * Starts with empty strings so it is never null; updateThreatDetails replaces it with resource
     * defaults and asset overrides before any view reads it.
     */
    @NonNull
    private ThreatDetailModel threatDetailModel =
            new ThreatDetailModel("", "", "", "", "", "");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme depends on the product type, and the header and sheet colours below are chosen
        // the same way.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        // by using dataBinding library it will bind UI and code. No need of a find ViewById
        activityShieldThreatDetailBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_shield_threat_detail);
        // All four extras are read before updateThreatDetails, because the model's title and
        // placeholder values depend on the threat and the device name.
        if (getIntent() != null) {
            shieldedThreatDetail = (ShieldedThreatDetail)
                    getIntent().getSerializableExtra("connected_bd_device_object");
            boxDeviceId = getIntent().getStringExtra("boxDeviceId");
            fromActivity = getIntent().getStringExtra("from");
            deviceName =  getIntent().getStringExtra("device_name");
            NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(), " device name "+deviceName);
        }
        // Must run before initUi, since setData renders only the fields of threatDetailModel.
        updateThreatDetails();
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "onCreate: threatDetailModel = " + threatDetailModel);
        // if no box device id was passed, fall back to the first available device
        if (boxDeviceId == null && routerStatusModel.getNativeArmorSdkDeviceList() != null
                && !routerStatusModel.getNativeArmorSdkDeviceList().isEmpty()) {
            boxDeviceId = routerStatusModel.getNativeArmorSdkDeviceList().get(0).getDeviceId();
        }
        // initUi and setListeners come before setLearnMoreBSDialog, but only the sheet field is
        // touched later on, at back press, so this order is enough.
        initUi();
        setListeners();
        setLearnMoreBSDialog();
        // The landing event is recorded only for deep links aimed at the threat list screen, and
        // the status is reset so a later screen does not report it again.
        if (deepLinkStatus.getDeepLinkStatus() && "threatList".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
            NtgrEventManager.setNotificationLanding("ThreatDetail", deepLinkStatus.getDeepLink(), deepLinkStatus.getEventId(), deepLinkStatus.getFrom());
            resetDeepLinkStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and removing in onStop keeps survey CTA callbacks tied to the
        // visible screen, keyed by this class's simple name.
        ArmorSurveyHandler.INSTANCE.registerCTACallbackListener(this, ShieldThreatDetailActivity.class.getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        ArmorSurveyHandler.INSTANCE.unRegisterCTACallbackListener(ShieldThreatDetailActivity.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // With the learn-more sheet expanded or half expanded, back closes only the sheet and
        // leaves the activity open.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                || mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            BottomSheetDialogHelper.cancelBottomSheetDialog(ShieldThreatDetailActivity.this,
                    learnMoreDialog);
        } else {
            ArmorSurveyHandler surveyHandler = ArmorSurveyHandler.INSTANCE;
            // A pending survey whose deep link is "threatList" (compared without case) takes over
            // the back press, and the activity is not closed here.
            if(surveyHandler.isSurveyRequired() && "threatList".equalsIgnoreCase(surveyHandler.getDeepLink())) {
                surveyHandler.startSurvey(ShieldThreatDetailActivity.this);
            }else {
                super.onBackPressed();
                NtgrEventManager.armorLandingCTAEvent("backthreatsdetail", routerStatusModel.getSerialNumber());
            }
        }
    }

    /**
     * set text data in the view
     */
    private void initUi() {
        if (shieldedThreatDetail != null && shieldedThreatDetail.getDate() != null) {
            Date date = DateUtils.getDateFromUTCFormat(shieldedThreatDetail.getDate());
            String threatTime = DateUtils.getDateLocaleMedium(date);
            String blockedAt = DateUtils.getTimeLocaleShort(date);
            // Joins label, space, medium-format date, second label, space and short-format time;
            // for example "Blocked on" + " " + "Mar 3, 2024" + " at" + " " + "10:15 AM", if those
            // are the resource texts.
            activityShieldThreatDetailBinding.tvThreatTime.setText(String.format("%s%s%s%s%s%s",
                    getString(R.string.threat_details_time_label)
                    , " ", threatTime
                    , getString(R.string.threat_details_time_label2),
                    " ", blockedAt));

            activityShieldThreatDetailBinding.tvThreatDevice.setText(String.format("%s%s%s",
                    getString(R.string.threat_details_device_label),
                    " ", deviceName));
            setData();
        }
    }

    /**
     * Render data on screen.
     */
    private void setData() {
        // Called only from initUi, and only after the threat and its date are known to be
        // non-null.
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "setData: " + "deviceName is:" + deviceName);
        CircleUIHelper.updateHeaderBGColorWithText(this, activityShieldThreatDetailBinding.
                threatDetailHeader, threatDetailModel.getHeader());
        activityShieldThreatDetailBinding.tvThreatTitle.setText(threatDetailModel.getTitle());
        // The label line reads as the model label, ": ", then the blocked URL underlined over its
        // full length; with no URL the whole label view is hidden.
        if (shieldedThreatDetail != null && shieldedThreatDetail.getObject() != null
                && !TextUtils.isEmpty(shieldedThreatDetail.getObject().getBlockedUrl())) {
            SpannableString spannableString = new SpannableString(shieldedThreatDetail.
                    getObject().getBlockedUrl());
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
            activityShieldThreatDetailBinding.tvThreatLabel.setText(TextUtils.concat(
                    threatDetailModel.getLabel(),
                    ":", " ", spannableString));
        } else {
            activityShieldThreatDetailBinding.tvThreatLabel.setVisibility(View.GONE);
        }
        // check for box devices
        if(shieldedThreatDetail != null && !TextUtils.isEmpty(shieldedThreatDetail.getAppId())
                && ("com.torvilor.boxlight".equals(shieldedThreatDetail.getAppId()) || "com.torvilor.boxse".equals(shieldedThreatDetail.getAppId()))) {
            activityShieldThreatDetailBinding.btnUnblock.setVisibility(View.VISIBLE);
            activityShieldThreatDetailBinding.btnUnblock.setText(threatDetailModel.getPrimaryCTA());
        }
        activityShieldThreatDetailBinding.tvThreatBody.setText(threatDetailModel.getBody());
        // The learn-more link appears only when the model holds a non-empty description, and the
        // resource defaults leave that description empty.
        if (!TextUtils.isEmpty(threatDetailModel.getLearnMoreDesc())) {
            activityShieldThreatDetailBinding.tvThreatLearnMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * set clicks n UI
     */
    private void setListeners() {
        // The header back button goes through onBackPressed, so it follows the same sheet and
        // survey rules as the system back key.
        activityShieldThreatDetailBinding.threatDetailHeader.backBtn.setOnClickListener(v -> onBackPressed());
        activityShieldThreatDetailBinding.tvThreatLearnMore.setOnClickListener(v -> openBottomSheet());
        // The unblock button does not unblock directly; it first decides between a confirmation
        // dialog and the submission page.
        activityShieldThreatDetailBinding.btnUnblock.setOnClickListener(v -> checkEnableArmorWhitelisting());
    }

    /**
     * Open bottom sheet
     */
    private void openBottomSheet() {
        // The analytics event is sent before the sheet opens, tagged with the router serial
        // number.
        NtgrEventManager.armorLandingCTAEvent("learnmorethreatsdetail", routerStatusModel.getSerialNumber());
        BottomSheetDialogHelper.showBottomSheetDialog(ShieldThreatDetailActivity.this,
                learnMoreDialog, mBottomSheetBehavior, BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * set up learn more dialog
     */
    private void setLearnMoreBSDialog() {
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "setLearnMoreBSDialog");
        LayoutThreatDetailLearnmoreBtmShtBinding layoutThreatDetailLearnmoreBtmShtBinding =
                DataBindingUtil.inflate(LayoutInflater.from(this),
                        R.layout.layout_threat_detail_learnmore_btm_sht,
                        null, false);
        // The sheet header shows the threat type; when the threat is null it keeps the layout
        // text.
        if (shieldedThreatDetail != null) {
            layoutThreatDetailLearnmoreBtmShtBinding.tvHeader.setText(shieldedThreatDetail.
                    getThreatType());
        }
        layoutThreatDetailLearnmoreBtmShtBinding.tvDesc.setText(threatDetailModel.
                getLearnMoreDesc());
        learnMoreDialog = BottomSheetDialogHelper.createBottomSheetDialog(this,
                layoutThreatDetailLearnmoreBtmShtBinding, 0);
        // Stored for onBackPressed, which uses its state to tell whether back should close the
        // sheet.
        mBottomSheetBehavior = learnMoreDialog.getBehavior();
        int color;
        if (ProductTypeUtils.isOrbi()) {
            color =  getResources().getColor(R.color.colorPrimary);
        } else {
            color =  getResources().getColor(R.color.colorDark);
        }
        layoutThreatDetailLearnmoreBtmShtBinding.primaryCta.setTextColor(color);
        // The sheet's primary button reuses onBackPressed; the sheet is expanded at that point, so
        // it just cancels the sheet.
        layoutThreatDetailLearnmoreBtmShtBinding.primaryCta.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * Show the unblock dialog if armor whitelisting is enabled, otherwise open the submit page
     */
    private void checkEnableArmorWhitelisting() {
        // With whitelisting enabled, the dialog's answer comes back through onThreatOkClicked on
        // this activity; otherwise an event is logged and a web page is opened in place of any SDK
        // call.
        if(ArmorUtils.isEnableArmorWhitelisting()) {
            navController.showThreatBlockedUnblockedDialog(ShieldThreatDetailActivity.this,
                    getString(R.string.unblock),
                    getString(R.string.unblock_url_msg),
                    ShieldThreatDetailActivity.this);
        } else {
            // redirect to the submission page
            NtgrEventManager.armorLandingCTAEvent("submiturl", routerStatusModel.getSerialNumber());
            UtilityMethods.openUrl(this,"https://www.lantavia.com/submit");
        }
    }

    /**
     * @apiNote unblock the url from blocked list.
     * show a progress dialog, wait for success or on error callback and show the resultant dialog
     */
    private void unblockURL() {
        // Reached only after the user confirms in the dialog; with no threat there is no device or
        // rule id to send.
        if (shieldedThreatDetail == null) {
            NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                    "unblockURL : Threat details is null");
            return;
        }
        if (boxDeviceId != null) {
            // Analytics only: "armor_security" and "threat_group_list" send the landing event,
            // "connected_devices_security" sends the device-security event, and other tags log. A
            // null tag skips all three.
            if (fromActivity != null) {
                if (fromActivity.equalsIgnoreCase("armor_security")
                        || fromActivity.equalsIgnoreCase("threat_group_list")) {
                    NtgrEventManager.armorLandingCTAEvent("urlunblocked", routerStatusModel.getSerialNumber());
                } else if (fromActivity.equalsIgnoreCase("connected_devices_security")) {
                    NtgrEventManager.setArmorDeviceSecurityCTA("urlunblocked",
                            routerStatusModel.getSerialNumber());
                }else {
                    NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                            "No action required");
                }
            }
            // The progress dialog is shown only together with the setRule call, and the true flag
            // is the same in each call made here. When either id is null nothing happens and the
            // user gets no feedback.
            if (shieldedThreatDetail.getDeviceId() != null && shieldedThreatDetail.getId() != null) {
                // setRuleI closes this dialog when the rule result arrives.
                navController.showProgressDialog(ShieldThreatDetailActivity.this,
                        getString(R.string.please_wait));
                setRule(ShieldThreatDetailActivity.this, boxDeviceId,
                        shieldedThreatDetail.getDeviceId(),
                        shieldedThreatDetail.getId(), true);
            }
        } else {
            NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                    "unblockURL : boxDeviceId is null");
        }
    }

    /**
     * Error callback for native method execution.
     * @param jsonString result object from the failed native call.
     * @param nativeMethod name of the native method that failed.
     */
    @Override
    protected void onErrorI(@NonNull final Object jsonString,@NonNull final String nativeMethod) {
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "onErrorI : nativeMethod " + nativeMethod);
        String errorMessage = getResources().getString(R.string.generic_error_desc);
        showToast(errorMessage);
    }

    /**
     * This overload and the callbacks below are required by the base class but left empty; this
     * screen makes only the setRule call and reacts only to its result.
     */
    @Override
    protected void onErrorI(@NonNull Object jsonString, @NonNull String nativeMethod,
                            @NonNull TasksRequests.TASKS taskRequest, @NonNull DeviceList deviceObject) {
        //do nothing
    }

    @Override
    protected void activeDevicesI(@NonNull Object jsonString) {
        //do nothing
    }

    /**
     * The progress dialog is closed first so it goes away whether or not the result can be read.
     * Success is decided only by the parsed status field being 0; the isSuccess flag is not read.
     */
    @Override
    protected void setRuleI(@NonNull Object jsonObject, boolean isSuccess) {
        navController.cancelProgressDialog();
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "setRuleI : " + jsonObject);
        // The result object's toString output is parsed as JSON into the result type; a null parse
        // counts as failure.
        ShieldedSetRuleResult shieldedSetRuleResult = new Gson().fromJson(jsonObject.toString(),
                ShieldedSetRuleResult.class);
        if (shieldedSetRuleResult != null && shieldedSetRuleResult.getStatus() == 0) {
            onThreatBlockedUnblockedOkClicked();
        } else {
            String errorMessage = getResources().getString(R.string.generic_error_desc);
            showToast(errorMessage);
        }
    }

    /**
     * No rule removal is requested from this screen, so this callback has nothing to handle.
     */
    @Override
    protected void removeRuleI(@NonNull Object jsonObject) {
        //do nothing
    }

    @Override
    protected void listRuleI(@NonNull Object jsonObject) {
        //do nothing
    }

    /**
     * Threat data arrives through the intent extra, so SDK threat lookups are not handled here.
     */
    @Override
    protected void getThreatI(@NonNull Object jsonObject) {
        //do nothing
    }

    @Override
    protected void getThreatsInfoI(@NonNull Object jsonObject) {
        //do nothing
    }

    @Override
    protected void getThreatGroupInfoI(@NonNull Object jsonObject) {
        //do nothing
    }

    @Override
    protected void deviceListI(@NonNull Object jsonObject) {
        //do nothing
    }

    @Override
    protected void loginResponseI(@NonNull Object jsonObject) {
        //do nothing
    }

    /**
     * No tasks or scans are started from this screen, so this callback and the two scan callbacks
     * below are left empty.
     */
    @Override
    protected void getTaskSummaryI(@NonNull Object result, @NonNull TasksRequests.TASKS taskRequest, @NonNull DeviceList deviceObject) {
        //do nothing
    }

    @Override
    protected void getScanReportSummary(@NonNull Object nativeResult, @NonNull TasksRequests.TASKS scanType) {
        //do nothing
    }

    @Override
    protected void startScanReportResult(@NonNull Object result, @NonNull TasksRequests.TASKS scanType) {
        //do nothing
    }

    @Override
    protected void onScanReportError(@NonNull DataError dataError, @NonNull TasksRequests.TASKS scanType, boolean isStartInProgress) {
        //do nothing
    }

    @Override
    public void onThreatOkClicked(boolean isYessClicked) {
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "onThreatOkClicked : isOk " + isYessClicked);
        if (isYessClicked) {
            // when user clicks on yes from the tilesdetail
            unblockURL();
        }
    }

    /**
     * Success callback for Url unbocked successfuly
     */
    @Override
    public void onThreatBlockedUnblockedOkClicked() {
        ArmorSurveyHandler surveyHandler = ArmorSurveyHandler.INSTANCE;
        if(!surveyHandler.isSurveyRequired()) {
            sendToThreatList();
        } else {
            surveyHandler.startSurvey(ShieldThreatDetailActivity.this);
        }
    }

    /**
     * this method is responsible for sending user back to threat list screen after an
     * unblocked is successfully done.
     */
    private void sendToThreatList() {
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "onThreatBlockedUnblockedOkClicked : called");
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.unblocked), true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * @apiNote method to parse threat_details.json data from assets and update the threat
     * detail texts
     */
    private void updateThreatDetails() {
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "updateThreatDetails");
        threatDetailModel = new ThreatDetailModel(
                getString(R.string.threats_tile_name),
                shieldedThreatDetail != null && !TextUtils.isEmpty(shieldedThreatDetail.
                        getThreatType()) ? shieldedThreatDetail.getThreatType() :
                        getString(R.string.armor_threat_details_threat_header),
                getString(R.string.threat_details_type_label),
                getString(R.string.shield_threat_detail_data), "",
                getString(R.string.threat_detail_prm_btn));
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "updateThreatDetails: threatDetailModel = " + threatDetailModel);
        // On an IOException the JSON stays empty, getThreatDetailList returns an empty list, and
        // the lookup below runs against no entries.
        String json = "";
        try {
            json = FileUtil.readFileFromAssets("threat_details.json");
        } catch (IOException e) {
            NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                    e.getMessage());
        }
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "updateThreatDetails: json = " + json);
        List<ShieldedThreatDetail> shieldedThreatDetails = getThreatDetailList(json);
        // Looks the current threat up among the asset entries; the data block of the returned
        // object supplies the per-field texts.
        ShieldedThreatDetail threatDetail = ArmorUtils.
                findAndReturnThreatObject(shieldedThreatDetails,shieldedThreatDetail);
        // Each field goes through StringUtils.updateValue with the asset value and the current
        // default, so a missing entry leaves the resource defaults in place.
        if (threatDetail.getData() != null) {
            threatDetailModel.setHeader(StringUtils.updateValue(threatDetail.getData().getHeader(),
                    threatDetailModel.getHeader(), ShieldThreatDetailActivity.this));
            threatDetailModel.setLabel(StringUtils.updateValue(threatDetail.getData().getLabel(),
                    threatDetailModel.getLabel(), ShieldThreatDetailActivity.this));
            threatDetailModel.setTitle(StringUtils.updateValue(threatDetail.getData().getTitle(),
                    threatDetailModel.getTitle(), ShieldThreatDetailActivity.this));
            threatDetailModel.setBody(StringUtils.updateValue(threatDetail.getData().getBody(),
                    threatDetailModel.getBody(), ShieldThreatDetailActivity.this));
            threatDetailModel.setLearnMoreDesc(StringUtils.updateValue(threatDetail.getData().
                    getLearnMore(), threatDetailModel.getLearnMoreDesc(), ShieldThreatDetailActivity.this));
            threatDetailModel.setPrimaryCTA(StringUtils.updateValue(threatDetail.getData().
                    getPrimaryCTA(), threatDetailModel.getPrimaryCTA(), ShieldThreatDetailActivity.this));
        }
        // The map is built from placeholders in the finished body, the threat and the device name,
        // so it must run after the body override above. Each non-empty value replaces every match
        // of its key in the body.
        Map<String, String> values = ArmorUtils.getDynamicParamValueMap(threatDetailModel.getBody(),
                shieldedThreatDetail,deviceName);
        if (values.size() > 0) {
            for(Map.Entry<String, String> entry : values.entrySet())  {
                String key = entry.getKey();
                String value = entry.getValue();
                NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                        "updateThreatDetails: key and values are:" + key+"::"+value);
                if (!TextUtils.isEmpty(value)) {
                    // replaceAll treats the key as a regular expression, while the value is
                    // quoted and copied literally. Regex metacharacters in a key are interpreted
                    // rather than copied. Keys with an empty value are
                    // skipped, so their placeholder text stays in the body.
                    threatDetailModel.setBody(threatDetailModel.getBody().
                            replaceAll(key, Matcher.quoteReplacement(value)));
                }
            }
        }
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "updateThreatDetails: body at the end is:" + threatDetailModel.getBody());
    }

    @NonNull
    private List<ShieldedThreatDetail> getThreatDetailList(@Nullable String json) {
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "getThreatDetailList");
        List<ShieldedThreatDetail> shieldedThreatDetails = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                    "getThreatDetailList json is null or empty");
            return shieldedThreatDetails;
        }
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "getThreatDetailList: json is " + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getJSONArray throws JSONException when "report" is missing or not an array, and that
            // leads to the catch below.
            JSONArray jsonArray = jsonObject.getJSONArray("report");
            Type listType = new TypeToken<List<ShieldedThreatDetail>>() {
            }.getType();
            shieldedThreatDetails = new Gson().fromJson(jsonArray.toString(), listType);
        } catch (JSONException e) {
            NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                    "getThreatDetailList: JSONException in getThreatDetailList :" + e.getMessage(), e);
        }
        NtgrLogger.ntgrLog(ShieldThreatDetailActivity.class.getSimpleName(),
                "getThreatDetailList: size of list being returned is: " + shieldedThreatDetails.size());
        return shieldedThreatDetails;
    }

    @Override
    public void surveyCrossIconClicked(@Nullable ArmorSurveyHandler.SurveyScreen surveyScreen) {
        sendToThreatList();
    }

    @Override
    public void surveyCtaClicked(int position, @Nullable ArmorSurveyHandler.SurveyScreen surveyScreen) {
        // Nothing
    }
}
