/*
 * Runs the main device dashboard. onCreate reads the launch extras, builds the views and the tile
 * grid, then either reconnects from cached state or goes straight into dashboard setup and the
 * SSO-mandate path. onResume registers callbacks again, rebuilds the grid and resumes polling.
 * Router, LTE, CIF, billing and CAM callbacks write their results into the shared
 * routerStatusModel and localStorageModel, and most of them end by rebuilding the grid adapter
 * through setTilesGridAdapter. After sign-in, the flow runs the SSO mismatch check, then the CIF
 * engine, then armor status and activation calls, then remote-enable claiming, then the circle and
 * 2FA prompts; isFromOnBoarding, isFromOnBoardingUpdateBD, retryingArmorAutoActivation and the
 * static showCirclePrompt decide which popups may appear. Satellite counts, search timers and CTA
 * text come from preferences that are read once through LiveData.
 */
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
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import androidx.core.app.NotificationManagerCompat;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.detection.DataModelLocalStorage;
import com.torvilor.netgearup.core.service.routersoap.firmware.OrbiFirmwareSoapService;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.nhora.core.TransitionTracker;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.view.netgearplus.NetgearPlusDebugActivity;
import com.torvilor.netgearup.orbi.view.DetectingSatellitesActivity;
import com.torvilor.netgearup.seal.services.model.DiscoveryResult;
import com.torvilor.nhora.analytics.AnalyticsImpl;
import com.torvilor.nhora.analytics.BellIconClickEvent;
import android.view.Gravity;
import com.torvilor.netgearup.core.handler.FirmwareUpdateHandler;
import com.torvilor.netgearup.core.model.DeleteRecommedationModel;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.armormodule.SecurityScoreInitialize;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;
import java.util.List;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Button;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.torvilor.netgearup.core.control.ShowNewSystemSetupDataClass;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.nhora.ui.customviews.NtgrLifecycleAlertDialogBuilder;
import java.util.Locale;
import android.content.ActivityNotFoundException;
import android.view.KeyEvent;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.view.components.CustomRatingBar;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.nhora.armor.EnterSecurityEvent;
import com.lantavia.csdklib.InitClass;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.nhora.armor.ArmorContract;
import com.torvilor.nhora.armor.ArmorStatusAfterAppLaunchEvent;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torvilor.netgearup.core.armor.SecurityDashboardViewModel;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import java.lang.reflect.Type;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.responses.BstDetailsData;
import com.torvilor.netgearup.core.model.responses.BstHistoryData;
import java.util.Calendar;
import android.widget.Toast;
import com.torvilor.netgearup.core.model.responses.BestBuyResponseModel;
import com.torvilor.netgearup.core.utils.CAMGetterHelper;
import android.content.Context;
import android.database.Cursor;
import android.net.wifi.WifiManager;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.notification.Notification;
import com.torvilor.nhora.internet.InternetCheckResult;
import android.os.CountDownTimer;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.torvilor.netgearup.core.utils.LiveDataExtensionsKt;
import com.torvilor.netgearup.core.utils.SatellitesUtils;
import com.torvilor.nhora.storage.local.SatelliteSearchingPreferences;
import com.torvilor.nhora.storage.local.SoftBundleSatStatusPreferences;
import android.view.LayoutInflater;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import androidx.core.content.res.ResourcesCompat;
import com.torvilor.netgearup.core.model.vo.CustomEQ;
import com.torvilor.netgearup.core.model.vo.TriggerLanguage;
import com.torvilor.netgearup.core.model.vo.VoiceControl;
import com.torvilor.netgearup.core.model.vo.lte.BroadbandInfo;
import com.torvilor.netgearup.lte.util.LteUIHelper;
import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.netgearup.core.model.responses.BstStatusData;
import com.torvilor.netgearup.core.model.vo.lte.SmsList;
import com.torvilor.nhora.armor.ArmorTileState;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements many controller callback interfaces. Each registration with deviceAPIController or
 * lteHandler uses a fixed tag string, and the unregister calls must pass the same tag. Callbacks
 * the dashboard does not use are left as empty overrides near the end of the class.
 */
