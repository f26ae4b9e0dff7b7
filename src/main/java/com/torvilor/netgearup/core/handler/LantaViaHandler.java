/*
 * Drives the Armor activation flow for the current router by chaining backend calls through
 * DeviceAPIController and reacting to account events from the CAM SDK. selectLantaVia starts the
 * chain. With no access token it opens login. Otherwise it moves through user data, device
 * registration and status lookups, and each response arrives in one of the callback methods below,
 * which store ids in LocalStorageModel, show loader or error screens through ArmorHandlerImpl and
 * NavController, and issue the next request. The handler receives those responses only while it is
 * registered under UPBACKENDAPICONTROLLER_CALLBACK_KEY, so the branches that end the chain
 * unregister it. An expired subscription goes through a Bby status check, its cached value and a
 * billing contract lookup before any payment screen, and push tokens are registered on a worker
 * thread.
 */
package com.torvilor.netgearup.core.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessaging;
import com.torvilor.commonaccount.CamSdkEvents;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.RegisterForPushCallback;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.model.responses.BestBuyResponseModel;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CAMGetterHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NetworkLocalExceptionHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.OverviewActivity;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.glassbox.GlassboxWrapper;
import com.torvilor.nhora.instabug.InstabugWrapper;

import java.util.HashSet;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * This class is used to only get the callback and decide what to do to show the fields and handle them
 * <p>
 * <p>
 * [LANTAVIA ARMOR INTEGRATION]
 */
public class LantaViaHandler implements DeviceAPIController.UpBackendArmorApiCallbackHandler, CamSdkEvents {
    /**
     * Fixed key under which this handler registers with DeviceAPIController; both
     * registerBitUpBackendCallBackHandler and unRegisterBitUpBackendCallBackHandler use it, so the
     * two must keep this exact value.
     */
    public static final String UPBACKENDAPICONTROLLER_CALLBACK_KEY = "com.torvilor.netgearup.core.handler.LantaViaHandler.UpBackendApiController";
    protected final Context appContext;
    protected final DeviceAPIController deviceAPIController;
    protected final NavController navController;
    protected final LocalStorageModel localStorageModel;
    private final RouterStatusModel routerStatusModel;
    private final BestBuyHelper bestBuyHelper;
    /**
     * Static, so the flag is shared by every instance of the handler in the process; only the two
     * static accessors below read or write it.
     */
    private static boolean isArmorPurchaseOk = false;
    /**
     * Retrofit's call interface
     */
    private Call<BaseResponseModel> beanCall = null;
    /**
     * Activity that started the current flow, set by selectLantaVia or
     * onArmorExpiredStatus(BaseActivity); checkArmorPayRequirement casts it to BaseActivity, and
     * onNetworkErrorSkipHandle finishes it unless it is the OverviewActivity.
     */
    private Activity mActivity;
    //Extra variable to maintain a key to change the secuirty card functionality based on value
    private boolean isByDashboard = false;

    /**
     * Takes its collaborators by injection and keeps them for the handler's lifetime; no request
     * is sent until selectLantaVia, goForArmor or a push registration runs.
     */
    @Inject
    public LantaViaHandler(@NonNull Context context, @NonNull NavController navController, @NonNull DeviceAPIController deviceAPIController, @NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel, @NonNull BestBuyHelper bestBuyHelper) {
        this.appContext = context;
        this.navController = navController;
        this.deviceAPIController = deviceAPIController;
        this.routerStatusModel = routerStatusModel;
        this.localStorageModel = localStorageModel;
        this.bestBuyHelper = bestBuyHelper;
    }

    /**
     * Reads the shared static flag and logs its value on every call.
     */
    public static boolean isArmorPurchasedAfterExpired() {
        NtgrLogger.ntgrLog("LantaViaHandler", "isArmorPurchasedAfterExpired: isArmorPurchaseOk = " + isArmorPurchaseOk);
        return isArmorPurchaseOk;
    }

    public static void setArmorPurchasedAfterExpired(boolean value) {
        NtgrLogger.ntgrLog("LantaViaHandler", "setArmorPurchasedAfterExpired: isArmorPurchaseOk = " + value);
        isArmorPurchaseOk = value;
    }

    @Override
    public void newPushToken(@NonNull String pushToken) {
        // Registers the new token immediately with the access token current at call time, without
        // the cached-token comparison used by RegisterForPushNotifications; the reply comes back
        // to registerForPushNotificationResponse because this instance is passed as the handler.
        deviceAPIController.hitregisterForPushNotification(CamWrapper.get().getAccessToken(),
                pushToken, "ANDROID", this, null);
    }

