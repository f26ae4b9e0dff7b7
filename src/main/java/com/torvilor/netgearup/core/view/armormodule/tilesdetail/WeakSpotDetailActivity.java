/*
 * Shows vulnerability-scan results for the router's active devices and lets the user start new
 * scans, either network-wide or for chosen devices. On creation it asks the inherited SDK layer
 * for one VA scan task summary per active device. Each answer comes back through getTaskSummaryI
 * or onErrorI and is stored in a map keyed by device id. Once the map holds as many entries as
 * there are active devices, the screen works out the scan state, picks a device and renders its
 * summary items as merged header and description rows. Scan requests go through startScanReport,
 * with their outcome arriving in startScanReportResult or onScanReportError, and a broadcast
 * received while the screen is started reloads every summary.
 */
package com.torvilor.netgearup.core.view.armormodule.tilesdetail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.lantavia.csdklib.TasksRequests.TASKS;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.Result;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.SummaryItem;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.VulnerabilitySubTypes;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.VulnerabilityTypes;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.WeakSpotModel;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.WeakSpotVulnerabilityDesc;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.BottomSheetDialogHelper;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.armormodule.adapter.BlockedThreatAdapter;
import com.torvilor.netgearup.core.view.armormodule.adapter.WeakSpotAdapter;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.ArmorSurveyHandler;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.SurveyCtaClickListener;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSdkCalculation;
import com.torvilor.netgearup.databinding.ActivityWeakSpotDetailBinding;
import com.torvilor.netgearup.databinding.LayoutStartScanBtmSheetBinding;
import com.torvilor.nhora.ui.util.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the SDK-backed base, from which routerStatusModel, localStorageModel, navController,
 * deepLinkStatus and the getTaskSummary and startScanReport calls are inherited. The callbacks of
 * those calls are overridden below. The click listener serves the views wired in setClickListeners
 * and setBottomSheet.
 */
public class WeakSpotDetailActivity extends NativeArmorSDK implements View.OnClickListener, SurveyCtaClickListener {

    /**
     * Extra keys read from the device-selection result in onActivityResult: the list of chosen
     * device ids and the total count of selectable devices.
     */
    public static final String DEVICE_ID_TO_SCAN = "deviceIds";
    public static final String ACTIVE_DEVICE_COUNT = "count";
    @NonNull
    List<WeakSpotVulnerabilityDesc> weakSpotVulnerabilityDescs = new ArrayList<>();
    private ActivityWeakSpotDetailBinding activityWeakSpotDetailBinding;
    /**
     * Behavior of the in-layout info and education sheet, whose state drives setUpUi and
     * onBackPressed. mBottomSheetBehavior below belongs to the separate scan-choice dialog.
     */
    private BottomSheetBehavior<View> behavior;
    private BottomSheetDialog scanDialog;
    private BottomSheetBehavior<FrameLayout> mBottomSheetBehavior;
    private WeakSpotModel weakSpotModel;
    private List<DeviceList> activeDevices;
    @Nullable
    protected BlockedThreatAdapter blockedThreatAdapter;
    private DeviceList device;
    private TextView sheetRiskName, sheetRiskSubject, sheetRiskDetails;
    private Button bottomSheetDiscard;
    private View separatorView, separatorView2;
    /**
     * Holds one entry per device id as summaries or errors arrive. Loading is finished when its
     * size reaches activeDevices.size(). It is recreated on each reload.
     */
    private HashMap<String, DeviceList> deviceListHashMap;
    private WeakSpotAdapter weakSpotAdapter;
    private String fromActivity = "armor_security";
    /**
     * Becomes true once a full round of responses has been rendered. After that, further responses
     * only refresh the displayed data instead of repeating the setup.
     */
    private boolean setUpDone = false;
    NativeArmorSdkCalculation nativeArmorSdkCalculation;

    /**
     * Set in setCurrentScanState: NOTKNOWN before evaluation, INPROGRESS when any device's task is
     * not idle, and COMPLETED otherwise.
     */
    public enum ScanState {
        NOTKNOWN,
        INPROGRESS,
        COMPLETED
    }

