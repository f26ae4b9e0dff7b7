/*
 * Shows the detail screen for one connected device, picked by the MAC address in the launching
 * intent, and lets the user pause or resume it, delete it, move it to another profile, and start
 * kid-app or local-protection setup. onCreate resolves the AttachedDevice from routerStatusModel,
 * starts the profile-list, kid-device and native SDK device-list requests, and wires the click
 * handlers; onResume re-reads the device and redraws the screen through updateDeviceNameIconUI and
 * setValues. Each asynchronous result (SDK login then device list, pause/resume, delete status,
 * profile reassignment) writes into the shared fields device, attachedDevice, profile or
 * selectedProfileId and then repaints its own part of the screen. The activity registers itself
 * with navController and the survey handler in onResume and unregisters in onStop and onDestroy.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.InitClass;
import com.lantavia.csdklib.TasksRequests;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.circle.KidDevicesResponse;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.BottomSheetDialogHelper;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.ArmorSurveyHandler;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.SurveyCtaClickListener;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSdkCalculation;
import com.torvilor.netgearup.databinding.ActivityCircleCddetailBinding;
import com.torvilor.netgearup.databinding.AssignedProfileBottomSheetBinding;
import com.torvilor.netgearup.databinding.RowAssignedProfileBinding;
import com.torvilor.nhora.cam.CamWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives the native SDK callbacks through NativeArmorSDK (login, device list, errors), the
 * delete-status result through RouterCDCallbackHandler, and survey button events through
 * SurveyCtaClickListener. Several of the inherited SDK callbacks are overridden as no-ops near the
 * end of the class.
 */
public class CircleCDDetailActivity extends NativeArmorSDK implements DeviceAPIController.RouterCDCallbackHandler, SurveyCtaClickListener {
    /**
     * Controls the protection bottom sheet embedded in the layout. It is assigned in
     * setDeviceProtectionBottomSheet only when the binding exists; the armor-setup link, the
     * protection icon and onBackPressed all read it.
     */
    private BottomSheetBehavior<NestedScrollView> mBottomSheetBehavior;
    @Nullable
    protected ActivityCircleCddetailBinding activityCircleCddetailBinding;
    @Nullable
    protected AttachedDevice attachedDevice;
    /**
     * Entry from the native SDK device list whose MAC matches this screen. It stays null until
     * that list is cached or arrives in deviceListI, and while null the protection row shows the
     * not-available state and the protection icon shows a toast.
     */
    @Nullable
    private DeviceList device;
    private NativeArmorSdkCalculation nativeArmorSdkCalculation;
    /**
     * MAC of the handset running the app, recomputed in setValues. It is compared
     * case-insensitively with the device MAC to hide the pause button and the kid-app row for the
     * phone itself.
     */
    private String currentDeviceMacAddress;
    private static final String TAG = "CircleCDDetailActivity";
    /**
     * Set from the "connected_device_mac" intent extra, which may be null when the extra is
     * missing; other code reads it only through getMACAddress, which turns null into an empty
     * string.
     */
    private String mMACAddress = "";
    @Nullable
    protected AssignedProfileBottomSheetBinding assignedProfileBSBinding;
    private BottomSheetBehavior<FrameLayout> assignedProfileBSBehavior;
    private BottomSheetDialog assignedProfileBSDialog;
    /**
     * Profile whose id equals attachedDevice.getProfileId(), found by
     * getCircleProfileObjectFromProfileId. A failed lookup leaves the previous value in place
     * rather than clearing it.
     */
    @Nullable
    protected Profile profile = null;
    /**
     * Profile id ticked in the reassign sheet. Every new ProfileListAdapter resets it to the
     * current profile's id, so reopening the sheet discards an unsaved choice.
     */
    @Nullable
    protected String selectedProfileId = "";
    /**
     * Starts as UNKNOWN and is recomputed in updateKidsStatus only for non-basic profiles on
     * eligible devices; the kids setup link and the kid-app row click both branch on it.
     */
    private CircleUIHelper.CompleteKidsAppStatus currentKidsAppStatus = CircleUIHelper.CompleteKidsAppStatus.UNKNOWN;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate but before setContentView, so the layout
        // inflated on the next lines picks up the product-specific styles.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        activityCircleCddetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_circle_cddetail);

        nativeArmorSdkCalculation = new NativeArmorSdkCalculation();
        Intent intent = getIntent();
        if (intent != null) {
            // The MAC extra is the only key for this screen; every lookup in routerStatusModel and
            // in the SDK device list is done with it.
            mMACAddress = intent.getStringExtra("connected_device_mac");
        }


        //get the attach device from connected mac address
        attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(getMACAddress(), routerStatusModel);

        // attachedDevice must be resolved before these calls because the protection, profile,
        // bottom-sheet and kid-app code all read it. getNativeDeviceList and getProfileList may
        // each show a progress dialog that their callbacks later cancel.
        getNativeDeviceList();

        getProfileList();
        setAppTheme();
        setDeviceProtectionBottomSheet();
        hitListKidDevicesAPI();
        setAssignedProfileRecyclerView();


        //from deeplinking
        if (deepLinkStatus.getDeepLinkStatus() && "deviceDetails".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
            // Logs the notification landing once and resets the deep-link status, so a later visit
            // to this screen is not counted as another deep-link arrival.
            NtgrEventManager.setNotificationLanding("CDILDeviceDetail",
                    deepLinkStatus.getDeepLink(), deepLinkStatus.getEventId(), deepLinkStatus.getFrom());
            resetDeepLinkStatus();
        }

