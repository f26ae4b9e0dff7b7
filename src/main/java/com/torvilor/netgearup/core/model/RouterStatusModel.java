/*
 * Keeps one shared record of the router being worked with and of the setup session, as mostly
 * public mutable fields plus accessors, many of which store null strings and lists as empty ones.
 * Values are written through setters or the public fields, and read back through getters and a few
 * derived helpers for images, firmware timing, contracts, services and subscriptions. clear()
 * resets state by reflection. It copies each instance field's value from a freshly built instance,
 * skipping statics, finals and the names in SESSION_FIELDS, so a field's initializer is also its
 * reset value. Setup lookups use the scanned model or model name instead of the detected model
 * once a scan has succeeded. None of the methods synchronizes access.
 */
package com.torvilor.netgearup.core.model;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.commonbillingsdk.model.AutoRenewAppliedDiscountResponseModel;
import com.torvilor.netgearup.HeroImages;
import com.torvilor.netgearup.OnboardingImages;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.config.model.SupportedRouter;
import com.torvilor.netgearup.core.iot.model.Vap;
import com.torvilor.netgearup.core.iot.model.VirtualNetwork;
import com.torvilor.netgearup.core.model.cam.UserDetailsBySerialNo;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.model.responses.ScoreHistoryItem;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.CountryList;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.model.vo.InternetStatus;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.TrafficMeterOptions;
import com.torvilor.netgearup.core.model.vo.TrafficMeterStatistics;
import com.torvilor.netgearup.core.model.vo.UpgradeInformation;
import com.torvilor.netgearup.core.model.vo.VoiceControl;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.model.vo.armorsurvey.SurveyOptimizelyData;
import com.torvilor.netgearup.core.model.vo.cam.AvailableContracts;
import com.torvilor.netgearup.core.model.vo.circle.Category;
import com.torvilor.netgearup.core.model.vo.circle.KidDevices;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.Subscription;
import com.torvilor.netgearup.core.model.vo.lte.ApnSetting;
import com.torvilor.netgearup.core.model.vo.lte.BroadbandInfo;
import com.torvilor.netgearup.core.model.vo.lte.ScannedNetworkList;
import com.torvilor.netgearup.core.model.vo.lte.SmsList;
import com.torvilor.netgearup.core.model.vo.notification.Notification;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.NwScanVulnerabilitiesModel;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.WeakSpotModel;
import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.remote.RemoteDeviceInfo;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.lte.controller.LteWizardController;
import com.torvilor.netgearup.seal.services.model.DiscoveryResult;
import com.torvilor.netgearup.seal.services.model.Entitlement;
import com.torvilor.netgearup.seal.services.model.Offering;
import com.torvilor.netgearup.seal.services.model.SubscriptionDetail;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the app knows about the router it is working with in this session: identity,
 * firmware, radios, satellites, attached devices, features, subscriptions. One instance is shared
 * by the whole app; clear() forgets the router while keeping the session state (scan result,
 * selected product, host address, config).
 */
public class RouterStatusModel {

    /**
     * blankState starts as UNKNOWN, and clear() puts it back to UNKNOWN because it is not a
     * session field.
     */
    public enum ConfigStatus {BLANK, SETUP, UNKNOWN}

    public enum ConfigMethod {DHCP, STATIC, PPPOE, PPTP}

    /**
     * orbiSelected starts as NONE. It is listed in SESSION_FIELDS, so a chosen type outlives
     * clear() until the field is assigned again.
     */
    public enum OrbiType {NONE, WIFI_ORBI, LTE_ORBI, LTE_WIFI_ORBI, CABLE_ORBI}

    public enum ImageType {DASHBOARD, NETWORK_MAP}

    /**
     * bstCurrentState starts as BST_USER_SETTING_OFF. clear() returns it there because the field
     * is not a session field.
     */
    public enum BSTState {BST_USER_SETTING_ON, BST_USER_SETTING_OFF, BST_ADMIN_SETTING_OFF}

    /**
     * currentPromoPopupType stays null until the public field is assigned.
     * getCurrentPromoPopupType returns that value unchanged.
     */
    public enum SpcPromoPopupType {
        CREATE_PROFILE, START_TRIAL_SCREEN_A, START_TRIAL_SCREEN_A_DISABLED,
        START_TRIAL_SCREEN_C, START_TRIAL_SCREEN_C_DISABLED
    }

    /** Wi-Fi restart, firmware recovery and check times, in milliseconds, when the config has none. */
    private static final int DEFAULT_RESTART_WIFI_DELAY_MS = 2 * 60 * 1000;
    /**
     * Five minutes, 300000 ms. It seeds fwUpdateRecovery, and getDefaultRouterRebootDelayMinutes
     * divides it by 60000 to give 5.
     */
    private static final int DEFAULT_FW_UPDATE_RECOVERY_MS = 5 * 60 * 1000;
    /**
     * One minute, 60000 ms. It seeds checkNewFWDuration, which getCheckNewFWDuration returns
     * unchanged.
     */
    private static final int DEFAULT_CHECK_NEW_FW_MS = 60 * 1000;
    /** Power-up and WPS waits, in seconds, when the config has none. */
    private static final int DEFAULT_POWER_UP_SECONDS = 2 * 60;
    /**
     * getWPSdelay returns this 120 when the model has no config entry or the entry reports a null,
     * zero or negative wait. getDevicePowerUpDuration does the same with DEFAULT_POWER_UP_SECONDS.
     */
    private static final int DEFAULT_WPS_DELAY_SECONDS = 2 * 60;
    /** Values the router expects for the traffic meter control option, in the order of R.array.array_traffic_values. */
    private static final List<String> TRAFFIC_CONTROL_OPTION_VALUES = Arrays.asList("No limit", "Download only", "Both directions");

    /** Fields clear() leaves alone: they describe the session, not the router. */
    private static final Set<String> SESSION_FIELDS = new HashSet<>(Arrays.asList(
            "hostAddress", "configModel", "scanSuccesful", "scannedSKU", "scannedMacAddress", "scannedSsid",
            "scannedPassphrase", "scannedSerialNumber", "scannedModel", "scannedModelName", "scannedModelType",
            "scannedVariant", "qrCodeFormatVersion", "noOfSatellites", "numSatellites", "orbiSelected", "lteRouter",
            "lteLanSetupSelected", "xfinityUser", "internetAvailable", "internetAvailNetgearUrl", "internetStatus",
            "oneCloudAPIsStartTimeHashMap", "twoFANotiBundle", "switchingRouter", "isSessionfromOnboarding",
            "appUpdated", "lastSerialNumber", "appAndroidWiFiEnhancementsEnabledCalled",
            "appAndroidWiFiEnhancementsEnabledResult", "isModelOfOrbiWithNoModelName",
            // the 2.4 GHz network the setup joined (an extender's default one): onboarding reads it again after the device info
            "band2GStatus",
            // the class detection found for the router at hostAddress: its admin login is saved and read under it
            "deviceClass",
            // the model of the remote router chosen (relay device list), set before initialize(REMOTE) clears the rest
            "model",
            // read by the detection from the router's page; the wizard clears the model when the device info arrives,
            // and the settings' Remote tile reads it afterwards (so does the feature list its carrier customization)
            "xCloudSupported", "customization"));

    // Debug choices of the server configuration screen; they outlive any router.
    public static boolean isCamSdkTypeProd = true;
    /**
     * clear() skips every static field, so both choices keep their values across clear() calls and
     * apply to all instances alike. -1 is only the starting value.
     */
    public static int armorCentralServerType = -1;

    /**
     * A session field, so clear() keeps it. The HeroImages calls below receive it, while
     * getDevicePowerUpDuration and getWPSdelay take a ConfigModel argument and do not read this
     * field.
     */
    @Nullable
    private ConfigModel configModel;

    // Identity and firmware
    @NonNull
    public String model = "";
    @NonNull
    public String modelName = "";
    @Nullable
    public String marketingName;
    @NonNull
    public String description = "";
    @NonNull
    public String serialNumber = "";
    /**
     * Listed in SESSION_FIELDS, so clear() keeps it while serialNumber goes back to "".
     */
    @NonNull
    public String lastSerialNumber = "";
    @NonNull
    public String deviceClass = "";
    @NonNull
    public String deviceClass2 = "";
    @NonNull
    public String deviceMode = "";
    @NonNull
    public String deviceName = "";
    @NonNull
    public String firmware = "";
    @NonNull
    public String firmwareVersion = "";
    @NonNull
    public String firstUseDate = "";
    @NonNull
    public String hardwareVersion = "";
    @NonNull
    public String otherHardwareVersion = "";
    @NonNull
    public String otherSoftwareVersion = "";
    @NonNull
    public String firewallVersion = "";
    @NonNull
    public String vpnVersion = "";
    @NonNull
    public String smartAgentversion = "";
    @Nullable
    public String customization;
    @NonNull
    public String region = "";
    @NonNull
    public String xCloudSupported = "";
    @Nullable
    public String armorCfg;
    @Nullable
    public String psService;
    @NonNull
    public String cableStatus = "";
    @Nullable
    public String cmMACAddress;
    @Nullable
    public String cableProviderName;
    @Nullable
    public String cableProviderNumber;
    @NonNull
    public ConfigStatus blankState = ConfigStatus.UNKNOWN;

    // Addresses
    @NonNull
    private String hostAddress = "";
    /**
     * Not a session field, so clear() sets it back to null. hostAddress is in SESSION_FIELDS and
     * keeps its value.
     */
    @Nullable
    private String hostMacAddress;
    @NonNull
    public String lanIpAddress = "";
    @NonNull
    public String lanMacAddress = "";
    @Nullable
    public String wanMACAddress;
    @Nullable
    public String wanIPAddress;
    @Nullable
    public String subnetMask;
    @Nullable
    public String defaultGateway;
    @Nullable
    public String dnsServer;
    @Nullable
    public String addressingType;
    /** The router's SOAP port (80 unless the router reports another). */
    public int soapPort = 80;

    // Minimum firmware versions of features, filled from the config entry of the model
    @NonNull
    public String aclBlockMinVer = "";
    @NonNull
    public String armorMinVer = "";
    @NonNull
    public String cifMinVer = "";
    @NonNull
    public String editSatNameMinVer = "";
    @NonNull
    public String fwUpdtMinVer = "";
    @NonNull
    public String guest5GMinVer = "";
    @NonNull
    public String guestTimerMinVer = "";
    @NonNull
    public String guestWifiMinVer = "";
    @NonNull
    public String iotWifiMinVer = "";
    @NonNull
    public String lteFwUpdtMinVer = "";
    @NonNull
    public String proSuppMinVer = "";
    @NonNull
    public String remoteMinVer = "";
    @NonNull
    public String scheduleMinVer = "";
    @NonNull
    public String smartConnectMinVer = "";
    @NonNull
    public String speedtestMinVer = "";
    @NonNull
    public String topologyMinVer = "";
    @NonNull
    public String trafficMeterSettingIconMinVer = "";
    @NonNull
    public String trafficMeterSupportMinVer = "";
    @NonNull
    public String tribandMinVer = "";
    @NonNull
    public String wpa3wpa2MinVer = "";
    /**
     * A double starting at 0.0, unlike the string minimum versions above, which start as "".
     * getGetVapFullSupportMinVer returns it as is.
     */
    public double getVapFullSupportMinVer;

