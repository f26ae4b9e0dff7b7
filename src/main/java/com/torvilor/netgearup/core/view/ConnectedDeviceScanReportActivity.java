/*
 * Shows the result of one scan or optimizer run on a connected device, taken from the launching
 * intent, and lets the user start another scan of the same device. onCreate reads the device, the
 * router's attached-device record, the scan summary and the scan kind from the extras, then
 * setValues fills the header and picks which result panel to fill from the device OS and scan
 * kind. The three action buttons go through showScanAlertDialog, which shows an education dialog
 * the first time each kind is requested, before startScan sends the request. Any SDK callback
 * reporting a started scan, a summary or a scan error closes the progress dialog and finishes the
 * screen. The activity registers itself with the inherited navController in onResume and
 * unregisters in onDestroy.
 */
package com.torvilor.netgearup.core.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.OptimizerData;
import com.torvilor.netgearup.core.model.vo.ReportSummaryModel;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DeviceTypeIconFingHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;

import java.util.EnumSet;

import org.apache.commons.lang3.StringUtils;

public class ConnectedDeviceScanReportActivity extends NativeArmorSDK
{

    private static final String TAG = "ConnectedDeviceScanReportActivity";

    private TextView tvScannedFiles, tvUnResolved, tvResolved, tvScanStart, tvScanType, tvScannedAt;
    private TextView tvWindowCache, tvRegistry, tvTemporary, tvPrivacyData, tvTotalIssue, tvDiskSpace;
    private TextView connectedDeviceType, connectedDevicesName, tempHero;
    /**
     * Starts empty and is refreshed from the device by CDManagmentHelper.initializeScanType before
     * every scan request made from the buttons.
     */
    private EnumSet<AttachedDevice.DeviceScanType> currentScanTypes = EnumSet.noneOf(AttachedDevice.DeviceScanType.class);
    private ReportSummaryModel reportSummaryModel;
    private LinearLayout llOptimizerResult, llScanReport, llStartTime;
    private OptimizerData optimizerData;
    /**
     * Holds the SCAN_TYPE extra once onCreate runs; it is compared, case-insensitively, against
     * string resources to decide which result panel setValues fills.
     */
    private String scanType = "";
    private AttachedDevice attachedDevice;
    /**
     * Armor SDK entry for the device; either taken from the intent as a serialized object or
     * looked up by MAC in the router's Native Armor device list.
     */
    private DeviceList device;
    private TextView btnFileScan, btnOptimization, btnQuickScan, tvScannedType, tvTitle;
    /**
     * Set in onCreate before initViews runs, because initViews passes it to the icon font helper.
     */
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connected_device_scan_report_activity);
        // Must be assigned before initViews, which uses context when the v3 device icon font is
        // applied.
        context = this;
        initViews();

        Intent intent = getIntent();
        if (intent != null) {
            final String macAddress = intent.getStringExtra("connected_device_mac");
            // The serialized object wins; the MAC lookup runs only when no object was passed and
            // the MAC is non-empty.
            device = (DeviceList) intent.getSerializableExtra("connected_bd_device_object");
            if(device == null && !TextUtils.isEmpty(macAddress))
            {
                device = CDManagmentHelper.getDeviceListObject(macAddress, routerStatusModel.getNativeArmorSdkDeviceList());
            }
            // Resolved from the MAC independently of device, so either one can be null; setValues
            // prefers this record for the header and falls back to device.
            attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(macAddress, routerStatusModel);
            reportSummaryModel = (ReportSummaryModel) intent.getExtras().getSerializable("SCAN_RESULT");
            scanType = intent.getExtras().getString("SCAN_TYPE");
            // Only the optimizer kind carries an OPTIMIZE_RESULT extra; for every other kind
            // optimizerData stays null and the optimizer panel is never filled.
            if (getString(R.string.cdid_optimizer).equalsIgnoreCase(scanType)) {
                optimizerData = (OptimizerData) intent.getExtras().getSerializable("OPTIMIZE_RESULT");
            }
            tvTitle.setText(scanType);
            tvScanType.setText(scanType);
        }

        if (device != null) {
            NtgrLogger.ntgrLog(TAG, "scan result device  " + device);
            // On Android a file scan counts apps rather than files, so only this combination
            // relabels the scanned-items caption.
            if ("android".equalsIgnoreCase(device.getDeviceOs()) && scanType.equalsIgnoreCase(getString(R.string.connected_device_report_file_scan_title))) {
                tvScannedType.setText(getString(R.string.cdid_app_scanned));
            }
        }

        // Runs last because it reads every field filled above.
        setValues();
    }

    /**
     * Binds the views, wires the close and three scan buttons, and restyles the header and buttons
     * on non-Orbi products.
     */
    private void initViews() {
        tempHero = findViewById(R.id.temp_hero);
        connectedDevicesName = findViewById(R.id.connected_devices_name);
        connectedDeviceType = findViewById(R.id.connected_devices_type);
        RelativeLayout relativeLayout = findViewById(R.id.header_layout);
        tvResolved = findViewById(R.id.tv_resolved_files);
        tvScannedFiles = findViewById(R.id.tv_scanned_files);
        tvUnResolved = findViewById(R.id.tv_unresolved);
        tvScanStart = findViewById(R.id.tv_start_time);
        tvScannedAt = findViewById(R.id.txt_scan_detail);
        tvTitle = findViewById(R.id.tv_title);
        tvScanType = findViewById(R.id.txt_scan_type);
        tvScannedType = findViewById(R.id.scanned_type);
        btnFileScan = findViewById(R.id.btn_file_scan);
        btnQuickScan = findViewById(R.id.btn_device_scan);
        btnOptimization = findViewById(R.id.btn_optimizer);
        tvWindowCache = findViewById(R.id.tv_window_cache);
        tvRegistry = findViewById(R.id.tv_register);
        tvTemporary = findViewById(R.id.tv_temporary);
        tvPrivacyData = findViewById(R.id.tv_privacy_data);
        tvTotalIssue = findViewById(R.id.tv_total_issue);
        tvDiskSpace = findViewById(R.id.tv_disc_space);
        llScanReport = findViewById(R.id.ll_scan_result);
        llOptimizerResult = findViewById(R.id.optimization_result);
        llStartTime = findViewById(R.id.start_time);

        // When the feature list reports v3 device type icons, tempHero gets the icon font so the
        // symbol text set later in setValues renders as a glyph.
        if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
            DeviceTypeIconFingHelper.setTTFFileFing(context, tempHero);
        }

        findViewById(R.id.icon_close).setOnClickListener(view -> {
            finish();
        });

        // All three scan buttons follow the same pattern with a different task id: refresh the
        // scan types for the current device, then pass through the first-use dialog gate.
        btnFileScan.setOnClickListener(v -> {
            CDManagmentHelper.initializeScanType(device, currentScanTypes);
            showScanAlertDialog(TasksRequests.TASKS.TASK_ID_SCAN);
        });

        btnQuickScan.setOnClickListener(v -> {
            CDManagmentHelper.initializeScanType(device, currentScanTypes);
            showScanAlertDialog(TasksRequests.TASKS.TASK_ID_QSCAN);
        });

        findViewById(R.id.btn_optimizer).setOnClickListener(v -> {
            CDManagmentHelper.initializeScanType(device, currentScanTypes);
            showScanAlertDialog(TasksRequests.TASKS.TASK_ID_CLEAN);
        });

        // Non-Orbi products get the router button drawables, a dark quick-scan text colour and the
        // nighthawk header colour; Orbi keeps the layout defaults.
        if (!ProductTypeUtils.isOrbi()) {
            btnQuickScan.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border_router, getTheme()));
            btnOptimization.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_purple_rectangle, getTheme()));
            btnFileScan.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_purple_rectangle, getTheme()));
            btnQuickScan.setTextColor(getResources().getColor(R.color.colorDark));
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
        }
    }


    /**
     * Fills the device header, then the scan or optimizer panel, then decides which scan buttons
     * to offer; the panel and buttons are only touched when the intent had extras and device is
     * known.
     */
    private void setValues() {
        // The header comes from the router's attached-device record when one exists; otherwise the
        // device type name is mapped to a newer-version name and then to a symbol for tempHero.
        if (attachedDevice != null) {
            connectedDeviceType.setText(attachedDevice.getDeviceType());
            connectedDevicesName.setText(attachedDevice.getName());
            final String deviceType = CDManagmentHelper.getConnectedDeviceTypeIcon(this, routerStatusModel, attachedDevice, localStorageModel);
            tempHero.setText(deviceType);
        } else if (device != null) {
            connectedDevicesName.setText(device.getDisplayName());
            connectedDeviceType.setText(device.getDeviceType());
            final String mappedDeviceName = CDManagmentHelper.mapDeviceNameToDeviceTypeNewerVersion(this, device.getDeviceType());
            final String deviceSymbol = CDManagmentHelper.getDeviceTypeToImageNewerVersion(this, mappedDeviceName);
            tempHero.setText(deviceSymbol);
        } else NtgrLogger.ntgrLog(TAG, "No action required");
        // Applied after either branch, and also when neither record exists.
        tempHero.setTextColor(ContextCompat.getColor(this, R.color.black));
        if (getIntent().getExtras() != null) {
            NtgrLogger.ntgrLog(TAG, "scan result report " + reportSummaryModel);
            // Counters start at zero so they read 0 whenever no branch below fills them, for
            // example on an OS other than Windows, macOS or Android, or when the summary is null.
            tvScannedFiles.setText("0");
            tvResolved.setText("0");
            tvUnResolved.setText("0");

            if (device != null) {

                // Windows file scans and device scans share the counter panel; the optimizer kind
                // instead shows the optimizer panel, and only when optimizerData and its summary
                // exist.
                if ("windows".equalsIgnoreCase(device.getDeviceOs())) {
                    if (getString(R.string.connected_device_report_file_scan_title).equalsIgnoreCase(scanType) || getString(R.string.device_scan).equalsIgnoreCase(scanType)) {
                        if (reportSummaryModel.getSummary() != null) {
                            showResultData();
                        }
                    } else if (getString(R.string.cdid_optimizer).equalsIgnoreCase(scanType) && optimizerData != null && optimizerData.getSummary() != null) {
                        // The optimizer panel replaces the scan counters and the start-time row,
                        // so the two panels are never shown together.
                        llOptimizerResult.setVisibility(View.VISIBLE);
                        llScanReport.setVisibility(View.GONE);
                        llStartTime.setVisibility(View.GONE);
                        if (optimizerData != null && optimizerData.getSummary() != null) {
                            if (attachedDevice != null)
                                tvScannedAt.setText(CDManagmentHelper.getScannedTime(String.valueOf(optimizerData.getLastSummaryTimestamp()), getString(R.string.time_format_time_hour_minute_in_am)));
                            // Each optimizer row shows a formatted value only when its figure is
                            // positive; for example cleanedIssues 3 gives the issue-resolved text
                            // with "3", while 0 or missing statistics gives the no-issue text.
                            if (optimizerData.getSummary().getStatistics() != null && optimizerData.getSummary().getStatistics().getCleanedIssues() > 0) {
                                tvTotalIssue.setText(getString(R.string.cdid_optimizer_issue_resolved, String.valueOf(optimizerData.getSummary().getStatistics().getCleanedIssues())));
                            } else
                                tvTotalIssue.setText(getString(R.string.cdid_optimizer_no_issue_resolved));

                            if (optimizerData.getSummary().getResolvedSize() != null && optimizerData.getSummary().getResolvedSize().getWindowsDangerous() > 0) {
                                // Sizes are turned into display text by getScanReportDataSize
                                // before being placed in the space-cleaned message.
                                tvWindowCache.setText(getString(R.string.cdid_optimizer_space_cleaned, CDManagmentHelper.getScanReportDataSize(this, optimizerData.getSummary().getResolvedSize().getWindowsDangerous())));
                            } else
                                tvWindowCache.setText(getString(R.string.cdid_optimizer_no_issue_resolved));

                            if (optimizerData.getSummary().getStatistics() != null && optimizerData.getSummary().getStatistics().getCleanedSpace() > 0) {
                                tvDiskSpace.setText(getString(R.string.cdid_optimizer_space_cleaned, CDManagmentHelper.getScanReportDataSize(this, optimizerData.getSummary().getStatistics().getCleanedSpace())));
                            } else
                                tvDiskSpace.setText(getString(R.string.cdid_optimizer_no_issue_resolved));

                            // The helper is called once to test for empty text and again to fill
                            // the message; an empty result selects the no-issue text.
                            if (!TextUtils.isEmpty(CDManagmentHelper.getTemporaryCleanUp(this, optimizerData))) {
                                tvTemporary.setText(getString(R.string.cdid_optimizer_space_cleaned, CDManagmentHelper.getTemporaryCleanUp(this, optimizerData)));
                            } else
                                tvTemporary.setText(getString(R.string.cdid_optimizer_no_issue_resolved));

                            // Registry results use their own message that reports keys rather than
                            // space.
                            if (!TextUtils.isEmpty(CDManagmentHelper.getRegistryCleanUp(optimizerData))) {
                                tvRegistry.setText(getString(R.string.cdid_optimizer_register_keys, CDManagmentHelper.getRegistryCleanUp(optimizerData)));
                            } else
                                tvRegistry.setText(getString(R.string.cdid_optimizer_no_issue_resolved));

                            // The privacy row is driven by the resolved Chrome cache figure,
                            // formatted as a data size.
                            if (optimizerData.getSummary().getResolved() != null && optimizerData.getSummary().getResolved().getChromeCache() > 0) {
                                tvPrivacyData.setText(getString(R.string.cdid_optimizer_issue_resolved, CDManagmentHelper.getScanReportDataSize(this, optimizerData.getSummary().getResolved().getChromeCache())));
                            } else {
                                tvPrivacyData.setText(getString(R.string.cdid_optimizer_no_issue_resolved));
                            }
                        }
                    } else NtgrLogger.ntgrLog(TAG, "No action required");
                } else if ("osx".equalsIgnoreCase(device.getDeviceOs())) {
                    // macOS uses the same file counters for every scan kind, as long as the
                    // summary is present.
                    if (reportSummaryModel.getSummary() != null) {
                        showResultData();
                    }
                } else if ("android".equalsIgnoreCase(device.getDeviceOs()) && reportSummaryModel.getSummary() != null) {
                    // Android reports apps instead of files, so the counters read the app fields
                    // of the summary.
                    tvScannedFiles.setText(String.valueOf(reportSummaryModel.getSummary().getScannedApps()));
                    tvResolved.setText(String.valueOf(reportSummaryModel.getSummary().getAppsUnresolved()));
                    tvUnResolved.setText(String.valueOf(reportSummaryModel.getSummary().getAppsUnresolved()));
                    if (attachedDevice != null)
                        tvScannedAt.setText(CDManagmentHelper.getScannedTime(String.valueOf(reportSummaryModel.getLastSummaryTimestamp()), getString(R.string.time_format_time_hour_minute_in_am)));
                    // The same summary timestamp feeds the start time, converted to text by string
                    // concatenation.
                    tvScanStart.setText(CDManagmentHelper.getScanStartTime(this, reportSummaryModel.getLastSummaryTimestamp() + ""));
                } else NtgrLogger.ntgrLog(TAG, "No action required");
                // A button becomes visible only while no scan of its kind is being polled by
                // ConnectedDeviceSecurityActivity; quick scan is also excluded for Android, and
                // the optimizer is offered only for Windows.
                if (!ConnectedDeviceSecurityActivity.getPollingScanType().contains(TasksRequests.TASKS.TASK_ID_QSCAN) && !"android".equalsIgnoreCase(device.getDeviceOs())) {
                    btnQuickScan.setVisibility(View.VISIBLE);
                }
                if (!ConnectedDeviceSecurityActivity.getPollingScanType().contains(TasksRequests.TASKS.TASK_ID_CLEAN) && "windows".equalsIgnoreCase(device.getDeviceOs())) {
                    btnOptimization.setVisibility(View.VISIBLE);
                }
                // File scan has no OS condition, so it is offered on every OS whenever no file
                // scan is being polled.
                if (!ConnectedDeviceSecurityActivity.getPollingScanType().contains(TasksRequests.TASKS.TASK_ID_SCAN)) {
                    btnFileScan.setVisibility(View.VISIBLE);
                }
                NtgrLogger.ntgrLog(TAG, "scan report polling " + ConnectedDeviceSecurityActivity.getPollingScanType());
            }
        }
    }

    /**
     * Fills the file counters and times from reportSummaryModel; callers check that the summary is
     * non-null first.
     */
    private void showResultData() {

        tvScannedFiles.setText(String.valueOf(reportSummaryModel.getSummary().getScannedItems()));
        tvResolved.setText(String.valueOf(reportSummaryModel.getSummary().getFilesResolved()));
        tvUnResolved.setText(String.valueOf(reportSummaryModel.getSummary().getFilesUnresolved()));
        if (attachedDevice != null) {
            final String dateTimeFormat = getString(R.string.date_format_month_day_year);
            final String timeFormat = getString(R.string.time_format_time_hour_minute_in_am);
            // The scanned-at line combines the device name with a date and a time, both formatted
            // from the same timestamp using two format strings.
            String scannedAt = getString(R.string.device_report_scanned_at, attachedDevice.getName(), CDManagmentHelper.getScannedTime(String.valueOf(reportSummaryModel.getLastSummaryTimestamp()), dateTimeFormat), CDManagmentHelper.getScannedTime(String.valueOf(reportSummaryModel.getLastSummaryTimestamp()), timeFormat));
            tvScannedAt.setText(scannedAt);
        }
        // Written even when attachedDevice is null, unlike the scanned-at line above.
        tvScanStart.setText(CDManagmentHelper.getScanStartTime(this, reportSummaryModel.getLastSummaryTimestamp() + ""));

    }


    /**
     * Callbacks required by the base class that this screen does not need, so they are left empty.
     */
    @Override
    protected void deviceListI(@NonNull Object obj) {

    }

    @Override
    protected void loginResponseI(@NonNull Object obj) {

    }

    /**
     * Receiving a summary or a started-scan result both end this screen through the same close
     * path.
     */
    @Override
    protected void getScanReportSummary(@NonNull Object summary, @NonNull TasksRequests.TASKS scanType) {
        onStartScanResultReceived();
    }

    @Override
    protected void startScanReportResult(@NonNull Object obj, @NonNull TasksRequests.TASKS scanType) {
        onStartScanResultReceived();
    }

    @Override
    protected void getTaskSummaryI(@NonNull Object summary, @NonNull TasksRequests.TASKS scanType, @Nullable DeviceList deviceObject) {

    }

    @Override
    protected void onErrorI(@NonNull Object error, @NonNull String errTag, @NonNull TasksRequests.TASKS scanType, @NonNull DeviceList forDeviceId) {
    }

    @Override
    protected void onErrorI(@NonNull Object error, @NonNull String errTag) {

    }

    @Override
    protected void activeDevicesI(@NonNull Object obj) {

    }

    @Override
    protected void getThreatsInfoI(@NonNull Object obj) {

    }

    @Override
    protected void getThreatGroupInfoI(@NonNull Object obj) {

    }

    @Override
    protected void getThreatI(@NonNull Object obj) {

    }

    @Override
    protected void listRuleI(@NonNull Object obj) {

    }

    @Override
    protected void setRuleI(@NonNull Object obj, boolean firstResponse) {

    }

    @Override
    protected void removeRuleI(@NonNull Object obj) {

    }

    /**
     * A scan error shows a generic toast, then closes the progress dialog and finishes like a
     * successful start.
     */
    @Override
    protected void onScanReportError(@NonNull DataError error, @NonNull TasksRequests.TASKS task, boolean showSnackbar)
    {
        showToast(getString(R.string.something_went_wrong));
        onStartScanResultReceived();
    }
    /**
     * Dismisses the progress dialog that startScan opened and finishes, so the screen never stays
     * open after a scan request has been answered.
     */
    private void onStartScanResultReceived() {
        navController.cancelProgressDialog();
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NtgrLogger.ntgrLog(TAG, "onBackPressed method called");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume so the navigation controller can reach this
        // instance while it is in the foreground.
        navController.registerConnectedDeviceScanReportActivity(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground asks the controller to finish this screen; onDestroy repeats that
        // and then unregisters.
        navController.finishConnectedDeviceScanReportActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.finishConnectedDeviceScanReportActivity();
        navController.unRegisterConnectedDeviceScanReportActivity();
    }

    ///////////////////////***************  Code related to scan start *******************************///////////////////////

    private void showScanAlertDialog(TasksRequests.TASKS task) {
        // The first quick or file scan request shows the education dialog and saves the shown
        // flag; the first optimizer request does the same with its own flag. For example, with the
        // scan flag still false, a file-scan tap saves true and shows the dialog, and the next tap
        // goes straight to startScan if the OS is supported.
        if ((task == TasksRequests.TASKS.TASK_ID_QSCAN || task == TasksRequests.TASKS.TASK_ID_SCAN) && !localStorageModel.getScanReportShown()) {

            localStorageModel.saveScanReportShown(true);
            navController.showScanEducationAlertDialog(this, device, task);
        } else if ((task == TasksRequests.TASKS.TASK_ID_CLEAN && !localStorageModel.getOptimizaShown())) {
            localStorageModel.saveOptimizationShown(true);
            navController.showScanEducationAlertDialog(this, device, task);
        } else if (device != null && CDManagmentHelper.isOsSupported(device.getDeviceOs())) {
            startScan(task);
        } else {
            NtgrLogger.ntgrLog(TAG, "No action required");
        }
    }

    private void startScan(TasksRequests.TASKS task) {
        NtgrLogger.ntgrLog(TAG, "startScan : task is:" + task);
        // Scan tasks need a device with a non-empty OS; they show the preparing dialog, then
        // request the scan with an app id suffix derived from that OS.
        if (task == TasksRequests.TASKS.TASK_ID_QSCAN || task == TasksRequests.TASKS.TASK_ID_SCAN) {
            if (device != null && !StringUtils.isEmpty(device.getDeviceOs())) {
                navController.showProgressDialog(this, getString(R.string.cdid_scan_preparing));
                if (task == TasksRequests.TASKS.TASK_ID_SCAN) {
                    // Only a file scan records a started event with the current time in
                    // milliseconds before the request is sent.
                    ArmorUtils.saveDataAndSendEvent("Filescan", "Started", "FILE_SCAN", device.getDeviceId(), String.valueOf(System.currentTimeMillis()), "", true, DatabaseManager.getInstance(getAppContext()));
                }
                startScanReport(getAppContext(), device.getDeviceId(), task, CDManagmentHelper.getAppIdSuffix(device.getDeviceOs()));
            }
        } else if (device != null && !StringUtils.isEmpty(device.getDeviceOs())) {
            navController.showProgressDialog(this, getString(R.string.cdid_optimizer_preparing));
            startOptimization(getAppContext(), device.getDeviceId(), true, true, true);
        }
        // The analytics call depends only on the task, so it is sent even when the device checks
        // above skipped the request.
        if (task == TasksRequests.TASKS.TASK_ID_SCAN) {
            NtgrEventManager.setArmorDeviceSecurityCTA("filescanstart", routerStatusModel.getSerialNumber());
        } else if (task == TasksRequests.TASKS.TASK_ID_QSCAN) {
            NtgrEventManager.setArmorDeviceSecurityCTA("devicescanstart", routerStatusModel.getSerialNumber());
        } else if (task == TasksRequests.TASKS.TASK_ID_CLEAN) {
            NtgrEventManager.setArmorDeviceSecurityCTA("optimizerstart", routerStatusModel.getSerialNumber());
        } else {
            NtgrLogger.ntgrLog(TAG, "No action required");
        }
    }

    /**
     * Starts the task directly, skipping the first-use gate in showScanAlertDialog, so the
     * education dialog is not shown again.
     */
    public void gotItClicked(@NonNull TasksRequests.TASKS task) {
        startScan(task);
    }

}
