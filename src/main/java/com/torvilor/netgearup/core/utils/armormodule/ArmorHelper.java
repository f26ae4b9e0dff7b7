/*
 * Wraps the device controller's asynchronous armor requests in callback-based calls and holds two
 * static checks for starting armor auto activation. Each hit method stores the caller's callback
 * in a field, registers this helper with DeviceAPIController under its class name and starts the
 * request. The controller later answers through the overridden handler methods, which pass the
 * result to private handle methods that turn the success code and response fields into calls on
 * the stored callback. Requests use one of two registrations: the UP backend one for BD status,
 * pair token and push registration, or the native armor score one for setting and reading the
 * score. Stored callbacks are cleared once their response is handled, and isArmorTrial answers
 * from the router state without a request.
 */
package com.torvilor.netgearup.core.utils.armormodule;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.model.responses.GetSecurityScore;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.nhora.armor.ArmorContract;
import com.torvilor.nhora.armor.ArmorUtilsKt;
import com.torvilor.nhora.cam.CamWrapper;

import java.util.List;

public class ArmorHelper implements DeviceAPIController.UpBackendArmorApiCallbackHandler, DeviceAPIController.NativeArmorScoreCallbackHandler {

    /**
     * The four collaborators are set once in the constructor; routerStatusModel supplies the
     * serial number for device id lookups and the state read by isArmorTrial.
     */
    private final LocalStorageModel localStorageModel;
    private final DeviceAPIController deviceAPIController;
    private final RouterStatusModel routerStatusModel;
    private final BillingSdkHandler billingSdkHandler;

    /**
     * Set by hitGetCurrentBdStatusApi and cleared after its response; while non-null it also
     * counts as a pending UP backend request when deciding whether to unregister.
     */
    @Nullable
    private GetCurrentBdStatusCallback getCurrentBdStatusCallback;

    /**
     * Shared by both hitGetNgPairTokenApi overloads, so a second call before the first answer
     * replaces the callback and only the latest one is notified.
     */
    @Nullable
    private GetPairTokenCallback getPairTokenCallback;

    /**
     * Set by hitUpdateBdStatusApi, read by handleUpdateBdStatusResponse and cleared by
     * updateBdResponse after that handler returns.
     */
    @Nullable
    private UpdateBdStatusCallback updateBdStatusCallback;

    /**
     * Cleared by handleArmorScoreSetResponse on every set-score response, whether it succeeded or
     * failed.
     */
    @Nullable
    private SetScoreForNativeArmorCallback setScoreForNativeArmorCallback;

    /**
     * Cleared by handleGetArmorScoreResponse on every get-score response, whether it succeeded or
     * failed.
     */
    @Nullable
    private GetScoreForNativeArmorCallback getScoreForNativeArmorCallback;

    /**
     * Unlike the other UP backend callbacks, this one receives the raw success code instead of
     * being split into success and failure methods.
     */
    @Nullable
    private RegisterForPushNotificationCallback registerForPushNotificationCallback;


    /**
     * failure is called when the success code is not 1; otherwise exactly one of the other four is
     * called for subscription status 0, 1, 2 or 3, and none for any other status.
     */
    public interface GetCurrentBdStatusCallback {
        void failure(@Nullable String message, int errorCode);

        void subscribed(@NonNull BaseResponseModel baseResponseModel);

        void notSubscribed();

        void expired();

        void renewed(@NonNull BaseResponseModel baseResponseModel);
    }

    /**
     * success gets the whole response model when the code is 1; failure gets its message and error
     * code.
     */
    public interface SetScoreForNativeArmorCallback {
        void success(@NonNull BaseResModel baseResModel);

        void failure(@Nullable String message, int errorCode);
    }

    /**
     * success gets the parsed score response when the code is 1; failure gets its message and
     * error code.
     */
    public interface GetScoreForNativeArmorCallback {
        void success(@NonNull GetSecurityScore getSecurityScore);

        void failure(@Nullable String message, int errorCode);
    }

    /**
     * success is given only the pair token taken from the response, which may be null even on a
     * successful call.
     */
    public interface GetPairTokenCallback {
        void success(@Nullable String pairToken);

        void failure(@Nullable String message, int errorCode);
    }

    /**
     * Both methods get the whole response model; only success is preceded by a refresh of
     * purchased contracts and an armor enable event.
     */
    public interface UpdateBdStatusCallback {
        void success(@NonNull BaseResponseModel baseResponseModel);

