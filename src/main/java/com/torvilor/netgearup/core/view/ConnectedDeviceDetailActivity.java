/*
 * Shows the details of one device attached to the router, found by the MAC address passed in the
 * launching intent. onCreate reads that MAC and looks up the attached-device record and the armor
 * SDK device entry. onResume then registers this screen for controller callbacks and calls
 * setValues, which fills the views from the shared routerStatusModel. Taps either change the
 * device's internet access, open the edit and protection bottom sheet, or go to other screens.
 * Results come back through updateAttachedDevices, getCDUpdateStatusResult and
 * updateBlockUnblockResult, which update local state and redraw the switch. The many empty
 * overrides exist only to satisfy the base class and the callback interfaces.
 */
package com.torvilor.netgearup.core.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DeviceTypeIconFingHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.ArmorSurveyHandler;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.SurveyCtaClickListener;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSdkCalculation;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.internet.InternetCheckResult;

import java.util.List;

/**
 * Activity showing the details of a single connected device.
 */
public class ConnectedDeviceDetailActivity extends NativeArmorSDK implements View.OnClickListener, DeviceAPIController.RouterExtraInfoCallbackHandler, DeviceAPIController.RouterCDCallbackHandler, SurveyCtaClickListener {

    private String currentDeviceMacAddress; // current user device mac address
    private TextView connectedDeviceName;
    private TextView ipAddress, macAddress, dataLink;
    private TextView connectedDeviceType, tempHero, tvHeading, tvUnprotectedBSDesc;
    private TextView deviceConnectedTo;
    private FrameLayout deviceConnectedToLayout;
    private LinearLayout dataLinkLayout;
    private RelativeLayout internetAccessLayout;
    private View onlineStatus;
    private ImageView connectionStatusImg;
    private ImageView internetAccessSwitch;
    private Button deviceSecurityStatusBtn;
    /**
     * Re-read from routerStatusModel by MAC in setValues, in the edit click and in
     * updateAttachedDevices, so it may become null once the device leaves the list; the block and
     * unblock paths also flip its status fields in place after a successful call.
     */
    private AttachedDevice attachedDevice;
    private Context context;

    /**
     * Armor SDK entry for the same MAC, looked up only once in onCreate and possibly null; the
     * protection status, the unprotected description and the security navigation all check it for
     * null before use.
     */
    private DeviceList device;
    private NativeArmorSdkCalculation nativeArmorSdkCalculation;

    private LinearLayout protectDeviceLayout, editDeviceLayout;
    private RelativeLayout shareInfoClick;

    /**
     * Same view that mEditBottomSheetBehavior controls; its background is tinted while the sheet
     * is open and cleared when it is dragged or hidden.
     */
    @Nullable
    protected View editBottomSheet;
    /**
     * One sheet serves two purposes, the protect-device content and the edit-device content; the
     * click that opens it decides which of protectDeviceLayout and editDeviceLayout is visible.
     */
    private BottomSheetBehavior<View> mEditBottomSheetBehavior;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set after super.onCreate but before setContentView, so the layout inflates
        // with the product-specific theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        // Must be assigned before initViews, which passes context to the helper that finds the
        // phone's own MAC.
        context = this;
        nativeArmorSdkCalculation = new NativeArmorSdkCalculation();

        setContentView(R.layout.activity_connected_device_detail_);
        initViews();

        // initViews does not need the device MAC, so the extra is read after the views are bound;
        // the lookups below depend on it.
        Intent intent = getIntent();
        if (intent != null) {
            mMACAddress = intent.getStringExtra("connected_device_mac");
        }

        // Either lookup may return null here; setValues repeats the attached-device lookup on each
        // resume and closes the screen if the device is gone.
        attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(getMACAddress(), routerStatusModel);
        device = CDManagmentHelper.getDeviceListObject(getMACAddress(), routerStatusModel.getNativeArmorSdkDeviceList());