    // Timings from the config entry of the model, in milliseconds
    public int restartWifiDelay = DEFAULT_RESTART_WIFI_DELAY_MS;
    /**
     * Public and seeded from the defaults above. getRestartDelayDiff and
     * getFwUpdateRecoveryMaxTime read whatever value the field holds when they run, so a later
     * write changes their results.
     */
    public int fwUpdateRecovery = DEFAULT_FW_UPDATE_RECOVERY_MS;
    public int checkNewFWDuration = DEFAULT_CHECK_NEW_FW_MS;

    // Features and radios
    @NonNull
    private FeatureList featureList = new FeatureList();
    /**
     * May stay null, and clear() sets it back to null. featureList below, by contrast, is never
     * null.
     */
    @Nullable
    public FeatureList trueFeatureList;
    public int supports5G;
    public int supports5GGuest;
    public int supports6G;
    public int supports6GGuest;
    public int supports60G;
    /**
     * Starts at -1, which clear() restores. setTrafficMeter stores any double unchanged.
     */
    private double trafficMeter = -1;
    /**
     * The only band status built at construction and the only one listed in SESSION_FIELDS. The 5,
     * 6 and 60 GHz statuses start null, and clear() sets them to null again.
     */
    public BandStatus band2GStatus = new BandStatus();
    public BandStatus band5GStatus;
    public BandStatus band5G1Status;
    public BandStatus band6GStatus;
    public BandStatus band60GStatus;
    @NonNull
    public ArrayList<BandStatus> bandStatusArrayList = new ArrayList<>();
    @NonNull
    private HashMap<String, ArrayList<BandStatus>> bandStatusExtHashMap = new HashMap<>();
    /**
     * guestStatus is built at construction and rebuilt by clear(). The other guest statuses start
     * null, so readers must check them before use.
     */
    public GuestStatus guestStatus = new GuestStatus();
    public GuestStatus guest5GStatus;
    public GuestStatus guest5G1Status;
    public GuestStatus guest6GStatus;
    @Nullable
    public String new2GRadioModeExt;
    @Nullable
    public String new5GRadioModeExt;
    @Nullable
    public String new5G1RadioModeExt;
    @NonNull
    public String newSmartConnectEnable = "";
    @NonNull
    public List<Vap> allVapList = new ArrayList<>();
    @NonNull
    public List<VirtualNetwork> allVirtualNetworkList = new ArrayList<>();
    public Vap vap;
    public Vap mainVap;
    public Vap mainVap5G;
    public Vap mainVap6G;
    public Vap guestVap;
    public Vap guestVap5G;
    public Vap guestVap6G;
    public Vap priorityVap;
    /** The IoT network; unsupported until the router's networks are read. */
    public VirtualNetwork virtualNetwork = new VirtualNetwork();
    /**
     * These three networks start null, and clear() returns them to null. virtualNetwork, by
     * contrast, gets a fresh object.
     */
    public VirtualNetwork primaryVirtualNetwork;
    public VirtualNetwork guestVirtualNetwork;
    public VirtualNetwork priorityVirtualNetwork;
    private boolean wifiSettingsExt;
    /**
     * isSmartConnectEnabled returns true when either this flag is set or newSmartConnectEnable
     * holds "1".
     */
    private boolean smartConnectEnabled;
    @NonNull
    public String selectedRegionCode = "";
    /**
     * Both region codes start as "". Neither is a session field, so both return to "" on clear().
     */
    @NonNull
    public String pendingSelectedRegionCode = "";
    @NonNull
    public ArrayList<CountryList> regionNameList = new ArrayList<>();

    // Time zone as the router reported it
    private int timeZoneState;
    /**
     * The int setters store the value as given. The String overloads further down change it only
     * for text made of an optional sign followed by digits.
     */
    private int newTimeZoneInt;
    private int newTimeZoneMin;
    private boolean newDayLightSaving;

    // Satellites and extenders
    @NonNull
    public List<Satellite> allSatellites = new ArrayList<>();
    @NonNull
    public List<Satellite> currentSatellites = new ArrayList<>();
    @NonNull
    public List<String> satelliteCandidateMacAddrList = new ArrayList<>();
    @Nullable
    private Satellite voiceSatellite;
    /**
     * numSatellites starts at 0 and noOfSatellites at -1. Both are session fields, so clear()
     * keeps them and resetNumSatellites puts them back.
     */
    public int numSatellites;
    public int noOfSatellites = -1;
    public int numberOfSatelliteSyncBeforeAddFlow;
    private boolean satelliteTimerStarted;
    @NonNull
    public HashMap<String, Extender> extServiceHashMap = new HashMap<>();
    public boolean topologyVisible;
    private boolean networkMap;
    private boolean lightingLEDSettingsAllSatellites;
    @Nullable
    public String outdoorLEDLighteningStatus;

    // Attached devices
    @NonNull
    public List<AttachedDevice> attachedDevices = new ArrayList<>();
    public boolean getAttachDevice2Support;
    private boolean attachedDevice;
    private boolean deviceBlockEnable;

    // Session and setup
    public boolean internetAvailable;
    private boolean internetAvailNetgearUrl;
    /**
     * This field is both final and a session field, so clear() never replaces this object. Callers
     * change its contents through getInternetStatus.
     */
    @NonNull
    private final InternetStatus internetStatus = new InternetStatus();
    @NonNull
    public OrbiType orbiSelected = OrbiType.NONE;
    @Nullable
    public ConfigMethod configMethod;
    @Nullable
    public ConfigMethod pendingConfigMethod;
    /**
     * When this is true and scannedModel is non-empty, supportedRouter and
     * getOnboardingAnimationFile use scannedModel instead of model. It is a session field, so
     * clear() keeps it.
     */
    public boolean scanSuccesful;
    @Nullable
    public String scannedSKU;
    @NonNull
    public String scannedMacAddress = "";
    @NonNull
    public String scannedSsid = "";
    @NonNull
    public String scannedPassphrase = "";
    @NonNull
    public String scannedSerialNumber = "";
    @NonNull
    public String scannedModel = "";
    @NonNull
    public String scannedModelName = "";
    @NonNull
    public String scannedModelType = "";
    @NonNull
    private String scannedVariant = "";
    @Nullable
    private String qrCodeFormatVersion;
    public boolean isModelOfOrbiWithNoModelName;
    private boolean switchingRouter;
    public boolean isSessionfromOnboarding;
    public boolean appUpdated;
    @Nullable
    public Bundle twoFANotiBundle;
    /**
     * Final and listed in SESSION_FIELDS, so clear() leaves the same map with all its entries.
     * getOneCloudAPIsStartTimeHashMap hands out this live map.
     */
    @NonNull
    private final HashMap<String, Long> oneCloudAPIsStartTimeHashMap = new HashMap<>();
    private boolean appAndroidWiFiEnhancementsEnabledCalled;
    private boolean appAndroidWiFiEnhancementsEnabledResult;
    private boolean ethernetCheckCompleted;
    private boolean lteRouter;
    private boolean lteLanSetupSelected;
    private boolean xfinityUser;
    private boolean firmwareUpgraded;
    private boolean soapLoginFailedForTouch;
    private boolean adminLoginByBioMetric;
    public boolean isVoiceDashboardPopupShown;
    private boolean voiceOrbiStatus;

    // Admin password and security questions waiting to be applied
    @Nullable
    public String pendingNewAdmin;
    /**
     * clear() resets the pending admin values, answers and question numbers to null, 0 and false,
     * because none of them is a session field.
     */
    @Nullable
    private String pendingNewAdminName;
    @Nullable
    public String pendingAnswer1;
    @Nullable
    public String pendingAnswer2;
    public int pendingNewSecurityQuestion1;
    public int pendingNewSecurityQuestion2;
    public boolean updateAdminRememberMe;
    /**
     * Written through setSecurityAnswers, which sets both answers at once, and reset to null by
     * clear().
     */
    @Nullable
    private String securityAnswer1;
    @Nullable
    private String securityAnswer2;

    // Firmware updates
    @Nullable
    public UpgradeInformation upgradeInformation;
    /**
     * clearFirmWareDetailsOnUpdateSuccess empties this list in place rather than replacing it, so
     * references handed out earlier see it empty too.
     */
    @NonNull
    public ArrayList<UpgradeInformation> upgradeInformationArrayList = new ArrayList<>();
    /**
     * clearFirmWareDetailsOnUpdateSuccess removes entries from this list in place.
     * getNotificationList returns the live list.
     */
    @NonNull
    private List<Notification> notificationList = new ArrayList<>();

    // Traffic meter, speed test, best speed
    public boolean trafficMeterEnabled;
    private boolean trafficMeterStatus;
    @Nullable
    public TrafficMeterOptions trafficMeterOptions;
    @Nullable
    public TrafficMeterStatistics trafficMeterStatistics;
    @Nullable
    public Boolean successfullySpeedTestCompleted;
    /**
     * Default is BST_USER_SETTING_OFF. setBST_CURRENT_STATE accepts only a non-null value.
     */
    @NonNull
    private BSTState bstCurrentState = BSTState.BST_USER_SETTING_OFF;
    @NonNull
    private String downloadData = "";
    @NonNull
    private String uploadData = "";

    // Voice
    @Nullable
    private VoiceControl voiceControl;

    // Armor
    private int armorCurrentStatus = -1;
    /**
     * armorDaysLeft, armorPlanType, bdExpireTimeMillis and armorActivateInApp are reset together
     * by setArmorStatusToDefault, and by clear() along with the rest of the router.
     */
    private int armorDaysLeft;
    @NonNull
    private String armorPlanType = "";
    private long bdExpireTimeMillis;
    private boolean armorActivateInApp;
    private boolean fromDebugArmor;
    private boolean pushEnable;
    private boolean showAAAPopup;
    public boolean isShowAAAPopup;
    /**
     * Stored as an ordinal, so it starts at the ordinal of UPLOAD_SCORE_INITIALISE and clear()
     * returns it there. Reordering the constants of ArmorUtils.UploadScoreType changes what a
     * stored number refers to.
     */
    public int scoreApplicableForCloud = ArmorUtils.UploadScoreType.UPLOAD_SCORE_INITIALISE.ordinal();
    @Nullable
    private BaseResponseModel baseResponseModel;
    @NonNull
    public List<DeviceList> nativeArmorSdkDeviceList = new ArrayList<>();
    @NonNull
    private List<DeviceList> scannedDevices = new ArrayList<>();
    @NonNull
    private List<DeviceList> mostBlockedThreatList = new ArrayList<>();
    @NonNull
    private List<DeviceList> weakSpotDevices = new ArrayList<>();
    @NonNull
    private List<DeviceList> unprotectedDeviceListArmor = new ArrayList<>();
    @NonNull
    private List<DeviceList> protectedDeviceListArmor = new ArrayList<>();
    @NonNull
    private List<DeviceList> vulnerabilityDevice = new ArrayList<>();
    @NonNull
    private List<DeviceList> filterdFromBlockList = new ArrayList<>();
    @NonNull
    public List<ShieldedThreatDetail> shieldedThreatDetails = new ArrayList<>();
    @NonNull
    public List<ShieldedThreatDetail> threatGroupThreatList = new ArrayList<>();
    private int blockThreat;
    private int localProtection;
    private int vulnerabilityCount;
    @Nullable
    private WeakSpotModel weakSpotModel;
    @Nullable
    private NwScanVulnerabilitiesModel nwScanVulnerabilitisModel;
    @Nullable
    private List<ScoreHistoryItem> scoreHistoryItem;
    @Nullable
    public SurveyOptimizelyData surveyOptimizelyData;

