/*
 * Opens the app's screens and lets the controllers reach screens that are already showing, so they
 * can update or close them. Each screen type has a nullable current field. The screen sets it
 * through a register method and clears it through an unregister method. Most calls check that
 * field and either act on the registered screen or start that screen with an intent from the
 * stored context, flagged FLAG_ACTIVITY_NEW_TASK. The wizard and progress screens keep their
 * latest content, step and state in fields here, so a screen started later can take them once it
 * registers or is updated. Some steps go to the routing service by checkpoint name or action event
 * instead of by class. Shared pop-ups, timers and the device-scan polling also live here, and each
 * must be closed or stopped through its own dismiss or stop method.
 */
package com.torvilor.netgearup.core.control;

import com.torvilor.netgearup.core.view.WiFiShareQRActivity;
import java.util.List;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.view.ConnDevicesFilterActivity;
import com.torvilor.netgearup.core.wifianalytics.WifiAnalyticsMainActivity;
import com.torvilor.nhora.cam.CamWrapper;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.DeepLinkStatus;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.UpgradeInformation;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.nhora.onboarding.welcome.NewSystemSetupActivity;

import java.util.ArrayList;
import androidx.fragment.app.DialogFragment;
import com.torvilor.netgearup.core.view.AboutActivity;
import com.torvilor.netgearup.core.view.BestBuyWebViewActivity;
import com.torvilor.netgearup.core.view.ConnectedDeviceScanReportActivity;
import com.torvilor.netgearup.core.view.ConnectedDeviceSecurityActivity;
import com.torvilor.netgearup.core.view.armormodule.ThreatGroupListActivity;
import com.torvilor.netgearup.core.view.armormodule.tilesdetail.UnprotectedDetailActivity;
import com.torvilor.netgearup.core.view.armormodule.tilesdetail.ShieldedThreatActivity;
import com.torvilor.netgearup.core.view.armormodule.tilesdetail.ThreatsBlockUnblockInterface;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleCDDetailActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleKidsDisconnectActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.SPCTrialPromoPopupActivity;
import com.torvilor.netgearup.orbi.control.CableOrbiWizardController;
import com.torvilor.netgearup.orbi.view.CableOrbiWizardActivity;
import com.torvilor.netgearup.orbi.view.SatelliteInfoActivity;
import com.torvilor.netgearup.qrcode.ScanQRPromptActivity;
import com.torvilor.nhora.arincentive.ArmorSubscriptionDetailActivity;
import com.torvilor.nhora.mhs.MobileHotspotConnectionActivity;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkActivity;
import android.app.Activity;
import android.widget.Toast;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.SpeedTestUtil;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.Validator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.iot.IoTWiFiBandsSelectionActivity;
import com.torvilor.netgearup.core.iot.IoTWiFiSettingsActivity;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.HintScreenContent;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.WizardStepContent;
import com.torvilor.netgearup.core.view.AccountManagementActivity;
import com.torvilor.netgearup.core.view.AdminLoginActivity;
import com.torvilor.netgearup.core.view.LoginActivity;
import com.torvilor.netgearup.core.view.AlertDialogActivity;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.BdActivationProgressActivity;
import com.torvilor.netgearup.core.view.BdLoaderActivity;
import com.torvilor.netgearup.core.view.BstToggleActivity;
import com.torvilor.netgearup.core.view.ChangeAdminPasswordActivity;
import com.torvilor.netgearup.core.view.CircleDebugActivity;
import com.torvilor.netgearup.core.view.ComcastXfinityActivity;
import com.torvilor.netgearup.core.view.ConnectWifiInstructionsActivity;
import com.torvilor.netgearup.core.view.ConnectedDeviceAlertActivity;
import com.torvilor.netgearup.core.view.ConnectedDevicesActivity;
import com.torvilor.netgearup.core.view.ConnectedDeviceActivity;
import com.torvilor.netgearup.core.view.ConnectedDeviceDetailActivity;
import com.torvilor.nhora.debugMenu.DebugMenuActivity;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.CountryRegionSelectionActivity;
import com.torvilor.netgearup.core.view.CustomizeCDActivity;
import com.torvilor.netgearup.core.view.DebugActivity;
import com.torvilor.netgearup.core.view.ErrorActivity;
import com.torvilor.netgearup.core.view.GuestWiFiSettingsActivity;
import com.torvilor.netgearup.core.view.LantaViaActivity;
import com.torvilor.netgearup.core.view.LantaViaSettingActivity;
import com.torvilor.netgearup.core.view.NighthawkProductSelectionActivity;
import com.torvilor.netgearup.core.view.NotificationActivity;
import com.torvilor.netgearup.core.view.NotificationDetailViewActivity;
import com.torvilor.netgearup.core.view.OnboardingExpectationActivity;
import com.torvilor.netgearup.core.view.OverviewActivity;
import com.torvilor.netgearup.core.view.ParentalControlSettingsActivity;
import com.torvilor.netgearup.core.view.ProductSelectionActivity;
import com.torvilor.netgearup.core.view.ReUsableDesignActivity;
import com.torvilor.netgearup.core.view.RebootModemActivity;
import com.torvilor.netgearup.core.view.RemoteActivity;
import com.torvilor.netgearup.core.view.RemoteAutoConnectActivity;
import com.torvilor.netgearup.core.view.RenewBdSubscriptionActivity;
import com.torvilor.netgearup.core.view.RouterSettingActivity;
import com.torvilor.netgearup.core.view.SsoInstructionActivity;
import com.torvilor.nhora.core.LocalizedString;
import com.torvilor.netgearup.core.view.SecurityQaAnsVerifyActivity;
import com.torvilor.netgearup.core.view.SecurityQuestionsActivity;
import com.torvilor.netgearup.core.view.ServicePromotionalResultActivity;
import com.torvilor.netgearup.core.view.ServiceQuestionnaireActivity;
import com.torvilor.netgearup.core.view.ServiceQuestionnaireIntroActivity;
import com.torvilor.netgearup.core.view.SettingsSelectionActivity;
import com.torvilor.netgearup.core.view.FirmwareConfirmActivity;
import com.torvilor.netgearup.core.view.SpeedTestActivity;
import com.torvilor.netgearup.core.view.TermsActivity;
import com.torvilor.netgearup.core.view.TokenExpiredDialogActivity;
import com.torvilor.netgearup.core.view.TouchIdEnableActivity;
import com.torvilor.netgearup.core.view.TrafficMeterActivity;
import com.torvilor.netgearup.core.view.TrafficMeterSettingsActivity;
import com.torvilor.netgearup.core.view.TwoStepVerificationActivity;
import com.torvilor.netgearup.core.view.VPNDebugActivity;
import com.torvilor.netgearup.core.view.WiFiSettingsActivity;
import com.torvilor.netgearup.core.view.WiFiTypeSelectionActivity;
import com.torvilor.netgearup.core.view.WizardActivity;
import com.torvilor.netgearup.databinding.ActivityStartMenuUpdatedBinding;
import com.torvilor.netgearup.core.view.armormodule.ArmorSecurity;
import com.torvilor.netgearup.core.view.armormodule.BDSharelinkInstructionActivity;
import com.torvilor.netgearup.core.view.armormodule.ScoreActivity;
import com.torvilor.netgearup.core.view.armormodule.UnprotectedListActivity;
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.CostcoCreditCardActivity;
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.CostcoCreditCardDebugActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleActivationActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleActivationPendingActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleAddTmeLimitToAppsActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleBedTimeSettingActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleCongratsActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleCreateProfileIntroActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleDeviceActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleFilterV2Activity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleKidDeviceScanActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleKidsEducationActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleMyTimePromoActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleOffTimeActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleOffTimeListActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileListActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleTimeLimitActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleTimeLimitListActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleUnmanagedDevicesActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleWizardActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.SPCTrialConfirmationActivity;
import com.torvilor.netgearup.core.view.components.ProgressActivity;
import com.torvilor.netgearup.core.view.educationalslider.activity.EducationalSliderActivity;
import com.torvilor.netgearup.core.view.eudata.EuDataCollectionActivity;
import com.torvilor.netgearup.core.view.eudata.EuDataOptActivity;
import com.torvilor.netgearup.core.view.netgearplus.NetgearPlusDebugActivity;
import com.torvilor.netgearup.core.view.products.activity.RemoteDeviceListActivity;
import com.torvilor.netgearup.extender.view.ChooseCountryActivity;
import com.torvilor.netgearup.extender.view.EnterPasswordVerifyExt;
import com.torvilor.netgearup.extender.view.ExtenderWizardActivity;
import com.torvilor.netgearup.extender.view.NetworkListActivity;
import com.torvilor.netgearup.extender.view.OtherNetworkActivity;
import com.torvilor.netgearup.extender.view.SecurityListActivity;
import com.torvilor.netgearup.extender.view.VerifyingPasswordActivity;
import com.torvilor.netgearup.lte.view.AddApnActivity;
import com.torvilor.netgearup.lte.view.ApnSetupActivity;
import com.torvilor.netgearup.lte.view.InternetSelectionActivity;
import com.torvilor.netgearup.lte.view.LteApnSettingActivity;
import com.torvilor.netgearup.lte.view.LteFailToConnectActivity;
import com.torvilor.netgearup.lte.view.LteSimPinPukActivity;
import com.torvilor.netgearup.lte.view.LteWizardActivity;
import com.torvilor.netgearup.lte.view.MobileNetworkSettingActivity;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.orbi.view.AmazonAccountActivity;
import com.torvilor.netgearup.orbi.view.AmazonAlexaConnectActivity;
import com.torvilor.netgearup.orbi.view.AmazonRequestSoundActivity;
import com.torvilor.netgearup.orbi.view.CreateScheduleActivity;
import com.torvilor.netgearup.orbi.view.DetectingSatellitesActivity;
import com.torvilor.netgearup.orbi.view.EnableIndoorModeActivity;
import com.torvilor.netgearup.orbi.view.NetworkMapActivity;
import com.torvilor.netgearup.orbi.view.OrbiAdvancedConfigActivity;
import com.torvilor.netgearup.orbi.view.OrbiConfigStaticIpActivity;
import com.torvilor.netgearup.orbi.view.OrbiPppoeConfigActivity;
import com.torvilor.netgearup.orbi.view.OrbiMusicActivity;
import com.torvilor.netgearup.orbi.view.OrbiSystemActivity;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.orbi.view.ScheduleListActivity;
import com.torvilor.netgearup.orbi.view.SelectOrbiProductTypeActivity;
import com.torvilor.netgearup.orbi.view.SelectOrbiTypeActivity;
import com.torvilor.netgearup.orbi.view.TopologyActivity;
import com.torvilor.netgearup.orbi.view.VoiceCustomEQActivity;
import com.torvilor.netgearup.orbi.view.VoiceEQActivity;
import com.torvilor.netgearup.orbi.view.VoiceOrbiLWAActivity;
import com.torvilor.netgearup.orbi.view.VoiceSpotifyActivity;
import com.torvilor.netgearup.qrcode.ScanQRCodeActivity;
import com.torvilor.netgearup.router.control.CableRouterWizardController;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.netgearup.router.view.AdvancedConfigActivity;
import com.torvilor.netgearup.router.view.CableRouterWizardActivity;
import com.torvilor.netgearup.router.view.ConfigPPPoEActivity;
import com.torvilor.netgearup.router.view.ConfigPPTPActivity;
import com.torvilor.netgearup.router.view.ConfigStaticIpActivity;
import com.torvilor.netgearup.router.view.RouterWizardActivity;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusActivity;
import com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkActivity;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.ActionEvent;
import com.torvilor.nhora.screenrouting.model.ScreenRoutingScreenName;
import okhttp3.Response;

/**
 * Opens the app's screens and keeps the screens that registered themselves, so the controllers
 * can update or close them. A method whose screen is not in the build only logs the step.
 */
public class NavController {

    /**
     * Log tag for this class's NtgrLogger lines, so its log output can be filtered in one place.
     */
    private static final String TAG = "NavController";

    /** Asset pages the wizard screens show in their web views. */
    private static final String ASSET_HTML = "file:///android_asset/html/";
    /** How long the dashboard waits after the speed test closes before asking for a rating (a guess: the first commit names no value). */
    private static final long REVIEW_SCREEN_DELAY_MS = 2000;

    /** Counts the "try again" taps on the no-internet prompt; reset by the controllers. */
    public static int internetTryAgainCount = 0;

    /** Set while a help article is open over the terms screen. */
    public static boolean isKbArticleShowing = false;

    /**
     * Static, so one value is shared by every instance of this controller; it is read through
     * isRouterPowerUpDialogShowing.
     */
    private static boolean routerPowerUpDialogShowing = false;

    /**
     * Used to start screens, load strings and get system services. Intents built by screen() from
     * it get FLAG_ACTIVITY_NEW_TASK, so it does not have to be an activity.
     */
    @NonNull
    private final Context context;
    /**
     * Sends router requests for the voice sign-in (the code challenge and the auth data). It also
     * provides the SOAP timeout for the WPS push.
     */
    @NonNull
    private final DeviceAPIController deviceAPIController;
    @NonNull
    private final TrackingController trackingController;
    /**
     * Holds the cable router wizard's current step, content and state. They are written there
     * before that wizard screen is updated or started, so the values are kept even when no such
     * screen is registered.
     */
    @NonNull
    private final WizardStatusModel wizardStatusModel;
    /**
     * The router's last known status: satellites, serial number, voice control, internet-check
     * flags, band status and claim state. Many methods read it to decide what to show.
     */
    @NonNull
    private final RouterStatusModel routerStatusModel;
    /**
     * Source of the prepared wizard and progress contents (detect, reboot, factory reset,
     * detection fail) and of the support article links.
     */
    @NonNull
    private final ContentModel contentModel;
    /**
     * Persisted settings. Passed to the connected-device filter helper and read back by the voice
     * prompt and the rating logic.
     */
    @NonNull
    private final LocalStorageModel localStorageModel;
    @NonNull
    private final DeepLinkStatus deepLinkStatus;

    /**
     * The asset page paths are built from ASSET_HTML. Callers pass them to initWebViewProperties
     * to load a wizard web view's animation. For example, genericLoaderPath resolves to the
     * android_asset URL ending in html/generic_loader.html.
     */
    @NonNull
    public String genericLoaderPath = ASSET_HTML + "generic_loader.html";
    @NonNull
    public String connectYourOrbiHtmlPath = ASSET_HTML + "connect_your_orbi.html";
    @NonNull
    public String orbiDashboarConnectedHtmlPath = ASSET_HTML + "orbi_dashboard_connected.html";
    @NonNull
    public String rebootOrbiAnimationHtmlPath = ASSET_HTML + "reboot_orbi_animation.html";

    /** Sign-in with Amazon results, kept for the voice-assistant set-up screens. */
    @Nullable
    public String authorizationCode;
    /**
     * authorizeListenerSuccess fills this together with authorizationCode and clientId. All three
     * must be non-null before the auth data is sent to the router.
     */
    @Nullable
    public String redirectUri;
    @Nullable
    public String clientId;
    @Nullable
    public String lwaUserId;

    /**
     * The outdoor unit the indoor-mode prompt is for. showEnableOutDorModePrompt starts its screen
     * only while this is set.
     */
    @Nullable
    public Satellite outdoorSatellite;
    public boolean stopDashboardPollingForVoice = false;

    /**
     * The generic wizard screen while it is registered, and null after it unregisters. Methods
     * that post work to its UI thread read it into a local first, so the null check and the posted
     * call use the same screen.
     */
    @Nullable
    public WizardActivity currentWizardActivity;
    /**
     * Content and state kept by showWizardContent when no wizard screen is registered.
     * registerWizardActivity applies them only when both are set, then clears both, so they are
     * shown once.
     */
    @Nullable
    private WizardStepContent pendingWizardContent;
    @Nullable
    private WizardActivity.WizardActivityState pendingWizardState;
    /** A step of the wizard screen asked for while none was registered: the one brought up takes it when it registers. */
    @Nullable
    private Runnable pendingWizardScreenStep;
    /**
     * Only stored and returned here. Callers set it through setWizardActivityLaunched and read it
     * through isWizardActivityLaunched.
     */
    private boolean wizardActivityLaunched = false;
    /**
     * Set true when the user chooses, from showExtSwitchViewDialog, to manage another device on
     * the home network. Read back through isLocalSwitching.
     */
    private boolean localSwitching = false;
    private boolean touchRegisterInProgress = false;
    /**
     * How many satellites the user is adding. Kept here so the add-satellite screens can read it
     * through getNoOfAddSatellite.
     */
    private int noOfAddSatellite = 0;
    /**
     * Billing handler kept for the EU data opt-in flow. It is only stored and handed back through
     * geteuOptListener.
     */
    @Nullable
    private BillingSdkHandler euOptListener;
    /**
     * The one shared indeterminate progress dialog. showProgressDialog and
     * showProgressDialogBackEnable dismiss the previous dialog first, so at most one is tracked at
     * a time.
     */
    @Nullable
    private ProgressDialog progressDialog;

    /**
     * Each current field below holds the screen of its type that last registered. Many are cleared
     * by an unregister that compares instances, others by one that clears unconditionally.
     * Controller callbacks read them to update or finish the screen. A register call simply
     * overwrites, so with two instances of a screen only the last one registered can be reached
     * from here.
     */
    @Nullable
    public AddApnActivity currentAddApnActivity;
    @Nullable
    public AdminLoginActivity currentAdminLoginActivity;
    @Nullable
    public AdvancedConfigActivity currentAdvancedConfigActivity;
    @Nullable
    public AmazonAccountActivity currentAmazonAccountActivity;
    @Nullable
    public AmazonAlexaConnectActivity currentAmazonAlexaConnectActivity;
    @Nullable
    public AmazonRequestSoundActivity currentAmazonRequestSoundActivity;
    @Nullable
    public ApnSetupActivity currentApnSetupActivity;
    @Nullable
    public ArmorSecurity currentArmorSecurity;
    @Nullable
    public BdActivationProgressActivity currentBdActivationProgressActivity;
    @Nullable
    public BdLoaderActivity currentBdLoaderActivity;
    @Nullable
    public ChangeAdminPasswordActivity currentChangeAdminPasswordActivity;
    /** The armor activation pop-up the dashboard shows (showArmorAutoActivationPopUp). */
    @Nullable
    private DialogFragment popupDialogArmorActivation;
    @Nullable
    public ChooseCountryActivity currentChooseCountryActivity;
    @Nullable
    public CircleActivationActivity currentCircleActivationActivity;
    @Nullable
    public CircleActivationPendingActivity currentCircleActivationPendingActivity;
    @Nullable
    public CircleAddTmeLimitToAppsActivity currentCircleAddTmeLimitToAppsActivity;
    @Nullable
    public CircleBedTimeSettingActivity currentCircleBedTimeSettingActivity;
    @Nullable
    public CircleCongratsActivity currentCircleCongratsActivity;
    @Nullable
    public CircleCreateProfileIntroActivity currentCircleCreateProfileIntroActivity;
    @Nullable
    public CircleDeviceActivity currentCircleDeviceActivity;
    @Nullable
    public CircleFilterV2Activity currentCircleFilterV2Activity;
    @Nullable
    public CircleMyTimePromoActivity currentCircleMyTimePromoActivity;
    @Nullable
    public CircleOffTimeActivity currentCircleOffTimeActivity;
    @Nullable
    public CircleOffTimeListActivity currentCircleOffTimeListActivity;
    @Nullable
    public CircleProfileListActivity currentCircleProfileListActivity;
    @Nullable
    public CircleTimeLimitActivity currentCircleTimeLimitActivity;
    @Nullable
    public CircleTimeLimitListActivity currentCircleTimeLimitListActivity;
    @Nullable
    public ComcastXfinityActivity currentComcastXfinityActivity;
    @Nullable
    public ConnectedDeviceAlertActivity currentConnectedDeviceAlertActivity;
    @Nullable
    public ConnectedDevicesActivity currentConnectedDevicesActivity;
    /**
     * These two are not annotated nullable, but they stay null until their screens register, and
     * every use checks them for null first.
     */
    public ConnectedDeviceDetailActivity currentConnectedDeviceDetailActivity;
    public ConnectedDeviceActivity currentConnectedDeviceActivity;
    @Nullable
    public CountryRegionSelectionActivity currentCountryRegionSelectionActivity;
    @Nullable
    public CreateScheduleActivity currentCreateScheduleActivity;
    @Nullable
    public CustomizeCDActivity currentCustomizeCDActivity;
    @Nullable
    public DetectingSatellitesActivity currentDetectingSatellitesActivity;
    /**
     * Fully qualified because its class is not imported. Read by isSatelliteListActivityVisible,
     * showSatelliteListView and finishCurrentSatelliteListActivity.
     */
    public com.torvilor.netgearup.orbi.view.SatelliteListActivity currentSatelliteListActivity;
    @Nullable
    public EducationalSliderActivity currentEducationalSliderActivity;
    @Nullable
    public EnableIndoorModeActivity currentEnableIndoorModeActivity;
    @Nullable
    public EnterPasswordVerifyExt currentEnterPasswordVerifyExt;
    @Nullable
    public ErrorActivity currentErrorActivity;
    @Nullable
    public EuDataCollectionActivity currentEuDataCollectionActivity;
    @Nullable
    public EuDataOptActivity currentEuDataOptActivity;
    @Nullable
    public ExtenderWizardActivity currentExtenderWizardActivity;
    @Nullable
    public GuestWiFiSettingsActivity currentGuestWiFiSettingsActivity;
    @Nullable
    public IoTWiFiSettingsActivity currentIoTWiFiSettingsActivity;
    @Nullable
    public LantaViaActivity currentLantaViaActivity;
    @Nullable
    public LantaViaSettingActivity currentLantaViaSettingActivity;
    @Nullable
    public LteApnSettingActivity currentLteApnSettingActivity;
    @Nullable
    public LteFailToConnectActivity currentLteFailToConnectActivity;
    @Nullable
    public LteSimPinPukActivity currentLteSimPinPukActivity;
    @Nullable
    public LteWizardActivity currentLteWizardActivity;
    @Nullable
    public NetworkListActivity currentNetworkListActivity;
    @Nullable
    public NetworkMapActivity currentNetworkMapActivity;
    @Nullable
    public NighthawkProductSelectionActivity currentNighthawkProductSelectionActivity;
    @Nullable
    public NotificationActivity currentNotificationActivity;
    @Nullable
    public NotificationDetailViewActivity currentNotificationDetailViewActivity;
    @Nullable
    public OrbiAdvancedConfigActivity currentOrbiAdvancedConfigActivity;
    @Nullable
    public OrbiMusicActivity currentOrbiMusicActivity;
    @Nullable
    public OrbiWizardActivity currentOrbiWizardActivity;
    @Nullable
    public ParentalControlSettingsActivity currentParentalControlSettingsActivity;
    @Nullable
    public ProgressActivity currentProgressActivity;
    @Nullable
    public RemoteAutoConnectActivity currentRemoteAutoConnectActivity;
    @Nullable
    public RemoteDeviceListActivity currentRemoteDeviceListActivity;
    @Nullable
    public RenewBdSubscriptionActivity currentRenewBdSubscriptionActivity;
    @Nullable
    public RouterSettingActivity currentRouterSettingActivity;
    @Nullable
    public RouterWizardActivity currentRouterWizardActivity;
    @Nullable
    public SPCTrialConfirmationActivity currentSPCTrialConfirmationActivity;
    @Nullable
    public ScanQRCodeActivity currentScanQRCodeActivity;
    @Nullable
    public ScheduleListActivity currentScheduleListActivity;
    @Nullable
    public ScoreActivity currentScoreActivity;
    @Nullable
    public SecurityQuestionsActivity currentSecurityQuestionsActivity;
    @Nullable
    public SelectOrbiTypeActivity currentSelectOrbiTypeActivity;
    @Nullable
    public SettingsSelectionActivity currentSettingsSelectionActivity;
    @Nullable
    public SpeedTestActivity currentSpeedTestActivity;
    @Nullable
    public TokenExpiredDialogActivity currentTokenExpiredDialogActivity;
    @Nullable
    public TopologyActivity currentTopologyActivity;
    @Nullable
    public TouchIdEnableActivity currentTouchIdEnableActivity;
    @Nullable
    public VerifyingPasswordActivity currentVerifyingPasswordActivity;
    @Nullable
    public VoiceCustomEQActivity currentVoiceCustomEQActivity;
    @Nullable
    public VoiceEQActivity currentVoiceEQActivity;
    @Nullable
    public VoiceOrbiLWAActivity currentVoiceOrbiLWAActivity;
    @Nullable
    public WiFiSettingsActivity currentWiFiSettingsActivity;
    @Nullable
    public WiFiTypeSelectionActivity currentWiFiTypeSelectionActivity;

    /**
     * The band information dialog last shown by showConnectedDeviceBandInfo. It is replaced each
     * time that method runs.
     */
    @Nullable
    public Dialog connDeviceBandInfoDialog;
    @Nullable
    public CircleWizardActivity currentCircleWizardActivity;
    @Nullable
    public RouterWizardActivity.RouterWizardActivityState routerWizardActivityState;
    @Nullable
    public CableOrbiWizardActivity currentCableOrbiWizardActivity;
    @Nullable
    public CableRouterWizardActivity currentCableRouterWizardActivity;
    @Nullable
    public CircleCDDetailActivity currentCircleCDDetailActivity;
    @Nullable
    public ConnectedDeviceScanReportActivity currentConnectedDeviceScanReportActivity;
    @Nullable
    public ConnectedDeviceSecurityActivity currentConnectedDeviceSecurityActivity;
    @Nullable
    public CreateWiFiNetworkActivity currentCreateWiFiNetworkActivity;
    @Nullable
    public OverviewActivity currentOverviewActivity;
    @Nullable
    public SatelliteInfoActivity currentSatelliteInfoActivity;
    @Nullable
    public UnprotectedDetailActivity currentUnprotectedDetailActivity;

    /**
     * All dependencies are only stored. No screen starts and no request is sent until a show or
     * open method is called.
     */
    public NavController(@NonNull Context context, @NonNull DeviceAPIController deviceAPIController,
                         @NonNull TrackingController trackingController, @NonNull WizardStatusModel wizardStatusModel,
                         @NonNull RouterStatusModel routerStatusModel, @NonNull ContentModel contentModel,
                         @NonNull LocalStorageModel localStorageModel, @NonNull DeepLinkStatus deepLinkStatus) {
        this.context = context;
        this.deviceAPIController = deviceAPIController;
        this.trackingController = trackingController;
        this.wizardStatusModel = wizardStatusModel;
        this.routerStatusModel = routerStatusModel;
        this.contentModel = contentModel;
        this.localStorageModel = localStorageModel;
        this.deepLinkStatus = deepLinkStatus;
    }

    // ---- The wizard screen (WizardActivity) ----

    /**
     * A registered wizard screen takes the content waiting for it, if any.
     */
    public void registerWizardActivity(@NonNull WizardActivity wizardActivity) {
        // The screen is stored before the pending content is applied. A pending step run below
        // that calls wizardScreenFor therefore finds a registered screen and does not start
        // another wizard screen.
        currentWizardActivity = wizardActivity;
        // Content and state are applied only as a pair, and both are cleared afterwards. A later
        // registration, for example after the screen is recreated, does not show them again.
        if (pendingWizardContent != null && pendingWizardState != null) {
            applyWizardContent(wizardActivity, pendingWizardContent, pendingWizardState);
            pendingWizardContent = null;
            pendingWizardState = null;
        }
        if (pendingWizardScreenStep != null) {
            // The step is cleared before it runs. A step that calls wizardScreenFor again and
            // stores itself anew is therefore not wiped out afterwards.
            Runnable step = pendingWizardScreenStep;
            pendingWizardScreenStep = null;
            step.run();
        }
    }