public class OverviewActivity extends NativeArmorSDK implements DeviceAPIController.RouterExtraInfoCallbackHandler,
        DeviceAPIController.ParentalControlCallbackHandler, DeviceAPIController.PushReceivedHandler,
        DeviceAPIController.DeviceNameCallbackHandler, DeviceAPIController.VoiceOrbiCallbackHandler,
        ArmorAutoActivationCallback, DeviceAPIController.ExtenderModeCallbackHandler,
        DeviceAPIController.RouterBSTCallbackHandler, CommonCIFDeviceIdCallback,
        DeviceAPIController.OneCloudApiCallbackHandler, LteHandler.LteDataChangeListener,
        SsoInstructionActivity.SsoMismatchDoneCallback {
    /**
     * Tile keys held in gridItemList. populateGridItemList adds string literals with these same
     * values, and handleGridItemClick switches on the same literals rather than on the constants.
     * Renaming a constant therefore also means changing both sets of literals.
     */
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

    /**
     * Intent extra keys. getBundleData reads the matching literals ("onboarding", "cached",
     * "detection", "fromCOB") directly, so each value here must stay equal to its literal.
     */
    public static final String ONBOARDING_KEY = "onboarding";
    public static final String CACHE_KEY = "cached";
    public static final String DETECTION_KEY = "detection";
    public static final String FROM_COB_KEY = "fromCOB";

    public static final String DEVICE_LIST = "device_list";


    /**
     * Records which path entered checkSsoMismatch. onSsoMismatchCheckDone runs ssoDependantActions
     * plus a CEP refresh without a product check for ALREADY_LOGIN, runs the if-needed variant
     * plus a refresh with the product check for AFTER_LOGIN_REGISTER, and does nothing for NONE.
     */
    private enum SSOMISMATCHSELECTION {
        NONE,
        ALREADY_LOGIN,
        AFTER_LOGIN_REGISTER
    }

    /**
     * Whether the user tapped the account management item.
     * When set, onNetworkError of CAM shows the no-internet toast and clears the flag.
     */

    public static boolean accountManagementTapped = false;

    /**
     * Selects the billing flow in startBillingSDK. The choice is kept in currentBillingType, and
     * onFinishBillingScreen sends the armor billing event for every value except MY_SUBSCRIPTIONS.
     */
    public enum ADDONSPROSUPPORT {
        MY_SUBSCRIPTIONS, PROSUPPORT, ARMOR_BILLING, NONE
    }



    /**
     * While either flag is set, Circle prompts are held back on devices that support LantaVia.
     */
    /**
     * Also read in onResume to decide whether the Lantavia status is fetched.
     */
    protected boolean isFromOnBoardingUpdateBD = false;//is for the onboarding use case

    // checking if arounter activate was already being retried again
    protected boolean retryingArmorAutoActivation = false;//is for the retry of the Armor Activations, when failed in the Dashboard(Not the Onboarding Case) use case

    /**
     * Holds the score most recently rounded by saveScoreToCloud. It is a field because the
     * upload's success callback saves this value locally after the call returns.
     */
    protected int roundedScore = 0;

    /**
     * Product type read from the "name" extra, or restored from the "PRODUCT_TYPE" key after
     * recreation. setScreenMatricesByProduct calls equals on it, and the wifi_settings tile calls
     * equalsIgnoreCase on it, so it must be non-null by the time those run.
     */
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
    /**
     * Kept as fields so that connected() can cancel the delayed switch from the connecting banner
     * to the connection-lost banner that connectionLost() scheduled.
     */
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
    /**
     * The adapter is replaced, not updated, whenever setTilesGridAdapter or onResume rebuilds it.
     * Code that calls notifyDataSetChanged acts on whichever instance is current at that moment.
     */
    private CustomGrid adapter;


    /**
     * Ordered tile keys. populateGridItemList clears and refills this same list each time, and the
     * click position in handleGridItemClick indexes into it, so the list order must match the
     * adapter order.
     */
    private ArrayList<String> gridItemList = new ArrayList<>();
    /**
     * Set by getOutdoorConnected and getVoiceConnected from the current satellite list.
     * populateGridItemList adds the outdoor_lights and voice_orbi tiles only while these flags are
     * true.
     */
    private boolean isOutdoorConnected = false;
    private boolean isVoiceConnected = false;
    /**
     * showCableNotActBanner requires both flags to be true. The banner therefore waits until both
     * the cable-status callback and the internet-check callback have arrived at least once.
     */
    private boolean isGetCableStatusApiCallback = false;
    private boolean isInternetCheckApiCallback = false;
    /**
     * Read from the "onboarding" extra. While true, it blocks the circle prompts and the SSO
     * mismatch check and lets showArmorPopupIfNeeded consider auto activation.
     * resetIsFromOnboarding clears it.
     */
    private boolean isFromOnBoarding = false;

    /**
     * getBundleData reads each of these flags from the same "onboarding" extra, so they all start
     * with the same value and are cleared separately later: the soft-bundle flag by
     * resetIsFromOnBoardingSoftBundle, the remote flag by resetOnBoardingForRemote.
     */
    private boolean isFromOnBoardingComplete = false;
    private boolean isFromOnBoardingSoftBundle = false;
    private boolean isFromOnBoardingForRemoteEnable = false;

    /**
     * Read from the "detection" extra. It makes checkIfBstRequired and
     * setAutoActivationCallbackAndStartCIF act, and it blocks the armor status fetch in onResume.
     * getCIFCallBack clears it at the end.
     */
    private boolean isFromDetection = false;
    /**
     * Selects the reconnect branch in onCreate. In that branch, dashboard setup waits for update()
     * to report CONNECTED.
     */
    private boolean isFromCache = false;
    /**
     * When true and the plus tier is not supported, update() starts billing instead of
     * initDashboard once the status is CONNECTED.
     */
    private boolean isFromCOB = false;
    /**
     * Guard so that only one auto remote enable runs at a time. Every ending path, whether
     * skipped, not allowed, or a claim success or failure, calls resetAutoRemoteInProgress to
     * release it.
     */
    private boolean isAutoRemoteInProgress = false;
    private RelativeLayout relativeLayoutOrbiImage;

    private WebView orbiAnimationView;
    /**
     * sendToSpeedTestActivity always clears this flag, whether or not it opened the speed test
     * screen.
     */
    private boolean isSpeedTestSelected = false; // is speedtest icon clicked

    // Dialog
    private NtgrLifecycleAlertDialog alertDialogCableNotAct;

    // Hamburger Menu Dialog
    private Dialog hamburgerMenuDialog;

    private DatabaseManager databaseManager;

    /**
     * Static, so a value set by one instance is seen by the next one. Armor results and error
     * callbacks set it to true, and canShowNewCirclePrompt returns it to gate the circle prompts.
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

    /**
     * Receives the device lists and threats in deviceListI and getThreatI, and supplies the
     * protected, unprotected, weak-spot and blocked-threat values that are copied into
     * routerStatusModel.
     */
    private NativeArmorSdkCalculation nativeArmorSdkCalculation;
    /**
     * Nullable because the layout may not contain these views. Every use of updateFwBadge and
     * nPlusTvThreatCount checks for null first.
     */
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
    /**
     * Set to BACKGROUND_SPEED_TEST just before startCommonCIF, so that cifCallBack knows the CIF
     * run was for a speed test. It is null until the first such run.
     */
    private COMMONCIFSELECTION commonCifSelection;

    private enum COMMONCIFSELECTION {
        BACKGROUND_SPEED_TEST,
        CDIL
    }

    /**
     * Set to this in onCreate and passed wherever an activity reference is needed, for example for
     * the screen-height and version-name helpers.
     */
    private OverviewActivity mOverviewActivity;
    private ShimmerFrameLayout nPlusTvSupportTextShimmerFrameLayout;
    private ShimmerFrameLayout nPlusTvBtmSubHeadingShimmerFrameLayout;
    private ShimmerFrameLayout nPlusTvDeviceCountShimmerFrameLayout;
    /**
     * Last response passed to getCIFCallBack. It may be null, and the skip events of
     * showArmorActivationPopUPForReattempt check it before reading the failed API name and error
     * code.
     */
    private CIFResponseModel mCifResponseModel;
    /**
     * The first current satellite with avsSupport of at least 1.0, as chosen by getVoiceConnected.
     * The orbi_music tile is added only when it is non-null, which keeps the click handler's
     * getIpAddress call valid.
     */
    private Satellite mSatellite;
    private ShimmerFrameLayout nPlusTvThreatCountShimmerFrameLayout;
    private Dialog ssoMandateDialog;

    // By default the current billingType is None
    private ADDONSPROSUPPORT currentBillingType = ADDONSPROSUPPORT.NONE;
    /**
     * Built once in onCreate. getGridAdapter reads its state each time an adapter is built, so the
     * armor tile always reflects that moment's billing and router status.
     */
    private ArmorTileUseCase armorTileUseCase;
    /**
     * Subtitle for the network map tile. initNetworkMapBubbleUpText sets it, and both
     * getGridAdapter and showSatelliteCountAndCTA pass it to the adapter.
     */
    private String nmTileBubbleUpText = "";
    private TextView tvBadge;
    /**
     * True while a status API call started from the security tile is waiting.
     * checkIfBbyApiCallForSecurity uses it to decide whether to open a screen, then always clears
     * it.
     */
    private boolean isBbyHitForSecurityTile = false;
    /**
     * Set when the status API fails or returns a non-1 status, and reset at the start of
     * hitBbyApi. It lets populateGridItemList add the best_buy tile in the isBbySkubutCache24_Old
     * case.
     */
    private boolean isBbyApiFailureCase = false;
    private SSOMISMATCHSELECTION selectedSsoMismatchCase = SSOMISMATCHSELECTION.NONE;

    /**
     * Created on the first eligible call and never cleared. Once set, later calls to
     * showAddSatellitesDialog do nothing for the rest of this activity's life.
     */
    private AlertDialog addSatelliteAlertDialog;
    /**
     * Ensures the reinitialisation in netgearFileDownloadResult runs at most once per instance,
     * and only after a successful internet check.
     */
    private boolean isOptimizelyInitialized = false;
    /**
     * Remembers REMOTE when selectMenuNewSetUp switches the global mode to LOCAL. onResume
     * restores REMOTE and sets this back to LOCAL.
     */
    private GlobalModeSetting.MODE savedMode = GlobalModeSetting.MODE.LOCAL;
    /**
     * ServicesViewModel for service discovery and status. The discovery and status observers in
     * initViewModel rebuild the tile list when it publishes.
     */
    private ServicesViewModel viewModel;
    /**
     * AAA = Auto Activation of Armor
     */
    protected static boolean isAAADisabledFromOptimizely = false;
    /**
     * Timer view models obtained from ViewModelProvider in initViewModel. Their LiveData observers
     * refresh the satellite count once the search timer or the connecting timer finishes.
     */
    private SatelliteTimerViewModel satelliteTimerViewModel;
    private SoftBundleSatStatusViewModel softBundleSatStatusViewModel;


    /**
     * True once the satellite search timer has finished. With it set, the CTA shows "discover"
     * instead of "searching", and tapping it can open the detecting-satellites flows.
     */
    private boolean isSatelliteSearchFinished = false;

    /**
     * Static accessors for the flag that disables auto activation. Every AAA decision in this
     * class reads the static field directly.
     */
    public static boolean isAAADisabledFromOptimizely() {
        return isAAADisabledFromOptimizely;
    }

    public static void setIsAAADisabledFromOptimizely(boolean isAAADisabledFromOptimizely) {
        OverviewActivity.isAAADisabledFromOptimizely = isAAADisabledFromOptimizely;
    }

    /**
     * Setup order matters here. The theme is set before setContentView, and views are found before
     * listeners and the grid are set up. The grid adapter must exist before initViewModel
     * registers observers that call adapter.notifyDataSetChanged.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Setting product flavor theme
        setProductTheme();
        setContentView(com.torvilor.netgearup.R.layout.activity_overview);
        // Registers this activity with the navigation controller. onResume registers it again
        // because selectMenuNewSetUp unregisters it.
        navController.registerOverviewActivity(this);

        // set up database
        databaseManager = DatabaseManager.getInstance(this);
        // Holds the native armor counts computed in deviceListI and getThreatI.
        nativeArmorSdkCalculation = new NativeArmorSdkCalculation();
        mOverviewActivity = this;

        // when dashboard is launched we don't have localSwitch or remoteSwitch
        navController.setLocalSwitching(false);
        navController.setRemoteSwitching(false);
        // Initialize COBSurveyPreferences to save survey response
        COBSurveyPreferences.Companion.getInstance(this);

        // Needs billingSdkHandler and routerStatusModel from the base class, so it is built after
        // super.onCreate has run.
        armorTileUseCase = new ArmorTileUseCase(new LegacyArmorDataProvider(billingSdkHandler, routerStatusModel));

        // Bundle data is read first because name and the onboarding, cache, detection and COB
        // flags control the layout and the branches that follow.
        getBundleData(savedInstanceState);
        initialiseViews();
        // Uses name and the views found just before it, so it must follow both getBundleData and
        // initialiseViews.
        setScreenMatricesByProduct();
        initialiseClickListeners();
        // Fills gridItemList before fadeRampWorkaround, which decides on the fade image from the
        // list size.
        initialiseGridViewAdapter();
        setGridViewClickListeners();
        fadeRampWorkaround();

        initViewModel();

        navController.handleInAppMessage();

        checkDeepLink();

        // Clears the voice callback under an empty tag. registerCallbacks later registers it again
        // under the class tag.
        deviceAPIController.unRegisterVoiceOrbiCallBackHandler("");

        // Cached launch: shows the stored internet flag as the status and posts connectToRouter.
        // Dashboard setup (handleOnCreate and callSsoMandate) then runs from update() once
        // detection reports CONNECTED.
        if (isFromCache) {
            NtgrLog.log("OverviewActivity","onCreate() isFromCache true");
            CamWrapper.get().checkSSOTokenValidation(routerStatusModel.internetAvailable);

            showConnectionStatus(routerStatusModel.internetAvailable);

            // Posting defers connectToRouter to a later pass of the main loop, after onCreate has
            // finished.
            new Handler().post(() -> detectionController.connectToRouter());
        }
        else {
            // Non-cached launch: the router is already connected, so dashboard setup and the SSO
            // mandate run immediately.
            NtgrLog.log("OverviewActivity","onCreate() isFromCache false");
            ServicesHelper.Companion.setConnectionAndInternetStatus();
            handleOnCreate();
            callSsoMandate();
        }

        // Seeds or tops up the security score rows and removes dismissed recommendations older
        // than 90 days.
        storeFirstTimeDataToDb();

        // Clear the guest availability data
        if (isFromOnBoarding || isFromOnBoardingComplete
                || isFromOnBoardingSoftBundle || isFromOnBoardingForRemoteEnable || isFromOnBoardingUpdateBD) {
            // After any onboarding flag, status is forced to CONNECTED, the stored current
            // settings are cleared, and the guest-modified marker for this serial is reset, so the
            // next screens read fresh router values.
            detectionController.setStatus(DetectionController.Status.CONNECTED);
            new CurrentSettingViewModel((NetgearUpApp) getApplication(),
                    new CurrentSettingAPIProviderImpl(),
                    new RouterStorageApi(RouterStorageApi.getStorageDataStore(getAppContext())), new DispatcherWrapperImpl()).clearStorage();
            localStorageModel.resetGuestModified(routerStatusModel.getSerialNumber());
        }

        trackDashboardEvents();

        // The push token is looked up by the current access token. With no sign-in, the lookup
        // uses whatever getAccessToken returns.
        String pushToken = localStorageModel.getPushToken(CamWrapper.get().getAccessToken());
        NtgrEventManager.sendDataOptOutUserEvent(routerStatusModel.getModel(), routerStatusModel.getFirmware(), pushToken);

        // Stores the config's terms version only when none has been accepted yet.
        updateTnCAccepted();
        // Shows the plus tile with placeholders when that tier is supported, or hides it
        // otherwise.
        showNPlusTileIfNeeded();

        NtgrEventManager.appEventRouterOnboarded();

        //App_End_Chat API Request
        resetEndChatSession();

    }

    /**
     * Shows a non-cancellable informational dialog unless the armor activation popup is visible.
     * Because the dialog field is never cleared, only the first eligible call can show it.
     */
    public void showAddSatellitesDialog() {
        // Skips the dialog while the armor activation popup is showing, so the two popups never
        // overlap.
        if(navController.getPopupDialogArmorActivation() ==null ||!navController.getPopupDialogArmorActivation().isVisible()) {
            if (addSatelliteAlertDialog == null) {
                addSatelliteAlertDialog = new AlertDialog.Builder(this)
                        .setTitle(getString(com.torvilor.netgearup.R.string.add_satellites_dialog_header))
                        .setMessage(getString(com.torvilor.netgearup.R.string.add_satellites_dialog_text))
                        .setPositiveButton(getString(com.torvilor.netgearup.R.string.sat_deferral_popup_cta_text), (di, i) -> {
                            di.dismiss();
                        }).show();
                addSatelliteAlertDialog.setCanceledOnTouchOutside(false);
                addSatelliteAlertDialog.setCancelable(false);

            }
        }
    }

    /**
     * Registers LiveData observers bound to this activity's lifecycle. The search-finished and
     * connecting-timer-finished observers refresh the satellite count and CTA, and the discovery
     * and status observers rebuild the tile list and notify the adapter.
     */
    private void initViewModel() {
        NtgrLog.log("OverviewActivity","initViewModel");
        satelliteTimerViewModel = new ViewModelProvider(this).get(SatelliteTimerViewModel.class);
        // Reset so that the first call to showSatCountForPluggedInCTA may start a fresh search
        // timer.
        routerStatusModel.setSatelliteTimerStarted(false);
        satelliteTimerViewModel.getSatelliteSearchFinished().observe(this, isFinished -> {
            NtgrLog.log("OverviewActivity","getSatelliteSearchFinished isFinished "+isFinished);
            // Only a true value acts. It marks the search as finished so the CTA can switch from
            // "searching" to "discover".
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
                // Storing NONE as the tapped CTA sends the next showSatelliteStatusForNHMesh call
                // into the elapsed-time branch, which compares online satellites with expected
                // candidates.
                softBundleSatStatusViewModel.saveSoftBundleDetectingSatCtaTapped(DetectingSatelliteMeshViewModel.CTATapped.NONE.name(), routerStatusModel.getSerialNumber());
                // Stores 1, which showConnectingTimer reads as "connecting timer already finished"
                // and uses to skip starting a countdown.
                softBundleSatStatusViewModel.saveSatConnectingTimerFinished(1, routerStatusModel.getSerialNumber());
                showSatelliteCountAndCTA();
            }
        });
        viewModel = new ViewModelProvider(this).get(ServicesViewModel.class);
        viewModel.getDiscoveryStatus().observe(this,  response -> {
            NtgrLog.log("OverviewActivity", "initViewModel -> onChanged: Show Services tile and get status.");
            // Passes false so that this rebuild never starts the getAllSatelliteInfomation fetch;
            // only the call from onCreate does that.
            populateGridItemList(false);
            adapter.notifyDataSetChanged();
            // A null response still rebuilds the grid, but only a non-null one sends the discovery
            // event and requests service status.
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
            // ViewModelProvider returns the same ServicesViewModel instance for this owner and
            // class, so this line re-fetches the existing model rather than creating a second one.
            viewModel = new ViewModelProvider(this).get(ServicesViewModel.class);
            viewModel.getDownloaStatus().observe(this,  downloadStatus -> {
                NtgrLog.log("OverviewActivity", "initViewModel -> download observer triggered: " + downloadStatus);
                // Rebuilds the tile list only when a download has completed. The adapter is not
                // notified here.
                if(downloadStatus)
                    populateGridItemList(false);
            });
        }

    }

    /**
     * Reacts to the detection controller's current status rather than to the data passed in.
     * CONNECTED runs dashboard setup, OFFLINE with internet runs only the SSO mandate, and the
     * hero image and connection status are refreshed for every status.
     */
    @Override
    public void update(@NonNull Observable observable, @NonNull Object data) {
        NtgrLog.log("OverviewActivity","update()");
        super.update(observable, data);
        if (DetectionController.Status.CONNECTED.equals(detectionController.getStatus())) {
            ServicesHelper.Companion.setConnectionAndInternetStatus();
            // After a COB launch without plus-tier support, billing starts in place of
            // initDashboard.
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
        // runOnUiThread keeps this view change on the UI thread whatever thread update is called
        // on.
        runOnUiThread(() -> {
            heroImage.setImageResource(routerStatusModel.getRouterHeroImage());
        });

        // Show the satellite search count and CTA when the getBlank scenario is detected
        if(DetectionController.Status.GET_BLANK.equals(detectionController.getStatus()) ) {
            showSatelliteCountAndCTA();
            populateGridItemList(false);
        }


        showConnectionStatus(routerStatusModel.internetAvailable);
    }

    /**
     * Dashboard setup followed by the SSO mandate. It is the same pair the non-cached branch of
     * onCreate runs, and update() calls it once the router is CONNECTED.
     */
    public void initDashboard() {
        NtgrLog.log("OverviewActivity","initDashboard");
        handleOnCreate();
        callSsoMandate();
    }

    /**
     * Sends the dashboard-open event with "onboarding" or "existing_user" and the time since
     * launch. The experiment device-id event is sent only when an experiment is active.
     */
    private void trackDashboardEvents() {
        String fromWhere = isFromOnBoarding ? ONBOARDING_KEY : "existing_user";
        // Time elapsed since launch, sent with the dashboard event
        long timeDiff = DateUtils.getTimeStamp()-detectionController.getLaunchedTimestamp();
        // timeDiff is getTimeStamp() minus the launch timestamp, in the units both DateUtils
        // methods use. For example, 9500 minus 1500 gives 8000.
        NtgrEventManager.dashboardEvent(routerStatusModel.getSerialNumber(), fromWhere, timeDiff);

        // EVENT_RouterDashboard_DevID for Optimizely
        if (detectionController.isExpActive()) {
            OptimizelyHelper.trackEventDeviceId("EVENT_RouterDashboard_DevID");
        }

    }

    /**
     * Router-dependent setup: remote device save, update task, callbacks, connection status,
     * firmware check, 2FA screen, BST check, SPC debug events, notification status, and the
     * download check for the gaming web app.
     */
    private void handleOnCreate() {
        NtgrLog.log("OverviewActivity","handleOnCreate()");
        // Clearing the progress set lets getCIFCallBack add DEVICE_REG again for this session.
        CircleSupportedHelper.getSpcCriteriaProgressEnumSet().clear();
        RemoteHelper.saveConnectedRemoteDevice(localStorageModel, routerStatusModel.getSerialNumber());

        deviceAPIController.createUpdateTask();
        registerCallbacks();
        showConnectionStatus(routerStatusModel.internetAvailable);
        // true makes the delayed check reset the firmware API status before it queries for an
        // update.
        checkFirmwareAfterDelay(true);
        CommonAccountManager.getInstance().setDeviceSerialNumber(routerStatusModel.serialNumber);
        ActivityUtils.show2faAuthenticationScreen(routerStatusModel);

        // Only a launch from detection or onboarding runs the BST detail check here. The speed
        // test tile runs it on demand.
        checkIfBstRequired();

        sendSPCNotSupportedHiddenApModeEvents();

        // Sends whether push notifications are enabled in settings as the "Enabled" or "Disabled"
        // string.
        NtgrEventManager.setNotificationSettingStatus(isPushSettingEnabled() ? "Enabled" : "Disabled");
        if (FeatureListHelper.isGamingWebAppSupported(routerStatusModel.getFeatureList().getGamingWebAppSupport())) {
            viewModel.checkAndDownloadForNonSealNetDuma(routerStatusModel, seALDownloadManager);
        }

    }

    /**
     * Sets this activity as the CAM event listener before starting the mandate, so that the login,
     * registration and network-error callbacks come back here.
     */
    private void callSsoMandate() {
        NtgrLog.log("OverviewActivity","callSsoMandate()");
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        ssoMandatePreDash();
    }

    /**
     * Only a stored version of 0 is replaced by the config's current terms version. Any non-zero
     * stored version is left as it is.
     */
    private void updateTnCAccepted() {
        NtgrLog.log("OverviewActivity", "updateTnCAccepted : getTermsAccepted = " + localStorageModel.getTermsAccepted() + " getAcceptedTandCVersion = " + localStorageModel.getAcceptedTandCVersion() +" TermsAndConditionVersion = "+getConfigModel().getTermsAndConditionVersion());
        if (localStorageModel.getAcceptedTandCVersion() == 0) {
            localStorageModel.saveAcceptedTandCVersion(getConfigModel().getTermsAndConditionVersion());
        }
    }

/**
 *
 *
 * OverviewActivity is the device dashboard where all the device parameter and device setting will appear.
 *
 *
 */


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


        // Coming back from admin login, the in-app message and the deep link checks that onCreate
        // ran are run again.
        if (navController.isAdminLoginInProgress())
        {
            /**
             * show the inAppMessage when returned from admin-login
             */
            navController.setAdminLoginInProgress(false);
            navController.handleInAppMessage();
            checkDeepLink();
        }

        // The dashboard is showing, so any router switch that was in progress is over.
        routerStatusModel.setSwitchingRouter(false);
        //Reset mode set in global curtain
        if(savedMode.equals(GlobalModeSetting.MODE.REMOTE)) {
            GlobalModeSetting.setMode(GlobalModeSetting.MODE.REMOTE);
            savedMode = GlobalModeSetting.MODE.LOCAL;
        }

        // Registers again because selectMenuNewSetUp unregisters this activity before starting a
        // new setup.
        navController.registerOverviewActivity(this);
        navController.setIsCircleV1OrV2OrAmazonAlexaPopupShowing(false);

        // Logs the polling state before forcing the flag to true, so the debug event records the
        // value it had on return.
        NtgrEventManager.sendPollingDebug("SoapPollingResumed", "OverviewActivity", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
        UtilityMethods.setNeedToStartPooling(true);

        showSatelliteCountAndCTA();
        // setting to false as soon as user comes back to the dashboard resuming the polling
        OrbiFirmwareSoapService.setStartOnboardingFromHamburgerMenu(false);
        // The device-class firmware badge check runs on every resume with false, so the API status
        // is not reset.
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            checkFirmwareAfterDelay(false);
        }
        // Resume Polling
        deviceAPIController.resumePolling();
        /*
            to open the CamLogin screen after termination of app
         */
        reOpenCamLoginScreen();
        // Asks the EU data handler to re-apply remote-access enabling when the country has
        // changed.
        euDataHandler.setRaEnableOnCountryChange();
        // An extender with no stored 2.4 GHz radio mode fetches its mode. getExtenderModeResults
        // then marks Wi-Fi settings ready.
        if(routerStatusModel.deviceClass.equalsIgnoreCase("Ext") &&
                TextUtils.isEmpty(routerStatusModel.getNew2GRadioModeExt())) {
            checkExtenderMode();
        }

        //Hide the progress dialog if it is showing
        navController.cancelDialogIfShowing(this);

        // Registered on every resume and unregistered in onBackPressed, so the badge updates only
        // while the dashboard can show them.
        deviceAPIController.registerPushReceivedHandler(this);

        applicationLifecycleHandler.registerWizardController(upController);

        navController.showConnectAmazonAlexaPrompt(routerStatusModel, localStorageModel);

        // In local mode, the device's Wi-Fi state chooses between connected(true) and the
        // connection-lost banner.
        checkWiFiEnabled();
        navController.setWizardActivityLaunched(false);

        OptimizelyHelper.trackEvent("EVENT_RouterDashboard");
        // Counts unread notifications in the database and updates the bell badge.
        updateNotificationCount();

        // Recomputes whether the SPC tile may show in this session before the grid is rebuilt
        // below.
        CircleSupportedHelper.setCanShowSPCTile(CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel,localStorageModel));
        NtgrEventManager.sendSPCStatusAfterAppLaunch(localStorageModel, routerStatusModel);


        // The list and the adapter are rebuilt on every resume, so tiles reflect state that
        // changed while another screen was open.
        populateGridItemList(false);
        adapter = getGridAdapter();
        grid.setAdapter(adapter);
        grid.setExpanded(true);
        grid.setFocusable(false);

        // registerCallbacks also runs in handleOnCreate, so a first launch registers twice under
        // the same tags.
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
            // The device id is stored per serial number and access token. A null or empty id skips
            // both the status fetch and the grid refresh below.
            deviceUid = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
            if (deviceUid != null && !deviceUid.isEmpty() && FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                // -1 is the default state, meaning no status has been fetched yet, so it is
                // fetched now. Any other value is reused to rebuild the grid without a network
                // call.
                if (routerStatusModel.getArmorCurrentStatus() == -1) {
                    hitGetCurrentBdStatus (deviceUid);
                }else {
					setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
				}
            }
        }

        // An extender looks for voice support on every resume, through its satellites or its 2.4
        // GHz MAC.
        if (ProductTypeUtils.isExtender(routerStatusModel)) {
            getVoiceConnected();
        }

        // Recalculate the dashboard score
        NtgrLog.log("OverviewActivity","Calculate the score except armor . ");
        // Recalculates the score from the dashboard, then applies routerStatusModel to the pending
        // score types.
        UpdateScoreFactory.getInstance(this).hitScoreCalcFromDashBoard();

        UpdateScoreFactory.getInstance(this).getUpdateFact(routerStatusModel);
        // BST detail and history results reach this activity only after this registration.
        deviceAPIController.registerBSTCallBackHandler(this, "com.torvilor.netgearup.core.view.OverviewActivity");
        // May start the device claim. The isAutoRemoteInProgress guard drops the call if a claim
        // is already running.
        autoRemoteEnable();

        // Track whether push notifications are enabled
        boolean isEnable = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // Stores whether the system allows this app's notifications.
        routerStatusModel.setPushEnable(isEnable);

        showFirmwareUpdateIfReq();

        //Show circle popup
        showNewCirclePrompt();

        // Remote mode marks cloud access as supported with the string "1".
        if(GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)){
            routerStatusModel.xCloudSupported = "1";
        }

        //Setting variable false flag after User has used the app
        DataModelLocalStorage.saveFirstTimeUser(getAppContext());

        // Ends the transition timing that tile and hero-image taps started with
        // begin("Screen_Dashboard").
        TransitionTracker.get().end("Screen_Dashboard");

        NtgrLog.log("OverviewActivity", "onResume() : set hero Image " + routerStatusModel.getRouterHeroImage());
        heroImage.setImageResource(routerStatusModel.getRouterHeroImage());

        showConnectionStatus(routerStatusModel.internetAvailable);
    }

    /**
     * Sets this activity as the CommonAccountManager event listener again each time it restarts,
     * because other flows may have set a different listener.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        CommonAccountManager.getInstance().setCamSDKEvents(this);
    }

    /**
     * Saves only name. When a saved state exists, getBundleData ignores the intent extras, so
     * after recreation the onboarding, cache, detection and COB flags all stay false.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState){
        savedInstanceState.putString("PRODUCT_TYPE", name);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        NtgrLog.log("OverviewActivity", "onPause method called");
    }

    /**
     * Marks the activity as not in the foreground, which holds back the prompts and AAA retries
     * that check isOverviewActivityInForeground. It also drops the parental control callback until
     * registerCallbacks runs again.
     */
    @Override
    protected void onStop() {

        super.onStop();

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
        
        // Multiple-Wi-Fi callbacks need generic Wi-Fi architecture support at version 1.0 or
        // above.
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

        // Extender-mode results come back only for extenders. getExtenderModeResults then
        // unregisters the handler.
        if (ProductTypeUtils.isExtender(routerStatusModel)) {
            deviceAPIController.registerExtenderModeCallBackHandler("com.torvilor.netgearup.core.view.OverviewActivity",this);
        }
        // LTE listeners are registered only when the model name is an LTE product. The data-change
        // listener feeds the LTE callbacks further down.
        if (ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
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

        if (savedInstanceState != null)
        {
            name = savedInstanceState.getString("PRODUCT_TYPE");
        }
        else if (extras != null)
        {
            name = extras.getString("name");
            isFromOnBoarding = extras.getBoolean("onboarding");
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

        // The WebView animation replaces the hero image only when either device-class string
        // matches and an animation file is available. Its page path is the connected HTML base
        // path followed by that file name.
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
            orbiAnimationView.setVisibility(View.GONE);
            heroImage.setVisibility(View.VISIBLE);
        }

        // Underlines the troubleshoot text so that it reads as a link.
        troubleshoot.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        NtgrLog.log("OverviewActivity", ": set hero Image " + routerStatusModel.getRouterHeroImage());
        heroImage.setImageResource(routerStatusModel.getRouterHeroImage());

    }


    /**
     * When the plus tier is supported, the tile shows shimmer placeholders for 5000 ms, then
     * reveals the count views and fills in the variation. When it is not supported, the tile stays
     * hidden.
     */
    private void showNPlusTileIfNeeded() {
        if (FeatureListHelper.isNetgearPlusSupported()) {
            startNPlusTileShimmerEffect();
            nPlusWidget.setVisibility(View.VISIBLE);
            if (ProductTypeUtils.isOrbi()) {
                // With this product flag set, the dashboard background turns gray1 so the plus
                // tile stands out.
                dashboardView.setBackgroundColor(ContextCompat.getColor(getAppContext(), R.color.gray1));
            }
            new Handler().postDelayed(() -> {
                stopNPlusTileShimmerEffect();
                // These views are nullable fields, so they are checked before being shown.
                // nPlusTvDeviceCount is used without a check.
                if (nPlusTopSubHeadingTv != null) {
                    nPlusTopSubHeadingTv.setVisibility(View.VISIBLE);
                }
                if (nPlusTvThreatCount != null) {
                    nPlusTvThreatCount.setVisibility(View.VISIBLE);
                }
                nPlusTvDeviceCount.setVisibility(View.VISIBLE);
                loadNPlusTile();
            }, 5000L);
        } else {
            nPlusWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Starts all five shimmer placeholders together. stopNPlusTileShimmerEffect stops and hides
     * the same five.
     */
    private void startNPlusTileShimmerEffect() {
        nPlusTopSubHeadingShimmerFrameLayout.startShimmer();
        nPlusTvDeviceCountShimmerFrameLayout.startShimmer();
        nPlusTvThreatCountShimmerFrameLayout.startShimmer();
        nPlusTvBtmSubHeadingShimmerFrameLayout.startShimmer();
        nPlusTvSupportTextShimmerFrameLayout.startShimmer();
    }

    protected void stopNPlusTileShimmerEffect() {
        nPlusTopSubHeadingShimmerFrameLayout.stopShimmer();
        nPlusTopSubHeadingShimmerFrameLayout.setVisibility(View.GONE);
        nPlusTvDeviceCountShimmerFrameLayout.stopShimmer();
        nPlusTvDeviceCountShimmerFrameLayout.setVisibility(View.GONE);
        nPlusTvThreatCountShimmerFrameLayout.stopShimmer();
        nPlusTvThreatCountShimmerFrameLayout.setVisibility(View.GONE);
        nPlusTvBtmSubHeadingShimmerFrameLayout.stopShimmer();
        nPlusTvBtmSubHeadingShimmerFrameLayout.setVisibility(View.GONE);
        nPlusTvSupportTextShimmerFrameLayout.stopShimmer();
        nPlusTvSupportTextShimmerFrameLayout.setVisibility(View.GONE);
    }

    /**
     * The subscribed flag read from NetgearPlusDebugActivity.Companion chooses between the
     * subscribed and trial layouts of the tile.
     */
    private void loadNPlusTile() {
        nPlusWidget.setVisibility(View.VISIBLE);
        if (NetgearPlusDebugActivity.Companion.getNPluseSubscribed()) {
            showNPlusSubscribedVariation();
        } else {
            showNPlusTrialVariation();
        }
    }

    /**
     * Trial layout: the bottom subheading and primary button show, and the four subscribed-only
     * views hide. showNPlusSubscribedVariation is its exact inverse.
     */
    private void showNPlusTrialVariation() {
        nPlusBtmSubHeadingTv.setVisibility(View.VISIBLE);
        nPlusPrimaryBtn.setVisibility(View.VISIBLE);
        nPlusExtendedWrntTv.setVisibility(View.GONE);
        nPlusSupportTv.setVisibility(View.GONE);
        nPlusCircleTickIcon.setVisibility(View.GONE);
        nPlusSupportRightIcon.setVisibility(View.GONE);
    }

    private void showNPlusSubscribedVariation() {
        nPlusExtendedWrntTv.setVisibility(View.VISIBLE);
        nPlusSupportTv.setVisibility(View.VISIBLE);
        nPlusCircleTickIcon.setVisibility(View.VISIBLE);
        nPlusSupportRightIcon.setVisibility(View.VISIBLE);
        nPlusBtmSubHeadingTv.setVisibility(View.GONE);
        nPlusPrimaryBtn.setVisibility(View.GONE);
    }

    /**
     * Passes true so that, on mesh-capable devices whose firmware reaches the topology minimum,
     * the network_map tile also triggers a full satellite fetch once from create.
     */
    private void initialiseGridViewAdapter() {
        NtgrLog.log("OverviewActivity", "initialiseGridViewAdapter");
        populateGridItemList(true);
        adapter = getGridAdapter();
        grid = findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setExpanded(true);
        grid.setFocusable(false);
    }

    /**
     * armorTileStatus is used only in the log. The tile state comes from armorTileUseCase inside
     * getGridAdapter. The adapter is built on the calling thread and attached on the UI thread.
     */
    public void setTilesGridAdapter(int armorTileStatus){
        NtgrLog.log("OverviewActivity", "setTilesGridAdapter: armorTileStatus: "+armorTileStatus);
        adapter = getGridAdapter();
        grid = findViewById(R.id.grid);
        runOnUiThread( () -> {
            grid.setAdapter(adapter);
            grid.setExpanded(true);
            grid.setFocusable(false);
        });
    }

    /**
     * Adjusts the layout per product. "Router" may hide the height spacer on 6 to 7 inch screens.
     * "Orbi" checks outdoor and voice satellites, hides the grid header and sizes the image area.
     * "Ext" checks voice support.
     */
    private void setScreenMatricesByProduct() {
        NtgrLog.log("OverviewActivity", "setScreenMatricesByProduct");
        if (name.equals("Router")) {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            // Diagonal in inches from pixels over dpi. For example, 1080/400 = 2.7 and 2280/400 =
            // 5.7, and sqrt(7.29 + 32.49) ≈ 6.31, which falls in [6, 7) and hides the spacer.
            double screenInches = Math.sqrt(x + y);
            if ((screenInches >= 6) && (screenInches < 7)) {
                routerHeightDecrease.setVisibility(View.GONE);
            }
        } else if (name.equals("Orbi")) {

            getOutdoorConnected();
            getVoiceConnected();

            gridHead.setVisibility(View.GONE);
            // The target is a third of the screen height. For example, 2400/3 = 800 against an
            // image dimension of 600: the area becomes 800 high with a top padding of (800 −
            // 600)/5 = 40.
            int totalHeight = ActivityUtils.getDisplayScreenHeight(mOverviewActivity) / 3;
            int height = (int) getResources().getDimension(R.dimen.dashboard_image_height);
            if (height < totalHeight) {
                ViewGroup.LayoutParams layoutParams = relativeLayoutOrbiImage.getLayoutParams();
                layoutParams.height = totalHeight;
                relativeLayoutOrbiImage.setLayoutParams(layoutParams);
                totalHeight = totalHeight - (int) getResources().getDimension(R.dimen.dashboard_image_height);
                relativeLayoutOrbiImage.setPadding(0, totalHeight / 5, 0, 0);
                relativeLayoutOrbiImage.requestLayout();
            }
            routerHeightDecrease.setVisibility(View.GONE);
        } else if (name.equals("Ext")) {
            getVoiceConnected();
        } else {
            NtgrLog.log("OverviewActivity", "No action required");
        }
    }

    /**
     * Wires the static dashboard controls. The hero image and the WebView both open
     * openScreenAccordingProduct, and the satellite CTA is routed by its current text.
     */
    private void initialiseClickListeners() {
        NtgrLog.log("OverviewActivity", "initialiseClickListeners");
        troubleshoot.setOnClickListener(view -> selectMenuSupport());
        nPlusNavigation.setOnClickListener(v -> navigateNetgearPlusDashboard());


        if (updateFwBadge != null){
            updateFwBadge.setOnClickListener(view -> firmwareUpdateHandler.checkFWThenShowUpdate(this));
        }

        firmwareUpdateBanner.setOnClickListener(view -> navController.showFirmwareConfirmationFromDashboard(
                false));

        // Any exception from the CAM back-navigation setup or from building the menu is logged
        // instead of crashing the tap.
        hamburgerMenu.setOnClickListener(view -> {
            NtgrLog.log("OverviewActivity", "initialiseClickListeners -> hamburgerMenu");
            try {
                backPressedHandlingCamLandingScreen();
                showMenuView();
            } catch (Exception e) {
                NtgrLog.log("OverviewActivity", "initialiseClickListeners -> Exception"+e.getMessage(), e);
            }
        });
        notificationIcon.setOnClickListener(view -> {
            NtgrLog.log("OverviewActivity", "tapped bell icon");
            AnalyticsImpl.getInstance().track(new BellIconClickEvent());
            navController.openNotificationActivity();
        });
        heroImage.setOnClickListener(view -> openScreenAccordingProduct());
        // Only ACTION_UP opens the screen. Returning false leaves the event unconsumed, so the
        // WebView still gets its own touch handling.
        orbiAnimationView.setOnTouchListener((view, motionEvent) -> {
            int action = motionEvent.getAction();
            boolean isClickEvent = action == MotionEvent.ACTION_UP;
            if (isClickEvent)
                openScreenAccordingProduct();
            return false;
        });
        llCableNotAct.setOnClickListener(view -> showCableNotActivated());

        tvSatellitesSearch.setOnClickListener(view -> handleSatellitesInstallCTA());

    }

    /**
     * Routes a tap on the satellite CTA. For mesh devices it uses the displayed text ("add" or
     * "discover"), otherwise the network map text, and otherwise, once the search has finished,
     * the stored deferral CTA.
     */
    private void handleSatellitesInstallCTA() {
        NtgrLog.log("OverviewActivity", "handleSatellitesInstallCTA() isSatelliteSearchFinished = " + isSatelliteSearchFinished);
        if (FeatureListHelper.isNighthawkMeshSupported(routerStatusModel.getFeatureList().getSupportNHMesh())) {
            NtgrLog.log("OverviewActivity", "handleSatellitesInstallCTA() tvSatellitesSearchText = " + tvSatellitesSearch.getText().toString());
            // The check compares the shown text with string resources, so it relies on
            // showSatelliteInstallCTA having set exactly those strings.
            if(tvSatellitesSearch.getText().toString().equals(getString(R.string.wifi_analy_room_add))){
                navController.showPlugInSatMeshScreen();
            } else if (tvSatellitesSearch.getText().toString().equals(getString(R.string.discover))) {
                navController.showDetectedSatelliteScreen(true);

            }
        } else if (tvSatellitesSearch.getText().toString().equalsIgnoreCase(getString(R.string.overview_network_map))) {
            NtgrEventManager.networkMapEvent();
            navController.showTopologyActivity();
        } else if (isSatelliteSearchFinished) {
            // With "cta_setup_later", at least one online satellite opens the detecting screen and
            // zero opens the positioning screen. "cta_already_plugged_in" always opens the
            // detecting screen. Any other value does nothing.
            int currentSatellitesSize = routerStatusModel.getCurrentSatellites().size();
            if (localStorageModel.getSatDeferralCtaTapped(routerStatusModel.getSerialNumber()).equalsIgnoreCase("cta_setup_later")) {
                if (currentSatellitesSize > 0) {
                    navController.openDetectingSatellitesActivity(DetectingSatellitesActivity.LandedFrom.SAT_DEF_DASHBOARD.name());
                } else {
                    navController.showSatDefPositionSatScreen(true);
                }
            } else if (localStorageModel.getSatDeferralCtaTapped(routerStatusModel.getSerialNumber()).equalsIgnoreCase("cta_already_plugged_in")) {
                navController.openDetectingSatellitesActivity(DetectingSatellitesActivity.LandedFrom.SAT_DEF_DASHBOARD.name());
            } else {
                NtgrLog.log("OverviewActivity", "Online satellite install CTA tapped, no action required");
            }
        }
    }

    /**
     * Clears the in-app activation flag so that startNormalSecurityTile sends the enter-security
     * event, then follows the same path as a security tile tap.
     */
    private void navigateNetgearPlusDashboard() {
        routerStatusModel.setArmorActivateInApp(false);
        onSecurityTileClick();
    }

    /**
     * The first match wins. A mesh-capable device at or above the topology firmware opens
     * topology, an older one opens the system view, and a local extender or a local device with
     * extender services opens topology. Everything else opens router settings.
     */
    private void openScreenAccordingProduct() {
        TransitionTracker.get().begin("Screen_Dashboard");
        NtgrLog.log("OverviewActivity", "openScreenAccordingProduct");
        if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel) && RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware,
                routerStatusModel.topologyMinVer)) {
            navController.showTopologyActivity();
        } else if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel)) {
            selectMenuYourOrbi("your_orbi");
        } else if (ProductTypeUtils.isExtender(routerStatusModel) && GlobalModeSetting.getMode() != GlobalModeSetting.MODE.REMOTE) {
            navController.showTopologyActivity();
        } else if (routerStatusModel.extServiceHashMap != null && routerStatusModel.extServiceHashMap.size() > 0 && GlobalModeSetting.getMode() != GlobalModeSetting.MODE.REMOTE) {
            navController.showTopologyActivity();
        } else {
            navController.openRouterSettings();
        }
    }

    private void selectMenuSupport() {
        NtgrLog.log("OverviewActivity", "selectMenuSupport");
        showSupportHelpDialog();
    }

    /**
     * Rebuilds the ordered tile keys. device_list comes first, then optional tiles that each
     * depend on a feature flag. wifi_analytics and wifi_settings are always present. support is
     * appended when the count is odd and the device is not a Bby SKU. isFromCreate only affects
     * the satellite fetch.
     */
    private void populateGridItemList(boolean isFromCreate) {
        NtgrLog.log("OverviewActivity", "populateGridItemList");

        gridItemList.clear();
        gridItemList.add("device_list");

        // The security tile shows only when the plus tier is not supported, because the plus tile
        // covers security.
        if(!FeatureListHelper.isNetgearPlusSupported() && FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            NtgrLog.log("OverviewActivity", "Security tile added");
            gridItemList.add("bit_defender");
        }

        if (FeatureListHelper.isSpeedTestSupported(routerStatusModel.getFeatureList().getSpeedTest())){
            NtgrLog.log("OverviewActivity", "Speed test tile added");
            gridItemList.add("speed_test");
        }

        // Parental control v2 takes priority. The v1 tile is added only when v2 does not apply and
        // v1 is supported, so at most one of the two appears.
        if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
            NtgrLog.log("OverviewActivity", "Parental control v2 tile added");
            gridItemList.add("parental_control_v2");

        } else if (FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle())) {
            NtgrLog.log("OverviewActivity", "Parental control v1 tile added");
            gridItemList.add("parental_control");
        } else {
            NtgrLog.log("OverviewActivity", "No action required");
        }

        if (routerStatusModel.getDiscoveredServices() != null) {

            // Each discovered service that isServiceSupported accepts adds its own name as a key.
            // Clicks on these keys fall through to the default branch of handleGridItemClick.
            for (DiscoveryResult discoveryResult : this.routerStatusModel.getDiscoveredServices()) {
                if(ServicesHelper.isServiceSupported(routerStatusModel, localStorageModel, discoveryResult , seALDownloadManager )){
                    gridItemList.add(discoveryResult.getName());
                }
            }
        }


        if(ServicesHelper.canShowGBtileForNonSealNetDuma(routerStatusModel, seALDownloadManager, detectionController)){
            gridItemList.add("netduma");
        }
        gridItemList.add("wifi_analytics");


        // network_map needs firmware at or above topologyMinVer, together with either a
        // mesh-capable device or a non-empty extender service map.
        if ((ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel) &&
                (RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.topologyMinVer))) ||
                (RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.topologyMinVer) &&
                        (routerStatusModel.extServiceHashMap != null && !routerStatusModel.extServiceHashMap.isEmpty()))) {
            NtgrLog.log("OverviewActivity", "Network map tile added");
            gridItemList.add("network_map");
            // Only the create-time call fetches every satellite, so refreshes from callbacks do
            // not fetch again.
            if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel) && isFromCreate) {
                deviceAPIController.getAllSatelliteInfomation(false);
            }
        }
        if (FeatureListHelper.isVPNSupported(routerStatusModel.getFeatureList().getVpnSupported())) {
            NtgrLog.log("OverviewActivity", "VPN tile added");
            gridItemList.add("vpn");
        }

        // voice_orbi needs a voice-capable satellite that was online when getVoiceConnected ran.
        if (isVoiceConnected && ProductTypeUtils.isVoiceEnabled(mSatellite, routerStatusModel)) {
            NtgrLog.log("OverviewActivity", "Voice orbi tile added");
            gridItemList.add("voice_orbi");
        }

        if(isOutdoorConnected) {
            NtgrLog.log("OverviewActivity", "Outdoor orbi tile added");
            gridItemList.add("outdoor_lights");
        }
        gridItemList.add("wifi_settings");

        if (FeatureListHelper.isGuestWifiSupported(routerStatusModel.getFeatureList().getGuestSupported())) {
            NtgrLog.log("OverviewActivity", "Guest wifi tile added");

            gridItemList.add("guest_wifi");
        }

        // Needs a positive traffic meter value and firmware at or above trafficMeterSupportMinVer.
        // configAPMode sets the value to -1 in AP mode, which removes this tile.
        if (routerStatusModel.getTrafficMeter() > 0 && Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware,
                routerStatusModel.trafficMeterSupportMinVer))) {
            NtgrLog.log("OverviewActivity", "Traffic meter tile added");

            gridItemList.add("traffic_meter");
        }

        if (mSatellite != null && FeatureListHelper.isKkBoxSupported()) {
            NtgrLog.log("OverviewActivity", "KKBox tile added");

            gridItemList.add("orbi_music");
        }


        // best_buy shows for a Bby SKU with a cached status, or, after an API failure, for a Bby
        // SKU whose cache is old.
        if (ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel) || (isBbyApiFailureCase && ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel, routerStatusModel))) {
            NtgrLog.log("OverviewActivity", "Best buy tile added");
            gridItemList.add("best_buy");
        }


        // Example: device_list, speed_test, wifi_analytics, wifi_settings and guest_wifi make 5
        // tiles, which is odd, so support is appended to make 6. Four tiles already form an even
        // count and get no support tile.
        if (this.gridItemList.size() % 2 == 1 && !ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel)) {
            /*
             * In case of even grid item list grid will render complete item separation
             * In case of odd grid item list grid will render last item in full space
             * To align all tiles we have added support tile if current grid size is odd
             * and not for best buy.
             */
            NtgrLog.log("OverviewActivity", "Support tile added");
            gridItemList.add("support");
        }
    }

    /**
     * Every tile tap starts the transition timing that onResume later ends, then dispatches by
     * position.
     */
    private void setGridViewClickListeners() {
        NtgrLog.log("OverviewActivity", "setGridViewClickListeners");
        grid.setOnItemClickListener((parent, view, i, l) -> {
            TransitionTracker.get().begin("Screen_Dashboard");
            handleGridItemClick(i);
        });
    }



  /**
   * Looks up the key at this position and switches on its literal. Keys not listed here, which are
   * the discovered service names, are matched in the default branch against discovered services
   * that are installable.
   */
  private void handleGridItemClick(int position) {
    NtgrLog.log("OverviewActivity", "setGridViewClickListeners TILE CLICKED -> " + gridItemList.get(position));
    switch (gridItemList.get(position)) {
      case "wifi_settings" -> {
        NtgrEventManager.wifiSettingsEvent();
          // A product name of "Orbi" or mesh mode opens the Wi-Fi settings for "2.4 GHz Details".
          // Router, extender and cable-router names open the Wi-Fi type selection. Any other name
          // does nothing.
          if (name.equalsIgnoreCase("Orbi") || ProductTypeUtils.isRouterInMeshMode(routerStatusModel)) {
            navController.openWiFiSettingsScreen(
                "2.4 GHz Details");
          } else if (name.equalsIgnoreCase("Router") || name.equalsIgnoreCase("Ext")
              || name.equalsIgnoreCase("CableRouter")) {
            navController.openWiFiTypeSelectionScreen(false);
          } else {
            NtgrLog.log("OverviewActivity", "No action required");
          }
      }
      case "speed_test" -> {
        // Marks BST as initialised and sets isSpeedTestSelected, so that the BST result or any
        // fallback opens the speed test screen.
        localStorageModel.saveBstInitialized(true);
        NtgrEventManager.speedTestEvent();
        isSpeedTestSelected = true;
        checkBstRequirements();
      }
      case "device_list" -> {
        NtgrEventManager.deviceListEvent();
        openDeviceList();
      }
      case "network_map" -> {
        NtgrEventManager.networkMapEvent();
        navController.showTopologyActivity();
      }
      case "traffic_meter" -> {
        NtgrEventManager.trafficMeterEvent();
          navController.showTrafficMeterScreen();
      }
      case "parental_control" -> {
        NtgrEventManager.parentalControlEvent(routerStatusModel.getSerialNumber());
          // A circleEnableStatus of 0 opens the parental control settings screen, and any other
          // value opens the external app. Either way, the tap is saved.
          if (routerStatusModel.getFeatureList().circleEnableStatus == 0) {
            navController.showParentalControlSettingsScreen();
          } else {
            navController.openCirlceApp(this);
          }
        localStorageModel.saveParentalControlTapped(true);
      }
      case "parental_control_v2" -> spcTileSelected();
      case "wifi_analytics" -> {
        NtgrLog.log("OverviewActivity", "handleGridItemClick: WiFi Analytics clicked");
        NtgrEventManager.enterWifiAnalytics();
          navController.showWifiAnalyticsScreen();
      }
      case "support" -> {
        NtgrEventManager.supportEvent();
        // Set before startSupport so that a CAM network error during support shows the no-internet
        // toast.
        accountManagementTapped = true;
        this.startSupport();
      }// going to support page
      case "bit_defender" -> {
        // Clears the in-app activation flag so that startNormalSecurityTile sends the
        // enter-security event.
        routerStatusModel.setArmorActivateInApp(false);
        this.onSecurityTileClick();
      }
      case "guest_wifi" -> {
        NtgrEventManager.guestWiFiSettingsEvent();
        navController.openGuestWiFiScreen(name);
      }
      case "vpn" -> showToast(getString(R.string.coming_soon));
      case "best_buy" -> openBestBuy();
      case "outdoor_lights" -> {
        NtgrEventManager.enterOutdoorEvent();
        selectMenuYourOrbi("outdoor_lights");
      }
      case "orbi_music" -> {
        NtgrEventManager.enterOrbiMusic();
          // The orbi_music tile exists only when mSatellite is non-null, so its IP address can be
          // read here.
          navController.showMusicActivity(mSatellite.getIpAddress());
      }
      case "voice_orbi" -> {
        NtgrEventManager.enterVoiceEvent();
        // Uses the voice satellite's MAC address, or for an extender the 2.4 GHz WLAN MAC address.
        // With neither, the empty string still passes the null check and is passed on.
        String macAddress = "";
        if (null != mSatellite) {
          macAddress = mSatellite.getMacAddress();
        } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getBand2GStatus() != null) {
          macAddress = routerStatusModel.getBand2GStatus().getWlanMACAddress();
        } else{
          NtgrLog.log("OverviewActivity", "No action required");
        }
        if (macAddress != null) {
          navController.openSatelliteDetailActivity(
              macAddress, 0, "fromVoice", false);
        }
      }
      case "netduma" -> navController.showSeALWebApp("netduma");
      default -> {
        // Opens the web app for the discovered service whose name matches this key, but only if
        // that service's app is installable, and records the tap and the "tile" start source.
        if (routerStatusModel.getDiscoveredServices() != null) {
          for (DiscoveryResult s : routerStatusModel.getDiscoveredServices()) {
            if (gridItemList.get(position).equals(s.getName()) && s.getApp().getInstallable()) {
              localStorageModel.saveServiceTileTapped(true, s.getName());
              SeALEventHelper.netDumasStartSource = "tile";
              navController.showSeALWebApp(s.getName());
            }
          }
        }
      }
    }
  }

  /**
   * Seeds the security score table when it is empty, adds the guest Wi-Fi score rows that are
   * missing, then deletes saved recommendation dismissals older than 90 days for this serial.
   */
  private void storeFirstTimeDataToDb() {
    NtgrLog.log("OverviewActivity", "storeFirstTimeDataToDb");
    List<SecurityScoreModel> securityDataList = databaseManager.getAllDataFromSecurityTabe();
    // An empty or missing table is cleared and refilled with the initial score list, so the rows
    // always start from a known set.
    if (securityDataList == null || securityDataList.isEmpty()) {
      SecurityScoreInitialize scoreInitialize = new SecurityScoreInitialize(this);
      databaseManager.deleteArmorTableContent();
      List<SecurityScoreModel> initList = scoreInitialize.getScoreList();
      for (SecurityScoreModel model : initList) {
        NtgrLog.log("OverviewActivity", "storeFirstTimeDataToDb" + model.getType());
        databaseManager.insertDataInArmorTable(model);
      }
    }
    // Installs whose table predates the guest Wi-Fi rows get each missing row inserted one by one:
    // 2.4 GHz, 5 GHz 1, 5 GHz 2 and 6 GHz.
    if (databaseManager.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_ENABLED.name()) == null) {
      NtgrLog.log("OverviewActivity", "Adding new GuestEnabled Wifi in DB for native armour for existing app in device");
      SecurityScoreInitialize scoreInitialize = new SecurityScoreInitialize(this);
      databaseManager.insertDataInArmorTable(scoreInitialize.getNewGuestWifiModelInit());
    }
    if (databaseManager.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_5G_1_ENABLED.name()) == null) {
      NtgrLog.log("OverviewActivity", "Adding new GuestEnabled 5 GHz Wifi in DB for native armour for existing app in device");
      SecurityScoreInitialize scoreInitialize = new SecurityScoreInitialize(this);
      databaseManager.insertDataInArmorTable(scoreInitialize.getNewGuestWifiModel5g1Init());
    }
    if (databaseManager.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_5G_2_ENABLED.name()) == null) {
      NtgrLog.log("OverviewActivity", "Adding new GuestEnabled 5 GHz 1 Wifi in DB for native armour for existing app in device");
      SecurityScoreInitialize scoreInitialize = new SecurityScoreInitialize(this);
      databaseManager.insertDataInArmorTable(scoreInitialize.getNewGuestWifiModel5g2Init());
    }
    if (databaseManager.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_6G_ENABLED.name()) == null) {
      NtgrLog.log("OverviewActivity", "Adding new GuestEnabled 6 GHz Wifi in DB for native armour for existing app in device");
      SecurityScoreInitialize scoreInitialize = new SecurityScoreInitialize(this);
      databaseManager.insertDataInArmorTable(scoreInitialize.getNewGuestWifiModel6gInit());
    }

    List<SecurityScoreModel> securityTypeList = databaseManager.getAllDataFromSecurityTabe();
    if (securityTypeList != null) {
      for (SecurityScoreModel s : securityTypeList) {
        DeleteRecommedationModel deleteRecommedationModel = databaseManager.getRecommendationDataFromQuery(s.getType(), routerStatusModel.getSerialNumber());
        if (deleteRecommedationModel != null && deleteRecommedationModel.isValidData()) {
          // Whole days between the saved time and now, in local time. For example, saved 95 days
          // ago gives 95, which is over 90, so the row is deleted; 90 days or fewer keeps it.
          final DateTime savedDateTime = DateTime.parse(deleteRecommedationModel.getDatetime());
          final LocalDateTime inputLocDateTime = savedDateTime.toLocalDateTime();
          final LocalDateTime todayLocDateTime = DateTime.now().toLocalDateTime();
          final Days inputToToday = Days.daysBetween(inputLocDateTime, todayLocDateTime);
          int noOfDays = inputToToday.getDays();
          if (noOfDays > 90) {
            databaseManager.deleteDeleteRecommendationData(deleteRecommedationModel);
          }
        }

      }
    }
  }

  /**
   * Shows the fade image over the grid when there are more than 4 tiles: the themed ramp for one
   * product, or the other ramp at half alpha. It also registers a scroll listener that hides the
   * ramp once the bottom is reached.
   */
  private void fadeRampWorkaround() {
    NtgrLog.log("OverviewActivity", "fadeRampWorkaround");
    if (gridItemList.size() > 4) {
      imageFadeRamp.setVisibility(View.VISIBLE);
      if (ProductTypeUtils.isOrbi()) {
        imageFadeRamp.setBackgroundResource(R.drawable.fade_ramp_orbi);
      } else {
        imageFadeRamp.setBackgroundResource(R.drawable.fade_ramp_nighthawk);
        imageFadeRamp.setAlpha(0.5f);
      }
    } else {
      imageFadeRamp.setVisibility(View.GONE);
    }
    // The listener is attached whatever the tile count, and handleScrollChanged itself checks the
    // count.
    scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> handleScrollChanged());
  }

  /**
   * Hides the fade ramp when the scroll content's bottom is visible and shows it otherwise, in
   * both cases only with more than 4 tiles.
   */
  private void handleScrollChanged() {
    if (scrollView != null) {
      /*
      Check if the child view has a bottom point less than or equal to the ScrollView's
      current Y scroll position plus its visible height. This means the bottom of the child
      is fully visible
      */
      if (scrollView.getChildAt(0).getBottom() <= (scrollView.getHeight() + scrollView.getScrollY()) && gridItemList.size() > 4) {
        if (imageFadeRamp.getVisibility() == View.VISIBLE)
          imageFadeRamp.setVisibility(View.GONE);
      } else {
        if (gridItemList.size() > 4)
          imageFadeRamp.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * <b>Description:</b> show or hide the loading view
   *
   * @param isShow : <i><b>true </b></i> show the progress and <i><b>false </b></i> hide
   */
  public void hideUnhideProgressBar(boolean isShow) {
    NtgrLog.log("OverviewActivity", "hideUnhideProgressBar");
    loadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }


  /**
   * <b>Description:</b> handles the mode set response; in AP mode circle, access control,
   * traffic meter and (for non-Orbi devices) guest support are marked unsupported
   */
  @Override
  public void configAPMode(boolean blnSuccess, @NonNull String mode) {
    NtgrLog.log("OverviewActivity", "configAPMode");
    // Only success with the mode string "1" changes anything. Every other combination leaves the
    // model untouched.
    if (blnSuccess && mode.equals("1")) {
      routerStatusModel.getFeatureList().setCircle(-1);
      routerStatusModel.setAccessControl(-1);
      routerStatusModel.setTrafficMeter(-1);
      // Guest support is marked unsupported only for devices that are not in the mesh device
      // class; those devices keep their guest tile in AP mode.
      if (!ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
        routerStatusModel.getFeatureList().setGuestSupported(-1);
      }
    }
  }

  /**
   * Shows the badge only when upgrade information exists and an update is available for the whole
   * device array, and hides it otherwise. Nothing happens when the layout has no badge.
   */
  private void showFirmwareUpdateIfReq() {
    NtgrLog.log("OverviewActivity", "showFirmwareUpdateIfReq() GlobalModeSetting.getMode()  mode " + GlobalModeSetting.getMode()
        + ", upgradeInformation: " + routerStatusModel.upgradeInformation
        + ", isFirmwareUpdateAvailableEntireArray: " + routerStatusModel.isFirmwareUpdateAvailableEntireArray());

    if (updateFwBadge != null) {
      // check for firmware update and show
      if ((routerStatusModel.upgradeInformation != null)
          && routerStatusModel.isFirmwareUpdateAvailableEntireArray()) {
        NtgrLog.log("OverviewActivity", "In overView setting fwupdate badge visible");
        showFwUpdateBadge();
      } else {
        NtgrLog.log("OverviewActivity", "In overView setting fwupdate badge gone");
        updateFwBadge.setVisibility(View.GONE);
      }
    }
  }


  /**
   * The badge stays hidden while the satellite CTA is visible, because they share the same spot.
   * showSatelliteInstallCTA hides the badge, and its default branch calls showFirmwareUpdateIfReq
   * again.
   */
  protected void showFwUpdateBadge() {

    if (View.VISIBLE != tvSatellitesSearch.getVisibility()) {
      if (updateFwBadge != null) {
        updateFwBadge.setVisibility(View.VISIBLE);
      }
    }

  }

  /**
   * Stops the ellipsis animation if it is running and hides the view. The show method below is its
   * inverse.
   */
  private void hideSatSearchEllipsisAnimation() {
    NtgrLog.log("OverviewActivity", "hideSatSearchEllipsisAnimation, onlineSatelliteCount: " + routerStatusModel.getCurrentSatellites().size());
    if (satelliteSearchEllipsisAnimView.isAnimating()) {
      satelliteSearchEllipsisAnimView.cancelAnimation();
    }
    satelliteSearchEllipsisAnimView.setVisibility(View.GONE);
  }

  private void showSatSearchEllipsisAnimation() {
    NtgrLog.log("OverviewActivity", "showSatSearchEllipsisAnimation, onlineSatelliteCount: " + routerStatusModel.getCurrentSatellites().size());
    if (!satelliteSearchEllipsisAnimView.isAnimating()) {
      satelliteSearchEllipsisAnimView.playAnimation();
    }
    satelliteSearchEllipsisAnimView.setVisibility(View.VISIBLE);
  }

  /**
   * Resets the CTA's style to plain white text with no background, icon or padding, then styles it
   * for one state. An unknown state hides the CTA and the animation and gives the spot back to the
   * firmware badge.
   */
  private void showSatelliteInstallCTA(@NonNull final String textToShow) {
    NtgrLog.log("OverviewActivity", "showSatelliteInstallCTA, textToShow: " + textToShow);

    if (updateFwBadge != null) {
      updateFwBadge.setVisibility(View.GONE);
    }

    tvSatellitesSearch.setVisibility(View.VISIBLE);
    // Reads and edits the same LayoutParams object, and re-applies it after each margin change.
    RelativeLayout.LayoutParams spaceParams = (RelativeLayout.LayoutParams) tvSatellitesSearch.getLayoutParams();

    spaceParams.setMargins(0, (int) StringUtils.convertDpToPixel(this,
        getResources().getDimension(R.dimen._1_5dp)), (int) StringUtils.convertDpToPixel(this,
        getResources().getDimension(R.dimen._1_5dp)), 0);
    tvSatellitesSearch.setLayoutParams(spaceParams);
    tvSatellitesSearch.setTextColor(ContextCompat.getColor(this, R.color.white));
    tvSatellitesSearch.setCompoundDrawablePadding(0);
    tvSatellitesSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    tvSatellitesSearch.setPadding(0, 0, 0, 0);
    tvSatellitesSearch.setGravity(Gravity.START);
    tvSatellitesSearch.setBackground(null);

    switch (textToShow) {
      // "connecting", "optimizing" and "searching" show the animated ellipsis with a top margin
      // only. "network_map", "add" and "discover" stop the animation and show a tappable button
      // style.
      case "connecting" -> {
        showSatSearchEllipsisAnimation();
        spaceParams.setMargins(0, (int) StringUtils.convertDpToPixel(this,
            getResources().getDimension(R.dimen._1_5dp)), 0, 0);
        tvSatellitesSearch.setLayoutParams(spaceParams);
        tvSatellitesSearch.setText(getString(R.string.wifi_connecting_status));
      }
      case "optimizing" -> {
        showSatSearchEllipsisAnimation();
        spaceParams.setMargins(0, (int) StringUtils.convertDpToPixel(this,
            getResources().getDimension(R.dimen._1_5dp)), 0, 0);
        tvSatellitesSearch.setLayoutParams(spaceParams);
        tvSatellitesSearch.setText(getString(R.string.optimizing));
      }
      case "searching" -> {
        showSatSearchEllipsisAnimation();
        spaceParams.setMargins(0, (int) StringUtils.convertDpToPixel(this,
            getResources().getDimension(R.dimen._1_5dp)), 0, 0);
        tvSatellitesSearch.setLayoutParams(spaceParams);
        tvSatellitesSearch.setText(getString(R.string.searching));
      }
      case "network_map" -> {
        hideSatSearchEllipsisAnimation();
        tvSatellitesSearch.setBackground(ContextCompat.getDrawable(this, R.drawable.button_white_background));
        tvSatellitesSearch.setTextColor(ContextCompat.getColor(this, R.color.ndsCustom2));
        tvSatellitesSearch.setText(getString(R.string.overview_network_map));

        // The negative left margin pulls the network map button slightly to the left.
        spaceParams.setMargins(-20, 0, (int) StringUtils.convertDpToPixel(this,
            getResources().getDimension(R.dimen._1_5dp)), 0);
        tvSatellitesSearch.setLayoutParams(spaceParams);
        tvSatellitesSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
      // The "add" and "discover" texts are exactly what handleSatellitesInstallCTA compares
      // against for mesh devices.
      case "add" -> {
        hideSatSearchEllipsisAnimation();
        tvSatellitesSearch.setBackground(ContextCompat.getDrawable(this, R.drawable.button_satellite_dashboard));
        tvSatellitesSearch.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvSatellitesSearch.setText(getString(R.string.wifi_analy_room_add));
        tvSatellitesSearch.setCompoundDrawablePadding(8);
        tvSatellitesSearch.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_add_circle_outline),
            null, null, null);
      }
      case "discover" -> {
        hideSatSearchEllipsisAnimation();
        tvSatellitesSearch.setBackground(ContextCompat.getDrawable(this, R.drawable.button_white_background));
        tvSatellitesSearch.setTextColor(ContextCompat.getColor(this, R.color.ndsCustom2));
        tvSatellitesSearch.setText(getString(R.string.discover));
        tvSatellitesSearch.setCompoundDrawablePadding(5);
        tvSatellitesSearch.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_discover),
            null, null, null);
      }
      default -> {
        tvSatellitesSearch.setVisibility(View.GONE);
        hideSatSearchEllipsisAnimation();
        showFirmwareUpdateIfReq();
      }
    }
  }

  /**
   * A device in the mesh device class below fwUpdtMinVer shows the badge immediately. Otherwise,
   * when no upgrade information has arrived yet, the check waits 3000 ms and then queries.
   */
  private void checkFirmwareAfterDelay(final boolean calledFromOnCreate) {
    NtgrLog.log("OverviewActivity", "checkFirmwareAfterDelay");
    if (updateFwBadge != null && ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)
        && !Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.fwUpdtMinVer))) {
      showFwUpdateBadge();
    } else if (routerStatusModel.upgradeInformation == null) {
      final Handler handler = new Handler();
      handler.postDelayed(() -> addCheckFwUpdateHandler(calledFromOnCreate), 3000);
    }
  }

  /**
   * When called from create, the firmware API status is reset first. Only the available callback
   * acts, by showing the badge; up-to-date, failed and not-supported are only logged.
   */
  private void addCheckFwUpdateHandler(final boolean calledFromOnCreate) {
    if (calledFromOnCreate) {
      firmwareUpdateHandler.resetFwApiStatus();
    }
    firmwareUpdateHandler.checkFWUpdateAvailable(true,
        new FirmwareUpdateHandler.FWUpdateAvailableCallback() {

          @Override
          public void fWUpdateAvailable() {
            NtgrLog.log("OverviewActivity", "FWUpdateAvailableCallback -> fWUpdateAvailable()");
            showFwUpdateBadge();

          }

          @Override
          public void fWUpdateUpToDate() {
            NtgrLog.log("OverviewActivity", "FWUpdateAvailableCallback -> fWUpdateUpToDate()");

          }

          @Override
          public void checkingFWFailed() {
            NtgrLog.log("OverviewActivity", "FWUpdateAvailableCallback -> checkingFWFailed()");
          }

          @Override
          public void fWUpdateNotSupported() {
            NtgrLog.log("OverviewActivity", "FWUpdateAvailableCallback -> fWUpdateNotSupported()");
          }

        });
  }


    /**
     * Clears the onboarding flag and shows the new circle prompt.
     */
    public void resetIsFromOnboarding() {
        NtgrLog.log("OverviewActivity", "resetIsFromOnboarding");
        isFromOnBoarding = false;
        // Re-allows the AAA popup flag before trying the circle prompt that isFromOnBoarding was
        // holding back.
        routerStatusModel.setShowAAAPopup(true);
        showNewCirclePrompt();
    }

    /**
     * Clears the soft bundle flag from onboarding flow
     */
    public void resetIsFromOnBoardingSoftBundle() {
        isFromOnBoardingSoftBundle = false;
    }

    /**
     * Builds a fresh full-screen menu dialog on each call and keeps it in hamburgerMenuDialog, so
     * that onFinishBillingScreen can close it. Item visibility follows the mode, product class,
     * SSO support, build type and billing add-ons.
     */
    public void showMenuView() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.layout_hamburger_menu_items);
        hamburgerMenuDialog = dialog;
        Drawable d = new ColorDrawable(Color.WHITE);
        // Gives the menu a mostly opaque white background: an alpha of 200 out of 255.
        d.setAlpha(200);

        final TextView closeTextView = dialog.findViewById(R.id.imageView_close);
        final ImageView connectionIcon = dialog.findViewById(R.id.connection_icon);
        final ImageView connectionIconRemote = dialog.findViewById(R.id.connection_icon_remote);
        final LinearLayout llConnection = dialog.findViewById(R.id.ll_connection);
        final ImageView wifiIcon = dialog.findViewById(R.id.hamburger_online_icon);
        final TextView textViewDevice = dialog.findViewById(R.id.tv_connected_device);
        final TextView textViewVersion = dialog.findViewById(R.id.tv_application_version);
        final TextView tvLocalRemote = dialog.findViewById(R.id.tv_connection_status);
        final TextView btnNewSetup = dialog.findViewById(R.id.tv_new_setup);
        final LinearLayout llYourOrbis = dialog.findViewById(R.id.ll_your_orbis);
        final LinearLayout llAddSatellite = dialog.findViewById(R.id.ll_add_satellite);
        final LinearLayout llNewSetUp = dialog.findViewById(R.id.ll_new_setup);
        final LinearLayout llSupport = dialog.findViewById(R.id.ll_support);
        final LinearLayout llAbout = dialog.findViewById(R.id.ll_about);
        final LinearLayout llLogout = dialog.findViewById(R.id.ll_logout);
        final LinearLayout llSettings = dialog.findViewById(R.id.ll_settings);
        final LinearLayout llAcctManagement = dialog.findViewById(R.id.ll_act_mgmt);
        final LinearLayout llMoreFromNetgear = dialog.findViewById(R.id.ll_more_from_netgear);
        final LinearLayout llMySubscription = dialog.findViewById(R.id.ll_my_subscription);
        final LinearLayout llArmorNative = dialog.findViewById(R.id.ll_armor_native);
        llDebug = dialog.findViewById(R.id.ll_debug);
        final LinearLayout llReboot = dialog.findViewById(R.id.ll_reboot);

        // Builds the new-setup label from the product-specific word and upper-cases it with the
        // default locale.
        btnNewSetup.setText((getString(R.string.new_setup, getString(ProductTypeUtils.isOrbi() ? R.string.new_setup_orbi : R.string.new_setup_nh))).toUpperCase(Locale.getDefault()));

        textViewDevice.setText(routerStatusModel.model);
        textViewVersion.setText(getString(R.string.application_version_name, ProductTypeUtils.getVersionName(mOverviewActivity)));
        // The Wi-Fi icon is tinted green-status when online, or red otherwise, from the stored
        // internet flag.
        changeTheShape(wifiIcon, routerStatusModel.internetAvailable ? R.color.online_status_color : R.color.accent_red);

        // Switch between Local/Remote
        llConnection.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_AppMenu");
            selectRemote();
        });

        // Remote mode always hides logout. Local mode hides it only when router SSO is supported.
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            llLogout.setVisibility(View.GONE);
            connectionIconRemote.setVisibility(View.VISIBLE);
            connectionIcon.setVisibility(View.GONE);
            tvLocalRemote.setText(getString(R.string.remote_connection));
        } else {
            connectionIconRemote.setVisibility(View.GONE);
            connectionIcon.setVisibility(View.VISIBLE);
            tvLocalRemote.setText(getString(R.string.local_connection));
            if (GlobalModeSetting.isRouterSsoSupported()) { // Hide log out when router SSO is supported
                llLogout.setVisibility(View.GONE);
            }
        }

        closeTextView.setOnClickListener(v -> navController.dismissDialog(dialog, this));

        if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel)) {
            llAddSatellite.setVisibility(View.VISIBLE);
        } else {
            llAddSatellite.setVisibility(View.GONE);
        }

        // Your Orbis entry depends on firmware version and device class
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            // "Your Orbis" shows only in the mesh device class, below the topology firmware
            // version, and not for an extender class.
            if (!Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.topologyMinVer)) && !routerStatusModel.deviceClass.equals("Ext")) {
                llYourOrbis.setVisibility(View.VISIBLE);
            } else {
                llYourOrbis.setVisibility(View.GONE);
            }
        } else {
            llYourOrbis.setVisibility(View.GONE);
        }

        // Check the previous instance of showing the popup dialog.
        // Else show it
        if (!dialog.isShowing() && !isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                NtgrLog.log("OverviewActivity", "Exception while trying to show dialog from showMenuView() ", e);
            }
        }
        // The background is set after show(), once the dialog has a window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(d);
        }

        // Your Orbis Click
        llYourOrbis.setOnClickListener(v -> selectMenuYourOrbi("your_orbi"));

        // Add Satellites
        llAddSatellite.setOnClickListener(v -> {
            // Mesh devices close the menu and open the plug-in screen. Other devices store the
            // current satellite count and request one added satellite before opening the add flow.
            if (FeatureListHelper.isNighthawkMeshSupported(routerStatusModel.getFeatureList().getSupportNHMesh())) { //Only for NH mesh
                navController.dismissDialog(dialog, this);
                navController.showPlugInSatMeshScreen();
            } else {
                if (routerStatusModel.getCurrentSatellites() != null) {
                    routerStatusModel.numberOfSatelliteSyncBeforeAddFlow = routerStatusModel.getCurrentSatellites().size();
                }
                navController.setNoOfAddSatellite(1);
                navController.openAddSatellite();
            }
        });

        // Add New Setup
        llNewSetUp.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_AppMenu");
            NtgrEventManager.newSetupEvent();
            selectMenuNewSetUp();
        });

        // Get Support
        if (ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel)) {
            llSupport.setVisibility(View.GONE);
        } else {
            llSupport.setVisibility(View.VISIBLE);
        }
        llSupport.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_AppMenu");
            NtgrEventManager.supportEvent();
            accountManagementTapped = true;
            startSupport();
        });

        // About
        llAbout.setOnClickListener(v -> selectAbout());

        // Logout
        llLogout.setOnClickListener(v -> {
            // Logout stops the update task before the controller logs out, so no polling runs
            // against a closed session.
            deviceAPIController.stopUpdateTask();
            upController.logout();
            navController.dismissDialog(dialog, this);
        });

        //Settings
        llSettings.setOnClickListener(v -> selectMenuSettings());

        // Account Management
        llAcctManagement.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_AppMenu");
            NtgrEventManager.accountManagementEvent();
            accountManagementTapped = true;
            // Router SSO opens the account management screen; otherwise the CAM account management
            // flow runs.
            if (GlobalModeSetting.isRouterSsoSupported()) {
                navController.showAccountManagementActivity();
            } else {
                navController.selectActMgmt(this);
            }
        });

        //Armor Native SDK
        if (ProductTypeUtils.isAlpha() || ProductTypeUtils.isDebugEnabled()) {
            llArmorNative.setVisibility(View.GONE);
        }
        llArmorNative.setOnClickListener(v -> navController.showNetGearCentralScreen(""));

        if (ProductTypeUtils.isAlpha() || ProductTypeUtils.isDebugEnabled()) {
            llDebug.setVisibility(View.VISIBLE);
        } else {
            llDebug.setVisibility(View.GONE);
        }

        // My Subscription on Hamburger Menu
        if (!(billingSdkHandler.showAddonsInMenu())) {
            llMySubscription.setVisibility(View.GONE);
            NtgrLog.log("OverviewActivity", "Dashboard Add-ons hide...Validation Failed");
        } else {
            NtgrLog.log("OverviewActivity", "Dashboard Add-ons visible... Validation Passed");
            llMySubscription.setVisibility(View.VISIBLE);
        }
        llMySubscription.setOnClickListener(view -> {
            TransitionTracker.get().begin("Screen_AppMenu");
            accountManagementTapped = true;
            startBillingSDK(ADDONSPROSUPPORT.MY_SUBSCRIPTIONS);
        });

        // More from netgear
        llMoreFromNetgear.setOnClickListener(v -> navController.showMoreFromNetGear());

        //Debug menu - will be shown only for developer builds - alpha
        llDebug.setOnClickListener(v -> navController.showDebugScreen());

        //ll_reboot click
        llReboot.setOnClickListener(v -> showRebootConfirmDialog());
    }

    /**
     * Show Reboot confirmation window
     * Confirm alert dialog when reboot a router
     */
    public void showRebootConfirmDialog() {
        // Builds a non-cancellable yes/no dialog tied to the lifecycle. Yes starts the reboot and
        // shows the rebooting screen, and no only dismisses. The button colours are changed after
        // show(), because the buttons exist only then.
        NtgrLifecycleAlertDialogBuilder ntgrLifecycleAlertDialogBuilder = new NtgrLifecycleAlertDialogBuilder(this);
        ntgrLifecycleAlertDialogBuilder.setMessage(R.string.reboot_menu_msg).setTitle(getString(R.string.reboot_dialog_title, getString(R.string.app_name))).setCancelable(false).setPositiveButton(getString(R.string.yes_btn), (dialog, id) -> {
                    navController.dismissAlertDialog(dialog, OverviewActivity.this);
                    rebootHandler.startReboot(this);
                    navController.showRebooting(routerStatusModel);
                }).setNegativeButton(getString(R.string.no_btn),
                        (dialog, which) -> navController.dismissAlertDialog(dialog, OverviewActivity.this)).create();
        NtgrLifecycleAlertDialog rebootAlertDialog = ntgrLifecycleAlertDialogBuilder.createDialog();
        if (!rebootAlertDialog.isShowing() && !isFinishing()) {
            rebootAlertDialog.show(getLifecycle());
            Button negativeBtn = rebootAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button positiveBtn = rebootAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

            if (ProductTypeUtils.isOrbi() && negativeBtn != null && positiveBtn != null) {
                negativeBtn.setTextColor(getResources().getColor(R.color.orbi_blue));
                positiveBtn.setTextColor(getResources().getColor(R.color.orbi_blue));
            }
        }
    }

    /**
     * llDebug is assigned only when the menu is built, so this does nothing until showMenuView has
     * run.
     */
    public void showDebugMenuLayout() {
        if (llDebug != null) {
            llDebug.setVisibility(View.VISIBLE);
        }
    }

    // Remote device/Connect remote
    private void selectRemote() {
        navController.showRemoteDeviceListActivity(false);
    }

    // Menu setting
    private void selectMenuSettings() {
        navController.openWiFiSettingsList();
    }

    /**
     * Stops the update task, then opens the system view for the given state. For outdoor lights
     * with exactly one LED-capable satellite, it opens that satellite's detail screen directly.
     */
    private void selectMenuYourOrbi(String state) {
        deviceAPIController.stopUpdateTask();

        if (state.equals("outdoor_lights")) {
            //condition check for single satellite
            ArrayList<Satellite> outdoorSatList = new ArrayList<>();
            int size = routerStatusModel.currentSatellites.size();
            for (int i = 0; i < size; i++) {
                if (routerStatusModel.currentSatellites.get(i).getLightingLEDSupported() == 1) {
                    outdoorSatList.add(routerStatusModel.currentSatellites.get(i));
                }
            }

            // Non-empty with a size of at most one means exactly one. For example, one LED
            // satellite opens its detail, while two open the system view.
            if (!outdoorSatList.isEmpty() && outdoorSatList.size() <= 1) {
                Satellite satellite = outdoorSatList.get(0);
                if (satellite != null && satellite.getMacAddress() != null) {
                    navController.openSatelliteDetailActivity(satellite.getMacAddress(), 0, "fromOrbiSystemActivity", false);
                }
            } else {
                navController.showOrbiSystemView(state);
            }
        } else {
            navController.showOrbiSystemView(state);
        }
    }

    /**
     * Marks onboarding as started from the menu, unregisters the dashboard, clears the selected
     * type, and switches a remote session to LOCAL while remembering REMOTE, then launches new
     * setup with all wizard controllers.
     */
    private void selectMenuNewSetUp() {
        OrbiFirmwareSoapService.setStartOnboardingFromHamburgerMenu(true);
        //reset the controller and wizard controller
        navController.unRegisterOverviewActivity();
        routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.NONE;
        GlobalModeSetting.MODE collectiveMode = GlobalModeSetting.getMode();
        if (collectiveMode.equals(GlobalModeSetting.MODE.REMOTE)) {
            savedMode = GlobalModeSetting.MODE.REMOTE;
            GlobalModeSetting.setMode(GlobalModeSetting.MODE.LOCAL);
        }
        ShowNewSystemSetupDataClass showNewSystemSetupDataClass = new ShowNewSystemSetupDataClass(
                navController,
                localStorageModel,
                applicationLifecycleHandler,
                upController,
                this,
                extenderWizardController,
                routerWizardController,
                cableRouterWizardController, orbiWizardController);
        navController.showNewSystemSetup(showNewSystemSetupDataClass, true);
    }

    /**
     * Opens the URL with an ACTION_VIEW intent in whichever app handles it.
     */
    private void setURLMenuSupport(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


    private void selectAbout() {
        navController.showAboutScreen();
    }

    /**
     * Shows a full-screen help dialog. It keeps only the product-specific blur view, then wires
     * the forum and product support buttons to URLs built by navController.
     */
    public void showSupportHelpDialog() {
        // Get support menu support
        final Dialog helpDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        helpDialog.setContentView(R.layout.layout_support_help_dialog);
        if (ProductTypeUtils.isOrbi()) {
            helpDialog.findViewById(R.id.router_blur_view).setVisibility(View.GONE); //remove Router view
        } else {
            helpDialog.findViewById(
                    R.id.orbi_blur_view).setVisibility(View.GONE); //remove Orbi view
        }

        // A dark background at an alpha of 220 out of 255 for the help dialog.
        Drawable transparent = new ColorDrawable(Color.BLACK);
        transparent.setAlpha(220);

        final TextView closeTextView = helpDialog.findViewById(R.id.textView_close);
        closeTextView.setOnClickListener(view -> navController.dismissDialog(helpDialog, OverviewActivity.this));

        // Check the previous instance of showing the popup dialog
        // Else show it
        if (!helpDialog.isShowing() && !isFinishing()) {
            try {
                helpDialog.show();
            } catch (Exception e) {
                NtgrLog.log("OverviewActivity", "Exception while trying to show helpDialog from showSupportHelpDialog()", e);
            }
        }
        if (helpDialog.getWindow() != null) {
            helpDialog.getWindow().setBackgroundDrawable(transparent);
        }

        final RelativeLayout btnCommunityForum = helpDialog.findViewById(R.id.btn_community_forum);
        final RelativeLayout btnProductSupport = helpDialog.findViewById(R.id.btn_product_support);

        btnCommunityForum.setOnClickListener(view -> {
            String communityForumUrl = navController.getCommunityForumUrl(routerStatusModel, localStorageModel);
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(communityForumUrl));
            startActivity(intent);
        });

        btnProductSupport.setOnClickListener(view -> {
            String productSupportUrl = navController.getProductSupportUrl(routerStatusModel, localStorageModel);
            setURLMenuSupport(productSupportUrl);
        });
    }

    // In-app review through the Play review API
    public void showAppReviewAppStoreView(@NonNull RouterStatusModel routerStatusModel, @NonNull final LocalStorageModel localStorageModel) {
        NtgrLog.log("OverviewActivity", "showAppReviewAppStoreView - ReviewScreen open popup for Rating");
        final ReviewManager manager = ReviewManagerFactory.create(this);

        final Activity appContext = this;
        final Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> handleRequestCompleteListener(routerStatusModel, localStorageModel, appContext, manager, task));
    }

    /**
     * On success, launches the review flow and only logs when it completes. On failure, falls back
     * to showAppReviewFarmingView with the same models.
     */
    private void handleRequestCompleteListener(RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel, Activity appContext, ReviewManager manager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We got the ReviewInfo object
            final ReviewInfo reviewInfo = task.getResult();
            final Task<Void> flow = manager.launchReviewFlow(appContext, reviewInfo);
            // The flow has finished
            flow.addOnCompleteListener(task1 -> {
                NtgrLog.log("OverviewActivity", "showAppReviewAppStoreView - In-app rating has been done");
            });
        } else {
            NtgrLog.log("OverviewActivity", "Android model doesn't support built-in app review", task.getException());
            // Fall back to the app's own review view
            showAppReviewFarmingView(routerStatusModel, localStorageModel);
        }
    }

