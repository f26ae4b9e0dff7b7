package com.torvilor.netgearup.core.control;

import java.util.Locale;
import com.torvilor.netgearup.core.service.routersoap.deviceConfigServices.RouterDeviceSetTimeZone;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.rest_services.AppRetrofit;
import com.torvilor.netgearup.core.rest_services.ExtendedTimeAppRetrofit;
import com.torvilor.netgearup.core.rest_services.RetrofitResponseHandler;
import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPRetryPolicy;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.service.routersoap.device_config.RouterDeviceConfigSoapService;
import com.torvilor.netgearup.core.service.routersoap.deviceinfo.RouterDeviceGetSatelliteInfoServices;
import com.torvilor.netgearup.core.service.routersoap.deviceinfo.RouterGetAttachDevicesService;
import com.torvilor.netgearup.core.service.routersoap.parental_control.ParentalControlServices;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.model.vo.lte.ApnSetting;
import com.torvilor.netgearup.core.service.routersoap.deviceConfigServices.RouterResetToFactoryDefaultSoapService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.RouterDevice5GSupportedSoapService;
import java.util.Timer;
import java.util.TimerTask;
import com.google.gson.JsonObject;
import com.torvilor.netgearup.core.service.routersoap.device_config.RouterGetSecurityQASoapService;
import com.torvilor.netgearup.seal.services.model.ServicesActivationCHPResponse;
import com.torvilor.netgearup.seal.services.model.ServicesSubscriptionResponse;
import com.torvilor.netgearup.core.model.requests.vpn.VPNConnectionRequest;
import com.torvilor.netgearup.core.model.responses.vpn.VPNCountriesListResponse;
import com.torvilor.netgearup.core.model.responses.vpn.VPNConnectionResponse;
import com.torvilor.netgearup.core.model.responses.vpn.VPNStatusResponse;
import com.torvilor.netgearup.core.model.vo.UpCloudEPSBModel;
import com.torvilor.commonaccount.Model.getProductModel.GetProductListResponse;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.google.gson.JsonElement;
import com.torvilor.netgearup.core.model.requests.BstRequestModel;
import com.torvilor.netgearup.core.rest_services.RetrofitHelper;
import java.util.Map;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Url;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.service.routersoap.deviceInfoServices.RouterAuthenticateSoapService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.RouterWLANSetConfigSoapService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.Get5G1GuestAccessNetworkInfoService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.Get6GGuestAccessNetworkInfoService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.Get6GGuestAccessEnabledService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.Get60GCredentials;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.Get6GCredentials;
import com.torvilor.netgearup.core.service.routersoap.firmwareServices.OrbiFirmwareSoapService;
import com.torvilor.netgearup.core.service.routersoap.eu_data.GetRaEnableStatusService;
import com.torvilor.netgearup.core.service.routersoap.eu_data.SetRaEnableStatusService;
import com.torvilor.netgearup.core.service.routerhttp.RouterTestDownloadService;
import com.torvilor.netgearup.core.model.vo.Satellite;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvilor.netgearup.core.service.routerhttp.RouterDetection;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService;
import com.torvilor.netgearup.core.service.routersoap.deviceinfo.CableGetCMMACAddressService;
import com.torvilor.netgearup.core.service.routersoap.lan_config.RouterLANConfigSecurityInfoService;
import com.torvilor.netgearup.core.service.routersoap.deviceinfo.RouterSetAttachDeviceInfoService;
import com.torvilor.netgearup.core.service.routersoap.deviceinfo.RouterSetUserOptionsTCService;
import com.torvilor.netgearup.core.service.routersoap.device_config.ExtenderDeviceConfigSoapService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.ExtenderWLANConfigSoapService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.Get5GInfoService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.Get5G1InfoService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.Get60GInfoService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.GetGeoLocationSoapService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.MultipleSSIDWLANConfigSoapService;
import com.torvilor.netgearup.core.service.routersoap.advanced_qos.RouterAdvancedQoS;
import com.torvilor.netgearup.core.service.routersoap.firmware.RouterFirmwareSoapService;
import com.torvilor.netgearup.core.service.routersoap.lte.LteFirmwareSoapService;
import com.torvilor.netgearup.core.service.routersoap.lte.LteGetSoapService;
import com.torvilor.netgearup.core.service.routersoap.lte.LteSetSoapService;
import com.torvilor.netgearup.core.service.routersoap.outdoor.OutdoorOrbiSoapService;
import com.torvilor.netgearup.core.service.routersoap.voice_orbi.VoiceOrbiSoapService;
import com.torvilor.netgearup.core.service.routersoap.deviceConfigServices.RouterDeviceSOAPLogin;
import com.torvilor.netgearup.core.service.routersoap.deviceConfigServices.RouterDeviceGetBlankState;
import com.torvilor.netgearup.core.service.routersoap.deviceConfigServices.RouterDeviceSetBlankstateSoapService;
import com.torvilor.netgearup.core.service.routersoap.deviceInfoServices.RouterGetFeatureListService;
import com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.Get2GInfoService;
import com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.Get2GCredentials;
import com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.Get5G1Credentials;
import com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.GetAvailableChannelService;
import com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.GetWPSStatusService;
import com.torvilor.netgearup.core.service.routersoap.cable_orbi.CableOrbiSoapService;
import com.torvilor.netgearup.core.iot.model.Vap;
import com.torvilor.netgearup.core.iot.model.VirtualNetwork;

import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.OneCloudSession.OneCloudSessionResponse;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.netgearup.core.model.vo.circle.ConnectedDevice;
import com.torvilor.netgearup.core.control.BlankStateResult;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.handler.LANHandler;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.handler.SecurityHandler;
import com.torvilor.netgearup.core.handler.WANHandler;
import com.torvilor.netgearup.core.handler.WifiHandler;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.model.responses.BedTimeSetResponse;
import com.torvilor.netgearup.core.model.responses.BestBuyResponseModel;
import com.torvilor.netgearup.core.model.responses.BstDetailsData;
import com.torvilor.netgearup.core.model.responses.BstGetPreferenceData;
import com.torvilor.netgearup.core.model.responses.BstHistoryData;
import com.torvilor.netgearup.core.model.responses.BstStatusData;
import com.torvilor.netgearup.core.model.responses.CategoriesResponse;
import com.torvilor.netgearup.core.model.responses.CategoryFilterUpdateResponse;
import com.torvilor.netgearup.core.model.responses.CircleFilteredHistoryResponse;
import com.torvilor.netgearup.core.model.responses.CircleVisitedHistoryResponse;
import com.torvilor.netgearup.core.model.responses.FiltersResponse;
import com.torvilor.netgearup.core.model.responses.GetParentalControlStatusResponse;
import com.torvilor.netgearup.core.model.responses.GetSecurityScore;
import com.torvilor.netgearup.core.model.responses.OffTimeSetResponse;
import com.torvilor.netgearup.core.model.responses.PCInternetStatusResponse;
import com.torvilor.netgearup.core.model.responses.PlatformFilterUpdateResponse;
import com.torvilor.netgearup.core.model.responses.ProfileCreateResponse;
import com.torvilor.netgearup.core.model.responses.ProfileListResponse;
import com.torvilor.netgearup.core.model.responses.ProfileUpdateResponse;
import com.torvilor.netgearup.core.model.responses.TimeLimitAddResponse;
import com.torvilor.netgearup.core.model.responses.UpCloudConnectedDevicesResp;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.CustomEQ;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.model.vo.RouterInfoResult;
import com.torvilor.netgearup.core.model.vo.TriggerLanguage;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageCategoryResponse;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageSiteResponse;
import com.torvilor.netgearup.core.model.vo.circle.KidDevicesResponse;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.PlatformFilterState;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimitReward;
import com.torvilor.netgearup.core.model.vo.circle.UploadPicResponse;
import com.torvilor.netgearup.core.model.vo.lte.BroadbandInfo;
import com.torvilor.netgearup.core.model.vo.lte.SmsList;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.ArmorSurveyHandler;
import com.torvilor.netgearup.extender.control.RouterWLANInfoResultDataClass;
import com.torvilor.netgearup.extender.control.RouterWLANVerifyResultDataClass;
import com.torvilor.nhora.internet.InternetCheckResult;

/**
 * The facade through which the router (SOAP services) and cloud calls of the older flow go. Each
 * router call starts the matching service; its result broadcast comes back to soapResponseReceiver,
 * which hands it to the registered callback handlers.
 */
public class DeviceAPIController extends BaseApiController {
    private static final String TAG = "DeviceAPIController";
    // Sent by RouterDevice5GSupportedSoapService
    private static final String RESPONSE_CHECK_5G_SUPPORTED = "com.dragonflow.android.orbi.core.service.RESPONSE_CHECK_5G_SUPPORTED";
    // Sent by RouterDevice60GSupportedSoapService
    private static final String RESPONSE_CHECK_60G_SUPPORTED = "com.dragonflow.android.orbi.core.service.RESPONSE_CHECK_60G_SUPPORTED";

    @NonNull
    private final TrackingController trackingController;
    @NonNull
    private final RouterStatusModel routerStatusModel;
    @NonNull
    private final LocalStorageModel localStorageModel;
    @NonNull
    private AppRetrofit appRetrofit;
    @NonNull
    private final ExtendedTimeAppRetrofit extendedRetrofit;
    @NonNull
    private final RetrofitResponseHandler retrofitResponseParser;

    // Response actions whose receiver is already registered
    @NonNull
    private final Set<String> registeredActions = new HashSet<>();

    @NonNull
    private final HashMap<String, LteCallbackHandler> lteCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, ExtenderCallbackHandler> extenderCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, OneCloudApiCallbackHandler> oneCloudApiCallbackHandlers = new HashMap<>();
    @Nullable
    private WifiConnectionListener wifiConnectionListener;
    @NonNull
    private final HashMap<String, DetectRouterCallBackHandler> detectRouterCallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, RouterCallBackHandler> routerCallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, ParentalControlCallbackHandler> parentalControlCallbackHandlers = new HashMap<>();
    private final HashMap<String, ServicesCallBackHandler> servicesCallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, ParentConnectionCallbackHandler> parentConnectionCallbackHandlers = new HashMap<>();
    @Nullable
    private RouterConnectListener routerConnectListener;
    @NonNull
    private final HashMap<String, CircleCallBackHandler> circleCallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, SOAPLockoutCallbackHandler> sOAPLockoutCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, UPCallBackHandler> uPCallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, EuDataCallBackHandler> euDataCallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, VirtualNetworksCallBackHandler> virtualNetworksCallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, FirmwareUpdateCallbackHandler> firmwareUpdateCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, LteFirmwareUpdateCallbackHandler> lteFirmwareUpdateCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, OrbiCallBackHandler> orbiCallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, CableRouterCallBackHandler> cableRouterCallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, TrafficMeterCallbackHandler> trafficMeterCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, DeferWiFiResetCallBackHandler> deferWiFiResetCallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, WANCallbackHandler> wANCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, LANCallbackHandler> lANCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, SecurityCallbackHandler> securityCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, UpBackendArmorApiCallbackHandler> upBackendArmorApiCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, NativeArmorScoreCallbackHandler> nativeArmorScoreCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, UpBackendBestBuyApiCallBackHandler> upBackendBestBuyApiCallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, BillingSdkCallBackHandler> billingSdkCallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, RebootCallbackHandler> rebootCallbackHandlers = new HashMap<>();
    @Nullable
    private CoreIntegrationCallbackHandler coreIntegrationCallbackHandler;
    @NonNull
    private final HashMap<String, RouterBSTCallbackHandler> routerBSTCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, RouterBSTPreferenceCallbackHandler> routerBSTPreferenceCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, RouterExtraInfoCallbackHandler> routerExtraInfoCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, RouterCDCallbackHandler> routerCDCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, AllSatelliteCallbackHandler> allSatelliteCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, ExtenderModeCallbackHandler> extenderModeCallbackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, ChangeSecurityQuestionHandler> changeSecurityQuestionHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, GetSecurityQACallBackHandler> getSecurityQACallBackHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, TrafficMeterSetCallbackHandler> trafficMeterSetCallbackHandlers = new HashMap<>();
    @Nullable
    private PushReceivedHandler pushReceivedHandler;
    @NonNull
    private final HashMap<String, DeviceNameCallbackHandler> deviceNameCallbackHandlers = new HashMap<>();

    @Inject
    public DeviceAPIController(@NonNull Context appContext, @NonNull TrackingController trackingController,
                               @NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel,
                               @NonNull AppRetrofit appRetrofit, @NonNull ExtendedTimeAppRetrofit extendedRetrofit,
                               @NonNull RetrofitResponseHandler retrofitResponseParser) {
        this.appContext = appContext;
        this.trackingController = trackingController;
        this.routerStatusModel = routerStatusModel;
        this.localStorageModel = localStorageModel;
        this.appRetrofit = appRetrofit;
        this.extendedRetrofit = extendedRetrofit;
        this.retrofitResponseParser = retrofitResponseParser;
        IntentFilter wifiChanges = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiChanges.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        appContext.registerReceiver(wifiReceiver, wifiChanges);
    }

