/*
 * Shows the user's products in one list: cloud-registered remote devices, locally discovered
 * extenders and the router reached on the local network. On resume the screen registers for
 * detection callbacks and checks the account token; a valid token leads to a remote device fetch
 * through RemoteHelper. In parallel it sends a detection request to each mDNS-found extender still
 * lacking a model, then one for the router at the SOAP base address. The results arrive in
 * extenderFoundResults and routerFoundResults, which update extenderHashMap and rebuild
 * routerStatusModel's combined list for the adapter. apiResponseStatus and isLocalDeviceFetching
 * decide when the progress dialog may close, and DeviceManagerTrack ends the "Screen_YourProducts"
 * transition once resume, local and remote work are all done.
 */
package com.torvilor.netgearup.core.view.products.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.BlankStateResult;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.detection.DataModelLocalStorage;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.RouterInfoResult;
import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.remote.RemoteAPI;
import com.torvilor.netgearup.core.remote.RemoteDeviceInfo;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.products.adapter.ProductListAdapter;
import com.torvilor.netgearup.core.view.products.adapter.UpdateProductListAdapterInterface;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;

import java.util.EnumSet;
import java.util.HashMap;

public class RemoteDeviceListActivity extends BaseActivity implements DeviceAPIController.DetectRouterCallBackHandler, SwipeRefreshLayout.OnRefreshListener, UpdateProductListAdapterInterface {
    /**
     * Key under which onResume registers this activity as the detect-router callback handler; the
     * same key is unregistered before switching to a remote device or leaving with back.
     */
    public static final String REMOTE_DETECT_ROUTER_CALLBACK_KEY = "com.torvilor.netgearup.core.view.productListModule.activity.RemoteDeviceListActivity";
    /**
     * Starts with ROUTER_FOUND because a router detection is always awaited; routerFoundResults
     * removes it and may add EXTENDER_FOUND, which extenderFoundResults removes. cancelProgress
     * closes the dialog only when this set is empty.
     */
    protected final EnumSet<ApiProgressStatus> apiResponseStatus = EnumSet.of(ApiProgressStatus.ROUTER_FOUND);
    @Nullable
    protected ListView allDeviceListView;
    @Nullable
    protected ProductListAdapter<Object> productListAdapter;
    @Nullable
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout localConnectionRl;
    private TextView localDevice;
    private TextView localDeviceStatus;
    private ImageView localHero;
    private ImageView localStatus;
    private ImageView localCheck;
    private LinearLayout noDevice;
    private View localCheckView;
    /**
     * Extenders to show, keyed by host address; createHashMap copies them from
     * routerStatusModel.extServiceHashMap, detection results then add or remove entries, and
     * showExtenderList pushes the map back into the model.
     */
    private final HashMap<String, Extender> extenderHashMap = new HashMap<>();
    @Nullable
    protected DeviceManagerTrack tracker = new DeviceManagerTrack();
    /**
     * Stays null when the intent carries no extras; onBackPressed compares with Boolean.TRUE, so
     * null behaves as false.
     */
    private Boolean fromWizard;
    /**
     * Set when the token check fails and the login UI is opened; the next onResume then calls
     * onBackPressed through handleSSO and skips the mDNS pass.
     */
    private boolean ssoShown = false;
    /**
     * True while per-extender detections sent by getMDNSData are outstanding; it selects which
     * branch of extenderFoundResults handles a result.
     */
    private boolean isGetMDNSDataHit = false;
    /**
     * True from sending a detection request until its result is applied, so cancelProgress keeps
     * the dialog open meanwhile.
     */
    private boolean isLocalDeviceFetching = false;
    /**
     * Only the first invalid-token result closes the progress dialog; later ones leave it as is.
     */
    private boolean isFirstTime = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate but before setContentView, so the layout inflates
        // with the chosen theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_remote_device_list);
        // Routes account SDK events to this activity, which is where onLoginSuccess, onLogout and
        // the other account overrides come from.
        CommonAccountManager.getInstance().setCamSDKEvents(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // getBoolean returns false for a missing key, so fromWizard is only null when there
            // are no extras at all.
            fromWizard = bundle.getBoolean("fromWizard");
        }