        // All click listeners are wired only when the binding was created; with a null binding the
        // screen has no handlers at all.
        if (activityCircleCddetailBinding != null) {
            activityCircleCddetailBinding.circleHeader.crossBtn.setOnClickListener(v -> handleCrossBtnClick());
            activityCircleCddetailBinding.circleHeader.backBtn.setOnClickListener(v -> onBackPressed());
            activityCircleCddetailBinding.rlLocalProtection.setOnClickListener(v -> {
                CDManagmentHelper.tappedCDSecurityRow(this, routerStatusModel, device, navController, getMACAddress(), bestBuyHelper, billingSdkHandler);
            });

            activityCircleCddetailBinding.ivProtection.setOnClickListener(v -> handleProtectionBtnClick());

            // With a peek height of 0 the sheet has no visible collapsed state, so this link
            // toggles it straight between expanded and hidden.
            activityCircleCddetailBinding.tvArmorSetup.setOnClickListener(v -> {
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
            activityCircleCddetailBinding.rlNotification.setOnClickListener(v -> {
                navController.navigateToAlertActivity(this, getMACAddress());
            });
            activityCircleCddetailBinding.tvDeviceName.setOnClickListener(v -> {
                navController.navigateToCustomizeActivity(this, getMACAddress());
            });
            activityCircleCddetailBinding.tvKidsSetup.setOnClickListener(v -> {
                // Basic profiles go through the onboarding and billing flow, tagged with
                // "devicedet_kidsetup" as its billing source; other profiles let CircleUIHelper
                // choose the step from the last computed currentKidsAppStatus.
                if (circleHelper.isBasicProfile()) {
                    kidSetupCTAForBasicMode("devicedet_kidsetup");
                } else {
                    CircleUIHelper.kidSetupCTAIfNotBasic(circleHelper, currentKidsAppStatus, navController,
                            getMACAddress(), circleWizardController);
                }
            });

            activityCircleCddetailBinding.ivKidsApp.setOnClickListener(v -> {
                navController.openSPCMyTimePromoActivity(getMACAddress(), "from_device");
            });
            activityCircleCddetailBinding.rlKidsApp.setOnClickListener(v -> handleKidsAppBtnClick());

            //Tap on the 'Protect this device' button
            activityCircleCddetailBinding.includeBottomsheet.protectDeviceBtn.setOnClickListener(v -> {
                // The device type is resolved from both the router record and the SDK entry before
                // the analytics event, then the share link for installing protection on this MAC
                // is fetched and the flow continues from there.
                String atcDeviceType = CDManagmentHelper.getDeviceType(attachedDevice, device);
                NtgrEventManager.setArmorSharedLocalProtection(
                        "devicedetailsbadge", routerStatusModel.getSerialNumber(), atcDeviceType);

                ArmorUtils.getLinkToShareAndProceed(getMACAddress(), this, this, navController);
            });
            activityCircleCddetailBinding.tvDeleteDevice.setOnClickListener(v -> {
                handleDeleteBtnClick();
            });
            activityCircleCddetailBinding.rlProfile.setOnClickListener(v -> {
                handleProfileClick();
            });
        }
    }

    /**
     * When parental-control settings must be shown first, that screen replaces every action here.
     * Otherwise any open sheet is cancelled, and a fresh adapter is built from
     * CDManagmentHelper.getAssignToProfileList whenever the cached profile list is non-empty,
     * which also resets selectedProfileId to the current profile. With an empty list the sheet
     * still opens, holding whatever adapter it had before.
     */
    private void handleProfileClick() {
        if (circleHelper.needToShowSPCSetting()) {
            navController.showParentalControlSettingsScreen();
        } else {
            BottomSheetDialogHelper.cancelBottomSheetDialog(this, assignedProfileBSDialog);
            if (routerStatusModel.getPcProfileList() != null && !routerStatusModel.getPcProfileList().isEmpty()) {
                if (assignedProfileBSBinding != null) {
                    assignedProfileBSBinding.rvAssignProfileList.setLayoutManager(new LinearLayoutManager(this));
                    ProfileListAdapter adapter = new ProfileListAdapter(CDManagmentHelper.getAssignToProfileList(routerStatusModel, circleHelper));
                    assignedProfileBSBinding.rvAssignProfileList.setAdapter(adapter);
                }
            }
            BottomSheetDialogHelper.showBottomSheetDialog(this, assignedProfileBSDialog, assignedProfileBSBehavior);
        }
    }

    /**
     * Deletion is offered only when the device's status is not 1; setValues hides the button for
     * that status and for the admin MAC as well. When isMyTimeInstalled is true, an extra sentence
     * is appended to the confirmation text before the dialog opens.
     */
    private void handleDeleteBtnClick() {
        if (circleHelper.needToShowSPCSetting()) {
            navController.showParentalControlSettingsScreen();
        } else {
            if (attachedDevice != null && attachedDevice.getCdStatus() != 1) {
                String message = getString(R.string.delete_device_confirmation);
                if (isMyTimeInstalled()) {
                    message = message + " " + getString(R.string.delete_device_vpn_msg);
                }
                showRemoveDeviceAlertDialog(this, message);
            }
        }
    }

    /**
     * The row is clickable only when updateKidsRowText received an empty CTA text. A connected kid
     * app opens the disconnect screen; any other status starts the update wizard for the device's
     * profile, and nothing happens while profile is null.
     */
    private void handleKidsAppBtnClick() {
        if (circleHelper.needToShowSPCSetting()) {
            navController.showParentalControlSettingsScreen();
        } else {
            if (currentKidsAppStatus == CircleUIHelper.CompleteKidsAppStatus.AUTHORIZED_DONE_AND_CONNECTED) {
                navController.openCircleKidsDisconnectActivity(currentKidsAppStatus, getMACAddress());
            } else {
                if (profile != null) {
                    NtgrEventManager.parentalControlV2Event(routerStatusModel.getSerialNumber(), "devicedetail");
                    circleWizardController.initializeUpdateWizardFlow(profile, CircleWizardController.MODE.UPDATE);
                }
            }
        }

    }

    private void handleProtectionBtnClick() {
        if (activityCircleCddetailBinding != null) {
            // The branch is chosen by comparing the row's current text, ignoring case, with two
            // string resources. Text that matches neither, for example before the protection UI
            // has been drawn, only produces a log line.
            if (activityCircleCddetailBinding.tvLocalProtection.getText().
                    toString().equalsIgnoreCase(getString(R.string.install_local_protection))) {
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            } else if (activityCircleCddetailBinding.tvLocalProtection.getText()
                    .toString().equalsIgnoreCase(getString(R.string.local_protection_installed))) {
                // Security details need the SDK entry for this device, so without one a short
                // toast is shown instead of navigating.
                if (device != null) {
                    navController.navigateToSecurityActivity(this, getMACAddress(), "devicedetail");
                } else {
                    Toast.makeText(this, getString(R.string.security_details_unavailable), Toast.LENGTH_SHORT).show();
                }
            } else {
                NtgrLog.log(TAG, "No action required");
            }
        }
    }

    /**
     * The header button doubles as pause/resume. When the guest Wi-Fi workaround feature applies
     * to this connection type, an explanatory alert replaces the pause request; otherwise the
     * current blocked status is passed so pauseUnpauseDevice can request the opposite state.
     */
    private void handleCrossBtnClick() {
        if (circleHelper.needToShowSPCSetting()) {
            navController.showParentalControlSettingsScreen();
        } else {
            if (attachedDevice != null) {
                if (CircleUIHelper.isGuestWifiSpcFeatureEnabled(routerStatusModel.getSerialNumber(),
                        attachedDevice.getConnectionType(), circleHelper.isBasicProfile(), routerStatusModel)) {
                    NtgrEventManager.sendScreenEventWithSource("SPCGuestWifiWorkaround",
                            "pause_device");
                    navController.showAlertDialog(this,
                            getString(R.string.spc_wifi6_guest_workaround_pause_device_message));
                } else {
                    pauseUnpauseDevice(attachedDevice.getProfileId(), attachedDevice.getMacAddress(), attachedDevice.getCdBlockedStatus());
                }
            }
        }
    }

    /**
     * Starts the sheet hidden with zero peek height, so it stays invisible until toggled. The
     * callback tints the sheet's background while expanded and clears it while dragging; other
     * states leave the colour as it is, which is why onBackPressed clears the tint itself when it
     * hides the sheet.
     */
    private void setDeviceProtectionBottomSheet() {
        NtgrLog.log(TAG, "setDeviceProtectionBottomSheet");
        if (activityCircleCddetailBinding != null) {
            mBottomSheetBehavior = BottomSheetBehavior.from(activityCircleCddetailBinding.bottomSheetLayout);
            mBottomSheetBehavior.setPeekHeight(0);
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            //cancel UI changes
                            activityCircleCddetailBinding.bottomSheetLayout.setBackgroundColor(Color.TRANSPARENT);
                            break;

                        case BottomSheetBehavior.STATE_EXPANDED:
                            //disable UI changes
                            activityCircleCddetailBinding.bottomSheetLayout.setBackgroundColor(Color.parseColor("#50000000"));
                            break;
                        default:
                            NtgrLog.log(TAG, "onStateChanged: default case called, no action available.");
                            break;
                    }


                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }

    private void getCircleProfileObjectFromProfileId() {
        NtgrLog.log(TAG, "getCircleProfileObjectFromProfileId");
        // Linear search over the cached profile list; the first profile whose id equals the
        // device's profile id wins. Each profile id must be non-null for the equals call.
        if (attachedDevice != null && routerStatusModel.getPcProfileList() != null) {
            for (Profile profile : routerStatusModel.getPcProfileList()) {
                if (profile.getId().equals(attachedDevice.getProfileId())) {
                    NtgrLog.log(TAG, "getCircleProfileObjectFromProfileId--> Profile found");
                    this.profile = profile;
                    break;
                }
            }
        }
    }

    private void setAppTheme() {
        NtgrLog.log(TAG, "setAppTheme");
        if (activityCircleCddetailBinding != null) {
            // Filters are cleared before new ones are set, so the icons carry only the colour
            // chosen by the product-type check.
            activityCircleCddetailBinding.ivNotification.clearColorFilter();
            activityCircleCddetailBinding.ivLocation.clearColorFilter();
            if (ProductTypeUtils.isOrbi()) {
                activityCircleCddetailBinding.ivNotification.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                activityCircleCddetailBinding.ivLocation.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                activityCircleCddetailBinding.ivNotification.setColorFilter(ContextCompat.getColor(this, R.color.colorDark));
                activityCircleCddetailBinding.ivLocation.setColorFilter(ContextCompat.getColor(this, R.color.colorDark));
            }
            CircleUIHelper.updateHeaderBGColorWithText(this, activityCircleCddetailBinding.circleHeader, getString(R.string.devices));
        } else {
            NtgrLog.log(TAG, "setAppTheme() : activityCircleCddetailBinding is null");
        }
    }

    private void setValues() {
        NtgrLog.log(TAG, "setValues");
        // setValues runs from onResume after updateDeviceNameIconUI has re-resolved
        // attachedDevice, so everything below uses the fresh record.
        currentDeviceMacAddress = CDManagmentHelper.getCurrentDeviceMacAddress(this, routerStatusModel.getAttachedDevices());

        if (activityCircleCddetailBinding != null) {
            // The ring is always drawn full at 100; its state is expressed by the drawable that
            // updateDeviceInternetState chooses later, not by the progress value.
            activityCircleCddetailBinding.proficPic.profileProgressbar.setProgress(100);
            activityCircleCddetailBinding.proficPic.tvProfilePic.setVisibility(View.VISIBLE);
            activityCircleCddetailBinding.proficPic.tvProfilePic.setText("");

            // reduce width and height of the progress bar
            CircleUIHelper.setCustomWidthHeightProfileImage(this, activityCircleCddetailBinding.proficPic, 80, 28);

            FrameLayout.LayoutParams imageTextView =
                    (FrameLayout.LayoutParams) activityCircleCddetailBinding.proficPic.tvProfilePic.getLayoutParams();
            // The 60 dp size is converted to pixels for the current screen density before it is
            // written into the layout params.
            imageTextView.width = (int) StringUtils.convertDpToPixel(this, 60);
            imageTextView.height = (int) StringUtils.convertDpToPixel(this, 60);
            activityCircleCddetailBinding.proficPic.tvProfilePic.setLayoutParams(imageTextView);
            // The notifications row depends only on the router's device-tagging feature flag, not
            // on the device itself.
            if (FeatureListHelper.isDeviceTaggingSupported(routerStatusModel.getFeatureList().getDeviceTagging())) {
                activityCircleCddetailBinding.rlNotification.setVisibility(View.VISIBLE);
            } else {
                activityCircleCddetailBinding.rlNotification.setVisibility(View.GONE);
            }

            if (attachedDevice != null) {
                // The profile is resolved first because updateDeviceInternetState, called at the
                // end of this block, reaches updatePauseUnpauseIcon, which reads profile.
                updateProfileNameIcon();
                //set wifi and connection details if connected and if cd is managed by router
                if (TextUtils.isEmpty(attachedDevice.getConnAPMAC()) ||
                        TextUtils.isEmpty(CDManagmentHelper.getConnectionString(this, attachedDevice, routerStatusModel, localStorageModel))) {
                    // The connection row is hidden when the access-point MAC is empty or when no
                    // connection string can be built; the string is computed a second time to fill
                    // the text when both are present.
                    activityCircleCddetailBinding.llConnection.setVisibility(View.GONE);
                    activityCircleCddetailBinding.ivConnection.setVisibility(View.GONE);
                    activityCircleCddetailBinding.viewConnectionDivider.setVisibility(View.GONE);
                } else {
                    activityCircleCddetailBinding.llConnection.setVisibility(View.VISIBLE);
                    activityCircleCddetailBinding.ivConnection.setVisibility(View.VISIBLE);
                    activityCircleCddetailBinding.viewConnectionDivider.setVisibility(View.VISIBLE);
                    activityCircleCddetailBinding.tvConnection.setText(CDManagmentHelper.getConnectionString(this, attachedDevice, routerStatusModel, localStorageModel));
                }

                // set connection image
                CircleUIHelper.setSignalStrengthImage(activityCircleCddetailBinding.ivConnection, this, attachedDevice);

                // IP and MAC are written only when non-empty, so an empty value leaves whatever
                // text the views already show.
                if (!TextUtils.isEmpty(attachedDevice.getCdIp())) {
                    activityCircleCddetailBinding.tvIpAddress.setText(attachedDevice.getCdIp());
                }
                if (!TextUtils.isEmpty(attachedDevice.getMacAddress())) {
                    activityCircleCddetailBinding.tvMacAddress.setText(attachedDevice.getMacAddress());
                }
                if (!TextUtils.isEmpty(attachedDevice.getLinkRate())) {
                    // A non-empty rate is formatted with the Mbps resource, for example "433" into
                    // that unit string, while the exact value "0" shows the not-available text
                    // instead.
                    activityCircleCddetailBinding.tvLinkRate.setVisibility(View.VISIBLE);
                    activityCircleCddetailBinding.tvLinkRateLabel.setVisibility(View.VISIBLE);
                    String linkRate = getString(R.string.data_unit_mbps, attachedDevice.getLinkRate());
                    activityCircleCddetailBinding.tvLinkRate.setText(attachedDevice.getLinkRate().equals("0") ? getString(R.string.na) : linkRate);
                } else {
                    activityCircleCddetailBinding.tvLinkRate.setVisibility(View.GONE);
                    activityCircleCddetailBinding.tvLinkRateLabel.setVisibility(View.GONE);
                }
                // Delete is hidden for a device whose status is 1 and for the admin's own MAC;
                // handleDeleteBtnClick checks the status again on tap.
                if (attachedDevice != null && (attachedDevice.getCdStatus() == 1 || attachedDevice.isAdminMac())) {
                    activityCircleCddetailBinding.tvDeleteDevice.setVisibility(View.GONE);
                } else {
                    activityCircleCddetailBinding.tvDeleteDevice.setVisibility(View.VISIBLE);
                }

                // Drawn last in this block so the ring, header button and pause label use the
                // profile just resolved by updateProfileNameIcon.
                updateDeviceInternetState();
            }
            if (device != null && device.getDeviceOs() != null) {
                // The bottom-sheet description depends on the OS reported by the SDK entry, so it
                // is set only once that entry and its OS are known.
                activityCircleCddetailBinding.includeBottomsheet.tvVpnConnected.setText(CDManagmentHelper.getUnprotectedBottomSheetDesc(this, device.getDeviceOs()));
            }
            updateKidsStatus();
        } else {
            NtgrLog.log(TAG, "setValues() : activityCircleCddetailBinding is null");
        }

    }

    protected void updateKidsStatus() {
        // Called from setValues, from the kid-device list callback, from the onboarding callbacks
        // and from updateProfileRelatedData, so it recomputes the whole row each time. The
        // location row is hidden first and nothing in this method shows it again.
        if (activityCircleCddetailBinding != null) {
            activityCircleCddetailBinding.rlKidsLocation.setVisibility(View.GONE);

            if (attachedDevice != null) {
                NtgrLog.log(TAG, "updateKidsStatus, isDeviceTypeSmartphoneOrTablet: " + CDManagmentHelper.isDeviceTypeMyTimeCapable(this, attachedDevice)
                        + ", isCurrentDevice: " + attachedDevice.getMacAddress().equalsIgnoreCase(currentDeviceMacAddress)
                        + ", attachedDevice mac: " + attachedDevice.getMacAddress()
                        + ", currentDeviceMac: " + currentDeviceMacAddress);
            }

            //check if the device type is MyTime capable and it is not the current device
            if (attachedDevice != null && CDManagmentHelper.isDeviceTypeMyTimeCapable(this, attachedDevice)
                    && !attachedDevice.getMacAddress().equalsIgnoreCase(currentDeviceMacAddress)) {
                //set visibility of kids category to true
                activityCircleCddetailBinding.rlKidsApp.setVisibility(View.VISIBLE);
                // Reached only for a device type that CDManagmentHelper marks as capable and that
                // is not the phone running the app; every other case hides both kid-app views
                // below.
                activityCircleCddetailBinding.ivKidsApp.setVisibility(View.VISIBLE);

                // The same accent colour is used for the CTA text and, in the active states, for
                // both icons; gray4 and gray5 are the inactive icon colours.
                int kidsRowDetailIconColor;
                if (ProductTypeUtils.isOrbi()) {
                    kidsRowDetailIconColor = getResources().getColor(R.color.colorPrimary);
                } else {
                    kidsRowDetailIconColor = getResources().getColor(R.color.colorDark);
                }
                int colorGray4 = getResources().getColor(R.color.gray4);
                int colorGray5 = getResources().getColor(R.color.gray5);

                if (!circleHelper.isBasicProfile()) {
                    // Only non-basic profiles recompute the status; in the basic branch below
                    // currentKidsAppStatus keeps its last value, UNKNOWN on a first visit.
                    currentKidsAppStatus = CircleUIHelper.setCurrentKidsAppStatus(routerStatusModel, circleHelper, attachedDevice, getMACAddress());
                    activityCircleCddetailBinding.tvKidsSetup.setAlpha(1.0f);
                    //When attachedDevice is unmanaged then no need to show 'MyTime setup or review' button
                    if (CDManagmentHelper.isUnmanagedDevice(attachedDevice)) {
                        // An unmanaged device gets no CTA text, which leaves the row itself
                        // enabled, while updateKidsBadge hides the badge for unmanaged devices
                        // whatever is passed.
                        updateKidsRowText(getString(R.string.netgear_my_time),
                                getString(R.string.my_time_always_on_whisper_text), "",
                                kidsRowDetailIconColor, currentKidsAppStatus, false);
                        updateKidsIconColor(colorGray4, colorGray5);
                        updateKidsBadge(false, false);
                    } else {
                        // Each status sets title, whisper text, CTA, icon colours and badge
                        // together: NOT_AUTHORIZED shows the install CTA with a tappable badge;
                        // pending and disconnected show the review CTA with a visible,
                        // non-tappable badge, disconnected in red; connected shows no CTA, so the
                        // row becomes clickable and leads to the disconnect screen.
                        switch (currentKidsAppStatus) {
                            case NOT_AUTHORIZED: {
                                updateKidsRowText(getString(R.string.netgear_my_time),
                                        getString(R.string.manage_device_outside_your_home), getString(R.string.my_time_install),
                                        kidsRowDetailIconColor, currentKidsAppStatus, false);
                                updateKidsIconColor(colorGray4, colorGray5);
                                updateKidsBadge(true, true);
                            }
                            break;
                            case AUTHORIZED_AND_PENDING: {
                                updateKidsRowText(getString(R.string.netgear_my_time),
                                        getString(R.string.my_time_pairing_pending), getString(R.string.my_time_review),
                                        kidsRowDetailIconColor, currentKidsAppStatus, false);
                                updateKidsIconColor(kidsRowDetailIconColor, kidsRowDetailIconColor);
                                updateKidsBadge(true, false);

                            }
                            break;
                            case AUTHORIZED_DONE_AND_DISCONNECTED: {
                                updateKidsRowText(getString(R.string.netgear_my_time),
                                        getString(R.string.my_time_connection_lost), getString(R.string.my_time_review),
                                        getResources().getColor(R.color.accent_red), currentKidsAppStatus, false);
                                updateKidsIconColor(kidsRowDetailIconColor, kidsRowDetailIconColor);
                                updateKidsBadge(true, false);

                            }
                            break;
                            case AUTHORIZED_DONE_AND_CONNECTED: {
                                updateKidsRowText(getString(R.string.netgear_my_time),
                                        getString(R.string.my_time_successfully_paired), "",
                                        kidsRowDetailIconColor, currentKidsAppStatus, false);
                                updateKidsIconColor(kidsRowDetailIconColor, kidsRowDetailIconColor);
                                updateKidsBadge(true, false);
                            }
                            break;
                            default: {
                                updateKidsRowText(getString(R.string.netgear_my_time),
                                        getString(R.string.manage_device_outside_your_home), "",
                                        kidsRowDetailIconColor, currentKidsAppStatus, false);
                                updateKidsIconColor(colorGray4, colorGray5);
                                updateKidsBadge(false, false);
                            }
                        }
                    }

                } else {
                    // In basic mode the install CTA is shown dimmed at half opacity and the last
                    // argument is true, which is the only call that passes true; the badge stays
                    // hidden.
                    updateKidsRowText(getString(R.string.netgear_my_time),
                            getString(R.string.manage_device_outside_your_home), getString(R.string.my_time_install),
                            kidsRowDetailIconColor, currentKidsAppStatus, true);
                    updateKidsIconColor(colorGray4, colorGray5);
                    updateKidsBadge(false, false);
                    activityCircleCddetailBinding.tvKidsSetup.setAlpha(0.5f);
                }
            } else {
                //Set visibility of kid category to false
                activityCircleCddetailBinding.rlKidsApp.setVisibility(View.GONE);
                activityCircleCddetailBinding.ivKidsApp.setVisibility(View.GONE);
            }
        } else {
            NtgrLog.log(TAG, "updateKidsStatus() : activityCircleCddetailBinding is null");
        }
    }

    private boolean isMyTimeInstalled() {
        // True only for non-basic profiles where this MAC maps to a kid device; the delete dialog
        // uses it to add the extra sentence to its message.
        boolean isInstalled = false;

        //if circle activated and this device is mapped to a kid device
        if (!circleHelper.isBasicProfile() && circleHelper.mapAttachedDeviceMacWithKidDeviceMac(getMACAddress()) != null) {
            isInstalled = true;
        }
        NtgrLog.log(TAG, "isMyTimeInstalled: " + isInstalled);
        return isInstalled;
    }

    /**
     * The first colour tints the badge beside the header, the second the icon at the left of the
     * kid-app row; both filters are cleared first so only the new tint applies.
     */
    private void updateKidsIconColor(int kidsTopIconColor, int kidsRowLeftIconColor) {
        NtgrLog.log(TAG, "updateKidsIconColor");
        if (activityCircleCddetailBinding != null) {
            activityCircleCddetailBinding.ivKidsApp.clearColorFilter();
            activityCircleCddetailBinding.ivKidsAppIcon.clearColorFilter();

            activityCircleCddetailBinding.ivKidsApp.setColorFilter(kidsTopIconColor);
            activityCircleCddetailBinding.ivKidsAppIcon.setColorFilter(kidsRowLeftIconColor);
        } else {
            NtgrLog.log(TAG, "updateKidsIconColor() : activityCircleCddetailBinding is null");
        }
    }

    private void updateKidsRowText(@NonNull String title,
                                   @NonNull String whisperText,
                                   @NonNull String ctaText,
                                   int kidsRowDetailTextColor,
                                   @NonNull CircleUIHelper.CompleteKidsAppStatus currentKidsAppStatus,
                                   boolean isCircleActivated) {
        NtgrLog.log(TAG, "updateKidsRowText");
        if (activityCircleCddetailBinding != null) {
            activityCircleCddetailBinding.tvKidsApp.setText(title);
            activityCircleCddetailBinding.tvKidsAppLabel.setText(whisperText);
            CircleUIHelper.updateKidSetupText(this, ctaText, activityCircleCddetailBinding.tvKidsSetup,
                    kidsRowDetailTextColor, currentKidsAppStatus, isCircleActivated);

            // A non-empty CTA hides the arrow and disables the row so the tap goes to the CTA
            // link; an empty CTA shows the arrow and makes the whole row the tap target for
            // handleKidsAppBtnClick.
            if (!TextUtils.isEmpty(ctaText)) {
                activityCircleCddetailBinding.ivKidsArrowRight.setVisibility(View.GONE);
                activityCircleCddetailBinding.rlKidsApp.setEnabled(false);
                activityCircleCddetailBinding.rlKidsApp.setClickable(false);
            } else {
                activityCircleCddetailBinding.ivKidsArrowRight.setVisibility(View.VISIBLE);
                activityCircleCddetailBinding.rlKidsApp.setEnabled(true);
                activityCircleCddetailBinding.rlKidsApp.setClickable(true);
            }
        } else {
            NtgrLog.log(TAG, "updateKidsRowText() : activityCircleCddetailBinding is null");
        }
    }

    private void updateKidsBadge(boolean isVisible, boolean isTappable) {
        if (activityCircleCddetailBinding != null) {
            // Unmanaged devices hide the badge whatever isVisible says; otherwise isVisible
            // decides. Tappability is applied separately, so a hidden badge may still be left
            // enabled.
            activityCircleCddetailBinding.ivKidsApp.setVisibility(CDManagmentHelper.isUnmanagedDevice(attachedDevice) ||
                    !isVisible ? View.GONE : View.VISIBLE);
            if (isTappable) {
                activityCircleCddetailBinding.ivKidsApp.setEnabled(true);
                activityCircleCddetailBinding.ivKidsApp.setClickable(true);
            } else {
                activityCircleCddetailBinding.ivKidsApp.setEnabled(false);
                activityCircleCddetailBinding.ivKidsApp.setClickable(false);
            }
        } else {
            NtgrLog.log(TAG, "updateKidsBadge() : activityCircleCddetailBinding is null");
        }
    }

    //Start : Code related to Lantavia
    private void getNativeDeviceList() {
        // Three gates must all pass: armor status 1 or 3, armor enabled in the base response, and
        // the native feature enabled for this device mode. If any fails, only the UI is drawn, and
        // updateNativeArmorUI itself hides the row when the native feature is off.
        NtgrLog.log(TAG, "getNativeDeviceList");
        // check status of armor and if its active or renewed then hit device list api.

        if (!(routerStatusModel.getArmorCurrentStatus() == 1 || routerStatusModel.getArmorCurrentStatus() == 3)
                || !ArmorUtils.isArmorEnabled(routerStatusModel.getBaseResponseModel())
                || !ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            updateNativeArmorUI();
        } else {
            NtgrLog.log(TAG, "Armor status activated or renewed and armor & native armor are enabled");
            // With no cached SDK list a progress dialog waits for deviceListI; with a cached list
            // the device is picked and drawn at once. The pair-token chain below runs in both
            // cases, so a cached list is refreshed as well.
            if (routerStatusModel.getNativeArmorSdkDeviceList() == null ||
                    routerStatusModel.getNativeArmorSdkDeviceList().isEmpty()) {
                navController.showProgressDialog(this, getString(R.string.please_wait));
            } else {
                device = CDManagmentHelper.getDeviceListObject(getMACAddress(), routerStatusModel.getNativeArmorSdkDeviceList());
                updateNativeArmorUI();
            }
            hitGetPairtokenApi();
        }
    }

    private void updateNativeArmorUI() {
        NtgrLog.log(TAG, "updateNativeArmorUI");
        // The outer check hides the protection section when the native feature is off. Inside, the
        // state is chosen in order: armor status 1 or 3 with BD status 1 is required; then the
        // device must be protectable; then protected versus not protected selects the installed or
        // not-installed look.
        if (ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            if (activityCircleCddetailBinding != null) {
                activityCircleCddetailBinding.rlLocalProtection.setVisibility(View.VISIBLE);
                activityCircleCddetailBinding.ivProtection.setVisibility(View.VISIBLE);

                activityCircleCddetailBinding.ivProtection.clearColorFilter();
                activityCircleCddetailBinding.ivLocalProtection.clearColorFilter();
                if ((routerStatusModel.getArmorCurrentStatus() == 1 || routerStatusModel.getArmorCurrentStatus() == 3)
                        && routerStatusModel.getBaseResponseModel() != null &&
                        routerStatusModel.getBaseResponseModel().getBDStatus() == 1) {
                    //protectable device case
                    if (device != null && nativeArmorSdkCalculation.isDeviceProtectable(device, getMACAddress())) {
                        //protected device case
                        if (nativeArmorSdkCalculation.isDeviceProtected(device)) {
                            activityCircleCddetailBinding.tvLocalProtectionLabel.setText(R.string.bd_app_installed);
                            activityCircleCddetailBinding.ivArrowRight.setVisibility(View.VISIBLE);
                            activityCircleCddetailBinding.tvArmorSetup.setVisibility(View.GONE);
                            if (ProductTypeUtils.isOrbi()) {
                                activityCircleCddetailBinding.ivProtection.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                                activityCircleCddetailBinding.ivLocalProtection.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                            } else {
                                activityCircleCddetailBinding.ivProtection.setColorFilter(ContextCompat.getColor(this, R.color.colorDark));
                                activityCircleCddetailBinding.ivLocalProtection.setColorFilter(ContextCompat.getColor(this, R.color.colorDark));
                            }
                        } else {
                            //not-protected device case
                            activityCircleCddetailBinding.tvLocalProtectionLabel.setText(R.string.bd_app_not_installed);
                            activityCircleCddetailBinding.ivArrowRight.setVisibility(View.GONE);
                            activityCircleCddetailBinding.tvArmorSetup.setVisibility(View.VISIBLE);
                            // The unprotected look shows the setup link, which opens the bottom
                            // sheet, and greys both icons.
                            activityCircleCddetailBinding.ivProtection.setColorFilter(ContextCompat.getColor(this, R.color.gray4));
                            activityCircleCddetailBinding.ivLocalProtection.setColorFilter(ContextCompat.getColor(this, R.color.gray5));
                        }
                    } else { //device is not protectable
                        activityCircleCddetailBinding.tvLocalProtectionLabel.setText(R.string.not_available);
                        activityCircleCddetailBinding.ivProtection.setVisibility(View.GONE);
                        activityCircleCddetailBinding.ivArrowRight.setVisibility(View.VISIBLE);
                        activityCircleCddetailBinding.tvArmorSetup.setVisibility(View.GONE);
                    }

                } else {
                    //When armor disabled
                    activityCircleCddetailBinding.tvLocalProtectionLabel.setText(R.string.bd_app_not_installed);
                    activityCircleCddetailBinding.ivProtection.setVisibility(View.GONE);
                    activityCircleCddetailBinding.ivArrowRight.setVisibility(View.VISIBLE);
                    activityCircleCddetailBinding.tvArmorSetup.setVisibility(View.GONE);
                }

            } else {
                NtgrLog.log(TAG, "updateNativeArmorUI() : activityCircleCddetailBinding is null");
            }
        } else {
            //If Lantavia disabled then hide the Lantavia section
            if (activityCircleCddetailBinding != null) {
                activityCircleCddetailBinding.rlLocalProtection.setVisibility(View.GONE);
                activityCircleCddetailBinding.ivProtection.setVisibility(View.GONE);
            }
        }
    }

    private void hitGetPairtokenApi() {
        NtgrLog.log(TAG, "hitGetPairtokenApi");
        // First step of the chain: access token, then stored device id, then pair token, then
        // loginSetup when the SDK is initialised, then loginResponseI, deviceList and finally
        // deviceListI. Each early exit cancels the progress dialog that getNativeDeviceList may
        // have shown.
        String accessToken = CamWrapper.get().getAccessToken();
        if (!accessToken.isEmpty()) {
            String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), accessToken);
            if (deviceId != null && !deviceId.isEmpty()) {
                armorHelper.hitGetNgPairTokenApi(accessToken, deviceId, new ArmorHelper.GetPairTokenCallback() {
                    @Override
                    public void success(String pairToken) {
                        if (InitClass.isInited()) {
                            loginSetup(getAppContext(), pairToken);
                        } else {
                            navController.cancelProgressDialog();
                        }
                    }

                    @Override
                    public void failure(String error, int errorCode) {
                        navController.cancelProgressDialog();
                    }
                });
            } else {
                navController.cancelProgressDialog();
            }
        } else {
            //cannot proceed without accesstoken and device id
            navController.cancelProgressDialog();
        }
    }

    @NonNull
    public String getMACAddress() {
        // Never returns null; a missing intent extra becomes an empty string, which matches no
        // device in the lookups.
        return mMACAddress == null ? "" : mMACAddress;
    }

    @Override
    protected void loginResponseI(@Nullable Object o) {
        // After SDK login succeeds the device list is requested; its result arrives in
        // deviceListI.
        deviceList(getAppContext());
    }

    @Override
    protected void deviceListI(@Nullable Object o) {
        // The payload's string form is parsed as a JSON array of DeviceList. The list is cached in
        // routerStatusModel so later visits skip the wait, this device is reselected from it, the
        // active-device map is rebuilt from attached devices and the LAN MAC, and the protection
        // row is redrawn. A null payload changes nothing here.
        if (o != null) {
            NtgrLog.log(TAG, "deviceListI " + o);
            Gson gson = new Gson();
            Type type = new TypeToken<List<DeviceList>>() {
            }.getType();
            List<DeviceList> deviceLists = gson.fromJson(o.toString(), type);
            //cancel progress dialog
            navController.cancelProgressDialog();
            //store this response to the routerStatusModel
            routerStatusModel.setNativeArmorSdkDeviceList(deviceLists);
            device = CDManagmentHelper.getDeviceListObject(getMACAddress(), routerStatusModel.getNativeArmorSdkDeviceList());
            ArmorUtils.createArmorActiveDeviceMap(
                    routerStatusModel.getAttachedDevices(),
                    deviceLists,
                    routerStatusModel.lanMacAddress);


            updateNativeArmorUI();

        }
    }


    @Override
    protected void onErrorI(@NonNull Object o, @NonNull String nativeMethod) {
        // SDK errors are only logged and the dialog closed; device keeps its previous value, so
        // the row keeps whatever state was last drawn.
        NtgrLog.log(TAG, "nativeMethod: " + nativeMethod + ", error: " + o);
        //cancel progress dialog
        navController.cancelProgressDialog();
    }
    //End : Code related to Lantavia

    /**
     * Update internet state
     */
    protected void updateDeviceInternetState() {
        // Ring choice: status 1 and blocked 1 gives magenta, status 1 and any other blocked value
        // gives green, and any other status or a null device gives grey. Without access-control
        // support the ring is forced to green even when blocked.
        NtgrLog.log(TAG, "updateDeviceInternetState");

        if (attachedDevice != null && attachedDevice.getCdStatus() == 1) {
            if (attachedDevice.getCdBlockedStatus() == 1 && activityCircleCddetailBinding != null) {
                //pause
                activityCircleCddetailBinding.proficPic.profileProgressbar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_magenta_ring, getTheme()));

            } else {
                if (activityCircleCddetailBinding != null) {
                    activityCircleCddetailBinding.proficPic.profileProgressbar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_green_ring, getTheme()));
                }
            }
            if (activityCircleCddetailBinding != null) {

                //hide cross btn in current device
                if (attachedDevice.getMacAddress().equalsIgnoreCase(currentDeviceMacAddress)) {
                    activityCircleCddetailBinding.circleHeader.crossBtn.setVisibility(View.INVISIBLE);
                } else {
                    activityCircleCddetailBinding.circleHeader.crossBtn.setVisibility(View.VISIBLE);
                }
                //check for access control value and set cross btn disabled if value is zero
                if (routerStatusModel.getAccessControl() <= 0) {
                    // An access-control value of 0 or less disables the button at 0.2 alpha; this
                    // method contains no path that re-enables it.
                    activityCircleCddetailBinding.circleHeader.crossBtn.setEnabled(false);
                    activityCircleCddetailBinding.circleHeader.crossBtn.setAlpha(0.2f);
                }

                if (!CDManagmentHelper.isAccessControlSupported(routerStatusModel)) {
                    activityCircleCddetailBinding.proficPic.profileProgressbar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_green_ring, getTheme()));
                }
            }

        } else {
            if (activityCircleCddetailBinding != null) {
                activityCircleCddetailBinding.proficPic.profileProgressbar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_grey_ring, getTheme()));
            }
        }
        updatePauseUnpauseIcon();
    }

    private void updateDeviceNameIconUI() {
        NtgrLog.log(TAG, "updateDeviceNameIconUI");
        //get the attach device from connected mac address
        attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(getMACAddress(), routerStatusModel);
        if (attachedDevice != null) {
            if (!TextUtils.isEmpty(attachedDevice.getName())) {
                if (activityCircleCddetailBinding != null) {
                    // An empty name falls back to the generic devices title in the header, and the
                    // name row shows the not-available text instead.
                    activityCircleCddetailBinding.circleHeader.title.setText(attachedDevice.getName());
                }
            } else {
                if (activityCircleCddetailBinding != null) {
                    activityCircleCddetailBinding.circleHeader.title.setText(R.string.devices);
                }
            }

            //set name, type and model
            if (activityCircleCddetailBinding != null) {
                activityCircleCddetailBinding.tvDeviceName.setText(attachedDevice.getName().equals("") ? getString(R.string.na) : attachedDevice.getName());
                activityCircleCddetailBinding.tvDeviceType.setText(
                        CDManagmentHelper.getBrandWithType(this, attachedDevice, false,
                                activityCircleCddetailBinding.tvDeviceType,
                                (int) getResources().getDimension(R.dimen._60dp)));
                // The type line is hidden on extenders, even though the text was just filled
                // above.
                if (ProductTypeUtils.isExtender(routerStatusModel)) {
                    activityCircleCddetailBinding.tvDeviceType.setVisibility(View.GONE);
                }

                //set the device type image
                makeViewVisible(activityCircleCddetailBinding.proficPic.deviceTypeImage);
                CircleUIHelper.updateDeviceTypeImage(this, routerStatusModel,
                        activityCircleCddetailBinding.proficPic.deviceTypeImage, attachedDevice);
            }
        }
    }

    /**
     * Pause/Resume the device using pause icon in cross icon
     *
     * @param profileId        is associated profile id
     * @param macAddress       to be invoked pause/resume
     * @param currentBlockedSt<br>
     *                         0 means -> Unblocked Device
     *                         1 means -> Blocked Device
     */

    public void pauseUnpauseDevice(@NonNull String profileId, @NonNull final String macAddress, final int currentBlockedSt) {
        // The helper's third argument is true for any current status other than 1. On success the
        // stored status flips, 1 to 0 and anything else to 1; for example 0 stores 1, so the ring
        // turns magenta and the button shows the resume label. The router cache is updated with
        // the old status and the helper decides how to apply it.
        NtgrLog.log(TAG, "pauseUnpauseDevice");
        //showProgressbar while hitting the api
        navController.showProgressDialog(this, getString(R.string.please_wait));
        circleHelper.pauseUnpauseConnectedDevice(profileId, macAddress, currentBlockedSt != 1, new CircleHelper.CirlcePauseConnectedDeviceCallback() {
            @Override
            public void success() {
                navController.cancelProgressDialog();
                CDManagmentHelper.updateDeviceInternetStatus(macAddress, currentBlockedSt, routerStatusModel);
                final int blockedStatus = (currentBlockedSt == 1) ? 0 : 1;
                if (attachedDevice != null) {
                    attachedDevice.setCdBlockedStatus(blockedStatus);
                }
                updateDeviceInternetState();
            }

            @Override
            public void failure(String errorMessage, int errorCode) {
                navController.cancelProgressDialog();
                // Failures close the dialog and show the cloud error for the returned code; the
                // local status is left as it was.
                navController.showAlertForUpCloud(CircleCDDetailActivity.this, errorCode);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration with navController lasts until onDestroy, while the survey listener
        // registered next is removed in onStop, so survey events only reach the screen while it is
        // started.
        navController.registerCircleCDDetailActivity(this);
        ArmorSurveyHandler.INSTANCE.registerCTACallbackListener(this, TAG);
        updateDeviceNameIconUI();
        setValues();
        // While this screen is in front the background device polling is switched off and the
        // update task stopped.
        UtilityMethods.setNeedToStartPooling(false);
        deviceAPIController.stopUpdateTask();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ArmorSurveyHandler.INSTANCE.unRegisterCTACallbackListener(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterCircleCDDetailActivity();
    }

    @Override
    public void onBackPressed() {
        // The first back press hides an expanded sheet and clears its tint, since the sheet
        // callback does not handle the hidden state. Next, a pending survey for the deviceDetails
        // deep link is started instead of leaving; otherwise the activity closes normally.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                && activityCircleCddetailBinding != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            activityCircleCddetailBinding.bottomSheetLayout.setBackgroundColor(Color.TRANSPARENT);
        } else if (ArmorSurveyHandler.INSTANCE.isSurveyRequired() &&
                "deviceDetails".equalsIgnoreCase(ArmorSurveyHandler.INSTANCE.getDeepLink())) {
            ArmorSurveyHandler.INSTANCE.startSurvey(this);
        } else {
            super.onBackPressed();
        }
    }

    private void hitUpdateCDStatusAPI() {
        NtgrLog.log(TAG, "hitUpdateCDStatusAPI");

        // Needs a non-empty access token, a stored device id and a non-empty MAC; if any is
        // missing nothing happens and no dialog is shown. The callback is registered under a fixed
        // string key that handleUpCloudApiResponse later removes with the same key.
        String accessToken = CamWrapper.get().getAccessToken();
        if (!accessToken.isEmpty()) {
            String srNo = routerStatusModel.serialNumber;
            String deviceId = localStorageModel.getDeviceId(srNo, accessToken);
            NtgrLog.log(TAG, "hitApiUpCloudConnectedDevices: deviceId :: " + deviceId);
            if (deviceId != null && !deviceId.isEmpty()) {
                if (attachedDevice != null && !attachedDevice.getMacAddress().isEmpty()) {
                    navController.showProgressDialog(this, getString(R.string.please_wait));

                    //hit update device status api
                    deviceAPIController.registerCDCallBackHandler(this, "com.torvilor.netgearup.core.view.CircleCDDetailActivity");
                    deviceAPIController.hitDeviceUpdateApi(accessToken, deviceId, attachedDevice.getMacAddress(), "2",
                            ApiConstants.UpCloudApi.GET_UPCLOUD_UPDATE_CONNECTED_DEVICE_STATUS);
                }
            }
        }

    }

    @Override
    public void getCDUpdateStatusResult(int status, @NonNull BaseResModel baseResModel,
                                        @NonNull ApiConstants.UpCloudApi API_TYPE) {
        // Closes the dialog opened in hitUpdateCDStatusAPI before the result is handled.
        navController.cancelProgressDialog();
        handleUpCloudApiResponse(status, baseResModel, API_TYPE);
    }

    @Override
    public void getCDTaggingStatusResult(int status, @NonNull BaseResModel baseResModel,
                                         @NonNull ApiConstants.UpCloudApi API_TYPE) {
        // not used here
    }

    @Override
    public void getCDCustomizeStatusResult(int status, @NonNull BaseResModel baseResModel,
                                           @NonNull ApiConstants.UpCloudApi API_TYPE) {
        // not used here
    }

    private void handleUpCloudApiResponse(int status, BaseResModel baseResModel, ApiConstants.UpCloudApi API_TYPE) {
        //unregister callback
        deviceAPIController.unRegisterCDModeCallBackHandler("com.torvilor.netgearup.core.view.CircleCDDetailActivity");
        if (API_TYPE == ApiConstants.UpCloudApi.GET_UPCLOUD_UPDATE_CONNECTED_DEVICE_STATUS) {
            switch (status) {
                case 1:
                    //Device deleted successfully.
                    //remove device from list
                    removeConnectedDeviceFromList();
                    finish();
                    break;
                case ApiConstants.CLIENT_SOCKET_TIMEOUT:
                    navController.showUpCloudUpdateStatusError(ApiConstants.CLIENT_SOCKET_TIMEOUT);
                    break;
                case ApiConstants.NETWORK_NOT_CONNECTE_ERROR:
                    navController.showUpCloudUpdateStatusError(ApiConstants.NETWORK_NOT_CONNECTE_ERROR);
                    break;
                default:
                    navController.showUpCloudUpdateStatusError(baseResModel.getErrorCode());
                    break;
            }
        } else {
            navController.showUpCloudUpdateStatusError(baseResModel.getErrorCode());
        }
    }

    /**
     * Remove device from list
     */
    private void removeConnectedDeviceFromList() {
        // Matches MACs ignoring case and removes only the first match; breaking right after remove
        // ends the for-each before the iterator can see the modified list and throw
        // ConcurrentModificationException.
        NtgrLog.log(TAG, "removeConnectedDeviceFromList");
        for (AttachedDevice attachedDevice : routerStatusModel.getAttachedDevices()) {
            if (attachedDevice != null && attachedDevice.getMacAddress().equalsIgnoreCase(getMACAddress())) {
                routerStatusModel.getAttachedDevices().remove(attachedDevice);
                break;
            }
        }
    }

    /**
     * Show delete alert dialog
     *
     * @param msgString messsage description
     */
    private void showRemoveDeviceAlertDialog(Context mContext, String msgString) {
        // The dialog cannot be dismissed by tapping outside or back, so only Delete (which calls
        // the status API) or Cancel closes it; it is not shown while the activity is finishing.
        NtgrLog.log(TAG, "showRemoveDeviceAlertDialog");
        AlertDialog.Builder builder =
                new AlertDialog.Builder(mContext)
                        .setMessage(msgString)
                        .setTitle(mContext.getString(R.string.delete_this_device))
                        .setCancelable(false)
                        .setPositiveButton(mContext.getString(R.string.delete_btn_text),
                                (dialog, id) -> hitUpdateCDStatusAPI()
                        )
                        .setNegativeButton(
                                mContext.getString(R.string.cancel),
                                (dialog, id) -> navController.dismissAlertDialog(dialog, this));

        Dialog dialog = builder.create();
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * hit api for kid devices i.e. circle my time devices
     */

    private void hitListKidDevicesAPI() {
        // Basic profiles have no kid devices to fetch. Success only redraws the kid row from the
        // helper's state; failures are ignored and the row keeps its last state.
        if (!circleHelper.isBasicProfile()) {
            NtgrLog.log(TAG, "hitListKidDevicesAPI");
            circleHelper.listKidDevices(new CircleHelper.CircleListKidDevicesCallback() {
                @Override
                public void success(@NonNull KidDevicesResponse kidDevicesResponse) {
                    updateKidsStatus();
                }

                @Override
                public void failure(@Nullable String errorMessage, int errorCode) {
                }
            });
        }
    }

    @Override
    protected void onRestart() {
        // Runs when the activity comes back from the stopped state, so kid devices paired on
        // another screen show up without rebuilding the activity.
        super.onRestart();
        hitListKidDevicesAPI();
    }


    private void setAssignedProfileRecyclerView() {
        NtgrLog.log(TAG, "setAssignedProfileRecyclerView");
        // The sheet is inflated once, with no parent, and its dialog and behaviour are reused for
        // every open; handleProfileClick attaches a new adapter each time.
        assignedProfileBSBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.assigned_profile_bottom_sheet, null, false);
        assignedProfileBSDialog = BottomSheetDialogHelper.createBottomSheetDialog(this, assignedProfileBSBinding);
        assignedProfileBSBehavior = assignedProfileBSDialog.getBehavior();
        // The save text uses the same product colour rule as the other accents; ProfileListAdapter
        // later toggles its enabled state and alpha.
        assignedProfileBSBinding.tvSave.setTextColor(ProductTypeUtils.isOrbi() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.colorDark));

        assignedProfileBSBinding.ivCross.setOnClickListener(v -> {
            cancelAssignedProfileBSDialog();
        });

        assignedProfileBSBinding.tvSave.setOnClickListener(v -> handleSaveBtnClick());
    }

    private void handleSaveBtnClick() {
        // Saving needs a device, a non-empty selection and a known profile that differs from the
        // selection; a null profile makes Save do nothing.
        if (attachedDevice != null && !TextUtils.isEmpty(selectedProfileId)) {
            if (profile != null && !profile.getId().equals(selectedProfileId)) {
                // As with pausing, the guest Wi-Fi workaround feature replaces the reassignment
                // with an explanatory alert.
                if (CircleUIHelper.isGuestWifiSpcFeatureEnabled(routerStatusModel.serialNumber,
                        attachedDevice.getConnectionType(), circleHelper.isBasicProfile(), routerStatusModel)
                ) {
                    NtgrEventManager.sendScreenEventWithSource("SPCGuestWifiWorkaround",
                            "profile_reassign");
                    navController.showAlertDialog(this, getString(R.string.spc_wifi6_guest_network_workaround_change_device_to_different_profile));
                } else {
                    navController.showProgressDialog(this, getString(R.string.please_wait));
                    // The helper takes a list, so the single device is wrapped in a one-item list;
                    // only the failure list from the callback is used.
                    List<AttachedDevice> list = new ArrayList<>();
                    list.add(attachedDevice);
                    if (selectedProfileId != null) {
                        circleHelper.addDevicesToProfile(list, selectedProfileId, (attachDeviceMacAddressSuccessList, attachDeviceMacAddressFailureList) ->
                                handleAddDeviceToProfileCallback(attachDeviceMacAddressFailureList));
                    }
                }
            }
        }
    }

    private void handleAddDeviceToProfileCallback(List<String> attachDeviceMacAddressFailureList) {
        NtgrLog.log(TAG, "addDevicesToProfile callCompleted");
        navController.cancelProgressDialog();
        // Moving to a profile whose id contains "unmanaged" resets the local blocked status to 0;
        // this is applied before the result is checked.
        if (attachedDevice != null) {
            if (selectedProfileId != null) {
                if (selectedProfileId.contains("unmanaged")) {
                    attachedDevice.setCdBlockedStatus(0);
                }
            }
        }
        // Any failed MAC shows a retry message through a popup that dismisses the activity; an
        // empty failure list redraws the profile, ring and kid row and closes the sheet.
        if (!attachDeviceMacAddressFailureList.isEmpty()) {
            //Show Alert
            NtgrLog.log(TAG, "addDevicesToProfile callCompleted failed device count: " + attachDeviceMacAddressFailureList.size());
            navController.showAlertPopUpandDismissActivity(this, false,
                    getString(R.string.try_again_msg));

        } else {
            NtgrLog.log(TAG, "addDevicesToProfile callCompleted success");
            updateProfileRelatedData();

            cancelAssignedProfileBSDialog();
        }
    }

    private void updateProfileNameIcon() {
        // Resolves profile again first so the row reflects the latest cached profile list.
        NtgrLog.log(TAG, "updateProfileNameIcon");
        //check if device is already assigned to the profile
        getCircleProfileObjectFromProfileId();

        // A found profile makes the row clickable and loads its picture; without one the row shows
        // not-available and ignores taps.
        if (profile != null && activityCircleCddetailBinding != null) {
            activityCircleCddetailBinding.tvProfile.setText(profile.getName());
            activityCircleCddetailBinding.rlProfile.setClickable(true);
            activityCircleCddetailBinding.ivProfileArrowRight.setVisibility(View.VISIBLE);
            //fetch and show profile picture
            circleHelper.fetchAndShowProfilepic(getAppContext(), profile, this, activityCircleCddetailBinding.tvProfileIcon, activityCircleCddetailBinding.profileImageAssigned);
        } else if (activityCircleCddetailBinding != null) {
            NtgrLog.log(TAG, "updateProfileNameIcon-> profile is null");
            activityCircleCddetailBinding.tvProfile.setText(getString(R.string.na));
            activityCircleCddetailBinding.rlProfile.setClickable(false);
            activityCircleCddetailBinding.ivProfileArrowRight.setVisibility(View.GONE);
        }
    }

    /**
     * The survey's CTA needs no action on this screen.
     */
    @Override
    public void surveyCtaClicked(int i, @Nullable ArmorSurveyHandler.SurveyScreen screen) {
    }

    @Override
    public void surveyCrossIconClicked(@Nullable ArmorSurveyHandler.SurveyScreen screen) {
        // Closing the survey is treated like a back press, so it goes through the same sheet and
        // survey checks.
        onBackPressed();
    }

    /**
     * Single-choice list where the choice lives in the outer selectedProfileId rather than in the
     * adapter; a row tap updates it and redraws every row, and each bind recomputes the Save
     * button's state as well as that row's tick.
     */
    private class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ViewHolder> {
        protected List<Profile> assignToList;
        private LayoutInflater layoutInflater;

        public ProfileListAdapter(List<Profile> assignToProfileList) {
            this.assignToList = assignToProfileList;
            // Building the adapter resets the choice to the current profile, so an unsaved tick
            // from an earlier opening is discarded.
            if (profile != null) {
                selectedProfileId = profile.getId();
            }
        }


        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflater is created on first use from the parent's context and reused for later
            // rows.
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.getContext());
            }

            final RowAssignedProfileBinding binding =
                    DataBindingUtil.inflate(layoutInflater, R.layout.row_assigned_profile, parent, false);

            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            if (assignToList.get(position) != null) {
                Profile item = assignToList.get(position);

                holder.binding.tvProfileName.setText(item.getName());

                // Save is disabled while the selection equals the current profile, since
                // handleSaveBtnClick would do nothing; any other selection enables it.
                if (assignedProfileBSBinding != null && selectedProfileId != null &&
                        profile != null && selectedProfileId.equals(profile.getId()) && activityCircleCddetailBinding != null) {
                    assignedProfileBSBinding.tvSave.setEnabled(false);
                    assignedProfileBSBinding.tvSave.setAlpha(0.5f);
                } else if (assignedProfileBSBinding != null) {
                    assignedProfileBSBinding.tvSave.setEnabled(true);
                    assignedProfileBSBinding.tvSave.setAlpha(1f);
                }

                // The tick marks the row whose id equals selectedProfileId, so at most one row per
                // id is ticked.
                if (item.getId().equals(selectedProfileId)) {
                    holder.binding.ivTick.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.ivTick.setVisibility(View.GONE);
                }
                // Ids containing "unmanaged" or "home" get the home divider; among other rows
                // position 0 gets divider1 and every later row gets divider.
                if (item.getId().contains("unmanaged") || item.getId().contains("home")) {
                    holder.binding.divider.setVisibility(View.GONE);
                    holder.binding.divider1.setVisibility(View.GONE);
                    holder.binding.homeDivider.setVisibility(View.VISIBLE);
                } else {
                    if (position == 0) {
                        holder.binding.divider1.setVisibility(View.VISIBLE);
                        holder.binding.divider.setVisibility(View.GONE);
                    } else {
                        holder.binding.divider.setVisibility(View.VISIBLE);
                        holder.binding.divider1.setVisibility(View.GONE);
                    }
                    holder.binding.homeDivider.setVisibility(View.GONE);
                }

                //fetch and show profile picture
                circleHelper.fetchAndShowProfilepic(getAppContext(), item, CircleCDDetailActivity.this, holder.binding.tvProfilePic, holder.binding.profileImageItem);
            }

        }

        @Override
        public int getItemCount() {
            // The count comes straight from the list handed to the constructor; the adapter keeps
            // no copy.
            return assignToList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            protected final RowAssignedProfileBinding binding;

            public ViewHolder(@NonNull RowAssignedProfileBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                binding.getRoot().setClickable(true);
                binding.getRoot().setOnClickListener(v -> {
                    // The tapped row's id becomes the selection, and notifyDataSetChanged redraws
                    // all rows so the previous tick and the Save state update together.
                    selectedProfileId = assignToList.get(getAdapterPosition()).getId();
                    notifyDataSetChanged();
                });
            }
        }
    }

    private void cancelAssignedProfileBSDialog() {
        // Shared by the cross icon and successful saves to close the reassign sheet.
        BottomSheetDialogHelper.cancelBottomSheetDialog(this, assignedProfileBSDialog);
    }

    private void kidSetupCTAForBasicMode(String billingSource) {
        NtgrLog.log(TAG, "kidSetup CTA when Circle is NOT activated");

        // The progress dialog is closed in every outcome: on success the kid row is redrawn; on a
        // profile-creation request the row is redrawn, the onboarding wizard opens, and the dialog
        // closes when it completes or is skipped; a skip shows the billing error; a failure shows
        // a toast.
        navController.showProgressDialog(this, getString(R.string.please_wait));
        circleHelper.startOnboardingFlow(this, true, billingSource, false, new CircleHelper.CircleCommonOnboardingFlow() {
            @Override
            public void success() {
                NtgrLog.log(TAG, "kidSetup CTA startOnboardingFlow success");
                navController.cancelProgressDialog();
                updateKidsStatus();

            }

            @Override
            public void createProfileReq() {
                NtgrLog.log(TAG, "kidSetup CTA startOnboardingFlow createProfileReq");
                //launch create profile flow
                updateKidsStatus();
                circleWizardController.initializeOnboarding(new CircleWizardController.OnboardingComplete() {
                    @Override
                    public void complete() {
                        //onboarding done
                        NtgrLog.log(TAG, "Create profile flow from Onboarding -> COMPLETED");
                        navController.cancelProgressDialog();
                    }

                    @Override
                    public void skipped() {
                        //skipped from Onboarding
                        NtgrLog.log(TAG, "Create profile flow from Onboarding -> SKIPPED");
                        navController.cancelProgressDialog();
                    }
                });

            }

            @Override
            public void skipped(@NonNull String errorMessage) {
                NtgrLog.log(TAG, "kidSetup CTA startOnboardingFlow skipped");
                navController.cancelProgressDialog();
                circleHelper.showBillingSkippedError(errorMessage, CircleCDDetailActivity.this);
            }

            @Override
            public void failure() {
                NtgrLog.log(TAG, "network pause startOnboardingFlow failure");
                navController.cancelProgressDialog();
                Toast.makeText(CircleCDDetailActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void updatePauseUnpauseIcon() {
        // Validity is evaluated twice, once for the log line and once for the branch. When valid,
        // the button shows the resume label for blocked status 1 and the pause label otherwise,
        // both parsed as HTML; when invalid the button is made invisible.
        NtgrLog.log(TAG, "premium profile;;" + !circleHelper.isBasicProfile() + ":: isPauseUnpauseValid::" + CDManagmentHelper.isPauseUnpauseValid(circleHelper, this, routerStatusModel, attachedDevice, profile));
        if (CDManagmentHelper.isPauseUnpauseValid(circleHelper, this, routerStatusModel, attachedDevice, profile)) {
            if (activityCircleCddetailBinding != null) {
                activityCircleCddetailBinding.circleHeader.crossBtn.setVisibility(View.VISIBLE);
                if (attachedDevice != null && attachedDevice.getCdBlockedStatus() == 1) {
                    activityCircleCddetailBinding.circleHeader.crossBtn.setText(Html.fromHtml(getString(R.string.resume_icon)));
                } else {
                    activityCircleCddetailBinding.circleHeader.crossBtn.setText(Html.fromHtml(getString(R.string.pause_icon)));
                }
            }
        } else {
            if (activityCircleCddetailBinding != null) {
                activityCircleCddetailBinding.circleHeader.crossBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void getProfileList() {
        // Only an empty or missing cached profile list triggers a fetch; success redraws the
        // profile-related views and failures are ignored, leaving the row at not-available.
        if (routerStatusModel.getPcProfileList() == null || routerStatusModel.getPcProfileList().isEmpty()) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
            circleHelper.getProfileList(new CircleHelper.CircleProfileListCallback() {
                @Override
                public void success(List<Profile> profileList) {
                    navController.cancelProgressDialog();
                    updateProfileRelatedData();
                }

                @Override
                public void failure() {
                    //handle api failure
                    navController.cancelProgressDialog();
                    //NOTE: Ignore any failure error
                }
            });
        }
    }

    protected void updateProfileRelatedData() {
        // Order matters: the profile is resolved first because updateDeviceInternetState, through
        // updatePauseUnpauseIcon, reads it, and the kid row comes last.
        updateProfileNameIcon();
        updateDeviceInternetState();
        updateKidsStatus();
    }

    //Not required methods
    @Override
    protected void listRuleI(@Nullable Object o) {
    }

    /**
     * These overrides belong to SDK features this screen does not use, so each one is left empty.
     */
    @Override
    protected void activeDevicesI(@Nullable Object o) {
    }

    @Override
    protected void onScanReportError(@NonNull DataError dataError, @NonNull TasksRequests.TASKS TYPE, boolean isServerError) {
    }

    @Override
    protected void startScanReportResult(@Nullable Object o, @NonNull TasksRequests.TASKS TYPE) {
    }

    @Override
    protected void getTaskSummaryI(@Nullable Object o, @NonNull TasksRequests.TASKS type, @NonNull DeviceList device) {
    }

    @Override
    protected void getThreatGroupInfoI(@Nullable Object o) {

    }

    @Override
    protected void getThreatI(@Nullable Object o) {
    }

    @Override
    protected void getThreatsInfoI(@Nullable Object o) {
    }

    @Override
    protected void getScanReportSummary(@Nullable Object o, @NonNull TasksRequests.TASKS type) {
    }


    /**
     * This four-argument error overload is for task requests and is ignored here, unlike the
     * two-argument onErrorI above, which closes the progress dialog.
     */
    @Override
    protected void onErrorI(@NonNull Object o, @NonNull String nativeMethod, @NonNull TasksRequests.TASKS type, @NonNull DeviceList device) {
    }

    @Override
    protected void removeRuleI(@Nullable Object o) {
    }

    @Override
    protected void setRuleI(@Nullable Object o, boolean taskSuccess) {
    }

}