    /** The wizard screen registered, else it is brought up (the screens over it close) and takes the step then. */
    @Nullable
    private WizardActivity wizardScreenFor(@NonNull Runnable step) {
        // With no registered screen the step is kept, replacing any earlier pending step, and a
        // wizard screen is started with CLEAR_TOP and SINGLE_TOP (plus NEW_TASK from screen()). An
        // instance lower in the stack is then brought forward instead of being duplicated. The
        // caller gets null and must return, because the step runs again from
        // registerWizardActivity.
        if (currentWizardActivity == null) {
            pendingWizardScreenStep = step;
            context.startActivity(screen(WizardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        return currentWizardActivity;
    }

    public void unRegisterWizardActivity(@NonNull WizardActivity wizardActivity) {
        // Clears the field only when the caller is the registered instance. An old screen that is
        // destroyed after a newer one registered cannot drop the newer one.
        if (currentWizardActivity == wizardActivity) {
            currentWizardActivity = null;
        }
    }

    public boolean isWizardActivityLaunched() {
        return wizardActivityLaunched;
    }

    public void setWizardActivityLaunched(boolean wizardActivityLaunched) {
        this.wizardActivityLaunched = wizardActivityLaunched;
    }

    /**
     * The field is copied to a local first, so the null check and the posted updateUI use the same
     * screen. Without a registered screen nothing happens and nothing is kept for later.
     */
    public void updateWizardUI() {
        WizardActivity activity = currentWizardActivity;
        if (activity != null) {
            activity.runOnUiThread(activity::updateUI);
        }
    }

    /**
     * Shows the step on the wizard screen in the given state; without a wizard screen one is
     * started and takes the step when it registers.
     */
    public void showWizardContent(@NonNull WizardStepContent wizardStepContent,
                                  @NonNull WizardActivity.WizardActivityState wizardActivityState) {
        // Delegates with no deep link and no extras.
        showWizardContent(wizardStepContent, wizardActivityState, null, null);
    }

    public void showWizardContent(@NonNull WizardStepContent wizardStepContent,
                                  @NonNull WizardActivity.WizardActivityState wizardActivityState,
                                  @Nullable Uri deeplinkURI, @Nullable Bundle intentExtras) {
        // A registered screen gets the content on its UI thread, and no new screen is started, so
        // the deep link and extras are not used in this case.
        WizardActivity activity = currentWizardActivity;
        if (activity != null) {
            applyWizardContent(activity, wizardStepContent, wizardActivityState);
            return;
        }
        // Without a screen the content and state wait in the pending fields, and the started
        // screen takes them in registerWizardActivity. A second call before registration
        // overwrites the first, so only the latest step is shown.
        pendingWizardContent = wizardStepContent;
        pendingWizardState = wizardActivityState;
        Intent intent = screen(WizardActivity.class);
        // setData with a null URI leaves the intent without data. The extras are merged before
        // STATE is put, so STATE holds the given state even if intentExtras carried a STATE key.
        intent.setData(deeplinkURI);
        if (intentExtras != null) {
            intent.putExtras(intentExtras);
        }
        // The state travels as its toString text under STATE, in addition to the pending fields.
        intent.putExtra("STATE", wizardActivityState.toString());
        context.startActivity(intent);
    }

    /**
     * A step with the animated progress shows in ANIMATED_PROGRESS, the others in DETECTING.
     */
    public void showWizardContent(@NonNull WizardStepContent wizardStepContent, boolean animatedProgress) {
        showWizardContent(wizardStepContent, animatedProgress, null);
    }

    public void showWizardContent(@NonNull WizardStepContent wizardStepContent, boolean animatedProgress,
                                  @Nullable Bundle extras) {
        // Example: animatedProgress true gives ANIMATED_PROGRESS and false gives DETECTING. There
        // is no deep link, and the extras reach a screen only when one has to be started.
        showWizardContent(wizardStepContent, animatedProgress
                ? WizardActivity.WizardActivityState.ANIMATED_PROGRESS
                : WizardActivity.WizardActivityState.DETECTING, null, extras);
    }

    private void applyWizardContent(@NonNull WizardActivity activity, @NonNull WizardStepContent wizardStepContent,
                                    @NonNull WizardActivity.WizardActivityState wizardActivityState) {
        // Content is set before the state, and updateUI runs last so it draws with both. The block
        // runs on the screen's UI thread, so callers on other threads may use this method.
        activity.runOnUiThread(() -> {
            activity.setContent(wizardStepContent);
            activity.setWizardState(wizardActivityState);
            activity.updateUI();
        });
    }

    /**
     * Posted to the wizard screen's UI thread. It does nothing when no wizard screen is
     * registered.
     */
    public void hideSplashProgressBarText() {
        WizardActivity activity = currentWizardActivity;
        if (activity != null) {
            activity.runOnUiThread(activity::hideSplashProgressBarText);
        }
    }

    public boolean isTermsConditionsVisible() {
        return currentWizardActivity != null && currentWizardActivity.isTermsConditionsVisible();
    }

    public boolean isLocalSwitching() {
        return localSwitching;
    }

    public void setLocalSwitching(boolean localSwitching) {
        this.localSwitching = localSwitching;
    }

    /**
     * Loads an asset page into a wizard web view, with JavaScript on for its animation.
     */
    public void initWebViewProperties(@NonNull WebView webView, @NonNull String url) {
        // JavaScript is enabled before loading, so the page's animation script runs on the first
        // load. A background colour of 0 is fully transparent, so whatever is behind the web view
        // shows through the page's empty areas.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(0);
        webView.loadUrl(url);
    }

    // ---- Screens the start flow opens ----

    /**
     * The new-system set-up start screen (set up a new system, or sign in).
     */
    public void showNewSystemSetup(@NonNull ShowNewSystemSetupDataClass newSystemSetupData) {
        // Uses the caller's activity when the data class carries one. Otherwise it uses the stored
        // context, which gets FLAG_ACTIVITY_NEW_TASK, as the platform requires for a start from a
        // context that is not an activity.
        Activity activity = newSystemSetupData.getActivity();
        Intent intent = new Intent(activity != null ? activity : context, NewSystemSetupActivity.class);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        (activity != null ? activity : context).startActivity(intent);
    }

    /**
     * Opens the same screen as the one-argument form.
     */
    public void showNewSystemSetup(@NonNull ShowNewSystemSetupDataClass newSystemSetupData, boolean value) {
        showNewSystemSetup(newSystemSetupData);
    }

    /**
     * The start menu (the build holds its binding, no screen class): full screen over the wizard screen. Setting up
     * a new system opens the product selection (the products the build offers); going to the dashboard goes on as a
     * user with a system (detection, the router's login, its wizard: UpController.existingUser).
     */
    public void showStartMenuUpdated() {
        // Passes itself as the pending step. When no wizard screen is registered, the menu is
        // built later from registerWizardActivity, once the started screen exists.
        WizardActivity activity = wizardScreenFor(this::showStartMenuUpdated);
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // The menu is a full-screen Dialog without an action bar, built on the wizard screen
            // so that it sits over it. Each button handler dismisses it explicitly.
            Dialog menu = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
            ActivityStartMenuUpdatedBinding binding = ActivityStartMenuUpdatedBinding.inflate(activity.getLayoutInflater());
            // The shared header's back, cross and right buttons are hidden, so the two buttons are
            // the only way on. setCancelable(false) below also blocks the back key and taps
            // outside.
            binding.headerLayout.backBtn.setVisibility(View.GONE);
            binding.headerLayout.crossBtn.setVisibility(View.GONE);
            binding.headerLayout.rightBtn.setVisibility(View.GONE);
            binding.headerLayout.title.setText(R.string.welcome);
            String appName = activity.getString(R.string.app_name);
            // Both the header and the primary button take the app's name as a format argument.
            binding.body.tvHeader.setText(activity.getString(R.string.title_new_system_setup, appName));
            binding.btnPrimary.setText(activity.getString(R.string.set_up_new, appName));
            binding.btnSecondary.setText(R.string.go_to_dashboard);
            // Each button dismisses the menu before moving on, so the menu does not stay over the
            // next screen.
            binding.btnPrimary.setOnClickListener(v -> {
                menu.dismiss();
                showNighthawkProductSelection();
            });
            binding.btnSecondary.setOnClickListener(v -> {
                menu.dismiss();
                // upController is the wizard screen's own field. The existing-user path goes on
                // from there.
                activity.upController.existingUser();
            });
            menu.setCancelable(false);
            menu.setContentView(binding.getRoot());
            menu.show();
        });
    }

    /**
     * Another name for the start menu, with the same behaviour, including the wait for a wizard
     * screen.
     */
    public void showSystemSetup() {
        showStartMenuUpdated();
    }

    /**
     * The dashboard of the device class detected.
     */
    public void showOverview(@Nullable String deviceClass) {
        // Defaults: not onboarding, no detection, not cached, not from the newer start flow.
        showOverview(deviceClass, false, false, false);
    }

    public void showOverview(@Nullable String deviceClass, boolean onBoarding, boolean detection, boolean cached) {
        showOverview(deviceClass, onBoarding, detection, cached, false);
    }

    /** The values are the ones the overview reads (as openNetgearPlusValuePropScreen hands them on). */
    public void showOverview(@Nullable String deviceClass, boolean onBoarding, boolean detection, boolean cached,
                             boolean fromCOB) {
        // deviceClass may be null, in which case the null is stored under the product key. The
        // five values go under OverviewActivity's own key constants.
        Intent intent = screen(OverviewActivity.class);
        intent.putExtra(OverviewActivity.PRODUCT_NAME_KEY, deviceClass); // the screen reads the product as "name"
        intent.putExtra(OverviewActivity.ONBOARDING_KEY, onBoarding);
        intent.putExtra(OverviewActivity.DETECTION_KEY, detection);
        intent.putExtra(OverviewActivity.CACHE_KEY, cached);
        intent.putExtra(OverviewActivity.FROM_COB_KEY, fromCOB);
        context.startActivity(intent);
    }

    /**
     * Asks whether to leave the app; leaving closes the screen it was asked from.
     */
    public void showExitAlertDialog(@NonNull Activity activity) {
        // finishAffinity closes the given activity and those below it in its task that share its
        // affinity. Confirming therefore leaves the app's stack, not just the current screen.
        // Cancel only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(android.R.string.dialog_alert_title)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    // ---- Progress dialog shared by the screens ----

    public void showProgressDialog(@NonNull Activity activity, @Nullable String message) {
        // Any earlier dialog is dismissed first, so only one is tracked. A finishing activity gets
        // no dialog, and the field stays null. Attaching a window to an activity that is closing
        // would fail.
        dismissProgressDialog();
        if (!activity.isFinishing()) {
            // Indeterminate (true) and not cancelable (false). The user cannot back out; only
            // dismissProgressDialog or the next show closes it.
            progressDialog = ProgressDialog.show(activity, null, message, true, false);
        }
    }

    public void dismissProgressDialog() {
        // Only a showing dialog is dismissed. An IllegalArgumentException here means its window
        // was already detached, for example because its activity was destroyed, so it is logged
        // instead of thrown.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                NtgrLogger.ntgrLog(TAG, "dismissProgressDialog: window already gone");
            }
        }
        // Cleared in every case, so the next show starts fresh and getProgressDialog returns null
        // after a dismiss.
        progressDialog = null;
    }

    /**
     * Closes the shared progress dialog in the same way as dismissProgressDialog.
     */
    public void cancelProgressDialog() {
        dismissProgressDialog();
    }

    /**
     * The same close as the no-argument form, kept for callers that pass their screen.
     */
    public void cancelProgressDialog(@NonNull Activity activity) {
        dismissProgressDialog();
    }

    /**
     * Null when no dialog was shown through this class, or after a dismiss.
     */
    @Nullable
    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    // ---- Registered screens and state the controllers read ----

    @Nullable
    public EducationalSliderActivity getAbstractSliderActivity() {
        return currentEducationalSliderActivity;
    }

    /**
     * A registered slider counts as visible only while it is not finishing. A slider between
     * finish() and its unregister is treated as gone, which matters to
     * shouldShowRouterNotFoundDialog.
     */
    public boolean isAbstractSliderActivityVisible() {
        return currentEducationalSliderActivity != null && !currentEducationalSliderActivity.isFinishing();
    }

    @Nullable
    public AdminLoginActivity getCurrentAdminLoginActivity() {
        return currentAdminLoginActivity;
    }

    @Nullable
    public CountryRegionSelectionActivity getCountrySelection() {
        return currentCountryRegionSelectionActivity;
    }

    @Nullable
    public ArmorSecurity getCurrentArmorSecurityActivity() {
        return currentArmorSecurity;
    }

    @Nullable
    public RouterWizardActivity routerWizardActivityInstance() {
        return currentRouterWizardActivity;
    }

    /**
     * Like the slider check: a mesh wizard that is finishing counts as absent.
     */
    public boolean isOrbiWizardActivityPresent() {
        return currentOrbiWizardActivity != null && !currentOrbiWizardActivity.isFinishing();
    }

    public boolean isSatelliteListActivityVisible() {
        return currentSatelliteListActivity != null && !currentSatelliteListActivity.isFinishing();
    }

    public static boolean isRouterPowerUpDialogShowing() {
        return routerPowerUpDialogShowing;
    }

    public boolean isTouchRegisterInProgress() {
        return touchRegisterInProgress;
    }

    public void setTouchRegisterInProgress(boolean touchRegisterInProgress) {
        this.touchRegisterInProgress = touchRegisterInProgress;
    }

    public int getNoOfAddSatellite() {
        return noOfAddSatellite;
    }

    public void setNoOfAddSatellite(int noOfAddSatellite) {
        this.noOfAddSatellite = noOfAddSatellite;
    }

    /**
     * The satellite of the router's list with this MAC address.
     */
    @Nullable
    public Satellite getSatellite(@Nullable String macAddress) {
        // Returns null for a null MAC or when the router has no satellite list yet. The first
        // satellite whose MAC matches, ignoring case, is returned, so upper- and lower-case forms
        // of one address find the same unit.
        if (macAddress == null || routerStatusModel.getAllSatellites() == null) {
            return null;
        }
        for (Satellite satellite : routerStatusModel.getAllSatellites()) {
            // Because the argument is on the left of equalsIgnoreCase, a satellite whose MAC is
            // null simply does not match instead of throwing.
            if (macAddress.equalsIgnoreCase(satellite.getMacAddress())) {
                return satellite;
            }
        }
        return null;
    }

