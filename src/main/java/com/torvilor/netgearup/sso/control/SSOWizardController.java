/*
 * Works out whether the connected router's serial number is registered to the signed-in account,
 * registers it automatically when it is not, and then tells the dashboard whether to show the SPC
 * tile. getSessionToken starts the chain: session token, then a search by serial number
 * (sendIsProductRegistered), then checkIsRouterBBY (sometimes with a Best Buy status lookup), then
 * handleProductRegistered. handleProductRegistered either asks DeviceAPIController to check the
 * registration or validates the access token and submits a registration, whose result comes back
 * through hitProductRegistrationUsingOneCloudAPIResponse. The registered flag lives in
 * LocalStorageModel, and a copy is kept in a field that the Best Buy callbacks read after their
 * async calls return. The controller registers itself as a OneCloud callback handler under
 * MYNETGEARCONTROLLER_CALLBACK_KEY before the calls whose answers come back through it, and
 * unregisters when those branches finish.
 */
package com.torvilor.netgearup.sso.control;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloudSession.OneCloudSessionResponse;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.commonaccount.Model.ProductSearch.ProductSearchResponse;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.BestBuyHelper;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.responses.BestBuyResponseModel;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NetworkLocalExceptionHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.nhora.cam.CamWrapper;

import javax.inject.Inject;

/**
 * Checks whether the router is registered, auto-registers it when needed and updates the SPC tile.
 */

public class SSOWizardController extends BaseWizardController implements DeviceAPIController.OneCloudApiCallbackHandler {
    /**
     * Sends the OneCloud registration and check calls and logs their events; the answers to
     * registration and check arrive through this class's OneCloudApiCallbackHandler methods.
     */
    @NonNull
    protected DeviceAPIController deviceAPIController;
    /**
     * Holds the router-registered flag that later steps read back, the per-serial Best Buy cache
     * and the SSO match record.
     */
    @NonNull
    protected LocalStorageModel localStorageModel;
    /**
     * Key for registerOneCloudApiCallbackHandler and unRegisterOneCloudApiCallbackHandler; both
     * calls must use the same key, or the handler stays registered after the flow ends.
     */
    public static final String MYNETGEARCONTROLLER_CALLBACK_KEY = "com.torvilor.netgearup.sso.control.MyNetgearController";
    public static final String PRODUCT_REGISTERED_WITH_CURRENT_SSO = "1";
    public static final String PRODUCT_NOT_REGISTERED_WITH_CURRENT_SSO_API_FAIL = "2";
    public static final String PRODUCT_NOT_REGISTERED_WITH_CURRENT_SSO = "0";
    Context appContext;
    private NavController navController;
    private ApplicationLifecycleHandler applicationLifecycleHandler;
    private RouterStatusModel routerStatusModel;
    private BestBuyHelper bestBuyHelper;
    /**
     * Copy of the serial-search result, set in checkIsRouterBBY. The Best Buy callbacks receive no
     * registered argument, so they read this field and pass it on to handleProductRegistered.
     */
    private boolean routerRegistered = false;

    /**
     * Only stores the collaborators; the check flow does not start until getSessionToken is
     * called.
     */
    @Inject
    public SSOWizardController(@NonNull final Context context, @NonNull final NavController navController, @NonNull ApplicationLifecycleHandler applicationLifecycleHandler, @NonNull DeviceAPIController deviceAPIController, @NonNull TrackingController trackingController, @NonNull ConnectivityController connectivityController, @NonNull WizardStatusModel wizardStatusModel, @NonNull ContentModel contentModel, @NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel, @NonNull BestBuyHelper bestBuyHelper) {
        super(context);
        this.appContext = context;
        this.navController = navController;
        this.applicationLifecycleHandler = applicationLifecycleHandler;
        this.deviceAPIController = deviceAPIController;
        this.routerStatusModel = routerStatusModel;
        this.localStorageModel = localStorageModel;
        this.bestBuyHelper = bestBuyHelper;
    }

