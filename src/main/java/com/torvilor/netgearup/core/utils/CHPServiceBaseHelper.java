/*
 * Decides whether a failed cloud request can be retried and sends it to a recovery step. The
 * recovery step is either a CAM login (SSO) or a CIF engine run. Requests waiting on each step are
 * held in a separate queue: cifSsoRetryQueue for login and cifRetryQueue for CIF. When the CAM SDK
 * event listener or the CIF callback reports an outcome, every queued request is passed to
 * handleError, which subclasses override. chpCommonErrorHandler maps API error codes onto these
 * paths. chpErrorHandlerForBGServices only clears local state.
 */
package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.CamSdkEvents;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CommonSsoCifRetryValues;
import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.CIFResponseModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.glassbox.GlassboxWrapper;
import com.torvilor.nhora.instabug.InstabugWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CHPServiceBaseHelper {
    @NonNull
    protected Context appContext;
    @NonNull
    protected DeviceAPIController deviceAPIController;
    @NonNull
    protected LocalStorageModel localStorageModel;
    @NonNull
    protected RouterStatusModel routerStatusModel;
    @NonNull
    protected BillingSdkHandler billingSdkHandler;
    @NonNull
    protected CIFEngine cifEngine;
    @NonNull
    protected NavController navController;
    /**
     * Copy of the request to replay through the no-argument chpCommonSSOHandler; written only by
     * the account-mismatch branches of handleCIFCallback and chpCommonErrorHandler, and null until
     * one of them runs.
     */
    private CommonSsoCifRetryValues savedSsoCifRetryValues;
    @NonNull
    protected List<String> appSeeProfileErrors = new ArrayList<>();

    /**
     * Requests waiting on the current CAM login; null until the first SSO handling, and replaced
     * by a new list each time a fresh login is started.
     */
    private List<CommonSsoCifRetryValues> cifSsoRetryQueue;
    /**
     * Requests waiting on the current CIF engine run; whether a run is active comes from cifEngine
     * itself, not from a flag here.
     */
    private List<CommonSsoCifRetryValues> cifRetryQueue;
    /**
     * Set when the login UI is launched and cleared only in handleErrorRetryQueue, so SSO requests
     * that arrive in between join the existing queue instead of opening a second login.
     */
    private boolean camAuthInProgress = false;


    public CHPServiceBaseHelper(@NonNull Context context,
                        @NonNull DeviceAPIController deviceAPIController,
                        @NonNull LocalStorageModel localStorageModel,
                        @NonNull RouterStatusModel routerStatusModel,
                        @NonNull BillingSdkHandler billingSdkHandler,
                        @NonNull CIFEngine cifEngine,
                        @NonNull NavController navController) {
        this.appContext = context;
        this.deviceAPIController = deviceAPIController;
        this.localStorageModel = localStorageModel;
        this.routerStatusModel = routerStatusModel;
        this.billingSdkHandler = billingSdkHandler;
        this.cifEngine = cifEngine;
        this.navController = navController;
    }


    /******************************
     *            HELPERS
     *******************************/

    protected boolean validateDeviceID(@Nullable String deviceID, @NonNull CommonSsoCifRetryValues retryValues) {
        // A null or empty ID sends the request to CIF and returns false so the caller stops; for
        // example, with deviceID "" the values are queued and later receive handleError(values, 0,
        // null, true) if CIF succeeds.
        if (TextUtils.isEmpty(deviceID)) {
            NtgrLogger.ntgrLog("CHPServiceBaseHelper", "validateDeviceID -> Empty Device ID. Calling CIF handler -> " + retryValues.getUpCloudApi());
            chpCommonCIFHandler(retryValues);
            return false;
        }
        NtgrLogger.ntgrLog("CHPServiceBaseHelper", "validateDeviceID -> Present Device ID -> " + retryValues.getUpCloudApi());
        return true;
    }

    protected boolean validateSSOToken(@NonNull String ssoToken, @NonNull CommonSsoCifRetryValues retryValues) {
        // An empty token defers the request to a CAM login, whose outcome reaches the request
        // through handleErrorRetryQueue instead of this return value.
        if (TextUtils.isEmpty(ssoToken)) {
            NtgrLogger.ntgrLog("CHPServiceBaseHelper", "validateSSOToken -> Empty SSO Token. Calling SSO handler -> " + retryValues.getUpCloudApi());
            chpCommonSSOHandler(retryValues);
            return false;
        }
        NtgrLogger.ntgrLog("CHPServiceBaseHelper", "validateSSOToken -> SSO Token present -> " + retryValues.getUpCloudApi());
        return true;
    }


    /******************************
     *           SSO HANDLER
     *******************************/

    public void chpCommonSSOHandler() {
        // Requires savedSsoCifRetryValues to be set first, since it is dereferenced here for
        // logging.
        NtgrLogger.ntgrLog("CHPServiceBaseHelper", "circleCommonSSOHandler without param" + savedSsoCifRetryValues.getUpCloudApi());
        chpCommonSSOHandler(savedSsoCifRetryValues);
    }

    private void chpCommonSSOHandler(@NonNull final CommonSsoCifRetryValues commonSsoCifRetryValues) {
        NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler -> API: "  + commonSsoCifRetryValues.getUpCloudApi());
        // Every call installs a new listener on the shared account manager; most handlers remove
        // it again once they have settled the queue, so later CAM events do not reach this helper.
        CommonAccountManager.getInstance().setCamSDKEvents(new CamSdkEvents() {
            @Override
            public void onLoginSuccess() {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler CamSdkEvents onLoginSuccess");
                OptimizelyHelper.trackEventDeviceId("CAM_ProcessCompleted_DevID");
                // Login success settles every queued request with code 0, no message and the
                // periodic flag true, which lets subclasses reissue them.
                handleErrorRetryQueue(0,null, true);
                CommonAccountManager.getInstance().setCamSDKEvents(null);
                // Login success also resets the contract MFA response held in routerStatusModel,
                // in the same order as the registration-success handler.
                routerStatusModel.setCustomerGetContractMFAResponseNull();
                NtgrEventManager.termsAccepted();
            }

            @Override
            public void onLogout() {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler CamSdkEvents onLogout");
                // Logout, billing, email and password events remove the listener without draining
                // the queue, so camAuthInProgress keeps its value.
                InstabugWrapper.logoutInstabug();
                CommonAccountManager.getInstance().setCamSDKEvents(null);
            }

            @Override
            public void onFinishBillingScreen(String sku, String paymentStatus, HashSet<String> billingIDs) {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler CamSdkEvents onFinishBillingScreen");
                CommonAccountManager.getInstance().setCamSDKEvents(null);
            }

            @Override
            public void onCAMGlassBoxEventCallback(String eventName, Map<String, Object> eventData) {
                NtgrEventManager.sendCamGlassBoxEvent(eventName, eventData);
            }

            @Override
            public void onChangeEmailSuccess() {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler CamSdkEvents onChangeEmailSuccess");
                CommonAccountManager.getInstance().setCamSDKEvents(null);
            }

            @Override
            public void onChangePasswordSuccess() {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler CamSdkEvents onChangePasswordSuccess");
                CommonAccountManager.getInstance().setCamSDKEvents(null);
            }

            @Override
            public void onNetworkErrorSkipHandle() {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler CamSdkEvents onNetworkErrorSkipHandle");
                // Unlike onNetworkError, this also closes the CAM screens before draining the queue.
                CamWrapper.get().closeAllCamScreens();
                handleErrorRetryQueue(ApiConstants.INVALID_SSO_TOKEN, "onNetworkErrorSkipHandle", false);
                CommonAccountManager.getInstance().setCamSDKEvents(null);
            }

            @Override
            public void onNetworkError(Throwable th) {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler CamSdkEvents onNetworkError");
                OptimizelyHelper.trackEventDeviceId("CAM_ProcessNotCompleted_DevID");
                deviceAPIController.logOneCloudApiEvent("Cam_OnNetworkError", false, "-1");
                // Every queued request receives INVALID_SSO_TOKEN with the message
                // "onNetworkError"; this also clears camAuthInProgress.
                handleErrorRetryQueue(ApiConstants.INVALID_SSO_TOKEN, "onNetworkError", false);
                CommonAccountManager.getInstance().setCamSDKEvents(null);
            }

            @Override
            public void onCAMLoginErrorCallback() {
                // Only records the failure; the listener stays registered and the queue is not
                // drained, so a later outcome from the same login still settles it.
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler CamSdkEvents onCAMLoginErrorCallback");
                OptimizelyHelper.trackEventDeviceId("CAM_ProcessNotCompleted_DevID");
                TrackingController.sendInstabugCAMLoginError();
            }

            @Override
            public void onShouldShowARNewFlow() {
                NtgrLog.log("CHPServiceBaseHelper","onShouldShowARNewFlow");
            }

            @Override
            public void onRegistrationSuccess() {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler CamSdkEvents onRegistrationSuccess");
                // Registration completes the same way as a login success: the queue is drained
                // with code 0 and the periodic flag true.
                OptimizelyHelper.trackEventDeviceId("CAM_ProcessCompleted_DevID");
                handleErrorRetryQueue(0,null, true);
                CommonAccountManager.getInstance().setCamSDKEvents(null);
                routerStatusModel.setCustomerGetContractMFAResponseNull();
                NtgrEventManager.termsAccepted();
            }

            @Override
            public void onCAMExit2FAScreen() {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler CamSdkEvents onCAMExit2FAScreen");
                // Leaving the 2FA screen is handled like a general CAM exit: every queued request
                // gets INVALID_SSO_TOKEN with "CAM_EXIT".
                handleErrorRetryQueue(ApiConstants.INVALID_SSO_TOKEN, "CAM_EXIT", false);
                CommonAccountManager.getInstance().setCamSDKEvents(null);
            }

            @Override
            public void onCAMExitCallback() {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler CamSdkEvents onCAMExitCallback");
                handleErrorRetryQueue(ApiConstants.INVALID_SSO_TOKEN,"CAM_EXIT", false);
                CommonAccountManager.getInstance().setCamSDKEvents(null);
            }

            @Override
            public void onNetDUMARemindMeLater(String selecteDate, String deferralTitle) {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper","onNetDUMARemindMeLater");
            }

            @Override
            public void onSessionTokenExpired() {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", " CAM onSessionTokenExpired");
                // The listener is kept here because the login screen opens again, and its result
                // must still reach this queue.
                CAMGetterHelper.resetDataOnSessionTokenExpire(routerStatusModel);
                CamWrapper.get().openLoginScreen();
            }

            @Override
            public void onBillingWebviewGlassboxCallback(WebView webView) {
                GlassboxWrapper.get().onBillingWebviewGlassboxCallbackDef(webView);
            }
        });
        if (!camAuthInProgress) {
            //  If CAM SDK is not showing any screen then show a new screen and add the sso token to retry queue
            NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler -> CAM Login NOT in progress. Starting CAM SDK");
            // The prompt event is tagged "tokenBlank" when CAM holds no access token, and
            // "tokenExpired" otherwise.
            NtgrEventManager.ssoPromptEvent("other", TextUtils.isEmpty(CamWrapper.get().getAccessToken()) ? "tokenBlank" : "tokenExpired");

            CommonAccountManager.getInstance().newShowLoginUI();
            NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler -> cifSsoRetryQueue reset");
            // The CIF path keeps its own queue; starting a new login replaces whatever this one
            // held.
            cifSsoRetryQueue = new ArrayList<>();
            cifSsoRetryQueue.add(commonSsoCifRetryValues);
            // Set only after the queue holds this request, so callers that arrive while the login
            // is running append to a list that exists.
            camAuthInProgress = true;
        } else {
            //  If CAM SDK is in progress,  Then add the sso token to retry queue
            NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler -> CAM Login  IN PROGRESS. Adding to Queue");
            // The null branch creates the list, so the request is still drained when the login
            // finishes.
            if (cifSsoRetryQueue != null) {
                cifSsoRetryQueue.add(commonSsoCifRetryValues);
            }else {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonSSOHandler -> cifSsoRetryQueue reset");
                cifSsoRetryQueue = new ArrayList<>();
                cifSsoRetryQueue.add(commonSsoCifRetryValues);
            }

        }
    }


    /**************************************
     *          CIF ENGINE HANDLER
     **************************************/

    /**
     * Common handling for cif along with retry
     *
     * @param commonSsoCifRetryValues : object to relay the info that which API has failed
     */
    private void chpCommonCIFHandler(@NonNull final CommonSsoCifRetryValues commonSsoCifRetryValues) {
        NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonCIFHandler -> API: " + commonSsoCifRetryValues.getUpCloudApi());
        // Registered before the engine is started so the result cannot be missed; the lambda
        // carries this call's retry values, which the 8068 branch treats as the request the alert
        // resumes.
        cifEngine.registerCIFmoduleCallback(cifResponseModel -> handleCIFCallback(commonSsoCifRetryValues, cifResponseModel));

        // The in-progress check is made on the engine itself, so a run started elsewhere also
        // makes this request wait in the queue.
        if (!cifEngine.isCifInProgress()) {
            NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonCIFHandler -> CIF Engine NOT in progress. Starting Engine");
            // if CIF is not in progress, then start and add the retry values in queue
            NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonCIFHandler -> cifSsoRetryQueue reset");
            // The CIF engine keeps its own queue; a fresh engine start replaces whatever it
            // held.
            cifRetryQueue = new ArrayList<>();
            cifRetryQueue.add(commonSsoCifRetryValues);
            // The run is started with the simple name of CircleHelper as its source tag and "CIF"
            // as its label.
            cifEngine.startCIFEngine(CircleHelper.class.getSimpleName(), "CIF");

        } else {
            NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonCIFHandler -> CIF Engine IN PROGRESS. Adding to Queue");
            // If it is already in progress, then just add the retry values in queue
            if (cifRetryQueue != null) {
                cifRetryQueue.add(commonSsoCifRetryValues);
            }else {
                NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonCIFHandler -> cifSsoRetryQueue reset");
                cifRetryQueue = new ArrayList<>();
                cifRetryQueue.add(commonSsoCifRetryValues);
            }

        }
    }

    private void handleCIFCallback(@NonNull CommonSsoCifRetryValues commonSsoCifRetryValues, @NonNull CIFResponseModel cifResponseModel) {
        NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonCIFHandler -> getCifResponse: " + cifResponseModel.getErrorCode());
        // A successful run settles every queued request with code 0, no message and the periodic
        // flag true.
        if (cifResponseModel.isStatus()) {
            handleCifRetryQueue(0, null, true);

        } else if (cifResponseModel.getErrorCode() == ApiConstants.DEVICE_ALREADY_ASSOCIATED_DIFF_ACCOUNT) {
            // 8068 is the error when the router is already linked with other account.
            NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonCIFHandler -> API: " + " error 8068 email is" + cifResponseModel.getEmail() + "::");
            // Stored CIF mappings are discarded before the alert is shown, so the replayed request
            // does not reuse the old association.
            localStorageModel.clearCifMappings();
            savedSsoCifRetryValues = new CommonSsoCifRetryValues(commonSsoCifRetryValues);
            // The alert resumes that one request; the others queued for this run get the error.
            for (CommonSsoCifRetryValues queued : cifRetryQueue) {
                // The comparison is by reference: only the exact instance captured by this
                // callback is skipped, and the copy stored above is a different object.
                if (queued != commonSsoCifRetryValues) {
                    handleError(queued, cifResponseModel.getErrorCode(), cifResponseModel.getErrorMessage(), false);
                }
            }
            // A missing email is passed to the alert as an empty string.
            navController.showCHPHelperAlert(this, appContext.getString(R.string.router_reg_with_other_act), TextUtils.isEmpty(cifResponseModel.getEmail()) ? "" : cifResponseModel.getEmail());
        } else {
            // Any other failure passes the engine's error code and message to every queued
            // request, with the periodic flag false.
            handleCifRetryQueue(cifResponseModel.getErrorCode(), cifResponseModel.getErrorMessage(), false);
        }
        // Unregistered after every outcome; the next chpCommonCIFHandler call registers a new
        // callback before it queues or starts anything.
        cifEngine.unRegisterCIFmoduleCallback();
    }


    /**************************************
     *        ERROR HANDLER HELPERS
     **************************************/

    protected void handleError(@NonNull CommonSsoCifRetryValues commonSsoCifRetryValues, int errorCode, @Nullable String errorMessage, boolean handlePeriodicRequest) {
        // To be overridden by the subclasses
    }

    /**
     * Every queued request gets the same code, message and periodic flag, because one CAM login
     * settles them all. The SSO path ends here, so camAuthInProgress is cleared. The queue is not
     * emptied; the next new login replaces it.
     */
    protected void handleErrorRetryQueue(int errorCode, @Nullable String errorMessage, boolean handlePeriodicRequest){
        // Expects chpCommonSSOHandler to have created cifSsoRetryQueue first; the size is read
        // without a null check.
        NtgrLogger.ntgrLog("CHPServiceBaseHelper", "handleErrorRetryQueue Queue Size: " +cifSsoRetryQueue.size());
        for (CommonSsoCifRetryValues commonSsoCifRetryValues : cifSsoRetryQueue) {
            NtgrLogger.ntgrLog("CHPServiceBaseHelper", "handleErrorRetryQueue -> ErrorHandling for " + commonSsoCifRetryValues.getUpCloudApi());
            handleError(commonSsoCifRetryValues,errorCode,errorMessage, handlePeriodicRequest);
        }
        // Cleared after the loop, so the next SSO failure starts a new login and a new queue.
        camAuthInProgress = false;

    }

    /**
     * Unlike the SSO drain, no state is reset here, because the engine reports its own progress;
     * the list stays until the next fresh engine start replaces it.
     */
    private void handleCifRetryQueue(int errorCode, @Nullable String errorMessage, boolean handlePeriodicRequest) {
        NtgrLogger.ntgrLog("CHPServiceBaseHelper", "handleCifRetryQueue Queue Size: " + cifRetryQueue.size());
        for (CommonSsoCifRetryValues commonSsoCifRetryValues : cifRetryQueue) {
            handleError(commonSsoCifRetryValues, errorCode, errorMessage, handlePeriodicRequest);
        }
    }

    /**
     * Error handling for background services: it only clears local data and never calls
     * handleError, the SSO handler or the CIF handler, so nothing is retried from here.
     */
    @SuppressWarnings({"IfCanBeSwitch"})
    protected void chpErrorHandlerForBGServices(int errorCode, @Nullable String errorMessage, @Nullable CommonSsoCifRetryValues commonSsoCifRetryValues) {
        NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpErrorHandlerForBGServices -> API: " + (commonSsoCifRetryValues != null ? commonSsoCifRetryValues.getUpCloudApi() : " ") + " -> ErrorCode: " + errorCode + "  -> Message: " + errorMessage);
        // Code 7003 drops the parental-control subscription cache for the router's current serial
        // number.
        if (errorCode == 7003) {
            localStorageModel.clearPCSubscriptionCache(routerStatusModel.getSerialNumber());
        } else if (errorCode == ApiConstants.INVALID_SSO_TOKEN){
            NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpErrorHandlerForBGServices ->  sso logout:");
        }else if (errorCode == ApiConstants.INVALID_DEVICE_OR_DEVICE_NOT_EXIST || errorCode == ApiConstants.DEVICE_ALREADY_ASSOCIATED_DIFF_ACCOUNT || errorCode == ApiConstants.DEVICE_NOT_ASSOCIATED_WITH_ANY_ACCOUNT || errorCode == ApiConstants.FAILED_TO_REGISTER_DEVICE_ACCOUNT) {
            clearDeviceIdAndSPCActivationStatus(true);
        } else {
            NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpErrorHandlerForBGServices -> API: " + (commonSsoCifRetryValues != null ? commonSsoCifRetryValues.getUpCloudApi() : " ")  + " -> ErrorCode: " + errorCode + "  -> Message: " + errorMessage);
        }
    }

    /**
     * Common error handler for the APIs
     *
     * @param errorCode               : Error code from API response
     * @param errorMsg                : Error Message from API response
     * @param commonSsoCifRetryValues : values to which API to call after this error is fixed
     */
    protected void chpCommonErrorHandler(int errorCode, @Nullable String errorMsg, @NonNull CommonSsoCifRetryValues commonSsoCifRetryValues) {
        NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpCommonErrorHandler -> API: " + commonSsoCifRetryValues.getUpCloudApi() + " -> ErrorCode: " + errorCode + "  -> Message: " + errorMsg);
        // Codes that lead to INVALID_SSO_TOKEN, USER_NOT_FOUND_8072 or
        // DEVICE_NOT_ASSOCIATED_WITH_ANY_ACCOUNT do not call handleError now; the request is
        // queued and settled later by the CAM or CIF outcome.
        switch (errorCode) {
            case 7003:
                // The cache is cleared before handleError, so an override that reloads the
                // subscription does not read stale data.
                localStorageModel.clearPCSubscriptionCache(routerStatusModel.getSerialNumber());
                handleError(commonSsoCifRetryValues, errorCode, errorMsg, false);
                break;
            case ApiConstants.INVALID_SSO_TOKEN:
                // The request is queued behind a CAM login; its outcome arrives later through
                // handleErrorRetryQueue.
                chpCommonSSOHandler(commonSsoCifRetryValues);
                break;
            case ApiConstants.INVALID_DEVICE_OR_DEVICE_NOT_EXIST:
                // The device ID is cleared so that the next validateDeviceID on this request fails
                // and sends it through CIF.
                clearDeviceIdAndSPCActivationStatus(false);
                handleError(commonSsoCifRetryValues, errorCode, errorMsg, false);
                break;
            case ApiConstants.DEVICE_ALREADY_ASSOCIATED_DIFF_ACCOUNT:
            case ApiConstants.USER_ID_EMAIL_SSO_TOKEN_NOT_MATCHED:
                clearDeviceIdAndSPCActivationStatus(false);
                localStorageModel.clearCifMappings();
                // No handleError call follows for these two codes; the request is parked as a copy
                // for the no-argument chpCommonSSOHandler, and the alert is shown with an empty
                // email.
                savedSsoCifRetryValues = new CommonSsoCifRetryValues(commonSsoCifRetryValues);
                navController.showCHPHelperAlert(this, appContext.getString(R.string.router_reg_with_other_act),"");
                break;
            case ApiConstants.USER_NOT_FOUND_8072:
                // Mappings are cleared so that the CIF run rebuilds the user association before
                // the request is retried.
                localStorageModel.clearCifMappings();
                chpCommonCIFHandler(commonSsoCifRetryValues);
                break;
            case ApiConstants.DEVICE_NOT_ASSOCIATED_WITH_ANY_ACCOUNT:
                // The stale device ID is removed first, then CIF registers the router again and
                // the request waits in cifRetryQueue.
                clearDeviceIdAndSPCActivationStatus(false);
                chpCommonCIFHandler(commonSsoCifRetryValues);
                break;
            default:
                handleError(commonSsoCifRetryValues, errorCode, errorMsg, false);
        }
    }



    /********************************
     *       GENERAL HELPERS
     ********************************/

    private void clearDeviceIdAndSPCActivationStatus(boolean isCallFromBackgroundService) {
        // Clears the subscription cache before the device ID, while routerStatusModel still
        // supplies the serial number that keys the cache.
        localStorageModel.clearPCSubscriptionCache(routerStatusModel.getSerialNumber());
        localStorageModel.clearDeviceId();
        NtgrLogger.ntgrLog("CHPServiceBaseHelper", "chpErrorHandlerForServices ->  cleared " + isCallFromBackgroundService);
    }

    // Obtains the config model from the application using appContext
    @NonNull
    protected ConfigModel getConfigModel() {
        // Requires appContext to be the NetgearUpApp application instance; any other Context makes
        // the cast throw ClassCastException.
        return ((NetgearUpApp) appContext).getConfigModel();
    }
}
