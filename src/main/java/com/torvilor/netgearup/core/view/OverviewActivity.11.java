package com.torvilor.netgearup.core.view;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.notification.Notification;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.components.ExpandableHeightGridView;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.internet.InternetCheckResult;
import com.torvilor.nhora.ui.customviews.NtgrLifecycleAlertDialog;
import com.torvilor.nhora.ui.customviews.NtgrLifecycleAlertDialogBuilder;
import java.util.HashSet;
import java.util.List;

public class OverviewActivity extends NativeArmorSDK implements DeviceAPIController.RouterExtraInfoCallbackHandler, DeviceAPIController.ParentalControlCallbackHandler, DeviceAPIController.PushReceivedHandler, DeviceAPIController.DeviceNameCallbackHandler, DeviceAPIController.VoiceOrbiCallbackHandler, ArmorAutoActivationCallback, DeviceAPIController.ExtenderModeCallbackHandler, DeviceAPIController.RouterBSTCallbackHandler, CommonCIFDeviceIdCallback, DeviceAPIController.OneCloudApiCallbackHandler, LteHandler.LteDataChangeListener, SsoInstructionActivity.SsoMismatchDoneCallback {

    private ExpandableHeightGridView grid;

    private ImageView heroImage;

    private LinearLayout connectingBanner;

    Handler connectionLostHandler;

    Runnable connectionLostRunnable;

    private LinearLayout connectionLostBanner;


    private TextView tvBadge;

    private TextView overviewConnectionStatus;
    private TextView overviewConnectionTitle;

    @Nullable
    protected TextView updateFwBadge;

    private boolean isInternetCheckApiCallback = false;

    private WebView orbiAnimationView;

    /**
     * Selects the billing flow started by startBillingSDK. NONE is the value before any flow is
     * started.
     */
    public enum ADDONSPROSUPPORT {
        MY_SUBSCRIPTIONS, PROSUPPORT, ARMOR_BILLING, NONE
    }

    private ADDONSPROSUPPORT currentBillingType = ADDONSPROSUPPORT.NONE;

    private RelativeLayout dashboardView;
    private Dialog hamburgerMenuDialog;
    private RelativeLayout toolbar;
    private ImageView hamburgerMenu;
    private boolean isOptimizelyInitialized = false;

    /**
     * This method will be invoked to run MySubscriptions/ProSupport/Armor Billing flows based on the flags
     *
     * @param addonsProSupportCurrentBillingType constant to represent the Billing flow needed
     */
    public void startBillingSDK(@NonNull ADDONSPROSUPPORT addonsProSupportCurrentBillingType) {
        NtgrLog.log("OverviewActivity", "startBillingSDK..." + addonsProSupportCurrentBillingType);
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        // Stored before the switch so onFinishBillingScreen can tell which flow just closed.
        currentBillingType = addonsProSupportCurrentBillingType;
        switch (addonsProSupportCurrentBillingType) {
            case MY_SUBSCRIPTIONS:
                checkProductRegWithSso();
                billingSdkHandler.startMySubscriptionClickFlow(this);
                break;
            case PROSUPPORT:
                NtgrLog.log("OverviewActivity", "ProSupport deeplink received...start billing for prosupport");
                navController.startBillingForDeeplinkNotiForProSupport(this, routerStatusModel, "12");
                break;

            case ARMOR_BILLING:
                NtgrLog.log("OverviewActivity", "Armor Billing deeplink received...start billing for Armor");
                navController.startBillingForDeeplinkNotiForArmor(this);
                break;
            default:
                break;
        }
    }