    /**
     * Tells the Wi-Fi listeners (the dashboard's, the router connection check) when the phone joins a Wi-Fi network
     * (its SSID as WifiInfo gives it, in quotes), leaves it, or has its Wi-Fi password refused.
     */
    @NonNull
    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            if (isInitialStickyBroadcast()) {
                return; // the state at registration is no change
            }
            if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                    if (wifiConnectionListener != null) {
                        wifiConnectionListener.onErrorAuthentication();
                    }
                    if (routerConnectListener != null) {
                        routerConnectListener.onErrorAuthentication();
                    }
                }
                return;
            }
            NetworkInfo network = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (network != null && network.isConnected()) {
                WifiManager wifi = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                String ssid = wifi == null || wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getSSID();
                if (wifiConnectionListener != null) {
                    wifiConnectionListener.onWifiConnected(ssid);
                }
                if (routerConnectListener != null) {
                    routerConnectListener.onWifiConnected(ssid);
                }
            } else if (network != null && network.getState() == NetworkInfo.State.DISCONNECTED) {
                if (wifiConnectionListener != null) {
                    wifiConnectionListener.onWifiDisconnected();
                }
                if (routerConnectListener != null) {
                    routerConnectListener.onWifiDisconnected();
                }
            }
        }
    };

    // region callback interfaces

    public interface LteCallbackHandler {
        void getWirelessBroadbandInfoResult(boolean isSuccess, String responseCode, BroadbandInfo broadbandInfo);
        void getAdvanceInfoResult(boolean isSuccess, String responseCode, String mcc, String mnc);
        void setSimPinModeResult(boolean isSuccess, String responseCode, int retriesRemaining);
        void enterSimPinResult(boolean isSuccess, String responseCode, int retriesRemaining);
        void getSimPinModeResult(boolean isSuccess, String responseCode, String simPinMode);
        void enterSimPukResult(boolean isSuccess, String responseCode, int retriesRemaining);
        void changePinCodeResult(boolean isSuccess, String responseCode, int retriesRemaining);
        void getApnSettingResult(boolean isSuccess, String responseCode);
        void setApnSettingResult(boolean isSuccess, String responseCode);
        void getNetworkProviderListResult(boolean isSuccess, String responseCode);
        void setNetworkProviderResult(boolean isSuccess, String responseCode);
        void getPSServiceResult(boolean isSuccess, String responseCode);
        void getNetworkModeResult(boolean isSuccess, String responseCode);
        void setNetworkModeResult(boolean isSuccess, String responseCode);
        void getSignalStrengthBarResult(boolean isSuccess, String responseCode);
        void getConnectionTypeResult(boolean isSuccess, String responseCode);
        void getCurrentInternetTypeResult(boolean isSuccess, String responseCode);
        void getSmsInfoResult(boolean isSuccess, ArrayList<SmsList> smsList, String unReadSMS, String maxSMSIndex);
        void setBandRegionResults(boolean isSuccess, String responseCode);
        void getBandRegionResult(boolean isSuccess, String responseCode);
        void setConnectionTypeResult(boolean isSuccess, String responseCode);
        default void simStatusResults(boolean success, String responseCode, String simStatus) { }
    }

    public interface ExtenderCallbackHandler {
        void setBlankStateSuccess(boolean success, String responseCode);
        void routerFoundResults(DetectionResponse response);
        void get5gInfoResults(boolean success, BandStatus bandStatus);
        void get5g1InfoResults(boolean success, BandStatus bandStatus);
        void get2GCredsResults(boolean success, String passPhrase);
        void get5GCredsResults(boolean success, String passPhrase);
        void get5G1CredsResults(boolean success, String passPhrase);
        void extenderFoundResults(DetectionResponse response, String hostAddr);
        void getWirelessRegionResults(boolean success, String response, String wirelessRegion);
        void createAdminResults(boolean success, String verificationResponseCode);
        void getWirelessRegionListResults(boolean success, String responseCode, String wirelessListString);
        void setWirelessRegionResults(boolean success, String verificationResponseCode);
        void getAPInfoByRadiosStartResults(boolean success, String responseCode, int scanningTime);
        void getAPInfoByRadiosResultResults(boolean success, String responseCode, HashMap<String, ArrayList<BandStatus>> bandStatusExtenderHashMap);
        void getRouterWLANVerifyResultResults(RouterWLANVerifyResultDataClass verifyResultDataClass);
        void setRouterWLANNoSecurityResults(boolean success, String responseCode, String verifyResponseCode);
        void setRouterWLANWPAPSKByPassphraseResults(boolean success, String responseCode, String verifyResponseCode);
        void routerAuthenticateResults(boolean success, boolean accessDenied, String errorCode);
        void routerSsoLoginResults(boolean success, boolean accessDenied, String errorCode, boolean isBlankState);
        void routerGetInfoResults(RouterInfoResult routerInfoResult);
        void getSupportFeatureListXMLResults(boolean success, FeatureList featureList);
        void getExtenderModeResults(boolean success, String responseCode, String new2GRadioMode, String new5GRadioMode, String new5GRadioMode1, String new5G1RadioMode, String newBondEthernet);
        void get2gInfoResults(boolean success, BandStatus bandStatus);
        void check5GSupportedResults(boolean success, int is5GSupported);
        void blankStateResult(BlankStateResult blankStateResult);
        void configFinishedResults(boolean success, int respTime);
        void startConfigResults(boolean success);
        void config2GResults(boolean success);
        void config5gResults(boolean success);
        void config2GNoSecurityResults(boolean success);
        void config5GNoSecurityResults(boolean success);
        void config5g1Results(boolean success);
        void config5G1NoSecurityResults(boolean success);
        void updateAdminPasswordResults(boolean success, String responseCode);
        void firmwareCheckResults(boolean success, String version, String newVersion, String responseCode);
        void updateFirmwareResult(boolean success, String responseCode);
        void getDeviceIPAddressResults(boolean success, String responseCode, String newAddressMode, String newStaticAddress, String newStaticSubnet, String newStaticGateway, String newStaticDNS);
        void getRouterWLANInfoResults(RouterWLANInfoResultDataClass routerWLANInfoResultDataClass);
    }

    public interface OneCloudApiCallbackHandler {
        void hitProductRegistrationUsingOneCloudAPIResponse(ProductRegistrationResponse productRegistrationResponse);
        void isProductRegisterWithCurrentSso(BillingSdkHandler.ProductRegisterWithSSO productRegisterWithSSO, String originMethodName);
        default void failure(Throwable throwable) { }
        default void success(OneCloudSessionResponse oneCloudSessionResponse) { }
        default void error(String errorMessage) { }
    }

    public interface WifiConnectionListener {
        default void routerAuthenticateResults(boolean success, boolean isFactoryDefault, String resultCode) { }
        default void routerSsoLoginResults(boolean success, boolean isFactoryDefault, String errorMessage, boolean isBlankState) { }
        default void blankStateResult(BlankStateResult blankStateResult) { }
        void onWifiConnected(String SSiD);
        void onWifiDisconnected();
        void onStatusChange(String currentNetStatus);
        void onErrorAuthentication();
    }

    public interface DetectRouterCallBackHandler {
        default void microsoftFileDownloadResult(InternetCheckResult internetCheckResult) { }
        void routerFoundResults(DetectionResponse detectionResponse);
        void extenderFoundResults(DetectionResponse detectionResponse, String extIP);
        void routerAuthenticateResults(boolean success, boolean multiAdminFlag, String blankState);
        void routerSsoLoginResults(boolean success, boolean multiAdminFlag, String blankState, boolean isFtpWifiEnabled);
        void getSerialResult(RouterInfoResult routerInfoResult);
        void getSupportFeatureListXMLResults(boolean success, FeatureList featureList);
        void get2gInfoResults(boolean success, BandStatus bandStatus);
        void blankStateResult(BlankStateResult blankStateResult);
        default void showRemoveDialog(String deviceID) { }
    }

    public interface RouterCallBackHandler {
        default void beforeSet() { }
        default void setComplete() { }
        void routerFoundResults(DetectionResponse detectionResponse);
        void blankStateResult(BlankStateResult result);
        void setTimeZoneResults(boolean result);
        void routerAuthenticateResults(boolean success, boolean nhControlRestricted, String response_code);
        void routerSsoLoginResults(boolean authenticated, boolean nhControlRestricted, String errorCode, boolean blankState);
        void getWirelessRegionListResults(boolean success, String responseCode, String wirelessRegionList);
        void routerAuthentcationRequired();
        void getSupportFeatureListResults(boolean success, boolean isAdvanceQosSuppport);
        void getSupportFeatureListXMLResults(boolean success, FeatureList featureList);
        void getSetUserOptionsTCResults(boolean success);
        void getCircleEnableStatusResults(boolean success, boolean authReq, int circleEnableStatus);
        void getOpenDnsEnableStatusResults(boolean success, boolean authReq, int enableStatus);
        void setDisableOpenDnsResults(boolean success, boolean authReq);
        void setEnableCircleParentalControlResults(boolean success, boolean authReq);
        void routerGetInfoResults(boolean success, String model_name, String modelDescr, String serialNumber, String firmwareVersion, String smartAgentversion,String firewallVersion, String VPNVersion, String OtherSoftwareVersion, String HardwareVersion, String OtherHardwareVersion, String FirstUseDate, String deviceName, String deviceMode);
        void get2gInfoResults(boolean success, BandStatus serviceResult);
        void getGuestInfoResults(boolean success, GuestStatus serviceResult);
        void getGuestEnableResults(boolean success, String enable_status);
        void get5GGuestInfoResults(boolean success, GuestStatus guest5G0Status);
        void get5GGuestEnableResults(boolean success, String enabled);
        void get5G1GuestInfoResults(boolean success, GuestStatus guest5G1Status);
        void get5G1GuestEnableResults(boolean success, String enabled);
        void get6GGuestInfoResults(boolean success, GuestStatus guest6GStatus);
        void get6GGuestEnableResults(boolean success, String enabled);
        void updateAdminPasswordResults(boolean success, String responseCode);
        void get5gInfoResults(boolean success, BandStatus bandStatus);
        void get5g1InfoResults(boolean success, BandStatus bandStatus);
        void get6gInfoResults(boolean success, BandStatus bandStatus);
        void get60gInfoResults(boolean success, BandStatus bandStatus);
        void get2GCredsResults(boolean success, String result);
        void get5GCredsResults(boolean success, String result);
        void get5G1CredsResults(boolean success, String result);
        void get6GCredsResults(boolean success, String result);
        void get60GCredsResults(boolean success, String result);
        void startConfigResults(boolean isSuccess,String errorCode);
        void config2GResults(boolean isSuccess, String errorCode);
        void config5gResults(boolean isSuccess, String errorCode);
        void config5g1Results(boolean success, String respCode);
        void config6gResults(boolean success, String respCode);
        void config60gResults(boolean success, String respCode);
        void configGuest2GEnable2Results(boolean success);
        void configGuest5GEnable2Results(boolean success);
        void configGuest5G1Enable2Results(boolean success);
        void extenderFoundResults(DetectionResponse detectionResponse, String hostAddress);
        void setBlankStateSuccess(boolean success, String respCode);
        void configFinishedResults(boolean success);
        void ethernetPluggedInResults(boolean success, boolean ethernetUp, String errorCode);
        void netgearFileDownloadResult(InternetCheckResult response);
        void csInternetConnectionStatus(boolean success);
        void firmwareCheckResults(boolean success, String currentVersion, String newVersion, String errorCode);
        void updateFirmwareResult(boolean success, String errorCode);
        void factoryResetResult(boolean success);
        void configGuest6GEnable2Results(boolean success);
    }

    public interface ParentalControlCallbackHandler {
        void getCircleEnableStatusResults(boolean success, boolean isPasswordVerificationRequired, int circleEnableStatus);
        void getOpenDnsEnableStatusResults(boolean success, boolean isPasswordVerificationRequired, int openDnsEnabled);
        void setDisableOpenDnsResults(boolean success, boolean isPasswordVerificationRequired);
        void setEnableCircleParentalControlResults(boolean success, boolean isPasswordVerificationRequired);
    }

    public interface ParentConnectionCallbackHandler {
        void updateAttachedDevices(boolean isGetAttachedDeviceSuccess, List<AttachedDevice> attachedDevices, boolean isUpdate);
        void getAllSatelliteResult(boolean isRouterSatelliteRequestSuccess, List<Satellite> satelliteArrayList);
    }

    public interface RouterConnectListener {
        void routerFoundResults(DetectionResponse successResponse);
        void onWifiConnected(String tempWifi);
        void onWifiDisconnected();
        void onErrorAuthentication();
    }

    public interface CircleCallBackHandler {
        void getProfileListFromCircleResponse(int status, ProfileListResponse profileListResponse);
        void createCircleProfileResponse(int status, ProfileCreateResponse responseModel);
        void updateCircleProfileResponse(int status, ProfileUpdateResponse updateProfileResponse);
        void deleteCircleProfileResponse(int status, BaseResModel responseObj);
        void getCategoriesResponse(int status, CategoriesResponse categoriesResponse);
        void getFiltersResponse(int status, FiltersResponse filtersResponse);
        void getPCStatusResponse(int status, GetParentalControlStatusResponse getPCResp);
        void getPCInternetStatusResponse(int status, PCInternetStatusResponse pcInternetStatusResponse);
        void activateCircleResponse(int status, BaseResModel baseResModel);
        void addDeviceToCircleProfileResponse(int status, BaseResModel baseResModel, String profileId, String macAddr);
        void pauseInternetResponse(int errorCode, BaseResModel responseMessage);
        void pauseProfileResponse(int errorCode, BaseResModel responseMessage);
        void getPCVisitedHistoryStatusResponse(int errorCode,CircleVisitedHistoryResponse responseMessage);
        void getPCFilteredHistoryStatusResponse(int errorCode, CircleFilteredHistoryResponse responseMessage);
        void authorizeKidAppResponse(int errorCode, BaseResModel responseMessage);
        void getCircleConnectedDevicesResponse(int errorCode, UpCloudConnectedDevicesResp responseMessage);
        void uploadProfilePicResponse(int status, UploadPicResponse response);
        void downloadProfilePicResponse(int status, BaseResModel baseResModel, Bitmap bitmap, Profile profile, String hashKey);
        void deleteProfilePicResponse(int status, BaseResModel baseResModel);
        void pauseConnectedDeviceResponse(int status, BaseResModel baseResModel);
        void getUsageCategoryResponse(int status, CircleUsageCategoryResponse categoryResponse, String compositeKey, String profileId, String offSetDay, String offsetDayEnd);
        void getCircleUsageSitesResponse(int status, CircleUsageSiteResponse siteResponse, String compositeKey, String offSetDay, String offsetDayEnd);
        void addCustomFilterToUrlResponse(int status, BaseResModel baseResModel);
        void deleteCustomFilterToUrlResponse(int status, BaseResModel baseResModel);
        void updateCategoryResponse(int status, CategoryFilterUpdateResponse categoryFilterUpdateResponse);
        void updatePlatformResponse(int status, PlatformFilterUpdateResponse platformFilterUpdateResponse);
        void addToAppsResponse(int status, PlatformFilterUpdateResponse platformFilterUpdateResponse);
        void saveCirclePlatformFilterListResponse(int status, BaseResModel baseResModel);
        void saveCircleCategoryFilterListResponse(int status, BaseResModel baseResModel);
        void addTimeLimitRewardResponse(int status, BaseResModel baseResModel);
        void clearTimeLimitRewardResponse(int status, BaseResModel baseResModel);
        void setBedTimesResponse(int status, BedTimeSetResponse bedTimeSetResponse);
        void setOffTimesResponse(int status, OffTimeSetResponse offTimeSetResponse);
        void setTimeLimitsResponse(int status, TimeLimitAddResponse timeLimitAddResponse);
        void setAdminDeviceMacResponse(int status, BaseResModel baseResModel);
        void listKidDevicesResponse(int status, KidDevicesResponse kidDevicesResponse);
        void deleteKidDeviceResponse(int status, BaseResModel baseResModel);
        void circlev2EnableDisableResponse(int status, BaseResModel baseResModel);
        void getDevicesFromCircleProfileResponse(int statusCode, List<ConnectedDevice> deviceList);
        void deactivateCircleResponse(int statusCode, BaseResModel baseResModel);
    }

    public interface SOAPLockoutCallbackHandler {
        void lockoutDetected();
    }

    public interface ServicesCallBackHandler {
        void routerFoundResults(DetectionResponse detectionResponse);
        void extenderFoundResults(DetectionResponse detectionResponse);
    }

    public interface UPCallBackHandler {
        void microsoftFileDownloadResult(InternetCheckResult internetCheckResult);
        void netgearFileDownloadResult(InternetCheckResult internetCheckResult);
        void routerFoundResults(DetectionResponse detectionResponse);
        void extenderFoundResults(DetectionResponse detectionResponse);
        void routerAuthenticateResults(boolean success, boolean noAuth, String errorCode);
        void routerSsoLoginResults(boolean success, boolean noAuth, String errorCode, boolean isBlankSetup);
        void blankStateResult(BlankStateResult blankStateResult);
    }

    public interface EuDataCallBackHandler {
        void getEnableStatus(boolean success, String responseCode, int enableRa);
        void setEnableStatus(boolean success, String responseCode);
    }

    public interface FirmwareUpdateCallbackHandler {
        void firmwareCheckResults(boolean fwApiSuccess, String currentVersion, String newVersion, String versionInfoString, String httpResponseCode);
        void updateFirmwareResult(boolean installSuccessful, String rebootTime);
        void getSerialResult(boolean soapSuccess, String serialNumber, String firmwareVersion);
    }

    public interface LteFirmwareUpdateCallbackHandler {
        void lteFirmwareCheckResults(boolean success, String currentLteVersion, String newLteVersion, String responseCode);
        void lteUpdateFirmwareResult(boolean success, String rebootTime);
    }

    public interface OrbiCallBackHandler {
        default void beforeSet() { }
        default void setComplete() { }
        void blankStateResult(BlankStateResult blankStateResult);
        void setBlankStateSuccess(boolean success, String respCode);
        void configFinishedResults(boolean success);
        void config2GResults(boolean success, String responseCode);
        void configGuest2GEnable2Results(boolean success);
        void routerFoundResults(DetectionResponse detectionResponse);
        void routerAuthenticateResults(boolean success, boolean accessDenied, String responseCode);
        void routerSsoLoginResults(boolean success, boolean accessDenied, String errorCode, boolean isBlankState);
        void getWirelessRegionListResults(boolean success, String responseCode, String wirelessRegionList);
        void routerGetInfoResults(boolean success, String modelName, String description, String serialNumber, String firmwareVersion, String smartAgentVersion, String firewallVersion, String vpnVersion, String otherSoftwareVersion, String hardwareVersion, String otherHardwareVersion, String firstUseDate, String deviceName, String deviceMode);
        void getCurrentSatellitesResult(boolean success, List<Satellite> currentSatelliteArrayList);
        void getAllSatelliteResult(boolean success, List<Satellite> satelliteArrayList);
        void get2gInfoResults(boolean success, BandStatus bandStatus);
        void getGuestInfoResults(boolean success, GuestStatus guestStatus);
        void getGuestEnableResults(boolean success, String enable);
        void get2GCredsResults(boolean success, String wpa);
        void get2GAvailableChannelResults(boolean success, String[] result);
        void updateAdminPasswordResults(boolean success, String errorCodeOrPassword);
        void startConfigResults(boolean success, String response);
        void firmwareCheckResults(boolean success, String currentVersion, String newVersion, String responseCode, String versionInfoString);
        void updateFirmwareResult(boolean success, String responseCode);
        void ethernetConnectedOrbiResult(boolean success, boolean ethernetUp, String responseCode);
        void internetConnectedOrbiResult(InternetCheckResult result);
        void csInternetConnectionStatus(boolean status);
        void getSupportFeatureListResults(boolean success, boolean advancedQoS);
        void getSupportFeatureListXMLResults(boolean success, FeatureList featureList);
        void getVlanDetectAndApplyByID(boolean success, String responseCode);
        void setTimeZoneResults(boolean success);
        void getVoiceControlAllResults(boolean success, String responseCode, ArrayList<Satellite> satelliteVoiceArray);
        void getVoiceControlStatusResults(boolean success, String responseCode, double avsSupport, int avsRegStatus, String productId, String serialNumber, String avsCodeChallenge, int maxVolume, int currentVolume, int muteMic, int muteSpeaker, int avsServiceStatus, CustomEQ currentCustomEQ, int currentPresetEQ, TriggerLanguage currentTriggerLang, CustomEQ customEQRange, ArrayList<TriggerLanguage> supportTriggerLang, String lwaUserId, int requestSoundStart, int requestSoundEnd);
        void getCircleEnableStatusResults(boolean success, boolean authenticationRequired, int circleEnableStatus);
        void getOpenDnsEnableStatusResults(boolean success, boolean authenticationRequired, int parentControlEnableStatus);
        void setDisableOpenDnsResults(boolean success, boolean authenticationRequired);
        void setEnableCircleParentalControlResults(boolean success, boolean authenticationRequired);
    }

    public interface CableRouterCallBackHandler {
        void routerFoundResults(DetectionResponse detectionResponse);
        void routerAuthenticateResults(boolean loginAuthenticated, boolean accountLocked, String authResponseCode);
        void routerSsoLoginResults(boolean loginAuthenticated, boolean accountLocked, String ssoLoginErrorCode, boolean blankState);
        void blankStateResult(BlankStateResult blankStateResult);
        void routerGetInfoResults(boolean success, String modelName, String description, String serialNumber, String firmwareVersion, String smartAgentVersion, String firewallVersion, String vpnFirewallVersion, String otherSoftwareVersion, String hardwareVersion, String otherHardwareVersion, String firstUseDate, String deviceName, String deviceMode);
        void getCMMACAddressResults(boolean success, String cmMACAddress);
        void getSupportFeatureListXMLResults(boolean success, FeatureList featureList);
        void get2gInfoResults(boolean success, BandStatus bandStatus);
        void get5gInfoResults(boolean success, BandStatus bandStatus);
        void get5g1InfoResults(boolean success, BandStatus bandStatus);
        void get60gInfoResults(boolean success, BandStatus bandStatus);
        void get2GCredsResults(boolean success, String pskValue);
        void get5GCredsResults(boolean success, String pskValue);
        void get5G1CredsResults(boolean success, String pskValue);
        void get60GCredsResults(boolean success, String pskValue);
        void getCableStatusResults(boolean success, String cmStatus, String responseStatus);
        void getCMFWDownloadStatusResults(boolean success, String downloadStatus);
        void firmwareCheckResults(boolean success, String currentVersion, String availableVersion, String nextCheckTime);
        void updateFirmwareResult(boolean success);
        void updateAdminPasswordResults(boolean loginAuthenticated, String authResponseCode);
        void startConfigResults(boolean success);
        void config2GResults(boolean success);
        void config5gResults(boolean success);
        void config5g1Results(boolean success);
        void config60gResults(boolean success);
        void setBlankStateSuccess(boolean loginAuthenticated, String responseCode);
        void configFinishedResults(boolean success);
        void netgearFileDownloadResult(InternetCheckResult internetCheckResult);
    }

    public interface TrafficMeterCallbackHandler {
        void getTrafficMeterEnabledResults(boolean success, String enable, boolean isCallFromUpdateTask);
        void getTrafficMeterStatisticsResults(boolean success, String todayConnectionTime, String todayDownload, String todayUpload, String yesterdayConnectionTime, String yesterdayDownload, String yesterdayUpload, String weekConnectionTime, String weekDownload, String weekUpload, String monthConnectionTime, String monthDownload, String monthUpload, String lastMonthConnectionTime, String lastMonthDownload, String lastMonthUpload, boolean isCallFromUpdateTask);
        void getTrafficMeterOptionsResults(boolean success, String controlOption, String monthLimitationValue, String hour, String minute, String day);
    }

    public interface DeferWiFiResetCallBackHandler {
        void startConfigResults(boolean success, String responseCode);
        void updateAdminPasswordResults(boolean success, String responseCode);
        void config2GResults(boolean success, String responseCode);
        void updateFirmwareResult(boolean success, String responseCode);
        void configFinishedResults(boolean success);
        void routerFoundResults(DetectionResponse detectionResponse);
    }

    public interface WANCallbackHandler {
        void startConfigResults(boolean success);
        /** The finish of the configuration a speed test started. */
        default void configFinishedResults(boolean success) { }
        void wanIPConnectionResults(boolean success, String ipAddress, String macAddress, String localAddress, String subnetMask, String dnsServer, String addressType);
        void getSetSpeedTestResult(boolean success, int errorcode, boolean isStarted);
        void getGetSpeedTestResult(boolean success, int errorcode, String responsecode, String uploadSpeed, String downloadSpeed, String ping, String isp, String destination);
    }

    public interface LANCallbackHandler {
        void startConfigResults(boolean startConfigResult);
        void getLanConfigSecurityInfoResults(boolean isSupported);
        void getQoSEnableResults(boolean isAdvancedQoSEnabled, int qosAppId);
        void getDeviceBandwidthMACResults(boolean isSuccess, String bandwidthUplink, String bandwidthDownlink);
        void getDeviceBandwidthAppResults(boolean isSuccess, String bandwidth);
        void configAdvancedQoSResults(boolean isSuccess);
    }

    public interface SecurityCallbackHandler {
        void startConfigResults(boolean startPageConfigResult);
        void getBlockDeviceEnableStatus(boolean isSuccess, String newBlockDeviceEnableStatus);
        void configBlockDeviceEnableStatus(boolean deviceConfigResult);
        void configBlockDeviceMACResults(boolean isSuccess);
        void setAttachDeviceInfoResults(boolean isSuccess, String deviceName);
        default void configFinishedResults(boolean deviceConfigResult) { }
    }

    public interface UpBackendArmorApiCallbackHandler {
        void getDevicesListResponse(int successCode, BaseResponseModel baseResponseObject);
        void registerDeviceResponse(int successCode, BaseResponseModel baseResponseObject);
        void getCurrentBdStatusResponse(int successCode, BaseResponseModel baseResponseObject);
        void registerForPushNotificationResponse(int successCode, BaseResponseModel baseResponseObject);
        void updateBdResponse(int successCode, BaseResponseModel baseResponseObject);
        void setUserDataResponse(int successCode, BaseResponseModel baseResponseObject);
        void newPushToken(String token);
        void getNGPairTokenResponse(int successCode, BaseResponseModel baseResponseObject);
        default void failure(Throwable error) { }
        default void success(OneCloudResponse userInProfileResponseModel) { }
        default void error(String error) { }
    }

    public interface NativeArmorScoreCallbackHandler {
        void setSecurityScoreResponse(int successCode, BaseResModel baseResModel);
        void getSecurityScoreResponse(int successCode, GetSecurityScore getSecurityScore);
    }

    public interface UpBackendBestBuyApiCallBackHandler {
        void getBestBuyStatusResponse(int status, BestBuyResponseModel baseResponseModel);
    }

    public interface BillingSdkCallBackHandler {
        void microsoftFileDownloadResult(InternetCheckResult internetCheckResult);
    }

    public interface RebootCallbackHandler {
        void handleRebootResult(boolean rebootResult, String resp);
        void startConfigResults(boolean startConfigResult);
        void configFinishedResults(boolean finishedResult);
    }

    public interface CoreIntegrationCallbackHandler {
        void setUserDataResponse(int status, BaseResponseModel baseResponseModel);
        void registerDeviceResponse(int status, BaseResponseModel baseResponseModel);
        void registerForPushNotificationResponse(int status, BaseResponseModel baseResponseModel);
    }

    public interface RouterBSTCallbackHandler {
        void bstToggleResult(int status, BaseResModel baseResModel);
        void getBstDetailResult(int status, BstDetailsData baseResModel);
        void getBstHistoryResult(int status, BstHistoryData bstHistoryData);
        void getBstStatusResult(int status, BstStatusData bstStatusData);
        default void getUserPreferenceResult(int status, BstGetPreferenceData bstRequestModel) { }
        void setBstSettingResult(int status, BaseResModel baseResModel);
        default void setFeaturePreferenceResult(int status, BaseResModel bstRequestModel) { }
        default void setNotificationPreferenceResult(int status, BaseResModel bstRequestModel) { }
        default void onHandlePushNotificationResponse(String ssoToken, String mobileToken) { }
    }

    public interface RouterBSTPreferenceCallbackHandler {

    }

    public interface RouterExtraInfoCallbackHandler {
        void wanIPInfoResult(boolean success, boolean wanIPStatus);
        void editDeviceNameResult(boolean successful);
        void editRouterNameResult(boolean success);
        void getCableStatusResults(boolean success, String status, String responseCode);
        void getCMMACAddressResults(boolean success, String macAddress);
        void netgearFileDownloadResult(InternetCheckResult result);
        void updateAttachedDevices(boolean success, List<AttachedDevice> attachedDevices, boolean isFromUpdateTask);
        void getTrafficMeterEnabledResults(boolean success, String value, boolean isFromUpdateTask);
        void getTrafficMeterStatisticsResults(boolean success, String todayConnectionTime, String todayDownload, String todayUpload, String yesterdayConnectionTime, String yesterdayDownload, String yesterdayUpload, String weekConnectionTime, String weekDownload, String weekUpload, String monthConnectionTime, String monthDownload, String monthUpload, String lastMonthConnectionTime, String lastMonthDownload, String lastMonthUpload, boolean isFromUpdateTask);
        void getSatelliteNumber(boolean success, int satelliteNum);
        void getCurrentSatellitesResult(boolean success, List<Satellite> satelliteArrayList);
        void getAllSatelliteResult(boolean success, List<Satellite> satelliteArrayList, boolean isFromUpdateTask);
        void getWPSStatusResult(boolean success, Satellite satellite, String responseCode);
        default void configAPMode(boolean success, String AP) { }
        default void routerGetInfoResults(boolean success, String modelName, String description, String SerialNumber, String FirmwareVersion, String SmartAgentVersion, String FirewallVersion, String VpnVersion, String OtherSoftwareVersion, String HardwareVersion, String OtherHardwareVersion, String FirstUseDate, String deviceName, String deviceMode) { }
    }

    public interface RouterCDCallbackHandler {
        void getCDUpdateStatusResult(int status, BaseResModel baseResModel, ApiConstants.UpCloudApi BST_API_TYPE);
        void getCDTaggingStatusResult(int status,BaseResModel baseResModel,ApiConstants.UpCloudApi BST_API_TYPE);
        void getCDCustomizeStatusResult(int status,BaseResModel baseResModel,ApiConstants.UpCloudApi BST_API_TYPE);
        default void onFingDeviceIconSelected(String deviceIcon, String prevSelectedDeviceIconName) { }
        default void surveyCtaClicked(int i, ArmorSurveyHandler.SurveyScreen screen) { }
        default void surveyCrossIconClicked(ArmorSurveyHandler.SurveyScreen screen) { }
    }

    public interface AllSatelliteCallbackHandler {
        void getAllSatelliteResult(boolean success, List<Satellite> satelliteArrayList, boolean fromUpdateTask);
        void routerGetInfoResults(RouterInfoResult routerInfoResult);
        void deleteSatelliteResult(boolean success, String respondCode);
    }

    public interface ExtenderModeCallbackHandler {
        default void onBand2GChange(BandStatus band2GStatus) { }
        default void onBand5GChange(BandStatus band5GStatus) { }
        default void onBand5G1Change(BandStatus band5G1Status) { }
        default void onBand6GChange(BandStatus band6GStatus) { }
        default void onBand60GChange(BandStatus band60GStatus) { }
        default void onGuest2GChange(GuestStatus guest2GStatus) { }
        default void onGuest5GChange(GuestStatus guest5GStatus) { }
        default void onGuest5G1Change(GuestStatus guest5G1Status) { }
        default void onGuest6GChange(GuestStatus guest6GStatus) { }
        default void onBand2GPassphraseChange(String new2GPassphrase) { }
        default void onBand5GPassphraseChange(String new5GPassphrase) { }
        default void onBand5G1PassphraseChange(String new5G1Passphrase) { }
        default void onBand6GPassphraseChange(String new6GPassphrase) { }
        default void onBand60GPassphraseChange(String new60GPassphrase) { }
        default void onGuest2GEnableChange(String newEnable) { }
        default void onGuest5G1EnableChange(String newEnable5G1) { }
        default void onGuest5GEnableChange(String newEnable5G) { }
        void getExtenderModeResults(boolean status, String response, String new2GRadioModeExt, String new5GRadioModeExt, String new5GRadioModeExt1, String new5G1RadioModeExt, String newBondingSupportedExt);
        default void onGetVirtualNetwork(boolean status, String responseCode, int networkId, String type) { }
        default void onSetVirtualNetwork(boolean status, String responseCode, int networkId, String type) { }
        default void onGetVap(boolean status, String responseCode, int vapId, String vapType) { }
        default void onSetVap(boolean status, String responseCode, int vapId, String vapType) { }
        default void startConfigResults(boolean status, String response) { }
        default void configFinishedResults(boolean status, String response) { }
    }

    public interface VirtualNetworksCallBackHandler {
        void getVirtualNetworkResults(boolean success, String responseCode, int networkId, String virtualNetwork);
        void setVirtualNetworkResults(boolean success, String responseCode, int networkId);
        void getVapResults(boolean success, String responseCode, int vapId, String vap);
        void setVapResults(boolean success, String responseCode, int vapId);
        void startConfigResults(boolean success, String responseCode);
        void configFinishedResults(boolean success, String responseCode);
    }

    public interface ChangeSecurityQuestionHandler {
        void updateAdminPasswordResults(boolean success, String errorCode);
        void getSecurityQAResults(boolean success,  boolean accessDenied, String errorCode,int question1, int question2);
    }

    public interface GetSecurityQACallBackHandler {
        void getSecurityQAResults(boolean success, boolean accessDenied, String errorCode, int question1, int question2);
    }

    public interface TrafficMeterSetCallbackHandler {
        void setTrafficMeterOptionsResults(boolean success, String resp);
        void enableTrafficMeterResults(boolean success);
    }

    public interface PushReceivedHandler {
        void newPushReceived(boolean pushReceived);
    }

    public interface DeviceNameCallbackHandler {

    }

    // endregion

    // region handler registration

    public void registerAllSatelliteCallBackHandler(@NonNull AllSatelliteCallbackHandler handler, @NonNull String key) {
        allSatelliteCallbackHandlers.put(key, handler);
    }

    public void registerBSTCallBackHandler(@NonNull RouterBSTCallbackHandler handler, @NonNull String key) {
        routerBSTCallbackHandlers.put(key, handler);
    }

    public void registerBillingSdKCallBackHandler(@NonNull String key, @NonNull BillingSdkCallBackHandler handler) {
        billingSdkCallBackHandlers.put(key, handler);
    }

    public void registerCDCallBackHandler(@NonNull RouterCDCallbackHandler handler, @NonNull String key) {
        routerCDCallbackHandlers.put(key, handler);
    }

    public void registerCableRouterCallBackHandler(@NonNull CableRouterCallBackHandler handler, @NonNull String key) {
        cableRouterCallBackHandlers.put(key, handler);
    }

    public void registerCallBackHandler(@NonNull RouterCallBackHandler handler, @NonNull String key) {
        routerCallBackHandlers.put(key, handler);
    }

    public void registerChangeSecurityQuesHandler(@NonNull String key, @NonNull ChangeSecurityQuestionHandler handler) {
        changeSecurityQuestionHandlers.put(key, handler);
    }

    public void registerCircleCallBackHandler(@NonNull CircleCallBackHandler handler, @NonNull String key) {
        circleCallBackHandlers.put(key, handler);
    }

    public void registerCoreIntegrationCallbackHandler(@Nullable CoreIntegrationCallbackHandler handler) {
        this.coreIntegrationCallbackHandler = handler;
    }

    public void registerDeferWiFiResetCallBackHandler(@NonNull DeferWiFiResetCallBackHandler handler, @NonNull String key) {
        deferWiFiResetCallBackHandlers.put(key, handler);
    }

    public void registerDetectRouterCallBackHandler(@NonNull DetectRouterCallBackHandler handler, @NonNull String key) {
        detectRouterCallBackHandlers.put(key, handler);
    }

    public void registerDeviceNameCallBackHandler(@NonNull DeviceNameCallbackHandler handler, @NonNull String key) {
        deviceNameCallbackHandlers.put(key, handler);
    }

    /** The dashboard's Wi-Fi, LAN, WAN and security handlers, each under its class name. */
    public void registerAllCallbackHandlers(@NonNull WifiHandler wifiHandler, @NonNull LANHandler lanHandler,
                                            @NonNull WANHandler wanHandler, @NonNull SecurityHandler securityHandler) {
        wifiHandler.registerWifiHandlerCallbacks();
        lANCallbackHandlers.put(LANHandler.class.getName(), lanHandler);
        wANCallbackHandlers.put(WANHandler.class.getName(), wanHandler);
        securityCallbackHandlers.put(SecurityHandler.class.getName(), securityHandler);
    }

    public void registerVirtualNetworksCallBackHandler(@NonNull VirtualNetworksCallBackHandler handler, @NonNull String key) {
        virtualNetworksCallBackHandlers.put(key, handler);
    }

    public void unRegisterVirtualNetworksCallBackHandler(@NonNull String key) {
        virtualNetworksCallBackHandlers.remove(key);
    }

    public void registerEuDataCallBackHandler(@NonNull EuDataCallBackHandler handler, @NonNull String key) {
        euDataCallBackHandlers.put(key, handler);
    }

    public void registerExtenderCallBackHandler(@NonNull String key, @NonNull ExtenderCallbackHandler handler) {
        extenderCallbackHandlers.put(key, handler);
    }

    public void registerExtenderModeCallBackHandler(@NonNull String key, @NonNull ExtenderModeCallbackHandler handler) {
        extenderModeCallbackHandlers.put(key, handler);
    }

    public void registerExtraInfoCallBackHandler(@NonNull RouterExtraInfoCallbackHandler handler, @NonNull String key) {
        routerExtraInfoCallbackHandlers.put(key, handler);
    }

    public void registerFirmwareUpdateCallBackHandler(@NonNull FirmwareUpdateCallbackHandler handler, @NonNull String key) {
        firmwareUpdateCallbackHandlers.put(key, handler);
    }

    public void registerGetSecurityQaHandler(@NonNull String key, @NonNull GetSecurityQACallBackHandler handler) {
        getSecurityQACallBackHandlers.put(key, handler);
    }

    public void registerLteCallBackHandler(@NonNull LteCallbackHandler handler, @NonNull String key) {
        lteCallbackHandlers.put(key, handler);
    }

    public void registerLteFWUpdateCallBackHandler(@NonNull LteFirmwareUpdateCallbackHandler handler, @NonNull String key) {
        lteFirmwareUpdateCallbackHandlers.put(key, handler);
    }

    public void registerNativeArmorScoreBackHandler(@NonNull NativeArmorScoreCallbackHandler handler, @NonNull String key) {
        nativeArmorScoreCallbackHandlers.put(key, handler);
    }

    public void registerOneCloudApiCallbackHandler(@NonNull OneCloudApiCallbackHandler handler, @NonNull String key) {
        oneCloudApiCallbackHandlers.put(key, handler);
    }

    public void registerOrbiCallBackHandler(@NonNull OrbiCallBackHandler handler, @NonNull String key) {
        orbiCallBackHandlers.put(key, handler);
    }

    public void registerParentConnectionCallBackHandler(@NonNull ParentConnectionCallbackHandler handler, @NonNull String key) {
        parentConnectionCallbackHandlers.put(key, handler);
    }

    public void registerParentalControlCallBackHandler(@NonNull ParentalControlCallbackHandler handler, @NonNull String key) {
        parentalControlCallbackHandlers.put(key, handler);
    }

    public void registerPushReceivedHandler(@Nullable PushReceivedHandler handler) {
        this.pushReceivedHandler = handler;
        receiverFor(RESPONSE_ACTION_PUSH_RECEIVED);
    }

    public void unRegisterPushReceivedHandler() {
        this.pushReceivedHandler = null;
    }

    public void registerRebootCallBackHandler(@NonNull RebootCallbackHandler handler, @NonNull String key) {
        rebootCallbackHandlers.put(key, handler);
    }

    public void registerRouterConnectedListener(@Nullable RouterConnectListener handler) {
        this.routerConnectListener = handler;
    }

    public void registerSOAPLockoutCallBackHandler(@NonNull String key, @NonNull SOAPLockoutCallbackHandler handler) {
        sOAPLockoutCallbackHandlers.put(key, handler);
    }

    public void registerSecurityCallBackHandler(@NonNull SecurityCallbackHandler handler, @NonNull String key) {
        securityCallbackHandlers.put(key, handler);
    }

    public void registerUPCallBackHandler(@NonNull UPCallBackHandler handler, @NonNull String key) {
        uPCallBackHandlers.put(key, handler);
    }

    public void registerUpBackendArmorApiCallbackHandler(@NonNull UpBackendArmorApiCallbackHandler handler, @NonNull String key) {
        upBackendArmorApiCallbackHandlers.put(key, handler);
    }

    public void registerUpBackendBestBuyApiCallbackHandler(@NonNull String key, @NonNull UpBackendBestBuyApiCallBackHandler handler) {
        upBackendBestBuyApiCallBackHandlers.put(key, handler);
    }

    public void registerWANCallBackHandler(@NonNull WANCallbackHandler handler, @NonNull String key) {
        wANCallbackHandlers.put(key, handler);
    }

    public void registerWifiConnectionListener(@Nullable WifiConnectionListener handler) {
        this.wifiConnectionListener = handler;
    }

    public void registertrafficMeterCallBackHandler(@NonNull TrafficMeterCallbackHandler handler, @NonNull String key) {
        trafficMeterCallbackHandlers.put(key, handler);
    }

    public void registertrafficMeterSetCallBackHandler(@NonNull TrafficMeterSetCallbackHandler handler, @NonNull String key) {
        trafficMeterSetCallbackHandlers.put(key, handler);
    }

    public void unRegisterAllSatelliteCallBackHandler(@NonNull String key) {
        allSatelliteCallbackHandlers.remove(key);
    }

    public void unRegisterBSTModeCallBackHandler(@NonNull String key) {
        routerBSTCallbackHandlers.remove(key);
    }

    public void unRegisterBillingSdkCallBackHandler(@NonNull String key) {
        billingSdkCallBackHandlers.remove(key);
    }

    public void unRegisterCDModeCallBackHandler(@NonNull String key) {
        routerCDCallbackHandlers.remove(key);
    }

    public void unRegisterCableOrbiCallBackHandler(@NonNull String key) {
        orbiCallBackHandlers.remove(key);
    }

    public void unRegisterCableRouterCallBackHandler(@NonNull String key) {
        cableRouterCallBackHandlers.remove(key);
    }

    public void unRegisterChangeSecurityQuesHandler(@NonNull String key) {
        changeSecurityQuestionHandlers.remove(key);
    }

    public void unRegisterCoreIntegrationCallbackHandler() {
        this.coreIntegrationCallbackHandler = null;
    }

    public void unRegisterDeferWiFiResetCallBackHandler(@NonNull String key) {
        deferWiFiResetCallBackHandlers.remove(key);
    }

    public void unRegisterDetectRouterCallbackHandler(@NonNull String key) {
        detectRouterCallBackHandlers.remove(key);
    }

    public void unRegisterDeviceNameCallbackHandler(@NonNull String key) {
        deviceNameCallbackHandlers.remove(key);
    }

    public void unRegisterEuDataCallBackHandler(@NonNull String key) {
        euDataCallBackHandlers.remove(key);
    }

    public void unRegisterExtenderCallBackHandler(@NonNull String key) {
        extenderCallbackHandlers.remove(key);
    }

    public void unRegisterExtenderModeCallBackHandler(@NonNull String key) {
        extenderModeCallbackHandlers.remove(key);
    }

    public void unRegisterExtraInfoCallBackHandler(@NonNull String key) {
        routerExtraInfoCallbackHandlers.remove(key);
    }

    public void unRegisterFirmwareUpdateCallBackHandler(@NonNull String key) {
        firmwareUpdateCallbackHandlers.remove(key);
    }

    public void unRegisterNativeArmorScoreCallBackHandler(@NonNull String key) {
        nativeArmorScoreCallbackHandlers.remove(key);
    }

    public void unRegisterOneCloudApiCallbackHandler(@NonNull String key) {
        oneCloudApiCallbackHandlers.remove(key);
    }

    public void unRegisterOrbiCallBackHandler(@NonNull String key) {
        orbiCallBackHandlers.remove(key);
    }

    public void unRegisterParentConnectionCallBackHandler(@NonNull String key) {
        parentConnectionCallbackHandlers.remove(key);
    }

    public void unRegisterParentalControlCallBackHandler(@NonNull String key) {
        parentalControlCallbackHandlers.remove(key);
    }

    public void registerServiceCallBackHandler(@NonNull ServicesCallBackHandler handler, @NonNull String key) {
        servicesCallBackHandlers.put(key, handler);
    }

    public void unRegisterServiceCallBackHandler(@NonNull String key) {
        servicesCallBackHandlers.remove(key);
    }

    public void unRegisterRebootCallBackHandler(@NonNull String key) {
        rebootCallbackHandlers.remove(key);
    }

    public void unRegisterRouterCallBackHandler(@NonNull String key) {
        routerCallBackHandlers.remove(key);
    }

    public void unRegisterRouterConnectedListener() {
        this.routerConnectListener = null;
    }

    public void unRegisterSOAPLockoutCallbackHandler(@NonNull String key) {
        sOAPLockoutCallbackHandlers.remove(key);
    }

    public void unRegisterSecurityCallBackHandler(@NonNull String key) {
        securityCallbackHandlers.remove(key);
    }

    public void unRegisterTrafficMeterCallBackHandler(@NonNull String key) {
        trafficMeterCallbackHandlers.remove(key);
    }

    public void unRegisterTrafficMeterSetCallBackHandler(@NonNull String key) {
        trafficMeterSetCallbackHandlers.remove(key);
    }

    public void unRegisterUPCallBackHandler(@NonNull String key) {
        uPCallBackHandlers.remove(key);
    }

    public void unRegisterUpBackendArmorApiCallbackHandler(@NonNull String key) {
        upBackendArmorApiCallbackHandlers.remove(key);
    }

    public void unRegisterUpBackendBestBuyApiCallbackHandler(@NonNull String key) {
        upBackendBestBuyApiCallBackHandlers.remove(key);
    }

    public void unRegisterWANCallBackHandler(@NonNull String key) {
        wANCallbackHandlers.remove(key);
    }

    public void unRegistergetSecurityQACallBackHandler(@NonNull String key) {
        getSecurityQACallBackHandlers.remove(key);
    }

    public void unregisterLteCallBackHandler(@NonNull String key) {
        lteCallbackHandlers.remove(key);
    }

    public void unregisterLteFWUpdateCallBackHandler(@NonNull String key) {
        lteFirmwareUpdateCallbackHandlers.remove(key);
    }

    public void unRegisterWifiListener() {
        this.wifiConnectionListener = null;
    }

    public void unRegisterAllCallbackHandlers() {
        routerSsoHandlers.clear();
        voiceOrbiCallbackHandlers.clear();
        lteCallbackHandlers.clear();
        extenderCallbackHandlers.clear();
        oneCloudApiCallbackHandlers.clear();
        wifiConnectionListener = null;
        detectRouterCallBackHandlers.clear();
        routerCallBackHandlers.clear();
        parentalControlCallbackHandlers.clear();
        servicesCallBackHandlers.clear();
        parentConnectionCallbackHandlers.clear();
        routerConnectListener = null;
        // circleCallBackHandlers stay: CircleHelper, the app's one, registers only when it is made
        sOAPLockoutCallbackHandlers.clear();
        uPCallBackHandlers.clear();
        euDataCallBackHandlers.clear();
        virtualNetworksCallBackHandlers.clear();
        firmwareUpdateCallbackHandlers.clear();
        lteFirmwareUpdateCallbackHandlers.clear();
        orbiCallBackHandlers.clear();
        cableRouterCallBackHandlers.clear();
        trafficMeterCallbackHandlers.clear();
        deferWiFiResetCallBackHandlers.clear();
        wANCallbackHandlers.clear();
        lANCallbackHandlers.clear();
        securityCallbackHandlers.clear();
        upBackendArmorApiCallbackHandlers.clear();
        nativeArmorScoreCallbackHandlers.clear();
        upBackendBestBuyApiCallBackHandlers.clear();
        billingSdkCallBackHandlers.clear();
        rebootCallbackHandlers.clear();
        coreIntegrationCallbackHandler = null;
        routerBSTCallbackHandlers.clear();
        routerBSTPreferenceCallbackHandlers.clear();
        routerExtraInfoCallbackHandlers.clear();
        routerCDCallbackHandlers.clear();
        allSatelliteCallbackHandlers.clear();
        extenderModeCallbackHandlers.clear();
        changeSecurityQuestionHandlers.clear();
        getSecurityQACallBackHandlers.clear();
        trafficMeterSetCallbackHandlers.clear();
        pushReceivedHandler = null;
        deviceNameCallbackHandlers.clear();
    }

    // endregion

    // region router calls

    /** The broadcast the push receiver sends once a push is shown and stored. */
    private static final String RESPONSE_ACTION_PUSH_RECEIVED = "com.dragonflow.android.orbi.RESPONSE_ACTION_PUSH_RECEIVED";

    /** The actions the 2.4 GHz info and key calls answer under. */
    private static final String RESPONSE_ACTION_WLAN_GET_2G_INFO_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_2G_INFO_COMPLETED";
    private static final String RESPONSE_GET_2G_WPA_SECURITY_KEYS = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_2G_WPA_SECURITY_KEYS";
    private static final String RESPONSE_ROUTER_GET_INTERNET_PORT_INFO = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_INTERNET_PORT_INFO";
    private static final String RESPONSE_ROUTER_GET_VLANDETECTANDAPPLYBYID_INFO = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_VLANDETECTANDAPPLYBYID_INFO";
    private static final String RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL";

    /** The actions the guest network's info and on/off calls answer under. */
    private static final String RESPONSE_ACTION_WLAN_GET_GUEST_INFO_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_GUEST_INFO_COMPLETED";
    private static final String RESPONSE_ACTION_WLAN_GET_GUEST_ENABLED_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_GUEST_ENABLED_COMPLETED";

    /** The actions the 5 GHz keys and the 5 GHz guest network's calls answer under. */
    private static final String RESPONSE_GET_5G_WPA_SECURITY_KEYS = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_5G_WPA_SECURITY_KEYS";
    private static final String RESPONSE_GET_5G1_WPA_SECURITY_KEYS = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_5G1_WPA_SECURITY_KEYS";
    private static final String RESPONSE_ACTION_WLAN_GET_GUEST_5G_INFO_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_GUEST_5G_INFO_COMPLETED";
    private static final String RESPONSE_ACTION_WLAN_GET_5G_GUEST_ENABLED_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_5G_GUEST_ENABLED_COMPLETED";
    private static final String RESPONSE_ACTION_WLAN_GET_5G1_GUEST_ENABLED_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_5G1_GUEST_ENABLED_COMPLETED";

    /** The actions the traffic meter's on/off and statistics calls answer under. */
    private static final String RESPONSE_GET_TRAFFIC_METER_ENABLE = "com.dragonflow.android.orbi.core.service.action.RESPONSE_GET_TRAFFIC_METER_ENABLE";
    private static final String RESPONSE_GET_TRAFFIC_METER_STATISTICS = "com.dragonflow.android.orbi.core.service.action.RESPONSE_GET_TRAFFIC_METER_STATISTICS";
    private static final String RESPONSE_GET_TRAFFIC_METER_OPTIONS = "com.dragonflow.android.orbi.core.service.action.RESPONSE_GET_TRAFFIC_METER_OPTIONS";

    /** The action the device-info call answers under. */
    private static final String RESPONSE_ROUTER_DEVICE_GET_INFO = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_DEVICE_GET_INFO";

    /** The actions the Orbi firmware check and update answer under. */
    private static final String RESPONSE_ORBI_CHECK_NEW_FIRMWARE = "com.dragonflow.android.orbi.core.service.RESPONSE_ORBI_CHECK_NEW_FIRMWARE";
    private static final String RESPONSE_ORBI_UPDATE_NEW_FIRMWARE = "com.dragonflow.android.orbi.core.service.RESPONSE_ORBI_UPDATE_NEW_FIRMWARE";

    /** The action the older authenticate call answers under. */
    private static final String RESPONSE_ROUTER_AUTHENTICATE_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_AUTHENTICATE_COMPLETED";

    /** The connectivity checks started as the Microsoft one: the download service answers them first, in the order started. */
    private int microsoftChecksPending;

    private int soapPort() {
        return routerStatusModel.soapPort;
    }

    private int soapTimeout() {
        return getConfigModel().getSoapRequestTimeout();
    }

    /** A feature's version as the feature-list reply gives it; -1 (not supported) where it gives none. */
    private static double featureValue(@NonNull Intent intent, @NonNull String key) {
        try {
            return Double.parseDouble(intent.getStringExtra(key));
        } catch (NullPointerException | NumberFormatException e) {
            return -1;
        }
    }

    /** A device found (router or extender) is judged against the config: device class, minimum firmware, product. */
    private void judgeDetection(DetectionResponse response) {
        if (response != null && response.success) {
            RouterDetectionHelper.handleDetectionResponse(appContext, response, getConfigModel(), false);
        }
    }

    /** A band's settings as every band's info reply carries them (the same extras for 2.4, 5, 5-1, 6 and 60 GHz). */
    @NonNull
    private static BandStatus bandStatus(@NonNull Intent intent) {
        String x = "com.torvilor.netgearup.core.service.EXTRA_";
        BandStatus band = new BandStatus();
        band.setEnable(intent.getStringExtra(x + "ENABLE"));
        band.setStatus(intent.getStringExtra(x + "STATUS"));
        band.setSsid(intent.getStringExtra(x + "SSID"));
        band.setRegion(intent.getStringExtra(x + "REGION"));
        band.setChannel(intent.getStringExtra(x + "CHANNEL"));
        band.setWirelessMode(intent.getStringExtra(x + "WIRELESSMODE"));
        band.setBasicEncryptionModes(intent.getStringExtra(x + "BASICENCRYPTIONMODES"));
        band.setPaEncryptionModes(intent.getStringExtra(x + "PAENCRYPTIONMODES"));
        band.setWlanMACAddress(intent.getStringExtra(x + "WLANMACADDRESS"));
        return band;
    }

    /** A guest network's settings as every guest info reply carries them. */
    @NonNull
    private static GuestStatus guestStatus(@NonNull Intent intent) {
        String x = "com.torvilor.netgearup.core.service.EXTRA_";
        GuestStatus guest = new GuestStatus();
        guest.setSsid(intent.getStringExtra(x + "SSID"));
        guest.setEncryption(intent.getStringExtra(x + "PAENCRYPTIONMODES"));
        guest.setKey(intent.getStringExtra(x + "KEY"));
        guest.setUserSetSchedule(intent.getStringExtra(x + "USER_SET_SCHEDULE"));
        return guest;
    }

    /** A text extra of a reply; "" where the reply left it out. */
    @NonNull
    private static String textExtra(@NonNull Intent intent, @NonNull String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    /** A named value in a voice reply's nested text (ksoap's "Name=value;" or "<Name>value</Name>"); "" where it's missing. */
    @NonNull
    private static String voiceValue(@NonNull String text, @NonNull String name) {
        java.util.regex.Matcher value = java.util.regex.Pattern.compile("\\b" + name + "(?:=|>)\\s*([^;<}]*)").matcher(text);
        return value.find() ? value.group(1).trim() : "";
    }

    /** Registers soapResponseReceiver for a response action once, before the service is started. */
    @NonNull
    private BroadcastReceiver receiverFor(@NonNull String responseAction) {
        if (registeredActions.add(responseAction)) {
            registerReceiver(soapResponseReceiver, responseAction);
        }
        return soapResponseReceiver;
    }

    public void sendSetTimeZone(int timeZoneOffset, boolean dayLightSaving) {
        receiverFor(RouterDeviceSetTimeZone.RESPONSE_ACTION_SET_TIME_ZONE);
        RouterDeviceSetTimeZone.startSetTimeZone(appContext, String.valueOf(timeZoneOffset), dayLightSaving ? "1" : "0", soapPort(), soapTimeout());
    }

    /** The offset form: hours and minutes of the offset; the router's daylight-saving flag as given. */
    public void sendSetTimeZoneOffset(int timeZoneOffset, boolean dayLightSaving, int timeZoneOffsetMin, @NonNull String enable) {
        receiverFor(RouterDeviceSetTimeZone.RESPONSE_ACTION_SET_TIME_ZONE);
        RouterDeviceSetTimeZone.startSetTimeZone(appContext, timeZoneOffset + ":" + String.format(Locale.US, "%02d", Math.abs(timeZoneOffsetMin)),
                dayLightSaving ? enable : "0", soapPort(), soapTimeout());
    }

    public void sendDisableOpendns() {
        ParentalControlServices.startActionDisableOpenDnsControl(appContext, receiverFor(ParentalControlServices.RESPONSE_ENABLE_PARENTAL_CONTROL), soapPort(), soapTimeout());
    }

    public void sendEnableCircleParentalControl(boolean isEnabled) {
        ParentalControlServices.startActionEnableCircleParentalControl(appContext, receiverFor(ParentalControlServices.RESPONSE_ENABLE_CIRCLE_PARENTAL_CONTROL), soapPort(), soapTimeout(), isEnabled);
    }

    public void sendGetCircleEnableStatus() {
        ParentalControlServices.startActionGetCircleEnableStatus(appContext, receiverFor(ParentalControlServices.RESPONSE_GET_CIRCLE_ENABLE_STATUS), soapPort(), soapTimeout());
    }

    public void sendGetParentControlEnableStatus() {
        ParentalControlServices.startActionGetEnableStatus(appContext, receiverFor(ParentalControlServices.RESPONSE_GET_ENABLE_STATUS), soapPort(), soapTimeout());
    }

    public void getAllSatelliteInfomation(boolean fromUpdateTask) {
        RouterDeviceGetSatelliteInfoServices.startActionGetAllSatelliteInfo(appContext, receiverFor(RouterDeviceGetSatelliteInfoServices.RESPONSE_ALL_SATELLITE_INFO), soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGetSatellites(boolean fromUpdateTask) {
        getAllSatelliteInfomation(fromUpdateTask);
    }

    public void sendDeleteSatellite(@NonNull String macAddress) {
        RouterDeviceGetSatelliteInfoServices.startActionDeleteSatellite(appContext, receiverFor(RouterDeviceGetSatelliteInfoServices.RESPONSE_DELETE_SATELLITE), soapPort(), soapTimeout(), macAddress);
    }

    public void sendGetAttachDevices(boolean isFromUpdateTask) {
        RouterGetAttachDevicesService.startActionGetAttachedDevices(appContext, receiverFor(RouterGetAttachDevicesService.RESPONSE_ROUTER_GET_ATTACHED_DEVICES), soapPort(), soapTimeout(), isFromUpdateTask);
    }

    public void sendGetAttachDevices2(boolean isFromUpdateTask) {
        RouterGetAttachDevicesService.startActionGetAttachedDevices2(appContext, receiverFor(RouterGetAttachDevicesService.RESPONSE_ROUTER_GET_ATTACHED_DEVICES_2), soapPort(), soapTimeout(), isFromUpdateTask);
    }

    public void sendStartConfig() {
        RouterDeviceConfigSoapService.startActionStartConfig(appContext, receiverFor(RouterDeviceConfigSoapService.RESPONSE_ACTION_DEVICE_CONFIG_STARTED), soapPort(), soapTimeout());
    }

    public void sendFinishConfig() {
        sendFinishConfig("");
    }

    public void sendFinishConfig(@NonNull String fromScreen) {
        receiverFor(RouterDeviceConfigSoapService.RESPONSE_ACTION_DEVICE_CONFIG_FINISHED_WANHANDLER);
        RouterDeviceConfigSoapService.startActionConfigFinished(appContext, receiverFor(RouterDeviceConfigSoapService.RESPONSE_ACTION_DEVICE_CONFIG_FINISHED), soapPort(), getConfigModel().getSoapRequestConfigFinishedTimeout(), fromScreen);
    }

    public void sendReboot() {
        RouterDeviceConfigSoapService.startReboot(appContext, receiverFor(RouterDeviceConfigSoapService.RESPONSE_ACTION_DEVICE_REBOOT), soapPort(), soapTimeout());
    }

    public void sendGetDeviceBlockEnableStatus() {
        RouterDeviceConfigSoapService.startActionGetBlockDeviceEnableStatus(appContext, receiverFor(RouterDeviceConfigSoapService.RESPONSE_GET_BLOCK_DEVICE_ENABLED), soapPort(), soapTimeout());
    }

    public void sendSetDeviceBlockEnableStatus(@NonNull String newBlockDeviceEnable) {
        RouterDeviceConfigSoapService.startActionSetBlockDeviceEnableStatus(appContext, receiverFor(RouterDeviceConfigSoapService.RESPONSE_SET_BLOCK_DEVICE_ENABLED), newBlockDeviceEnable, soapPort(), soapTimeout());
    }

    public void sendSetDeviceBlockMAC(@NonNull String newMACAddress, @NonNull String newAllowOrBlockEnable) {
        RouterDeviceConfigSoapService.startActionSetBlockDeviceMAC(appContext, receiverFor(RouterDeviceConfigSoapService.RESPONSE_SET_BLOCK_DEVICE_MAC), newMACAddress, newAllowOrBlockEnable, soapPort(), soapTimeout());
    }

    public void sendEnableTrafficMeter(@NonNull String newTrafficMeterEnableStatus) {
        RouterDeviceConfigSoapService.startActionEnableTrafficMeter(appContext, receiverFor(RouterDeviceConfigSoapService.RESPONSE_ENABLE_TRAFFIC_METER), soapPort(), soapTimeout(), newTrafficMeterEnableStatus);
    }

    public void sendSetTrafficMeterOptions(@NonNull String controlOption, long monthlyLimit, int restartHour, int restartMinute, @NonNull String restartDay) {
        RouterDeviceConfigSoapService.startActionSetTrafficMeterOptions(appContext, receiverFor(RouterDeviceConfigSoapService.RESPONSE_SET_TRAFFIC_METER_OPTIONS), soapPort(), soapTimeout(), controlOption, monthlyLimit, restartHour, restartMinute, restartDay);
    }

    public void sendGetCMMACAddress() {
        CableGetCMMACAddressService.startActionGetCMMACAddr(appContext, receiverFor(CableGetCMMACAddressService.RESPONSE_ROUTER_GET_CM_MAC_ADDR), soapPort(), soapTimeout());
    }

    public void sendGetLANConfigSecurityInfo() {
        RouterLANConfigSecurityInfoService.startActionLANConfigSecurityGetInfo(appContext, receiverFor(RouterLANConfigSecurityInfoService.RESPONSE_ROUTER_GET_INFO), soapPort(), soapTimeout());
    }

    public void sendSetDeviceNameByMAC(@NonNull String deviceName, @NonNull String macAddress, @NonNull String deviceType) {
        RouterSetAttachDeviceInfoService.startActionSetDeviceNameByMac(appContext, receiverFor(RouterSetAttachDeviceInfoService.RESPONSE_ROUTER_SET_DEVICE_NAME_ICON_BY_MAC), deviceName, macAddress, soapPort(), soapTimeout(), deviceType,
                com.torvilor.netgearup.core.utils.FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon()));
    }

    public void sendSetRouterNameByMAC(@NonNull String routerName, @NonNull String macAddress) {
        RouterSetAttachDeviceInfoService.startActionSetRouterName(appContext, receiverFor(RouterSetAttachDeviceInfoService.RESPONSE_ROUTER_SET_ROUTER_NAME_ICON_BY_MAC), routerName, macAddress, soapPort(), soapTimeout());
    }

    public void sendSetUserOptionsTC(int terms) {
        RouterSetUserOptionsTCService.startActionsendSetUserOptionsTC(appContext, receiverFor(RouterSetUserOptionsTCService.RESPONSE_ROUTER_SETUSEROPTIONSTC), soapPort(), soapTimeout(), terms);
    }

    public void sendCreateAdmin_ext(@NonNull String newUserName) {
        ExtenderDeviceConfigSoapService.startActionCreateAdmin(appContext, receiverFor(ExtenderDeviceConfigSoapService.RESPONSE_ACTION_CREATE_ADMIN), newUserName, soapPort(), soapTimeout());
    }

    public void sendGetExtenderMode_ext() {
        ExtenderWLANConfigSoapService.startActionGetExtenderMode(appContext, receiverFor(ExtenderWLANConfigSoapService.RESPONSE_GET_EXTENDER_MODE), soapPort(), soapTimeout());
    }

    public void sendGetWirelessRegion_ext() {
        ExtenderWLANConfigSoapService.startActionGetWirelessRegion(appContext, receiverFor(ExtenderWLANConfigSoapService.RESPONSE_GET_WIRELESS_REGION), soapPort(), soapTimeout());
    }

    public void sendGetWirelessRegionList_ext() {
        ExtenderWLANConfigSoapService.startActionGetWirelessRegionList(appContext, receiverFor(ExtenderWLANConfigSoapService.RESPONSE_GET_WIRELESS_REGION_LIST), soapPort(), soapTimeout());
    }

    public void sendSetWirelessRegion_ext(@NonNull String newWirelessRegion) {
        ExtenderWLANConfigSoapService.startActionSetWirelessRegion(appContext, receiverFor(ExtenderWLANConfigSoapService.RESPONSE_SET_WIRELESS_REGION), newWirelessRegion, soapPort(), soapTimeout());
    }

    public void sendGetAPInfoByRadiosStart_ext(@NonNull String radios) {
        ExtenderWLANConfigSoapService.startActionGetAPInfoByRadiosStart(appContext, receiverFor(ExtenderWLANConfigSoapService.RESPONSE_GET_AP_INFO_BY_RADIOS_START), radios, soapPort(), soapTimeout());
    }

    public void sendGetAPInfoByRadiosResult_ext(@NonNull String radios) {
        ExtenderWLANConfigSoapService.startActionGetAPInfoByRadiosResult(appContext, receiverFor(ExtenderWLANConfigSoapService.RESPONSE_GET_AP_INFO_BY_RADIOS_RESULT), radios, soapPort(), soapTimeout());
    }

    public void sendGetRouterWLANVerifyResult_ext(@NonNull String radio) {
        ExtenderWLANConfigSoapService.startActionGetRouterWLANVerifyResult(appContext, receiverFor(ExtenderWLANConfigSoapService.RESPONSE_GET_ROUTER_WLAN_VERIFY_RESULT), radio, soapPort(), soapTimeout());
    }

    public void sendGet5GInfo(boolean fromUpdateTask) {
        Get5GInfoService.startActionGetWLAN5GInfo(appContext, receiverFor(Get5GInfoService.RESPONSE_ACTION_WLAN_GET_5G_INFO_COMPLETED), soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGet5G1Info(boolean fromUpdateTask) {
        Get5G1InfoService.startActionGetWLAN5G1Info(appContext, receiverFor(Get5G1InfoService.RESPONSE_ACTION_WLAN_GET_5G1_INFO_COMPLETED), soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGet60GInfo(boolean fromUpdateTask) {
        Get60GInfoService.startActionGetWLAN60GInfo(appContext, receiverFor(Get60GInfoService.RESPONSE_ACTION_WLAN_GET_60G_INFO_COMPLETED), soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGetGeoLocation() {
        GetGeoLocationSoapService.startGetGeoLocation(appContext, receiverFor(GetGeoLocationSoapService.RESPONSE_ROUTER_GET_GEO_LOCATION), soapPort(), soapTimeout());
    }

    public void getVirtualNetwork(int networkId, boolean fromUpdateTask) {
        MultipleSSIDWLANConfigSoapService.startActionGetVirtualNetwork(appContext, receiverFor(MultipleSSIDWLANConfigSoapService.RESPONSE_GET_VIRTUAL_NETWORK), networkId, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void setVirtualNetwork(@NonNull VirtualNetwork virtualNetwork) {
        MultipleSSIDWLANConfigSoapService.startActionSetVirtualNetwork(appContext, receiverFor(MultipleSSIDWLANConfigSoapService.RESPONSE_SET_VIRTUAL_NETWORK), virtualNetwork, soapPort(), soapTimeout());
    }

    public void getVap(int vapId, boolean fromUpdateTask) {
        MultipleSSIDWLANConfigSoapService.startActionGetVAP(appContext, receiverFor(MultipleSSIDWLANConfigSoapService.RESPONSE_GET_VAP), vapId, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void setVap(@NonNull Vap vap) {
        MultipleSSIDWLANConfigSoapService.startActionSetVAP(appContext, receiverFor(MultipleSSIDWLANConfigSoapService.RESPONSE_SET_VAP), vap, soapPort(), soapTimeout());
    }

    /** Reads all virtual networks and all VAPs again (ids 0). */
    public void callWiFiNetworkAPIs() {
        getVirtualNetwork(0, true);
        getVap(0, true);
    }

    public void sendSetAdvancedQoSEnable(@NonNull String enable) {
        RouterAdvancedQoS.startActionSetQoSEnableStatus(appContext, receiverFor(RouterAdvancedQoS.RESPONSE_ROUTER_SET_QOS_ENABLE), soapPort(), soapTimeout(), enable);
    }

    public void sendSetSpeedTestResult(double uploadSpeed, boolean isStartSpeedTest) {
        RouterAdvancedQoS.startActionSetSpeedTestResult(appContext, receiverFor(RouterAdvancedQoS.RESPONSE_ROUTER_SET_SPEED_TEST), soapPort(), soapTimeout(), uploadSpeed, isStartSpeedTest);
    }

    public void sendGetSpeedTestResult() {
        RouterAdvancedQoS.startActionGetSpeedTestResult(appContext, receiverFor(RouterAdvancedQoS.RESPONSE_ROUTER_GET_SPEED_TEST), soapPort(), soapTimeout());
    }

    public void sendCheckRouterFirmware() {
        RouterFirmwareSoapService.startRouterCheckUpdate(appContext, receiverFor(RouterFirmwareSoapService.RESPONSE_ROUTER_CHECK_FIRMWARE), soapPort(), soapTimeout());
    }

    public void sendCheckNewRouterFirmware(boolean fromUpdateTask) {
        RouterFirmwareSoapService.startRouterCheckUpdateDebug(appContext, receiverFor(RouterFirmwareSoapService.RESPONSE_ROUTER_CHECK_FIRMWARE_DEBUG), soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendUpdateRouterFW() {
        receiverFor(RouterFirmwareSoapService.RESPONSE_ROUTER_UPDATE_FIRMWARE_CABLE);
        RouterFirmwareSoapService.startRouterUpdate(appContext, receiverFor(RouterFirmwareSoapService.RESPONSE_ROUTER_UPDATE_FIRMWARE), soapPort(), soapTimeout());
    }

    public void sendUpdateRouterFWDbg() {
        RouterFirmwareSoapService.startRouterUpdateDebug(appContext, receiverFor(RouterFirmwareSoapService.RESPONSE_ROUTER_UPDATE_FIRMWARE_DEBUG), soapPort(), soapTimeout());
    }

    public void sendGetCMFWUpdate() {
        RouterFirmwareSoapService.startGetCMFWDownloadStatus(appContext, receiverFor(RouterFirmwareSoapService.RESPONSE_ROUTER_UPDATE_FIRMWARE_CABLE), soapPort(), soapTimeout());
    }

    public void sendCheckAndDownloadNewLteFW() {
        LteFirmwareSoapService.startLteCheckAndDownload(appContext, receiverFor(LteFirmwareSoapService.RESPONSE_LTE_CHECK_NEW_FIRMWARE), soapPort(), soapTimeout(), soapTimeout());
    }

    public void sendUpdateNewLteFW() {
        LteFirmwareSoapService.startLteUpdate(appContext, receiverFor(LteFirmwareSoapService.RESPONSE_LTE_UPDATE_NEW_FIRMWARE), soapPort(), soapTimeout());
    }

    public void sendGetWirelessBroadbandInfo() {
        LteGetSoapService.startActionGetWirelessBroadbandInfo(appContext, receiverFor(LteGetSoapService.RESPONSE_GET_WIRELESS_BROADBAND_INFO), soapPort(), soapTimeout());
    }

    public void sendGetAPNSetting() {
        LteGetSoapService.startActionGetApnSetting(appContext, receiverFor(LteGetSoapService.RESPONSE_GET_APN_SETTING), soapPort(), soapTimeout());
    }

    public void sendGetConnectionType() {
        LteGetSoapService.startActionGetConnectionType(appContext, receiverFor(LteGetSoapService.RESPONSE_GET_CONNECTION_TYPE), soapPort(), soapTimeout());
    }

    public void sendGetCurrentInternetType() {
        LteGetSoapService.startActionGetCurrentInternetType(appContext, receiverFor(LteGetSoapService.RESPONSE_GET_CURRENT_INTERNET_TYPE), soapPort(), soapTimeout());
    }

    public void sendGetSignalStrengthBar() {
        LteGetSoapService.startActionGetSignalStrengthBars(appContext, receiverFor(LteGetSoapService.RESPONSE_GET_SIGNAL_STRENGTH_BARS), soapPort(), soapTimeout());
    }

    public void sendGetSimPinMode() {
        LteGetSoapService.startActionGetSimPinMode(appContext, receiverFor(LteGetSoapService.RESPONSE_GET_SIM_PIN_MODE), soapPort(), soapTimeout());
    }

    public void sendGetBandRegion() {
        LteGetSoapService.startActionGetBandRegion(appContext, receiverFor(LteGetSoapService.RESPONSE_GET_BAND_REGION), soapPort(), soapTimeout());
    }

    public void sendGetNetworkMode() {
        LteGetSoapService.startActionGetNetworkMode(appContext, receiverFor(LteGetSoapService.RESPONSE_GET_NETWORK_MODE), soapPort(), soapTimeout());
    }

    public void sendGetNetworkProviderList() {
        LteGetSoapService.startActionGetNetworkProviderList(appContext, receiverFor(LteGetSoapService.RESPONSE_GET_NETWORK_PROVIDER_LIST), soapPort(), soapTimeout());
    }

    public void sendGetPSService() {
        LteGetSoapService.startActionGetPSService(appContext, receiverFor(LteGetSoapService.RESPONSE_GET_PS_SERVICE), soapPort(), soapTimeout());
    }

    public void sendGetAdvanceInfo() {
        LteGetSoapService.startActionGetAdvanceInfo(appContext, receiverFor(LteGetSoapService.RESPONSE_GET_ADVANCE_INFO), soapPort(), soapTimeout());
    }

    public void sendEnterSIMPIN(@NonNull String secret) {
        LteSetSoapService.startActionEnterSimPin(appContext, receiverFor(LteSetSoapService.RESPONSE_ENTER_SIM_PIN), secret, soapPort(), soapTimeout());
    }

    public void sendEnterSIMPUK(@NonNull String puk, @NonNull String pin) {
        LteSetSoapService.startActionEnterSimPuk(appContext, receiverFor(LteSetSoapService.RESPONSE_ENTER_SIM_PUK), pin, puk, soapPort(), soapTimeout());
    }

    public void sendChangeSimPin(@NonNull String newPin, @NonNull String oldPin) {
        LteSetSoapService.startActionChangeSimPin(appContext, receiverFor(LteSetSoapService.RESPONSE_CHANGE_PIN_CODE), oldPin, newPin, soapPort(), soapTimeout());
    }

    public void sendSetSimPinMode(@NonNull String pinMode, @NonNull String secret) {
        LteSetSoapService.startActionSetSimPinMode(appContext, receiverFor(LteSetSoapService.RESPONSE_SET_SIM_PIN_MODE), pinMode, secret, soapPort(), soapTimeout());
    }

    public void sendSetBandRegion(int bandRegion) {
        LteSetSoapService.startActionSetBandRegion(appContext, receiverFor(LteSetSoapService.RESPONSE_SET_BAND_REGION), bandRegion, soapPort(), soapTimeout());
    }

    public void sendSetConnectionType(@NonNull String accessType) {
        LteSetSoapService.startActionSetConnectionType(appContext, receiverFor(LteSetSoapService.RESPONSE_SET_CONNECTION_TYPE), accessType, soapPort(), soapTimeout());
    }

    public void sendSetNetworkMode(@NonNull String mode) {
        LteSetSoapService.startActionSetNetworkMode(appContext, receiverFor(LteSetSoapService.RESPONSE_SET_NETWORK_MODE), mode, soapPort(), soapTimeout());
    }

    public void sendSetNetworkProvider(@NonNull String newPlmn, @NonNull String newAct) {
        LteSetSoapService.startActionSetNetworkProvider(appContext, receiverFor(LteSetSoapService.RESPONSE_SET_NETWORK_PROVIDER), newPlmn, newAct, soapPort(), soapTimeout());
    }

    public void sendGetConfigLightingLEDSettingsAllSatellites() {
        OutdoorOrbiSoapService.startActionGetConfigLightingLEDSettingsAllSatellites(appContext, receiverFor(OutdoorOrbiSoapService.RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES), soapPort(), soapTimeout());
    }

    public void sendGetCurrentLightingLEDSchedule(@NonNull String macAddress) {
        OutdoorOrbiSoapService.startActionGetCurrentLightingLEDSchedule(appContext, receiverFor(OutdoorOrbiSoapService.RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE), macAddress, soapPort(), soapTimeout());
    }

    public void sendSetLightingLEDsOnBySchedule(@NonNull String macAddress, int enable) {
        OutdoorOrbiSoapService.startActionSetLightingLEDsOnBySchedule(appContext, receiverFor(OutdoorOrbiSoapService.RESPONSE_ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE), macAddress, enable, soapPort(), soapTimeout());
    }

    public void sendGetVoiceControlAll() {
        VoiceOrbiSoapService.startActionGetVoiceControlAll(appContext, receiverFor(VoiceOrbiSoapService.RESPONSE_ACTION_GET_VOICE_CONTROL_ALL), soapPort(), soapTimeout());
    }

    public void sendGetVoiceControlStatus(@NonNull String macAddress) {
        // the unit asked about is a voice unit: its status reply fills the voice control its screens read
        for (Satellite satellite : routerStatusModel.currentSatellites) {
            if (macAddress.equalsIgnoreCase(satellite.getMacAddress()) && satellite.getVoiceControl() == null) {
                satellite.setVoiceControl(new com.torvilor.netgearup.core.model.vo.VoiceControl());
            }
        }
        VoiceOrbiSoapService.startActionGetVoiceControlStatus(appContext, receiverFor(VoiceOrbiSoapService.RESPONSE_ACTION_GET_VOICE_CONTROL_STATUS), macAddress, soapPort(), soapTimeout());
    }

    public void sendSetVoiceControlOOBLanguage(@NonNull String newOOBLanguage) {
        VoiceOrbiSoapService.startActionSetVoiceControlOOBLanguage(appContext, receiverFor(VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE), newOOBLanguage, soapPort(), soapTimeout());
    }

    public void sendGetConnectivityStatus() {
        RouterDetectionService.startActionInternetConnection(appContext, receiverFor(RouterDetection.RESPONSE_INTERNET_CONNECTION), soapTimeout(), routerStatusModel.getHostAddress());
    }

    public void sendDetectCurrentSettings(@NonNull String src) {
        RouterDetectionService.startActionFindRouter(appContext, receiverFor(RouterDetection.RESPONSE_ROUTER_FOUND), soapTimeout(), routerStatusModel.getHostAddress(), false, src, 1);
    }

    public void sendDetectCurrentSettingsSilent(@NonNull String src) {
        RouterDetectionService.startActionFindRouter(appContext, receiverFor(RouterDetection.RESPONSE_ROUTER_FOUND), soapTimeout(), routerStatusModel.getHostAddress(), true, src, 1);
    }

    public void sendDetectCurrentSettings(@NonNull String src, int timeout, int attempt) {
        RouterDetectionService.startActionFindRouter(appContext, receiverFor(RouterDetection.RESPONSE_ROUTER_FOUND), timeout, routerStatusModel.getHostAddress(), false, src, attempt);
    }

    public void sendUpdateAdminPassword(@NonNull String oldPassword, @NonNull String newPassword, @NonNull String enableRecovery, int securityQuestion1, @NonNull String answer1, int securityQuestion2, @NonNull String answer2) {
        RouterDeviceConfigSoapService.startUpdateAdminPassword(appContext, receiverFor(RouterDeviceConfigSoapService.RESPONSE_ROUTER_UPDATE_ADMIN_PASSWORD), oldPassword, newPassword, enableRecovery, securityQuestion1, answer1, securityQuestion2, answer2, soapPort(), soapTimeout(), GlobalModeSetting.isXMLEncodingSupported());
    }

    public void sendUpdateAdminPassword(@NonNull String oldPassword, @NonNull String newPassword, int securityQuestion1, @NonNull String answer1, int securityQuestion2, @NonNull String answer2) {
        RouterDeviceConfigSoapService.startUpdateAdminPassword(appContext, receiverFor(RouterDeviceConfigSoapService.RESPONSE_ROUTER_UPDATE_ADMIN_PASSWORD), oldPassword, newPassword, "1", securityQuestion1, answer1, securityQuestion2, answer2, soapPort(), soapTimeout(), GlobalModeSetting.isXMLEncodingSupported());
    }

    public void soapLogout() {
        receiverFor(RouterDeviceSOAPLogin.RESPONSE_ACTION_SOAP_LOGOUT);
        RouterDeviceSOAPLogin.startSoapLogout(appContext, soapPort(), soapTimeout());
    }

    public void getBlankState() {
        receiverFor(RouterDeviceGetBlankState.RESPONSE_ROUTER_DEVICE_BLANK_STATE_GET_INFO);
        RouterDeviceGetBlankState.startActionBlankStateGetInfo(appContext, soapPort(), soapTimeout());
    }

    public void getBlankState(int port, int timeout) {
        receiverFor(RouterDeviceGetBlankState.RESPONSE_ROUTER_DEVICE_BLANK_STATE_GET_INFO);
        RouterDeviceGetBlankState.startActionBlankStateGetInfo(appContext, port, timeout);
    }

    public void setBlankState() {
        receiverFor(RouterDeviceSetBlankstateSoapService.RESPONSE_ACTION_DEVICE_SET_BLANK_STATE);
        RouterDeviceSetBlankstateSoapService.startSetBlankState(appContext, soapPort(), soapTimeout());
    }

    public void getRouterInfo(boolean fromUpdateTask) {
        receiverFor(RESPONSE_ROUTER_DEVICE_GET_INFO);
        com.torvilor.netgearup.core.service.routersoap.deviceInfoServices.RouterDeviceGetInfoSoapService.startGetInfo(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void getRouterInfo(boolean fromUpdateTask, int port, int timeout) {
        receiverFor(RESPONSE_ROUTER_DEVICE_GET_INFO);
        com.torvilor.netgearup.core.service.routersoap.deviceInfoServices.RouterDeviceGetInfoSoapService.startGetInfo(appContext, port, timeout, fromUpdateTask);
    }

    public void sendGetSupportFeatureList() {
        receiverFor(RouterGetFeatureListService.RESPONSE_ROUTER_GET_FEATURELIST);
        RouterGetFeatureListService.startGetFeatureList(appContext, soapPort(), soapTimeout());
    }

    public void sendGetSupportFeatureListXML() {
        receiverFor(RouterGetFeatureListService.RESPONSE_ROUTER_GET_FEATURELIST_XML);
        RouterGetFeatureListService.startGetFeatureListXml(appContext, soapPort(), soapTimeout());
    }

    public void sendGetSupportFeatureListXML(int port, int timeout) {
        receiverFor(RouterGetFeatureListService.RESPONSE_ROUTER_GET_FEATURELIST_XML);
        RouterGetFeatureListService.startGetFeatureListXml(appContext, port, timeout);
    }

    public void sendGet2GInfo(boolean fromUpdateTask) {
        receiverFor(RESPONSE_ACTION_WLAN_GET_2G_INFO_COMPLETED);
        Get2GInfoService.startGet2GInfo(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGetWPASecurityKeys(boolean fromUpdateTask) {
        receiverFor(RESPONSE_GET_2G_WPA_SECURITY_KEYS);
        Get2GCredentials.startGet2GWpaKeys(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGet5G1WPASecurityKeys(boolean fromUpdateTask) {
        receiverFor(RESPONSE_GET_5G1_WPA_SECURITY_KEYS);
        Get5G1Credentials.startGet5G1WpaKeys(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGet5G1GuestEnabled(boolean fromUpdateTask) {
        receiverFor(RESPONSE_ACTION_WLAN_GET_5G1_GUEST_ENABLED_COMPLETED);
        com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.Get5G1GuestAccessEnabledService.startGet5G1GuestAccessEnabled(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGetGuestEnabled(boolean fromUpdateTask) {
        receiverFor(RESPONSE_ACTION_WLAN_GET_GUEST_ENABLED_COMPLETED);
        com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.GetGuestAccessEnabledService.startGetGuestAccessEnabled(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGetGuest(boolean fromUpdateTask) {
        receiverFor(RESPONSE_ACTION_WLAN_GET_GUEST_INFO_COMPLETED);
        com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.GetGuestAccessNetworkInfoService.startGetGuestAccessNetworkInfo(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGet2GAvailableChannel() {
        receiverFor(RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL);
        GetAvailableChannelService.startGetAvailableChannel2G(appContext, soapPort(), soapTimeout());
    }

    public void sendGet5G1AvailableChannel() {
        GetAvailableChannelService.startGetAvailableChannel5G1(appContext, soapPort(), soapTimeout());
    }

    public void sendGet60GAvailableChannel() {
        GetAvailableChannelService.startGetAvailableChannel60G(appContext, soapPort(), soapTimeout());
    }

    public void sendGetWPSStatus() {
        receiverFor("com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_WPS_STATUS_COMPLETED");
        GetWPSStatusService.startGetWPSStatus(appContext, soapPort(), soapTimeout());
    }

    public void sendGetTrafficMeterEnabled(boolean fromUpdateTask) {
        receiverFor(RESPONSE_GET_TRAFFIC_METER_ENABLE);
        com.torvilor.netgearup.core.service.routersoap.deviceConfigServices.RouterDeviceConfigSoapService.startGetTrafficMeterEnable(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGetTrafficMeterStatistics(boolean fromUpdateTask) {
        receiverFor(RESPONSE_GET_TRAFFIC_METER_STATISTICS);
        com.torvilor.netgearup.core.service.routersoap.deviceConfigServices.RouterDeviceConfigSoapService.startGetTrafficMeterStatistics(appContext, soapPort(), soapTimeout(), fromUpdateTask);
        // the meter's options (limit, restart time) come with its counts: the settings screen shows them
        receiverFor(RESPONSE_GET_TRAFFIC_METER_OPTIONS);
        com.torvilor.netgearup.core.service.routersoap.deviceConfigServices.RouterDeviceConfigSoapService.startGetTrafficMeterOptions(appContext, soapPort(), soapTimeout());
    }

    public void sendGetCableStatus(boolean fromUpdateTask) {
        CableOrbiSoapService.startActionGetCableStatus(appContext, receiverFor(CableOrbiSoapService.RESPONSE_ACTION_GET_CABLE_STATUS), soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendSet2G(@NonNull String ssid, @NonNull String passphrase, @NonNull String channel, @NonNull String encryption, @NonNull String region, @NonNull String wirelessMode) {
        RouterWLANSetConfigSoapService.startRouterSet2GWlan(appContext, receiverFor(RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_2G_WLAN), ssid, region, channel, wirelessMode, encryption, passphrase, soapPort(), soapTimeout());
    }

    public void sendSet5G(@NonNull String ssid, @NonNull String passphrase, @NonNull String channel, @NonNull String encryption, @NonNull String region, @NonNull String wirelessMode) {
        RouterWLANSetConfigSoapService.startRouterSet5GWlan(appContext, receiverFor(RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_5G_WLAN), ssid, region, channel, wirelessMode, encryption, passphrase, soapPort(), soapTimeout());
    }

    public void sendSet5G1(@NonNull String ssid, @NonNull String passphrase, @NonNull String channel, @NonNull String encryption, @NonNull String region, @NonNull String wirelessMode) {
        RouterWLANSetConfigSoapService.startRouterSet5G1Wlan(appContext, receiverFor(RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_5G1_WLAN), ssid, region, channel, wirelessMode, encryption, passphrase, soapPort(), soapTimeout());
    }

    public void sendSet6G(@NonNull String ssid, @NonNull String passphrase, @NonNull String channel, @NonNull String encryption, @NonNull String region, @NonNull String wirelessMode) {
        RouterWLANSetConfigSoapService.startRouterSet6GWlan(appContext, receiverFor(RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_6G_WLAN), ssid, region, channel, wirelessMode, encryption, passphrase, soapPort(), soapTimeout());
    }

    public void sendSet60G(@NonNull String ssid, @NonNull String passphrase, @NonNull String channel, @NonNull String encryption) {
        RouterWLANSetConfigSoapService.startRouterSet60GWlan(appContext, receiverFor(RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_60G_WLAN), ssid, routerStatusModel.band2GStatus.getRegion(), channel, "Auto", encryption, passphrase, soapPort(), soapTimeout());
    }

    public void sendSetRouterWLANWPAPSKByPassphrase_ext(@NonNull String radio, @NonNull String ssid, @NonNull String channel, @NonNull String wirelessMode, @NonNull String encryptionModes, @NonNull String passphrase, @NonNull String verify) {
        ExtenderWLANConfigSoapService.startActionSetRouterWLANWPAPSKByPassphrase(appContext, receiverFor(ExtenderWLANConfigSoapService.RESPONSE_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE), radio, ssid, channel, wirelessMode, encryptionModes, passphrase, verify, soapPort(), soapTimeout());
    }

    public void sendGetWirelessRegionList() {
        ExtenderWLANConfigSoapService.startActionGetWirelessRegionList(appContext, receiverFor(ExtenderWLANConfigSoapService.RESPONSE_GET_WIRELESS_REGION_LIST), soapPort(), soapTimeout());
    }

    public void sendGet5G1Guest(boolean fromUpdateTask) {
        Get5G1GuestAccessNetworkInfoService.startActionGetWLANGuest5G1Info(appContext, receiverFor(Get5G1GuestAccessNetworkInfoService.RESPONSE_ACTION_WLAN_GET_GUEST_5G1_INFO_COMPLETED), soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGet6GGuest(boolean fromUpdateTask) {
        Get6GGuestAccessNetworkInfoService.startActionGetWLANGuest6GInfo(appContext, receiverFor(Get6GGuestAccessNetworkInfoService.RESPONSE_ACTION_WLAN_GET_GUEST_6G_INFO_COMPLETED), soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGet6GGuestEnabled(boolean fromUpdateTask) {
        Get6GGuestAccessEnabledService.startActionGet6GGuestEnabled(appContext, receiverFor(Get6GGuestAccessEnabledService.RESPONSE_ACTION_WLAN_GET_6G_GUEST_ENABLED_COMPLETED), soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGet60GWPASecurityKeys(boolean fromUpdateTask) {
        Get60GCredentials.startActionGet60GWPASecurityKeys(appContext, receiverFor(Get60GCredentials.RESPONSE_GET_60G_WPA_SECURITY_KEYS), soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGet6GWPASecurityKeys(boolean fromUpdateTask) {
        Get6GCredentials.startActionGet6GWPASecurityKeys(appContext, receiverFor(Get6GCredentials.RESPONSE_GET_6G_WPA_SECURITY_KEYS), soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendSetLightingLEDOnPeriod(@NonNull String macAddress, int index, @NonNull String startTime, @NonNull String endTime, int weekDayAll, int sunday, int monday, int tuesday, int wednesday, int thursday, int friday, int saturday, @NonNull String brightness, @NonNull String scheduleLabel) {
        OutdoorOrbiSoapService.startActionSetLightingLEDOnPeriod(appContext, receiverFor(OutdoorOrbiSoapService.RESPONSE_ACTION_SET_LIGHTING_LED_ON_PERIOD), macAddress, index, startTime, endTime, weekDayAll, sunday, monday, tuesday, wednesday, thursday, friday, saturday, brightness, scheduleLabel, soapPort(), soapTimeout());
    }

    public void sendCheckNewOrbiFirmware(boolean fromUpdateTask, boolean isFromDashboard) {
        receiverFor(RESPONSE_ORBI_CHECK_NEW_FIRMWARE);
        OrbiFirmwareSoapService.startCheckFirmwareUpdate(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendCheckNewOrbiFirmware(boolean fromUpdateTask, long checkTimerLength) {
        // The check timer runs in the service; the request itself uses the usual SOAP timeout.
        receiverFor(RESPONSE_ORBI_CHECK_NEW_FIRMWARE);
        OrbiFirmwareSoapService.startCheckFirmwareUpdate(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendUpdateFWOrbi() {
        receiverFor(RESPONSE_ORBI_UPDATE_NEW_FIRMWARE);
        OrbiFirmwareSoapService.startUpdateFirmware(appContext, soapPort(), soapTimeout());
    }

    public void getRaEnableStatus() {
        GetRaEnableStatusService.startGetRaEnableStatusService(appContext, receiverFor(GetRaEnableStatusService.RESPONSE_GET_RA_ENABLE_STATUS_SERVICES), soapPort(), soapTimeout());
    }

    public void setRaEnableStatus(int newRaEnable) {
        SetRaEnableStatusService.startActionSetRaEnableStatus(appContext, receiverFor(SetRaEnableStatusService.RESPONSE_ACTION_SOAP_SET_RA_ENABLE_STATUS), newRaEnable, soapPort(), soapTimeout());
    }

    public void sendGetConnectivityStatusMicrosoft() {
        receiverFor(RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE_SUCCESS_MICROSOFT);
        microsoftChecksPending++;
        RouterTestDownloadService.startActionDownloadTestFile(appContext, receiverFor(RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE), soapTimeout());
    }

    public void sendGetConnectivityStatusInit() {
        RouterTestDownloadService.startActionDownloadTestFile(appContext, receiverFor(RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE), soapTimeout());
    }

    public void sendGetInternetStatusOnboarding() {
        RouterTestDownloadService.startActionDownloadTestFile(appContext, receiverFor(RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE), soapTimeout());
    }

    public void sendGetConnectivityStatusFromCurrentSetting() {
        RouterTestDownloadService.startActionDownloadTestFile(appContext, receiverFor(RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE_FOR_OVERVIEW_ONLY), soapTimeout(), true);
    }

    public void sendDetectCurrentSettingsExtIpAddr(@NonNull String extHostAddr, boolean isSaveLoginMethod, @NonNull String src) {
        RouterDetectionService.startActionFindExtender(appContext, receiverFor(RouterDetection.RESPONSE_EXTENDER_FOUND), soapTimeout(), extHostAddr, isSaveLoginMethod, src);
    }

    // region cloud results (called by RetrofitResponseHandler)

    public void dispatchCircleCreateProfileResult(int status, @Nullable ProfileCreateResponse response) {
        each(circleCallBackHandlers, handler -> handler.createCircleProfileResponse(status, response));
    }

    public void dispatchCircleUpdateProfileResult(int status, @Nullable ProfileUpdateResponse response) {
        each(circleCallBackHandlers, handler -> handler.updateCircleProfileResponse(status, response));
    }

    public void dispatchCircleDeleteProfileResult(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.deleteCircleProfileResponse(status, response));
    }

    public void dispatchCircleAddDeviceToProfileResult(int status, @Nullable BaseResModel response, @Nullable String profileId, @Nullable String macAddress) {
        each(circleCallBackHandlers, handler -> handler.addDeviceToCircleProfileResponse(status, response, profileId, macAddress));
    }

    public void dispatchCircleGetDevicesFromProfileResult(int status, @Nullable List<ConnectedDevice> deviceList) {
        each(circleCallBackHandlers, handler -> handler.getDevicesFromCircleProfileResponse(status, deviceList));
    }

    public void dispatchCircleGetProfileListResult(int status, @Nullable ProfileListResponse response) {
        each(circleCallBackHandlers, handler -> handler.getProfileListFromCircleResponse(status, response));
    }

    public void dispatchActivateCircleResult(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.activateCircleResponse(status, response));
    }

    public void dispatchDeactivateCircleResult(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.deactivateCircleResponse(status, response));
    }

    public void dispatchCirclePauseInternetResult(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.pauseInternetResponse(status, response));
    }

    public void dispatchCirclePauseProfileResult(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.pauseProfileResponse(status, response));
    }

    public void dispatchCircleGetFiltersResult(int status, @Nullable FiltersResponse response) {
        each(circleCallBackHandlers, handler -> handler.getFiltersResponse(status, response));
    }

    public void dispatchCircleGetCategoriesResult(int status, @Nullable CategoriesResponse response) {
        each(circleCallBackHandlers, handler -> handler.getCategoriesResponse(status, response));
    }

    public void dispatchCircleGetPCStatusResult(int status, @Nullable GetParentalControlStatusResponse response) {
        each(circleCallBackHandlers, handler -> handler.getPCStatusResponse(status, response));
    }

    public void dispatchCircleGetPCInternetStatusResult(int status, @Nullable PCInternetStatusResponse response) {
        each(circleCallBackHandlers, handler -> handler.getPCInternetStatusResponse(status, response));
    }

    public void dispatchPCFilteredHistoryStatusResult(int status, @Nullable CircleFilteredHistoryResponse response) {
        each(circleCallBackHandlers, handler -> handler.getPCFilteredHistoryStatusResponse(status, response));
    }

    public void dispatchPCVisitedHistoryStatusResult(int status, @Nullable CircleVisitedHistoryResponse response) {
        each(circleCallBackHandlers, handler -> handler.getPCVisitedHistoryStatusResponse(status, response));
    }

    public void dispatchCirclePauseCDResult(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.pauseConnectedDeviceResponse(status, response));
    }

    public void dispatchCircleUpdatePlatformResponse(int status, @Nullable PlatformFilterUpdateResponse response) {
        each(circleCallBackHandlers, handler -> handler.updatePlatformResponse(status, response));
    }

    public void dispatchCircleUpdateCategoryResponse(int status, @Nullable CategoryFilterUpdateResponse response) {
        each(circleCallBackHandlers, handler -> handler.updateCategoryResponse(status, response));
    }

    public void dispatchSaveCirclePlatformFilterListResponse(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.saveCirclePlatformFilterListResponse(status, response));
    }

    public void dispatchSaveCircleCategoryFilterListResponse(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.saveCircleCategoryFilterListResponse(status, response));
    }

    public void dispatchAuthorizeKidAppResponse(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.authorizeKidAppResponse(status, response));
    }

    public void dispatchAddTimeLimitRewardResult(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.addTimeLimitRewardResponse(status, response));
    }

    public void dispatchAddCircleCustomFilterToUrlResponse(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.addCustomFilterToUrlResponse(status, response));
    }

    public void dispatchDeleteCircleCustomFilterFromUrlResponse(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.deleteCustomFilterToUrlResponse(status, response));
    }

    public void dispatchSetBedTimes(int status, @Nullable BedTimeSetResponse response) {
        each(circleCallBackHandlers, handler -> handler.setBedTimesResponse(status, response));
    }

    public void dispatchSetOffTimes(int status, @Nullable OffTimeSetResponse response) {
        each(circleCallBackHandlers, handler -> handler.setOffTimesResponse(status, response));
    }

    public void dispatchClearTimeLimitRewardResult(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.clearTimeLimitRewardResponse(status, response));
    }

    public void dispatchSetTimeLimit(int status, @Nullable TimeLimitAddResponse response) {
        each(circleCallBackHandlers, handler -> handler.setTimeLimitsResponse(status, response));
    }

    public void dispatchSetAdminDeviceMac(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.setAdminDeviceMacResponse(status, response));
    }

    public void dispatchCirclev2EnableResult(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.circlev2EnableDisableResponse(status, response));
    }

    public void dispatchListKidDevicesResponse(int status, @Nullable KidDevicesResponse response) {
        each(circleCallBackHandlers, handler -> handler.listKidDevicesResponse(status, response));
    }

    public void dispatchDeleteKidDeviceResponse(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.deleteKidDeviceResponse(status, response));
    }

    public void dispatchUploadProfilePicStatus(int status, @Nullable UploadPicResponse response) {
        each(circleCallBackHandlers, handler -> handler.uploadProfilePicResponse(status, response));
    }

    public void dispatchDeleteProfilePicStatus(int status, @Nullable BaseResModel response) {
        each(circleCallBackHandlers, handler -> handler.deleteProfilePicResponse(status, response));
    }

    public void dispatchCircleUAddToAppsResponse(int status, @Nullable PlatformFilterUpdateResponse response) {
        each(circleCallBackHandlers, handler -> handler.addToAppsResponse(status, response));
    }

    public void dispatchCircleUsageCategoryResponse(int status, @Nullable CircleUsageCategoryResponse response, @Nullable String hashKey, @Nullable String profileId, @Nullable String day, @Nullable String nday) {
        each(circleCallBackHandlers, handler -> handler.getUsageCategoryResponse(status, response, hashKey, profileId, day, nday));
    }

    public void dispatchCircleUsageSitesResponse(int status, @Nullable CircleUsageSiteResponse response, @Nullable String hashKey, @Nullable String day, @Nullable String nday) {
        each(circleCallBackHandlers, handler -> handler.getCircleUsageSitesResponse(status, response, hashKey, day, nday));
    }

    public void dispatchGetBstStatus(int status, @Nullable BstStatusData data) {
        each(routerBSTCallbackHandlers, handler -> handler.getBstStatusResult(status, data));
    }

    public void dispatchBstSettingResult(int status, @Nullable BaseResModel response) {
        each(routerBSTCallbackHandlers, handler -> handler.setBstSettingResult(status, response));
    }

    public void dispatchBstHistoryResult(int status, @Nullable BstHistoryData data) {
        each(routerBSTCallbackHandlers, handler -> handler.getBstHistoryResult(status, data));
    }

    public void dispatchToggleBstResult(int status, @Nullable BaseResModel response) {
        each(routerBSTCallbackHandlers, handler -> handler.bstToggleResult(status, response));
    }

    public void dispatchSetFeaturePreferenceResult(int status, @Nullable BaseResModel response) {
        each(routerBSTCallbackHandlers, handler -> handler.setFeaturePreferenceResult(status, response));
    }

    public void dispatchGetUserPreferenceResult(int status, @Nullable BstGetPreferenceData data) {
        each(routerBSTCallbackHandlers, handler -> handler.getUserPreferenceResult(status, data));
    }

    public void dispatchBstDetailsResult(int status, @Nullable BstDetailsData data) {
        each(routerBSTCallbackHandlers, handler -> handler.getBstDetailResult(status, data));
    }

    public void dispatchGetUpCloudCDListStatus(int status, @Nullable UpCloudConnectedDevicesResp response) {
        // no answer read: the handlers get an empty one with the failed status
        UpCloudConnectedDevicesResp answer = response != null ? response : new UpCloudConnectedDevicesResp();
        each(circleCallBackHandlers, handler -> handler.getCircleConnectedDevicesResponse(status, answer));
    }

    public void dispatchGetUpCloudScoreStatus(int status, @Nullable GetSecurityScore getSecurityScore) {
        each(nativeArmorScoreCallbackHandlers, handler -> handler.getSecurityScoreResponse(status, getSecurityScore));
    }

    public void dispatchSetUpCloudScoreStatus(int status, @Nullable BaseResModel response) {
        each(nativeArmorScoreCallbackHandlers, handler -> handler.setSecurityScoreResponse(status, response));
    }

    public void dispatchGetUpCloudCDStatus(int status, @Nullable BaseResModel response, @NonNull ApiConstants.UpCloudApi apiType) {
        for (RouterCDCallbackHandler handler : new ArrayList<>(routerCDCallbackHandlers.values())) {
            switch (apiType) {
                case GET_UPCLOUD_TAGGING_CONNECTED_DEVICE:
                    handler.getCDTaggingStatusResult(status, response, apiType);
                    break;
                case GET_UPCLOUD_CUSTOMIZE_CONNECTED_DEVICE_STATUS:
                    handler.getCDCustomizeStatusResult(status, response, apiType);
                    break;
                default:
                    handler.getCDUpdateStatusResult(status, response, apiType);
                    break;
            }
        }
    }

    // endregion

    // region session, settings and voice control

    /** The key WizardActivity unregisters the router SSO handler by. */
    private static final String ROUTER_SSO_HANDLER_KEY = "com.torvilor.netgearup.core.control.RouterSsoHandler";
    @NonNull
    private final HashMap<String, RouterSsoHandler> routerSsoHandlers = new HashMap<>();
    @NonNull
    private final HashMap<String, VoiceOrbiCallbackHandler> voiceOrbiCallbackHandlers = new HashMap<>();
    @Nullable
    public Timer pollingVoiceControlStatusTimer;
    private static final long VOICE_CONTROL_STATUS_POLL_MILLIS = 5000;
    private boolean expiredPopUpActive;
    private int getProfileListRetryCount;

    /** Logs in to the router: SOAP login for login method 2.0 and above, the older authenticate call below it. */
    public void login(@NonNull String userName, @NonNull String password, @NonNull RouterSsoHandler handler) {
        routerSsoHandlers.put(ROUTER_SSO_HANDLER_KEY, handler);
        if (GlobalModeSetting.getLoginMethod() >= 2.0) {
            receiverFor(RouterDeviceSOAPLogin.RESPONSE_ACTION_SOAP_LOGIN);
            RouterDeviceSOAPLogin.startSoapLogin(appContext, userName, password, soapPort(), soapTimeout());
        } else {
            receiverFor(RESPONSE_ROUTER_AUTHENTICATE_COMPLETED);
            RouterAuthenticateSoapService.startAuthenticate(appContext, userName, password, soapPort(), soapTimeout());
        }
    }

    /** The same login; rememberMe (1 when the remember-me box is ticked) is kept by the caller's storage. */
    public void login(@NonNull String userName, @NonNull String password, @NonNull RouterSsoHandler handler, int rememberMe) {
        login(userName, password, handler);
    }

    public void unRegisterRouterSsoCallbackHandler(@NonNull String key) {
        routerSsoHandlers.remove(key);
    }

    /** The older logout call, for login methods below 2.0. */
    public void logout() {
        stopUpdateTask();
        RouterAuthenticateSoapService.startLogout(appContext, localStorageModel.getUsername(routerStatusModel.getDeviceClass()),
                localStorageModel.getPassword(routerStatusModel.getDeviceClass()), soapPort(), soapTimeout());
    }

    public void autoLogout() {
        if (GlobalModeSetting.getLoginMethod() >= 2.0) {
            soapLogout();
        } else {
            logout();
        }
    }

    public void logOneCloudApiEvent(@NonNull String apiName, boolean isSuccess, @NonNull String errorCode) {
        NtgrEventManager.upCloudApiEvent(apiName + "_" + (isSuccess ? "success" : errorCode));
    }

    public void setExpiredPopUpActive(boolean expiredPopUpActive) {
        this.expiredPopUpActive = expiredPopUpActive;
    }

    public boolean isExpiredPopUpActive() {
        return expiredPopUpActive;
    }

    public void setGetProfileListRetryCount(int getProfileListRetryCount) {
        this.getProfileListRetryCount = getProfileListRetryCount;
    }

    public int getGetProfileListRetryCount() {
        return getProfileListRetryCount;
    }

    /** Rebuilds the Retrofit services, e.g. after the backend server was changed. */
    public void resetAppretrofitObject() {
        appRetrofit.setAPIServices();
        upCloudCalls = null;
    }

    @NonNull
    public List<JsonObject> getJsonFromSecurityCriteria(@NonNull List<SecurityScoreModel> securityScoreModels) {
        // One {type: "points"} object per criterion, as the score log reads them back (Gson reads a
        // bare number into an Object as 20.0, which its parseInt refuses).
        List<JsonObject> criteria = new ArrayList<>();
        for (SecurityScoreModel model : securityScoreModels) {
            JsonObject criterion = new JsonObject();
            criterion.addProperty(model.getType(), String.valueOf(Math.round(model.getCalScore())));
            criteria.add(criterion);
        }
        return criteria;
    }

    @NonNull
    public HashMap<String, UpBackendArmorApiCallbackHandler> getUpBackendApiCallbackRegisteredHandler() {
        return upBackendArmorApiCallbackHandlers;
    }

    public void registerVoiceOrbiCallBackHandler(@NonNull VoiceOrbiCallbackHandler handler, @NonNull String key) {
        voiceOrbiCallbackHandlers.put(key, handler);
    }

    public void unRegisterVoiceOrbiCallBackHandler(@NonNull String key) {
        voiceOrbiCallbackHandlers.remove(key);
        if (voiceOrbiCallbackHandlers.isEmpty() && pollingVoiceControlStatusTimer != null) {
            pollingVoiceControlStatusTimer.cancel();
            pollingVoiceControlStatusTimer = null;
        }
    }

    /** Asks the voice control status of macAddress again every few seconds, starting after delayMillis. */
    public void startGetVoiceControlStatusTask(long delayMillis, @NonNull final String macAddress) {
        if (pollingVoiceControlStatusTimer != null) {
            pollingVoiceControlStatusTimer.cancel();
        }
        pollingVoiceControlStatusTimer = new Timer();
        pollingVoiceControlStatusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateHandler.post(() -> sendGetVoiceControlStatus(macAddress));
            }
        }, delayMillis, VOICE_CONTROL_STATUS_POLL_MILLIS);
    }

    public interface VoiceOrbiCallbackHandler {
        void getVoiceControlStatusResults(boolean success, String responseCode, double avsSupport, int avsRegStatus, String productId, String serialNumber, String avsCodeChallenge, int maxVolume, int currentVolume, int muteMic, int muteSpeaker, int avsServiceStatus, CustomEQ currentCustomEQ, int currentPresetEQ, TriggerLanguage currentTriggerLang, CustomEQ customEQRange, ArrayList<TriggerLanguage> supportTriggerLang, String lwaUserId, int requestSoundStart, int requestSoundEnd);
        void getVoiceControlAllResults(boolean status, String result, ArrayList<Satellite> list);
        void setVoiceControlEQResults(boolean status, String result);
        void setVoiceControlMuteMicResults(boolean status);
        void setVoiceControlMuteSpeakerResults(boolean status);
        void setVoiceControlLogOffResults(boolean status, String result);
        void setVoiceControlVolumeResults(boolean status);
        void setVoiceControlTriggerLangResults(boolean status, String result);
        void setVoiceControlRequestSoundStartResults(boolean status, String result);
        void setVoiceControlRequestSoundEndResults(boolean status, String result);
        default void getAvsCodeChallengeResult(boolean status, String result, String redirectUri, String errorMessage, String codeChallenge) { }
        default void setAvsAuthDataResults(boolean isSuccess, String message) { }
    }

    // endregion

    public void sendSetSatelliteOutdoorMode(@NonNull String macAddress, @NonNull String location) {
        OutdoorOrbiSoapService.startActionSetOutDoorSatelliteLocation(appContext, receiverFor(OutdoorOrbiSoapService.RESPONSE_ACTION_SET_OUTDOOR_SATELLITE_LOCATION), macAddress, location, soapPort(), soapTimeout());
    }

    public void sendDeleteLightingLEDOnPeriodByIndex(@NonNull String macAddress, int index) {
        OutdoorOrbiSoapService.startActionDeleteLightingLEDOnPeriodByIndex(appContext, receiverFor(OutdoorOrbiSoapService.RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX), macAddress, index, soapPort(), soapTimeout());
    }

    public void sendGet5GGuest(boolean fromUpdateTask) {
        receiverFor(RESPONSE_ACTION_WLAN_GET_GUEST_5G_INFO_COMPLETED);
        com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.Get5GGuestAccessNetworkInfoService.launch(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGet5GGuestEnabled(boolean fromUpdateTask) {
        receiverFor(RESPONSE_ACTION_WLAN_GET_5G_GUEST_ENABLED_COMPLETED);
        com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.Get5GGuestAccessEnabledService.launch(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendGet5GWPASecurityKeys(boolean fromUpdateTask) {
        receiverFor(RESPONSE_GET_5G_WPA_SECURITY_KEYS);
        com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.Get5GCredentials.launch(appContext, soapPort(), soapTimeout(), fromUpdateTask);
    }

    public void sendSet2GNoSecurity(@NonNull String ssid, @NonNull String channel, @NonNull String region, @NonNull String wirelessMode) {
        RouterWLANSetConfigSoapService.start2GWlanNoSecurity(appContext, receiverFor(RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_2G_NO_SECURITY_WLAN), ssid, region, channel, wirelessMode, soapPort(), soapTimeout());
    }

    public void sendSet5GNoSecurity(@NonNull String ssid, @NonNull String channel, @NonNull String region, @NonNull String wirelessMode) {
        RouterWLANSetConfigSoapService.start5GWlanNoSecurity(appContext, receiverFor(RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_5G_NO_SECURITY_WLAN), ssid, region, channel, wirelessMode, soapPort(), soapTimeout());
    }

    public void sendSet5G1NoSecurity(@NonNull String ssid, @NonNull String channel, @NonNull String region, @NonNull String wirelessMode) {
        RouterWLANSetConfigSoapService.start5G1WlanNoSecurity(appContext, receiverFor(RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_5G1_NO_SECURITY_WLAN), ssid, region, channel, wirelessMode, soapPort(), soapTimeout());
    }

    public void sendSet5GGuestEnableUpdate(@NonNull String enable, @NonNull String ssid, @NonNull String key, @NonNull String encryption, @NonNull String enableTime) {
        RouterWLANSetConfigSoapService.startRouterSet5GGuestEnable2(appContext, receiverFor(RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ROUTER_ENABLE_5G_GUEST_WLAN_2), enable, ssid, encryption, key, enableTime, soapPort(), soapTimeout());
    }

    public void sendSet5G1GuestEnableUpdate(@NonNull String enable, @NonNull String ssid, @NonNull String key, @NonNull String encryption, @NonNull String enableTime) {
        RouterWLANSetConfigSoapService.startRouterSet5G1GuestEnable2(appContext, receiverFor(RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ROUTER_ENABLE_5G1_GUEST_WLAN_2), enable, ssid, encryption, key, enableTime, soapPort(), soapTimeout());
    }

    public void sendSetRouterWLANNoSecurity_ext(@NonNull String radio, @NonNull String ssid, @NonNull String channel, @NonNull String wirelessMode, @NonNull String verify) {
        ExtenderWLANConfigSoapService.startActionSetRouterWLANNoSecurity(appContext, receiverFor(ExtenderWLANConfigSoapService.RESPONSE_SET_ROUTER_WLAN_NO_SECURITY), radio, ssid, channel, wirelessMode, verify, soapPort(), soapTimeout());
    }

    /** Looks for the extenders of routerStatusModel.extServiceHashMap (found by the network scan). */
    public void sendDetectCurrentSettingsExtHashMap(@NonNull String src) {
        RouterDetectionService.startActionFindExtender(appContext, receiverFor(RouterDetection.RESPONSE_EXTENDER_FOUND), soapTimeout(), new java.util.concurrent.ConcurrentHashMap<>(routerStatusModel.extServiceHashMap), src);
    }

    public void sendSetAPNSetting(@NonNull ApnSetting apnSetting) {
        LteSetSoapService.startActionSetApnSetting(appContext, receiverFor(LteSetSoapService.RESPONSE_SET_APN_SETTING), apnSetting, soapPort(), soapTimeout());
    }

    public void checkEthernet() {
        receiverFor(RESPONSE_ROUTER_GET_INTERNET_PORT_INFO);
        com.torvilor.netgearup.core.service.routersoap.wanEthernetServices.RouterEthernetLinkStatusService.launchGetInternetPortInfo(appContext, soapPort(), soapTimeout());
    }

    public void checkVlanApplyByID() {
        receiverFor(RESPONSE_ROUTER_GET_VLANDETECTANDAPPLYBYID_INFO);
        com.torvilor.netgearup.core.service.routersoap.wanEthernetServices.RouterEthernetLinkStatusService.launchVlanDetectAndApply(appContext, soapPort(), soapTimeout());
    }

    /** Resets the router to factory defaults; the result goes to the router callback handlers. */
    public void factoryReset(@NonNull String adminPassword) {
        receiverFor(RouterResetToFactoryDefaultSoapService.RESPONSE_ACTION_DEVICE_RESET_TO_FACTORY_DEFAULT);
        RouterResetToFactoryDefaultSoapService.startResetToFactoryDefault(appContext, adminPassword, routerStatusModel.serialNumber, soapPort(), soapTimeout());
    }

    public void sendSetVoiceControlVolume(@NonNull String macAddress, int volume) {
        VoiceOrbiSoapService.startActionSetVoiceControlVolume(appContext, receiverFor(VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_VOLUME), macAddress, volume, soapPort(), soapTimeout());
    }

    public void sendSetLightingLEDSettings(@NonNull String macAddress, @NonNull String lightingLEDOnOffStatus, @NonNull String lightingLEDBrightness) {
        OutdoorOrbiSoapService.startActionSetLightingLEDSettings(appContext, receiverFor(OutdoorOrbiSoapService.RESPONSE_ACTION_SET_LIGHTING_LED_SETTINGS), macAddress, lightingLEDOnOffStatus, lightingLEDBrightness, soapPort(), soapTimeout());
    }

    public void sendSetVoiceControlEQ(@NonNull String macAddress, int newPresetEQ, @Nullable CustomEQ customEQ) {
        VoiceOrbiSoapService.startActionSetVoiceControlEQ(appContext, receiverFor(VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_EQ), macAddress, newPresetEQ, customEQ, soapPort(), soapTimeout());
    }

    public void sendSetVoiceControlLogOff(@NonNull String macAddress) {
        VoiceOrbiSoapService.startActionSetVoiceControlLogoff(appContext, receiverFor(VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_LOG_OFF), macAddress, soapPort(), soapTimeout());
    }

    public void sendSetVoiceControlRequestSoundStart(@NonNull String macAddress, int requestSoundStart) {
        VoiceOrbiSoapService.startActionSetVoiceControlRequestSoundStart(appContext, receiverFor(VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START), macAddress, requestSoundStart, soapPort(), soapTimeout());
    }

    public void sendSetVoiceControlRequestSoundEnd(@NonNull String macAddress, int requestSoundEnd) {
        VoiceOrbiSoapService.startActionSetVoiceControlRequestSoundEnd(appContext, receiverFor(VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END), macAddress, requestSoundEnd, soapPort(), soapTimeout());
    }

    public void sendGetAvsCodeChallenge(@NonNull String macAddress) {
        VoiceOrbiSoapService.startActionGetAvsCodeChallenge(appContext, receiverFor(VoiceOrbiSoapService.RESPONSE_ACTION_GET_AVS_CODE_CHALLENGE), macAddress, soapPort(), soapTimeout());
    }

    public void sendSetAvsAuthData(@NonNull String macAddress, @NonNull String authCode, @NonNull String clientId, @NonNull String redirectUri,
                                   @NonNull String lwaUserId, @NonNull TriggerLanguage language) {
        VoiceOrbiSoapService.startActionSetAvsAuthData(appContext, receiverFor(VoiceOrbiSoapService.RESPONSE_ACTION_SET_AVS_AUTH_DATA), macAddress, authCode, clientId, redirectUri, lwaUserId, language, soapPort(), soapTimeout());
    }

    public void sendGet6GInfo(boolean fromUpdateTask) {
        com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.Get6GInfoService.startActionGetWLAN6GInfo(appContext,
                receiverFor(com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.Get6GInfoService.RESPONSE_ACTION_WLAN_GET_6G_INFO_COMPLETED), soapPort(), soapTimeout(), fromUpdateTask);
    }

    /** Asks the router which security questions its admin chose; the answer goes to the security QA handlers. */
    public void startRoutergetSecurityQA(@NonNull String serialNumber) {
        RouterGetSecurityQASoapService.startAction(appContext, receiverFor(RouterGetSecurityQASoapService.RESPONSE_ACTION_SOAP_GET_SECURITYQA), serialNumber, soapPort(), soapTimeout());
    }

    public void sendGetSatelliteOutdoorMode(@NonNull String macAddress) {
        OutdoorOrbiSoapService.startActionGetOutDoorSatelliteLocation(appContext, receiverFor(OutdoorOrbiSoapService.RESPONSE_ACTION_GET_OUTDOOR_SATELLITE_LOCATION), macAddress, soapPort(), soapTimeout());
    }

    public void sendDetectCurrentSettings(@NonNull String hostAddress, @NonNull String src) {
        RouterDetectionService.startActionFindRouter(appContext, receiverFor(RouterDetection.RESPONSE_ROUTER_FOUND), soapTimeout(), hostAddress, false, src, 1);
    }

    public void is5GSupported() {
        receiverFor(RESPONSE_CHECK_5G_SUPPORTED);
        RouterDevice5GSupportedSoapService.launchCheck(appContext, soapPort(), soapTimeout());
    }

    // region UP backend calls

    /** The UP backend requests of this class; each call gives its path (from ApiConstants) and headers. */
    interface UpCloudCalls {
        @GET
        Call<JsonElement> get(@Url String url, @HeaderMap Map<String, String> headers);

        @POST
        Call<JsonElement> post(@Url String url, @Body Object body, @HeaderMap Map<String, String> headers);

        @PUT
        Call<JsonElement> put(@Url String url, @Body Object body, @HeaderMap Map<String, String> headers);

        @GET
        Call<okhttp3.ResponseBody> getBytes(@Url String url, @HeaderMap Map<String, String> headers);

        @HTTP(method = "DELETE")
        Call<JsonElement> delete(@Url String url, @HeaderMap Map<String, String> headers);

        @Multipart
        @POST
        Call<JsonElement> upload(@Url String url, @Part MultipartBody.Part file, @HeaderMap Map<String, String> headers);
    }

    /** What one UP backend answer is handed to: the HTTP status and the parsed body (null when none). */
    interface UpCloudResult<T> {
        void onResult(int status, @Nullable T body);
    }

    @Nullable
    private UpCloudCalls upCloudCalls;

    @NonNull
    private UpCloudCalls upCloud() {
        if (upCloudCalls == null) {
            upCloudCalls = new Retrofit.Builder()
                    .baseUrl(RetrofitHelper.getUpBackEndURL())
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers on the main thread, as Retrofit does on Android by default
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(UpCloudCalls.class);
        }
        return upCloudCalls;
    }

    /** Sends the call; the answer's body is read as type, a failed call gives UNKNOWN_ERROR_UP_BACKEND and no body. */
    private <T> void enqueueUpCloud(@NonNull Call<JsonElement> call, @NonNull java.lang.reflect.Type type, @NonNull UpCloudResult<T> result) {
        enqueueUpCloud(call, type, null, null, result);
    }

    /** The retry policies of UP backend requests re-issued after a failed connection, by request kind. */
    @NonNull
    private final java.util.EnumMap<ApiConstants.UpCloudApi, NtgKSOAPRetryPolicy> upCloudRetryPolicies = new java.util.EnumMap<>(ApiConstants.UpCloudApi.class);

    /**
     * The same for a request of kind api: an answer that is no success, and a failed connection once the retry policy is
     * used up, reach the kind's listeners as the error result RetrofitResponseHandler builds. A BST request (its model
     * given) is re-issued through it; the other kinds are not retried, as its re-issue lacks their arguments.
     */
    private <T> void enqueueUpCloud(@NonNull Call<JsonElement> call, @NonNull java.lang.reflect.Type type, @Nullable ApiConstants.UpCloudApi api,
                                    @Nullable BstRequestModel bstModel, @NonNull UpCloudResult<T> result) {
        enqueueUpCloud(call, type, api, bstModel, (status, errorBody, message) -> retrofitResponseParser.parseRetrofitResponse(status, errorBody, message, this, api), result);
    }

    /** How an answer that is no success is handed to RetrofitResponseHandler. */
    interface UpCloudHttpError {
        void parse(int status, @Nullable okhttp3.ResponseBody errorBody, @Nullable String message);
    }

    /** The same, an answer that is no success going to httpError (the usage requests hand theirs on with the usage query's keys). */
    private <T> void enqueueUpCloud(@NonNull Call<JsonElement> call, @NonNull java.lang.reflect.Type type, @Nullable ApiConstants.UpCloudApi api,
                                    @Nullable BstRequestModel bstModel, @NonNull UpCloudHttpError httpError, @NonNull UpCloudResult<T> result) {
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (api != null) {
                    upCloudRetryPolicies.remove(api);
                    if (!response.isSuccessful()) {
                        httpError.parse(response.code(), response.errorBody(), response.message());
                        return;
                    }
                }
                T body = null;
                try {
                    // an answer that is no success, of a request of no kind, reaches the result with its error answer (its code;
                    // an empty one when none is readable), as the results read its code
                    JsonElement answer = response.isSuccessful() || response.errorBody() == null ? response.body()
                            : com.google.gson.JsonParser.parseString(response.errorBody().string());
                    if (answer != null) {
                        body = new Gson().fromJson(answer, type);
                    }
                } catch (RuntimeException | java.io.IOException e) {
                    NtgrLogger.ntgrLog(TAG, "UP backend answer not readable: " + call.request().url(), e);
                }
                result.onResult(response.code(), body != null || response.isSuccessful() ? body : new Gson().fromJson("{}", type));
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                NtgrLogger.ntgrLog(TAG, "UP backend call failed: " + call.request().url(), t);
                if (api == null) {
                    result.onResult(ApiConstants.UNKNOWN_ERROR_UP_BACKEND, new Gson().fromJson("{}", type)); // an answer with no code
                    return;
                }
                NtgKSOAPRetryPolicy policy = bstModel == null ? new NtgKSOAPRetryPolicy(0) : upCloudRetryPolicies.computeIfAbsent(api, kind -> new NtgKSOAPRetryPolicy());
                if (!policy.shouldRetry()) {
                    upCloudRetryPolicies.remove(api);
                }
                retrofitResponseParser.checkRetryPolicy(appContext, policy, DeviceAPIController.this, bstModel, t, api, null);
            }
        });
    }

    @NonNull
    private static JsonObject jsonOf(@NonNull Object... keysAndValues) {
        JsonObject json = new JsonObject();
        Gson gson = new Gson();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            json.add(String.valueOf(keysAndValues[i]), gson.toJsonTree(keysAndValues[i + 1]));
        }
        return json;
    }

    public void hitGetBstStatusResult(@NonNull BstRequestModel model, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.GET_BST_STATUS, model, RetrofitHelper.getStandardUpBackEndHeaders()), BstStatusData.class, api, model,
                (UpCloudResult<BstStatusData>) this::dispatchGetBstStatus);
    }

    public void hitSetBstSettings(@NonNull BstRequestModel model, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.POST_BST_SETTING_DATA, model, RetrofitHelper.getStandardUpBackEndHeaders()), BaseResModel.class, api, model,
                (UpCloudResult<BaseResModel>) this::dispatchBstSettingResult);
    }

    public void hitGetBstHistory(@NonNull BstRequestModel model, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.GET_ST_HISTORY, model, RetrofitHelper.getStandardUpBackEndHeaders()), BstHistoryData.class, api, model,
                (UpCloudResult<BstHistoryData>) this::dispatchBstHistoryResult);
    }

    public void hitGetBstDetails(@NonNull BstRequestModel model, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.GET_BST_DETAILS, model, RetrofitHelper.getStandardUpBackEndHeaders()), BstDetailsData.class, api, model,
                (UpCloudResult<BstDetailsData>) this::dispatchBstDetailsResult);
    }

    public void hitToggleBst(@NonNull BstRequestModel model, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.TOGGLE_BST_STATUS, model, RetrofitHelper.getStandardUpBackEndHeaders()), BaseResModel.class, api, model,
                (UpCloudResult<BaseResModel>) this::dispatchToggleBstResult);
    }

    public void hitSetUserPreference(@NonNull BstRequestModel model, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.SET_USER_PREFERENCE, model, RetrofitHelper.getStandardUpBackEndHeaders()), BaseResModel.class, api, model,
                (UpCloudResult<BaseResModel>) this::dispatchSetFeaturePreferenceResult);
    }

    public void hitGetUserPreference(@NonNull BstRequestModel model, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.GET_USER_PREFERENCES, model, RetrofitHelper.getStandardUpBackEndHeaders()), BstGetPreferenceData.class, api, model,
                (UpCloudResult<BstGetPreferenceData>) this::dispatchGetUserPreferenceResult);
    }

    public void hitUpCloudConnectedDeviceApi(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String status, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().get(ApiConstants.GET_UP_CLOUD_CONNECTED_DEVICE_LIST + "?status=" + status, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                UpCloudConnectedDevicesResp.class, api, null, (UpCloudResult<UpCloudConnectedDevicesResp>) this::dispatchGetUpCloudCDListStatus);
    }

    public void hitUpCloudConnectedDeviceApi(@NonNull String ssoToken, @NonNull String deviceId, int status, @NonNull ApiConstants.UpCloudApi api) {
        hitUpCloudConnectedDeviceApi(ssoToken, deviceId, String.valueOf(status), api);
    }

    public void hitDeviceTaggingApi(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String cdMac, @NonNull String status, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.GET_DEVICE_TAG_STATUS, jsonOf("mac", cdMac, "status", status), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, api, null, (UpCloudResult<BaseResModel>) (code, body) -> dispatchGetUpCloudCDStatus(code, body, api));
    }

    public void hitDeviceUpdateApi(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String cdMac, @NonNull String status, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.GET_UPDATE_CD_STATUS, jsonOf("mac", cdMac, "status", status), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, api, null, (UpCloudResult<BaseResModel>) (code, body) -> dispatchGetUpCloudCDStatus(code, body, api));
    }

    public void hitDeviceCustomizeApi(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String cdMac, @NonNull String cdName, @NonNull String cdType, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.GET_DEVICE_CUSTOMIZE_STATUS, jsonOf("mac", cdMac, "name", cdName, "type", cdType), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, api, null, (UpCloudResult<BaseResModel>) (code, body) -> dispatchGetUpCloudCDStatus(code, body, api));
    }

    public void hitNativeArmorScoreGetApi(@NonNull String ssoToken, int deviceId, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().get(ApiConstants.NATIVE_ARMOR_GET_SCORE + "?deviceId=" + deviceId, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken)),
                GetSecurityScore.class, api, null, (UpCloudResult<GetSecurityScore>) (status, body) -> dispatchGetUpCloudScoreStatus(status == 200 && body != null ? body.getStatus() : status, body));
    }

    public void hitNativeArmorScoreSetApi(@NonNull String ssoToken, int deviceId, int score, @NonNull List<JsonObject> criteria, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.NATIVE_ARMOR_SET_SCORE, jsonOf("deviceId", deviceId, "score", score, "criteria", criteria), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken)),
                BaseResModel.class, api, null, (UpCloudResult<BaseResModel>) (status, body) -> dispatchSetUpCloudScoreStatus(status == 200 && body != null ? body.getStatus() : status, body));
    }

    public void hitGetBestBuyStatusApi(@NonNull String ssoToken, @NonNull String serialNumber) {
        enqueueUpCloud(upCloud().get(ApiConstants.GET_BEST_BUY_STATUS + "?serialNumber=" + serialNumber, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken)),
                BestBuyResponseModel.class, (UpCloudResult<BestBuyResponseModel>) (code, body) -> {
                    each(upBackendBestBuyApiCallBackHandlers, handler -> handler.getBestBuyStatusResponse(code == 200 && body != null ? body.getStatus() : code, body));
                });
    }

    public void hitSetUserDataApi(@NonNull String email, @NonNull String userId, @NonNull String ssoToken,
                                  @Nullable UpBackendArmorApiCallbackHandler armorHandler, @Nullable CoreIntegrationCallbackHandler coreHandler) {
        enqueueUpCloud(upCloud().post(ApiConstants.SET_USER_DATA, jsonOf("email", email, "userId", userId), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken)),
                BaseResponseModel.class, (UpCloudResult<BaseResponseModel>) (httpCode, body) -> {
                    int code = httpCode == 200 && body != null ? body.getStatus() : httpCode;
                    if (armorHandler != null) {
                        armorHandler.setUserDataResponse(code, body);
                    }
                    if (coreHandler != null) {
                        coreHandler.setUserDataResponse(code, body);
                    }
                });
    }

    public void hitregisterForPushNotification(@NonNull String ssoToken, @NonNull String pushToken, @NonNull String mobileType,
                                               @Nullable UpBackendArmorApiCallbackHandler armorHandler, @Nullable CoreIntegrationCallbackHandler coreHandler) {
        enqueueUpCloud(upCloud().post(ApiConstants.REGISTER_FOR_PUSH_NOTIFICATION, jsonOf("pushToken", pushToken, "mobileType", mobileType), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken)),
                BaseResponseModel.class, (UpCloudResult<BaseResponseModel>) (code, body) -> {
                    if (armorHandler != null) {
                        armorHandler.registerForPushNotificationResponse(code, body);
                    }
                    if (coreHandler != null) {
                        coreHandler.registerForPushNotificationResponse(code, body);
                    }
                });
    }

    public void hitDeviceRegistrationApi(@NonNull String serialNumber, @NonNull String deviceClass, @NonNull String firmwareVersion, @NonNull String modelName,
                                         @NonNull String ssoToken, @NonNull String model, @Nullable UpBackendArmorApiCallbackHandler armorHandler,
                                         @Nullable CoreIntegrationCallbackHandler coreHandler, @NonNull String reasonToCall) {
        enqueueUpCloud(upCloud().post(ApiConstants.REGISTER_DEVICE, jsonOf("serialNumber", serialNumber, "deviceClass", deviceClass, "firmwareVersion", firmwareVersion,
                        "modelName", modelName, "model", model, "reason", reasonToCall), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken)),
                BaseResponseModel.class, (UpCloudResult<BaseResponseModel>) (httpCode, body) -> {
                    int code = httpCode == 200 && body != null ? body.getStatus() : httpCode;
                    if (armorHandler != null) {
                        armorHandler.registerDeviceResponse(code, body);
                    }
                    if (coreHandler != null) {
                        coreHandler.registerDeviceResponse(code, body);
                    }
                });
    }

    public void hitGetCurrentBdStatusApi(@NonNull String ssoToken, @NonNull String deviceId, @NonNull UpBackendArmorApiCallbackHandler handler) {
        enqueueUpCloud(upCloud().get(ApiConstants.GET_CURRENT_BDSTATUS + deviceId, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResponseModel.class, (UpCloudResult<BaseResponseModel>) (status, body) -> {
                    if (status == 200 && body != null && body.getStatus() == 1) {
                        // the router's security status as the screens read it (subscription, security on/off)
                        routerStatusModel.setBaseResponseModel(body);
                        routerStatusModel.setArmorCurrentStatus(body.getSubscriptionStatus());
                    }
                    each(upBackendArmorApiCallbackHandlers, registered -> registered.getCurrentBdStatusResponse(status == 200 && body != null ? body.getStatus() : status, body));
                });
    }

    public void hitUpdateBdStatusApi(@NonNull String ssoToken, @NonNull String deviceId, int action, @NonNull UpBackendArmorApiCallbackHandler handler, @NonNull String activationType) {
        enqueueUpCloud(upCloud().post(ApiConstants.GET_CURRENT_BDSTATUS + deviceId, jsonOf("action", action, "activationType", activationType), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResponseModel.class, (UpCloudResult<BaseResponseModel>) (status, body) -> {
                    if (status == 200 && body != null && body.getStatus() == 1 && routerStatusModel.getBaseResponseModel() != null) {
                        // the answer's security on/off into the kept status, as the screens read it next (the settings' launch, pairing after activation)
                        routerStatusModel.getBaseResponseModel().setBDStatus(body.getBDStatus());
                    }
                    each(upBackendArmorApiCallbackHandlers, registered -> registered.updateBdResponse(status == 200 && body != null ? body.getStatus() : status, body));
                });
    }

    public void hitGetNgPairToekenApi(@NonNull String ssoToken, @NonNull String deviceId, @Nullable UpBackendArmorApiCallbackHandler handler) {
        enqueueUpCloud(upCloud().get(ApiConstants.GET_NG_PAIR_TOKEN + deviceId, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResponseModel.class, (UpCloudResult<BaseResponseModel>) (code, body) -> {
                    each(upBackendArmorApiCallbackHandlers, registered -> registered.getNGPairTokenResponse(code == 200 && body != null ? body.getStatus() : code, body));
                });
    }

    /** The circle handlers read a 200 answer by its status field (1 = done), any other answer by its HTTP code. */
    @NonNull
    private static <T extends BaseResModel> UpCloudResult<T> byStatus(@NonNull UpCloudResult<T> result) {
        return (code, body) -> result.onResult(code == 200 && body != null ? body.getStatus() : code, body);
    }

    @NonNull
    private static String pcProfile(@Nullable String profileId) {
        return ApiConstants.PROFILES + "/" + profileId;
    }

    public void getCircleProfiles(@NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().get(ApiConstants.PROFILES, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                ProfileListResponse.class, ApiConstants.UpCloudApi.CIRCLE_GET_PROFILE_LIST, null, byStatus((UpCloudResult<ProfileListResponse>) this::dispatchCircleGetProfileListResult));
    }

    public void createCircleProfile(@NonNull String ssoToken, @NonNull String deviceId, @NonNull Profile profile) {
        enqueueUpCloud(upCloud().post(ApiConstants.PROFILES, profile, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                ProfileCreateResponse.class, ApiConstants.UpCloudApi.CIRCLE_CREATE_PROFILE, null, (UpCloudResult<ProfileCreateResponse>) (status, body) -> dispatchCircleCreateProfileResult(status == 200 && body != null ? body.getStatus() : status, body));
    }

    public void updateCircleProfile(@NonNull String ssoToken, @NonNull String deviceId, @NonNull Profile profile) {
        enqueueUpCloud(upCloud().put(pcProfile(profile.getId()), profile, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                ProfileUpdateResponse.class, ApiConstants.UpCloudApi.CIRCLE_UPDATE_PROFILE, null, (UpCloudResult<ProfileUpdateResponse>) (status, body) -> dispatchCircleUpdateProfileResult(status == 200 && body != null ? body.getStatus() : status, body));
    }

    public void deleteCircleProfile(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId) {
        enqueueUpCloud(upCloud().delete(pcProfile(profileId), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.CIRCLE_DELETE_PROFILE, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchCircleDeleteProfileResult));
    }

    public void addDeviceToCircleProfile(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull String macAddress) {
        retrofitResponseParser.setProfileId(profileId);
        retrofitResponseParser.setMacAddress(macAddress);
        enqueueUpCloud(upCloud().post(pcProfile(profileId) + "/devices", jsonOf("mac", macAddress), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.CIRCLE_ADD_DEVICE_TO_PROFILE, null, byStatus((UpCloudResult<BaseResModel>) (code, body) -> dispatchCircleAddDeviceToProfileResult(code, body, profileId, macAddress)));
    }

    public void getDevicesFromCircleProfile(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId) {
        enqueueUpCloud(upCloud().get(pcProfile(profileId) + ApiConstants.CONNECTED_DEVICES, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                new TypeToken<List<ConnectedDevice>>() { }.getType(), ApiConstants.UpCloudApi.CIRCLE_GET_DEVICES_PROFILE, null, (UpCloudResult<List<ConnectedDevice>>) this::dispatchCircleGetDevicesFromProfileResult);
    }

    public void activateCircle(@NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().post(ApiConstants.ACTIVATE, new JsonObject(), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.CIRCLE_ACTIVATE_CIRCLE, null, (UpCloudResult<BaseResModel>) (status, body) -> dispatchActivateCircleResult(status == 200 && body != null ? body.getStatus() : status, body));
    }

    public void deactivateCircle(@NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().post(ApiConstants.DEACTIVATE, new JsonObject(), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.CIRCLE_DEACTIVATE_CIRCLE, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchDeactivateCircleResult));
    }

    public void enableDisableCirclev2(@NonNull String ssoToken, @NonNull String deviceId, boolean enable) {
        enqueueUpCloud(upCloud().post(ApiConstants.ENABLE_DISABLE_CIRCLE, jsonOf("enable", enable), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.ENABLE_CIRCLEV2, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchCirclev2EnableResult));
    }

    public void pauseInternetCircle(@NonNull String ssoToken, @NonNull String deviceId, boolean paused) {
        enqueueUpCloud(upCloud().post(ApiConstants.UP_BACKEND_PC + ApiConstants.PAUSE_INTERNET, jsonOf("paused", paused), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.CIRCLE_PAUSE_INTERNET, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchCirclePauseInternetResult));
    }

    public void pauseProfileCircle(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, boolean paused) {
        enqueueUpCloud(upCloud().post(pcProfile(profileId) + ApiConstants.PAUSE, jsonOf("paused", paused), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.CIRCLE_PAUSE_PROFILE, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchCirclePauseProfileResult));
    }

    public void hitPauseUnpauseCircleCDApi(@NonNull String profileId, @NonNull String ssoToken, @NonNull String deviceId, @NonNull String macAddress,
                                           boolean internetOn, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.PROFILES + "/" + profileId + ApiConstants.CONNECTED_DEVICES + "/" + macAddress + ApiConstants.PAUSE + "/" + internetOn, new JsonObject(), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                // CircleHelper reads a 200 answer by its own status field (1 = done).
                BaseResModel.class, api, null, (UpCloudResult<BaseResModel>) (status, body) -> dispatchCirclePauseCDResult(status == 200 && body != null ? body.getStatus() : status, body));
    }

    public void getFiltersCircle(@NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().get(ApiConstants.FILTERS, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                FiltersResponse.class, ApiConstants.UpCloudApi.CIRCLE_GET_FILTERS, null, byStatus((UpCloudResult<FiltersResponse>) this::dispatchCircleGetFiltersResult));
    }

    public void getCategoriesCircle(@NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().get(ApiConstants.CATEGORIES, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                CategoriesResponse.class, ApiConstants.UpCloudApi.CIRCLE_GET_CATEGORIES, null, byStatus((UpCloudResult<CategoriesResponse>) this::dispatchCircleGetCategoriesResult));
    }

    public void getParentalControlStatus(@NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().get(ApiConstants.STATUS, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                GetParentalControlStatusResponse.class, ApiConstants.UpCloudApi.CIRCLE_GET_STATUS, null, byStatus((UpCloudResult<GetParentalControlStatusResponse>) this::dispatchCircleGetPCStatusResult));
    }

    public void getParentalControlInternetStatus(@NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().get(ApiConstants.UP_BACKEND_PC + ApiConstants.INTERNET_STATUS, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                PCInternetStatusResponse.class, ApiConstants.UpCloudApi.CIRCLE_GET_INTERNET_STATUS, null, byStatus((UpCloudResult<PCInternetStatusResponse>) this::dispatchCircleGetPCInternetStatusResult));
    }

    @NonNull
    private static String historyQuery(@NonNull String day, @NonNull String maxRecords, @NonNull String time) {
        return "?day=" + day + "&maxRecords=" + maxRecords + "&time=" + time;
    }

    public void getPcFilteredHistory(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId,
                                     @NonNull String day, @NonNull String maxRecords, @NonNull String time) {
        enqueueUpCloud(upCloud().get(pcProfile(profileId) + ApiConstants.FILTERED_HISTORY + historyQuery(day, maxRecords, time), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                CircleFilteredHistoryResponse.class, ApiConstants.UpCloudApi.GET_CIRCLE_FILTERED_HISTORY, null, byStatus((UpCloudResult<CircleFilteredHistoryResponse>) this::dispatchPCFilteredHistoryStatusResult));
    }

    public void getPCVisitedHistoryStatus(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId,
                                          @NonNull String day, @NonNull String maxRecords, @NonNull String time) {
        enqueueUpCloud(upCloud().get(pcProfile(profileId) + ApiConstants.VISITED_HISTORY + historyQuery(day, maxRecords, time), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                CircleVisitedHistoryResponse.class, ApiConstants.UpCloudApi.GET_CIRCLE_VISITED_HISTORY, null, byStatus((UpCloudResult<CircleVisitedHistoryResponse>) this::dispatchPCVisitedHistoryStatusResult));
    }

    public void updateCirclePlatformState(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull PlatformFilterState state) {
        enqueueUpCloud(upCloud().put(pcProfile(profileId) + ApiConstants.PLATFORM_FILTERS, state, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                PlatformFilterUpdateResponse.class, ApiConstants.UpCloudApi.UPDATE_PLATFORM, null, byStatus((UpCloudResult<PlatformFilterUpdateResponse>) this::dispatchCircleUpdatePlatformResponse));
    }

    public void updateCircleCategoryState(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull CategoryFilterState state) {
        enqueueUpCloud(upCloud().put(pcProfile(profileId) + ApiConstants.CATEGORY_FILTERS, state, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                CategoryFilterUpdateResponse.class, ApiConstants.UpCloudApi.UPDATE_CATEGORY, null, byStatus((UpCloudResult<CategoryFilterUpdateResponse>) this::dispatchCircleUpdateCategoryResponse));
    }

    public void hitSaveCirclePlatformFilterList(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull List<PlatformFilterState> states) {
        enqueueUpCloud(upCloud().post(pcProfile(profileId) + ApiConstants.SAVE_PLATFORM_FILTERS, states, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.SAVE_PLATFORM_LIST, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchSaveCirclePlatformFilterListResponse));
    }

    public void hitSaveCircleCategoryFilterList(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull List<CategoryFilterState> states) {
        enqueueUpCloud(upCloud().post(pcProfile(profileId) + ApiConstants.SAVE_CATEGORY_FILTERS, states, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.SAVE_CATEGORY_LIST, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchSaveCircleCategoryFilterListResponse));
    }

    public void hitAddToAppsApi(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull PlatformFilterState state, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(pcProfile(profileId) + "/apps", state, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                PlatformFilterUpdateResponse.class, api, null, byStatus((UpCloudResult<PlatformFilterUpdateResponse>) this::dispatchCircleUAddToAppsResponse));
    }

    public void addCustomFilterToUrl(@NonNull CustomFilterState state, @NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(pcProfile(profileId) + ApiConstants.CUSTOM_FILTER_URL, state, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, api, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchAddCircleCustomFilterToUrlResponse));
    }

    public void deleteCustomFilterFromUrl(@NonNull CustomFilterState state, @NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(pcProfile(profileId) + ApiConstants.CUSTOM_FILTER_URL + "/delete", state, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, api, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchDeleteCircleCustomFilterFromUrlResponse));
    }

    public void authorizeKidDevice(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String macAddress, @NonNull String childDeviceMac,
                                   @NonNull String appId, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().post(ApiConstants.UP_BACKEND_PC + ApiConstants.AUTHORISE_DEVICE, jsonOf("mac", macAddress, "childDeviceMac", childDeviceMac, "appId", appId),
                RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)), BaseResModel.class, api, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchAuthorizeKidAppResponse));
    }

    public void listKidDevices(@NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().get(ApiConstants.UP_BACKEND_PC + ApiConstants.LIST_KID_DEVICES, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                KidDevicesResponse.class, ApiConstants.UpCloudApi.LIST_KID_DEVICES, null, byStatus((UpCloudResult<KidDevicesResponse>) this::dispatchListKidDevicesResponse));
    }

    public void deleteKidDevice(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String kidDeviceMac) {
        enqueueUpCloud(upCloud().delete(ApiConstants.UP_BACKEND_PC + ApiConstants.LIST_KID_DEVICES + "/" + kidDeviceMac, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.DELETE_KID_DEVICE, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchDeleteKidDeviceResponse));
    }

    public void setAdminDeviceMac(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String macAddress) {
        enqueueUpCloud(upCloud().post(ApiConstants.ADMIN_DEVICE_MAC, jsonOf("mac", macAddress), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.SET_ADMINDEVICE_MAC, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchSetAdminDeviceMac));
    }

    public void addTimeLimitAward(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull List<TimeLimitReward> rewards) {
        enqueueUpCloud(upCloud().post(pcProfile(profileId) + ApiConstants.TIME_LIMIT_REWARD, rewards, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.ADD_TIME_LIMIT_REWARD, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchAddTimeLimitRewardResult));
    }

    public void clearTimeLimitAward(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId) {
        enqueueUpCloud(upCloud().post(pcProfile(profileId) + ApiConstants.CLEAR_TIME_LIMIT_REWARD, new JsonObject(), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.CLEAR_TIME_LIMIT_REWARD, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchClearTimeLimitRewardResult));
    }

    public void setBedTimes(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull List<FlexOffTime> bedTimes) {
        enqueueUpCloud(upCloud().put(pcProfile(profileId) + ApiConstants.BED_TIMES, bedTimes, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BedTimeSetResponse.class, ApiConstants.UpCloudApi.CIRCLE_SET_BEDTIME, null, byStatus((UpCloudResult<BedTimeSetResponse>) this::dispatchSetBedTimes));
    }

    public void setOffTimes(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull List<FlexOffTime> offTimes) {
        enqueueUpCloud(upCloud().put(pcProfile(profileId) + ApiConstants.OFF_TIMES, offTimes, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                OffTimeSetResponse.class, ApiConstants.UpCloudApi.CIRCLE_SET_OFFTIME, null, byStatus((UpCloudResult<OffTimeSetResponse>) this::dispatchSetOffTimes));
    }

    public void setTimeLimits(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull String weekend, @NonNull List<TimeLimit> timeLimits) {
        enqueueUpCloud(upCloud().put(pcProfile(profileId) + ApiConstants.TIME_LIMITS + (weekend == null ? "" : "?weekend=" + weekend), timeLimits, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                TimeLimitAddResponse.class, ApiConstants.UpCloudApi.CIRCLE_SET_TIME_LIMITS, null, byStatus((UpCloudResult<TimeLimitAddResponse>) this::dispatchSetTimeLimit));
    }

    public void getCircleUsageCategory(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull String day,
                                       @NonNull String nday, @NonNull String hashKey) {
        enqueueUpCloud(upCloud().get(pcProfile(profileId) + ApiConstants.USAGE_CATEGORY + "?day=" + day + "&nday=" + nday, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                CircleUsageCategoryResponse.class, ApiConstants.UpCloudApi.GET_CIRCLE_USAGE_CATEGORY, null, (status, errorBody, message) -> retrofitResponseParser.parseRetrofitResponse(status, errorBody, message,
                        this, ApiConstants.UpCloudApi.GET_CIRCLE_USAGE_CATEGORY, hashKey, profileId, day, nday), byStatus((UpCloudResult<CircleUsageCategoryResponse>) (code, body) -> dispatchCircleUsageCategoryResponse(code, body, hashKey, profileId, day, nday)));
    }

    public void getCircleUsageSites(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull String day,
                                    @NonNull String nday, @NonNull String hashKey) {
        enqueueUpCloud(upCloud().get(pcProfile(profileId) + ApiConstants.SITES_USAGE + "?day=" + day + "&nday=" + nday, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                CircleUsageSiteResponse.class, ApiConstants.UpCloudApi.GET_CIRCLE_USAGE_SITES, null, (status, errorBody, message) -> retrofitResponseParser.parseRetrofitResponse(status, errorBody, message,
                        this, ApiConstants.UpCloudApi.GET_CIRCLE_USAGE_SITES, hashKey, profileId, day, nday), byStatus((UpCloudResult<CircleUsageSiteResponse>) (code, body) -> dispatchCircleUsageSitesResponse(code, body, hashKey, day, nday)));
    }

    public void hitUploadProfilePicApi(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull java.io.File file, @NonNull ApiConstants.UpCloudApi api) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), file));
        enqueueUpCloud(upCloud().upload(pcProfile(profileId) + ApiConstants.PROFILE_PIC, part, RetrofitHelper.getUploadPicHeaders(ssoToken, deviceId)),
                UploadPicResponse.class, api, null, byStatus((UpCloudResult<UploadPicResponse>) this::dispatchUploadProfilePicStatus));
    }

    public void hitDeleteProfilePicApi(@NonNull String ssoToken, @NonNull String deviceId, @NonNull String profileId, @NonNull ApiConstants.UpCloudApi api) {
        enqueueUpCloud(upCloud().delete(pcProfile(profileId) + ApiConstants.PROFILE_PIC, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, api, null, byStatus((UpCloudResult<BaseResModel>) this::dispatchDeleteProfilePicStatus));
    }

    /** Fetches a profile's picture; the circle handlers get it as a bitmap (null when there is none) under hashKey. */
    public void hitDownloadProfilePicApi(@NonNull String ssoToken, @NonNull String deviceId, @NonNull Profile profile, @NonNull String hashKey, @NonNull ApiConstants.UpCloudApi api) {
        upCloud().getBytes(pcProfile(profile.getId()) + ApiConstants.PROFILE_PIC, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)).enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<okhttp3.ResponseBody> call, @NonNull Response<okhttp3.ResponseBody> response) {
                okhttp3.ResponseBody body = response.body();
                android.graphics.Bitmap bitmap = body == null ? null : android.graphics.BitmapFactory.decodeStream(body.byteStream());
                if (body != null) {
                    body.close();
                }
                BaseResModel result = new BaseResModel();
                each(circleCallBackHandlers, handler -> handler.downloadProfilePicResponse(response.code(), result, bitmap, profile, hashKey));
            }

            @Override
            public void onFailure(@NonNull Call<okhttp3.ResponseBody> call, @NonNull Throwable t) {
                NtgrLogger.ntgrLog(TAG, "profile picture download failed", t);
                each(circleCallBackHandlers, handler -> handler.downloadProfilePicResponse(ApiConstants.UNKNOWN_ERROR_UP_BACKEND, new BaseResModel(), null, profile, hashKey));
            }
        });
    }

    public void sendUpCloudEPSBEvents(@NonNull String ssoToken, @NonNull UpCloudEPSBModel model) {
        enqueueUpCloud(upCloud().post(ApiConstants.EPSB_EVENTS, model, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken)),
                BaseResModel.class, ApiConstants.UpCloudApi.EPSB_EVENTS, null, (UpCloudResult<BaseResModel>) this::dispatchUpCLoudEPSBEventsResult);
    }

    public void dispatchUpCLoudEPSBEventsResult(int status, @Nullable BaseResModel response) {
        NtgrLogger.ntgrLog(TAG, "EPSB events sent, status " + status);
    }

    /** Asks the account's product list whether this router is registered to the signed-in account. */
    public void checkProductRegister() {
        final String serialNumber = routerStatusModel.serialNumber;
        CommonAccountManager.getInstance().getCustomerProductList_MFA(new RestController.MethodsCallback<GetProductListResponse>() {
            @Override
            public void failure(Throwable error) {
                productRegisterResult(BillingSdkHandler.ProductRegisterWithSSO.API_FAILURE);
            }

            @Override
            public void success(GetProductListResponse response) {
                BillingSdkHandler.ProductRegisterWithSSO result = BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_NOT_MATCHED;
                if (response == null || response.getData() == null) {
                    result = BillingSdkHandler.ProductRegisterWithSSO.API_FAILURE;
                } else {
                    for (Object product : response.getData()) {
                        if (product instanceof Map && serialNumber.equalsIgnoreCase(String.valueOf(((Map<?, ?>) product).get("serialNumber")))) {
                            result = BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED;
                        }
                    }
                }
                productRegisterResult(result);
            }

            @Override
            public void error(String error) {
                productRegisterResult(BillingSdkHandler.ProductRegisterWithSSO.API_FAILURE);
            }
        });
    }

    private void productRegisterResult(@NonNull BillingSdkHandler.ProductRegisterWithSSO result) {
        each(oneCloudApiCallbackHandlers, handler -> handler.isProductRegisterWithCurrentSso(result, "checkProductRegister"));
    }

    /** Registers the router to the account through the account SDK's product register call. */
    public void hitProductRegistrationUsingOneCloudAPI(@NonNull String accessToken, @NonNull String customerId, @NonNull String serialNumber,
                                                       @NonNull String purchaseDate, @NonNull String country, @NonNull String source, @NonNull String purchasedFrom) {
        NtgrLogger.ntgrLog(TAG, "hitProductRegistrationUsingOneCloudAPI date " + purchaseDate + " source " + source + " purchasedFrom " + purchasedFrom);
        RetrofitSingleton.getInstance("ocProductRegister_MFA", null)
                .create(RestController.ProductRegister.class)
                .ProductRegister(accessToken, customerId, serialNumber, routerStatusModel.getModel(), country,
                        routerStatusModel.hardwareVersion, routerStatusModel.getFirmwareVersion(), "", "", purchaseDate, source, purchasedFrom)
                .enqueue(new Callback<ProductRegistrationResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ProductRegistrationResponse> call, @NonNull Response<ProductRegistrationResponse> response) {
                        ProductRegistrationResponse body = response.body() != null ? response.body() : new ProductRegistrationResponse();
                        each(oneCloudApiCallbackHandlers, handler -> handler.hitProductRegistrationUsingOneCloudAPIResponse(body));
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProductRegistrationResponse> call, @NonNull Throwable t) {
                        each(oneCloudApiCallbackHandlers, handler -> handler.failure(t));
                    }
                });
    }

    public interface VPNCallbackHandler {
        void vpnGetStatusResult(int status, VPNStatusResponse response);
        void vpnActivateResult(int status, BaseResModel response);
        void vpnConnectResult(int status, VPNConnectionResponse response);
        void vpnDisconnectResult(int status, BaseResModel response);
        void vpnCountriesListResult(int status, VPNCountriesListResponse response);
    }

    @NonNull
    private final HashMap<String, VPNCallbackHandler> vpnCallbackHandlers = new HashMap<>();

    public void registerVPNCallbackHandler(@NonNull VPNCallbackHandler handler, @NonNull String key) {
        vpnCallbackHandlers.put(key, handler);
    }

    public void vpnStatus(@NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().get(ApiConstants.VPN_STATUS, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                VPNStatusResponse.class, ApiConstants.UpCloudApi.VPN_STATUS, null, (UpCloudResult<VPNStatusResponse>) this::dispatchVPNGetStatusResult);
    }

    public void vpnActivate(@NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().post(ApiConstants.VPN_ACTIVATE, new JsonObject(), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.VPN_ACTIVATE, null, (UpCloudResult<BaseResModel>) this::dispatchVPNActivateResult);
    }

    public void vpnConnect(@NonNull String ssoToken, @NonNull String deviceId, @NonNull VPNConnectionRequest request) {
        enqueueUpCloud(upCloud().post(ApiConstants.VPN_CONNECTION, request, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                VPNConnectionResponse.class, ApiConstants.UpCloudApi.VPN_CONNECT, null, (UpCloudResult<VPNConnectionResponse>) this::dispatchVPNConnectResult);
    }

    public void vpnDisconnect(@NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().delete(ApiConstants.VPN_CONNECTION, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                BaseResModel.class, ApiConstants.UpCloudApi.VPN_DISCONNECT, null, (UpCloudResult<BaseResModel>) this::dispatchVPNDisconnectResult);
    }

    public void vpnCountriesList(@NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().get(ApiConstants.VPN_COUNTRIES, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                VPNCountriesListResponse.class, ApiConstants.UpCloudApi.VPN_COUNTRIES_LIST, null, (UpCloudResult<VPNCountriesListResponse>) this::dispatchVPNCountriesListResult);
    }

    public void dispatchVPNGetStatusResult(int status, @Nullable VPNStatusResponse response) {
        each(vpnCallbackHandlers, handler -> handler.vpnGetStatusResult(status, response));
    }

    public void dispatchVPNActivateResult(int status, @Nullable BaseResModel response) {
        each(vpnCallbackHandlers, handler -> handler.vpnActivateResult(status, response));
    }

    public void dispatchVPNConnectResult(int status, @Nullable VPNConnectionResponse response) {
        each(vpnCallbackHandlers, handler -> handler.vpnConnectResult(status, response));
    }

    public void dispatchVPNDisconnectResult(int status, @Nullable BaseResModel response) {
        each(vpnCallbackHandlers, handler -> handler.vpnDisconnectResult(status, response));
    }

    public void dispatchVPNCountriesListResult(int status, @Nullable VPNCountriesListResponse response) {
        each(vpnCallbackHandlers, handler -> handler.vpnCountriesListResult(status, response));
    }

    public void getServicesSubscriptionStatus(@NonNull String serviceName, @NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().get(ApiConstants.CHP_SERVICES + "/" + serviceName + ApiConstants.CHP_SERVICE_SUBSCRIPTIONS, RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                ServicesSubscriptionResponse.class, ApiConstants.UpCloudApi.SERVICES_GET_SUBSCRIPTIONS, null, (UpCloudResult<ServicesSubscriptionResponse>) this::dispatchServiceSubscriptionsResult);
    }

    public void activateServiceCHPapi(@NonNull String serviceName, @NonNull String ssoToken, @NonNull String deviceId) {
        enqueueUpCloud(upCloud().post(ApiConstants.CHP_SERVICES + "/" + serviceName, new JsonObject(), RetrofitHelper.getEnhancedUpBackEndHeaders(ssoToken, deviceId)),
                ServicesActivationCHPResponse.class, ApiConstants.UpCloudApi.SERVICES_ACTIVATE, null, (UpCloudResult<ServicesActivationCHPResponse>) this::dispatchServiceActivationResult);
    }

    public void dispatchServiceSubscriptionsResult(int status, @Nullable ServicesSubscriptionResponse response) {
        NtgrLogger.ntgrLog(TAG, "service subscriptions, status " + status + " " + response);
    }

    public void dispatchServiceActivationResult(int status, @Nullable ServicesActivationCHPResponse response) {
        NtgrLogger.ntgrLog(TAG, "service activation, status " + status + " " + response);
    }

    // endregion

    // region update task

    @NonNull
    private final Handler updateHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private Runnable updateTask;
    private long updateIntervalMillis;

    /** Polls the attached devices and satellites (an LTE router: also its mobile service) first after intervalMillis (0: at once), then every reset polling delay, marking the calls as from the update task. */
    public void createUpdateTask(long intervalMillis) {
        stopUpdateTask();
        updateIntervalMillis = intervalMillis;
        updateTask = new Runnable() {
            @Override
            public void run() {
                sendGetAttachDevices(true);
                getAllSatelliteInfomation(true);
                if (ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
                    sendGetPSService();
                }
                updateHandler.postDelayed(this, getConfigModel().getResetPollingDelay());
            }
        };
        updateHandler.postDelayed(updateTask, updateIntervalMillis);
    }

    public void createUpdateTask(int intervalMillis) {
        createUpdateTask((long) intervalMillis);
    }

    public void createUpdateTask() {
        createUpdateTask(getConfigModel().getResetPollingDelay());
    }

    public void stopUpdateTask() {
        if (updateTask != null) {
            updateHandler.removeCallbacks(updateTask);
        }
    }

    public void resumePolling() {
        if (updateTask != null) {
            updateHandler.removeCallbacks(updateTask);
            updateHandler.postDelayed(updateTask, updateIntervalMillis);
        }
    }

    // endregion

    // endregion

    /** A router SSO login's result, to every wizard and the Wi-Fi connection's listener. */
    public void dispatchRouterSsoLoginResults(boolean success, boolean authRequired) {
        boolean blankState = routerStatusModel.blankState == RouterStatusModel.ConfigStatus.BLANK;
        each(uPCallBackHandlers, handler -> handler.routerSsoLoginResults(success, authRequired, "", blankState));
        each(routerCallBackHandlers, handler -> handler.routerSsoLoginResults(success, authRequired, "", blankState));
        each(orbiCallBackHandlers, handler -> handler.routerSsoLoginResults(success, authRequired, "", blankState));
        each(cableRouterCallBackHandlers, handler -> handler.routerSsoLoginResults(success, authRequired, "", blankState));
        each(extenderCallbackHandlers, handler -> handler.routerSsoLoginResults(success, authRequired, "", blankState));
        each(detectRouterCallBackHandlers, handler -> handler.routerSsoLoginResults(success, authRequired, "", blankState));
        if (wifiConnectionListener != null) {
            wifiConnectionListener.routerSsoLoginResults(success, authRequired, "", blankState);
        }
    }

    /** A router login's result, to every handler that takes it. */
    private void dispatchAuthenticateResults(boolean success, boolean accessDenied, @NonNull String errorCode) {
        each(uPCallBackHandlers, handler -> handler.routerAuthenticateResults(success, accessDenied, errorCode));
        each(routerCallBackHandlers, handler -> handler.routerAuthenticateResults(success, accessDenied, errorCode));
        each(orbiCallBackHandlers, handler -> handler.routerAuthenticateResults(success, accessDenied, errorCode));
        each(cableRouterCallBackHandlers, handler -> handler.routerAuthenticateResults(success, accessDenied, errorCode));
        each(extenderCallbackHandlers, handler -> handler.routerAuthenticateResults(success, accessDenied, errorCode));
        each(detectRouterCallBackHandlers, handler -> handler.routerAuthenticateResults(success, accessDenied, errorCode));
        if (wifiConnectionListener != null) {
            wifiConnectionListener.routerAuthenticateResults(success, accessDenied, errorCode);
        }
    }

    @NonNull
    private final BroadcastReceiver soapResponseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            String action = intent.getAction();
            NtgrLogger.ntgrLog(TAG, "onReceive: " + action);
            if (action == null) {
                return;
            }
            boolean authRequired = intent.getBooleanExtra(RouterBaseSoapService.EXTRA_RESPONSE_ROUTER_AUTHENTICATE_REQUIRED, false);
            switch (action) {
                case ParentalControlServices.RESPONSE_GET_CIRCLE_ENABLE_STATUS: {
                    boolean success = intent.getBooleanExtra(ParentalControlServices.EXTRA_RESPONSE_GET_PARENTAL_API_SUCCESS, false);
                    int status = intent.getIntExtra(ParentalControlServices.EXTRA_RESPONSE_CIRCLE_ENABLE_STATUS, 0);
                    eachParentalControlHandler(handler -> handler.getCircleEnableStatusResults(success, authRequired, status), handler -> handler.getCircleEnableStatusResults(success, authRequired, status));
                    break;
                }
                case ParentalControlServices.RESPONSE_GET_ENABLE_STATUS: {
                    boolean success = intent.getBooleanExtra(ParentalControlServices.EXTRA_RESPONSE_GET_PARENTAL_API_SUCCESS, false);
                    int status = intent.getIntExtra(ParentalControlServices.EXTRA_RESPONSE_PARENT_CONTROL_ENABLE_STATUS, 0);
                    eachParentalControlHandler(handler -> handler.getOpenDnsEnableStatusResults(success, authRequired, status), handler -> handler.getOpenDnsEnableStatusResults(success, authRequired, status));
                    break;
                }
                case ParentalControlServices.RESPONSE_ENABLE_PARENTAL_CONTROL: {
                    boolean success = intent.getBooleanExtra(ParentalControlServices.EXTRA_RESPONSE_GET_PARENTAL_API_SUCCESS, false);
                    eachParentalControlHandler(handler -> handler.setDisableOpenDnsResults(success, authRequired), handler -> handler.setDisableOpenDnsResults(success, authRequired));
                    break;
                }
                case ParentalControlServices.RESPONSE_ENABLE_CIRCLE_PARENTAL_CONTROL: {
                    boolean success = intent.getBooleanExtra(ParentalControlServices.EXTRA_RESPONSE_GET_PARENTAL_API_SUCCESS, false);
                    eachParentalControlHandler(handler -> handler.setEnableCircleParentalControlResults(success, authRequired), handler -> handler.setEnableCircleParentalControlResults(success, authRequired));
                    break;
                }
                case RouterGetAttachDevicesService.RESPONSE_ROUTER_GET_ATTACHED_DEVICES:
                case RouterGetAttachDevicesService.RESPONSE_ROUTER_GET_ATTACHED_DEVICES_2: {
                    boolean success = intent.getBooleanExtra(RouterGetAttachDevicesService.EXTRA_RESPONSE_GET_ATTACHED_DEVICES_SUCCESS, false);
                    boolean fromUpdateTask = intent.getBooleanExtra(RouterGetAttachDevicesService.EXTRA_FROM_UPDATE_TASK, false);
                    List<AttachedDevice> attachedDevices = new ArrayList<>();
                    Bundle bundle = intent.getBundleExtra(RouterGetAttachDevicesService.EXTRA_RESPONSE_DEVICES_BUNDLE);
                    String deviceArray = intent.getStringExtra(RouterGetAttachDevicesService.EXTRA_RESPONSE_DEVICE_ARRAY_STRING);
                    if (bundle != null && bundle.getSerializable(RouterGetAttachDevicesService.EXTRA_RESPONSE_DEVICE_ARRAY_LIST) != null) {
                        attachedDevices.addAll((List<AttachedDevice>) bundle.getSerializable(RouterGetAttachDevicesService.EXTRA_RESPONSE_DEVICE_ARRAY_LIST));
                    } else if (deviceArray != null) {
                        // "<count>@<n>;<IP>;<Name>;<MAC>;<ConnectionType>;<Linkspeed>;<SignalStrength>;<AllowOrBlock>@<n>;..."
                        String[] entries = deviceArray.split("@");
                        for (int i = 1; i < entries.length; i++) {
                            String[] fields = entries[i].split(";", -1);
                            AttachedDevice device = new AttachedDevice();
                            device.setIpAddress(fields.length > 1 ? fields[1] : "");
                            device.setName(fields.length > 2 ? fields[2] : "");
                            device.setMacAddress(fields.length > 3 ? fields[3] : "");
                            device.setConnectionType(fields.length > 4 ? fields[4] : "");
                            device.setLinkRate(fields.length > 5 ? fields[5] : "");
                            device.setSignalStrength(fields.length > 6 ? fields[6] : "");
                            device.setStatus(fields.length > 7 ? fields[7] : "");
                            attachedDevices.add(device);
                        }
                    }
                    if (success) {
                        routerStatusModel.setAttachedDevices(attachedDevices); // the screens find the router's list in the model
                    }
                    each(routerExtraInfoCallbackHandlers, handler -> handler.updateAttachedDevices(success, attachedDevices, fromUpdateTask));
                    each(parentConnectionCallbackHandlers, handler -> handler.updateAttachedDevices(success, attachedDevices, fromUpdateTask));
                    break;
                }
                case RouterDeviceConfigSoapService.RESPONSE_SET_BLOCK_DEVICE_ENABLED: {
                    boolean success = intent.getBooleanExtra(RouterDeviceConfigSoapService.EXTRA_ACTION_DEVICE_CONFIG_SUCCESS, false);
                    each(securityCallbackHandlers, handler -> handler.configBlockDeviceEnableStatus(success));
                    break;
                }
                case RouterSetAttachDeviceInfoService.RESPONSE_ROUTER_SET_DEVICE_NAME_ICON_BY_MAC: {
                    boolean success = intent.getBooleanExtra(RouterSetAttachDeviceInfoService.EXTRA_RESPONSE_SET_ATTACH_DEVICE_INFO_SUCCESS, false);
                    each(routerExtraInfoCallbackHandlers, handler -> handler.editDeviceNameResult(success));
                    break;
                }
                case RouterSetAttachDeviceInfoService.RESPONSE_ROUTER_SET_ROUTER_NAME_ICON_BY_MAC: {
                    boolean success = intent.getBooleanExtra(RouterSetAttachDeviceInfoService.EXTRA_RESPONSE_SET_ATTACH_DEVICE_INFO_SUCCESS, false);
                    each(routerExtraInfoCallbackHandlers, handler -> handler.editRouterNameResult(success));
                    break;
                }
                case RouterDeviceConfigSoapService.RESPONSE_SET_BLOCK_DEVICE_MAC: {
                    boolean success = intent.getBooleanExtra(RouterDeviceConfigSoapService.EXTRA_ACTION_DEVICE_CONFIG_SUCCESS, false);
                    each(securityCallbackHandlers, handler -> handler.configBlockDeviceMACResults(success));
                    break;
                }
                case RouterDeviceGetSatelliteInfoServices.RESPONSE_ALL_SATELLITE_INFO: {
                    boolean success = intent.getBooleanExtra(RouterDeviceGetSatelliteInfoServices.EXTRA_RESPONSE_SATELLITE_INFO_SUCCESS, false);
                    boolean fromUpdateTask = intent.getBooleanExtra(RouterDeviceGetSatelliteInfoServices.EXTRA_FROM_UPDATE_TASK, false);
                    String json = intent.getStringExtra(RouterDeviceGetSatelliteInfoServices.EXTRA_RESPONSE_ALL_SATELLITE_INFO);
                    List<Satellite> parsed = json == null || json.isEmpty() ? null : new Gson().fromJson(json, new TypeToken<List<Satellite>>() { }.getType());
                    List<Satellite> satellites = parsed != null ? parsed : new ArrayList<>();
                    each(allSatelliteCallbackHandlers, handler -> handler.getAllSatelliteResult(success, satellites, fromUpdateTask));
                    each(routerExtraInfoCallbackHandlers, handler -> handler.getAllSatelliteResult(success, satellites, fromUpdateTask));
                    each(parentConnectionCallbackHandlers, handler -> handler.getAllSatelliteResult(success, satellites));
                    break;
                }
                case "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_WPS_STATUS_COMPLETED": {
                    // the router's WPS sync: done (000) with the MAC of the satellite that joined, else its code (001: still open)
                    Satellite joined = new Satellite();
                    joined.setMacAddress(textExtra(intent, "com.torvilor.netgearup.core.service.EXTRA_WLAN_PRESS_WPSPBC_MAC"));
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", false);
                    String responseCode = textExtra(intent, "com.torvilor.netgearup.core.service.EXTRA_WLAN_PRESS_WPSPBC_CODE");
                    each(routerExtraInfoCallbackHandlers, handler -> handler.getWPSStatusResult(success, joined, responseCode));
                    break;
                }
                case RouterDeviceGetSatelliteInfoServices.RESPONSE_DELETE_SATELLITE: {
                    boolean success = intent.getBooleanExtra(RouterDeviceGetSatelliteInfoServices.EXTRA_RESPONSE_SATELLITE_INFO_SUCCESS, false);
                    String responseCode = intent.getStringExtra(RouterDeviceGetSatelliteInfoServices.EXTRA_RESPONSE_CODE_ALL_SATELLITE);
                    each(allSatelliteCallbackHandlers, handler -> handler.deleteSatelliteResult(success, responseCode));
                    break;
                }
                case RouterDeviceConfigSoapService.RESPONSE_ACTION_DEVICE_CONFIG_STARTED: {
                    boolean success = intent.getBooleanExtra(RouterDeviceConfigSoapService.EXTRA_ACTION_DEVICE_CONFIG_SUCCESS, false);
                    String responseCode = intent.getStringExtra(RouterDeviceConfigSoapService.RESPONSE_CODE);
                    String code = textExtra(intent, RouterDeviceConfigSoapService.RESPONSE_CODE);
                    each(routerCallBackHandlers, handler -> handler.startConfigResults(success, responseCode));
                    each(orbiCallBackHandlers, handler -> handler.startConfigResults(success, code));
                    each(virtualNetworksCallBackHandlers, handler -> handler.startConfigResults(success, code));
                    each(rebootCallbackHandlers, handler -> handler.startConfigResults(success));
                    each(securityCallbackHandlers, handler -> handler.startConfigResults(success));
                    each(wANCallbackHandlers, handler -> handler.startConfigResults(success));
                    each(cableRouterCallBackHandlers, handler -> handler.startConfigResults(success));
                    each(extenderCallbackHandlers, handler -> handler.startConfigResults(success));
                    each(deferWiFiResetCallBackHandlers, handler -> handler.startConfigResults(success, code));
                    break;
                }
                case RouterDeviceConfigSoapService.RESPONSE_ACTION_DEVICE_CONFIG_FINISHED_WANHANDLER: {
                    boolean success = intent.getBooleanExtra(RouterDeviceConfigSoapService.EXTRA_ACTION_DEVICE_CONFIG_SUCCESS, false);
                    each(wANCallbackHandlers, handler -> handler.configFinishedResults(success));
                    break;
                }
                case RouterAdvancedQoS.RESPONSE_ROUTER_SET_SPEED_TEST: {
                    boolean success = intent.getBooleanExtra(RouterAdvancedQoS.RESPONSE_ROUTER_SET_SPEED_TEST, false);
                    int errorCode = intent.getIntExtra(RouterAdvancedQoS.EXTRA_RESPONSE_NEW_ERROR_CODE, 0);
                    boolean isStarted = intent.getBooleanExtra(RouterAdvancedQoS.EXTRA_RESPONSE_IS_START_SPEED_TEST, true);
                    each(wANCallbackHandlers, handler -> handler.getSetSpeedTestResult(success, errorCode, isStarted));
                    break;
                }
                case RouterAdvancedQoS.RESPONSE_ROUTER_GET_SPEED_TEST: {
                    boolean success = intent.getBooleanExtra(RouterAdvancedQoS.RESPONSE_ROUTER_GET_SPEED_TEST, false);
                    int errorCode = intent.getIntExtra(RouterAdvancedQoS.EXTRA_RESPONSE_NEW_ERROR_CODE, 0);
                    for (WANCallbackHandler handler : new ArrayList<>(wANCallbackHandlers.values())) {
                        handler.getGetSpeedTestResult(success, errorCode, textExtra(intent, RouterAdvancedQoS.EXTRA_RESPONSE_NEW_RESPONSE_CODE),
                                textExtra(intent, RouterAdvancedQoS.EXTRA_RESPONSE_UPLOAD_SPEED), textExtra(intent, RouterAdvancedQoS.EXTRA_RESPONSE_DOWNLOAD_SPEED),
                                textExtra(intent, RouterAdvancedQoS.EXTRA_RESPONSE_SPEED_TEST_PING), textExtra(intent, RouterAdvancedQoS.EXTRA_RESPONSE_SPEED_TEST_ISP),
                                textExtra(intent, RouterAdvancedQoS.EXTRA_RESPONSE_SPEED_TEST_LOCATION));
                    }
                    break;
                }
                case RouterDeviceConfigSoapService.RESPONSE_ACTION_DEVICE_CONFIG_FINISHED: {
                    boolean success = intent.getBooleanExtra(RouterDeviceConfigSoapService.EXTRA_ACTION_DEVICE_CONFIG_SUCCESS, false);
                    each(routerCallBackHandlers, handler -> handler.configFinishedResults(success));
                    each(orbiCallBackHandlers, handler -> handler.configFinishedResults(success));
                    each(virtualNetworksCallBackHandlers, handler -> handler.configFinishedResults(success, ""));
                    each(rebootCallbackHandlers, handler -> handler.configFinishedResults(success));
                    each(securityCallbackHandlers, handler -> handler.configFinishedResults(success));
                    each(cableRouterCallBackHandlers, handler -> handler.configFinishedResults(success));
                    // the extender's wait before it checks its new settings, in seconds (its own 30 s where the reply names none)
                    int respTime = StringUtils.parseInt(intent.getStringExtra(RouterDeviceConfigSoapService.EXTRA_RESPONSE_RESPONSE_TIME), 30);
                    each(extenderCallbackHandlers, handler -> handler.configFinishedResults(success, respTime));
                    each(deferWiFiResetCallBackHandlers, handler -> handler.configFinishedResults(success));
                    break;
                }
                case RouterDeviceConfigSoapService.RESPONSE_ROUTER_UPDATE_ADMIN_PASSWORD: {
                    boolean success = intent.getBooleanExtra(RouterDeviceConfigSoapService.EXTRA_RESPONSE_UPDATE_ADMIN_PASSWORD_SUCCESS, false);
                    String responseCode = intent.getStringExtra(RouterDeviceConfigSoapService.EXTRA_RESPONSE_UPDATE_ADMIN_PASSWORD_RESPONSE);
                    String code = textExtra(intent, RouterDeviceConfigSoapService.EXTRA_RESPONSE_UPDATE_ADMIN_PASSWORD_RESPONSE);
                    each(routerCallBackHandlers, handler -> handler.updateAdminPasswordResults(success, responseCode));
                    each(orbiCallBackHandlers, handler -> handler.updateAdminPasswordResults(success, code));
                    each(changeSecurityQuestionHandlers, handler -> handler.updateAdminPasswordResults(success, code));
                    each(cableRouterCallBackHandlers, handler -> handler.updateAdminPasswordResults(success, code));
                    each(extenderCallbackHandlers, handler -> handler.updateAdminPasswordResults(success, code));
                    each(deferWiFiResetCallBackHandlers, handler -> handler.updateAdminPasswordResults(success, code));
                    break;
                }
                case RouterDeviceSetTimeZone.RESPONSE_ACTION_SET_TIME_ZONE: {
                    boolean success = intent.getBooleanExtra(RouterDeviceSetTimeZone.RESPONSE_ACTION_SET_TIME_ZONE_SUCCESS, false);
                    each(routerCallBackHandlers, handler -> handler.setTimeZoneResults(success));
                    each(orbiCallBackHandlers, handler -> handler.setTimeZoneResults(success));
                    break;
                }
                case RouterDeviceGetBlankState.RESPONSE_ROUTER_DEVICE_BLANK_STATE_GET_INFO: {
                    String newTimeZone = intent.getStringExtra(RouterDeviceGetBlankState.EXTRA_RESPONSE_BLANK_STATE_NEW_TIME_ZONE);
                    String newDayLightSaving = intent.getStringExtra(RouterDeviceGetBlankState.EXTRA_RESPONSE_BLANK_STATE_NEW_DAY_LIGHT_SAVING);
                    BlankStateResult result = new BlankStateResult(
                            intent.getBooleanExtra(RouterDeviceGetBlankState.EXTRA_RESPONSE_BLANK_STATE_GET_INFO_SUCCESS, false),
                            intent.getBooleanExtra(RouterDeviceGetBlankState.EXTRA_RESPONSE_BLANK_STATE_GET_INFO_VALUE, false),
                            newTimeZone == null ? "" : newTimeZone, newDayLightSaving == null ? "" : newDayLightSaving, "");
                    each(uPCallBackHandlers, handler -> handler.blankStateResult(result));
                    each(detectRouterCallBackHandlers, handler -> handler.blankStateResult(result));
                    each(routerCallBackHandlers, handler -> handler.blankStateResult(result));
                    each(cableRouterCallBackHandlers, handler -> handler.blankStateResult(result));
                    each(extenderCallbackHandlers, handler -> handler.blankStateResult(result));
                    if (wifiConnectionListener != null) {
                        wifiConnectionListener.blankStateResult(result);
                    }
                    break;
                }
                case RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE:
                case RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE_FOR_OVERVIEW_ONLY: {
                    InternetCheckResult result = new InternetCheckResult(
                            intent.getBooleanExtra(RouterTestDownloadService.EXTRA_RESPONSE_DOWNLOAD_TEST_FILE_SUCCESS, false),
                            "", "", 0L, routerStatusModel.getHostAddress());
                    if (RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE.equals(action) && microsoftChecksPending > 0) {
                        microsoftChecksPending--;
                        onReceive(context, new Intent(intent).setAction(RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE_SUCCESS_MICROSOFT));
                        break;
                    }
                    each(uPCallBackHandlers, handler -> handler.netgearFileDownloadResult(result));
                    each(routerCallBackHandlers, handler -> handler.netgearFileDownloadResult(result));
                    each(routerExtraInfoCallbackHandlers, handler -> handler.netgearFileDownloadResult(result));
                    if (RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE_FOR_OVERVIEW_ONLY.equals(action)) {
                        each(orbiCallBackHandlers, handler -> handler.internetConnectedOrbiResult(result));
                    }
                    break;
                }
                case RESPONSE_ROUTER_GET_INTERNET_PORT_INFO: {
                    String x = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_GET_INTERNET_PORT_INFO_";
                    boolean success = intent.getBooleanExtra(x + "SUCCESS", false);
                    boolean ethernetUp = intent.getBooleanExtra(x + "ETHERNET_LINK_UP", false);
                    String responseCode = textExtra(intent, x + "RESPONSECODE");
                    each(orbiCallBackHandlers, handler -> handler.ethernetConnectedOrbiResult(success, ethernetUp, responseCode));
                    each(routerCallBackHandlers, handler -> handler.ethernetPluggedInResults(success, ethernetUp, responseCode));
                    break;
                }
                case ExtenderWLANConfigSoapService.RESPONSE_GET_EXTENDER_MODE: {
                    // the extender's radio modes, kept for the screens that read them (dashboard tile, Wi-Fi settings)
                    boolean success = intent.getBooleanExtra(ExtenderWLANConfigSoapService.EXTRA_EXTENDER_SUCCESS, false);
                    String responseCode = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_EXTENDER_RESPONSE_CODE);
                    String mode2G = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_2G_RADIO_MODE);
                    String mode5G = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_5G_RADIO_MODE);
                    String mode5G1 = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_5G1_RADIO_MODE);
                    String bondEthernet = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_NEW_BOND_ETHERNET);
                    if (success) {
                        routerStatusModel.new2GRadioModeExt = mode2G;
                        routerStatusModel.new5GRadioModeExt = mode5G;
                        routerStatusModel.new5G1RadioModeExt = mode5G1;
                    }
                    each(extenderModeCallbackHandlers, handler -> handler.getExtenderModeResults(success, responseCode, mode2G, mode5G, mode5G1, mode5G1, bondEthernet));
                    break;
                }
                case ExtenderWLANConfigSoapService.RESPONSE_GET_WIRELESS_REGION: {
                    boolean success = intent.getBooleanExtra(ExtenderWLANConfigSoapService.EXTRA_EXTENDER_SUCCESS, false);
                    String responseCode = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_EXTENDER_RESPONSE_CODE);
                    String region = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_WIRELESS_REGION);
                    each(extenderCallbackHandlers, handler -> handler.getWirelessRegionResults(success, responseCode, region));
                    break;
                }
                case ExtenderWLANConfigSoapService.RESPONSE_GET_WIRELESS_REGION_LIST: {
                    boolean success = intent.getBooleanExtra(ExtenderWLANConfigSoapService.EXTRA_EXTENDER_SUCCESS, false);
                    String responseCode = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_EXTENDER_RESPONSE_CODE);
                    String list = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_WIRELESS_REGION_LIST);
                    each(orbiCallBackHandlers, handler -> handler.getWirelessRegionListResults(success, responseCode, list));
                    each(routerCallBackHandlers, handler -> handler.getWirelessRegionListResults(success, responseCode, list));
                    each(extenderCallbackHandlers, handler -> handler.getWirelessRegionListResults(success, responseCode, list));
                    break;
                }
                case RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_2G_WLAN: {
                    boolean success = intent.getBooleanExtra(RouterWLANSetConfigSoapService.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, false);
                    String responseCode = textExtra(intent, RouterWLANSetConfigSoapService.RESPONSE_CODE);
                    each(orbiCallBackHandlers, handler -> handler.config2GResults(success, responseCode));
                    each(routerCallBackHandlers, handler -> handler.config2GResults(success, responseCode));
                    each(cableRouterCallBackHandlers, handler -> handler.config2GResults(success));
                    each(extenderCallbackHandlers, handler -> handler.config2GResults(success));
                    each(deferWiFiResetCallBackHandlers, handler -> handler.config2GResults(success, responseCode));
                    break;
                }
                case RouterDeviceSetBlankstateSoapService.RESPONSE_ACTION_DEVICE_SET_BLANK_STATE: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_CONFIG_FACOTRY_RESET_SUCCESS", false);
                    each(orbiCallBackHandlers, handler -> handler.setBlankStateSuccess(success, ""));
                    each(routerCallBackHandlers, handler -> handler.setBlankStateSuccess(success, ""));
                    each(cableRouterCallBackHandlers, handler -> handler.setBlankStateSuccess(success, ""));
                    each(extenderCallbackHandlers, handler -> handler.setBlankStateSuccess(success, ""));
                    break;
                }
                case RESPONSE_ROUTER_GET_VLANDETECTANDAPPLYBYID_INFO: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_GET_INTERNET_PORT_INFO_SUCCESS", false);
                    String responseCode = intent.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_GET_VLANDETECTANDAPPLYBYID_RESPONSE_CODE");
                    each(orbiCallBackHandlers, handler -> handler.getVlanDetectAndApplyByID(success, responseCode == null ? "" : responseCode));
                    break;
                }
                case RouterTestDownloadService.RESPONSE_DOWNLOAD_TEST_FILE_SUCCESS_MICROSOFT: {
                    InternetCheckResult result = new InternetCheckResult(
                            intent.getBooleanExtra(RouterTestDownloadService.EXTRA_RESPONSE_DOWNLOAD_TEST_FILE_SUCCESS, false),
                            "", "", 0L, routerStatusModel.getHostAddress());
                    each(uPCallBackHandlers, handler -> handler.microsoftFileDownloadResult(result));
                    each(detectRouterCallBackHandlers, handler -> handler.microsoftFileDownloadResult(result));
                    each(billingSdkCallBackHandlers, handler -> handler.microsoftFileDownloadResult(result));
                    break;
                }
                case RESPONSE_CHECK_60G_SUPPORTED:
                    routerStatusModel.supports60G = intent.getIntExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_60G_SUPPORTED", 0);
                    break;
                case RESPONSE_CHECK_5G_SUPPORTED: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_5G_SUPPORTED_CHECK_SUCCESS", false);
                    int is5GSupported = intent.getIntExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_5G_SUPPORTED", 0);
                    if (!ProductTypeUtils.isExtender(routerStatusModel)) {
                        routerStatusModel.setSupports5G(is5GSupported);
                        routerStatusModel.setSupports5GGuest(is5GSupported);
                    }
                    each(extenderCallbackHandlers, handler -> handler.check5GSupportedResults(success, is5GSupported));
                    break;
                }
                case MultipleSSIDWLANConfigSoapService.RESPONSE_GET_VIRTUAL_NETWORK:
                case MultipleSSIDWLANConfigSoapService.RESPONSE_SET_VIRTUAL_NETWORK:
                case MultipleSSIDWLANConfigSoapService.RESPONSE_GET_VAP:
                case MultipleSSIDWLANConfigSoapService.RESPONSE_SET_VAP: {
                    boolean success = intent.getBooleanExtra(MultipleSSIDWLANConfigSoapService.EXTRA_RESPONSE_SUCCESS, false);
                    String responseCode = intent.getStringExtra(MultipleSSIDWLANConfigSoapService.RESPONSE_CODE);
                    responseCode = responseCode == null ? "" : responseCode;
                    int networkId = intent.getIntExtra(MultipleSSIDWLANConfigSoapService.PARAM_NETWORK_ID, 0);
                    int vapId = intent.getIntExtra(MultipleSSIDWLANConfigSoapService.PARAM_VAP_ID, 0);
                    for (VirtualNetworksCallBackHandler handler : new ArrayList<>(virtualNetworksCallBackHandlers.values())) {
                        if (MultipleSSIDWLANConfigSoapService.RESPONSE_GET_VIRTUAL_NETWORK.equals(action)) {
                            handler.getVirtualNetworkResults(success, responseCode, networkId, intent.getStringExtra(MultipleSSIDWLANConfigSoapService.EXTRA_VIRTUAL_NETWORK));
                        } else if (MultipleSSIDWLANConfigSoapService.RESPONSE_SET_VIRTUAL_NETWORK.equals(action)) {
                            handler.setVirtualNetworkResults(success, responseCode, networkId);
                        } else if (MultipleSSIDWLANConfigSoapService.RESPONSE_GET_VAP.equals(action)) {
                            handler.getVapResults(success, responseCode, vapId, intent.getStringExtra(MultipleSSIDWLANConfigSoapService.EXTRA_VAP));
                        } else {
                            handler.setVapResults(success, responseCode, vapId);
                        }
                    }
                    break;
                }
                case VoiceOrbiSoapService.RESPONSE_ACTION_SET_AVS_AUTH_DATA: {
                    boolean success = intent.getBooleanExtra(VoiceOrbiSoapService.EXTRA_ACTION_VOICE_ORBI_SUCCESS, false);
                    String responseCode = intent.getStringExtra(VoiceOrbiSoapService.EXTRA_ACTION_VOICE_ORBI_RESPONSE_CODE);
                    each(voiceOrbiCallbackHandlers, handler -> handler.setAvsAuthDataResults(success, responseCode == null ? "" : responseCode));
                    break;
                }
                case VoiceOrbiSoapService.RESPONSE_ACTION_GET_AVS_CODE_CHALLENGE: {
                    boolean success = intent.getBooleanExtra(VoiceOrbiSoapService.EXTRA_ACTION_VOICE_ORBI_SUCCESS, false);
                    String responseCode = textExtra(intent, VoiceOrbiSoapService.EXTRA_ACTION_VOICE_ORBI_RESPONSE_CODE);
                    each(voiceOrbiCallbackHandlers, handler -> handler.getAvsCodeChallengeResult(success, responseCode,
                            textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_PRODUCT_ID),
                            textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_SERIAL_NUMBER),
                            textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_CODE_CHALLENGE)));
                    break;
                }
                case VoiceOrbiSoapService.RESPONSE_ACTION_GET_VOICE_CONTROL_ALL: {
                    // The units the router lists with voice control (by MAC address) get their voice control state.
                    boolean success = intent.getBooleanExtra(VoiceOrbiSoapService.EXTRA_ACTION_VOICE_ORBI_SUCCESS, false);
                    String responseCode = textExtra(intent, VoiceOrbiSoapService.EXTRA_ACTION_VOICE_ORBI_RESPONSE_CODE);
                    String list = textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_ALL).toUpperCase(Locale.ROOT);
                    ArrayList<Satellite> voiceUnits = new ArrayList<>();
                    for (Satellite satellite : new ArrayList<>(routerStatusModel.currentSatellites)) {
                        if (success && satellite.getMacAddress() != null && list.contains(satellite.getMacAddress().toUpperCase(Locale.ROOT))) {
                            if (satellite.getVoiceControl() == null) {
                                satellite.setVoiceControl(new com.torvilor.netgearup.core.model.vo.VoiceControl());
                            }
                            voiceUnits.add(satellite);
                        }
                    }
                    each(voiceOrbiCallbackHandlers, handler -> handler.getVoiceControlAllResults(success, responseCode, voiceUnits));
                    break;
                }
                case VoiceOrbiSoapService.RESPONSE_ACTION_GET_VOICE_CONTROL_STATUS: {
                    boolean success = intent.getBooleanExtra(VoiceOrbiSoapService.EXTRA_ACTION_VOICE_ORBI_SUCCESS, false);
                    String responseCode = textExtra(intent, VoiceOrbiSoapService.EXTRA_ACTION_VOICE_ORBI_RESPONSE_CODE);
                    CustomEQ currentCustomEQ = new CustomEQ();
                    String eq = textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VC_CURRENT_CUSTOM_EQ);
                    currentCustomEQ.setTreble(StringUtils.parseInt(voiceValue(eq, "Treble"), 0));
                    currentCustomEQ.setBass(StringUtils.parseInt(voiceValue(eq, "Bass"), 0));
                    CustomEQ customEQRange = new CustomEQ();
                    String range = textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VC_CUSTOM_EQ_RANGE);
                    customEQRange.trebleMin = StringUtils.parseInt(voiceValue(range, "TrebleMin"), 0);
                    customEQRange.trebleMax = StringUtils.parseInt(voiceValue(range, "TrebleMax"), 0);
                    customEQRange.bassMin = StringUtils.parseInt(voiceValue(range, "BassMin"), 0);
                    customEQRange.bassMax = StringUtils.parseInt(voiceValue(range, "BassMax"), 0);
                    String current = textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VC_CURRENT_TRIGGER_LANG);
                    TriggerLanguage currentTriggerLang = new TriggerLanguage(voiceValue(current, "LanguageDesignator"), voiceValue(current, "RegionDesignator"));
                    ArrayList<TriggerLanguage> supportTriggerLang = new ArrayList<>();
                    for (String language : textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VC_SUPPORT_TRIGGER_LANG).split("TriggerLanguage")) {
                        if (!voiceValue(language, "LanguageDesignator").isEmpty()) {
                            supportTriggerLang.add(new TriggerLanguage(voiceValue(language, "LanguageDesignator"), voiceValue(language, "RegionDesignator")));
                        }
                    }
                    each(voiceOrbiCallbackHandlers, handler -> handler.getVoiceControlStatusResults(success, responseCode,
                            StringUtils.parseDouble(textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_SUPPORT), 0),
                            StringUtils.parseInt(textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_REG_STATUS), 0),
                            textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_PRODUCT_ID),
                            textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_SERIAL_NUMBER),
                            textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_CODE_CHALLENGE),
                            StringUtils.parseInt(textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_MAX_VOLUME), 0),
                            StringUtils.parseInt(textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_CURRENT_VOLUME), 0),
                            StringUtils.parseInt(textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_MIC), 0),
                            StringUtils.parseInt(textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_SPEAKER), 0),
                            StringUtils.parseInt(textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VC_AVS_SERVICE_STATUS), 0),
                            currentCustomEQ,
                            StringUtils.parseInt(textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VC_CURRENT_PRESET_EQ), 0),
                            currentTriggerLang, customEQRange, supportTriggerLang,
                            textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_VC_LWA_USER_ID),
                            StringUtils.parseInt(textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_REQUEST_SOUND_START), 0),
                            StringUtils.parseInt(textExtra(intent, VoiceOrbiSoapService.EXTRA_RESPONSE_GET_REQUEST_SOUND_END), 0)));
                    break;
                }
                case VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_EQ:
                case VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_LOG_OFF:
                case VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START:
                case VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END: {
                    boolean success = intent.getBooleanExtra(VoiceOrbiSoapService.EXTRA_ACTION_VOICE_ORBI_SUCCESS, false);
                    String responseCode = intent.getStringExtra(VoiceOrbiSoapService.EXTRA_ACTION_VOICE_ORBI_RESPONSE_CODE);
                    responseCode = responseCode == null ? "" : responseCode;
                    for (VoiceOrbiCallbackHandler handler : new ArrayList<>(voiceOrbiCallbackHandlers.values())) {
                        if (VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_EQ.equals(action)) {
                            handler.setVoiceControlEQResults(success, responseCode);
                        } else if (VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_LOG_OFF.equals(action)) {
                            handler.setVoiceControlLogOffResults(success, responseCode);
                        } else if (VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START.equals(action)) {
                            handler.setVoiceControlRequestSoundStartResults(success, responseCode);
                        } else {
                            handler.setVoiceControlRequestSoundEndResults(success, responseCode);
                        }
                    }
                    break;
                }
                case RouterResetToFactoryDefaultSoapService.RESPONSE_ACTION_DEVICE_RESET_TO_FACTORY_DEFAULT: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_CONFIG_FACOTRY_RESET_SUCCESS", false);
                    each(routerCallBackHandlers, handler -> handler.factoryResetResult(success));
                    break;
                }
                case RouterGetSecurityQASoapService.RESPONSE_ACTION_SOAP_GET_SECURITYQA: {
                    boolean success = intent.getBooleanExtra(RouterGetSecurityQASoapService.EXTRA_ACTION_SOAP_GET_SECURITYQA_SUCCESS, false);
                    String responseCode = intent.getStringExtra(RouterGetSecurityQASoapService.EXTRA_RESPONSE_CODE);
                    int question1 = intent.getIntExtra(RouterGetSecurityQASoapService.EXTRA_SECURITY_QUESTION_1, 0);
                    int question2 = intent.getIntExtra(RouterGetSecurityQASoapService.EXTRA_SECURITY_QUESTION_2, 0);
                    each(getSecurityQACallBackHandlers, handler -> handler.getSecurityQAResults(success, authRequired, responseCode == null ? "" : responseCode, question1, question2));
                    break;
                }
                case RouterDetection.RESPONSE_ROUTER_FOUND: {
                    DetectionResponse response = (DetectionResponse) intent.getSerializableExtra(RouterDetection.EXTRA_DETECTION_RESPONSE);
                    judgeDetection(response);
                    each(uPCallBackHandlers, handler -> handler.routerFoundResults(response));
                    each(detectRouterCallBackHandlers, handler -> handler.routerFoundResults(response));
                    each(routerCallBackHandlers, handler -> handler.routerFoundResults(response));
                    each(servicesCallBackHandlers, handler -> handler.routerFoundResults(response));
                    each(orbiCallBackHandlers, handler -> handler.routerFoundResults(response));
                    each(cableRouterCallBackHandlers, handler -> handler.routerFoundResults(response));
                    each(extenderCallbackHandlers, handler -> handler.routerFoundResults(response));
                    each(deferWiFiResetCallBackHandlers, handler -> handler.routerFoundResults(response));
                    if (routerConnectListener != null) {
                        routerConnectListener.routerFoundResults(response);
                    }
                    break;
                }
                case RESPONSE_ROUTER_AUTHENTICATE_COMPLETED: {
                    // The service sends its success under the 5G-check key; a refused login is a 401.
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_5G_SUPPORTED_CHECK_SUCCESS", false);
                    boolean accessDenied = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_ACCESS_DENIED", false);
                    dispatchAuthenticateResults(success, accessDenied, accessDenied ? "401" : "");
                    break;
                }
                case RESPONSE_ROUTER_DEVICE_GET_INFO: {
                    String x = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_";
                    RouterInfoResult info = new RouterInfoResult(intent.getBooleanExtra(x + "SUCCESS", false),
                            intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false),
                            intent.getStringExtra(x + "MODEL_NAME"), intent.getStringExtra(x + "DESCRIPTION"), intent.getStringExtra(x + "SERIAL_NUMBER"),
                            intent.getStringExtra(x + "FIRMWARE_VERSION"), intent.getStringExtra(x + "SMARTAGENT_VERSION"), intent.getStringExtra(x + "FIREWALL_VERSION"),
                            intent.getStringExtra(x + "VPN_VERSION"), intent.getStringExtra(x + "OTHER_SOFTWARE_VERSION"), intent.getStringExtra(x + "HARDWARE_VERSION"),
                            intent.getStringExtra(x + "OTHER_HARDWARE_VERSION"), intent.getStringExtra(x + "FIRST_USE_DATE"), intent.getStringExtra(x + "DEVICE_NAME"),
                            intent.getStringExtra(x + "DEVICE_MODE"));
                    for (OrbiCallBackHandler handler : new ArrayList<>(orbiCallBackHandlers.values())) {
                        handler.routerGetInfoResults(info.getSuccess(), info.getModelName(), info.getDescription(), info.getSerialNumber(), info.getFirmwareVersion(),
                                info.getSmartAgentVersion(), info.getFirewallVersion(), info.getVpnVersion(), info.getOtherSoftwareVersion(), info.getHardwareVersion(),
                                info.getOtherHardwareVersion(), info.getFirstUseDate(), info.getDeviceName(), info.getDeviceMode());
                    }
                    for (RouterCallBackHandler handler : new ArrayList<>(routerCallBackHandlers.values())) {
                        handler.routerGetInfoResults(info.getSuccess(), info.getModelName(), info.getDescription(), info.getSerialNumber(), info.getFirmwareVersion(),
                                info.getSmartAgentVersion(), info.getFirewallVersion(), info.getVpnVersion(), info.getOtherSoftwareVersion(), info.getHardwareVersion(),
                                info.getOtherHardwareVersion(), info.getFirstUseDate(), info.getDeviceName(), info.getDeviceMode());
                    }
                    for (CableRouterCallBackHandler handler : new ArrayList<>(cableRouterCallBackHandlers.values())) {
                        handler.routerGetInfoResults(info.getSuccess(), info.getModelName(), info.getDescription(), info.getSerialNumber(), info.getFirmwareVersion(),
                                info.getSmartAgentVersion(), info.getFirewallVersion(), info.getVpnVersion(), info.getOtherSoftwareVersion(), info.getHardwareVersion(),
                                info.getOtherHardwareVersion(), info.getFirstUseDate(), info.getDeviceName(), info.getDeviceMode());
                    }
                    for (RouterExtraInfoCallbackHandler handler : new ArrayList<>(routerExtraInfoCallbackHandlers.values())) {
                        handler.routerGetInfoResults(info.getSuccess(), info.getModelName(), info.getDescription(), info.getSerialNumber(), info.getFirmwareVersion(),
                                info.getSmartAgentVersion(), info.getFirewallVersion(), info.getVpnVersion(), info.getOtherSoftwareVersion(), info.getHardwareVersion(),
                                info.getOtherHardwareVersion(), info.getFirstUseDate(), info.getDeviceName(), info.getDeviceMode());
                    }
                    if (info.getSuccess() && !info.getFromUpdateTask() && !ProductTypeUtils.isExtender(routerStatusModel)) {
                        // a router's bands, once its wizard took (and, for a new router, cleared) the model, before it reads
                        // the router's Wi-Fi (the extender's wizard asks for its own)
                        is5GSupported();
                        receiverFor(RESPONSE_CHECK_60G_SUPPORTED);
                        com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration.RouterDevice60GSupportedSoapService.launchCheck(appContext, soapPort(), soapTimeout());
                    }
                    each(extenderCallbackHandlers, handler -> handler.routerGetInfoResults(info));
                    each(allSatelliteCallbackHandlers, handler -> handler.routerGetInfoResults(info));
                    each(detectRouterCallBackHandlers, handler -> handler.getSerialResult(info));
                    each(firmwareUpdateCallbackHandlers, handler -> handler.getSerialResult(info.getSuccess(), info.getSerialNumber(), info.getFirmwareVersion()));
                    break;
                }
                case RESPONSE_ACTION_WLAN_GET_2G_INFO_COMPLETED: {
                    String x = "com.torvilor.netgearup.core.service.EXTRA_";
                    boolean success = intent.getBooleanExtra(x + "WLAN_GET_INFO_SUCCESS", false);
                    BandStatus band = bandStatus(intent);
                    each(orbiCallBackHandlers, handler -> handler.get2gInfoResults(success, band));
                    each(routerCallBackHandlers, handler -> handler.get2gInfoResults(success, band));
                    each(cableRouterCallBackHandlers, handler -> handler.get2gInfoResults(success, band));
                    each(extenderCallbackHandlers, handler -> handler.get2gInfoResults(success, band));
                    each(detectRouterCallBackHandlers, handler -> handler.get2gInfoResults(success, band));
                    break;
                }
                case RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", false);
                    String channels = intent.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_AVAILABLE_CHANNEL");
                    String[] result = channels == null || channels.isEmpty() ? new String[0] : channels.split(",");
                    each(orbiCallBackHandlers, handler -> handler.get2GAvailableChannelResults(success && channels != null, result));
                    break;
                }
                case RESPONSE_GET_2G_WPA_SECURITY_KEYS: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_GET_WPA_SECURITY_KEY_SUCCESS", false);
                    String passphrase = intent.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_WPA_PASSPHRASE");
                    each(orbiCallBackHandlers, handler -> handler.get2GCredsResults(success, passphrase));
                    each(routerCallBackHandlers, handler -> handler.get2GCredsResults(success, passphrase));
                    each(cableRouterCallBackHandlers, handler -> handler.get2GCredsResults(success, passphrase));
                    each(extenderCallbackHandlers, handler -> handler.get2GCredsResults(success, passphrase));
                    break;
                }
                case RESPONSE_GET_5G_WPA_SECURITY_KEYS: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_GET_WPA_SECURITY_KEY_SUCCESS", false);
                    String passphrase = intent.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_WPA_PASSPHRASE");
                    each(routerCallBackHandlers, handler -> handler.get5GCredsResults(success, passphrase));
                    each(cableRouterCallBackHandlers, handler -> handler.get5GCredsResults(success, passphrase));
                    each(extenderCallbackHandlers, handler -> handler.get5GCredsResults(success, passphrase));
                    break;
                }
                case RESPONSE_GET_5G1_WPA_SECURITY_KEYS: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_GET_WPA_SECURITY_KEY_SUCCESS", false);
                    String passphrase = intent.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_WPA_PASSPHRASE");
                    each(routerCallBackHandlers, handler -> handler.get5G1CredsResults(success, passphrase));
                    each(cableRouterCallBackHandlers, handler -> handler.get5G1CredsResults(success, passphrase));
                    each(extenderCallbackHandlers, handler -> handler.get5G1CredsResults(success, passphrase));
                    break;
                }
                case RESPONSE_ACTION_WLAN_GET_GUEST_5G_INFO_COMPLETED: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", false);
                    GuestStatus guest = guestStatus(intent);
                    each(routerCallBackHandlers, handler -> handler.get5GGuestInfoResults(success, guest));
                    break;
                }
                case RESPONSE_ACTION_WLAN_GET_5G_GUEST_ENABLED_COMPLETED:
                case RESPONSE_ACTION_WLAN_GET_5G1_GUEST_ENABLED_COMPLETED: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", false);
                    String enable = intent.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_ENABLE");
                    if (RESPONSE_ACTION_WLAN_GET_5G_GUEST_ENABLED_COMPLETED.equals(action)) {
                        each(routerCallBackHandlers, handler -> handler.get5GGuestEnableResults(success, enable));
                    } else {
                        each(routerCallBackHandlers, handler -> handler.get5G1GuestEnableResults(success, enable));
                    }
                    break;
                }
                case RESPONSE_ACTION_WLAN_GET_GUEST_INFO_COMPLETED: {
                    String x = "com.torvilor.netgearup.core.service.EXTRA_";
                    boolean success = intent.getBooleanExtra(x + "WLAN_GET_INFO_SUCCESS", false);
                    GuestStatus guest = guestStatus(intent);
                    each(orbiCallBackHandlers, handler -> handler.getGuestInfoResults(success, guest));
                    each(routerCallBackHandlers, handler -> handler.getGuestInfoResults(success, guest));
                    break;
                }
                case RESPONSE_ACTION_WLAN_GET_GUEST_ENABLED_COMPLETED: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", false);
                    String enable = intent.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_ENABLE");
                    each(orbiCallBackHandlers, handler -> handler.getGuestEnableResults(success, enable));
                    each(routerCallBackHandlers, handler -> handler.getGuestEnableResults(success, enable));
                    break;
                }
                case RouterDeviceConfigSoapService.RESPONSE_ACTION_DEVICE_REBOOT: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_DEVICE_REBOOT_SUCCESS", false);
                    String rebootTime = intent.getStringExtra(RouterDeviceConfigSoapService.EXTRA_RESPONSE_REBOOT_TIME);
                    each(rebootCallbackHandlers, handler -> handler.handleRebootResult(success, rebootTime == null ? "" : rebootTime));
                    break;
                }
                case RESPONSE_GET_TRAFFIC_METER_ENABLE: {
                    String x = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_ENABLE_";
                    boolean success = intent.getBooleanExtra(x + "SUCCESS", false);
                    String enable = intent.getStringExtra(x + "VALUE");
                    boolean fromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
                    each(trafficMeterCallbackHandlers, handler -> handler.getTrafficMeterEnabledResults(success, enable == null ? "" : enable, fromUpdateTask));
                    each(routerExtraInfoCallbackHandlers, handler -> handler.getTrafficMeterEnabledResults(success, enable == null ? "" : enable, fromUpdateTask));
                    break;
                }
                case RESPONSE_GET_TRAFFIC_METER_OPTIONS: {
                    String x = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_OPTIONS_";
                    boolean success = intent.getBooleanExtra(x + "SUCCESS", false);
                    String[] v = new String[5];
                    String[] names = {"CONTROL_OPTION", "MONTHLY_LIMIT", "RESTART_HOUR", "RESTART_MINUTE", "RESTART_DAY"};
                    for (int i = 0; i < names.length; i++) {
                        String value = intent.getStringExtra(x + names[i]);
                        v[i] = value == null ? "" : value;
                    }
                    each(trafficMeterCallbackHandlers, handler -> handler.getTrafficMeterOptionsResults(success, v[0], v[1], v[2], v[3], v[4]));
                    break;
                }
                case RESPONSE_GET_TRAFFIC_METER_STATISTICS: {
                    String x = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_";
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_OPTIONS_SUCCESS", false);
                    boolean fromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
                    String[] v = new String[15];
                    String[] names = {"TODAYCONNECTIONTIME", "TODAYDOWNLOAD", "TODAYUPLOAD", "YESTERDAYCONNECTIONTIME", "YESTERDAYDOWNLOAD", "YESTERDAYUPLOAD",
                            "WEEKCONNECTIONTIME", "WEEKDOWNLOAD", "WEEKUPLOAD", "MONTHCONNECTIONTIME", "MONTHDOWNLOAD", "MONTHUPLOAD",
                            "LASTMONTHCONNECTIONTIME", "LASTMONTHDOWNLOAD", "LASTMONTHUPLOAD"};
                    for (int i = 0; i < names.length; i++) {
                        String value = intent.getStringExtra(x + names[i]);
                        v[i] = value == null ? "" : value;
                    }
                    each(trafficMeterCallbackHandlers, handler -> handler.getTrafficMeterStatisticsResults(success, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], fromUpdateTask));
                    each(routerExtraInfoCallbackHandlers, handler -> handler.getTrafficMeterStatisticsResults(success, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], fromUpdateTask));
                    break;
                }
                case RouterDeviceConfigSoapService.RESPONSE_SET_TRAFFIC_METER_OPTIONS: {
                    boolean success = intent.getBooleanExtra(RouterDeviceConfigSoapService.EXTRA_RESPONSE_SET_TRAFFIC_METER_OPTIONS_SUCCESS, false);
                    String response = intent.getStringExtra(RouterDeviceConfigSoapService.EXTRA_RESPONSE_SET_TRAFFIC_METER_OPTIONS_RESPONSE);
                    each(trafficMeterSetCallbackHandlers, handler -> handler.setTrafficMeterOptionsResults(success, response == null ? "" : response));
                    break;
                }
                case RouterDeviceConfigSoapService.RESPONSE_ENABLE_TRAFFIC_METER: {
                    boolean success = intent.getBooleanExtra(RouterDeviceConfigSoapService.EXTRA_RESPONSE_ENABLE_TRAFFIC_METER_SUCCESS, false);
                    each(trafficMeterSetCallbackHandlers, handler -> handler.enableTrafficMeterResults(success));
                    break;
                }
                case RouterDeviceSOAPLogin.RESPONSE_ACTION_SOAP_LOGIN: {
                    // The login service sends only its success flag (under a key ending in a space).
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_SOAP_LOGIN_SUCCESS ", false);
                    if (!GlobalModeSetting.isRouterSsoSupported()) {
                        // a login with the admin password answers as the older authenticate does (the admin login screen
                        // takes it); refused: 401, a guess, the service names no code
                        dispatchAuthenticateResults(success, !success, success ? "" : "401");
                        break;
                    }
                    RouterSsoHandler ssoHandler = routerSsoHandlers.get(ROUTER_SSO_HANDLER_KEY);
                    if (ssoHandler == null || !ssoHandler.loginAgainWithAccessToken(success)) {
                        dispatchRouterSsoLoginResults(success, authRequired);
                    }
                    break;
                }
                case GetRaEnableStatusService.RESPONSE_GET_RA_ENABLE_STATUS_SERVICES: {
                    boolean success = intent.getBooleanExtra(GetRaEnableStatusService.EXTRA_RESPONSE_GET_RA_ENABLE_STATUS_SERVICES, false);
                    String responseCode = intent.getStringExtra(GetRaEnableStatusService.EXTRA_RESPONSE_CODE_GET_RA_ENABLE_STATUS_SERVICES);
                    int enableRa = StringUtils.parseInt(intent.getStringExtra(GetRaEnableStatusService.RA_ENABLE_STATUS), 0);
                    each(euDataCallBackHandlers, handler -> handler.getEnableStatus(success, responseCode == null ? "" : responseCode, enableRa));
                    break;
                }
                case RouterGetFeatureListService.RESPONSE_ROUTER_GET_FEATURELIST_XML: {
                    boolean success = intent.getBooleanExtra(RouterGetFeatureListService.EXTRA_RESPONSE_DEVICE_GET_FEAUTURELIST_SUCCESS, false);
                    FeatureList featureList = new FeatureList();
                    featureList.dynamicQoS = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_DYNAMIC_QOS);
                    featureList.openDNS = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_OPEN_DNS);
                    featureList.circle = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_CIRCLE);
                    featureList.accessControl = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_ACCESS_CONTROL);
                    featureList.speedTest = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_SPEED_TEST_VERSION);
                    featureList.guestSchedule = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_GUEST_SCHEDULE);
                    featureList.tcAcceptance = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_TC_ACCEPTANCE);
                    featureList.deviceTypeID = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_DEVICE_TYPE_ID);
                    featureList.smartConnect = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_SMART_CONNECT);
                    featureList.lantaVia = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_BIT_DEFENDER);
                    featureList.editDeviceSupport = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_EDIT_DEVICE_SUPPORT);
                    featureList.editRouterNameSupport = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_EDIT_ROUTER_NAME);
                    featureList.arlo = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_ARLO);
                    featureList.supportServices = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_SUPPORT_SERVICE);
                    featureList.avsSupport = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_AVS_SUPPORT);
                    featureList.maxMonthlyTrafficLimitation = featureValue(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST_XML_MAX_MONTHLY_TRAFFIC_LIMITATION);
                    each(orbiCallBackHandlers, handler -> handler.getSupportFeatureListXMLResults(success, featureList));
                    each(routerCallBackHandlers, handler -> handler.getSupportFeatureListXMLResults(success, featureList));
                    each(cableRouterCallBackHandlers, handler -> handler.getSupportFeatureListXMLResults(success, featureList));
                    each(extenderCallbackHandlers, handler -> handler.getSupportFeatureListXMLResults(success, featureList));
                    each(detectRouterCallBackHandlers, handler -> handler.getSupportFeatureListXMLResults(success, featureList));
                    break;
                }
                case SetRaEnableStatusService.RESPONSE_ACTION_SOAP_SET_RA_ENABLE_STATUS: {
                    boolean success = intent.getBooleanExtra(SetRaEnableStatusService.EXTRA_ACTION_SOAP_GET_RA_ENABLE_STATUS_SUCCESSS, false);
                    String responseCode = intent.getStringExtra(SetRaEnableStatusService.EXTRA_RESPONSE_CODE);
                    each(euDataCallBackHandlers, handler -> handler.setEnableStatus(success, responseCode == null ? "" : responseCode));
                    break;
                }
                case RouterFirmwareSoapService.RESPONSE_ROUTER_CHECK_FIRMWARE:
                case RouterFirmwareSoapService.RESPONSE_ROUTER_CHECK_FIRMWARE_DEBUG: {
                    boolean success = intent.getBooleanExtra(RouterFirmwareSoapService.EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS, false);
                    String currentVersion = textExtra(intent, RouterFirmwareSoapService.EXTRA_RESPONSE_ROUTER_FIRMWARE_CURRENT_VERSION);
                    String newVersion = textExtra(intent, RouterFirmwareSoapService.EXTRA_RESPONSE_ROUTER_FIRMWARE_NEW_VERSION);
                    String responseCode = textExtra(intent, RouterFirmwareSoapService.EXTRA_RESPONSE_ROUTER_RESPONSE_CODE);
                    if (RouterFirmwareSoapService.RESPONSE_ROUTER_CHECK_FIRMWARE_DEBUG.equals(action)) {
                        // a router answers for itself only: its one entry, in the form of the Orbi check's device list
                        String versionInfo = "VersionInfo{device=device{CurrentVersion=" + currentVersion + "; NewVersion=" + newVersion + "; }; }";
                        each(firmwareUpdateCallbackHandlers, handler -> handler.firmwareCheckResults(success, currentVersion, newVersion, versionInfo, responseCode));
                        break;
                    }
                    each(routerCallBackHandlers, handler -> handler.firmwareCheckResults(success, currentVersion, newVersion, responseCode));
                    each(extenderCallbackHandlers, handler -> handler.firmwareCheckResults(success, currentVersion, newVersion, responseCode));
                    // the check's reply carries no next check time
                    each(cableRouterCallBackHandlers, handler -> handler.firmwareCheckResults(success, currentVersion, newVersion, ""));
                    break;
                }
                case RouterFirmwareSoapService.RESPONSE_ROUTER_UPDATE_FIRMWARE:
                case RouterFirmwareSoapService.RESPONSE_ROUTER_UPDATE_FIRMWARE_DEBUG: {
                    boolean success = intent.getBooleanExtra(RouterFirmwareSoapService.EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS, false);
                    String rebootTime = textExtra(intent, RouterFirmwareSoapService.EXTRA_RESPONSE_REBOOT_TIME);
                    String responseCode = textExtra(intent, RouterFirmwareSoapService.EXTRA_RESPONSE_ROUTER_RESPONSE_CODE);
                    if (RouterFirmwareSoapService.RESPONSE_ROUTER_UPDATE_FIRMWARE_DEBUG.equals(action)) {
                        each(firmwareUpdateCallbackHandlers, handler -> handler.updateFirmwareResult(success, rebootTime));
                        break;
                    }
                    each(routerCallBackHandlers, handler -> handler.updateFirmwareResult(success, responseCode));
                    each(extenderCallbackHandlers, handler -> handler.updateFirmwareResult(success, responseCode));
                    each(cableRouterCallBackHandlers, handler -> handler.updateFirmwareResult(success));
                    each(deferWiFiResetCallBackHandlers, handler -> handler.updateFirmwareResult(success, responseCode));
                    break;
                }
                case LteGetSoapService.RESPONSE_GET_ADVANCE_INFO: {
                    boolean success = intent.getBooleanExtra(LteGetSoapService.EXTRA_LTE_SUCCESS, false);
                    for (LteCallbackHandler handler : new ArrayList<>(lteCallbackHandlers.values())) {
                        handler.getAdvanceInfoResult(success, textExtra(intent, LteGetSoapService.EXTRA_LTE_RESPONSE_CODE),
                                textExtra(intent, LteGetSoapService.EXTRA_MCC), textExtra(intent, LteGetSoapService.EXTRA_MNC));
                    }
                    break;
                }
                case LteGetSoapService.RESPONSE_GET_WIRELESS_BROADBAND_INFO: {
                    boolean success = intent.getBooleanExtra(LteGetSoapService.EXTRA_LTE_SUCCESS, false);
                    BroadbandInfo info = new BroadbandInfo(textExtra(intent, LteGetSoapService.EXTRA_IMEI), textExtra(intent, LteGetSoapService.EXTRA_PHONE_NUMBER),
                            textExtra(intent, LteGetSoapService.EXTRA_OPERATOR_NAME), textExtra(intent, LteGetSoapService.EXTRA_MODEM_TYPE),
                            textExtra(intent, LteGetSoapService.EXTRA_MODEM_CURRENT_STATUS), textExtra(intent, LteGetSoapService.EXTRA_MODEM_SW_VERSION));
                    if (success) {
                        // the modem's information as the settings and firmware screens read it
                        routerStatusModel.broadbandInfo = info;
                    }
                    each(lteCallbackHandlers, handler -> handler.getWirelessBroadbandInfoResult(success, textExtra(intent, LteGetSoapService.EXTRA_LTE_RESPONSE_CODE), info));
                    break;
                }
                case LteGetSoapService.RESPONSE_GET_CONNECTION_TYPE: {
                    boolean success = intent.getBooleanExtra(LteGetSoapService.EXTRA_LTE_SUCCESS, false);
                    if (success) {
                        // the router's internet type (mobile only, Ethernet only or failover) as the settings screens read it
                        routerStatusModel.setWanAccessType(textExtra(intent, LteGetSoapService.EXTRA_WANACCESSTYPE));
                    }
                    each(lteCallbackHandlers, handler -> handler.getConnectionTypeResult(success, textExtra(intent, LteGetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case LteSetSoapService.RESPONSE_SET_CONNECTION_TYPE: {
                    boolean success = intent.getBooleanExtra(LteSetSoapService.EXTRA_LTE_SUCCESS, false);
                    each(lteCallbackHandlers, handler -> handler.setConnectionTypeResult(success, textExtra(intent, LteSetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case LteFirmwareSoapService.RESPONSE_LTE_CHECK_NEW_FIRMWARE: {
                    boolean success = intent.getBooleanExtra(LteFirmwareSoapService.EXTRA_RESPONSE_LTE_FIRMWARE_CHECK_SUCCESS, false);
                    String currentVersion = textExtra(intent, LteFirmwareSoapService.EXTRA_RESPONSE_LTE_FIRMWARE_CURRENT_VERSION);
                    String newVersion = textExtra(intent, LteFirmwareSoapService.EXTRA_RESPONSE_LTE_FIRMWARE_NEW_VERSION);
                    String responseCode = textExtra(intent, LteFirmwareSoapService.EXTRA_RESPONSE_LTE_RESPONSE_CODE);
                    each(lteFirmwareUpdateCallbackHandlers, handler -> handler.lteFirmwareCheckResults(success, currentVersion, newVersion, responseCode));
                    break;
                }
                case LteFirmwareSoapService.RESPONSE_LTE_UPDATE_NEW_FIRMWARE: {
                    boolean success = intent.getBooleanExtra(LteFirmwareSoapService.EXTRA_RESPONSE_LTE_FIRMWARE_UPDATE_SUCCESS, false);
                    each(lteFirmwareUpdateCallbackHandlers, handler -> handler.lteUpdateFirmwareResult(success, textExtra(intent, LteFirmwareSoapService.EXTRA_RESPONSE_REBOOT_TIME)));
                    break;
                }
                case RESPONSE_ORBI_CHECK_NEW_FIRMWARE: {
                    String x = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ORBI_";
                    boolean success = intent.getBooleanExtra(x + "FIRMWARE_CHECK_SUCCESS", false);
                    String currentVersion = textExtra(intent, x + "FIRMWARE_CURRENT_VERSION");
                    String newVersion = textExtra(intent, x + "FIRMWARE_NEW_VERSION");
                    String responseCode = textExtra(intent, x + "RESPONSE_CODE");
                    String versionInfo = textExtra(intent, "com.torvilor.netgearup.core.service.EXTRA_FROM_AVAILBABLE_FIRMWARE_STRING");
                    each(firmwareUpdateCallbackHandlers, handler -> handler.firmwareCheckResults(success, currentVersion, newVersion, versionInfo, responseCode));
                    each(orbiCallBackHandlers, handler -> handler.firmwareCheckResults(success, currentVersion, newVersion, responseCode, versionInfo));
                    break;
                }
                case RESPONSE_ORBI_UPDATE_NEW_FIRMWARE: {
                    boolean success = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ORBI_FIRMWARE_UPDATE_SUCCESS", false);
                    String responseCode = textExtra(intent, "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ORBI_RESPONSE_CODE");
                    // the Orbi update answer carries no reboot time: the handlers fall back to the model's recovery time
                    each(firmwareUpdateCallbackHandlers, handler -> handler.updateFirmwareResult(success, ""));
                    each(orbiCallBackHandlers, handler -> handler.updateFirmwareResult(success, responseCode));
                    each(deferWiFiResetCallBackHandlers, handler -> handler.updateFirmwareResult(success, responseCode));
                    break;
                }
                case ExtenderDeviceConfigSoapService.RESPONSE_ACTION_CREATE_ADMIN: {
                    boolean success = intent.getBooleanExtra(ExtenderDeviceConfigSoapService.EXTRA_RESPONSE_EXTENDER_DEVICE_CONFIG_SUCCESS, false);
                    String responseCode = textExtra(intent, ExtenderDeviceConfigSoapService.EXTRA_RESPONSE_EXTENDER_DEVICE_CONFIG_RESPONSE_CODE);
                    each(extenderCallbackHandlers, handler -> handler.createAdminResults(success, responseCode));
                    break;
                }
                case ExtenderWLANConfigSoapService.RESPONSE_SET_WIRELESS_REGION: {
                    boolean success = intent.getBooleanExtra(ExtenderWLANConfigSoapService.EXTRA_EXTENDER_SUCCESS, false);
                    String responseCode = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_EXTENDER_RESPONSE_CODE);
                    each(extenderCallbackHandlers, handler -> handler.setWirelessRegionResults(success, responseCode));
                    break;
                }
                case ExtenderWLANConfigSoapService.RESPONSE_GET_AP_INFO_BY_RADIOS_START: {
                    boolean success = intent.getBooleanExtra(ExtenderWLANConfigSoapService.EXTRA_EXTENDER_SUCCESS, false);
                    String responseCode = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_EXTENDER_RESPONSE_CODE);
                    int scanningTime = StringUtils.parseInt(textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_SCANNING_TIME), 0);
                    each(extenderCallbackHandlers, handler -> handler.getAPInfoByRadiosStartResults(success, responseCode, scanningTime));
                    break;
                }
                case ExtenderWLANConfigSoapService.RESPONSE_GET_AP_INFO_BY_RADIOS_RESULT: {
                    boolean success = intent.getBooleanExtra(ExtenderWLANConfigSoapService.EXTRA_EXTENDER_SUCCESS, false);
                    String responseCode = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_EXTENDER_RESPONSE_CODE);
                    // the networks the extender found, by radio ("2.4G", "5G", as the network list reads them);
                    // each <AP> entry of the list gives its Radio, SSID, Channel, Security, MAC and SignalStrength (a
                    // guessed layout; the strength in percent, as the network list's signal icon reads it)
                    HashMap<String, ArrayList<BandStatus>> networks = new HashMap<>();
                    networks.put("2.4G", new ArrayList<>());
                    networks.put("5G", new ArrayList<>());
                    for (String ap : textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_AP_LIST_XML).split("</AP>")) {
                        if (voiceValue(ap, "SSID").isEmpty()) continue;
                        BandStatus network = new BandStatus();
                        network.setSsid(voiceValue(ap, "SSID"));
                        network.setChannel(voiceValue(ap, "Channel"));
                        network.setSecurityMode(voiceValue(ap, "Security"));
                        network.setWlanMACAddress(voiceValue(ap, "MAC"));
                        network.setSignalStrength(voiceValue(ap, "SignalStrength"));
                        networks.computeIfAbsent(voiceValue(ap, "Radio"), radio -> new ArrayList<>()).add(network);
                    }
                    each(extenderCallbackHandlers, handler -> handler.getAPInfoByRadiosResultResults(success, responseCode, networks));
                    break;
                }
                case ExtenderWLANConfigSoapService.RESPONSE_GET_ROUTER_WLAN_VERIFY_RESULT: {
                    RouterWLANVerifyResultDataClass verifyResult = new RouterWLANVerifyResultDataClass(
                            intent.getBooleanExtra(ExtenderWLANConfigSoapService.EXTRA_EXTENDER_SUCCESS, false),
                            textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_EXTENDER_RESPONSE_CODE),
                            textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_NEW_SSID),
                            StringUtils.parseInt(textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_NEW_LINK_RATE), 0),
                            textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_NEW_STATUS),
                            textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_NEW_CHANNEL),
                            textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_NEW_WIRELESS_MODE),
                            textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_NEW_ENCRYPTION_MODES),
                            textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_NEW_WLAN_MAC_ADDRESS));
                    each(extenderCallbackHandlers, handler -> handler.getRouterWLANVerifyResultResults(verifyResult));
                    break;
                }
                case ExtenderWLANConfigSoapService.RESPONSE_SET_ROUTER_WLAN_NO_SECURITY: {
                    boolean success = intent.getBooleanExtra(ExtenderWLANConfigSoapService.EXTRA_EXTENDER_SUCCESS, false);
                    String responseCode = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_EXTENDER_RESPONSE_CODE);
                    String verifyCode = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_VERIFY_RESPONSE_CODE);
                    each(extenderCallbackHandlers, handler -> handler.setRouterWLANNoSecurityResults(success, responseCode, verifyCode));
                    break;
                }
                case ExtenderWLANConfigSoapService.RESPONSE_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE: {
                    boolean success = intent.getBooleanExtra(ExtenderWLANConfigSoapService.EXTRA_EXTENDER_SUCCESS, false);
                    String responseCode = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_EXTENDER_RESPONSE_CODE);
                    String verifyCode = textExtra(intent, ExtenderWLANConfigSoapService.EXTRA_VERIFY_RESPONSE_CODE);
                    each(extenderCallbackHandlers, handler -> handler.setRouterWLANWPAPSKByPassphraseResults(success, responseCode, verifyCode));
                    break;
                }
                case RouterDetection.RESPONSE_EXTENDER_FOUND: {
                    DetectionResponse response = (DetectionResponse) intent.getSerializableExtra(RouterDetection.EXTRA_DETECTION_RESPONSE);
                    String hostAddr = textExtra(intent, RouterDetection.EXTRA_HOST_ADDR);
                    judgeDetection(response);
                    each(extenderCallbackHandlers, handler -> handler.extenderFoundResults(response, hostAddr));
                    each(detectRouterCallBackHandlers, handler -> handler.extenderFoundResults(response, hostAddr));
                    each(routerCallBackHandlers, handler -> handler.extenderFoundResults(response, hostAddr));
                    each(servicesCallBackHandlers, handler -> handler.extenderFoundResults(response));
                    each(uPCallBackHandlers, handler -> handler.extenderFoundResults(response));
                    break;
                }
                case LteGetSoapService.RESPONSE_GET_APN_SETTING: {
                    boolean success = intent.getBooleanExtra(LteGetSoapService.EXTRA_LTE_SUCCESS, false);
                    if (success) {
                        // the router's APN as the mobile network, APN and wizard screens read it
                        ApnSetting apn = new ApnSetting();
                        apn.setApnName(textExtra(intent, LteGetSoapService.EXTRA_APN_NAME));
                        apn.setUsername(textExtra(intent, LteGetSoapService.EXTRA_USERNAME));
                        apn.setPassword(textExtra(intent, LteGetSoapService.EXTRA_PASSWORD));
                        apn.setAuthtype(textExtra(intent, LteGetSoapService.EXTRA_AUTHTYPE));
                        apn.setType(textExtra(intent, LteGetSoapService.EXTRA_TYPE));
                        routerStatusModel.setApnSetting(apn);
                    }
                    each(lteCallbackHandlers, handler -> handler.getApnSettingResult(success, textExtra(intent, LteGetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case LteGetSoapService.RESPONSE_GET_BAND_REGION: {
                    boolean success = intent.getBooleanExtra(LteGetSoapService.EXTRA_LTE_SUCCESS, false);
                    if (success) {
                        routerStatusModel.bandRegion = textExtra(intent, LteGetSoapService.EXTRA_GET_BAND_REGION);
                    }
                    each(lteCallbackHandlers, handler -> handler.getBandRegionResult(success, textExtra(intent, LteGetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case LteGetSoapService.RESPONSE_GET_CURRENT_INTERNET_TYPE: {
                    boolean success = intent.getBooleanExtra(LteGetSoapService.EXTRA_LTE_SUCCESS, false);
                    if (success) {
                        routerStatusModel.currentInternetType = textExtra(intent, LteGetSoapService.EXTRA_CURRENTINTERNETTYPE);
                    }
                    each(lteCallbackHandlers, handler -> handler.getCurrentInternetTypeResult(success, textExtra(intent, LteGetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case LteGetSoapService.RESPONSE_GET_NETWORK_MODE: {
                    boolean success = intent.getBooleanExtra(LteGetSoapService.EXTRA_LTE_SUCCESS, false);
                    if (success) {
                        routerStatusModel.setNetworkMode(textExtra(intent, LteGetSoapService.EXTRA_NETWORK_MODE));
                    }
                    each(lteCallbackHandlers, handler -> handler.getNetworkModeResult(success, textExtra(intent, LteGetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case LteGetSoapService.RESPONSE_GET_NETWORK_PROVIDER_LIST: {
                    boolean success = intent.getBooleanExtra(LteGetSoapService.EXTRA_LTE_SUCCESS, false);
                    Bundle list = intent.getBundleExtra(LteGetSoapService.EXTRA_NETWORK_PROVIDER_ARRAY_LIST);
                    if (success && list != null) {
                        list.setClassLoader(com.torvilor.netgearup.core.model.vo.lte.ScannedNetworkList.class.getClassLoader());
                        routerStatusModel.scannedNetworklist = list.getParcelableArrayList(LteGetSoapService.EXTRA_NETWORK_PROVIDER_LIST);
                    }
                    each(lteCallbackHandlers, handler -> handler.getNetworkProviderListResult(success, textExtra(intent, LteGetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case LteGetSoapService.RESPONSE_GET_SIGNAL_STRENGTH_BARS: {
                    boolean success = intent.getBooleanExtra(LteGetSoapService.EXTRA_LTE_SUCCESS, false);
                    if (success) {
                        routerStatusModel.signalStrengthBar = textExtra(intent, LteGetSoapService.EXTRA_SIGNALSTRENTHBAR);
                    }
                    each(lteCallbackHandlers, handler -> handler.getSignalStrengthBarResult(success, textExtra(intent, LteGetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case LteGetSoapService.RESPONSE_GET_PS_SERVICE: {
                    boolean success = intent.getBooleanExtra(LteGetSoapService.EXTRA_LTE_SUCCESS, false);
                    if (success) {
                        routerStatusModel.psService = textExtra(intent, LteGetSoapService.EXTRA_PS_SERVICE_TYPE);
                    }
                    each(lteCallbackHandlers, handler -> handler.getPSServiceResult(success, textExtra(intent, LteGetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case LteGetSoapService.RESPONSE_GET_SIM_PIN_MODE: {
                    boolean success = intent.getBooleanExtra(LteGetSoapService.EXTRA_LTE_SUCCESS, false);
                    String simPinMode = textExtra(intent, LteGetSoapService.EXTRA_SIMPINMODE);
                    if (success) {
                        // the PIN security screen reads the mode from the model
                        routerStatusModel.setSimPinMode(simPinMode);
                    }
                    each(lteCallbackHandlers, handler -> handler.getSimPinModeResult(success, textExtra(intent, LteGetSoapService.EXTRA_LTE_RESPONSE_CODE), simPinMode));
                    break;
                }
                case LteSetSoapService.RESPONSE_CHANGE_PIN_CODE:
                case LteSetSoapService.RESPONSE_ENTER_SIM_PIN:
                case LteSetSoapService.RESPONSE_ENTER_SIM_PUK:
                case LteSetSoapService.RESPONSE_SET_SIM_PIN_MODE: {
                    boolean success = intent.getBooleanExtra(LteSetSoapService.EXTRA_LTE_SUCCESS, false);
                    String responseCode = textExtra(intent, LteSetSoapService.EXTRA_LTE_RESPONSE_CODE);
                    // the retries are sent only with some codes (see LteSetSoapService); 0 where they're left out
                    int retries = StringUtils.parseInt(intent.getStringExtra(LteSetSoapService.EXTRA_REMAINING_RETRIES), 0);
                    if (LteSetSoapService.RESPONSE_CHANGE_PIN_CODE.equals(action)) {
                        each(lteCallbackHandlers, handler -> handler.changePinCodeResult(success, responseCode, retries));
                    } else if (LteSetSoapService.RESPONSE_ENTER_SIM_PIN.equals(action)) {
                        each(lteCallbackHandlers, handler -> handler.enterSimPinResult(success, responseCode, retries));
                    } else if (LteSetSoapService.RESPONSE_ENTER_SIM_PUK.equals(action)) {
                        each(lteCallbackHandlers, handler -> handler.enterSimPukResult(success, responseCode, retries));
                    } else {
                        each(lteCallbackHandlers, handler -> handler.setSimPinModeResult(success, responseCode, retries));
                    }
                    break;
                }
                case LteSetSoapService.RESPONSE_SET_APN_SETTING: {
                    boolean success = intent.getBooleanExtra(LteSetSoapService.EXTRA_LTE_SUCCESS, false);
                    each(lteCallbackHandlers, handler -> handler.setApnSettingResult(success, textExtra(intent, LteSetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case LteSetSoapService.RESPONSE_SET_BAND_REGION: {
                    boolean success = intent.getBooleanExtra(LteSetSoapService.EXTRA_LTE_SUCCESS, false);
                    each(lteCallbackHandlers, handler -> handler.setBandRegionResults(success, textExtra(intent, LteSetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case LteSetSoapService.RESPONSE_SET_NETWORK_MODE: {
                    boolean success = intent.getBooleanExtra(LteSetSoapService.EXTRA_LTE_SUCCESS, false);
                    each(lteCallbackHandlers, handler -> handler.setNetworkModeResult(success, textExtra(intent, LteSetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case LteSetSoapService.RESPONSE_SET_NETWORK_PROVIDER: {
                    boolean success = intent.getBooleanExtra(LteSetSoapService.EXTRA_LTE_SUCCESS, false);
                    each(lteCallbackHandlers, handler -> handler.setNetworkProviderResult(success, textExtra(intent, LteSetSoapService.EXTRA_LTE_RESPONSE_CODE)));
                    break;
                }
                case RouterDetection.RESPONSE_INTERNET_CONNECTION: {
                    // the router's currentsetting page tells whether its internet is up
                    boolean up = intent.getBooleanExtra(com.torvilor.netgearup.core.service.routerhttp.NetworkScanService.EXTRA_ROUTER_DETECTION_SUCCESS, false)
                            && "Up".equalsIgnoreCase(intent.getStringExtra(com.torvilor.netgearup.core.service.routerhttp.NetworkScanService.EXTRA_INTERNET_CONNECTION_STATUS));
                    each(routerCallBackHandlers, handler -> handler.csInternetConnectionStatus(up));
                    each(orbiCallBackHandlers, handler -> handler.csInternetConnectionStatus(up));
                    break;
                }
                case RouterGetFeatureListService.RESPONSE_ROUTER_GET_FEATURELIST: {
                    boolean success = intent.getBooleanExtra(RouterGetFeatureListService.EXTRA_RESPONSE_DEVICE_GET_FEAUTURELIST_SUCCESS, false);
                    // the plain list is a bit field; its lowest bit is taken as advanced QoS
                    boolean advancedQoS = (StringUtils.parseInt(textExtra(intent, RouterGetFeatureListService.EXTRA_RESPONSE_GET_FEATURELIST), 0) & 1) != 0;
                    each(orbiCallBackHandlers, handler -> handler.getSupportFeatureListResults(success, advancedQoS));
                    each(routerCallBackHandlers, handler -> handler.getSupportFeatureListResults(success, advancedQoS));
                    break;
                }
                case RouterFirmwareSoapService.RESPONSE_ROUTER_UPDATE_FIRMWARE_CABLE: {
                    boolean success = intent.getBooleanExtra(RouterFirmwareSoapService.EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS, false);
                    String downloadStatus = textExtra(intent, RouterFirmwareSoapService.EXTRA_RESPONSE_CMFW_DOWNLOAD_STATUS);
                    each(cableRouterCallBackHandlers, handler -> handler.getCMFWDownloadStatusResults(success, downloadStatus));
                    break;
                }
                case CableOrbiSoapService.RESPONSE_ACTION_GET_CABLE_STATUS: {
                    boolean success = intent.getBooleanExtra(CableOrbiSoapService.EXTRA_ACTION_CABLE_ORBI_SUCCESS, false);
                    String cmStatus = textExtra(intent, CableOrbiSoapService.EXTRA_RESPONSE_GET_CABLE_STATUS);
                    String responseCode = textExtra(intent, CableOrbiSoapService.EXTRA_ACTION_CABLE_ORBI_RESPONSE_CODE);
                    each(cableRouterCallBackHandlers, handler -> handler.getCableStatusResults(success, cmStatus, responseCode));
                    each(routerExtraInfoCallbackHandlers, handler -> handler.getCableStatusResults(success, cmStatus, responseCode));
                    break;
                }
                case CableGetCMMACAddressService.RESPONSE_ROUTER_GET_CM_MAC_ADDR: {
                    boolean success = intent.getBooleanExtra(CableGetCMMACAddressService.EXTRA_RESPONSE_GET_CM_MAC_ADDR_SUCCESS, false);
                    String macAddress = textExtra(intent, CableGetCMMACAddressService.EXTRA_RESPONSE_GET_CM_MAC_ADDR_VALUE);
                    each(cableRouterCallBackHandlers, handler -> handler.getCMMACAddressResults(success, macAddress));
                    each(routerExtraInfoCallbackHandlers, handler -> handler.getCMMACAddressResults(success, macAddress));
                    break;
                }
                case RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_5G_WLAN: {
                    boolean success = intent.getBooleanExtra(RouterWLANSetConfigSoapService.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, false);
                    String responseCode = textExtra(intent, RouterWLANSetConfigSoapService.RESPONSE_CODE);
                    each(routerCallBackHandlers, handler -> handler.config5gResults(success, responseCode));
                    each(cableRouterCallBackHandlers, handler -> handler.config5gResults(success));
                    each(extenderCallbackHandlers, handler -> handler.config5gResults(success));
                    break;
                }
                case RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_5G1_WLAN: {
                    boolean success = intent.getBooleanExtra(RouterWLANSetConfigSoapService.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, false);
                    String responseCode = textExtra(intent, RouterWLANSetConfigSoapService.RESPONSE_CODE);
                    each(routerCallBackHandlers, handler -> handler.config5g1Results(success, responseCode));
                    each(cableRouterCallBackHandlers, handler -> handler.config5g1Results(success));
                    each(extenderCallbackHandlers, handler -> handler.config5g1Results(success));
                    break;
                }
                case RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_6G_WLAN: {
                    boolean success = intent.getBooleanExtra(RouterWLANSetConfigSoapService.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, false);
                    String responseCode = textExtra(intent, RouterWLANSetConfigSoapService.RESPONSE_CODE);
                    each(routerCallBackHandlers, handler -> handler.config6gResults(success, responseCode));
                    break;
                }
                case RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_60G_WLAN: {
                    boolean success = intent.getBooleanExtra(RouterWLANSetConfigSoapService.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, false);
                    String responseCode = textExtra(intent, RouterWLANSetConfigSoapService.RESPONSE_CODE);
                    each(routerCallBackHandlers, handler -> handler.config60gResults(success, responseCode));
                    each(cableRouterCallBackHandlers, handler -> handler.config60gResults(success));
                    break;
                }
                case RESPONSE_ACTION_PUSH_RECEIVED:
                    if (pushReceivedHandler != null) {
                        pushReceivedHandler.newPushReceived(intent.getBooleanExtra("NEW_PUSH_RECEIVED", false));
                    }
                    break;
                case Get5GInfoService.RESPONSE_ACTION_WLAN_GET_5G_INFO_COMPLETED:
                case Get5G1InfoService.RESPONSE_ACTION_WLAN_GET_5G1_INFO_COMPLETED:
                case Get60GInfoService.RESPONSE_ACTION_WLAN_GET_60G_INFO_COMPLETED:
                case com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.Get6GInfoService.RESPONSE_ACTION_WLAN_GET_6G_INFO_COMPLETED: {
                    // the other bands' answers carry the same extras as the 2.4 GHz one
                    boolean success = intent.getBooleanExtra(Get5GInfoService.EXTRA_WLAN_GET_INFO_SUCCESS, false);
                    BandStatus band = bandStatus(intent);
                    if (Get5GInfoService.RESPONSE_ACTION_WLAN_GET_5G_INFO_COMPLETED.equals(action)) {
                        each(routerCallBackHandlers, handler -> handler.get5gInfoResults(success, band));
                        each(cableRouterCallBackHandlers, handler -> handler.get5gInfoResults(success, band));
                        each(extenderCallbackHandlers, handler -> handler.get5gInfoResults(success, band));
                    } else if (Get5G1InfoService.RESPONSE_ACTION_WLAN_GET_5G1_INFO_COMPLETED.equals(action)) {
                        each(routerCallBackHandlers, handler -> handler.get5g1InfoResults(success, band));
                        each(cableRouterCallBackHandlers, handler -> handler.get5g1InfoResults(success, band));
                        each(extenderCallbackHandlers, handler -> handler.get5g1InfoResults(success, band));
                    } else if (Get60GInfoService.RESPONSE_ACTION_WLAN_GET_60G_INFO_COMPLETED.equals(action)) {
                        each(routerCallBackHandlers, handler -> handler.get60gInfoResults(success, band));
                        each(cableRouterCallBackHandlers, handler -> handler.get60gInfoResults(success, band));
                    } else {
                        each(routerCallBackHandlers, handler -> handler.get6gInfoResults(success, band));
                    }
                    break;
                }
                case Get6GCredentials.RESPONSE_GET_6G_WPA_SECURITY_KEYS: {
                    boolean success = intent.getBooleanExtra(Get6GCredentials.EXTRA_GET_WPA_SECURITY_KEY_SUCCESS, false);
                    String passphrase = intent.getStringExtra(Get6GCredentials.EXTRA_WPA_PASSPHRASE);
                    each(routerCallBackHandlers, handler -> handler.get6GCredsResults(success, passphrase));
                    break;
                }
                case Get60GCredentials.RESPONSE_GET_60G_WPA_SECURITY_KEYS: {
                    boolean success = intent.getBooleanExtra(Get60GCredentials.EXTRA_GET_WPA_SECURITY_KEY_SUCCESS, false);
                    String passphrase = intent.getStringExtra(Get60GCredentials.EXTRA_WPA_PASSPHRASE);
                    each(routerCallBackHandlers, handler -> handler.get60GCredsResults(success, passphrase));
                    each(cableRouterCallBackHandlers, handler -> handler.get60GCredsResults(success, passphrase));
                    break;
                }
                case Get5G1GuestAccessNetworkInfoService.RESPONSE_ACTION_WLAN_GET_GUEST_5G1_INFO_COMPLETED:
                case Get6GGuestAccessNetworkInfoService.RESPONSE_ACTION_WLAN_GET_GUEST_6G_INFO_COMPLETED: {
                    boolean success = intent.getBooleanExtra(Get5G1GuestAccessNetworkInfoService.EXTRA_WLAN_GET_INFO_SUCCESS, false);
                    GuestStatus guest = guestStatus(intent);
                    if (Get5G1GuestAccessNetworkInfoService.RESPONSE_ACTION_WLAN_GET_GUEST_5G1_INFO_COMPLETED.equals(action)) {
                        each(routerCallBackHandlers, handler -> handler.get5G1GuestInfoResults(success, guest));
                    } else {
                        each(routerCallBackHandlers, handler -> handler.get6GGuestInfoResults(success, guest));
                    }
                    break;
                }
                case Get6GGuestAccessEnabledService.RESPONSE_ACTION_WLAN_GET_6G_GUEST_ENABLED_COMPLETED: {
                    boolean success = intent.getBooleanExtra(Get6GGuestAccessEnabledService.EXTRA_WLAN_GET_INFO_SUCCESS, false);
                    String enable = intent.getStringExtra(Get6GGuestAccessEnabledService.EXTRA_ENABLE);
                    each(routerCallBackHandlers, handler -> handler.get6GGuestEnableResults(success, enable));
                    break;
                }
                case RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ROUTER_ENABLE_5G_GUEST_WLAN_2: {
                    boolean success = intent.getBooleanExtra(RouterWLANSetConfigSoapService.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, false);
                    each(routerCallBackHandlers, handler -> handler.configGuest5GEnable2Results(success));
                    break;
                }
                case RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ROUTER_ENABLE_5G1_GUEST_WLAN_2: {
                    boolean success = intent.getBooleanExtra(RouterWLANSetConfigSoapService.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, false);
                    each(routerCallBackHandlers, handler -> handler.configGuest5G1Enable2Results(success));
                    break;
                }
                case RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_2G_NO_SECURITY_WLAN: {
                    boolean success = intent.getBooleanExtra(RouterWLANSetConfigSoapService.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, false);
                    each(extenderCallbackHandlers, handler -> handler.config2GNoSecurityResults(success));
                    break;
                }
                case RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_5G_NO_SECURITY_WLAN: {
                    boolean success = intent.getBooleanExtra(RouterWLANSetConfigSoapService.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, false);
                    each(extenderCallbackHandlers, handler -> handler.config5GNoSecurityResults(success));
                    break;
                }
                case RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_5G1_NO_SECURITY_WLAN: {
                    boolean success = intent.getBooleanExtra(RouterWLANSetConfigSoapService.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, false);
                    each(extenderCallbackHandlers, handler -> handler.config5G1NoSecurityResults(success));
                    break;
                }
                case VoiceOrbiSoapService.RESPONSE_ACTION_SET_VOICE_CONTROL_VOLUME: {
                    boolean success = intent.getBooleanExtra(VoiceOrbiSoapService.EXTRA_ACTION_VOICE_ORBI_SUCCESS, false);
                    each(voiceOrbiCallbackHandlers, handler -> handler.setVoiceControlVolumeResults(success));
                    break;
                }
                case RouterAdvancedQoS.RESPONSE_ROUTER_SET_QOS_ENABLE: {
                    boolean success = intent.getBooleanExtra(RouterAdvancedQoS.RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS, false);
                    each(lANCallbackHandlers, handler -> handler.configAdvancedQoSResults(success));
                    break;
                }
                case RouterDeviceConfigSoapService.RESPONSE_GET_BLOCK_DEVICE_ENABLED: {
                    boolean success = intent.getBooleanExtra(RouterDeviceConfigSoapService.EXTRA_ACTION_DEVICE_CONFIG_SUCCESS, false);
                    String status = textExtra(intent, RouterDeviceConfigSoapService.EXTRA_RESPONSE_DEVICE_BLOCK_ENABLE_STATUS);
                    each(securityCallbackHandlers, handler -> handler.getBlockDeviceEnableStatus(success, status));
                    break;
                }
                case RouterLANConfigSecurityInfoService.RESPONSE_ROUTER_GET_INFO: {
                    boolean success = intent.getBooleanExtra(RouterLANConfigSecurityInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_SUCCESS, false);
                    if (success) {
                        // the router's own LAN MAC and IP, as the map, the router's details and the security screens read them
                        routerStatusModel.lanMacAddress = textExtra(intent, RouterLANConfigSecurityInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_MAC_ADDR);
                        routerStatusModel.lanIpAddress = textExtra(intent, RouterLANConfigSecurityInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_IP_ADDRESS);
                    }
                    each(lANCallbackHandlers, handler -> handler.getLanConfigSecurityInfoResults(success));
                    break;
                }
                default:
                    NtgrLogger.ntgrLog(TAG, "onReceive: no dispatch for " + action);
                    break;
            }
        }
    };

    /** Hands a parental-control reply to the parental-control handlers, then the router handlers: once to each object, though it stand in both. */
    private void eachParentalControlHandler(@NonNull java.util.function.Consumer<ParentalControlCallbackHandler> parental, @NonNull java.util.function.Consumer<RouterCallBackHandler> router) {
        java.util.Set<Object> given = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        each(parentalControlCallbackHandlers, handler -> {
            if (given.add(handler)) {
                parental.accept(handler);
            }
        });
        each(routerCallBackHandlers, handler -> {
            if (given.add(handler)) {
                router.accept(handler);
            }
        });
    }

    /** Hands a reply to each registered handler (a copy of the map's values: a handler may unregister itself). */
    private static <H> void each(@NonNull Map<String, H> handlers, @NonNull java.util.function.Consumer<H> call) {
        for (H handler : new ArrayList<>(handlers.values())) {
            call.accept(handler);
        }
    }
}