        // A deep link aimed at this screen is recorded as a notification landing once and then
        // reset, so a later open of this screen is not counted again.
        if(deepLinkStatus.getDeepLinkStatus()&& "deviceDetails".equals(deepLinkStatus.getDeepLinkCurrentScreen())){
            NtgrEventManager.setNotificationLanding("SOAPDeviceDetail", deepLinkStatus.getDeepLink(), deepLinkStatus.getEventId(), deepLinkStatus.getFrom());
            resetDeepLinkStatus();
        }
    }

    /**
     * The field initializer runs before onCreate, but getStringExtra can still store null here, so
     * callers go through getMACAddress, which maps null to an empty string.
     */
    private String mMACAddress = "";

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume under the same key, so survey CTA events only
        // reach this screen while it is in the foreground.
        ArmorSurveyHandler.INSTANCE.unRegisterCTACallbackListener("ConnectedDeviceDetailActivity");
    }

    private void initViews() {
        // Used by setValues to hide the internet-access row when the shown device is the phone
        // running the app; the comparison ignores case.
        currentDeviceMacAddress = CDManagmentHelper.getCurrentDeviceMacAddress(context, routerStatusModel.getAttachedDevices());
        View iconClose = findViewById(R.id.icon_close);
        TextView editButton = findViewById(R.id.edit_button);
        iconClose.setOnClickListener(this);
        editButton.setOnClickListener(this);

        internetAccessSwitch = findViewById(R.id.internetAccessSwitch);
        internetAccessSwitch.setOnClickListener(this);


        tempHero = findViewById(R.id.temp_hero);
        connectionStatusImg = findViewById(R.id.connectionStatusImg);

        LinearLayout rrAlerts = findViewById(R.id.rr_alerts);
        rrAlerts.setOnClickListener(this);
        LinearLayout rrSecurity = findViewById(R.id.rr_security);
        rrSecurity.setOnClickListener(this);
        deviceSecurityStatusBtn = findViewById(R.id.deviceSecurityStatusBtn);
        deviceSecurityStatusBtn.setOnClickListener(this);
        Button protectDeviceBtn = findViewById(R.id.protectDeviceBtn);
        protectDeviceBtn.setOnClickListener(this);

        shareInfoClick = findViewById(R.id.shareInfoClick);
        shareInfoClick.setOnClickListener(this);

        findViewById(R.id.cross_btn).setOnClickListener(this);

        connectedDeviceName = findViewById(R.id.connected_devices_name);
        ipAddress = findViewById(R.id.ip_address);
        macAddress = findViewById(R.id.mac_address);
        dataLink = findViewById(R.id.data_link);
        dataLinkLayout = findViewById(R.id.data_link_layout);
        onlineStatus = findViewById(R.id.online_status);
        prgressBar = findViewById(R.id.prgress_bar);

        connectedDeviceType = findViewById(R.id.connected_devices_type);
        tvHeading = findViewById(R.id.tv_heading);

        ImageView iconFilter = findViewById(R.id.icon_filter);
        iconFilter.setOnClickListener(this);

        TextView tvEditDevice = findViewById(R.id.tv_edit_device);
        tvEditDevice.setOnClickListener(this);

        deviceConnectedTo = findViewById(R.id.device_connected_to);
        deviceConnectedToLayout = findViewById(R.id.device_connected_to_layout);
        protectDeviceLayout = findViewById(R.id.protect_device_layout);
        editDeviceLayout = findViewById(R.id.edit_device_layout);
        internetAccessLayout = findViewById(R.id.internet_access_layout);
        tvUnprotectedBSDesc = findViewById(R.id.tv_vpn_connected);

        // The sheet starts hidden with a peek height of 0, so no strip of it shows until a click
        // expands it.
        mEditBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_edit_layout));
        mEditBottomSheetBehavior.setPeekHeight(0);
        editBottomSheet = findViewById(R.id.bottom_sheet_edit_layout);
        mEditBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        mEditBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // Only two states change the tint: dragging clears it and expanded applies a
                // half-transparent dark overlay. Settling, collapsed and hidden leave the current
                // background as it is and only log.
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        editBottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        editBottomSheet.setBackgroundColor(Color.parseColor("#50000000"));
                        break;
                    default:
                        NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "onStateChanged: default case called, no action available.");
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });


        // The non-default product branch repaints the background, the header, the type text and
        // five divider views by hand, because the layout's own colors suit the other theme.
        if (!ProductTypeUtils.isOrbi()) {

            LinearLayout backgroundLayout = findViewById(R.id.background_layout_connected_device);
            RelativeLayout headerLayout = findViewById(R.id.header_layout);

            View dividerView1 = findViewById(R.id.dividerView);
            View dividerView2 = findViewById(R.id.dividerView1);
            View dividerView3 = findViewById(R.id.dividerView2);
            View dividerView4 = findViewById(R.id.dividerView3);
            View dividerView5 = findViewById(R.id.dividerView4);

            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
            connectedDeviceType.setTextColor(getResources().getColor(R.color.white));
            dividerView1.setBackgroundColor(getResources().getColor(R.color.white));
            dividerView2.setBackgroundColor(getResources().getColor(R.color.white));
            dividerView3.setBackgroundColor(getResources().getColor(R.color.white));
            dividerView4.setBackgroundColor(getResources().getColor(R.color.white));
            dividerView5.setBackgroundColor(getResources().getColor(R.color.white));


        }

        // Each optional row depends on a router feature flag: alerts need device tagging, security
        // needs both the feature flag and native armor enabled, and editing needs edit support on
        // a device that is not an extender.
        if (FeatureListHelper.isDeviceTaggingSupported(routerStatusModel.getFeatureList().getDeviceTagging())) {
            rrAlerts.setVisibility(View.VISIBLE);
        } else {
            rrAlerts.setVisibility(View.GONE);
        }

        if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode()) && ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            rrSecurity.setVisibility(View.VISIBLE);
        } else {
            rrSecurity.setVisibility(View.GONE);
        }

        if (FeatureListHelper.isEditDeviceSupported(routerStatusModel.getFeatureList().getEditDeviceSupport()) && !ProductTypeUtils.isExtender(routerStatusModel)) {
            editButton.setVisibility(View.VISIBLE);
            iconFilter.setVisibility(View.VISIBLE);

        } else {
            editButton.setVisibility(View.GONE);
            iconFilter.setVisibility(View.GONE);

        }
    }

    private ContentLoadingProgressBar prgressBar;

    /**
     * Picks the icon-font glyph for a device type. The V3 check wins over V2, which wins over the
     * legacy mapping, and only the V3 branch switches tempHero's typeface first. The type passed
     * in is already mapped by setValues with the matching V3, V2 or legacy rule.
     */
    private void setEditImageCDIL(String type) {

        if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
            NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "setEditImageCDIL: isDeviceTypeV3Supported = true");
            DeviceTypeIconFingHelper.setTTFFileFing(context, tempHero);
            tempHero.setText(DeviceTypeIconFingHelper.getDeviceTypeIconImageFing(context, type));
        } else if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
            tempHero.setText(CDManagmentHelper.getDeviceTypeToImageNewerVersion(context, type));
        } else {
            tempHero.setText(CDManagmentHelper.getDeviceTypeToImage(context, type));
        }
    }

    /**
     * Same three-way glyph choice as setEditImageCDIL, but fed the raw attached-device type from
     * the older API path without any prior name mapping.
     */
    private void setEditImageSoap(String attachedDeviceType) {
        if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
            NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "setEditImageSoap: isDeviceTypeV3Supported = true");
            DeviceTypeIconFingHelper.setTTFFileFing(context, tempHero);
            tempHero.setText(DeviceTypeIconFingHelper.getDeviceTypeIconImageFing(context, attachedDeviceType));
        } else if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
            tempHero.setText(CDManagmentHelper.getDeviceTypeToImageNewerVersion(context, attachedDeviceType));
        } else {
            tempHero.setText(CDManagmentHelper.getDeviceTypeToImage(context, attachedDeviceType));
        }
    }

    /**
     * Redraws every field from the current record and runs on each resume and after a successful
     * device-list refresh. The CDIL and circle-v2 path reads cdIp, cdBlockedStatus and the
     * device-type name. The other path reads ipAddress, status and attachedDeviceType, and it can
     * disable the access switch.
     */
    private void setValues() {
        TextView connectionStatusText = (findViewById(R.id.device_connectionStatus));

        attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(getMACAddress(), routerStatusModel);


        if (attachedDevice != null) {
            connectedDeviceType.setText(CDManagmentHelper.getBrandWithType(context, attachedDevice, CircleUIHelper.isConnectedToGuest(attachedDevice.getConnectionType()), connectedDeviceType, (int) getResources().getDimension(R.dimen._20dp)));

            // An empty name shows the localized N/A text, but the header below keeps its old text
            // in that case, because it only updates on a non-empty name.
            connectedDeviceName.setText(attachedDevice.getName().equals("") ? getString(R.string.na) : attachedDevice.getName());

            // The "connected to" row needs both an access-point MAC and a non-empty built
            // connection string; otherwise the row and its divider are hidden. The string is built
            // twice, once to test it and once to show it.
            if (!TextUtils.isEmpty(attachedDevice.getConnAPMAC()) && !TextUtils.isEmpty(CDManagmentHelper.getConnectionString(this, attachedDevice, routerStatusModel, localStorageModel))) {
                deviceConnectedTo.setText(CDManagmentHelper.getConnectionString(this, attachedDevice, routerStatusModel, localStorageModel));
            } else {
                deviceConnectedToLayout.setVisibility(View.GONE);
                findViewById(R.id.dividerView1).setVisibility(View.GONE);
            }

            // Stays 0 if parsing fails or throws, so a wireless device with an unreadable strength
            // gets the no-signal icon.
            int signalStrength = 0;
            try
            {
                signalStrength = StringUtils.parseInt(attachedDevice.getSignalStrength(), 0);
            }
            catch (Exception e)
            {
                NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "Unexpected signal strength format. Recieved: " + attachedDevice.getSignalStrength(), e);
            }

            // A device counts as wired if either its connection type or its type is "wired", and
            // then it gets the wired icon whatever its signal value.
            if (attachedDevice.getConnectionType().equals("wired") || attachedDevice.getType().equals("wired")) {
                connectionStatusImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.connected_device_wired, getTheme()));
            } else {
                // Thresholds are strict: 61 or more is high, 31 to 60 is mid, 21 to 30 is low, and
                // 20 or less is no signal. For example 45 gives mid, and 30 gives low.
                if (signalStrength > 60) {
                    connectionStatusImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.signal_high, getTheme()));
                } else if (signalStrength > 30) {
                    connectionStatusImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.signal_mid, getTheme()));
                } else if (signalStrength > 20) {
                    connectionStatusImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.signal_low, getTheme()));
                } else {
                    connectionStatusImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_signal, getTheme()));
                }
            }

            if (!TextUtils.isEmpty(attachedDevice.getName())) {
                tvHeading.setText(attachedDevice.getName());
            }

            CircleUIHelper.setConnectedDeviceStatusColor(this, attachedDevice, onlineStatus, null);

            if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
                // In this path the block state is the integer cdBlockedStatus turned into "0" or
                // "1", which setOnlineButtonStatus reads as allowed or blocked.
                setOnlineButtonStatus(String.valueOf(attachedDevice.getCdBlockedStatus()));

                if (!TextUtils.isEmpty(attachedDevice.getCdIp())) {
                    ipAddress.setText(attachedDevice.getCdIp());
                }

                if (!TextUtils.isEmpty(attachedDevice.getMacAddress())) {
                    macAddress.setText(attachedDevice.getMacAddress());
                }

                if (!TextUtils.isEmpty(attachedDevice.getConnectionType())) {
                    connectionStatusText.setText(attachedDevice.getConnectionType());
                }


                // A link rate of "0" shows N/A, any other value such as "866" is formatted with
                // the Mbps string, and an empty value hides the whole row.
                if (!TextUtils.isEmpty(attachedDevice.getLinkRate())) {
                    String linkRate = context.getString(R.string.data_unit_mbps, attachedDevice.getLinkRate());
                    dataLink.setText(attachedDevice.getLinkRate().equals("0") ? context.getString(R.string.na) : linkRate);
                } else {
                    dataLinkLayout.setVisibility(View.GONE);
                }

                // The type name is mapped with the same V3, V2 or legacy rule that
                // setEditImageCDIL then uses, so the name and the glyph table always come from the
                // same version.
                String deviceType;
                if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                    NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "setValues: isDeviceTypeV3Supported = true");
                    deviceType = attachedDevice.getDeviceType();
                } else if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                    deviceType = CDManagmentHelper.mapDeviceNameToDeviceTypeNewerVersion(this, attachedDevice.getDeviceType());
                } else {
                    deviceType = CDManagmentHelper.mapDeviceNameToDeviceType(this, attachedDevice.getDeviceType());
                }

                setEditImageCDIL(deviceType);
            } else {
                ipAddress.setText(attachedDevice.getIpAddress());
                macAddress.setText(attachedDevice.getMacAddress());

                if (!TextUtils.isEmpty(attachedDevice.getLinkRate())) {
                    String linkRate = context.getString(R.string.data_unit_mbps, attachedDevice.getLinkRate());
                    dataLink.setText(attachedDevice.getLinkRate().equals("0") ? context.getString(R.string.na) : linkRate);
                } else {
                    dataLinkLayout.setVisibility(View.GONE);
                }

                // With no connection type the wired or wireless label falls back to the device's
                // type field. Otherwise the helper turns the connection type into display text.
                if (TextUtils.isEmpty(attachedDevice.getConnectionType())) {
                    String status = attachedDevice.getType().equals("wired") ? getString(R.string.conn_type_wired) : getString(R.string.conn_type_wireless);
                    connectionStatusText.setText(status);
                } else {
                    connectionStatusText.setText(CDManagmentHelper.getConnectionTypeFromDevice(attachedDevice.getConnectionType(), context));
                }

                setOnlineButtonStatus(attachedDevice.getStatus());
                setEditImageSoap(attachedDevice.getAttachedDeviceType());

                // The router reports no access-control support here, so the switch is greyed to
                // 20% opacity and taps on it are disabled.
                if (routerStatusModel.getAccessControl() <= 0.0) {
                    //change to grey becoz of api constraint
                    internetAccessSwitch.setEnabled(false);
                    internetAccessSwitch.setAlpha(0.2f);
                }

            }
            tempHero.setTextColor(ContextCompat.getColor(context, R.color.white));

            // Hidden for the phone running the app, so the user cannot block the device they are
            // using; shown again for any other device on a later redraw.
            if ((attachedDevice.getMacAddress() != null) && (attachedDevice.getMacAddress().equalsIgnoreCase(currentDeviceMacAddress))) {
                internetAccessLayout.setVisibility(View.GONE);
            } else {
                internetAccessLayout.setVisibility(View.VISIBLE);
            }

            // Applied after the MAC check, so a null status hides the row even for another device.
            if (attachedDevice.getStatus() == null) {
                internetAccessLayout.setVisibility(View.GONE);
            }

        } else {
            // The device is no longer in the router's list. finish() does not return, so the
            // extender and access-control checks below still run on this pass.
            showDeviceOfflineToast();
            finish();
        }

        if (ProductTypeUtils.isExtender(routerStatusModel)) {
            connectedDeviceType.setVisibility(View.GONE);
        }
        // Without access-control support the row is hidden and the status dot is forced green,
        // which overrides the color set earlier in this method.
        if (!CDManagmentHelper.isAccessControlSupported(routerStatusModel)) {
            internetAccessLayout.setVisibility(View.GONE);
            onlineStatus.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_shape_green, getTheme()));
        }
        
        if(device!=null)
        {
            // A null OS is passed on as an empty string so the helper always gets a non-null
            // value.
            tvUnprotectedBSDesc.setText(CDManagmentHelper.getUnprotectedBottomSheetDesc(this, device.getDeviceOs() != null ? device.getDeviceOs() : ""));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sheet and clears its tint. Only when the sheet is not expanded
        // does it leave the screen.
        if (mEditBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mEditBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            if (editBottomSheet != null) {
                editBottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        } else {
            ArmorSurveyHandler handler = ArmorSurveyHandler.INSTANCE;
            // When a survey is pending for the device-details deep link, back starts the survey
            // and the screen stays open; the early return skips the finish and the unregistering.
            if( handler.isSurveyRequired() &&(("deviceDetails".equalsIgnoreCase(handler.getDeepLink())))){
                handler.startSurvey(this);
                return;
            }
            super.onBackPressed();
            /*Removing this activity from the notification list*/
            navController.unRegisterConnectedDeviceDetailProgressActivity();
            deviceAPIController.unRegisterExtraInfoCallBackHandler("com.torvilor.netgearup.core.view.ConnectedDeviceDetailActivity");

        }
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (id == R.id.icon_close) {
            onBackPressed();
        } else if (id == R.id.edit_button) {
            // The record is fetched again so that editing is refused, with the offline toast, if
            // the device dropped off since the last redraw.
            attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(getMACAddress(), routerStatusModel);
            if (attachedDevice != null) {
                navController.navigateToCustomizeActivity(this,getMACAddress());
            } else {
                showDeviceOfflineToast();
            }
        } else if (id == R.id.internetAccessSwitch) {
            // The toggle goes through the cloud update API on CDIL and circle-v2 routers and
            // through the block/unblock call otherwise; each path updates the switch only after
            // its own result arrives.
            if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
                hitUpdateCDStatusApi();
            } else {
                if (attachedDevice != null) {
                    // Passes true when the current status is "Allow", that is when this tap asks
                    // to block the device.
                    hitBlockUnblockApi(attachedDevice.getStatus().equals("Allow"), attachedDevice.getMacAddress());
                } else {
                    showDeviceOfflineToast();
                }
            }
        } else if (id == R.id.rr_alerts) {
            navController.navigateToAlertActivity(this, getMACAddress());
        } else if (id == R.id.rr_security) {
            CDManagmentHelper.tappedCDSecurityRow(this,routerStatusModel, device, navController, getMACAddress(),bestBuyHelper,billingSdkHandler);
        } else if (id == R.id.deviceSecurityStatusBtn) {
            // The action depends on the text that showProtectionStatus last set on the button:
            // "add protection" toggles the sheet with the protect content, "protection on" opens
            // the security screen, and any other text does nothing.
            if (deviceSecurityStatusBtn.getText().toString().equalsIgnoreCase(getString(R.string.add_device_protection))) {
                if (mEditBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mEditBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    mEditBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    protectDeviceLayout.setVisibility(View.VISIBLE);
                    editDeviceLayout.setVisibility(View.GONE);
                }
            } else if (deviceSecurityStatusBtn.getText().toString().equalsIgnoreCase(getString(R.string.protection_on))) {
                if (device != null) {
                    navController.navigateToSecurityActivity(this, getMACAddress(), "devicedetail");
                } else {
                    Toast.makeText(this, getString(R.string.security_details_unavailable), Toast.LENGTH_SHORT).show();
                }
            }else {
                NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "No action required");
            }
        } else if (id == R.id.protectDeviceBtn) {

            // The badge and the banner both log the same protection event and start the same share
            // flow; only the source label differs.
            String deviceType = CDManagmentHelper.getDeviceType(attachedDevice,device);

            NtgrEventManager.setArmorSharedLocalProtection("devicedetailsbadge", routerStatusModel.getSerialNumber(),deviceType);
            ArmorUtils.getLinkToShareAndProceed(getMACAddress(),this,this,navController);

        } else if (id == R.id.shareInfoClick) {

            String deviceType = CDManagmentHelper.getDeviceType(attachedDevice,device);

            NtgrEventManager.setArmorSharedLocalProtection("devicedetailsbanner", routerStatusModel.getSerialNumber(),deviceType);
            ArmorUtils.getLinkToShareAndProceed(getMACAddress(),this,this,navController);
        } else if (id == R.id.cross_btn) {
            shareInfoClick.setVisibility(View.GONE);
            // The dismissal is stored, so showProtectionStatus keeps the banner hidden on later
            // visits even while the device stays unprotected.
            localStorageModel.saveDeviceUnprotectedBannerStatus(true);
        } else if (id == R.id.icon_filter) {
            // Same toggle as the protection button, but it shows the edit content instead of the
            // protect content.
            if (mEditBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mEditBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                mEditBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                protectDeviceLayout.setVisibility(View.GONE);
                editDeviceLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_edit_device) {
            mEditBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            navController.navigateToCustomizeActivity(this,getMACAddress());
        } else {
            NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "onClick: default case called, no action available.");
        }
    }

    public void productNotRegisteredCallBack() {
        NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "productNotRegisteredCallBack()");
        billingSdkHandler.openBdCart(this);
    }

    /**
     * A status of "1017" refreshes the purchased contracts, blanks the cached armor status and
     * returns to the overview. "1018", "1019" and "1024" only return to the overview. Any other
     * status leaves the user on this screen.
     */
    public void finishBillingCallBack(@NonNull String status, @Nullable String dataValue) {

        NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "finishBillingCallBack()..." + status);
        switch (status) {
            case "1017":
                billingSdkHandler.refreshGetPurchasedContractsData();

                routerStatusModel.setArmorStatusToBlank();
                navController.showOverview(routerStatusModel.deviceClass);
                break;
            case "1018":
            case "1019":
            case "1024":
                navController.showOverview(routerStatusModel.deviceClass);
                break;
            default:
                NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "finishBillingCallBack() default case, User coming by press back button... stop on the same last screen");
                break;
        }
    }

    public void errorBillingInitializationCallBack(@NonNull String errorCode, @NonNull String message) {
        NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "errorBillingInitializationCallBack()..." + errorCode);
        navController.showBillingInitializationError(this, errorCode, message);
    }

    /**
     * Runs only with a non-empty access token, a non-empty device id for the router serial, and an
     * attached device with a non-empty MAC; otherwise it returns with no progress and no message.
     * The current cdBlockedStatus is sent, and the local value is flipped only when the result
     * arrives.
     */
    private void hitUpdateCDStatusApi() {
        String accessToken = CamWrapper.get().getAccessToken();
        if (!accessToken.isEmpty()) {
            String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, accessToken);
            NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "hitApiUpCloudConnectedDevices: " + deviceId);
            if (deviceId != null && !deviceId.isEmpty() && attachedDevice != null && !attachedDevice.getMacAddress().isEmpty()) {
                prgressBar.setVisibility(View.VISIBLE);
                // The key must match the one used to unregister in handleUpCloudApiResponse, which
                // removes this handler when the result comes back.
                deviceAPIController.registerCDCallBackHandler(this, "com.torvilor.netgearup.core.view.ConnectedDeviceAlertActivity");
                deviceAPIController.hitDeviceUpdateApi(accessToken, deviceId, attachedDevice.getMacAddress(), String.valueOf(attachedDevice.getCdBlockedStatus()), ApiConstants.UpCloudApi.GET_UPCLOUD_UPDATE_CONNECTED_DEVICE_STATUS);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the background update task and turns off polling while this screen is shown, so
        // the list does not refresh underneath the user.
        deviceAPIController.stopUpdateTask();
        UtilityMethods.setNeedToStartPooling(false);
        ArmorSurveyHandler.INSTANCE.registerCTACallbackListener(this, "ConnectedDeviceDetailActivity");

        //Registering this activity to the notification list
        navController.registerConnectedDeviceDetailProgressActivity(this);
        // Registration happens before setValues, so a device-list result that comes back while the
        // screen is open reaches updateAttachedDevices.
        deviceAPIController.registerExtraInfoCallBackHandler(this, "com.torvilor.netgearup.core.view.ConnectedDeviceDetailActivity");
        setValues();
        // The protection badge and banner are updated only when the security row itself is
        // enabled, using the same two checks as in initViews.
        if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode()) && ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            showProtectionStatus();
        }
    }

    @Override
    public void getCDUpdateStatusResult(int resultCode, @NonNull BaseResModel responseModel,@NonNull ApiConstants.UpCloudApi apiType) {
        // The progress bar shown in hitUpdateCDStatusApi is hidden whatever the result code.
        prgressBar.setVisibility(View.GONE);
        handleUpCloudApiResponse(resultCode, responseModel, apiType);
    }

    @Override
    public void getCDCustomizeStatusResult(int resultCode, @NonNull BaseResModel baseResModel,@NonNull ApiConstants.UpCloudApi apiType) {
        //Empty Impl
    }

    @Override
    public void getCDTaggingStatusResult(int resultCode, @NonNull BaseResModel responseModel,@NonNull ApiConstants.UpCloudApi apiType) {

    }

    /**
     * Result code 1 counts as success and flips cdBlockedStatus locally: 0 becomes 1, and any
     * other value becomes 0. Timeout and no-network codes are shown as they are, and other
     * failures show the server's error code.
     */
    private void handleUpCloudApiResponse(int resultCode, BaseResModel responseModel, ApiConstants.UpCloudApi apiType) {
        deviceAPIController.unRegisterCDModeCallBackHandler("com.torvilor.netgearup.core.view.ConnectedDeviceAlertActivity");
        if (apiType == ApiConstants.UpCloudApi.GET_UPCLOUD_UPDATE_CONNECTED_DEVICE_STATUS) {
            switch (resultCode) {
                case 1:
                    if (attachedDevice.getCdBlockedStatus() == 0) {
                        attachedDevice.setCdBlockedStatus(1);
                    } else {
                        attachedDevice.setCdBlockedStatus(0);
                    }
                    setOnlineButtonStatus(String.valueOf(attachedDevice.getCdBlockedStatus()));
                    break;
                case ApiConstants.CLIENT_SOCKET_TIMEOUT:
                    navController.showUpCloudUpdateStatusError(ApiConstants.CLIENT_SOCKET_TIMEOUT);
                    break;
                case ApiConstants.NETWORK_NOT_CONNECTE_ERROR:
                    navController.showUpCloudUpdateStatusError(ApiConstants.NETWORK_NOT_CONNECTE_ERROR);
                    break;
                default:
                    navController.showUpCloudUpdateStatusError(responseModel.getErrorCode());
            }
        } else {
            navController.showUpCloudUpdateStatusError(responseModel.getErrorCode());
        }
    }

    /**
     * Hits the block/unblock API for the given device.
     */
    public void hitBlockUnblockApi(boolean isBlocked, @NonNull String macAddress) {

        // The progress dialog is closed in updateBlockUnblockResult, which also toggles the stored
        // status.
        securityHandler.allowOrBlockDevice(isBlocked, macAddress);
        navController.showProgressDialog(this,this.getResources().getString(R.string.please_wait));
    }

    /**
     * On success the status flips, "Allow" to "Block" and any other value to "Allow", and the
     * switch is redrawn. On failure only a retry toast shows, and the dialog is closed in both
     * cases.
     */
    public void updateBlockUnblockResult(boolean successOfAPI) {

        if (successOfAPI && attachedDevice != null) {
            if (attachedDevice.getStatus().equals("Allow")) {
                attachedDevice.setStatus("Block");
            } else {
                attachedDevice.setStatus("Allow");
            }
            setOnlineButtonStatus(attachedDevice.getStatus());
        } else {
            Toast.makeText(this, getString(R.string.please_try_again_later), Toast.LENGTH_LONG).show();
        }
        navController.cancelProgressDialog();
        // Restores the shared callback handlers on the controller after the block or unblock round
        // trip.
        deviceAPIController.registerAllCallbackHandlers(wifiHandler, lanHandler, wanHandler, securityHandler);
    }

    /**
     * Accepts both status forms: "Allow" and "Block" from the older API, and "0" and "1" from
     * cdBlockedStatus. For example "1" gives the off switch and the blocked color. Any other value
     * leaves the switch and the dot unchanged.
     */
    private void setOnlineButtonStatus(String blockStatus) {
        if (blockStatus.equals("Allow") || blockStatus.equals("0")) {
            internetAccessSwitch.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_on, getTheme()));
            changeTheShape(onlineStatus, R.color.online_status_color);
        } else if (blockStatus.equals("Block") || blockStatus.equals("1")) {
            internetAccessSwitch.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_off, getTheme()));
            changeTheShape(onlineStatus, R.color.blocked_status_color);
        } else {
            NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "No action required");
        }
    }

    /**
     * Shows the badge only when the device is protectable, its SDK entry has a protection status,
     * the armor status is 1 or 3, and the base response reports BD status 1. If any check fails,
     * the button and banner keep whatever visibility they had before.
     */
    private void showProtectionStatus() {

        if (nativeArmorSdkCalculation.isDeviceProtectable(device, getMACAddress())) {
            if (device != null && device.getProtectionStatus() != null && (routerStatusModel.getArmorCurrentStatus() == 1 || routerStatusModel.getArmorCurrentStatus() == 3) && routerStatusModel.getBaseResponseModel() != null && routerStatusModel.getBaseResponseModel().getBDStatus() == 1) {
                // show the device protection status according to the armor status
                deviceSecurityStatusBtn.setVisibility(View.VISIBLE);

                if (nativeArmorSdkCalculation.isDeviceProtected(device)) {
                    //device is protected, so the unprotected banner is hidden
                    shareInfoClick.setVisibility(View.GONE);

                    deviceSecurityStatusBtn.setText(R.string.protection_on);
                    deviceSecurityStatusBtn.setBackgroundResource(R.drawable.round_green_rectacle);
                } else {
                    // For an unprotected device the banner shows unless the user dismissed it with
                    // the cross button, which stores the flag checked here.
                    if (!(localStorageModel.getDeviceUnprotectedBannerStatus())) {
                        shareInfoClick.setVisibility(View.VISIBLE);
                    }else{
                        shareInfoClick.setVisibility(View.GONE);
                    }
                    deviceSecurityStatusBtn.setText(R.string.add_device_protection);
                    deviceSecurityStatusBtn.setBackgroundResource(R.drawable.round_red_rectacle);
                }
            }
        }
    }

    /**
     * Returns the MAC address of the shown device.
     *
     * @return the MAC address, or an empty string if none was given
     */
    @NonNull
    public String getMACAddress() {
        return mMACAddress == null ? "" : mMACAddress;
    }

    /**
     * update Attached Devices list after getting the result in async
     */
    @Override
    public void updateAttachedDevices(boolean successOfAPI, @NonNull List<AttachedDevice> attachedDevices, boolean fromUpdateTask) {
        // On success the shared list on routerStatusModel is replaced before the lookup, so other
        // screens see the new list too. A null lookup leaves the screen as it was instead of
        // closing it.
        if (successOfAPI) {
            NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "updateAttachedDevices() success");
            routerStatusModel.attachedDevices = attachedDevices;
            attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(getMACAddress(), routerStatusModel);
            //if attachedDevice object is null after updating the attachedDevices list means device does not exists now
            if (attachedDevice != null) {
                setValues();
            }
        } else {
            NtgrLogger.ntgrLog("ConnectedDeviceDetailActivity", "updateAttachedDevices() failed");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Removing this activity from the notification list
        navController.unRegisterConnectedDeviceDetailProgressActivity();
        deviceAPIController.unRegisterExtraInfoCallBackHandler("com.torvilor.netgearup.core.view.ConnectedDeviceDetailActivity");
    }

    private void showDeviceOfflineToast() {
        Toast.makeText(this, R.string.device_no_longer_connected, Toast.LENGTH_LONG).show();
    }

    /**
     * The callbacks from here down are required by the controller interfaces and by the base
     * class. This screen reads its device data from routerStatusModel instead, so they do nothing.
     */
    @Override
    public void getSatelliteNumber(boolean isSuccess, int number) {
        //Empty Impl
    }

    @Override
    public void getTrafficMeterEnabledResults(boolean status, @NonNull String resultCode, boolean bFromUpdateTask) {
        //Empty Impl
    }

    @Override
    public void getTrafficMeterStatisticsResults(boolean status, @NonNull String dayUploadTime,
                                                 @NonNull String dayDownload, @NonNull String dayUpload,
                                                 @NonNull String yesterdayUploadTime, @NonNull String yesterdayDownload, @NonNull String yesterdayUpload,
                                                 @NonNull String weekUploadTime, @NonNull String weekDownload, @NonNull String weekUpload, @NonNull String monthUploadTime,
                                                 @NonNull String monthDownload, @NonNull String monthUpload, @NonNull String lastmonthUploadTime,
                                                 @NonNull String lastmonthDownload, @NonNull String lastmonthUpload, boolean bFromUpdateTask) {
        //Empty Impl
    }

    @Override
    public void netgearFileDownloadResult(@NonNull InternetCheckResult result) {
        //Empty Impl
    }

    @Override
    public void getCableStatusResults(boolean status, @NonNull String resultCode, @NonNull String responseCode) {
        //Empty Impl
    }



    @Override
    public void getAllSatelliteResult(boolean issuccess, @NonNull List<Satellite> datalist, boolean fromUpadteTask) {
        //Empty Impl
    }

    @Override
    protected void activeDevicesI(@NonNull Object deviceList) {
        //Empty Impl
    }

    @Override
    protected void deviceListI(@NonNull Object deviceList) {
        //Empty Impl
    }

    @Override
    public void getCurrentSatellitesResult(boolean status, @NonNull List<Satellite> responseString) {
        //Empty Impl
    }

    @Override
    protected void getScanReportSummary(@NonNull Object scanDetails, @NonNull TasksRequests.TASKS whichSummary) {
        //Empty Impl
    }

    @Override
    protected void getTaskSummaryI(@NonNull Object scanDetails, @NonNull TasksRequests.TASKS whichSummary, @NonNull DeviceList device) {
        //Empty Impl
    }

    @Override
    protected void getThreatGroupInfoI(@NonNull Object threatGroupList) {
        //Empty Impl
    }

    @Override
    protected void getThreatI(@NonNull Object threat) {
        //Empty Impl
    }

    @Override
    protected void getThreatsInfoI(@NonNull Object scanReport) {
        //Empty Impl
    }

    @Override
    protected void listRuleI(@NonNull Object ruleOutput) {
        //Empty Impl
    }

    @Override
    protected void loginResponseI(@NonNull Object loginSession) {
        //Empty Impl
    }

    @Override
    protected void onErrorI(@NonNull Object dataError, @NonNull String api) {
        //Empty Impl
    }

    @Override
    protected void removeRuleI(@NonNull Object ruleOutput) {
        //Empty Impl
    }

    @Override
    protected void setRuleI(@NonNull Object ruleOutput, boolean internetAccess) {
        //Empty Impl
    }

    @Override
    public void editDeviceNameResult(boolean isSuccess) {
        //Empty Impl
    }

    @Override
    public void editRouterNameResult(boolean isSuccess) {
        //Empty Impl
    }

    @Override
    public void getCMMACAddressResults(boolean isSuccess, @NonNull String macAddressCM) {
        //Empty Impl
    }

    @Override
    public void getWPSStatusResult(boolean issuccess, @NonNull Satellite satellite, @NonNull String result) {
        //Empty Impl
    }

    @Override
    protected void onErrorI(@NonNull Object errorCode, @NonNull String api, @NonNull TasksRequests.TASKS taskSummary, @NonNull DeviceList device) {
        //Empty Impl
    }

    @Override
    protected void startScanReportResult(@NonNull Object scanREportSummary, @NonNull TasksRequests.TASKS whichSummary) {
        //Empty Impl
    }

    @Override
    protected void onScanReportError(@NonNull DataError dataerror, @NonNull TasksRequests.TASKS whichSummary, boolean setSummaryOrTask) {
        //Empty Impl
    }

    @Override
    public void wanIPInfoResult(boolean hasPublicIP, boolean isValidPublicIp) {
        //Empty Impl
    }

    @Override
    public void surveyCtaClicked(int id, @Nullable ArmorSurveyHandler.SurveyScreen screen) {
        //Empty Impl
    }

    /**
     * The survey's close icon goes through onBackPressed, so the same sheet and survey checks run
     * before the screen closes.
     */
    @Override
    public void surveyCrossIconClicked(@Nullable ArmorSurveyHandler.SurveyScreen screen) {
        onBackPressed();
    }
}