/**
 * Activity used to show and update the router/extender dashboard details
 */

    public void showAppReviewFarmingView(@NonNull final RouterStatusModel routerStatusModel, @NonNull final LocalStorageModel localStorageModel) {
        NtgrLog.log("OverviewActivity", "showAppReviewFarmingView - showing the old way of rating the app");
        // Cleared at the start, so the successful speed test that triggered this dialog does not
        // trigger it again.
        routerStatusModel.successfullySpeedTestCompleted = false;

        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.activity_rate);
        Drawable shadowColor = new ColorDrawable(Color.WHITE);
        shadowColor.setAlpha(200);
        final TextView rateText = dialog.findViewById(R.id.tv_rate_text);
        final TextView submitButton = dialog.findViewById(R.id.tv_submit);
        final TextView maybeLaterButton = dialog.findViewById(R.id.tv_maybe_later);
        final TextView neverAskButton = dialog.findViewById(R.id.never_ask);
        final CustomRatingBar bar = dialog.findViewById(R.id.ratingBar);
        final OrbiBlurView orbiBlurView = dialog.findViewById(R.id.orbi_blur_view);
        final RouterBlurView routerBlurView = dialog.findViewById(R.id.router_blur_view);

        setSubmitButtonVisibility(submitButton, false);
        initialButtonBackGroundText(submitButton, this);
        if (ProductTypeUtils.isNighthawk()) {
            routerBlurView.setVisibility(View.VISIBLE);
            orbiBlurView.setVisibility(View.GONE);
            rateText.setText(getString(R.string.router_app_rate_text));
        } else {
            routerBlurView.setVisibility(View.GONE);
            orbiBlurView.setVisibility(View.VISIBLE);
            rateText.setText(getString(R.string.orbi_app_rate_text));
        }

        if (!dialog.isShowing() && !isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                NtgrLog.log("OverviewActivity", "Exception while trying to show dialog from showAppReviewFarmingView()", e);
            }
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(shadowColor);
        }
        Activity activity = this;

        // A score above 0 enables submit with the product-coloured style, and a score of exactly 0
        // disables it again. Negative scores are only logged.
        bar.setOnScoreChanged(f -> {
            if (bar.getScore() > 0) {
                setSubmitButtonVisibility(submitButton, true);
                changeButtonBackGroundText(submitButton, activity);
            } else if (Float.compare(bar.getScore(), 0f) == 0) {
                setSubmitButtonVisibility(submitButton, false);
                initialButtonBackGroundText(submitButton, activity);
            } else {
                NtgrLog.log("OverviewActivity", "No action required");
            }
        });

        submitButton.setOnClickListener(view ->
        {
            NtgrEventManager.appReviewEvent(Float.toString(bar.getScore()));
            // Only a score above 3 goes on to offer the store. For example, 4 shows showAppStore
            // and 3 just closes. Both paths save the speed-test flag as false and the open status
            // as true.
            if (bar.getScore() > 3) {
                showAppStore();

            }
            localStorageModel.saveSpeedTestSuccess(false);
            localStorageModel.saveOpenRatePopUpStatusSpeedTestSuccess(true);
            navController.dismissDialog(dialog, this);
        });
        // Maybe later saves the open status as false, so the popup may appear again after a future
        // successful speed test.
        maybeLaterButton.setOnClickListener(view ->
        {
            localStorageModel.saveSpeedTestSuccess(false);
            localStorageModel.saveOpenRatePopUpStatusSpeedTestSuccess(false);
            navController.dismissDialog(dialog, this);
        });
        // Never ask saves the open status as true but leaves the speed-test success flag
        // untouched.
        neverAskButton.setOnClickListener(view ->
        {
            localStorageModel.saveOpenRatePopUpStatusSpeedTestSuccess(true);
            navController.dismissDialog(dialog, this);
        });
        // Returns true for every key, so the dialog consumes all key events. Back is handled like
        // maybe later.
        dialog.setOnKeyListener((di, i, keyEvent) ->
        {
            if (i == KeyEvent.KEYCODE_BACK) {
                localStorageModel.saveOpenRatePopUpStatusSpeedTestSuccess(false);
                localStorageModel.saveSpeedTestSuccess(false);
                navController.dismissDialog(dialog, this);
            }
            return true;
        });
    }

    private void showAppStore() {

        NtgrLog.log("OverviewActivity", "showAppStore - asking the user if they want to visit app store for a rating");

        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_rate_app_store);
        Drawable shadowColor = new ColorDrawable(Color.WHITE);
        shadowColor.setAlpha(200);
        final TextView skipButton = dialog.findViewById(R.id.tv_skip);
        final TextView goToStoreButton = dialog.findViewById(R.id.tv_go_to_store);
        final OrbiBlurView orbiBlurView = dialog.findViewById(R.id.orbi_blur_view);
        final RouterBlurView routerBlurView = dialog.findViewById(R.id.router_blur_view);
        final TextView appStoreText = dialog.findViewById(R.id.tv_app_store);
        final String appName = ProductTypeUtils.isOrbi() ? getString(R.string.orbi_app_name) : getString(R.string.up_app_name);
        // Replaces the "{?}" placeholder in the text with the product's app name.
        appStoreText.setText(getString(R.string.rate_app_store_text).replace("{?}", appName + ""));

        if (ProductTypeUtils.isNighthawk()) {
            routerBlurView.setVisibility(View.VISIBLE);
            orbiBlurView.setVisibility(View.GONE);
            goToStoreButton.setBackgroundResource(R.drawable.purple_button_bg);
            goToStoreButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            routerBlurView.setVisibility(View.GONE);
            orbiBlurView.setVisibility(View.VISIBLE);
            goToStoreButton.setBackgroundResource(R.drawable.white_button_bg_round_rect);
            goToStoreButton.setTextColor(getResources().getColor(R.color.orbi_primary_text_color));
        }

        if (!dialog.isShowing() && !isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                NtgrLog.log("OverviewActivity", "Exception while showing the dialog from showAppReviewAppStoreView()", e);
            }
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(shadowColor);
        }
        Activity activity = this;
        goToStoreButton.setOnClickListener(view ->
        {
            handleGoToAppStoreClick(activity, dialog);
        });

        skipButton.setOnClickListener(view ->
                navController.dismissDialog(dialog, this));
    }

    /**
     * Tries the store app's details page first. If no app can handle it, ActivityNotFoundException
     * falls back to the store web page. The dialog closes either way.
     */
    private void handleGoToAppStoreClick(Activity appContext, Dialog dialog) {
        final String appPackageName = appContext.getPackageName();
        NtgrLog.log("OverviewActivity", "going to app store for user rating");
        try {
            appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            navController.dismissDialog(dialog, this);
        } catch (ActivityNotFoundException e) {
            NtgrLog.log("OverviewActivity", "showAppStore -> Exception" + e.getMessage(), e);
            appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            navController.dismissDialog(dialog, this);
        }
    }

    private void initialButtonBackGroundText(TextView tvSubmit, Activity appContext) {
        tvSubmit.setBackgroundResource(R.drawable.grey_button_bg);
        tvSubmit.setTextColor(appContext.getResources().getColor(R.color.white));
    }

    private void changeButtonBackGroundText(TextView tvSubmit, Activity appContext) {
        if (ProductTypeUtils.isNighthawk()) {
            tvSubmit.setBackgroundResource(R.drawable.purple_button_bg);
            tvSubmit.setTextColor(appContext.getResources().getColor(R.color.white));
        } else {
            tvSubmit.setBackgroundResource(R.drawable.white_button_bg_round_rect);
            tvSubmit.setTextColor(appContext.getResources().getColor(R.color.orbi_primary_text_color));
        }
    }

    /**
     * Toggles focusable, enabled and clickable together. A null view is ignored.
     */
    public void setSubmitButtonVisibility(@Nullable final TextView tvSubmit, final boolean submitButtonVisibility) {
        if (tvSubmit != null) {
            tvSubmit.setFocusable(submitButtonVisibility);
            tvSubmit.setEnabled(submitButtonVisibility);
            tvSubmit.setClickable(submitButtonVisibility);
        }
    }

    /**
     * This method is for receive call back for AAA on board.
     */
    private void setAutoActivationCallbackAndStartCIF() {
        NtgrLog.log("OverviewActivity", "setAutoActivationCallbackAndStartCIF");
        // Nothing runs while a security deep link is pending for this router.
        if (!isSecurityDeepLinkAvailable()) {
            // With a token, this activity becomes the auto-activation callback. Without one, the
            // onboarding-update flag is cleared and circle prompts are allowed, because AAA cannot
            // run.
            if (!CamWrapper.get().getAccessToken().isEmpty()) {
                cifEngine.setAutoActivationCallback(this);
            } else {
                NtgrEventManager.sendSPCSupportNoSSODebug("No_SSO");
                NtgrLog.log("OverviewActivity", "token is null so not starting cif");
                isFromOnBoardingUpdateBD = false;

                setShowNewCirclePrompt(true);
            }

            // The CIF engine starts only with a token and after an onboarding update, a detection
            // launch or a firmware upgrade. The upgrade flag is then cleared so the engine does
            // not start again for it.
            if (!CamWrapper.get().getAccessToken().isEmpty() && (isFromOnBoardingUpdateBD || isFromDetection || routerStatusModel.isFirmwareUpgraded())) {
                // An onboarding update with AAA enabled is tagged "Prior-AAA"; every other start
                // is tagged "CIF-Dashboard".
                if (isFromOnBoardingUpdateBD && !isAAADisabledFromOptimizely) {
                    cifEngine.startCIFEngine("dashboard", "Prior-AAA");
                } else {
                    cifEngine.startCIFEngine("dashboard", "CIF-Dashboard");
                }
                routerStatusModel.setFirmwareUpgraded(false);
            }
        }
    }

    /**
     * This method is used for retry AAA
     */
    protected void launchAAAReattemptIfrequired(boolean isAAAforBBY, boolean isFromNotSubscribed) {

        NtgrLog.log("OverviewActivity", "launchAAAReattemptIfrequired -> isAAAforBBY: " + isAAAforBBY);
        NtgrLog.log("OverviewActivity", "Inside launchAAAReattemptIfrequired " + routerStatusModel.getSerialNumber() + ":" + "armor status " + routerStatusModel.getArmorCurrentStatus() + ": " + localStorageModel.getAAAReattemptDone(routerStatusModel.serialNumber) + ": " + ProductTypeUtils.isRouterCostckoSkuOrRS400(routerStatusModel) + ": " + routerStatusModel.isSessionfromOnboarding + ":" + retryingArmorAutoActivation + "...isBesyBuy..." + ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel) + "...isAAAforBBY..." + isAAAforBBY + ": isAAADisabledFromOptimizely: " + isAAADisabledFromOptimizely);
        boolean canStartAAADuringDashboard = ArmorHelper.canStartAAADuringDashboard(isAAAforBBY, localStorageModel, routerStatusModel, retryingArmorAutoActivation);
        NtgrLog.log("OverviewActivity", "launchAAAReattemptIfrequired -> canStartAAADuringDashboard:" + canStartAAADuringDashboard);
        if (canStartAAADuringDashboard && !isAAADisabledFromOptimizely && !FeatureListHelper.isNetgearPlusSupported()) {
            retryingArmorAutoActivation = true;
            showArmorActivationPopUPForReattempt();
        } else {
            setShowNewCirclePrompt(true);
            if (isFromNotSubscribed) {
                autoRemoteEnable();
            }
            // A retry that was allowed but then blocked by the AAA-disable flag or the plus tier
            // is logged as skipped.
            if(canStartAAADuringDashboard) {
                NtgrEventManager.sendAAASkippedDebugLog("ArmorActivationDuringDashboardSkippedFromOptimizely");
            }
        }
    }

    /**
     * This method is used for showing armor activation pop up
     */
    private void showArmorPopupIfNeeded() {
        NtgrLog.log("OverviewActivity", "showArmorPopupIfNeeded: isFromOnBoarding: " + isFromOnBoarding + " isAAADisabledFromOptimizely : " + isAAADisabledFromOptimizely);
        boolean canStartAAA = ArmorHelper.canStartAAA(isFromOnBoarding, routerStatusModel);
        NtgrLog.log("OverviewActivity", "showArmorPopupIfNeeded -> canStartAAA: " + canStartAAA);
        if (canStartAAA && !isAAADisabledFromOptimizely && !FeatureListHelper.isNetgearPlusSupported()) {
            NtgrLog.log("OverviewActivity", "showArmorPopupIfNeeded if showing AAA popup");
            NtgrEventManager.armorActivationDuringOnboardingEvent("started", routerStatusModel.getSerialNumber(), "");
            navController.showArmorAutoActivationPopUp(this);
        } else {
            NtgrLog.log("OverviewActivity", "showArmorPopupIfNeeded else isNetgearPlus User = " + FeatureListHelper.isNetgearPlusSupported());
            // Sends a "notstarted" onboarding event when CIF and armor are supported but
            // activation did not start.
            if (FeatureListHelper.isCIFEnabled(routerStatusModel) && FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode()) && isFromOnBoarding) {
                NtgrEventManager.armorActivationDuringOnboardingEvent("notstarted", "noSSOToken", routerStatusModel.getSerialNumber(), "");
            }
            if (isFromOnBoarding) {
                resetIsFromOnboarding();
            }
            if(canStartAAA) {
                NtgrEventManager.sendAAASkippedDebugLog("AAASkippedFromOptimizely");
            }
        }
    }


    /**
     * Shows the armor auto activation popup again when armor is not started and CIF is enabled.
     */
    private void showArmorActivationPopUPForReattempt() {
        NtgrLog.log("OverviewActivity", "Inside showArmorActivationPopUPForReattempt" + retryingArmorAutoActivation);
        // Status 0 with a token, CIF enabled and the retry flag set shows the popup and calls
        // update with "AAARetry". Any other combination clears the retry flag and starts auto
        // remote enable instead.
        if (!CamWrapper.get().getAccessToken().isEmpty() && FeatureListHelper.isCIFEnabled(routerStatusModel) && retryingArmorAutoActivation && routerStatusModel.getArmorCurrentStatus() == 0) {
            String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
            NtgrLog.log("OverviewActivity", "Inside showArmorActivationPopUPForReattempt deviceId is " + deviceId);
            if (deviceId != null && !deviceId.isEmpty()) {
                NtgrEventManager.armorActivationDuringDashboardEvent("started", routerStatusModel.getSerialNumber(), "");
                // The retry is saved as done before the popup shows, so ArmorHelper can refuse a
                // second retry for this serial.
                localStorageModel.saveAAAReattemptDone(true, routerStatusModel.getSerialNumber());
                navController.showArmorAutoActivationPopUp(this);
                hitupdateBdStatus(deviceId, "AAARetry");
            } else {
                // No device id means activation cannot be sent: remote enable, grid refresh and a
                // skip event run instead, and the retry flag is cleared.
                autoRemoteEnable();
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                if (mCifResponseModel != null) {
                    NtgrEventManager.armorActivationDuringDashboardEvent(mCifResponseModel, "skipped", "noDeviceID_" + mCifResponseModel.getFailedApiName() + "_" + mCifResponseModel.getErrorCode(), routerStatusModel.getSerialNumber(), "");
                } else {
                    NtgrEventManager.armorActivationDuringDashboardEvent("skipped", "noDeviceID_", routerStatusModel.getSerialNumber(), "");
                }
                retryingArmorAutoActivation = false;
            }
        } else {
            autoRemoteEnable();
            if (FeatureListHelper.isCIFEnabled(routerStatusModel) && retryingArmorAutoActivation && routerStatusModel.getArmorCurrentStatus() == 0) {
                NtgrEventManager.armorActivationDuringDashboardEvent("notstarted", "noSSOToken", routerStatusModel.getSerialNumber(), "");

            }
            retryingArmorAutoActivation = false;
        }

    }

    /**
     * Status 2 on a Bby SKU with an "unknown" cache first calls the status API under a progress
     * dialog, and checkIfBbyApiCallForSecurity finishes the tap. Status 2 with a Bby SKU and cache
     * shows the expired message. Every other case opens the security screen.
     */
    public void onSecurityTileClick() {
        NtgrLog.log("OverviewActivity", "onSecurityTileClick");
        if (routerStatusModel.getArmorCurrentStatus() == 2) {
            String str = localStorageModel.getBestBuyProductDetails(routerStatusModel.getSerialNumber());
            NtgrLog.log("OverviewActivity", "BestBuy: OverviewActivity onSecurityTileClick(): BestBuy Status..." + ProductTypeUtils.checkBestBuyRouterCache(str, routerStatusModel.getSerialNumber()));
            if (ProductTypeUtils.checkBestBuyRouterCache(str, routerStatusModel.getSerialNumber()).equals("unknown") && ProductTypeUtils.isBestBuySku(routerStatusModel.getModel())) {
                isBbyHitForSecurityTile = true;
                navController.showProgressDialog(this, getString(R.string.please_wait));
                hitBbyApi(false);
            } else {
                if (!ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel)) {
                    startNormalSecurityTile();
                } else {
                    showExpiredMessageForBby();
                }
            }
        } else {
            startNormalSecurityTile();
        }
    }

    /**
     * Starts the security screen with the handler and CIF engine, saves the tap, and sends the
     * enter-security event only when the activation was not started in-app.
     */
    private void startNormalSecurityTile() {
        NtgrLog.log("OverviewActivity", "startNormalSecurityTile");
        navController.startLantaVia(this, lantaViaHandler, cifEngine, true);
        localStorageModel.saveLantaViaTapped(true);
        if (!routerStatusModel.isArmorActivateInApp()) {
            AnalyticsImpl.getInstance().track(new EnterSecurityEvent("dashboard", routerStatusModel.getSerialNumber()));
        }
    }


    /**
     * Returns whether a security related deep link is pending for the current router.
     */
    private boolean isSecurityDeepLinkAvailable() {
        NtgrLog.log("OverviewActivity", "isSecurityDeepLinkAvailable");
        boolean isDeepLink = false;
        String currentScreen = deepLinkStatus.getDeepLinkCurrentScreen();

        if (ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            if ((deepLinkStatus.getDeepLinkStatus() && "security".equals(currentScreen)) || "vulnList".equals(currentScreen) || "threatList".equals(currentScreen) || "armorReport".equals(currentScreen) || "armorReportForTrial".equals(currentScreen)) {
                isDeepLink = true;
            }
        } else if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            if ((deepLinkStatus.getDeepLinkStatus() && "security".equals(currentScreen)) || "vulnList".equals(currentScreen) || "threatList".equals(currentScreen) || "deviceDetails".equals(currentScreen) || "armorReport".equals(currentScreen) || "armorReportForTrial".equals(currentScreen)) {
                isDeepLink = true;
            }
        } else {
            NtgrLog.log("OverviewActivity", "No action required");
        }
        return isDeepLink;
    }