    /**
     * Hands this controller to the lifecycle handler; it does not start any registration request.
     */
    public void initialize(boolean isOnBoard) {
        // Register this controller with the application lifecycle handler
        applicationLifecycleHandler.registerWizardController(this);
    }


    /**
     * Value sent as the source argument of the registration call, chosen by product type.
     */
    private String getSourceParam() {
        if (ProductTypeUtils.isOrbi()) {
            return "orbi-android";
        } else {
            return "up-android";
        }
    }

    /**
     * Classifies the registration response by meta code and error. Code 200 with error null, 0 or
     * 9039 counts as success and finishes without a second check. A non-200 code with error 9039
     * also finishes. A non-200 code with error 9034 counts as success and then runs the
     * current-SSO check. Anything else fails. For example, code 409 with error 9034 calls
     * registerSuccess, which sets the flag, so the following call with true reaches
     * checkProductRegister.
     */
    @Override
    public void hitProductRegistrationUsingOneCloudAPIResponse(@NonNull ProductRegistrationResponse productRegistrationResponse) {
        NtgrLogger.ntgrLog("SSOWizardController","hitProductRegistrationUsingOneCloudAPIResponse");
        if (productRegistrationResponse != null && productRegistrationResponse.getMeta() != null && productRegistrationResponse.getMeta().getCode() != null) {

            NtgrLogger.ntgrLog("SSOWizardController","hitProductRegistrationUsingOneCloudAPIResponse, response code not null");

            if (productRegistrationResponse.getMeta().getCode().equals(200)) {

                NtgrLogger.ntgrLog("SSOWizardController","hitProductRegistrationUsingOneCloudAPIResponse, success");

                // Each == comparison runs only after the null test has short-circuited, so the
                // Integer is never unboxed when null.
                if (productRegistrationResponse.getMeta().getError() == null || productRegistrationResponse.getMeta().getError() == 0 || productRegistrationResponse.getMeta().getError() == 9039) {

                    NtgrLogger.ntgrLog("SSOWizardController","hitProductRegistrationUsingOneCloudAPIResponse, success, error: null || 0 || 9039");

                    registerSuccess(productRegistrationResponse);

                    // Passing false sends the call into its finishing branch: the SSO match is
                    // saved because registerSuccess just set the flag, and the tile is shown.
                    sendCheckProdRegCallIfNotRegWithCurrentSSO("hitProductRegistrationUsingOneCloudAPIResponse", false, UtilityMethods.getLineNum());
                } else {
                    NtgrLogger.ntgrLog("SSOWizardController","hitProductRegistrationUsingOneCloudAPIResponse, registration failed, error: " + (productRegistrationResponse.getMeta().getError() == null ? 0 : productRegistrationResponse.getMeta().getError()));
                    // A code of 450 still counts as a failure but is not logged as an
                    // ocProductRegister_MFA event.
                    if (productRegistrationResponse.getMeta().getCode() != 450) {
                        deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", false, productRegistrationResponse.getMeta().getError() + "");
                    }
                    // A missing error code is reported as 0.
                    registrationFailed(productRegistrationResponse.getMeta().getError() != null ? productRegistrationResponse.getMeta().getError() : 0);
                }
            } else if (productRegistrationResponse.getMeta().getError() != null && productRegistrationResponse.getMeta().getError() == 9039) {
                NtgrLogger.ntgrLog("SSOWizardController","hitProductRegistrationUsingOneCloudAPIResponse, success, error: 9039");

                registerSuccess(productRegistrationResponse);

                sendCheckProdRegCallIfNotRegWithCurrentSSO("hitProductRegistrationUsingOneCloudAPIResponse", false, UtilityMethods.getLineNum());
            } else if (productRegistrationResponse.getMeta().getError() != null && productRegistrationResponse.getMeta().getError() == 9034) {
                NtgrLogger.ntgrLog("SSOWizardController","hitProductRegistrationUsingOneCloudAPIResponse, success, error: 9034");

                registerSuccess(productRegistrationResponse);

                // Unlike the 9039 branch, this passes true, so the registration is checked against
                // the current SSO before the tile is updated.
                sendCheckProdRegCallIfNotRegWithCurrentSSO("hitProductRegistrationUsingOneCloudAPIResponse", true, UtilityMethods.getLineNum());
            } else {
                NtgrLogger.ntgrLog("SSOWizardController","hitProductRegistrationUsingOneCloudAPIResponse, registration failed, error: " + (productRegistrationResponse.getMeta().getError() == null ? 0 : productRegistrationResponse.getMeta().getError()));
                if (productRegistrationResponse.getMeta().getCode() != 450) {
                    deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", false, productRegistrationResponse.getMeta().getError() + "");
                }
                registrationFailed(productRegistrationResponse.getMeta().getError() != null ? productRegistrationResponse.getMeta().getError() : 0);
            }
        } else {
            NtgrLogger.ntgrLog("SSOWizardController","hitProductRegistrationUsingOneCloudAPIResponse, registration failed");
            // The event is skipped only when a code is present and equals 450. When the response
            // or its meta is missing, -1 is logged as the error.
            if (productRegistrationResponse == null || productRegistrationResponse.getMeta() == null || productRegistrationResponse.getMeta().getCode() == null || productRegistrationResponse.getMeta().getCode() != 450) {
                deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", false, (productRegistrationResponse != null && productRegistrationResponse.getMeta() != null ? "" + productRegistrationResponse.getMeta().getError() : "-1"));
            }
            // Falls back to 0 when the response, meta or error is null.
            registrationFailed(productRegistrationResponse != null && productRegistrationResponse.getMeta() != null && productRegistrationResponse.getMeta().getError() != null ? productRegistrationResponse.getMeta().getError() : 0);
        }
    }