    /** The pull-to-refresh of the extender's network list on screen, if one is. */
    @Nullable
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // Null when no network list screen is registered. The refresh view belongs to that screen.
        return currentNetworkListActivity != null ? currentNetworkListActivity.getSwipeRefreshLayout() : null;
    }

    @Nullable
    public BillingSdkHandler geteuOptListener() {
        return euOptListener;
    }

    public void setEuOptListener(@Nullable BillingSdkHandler euOptListener) {
        this.euOptListener = euOptListener;
    }

    /**
     * The Orbi firmware check answers its VersionInfo as one "device" element per unit (router
     * first, then satellites), each with CurrentVersion and NewVersion; the reply service passes
     * it on in the SOAP object's text form: "VersionInfo{device=device{CurrentVersion=V1; NewVersion=V2; }; ...}".
     * A unit has an update when it is offered a new version other than the one it runs.
     */
    @NonNull
    public ArrayList<UpgradeInformation> parseUpgradeInformationString(@Nullable String versionInfoString) {
        // Null or empty input gives an empty list, never null.
        ArrayList<UpgradeInformation> list = new ArrayList<>();
        if (versionInfoString == null || versionInfoString.isEmpty()) {
            return list;
        }
        // Splitting on "device=" leaves the text before the first unit at index 0, so the loop
        // starts at 1. For example, "VersionInfo{device=device{CurrentVersion=V1; NewVersion=V2;
        // }; device=device{CurrentVersion=V3; NewVersion=anyType{}; }}" splits into three parts:
        // the prefix and two units.
        String[] devices = versionInfoString.split("device=");
        for (int i = 1; i < devices.length; i++) {
            String current = soapTextValue(devices[i], "CurrentVersion");
            String newVersion = soapTextValue(devices[i], "NewVersion");
            // Example: CurrentVersion V1 with NewVersion V2 counts as an update. CurrentVersion V3
            // with NewVersion anyType{} reads as empty and gives none. Equal versions also give
            // none.
            boolean updateAvailable = !newVersion.isEmpty() && !newVersion.equals(current);
            // The first two arguments are updateAvailable and its negation, both from the one
            // check. The serial number is read like the versions and is empty when the element is
            // absent.
            list.add(new UpgradeInformation(updateAvailable, !updateAvailable, soapTextValue(devices[i], "SerialNumber"), current, newVersion));
        }
        return list;
    }

    @NonNull
    private static String soapTextValue(@NonNull String text, @NonNull String name) {
        // The word boundary stops a name from matching the end of a longer name, and the value
        // ends at the first ';', '{' or '}'. So "CurrentVersion=V1; " gives "V1" after trim, and a
        // name that is not found gives the empty string.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\b" + name + "=([^;{}]*)").matcher(text);
        String value = matcher.find() ? matcher.group(1).trim() : "";
        // an empty element comes as an empty object, "anyType{}"
        return value.equals("anyType") ? "" : value;
    }

    public void registerArmorSecurityActivity(@NonNull ArmorSecurity armorSecurity) {
        currentArmorSecurity = armorSecurity;
    }

    /**
     * Clears without checking which instance calls, unlike the instance-checked unregister
     * methods.
     */
    public void unRegisterArmorSecurityActivity() {
        currentArmorSecurity = null;
    }

    // ---- The other steps ----

    public void showLteWizardContent(WizardStepContent stepSetConnectionType, WizardStep stepSetConnectionType2, LteWizardActivity.LteWizardActivityState lteWizardActivityState) {
        // Only a registered LTE wizard screen receives the content, the step and the state.
        // Otherwise the screen is started with no extras.
        if (currentLteWizardActivity != null) {
            currentLteWizardActivity.setContent(stepSetConnectionType);
            currentLteWizardActivity.setCurrentWizardStep(stepSetConnectionType2);
            currentLteWizardActivity.setWizardState(lteWizardActivityState);
        } else {
            open(LteWizardActivity.class);
        }
    }

    /**
     * A registered SIM screen is updated in place. An error shows the invalid-code message with
     * the retries left; otherwise the screen's loader is turned off. Only when none is registered
     * is a new screen started, with the lock type and the wizard name. retriesRemains is only used
     * in the update case.
     */
    public void showSimPinPukView(boolean pinLock, String wizardController, int retriesRemains, boolean showErrorMessage) {
        if (currentLteSimPinPukActivity != null) {
            if (showErrorMessage) {
                currentLteSimPinPukActivity.invalidCode(retriesRemains);
            } else {
                currentLteSimPinPukActivity.showLoader(false);
            }
            return;
        }
        Intent intent = screen(LteSimPinPukActivity.class);
        intent.putExtra(LteSimPinPukActivity.PIN_LOCK, pinLock);
        intent.putExtra(LteSimPinPukActivity.WIZARD_CONTROLLER, wizardController);
        context.startActivity(intent);
    }

    /**
     * Always starts a new SIM screen with PIN_LOCK false and the wizard name, whether or not a SIM
     * screen is registered.
     */
    public void showSimPukViewAfterPinView(String wizardController) {
        Intent intent = screen(LteSimPinPukActivity.class);
        intent.putExtra(LteSimPinPukActivity.PIN_LOCK, false);
        intent.putExtra(LteSimPinPukActivity.WIZARD_CONTROLLER, wizardController);
        context.startActivity(intent);
    }

    public void showApnSettingView() {
        open(LteApnSettingActivity.class);
    }

    public void showFailToConnectView() {
        open(LteFailToConnectActivity.class);
    }

    /**
     * Finishes only the registered extender wizard, and clears the field at once instead of
     * waiting for its unregister.
     */
    public void finishAllExtenderActivities() {
        if (currentExtenderWizardActivity != null) {
            currentExtenderWizardActivity.finish();
            currentExtenderWizardActivity = null;
        }
    }

    /**
     * The billing flow needs a screen to host it. With none registered the call is logged and
     * dropped, not queued for later; the other "screen not registered" methods here follow the
     * same pattern.
     */
    public void startBillingSdkExtender() {
        if (currentExtenderWizardActivity != null) {
            currentExtenderWizardActivity.startBillingSdk();
        } else {
            NtgrLogger.ntgrLog(TAG, "startBillingSdkExtender: screen not registered");
        }
    }

    public void showVerifyingPasswordScreen(boolean status) {
        Intent intent = screen(VerifyingPasswordActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    public void showExtenderNotFoundWizardContent(WizardStepContent stepExtenderNotFound, WizardStep stepExtenderNotFoundStep,
                                                  ExtenderWizardActivity.ExtenderWizardActivityState extenderWizardActivityState,
                                                  DetectionResponse.DetectionError detectionError) {
        // The detection error is only logged. The screen gets the same content, step and state
        // that any extender step would.
        NtgrLogger.ntgrLog(TAG, "showExtenderNotFoundWizardContent: " + detectionError);
        showExtenderWizardContent(stepExtenderNotFound, stepExtenderNotFoundStep, extenderWizardActivityState);
    }

    /**
     * Opens its screen by checkpoint name through the routing service, not by class.
     */
    public void showCheckEthernetCableScreen() {
        ScreenRouterService.dispatchCheckpoint(context, "checkEthernetCable");
    }

    /** The mesh wizard's help for the step it shows (the Ethernet check that failed). */
    public void showHelpView() {
        if (currentOrbiWizardActivity != null) {
            currentOrbiWizardActivity.showWizardHelpDialog();
        } else {
            NtgrLogger.ntgrLog(TAG, "showHelpView: screen not registered");
        }
    }

    /** The extender wizard's content, step and state: shown on its screen now, or kept until it opens. */
    private WizardStepContent extenderWizardContent;
    private WizardStep extenderWizardStep;
    private ExtenderWizardActivity.ExtenderWizardActivityState extenderWizardState;

    /**
     * The three values are always stored first, so they are there for updateExtenderWizardUI once
     * a screen is registered.
     */
    public void showExtenderWizardContent(WizardStepContent stepDetectExtender, WizardStep stepAutoConnectDefaultSSIDExt, ExtenderWizardActivity.ExtenderWizardActivityState extenderWizardActivityState) {
        extenderWizardContent = stepDetectExtender;
        extenderWizardStep = stepAutoConnectDefaultSSIDExt;
        extenderWizardState = extenderWizardActivityState;
        // A registered screen is updated at once. Otherwise the screen is started and the values
        // wait in the fields.
        if (currentExtenderWizardActivity != null) {
            updateExtenderWizardUI();
        } else {
            open(ExtenderWizardActivity.class);
        }
    }

    public void showBlankStateRetryDialogExtender() {
        if (currentExtenderWizardActivity != null) {
            currentExtenderWizardActivity.showBlankStateRetryDialog();
        }
    }

    /** The new admin password screen of the wizard named by wizardController (it reads the wizard from "WizardController"). */
    public void showUpdateAdminPasswordView(String wizardController, String responseCode) {
        Intent intent = screen(ChangeAdminPasswordActivity.class);
        intent.putExtra("WizardController", wizardController);
        context.startActivity(intent);
    }

    public void showNetworkPwdEnterScreen() {
        open(EnterPasswordVerifyExt.class);
    }

    /** The networks of the band: on the list screen showing (it rebuilds itself for the band), else on a new one. */
    public void showNetworkListActivity(String bandName) {
        // A finishing list screen counts as absent. A new screen is then started with band_name,
        // instead of updating one that is closing.
        if (currentNetworkListActivity != null && !currentNetworkListActivity.isFinishing()) {
            currentNetworkListActivity.setNetworkListAdapter(bandName);
            return;
        }
        Intent intent = screen(NetworkListActivity.class);
        intent.putExtra("band_name", bandName);
        context.startActivity(intent);
    }

    /** The "already set up" dialog of the wizard on screen: continue the setup, set up another, or go to the dashboard. */
    public void showBlankStateDialog() {
        // Checked in this order: extender, cable router, router. Only the first registered wizard
        // shows the dialog, and with none nothing is shown.
        if (currentExtenderWizardActivity != null) {
            currentExtenderWizardActivity.showBlankStateConfirmDialog();
        } else if (currentCableRouterWizardActivity != null) {
            currentCableRouterWizardActivity.showBlankStateConfirmDialog();
        } else if (currentRouterWizardActivity != null) {
            currentRouterWizardActivity.showBlankStateConfirmDialog();
        }
    }

    public void showChooseCountryScreen() {
        open(ChooseCountryActivity.class);
    }

    /**
     * Stops the pull-to-refresh spinner. Nothing happens when no list screen is registered.
     */
    public void cancelSwipeRefereshOnNetworkList() {
        SwipeRefreshLayout refresh = getSwipeRefreshLayout();
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
    }

    /**
     * A registered admin login screen always gets the result, whether it succeeded or not. Without
     * one, a failure opens the admin login screen, unless the older LoginActivity is the resumed
     * screen. A failure is also passed to LoginActivity's onLoginFailed on its UI thread whenever
     * that screen is resumed. A success with no admin login screen is only logged.
     */
    public void handleAuthicationResults(boolean success, String wizardController, String errorCode) {
        NtgrLogger.ntgrLog(TAG, "handleAuthicationResults: " + wizardController + " " + success);
        if (currentAdminLoginActivity != null) {
            currentAdminLoginActivity.handleAuthenticationResult(success, errorCode);
        } else if (!success && !(resumedActivity instanceof LoginActivity)) {
            showLoginActivity(wizardController); // refused with no login screen up: the admin login screen for the caller (wizardController) asks the user
        }
        if (!success && resumedActivity instanceof LoginActivity) {
            LoginActivity loginActivity = (LoginActivity) resumedActivity;
            loginActivity.runOnUiThread(loginActivity::onLoginFailed);
        }
    }

    // ---- The older login screen (LoginActivity) ----

    /** The screen that told it resumed (LoginActivity), until it stops. */
    @Nullable
    private Activity resumedActivity;

    /**
     * Set by onResume(activity). onStop takes no argument and clears it whichever screen stops.
     */
    public void onResume(@NonNull Activity activity) {
        resumedActivity = activity;
    }

    public void onStop() {
        resumedActivity = null;
    }

    public void showToast(@NonNull Activity activity, @NonNull String message, int duration) {
        Toast.makeText(activity, message, duration).show();
    }

    /** Opens the screen of the wizard named (the controller's name, as the login screens get it). */
    public void openWizard(@NonNull String wizardController) {
        // Example: "OrbiWizardController" opens the mesh wizard and "RouterWizardController" the
        // router wizard. Any other name opens the generic wizard screen. A null name would throw
        // NullPointerException in the String switch.
        switch (wizardController) {
            case "OrbiWizardController":
                open(OrbiWizardActivity.class);
                break;
            case "RouterWizardController":
                open(RouterWizardActivity.class);
                break;
            default:
                open(WizardActivity.class);
                break;
        }
    }

    public void showRemoteDeviceListActivity(boolean fromWizard) {
        Intent intent = screen(RemoteDeviceListActivity.class);
        intent.putExtra("fromWizard", fromWizard);
        context.startActivity(intent);
    }

    /**
     * Only finishes the screen. The field stays set until unRegisterErrorScreen is called.
     */
    public void finishErrorActivity() {
        if (currentErrorActivity != null) {
            currentErrorActivity.finish();
        }
    }

    /**
     * Finishes only; unRegisterVerifyingPasswordActivity clears the field.
     */
    public void finishVerifyingPasswordActivity() {
        if (currentVerifyingPasswordActivity != null) {
            currentVerifyingPasswordActivity.finish();
        }
    }

    /**
     * Puts the extender password screen in its error state. Nothing happens when that screen is
     * not registered.
     */
    public void updatePwdVerifyScreenWithError() {
        if (currentEnterPasswordVerifyExt != null) {
            currentEnterPasswordVerifyExt.updatePwdVerifyScreenWithError();
        }
    }

    /**
     * Finishes only; unRegisterSecurityQuestionsActivity clears the field.
     */
    public void finishSecurityQuestionsActivity() {
        if (currentSecurityQuestionsActivity != null) {
            currentSecurityQuestionsActivity.finish();
        }
    }

    /**
     * Finishes only; unRegisterChangeAdminPswdActivity clears the field.
     */
    public void finishChangeAdmin() {
        if (currentChangeAdminPasswordActivity != null) {
            currentChangeAdminPasswordActivity.finish();
        }
    }

    /**
     * FromDashboard false marks the call from a wizard, which passes its controller name.
     * showFirmwareConfirmationFromDashboard puts true instead, and the LTE flag in place of a
     * name.
     */
    public void showFirmwareConfirmation(String currentWizardController) {
        Intent intent = screen(FirmwareConfirmActivity.class);
        intent.putExtra("FromDashboard", false);
        intent.putExtra("currentWizardController", currentWizardController);
        context.startActivity(intent);
    }

    /** The dashboard's loading view, shown (true) while it logs in to the router again, hidden (false) once that is done. */
    public void hideUnhideOverviewProgressBar(boolean show) {
        // Posted to the dashboard's UI thread, so it may be called from a network callback.
        OverviewActivity activity = currentOverviewActivity;
        if (activity != null) {
            activity.runOnUiThread(() -> activity.hideUnhideProgressBar(show));
        } else {
            NtgrLogger.ntgrLog(TAG, "hideUnhideOverviewProgressBar: screen not registered");
        }
    }

    /**
     * Asks the registered dashboard to set up its callbacks. Without a dashboard the call is only
     * logged.
     */
    public void registerDashboardCallbacks() {
        if (currentOverviewActivity != null) {
            currentOverviewActivity.registerCallbacks();
        } else {
            NtgrLogger.ntgrLog(TAG, "registerDashboardCallbacks: screen not registered");
        }
    }

    /** The account check decided whether the parental-control tile may show: the dashboard, if up, shows or drops it. */
    public void updateDashboardTilesForShowingSPCTile(boolean canShowSPCTile) {
        // On false, the global "can show" flag is cleared before the grid is rebuilt from the
        // current armor status, so the rebuild sees the cleared flag. On true, the dashboard's own
        // update is used. Both run on the dashboard's UI thread.
        OverviewActivity overview = currentOverviewActivity;
        if (overview == null) {
            return;
        }
        overview.runOnUiThread(() -> {
            if (canShowSPCTile) {
                overview.updateTilesForShowingSPCTile();
            } else {
                com.torvilor.netgearup.core.circle.util.CircleSupportedHelper.setCanShowSPCTile(false);
                overview.setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            }
        });
    }

    public void openServiceQuestionnaireIntroActivity() {
        open(ServiceQuestionnaireIntroActivity.class);
    }

    public void finishEducationalSliderActivity() {
        if (currentEducationalSliderActivity != null) {
            currentEducationalSliderActivity.finish();
        }
    }

    /** The power-up progress dialog just shown stays as it is until the power-up time is over. */
    public void doKeepDialog(AlertDialog mAlertDialog) {
        // its window keeps the size of its content (a guess: the first commit names only the step)
        if (mAlertDialog.getWindow() != null) {
            // The current attributes are copied into a new LayoutParams and written back with both
            // sizes set to WRAP_CONTENT. setAttributes takes a whole set, and the copy keeps every
            // other attribute as it was.
            android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
            params.copyFrom(mAlertDialog.getWindow().getAttributes());
            params.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            mAlertDialog.getWindow().setAttributes(params);
        }
    }

    public void setAppseeUserIdToXCloudId() {
        NtgrLogger.ntgrLog(TAG, "setAppseeUserIdToXCloudId: no screen for this step in the build");
    }

    /** The auto-connect's location step (value: asked by it): the older wizard's location screen. */
    public void showPermissionsScreen(boolean value) {
        showPermissionsScreen();
    }

    public void showJoinNetworkScreen() {
        // the join screen is a screen of the routing table: the router opens it and shows its page
        ScreenRouterService.dispatchAction(ScreenRoutingScreenName.LEGACY.getValue(), ActionEvent.SHOW_JOIN_NETWORK);
    }

    /**
     * A failed search for the router: the routing table's manual connect screen (join its Wi-Fi by hand, with the tips
     * for the error); its "connected" looks for the router again (manualWiFiConnectionCompleted).
     */
    public void showManualAutoConnectScreen(ConnectivityController connectivityController, boolean isErrorNotFoundLTE) {
        // Both flags go in a Bundle under the auto-connect screen's keys. The troubleshooting tips
        // are always on, and the LTE not-found flag is passed as given.
        Bundle extras = new Bundle();
        extras.putBoolean(com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiActivity.FOR_TROUBLESHOOTING_TIPS, true);
        extras.putBoolean(com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiActivity.IS_ERROR_NOT_FOUND_LTE, isErrorNotFoundLTE);
        ScreenRouterService.dispatchAction(ScreenRoutingScreenName.LEGACY.getValue(), ActionEvent.MANUAL_INAPP_AUTOCONNECT, extras);
    }

    /** The mDNS search for extenders, kept across queries (it fills routerStatusModel.extServiceHashMap). */
    private com.torvilor.netgearup.core.nsd.NsdHelper nsdHelper;

    /** Looks for extenders by mDNS: the first query starts the search, later ones restart it. */
    public void callMDNSQueryForExtender() {
        // The helper is built once, with the platform NSD service, the router model it fills and
        // this controller for its callbacks, then started with onCreate. Later calls reuse it
        // through onResume instead of creating a second discovery.
        if (nsdHelper == null) {
            nsdHelper = new com.torvilor.netgearup.core.nsd.NsdHelper((android.net.nsd.NsdManager) context.getSystemService(Context.NSD_SERVICE), routerStatusModel, context, this);
            nsdHelper.onCreate();
        } else {
            nsdHelper.onResume();
        }
    }

    /**
     * Finishes the registered admin login screen. The older LoginActivity is not touched.
     */
    public void finishLoginActivity() {
        if (currentAdminLoginActivity != null) {
            currentAdminLoginActivity.finish();
        }
    }

    /**
     * The same as the no-argument form.
     */
    public void finishEducationalSliderActivity(boolean value) {
        if (currentEducationalSliderActivity != null) {
            currentEducationalSliderActivity.finish();
        }
    }

    /**
     * Opens its screen by checkpoint name through the routing service.
     */
    public void showCheckInternetStatusScreen() {
        ScreenRouterService.dispatchCheckpoint(context, "checkInternetStatus");
    }

    public void closeAlertDialogIfOpen() {
        NtgrLogger.ntgrLog(TAG, "closeAlertDialogIfOpen: screen not registered");
    }

    public void startBillingSdkRouter() {
        if (currentRouterWizardActivity != null) {
            currentRouterWizardActivity.startBillingSdk();
        } else {
            NtgrLogger.ntgrLog(TAG, "startBillingSdkRouter: screen not registered");
        }
    }

    /**
     * The latest router wizard content and state. updateRouterWizardUI applies them to a screen
     * that registers after they were set.
     */
    private HintScreenContent routerWizardContent;
    private RouterWizardActivity.RouterWizardActivityState routerWizardState;

    /**
     * Stored even without a screen, so updateRouterWizardUI applies it later. A registered screen
     * gets it at once.
     */
    public void setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState routerWizardActivityState) {
        routerWizardState = routerWizardActivityState;
        if (currentRouterWizardActivity != null) {
            currentRouterWizardActivity.setRouterWizardActivityState(routerWizardActivityState);
        }
    }

    public void launchRouterWizardActivity(String connectRouter) {
        Intent intent = screen(RouterWizardActivity.class);
        intent.putExtra("ConnectRouter", connectRouter);
        context.startActivity(intent);
    }

    /** The steps to restart the modem before the router is plugged in. */
    public void showRebootYourModem(boolean isFromCOB) {
        // The static step is reset to step 1 before the start, so the screen begins at its first
        // step even if an earlier run left the static step further on.
        RebootModemActivity.setRebootModemStep(RebootModemActivity.RebootModemStep.REBOOT_MODEM_STEP_1);
        Intent intent = screen(RebootModemActivity.class);
        intent.putExtra("isFromCOB", isFromCOB);
        context.startActivity(intent);
    }

    public void closeRouterWizardActivity() {
        if (currentRouterWizardActivity != null) {
            currentRouterWizardActivity.finish();
        }
    }

    public void showConnectRouter() {
        open(com.torvilor.netgearup.core.view.ConnectRouterActivity.class);
    }

    public void showOnboardingExpectation() {
        open(OnboardingExpectationActivity.class);
    }

    public void showCountryRegionSelectionActivity(String wizardController) {
        Intent intent = screen(CountryRegionSelectionActivity.class);
        intent.putExtra("WizardController", wizardController);
        context.startActivity(intent);
    }

    public void showPersonalizeActivity(String wizardController) {
        // the Wi-Fi name/password step is the routing table's create Wi-Fi network screen; its
        // answer goes back to the wizard named here (UpController.networkCreated)
        Bundle extras = new Bundle();
        extras.putString("WizardController", wizardController);
        ScreenRouterService.dispatchAction(ScreenRoutingScreenName.LEGACY.getValue(), ActionEvent.CREATE_WIFI_NETWORK, extras);
    }

    /** The router asks for its admin login (wizardController: the wizard, which goes on once logged in). */
    public void showAuthenticationRequiredDialog(String wizardController) {
        // For the mesh controller's name the dialog uses the mesh wizard; for any other name, the
        // router wizard. With no such screen registered, the admin login screen opens straight
        // away.
        Activity activity = "OrbiWizardController".equals(wizardController) ? currentOrbiWizardActivity : currentRouterWizardActivity;
        if (activity == null) {
            showLoginActivity(wizardController);
            return;
        }
        // Not cancelable: OK is the only way out, and it opens the admin login screen for the
        // named wizard.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.authentication_required_title)
                .setMessage(R.string.authentication_required_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> showLoginActivity(wizardController))
                .show();
    }

    /** The router refused a parental-control step: the screen that asked offers to ask it again. */
    public void showGenericErrorForParentalControl() {
        // With no parental-control screen up, the generic error goes through the alert screen on
        // the stored context instead, with no retry.
        Activity screen = parentalControlScreen();
        if (screen == null) {
            showAlertDialog(context, context.getString(R.string.generic_error_desc));
            return;
        }
        // Built on the screen's UI thread. Try again asks the same screen for the status again
        // (disableOpenDns false).
        screen.runOnUiThread(() -> new AlertDialog.Builder(screen)
                .setMessage(R.string.generic_error_desc)
                .setPositiveButton(R.string.try_again, (dialog, which) -> parentalControlStep(screen, false))
                .setNegativeButton(android.R.string.cancel, null)
                .show());
    }

    /** The router's older parental control (OpenDNS) is on: turning the new one on turns it off, once the user agrees. */
    public void showEnableCircleConfirmDialog() {
        // Without a screen the confirmation cannot be asked, so it is only logged. OK runs the
        // screen's OpenDNS disable step (disableOpenDns true).
        Activity screen = parentalControlScreen();
        if (screen == null) {
            NtgrLogger.ntgrLog(TAG, "showEnableCircleConfirmDialog: screen not registered");
            return;
        }
        screen.runOnUiThread(() -> new AlertDialog.Builder(screen)
                .setTitle(R.string.parental_control)
                .setMessage(R.string.enable_circle_disable_opendns_msg)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> parentalControlStep(screen, true))
                .setNegativeButton(android.R.string.cancel, null)
                .show());
    }

    /** The screen up that asks the router about parental control: its settings, a wizard, the dashboard. */
    @Nullable
    private Activity parentalControlScreen() {
        // Priority order: the parental-control settings, then the router wizard, the mesh wizard
        // and the dashboard. The first that is registered and not finishing wins, so with both the
        // settings and the dashboard up, the settings get the dialog.
        for (Activity screen : new Activity[]{currentParentalControlSettingsActivity, currentRouterWizardActivity, currentOrbiWizardActivity, currentOverviewActivity}) {
            if (screen != null && !screen.isFinishing()) {
                return screen;
            }
        }
        return null;
    }

    /** The screen's own next step: OpenDNS turned off (then parental control on), or the status asked again. */
    private void parentalControlStep(@NonNull Activity screen, boolean disableOpenDns) {
        // Each of the four screen types has its own pair of methods with the same names, so the
        // cast picks the right one. A screen of any other type does nothing.
        if (screen instanceof ParentalControlSettingsActivity) {
            ParentalControlSettingsActivity settings = (ParentalControlSettingsActivity) screen;
            if (disableOpenDns) {
                settings.startDisableOpenDNSDialog();
            } else {
                settings.startGetEnableParentalControlStatus();
            }
        } else if (screen instanceof RouterWizardActivity) {
            RouterWizardActivity wizard = (RouterWizardActivity) screen;
            if (disableOpenDns) {
                wizard.startDisableOpenDNSDialog();
            } else {
                wizard.startGetEnableParentalControlStatus();
            }
        } else if (screen instanceof OrbiWizardActivity) {
            OrbiWizardActivity wizard = (OrbiWizardActivity) screen;
            if (disableOpenDns) {
                wizard.startDisableOpenDNSDialog();
            } else {
                wizard.startGetEnableParentalControlStatus();
            }
        } else if (screen instanceof OverviewActivity) {
            OverviewActivity overview = (OverviewActivity) screen;
            if (disableOpenDns) {
                overview.startDisableOpenDNSDialog();
            } else {
                overview.startGetEnableParentalControlStatus();
            }
        }
    }

    public void showBlankStateRetryDialogRouter() {
        if (currentRouterWizardActivity != null) {
            currentRouterWizardActivity.showBlankStateRetryDialog();
        }
    }

    /** The no-internet dialog on the router wizard's screen, while it shows. */
    @Nullable
    private Dialog internetNotDetectedDialog;

    /**
     * Dismisses only when showing and clears the field in any case, so the next show starts fresh.
     */
    public void cancelInternetNotDetectedDialog() {
        if (internetNotDetectedDialog != null && internetNotDetectedDialog.isShowing()) {
            internetNotDetectedDialog.dismiss();
        }
        internetNotDetectedDialog = null;
    }

    /** The router wizard's step (its texts); the wizard screen opens if it isn't up. */
    public void showRouterWizardContent(HintScreenContent hintScreenContent) {
        // The content is kept even when a screen is registered, so a later state change through
        // updateRouterWizardUI draws with it.
        routerWizardContent = hintScreenContent;
        if (currentRouterWizardActivity != null) {
            updateRouterWizardUI();
        } else {
            open(RouterWizardActivity.class);
        }
    }

    /** The router wizard's screen in this state (the state shows the content's texts: ROUTER_ACTIVE's are routerActiveContent's). */
    public void showRouterWizardContent(WizardStepContent routerActiveContent, RouterWizardActivity.RouterWizardActivityState routerWizardActivityState) {
        // The state is stored and pushed first. Only when no router wizard is registered is the
        // screen started, with the last kept content or, if none was ever kept, the content
        // model's detect-router screen.
        setRouterWizardActivityState(routerWizardActivityState);
        if (currentRouterWizardActivity == null) {
            showRouterWizardContent(routerWizardContent != null ? routerWizardContent : contentModel.detectRouterScreen);
        }
    }

    /** The router wizard's product registration before the setup's end (its billing handler checks the flag and account). */
    public void startProdRegBeforeSetUpRouter() {
        // The registered router wizard's billing handler does the registration. Without that
        // screen the call is only logged.
        if (currentRouterWizardActivity != null) {
            currentRouterWizardActivity.billingSdkHandler.hitProdRegBeforeSetUp();
        } else {
            NtgrLogger.ntgrLog(TAG, "startProdRegBeforeSetUpRouter: screen not registered");
        }
    }

    /**
     * Opens its screen by checkpoint name through the routing service.
     */
    public void showInternetCheckFailScreen() {
        ScreenRouterService.dispatchCheckpoint(context, "internetCheckFail");
    }

    /** After the third "try again" the internet is still not found: the dialog tells what to check (the next check closes it). */
    public void showInternetNotDetectedDialog(Activity activity) {
        // Any earlier no-internet dialog is dismissed first, so only one is tracked. The view
        // comes from the dialog layout's generated binding, and OK only closes it.
        cancelInternetNotDetectedDialog();
        internetNotDetectedDialog = new AlertDialog.Builder(activity)
                .setView(com.torvilor.netgearup.databinding.DialogInternetNotDetectedBinding.inflate(activity.getLayoutInflater()).getRoot())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Counts the app's opens on a Nighthawk mesh soft bundle router (the dashboard offers to add satellites while it is
     * under 3): an onboarding starts it at 0, each later open adds one; -1, never onboarded here, stays.
     */
    public void saveAppOpenCountSoftBundle(boolean onBoarding) {
        // Does nothing for any other product type.
        if (!com.torvilor.netgearup.core.utils.ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel)) {
            return;
        }
        // The count is kept per serial number, so each soft bundle router has its own.
        String serialNumber = routerStatusModel.getSerialNumber();
        com.torvilor.nhora.storage.local.SoftBundleSatStatusPreferences preferences =
                com.torvilor.nhora.storage.local.SoftBundleSatStatusPreferences.Companion.getInstance();
        if (onBoarding) {
            // On onboarding, the stored count is set to the onboarding start value in a coroutine
            // on the global scope. The Java lambda passes the coroutine's continuation to the
            // suspend call.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> preferences.saveAppOpenCountSoftBundle(
                            com.torvilor.nhora.storage.local.SoftBundleSatStatusPreferences.APP_OPEN_COUNT_SOFT_BUNDLE_ONBOARDING, serialNumber, continuation));
            return;
        }
        // The stored count is LiveData, which must be observed on the main thread, so the observe
        // is posted there and runs once. The write then runs in a coroutine. Example: a stored 1
        // becomes 2, and a stored 2 becomes 3, after which 3 is not counted further. -1 or null is
        // left as it is.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> com.torvilor.netgearup.core.utils.LiveDataExtensionsKt.observeOnce(
                preferences.getAppOpenCountSoftBundle(serialNumber), count -> {
                    if (count != null && count >= 0 && count < 3) {
                        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> preferences.saveAppOpenCountSoftBundle(count + 1, serialNumber, continuation));
                    }
                }));
    }

    public void finishOverviewActivity() {
        if (currentOverviewActivity != null) {
            currentOverviewActivity.finish();
        }
    }

    /**
     * is_exit_from_app carries the caller's flag to the product selection screen.
     */
    public void showProductSelection(boolean exitFromApp) {
        Intent intent = screen(ProductSelectionActivity.class);
        intent.putExtra("is_exit_from_app", exitFromApp);
        context.startActivity(intent);
    }

    /**
     * Posts to the main looper instead of running inline, so the wizard's next step runs on the UI
     * thread even when called from a background callback.
     */
    public void checkRouterWizardProgressRunUIThread(RouterWizardController routerWizardController) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(routerWizardController::checkWizardProgress);
    }

    /** A basic profile is at its device limit: told so (its layout names no views; the warning is the alert). */
    public void openCircleDeviceLimitWarningScreen(String profileId) {
        showAlertDialog(context, context.getString(R.string.circle_device_limit_warning_msg));
    }

    /** The trial offer; source: where it was asked from (the screen reads it under SOURCE_KEY). */
    public void openSpcTrialConfirmationActivity(String source) {
        Intent intent = screen(SPCTrialConfirmationActivity.class);
        intent.putExtra(SPCTrialConfirmationActivity.SOURCE_KEY, source);
        context.startActivity(intent);
    }

    public void showParentalControlSettingsScreen() {
        open(ParentalControlSettingsActivity.class);
    }

    public void openCircleActivationPendingActivity() {
        open(CircleActivationPendingActivity.class);
    }

    public void openCircleActivationActivity(boolean activateTrial) {
        Intent intent = screen(CircleActivationActivity.class);
        intent.putExtra("activateTrial", activateTrial);
        context.startActivity(intent);
    }

    /**
     * Finishes only; unRegisterCircleActPendingActivity clears the field.
     */
    public void closeCircleActPendingActivity() {
        if (currentCircleActivationPendingActivity != null) {
            currentCircleActivationPendingActivity.finish();
        }
    }

    public void closeSpcTrialConfirmActivity() {
        if (currentSPCTrialConfirmationActivity != null) {
            currentSPCTrialConfirmationActivity.finish();
        }
    }

    public void closeCreateProfileIntroActivity() {
        if (currentCircleCreateProfileIntroActivity != null) {
            currentCircleCreateProfileIntroActivity.finish();
        }
    }

    /** The phone is back on the router's Wi-Fi: the dashboard hides its banners and logs in to the router again. */
    public void connected() {
        // Without a registered dashboard the event is dropped, not kept for later. connectionLost
        // below behaves the same way.
        if (currentOverviewActivity != null) {
            currentOverviewActivity.connected(false);
        }
    }

    /** The phone left the Wi-Fi: the dashboard shows its "connecting" banner. */
    public void connectionLost() {
        if (currentOverviewActivity != null) {
            currentOverviewActivity.connectionLost();
        }
    }

    /**
     * The delay is passed unchanged to the progress screen's countdown.
     */
    public void startCountdown(int delay) {
        if (currentProgressActivity != null) {
            currentProgressActivity.startCountdown(delay);
        } else {
            NtgrLogger.ntgrLog(TAG, "startCountdown: screen not registered");
        }
    }

    public void finishProgressactivity() {
        // The state is cleared first, so updateProgressWizardUI, which needs a state, cannot
        // redraw a closing screen. The field is cleared at once instead of waiting for
        // unRegisterProgressActivity.
        progressWizardState = null;
        if (currentProgressActivity != null) {
            currentProgressActivity.finish();
            currentProgressActivity = null;
        } else {
            NtgrLogger.ntgrLog(TAG, "finishProgressactivity: screen not registered");
        }
    }

    public void finishGuestWifiSettingActivity() {
        if (currentGuestWiFiSettingsActivity != null) {
            currentGuestWiFiSettingsActivity.finish();
        }
    }

    public void finishWifiSettingActivity() {
        if (currentWiFiSettingsActivity != null) {
            currentWiFiSettingsActivity.finish();
        }
    }

    public void finishIoTWifiSettingActivity() {
        if (currentIoTWiFiSettingsActivity != null) {
            currentIoTWiFiSettingsActivity.finish();
        }
    }

    /** The progress screen while the phone joins the router's Wi-Fi. */
    public void showConnectingWifi() {
        // Uses the content model's detect-router content with no step, in the CONNECTING state.
        // showProgressWizardContent decides whether to update or start the screen.
        showProgressWizardContent(contentModel.orbiDetectRouterContent, null, ProgressActivity.ProgressWizardActivityState.CONNECTING);
    }

    /** The progress screen while the router's Wi-Fi comes back (after a reboot, a reset, a Wi-Fi change). */
    public void showSearchingNetwork() {
        // Same pattern as showConnectingWifi, with the detect-again content and the SEARCHING
        // state.
        showProgressWizardContent(contentModel.orbiDetectRouterAgainContent, null, ProgressActivity.ProgressWizardActivityState.SEARCHING);
    }

    /**
     * The internet check's progress: the wizard screen's launch state, whose splash bar runs while the check is in
     * progress and ends with it.
     */
    public void showProgressBarInternetCheckAPI() {
        // Switches the state only when the splash bar is not already visible, so a running bar is
        // not restarted. With no wizard screen nothing happens.
        WizardActivity activity = currentWizardActivity;
        if (activity != null && !routerStatusModel.getInternetStatus().isInternetCheckProgressBarVisible()) {
            activity.runOnUiThread(() -> activity.setWizardState(WizardActivity.WizardActivityState.LAUNCHING));
        }
    }

    /**
     * The routing table's location screen for the older wizard; its continue goes back to the wizard
     * (showLocationPermission), whose location step then passes: allowed, or "maybe later" kept as shown.
     */
    public void showPermissionsScreen() {
        ScreenRouterService.dispatchAction(ScreenRoutingScreenName.LEGACY.getValue(), ActionEvent.SHOWLOCATION);
    }

    public void showTermsActivity(boolean showTermsConfirmButton) {
        Intent intent = screen(TermsActivity.class);
        intent.putExtra("show_terms_confirm_button", showTermsConfirmButton);
        context.startActivity(intent);
    }

    /**
     * The start menu waits for the internet check: its progress shows on the wizard screen as the check's screen,
     * and when the bar ends the wizard screen goes on with the start (WizardActivity.hideSplashProgressBarText).
     */
    public void showInternetCheckAPIProgressBar() {
        // Like the start menu, this waits for a wizard screen through wizardScreenFor and runs
        // again once one registers. The "check screen showing" flag is set on the model before the
        // UI work is posted, so readers of the model see it at once.
        WizardActivity activity = wizardScreenFor(this::showInternetCheckAPIProgressBar);
        if (activity == null) {
            return;
        }
        routerStatusModel.getInternetStatus().setInternetCheckScreenShowing(true);
        activity.runOnUiThread(() -> {
            activity.setWizardState(WizardActivity.WizardActivityState.LAUNCHING);
            // The splash bar starts only if it is not already visible, so a second call does not
            // restart it.
            if (!routerStatusModel.getInternetStatus().isInternetCheckProgressBarVisible()) {
                activity.updateSplashProgressBar();
            }
        });
    }

    public void setAppseeUserIdToCheckUserInfo() {
        NtgrLogger.ntgrLog(TAG, "setAppseeUserIdToCheckUserInfo: no screen for this step in the build");
    }

    public void showLoginActivity(String wizardController) {
        Intent intent = screen(AdminLoginActivity.class);
        intent.putExtra("WizardController", wizardController);
        context.startActivity(intent);
    }

    public void hideUnhideOverViewActivityProgressBar(boolean show) {
        hideUnhideOverviewProgressBar(show);
    }

    /**
     * Delegates to the three-argument form.
     */
    public void openManualScreenFromQRCode(String deviceClass, CableRouterWizardController cableRouterWizardController, RouterWizardController routerWizardController, boolean value) {
        openManualScreenFromQRCode(deviceClass, cableRouterWizardController, routerWizardController);
    }

    /** The label scan for the product (deviceClass, read as "product"); fromCOB: from the newer start flow. */
    public void openScaningActivity(boolean value, String deviceClass, boolean fromCOB) {
        context.startActivity(screen(ScanQRCodeActivity.class).putExtra("product", deviceClass).putExtra("isFromCOB", fromCOB));
    }

    /** The satellite count screen; onboardingProcess: during onboarding (else from the menu's add satellite). */
    public void SelectOrbiType(boolean onboardingProcess) {
        context.startActivity(screen(SelectOrbiTypeActivity.class).putExtra("is_onboarding_process", onboardingProcess));
    }

    /**
     * type names which network's settings to show. For example,
     * openWifiSettingActivityWithSmartCondition passes "2.4 GHz Details". The IoT, guest and
     * encryption screens below take the same key.
     */
    public void openWiFiSettingsScreen(String type) {
        Intent intent = screen(WiFiSettingsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void openWiFiTypeSelectionScreen(boolean guest) {
        Intent intent = screen(WiFiTypeSelectionActivity.class);
        intent.putExtra("isGuest", guest);
        context.startActivity(intent);
    }

    public void openIoTWiFiSettingsScreen(String type) {
        Intent intent = screen(IoTWiFiSettingsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void openGuestWiFiSettingsScreen(String type) {
        Intent intent = screen(GuestWiFiSettingsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void openWiFiEncriptionSelectionScreen(String type) {
        Intent intent = screen(com.torvilor.netgearup.core.view.WiFiEncryptionSelectionActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void openSatelliteDetailActivity(Bundle bundle) {
        context.startActivity(screen(SatelliteInfoActivity.class).putExtras(bundle));
    }

    public void showEuDataActivity() {
        open(EuDataOptActivity.class);
    }

    /** Back to the screen the payment started on: the billing screen closed with this code, the screen goes on or closes by it. */
    public void finishBillingCallBack(Activity weakGlobalActivity, String errorCode, String message) {
        // Dispatches by the runtime type of the screen where the payment began; the first matching
        // instanceof wins. Some screens also take the message, others only the code. For the plus
        // dashboard the callback goes to its current page, and only if that page is the security
        // fragment. Any other screen, or null, gets nothing.
        if (weakGlobalActivity instanceof OverviewActivity) {
            ((OverviewActivity) weakGlobalActivity).finishBillingCallBack(errorCode);
        } else if (weakGlobalActivity instanceof SettingsSelectionActivity) {
            ((SettingsSelectionActivity) weakGlobalActivity).finishBillingCallBack(errorCode, message);
        } else if (weakGlobalActivity instanceof NotificationDetailViewActivity) {
            ((NotificationDetailViewActivity) weakGlobalActivity).finishBillingCallBack(errorCode);
        } else if (weakGlobalActivity instanceof RenewBdSubscriptionActivity) {
            ((RenewBdSubscriptionActivity) weakGlobalActivity).finishBillingCallBack(errorCode);
        } else if (weakGlobalActivity instanceof ScoreActivity) {
            ((ScoreActivity) weakGlobalActivity).finishBillingCallBack(errorCode, message);
        } else if (weakGlobalActivity instanceof ArmorSecurity) {
            ((ArmorSecurity) weakGlobalActivity).finishBillingCallBack(errorCode, message);
        } else if (weakGlobalActivity instanceof ConnectedDeviceSecurityActivity) {
            ((ConnectedDeviceSecurityActivity) weakGlobalActivity).finishBillingCallBack(errorCode);
        } else if (weakGlobalActivity instanceof ConnectedDeviceDetailActivity) {
            ((ConnectedDeviceDetailActivity) weakGlobalActivity).finishBillingCallBack(errorCode, message);
        } else if (weakGlobalActivity instanceof com.torvilor.netgearup.nplus.dashboard.home.NetgearDashboardActivity) {
            Object page = ((com.torvilor.netgearup.nplus.dashboard.home.NetgearDashboardActivity) weakGlobalActivity).getCurrentFragment();
            if (page instanceof com.torvilor.netgearup.nplus.dashboard.home.ArmorSecurityFragment) {
                ((com.torvilor.netgearup.nplus.dashboard.home.ArmorSecurityFragment) page).finishBillingCallBack(errorCode, message);
            }
        }
    }

    /**
     * Unpacks the data class and calls the five-argument form.
     */
    public void openMenu(@NonNull OpenMenuDataClass openMenuDataClass) {
        openMenu(openMenuDataClass.getSeeOffers(), openMenuDataClass.getActivity(), openMenuDataClass.getSerialNo(),
                openMenuDataClass.getCategoryId(), openMenuDataClass.getFromExpiryBanner());
    }

    /**
     * Only screens that extend BaseActivity have a billing handler. For any other activity, or for
     * null, nothing opens.
     */
    public void openMenu(boolean seeOffers, Activity activity, String serialNumber, String categoryId, boolean fromExpiryBanner) {
        // The subscriptions and add-ons menu is the billing SDK's, started by the screen's billing handler.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).billingSdkHandler.openMenu(seeOffers, activity, serialNumber, categoryId, fromExpiryBanner);
        }
    }

    /** Back to the screen the payment started on: the router is not registered to the account, so it opens the vendor's cart. */
    public void productNotRegisteredCallBack(Activity weakGlobalActivity) {
        // The same dispatch as finishBillingCallBack, calling each screen's handler with no
        // arguments.
        if (weakGlobalActivity instanceof OverviewActivity) {
            ((OverviewActivity) weakGlobalActivity).productNotRegisteredCallBack();
        } else if (weakGlobalActivity instanceof SettingsSelectionActivity) {
            ((SettingsSelectionActivity) weakGlobalActivity).productNotRegisteredCallBack();
        } else if (weakGlobalActivity instanceof NotificationDetailViewActivity) {
            ((NotificationDetailViewActivity) weakGlobalActivity).productNotRegisteredCallBack();
        } else if (weakGlobalActivity instanceof RenewBdSubscriptionActivity) {
            ((RenewBdSubscriptionActivity) weakGlobalActivity).productNotRegisteredCallBack();
        } else if (weakGlobalActivity instanceof ScoreActivity) {
            ((ScoreActivity) weakGlobalActivity).productNotRegisteredCallBack();
        } else if (weakGlobalActivity instanceof ArmorSecurity) {
            ((ArmorSecurity) weakGlobalActivity).productNotRegisteredCallBack();
        } else if (weakGlobalActivity instanceof ConnectedDeviceSecurityActivity) {
            ((ConnectedDeviceSecurityActivity) weakGlobalActivity).productNotRegisteredCallBack();
        } else if (weakGlobalActivity instanceof ConnectedDeviceDetailActivity) {
            ((ConnectedDeviceDetailActivity) weakGlobalActivity).productNotRegisteredCallBack();
        } else if (weakGlobalActivity instanceof com.torvilor.netgearup.nplus.dashboard.home.NetgearDashboardActivity) {
            Object page = ((com.torvilor.netgearup.nplus.dashboard.home.NetgearDashboardActivity) weakGlobalActivity).getCurrentFragment();
            if (page instanceof com.torvilor.netgearup.nplus.dashboard.home.ArmorSecurityFragment) {
                ((com.torvilor.netgearup.nplus.dashboard.home.ArmorSecurityFragment) page).productNotRegisteredCallBack();
            }
        }
    }

    /**
     * The latest mesh wizard step, content and state. Kept so updateOrbiWizardUI can draw them on
     * a screen that registers later, and so the two-argument showOrbiWizardContent can reuse the
     * last step.
     */
    @Nullable
    private WizardStep orbiWizardStep;
    @Nullable
    private WizardStepContent orbiWizardContent;
    @Nullable
    private OrbiWizardActivity.OrbiWizardActivityState orbiWizardState;

    /** Shows a mesh wizard step: on the open wizard screen, or on a new one that takes it on resume. */
    public void showOrbiWizardContent(WizardStepContent orbiOnboardingSsoMandateContent, WizardStep stepSsoMandateOrbiFlow, OrbiWizardActivity.OrbiWizardActivityState orbiWizardActivityState) {
        // The values are stored first. A finishing screen counts as absent, so a new one is
        // started instead of drawing on a screen that is closing.
        orbiWizardStep = stepSsoMandateOrbiFlow;
        orbiWizardContent = orbiOnboardingSsoMandateContent;
        orbiWizardState = orbiWizardActivityState;
        if (currentOrbiWizardActivity == null || currentOrbiWizardActivity.isFinishing()) {
            open(OrbiWizardActivity.class);
        } else {
            updateOrbiWizardUI();
        }
    }

    /** The cable router wizard's step (its texts and state); the wizard screen opens with it if it isn't up. */
    public void showCableRouterWizardContent(WizardStep stepSsoMandateCableRouter, WizardStepContent stepSsoMandateCabRouter, CableRouterWizardActivity.CableRouterWizardActivityState cableRouterWizardActivityState) {
        // The step, content and state are kept in the shared wizard status model, even when no
        // cable router screen is registered.
        wizardStatusModel.currentStep = stepSsoMandateCableRouter;
        wizardStatusModel.currentWizardStepcontent = stepSsoMandateCabRouter;
        wizardStatusModel.currentCableRouterWizardActivityState = cableRouterWizardActivityState;
        if (currentCableRouterWizardActivity != null) {
            // The screen's setContent takes the content first, then the step, then the state.
            currentCableRouterWizardActivity.setContent(stepSsoMandateCabRouter, stepSsoMandateCableRouter, cableRouterWizardActivityState);
        } else {
            open(CableRouterWizardActivity.class);
        }
    }

    public void showSsoMismatchActivity() {
        open(SsoInstructionActivity.class);
    }

    /** Who goes on once the mismatch screen is done (the screen reads it when the user chooses). */
    @Nullable
    private SsoInstructionActivity.SsoMismatchDoneCallback ssoMismatchDoneCallback;

    /**
     * Kept until it is replaced through this setter. getSsoMismatchListener returns null until one
     * is set.
     */
    public void setSsoMismatchListener(SsoInstructionActivity.SsoMismatchDoneCallback ssoMismatchDoneCallback) {
        this.ssoMismatchDoneCallback = ssoMismatchDoneCallback;
    }

    @Nullable
    public SsoInstructionActivity.SsoMismatchDoneCallback getSsoMismatchListener() {
        return ssoMismatchDoneCallback;
    }

    public void showCostcoCreditCardActivity(int flowType) {
        Intent intent = screen(CostcoCreditCardActivity.class);
        intent.putExtra(CostcoCreditCardActivity.FLOW_TYPE_KEY, flowType);
        context.startActivity(intent);
    }

    /** The security plan's billing: the billing menu for the router, on the plan category categoryId. */
    public void openBillingForArmor(Activity activity, RouterStatusModel routerStatusModel, String categoryId) {
        // seeOffers is true and the call does not come from the expiry banner. The serial number
        // is taken from the model argument, not from this controller's own model.
        openMenu(true, activity, routerStatusModel.serialNumber, categoryId, false);
    }

    public void registerEuDataOptActivity(EuDataOptActivity euDataOptActivity) {
        currentEuDataOptActivity = euDataOptActivity;
    }

    public void unRegisterEuDataOptActivity(EuDataOptActivity euDataOptActivity) {
        if (currentEuDataOptActivity == euDataOptActivity) {
            currentEuDataOptActivity = null;
        }
    }

    /** The progress screen's content, step and state: shown on it now, or kept until it opens. */
    private WizardStepContent progressWizardContent;
    private WizardStep progressWizardStep;
    private ProgressActivity.ProgressWizardActivityState progressWizardState;

    /**
     * The values are stored first. A registered progress screen is then updated at once; otherwise
     * one is started and the values wait for updateProgressWizardUI. A null step is allowed,
     * because that method skips it.
     */
    public void showProgressWizardContent(WizardStepContent checkForNewFirmWareContent, WizardStep stepOrbiApplyConfig, ProgressActivity.ProgressWizardActivityState progressWizardActivityState) {
        progressWizardContent = checkForNewFirmWareContent;
        progressWizardStep = stepOrbiApplyConfig;
        progressWizardState = progressWizardActivityState;
        if (currentProgressActivity != null) {
            updateProgressWizardUI();
        } else {
            open(ProgressActivity.class);
        }
    }

    /**
     * Reuses the last kept mesh step, so only the content and state change. Before any step has
     * been kept, that step is null.
     */
    public void showOrbiWizardContent(WizardStepContent updatingFirmwareContentOrbi, OrbiWizardActivity.OrbiWizardActivityState orbiWizardActivityState) {
        showOrbiWizardContent(updatingFirmwareContentOrbi, orbiWizardStep, orbiWizardActivityState);
    }

    /** The update prompt from the dashboard or settings; lteFwUpdate: the LTE modem's firmware rather than the router's. */
    public void showFirmwareConfirmationFromDashboard(boolean lteFwUpdate) {
        Intent intent = screen(FirmwareConfirmActivity.class);
        intent.putExtra("FromDashboard", true);
        intent.putExtra(FirmwareConfirmActivity.LTE_FW_UPDATE, lteFwUpdate);
        context.startActivity(intent);
    }

    /**
     * Only the mesh wizard's own dialog. The two-argument dismissDialog below closes any dialog.
     */
    public void dismissDialog() {
        if (currentOrbiWizardActivity != null) {
            currentOrbiWizardActivity.dismissDialog();
        } else {
            NtgrLogger.ntgrLog(TAG, "dismissDialog: screen not registered");
        }
    }

    /** The billing SDK's onboarding steps, hosted by the mesh wizard's screen (it resets the voice prompt first). */
    public void startBillingSdk() {
        if (currentOrbiWizardActivity != null) {
            currentOrbiWizardActivity.startBillingSdk();
        } else {
            NtgrLogger.ntgrLog(TAG, "startBillingSdk: no mesh wizard screen");
        }
    }

    public void showPowerUp() {
        if (currentOrbiWizardActivity != null) {
            currentOrbiWizardActivity.showPowerUp();
        } else {
            NtgrLogger.ntgrLog(TAG, "showPowerUp: screen not registered");
        }
    }

    /**
     * true enables the mesh wizard's primary button. Without that screen the call is only logged.
     */
    public void enableOrbiWizardPrimaryButton() {
        if (currentOrbiWizardActivity != null) {
            currentOrbiWizardActivity.setPrimaryButtonEnableDisable(true);
        } else {
            NtgrLogger.ntgrLog(TAG, "enableOrbiWizardPrimaryButton: screen not registered");
        }
    }

    public void showOrbiBlankStateDialog() {
        if (currentOrbiWizardActivity != null) {
            currentOrbiWizardActivity.showBlankStateConfirmDialog();
        } else {
            NtgrLogger.ntgrLog(TAG, "showOrbiBlankStateDialog: screen not registered");
        }
    }

    public void closeOrbiWizardActivity() {
        if (currentOrbiWizardActivity != null) {
            currentOrbiWizardActivity.finish();
        }
    }

    public void showOrbiBlankStateRetryDialog() {
        if (currentOrbiWizardActivity != null) {
            currentOrbiWizardActivity.showBlankStateRetryDialog();
        } else {
            NtgrLogger.ntgrLog(TAG, "showOrbiBlankStateRetryDialog: screen not registered");
        }
    }

    public void finishSatelliteActivity() {
        NtgrLogger.ntgrLog(TAG, "finishSatelliteActivity: screen not registered");
    }

    /** The mesh wizard's satellites-detected screen; when it is up, its list is shown again. */
    public void showSatelliteListView(boolean value) {
        // With a registered list screen only its list is refreshed, so repeated calls do not stack
        // screens.
        if (currentSatelliteListActivity == null) {
            open(com.torvilor.netgearup.orbi.view.SatelliteListActivity.class);
        } else {
            currentSatelliteListActivity.updateList();
        }
    }

    /**
     * Finishes only; the field remains set after the call.
     */
    public void finishCurrentSatelliteListActivity() {
        if (currentSatelliteListActivity != null) {
            currentSatelliteListActivity.finish();
        }
    }

    /** Takes this controller (so it is not built with it): injected through the app's entry point when first needed. */
    @javax.inject.Inject
    CableOrbiWizardController cableOrbiWizardController;

    /** The mesh wizard found a cable model: the cable steps go on (provider, activation) from the first one not done. */
    public void checkCableOrbiWizardProgress() {
        // Injected the first time it is needed, through the application's component. Member
        // injection fills this object's @Inject fields, so the field stays set for later calls.
        if (cableOrbiWizardController == null) {
            ((com.torvilor.netgearup.core.app.NetgearUpApp) context.getApplicationContext()).getComponent().inject(this);
        }
        cableOrbiWizardController.checkCableOrbiWizardProgress();
    }

    /** The mesh wizard's product registration before the setup's end (its billing handler checks the flag and account). */
    public void startProdRegBeforeSetUpOrbi() {
        if (currentOrbiWizardActivity != null) {
            currentOrbiWizardActivity.billingSdkHandler.hitProdRegBeforeSetUp();
        } else {
            NtgrLogger.ntgrLog(TAG, "startProdRegBeforeSetUpOrbi: screen not registered");
        }
    }

    /** The wizard goes on to its next step on the main thread (called from cloud answers on other threads). */
    public void checkOrbiWizardProgressRunUIThread(OrbiWizardController orbiWizardController) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(orbiWizardController::checkOrbiWizardProgress);
    }

    public void setOrbiStateAndContinueLegacyFlow(OrbiWizardActivity.OrbiWizardActivityState orbiWizardActivityState) {
        // the mesh wizard's screen takes the state and goes on from it as its "next" does
        if (currentOrbiWizardActivity == null) {
            NtgrLogger.ntgrLog(TAG, "setOrbiStateAndContinueLegacyFlow: no mesh wizard screen");
            return;
        }
        // The state is set before the primary button is invoked, so the button's handler acts on
        // the new state.
        currentOrbiWizardActivity.setWizardState(orbiWizardActivityState);
        currentOrbiWizardActivity.invokePrimaryButton();
    }

    public void startBillingSdkCableRouter() {
        if (currentCableRouterWizardActivity != null) {
            currentCableRouterWizardActivity.startBillingSdk();
        } else {
            NtgrLogger.ntgrLog(TAG, "startBillingSdkCableRouter: screen not registered");
        }
    }

    /** The Xfinity screen: its question first (true), or straight to the activation steps (false). */
    public void showComcastXfinityActivity(boolean showWarningScreen) {
        Intent intent = screen(ComcastXfinityActivity.class);
        intent.putExtra(ComcastXfinityActivity.KEY_SHOW_WARNING_SCREEN, showWarningScreen);
        context.startActivity(intent);
    }

    /**
     * progress and max are passed unchanged to the cable router wizard.
     */
    public void setCableRouterWizardProgress(int progress, int max) {
        if (currentCableRouterWizardActivity != null) {
            currentCableRouterWizardActivity.updateProgressBar(progress, max);
        } else {
            NtgrLogger.ntgrLog(TAG, "setCableRouterWizardProgress: screen not registered");
        }
    }

    public void showBlankStateRetryDialogCableRouter() {
        if (currentCableRouterWizardActivity != null) {
            currentCableRouterWizardActivity.showBlankStateRetryDialog();
        }
    }

    /** The Xfinity user's activation: the cable wizard's progress while its internet and cable checks poll. */
    public void showProgressForXfinityActivation() {
        // The screen is both the host and the owner of its full-screen progress dialog, titled
        // with the internet-check progress text.
        if (currentCableRouterWizardActivity != null) {
            currentCableRouterWizardActivity.showFullScreenProgressDialog(currentCableRouterWizardActivity,
                    context.getString(R.string.comcast_internet_check_progress_title), true);
        } else {
            NtgrLogger.ntgrLog(TAG, "showProgressForXfinityActivation: screen not registered");
        }
    }

    public void cancelXfinityProgressDialog() {
        if (currentCableRouterWizardActivity != null) {
            currentCableRouterWizardActivity.cancelProgressDialog();
        } else {
            NtgrLogger.ntgrLog(TAG, "cancelXfinityProgressDialog: screen not registered");
        }
    }

    public void setNextEnabled() {
        if (currentCableRouterWizardActivity != null) {
            currentCableRouterWizardActivity.setNextEnabled();
        } else {
            NtgrLogger.ntgrLog(TAG, "setNextEnabled: screen not registered");
        }
    }

    /**
     * Asks the cable router wizard to stop its polling. Without that screen the call is only
     * logged.
     */
    public void stopInternetPolling() {
        if (currentCableRouterWizardActivity != null) {
            currentCableRouterWizardActivity.stopPolling();
        } else {
            NtgrLogger.ntgrLog(TAG, "stopInternetPolling: screen not registered");
        }
    }

    public void showAlertOnInternetFailForXfinity() {
        if (currentCableRouterWizardActivity != null) {
            currentCableRouterWizardActivity.showAlertOnInternetFailForXfinity();
        } else {
            NtgrLogger.ntgrLog(TAG, "showAlertOnInternetFailForXfinity: screen not registered");
        }
    }

    /** The dashboard's tiles are drawn again, so the traffic meter tile shows what the router last counted. */
    public void updateBubbleUp() {
        if (currentOverviewActivity != null) {
            currentOverviewActivity.setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
        } else {
            NtgrLogger.ntgrLog(TAG, "updateBubbleUp: screen not registered");
        }
    }

    /** The speed test screen starts (true) or cancels (false) its run on the router. */
    public void startSpeedTest(boolean newStatus) {
        if (currentSpeedTestActivity != null) {
            currentSpeedTestActivity.startSpeedTest(newStatus);
        } else {
            NtgrLogger.ntgrLog(TAG, "startSpeedTest: screen not registered");
        }
    }

    /**
     * Ignored without a registered speed test screen, and, unlike startSpeedTest, not logged.
     */
    public void speedTestFail() {
        if (currentSpeedTestActivity != null) {
            currentSpeedTestActivity.callSpeedTestFail();
        }
    }

    public void showSpeedTestCancelResult(boolean success) {
        if (currentSpeedTestActivity != null) {
            currentSpeedTestActivity.showSpeedTestCancelResult(success);
        }
    }

    public void showSpeedTestResult(String uploadSpeed, String downloadSpeed, String ping, String isp, String destination) {
        if (currentSpeedTestActivity != null) {
            // in the speed test page's order (ping, ISP, server); the screen hands them on as they come
            currentSpeedTestActivity.showSpeedTestResult(uploadSpeed, downloadSpeed, ping, isp, destination);
        }
    }

    /**
     * The partial results are passed in the same order as the final ones.
     */
    public void showSpeedTestIntermediateResult(String uploadSpeed, String downloadSpeed, String ping) {
        if (currentSpeedTestActivity != null) {
            currentSpeedTestActivity.showSpeedTestIntermediateResult(uploadSpeed, downloadSpeed, ping);
        }
    }

    /**
     * Finishes only; unRegisterCircleActivationActivity clears the field.
     */
    public void closeCircleActivationActivity() {
        if (currentCircleActivationActivity != null) {
            currentCircleActivationActivity.finish();
        }
    }

    public void closeCongratsActivity() {
        if (currentCircleCongratsActivity != null) {
            currentCircleCongratsActivity.finish();
        }
    }

    public void closeCircleDeviceActivity() {
        if (currentCircleDeviceActivity != null) {
            currentCircleDeviceActivity.finish();
        }
    }

    public void openCircleUnmanagedDevicesScreen() {
        open(CircleUnmanagedDevicesActivity.class);
    }

    public void openSPCCreateProfileIntroActivity() {
        open(CircleCreateProfileIntroActivity.class);
    }

    /** The circle wizard's step asked for while its screen wasn't up. */
    private WizardStep pendingCircleWizardStep;
    private CircleWizardActivity.CircleWizardActivityState pendingCircleWizardState;

    /**
     * A registered screen gets the step and state directly. Otherwise they wait in the pending
     * fields, and registerCircleWizardActivity applies them, so the started screen shows the
     * latest step asked for.
     */
    public void showCircleWizardContent(WizardStep stepCircleGetProfiles, CircleWizardActivity.CircleWizardActivityState circleWizardActivityState) {
        if (currentCircleWizardActivity != null) {
            currentCircleWizardActivity.setContent(stepCircleGetProfiles, circleWizardActivityState);
        } else {
            pendingCircleWizardStep = stepCircleGetProfiles;
            pendingCircleWizardState = circleWizardActivityState;
            open(CircleWizardActivity.class);
        }
    }

    public void openCircleDevicesScreen(boolean fromWizard) {
        Intent intent = screen(CircleDeviceActivity.class);
        intent.putExtra(CircleDeviceActivity.FROM_WIZARD_KEY, fromWizard);
        context.startActivity(intent);
    }

    public void openCircleFilterScreen() {
        openCircleFilterV2Activity(); // the content filter screen, as the profile screen opens it
    }

    public void closeCircleFilterActivity() {
        if (currentCircleFilterV2Activity != null) {
            currentCircleFilterV2Activity.finish();
        }
    }

    public void closeOffTimeActivity() {
        NtgrLogger.ntgrLog(TAG, "closeOffTimeActivity: screen not registered");
    }

    public void closeCircleOffTimeListActivity() {
        NtgrLogger.ntgrLog(TAG, "closeCircleOffTimeListActivity: screen not registered");
    }

    public void closeCircleBedTimeSettingActivity() {
        if (currentCircleBedTimeSettingActivity != null) {
            currentCircleBedTimeSettingActivity.finish();
        }
    }

    public void closeCircleTimeLimitActivity() {
        if (currentCircleTimeLimitActivity != null) {
            currentCircleTimeLimitActivity.finish();
        }
    }

    public void closeCircleTimeLimitListActivity() {
        NtgrLogger.ntgrLog(TAG, "closeCircleTimeLimitListActivity: screen not registered");
    }

    public void closeCircleContentLevelActivity() {
        NtgrLogger.ntgrLog(TAG, "closeCircleContentLevelActivity: screen not registered");
    }

    public void closeCircleMyTimePromoActivity() {
        if (currentCircleMyTimePromoActivity != null) {
            currentCircleMyTimePromoActivity.finish();
        }
    }

    public void closeCircleProfileActivity() {
        NtgrLogger.ntgrLog(TAG, "closeCircleProfileActivity: screen not registered");
    }

    public void closeCircleWizardActivity() {
        if (currentCircleWizardActivity != null) {
            currentCircleWizardActivity.finish();
            currentCircleWizardActivity = null; // it registers on resume and never unregisters
        }
    }

    public void openSPCCongratsActivity(boolean upgrade) {
        Intent intent = screen(CircleCongratsActivity.class);
        intent.putExtra(CircleCongratsActivity.IS_UPGRADE, upgrade);
        context.startActivity(intent);
    }

    /** The managed profile's screen; the create mode is the wizard's, read there. */
    public void openCircleProfile(boolean isProfileCreateMode, boolean upgrade) {
        Intent intent = screen(com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity.class);
        intent.putExtra(CircleCongratsActivity.IS_UPGRADE, upgrade);
        context.startActivity(intent);
    }

    public void updateProfileNameOnProfileDetail(String value) {
        NtgrLogger.ntgrLog(TAG, "updateProfileNameOnProfileDetail: no screen for this step in the build");
    }

    /** A profile setting was saved: its edit screen closes, back to the screen it was opened from. */
    public void navigateCircleScreensAfterUpdate(CircleWizardController circleWizardController) {
        // Any shared progress dialog is closed first. Then each edit screen that is up is
        // finished: bed time, time limit and off time. The content filter screen is not closed but
        // asked to refresh its filter.
        cancelProgressDialog();
        closeCircleBedTimeSettingActivity();
        closeCircleTimeLimitActivity();
        if (currentCircleOffTimeActivity != null) {
            currentCircleOffTimeActivity.finish();
        }
        if (currentCircleFilterV2Activity != null) {
            currentCircleFilterV2Activity.updateContentFilter();
        }
    }

    public void updateTimelimitResponse() {
        if (currentCircleTimeLimitListActivity != null) {
            currentCircleTimeLimitListActivity.updateTimeLimitResponse();
        } else {
            NtgrLogger.ntgrLog(TAG, "updateTimelimitResponse: screen not registered");
        }
    }

    /** A cloud request that failed, told in the alert: 450 timed out, 470 no connection, another code the generic error. */
    public void showAlertForUpCloud(Activity activity, int code) {
        // The code is logged before the alert is shown.
        NtgrLogger.ntgrLog(TAG, "showAlertForUpCloud: error code " + code);
        showAlertDialog(activity, upCloudErrorMessage(code));
    }

    @NonNull
    private String upCloudErrorMessage(int code) {
        // Example: the socket-timeout constant maps to the timeout text, the not-connected
        // constant to the no-connection text, and any other code, such as 500, to the generic
        // error text.
        switch (code) {
            case com.torvilor.netgearup.core.rest_services.ApiConstants.CLIENT_SOCKET_TIMEOUT:
                return context.getString(R.string.socket_time_out_error);
            case com.torvilor.netgearup.core.rest_services.ApiConstants.NETWORK_NOT_CONNECTE_ERROR:
                return context.getString(R.string.no_internet_connection);
            default:
                return context.getString(R.string.generic_error_desc);
        }
    }

    /**
     * Delegates to the two-argument form.
     */
    public void showAlertForUpCloud(Activity activity, int code, String deviceListType) {
        showAlertForUpCloud(activity, code);
    }

    /**
     * The result goes to each of the four screens that is registered, not only to the first.
     */
    public void updateConnectedDeviceBlockUnblockResult(boolean startPageConfigResult) {
        if (currentConnectedDeviceDetailActivity != null) {
            currentConnectedDeviceDetailActivity.updateBlockUnblockResult(startPageConfigResult);
        }
        if (currentConnectedDeviceActivity != null) {
            currentConnectedDeviceActivity.updateBlockUnblockResult(startPageConfigResult);
        }
        if (currentConnectedDevicesActivity != null) {
            currentConnectedDevicesActivity.updateBlockUnblockResult(startPageConfigResult);
        }
        if (currentSatelliteInfoActivity != null) {
            currentSatelliteInfoActivity.updateBlockUnblockResult(startPageConfigResult);
        }
    }

    /** The progress screen's rebooting step, with the mesh or the router content by the device class. */
    public void showRebooting(RouterStatusModel routerStatusModel) {
        // The model argument decides the content: a mesh device class gets the mesh rebooting
        // content, and any other the router's. The state is always REBOOTING, with no step.
        showProgressWizardContent(com.torvilor.netgearup.core.utils.ProductTypeUtils.isOrbiDeviceClass(routerStatusModel) ? contentModel.rebootingOrbiContent : contentModel.rebootingRouterContent,
                null, ProgressActivity.ProgressWizardActivityState.REBOOTING);
    }

    /** A router request of a handler (reboot, factory reset, Wi-Fi change) failed: the generic error, as a toast. */
    public void showErrorToast() {
        // Uses the stored context, so the toast shows without an activity.
        Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    public void finishBdLoaderActivity() {
        if (currentBdLoaderActivity != null) {
            currentBdLoaderActivity.finish();
        }
    }

    public void finishLantaviaActivity() {
        if (currentLantaViaActivity != null) {
            currentLantaViaActivity.finish();
        }
    }

    /** The security activation screen (LantaViaActivity): showType 0 with substatus 0 offers activation, 1 signing in as the router's account (email). */
    public void showBdActivationActivity(int showType, int substatus, String email, boolean isByDashboard) {
        Intent intent = screen(LantaViaActivity.class);
        intent.putExtra("showType", showType);
        intent.putExtra("substatus", substatus);
        intent.putExtra("email", email);
        intent.putExtra("isByDashboard", isByDashboard);
        context.startActivity(intent);
    }

    public void showArmorSecurity(String pairToken) {
        Intent intent = screen(ArmorSecurity.class);
        intent.putExtra("pairToken", pairToken);
        context.startActivity(intent);
    }

    /** The security portal's web page, signed in with the pair token. */
    public void redirectToArmorPortalWebView(String pairToken) {
        showNetGearCentralScreen(pairToken);
    }

    public void showBdActivationProgressActivity(boolean isByDashboard) {
        Intent intent = screen(BdActivationProgressActivity.class);
        intent.putExtra("isByDashboard", isByDashboard);
        context.startActivity(intent);
    }

    public void showBdSettingActivity(int bDStatus) {
        Intent intent = screen(LantaViaSettingActivity.class);
        intent.putExtra("bdstatus", bDStatus);
        context.startActivity(intent);
    }

    /** Back to the screen the security tile was pressed on, which opens the payment of the expired subscription. */
    public void callbackToActivity(Activity mActivity) {
        // Only the dashboard, the settings list and the notification detail screen open the
        // payment. Any other screen gets nothing.
        if (mActivity instanceof OverviewActivity) {
            ((OverviewActivity) mActivity).openArmorPayment();
        } else if (mActivity instanceof SettingsSelectionActivity) {
            ((SettingsSelectionActivity) mActivity).openArmorPayment();
        } else if (mActivity instanceof NotificationDetailViewActivity) {
            ((NotificationDetailViewActivity) mActivity).openArmorPayment();
        }
    }

    public void showRenewBdSubsActivity() {
        open(RenewBdSubscriptionActivity.class);
    }

    /** The common CIF module's answer, handed to the screen that started it. */
    public void cifResult(boolean cifResponseModel, String deviceId) {
        // Dropped when no callback is registered. The callback stays registered after the call
        // until unRegisterCommonCIFCallback.
        if (commonCIFCallback != null) {
            commonCIFCallback.cifCallBack(cifResponseModel, deviceId);
        }
    }

    public void registerCircleTimeLimitActivity(CircleTimeLimitActivity circleTimeLimitActivity) {
        currentCircleTimeLimitActivity = circleTimeLimitActivity;
    }

    public void unRegisterCircleTimeLimitActivity() {
        currentCircleTimeLimitActivity = null;
    }

    /**
     * Overwrites without comparing. An older mesh wizard that is still open can no longer be
     * reached from here, and its later unregister has no effect, because
     * unRegisterOrbiWizardActivity compares instances.
     */
    public void registerOrbiWizardActivity(OrbiWizardActivity orbiWizardActivity) {
        currentOrbiWizardActivity = orbiWizardActivity;
    }

    public void showConnectionTroubleShootingActivity() {
        NtgrLogger.ntgrLog(TAG, "showConnectionTroubleShootingActivity: no screen for this step in the build");
    }

    /**
     * Needs both a screen and a state; a null step or content is passed through as it is. Step and
     * state are set before the content, so setContent draws for the new state.
     */
    public void updateOrbiWizardUI() {
        if (currentOrbiWizardActivity == null || orbiWizardState == null) {
            NtgrLogger.ntgrLog(TAG, "updateOrbiWizardUI: no mesh wizard step to show");
            return;
        }
        currentOrbiWizardActivity.setCurrentWizardStep(orbiWizardStep);
        currentOrbiWizardActivity.setWizardState(orbiWizardState);
        currentOrbiWizardActivity.setContent(orbiWizardContent);
    }

    /** Back on a set-up screen: asks whether to leave the set-up; leaving closes the app's screens. */
    public void showExitWizardAlertDialog(Activity activity) {
        // Confirming calls finishAffinity, which closes this screen and the screens below it with
        // the same affinity in its task. Cancel only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.wizard_exit_question)
                .setPositiveButton(R.string.wizard_exit_confirm, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * No from-COB flag is passed, so it defaults to false.
     */
    public void openScaningActivity(boolean value, String deviceClass) {
        openScaningActivity(value, deviceClass, false);
    }

    public void showSatDefPositionSatScreen(boolean fromDashboard) {
        // the routing table's "position your satellites" screen; it reads whether the dashboard
        // (true) or the end of the setup (false) opened it
        Bundle extras = new Bundle();
        extras.putBoolean(com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatActivity.IS_FROM_DASHBOARD, fromDashboard);
        ScreenRouterService.dispatchAction(ScreenRoutingScreenName.DASHBOARD.getValue(), ActionEvent.POSITION_SAT, extras);
    }

    /** The set-up of a mesh router sold without satellites is done: satellites to add go to placing them, else the set-up ends as for the others. */
    public void showGotSatellitesDialog(Activity activity) {
        // Not cancelable, so the user must answer. Yes opens the satellite placement with
        // fromDashboard false. No moves the mesh or router wizard host on to its survey step; any
        // other host does nothing on no.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.got_satellites_title)
                .setMessage(R.string.got_satellites_message)
                .setCancelable(false)
                .setPositiveButton(R.string.got_satellites_yes, (dialog, which) -> showSatDefPositionSatScreen(false))
                .setNegativeButton(R.string.got_satellites_no, (dialog, which) -> {
                    if (activity instanceof OrbiWizardActivity) {
                        ((OrbiWizardActivity) activity).showOnboardingSurvey();
                    } else if (activity instanceof RouterWizardActivity) {
                        ((RouterWizardActivity) activity).checkSurveyEnabledFromOptimizely();
                    }
                })
                .show();
    }

    public void unRegisterOrbiWizardActivity(OrbiWizardActivity orbiWizardActivity) {
        if (currentOrbiWizardActivity == orbiWizardActivity) {
            currentOrbiWizardActivity = null;
        }
    }

    public void showOrbiAdvancedConfig() {
        open(OrbiAdvancedConfigActivity.class);
    }

    /** Closes a dialog the screen shows (the menu, the rating dialog...), unless the screen is already going away. */
    public void dismissDialog(Dialog dialog, Activity activity) {
        // A null dialog is accepted. The activity must not be null whenever the dialog is showing,
        // since isFinishing is then called on it.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Registering does not push the kept step. updateExtenderWizardUI applies it.
     */
    public void registerExtenderWizardActivity(ExtenderWizardActivity extenderWizardActivity) {
        currentExtenderWizardActivity = extenderWizardActivity;
    }

    public void updateExtenderWizardUI() {
        // Needs a screen and content. The state and step may be null and are passed as they are.
        if (currentExtenderWizardActivity == null || extenderWizardContent == null) {
            return;
        }
        // the state goes before the content: the screen's texts follow the state
        currentExtenderWizardActivity.setCurrentWizardStep(extenderWizardStep);
        currentExtenderWizardActivity.setExtenderWizardActivityState(extenderWizardState);
        currentExtenderWizardActivity.setContent(extenderWizardContent);
    }

    public void unRegisterExtenderWizardActivity(ExtenderWizardActivity extenderWizardActivity) {
        if (currentExtenderWizardActivity == extenderWizardActivity) {
            currentExtenderWizardActivity = null;
        }
    }

    public void unRegisterChooseCountryActivity(ChooseCountryActivity chooseCountryActivity) {
        if (currentChooseCountryActivity == chooseCountryActivity) {
            currentChooseCountryActivity = null;
        }
    }

    public void registerChooseCountryActivity(ChooseCountryActivity chooseCountryActivity) {
        currentChooseCountryActivity = chooseCountryActivity;
    }

    /**
     * Started for a result from the list screen, so the answer comes back to that screen's
     * onActivityResult with requestCode.
     */
    public void openOtherNetworkExtScreen(NetworkListActivity networkListActivity, int requestCode) {
        networkListActivity.startActivityForResult(new Intent(networkListActivity, OtherNetworkActivity.class), requestCode);
    }

    public void registerNetworkListActivity(NetworkListActivity networkListActivity) {
        currentNetworkListActivity = networkListActivity;
    }

    public void unRegisterNetworkListActivity(NetworkListActivity networkListActivity) {
        if (currentNetworkListActivity == networkListActivity) {
            currentNetworkListActivity = null;
        }
    }

    /**
     * The current encryption text goes in as encryptionType. The chosen security type comes back
     * to the other-network screen with requestCode.
     */
    public void openSecurityListScreen(OtherNetworkActivity otherNetworkActivity, int requestCode, String text) {
        Intent intent = new Intent(otherNetworkActivity, SecurityListActivity.class);
        intent.putExtra("encryptionType", text);
        otherNetworkActivity.startActivityForResult(intent, requestCode);
    }

    public void unRegisterEnterPasswordVerifyExt(EnterPasswordVerifyExt enterPasswordVerifyExt) {
        if (currentEnterPasswordVerifyExt == enterPasswordVerifyExt) {
            currentEnterPasswordVerifyExt = null;
        }
    }

    public void registerEnterPasswordVerifyExt(EnterPasswordVerifyExt enterPasswordVerifyExt) {
        currentEnterPasswordVerifyExt = enterPasswordVerifyExt;
    }

    public void registerVerifyingPasswordActivity(VerifyingPasswordActivity verifyingPasswordActivity) {
        currentVerifyingPasswordActivity = verifyingPasswordActivity;
    }

    public void unRegisterVerifyingPasswordActivity(VerifyingPasswordActivity verifyingPasswordActivity) {
        if (currentVerifyingPasswordActivity == verifyingPasswordActivity) {
            currentVerifyingPasswordActivity = null;
        }
    }

    public void showNetworkSelectionScreen() {
        open(com.torvilor.netgearup.lte.view.LteNetworkListActivity.class);
    }

    public void showApnSetupScreen() {
        open(ApnSetupActivity.class);
    }

    public void showAddApnScreen() {
        open(AddApnActivity.class);
    }

    public void showInternetSelectionScreen() {
        open(InternetSelectionActivity.class);
    }

    /**
     * The three strings go under the PIN screen's own key constants.
     */
    public void showPinSecurityScreen(String screenAction, String pinMode, String comingFrom) {
        Intent intent = screen(com.torvilor.netgearup.lte.view.PinSecurityInputSettingActivity.class);
        intent.putExtra(com.torvilor.netgearup.lte.view.PinSecurityInputSettingActivity.SCREEN_ACTION, screenAction);
        intent.putExtra(com.torvilor.netgearup.lte.view.PinSecurityInputSettingActivity.PIN_MODE, pinMode);
        intent.putExtra(com.torvilor.netgearup.lte.view.PinSecurityInputSettingActivity.COMING_FROM, comingFrom);
        context.startActivity(intent);
    }

    public void showPinToggleScreen() {
        open(com.torvilor.netgearup.lte.view.PinSecurityToggleActivity.class);
    }

    public void showBandSetting() {
        open(com.torvilor.netgearup.lte.view.LteBandSettingActivity.class);
    }

    public void unRegisterLteApnSettingActivity(LteApnSettingActivity lteApnSettingActivity) {
        if (currentLteApnSettingActivity == lteApnSettingActivity) {
            currentLteApnSettingActivity = null;
        }
    }

    public void registerLteApnSettingActivity(LteApnSettingActivity lteApnSettingActivity) {
        currentLteApnSettingActivity = lteApnSettingActivity;
    }

    public void unRegisterLteFailToConnectActivity(LteFailToConnectActivity lteFailToConnectActivity) {
        if (currentLteFailToConnectActivity == lteFailToConnectActivity) {
            currentLteFailToConnectActivity = null;
        }
    }

    public void registerLteFailToConnectActivity(LteFailToConnectActivity lteFailToConnectActivity) {
        currentLteFailToConnectActivity = lteFailToConnectActivity;
    }

    /** The LTE router's mobile network settings; simSecuritySupport: the SIM's security (PIN) row is offered. */
    public void showMobileSettingScreen(boolean simSecuritySupport) {
        Intent intent = screen(MobileNetworkSettingActivity.class);
        intent.putExtra(MobileNetworkSettingActivity.SIM_SECURITY_SUPPORT, simSecuritySupport);
        context.startActivity(intent);
    }

    public void registerAddApnActivity(AddApnActivity addApnActivity) {
        currentAddApnActivity = addApnActivity;
    }

    public void unRegisterAddApnActivity(AddApnActivity addApnActivity) {
        if (currentAddApnActivity == addApnActivity) {
            currentAddApnActivity = null;
        }
    }

    public void unRegisterLteSimPinPukActivity(LteSimPinPukActivity lteSimPinPukActivity) {
        if (currentLteSimPinPukActivity == lteSimPinPukActivity) {
            currentLteSimPinPukActivity = null;
        }
    }

    public void registerLteSimPinPukActivity(LteSimPinPukActivity lteSimPinPukActivity) {
        currentLteSimPinPukActivity = lteSimPinPukActivity;
    }

    public void registerApnSetupActivity(ApnSetupActivity apnSetupActivity) {
        currentApnSetupActivity = apnSetupActivity;
    }

    public void registerLteWizardActivity(LteWizardActivity lteWizardActivity) {
        currentLteWizardActivity = lteWizardActivity;
    }

    public void unRegisterLteWizardActivity(LteWizardActivity lteWizardActivity) {
        if (currentLteWizardActivity == lteWizardActivity) {
            currentLteWizardActivity = null;
        }
    }

    /**
     * Registering does not draw the kept content. updateRouterWizardUI does that.
     */
    public void registerRouterWizardActivity(RouterWizardActivity routerWizardActivity) {
        currentRouterWizardActivity = routerWizardActivity;
    }

    public void showAdvancedConfig() {
        open(AdvancedConfigActivity.class);
    }

    public void updateRouterWizardUI() {
        // Without content nothing is drawn, even if a state was set. A null state leaves the
        // screen's state alone.
        if (currentRouterWizardActivity == null || routerWizardContent == null) {
            return;
        }
        // the state goes before the content: the screen's texts follow the state
        if (routerWizardState != null) {
            currentRouterWizardActivity.setRouterWizardActivityState(routerWizardState);
        }
        currentRouterWizardActivity.setContent(routerWizardContent);
    }

    public void unRegisterRouterWizardActivity(RouterWizardActivity routerWizardActivity) {
        if (currentRouterWizardActivity == routerWizardActivity) {
            currentRouterWizardActivity = null;
        }
    }

    public void showStaticConfig() {
        open(ConfigStaticIpActivity.class);
    }

    public void showPPPoEConfig() {
        open(ConfigPPPoEActivity.class);
    }

    public void showPPTPConfig() {
        open(ConfigPPTPActivity.class);
    }

    public void registerConfigActivity(AdvancedConfigActivity advancedConfigActivity) {
        currentAdvancedConfigActivity = advancedConfigActivity;
    }

    public void unRegisterConfigActivity() {
        currentAdvancedConfigActivity = null;
    }

    public void showOnboardingExpectation(boolean fromCOB) {
        Intent intent = screen(OnboardingExpectationActivity.class);
        intent.putExtra("isFromCOB", fromCOB);
        context.startActivity(intent);
    }

    /**
     * Two forms: this one clears unconditionally, and the one below only when the caller is the
     * registered instance.
     */
    public void unRegisterSatelliteInfoActivity() {
        currentSatelliteInfoActivity = null;
    }

    public void unRegisterSatelliteInfoActivity(SatelliteInfoActivity satelliteInfoActivity) {
        if (currentSatelliteInfoActivity == satelliteInfoActivity) {
            currentSatelliteInfoActivity = null;
        }
    }

    public void registerAmazonRequestSoundActivity(AmazonRequestSoundActivity amazonRequestSoundActivity) {
        currentAmazonRequestSoundActivity = amazonRequestSoundActivity;
    }

    public void unregisterAmazonRequestSoundActivity() {
        currentAmazonRequestSoundActivity = null;
    }

    /** Adding satellites starts with placing them (the screen reads the count from getNoOfAddSatellite). */
    public void openAddSatellite() {
        open(com.torvilor.netgearup.orbi.view.PositionSatellitesActivity.class);
    }

    public void registerSelectOrbiTypeActivity(SelectOrbiTypeActivity selectOrbiTypeActivity) {
        currentSelectOrbiTypeActivity = selectOrbiTypeActivity;
    }

    public void unRegisterSelectOrbiTypeActivity(SelectOrbiTypeActivity selectOrbiTypeActivity) {
        if (currentSelectOrbiTypeActivity == selectOrbiTypeActivity) {
            currentSelectOrbiTypeActivity = null;
        }
    }

    /**
     * Same text choice as showAlertForUpCloud, but shown through the stored context, so no
     * activity is needed.
     */
    public void showUpCloudCDListError(int httpErrorCode) {
        NtgrLogger.ntgrLog(TAG, "showUpCloudCDListError: error code " + httpErrorCode);
        showAlertDialog(context, upCloudErrorMessage(httpErrorCode));
    }

    public void registerExtraInfoCallbackHandlerforDashboard() {
        if (currentOverviewActivity != null) {
            currentOverviewActivity.registerExtraInfoCallbackHandlerForDashboard();
        } else {
            NtgrLogger.ntgrLog(TAG, "registerExtraInfoCallbackHandlerforDashboard: screen not registered");
        }
    }

    /**
     * The same stored-context alert with the code logged first.
     */
    public void showUpCloudUpdateStatusError(int errorCode) {
        NtgrLogger.ntgrLog(TAG, "showUpCloudUpdateStatusError: error code " + errorCode);
        showAlertDialog(context, upCloudErrorMessage(errorCode));
    }

    public void registerNetworkMapActivity(NetworkMapActivity networkMapActivity) {
        currentNetworkMapActivity = networkMapActivity;
    }

    public void unRegisterNetworkMapActivity() {
        currentNetworkMapActivity = null;
    }

    /** A unit's details (satellite, or the router when isRouter): its MAC, the pager page to open, and the screen it came from. */
    public void openSatelliteDetailActivity(String routerMacAddress, int viewPagerPosition, String fromResource, boolean isRouter) {
        Intent intent = screen(SatelliteInfoActivity.class);
        intent.putExtra(SatelliteInfoActivity.SATELLITE_DETAILS_MAC, routerMacAddress);
        intent.putExtra(SatelliteInfoActivity.SATELLITE_DETAILS_VIEW_PAGER_POSITION, viewPagerPosition);
        intent.putExtra(SatelliteInfoActivity.SATELLITE_DETAILS_FROMRESOURCE, fromResource);
        intent.putExtra(SatelliteInfoActivity.SATELLITE_DETAILS_ISROUTER, isRouter);
        context.startActivity(intent);
    }

    public void registerEnableIndoorModeActivity(EnableIndoorModeActivity enableIndoorModeActivity) {
        currentEnableIndoorModeActivity = enableIndoorModeActivity;
    }

    public void unRegisterEnableIndoorModeActivity() {
        currentEnableIndoorModeActivity = null;
    }

    /** The router refused the unit's indoor/outdoor mode: the screen that asked may ask again. */
    public void showOutdoorModeError(Activity activity) {
        // Try again sends the request again from whichever screen asked: the indoor-mode screen
        // enables again, and the satellite info screen sends its outdoor mode again. For any other
        // screen the button only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.something_went_wrong)
                .setPositiveButton(R.string.try_again_on_enable_indoor_mode, (dialog, which) -> {
                    if (activity instanceof EnableIndoorModeActivity) {
                        ((EnableIndoorModeActivity) activity).enableIndoorMode();
                    } else if (activity instanceof SatelliteInfoActivity) {
                        ((SatelliteInfoActivity) activity).sendSetSatelliteOutdoorMode();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void showOrbiStaticConfig() {
        open(OrbiConfigStaticIpActivity.class);
    }

    public void showOrbiPPPoEConfig() {
        open(OrbiPppoeConfigActivity.class);
    }

    public void showOrbiPpptpConfig() {
        NtgrLogger.ntgrLog(TAG, "showOrbiPpptpConfig: no screen for this step in the build");
    }

    public void registerOrbiConfigActivity(OrbiAdvancedConfigActivity orbiAdvancedConfigActivity) {
        currentOrbiAdvancedConfigActivity = orbiAdvancedConfigActivity;
    }

    public void unRegisterOrbiConfigActivity() {
        currentOrbiAdvancedConfigActivity = null;
    }

    /**
     * The satellite is powered up: the router's sync (WPS push) button is pressed (PressWPSPBC) and the detection
     * waits for the satellite to join (its add flow asks GetWPSStatus).
     */
    public void openPressSatelliteSyncButtonActivity() {
        // The push request starts before the detecting screen opens, with the router's SOAP port
        // and the configured timeout. The screen learns it came from the add-satellite flow
        // through the enum constant's name.
        com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.GetWPSStatusService.startPressWPSPBC(context,
                routerStatusModel.soapPort, deviceAPIController.getConfigModel().getSoapRequestTimeout());
        openDetectingSatellitesActivity(DetectingSatellitesActivity.LandedFrom.ADD_SAT_FLOW.name());
    }

    public void registerVoiceEqActivity(VoiceEQActivity voiceEQActivity) {
        currentVoiceEQActivity = voiceEQActivity;
    }

    public void unRegisterVoiceEQActivity() {
        currentVoiceEQActivity = null;
    }

    public void unRegisterOrbiMusicActivity(OrbiMusicActivity orbiMusicActivity) {
        if (currentOrbiMusicActivity == orbiMusicActivity) {
            currentOrbiMusicActivity = null;
        }
    }

    public void registerOrbiMusicAActivity(OrbiMusicActivity orbiMusicActivity) {
        currentOrbiMusicActivity = orbiMusicActivity;
    }

    /** An outdoor unit's light schedule: a new one (-1, -1), or the one at the list position with the router's index. */
    public void createScheduleActivity(String mac, int scheduleArrPos, int index) {
        Intent intent = screen(CreateScheduleActivity.class);
        intent.putExtra("mac", mac);
        intent.putExtra("schedule_arr_pos", scheduleArrPos);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    public void unRegisterScheduleListActivity(ScheduleListActivity scheduleListActivity) {
        if (currentScheduleListActivity == scheduleListActivity) {
            currentScheduleListActivity = null;
        }
    }

    public void registerScheduleListActivity(ScheduleListActivity scheduleListActivity) {
        currentScheduleListActivity = scheduleListActivity;
    }

    public void registerTopologyActivity(TopologyActivity topologyActivity) {
        currentTopologyActivity = topologyActivity;
    }

    /** The mesh system's units; type is what opened it (your_orbi, outdoor_lights, from_topology), read as "type". */
    public void showOrbiSystemView(String type) {
        Intent intent = screen(OrbiSystemActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void unRegisterTopologyActivity() {
        currentTopologyActivity = null;
    }

    /** Another device of the network (model, at hostAddress) was tapped: asks whether to switch to managing it. */
    public void showExtSwitchViewDialog(Activity activity, String model, UpController upController, String hostAddress) {
        // The message names the tapped model. Cancel only closes the dialog, so nothing about the
        // current device changes.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.ext_switch_view_message, model))
                .setPositiveButton(R.string.ext_switch_view_switch, (dialog, which) -> {
                    // as the product list switches to an extender
                    routerStatusModel.clear();
                    // The router model is cleared just before this flag is set, so nothing from
                    // the earlier device is left when localSwitching sets the new host address.
                    setLocalSwitching(true);
                    upController.setRemotePrimary(false);
                    // Only BaseActivity screens carry a deep link status to reset. Other screens
                    // skip that step and still switch.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).resetDeepLinkStatus();
                    }
                    localSwitching(upController, hostAddress);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void registerVoiceCustomEqActivity(VoiceCustomEQActivity voiceCustomEQActivity) {
        currentVoiceCustomEQActivity = voiceCustomEQActivity;
    }

    public void unRegisterVoiceCustomEQActivity() {
        currentVoiceCustomEQActivity = null;
    }

    /** Opens the installed app; without it, its page in the app store. */
    public void openAppWithPackageName(Activity activity, String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry. That null is what sends the user to the store page instead.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else {
            com.torvilor.netgearup.core.utils.UtilityMethods.openPlayStore(activity, packageName);
        }
    }

    /**
     * Login with Amazon for a voice unit (a satellite, or the extender itself): the router is asked for the unit's code
     * challenge; its reply reaches the open voice screen's getAvsCodeChallengeResult, which signs in with it.
     */
    public void loginWithAmazonAlexa(Activity activity, Object routerOrSatellite) {
        // For a Satellite, the unit's MAC is used. For anything else, the router's 2.4 GHz band
        // MAC is used, or null if that band's status has not been read, in which case no request
        // is sent.
        String mac = routerOrSatellite instanceof Satellite ? ((Satellite) routerOrSatellite).getMacAddress()
                : routerStatusModel.getBand2GStatus() != null ? routerStatusModel.getBand2GStatus().getWlanMACAddress() : null;
        if (mac != null) {
            deviceAPIController.sendGetAvsCodeChallenge(mac);
        }
    }

    public void registerAmazonAlexaConnectActivity(AmazonAlexaConnectActivity amazonAlexaConnectActivity) {
        currentAmazonAlexaConnectActivity = amazonAlexaConnectActivity;
    }

    public void unRegisterAmazonAlexaConnectActivity() {
        currentAmazonAlexaConnectActivity = null;
    }

    public void showVoiceAlexaLanguageActivity(Activity activity, String mac, String value) {
        NtgrLogger.ntgrLog(TAG, "showVoiceAlexaLanguageActivity: no screen for this step in the build");
    }

    /** The Amazon sign-in for the unit's Alexa (its model, serial and code challenge); the answer goes to the screen's listener. */
    public void loginWithAmazonAlexaAccount(Activity activity, RequestContext requestContext, Object routerOrSatellite) {
        // Serial and model come from the satellite when one is given, else from the router. They
        // go into the scope data as the product instance's serial and the product ID.
        boolean satellite = routerOrSatellite instanceof Satellite;
        com.torvilor.netgearup.core.model.vo.VoiceControl voiceControl = satellite ? ((Satellite) routerOrSatellite).getVoiceControl() : routerStatusModel.getVoiceControl();
        try {
            org.json.JSONObject scopeData = new org.json.JSONObject()
                    .put("productInstanceAttributes", new org.json.JSONObject().put("deviceSerialNumber",
                            satellite ? ((Satellite) routerOrSatellite).getSerialNumber() : routerStatusModel.getSerialNumber()))
                    .put("productID", satellite ? ((Satellite) routerOrSatellite).getModelName() : routerStatusModel.getModelName());
            // An authorization-code grant with a PKCE code challenge: the challenge the router
            // gave is sent with the S256 method, or an empty string when the voice control status
            // has not been read.
            com.amazon.identity.auth.device.api.authorization.AuthorizationManager.authorize(
                    new com.amazon.identity.auth.device.api.authorization.AuthorizeRequest.Builder(requestContext)
                            .addScope(com.amazon.identity.auth.device.api.authorization.ScopeFactory.scopeNamed("alexa:all", scopeData))
                            .forGrantType(com.amazon.identity.auth.device.api.authorization.AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                            .withProofKeyParameters(voiceControl != null ? voiceControl.getAvsCodeChallenge() : "", "S256").build());
        } catch (org.json.JSONException e) {
            // put throws JSONException only for values JSON cannot hold. The exception is logged,
            // and no sign-in starts.
            NtgrLogger.ntgrLog(TAG, "loginWithAmazonAlexaAccount -> Exception" + e.getMessage(), e);
        }
    }

    /** Signed in with Amazon: the authorization is kept and handed to the router for the unit (SetAvsAuthData). */
    public void authorizeListenerSuccess(AuthorizeResult authorizeResult, Activity activity, String macAddress, String value) {
        // The three values are stored in the public fields before the check below, so they stay
        // available even if sending is skipped.
        authorizationCode = authorizeResult.getAuthorizationCode();
        redirectUri = authorizeResult.getRedirectURI();
        clientId = authorizeResult.getClientId();
        Satellite satellite = getSatellite(macAddress);
        // The unit is looked up by MAC: a listed satellite's voice control, or the router's own
        // when the MAC matches no satellite or is null.
        com.torvilor.netgearup.core.model.vo.VoiceControl voiceControl = satellite != null ? satellite.getVoiceControl() : routerStatusModel.getVoiceControl();
        if (voiceControl == null || voiceControl.getCurrentTriggerLanguage() == null || authorizationCode == null || clientId == null || redirectUri == null) {
            NtgrLogger.ntgrLog(TAG, "authorizeListenerSuccess: the unit's voice status is not read yet");
            return;
        }
        // A missing LWA user id goes as an empty string. The trigger language is the unit's
        // current one, which the check above made sure is set.
        deviceAPIController.sendSetAvsAuthData(macAddress, authorizationCode, clientId, redirectUri,
                voiceControl.getLwaUserId() != null ? voiceControl.getLwaUserId() : "", voiceControl.getCurrentTriggerLanguage());
    }

    public void registerAmazonAccountActivity(AmazonAccountActivity amazonAccountActivity) {
        currentAmazonAccountActivity = amazonAccountActivity;
    }

    public void unRegisterAmazonAccountActivity() {
        currentAmazonAccountActivity = null;
    }

    public void unRegisterCreateScheduleActivity(CreateScheduleActivity createScheduleActivity) {
        if (currentCreateScheduleActivity == createScheduleActivity) {
            currentCreateScheduleActivity = null;
        }
    }

    public void registerCreateScheduleActivity(CreateScheduleActivity createScheduleActivity) {
        currentCreateScheduleActivity = createScheduleActivity;
    }

    public void openRouterSettings() {
        open(RouterSettingActivity.class);
    }

    public void registerVoiceOrbiLWAActivity(VoiceOrbiLWAActivity voiceOrbiLWAActivity) {
        currentVoiceOrbiLWAActivity = voiceOrbiLWAActivity;
    }

    public void unRegisterVoiceOrbiLWAActivity(VoiceOrbiLWAActivity voiceOrbiLWAActivity) {
        if (currentVoiceOrbiLWAActivity == voiceOrbiLWAActivity) {
            currentVoiceOrbiLWAActivity = null;
        }
    }

    public void unregisterDetectingSatellitesActivity() {
        currentDetectingSatellitesActivity = null;
    }

    public void registerDetectingSatellitesActivity(DetectingSatellitesActivity detectingSatellitesActivity) {
        currentDetectingSatellitesActivity = detectingSatellitesActivity;
    }

    /** The light ring help: wait for the satellite's ring to turn white. */
    public void showColorRingActivity() {
        open(com.torvilor.netgearup.orbi.view.WaitforOrbiLightRingWhiteActivity.class);
    }

    /** The setup without a scanned label: the chosen product's wizard starts as after a scan, with nothing scanned. */
    public void openManualScreenFromQRCode(String productName, CableRouterWizardController cableRouterWizardController, RouterWizardController routerWizardController) {
        // Product names are compared exactly, case included. "Orbi" opens the product type choice,
        // "CableRouter" starts the cable wizard, and anything else, including "Router" or null,
        // starts the router wizard.
        if ("Orbi".equals(productName)) {
            openSelectOrbiProductTypeActivity();
        } else if ("CableRouter".equals(productName)) {
            cableRouterWizardController.initialize(false);
        } else {
            routerWizardController.initialize(true, false);
        }
    }

    public void unregisterScanQRCodeActivity() {
        currentScanQRCodeActivity = null;
    }

    public void registerScanQRCodeActivity(ScanQRCodeActivity scanQRCodeActivity) {
        currentScanQRCodeActivity = scanQRCodeActivity;
    }

    public void openSelectOrbiProductTypeActivity() {
        open(SelectOrbiProductTypeActivity.class);
    }

    /** An extender was found or lost (on the discovery's thread): the screens showing extenders redraw them. */
    public void updateUIAccToExtenderHashmap() {
        // Each screen is read into a local first, and each update is posted to that screen's UI
        // thread. Every registered screen among the three is updated.
        OverviewActivity overview = currentOverviewActivity;
        if (overview != null) {
            overview.runOnUiThread(overview::updateUIAccToExtenderHashmap);
        }
        TopologyActivity topology = currentTopologyActivity;
        if (topology != null) {
            topology.runOnUiThread(topology::updateUIAccToExtenderHashmap);
        }
        RemoteDeviceListActivity deviceList = currentRemoteDeviceListActivity;
        if (deviceList != null) {
            deviceList.runOnUiThread(deviceList::updateUIAccToExtenderHashmap);
        }
    }

    public void registerIoTWifiSettingActivity(IoTWiFiSettingsActivity ioTWiFiSettingsActivity) {
        currentIoTWiFiSettingsActivity = ioTWiFiSettingsActivity;
    }

    public void unRegisterIoTWifiSettingActivity(IoTWiFiSettingsActivity ioTWiFiSettingsActivity) {
        if (currentIoTWiFiSettingsActivity == ioTWiFiSettingsActivity) {
            currentIoTWiFiSettingsActivity = null;
        }
    }

    public void openWiFiBandsSelectionScreen(String type) {
        Intent intent = screen(IoTWiFiBandsSelectionActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void registerParentalControlSettingsActivity(ParentalControlSettingsActivity parentalControlSettingsActivity) {
        currentParentalControlSettingsActivity = parentalControlSettingsActivity;
    }

    public void unRegisterParentalControlSettingsActivity(ParentalControlSettingsActivity parentalControlSettingsActivity) {
        if (currentParentalControlSettingsActivity == parentalControlSettingsActivity) {
            currentParentalControlSettingsActivity = null;
        }
    }

    public void showCircleProfileListActivity(String spcDashboardSource) {
        Intent intent = screen(CircleProfileListActivity.class);
        intent.putExtra("spc_dashboard_source", spcDashboardSource);
        context.startActivity(intent);
    }

    /** The Circle app, by its package (a guess: the code names none); its store page when it isn't installed. */
    public void openCirlceApp(Activity activity) {
        // Without the app installed, a market: view intent is used for the store page.
        Intent app = activity.getPackageManager().getLaunchIntentForPackage(CIRCLE_APP_PACKAGE);
        activity.startActivity(app != null ? app : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CIRCLE_APP_PACKAGE)));
    }

    private static final String CIRCLE_APP_PACKAGE = "com.circlemedia.circlehome";

    public void showRemoteFeatureNotAvailablePopup(Activity activity) {
        // Defaults to the remote-feature message resource.
        showRemoteFeatureNotAvailablePopup(activity, LocalizedString.resource(R.string.remote_feature_not_available));
    }

    public void showRemoteFeatureNotAvailablePopup(Activity activity, LocalizedString message) {
        // The LocalizedString is resolved against the activity, and the resulting text is shown
        // through the alert screen.
        showAlertDialog(activity, message.resolve(activity).toString());
    }

    public void registerWifiSelectionTypeActivity(WiFiTypeSelectionActivity wiFiTypeSelectionActivity) {
        currentWiFiTypeSelectionActivity = wiFiTypeSelectionActivity;
    }

    /** With Smart Connect on, every band has the 2.4 GHz network's name and key: its settings stand for all of them. */
    public void openWifiSettingActivityWithSmartCondition() {
        openWiFiSettingsScreen("2.4 GHz Details");
    }

    public void unRegisterWifiSelectionTypeActivity() {
        currentWiFiTypeSelectionActivity = null;
    }

    public void showAlertDialogWithTitle(Activity activity, String title, String learnMoreDescMsg) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(learnMoreDescMsg)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** The protection app's link: opened here when the device to protect is this phone, else shared (sent to that device). */
    public void shareInformation(Activity activity, String bdAppUrl, boolean isCurrentUserAsAdmin) {
        if (isCurrentUserAsAdmin) {
            com.torvilor.netgearup.core.utils.UtilityMethods.openUrl(activity, bdAppUrl);
            return;
        }
        // Plain-text share through a chooser titled with the share-now text.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, bdAppUrl);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_now)));
    }

    public void startArmorScoreLogActivity() {
        open(com.torvilor.netgearup.core.view.armormodule.ScoreLogActivity.class);
    }

    public void showRecommendationViewAllView() {
        open(com.torvilor.netgearup.core.view.armormodule.recommandation.RecommendationViewAll.class);
    }

    public void registerArmorScoreActivity(ScoreActivity scoreActivity) {
        currentScoreActivity = scoreActivity;
    }

    /** The billing couldn't start: its message (or the generic error) in an alert. */
    public void showBillingInitializationError(Activity activity, String errorCode, String errorMessage) {
        // A null or empty message falls back to the generic error text.
        showAlertDialog(activity, TextUtils.isEmpty(errorMessage) ? activity.getString(R.string.generic_error_desc) : errorMessage);
    }

    public void unRegisterArmorScoreActivity() {
        currentScoreActivity = null;
    }

    public void registerWifiSettingsActivity(WiFiSettingsActivity wiFiSettingsActivity) {
        currentWiFiSettingsActivity = wiFiSettingsActivity;
    }

    public void unRegisterWifiSettingsActivity(WiFiSettingsActivity wiFiSettingsActivity) {
        if (currentWiFiSettingsActivity == wiFiSettingsActivity) {
            currentWiFiSettingsActivity = null;
        }
    }

    public void openWiFiShareQRCode(String band, boolean guest) {
        Intent intent = screen(WiFiShareQRActivity.class);
        intent.putExtra("type", band);
        intent.putExtra("isGuest", guest);
        context.startActivity(intent);
    }

    /**
     * Registering does not draw the kept step. updateProgressWizardUI does that.
     */
    public void registerProgressActivity(ProgressActivity progressActivity) {
        currentProgressActivity = progressActivity;
    }

    /**
     * The state is required and set first. Step and content are applied only when present, so the
     * content already on screen stays when the new step came without content.
     */
    public void updateProgressWizardUI() {
        if (currentProgressActivity == null || progressWizardState == null) {
            return;
        }
        currentProgressActivity.setWizardState(progressWizardState);
        if (progressWizardStep != null) {
            currentProgressActivity.setCurrentWizardStep(progressWizardStep);
        }
        if (progressWizardContent != null) {
            currentProgressActivity.setContent(progressWizardContent);
        }
    }

    public void unRegisterProgressActivity(ProgressActivity progressActivity) {
        if (currentProgressActivity == progressActivity) {
            currentProgressActivity = null;
        }
    }

    public void registerBdActivationProgressActivity(BdActivationProgressActivity bdActivationProgressActivity) {
        currentBdActivationProgressActivity = bdActivationProgressActivity;
    }

    /** The security handler hears the account's events (a sign-in after the error resumes the security steps). */
    public void registerBDHandlerAsCamSdkListener(LantaViaHandler lantaViaHandler, int bdCode) {
        // A null handler is ignored.
        if (lantaViaHandler != null) {
            lantaViaHandler.registerCamSdkListener();
        }
    }

    /** A security request failed with bdCode: the backend's text for it in an alert. */
    public void showAlertForArmor(Activity activity, int bdCode) {
        // The text for the code comes from the backend error lookup and is shown through the alert
        // screen.
        showAlertDialog(activity, com.torvilor.netgearup.core.utils.UtilityMethods.getLocalizedUpBackendError(bdCode, activity));
    }

    public void showBdActivationSuccess() {
        if (currentBdActivationProgressActivity != null) {
            currentBdActivationProgressActivity.showActivationSuccess();
        }
    }

    /**
     * Finishes only; unRegisterBdActivationProgressActivity clears the field.
     */
    public void finishBdActivationProgressActivity() {
        if (currentBdActivationProgressActivity != null) {
            currentBdActivationProgressActivity.finish();
        }
    }

    public void showBdActivationFailure(String message, int errorCode) {
        if (currentBdActivationProgressActivity != null) {
            currentBdActivationProgressActivity.showActivationFailure(message, errorCode);
        }
    }

    public void unRegisterBdActivationProgressActivity() {
        currentBdActivationProgressActivity = null;
    }

    /** The speed test screen, whose history page lists the automatic speed test's results. */
    public void showBstHistoryScreen() {
        open(SpeedTestActivity.class);
    }

    public void showMhsSetupTutorial() {
        ScreenRouterService.dispatchCheckpoint(context, "mhsSetupTutorial");
    }

    public void registerNighthawkProductSelectionActivity(NighthawkProductSelectionActivity nighthawkProductSelectionActivity) {
        currentNighthawkProductSelectionActivity = nighthawkProductSelectionActivity;
    }

    public void unRegisterNighthawkProductSelectionActivity(NighthawkProductSelectionActivity nighthawkProductSelectionActivity) {
        if (currentNighthawkProductSelectionActivity == nighthawkProductSelectionActivity) {
            currentNighthawkProductSelectionActivity = null;
        }
    }

    public void showUpCloudError(int errorCode) {
        NtgrLogger.ntgrLog(TAG, "showUpCloudError: error code " + errorCode);
        showAlertDialog(context, upCloudErrorMessage(errorCode));
    }

    public void registerCustomizeCDProgressActivity(CustomizeCDActivity customizeCDActivity) {
        currentCustomizeCDActivity = customizeCDActivity;
    }

    public void unRegisterCustomizeCDProgressActivity() {
        currentCustomizeCDActivity = null;
    }

    public void finishConnectedDeviceCustomizeProgressActivity() {
        NtgrLogger.ntgrLog(TAG, "finishConnectedDeviceCustomizeProgressActivity: screen not registered");
    }

    /**
     * Finishes the create Wi-Fi network screen, which is where showPersonalizeActivity's routed
     * action leads.
     */
    public void finishPersonalize() {
        finishCreateWiFiNetworkActivity();
    }

    /**
     * Finishes only; unRegisterCreateWiFiNetworkActivity clears the field.
     */
    public void finishCreateWiFiNetworkActivity() {
        if (currentCreateWiFiNetworkActivity != null) {
            currentCreateWiFiNetworkActivity.finish();
        }
    }

    public void finishCountrySelection() {
        NtgrLogger.ntgrLog(TAG, "finishCountrySelection: screen not registered");
    }

    public void registerSecurityQuestionsActivity(SecurityQuestionsActivity securityQuestionsActivity) {
        currentSecurityQuestionsActivity = securityQuestionsActivity;
    }

    public void unRegisterSecurityQuestionsActivity() {
        currentSecurityQuestionsActivity = null;
    }

    /** The security questions that go with the new admin password; the screen hands both to the wizard named. */
    public void showSecurityQuestionActivity(String currentWizard, String adminName, String oldPassword, String newPassword, boolean saveNetworkAdminPwd, boolean saveAdminPwdRememberMe) {
        // The old and new admin passwords travel as intent extras to the questions screen. The two
        // save flags carry the caller's choices unchanged.
        Intent intent = screen(SecurityQuestionsActivity.class);
        intent.putExtra("WizardController", currentWizard);
        intent.putExtra("adminUsername", adminName);
        intent.putExtra("oldPassword", oldPassword);
        intent.putExtra("newPassword", newPassword);
        intent.putExtra("saveAdminPwdRememberMe", saveAdminPwdRememberMe);
        intent.putExtra("saveNetworkAdminPwd", saveNetworkAdminPwd);
        context.startActivity(intent);
    }

    public void registerTouchAuthActivity(TouchIdEnableActivity touchIdEnableActivity) {
        currentTouchIdEnableActivity = touchIdEnableActivity;
    }

    public void unregisterTouchAuthActivity() {
        currentTouchIdEnableActivity = null;
    }

    public void showRemoteAutoConnectActivity(boolean fromWizard) {
        Intent intent = screen(RemoteAutoConnectActivity.class);
        intent.putExtra("fromWizard", fromWizard);
        context.startActivity(intent);
    }

    public void registerEuDataCollectionActivity(EuDataCollectionActivity euDataCollectionActivity) {
        currentEuDataCollectionActivity = euDataCollectionActivity;
    }

    public void unRegisterEuDataCollectionActivity(EuDataCollectionActivity euDataCollectionActivity) {
        if (currentEuDataCollectionActivity == euDataCollectionActivity) {
            currentEuDataCollectionActivity = null;
        }
    }

    public void registerRenewBdSubscriptionActivity(RenewBdSubscriptionActivity renewBdSubscriptionActivity) {
        currentRenewBdSubscriptionActivity = renewBdSubscriptionActivity;
    }

    public void unRegisterRenewBdSubscriptionActivity() {
        currentRenewBdSubscriptionActivity = null;
    }

    /**
     * Finishes only; unRegisterTokenExpiredDialogActivity clears the field.
     */
    public void closeTokenExpiredDialogActivity() {
        if (currentTokenExpiredDialogActivity != null) {
            currentTokenExpiredDialogActivity.finish();
        }
    }

    public void registerTokenExpiredDialogActivity(TokenExpiredDialogActivity tokenExpiredDialogActivity) {
        currentTokenExpiredDialogActivity = tokenExpiredDialogActivity;
    }

    public void unRegisterTokenExpiredDialogActivity() {
        currentTokenExpiredDialogActivity = null;
    }

    public void registerErrorScreen(ErrorActivity errorActivity) {
        currentErrorActivity = errorActivity;
    }

    public void unRegisterErrorScreen(ErrorActivity errorActivity) {
        if (currentErrorActivity == errorActivity) {
            currentErrorActivity = null;
        }
    }

    public void showVoiceOrbiLWAActivity() {
        open(VoiceOrbiLWAActivity.class);
    }

    public void showOverrideActivity() {
        NtgrLogger.ntgrLog(TAG, "showOverrideActivity: no screen for this step in the build");
    }

    public void showConfigActivity() {
        // The config entry opens the debug menu screen.
        open(DebugMenuActivity.class);
    }

    public void showNetworkScanActivity() {
        NtgrLogger.ntgrLog(TAG, "showNetworkScanActivity: no screen for this step in the build");
    }

    /** The security portal's web page (layout activity_netgear_central); pairToken: the pair token it appends. */
    public void showNetGearCentralScreen(String pairToken) {
        Intent intent = screen(com.torvilor.netgearup.core.view.armormodule.webviewactivity.ArmorSubscriptionWebViewActivity.class);
        intent.putExtra("pairToken", pairToken);
        context.startActivity(intent);
    }

    /** The automatic speed test's settings (its expected speeds), from the debug screen. */
    public void showEnableBstScreen() {
        open(com.torvilor.netgearup.core.view.BstSettingActivity.class);
    }

    public void showCircleDebugActivity() {
        open(CircleDebugActivity.class);
    }

    /** The security tile's step: the handler checks the account, the router's registration and its security status (fromDashboard: from the dashboard). */
    public void startLantaVia(Activity activity, LantaViaHandler lantaViaHandler, CIFEngine cifEngine, boolean fromDashboard) {
        // The handler makes the choice, using the activity and the dashboard flag.
        lantaViaHandler.selectLantaVia(fromDashboard, activity);
    }

    public void showLteDebugActivity() {
        NtgrLogger.ntgrLog(TAG, "showLteDebugActivity: no screen for this step in the build");
    }

    public void showVPNDebugActivity() {
        open(VPNDebugActivity.class);
    }

    public void showWiFi6gDebugActivity() {
        NtgrLogger.ntgrLog(TAG, "showWiFi6gDebugActivity: no screen for this step in the build");
    }

    public void showReUsableDesignActivity() {
        open(ReUsableDesignActivity.class);
    }

    public void showNetgearPlusDebugActivity() {
        open(NetgearPlusDebugActivity.class);
    }

    public void showSatDefferalDebugActivity() {
        open(com.torvilor.netgearup.core.view.sat_defferal.SatDeffDebugActivity.class);
    }

    /** The debug screen's mock API settings (MockAPIActivity, through the routing table's "mockAPI"). */
    public void showMockAPIMenu() {
        ScreenRouterService.dispatchCheckpoint(context, "mockAPI");
    }

    public void showSeALServiceDebug() {
        NtgrLogger.ntgrLog(TAG, "showSeALServiceDebug: no screen for this step in the build");
    }

    public void showCostcoCreditCardDebug() {
        open(CostcoCreditCardDebugActivity.class);
    }

    /**
     * Carries the password change's credentials and save flags on to the fingerprint offer, under
     * the same keys the security questions screen gets.
     */
    public void touchAuthActivity(String currentWizard, String newUsername, String currentPassword, String newPassword, boolean saveNetworkAdminPwd, boolean checkboxRememberMe, boolean byLogin) {
        Intent intent = screen(TouchIdEnableActivity.class);
        intent.putExtra("WizardController", currentWizard);
        intent.putExtra("isByLogin", byLogin);
        intent.putExtra("saveAdminPwdRememberMe", checkboxRememberMe);
        intent.putExtra("adminUsername", newUsername);
        intent.putExtra("oldPassword", currentPassword);
        intent.putExtra("newPassword", newPassword);
        intent.putExtra("saveNetworkAdminPwd", saveNetworkAdminPwd);
        context.startActivity(intent);
    }

    public void registerChangeAdminPswdActivity(ChangeAdminPasswordActivity changeAdminPasswordActivity) {
        currentChangeAdminPasswordActivity = changeAdminPasswordActivity;
    }

    public void unRegisterChangeAdminPswdActivity() {
        currentChangeAdminPasswordActivity = null;
    }

    /**
     * The code only goes to the log; the user sees the generic error text.
     */
    public void showBSTAlertDialog(Activity activity, int errorCode) {
        NtgrLogger.ntgrLog(TAG, "showBSTAlertDialog: error code " + errorCode);
        showAlertDialog(activity, activity.getString(R.string.generic_error_desc));
    }

    /** A speed field of the automatic speed test pop-up: the bare number (4 digits at most) while edited, "N Mbps" once left. */
    public void updateSettingView(BstToggleActivity bstToggleActivity, boolean b, EditText edtDownload, TextView tvEditDownload, TextView tvUpload, ImageView imgClearDownload, ImageView imgClearUpload) {
        // The parsed speed is rounded once and used in both branches. b false is the field being
        // left: the number is shown as "N Mbps" and the caption returns. b true is the field being
        // edited: the bare number shows with the clear icon.
        String speed = StringUtils.roundOffData(SpeedTestUtil.getParsedSpeedData(edtDownload));
        // The field's id picks which caption and clear icon to toggle. The download field uses the
        // download pair, and any other field the upload pair.
        boolean download = edtDownload.getId() == R.id.et_download_limit;
        if (!b) {
            // The longer limit is set before setText, because InputFilters also apply to setText;
            // the 4-character limit would cut the "N Mbps" text.
            edtDownload.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            if (!TextUtils.isEmpty(speed)) {
                // parseInt with default 0 turns a speed that cannot be parsed into 0 in the text.
                edtDownload.setText(String.format(bstToggleActivity.getString(R.string.ast_setting_data_in_mbps), StringUtils.parseInt(speed, 0)));
            }
            (download ? tvEditDownload : tvUpload).setVisibility(View.VISIBLE);
            (download ? imgClearDownload : imgClearUpload).setVisibility(View.GONE);
        } else {
            // The 4-character limit goes on before the bare number is set back, so what the user
            // then types is capped at 4 digits.
            edtDownload.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            if (!TextUtils.isEmpty(speed)) {
                edtDownload.setText(speed);
            }
            (download ? tvEditDownload : tvUpload).setVisibility(View.GONE);
            (download ? imgClearDownload : imgClearUpload).setVisibility(View.VISIBLE);
        }
    }

    public void unRegisterOverviewActivity() {
        currentOverviewActivity = null;
    }

    public void showRemoteActivity() {
        open(RemoteActivity.class);
    }

    public void showArloSettingsActivity() {
        NtgrLogger.ntgrLog(TAG, "showArloSettingsActivity: no screen for this step in the build");
    }

    public void showBstToggleScreen() {
        open(BstToggleActivity.class);
    }

    public void showEuDataCollectionActivity() {
        open(EuDataCollectionActivity.class);
    }

    public void registerSettingActivity(SettingsSelectionActivity settingsSelectionActivity) {
        currentSettingsSelectionActivity = settingsSelectionActivity;
    }

    public void unRegisterSettingActivity() {
        currentSettingsSelectionActivity = null;
    }

    /**
     * Finishes only; unregisterTouchAuthActivity clears the field.
     */
    public void finishTouchAuthActivity() {
        if (currentTouchIdEnableActivity != null) {
            currentTouchIdEnableActivity.finish();
        }
    }

    /**
     * OK releases the device by its hardware id through the remote screen. Cancel only closes the
     * dialog.
     */
    public void showRemoteDisablePopup(RemoteActivity remoteActivity, String deviceHardWareID) {
        new AlertDialog.Builder(remoteActivity)
                .setMessage(R.string.remote_disable_confirm)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> remoteActivity.sendDeviceRelease(deviceHardWareID))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void unregisterSpeedTestActivity() {
        currentSpeedTestActivity = null;
    }

    public void registerSpeedTestActivity(SpeedTestActivity speedTestActivity) {
        currentSpeedTestActivity = speedTestActivity;
    }

    /** The phone's notification settings for this app (the notifications recommendation, the speed test's turn-on step). */
    public void showNotificationSetting(Activity activity) {
        // ACTION_APP_NOTIFICATION_SETTINGS needs the app's package in EXTRA_APP_PACKAGE to open
        // this app's page.
        activity.startActivity(new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
    }

    /**
     * The horizontal pop-up of showCustomProgressPopUp, with its timer below. The two are stopped
     * separately, through dismissCustomAPIProgressPopUp and stopCustomAPIProgressTimer, so a
     * caller ending the pop-up needs both.
     */
    @Nullable
    private ProgressDialog customProgressDialog;
    @Nullable
    private java.util.Timer customProgressTimer;

    /**
     * Same guard as dismissProgressDialog: a window that is already gone is logged, and the field
     * is cleared in any case.
     */
    public void dismissCustomAPIProgressPopUp() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            try {
                customProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                NtgrLogger.ntgrLog(TAG, "dismissCustomAPIProgressPopUp: window already gone");
            }
        }
        customProgressDialog = null;
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is cleared and the next pop-up
     * builds its own.
     */
    public void stopCustomAPIProgressTimer() {
        if (customProgressTimer != null) {
            customProgressTimer.cancel();
            customProgressTimer = null;
        }
    }

    public void registerGuestWifiSettingActivity(GuestWiFiSettingsActivity guestWiFiSettingsActivity) {
        currentGuestWiFiSettingsActivity = guestWiFiSettingsActivity;
    }

    public void unRegisterGuestWifiSettingActivity(GuestWiFiSettingsActivity guestWiFiSettingsActivity) {
        if (currentGuestWiFiSettingsActivity == guestWiFiSettingsActivity) {
            currentGuestWiFiSettingsActivity = null;
        }
    }

    public void registerCircleAddTimeLimitToAppActivity(CircleAddTmeLimitToAppsActivity circleAddTmeLimitToAppsActivity) {
        currentCircleAddTmeLimitToAppsActivity = circleAddTmeLimitToAppsActivity;
    }

    public void unRegisterCircleAddTimeLimitToAppActivity() {
        currentCircleAddTmeLimitToAppsActivity = null;
    }

    public void openCircleTimeLimitScreen() {
        open(CircleTimeLimitActivity.class);
    }

    public void registerCircleTimeLimitListActivity(CircleTimeLimitListActivity circleTimeLimitListActivity) {
        currentCircleTimeLimitListActivity = circleTimeLimitListActivity;
    }

    public void unRegisterCircleTimeLimitListActivity() {
        currentCircleTimeLimitListActivity = null;
    }

    public void registerCircleActPendingActivity(CircleActivationPendingActivity circleActivationPendingActivity) {
        currentCircleActivationPendingActivity = circleActivationPendingActivity;
    }

    public void unRegisterCircleActPendingActivity() {
        currentCircleActivationPendingActivity = null;
    }

    public void registerSpcTrialConfirmActivity(SPCTrialConfirmationActivity sPCTrialConfirmationActivity) {
        currentSPCTrialConfirmationActivity = sPCTrialConfirmationActivity;
    }

    public void unRegisterSpcTrialConfirmActivity() {
        currentSPCTrialConfirmationActivity = null;
    }

    public void registerCircleDeviceActivity(CircleDeviceActivity circleDeviceActivity) {
        currentCircleDeviceActivity = circleDeviceActivity;
    }

    public void unRegisterCircleDeviceActivity() {
        currentCircleDeviceActivity = null;
    }

    /** The same alert; type tells the screen which kind of alert it is (0 for a plain one). */
    public void showAlertDialog(Context activity, String message, int type) {
        Intent intent = new Intent(activity, AlertDialogActivity.class);
        intent.putExtra("bby_message", true);
        intent.putExtra("message", message);
        intent.putExtra("type", type);
        // Starting a screen from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only then. From an activity, the alert
        // joins that activity's task.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * Like the typed form, without the type extra.
     */
    public void showAlertDialog(Context activity, String message) {
        Intent intent = new Intent(activity, AlertDialogActivity.class);
        intent.putExtra("bby_message", true);
        intent.putExtra("message", message);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    public void registerCircleProfileListActivity(CircleProfileListActivity circleProfileListActivity) {
        currentCircleProfileListActivity = circleProfileListActivity;
    }

    public void unregisterCircleProfileListActivity(CircleProfileListActivity circleProfileListActivity) {
        if (currentCircleProfileListActivity == circleProfileListActivity) {
            currentCircleProfileListActivity = null;
        }
    }

    /**
     * Clears without checking the caller, unlike the one-argument form.
     */
    public void unregisterCircleProfileListActivity() {
        currentCircleProfileListActivity = null;
    }

    public void registerCircleActivationActivity(CircleActivationActivity circleActivationActivity) {
        currentCircleActivationActivity = circleActivationActivity;
    }

    public void unRegisterCircleActivationActivity() {
        currentCircleActivationActivity = null;
    }

    public void registerCongratsActivity(CircleCongratsActivity circleCongratsActivity) {
        currentCircleCongratsActivity = circleCongratsActivity;
    }

    public void unRegisterCongratsActivity(CircleCongratsActivity circleCongratsActivity) {
        if (currentCircleCongratsActivity == circleCongratsActivity) {
            currentCircleCongratsActivity = null;
        }
    }

    /** The basic plan's learn-more page (what the premium plan adds, and its activation). */
    public void openLearnMoreScreen() {
        open(com.torvilor.netgearup.core.view.circlemodule.activity.CircleBasicLearnMoreUpSellActivity.class);
    }

    /** The parental-control onboarding ends on its dashboard, the profile list (opened as OverviewActivity does after it). */
    public void navigateToSPCDashboard(CircleWizardController circleWizardController) {
        showCircleProfileListActivity("spc_dashboard_post_act");
    }

    public void registerCircleMyTimePromoActivity(CircleMyTimePromoActivity circleMyTimePromoActivity) {
        currentCircleMyTimePromoActivity = circleMyTimePromoActivity;
    }

    public void openCircleKidsEducationScreen(String mMACAddress) {
        Intent intent = screen(CircleKidsEducationActivity.class);
        intent.putExtra("connected_device_mac", mMACAddress);
        context.startActivity(intent);
    }

    public void registerCreateProfileIntroeActivity(CircleCreateProfileIntroActivity circleCreateProfileIntroActivity) {
        currentCircleCreateProfileIntroActivity = circleCreateProfileIntroActivity;
    }

    public void unRegisterCreateProfileIntroeActivity(CircleCreateProfileIntroActivity circleCreateProfileIntroActivity) {
        if (currentCircleCreateProfileIntroActivity == circleCreateProfileIntroActivity) {
            currentCircleCreateProfileIntroActivity = null;
        }
    }

    public void closeCircleProfileListActivity() {
        NtgrLogger.ntgrLog(TAG, "closeCircleProfileListActivity: screen not registered");
    }

    public void openCircleOffTimeScreen(String flexOffTimeId) {
        Intent intent = screen(CircleOffTimeActivity.class);
        intent.putExtra(CircleOffTimeActivity.FLEX_OFF_TIME_ID, flexOffTimeId);
        context.startActivity(intent);
    }

    public void registerCircleOffTimeListActivity(CircleOffTimeListActivity circleOffTimeListActivity) {
        currentCircleOffTimeListActivity = circleOffTimeListActivity;
    }

    public void unRegisterCircleOffTimeListActivity() {
        currentCircleOffTimeListActivity = null;
    }

    public void registerCircleOffTimeActivity(CircleOffTimeActivity circleOffTimeActivity) {
        currentCircleOffTimeActivity = circleOffTimeActivity;
    }

    public void unRegisterCircleOffTimeActivity() {
        currentCircleOffTimeActivity = null;
    }

    /**
     * The chooser gets a null title, so the platform's default title shows.
     */
    public void shareCircleKidApp(Activity activity, String myTimeSharingMessage) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, myTimeSharingMessage);
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** The kid app's code scanner for the device; its result (authorized or not) goes back to the education screen. */
    public void openQrCodeScanScreen(CircleKidsEducationActivity circleKidsEducationActivity, int requestCode, String mACAddress) {
        Intent intent = new Intent(circleKidsEducationActivity, CircleKidDeviceScanActivity.class);
        intent.putExtra("connected_device_mac", mACAddress);
        // Started for a result from the education screen, so the scan result returns there with
        // requestCode.
        circleKidsEducationActivity.startActivityForResult(intent, requestCode);
    }

    public void registerCircleFilterV2Activity(CircleFilterV2Activity circleFilterV2Activity) {
        currentCircleFilterV2Activity = circleFilterV2Activity;
    }

    public void unRegisterCircleFilterV2Activity() {
        currentCircleFilterV2Activity = null;
    }

    public void registerCircleBedTimeSettingActivityy(CircleBedTimeSettingActivity circleBedTimeSettingActivity) {
        currentCircleBedTimeSettingActivity = circleBedTimeSettingActivity;
    }

    public void unregisterCircleBedTimeSettingActivity() {
        currentCircleBedTimeSettingActivity = null;
    }

    public void openCircleBedTimeSettingScreen() {
        open(CircleBedTimeSettingActivity.class);
    }

    public void openCircleTimeLimitListActivity() {
        open(CircleTimeLimitListActivity.class);
    }

    public void openCircleOffTimeListScreen() {
        open(CircleOffTimeListActivity.class);
    }

    /** The account's management pages (the account SDK checks the stored sign-in first); a wait dialog until they open. */
    public void selectActMgmt(Activity activity) {
        // The wait dialog is the shared progress dialog. It is closed through runOnUiThread when
        // the account SDK calls back, so the callback may come on any thread.
        showProgressDialog(activity, activity.getString(com.torvilor.netgearup.R.string.please_wait));
        com.torvilor.commonaccount.CommonAccountManager.getInstance().initAccountManagement(() -> activity.runOnUiThread(this::dismissProgressDialog));
    }

    public void showSecurityQaAnsVerifyActivity(boolean fromAccountMgmt, boolean offlineCase) {
        Intent intent = screen(SecurityQaAnsVerifyActivity.class);
        intent.putExtra(SecurityQaAnsVerifyActivity.FROM_ACCOUNT_MGMT_KEY, fromAccountMgmt);
        intent.putExtra(SecurityQaAnsVerifyActivity.OFFLINE_CASE_KEY, offlineCase);
        context.startActivity(intent);
    }

    public void showTrafficMeterSettingsScreen() {
        open(TrafficMeterSettingsActivity.class);
    }

    public void openConnectedDevicesFilterActivity(ConnectedDevicesActivity connectedDevicesActivity) {
        // Started for a result from the device list, so the chosen filter returns to it with
        // request code 101.
        connectedDevicesActivity.startActivityForResult(new Intent(connectedDevicesActivity, ConnDevicesFilterActivity.class), 101);
    }

    public void unRegisterConnectedDevicesActivity() {
        currentConnectedDevicesActivity = null;
    }

    public void registerConnectedDevicesActivity(ConnectedDevicesActivity connectedDevicesActivity) {
        currentConnectedDevicesActivity = connectedDevicesActivity;
    }

    public void registerLantaViaActivity(LantaViaActivity lantaViaActivity) {
        currentLantaViaActivity = lantaViaActivity;
    }

    public void unRegisterLantaViaActivity() {
        currentLantaViaActivity = null;
    }

    public void registerConnectedDeviceAlertProgressActivity(ConnectedDeviceAlertActivity connectedDeviceAlertActivity) {
        currentConnectedDeviceAlertActivity = connectedDeviceAlertActivity;
    }

    public void unRegisterConnectedDeviceAlertProgressActivity() {
        currentConnectedDeviceAlertActivity = null;
    }

    public void finishConnectedDeviceTagProgressActivity() {
        NtgrLogger.ntgrLog(TAG, "finishConnectedDeviceTagProgressActivity: screen not registered");
    }

    public void showUpCloudTagError(int errorCode) {
        NtgrLogger.ntgrLog(TAG, "showUpCloudTagError: error code " + errorCode);
        showAlertDialog(context, upCloudErrorMessage(errorCode));
    }

    public void registerAbstractSliderActivity(EducationalSliderActivity educationalSliderActivity) {
        currentEducationalSliderActivity = educationalSliderActivity;
    }

    /** The slider's continue once the router's power-up time is over: the step after it, as the power-up's end takes it. */
    public void nextStepAfterNHRouterPowerUp() {
        // Priority: the router wizard first, then the cable router wizard. With neither
        // registered, the connecting-Wi-Fi progress step is shown.
        if (currentRouterWizardActivity != null) {
            currentRouterWizardActivity.onScanTimeDelayPopupCallback(false);
        } else if (currentCableRouterWizardActivity != null) {
            currentCableRouterWizardActivity.onEducationSliderFinishCallback();
        } else {
            showConnectingWifi(); // the connect-router screen's next step
        }
    }

    /** The slider's continue once the mesh system's power-up time is over: the step after it, as the power-up's end takes it. */
    public void callPlaceSatelliteNextStep() {
        // The same fallback order for mesh: the mesh wizard, then the cable mesh wizard, else the
        // connecting-Wi-Fi progress step.
        if (currentOrbiWizardActivity != null) {
            currentOrbiWizardActivity.placeSatelliteNextStep();
        } else if (currentCableOrbiWizardActivity != null) {
            currentCableOrbiWizardActivity.afterRouterBootUpSlider();
        } else {
            showConnectingWifi(); // the connect-router screen's next step
        }
    }

    public void unRegisterAbstractSliderActivity() {
        currentEducationalSliderActivity = null;
    }

    /** Switches to a device on the home network (an extender at hostAddress): the start's detection runs again for it. */
    public void localSwitching(UpController upController, String hostAddress) {
        // The host address must be set before initialize, which starts detection in local mode
        // against it. The device list screen is then finished if it is registered.
        routerStatusModel.setHostAddress(hostAddress);
        upController.initialize(com.torvilor.netgearup.core.utils.GlobalModeSetting.MODE.LOCAL);
        if (currentRemoteDeviceListActivity != null) {
            currentRemoteDeviceListActivity.finish();
        }
    }

    private boolean remoteSwitching = false;

    public void setRemoteSwitching(boolean switching) {
        remoteSwitching = switching;
    }

    public void registerRemoteDeviceListActivity(RemoteDeviceListActivity remoteDeviceListActivity) {
        currentRemoteDeviceListActivity = remoteDeviceListActivity;
    }

    public void unRegisterRemoteDeviceListActivity() {
        currentRemoteDeviceListActivity = null;
    }

    /**
     * fromWizard may be null here: continueAfterLogin passes the kept value, which stays null
     * until setLaunchedFromWizard is called.
     */
    public void showRemoteDeviceListActivity(Boolean fromWizard) {
        Intent intent = screen(RemoteDeviceListActivity.class);
        intent.putExtra("fromWizard", fromWizard);
        context.startActivity(intent);
    }

    public void registerNotificationDetailViewActivity(NotificationDetailViewActivity notificationDetailViewActivity) {
        currentNotificationDetailViewActivity = notificationDetailViewActivity;
    }

    public void unRegisterNotificationDetailViewActivity() {
        currentNotificationDetailViewActivity = null;
    }

    public void openGooglePlayStore(ComcastXfinityActivity comcastXfinityActivity, String url) {
        comcastXfinityActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void registerComCastXfinityActivity(ComcastXfinityActivity comcastXfinityActivity) {
        currentComcastXfinityActivity = comcastXfinityActivity;
    }

    public void unRegisterComCastXfinityActivity(ComcastXfinityActivity comcastXfinityActivity) {
        if (currentComcastXfinityActivity == comcastXfinityActivity) {
            currentComcastXfinityActivity = null;
        }
    }

    public void registerNotificationActivity(NotificationActivity notificationActivity) {
        currentNotificationActivity = notificationActivity;
    }

    public void unRegisterNotificationActivity() {
        currentNotificationActivity = null;
    }

    public void openNotificationDetailViewActivity(int selectedPosition) {
        Intent intent = screen(NotificationDetailViewActivity.class);
        intent.putExtra("position", selectedPosition);
        context.startActivity(intent);
    }

    public void openServicePromotionResultActivity() {
        open(ServicePromotionalResultActivity.class);
    }

    /**
     * The factory reset content in the FACTORY_RESET state on the progress screen, with no step.
     */
    public void showFactoryReset() {
        showProgressWizardContent(contentModel.orbiFactoryResetContent, null, ProgressActivity.ProgressWizardActivityState.FACTORY_RESET);
    }

    public void registerRouterSettingActivity(RouterSettingActivity routerSettingActivity) {
        currentRouterSettingActivity = routerSettingActivity;
    }

    public void unRegisterRouterSettingActivity() {
        currentRouterSettingActivity = null;
    }

    /** The router is registered to the account from the router settings: says so. */
    public void showMyNetgearCompleted() {
        showAlertDialog(context, context.getString(R.string.my_netgear_registration_completed));
    }

    public void openServiceQuestionnaireActivity() {
        open(ServiceQuestionnaireActivity.class);
    }

    public void registerRemoteAutoConnectActivity(RemoteAutoConnectActivity remoteAutoConnectActivity) {
        currentRemoteAutoConnectActivity = remoteAutoConnectActivity;
    }

    public void unRegisterRemoteAutoConnectActivity() {
        currentRemoteAutoConnectActivity = null;
    }

    public void registerAdminLoginActivity(AdminLoginActivity adminLoginActivity) {
        currentAdminLoginActivity = adminLoginActivity;
    }

    public void unregisterAdminLoginActivity() {
        currentAdminLoginActivity = null;
    }

    /** The fingerprint offer after a login (byLogin: opened by the login) for the wizard named. */
    public void touchAuthActivity(String currentWizard, boolean byLogin, boolean checkboxRememberMe) {
        // The short form carries no credentials, only the wizard name and the two flags.
        Intent intent = screen(TouchIdEnableActivity.class);
        intent.putExtra("WizardController", currentWizard);
        intent.putExtra("isByLogin", byLogin);
        intent.putExtra("saveAdminPwdRememberMe", checkboxRememberMe);
        context.startActivity(intent);
    }

    public void launchRemoteFlow() {
        NtgrLogger.ntgrLog(TAG, "launchRemoteFlow: no screen for this step in the build");
    }

    /** The cloud refused the device list: a sign-in no longer valid (401) opens the account's sign-in, another error is told. */
    public void handleErrorResponse(Response response, RemoteDeviceListActivity remoteDeviceListActivity) {
        // The shared progress dialog is closed first in both branches. Example: 401 opens the
        // account sign-in, while 403 or 500 shows the generic error over the device list.
        dismissProgressDialog();
        if (response.code() == 401) {
            openLogin(false);
        } else {
            showAlertDialog(remoteDeviceListActivity, remoteDeviceListActivity.getString(R.string.generic_error_desc));
        }
    }

    /** Whether the device list that asked for the sign-in was opened from the wizard. */
    @Nullable
    private Boolean launchedFromWizard;

    public void setLaunchedFromWizard(Boolean fromWizard) {
        launchedFromWizard = fromWizard;
    }

    /** Signed in again: the device list opens again, as it was opened. */
    public void continueAfterLogin() {
        showRemoteDeviceListActivity(launchedFromWizard);
    }

    /** The account's sign-in, opened when the cloud token is no longer valid. */
    public void openLogin(boolean value) {
        CamWrapper.get().openLoginScreen();
    }

    public void registerLantaViaSettingActivity(LantaViaSettingActivity lantaViaSettingActivity) {
        currentLantaViaSettingActivity = lantaViaSettingActivity;
    }

    public void unRegisterLantaViaSettingActivity() {
        currentLantaViaSettingActivity = null;
    }

    public void registerCountryRegionSelectionActivity(CountryRegionSelectionActivity countryRegionSelectionActivity) {
        currentCountryRegionSelectionActivity = countryRegionSelectionActivity;
    }

    public void unRegisterCountryRegionSelectionActivity(CountryRegionSelectionActivity countryRegionSelectionActivity) {
        if (currentCountryRegionSelectionActivity == countryRegionSelectionActivity) {
            currentCountryRegionSelectionActivity = null;
        }
    }

    public void registerBdLoaderActivity(BdLoaderActivity bdLoaderActivity) {
        currentBdLoaderActivity = bdLoaderActivity;
    }

    public void navigateToUnprotectedList() {
        open(UnprotectedListActivity.class);
    }

    public void showShareBDAppLinkInstructions(String macAddress, String bdAppUrl) {
        Intent intent = screen(BDSharelinkInstructionActivity.class);
        intent.putExtra(BDSharelinkInstructionActivity.MAC_ADDRESS_KEY, macAddress);
        intent.putExtra(BDSharelinkInstructionActivity.BDAPP_LINK_KEY, bdAppUrl);
        context.startActivity(intent);
    }

    /**
     * connectedBdDevice must be Serializable or null for the cast. Any other type throws
     * ClassCastException before the screen starts.
     */
    public void showShieldedDevicesListAct(String from, String connectedDeviceMac, Object connectedBdDevice) {
        Intent intent = screen(ShieldedThreatActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("connected_device_mac", connectedDeviceMac);
        intent.putExtra("connected_bd_device_object", (java.io.Serializable) connectedBdDevice);
        context.startActivity(intent);
    }

    public void cancelDialogIfShowing(Object value) {
        dismissProgressDialog();
    }

    /**
     * A device's scan task (scanTask) is in taskState: running or pending, it joins the screen's polling list (pollingList) and the
     * security screen asks for its report every SCAN_POLL_MS until it is idle; the screen's banner shows either.
     */
    @SuppressWarnings("unchecked")
    public void checkScanTaskState(Object taskState, Object scanTask, Object pollingList) {
        // The arguments are cast to their real types: a state string, a scan task, and a mutable
        // task list shared with the caller. A wrong type throws ClassCastException.
        String state = (String) taskState;
        com.lantavia.csdklib.TasksRequests.TASKS task = (com.lantavia.csdklib.TasksRequests.TASKS) scanTask;
        List<com.lantavia.csdklib.TasksRequests.TASKS> polling = (List<com.lantavia.csdklib.TasksRequests.TASKS>) pollingList;
        // Example: "running" or "PENDING" counts as running, since case is ignored. "Completed" or
        // null counts as idle.
        boolean running = "Running".equalsIgnoreCase(state) || "Pending".equalsIgnoreCase(state);
        // A running task is added only once, and an idle one is removed, so the list holds just
        // the tasks still in progress.
        if (running && !polling.contains(task)) {
            polling.add(task);
        } else if (!running) {
            polling.remove(task);
        }
        // The banner is updated on every call, whether the task is running or not.
        if (currentConnectedDeviceSecurityActivity != null) {
            currentConnectedDeviceSecurityActivity.showInProgressBanner(running, task, state);
        }
        // An empty list stops the polling. Otherwise a poller is created only if none exists, so
        // repeated calls do not start a second loop.
        if (polling.isEmpty()) {
            stopDeviceScanTimer();
        } else if (deviceScanPolling == null) {
            // The runnable posts itself again every SCAN_POLL_MS on the main looper. Each round
            // walks a copy, so the list may change while the round runs. A round with no security
            // screen registered sends no requests but is still rescheduled until
            // stopDeviceScanTimer.
            android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
            deviceScanPolling = new Runnable() {
                @Override
                public void run() {
                    if (currentConnectedDeviceSecurityActivity != null) {
                        for (com.lantavia.csdklib.TasksRequests.TASKS each : new ArrayList<>(polling)) {
                            currentConnectedDeviceSecurityActivity.hitPollingScanAPI(each);
                        }
                    }
                    handler.postDelayed(this, SCAN_POLL_MS);
                }
            };
            // The handler is kept so stopDeviceScanTimer can remove the same runnable from the
            // same queue.
            deviceScanPollingHandler = handler;
            // The first poll runs one interval after the start, not at once: with 10 000 ms that
            // is ten seconds.
            handler.postDelayed(deviceScanPolling, SCAN_POLL_MS);
        }
    }

    /** How often a running scan's report is asked for (a guess: the first commit names no value). */
    private static final long SCAN_POLL_MS = 10_000;
    /**
     * Non-null exactly while a poll loop is scheduled; isScanReportPollingIsRunning reads it.
     */
    @Nullable
    private Runnable deviceScanPolling;
    @Nullable
    private android.os.Handler deviceScanPollingHandler;

    public void closeScanQRCodeActivity() {
        if (currentScanQRCodeActivity != null) {
            currentScanQRCodeActivity.finish();
        } else {
            NtgrLogger.ntgrLog(TAG, "closeScanQRCodeActivity: screen not registered");
        }
    }

    /**
     * Any DialogInterface is closed. Other objects and null are ignored.
     */
    public void dismissAlertDialog(Object dialog, Activity activity) {
        if (dialog instanceof DialogInterface) {
            ((DialogInterface) dialog).dismiss();
        }
    }

    public void dismissCheckOrbiVoiceStatusPopUp(Object value) {
        dismissProgressDialog();
    }

    public void dismissSSOMandateHelpDialog(Object value) {
        NtgrLogger.ntgrLog(TAG, "dismissSSOMandateHelpDialog: no screen for this step in the build");
    }

    /** How long the voice unit's status is waited for before the time-out alert (a guess: the first commit names no value). */
    private static final long VOICE_CHECK_STATUS_TIMEOUT_MS = 60_000;
    /**
     * The timer that fires the timeout alert, and that alert. stopTimerOfVoiceCheckStatus and
     * dismissTimeOutAlertDialog clear them.
     */
    @Nullable
    private java.util.Timer voiceCheckStatusTimer;
    @Nullable
    private AlertDialog voiceCheckTimeOutAlertDialog;

    /**
     * Dismisses only if showing, and clears the field either way.
     */
    public void dismissTimeOutAlertDialog() {
        if (voiceCheckTimeOutAlertDialog != null && voiceCheckTimeOutAlertDialog.isShowing()) {
            voiceCheckTimeOutAlertDialog.dismiss();
        }
        voiceCheckTimeOutAlertDialog = null;
    }

    /** Keeps in the list only the devices on one of the chosen connection types (bands). */
    public void filterConnectedDevices(List<String> list, List<AttachedDevice> attachedDeviceArray) {
        // The passed list is changed in place: its content is replaced by the helper's filtered
        // result, so callers holding the list see the filtered devices. The chosen types go to the
        // helper as list.
        List<AttachedDevice> kept = CDManagmentHelper.filterConnectedDevices(attachedDeviceArray, list, routerStatusModel, context, localStorageModel);
        attachedDeviceArray.clear();
        attachedDeviceArray.addAll(kept);
    }

    /**
     * A screen that is already finishing is left alone, so finish is not called on it twice.
     */
    public void finishConnectedDeviceScanReportActivity() {
        if (currentConnectedDeviceScanReportActivity != null && !currentConnectedDeviceScanReportActivity.isFinishing()) {
            currentConnectedDeviceScanReportActivity.finish();
        }
    }

    public void finishConnectedDeviceSecurityActivity() {
        if (currentConnectedDeviceSecurityActivity != null && !currentConnectedDeviceSecurityActivity.isFinishing()) {
            currentConnectedDeviceSecurityActivity.finish();
        }
    }

    /** The community forum: the second of the content's standard support articles. */
    public String getCommunityForumUrl(Object routerStatusModel, Object localStorageModel) {
        return contentModel.standardSupportArticles.get(1).url;
    }

    /** The armor activation pop-up last shown (showArmorAutoActivationPopUp), or null. */
    @Nullable
    public DialogFragment getPopupDialogArmorActivation() {
        return popupDialogArmorActivation;
    }

    /** The product support page of the router's model (the content's router support article). */
    public String getProductSupportUrl(Object routerStatusModel, Object localStorageModel) {
        // The model's article must be chosen before its URL is read, because this call is what
        // sets currentRouterSupportArticle.
        contentModel.setCurrentRouterSupportArticle(((RouterStatusModel) routerStatusModel).getModel());
        return contentModel.currentRouterSupportArticle.url;
    }

    /** Set false by the overview once its admin login step is over. */
    private boolean adminLoginInProgress;
    /** Set by the overview while its circle or voice-assistant prompt shows. */
    private boolean circleV1OrV2OrAmazonAlexaPopupShowing;

    /** The dashboard lets the push service's in-app messages show again (the onboarding paused them). */
    public void handleInAppMessage() {
        // Unpausing the push library's in-app automation lets its in-app messages display again.
        com.urbanairship.automation.InAppAutomation.shared().setPaused(false);
    }

    /** The cable provider's self-activation page (url) in the wizard's web view. */
    public void initWebViewPropertiesForCable(Object wvSelfActivation, String url) {
        // The view is cast from Object, so the caller must pass a WebView. DOM storage is turned
        // on before the shared setup loads the URL, so the first load already has it.
        WebView webView = (WebView) wvSelfActivation;
        webView.getSettings().setDomStorageEnabled(true); // the provider's activation page keeps its state
        initWebViewProperties(webView, url);
    }

    public boolean isAdminLoginInProgress() {
        return adminLoginInProgress;
    }

    /** Whether the circle prompt showed in this run of the app (showCirclePopup). */
    public boolean isCirclePopUpDisplayed() {
        return circlePopUpDisplayed;
    }

    public boolean isCircleV1OrV2OrAmazonAlexaPopupShowing() {
        return circleV1OrV2OrAmazonAlexaPopupShowing;
    }

    public boolean isScanReportPollingIsRunning() {
        return deviceScanPolling != null;
    }

    /** Download, then upload, must be 1 to 1024 Mbps; the first that isn't is named in an alert. */
    public boolean isValidBstSettingsData(Activity activity, Object downloadSpeed, Object uploadSpeed) {
        // Both values are cast to String. The alert uses the typed alert screen with type 0.
        if (!Validator.checkIfSpeedTestDataIsValid((String) downloadSpeed)) {
            showAlertDialog(activity, activity.getString(R.string.ast_download_invalid_data_message), 0);
            return false;
        } else if (!Validator.checkIfSpeedTestDataIsValid((String) uploadSpeed)) {
            showAlertDialog(activity, activity.getString(R.string.ast_upload_invalid_data_message), 0);
            return false;
        }
        return true;
    }

    /**
     * Started from the given activity, so these screens join its task and need no new-task flag.
     */
    public void navigateToAlertActivity(Activity activity, Object mACAddress) {
        Intent intent = new Intent(activity, ConnectedDeviceAlertActivity.class);
        intent.putExtra("connected_device_mac", (String) mACAddress);
        activity.startActivity(intent);
    }

    public void navigateToCustomizeActivity(Activity activity, Object mACAddress) {
        Intent intent = new Intent(activity, CustomizeCDActivity.class);
        intent.putExtra("connected_device_mac", (String) mACAddress);
        activity.startActivity(intent);
    }

    public void navigateToDeviceDetail(Object callerContext, Object macAddress, Object localStorageModel) {
        Intent intent = new Intent((Context) callerContext, ConnectedDeviceDetailActivity.class);
        intent.putExtra("connected_device_mac", (String) macAddress);
        ((Context) callerContext).startActivity(intent);
    }

    /**
     * The no-argument form opens ConnectedDeviceActivity, with no device extra.
     */
    public void navigateToDeviceDetail() {
        open(ConnectedDeviceActivity.class);
    }

    /** The older app's device detail of the attached device (its MAC) tapped in the device info's list. */
    public void navigateToOldConnectedDeviceDetail(Object nnContext, Object nnDeviceId) {
        navigateToDeviceDetail(nnContext, nnDeviceId, localStorageModel);
    }

    /**
     * deviceList is either a security device list object, passed whole as Serializable, or a MAC
     * string. The type goes under the key the security screen names.
     */
    public void navigateToSecurityActivity(Object callerContext, Object deviceList, String type) {
        Intent intent = new Intent((Context) callerContext, ConnectedDeviceSecurityActivity.class);
        if (deviceList instanceof com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList) {
            intent.putExtra("connected_bd_device_object", (java.io.Serializable) deviceList);
        } else {
            intent.putExtra("connected_device_mac", (String) deviceList);
        }
        intent.putExtra(ConnectedDeviceSecurityActivity.getType(), type);
        ((Context) callerContext).startActivity(intent);
    }

    public void navigateToSecurityMapActivity(Activity activity, Object mACAddress, Object remoteCommands, Object device) {
        NtgrLogger.ntgrLog(TAG, "navigateToSecurityMapActivity: no screen for this step in the build");
    }

    public void openArmorDeviceSelectionScreen(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, com.torvilor.netgearup.core.view.armormodule.ArmorSelectedDevicesActivity.class), requestCode);
    }

    public void openCircleFilterV2Activity() {
        open(CircleFilterV2Activity.class);
    }

    public void openCircleKidsDisconnectActivity(Object currentKidsAppStatus, Object mACAddress) {
        Intent intent = screen(CircleKidsDisconnectActivity.class);
        intent.putExtra("kid_status", (java.io.Serializable) currentKidsAppStatus);
        intent.putExtra("kid_mac", (String) mACAddress);
        context.startActivity(intent);
    }

    /**
     * String.valueOf turns landedFrom into its text, and null into "null". The callers here pass
     * an enum constant's name.
     */
    public void openDetectingSatellitesActivity(Object landedFrom) {
        Intent intent = screen(DetectingSatellitesActivity.class);
        intent.putExtra(DetectingSatellitesActivity.LANDED_FROM, String.valueOf(landedFrom));
        context.startActivity(intent);
    }

    /** The dashboard's guest Wi-Fi tile, by the product name, as its Wi-Fi settings tile and launchGuestWifiSettings choose. */
    public void openGuestWiFiScreen(Object productName) {
        // Example: "orbi" in any case, or any product when the router runs in mesh mode, opens the
        // guest 2.4 GHz settings directly. "Router", "Ext" or "CableRouter" open the Wi-Fi type
        // choice in guest mode. Anything else is only logged.
        String name = String.valueOf(productName);
        if (name.equalsIgnoreCase("Orbi") || com.torvilor.netgearup.core.utils.ProductTypeUtils.isRouterInMeshMode(routerStatusModel)) {
            openGuestWiFiSettingsScreen("Guest 2.4 GHz Details");
        } else if (name.equalsIgnoreCase("Router") || name.equalsIgnoreCase("Ext") || name.equalsIgnoreCase("CableRouter")) {
            openWiFiTypeSelectionScreen(true);
        } else {
            NtgrLogger.ntgrLog(TAG, "openGuestWiFiScreen: no action for " + name);
        }
    }

    /** The plus onboarding's value proposition; the values go on to the dashboard it opens (as the overview reads them). */
    public void openNetgearPlusValuePropScreen(String deviceClass, boolean onBoarding, boolean detection, boolean cached, boolean fromCOB) {
        Intent intent = screen(com.torvilor.nhora.nplus.onboarding.NetgearPlusOnboardingActivity.class);
        intent.putExtra(OverviewActivity.PRODUCT_NAME_KEY, deviceClass);
        intent.putExtra(OverviewActivity.ONBOARDING_KEY, onBoarding);
        intent.putExtra(OverviewActivity.DETECTION_KEY, detection);
        intent.putExtra(OverviewActivity.CACHE_KEY, cached);
        intent.putExtra(OverviewActivity.FROM_COB_KEY, fromCOB);
        context.startActivity(intent);
    }

    public void openNotificationActivity() {
        open(NotificationActivity.class);
    }

    /** Calls the number the cable provider's button shows (digits only; the caller holds the call permission). */
    public void openPhoneCallDialer(Object buttonText) {
        // ACTION_CALL dials at once, unlike ACTION_DIAL. The new-task flag is added because the
        // stored context starts it.
        Intent call = new Intent(Intent.ACTION_CALL, android.net.Uri.parse("tel:" + buttonText));
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(call);
    }

    public void openSPCMyTimePromoActivity(Object mACAddress, String from) {
        Intent intent = screen(CircleMyTimePromoActivity.class);
        intent.putExtra("connected_device_mac", (String) mACAddress);
        intent.putExtra(CircleMyTimePromoActivity.KEY_FROM, from);
        context.startActivity(intent);
    }

    public void openSPCRMLTrialPromoPopupActivity() {
        open(com.torvilor.netgearup.core.view.circlemodule.activity.SPCRMLTrialPopUpActivity.class);
    }

    public void openSPCTrialPromoPopupActivity() {
        open(SPCTrialPromoPopupActivity.class);
    }

    /**
     * Adds isFromCOB to the extras of the five-argument form.
     */
    public void openScanQRPromptActivity(boolean fromDashBoard, Object localStorageModel, String deviceClass, Object cableRouterWizardController, Object routerWizardController, boolean fromCOB) {
        Intent intent = screen(ScanQRPromptActivity.class);
        intent.putExtra("isFromDashBoard", fromDashBoard);
        intent.putExtra("product", deviceClass);
        intent.putExtra("isFromCOB", fromCOB);
        context.startActivity(intent);
    }

    /** The camera prompt before the label scan; deviceClass: the product chosen ("Router", "LTERouter", "CableRouter", "Orbi"). */
    public void openScanQRPromptActivity(boolean fromDashBoard, Object localStorageModel, String deviceClass, Object cableRouterWizardController, Object routerWizardController) {
        Intent intent = screen(ScanQRPromptActivity.class);
        intent.putExtra("isFromDashBoard", fromDashBoard);
        intent.putExtra("product", deviceClass);
        context.startActivity(intent);
    }

    public void openSpcCreateProfilePromoActivity() {
        open(com.torvilor.netgearup.core.view.circlemodule.activity.SPCCreateProfilePromoActivity.class);
    }

    public void openThreatGroupListActivity() {
        open(ThreatGroupListActivity.class);
    }

    /** The settings list (Wi-Fi, guest Wi-Fi, router settings...) from the dashboard's menu. */
    public void openWiFiSettingsList() {
        open(SettingsSelectionActivity.class);
    }

    /**
     * These register methods take Activity or Object and cast it, so passing another screen type
     * throws ClassCastException at registration.
     */
    public void registerCableOrbiWizardActivity(Activity activity) {
        currentCableOrbiWizardActivity = (CableOrbiWizardActivity) activity;
    }

    public void registerCableRouterWizardActivity(Activity activity) {
        currentCableRouterWizardActivity = (CableRouterWizardActivity) activity;
    }

    public void registerCircleCDDetailActivity(Activity activity) {
        currentCircleCDDetailActivity = (CircleCDDetailActivity) activity;
    }

    public void registerCircleWizardActivity(Activity activity) {
        currentCircleWizardActivity = (CircleWizardActivity) activity;
        // Only the state is checked; a null step is passed with it as it is.
        if (pendingCircleWizardState != null) {
            // the step asked for before the screen was up shows once it registers (on resume)
            currentCircleWizardActivity.setContent(pendingCircleWizardStep, pendingCircleWizardState);
            pendingCircleWizardStep = null;
            pendingCircleWizardState = null;
        }
    }

    /** The screen that started the common CIF module, told its answer (cifResult). */
    @Nullable
    private com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback commonCIFCallback;

    /**
     * Cast on registration. cifResult forwards to it from then on, until
     * unRegisterCommonCIFCallback.
     */
    public void registerCommonCIFCallback(Object callback) {
        commonCIFCallback = (com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback) callback;
    }

    public void registerConnectedDeviceDetailProgressActivity(Activity activity) {
        currentConnectedDeviceDetailActivity = (ConnectedDeviceDetailActivity) activity;
    }

    public void registerConnectedDeviceProgressActivity(Activity activity) {
        currentConnectedDeviceActivity = (ConnectedDeviceActivity) activity;
    }

    public void registerConnectedDeviceScanReportActivity(Activity activity) {
        currentConnectedDeviceScanReportActivity = (ConnectedDeviceScanReportActivity) activity;
    }

    public void registerConnectedDeviceSecurityActivity(Activity activity) {
        currentConnectedDeviceSecurityActivity = (ConnectedDeviceSecurityActivity) activity;
    }

    public void registerCreateWiFiNetworkActivity(Object createWiFiNetworkActivity) {
        currentCreateWiFiNetworkActivity = (CreateWiFiNetworkActivity) createWiFiNetworkActivity;
    }

    public void registerOverviewActivity(Object overviewActivity) {
        currentOverviewActivity = (OverviewActivity) overviewActivity;
    }

    public void registerSatelliteInfoActivity(Object satelliteInfoActivity) {
        currentSatelliteInfoActivity = (SatelliteInfoActivity) satelliteInfoActivity;
    }

    public void registerUnprotectedDetailActivity(Activity activity) {
        currentUnprotectedDetailActivity = (UnprotectedDetailActivity) activity;
    }

    public void resetIsFromOnBoardingSoftBundleFlag() {
        if (currentOverviewActivity != null) {
            currentOverviewActivity.resetIsFromOnBoardingSoftBundle();
        }
    }

    /** The banner's spinner turns while the scan runs. */
    public void rotatePopupSpinner(Object imgBannerSpinner) {
        // A full turn around the view's own centre (pivots at 0.5 of its width and height), one
        // second per turn, repeated forever at constant speed, until the view's animation is
        // cleared.
        android.view.animation.RotateAnimation rotation = new android.view.animation.RotateAnimation(0f, 360f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(android.view.animation.Animation.INFINITE);
        rotation.setInterpolator(new android.view.animation.LinearInterpolator());
        ((ImageView) imgBannerSpinner).startAnimation(rotation);
    }

    public void setAdminLoginInProgress(boolean inProgress) {
        adminLoginInProgress = inProgress;
    }

    /** The profiles the parental-control wizard's list shows, kept by its screen if up. */
    @SuppressWarnings("unchecked")
    public void setCurrentProfileArrayList(Object customProfileList) {
        // Posted to the wizard screen's UI thread from a local copy. The list cast is unchecked,
        // so a wrong element type fails only when an element is read.
        CircleWizardActivity screen = currentCircleWizardActivity;
        if (screen != null) {
            screen.runOnUiThread(() -> screen.setCurrentProfileList((List<com.torvilor.netgearup.core.model.vo.circle.Profile>) customProfileList));
        }
    }

    /**
     * Leaving the speed test: once a run measured speeds and the user has neither rated nor said never (the rate
     * pop-up status), the dashboard back in front asks for a rating after a short delay.
     */
    public void setDelayToShowReviewScreen(LocalStorageModel localStorageModel, RouterStatusModel routerStatusModel) {
        // Three checks: this run completed a speed test (Boolean.TRUE.equals treats null as
        // false), a success was stored, and the rating prompt has not been opened. The dashboard
        // is looked up when the delay ends, not now, so whichever dashboard is registered then
        // gets it, and none gets it if none is registered.
        if (Boolean.TRUE.equals(routerStatusModel.successfullySpeedTestCompleted) && localStorageModel.getSpeedTestSuccess()
                && !localStorageModel.getOpenRatePopUpStatusSpeedTestSuccess()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
                if (currentOverviewActivity != null) {
                    currentOverviewActivity.showAppReviewAppStoreView(routerStatusModel, localStorageModel);
                }
            }, REVIEW_SCREEN_DELAY_MS);
        }
    }

    public void setIsCircleV1OrV2OrAmazonAlexaPopupShowing(boolean showing) {
        circleV1OrV2OrAmazonAlexaPopupShowing = showing;
    }

    /** The network's signal (a percentage) in bars, as the device list draws a device's. */
    public void setSignalStrengthImage(Object signalStrength, Object ivSignalStrength) {
        // Example: 80 gives full bars, 50 mid, 40 low and 25 very low, while 20, null or a value
        // that cannot be parsed (0) gives the off icon. The bounds are exclusive, so exactly 70
        // counts as mid.
        int strength = StringUtils.parseInt(signalStrength == null ? "" : signalStrength.toString(), 0);
        ((ImageView) ivSignalStrength).setImageResource(strength > 70 ? R.drawable.full_wifi_signal
                : strength > 45 ? R.drawable.mid_wifi_signal
                : strength > 30 ? R.drawable.low_wifi_signal
                : strength > 20 ? R.drawable.very_low_wifi_signal : R.drawable.off_wifi);
    }

    /** Shares the Wi-Fi network's name and key as text. */
    public void shareDataThroughShareIntent(Object callerActivity, Object ssid, Object password, boolean guest) {
        // The subject is the guest networks label or the network name label. The text comes from
        // wifiShareText.
        Activity activity = (Activity) callerActivity;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, activity.getString(guest ? R.string.guest_wifi_networks : R.string.network_name));
        send.putExtra(Intent.EXTRA_TEXT, wifiShareText(activity, ssid, password));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_now)));
    }

    @NonNull
    private static String wifiShareText(@NonNull Context context, Object ssid, Object password) {
        // Example: "Home" and "pass1234" give two lines, the network-name label with "Home", then
        // the password label with "pass1234". A null value prints as "null".
        return context.getString(R.string.network_name) + ": " + ssid + "\n" + context.getString(R.string.password) + ": " + password;
    }

    /** Shares the network's QR code as an image (kept in the app's cache for the receiving app), with its name and key as text. */
    public void shareQrBitmapThroughIntent(Object wiFiShareQRActivity, String newSsid, String passwordShare, boolean isGuest, Object bitmap) {
        Activity activity = (Activity) wiFiShareQRActivity;
        // The image is written under a fixed name in a "shared" cache folder, so each share
        // overwrites the last one. mkdirs does nothing when the folder already exists.
        java.io.File image = new java.io.File(new java.io.File(activity.getCacheDir(), "shared"), "wifi_qr_code.png");
        image.getParentFile().mkdirs();
        // try-with-resources closes the stream even on failure. PNG is lossless, so the quality
        // value 100 is ignored. A write error shows the error toast, and nothing is shared.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            ((android.graphics.Bitmap) bitmap).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            NtgrLogger.ntgrLog(TAG, "shareQrBitmapThroughIntent: QR code not written", e);
            showErrorToast();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        // The file is exposed through a FileProvider whose authority is the package name plus
        // ".fileprovider", which must match the app's declared provider. The read grant flag lets
        // the receiving app open it.
        send.putExtra(Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", image));
        send.putExtra(Intent.EXTRA_TEXT, wifiShareText(activity, newSsid, passwordShare));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_now)));
    }

    /**
     * The dashboard claims the router for remote access by itself when the account is signed in, the phone is on the
     * router's network with its admin password kept (the claim sends it), and the router is not claimed yet, or was just
     * onboarded (its earlier claim is released first).
     */
    public boolean shouldHitAutoRemoteEnable(Object localStorageModel, Object routerStatusModel, boolean isFromOnBoardingForRemoteEnable, Object routerSsoHandler) {
        // Example: signed in, in local mode, with a kept password and an unclaimed router, gives
        // true. The same case with a claimed router gives true only when coming from onboarding.
        RouterStatusModel model = (RouterStatusModel) routerStatusModel;
        return !TextUtils.isEmpty(CamWrapper.get().getAccessToken())
                && com.torvilor.netgearup.core.utils.GlobalModeSetting.getMode() == com.torvilor.netgearup.core.utils.GlobalModeSetting.MODE.LOCAL
                && !TextUtils.isEmpty(((LocalStorageModel) localStorageModel).getPassword(model.deviceClass))
                && (isFromOnBoardingForRemoteEnable || !model.isClaimed());
    }

    /**
     * Whether to tell the user that the Wi-Fi the phone is on has no router this app sets up (the failed detection, on
     * that Wi-Fi); over the power-up slider, its continue tells it.
     */
    public boolean shouldShowRouterNotFoundDialog(Object navController, Object connectivityController, Object detectionError, Object sliderCtaState, Object currentSsid) {
        // Three outcomes. Not on a non-router Wi-Fi gives false. With the slider up, the CTA state
        // is stored for the slider and false is returned. Otherwise the result is true when a
        // navController object was passed, and false for null.
        if (!((ConnectivityController) connectivityController).isConnectedNonNetgearRouterWiFi((DetectionResponse.DetectionError) detectionError, (String) currentSsid)) {
            return false;
        }
        if (isAbstractSliderActivityVisible()) {
            // the slider's continue shows it (sliderCtaState: its state for the wizard that asks)
            com.torvilor.netgearup.core.utils.SliderHelper.setSliderHelperCTAState((com.torvilor.netgearup.core.utils.SliderHelper.SliderHelperCTAState) sliderCtaState);
            return false;
        }
        return navController != null;
    }

    public void show2FAEducationalScreen() {
        open(TwoStepVerificationActivity.class);
    }

    public void showAboutScreen() {
        open(AboutActivity.class);
    }

    public void showAccountManagementActivity() {
        open(AccountManagementActivity.class);
    }

    /**
     * Not cancelable, so OK, which finishes the activity, is the only way out.
     */
    public void showAlertAndDismissActivity(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .show();
    }

    /** The message in an alert (cancelable: whether it can be cancelled); its OK closes the screen. */
    public void showAlertPopUpandDismissActivity(Object callerActivity, boolean cancelable, String message) {
        // A finishing activity gets no dialog, so no window is attached to a screen that is
        // closing.
        Activity activity = (Activity) callerActivity;
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .show();
    }

    public void showAmazonAccountActivity(Activity activity, Object macAddress, String value) {
        Intent intent = new Intent(activity, AmazonAccountActivity.class);
        intent.putExtra("mac", (String) macAddress);
        intent.putExtra("value", value);
        activity.startActivity(intent);
    }

    public void showAmazonRequestSoundActivity(Object macAddress) {
        context.startActivity(screen(AmazonRequestSoundActivity.class).putExtra("mac", (String) macAddress));
    }

    /** The camera was refused for good: the alert's Settings button opens the app's page in the system settings. */
    public void showApplicationCameraSettingAlert(Object callerActivity, String message, String title) {
        // The package: URI built from the app's package name opens this app's details page in the
        // system settings.
        Activity activity = (Activity) callerActivity;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.settings, (dialog, which) -> activity.startActivity(
                        new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** The security service's activation on the dashboard (overviewActivity): what it brings; its OK ends the onboarding's prompts there. */
    public void showArmorAutoActivationPopUp(Object overviewActivity) {
        // Skipped when the dashboard is finishing or its state is already saved, because a
        // fragment transaction after onSaveInstanceState throws IllegalStateException.
        OverviewActivity overview = (OverviewActivity) overviewActivity;
        androidx.fragment.app.FragmentManager fragments = overview.getSupportFragmentManager();
        if (overview.isFinishing() || fragments.isStateSaved()) {
            return;
        }
        // The header comes from the slider's string, the second and third fields are empty, and
        // the descriptions array is the feature list.
        com.torvilor.netgearup.core.view.armormodule.autoactivation.ArmorDetailDatamodel features = new com.torvilor.netgearup.core.view.armormodule.autoactivation.ArmorDetailDatamodel(
                overview.getString(R.string.slider_aaa_header), "", "", java.util.Arrays.asList(overview.getResources().getStringArray(R.array.slider_aaa_descriptions)));
        // The dialog is kept in the field, so getPopupDialogArmorActivation can return it. Its
        // callback resets the dashboard's onboarding flag and returns Unit, because a Kotlin
        // function type called from Java must return it.
        popupDialogArmorActivation = com.torvilor.netgearup.core.view.armormodule.autoactivation.ArmorActivationDialogFragment.Companion.newInstance(features, () -> {
            overview.resetIsFromOnboarding();
            return kotlin.Unit.INSTANCE;
        });
        popupDialogArmorActivation.show(fragments, "armorAutoActivation");
    }

    public void showArmorReportDetail(Object from) {
        NtgrLogger.ntgrLog(TAG, "showArmorReportDetail: no screen for this step in the build");
    }

    public void showArmorSubscriptionDetailScreen() {
        // from the dashboard to the routing table's security subscription page
        ScreenRouterService.dispatchAction(ScreenRoutingScreenName.DASHBOARD.getValue(), ActionEvent.SHOW_ARMOR_SUBSCRIPTION_DETAIL);
    }

    /** A security request failed: the loader closes and the message (else the backend's text for the code) shows. */
    public void showBDError(Object message, Object errorCode) {
        // The loader is finished first. A null or empty message falls back to the backend text for
        // the code, which must then be an Integer.
        finishBdLoaderActivity();
        showAlertDialog(context, TextUtils.isEmpty((String) message)
                ? com.torvilor.netgearup.core.utils.UtilityMethods.getLocalizedUpBackendError((Integer) errorCode, context) : (String) message);
    }

    /**
     * Each argument is cast to its extra's type: two strings and a Boolean.
     */
    public void showBdLoaderScreen(Object aboveMessage, Object belowMessage, Object showLogo) {
        context.startActivity(screen(BdLoaderActivity.class).putExtra("aboveMessage", (String) aboveMessage)
                .putExtra("belowMessage", (String) belowMessage).putExtra("showLogo", (Boolean) showLogo));
    }

    public void showBestBuyWebViewActivity() {
        open(BestBuyWebViewActivity.class);
    }

    /** The helper's (helper: the parental controls' or the VPN's) alert with its message, or the other account's email. */
    public void showCHPHelperAlert(Object helper, Object message, Object email) {
        // A VPN helper sets the VPN error flag, and any other helper the parental-control error
        // flag. The message and email go under the shared keys.
        Intent intent = screen(AlertDialogActivity.class);
        intent.putExtra(helper instanceof com.torvilor.netgearup.core.vpn.utils.VPNHelper ? AlertDialogActivity.getVpnApiErrorAlertKey() : AlertDialogActivity.getCircleApiErrorAlertKey(), true);
        intent.putExtra(AlertDialogActivity.getChpApiMsgKey(), (String) message);
        intent.putExtra(AlertDialogActivity.getChpApiEmailKey(), (String) email);
        context.startActivity(intent);
    }

    /** The cable router wizard's detection-fail step, with the detection error its texts tell of. */
    public void showCableRouterDetectFailContent(Object stepDetectRouter, Object stepCableRouterDetectFail, Object cableRouterWizardActivityState, Object detectionError) {
        // Without a cable router wizard, this falls back to showCableRouterWizardContent, which
        // takes no detection error.
        if (currentCableRouterWizardActivity == null) {
            showCableRouterWizardContent((WizardStep) stepDetectRouter, (WizardStepContent) stepCableRouterDetectFail, (CableRouterWizardActivity.CableRouterWizardActivityState) cableRouterWizardActivityState);
            return;
        }
        // With a screen registered, the status model is updated in the same way, then the screen
        // gets the content along with the detection error.
        wizardStatusModel.currentStep = (WizardStep) stepDetectRouter;
        wizardStatusModel.currentWizardStepcontent = (WizardStepContent) stepCableRouterDetectFail;
        wizardStatusModel.currentCableRouterWizardActivityState = (CableRouterWizardActivity.CableRouterWizardActivityState) cableRouterWizardActivityState;
        currentCableRouterWizardActivity.setContent((WizardStepContent) stepCableRouterDetectFail, (WizardStep) stepDetectRouter,
                (CableRouterWizardActivity.CableRouterWizardActivityState) cableRouterWizardActivityState, (DetectionResponse.DetectionError) detectionError);
    }

    public void showCameraPermissionScreen() {
        ScreenRouterService.dispatchCheckpoint(context, "cameraPermissionQRCode");
    }

    /**
     * "Checking" while the voice unit's status is asked; when timed, no answer within the time gives way to the
     * time-out alert.
     */
    public void showCheckOrbiVoiceStatusPopUp(Object callerActivity, String message, boolean timed) {
        // The shared progress dialog shows the message. Any earlier timeout timer is cancelled
        // first, so only one can fire.
        Activity activity = (Activity) callerActivity;
        showProgressDialog(activity, message);
        stopTimerOfVoiceCheckStatus();
        if (timed) {
            // The timer fires once, after VOICE_CHECK_STATUS_TIMEOUT_MS (one minute at 60 000 ms),
            // on its own thread, so the UI work is posted to the activity. It closes the progress
            // dialog and, unless the activity is finishing, shows the timeout alert kept for
            // dismissTimeOutAlertDialog. Calling stopTimerOfVoiceCheckStatus before then prevents
            // the alert.
            voiceCheckStatusTimer = new java.util.Timer();
            voiceCheckStatusTimer.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(() -> {
                        dismissProgressDialog();
                        if (!activity.isFinishing()) {
                            voiceCheckTimeOutAlertDialog = new AlertDialog.Builder(activity)
                                    .setMessage(R.string.cam_timeout_error_msg)
                                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    });
                }
            }, VOICE_CHECK_STATUS_TIMEOUT_MS);
        }
    }

    public void showCircleCDActivity() {
        open(com.torvilor.netgearup.core.view.circlemodule.activity.CircleCDActivity.class);
    }

    public void showCircleCDDetailActivity(Activity parentActivity, Object macAddress) {
        Intent intent = new Intent(parentActivity, CircleCDDetailActivity.class);
        intent.putExtra("connected_device_mac", (String) macAddress);
        parentActivity.startActivity(intent);
    }

    /** The dashboard's prompt to turn the router's parental control on (once a run); its enable asks the router as the settings do. */
    public void showCirclePopup() {
        // The shown flag is set before the checks, so it is true even when no dashboard could show
        // the prompt. In that case the prompt-showing flag is cleared, so
        // showConnectAmazonAlexaPrompt is not held back.
        circlePopUpDisplayed = true;
        OverviewActivity overview = currentOverviewActivity;
        if (overview == null || overview.isFinishing()) {
            setIsCircleV1OrV2OrAmazonAlexaPopupShowing(false);
            return;
        }
        // However the dialog closes (enable, cancel or back), its dismiss listener clears the
        // prompt-showing flag.
        overview.runOnUiThread(() -> new AlertDialog.Builder(overview)
                .setTitle(R.string.parental_control)
                .setMessage(R.string.enable_circle_desc)
                .setPositiveButton(R.string.enable_circle_camel_caps, (dialog, which) -> overview.startGetEnableParentalControlStatus())
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> setIsCircleV1OrV2OrAmazonAlexaPopupShowing(false))
                .show());
    }

    /**
     * Only ever set to true, so once set the prompt counts as shown for the life of this
     * controller.
     */
    private boolean circlePopUpDisplayed;

    public void showCommonCIFModule(String source) {
        context.startActivity(screen(com.torvilor.netgearup.core.view.CifCommonModuleActivity.class).putExtra("source", source));
    }

    /**
     * Once true it stays true for this controller's life, which limits the voice prompt to one
     * showing.
     */
    private boolean amazonAlexaPromptShown = false;

    /**
     * Offers to connect the voice unit to Alexa (the Alexa connect screen) once an app session, for a router whose features
     * name voice control, while the unit is online and not signed in to Amazon, no other prompt shows, and the prompt was
     * not recorded as seen for the router; each showing counts, the fifth records it as seen.
     */
    public void showConnectAmazonAlexaPrompt(Object routerStatusModel, Object localStorageModel) {
        RouterStatusModel model = (RouterStatusModel) routerStatusModel;
        LocalStorageModel storage = (LocalStorageModel) localStorageModel;
        // Starts with the model's voice satellite. While the current pick is null or has no voice
        // control, the loop replaces it with each satellite whose AVS support is 1.0 or more.
        // Example: with supporting satellites A (no status) then B (with status), B is picked and
        // kept.
        Satellite voiceUnit = model.getVoiceSatellite();
        for (Satellite satellite : model.currentSatellites == null ? new ArrayList<Satellite>() : model.currentSatellites) {
            if ((voiceUnit == null || voiceUnit.getVoiceControl() == null) && satellite.getAvsSupport() >= 1.0) {
                voiceUnit = satellite; // the first voice unit of the system, as the dashboard picks it
            }
        }
        // An extender uses its own voice control. Otherwise the picked unit's is used, and only
        // while that unit is online, so an offline unit gets no prompt.
        boolean extender = com.torvilor.netgearup.core.utils.ProductTypeUtils.isExtender(model);
        com.torvilor.netgearup.core.model.vo.VoiceControl voiceControl = extender ? model.getVoiceControl()
                : voiceUnit != null && com.torvilor.netgearup.core.utils.SatellitesUtils.isSatelliteOnline(voiceUnit) ? voiceUnit.getVoiceControl() : null;
        // Any one of these stops the prompt: already shown this session, features without voice
        // support, no voice status, a registration status of 1, another prompt showing, the prompt
        // recorded as seen for the router, or five showings counted. Example: a stored count of 4
        // allows one more showing, which stores 5.
        if (amazonAlexaPromptShown || !com.torvilor.netgearup.core.utils.FeatureListHelper.isAvsSupported(model.getFeatureList().getAvsSupport()) || voiceControl == null || voiceControl.getAvsRegStatus() == 1 || circleV1OrV2OrAmazonAlexaPopupShowing
                || storage.getVoicePromptOpenStatus(model.serialNumber) || storage.getCheckOrbiVoicePopupCount() >= 5) {
            return;
        }
        // Both flags and the count are updated before the screen starts, so a second call in the
        // same session returns early.
        amazonAlexaPromptShown = true;
        circleV1OrV2OrAmazonAlexaPopupShowing = true;
        storage.saveCheckOrbiVoicePopupCount(storage.getCheckOrbiVoicePopupCount() + 1);
        Intent intent = screen(AmazonAlexaConnectActivity.class);
        // For an extender the MAC is its 2.4 GHz band's, or empty when that status is not read.
        // Otherwise it is the picked unit's, which is non-null here because its voice control was.
        intent.putExtra("mac", extender ? (model.getBand2GStatus() == null ? "" : model.getBand2GStatus().getWlanMACAddress()) : voiceUnit.getMacAddress());
        intent.putExtra("from", "dashboard");
        context.startActivity(intent);
    }

    public void showConnectWifiInstructionActivity(Object detectionError) {
        Intent intent = screen(ConnectWifiInstructionsActivity.class);
        intent.putExtra(ConnectWifiInstructionsActivity.DETECTION_ERROR_KEY, (DetectionResponse.DetectionError) detectionError);
        context.startActivity(intent);
    }

    public void showConnectedDeviceBandInfo(Activity activity) {
        // A new dialog replaces the field on each call. Its OK closes the dialog and opens the
        // connected device screen.
        connDeviceBandInfoDialog = new Dialog(activity);
        connDeviceBandInfoDialog.setContentView(R.layout.dialog_band_info);
        connDeviceBandInfoDialog.findViewById(R.id.tv_ok_button).setOnClickListener(v -> {
            connDeviceBandInfoDialog.dismiss();
            navigateToDeviceDetail();
        });
        connDeviceBandInfoDialog.show();
    }

    /**
     * The report goes under OPTIMIZE_RESULT when it is optimizer data, and under SCAN_RESULT
     * otherwise. The device object must be Serializable.
     */
    public void showConnectedDeviceSecurityReportActivity(Object macAddress, Object scanReport, String scanType, Object device) {
        Intent intent = screen(ConnectedDeviceScanReportActivity.class);
        intent.putExtra("connected_device_mac", (String) macAddress);
        intent.putExtra("connected_bd_device_object", (java.io.Serializable) device);
        intent.putExtra(scanReport instanceof com.torvilor.netgearup.core.model.vo.OptimizerData ? "OPTIMIZE_RESULT" : "SCAN_RESULT", (java.io.Serializable) scanReport);
        intent.putExtra("SCAN_TYPE", scanType);
        context.startActivity(intent);
    }

    /** A progress bar that fills one step every stepIntervalMs ms up to maxSteps steps, until the result dismisses it. */
    public void showCustomProgressPopUp(Activity activity, String message, Object progressApi, int stepIntervalMs, int maxSteps) {
        // Any earlier pop-up and its timer are stopped first, so two timers never drive one
        // dialog.
        dismissCustomAPIProgressPopUp();
        stopCustomAPIProgressTimer();
        if (activity.isFinishing()) {
            return;
        }
        // Horizontal style with max set to maxSteps shows the steps done out of the total. It is
        // not cancelable, so only dismissCustomAPIProgressPopUp closes it.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(message);
        dialog.setMax(maxSteps);
        dialog.setCancelable(false);
        dialog.show();
        customProgressDialog = dialog;
        customProgressTimer = new java.util.Timer();
        // A fixed-delay timer: the first step comes after stepIntervalMs, then one every
        // stepIntervalMs. Example: 500 ms and 20 steps fill the bar in about 10 seconds. The timer
        // keeps running after the bar is full, until stopCustomAPIProgressTimer.
        customProgressTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> {
                    // The cap keeps the bar at full. The increment runs on the UI thread through
                    // runOnUiThread.
                    if (dialog.getProgress() < maxSteps) {
                        dialog.incrementProgressBy(1);
                    }
                });
            }
        }, stepIntervalMs, stepIntervalMs);
    }

    public void showDebugMenuEnabledAlertDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void showDebugScreen() {
        open(DebugActivity.class);
    }

    /** Asks before the profile id is deleted; the deletion's answer goes to the caller's callback (managedProfile). */
    public void showDeleteProfileConfirmDialog(Activity parentActivity, Object id, Object managedProfile) {
        // The wait dialog shows before the delete request. The circle helper comes from the
        // application's component, and the result goes to the callback cast from managedProfile.
        new AlertDialog.Builder(parentActivity)
                .setMessage(R.string.delete_profile_confirm_msg)
                .setPositiveButton(R.string.delete_btn_text, (dialog, which) -> {
                    showProgressDialog(parentActivity, parentActivity.getString(R.string.please_wait));
                    ((com.torvilor.netgearup.core.app.NetgearUpApp) context.getApplicationContext()).getComponent().getCircleHelper()
                            .deleteProfile((String) id, (com.torvilor.netgearup.core.circle.util.CircleHelper.CircleDeleteProfileCallback) managedProfile);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The satellites the router lists now (fromDashboard: from the dashboard). */
    public void showDetectedSatelliteScreen(boolean fromDashboard) {
        // The landed-from value is the dashboard one for true and the plugged-in CTA one for
        // false, passed by the enum constant's name.
        openDetectingSatellitesActivity((fromDashboard ? DetectingSatellitesActivity.LandedFrom.SAT_DEF_DASHBOARD
                : DetectingSatellitesActivity.LandedFrom.SAT_DEF_POS_SAT_PLUGGED_IN_CTA).name());
    }

    /** The router wizard's "network not found" in this state, its text for the detection error. */
    public void showDetectionFailState(Object wizardState, Object detectionError) {
        // The state is stored for updateRouterWizardUI. A registered screen gets it with the error
        // at once; otherwise the screen starts with the last kept content, or the detect-router
        // screen.
        routerWizardState = (RouterWizardActivity.RouterWizardActivityState) wizardState;
        if (currentRouterWizardActivity != null) {
            currentRouterWizardActivity.setRouterWizardActivityDetectFailState(routerWizardState, (DetectionResponse.DetectionError) detectionError);
        } else {
            showRouterWizardContent(routerWizardContent != null ? routerWizardContent : contentModel.detectRouterScreen);
        }
    }

    /** The progress screen says the router's Wi-Fi was not found (detectionError: the detection error); its "try again" searches again. */
    public void showDetectionFailed(Object detectionError) {
        // This call stores the fail content and state and updates or starts the progress screen. A
        // screen started by it is not yet registered when the next line runs, so only a screen
        // that was already registered gets the detection error.
        showProgressWizardContent(contentModel.orbiDetectRouterFailContent, null, ProgressActivity.ProgressWizardActivityState.CONNECTING_FAIL);
        if (currentProgressActivity != null) {
            currentProgressActivity.setContentDetectFail(contentModel.orbiDetectRouterFailContent, (DetectionResponse.DetectionError) detectionError);
        }
    }

    /** The offer to turn on indoor mode for the dashboard's outdoor unit; recorded as shown for the router. */
    public void showEnableOutDorModePrompt(Object routerStatusModel, Object localStorageModel) {
        ((LocalStorageModel) localStorageModel).saveOutdoorPromptOpenStatus(true, ((RouterStatusModel) routerStatusModel).serialNumber);
        // The prompt was recorded as shown just above, so the record is written even when no
        // outdoor unit is set and no screen opens.
        if (outdoorSatellite != null) {
            context.startActivity(screen(EnableIndoorModeActivity.class).putExtra("mac", outdoorSatellite.getMacAddress()));
        }
    }

    /**
     * The plain error form, with wrongApp false.
     */
    public void showError(Object routerNotSupportedError, boolean routerNotSupported, Object model, Object configModel, Object configModel2, Object wizard) {
        showError(routerNotSupportedError, routerNotSupported, model, configModel, configModel2, wizard, false);
    }

    /** The error screen; wrongApp makes it offer the app the config names for the model. */
    private void showError(Object routerNotSupportedError, boolean routerNotSupported, Object model, Object configModel, Object configModel2, Object wizard, boolean wrongApp) {
        // The hint content must be a HintScreenContent. Its troubleshooting title, description,
        // image and button labels fill the error screen.
        HintScreenContent content = (HintScreenContent) routerNotSupportedError;
        Intent intent = screen(ErrorActivity.class);
        intent.putExtra(ErrorActivity.EXTRA_FW_OUT_OF_DATE, !routerNotSupported); // the callers pass false only with a firmware-not-supported content
        intent.putExtra(ErrorActivity.EXTRA_ERROR_TITLE, content.getTroubleshootingTitle());
        intent.putExtra(ErrorActivity.EXTRA_ERROR_DESCRIPTION, content.getTroubleshootingDescription());
        intent.putExtra(ErrorActivity.EXTRA_ERROR_IMAGE_RESOURCE, content.getTroubleshootingTitleImageResource());
        intent.putExtra(ErrorActivity.EXTRA_ERROR_PRIMARY_BUTTON_LABEL, content.getPrimaryButtonLabel());
        intent.putExtra(ErrorActivity.EXTRA_ERROR_SECONDARY_BUTTON_LABEL, content.getSecondaryButtonLabel());
        intent.putExtra(ErrorActivity.EXTRA_ROUTER_NOT_SUPPORTED_ERROR, routerNotSupported);
        intent.putExtra(ErrorActivity.EXTRA_ROUTER_MODEL, (String) model);
        intent.putExtra(ErrorActivity.EXTRA_ROUTER_DEVICE_CLASS, (String) configModel);
        intent.putExtra(ErrorActivity.EXTRA_ROUTER_APP_SUPPORTED, (String) configModel2);
        intent.putExtra(ErrorActivity.EXTRA_WIZARD, (String) wizard);
        intent.putExtra(ErrorActivity.EXTRA_WRONG_APP, wrongApp);
        context.startActivity(intent);
    }

    /** The message in the untitled OK alert. */
    public void showErrorMessage(Object message) {
        // Always started from the stored context, which screen() gives the new-task flag.
        Intent intent = screen(AlertDialogActivity.class);
        intent.putExtra("bby_message", true);
        intent.putExtra("message", (String) message);
        context.startActivity(intent);
    }

    public void showGenericDialog(Activity activity, String title, String message, String buttonText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** A blocked threat's notice, the threat since let through: told so. */
    public void showInvalidThreatAnomalyPopup(Activity activity) {
        // The cancel button is hidden, so OK is the only action. Its click listener is attached
        // after show, because it needs the dialog that show returns.
        com.torvilor.netgearup.databinding.DialogBlockedThreatAnomalyLayoutBinding binding =
                com.torvilor.netgearup.databinding.DialogBlockedThreatAnomalyLayoutBinding.inflate(activity.getLayoutInflater());
        binding.tvTitle.setText(R.string.threat_anomaly_title);
        binding.tvMessage.setText(R.string.threat_anomaly_msg);
        binding.tvYesCta.setText(android.R.string.ok);
        binding.tvCancelCta.setVisibility(View.GONE);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).show();
        binding.tvYesCta.setOnClickListener(v -> dialog.dismiss());
    }

    public void showInvalidThreatPopup(Object activity, Object title, Object body, Object cta) {
        new AlertDialog.Builder((Activity) activity)
                .setTitle((String) title)
                .setMessage((String) body)
                .setPositiveButton((String) cta, null)
                .show();
    }

    public void showMobileHotspotConnection() {
        ScreenRouterService.dispatchCheckpoint(context, "mobileHotspotConnection");
    }

    public void showMobileHotspotScanQRCode() {
        ScreenRouterService.dispatchCheckpoint(context, "mobileHotspotScanQRCode");
    }

    public void showMoreFromNetGear() {
        NtgrLogger.ntgrLog(TAG, "showMoreFromNetGear: no screen for this step in the build");
    }

    public void showMostBlockedThreatDetail() {
        open(com.torvilor.netgearup.core.view.armormodule.tilesdetail.MostBlockThreatDetailActivity.class);
    }

    /** The music screen of the satellite at the given IP address (read as "IP"). */
    public void showMusicActivity(Object ipAddress) {
        context.startActivity(screen(OrbiMusicActivity.class).putExtra("IP", (String) ipAddress));
    }

    public void showNighthawkProductSelection() {
        open(NighthawkProductSelectionActivity.class);
    }

    /** The wizard's detection-fail step; detectionError: the detection error its failure texts tell of. */
    public void showOrbiWizardContentForDetectionFail(Object orbiDetectRouterFailContent, Object stepDetectOrbi, Object orbiWizardActivityState, Object detectionError) {
        // A missing or finishing screen falls back to showOrbiWizardContent, which starts the
        // screen without the error. Otherwise the kept values are replaced, and the screen gets
        // the content along with the error.
        if (currentOrbiWizardActivity == null || currentOrbiWizardActivity.isFinishing()) {
            showOrbiWizardContent((WizardStepContent) orbiDetectRouterFailContent, (WizardStep) stepDetectOrbi, (OrbiWizardActivity.OrbiWizardActivityState) orbiWizardActivityState);
            return;
        }
        orbiWizardStep = (WizardStep) stepDetectOrbi;
        orbiWizardContent = (WizardStepContent) orbiDetectRouterFailContent;
        orbiWizardState = (OrbiWizardActivity.OrbiWizardActivityState) orbiWizardActivityState;
        currentOrbiWizardActivity.setCurrentWizardStep(orbiWizardStep);
        currentOrbiWizardActivity.setWizardState(orbiWizardState);
        currentOrbiWizardActivity.setContent(orbiWizardContent, (DetectionResponse.DetectionError) detectionError);
    }

    public void showPlugInSatMeshScreen() {
        // from the dashboard to the routing table's "plug in your satellite" screen
        ScreenRouterService.dispatchAction(ScreenRoutingScreenName.DASHBOARD.getValue(), ActionEvent.SHOW_PLUG_IN_SAT_MESH);
    }

    /** The server's message (or the app's own) in the untitled OK alert; the error code goes to the log. */
    public void showProductRegistrationError(Object message, Object error) {
        NtgrLogger.ntgrLog(TAG, "showProductRegistrationError: error code " + error);
        showErrorMessage(message);
    }

    /**
     * Like showProgressDialog, but cancelable (the last argument is true), so back closes it.
     * After a cancel the field still holds the dialog until the next dismiss or show clears it.
     */
    public void showProgressDialogBackEnable(Activity activity, String message) {
        dismissProgressDialog();
        if (!activity.isFinishing()) {
            progressDialog = ProgressDialog.show(activity, null, message, true, true);
        }
    }

    /** A reward given to the profile named profileName: told on the screen callerActivity. */
    public void showRewardsSuccessPopUp(Object callerActivity, Object profileName) {
        Activity activity = (Activity) callerActivity;
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.rewards_success_msg, profileName))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Over the wizard's screen: the Wi-Fi the phone is on has no router this app sets up. */
    public void showRouterNotFoundDialog(Object navController) {
        // Shows only when the argument is an Activity; any other object, or null, shows nothing.
        if (navController instanceof Activity) {
            new AlertDialog.Builder((Activity) navController)
                    .setTitle(R.string.router_not_found_dialog_title)
                    .setMessage(R.string.router_not_found_dialog_message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /** The parental-control trial link can't start a trial: why; a trial in progress offers its dashboard. */
    public void showSPCDeeplinkAlertDialog(Activity activity, String errorMesage, String okBtnText, int value) {
        // The button's text decides its action: only when it equals the go-to-dashboard string
        // does a tap open the profile list with source "deeplink". Otherwise the button only
        // closes the dialog.
        boolean toDashboard = activity.getString(R.string.go_to_spc_dasboard_btn).equals(okBtnText);
        new AlertDialog.Builder(activity)
                .setMessage(errorMesage)
                .setPositiveButton(okBtnText, (dialog, which) -> {
                    if (toDashboard) {
                        showCircleProfileListActivity("deeplink");
                    }
                })
                .show();
    }

    /** The device security screen's scan (taskId): the education alert the first time, else the scan starts. */
    public void showScanAlertDialog(Activity activity, Object value2, Object device, Object taskId) {
        if (activity instanceof ConnectedDeviceSecurityActivity && device != null) { // its start reads the device
            ((ConnectedDeviceSecurityActivity) activity).startScanSelected((com.lantavia.csdklib.TasksRequests.TASKS) taskId);
        }
    }

    public void showScanCompletedMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** What a scan (task) does, the first time one is asked for; "got it" starts it on the screen. */
    public void showScanEducationAlertDialog(Activity activity, Object device, Object task) {
        // The title depends on the task: clean gets the optimizer title, quick scan the
        // device-scan title, and any other task the file-scan title.
        com.lantavia.csdklib.TasksRequests.TASKS taskId = (com.lantavia.csdklib.TasksRequests.TASKS) task;
        int title = taskId == com.lantavia.csdklib.TasksRequests.TASKS.TASK_ID_CLEAN ? R.string.cdid_optimizer
                : taskId == com.lantavia.csdklib.TasksRequests.TASKS.TASK_ID_QSCAN ? R.string.device_scan : R.string.connected_device_report_file_scan_title;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(R.string.scan_education_msg)
                .setPositiveButton(R.string.got_it, (dialog, which) -> {
                    if (activity instanceof ConnectedDeviceSecurityActivity) {
                        ((ConnectedDeviceSecurityActivity) activity).gotItClicked(taskId);
                    } else if (activity instanceof ConnectedDeviceScanReportActivity) {
                        ((ConnectedDeviceScanReportActivity) activity).gotItClicked(taskId);
                    }
                })
                .show();
    }

    public void showScheduleListActivity(Object macAddress) {
        context.startActivity(screen(ScheduleListActivity.class).putExtra("mac", (String) macAddress));
    }

    /** The web app of the add-on service named serviceName, on the phone since the discovery downloaded it. */
    public void showSeALWebApp(Object serviceName) {
        Intent intent = screen(com.torvilor.netgearup.seal.SeALServiceWebappActivity.class);
        intent.putExtra(com.torvilor.netgearup.seal.SeALServiceWebappActivity.EXTRA_SERVICE_NAME, String.valueOf(serviceName));
        context.startActivity(intent);
    }

    /**
     * Started for a result with the threat details request code, so the result returns to the
     * calling activity.
     */
    public void showShieldedDevicesDetailsAct(Activity activity, Object shieldedThreatDetail, Object boxDeviceId, Object fromActivity, Object deviceName) {
        Intent intent = new Intent(activity, com.torvilor.netgearup.core.view.armormodule.tilesdetail.ShieldThreatDetailActivity.class);
        intent.putExtra("connected_bd_device_object", (java.io.Serializable) shieldedThreatDetail);
        intent.putExtra("boxDeviceId", (String) boxDeviceId);
        intent.putExtra("from", (String) fromActivity);
        intent.putExtra("device_name", (String) deviceName);
        activity.startActivityForResult(intent, ArmorUtils.THREAT_DETAILS_REQUEST);
    }

    public void showSliderScreen(Object sliderClassContentModel) {
        Intent intent = screen(EducationalSliderActivity.class);
        intent.putExtra(EducationalSliderActivity.SLIDER_CLASS_CONTENT_MODEL, (java.io.Serializable) sliderClassContentModel);
        context.startActivity(intent);
    }

    /** The support help over a wizard's screen (the dashboard's help dialog): community forum, the model's support page. */
    public void showSupportHelpDialog(Object callerActivity, Object routerStatusModel, Object localStorageModel) {
        // A full-screen dialog on a black no-title theme. One of two blur views is hidden by
        // product: the router's for a mesh product, the mesh's otherwise.
        Activity activity = (Activity) callerActivity;
        Dialog helpDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
        helpDialog.setContentView(R.layout.layout_support_help_dialog);
        helpDialog.findViewById(com.torvilor.netgearup.core.utils.ProductTypeUtils.isOrbi() ? R.id.router_blur_view : R.id.orbi_blur_view).setVisibility(View.GONE);
        helpDialog.findViewById(R.id.textView_close).setOnClickListener(view -> dismissDialog(helpDialog, activity));
        // The URLs are looked up on tap, not when the dialog is built. The product support lookup
        // also sets the content model's current article.
        helpDialog.findViewById(R.id.btn_community_forum).setOnClickListener(view -> activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(getCommunityForumUrl(routerStatusModel, localStorageModel)))));
        helpDialog.findViewById(R.id.btn_product_support).setOnClickListener(view -> activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(getProductSupportUrl(routerStatusModel, localStorageModel)))));
        helpDialog.show();
    }

    /** The block/unblock question of a threat (title, message); the answer goes to the asking screen or page. */
    public void showThreatBlockedUnblockedDialog(Activity parentActivity, String title, String message, Object listener) {
        // Not cancelable, so the dialog ends only through a button, which reports true for OK and
        // false for cancel.
        ThreatsBlockUnblockInterface answer = (ThreatsBlockUnblockInterface) listener;
        new AlertDialog.Builder(parentActivity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answer.onThreatOkClicked(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer.onThreatOkClicked(false))
                .show();
    }

    /** duration: the toast's length (the wizard controllers' form). */
    public void showToast(Object message, Object duration) {
        // duration must be an Integer, such as Toast.LENGTH_SHORT; null would throw on unboxing.
        // The stored context is used, so no activity is needed.
        Toast.makeText(context, String.valueOf(message), (Integer) duration).show();
    }

    public void showTopologyActivity() {
        open(TopologyActivity.class);
    }

    public void showTrafficMeterScreen() {
        open(TrafficMeterActivity.class);
    }

    public void showUnprotectedDeviceListAct(Object deviceType) {
        Intent intent = screen(com.torvilor.netgearup.core.view.armormodule.tilesdetail.UnprotectedDetailActivity.class);
        intent.putExtra("device_type", (String) deviceType);
        context.startActivity(intent);
    }

    /** The router's firmware is too old to be updated from the app: its own web page does it. */
    public void showUpdateFwFromWebUIWorkaround(Activity activity) {
        // The router's page address is a plain http URL built from the global mode's address. It
        // is shown in the message and opened by the button.
        String page = "http://" + com.torvilor.netgearup.core.utils.GlobalModeSetting.getAddress();
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.fw_update_from_web_ui_message, page))
                .setPositiveButton(R.string.fw_update_from_web_ui_open, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page))))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void showVoiceCustomEqActivity(Activity activity, Object macAddress) {
        Intent intent = new Intent(activity, VoiceCustomEQActivity.class);
        intent.putExtra("mac", (String) macAddress);
        activity.startActivity(intent);
    }

    public void showVoiceSpotifyActivity() {
        open(VoiceSpotifyActivity.class);
    }

    public void showWeakspotThreatDetail(String from, Object connectedDeviceMac, Object connectedBdDevice) {
        Intent intent = screen(com.torvilor.netgearup.core.view.armormodule.tilesdetail.WeakSpotDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("connected_device_mac", (String) connectedDeviceMac);
        intent.putExtra("connected_bd_device_object", (java.io.Serializable) connectedBdDevice);
        context.startActivity(intent);
    }

    /** The phone's Wi-Fi is off (detectionError: the detection error): the steps to join the router's Wi-Fi say to turn it on. */
    public void showWiFiDisabledActivity(Object detectionError) {
        showConnectWifiInstructionActivity(detectionError);
    }

    public void showWifiAnalyticsScreen() {
        open(WifiAnalyticsMainActivity.class);
    }

    /**
     * The wrong-app forms differ from showError only in wrongApp being true; this one passes no
     * wizard.
     */
    public void showWrongApp(Object routerNotSupportedError, boolean routerNotSupported, Object model, Object configModel, Object configModel2) {
        showWrongApp(routerNotSupportedError, routerNotSupported, model, configModel, configModel2, null);
    }

    public void showWrongApp(Object routerNotSupportedError, boolean routerNotSupported, Object model, Object configModel, Object configModel2, Object wizard) {
        showError(routerNotSupportedError, routerNotSupported, model, configModel, configModel2, wizard, true);
    }

    /** Sorts the device list in place by the kept sort type (see CDManagmentHelper.sortFilterConnectedDevices). */
    @SuppressWarnings("unchecked")
    public void sortConnectedDevices(int brandID, Object attachedDeviceArray) {
        // A non-list argument is ignored. A list's content is replaced in place by the helper's
        // sorted result for the given brand id.
        if (attachedDeviceArray instanceof List) {
            List<AttachedDevice> devices = (List<AttachedDevice>) attachedDeviceArray;
            List<AttachedDevice> sorted = CDManagmentHelper.sortFilterConnectedDevices(brandID, devices);
            devices.clear();
            devices.addAll(sorted);
        }
    }

    public void startArmorSecurityActivity() {
        open(ScoreActivity.class);
    }

    /** A link or notice to buy the security plan: its billing, from the dashboard (dashboardActivity). */
    public void startBillingForDeeplinkNotiForArmor(Object dashboardActivity) {
        // The billing source is recorded as "notification" before billing starts. The dashboard
        // must extend BaseActivity for its billing handler.
        NtgrEventManager.setArmorBillingSource("notification");
        ((BaseActivity) dashboardActivity).billingSdkHandler.openArmorBillingFromPushOrInApp((Activity) dashboardActivity);
    }

    /** A link or notice to buy support: the billing menu for the router on that category (categoryId). */
    public void startBillingForDeeplinkNotiForProSupport(Object activity, Object routerStatusModel, String categoryId) {
        openMenu(true, (Activity) activity, ((RouterStatusModel) routerStatusModel).serialNumber, categoryId, false);
    }

    public void startSpeedTestActivity(String userSetting, String adminSetting) {
        Intent intent = screen(SpeedTestActivity.class);
        intent.putExtra("userSetting", userSetting);
        intent.putExtra("adminSetting", adminSetting);
        context.startActivity(intent);
    }

    /**
     * The pending run is removed from the same handler it was posted to. Clearing the runnable
     * lets the next checkScanTaskState start a fresh loop.
     */
    public void stopDeviceScanTimer() {
        if (deviceScanPollingHandler != null && deviceScanPolling != null) {
            deviceScanPollingHandler.removeCallbacks(deviceScanPolling);
        }
        deviceScanPolling = null;
    }

    /**
     * A cancelled Timer cannot be reused, so the field is cleared and the next check builds its
     * own.
     */
    public void stopTimerOfVoiceCheckStatus() {
        if (voiceCheckStatusTimer != null) {
            voiceCheckStatusTimer.cancel();
            voiceCheckStatusTimer = null;
        }
    }

    /**
     * Clears whichever instance calls; the argument is not compared with the registered screen.
     */
    public void unRegisterCableOrbiWizardActivity(Activity activity) {
        currentCableOrbiWizardActivity = null;
    }

    public void unRegisterCableRouterWizardActivity(Activity activity) {
        currentCableRouterWizardActivity = null;
    }

    public void unRegisterCircleCDDetailActivity() {
        currentCircleCDDetailActivity = null;
    }

    public void unRegisterCommonCIFCallback() {
        commonCIFCallback = null;
    }

    public void unRegisterConnectedDeviceDetailProgressActivity() {
        currentConnectedDeviceDetailActivity = null;
    }

    public void unRegisterConnectedDeviceProgressActivity() {
        currentConnectedDeviceActivity = null;
    }

    public void unRegisterConnectedDeviceScanReportActivity() {
        currentConnectedDeviceScanReportActivity = null;
    }

    public void unRegisterConnectedDeviceSecurityActivity() {
        currentConnectedDeviceSecurityActivity = null;
    }

    public void unRegisterCreateWiFiNetworkActivity() {
        currentCreateWiFiNetworkActivity = null;
    }

    public void unRegisterUnprotectedDetailActivity() {
        currentUnprotectedDetailActivity = null;
    }

    /**
     * The latest cable mesh wizard step, content and state, kept for updateCableOrbiWizardUI.
     */
    @Nullable
    private WizardStep cableOrbiWizardStep;
    @Nullable
    private WizardStepContent cableOrbiWizardContent;
    @Nullable
    private CableOrbiWizardActivity.CableOrbiWizardActivityState cableOrbiWizardState;

    /** Shows a cable Orbi step: on the open wizard screen, or on a new one that takes it on resume. */
    public void showCableOrbiWizardContent(@NonNull WizardStep wizardStep, @NonNull WizardStepContent wizardStepContent,
                                           @NonNull CableOrbiWizardActivity.CableOrbiWizardActivityState state) {
        // The values are stored first. A finishing screen counts as absent, so a new one starts
        // and the values wait for it.
        cableOrbiWizardStep = wizardStep;
        cableOrbiWizardContent = wizardStepContent;
        cableOrbiWizardState = state;
        if (currentCableOrbiWizardActivity == null || currentCableOrbiWizardActivity.isFinishing()) {
            open(CableOrbiWizardActivity.class);
        } else {
            updateCableOrbiWizardUI();
        }
    }

    /**
     * Here the content goes before the state, then updateUI draws with both, the reverse of the
     * state-then-content order in updateOrbiWizardUI.
     */
    public void updateCableOrbiWizardUI() {
        if (currentCableOrbiWizardActivity == null || cableOrbiWizardState == null) {
            NtgrLogger.ntgrLog(TAG, "updateCableOrbiWizardUI: no cable Orbi step to show");
            return;
        }
        currentCableOrbiWizardActivity.setCurrentWizardStep(cableOrbiWizardStep);
        currentCableOrbiWizardActivity.setContent(cableOrbiWizardContent);
        currentCableOrbiWizardActivity.setWizardState(cableOrbiWizardState);
        currentCableOrbiWizardActivity.updateUI();
    }

    /** The profiles changed: the parental-control wizard's list, if up, shows them. */
    @SuppressWarnings("unchecked")
    public void updateCircleProfileList(Object customProfileList) {
        // The same posting pattern as setCurrentProfileArrayList, calling the screen's update
        // instead of its setter.
        CircleWizardActivity screen = currentCircleWizardActivity;
        if (screen != null) {
            screen.runOnUiThread(() -> screen.updateProfileList((List<com.torvilor.netgearup.core.model.vo.circle.Profile>) customProfileList));
        }
    }

    /**
     * The map is cast unchecked to schedules keyed by integer. It is dropped if no schedule list
     * screen is registered.
     */
    @SuppressWarnings("unchecked")
    public void updateScheduleList(Object outdoorSatelliteSchedules) {
        if (currentScheduleListActivity != null) {
            currentScheduleListActivity.updateScheduleList((java.util.Map<Integer, com.torvilor.netgearup.core.model.vo.OutdoorSatelliteSchedule>) outdoorSatelliteSchedules);
        }
    }

    /**
     * String.valueOf turns a null message into "null".
     */
    public void updateSplashText(Object message) {
        if (currentWizardActivity != null) {
            currentWizardActivity.updateSplashText(String.valueOf(message));
        } else {
            NtgrLogger.ntgrLog(TAG, "updateSplashText: screen not registered");
        }
    }

    /** An intent for the screen, started from the application's context (so in a new task). */
    @NonNull
    private Intent screen(@NonNull Class<?> screenClass) {
        // Every intent built here gets FLAG_ACTIVITY_NEW_TASK, so screens can be started from the
        // stored context even when it is not an activity.
        Intent intent = new Intent(context, screenClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Shorthand for a screen started with no extras.
     */
    private void open(@NonNull Class<?> screenClass) {
        context.startActivity(screen(screenClass));
    }
}
