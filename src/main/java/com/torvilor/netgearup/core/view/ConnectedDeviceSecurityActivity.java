/*
 * Shows the security details of one connected device, chosen by the MAC address in the launching
 * intent: a header with name, type and icon, weak-spot and shielded counters, a protection button,
 * an anti-theft map entry, and tiles for file scan, device scan and optimizer reports. onCreate
 * resolves the device records from routerStatusModel and fills the views. onResume requests
 * threats; getThreatI then chains a task-summary request whose callback stores the weak-spot data
 * and closes the progress dialog. For protected devices, showProtectionStatus requests one scan
 * report per task the OS supports. Each getScanReportSummary callback fills a tile and passes the
 * task state to navController together with the static POLLING_SCAN list. showInProgressBanner
 * builds the running-scan banner from the per-task states kept in scanMapList.
 */
package com.torvilor.netgearup.core.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.OptimizerData;
import com.torvilor.netgearup.core.model.vo.ReportSummaryModel;
import com.torvilor.netgearup.core.model.vo.StartScanModel;
import com.torvilor.netgearup.core.model.vo.anti_theft.AntiTheftCapability;
import com.torvilor.netgearup.core.model.vo.anti_theft.RemoteCommands;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.Result;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.WeakSpotModel;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.DeviceTypeIconFingHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SpeedTestUtil;
import com.torvilor.netgearup.core.utils.armormodule.DataOfSecurityScore;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorAntiTheftInterface;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSdkCalculation;
import com.torvilor.nhora.armor.ArmorExpirationBannerUseCase;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the NativeArmorSDK result callbacks (the methods ending in I, getScanReportSummary,
 * onScanReportError and others) and the anti-theft callbacks of NativeArmorAntiTheftInterface.
 * Callbacks this screen does not need have empty bodies.
 */
public class ConnectedDeviceSecurityActivity extends NativeArmorSDK implements NativeArmorAntiTheftInterface {
    private ImageView imgBannerSpinner, ivOverFlow, ivOuterCircle;
    private TextView deviceImage;
    private TextView ivDeviceIcon;
    /**
     * Latest parsed reports for TASK_ID_SCAN (file scan) and TASK_ID_QSCAN (device scan). Both
     * stay null until their first report callback arrives. isRunScanButtonRequired and the report
     * click handlers read them to decide what to show.
     */
    private ReportSummaryModel fileScanReport, deviceScanReport;
    /**
     * Latest parsed report for TASK_ID_CLEAN. The optimizer tile opens a report only once this has
     * a summary timestamp.
     */
    private OptimizerData optimizerData;
    private TextView tvWeakSpotCount, tvShieldedCount, connectedDevicesType, connectedDeviceName, tvFileScanDate, tvFileScanDetail, tvDeviceScanDetail, tvDeviceScanDate, tvOptimizerDate, tvOptimizerDetail;
    private RelativeLayout rLBanner, rlScanRunningBanner, rlFileScan, rlDeviceScan, rlOptimization, rlMapPlaceholder;
    private TextView bannerText, tvBannerMessage, tvUnprotectedBSDesc;
    /**
     * Router-side record of the device, looked up by MAC address. It is null when the MAC extra is
     * empty or no match is found. setValues prefers it over device for the header, and the
     * status-dot color is computed from it even when it is null.
     */
    private AttachedDevice attachedDevice;
    /**
     * Starts as "" but is overwritten by the intent extra, which can be null. Callers therefore go
     * through getMACAddress, which maps null back to "".
     */
    private String mMACAddress = "";
    private LinearLayout llReports, lLsecurityReports;
    private LinearLayout llScanButton, llRunOptimization;
    private Button deviceSecurityStatusBtn;
    /**
     * Set by checkIfFileScanStuck when a non-idle file scan has not updated for more than 10
     * minutes. It is cleared when a file scan report comes back idle. While set, it replaces the
     * banner text and hides the spinner.
     */
    private boolean isFileScanStuck;
    /**
     * Limits the "Stuck" file-scan event to one per activity instance, however many polls find the
     * scan stuck.
     */
    private boolean stuckEventSent;
    /**
     * SDK-side device record, taken from the intent extra or looked up by MAC. Most scan, report
     * and anti-theft paths need it. hitPollingScanAPI may fill it in later if it was null.
     */
    private DeviceList device;
    /**
     * Value of the "type" intent extra, passed only to the entry analytics event.
     */
    private String type = "";
    private RelativeLayout shareInfoClick;
    /**
     * scanState starts as NOT_SUPPORTED and becomes SUCCESS after the first successful scan report
     * callback. SUCCESS lets the scan and optimizer buttons work even for a device that is not
     * protected.
     */
    private enum ScanResult { SUCCESS, NOT_SUPPORTED }

    /**
     * Scan types still awaited after getScanSummaryResult. CDManagmentHelper.initializeScanType
     * seeds the set and onScanResult removes answered types. Once the set is empty,
     * getScanReportSummary closes the progress dialog.
     */
    private Set<AttachedDevice.DeviceScanType> currentScanTypes = EnumSet.noneOf(AttachedDevice.DeviceScanType.class);

    @Nullable
    protected View bottomSheetLayout;
    private NativeArmorSdkCalculation nativeArmorSdkCalculation;

    /**
     * Static, so it is shared by every instance of this screen and outlives it. It is passed to
     * navController and the scan dialogs. The contains checks use it to block starting a task that
     * is already polling. It is cleared on close and on back, so a stale entry would otherwise
     * make the next visit report a scan as already running.
     */
    private static final List<TasksRequests.TASKS> POLLING_SCAN = new ArrayList<>();
    private ScanResult scanState = ScanResult.NOT_SUPPORTED;
    /**
     * Last composed running-scan banner text. getScanBannerMessage returns it unchanged when a
     * task's state has not changed.
     */
    private String scanRunningBannerMessage = "";

    /**
     * Returns the static list object itself, not a copy, so callers that change it change the
     * state this screen reads.
     */
    @NonNull
    public static List<TasksRequests.TASKS> getPollingScanType() {
        return POLLING_SCAN;
    }

    /**
     * Key of the intent extra read into type in onCreate.
     */
    @NonNull
    public static String getType() {
        return "type";
    }

    /**
     * Last known state ("Idle", "Pending" or "Running") per task. Only tasks requested for the
     * device OS in getScanSummaryResult get a key. A missing key counts as idle in isScanIdle and
     * never counts as running or pending, so unrelated tasks do not affect the banner.
     */
    private final HashMap<TasksRequests.TASKS, String> scanMapList = new HashMap<>();

    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private View onlineStatus;