    /**
     * Answer to checkProductRegister. The tile is shown whether the SSO matched or not; the match
     * result only goes into the debug event.
     */
    @Override
    public void isProductRegisterWithCurrentSso(@NonNull BillingSdkHandler.ProductRegisterWithSSO productRegisterWithSSO, @NonNull String originMethodName) {
        NtgrLogger.ntgrLog("SSOWizardController","isProductRegisterWithCurrentSso: "+productRegisterWithSSO);
        setSPCCriteriaProductReg();
        NtgrEventManager.sendSPCSupportSSOMismatchDebug(localStorageModel.getRouterRegistered(), productRegisterWithSSO == BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED, "SSOWizardController", UtilityMethods.getLineNum());

        navController.updateDashboardTilesForShowingSPCTile(true);
        deviceAPIController.unRegisterOneCloudApiCallbackHandler(MYNETGEARCONTROLLER_CALLBACK_KEY);
    }

    /**
     * Ends the flow after a failed auto-registration. It clears the flag, stores false as the
     * auto-registration-attempted state for this serial, hides the SPC tile and drops the callback
     * handler.
     */
    private void registrationFailed(final int errorCode) {
        NtgrLogger.ntgrLog("SSOWizardController","registrationFailed, errorCode: "+errorCode);
        // Tag registerProductEvent
        NtgrEventManager.registerProductEvent("error", errorCode);
        localStorageModel.setRouterRegistered(false);
        localStorageModel.saveAutoRegistrationAttemptedFlow(routerStatusModel.serialNumber, false);

        setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
        deviceAPIController.unRegisterOneCloudApiCallbackHandler(MYNETGEARCONTROLLER_CALLBACK_KEY);
    }

    /**
     * Sets the flag before anything else, because sendCheckProdRegCallIfNotRegWithCurrentSSO,
     * which callers run next, branches on it. A null error is logged as the text null in the API
     * event but sent as 0 in the product event.
     */
    private void registerSuccess(final ProductRegistrationResponse productRegistrationResponse) {
        NtgrLogger.ntgrLog("SSOWizardController","registerSuccess");
        // Update the model
        localStorageModel.setRouterRegistered(true);
        deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", true, productRegistrationResponse.getMeta().getError() + "");
        // registerProductEvent
        NtgrEventManager.registerProductEvent("autoregok", productRegistrationResponse.getMeta().getError() == null ? 0 : productRegistrationResponse.getMeta().getError());
    }

