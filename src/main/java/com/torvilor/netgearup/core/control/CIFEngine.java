/*
 * Runs a state machine that makes sure the backend has user data for the signed-in account, a
 * registered device for the current router and the app's current push token, then reports one
 * CIFResponseModel to the registered callbacks. startCIFEngine opens a run, and a worker thread
 * checks the access token. After that, each change goes through setCIFCurrentState, whose
 * goToNextState either starts the next step or waits for DeviceAPIController to call one of the
 * three response methods. Device and push registration can both be pending, tracked by two
 * sub-states, and the registration phase ends only when both are FINISH. Every move to CIFS_CLOSED
 * goes through setCIFCurrentState, so it always ends in stopCIFEngine, which delivers the result
 * and resets the per-run fields.
 */
package com.torvilor.netgearup.core.control;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessaging;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFmoduleCallback;
import com.torvilor.netgearup.core.model.CIFResponseModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.CifCommonModuleActivity;
import com.torvilor.nhora.cam.CamWrapper;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;

/**
 * Implements the controller's handler interface so API results come back here; the engine
 * registers itself before each API call and unregisters in stopCIFEngine.
 */
public class CIFEngine implements DeviceAPIController.CoreIntegrationCallbackHandler {

    private static final String TAG = "CIFEngine";
    @NonNull
    private final Context appContext;
    @NonNull
    private final DeviceAPIController deviceAPIController;
    @NonNull
    private final LocalStorageModel localStorageModel;
    @NonNull
    private final RouterStatusModel routerStatusModel;
    /**
     * Starts as CIFS_CLOSED so the first startCIFEngine call is accepted; any other value means a
     * run is active, and further starts return early.
     */
    private CIFState currentCIFState = CIFState.CIFS_CLOSED;
    /**
     * Replaced for each accepted run. setCifResponse overwrites all of its fields, so the last
     * call in a run decides what stopCIFEngine reports.
     */
    private CIFResponseModel cifResponseModel;

    /**
     * One-shot listener: stopCIFEngine hands it the stored device id and the response, then clears
     * it, so it must be set again for every run.
     */
    @Nullable
    private ArmorAutoActivationCallback armorAutoActivationCallback = null;
    /**
     * Unlike the armor callback, this one stays registered across runs until
     * unRegisterCIFmoduleCallback clears it.
     */
    @Nullable
    private CommonCIFmoduleCallback commonCIFmoduleCallback = null;

    /**
     * Stored by startCIFEngine and used only as the last argument of the device registration API
     * call.
     */
    @NonNull
    private String reasonToCall = "";
    /**
     * When true, a run starts even if the CIF feature check fails, and device registration is
     * skipped in doCriteriaChecks; stopCIFEngine resets it to false.
     */
    private boolean isPushRegistrationFromOnboarding = false;

    /**
     * FINISH means done or not needed, START means the API still has to be called, and INPROGRESS
     * marks a device registration call in flight; both sub-states start as FINISH.
     */
    private ApiSubStates deviceREgistrationSubState = ApiSubStates.FINISH;
    private ApiSubStates registerForPushSubState = ApiSubStates.FINISH;

    /**
     * Only read by cancelApiRequest; this class never clears it, so it holds whatever call was set
     * last.
     */
    @Nullable
    private Call<BaseResponseModel> beanCall = null;

    /**
     * Filled only by a successful Firebase token fetch and cleared in stopCIFEngine; while it is
     * empty, doCriteriaChecks skips push registration.
     */
    private String currentAppPushToken = "";

    @Inject
    public CIFEngine(@NonNull Context appContext, @NonNull DeviceAPIController deviceAPIController, @NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        this.appContext = appContext;
        this.deviceAPIController = deviceAPIController;
        this.localStorageModel = localStorageModel;
        this.routerStatusModel = routerStatusModel;
    }