    /**
     * Setup order matters: the theme is applied before setContentView so the layout inflates with
     * it, and initViews runs before any method that writes to the view fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_connected_device_security_);

        // Created before showProtectionStatus and the click handlers, which all use it to test
        // whether the device is protectable or protected.
        nativeArmorSdkCalculation = new NativeArmorSdkCalculation();
        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras may be missing. TextUtils.isEmpty covers a null MAC, and lookups happen
            // only when a MAC is present.
            mMACAddress = intent.getStringExtra("connected_device_mac");
            device = (DeviceList) intent.getSerializableExtra("connected_bd_device_object");
            if(!TextUtils.isEmpty(mMACAddress)) {
                attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(mMACAddress, routerStatusModel);
                // When no serialized device came with the intent, the SDK device list is searched
                // by MAC instead.
                if(device == null) {
                    device = CDManagmentHelper.getDeviceListObject(mMACAddress, routerStatusModel.getNativeArmorSdkDeviceList());
                }
            }
            type = intent.getStringExtra(getType());
        }

        NtgrEventManager.enterDeviceArmorSecurity(type, routerStatusModel.getSerialNumber());
        setValues();
        showProtectionStatus();
        // Takes the first and seventh of the last seven days' dates as the range given to
        // SpeedTestUtil for its graph.
        String[] lastSevendays = new DataOfSecurityScore().getLastSevenDaysDates();
        SpeedTestUtil.graphRangeValue(DateUtils.getDateTimeFromString(lastSevendays[0]), DateUtils.getDateTimeFromString(lastSevendays[6]));
        // showProtectionStatus reads rLBanner visibility to decide on the unprotected banner.
        // onResume runs it again after this call has set up the expiry banner.
        showExpiryBanner();
        setViewClickListeners();
        // The dialog opens under the same condition onResume uses to request threats. It is closed
        // by getTaskSummaryI or one of the error callbacks that follow that request.
        if(device != null && !TextUtils.isEmpty(device.getDeviceId())) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
        }

        // Records the landing event only when a deep link targets "deviceDetails", then resets the
        // deep-link state so it is not recorded twice.
        if (deepLinkStatus.getDeepLinkStatus() && "deviceDetails".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
            NtgrEventManager.setNotificationLanding("BDSecurityDeviceDetail", deepLinkStatus.getDeepLink(), deepLinkStatus.getEventId(), deepLinkStatus.getFrom());
            resetDeepLinkStatus();
        }
    }

    /**
     * Looks up the view fields, applies theme-dependent colors, and prepares the hidden bottom
     * sheet used for the unprotected-device description.
     */
    private void initViews() {
        RelativeLayout weakSpotContainer = findViewById(R.id.rl_weakspot);
        RelativeLayout shieldedContainer = findViewById(R.id.rl_shielded);
        if (ProductTypeUtils.isNighthawk()) {
            weakSpotContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.armor_night_hawk_theme, getTheme()));
            shieldedContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.armor_night_hawk_theme, getTheme()));

        }
        lLsecurityReports = findViewById(R.id.security_reports_ll);
        rlMapPlaceholder = findViewById(R.id.rl_map_placeholder);
        shareInfoClick = findViewById(R.id.shareInfoClick);
        deviceImage = findViewById(R.id.deviceImage);
        deviceSecurityStatusBtn = findViewById(R.id.btn_protection_status);
        tvWeakSpotCount = findViewById(R.id.weakspot_count);
        tvShieldedCount = findViewById(R.id.shielded_count);
        connectedDevicesType = findViewById(R.id.connected_devices_type);
        connectedDeviceName = findViewById(R.id.connected_devices_name);
        onlineStatus = findViewById(R.id.online_status);
        View viewMap = findViewById(R.id.custom_marker_view);

        View dividerView4 = findViewById(R.id.dividerView_bn_device_and_quick);
        ivDeviceIcon = viewMap.findViewById(R.id.iv_device_icon);
        ivOuterCircle = viewMap.findViewById(R.id.iv_outer_circle);
        rLBanner = findViewById(R.id.banner_rl);
        bannerText = findViewById(R.id.banner_text);

        tvUnprotectedBSDesc = findViewById(R.id.tv_vpn_connected);
        bottomSheetLayout = findViewById(R.id.bottom_sheet_layout);
        // BottomSheetBehavior.from needs the sheet view to be a child of a CoordinatorLayout and
        // throws IllegalArgumentException otherwise. Peek height 0 with STATE_HIDDEN keeps the
        // sheet fully off screen until the status button expands it.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        mBottomSheetBehavior.setPeekHeight(0);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Switches deviceImage to the icon font only when the router's feature list supports the
        // newer device-type icons, so the glyph strings set in setValues render.
        if(FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
            DeviceTypeIconFingHelper.setTTFFileFing(this, deviceImage);
        }
        // The expanded state gets the translucent backdrop color and dragging clears it. Other
        // states only log, which is why onBackPressed resets the color itself when it hides the
        // sheet.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        bottomSheetLayout.setBackgroundColor(Color.parseColor("#50000000"));
                    }
                    break;
                    case BottomSheetBehavior.STATE_DRAGGING: {
                        bottomSheetLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                    default:
                        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "onStateChanged: default case called, no action available.");
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // When ProductTypeUtils.isOrbi() is false, the header, background and divider lines are
        // recolored for the dark theme.
        if (!ProductTypeUtils.isOrbi()) {
            LinearLayout backgroundLayout = findViewById(R.id.background_layout_connected_device);

            RelativeLayout headerLayout = findViewById(R.id.header_layout);
            View view1 = findViewById(R.id.dividerView1);
            View view2 = findViewById(R.id.dividerView2);
            View view3 = findViewById(R.id.dividerView3);
            View view4 = findViewById(R.id.dividerView4);
            View view_dashed_line = findViewById(R.id.dividerView_scan_button);
            View view_optimize_line = findViewById(R.id.view_optimizer);
            View view_optimize_dashed = findViewById(R.id.view_run_optimizer);

            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
            connectedDevicesType.setTextColor(getResources().getColor(R.color.white));
            view1.setBackgroundColor(getResources().getColor(R.color.white));
            view2.setBackgroundColor(getResources().getColor(R.color.white));
            view3.setBackgroundColor(getResources().getColor(R.color.white));
            view4.setBackgroundColor(getResources().getColor(R.color.white));
            dividerView4.setBackgroundColor(getResources().getColor(R.color.white));
            view_dashed_line.setBackgroundColor(getResources().getColor(R.color.white));
            view_optimize_line.setBackgroundColor(getResources().getColor(R.color.white));
            view_optimize_dashed.setBackgroundColor(getResources().getColor(R.color.white));
        }
        rlScanRunningBanner = findViewById(R.id.rl_scan_running);
        llReports = findViewById(R.id.ll_reports);
        llScanButton = findViewById(R.id.ll_scan_button);
        rlDeviceScan = findViewById(R.id.rr_device_scan_detail);
        rlFileScan = findViewById(R.id.rr_file_scan_detail);
        imgBannerSpinner = findViewById(R.id.img_rotation);

        tvDeviceScanDetail = findViewById(R.id.tv_device_scan);
        tvDeviceScanDate = findViewById(R.id.tv_device_scan_date);
        tvFileScanDetail = findViewById(R.id.tv_file_scan);
        tvFileScanDate = findViewById(R.id.tv_file_scan_date);
        tvBannerMessage = findViewById(R.id.txt_message);
        tvOptimizerDate = findViewById(R.id.tv_optimizer_date);
        tvOptimizerDetail = findViewById(R.id.tv_optimizer);
        rlOptimization = findViewById(R.id.rr_optimizer);
        llRunOptimization = findViewById(R.id.ll_optimizer_button);
        ivOverFlow = findViewById(R.id.icon_filter);

        // Same theme split for the report text, so the tiles stay readable on the dark background.
        if (!ProductTypeUtils.isOrbi()) {
            tvOptimizerDate.setTextColor(getResources().getColor(R.color.white));
            tvOptimizerDetail.setTextColor(getResources().getColor(R.color.white));
            tvDeviceScanDate.setTextColor(getResources().getColor(R.color.white));
            tvDeviceScanDetail.setTextColor(getResources().getColor(R.color.white));
            tvFileScanDate.setTextColor(getResources().getColor(R.color.white));
            tvFileScanDetail.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Fills the header, map marker, weak-spot tile and bottom-sheet text from whichever device
     * record exists. attachedDevice wins over device.
     */
    private void setValues() {
        // Default icon glyph, kept when there is no record at all or the SDK record has no device
        // type.
        String eachItem = getResources().getString(R.string.computer_icon);
        if (attachedDevice != null) {

            connectedDevicesType.setText(attachedDevice.getDeviceType());
            connectedDeviceName.setText(attachedDevice.getName());
            eachItem = CDManagmentHelper.getConnectedDeviceTypeIcon(this, routerStatusModel, attachedDevice, localStorageModel);
            deviceImage.setText(eachItem);
        } else if (device != null) {
            connectedDeviceName.setText(device.getDisplayName());
            connectedDevicesType.setText(device.getDeviceType());

            if (device.getDeviceType() != null) {
                // The SDK's device-type string is first mapped to the newer type name, then to its
                // icon glyph.
                eachItem = CDManagmentHelper.getDeviceTypeToImageNewerVersion(this, CDManagmentHelper.mapDeviceNameToDeviceTypeNewerVersion(this, device.getDeviceType()));
            }
            deviceImage.setText(eachItem);
        }
        CircleUIHelper.setConnectedDeviceStatusColor(this, attachedDevice, onlineStatus, null);
        // deviceClass is compared case-insensitively. A match swaps in a different outer circle
        // drawable for the map marker.
        if (routerStatusModel.deviceClass.equalsIgnoreCase("Orbi")) {
            ivOuterCircle.setImageResource(R.drawable.blue_circle_fill_with_white_border);
        }
        // The map marker shows the same glyph as the header icon.
        ivDeviceIcon.setText(eachItem);
        ivDeviceIcon.setTextColor(ContextCompat.getColor(this, R.color.white));
        deviceImage.setTextColor(ContextCompat.getColor(this, R.color.white));

        // Stays 0 when there is no SDK record or no protection status, so the weak-spot tile then
        // shows a green "0".
        int vulnerabilities = 0;
        if (device != null) {
            if (device.getProtectionStatus() != null) {
                vulnerabilities = device.getProtectionStatus().getVulnerabilities();
            }
        }
        View layout_weakSpot = findViewById(R.id.weakspot_circle);
        setUpTileViews(layout_weakSpot, tvWeakSpotCount, vulnerabilities);

        // The unprotected bottom-sheet text depends on the OS and is set only when the OS is
        // known.
        if (device != null && device.getDeviceOs() != null) {
            tvUnprotectedBSDesc.setText(CDManagmentHelper.getUnprotectedBottomSheetDesc(this, device.getDeviceOs()));
        }
    }

    /**
     * Wires every clickable element. Report tiles open only once their data has a summary
     * timestamp, and the scan, optimizer and map actions go through handler methods that check
     * protection.
     */
    private void setViewClickListeners() {
        // Clears the shared POLLING_SCAN list before finishing so the next visit does not see
        // tasks from this one as still polling.
        findViewById(R.id.icon_close).setOnClickListener(v -> {
            POLLING_SCAN.clear();
            finish();
        });
        // Persists the dismissal. showProtectionStatus checks this flag and keeps the unprotected
        // banner hidden on later visits.
        findViewById(R.id.cross_btn).setOnClickListener(v -> {
            shareInfoClick.setVisibility(View.GONE);
            localStorageModel.saveDeviceUnprotectedBannerStatus(true);
        });
        // The badge and the banner both start the share-link flow for this MAC. They differ only
        // in the analytics source label.
        findViewById(R.id.protectDeviceBtn).setOnClickListener(v -> {
            String deviceType = CDManagmentHelper.getDeviceType(attachedDevice, device);
            NtgrEventManager.setArmorSharedLocalProtection("devicedetailsbadge", routerStatusModel.getSerialNumber(), deviceType);
            ArmorUtils.getLinkToShareAndProceed(getMACAddress(), this, this, navController);
        });
        shareInfoClick.setOnClickListener(v -> {
            String deviceType = CDManagmentHelper.getDeviceType(attachedDevice, device);
            NtgrEventManager.setArmorSharedLocalProtection("devicedetailsbanner", routerStatusModel.getSerialNumber(), deviceType);
            ArmorUtils.getLinkToShareAndProceed(getMACAddress(), this, this, navController);
        });
        // The sheet toggles only while the button shows the add_device_protection label, which
        // showProtectionStatus sets for unprotected devices. Changing that label or the comparison
        // breaks the toggle.
        deviceSecurityStatusBtn.setOnClickListener(v -> {
            if (deviceSecurityStatusBtn.getText().toString().equalsIgnoreCase(getString(R.string.add_device_protection))) {
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

            }
        });

        findViewById(R.id.rl_map_placeholder).setOnClickListener(view -> handleMapClick());

        findViewById(R.id.rl_weakspot).setOnClickListener(v -> {
            NtgrEventManager.setArmorDeviceSecurityCTA("vulntile", routerStatusModel.getSerialNumber());
            // The device passed on carries the WeakSpotModel stored by getObjectFromTaskSummary,
            // if the summary callback has already arrived.
            navController.showWeakspotThreatDetail("connected_devices_security", getMACAddress(), device);
        });

        // The device passed on carries the shielded threat list stored by getThreatI.
        findViewById(R.id.rl_shielded).setOnClickListener(v -> navController.showShieldedDevicesListAct("connected_devices_security", getMACAddress(), device));

        findViewById(R.id.btn_run_scan).setOnClickListener(v -> handleRunScanBtnClick());

        findViewById(R.id.btn_run_optimizer).setOnClickListener(v -> handleRunOptimizer());

        ivOverFlow.setOnClickListener(v -> {
            handleOverFlowClick();
        });

        findViewById(R.id.rr_file_scan_detail).setOnClickListener(view -> {
            if (fileScanReport != null && fileScanReport.getLastSummaryTimestamp() != null) {
                NtgrEventManager.setArmorDeviceSecurityCTA("filescanreport", routerStatusModel.getSerialNumber());
                navController.showConnectedDeviceSecurityReportActivity(getMACAddress(), fileScanReport, getString(R.string.connected_device_report_file_scan_title), device);
            }
        });

        findViewById(R.id.rr_device_scan_detail).setOnClickListener(view -> {
            if (deviceScanReport != null && deviceScanReport.getLastSummaryTimestamp() != null) {
                NtgrEventManager.setArmorDeviceSecurityCTA("devicescanreport", routerStatusModel.getSerialNumber());
                navController.showConnectedDeviceSecurityReportActivity(getMACAddress(), deviceScanReport, getString(R.string.device_scan), device);
            }
        });

        findViewById(R.id.rr_optimizer).setOnClickListener(view -> {
            if (optimizerData != null && optimizerData.getLastSummaryTimestamp() != null) {
                NtgrEventManager.setArmorDeviceSecurityCTA("optimizerreport", routerStatusModel.getSerialNumber());
                navController.showConnectedDeviceSecurityReportActivity(getMACAddress(), optimizerData, getString(R.string.cdid_optimizer), device);
            }
        });

        // Tapping the expiry banner hands off to the billing flow. Its results come back through
        // the billing callbacks near the end of this class.
        rLBanner.setOnClickListener(v ->
                bestBuyHelper.onExpiryBannerClick(this, billingSdkHandler, false));
    }

    /**
     * The map is offered only for devices known to be protected; anything else gets the
     * not-supported dialog with its share-link option. Windows devices navigate at once with a
     * fixed RemoteCommands(1, 1, 1, -1). Other OSes first query the SDK for capabilities and
     * continue in getDeviceCapabilityI or onDeviceCapabilityErrorI, which close the progress
     * dialog.
     */
    private void handleMapClick() {
        if (device != null && device.getProtectionStatus() != null && (nativeArmorSdkCalculation.isDeviceProtected(device))) {
            if (device.getDeviceOs() != null && device.getDeviceOs().equalsIgnoreCase("windows")) {
                AntiTheftCapability antiTheftCapability = new AntiTheftCapability();
                antiTheftCapability.setRemoteCommands(new RemoteCommands(1, 1, 1, -1));
                NtgrEventManager.setArmorDeviceSecurityCTA("viewantitheft", routerStatusModel.getSerialNumber());
                navController.navigateToSecurityMapActivity(this, getMACAddress(), antiTheftCapability.getRemoteCommands(), device);
            } else {
                if (null != device && !StringUtils.isEmpty(device.getDeviceOs())) {
                    navController.showProgressDialog(this, getString(R.string.please_wait));
                    getDeviceCapability(getAppContext(), device.getDeviceId(), CDManagmentHelper.getAppIdSuffix(device.getDeviceOs()), this);
                }
            }
        } else {
            showFeatureNotSupportedDialog();
        }
    }

    /**
     * Overflow menu: for a supported OS whose protection status is missing or protected, the OS
     * picks the task offered (android gives TASK_ID_SCAN, osx gives TASK_ID_QSCAN, windows gives
     * TASK_ID_CLEAN). A known unprotected device gets the not-supported dialog. An unknown or
     * unsupported OS does nothing.
     */
    private void handleOverFlowClick() {
        if (device != null && device.getDeviceOs() != null) {
            if (CDManagmentHelper.isOsSupported(device.getDeviceOs())) {
                if (device.getProtectionStatus() == null || nativeArmorSdkCalculation.isDeviceProtected(device)) {
                    if ("android".equalsIgnoreCase(device.getDeviceOs())) {
                        showScanAlertDialog(TasksRequests.TASKS.TASK_ID_SCAN);
                    } else if ("osx".equalsIgnoreCase(device.getDeviceOs())) {
                        showScanAlertDialog(TasksRequests.TASKS.TASK_ID_QSCAN);
                    } else if ("windows".equalsIgnoreCase(device.getDeviceOs())) {
                        showScanAlertDialog(TasksRequests.TASKS.TASK_ID_CLEAN);
                    } else {
                        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
                    }
                } else {
                    showFeatureNotSupportedDialog();
                }
            }
        }
    }

    /**
     * Runs the optimizer when the protection status is unknown, the device is protected, or a scan
     * report has already succeeded. A CLEAN task already in POLLING_SCAN only shows a toast. On
     * first use the education dialog is shown, and the flag is saved before it opens so it appears
     * once even if dismissed. Nothing happens when device is null.
     */
    private void handleRunOptimizer() {
        if (device != null) {
            if (device.getProtectionStatus() == null || nativeArmorSdkCalculation.isDeviceProtected(device) || scanState != ScanResult.NOT_SUPPORTED) {
                if (!POLLING_SCAN.contains(TasksRequests.TASKS.TASK_ID_CLEAN)) {
                    if (!localStorageModel.getOptimizaShown()) {
                        localStorageModel.saveOptimizationShown(true);
                        navController.showScanEducationAlertDialog(this, device, TasksRequests.TASKS.TASK_ID_CLEAN);
                    } else {
                        if (device.getDeviceOs() != null && CDManagmentHelper.isOsSupported(device.getDeviceOs())) {
                            startScan(TasksRequests.TASKS.TASK_ID_CLEAN);
                        } else {
                            NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
                        }
                    }
                } else {
                    showToast(getString(R.string.optimizer_is_already_inprogress));
                }
            } else {
                showFeatureNotSupportedDialog();
            }
        }
    }

    /**
     * The gate also passes when device is null, and then the device-scan dialog opens. Android
     * devices run a file scan directly, with the same first-time education and duplicate checks as
     * the optimizer. Every other OS gets the TASK_ID_QSCAN scan dialog. For example, an osx device
     * that is unprotected but already has scanState SUCCESS passes the gate and reaches that
     * dialog.
     */
    private void handleRunScanBtnClick() {
        if (device == null || device.getProtectionStatus() == null || nativeArmorSdkCalculation.isDeviceProtected(device) || scanState != ScanResult.NOT_SUPPORTED) {
            if (null != device && !TextUtils.isEmpty(device.getDeviceOs())) {
                if ("android".equalsIgnoreCase(device.getDeviceOs())) {
                    if (!POLLING_SCAN.contains(TasksRequests.TASKS.TASK_ID_SCAN)) {
                        if (!localStorageModel.getScanReportShown()) {
                            localStorageModel.saveScanReportShown(true);
                            navController.showScanEducationAlertDialog(this, device, TasksRequests.TASKS.TASK_ID_SCAN);
                        } else {
                            if (CDManagmentHelper.isOsSupported(device.getDeviceOs())) {
                                startScan(TasksRequests.TASKS.TASK_ID_SCAN);
                            } else {
                                NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
                            }
                        }
                    } else {
                        showToast(getString(R.string.scan_is_already_inprogress));
                    }
                } else {
                    showScanAlertDialog(TasksRequests.TASKS.TASK_ID_QSCAN);
                }
            } else {
                showScanAlertDialog(TasksRequests.TASKS.TASK_ID_QSCAN);
            }
        } else {
            //when scan option should not be displayed (NOT_SUPPORTED), and protection status is off, show Feature not supported to provide alternative to 'share link to protect device'
            showFeatureNotSupportedDialog();
        }
    }

    /**
     * Threat result: the parsed shielded threats are stored on device for the shielded list screen
     * and their count colors the shielded tile. The VA-scan summary is requested next, so
     * weak-spot data always loads after threats.
     */
    @Override
    protected void getThreatI(@NonNull Object object) {
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "SecurityDetail: getThreatI, " + object.toString());
        List<ShieldedThreatDetail> shieldedBDThreats = CDManagmentHelper.parseShieldedThreatResponse(object);
        if (device != null) {
            device.setShieldedThreatDetails(shieldedBDThreats);
        }

        int count = shieldedBDThreats.size();
        View layout_shielded = findViewById(R.id.shielded_circle);
        setUpTileViews(layout_shielded, tvShieldedCount, count);
        hitGetTaskSummary();
    }

    @Override
    protected void onErrorI(@NonNull Object object, @NonNull String nativeMethod) {
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "onErrorI: object = " + object + " nativeMethod = " + nativeMethod);
        if (nativeMethod.equalsIgnoreCase("getThreats")) {
            hitGetTaskSummary();
        } else {
            navController.cancelProgressDialog();
        }
    }

    private void hitGetTaskSummary() {
        getTaskSummary(getAppContext(), TasksRequests.TASKS.TASK_ID_VA_SCAN, device);
    }

    @Override
    protected void getTaskSummaryI(@NonNull Object object, @NonNull TasksRequests.TASKS task, @NonNull DeviceList device) {
        navController.cancelProgressDialog();
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "SecurityDetail: getTaskSummaryI, " + object + ": task type: " + task);
        if (task == TasksRequests.TASKS.TASK_ID_VA_SCAN) {
            getObjectFromTaskSummary(object.toString());
        }
    }

    @Override
    protected void onErrorI(@NonNull Object object, @NonNull String nativeMethod, @NonNull TasksRequests.TASKS task, @NonNull DeviceList device) {
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "onErrorI: object = " + object + " nativeMethod = " + nativeMethod);
        navController.cancelProgressDialog();
    }

    /**
     * Gson parses the summary into a Result, which is wrapped in a WeakSpotModel with id 1 and
     * jsonrpc "2.0", the shape consumers of the full model expect. It is stored on device for the
     * weak-spot screen.
     */
    private WeakSpotModel getObjectFromTaskSummary(String taskSummary) {
        Result result = new Gson().fromJson(taskSummary, Result.class);
        WeakSpotModel weakSpotModel = new WeakSpotModel();
        weakSpotModel.setId(1);
        weakSpotModel.setJsonrpc("2.0");
        weakSpotModel.setResult(result);
        if (device != null) {
            device.setWeakSpotModel(weakSpotModel);
        }
        return weakSpotModel;
    }

    /**
     * Color bands: 3 to 7 gives orange and above 7 gives red. Everything else, including negative
     * counts, gives green. For example, 5 gives orange, 8 gives red, and -1 takes the outer branch
     * but matches neither inner test, so it ends green. changeTheShape from the superclass
     * recolors the circle.
     */
    private void setUpTileViews(View layout, TextView tvCount, int count) {
        String visibilityData;
        int statusColor;
        if (count > 2 || count < 0) {
            if (count >= 3 && count <= 7) {
                statusColor = R.color.accent_orange;
            } else {
                if (count > 7) {
                    statusColor = R.color.accent_red;
                } else {
                    statusColor = R.color.accent_green;
                }
            }
        } else {
            statusColor = R.color.accent_green;
        }
        visibilityData = count + "";
        changeTheShape(layout, statusColor);
        tvCount.setText(visibilityData);
    }


    @Override
    public void getDeviceCapabilityI(@NonNull Object object) {
        navController.cancelProgressDialog();
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "AntiTheft: getDeviceCapabilityI, " + object);
        Gson gson = new Gson();
        AntiTheftCapability antiTheftCapability = gson.fromJson(object.toString(), AntiTheftCapability.class);
        if (null != antiTheftCapability && null != antiTheftCapability.getRemoteCommands()) {
            NtgrEventManager.setArmorDeviceSecurityCTA("viewantitheft", routerStatusModel.getSerialNumber());
            navController.navigateToSecurityMapActivity(this, getMACAddress(), antiTheftCapability.getRemoteCommands(), device);
        } else {
            navController.showAlertDialog(this, getString(R.string.activate_anti_theft_first), Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        if (device != null) {
            if (!TextUtils.isEmpty(device.getDeviceId())) {
                long[] noOfDaysOldMillSec = nativeArmorSdkCalculation.getNoOfDaysOldMillSec(this, routerStatusModel);
                getThreats(getAppContext(), device.getDeviceId(), noOfDaysOldMillSec[0], noOfDaysOldMillSec[1], 100, 0);
            }
        }
        showProtectionStatus();
        navController.registerConnectedDeviceSecurityActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        navController.stopDeviceScanTimer();
    }

    /**
     * Deregisters from navController so it no longer holds this destroyed instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.finishConnectedDeviceSecurityActivity();
        navController.unRegisterConnectedDeviceSecurityActivity();
    }

    @Override
    public void onBackPressed() {
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            if (bottomSheetLayout != null)
                bottomSheetLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            super.onBackPressed();
        }
        POLLING_SCAN.clear();
    }

    /**
     * OK just closes the dialog. The positive button starts the share-link flow so the device can
     * be protected.
     */
    private void showFeatureNotSupportedDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.feature_not_supported);
        alertDialogBuilder.setMessage(R.string.feature_not_supported_desc);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setNegativeButton(R.string.ok,
                (dialog, id) -> {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                });
        alertDialogBuilder.setPositiveButton(R.string.send_link_to_device,
                (dialog, id) -> ArmorUtils.getLinkToShareAndProceed(getMACAddress(), ConnectedDeviceSecurityActivity.this, this, navController));
        alertDialogBuilder.create().show();
    }

    /**
     * Three outcomes. Without a protection status, or when the device is not protectable, the
     * status button, map and reports are hidden. A protected device gets the green button and its
     * scan summaries are requested. An unprotected device gets the red button and the sheet
     * toggle, and a supported OS also shows the run buttons with empty report rows. The map entry
     * is hidden for osx and ios.
     */
    private void showProtectionStatus() {

        if (device != null && device.getProtectionStatus() != null) {

            if(nativeArmorSdkCalculation.isDeviceProtectable(device, getMACAddress())) {
                if (device.getDeviceOs() != null && (device.getDeviceOs().equalsIgnoreCase("osx") || device.getDeviceOs().equalsIgnoreCase("ios"))) {
                    rlMapPlaceholder.setVisibility(View.GONE);
                } else {
                    rlMapPlaceholder.setVisibility(View.VISIBLE);
                }

                deviceSecurityStatusBtn.setVisibility(View.VISIBLE);
                lLsecurityReports.setVisibility(View.VISIBLE);
                if (nativeArmorSdkCalculation.isDeviceProtected(device)) {
                    shareInfoClick.setVisibility(View.GONE);
                    deviceSecurityStatusBtn.setText(R.string.protection_on);
                    deviceSecurityStatusBtn.setBackgroundResource(R.drawable.round_green_rectacle);
                    getScanSummaryResult();

                } else {
                    // The unprotected banner appears only if the user has not dismissed it and the
                    // expiry banner is not already showing in the same area.
                    if (!localStorageModel.getDeviceUnprotectedBannerStatus() && rLBanner.getVisibility() != View.VISIBLE) {
                        shareInfoClick.setVisibility(View.VISIBLE);
                    } else {
                        shareInfoClick.setVisibility(View.GONE);
                    }

                    deviceSecurityStatusBtn.setText(R.string.add_device_protection);
                    deviceSecurityStatusBtn.setBackgroundResource(R.drawable.round_red_rectacle);

                    if (device.getDeviceOs() != null && CDManagmentHelper.isOsSupported(device.getDeviceOs())) {
                        llScanButton.setVisibility(View.VISIBLE);
                        llReports.setVisibility(View.VISIBLE);
                        rlFileScan.setVisibility(View.GONE);
                        rlDeviceScan.setVisibility(View.GONE);
                        // Windows also gets the optimizer row, showing its run button instead of a
                        // detail line.
                        if ("windows".equalsIgnoreCase(device.getDeviceOs())) {
                            rlOptimization.setVisibility(View.VISIBLE);
                            llRunOptimization.setVisibility(View.VISIBLE);
                            tvOptimizerDetail.setVisibility(View.GONE);
                        }
                    } else {
                        hideReportSection();
                    }
                }
                if (device.getDeviceOs() != null && CDManagmentHelper.isOsSupported(device.getDeviceOs())) {
                    ivOverFlow.setVisibility(View.VISIBLE);
                }
                NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "Scan device type " + device.getDeviceOs());
            } else {
                lLsecurityReports.setVisibility(View.GONE);
                deviceSecurityStatusBtn.setVisibility(View.GONE);
                rlMapPlaceholder.setVisibility(View.GONE);
                hideReportSection();
            }
        } else {
            lLsecurityReports.setVisibility(View.GONE);
            deviceSecurityStatusBtn.setVisibility(View.GONE);
            rlMapPlaceholder.setVisibility(View.GONE);
            hideReportSection();
            NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "Scan device null ");
        }
    }


    /**
     * Entry point after a task is chosen in a scan dialog. device must be non-null, since its OS
     * is read directly. File and device scans share the scan education flag and the optimizer has
     * its own. Each dialog is shown once and the flag is saved before it opens.
     */
    public void startScanSelected(@NonNull TasksRequests.TASKS taskId) {
        if (taskId == TasksRequests.TASKS.TASK_ID_QSCAN || taskId == TasksRequests.TASKS.TASK_ID_SCAN) {
            if (localStorageModel.getScanReportShown()) {
                if (device.getDeviceOs() != null && CDManagmentHelper.isOsSupported(device.getDeviceOs())) {
                    startScan(taskId);
                } else {
                    NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
                }
            } else {
                localStorageModel.saveScanReportShown(true);
                navController.showScanEducationAlertDialog(this, device, taskId);
            }
        } else {
            if (taskId == TasksRequests.TASKS.TASK_ID_CLEAN && !localStorageModel.getOptimizaShown()) {
                localStorageModel.saveOptimizationShown(true);
                navController.showScanEducationAlertDialog(this, device, taskId);
            } else {
                if (device.getDeviceOs() != null && CDManagmentHelper.isOsSupported(device.getDeviceOs())) {
                    startScan(taskId);
                } else {
                    NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
                }
            }
        }
    }

    /**
     * Scan tasks show the preparing dialog and start a scan report. A file scan first records a
     * "Started" event with the current time in milliseconds; getScanReportSummary later compares
     * that stored value with the report timestamp. Any other task starts optimization. Analytics
     * are sent by task type even when device is null and no request went out. Results arrive in
     * startScanReportResult or onScanReportError with isStartScan true.
     */
    private void startScan(TasksRequests.TASKS taskId) {
        if (taskId == TasksRequests.TASKS.TASK_ID_QSCAN || taskId == TasksRequests.TASKS.TASK_ID_SCAN) {
            if (device != null && !StringUtils.isEmpty(device.getDeviceOs())) {
                navController.showProgressDialog(this, getString(R.string.cdid_scan_preparing));
                if (taskId == TasksRequests.TASKS.TASK_ID_SCAN) {
                    ArmorUtils.saveDataAndSendEvent("Filescan", "Started", "FILE_SCAN", device.getDeviceId(), String.valueOf(System.currentTimeMillis()), "", true, DatabaseManager.getInstance(getAppContext()));
                }
                startScanReport(getAppContext(), device.getDeviceId(), taskId, CDManagmentHelper.getAppIdSuffix(device.getDeviceOs()));
            }
        } else {
            if (device != null && !StringUtils.isEmpty(device.getDeviceOs())) {
                navController.showProgressDialog(this, getString(R.string.cdid_optimizer_preparing));
                startOptimization(getAppContext(), device.getDeviceId(), true, true, true);
            }
        }

        if (taskId == TasksRequests.TASKS.TASK_ID_SCAN) {
            NtgrEventManager.setArmorDeviceSecurityCTA("filescanstart", routerStatusModel.getSerialNumber());
        } else if (taskId == TasksRequests.TASKS.TASK_ID_QSCAN) {
            NtgrEventManager.setArmorDeviceSecurityCTA("devicescanstart", routerStatusModel.getSerialNumber());
        } else if (taskId == TasksRequests.TASKS.TASK_ID_CLEAN) {
            NtgrEventManager.setArmorDeviceSecurityCTA("optimizerstart", routerStatusModel.getSerialNumber());
        } else {
            NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
        }


    }

    /**
     * Called when the education dialog is confirmed. It starts the task directly, without the OS
     * check startScanSelected makes.
     */
    public void gotItClicked(@NonNull TasksRequests.TASKS taskId) {
        startScan(taskId);
    }

    /**
     * Requests one report per task the OS supports and marks each "Idle" in scanMapList, which
     * defines the tasks the banner tracks. currentScanTypes is seeded first so the callbacks can
     * tell when all have answered. The switch on a String is case-sensitive, so only exact
     * lowercase OS values request reports, while the surrounding checks ignore case.
     */
    private void getScanSummaryResult() {
        if (device.getDeviceOs() != null && CDManagmentHelper.isOsSupported(device.getDeviceOs())) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
            CDManagmentHelper.initializeScanType(device, currentScanTypes);
            // request the reports available for the device OS and mark each of them idle
            switch (device.getDeviceOs()) {
                case "android":
                    getScanReport(getAppContext(), device.getDeviceId(), TasksRequests.TASKS.TASK_ID_SCAN, CDManagmentHelper.getAppIdSuffix(device.getDeviceOs()));
                    scanMapList.put(TasksRequests.TASKS.TASK_ID_SCAN, "Idle");
                    break;
                case "osx":
                    getScanReport(getAppContext(), device.getDeviceId(), TasksRequests.TASKS.TASK_ID_QSCAN, CDManagmentHelper.getAppIdSuffix(device.getDeviceOs()));
                    scanMapList.put(TasksRequests.TASKS.TASK_ID_QSCAN, "Idle");
                    getScanReport(getAppContext(), device.getDeviceId(), TasksRequests.TASKS.TASK_ID_SCAN, CDManagmentHelper.getAppIdSuffix(device.getDeviceOs()));
                    scanMapList.put(TasksRequests.TASKS.TASK_ID_SCAN, "Idle");
                    break;
                case "windows":
                    getScanReport(getAppContext(), device.getDeviceId(), TasksRequests.TASKS.TASK_ID_CLEAN, CDManagmentHelper.getAppIdSuffix(device.getDeviceOs()));
                    scanMapList.put(TasksRequests.TASKS.TASK_ID_CLEAN, "Idle");
                    getScanReport(getAppContext(), device.getDeviceId(), TasksRequests.TASKS.TASK_ID_QSCAN, CDManagmentHelper.getAppIdSuffix(device.getDeviceOs()));
                    scanMapList.put(TasksRequests.TASKS.TASK_ID_QSCAN, "Idle");
                    getScanReport(getAppContext(), device.getDeviceId(), TasksRequests.TASKS.TASK_ID_SCAN, CDManagmentHelper.getAppIdSuffix(device.getDeviceOs()));
                    scanMapList.put(TasksRequests.TASKS.TASK_ID_SCAN, "Idle");
                    break;
                default:
                    NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "get report default called");
                    break;
            }
        } else {
            hideReportSection();
        }
    }

    @Override
    protected void getScanReportSummary(@NonNull Object object, @NonNull TasksRequests.TASKS taskId) {
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "getScanReportSummary :task is " + taskId);
        if(!navController.isScanReportPollingIsRunning()) {
            currentScanTypes = CDManagmentHelper.onScanResult(taskId, currentScanTypes);
        }
        scanState = ScanResult.SUCCESS;
        llReports.setVisibility(View.VISIBLE);
        if (taskId == TasksRequests.TASKS.TASK_ID_SCAN) {
            fileScanReport = (ReportSummaryModel) CDManagmentHelper.getScanResultData(object.toString(), ReportSummaryModel.class);
            if (fileScanReport.getLastSummaryTimestamp() != null) {
                rlFileScan.setVisibility(View.VISIBLE);
                llScanButton.setVisibility(View.GONE);
                tvFileScanDetail.setText(getString(R.string.device_scanned_at,
                        CDManagmentHelper.getScannedTime("" + fileScanReport.getLastSummaryTimestamp(), getString(R.string.time_format_time_hour_minute_in_am))));
                Date lastScanDate = DateUtils.getDateFromUTCFormat(DateUtils.getDate("" + fileScanReport.getLastSummaryTimestamp(), getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss)));
                tvFileScanDate.setText(DateUtils.getDateLocaleMedium(lastScanDate));
            } else {
                if (isRunScanButtonRequired()) {
                    llScanButton.setVisibility(View.VISIBLE);
                    rlFileScan.setVisibility(View.GONE);
                } else {
                    NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
                }
            }
            if (fileScanReport != null) {
                // When an idle report follows a recorded start, a "Success" event is sent. For
                // example, a saved start of 1000 against a report timestamp of 2000 sends the
                // event. The saved value was written with String.valueOf of a long in startScan,
                // so Long.parseLong reads it back.
                if ("idle".equalsIgnoreCase(fileScanReport.getTaskState())) {
                    NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "getScanReportSummary :fileScanReport != null and task state is: " + fileScanReport.getTaskState());
                    isFileScanStuck = false;
                    String savedTimeStamp = DatabaseManager.getInstance(getAppContext()).getSavedBDScanTimeStamp("Filescan", device.getDeviceId());
                    NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "getScanReportSummary saved timestamp is:" + savedTimeStamp + ": deviceId is:" + device.getDeviceId());
                    if (!TextUtils.isEmpty(savedTimeStamp)) {
                        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "File scan succeds and hence sending BDScan event with Result:Success for device: " + device.getDisplayName() + " id : " + device.getDeviceId());
                        long startTime = Long.parseLong(savedTimeStamp);
                        if (fileScanReport.getLastSummaryTimestamp() != null && startTime < fileScanReport.getLastSummaryTimestamp()) {
                            ArmorUtils.saveDataAndSendEvent("Filescan", "Success", "FILE_SCAN", device.getDeviceId(), String.valueOf(System.currentTimeMillis()), "", false, DatabaseManager.getInstance(getAppContext()));
                        }
                    }
                } else {
                    // A report that is not idle may be a stalled scan, so its last update time is
                    // checked.
                    checkIfFileScanStuck(fileScanReport);
                }
            }
            if (fileScanReport != null && !TextUtils.isEmpty(fileScanReport.getTaskState())) {
                navController.checkScanTaskState(fileScanReport.getTaskState(), TasksRequests.TASKS.TASK_ID_SCAN, POLLING_SCAN);
            }
        } else if (taskId == TasksRequests.TASKS.TASK_ID_QSCAN) {
            deviceScanReport = (ReportSummaryModel) CDManagmentHelper.getScanResultData(object.toString(), ReportSummaryModel.class);
            // The device-scan row needs timestamps on both reports. Its time text is taken from
            // the file scan's timestamp and its date from the device scan's.
            if (deviceScanReport.getLastSummaryTimestamp() != null && fileScanReport != null && fileScanReport.getLastSummaryTimestamp() != null) {
                rlDeviceScan.setVisibility(View.VISIBLE);
                llScanButton.setVisibility(View.GONE);
                tvDeviceScanDetail.setText(getString(R.string.device_scanned_at,
                        CDManagmentHelper.getScannedTime("" + fileScanReport.getLastSummaryTimestamp(), getString(R.string.time_format_time_hour_minute_in_am))));
                Date lastScanDate = DateUtils.getDateFromUTCFormat(DateUtils.getDate("" + deviceScanReport.getLastSummaryTimestamp(), getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss)));
                tvDeviceScanDate.setText(DateUtils.getDateLocaleMedium(lastScanDate));
            } else {
                if (isRunScanButtonRequired()) {
                    llScanButton.setVisibility(View.VISIBLE);
                    rlDeviceScan.setVisibility(View.GONE);
                } else {
                    NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
                }
            }
            if (deviceScanReport != null && !TextUtils.isEmpty(deviceScanReport.getTaskState())) {
                navController.checkScanTaskState(deviceScanReport.getTaskState(), TasksRequests.TASKS.TASK_ID_QSCAN, POLLING_SCAN);
            }
        } else if (taskId == TasksRequests.TASKS.TASK_ID_CLEAN) {
            // The optimizer row is shown for every optimizer report. Its detail also needs a
            // file-scan timestamp, its time text comes from the file scan, and its date is
            // formatted directly with date_format, without the UTC conversion used for the scan
            // dates.
            rlOptimization.setVisibility(View.VISIBLE);
            optimizerData = (OptimizerData) CDManagmentHelper.getScanResultData(object.toString(), OptimizerData.class);
            if (optimizerData.getLastSummaryTimestamp() != null && fileScanReport != null && fileScanReport.getLastSummaryTimestamp() != null) {
                llRunOptimization.setVisibility(View.GONE);
                tvOptimizerDetail.setVisibility(View.VISIBLE);
                tvOptimizerDetail.setText(getString(R.string.device_scanned_at,
                        CDManagmentHelper.getScannedTime("" + fileScanReport.getLastSummaryTimestamp(), getString(R.string.time_format_time_hour_minute_in_am))));
                tvOptimizerDate.setText(DateUtils.getDate("" + optimizerData.getLastSummaryTimestamp(), getString(R.string.date_format)));
            } else {
                tvOptimizerDetail.setVisibility(View.GONE);
                llRunOptimization.setVisibility(View.VISIBLE);
            }
            if (optimizerData != null && !TextUtils.isEmpty(optimizerData.getTaskState())) {
                navController.checkScanTaskState(optimizerData.getTaskState(), TasksRequests.TASKS.TASK_ID_CLEAN, POLLING_SCAN);
            }
        } else {
            NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
        }
        llReports.invalidate();
        // Runs after every report, so the dialog closes only when the last awaited type has
        // answered.
        if(currentScanTypes != null && currentScanTypes.isEmpty()) {
            navController.cancelProgressDialog();
        }
    }

    @Override
    protected void startScanReportResult(@NonNull Object object, @NonNull TasksRequests.TASKS task) {
        StartScanModel startScanModel = (StartScanModel) CDManagmentHelper.getScanResultData(object.toString(), StartScanModel.class);
        navController.cancelProgressDialog();
        navController.checkScanTaskState(startScanModel.getTaskState(), task, POLLING_SCAN);


    }

    @Override
    protected void onScanReportError(@NonNull DataError dataError, @NonNull TasksRequests.TASKS task, boolean isStartScan) {
        if (isStartScan) {
            if (!StringUtils.isEmpty(getErrorCode(dataError))) {
                if (StringUtils.equalsIgnoreCase(getErrorCode(dataError), "1106")) {
                    showFeatureNotSupportedDialog();
                } else if (StringUtils.equalsIgnoreCase(getErrorCode(dataError), "1116"))
                    llReports.setVisibility(View.GONE);
                else if (StringUtils.equalsIgnoreCase(getErrorCode(dataError), "1129")) {
                    navController.checkScanTaskState("Pending", task, POLLING_SCAN);
                } else if (StringUtils.equalsIgnoreCase(getErrorCode(dataError), "1128")) {
                    navController.checkScanTaskState("Running", task, POLLING_SCAN);
                } else {
                    showToast(getString(R.string.something_went_wrong));
                }
            } else {
                showToast(getString(R.string.something_went_wrong));
            }

        } else {
            if (!navController.isScanReportPollingIsRunning()) { //dont start new task or reset reports sections if polling is working
                if (task == TasksRequests.TASKS.TASK_ID_SCAN || task == TasksRequests.TASKS.TASK_ID_QSCAN) {
                    if (isRunScanButtonRequired()) {
                        if (!StringUtils.isEmpty(getErrorCode(dataError)) && StringUtils.equalsIgnoreCase(getErrorCode(dataError), "1108")) {
                            llScanButton.setVisibility(View.VISIBLE);
                            rlFileScan.setVisibility(View.GONE);
                            llReports.setVisibility(View.VISIBLE);
                        }
                    } else {
                        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
                    }
                } else if (task == TasksRequests.TASKS.TASK_ID_CLEAN) {
                    rlOptimization.setVisibility(View.VISIBLE);
                    tvOptimizerDetail.setVisibility(View.GONE);
                    llRunOptimization.setVisibility(View.VISIBLE);
                } else {
                    NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
                }
            }
        }
        navController.cancelProgressDialog();

    }

    /**
     * A running task with a non-idle state shows the scan banner in place of the expiry banner and
     * returns early. A finished task whose banner is showing gets a completion message (any task
     * other than CLEAN and QSCAN counts as a file scan). The banner hides only when all three
     * tasks are idle in scanMapList, with missing keys counting as idle, and then the expiry
     * banner is re-evaluated.
     */
    public void showInProgressBanner(boolean isTaskRunning, @NonNull TasksRequests.TASKS task, @Nullable String taskState) {
        //show/hide bottom banner
        if (isTaskRunning && !TextUtils.isEmpty(taskState) && !taskState.equalsIgnoreCase("Idle")) {
            rlScanRunningBanner.setVisibility(View.VISIBLE);
            rLBanner.setVisibility(View.GONE);
            navController.rotatePopupSpinner(imgBannerSpinner);
            scanRunningBannerMessage = getScanBannerMessage(task, taskState);
            tvBannerMessage.setText(scanRunningBannerMessage);
            showFileScanStuckBanner();
            return;
        }

        if (!isTaskRunning && !TextUtils.isEmpty(taskState) && rlScanRunningBanner.getVisibility() == View.VISIBLE) {

            if (task == TasksRequests.TASKS.TASK_ID_CLEAN) {
                navController.showScanCompletedMessage(this, getString(R.string.cdid_optimizer_scan_completed));
            } else if (task == TasksRequests.TASKS.TASK_ID_QSCAN) {
                navController.showScanCompletedMessage(this, getString(R.string.cdid_device_scan_completed));
            } else {
                navController.showScanCompletedMessage(this, getString(R.string.cdid_file_scan_completed));
            }
            scanRunningBannerMessage = getScanBannerMessage(task, taskState);
            tvBannerMessage.setText(scanRunningBannerMessage);

            if (isScanIdle(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) &&
                    isScanIdle(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) &&
                    isScanIdle(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                rlScanRunningBanner.setVisibility(View.GONE);
            }
            showExpiryBanner();
        } else {
            NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
        }
        showFileScanStuckBanner();

    }

    /**
     * Requests one report for a polled task. If device is still unknown, it is looked up by MAC in
     * the SDK device list and kept in the field for later polls. With an empty list or no MAC,
     * nothing is requested.
     */
    public void hitPollingScanAPI(@NonNull TasksRequests.TASKS task) {
        if (device != null && device.getDeviceOs() != null) {
            getScanReport(getAppContext(), device.getDeviceId(), task, CDManagmentHelper.getAppIdSuffix(device.getDeviceOs()));
        } else {
            if (routerStatusModel.getNativeArmorSdkDeviceList() != null && !routerStatusModel.getNativeArmorSdkDeviceList().isEmpty()) {
                if (mMACAddress != null) {
                    device = CDManagmentHelper.getDeviceListObject(mMACAddress, routerStatusModel.getNativeArmorSdkDeviceList());
                    if (device != null && device.getDeviceOs() != null) {
                        getScanReport(getAppContext(), device.getDeviceId(), task, CDManagmentHelper.getAppIdSuffix(device.getDeviceOs()));
                    }
                    return;
                }
            }
            NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
        }
    }

    /**
     * This and the following empty overrides receive SDK results this screen does not act on, so
     * those results are dropped.
     */
    @Override
    protected void activeDevicesI(@NonNull Object object) {

    }

    @Override
    protected void loginResponseI(@NonNull Object object) {

    }

    @Override
    protected void deviceListI(@NonNull Object object) {

    }

    @Override
    protected void listRuleI(@NonNull Object object) {

    }

    @Override
    protected void setRuleI(@NonNull Object object, boolean isAllowed) {

    }

    @Override
    protected void removeRuleI(@NonNull Object object) {

    }

    @Override
    protected void getThreatsInfoI(@NonNull Object object) {

    }

    @Override
    protected void getThreatGroupInfoI(@NonNull Object object) {

    }

    /**
     * The dialog receives the shared POLLING_SCAN list along with the device and the task.
     */
    private void showScanAlertDialog(@NonNull TasksRequests.TASKS taskId) {
        navController.showScanAlertDialog(this, POLLING_SCAN, device, taskId);
    }

    /**
     * Hides only the report tiles. lLsecurityReports is toggled separately by
     * showProtectionStatus.
     */
    private void hideReportSection() {
        llReports.setVisibility(View.GONE);
    }

    /**
     * True when no report that has arrived carries a summary timestamp. For example, a timestamped
     * file report with a null device report gives false, while two reports without timestamps give
     * true.
     */
    private boolean isRunScanButtonRequired() {
        return ((deviceScanReport == null && fileScanReport == null) ||
                (deviceScanReport != null && deviceScanReport.getLastSummaryTimestamp() == null && fileScanReport == null) ||
                (fileScanReport != null && fileScanReport.getLastSummaryTimestamp() == null && deviceScanReport == null) ||
                (deviceScanReport != null && deviceScanReport.getLastSummaryTimestamp() == null && fileScanReport != null && fileScanReport.getLastSummaryTimestamp() == null));
    }


    /**
     * An unregistered product sends the user to the cart.
     */
    public void productNotRegisteredCallBack() {
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "productNotRegisteredCallBack()");
        billingSdkHandler.openBdCart(this);
    }

    /**
     * Code 1017 refreshes the purchased contracts before returning to the overview. Codes 1018,
     * 1019 and 1024 return to the overview directly. Any other code leaves the user on this
     * screen.
     */
    public void finishBillingCallBack(@NonNull String userOperationCode) {
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "finishBillingCallBack()..." + userOperationCode);
        switch (userOperationCode) {
            case "1017":
                billingSdkHandler.refreshGetPurchasedContractsData();
                navController.showOverview(routerStatusModel.deviceClass);
                break;
            case "1018":
            case "1019":
            case "1024":
                navController.showOverview(routerStatusModel.deviceClass);
                break;
            default:

                NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "finishBillingCallBack() default case, User coming by press back button... stop on the same last screen");
                break;
        }
    }

    public void errorBillingInitializationCallBack(@NonNull String failureOperationCode, @NonNull String errorMessage) {
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "errorBillingInitializationCallBack()..." + failureOperationCode);
        navController.showBillingInitializationError(this, failureOperationCode, errorMessage);
    }

    /**
     * The expiry check runs only for armor status values 1 and 3, using the stored expiry time in
     * milliseconds.
     */
    private void showExpiryBanner() {

        if (routerStatusModel.getArmorCurrentStatus() == 1 || routerStatusModel.getArmorCurrentStatus() == 3) {
            long extendDateTime = routerStatusModel.getBdExpireTimeMillis();
            viewChangeForExpWithIn30Days(extendDateTime);
        }
    }

    private void viewChangeForExpWithIn30Days(long date) {
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "viewChangeForExpWithIn30Days..." + date);
        // The billing handler reports a state, and ArmorExpirationBannerUseCase uses it to set the
        // expiry banner and its text; the unprotected banner view is also handed to it.
        billingSdkHandler.checkArmorExpiryDate(getLocalClassName(), date, routerStatusModel, state -> ArmorExpirationBannerUseCase.setBannerFromState(state, this, rLBanner, bannerText, shareInfoClick));
    }

    /**
     * Never returns null, so the share, report and map calls always get a string.
     */
    @NonNull
    public String getMACAddress() {
        return mMACAddress == null ? "" : mMACAddress;
    }


    @Override
    public void devicePlaySoundI(@NonNull Object object) {

    }

    @Override
    public void lockDeviceI(@NonNull Object object) {

    }

    @Override
    public void eraseDeviceI(@NonNull Object object) {

    }

    /**
     * Closes the progress dialog from handleMapClick. Only code "32005" in the top-level "code" of
     * extraData shows the activate-anti-theft alert; other errors show nothing. getErrorCode reads
     * a nested code instead.
     */
    @Override
    public void onDeviceCapabilityErrorI(@NonNull DataError dataError) {
        navController.cancelProgressDialog();
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "AntiTheft: onDeviceCapabilityErrorI");
        if (dataError.getExtraData() != null && dataError.getExtraData().optString("code").equals("32005")) {
            NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "AntiTheft: onDeviceCapabilityErrorI, dataError " + dataError);
            navController.showAlertDialog(this, getString(R.string.activate_anti_theft_first), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void locateI(@NonNull Object object) {

    }

    @Override
    public void getDeviceLastKnownLocationI(@NonNull Object object) {

    }

    /**
     * Reads extraData.data.code. It returns "" when the error, the extra data or the "data" key is
     * missing, when "data" is not an object (the JSONException is logged), or when optString finds
     * no "code".
     */
    private String getErrorCode(DataError dataError) {
        if (dataError != null && dataError.getExtraData() != null) {
            try {
                if (dataError.getExtraData().has("data")) {
                    JSONObject jsonObject = dataError.getExtraData().getJSONObject("data");
                    return jsonObject.optString("code");
                }
            } catch (JSONException e) {
                NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "getErrorCode", e);
            }
        }
        return "";
    }

    /**
     * Recomputes only when a tracked task reports a state that differs, ignoring case, from its
     * stored one. Untracked tasks and unchanged states return the previous text. The new state is
     * stored before the combination checks, which run from three tasks down to one, and the first
     * match wins. For example, with only SCAN tracked as "Idle", a "Running" update fails every
     * CLEAN and QSCAN check and reaches running_file_scan.
     */
    private String getScanBannerMessage(TasksRequests.TASKS task, String taskState) {
        if (!TextUtils.isEmpty(taskState) && (scanMapList != null && scanMapList.get(task) != null && !TextUtils.isEmpty(taskState) && !taskState.equalsIgnoreCase(scanMapList.get(task)))) {
            if (scanMapList.get(task) != null && !"Idle".equalsIgnoreCase(taskState)) {
                scanMapList.put(task, taskState);
            } else {
                scanMapList.put(task, "Idle");
            }

            if (isScanRunning(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanRunning(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) && isScanRunning(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.running_optimizer_device_file_scan);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanRunning(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.running_optimizer_device_pending_file_scan);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.running_optimizer_pending_file_device_scan);
            } else if (isScanPending(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.pending_optimizer_device_file_scan);
            } else if (isScanPending(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) && isScanRunning(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.running_file_pending_optimizer_device_scan);
            } else if (isScanPending(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanRunning(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) && isScanRunning(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.running_device_file_scan_pending_optimizer);
            } else if (isScanPending(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanRunning(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.running_device_pending_file_scan_optimizer);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) && isScanRunning(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.running_device_file_scan);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanRunning(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN))) {
                scanRunningBannerMessage = getString(R.string.running_optimizer_device_scan);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanRunning(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.running_optimizer_file_scan);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.running_optimizer_pending_file);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN))) {
                scanRunningBannerMessage = getString(R.string.running_optimizer_pending_device);
            } else if (isScanPending(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN))) {
                scanRunningBannerMessage = getString(R.string.pending_optimizer_pending_device);
            } else if (isScanPending(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.pending_optimizer_pending_file);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.running_device_pending_file_scan);
            } else if (isScanPending(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) && isScanRunning(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.running_file_scan_pending_device_scan);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN))) {
                scanRunningBannerMessage = getString(R.string.running_file_pending_optimizer);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN))) {
                scanRunningBannerMessage = getString(R.string.running_device_pending_optimizer);
            } else if (isScanPending(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN)) && isScanPending(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.pending_device_file);
            } else if (isScanPending(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN))) {
                scanRunningBannerMessage = getString(R.string.pending_device_scan);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_QSCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_QSCAN))) {
                scanRunningBannerMessage = getString(R.string.running_device_scan);
            } else if (isScanPending(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.pending_file_scan);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_SCAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_SCAN))) {
                scanRunningBannerMessage = getString(R.string.running_file_scan);
            } else if (isScanPending(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN))) {
                scanRunningBannerMessage = getString(R.string.pending_optimizer_scan);
            } else if (isScanRunning(TasksRequests.TASKS.TASK_ID_CLEAN, scanMapList.get(TasksRequests.TASKS.TASK_ID_CLEAN))) {
                scanRunningBannerMessage = getString(R.string.running_optimizer_scan);
            } else {
                NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "No action required");
            }
            // A stuck file scan replaces whatever combination text was chosen.
            if (isFileScanStuck) {
                NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), " getScanBannerMessage " + scanRunningBannerMessage);
                scanRunningBannerMessage = getString(R.string.file_scan_stuck_message);
            }

            // Stores the normalized state. Anything other than Pending or Running, such as an
            // unknown state string, is stored as "Idle".
            if (taskState.equalsIgnoreCase("Pending")) {
                scanMapList.put(task, "Pending");
            } else if (taskState.equalsIgnoreCase("Running")) {
                scanMapList.put(task, "Running");
            } else {
                scanMapList.put(task, "Idle");
            }
        }

        return scanRunningBannerMessage;
    }

    /**
     * Counts as running only for a task with a key in scanMapList. The state argument is the
     * stored value the caller passed in, not a fresh report.
     */
    private boolean isScanRunning(TasksRequests.TASKS task, String taskState) {
        if (scanMapList != null && scanMapList.get(task) != null && !TextUtils.isEmpty(taskState) && "Running".equalsIgnoreCase(taskState)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isScanPending(TasksRequests.TASKS task, String taskState) {
        if (scanMapList != null && scanMapList.get(task) != null && !TextUtils.isEmpty(taskState) && taskState.equalsIgnoreCase("Pending")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A task without a key counts as idle, so tasks the device OS never requested do not keep the
     * banner open.
     */
    private boolean isScanIdle(TasksRequests.TASKS task, String taskState) {

        if (task != null && scanMapList != null && !scanMapList.containsKey(task)) {
            return true;
        } else if (scanMapList != null && scanMapList.get(task) != null && !TextUtils.isEmpty(taskState) && taskState.equalsIgnoreCase("Idle")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The spinner is hidden while a file scan is stuck, since the scan is not progressing, and
     * shown otherwise. Visibility is changed only when it differs, so INVISIBLE is left as it is.
     */
    private void showFileScanStuckBanner() {
        if (isFileScanStuck) {
            if (imgBannerSpinner.getVisibility() == View.VISIBLE) {
                NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "showFileScanStuckBanner loader Gone " + isFileScanStuck);

                imgBannerSpinner.setVisibility(View.GONE);
            }
        } else {
            if (imgBannerSpinner.getVisibility() == View.GONE) {
                NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "showFileScanStuckBanner loader shown " + isFileScanStuck);
                imgBannerSpinner.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A last update more than 10 minutes ago marks the scan stuck: 11 minutes sets the flag, 10
     * does not. The "Stuck" event, carrying the current task state, is sent once per instance
     * through stuckEventSent. This method never clears the flag; only an idle report does.
     */
    private void checkIfFileScanStuck(ReportSummaryModel fileScanReport) {
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "checkIfFileScanStuck: stuckEventSent: " + stuckEventSent);
        if (fileScanReport != null && fileScanReport.getLastUpdate() != null) {
            int minuteDiff = DateUtils.getMinuteDiff(fileScanReport.getLastUpdate());
            NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "checkIfFileScanStuck: minuteDiff: " + minuteDiff);
            if (minuteDiff > 10) {
                isFileScanStuck = true;
                if (!stuckEventSent) {
                    stuckEventSent = true;
                    ArmorUtils.saveDataAndSendEvent("Filescan", "Stuck", "FILE_SCAN", device.getDeviceId(), String.valueOf(System.currentTimeMillis()), fileScanReport.getTaskState(), null, DatabaseManager.getInstance(getAppContext()));
                }
            }
        }
        NtgrLogger.ntgrLog(ConnectedDeviceSecurityActivity.class.getSimpleName(), "checkIfFileScanStuck " + fileScanReport + " " + isFileScanStuck);
    }
}