    /******************************************************** CHECK PRODUCT REGISTRATION FLOW ********************************************************/
    public void getSessionToken() {
        // Entry point of the check flow. The start time is stored under the same name that is
        // later passed to logOneCloudApiEvent.
        NtgrLogger.ntgrLog("SSOWizardController","getSessionToken");
        routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("session", System.currentTimeMillis());
        CommonAccountManager.getInstance().getOneCloudSessionUsingOneCloud(new RestController.MethodsCallback<OneCloudSessionResponse>() {

            @Override
            public void failure(Throwable throwable) {
                // A transport failure ends the flow with the tile hidden. The error code comes
                // from NetworkLocalExceptionHelper.
                NtgrLogger.ntgrLog("SSOWizardController","getSessionToken, failure: "+throwable.getMessage());
                deviceAPIController.logOneCloudApiEvent("session", false, NetworkLocalExceptionHelper.getInstance().getNetworkLocalErrorCode(throwable) + "");
                setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
            }

            @Override
            public void success(OneCloudSessionResponse oneCloudSessionResponse) {
                NtgrLogger.ntgrLog("SSOWizardController","getSessionToken, success");
                // A non-null body counts as a successful call even if it carries an error object;
                // that code, or -1, is logged and the flow goes on to the serial search.
                if (oneCloudSessionResponse != null) {
                    if (oneCloudSessionResponse.getError() != null) {
                        deviceAPIController.logOneCloudApiEvent("session", true, oneCloudSessionResponse.getError().getCode() + "");
                    } else {
                        deviceAPIController.logOneCloudApiEvent("session", true, "-1");
                    }
                    String sessionToken = oneCloudSessionResponse.getSessionToken();
                    sendIsProductRegistered(sessionToken);
                } else {
                    // A null body is logged as a failure and ends the flow with the tile hidden.
                    deviceAPIController.logOneCloudApiEvent("session", false, "-1");
                    setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
                }
            }

            @Override
            public void error(String errorMessage) {
                // The error message itself is logged as the event's error value.
                deviceAPIController.logOneCloudApiEvent("session", false, errorMessage);
                NtgrLogger.ntgrLog("SSOWizardController","getSessionToken, error: "+errorMessage);
                setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
            }

        });
    }

