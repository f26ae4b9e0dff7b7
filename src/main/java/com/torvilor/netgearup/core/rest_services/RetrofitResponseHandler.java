/*
 * Decides what happens after a cloud API request fails or returns a non-success HTTP status, and
 * turns each outcome into a typed result for a DeviceAPIController dispatch method.
 * checkRetryPolicy either reissues the same request through the controller, chosen by its
 * ApiConstants.UpCloudApi constant, or, once the retry policy declines, builds an error
 * BaseResModel and hands it to digestResponse. parseRetrofitResponse returns true for success and
 * sends every other status through digestResponse or, for circle usage requests, through
 * digestCircleUsageResponse. Request arguments that the retry signature does not carry, such as
 * filter states, time limits or VPN settings, sit in mutable fields that callers fill through the
 * setters before a retry reads them. showNetworkErrorResponse is the no-connection path into the
 * same dispatch switch.
 */
package com.torvilor.netgearup.core.rest_services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.requests.BstRequestModel;
import com.torvilor.netgearup.core.model.requests.CDRequestModel;
import com.torvilor.netgearup.core.model.requests.vpn.VPNConnectionRequest;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.BedTimeSetResponse;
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
import com.torvilor.netgearup.core.model.responses.vpn.VPNConnectionResponse;
import com.torvilor.netgearup.core.model.responses.vpn.VPNCountriesListResponse;
import com.torvilor.netgearup.core.model.responses.vpn.VPNStatusResponse;
import com.torvilor.netgearup.core.model.vo.UpCloudEPSBModel;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageCategoryResponse;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageSiteResponse;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.KidDevicesResponse;
import com.torvilor.netgearup.core.model.vo.circle.PlatformFilterState;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimitReward;
import com.torvilor.netgearup.core.model.vo.circle.UploadPicResponse;
import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPRetryPolicy;
import com.torvilor.netgearup.core.utils.NetworkLocalExceptionHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.seal.services.model.ServicesActivationCHPResponse;
import com.torvilor.netgearup.seal.services.model.ServicesSubscriptionResponse;
import com.torvilor.nhora.cam.CamWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * The fields are shared by every case of the retry switch, so a value set for one request stays in
 * place and is read by any later retry that uses the same field until a setter replaces it;
 * nothing here clears them.
 */
public class RetrofitResponseHandler {
    /**
     * Turns the failing throwable into the error code reported once retries stop; the
     * socket-timeout code is kept only when this reference is null.
     */
    private final NetworkLocalExceptionHelper networkLocalExceptionHelper = NetworkLocalExceptionHelper.getInstance();
    /**
     * Score total resent by NATIVE_ARMOR_SET_SCORE retries; it is 0 until setTotalScore is called.
     */
    private int totalScore;
    /**
     * Criteria objects resent together with totalScore by NATIVE_ARMOR_SET_SCORE retries.
     */
    private List<JsonObject> criteriaList;
    /**
     * Query arguments read by both the filtered-history and visited-history retries, so whichever
     * values were set last go to either request.
     */
    private String day, maxRecords, time;
    /**
     * Single platform state read by both the UPDATE_PLATFORM and ADD_TO_APPS retries.
     */
    private PlatformFilterState platformFilterState;
    /**
     * List resent by SAVE_PLATFORM_LIST retries.
     */
    private List<PlatformFilterState> platformFilterStateList;
    /**
     * List resent by SAVE_CATEGORY_LIST retries.
     */
    private List<CategoryFilterState> categoryFilterStateList;
    /**
     * Single category state resent by UPDATE_CATEGORY retries.
     */
    private CategoryFilterState categoryFilterState;
    /**
     * App id passed last in an AUTHORIZE_KID_DEVICE retry, after the physical and child device
     * macs.
     */
    private String appId;
    /**
     * Child device mac passed in an AUTHORIZE_KID_DEVICE retry, between the physical mac and the
     * app id.
     */
    private String childDeviceMac;
    /**
     * Reward list resent by ADD_TIME_LIMIT_REWARD retries.
     */
    private List<TimeLimitReward> timeLimitReward;
    /**
     * Custom filter resent by both the add and delete URL-manager retries.
     */
    private CustomFilterState customFilterState;
    /**
     * One list shared by the bedtime and off-time retries; both cases send whatever was stored
     * last.
     */
    private List<FlexOffTime> flexOffTimes;
    /**
     * Time limits resent by CIRCLE_SET_TIME_LIMITS retries together with weekend.
     */
    private List<TimeLimit> timeLimits;
    /**
     * Mac address resent by SET_ADMINDEVICE_MAC retries.
     */
    private String adminDeviceMac;
    /**
     * Physical mac passed first in an AUTHORIZE_KID_DEVICE retry.
     */
    private String physicalMacAddress;
    /**
     * Connection request resent by VPN_CONNECT retries; the other VPN cases send only token and
     * device id.
     */
    private VPNConnectionRequest vpnConnectionRequest;
    /**
     * May be null, since its setter accepts null; it is passed as is to the time-limit retry.
     */
    private String weekend;
    /**
     * Read only by digestResponse for CIRCLE_ADD_DEVICE_TO_PROFILE, never by the retry path, which
     * uses its mac parameter instead.
     */
    private String macAddress;
    /**
     * Flag resent by ENABLE_CIRCLEV2 retries; false until setEnableCirclev2 is called.
     */
    private boolean enableCirclev2;
    /**
     * Mac resent by DELETE_KID_DEVICE retries.
     */
    private String kidDeviceMac;
    /**
     * Picture file resent by UPLOAD_PROFILE_PIC retries.
     */
    private File file;
    /**
     * Event model resent by EPSB_EVENTS retries, which take no device id.
     */
    private UpCloudEPSBModel upCloudEPSBModel;
    /**
     * Service name passed first by both the subscription-status and service-activation retries.
     */
    private String serviceName;
    /**
     * Read only by digestResponse for CIRCLE_ADD_DEVICE_TO_PROFILE; it is separate from the
     * profileID parameter the retry path uses.
     */
    private String profileId;


    /**
     * It checks whether the request need to retried or the local error message should be shown to the user
     *
     * @param context             Context of activity or Application
     * @param ntgKSOAPRetryPolicy Retry Policy object required to read information whether to retry or not
     * @param controller          DeviceAPIController object to dispatch responses or retry api
     * @param bstRequestModel     BstRequestModel request model in case of any bst request
     * @param throwable           Throwable object with which retry policy will be asked to retry or not
     * @param retrofitErrorEnum   This enum holds the unique constants for each request and differentiate them from each other
     */
    public void checkRetryPolicy(@NonNull Context context, @NonNull NtgKSOAPRetryPolicy ntgKSOAPRetryPolicy
            , @NonNull DeviceAPIController controller, @Nullable BstRequestModel bstRequestModel
            , @NonNull Throwable throwable, @NonNull final ApiConstants.UpCloudApi retrofitErrorEnum, @Nullable CDRequestModel cdRequestModel) {
        // Fits the BST and connected-device cases, which carry their arguments in request models.
        // Any other constant reaching this overload runs with the fallbacks: the current access
        // token, empty id and mac strings, a blank Profile and isPause false.
        checkRetryPolicy(context, ntgKSOAPRetryPolicy, controller, bstRequestModel, throwable, retrofitErrorEnum, cdRequestModel, null, null, null, null,  null, false);
    }