    /**
     * This method will be executed when a billing flow screen is closed
     *
     * @param errorCode result code of the billing flow
     * @param errorMessage result message of the billing flow
     */
    @Override
    public void onFinishBillingScreen(@NonNull String errorCode, @NonNull String errorMessage, @NonNull HashSet<String> serialNumbers) {
        NtgrLog.log("OverviewActivity", "onFinishBillingScreen:: Code - " + errorCode);
        // currentBillingType stays at its last value until the next startBillingSDK call, and it
        // starts as NONE. So the armor billing event is sent for every finished flow except one
        // started as MY_SUBSCRIPTIONS, including a screen closed without any startBillingSDK call.
        if (currentBillingType != ADDONSPROSUPPORT.MY_SUBSCRIPTIONS) {
            billingSdkHandler.sendEventOnArmorBilling(errorCode);
        }
        navController.cancelProgressDialog();
        clearSecurityTileStatus(serialNumbers);
        // On code "1017" the hamburger menu dialog is dismissed, the armor purchased-after-expiry
        // flag is set and the LantaVia status is queried again. Every other code only ends the
        // progress dialog and clears the security tile status for the returned serial numbers.
        if (errorCode.equals("1017")) {
            navController.dismissDialog(hamburgerMenuDialog, this);
        }
        if ("1017".equals(errorCode)) {
            LantaViaHandler.setArmorPurchasedAfterExpired(true);
            String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
            // The status call needs a stored device id for this serial and access token, and
            // LantaVia support for the current feature list and device mode. An empty id skips
            // it.
            if (!deviceId.isEmpty() && FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                hitGetCurrentBdStatus(deviceId);
            }
        }
    }

    @Override
    public void onShouldShowARNewFlow() {
        NtgrLog.log("OverviewActivity", "onShouldShowARNewFlow");
        navController.showArmorSubscriptionDetailScreen();
    }

    public void productNotRegisteredCallBack() {
        NtgrLog.log("OverviewActivity", "productNotRegisteredCallBack()");
        billingSdkHandler.openBdCart(this);
    }

    public void finishBillingCallBack(@NonNull String errorCode) {
        NtgrLog.log("OverviewActivity", "finishBillingCallBack()..." + errorCode);
        // Only "1017" refreshes anything: purchased contracts are reloaded and the armor status is
        // blanked before the grid is rebuilt. Then the LantaVia status is queried under the
        // same conditions as onFinishBillingScreen.
        if ("1017".equals(errorCode)) {
            billingSdkHandler.refreshGetPurchasedContractsData();
            routerStatusModel.setArmorStatusToBlank();
            populateGridToSetBbyTileOnApi();
            String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
            if (!deviceId.isEmpty() && FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                hitGetCurrentBdStatus(deviceId);
            }
        }
    }

    public void errorBillingInitializationCallBack(@NonNull String errorCode, @NonNull String errorMessage) {
        NtgrLog.log("OverviewActivity", "errorBillingInitializationCallBack()... errorCode " + errorCode + ", errorMessage " + errorMessage);
        // "1010" and "1011" show the SDK's own message and "1015" shows the no-internet text.
        // "1023" shows no popup. Any other code falls back to the generic error text.
        switch (errorCode) {
            case "1010":
            case "1011":
                showStartBillingErrorAlertDialog(errorMessage);
                break;

            case "1015":
                showStartBillingErrorAlertDialog(getString(R.string.bby_tile_No_internet));
                break;

            case "1023":
                NtgrLog.log("OverviewActivity", "errorBillingInitializationCallBack()... access token invalid so no need to show the popup here");
                break;

            default:
                showStartBillingErrorAlertDialog(getString(R.string.generic_error_desc));
                break;
        }
    }