    /**
     * Searches for the router's serial number with the session token. Code 200 with no error, or
     * error 9034, means registered; error 9063 means not registered. Either way the flow goes to
     * checkIsRouterBBY. Any other answer clears the flag and hides the tile.
     */
    public void sendIsProductRegistered(@NonNull String sessionToken) {
        NtgrLogger.ntgrLog("SSOWizardController","sendIsProductRegistered");
        routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocRegistrationSearchBySerialNumber_JWT", System.currentTimeMillis());

        CommonAccountManager.getInstance().registrationSearchBySerialNumberUsingOneCloud(sessionToken, routerStatusModel.serialNumber, new RestController.MethodsCallback<ProductSearchResponse>() {
            @Override
            public void failure(Throwable throwable) {
                // Transport failure and error callbacks hide the tile but leave the stored flag
                // untouched. The other-code branch and the null-body branch clear it.
                deviceAPIController.logOneCloudApiEvent("ocRegistrationSearchBySerialNumber_JWT", false, NetworkLocalExceptionHelper.getInstance().getNetworkLocalErrorCode(throwable) + "");
                NtgrLogger.ntgrLog("SSOWizardController","sendIsProductRegistered, failure");
                setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
            }

            @Override
            public void success(ProductSearchResponse productSearchResponse) {
                NtgrLogger.ntgrLog("SSOWizardController","sendIsProductRegistered, success");
                if (productSearchResponse != null && productSearchResponse.getMeta() != null) {
                    NtgrLogger.ntgrLog("SSOWizardController","sendIsProductRegistered, success, response not null, response.getMeta() not null");
                    deviceAPIController.logOneCloudApiEvent("ocRegistrationSearchBySerialNumber_JWT", true, productSearchResponse.getMeta().getError() + "");
                    if (productSearchResponse.getMeta().getCode() == 200 && productSearchResponse.getMeta().getError() == null) {
                        NtgrLogger.ntgrLog("SSOWizardController","sendIsProductRegistered, success, response.getMeta().getCode()== 200 && response.getMeta().getError() == null");
                        checkIsRouterBBY(true);
                    } else if (productSearchResponse.getMeta().getError() != null && productSearchResponse.getMeta().getError().equals(9063)) {
                        NtgrLogger.ntgrLog("SSOWizardController","sendIsProductRegistered, success, error:9063");
                        checkIsRouterBBY(false);
                    } else if (productSearchResponse.getMeta().getError() != null && productSearchResponse.getMeta().getError().equals(9034)) {
                        NtgrLogger.ntgrLog("SSOWizardController","sendIsProductRegistered, success, error:9034");
                        checkIsRouterBBY(true);
                    } else {
                        NtgrLogger.ntgrLog("SSOWizardController","sendIsProductRegistered, success, all other codes");
                        localStorageModel.setRouterRegistered(false);
                        setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
                    }
                } else {
                    deviceAPIController.logOneCloudApiEvent("ocRegistrationSearchBySerialNumber_JWT", false, "-1");
                    NtgrLogger.ntgrLog("SSOWizardController","sendIsProductRegistered, success, response null or response.getMeta() null");
                    localStorageModel.setRouterRegistered(false);
                    setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
                }
            }

            @Override
            public void error(String errorMessage) {
                NtgrLogger.ntgrLog("SSOWizardController","sendIsProductRegistered, error: "+errorMessage);
                deviceAPIController.logOneCloudApiEvent("ocRegistrationSearchBySerialNumber_JWT", false, errorMessage);
                setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
            }

        });
    }