    /**
     * Result of hitSetUserDataApi. Status 1 is success; any other value ends the run with a
     * SET_USERDATA_FAILED response built from the server's error code, message and email.
     */
    @Override
    public void setUserDataResponse(int status, @NonNull BaseResponseModel baseResponseModel) {
        if (status == 1) {
            NtgrLogger.ntgrLog(TAG, "setUserData succeed in CIF status is " + status);
            // Stores the account id under the same token, language and time-zone values that
            // checkCriteriaForsetUserData reads with, so a later run with the same values skips
            // setUserData.
            localStorageModel.setAccountId(baseResponseModel.getAccountId(), CamWrapper.get().getAccessToken(),
                    UtilityMethods.getCurrentLanguage(), DateUtils.getTimeZone(), DateUtils.getTimeZoneName());
            // Moving to CIFS_SETUSERDATA_FINISH continues the run in doCriteriaChecks.
            setCIFCurrentState(CIFState.CIFS_SETUSERDATA_FINISH);
        } else {
            setCifResponse(CifCommonModuleActivity.CommonCIFState.SET_USERDATA_FAILED, false, baseResponseModel.getErrorCode(), baseResponseModel.getMessage(), "", baseResponseModel.getEmail(), "setUserData");
            NtgrLogger.ntgrLog(TAG, "setUserData failed in CIF status is " + status);
            setCIFCurrentState(CIFState.CIFS_CLOSED);
        }
    }

