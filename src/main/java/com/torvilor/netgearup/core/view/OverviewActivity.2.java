package com.torvilor.netgearup.core.view;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.CustomGrid;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.detection.DataModelLocalStorage;
import com.torvilor.netgearup.core.service.routersoap.firmware.OrbiFirmwareSoapService;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.components.AutoResizeTextView;
import com.torvilor.netgearup.core.view.components.ExpandableHeightGridView;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;

/**
 *
 *
 * OverviewActivity is the device dashboard where all the device parameter and device setting will appear.
 *
 *
 */

public class OverviewActivity extends NativeArmorSDK implements DeviceAPIController.RouterExtraInfoCallbackHandler,
        DeviceAPIController.ParentalControlCallbackHandler,
        DeviceAPIController.PushReceivedHandler, DeviceAPIController.DeviceNameCallbackHandler,
        DeviceAPIController.VoiceOrbiCallbackHandler,
		ArmorAutoActivationCallback,
        DeviceAPIController.ExtenderModeCallbackHandler,
        DeviceAPIController.RouterBSTCallbackHandler, CommonCIFDeviceIdCallback,
        DeviceAPIController.OneCloudApiCallbackHandler, LteHandler.LteDataChangeListener, SsoInstructionActivity.SsoMismatchDoneCallback {

    /**
     * Also read in onResume to decide whether the Lantavia status is fetched.
     */
    protected boolean isFromOnBoardingUpdateBD = false;
    private CustomGrid adapter;
    private LinearLayout llCableNotAct;
    private TextView llCableNotActText;
    private RelativeLayout firmwareUpdateBanner;
    private RelativeLayout routerHeightDecrease;
    private RelativeLayout toolbar;
    private RelativeLayout dashboardView;
    private RelativeLayout nPlusWidget;
    private TextView nPlusBtmSubHeadingTv;
    @Nullable
    protected TextView nPlusTopSubHeadingTv;
    private ShimmerFrameLayout nPlusTopSubHeadingShimmerFrameLayout;
    @Nullable
    protected TextView nPlusTvThreatCount;
    private  ShimmerFrameLayout nPlusTvDeviceCountShimmerFrameLayout;
    private  ShimmerFrameLayout nPlusTvThreatCountShimmerFrameLayout;
    private ShimmerFrameLayout nPlusTvBtmSubHeadingShimmerFrameLayout;
    private ShimmerFrameLayout nPlusTvSupportTextShimmerFrameLayout;
    private TextView nPlusTvDeviceCount;
    private TextView nPlusExtendedWrntTv;
    private TextView nPlusPrimaryBtn;
    private TextView nPlusSupportTv;
    private TextView nPlusCircleTickIcon;
    private TextView nPlusSupportRightIcon;
    private TextView nPlusNavigation;
    private ExpandableHeightGridView grid;
    private LinearLayout connectionLostBanner;
    private LinearLayout loadingView;
    private ImageView hamburgerMenu;
    private ImageView heroImage;
    private ImageView gridHead;
    private LinearLayout connectingBanner ;
    private TextView troubleshoot;
    private ScrollView scrollView;
    private WebView orbiAnimationView;
    @Nullable
    protected TextView updateFwBadge;
    private RelativeLayout relativeLayoutOrbiImage;
    private ImageView notificationIcon;
    private TextView tvBadge;


    private AutoResizeTextView tvSatellitesNumber;
    private TextView tvSatellitesOnline;
    private TextView tvSatellitesTitle;
    private TextView tvSatellitesSearch;
    private LottieAnimationView satelliteSearchEllipsisAnimView;
    private TextView overviewConnectionStatus;
    private TextView overviewConnectionTitle;
    private ImageView connectionTypeEth;
    private ImageView connectionTypeLte;
    private TextView carrierHeading;
    private TextView carrierName;
    private TextView signalType;
    private TextView signalHeading;
    private ImageView imageFadeRamp;

    /**
     * Holds the product type from the "name" extra. It is saved and restored across recreation.
     */
    String name = "";
    private boolean isFromOnBoarding = false;

    private boolean isFromOnBoardingComplete = false;
    private boolean isFromOnBoardingSoftBundle = false;
    private boolean isFromOnBoardingForRemoteEnable = false;
    private boolean isFromDetection = false;
    private boolean isFromCache = false;
    private boolean isFromCOB = false;
    /**
     * Only REMOTE is ever acted on in onResume. LOCAL means there is nothing to restore.
     */
    private GlobalModeSetting.MODE savedMode = GlobalModeSetting.MODE.LOCAL;


    /**
     *
     * onSaveInstanceState, onPause, onResume, onRestart and onDestroy will be called based on the App lifecycle which is defined by Android System.
     *
     */

    @Override
    protected void onResume()
    {
        super.onResume();

        NtgrLog.log("OverviewActivity", "onResume");


        // The flag is cleared before the in-app message is shown, so returning from admin login
        // triggers it only once.
        if (navController.isAdminLoginInProgress())
        {
            /**
             * show the inAppMessage when returned from admin-login
             */
            navController.setAdminLoginInProgress(false);
            navController.handleInAppMessage();
            checkDeepLink();
        }

        // The router-switch flag is cleared whenever the dashboard comes back to the foreground.
        routerStatusModel.setSwitchingRouter(false);
        //Reset mode set in global curtain
        if(savedMode.equals(GlobalModeSetting.MODE.REMOTE)) {
            GlobalModeSetting.setMode(GlobalModeSetting.MODE.REMOTE);
            savedMode = GlobalModeSetting.MODE.LOCAL;
        }

        navController.registerOverviewActivity(this);
        // A Circle or Alexa popup cannot still be showing on a fresh resume, so the flag is reset
        // before the Alexa prompt may be shown again below.
        navController.setIsCircleV1OrV2OrAmazonAlexaPopupShowing(false);

        // The event records the polling flag as it was before this resume, so it has to be sent
        // before the flag is set to true below.
        NtgrEventManager.sendPollingDebug("SoapPollingResumed", "OverviewActivity", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
        UtilityMethods.setNeedToStartPooling(true);

        showSatelliteCountAndCTA();
        // setting to false as soon as user comes back to the dashboard resuming the polling
        OrbiFirmwareSoapService.setStartOnboardingFromHamburgerMenu(false);
        // The delayed firmware check runs only for the Orbi device class.
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            checkFirmwareAfterDelay(false);
        }
        // Resume Polling
        deviceAPIController.resumePolling();
        /*
            to open the CamLogin screen after termination of app
         */
        reOpenCamLoginScreen();
        euDataHandler.setRaEnableOnCountryChange();
        // deviceClass must not be null here. TextUtils.isEmpty treats a null 2G radio mode as
        // empty, so the extender mode is queried in that case too.
        if(routerStatusModel.deviceClass.equalsIgnoreCase("Ext") &&
                TextUtils.isEmpty(routerStatusModel.getNew2GRadioModeExt())) {
            checkExtenderMode();
        }

        //Hide the progress dialog if it is showing
        navController.cancelDialogIfShowing(this);

        deviceAPIController.registerPushReceivedHandler(this);

        applicationLifecycleHandler.registerWizardController(upController);

        navController.showConnectAmazonAlexaPrompt(routerStatusModel, localStorageModel);

        checkWiFiEnabled();
        navController.setWizardActivityLaunched(false);

        OptimizelyHelper.trackEvent("EVENT_RouterDashboard");
        updateNotificationCount();

        CircleSupportedHelper.setCanShowSPCTile(CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel,localStorageModel));
        NtgrEventManager.sendSPCStatusAfterAppLaunch(localStorageModel, routerStatusModel);


        // The grid list and adapter are rebuilt on every resume, so the tiles follow the current
        // router state.
        populateGridItemList(false);
        adapter = getGridAdapter();
        grid.setAdapter(adapter);
        grid.setExpanded(true);
        grid.setFocusable(false);

        registerCallbacks();

        // Handle Indoor mode for Outdoor satellite in dashboard
        checkOutdoorSatelliteForIndoorMode();

        /**
         * Get the armor status if LantaVia is supported.
         */

        String deviceUid ;

        // Lantavia status is read only on an ordinary dashboard visit: not when arriving from
        // an onboarding update, not from detection, and not after a firmware upgrade. A null or
        // empty device id also skips it.
        if (!isFromOnBoardingUpdateBD && !isFromDetection && !routerStatusModel.isFirmwareUpgraded()){
            deviceUid = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
            if (deviceUid != null && !deviceUid.isEmpty() && FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                // -1 means no status has been fetched yet, so the server is asked. Any other value
                // is reused to draw the tiles without a request.
                if (routerStatusModel.getArmorCurrentStatus() == -1) {
                    hitGetCurrentBdStatus (deviceUid);
                }else {
					setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
				}
            }
        }

        // The voice connection is requested only for extenders.
        if (ProductTypeUtils.isExtender(routerStatusModel)) {
            getVoiceConnected();
        }

        // Recalculate the dashboard score
        NtgrLog.log("OverviewActivity","Calculate the score except armor . ");
        UpdateScoreFactory.getInstance(this).hitScoreCalcFromDashBoard();

        UpdateScoreFactory.getInstance(this).getUpdateFact(routerStatusModel);
        // Handlers are keyed by this class-name string. Changing it would leave the matching
        // unregister calls without a target.
        deviceAPIController.registerBSTCallBackHandler(this, "com.torvilor.netgearup.core.view.OverviewActivity");
        autoRemoteEnable();

        // Track whether push notifications are enabled
        boolean isEnable = NotificationManagerCompat.from(this).areNotificationsEnabled();
        routerStatusModel.setPushEnable(isEnable);

        showFirmwareUpdateIfReq();

        //Show circle popup
        showNewCirclePrompt();

        // In remote mode xCloudSupported is forced to "1", whatever the router reported.
        if(GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)){
            routerStatusModel.xCloudSupported = "1";
        }

        //Setting variable false flag after User has used the app
        DataModelLocalStorage.saveFirstTimeUser(getAppContext());

        // Closes the dashboard transition timing once the screen is ready.
        TransitionTracker.get().end("Screen_Dashboard");

        NtgrLog.log("OverviewActivity", "onResume() : set hero Image " + routerStatusModel.getRouterHeroImage());
        heroImage.setImageResource(routerStatusModel.getRouterHeroImage());

        showConnectionStatus(routerStatusModel.internetAvailable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // CAM SDK events are bound to this activity again each time it restarts from stopped.
        CommonAccountManager.getInstance().setCamSDKEvents(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState){
        // The "PRODUCT_TYPE" key must match the one read back in getBundleData.
        savedInstanceState.putString("PRODUCT_TYPE", name);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        NtgrLog.log("OverviewActivity", "onPause method called");
    }

    @Override
    protected void onStop() {

        super.onStop();

        // The lifecycle handler is told the dashboard is no longer in the foreground as soon as it
        // stops.
        applicationLifecycleHandler.setOverviewActivityInForeground(false);

        //unregister the parentalControlHandler
        deviceAPIController.unRegisterParentalControlCallBackHandler("com.torvilor.netgearup.core.view.OverviewActivity");
    }

    @Override
    protected void onDestroy()
    {

        super.onDestroy();
        NtgrLog.log("OverviewActivity", "onDestroy method called");
    }

    /**
     * onBackPressed will show exit-alert to close the session
     */
    @Override
    public void onBackPressed() {
       // The push handler is unregistered before the exit dialog appears. onResume registers it
       // again if the user stays.
       deviceAPIController.unRegisterPushReceivedHandler();
       navController.showExitAlertDialog(this);

    }


    /**
    *  Register for callbacks
    * */

    public void registerCallbacks() {
        NtgrLog.log("OverviewActivity", "registerCallbacks");

        lockoutListener.registerLockoutListenerCallbacks();

        applicationLifecycleHandler.registerWizardController(upController);

        wifiHandler.registerWifiHandlerCallbacks();
        
        // Multiple Wi-Fi callbacks are registered only when the feature list passes the
        // GenericWiFiArchSupport check for version 1.0.
        if (FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(),
                1.0)) {
            multipleWiFiHandler.registerMultipleWifiHandlerCallbacks();
        }

        deviceAPIController.registerVoiceOrbiCallBackHandler(OverviewActivity.this, "com.torvilor.netgearup.core.view.OverviewActivity");
        
        wanHandler.registerWANHandlerCallbacks();

        // trafficMeterData handler callbacks
        trafficMeterDataHandler.registerTrafficMeterDataCallbacks();

        // register security Handler callbacks
        securityHandler.registerSecurityHandlerCallbacks();

        deviceAPIController.registerExtraInfoCallBackHandler(OverviewActivity.this, "com.torvilor.netgearup.core.view.OverviewActivity");

        deviceAPIController.registerParentalControlCallBackHandler(OverviewActivity.this, "com.torvilor.netgearup.core.view.OverviewActivity");

        deviceListener.registerDeviceListener();


        applicationLifecycleHandler.registerWizardController(upController);

        deviceAPIController.registerDeviceNameCallBackHandler(this, "com.torvilor.netgearup.core.view.OverviewActivity");

        if (ProductTypeUtils.isExtender(routerStatusModel)) {
            deviceAPIController.registerExtenderModeCallBackHandler("com.torvilor.netgearup.core.view.OverviewActivity",this);
        }
        if (ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
            // The LTE listener uses its own key with a suffix, so it does not clash with the
            // activity's other registrations.
            lteHandler.registerLteDataChangeListener("com.torvilor.netgearup.core.view.OverviewActivity.LteCallbackHandler", this);
            lteHandler.registerLteHandlerCallbacks();
        }
    }

    /**
     * This function is to register for dashboard API callbacks.
     * **/

    public void registerExtraInfoCallbackHandlerForDashboard() {
        NtgrLog.log("OverviewActivity", "registerExtraInfoCallbackHandlerForDashboard");

       //Register router extra info callback handler
        deviceAPIController.registerExtraInfoCallBackHandler(OverviewActivity.this, "com.torvilor.netgearup.core.view.OverviewActivity");
    }

    /**
     *
     * Get Bundle from intent
     *
     */

    private void getBundleData(Bundle savedInstanceState)
    {
        NtgrLog.log("OverviewActivity", "getBundleData");
        Bundle extras = getIntent().getExtras();

        // A saved instance state takes priority over the intent. On recreation only the product
        // name is restored, and every from-flag keeps its false default.
        if (savedInstanceState != null)
        {
            name = savedInstanceState.getString("PRODUCT_TYPE");
        }
        else if (extras != null)
        {
            // May be null when the intent carries no "name" extra.
            name = extras.getString("name");
            isFromOnBoarding = extras.getBoolean("onboarding");
            // These flags all come from the single "onboarding" extra, so they start with the same
            // value. An absent key reads as false.
            isFromOnBoardingSoftBundle = extras.getBoolean("onboarding");
            isFromOnBoardingComplete = extras.getBoolean("onboarding");
            isFromOnBoardingUpdateBD = extras.getBoolean("onboarding");
            isFromOnBoardingForRemoteEnable = extras.getBoolean("onboarding");
            isFromDetection = extras.getBoolean("detection");
            isFromCache = extras.getBoolean("cached");
            isFromCOB = extras.getBoolean("fromCOB");

            // isSessionfromOnboarding is written only when Lantavia is supported. Otherwise it
            // keeps whatever value it already had.
            if(FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode()))
                routerStatusModel.isSessionfromOnboarding = extras.getBoolean("onboarding");

        } else {
            NtgrLog.log("OverviewActivity", "No action required");
        }
    }

    /**
     * set product theme
     */

    private void setProductTheme()
    {
        NtgrLog.log("OverviewActivity", "setProductTheme");
        // setTheme takes effect only if it is called before the layout is inflated.
        if (ProductTypeUtils.isOrbi())
        {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }
        else
        {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
    }

    /**
     * Find the dashboard views and show either the Orbi animation or the hero image
     */

    private void initialiseViews()
    {
        NtgrLog.log("OverviewActivity", "initialiseViews");

        heroImage = findViewById(R.id.temp_hero);
        gridHead = findViewById(R.id.grid_head);
        firmwareUpdateBanner = findViewById(R.id.update_banner);
        hamburgerMenu = findViewById(R.id.hamburger_menu);
        notificationIcon = findViewById(R.id.notification_icon);
        tvBadge = findViewById(R.id.text_badge);
        loadingView = findViewById(R.id.loadingView);
        connectionLostBanner = findViewById(R.id.dashboard_connect_view_error_layout);
        connectingBanner = findViewById(R.id.dashboard_connecting);
        toolbar = findViewById(R.id.top_relative);
        dashboardView = findViewById(R.id.dashboard_view);
        troubleshoot = findViewById(R.id.dashboard_go_to_support);
        updateFwBadge = findViewById(R.id.update_firmware_badge);
        relativeLayoutOrbiImage = findViewById(R.id.hero_image_rl);
        routerHeightDecrease = findViewById(R.id.router_height_decrease);
        orbiAnimationView = findViewById(R.id.orbi_animation_view);
        scrollView = findViewById(R.id.scrollview);
        llCableNotAct = findViewById(R.id.ll_cable_not_act_banner);
        llCableNotActText = findViewById(R.id.tv_cable_not_act);

        nPlusNavigation = findViewById(R.id.tv_arrow_right_top);
        imageFadeRamp = findViewById(R.id.fadeRampImage);

        overviewConnectionStatus = findViewById(R.id.connection_status);
        tvSatellitesTitle = findViewById(R.id.number_satellites_title);
        tvSatellitesOnline = findViewById(R.id.number_satellites_online);
        tvSatellitesNumber = findViewById(R.id.number_satellites);
        tvSatellitesSearch = findViewById(R.id.tv_satellites_search);
        satelliteSearchEllipsisAnimView = findViewById(R.id.satellites_search_ellipsis_anim);
        overviewConnectionTitle = findViewById(R.id.status_heading);
        connectionTypeEth = findViewById(R.id.iv_connection_type_eth);
        connectionTypeLte = findViewById(R.id.iv_connection_type_lte);
        carrierHeading = findViewById(R.id.carrier_heading);
        carrierName = findViewById(R.id.carrier_name);
        signalHeading = findViewById(R.id.signal_heading);
        signalType = findViewById(R.id.signal_type);

        nPlusWidget = findViewById(R.id.n_plus_widget);
        nPlusBtmSubHeadingTv = findViewById(R.id.tv_n_plus_tile_btm_sub_heading);
        nPlusTopSubHeadingTv = findViewById(R.id.tv_n_plus_tile_sub_heading);
        nPlusTopSubHeadingShimmerFrameLayout = findViewById(R.id.shimmer_frame_layout_tv_n_plus_tile_sub_heading);
        nPlusTvDeviceCountShimmerFrameLayout = findViewById(R.id.shimmer_frame_layout_tv_device_count);
        nPlusTvThreatCountShimmerFrameLayout = findViewById(R.id.shimmer_frame_layout_tv_threat_count);
        nPlusTvBtmSubHeadingShimmerFrameLayout = findViewById(R.id.shimmer_frame_layout_tv_n_plus_tile_btm_sub_heading);
        nPlusTvSupportTextShimmerFrameLayout = findViewById(R.id.shimmer_frame_layout_tv_n_plus_tile_support_text);
        nPlusTvDeviceCount = findViewById(R.id.tv_device_count);
        nPlusTvThreatCount = findViewById(R.id.tv_threat_count);
        nPlusPrimaryBtn = findViewById(R.id.n_plus_prmy_bottom_cta);
        nPlusExtendedWrntTv = findViewById(R.id.tv_n_plus_tile_ext_wrnty_text);
        nPlusSupportTv = findViewById(R.id.tv_n_plus_tile_support_text);
        nPlusCircleTickIcon = findViewById(R.id.tv_circle_icon);
        nPlusSupportRightIcon = findViewById(R.id.tv_arrow_right_btm);

        // The animation is used when either device class equals "Orbi" and the model reports an
        // animation. Putting the literal first keeps a null class from throwing. The page path is
        // the base HTML path plus the model's file name.
        if (("Orbi".equals(routerStatusModel.getDeviceClass()) || "Orbi".equals(routerStatusModel.getDeviceClass2()))  && routerStatusModel.isOrbiAnimationAvailable())
        {
            orbiAnimationView.setVisibility(View.VISIBLE);
            heroImage.setVisibility(View.GONE);
            navController.initWebViewProperties(orbiAnimationView, navController.orbiDashboarConnectedHtmlPath+routerStatusModel.getOrbiAnimationFile());
            orbiAnimationView.setEnabled(true);
            orbiAnimationView.setFocusable(true);
            orbiAnimationView.setFocusableInTouchMode(true);
        }
        else
        {
            // Without an animation, the static hero image is shown in its place.
            orbiAnimationView.setVisibility(View.GONE);
            heroImage.setVisibility(View.VISIBLE);
        }

        troubleshoot.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        NtgrLog.log("OverviewActivity", ": set hero Image " + routerStatusModel.getRouterHeroImage());
        // The image is set even when hidden behind the animation. onResume sets it again so it
        // follows later model changes.
        heroImage.setImageResource(routerStatusModel.getRouterHeroImage());

    }

}