        void failure(@NonNull BaseResponseModel baseResponseModel);
    }

    /**
     * Called with the success code and response exactly as the controller delivered them.
     */
    public interface RegisterForPushNotificationCallback {
        void registerForPushNotificationResponse(int successCode, @NonNull final BaseResponseModel baseResponseObject);
    }

    /**
     * Nothing is registered here; each request registers this helper with the controller just
     * before it is sent.
     */
    public ArmorHelper(@NonNull DeviceAPIController deviceAPIController, @NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel, @NonNull BillingSdkHandler billingSdkHandler) {
        this.deviceAPIController = deviceAPIController;
        this.localStorageModel = localStorageModel;
        this.routerStatusModel = routerStatusModel;
        this.billingSdkHandler = billingSdkHandler;
    }

    /**
     * <h1>canStartAAADuringDashboard</h1>
     * <p>
     * Checks whether the armor auto activation can be started from the dashboard: no reattempt has been
     * done yet for this router, the router is a Costco SKU / RS400 or the flow is for Best Buy, armor is
     * not active, the session did not start from onboarding and no reattempt is in progress.
     *
     * @param isAAAForBBY A value of isAAAForBBY : allows to show for Best Buy customers
     *                    True for Best Buy
     *                    False for other regions
     * @param localStorageModel local storage model obj
     * @return True if armor auto activation can be started, else False
     */
    public static boolean canStartAAADuringDashboard(boolean isAAAForBBY, @NonNull final LocalStorageModel localStorageModel, @NonNull final RouterStatusModel routerStatusModel, boolean isAAAReattemptStart) {

        // All five conditions must hold. For example, reattempt not done, a router that is neither
        // Costco SKU nor RS400 but isAAAForBBY true, armor status 0, not from onboarding and no
        // reattempt starting gives true; any nonzero armor status alone makes it false.
        return !localStorageModel.getAAAReattemptDone(routerStatusModel.serialNumber)
                && (ProductTypeUtils.isRouterCostckoSkuOrRS400(routerStatusModel)|| isAAAForBBY)
                && routerStatusModel.getArmorCurrentStatus() == 0
                && !routerStatusModel.isSessionfromOnboarding
                && !isAAAReattemptStart;
    }