/**
 * Dashboard activity that checks Armor status, activates it when needed, pairs with the
 * LantaVia SDK and keeps the Armor tile and analytics in step with the results.
 */



    protected void hitGetPairtokenApi() {
        NtgrLog.log("OverviewActivity","hitGetPairtokenApi");
        if (ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode()) && !TextUtils.isEmpty(CamWrapper.get().getAccessToken()) && !TextUtils.isEmpty(localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()))){
            armorHelper.hitGetNgPairTokenApi(CamWrapper.get().getAccessToken(),localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()) ,lantaViaHandler,new ArmorHelper.GetPairTokenCallback() {
                @Override
                public void success(String pairToken) {
                    NtgrLog.log("OverviewActivity","hitGetPairtokenApi -> success");

                    //Login to NgPair.
                    if (!InitClass.isLoggedIn(OverviewActivity.this)) {
                        loginSetup(getAppContext(),pairToken);
                    }else {
                        deviceList(getAppContext());
                    }

                }

                @Override
                public void failure(String error,int statusCode) {
                    NtgrLog.log("OverviewActivity","hitGetPairtokenApi -> failure");

                    setShowNewCirclePrompt(true);
                }
            });
        }

    }


    /**
     * Acts on each code in the set. "13" refreshes contracts, blanks the armor status and rebuilds
     * the grid, then stops the loop. "12" and "15" refresh contracts. "21" also clears
     * entitlements and offerings first.
     */
    private void clearSecurityTileStatus(HashSet<String> applicablePaymentSet) {
        NtgrLog.log("OverviewActivity","clearSecurityTileStatus");
        if(!applicablePaymentSet.isEmpty()){
            for (String paymentType:applicablePaymentSet) {
                if(paymentType.equals("13")){
                    NtgrLog.log("OverviewActivity","clearSecurityTileStatus paymentType armor..."+paymentType);

                    //refresh CEP data
                    billingSdkHandler.refreshGetPurchasedContractsData();

                    //reset armor status
                    routerStatusModel.setArmorStatusToBlank();

                    //set Bby tile on Api
                    populateGridToSetBbyTileOnApi();
                    break;
                }else if(paymentType.equals("12") || paymentType.equals("15")){

                    NtgrLog.log("OverviewActivity", "clearSecurityTileStatus paymentType prosupport or circle... refresh CEP data on purchase other plans" + paymentType);
                    //refresh CEP data
                    billingSdkHandler.refreshGetPurchasedContractsData();

                } else if(paymentType.equals("21")){
                    NtgrLog.log("OverviewActivity","clearSecurityTileStatus paymentType Game Booster... refresh CEP data on purchase other plans"+paymentType);
                    //clear off offerings and Entitlements
                    routerStatusModel.setEntitlements(null);
                    routerStatusModel.setOfferings(null);

                    //refresh CEP data
                    billingSdkHandler.refreshGetPurchasedContractsData();


                }
                else {
                    NtgrLog.log("OverviewActivity","No action required");

                }
            }
        }else {
            NtgrLog.log("OverviewActivity","clearSecurityTileStatus hashSet is empty.");
        }

    }

    /**
     * Fetches the current status and dispatches to one of five callbacks. Each callback ends by
     * clearing isFromOnBoardingUpdateBD and calling showNewCirclePrompt, so the onboarding hold on
     * prompts ends whatever the result.
     */
    private void hitGetCurrentBdStatus( String deviceId ) {

        NtgrLog.log("OverviewActivity","hitGetCurrentBdStatus");

        armorHelper.hitGetCurrentBdStatusApi( CamWrapper.get().getAccessToken(), deviceId, lantaViaHandler, new ArmorHelper.GetCurrentBdStatusCallback() {

            @Override
            public void subscribed(@NonNull BaseResponseModel response) {
                NtgrLog.log("OverviewActivity","hitGetCurrentBdStatus -> subscribed");

                getArmorContractAndSendEvent("activated");

                autoRemoteEnable();

                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());

                // Stores the expiry that the score and tile logic read later.
                routerStatusModel.setBdExpireTimeMillis(response.getSubExpiryDate());
                NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(), response.getBDStatus() == 1 ? "true" : "false");

                // After an onboarding update, an existing subscription is logged as a skipped
                // activation with its subscription status. Outside onboarding, circle prompts are
                // allowed straight away.
                if(isFromOnBoardingUpdateBD){
                    logEventForGetCurrentBdStatusSuccesCases(response.getSubscriptionStatus());
                }else{
                    setShowNewCirclePrompt(true);
                }

                // Requests the pair token for a score upload only when a base response exists and
                // the score factory asks for the SDK calls; otherwise circle prompts are allowed.
                if (routerStatusModel.getBaseResponseModel() != null && UpdateScoreFactory.getInstance(getAppContext()).shouldCSDKMethodCall(routerStatusModel)){
                    NtgrLog.log("OverviewActivity", "Set score overview:Hit set score in armor active");
                    localStorageModel.saveSetScoreApiHitted(true);
                    hitGetPairtokenApi();
                }else {
                    setShowNewCirclePrompt(true);
                }
                isFromOnBoardingUpdateBD = false;
                showNewCirclePrompt();
            }

            @Override
            public void notSubscribed() {
                NtgrLog.log("OverviewActivity","hitGetCurrentBdStatus -> notSubscribed");
                getArmorContractAndSendEvent("not-activated");

                // Not subscribed: an onboarding update with AAA allowed activates with "AAA", a
                // purchase after expiry activates with an empty type, and otherwise a foreground
                // dashboard may retry AAA while a background one only refreshes.
                if(isFromOnBoardingUpdateBD && !isAAADisabledFromOptimizely && !FeatureListHelper.isNetgearPlusSupported()){
                    String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
                    hitupdateBdStatus(deviceId, "AAA");
                }else if(LantaViaHandler.isArmorPurchasedAfterExpired()){
                    String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
                    hitupdateBdStatus(deviceId, "");
                } else {
                    if(applicationLifecycleHandler.isOverviewActivityInForeground()) {
                        launchAAAReattemptIfrequired(ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel), true);
                    }else{
                        autoRemoteEnable();
                        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                    }
                }
                isFromOnBoardingUpdateBD = false;
                showNewCirclePrompt();
            }

            @Override
            public void renewed(@NonNull BaseResponseModel response) {

                NtgrLog.log("OverviewActivity","hitGetCurrentBdStatus -> renewed");
                getArmorContractAndSendEvent("renew");

                autoRemoteEnable();
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());

                routerStatusModel.setBdExpireTimeMillis(response.getSubExpiryDate());
                NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(), response.getBDStatus() == 1 ? "true" : "false");

                if(isFromOnBoardingUpdateBD){
                    logEventForGetCurrentBdStatusSuccesCases(response.getSubscriptionStatus());
                }else{
                    setShowNewCirclePrompt(true);
                }

                if (routerStatusModel.getBaseResponseModel() != null && UpdateScoreFactory.getInstance(getAppContext()).shouldCSDKMethodCall(routerStatusModel)){
                    NtgrLog.log("OverviewActivity", "Set score overview:Hit set score in armor active");
                    localStorageModel.saveSetScoreApiHitted(true);
                    hitGetPairtokenApi();
                }else {
                    setShowNewCirclePrompt(true);
                }
                isFromOnBoardingUpdateBD = false;
                showNewCirclePrompt();
            }


            @Override
            public void expired() {
                NtgrLog.log("OverviewActivity","hitGetCurrentBdStatus -> expired");
                getArmorContractAndSendEvent("expired");

                autoRemoteEnable();
                // Expired: passes true so that, when the contract response is missing and internet
                // is available, contracts are fetched and the tile can show an updating state.
                showUpdatingOnArmorTileIfReq(routerStatusModel.getCustomerGetContractMFAResponse(), true);
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());

                UpdateScoreFactory.getInstance(getAppContext()).shouldCSDKMethodCall(routerStatusModel);

                if(isFromOnBoardingUpdateBD){
                    // Status 2 selects the "expired" skip event in
                    // logEventForGetCurrentBdStatusSuccesCases.
                    logEventForGetCurrentBdStatusSuccesCases(2);
                }
                setShowNewCirclePrompt(true);
                isFromOnBoardingUpdateBD = false;
                showNewCirclePrompt();
            }

            @Override
            public void failure(@Nullable String error, int statusCode) {
                NtgrLog.log("OverviewActivity","hitGetCurrentBdStatus -> failure");

                if(isFromOnBoardingUpdateBD){
                    NtgrEventManager.armorActivationDuringOnboardingEvent("fail", "getCurrentBdStatus_" + statusCode, routerStatusModel.getSerialNumber(), error);
                }
                // true lets the remote enable skip the armor status check, because the status
                // fetch failed.
                autoRemoteEnable(true);
                setShowNewCirclePrompt(true);
                isFromOnBoardingUpdateBD = false;
                showNewCirclePrompt();
            }
        });
    }

    /**
     * Get the param from contract, which is needed for analytics event, and then send this status Event
     * @param status
     */
    protected void getArmorContractAndSendEvent(@NonNull String status) {
        // "not-activated" and "expired" send at once with fixed values. Any other status polls for
        // the contract on a Timer thread every 500 ms after 100 ms. For example, a contract ready
        // at 1.2 s is seen at the 1600 ms tick, which sends the event and cancels the timer.
        switch (status) {
            case "not-activated":
                AnalyticsImpl.getInstance().track(new ArmorStatusAfterAppLaunchEvent(status, 0, "N/A"));
                break;
            case "expired":
                AnalyticsImpl.getInstance().track(new ArmorStatusAfterAppLaunchEvent(status, NtgrEventManager.DEFAULT_ARMOR_DAYS_TO_EXPIRY_FOR_EXPIRED.intValue(), "N/A"));
                break;
            default:
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        ArmorContract contract = new LegacyArmorDataProvider(billingSdkHandler, routerStatusModel).getContract();
                        if (null != contract) {
                            AnalyticsImpl.getInstance().track(new ArmorStatusAfterAppLaunchEvent(status,
                                    contract.getDaysToExpire(),
                                    (contract.isAutoRenew() ? "ARon" : "ARoff")));
                            // cancel timer once the contract is available
                            timer.cancel();
                        }
                    }
                }, 100, 500); //.5s interval to check for contract
                break;
        }
    }

    /**
     * Activates Armor for the device and updates the Armor tile and analytics with the result.
     */
    protected void hitupdateBdStatus(@NonNull String deviceId, @NonNull String activeType) {
        NtgrLog.log("OverviewActivity","hitupdateBdStatus");


        NtgrLog.log("OverviewActivity", "Before hitting updateBD at dashboard deviceId is:" + deviceId);
        routerStatusModel.setArmorCurrentStatus(5);
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());


        armorHelper.hitUpdateBdStatusApi(CamWrapper.get().getAccessToken(), deviceId, 1, lantaViaHandler, activeType, new ArmorHelper.UpdateBdStatusCallback() {
            @Override
            public void success(@NonNull BaseResponseModel response) {
                NtgrLog.log("OverviewActivity","hitupdateBdStatus -> success");
                routerStatusModel.setBdExpireTimeMillis(response.getSubExpiryDate());
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                // Success events and remote enable are skipped for a purchase after expiry, and
                // that flag is cleared for the next call.
                if (!LantaViaHandler.isArmorPurchasedAfterExpired()) {
                    autoRemoteEnable();
                    // The retry flag decides whether success counts as a dashboard activation or
                    // an onboarding activation.
                    if (retryingArmorAutoActivation) {
                        NtgrEventManager.armorActivationDuringDashboardEvent("success", routerStatusModel.getSerialNumber(), "");
                    } else {
                        NtgrEventManager.armorActivationDuringOnboardingEvent("success", routerStatusModel.getSerialNumber(), "");
                    }
                }
                LantaViaHandler.setArmorPurchasedAfterExpired(false);
                NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(), response.getStatus() == 1 ? "true" : "false");

                if (routerStatusModel.getBaseResponseModel() != null && UpdateScoreFactory.getInstance(getAppContext()).shouldCSDKMethodCall(routerStatusModel)) {
                    hitGetPairtokenApi();
                }
                retryingArmorAutoActivation = false;
            }

            @Override
            public void failure(@NonNull BaseResponseModel response) {
                NtgrLog.log("OverviewActivity","hitupdateBdStatus -> failure");

                autoRemoteEnable();
                if (response.getErrorCode() == 8063) {

                    routerStatusModel.setBdExpireTimeMillis(response.getSubExpiryDate());

                    setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                    if (!LantaViaHandler.isArmorPurchasedAfterExpired()) {
                        if (retryingArmorAutoActivation) {
                            NtgrEventManager.armorActivationDuringDashboardEvent("success", routerStatusModel.getSerialNumber(), "");
                        } else {
                            NtgrEventManager.armorActivationDuringOnboardingEvent("success", routerStatusModel.getSerialNumber(), "");
                        }
                    }
                    LantaViaHandler.setArmorPurchasedAfterExpired(false);
                    NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(), response.getStatus() == 1 ? "true" : "false");
                    if (routerStatusModel.getBaseResponseModel() != null && UpdateScoreFactory.getInstance(getAppContext()).shouldCSDKMethodCall(routerStatusModel)) {
                        hitGetPairtokenApi();

                    }
                } else {
                    if (!LantaViaHandler.isArmorPurchasedAfterExpired()) {
                        if (retryingArmorAutoActivation) {
                            NtgrEventManager.armorActivationDuringDashboardEvent("fail", "updateBD_" + response.getErrorCode(), routerStatusModel.getSerialNumber(), response.getMessage());
                        } else {
                            NtgrEventManager.armorActivationDuringOnboardingEvent("fail", "updateBD_" + response.getErrorCode(), routerStatusModel.getSerialNumber(), response.getMessage());
                        }
                        setShowNewCirclePrompt(true);
                    }
                    // A failed activation sets status 0, updates the score for armor not active,
                    // and rebuilds the tile with that status.
                    routerStatusModel.setArmorCurrentStatus(0);
                    UpdateScoreFactory.getInstance(OverviewActivity.this).updateInCaseArmorNotActivate();

                    setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                    routerStatusModel.setBdExpireTimeMillis(response.getSubExpiryDate());
                }
                retryingArmorAutoActivation = false;
            }

        });
    }


    /**
     * Status 1 logs a skip as already activated, 2 as expired and 3 as renewed. Any other value
     * only logs.
     */
    protected void logEventForGetCurrentBdStatusSuccesCases(int status) {
        NtgrLog.log("OverviewActivity","logEventForGetCurrentBdStatusSuccesCases -> status: "+status);
        switch (status) {
            case 1:
                NtgrEventManager.armorActivationDuringOnboardingEvent("skipped", "alreadyActivated", routerStatusModel.getSerialNumber(), "");
                break;
            case 2:
                NtgrEventManager.armorActivationDuringOnboardingEvent("skipped", "expired", routerStatusModel.getSerialNumber(), "");
                break;
            case 3:
                NtgrEventManager.armorActivationDuringOnboardingEvent("skipped", "renewed", routerStatusModel.getSerialNumber(), "");
                break;
            default:
                NtgrLog.log("OverviewActivity","logEventForGetCurrentBdStatusSuccesCases: default case called, no action available.");

                break;
        }
    }




    @Override
    protected void loginResponseI(@NonNull Object response) {
        NtgrLog.log("OverviewActivity","armor login" + response.toString());
        deviceList(getAppContext());
    }


    @Override
    protected void deviceListI(@NonNull Object data) {
        NtgrLog.log("OverviewActivity", "device list" + data.toString());
        Type deviceType = new TypeToken<List<DeviceList>>() {
        }.getType();
        // Gson is given a TypeToken so that the JSON text parses into a typed List<DeviceList>.
        List<DeviceList> nativeArmorSDKDeviceList = new Gson().fromJson(data.toString(), deviceType);
        ArmorUtils.createArmorActiveDeviceMap(routerStatusModel.getAttachedDevices(), nativeArmorSDKDeviceList, routerStatusModel.lanMacAddress);

        nativeArmorSdkCalculation.getLocalProtectionCount(nativeArmorSDKDeviceList, routerStatusModel);
        routerStatusModel.setNativeArmorSdkDeviceList(nativeArmorSDKDeviceList);
        routerStatusModel.setUnprotectedDeviceListArmor(nativeArmorSdkCalculation.getUnprotectedDeviceList());
        routerStatusModel.setProtectedDeviceListArmor(nativeArmorSdkCalculation.getProtectedDeviceList());
        routerStatusModel.setWeakSpotDevices(nativeArmorSdkCalculation.getWeakSpotThreat());
        routerStatusModel.setLocalProtection(nativeArmorSdkCalculation.getUnprotectedCount());

        //calculate the score
        NtgrLog.log("OverviewActivity", "Calculate the score except armor . ");
        UpdateScoreFactory.getInstance(OverviewActivity.this).hitScoreCalcFromDashBoard();
        UpdateScoreFactory.getInstance(OverviewActivity.this).getUpdateFact(routerStatusModel);

        // Each score type is added to the list and then getUpdateFact is run again, so each type
        // is applied in turn.
        UpdateScoreFactory.getInstance(OverviewActivity.this).addScoreTypeInList(SecurityScoreInit.ScoreType.ST_LOCAL_PROTECTION);
        UpdateScoreFactory.getInstance(OverviewActivity.this).getUpdateFact(routerStatusModel);

        UpdateScoreFactory.getInstance(OverviewActivity.this).addScoreTypeInList(SecurityScoreInit.ScoreType.ST_VULNERABLE_DEVICES);
        UpdateScoreFactory.getInstance(OverviewActivity.this).getUpdateFact(routerStatusModel);

        hitThreatsDetailApi(nativeArmorSdkCalculation.getCurrAnd7DaysOldMillSec());
    }

    /**
     * Rounds the score and uploads it to the cloud.
     *
     * @param scoreValue. Calculated score value, rounded before upload
     */
    private void saveScoreToCloud(float scoreValue) {
        NtgrLog.log("OverviewActivity", "score in dashboard ==" + scoreValue);
        roundedScore = ArmorUtils.getRoundedScore(scoreValue);
        List<SecurityScoreModel> securityScoreModelList = databaseManager.getDataWhereIncludeIsEqZero();
        List<JsonObject> securityCriteria = deviceAPIController.getJsonFromSecurityCriteria(securityScoreModelList);

        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        // Runs only when the stored device id is non-empty and isSetScoreApiHitted is true, which
        // the subscribed and renewed callbacks set before requesting the pair token.
        if (!deviceId.isEmpty()) {
            if (localStorageModel.isSetScoreApiHitted()) {
                NtgrLog.log("OverviewActivity", "Score uploading to cloud");

                armorHelper.hitNativeArmorScoreSetApi(roundedScore, securityCriteria, new ArmorHelper.SetScoreForNativeArmorCallback() {
                    @Override
                    public void success(@NonNull BaseResModel baseResponseModel) {
                        ArmorUtils.saveLocallyLastUploadedScore(localStorageModel, roundedScore);
                    }

                    @Override
                    public void failure(@Nullable String errorMessage, int errorCode) {
                        NtgrLog.log("OverviewActivity", "ArmorHelper -> saveScoreToCloud  -> failure : error message : " + errorMessage + " error code : " + errorCode);
                    }
                });

            }
        }
    }


    @Override
    protected void getThreatI(@NonNull Object data) {
        NtgrLog.log("OverviewActivity", "Threat count" + data.toString());

        List<ShieldedThreatDetail> shieldedThreatDetailList = CDManagmentHelper.parseShieldedThreatResponse(data);
        nativeArmorSdkCalculation.calculateBlockThreatCount(shieldedThreatDetailList);
        routerStatusModel.setFilterdFromBlockList(nativeArmorSdkCalculation.getFilterdFromBlockList());
        routerStatusModel.setBlockThreat(nativeArmorSdkCalculation.getTotalBlockedThreadCount());

        UpdateScoreFactory.getInstance(OverviewActivity.this).addScoreTypeInList(SecurityScoreInit.ScoreType.ST_BLOCKED_THREATS);
        float scoreValue = UpdateScoreFactory.getInstance(OverviewActivity.this).getUpdateFact(routerStatusModel);
        conditionForSmartConnect(databaseManager);
        List<?> infoScoreModel = databaseManager.getAllDataFromSecurityTabe();
        NtgrLog.log("OverviewActivity", "overview score detail befor hit api" + new Gson().toJson(infoScoreModel));

        if (routerStatusModel.getArmorCurrentStatus() == 1) {
            // Compares with the ordinal of the upload enum. Disabled means uninitialised; any
            // other value means the score equals the last upload.
            if (routerStatusModel.isScoreApplicableForCloud() == ArmorUtils.UploadScoreType.UPLOAD_SCORE_ENABLED.ordinal()) { //score type initialize
                saveScoreToCloud(scoreValue);
            } else if (routerStatusModel.isScoreApplicableForCloud() == ArmorUtils.UploadScoreType.UPLOAD_SCORE_DISABLED.ordinal()) {
                NtgrLog.log("OverviewActivity", "Score can not upload to CHP due to non initialize.");
            } else {
                NtgrLog.log("OverviewActivity", "Score can not upload to CHP due to same as last score calculation");
            }
        } else {
            NtgrLog.log("OverviewActivity", "Score can not upload to CHP due to armor is not activated");
        }

        //this is done for circle
        setShowNewCirclePrompt(true);
    }

    @Override
    protected void onErrorI(@NonNull Object data, @NonNull String error) {
        //this is done for circle
        setShowNewCirclePrompt(true);
        NtgrLog.log("OverviewActivity", "Error" + data.toString());
    }

    //call Common CIF
    //CIF Common Module Integration
    private void startCommonCIF() {
        NtgrLog.log("OverviewActivity", "CIF Common Module: startCommonCIF:" + this);

        navController.registerCommonCIFCallback(this);
        navController.showCommonCIFModule("dashboard");
    }

    //getCIF  call back from common cif
    @Override
    public void getCIFCallBack(@NonNull final String mDeviceId, @Nullable CIFResponseModel cifResponseModel) {
        NtgrLog.log("OverviewActivity", "getCIFCallBack called");

        this.mCifResponseModel = cifResponseModel;

        CommonAccountManager
                .getInstance()
                .setCamSDKEvents(this);


        NtgrLog.log("OverviewActivity", "inside getCIFCallBack retryingArmorAutoActivation: " + retryingArmorAutoActivation
                + ":isFromOnBoardingUpdateBD: " + isFromOnBoardingUpdateBD
                + ":deviceId: " + mDeviceId
                + " :isAAADisabledFromOptimizely: " + isAAADisabledFromOptimizely);

        //mark device registration as done
        if (!CircleSupportedHelper.getSpcCriteriaProgressEnumSet().contains(CircleSupportedHelper.SPCCriteriaProgress.DEVICE_REG)) {
            CircleSupportedHelper.getSpcCriteriaProgressEnumSet().add(CircleSupportedHelper.SPCCriteriaProgress.DEVICE_REG);
        }

        callCDILAndSPCAPIs();
        getAvailablePlans();

        sendSPCSupportedDeviceRegErrorEvent(cifResponseModel);
        updateTilesForShowingSPCTile();

        // When armor is not supported, remote enable starts here and the else branch below starts
        // it a second time with true; the in-progress guard drops whichever call comes second.
        if (!FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            NtgrLog.log("OverviewActivity", "AutoEnableRemote: inside getCIFCallBack armor not supported");
            autoRemoteEnable();
        }

        // Armor status is fetched only when Lantavia is supported and a device id exists;
        // otherwise the circle prompt is shown directly. When Lantavia is unsupported, both
        // autoRemoteEnable calls run.
        if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode()) && !mDeviceId.isEmpty()) {
            //fetch the current armor status
            hitGetCurrentBdStatus(mDeviceId);
        } else {
            // Without armor support or a device id, the remote enable skips the armor check.
            autoRemoteEnable(true);
            //from boarding flow
            if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())
                    && isFromOnBoardingUpdateBD && (mDeviceId==null || mDeviceId.isEmpty())){
                NtgrEventManager.armorActivationDuringOnboardingEvent(mCifResponseModel,  "skipped",
                        "noDeviceID_" + mCifResponseModel.getFailedApiName() + "_" +mCifResponseModel.getErrorCode(),
                        routerStatusModel.getSerialNumber(),"");
            }

            setShowNewCirclePrompt(true);
            isFromOnBoardingUpdateBD = false;
            showNewCirclePrompt();
        }

        // The plus tier starts its own view-model calls only when a device id came back.
        if (FeatureListHelper.isNetgearPlusSupported()) {
            if(!mDeviceId.isEmpty()) {
                initNGPlusFlow();
            }
        }

        //Service Discovery START
        startServicesDiscovery(cifResponseModel);
        //Service Discovery END
        isFromDetection = false;
    }

    /**
     * Gets the security dashboard view model for this activity and starts its API calls.
     */
    private void initNGPlusFlow() {
        NtgrLog.log("OverviewActivity", "initNGPlusFlow -> ");
        SecurityDashboardViewModel viewModel = new ViewModelProvider(this).get(SecurityDashboardViewModel.class);

        viewModel.initAPICall();

    }

    /**
     * start services discovery, if dumaOS is enabled for service support.
     */
    private void startServicesDiscovery(CIFResponseModel cifResponseModel) {
        // Discovery runs only when the service feature is enabled for this serial and both a token
        // and a device id exist. Otherwise the view model is told discovery failed, which still
        // publishes to the grid observer.
        NtgrLog.log("OverviewActivity", "startServicesDiscovery()");
        if (OptimizelyHelper.isDumaOsEnabled(routerStatusModel.getSerialNumber())) {
            String token = CamWrapper.get().getAccessToken();
            String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), token);
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(deviceId)) {
                viewModel.serviceDiscovery(routerStatusModel, servicesCHPApiController, seALDownloadManager);
            } else {
                SeALEventHelper.Companion.eventOnDiscoveryCallValidation(localStorageModel, routerStatusModel, cifResponseModel, token, deviceId);
                NtgrLog.log("OverviewActivity", "startServicesDiscovery() token or device Id not available.");
                viewModel.onDiscoveryFail(routerStatusModel);
            }
        } else {
            viewModel.onDiscoveryFail(routerStatusModel);
            NtgrLog.log("OverviewActivity", "startServicesDiscovery -> isDumaOsEnabled is false from Optimizely");
            NtgrEventManager.serviceSupportDebugLogEvent("supported_hidden_optimizely", "dumaos");
            NtgrEventManager.serviceModelSupportEvent("dumaos", "supported_hidden_optimizely");
        }

    }

    /**
     * call services api for getStatus for tile update.
     */
    private void getServicesStatusForTile() {
        NtgrLog.log("OverviewActivity", "getServicesStatusForTile ");
        viewModel.getServicesStatus(routerStatusModel, servicesCHPApiController);
    }

    /**
     * Requests the PC status first and then the device calls. Both only act when SPC is allowed in
     * this session.
     */
    public void callCDILAndSPCAPIs() {
        NtgrLog.log("OverviewActivity", "callCDILAndSPCAPIs");

        callGetPcStatusAPI();
        callCDILorAdminMACAPI();
    }

    @Override
    public void cifCallBack(boolean isStatus, @Nullable String deviceId) {
        NtgrLog.log("OverviewActivity", "cifCallBack -> success: " + isStatus);
        navController.unRegisterCommonCIFCallback();
        if (commonCifSelection == COMMONCIFSELECTION.BACKGROUND_SPEED_TEST) {
            NtgrLog.log("OverviewActivity", "CIF Common Module: BACKGROUND_SPEED_TEST:" + isStatus + deviceId + this);
            if(isStatus && deviceId != null && !deviceId.isEmpty()){
                navController.showProgressDialog(this,getString(com.torvilor.netgearup.R.string.please_wait));
                bstHandler.getBstDetail();
            }else{
                sendToSpeedTestActivity("","");
            }
        }
    }

    private void callCDILorAdminMACAPI() {

        NtgrLog.log("OverviewActivity","checking for device and adminDeviceMac Circlev2 support::" + CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel) +"::: isOnlineDeviceCountAvailable" + TextUtils.isEmpty(localStorageModel.getOnlineDeviceCountTimestamp(routerStatusModel.getSerialNumber())));

        if (CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel)) {
            // A device-count timestamp newer than 24 hours sets the admin device MAC. A missing or
            // older one fetches connected devices from the cloud instead.
            if (!TextUtils.isEmpty(localStorageModel.getOnlineDeviceCountTimestamp(routerStatusModel.getSerialNumber())) && CDManagmentHelper.isDeviceManagerTimeStampHasLessThan24HrDiff(localStorageModel, routerStatusModel)) {

                //call set admin device mac api
                routerStatusModel.setAttachedDevice(true);
                NtgrLog.log("OverviewActivity", "hitting setAdminDeviceMac API");
                hitSetAdminDeviceMacApi();
            } else {
                //otherwise fetch the connected devices from the cloud
                NtgrLog.log("OverviewActivity","hitting getConnectedDevices API");
                hitGetConnectedDevicesCloudAPI();
            }
        }
    }

    private void callGetPcStatusAPI() {
        NtgrLog.log("OverviewActivity", "callGetPcStatusAPI");
        if (CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel)) {
            NtgrLog.log("OverviewActivity", "callGetPcStatusAPI circle v2 is supported");
            getPCStatusForTileStatus();
        }
    }

    /**
     * Sends this phone's MAC address, found among the attached devices, as the admin device. Both
     * results are only logged.
     */
    public void hitSetAdminDeviceMacApi() {
        NtgrLog.log("OverviewActivity", "hitSetAdminDeviceMacApi");
        circleHelper.setAdminDeviceMac(CDManagmentHelper.getCurrentDeviceMacAddress(this, routerStatusModel.attachedDevices),
                new CircleHelper.CircleSetAdminDeviceCallback() {
                    @Override
                    public void success(@NonNull BaseResModel baseResponseModel) {
                        NtgrLog.log("OverviewActivity", "adminDeviceMac set succesfully");
                    }

                    @Override
                    public void failure(@Nullable String errorMessage, int errorCode) {
                        NtgrLog.log("OverviewActivity", "set adminDeviceMac set failed errorCode " + errorCode + ":: Message:" + errorMessage);
                    }
                });
    }

    /**
     * Both success and failure mark attached devices as loaded and refresh the grid, so the device
     * tile stops waiting either way.
     */
    private void hitGetConnectedDevicesCloudAPI() {
        NtgrLog.log("OverviewActivity", "hitGetConnectedDevicesCloudAPI");
        circleHelper.getCircleConnectedDevices("com.torvilor.netgearup.core.view.OverViewActivity.bubbleup", new CircleHelper.GetCircleConnectedDeviceCallback() {
            @Override
            public void success() {
                NtgrLog.log("OverviewActivity", "hitGetConnectedDevicesCloudAPI -> success");
                routerStatusModel.setAttachedDevice(true);
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            }

            @Override
            public void failure(@NonNull String message, int errorCode) {
                NtgrLog.log("OverviewActivity", "hitGetConnectedDevicesCloudAPI -> failure: " + message);
                routerStatusModel.setAttachedDevice(true);
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            }
        }, true);
    }

    /**
     * Success refreshes the grid and tries the circle v2 prompt. Failure only refreshes the grid.
     */
    protected void callGetProfileListAPI() {
        NtgrLog.log("OverviewActivity", "callGetProfileListAPI");
        circleHelper.getProfileList(true, new CircleHelper.CircleProfileListCallback() {
            @Override
            public void success(List<Profile> profileList) {
                NtgrLog.log("OverviewActivity", "callGetProfileListAPI, success");
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                showNewCircleV2Prompt();
            }

            @Override
            public void failure() {
                NtgrLog.log("OverviewActivity", "callGetProfileListAPI failure");
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            }
        });
    }

    /**
     * With CDIL and circle v2, the tap opens the circle flow from "devicemgrtile". Otherwise, the
     * band info screen is shown once and later taps go to the device list.
     */
    public void openDeviceList() {
        NtgrLog.log("OverviewActivity","openDeviceList");
        if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
            localStorageModel.saveDeviceManagerCircleV2Tapped(true);
            selectCircle("devicemgrtile",OverviewActivity.this);
        } else {
            if (!localStorageModel.getConnectedDeviceBandInfo()) {
                navController.showConnectedDeviceBandInfo(OverviewActivity.this);
                localStorageModel.saveConnectedDeviceBandInfo(true);
            } else {
                navController.navigateToDeviceDetail();
            }
        }
    }


    /**
     * Shows progress and starts the circle onboarding. Only the "devicemgrtile" source skips
     * add-to-cart. Success and skip open the source's screen, create-profile runs the wizard, and
     * failure shows an error and refreshes the grid.
     */
    public void selectCircle(@NonNull final String billingSource, @NonNull BaseActivity activity) {
        NtgrLog.log("OverviewActivity", "selectCircle, billingSource: " + billingSource);
        navController.showProgressDialog(this, getString(R.string.please_wait));


        boolean addToCart;
        if (billingSource.equals("devicemgrtile")) {
            addToCart = false;
        } else {
            addToCart = true;
        }

        circleHelper.startOnboardingFlow(activity, false, billingSource, addToCart, new CircleHelper.CircleCommonOnboardingFlow() {
            @Override
            public void success() {
                NtgrLog.log("OverviewActivity", "Circle Onboarding SPC tile -> Success");
                navController.cancelProgressDialog();
                openSPCDashboardOrDeviceManager(billingSource);
            }

            @Override
            public void createProfileReq() {
                NtgrLog.log("OverviewActivity", "Create profile flow from Onboarding -> STARTED");
                //Go for create profile
                circleWizardController.initializeOnboarding(new CircleWizardController.OnboardingComplete() {
                    @Override
                    public void complete() {
                        NtgrLog.log("OverviewActivity", "Create profile flow from Onboarding -> COMPLETED");
                        navController.cancelProgressDialog();
                    }

                    @Override
                    public void skipped() {
                        NtgrLog.log("OverviewActivity", "Create profile flow from Onboarding -> SKIPPED");
                        navController.cancelProgressDialog();

                        if (billingSource.equals("devicemgrtile")) {
                            navController.showCircleCDActivity();
                        } else {
                            navController.showCircleProfileListActivity("spc_dashboard_post_act");
                        }

                    }
                });
            }

            @Override
            public void skipped(@NonNull String errorCode) {
                NtgrLog.log("OverviewActivity", "Circle Onboarding SPC tile -> skipped");
                navController.cancelProgressDialog();
                openSPCDashboardOrDeviceManager(billingSource);
            }

            @Override
            public void failure() {
                NtgrLog.log("OverviewActivity", "Circle Onboarding SPC tile -> failure");
                navController.cancelProgressDialog();
                showToast(getString(R.string.error));
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            }
        });
    }

    /**
     * "devicemgrtile" opens the device manager; any other source opens the profile list with that
     * source.
     */
    protected void openSPCDashboardOrDeviceManager(@NonNull String billingSource) {
        if (billingSource.equals("devicemgrtile")) {
            navController.showCircleCDActivity();
        } else {
            navController.showCircleProfileListActivity(billingSource);
        }
    }

    //SPC: Get SPC model getPCStatus for bubbleup only
    private void getPCStatusForTileStatus() {
        NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus");
        String source = "com.torvilor.netgearup.core.view.OverViewActivity.bubbleup";
        circleHelper.getPCStatus(source, true, new CircleHelper.CircleGetPCStatusCallback() {

            @Override
            public void failure() {
                NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus  ->circleHelper.getPCStatus-->failure");
            }

            @Override
            public void notPurchased() {
                NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus  ->circleHelper.getPCStatus-->notPurchased");

                CircleSupportedHelper.sendSPCModelSupportCircleV2Event("in_basic");
                callGetProfileListAPI();
            }

            @Override
            public void notActivated() {
                NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus  ->circleHelper.getPCStatus-->notActivate");

                CircleSupportedHelper.sendSPCModelSupportCircleV2Event("in_basic");
                callGetProfileListAPI();
            }

            @Override
            public void expired() {
                NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus  ->circleHelper.getPCStatus-->expired");

            }

            @Override
            public void activated() {
                NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus  ->circleHelper.getPCStatus-->activated");
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                //Activated: Skip getProfileList call.

                String[] dataAr = CircleHelper.getPCPlanTypeArrayForAppsee(localStorageModel, routerStatusModel);

                // Acts only on a four-element array, whose index 1 holds the plan type. "Paid",
                // ignoring case, sends "active"; any other value sends "in_trial".
                if (dataAr != null && dataAr.length == 4) {
                    NtgrLog.log("OverviewActivity", "sendSPCStatusAfterAppLaunch: dataAr!=null");
                    String planType = dataAr[1];
                    NtgrLog.log("OverviewActivity", "PlanType: " + planType);
                    if (planType.equalsIgnoreCase("Paid")) {
                        CircleSupportedHelper.sendSPCModelSupportCircleV2Event("active");
                    } else {
                        CircleSupportedHelper.sendSPCModelSupportCircleV2Event("in_trial");
                    }
                }
                callGetDeviceBlockEnableStatusAPI();
            }

            @Override
            public void disabled() {
                NtgrLog.log("OverviewActivity", "getPCStatusForTileStatus  ->circleHelper.getPCStatus-->disabled");
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                CircleSupportedHelper.sendSPCModelSupportCircleV2Event("activated_disabled");
            }
        });
    }

    /**
     * Requests the device block status only when the stored timestamp is 24 hours old or more and
     * the workaround flag is on.
     */
    protected void callGetDeviceBlockEnableStatusAPI() {
        if (!CDManagmentHelper.isDevBlockEnableTSHasLessThan24HrDiff(localStorageModel, routerStatusModel, Calendar.getInstance()) && OptimizelyHelper.isSPCUpdateAclWorkaroundEnabled()) {
            deviceAPIController.sendGetDeviceBlockEnableStatus();
        }
    }

    private void checkIfBstRequired() {
        if (isFromDetection || isFromOnBoarding) {
            NtgrLog.log("OverviewActivity", "GetBstDetail called from onboarding");
            checkBstRequirements();
        }
    }

    /**
     * With BST supported and a device id and token present, the token is validated before BST
     * details are fetched. Without them, a selected speed test runs CIF when enabled or opens
     * directly. Without BST support, it opens directly.
     */
    private void checkBstRequirements() {
        if (FeatureListHelper.isBSTSupported(routerStatusModel.getFeatureList().getBstSupported())) {
            if (TextUtils.isEmpty(localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken())) || CamWrapper.get().getAccessToken().isEmpty()) {
                if (isSpeedTestSelected) {
                    if (FeatureListHelper.isCIFEnabled(routerStatusModel)) {
                        commonCifSelection = COMMONCIFSELECTION.BACKGROUND_SPEED_TEST;
                        startCommonCIF();
                    } else {
                        sendToSpeedTestActivity("", "");
                    }
                }
            } else {
                if (isSpeedTestSelected) {
                    // The progress dialog shows only for a tile tap. getBstDetailResult always
                    // cancels it.
                    navController.showProgressDialog(this, getString(R.string.please_wait));
                }
                NtgrLog.log("OverviewActivity", "checkBstRequirements() :: isTokenValid Call");

                //add event time
                routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA",System.currentTimeMillis());
                CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (tokenValid, responseCode) -> handleIsTokenValidCallback(tokenValid));
            }
        } else {
            sendToSpeedTestActivity("", "");
        }
    }

    /**
     * Logs the validation event, then fetches BST details for a valid token. An invalid token
     * sends a tapped speed test through CIF or opens it directly.
     */
    private void handleIsTokenValidCallback(boolean isTokenValid) {

        //Log event API
        deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");

        NtgrLog.log("OverviewActivity", "checkBstRequirements():: isTokenValid: " + isTokenValid);
        if (isTokenValid) {
            bstHandler.getBstDetail();
            NtgrLog.log("OverviewActivity", "getBstDetail API called");
        } else {
            if (isSpeedTestSelected) {
                if (FeatureListHelper.isCIFEnabled(routerStatusModel)) {
                    commonCifSelection = COMMONCIFSELECTION.BACKGROUND_SPEED_TEST;
                    startCommonCIF();
                } else {
                    sendToSpeedTestActivity("", "");
                }
            }
        }
    }

    @Override
    public void getBstHistoryResult(int status, @NonNull BstHistoryData results) {
        if ((status == 200) && (results != null) && (results.getStatus() == 1)) {
            DatabaseManager.getInstance(this).addSpeedTestData(results.getBstHistoryArray(), routerStatusModel.getSerialNumber());
            setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
        }
    }

    @Override
    public void getBstDetailResult(int status, @NonNull BstDetailsData results) {
        NtgrLog.log("OverviewActivity", "getBstDetailResult: status = " + status);
        if (status == 200) {
            if ((results != null) && (results.getStatus() == 1)) {
                NtgrLog.log("OverviewActivity", "getBstDetailResult: results " + results.toString());
                if ((results.getBstAdminSetting() != null) && (results.getBstAdminSetting().equalsIgnoreCase("1")) && (results.getBstUserSetting() != null) && (results.getBstUserSetting().equalsIgnoreCase("0"))) {
                    sendToSpeedTestActivity(results.getBstUserSetting(), results.getBstAdminSetting());
                    routerStatusModel.setDownloadData(results.getEstimatedDownloadSpeed());
                    routerStatusModel.setUploadData(results.getEstimatedUploadSpeed());
                    routerStatusModel.setBST_CURRENT_STATE(RouterStatusModel.BSTState.BST_USER_SETTING_OFF);
                    NtgrLog.log("OverviewActivity", "bst user setting " + results.getBstUserSetting() + " bst admin setting" + results.getBstAdminSetting() + " tutorial shown " + localStorageModel.isBstFirstTime(routerStatusModel.getSerialNumber()));
                } else if ((results.getBstAdminSetting() != null) && (results.getBstAdminSetting().equalsIgnoreCase("1")) && (results.getBstUserSetting() != null) && (results.getBstUserSetting().equalsIgnoreCase("1"))) {
                    bstHandler.getBstHistory();

                    sendToSpeedTestActivity(results.getBstUserSetting(), results.getBstAdminSetting());
                    routerStatusModel.setBST_CURRENT_STATE(RouterStatusModel.BSTState.BST_USER_SETTING_ON);
                    routerStatusModel.setDownloadData(results.getEstimatedDownloadSpeed());
                    routerStatusModel.setUploadData(results.getEstimatedUploadSpeed());
                    NtgrLog.log("OverviewActivity", "bst user setting " + results.getBstUserSetting() + " bst admin setting" + results.getBstAdminSetting() + " tutorial shown " + localStorageModel.isBstFirstTime(routerStatusModel.getSerialNumber()));
                } else {
                    sendToSpeedTestActivity("", "");
                    NtgrLog.log("OverviewActivity", "bst user setting " + results.getBstUserSetting() + " bst admin setting" + results.getBstAdminSetting() + " tutorial shown " + localStorageModel.isBstFirstTime(routerStatusModel.getSerialNumber()));
                }
            } else {
                NtgrLog.log("OverviewActivity", "bst user setting bst admin setting tutorial shown" + localStorageModel.isBstFirstTime(routerStatusModel.getSerialNumber()));
                sendToSpeedTestActivity("", "");
            }
        } else {
            sendToSpeedTestActivity("", "");
        }
        navController.cancelProgressDialog();
    }

    /**
     * Opens the speed test only when the tile started this flow, then always clears the flag.
     * Calls from onboarding BST checks therefore never open the screen.
     */
    private void sendToSpeedTestActivity(String userSetting, String adminSetting) {
        if (isSpeedTestSelected) {
            navController.startSpeedTestActivity(userSetting, adminSetting);
        }
        isSpeedTestSelected = false;
    }

    protected void autoRemoteEnable() {
        autoRemoteEnable(false);
    }

    /**
     * The in-progress guard drops overlapping calls. With router SSO, the remote status is saved
     * as false first, and the armor check runs only when the product is registered to this SSO
     * account; a mismatch releases the guard.
     */
    protected void autoRemoteEnable(boolean isCallFromCIF) {
        if (!isAutoRemoteInProgress) {//multiple call avoid

            isAutoRemoteInProgress = true;

            if (GlobalModeSetting.isRouterSsoSupported()) {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote(): Router SSO supported and isSsoMatched() "+ isSsoMatched());
                localStorageModel.saveRemoteEnableStatus(false, routerStatusModel.serialNumber);
                if (isSsoMatched()){
                    checkArmorForAutoRemoteHit(isCallFromCIF);

                }else{
                    resetAutoRemoteInProgress();
                }

            } else {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote(): Router SSO not supported");
                checkArmorForAutoRemoteHit(isCallFromCIF);
            }

        } else {
            NtgrLog.log("OverviewActivity", "AutoEnableRemote(): already in-Progress");
        }
    }

    /**
     * True only for a stored value equal to PRODUCT_SSO_MATCHED, ignoring case. An empty or
     * missing value counts as not matched.
     */
    private boolean isSsoMatched(){
        String value = localStorageModel.getProductRegisteredWithSSO(routerStatusModel.getSerialNumber(), CamWrapper.get().getXID());
        return !TextUtils.isEmpty(value) && value.equalsIgnoreCase(BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED.name());
    }

    /**
     * With CIF, an armor-supported device waits for a status other than -1 (default) or 5
     * (activating), unless the CIF path failed. Without CIF, remote enable proceeds straight away.
     */
    private void checkArmorForAutoRemoteHit(boolean isCallFromCIF) {
        if (FeatureListHelper.isCIFEnabled(routerStatusModel)) {

            NtgrLog.log("OverviewActivity", "AutoEnableRemote: checkArmorForAutoRemoteHit() cif is enabled and isArmorSupported  " + FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())+" armor current status, "+routerStatusModel.getArmorCurrentStatus());

            boolean isArmorSupported = FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode());
            // -1: default armor state, 5: activating
            if (isArmorSupported && routerStatusModel.getArmorCurrentStatus() != -1 && routerStatusModel.getArmorCurrentStatus() != 5) {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: checkArmorForAutoRemoteHit() armor is supported and armor status not default/activating");
                enableRemote();
            }else{
                if(isCallFromCIF){
                    NtgrLog.log("OverviewActivity", " AutoEnableRemote: checkArmorForAutoRemoteHit() skipped armor check as cif failed");
                    enableRemote();
                }else {
                    NtgrLog.log("OverviewActivity", "AutoEnableRemote: checkArmorForAutoRemoteHit() armor not supported or armor status activating or default");
                    resetAutoRemoteInProgress();
                }
            }
        } else {
            NtgrLog.log("OverviewActivity", " AutoEnableRemote: checkArmorForAutoRemoteHit() cif is not enabled");
            enableRemote();//if not supported then don't check for armor.
        }

    }

    /**
     * Needs internet and navController's approval. During onboarding, a claimed device with a
     * local id is released first; otherwise the claim is sent at once. When not allowed, the guard
     * is released.
     */
    private void enableRemote() {
        boolean isRemoteHitAllowed = navController.shouldHitAutoRemoteEnable(localStorageModel, routerStatusModel, isFromOnBoardingForRemoteEnable, routerSsoHandler);

        NtgrLog.log("OverviewActivity", "AutoEnableRemote: inside enableRemote() shouldHitAutoRemoteEnable " + isRemoteHitAllowed);
        if ((routerStatusModel.internetAvailable || routerStatusModel.isInternetAvailNetgearUrl()) && (isRemoteHitAllowed)) {
            if (isFromOnBoardingForRemoteEnable) {
                String deviceId = RemoteHelper.getLocalDeviceID(routerStatusModel);
                if (!deviceId.isEmpty() && routerStatusModel.isClaimed) {
                    NtgrLog.log("OverviewActivity", "AutoEnableRemote: inside enableRemote() call sendDeviceRelease()");
                    sendDeviceRelease(deviceId);
                } else {
                    NtgrLog.log("OverviewActivity", "AutoEnableRemote: inside enableRemote() call sendDeviceClaim() directly as deviceID is empty");
                    sendDeviceClaim(null);//deviceId is empty or device is not claimed, so don't call sendDeviceRelease() API
                }
            } else {
                sendDeviceClaim(null);
            }
        } else {
            resetAutoRemoteInProgress();
        }
    }

    /**
     * Every release outcome, including SSO failure, goes on to the claim, so the claim always runs
     * after a release attempt.
     */
    public void sendDeviceRelease(@NonNull String deviceId) {
        RemoteHelper.sendDeviceRelease(deviceId, new RemoteHelper.RemoteDeviceListAPICallback() {
            @Override
            public void success() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceRelease success()");
                sendDeviceClaim(null);
            }

            @Override
            public void failure() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceRelease failure()");
                sendDeviceClaim(null);
            }

            @Override
            public void ssoFailure() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceRelease ssoFailure()");
                sendDeviceClaim(null);

                // Log the SSO prompt event
                NtgrEventManager.ssoPromptEvent("other","tokenExpired");
            }
        });
    }

    /**
     * The three outcomes of the status API that checkIfBbyApiCallForSecurity and checkAAA_need
     * branch on.
     */
    private enum BBYAPIRESPONSE {BBY_STATUS_TRUE,BBY_STATUS_FALSE,BBY_API_FAILURE}

    /**
     * Every outcome releases the in-progress guard and clears the onboarding remote flag. Only
     * success sends the "success" event, and the other three send "fail".
     */
    protected void sendDeviceClaim(@Nullable String cookie) {
        RemoteHelper.sendDeviceClaim(cookie, localStorageModel, routerStatusModel, new RemoteHelper.RemoteClaimAPICallback() {
            @Override
            public void success() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceClaim success()");
                resetAutoRemoteInProgress();
                resetOnBoardingForRemote();
                NtgrEventManager.autoEnableRemoteFromDashboardEvent("success");
            }

            @Override
            public void failure() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceClaim failure()");
                resetAutoRemoteInProgress();
                resetOnBoardingForRemote();
                NtgrEventManager.autoEnableRemoteFromDashboardEvent("fail");
            }

            @Override
            public void ssoFailure() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceClaim ssoFailure()");
                resetAutoRemoteInProgress();
                resetOnBoardingForRemote();
                NtgrEventManager.autoEnableRemoteFromDashboardEvent("fail");
            }

            @Override
            public void alreadyClaimed() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceClaim alreadyClaimed()");
                resetAutoRemoteInProgress();
                resetOnBoardingForRemote();
                NtgrEventManager.autoEnableRemoteFromDashboardEvent("fail");
            }
        });
    }

    protected void resetAutoRemoteInProgress() {
        isAutoRemoteInProgress = false;
    }

    protected void resetOnBoardingForRemote() {
        if (isFromOnBoardingForRemoteEnable) isFromOnBoardingForRemoteEnable = false;
    }

    /**
     * The mandate flag is tri-state: null means not decided, false means done or not needed, and
     * true means waiting for login. With internet and a token, the mismatch check runs; with
     * internet and no token, login opens; without internet, CIF and AAA run directly.
     */
    private void ssoMandatePreDash() {
        NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" + "ssoMandatePreDash");
        GlobalModeSetting.setSsoMandateInProgress(null);
        if (routerStatusModel.internetAvailable || routerStatusModel.isInternetAvailNetgearUrl()) {
            NtgrEventManager.setInternetCheckForSSO("Yes");
            if (!CamWrapper.get().getAccessToken().isEmpty()) {
                GlobalModeSetting.setSsoMandateInProgress(false);
                checkSsoMismatch(SSOMISMATCHSELECTION.ALREADY_LOGIN);
            } else {
                NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" + "ssoMandatePreDash -> SSO Mandate Started");
                CommonAccountManager.getInstance().setCamSDKEvents(this);
                openSsoLogin();
            }
        } else {
            GlobalModeSetting.setSsoMandateInProgress(false);
            NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" + "ssoMandatePreDash -> No internet - starting CIF anyway");
            NtgrEventManager.setInternetCheckForSSO("No");
            setAutoActivationCallbackAndStartCIF();
            showArmorPopupIfNeeded();
        }
    }

    /**
     * Closes the mandate dialogs, then starts CIF, checks the status API for Bby, and may show the
     * AAA popup, in that order.
     */
    private void ssoDependantActions(boolean isProductRegistrationReq) {
        NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" +
                "ssoDependantActions -> isProductRegistrationReq - " + isProductRegistrationReq);
        navController.dismissDialog(ssoMandateDialog, this);
        navController.dismissSSOMandateHelpDialog(this);
        setAutoActivationCallbackAndStartCIF();
        checkBestBuyStatus(isProductRegistrationReq);
        showArmorPopupIfNeeded();
    }

    /**
     * Runs the dependent actions only while the mandate flag is exactly true, then sets it to
     * false, so they run at most once per mandate.
     */
    private void ssoDependantActionsIfNeeded() {
        NtgrLog.log("OverviewActivity", "ssoDependantActionsIfNeeded");
        if (GlobalModeSetting.getSsoMandateInProgress() != null) {
            NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" +
                    "ssoDependantActionsIfNeeded -> ssoMandateInProgress - "
                    + GlobalModeSetting.getSsoMandateInProgress());
            if (Boolean.TRUE.equals(GlobalModeSetting.getSsoMandateInProgress())) {
                ssoDependantActions(Boolean.TRUE.equals(GlobalModeSetting.getSsoMandateInProgress()));
                GlobalModeSetting.setSsoMandateInProgress(false);
            }
        }
    }

    /**
     * Clears and re-checks product registration only when asked, and always fetches available and
     * purchased contracts.
     */
    private void refreshCepDataIfRequired(boolean isProductRegCheckRequired){
        NtgrLog.log("OverviewActivity", "refreshCepDataIfRequired : isProductRegCheckRequired: "+isProductRegCheckRequired);
        if(isProductRegCheckRequired){
            checkProductRegWithSso();
        }
        getAvailableAndPurchasedContract();
    }

    /**
     * While login is still owed, the login UI opens again after a restart. Otherwise the AAA retry
     * is considered.
     */
    private void reOpenCamLoginScreen() {
        NtgrLog.log("OverviewActivity", "reOpenCamLoginScreen");
        if (GlobalModeSetting.getSsoMandateInProgress() != null) {
            NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" +
                    "reOpenCamLoginScreen -> ssoMandateInProgress - "
                    + GlobalModeSetting.getSsoMandateInProgress());
        }
        if (GlobalModeSetting.getSsoMandateInProgress() != null && GlobalModeSetting.getSsoMandateInProgress()) {
            NtgrEventManager.ssoPromptEvent("dashboard", "tokenBlank");
            CommonAccountManager.getInstance().newShowLoginUI();
        } else {
            launchAAAReattemptIfrequired(ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel), false);
        }
    }

    /**
     * Sets the mandate flag to true before the login UI opens, so that later callbacks know login
     * is owed.
     */
    public void openSsoLogin() {
        NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" + "openSsoLogin");
        GlobalModeSetting.setSsoMandateInProgress(true);
        NtgrEventManager.ssoPromptEvent("dashboard", "tokenBlank");
        CommonAccountManager.getInstance().newShowLoginUI();
    }

    private void checkBestBuyStatus(boolean isProductRegistrationReq) {
        /*
         * Hits the BestBuy status API only for a BestBuy SKU whose cached status is "unknown";
         * otherwise goes straight on to product registration if it is required.
         * */

        String modelDB = localStorageModel.getBestBuyProductDetails(routerStatusModel.getSerialNumber());
        // The status API runs only for a Bby SKU whose cached status is "unknown", and its
        // response handler then checks product registration. Every other case checks product
        // registration directly.
        NtgrLog.log("OverviewActivity", "BestBuy: Dashboard: " + "BestBuy Status..." + ProductTypeUtils.checkBestBuyRouterCache
                (modelDB, routerStatusModel.getSerialNumber()));
        if (ProductTypeUtils.checkBestBuyRouterCache(modelDB, routerStatusModel.getSerialNumber()).equals("unknown")
                && ProductTypeUtils.isBestBuySku(routerStatusModel.getModel())) {
            hitBbyApi(isProductRegistrationReq);
        } else {
            checkAndHitProductRegIfReq(isProductRegistrationReq);
            NtgrLog.log("OverviewActivity", "BestBuy: Dashboard: " + "Either a non RBR50 router or status already available in cache");
        }
    }

    private void checkAndHitProductRegIfReq(boolean isProductRegistrationReq) {
        NtgrLog.log("OverviewActivity", "BestBuy :: checkAndHitProductRegIfReq");
        // Product registration starts by requesting a session token, and only when it is required.
        if (isProductRegistrationReq) {
            ssoWizardController.getSessionToken();
        }
    }

    /**
     * Clears the failure flag before each call, so a later success no longer counts as a failure.
     */
    private void hitBbyApi(final boolean isProduRegistrationRequired) {

        isBbyApiFailureCase = false;
        NtgrLog.log("OverviewActivity", "BestBuy: Dashboard: " + "RBR50 but status not available in cache");
        bestBuyHelper.hitGetBestBuyStatusApi(CamWrapper.get().getAccessToken(),
                routerStatusModel.getSerialNumber(),
                (i, model) -> handleGetBestBuyStatusResponse(i, model, isProduRegistrationRequired));

    }

    /**
     * Status 1 saves true or false, and any other status marks a failure. Each branch rebuilds the
     * grid, finishes a pending security tap and decides on AAA. A null model counts as a failure.
     * Product registration is checked last in all cases.
     */
    public void handleGetBestBuyStatusResponse(int status, @NonNull BestBuyResponseModel bestBuyResponseModel,boolean isProductRegistrationReq) {

        if(bestBuyResponseModel != null) {
            NtgrLog.log("OverviewActivity", "BestBuy: Pre-Dashboard: " + bestBuyResponseModel.toString());
            if (status == 1 && bestBuyResponseModel.isBbyStatus()) {
                NtgrLog.log("OverviewActivity", "BestBuy: Pre-Dashboard: 1");
                bestBuyHelper.saveBbyStatus(1, "true");
                populateGridToSetBbyTileOnApi();
                checkIfBbyApiCallForSecurity(BBYAPIRESPONSE.BBY_STATUS_TRUE);
                checkAAA_need(BBYAPIRESPONSE.BBY_STATUS_TRUE);
            } else if (status == 1) {
                NtgrLog.log("OverviewActivity", "BestBuy: Pre-Dashboard: 0");
                bestBuyHelper.saveBbyStatus(0, "false");
                populateGridToSetBbyTileOnApi();
                checkIfBbyApiCallForSecurity(BBYAPIRESPONSE.BBY_STATUS_FALSE);
                checkAAA_need(BBYAPIRESPONSE.BBY_STATUS_FALSE);
            } else {
                isBbyApiFailureCase = true;
                if(bestBuyResponseModel.getErrorCode()!=null){
                    NtgrLog.log("OverviewActivity", "BestBuy: Pre-Dashboard: " + "checkBBYSubsStatus_API_Failure with..."+bestBuyResponseModel.getErrorCode());
                }
                populateGridToSetBbyTileOnApi();
                checkIfBbyApiCallForSecurity(BBYAPIRESPONSE.BBY_API_FAILURE);
                checkAAA_need(BBYAPIRESPONSE.BBY_API_FAILURE);
            }
        } else {
            isBbyApiFailureCase = true;
            NtgrLog.log("OverviewActivity", "BestBuy: Pre-Dashboard: " + "checkBBYSubsStatus_API_Failure");
            populateGridToSetBbyTileOnApi();
            checkIfBbyApiCallForSecurity(BBYAPIRESPONSE.BBY_API_FAILURE);
            checkAAA_need(BBYAPIRESPONSE.BBY_API_FAILURE);
        }
        checkAndHitProductRegIfReq(isProductRegistrationReq);

    }

    /**
     * Only a security tile tap waiting on the API acts. True shows the expired message, failure
     * shows it only for an old cache, and false opens security. The flag is always cleared.
     */
    private void checkIfBbyApiCallForSecurity(BBYAPIRESPONSE bbyAPIResponse) {

        if (isBbyHitForSecurityTile) {
            navController.cancelProgressDialog();
            if(bbyAPIResponse == BBYAPIRESPONSE.BBY_STATUS_TRUE) {
                showExpiredMessageForBby();
            } else if (bbyAPIResponse == BBYAPIRESPONSE.BBY_API_FAILURE){
                if(ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel,routerStatusModel)) {
                    showExpiredMessageForBby();
                } else {
                    startNormalSecurityTile();
                }
            } else {
                startNormalSecurityTile();
            }
        }
        isBbyHitForSecurityTile = false;
    }

    private void showExpiredMessageForBby() {
        NtgrLog.log("OverviewActivity", "BestBuy: Expired Case Message");
        navController.showErrorMessage(getString(R.string.bby_expired_message));
        NtgrEventManager.armorBillingEvent("None_Bby", routerStatusModel.getSerialNumber());
    }

    /**
     * A true status retries AAA as Bby. A failure retries with the old-cache result as the Bby
     * flag. Both need the dashboard in the foreground, and false does nothing.
     */
    private void checkAAA_need(BBYAPIRESPONSE bbyAPIResponse) {

        if (bbyAPIResponse == BBYAPIRESPONSE.BBY_STATUS_TRUE) {
            if (applicationLifecycleHandler.isOverviewActivityInForeground()) {
                launchAAAReattemptIfrequired(true, false);
            }
        } else if (bbyAPIResponse == BBYAPIRESPONSE.BBY_API_FAILURE
                && applicationLifecycleHandler.isOverviewActivityInForeground()) {
            launchAAAReattemptIfrequired(ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel, routerStatusModel), false);
        } else {
            NtgrLog.log("OverviewActivity", "No action required");
        }

    }

    private void openBestBuy() {
        /*
         * Opens the Best Buy web view when internet is available,
         * otherwise shows an alert
         * */
        NtgrEventManager.enterBestBuyEvent(routerStatusModel.getSerialNumber());
        if (routerStatusModel.internetAvailable) {
            navController.showBestBuyWebViewActivity();
        } else {
            navController.showAlertDialog(this, getString(R.string.bby_tile_No_internet));
        }
    }

    /**
     * Rebuilds the keys and notifies the current adapter without building a new one.
     */
    private void populateGridToSetBbyTileOnApi() {
        NtgrLog.log("OverviewActivity", "populateGridToSetBbyTileOnApi");
        populateGridItemList(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Turns on the SPC tile and rebuilds the grid when SPC is allowed, the dashboard is in the
     * foreground and the band info dialog is not showing.
     */
    public void updateTilesForShowingSPCTile() {
        NtgrLog.log("OverviewActivity", "updateTilesForShowingSPCTile");
        if(CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel) && applicationLifecycleHandler.isOverviewActivityInForeground()){
            if(navController.connDeviceBandInfoDialog!=null && navController.connDeviceBandInfoDialog.isShowing()){

            } else {
                NtgrLog.log("OverviewActivity", "updateTilesForShowingSPCTile, all SPC conditions satisfied, now showing SPC tile");
                // show SPC tile and refresh the grid
                CircleSupportedHelper.setCanShowSPCTile(true);
                populateGridItemList(false);
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            }
        }
    }

    @Override
    public void onCAMExit2FAScreen() {
        NtgrLog.log("OverviewActivity", " CAM onCAMExit2FAScreen");
    }

    @Override
    public void onSessionTokenExpired() {
        NtgrLog.log("OverviewActivity", " CAM onSessionTokenExpired");
        // Clears session data and the SOAP token. The login screen opens only after a logout from
        // account management. The grid is then refreshed.
        CAMGetterHelper.resetDataOnSessionTokenExpire(routerStatusModel);
        routerSsoHandler.clearSoapAccessToken();
        if (GlobalModeSetting.isLogOutFromAccountManagement()) {
            CamWrapper.get().openLoginScreen();
        }
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
    }

    /**
     * Makes this activity the auto-activation callback again, then checks SSO mismatch as a new
     * login.
     */
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        cifEngine.setAutoActivationCallback(this);
        NtgrLog.log("OverviewActivity", " CAM onLoginSuccess");
        checkSsoMismatch(SSOMISMATCHSELECTION.AFTER_LOGIN_REGISTER);
    }

    /**
     * With router SSO, leaving CAM opens login again, because login is mandatory there.
     */
    @Override
    public void onCAMExitCallback() {
        NtgrLog.log("OverviewActivity", " CAM onCAMExitCallback");
        navController.cancelProgressDialog();
        if(GlobalModeSetting.isRouterSsoSupported()) {
            CommonAccountManager.getInstance().newShowLoginUI();
        }
    }

    //cam callback implementations
    @Override
    public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        cifEngine.setAutoActivationCallback(this);
        NtgrLog.log("OverviewActivity", " CAM onRegistrationSuccess");
        checkSsoMismatch(SSOMISMATCHSELECTION.AFTER_LOGIN_REGISTER);
    }

    /**
     * Clears the user ID, the SOAP token and CAM back navigation, may open login again, and sets
     * the armor status to -1 (default), so the next resume fetches it again.
     */
    @Override
    public void onLogout() {
        super.onLogout();
        NtgrLog.log("OverviewActivity", " CAM onLogout");
        OptimizelyHelper.resetUserID();
        routerSsoHandler.clearSoapAccessToken();
        backPressedHandlingCamLandingScreen();
        if (GlobalModeSetting.isLogOutFromAccountManagement()) {
            CommonAccountManager.getInstance().newShowLoginUI();
        }
        routerStatusModel.setArmorCurrentStatus(-1);
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
    }

    public void backPressedHandlingCamLandingScreen() {
        if (!CommonAccountManager.getInstance().isSessionValid()) {
            NtgrLog.log("OverviewActivity", "isSessionValid(Logedin)- " + CommonAccountManager.getInstance().isSessionValid());
            // without a valid session, back navigation from the CAM landing screen is blocked
            CommonAccountManager.getInstance().restrictBackLandingActivity(true);
        }
    }

    /**
     * A CAM network error cancels progress, records "cam-no", finishes any owed dependent actions,
     * shows the toast when a menu tap set the flag, and clears a pending speed test.
     */
    @Override
    public void onNetworkError(@NonNull Throwable throwable) {
        NtgrLog.log("OverviewActivity", "CAM onNetworkError");
        navController.cancelProgressDialog();
        NtgrEventManager.setInternetCheckForSSO("cam-no");
        ssoDependantActionsIfNeeded();
        if(accountManagementTapped) {
            accountManagementTapped = false;
            showToast(getString(R.string.mandatory_sso_no_internet_error));
        }
        sendToSpeedTestActivity("", "");
    }

    @Override
    public void onChangeEmailSuccess() {
        NtgrLog.log("OverviewActivity", " CAM onChangeEmailSuccess");
    }

    @Override
    public void onChangePasswordSuccess() {
        NtgrLog.log("OverviewActivity", " CAM onChangePasswordSuccess");
        Toast.makeText(this, getString(R.string.password_change_2fa), Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes all CAM screens, finishes any owed dependent actions and clears a pending speed test.
     */
    @Override
    public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();
        NtgrLog.log("OverviewActivity", "CAM onNetworkErrorSkipHandle");
        CamWrapper.get().closeAllCamScreens();
        ssoDependantActionsIfNeeded();
        sendToSpeedTestActivity("", "");
    }

    /**
     * Clears the stored SSO registration, sends the mismatch debug event, and closes technical
     * support.
     */
    @Override
    public void onProductDeregisterSuccess() {
        NtgrLog.log("OverviewActivity", " CAM onProductDeregisterSuccess");
        localStorageModel.clearProductRegisteredWithSSO();
        NtgrEventManager.sendSPCSupportSSOMismatchDebug(localStorageModel.getRouterRegistered(), false, "OverviewActivity", UtilityMethods.getLineNum());
        CommonAccountManager.getInstance().closeTechnicalSupport(this);
    }

    /**
     * Shows progress until the support SDK reports completion, which also clears the account
     * management flag.
     */
    private void startSupport() {
        NtgrLog.log("OverviewActivity", " CAM startSupport");
        navController.showProgressDialog(this, getString(R.string.please_wait));
        CommonAccountManager.getInstance().startSupportSDK(getApplicationContext(), () -> {
            NtgrLog.log("OverviewActivity", " CAM startSupport -> complete");
            accountManagementTapped = false;
            navController.cancelProgressDialog();
        });
    }


    /**
     * This method will be invoked to run MySubscriptions/ProSupport/Armor Billing flows based on the flags
     *
     * @param addonsProSupportCurrentBillingType constant to represent the Billing flow needed
     */
    public void startBillingSDK(@NonNull ADDONSPROSUPPORT addonsProSupportCurrentBillingType) {
        // Makes this activity the CAM listener and stores the type for onFinishBillingScreen.
        // Subscriptions check product registration before opening. NONE does nothing.
        NtgrLog.log("OverviewActivity", "startBillingSDK..." + addonsProSupportCurrentBillingType);
        CommonAccountManager.getInstance().setCamSDKEvents(this);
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
        // The armor billing event is sent for every flow except subscriptions.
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

    /**
     * "1010" and "1011" show the message received, "1015" shows the no-internet text, and "1023"
     * shows nothing. Any other code shows the generic error.
     */
    public void errorBillingInitializationCallBack(@NonNull String errorCode, @NonNull String errorMessage) {
        NtgrLog.log("OverviewActivity", "errorBillingInitializationCallBack()... errorCode " + errorCode + ", errorMessage " + errorMessage);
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

    /**
     * A non-cancellable OK dialog bound to the lifecycle. It is shown only when not already
     * showing and when the activity is not finishing.
     */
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
        routerStatusModel.setCustomerGetContractMFAResponseNull(false);
        billingSdkHandler.getCepContracts(customerGetContractMFAResponse -> {
            NtgrLog.log("OverviewActivity", "getAvailableAndPurchasedContract   customerGetContractMFAResponse callback received");
            showUpdatingOnArmorTileIfReq(customerGetContractMFAResponse, false);
        });
        billingSdkHandler.getAvailablePlans(true, availableContractsResponse -> {
            NtgrLog.log("OverviewActivity", "getAvailableAndPurchasedContract   AvailableContractsResponse callback received");
        });
    }
    /**
     * When SPC is allowed, fetches plans, stores whether a trial is available for the parental
     * plan, and refreshes the grid.
     */
    public void getAvailablePlans() {
        NtgrLog.log("OverviewActivity", "getAvailablePlans-->" + CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel));
        if (CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel)) {
            billingSdkHandler.getAvailablePlans(true, availableContractsResponse -> {
                NtgrLog.log("OverviewActivity", "getAvailablePlans   availableContractsResponse: " + availableContractsResponse);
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
        if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            if (null != customerGetContractMFAResponse) {
                String paidDate = BillingSdkHandler.getArmorPaidPlanPurchasedDate(routerStatusModel);
                String expireDate = BillingSdkHandler.getArmorExpiryDate(routerStatusModel);
                NtgrLog.log("OverviewActivity", "showUpdatingOnArmorTileIfReq   " + paidDate + "  isUpdatingArmor() "
                        + ArmorUtils.isUpdatingArmor(paidDate, routerStatusModel, expireDate));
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
        // Registers under a separate tag before the call, so that isProductRegisterWithCurrentSso
        // arrives here, where it unregisters with the same tag.
        deviceAPIController.registerOneCloudApiCallbackHandler(OverviewActivity.this, "com.torvilor.netgearup.core.view.OverviewActivity.OneCloudApiCallbackHandler");
        NtgrLog.log("OverviewActivity", "Billing Addons Flow Trigger ocCustomerGetProducts_MFA API to check product register with current sso");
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
        deviceAPIController.unRegisterOneCloudApiCallbackHandler("com.torvilor.netgearup.core.view.OverviewActivity.OneCloudApiCallbackHandler");
        NtgrLog.log("OverviewActivity", "Billing AddOns ocCustomerGetProducts_MFA API final response..." + product_register_with_sso + " error " + error);
    }

    /**
     * Remote mode skips the check, because the phone's Wi-Fi does not matter there.
     */
    private void checkWiFiEnabled() {
        NtgrLog.log("OverviewActivity", "checkWiFiEnabled");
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
        if (!detectionController.isExpActive()) {
            NtgrLog.log("OverviewActivity", "connectionLost");
            connectingBanner.setVisibility(View.VISIBLE);
            enableDisableClickListeners(false);
            if(ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
                navController.initWebViewProperties(orbiAnimationView, navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getOrbiAnimationOfflineFile());
            }
            connectionLostHandler = new Handler();
            connectionLostRunnable = () -> {
                connectingBanner.setVisibility(View.GONE);
                connectionLostBanner.setVisibility(View.VISIBLE);
            };
            connectionLostHandler.postDelayed(connectionLostRunnable, 10000);
        }
    }

    /**
     * Method to hide the connection lost banner
     */
    public void connected(boolean appInResumeState) {
        if (!detectionController.isExpActive()) {
            NtgrLog.log("OverviewActivity", "connected");
            new Handler().postDelayed(() -> {
                deviceAPIController.sendGetConnectivityStatus();
            }, 2000);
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
            if (!appInResumeState) {
                hideUnhideProgressBar(true);
                upController.autoAuthenticateRouter();
            }
        }
    }

    /**
     * Disabling the grid, menu and hero image dims the dashboard and toolbar to half alpha, and
     * enabling them restores full alpha.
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

    /**
     * A pending deep link opens only when a router password is stored for this device class.
     * Otherwise a pending notification opens once, and its flag is cleared.
     */
    public void checkDeepLink() {
        NtgrLog.log("OverviewActivity", "checkDeepLink");
        if (deepLinkStatus.getDeepLinkStatus()) {
            if (!TextUtils.isEmpty(localStorageModel.getPassword(routerStatusModel.getDeviceClass()))) {
                ActivityUtils.openDeepLinkDashboard(this, this, deepLinkStatus,navController, lantaViaHandler, routerStatusModel, cifEngine,localStorageModel);
            }
        } else if (deepLinkStatus.getOpenNotification()) {
            deepLinkStatus.setOpenNotification(false);
            navController.openNotificationActivity();
        } else {
            NtgrLog.log("OverviewActivity", "No action required");
        }
    }

    /**
     * Runs on the UI thread. A positive count shows its number, and 0 or less hides the badge.
     */
    private void updateBadge(final int value) {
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
            if (!routerStatusModel.attachedDevices.isEmpty()) {
                // Restore the stored expanded/new flags of each device, then save the device
                for (AttachedDevice device : attachedDevices) {
                    cur = DatabaseManager.getInstance(this).getDeviceStoredInfo(routerStatusModel.serialNumber, device.getMacAddress());
                    if (cur != null && cur.getCount() > 0) {
                        cur.moveToFirst();
                        device.setIsExpanded(StringUtils.parseInt(cur.getString(4), 0));
                        device.setIsNewDevice(StringUtils.parseInt(cur.getString(3), 0));
                    } else {
                        device.setIsExpanded(0);
                        device.setIsNewDevice(0);
                    }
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
        routerStatusModel.setAttachedDevice(true);
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
    }


    private static final String TAG = "OverviewActivity";

    @Override
    public void getAllSatelliteResult(boolean success, @NonNull List<Satellite> satelliteArrayList, boolean fromPullToRefresh) {
        NtgrLog.log(TAG, "getAllSatelliteResult");
        if (success) {
            routerStatusModel.allSatellites = satelliteArrayList;
        }
        routerStatusModel.setNetworkMap(true);
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
        List<Satellite> onlineSatellites = SatellitesUtils.removeOfflineSatellites(satelliteArrayList);

        getCurrentSatellitesResult(success, onlineSatellites);
    }

    @Override
    public void getCurrentSatellitesResult(boolean success, @NonNull List<Satellite> satellitesArray) {
        NtgrLog.log(TAG, "getCurrentSatellitesResult: success = " + success);
        if (success) {
            NtgrLog.log(TAG, "getCurrentSatellitesResult() success... list size" + satellitesArray.size());
            // A poll's units hold no light schedules: each keeps those its unit's screens read (the schedule create numbers from them).
            for (Satellite polled : satellitesArray) {
                for (Satellite known : routerStatusModel.currentSatellites) {
                    if (polled.getOutdoorSatelliteSchedules() == null && known.getMacAddress() != null && known.getMacAddress().equals(polled.getMacAddress())) {
                        polled.setOutdoorSatelliteSchedules(known.getOutdoorSatelliteSchedules());
                    }
                }
            }
            routerStatusModel.setCurrentSatellites(satellitesArray);
            getOutdoorConnected();
            getVoiceConnected();
            populateGridItemList(false);
        }
        showSatelliteCountAndCTA();

        if (!FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {

            if(routerStatusModel.getAttachDevice2Support){
                deviceAPIController.sendGetAttachDevices2(true);
            }else if (FeatureListHelper.isGetAttachDevice2Supportted(routerStatusModel.getFeatureList().getDynamicQoS(),
                    routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                deviceAPIController.sendGetAttachDevices2(true);
            } else {
                deviceAPIController.sendGetAttachDevices(true);
            }
        }

    }
    /**
     * Mesh devices use the stored CTA tap. Other devices use the deferral logic when fewer
     * satellites are online than QR or manual entry gave, and the router's count otherwise. The
     * adapter's network map text is then updated.
     */
    private void showSatelliteCountAndCTA() {
        NtgrLog.log(TAG, "showSatelliteCountAndCTA");
        int onlineSatellitesCount = routerStatusModel.getCurrentSatellites().size();

        if (FeatureListHelper.isNighthawkMeshSupported(routerStatusModel.getFeatureList().getSupportNHMesh())) {
            showSatelliteStatusForNHMesh();
        } else {
            runOnUiThread(() -> {
                tvSatellitesTitle.setVisibility(View.VISIBLE);
                tvSatellitesOnline.setVisibility(View.GONE);
                int noOfSatellitesFromQROrManual = localStorageModel.getNoOfSatellites(routerStatusModel.getSerialNumber());
                NtgrLog.log(TAG, "showSatelliteCountAndCTA, noOfSatellitesFromQROrManual = " + noOfSatellitesFromQROrManual);

                if (checkToShowSatCountFromQROrManual(onlineSatellitesCount, noOfSatellitesFromQROrManual)) {
                    String satDeferralCtaTapped = localStorageModel.getSatDeferralCtaTapped(routerStatusModel.getSerialNumber());
                    NtgrLog.log(TAG, "showSatelliteCountAndCTA, CTA tapped: " + satDeferralCtaTapped);

                    switch (satDeferralCtaTapped) {
                        case "cta_setup_later":
                            showSatCountForDoItLaterCTA(onlineSatellitesCount, noOfSatellitesFromQROrManual);
                            break;

                        case "cta_already_plugged_in":
                            showSatCountForPluggedInCTA(onlineSatellitesCount, noOfSatellitesFromQROrManual);
                            break;

                        default:
                            showSatelliteCountFromSoap();
                            break;
                    }

                } else {
                    showSatelliteCountFromSoap();
                }

                if (adapter != null) {
                    adapter.setNetworkMapText(nmTileBubbleUpText);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * Reads the stored tap once. Add or search-again runs the connecting timer, setup-later shows
     * the router count, NONE compares online and expected counts, and anything else goes to the
     * soft-bundle check.
     */
    private void showSatelliteStatusForNHMesh() {
        tvSatellitesOnline.setVisibility(View.GONE);
        LiveData<String> cTATappedLiveData = SoftBundleSatStatusPreferences.Companion.getInstance().getSoftBundleDetectingSatCtaTapped(routerStatusModel.getSerialNumber());
        LiveDataExtensionsKt.observeOnce(cTATappedLiveData, cTATapped -> {
            NtgrLog.log(TAG, "showSatelliteStatusForNHMesh, Nighthawk mesh CTA tapped: " + cTATapped);
            if (cTATapped.equals(DetectingSatelliteMeshViewModel.CTATapped.ADD_APPLY.name())
                    || cTATapped.equals(DetectingSatelliteMeshViewModel.CTATapped.DISCOVER_SEARCH_AGAIN.name())) {
                showConnectingTimer();
            } else if (cTATapped.equals(DetectingSatelliteMeshViewModel.CTATapped.ADD_SETUP_LATER.name())
                    || cTATapped.equals(DetectingSatelliteMeshViewModel.CTATapped.DISCOVER_SETUP_LATER.name())) {
                showSatelliteCountFromSoap();
            } else if (cTATapped.equals(DetectingSatelliteMeshViewModel.CTATapped.NONE.name())) {
                showSatCountWhenConnectingTimeElapsed();
            } else {
                showSatCountWhenNoCTATappedForSoftBundle();
            }
        });
    }
    /**
     * Soft-bundle only. First launch after onboarding (count 0) shows the add dialog after 1 s
     * with the "add" CTA. An unfinished timer (-1) with fewer than 3 launches shows "add".
     * Everything else shows the router count.
     */
    private void showSatCountWhenNoCTATappedForSoftBundle() {
        if (ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel)) {
            LiveData<Integer> appCountLiveData = SoftBundleSatStatusPreferences.Companion.getInstance().getAppOpenCountSoftBundle(routerStatusModel.getSerialNumber());
            LiveDataExtensionsKt.observeOnce(appCountLiveData, appCount -> {
                LiveData<Integer> isFinishedLiveData = SoftBundleSatStatusPreferences.Companion.getInstance().isSatConnectingTimerFinished(routerStatusModel.getSerialNumber());
                Integer isFinished = isFinishedLiveData.getValue();
                NtgrLog.log(TAG, "showSatCountWhenNoCTATappedForSoftBundle, Nighthawk mesh app open count: " + appCount +
                        ", isConnectingTimerFinished: " + isFinished);

                if (isFromOnBoardingSoftBundle && appCount == 0) {
                    new Handler(Looper.myLooper()).postDelayed(this::showAddSatellitesDialog, 1000);
                    tvSatellitesTitle.setVisibility(View.VISIBLE);
                    tvSatellitesNumber.setVisibility(View.GONE);
                    showSatelliteInstallCTA("add");
                    initNetworkMapBubbleUpText(true, 0, 0);
                } else if ((isFinished != null ? isFinished : -1) == -1 && appCount < 3 && appCount >= 0) {
                    tvSatellitesTitle.setVisibility(View.VISIBLE);
                    tvSatellitesNumber.setVisibility(View.GONE);
                    showSatelliteInstallCTA("add");
                    initNetworkMapBubbleUpText(true, 0, 0);
                } else {
                    showSatelliteCountFromSoap();
                }

            });
        }
    }
    /**
     * For example, 1 online of 3 candidates shows "1 of 3" with "discover". 3 of 3 falls back to
     * the router count.
     */
    private void showSatCountWhenConnectingTimeElapsed() {
        int onlineSatellitesCount = routerStatusModel.getCurrentSatellites().size();
        int expectedSatCount = routerStatusModel.getSatelliteCandidateMacAddrList().size();
        NtgrLog.log(TAG, "showSatCountWhenConnectingTimeElapsed, X = " + onlineSatellitesCount + ", Y= " + expectedSatCount);

        if (onlineSatellitesCount < expectedSatCount) {
            tvSatellitesTitle.setVisibility(View.VISIBLE);
            tvSatellitesOnline.setVisibility(View.GONE);
            tvSatellitesNumber.setVisibility(View.VISIBLE);
            tvSatellitesNumber.setText(getString(R.string.satellite_count_online, onlineSatellitesCount, expectedSatCount));
            showSatelliteInstallCTA("discover");
            initNetworkMapBubbleUpText(false, onlineSatellitesCount, expectedSatCount);
        } else {
            showSatelliteCountFromSoap();
        }
    }
    /**
     * While counting down, fewer online than expected shows "connecting" with the count (hidden at
     * 0). Once all are online, the timer stops.
     */
    private void showSatCountWhenConnectingTimeRunning() {

        int onlineSatellitesCount = routerStatusModel.getCurrentSatellites().size();
        int expectedSatCount = routerStatusModel.getSatelliteCandidateMacAddrList().size();
        NtgrLog.log(TAG, "showSatCountWhenConnectingTimeRunning, X = " + onlineSatellitesCount + ", Y= " + expectedSatCount);

        tvSatellitesTitle.setVisibility(View.VISIBLE);
        tvSatellitesOnline.setVisibility(View.GONE);
        if (onlineSatellitesCount < expectedSatCount) {
            if (onlineSatellitesCount > 0) {
                tvSatellitesNumber.setVisibility(View.VISIBLE);
                tvSatellitesNumber.setText(getString(R.string.satellite_count_online, onlineSatellitesCount, expectedSatCount));
                initNetworkMapBubbleUpText(false, onlineSatellitesCount, expectedSatCount);
            } else {
                tvSatellitesNumber.setVisibility(View.GONE);
                initNetworkMapBubbleUpText(true, onlineSatellitesCount, expectedSatCount);
            }
            showSatelliteInstallCTA("connecting");
        } else {
            satelliteTimerViewModel.stopSatelliteConnectingTimer();
        }
    }
    /**
     * A stored value of 1 finishes at once. Otherwise the remaining time is 120000 minus the time
     * since the tap. For example, a tap 45 s ago leaves 75000 ms to count down, and 130 s ago
     * finishes immediately.
     */
    private void showConnectingTimer() {
        LiveData<Long> pressedTimeLiveData = SatelliteSearchingPreferences.Companion.getInstance().getSatConnectingTimeForSoftBundle();
        LiveData<Integer> isFinishedLiveData = SoftBundleSatStatusPreferences.Companion.getInstance().isSatConnectingTimerFinished(routerStatusModel.getSerialNumber());
        LiveDataExtensionsKt.observeOnce(isFinishedLiveData, isFinished -> {
            NtgrLog.log(TAG, "showConnectingTimer isFinished = " + isFinished);
            if (isFinished == 1) {
                tvSatellitesNumber.setVisibility(View.GONE);
                satelliteTimerViewModel.saveSatelliteConnectingTimerFinished();
            } else {
                long totalTime = 120000L;

                NtgrLog.log(TAG, "showConnectingTimer totalTime = " + totalTime);
                LiveDataExtensionsKt.observeOnce(pressedTimeLiveData, pressedTime -> {
                    long time = totalTime - (System.currentTimeMillis() - pressedTime);
                    NtgrLog.log(TAG, "showConnectingTimer: time = " + time + " pressedTime = " + pressedTime + " System.currentTimeMillis() = " + System.currentTimeMillis());
                    if (time <= 0) {
                        satelliteTimerViewModel.saveSatelliteConnectingTimerFinished();
                        softBundleSatStatusViewModel.saveSatConnectingTimerFinished(1, routerStatusModel.getSerialNumber());
                    } else {
                        CountDownTimer countDownTimer = satelliteTimerViewModel.callSatelliteConnectingTimer(time);
                        countDownTimer.start();
                        showSatCountWhenConnectingTimeRunning();
                    }
                });
            }
        });

    }
    /**
     * True only for the soft-bundle mesh case reached from onboarding.
     */
    public boolean needToShowAddPopupAndCTAForNHMesh() {
        return isFromOnBoardingSoftBundle && ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel);
    }

    /**
     * Method to check need for showing sat logic
     * @param onlineSatellitesCount - Online satellites Count
     * @param noOfSatellitesFromQROrManual - no Of Satellites From QROrManual
     * @return need to show sat logic
     */
    private boolean checkToShowSatCountFromQROrManual(int onlineSatellitesCount, int noOfSatellitesFromQROrManual ) {
        return  (FeatureListHelper.isOnboardingDoneViaSatDeferFlow(localStorageModel, routerStatusModel)
                  && noOfSatellitesFromQROrManual > 0
                && onlineSatellitesCount < noOfSatellitesFromQROrManual);
    }

    /**
     * Method to show satellite count for "Do it Later" CTA logic
     * @param onlineSatellitesCount - Online satellites Count
     * @param noOfSatellitesFromQROrManual - no Of Satellites From QROrManual
     */
    private void showSatCountForDoItLaterCTA(int onlineSatellitesCount, int noOfSatellitesFromQROrManual) {
        NtgrLog.log(TAG, "showSatCountForDoItLaterCTA, onlineSatellitesCount -> " + onlineSatellitesCount +
                ", noOfSatellitesFromQROrManual -> " + noOfSatellitesFromQROrManual);

        if (onlineSatellitesCount > 0) {

            tvSatellitesNumber.setVisibility(View.VISIBLE);
            // propagate to already plugged in CTA logic
            showSatCountForPluggedInCTA(onlineSatellitesCount, noOfSatellitesFromQROrManual);

        } else {
            // no satellite online
            tvSatellitesNumber.setVisibility(View.GONE);
            tvSatellitesSearch.setVisibility(View.GONE);
            hideSatSearchEllipsisAnimation();
            if (onlineSatellitesCount < noOfSatellitesFromQROrManual) {
                showSatelliteInstallCTA("discover");
            }
        }
    }

    /**
     * Method to show satellite count for "Already plugged/turned on" CTA logic
     * @param onlineSatellitesCount - Online satellites Count
     * @param noOfSatellitesFromQROrManual - no Of Satellites From QROrManual
     */
    private void showSatCountForPluggedInCTA(int onlineSatellitesCount, int noOfSatellitesFromQROrManual) {
        NtgrLog.log(TAG, "showSatCountForPluggedInCTA, onlineSatellitesCount -> " + onlineSatellitesCount +
                ", noOfSatellitesFromQROrManual -> " + noOfSatellitesFromQROrManual +
                ", serialNumber -> " + routerStatusModel.getSerialNumber());

        LiveData<Boolean> satelliteSearchFinishedLiveData = SatelliteSearchingPreferences.Companion.getInstance().getSatelliteSearchFinished(routerStatusModel.getSerialNumber());

        LiveDataExtensionsKt.observeOnce(satelliteSearchFinishedLiveData, isFinished -> {
            NtgrLog.log(TAG, "showSatCountForPluggedInCTA, satelliteSearchFinishedLiveData : isFinished = " + isFinished);
            if (isFinished) {
                routerStatusModel.setSatelliteTimerStarted(false);
                isSatelliteSearchFinished = true;
            } else {
                isSatelliteSearchFinished = false;
            }

            NtgrLog.log(TAG, "showSatCountForPluggedInCTA, isSatelliteTimerStarted = " + routerStatusModel.isSatelliteTimerStarted());
            if (onlineSatellitesCount < noOfSatellitesFromQROrManual) {
                if (!routerStatusModel.isSatelliteTimerStarted()) {
                    startSatelliteSearchingTimer();
                }
                setSearchButtonView(onlineSatellitesCount);

            } else {
                tvSatellitesNumber.setVisibility(View.VISIBLE);
                if (routerStatusModel.isSatelliteTimerStarted() && !isSatelliteSearchFinished) {
                    satelliteTimerViewModel.stopSatelliteSearchTimer(routerStatusModel.getSerialNumber());
                }

                tvSatellitesSearch.setVisibility(View.GONE);
                hideSatSearchEllipsisAnimation();
            }
            tvSatellitesNumber.setText(getString(R.string.satellite_count_online, onlineSatellitesCount, noOfSatellitesFromQROrManual));

        });
        initNetworkMapBubbleUpText(false, onlineSatellitesCount, noOfSatellitesFromQROrManual);
    }

    /**
     * A finished search shows "discover" with the count. A running search shows "searching", and
     * hides the count while none are online.
     */
    public void setSearchButtonView(int onlineSatellitesCount) {
        if (isSatelliteSearchFinished) {
            tvSatellitesNumber.setVisibility(View.VISIBLE);
            showSatelliteInstallCTA("discover");
        } else {
            showSatelliteInstallCTA("searching");
            if (onlineSatellitesCount == 0) {
                tvSatellitesNumber.setVisibility(View.GONE);
            } else {
                tvSatellitesNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A finished search is saved again. Otherwise the remaining time is 600000 minus the time
     * since the tap. For example, 4 minutes ago leaves 360000 ms, and a negative result marks the
     * search finished.
     */
    private void startSatelliteSearchingTimer() {
        NtgrLog.log(TAG, "startSatelliteSearchingTimer()");
        routerStatusModel.setSatelliteTimerStarted(true);
        LiveData<Boolean> satelliteSearchFinishedLiveData = SatelliteSearchingPreferences.Companion.getInstance().getSatelliteSearchFinished(routerStatusModel.getSerialNumber());
        LiveData<Long> pressedTimeLiveData = SatelliteSearchingPreferences.Companion.getInstance().getSatelliteAlreadyPluggedInPressed();

        LiveDataExtensionsKt.observeOnce(satelliteSearchFinishedLiveData, isFinished -> {
            NtgrLog.log(TAG, "startSatelliteSearchingTimer isFinished = " + isFinished);
            if (isFinished) {
                satelliteTimerViewModel.saveSatelliteSearchingFinished(routerStatusModel.getSerialNumber());
            } else {
                long totalTime = 600000L;
                NtgrLog.log(TAG, "startSatelliteSearchingTimer totalTime = " + totalTime);

                LiveDataExtensionsKt.observeOnce(pressedTimeLiveData, pressedTime -> {
                    long time = totalTime - (System.currentTimeMillis() - pressedTime);
                    NtgrLog.log(TAG, "startSatelliteSearchingTimer: time = " + time + " pressedTime = " + pressedTime + " System.currentTimeMillis() = " + System.currentTimeMillis());
                    if (time < 0) {
                        satelliteTimerViewModel.saveSatelliteSearchingFinished(routerStatusModel.getSerialNumber());
                    } else {
                        CountDownTimer countDownTimer = satelliteTimerViewModel.callSatelliteSearchTimer(time, routerStatusModel.getSerialNumber());
                        countDownTimer.start();
                    }
                });
            }
        });
    }

	/**
	 * Shows the satellite count reported by the router and clears the stored
	 * satellite deferral state.
	 */
	private void showSatelliteCountFromSoap() {
		// The total is the larger of the online and all-satellite counts. For example, 3 online
		// with 2 known shows "3 of 3". Deferral and soft-bundle state is cleared, so the special
		// flows do not return.
		int onlineSatellitesCount = routerStatusModel.getCurrentSatellites().size();
		int allSatelliteCount = routerStatusModel.getAllSatellites().size();
		NtgrLog.log(TAG, "showSatelliteCountFromSoap, onlineSatellitesCount -> "+onlineSatellitesCount);

		localStorageModel.saveSatDeferralCtaTapped("",routerStatusModel.getSerialNumber());
		localStorageModel.removeOnboardedSatDefRouter(routerStatusModel.getSerialNumber());

        if (FeatureListHelper.isNighthawkMeshSupported(routerStatusModel.getFeatureList().getSupportNHMesh())){
            softBundleSatStatusViewModel.saveAppOpenCountSoftBundle(3, routerStatusModel.getSerialNumber());
            softBundleSatStatusViewModel.saveSoftBundleDetectingSatCtaTapped("", routerStatusModel.getSerialNumber());
        }

        NtgrLog.log(TAG, "showSatelliteCountFromSoap, allSatelliteCount -> "+allSatelliteCount);
        NtgrLog.log(TAG, "showSatelliteCountFromSoap, serialNumber -> "+routerStatusModel.getSerialNumber());
		// With no known satellites, every satellite view hides and the network map subtitle is
		// cleared.
		if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel) && allSatelliteCount > 0) {
			tvSatellitesTitle.setVisibility(View.VISIBLE);
			tvSatellitesNumber.setVisibility(View.VISIBLE);
			int satelliteCount = onlineSatellitesCount > allSatelliteCount ? onlineSatellitesCount : allSatelliteCount;
			tvSatellitesNumber.setText(getString(R.string.satellite_count_online, onlineSatellitesCount, satelliteCount));
            showNotReadyState();
            initNetworkMapBubbleUpText(false, onlineSatellitesCount, satelliteCount);
		} else {
			tvSatellitesTitle.setVisibility(View.GONE);
			tvSatellitesOnline.setVisibility(View.GONE);
			tvSatellitesNumber.setVisibility(View.GONE);
			tvSatellitesSearch.setVisibility(View.GONE);
			hideSatSearchEllipsisAnimation();
            initNetworkMapBubbleUpText(true, 0, 0);
		}
		showFirmwareUpdateIfReq();
	}


    /**
     * The first out-of-sync satellite shows the network map CTA. A busy state on the last
     * satellite shows "optimizing" at once, or after the loop. With neither, the CTA hides.
     */
    private void showNotReadyState() {
        NtgrLog.log("OverviewActivity", "showNotReadyState");
        boolean isOptimizing = false;
        for (int index = 0; index < routerStatusModel.getAllSatellites().size(); index++) {
            NtgrLog.log("OverviewActivity", "showNotReadyState, satelliteStatus: " + routerStatusModel.getAllSatellites().get(index).getSatelliteStatus());
            switch (routerStatusModel.getAllSatellites().get(index).getSatelliteStatus()) {
                case OUT_OF_SYNC:
                    showSatelliteInstallCTA("network_map");
                    return;
                case OPTIMIZING:
                case REBOOTING:
                case FIRMWARE_UPGRADING:
                case CONFIG_SYNC:
                    isOptimizing = true;
                    // Only the last satellite shows the CTA right away
                    if (index == (routerStatusModel.getAllSatellites().size() - 1)) {
                        showSatelliteInstallCTA("optimizing");
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
        NtgrLog.log("OverviewActivity", "showNotReadyState, end for loop");
        if (isOptimizing) {
            showSatelliteInstallCTA("optimizing");
        } else {
            tvSatellitesSearch.setVisibility(View.GONE);
            hideSatSearchEllipsisAnimation();
        }
    }

    /**
     * Blank clears the network map subtitle; otherwise it formats the online and total counts, and
     * the grid is then rebuilt so the tile shows it.
     */
    private void initNetworkMapBubbleUpText(boolean isBlank, int onlineSatellites, int allSatellites) {
        if (isBlank) {
            nmTileBubbleUpText = "";
        } else {
            nmTileBubbleUpText = getString(R.string.ntw_map_satellite_count_online, onlineSatellites, allSatellites);
        }

        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
    }

    @Override
    public void getCMMACAddressResults(boolean success, @NonNull String cmMACAddress) {
        if (success) {
            routerStatusModel.setCmMACAddress(cmMACAddress);
        }
    }

    @Override
    public void getCableStatusResults(boolean success, @NonNull String cableStatus, @NonNull final String cableErrorStatus) {
        routerStatusModel.cableStatus = (cableStatus == null || cableStatus.isEmpty()) ? "0" : cableStatus;
        cableStatusResult(success, cableErrorStatus);
    }

    public void cableStatusResult(boolean success, @NonNull final String cableErrorStatus) {
        isGetCableStatusApiCallback = true;
        showCableNotActBanner();
    }

    /**
     * Needs a cable product, both callbacks received, a non-null status that is not "5" or no
     * internet, and neither connection banner showing. Any failed condition hides the banner.
     */
    private void showCableNotActBanner() {
        if (ProductTypeUtils.isCableOrbiOrRouter(routerStatusModel.deviceClass, routerStatusModel.model) && isInternetCheckApiCallback && isGetCableStatusApiCallback
                && (routerStatusModel.cableStatus != null)
                && ((!routerStatusModel.cableStatus.equalsIgnoreCase("5") || !routerStatusModel.internetAvailable))
                && (connectingBanner.getVisibility() == View.GONE) &&  (connectionLostBanner.getVisibility() == View.GONE)) {
            //Show cable NOT activated banner
            llCableNotActText.setText(getString(ProductTypeUtils.isCableRouter(routerStatusModel.deviceClass) ? R.string.cable_not_activated_router : R.string.cable_not_activated));
            llCableNotAct.setVisibility(View.VISIBLE);
        } else {
            llCableNotAct.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the content and reads its views each call, but creates the dialog once. The
     * router-specific texts and blur are set only for a cable router.
     */
    private void showCableNotActivated() {
        NtgrLifecycleAlertDialogBuilder builder = new NtgrLifecycleAlertDialogBuilder(this, R.style.MyDialog);
        LayoutInflater inflater = getLayoutInflater();
        builder.setTitle("");
        builder.setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_cable_not_activated, null);
        builder.setView(view);
        if (alertDialogCableNotAct == null) {
            alertDialogCableNotAct = builder.createDialog();
        }
        TextView tvCallProvider = view.findViewById(R.id.tv_call_provider);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        OrbiBlurView orbiBlurView = view.findViewById(R.id.orbi_blur_view);
        RouterBlurView routerBlurView = view.findViewById(R.id.router_blur_view);
        tvCallProvider.setVisibility(View.GONE);
        if (ProductTypeUtils.isCableRouter(routerStatusModel.deviceClass)) {
            tvTitle.setText(getString(R.string.cable_not_activated_router));
            tvMessage.setText(getString(R.string.cable_not_activated_desc_router));
            orbiBlurView.setVisibility(View.GONE);
            routerBlurView.setVisibility(View.VISIBLE);
        }
        if (!alertDialogCableNotAct.isShowing() && !isFinishing()) {
            alertDialogCableNotAct.show(getLifecycle());
        }
    }

    public void startDisableOpenDNSDialog() {
        navController.showProgressDialog(this,
                getString(R.string.please_wait));
        deviceAPIController.sendDisableOpendns();
    }

    public void startGetEnableParentalControlStatus() {
        navController.showProgressDialog(this,
                getString(R.string.please_wait));
        deviceAPIController
                .sendGetParentControlEnableStatus();
    }

    @Override
    public void getCircleEnableStatusResults(boolean success, boolean authenticationRequired, int enableStatus) {

        NtgrLog.log("OverviewActivity",
                " success " + success
                        + " authenticationRequired " + authenticationRequired
                        + " circleEnableStatus " + enableStatus);
        if (success) {
            NtgrEventManager.circleEnableEvent(routerStatusModel.model, (enableStatus == 1 ? "true" : "false"));
            routerStatusModel.getFeatureList().circleEnableStatus = enableStatus;

        }
        routerStatusModel.setCircleEnable(true);

        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
    }

    @Override
    public void getOpenDnsEnableStatusResults(boolean success, boolean authenticationRequired, int enableStatus) {
        if (success) {
            if (enableStatus == 1) {
                navController.cancelProgressDialog();
                navController.showEnableCircleConfirmDialog();
            } else {
                deviceAPIController.sendEnableCircleParentalControl(false);
            }
        } else {
            navController.cancelProgressDialog();
            navController.showGenericErrorForParentalControl();
        }
    }

    @Override
    public void setDisableOpenDnsResults(boolean success, boolean authenticationRequired) {
        if (success) {
            deviceAPIController.sendEnableCircleParentalControl(false);
        } else {
            navController.cancelProgressDialog();
            navController.showGenericErrorForParentalControl();
        }
    }

    @Override
    public void setEnableCircleParentalControlResults(boolean success, boolean authenticationRequired) {
        navController.cancelProgressDialog();
        if (success) {
            routerStatusModel.getFeatureList().circleEnableStatus = 1;
            navController.dismissDialog(circleDialog, this);
        } else {
            navController.showGenericErrorForParentalControl();
        }
    }

    private boolean canShowNewCirclePrompt() {
        return showCirclePrompt;
    }

    /**
     * Writes the static flag that canShowNewCirclePrompt returns, so its value carries over to
     * later instances.
     */
    protected void setShowNewCirclePrompt(boolean isShowNewCirclePrompt) {
        NtgrLog.log("OverviewActivity", "setShowNewCirclePrompt:" + isShowNewCirclePrompt);
        showCirclePrompt = isShowNewCirclePrompt;
    }

    /**
     * Without v1 support, it goes to the v2 prompt. With v1 support, the popup needs v1 disabled,
     * a stored prompt status above 0, no popup yet this session and the foreground; with armor
     * support, onboarding and retry must also be finished and the prompt flag set. The 2FA check
     * follows.
     */
    protected void showNewCirclePrompt() {
        if (!FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle())) {
            NtgrLog.log("OverviewActivity", "showNewCirclePrompt CircleV1 is not supported");
            showNewCircleV2Prompt();
        } else {
            NtgrLog.log("OverviewActivity", "showNewCirclePrompt Circle V1 support is " +
                    FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle()));
            NtgrLog.log("OverviewActivity", "showNewCirclePrompt : Circle V1 enabled == " + FeatureListHelper.isCircleEnabled(routerStatusModel));
            NtgrLog.log("OverviewActivity", "showNewCirclePrompt : Circle V1 CirclePromptOpenStatus == " + localStorageModel.getCirclePromptOpenStatus(routerStatusModel.serialNumber));
            NtgrLog.log("OverviewActivity", "showNewCirclePrompt : Circle V1 popup shown for the same app session == " + navController.isCirclePopUpDisplayed());

            if (FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle())
                    && !FeatureListHelper.isCircleEnabled(routerStatusModel)
                    && (localStorageModel.getCirclePromptOpenStatus(routerStatusModel.serialNumber) > 0)
                    && !navController.isCirclePopUpDisplayed() && applicationLifecycleHandler.isOverviewActivityInForeground()) {

                if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                    NtgrLog.log("OverviewActivity", "showNewCirclePrompt isFromOnBoardingUpdateBD : " + isFromOnBoardingUpdateBD);
                    NtgrLog.log("OverviewActivity", "showNewCirclePrompt isFromOnBoarding : " + isFromOnBoarding);
                    NtgrLog.log("OverviewActivity", "showNewCirclePrompt retryingArmorAutoActivation : " + retryingArmorAutoActivation);
                    NtgrLog.log("OverviewActivity", "showNewCirclePrompt isShowNewCirclePrompt : " + canShowNewCirclePrompt());
                    if (!isFromOnBoarding && !isFromOnBoardingUpdateBD
                            && !retryingArmorAutoActivation && canShowNewCirclePrompt()) {
                        NtgrLog.log("OverviewActivity", "showNewCirclePrompt : Armor Activation Pop-up complete – Showing Circle Prompt");
                        navController.setIsCircleV1OrV2OrAmazonAlexaPopupShowing(true);
                        navController.showCirclePopup();
                    }
                } else {
                    NtgrLog.log("OverviewActivity", "showNewCirclePrompt : LantaVia Not supported - Showing Circle Prompt");
                    navController.setIsCircleV1OrV2OrAmazonAlexaPopupShowing(true);
                    navController.showCirclePopup();
                }
            } else {
                NtgrLog.log("OverviewActivity", "showNewCirclePrompt : Circle Prompt Display Criteria Not satisfied");
            }

            show2FAEducationalScreenIfReq();
        }
    }

    /**
     * Needs circle v2, the foreground, and no custom profile on a basic plan. An unknown trial
     * availability is fetched first. The 2FA check follows either way.
     */
    protected void showNewCircleV2Prompt() {
        NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt: circlev2 support: " + FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel));
        List filteredList = CDManagmentHelper.getProfileLisWOHomeUnmanaged(routerStatusModel);
        NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt: pc profilelist size: " + routerStatusModel.getPcProfileList().size() + ": no. of custom profiles: " + filteredList.size());
        NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt:Is circlev2 popUp already shown: " + localStorageModel.getCircleV2PromptV2OpenStatus(routerStatusModel.getSerialNumber()));
        NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt: Is circlev2 in basic mode " + circleHelper.isBasicProfile());

        if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel) &&
                applicationLifecycleHandler.isOverviewActivityInForeground() &&
                CircleUIHelper.isNoCustomProfileAndPlanBasic(routerStatusModel) ) {
            NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt : No custom profile and SPC is in basic mode, now checking for trial availablity");
            if (routerStatusModel.isSpcTrialAvailable() != null) {
                showSPCPromoPopup();
            } else {
                // Trial availability is not known yet, fetch the plans first
                billingSdkHandler.getAvailablePlans(productsList -> {
                    boolean isTrialAvailable = BillingSdkHandler.isTrialPlanAvailable(productsList, "Parental/Circle control");
                    routerStatusModel.setSpcTrialAvailable(isTrialAvailable);
                    showSPCPromoPopup();
                });
            }
        } else {
            NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt : CircleV2 Prompt Display Criteria Not satisfied");
        }
        show2FAEducationalScreenIfReq();
    }

    /**
     * Needs an available trial, no promo shown yet and no trial-reminder deep link. With armor
     * support, the same onboarding, retry and flag holds as for circle v1 apply.
     */
    private void showSPCPromoPopup() {

        if (routerStatusModel.isSpcTrialAvailable() != null && routerStatusModel.isSpcTrialAvailable() &&
                !routerStatusModel.isSPCPromoPopupShown() && deepLinkStatus != null &&
                !"spcTrialReminder".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
            NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt: Is circlev2 popUp feature need to show: " +
                    CircleUIHelper.isSPCPromoPopupEnabledAndNeedToShow(this, routerStatusModel, localStorageModel));

            NtgrLog.log("OverviewActivity", "showSPCPromoPopup, type = " + routerStatusModel.getCurrentPromoPopupType());

            if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {

                NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt isFromOnBoardingUpdateBD : " + isFromOnBoardingUpdateBD);
                NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt isFromOnBoarding : " + isFromOnBoarding);
                NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt retryingArmorAutoActivation : " + retryingArmorAutoActivation);
                NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt isShowNewCirclePrompt : " + canShowNewCirclePrompt());

                if (!isFromOnBoarding && !isFromOnBoardingUpdateBD
                        && !retryingArmorAutoActivation && canShowNewCirclePrompt()) {
                    NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt : Armor Activation Pop-up complete Showing CircleV2 Prompt");
                    openSPCPromoPopupScreen();
                }
            } else {
                NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt : LantaVia Not supported - Showing CircleV2 Prompt");
                openSPCPromoPopupScreen();
            }
        } else {
            NtgrLog.log("OverviewActivity", "showNewCircleV2Prompt : Trial is not available");
        }
    }

    /**
     * Each known popup type marks a circle popup as showing, which later blocks the 2FA screen,
     * before opening its screen.
     */
    private void openSPCPromoPopupScreen() {
        NtgrLog.log("OverviewActivity", "openSPCPromoPopupScreen");

        if (routerStatusModel.getCurrentPromoPopupType() != null) {
            switch (routerStatusModel.getCurrentPromoPopupType()) {
                case CREATE_PROFILE:
                    navController.setIsCircleV1OrV2OrAmazonAlexaPopupShowing(true);
                    navController.openSpcCreateProfilePromoActivity();
                    break;
                case START_TRIAL_SCREEN_A:
                case START_TRIAL_SCREEN_A_DISABLED:
                    navController.setIsCircleV1OrV2OrAmazonAlexaPopupShowing(true);
                    navController.openSPCTrialPromoPopupActivity();
                    break;
                case START_TRIAL_SCREEN_C:
                case START_TRIAL_SCREEN_C_DISABLED:
                    navController.setIsCircleV1OrV2OrAmazonAlexaPopupShowing(true);
                    navController.openSPCRMLTrialPromoPopupActivity();
                    break;
                default:
                    break;
            }
        }
    }

    private void show2FAEducationalScreenIfReq() {
        NtgrLog.log("OverviewActivity", "show2FAEducationalScreenIfReq");
        if (!navController.isCircleV1OrV2OrAmazonAlexaPopupShowing()) {
            show2FAEducationalScreen();
        }
    }

    /**
     * Picks the first voice-capable current satellite, marks voice as connected when it is online,
     * and checks its voice status. With no satellites, an extender counts as voice-capable and
     * uses its 2.4 GHz MAC.
     */
    private void getVoiceConnected() {
        if (routerStatusModel.currentSatellites != null && !routerStatusModel.currentSatellites.isEmpty()) {
            for (Satellite satellite : routerStatusModel.currentSatellites) {
                if (satellite.getAvsSupport() >= 1.0) {
                    mSatellite = satellite;
                    if (SatellitesUtils.isSatelliteOnline(satellite)) {
                        isVoiceConnected = true;
                    }
                    hitGetVoiceControlStatusAPI(mSatellite.getMacAddress());
                    break;
                } else {
                    isVoiceConnected = false;
                }
            }
        } else {
            if (ProductTypeUtils.isExtender(routerStatusModel)) {
                isVoiceConnected = true;
                if (routerStatusModel.getBand2GStatus() != null) {
                    hitGetVoiceControlStatusAPI(routerStatusModel.getBand2GStatus().getWlanMACAddress());
                }
            } else {
                isVoiceConnected = false;
            }
        }
    }

    /**
     * Needs AVS support and the voice prompt not yet opened. Polling starts while the popup count
     * is below 5 and no poll timer exists. A count of 0 with polling running shows the checking
     * popup.
     */
    private void hitGetVoiceControlStatusAPI(String macAddress) {
        if (FeatureListHelper.isAvsSupported(routerStatusModel.getFeatureList().getAvsSupport()) &&
                !localStorageModel.getVoicePromptOpenStatus(routerStatusModel.serialNumber)) {
            deviceAPIController.sendGetVoiceControlStatus(macAddress);
            deviceAPIController.registerVoiceOrbiCallBackHandler(this, "com.torvilor.netgearup.core.view.OverviewActivity");
            // Poll the voice control status for the first few popup checks only
            if (localStorageModel.getCheckOrbiVoicePopupCount() < 5) {
                if (deviceAPIController.pollingVoiceControlStatusTimer == null) {
                    deviceAPIController.startGetVoiceControlStatusTask(0, macAddress);
                }
            }
            if (localStorageModel.getCheckOrbiVoicePopupCount() == 0 && deviceAPIController.pollingVoiceControlStatusTimer != null && routerStatusModel.isVoiceDashboardPopupShown) {
                navController.showCheckOrbiVoiceStatusPopUp(this, getString(R.string.checking_orbi_status_message), true);
                NtgrLog.log("OverviewActivity", "show CheckOrbiVoice pop up " + localStorageModel.getCheckOrbiVoicePopupCount());
            }

        }
    }


    @Override
    public void getVoiceControlStatusResults(boolean success, @NonNull String responseCode, double avsSupport, int avsRegStatus, @NonNull String productId, @NonNull String serialNumber, @NonNull String avsCodeChallenge, int maxVolume, int currentVolume, int muteMic, int muteSpeaker, int avsServiceStatus, @NonNull CustomEQ currentCustomEQ, int currentPresetEQ, @NonNull TriggerLanguage currentTriggerLang, @NonNull CustomEQ customEQRange, @NonNull ArrayList<TriggerLanguage> supportTriggerLang, @NonNull String lwaUserId, int requestSoundStart, int requestSoundEnd) {
        NtgrLog.log("OverviewActivity", "getVoiceControlStatusResults: success = "+success);
        if(success) {
            VoiceControl voiceControl = null;
            if (routerStatusModel.getVoiceSatellite() != null) {
                voiceControl = getVoiceControlData(routerStatusModel.getVoiceSatellite().getVoiceControl(), avsSupport, avsRegStatus, maxVolume, currentVolume, muteMic, muteSpeaker, avsServiceStatus, currentCustomEQ, currentPresetEQ, currentTriggerLang, customEQRange, supportTriggerLang, lwaUserId, requestSoundStart, requestSoundEnd);
                if(voiceControl != null) {
                    routerStatusModel.getVoiceSatellite().setVoiceControl(voiceControl);
                }
            }
            if(routerStatusModel.getVoiceSatellite()!=null) {
               voiceControl = getVoiceControlData(routerStatusModel.getVoiceSatellite().getVoiceControl(), avsSupport, avsRegStatus, maxVolume, currentVolume, muteMic, muteSpeaker, avsServiceStatus, currentCustomEQ, currentPresetEQ, currentTriggerLang, customEQRange, supportTriggerLang, lwaUserId, requestSoundStart, requestSoundEnd);
               routerStatusModel.getVoiceSatellite().setVoiceControl(voiceControl);
            }
            if(mSatellite != null) {
                voiceControl = getVoiceControlData(mSatellite.getVoiceControl(), avsSupport, avsRegStatus, maxVolume, currentVolume, muteMic, muteSpeaker, avsServiceStatus, currentCustomEQ, currentPresetEQ, currentTriggerLang, customEQRange, supportTriggerLang, lwaUserId, requestSoundStart, requestSoundEnd);
                mSatellite.setVoiceControl(voiceControl);
            }
            if(ProductTypeUtils.isExtender(routerStatusModel)){
                voiceControl = getVoiceControlData(routerStatusModel.getVoiceControl(), avsSupport, avsRegStatus, maxVolume, currentVolume, muteMic, muteSpeaker, avsServiceStatus, currentCustomEQ, currentPresetEQ, currentTriggerLang, customEQRange, supportTriggerLang, lwaUserId, requestSoundStart, requestSoundEnd);
                routerStatusModel.setVoiceControl(voiceControl);
            }

            navController.dismissCheckOrbiVoiceStatusPopUp(this);
            NtgrLog.log("OverviewActivity", "CheckOrbiVoice orbi pop up cancelled from voiceControleResult ");
            navController.stopTimerOfVoiceCheckStatus();
            //dismiss the time out alert dialog
            navController.dismissTimeOutAlertDialog();

        }
        navController.showConnectAmazonAlexaPrompt(routerStatusModel, localStorageModel);

        deviceAPIController.unRegisterVoiceOrbiCallBackHandler("com.torvilor.netgearup.core.view.OverviewActivity");

        if(adapter != null) {
            routerStatusModel.setVoiceOrbiStatus(true);
            setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
        }

    }

    /**
     * Copies the new values into the given object and returns it. A null object returns null and
     * changes nothing.
     */
    private VoiceControl getVoiceControlData(VoiceControl voiceControl, double avsSupport, int avsRegStatus, int maxVolume, int currentVolume, int muteMic, int muteSpeaker, int avsServiceStatus, CustomEQ mCurrentCustomEQ, int mCurrentPresetEQ, TriggerLanguage mCurrentTriggerLanguage, CustomEQ mCustomEQRange, ArrayList<TriggerLanguage> mSupportLanguageTableArrayList, String lwaUserId, int requestSoundStart, int requestSoundEnd) {
        if(voiceControl == null)
            return null;
        if(voiceControl.getAvsCodeChallenge() != null && !voiceControl.getAvsCodeChallenge().isEmpty()) {
            voiceControl.setAvsCodeChallenge(voiceControl.getAvsCodeChallenge());
        }
        voiceControl.setAvsSupport(avsSupport);
        voiceControl.setAvsRegStatus(avsRegStatus);
        voiceControl.setMaxVolume(maxVolume);
        voiceControl.setCurrentVolume(currentVolume);
        voiceControl.setMuteMic(muteMic);
        voiceControl.setMuteSpeaker(muteSpeaker);
        voiceControl.setAvsServiceStatus(avsServiceStatus);
        voiceControl.setLwaUserId(lwaUserId);
        voiceControl.setCurrentPresetEQ(mCurrentPresetEQ);
        voiceControl.setCurrentCustomEQ(mCurrentCustomEQ);
        voiceControl.setCustomEQRange(mCustomEQRange);
        voiceControl.setCurrentTriggerLanguage(mCurrentTriggerLanguage);
        voiceControl.setSupportLanguageTableArrayList(mSupportLanguageTableArrayList);
        voiceControl.setNewRequestSoundStart(requestSoundStart);
        voiceControl.setNewRequestSoundEnd(requestSoundEnd);
        return voiceControl;
    }

    //Outdoor Satellite Handler methods

    private void getOutdoorConnected() {
        if (routerStatusModel.currentSatellites != null && !routerStatusModel.currentSatellites.isEmpty()) {
            for (Satellite satellite : routerStatusModel.currentSatellites) {
                if (satellite.getLightingLEDSupported() == 1) {
                    if (SatellitesUtils.isSatelliteOnline(satellite)) {
                        isOutdoorConnected = true;
                    }
                    deviceAPIController.sendGetConfigLightingLEDSettingsAllSatellites();
                    if (!localStorageModel.getOutdoorPromptOpenStatus(routerStatusModel.serialNumber)) {
                        if (!satellite.isIndoorMode()) {
                            navController.outdoorSatellite = satellite;
                            setGetGeoLocation();
                        }
                    }
                    break;
                } else {
                    isOutdoorConnected = false;
                }
            }
        } else {
            isOutdoorConnected = false;
        }
    }


    /**
     * A known outdoor satellite with the prompt still open shows the outdoor-mode prompt when it
     * is indoors, or requests the location otherwise.
     */
    private void checkOutdoorSatelliteForIndoorMode() {
        if (navController.outdoorSatellite != null && (routerStatusModel.serialNumber != null && !localStorageModel.getOutdoorPromptOpenStatus(routerStatusModel.serialNumber))) {
            if (navController.outdoorSatellite.isIndoorMode()) {
                navController.showEnableOutDorModePrompt(routerStatusModel, localStorageModel);
            } else {
                if (navController.outdoorSatellite.getSerialNumber() != null) {
                    setGetGeoLocation();
                }
            }
        }
    }

    private void setGetSatelliteOutdoorMode(String macAddress) {
        deviceAPIController.sendGetSatelliteOutdoorMode(macAddress);
    }

    private void setGetGeoLocation() {
        outdoorSatelliteHandler.registerOutdoorOrbiCallBackHandler();
        deviceAPIController.sendGetGeoLocation();
    }

    /**
     * Mode 0 marks the satellite outdoor and shows the prompt unless it was already opened. Any
     * other mode saves the prompt as opened and marks the satellite indoor. A non-empty result
     * unregisters the handler.
     */
    public void getSatelliteOutdoorModeResult(boolean success, @Nullable String outdoorMode) {
        if (success && (!TextUtils.isEmpty(outdoorMode))) {
            int mode = StringUtils.parseInt(outdoorMode, 0);
            if (mode == 0) {
                boolean status = localStorageModel.getOutdoorPromptOpenStatus(routerStatusModel.serialNumber);
                if (!status) {
                    if (navController.outdoorSatellite != null) {
                        navController.outdoorSatellite.setIndoorMode(false);
                        navController.showEnableOutDorModePrompt(routerStatusModel, localStorageModel);
                    }
                }
            } else {
                localStorageModel.saveOutdoorPromptOpenStatus(true, routerStatusModel.serialNumber);
                if(navController.outdoorSatellite!=null)
                navController.outdoorSatellite.setIndoorMode(true);
            }

            outdoorSatelliteHandler.unRegisterOutdoorOrbiCallBackHandler();
        }
    }

    /**
     * When indoor mode is available at this location, the outdoor mode of the stored satellite is
     * requested next.
     */
    public void getSatelliteGeoLocationResult(boolean success, @Nullable String location) {
        if (success && (!TextUtils.isEmpty(location))) {
            if (location != null && (SatellitesUtils.isIndoorModeAvailable(location))) {
                if (navController.outdoorSatellite != null) {
                    if (navController.outdoorSatellite.getMacAddress() != null) {
                        setGetSatelliteOutdoorMode(navController.outdoorSatellite.getMacAddress());
                    }
                }
            }
        }
    }

    /**
     * Any satellite with LED status 1 shows the tile as on; none shows it as off. For example,
     * statuses 0 and 1 show on.
     */
    public void getConfigLightingLEDSettingsAllSatellitesResults(@NonNull List<Satellite> allSatelliteLightInfoArr) {
        NtgrLog.log("OverviewActivity", "getConfigLightingLEDSettingsAllSatellitesResults");
        boolean isLEDOnlyForOutdoor = false;
        routerStatusModel.setLightingLEDSettingsAllSatellites(true);
        for (Satellite satellite2 : allSatelliteLightInfoArr) {
            int onOFFStatus = satellite2.getCurrentLightingLEDOnOffStatus();
            if (onOFFStatus == 1) {
                isLEDOnlyForOutdoor = true;
                routerStatusModel.outdoorLEDLighteningStatus = (getString(R.string.dashboard_tile_on));
            }
        }
        if (!isLEDOnlyForOutdoor) {
            routerStatusModel.outdoorLEDLighteningStatus = getString(R.string.off);
        }
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
    }

    private void checkExtenderMode() {
        routerStatusModel.setWifiSettingsExt(false);
        deviceAPIController.sendGetExtenderMode_ext();
    }

    @Override
    public void getExtenderModeResults(boolean success, @NonNull String responseCode, @NonNull String new2GRadioMode, @NonNull String new5GRadioMode, @NonNull String new5GRadioMode1, @NonNull String new5G1RadioMode, @NonNull String newBondEthernet) {
        routerStatusModel.setWifiSettingsExt(true);
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
        deviceAPIController.unRegisterExtenderModeCallBackHandler("com.torvilor.netgearup.core.view.OverviewActivity");
    }

    /**
     * Rebuilds the keys only while the window has focus.
     */
    public void updateUIAccToExtenderHashmap() {
        if (hasWindowFocus()) {
            populateGridItemList(false);
        }

    }

    @Override
    public void wirelessBroadbandInfoChange(boolean success, @NonNull BroadbandInfo broadbandInfo) {
        NtgrLog.log("OverviewActivity", "Wireless broadband info");
        if(success) {
            if(broadbandInfo.getNewModemType()!= null && (broadbandInfo.getNewModemType().isEmpty() || broadbandInfo.getNewModemType().equals(""))){
                signalHeading.setVisibility(View.INVISIBLE);
                signalType.setVisibility(View.INVISIBLE);

            }
            else {
                signalHeading.setVisibility(View.VISIBLE);
                signalType.setVisibility(View.VISIBLE);
                signalType.setText(broadbandInfo.getNewModemType());
            }
            if(ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
                if(broadbandInfo.getNewOperatorName() != null && (broadbandInfo.getNewOperatorName().trim().isEmpty() || broadbandInfo.getNewOperatorName().trim().equals(""))){
                    carrierHeading.setVisibility(View.INVISIBLE);
                    carrierName.setVisibility(View.INVISIBLE);
                }
                else {
                    carrierHeading.setVisibility(View.VISIBLE);
                    carrierName.setVisibility(View.VISIBLE);
                    carrierName.setText(broadbandInfo.getNewOperatorName());
                }

            }
            if(applicationLifecycleHandler.isOverviewActivityInForeground()) {
                if (routerStatusModel.isSimPinLocked(lteWizardController)) {
                    NtgrLog.log("OverviewActivity", "SIM PIN LOCKED");
                    routerStatusModel.setPinPopupShown(true);
                    navController.showPinSecurityScreen("pin", "", "Dashboard");
                } else if (routerStatusModel.isSimPukLocked(lteWizardController)) {
                    NtgrLog.log("OverviewActivity", "SIM PUK LOCKED");
                    routerStatusModel.setPinPopupShown(true);
                    navController.showPinSecurityScreen("puk", "", "Dashboard");
                } else {
                    NtgrLog.log("OverviewActivity", "No action required");
                }
            }
        }
    }

    @Override
    public void connectionTypeChange(boolean success) {
        NtgrLog.log("OverviewActivity", "Connection Type");
        if(success){
            switch (routerStatusModel.getWanAccessType()) {
                case "WAN1_Only":
                    connectionTypeEth.setVisibility(View.VISIBLE);
                    connectionTypeLte.setVisibility(View.GONE);
                    break;
                case "Failover":
                    connectionTypeEth.setVisibility(View.VISIBLE);
                    connectionTypeLte.setVisibility(View.VISIBLE);
                    break;
                case "WAN2_Only":
                    connectionTypeEth.setVisibility(View.INVISIBLE);
                    connectionTypeLte.setVisibility(View.VISIBLE);
                    break;
                default:
                    connectionTypeEth.setVisibility(View.INVISIBLE);
                    connectionTypeLte.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void currentInternetTypeChange(boolean success) {
        LteUIHelper.updateLteIconDashboard(success, routerStatusModel, this, connectionTypeEth, connectionTypeLte);
    }

    @Override
    public void psServiceChange(boolean success) {
        NtgrLog.log("OverviewActivity", "psService");
        if(success) {
            if(routerStatusModel.getPsService() != null && routerStatusModel.getPsService().equals("NONE")){
                connectionTypeLte.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bar_no_signal, getTheme()));
            }
            else {
                deviceAPIController.sendGetSignalStrengthBar();
            }
        }
    }

    @Override
    public void smsInfoChange(boolean success) {
        syncSms(success);
    }

    @Override
    public void signalStrengthBarChange(boolean success) {
        NtgrLog.log("OverviewActivity", "Signal Strength bar");
        if(success) {
            connectionTypeLte.setImageDrawable(LteUIHelper.getSignalIcon(this, routerStatusModel));
        }
    }

    /**
     * Sends the feature-list and device-mode debug events, then "not_supported" or, for AP mode,
     * "supported_hidden_apmode".
     */
    private void sendSPCNotSupportedHiddenApModeEvents(){
        NtgrEventManager.sendSPCSupportGSFLXMLDebug(routerStatusModel.getFeatureList().getCDIL(), routerStatusModel.getFeatureList().getCircle(), routerStatusModel.getFeatureList().getCircleV2Support(), routerStatusModel.getFirmware());
        NtgrEventManager.sendSPCSupportAPModelDebug(routerStatusModel.getDeviceMode());
        if(!FeatureListHelper.checkSPCSupportedOnlyFromFeatureList(routerStatusModel)){
            CircleSupportedHelper.sendSPCModelSupportCircleV2Event("not_supported");
        }
        if(FeatureListHelper.checkSPCSupportedOnlyFromFeatureList(routerStatusModel) &&
                ProductTypeUtils.isAPDeviceMode(routerStatusModel.getDeviceMode())){
            CircleSupportedHelper.sendSPCModelSupportCircleV2Event("supported_hidden_apmode");
        }
    }

    /**
     * Sends country and SSO debug events, then the device-registration result by failure reason.
     * When allowed, it also sends the hidden-tile event for a registration or user-data failure.
     */
    private void sendSPCSupportedDeviceRegErrorEvent(CIFResponseModel cifResponseModel){
        NtgrEventManager.sendUserCountryDebug((!TextUtils.isEmpty(CamWrapper.get().getAccessToken()) && CommonAccountManager.getInstance().getUserInfo()!=null) ? CommonAccountManager.getInstance().getUserInfo().getCountry() : "");
        if(TextUtils.isEmpty(CamWrapper.get().getAccessToken())){
            NtgrEventManager.sendSPCSupportNoSSODebug("No_SSO");
        }
        if(TextUtils.isEmpty(localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()))) {
            if (cifResponseModel != null) {
                if (cifResponseModel.getFailReason() != null &&
                        cifResponseModel.getFailReason() == CifCommonModuleActivity.CommonCIFState.DEVICE_REGISTRATION_FAILED) {
                    NtgrEventManager.sendSPCSupportDeviceRegDebug(false, "DeviceReg", String.valueOf(cifResponseModel.getErrorCode()));
                } else if (cifResponseModel.getFailReason() != null &&
                        cifResponseModel.getFailReason() == CifCommonModuleActivity.CommonCIFState.SET_USERDATA_FAILED) {
                    NtgrEventManager.sendSPCSupportDeviceRegDebug(false, "SetUserData", String.valueOf(cifResponseModel.getErrorCode()));
                } else {
                    NtgrEventManager.sendSPCSupportDeviceRegDebug(false, "Other", String.valueOf(cifResponseModel.getErrorCode()));
                }
            } else {
                NtgrEventManager.sendSPCSupportDeviceRegDebug(false, "Other","");
            }
        } else {
            NtgrEventManager.sendSPCSupportDeviceRegDebug(true, "", "");
        }
        if(CircleSupportedHelper.canSendSPCSupportEventForCifFailure(routerStatusModel)){
            if (TextUtils.isEmpty(localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()))) {
                if (cifResponseModel != null && cifResponseModel.getFailReason() != null &&
                        cifResponseModel.getFailReason() == CifCommonModuleActivity.CommonCIFState.DEVICE_REGISTRATION_FAILED) {
                    NtgrLog.log("OverviewActivity", "Device id doesn't exist so sending supported_hidden_devregerror_ event with error code: " + cifResponseModel.getErrorCode());
                    CircleSupportedHelper.sendSPCModelSupportCircleV2Event("supported_hidden_devregerror_" + cifResponseModel.getErrorCode());
                } else if (cifResponseModel != null && cifResponseModel.getFailReason() != null &&
                        cifResponseModel.getFailReason() == CifCommonModuleActivity.CommonCIFState.SET_USERDATA_FAILED) {
                    NtgrLog.log("OverviewActivity", "Device id doesn't exist so sending supported_hidden_setusererror_ event with error code: " + cifResponseModel.getErrorCode());
                    CircleSupportedHelper.sendSPCModelSupportCircleV2Event("supported_hidden_setusererror_" + cifResponseModel.getErrorCode());
                }  else {
                    NtgrLog.log("OverviewActivity", "Device id doesn't exist with some other reason");
                }

            }
        }
    }


    /**
     * Each unread SMS becomes a notification with its time in epoch milliseconds. For example,
     * "2024/01/02 03:04:05" parses with the local time zone. A blank or unparsable time reuses the
     * previous message's value.
     */
    public void syncSms(boolean isSuccess) {
        NtgrLog.log("OverviewActivity", "SMS INFO");
        if (ProductTypeUtils.isLteProduct(routerStatusModel.getModelName()) && isSuccess) {
            NtgrLog.log("OverviewActivity", "GetSmsInfo succeed");
            String date = "";
            for (int sms = 0; sms < routerStatusModel.getSmsLists().size(); sms++) {
                SmsList smsLists = routerStatusModel.getSmsLists().get(sms);
                String msgTitle = getString(R.string.msg_notification_title, smsLists.getSender());
                String msgText = smsLists.getMsgText();
                boolean isRead = smsLists.isRead();
                String msgRecievedDate = smsLists.getMsgTime();
                if (!TextUtils.isEmpty(msgRecievedDate)) {

                    SimpleDateFormat smsDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                    try {
                        Date msgDate = smsDateFormat.parse(msgRecievedDate);
                        if (msgDate != null)
                            date = String.valueOf(msgDate.getTime());
                    } catch (ParseException | NullPointerException e) {
                        NtgrLog.log("OverviewActivity", "Issue in parsing date" + e.getMessage(), e);
                    }
                }

                if (!isRead) {
                    DatabaseManager.getInstance(getAppContext()).addNotification(msgTitle, msgText, "", date, "", "", "", "", "", "", "");
                }
            }
            updateNotificationCount();
        } else {
            NtgrLog.log("OverviewActivity", "GetSmsInfo fail");
        }
    }

    /**
     * Handle activation of trial user via deeplink.
     *
     * @param activity baseActivity
     */
    public void handleSPCStartTrialDeeplink(@NonNull final BaseActivity activity) {
        NtgrLog.log("OverviewActivity", "handleSPCStartTrialDeeplink");
        if (routerStatusModel.isSpcTrialAvailable() != null) {
            NtgrLog.log("OverviewActivity", "handleSPCStartTrialDeeplink isSpcTrialAvailable not null");
            startActivateTrialIfAvailable(activity);
        } else {
            NtgrLog.log("OverviewActivity", "handleSPCStartTrialDeeplink isSpcTrialAvailable null");
            billingSdkHandler.getAvailablePlans(response -> {
                NtgrLog.log("OverviewActivity", "getAvailablePlans   availableContractsResponse ");
                routerStatusModel.setSpcTrialAvailable(BillingSdkHandler.isTrialPlanAvailable(response, "Parental/Circle control"));
                startActivateTrialIfAvailable(activity);
            });
        }
    }

    /**
     * An available trial is activated with the "deeplink" source. Otherwise the contracts decide
     * between the in-trial and expired messages, which show after 1000 ms.
     */
    private void startActivateTrialIfAvailable(final BaseActivity activity) {
        NtgrLog.log("OverviewActivity", "startActivateTrialIfAvailable");
        if (routerStatusModel.isSpcTrialAvailable() != null && routerStatusModel.isSpcTrialAvailable()) {
            NtgrLog.log("OverviewActivity", "startActivateTrialIfAvailable isSpcTrialAvailable:true");
            circleHelper.setActivationSource("deeplink");
            circleHelper.activateTrial(activity, circleWizardController);
        } else {
            // check if spc trial is already active or in expired state
            NtgrLog.log("OverviewActivity", "startActivateTrialIfAvailable isSpcTrialAvailable:false or null");
            billingSdkHandler.getCepContracts(resultant -> {
                // check if the trial is expired or in progress
                final boolean spcTrialInProgress = circleHelper.isSPCTrialPlanInProgress(resultant);
                final String errorMesage = spcTrialInProgress ? getString(R.string.currently_in_trial_msg) : getString(R.string.trial_expired_msg);
                final String okBtnText = spcTrialInProgress ? getString(R.string.go_to_spc_dasboard_btn) : getString(R.string.ok_btn);
                NtgrLog.log("OverviewActivity", "startActivateTrialIfAvailable errorMesage : " + errorMesage + " :0k btn text: " + okBtnText + " :spcTrialInProgress:  " + spcTrialInProgress);
                new Handler().postDelayed(() -> navController.showSPCDeeplinkAlertDialog(activity, errorMesage, okBtnText, 1), 1000);
            });
        }
    }

    /**
     * Needs internet, a token, 2FA not yet shown and no onboarding, retry or circle popup in
     * progress. After validating the token, it shows the screen once when the MFA state allows it.
     */
    private void show2FAEducationalScreen(){
        NtgrLog.log("OverviewActivity", "show2FAEducationalScreen : 2FA shown = " + localStorageModel.get2FAShown() +
                " internetAvailable = " + routerStatusModel.internetAvailable + " isFromOnBoardingUpdateBD = " + isFromOnBoardingUpdateBD + " retryingArmorAutoActivation = " + retryingArmorAutoActivation + " isFromOnBoardingComplete = " + isFromOnBoardingComplete);
        if(!isFromOnBoardingComplete && routerStatusModel.internetAvailable && !localStorageModel.get2FAShown() && !isFromOnBoardingUpdateBD
                && !retryingArmorAutoActivation && !navController.isCircleV1OrV2OrAmazonAlexaPopupShowing() && !TextUtils.isEmpty(CamWrapper.get().getAccessToken()))
        {
            NtgrLog.log("OverviewActivity", "show2FAEducationalScreen : Token is not null");
            routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA", System.currentTimeMillis());
            CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (isValid, errorCode) ->
            {
                deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");
                NtgrLog.log("OverviewActivity", "show2FAEducationalScreen() : isTokenValid = " + isValid);
                if(CAMGetterHelper.isMFAStateSafe() && !localStorageModel.get2FAShown())
                {
                    localStorageModel.save2FAShown(true);
                    navController.show2FAEducationalScreen();
                }
                else
                {
                    NtgrLog.log("OverviewActivity", "show2FAEducationalScreen : isMFAStateSafe is false or 2FA already shown");
                }
            });
        }
        else
        {
            NtgrLog.log("OverviewActivity", "show2FAEducationalScreen : Display Criteria Not satisfied");
        }
    }

    /**
     * With SPC allowed in this session, progress is cancelled and the SPC tile flow runs.
     */
    public void showTrialConfirmPopUp() {
        NtgrLog.log("OverviewActivity", "showTrialConfirmPopUp : Confirm trail screen shown");
        if (CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel)) {
            NtgrLog.log("OverviewActivity", "showTrialConfirmPopUp : Confirm trail screen shown");
            navController.cancelProgressDialog();
            spcTileSelected();
        } else {
            NtgrLog.log("OverviewActivity", "showTrialConfirmPopUp spc not supported");
        }
    }

    private void spcTileSelected() {
        NtgrLog.log("OverviewActivity", "spcTileSelected ");
        NtgrEventManager.parentalControlV2Event(routerStatusModel.getSerialNumber(), "dashboard");
        localStorageModel.saveParentalControlV2Tapped(true);
        selectCircle("spctile", this);
    }

    @Override
    public void getAvsCodeChallengeResult(boolean status, @NonNull String result, @NonNull String redirectUri, @NonNull String errorMessage, @NonNull String codeChallenge) {

    }

    @Override
    public void setAvsAuthDataResults(boolean isSuccess, @NonNull String message) {

    }

    /**
     * Stores the case. With router SSO and no onboarding, the user details decide between the
     * mismatch screen and the router SSO login step; otherwise it finishes at once.
     */
    private void checkSsoMismatch(final SSOMISMATCHSELECTION sso_mismatch_case) {
        selectedSsoMismatchCase = sso_mismatch_case;
        NtgrLog.log("OverviewActivity", "checkSsoMismatch() RouterSso Supported " + GlobalModeSetting.isRouterSsoSupported());
        if (GlobalModeSetting.isRouterSsoSupported() && !isFromOnBoarding) {
            billingSdkHandler.getUserDetailsBySerialNo((status, userDetails) -> {
                final boolean isSsoMismatch = CAMGetterHelper.isSsoMismatch(userDetails);
                if (isSsoMismatch) {
                    NtgrLog.log("OverviewActivity", " checkSsoMismatch() success " + status + " isSsoMismatch true");
                    navController.showSsoMismatchActivity();
                    navController.setSsoMismatchListener(this);
                } else {
                    NtgrLog.log("OverviewActivity", " checkSsoMismatch() success " + status + " isSsoMismatch false");
                    routerSsoLoginIfReq(false);
                }
            });
        } else { // router SSO not supported or coming from onboarding
            onSsoMismatchCheckDone();
        }
    }

    @Override
    public void ssoMismatchDone(boolean isLoginFromSsoMismatch) {
        NtgrLog.log("OverviewActivity", "ssoMismatchDone() isLoginFromSsoMismatch " + isLoginFromSsoMismatch);
        // set listener for router SSO operations
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        routerSsoLoginIfReq(isLoginFromSsoMismatch);
    }

    /**
     * After login or registration, or a login from the mismatch screen, it fetches the router
     * token first and clears the logout flag; otherwise it finishes directly.
     */
    private void routerSsoLoginIfReq(boolean isLoginFromSsoMismatch) {
        if ((selectedSsoMismatchCase == SSOMISMATCHSELECTION.AFTER_LOGIN_REGISTER) || isLoginFromSsoMismatch) {
            // do router SSO login
            routerSsoHandler.getSoapAccessTokenRemotely((status, hasToken, response) -> {
                NtgrLog.log("OverviewActivity", "routerSsoLogin() " + status);
                onSsoMismatchCheckDone();
            });
            // reset logout function called
            GlobalModeSetting.setLogOutFromAccountManagement(false);
        } else {
            onSsoMismatchCheckDone();
        }
    }

    private void onSsoMismatchCheckDone() {
        NtgrLog.log("OverviewActivity", "onSsoMismatchCheckDone()");
        switch (selectedSsoMismatchCase) {
            case ALREADY_LOGIN:
                ssoDependantActions(true);
                // check and refresh CEP data
                refreshCepDataIfRequired(false); // refresh CEP data without product reg check
                break;
            case AFTER_LOGIN_REGISTER:
                ssoDependantActionsIfNeeded();
                // check and refresh CEP data if its expired
                refreshCepDataIfRequired(true); // refresh CEP data with product reg check
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new adapter from the current keys, the armor tile state and the network map
     * subtitle.
     */
    private CustomGrid getGridAdapter() {
        ArmorTileState armorTileState = armorTileUseCase.getState();
        return new CustomGrid(this, routerStatusModel, gridItemList, localStorageModel, armorTileState, seALDownloadManager, nmTileBubbleUpText);
    }

    private void resetEndChatSession() {
        localStorageModel.setNeedToEndChatSession(true);
    }

    /**
     * BST settings results are not used by this screen.
     */
    @Override
    public void setBstSettingResult(int httpStatusCode, @NonNull BaseResModel response) {

    }

    @Override
    public void bstToggleResult(int statusCode, @NonNull BaseResModel response) {

    }

    @Override
    public void getBstStatusResult(int statusCode, @NonNull BstStatusData bstStatusData) {

    }

    @Override
    public void getSatelliteNumber(boolean isSuccess, int totalSatellites) {

    }

    @Override
    public void getTrafficMeterEnabledResults(boolean isSuccess, @NonNull String value, boolean isFromUpdateTask) {

    }

    @Override
    public void getTrafficMeterStatisticsResults(boolean isSuccess, @NonNull String todayConnectionTime,
            @NonNull String todayDownload, @NonNull String todayUpload, @NonNull String yesterdayConnectionTime,
            @NonNull String yesterdayDownload, @NonNull String yesterdayUpload, @NonNull String weekConnectionTime,
            @NonNull String weekDownload, @NonNull String weekUpload, @NonNull String monthConnectionTime,
            @NonNull String monthDownload, @NonNull String monthUpload, @NonNull String lastMonthConnectionTime,
            @NonNull String lastMonthDownload, @NonNull String lastMonthUpload, boolean isFromUpdateTask) {

    }

    @Override
    public void hitProductRegistrationUsingOneCloudAPIResponse(@NonNull ProductRegistrationResponse oneCloudResponse) {

    }

    //START ARMOR_SDK V2 APIs OVERRIDING
    @Override
    protected void activeDevicesI(@NonNull Object data) {

    }

    @Override
    protected void getTaskSummaryI(@NonNull Object summary, @NonNull TasksRequests.TASKS task, @NonNull DeviceList data) {

    }

    @Override
    protected void setRuleI(@NonNull Object data, boolean result) {

    }

    @Override
    protected void getThreatsInfoI(@NonNull Object threats) {

    }

    @Override
    protected void listRuleI(@NonNull Object rules) {

    }

    @Override
    protected void getThreatGroupInfoI(@NonNull Object data) {

    }

    @Override
    protected void removeRuleI(@NonNull Object data) {

    }

    @Override
    protected void onErrorI(@NonNull Object error, @NonNull String source, @NonNull TasksRequests.TASKS task, @NonNull DeviceList deviceList) {

    }

    @Override
    protected void getScanReportSummary(@NonNull Object data, @NonNull TasksRequests.TASKS task) {

    }

    @Override
    protected void onScanReportError(@NonNull DataError data, @NonNull TasksRequests.TASKS task, boolean isManualScan) {

    }

    @Override
    protected void startScanReportResult(@NonNull Object data, @NonNull TasksRequests.TASKS task) {

    }

    @Override
    public void editRouterNameResult(boolean status) {

    }

    @Override
    public void editDeviceNameResult(boolean status) {

    }

    @Override
    public void getVoiceControlAllResults(boolean status, @NonNull String result, @NonNull ArrayList<Satellite> list) {

    }

    @Override
    public void setVoiceControlEQResults(boolean status, @NonNull String result) {

    }

    @Override
    public void setVoiceControlMuteMicResults(boolean status) {

    }

    @Override
    public void setVoiceControlMuteSpeakerResults(boolean status) {

    }

    @Override
    public void setVoiceControlLogOffResults(boolean status, @NonNull String result) {

    }

    @Override
    public void setVoiceControlVolumeResults(boolean status) {

    }

    @Override
    public void setVoiceControlTriggerLangResults(boolean status, @NonNull String result) {

    }

    @Override
    public void getWPSStatusResult(boolean status, @NonNull Satellite sData, @NonNull String result) {

    }

    @Override
    public void setVoiceControlRequestSoundStartResults(boolean status, @NonNull String result) {

    }

    @Override
    public void setVoiceControlRequestSoundEndResults(boolean status, @NonNull String result) {

    }
    //End ARMOR_SDK V2 APIs OVERRIDING
}