    //Registers this handler to receive the CAM SDK events
    public void registerCamSdkListener() {
        // Makes this instance the CAM event target, so the login, registration, session and
        // network callbacks below are delivered here.
        CommonAccountManager instance = CommonAccountManager.getInstance();
        instance.setCamSDKEvents(this);
    }

    //Callback Methods on Register
    public void selectLantaVia(boolean isByDashboard, @NonNull Activity mActivity) {
        // mActivity and isByDashboard are stored first because later callbacks in the chain read
        // them after this method has returned.
        this.mActivity = mActivity;
        this.isByDashboard = isByDashboard;
        deviceAPIController.unRegisterUpBackendArmorApiCallbackHandler("");
        // Registers under the fixed key so the replies to the requests below are routed to this
        // instance's callbacks.
        deviceAPIController.registerUpBackendArmorApiCallbackHandler(this, UPBACKENDAPICONTROLLER_CALLBACK_KEY);
        registerCamSdkListener();

        NtgrLogger.ntgrLog("LantaViaHandler", "selectLantaVia() :: check whether token exists or not: " + TextUtils.isEmpty(CamWrapper.get().getAccessToken()));
        // No access token: record which entry point prompted the sign-in and open the login UI;
        // the chain then resumes from onLoginSuccess or onRegistrationSuccess through goForArmor.
        if (TextUtils.isEmpty(CamWrapper.get().getAccessToken())) {
            NtgrEventManager.ssoPromptEvent(isByDashboard ? "dashboard" : "other", "tokenBlank");
            CommonAccountManager.getInstance().newShowLoginUI();
        } else {
            ArmorHandlerImpl.getInstance().showBdLoaderScreen(navController, "", appContext.getResources().getString(R.string.bd_srvc_check_msg_1), false);
            // With no stored account id the user-data step must run first; its reply arrives in
            // setUserDataResponse, which stores the id and moves on to device registration.
            if (TextUtils.isEmpty(localStorageModel.getAccountId(CamWrapper.get().getAccessToken(), UtilityMethods.getCurrentLanguage(), DateUtils.getTimeZone(), DateUtils.getTimeZoneName()))) {
                // The profile is fetched from the cloud only when CommonAccountManager holds no
                // user info; otherwise its cached email and id are used directly.
                if (CommonAccountManager.getInstance().getUserInfo() == null) {
                    // The start time is stamped under the same event name that each outcome later
                    // passes to logOneCloudApiEvent.
                    routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocGetUserProfile_MFA_GDPR", System.currentTimeMillis());
                    CommonAccountManager.getInstance().getUserProfileUsingOneCloud(CamWrapper.get().getAccessToken(), new RestController.MethodsCallback<OneCloudResponse>() {
                        @Override
                        public void failure(Throwable error) {
                            deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR", false, NetworkLocalExceptionHelper.getInstance().getNetworkLocalErrorCode(error) + "");
                            // Failure and error both report with the fixed code 450, the same code
                            // the exception branches of the response callbacks pass.
                            ArmorHandlerImpl.getInstance().showBDError(navController, appContext.getString(R.string.error), 450);

                        }

                        @Override
                        public void success(OneCloudResponse userInProfileResponseModel) {
                            // Profile data present: tag analytics with the user id and send email,
                            // id and token to the set-user-data API, whose reply goes to
                            // setUserDataResponse on the outer instance.
                            if (userInProfileResponseModel != null && userInProfileResponseModel.getData() != null) {
                                deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR", true, userInProfileResponseModel.getMeta() != null ? userInProfileResponseModel.getMeta().getError() + "" : "-1");
                                NtgrEventManager.setUserID(userInProfileResponseModel.getData().getId());
                                String email = userInProfileResponseModel.getData().getEmail();
                                String userId = userInProfileResponseModel.getData().getId();
                                String token = CamWrapper.get().getAccessToken();
                                deviceAPIController.hitSetUserDataApi(email, userId, token, LantaViaHandler.this, null);
                            } else if (userInProfileResponseModel != null && userInProfileResponseModel.getMeta() != null) {
                                deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR", false, userInProfileResponseModel.getMeta().getError() + "");
                                ArmorHandlerImpl.getInstance().showBDError(navController, userInProfileResponseModel.getMeta().getMessage(), userInProfileResponseModel.getMeta().getError() != null ? userInProfileResponseModel.getMeta().getError() : 0);
                            } else {
                                // Reaching this branch means the response or its meta is null, so
                                // both ternaries resolve to their fallbacks: the logged code is -1
                                // and the shown code is 0.
                                deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR", false, userInProfileResponseModel != null && userInProfileResponseModel.getMeta() != null ? userInProfileResponseModel.getMeta().getError() + "" : "-1");
                                ArmorHandlerImpl.getInstance().showBDError(navController, appContext.getString(R.string.error), userInProfileResponseModel != null && userInProfileResponseModel.getMeta() != null && userInProfileResponseModel.getMeta().getError() != null ? userInProfileResponseModel.getMeta().getError() : 0);
                            }
                        }

                        @Override
                        public void error(String error) {
                            deviceAPIController.logOneCloudApiEvent("ocGetUserProfile_MFA_GDPR", false, error);
                            ArmorHandlerImpl.getInstance().showBDError(navController, appContext.getString(R.string.error), 450);
                        }

                    });
                } else {
                    NtgrEventManager.setUserID(CommonAccountManager.getInstance().getUserInfo().getId());
                    String email = CommonAccountManager.getInstance().getUserInfo().getEmail();
                    String userId = CommonAccountManager.getInstance().getUserInfo().getId();
                    String token = CamWrapper.get().getAccessToken();
                    deviceAPIController.hitSetUserDataApi(email, userId, token, this, null);
                }
            } else {
                // The status chain starts here only while the controller reports at least one
                // registered handler.
                if (deviceAPIController.getUpBackendApiCallbackRegisteredHandler().size() != 0) {
                    // Account known but no device id stored for this serial number and token:
                    // register the device first; otherwise go straight to the status lookup with
                    // the stored id.
                    if (localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken()) == null || localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken()).isEmpty()) {
                        ArmorHandlerImpl.getInstance().showBdLoaderScreen(navController, "", appContext.getResources().getString(R.string.bd_srvc_check_msg_1), false);
                        deviceAPIController.hitDeviceRegistrationApi(routerStatusModel.serialNumber, routerStatusModel.deviceClass, routerStatusModel.firmwareVersion, routerStatusModel.modelName, CamWrapper.get().getAccessToken(), routerStatusModel.model, this, null, "Prior-ManualArmorTileBasedActivation");
                    } else {
                        ArmorHandlerImpl.getInstance().showBdLoaderScreen(navController, "", appContext.getResources().getString(R.string.bd_srvc_check_msg_1), false);
                        deviceAPIController.hitGetCurrentBdStatusApi(CamWrapper.get().getAccessToken(), localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken()), LantaViaHandler.this);
                    }
                }
            }
        }
    }

    /**
     * This method is to register the push token to local backend to receive push
     * notification
     */
    public void registerForPushNotification(@Nullable RegisterForPushCallback registerForPushCallback) {
        // A new thread is started on each call, and the access token is captured now, so the
        // registration uses the token current at this moment even if it changes before the FCM
        // token arrives.
        Thread thread = new Thread(new RegisterForPushNotifications(CamWrapper.get().getAccessToken(), registerForPushCallback));
        thread.start();
    }

    @Override
    public void setUserDataResponse(int status, @NonNull BaseResponseModel responseModel) {
        NtgrLogger.printLogs("LantaViaHandler setUserData", responseModel);
        // Statuses 450 and 470 are passed through as the error code; any status other than these
        // and 1 uses the error code from the response body.
        if (status == 450) {  // Exception Case
            ArmorHandlerImpl.getInstance().showBDError(navController, responseModel.getMessage(), 450);

        } else if (status == 470) {
            ArmorHandlerImpl.getInstance().showBDError(navController, responseModel.getMessage(), 470);

        } else if (status == 1) {     // Success Case
            navController.finishBdLoaderActivity();
            // The account id is stored before device registration, so a later selectLantaVia
            // with the same token, language and time zone skips the user-data step.
            localStorageModel.setAccountId(responseModel.getAccountId(), CamWrapper.get().getAccessToken(), UtilityMethods.getCurrentLanguage(), DateUtils.getTimeZone(), DateUtils.getTimeZoneName());
            // SERVICE CALL FOR NEW CUSTOMER REGISTER WITH NEW DEVICE
            ArmorHandlerImpl.getInstance().showBdLoaderScreen(navController, "", appContext.getResources().getString(R.string.bd_srvc_check_msg_1), false);
            // The registration reply arrives in registerDeviceResponse; serial, class, firmware
            // and model all come from the current RouterStatusModel.
            deviceAPIController.hitDeviceRegistrationApi(routerStatusModel.serialNumber, routerStatusModel.deviceClass, routerStatusModel.firmwareVersion, routerStatusModel.modelName, CamWrapper.get().getAccessToken(), routerStatusModel.model, this, null, "Prior-ManualArmorTileBasedActivation");


        } else { // Failure Case (Error Code)
            ArmorHandlerImpl.getInstance().showBDError(navController, responseModel.getMessage(), responseModel.getErrorCode());
        }
    }


    //Callback methods on Service Call

    @Override
    public void registerDeviceResponse(int status, @NonNull BaseResponseModel responseModel) {
        // Same status routing as setUserDataResponse, except that two non-success outcomes
        // continue the flow instead of showing an error.
        NtgrLogger.printLogs("LantaViaHandler deviceRegistration", responseModel);
        if (status == 450) {  // Exception Case
            ArmorHandlerImpl.getInstance().showBDError(navController, responseModel.getMessage(), 450);

        } else if (status == 470) {
            ArmorHandlerImpl.getInstance().showBDError(navController, responseModel.getMessage(), 470);

        } else if (status == 1) {  // Success Case
            // A success without device info leaves the stored id untouched, so the status request
            // below uses whatever id was stored before.
            if (responseModel.getDeviceInfo() != null) {
                localStorageModel.setDeviceId(responseModel.getDeviceInfo().getDeviceId(), routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
            }
            deviceAPIController.hitGetCurrentBdStatusApi(CamWrapper.get().getAccessToken(), localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken()), LantaViaHandler.this);

        } else {
            // Error 8067 is handled like success: the returned device id, if any, is stored and
            // the status lookup runs.
            if (responseModel.getErrorCode() == 8067) {   //Device status
                if (responseModel.getDeviceInfo() != null) {
                    localStorageModel.setDeviceId(responseModel.getDeviceInfo().getDeviceId(), routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
                }

                deviceAPIController.hitGetCurrentBdStatusApi(CamWrapper.get().getAccessToken(), localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken()), LantaViaHandler.this);

            }   // for handling if  Device already registered
            else if (responseModel.getEmail() != null && !responseModel.getEmail().isEmpty() && !responseModel.getEmail().equals("XXXX")) {
                navController.finishBdLoaderActivity();
                unRegisterBitUpBackendCallBackHandler();
                navController.finishLantaviaActivity();
                navController.showBdActivationActivity(1, -1, responseModel.getEmail(), isByDashboard);
            } else {  // Failure Case (Error Code)
                ArmorHandlerImpl.getInstance().showBDError(navController, responseModel.getMessage(), responseModel.getErrorCode());
            }
        }
    }

    @Override
    public void getNGPairTokenResponse(int status, @NonNull BaseResponseModel responseModel) {
        NtgrLogger.ntgrLog("LantaViaHandler", "getNGPairTokenResponse() getPairToken: " + responseModel);
        // The loader closes before branching and the handler unregisters after every branch, so a
        // pair-token reply always ends the chain.
        navController.finishBdLoaderActivity();
        if (status == 450) {
            ArmorHandlerImpl.getInstance().showBDError(navController, responseModel.getMessage(), 450);

        } else if (status == 470) {
            ArmorHandlerImpl.getInstance().showBDError(navController, responseModel.getMessage(), 470);

        } else if (status == 1) {
            String pairToken = responseModel.getPairToken();
            // The same pair token opens either the native security screen or the portal web view,
            // chosen by the feature-list value and the device mode.
            if (ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                navController.showArmorSecurity(pairToken);
            } else {
                navController.redirectToArmorPortalWebView(pairToken);
            }
        } else {
            ArmorHandlerImpl.getInstance().showBDError(navController, responseModel.getMessage(), responseModel.getErrorCode());

        }
        unRegisterBitUpBackendCallBackHandler();
    }

    @Override
    public void getCurrentBdStatusResponse(int status, @NonNull BaseResponseModel responseModel) {
        NtgrLogger.printLogs("LantaViaHandler getcurrentBdStatus", responseModel);
        // Push registration starts on every status reply, before the status is examined and with
        // no callback, so the cached-token comparison in RegisterForPushNotifications decides
        // whether a request is sent.
        registerForPushNotification(null);
        if (status == 450) {  // Exception Case
            ArmorHandlerImpl.getInstance().showBDError(navController, responseModel.getMessage(), 450);

        } else if (status == 470) {
            ArmorHandlerImpl.getInstance().showBDError(navController, responseModel.getMessage(), 470);

        } else if (status == 1) {  // Success Case
            handleBDStatusSuccessResponse(responseModel);

        } else {  // Failure Case (Error Code)
            // Error 8075 loops back to device registration, whose reply returns to
            // registerDeviceResponse and from there to another status lookup; 8064 closes the
            // loader, unregisters and opens the activation screen in mode 1 with the reply's
            // email.
            if (responseModel.getErrorCode() == 8075) {
                deviceAPIController.hitDeviceRegistrationApi(routerStatusModel.serialNumber, routerStatusModel.deviceClass, routerStatusModel.firmwareVersion, routerStatusModel.modelName, CamWrapper.get().getAccessToken(), routerStatusModel.model, this, null, "Prior-ManualArmorTileBasedActivation");
            } else if (responseModel.getErrorCode() == 8064) {
                navController.finishBdLoaderActivity();
                unRegisterBitUpBackendCallBackHandler();
                navController.showBdActivationActivity(1, -1, responseModel.getEmail(), isByDashboard);
            } else {
                ArmorHandlerImpl.getInstance().showBDError(navController, responseModel.getMessage(), responseModel.getErrorCode());
            }
        }
    }

    /**
     * Picks the next screen from the subscription status: 0 leads to activation, 1 or 3 to
     * settings or a pair-token request, 2 to the expired path, and any other value only logs.
     */
    private void handleBDStatusSuccessResponse(@NonNull BaseResponseModel responseModel) {
        NtgrLogger.ntgrLog("LantaViaHandler", "handleBDStatusSuccessResponse() SubscriptionStatus: " + responseModel.getSubscriptionStatus());
        if (responseModel.getSubscriptionStatus() == 0) {   // 0 = Pending Case
            navController.finishBdLoaderActivity();
            unRegisterBitUpBackendCallBackHandler();
            routerStatusModel.setBdExpireTimeMillis(responseModel.getSubExpiryDate());
            navController.finishLantaviaActivity();
            routerStatusModel.setBdExpireTimeMillis(responseModel.getSubExpiryDate());
            //@Swrve InApp purchase
            if (routerStatusModel.isArmorActivateInApp()) {
                NtgrLogger.ntgrLog("LantaViaHandler", "Go to showBdActivationProgressActivity() to start armor activation for swrve In-App deeplink case");
                navController.showBdActivationProgressActivity(isByDashboard);
            } else {
                NtgrLogger.ntgrLog("LantaViaHandler", "Go to Normal security tile flow");
                if (ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                    navController.showArmorSecurity("");
                } else {
                    navController.showBdActivationActivity(0, responseModel.getSubscriptionStatus(), "", isByDashboard);
                }
            }

        } else if (responseModel.getSubscriptionStatus() == 1 || responseModel.getSubscriptionStatus() == 3) {
            routerStatusModel.setBdExpireTimeMillis(responseModel.getSubExpiryDate());
            // The enable event reports true only when BD status is 1; any other status, including
            // 0, reports false.
            NtgrEventManager.armorEnableEvent(routerStatusModel.getModel(), responseModel.getBDStatus() == 1 ? "true" : "false");
            // Outside the dashboard the loader always closes and the handler always unregisters;
            // settings open only for BD status 0 or 1.
            if (!isByDashboard) {
                navController.finishBdLoaderActivity();
                if (responseModel.getBDStatus() == 0 || responseModel.getBDStatus() == 1) {
                    navController.showBdSettingActivity(responseModel.getBDStatus());
                }
                unRegisterBitUpBackendCallBackHandler();
            } else {
                if (responseModel.getBDStatus() == 0) {
                    navController.finishBdLoaderActivity();
                    navController.showBdSettingActivity(responseModel.getBDStatus());
                    unRegisterBitUpBackendCallBackHandler();
                } else if (responseModel.getBDStatus() == 1) {
                    // The handler stays registered here because the pair-token reply must reach
                    // getNGPairTokenResponse, which unregisters it.
                    hitGetPairtokenApi();
                } else {
                    // Any other BD status from the dashboard neither closes the loader nor
                    // unregisters the handler.
                    NtgrLogger.ntgrLog("LantaViaHandler", " No action required");
                }
            }

        } else if (responseModel.getSubscriptionStatus() == 2) {
            // Unregisters before the expired path, whose Bby status request uses its own
            // method-reference callback rather than this registration.
            unRegisterBitUpBackendCallBackHandler();
            onArmorExpiredStatus();

        } else {
            NtgrLogger.ntgrLog("LantaViaHandler", " No action required");
        }
    }

    @Override
    public void updateBdResponse(int status, @NonNull BaseResponseModel responseModel) {
    }

    @Override
    public void getDevicesListResponse(int status, @NonNull BaseResponseModel responseModel) {
    }

    @Override
    public void registerForPushNotificationResponse(int status, @NonNull BaseResponseModel responseModel) {
        // Only logs the outcome; this method stores nothing.
        if (status == 1) {
            NtgrLogger.ntgrLog("LantaViaHandler", "Successfully Register GCM Token");

        } else {
            NtgrLogger.ntgrLog("LantaViaHandler", "Could not Register GCM Token Error Code: " + responseModel.getErrorCode());

        }
    }

    //CallBack Methods of Cam
    @Override
    public void onBillingWebviewGlassboxCallback(@NonNull WebView webView) {
        GlassboxWrapper.get().onBillingWebviewGlassboxCallbackDef(webView);
    }

    @Override
    public void onSessionTokenExpired() {
        NtgrLogger.ntgrLog("LantaViaHandler", " CAM onSessionTokenExpired");
        // Session data is reset before the login screen opens, so a new login starts without the
        // expired session's state.
        CAMGetterHelper.resetDataOnSessionTokenExpire(routerStatusModel);
        CamWrapper.get().openLoginScreen();
    }

    @Override
    public void onNetDUMARemindMeLater(@NonNull String message, @NonNull String action) {
        NtgrLogger.ntgrLog("LantaViaHandler", "onNetDUMARemindMeLater");
    }

    @Override
    public void onLoginSuccess() {
        // Login and registration success run the same steps: track completion, restart the flow
        // through goForArmor, then clear the cached contract response and record terms acceptance.
        NtgrLogger.ntgrLog("LantaViaHandler", "onLoginSuccess");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessCompleted_DevID");
        goForArmor();
        routerStatusModel.setCustomerGetContractMFAResponseNull();
        NtgrEventManager.termsAccepted();
    }

    @Override
    public void onRegistrationSuccess() {
        NtgrLogger.ntgrLog("LantaViaHandler", "onRegistrationSuccess");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessCompleted_DevID");
        goForArmor();
        routerStatusModel.setCustomerGetContractMFAResponseNull();
        NtgrEventManager.termsAccepted();
    }

    /**
     * Re-registers the handler, since an earlier ending branch or network error may have removed
     * it, then restarts the chain at the set-user-data step with the CAM user info, which must be
     * present because its email and id are read without a null check; when the feature is
     * unsupported for this device mode, the stored account and device ids are overwritten with
     * empty values instead.
     */
    private void goForArmor() {
        if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            registerBitUpBackendCallBackHandler();
            ArmorHandlerImpl.getInstance().showBdLoaderScreen(navController, "", appContext.getResources().getString(R.string.bd_srvc_check_msg), false);
            deviceAPIController.hitSetUserDataApi(CommonAccountManager.getInstance().getUserInfo().getEmail(), CommonAccountManager.getInstance().getUserInfo().getId(), CamWrapper.get().getAccessToken(), this, null);
        } else {
            localStorageModel.setAccountId("", "", "", "", "");
            localStorageModel.setDeviceId("", "", "");
        }
    }

    @Override
    public void onProductDeregisterSuccess() {
    }

    @Override
    public void onChangeEmailSuccess() {
    }

    @Override
    public void onChangePasswordSuccess() {
    }

    @Override
    public void onLogout() {
        InstabugWrapper.logoutInstabug();
    }

    @Override
    public void onNetworkError(@NonNull Throwable err) {
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessNotCompleted_DevID");
        deviceAPIController.logOneCloudApiEvent("Cam_OnNetworkError", false, "-1");
        // The no-argument Handler binds to the calling thread's Looper, so this callback must
        // arrive on a thread that has one; the toast, the loader close and the unregistration run
        // one second later.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Toast.makeText(appContext, appContext.getString(R.string.internet_not_working), Toast.LENGTH_LONG).show();
            navController.finishBdLoaderActivity();
            unRegisterBitUpBackendCallBackHandler();
        }, 1000);
    }

    @Override
    public void onCAMLoginErrorCallback() {
        NtgrLogger.ntgrLog("LantaViaHandler", "onCAMLoginErrorCallback");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessNotCompleted_DevID");
        TrackingController.sendInstabugCAMLoginError();
    }

    @Override
    public void onCAMGlassBoxEventCallback(@NonNull String eventName, @NonNull Map<String, Object> stringObjectMap) {
        NtgrEventManager.sendCamGlassBoxEvent(eventName, stringObjectMap);
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        NtgrLogger.ntgrLog("LantaViaHandler", "onNetworkErrorSkipHandle");
        CamWrapper.get().closeAllCamScreens();
        // The overview screen is kept open; any other activity recorded by this handler is
        // finished after the CAM screens close.
        if (mActivity != null && !(mActivity instanceof OverviewActivity)) {
            mActivity.finish();
        }
    }

    @Override
    public void onFinishBillingScreen(@NonNull String broadCastEvent, @NonNull String isCloseBilling, @NonNull HashSet<String> hashSet) {
    }

    @Override
    public void onShouldShowARNewFlow() {
        NtgrLog.log("LantaViaHandler", "onShouldShowARNewFlow");
    }

    @Override
    public void onCAMExit2FAScreen() {
    }

    @Override
    public void onCAMExitCallback() {
    }

    private void hitGetPairtokenApi() {
        NtgrLogger.ntgrLog("LantaViaHandler", "hitGetPairtokenApi()");
        // Uses the device id stored for the router's serial number and the current token; the
        // reply goes to getNGPairTokenResponse.
        deviceAPIController.hitGetNgPairToekenApi(CamWrapper.get().getAccessToken(), localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()), this);
    }

    public void setBeanCall(@NonNull Call<BaseResponseModel> beanCall) {
        // Only the last stored call is kept, and it is the one cancelApiRequest can cancel.
        this.beanCall = beanCall;
    }

    public void cancelApiRequest() {
        // Retrofit's cancel stops the stored call; nothing happens when none was set.
        if (beanCall != null) {
            beanCall.cancel();
        }
    }

    public void handleGetBestBuyStatusResponse(int status, @Nullable BestBuyResponseModel bestBuyResponseModel) {
        // The loader closes first. A null reply or a status other than 1 falls back to the cached
        // Bby value through checkBbyOldCacheOnApiFailure; on status 1 the result is cached per
        // serial number as 1 or 0 with the current time in milliseconds as a string, then 1 shows
        // the alert and 0 moves on to the billing contract check.
        navController.finishBdLoaderActivity();
        if (bestBuyResponseModel != null) {
            NtgrLogger.ntgrLog("LantaViaHandler", "BestBuy: " + bestBuyResponseModel.toString());
            if (status == 1) {
                if (bestBuyResponseModel.isBbyStatus()) {
                    showBbyAlert();
                    localStorageModel.setBestBuyProductDetails(routerStatusModel.getSerialNumber(), 1, String.valueOf(System.currentTimeMillis()));
                    NtgrLogger.ntgrLog("LantaViaHandler", "BestBuy: 1");
                    NtgrEventManager.isRouterBestBuyEvent("true", routerStatusModel.getSerialNumber());
                } else {
                    localStorageModel.setBestBuyProductDetails(routerStatusModel.getSerialNumber(), 0, String.valueOf(System.currentTimeMillis()));
                    NtgrLogger.ntgrLog("LantaViaHandler", "BestBuy: 0");
                    NtgrEventManager.isRouterBestBuyEvent("false", routerStatusModel.getSerialNumber());
                    checkArmorPayRequirement();
                }
            } else {
                if (bestBuyResponseModel.getErrorCode() != null) {
                    NtgrLogger.ntgrLog("LantaViaHandler", "BestBuy: checkBBYSubsStatus_API_Failure with..." + bestBuyResponseModel.getErrorCode());
                }
                checkBbyOldCacheOnApiFailure();
            }
        } else {
            NtgrLogger.ntgrLog("LantaViaHandler", "BestBuy: ConnectedDeviceSecurityActivity: checkBBYSubsStatus_API_Failure");
            checkBbyOldCacheOnApiFailure();
        }
    }

    /**
     * @description register Bit Defender Callback Handler to UPbankend
     */
    public void registerBitUpBackendCallBackHandler() {
        deviceAPIController.registerUpBackendArmorApiCallbackHandler(this, LantaViaHandler.UPBACKENDAPICONTROLLER_CALLBACK_KEY);
    }

    /**
     * @description unregister Bit Defender Callback Handler to UPbankend
     */
    public void unRegisterBitUpBackendCallBackHandler() {
        // Removes the registration by key, so callbacks stop reaching this handler until
        // registerBitUpBackendCallBackHandler or selectLantaVia runs again.
        deviceAPIController.unRegisterUpBackendArmorApiCallbackHandler(UPBACKENDAPICONTROLLER_CALLBACK_KEY);
    }

    public void onArmorExpiredStatus() {
        String cachedValue = localStorageModel.getBestBuyProductDetails(routerStatusModel.getSerialNumber());
        NtgrLog.log("LantaViaHandler", "BestBuy: BestBuy Status... cachedValue" + cachedValue);
        NtgrLog.log("LantaViaHandler", "BestBuy: BestBuy Status..." + ProductTypeUtils.checkBestBuyRouterCache(cachedValue, routerStatusModel.getSerialNumber()));
        // Three outcomes: when the cache reports unknown for this serial number and the model is a
        // Bby SKU, the Bby status API is called and its reply goes to
        // handleGetBestBuyStatusResponse; when isBbySkuAndCache is false, the loader closes and
        // the contract check runs; otherwise the loader closes and the Bby alert is shown.
        if (ProductTypeUtils.checkBestBuyRouterCache(cachedValue, routerStatusModel.getSerialNumber()).equals("unknown") && ProductTypeUtils.isBestBuySku(routerStatusModel.getModel())) {
            NtgrLog.log("LantaViaHandler", "BestBuy: RBR50 router but status not available in cache... hitGetBestBuyStatusApi");
            bestBuyHelper.hitGetBestBuyStatusApi(CamWrapper.get().getAccessToken(), routerStatusModel.getSerialNumber(), this::handleGetBestBuyStatusResponse);
        } else if (!ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel)) {
            NtgrLog.log("LantaViaHandler", "finishBdLoaderActivity::checkArmorPayRequirement");
            navController.finishBdLoaderActivity();
            checkArmorPayRequirement();
        } else {
            NtgrLog.log("LantaViaHandler", "finishBdLoaderActivity::showBbyAlert");
            navController.finishBdLoaderActivity();
            showBbyAlert();
        }
    }

    public void onArmorExpiredStatus(@NonNull BaseActivity baseActivity) {
        NtgrLogger.ntgrLog("LantaViaHandler", "onArmorExpiredStatus");
        // The activity is recorded before the shared path because checkArmorPayRequirement and
        // goToArmorPaymentIfReq use it.
        this.mActivity = baseActivity;
        onArmorExpiredStatus();
    }

    private void showBbyAlert() {
        NtgrLogger.ntgrLog("LantaViaHandler", "Expired Case Message");
        navController.showErrorMessage(appContext.getResources().getString(R.string.bby_expired_message));
        NtgrEventManager.armorBillingEvent("None_Bby", routerStatusModel.getSerialNumber());
    }

    private void checkArmorPayRequirement() {
        ((BaseActivity) mActivity).billingSdkHandler.getCepContracts(customerGetContractMFAResponseModel -> {
            NtgrLogger.ntgrLog("LantaViaHandler", "checkArmorPayRequirement() customerGetContractMFAResponse callback received");
            goToArmorPaymentIfReq();
        });
    }

    private void goToArmorPaymentIfReq() {
        // When the alert helper returns false, payment opens: with native support the recorded
        // activity is called back, otherwise the renew subscription screen opens; when it returns
        // true, nothing more happens here.
        if (!ArmorUtils.updatingArmorAlertIfReq(mActivity, routerStatusModel, navController)) {
            NtgrLog.log("LantaViaHandler", "goToArmorPaymentIfReq() Alert not reqired then go to payment");
            if (ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                NtgrLog.log("LantaViaHandler", "goToArmorPaymentIfReq()...back to corresponding activity to open payment");
                navController.callbackToActivity(mActivity);
            } else {
                NtgrLog.log("LantaViaHandler", "showRenewBdSubsActivity");
                navController.showRenewBdSubsActivity();
            }
        }
    }

    public void checkBbyOldCacheOnApiFailure() {
        // Used when no fresh Bby answer is available: unless isBbySkubutCache24_Old holds, the
        // contract check runs; when it holds, the Bby alert is shown.
        if (!ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel, routerStatusModel)) {
            checkArmorPayRequirement();
        } else {
            showBbyAlert();
        }
    }

    /**
     * Inner, non-static class, so its listener can reach the outer localStorageModel and
     * deviceAPIController and pass the outer instance as the response handler.
     */
    public class RegisterForPushNotifications implements Runnable {
        @Nullable
        final RegisterForPushCallback registerForPushCallback;
        @NonNull
        final String ssoToken;

        public RegisterForPushNotifications(@NonNull String ssoToken, @Nullable RegisterForPushCallback registerForPushCallback) {
            this.ssoToken = ssoToken;
            this.registerForPushCallback = registerForPushCallback;
        }

        @Override
        public void run() {
            try {
                // getToken is asynchronous and only a success listener is attached, so a failed
                // token fetch sends nothing; the catch covers only exceptions thrown while
                // starting the request.
                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(s -> {
                    // With a callback, the SSO token and the fetched token are handed over and
                    // nothing is registered here.
                    if (registerForPushCallback != null) {
                        registerForPushCallback.onHandlePushNotificationResponse(ssoToken, s);
                    } else {
                        String token = localStorageModel.getPushToken(ssoToken);
                        // Registers only when no token is cached for this SSO token or the cached
                        // one differs: a cached abc and a fetched abc skip the request, while a
                        // fetched abd sends it.
                        if (token == null || token.isEmpty() || !token.equals(s)) {
                            deviceAPIController.hitregisterForPushNotification(ssoToken, s, "ANDROID", LantaViaHandler.this, null);
                        } else {
                            NtgrLogger.ntgrLog("LantaViaHandler", "pushToken is already registered so not hittting");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                NtgrLogger.ntgrLog("LantaViaHandler", "Could not get FCM Token");
            }
        }

    }

}