    /**
     * <h1>canStartAAA</h1>
     * <p>
     * Checks whether the armor auto activation can be started during onboarding: CIF is enabled,
     * LantaVia is supported, the flow comes from onboarding and the AAA popup is to be shown.
     *
     * @param isFromOnBoarding True if called from the onboarding flow
     * @param routerStatusModel router status model obj
     * @return True if armor auto activation can be started, else False
     */
    public static boolean canStartAAA(boolean isFromOnBoarding, @NonNull final RouterStatusModel routerStatusModel) {

        // The checks short-circuit in order, so the feature list's LantaVia entry is read only
        // when CIF is enabled.
        return FeatureListHelper.isCIFEnabled(routerStatusModel) && FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())
                && isFromOnBoarding && routerStatusModel.getShowAAAPopup();
    }

    /**
     * <h1>hitNativeArmorScoreSetApi</h1>
     * <p>
     * This method will only be used to set the security score for native armor.
     *
     * @param roundingOfScore     rounded security score
     * @param armorServices       list of check security api response for native armor
     */
    public void hitNativeArmorScoreSetApi(int roundingOfScore, @NonNull List<JsonObject> armorServices, @Nullable SetScoreForNativeArmorCallback setScoreForNativeArmorCallback) {
        // The callback is stored before the request is sent so the handler finds it when the
        // response comes back.
        this.setScoreForNativeArmorCallback = setScoreForNativeArmorCallback;
        // Set and get score requests use the same native score registration, and each response
        // handler removes it.
        registerArmorHelperAsArmorScoreSetApiCallbackHandler();
        // The same access token is sent with the request and used as part of the key for the
        // stored device id.
        final String ssoToken = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, ssoToken);
        // The controller takes the device id as an int, so the stored string is converted here.
        final int deviceIdInt = StringUtils.parseInt(deviceId, 0);
        // The endpoint constant selects the set-score call; the response arrives in
        // setSecurityScoreResponse.
        deviceAPIController.hitNativeArmorScoreSetApi(ssoToken,deviceIdInt,roundingOfScore,armorServices, ApiConstants.UpCloudApi.NATIVE_ARMOR_SET_SCORE);
    }

    /**
     * <p>
     * hitNativeArmorScoreGetApi
     * <p>
     * This method will only be used to hit the getScore api.
     *
     * @param getScoreForNativeArmorCallback  to set result from response of getScore api
     */
    public void hitNativeArmorScoreGetApi(@Nullable GetScoreForNativeArmorCallback getScoreForNativeArmorCallback) {
        this.getScoreForNativeArmorCallback = getScoreForNativeArmorCallback;
        registerArmorHelperAsArmorScoreSetApiCallbackHandler();
        final String ssoToken = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, ssoToken);
        final int deviceIdInt = StringUtils.parseInt(deviceId, 0);
        // The response arrives in getSecurityScoreResponse, which hands it to
        // handleGetArmorScoreResponse.
        deviceAPIController.hitNativeArmorScoreGetApi(ssoToken,deviceIdInt, ApiConstants.UpCloudApi.NATIVE_ARMOR_GET_SCORE);
    }

    //for register in Android Push Notification
    public void hitRegisterForPushNotificationApi(@NonNull final String token, @Nullable final String firebaseInstanceToken, @NonNull final String mobileType, @Nullable final LantaViaHandler lantaViaHandler, @Nullable final CIFEngine cifEngine, @Nullable RegisterForPushNotificationCallback registerForPushNotificationCallback) {
        // The response is delivered through registerForPushNotificationResponse, which ignores it
        // while this field is null.
        this.registerForPushNotificationCallback = registerForPushNotificationCallback;
        registerArmorHelperAsUpBackendApiCallbackHandler();
        deviceAPIController.hitregisterForPushNotification(token, firebaseInstanceToken, mobileType, lantaViaHandler, cifEngine);
    }

    public void hitGetCurrentBdStatusApi(@NonNull final String ssoToken, @NonNull final String deviceId, @NonNull final LantaViaHandler lantaViaHandler, @Nullable GetCurrentBdStatusCallback getCurrentBdStatusCallback) {
        // A later call before the response replaces this callback, so only the newest caller is
        // notified.
        this.getCurrentBdStatusCallback = getCurrentBdStatusCallback;
        registerArmorHelperAsUpBackendApiCallbackHandler();
        deviceAPIController.hitGetCurrentBdStatusApi(ssoToken, deviceId, lantaViaHandler);
    }

    public void hitUpdateBdStatusApi(@NonNull final String ssoToken, @NonNull final String deviceId, final int action, @NonNull final LantaViaHandler lantaViaHandler, @NonNull String activationType,  @Nullable UpdateBdStatusCallback updateBdStatusCallback) {
        // The callback is stored before registering so the pending count in the unregister step
        // includes this request.
        this.updateBdStatusCallback = updateBdStatusCallback;
        registerArmorHelperAsUpBackendApiCallbackHandler();

        NtgrLog.log("ArmorHelper", "activationType " + activationType);

        deviceAPIController.hitUpdateBdStatusApi(ssoToken, deviceId, action, lantaViaHandler, activationType);
    }

    /**
     * This overload sends a null LantaViaHandler to the controller.
     */
    public void hitGetNgPairTokenApi(@NonNull final String ssoToken, @NonNull final String deviceId, @Nullable GetPairTokenCallback getPairTokenCallback) {
        // Same flow as the four-argument overload; both share getPairTokenCallback and the
        // getNGPairTokenResponse handler.
        this.getPairTokenCallback = getPairTokenCallback;
        registerArmorHelperAsUpBackendApiCallbackHandler();
        deviceAPIController.hitGetNgPairToekenApi(ssoToken, deviceId, null);
    }

    public void hitGetNgPairTokenApi(@NonNull final String ssoToken, @NonNull final String deviceId, @Nullable LantaViaHandler lantaViaHandler, @Nullable GetPairTokenCallback getPairTokenCallback) {
        this.getPairTokenCallback = getPairTokenCallback;
        registerArmorHelperAsUpBackendApiCallbackHandler();
        // The response comes back in getNGPairTokenResponse.
        deviceAPIController.hitGetNgPairToekenApi(ssoToken, deviceId, lantaViaHandler);
    }

    /**
     * Responses this helper never requests are ignored, so they neither clear a callback nor
     * unregister.
     */
    @Override
    public void getDevicesListResponse(int successCode, @NonNull BaseResponseModel baseResponseObject) {
        //do nothing
    }

    @Override
    public void registerDeviceResponse(int successCode, @NonNull BaseResponseModel baseResponseObject) {
        //do nothing
    }

    @Override
    public void getCurrentBdStatusResponse(int successCode, @NonNull BaseResponseModel baseResponseObject) {
        // A response with no stored callback is ignored, which keeps an unrequested answer from
        // unregistering this helper.
        if (getCurrentBdStatusCallback != null) {
            // Unregistering runs before the field is cleared so the pending count still includes
            // this request, and the handler runs before clearing because it reads the field.
            unRegisterArmorHelperAsUpBackendApiCallbackHandler();
            handleGetCurrentBdStatusResponse(successCode, baseResponseObject);
            getCurrentBdStatusCallback = null;
        }
    }

    @Override
    public void registerForPushNotificationResponse(int successCode, @NonNull final BaseResponseModel baseResponseObject) {
        // Same guard as the other UP backend responses: nothing happens unless a push registration
        // callback is stored.
        if (registerForPushNotificationCallback != null) {
            unRegisterArmorHelperAsUpBackendApiCallbackHandler();
            registerForPushNotificationCallback.registerForPushNotificationResponse(successCode, baseResponseObject);
            // Cleared after the callback so a repeated response is ignored.
            registerForPushNotificationCallback = null;
        }
    }

    @Override
    public void setSecurityScoreResponse(int successCode, @NonNull BaseResModel baseResModel) {
        // No guard here: the handler always unregisters the score handler and clears the set-score
        // callback, even if none was stored.
        handleArmorScoreSetResponse(successCode, baseResModel);
    }

    @Override
    public void getSecurityScoreResponse(int successCode, @NonNull GetSecurityScore getSecurityScore) {
        // Handled the same way as the set-score response, but with the get-score callback.
        handleGetArmorScoreResponse(successCode, getSecurityScore);
    }

    @Override
    public void updateBdResponse(int successCode, @NonNull BaseResponseModel baseResponseObject) {
        // The update callback is read by the handler, so it is cleared only afterwards.
        if (updateBdStatusCallback != null) {
            unRegisterArmorHelperAsUpBackendApiCallbackHandler();
            handleUpdateBdStatusResponse(successCode, baseResponseObject);
            updateBdStatusCallback = null;
        }
    }

    @Override
    public void setUserDataResponse(int successCode, @NonNull BaseResponseModel baseResponseObject) {
        //do nothing
    }

    @Override
    public void newPushToken(@NonNull String token) {
        //do nothing
    }

    @Override
    public void getNGPairTokenResponse(int successCode, @NonNull BaseResponseModel baseResponseObject) {
        // Only a stored pair token callback causes the response to be handled and the helper to
        // unregister.
        if (getPairTokenCallback != null) {
            unRegisterArmorHelperAsUpBackendApiCallbackHandler();
            handleGetNGPairTokenResponse(successCode, baseResponseObject);
            getPairTokenCallback = null;
        }
    }

    /**
     * Registers this ArmorHelper instance as a handler for Armor API callbacks
     * with the DeviceAPIController, allowing this helper class to receive
     * callbacks from the DeviceAPIController class.
     */
    private void registerArmorHelperAsUpBackendApiCallbackHandler() {
        // Registration uses the class name as its key, so every ArmorHelper instance registers
        // under the same key.
        deviceAPIController.registerUpBackendArmorApiCallbackHandler(this, ArmorHelper.class.getName());
    }

    /**
     * Unregisters this helper class as a handler for Armor API callbacks from
     * the DeviceAPIController once no other request than the answered one is pending,
     * preventing this helper class from receiving any further callbacks from the
     * DeviceAPIController class.
     */
    private void unRegisterArmorHelperAsUpBackendApiCallbackHandler() {
        // The callback of the request being answered is still set here, so 1 means no other
        // request is waiting. For example, with BD status and pair token both pending the count is
        // 2 and the registration stays; when the pair token answer comes after BD status was
        // cleared, the count is 1 and it is removed.
        int pending = (getCurrentBdStatusCallback != null ? 1 : 0) + (getPairTokenCallback != null ? 1 : 0)
                + (updateBdStatusCallback != null ? 1 : 0) + (registerForPushNotificationCallback != null ? 1 : 0);
        if (pending <= 1) {
            deviceAPIController.unRegisterUpBackendArmorApiCallbackHandler(ArmorHelper.class.getName());
        }
    }

    /**
     * Registers this ArmorHelper instance as a handler for native armor score callbacks
     * with the DeviceAPIController, allowing this helper class to receive
     * callbacks from the DeviceAPIController class.
     */
    private void registerArmorHelperAsArmorScoreSetApiCallbackHandler() {
        // Used by both the set and get score requests.
        deviceAPIController.registerNativeArmorScoreBackHandler(this, ArmorHelper.class.getName());
    }

    /**
     * Unregisters this helper class as a handler for native armor score callbacks from
     * the DeviceAPIController, preventing this helper class from receiving any
     * further callbacks from the DeviceAPIController class.
     */
    private void unRegisterArmorHelperAsArmorScoreGetApiCallbackHandler() {
        // Called on every native score response; no pending count is checked here.
        deviceAPIController.unRegisterNativeArmorScoreCallBackHandler(ArmorHelper.class.getName());
    }

    private void handleGetNGPairTokenResponse(int successCode, @NonNull BaseResponseModel baseResponseObject) {
        NtgrLogger.printLogs("ArmorHelper getPairToken", baseResponseObject);
        // A success code of 1 is the only success value; any other code goes to failure with the
        // response's message and error code.
        if (successCode != 1) {
            NtgrLog.log("ArmorHelper", "handleGetNGPairTokenResponse : sending failure  callback for getPairToken API");
            if (getPairTokenCallback != null) {
                getPairTokenCallback.failure(baseResponseObject.getMessage(), baseResponseObject.getErrorCode());
            }
        } else {
            NtgrLog.log("ArmorHelper", "handleGetNGPairTokenResponse : sending success  callback for getPairToken API");
            if (getPairTokenCallback != null) {
                getPairTokenCallback.success(baseResponseObject.getPairToken());
            }
    }
    }

    private void handleUpdateBdStatusResponse(int successCode, @NonNull BaseResponseModel baseResponseObject) {
        NtgrLogger.printLogs("ArmorHelper activateBd", baseResponseObject);
        // Any code other than 1 sends the whole response to failure without refreshing contracts
        // or logging an event.
        if (successCode != 1) {
            NtgrLog.log("ArmorHelper", "handleUpdateBdStatusResponse : sending failure callback for updateBd API");
            if (updateBdStatusCallback != null) {
                updateBdStatusCallback.failure(baseResponseObject);
            }
        } else {
            NtgrLog.log("ArmorHelper", "handleUpdateBdStatusResponse : sending success  callback for updateBd API");
            // Purchased contracts are refreshed before the event and callback, so listeners see
            // the activation after the update.
            billingSdkHandler.refreshGetPurchasedContractsData();
            // The event records "true" only when the response status is exactly 1, otherwise
            // "false".
            NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(),
                    baseResponseObject.getStatus() == 1 ? "true" : "false");
            if (updateBdStatusCallback != null) {
                updateBdStatusCallback.success(baseResponseObject);
            }
        }
    }

    private void handleGetCurrentBdStatusResponse(int successCode, @NonNull BaseResponseModel baseResponseObject) {
        NtgrLogger.printLogs("ArmorHelper getCurrentBdStatus", baseResponseObject);
        if (successCode != 1) {
            NtgrLog.log("ArmorHelper", "handleGetCurrentBdStatusResponse : sending failure callback for getCurrentBdStatus API");
            if (getCurrentBdStatusCallback != null) {
                getCurrentBdStatusCallback.failure(baseResponseObject.getMessage(), baseResponseObject.getErrorCode());
            }
        } else {
            // Status values map 0 to not subscribed, 1 to subscribed, 2 to expired and 3 to
            // renewed; subscribed and renewed also receive the response.
            switch (baseResponseObject.getSubscriptionStatus()) {
                case 0:
                    NtgrLog.log("ArmorHelper", "handleGetCurrentBdStatusResponse : sending not subscribed status callback for getCurrentBdStatus API");
                    if (getCurrentBdStatusCallback != null) {
                        getCurrentBdStatusCallback.notSubscribed();
                    }
                    break;
                case 1:
                    NtgrLog.log("ArmorHelper", "handleGetCurrentBdStatusResponse : sending subscribed status callback for getCurrentBdStatus API");
                    if (getCurrentBdStatusCallback != null) {
                        getCurrentBdStatusCallback.subscribed(baseResponseObject);
                    }
                    break;
                case 2:
                    NtgrLog.log("ArmorHelper", "handleGetCurrentBdStatusResponse : sending expired status callback for getCurrentBdStatus API");
                    if (getCurrentBdStatusCallback != null) {
                        getCurrentBdStatusCallback.expired();
                    }
                    break;
                case 3:
                    NtgrLog.log("ArmorHelper", "handleGetCurrentBdStatusResponse : sending renewed status callback for getCurrentBdStatus API");
                    if (getCurrentBdStatusCallback != null) {
                        getCurrentBdStatusCallback.renewed(baseResponseObject);
                    }
                    break;

                // For any other status no callback method runs, yet the caller still clears the
                // stored callback.
                default:
                    NtgrLog.log("ArmorHelper", "handleGetCurrentBdStatusResponse: default case called, no action available.");
            }
        }
    }

    private void handleArmorScoreSetResponse(int successCode, @NonNull BaseResModel baseResModel) {
        // Unregistering first means a later score response is not delivered here unless a new
        // request registers again.
        unRegisterArmorHelperAsArmorScoreGetApiCallbackHandler();
        if (successCode != 1) {
            NtgrLog.log("ArmorHelper", "handleArmorScoreSetResponse : sending failure callback for setScore API. status code : " + baseResModel.getStatus() + " error code : " + baseResModel.getErrorCode());
            if (setScoreForNativeArmorCallback != null) {
                setScoreForNativeArmorCallback.failure(baseResModel.getMessage(), baseResModel.getErrorCode());
            }
        } else {
            NtgrLog.log("ArmorHelper", "handleArmorScoreSetResponse : sending success callback for setScore API");
            if (setScoreForNativeArmorCallback != null) {
                setScoreForNativeArmorCallback.success(baseResModel);
            }
        }
        // Cleared for both outcomes so each stored callback gets at most one result.
        setScoreForNativeArmorCallback = null;
    }

    private void handleGetArmorScoreResponse(int successCode, @NonNull GetSecurityScore getSecurityScore) {
        unRegisterArmorHelperAsArmorScoreGetApiCallbackHandler();
        if (successCode != 1) {
            // The failure log reports the response's status and error code before the caller is
            // told.
            NtgrLog.log("ArmorHelper", "handleGetArmorScoreResponse : sending failure callback for setScore API. status code : " + getSecurityScore.getStatus() + " error code : " + getSecurityScore.getErrorCode());
            if (getScoreForNativeArmorCallback != null) {
                getScoreForNativeArmorCallback.failure(getSecurityScore.getMessage(), getSecurityScore.getErrorCode());
            }
        } else {
            NtgrLog.log("ArmorHelper", "handleGetArmorScoreResponse : sending success callback for setScore API");
            if (getScoreForNativeArmorCallback != null) {
                getScoreForNativeArmorCallback.success(getSecurityScore);
            }
        }
        // Cleared for both outcomes, matching the set-score handler.
        getScoreForNativeArmorCallback = null;
    }

    /**
     * Returns true when the stored response's service type is "Trial" in any letter case,
     * otherwise when the router's armor contract has the TRIAL plan type. For example, a service
     * type of "TRIAL" gives true at once, while an empty or "Paid" service type leads to the
     * contract check.
     */
    public boolean isArmorTrial() {

        BaseResponseModel baseResponseModel = routerStatusModel.getBaseResponseModel();
        NtgrLog.log("ArmorHelper", "isArmorTrial: baseResponseModel = " + baseResponseModel);

        boolean isTrial = false;
        if (baseResponseModel != null && ! TextUtils.isEmpty(baseResponseModel.getServiceType()) && baseResponseModel.getServiceType().equalsIgnoreCase("Trial")) {
            NtgrLog.log("ArmorHelper", "isArmorTrial: service type is available");
            isTrial = true;
        } else {

            // The contract is looked up only when the service type did not already mark a trial,
            // including when the response model is null.
            final ArmorContract armorContract = ArmorUtilsKt.getArmorContract(routerStatusModel);
            if (armorContract != null && armorContract.getPlanType() == ArmorContract.PlanType.TRIAL) {
                isTrial = true;
            }

            // The contract is serialized with Gson for logging, which prints null when no contract
            // exists.
            NtgrLog.log("ArmorHelper", "isArmorTrial: armorContract = " + new GsonBuilder().setPrettyPrinting().create().toJson(armorContract));
        }


        NtgrLog.log("ArmorHelper", "isArmorTrial: isTrial = " + isTrial);

        return isTrial;
    }
}
