package com.torvilor.netgearup.core.view;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.adapter.CustomGrid;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.detection.DetectionController;
import com.torvilor.netgearup.core.model.CIFResponseModel;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSdkCalculation;
import com.torvilor.netgearup.core.view.components.AutoResizeTextView;
import com.torvilor.netgearup.core.view.components.ExpandableHeightGridView;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.netgearup.seal.analytics.SeALEventHelper;
import com.torvilor.netgearup.seal.services.ServicesHelper;
import com.torvilor.netgearup.seal.services.ServicesViewModel;
import com.torvilor.nhora.armor.ArmorTileUseCase;
import com.torvilor.nhora.armor.LegacyArmorDataProvider;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.DispatcherWrapperImpl;
import com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.DetectingSatelliteMeshViewModel;
import com.torvilor.nhora.router.currentsetting.CurrentSettingAPIProviderImpl;
import com.torvilor.nhora.router.currentsetting.CurrentSettingViewModel;
import com.torvilor.nhora.router.storage.RouterStorageApi;
import com.torvilor.nhora.storage.local.COBSurveyPreferences;
import com.torvilor.nhora.ui.customviews.NtgrLifecycleAlertDialog;
import com.torvilor.nhora.util.SatelliteTimerViewModel;
import com.torvilor.nhora.util.SoftBundleSatStatusViewModel;
import java.util.ArrayList;
import java.util.Observable;

/**
 * Dashboard screen shown after a router is detected. It registers with navController and receives
 * callbacks from the device API, armor activation, the common CIF device id, LTE data changes and
 * SSO mismatch flows.
 */