    /**
     * Picks the purchase source for a later registration. A Best Buy SKU that is already cached as
     * Best Buy gives BBY_POS at once. An unregistered Best Buy model whose cache entry reads
     * unknown first validates the token and asks the Best Buy status API. Everything else goes on
     * with an empty source.
     */
    protected void checkIsRouterBBY(boolean isrouterRegistered) {
        NtgrLogger.ntgrLog("SSOWizardController","checkIsRouterBBY");
        // Saved before any async call, so handleIsTokenValidCallbackBBY and
        // handleGetBestBuyStatusResponse can read it later.
        this.routerRegistered = isrouterRegistered;
        String Data = localStorageModel.getBestBuyProductDetails(routerStatusModel.getSerialNumber());
        if (ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel)) {
            NtgrLogger.ntgrLog("SSOWizardController","checkIsRouterBBY, isBbySkuAndCache");
            handleProductRegistered(isrouterRegistered, "BBY_POS");
        } else if (!isrouterRegistered && ProductTypeUtils.checkBestBuyRouterCache(Data, routerStatusModel.getSerialNumber()).equals("unknown") && ProductTypeUtils.isBestBuySku(routerStatusModel.getModel())) {
            NtgrLogger.ntgrLog("SSOWizardController", "checkIsRouterBBY():: isTokenValid Call");
            routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA", System.currentTimeMillis());
            // The code returned with the validity result is ignored.
            CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (isValid, code) -> handleIsTokenValidCallbackBBY(isrouterRegistered, isValid));

        } else {
            NtgrLogger.ntgrLog("SSOWizardController","checkIsRouterBBY, handleProductRegistered");
            handleProductRegistered(isrouterRegistered, "");
        }
    }

    /**
     * Stores the flag, then branches. A registered router goes to the current-SSO check, passing
     * true. An unregistered router has its access token validated, and only a valid token leads to
     * a registration attempt with the given purchase source.
     */
    private void handleProductRegistered(boolean serialRegistered, final String purchaseFrom) {

        NtgrLogger.ntgrLog("SSOWizardController","handleProductRegistered, serialRegistered: "+serialRegistered);

        localStorageModel.setRouterRegistered(serialRegistered);
        if (serialRegistered) {
            // IF ROUTER IS ALREADY REGISTERED then CALL CHECK PRODUCT REGISTRATION API
            sendCheckProdRegCallIfNotRegWithCurrentSSO("handleProductRegistered", true, UtilityMethods.getLineNum());
        } else {
            NtgrLogger.ntgrLog("SSOWizardController", "handleProductRegistered():: isTokenValid Call");
            routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA", System.currentTimeMillis());
            // The result is handled on the callback in handleIsTokenValidCallbackProdReg, not
            // here.
            CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (isValid, code) -> handleIsTokenValidCallbackProdReg(isValid, purchaseFrom));
        }

    }

    /**
     * Runs when token validation returns. The event is logged as a success with -1 whatever the
     * validity result is.
     */
    private void handleIsTokenValidCallbackProdReg(boolean isValid, String purchaseFrom) {
        deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");
        try {
            NtgrLogger.ntgrLog("SSOWizardController", " handleProductRegistered():: isTokenValid: " + isValid);
            // An invalid token ends the flow here and hides the SPC tile.
            if (isValid) {
                // Registered before the request so that
                // hitProductRegistrationUsingOneCloudAPIResponse receives the answer. Every branch
                // below that does not send the request unregisters again.
                deviceAPIController.registerOneCloudApiCallbackHandler(this, MYNETGEARCONTROLLER_CALLBACK_KEY);

                String registerDate = DateUtils.getDateFormatForCEPProdReg();
                String countryCode = UtilityMethods.getCountryForProductRegistration(appContext);
                // Registration needs the signed-in user's id. If it is missing, no request is sent
                // and the flow ends with the tile hidden.
                if (CommonAccountManager.getInstance() != null && CommonAccountManager.getInstance().getUserInfo() != null && CommonAccountManager.getInstance().getUserInfo().getId() != null && routerStatusModel != null && getSourceParam() != null && !getSourceParam().isEmpty()) {
                    NtgrLogger.ntgrLog("SSOWizardController", "handleProductRegistered, isTokenValid: true, hitProductRegistrationUsingOneCloudAPI");
                    deviceAPIController.hitProductRegistrationUsingOneCloudAPI(CamWrapper.get().getAccessToken(), CommonAccountManager.getInstance().getUserInfo().getId(), routerStatusModel.serialNumber, registerDate, countryCode, getSourceParam(), purchaseFrom);
                } else {
                    NtgrLogger.ntgrLog("SSOWizardController", "handleProductRegistered, isTokenValid: true, not called hitProductRegistrationUsingOneCloudAPI");
                    deviceAPIController.unRegisterOneCloudApiCallbackHandler(MYNETGEARCONTROLLER_CALLBACK_KEY);
                    setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
                }
            } else {
                setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("SSOWizardController", "handleProductRegistered, isTokenValid Exception", e);
            deviceAPIController.unRegisterOneCloudApiCallbackHandler(MYNETGEARCONTROLLER_CALLBACK_KEY);
            setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
        }

    }

    /**
     * Runs after token validation in the Best Buy branch. A valid token starts the Best Buy status
     * lookup. Otherwise the flow skips Best Buy: a registered router goes to
     * handleProductRegistered, and an unregistered one ends with the tile hidden.
     */
    private void handleIsTokenValidCallbackBBY(final boolean isrouterRegistered, boolean isValid) {
        deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");
        NtgrLogger.ntgrLog("SSOWizardController", " checkIsRouterBBY():: isTokenValid: " + isValid);
        try {
            if (isValid) {
                bestBuyHelper.hitGetBestBuyStatusApi(CamWrapper.get().getAccessToken(), routerStatusModel.getSerialNumber(), (responseCode, baseResponseModel) -> handleGetBestBuyStatusResponse(responseCode, baseResponseModel));
            } else {
                // Reads the field, which checkIsRouterBBY set to the same value as the parameter
                // before it started this call.
                if (routerRegistered) {
                    handleProductRegistered(isrouterRegistered, "");
                } else {
                    setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
                }
            }
        } catch (Exception e) {
            // An exception, for example from starting the status lookup, takes the same path as an
            // invalid token.
            NtgrLogger.ntgrLog("SSOWizardController", "checkIsRouterBBY, isTokenValid Exception", e);
            if (routerRegistered) {
                handleProductRegistered(isrouterRegistered, "");
            } else {
                setSPCProdRegCriteriaAndUpdateTile(UtilityMethods.getLineNum());
            }
        }
    }

    /**
     * callback for bestbuy status api call
     *
     * @param responseCode 1 when the status call succeeded
     * @param baseResponseModel the Best Buy status response, may be null
     */
    public void handleGetBestBuyStatusResponse(int responseCode, @Nullable BestBuyResponseModel baseResponseModel) {

        // Only responseCode 1 with a non-null model is taken as a real Best Buy answer. Other
        // answers fall back to the cached Best Buy details.
        NtgrLogger.ntgrLog("SSOWizardController","handleGetBestBuyStatusResponse");
        if (baseResponseModel != null) {
            NtgrLogger.ntgrLog("SSOWizardController", "BestBuy: " + baseResponseModel.toString());
            // when this criteria pass it means Bestbuy API has not failed
            if (responseCode == 1) {
                // if best buy status value is true
                if (baseResponseModel.isBbyStatus()) {
                    // Caches 1 for this serial with the current time in milliseconds, so a later
                    // run can decide from the cache without calling the API.
                    localStorageModel.setBestBuyProductDetails(routerStatusModel.getSerialNumber(),
                            1, String.valueOf(System.currentTimeMillis()));
                    NtgrLogger.ntgrLog("SSOWizardController", "BestBuy: 1");
                    NtgrEventManager.isRouterBestBuyEvent("true", routerStatusModel.getSerialNumber());
                    // BBY_POS is the purchase source passed to the registration call if the router
                    // turns out to be unregistered.
                    handleProductRegistered(routerRegistered, "BBY_POS");
                } else {
                    // A negative answer is cached as 0 and registration goes ahead with no
                    // purchase source.
                    localStorageModel.setBestBuyProductDetails(routerStatusModel.getSerialNumber(),
                            0, String.valueOf(System.currentTimeMillis()));
                    NtgrLogger.ntgrLog("SSOWizardController", "BestBuy: 0");
                    NtgrEventManager.isRouterBestBuyEvent("false", routerStatusModel.getSerialNumber());
                    handleProductRegistered(routerRegistered, "");
                }
            } else {
                if (baseResponseModel.getErrorCode() != null) {
                    NtgrLogger.ntgrLog("SSOWizardController", "BestBuy: checkBBYSubsStatus_API_Failure with..." + baseResponseModel.getErrorCode());
                }
                checkBbyOldCacheOnApiFailure();
            }
        } else {
            NtgrLogger.ntgrLog("SSOWizardController", "BestBuy: checkBBYSubsStatus_API_Failure");
            checkBbyOldCacheOnApiFailure();
        }
    }


    /**
     * Used when the Best Buy status call gives no usable answer. If
     * ProductTypeUtils.isBbySkubutCache24_Old accepts the stored details, the router is still
     * registered with BBY_POS as the source; otherwise the source is empty.
     */
    private void checkBbyOldCacheOnApiFailure() {
        NtgrLogger.ntgrLog("SSOWizardController","checkBbyOldCacheOnApiFailure");
        if (ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel, routerStatusModel)) {
            handleProductRegistered(routerRegistered, "BBY_POS");
        } else {
            handleProductRegistered(routerRegistered, "");
        }
    }

    /**************************************************************** SPC FLOW ****************************************************************/

    /**
     * Calls the Check Product Registration API when needed, otherwise updates the SPC tile
     *
     * @param callingMethodName name of the calling method, used for logging
     * @param needToCallCheckProdRegAPI whether the Check Product Registration API should be called
     * @param lineNumber line number reported in the SPC debug event
     */
    public void sendCheckProdRegCallIfNotRegWithCurrentSSO(@NonNull String callingMethodName, boolean needToCallCheckProdRegAPI, int lineNumber) {
        // Runs the current-SSO check only when the caller asks for it and the stored flag is true;
        // its answer comes back in isProductRegisterWithCurrentSso. Otherwise it finishes the
        // flow, and the tile is shown exactly when no check was requested. For example, a request
        // with true while the flag is false hides the tile, and a request with false after a
        // successful registration shows it.
        NtgrLogger.ntgrLog("SSOWizardController","sendCheckProdRegCallIfNotRegWithCurrentSSO, needToCallCheckProdRegAPI: "+needToCallCheckProdRegAPI+", source: "+callingMethodName);
        if (needToCallCheckProdRegAPI && localStorageModel.getRouterRegistered()) {
            deviceAPIController.registerOneCloudApiCallbackHandler(this, MYNETGEARCONTROLLER_CALLBACK_KEY);
            deviceAPIController.checkProductRegister();
        } else {
            setSPCCriteriaProductReg();
            if(localStorageModel.getRouterRegistered()){
                // Only a registered router has its SSO match saved, stored with an empty value,
                // the serial and the account XID.
                localStorageModel.saveProductRegisteredWithSSO(BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED,
                        "", routerStatusModel.getSerialNumber(), CamWrapper.get().getXID());
            }
            // Unregistering here ends the callback registration for the success paths, which reach
            // this branch.
            deviceAPIController.unRegisterOneCloudApiCallbackHandler(MYNETGEARCONTROLLER_CALLBACK_KEY);

            navController.updateDashboardTilesForShowingSPCTile(!needToCallCheckProdRegAPI);

            // The match value reported here comes from CircleSupportedHelper, not from an API
            // call.
            NtgrEventManager.sendSPCSupportSSOMismatchDebug(localStorageModel.getRouterRegistered(), CircleSupportedHelper.checkProductRegWithCurrentSSO(routerStatusModel, localStorageModel), "SSOWizardController", lineNumber);
        }
    }

    /**
     * method will put the criteria for SPC in set as "PRODUCT_REG" if needed
     */
    private void setSPCCriteriaProductReg() {
        // Adds PRODUCT_REG to the set shared through CircleSupportedHelper. The contains check
        // keeps repeated calls from the flow's many exits from adding it twice.
        NtgrLogger.ntgrLog("SSOWizardController", "setSPCCriteriaProductReg");
        if (!CircleSupportedHelper.getSpcCriteriaProgressEnumSet().contains(CircleSupportedHelper.SPCCriteriaProgress.PRODUCT_REG)) {
            CircleSupportedHelper.getSpcCriteriaProgressEnumSet().add(CircleSupportedHelper.SPCCriteriaProgress.PRODUCT_REG);
        }
    }

    /**
     * method will put PRODUCT_REG criteria in SPCCriteriaEnumSet for SPC and update the dashboard tiles without the SPC tile.
     */
    protected void setSPCProdRegCriteriaAndUpdateTile(int lineNumber) {
        // Used by every failure exit of the flow. It reports a mismatch in the debug event and
        // hides the SPC tile, but does not touch the callback registration.
        NtgrLogger.ntgrLog("SSOWizardController", "setSPCProdRegCriteriaAndUpdateTile");
        setSPCCriteriaProductReg();
        NtgrEventManager.sendSPCSupportSSOMismatchDebug(localStorageModel.getRouterRegistered(), false, "SSOWizardController", lineNumber);
        navController.updateDashboardTilesForShowingSPCTile(false);
    }
}