    private void showStartBillingErrorAlertDialog(String errorMessage) {
        NtgrLog.log("OverviewActivity", "showStartBillingErrorAlertDialog()... message " + errorMessage);
        NtgrLifecycleAlertDialogBuilder builder = new NtgrLifecycleAlertDialogBuilder(OverviewActivity.this);
        builder.setMessage(errorMessage)
                .setTitle(getString(R.string.app_name))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok_btn), (dialog, id) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });

        NtgrLifecycleAlertDialog dialog = builder.createDialog();
        // The dialog is bound to this activity's lifecycle. It is not shown once the activity is
        // finishing.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show(getLifecycle());
        }
    }

    public void openArmorPayment() {
        NtgrLog.log("OverviewActivity", "openArmorPayment()");
        billingSdkHandler.startPaymentForArmorExpired(this);
    }

    /**
     * Calls the Get Available and CEP contracts from billing sdk
     */
    private void getAvailableAndPurchasedContract() {
        NtgrLog.log("OverviewActivity", "getAvailableAndPurchasedContract");
        // Reset before both requests are issued.
        routerStatusModel.setCustomerGetContractMFAResponseNull(false);
        // The two requests run independently and their callbacks may arrive in either order. Only
        // the CEP contracts callback updates the armor tile; the available plans callback only
        // logs.
        billingSdkHandler.getCepContracts(customerGetContractMFAResponse -> {
            NtgrLog.log("OverviewActivity", "getAvailableAndPurchasedContract   customerGetContractMFAResponse callback received");
            showUpdatingOnArmorTileIfReq(customerGetContractMFAResponse, false);
        });
        billingSdkHandler.getAvailablePlans(true, availableContractsResponse -> {
            NtgrLog.log("OverviewActivity", "getAvailableAndPurchasedContract   AvailableContractsResponse callback received");
        });
    }
    public void getAvailablePlans() {
        NtgrLog.log("OverviewActivity", "getAvailablePlans-->" + CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel));
        // The helper is evaluated twice, once for the log and once for this check. Plans are
        // fetched only when it returns true.
        if (CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel)) {
            billingSdkHandler.getAvailablePlans(true, availableContractsResponse -> {
                NtgrLog.log("OverviewActivity", "getAvailablePlans   availableContractsResponse: " + availableContractsResponse);
                // The trial flag is looked up by the plan name "Parental/Circle control". The grid
                // is then redrawn with the current armor status.
                routerStatusModel.setSpcTrialAvailable(BillingSdkHandler.isTrialPlanAvailable(availableContractsResponse, "Parental/Circle control"));
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            });
        }
    }
    /**
     * Shows the updating on Armor tile if applicable
     *
     * @param customerGetContractMFAResponse GetContractMFAResponse; when null, contracts are fetched if allowed
     * @param cepCallNeeded flag to decide if CEP Call is needed or not
     */
    protected void showUpdatingOnArmorTileIfReq(@Nullable final CustomerGetContractMFAResponse customerGetContractMFAResponse, final boolean cepCallNeeded) {
        // A null response fetches contracts only when internet is available and cepCallNeeded is
        // true. The CEP callback in getAvailableAndPurchasedContract passes false, so a null
        // response there cannot start another fetch.
        if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            if (null != customerGetContractMFAResponse) {
                String paidDate = BillingSdkHandler.getArmorPaidPlanPurchasedDate(routerStatusModel);
                String expireDate = BillingSdkHandler.getArmorExpiryDate(routerStatusModel);
                NtgrLog.log("OverviewActivity", "showUpdatingOnArmorTileIfReq   " + paidDate + "  isUpdatingArmor() "
                        + ArmorUtils.isUpdatingArmor(paidDate, routerStatusModel, expireDate));
                // When no expiry date is known, the days-left value already in the model is kept.
                if (!TextUtils.isEmpty(expireDate)) {
                    routerStatusModel.setArmorDaysLeft(DateUtils.getCurrentAndFutureDateDifference(expireDate));
                    NtgrLog.log("OverviewActivity", "armor days left is:" + routerStatusModel.getArmorDaysLeft());
                }
                if (ArmorUtils.isUpdatingArmor(paidDate, routerStatusModel, expireDate)) {
                    routerStatusModel.setArmorCurrentStatus(7); // 7 is for updating
                }
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            } else if (routerStatusModel.internetAvailable && cepCallNeeded) {
                getAvailableAndPurchasedContract();
            }
        }
    }

    /**
     * In this method, we are checking product register on current sso
     * We are checking this before entering into MySubscription flow
     */
    private void checkProductRegWithSso() {
        // The same key string must be passed to unRegisterOneCloudApiCallbackHandler in
        // isProductRegisterWithCurrentSso, otherwise this handler stays registered.
        deviceAPIController.registerOneCloudApiCallbackHandler(OverviewActivity.this, "com.torvilor.netgearup.core.view.OverviewActivity.OneCloudApiCallbackHandler");
        NtgrLog.log("OverviewActivity", "Billing Addons Flow Trigger ocCustomerGetProducts_MFA API to check product register with current sso");
        // Cleared before the request so a result stored by an earlier check is not read as the
        // answer to this one.
        localStorageModel.clearProductRegisteredWithSSO();
        deviceAPIController.checkProductRegister();
    }

    /**
     * This is final callback received with our "Check product register with current sso" case (for this we are using ocCustomerGetProducts_MFA API)
     *
     * @param product_register_with_sso ProductRegisterWithSSO value received with API response
     * @param error                     error message
     */
    @Override
    public void isProductRegisterWithCurrentSso(@NonNull BillingSdkHandler.ProductRegisterWithSSO product_register_with_sso, @NonNull String error) {
        // The handler is removed on the first result, so only one response per
        // checkProductRegWithSso call reaches this class. The result is only logged here.
        deviceAPIController.unRegisterOneCloudApiCallbackHandler("com.torvilor.netgearup.core.view.OverviewActivity.OneCloudApiCallbackHandler");
        NtgrLog.log("OverviewActivity", "Billing AddOns ocCustomerGetProducts_MFA API final response..." + product_register_with_sso + " error " + error);
    }

    private void checkWiFiEnabled() {
        NtgrLog.log("OverviewActivity", "checkWiFiEnabled");
        // In REMOTE mode Wi-Fi state says nothing about reaching the router, so the banners are
        // left untouched.
        if (GlobalModeSetting.getMode() != GlobalModeSetting.MODE.REMOTE) {
            WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi.isWifiEnabled()) {
                connected(true);
            } else {
                connectionLost();
            }
        }
    }

    /**
     * method to show the connection lost banner
     */
    public void connectionLost() {
        // While detectionController reports an active exp state, neither banner nor click state
        // changes.
        if (!detectionController.isExpActive()) {
            NtgrLog.log("OverviewActivity", "connectionLost");
            connectingBanner.setVisibility(View.VISIBLE);
            enableDisableClickListeners(false);
            if(ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
                navController.initWebViewProperties(orbiAnimationView, navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getOrbiAnimationOfflineFile());
            }
            // Only the runnable from the latest call is kept, so connected() can cancel only that
            // one.
            connectionLostHandler = new Handler();
            connectionLostRunnable = () -> {
                connectingBanner.setVisibility(View.GONE);
                connectionLostBanner.setVisibility(View.VISIBLE);
            };
            // If connected() is not called within 10000 ms (10 s), the "connecting" banner is
            // swapped for the "connection lost" banner.
            connectionLostHandler.postDelayed(connectionLostRunnable, 10000);
        }
    }

    /**
     * Method to hide the connection lost banner
     */
    public void connected(boolean appInResumeState) {
        if (!detectionController.isExpActive()) {
            NtgrLog.log("OverviewActivity", "connected");
            // Connectivity status is requested 2000 ms (2 s) later. This posted task is never
            // cancelled.
            new Handler().postDelayed(() -> {
                deviceAPIController.sendGetConnectivityStatus();
            }, 2000);
            // Cancels a pending banner swap so the "connection lost" banner cannot appear after
            // the connection is back.
            if (connectionLostHandler != null && connectionLostRunnable != null) {
                connectionLostHandler.removeCallbacks(connectionLostRunnable);
            }
            enableDisableClickListeners(true);
            connectingBanner.setVisibility(View.GONE);
            connectionLostBanner.setVisibility(View.GONE);
            if(ProductTypeUtils.isOrbiDeviceClass(routerStatusModel) && routerStatusModel.isOrbiAnimationAvailable()) {
                heroImage.setVisibility(View.GONE);
                orbiAnimationView.setVisibility(View.VISIBLE);
                navController.initWebViewProperties(orbiAnimationView, navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getOrbiAnimationFile());
            }
            upController.registerUPCallBackHandler();
            // When not called from resume, the progress bar is shown and the router is
            // authenticated again.
            if (!appInResumeState) {
                hideUnhideProgressBar(true);
                upController.autoAuthenticateRouter();
            }
        }
    }

    /**
     * Disables the grid, hamburger menu and hero image. Dims the dashboard and toolbar to half
     * opacity while disabled.
     */
    private void enableDisableClickListeners(boolean click) {
        grid.setEnabled(click);
        hamburgerMenu.setClickable(click);
        heroImage.setClickable(click);

        if (click) {
            dashboardView.setAlpha(1.0f);
            toolbar.setAlpha(1.0f);
        } else {
            dashboardView.setAlpha(0.5f);
            toolbar.setAlpha(0.5f);
        }
    }

    public void checkDeepLink() {
        NtgrLog.log("OverviewActivity", "checkDeepLink");
        if (deepLinkStatus.getDeepLinkStatus()) {
            // Without a stored password for this device class the deep link is not opened, and its
            // status is left set.
            if (!TextUtils.isEmpty(localStorageModel.getPassword(routerStatusModel.getDeviceClass()))) {
                ActivityUtils.openDeepLinkDashboard(this, this, deepLinkStatus,navController, lantaViaHandler, routerStatusModel, cifEngine,localStorageModel);
            }
        } else if (deepLinkStatus.getOpenNotification()) {
            // Cleared before opening so the notification screen opens only once per request.
            deepLinkStatus.setOpenNotification(false);
            navController.openNotificationActivity();
        } else {
            NtgrLog.log("OverviewActivity", "No action required");
        }
    }

    private void updateBadge(final int value) {
        // Posted to the UI thread so it can be called from any thread. A count of zero or less
        // hides the badge.
        runOnUiThread(() -> {
            if (value > 0) {
                tvBadge.setVisibility(View.VISIBLE);
                tvBadge.setText(String.valueOf(value));
            } else {
                tvBadge.setVisibility(View.GONE);
            }

        });
    }

    private void updateNotificationCount() {
        int count = 0;

        // Only unread notifications count toward the badge.
        for (Notification notification : DatabaseManager.getInstance(this).getNotifications()) {
            if (!notification.isRead())
                count++;
        }

        updateBadge(count);
    }

    @Override
    public void newPushReceived(boolean newPushReceived) {
        if (newPushReceived) {
            updateNotificationCount();
        }
    }

    @Override
    public void netgearFileDownloadResult(@NonNull InternetCheckResult result) {
        Boolean success = result.getSuccess();
        NtgrLog.log("OverviewActivity", "netgearFiledownloadResult() success " + success);
        isInternetCheckApiCallback = true;
        routerStatusModel.internetAvailable = success;
        showConnectionStatus(success);
        //Initialize Optimizely only if internet check got success
        if(!isOptimizelyInitialized && Boolean.TRUE.equals(success)){
            OptimizelyHelper.reInitIfNotInitialized(this);
            isOptimizelyInitialized = true;
        }
        // Orbi devices show the online animation only on success when one is available. In every
        // other case they load the offline animation file.
        if(ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            if(Boolean.TRUE.equals(success) && routerStatusModel.isOrbiAnimationAvailable()) {
                heroImage.setVisibility(View.GONE);
                orbiAnimationView.setVisibility(View.VISIBLE);
                runOnUiThread(() -> navController.initWebViewProperties(orbiAnimationView, navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getOrbiAnimationFile()));
            } else {
                runOnUiThread(() -> navController.initWebViewProperties(orbiAnimationView, navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getOrbiAnimationOfflineFile()));
            }
        }
    }

    private void showConnectionStatus(Boolean success) {
        runOnUiThread(() -> {
            NtgrLog.log("OverviewActivity", "showConnectionStatus() success " + success);
            overviewConnectionStatus.setText(Boolean.TRUE.equals(success) ? getString(R.string.online) : getString(R.string.offline));
            overviewConnectionStatus.setVisibility(View.VISIBLE);
            overviewConnectionTitle.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void routerGetInfoResults(boolean success, @NonNull String modelName, @NonNull String description, @NonNull String serialNumber, @NonNull String firmwareVersion, @NonNull String smartAgentVersion, @NonNull String firewallVersion, @NonNull String vpnVersion, @NonNull String otherSoftwareVersion, @NonNull String hardwareVersion, @NonNull String otherHardwareVersion, @NonNull String firstUseDate, @NonNull String deviceName, @NonNull String deviceMode) {
        if (success && null != deviceName && !deviceName.isEmpty()) {
            NtgrLog.log("OverviewActivity", "getInfoResults() success " + success);
            routerStatusModel.deviceName = deviceName;
        }
        NtgrLog.log("OverviewActivity", "getInfoResults() firmwareVersion = " + firmwareVersion + " firmwareUpdateHandler.getNewFirmwareVersion() = " + firmwareUpdateHandler.getNewFirmwareVersion());
        // When the update badge is showing but the router already runs the offered version or
        // newer, the firmware data is refreshed and the badge state is checked again.
        if (null != updateFwBadge && updateFwBadge.getVisibility() == View.VISIBLE && Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(firmwareVersion, firmwareUpdateHandler.getNewFirmwareVersion()))) {
            NtgrLog.log("OverviewActivity", "getInfoResults() routers FW is already up to date.");
            firmwareUpdateHandler.updateFwData();
            showFirmwareUpdateIfReq();
        }
    }

    @Override
    public void wanIPInfoResult(boolean success, boolean validPublicIp) {
        localStorageModel.getDoubleNatWarningShown();
    }

    @Override
    public void updateAttachedDevices(boolean success, @NonNull List<AttachedDevice> attachedDevices, boolean fromUpdateTask) {
        if (success) {
            Cursor cur = null;
            // Stored flags are restored only when the model already holds attached devices.
            // Otherwise the new list is neither saved nor put into the model.
            if (!routerStatusModel.attachedDevices.isEmpty()) {
                // Restore the stored expanded/new flags of each device, then save the device
                for (AttachedDevice device : attachedDevices) {
                    cur = DatabaseManager.getInstance(this).getDeviceStoredInfo(routerStatusModel.serialNumber, device.getMacAddress());
                    if (cur != null && cur.getCount() > 0) {
                        cur.moveToFirst();
                        // Column 4 holds the expanded flag and column 3 the new-device flag.
                        // Unparsable values become 0.
                        device.setIsExpanded(StringUtils.parseInt(cur.getString(4), 0));
                        device.setIsNewDevice(StringUtils.parseInt(cur.getString(3), 0));
                    } else {
                        // Devices with no stored row start collapsed and not new.
                        device.setIsExpanded(0);
                        device.setIsNewDevice(0);
                    }
                    // Closed on every pass so no cursor stays open when the next device is
                    // queried.
                    if (cur != null) {
                        cur.close();
                    }

                    DatabaseManager.getInstance(this).insertConnectedAttachDeviceData(device, routerStatusModel.serialNumber);
                }
                routerStatusModel.setAttachedDevices(attachedDevices);
                if (cur != null) {
                    cur.close();
                }
            }
        }
        // Marked as loaded even when the request failed, so the grid is rebuilt in both cases.
        routerStatusModel.setAttachedDevice(true);
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
    }
}