    /**
     * Result of hitDeviceRegistrationApi. The stored device id is keyed by serial number and
     * access token, the same key doCriteriaChecks reads, so a later run for this router and token
     * skips registration.
     */
    @Override
    public void registerDeviceResponse(int status, @NonNull BaseResponseModel baseResponseModel) {
        if (status == 1) {
            NtgrLogger.ntgrLog(TAG, "deviceRegistraion succeed in CIF status is " + status);
            localStorageModel.setDeviceId(baseResponseModel.getDeviceInfo().getDeviceId(), routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
            setCifResponse(CifCommonModuleActivity.CommonCIFState.CIF_SUCCESS, true, -111, "", baseResponseModel.getDeviceInfo().getDeviceId(), "", "deviceRegistration");
        } else {
            // A device already tied to this account counts as success: the server's device id is
            // stored and a CIF_SUCCESS response recorded, exactly as for status 1.
            if (baseResponseModel.getErrorCode() == ApiConstants.DEVICE_ALREADY_ASSOCIATED_SAME_ACCOUNT) {
                NtgrLogger.ntgrLog(TAG, "deviceRegistraion succeed in CIF for with error device_already_associated_same_account ");
                localStorageModel.setDeviceId(baseResponseModel.getDeviceInfo().getDeviceId(), routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
                setCifResponse(CifCommonModuleActivity.CommonCIFState.CIF_SUCCESS, true, -111, "", baseResponseModel.getDeviceInfo().getDeviceId(), "", "deviceRegistration");
            } else {
                setCifResponse(CifCommonModuleActivity.CommonCIFState
                                .DEVICE_REGISTRATION_FAILED,
                        false, baseResponseModel.getErrorCode(), baseResponseModel.getMessage(), "", baseResponseModel.getEmail(), "deviceRegistration");
                NtgrLogger.ntgrLog(TAG, "deviceRegistraion failed in CIF status is " + status);
            }
        }
        // The sub-state is set to FINISH before checking push, so whichever of the two responses
        // arrives last moves the run on; if push is still pending, its response does the move.
        setDeviceRegistrationCurrentState(ApiSubStates.FINISH);
        if (registerForPushSubState == ApiSubStates.FINISH) {
            setCIFCurrentState(CIFState.CIFS_DEVICE_PUSH_REGISTRATION_FINISH);
        }
    }

    /**
     * Result of hitregisterForPushNotification. A failure is only logged and leaves the response
     * model untouched, so the reported outcome still reflects the device registration step.
     */
    @Override
    public void registerForPushNotificationResponse(int status, @NonNull BaseResponseModel baseResponseModel) {
        if (status == 1) {
            NtgrLogger.ntgrLog(TAG, "registerForPushNotification succeed in CIF status is " + status + currentAppPushToken);
            // The token is saved only here, so the comparison in doCriteriaChecks triggers push
            // registration again on the next run after a failure.
            localStorageModel.setPushToken(currentAppPushToken
                    , CamWrapper.get().getAccessToken());
        } else {
            NtgrLogger.ntgrLog(TAG, "registerForPushNotification failed in CIF status is " + status);
        }
        // Mirrors registerDeviceResponse: mark push done, then advance only if device registration
        // is also done.
        setRegisterForPushCurrentState(ApiSubStates.FINISH);
        if (deviceREgistrationSubState == ApiSubStates.FINISH) {
            setCIFCurrentState(CIFState.CIFS_DEVICE_PUSH_REGISTRATION_FINISH);
        }
    }

    /**
     * Entry point for a run. Calls made while a run is active, or while CIF is disabled and the
     * onboarding flag is off, return without effect, apart from overwriting reasonToCall.
     */
    public void startCIFEngine(@NonNull String source, @NonNull String reasonToCall) {
        this.reasonToCall = reasonToCall;
        NtgrLogger.ntgrLog(TAG, "reasonToCall " + reasonToCall);
        if (FeatureListHelper.isCIFEnabled(routerStatusModel) || isPushRegistrationFromOnboarding) {
            // Checking and setting the state inside one synchronized block lets only one of
            // several concurrent callers see CIFS_CLOSED and open a run.
            synchronized (this) {
                if (currentCIFState != CIFState.CIFS_CLOSED) {
                    return;
                }
                currentCIFState = CIFState.CIFS_OPEN;
            }
            // The response model must exist before the thread starts, because every failure path
            // writes into it.
            cifResponseModel = new CIFResponseModel();
            // handleRun only checks the token and starts the state machine on this new thread.
            new Thread(() -> handleRun(source)).start();
        }
    }

    /**
     * Runs on the thread started by startCIFEngine. An empty access token ends the run at once
     * with a NO_SSO_TOKEN response and the SSO_TOKEN missing parameter.
     */
    private void handleRun(String source) {
        if (CamWrapper.get().getAccessToken().isEmpty()) {
            cifResponseModel.setMissingParameter(CIFAPIErrorCodeMessage.SSO_TOKEN.name());
            NtgrLogger.ntgrLog(TAG, "startCIFEngine missing parameter = " + CIFAPIErrorCodeMessage.SSO_TOKEN.name());
            setCifResponse(CifCommonModuleActivity.CommonCIFState.NO_SSO_TOKEN, false, -111, "", "", "", "NoAPICall");
            setCIFCurrentState(CIFState.CIFS_CLOSED);
            return;
        }

        NtgrLogger.ntgrLog(TAG, "Strating CIFEngine  source is :" + source);
        // The state is already CIFS_OPEN; setting it again is what runs goToNextState, which
        // fetches the push token.
        setCIFCurrentState(CIFState.CIFS_OPEN);
    }

    /**
     * Every state change is followed at once by goToNextState, so steps that finish without
     * waiting on an API chain nested calls on the current thread until one step waits for a
     * callback or the run closes.
     */
    private void setCIFCurrentState(CIFState cifState) {
        currentCIFState = cifState;
        goToNextState();
    }

    private void setDeviceRegistrationCurrentState(ApiSubStates subState) {
        deviceREgistrationSubState = subState;
    }

    private void setRegisterForPushCurrentState(ApiSubStates subState) {
        registerForPushSubState = subState;
    }


    /**
     * Each outcome of the Firebase token request, whether success, failure or cancel, continues to
     * the setUserData check, so a missing token only skips push registration. Task listeners added
     * without an executor run on the main thread, so the run continues there.
     */
    private void getCurrentPushToken() {
        NtgrLogger.ntgrLog(TAG, "getCurrentPushToken()");

        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(currentAppPushToken -> {
            NtgrLogger.ntgrLog(TAG, "getCurrentPushToken onSuccess");
            this.currentAppPushToken = currentAppPushToken;
            checkCriteriaForsetUserData();
        }).addOnFailureListener(e -> {
            NtgrLogger.ntgrLog(TAG, "onFailure mobile token not fetched reason:" + e.getLocalizedMessage() + "::::" + e.getMessage());
            checkCriteriaForsetUserData();
        }).addOnCanceledListener(() -> {
            NtgrLogger.ntgrLog(TAG, "mobile token not fetched reason: request cancelled");
            checkCriteriaForsetUserData();
        });

    }

    /**
     * A null or blank stored account id means setUserData must be called first; otherwise the run
     * goes straight to the device and push checks.
     */
    private void checkCriteriaForsetUserData() {
        NtgrLogger.ntgrLog(TAG, "checkCriteriaForsetUserData");
        String accountId = localStorageModel.getAccountId(CamWrapper.get().getAccessToken(), UtilityMethods.getCurrentLanguage(), DateUtils.getTimeZone(), DateUtils.getTimeZoneName());
        if (accountId == null || accountId.trim().isEmpty()) {
            setCIFCurrentState(CIFState.CIFS_SETUSERDATA_START);
        } else {
            setCIFCurrentState(CIFState.CIFS_SETUSERDATA_FINISH);
        }
    }

    /**
     * On success this only sends the request and returns; the run continues in
     * setUserDataResponse. Missing user info or a blank id, email or token closes the run with
     * SET_USERDATA_FAILED and the unknown-error message.
     */
    private void hitSetUserData() {
        NtgrLogger.ntgrLog(TAG, "hitting hitSetUserDataForCIF ");
        Data userInfo = CamWrapper.get().getUserInfo();
        if (userInfo == null) {
            cifResponseModel.setMissingParameter(CIFAPIErrorCodeMessage.GET_USER_INFO.name());
            NtgrLogger.ntgrLog(TAG, "startCIFEngine missing parameter = " + CIFAPIErrorCodeMessage.GET_USER_INFO.name());
            setCifResponse(CifCommonModuleActivity.CommonCIFState.SET_USERDATA_FAILED, false, -111, appContext.getString(R.string.unknownErrorUPBackend), "", "", "setUserData");
            setCIFCurrentState(CIFState.CIFS_CLOSED);
            NtgrLogger.ntgrLog(TAG, "Not hitting setUser as userinfo is null");
        } else {

            String userId = userInfo.getId();
            String emailId = userInfo.getEmail();
            String token = CamWrapper.get().getAccessToken();
            // The token is tested with trim here but with StringUtils.isEmpty in
            // getSetUserDataAPIMissingParameter, so a token of only spaces, such as "  ", fails
            // here but is reported as UNKNOWN_ERROR.
            if (userId != null && !userId.trim().isEmpty() && emailId != null && !emailId.trim().isEmpty() && !token.isEmpty() && !token.trim().isEmpty()) {
                // The handler is registered before every request, so the response reaches this
                // instance.
                registerCoreIntegrationCallbackHandler();
                deviceAPIController.hitSetUserDataApi(emailId, userId, token, null, this);
            } else {
                String missingParameter = getSetUserDataAPIMissingParameter(userId, emailId, token);
                NtgrLogger.ntgrLog(TAG, "startCIFEngine missing parameter = " + missingParameter);
                cifResponseModel.setMissingParameter(missingParameter);
                setCifResponse(CifCommonModuleActivity.CommonCIFState.SET_USERDATA_FAILED, false, -111, appContext.getString(R.string.unknownErrorUPBackend), "", "", "setUserData");
                setCIFCurrentState(CIFState.CIFS_CLOSED);
                NtgrLogger.ntgrLog(TAG, "Not hitting setUser as data not valid");
            }
        }
    }

    /**
     * Decides which of the two registrations this run needs by setting their sub-states, then
     * enters CIFS_DEVICE_PUSH_REGISTRATION_START so goToNextState can act on them.
     */
    private void doCriteriaChecks() {
        NtgrLogger.ntgrLog(TAG, "doCriteriaChecks");

        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        // Device registration is needed only when no device id is stored for this serial number
        // and token, and the run did not come from onboarding.
        if ((deviceId == null || deviceId.isEmpty()) && !isPushRegistrationFromOnboarding) {
            setDeviceRegistrationCurrentState(ApiSubStates.START);
        } else {
            NtgrLogger.ntgrLog(TAG, "doCriteriaChecks : No need to call device registration api while CIF called from onboarding, isPushRegistrationFromOnboarding = " + isPushRegistrationFromOnboarding + " Or Device Id exist = " + deviceId);
            // When registration is skipped, the run is reported as CIF_SUCCESS with the stored
            // device id, which is null or empty when the skip is due to onboarding alone.
            setCifResponse(CifCommonModuleActivity.CommonCIFState.CIF_SUCCESS, true, -111, "", deviceId, "", "deviceRegistration");
            setDeviceRegistrationCurrentState(ApiSubStates.FINISH);
        }

        String token = CamWrapper.get().getAccessToken();
        String pushToken = localStorageModel.getPushToken(token);
        // Push registration runs when a token was fetched and the stored token is missing or
        // differs from it. The token is stored only after a successful registration, so a failed
        // one is retried on the next run.
        if (StringUtils.isNotEmpty(currentAppPushToken) && (pushToken == null || pushToken.isEmpty() || !pushToken.equals(currentAppPushToken))) {
            setRegisterForPushCurrentState(ApiSubStates.START);
        } else {
            NtgrLogger.ntgrLog(TAG, "PUSH TOKEN IS SAME " + pushToken);
            setRegisterForPushCurrentState(ApiSubStates.FINISH);
        }
        setCIFCurrentState(CIFState.CIFS_DEVICE_PUSH_REGISTRATION_START);

    }


    /**
     * Validates the router data before calling the API. On failure it records
     * DEVICE_REGISTRATION_FAILED and finishes its own sub-state, advancing only if push
     * registration is already done; otherwise the later push response advances the run.
     */
    private void hitDeviceRegistration() {
        String serialNumber = routerStatusModel.serialNumber;

        // A serial number containing a dot, such as "4.5", is treated as invalid just like an
        // empty one, and getDeviceRegistrationAPIMissingParameter reports it as SERIAL_NO.
        if (serialNumber == null || serialNumber.isEmpty() || serialNumber.contains(".")
                || routerStatusModel.deviceClass.isEmpty() || routerStatusModel.modelName.isEmpty()
                || routerStatusModel.model.isEmpty() || routerStatusModel.firmwareVersion.isEmpty()
                || CamWrapper.get().getAccessToken().isEmpty()) {
            String missingParameter = getDeviceRegistrationAPIMissingParameter(routerStatusModel.serialNumber,
                    routerStatusModel.deviceClass, routerStatusModel.firmwareVersion, routerStatusModel.modelName, CamWrapper.get().getAccessToken(), routerStatusModel.model);
            cifResponseModel.setMissingParameter(missingParameter);
            NtgrLogger.ntgrLog(TAG, "startCIFEngine missing parameter = " + missingParameter);
            setCifResponse(CifCommonModuleActivity.CommonCIFState.DEVICE_REGISTRATION_FAILED,
                    false, -111, appContext.getString(R.string.unknownErrorUPBackend), "", "", "deviceRegistration");
            NtgrLogger.ntgrLog(TAG, "DEVICE_REGISTRATION_FAILED -> Data not available for deviceRegistration. Current Data: ");
            NtgrLogger.ntgrLog(TAG, "DEVICE_REGISTRATION_FAILED -> SerialNum:   " + routerStatusModel.getSerialNumber());
            NtgrLogger.ntgrLog(TAG, "DEVICE_REGISTRATION_FAILED -> DeviceClass: " + routerStatusModel.deviceClass);
            NtgrLogger.ntgrLog(TAG, "DEVICE_REGISTRATION_FAILED -> Model:       " + routerStatusModel.getModel());
            NtgrLogger.ntgrLog(TAG, "DEVICE_REGISTRATION_FAILED -> firmwareVer: " + routerStatusModel.getFirmwareVersion());
            NtgrLogger.ntgrLog(TAG, "DEVICE_REGISTRATION_FAILED -> modelName: " + routerStatusModel.getModelName());
            setDeviceRegistrationCurrentState(ApiSubStates.FINISH);
            if (registerForPushSubState == ApiSubStates.FINISH) {
                setCIFCurrentState(CIFState.CIFS_DEVICE_PUSH_REGISTRATION_FINISH);
            }
        } else {
            registerCoreIntegrationCallbackHandler();
            // INPROGRESS is neither START nor FINISH, so goToNextState will not send the request
            // again, and a push response arriving first will not end the phase before this one
            // returns.
            setDeviceRegistrationCurrentState(ApiSubStates.INPROGRESS);
            NtgrLogger.ntgrLog(TAG, "hitting DeviceRegistration ");
            deviceAPIController.hitDeviceRegistrationApi(routerStatusModel.serialNumber,
                    routerStatusModel.deviceClass, routerStatusModel.firmwareVersion,
                    routerStatusModel.modelName, CamWrapper.get().getAccessToken(), routerStatusModel.model, null, this, reasonToCall);
        }

    }

    /**
     * Always sends the request; doCriteriaChecks only sets this step to START when
     * currentAppPushToken is non-empty. The run continues in registerForPushNotificationResponse.
     */
    private void hitRegisterForPushNotification() {
        NtgrLogger.ntgrLog(TAG, "hitting registerForPushNotificatioin ");
        registerCoreIntegrationCallbackHandler();
        deviceAPIController.hitregisterForPushNotification(CamWrapper.get().getAccessToken(), currentAppPushToken, "ANDROID", null, this);
    }


    /**
     * Called from goToNextState on entering CIFS_CLOSED, which has already been set, so
     * isCifInProgress reports false and a new run can start while this method delivers results.
     * The response model must exist, since its status is logged first.
     */
    public void stopCIFEngine() {
        NtgrLogger.ntgrLog(TAG, "stoping cifengine status is ::" + cifResponseModel.isStatus());

        if (armorAutoActivationCallback != null) {
            // The armor callback gets the device id read back from storage, which can differ from
            // the device id in the response model, for example after a failed registration.
            armorAutoActivationCallback.getCIFCallBack(localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()), cifResponseModel);
            armorAutoActivationCallback = null;
        }

        if (commonCIFmoduleCallback != null) {
            commonCIFmoduleCallback.getCifResponse(cifResponseModel);
        }

        // Unregistering the handler, clearing the push token and resetting the onboarding flag
        // make the next run start from fresh per-run values.
        deviceAPIController.unRegisterCoreIntegrationCallbackHandler();
        currentAppPushToken = "";
        this.isPushRegistrationFromOnboarding = false;
    }


    private void registerCoreIntegrationCallbackHandler() {
        deviceAPIController.registerCoreIntegrationCallbackHandler(this);

    }

    /**
     * Stores the call that cancelApiRequest will cancel; this class never calls it itself.
     */
    public void setBeanCall(@NonNull Call<BaseResponseModel> beanCall) {
        this.beanCall = beanCall;
    }

    /**
     * Cancels the stored call if there is one, then closes the run. Closing here delivers the
     * response model as it stands, through stopCIFEngine.
     */
    public void cancelApiRequest() {
        if (beanCall != null) {
            beanCall.cancel();
        }
        setCIFCurrentState(CIFState.CIFS_CLOSED);
    }

    /**
     * Maps each state to its action. Some actions call setCIFCurrentState again at once, while
     * others return and wait for a DeviceAPIController callback to make the next move.
     */
    private void goToNextState() {
        switch (currentCIFState) {
            case CIFS_CLOSED:
                stopCIFEngine();
                break;

            case CIFS_OPEN:
                getCurrentPushToken();
                break;

            case CIFS_SETUSERDATA_START:
                hitSetUserData();
                break;
            case CIFS_SETUSERDATA_FINISH:
                doCriteriaChecks();
                break;
            case CIFS_DEVICE_PUSH_REGISTRATION_START:
                // Device registration is started before push registration. If it fails its checks
                // at once, push is still START, so the phase is left for the push response to
                // finish.
                if (deviceREgistrationSubState == ApiSubStates.START || registerForPushSubState == ApiSubStates.START) {
                    if (deviceREgistrationSubState == ApiSubStates.START) {
                        hitDeviceRegistration();
                    }
                    if (registerForPushSubState == ApiSubStates.START) {
                        hitRegisterForPushNotification();
                    }

                } else {
                    // Nothing to send: both sub-states are forced to FINISH, so the next state
                    // closes the run at once.
                    setRegisterForPushCurrentState(ApiSubStates.FINISH);
                    setDeviceRegistrationCurrentState(ApiSubStates.FINISH);
                    setCIFCurrentState(CIFState.CIFS_DEVICE_PUSH_REGISTRATION_FINISH);
                }
                break;
            case CIFS_DEVICE_PUSH_REGISTRATION_FINISH:
                // Reached from either response or from the empty case above. It closes only when
                // both sub-states are FINISH; otherwise it does nothing and waits for the other
                // response.
                if (deviceREgistrationSubState == ApiSubStates.FINISH && registerForPushSubState == ApiSubStates.FINISH) {
                    setCIFCurrentState(CIFState.CIFS_CLOSED);
                }
                break;
        }
    }

    /**
     * Must be set before the run closes to get a result; stopCIFEngine clears it after one
     * delivery.
     */
    public void setAutoActivationCallback(@Nullable ArmorAutoActivationCallback armorAutoActivationCallback) {
        this.armorAutoActivationCallback = armorAutoActivationCallback;
    }

    /**
     * Kept until unRegisterCIFmoduleCallback, so it is told the outcome of every run that closes
     * meanwhile.
     */
    public void registerCIFmoduleCallback(@NonNull CommonCIFmoduleCallback commonCIFmoduleCallback) {
        this.commonCIFmoduleCallback = commonCIFmoduleCallback;
    }

    public void unRegisterCIFmoduleCallback() {
        commonCIFmoduleCallback = null;
    }

    /**
     * Logs and then overwrites every field of the shared response model, so a later call in the
     * same run replaces an earlier one entirely; for example, a device id recorded by
     * doCriteriaChecks stays only until the next call.
     */
    private void setCifResponse(@NonNull CifCommonModuleActivity.CommonCIFState failReason, boolean status, int errorCode, String errorMessage, String deviceId, String emailId, String failedApieanName) {
        NtgrLogger.ntgrLog(TAG, "setCifResponse : CifCommonModuleActivity.CommonCIFState = " + failReason +
                " success = " + status +
                " errorCode = " + errorCode +
                " errorMessage = " + errorMessage +
                " deviceId = " + deviceId +
                " emailId = " + emailId +
                " failedApiName = " + failedApieanName
        );
        cifResponseModel.setFailReason(failReason);
        cifResponseModel.setStatus(status);
        cifResponseModel.setErrorCode(errorCode);
        cifResponseModel.setErrorMessage(errorMessage);
        cifResponseModel.setDeviceId(deviceId);
        cifResponseModel.setEmail(emailId);
        cifResponseModel.setFailedApiName(failedApieanName);
    }

    /**
     * True from the moment startCIFEngine accepts a run, even before its thread starts, until the
     * state is set back to CIFS_CLOSED.
     */
    public boolean isCifInProgress() {
        if (currentCIFState == CIFState.CIFS_CLOSED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the name of the first failing check, in the order user id, email, then token. When
     * all of these pass, as with a whitespace-only token, it returns UNKNOWN_ERROR.
     */
    @NonNull
    private String getSetUserDataAPIMissingParameter(@Nullable String userId, @Nullable String emailId, @Nullable String token) {
        // the token itself is not logged, only whether it is present
        NtgrLogger.ntgrLog(TAG, "getSetUserDataAPIMissingParameter : userId = " +
                userId + " emailId = " +
                emailId + " accessToken = " +
                (StringUtils.isEmpty(token) ? "empty" : "present"));

        if (userId == null || userId.trim().isEmpty()) {
            NtgrLogger.ntgrLog(TAG, "getSetUserDataAPIMissingParameter : missing parameter = " + CIFAPIErrorCodeMessage.USER_ID.name());
            return CIFAPIErrorCodeMessage.USER_ID.name();
        }

        if (emailId == null || emailId.trim().isEmpty()) {
            NtgrLogger.ntgrLog(TAG, "getSetUserDataAPIMissingParameter : missing parameter = " + CIFAPIErrorCodeMessage.EMAIL.name());
            return CIFAPIErrorCodeMessage.EMAIL.name();
        }

        if (StringUtils.isEmpty(token)) {
            NtgrLogger.ntgrLog(TAG, "getSetUserDataAPIMissingParameter : missing parameter = " + CIFAPIErrorCodeMessage.SSO_TOKEN.name());
            return CIFAPIErrorCodeMessage.SSO_TOKEN.name();
        }


        NtgrLogger.ntgrLog(TAG, "getSetUserDataAPIMissingParameter : missing parameter = " + CIFAPIErrorCodeMessage.UNKNOWN_ERROR.name());
        return CIFAPIErrorCodeMessage.UNKNOWN_ERROR.name();

    }

    /**
     * Checks the fields in a fixed order and returns the name of the first one that fails, so with
     * both serial number and model missing only SERIAL_NO is reported. Callers pass the router's
     * model name as deviceName and its device class as deviceType.
     */
    @NonNull
    private String getDeviceRegistrationAPIMissingParameter(@Nullable String serialNo, @Nullable String deviceType, @Nullable String firmwareVersion,
                                                            @Nullable String deviceName, @NonNull String ssoToken, @Nullable String modelNo) {

        // the token itself is not logged, only whether it is present
        NtgrLogger.ntgrLog(TAG, "getDeviceRegistrationAPIMissingParameter : serialNo = " +
                serialNo + " deviceType = " +
                deviceType + " firmwareVersion = " +
                firmwareVersion + " deviceName = " +
                deviceName + " ssoToken = " +
                (StringUtils.isEmpty(ssoToken) ? "empty" : "present") + " modelNo = " +
                modelNo);

        if (StringUtils.isEmpty(serialNo) || serialNo.contains(".")) {
            NtgrLogger.ntgrLog(TAG, "getDeviceRegistrationAPIMissingParameter : missing parameter = " + CIFAPIErrorCodeMessage.SERIAL_NO.name());
            return CIFAPIErrorCodeMessage.SERIAL_NO.name();
        }

        if (StringUtils.isEmpty(deviceType)) {
            NtgrLogger.ntgrLog(TAG, "getDeviceRegistrationAPIMissingParameter : missing parameter = " + CIFAPIErrorCodeMessage.DEVICE_TYPE.name());
            return CIFAPIErrorCodeMessage.DEVICE_TYPE.name();
        }

        if (StringUtils.isEmpty(firmwareVersion)) {
            NtgrLogger.ntgrLog(TAG, "getDeviceRegistrationAPIMissingParameter : missing parameter = " + CIFAPIErrorCodeMessage.FIRMWARE_VERSION.name());
            return CIFAPIErrorCodeMessage.FIRMWARE_VERSION.name();
        }

        if (StringUtils.isEmpty(deviceName)) {
            NtgrLogger.ntgrLog(TAG, "getDeviceRegistrationAPIMissingParameter : missing parameter = " + CIFAPIErrorCodeMessage.DEVICE_NAME.name());
            return CIFAPIErrorCodeMessage.DEVICE_NAME.name();
        }

        if (StringUtils.isEmpty(ssoToken)) {
            NtgrLogger.ntgrLog(TAG, "getDeviceRegistrationAPIMissingParameter : missing parameter = " + CIFAPIErrorCodeMessage.SSO_TOKEN.name());
            return CIFAPIErrorCodeMessage.SSO_TOKEN.name();
        }

        if (StringUtils.isEmpty(modelNo)) {
            NtgrLogger.ntgrLog(TAG, "getDeviceRegistrationAPIMissingParameter : missing parameter = " + CIFAPIErrorCodeMessage.MODEL_NUMBER.name());
            return CIFAPIErrorCodeMessage.MODEL_NUMBER.name();
        }


        NtgrLogger.ntgrLog(TAG, "getDeviceRegistrationAPIMissingParameter : missing parameter = " + CIFAPIErrorCodeMessage.UNKNOWN_ERROR.name());
        return CIFAPIErrorCodeMessage.UNKNOWN_ERROR.name();

    }

    /**
     * Takes effect only if set before startCIFEngine, since it is read there and in
     * doCriteriaChecks; stopCIFEngine resets it to false after every run.
     */
    public void setPushRegistrationFromOnboarding(boolean pushRegistrationFromOnboarding) {
        NtgrLogger.ntgrLog(TAG, "setPushRegistrationFromOnboarding : pushRegistrationFromOnboarding = " + pushRegistrationFromOnboarding);
        isPushRegistrationFromOnboarding = pushRegistrationFromOnboarding;
    }

    /**
     * Run states in their usual order; CIFS_CLOSED is both the idle state and the final one, and
     * entering it always runs stopCIFEngine.
     */
    private enum CIFState {
        CIFS_OPEN,
        CIFS_SETUSERDATA_START,
        CIFS_SETUSERDATA_FINISH,
        CIFS_DEVICE_PUSH_REGISTRATION_START,
        CIFS_DEVICE_PUSH_REGISTRATION_FINISH,
        CIFS_CLOSED
    }

    /**
     * Their names are stored as the response's missing parameter to say which input stopped an API
     * call.
     */
    private enum CIFAPIErrorCodeMessage {
        SSO_TOKEN,
        SERIAL_NO,
        DEVICE_TYPE,
        FIRMWARE_VERSION,
        DEVICE_NAME,
        MODEL_NUMBER,
        USER_ID,
        EMAIL,
        GET_USER_INFO,
        UNKNOWN_ERROR
    }

    /**
     * Per-call progress for device and push registration; the registration phase may end only when
     * both are FINISH.
     */
    private enum ApiSubStates {
        START,
        INPROGRESS,
        FINISH
    }


}