    // Account contracts and purchases
    @Nullable
    private CustomerGetContractMFAResponse customerGetContractMFAResponse;
    /**
     * Starts false even though the response starts null. It becomes true only when
     * setCustomerGetContractMFAResponse receives null, either directly or through either
     * setCustomerGetContractMFAResponseNull method.
     */
    private boolean customerGetContractMFAResponseNull;
    @Nullable
    private AvailableContracts availableContracts;
    @Nullable
    private UserDetailsBySerialNo userDetailsBySerialNo;
    private boolean prodRegBeforeSetUpDone;
    @Nullable
    public AutoRenewAppliedDiscountResponseModel autoRenewAppliedDiscountResponseModel;

    // Parental control
    @Nullable
    private CustomerGetContractMFAResponse.DataBean.ContractsBean circleCustomerContract;
    /**
     * Starts as an empty list, but setPcProfileList with a null list makes it null, so readers
     * must handle both cases.
     */
    @Nullable
    private List<Profile> pcProfileList = new ArrayList<>();
    @Nullable
    private List<Category> pcCategoryList;
    @Nullable
    private Subscription pcSubscriptionStatus;
    /**
     * -1 at start and after clear(). setPcInternetStatus can store only 0 or 1, so -1 comes back
     * only through clear().
     */
    private int pcInternetStatus = -1;
    @NonNull
    private List<KidDevices> kidDevicesList = new ArrayList<>();
    @NonNull
    private Map<String, String> localizeAppsMap = new HashMap<>();
    @NonNull
    private Map<String, String> localizeCategoryMap = new HashMap<>();
    /**
     * apiAppsMap and apiCategoryMap are public and start empty. clear() replaces them with fresh
     * empty maps, while setPcCategoryList adds to apiCategoryMap without removing old keys.
     */
    @NonNull
    public Map<String, String> apiAppsMap = new HashMap<>();
    @NonNull
    public Map<String, String> apiCategoryMap = new HashMap<>();
    private boolean circleEnable;
    /**
     * Boxed Booleans, so null, true and false are three distinct states for each of these flags.
     */
    @Nullable
    private Boolean spcTrialAvailable;
    @Nullable
    private Boolean spcSupportedForCurrentSession;
    private boolean spcPromoPopupShown;
    private boolean spcTrialConfPopupShownOnSPCTileTap;
    @Nullable
    public SpcPromoPopupType currentPromoPopupType;
    public boolean isUsageMonthlyDataFetched;

    // Services of the service platform
    public List<DiscoveryResult> discoveredServices;
    @Nullable
    private List<Entitlement> entitlements;
    @Nullable
    private List<Offering> offerings;
    /**
     * Stays null until updateServiceSubscription receives a non-null list. That method creates the
     * list empty before adding to it.
     */
    @Nullable
    private List<SubscriptionDetail> servicesSubscriptionStatus;
    @Nullable
    public Boolean servicesSupportedForCurrentSession;
    public boolean isConnectionStatusToServices;
    public boolean internetStatusToServices;
    @Nullable
    public String internetConnectionStatus;

    // Remote access
    public boolean isClaimed;
    @NonNull
    private List<RemoteDeviceInfo> remoteDeviceInfoArrayList = new ArrayList<>();
    @NonNull
    private HashMap<String, Extender> extenderDevice = new HashMap<>();
    /**
     * Final, so clear() leaves this list and its entries as they are. setAllDeviceList rebuilds
     * it.
     */
    @NonNull
    private final List<Object> allDeviceList = new ArrayList<>();
    /**
     * removeCurrentDevice compares this value with each RemoteDeviceInfo hardware ID. A null or
     * empty value makes that method return without changing anything.
     */
    @Nullable
    private String localConnectedDeviceSN;

    // LTE
    @Nullable
    private ApnSetting apnSetting;
    @Nullable
    public BroadbandInfo broadbandInfo;
    @Nullable
    public List<ScannedNetworkList> scannedNetworklist;
    @NonNull
    private List<SmsList> smsLists = new ArrayList<>();
    @NonNull
    public String currentInternetType = "";
    @NonNull
    public String signalStrengthBar = "";
    @NonNull
    public String bandRegion = "";
    @NonNull
    private String networkMode = "";
    @NonNull
    private String wanAccessType = "";
    @NonNull
    private String simPinMode = "";
    @Nullable
    private String mcc;
    @Nullable
    private String mnc;
    @Nullable
    private String msgCount;
    @Nullable
    private String unreadMsg;
    private boolean pinPopupShown;