    /**
     * It checks whether the request need to retried or the local error message should be shown to the user
     *
     * @param context             Context of activity or Application
     * @param ntgKSOAPRetryPolicy Retry Policy object required to read information whether to retry or not
     * @param controller          DeviceAPIController object to dispatch responses or retry api
     * @param bstRequestModel     BstRequest Model
     * @param throwable           Throwable object with which retry policy will be asked to retry or not
     * @param retrofitErrorEnum   This enum holds the unique constants for each request and differentiate them from each other
     */
    public void checkRetryPolicy(@NonNull Context context, @NonNull NtgKSOAPRetryPolicy ntgKSOAPRetryPolicy
            , @NonNull DeviceAPIController controller, @Nullable BstRequestModel bstRequestModel
            , @NonNull Throwable throwable, @NonNull final ApiConstants.UpCloudApi retrofitErrorEnum
            , @Nullable CDRequestModel cdRequestModel, @Nullable Profile profile, @Nullable String ssoToken, @Nullable String deviceId, @Nullable String profileID, @Nullable String mac, boolean isPause) {
        // The retry decision belongs to the policy object. On yes, retryAfterDelay is called
        // before the request is reissued through the controller; on no, the failure becomes a
        // dispatched error result instead, so exactly one of the two happens per call.
        if (ntgKSOAPRetryPolicy.shouldRetry()) {
            ntgKSOAPRetryPolicy.retryAfterDelay();
            switch (retrofitErrorEnum) {
                case GET_BST_STATUS:
                    // BST retries reuse the caller's request model. Only when it is null is a new
                    // one built from the device id, empty if null, and the access token current at
                    // retry time.
                    controller.hitGetBstStatusResult(getBstRequestModel(bstRequestModel, deviceId), retrofitErrorEnum);
                    break;
                case UPDATE_BST_SETTING:
                    controller.hitSetBstSettings(getBstRequestModel(bstRequestModel, deviceId), retrofitErrorEnum);
                    break;
                case GET_BST_HISTORY:
                    controller.hitGetBstHistory(getBstRequestModel(bstRequestModel, deviceId), retrofitErrorEnum);
                    break;
                case TOGGLE_BST:
                    controller.hitToggleBst(getBstRequestModel(bstRequestModel, deviceId), retrofitErrorEnum);
                    break;
                // Both preference kinds retry through the same call, and digestResponse gives an
                // exhausted one to the same result dispatch as its answer.
                case SET_NOTIFICATION_PREF:
                case SET_FEATURE_PREF:
                    controller.hitSetUserPreference(getBstRequestModel(bstRequestModel, deviceId), retrofitErrorEnum);
                    break;
                case GET_USER_PREF:
                    controller.hitGetUserPreference(getBstRequestModel(bstRequestModel, deviceId), retrofitErrorEnum);
                    break;
                case GET_BST_DETAILS:
                    controller.hitGetBstDetails(getBstRequestModel(bstRequestModel, deviceId), retrofitErrorEnum);
                    break;

                //Connected Device
                case GET_UPCLOUD_CONNECTED_DEVICE:
                    // Connected-device retries take every argument from the request model. With a
                    // null model, each getCDRequestModel call builds a separate empty
                    // CDRequestModel, so each argument comes from its own default instance; with a
                    // non-null model one object serves all calls.
                    controller.hitUpCloudConnectedDeviceApi(getCDRequestModel(cdRequestModel).getSsoToken(), getCDRequestModel(cdRequestModel).getDeviceId(),
                            getCDRequestModel(cdRequestModel).getFilter().getStatus(), retrofitErrorEnum);
                    break;
                case GET_UPCLOUD_TAGGING_CONNECTED_DEVICE:
                    controller.hitDeviceTaggingApi(getCDRequestModel(cdRequestModel).getSsoToken(), getCDRequestModel(cdRequestModel).getDeviceId(),
                            getCDRequestModel(cdRequestModel).getCdMac(), getCDRequestModel(cdRequestModel).getStatus(), retrofitErrorEnum);
                    break;
                case GET_UPCLOUD_CUSTOMIZE_CONNECTED_DEVICE_STATUS:
                    controller.hitDeviceCustomizeApi(getCDRequestModel(cdRequestModel).getSsoToken(), getCDRequestModel(cdRequestModel).getDeviceId(),
                            getCDRequestModel(cdRequestModel).getCdMac(), getCDRequestModel(cdRequestModel).getCdName(), getCDRequestModel(cdRequestModel).getCdTupe(), retrofitErrorEnum);
                    break;
                case GET_UPCLOUD_UPDATE_CONNECTED_DEVICE_STATUS:
                    controller.hitDeviceUpdateApi(getCDRequestModel(cdRequestModel).getSsoToken(), getCDRequestModel(cdRequestModel).getDeviceId(),
                            getCDRequestModel(cdRequestModel).getCdMac(), getCDRequestModel(cdRequestModel).getStatus(), retrofitErrorEnum);
                    break;

                case CIRCLE_CREATE_PROFILE:
                    // Circle retries rebuild the call from the parameters: a null token becomes
                    // the current access token and a null device id becomes an empty string. These
                    // controller calls are not handed the enum constant, unlike the BST and
                    // connected-device ones.
                    controller.createCircleProfile(getSSOToken(ssoToken), getDeviceId(deviceId), getProfile(profile));
                    break;
                case CIRCLE_UPDATE_PROFILE:
                    // getProfile substitutes a new Profile for null, so create and update receive
                    // an object even through the short overload.
                    controller.updateCircleProfile(getSSOToken(ssoToken), getDeviceId(deviceId), getProfile(profile));
                    break;
                case CIRCLE_DELETE_PROFILE:
                    // A null profile id reaches the controller as an empty string, not as null.
                    controller.deleteCircleProfile(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID));
                    break;
                case CIRCLE_ADD_DEVICE_TO_PROFILE:
                    controller.addDeviceToCircleProfile(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), getMac(mac));
                    break;
                case CIRCLE_GET_DEVICES_PROFILE:
                    controller.getDevicesFromCircleProfile(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID));
                    break;
                case CIRCLE_GET_PROFILE_LIST:
                    controller.getCircleProfiles(getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case CIRCLE_ACTIVATE_CIRCLE:
                    controller.activateCircle(getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case CIRCLE_DEACTIVATE_CIRCLE:
                    controller.deactivateCircle(getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case CIRCLE_PAUSE_INTERNET:
                    // isPause comes straight from the caller; through the short overload it is
                    // false, so a retry from there sends the unpause value.
                    controller.pauseInternetCircle(getSSOToken(ssoToken), getDeviceId(deviceId), isPause);
                    break;
                case CIRCLE_PAUSE_PROFILE:
                    controller.pauseProfileCircle(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), isPause);
                    break;
                case CIRCLE_GET_FILTERS:
                    controller.getFiltersCircle(getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case CIRCLE_GET_CATEGORIES:
                    controller.getCategoriesCircle(getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case CIRCLE_GET_STATUS:
                    controller.getParentalControlStatus(getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case CIRCLE_GET_INTERNET_STATUS:
                    controller.getParentalControlInternetStatus(getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case NATIVE_ARMOR_GET_SCORE:
                    // The score APIs take a numeric device id, parsed from the string with 0 as
                    // the fallback value; here deviceId is not passed through getDeviceId first.
                    controller.hitNativeArmorScoreGetApi(getSSOToken(ssoToken), StringUtils.parseInt(deviceId, 0), retrofitErrorEnum);
                    break;
                case NATIVE_ARMOR_SET_SCORE:
                    // Total and criteria come from fields, so setTotalScore and setCriteriaList
                    // must run before this retry; otherwise 0 and a null list are sent.
                    controller.hitNativeArmorScoreSetApi(getSSOToken(ssoToken), StringUtils.parseInt(deviceId, 0), totalScore, criteriaList, retrofitErrorEnum);
                    break;
                case GET_CIRCLE_FILTERED_HISTORY:
                    // day, maxRecords and time are the shared fields, not parameters, so they must
                    // be set before either history request can be retried with the right window.
                    controller.getPcFilteredHistory(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), day, maxRecords, time);
                    break;
                case GET_CIRCLE_VISITED_HISTORY:
                    controller.getPCVisitedHistoryStatus(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), day, maxRecords, time);
                    break;
                case CIRCLE_PAUSE_CONNECTEDDEVICE:
                    controller.hitPauseUnpauseCircleCDApi(getProfileId(profileID), getSSOToken(ssoToken), getDeviceId(deviceId), getMac(mac), isPause, retrofitErrorEnum);
                    break;
                case GET_CIRCLE_USAGE_CATEGORY:
                    // Usage results go through digestCircleUsageResponse, which takes a hash key,
                    // profile id and days that this method does not have; here a retry only logs,
                    // and no request is reissued.
                    NtgrLogger.ntgrLog("RetryPolicy for GET_CIRCLE_USAGE_CATEGORY called");
                    break;
                case GET_CIRCLE_USAGE_SITES:
                    NtgrLogger.ntgrLog("RetryPolicy for GET_CIRCLE_USAGE_SITES called");
                    break;
                case UPDATE_PLATFORM:
                    // Reads the platformFilterState field, the same one ADD_TO_APPS resends.
                    controller.updateCirclePlatformState(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), platformFilterState);
                    break;
                case UPDATE_CATEGORY:
                    controller.updateCircleCategoryState(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), categoryFilterState);
                    break;
                case SAVE_PLATFORM_LIST:
                    controller.hitSaveCirclePlatformFilterList(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), platformFilterStateList);
                    break;
                case SAVE_CATEGORY_LIST:
                    controller.hitSaveCircleCategoryFilterList(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), categoryFilterStateList);
                    break;
                case AUTHORIZE_KID_DEVICE:
                    // Argument order is physical mac, child device mac, then app id, all from
                    // fields set beforehand.
                    controller.authorizeKidDevice(getSSOToken(ssoToken), getDeviceId(deviceId), physicalMacAddress, childDeviceMac, appId, retrofitErrorEnum);
                    break;
                case ADD_TIME_LIMIT_REWARD:
                    // The reward list comes from the field set by setTimeLimitReward.
                    controller.addTimeLimitAward(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), timeLimitReward);
                    break;
                case URL_MANAGER_ADD_CUSTOM_FILTER:
                    // Add and delete both pass the one customFilterState field, followed by token,
                    // device id and profile id.
                    controller.addCustomFilterToUrl(customFilterState, getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), retrofitErrorEnum);
                    break;
                case URL_MANAGER_DELETE_CUSTOM_FILTER:
                    controller.deleteCustomFilterFromUrl(customFilterState, getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), retrofitErrorEnum);
                    break;
                case CIRCLE_SET_BEDTIME:
                    // Bedtime and off-time both send flexOffTimes, so the list set for one is what
                    // the other resends if it is retried afterwards.
                    controller.setBedTimes(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), flexOffTimes);
                    break;
                case CIRCLE_SET_OFFTIME:
                    controller.setOffTimes(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), flexOffTimes);
                    break;
                case CLEAR_TIME_LIMIT_REWARD:
                    controller.clearTimeLimitAward(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID));
                    break;
                case CIRCLE_SET_TIME_LIMITS:
                    // weekend may be null and is passed unchanged alongside the time-limit list.
                    controller.setTimeLimits(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), weekend, timeLimits);
                    break;
                case SET_ADMINDEVICE_MAC:
                    // Admin mac comes from the field; token and device id fall back as in the
                    // other circle cases.
                    controller.setAdminDeviceMac(getSSOToken(ssoToken), getDeviceId(deviceId), adminDeviceMac);
                    break;
                case ENABLE_CIRCLEV2:
                    // Sends the stored flag, false unless setEnableCirclev2(true) ran.
                    controller.enableDisableCirclev2(getSSOToken(ssoToken), getDeviceId(deviceId), enableCirclev2);
                    break;
                case LIST_KID_DEVICES:
                    controller.listKidDevices(getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case DELETE_KID_DEVICE:
                    // The kid mac comes from the field, not from the mac parameter.
                    controller.deleteKidDevice(getSSOToken(ssoToken), getDeviceId(deviceId), kidDeviceMac);
                    break;
                case VPN_STATUS:
                    controller.vpnStatus(getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case VPN_ACTIVATE:
                    controller.vpnActivate(getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case VPN_CONNECT:
                    // Only the connect retry needs a body, taken from vpnConnectionRequest.
                    controller.vpnConnect(getSSOToken(ssoToken), getDeviceId(deviceId), vpnConnectionRequest);
                    break;
                case VPN_DISCONNECT:
                    controller.vpnDisconnect(getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case VPN_COUNTRIES_LIST:
                    controller.vpnCountriesList(getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case UPLOAD_PROFILE_PIC:
                    // The file comes from the field set by setFile.
                    controller.hitUploadProfilePicApi(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), file, retrofitErrorEnum);
                    break;
                case DELETE_PROFILE_PIC:
                    controller.hitDeleteProfilePicApi(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), retrofitErrorEnum);
                    break;
                case ADD_TO_APPS:
                    // Reuses platformFilterState, the field UPDATE_PLATFORM also reads.
                    controller.hitAddToAppsApi(getSSOToken(ssoToken), getDeviceId(deviceId), getProfileId(profileID), platformFilterState, retrofitErrorEnum);
                    break;
                case EPSB_EVENTS:
                    // EPSB retries send only the token and the stored event model.
                    controller.sendUpCloudEPSBEvents(getSSOToken(ssoToken),upCloudEPSBModel);
                    break;
                case SERVICES_GET_SUBSCRIPTIONS:
                    // The service name field comes first, before token and device id.
                    controller.getServicesSubscriptionStatus(serviceName, getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                case SERVICES_ACTIVATE:
                    controller.activateServiceCHPapi(serviceName, getSSOToken(ssoToken), getDeviceId(deviceId));
                    break;
                default:
                    // A constant with no case here is only logged: no request is reissued and no
                    // listener hears about the failure.
                    NtgrLogger.ntgrLog("RetrofitResponseHandler","checkRetryPolicy: default case called, no action available.");
            }
        } else {
            // Retries are over. The message is the socket-timeout string whatever the throwable
            // was; only the error code depends on the throwable.
            BaseResModel baseResModel = new BaseResModel();
            baseResModel.setMessage(context.getString(R.string.socket_time_out_error));
            // Default code, kept when no helper is available to map the throwable.
            int errorCode = ApiConstants.CLIENT_SOCKET_TIMEOUT;

            if (networkLocalExceptionHelper != null) {
                // The helper's code for this throwable replaces the socket-timeout default.
                errorCode = networkLocalExceptionHelper.getNetworkLocalErrorCode(throwable);
            }
            baseResModel.setErrorCode(errorCode);
            // The same code is both the model's error code and the status argument, so listeners
            // see one value in both places; the model's own status is never set on this path.
            digestResponse(errorCode, controller, baseResModel, retrofitErrorEnum);
        }
    }


    /**
     * Falls back to the current access token when no SSO token is given
     *
     * @param ssoToken
     * @return the given token, or the current access token if it is null
     */
    @NonNull
    private String getSSOToken(@Nullable String ssoToken) {
        // The fallback token is fetched when the retry runs, not when the first request was made;
        // a non-null token from the caller is reused as given.
        return ssoToken == null ? CamWrapper.get().getAccessToken() : ssoToken;
    }


    @NonNull
    private Profile getProfile(@Nullable Profile profile) {
        // A new Profile keeps create and update from receiving null; its contents are whatever
        // Profile's no-argument constructor leaves.
        return profile == null ? new Profile() : profile;
    }

    @NonNull
    private BstRequestModel getBstRequestModel(@Nullable BstRequestModel bstRequestModel, @Nullable String deviceId) {
        // deviceId matters only when no model is given; with a model, the deviceId parameter is
        // ignored even if it differs from the model's own id.
        return bstRequestModel == null ? new BstRequestModel(getDeviceId(deviceId), CamWrapper.get().getAccessToken()) : bstRequestModel;
    }

    @NonNull
    private CDRequestModel getCDRequestModel(@Nullable CDRequestModel bstRequestModel) {
        // Each call with null returns a new instance, so callers that call it several times get
        // several separate objects.
        return bstRequestModel == null ? new CDRequestModel() : bstRequestModel;
    }

    /**
     * Digests the response from retro fit
     *
     * @param controller        DeviceAPIController object to dispatch responses
     * @param baseResModel      Object of BaseResModel
     * @param retrofitErrorEnum This enum holds the unique constants for each request and differentiate them from each other
     */

    private void digestResponse(int status, @NonNull DeviceAPIController controller, @NonNull BaseResModel baseResModel, @NonNull final ApiConstants.UpCloudApi retrofitErrorEnum) {
        // Builds the error result for one request type and hands it to the matching dispatch.
        // Where a typed response class exists, the error code, message and status are copied onto
        // a new instance; otherwise the BaseResModel itself is passed. The status argument travels
        // separately and can differ from the model's status: it is the HTTP status, 460 for
        // unlisted statuses, or the local error code from the retry and no-network paths.
        switch (retrofitErrorEnum) {
            case GET_BST_STATUS:
                // BST data types take status, error code and message through their constructors
                // rather than setters.
                controller.dispatchGetBstStatus(status, new BstStatusData(baseResModel.getStatus(), baseResModel.getErrorCode(), baseResModel.getMessage()));
                break;
            case UPDATE_BST_SETTING:
                controller.dispatchBstSettingResult(status, baseResModel);
                break;
            case GET_BST_HISTORY:
                controller.dispatchBstHistoryResult(status, new BstHistoryData(baseResModel.getStatus(), baseResModel.getErrorCode(), baseResModel.getMessage()));
                break;
            case TOGGLE_BST:
                controller.dispatchToggleBstResult(status, baseResModel);
                break;
            case SET_NOTIFICATION_PREF:
            case SET_FEATURE_PREF:
                controller.dispatchSetFeaturePreferenceResult(status, baseResModel);
                break;
            case GET_USER_PREF:
                controller.dispatchGetUserPreferenceResult(status, new BstGetPreferenceData(baseResModel.getStatus(), baseResModel.getErrorCode(), baseResModel.getMessage()));
                break;
            case GET_BST_DETAILS:
                controller.dispatchBstDetailsResult(status, new BstDetailsData(baseResModel.getStatus(), baseResModel.getErrorCode(), baseResModel.getMessage()));
                break;

            //Connected Device
            case GET_UPCLOUD_CONNECTED_DEVICE:
                // The list response carries only the copied status, code and message, with no
                // device entries.
                UpCloudConnectedDevicesResp baseResModel1 = new UpCloudConnectedDevicesResp();
                baseResModel1.setErrorCode(baseResModel.getErrorCode());
                baseResModel1.setStatus(baseResModel.getStatus());
                baseResModel1.setMessage(baseResModel.getMessage());
                controller.dispatchGetUpCloudCDListStatus(status, baseResModel1);
                break;
            case GET_UPCLOUD_TAGGING_CONNECTED_DEVICE:
            case GET_UPCLOUD_CUSTOMIZE_CONNECTED_DEVICE_STATUS:
            case GET_UPCLOUD_UPDATE_CONNECTED_DEVICE_STATUS:
                // The three per-device actions share one dispatch and pass the constant on so the
                // listener can tell which one failed.
                controller.dispatchGetUpCloudCDStatus(status, baseResModel, retrofitErrorEnum);
                break;

            case CIRCLE_CREATE_PROFILE:
                ProfileCreateResponse profileCreateResponse = new ProfileCreateResponse();
                profileCreateResponse.setErrorCode(baseResModel.getErrorCode());
                profileCreateResponse.setMessage(baseResModel.getMessage());
                profileCreateResponse.setStatus(baseResModel.getStatus());
                controller.dispatchCircleCreateProfileResult(status, profileCreateResponse);
                break;
            case CIRCLE_UPDATE_PROFILE:
                ProfileUpdateResponse profileUpdateResponse = new ProfileUpdateResponse();
                profileUpdateResponse.setErrorCode(baseResModel.getErrorCode());
                profileUpdateResponse.setMessage(baseResModel.getMessage());
                profileUpdateResponse.setStatus(baseResModel.getStatus());
                controller.dispatchCircleUpdateProfileResult(status, profileUpdateResponse);
                break;
            case CIRCLE_DELETE_PROFILE:
                controller.dispatchCircleDeleteProfileResult(status, baseResModel);
                break;
            case CIRCLE_ADD_DEVICE_TO_PROFILE:
                NtgrLogger.ntgrLog("RetrofitResponseHandler", "CIRCLE_ADD_DEVICE_TO_PROFILE, macaddress: " + macAddress + ", profileid: " + profileId);
                // Unlike the retry path, this reads the macAddress and profileId fields, so
                // setMacAddress and setProfileId must have run for the dispatch to carry them; an
                // unset profileId becomes an empty string while an unset macAddress stays null.
                controller.dispatchCircleAddDeviceToProfileResult(status, baseResModel, getProfileId(profileId), macAddress);
                break;
            case CIRCLE_GET_DEVICES_PROFILE:
                // The error model is not passed, so its code and message never reach this
                // listener; only the status argument marks the failure.
                controller.dispatchCircleGetDevicesFromProfileResult(status, new ArrayList<>()); // dispatches an empty device list
                break;
            case CIRCLE_GET_PROFILE_LIST:
                ProfileListResponse profileListResponse = new ProfileListResponse();
                profileListResponse.setErrorCode(baseResModel.getErrorCode());
                profileListResponse.setMessage(baseResModel.getMessage());
                profileListResponse.setStatus(baseResModel.getStatus());
                // Profile list failures copy code, message and status onto an empty list response.
                controller.dispatchCircleGetProfileListResult(status, profileListResponse);
                break;
            case CIRCLE_ACTIVATE_CIRCLE:
                controller.dispatchActivateCircleResult(status, baseResModel);
                break;
            case CIRCLE_DEACTIVATE_CIRCLE:
                controller.dispatchDeactivateCircleResult(status, baseResModel);
                break;
            case CIRCLE_PAUSE_INTERNET:
                controller.dispatchCirclePauseInternetResult(status, baseResModel);
                break;
            case CIRCLE_PAUSE_PROFILE:
                controller.dispatchCirclePauseProfileResult(status, baseResModel);
                break;
            case CIRCLE_GET_FILTERS:
                FiltersResponse filtersResponse = new FiltersResponse();
                filtersResponse.setErrorCode(baseResModel.getErrorCode());
                filtersResponse.setMessage(baseResModel.getMessage());
                filtersResponse.setStatus(baseResModel.getStatus());
                // Filters and categories each get their own typed response with the three copied
                // fields.
                controller.dispatchCircleGetFiltersResult(status, filtersResponse);
                break;
            case CIRCLE_GET_CATEGORIES:
                CategoriesResponse categoriesResponse = new CategoriesResponse();
                categoriesResponse.setErrorCode(baseResModel.getErrorCode());
                categoriesResponse.setMessage(baseResModel.getMessage());
                categoriesResponse.setStatus(baseResModel.getStatus());
                controller.dispatchCircleGetCategoriesResult(status, categoriesResponse);
                break;
            case CIRCLE_GET_STATUS:
                GetParentalControlStatusResponse getParentalControlStatusResponse = new GetParentalControlStatusResponse();
                getParentalControlStatusResponse.setErrorCode(baseResModel.getErrorCode());
                getParentalControlStatusResponse.setMessage(baseResModel.getMessage());
                getParentalControlStatusResponse.setStatus(baseResModel.getStatus());
                // Status and internet-status failures use different response types but copy the
                // same three fields.
                controller.dispatchCircleGetPCStatusResult(status, getParentalControlStatusResponse);
                break;
            case CIRCLE_GET_INTERNET_STATUS:
                PCInternetStatusResponse pcInternetStatusResponse = new PCInternetStatusResponse();
                pcInternetStatusResponse.setErrorCode(baseResModel.getErrorCode());
                pcInternetStatusResponse.setMessage(baseResModel.getMessage());
                pcInternetStatusResponse.setStatus(baseResModel.getStatus());
                controller.dispatchCircleGetPCInternetStatusResult(status, pcInternetStatusResponse);
                break;
            case NATIVE_ARMOR_GET_SCORE:
                GetSecurityScore getSecurityScore = new GetSecurityScore();
                getSecurityScore.setErrorCode(baseResModel.getErrorCode());
                getSecurityScore.setStatus(baseResModel.getStatus());
                getSecurityScore.setMessage(baseResModel.getMessage());
                // Score reads get a typed response; score writes, in the next case, pass the base
                // model directly.
                controller.dispatchGetUpCloudScoreStatus(status, getSecurityScore);
                break;
            case NATIVE_ARMOR_SET_SCORE:
                controller.dispatchSetUpCloudScoreStatus(status, baseResModel);
                break;
            case GET_CIRCLE_FILTERED_HISTORY:
                CircleFilteredHistoryResponse circleFilteredHistoryResponse = new CircleFilteredHistoryResponse();
                circleFilteredHistoryResponse.setErrorCode(baseResModel.getErrorCode());
                circleFilteredHistoryResponse.setMessage(baseResModel.getMessage());
                circleFilteredHistoryResponse.setStatus(baseResModel.getStatus());
                // Both history cases copy the three fields onto their own response types.
                controller.dispatchPCFilteredHistoryStatusResult(status, circleFilteredHistoryResponse);
                break;
            case GET_CIRCLE_VISITED_HISTORY:
                CircleVisitedHistoryResponse circleVisitedHistoryResponse = new CircleVisitedHistoryResponse();
                circleVisitedHistoryResponse.setErrorCode(baseResModel.getErrorCode());
                circleVisitedHistoryResponse.setMessage(baseResModel.getMessage());
                circleVisitedHistoryResponse.setStatus(baseResModel.getStatus());
                controller.dispatchPCVisitedHistoryStatusResult(status, circleVisitedHistoryResponse);
                break;
            case CIRCLE_PAUSE_CONNECTEDDEVICE:
                controller.dispatchCirclePauseCDResult(status, baseResModel);
                break;
            case GET_CIRCLE_USAGE_CATEGORY:
                // Usage constants reaching this method only log; their results are dispatched by
                // digestCircleUsageResponse.
                NtgrLogger.ntgrLog("digestResponse for GET_CIRCLE_USAGE_CATEGORY called");
                break;
            case GET_CIRCLE_USAGE_SITES:
                NtgrLogger.ntgrLog("digestResponse for GET_CIRCLE_USAGE_SITES called");
                break;
            case UPDATE_PLATFORM:
                PlatformFilterUpdateResponse platformFilterUpdateResponse = new PlatformFilterUpdateResponse();
                platformFilterUpdateResponse.setErrorCode(baseResModel.getErrorCode());
                platformFilterUpdateResponse.setMessage(baseResModel.getMessage());
                platformFilterUpdateResponse.setStatus(baseResModel.getStatus());
                // Platform and category updates use separate typed responses with identical
                // copying.
                controller.dispatchCircleUpdatePlatformResponse(status, platformFilterUpdateResponse);
                break;
            case UPDATE_CATEGORY:
                CategoryFilterUpdateResponse categoryFilterUpdateResponse = new CategoryFilterUpdateResponse();
                categoryFilterUpdateResponse.setErrorCode(baseResModel.getErrorCode());
                categoryFilterUpdateResponse.setMessage(baseResModel.getMessage());
                categoryFilterUpdateResponse.setStatus(baseResModel.getStatus());
                controller.dispatchCircleUpdateCategoryResponse(status, categoryFilterUpdateResponse);
                break;
            case SAVE_PLATFORM_LIST:
                controller.dispatchSaveCirclePlatformFilterListResponse(status, baseResModel);
                break;
            case SAVE_CATEGORY_LIST:
                controller.dispatchSaveCircleCategoryFilterListResponse(status, baseResModel);
                break;
            case AUTHORIZE_KID_DEVICE:
                controller.dispatchAuthorizeKidAppResponse(status, baseResModel);
                break;
            case ADD_TIME_LIMIT_REWARD:
                // Reward, admin mac, Circle v2, kid device and VPN results dispatch the status
                // argument too. On the no-network and exhausted-retry paths only the message and
                // error code are set on the model, so its own status is left at its default.
                controller.dispatchAddTimeLimitRewardResult(status, baseResModel);
                break;
            case URL_MANAGER_ADD_CUSTOM_FILTER:
                controller.dispatchAddCircleCustomFilterToUrlResponse(status, baseResModel);
                break;
            case URL_MANAGER_DELETE_CUSTOM_FILTER:
                controller.dispatchDeleteCircleCustomFilterFromUrlResponse(status, baseResModel);
                break;
            case CIRCLE_SET_BEDTIME:
                BedTimeSetResponse bedTimeSetResponse = new BedTimeSetResponse();
                // These three responses take status through status(...) instead of setStatus,
                // copying the same three values as the other cases.
                bedTimeSetResponse.status(baseResModel.getStatus());
                bedTimeSetResponse.setErrorCode(baseResModel.getErrorCode());
                bedTimeSetResponse.setMessage(baseResModel.getMessage());
                controller.dispatchSetBedTimes(status, bedTimeSetResponse);
                break;
            case CIRCLE_SET_OFFTIME:
                OffTimeSetResponse offTimeSetResponse = new OffTimeSetResponse();
                offTimeSetResponse.status(baseResModel.getStatus());
                offTimeSetResponse.setErrorCode(baseResModel.getErrorCode());
                offTimeSetResponse.setMessage(baseResModel.getMessage());
                controller.dispatchSetOffTimes(status, offTimeSetResponse);
                break;
            case CLEAR_TIME_LIMIT_REWARD:
                controller.dispatchClearTimeLimitRewardResult(status, baseResModel);
                break;
            case CIRCLE_SET_TIME_LIMITS:
                TimeLimitAddResponse response = new TimeLimitAddResponse();
                response.status(baseResModel.getStatus());
                response.setErrorCode(baseResModel.getErrorCode());
                response.setMessage(baseResModel.getMessage());
                // Time-limit failures dispatch a TimeLimitAddResponse holding only the copied
                // fields.
                controller.dispatchSetTimeLimit(status, response);
                break;
            case SET_ADMINDEVICE_MAC:
                controller.dispatchSetAdminDeviceMac(status, baseResModel);
                break;
            case ENABLE_CIRCLEV2:
                controller.dispatchCirclev2EnableResult(status, baseResModel);
                break;
            case LIST_KID_DEVICES:
                KidDevicesResponse kidDevicesResponse = new KidDevicesResponse();
                kidDevicesResponse.setStatus(baseResModel.getStatus());
                kidDevicesResponse.setErrorCode(baseResModel.getErrorCode());
                kidDevicesResponse.setMessage(baseResModel.getMessage());
                // The kid device list response holds only the copied fields, with no devices.
                controller.dispatchListKidDevicesResponse(status, kidDevicesResponse);
                break;
            case DELETE_KID_DEVICE:
                controller.dispatchDeleteKidDeviceResponse(status, baseResModel);
                break;
            case VPN_STATUS:
                VPNStatusResponse vpnStatusResponse = new VPNStatusResponse();
                vpnStatusResponse.setStatus(baseResModel.getStatus());
                vpnStatusResponse.setErrorCode(baseResModel.getErrorCode());
                vpnStatusResponse.setMessage(baseResModel.getMessage());
                // VPN status, connect and country list get typed responses; activate and
                // disconnect pass the base model.
                controller.dispatchVPNGetStatusResult(status, vpnStatusResponse);
                break;
            case VPN_ACTIVATE:
                controller.dispatchVPNActivateResult(status, baseResModel);
                break;
            case VPN_CONNECT:
                VPNConnectionResponse vpnConnectionResponse = new VPNConnectionResponse();
                vpnConnectionResponse.setStatus(baseResModel.getStatus());
                vpnConnectionResponse.setErrorCode(baseResModel.getErrorCode());
                vpnConnectionResponse.setMessage(baseResModel.getMessage());
                controller.dispatchVPNConnectResult(status, vpnConnectionResponse);
                break;
            case VPN_DISCONNECT:
                controller.dispatchVPNDisconnectResult(status, baseResModel);
                break;
            case VPN_COUNTRIES_LIST:
                VPNCountriesListResponse vpnCountriesListResponse = new VPNCountriesListResponse();
                vpnCountriesListResponse.setStatus(baseResModel.getStatus());
                vpnCountriesListResponse.setErrorCode(baseResModel.getErrorCode());
                vpnCountriesListResponse.setMessage(baseResModel.getMessage());
                controller.dispatchVPNCountriesListResult(status, vpnCountriesListResponse);
                break;
            case UPLOAD_PROFILE_PIC:
                UploadPicResponse uploadPicResponse = new UploadPicResponse();
                uploadPicResponse.setStatus(baseResModel.getStatus());
                uploadPicResponse.setErrorCode(baseResModel.getErrorCode());
                uploadPicResponse.setMessage(baseResModel.getMessage());
                // Upload failures get an UploadPicResponse; delete failures, in the next case,
                // pass the base model.
                controller.dispatchUploadProfilePicStatus(status, uploadPicResponse);
                break;
            case DELETE_PROFILE_PIC:
                controller.dispatchDeleteProfilePicStatus(status, baseResModel);
                break;
            case ADD_TO_APPS:
                PlatformFilterUpdateResponse platformFilterUpdateResponseAddToApps = new PlatformFilterUpdateResponse();
                platformFilterUpdateResponseAddToApps.setErrorCode(baseResModel.getErrorCode());
                platformFilterUpdateResponseAddToApps.setMessage(baseResModel.getMessage());
                platformFilterUpdateResponseAddToApps.setStatus(baseResModel.getStatus());
                // ADD_TO_APPS reuses the platform update response type but has its own dispatch
                // method.
                controller.dispatchCircleUAddToAppsResponse(status, platformFilterUpdateResponseAddToApps);
                break;
            case EPSB_EVENTS:
                controller.dispatchUpCLoudEPSBEventsResult(status, baseResModel);
                break;
            case SERVICES_GET_SUBSCRIPTIONS:
                // Built with a null constructor argument, then given the copied error fields.
                ServicesSubscriptionResponse servicesSubscriptionResponse = new ServicesSubscriptionResponse(null);
                servicesSubscriptionResponse.setStatus(baseResModel.getStatus());
                servicesSubscriptionResponse.setErrorCode(baseResModel.getErrorCode());
                servicesSubscriptionResponse.setMessage(baseResModel.getMessage());
                controller.dispatchServiceSubscriptionsResult(status, servicesSubscriptionResponse);
                break;
            case SERVICES_ACTIVATE:
                ServicesActivationCHPResponse servicesActivationCHPResponse = new ServicesActivationCHPResponse();
                servicesActivationCHPResponse.setStatus(baseResModel.getStatus());
                servicesActivationCHPResponse.setErrorCode(baseResModel.getErrorCode());
                servicesActivationCHPResponse.setMessage(baseResModel.getMessage());
                // Activation failures get their own response type with the three copied fields.
                controller.dispatchServiceActivationResult(status, servicesActivationCHPResponse);
                break;
            default:
                // An unlisted constant is only logged, so no listener is told about the failure.
                NtgrLogger.ntgrLog("RetrofitResponseHandler","digestResponse: default case called, no action available.");
        }
    }


    /**
     * Show network error to the user with respect to API call for e.g. if BST status response is failed, then "GET_BST_STATUS" will be the the parameter for retrofitErrorEnum
     *
     * @param context
     * @param controller        DeviceAPIController object to dispatch responses or retry api
     * @param retrofitErrorEnum This enum holds the unique constants for each request and differentiate them from each other
     */
    public void showNetworkErrorResponse(@NonNull Context context, @NonNull DeviceAPIController controller, @NonNull final ApiConstants.UpCloudApi retrofitErrorEnum) {
        //No Network error
        BaseResModel baseResModel = new BaseResModel();
        // No throwable is consulted here: message and code are fixed, and the same code is also
        // the dispatch status.
        baseResModel.setMessage(context.getString(R.string.no_network_error));
        baseResModel.setErrorCode(ApiConstants.NETWORK_NOT_CONNECTE_ERROR);
        digestResponse(ApiConstants.NETWORK_NOT_CONNECTE_ERROR, controller, baseResModel, retrofitErrorEnum);
    }

    /**
     * It parse the retrofit response and dispatches the response to the registered listeners of DeviceAPIController class
     *
     * @param status            HTTP Standard status code
     * @param errorBody         In this {@link ResponseBody} parameter in case of 400,401,404,412,500 errors values will be send
     * @param message           In this parameter message send by server will be populated
     * @param controller        DeviceAPIController object to dispatch responses or retry api
     * @param retrofitErrorEnum This enum holds the unique constants for each request and differentiate them from each other
     * @return True if the requests status is of success, else False
     */
    public boolean parseRetrofitResponse(int status, @Nullable ResponseBody errorBody, @Nullable String message
            , @NonNull DeviceAPIController controller, @NonNull final ApiConstants.UpCloudApi retrofitErrorEnum) {
        // Returns true only for the success code; for any other status it dispatches an error
        // itself and returns false. For example, a 401 with body carrying a code and message is
        // dispatched with status 401 and those values, while a 403 is dispatched as 460 with the
        // message argument.
        switch (status) {
            case ApiConstants.SUCCES_HTTP_CODE:
                // Nothing is dispatched on success; the caller is left to read the body and
                // dispatch the result.
                return true;
            case ApiConstants.NOT_FOUND_HTTP_CODE:
            // 401 and 412 are handled here, but the circle usage overload does not list them, so
            // there they fall to the 460 default.
            case 412: //PRECONDITION_FAILED
            case 401:
            case ApiConstants.BAD_REQUEST_HTTP_CODE:
            case ApiConstants.INTERNAL_SERVER_ERROR_CODE:
                // The error body is read as JSON and mapped onto BaseResModel with Gson, so
                // whatever the server sends under BaseResModel's field names fills the model.
                JsonParser parser = new JsonParser();
                BaseResModel baseResModel = null;

                try {
                    if (errorBody != null) {
                        // string() reads the whole body; an OkHttp ResponseBody can be consumed
                        // only once, so the caller must not have read it already.
                        JsonElement mJson = parser.parse(errorBody.string());
                        Gson gson = new Gson();
                        baseResModel = gson.fromJson(mJson, BaseResModel.class);
                    }
                    // If no body was given or Gson produced null, an empty model is used so
                    // digestResponse never receives null.
                    if (baseResModel == null) {
                        baseResModel = new BaseResModel();
                    }
                } catch (Exception e) {
                    // Any read or parse failure, such as malformed JSON, is logged and replaced
                    // with an empty model, so the failure status is still dispatched.
                    NtgrLogger.ntgrLog("RetrofitResponseHandler", "Inside exception of parsing", e);
                    baseResModel = new BaseResModel();
                }
                // Dispatches with the HTTP status itself rather than a local code.
                digestResponse(status, controller, baseResModel, retrofitErrorEnum);
                return false;
            default:
                //For Corresponding status code , show HTTP error
                BaseResModel baseResModel1 = new BaseResModel();
                // Any status outside the listed ones is reported with error code 460 and dispatch
                // status 460; the real HTTP status is not passed on, only the message argument or
                // an empty string when it is null.
                baseResModel1.setMessage(message == null ? "" : message);
                baseResModel1.setErrorCode(460);
                digestResponse(460, controller, baseResModel1, retrofitErrorEnum);
                return false;
        }
    }

    // Used for circle usage requests
    public boolean parseRetrofitResponse(int status, @Nullable ResponseBody errorBody, @Nullable String message
            , @NonNull DeviceAPIController controller, @NonNull final ApiConstants.UpCloudApi retrofitErrorEnum, @NonNull String hashKey, @NonNull String profileId, @NonNull String day, @NonNull String nday) {
        // Same parsing as the other overload, but results go to digestCircleUsageResponse with the
        // hash key, profile id and day values passed through unchanged.
        switch (status) {
            case ApiConstants.SUCCES_HTTP_CODE:
                return true;
            // Only the not-found, bad-request and internal-server-error statuses parse the error
            // body here; a 401 or 412 reaches the default and is reported as 460.
            case ApiConstants.NOT_FOUND_HTTP_CODE:
            case ApiConstants.BAD_REQUEST_HTTP_CODE:
            case ApiConstants.INTERNAL_SERVER_ERROR_CODE:
                JsonParser parser = new JsonParser();
                BaseResModel baseResModel = null;
                try {
                    if (errorBody != null) {
                        // The body is read once with string(); an absent body, a null Gson result
                        // or any exception each leave an empty model.
                        JsonElement mJson = parser.parse(errorBody.string());
                        Gson gson = new Gson();
                        baseResModel = gson.fromJson(mJson, BaseResModel.class);
                    }
                    if (baseResModel == null) {
                        baseResModel = new BaseResModel();
                    }
                } catch (Exception e) {
                    NtgrLogger.ntgrLog("RetrofitResponseHandler", "Inside exception of parsing", e);
                    baseResModel = new BaseResModel();
                }
                // Dispatches with the HTTP status and the parsed or empty model.
                digestCircleUsageResponse(status, controller, baseResModel, retrofitErrorEnum, hashKey, profileId, day, nday);
                return false;
            default:
                //For Corresponding status code , show HTTP error
                BaseResModel baseResModel1 = new BaseResModel();
                baseResModel1.setMessage(message == null ? "" : message);
                baseResModel1.setErrorCode(460);
                // Unlisted statuses are reported as 460 with the message argument or an empty
                // string.
                digestCircleUsageResponse(460, controller, baseResModel1, retrofitErrorEnum, hashKey, profileId, day, nday);
                return false;
        }
    }

    /**
     * Only the two usage constants produce a dispatch; any other constant falls to the empty
     * default and nothing is reported. The category dispatch receives the profile id, while the
     * sites dispatch does not.
     */
    private void digestCircleUsageResponse(int status, @NonNull DeviceAPIController controller, @NonNull BaseResModel baseResModel, @NonNull final ApiConstants.UpCloudApi retrofitErrorEnum, @NonNull String hashKey, @NonNull String profileId, @NonNull String day, @NonNull String nday) {
        switch (retrofitErrorEnum) {
            case GET_CIRCLE_USAGE_CATEGORY:
                CircleUsageCategoryResponse circleUsageCategoryResponse = new CircleUsageCategoryResponse();
                circleUsageCategoryResponse.setErrorCode(baseResModel.getErrorCode());
                circleUsageCategoryResponse.setMessage(baseResModel.getMessage());
                circleUsageCategoryResponse.setStatus(baseResModel.getStatus());
                // Passes the hash key, profile id and both day values so the listener can match
                // the failure to its request.
                controller.dispatchCircleUsageCategoryResponse(status, circleUsageCategoryResponse, hashKey, profileId, day, nday);
                break;
            case GET_CIRCLE_USAGE_SITES:
                CircleUsageSiteResponse circleUsageSiteResponse = new CircleUsageSiteResponse();
                circleUsageSiteResponse.setErrorCode(baseResModel.getErrorCode());
                circleUsageSiteResponse.setMessage(baseResModel.getMessage());
                circleUsageSiteResponse.setStatus(baseResModel.getStatus());
                // The sites dispatch takes hash key and days only.
                controller.dispatchCircleUsageSitesResponse(status, circleUsageSiteResponse, hashKey, day, nday);
                break;

            default:
                break;
        }

    }


    /**
     * Stored for a later NATIVE_ARMOR_SET_SCORE retry; the list object itself is kept, not a copy.
     */
    public void setCriteriaList(@NonNull List<JsonObject> criteriaList) {
        this.criteriaList = criteriaList;
    }

    /**
     * Read by both history retries together with maxRecords and time.
     */
    public void setDay(@NonNull String day) {
        this.day = day;
    }

    /**
     * Read by both history retries together with day and maxRecords.
     */
    public void setTime(@NonNull String time) {
        this.time = time;
    }

    @NonNull
    public PlatformFilterState getPlatformFilterState() {
        // Returns the stored state, which is null until setPlatformFilterState runs.
        return platformFilterState;
    }

    public void setPlatformFilterState(@NonNull PlatformFilterState platformFilterState) {
        // Read by both UPDATE_PLATFORM and ADD_TO_APPS retries, so setting it for one changes what
        // the other resends.
        this.platformFilterState = platformFilterState;
    }

    public void setMaxRecords(@NonNull String maxRecords) {
        // Read by both history retries together with day and time.
        this.maxRecords = maxRecords;
    }

    public void setTotalScore(int totalScore) {
        // Read only by NATIVE_ARMOR_SET_SCORE retries.
        this.totalScore = totalScore;
    }

    @NonNull
    public List<PlatformFilterState> getPlatformFilterStateList() {
        return platformFilterStateList;
    }

    public void setPlatformFilterStateList(@NonNull List<PlatformFilterState> platformFilterStateList) {
        // Read only by SAVE_PLATFORM_LIST retries; the list reference is stored as given.
        this.platformFilterStateList = platformFilterStateList;
    }

    @NonNull
    public List<CategoryFilterState> getCategoryFilterStateList() {
        return categoryFilterStateList;
    }

    public void setCategoryFilterStateList(@NonNull List<CategoryFilterState> categoryFilterStateList) {
        // Read only by SAVE_CATEGORY_LIST retries; the list reference is stored as given.
        this.categoryFilterStateList = categoryFilterStateList;
    }

    @NonNull
    public CategoryFilterState getCategoryFilterState() {
        return categoryFilterState;
    }

    public void setCategoryFilterState(@NonNull CategoryFilterState categoryFilterState) {
        // Read only by UPDATE_CATEGORY retries.
        this.categoryFilterState = categoryFilterState;
    }

    public void setAppId(@NonNull String appId) {
        // Needed before an AUTHORIZE_KID_DEVICE retry, together with the physical and child device
        // macs.
        this.appId = appId;
    }

    public void setChildDeviceMac(@NonNull String childDeviceMac) {
        // Needed before an AUTHORIZE_KID_DEVICE retry, together with the physical mac and app id.
        this.childDeviceMac = childDeviceMac;
    }

    public void setTimeLimitReward(@NonNull List<TimeLimitReward> timeLimitReward) {
        // Read only by ADD_TIME_LIMIT_REWARD retries.
        this.timeLimitReward = timeLimitReward;
    }

    public void setCustomFilterState(@NonNull CustomFilterState customFilterState) {
        // Shared by the add and delete custom-filter retries.
        this.customFilterState = customFilterState;
    }

    @NonNull
    public List<FlexOffTime> getFlexOffTimes() {
        return flexOffTimes;
    }

    public void setFlexOffTimes(@NonNull List<FlexOffTime> flexOffTimes) {
        // Shared by the bedtime and off-time retries.
        this.flexOffTimes = flexOffTimes;
    }

    @NonNull
    public List<TimeLimit> getTimeLimits() {
        return timeLimits;
    }

    public void setTimeLimits(@NonNull List<TimeLimit> timeLimits) {
        // Read by CIRCLE_SET_TIME_LIMITS retries together with weekend.
        this.timeLimits = timeLimits;
    }

    public void setAdminDeviceMac(@NonNull String adminDeviceMac) {
        // Read only by SET_ADMINDEVICE_MAC retries.
        this.adminDeviceMac = adminDeviceMac;
    }

    @NonNull
    public String getPhysicalMacAddress() {
        return physicalMacAddress;
    }

    public void setPhysicalMacAddress(@NonNull String physicalMacAddress) {
        // Needed before an AUTHORIZE_KID_DEVICE retry, where it is the first mac argument.
        this.physicalMacAddress = physicalMacAddress;
    }

    @NonNull
    public VPNConnectionRequest getVpnConnectionRequest() {
        return vpnConnectionRequest;
    }

    public void setVpnConnectionRequest(@NonNull VPNConnectionRequest vpnConnectionRequest) {
        // Read only by VPN_CONNECT retries.
        this.vpnConnectionRequest = vpnConnectionRequest;
    }

    public void setWeekend(@Nullable String weekend) {
        // Accepts null, which the time-limit retry passes on unchanged.
        this.weekend = weekend;
    }

    @NonNull
    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(@NonNull String profileId) {
        // Sets the field digestResponse reads for CIRCLE_ADD_DEVICE_TO_PROFILE; retries use the
        // profileID parameter instead.
        this.profileId = profileId;
    }

    @NonNull
    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(@NonNull String macAddress) {
        // Sets the mac that digestResponse logs and dispatches for CIRCLE_ADD_DEVICE_TO_PROFILE.
        this.macAddress = macAddress;
    }

    public boolean isEnableCirclev2() {
        return enableCirclev2;
    }

    public void setEnableCirclev2(boolean enableCirclev2) {
        // Read only by ENABLE_CIRCLEV2 retries.
        this.enableCirclev2 = enableCirclev2;
    }

    public void setKidDeviceMac(@NonNull String kidDeviceMac) {
        // Read only by DELETE_KID_DEVICE retries.
        this.kidDeviceMac = kidDeviceMac;
    }

    @NonNull
    public File getFile() {
        return file;
    }

    public void setFile(@NonNull File file) {
        // Read only by UPLOAD_PROFILE_PIC retries.
        this.file = file;
    }

    @NonNull
    public UpCloudEPSBModel getUpCloudEPSBModel() {
        return upCloudEPSBModel;
    }

    public void setUpCloudEPSBModel(@NonNull UpCloudEPSBModel upCloudEPSBModel) {
        // Read only by EPSB_EVENTS retries.
        this.upCloudEPSBModel = upCloudEPSBModel;
    }

    public void setServiceName(@NonNull String serviceName) {
        // Shared by the subscription-status and service-activation retries.
        this.serviceName = serviceName;
    }

    @NonNull
    private String getDeviceId(@Nullable String deviceId) {
        // A null id becomes an empty string so controller calls get a non-null String; an empty id
        // is passed through as is.
        return deviceId == null ? "" : deviceId;
    }

    @NonNull
    private String getMac(@Nullable String mac) {
        // A null mac becomes an empty string, used for the add-device and pause-device retries.
        return mac == null ? "" : mac;
    }

    @NonNull
    private String getProfileId(@Nullable String profileId) {
        // A null profile id becomes an empty string, used both by retries and by the add-device
        // dispatch.
        return profileId == null ? "" : profileId;
    }


}