    @NonNull
    private ScanState currentScanState = ScanState.NOTKNOWN;
    /**
     * Lets onStop unregister only a receiver that onResume registered. On Android, unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    private boolean isGcmPushReceiverRegistered = false;

    /**
     * Receives broadcasts with action NOTIFY_VUL_SCAN_SCREEN while the screen is between onResume
     * and onStop. It reloads all summaries, which also resets the scan state and the setup flag.
     */
    private final BroadcastReceiver gcmPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "gcmPushReceiver called");
            loadVulnerabilitiesData();
        }
    };
    /**
     * Limits the task-in-progress alert to one per device-selection batch, because each device
     * scan started in the loop in onActivityResult can fail separately. It is reset before each
     * batch.
     */
    private boolean inProgressAlertShown = false;
    /**
     * The first count is read from routerStatusModel at creation. The second is the sum of summary
     * sizes received on this screen. sendVulnerabilityScreenComEvent compares the two.
     */
    private int vulCountOnArmorDashboard = 0;
    private int vulCountOnVunDashboard = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated layout uses the product's
        // styles. Applying it after inflation would not restyle views that already exist.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        // Empty by default so that TextUtils.isEmpty skips the lookup when the intent carries no
        // MAC extra.
        String deviceAttachedId = "";
        activityWeakSpotDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_weak_spot_detail);
        nativeArmorSdkCalculation = new NativeArmorSdkCalculation();
        if (getIntent() != null) {
            fromActivity = getIntent().getStringExtra("from");
            deviceAttachedId = getIntent().getStringExtra("connected_device_mac");
            // The device may arrive as a serialized object. Failing that, it is looked up by its
            // MAC string in the router's SDK device list, and it stays null if neither works.
            device = (DeviceList) getIntent().getSerializableExtra("connected_bd_device_object");
            if (device == null && !TextUtils.isEmpty(deviceAttachedId)) {
                device = CDManagmentHelper.getDeviceListObject(deviceAttachedId, routerStatusModel.getNativeArmorSdkDeviceList());
            }
        }

        // Both sheets must be set up first: the next lines restyle bottomSheetDiscard, and the
        // loading callbacks write texts into the sheet views.
        setBottomSheet();
        setScanBSDialog();

        if (!ProductTypeUtils.isOrbi()) {
            bottomSheetDiscard.setBackground(ResourcesCompat.getDrawable
                    (getResources(), R.drawable.purple_button_bg, getTheme()));
        }

        // Taken before any summary arrives, for the comparison event sent once loading is done.
        vulCountOnArmorDashboard =  routerStatusModel.getVulnerabilityCount();
        // The active devices are filtered and then sorted with mode 1. The size of this list is
        // the number of responses that loading waits for.
        activeDevices = ArmorUtils.getActiveDevices(routerStatusModel.getNativeArmorSdkDeviceList(), routerStatusModel);
        activeDevices = CDManagmentHelper.sortBDSDKDevices(1, activeDevices);
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "active devices are:" + activeDevices.size());
        // With no active devices nothing is requested, so the loading callbacks and the progress
        // dialog never run and the no-device layout is shown instead.
        if (!activeDevices.isEmpty()) {
            loadVulnerabilitiesData();
        } else {
            setNoDeviceFoundUi();
        }

        setClickListeners();

        NtgrEventManager.sendVulnerabilityScanEvent("Screen_VAScan", "screen_displayed");

        // Only a deep link aimed at the vulnerability list is reported. The status is then reset
        // so the same landing is not reported again.
        if (deepLinkStatus.getDeepLinkStatus() && "vulnList".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
            NtgrEventManager.setNotificationLanding("VulnScreen",
                    deepLinkStatus.getDeepLink(), deepLinkStatus.getEventId(), deepLinkStatus.getFrom());
            resetDeepLinkStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onStop, so push-triggered reloads happen only while
        // the screen is started. The survey CTA listener follows the same pairing under the same
        // key.
        registerReceiver(gcmPushReceiver, new IntentFilter("NOTIFY_VUL_SCAN_SCREEN"));
        isGcmPushReceiverRegistered = true;
        ArmorSurveyHandler.INSTANCE.registerCTACallbackListener(this, "WeakSpotDetailActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (gcmPushReceiver != null && isGcmPushReceiverRegistered) {
            unregisterReceiver(gcmPushReceiver);
            isGcmPushReceiverRegistered = false;
        }
        ArmorSurveyHandler.INSTANCE.unRegisterCTACallbackListener("WeakSpotDetailActivity");
    }

    private void setClickListeners() {
        activityWeakSpotDetailBinding.nighthawkBack.setOnClickListener(this);
        activityWeakSpotDetailBinding.nighthawkHelp.setOnClickListener(this);
        activityWeakSpotDetailBinding.scanBtn.setOnClickListener(this);
        activityWeakSpotDetailBinding.tvLearnMore.setOnClickListener(this);
    }

    /**
     * Starts a fresh round by clearing the collected responses, the scan state, the setup flag and
     * the summed count, then shows a progress dialog and requests one VA scan summary per active
     * device. Every answer, success or error, lands in getTaskSummaryI or onErrorI and counts
     * toward completion in showDataIfloaded. Nothing happens when the active list is null or
     * empty.
     */
    protected void loadVulnerabilitiesData() {
        if (activeDevices != null && !activeDevices.isEmpty()) {
            deviceListHashMap = new HashMap<>();
            currentScanState = ScanState.NOTKNOWN;
            setUpDone = false;
            vulCountOnVunDashboard = 0;
            navController.showProgressDialog(WeakSpotDetailActivity.this, getString(R.string.please_wait));
            for (DeviceList deviceList : activeDevices) {
                getTaskSummary(getAppContext(), TASKS.TASK_ID_VA_SCAN, deviceList);
            }
        }
    }

    /**
     * Renders the chosen device's data after loading. The education sheet opens automatically
     * until the user dismisses it once with its button, which saves that status. The horizontal
     * device strip appears only when the from extra is armor_security, and it lets the user switch
     * devices.
     */
    private void setUpUi(@Nullable WeakSpotModel weakSpotObject) {
        if ((!localStorageModel.getWeakspotEducationNoteStatus()) && behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        if (fromActivity.equalsIgnoreCase("armor_security")) {
            activityWeakSpotDetailBinding.blockedThreatRv.setVisibility(View.VISIBLE);
            mostBlockRvSetUp();
        } else {
            activityWeakSpotDetailBinding.blockedThreatRv.setVisibility(View.GONE);
        }
        updateCurrentDeviceData(weakSpotObject);
    }

    /**
     * Binds the in-layout sheet's views and listeners, and tapping view_gap collapses the sheet.
     * This must run before showDataIfloaded and onClick write to these views.
     */
    private void setBottomSheet() {
        behavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_attachment));
        bottomSheetDiscard = findViewById(R.id.score_view_log);
        bottomSheetDiscard.setOnClickListener(this);
        sheetRiskName = findViewById(R.id.risk_name);
        sheetRiskSubject = findViewById(R.id.risk_subject);
        sheetRiskDetails = findViewById(R.id.risk_subject_details);
        separatorView = findViewById(R.id.separater_view);
        separatorView2 = findViewById(R.id.separater_view_2);
        findViewById(R.id.view_gap).setOnClickListener(v -> behavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
    }

    /**
     * Builds the scan-choice dialog once and keeps it in scanDialog for reuse. The network row
     * starts a network-wide scan, and the devices row opens device selection. The dialog's
     * behavior is kept so onBackPressed can tell whether the dialog is open.
     */
    private void setScanBSDialog() {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "setScanBSDialog");
        final LayoutStartScanBtmSheetBinding scanBtmSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_start_scan_btm_sheet, null, false);
        scanDialog = BottomSheetDialogHelper.createBottomSheetDialog(this, scanBtmSheetBinding, 0);
        if (ProductTypeUtils.isOrbi()) {
            scanBtmSheetBinding.startScanBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.orbi_circle_rounded_drawable));
            scanBtmSheetBinding.startScanBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        mBottomSheetBehavior = scanDialog.getBehavior();
        scanBtmSheetBinding.rlScanNwParent.setOnClickListener(v -> {
            NtgrEventManager.sendVulnerabilityScanEvent("Screen_VAScan", "cta_network_scan");
            startNwScan();
        });

        scanBtmSheetBinding.rlScanDevicesParent.setOnClickListener(v -> navigateToDeviceSelection());
    }

    /**
     * Opens the selection screen with request code 100, which onActivityResult checks for, then
     * closes the scan-choice dialog.
     */
    private void navigateToDeviceSelection() {
        NtgrEventManager.sendVulnerabilityScanEvent("Screen_VAScan", "cta_scan_specific_devices");
        navController.openArmorDeviceSelectionScreen(this, 100);
        cancelScanBottomSheet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "onActivityResult : " + requestCode + "::" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        ArmorUtils.checkRouterIdInitialized(routerStatusModel);
        // Scans start only for a confirmed result from the screen opened with request code 100. A
        // cancelled result or missing data does nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            inProgressAlertShown = false;
            final List<String> deviceArrayList = data.getStringArrayListExtra(DEVICE_ID_TO_SCAN);
            final int deviceCount = data.getIntExtra(ACTIVE_DEVICE_COUNT, 0);
            if (deviceArrayList != null) {
                NtgrLogger.ntgrLog("WeakSpotDetailActivity", "onActivityResult : list size is: " + deviceArrayList.size() + ": all deviceCount:" + deviceCount);
                // Choosing every device is handled as one network scan instead of many device
                // scans. For example, with 5 selectable devices, choosing all 5 runs startNwScan,
                // while choosing 2 of 5 starts two device scans. The count extra defaults to 0
                // when missing, so then only an empty list matches it.
                if (deviceCount == deviceArrayList.size()) {
                    startNwScan();
                } else {
                    final DatabaseManager databaseManager = DatabaseManager.getInstance(getAppContext());
                    for (String deviceId : deviceArrayList) {
                        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "onActivityResult : scan starting for " + deviceId);
                        // Each device gets its own start time, recorded with its scan-start event
                        // before its scan request is sent.
                        final String timeStamp = String.valueOf(System.currentTimeMillis());
                        ArmorUtils.saveDataAndSendEvent("VAscan", "Started", "VA_SCAN", deviceId, timeStamp, "", true, databaseManager);
                        startScanReport(getAppContext(), deviceId, TASKS.TASK_ID_VA_SCAN, TasksRequests.APPIDS.APP_ID_BOX_V2);
                    }
                }
            }
        }
    }

    /**
     * The steps run in order. First the router id is ensured before ArmorUtils.routerDeviceId is
     * passed to startScanReport, and the dialog is closed. Then a network scan-start event is
     * recorded with the R.string.na text as device id. Finally every online device's start time is
     * saved, so setCurrentScanState can later tell which devices finished after this scan.
     */
    private void startNwScan() {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "startNwScan");
        ArmorUtils.checkRouterIdInitialized(routerStatusModel);
        cancelScanBottomSheet();
        ArmorUtils.saveDataAndSendEvent("VAscan", "Started", "VA_NETWORK_SCAN", getString(R.string.na), String.valueOf(System.currentTimeMillis()), "", null, DatabaseManager.getInstance(getAppContext()));
        startScanReport(getAppContext(), ArmorUtils.routerDeviceId, TASKS.TASK_ID_VA_NETWORK_SCAN, TasksRequests.APPIDS.APP_ID_BOX_V2);
        saveOnlineDevicesInDb();
    }

    /**
     * Stores a start timestamp for each online device under the VAscan key. setCurrentScanState
     * reads it back with getSavedBDScanTimeStamp and sends a success event once that device's last
     * summary is newer.
     */
    private void saveOnlineDevicesInDb() {
        final List<AttachedDevice> deviceArrayList = CDManagmentHelper.getOnlineDevices(routerStatusModel, localStorageModel);
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "saveOnlineDevicesInDb list size id: " + deviceArrayList.size());
        final DatabaseManager databaseManager = DatabaseManager.getInstance(getAppContext());

        for (AttachedDevice device : deviceArrayList) {
            final String timeStamp = String.valueOf(System.currentTimeMillis());
            databaseManager.saveBDScanData("VAscan", device.getDeviceId(), timeStamp);
        }
    }

    /**
     * Shows the active devices in a horizontal list. A tap refreshes the adapter and, for
     * weak-spot device taps, shows that device's stored model. A device without a model leaves the
     * current view unchanged.
     */
    private void mostBlockRvSetUp() {
        activityWeakSpotDetailBinding.blockedThreatRv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        activityWeakSpotDetailBinding.blockedThreatRv.setHasFixedSize(true);
        blockedThreatAdapter = new BlockedThreatAdapter(ApiConstants.FromThreatAdapter.FROM_WEAK_SPOT_DEVICE, this, activeDevices, true, routerStatusModel, true, localStorageModel) {
            @Override
            protected void imageOnClickCallBack(@NonNull Object object, int pos, @NonNull ApiConstants.FromThreatAdapter fromThreatAdapter) {
                if (blockedThreatAdapter != null) {
                    blockedThreatAdapter.notifyDataSetChanged();
                }
                if (fromThreatAdapter == ApiConstants.FromThreatAdapter.FROM_WEAK_SPOT_DEVICE) {
                    WeakSpotModel weakSpotModel = ((DeviceList) object).getWeakSpotModel();
                    if (weakSpotModel != null) {
                        updateCurrentDeviceData(weakSpotModel);
                    }
                }
            }
        };
        activityWeakSpotDetailBinding.blockedThreatRv.setAdapter(blockedThreatAdapter);
    }

    private void threatTypeListViewSetup() {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "threatTypeListViewSetup");
        // The layout manager is set only on the first call. Each call builds a new adapter from
        // the current list.
        if (weakSpotAdapter == null) {
            activityWeakSpotDetailBinding.weakspotList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            activityWeakSpotDetailBinding.weakspotList.setHasFixedSize(true);
        }
        weakSpotAdapter = new WeakSpotAdapter(updateCommonWeakSpotVulDescListHeader(), this);
        activityWeakSpotDetailBinding.weakspotList.setAdapter(weakSpotAdapter);
    }

    /**
     * Handles one device's VA scan summary. Its summary item count becomes the device's
     * vulnerability count, and a model without a result or summary counts as 0. The count is also
     * added to the running total for the comparison event.
     */
    @Override
    protected void getTaskSummaryI(@NonNull Object object, @NonNull TASKS task, @NonNull DeviceList deviceList) {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "SecurityDetail: getTaskSummaryI, " + object + ": task type: " + task);
        if (task == TASKS.TASK_ID_VA_SCAN) {
            WeakSpotModel weakSpotModel = parseAndReturnWeakSpotModelOb(object.toString());
            int vulCount = 0;
            if (weakSpotModel != null && weakSpotModel.getResult() != null && weakSpotModel.getResult().getSummary() != null) {
                vulCount = weakSpotModel.getResult().getSummary().size();
            }

            // This total is the sum over every VA scan summary received since the last reload.
            // sendVulnerabilityScreenComEvent compares it with the count read from
            // routerStatusModel in onCreate.
            vulCountOnVunDashboard = vulCountOnVunDashboard + vulCount;
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "getTaskSummaryI Temp vul count for device: " +
                    deviceList.getDisplayName() + ": is :" + vulCount + "  deviceList.getAttachedDevice() = " + deviceList.getAttachedDevice());
            // The count and the model are also copied onto the attached device, which receives the
            // list entry's device id as well.
            deviceList.setActiveDevVulnerabilityCount(vulCount);
            if (deviceList.getAttachedDevice() != null) {
                deviceList.getAttachedDevice().setActiveDevVulnerabilityCount(vulCount);
                deviceList.getAttachedDevice().setWeakSpotModel(weakSpotModel);
                deviceList.getAttachedDevice().setDeviceId(deviceList.getDeviceId());
            }
            deviceList.setWeakSpotModel(weakSpotModel);
            // Keyed by device id, so a repeated answer for the same device replaces its entry and
            // does not advance the completion count.
            deviceListHashMap.put(deviceList.getDeviceId(), deviceList);
            // Before completion, each answer checks whether all devices have answered. After
            // completion, an answer directly refreshes the display with this device's model.
            if(!setUpDone) {
                showDataIfloaded();
            } else {
                updateCurrentDeviceData(deviceList.getWeakSpotModel());
            }
        }
    }

    /**
     * Runs the one-time setup once every active device has answered. With 3 active devices, the
     * first two answers only log. The third brings both sizes to 3, which computes the scan state,
     * fills the info sheet texts and renders. The progress dialog shown in loadVulnerabilitiesData
     * is dismissed only here.
     */
    private void showDataIfloaded() {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "showDataIfloaded devicelisthashmap size is: " + deviceListHashMap.size() + ": activedevices size: " + activeDevices.size());
        if (deviceListHashMap.size() == activeDevices.size()) {
            setUpDone = true;
            setCurrentScanState();
            // When the helper reports VA scanning as disabled, all three scan panels are hidden,
            // overriding what setCurrentScanState has just shown.
            if (OptimizelyHelper.isVAScanDisabled()) {
                activityWeakSpotDetailBinding.rlScanParent.setVisibility(View.GONE);
                activityWeakSpotDetailBinding.rlScan.setVisibility(View.GONE);
                activityWeakSpotDetailBinding.rlScanningProgress.setVisibility(View.GONE);
            }
            sheetRiskName.setText(getResources().getString(R.string.weak_spot_tile_name_details));
            bottomSheetDiscard.setText(getString(R.string.ok));
            sheetRiskSubject.setText(Html.fromHtml(getResources().getString(R.string.weak_spot_detail2)));
            if ("armor_security".equalsIgnoreCase(fromActivity)) {
                NtgrLogger.ntgrLog("WeakSpotDetailActivity", "showDataIfloaded loading done ");
                setUpDone = true;
                // Sorted with mode 3 before the first device is taken, so that order decides which
                // device is shown first. The list is non-empty because loading starts only when
                // there are active devices.
                activeDevices = CDManagmentHelper.sortBDSDKDevices(3, activeDevices);
                setUpUi(activeDevices.get(0).getWeakSpotModel());
                sendVulnerabilityScreenComEvent();
            } else {
                NtgrLogger.ntgrLog("WeakSpotDetailActivity", "not from ARMOR_SECURITY");
                // For any other source, only the device resolved in onCreate is shown, and nothing
                // is rendered when no device was resolved.
                if (device != null) {
                    weakSpotModel = device.getWeakSpotModel();
                    setUpUi(weakSpotModel);
                }
            }
            // Sends the summed count for all devices, not just the device shown.
            NtgrEventManager.sendVulnerabilityScanEvent("VaScan_VulCount", String.valueOf(vulCountOnVunDashboard));
            navController.cancelProgressDialog();
        }
    }

    @Override
    protected void onErrorI(@NonNull Object object, @NonNull String nativeMethod) {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "Error occured method is : " + nativeMethod + " : res is: " + object);
    }

    /**
     * Only getTaskSummary errors for VA scans are handled. A failed device is still added to the
     * map, without a new model, so it counts toward completion and the remaining devices can still
     * be shown.
     */
    @Override
    protected void onErrorI(@NonNull final Object object, @NonNull final String nativeMethod, @NonNull TASKS task, @NonNull DeviceList deviceList) {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "onErrorI deviceList.getDeviceId :" + deviceList.getDeviceId());
        if ("getTaskSummary".equals(nativeMethod) && TASKS.TASK_ID_VA_SCAN.equals(task)) {
            deviceListHashMap.put(deviceList.getDeviceId(), deviceList);
            if (deviceList.getAttachedDevice() != null) {
                deviceList.getAttachedDevice().setDeviceId(deviceList.getDeviceId());
            }
            if(setUpDone) {
                updateCurrentDeviceData(deviceList.getWeakSpotModel());
            } else {
                showDataIfloaded();
            }
        }
    }

    /**
     * The base-class callbacks from here to removeRuleI take no action on this screen. Only the
     * summary, error and scan-report callbacks drive it.
     */
    @Override
    protected void activeDevicesI(@NonNull Object object) {
        //nothing needed here
    }

    @Override
    protected void deviceListI(@NonNull Object object) {
        //nothing needed here
    }

    @Override
    protected void getThreatsInfoI(@NonNull Object object) {
        //nothing needed here
    }

    @Override
    protected void getThreatGroupInfoI(@NonNull Object object) {
        //nothing needed here
    }

    @Override
    protected void getThreatI(@NonNull Object object) {
        //nothing needed here
    }

    @Override
    protected void loginResponseI(@NonNull Object object) {
        //nothing needed here
    }

    @Override
    protected void listRuleI(@NonNull Object object) {
        //nothing needed here
    }

    @Override
    protected void setRuleI(@NonNull Object object, boolean isSchedulingEnabled) {
        //nothing needed here
    }

    @Override
    protected void removeRuleI(@NonNull Object object) {
        //nothing needed here
    }

    /**
     * Once a network or device VA scan request is accepted, the scan button panel is replaced by
     * the progress panel.
     */
    @Override
    protected void startScanReportResult(@NonNull Object object, @NonNull TASKS task) {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "startScanReportResult : task type is :" + task + ": response is:" + object);
        if (task == TASKS.TASK_ID_VA_NETWORK_SCAN || task == TASKS.TASK_ID_VA_SCAN) {
            activityWeakSpotDetailBinding.rlScan.setVisibility(View.GONE);
            activityWeakSpotDetailBinding.rlScanningProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The outer code and the inner data.code each default to 0 when missing. The pair 32005 with
     * 1128, or an inner 1129 alone, is handled as a scan already running. Any other code, or
     * missing extra data, shows the generic error. A network scan shows the alert every time, but
     * a device scan shows it only for the first such error in a batch. For example, outer 0 and
     * inner 1129 on two device scans shows one alert and then only logs.
     */
    @Override
    protected void onScanReportError(@Nullable DataError dataError, @NonNull TASKS task, boolean isScanReported) {
        if (dataError != null && dataError.getExtraData() != null && dataError.getExtraData().optJSONObject("data") != null) {
            int mainErorCode = (dataError.getExtraData().optInt("code", 0));
            JSONObject data = dataError.getExtraData().optJSONObject("data");
            int innerErrorCode = data != null ? data.optInt("code", 0) : 0;
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "onScanReportError mainErorCode" + mainErorCode + ":innerErrorCode : " + innerErrorCode);
            if ((mainErorCode == 32005 && innerErrorCode == 1128) || (innerErrorCode == 1129)) {
                if (task == TASKS.TASK_ID_VA_NETWORK_SCAN) {
                    showAlreadyInProgress();
                } else if (task == TASKS.TASK_ID_VA_SCAN && !inProgressAlertShown) {
                    inProgressAlertShown = true;
                    showAlreadyInProgress();
                } else {
                    NtgrLogger.ntgrLog("WeakSpotDetailActivity", "No action required");
                }
            } else {
                navController.showAlertDialog(WeakSpotDetailActivity.this, getString(R.string.generic_error_desc));
            }
        } else {
            navController.showAlertDialog(WeakSpotDetailActivity.this, getString(R.string.generic_error_desc));
        }
    }

    /**
     * Switches to the progress panel as though the scan had started, then tells the user a task is
     * already running.
     */
    private void showAlreadyInProgress() {
        activityWeakSpotDetailBinding.rlScan.setVisibility(View.GONE);
        activityWeakSpotDetailBinding.rlScanningProgress.setVisibility(View.VISIBLE);
        navController.showAlertDialog(WeakSpotDetailActivity.this, getString(R.string.task_in_progress));
    }

    @Override
    protected void getScanReportSummary(@NonNull Object object, @NonNull TASKS task) {
        //nothing needed here
    }

    /**
     * Accepts a full response with a top-level result key, parsed as a WeakSpotModel, or a bare
     * result object, which is wrapped with id 1 and jsonrpc 2.0. Only the wrapped case also sets
     * this.weakSpotModel, and in both cases the model is stored in routerStatusModel. On invalid
     * JSON the error is logged and the unfilled model created at the start is returned.
     */
    @Nullable
    private WeakSpotModel parseAndReturnWeakSpotModelOb(@NonNull String jsonSt) {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "taskSummaryDataParse:" + jsonSt);
        WeakSpotModel weakSpotModel = new WeakSpotModel();
        try {
            JSONObject jsonObject = new JSONObject(jsonSt);
            if(jsonObject.has("result")) {
                Gson gson = new Gson();
                weakSpotModel = gson.fromJson(jsonSt, WeakSpotModel.class);
            } else {
                Gson gson = new Gson();
                Result result  = gson.fromJson(jsonSt, Result.class);
                weakSpotModel.setId(1);
                weakSpotModel.setJsonrpc("2.0");
                weakSpotModel.setResult(result);
                this.weakSpotModel = weakSpotModel;
            }
            routerStatusModel.setWeakSpotModel(weakSpotModel);
        } catch (JSONException ex) {
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "exception in parsing:" + ex.getMessage(), ex);
        }
        return weakSpotModel;
    }

    /**
     * Rebuilds weakSpotVulnerabilityDescs from the model's summary, dropping null entries before
     * they are added. When the model, its result or its summary is null, the previous list is left
     * as it is.
     */
    private void getDataFromWeakSpotModelForListView(@Nullable final WeakSpotModel weakSpotModel) {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "getDataFromWeakSpotModelForListView");
        if (weakSpotModel != null && weakSpotModel.getResult() != null && weakSpotModel.getResult().getSummary() != null) {
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "getDataFromWeakSpotModelForListView :" + weakSpotModel.getResult().getSummary().size());
            final List<WeakSpotVulnerabilityDesc> vulnerabilityRelatedDescs = getVulnerabilityRelatedData(weakSpotModel.getResult().getSummary());
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "getDataFromWeakSpotModelForListView :" + vulnerabilityRelatedDescs.size());
            weakSpotVulnerabilityDescs.clear();
            vulnerabilityRelatedDescs.removeAll(Collections.singleton(null));
            weakSpotVulnerabilityDescs.addAll(vulnerabilityRelatedDescs);
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "getDataFromWeakSpotModelForListView weakSpotVulnerabilityDescs :" + weakSpotVulnerabilityDescs.size());
        }
    }

    /**
     * Merges descriptions that share a header into one list row. For example, headers A, B, A give
     * two rows: the first A item, renamed "A (2)", and the B item. Row order follows HashMap key
     * iteration, not summary order. The rename changes the object held in
     * weakSpotVulnerabilityDescs. updateCurrentDeviceData rebuilds that list with new objects
     * before each call, so the suffixes do not pile up.
     */
    @NonNull
    private List<WeakSpotVulnerabilityDesc> updateCommonWeakSpotVulDescListHeader() {
        List<WeakSpotVulnerabilityDesc> weakSpotVulnerabilityDescFinalAdapterList = new ArrayList<>();
        HashMap<String, List<WeakSpotVulnerabilityDesc>> commonHeaderMap = new HashMap<>();
        for (WeakSpotVulnerabilityDesc model : weakSpotVulnerabilityDescs) {
            if (commonHeaderMap.containsKey(model.getHeader())) {
                List<WeakSpotVulnerabilityDesc> list = commonHeaderMap.get(model.getHeader());
                if (list != null) {
                    list.add(model);
                }
            } else {
                List<WeakSpotVulnerabilityDesc> list = new ArrayList<>();
                list.add(model);
                commonHeaderMap.put(model.getHeader(), list);
            }
        }
        for (String str : commonHeaderMap.keySet()) {
            List<WeakSpotVulnerabilityDesc> weakSpotVulnerabilityDesc = commonHeaderMap.get(str);
            if (weakSpotVulnerabilityDesc != null && weakSpotVulnerabilityDesc.size() > 1) {
                WeakSpotVulnerabilityDesc weakSpotVulnerabilityDescItem = weakSpotVulnerabilityDesc.get(0);
                weakSpotVulnerabilityDescItem.setHeader(weakSpotVulnerabilityDescItem.getHeader() + " (" + weakSpotVulnerabilityDesc.size() + ")");
                weakSpotVulnerabilityDescFinalAdapterList.add(weakSpotVulnerabilityDescItem);
            } else {
                List<WeakSpotVulnerabilityDesc> weakSpotVulnerabilityDescFromMapList = commonHeaderMap.get(str);
                if (weakSpotVulnerabilityDescFromMapList != null)
                weakSpotVulnerabilityDescFinalAdapterList.add(weakSpotVulnerabilityDescFromMapList.get(0));
            }
        }
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "updateCommonWeakSpotDescListHeader final adapter list  = " + weakSpotVulnerabilityDescFinalAdapterList);
        return weakSpotVulnerabilityDescFinalAdapterList;
    }

    /**
     * Renders one device model and is called after loading, on later responses and on device taps.
     * A non-empty summary shows the heading, the count message and the grouped list. An empty
     * summary shows the no-vulnerability layout. In both cases the last-scanned line uses
     * lastSummaryTimestamp. A null model, result or summary shows the no-vulnerability layout with
     * the not-scanned text.
     */
    protected void updateCurrentDeviceData(@Nullable final WeakSpotModel weakSpotModel) {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "updateCurrentDeviceData");
        this.weakSpotModel = weakSpotModel;
        if (weakSpotModel != null && weakSpotModel.getResult() != null && this.weakSpotModel.getResult().getSummary() != null) {
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "updateCurrentDeviceData size is :" + this.weakSpotModel.getResult().getSummary().size());
            final int vulCount = this.weakSpotModel.getResult().getSummary().size();
            if (!this.weakSpotModel.getResult().getSummary().isEmpty()) {
                activityWeakSpotDetailBinding.netgearLogo.setText(getResources().
                        getString(R.string.weak_spot_tile_name));
                // The first argument counts all active devices and the second only the shown
                // device's items. For example, 4 active devices and 3 summary items give (4, 3).
                String resultData = getString(R.string.vuln_device_msg, activeDevices.size(), vulCount);
                activityWeakSpotDetailBinding.tvVulnDetected.setText(resultData);
                activityWeakSpotDetailBinding.weakspotList.setVisibility(View.VISIBLE);
                activityWeakSpotDetailBinding.tvNoWeakspotInd.setVisibility(View.GONE);
                getDataFromWeakSpotModelForListView(this.weakSpotModel);
                threatTypeListViewSetup();
            } else {
                setUiForNoVulnDetected();
            }
            DateUtils.getDate(this.weakSpotModel.getResult().getLastSummaryTimestamp(), WeakSpotDetailActivity.this);
            // The timestamp, in milliseconds, becomes a local date-time. It is shown as a medium
            // date followed by a short time upper-cased in the default locale.
            final Date date = DateUtils.getLocaleDateTimeFromMillis(this.weakSpotModel.getResult().getLastSummaryTimestamp()).toDate();
            final String lastScannedTime = String.format("%s %s", DateUtils.getDateLocaleMedium(date), DateUtils.getTimeLocaleShort(date).toUpperCase(Locale.getDefault()));
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "lastScannedTime is :" + lastScannedTime);
            activityWeakSpotDetailBinding.tvLastScanned.setText(getString(R.string.last_scanned, lastScannedTime));
        } else {
            setUiForNoVulnDetected();
            activityWeakSpotDetailBinding.tvLastScanned.setText(getString(R.string.not_scanned));
        }
    }

    /**
     * Reports whether the dashboard count read at creation equals the sum gathered here. For
     * example, 5 and 5 give vuln_count_same, while 5 and 4 give vuln_count_diff.
     */
    private void sendVulnerabilityScreenComEvent() {
        String vuln_count_diff = "vuln_count_diff";
        if(vulCountOnArmorDashboard == vulCountOnVunDashboard) {
            vuln_count_diff = "vuln_count_same";
        }
        NtgrEventManager.sendVulnerabilityCompEvent("Compare_Vuln_Count", String.valueOf(vulCountOnArmorDashboard),
                String.valueOf(vulCountOnVunDashboard), vuln_count_diff);
    }

    /**
     * Hides the list, shows the no-vulnerability indicator and fills the count message with the
     * active device count and zero.
     */
    private void setUiForNoVulnDetected() {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "setUiForNoVulnDetected");
        activityWeakSpotDetailBinding.weakspotList.setVisibility(View.GONE);
        activityWeakSpotDetailBinding.netgearLogo.setText(getResources().
                getString(R.string.weak_spot_tile_name));
        String resultData = getString(R.string.vuln_device_msg, activeDevices.size(), 0);
        activityWeakSpotDetailBinding.tvVulnDetected.setText(resultData);
        activityWeakSpotDetailBinding.tvNoWeakspotInd.setVisibility(View.VISIBLE);
    }

    /**
     * Help and learn-more fill the same in-layout sheet with different texts. Each branch
     * therefore sets the detail and separator visibility that the other branch changes.
     */
    @Override
    public void onClick(@NonNull View v) {
        final int id = v.getId();
        if (id == R.id.nighthawk_back) {
            onBackPressed();

        } else if (id == R.id.nighthawk_help) {
            NtgrEventManager.sendVulnerabilityScanEvent("Screen_VAScan", "cta_info");
            NtgrEventManager.armorLandingCTAEvent("viewvulntips",
                    routerStatusModel.getSerialNumber());
            sheetRiskDetails.setVisibility(View.GONE);
            separatorView.setVisibility(View.VISIBLE);
            sheetRiskName.setText(getResources().getString(R.string.weak_spot_tile_name_details));
            bottomSheetDiscard.setText(getString(R.string.ok));
            sheetRiskSubject.setText(Html.fromHtml(getResources().getString(R.string.weak_spot_detail2)));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (id == R.id.score_view_log) {
            // Closing the expanded sheet records that the education note was seen, so setUpUi
            // stops opening it automatically.
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                localStorageModel.saveWeakspotEducationNoteStatus(true);
            }
        } else if (id == R.id.scan_btn) {
            NtgrEventManager.sendVulnerabilityScanEvent("Screen_VAScan", "cta_scan");
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "Scan button clicked");
            openScanBottomSheet();

        } else if (id == R.id.tv_learnMore) {
            NtgrEventManager.sendVulnerabilityScanEvent("Screen_VAScan", "cta_learn_more");
            separatorView.setVisibility(View.GONE);
            sheetRiskName.setText(getResources().getString(R.string.vulnerability_scan));
            bottomSheetDiscard.setText(getString(R.string.ok));
            sheetRiskDetails.setVisibility(View.VISIBLE);
            sheetRiskDetails.setText(CDManagmentHelper.createBulletsPointByHtmlTag(this,
                    getString(R.string.vuln_list_learnmore_desc_details), 20));
            CircleUIHelper.setMargins(separatorView2, (int) getResources().getDimension(R.dimen._15dp), 0,
                    (int) getResources().getDimension(R.dimen._15dp), 0);
            CircleUIHelper.setMargins(sheetRiskSubject, (int) getResources().getDimension(R.dimen._15dp), 0,
                    (int) getResources().getDimension(R.dimen._15dp), 0);
            sheetRiskSubject.setText(getString(R.string.vuln_list_learnmore_desc));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "onClick: default case called, no action available.");
        }
    }

    private void openScanBottomSheet() {
        BottomSheetDialogHelper.showBottomSheetDialog(this, scanDialog, mBottomSheetBehavior);
    }

    private void cancelScanBottomSheet() {
        BottomSheetDialogHelper.cancelBottomSheetDialog(this, scanDialog);
    }

    /**
     * Back closes the topmost layer first. That is the scan-choice dialog when expanded or
     * half-expanded, then the info sheet, and only after that the screen itself. Leaving starts
     * the survey instead when one is required and its deep link is vulnList.
     */
    @Override
    public void onBackPressed() {
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            cancelScanBottomSheet();
        } else if(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED || behavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            if(ArmorSurveyHandler.INSTANCE.isSurveyRequired() &&
                    "vulnList".equalsIgnoreCase( ArmorSurveyHandler.INSTANCE.getDeepLink())) {
                ArmorSurveyHandler.INSTANCE.startSurvey(this);

            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void surveyCtaClicked(int positive, @Nullable ArmorSurveyHandler.SurveyScreen surveyScreen) {

    }

    /**
     * Closing the survey runs the same back handling as the back key.
     */
    @Override
    public void surveyCrossIconClicked(@Nullable ArmorSurveyHandler.SurveyScreen surveyScreen) {
        onBackPressed();
    }

    /**
     * Reuses the progress panel to show the no-device heading and info, and hides every result
     * view.
     */
    private void setNoDeviceFoundUi() {
        activityWeakSpotDetailBinding.rlScan.setVisibility(View.GONE);
        activityWeakSpotDetailBinding.rlScanningProgress.setVisibility(View.VISIBLE);
        activityWeakSpotDetailBinding.tvVulnScanHeading.setText(R.string.va_scan_no_device_found_heading);
        activityWeakSpotDetailBinding.tvVulnScanInfo.setText(R.string.va_scan_no_device_found_info);
        activityWeakSpotDetailBinding.tvVulnDetected.setVisibility(View.GONE);
        activityWeakSpotDetailBinding.blockedThreatRv.setVisibility(View.GONE);
        activityWeakSpotDetailBinding.rlLastscannedParent.setVisibility(View.GONE);
        activityWeakSpotDetailBinding.tvNoWeakspotInd.setVisibility(View.GONE);
        activityWeakSpotDetailBinding.weakspotList.setVisibility(View.GONE);
        activityWeakSpotDetailBinding.netgearLogo.setText(getResources().
                getString(R.string.weak_spot_tile_name));
    }

    /**
     * Walks the active devices that have a result. Any task state other than idle marks the scan
     * as in progress. When that device's last update is more than 10 minutes old, a Stuck event is
     * recorded and the workaround texts are shown. An idle device whose saved start time is older
     * than its last summary timestamp records a Success event. This relies on
     * loadVulnerabilitiesData resetting the state to NOTKNOWN, or an earlier INPROGRESS would
     * carry over.
     */
    private void setCurrentScanState() {
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "setCurrentScanState");
        boolean isAtleastOneStuck = false;
        final DatabaseManager databaseManager = DatabaseManager.getInstance(getAppContext());
        for (DeviceList deviceList : activeDevices) {
            if (deviceList != null && deviceList.getWeakSpotModel() != null && deviceList.getWeakSpotModel().getResult() != null) {
                if (!deviceList.getWeakSpotModel().getResult().getTaskState().equals("idle")) {
                    final long minutesDiff = DateUtils.getMinuteDiff(deviceList.getWeakSpotModel().getResult().getLastUpdate());
                    NtgrLogger.ntgrLog("WeakSpotDetailActivity", "setCurrentScanState -> device state is in progress for device " +
                            deviceList.getDisplayName() + ": state is:" + deviceList.getWeakSpotModel().getResult().getTaskState() +
                            "minutesDiff is :" + minutesDiff);
                    currentScanState = ScanState.INPROGRESS;
                    // For example, one idle device plus one running device last updated 12 minutes
                    // ago gives INPROGRESS, with the workaround heading and message.
                    if (minutesDiff > 10) {
                        isAtleastOneStuck = true;
                        final String timeStamp = String.valueOf(System.currentTimeMillis());
                        ArmorUtils.saveDataAndSendEvent("VAscan", "Stuck", "VA_SCAN",
                                deviceList.getDeviceId(), timeStamp, deviceList.getWeakSpotModel().getResult().getTaskState(),
                                null, databaseManager);
                    }
                } else {
                    final String savedTimeStamp = DatabaseManager.getInstance(getAppContext()).getSavedBDScanTimeStamp("VAscan", deviceList.getDeviceId());
                    NtgrLogger.ntgrLog("WeakSpotDetailActivity", "setCurrentScanState -> savedTimeStamp is: " + savedTimeStamp);
                    if (!TextUtils.isEmpty(savedTimeStamp)) {
                        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "setCurrentScanState -> VA scan succeeds " +
                                "and hence sending BDScan event with Result:Success for device: " +
                                deviceList.getDisplayName() + " id : " + deviceList.getDeviceId());
                        // The saved value is a millisecond string, such as those written by
                        // saveOnlineDevicesInDb, so it compares directly with the summary
                        // timestamp.
                        final long aLong = Long.parseLong(savedTimeStamp);
                        if (aLong < deviceList.getWeakSpotModel().getResult().getLastSummaryTimestamp()) {
                            final String timeStamp = String.valueOf(System.currentTimeMillis());
                            ArmorUtils.saveDataAndSendEvent("VAscan", "Success", "VA_SCAN",
                                    deviceList.getDeviceId(), timeStamp, "", false, databaseManager);
                        }
                    }
                }
            }
        }
        NtgrLogger.ntgrLog("WeakSpotDetailActivity", "setCurrentScanState current state " + currentScanState);
        // A state still NOTKNOWN after the loop means no device was busy, so the state becomes
        // COMPLETED and the scan button panel is shown.
        if (currentScanState == ScanState.NOTKNOWN) {
            currentScanState = ScanState.COMPLETED;
            activityWeakSpotDetailBinding.rlScan.setVisibility(View.VISIBLE);
            activityWeakSpotDetailBinding.rlScanningProgress.setVisibility(View.GONE);
        } else {
            activityWeakSpotDetailBinding.rlScan.setVisibility(View.GONE);
            activityWeakSpotDetailBinding.rlScanningProgress.setVisibility(View.VISIBLE);
            if (isAtleastOneStuck) {
                activityWeakSpotDetailBinding.tvVulnScanInfo.setText(R.string.va_scan_workaround_msg);
                activityWeakSpotDetailBinding.tvVulnScanHeading.setText(R.string.va_scan_workaround_heading);
            }
        }
    }

    /**
     * Fills the header and description from the CWE subtype for CVE findings, changing and
     * returning the same object. Unknown strings map to NONE in getVulnerabilitySubType, which
     * never returns null, so the switch always has a value. NONE gives the default title and
     * description.
     */
    @NonNull
    private WeakSpotVulnerabilityDesc setVulnerabilitySubTypesDesc(@NonNull String type, @NonNull WeakSpotVulnerabilityDesc weakSpotVulnerabilityDesc) {
        WeakSpotVulnerabilityDesc vulnerabilityDesc = weakSpotVulnerabilityDesc;
        VulnerabilitySubTypes subTypes = getVulnerabilitySubType(type);
        switch (subTypes) {
            case DIREC_TRAVERSAL:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.direct_traversal_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.direct_traversal_desc));
                break;
            case SQL_INJEC:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.sql_inject_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.sql_inject_desc));
                break;
            case FIE_INCLUSION:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.file_inclusion_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.file_inclusion_desc));
                break;
            case CSRF:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.csrf_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.csrf_desc));
                break;
            case HTTP_RESPONSE_SPLITTING:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.http_response_splitting_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.http_response_splitting_desc));
                break;
            case EXEC_CODE:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.exec_code_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.exec_code_desc));
                break;
            case BYPASS_RESTRICTION:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.bypass_restriction_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.bypass_restriction_desc));
                break;
            case GAIN_PRIVILEGES:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.gain_privileges_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.gain_privileges_desc));
                break;
            case OBTAIN_INFO:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.obtain_info_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.obtain_info_desc));
                break;
            case CROSS_SITE_SCRIPTING:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.cross_site_splitting_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.cross_site_splitting_desc));
                break;
            case DENIAL_OF_SERVICE:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.denial_of_service_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.denial_of_service_desc));
                break;
            case MEMORY_CORRUPTION:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.memory_corruption_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.memory_corruption_desc));
                break;
            case OVERFLOW:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.overflow_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.overflow_desc));
                break;
            case HTTP_BASIC_AUTH:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.http_basic_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.http_basic_desc));
                break;
            case WEAK_PASSWORD:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.weak_password_header));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.weak_spot_desc));
                break;
            case NONE:
                vulnerabilityDesc.setHeader(getResources().getString(R.string.default_vulnerability_title));
                vulnerabilityDesc.setDesc(getResources().getString(R.string.default_vulnerability_desc));
                NtgrLogger.ntgrLog("WeakSpotDetailActivity", "case for none cweType none, null or empty  "+ type + " vulnerabilityDesc type =  " + vulnerabilityDesc.getType());
                break;
            default:
                break;
        }
        return vulnerabilityDesc;
    }

    /**
     * Matches the summary type case-insensitively against each constant's toString. No match
     * returns NONE, which is logged.
     */
    @NonNull
    private VulnerabilityTypes getVulnerabilityType(@NonNull String type) {
        VulnerabilityTypes typeFromGson = VulnerabilityTypes.NONE;
        for (VulnerabilityTypes types : VulnerabilityTypes.values()) {
            if(types.toString().equalsIgnoreCase(type)) {
                typeFromGson = types;
                break;
            }
        }
        if(typeFromGson == VulnerabilityTypes.NONE) {
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "case for none getVulnerabilityType type "+ type);
        }
        return typeFromGson;
    }

    /**
     * Matches CWE subtype strings the same way, without logging. An unmatched string, or NONE's
     * own text, gives NONE.
     */
    @NonNull
    private VulnerabilitySubTypes getVulnerabilitySubType(@NonNull String subType) {
        VulnerabilitySubTypes subTypesFromGson = VulnerabilitySubTypes.NONE;
        for (VulnerabilitySubTypes subTypes : VulnerabilitySubTypes.values()) {
            if(subTypes.toString().equalsIgnoreCase(subType)) {
                subTypesFromGson = subTypes;
                break;
            }
        }
        return subTypesFromGson;
    }

    /**
     * Builds one description per summary item, in the same order. A null or empty type means NONE.
     * The first CWE entry becomes the subtype, or NONE's text when the CWE list is null or empty.
     * Weak-password and basic-auth types get fixed texts, CVE types get subtype texts, and NONE
     * gets the default texts. Any other type is logged and keeps no header or description.
     */
    @NonNull
    public List<WeakSpotVulnerabilityDesc> getVulnerabilityRelatedData(@NonNull List<SummaryItem> weakSpotSummaryList) {
        List<WeakSpotVulnerabilityDesc> weakSpotDescList = new ArrayList<>();
        for (SummaryItem weakSpotSummary : weakSpotSummaryList) {
            String type = weakSpotSummary.getType();
            NtgrLogger.ntgrLog("WeakSpotDetailActivity", "getVulnerabilityRelatedData " + weakSpotSummary.getType());
            WeakSpotVulnerabilityDesc weakSpotVulnerabilityDesc = new WeakSpotVulnerabilityDesc();
            VulnerabilityTypes vulnerabilityType = (type != null && (!type.equals(""))) ?
                    getVulnerabilityType(type) : VulnerabilityTypes.NONE;
            String cweType = (weakSpotSummary.getCweType() != null && weakSpotSummary.getCweType().size() > 0) ?
                    weakSpotSummary.getCweType().get(0) : VulnerabilitySubTypes.NONE.toString();
            weakSpotVulnerabilityDesc.setSubType(getVulnerabilitySubType(cweType));
            weakSpotVulnerabilityDesc.setType(vulnerabilityType);
            switch (vulnerabilityType) {
                case WEAK_PASSWORD:
                    weakSpotVulnerabilityDesc.setHeader(getResources().getString(R.string.weak_password_header));
                    weakSpotVulnerabilityDesc.setDesc(getResources().getString(R.string.weak_spot_desc));
                    break;
                case HTTP_BASIC_AUTH:
                    weakSpotVulnerabilityDesc.setHeader(getResources().getString(R.string.http_basic_header));
                    weakSpotVulnerabilityDesc.setDesc(getResources().getString(R.string.http_basic_desc));
                    break;
                case CVE:
                    weakSpotVulnerabilityDesc = setVulnerabilitySubTypesDesc(cweType, weakSpotVulnerabilityDesc);
                    break;
                case NONE:
                    // An item without a known type drops its CWE subtype here, so only the default
                    // texts apply.
                    weakSpotVulnerabilityDesc.setSubType(VulnerabilitySubTypes.NONE);
                    weakSpotVulnerabilityDesc.setHeader(getResources().getString(R.string.default_vulnerability_title));
                    weakSpotVulnerabilityDesc.setDesc(getResources().getString(R.string.default_vulnerability_desc));
                    break;
                default:
                    NtgrLogger.ntgrLog("No action required here vulnerability type didn't match");
            }
            weakSpotDescList.add(weakSpotVulnerabilityDesc);
        }
        return weakSpotDescList;
    }
}