    /**
     * Forgets the router: every field goes back to its initial value, except the session fields
     * listed in SESSION_FIELDS and the static debug choices.
     */
    public void clear() {
        // A fresh instance supplies the initial value of every field, so the field initializers
        // above are the reset values. For example, after clear() trafficMeter and
        // armorCurrentStatus are -1 again, while noOfSatellites keeps its value.
        RouterStatusModel initial = new RouterStatusModel();
        // getDeclaredFields lists only this class's own fields. Names are matched against
        // SESSION_FIELDS as plain strings, so renaming a field without updating that set makes
        // clear() start resetting it.
        for (Field field : RouterStatusModel.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Static fields such as isCamSdkTypeProd, synthetic fields and the session fields all
            // keep their values.
            if (Modifier.isStatic(modifiers) || field.isSynthetic() || SESSION_FIELDS.contains(field.getName())) {
                continue;
            }
            // Final fields such as allDeviceList, internetStatus and oneCloudAPIsStartTimeHashMap
            // are skipped. They keep their objects and whatever entries those objects hold.
            if (Modifier.isFinal(modifiers)) {
                continue;
            }
            try {
                // Needed because most fields are private. Without it, Field.set on a private field
                // throws IllegalAccessException.
                field.setAccessible(true);
                // The value is the reference held by the fresh instance, so list and map fields
                // get new empty collections instead of being emptied in place. Lists handed out
                // earlier still hold their old entries.
                field.set(this, field.get(initial));
            } catch (IllegalAccessException e) {
                // The checked exception becomes an unchecked IllegalStateException. A failure
                // stops clear() part way, leaving the fields handled before it already reset.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * hostAddress is a session field that clear() keeps, so this method is where it is emptied.
     */
    public void clearHostAddress() {
        hostAddress = "";
    }

    @NonNull
    public String getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(@Nullable String hostAddress) {
        // Null is stored as "", which keeps the @NonNull promise of getHostAddress.
        this.hostAddress = hostAddress == null ? "" : hostAddress;
    }

    public void setHostMacAddress(@Nullable String hostMacAddress) {
        this.hostMacAddress = hostMacAddress;
    }

    public void setConfigModel(@Nullable ConfigModel configModel) {
        this.configModel = configModel;
    }

    // Identity

    @NonNull
    public String getModel() {
        return model;
    }

    @NonNull
    public String getModelName() {
        return modelName;
    }

    public void setModelName(@Nullable String modelName) {
        this.modelName = modelName == null ? "" : modelName;
    }

    public void setDescription(@Nullable String description) {
        this.description = description == null ? "" : description;
    }

    @NonNull
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(@Nullable String serialNumber) {
        this.serialNumber = serialNumber == null ? "" : serialNumber;
    }

    @NonNull
    public String getDeviceClass() {
        return deviceClass;
    }

    public void setDeviceClass(@Nullable String deviceClass) {
        this.deviceClass = deviceClass == null ? "" : deviceClass;
    }

    @NonNull
    public String getDeviceClass2() {
        return deviceClass2;
    }

    @NonNull
    public String getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(@Nullable String deviceMode) {
        this.deviceMode = deviceMode == null ? "" : deviceMode;
    }

    @NonNull
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(@Nullable String deviceName) {
        this.deviceName = deviceName == null ? "" : deviceName;
    }

    @NonNull
    public String getFirmware() {
        return firmware;
    }

    /** Stored without the region suffix, as version comparisons expect. */
    public void setFirmware(@Nullable String firmware) {
        // Null becomes "" without calling RouterVersionHelper.removeFWRegion. Any other text
        // passes through that helper before it is kept.
        this.firmware = firmware == null ? "" : RouterVersionHelper.removeFWRegion(firmware);
    }

    @NonNull
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(@Nullable String firmwareVersion) {
        // Follows the same rule as setFirmware: null is stored as "", and other text goes through
        // removeFWRegion.
        this.firmwareVersion = firmwareVersion == null ? "" : RouterVersionHelper.removeFWRegion(firmwareVersion);
    }

    public void setFirstUseDate(@Nullable String firstUseDate) {
        this.firstUseDate = firstUseDate == null ? "" : firstUseDate;
    }

    public void setHardwareVersion(@Nullable String hardwareVersion) {
        this.hardwareVersion = hardwareVersion == null ? "" : hardwareVersion;
    }

    @NonNull
    public String getOtherHardwareVersion() {
        return otherHardwareVersion;
    }

    public void setOtherHardwareVersion(@Nullable String otherHardwareVersion) {
        this.otherHardwareVersion = otherHardwareVersion == null ? "" : otherHardwareVersion;
    }

    public void setFirewallVersion(@Nullable String firewallVersion) {
        this.firewallVersion = firewallVersion == null ? "" : firewallVersion;
    }

    public void setVpnVersion(@Nullable String vpnVersion) {
        this.vpnVersion = vpnVersion == null ? "" : vpnVersion;
    }

    public void setSmartAgentversion(@Nullable String smartAgentversion) {
        this.smartAgentversion = smartAgentversion == null ? "" : smartAgentversion;
    }

    @NonNull
    public String getRegion() {
        return region;
    }

    @Nullable
    public String getArmorCfg() {
        return armorCfg;
    }

    @Nullable
    public String getPsService() {
        return psService;
    }

    @Nullable
    public String getCmMACAddress() {
        return cmMACAddress;
    }

    public void setCmMACAddress(@Nullable String cmMACAddress) {
        this.cmMACAddress = cmMACAddress;
    }

    @NonNull
    public ConfigStatus getBlankState() {
        return blankState;
    }

    public void setBlankState(@NonNull ConfigStatus blankState) {
        this.blankState = blankState;
    }

    @NonNull
    public String getCifMinVer() {
        return cifMinVer;
    }

    @NonNull
    public String getWpa3wpa2MinVer() {
        return wpa3wpa2MinVer;
    }

    public double getGetVapFullSupportMinVer() {
        return getVapFullSupportMinVer;
    }

    // Images and animations of the model

    public int getRouterHeroImage() {
        // Uses the detected model and passes configModel and this instance along to HeroImages.
        return HeroImages.getImage(model, ImageType.DASHBOARD, configModel, this);
    }

    public int getRouterHeroImage(@Nullable String model) {
        // The given model, which may be null, replaces the model field as the lookup key.
        return HeroImages.getImage(model, ImageType.DASHBOARD, configModel, this);
    }

    public int getRouterHeroImage(@Nullable String model, boolean fromProductList) {
        // fromProductList is passed on to the five-argument HeroImages.getImage overload.
        return HeroImages.getImage(model, ImageType.DASHBOARD, configModel, this, fromProductList);
    }

    public int getRouterHeroImageForNetworkMap(@Nullable String model) {
        // Same lookup as above, but with ImageType.NETWORK_MAP instead of DASHBOARD.
        return HeroImages.getImage(model, ImageType.NETWORK_MAP, configModel, this);
    }

    public int getOnboardingRouterHeroImage() {
        // Uses scannedModelName, not scannedModel. setScannedModel copies the model into
        // scannedModelName, so the two differ only if the name is assigned afterwards. For
        // example, scanSuccesful true with scannedModelName "" falls back to model.
        return HeroImages.getImage(scanSuccesful && !scannedModelName.isEmpty() ? scannedModelName : model,
                ImageType.DASHBOARD, configModel, this);
    }

    @NonNull
    public String getOrbiAnimationFile() {
        return HeroImages.getOrbiAnimationFile(model, configModel);
    }

    @NonNull
    public String getOrbiAnimationOfflineFile() {
        return HeroImages.getOrbiAnimationOfflineFile(model, configModel);
    }

    public boolean isOrbiAnimationAvailable() {
        return HeroImages.checkAnimationAvailableForGivenModel(model, configModel);
    }

    /** Animation of the unit being set up: the scanned model if a QR code was read, else the detected one. */
    @NonNull
    public String getOnboardingAnimationFile(boolean offline) {
        // For example, scanSuccesful true with scannedModel "X" picks "X". scanSuccesful false, or
        // scannedModel "", picks model.
        String onboardingModel = scanSuccesful && !scannedModel.isEmpty() ? scannedModel : model;
        // offline selects the offline animation file of the same model.
        return offline ? HeroImages.getOrbiAnimationOfflineFile(onboardingModel, configModel)
                : HeroImages.getOrbiAnimationFile(onboardingModel, configModel);
    }

    @NonNull
    public String getExtenderAnimationFile() {
        // Looks up the same file as getOrbiAnimationFile for the detected model.
        return HeroImages.getOrbiAnimationFile(model, configModel);
    }

    public int getLteRouterInsertSimImage() {
        // These LTE onboarding images are chosen from model alone; configModel is not passed.
        return OnboardingImages.getLteRouterInsertSimImage(model);
    }

    public int getLteRouterPlugInPowerImage() {
        return OnboardingImages.getLteRouterPlugInPowerImage(model);
    }

    public int getLteRouterEthernetImage() {
        return OnboardingImages.getLteRouterEthernetImage(model);
    }

    // Timings

    public int getRestartWifiDelay() {
        return restartWifiDelay;
    }

    public int getFwUpdateRecovery() {
        return fwUpdateRecovery;
    }

    public int getCheckNewFWDuration() {
        return checkNewFWDuration;
    }

    public int getDefaultRestartWifiDelayMinutes() {
        // Integer division: 120000 / 60000 gives 2. A default that is not a whole number of
        // minutes would be rounded down.
        return DEFAULT_RESTART_WIFI_DELAY_MS / 60000;
    }

    public int getDefaultRouterRebootDelayMinutes() {
        // 300000 / 60000 gives 5. The fwUpdateRecovery field is not read, so a configured value
        // does not change this result.
        return DEFAULT_FW_UPDATE_RECOVERY_MS / 60000;
    }

    /**
     * Milliseconds still to wait once Wi-Fi has restarted: the install time the router reported
     * (seconds) less the Wi-Fi restart delay. An unreadable time falls back to the recovery time.
     */
    public int getRestartDelayDiff(@Nullable String installTime) {
        // installTime is a number of seconds written as text. StringUtils.parseInt is given 0 as
        // its fallback.
        int seconds = StringUtils.parseInt(installTime, 0);
        // A positive count is converted to milliseconds, and zero or below uses fwUpdateRecovery.
        // Counts above 2147483 seconds overflow the int product.
        int total = seconds > 0 ? seconds * 1000 : fwUpdateRecovery;
        // With the defaults: "200" gives 200000 - 120000 = 80000. "60" gives -60000, which is
        // clamped to 0. A fallback of 0 gives 300000 - 120000 = 180000.
        return Math.max(0, total - restartWifiDelay);
    }

    /** Progress length for a firmware install: the longer of the reported reboot time and the recovery time. */
    public int getFwUpdateRecoveryMaxTime(@Nullable String rebootTime) {
        // rebootTime is a number of seconds written as text, parsed with 0 as the fallback.
        int seconds = StringUtils.parseInt(rebootTime, 0);
        // With the defaults, "420" gives max(420000, 300000) = 420000, while "100" or a fallback
        // of 0 gives the recovery time of 300000.
        return Math.max(seconds * 1000, fwUpdateRecovery);
    }

    /** Seconds a unit needs to power up, from the config entry of the model being set up. */
    public int getDevicePowerUpDuration(@Nullable ConfigModel configModel) {
        // The argument, not the configModel field, selects the entry. A null argument finds no
        // entry and so returns the default.
        SupportedRouter router = supportedRouter(configModel);
        Integer seconds = router == null ? null : router.getDevicePowerUpDuration();
        // A null, zero or negative configured value falls back to 120 seconds. For example, a
        // configured 90 is returned as 90.
        return seconds != null && seconds > 0 ? seconds : DEFAULT_POWER_UP_SECONDS;
    }

    /** Seconds to wait for satellites to sync over WPS, from the config entry of the model. */
    public int getWPSdelay(@Nullable ConfigModel configModel) {
        SupportedRouter router = supportedRouter(configModel);
        Integer seconds = router == null ? null : router.getWpsDelay();
        // Same fallback rule as getDevicePowerUpDuration, applied to the configured WPS wait.
        return seconds != null && seconds > 0 ? seconds : DEFAULT_WPS_DELAY_SECONDS;
    }

    @Nullable
    private SupportedRouter supportedRouter(@Nullable ConfigModel configModel) {
        // Without a config there is nothing to search, and both callers then use their defaults.
        if (configModel == null) {
            return null;
        }
        // Chooses the model being set up: the scanned model once a scan succeeded with a non-empty
        // model, otherwise the detected one.
        String setupModel = scanSuccesful && !scannedModel.isEmpty() ? scannedModel : model;
        // RouterVersionHelper matches that model among all supported routers of the config. Both
        // callers treat a null result as having no entry.
        return RouterVersionHelper.getSupportedRouter(setupModel, configModel.getAllSupportedRouters());
    }

    // Features and radios

    @NonNull
    public FeatureList getFeatureList() {
        return featureList;
    }

    public void setFeatureList(@Nullable FeatureList featureList) {
        // Null is replaced by a fresh empty FeatureList, so getFeatureList and getAccessControl
        // never see null. A value written through setAccessControl lives in the replaced object
        // and is lost after this call.
        this.featureList = featureList == null ? new FeatureList() : featureList;
    }

    public int getSupports5G() {
        return supports5G;
    }

    public void setSupports5G(int supports5G) {
        this.supports5G = supports5G;
    }

    public int getSupports5GGuest() {
        return supports5GGuest;
    }

    public void setSupports5GGuest(int supports5GGuest) {
        this.supports5GGuest = supports5GGuest;
    }

    public int getSupports6G() {
        return supports6G;
    }

    public boolean is6GSupported() {
        // Any positive count means support. 0, the initial value, and negative counts do not.
        return supports6G > 0;
    }

    /** 6 GHz Wi-Fi 6E: a 6 GHz radio whose firmware can run it without WPA2-only restrictions. */
    public boolean is6ESupport() {
        // True only when supports6G is positive and a 6 GHz band status object is stored. For
        // example, supports6G 1 with band6GStatus null gives false.
        return is6GSupported() && band6GStatus != null;
    }

    /** The router's AccessControl feature value, as its feature list reports it (-1 when unsupported). */
    public double getAccessControl() {
        // Read from the current featureList, so the value follows whichever list setFeatureList
        // stored last.
        return featureList.getAccessControl();
    }

    public void setAccessControl(double accessControl) {
        // Writes into the current FeatureList object. setFeatureList or clear() replaces that
        // object and so discards the write.
        featureList.setAccessControl(accessControl);
    }

    public double getTrafficMeter() {
        return trafficMeter;
    }

    public void setTrafficMeter(double trafficMeter) {
        this.trafficMeter = trafficMeter;
    }

    public BandStatus getBand2GStatus() {
        return band2GStatus;
    }

    public void setBand2GStatus(BandStatus band2GStatus) {
        this.band2GStatus = band2GStatus;
    }

    public BandStatus getBand5GStatus() {
        return band5GStatus;
    }

    public void setBand5GStatus(BandStatus band5GStatus) {
        this.band5GStatus = band5GStatus;
    }

    public BandStatus getBand5G1Status() {
        return band5G1Status;
    }

    public void setBand5G1Status(BandStatus band5G1Status) {
        this.band5G1Status = band5G1Status;
    }

    public BandStatus getBand6GStatus() {
        return band6GStatus;
    }

    public BandStatus getBand60GStatus() {
        return band60GStatus;
    }

    @NonNull
    public HashMap<String, ArrayList<BandStatus>> getBandStatusExtHashMap() {
        return bandStatusExtHashMap;
    }

    public void setBandStatusExtHashMap(@NonNull HashMap<String, ArrayList<BandStatus>> bandStatusExtHashMap) {
        // Stores the caller's map itself, so any later changes the caller makes to it show here.
        this.bandStatusExtHashMap = bandStatusExtHashMap;
    }

    public GuestStatus getGuestStatus() {
        return guestStatus;
    }

    public GuestStatus getGuest5GStatus() {
        return guest5GStatus;
    }

    public GuestStatus getGuest5G1Status() {
        return guest5G1Status;
    }

    public GuestStatus getGuest6GStatus() {
        return guest6GStatus;
    }

    @Nullable
    public String getNew2GRadioModeExt() {
        return new2GRadioModeExt;
    }

    @Nullable
    public String getNew5GRadioModeExt() {
        return new5GRadioModeExt;
    }

    @Nullable
    public String getNew5G1RadioModeExt() {
        return new5G1RadioModeExt;
    }

    @NonNull
    public String getNewSmartConnectEnable() {
        return newSmartConnectEnable;
    }

    /** Smart connect is on when the router reported "1". */
    public boolean isSmartConnectEnabled() {
        // For example, newSmartConnectEnable "1" gives true, while "0" or "" gives false unless
        // smartConnectEnabled is set.
        return smartConnectEnabled || "1".equals(newSmartConnectEnable);
    }

    @NonNull
    public List<Vap> getAllVapList() {
        return allVapList;
    }

    public void setAllVapList(@NonNull List<Vap> allVapList) {
        // Keeps the caller's list object, so edits made to it after the call are visible here.
        this.allVapList = allVapList;
    }

    @NonNull
    public List<VirtualNetwork> getAllVirtualNetworkList() {
        return allVirtualNetworkList;
    }

    public void setAllVirtualNetworkList(@NonNull List<VirtualNetwork> allVirtualNetworkList) {
        this.allVirtualNetworkList = allVirtualNetworkList;
    }

    public Vap getVap() {
        return vap;
    }

    public Vap getMainVap() {
        return mainVap;
    }

    public Vap getMainVap5G() {
        return mainVap5G;
    }

    public Vap getMainVap6G() {
        return mainVap6G;
    }

    public Vap getGuestVap() {
        return guestVap;
    }

    public Vap getGuestVap5G() {
        return guestVap5G;
    }

    public Vap getGuestVap6G() {
        return guestVap6G;
    }

    public Vap getPriorityVap() {
        return priorityVap;
    }

    public VirtualNetwork getVirtualNetwork() {
        return virtualNetwork;
    }

    public VirtualNetwork getPrimaryVirtualNetwork() {
        return primaryVirtualNetwork;
    }

    public VirtualNetwork getGuestVirtualNetwork() {
        return guestVirtualNetwork;
    }

    public boolean isWifiSettingsExt() {
        return wifiSettingsExt;
    }

    public void setWifiSettingsExt(boolean wifiSettingsExt) {
        this.wifiSettingsExt = wifiSettingsExt;
    }

    @NonNull
    public ArrayList<CountryList> getRegionNameList() {
        return regionNameList;
    }

    public void setRegionNameList(@Nullable ArrayList<CountryList> regionNameList) {
        // Null becomes a new empty list, so getRegionNameList never returns null. A non-null list
        // is kept by reference.
        this.regionNameList = regionNameList == null ? new ArrayList<>() : regionNameList;
    }

    /** Values the router takes for the traffic meter control option. */
    @NonNull
    public List<String> getControlOPtionValueList() {
        // Returns the single shared fixed-size list from Arrays.asList. Adding or removing throws
        // UnsupportedOperationException, and set changes the list for every later caller.
        return TRAFFIC_CONTROL_OPTION_VALUES;
    }

    /** The connection type as shown to the user: "wired" is translated, band names are shown as given. */
    @NonNull
    public String getLocalizedConnectionType(@NonNull String connectionType, @NonNull Context context) {
        // The comparison ignores case, so "Wired" and "WIRED" also get the localized text. Any
        // other value, such as a band name, is returned unchanged.
        if ("wired".equalsIgnoreCase(connectionType)) {
            return context.getString(R.string.conn_type_wired);
        }
        return connectionType;
    }

    // Time zone

    public int getTimeZoneState() {
        return timeZoneState;
    }

    public void setTimeZoneState(int timeZoneState) {
        this.timeZoneState = timeZoneState;
    }

    public int getNewTimeZoneInt() {
        return newTimeZoneInt;
    }

    public void setNewTimeZoneInt(int newTimeZoneInt) {
        this.newTimeZoneInt = newTimeZoneInt;
    }

    public void setNewTimeZoneMin(int newTimeZoneMin) {
        this.newTimeZoneMin = newTimeZoneMin;
    }

    public boolean getNewDayLightSaving() {
        return newDayLightSaving;
    }

    public void setNewDayLightSaving(boolean newDayLightSaving) {
        this.newDayLightSaving = newDayLightSaving;
    }

    // The blank-state call hands the router's raw strings; text that is no number leaves the value as it was.
    public void setTimeZoneState(@NonNull String timeZoneState) {
        // For example, "-5" stores -5 and "+3" stores 3, while "5.5" or "" leave the old value. A
        // digit run beyond int range passes the pattern, and Integer.parseInt then throws
        // NumberFormatException.
        if (timeZoneState.matches("[+-]?\\d+")) this.timeZoneState = Integer.parseInt(timeZoneState);
    }

    public void setNewTimeZoneInt(@NonNull String newTimeZone) {
        // Same rule as the String setTimeZoneState: only an optional sign followed by digits
        // replaces newTimeZoneInt.
        if (newTimeZone.matches("[+-]?\\d+")) this.newTimeZoneInt = Integer.parseInt(newTimeZone);
    }

    public void setNewDayLightSaving(@NonNull String newDayLightSaving) {
        // Surrounding spaces are trimmed first, so " 1 " gives true. Anything else, including
        // "true", gives false, and the old value is overwritten in every case.
        this.newDayLightSaving = "1".equals(newDayLightSaving.trim());
    }

    // Satellites

    @NonNull
    public List<Satellite> getAllSatellites() {
        return allSatellites;
    }

    public void setAllSatellites(@Nullable List<Satellite> allSatellites) {
        // Null becomes a new empty list. A non-null list is kept by reference, not copied.
        this.allSatellites = allSatellites == null ? new ArrayList<>() : allSatellites;
    }

    @NonNull
    public List<Satellite> getCurrentSatellites() {
        return currentSatellites;
    }

    public void setCurrentSatellites(@Nullable List<Satellite> currentSatellites) {
        this.currentSatellites = currentSatellites == null ? new ArrayList<>() : currentSatellites;
    }

    @NonNull
    public List<String> getSatelliteCandidateMacAddrList() {
        return satelliteCandidateMacAddrList;
    }

    @Nullable
    public Satellite getVoiceSatellite() {
        return voiceSatellite;
    }

    public void setVoiceSatellite(@Nullable Satellite voiceSatellite) {
        this.voiceSatellite = voiceSatellite;
    }

    public int getNumSatellites() {
        return numSatellites;
    }

    public void setNumSatellites(int numSatellites) {
        this.numSatellites = numSatellites;
    }

    /** Forgets how many satellites the product selection or QR code announced. */
    public void resetNumSatellites() {
        // Both are session fields that clear() keeps, so this method restores their initial 0 and
        // -1 explicitly.
        numSatellites = 0;
        noOfSatellites = -1;
    }

    public boolean isSatelliteTimerStarted() {
        return satelliteTimerStarted;
    }

    public void setSatelliteTimerStarted(boolean satelliteTimerStarted) {
        this.satelliteTimerStarted = satelliteTimerStarted;
    }

    public boolean isNetworkMap() {
        return networkMap;
    }

    public void setNetworkMap(boolean networkMap) {
        this.networkMap = networkMap;
    }

    public boolean isLightingLEDSettingsAllSatellites() {
        return lightingLEDSettingsAllSatellites;
    }

    public void setLightingLEDSettingsAllSatellites(boolean lightingLEDSettingsAllSatellites) {
        this.lightingLEDSettingsAllSatellites = lightingLEDSettingsAllSatellites;
    }

    // Attached devices

    @NonNull
    public List<AttachedDevice> getAttachedDevices() {
        return attachedDevices;
    }

    public void setAttachedDevices(@Nullable List<AttachedDevice> attachedDevices) {
        this.attachedDevices = attachedDevices == null ? new ArrayList<>() : attachedDevices;
    }

    public boolean isAttachedDevice() {
        return attachedDevice;
    }

    public void setAttachedDevice(boolean attachedDevice) {
        this.attachedDevice = attachedDevice;
    }

    public boolean getDeviceBlockEnable() {
        return deviceBlockEnable;
    }

    public void setDeviceBlockEnable(boolean deviceBlockEnable) {
        this.deviceBlockEnable = deviceBlockEnable;
    }

    // Session and setup

    @NonNull
    public InternetStatus getInternetStatus() {
        return internetStatus;
    }

    public boolean isInternetAvailNetgearUrl() {
        return internetAvailNetgearUrl;
    }

    public void setInternetAvailNetgearUrl(boolean internetAvailNetgearUrl) {
        this.internetAvailNetgearUrl = internetAvailNetgearUrl;
    }

    @NonNull
    public String getNullSafeScannedSKU() {
        // Turns the nullable scannedSKU into "" for callers that compare or concatenate it.
        return scannedSKU == null ? "" : scannedSKU;
    }

    @NonNull
    public String getScannedModel() {
        return scannedModel;
    }

    public void setScannedModel(@Nullable String scannedModel) {
        // Null is stored as "".
        this.scannedModel = scannedModel == null ? "" : scannedModel;
        // Overwrites scannedModelName with the same value, so a different model name must be
        // assigned after this call to survive. getOnboardingRouterHeroImage reads that name.
        this.scannedModelName = this.scannedModel;
    }

    @NonNull
    public String getScannedModelType() {
        return scannedModelType;
    }

    public void setScannedModelType(@Nullable String scannedModelType) {
        this.scannedModelType = scannedModelType == null ? "" : scannedModelType;
    }

    @NonNull
    public String getScannedVariant() {
        return scannedVariant;
    }

    public void setScannedVariant(@Nullable String scannedVariant) {
        this.scannedVariant = scannedVariant == null ? "" : scannedVariant;
    }

    public void setQrCodeFormatVersion(int qrCodeFormatVersion) {
        // Stored as decimal text; for example, 2 becomes "2".
        this.qrCodeFormatVersion = String.valueOf(qrCodeFormatVersion);
    }

    public boolean isSwitchingRouter() {
        return switchingRouter;
    }

    public void setSwitchingRouter(boolean switchingRouter) {
        this.switchingRouter = switchingRouter;
    }

    @NonNull
    public HashMap<String, Long> getOneCloudAPIsStartTimeHashMap() {
        // Returns the live map, so callers' puts and removes change the stored start times
        // directly.
        return oneCloudAPIsStartTimeHashMap;
    }

    public boolean isAppAndroidWiFiEnhancementsEnabledCalled() {
        return appAndroidWiFiEnhancementsEnabledCalled;
    }

    public void setAppAndroidWiFiEnhancementsEnabledCalled(boolean called) {
        this.appAndroidWiFiEnhancementsEnabledCalled = called;
    }

    public boolean isAppAndroidWiFiEnhancementsEnabledResult() {
        return appAndroidWiFiEnhancementsEnabledResult;
    }

    public void setAppAndroidWiFiEnhancementsEnabledResult(boolean result) {
        this.appAndroidWiFiEnhancementsEnabledResult = result;
    }

    public boolean isEthernetCheckCompleted() {
        return ethernetCheckCompleted;
    }

    public void setEthernetCheckCompleted(boolean ethernetCheckCompleted) {
        this.ethernetCheckCompleted = ethernetCheckCompleted;
    }

    public boolean isLteRouter() {
        return lteRouter;
    }

    public void setLteRouter(boolean lteRouter) {
        this.lteRouter = lteRouter;
    }

    public boolean isLteLanSetupSelected() {
        return lteLanSetupSelected;
    }

    public void setLteLanSetupSelected(boolean lteLanSetupSelected) {
        this.lteLanSetupSelected = lteLanSetupSelected;
    }

    public boolean isXfinityUser() {
        return xfinityUser;
    }

    public void setXfinityUser(boolean xfinityUser) {
        this.xfinityUser = xfinityUser;
    }

    public boolean isFirmwareUpgraded() {
        return firmwareUpgraded;
    }

    public void setFirmwareUpgraded(boolean firmwareUpgraded) {
        this.firmwareUpgraded = firmwareUpgraded;
    }

    public boolean isSoapLoginFailedForTouch() {
        return soapLoginFailedForTouch;
    }

    public void setSoapLoginFailedForTouch(boolean soapLoginFailedForTouch) {
        this.soapLoginFailedForTouch = soapLoginFailedForTouch;
    }

    public void setAdminLoginByBioMetric(boolean adminLoginByBioMetric) {
        this.adminLoginByBioMetric = adminLoginByBioMetric;
    }

    public boolean isVoiceOrbiStatus() {
        return voiceOrbiStatus;
    }

    public void setVoiceOrbiStatus(boolean voiceOrbiStatus) {
        this.voiceOrbiStatus = voiceOrbiStatus;
    }

    // Admin credentials waiting to be applied

    @Nullable
    public String getPendingNewAdmin() {
        return pendingNewAdmin;
    }

    public void setPendingNewAdmin(@Nullable String pendingNewAdmin) {
        this.pendingNewAdmin = pendingNewAdmin;
    }

    @Nullable
    public String getPendingNewAdminName() {
        return pendingNewAdminName;
    }

    public void setPendingNewAdminName(@Nullable String pendingNewAdminName) {
        this.pendingNewAdminName = pendingNewAdminName;
    }

    @Nullable
    public String getPendingAnswer1() {
        return pendingAnswer1;
    }

    public void setPendingAnswer1(@Nullable String pendingAnswer1) {
        this.pendingAnswer1 = pendingAnswer1;
    }

    @Nullable
    public String getPendingAnswer2() {
        return pendingAnswer2;
    }

    public void setPendingAnswer2(@Nullable String pendingAnswer2) {
        this.pendingAnswer2 = pendingAnswer2;
    }

    public int getPendingNewSecurityQuestion1() {
        return pendingNewSecurityQuestion1;
    }

    public void setPendingNewSecurityQuestion1(int pendingNewSecurityQuestion1) {
        this.pendingNewSecurityQuestion1 = pendingNewSecurityQuestion1;
    }

    public int getPendingNewSecurityQuestion2() {
        return pendingNewSecurityQuestion2;
    }

    public void setPendingNewSecurityQuestion2(int pendingNewSecurityQuestion2) {
        this.pendingNewSecurityQuestion2 = pendingNewSecurityQuestion2;
    }

    public boolean getUpdateAdminRememberMe() {
        return updateAdminRememberMe;
    }

    public void setUpdateAdminRememberMe(boolean updateAdminRememberMe) {
        this.updateAdminRememberMe = updateAdminRememberMe;
    }

    public void setSecurityAnswers(@Nullable String answer1, @Nullable String answer2) {
        // Both answers are replaced together, so passing null for one clears that answer.
        this.securityAnswer1 = answer1;
        this.securityAnswer2 = answer2;
    }

    // Firmware updates

    @Nullable
    public UpgradeInformation getUpgradeInformation() {
        return upgradeInformation;
    }

    /** True when any unit of the system (router or satellite) has newer firmware. */
    public boolean isFirmwareUpdateAvailableEntireArray() {
        // Null entries are skipped, and an empty list gives false. For example, entries [router:
        // no update, satellite: update available] give true.
        for (UpgradeInformation information : upgradeInformationArrayList) {
            if (information != null && information.isUpdateAvailable()) {
                return true;
            }
        }
        return false;
    }

    /** True when the first unit listed, the router itself, has newer firmware. */
    public boolean isFirmwareUpdateAvailableFirstElement() {
        // Only index 0 is checked. An empty list or a null first entry gives false even if later
        // units have an update.
        return !upgradeInformationArrayList.isEmpty() && upgradeInformationArrayList.get(0) != null
                && upgradeInformationArrayList.get(0).isUpdateAvailable();
    }

    /** Forgets the found update once it is installed, so the next check starts afresh. */
    public void clearFirmWareDetailsOnUpdateSuccess(@NonNull Context context) {
        // Forgets the single update info and empties the per-unit list in place.
        upgradeInformation = null;
        upgradeInformationArrayList.clear();
        // Walks backwards so remove(i) never shifts an entry that has not been checked yet.
        for (int i = notificationList.size() - 1; i >= 0; i--) {
            Notification notification = notificationList.get(i);
            // Matches each description against the string resolved from the given context. Only
            // notifications whose text equals that string in the context's language are removed.
            if (notification != null && context.getString(R.string.update_firmware_required).equals(notification.getDescription())) {
                notificationList.remove(i);
            }
        }
    }

    @NonNull
    public List<Notification> getNotificationList() {
        return notificationList;
    }

    // Traffic meter, best speed

    public boolean isTrafficMeterStatus() {
        return trafficMeterStatus;
    }

    public void setTrafficMeterStatus(boolean trafficMeterStatus) {
        this.trafficMeterStatus = trafficMeterStatus;
    }

    @NonNull
    public BSTState getBST_CURRENT_STATE() {
        return bstCurrentState;
    }

    public void setBST_CURRENT_STATE(@NonNull BSTState bstCurrentState) {
        this.bstCurrentState = bstCurrentState;
    }

    @NonNull
    public String getDownloadData() {
        return downloadData;
    }

    public void setDownloadData(@Nullable String downloadData) {
        this.downloadData = downloadData == null ? "" : downloadData;
    }

    @NonNull
    public String getUploadData() {
        return uploadData;
    }

    public void setUploadData(@Nullable String uploadData) {
        this.uploadData = uploadData == null ? "" : uploadData;
    }

    // Voice

    @Nullable
    public VoiceControl getVoiceControl() {
        return voiceControl;
    }

    public void setVoiceControl(@Nullable VoiceControl voiceControl) {
        this.voiceControl = voiceControl;
    }

    // Armor

    public int getArmorCurrentStatus() {
        return armorCurrentStatus;
    }

    public void setArmorCurrentStatus(int armorCurrentStatus) {
        this.armorCurrentStatus = armorCurrentStatus;
    }

    /** Marks the Armor status as unknown, so the next screen asks for it again. */
    public void setArmorStatusToBlank() {
        // Only the status changes. Days left, plan type, expiry and the in-app flag keep their
        // values, unlike with setArmorStatusToDefault.
        armorCurrentStatus = -1;
    }

    /** Forgets everything known about the Armor subscription. */
    public void setArmorStatusToDefault() {
        // Resets the subscription fields to their initial values. The Armor device and threat
        // lists are left untouched.
        armorCurrentStatus = -1;
        armorDaysLeft = 0;
        armorPlanType = "";
        bdExpireTimeMillis = 0;
        armorActivateInApp = false;
    }

    public int getArmorDaysLeft() {
        return armorDaysLeft;
    }

    public void setArmorDaysLeft(int armorDaysLeft) {
        this.armorDaysLeft = armorDaysLeft;
    }

    @NonNull
    public String getArmorPlanType() {
        return armorPlanType;
    }

    public void setArmorPlanType(@Nullable String armorPlanType) {
        this.armorPlanType = armorPlanType == null ? "" : armorPlanType;
    }

    public long getBdExpireTimeMillis() {
        return bdExpireTimeMillis;
    }

    public void setBdExpireTimeMillis(long bdExpireTimeMillis) {
        this.bdExpireTimeMillis = bdExpireTimeMillis;
    }

    public boolean isArmorActivateInApp() {
        return armorActivateInApp;
    }

    public void setArmorActivateInApp(boolean armorActivateInApp) {
        this.armorActivateInApp = armorActivateInApp;
    }

    public void setFromDebugArmor(boolean fromDebugArmor) {
        this.fromDebugArmor = fromDebugArmor;
    }

    public boolean isPushEnable() {
        return pushEnable;
    }

    public void setPushEnable(boolean pushEnable) {
        this.pushEnable = pushEnable;
    }

    public boolean getShowAAAPopup() {
        // True when either the private flag set by setShowAAAPopup or the public isShowAAAPopup
        // field is set, so clearing only one of them can still return true.
        return showAAAPopup || isShowAAAPopup;
    }

    public void setShowAAAPopup(boolean showAAAPopup) {
        this.showAAAPopup = showAAAPopup;
    }

    /** One of the ordinals of ArmorUtils.UploadScoreType. */
    public int isScoreApplicableForCloud() {
        // Returns the stored ordinal as an int, to be compared with ordinal() of the
        // ArmorUtils.UploadScoreType constants.
        return scoreApplicableForCloud;
    }

    @Nullable
    public BaseResponseModel getBaseResponseModel() {
        return baseResponseModel;
    }

    public void setBaseResponseModel(@Nullable BaseResponseModel baseResponseModel) {
        this.baseResponseModel = baseResponseModel;
    }

    @NonNull
    public List<DeviceList> getNativeArmorSdkDeviceList() {
        return nativeArmorSdkDeviceList;
    }

    public void setNativeArmorSdkDeviceList(@Nullable List<DeviceList> nativeArmorSdkDeviceList) {
        // Null becomes a new empty list. The Armor list setters below follow the same rule and
        // keep non-null lists by reference.
        this.nativeArmorSdkDeviceList = nativeArmorSdkDeviceList == null ? new ArrayList<>() : nativeArmorSdkDeviceList;
    }

    @NonNull
    public List<DeviceList> getScannedDevices() {
        return scannedDevices;
    }

    public void setScannedDevices(@Nullable List<DeviceList> scannedDevices) {
        this.scannedDevices = scannedDevices == null ? new ArrayList<>() : scannedDevices;
    }

    @NonNull
    public List<DeviceList> getMostBlockedThreatList() {
        return mostBlockedThreatList;
    }

    public void setMostBlockedThreatList(@Nullable List<DeviceList> mostBlockedThreatList) {
        this.mostBlockedThreatList = mostBlockedThreatList == null ? new ArrayList<>() : mostBlockedThreatList;
    }

    @NonNull
    public List<DeviceList> getWeakSpotDevices() {
        return weakSpotDevices;
    }

    public void setWeakSpotDevices(@Nullable List<DeviceList> weakSpotDevices) {
        this.weakSpotDevices = weakSpotDevices == null ? new ArrayList<>() : weakSpotDevices;
    }

    @NonNull
    public List<DeviceList> getUnprotectedDeviceListArmor() {
        return unprotectedDeviceListArmor;
    }

    public void setUnprotectedDeviceListArmor(@Nullable List<DeviceList> unprotectedDeviceListArmor) {
        this.unprotectedDeviceListArmor = unprotectedDeviceListArmor == null ? new ArrayList<>() : unprotectedDeviceListArmor;
    }

    @NonNull
    public List<DeviceList> getProtectedDeviceListArmor() {
        return protectedDeviceListArmor;
    }

    public void setProtectedDeviceListArmor(@Nullable List<DeviceList> protectedDeviceListArmor) {
        this.protectedDeviceListArmor = protectedDeviceListArmor == null ? new ArrayList<>() : protectedDeviceListArmor;
    }

    public void setVulnerabilityDevice(@Nullable List<DeviceList> vulnerabilityDevice) {
        this.vulnerabilityDevice = vulnerabilityDevice == null ? new ArrayList<>() : vulnerabilityDevice;
    }

    public void setFilterdFromBlockList(@Nullable List<DeviceList> filterdFromBlockList) {
        this.filterdFromBlockList = filterdFromBlockList == null ? new ArrayList<>() : filterdFromBlockList;
    }

    @NonNull
    public List<ShieldedThreatDetail> getShieldedThreatDetails() {
        return shieldedThreatDetails;
    }

    public void setShieldedThreatDetails(@Nullable List<ShieldedThreatDetail> shieldedThreatDetails) {
        this.shieldedThreatDetails = shieldedThreatDetails == null ? new ArrayList<>() : shieldedThreatDetails;
    }

    @NonNull
    public List<ShieldedThreatDetail> getThreatGroupThreatList() {
        return threatGroupThreatList;
    }

    public void setThreatGroupThreatList(@Nullable List<ShieldedThreatDetail> threatGroupThreatList) {
        this.threatGroupThreatList = threatGroupThreatList == null ? new ArrayList<>() : threatGroupThreatList;
    }

    public void setBlockThreat(int blockThreat) {
        this.blockThreat = blockThreat;
    }

    public void setLocalProtection(int localProtection) {
        this.localProtection = localProtection;
    }

    public int getVulnerabilityCount() {
        return vulnerabilityCount;
    }

    public void setVulnerabilityCount(int vulnerabilityCount) {
        this.vulnerabilityCount = vulnerabilityCount;
    }

    public void setWeakSpotModel(@Nullable WeakSpotModel weakSpotModel) {
        this.weakSpotModel = weakSpotModel;
    }

    @Nullable
    public NwScanVulnerabilitiesModel getNwScanVulnerabilitisModel() {
        return nwScanVulnerabilitisModel;
    }

    public void setNwScanVulnerabilitisModel(@Nullable NwScanVulnerabilitiesModel nwScanVulnerabilitisModel) {
        this.nwScanVulnerabilitisModel = nwScanVulnerabilitisModel;
    }

    @Nullable
    public List<ScoreHistoryItem> getScoreHistoryItem() {
        return scoreHistoryItem;
    }

    public void setScoreHistoryItem(@Nullable List<ScoreHistoryItem> scoreHistoryItem) {
        this.scoreHistoryItem = scoreHistoryItem;
    }

    // Contracts and purchases

    @Nullable
    public CustomerGetContractMFAResponse getCustomerGetContractMFAResponse() {
        return customerGetContractMFAResponse;
    }

    public void setCustomerGetContractMFAResponse(@Nullable CustomerGetContractMFAResponse response) {
        // Stores the response and keeps the null flag in step: null sets the flag to true, and any
        // response sets it to false.
        this.customerGetContractMFAResponse = response;
        this.customerGetContractMFAResponseNull = response == null;
    }

    /** Drops the stored contracts, so they are fetched again. */
    public void setCustomerGetContractMFAResponseNull() {
        // Same as passing null to the setter, so the flag becomes true.
        setCustomerGetContractMFAResponse(null);
    }

    /** Drops the stored contracts when the argument is false; keeps them when true. */
    public void setCustomerGetContractMFAResponseNull(boolean keep) {
        // For example, keep false drops the response and sets the flag, while keep true changes
        // nothing, not even the flag.
        if (!keep) {
            setCustomerGetContractMFAResponse(null);
        }
    }

    /** The contract of this router whose type or name is the given service. */
    @Nullable
    public CustomerGetContractMFAResponse.DataBean.ContractsBean getContractForService(@Nullable String serviceName) {
        // A missing link anywhere in the response chain, or a null service name, returns null
        // before the loop.
        if (serviceName == null || customerGetContractMFAResponse == null || customerGetContractMFAResponse.getData() == null
                || customerGetContractMFAResponse.getData().getContracts() == null) {
            return null;
        }
        for (CustomerGetContractMFAResponse.DataBean.ContractsBean contract : customerGetContractMFAResponse.getData().getContracts()) {
            // Contracts of other routers are skipped because the registration ID must equal
            // serialNumber, ignoring case. With serialNumber "", only contracts with an empty ID
            // can match.
            if (contract == null || !serialNumber.equalsIgnoreCase(contract.getRegistration_ID())) {
                continue;
            }
            // A null type or name becomes "", so the comparisons below cannot fail on null.
            String type = contract.getType() == null ? "" : contract.getType().toString();
            String name = contract.getContractName() == null ? "" : contract.getContractName();
            // The first match in list order wins: either the type equals the service name ignoring
            // case, or the name contains it. For example, "vpn" matches a contract named "Basic
            // VPN Plan", and an empty service name matches this router's first contract.
            if (type.equalsIgnoreCase(serviceName) || name.toLowerCase().contains(serviceName.toLowerCase())) {
                return contract;
            }
        }
        return null;
    }

    @Nullable
    public AvailableContracts getAvailableContracts() {
        return availableContracts;
    }

    public void setAvailableContracts(@Nullable AvailableContracts availableContracts) {
        this.availableContracts = availableContracts;
    }

    public void setUserDetailsBySerialNo(@Nullable UserDetailsBySerialNo userDetailsBySerialNo) {
        this.userDetailsBySerialNo = userDetailsBySerialNo;
    }

    public boolean isProdRegBeforeSetUpDone() {
        return prodRegBeforeSetUpDone;
    }

    public void setProdRegBeforeSetUpDone(boolean prodRegBeforeSetUpDone) {
        this.prodRegBeforeSetUpDone = prodRegBeforeSetUpDone;
    }

    // Parental control

    @Nullable
    public CustomerGetContractMFAResponse.DataBean.ContractsBean getCircleCustomerContract() {
        return circleCustomerContract;
    }

    public void setCircleCustomerContract(@Nullable CustomerGetContractMFAResponse.DataBean.ContractsBean circleCustomerContract) {
        this.circleCustomerContract = circleCustomerContract;
    }

    @Nullable
    public List<Profile> getPcProfileList() {
        return pcProfileList;
    }

    /** Keeps a copy of the profiles, so later edits of the caller's list do not leak in. */
    public void setPcProfileList(@Nullable List<Profile> pcProfileList, @NonNull Context context) {
        // A shallow copy: the list is new, but the Profile objects are shared with the caller. A
        // null list stays null.
        this.pcProfileList = pcProfileList == null ? null : new ArrayList<>(pcProfileList);
    }

    @Nullable
    public List<Category> getPcCategoryList() {
        return pcCategoryList;
    }

    /** The cloud's categories; their names by id are what the screens read as apiCategoryMap. */
    public void setPcCategoryList(@Nullable List<Category> pcCategoryList) {
        // Keeps the caller's list itself, then records each category's name under its id.
        this.pcCategoryList = pcCategoryList;
        if (pcCategoryList != null) {
            for (Category category : pcCategoryList) {
                // Categories without an id are skipped, and a null name stores the id as its own
                // name. Ids already in the map are overwritten and ids missing from the new list
                // remain, so the map only grows until clear(). A null list leaves the map
                // unchanged.
                if (category.getId() != null) {
                    apiCategoryMap.put(category.getId(), category.getName() != null ? category.getName() : category.getId());
                }
            }
        }
    }

    @Nullable
    public Subscription getPcSubscriptionStatus() {
        return pcSubscriptionStatus;
    }

    public void setPcSubscriptionStatus(@Nullable Subscription pcSubscriptionStatus) {
        this.pcSubscriptionStatus = pcSubscriptionStatus;
    }

    /** -1 unknown, 0 internet running, 1 internet paused. */
    public int getPcInternetStatus() {
        return pcInternetStatus;
    }

    public void setPcInternetStatus(boolean paused) {
        // true stores 1 and false stores 0.
        this.pcInternetStatus = paused ? 1 : 0;
    }

    @NonNull
    public List<KidDevices> getKidDevicesList() {
        return kidDevicesList;
    }

    public void setKidDevicesList(@Nullable List<KidDevices> kidDevicesList) {
        // Copies the list, so the caller's later edits do not reach it. Null becomes an empty
        // list.
        this.kidDevicesList = kidDevicesList == null ? new ArrayList<>() : new ArrayList<>(kidDevicesList);
    }

    @NonNull
    public Map<String, String> getLocalizeAppsMap() {
        return localizeAppsMap;
    }

    public void setLocalizeAppsMap(@Nullable Map<String, String> localizeAppsMap) {
        // Null becomes an empty map. A non-null map is kept by reference.
        this.localizeAppsMap = localizeAppsMap == null ? new HashMap<>() : localizeAppsMap;
    }

    @NonNull
    public Map<String, String> getLocalizeCategoryMap() {
        return localizeCategoryMap;
    }

    public void setLocalizeCategoryMap(@Nullable Map<String, String> localizeCategoryMap) {
        this.localizeCategoryMap = localizeCategoryMap == null ? new HashMap<>() : localizeCategoryMap;
    }

    @NonNull
    public Map<String, String> getApiAppsMap() {
        return apiAppsMap;
    }

    @NonNull
    public Map<String, String> getApiCategoryMap() {
        return apiCategoryMap;
    }

    public boolean isCircleEnable() {
        return circleEnable;
    }

    public void setCircleEnable(boolean circleEnable) {
        this.circleEnable = circleEnable;
    }

    /** Null until the plans have been fetched. */
    @Nullable
    public Boolean isSpcTrialAvailable() {
        return spcTrialAvailable;
    }

    public void setSpcTrialAvailable(@Nullable Boolean spcTrialAvailable) {
        this.spcTrialAvailable = spcTrialAvailable;
    }

    public void setSPCSupportedForCurrentSession(@Nullable Boolean spcSupportedForCurrentSession) {
        this.spcSupportedForCurrentSession = spcSupportedForCurrentSession;
    }

    public boolean isSPCPromoPopupShown() {
        return spcPromoPopupShown;
    }

    public void setSPCPromoPopupShown(boolean spcPromoPopupShown) {
        this.spcPromoPopupShown = spcPromoPopupShown;
    }

    public boolean isSPCTrialConfPopupShownOnSPCTileTap() {
        return spcTrialConfPopupShownOnSPCTileTap;
    }

    public void setSPCTrialConfPopupShownOnSPCTileTap(boolean shown) {
        this.spcTrialConfPopupShownOnSPCTileTap = shown;
    }

    @Nullable
    public SpcPromoPopupType getCurrentPromoPopupType() {
        return currentPromoPopupType;
    }

    // Services

    @Nullable
    public List<DiscoveryResult> getDiscoveredServices() {
        return discoveredServices;
    }

    /** The discovered service of that name, if the router offers it. */
    @Nullable
    public DiscoveryResult getDiscoveredServices(@Nullable String serviceName) {
        // With no list stored yet or no name given, the result is null.
        if (discoveredServices == null || serviceName == null) {
            return null;
        }
        for (DiscoveryResult result : discoveredServices) {
            // An exact, case-sensitive name match; the first matching entry wins and null entries
            // are skipped.
            if (result != null && serviceName.equals(result.getName())) {
                return result;
            }
        }
        return null;
    }

    public void setDiscoveredServices(@Nullable List<DiscoveryResult> discoveredServices) {
        // Kept by reference and may be null. The lookups above return null until a list is stored.
        this.discoveredServices = discoveredServices;
    }

    /** Status of a service: its discovery entry, or null when the service is not known yet. */
    @Nullable
    public DiscoveryResult getServiceStatus(@Nullable String serviceName) {
        // Delegates to the same lookup as getDiscoveredServices(String).
        return getDiscoveredServices(serviceName);
    }

    /** Entitlements of the given service, or null when none are stored for it. */
    @Nullable
    public List<Entitlement> getEntitlements(@Nullable String serviceName) {
        if (entitlements == null || serviceName == null) {
            return null;
        }
        // Collects every entitlement whose type equals the name, ignoring case.
        List<Entitlement> result = new ArrayList<>();
        for (Entitlement entitlement : entitlements) {
            if (entitlement != null && serviceName.equalsIgnoreCase(entitlement.getType())) {
                result.add(entitlement);
            }
        }
        // An empty result is returned as null, so callers must check for null rather than for an
        // empty list.
        return result.isEmpty() ? null : result;
    }

    public void setEntitlements(@Nullable List<Entitlement> entitlements) {
        // Stores the full list for all services. getEntitlements filters it on each call.
        this.entitlements = entitlements;
    }

    /** Offerings of the given service, or null when none are stored for it. */
    @Nullable
    public List<Offering> getOfferings(@Nullable String serviceName) {
        if (offerings == null || serviceName == null) {
            return null;
        }
        // Same filter as getEntitlements, applied to the offering type.
        List<Offering> result = new ArrayList<>();
        for (Offering offering : offerings) {
            if (offering != null && serviceName.equalsIgnoreCase(offering.getType())) {
                result.add(offering);
            }
        }
        return result.isEmpty() ? null : result;
    }

    public void setOfferings(@Nullable List<Offering> offerings) {
        this.offerings = offerings;
    }

    @Nullable
    public List<SubscriptionDetail> getServicesSubscriptionStatus() {
        return servicesSubscriptionStatus;
    }

    @Nullable
    public SubscriptionDetail getServicesSubscriptionStatus(@Nullable String serviceName) {
        if (servicesSubscriptionStatus == null || serviceName == null) {
            return null;
        }
        // Returns the first entry whose service type equals the name, ignoring case; null entries
        // are skipped.
        for (SubscriptionDetail detail : servicesSubscriptionStatus) {
            if (detail != null && serviceName.equalsIgnoreCase(detail.getServiceType())) {
                return detail;
            }
        }
        return null;
    }

    /** Replaces the stored subscriptions of each service found in the new list. */
    public void updateServiceSubscription(@Nullable List<SubscriptionDetail> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        // Created on first use, so even an empty input list turns a null status list into an empty
        // one.
        if (servicesSubscriptionStatus == null) {
            servicesSubscriptionStatus = new ArrayList<>();
        }
        for (SubscriptionDetail detail : subscriptions) {
            if (detail != null) {
                // Removing before adding keeps one entry per service type: for example, stored
                // [A1] plus incoming [A2, A3] ends as [A3]. A detail with a null service type
                // removes nothing and is simply appended.
                removeSubscription(detail.getServiceType());
                servicesSubscriptionStatus.add(detail);
            }
        }
    }

    public void removeSubscription(@Nullable String serviceName) {
        if (servicesSubscriptionStatus == null || serviceName == null) {
            return;
        }
        // Walks backwards so remove(i) does not skip the next entry.
        for (int i = servicesSubscriptionStatus.size() - 1; i >= 0; i--) {
            SubscriptionDetail detail = servicesSubscriptionStatus.get(i);
            // Null entries are removed too, whatever the name.
            if (detail == null || serviceName.equalsIgnoreCase(detail.getServiceType())) {
                servicesSubscriptionStatus.remove(i);
            }
        }
    }

    /** The Kotlin-side reader of internetStatusToServices. */
    public boolean isInternetStatusToServices() {
        return internetStatusToServices;
    }

    // Remote access

    public boolean isClaimed() {
        return isClaimed;
    }

    @NonNull
    public List<RemoteDeviceInfo> getRemoteDeviceInfoArrayList() {
        return remoteDeviceInfoArrayList;
    }

    public void setRemoteDeviceInfoArrayList(@Nullable List<RemoteDeviceInfo> remoteDeviceInfoArrayList) {
        // Null becomes a new empty list. A non-null list is kept by reference.
        this.remoteDeviceInfoArrayList = remoteDeviceInfoArrayList == null ? new ArrayList<>() : remoteDeviceInfoArrayList;
    }

    @Nullable
    public String getLocalConnectedDeviceSN() {
        return localConnectedDeviceSN;
    }

    public void setLocalConnectedDeviceSN(@Nullable String localConnectedDeviceSN) {
        this.localConnectedDeviceSN = localConnectedDeviceSN;
    }

    // Drops the remote entry of the router this phone is connected to locally.
    public void removeCurrentDevice() {
        // Both serialNumber and localConnectedDeviceSN must be non-empty, otherwise nothing
        // changes. serialNumber is only checked here; the match below uses localConnectedDeviceSN.
        if (serialNumber == null || serialNumber.isEmpty() || localConnectedDeviceSN == null || localConnectedDeviceSN.isEmpty()) {
            return;
        }
        List<RemoteDeviceInfo> current = new ArrayList<>();
        for (RemoteDeviceInfo device : remoteDeviceInfoArrayList) {
            // An exact, case-sensitive match on the hardware ID; every matching entry is
            // collected.
            if (localConnectedDeviceSN.equals(device.getHardwareID())) {
                current.add(device);
            }
        }
        // Entries are collected first and removed after the loop, because removing them while
        // iterating the list would throw ConcurrentModificationException.
        remoteDeviceInfoArrayList.removeAll(current);
    }

    public void setExtenderDevice(@NonNull HashMap<String, Extender> extenderDevice) {
        // Copies the map, so later changes to the caller's map do not show here. The Extender
        // objects themselves are shared.
        this.extenderDevice = new HashMap<>(extenderDevice);
    }

    // Rebuilds the product list (remote devices, then extenders) in place, so adapters built over it see the change.
    public void setAllDeviceList() {
        // Emptied and refilled rather than replaced, because the field is final and clear() skips
        // it.
        allDeviceList.clear();
        allDeviceList.addAll(remoteDeviceInfoArrayList);
        // Extenders come after all remote devices, in the HashMap's iteration order, which is not
        // sorted.
        allDeviceList.addAll(extenderDevice.values());
    }

    @NonNull
    public List<Object> getAllDeviceList() {
        return allDeviceList;
    }

    // LTE

    @Nullable
    public ApnSetting getApnSetting() {
        return apnSetting;
    }

    public void setApnSetting(@Nullable ApnSetting apnSetting) {
        this.apnSetting = apnSetting;
    }

    @Nullable
    public BroadbandInfo getBroadbandInfo() {
        return broadbandInfo;
    }

    @Nullable
    public List<ScannedNetworkList> getScannedNetworklist() {
        return scannedNetworklist;
    }

    @NonNull
    public List<SmsList> getSmsLists() {
        return smsLists;
    }

    public void setSmsLists(@Nullable List<SmsList> smsLists) {
        // Null becomes a new empty list. A non-null list is kept by reference.
        this.smsLists = smsLists == null ? new ArrayList<>() : smsLists;
    }

    @NonNull
    public String getCurrentInternetType() {
        return currentInternetType;
    }

    @NonNull
    public String getSignalStrengthBar() {
        return signalStrengthBar;
    }

    @NonNull
    public String getBandRegion() {
        return bandRegion;
    }

    @NonNull
    public String getNetworkMode() {
        return networkMode;
    }

    public void setNetworkMode(@Nullable String networkMode) {
        this.networkMode = networkMode == null ? "" : networkMode;
    }

    @NonNull
    public String getWanAccessType() {
        return wanAccessType;
    }

    public void setWanAccessType(@Nullable String wanAccessType) {
        this.wanAccessType = wanAccessType == null ? "" : wanAccessType;
    }

    @NonNull
    public String getSimPinMode() {
        return simPinMode;
    }

    public void setSimPinMode(@Nullable String simPinMode) {
        this.simPinMode = simPinMode == null ? "" : simPinMode;
    }

    /** True when the modem reports that the SIM waits for its PIN. */
    public boolean isSimPinLocked(@NonNull LteWizardController lteWizardController) {
        // Without broadband info the status is null and neither constant matches, so the result is
        // false.
        String status = broadbandInfo == null ? null : broadbandInfo.getNewModemCurrentStatus();
        // Either of the two PIN states counts as locked. Both constants are static fields of
        // LteWizardController.
        return LteWizardController.SIM_PIN.equals(status) || LteWizardController.SIM_PIN_2.equals(status);
    }

    /** True when the modem reports that the SIM waits for its PUK. */
    public boolean isSimPukLocked(@NonNull LteWizardController lteWizardController) {
        String status = broadbandInfo == null ? null : broadbandInfo.getNewModemCurrentStatus();
        // Same check as isSimPinLocked, using the two PUK states.
        return LteWizardController.SIM_PUK.equals(status) || LteWizardController.SIM_PUK_2.equals(status);
    }

    @Nullable
    public String getMcc() {
        return mcc;
    }

    public void setMcc(@Nullable String mcc) {
        this.mcc = mcc;
    }

    @Nullable
    public String getMnc() {
        return mnc;
    }

    public void setMnc(@Nullable String mnc) {
        this.mnc = mnc;
    }

    public void setMsgCount(@Nullable String msgCount) {
        this.msgCount = msgCount;
    }

    public void setUnreadMsg(@Nullable String unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    public void setPinPopupShown(boolean pinPopupShown) {
        this.pinPopupShown = pinPopupShown;
    }
}
