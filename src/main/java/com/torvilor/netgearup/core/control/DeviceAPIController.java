package com.torvilor.netgearup.core.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.rest_services.AppRetrofit;
import com.torvilor.netgearup.core.rest_services.ExtendedTimeAppRetrofit;
import com.torvilor.netgearup.core.rest_services.RetrofitResponseHandler;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.service.routersoap.device_config.RouterDeviceConfigSoapService;
import com.torvilor.netgearup.core.service.routersoap.deviceinfo.RouterDeviceGetSatelliteInfoServices;
import com.torvilor.netgearup.core.service.routersoap.deviceinfo.RouterGetAttachDevicesService;
import com.torvilor.netgearup.core.service.routersoap.parental_control.ParentalControlServices;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.OneCloudSession.OneCloudSessionResponse;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.netgearup.core.armor.storage.entity.ConnectedDevice;
import com.torvilor.netgearup.core.control.BlankStateResult;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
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
    }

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
        void simStatusResults(boolean success, String responseCode, String simStatus);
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
        void failure(Throwable throwable);
        void success(OneCloudSessionResponse oneCloudSessionResponse);
        void error(String errorMessage);
    }

    public interface WifiConnectionListener {
        void routerAuthenticateResults(boolean success, boolean isFactoryDefault, String resultCode);
        void routerSsoLoginResults(boolean success, boolean isFactoryDefault, String errorMessage, boolean isBlankState);
        void blankStateResult(BlankStateResult blankStateResult);
        void onWifiConnected(String SSiD);
        void onWifiDisconnected();
        void onStatusChange(String currentNetStatus);
        void onErrorAuthentication();
    }

    public interface DetectRouterCallBackHandler {
        void microsoftFileDownloadResult(InternetCheckResult internetCheckResult);
        void routerFoundResults(DetectionResponse detectionResponse);
        void extenderFoundResults(DetectionResponse detectionResponse, String extIP);
        void routerAuthenticateResults(boolean success, boolean multiAdminFlag, String blankState);
        void routerSsoLoginResults(boolean success, boolean multiAdminFlag, String blankState, boolean isFtpWifiEnabled);
        void getSerialResult(RouterInfoResult routerInfoResult);
        void getSupportFeatureListXMLResults(boolean success, FeatureList featureList);
        void get2gInfoResults(boolean success, BandStatus bandStatus);
        void blankStateResult(BlankStateResult blankStateResult);
        void showRemoveDialog(String deviceID);
    }

    public interface RouterCallBackHandler {
        void beforeSet();
        void setComplete();
        void routerFoundResults(DetectionResponse detectionResponse);
        void BlankStateResult result);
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
        void beforeSet();
        void setComplete();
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
    }

    public interface UpBackendArmorApiCallbackHandler {
        void getDevicesListResponse(int successCode, BaseResponseModel baseResponseObject);
        void registerDeviceResponse(int successCode, BaseResponseModel baseResponseObject);
        void getCurrentBdStatusResponse(int successCode, BaseResponseModel baseResponseObject);
        void registerForPushNotificationResponse(int successCode, BaseResponseModel baseResponseObject);
        void setSecurityScoreResponse(int successCode, BaseResModel baseResModel);
        void getSecurityScoreResponse(int successCode, GetSecurityScore getSecurityScore);
        void updateBdResponse(int successCode, BaseResponseModel baseResponseObject);
        void setUserDataResponse(int successCode, BaseResponseModel baseResponseObject);
        void newPushToken(String token);
        void getNGPairTokenResponse(int successCode, BaseResponseModel baseResponseObject);
        void failure(Throwable error);
        void success(OneCloudResponse userInProfileResponseModel);
        void error(String error);
    }

    public interface NativeArmorScoreCallbackHandler {

    }

    public interface UpBackendBestBuyApiCallBackHandler {
        void getBestBuyStatusResponse(int status, BestBuyResponseModel baseResponseModel);
    }

    public interface BillingSdkCallBackHandler {

    }

    public interface RebootCallbackHandler {
        void handleRebootResult(boolean rebootResult, String resp);
        void startConfigResults(boolean startConfigResult);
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
        void getUserPreferenceResult(int status, BstGetPreferenceData bstRequestModel);
        void setBstSettingResult(int status, BaseResModel baseResModel);
        void setFeaturePreferenceResult(int status, BaseResModel bstRequestModel);
        void setNotificationPreferenceResult(int status, BaseResModel bstRequestModel);
        void onHandlePushNotificationResponse(String ssoToken, String mobileToken);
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
        void configAPMode(boolean success, String AP);
        void routerGetInfoResults(boolean success, String modelName, String description, String SerialNumber, String FirmwareVersion, String SmartAgentVersion, String FirewallVersion, String VpnVersion, String OtherSoftwareVersion, String HardwareVersion, String OtherHardwareVersion, String FirstUseDate, String deviceName, String deviceMode);
    }

    public interface RouterCDCallbackHandler {
        void getCDUpdateStatusResult(int status, BaseResModel baseResModel, ApiConstants.UpCloudApi BST_API_TYPE);
        void getCDTaggingStatusResult(int status,BaseResModel baseResModel,ApiConstants.UpCloudApi BST_API_TYPE);
        void getCDCustomizeStatusResult(int status,BaseResModel baseResModel,ApiConstants.UpCloudApi BST_API_TYPE);
        void onFingDeviceIconSelected(String deviceIcon, String prevSelectedDeviceIconName);
        void surveyCtaClicked(int i, ArmorSurveyHandler.SurveyScreen screen);
        void surveyCrossIconClicked(ArmorSurveyHandler.SurveyScreen screen);
    }

    public interface AllSatelliteCallbackHandler {
        void getAllSatelliteResult(boolean success, List<Satellite> satelliteArrayList, boolean fromUpdateTask);
        void routerGetInfoResults(RouterInfoResult routerInfoResult);
        void deleteSatelliteResult(boolean success, String respondCode);
    }

    public interface ExtenderModeCallbackHandler {
        void onBand2GChange(BandStatus band2GStatus);
        void onBand5GChange(BandStatus band5GStatus);
        void onBand5G1Change(BandStatus band5G1Status);
        void onBand6GChange(BandStatus band6GStatus);
        void onBand60GChange(BandStatus band60GStatus);
        void onGuest2GChange(GuestStatus guest2GStatus);
        void onGuest5GChange(GuestStatus guest5GStatus);
        void onGuest5G1Change(GuestStatus guest5G1Status);
        void onGuest6GChange(GuestStatus guest6GStatus);
        void onBand2GPassphraseChange(String new2GPassphrase);
        void onBand5GPassphraseChange(String new5GPassphrase);
        void onBand5G1PassphraseChange(String new5G1Passphrase);
        void onBand6GPassphraseChange(String new6GPassphrase);
        void onBand60GPassphraseChange(String new60GPassphrase);
        void onGuest2GEnableChange(String newEnable);
        void onGuest5G1EnableChange(String newEnable5G1);
        void onGuest5GEnableChange(String newEnable5G);
        void getExtenderModeResults(boolean status, String response, String new2GRadioModeExt, String new5GRadioModeExt, String new5GRadioModeExt1, String new5G1RadioModeExt, String newBondingSupportedExt);
        void onGetVirtualNetwork(boolean status, String responseCode, int networkId, String type);
        void onSetVirtualNetwork(boolean status, String responseCode, int networkId, String type);
        void onGetVap(boolean status, String responseCode, int vapId, String vapType);
        void onSetVap(boolean status, String responseCode, int vapId, String vapType);
        void startConfigResults(boolean status, String response);
        void configFinishedResults(boolean status, String response);
    }

    public interface ChangeSecurityQuestionHandler {
        void updateAdminPasswordResults(boolean success, String errorCode);
        void getSecurityQAResults(boolean success,  boolean accessDenied, String errorCode,int question1, int question2);
    }

    public interface GetSecurityQACallBackHandler {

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

    public void unRegisterRebootCallBackHandler(@NonNull String key) {
        rebootCallbackHandlers.remove(key);
    }

    public void unRegisterRouterCallBackHandler(@NonNull String key) {
        routerCallBackHandlers.remove(key);
    }

    public void unRegisterRouterConnectedListener() {
        this.routerConnectListener = null;
    }

    public void unRegisterRouterSsoCallbackHandler(@NonNull String key) {
        getSecurityQACallBackHandlers.remove(key);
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
        lteCallbackHandlers.clear();
        extenderCallbackHandlers.clear();
        oneCloudApiCallbackHandlers.clear();
        wifiConnectionListener = null;
        detectRouterCallBackHandlers.clear();
        routerCallBackHandlers.clear();
        parentalControlCallbackHandlers.clear();
        parentConnectionCallbackHandlers.clear();
        routerConnectListener = null;
        circleCallBackHandlers.clear();
        sOAPLockoutCallbackHandlers.clear();
        uPCallBackHandlers.clear();
        euDataCallBackHandlers.clear();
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

    private int soapPort() {
        return routerStatusModel.soapPort;
    }

    private int soapTimeout() {
        return getConfigModel().getSoapRequestTimeout();
    }

    /** Registers soapResponseReceiver for a response action once, before the service is started. */
    @NonNull
    private BroadcastReceiver receiverFor(@NonNull String responseAction) {
        if (registeredActions.add(responseAction)) {
            registerReceiver(soapResponseReceiver, responseAction);
        }
        return soapResponseReceiver;
    }

//SENDS

    // endregion

    @NonNull
    private final BroadcastReceiver soapResponseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            String action = intent.getAction();
            NtgrLogger.ntgrLog(TAG, "onReceive: " + action);
            if (action == null) {
                return;
            }
//DISPATCH
        }
    };
}