public class OverviewActivity extends NativeArmorSDK implements DeviceAPIController.RouterExtraInfoCallbackHandler,
        DeviceAPIController.ParentalControlCallbackHandler, DeviceAPIController.PushReceivedHandler,
        DeviceAPIController.DeviceNameCallbackHandler, DeviceAPIController.VoiceOrbiCallbackHandler,
        ArmorAutoActivationCallback, DeviceAPIController.ExtenderModeCallbackHandler,
        DeviceAPIController.RouterBSTCallbackHandler, CommonCIFDeviceIdCallback,
        DeviceAPIController.OneCloudApiCallbackHandler, LteHandler.LteDataChangeListener,
        SsoInstructionActivity.SsoMismatchDoneCallback {
    public static final String BEST_BUY_SUPPORT = "best_buy";
    public static final String BIT_DEFENDER = "bit_defender";
    public static final String CIRCLE_MENU = "circle_menu";
    public static final String GUEST_WIFI = "guest_wifi";
    public static final String NETDUMA = "dumaos";
    public static final String NETDUMA_NONSEAL = "netduma";
    public static final String NETWORK_MAP = "network_map";
    public static final String ORBI_MUSIC = "orbi_music";
    public static final String ORBI_VOICE = "voice_orbi";
    public static final String OUTDOOR_LIGHT = "outdoor_lights";
    public static final String PARENT_CONTROL = "parental_control";
    public static final String PARENT_CONTROL_V2 = "parental_control_v2";
    public static final String PRODUCT_NAME_KEY = "name";
    public static final String SPEED_TEST = "speed_test";
    public static final String SUPPORT = "support";
    public static final String TRAFFIC_METER = "traffic_meter";
    public static final String VPN = "vpn";
    public static final String WIFI_ANALYTICS = "wifi_analytics";
    public static final String WIFI_SETTING = "wifi_settings";

    public static final String ONBOARDING_KEY = "onboarding";
    public static final String CACHE_KEY = "cached";
    public static final String DETECTION_KEY = "detection";
    public static final String FROM_COB_KEY = "fromCOB";

    public static final String DEVICE_LIST = "device_list";


    /**
     * Which SSO mismatch path the user took. The field starts at NONE.
     */
    private enum SSOMISMATCHSELECTION {
        NONE,
        ALREADY_LOGIN,
        AFTER_LOGIN_REGISTER
    }

    /**
     * Static and public, so the value is shared across instances and can be changed from outside
     * this class.
     */
    public static boolean accountManagementTapped = false;
    public enum ADDONSPROSUPPORT {
        MY_SUBSCRIPTIONS,
        PROSUPPORT,
        ARMOR_BILLING,
        NONE
    }



    protected boolean isFromOnBoardingUpdateBD = false;

    // checking if arounter activate was already being retried again
    protected boolean retryingArmorAutoActivation = false;

    protected int roundedScore = 0;

    String name = "";

    private RelativeLayout toolbar;
    private ImageView hamburgerMenu;
    private ImageView notificationIcon;

    // Router image
    private ImageView heroImage;

    // Router Height
    private RelativeLayout routerHeightDecrease;

    private ExpandableHeightGridView grid;

    private ScrollView scrollView;

    // Add sattelite cta
    private AutoResizeTextView tvSatellitesNumber;
    private TextView tvSatellitesTitle;
    private TextView tvSatellitesSearch;
    private TextView tvSatellitesOnline;

    private ImageView imageFadeRamp;

    private LinearLayout llDebug;

    // Signal strength Heading
    private TextView signalHeading;
    private TextView signalType;

    // Backhaul Heading
    private TextView carrierHeading;
    // Backhaul Name
    private TextView carrierName;

    // Router Connection Status UI
    private LinearLayout connectingBanner;
    private LinearLayout connectionLostBanner;
    private TextView overviewConnectionStatus;
    private TextView overviewConnectionTitle;
    private TextView troubleshoot;
    Handler connectionLostHandler;
    Runnable connectionLostRunnable;

    private RelativeLayout firmwareUpdateBanner;

    // Lte services and Eth connected status ImageView
    private ImageView connectionTypeLte;
    private ImageView connectionTypeEth;

    private LinearLayout loadingView;

    private LinearLayout llCableNotAct;

    private TextView llCableNotActText;

    // Grid view
    private ImageView gridHead;
    private CustomGrid adapter;


    /**
     * Starts empty and is refilled by populateGridItemList.
     */
    private ArrayList<String> gridItemList = new ArrayList<>();
    private boolean isOutdoorConnected = false;
    private boolean isVoiceConnected = false;
    private boolean isGetCableStatusApiCallback = false;
    private boolean isInternetCheckApiCallback = false;
    private boolean isFromOnBoarding = false;

    private boolean isFromOnBoardingComplete = false;
    private boolean isFromOnBoardingSoftBundle = false;
    private boolean isFromOnBoardingForRemoteEnable = false;

    private boolean isFromDetection = false;
    private boolean isFromCache = false;
    private boolean isFromCOB = false;
    private boolean isAutoRemoteInProgress = false;
    private RelativeLayout relativeLayoutOrbiImage;

    private WebView orbiAnimationView;
    private boolean isSpeedTestSelected = false; // is speedtest icon clicked

    // Dialog
    private NtgrLifecycleAlertDialog alertDialogCableNotAct;

    // Hamburger Menu Dialog
    private Dialog hamburgerMenuDialog;

    private DatabaseManager databaseManager;

    /**
     * Static, so the value is shared across instances.
     */
    private static boolean showCirclePrompt = false;

    private LottieAnimationView satelliteSearchEllipsisAnimView;

    // N+ Plus Layout
    private TextView nPlusNavigation;
    private TextView nPlusCircleTickIcon;
    private TextView nPlusSupportTv;
    private TextView nPlusSupportRightIcon;

    private TextView nPlusExtendedWrntTv;

    private TextView nPlusPrimaryBtn;
    private RelativeLayout nPlusWidget;

    private NativeArmorSdkCalculation nativeArmorSdkCalculation;
    @Nullable
    protected TextView updateFwBadge;
    @Nullable
    protected TextView nPlusTvThreatCount;
    @Nullable
    protected TextView nPlusTopSubHeadingTv;
    private TextView nPlusBtmSubHeadingTv;

    private TextView nPlusTvDeviceCount;

    private Dialog circleDialog;

    private ShimmerFrameLayout nPlusTopSubHeadingShimmerFrameLayout;

    private RelativeLayout dashboardView;
    private COMMONCIFSELECTION commonCifSelection;

    /**
     * Records which flow, background speed test or CDIL, started the common CIF device id request.
     */
    private enum COMMONCIFSELECTION {BACKGROUND_SPEED_TEST, CDIL}

    private OverviewActivity mOverviewActivity;
    private ShimmerFrameLayout nPlusTvSupportTextShimmerFrameLayout;
    private ShimmerFrameLayout nPlusTvBtmSubHeadingShimmerFrameLayout;
    private ShimmerFrameLayout nPlusTvDeviceCountShimmerFrameLayout;
    private CIFResponseModel mCifResponseModel;
    private Satellite mSatellite;
    private ShimmerFrameLayout nPlusTvThreatCountShimmerFrameLayout;
    private Dialog ssoMandateDialog;

    // By default the current billingType is None
    private ADDONSPROSUPPORT currentBillingType = ADDONSPROSUPPORT.NONE;
    private ArmorTileUseCase armorTileUseCase;
    private String nmTileBubbleUpText = "";
    private TextView tvBadge;
    private boolean isBbyHitForSecurityTile = false;
    private boolean isBbyApiFailureCase = false;
    private SSOMISMATCHSELECTION selectedSsoMismatchCase = SSOMISMATCHSELECTION.NONE;

    private AlertDialog addSatelliteAlertDialog;
    /**
     * Mode kept for comparison. It starts as LOCAL.
     */
    private boolean isOptimizelyInitialized = false;
    private GlobalModeSetting.MODE savedMode = GlobalModeSetting.MODE.LOCAL;
    private ServicesViewModel viewModel;
    protected static boolean isAAADisabledFromOptimizely = false;
    private SatelliteTimerViewModel satelliteTimerViewModel;
    private SoftBundleSatStatusViewModel softBundleSatStatusViewModel;


    private boolean isSatelliteSearchFinished = false;

    /**
     * Static, so the value is shared by every OverviewActivity instance and kept across recreation
     * while the process lives.
     */
    public static boolean isAAADisabledFromOptimizely() {
        return isAAADisabledFromOptimizely;
    }

    public static void setIsAAADisabledFromOptimizely(boolean isAAADisabledFromOptimizely) {
        OverviewActivity.isAAADisabledFromOptimizely = isAAADisabledFromOptimizely;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Setting product flavor theme
        setProductTheme();
        setContentView(com.torvilor.netgearup.R.layout.activity_overview);
        navController.registerOverviewActivity(this);

        // set up database
        databaseManager = DatabaseManager.getInstance(this);
        nativeArmorSdkCalculation = new NativeArmorSdkCalculation();
        mOverviewActivity = this;

        // when dashboard is launched we don't have localSwitch or remoteSwitch
        navController.setLocalSwitching(false);
        navController.setRemoteSwitching(false);
        // Initialize COBSurveyPreferences to save survey response
        COBSurveyPreferences.Companion.getInstance(this);

        armorTileUseCase = new ArmorTileUseCase(new LegacyArmorDataProvider(billingSdkHandler, routerStatusModel));

        getBundleData(savedInstanceState);
        initialiseViews();
        setScreenMatricesByProduct();
        initialiseClickListeners();
        initialiseGridViewAdapter();
        setGridViewClickListeners();
        fadeRampWorkaround();

        // The discovery and service status observers call adapter.notifyDataSetChanged, so the
        // grid adapter must be set up before they fire.
        initViewModel();

        navController.handleInAppMessage();

        checkDeepLink();

        deviceAPIController.unRegisterVoiceOrbiCallBackHandler("");

        // A cached launch shows the stored connection state straight away and reconnects in the
        // background. A fresh launch runs the full dashboard setup and the SSO mandate check now.
        if (isFromCache) {
            NtgrLog.log("OverviewActivity","onCreate() isFromCache true");
            CamWrapper.get().checkSSOTokenValidation(routerStatusModel.internetAvailable);

            showConnectionStatus(routerStatusModel.internetAvailable);

            // Posted rather than called directly, so connectToRouter runs after onCreate returns
            // and the cached dashboard is drawn first. When detection later reports CONNECTED,
            // update() drives initDashboard.
            new Handler().post(() -> detectionController.connectToRouter());
        }
        else {
            NtgrLog.log("OverviewActivity","onCreate() isFromCache false");
            ServicesHelper.Companion.setConnectionAndInternetStatus();
            handleOnCreate();
            callSsoMandate();
        }

        storeFirstTimeDataToDb();

        // Clear the guest availability data
        if (isFromOnBoarding || isFromOnBoardingComplete
                || isFromOnBoardingSoftBundle || isFromOnBoardingForRemoteEnable || isFromOnBoardingUpdateBD) {
            // Onboarding launches mark detection as CONNECTED before the stored current settings
            // and the guest-modified flag are reset for this serial number.
            detectionController.setStatus(DetectionController.Status.CONNECTED);
            new CurrentSettingViewModel((NetgearUpApp) getApplication(),
                    new CurrentSettingAPIProviderImpl(),
                    new RouterStorageApi(RouterStorageApi.getStorageDataStore(getAppContext())), new DispatcherWrapperImpl()).clearStorage();
            localStorageModel.resetGuestModified(routerStatusModel.getSerialNumber());
        }

        trackDashboardEvents();

        // The push token is looked up by the current CAM access token.
        String pushToken = localStorageModel.getPushToken(CamWrapper.get().getAccessToken());
        NtgrEventManager.sendDataOptOutUserEvent(routerStatusModel.getModel(), routerStatusModel.getFirmware(), pushToken);

        updateTnCAccepted();
        showNPlusTileIfNeeded();

        NtgrEventManager.appEventRouterOnboarded();

        //App_End_Chat API Request
        resetEndChatSession();

    }

    public void showAddSatellitesDialog() {
        // Nothing is shown while the armor activation popup is visible. The dialog field is never
        // cleared, so the dialog is built and shown at most once per activity instance.
        if(navController.getPopupDialogArmorActivation() ==null ||!navController.getPopupDialogArmorActivation().isVisible()) {
            if (addSatelliteAlertDialog == null) {
                addSatelliteAlertDialog = new AlertDialog.Builder(this)
                        .setTitle(getString(com.torvilor.netgearup.R.string.add_satellites_dialog_header))
                        .setMessage(getString(com.torvilor.netgearup.R.string.add_satellites_dialog_text))
                        .setPositiveButton(getString(com.torvilor.netgearup.R.string.sat_deferral_popup_cta_text), (di, i) -> {
                            di.dismiss();
                        }).show();
                // Not cancellable, so only the positive button closes it.
                addSatelliteAlertDialog.setCanceledOnTouchOutside(false);
                addSatelliteAlertDialog.setCancelable(false);

            }
        }
    }

    private void initViewModel() {
        NtgrLog.log("OverviewActivity","initViewModel");
        satelliteTimerViewModel = new ViewModelProvider(this).get(SatelliteTimerViewModel.class);
        // Cleared before observing, so the flag only turns true if a new satellite timer starts on
        // this screen.
        routerStatusModel.setSatelliteTimerStarted(false);
        // When the satellite search ends, the timer flag is cleared and the search is marked
        // finished before the count and CTA are redrawn.
        satelliteTimerViewModel.getSatelliteSearchFinished().observe(this, isFinished -> {
            NtgrLog.log("OverviewActivity","getSatelliteSearchFinished isFinished "+isFinished);
            if (isFinished) {
                routerStatusModel.setSatelliteTimerStarted(false);
                isSatelliteSearchFinished = true;
                showSatelliteCountAndCTA();
            }
        });
        softBundleSatStatusViewModel = new ViewModelProvider(this).get(SoftBundleSatStatusViewModel.class);
        satelliteTimerViewModel.getSatelliteConnectingTimerFinished().observe(this, isFinished -> {
            NtgrLog.log("OverviewActivity","getSatelliteConnectingTimerFinished isFinished "+isFinished);
            if (isFinished) {
                // When the connecting timer ends, the CTA choice is stored as NONE and the
                // finished flag is stored as 1, both for this router's serial number.
                softBundleSatStatusViewModel.saveSoftBundleDetectingSatCtaTapped(DetectingSatelliteMeshViewModel.CTATapped.NONE.name(), routerStatusModel.getSerialNumber());
                softBundleSatStatusViewModel.saveSatConnectingTimerFinished(1, routerStatusModel.getSerialNumber());
                showSatelliteCountAndCTA();
            }
        });
        viewModel = new ViewModelProvider(this).get(ServicesViewModel.class);
        // The grid is rebuilt on every emission, even a null one. Analytics and the services
        // status request run only when a response is present.
        viewModel.getDiscoveryStatus().observe(this,  response -> {
            NtgrLog.log("OverviewActivity", "initViewModel -> onChanged: Show Services tile and get status.");
            populateGridItemList(false);
            adapter.notifyDataSetChanged();
            if (response != null) {
                NtgrLog.log("OverviewActivity","initViewModel -> onChanged: Data is not null");
                SeALEventHelper.Companion.eventOnDiscoveryResponse(routerStatusModel, localStorageModel);
                getServicesStatusForTile();
            }

        });
        viewModel.getServiceStatus().observe(this, response -> {
            NtgrLog.log("OverviewActivity", "initViewModel -> onChanged: ");
            populateGridItemList(false);
            adapter.notifyDataSetChanged();
            // Function to call SEAL specific analytics
            SeALEventHelper.Companion.eventForDumaStatus(routerStatusModel, billingSdkHandler);
        });

        //This observer is connected for Download progress of DumaOS or any other gaming manger app
        if (FeatureListHelper.isGamingWebAppSupported(routerStatusModel.getFeatureList().getGamingWebAppSupport())) {
            NtgrLog.log("OverviewActivity","Setting download observer");
            viewModel = new ViewModelProvider(this).get(ServicesViewModel.class);
            // The grid is rebuilt only when the download status is true.
            viewModel.getDownloaStatus().observe(this,  downloadStatus -> {
                NtgrLog.log("OverviewActivity", "initViewModel -> download observer triggered: " + downloadStatus);
                if(downloadStatus)
                    populateGridItemList(false);
            });
        }

    }

    /**
     * Observer callback for detection status changes. When connected, a COB launch on a router
     * without Netgear Plus starts the billing SDK instead of initDashboard. When offline but the
     * internet is reachable, only the SSO mandate check runs. Any other status takes no action
     * here.
     */
    @Override
    public void update(@NonNull Observable observable, @NonNull Object data) {
        NtgrLog.log("OverviewActivity","update()");
        super.update(observable, data);
        if (DetectionController.Status.CONNECTED.equals(detectionController.getStatus())) {
            ServicesHelper.Companion.setConnectionAndInternetStatus();
            if(isFromCOB && !FeatureListHelper.isNetgearPlusSupported()) {
                billingSdkHandler.billingSdkStart(this);
            } else {
                initDashboard();
            }
        } else if (DetectionController.Status.OFFLINE.equals(detectionController.getStatus())
                && routerStatusModel.internetAvailable) {
            ServicesHelper.Companion.setConnectionAndInternetStatus();
            callSsoMandate();
        } else {
            NtgrLog.log("OverviewActivity","No action required");
        }
        // Always refresh the router image
        NtgrLog.log("OverviewActivity", "update() : set hero Image "+routerStatusModel.getRouterHeroImage());
        // runOnUiThread keeps the image view on the main thread whichever thread delivers the
        // update. The hero image is refreshed for every status.
        runOnUiThread(() -> {
            heroImage.setImageResource(routerStatusModel.getRouterHeroImage());
        });

        // Show the satellite search count and CTA when the getBlank scenario is detected
        if(DetectionController.Status.GET_BLANK.equals(detectionController.getStatus()) ) {
            showSatelliteCountAndCTA();
            populateGridItemList(false);
        }


        // The connection banner is refreshed for every status, including those that took no action
        // above.
        showConnectionStatus(routerStatusModel.internetAvailable);
    }

    /**
     * Runs the same setup as a non-cached onCreate. It is called once detection reports CONNECTED.
     */
    public void initDashboard() {
        NtgrLog.log("OverviewActivity","initDashboard");
        handleOnCreate();
        callSsoMandate();
    }

    /**
     * Sends the dashboard event with its source ("onboarding" or "existing_user") and the time
     * since launch. For example, launched at 1000 and now 4500 gives a diff of 3500, in the units
     * DateUtils.getTimeStamp uses.
     */
    private void trackDashboardEvents() {
        String fromWhere = isFromOnBoarding ? ONBOARDING_KEY : "existing_user";
        // Time elapsed since launch, sent with the dashboard event
        long timeDiff = DateUtils.getTimeStamp()-detectionController.getLaunchedTimestamp();
        NtgrEventManager.dashboardEvent(routerStatusModel.getSerialNumber(), fromWhere, timeDiff);

        // EVENT_RouterDashboard_DevID for Optimizely
        if (detectionController.isExpActive()) {
            OptimizelyHelper.trackEventDeviceId("EVENT_RouterDashboard_DevID");
        }

    }

    /**
     * Full dashboard setup. It clears the SPC criteria progress set, saves this router as the
     * connected remote device, starts the update task and registers callbacks. It then refreshes
     * the connection banner, schedules the firmware check and passes the serial number to the
     * account manager.
     */
    private void handleOnCreate() {
        NtgrLog.log("OverviewActivity","handleOnCreate()");
        CircleSupportedHelper.getSpcCriteriaProgressEnumSet().clear();
        RemoteHelper.saveConnectedRemoteDevice(localStorageModel, routerStatusModel.getSerialNumber());

        deviceAPIController.createUpdateTask();
        registerCallbacks();
        showConnectionStatus(routerStatusModel.internetAvailable);
        checkFirmwareAfterDelay(true);
        CommonAccountManager.getInstance().setDeviceSerialNumber(routerStatusModel.serialNumber);
        ActivityUtils.show2faAuthenticationScreen(routerStatusModel);

        checkIfBstRequired();

        sendSPCNotSupportedHiddenApModeEvents();

        NtgrEventManager.setNotificationSettingStatus(isPushSettingEnabled() ? "Enabled" : "Disabled");
        // The non-SEAL NetDuma download is checked only when the feature list reports gaming web
        // app support.
        if (FeatureListHelper.isGamingWebAppSupported(routerStatusModel.getFeatureList().getGamingWebAppSupport())) {
            viewModel.checkAndDownloadForNonSealNetDuma(routerStatusModel, seALDownloadManager);
        }

    }

    /**
     * This activity is registered as the CAM SDK event receiver before the pre-dashboard SSO
     * mandate check, so that check's events come here.
     */
    private void callSsoMandate() {
        NtgrLog.log("OverviewActivity","callSsoMandate()");
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        ssoMandatePreDash();
    }

    /**
     * A stored version of 0 means no accepted version has been recorded yet, so the current config
     * version is saved. A non-zero stored version is never overwritten here.
     */
    private void updateTnCAccepted() {
        NtgrLog.log("OverviewActivity", "updateTnCAccepted : getTermsAccepted = " + localStorageModel.getTermsAccepted() + " getAcceptedTandCVersion = " + localStorageModel.getAcceptedTandCVersion() +" TermsAndConditionVersion = "+getConfigModel().getTermsAndConditionVersion());
        if (localStorageModel.getAcceptedTandCVersion() == 0) {
            localStorageModel.saveAcceptedTandCVersion(getConfigModel().getTermsAndConditionVersion());
        }
    }

}