        // In local mode the current serial number is recorded as the locally connected device
        // before the device list is built.
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.LOCAL)) {
            routerStatusModel.setLocalConnectedDeviceSN(routerStatusModel.serialNumber);
        }

        localConnectionRl = findViewById(R.id.local);
        allDeviceListView = findViewById(R.id.device_list);
        localDevice = findViewById(R.id.local_remote_model);
        localDeviceStatus = findViewById(R.id.local_status);
        noDevice = findViewById(R.id.no_device);
        localHero = findViewById(R.id.local_remote_hero);
        localHero.setImageResource(routerStatusModel.getRouterHeroImage());
        localStatus = findViewById(R.id.local_remote_online_icon);
        localCheck = findViewById(R.id.local_check);
        TextView back = findViewById(R.id.tv_back);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        localCheckView = findViewById(R.id.keep_check);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
            if (ProductTypeUtils.isOrbi()) {
                mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
            } else {
                mSwipeRefreshLayout.setColorSchemeResources(R.color.colorDark);
            }
        }

        // Called before the adapter takes getAllDeviceList(), and again after every successful
        // remote fetch in sendGetRemoteDevices.
        routerStatusModel.removeCurrentDevice();
        
        productListAdapter = new ProductListAdapter<>(this, routerStatusModel.getAllDeviceList(), getConfigModel(), routerStatusModel, this);
        
        if (null != allDeviceListView) {
            allDeviceListView.setAdapter(productListAdapter);
            // Every tap marks a router switch in progress; Extender rows switch locally by host
            // address, RemoteDeviceInfo rows switch through the cloud, and any other row type is
            // only logged. The transition is begun before switching so its duration includes the
            // switch.
            allDeviceListView.setOnItemClickListener((parent, view, position, id) -> {
                routerStatusModel.setSwitchingRouter(true);
                if (parent.getItemAtPosition(position) instanceof Extender) {
                    TransitionTracker.get().begin("Screen_YourProducts");
                    switchToExtenderDevice(parent, position);
                } else if (parent.getItemAtPosition(position) instanceof RemoteDeviceInfo) {
                    TransitionTracker.get().begin("Screen_YourProducts");
                    switchToRemoteDevice(parent, position);
                } else {
                    NtgrLog.log("RemoteDeviceListActivity", "unknown device");
                }

            });

            allDeviceListView.setOnScrollListener(new ListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(@Nullable AbsListView absListView, int i, int i1, int i2) {
                    // Refresh is enabled only when the first visible row's top is at or below the
                    // list's top edge; e.g. a top of -40 after scrolling gives false, so a
                    // downward drag scrolls the list instead of refreshing. An empty list yields 0
                    // and keeps refresh enabled.
                    int topRowVerticalPosition = (absListView == null || absListView.getChildCount() == 0) ? 0 : allDeviceListView.getChildAt(0).getTop();
                    mSwipeRefreshLayout.setEnabled((topRowVerticalPosition >= 0));
                }
            });
            // Rebuilds the model's combined list before notifying, so the adapter reads the
            // updated rows.
            routerStatusModel.setAllDeviceList();

            productListAdapter.notifyDataSetChanged();
        }

        /**
         * on Click listener for back button
         */
        back.setOnClickListener(view -> onBackPressed());

        localConnectionRl.setOnClickListener(v -> switchToLocalDevice());
    }

    /**
     * Clears the shared model, marks a local switch and drops remote-primary mode, then asks
     * navController to switch to the tapped extender's host address.
     */
    private void switchToExtenderDevice(@NonNull AdapterView<?> parent, int position) {
        Extender extender = (Extender) parent.getItemAtPosition(position);
        routerStatusModel.clear();
        navController.setLocalSwitching(true);
        upController.setRemotePrimary(false);
        resetDeepLinkStatus();
        navController.localSwitching(upController, extender.hostAddress);
    }

    /**
     * Switches only when getOnline() equals the string "true" and internet is available; callbacks
     * and the update task are detached and the overview closed before the model is cleared and
     * refilled. The device class is resolved from the model name and the supported-router list,
     * persisted with the hardware ID, and then the upController is initialized in REMOTE mode.
     */
    private void switchToRemoteDevice(@NonNull AdapterView<?> parent, int position) {
        NtgrLog.log("RemoteDeviceListActivity", "switchToRemoteDevice()");
        RemoteDeviceInfo remoteDeviceInfo = (RemoteDeviceInfo) parent.getItemAtPosition(position);
        // Any other online value, or no internet, goes to the else branch, which cancels the
        // transition begun on tap.
        if (remoteDeviceInfo.getOnline().equals("true") && routerStatusModel.internetAvailable) {
            NtgrLog.log("RemoteDeviceListActivity", "switchToRemoteDevice() remoteDeviceInfo online");
            RemoteAPI.setDeviceId(remoteDeviceInfo.getId());
            resetDeepLinkStatus();
            deviceAPIController.unRegisterExtraInfoCallBackHandler(REMOTE_DETECT_ROUTER_CALLBACK_KEY);
            deviceAPIController.stopUpdateTask();
            navController.finishOverviewActivity();
            routerStatusModel.clear();
            routerStatusModel.extServiceHashMap.clear();
            routerStatusModel.deviceClass = ProductTypeUtils.getDeviceClass(remoteDeviceInfo.getModel(), getConfigModel().getSupportedRouters());
            routerStatusModel.model = remoteDeviceInfo.getModel();
            this.localStorageModel.saveDeviceClass(routerStatusModel.deviceClass);
            localStorageModel.saveLastRemoteConnected(remoteDeviceInfo.getHardwareID());
            DataModelLocalStorage.saveLastConnectedSerialNum(getAppContext(), remoteDeviceInfo.getHardwareID());
            detectionController.setLaunchedTimestamp(DateUtils.getTimeStamp());
            upController.showProgressScreen(true);
            navController.setRemoteSwitching(true);
            NtgrLog.log("RemoteDeviceListActivity", "switchToRemoteDevice: initialize");
            upController.initialize(GlobalModeSetting.MODE.REMOTE);
        } else {
            NtgrLog.log("RemoteDeviceListActivity", "switchToRemoteDevice() remoteDeviceInfo offline");
            TransitionTracker.get().cancelPendingTransition(TransitionTracker.TransitionType.Screen.INSTANCE, "Screen_YourProducts");
            if (isThisActivityOnTopOfTheStack(RemoteDeviceListActivity.class.getName())) {
                // With internet the device is reported offline; without it the user is asked to
                // check the connection. The toast only appears when this activity is on top.
                showToast(routerStatusModel.internetAvailable ? getString(R.string.device_offline1) : getString(R.string.check_interenet_cnn));
            }
        }
    }

    /**
     * Always finishes this screen; re-initialization in LOCAL mode only happens when the app is
     * not already in that mode, with the host address reset to an empty string first.
     */
    private void switchToLocalDevice() {
        TransitionTracker.get().begin("Screen_YourProducts");
        if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.LOCAL)) {
            routerStatusModel.clear();
            navController.setLocalSwitching(true);
            routerStatusModel.setHostAddress("");
            upController.setRemotePrimary(false);
            detectionController.setLaunchedTimestamp(DateUtils.getTimeStamp());
            resetDeepLinkStatus();
            this.upController.initialize(GlobalModeSetting.MODE.LOCAL);
        }
        finish();
    }

    /**
     * Replaces the displayed extenders with a snapshot of the model's mDNS extender map; clearing
     * first drops entries that are no longer discovered.
     */
    private void createHashMap() {
        extenderHashMap.clear();
        extenderHashMap.putAll(routerStatusModel.extServiceHashMap);
    }

    @Override
    protected void onResume() {
        // All callback handlers are unregistered before this one is registered, so detection
        // results come only to this activity while it is resumed.
        super.onResume();
        navController.registerRemoteDeviceListActivity(this);
        navController.showProgressDialog(this, getResources().getString(R.string.updating_device));
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.registerDetectRouterCallBackHandler(this, REMOTE_DETECT_ROUTER_CALLBACK_KEY);

        // handleSSO runs before local detection so that, after a failed login, onBackPressed
        // happens before any mDNS requests are sent.
        handleSSO();

        // skip the multiple API call for MDNS if it is an Orbi device
        if (!ProductTypeUtils.isOrbi()) {
            // When ssoShown is set, handleSSO has already called onBackPressed, so no mDNS
            // requests are sent.
            if (!ssoShown) {
                getMDNSData();
            }
        } else {
            // The isOrbi() branch skips the mDNS pass and detects the router directly at
            // routerStatusModel.getHostAddress().
            isGetMDNSDataHit = false;
            NtgrEventManager.setPostDetectionSource("cs_productlist");
            isLocalDeviceFetching = true;
            deviceAPIController.sendDetectCurrentSettings(routerStatusModel.getHostAddress(), "cs_productlist");
        }
        // Clears RESUME; with pending 0x3 from creation this leaves 0x2 until the router result
        // arrives.
        tracker.taskCompleted(RemoteDeviceListActivity.DeviceManagerTrack.RESUME);
    }

    @Override
    protected void onPause() {
        // Clearing LOCAL_ROUTER and REMOTE_ROUTER here ends the transition even if those results
        // are still outstanding, because RESUME was cleared in onResume. E.g. pending 0x6 becomes
        // 0x4, then 0, and end runs once.
        super.onPause();
        navController.unRegisterRemoteDeviceListActivity();
        tracker.taskCompleted(RemoteDeviceListActivity.DeviceManagerTrack.LOCAL_ROUTER);
        tracker.taskCompleted(RemoteDeviceListActivity.DeviceManagerTrack.REMOTE_ROUTER);
    }

    @Override
    public void onBackPressed() {
        // Detaching before leaving keeps later detection results from reaching this activity.
        deviceAPIController.unRegisterExtraInfoCallBackHandler(RemoteDeviceListActivity.REMOTE_DETECT_ROUTER_CALLBACK_KEY);
        // From the wizard, back re-initializes in LOCAL mode and finishes instead of taking the
        // default back behaviour.
        if (Boolean.TRUE.equals(fromWizard)) {
            upController.initialize(GlobalModeSetting.MODE.LOCAL);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog opened in onResume or sendDeviceRelease so it does not outlive the
        // activity.
        navController.cancelProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess() {
        // After login or registration the list screen is shown again with the same fromWizard
        // value, replacing the token-expired dialog.
        super.onLoginSuccess();
        navController.closeTokenExpiredDialogActivity();
        navController.showRemoteDeviceListActivity(fromWizard);
        navController.setAppseeUserIdToXCloudId();
    }

    @Override
    public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        navController.closeTokenExpiredDialogActivity();
        navController.showRemoteDeviceListActivity(fromWizard);
        navController.setAppseeUserIdToXCloudId();
    }

    @Override
    public void onChangeEmailSuccess() {
        // Do Nothing
    }

    @Override
    public void onChangePasswordSuccess() {
        // Do Nothing
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    @Override
    public void onNetworkError(@NonNull Throwable e) {
        // A network error ends the transition and closes the dialog regardless of which tracker
        // tasks are still pending.
        TransitionTracker.get().end("Screen_YourProducts");
        navController.cancelProgressDialog();
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();
        NtgrLog.log("RemoteDeviceListActivity", "onNetworkErrorSkipHandle");
        CamWrapper.get().closeAllCamScreens();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh fetches the remote list without a new token check; the spinner is
        // stopped by cancelSwipeRefresh in that fetch's callbacks. The mDNS pass is repeated only
        // outside the isOrbi() case.
        sendGetRemoteDevices();
        if (!ProductTypeUtils.isOrbi()) {
            getMDNSData();
        }
    }

    @Override
    public void routerFoundResults(@NonNull DetectionResponse detectionResponse) {
        // Only PD_SUCCESS counts; a null or other error hides the local row and clears the
        // fetching flag.
        if (detectionResponse.detectionError != null && detectionResponse.detectionError.equals(DetectionResponse.DetectionError.PD_SUCCESS)) {
            // When the local device is an extender whose SOAP address differs from the phone's IP,
            // EXTENDER_FOUND is added and an extender detection with an empty address is sent; its
            // result arrives in the else branch of extenderFoundResults.
            if (detectionResponse.deviceClass != null && detectionResponse.deviceClass.equals("Ext")) {
                String routersExtHostAddress = RouterBaseSoapService.getAddress();
                if (!routersExtHostAddress.equalsIgnoreCase(NetworkUtils.getIpAdress(this))) {
                    apiResponseStatus.add(ApiProgressStatus.EXTENDER_FOUND);
                    NtgrEventManager.setPostDetectionSource("cs_productlist");
                    isLocalDeviceFetching = true;
                    deviceAPIController.sendDetectCurrentSettingsExtIpAddr("", false, "cs_productlist");
                }
                // The connected extender is shown in the local row by setLocalConnectionData, so
                // its entry is dropped from extenderHashMap: by address when keyed that way,
                // otherwise the first entry whose MAC address matches.
                if (!extenderHashMap.containsKey(routersExtHostAddress)) {
                    for (Extender extender : extenderHashMap.values()) {
                        if (UtilityMethods.isMacAddressMatchedForExt(routerStatusModel, extender.macAddress)) {
                            extenderHashMap.remove(extender.hostAddress);
                            // Breaking right after the removal avoids continuing to iterate
                            // values() of a map that was just modified, which would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }

                } else {
                    extenderHashMap.remove(routersExtHostAddress);
                }
            }
            setLocalConnectionData(detectionResponse);
        } else {
            isLocalDeviceFetching = false;
            localConnectionRl.setVisibility(View.GONE);
        }
        // ROUTER_FOUND is cleared whatever the outcome, so showExtenderList can close the dialog
        // once no other request is pending.
        apiResponseStatus.remove(ApiProgressStatus.ROUTER_FOUND);
        showExtenderList();
        tracker.taskCompleted(RemoteDeviceListActivity.DeviceManagerTrack.LOCAL_ROUTER);
    }

    /**
     * Applies the detection result of an extender. While the mDNS extenders are being detected, the
     * matching entry of extServiceHashMap is filled in; otherwise the result is added to or removed
     * from extenderHashMap and the list is refreshed.
     *
     * @param detectionResponse of detection router
     * @param hostAddr          of the url
     */
    @Override
    public void extenderFoundResults(@NonNull DetectionResponse detectionResponse, @NonNull String hostAddr) {
        // First branch: results of the per-extender requests sent by getMDNSData.
        if (isGetMDNSDataHit) {
            isLocalDeviceFetching = false;
            // lastHostAddress ends as the host of the last extender, in iteration order, that
            // still has no model; it is computed before this result fills in a model, so the
            // result for that host is treated as the end of the mDNS pass.
            String lastHostAddress = "";
            for (Extender extender : routerStatusModel.extServiceHashMap.values()) {
                if (TextUtils.isEmpty(extender.model)) {
                    lastHostAddress = extender.hostAddress;
                }
            }

            if (detectionResponse.detectionError != null) {
                switch (detectionResponse.detectionError) {
                    case PD_SUCCESS:
                    case PD_ERROR_MIN_FW_CHECK:
                        // For PD_SUCCESS and PD_ERROR_MIN_FW_CHECK the entry for hostAddr gets the
                        // model and every other field the response provides; null fields keep
                        // their earlier values. Other errors change nothing here.
                        Extender extender = routerStatusModel.extServiceHashMap.get(hostAddr);
                        if (routerStatusModel.extServiceHashMap.size() > 0 && extender != null) {
                            extender.model = detectionResponse.model;
                            if (detectionResponse.firmware != null) {
                                extender.fwVersion = detectionResponse.firmware;
                            }
                            if (detectionResponse.region != null) {
                                extender.region = detectionResponse.region;
                            }
                            if (detectionResponse.regionTag != null) {
                                extender.regionTag = detectionResponse.regionTag;
                            }
                            if (detectionResponse.internetConnectionStatus != null) {
                                extender.internetConnectionStatus = detectionResponse.internetConnectionStatus;
                            }
                            if (detectionResponse.soapVersion != null) {
                                extender.soapVersion = detectionResponse.soapVersion;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            // Runs for every result in this branch, whatever its error, with the response, host
            // and shared model.
            RouterDetectionHelper.removeExtenderIfNotSupported(detectionResponse, hostAddr, routerStatusModel);

            // After the last extender, the snapshot is taken, the flag cleared so later results
            // take the else branch, and the router is detected at the SOAP base address.
            if (lastHostAddress.equals(hostAddr)) {
                NtgrLog.log("RemoteDeviceListActivity", "getMDNSData extenderFoundResults lastHostAddress: " + lastHostAddress);
                createHashMap();
                isGetMDNSDataHit = false;
                NtgrEventManager.setPostDetectionSource("cs_productlist");
                isLocalDeviceFetching = true;
                deviceAPIController.sendDetectCurrentSettings(RouterBaseSoapService.getAddress(), "cs_productlist");
            }

        } else {
            // Second branch: the extender detection sent from routerFoundResults, whose result
            // clears EXTENDER_FOUND.
            isLocalDeviceFetching = false;
            this.apiResponseStatus.remove(ApiProgressStatus.EXTENDER_FOUND);
            if (detectionResponse.detectionError != null && detectionResponse.detectionError.equals(DetectionResponse.DetectionError.PD_SUCCESS)) {
                // A successful result whose device class is not an extender is stored under
                // hostAddr as a new Extender with the fields the response provides; an extender
                // class removes hostAddr. Non-success leaves the map unchanged.
                if (!ProductTypeUtils.isExtender(detectionResponse.deviceClass)) {
                    Extender extenderObj = new Extender();
                    extenderObj.model = detectionResponse.model;
                    if (detectionResponse.deviceClass != null) {
                        extenderObj.setDeviceType(detectionResponse.deviceClass);
                    }
                    if (detectionResponse.firmware != null) {
                        extenderObj.fwVersion = detectionResponse.firmware;
                    }
                    if (detectionResponse.region != null) {
                        extenderObj.region = detectionResponse.region;
                    }
                    if (detectionResponse.regionTag != null) {
                        extenderObj.regionTag = detectionResponse.regionTag;
                    }
                    if (detectionResponse.internetConnectionStatus != null) {
                        extenderObj.internetConnectionStatus = detectionResponse.internetConnectionStatus;
                    }
                    if (detectionResponse.soapVersion != null) {
                        extenderObj.soapVersion = detectionResponse.soapVersion;
                    }
                    extenderHashMap.put(hostAddr, extenderObj);
                } else {
                    extenderHashMap.remove(hostAddr);
                }
            }
            showExtenderList();
        }
    }

    @Override
    public void blankStateResult(@NonNull BlankStateResult blankStateResult) {
        // Do nothing
    }

    /**
     * Show custom dialog when remove the button pressed in remote device list screen
     *
     * @param deviceID to remove particular device
     */
    @Override
    public void showRemoveDialog(@Nullable final String deviceID) {
        try {
            // Alpha 150 of 255 gives a partly transparent black backdrop behind the dialog
            // content.
            final Dialog dialog = new Dialog(this, R.style.MyDialog);
            dialog.setTitle(null);
            dialog.setCancelable(true);
            Drawable vDrawable1 = new ColorDrawable(Color.BLACK);
            vDrawable1.setAlpha(150);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(vDrawable1);
            }

            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_remove_device, null);
            Button removeView = dialogView.findViewById(R.id.remove_device_btn);
            LinearLayout dismissView = dialogView.findViewById(R.id.dialog_free_space);

            // The release request is sent first, then the dialog is dismissed; sendDeviceRelease
            // shows its own progress dialog.
            removeView.setOnClickListener(v -> {
                sendDeviceRelease(deviceID);
                dialog.dismiss();
            });

            dismissView.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
            // Content is set after show(); exceptions from building the dialog are logged and no
            // dialog appears.
            dialog.setContentView(dialogView);
        } catch (Exception e) {
            NtgrLog.log("RemoteDeviceListActivity", "showRemoveDialog -> Exception" + e.getMessage(), e);
        }
    }


    /**
     * Three cases: after a failed login the screen is left; with internet the token is checked
     * asynchronously; without internet the empty state is evaluated and, in the isOrbi() case with
     * no local fetch running, the dialog is closed.
     */
    private void handleSSO() {
        if (ssoShown) {
            onBackPressed();
        } else if (routerStatusModel.internetAvailable) {
            NtgrLog.log("RemoteDeviceListActivity", "handleSSO() :: isTokenValid Call");
            // The start time is stored under the same key that handleIsTokenValidCallback passes
            // to logOneCloudApiEvent.
            routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA", System.currentTimeMillis());
            try {
                // REMOTE_ROUTER is marked started before the async call and cleared in the
                // callback paths or in the catch below, so the tracker is not left waiting.
                tracker.taskStarted(RemoteDeviceListActivity.DeviceManagerTrack.REMOTE_ROUTER);
                CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), this::handleIsTokenValidCallback);
            } catch (NullPointerException e) {
                tracker.taskCompleted(RemoteDeviceListActivity.DeviceManagerTrack.REMOTE_ROUTER);
                NtgrLog.log("RemoteDeviceListActivity", "Attempt to invoke virtual method getToken() on a null object reference", e);
            }
        } else {
            if (isThisActivityOnTopOfTheStack(RemoteDeviceListActivity.class.getName())) {
                showToast(getString(R.string.check_interenet_cnn));
            }
            showNoDeviceIfNeeded();
            if (!isLocalDeviceFetching && ProductTypeUtils.isOrbi()) {
                navController.cancelProgressDialog();
            }
        }
    }

    /**
     * An invalid token completes REMOTE_ROUTER, sets ssoShown and opens the login UI; a valid one
     * goes on to fetch the remote device list.
     */
    private void handleIsTokenValidCallback(boolean isTokenValid, @Nullable Integer statusCode) {
        deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");
        NtgrLog.log("RemoteDeviceListActivity", "handleSSO():: isTokenValid: " + isTokenValid);
        if (!isTokenValid) {
            tracker.taskCompleted(RemoteDeviceListActivity.DeviceManagerTrack.REMOTE_ROUTER);
            if (isFirstTime) {
                navController.cancelProgressDialog();
                isFirstTime = false;
            }
            ssoShown = true;
            NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
            navController.closeTokenExpiredDialogActivity();
            CamWrapper.get().setCamSSOLaunched(true);
            CommonAccountManager.getInstance().newShowLoginUI();
        } else {
            sendGetRemoteDevices();
        }
    }

    /**
     * Cancel swipe to refresh controller.
     */
    protected void cancelSwipeRefresh() {
        // Posted to the UI thread so the remote API callbacks can call it.
        runOnUiThread(() -> {
            if (null != mSwipeRefreshLayout) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The dialog closes only when no local detection is running and no ROUTER_FOUND or
     * EXTENDER_FOUND result is awaited.
     */
    protected void cancelProgress() {
        if (!isLocalDeviceFetching && apiResponseStatus.isEmpty()) {
            navController.cancelProgressDialog();
        }
    }

    protected void showNoDeviceIfNeeded() {
        runOnUiThread(()->{
            // The empty state shows only when the adapter exists with zero rows, the model's list
            // is empty and isClaimed is false; any other case hides it.
            if (null != productListAdapter && productListAdapter.getCount() == 0 && routerStatusModel.getAllDeviceList().isEmpty() && !routerStatusModel.isClaimed) {
                noDevice.setVisibility(View.VISIBLE);
            } else {
                noDevice.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Outside the isOrbi() case the extender map is pushed into the model and the list rebuilt; a
     * non-empty map hides the empty state. cancelProgress runs in every case.
     */
    private void showExtenderList() {
        if (!ProductTypeUtils.isOrbi()) {
            routerStatusModel.setExtenderDevice(extenderHashMap);
            routerStatusModel.setAllDeviceList();
            if (null != productListAdapter) {
                productListAdapter.notifyDataSetChanged();
            }

            if (extenderHashMap.size() > 0) {
                noDevice.setVisibility(View.GONE);
            } else {
                showNoDeviceIfNeeded();
            }
        }
        cancelProgress();
    }

    private void setLocalConnectionData(@NonNull DetectionResponse detectionResponse) {
        // Clears the fetching flag because the router result has now arrived.
        isLocalDeviceFetching = false;
        routerStatusModel.xCloudSupported = detectionResponse.xCloudSupported;
        localConnectionRl.setVisibility(View.VISIBLE);
        localDevice.setText(detectionResponse.model);
        localHero.setImageResource(routerStatusModel.getRouterHeroImage(detectionResponse.model));
        // For an extender the status dot follows the phone's internet availability; otherwise it
        // is online only when internetConnectionStatus equals "UP" ignoring case, so "up" counts
        // and null or "DOWN" shows offline.
        if (ProductTypeUtils.isExtender(detectionResponse.deviceClass)) {
            if (routerStatusModel.internetAvailable) {
                changeTheShape(localStatus, R.color.online_status_color);
            } else {
                changeTheShape(localStatus, R.color.offline_status_color);
            }
        } else {
            if (detectionResponse.internetConnectionStatus != null && detectionResponse.internetConnectionStatus.equalsIgnoreCase("UP")) {
                changeTheShape(localStatus, R.color.online_status_color);
            } else {
                changeTheShape(localStatus, R.color.offline_status_color);
            }
        }

        // In local mode the row is labelled as the current local connection with its check mark;
        // otherwise it is labelled as available and shows the keep_check view.
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.LOCAL)) {
            localDeviceStatus.setText(getString(R.string.local_connection));
            localCheck.setVisibility(View.VISIBLE);
            localCheckView.setVisibility(View.GONE);
        } else {
            localCheckView.setVisibility(View.VISIBLE);
            localDeviceStatus.setText(getString(R.string.local_connection_available));
            localCheck.setVisibility(View.GONE);
        }
    }

    /**
     * With mDNS extenders known, a detection request is sent to each host whose model is still
     * empty; the final router detection then comes from extenderFoundResults after the last of
     * them. If none needs detection, or none are known, the snapshot is taken and the router
     * detected right away.
     */
    private void getMDNSData() {
        if (routerStatusModel.extServiceHashMap.size() > 0) {

            for (Extender extender : routerStatusModel.extServiceHashMap.values()) {
                if (TextUtils.isEmpty(extender.model)) {
                    isGetMDNSDataHit = true;
                    NtgrLog.log("RemoteDeviceListActivity", "getMDNSData startActionFindExtender " + extender.hostAddress);
                    NtgrEventManager.setPostDetectionSource("cs_productlist");
                    isLocalDeviceFetching = true;
                    deviceAPIController.sendDetectCurrentSettingsExtIpAddr(extender.hostAddress, false, "cs_productlist");
                }
            }
            // No request was sent in the loop above, so no extender results will come and the
            // router detection must start here.
            if (!isGetMDNSDataHit) {
                NtgrLog.log("RemoteDeviceListActivity", "getMDNSData, no currentsettings.htm hit for each IP");
                createHashMap();
                NtgrEventManager.setPostDetectionSource("cs_productlist");
                isLocalDeviceFetching = true;
                deviceAPIController.sendDetectCurrentSettings(RouterBaseSoapService.getAddress(), "cs_productlist");

            }
        } else {
            NtgrLog.log("RemoteDeviceListActivity", "getMDNSData, no extender found");
            createHashMap();
            isGetMDNSDataHit = false;
            NtgrEventManager.setPostDetectionSource("cs_productlist");
            isLocalDeviceFetching = true;
            deviceAPIController.sendDetectCurrentSettings(RouterBaseSoapService.getAddress(), "cs_productlist");
        }
    }

    /**
     * Public entry to rerun the mDNS pass; it does nothing in the isOrbi() case.
     */
    public void updateUIAccToExtenderHashmap() {
        if (!ProductTypeUtils.isOrbi())
                getMDNSData();
    }

    protected void sendGetRemoteDevices() {
        RemoteHelper.sendGetRemoteDevices(this.localStorageModel, this.routerStatusModel, getConfigModel(), new RemoteHelper.RemoteDeviceListAPICallback() {
            @Override
            public void success() {
                NtgrLog.log("RemoteDeviceListActivity", "sendGetRemoteDevices: success");
                // Success clears the expired-popup flag and stops progress and the swipe spinner
                // before the list is rebuilt on the UI thread, where REMOTE_ROUTER is also
                // cleared.
                deviceAPIController.setExpiredPopUpActive(false);
                cancelProgress();
                cancelSwipeRefresh();
                runOnUiThread(() -> {
                    routerStatusModel.removeCurrentDevice();
                    routerStatusModel.setAllDeviceList();
                    if (null != productListAdapter) {
                        productListAdapter.notifyDataSetChanged();
                    }

                    showNoDeviceIfNeeded();
                    tracker.taskCompleted(RemoteDeviceListActivity.DeviceManagerTrack.REMOTE_ROUTER);
                });
            }

            @Override
            public void failure() {
                NtgrLog.log("RemoteDeviceListActivity", "sendGetRemoteDevices: failure");
                // Failure keeps the current list, shows a generic error when this activity is on
                // top and re-evaluates the empty state.
                cancelProgress();
                if (isThisActivityOnTopOfTheStack(RemoteDeviceListActivity.class.getName())) {
                    showToast(getResources().getString(R.string.generic_error_desc));
                }
                showNoDeviceIfNeeded();
                cancelSwipeRefresh();
                tracker.taskCompleted(RemoteDeviceListActivity.DeviceManagerTrack.REMOTE_ROUTER);
            }

            @Override
            public void ssoFailure() {
                NtgrLog.log("RemoteDeviceListActivity", "sendGetRemoteDevices: ssoFailure");
                // An account failure opens the login UI as handleIsTokenValidCallback does for an
                // invalid token.
                cancelSwipeRefresh();
                NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
                navController.closeTokenExpiredDialogActivity();
                CamWrapper.get().setCamSSOLaunched(true);
                CommonAccountManager.getInstance().newShowLoginUI();
                tracker.taskCompleted(RemoteDeviceListActivity.DeviceManagerTrack.REMOTE_ROUTER);
            }
        });
    }

    public void sendDeviceRelease(@Nullable String deviceId) {
        // Shows an "updating" dialog; failure and account errors close it directly, while success
        // re-fetches the list, whose callbacks go through cancelProgress.
        navController.showProgressDialog(this, getString(R.string.updating));
        RemoteHelper.sendDeviceRelease(deviceId, new RemoteHelper.RemoteDeviceListAPICallback() {
            @Override
            public void success() {
                if (isThisActivityOnTopOfTheStack(RemoteDeviceListActivity.class.getName())) {
                    showToast(getResources().getString(R.string.remote_disabled));
                }
                sendGetRemoteDevices();
            }

            @Override
            public void failure() {
                navController.cancelProgressDialog();
                if (isThisActivityOnTopOfTheStack(RemoteDeviceListActivity.class.getName())) {
                    showToast(getResources().getString(R.string.generic_error_desc));
                }
            }

            @Override
            public void ssoFailure() {
                navController.cancelProgressDialog();
                NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
                navController.closeTokenExpiredDialogActivity();
                CamWrapper.get().setCamSSOLaunched(true);
                CommonAccountManager.getInstance().newShowLoginUI();
            }
        });
    }

    /**
     * The remaining detect-router callbacks are not used by this screen.
     */
    @Override
    public void routerAuthenticateResults(boolean success, boolean accessDenied, @NonNull String errorCode) {
        // Do nothing
    }
    @Override
    public void getSerialResult(@NonNull RouterInfoResult routerInfo) {
        // Do nothing
    }
    @Override
    public void get2gInfoResults(boolean success, @NonNull BandStatus bandstatus2G) {
        // Do nothing
    }
    @Override
    public void getSupportFeatureListXMLResults(boolean success, @NonNull FeatureList featureList) {
        // Do nothing
    }

    @Override
    public void routerSsoLoginResults(boolean success, boolean accessDenied, @NonNull String errorCode, boolean isBlankState) {
        // Do nothing
    }

    /**
     * Empty, so BaseActivity's resume-time detection indicator is not shown here.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
    }

    /**
     * Keep tracks on ongoing network operations.
     */
    protected class DeviceManagerTrack {
        /**
         * Each flag is a distinct power of two, so tasks combine with | and clear with & ~.
         */
        protected static final int RESUME = 0x1;
        protected static final int LOCAL_ROUTER = 0x2;
        protected static final int REMOTE_ROUTER = 0x4;
        /**
         * Starts as 0x3 because resume and local detection are awaited from creation.
         */
        private int pendingTasks = RESUME | LOCAL_ROUTER;

        public void taskStarted(int taskId) {
            pendingTasks |= taskId;
        }

        /**
         * Clearing the last pending bit ends the transition. E.g. 0x2 cleared by
         * routerFoundResults gives 0 and end runs. Once the mask is 0, further calls return early,
         * so end runs again only after taskStarted sets a bit; clearing an unset bit changes
         * nothing.
         */
        public void taskCompleted(int taskId) {
            if (pendingTasks == 0)
                return;
            pendingTasks &= ~taskId;
            if (pendingTasks == 0) {
                TransitionTracker.get().end("Screen_YourProducts");
            }
        }

    }

    /**
     * Detection calls still awaited before the progress dialog may be closed.
     */
    private enum ApiProgressStatus {
        /**
         * Awaited from routerFoundResults.
         */
        ROUTER_FOUND,
        /**
         * Awaited from the else branch of extenderFoundResults.
         */
        EXTENDER_FOUND
    }

    @Override
    public void onCAMExit2FAScreen() {
    }
}
