package com.torvilor.netgearup.core.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.torvilor.commonaccount.CamSdkEvents;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.CreateCHPServiceResponse;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.commonaccount.iclasses.onBillingInitiationHandler;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.OpenMenuDataClass;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.cam.UserDetailsBySerialNo;
import com.torvilor.netgearup.core.model.responses.BestBuyResponseModel;
import com.torvilor.netgearup.core.model.vo.ProSupportStatus;
import com.torvilor.netgearup.core.model.vo.cam.AvailableContracts;
import com.torvilor.netgearup.core.model.vo.cam.Data;
import com.torvilor.netgearup.core.model.vo.optimizely.BannerLocalizationModel;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CAMGetterHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.LocalNotificationHelper;
import com.torvilor.netgearup.core.utils.NetworkLocalExceptionHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.ConnectedDeviceDetailActivity;
import com.torvilor.netgearup.core.view.NotificationDetailViewActivity;
import com.torvilor.netgearup.core.view.OverviewActivity;
import com.torvilor.netgearup.core.view.SettingsSelectionActivity;
import com.torvilor.netgearup.core.view.SsoInstructionActivity;
import com.torvilor.netgearup.core.view.armormodule.fragment.ExpiredUserConversionBottomSheet;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleCDDetailActivity;
import com.torvilor.netgearup.core.view.eudata.EuDataOptActivity;
import com.torvilor.netgearup.extender.control.ExtenderWizardController;
import com.torvilor.netgearup.extender.view.ExtenderWizardActivity;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.router.control.CableRouterWizardController;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.netgearup.router.view.CableRouterWizardActivity;
import com.torvilor.netgearup.router.view.RouterWizardActivity;
import com.torvilor.netgearup.seal.SeALServiceWebappActivity;
import com.torvilor.netgearup.seal.services.model.DiscoveryResult;
import com.torvilor.nhora.analytics.AnalyticsImpl;
import com.torvilor.nhora.armor.AppArmorDiscountExp;
import com.torvilor.nhora.armor.ArmorBannerEvent;
import com.torvilor.nhora.armor.ArmorContract;
import com.torvilor.nhora.armor.data.ArmorContractType;
import com.torvilor.nhora.armor.ArmorExpirationBannerState;
import com.torvilor.nhora.armor.ArmorExpirationBannerUseCase;
import com.torvilor.nhora.armor.ArmorUtilsKt;
import com.torvilor.nhora.armor.LegacyArmorDataProvider;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.glassbox.GlassboxWrapper;
import com.torvilor.nhora.instabug.InstabugWrapper;
import com.torvilor.nhora.internet.InternetCheckResult;
import com.torvilor.nhora.mhs.MobileHotspotConnectionActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Each flow passes this handler to CommonAccountManager.setCamSDKEvents before it needs SDK
 * callbacks such as onLoginSuccess or onFinishBillingScreen, and handleFailureCases clears that
 * registration. The DeviceAPIController callbacks are registered under the fully qualified class
 * name string and unregistered with the same string once a response has been handled.
 */
public class BillingSdkHandler extends BaseHandler implements CamSdkEvents,
        DeviceAPIController.OneCloudApiCallbackHandler,
        DeviceAPIController.BillingSdkCallBackHandler,
        SsoInstructionActivity.SsoMismatchDoneCallback,
        EuDataOptActivity.EuOptInOutDoneCallback {

    public static final String SPC_SERVICE = "Smart Parental Control - Trial";
    /**
     * Keys of each per-feature promo object built by getFeaturePromoCode; openMenu and
     * setSupportsPlanAndOpenSubscriptions read the same keys back as the literals "monthly" and
     * "yearly".
     */
    public static final String MONTHLY_PROMO_CODE = "monthly";
    public static final String YEARLY_PROMO_CODE = "yearly";
    public static final String SPC_CLOUD_SERVICE_NAME = "circle";
    /**
     * Key for the SPC entry in the JSON built by getFeaturePromoCodeJsonObject.
     */
    public static final String FEATURE_SPC = "SPC";
    public static final String ARMOR_DATE = "@Date";
    /**
     * Set by startBillingCircle and cleared by circleBillingCallbackSuccess or
     * circleBillingCallbackFail right after it fires, so one circle flow reports at most once; a
     * new startBillingCircle replaces any callback still pending.
     */
    private CircleBillingCallback circleBillingCallback;
    /**
     * Set by startBillingForServices and cleared by sendServicesPurchaseResponseBack after one
     * delivery; with no services flow pending, results sent there are dropped.
     */
    private ServicesBillingCallback servicesBillingCallback;
    private final WizardStatusModel wizardStatusModel;
    /**
     * The screen that started the current flow, held weakly so a finished activity can be
     * collected. Each entry point replaces it, and get() returns null once the activity is gone,
     * which is why the asynchronous callbacks below check the result before using it.
     */
    private WeakReference<Activity> weakGlobalActivity;
    private final BestBuyHelper bestBuyHelper;
    private final RouterWizardController routerWizardController;
    private final ContentModel contentModel;
    private final OrbiWizardController orbiWizardController;
    private final ExtenderWizardController extenderWizardController;
    /**
     * True only between openSsoScreen and a successful login or registration;
     * onCamLogin_RegisterSuccess resumes the billing chain only while it is set, and
     * reOpenSsoScreen does nothing without it.
     */
    private boolean showLoginForBillingSdk = false;
    /**
     * Set to true when a login opened by this flow succeeds and exposed through isFromCamLogin()
     * for other screens.
     */
    private boolean isFromCamLogin = false;
    /**
     * Purchase origin sent with product registration; it becomes "BBY_POS" when the BBY cache or
     * the BBY status API marks the router, and is otherwise left as it was.
     */
    private String purchasedFrom = "";
    /**
     * Last completed onboarding step; startAppropriateBillingStep resumes from the step after it,
     * and handleFailureCases and the pro-support menu path reset it to NONE.
     */
    private BillingSteps billingStepCompleted = BillingSteps.NONE;
    private final CableRouterWizardController cableRouterWizardController;
    /**
     * Counts consecutive failed connectivity checks in the current run; reset to 0 on success and
     * after giving up.
     */
    private int internetForBillingRetryCount = 0;
    /**
     * When set, SPC billing Optimizely events are sent even if the SPC discount feature itself is
     * off.
     */
    private boolean isSPCExpiryBannerShownByOptimizely = false;
    /**
     * Both experiment objects are created on first use by their getters and then reused for the
     * life of this handler.
     */
    private SPCDiscountExp spcDiscountExp = null;
    private ProSupportDiscountExp proSupportDiscountExp = null;
    /**
     * Marks that the outstanding registration request came from hitProdRegBeforeSetUp;
     * handleProductRegisterResult then only records the result and does not advance the onboarding
     * chain, and clears the flag afterwards.
     */
    private boolean isProdRegBeforeSetUpCase = false;
    /**
     * Remembers whether the current Armor payment is the expired (tile) case between
     * openBillingArmor and selectArmorBillingScreen; startArmorBilling clears it.
     */
    private boolean isArmorBillingForExpired = false;
    /**
     * Prevents a second owner lookup while one is running; cleared in onSsoMismatchCheckDone.
     */
    private boolean isSsoMismatchInProgress = false;
    /**
     * Registration outcome waiting for the SSO mismatch check; read and then reset to NONE by
     * onSsoMismatchCheckDone.
     */
    private ProdRegStatus prodRegStatus = ProdRegStatus.NONE;
    /**
     * Selects how isProductRegisterWithCurrentSso and onFinishBillingScreen handle their results;
     * DEFAULT means the onboarding pro-support flow.
     */
    private BillingType currentBillingType = BillingType.DEFAULT;

    /**
     * Set by checkInternetAndSSO; removes the 5 second start delay and ends onboarding after
     * registration instead of offering pro-support. handleFailureCases clears it.
     */
    private boolean isProSupportSkip = false;

    /**
     * The four wizard controllers are kept only so handleFailureCases can exit whichever wizard
     * hosts the onboarding chain. The remaining collaborators go to BaseHandler, which supplies
     * the routerStatusModel, localStorageModel, deviceAPIController, navController and appContext
     * fields used throughout.
     */
    public BillingSdkHandler(@NonNull final ApplicationLifecycleHandler applicationLifecycleHandler,
                             @NonNull final Context appContext,
                             @NonNull final ConnectivityController connectivityController,
                             @NonNull final UpController upController,
                             @NonNull final DeviceAPIController deviceAPIController,
                             @NonNull final NavController navController,
                             @NonNull final RouterStatusModel routerStatusModel,
                             @NonNull final RouterWizardController routerWizardController,
                             @NonNull final ContentModel contentModel,
                             @NonNull final LocalStorageModel localStorageModel,
                             @NonNull final OrbiWizardController orbiWizardController,
                             @NonNull final ExtenderWizardController extenderWizardController,
                             @NonNull final WizardStatusModel wizardStatusModel,
                             @NonNull final CableRouterWizardController cableRouterWizardController,
                             @NonNull final BestBuyHelper bestBuyHelper) {
        super(appContext, applicationLifecycleHandler, connectivityController, localStorageModel,
                deviceAPIController, navController, routerStatusModel, upController);
        this.wizardStatusModel = wizardStatusModel;
        this.bestBuyHelper = bestBuyHelper;
        this.routerWizardController = routerWizardController;
        this.contentModel = contentModel;
        this.orbiWizardController = orbiWizardController;
        this.extenderWizardController = extenderWizardController;
        this.cableRouterWizardController= cableRouterWizardController;
    }

    /**
     * Looks up the Armor contract through ArmorUtilsKt.getArmorContract and returns its expiry
     * date, or "" when there is none. It also writes the plan type into the model, "Paid" for a
     * PAID contract and "Trial" for any other plan type, so callers that only want the date still
     * update that state.
     */
    @NonNull
    public static String getArmorExpiryDate(@NonNull RouterStatusModel routerStatusModel) {
        ArmorContract armorContract = ArmorUtilsKt.getArmorContract(routerStatusModel);
        if (armorContract == null) {
            NtgrLogger.ntgrLog("Billing SDK: getArmorExpiryDate(): ocCustomerGetContracts_MFA response armor contract not found");
            return "";
        }
        if (armorContract.getPlanType() == ArmorContract.PlanType.PAID) {
            routerStatusModel.setArmorPlanType("Paid");
            NtgrLogger.ntgrLog("Billing SDK: getArmorExpiryDate(): ocCustomerGetContracts_MFA response paid armor contract found expiry date is " + armorContract.getExpiryDate());
        } else {
            routerStatusModel.setArmorPlanType("Trial");
            NtgrLogger.ntgrLog("Billing SDK: getArmorExpiryDate(): ocCustomerGetContracts_MFA response trial armor contract found expiry date is " + armorContract.getExpiryDate());
        }
        return armorContract.getExpiryDate();
    }

    /**
     * Returns the purchase date only for a PAID Armor contract whose purchase date is non-empty; a
     * trial contract, a missing contract or an empty date all give "". Unlike getArmorExpiryDate
     * it leaves the model unchanged.
     */
    @NonNull
    public static String getArmorPaidPlanPurchasedDate(@NonNull RouterStatusModel routerStatusModel) {
        ArmorContract armorContract = ArmorUtilsKt.getArmorContract(routerStatusModel);
        if (armorContract != null && armorContract.getPlanType() == ArmorContract.PlanType.PAID) {
            if (armorContract.getPurchaseDate().isEmpty()) {
                NtgrLogger.ntgrLog("Billing SDK: getArmorPurchasedDate(): ocCustomerGetContracts_MFA response purchase is date empty");
                return "";
            }
            NtgrLogger.ntgrLog("Billing SDK: getArmorPurchasedDate(): ocCustomerGetContracts_MFA response " + armorContract.getPurchaseDate());
            return armorContract.getPurchaseDate();
        }
        NtgrLogger.ntgrLog("Billing SDK: getArmorPurchasedDate(): ocCustomerGetContracts_MFA response has no paid contract");
        return "";
    }

    /**
     * Entry point of the onboarding billing chain. It resumes from billingStepCompleted rather
     * than restarting, so a call after a partial run continues with the step after the last
     * completed one; after handleFailureCases has reset the step to NONE the next run starts with
     * the delay.
     */
    public void billingSdkStart(@NonNull Activity onBoardActivityContext) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "OnBoarding(): BillingSdkStart" + onBoardActivityContext);
        // Registering first makes CAM login and billing-screen callbacks raised by any later step
        // come back to this handler.
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        weakGlobalActivity = new WeakReference<>(onBoardActivityContext);
        // A switch on a null enum throws, so the step is forced back to NONE before
        // startAppropriateBillingStep switches on it.
        if (billingStepCompleted == null) {
            billingStepCompleted = BillingSteps.NONE;
        }
        startAppropriateBillingStep();
    }

    /**
     * Variant of billingSdkStart that can skip pro-support: the flag drops the delay to 0 ms and
     * makes onSsoMismatchCheckDone end the chain after registration.
     */
    public void checkInternetAndSSO(@NonNull Activity onBoardActivityContext, boolean isProSupportSkip) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "checkInternetAndSSO: " + onBoardActivityContext + " skipProSupport = " + isProSupportSkip);
        this.isProSupportSkip = isProSupportSkip;
        // Clearing the before-setup result forces hitProductRegistration() to call the
        // registration API again instead of reusing a success recorded by hitProdRegBeforeSetUp.
        routerStatusModel.setProdRegBeforeSetUpDone(false);
        billingSdkStart(onBoardActivityContext);

    }

    /**
     * Maps the last completed step to the next one: NONE runs the delay, DELAY the connectivity
     * check, CHECK_INTERNET the SSO token check, SSO_MANDATE_CHECK_BBY product registration, and
     * PRODUCT_REGISTRATION replays the registration result stored in local storage. Any other
     * value, such as CHECK_CONTRACTS, ends the chain through handleFailureCases.
     */
    private void startAppropriateBillingStep() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "CurrentStep" + billingStepCompleted);
        switch (billingStepCompleted) {
            case NONE:
                delayForBilling();
                break;
            case DELAY:
                checkInternet();
                break;
            case CHECK_INTERNET:
                ssoTokenExist();
                break;

            case SSO_MANDATE_CHECK_BBY:
                hitProductRegistration();
                break;
            case PRODUCT_REGISTRATION:
                // Replays the saved flag instead of calling the API again; with no before-setup
                // request pending, a stored true goes straight to the SSO mismatch check with
                // SUCCESS.
                handleProductRegisterResult(localStorageModel.getRouterRegistered());
                break;
            default:
                handleFailureCases();
                break;
        }

    }

    private void setCompletedBillingStep(BillingSteps billingStep) {
        this.billingStepCompleted = billingStep;
    }

    /**
     * Armor purchase after validation. It remembers the screen and picks the payment path from the
     * account's contracts; isArmorPaymentForExpiredCase selects the tile path (true) or the banner
     * path (false) further on.
     */
    public void billingSdkForArmorPayment(@NonNull Activity armorActivityContxt, boolean isArmorPaymentForExpiredCase) {
        NtgrLogger.ntgrLog("Billing SDK:: billingSdkForArmorPayment" + armorActivityContxt + "...isExpiredCase..." + isArmorPaymentForExpiredCase);
        weakGlobalActivity = new WeakReference<>(armorActivityContxt);
        checkPurSourceForArmorSeeOffers(armorActivityContxt, isArmorPaymentForExpiredCase);

    }

    /**
     * getCepContracts without refresh reuses a cached contract response that has data or carries
     * error 9292, and fetches only otherwise; the response goes straight to
     * onArmorPurchaseSourceResult.
     */
    private void checkPurSourceForArmorSeeOffers(final Activity activity, final boolean isArmorPaymentForExpiredCase) {
        getCepContracts(customerGetContractMFAResponse -> {
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK:: checkPurSourceForArmorSeeOffers() customerGetContractMFAResponse response callback received");
            onArmorPurchaseSourceResult(customerGetContractMFAResponse, activity, isArmorPaymentForExpiredCase);
        });
    }

    /**
     * Chooses the payment path from the contract's purchase source. LANTAVIA_BUT_PAID, a failed
     * lookup and no contract all go through invokePaymentExpiredCheck; the last two first set the
     * source of truth to the backend status path. Trial and NOT_LANTAVIA contracts always open
     * native billing.
     */
    private void onArmorPurchaseSourceResult(CustomerGetContractMFAResponse customerGetContractMFAResponse, Activity activity, boolean isArmorPaymentForExpiredCase) {
        ArmorContractType armorContractType =  purchaseSource(customerGetContractMFAResponse);
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK:: onArmorPurchaseSourceResult() armorContractType is " + armorContractType);
        // For example NO_CONTRACT_FOUND on the banner path (isArmorPaymentForExpiredCase false)
        // ends in openBdCart, while the same result on the tile path opens native billing through
        // openBillingArmor.
        switch (armorContractType) {
            case LANTAVIA_BUT_PAID:
                invokePaymentExpiredCheck(activity, isArmorPaymentForExpiredCase);
                break;
            case LANTAVIA_BUT_TRIAL:
            case NOT_LANTAVIA_PAID:
            case NOT_LANTAVIA_TRIAL:
                openBillingArmor(isArmorPaymentForExpiredCase);
                break;
            case API_FAILURE:
            case NO_CONTRACT_FOUND:
                ArmorHandlerImpl.getInstance().setSourceOfTruth("/UpBackend/getCurrentBDStatus/");
                invokePaymentExpiredCheck(activity, isArmorPaymentForExpiredCase);
                break;
            default:
                break;
        }
    }

    /**
     * Expired (tile) payments go to native billing through the registration check; all others open
     * the external cart through openBdCart.
     */
    private void invokePaymentExpiredCheck(final Activity activity, final boolean isArmorPaymentForExpiredCase) {
        if (isArmorPaymentForExpiredCase) {
            openBillingArmor(isArmorPaymentForExpiredCase);
        } else {
            openBdCart(activity);
        }
    }

    /**
     * Waits 5000 ms before the connectivity check, or 0 ms when pro-support is skipped, then marks
     * DELAY complete so a later restart resumes at the connectivity check.
     */
    private void delayForBilling() {
        long delay = (isProSupportSkip) ? 0L : 5000L;
        NtgrLogger.ntgrLog("BillingSdkHandler", "OnBoarding(): delayForBilling delay = " + delay );
        // A Handler built without arguments binds to the calling thread's Looper, so this method
        // has to run on a thread that has one.
        new android.os.Handler().postDelayed(() -> {
                    setCompletedBillingStep(BillingSteps.DELAY);
                    NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): Delay Complete" + weakGlobalActivity.get());
                    checkInternet();
                }
                , delay);
    }

    /**
     * Registers this handler for the connectivity result under the class-name key and asks
     * DeviceAPIController for a check. The answer arrives in the file-download result callback
     * below, which calls this method again after a failure.
     */
    private void checkInternet() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "checkInternet");
        deviceAPIController.registerBillingSdKCallBackHandler("com.torvilor.netgearup.core.handler.BillingSdkHandler", this);
        deviceAPIController.sendGetConnectivityStatusMicrosoft();
    }

    @Override
    public void microsoftFileDownloadResult(@NonNull InternetCheckResult result) {

        Boolean success = result.getSuccess();
        NtgrLogger.ntgrLog("BillingSdkHandler", "microsoftFiledownloadResult(): " + success);
        if (success) {
            internetForBillingRetryCount = 0;
            routerStatusModel.internetAvailable = success;
            NtgrEventManager.setInternetCheckForSSO("Yes");
            NtgrLogger.ntgrLog("Billing SDK: OnBoarding(): Internet_Success" + weakGlobalActivity.get());
            setCompletedBillingStep(BillingSteps.CHECK_INTERNET);
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): CHECK_INTERNET Complete" + weakGlobalActivity.get());
            // Later steps read Optimizely flags (the EU analytics screen, onboarding registration,
            // the credit-card experiment and the pro-support country flag), so the client is
            // initialised once connectivity is confirmed.
            OptimizelyHelper.reInitIfNotInitialized(appContext);
            ssoTokenExist();
            deviceAPIController.unRegisterBillingSdkCallBackHandler("com.torvilor.netgearup.core.handler.BillingSdkHandler");
        } else {
            // Trace: failures seen with the counter at 0, 1, 2, 3 and 4 each increment it and
            // check again, so the sixth consecutive failure, seen with the counter at 5, is the
            // one that gives up. The reset to 0 in both outcomes gives the next run the full set
            // of retries.
            if (internetForBillingRetryCount < 5) {
                NtgrLogger.ntgrLog("Billing SDK: OnBoarding(): Internet_Failing.." + internetForBillingRetryCount);
                internetForBillingRetryCount++;
                checkInternet();
            } else {
                internetForBillingRetryCount = 0;
                routerStatusModel.internetAvailable = success;
                NtgrEventManager.setInternetCheckForSSO("No");
                NtgrEventManager.billingDuringOnBoardingEvent("skipped", "noInternet");
                NtgrLogger.ntgrLog("Billing SDK: OnBoarding(): No_Internet");
                deviceAPIController.unRegisterBillingSdkCallBackHandler("com.torvilor.netgearup.core.handler.BillingSdkHandler");
                handleFailureCases();
            }
        }
    }

    /**
     * With a non-empty CAM access token the chain continues to the EU data step and then the BBY
     * check. With no token, progress is cancelled and the hosting screen's SSO mandate is shown;
     * the chain then resumes only through openSsoScreen and the login callbacks.
     */
    private void ssoTokenExist() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "ssoTokenExist");
        if (!CamWrapper.get().getAccessToken().isEmpty()) {
            showEuDataScreenIfReq();
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "SSO token Available_checkBestBuyStatus()");
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "Open ssoMandate");
            navController.cancelProgressDialog();
            openSsoMandate();

        }
    }

    /**
     * Shows the CAM login UI for the billing chain. Setting showLoginForBillingSdk first is what
     * lets onLoginSuccess or onRegistrationSuccess resume the chain; a login started elsewhere
     * leaves it false, and the flow ends instead.
     */
    public void openSsoScreen() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "Open sso login screen");
        showLoginForBillingSdk = true;
        NtgrEventManager.ssoPromptEvent("preServices", "tokenBlank");
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        CommonAccountManager.getInstance().newShowLoginUI();
    }

    /**
     * Shows the login UI again only while a billing-triggered login is still pending, so it does
     * nothing once a successful login has cleared the flag.
     */
    public void reOpenSsoScreen() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "reOpenSsoScreen");
        if (showLoginForBillingSdk) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "Re-Open sso login screen");
            NtgrEventManager.ssoPromptEvent("preServices", "tokenBlank");
            CommonAccountManager.getInstance().setCamSDKEvents(this);
            CommonAccountManager.getInstance().newShowLoginUI();
        }
    }

    /**
     * Common continuation for login and registration success. When the login was opened by this
     * flow, it marks the CAM-login origin, resumes at the EU data step and clears the pending
     * flag; otherwise the flow ends through handleFailureCases.
     */
    private void onCamLogin_RegisterSuccess() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "onCamLogin_RegisterSuccess");
        if (showLoginForBillingSdk) {
            setFromCamLogin(true);
            showEuDataScreenIfReq();
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): Cam Login-Registration Success");
            showLoginForBillingSdk = false;
            navController.setAppseeUserIdToXCloudId();

        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): showLoginForBillingSdk_false");
            handleFailureCases();
        }
        // Runs in both branches and makes the next getCepContracts call fetch from the API, since
        // the cached response is gone.
        routerStatusModel.setCustomerGetContractMFAResponseNull();
    }

    /**
     * The EU data screen is shown only when the router feature list supports RA opt-in output, the
     * CAM account is in an EU country and the Optimizely analytics-screen flag is on. The chain
     * then pauses and continues from euOptAllow or euOptSkip; otherwise analytics opt-out is saved
     * as false, EU data opt is marked enabled and the BBY check runs at once.
     */
    private void showEuDataScreenIfReq() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "showEuDataScreenIfReq() isEuCountry() " + CamWrapper.get().isEuCountry() + " RaOptinOutputSupported "+ routerStatusModel.getFeatureList().getRaOptinOutputSupported());
        if( FeatureListHelper.isRaOptinOutputSupported( routerStatusModel.getFeatureList().getRaOptinOutputSupported() )
                && CamWrapper.get().isEuCountry() && OptimizelyHelper.isAnalyticsScreenEnabled()) {
            // The listener is set before the screen opens so the screen's result reaches this
            // handler.
            navController.setEuOptListener(this);
            navController.showEuDataActivity();
        } else {
            GlassboxWrapper.get().saveDataAnalyticsOptOut(false, appContext);
            NtgrEventManager.isEuDataOptEnabled = true;
            checkBestBuyStatus();
        }
    }

    /**
     * Continues the chain whether or not the opt-in API call succeeded; apiSuccess is not
     * consulted, and euOptSkip below behaves the same way.
     */
    @Override
    public void euOptAllow(boolean apiSuccess) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "euOptAllow()");
        checkBestBuyStatus();
    }

    @Override
    public void euOptSkip(boolean apiSuccess) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "euOptSkip()");
        checkBestBuyStatus();
    }

    /**
     * Product registration before setup. It clears the previous result, then registers only when
     * CAM has a token, the serial number is valid and the Optimizely onboarding flag is on. A
     * success is stored as prodRegBeforeSetUpDone by handleProductRegisterResult, and
     * hitProductRegistration() later skips the API call when it finds that flag set.
     */
    public void hitProdRegBeforeSetUp () {
        routerStatusModel.setProdRegBeforeSetUpDone(false);
        // A failed check is not retried here; the flag stays false, so the onboarding chain calls
        // the API itself later.
        if (CommonAccountManager.getInstance() == null || CamWrapper.get().getAccessToken().isEmpty() || !ProductTypeUtils.isSerialNumberValid(routerStatusModel.serialNumber)) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "hitProdRegBeforeSetUp():: Validation Fail, SSO token empty "+ CamWrapper.get().getAccessToken().isEmpty() +" serialNumber "+ routerStatusModel.serialNumber);
        } else if (OptimizelyHelper.isProductRegOnboardingEnabled()) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "hitProdRegBeforeSetUp():: Optimizely enabled, Hit product registration");
            hitProductRegistration(true);
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "hitProdRegBeforeSetUp():: Optimizely disabled, Skip product registration");
        }
    }

    /**
     * Onboarding registration step. A registration that already succeeded before setup goes
     * straight to the SSO mismatch check with SUCCESS; otherwise the API is called in onboarding
     * mode.
     */
    private void hitProductRegistration() {
        // Drops any user details cached for the serial number; checkSsoMismatchOnProdReg fetches
        // them again when router SSO is supported.
        routerStatusModel.setUserDetailsBySerialNo(null);
        if (routerStatusModel.isProdRegBeforeSetUpDone()) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "hitProductRegistration() Already attempted and success before setup");
            checkSsoMismatchOnProdReg(ProdRegStatus.SUCCESS);
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "hitProductRegistration() Attempt again as not success before setup attempt case");
            hitProductRegistration(false);
        }
    }

    /**
     * Calls the registration API when the CAM token, the CAM user id and a valid serial number are
     * all present, sending country, date, source string and purchasedFrom. The response arrives in
     * hitProductRegistrationUsingOneCloudAPIResponse, and isProdRegBeforeSetUpCase records which
     * mode made the call so the response handler knows whether to continue the chain.
     */
    private void hitProductRegistration(boolean isMarkedProdRegBeforeSetUpDoneCase) {
        String currentDate = DateUtils.getDateFormatForCEPProdReg();
        NtgrLogger.ntgrLog("BillingSdkHandler", "hitProductRegistration date  " + currentDate);
        com.torvilor.commonaccount.Model.OneCloud.Data data = CamWrapper.get().getUserInfo();
        if (!CamWrapper.get().getAccessToken().isEmpty() && data != null && data.getId() != null && routerStatusModel != null &&
                ProductTypeUtils.isSerialNumberValid(routerStatusModel.serialNumber)) {
            // Registered before the request so the response callback reaches this handler.
            deviceAPIController.registerOneCloudApiCallbackHandler(this, "com.torvilor.netgearup.core.handler.BillingSdkHandler");
            deviceAPIController.hitProductRegistrationUsingOneCloudAPI(CamWrapper.get().getAccessToken(), UtilityMethods.getCountryForProductRegistration(appContext), routerStatusModel.serialNumber, currentDate, CommonAccountManager.getInstance().getUserInfo().getCountry(), getSourceParam(), purchasedFrom);
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK:: hitProductRegistration API Call");
            isProdRegBeforeSetUpCase = isMarkedProdRegBeforeSetUpDoneCase;
        } else {
            // In onboarding mode a failed validation still advances the chain with FAIL. That
            // leads to handleFailureCases in onSsoMismatchCheckDone unless the credit-card screen
            // is shown first. In before-setup mode it only logs.
            if (!isMarkedProdRegBeforeSetUpDoneCase) {
                NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "hitProductRegistration validation Failure");
                checkSsoMismatchOnProdReg(ProdRegStatus.FAIL);
            } else {
                NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: ProdRegBeforeSetUp: " + "hitProductRegistration validation Failure");
            }
        }
    }

    /**
     * Offers pro-support only where the pro-support country flag is on. It then fetches purchased
     * contracts directly, not through the getCepContracts cache, and continues in
     * handlePurchasedContractsResponse. Elsewhere the chain ends with an unsupportedCountry
     * analytics event.
     */
    private void checkValidations_To_StartBilling() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "checkValidations_To_StartBilling");
        if (getProSupportDiscountExp().isFeatureEnabled) {
            // The request start time is stored under the API name in the shared start-time map
            // before the call is made.
            routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocCustomerGetContracts_MFA", System.currentTimeMillis());
            CommonAccountManager.getInstance().getPurchasedContracts("", "",
                    (customerGetContractMFAResponse, s, throwable, success) -> handlePurchasedContractsResponse(customerGetContractMFAResponse, s, throwable, success));
        } else {
            handleFailureCases();
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "unsupportedCountry " + CommonAccountManager.getInstance().getUserInfo().getCountry());
            NtgrEventManager.billingDuringOnBoardingEvent("skipped", "unsupportedCountry");
        }
    }

    /**
     * Decides from the fresh contract list whether to offer pro-support. A failed call with error
     * 9292, or a successful call without a ProSUPPORT contract for this serial, goes on to the
     * available-plans lookup. An already purchased pro-support, any other error, or an empty or
     * missing contract list ends the chain.
     */
    private void handlePurchasedContractsResponse(CustomerGetContractMFAResponse customerGetContractMFAResponse, String s, Throwable throwable, boolean success) {
        sendGetPurchaseContractOneCloudApiEvent(throwable, customerGetContractMFAResponse, s);

        // Cached before any branching, even when the call failed or returned null. getCepContracts
        // refetches whenever the cached value has neither data nor error 9292.
        routerStatusModel.setCustomerGetContractMFAResponse(customerGetContractMFAResponse);
        if (!success) {
            if (customerGetContractMFAResponse != null && customerGetContractMFAResponse.getMeta() != null && customerGetContractMFAResponse.getMeta().getError() !=
                    null) {
                // Error 9292 is handled like having no contracts, which keeps the account eligible
                // for the offer.
                if (customerGetContractMFAResponse.getMeta().getError() == 9292) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): ocCustomerGetContracts_MFA_...9292");
                    noContract_ForSso();
                } else {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): ocCustomerGetContracts_MFA_..." + customerGetContractMFAResponse.getMeta().getError());
                    handleFailureCases();
                    NtgrEventManager.billingDuringOnBoardingEvent("skipped", "ocCustomerGetContracts_MFA_" + customerGetContractMFAResponse.getMeta().getError());
                }
            } else {
                NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): ocCustomerGetContracts_MFA_...Null");
                handleFailureCases();
            }
        } else {
            if (customerGetContractMFAResponse != null && customerGetContractMFAResponse.getData() != null
                    && customerGetContractMFAResponse.getData().getContracts() != null && !customerGetContractMFAResponse.getData().getContracts().isEmpty()) {
                if (isProSupportAlreadyPurchased(customerGetContractMFAResponse)) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): ocCustomerGetContracts_MFA_...isAlreadyPurchased");
                    handleFailureCases();
                    NtgrEventManager.billingDuringOnBoardingEvent("skipped", "alreadyPurchased");
                } else {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): ocCustomerGetContracts_MFA_...no Contract Purchased Yet");
                    noContract_ForSso();
                }
            } else {
                NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): ocCustomerGetContracts_MFA_...ElseNull");
                handleFailureCases();
            }
        }
    }

    // checks whether a pro-support contract exists for this router's serial number
    private boolean isProSupportAlreadyPurchased(@Nullable CustomerGetContractMFAResponse contractsResponse) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "isProSupportAlreadyPurchased: customerGetContractMFAResponse = " + contractsResponse);
        boolean isAlreadyPurchased = false;
        if (contractsResponse != null && contractsResponse.getData() != null
                && contractsResponse.getData().getContracts() != null && !contractsResponse.getData().getContracts().isEmpty()) {

            // Scans in order and stops at the first contract whose registration ID matches the
            // router serial and whose type string is ProSUPPORT, both compared ignoring case;
            // contracts missing either field are skipped. A ProSUPPORT contract registered to a
            // different serial does not count.
            for (int i = 0; i < contractsResponse.getData().getContracts().size(); i++) {

                if (contractsResponse.getData().getContracts().get(i).getRegistration_ID() != null
                        && contractsResponse.getData().getContracts().get(i).getType() != null) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "isProSupportAlreadyPurchased: Billing SDK: OnBoarding(): ocCustomerGetContracts_MFA_ serialNo..." + contractsResponse.getData()
                            .getContracts().get(i).getRegistration_ID() + "...plan type..." + contractsResponse.getData().getContracts().get(i).getType());
                    if (contractsResponse.getData().getContracts().get(i).getRegistration_ID().equalsIgnoreCase(routerStatusModel.serialNumber) &&
                            contractsResponse.getData().getContracts().get(i).getType().toString().equalsIgnoreCase("ProSUPPORT")) {
                        isAlreadyPurchased = true;
                        break;
                    }
                }

            }
        }

        NtgrLogger.ntgrLog("BillingSdkHandler", "isProSupportAlreadyPurchased: isAlreadyPurchased " + isAlreadyPurchased);
        return isAlreadyPurchased;
    }

    /**
     * Clearing the cached plans makes getAvailablePlans fetch from the API instead of returning an
     * earlier list.
     */
    private void noContract_ForSso() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "noContract_ForSso");
        routerStatusModel.setAvailableContracts(null);
        getAvailablePlans(this::handleAvailableContractsResponse);
    }

    /**
     * Opens the CAM menu with the pro-support offer only if a ProSUPPORT plan is listed, the
     * originating screen still exists and the router does not support the plus plan; every other
     * case ends the chain. With no plan listed, error 9471 is reported as noContracts and other
     * errors by their code, and a response without an error code sends no event.
     */
    private void handleAvailableContractsResponse(AvailableContracts availableContracts) {
        if (isBillingPlanAvailable(availableContracts, "ProSUPPORT")) {
            Activity activity = weakGlobalActivity.get();
            if (activity != null) {
                NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "openMenu as pro-support contract available to purchase");
                // Stops listening for registration callbacks and resets the step to NONE before
                // the menu opens, so a later billingSdkStart begins with the delay again.
                deviceAPIController.unRegisterOneCloudApiCallbackHandler("com.torvilor.netgearup.core.handler.BillingSdkHandler");
                setCompletedBillingStep(BillingSteps.NONE);
                if (FeatureListHelper.isNetgearPlusSupported()) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "Netgear+ user no pro support Billing SDK: OnBoarding(): ocFetchPurchaseContracts_v2_...mGlobalActivity null");
                    handleFailureCases();
                } else {
                    // show pro-support screen on CAM
                    TransitionTracker.get().end("Screen_ProSupport");
                    // The menu gets "12" and the pro-support promo code in both promo-code slots.
                    navController.openMenu(new OpenMenuDataClass(true, activity, routerStatusModel.serialNumber, "12",
                            getProSupportDiscountExp().getPromoCode(), getProSupportDiscountExp().getPromoCode(), null, false));
                }
            } else {
                NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): ocFetchPurchaseContracts_v2_...mGlobalActivity null");
                handleFailureCases();
            }
        } else {
            // Ends the chain first; the lines after it only send the matching analytics event.
            handleFailureCases();
            if (availableContracts != null && availableContracts.getMeta() != null && availableContracts.getMeta().getError() != null) {
                if (availableContracts.getMeta().getError() != 9471) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): ocFetchPurchaseContracts_v2_..."
                            + availableContracts.getMeta().getError());
                    NtgrEventManager.billingDuringOnBoardingEvent("skipped", "ocFetchPurchaseContracts_v2_"
                            + availableContracts.getMeta().getError());
                } else {
                    NtgrEventManager.billingDuringOnBoardingEvent("skipped", "noContracts");
                    NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): ocFetchPurchaseContracts_v2_...noContracts");
                }
            }
        }
    }

    @Override
    public void onCAMExit2FAScreen() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "onCAMExit2FAScreen");
    }

    @Override
    public void onBillingWebviewGlassboxCallback(@NonNull WebView billingWebView) {
        GlassboxWrapper.get().onBillingWebviewGlassboxCallbackDef(billingWebView);
    }

    @Override
    public void onSessionTokenExpired() {
        NtgrLogger.ntgrLog("BillingSdkHandler", " CAM" + " onSessionTokenExpired");
        CAMGetterHelper.resetDataOnSessionTokenExpire(routerStatusModel);
        CamWrapper.get().openLoginScreen();
    }

    @Override
    public void onNetDUMARemindMeLater(@NonNull String camOSService, @NonNull String cloudServiceName) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "onNetDUMARemindMeLater");
        String rmlNKey = "app_ns_bsdk_rml_localnotification_cadence";
        onServicesRemindMeLaterClick(rmlNKey);
        NtgrEventManager.serviceBillingEvent("dumaos", "closed", "RML", routerStatusModel.getSerialNumber());
    }

    @Override
    public void onLoginSuccess() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "onLoginSuccess");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessCompleted_DevID");
        onCamLogin_RegisterSuccess();
        NtgrEventManager.termsAccepted();
    }

    @Override
    public void onRegistrationSuccess() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "onRegistrationSuccess");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessCompleted_DevID");
        onCamLogin_RegisterSuccess();
        NtgrEventManager.termsAccepted();
    }

    @Override
    public void onLogout() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "onLogout");
        InstabugWrapper.logoutInstabug();
    }

    @Override
    public void onNetworkError(@NonNull Throwable t) {
        NtgrEventManager.setInternetCheckForSSO("cam-no");
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "onNetwork Error");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessNotCompleted_DevID");
        deviceAPIController.logOneCloudApiEvent("Cam_OnNetworkError", false, "-1");
        handleFailureCases();
    }

    /**
     * The email, password and deregistration callbacks below are only logged by this handler.
     */
    @Override
    public void onChangeEmailSuccess() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "onChangeEmailSuccess");
    }

    @Override
    public void onChangePasswordSuccess() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "onChangePasswordSuccess");
    }

    @Override
    public void onProductDeregisterSuccess() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "onProductDeregisterSuccess");
    }

    @Override
    public void onCAMExitCallback() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "onCAMExitCallback");
    }

    @Override
    public void onCAMLoginErrorCallback() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "onCAMLoginErrorCallback");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessNotCompleted_DevID");
        TrackingController.sendInstabugCAMLoginError();
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "onNetworkErrorSkipHandle");
        CamWrapper.get().closeAllCamScreens();
        handleFailureCases();
    }

    @Override
    public void onShouldShowARNewFlow() {
        NtgrLog.log("BillingSdkHandler", "onShouldShowARNewFlow");
    }

    @Override
    public void onFinishBillingScreen(@NonNull String errorCode, @NonNull String message,
                                      @NonNull HashSet<String> purchasedContractIds) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: onFinishBillingScreen: " + errorCode + " " + message + ": current billing type :" + currentBillingType);
        switch (currentBillingType) {
            case ARMOR: {
                sendEventOnArmorBilling(errorCode);
                navController.finishBillingCallBack(weakGlobalActivity.get(), errorCode, message);
                currentBillingType = BillingType.DEFAULT;
                break;
            }
            case SERVICES: {
                NtgrEventManager.sendSPCBillingEvent(routerStatusModel.getSerialNumber(), "closed", errorCode);
                sendServicesPurchaseResponseBack(errorCode,message);
                break;
            }
            case CIRCLE: {
                refreshGetPurchasedContractsData();
                handleCirclePaymentFinish(errorCode);
                break;
            }
            default: {
                TransitionTracker.get().begin("Screen_ProSupport");
                NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: OnBoarding(): " + "onFinish");
                refreshGetPurchasedContractsData();
                NtgrEventManager.billingClosedAppseeEvent(errorCode);
                handleFailureCases();
                break;
            }
        }
    }

    @Override
    public void onCAMGlassBoxEventCallback(@NonNull String methodName, @NonNull Map<String, Object> eventValue) {
        NtgrEventManager.sendCamGlassBoxEvent(methodName, eventValue);
    }

    @Override
    public void hitProductRegistrationUsingOneCloudAPIResponse(@NonNull ProductRegistrationResponse productRegistrationResponse) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: hitProductRegistrationUsingOneCloudAPIResponse");
        if (productRegistrationResponse != null && productRegistrationResponse.getMeta() != null && productRegistrationResponse.getMeta().getCode() != null) {
            if (productRegistrationResponse.getMeta().getCode() == 200) {
                if (productRegistrationResponse.getMeta().getError() != null && productRegistrationResponse.getMeta().getError() != 0
                        && productRegistrationResponse.getMeta().getError() != 9039) {
                    if (productRegistrationResponse.getMeta().getCode() != 450) {
                        deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", false,
                                "" + productRegistrationResponse.getMeta().getError());
                    }
                    registrationFailed(productRegistrationResponse.getMeta().getError() != null ? productRegistrationResponse.getMeta().getError() : 0);
                } else {
                    NtgrEventManager.registerProductEvent("autoregok",
                            productRegistrationResponse.getMeta().getError() != null ? productRegistrationResponse.getMeta().getError() : 0);
                    NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK:: ProductRegistrationResponse Pass");
                    deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", true,
                            "" + productRegistrationResponse.getMeta().getError());
                    handleProductRegisterResult(true);
                }
            } else if (productRegistrationResponse.getMeta().getError() != null && productRegistrationResponse.getMeta().getError() == 9034) {
                NtgrEventManager.registerProductEvent("error", productRegistrationResponse.getMeta().getError());
                NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK:: Product Already Registered 9034");
                deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", true,
                        "" + productRegistrationResponse.getMeta().getError());
                handleProductRegisterResult(true);
            } else if (productRegistrationResponse.getMeta().getError() != null && productRegistrationResponse.getMeta().getError() == 9039) {
                // Only the 9039 branch writes routerRegistered here as well;
                // handleProductRegisterResult(true) then writes it again.
                localStorageModel.setRouterRegistered(true);
                NtgrEventManager.registerProductEvent("autoregok", productRegistrationResponse.getMeta().getError());
                NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK:: ProductRegistrationResponse Pass" + "...9039");
                deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", true,
                        "" + productRegistrationResponse.getMeta().getError());
                handleProductRegisterResult(true);
            } else {
                if (productRegistrationResponse.getMeta().getCode() != 450) {
                    deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", false,
                            "" + productRegistrationResponse.getMeta().getError());
                }
                registrationFailed(productRegistrationResponse.getMeta().getError() != null ?
                        productRegistrationResponse.getMeta().getError() : 0);
            }
        } else {
            if (productRegistrationResponse.getMeta() == null || productRegistrationResponse.getMeta().getCode() == null
                    || productRegistrationResponse.getMeta().getCode() != 450) {
                deviceAPIController.logOneCloudApiEvent("ocProductRegister_MFA", false,
                        "" + ((productRegistrationResponse.getMeta() != null) ? productRegistrationResponse.getMeta().getError() : "-1"));
            }
            registrationFailed((productRegistrationResponse.getMeta() != null ) &&
                    (productRegistrationResponse.getMeta().getError() != null) ?
                    productRegistrationResponse.getMeta().getError() : 0);
        }
        // Unregistered after every outcome, so a later registration request has to register again.
        deviceAPIController.unRegisterOneCloudApiCallbackHandler("com.torvilor.netgearup.core.handler.BillingSdkHandler");
    }

    @Override
    public void isProductRegisterWithCurrentSso(@NonNull ProductRegisterWithSSO product_register_with_sso, @NonNull String error) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: isProductRegisterWithCurrentSso: " + product_register_with_sso + "currentBillingType: " + currentBillingType);
        deviceAPIController.unRegisterOneCloudApiCallbackHandler("com.torvilor.netgearup.core.handler.BillingSdkHandler");
        switch (currentBillingType) {
            case ARMOR:
                openArmorBillingFromCheckProductRegRes(product_register_with_sso);
                break;
            case SERVICES:
                openBillingAfterProductRegistrationCheck(product_register_with_sso);
                break;
            case CIRCLE:
                // Circle billing needs both an SSO match and the locally stored registered flag;
                // otherwise the type resets to DEFAULT and the circle callback fails with "2000".
                if (product_register_with_sso == ProductRegisterWithSSO.PRODUCT_SSO_MATCHED && localStorageModel.getRouterRegistered()) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: CirclePayment -> Registered with SSO");
                    CommonAccountManager.getInstance().setCamSDKEvents(this);
                    Activity activity = weakGlobalActivity.get();
                    if (activity != null) {
                        // The cast requires the circle flow to have been started from a
                        // BaseActivity, whose deepLinkStatus supplies the billingSPC promo code.
                        BaseActivity baseActivity = (BaseActivity) activity;
                        // A pending billingSPC deep link takes precedence: its promo code is used
                        // when non-empty, and otherwise the menu opens without one. Without that
                        // deep link, the SPC experiment's promo code is used when SPC billing
                        // events are enabled.
                        if (baseActivity.deepLinkStatus.getDeepLinkStatus() && baseActivity.deepLinkStatus.getDeepLinkCurrentScreen().equals("billingSPC")) {
                            String promoCode = baseActivity.deepLinkStatus.getDeepLinkPromoCode();
                            if (!TextUtils.isEmpty(promoCode)) {
                                NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: CirclePayment -> fromdeeplink - Registered with SSO promo code is: " + promoCode);
                                navController.openMenu(new OpenMenuDataClass(true, activity, routerStatusModel.serialNumber, "15", promoCode, "", null, false));
                            } else {
                                NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: CirclePayment -> fromdeeplink - Registered with SSO promo code is: empty");
                                navController.openMenu(true, activity, routerStatusModel.serialNumber, "15", false);
                            }
                        } else {
                            if (needToSendSPCBillingOptimizelyEvents()) {
                                NtgrLogger.ntgrLog("BillingSdkHandler", "optimizely spc promo code is :" + getSPCPromoCode());
                                OptimizelyHelper.trackEvent("EVENT_SpcBillingSDK_started");
                                navController.openMenu(new OpenMenuDataClass(true, activity, routerStatusModel.serialNumber, "15", getSPCPromoCode(), "", null, false));
                            } else {
                                navController.openMenu(true, activity, routerStatusModel.serialNumber, "15", false);
                            }
                        }
                    }
                } else {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: CirclePayment -> NOT registered with SSO");
                    currentBillingType = BillingType.DEFAULT;
                    navController.cancelProgressDialog();
                    NtgrEventManager.sendSPCBillingEvent(routerStatusModel.getSerialNumber(), "closed", "ocCustomerGetProducts_MFA_" + error);
                    circleBillingCallbackFail("2000");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Armor billing continues only when the product is registered to the current SSO and the local
     * registered flag is set. Otherwise the type resets, progress is cancelled and navController
     * reports the unregistered product to the remembered screen, which may already be null.
     */
    private void openArmorBillingFromCheckProductRegRes(ProductRegisterWithSSO productRegisterWithSSO) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "openArmorBillingFromCheckProductRegRes, ProductRegisterWithSSO: " + productRegisterWithSSO.name());
        if (productRegisterWithSSO == ProductRegisterWithSSO.PRODUCT_SSO_MATCHED && localStorageModel.getRouterRegistered()) {
            selectArmorBillingScreen();
        } else {
            currentBillingType = BillingType.DEFAULT;
            navController.cancelProgressDialog();
            NtgrLogger.ntgrLog("BillingSdkHandler", "ArmorPayment... Product Registration check failed..."
                    + productRegisterWithSSO + "...productRegistered... " + localStorageModel.getRouterRegistered());
            navController.productNotRegisteredCallBack(weakGlobalActivity.get());
        }
    }

    /**
     * Services billing needs only the SSO match, not the local registered flag. A mismatch resets
     * the type and returns "2000" with the not-registered message to the services callback.
     */
    private void openBillingAfterProductRegistrationCheck(ProductRegisterWithSSO productRegisterWithSSO) {
        if (productRegisterWithSSO == ProductRegisterWithSSO.PRODUCT_SSO_MATCHED) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: Services Payment -> Registered with SSO");
            CommonAccountManager.getInstance().setCamSDKEvents(this);
            Activity activity = weakGlobalActivity.get();
            if (activity != null) {
                String serviceCategoryId = "";
                // Only SeALServiceWebappActivity supplies a service name; from any other screen
                // the category id stays "".
                if (activity instanceof SeALServiceWebappActivity ){
                    String serviceName = ((SeALServiceWebappActivity) activity).getServiceName();
                   serviceCategoryId = getCategoryId(serviceName);
                }
                openMenu(true, activity, routerStatusModel.serialNumber, serviceCategoryId, false);
            }
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: Services Payment -> NOT registered with SSO");
            currentBillingType = BillingType.DEFAULT;
            navController.cancelProgressDialog();
            sendServicesPurchaseResponseBack("2000",appContext.getString(R.string.router_not_register_with_thisso));
        }
    }

    /**
     * Maps "dumaos" to "21" and every other name, including null, to "".
     */
    private String getCategoryId(String serviceName) {
        String categoryID = "";
        if ("dumaos".equals(serviceName)) {
            categoryID = "21";
        }
        return categoryID;
    }

    /**
     * Opens the CAM billing SDK after loading contracts and then plans, both cache-first. It
     * recomputes which add-ons are offered, builds their promo-code JSON and passes the ProSupport
     * monthly and yearly codes separately. Progress is cancelled when the SDK reports either start
     * success or an error, and an error is also sent to any pending services callback.
     */
    public void openMenu(final boolean isSeeOffer, @NonNull final Activity activity, @NonNull
    final String serialNumber, @NonNull final String serviceCategoryId, boolean isFromExpireBanner) {

        String language = UtilityMethods.getDeviceLanguageForCam();
        NtgrLogger.ntgrLog("BillingSdkHandler", " DEVICE language "+language);
        getCepContracts(customerGetContractMFAResponse -> getAvailablePlans(availableContracts -> {
            //set feature and promo code json object
            boolean isSPCAvailable = showSpcInsideAddons(availableContracts);
            boolean isArmorAvailable = showArmorInsideAddons(availableContracts, customerGetContractMFAResponse);
            boolean isNetDumaAvailable = showServiceInsideAddons(availableContracts, "dumaos");
            boolean isNetgearPlusAvailable = FeatureListHelper.isNetgearPlusSupported();
            boolean isProSupportAvailable = showProSupportInsideAddons(availableContracts, customerGetContractMFAResponse);
            JSONObject featurePromoCodeJsonObject = getFeaturePromoCodeJsonObject(isSPCAvailable, isArmorAvailable, isNetDumaAvailable, isNetgearPlusAvailable, isProSupportAvailable);
            NtgrLogger.ntgrLog("BillingSdkHandler", "setSupportsPlanAndOpenSubscriptions, promo code json object: " + featurePromoCodeJsonObject);
            String yearlyPromoCode = "";
            String monthlyPromoCode = "";
            // When ProSupport is not offered the object has no "ProSupport" key, get throws
            // JSONException and both codes stay "". When it is offered, both values equal the
            // experiment promo code, because getFeaturePromoCodeJsonObject passes it as monthly
            // and yearly.
            try {
                JSONObject proSupportPromoCode = (JSONObject) featurePromoCodeJsonObject.get("ProSupport");
                monthlyPromoCode = proSupportPromoCode.getString("monthly");
                yearlyPromoCode = proSupportPromoCode.getString("yearly");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NtgrLogger.ntgrLog("BillingSdkHandler", "setSupportsPlanAndOpenSubscriptions, promo code json object: " + monthlyPromoCode);

            //if svcCategoryId is "21" then send router analytics
            if(!TextUtils.isEmpty(serviceCategoryId) && serviceCategoryId.equalsIgnoreCase("21")){
                NtgrEventManager.serviceBillingEvent("dumaos", "started", "", routerStatusModel.getSerialNumber());
            }

            boolean ShouldShowARNewFlow = ArmorUtilsKt.getShouldShowARNewFlow(routerStatusModel);
            NtgrLog.log("BillingSdkHandler", "ShouldShowARNewFlow = " + ShouldShowARNewFlow);
            CommonAccountManager.getInstance().startBillingSDK(activity, "US", language,
                    serviceCategoryId, serialNumber, isSeeOffer,
                    yearlyPromoCode, monthlyPromoCode, isFromExpireBanner, false,
                    null, null,ShouldShowARNewFlow, new
                    onBillingInitiationHandler() {
                        // A start error cancels progress, returns the code and message to any
                        // pending services callback, and reports a failure event for dumaos
                        // purchases.
                        @Override
                        public void onStartBillingSDKError(String errorCode, String errorMsg) {
                            NtgrLogger.ntgrLog("BillingSdkHandler", "onStartBillingSDKError errorcode: " +  errorCode);
                            navController.cancelProgressDialog();
                            sendServicesPurchaseResponseBack(errorCode,errorMsg);
                            //if svcCatId is "21" then send router analytics
                            if(!TextUtils.isEmpty(serviceCategoryId) && serviceCategoryId.equalsIgnoreCase("21")){
                                NtgrEventManager.serviceBillingEvent("dumaos", "fail_"+errorCode, "", routerStatusModel.getSerialNumber());
                            }
                        }

                        @Override
                        public void onStartBillingSDKSuccess() {
                            navController.cancelProgressDialog();
                        }
                    });
        }));
    }

    /**
     * Delivers the result to the pending services callback at most once; the field is cleared
     * right after the call, and with nothing pending the result is dropped.
     */
    protected void sendServicesPurchaseResponseBack(@NonNull String errorCode, @NonNull String message) {
        NtgrLogger.ntgrLog("BillingSdkHandler", ": sendServicesPurchaseResponseBack: reason: " + errorCode + "callBack is null: " + (servicesBillingCallback == null));
        if (servicesBillingCallback != null) {
            servicesBillingCallback.onResponse(errorCode, message);
            servicesBillingCallback = null;
        }
    }

    /**
     * Shared failure path for registration. It records the error code, sends the onboarding
     * skipped event only outside before-setup mode, marks auto-registration for this serial as not
     * done and continues with a false result.
     */
    private void registrationFailed(int errorCode) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK:: ProductRegistrationResponse" + errorCode);
        NtgrEventManager.registerProductEvent("error", errorCode);
        if (!isProdRegBeforeSetUpCase) {
            NtgrEventManager.billingDuringOnBoardingEvent("skipped", "ocProductRegister_MFA" + errorCode);
        }
        localStorageModel.saveAutoRegistrationAttemptedFlow(routerStatusModel.serialNumber, false);
        handleProductRegisterResult(false);
    }


    /**
     * Common exit of the onboarding chain, used on normal endings such as an existing purchase or
     * a closed billing screen as well as on failures. It marks the finish-support-service wizard
     * step complete, cancels progress, detaches CAM events, exits the hosting wizard or shows the
     * dashboard, then resets the step to NONE and clears the pro-support skip flag.
     */
    public void handleFailureCases() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "INside handleFailureCases " );

        wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(true);
        navController.cancelProgressDialog();
        // From here CAM callbacks stop reaching this handler until a flow registers it again.
        CommonAccountManager.getInstance().setCamSDKEvents(null);
        if(weakGlobalActivity!= null){
            Activity activity = weakGlobalActivity.get();
            if (activity instanceof RouterWizardActivity && routerWizardController != null) {
                NtgrLogger.ntgrLog("BillingSdkHandler", "RouterWizardActivity" );
                routerWizardController.exitWizard(true);
            }else if (activity instanceof OrbiWizardActivity && orbiWizardController != null) {
                NtgrLogger.ntgrLog("BillingSdkHandler", "OrbiWizardActivity" );
                orbiWizardController.exitWizard(true);
            } else if (activity instanceof  ExtenderWizardActivity && extenderWizardController !=null) {
                NtgrLogger.ntgrLog("BillingSdkHandler", "ExtenderWizardActivity" );
                extenderWizardController.exitWizard(true);
            }
            else if(activity instanceof  CableRouterWizardActivity && cableRouterWizardController != null)
            {
                cableRouterWizardController.exitWizard();
            }
            else if (activity instanceof OverviewActivity) {
                // runOnUiThread runs the call at once on the UI thread and posts it from any other
                // thread; this method is reached from asynchronous callbacks.
                activity.runOnUiThread(((OverviewActivity) activity)::initDashboard);
            } else if (activity instanceof MobileHotspotConnectionActivity) {
                activity.runOnUiThread(((MobileHotspotConnectionActivity) activity)::launchDashboard);
            } else {
                NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: onBoarding(): Called from unexpected activity:" + weakGlobalActivity.get());
            }
        }else{
            NtgrLogger.ntgrLog("BillingSdkHandler", "weakGlobalActivity is null" );
        }

        // Resetting to NONE makes the next billingSdkStart begin with the delay.
        setCompletedBillingStep(BillingSteps.NONE);
        isProSupportSkip = false;
    }

    /**
     * Shows the SSO mandate step of whichever wizard hosts the flow. From the overview it shows
     * the dashboard instead, and from the mobile hotspot screen it opens the login UI directly.
     */
    private void openSsoMandate() {
        NtgrLog.log("BillingSdkHandler", "Billing SDK: openSsoMandate");
        if(weakGlobalActivity != null){
            Activity activity = weakGlobalActivity.get();
            if (activity instanceof RouterWizardActivity) {
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.SSO_MANDATE);
            } else if (activity instanceof OrbiWizardActivity) {
                TransitionTracker.get().end("Screen_SSOMandate");
                navController.showOrbiWizardContent(contentModel.orbiOnboardingSsoMandateContent,
                        wizardStatusModel.stepSsoMandateOrbiFlow,
                        OrbiWizardActivity.OrbiWizardActivityState.SSO_MANDATE);
            } else if (activity instanceof ExtenderWizardActivity) {
                navController.showExtenderWizardContent(contentModel.stepSsoMandateExtender,
                        wizardStatusModel.stepSsoMandateExtender,
                        ExtenderWizardActivity.ExtenderWizardActivityState.SSO_MANDATE);
            } else if (activity instanceof CableRouterWizardActivity) {
                navController.showCableRouterWizardContent(wizardStatusModel.stepSsoMandateCableRouter,
                        contentModel.stepSsoMandateCabRouter, CableRouterWizardActivity.CableRouterWizardActivityState.SSO_MANDATE);
            } else if (activity instanceof OverviewActivity) {
                activity.runOnUiThread(((OverviewActivity) activity)::initDashboard);
            } else if (activity instanceof MobileHotspotConnectionActivity) {
                openSsoScreen();
            } else {
                NtgrLog.log("BillingSdkHandler", "Billing SDK: OnBoarding(): Called from unexpected activity:" + weakGlobalActivity.get());
            }
        }else{
            NtgrLog.log("BillingSdkHandler", "weakGlobalActivity is null" );
        }

    }

    public boolean isFromCamLogin() {
        return isFromCamLogin;
    }

    public void setFromCamLogin(boolean fromCamLogin) {
        isFromCamLogin = fromCamLogin;
    }

    /**
     * BBY status step. Only a BBY SKU whose cached status is "unknown" triggers the status API,
     * and the chain then continues in the BBY status response handler. Otherwise
     * SSO_MANDATE_CHECK_BBY is marked done, purchasedFrom becomes "BBY_POS" when the cache
     * confirms a BBY SKU, and registration starts.
     */
    private void checkBestBuyStatus() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: checkBestBuyStatus");
        String bestBuyStatus = ProductTypeUtils.checkBestBuyRouterCache(localStorageModel.getBestBuyProductDetails(routerStatusModel.getSerialNumber()), routerStatusModel.getSerialNumber());
        String sku = routerStatusModel.getModel();
        if (bestBuyStatus.equals("unknown") && ProductTypeUtils.isBestBuySku(sku)) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "BestBuy: OnBoarding(): RBR50 but bby status not available in cache");
            bestBuyHelper.hitGetBestBuyStatusApi(CamWrapper.get().getAccessToken(), routerStatusModel.getSerialNumber(),
                    (int status, @Nullable BestBuyResponseModel baseResponseModel) -> handleGetBestBuyStatusResponse(status, baseResponseModel));

        } else {
            setCompletedBillingStep(BillingSteps.SSO_MANDATE_CHECK_BBY);
            NtgrLogger.ntgrLog("BillingSdkHandler", "BestBuy: OnBoarding(): Either a non RBR50 or bby status available in cache");
            if (ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel)) {
                purchasedFrom = "BBY_POS";
            }
            hitProductRegistration();
        }
    }

    /**
     * Source string sent with product registration: "orbi-android" when ProductTypeUtils.isOrbi()
     * is true, "up-android" otherwise.
     */
    private String getSourceParam(){
        String source;
        if(ProductTypeUtils.isOrbi()) {
            source = "orbi-android";
        } else {
            source = "up-android";
        }
        return source;
    }

    /**
     * Stores the registration result locally. In before-setup mode it only records the result on
     * the model; otherwise it moves on to the SSO mismatch check with SUCCESS or FAIL and marks
     * PRODUCT_REGISTRATION done. The mode flag is cleared at the end, so the next response is
     * treated as onboarding unless hitProdRegBeforeSetUp sets it again.
     */
    private void handleProductRegisterResult(boolean isProductRegisterSuccess) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: handleProductRegisterResult  isProductRegisterSuccess  " + isProductRegisterSuccess);
        localStorageModel.setRouterRegistered(isProductRegisterSuccess);

        if (isProdRegBeforeSetUpCase) {
            // Save the result here and Nothing else to do as its for product registration for before setup case
            routerStatusModel.setProdRegBeforeSetUpDone(isProductRegisterSuccess);
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: Nothing to do as it's product registration for before setup case, just save response");
        } else if (isProductRegisterSuccess) {
            checkSsoMismatchOnProdReg(ProdRegStatus.SUCCESS);
            setCompletedBillingStep(BillingSteps.PRODUCT_REGISTRATION);
        } else {
            checkSsoMismatchOnProdReg(ProdRegStatus.FAIL);
            setCompletedBillingStep(BillingSteps.PRODUCT_REGISTRATION);
        }
        isProdRegBeforeSetUpCase = false;
    }

    /**
     * Stores the registration status for onSsoMismatchCheckDone. When router SSO is supported it
     * looks up the account that owns the serial: a mismatch cancels progress and opens the
     * mismatch screen, whose ssoMismatchDone resumes the chain, while a match continues at once.
     * Without router SSO support it continues at once.
     */
    private void checkSsoMismatchOnProdReg(ProdRegStatus prodRegResult) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "checkSsoMismatchOnProdReg() RouterSso supported " + GlobalModeSetting.isRouterSsoSupported());
        prodRegStatus = prodRegResult;
        if (GlobalModeSetting.isRouterSsoSupported()) {
            // A repeated call while a lookup is running only updates prodRegStatus and starts no
            // second lookup.
            if (!isSsoMismatchInProgress) {
                isSsoMismatchInProgress = true;
                getUserDetailsBySerialNo((success, userDetailsBySerialNo) -> {
                    if (CAMGetterHelper.isSsoMismatch(userDetailsBySerialNo)) {
                        NtgrLogger.ntgrLog("BillingSdkHandler", " checkSsoMismatchOnProdReg() success " + success + "  isSsoMismatch true");
                        navController.cancelProgressDialog();
                        navController.showSsoMismatchActivity();
                        navController.setSsoMismatchListener(this);
                    } else {
                        NtgrLogger.ntgrLog("BillingSdkHandler", " checkSsoMismatchOnProdReg() success " + success + "  isSsoMismatch false");
                        onSsoMismatchCheckDone();
                    }
                });
            }
        } else {
            onSsoMismatchCheckDone();
        }
    }

    @Override
    public void ssoMismatchDone(boolean isLoginFromSsoMismatch) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "ssoMismatchDone()");
        new Handler().postDelayed(() -> {
            Activity activity = weakGlobalActivity.get();
            if (activity != null) {
                navController.showProgressDialog(activity, activity.getString(R.string.please_wait));
            }
        }, 500);
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        onSsoMismatchCheckDone();
    }

    /**
     * The step after the mismatch check. An enabled credit-card V2 experiment with non-empty JSON
     * shows its screen before anything else, whatever the registration result. Otherwise a
     * successful registration skips pro-support for BBY routers (current or 24-hour-old cache) or
     * when the skip flag is set, and else checks pro-support eligibility; a failed registration
     * ends the chain.
     */
    public void onSsoMismatchCheckDone() {
        isSsoMismatchInProgress = false;
        boolean isCostcoFeatureEnabled = (OptimizelyHelper.isCostcoCreditCardV2Enabled(routerStatusModel.getSerialNumber()));
        String expJsonVal = "";
        if(isCostcoFeatureEnabled) {
            expJsonVal = OptimizelyHelper.getFeatureVarJSON( "app_armor_costcocreditcard_v2", "Armor_CostcoCreditCard", OptimizelyHelper.getUserId());
        }
        NtgrLogger.ntgrLog( "BillingSdkHandler","onSsoMismatchCheckDone() isCostcoFeatureEnabled "+  isCostcoFeatureEnabled + " expJsonVal is empty " + TextUtils.isEmpty(expJsonVal));
        if(isCostcoFeatureEnabled && !TextUtils.isEmpty(expJsonVal)) {
            NtgrEventManager.billingDuringOnBoardingEvent("skipped","costcoCreditCardSupport");
            navController.showCostcoCreditCardActivity(1);
        } else if (prodRegStatus == ProdRegStatus.SUCCESS) {
            if (ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel)) {
                NtgrLogger.ntgrLog("BillingSdkHandler", "BestBuy: Skipped: prosupport because router state is bby in cache");
                skipProSupportForBby();
            } else if (ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel, routerStatusModel)) {
                NtgrLogger.ntgrLog("BillingSdkHandler", "BestBuy: Skipped: prosupport because router state is bby in 24 hour old cache");
                skipProSupportForBby();
            } else {
                // The skip flag from checkInternetAndSSO ends the chain here, after registration,
                // instead of offering pro-support.
                if(isProSupportSkip) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "onSsoMismatchCheckDone: checkBestBuyStatus: skip all other steps and reach to dashboard as it's MHS setup.");
                    prodRegStatus = ProdRegStatus.NONE;
                    handleFailureCases();
                } else {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "BestBuy: OnBoarding(): checkValidations_To_StartBilling()");
                    checkValidations_To_StartBilling();
                }
            }
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: handleProductRegisterResult()"
                    + "...product registration failed");
            handleFailureCases();
        }
        // Reset after every outcome, so a later call without a fresh status falls into the failure
        // branch.
        prodRegStatus = ProdRegStatus.NONE;
    }

    private void skipProSupportForBby() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: skipProSupportForBby");
        NtgrEventManager.billingDuringOnBoardingEvent("skipped", "isBestBuyTTS");
        handleFailureCases();
    }

    /**
     * Handles the BBY status API result. With status 1 the answer is saved to the cache, and a
     * true answer also sets purchasedFrom to "BBY_POS". Any other status or a null model is a
     * failure, where purchasedFrom is set only when isBbySkubutCache24_Old holds. In every case
     * SSO_MANDATE_CHECK_BBY is marked done and registration starts.
     */
    public void handleGetBestBuyStatusResponse(int status, @Nullable BestBuyResponseModel bestBuyResponseModel) {
        if (bestBuyResponseModel != null) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "BestBuy: OnBoarding(): " + bestBuyResponseModel);
            if (status == 1) {
                if (bestBuyResponseModel.isBbyStatus()) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "BestBuy: OnBoarding(): " + "1");
                    bestBuyHelper.saveBbyStatus(1, "true");
                    purchasedFrom = "BBY_POS";
                } else {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "BestBuy: OnBoarding(): " + "0");
                    bestBuyHelper.saveBbyStatus(0, "false");
                }
            } else {
                if (bestBuyResponseModel.getErrorCode() != null) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "BestBuy: OnBoarding(): " + "checkBBYSubsStatus_API_Failure" + " with..." + bestBuyResponseModel.getErrorCode());
                }
                setPurchaseFromOnApiFailure();
            }
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "BestBuy: OnBoarding(): " + "checkBBYSubsStatus_API_Failure");
            setPurchaseFromOnApiFailure();
        }
        setCompletedBillingStep(BillingSteps.SSO_MANDATE_CHECK_BBY);
        hitProductRegistration();
    }

    /**
     * Starts native Armor billing. It records the expired case, sets the type to ARMOR, labels the
     * billing source "tile" for expired and "banner" otherwise, and asks DeviceAPIController
     * whether the product is registered to the current SSO. The answer continues in
     * isProductRegisterWithCurrentSso.
     */
    private void openBillingArmor(boolean isArmorPaymentForExpiredCase) {
        isArmorBillingForExpired = isArmorPaymentForExpiredCase;
        currentBillingType = BillingType.ARMOR;
        if (isArmorPaymentForExpiredCase) {
            NtgrEventManager.setArmorBillingSource("tile");
        } else {
            NtgrEventManager.setArmorBillingSource("banner");
        }
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        deviceAPIController.registerOneCloudApiCallbackHandler(this, "com.torvilor.netgearup.core.handler.BillingSdkHandler");
        NtgrLogger.ntgrLog("BillingSdkHandler", "ArmorPayment Trigger ocCustomerGetProducts_MFA API to check product register with current sso");
        deviceAPIController.checkProductRegister();
    }

    private void setPurchaseFromOnApiFailure() {
        if (ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel, routerStatusModel)) {
            purchasedFrom = "BBY_POS";
        }
    }

    /**
     * Opens the external cart URL for the router model instead of native billing and logs a BDCart
     * event. The calling activity is finished unless it is the overview, settings selection or
     * notification detail screen.
     */
    public void openBdCart(@NonNull final Activity activity) {
        navController.cancelProgressDialog();
        NtgrLogger.ntgrLog("BillingSdkHandler", "openBdCart if any condition get failed for billing SDK");
        UtilityMethods.openUrl(activity, ArmorUtils.getBDPortalUrl(routerStatusModel.getModel(), routerStatusModel));
        NtgrEventManager.armorBillingEvent("BDCart", routerStatusModel.getSerialNumber());
        if (!(activity instanceof OverviewActivity) && !(activity instanceof SettingsSelectionActivity) && !(activity instanceof NotificationDetailViewActivity)) {
            activity.finish();
        }
    }

    /**
     * Armor purchase from a banner. From the connected-device detail screens, contracts are loaded
     * first so the updating-Armor alert can be checked. That same flag is passed on as
     * isExpiredCase, so those screens take the expired (tile) path, while every other screen takes
     * the banner path.
     */
    public void startPaymentForArmorBanner(final boolean isProgressShowing, @NonNull final Activity activity) {
        NtgrLogger.ntgrLog("Billing SDK: startPaymentForArmorBanner: " + activity.getLocalClassName());
        final boolean fromConnectedDeviceDetailActivity = activity instanceof ConnectedDeviceDetailActivity || activity instanceof CircleCDDetailActivity;
        if (fromConnectedDeviceDetailActivity) {
            getCepContracts(customerGetContractMFAResponse ->  {
                NtgrLogger.ntgrLog("BillingSdkHandler", "startPaymentForArmorBanner() customerGetContractMFAResponse response callback received");
                checkUpdatingArmorCase(activity, fromConnectedDeviceDetailActivity , isProgressShowing);
            });
        } else {
            checkValidationForArmorBilling(activity, fromConnectedDeviceDetailActivity , isProgressShowing);
        }
    }

    /**
     * If ArmorUtils shows the updating-Armor alert, the purchase stops here; otherwise validation
     * continues.
     */
    private void checkUpdatingArmorCase(@NonNull final Activity bannerActivityContext, boolean fromConnectedDeviceDetailActivity, boolean isProgressShowing) {
        boolean showingDialog = ArmorUtils.updatingArmorAlertIfReq(bannerActivityContext, routerStatusModel, navController);
        if (!showingDialog) {
            checkValidationForArmorBilling(bannerActivityContext, fromConnectedDeviceDetailActivity, isProgressShowing);
        }
    }

    /**
     * Armor purchase from the expired state: always the expired path, with no progress dialog
     * shown yet.
     */
    public void startPaymentForArmorExpired(@NonNull final Activity activity) {
        NtgrLogger.ntgrLog("Billing SDK: startForArmorExpired: " + activity.getLocalClassName());
        checkValidationForArmorBilling(activity, true, false);
    }

    /**
     * Native billing needs both the Armor billing flag for this serial and a supported CAM
     * country; failing either check opens the external cart.
     */
    private void checkValidationForArmorBilling(@NonNull final Activity activity, final boolean isExpiredCase, boolean isProgressShowing) {
        NtgrLogger.ntgrLog("Billing SDK: checkValidationForArmorBilling: " + activity.getLocalClassName() + "...isExpiredCase..." + isExpiredCase + "...isProgressShowing..." + isProgressShowing);
        if (ArmorUtils.isArmorBillingEnabled(routerStatusModel.getSerialNumber())) {
            if (isCountrySupportedNativeArmorBilling()) {
                NtgrLogger.ntgrLog("Billing SDK: :: checkValidationForArmorBilling(), User country supported native armor payment...got to new step to open billing SDK");
                // For these activities, show the loader and open billing after a short delay
                if (activity instanceof OverviewActivity || activity instanceof SettingsSelectionActivity || activity instanceof NotificationDetailViewActivity) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "checkValidationForArmorBilling, showing loader");
                        new Handler().postDelayed(() -> {
                            navController.showProgressDialog(activity, activity.getString(R.string.please_wait));
                            billingSdkForArmorPayment(activity, isExpiredCase);
                        }, 15);
                } else {
                    // Other screens show the dialog only if the caller has not already shown one.
                    showProgressIfNeeded(activity, isProgressShowing);
                    billingSdkForArmorPayment(activity, isExpiredCase);
                }
            } else {
                NtgrLogger.ntgrLog("Billing SDK: :: checkValidationForArmorBilling(), User country not supported native armor payment...openBdCart()");
                openBdCart(activity);
            }
        } else {
            NtgrLogger.ntgrLog("Billing SDK: :: checkValidationForArmorBilling(), Native payment disabled...openBdCart");
            openBdCart(activity);
        }
    }

    private void showProgressIfNeeded(@NonNull final Activity activity, boolean isProgressShowing) {
        if (!isProgressShowing) {
            navController.showProgressDialog(activity, activity.getString(R.string.please_wait));
        }
    }

    /**
     * Classifies the Armor purchase source. A response with a contract list is NO_CONTRACT_FOUND
     * when its meta error is 9292 or no Armor contract exists, and otherwise the contract's own
     * type. A null response, data or contract list is API_FAILURE.
     */
    @NonNull
    public ArmorContractType purchaseSource(@Nullable CustomerGetContractMFAResponse customerGetContractMFAResponse) {
        if (customerGetContractMFAResponse != null && customerGetContractMFAResponse.getData() != null && customerGetContractMFAResponse.getData().getContracts() != null) {
            if (customerGetContractMFAResponse.getMeta() != null && customerGetContractMFAResponse.getMeta().getError() != null && customerGetContractMFAResponse.getMeta().getError() == 9292) {
                NtgrLogger.ntgrLog("Billing SDK: OnBoarding(): ocCustomerGetContracts_MFA_ Error code 9292...NO_CONTRACT_FOUND");
                return ArmorContractType.NO_CONTRACT_FOUND;
            }
            // Check whether an Armor contract is available for this router
            ArmorContract armorContract = ArmorUtilsKt.getArmorContract(routerStatusModel);
            // The Armor contract comes from routerStatusModel through ArmorUtilsKt, not from the
            // response passed in.
            if (armorContract == null) {
                NtgrLogger.ntgrLog("Billing SDK: OnBoarding(): ocCustomerGetContracts_MFA_ No Armor Contract Found");
                return ArmorContractType.NO_CONTRACT_FOUND;
            }
            NtgrLogger.ntgrLog("Billing SDK: OnBoarding(): ocCustomerGetContracts_MFA_ Armor Contract Found");
            return armorContract.getContractType();
        }
        NtgrLogger.ntgrLog("Billing SDK: OnBoarding(): ocCustomerGetContracts_MFA_ API_FAILURE");
        return ArmorContractType.API_FAILURE;
    }

    /**
     * True only when an Armor contract exists and has auto-renew on; with no contract it is false.
     */
    public boolean isAutoRenewOn() {
        ArmorContract armorContract = ArmorUtilsKt.getArmorContract(routerStatusModel);
        return armorContract != null && armorContract.isAutoRenew();
    }

    /**
     * Reports failure to the pending circle callback once and clears it; with nothing pending the
     * code is only logged. circleBillingCallbackSuccess below follows the same pattern.
     */
    private void circleBillingCallbackFail(String circleErrorCode) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: circleBillingCallbackFail: reason for fail" + circleErrorCode);
        if (circleBillingCallback != null) {
            circleBillingCallback.fail(circleErrorCode);
            circleBillingCallback = null;
        }
    }

    private void circleBillingCallbackSuccess() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: circleBillingCallbackSuccess");
        if (circleBillingCallback != null) {
            circleBillingCallback.success();
            circleBillingCallback = null;
        }
    }

    /**
     * Sets up the circle purchase: registers for CAM events, remembers the screen, sets the type
     * to CIRCLE and starts the registered-with-SSO check. The result is handled in the CIRCLE
     * branch of isProductRegisterWithCurrentSso.
     */
    private void billingSdkForCirclePayment(Activity activityContext) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK:: billingSdkForCirclePayment" + activityContext);
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        weakGlobalActivity = new WeakReference<>(activityContext);
        currentBillingType = BillingType.CIRCLE;
        deviceAPIController.registerOneCloudApiCallbackHandler(this, "com.torvilor.netgearup.core.handler.BillingSdkHandler");
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK:: CirclePayment" + " ocCustomerGetProducts_MFA API to check if product register with current sso");
        deviceAPIController.checkProductRegister();
    }

    /**
     * Public entry for an SPC purchase. The callback is stored before the check starts, so every
     * later failure or finish can report to it.
     */
    public void startBillingCircle(@NonNull final Activity activity, @NonNull CircleBillingCallback callback) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: startBillingCircle: " + activity.getLocalClassName());
        circleBillingCallback = callback;
        NtgrEventManager.sendSPCBillingEvent(routerStatusModel.getSerialNumber(), "started", "");
        billingSdkForCirclePayment(activity);
    }

    /**
     * Maps the circle billing result to analytics and the circle callback: "1017" succeeds, while
     * "1016", "1018", "1019" and any other code fail with that code. Only 1016, 1017 and 1018
     * clear the billing-required flag of the SPC tile. Optimizely events are sent for 1016, 1017
     * and 1019 when SPC billing events are enabled.
     */
    private void handleCirclePaymentFinish(String errorCode) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK: handleCirclePaymentFinish Code " + errorCode + ":isSPCExpiryBannerShownByOptimizely:" + isSPCExpiryBannerShownByOptimizely);
        switch (errorCode) {
//            success
            case "1017": {
                if (needToSendSPCBillingOptimizelyEvents()) {
                    OptimizelyHelper.trackEvent("EVENT_SpcBillingSDK_purchaseOk");
                }
                localStorageModel.saveBillingRequiredFROMSPCTile(false, routerStatusModel.getSerialNumber());
                NtgrEventManager.sendSPCBillingEvent(routerStatusModel.getSerialNumber(), "closed", "purchaseOk");
                circleBillingCallbackSuccess();
                break;
            }
//            fail
            case "1016": {
                if (needToSendSPCBillingOptimizelyEvents()) {
                    OptimizelyHelper.trackEvent("EVENT_SpcBillingSDK_closed");
                }
                localStorageModel.saveBillingRequiredFROMSPCTile(false, routerStatusModel.getSerialNumber());
                NtgrEventManager.sendSPCBillingEvent(routerStatusModel.getSerialNumber(), "closed", "closed");
                circleBillingCallbackFail(errorCode);
                break;
            }
            case "1018":
                localStorageModel.saveBillingRequiredFROMSPCTile(false, routerStatusModel.getSerialNumber());
                NtgrEventManager.sendSPCBillingEvent(routerStatusModel.getSerialNumber(), "closed", errorCode);
                circleBillingCallbackFail(errorCode);
                break;
//            fail
            case "1019": {
                if (needToSendSPCBillingOptimizelyEvents()) {
                    OptimizelyHelper.trackEvent("EVENT_SpcBillingSDK_webViewErr");
                }
                NtgrEventManager.sendSPCBillingEvent(routerStatusModel.getSerialNumber(), "closed", "webViewErr");
                circleBillingCallbackFail(errorCode);
                break;
            }
            default:
                NtgrEventManager.sendSPCBillingEvent(routerStatusModel.getSerialNumber(), "closed", errorCode);
                circleBillingCallbackFail(errorCode);
                break;
        }

    }

    /**
     * Entry for service purchases. It stores the callback, registers for CAM events, sets the type
     * to SERVICES and starts the registered-with-SSO check; serviceName is only logged, and the
     * category id comes later from the activity.
     */
    public void startBillingForServices(@Nullable String serviceName, @NonNull final Activity activity,
                                        @NonNull ServicesBillingCallback callBack) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "startBillingForServices: " + activity.getLocalClassName());
        servicesBillingCallback = callBack;
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        weakGlobalActivity = new WeakReference<>(activity);
        currentBillingType = BillingType.SERVICES;
        deviceAPIController.registerOneCloudApiCallbackHandler(this, "com.torvilor.netgearup.core.handler.BillingSdkHandler");
        NtgrLogger.ntgrLog("BillingSdkHandler", serviceName + " ocCustomerGetProducts_MFA API to check if product register with current sso");
        deviceAPIController.checkProductRegister();
    }

    /**
     * Drops the cached contracts and requests contracts and plans again, logging the results only.
     * The plans call reuses cached plans that have data, so only the contracts are certain to be
     * refetched, and neither result is ready when this method returns.
     */
    public void refreshGetPurchasedContractsData() {
        routerStatusModel.setCustomerGetContractMFAResponseNull();
        getCepContracts((CustomerGetContractMFAResponse customerGetContractMFAResponse) -> {
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK:: refreshGetPurchasedContractsData() call  ocCustomerGetContract API response to refresh data " + customerGetContractMFAResponse);
        });
        getAvailablePlans(availableContracts -> {
            NtgrLogger.ntgrLog("BillingSdkHandler", "Billing SDK:: getAvailableContracts() call  ocCustomerGetContract API response to refresh data " + availableContracts);
        });
    }

    /**
     * Sends Armor billing analytics for the result code: 1017 as a purchase, 1016 as closed, 1019
     * as a web-view error, and any other non-empty code as other_<code>. An empty code sends
     * nothing. The billing source is cleared last, because the banner and tile conversion helpers
     * read it inside the switch.
     */
    public void sendEventOnArmorBilling(@NonNull String errorCode) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "sendEventOnArmorBilling()..." + errorCode);
        if (!errorCode.isEmpty()) {
            switch (errorCode) {
                case "1017": {
                    sendExpirationBannerConversionEvent();
                    NtgrEventManager.armorBillingEvent("BillingSDK", routerStatusModel.getSerialNumber(), "purchaseOk");
                    OptimizelyHelper.trackEvent("EVENT_ArmorBillingSDK_purchaseOk");
                    trackExpiredUserConversionEvent("EVENT_ArmorSubscription_PaymentSuccess");
                    break;
                }
                case "1016": {
                    NtgrEventManager.armorBillingEvent("BillingSDK", routerStatusModel.getSerialNumber(), "closed");
                    OptimizelyHelper.trackEvent("EVENT_ArmorBillingSDK_closed");
                    trackExpiredUserConversionEvent("EVENT_ArmorExpiredUserConversion_DroppedOff");
                    break;
                }
                case "1019": {
                    NtgrEventManager.armorBillingEvent("BillingSDK", routerStatusModel.getSerialNumber(), "webViewErr");
                    OptimizelyHelper.trackEvent("EVENT_ArmorBillingSDK_webViewErr");
                    trackExpiredUserConversionEvent("EVENT_ArmorBillingSDK_LoadFail");
                    break;
                }
                default: {
                    trackExpiredUserConversionEvent("EVENT_ArmorSubscription_PaymentFailed");
                    NtgrEventManager.armorBillingEvent("BillingSDK", routerStatusModel.getSerialNumber(), "other_" + errorCode);
                    NtgrLogger.ntgrLog("BillingSdkHandler", "sendEventOnArmorBilling() default error case ");
                    break;
                }
            }
        }
        NtgrEventManager.setArmorBillingSource("");
    }

    /**
     * Counts the purchase as an expiry-banner conversion only when the billing source is "banner".
     */
    private void sendExpirationBannerConversionEvent() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "sendExpirationBannerConversionEvent: Armor billing source = "
                + NtgrEventManager.getArmorBillingSource());
        // send conversion event if armor purchase started from expiry banner
        if ("banner".equals(NtgrEventManager.getArmorBillingSource())) {
            AnalyticsImpl.getInstance().track(new ArmorBannerEvent.Purchase(
                    new ArmorExpirationBannerUseCase(new LegacyArmorDataProvider(this, routerStatusModel))));
        }
    }

    /**
     * Sends the Optimizely event only for purchases started from the "tile" source.
     */
    private void trackExpiredUserConversionEvent(String optimizelyEvent) {
        if ("tile".equals(NtgrEventManager.getArmorBillingSource())) {
            OptimizelyHelper.trackEvent(optimizelyEvent);
        }
    }

    /**
     * Cache-first form of getCepContracts.
     */
    public void getCepContracts(@NonNull final GetCepContractCallback callback) {
        getCepContracts(false, callback);
    }

    /**
     * Without refreshNow, a cached response that has data or carries error 9292 is returned at
     * once. Otherwise the API is called, the result (possibly null) is cached, circle contracts
     * are saved, and the cached value is passed to the callback. Example: a cached response with
     * null data and error 500 is refetched, while one with error 9292 is not.
     */
    public void getCepContracts(boolean refreshNow, @NonNull final GetCepContractCallback getCepContractCallback) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "getCepContracts: isRefresh = " + refreshNow);
        if (!refreshNow && routerStatusModel.getCustomerGetContractMFAResponse() != null &&
                (routerStatusModel.getCustomerGetContractMFAResponse().getData() != null
                        || (routerStatusModel.getCustomerGetContractMFAResponse().getMeta() != null &&
                        routerStatusModel.getCustomerGetContractMFAResponse().getMeta().getError() != null &&
                        routerStatusModel.getCustomerGetContractMFAResponse().getMeta().getError() == 9292))) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "getCepContracts: returning cached data");
            getCepContractCallback.getCepContractResponse(routerStatusModel.getCustomerGetContractMFAResponse());
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "getCepContracts: calling api to fetch latest data");
            routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocCustomerGetContracts_MFA", System.currentTimeMillis());
            CommonAccountManager.getInstance().getPurchasedContracts("", "",
                    (customerGetContractMFAResponse, s, throwable, success) -> {

                        sendGetPurchaseContractOneCloudApiEvent(throwable, customerGetContractMFAResponse, s);
                        routerStatusModel.setCustomerGetContractMFAResponse(customerGetContractMFAResponse);
                        saveCustomerContracts(customerGetContractMFAResponse);
                        getCepContractCallback.getCepContractResponse(routerStatusModel.getCustomerGetContractMFAResponse());
                    });
        }
    }

    /**
     * Picks the Armor expiry banner state. A non-null use-case state wins. Otherwise, when native
     * Armor billing is available, contracts are refetched and the date comes from them; in any
     * other case the CHP expiry time is used. The consumer may receive the result after a network
     * round trip.
     */
    public void checkArmorExpiryDate(@NonNull String localClassName, final long chpExpTime, @NonNull final RouterStatusModel routerStatusModel,
                                     @NonNull Consumer<ArmorExpirationBannerState> onExpiryBannerCallback) {
        ArmorHandlerImpl.getInstance().sendOptimizelyTriggeredEvent("app_armor_costco_banner_365", "ocCustomerGetContracts_MFA",
                ArmorHandlerImpl.getInstance().getOptimizelyAttributes(routerStatusModel));

        ArmorExpirationBannerUseCase armorUseCase = new ArmorExpirationBannerUseCase(new LegacyArmorDataProvider(this, routerStatusModel));
        ArmorExpirationBannerState armorState = armorUseCase.getState();
        if (armorState != null) {
            onExpiryBannerCallback.accept(armorState);
        } else if (ArmorUtils.isArmorBillingEnabled(routerStatusModel.getSerialNumber()) && isCountrySupportedNativeArmorBilling()) {
            getCepContracts(true, customerGetContractMFAResponse -> {
                NtgrLogger.ntgrLog("BillingSdkHandler", "checkArmorExpiryDate() customerGetContractMFAResponse callback received");
                onExpiryBannerCallback.accept(checkExpiryDateFromCepCloud(routerStatusModel.getCustomerGetContractMFAResponse(), routerStatusModel, localClassName, chpExpTime));
            });
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "Go to CHP cloud date and show 35% discount banner text");
            onExpiryBannerCallback.accept(checkExpiryDateFromChpCloud(chpExpTime));
        }
    }

    /**
     * False when CAM user info or its country is missing, true for "US" in any letter case, and
     * otherwise true only when the Armor international flag is on.
     */
    public boolean isCountrySupportedNativeArmorBilling() {
        com.torvilor.commonaccount.Model.OneCloud.Data userInfo = CamWrapper.get().getUserInfo();
        if (userInfo == null || userInfo.getCountry() == null) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "isCountrySupportedNativeArmorBilling():: User Country is null");
            return false;
        } else {
            String customerCountry = userInfo.getCountry();
            NtgrLogger.ntgrLog("BillingSdkHandler", "isCountrySupportedNativeArmorBilling():: User Country is " + customerCountry +
                    "  isArmorInternationalEnabled()  " + OptimizelyHelper.isArmorInternationalEnabled());
            return customerCountry.equalsIgnoreCase("US") || OptimizelyHelper.isArmorInternationalEnabled();
        }
    }

    /**
     * Uses the Armor contract's expiry date when present: within 30 days showHideBannerCheck
     * chooses the text, otherwise the banner is hidden. An empty date falls back to the CHP time.
     */
    private ArmorExpirationBannerState checkExpiryDateFromCepCloud(CustomerGetContractMFAResponse customerGetContractMFAResponse, RouterStatusModel routerStatusModel,
                                                                   String localClassName, long chpExpTime) {
        String expiryDateStr = getArmorExpiryDate(routerStatusModel);
        ArmorExpirationBannerState state;
        NtgrLogger.ntgrLog("BillingSdkHandler", "Expiry date from CEP cloud is " + expiryDateStr);
        if (StringUtils.isNoneEmpty(expiryDateStr)) {
            final long expiryDateMills = DateUtils.getDateFromString(expiryDateStr).getTime();
            //If Armor expiration with in 30 days case, show the 30 days banner
            if (ArmorUtils.isArmorExpirationWithIn30Days(expiryDateMills)) {
                state = showHideBannerCheck(customerGetContractMFAResponse, localClassName, expiryDateMills);
            } else {
                state = ArmorHandlerImpl.getInstance().hide30DaysBanner();
            }
        } else {
            state = checkExpiryDateFromChpCloud(chpExpTime);
        }
        return state;
    }

    /**
     * Shows the discount banner with the CHP date when chpExpTime is non-zero and within 30 days,
     * sending the discount experiment's triggered event first; a zero time hides the banner.
     */
    private ArmorExpirationBannerState checkExpiryDateFromChpCloud(long chpExpTime) {
        ArmorExpirationBannerState state;
        NtgrLogger.ntgrLog("BillingSdkHandler", "Check expiry date from CHP cloud ");
        if (chpExpTime != 0 && ArmorUtils.isArmorExpirationWithIn30Days(chpExpTime)) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "CHP cloud date time " + chpExpTime);
            // Send the optimizely events for App Armor Discount experiment
            ArmorHandlerImpl.getInstance().sendOptimizelyTriggeredEvent("app_armordiscount", "/UpBackend/getCurrentBDStatus/",
                    ArmorHandlerImpl.getInstance().getOptimizelyAttributes(routerStatusModel));

            state = ArmorHandlerImpl.getInstance().show30DaysBanner(R.string.subscription_expires_discount_available,
                    DateUtils.getDateString(chpExpTime), getArmorExpState(), true);
        } else {
            state = ArmorHandlerImpl.getInstance().hide30DaysBanner();
        }
        return state;
    }
    /**
     * No contract and trial contracts show the trial text. NOT_LANTAVIA_PAID shows the
     * subscription text only when auto-renew is off. LANTAVIA_BUT_PAID and API_FAILURE hide the
     * banner.
     */
    private ArmorExpirationBannerState showHideBannerCheck(CustomerGetContractMFAResponse customerGetContractMFAResponse,
                                                                        String localClassName, long expiryDateMills) {
        // The purchase source comes from the same response the expiry date was read from.
        ArmorContractType armorContractType = purchaseSource(customerGetContractMFAResponse);
        NtgrLogger.ntgrLog(localClassName + " Expiry Banner: showHideBannerCheck: purchaseSource..." + armorContractType);
        ArmorExpirationBannerState state;
        // Send the optimizely events for App Armor Discount experiment
        ArmorHandlerImpl.getInstance().sendOptimizelyTriggeredEvent("app_armordiscount", "ocCustomerGetContracts_MFA",
                ArmorHandlerImpl.getInstance().getOptimizelyAttributes(routerStatusModel));
        switch (armorContractType) {
            case NO_CONTRACT_FOUND:
            case LANTAVIA_BUT_TRIAL:
            case NOT_LANTAVIA_TRIAL: {
                state = ArmorHandlerImpl.getInstance().show30DaysBanner(R.string.trial_expires,
                        DateUtils.getDateStringInGMT(expiryDateMills, true), getArmorExpState(), false);
                break;
            }
            case NOT_LANTAVIA_PAID: {
                boolean isAutoRenewOn = isAutoRenewOn();
                NtgrLogger.ntgrLog(localClassName + " Expiry Banner: checkAutoRenewOnOff: Auto-Renew..." + isAutoRenewOn);
                if (!isAutoRenewOn) {
                    state = ArmorHandlerImpl.getInstance().show30DaysBanner(R.string.subscription_expires,
                            DateUtils.getDateStringInGMT(expiryDateMills, true), getArmorExpState(), false);
                } else {
                    state = ArmorHandlerImpl.getInstance().hide30DaysBanner();
                }
                break;
            }
            default: {
                state = ArmorHandlerImpl.getInstance().hide30DaysBanner();
                break;
            }
        }
        return state;
    }

    public void getAvailablePlans(@NonNull final GetAvailableContractCallback callBack) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "getAvailablePlans:");
        getAvailablePlans(false, callBack);
    }

    /**
     * Cached plans with data are reused unless needToRefreshData is set; otherwise they are
     * fetched and parsed in handleGetAvailableContractResponse.
     */
    public void getAvailablePlans(boolean needToRefreshData, @NonNull final GetAvailableContractCallback callBack) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "getAvailablePlans: needToRefreshData:" + needToRefreshData);
        if (routerStatusModel.getAvailableContracts() != null && routerStatusModel.getAvailableContracts().getData() != null && !needToRefreshData) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "getAvailablePlans--> available plans  in model");
            callBack.getAvailableContracts(routerStatusModel.getAvailableContracts());
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "getAvailablePlans--> fetching available plans from API");
            routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocFetchPurchaseContracts_v2", System.currentTimeMillis());
            CommonAccountManager.getInstance().getAvailableContracts(routerStatusModel.getSerialNumber(), "", "", (response, s, throwable) -> handleGetAvailableContractResponse(callBack, response, s, throwable));
        }
    }

    /**
     * Parses the plans body with Gson and caches the result. If reading or parsing throws, an
     * empty AvailableContracts is cached instead. After a readable response it also updates the
     * Armor days left from the contract expiry date. A missing body caches null and logs the
     * failure code, and the callback receives whatever ended up in the cache.
     */
    private void handleGetAvailableContractResponse(GetAvailableContractCallback callBack, Response<ResponseBody> response, String s, Throwable throwable) {
        if (response != null && response.body() != null) {
            deviceAPIController.logOneCloudApiEvent("ocFetchPurchaseContracts_v2", true, "-1");
            AvailableContracts availableContracts = new AvailableContracts();
            try {
                // The body stream is read once here and not read again.
                String strResponse = response.body().string();
                NtgrLogger.ntgrLog("BillingSdkHandler", "getAvailablePlans--> response received: " + strResponse);
                availableContracts = new Gson().fromJson(strResponse, AvailableContracts.class);

            } catch (Exception e) {
                NtgrLogger.ntgrLog("BillingSdkHandler", "getAvailablePlans-->exception : " + e.getMessage(), e);
            }
            routerStatusModel.setAvailableContracts(availableContracts);
            // Days left are updated only when an Armor expiry date exists; otherwise the previous
            // value stays.
            String expiryDate = getArmorExpiryDate(routerStatusModel);
            NtgrLogger.ntgrLog("BillingSdkHandler", "armor expiryDate is: " + expiryDate);
            if (!TextUtils.isEmpty(expiryDate)) {
                routerStatusModel.setArmorDaysLeft(DateUtils.getCurrentAndFutureDateDifference(expiryDate));
                NtgrLogger.ntgrLog("BillingSdkHandler", "armor days left is: " +  routerStatusModel.getArmorDaysLeft());
            }
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "getAvailablePlans--> null response received ");
            if (throwable != null) {
                deviceAPIController.logOneCloudApiEvent("ocFetchPurchaseContracts_v2", false,
                        "" + NetworkLocalExceptionHelper.getInstance().getNetworkLocalErrorCode(throwable));
            } else {
                deviceAPIController.logOneCloudApiEvent("ocFetchPurchaseContracts_v2", false, s);
            }
            routerStatusModel.setAvailableContracts(null);
        }
        callBack.getAvailableContracts(routerStatusModel.getAvailableContracts());
    }

    /**
     * True when any plan's planType equals contractName ignoring case, checked in order; for
     * example planType "prosupport" matches "ProSUPPORT". A null input, null data or no match
     * gives false.
     */
    public static boolean isBillingPlanAvailable(@Nullable AvailableContracts availableContracts, @NonNull final String contractName) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "isBillingPlanAvailable: " + contractName);
        if (availableContracts != null && availableContracts.getData() != null) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "isBillingPlanAvailable--> Data not null list size: " + availableContracts.getData().size());
            for (Data data : availableContracts.getData()) {
                NtgrLogger.ntgrLog("BillingSdkHandler", "isBillingPlanAvailable--> inside for loop type is: " +
                        data.getType() + " : planType is : " + data.getPlanType());
                if (!TextUtils.isEmpty(data.getPlanType()) && data.getPlanType().equalsIgnoreCase(contractName))
                    return true;
            }
            return false;
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "isBillingPlanAvailable--> Data not available");
            return false;
        }
    }


    /**
     * Returns TRUE when a plan has type "Trial" and the given planType, both trimmed and compared
     * ignoring case, and null in every other case, so callers treat null and false alike. Entries
     * with an empty type or planType are skipped.
     */
    public static @Nullable
    Boolean isTrialPlanAvailable(@Nullable AvailableContracts availableContracts, @NonNull final String contractName) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "isTrialPlanAvailable, contractName: " + contractName);

        if (availableContracts != null && availableContracts.getData() != null && !TextUtils.isEmpty(contractName)) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "isTrialPlanAvailable--> Data not null list size: " + availableContracts.getData().size());
            for (Data data : availableContracts.getData()) {
                if (TextUtils.isEmpty(data.getType()) || TextUtils.isEmpty(data.getPlanType())) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "isTrialPlanAvailable invalid contract");
                    continue;
                }
                String type = data.getType().trim();
                String planType = data.getPlanType().trim();
                NtgrLogger.ntgrLog("BillingSdkHandler", "isTrialPlanAvailable--> inside for loop type is: " + type + " : planType is : " + planType);
                if (type.equalsIgnoreCase("Trial") && planType.equalsIgnoreCase(contractName)) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "isTrialPlanAvailable-->trial plan found for " + contractName);
                    return Boolean.TRUE;
                }
            }
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "isTrialPlanAvailable--> Data not available");
        }
        return null;
    }


    /**
     * Activates a trial of the given cloud service for the router serial. Failures reach the
     * callback as strings: "450" on a transport failure, the meta error when it is non-zero, "460"
     * for a null response, and the raw error text from the error path. A null or zero meta error
     * counts as success.
     */
    public void hitActivateTrial(@NonNull String cloudServiceName, @NonNull CircleBillingCallback callback) {

        NtgrLogger.ntgrLog("BillingSdkHandler", "hitActivateTrialSPC");
        routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocCreateCHPService", System.currentTimeMillis());
        CommonAccountManager.getInstance().ocCreateCHPService(routerStatusModel.getSerialNumber(),
                cloudServiceName,
                new RestController.MethodsCallback<CreateCHPServiceResponse>() {
                    @Override
                    public void failure(Throwable throwable) {
                        NtgrLogger.ntgrLog("BillingSdkHandler", "hitActivateTrialSPC-->failure: " + throwable.getLocalizedMessage());
                        deviceAPIController.logOneCloudApiEvent("ocCreateCHPService", false,
                                "" + NetworkLocalExceptionHelper.getInstance().getNetworkLocalErrorCode(throwable));

                        callback.fail(String.valueOf(450));
                    }

                    @Override
                    public void success(CreateCHPServiceResponse createCHPServiceResponse) {
                        NtgrLogger.ntgrLog("BillingSdkHandler", "hitActivateTrialSPC--> success: ");
                        if (createCHPServiceResponse != null) {
                            if (createCHPServiceResponse.getMeta().getError() != null && createCHPServiceResponse.getMeta().getError() != 0) {
                                NtgrLogger.ntgrLog("BillingSdkHandler", "hitActivateTrialSPC--> success: but error: " + createCHPServiceResponse.getMeta().getError());
                                deviceAPIController.logOneCloudApiEvent("ocCreateCHPService", false,
                                        "" + ((createCHPServiceResponse.getMeta() != null) ? createCHPServiceResponse.getMeta().getError() : "-1"));
                                callback.fail(String.valueOf(createCHPServiceResponse.getMeta().getError()));
                            } else {
                                deviceAPIController.logOneCloudApiEvent("ocCreateCHPService", true,
                                        "" + ((createCHPServiceResponse.getMeta() != null) ? createCHPServiceResponse.getMeta().getError() : "-1"));
                                callback.success();
                            }
                        } else {
                            deviceAPIController.logOneCloudApiEvent("ocCreateCHPService", false, "-1");
                            callback.fail(String.valueOf(460));
                        }
                    }

                    @Override
                    public void error(String error) {
                        NtgrLogger.ntgrLog("BillingSdkHandler", "hitActivateTrialSPC--> error: " + error);
                        deviceAPIController.logOneCloudApiEvent("ocCreateCHPService", false, error);
                        callback.fail(error);
                    }
                });
    }

    /**
     * Decides whether the add-on menu entry is shown, using only cached plans and contracts. BBY
     * SKUs and routers whose stored SSO registration is PRODUCT_SSO_NOT_MATCHED do not show it;
     * otherwise one available add-on (pro-support, SPC, Armor, VPN or a discovered web-app
     * service) is enough.
     */
    public boolean showAddonsInMenu() {
        boolean isBbySku = ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel);
        boolean proSupportPlan = showProSupportInsideAddons(routerStatusModel.getAvailableContracts(), routerStatusModel.getCustomerGetContractMFAResponse());
        boolean parentControlPlan = showSpcInsideAddons(routerStatusModel.getAvailableContracts());
        boolean armorPlan = showArmorInsideAddons(routerStatusModel.getAvailableContracts(), routerStatusModel.getCustomerGetContractMFAResponse());
        String isProductRegisteredwithSSO = localStorageModel.getProductRegisteredWithSSO(routerStatusModel.getSerialNumber(), CamWrapper.get().getXID());
        boolean nordVpn = showNordVpnInsideAddons();
        boolean dumaOS = false;
        // Each discovered service name is checked against the cached plans; with no discovered
        // services the flag stays false.
        if (routerStatusModel.getDiscoveredServices() != null && routerStatusModel.getDiscoveredServices().size() > 0) {
            for (DiscoveryResult item : routerStatusModel.getDiscoveredServices()) {
                dumaOS = showServiceInsideAddons(routerStatusModel.getAvailableContracts(), item.getName());
                // stop at the first service that can be shown
                if (dumaOS) {
                    break;
                }
            }
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler",  "DiscoveryResult item is null");
        }

        NtgrLogger.ntgrLog("BillingSdkHandler", "showAddonsInMenu():: BBY sku " + isBbySku + " product registered " + localStorageModel.getRouterRegistered() + " registered with current SSO: " + isProductRegisteredwithSSO +
                " Prosupport available: " + proSupportPlan + " SPC available: " + parentControlPlan + " Armor available: " + armorPlan + " Nord VPN available: " + nordVpn + " Any WebApp Service available: " + dumaOS);

        return !isBbySku && !isProductRegisteredwithSSO.equalsIgnoreCase(ProductRegisterWithSSO.PRODUCT_SSO_NOT_MATCHED.name()) && (proSupportPlan || parentControlPlan || armorPlan || nordVpn
                || dumaOS );
    }

    /**
     * My-subscription entry: remembers the screen, sends the event, shows progress, then loads
     * contracts and plans before opening the subscriptions menu.
     */
    public void startMySubscriptionClickFlow(@NonNull BaseActivity activityContext) {
        weakGlobalActivity = new WeakReference<>(activityContext);
        NtgrLogger.ntgrLog("BillingSdkHandler", "startMySubscriptionClickFlow()..." + activityContext);
        NtgrEventManager.mySubscriptionEvent();

        navController.showProgressDialog(activityContext, activityContext.getString(R.string.please_wait));
        // Validate available plans and start CAM SDK
        validateAvailableSubscriptions();
    }

    /**
     * Loads contracts and then plans, both cache-first, computes every add-on flag and the
     * pro-support status from that one data set, and hands them to
     * setSupportsPlanAndOpenSubscriptions.
     */
    private void validateAvailableSubscriptions() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "validateAvailableSubscriptions()");
        getCepContracts(customerGetContractMFAResponse -> {
            getAvailablePlans(availableContracts -> {
                boolean isProSupportAddOnAvailable = showProSupportInsideAddons(availableContracts, customerGetContractMFAResponse);
                boolean isArmorAddOnAvailable = showArmorInsideAddons(availableContracts, customerGetContractMFAResponse);
                boolean isSPCAddOnAvailable = showSpcInsideAddons(availableContracts);
                boolean isNordVpnAddOnAvailable = showNordVpnInsideAddons();
                boolean isNetDumaAddOnAvailable = showServiceInsideAddons(availableContracts, "dumaos");
                boolean isNetgearPlusAddOnAvailable = FeatureListHelper.isNetgearPlusSupported();
                ProSupportStatus proSupportStatus = getProSupportStatus(customerGetContractMFAResponse);
                setSupportsPlanAndOpenSubscriptions( isProSupportAddOnAvailable, isArmorAddOnAvailable,
                        isSPCAddOnAvailable, isNordVpnAddOnAvailable, isNetDumaAddOnAvailable,
                        isNetgearPlusAddOnAvailable, proSupportStatus );
            });
        });
    }

    /**
     * Pro-support is offered when the firmware is at least proSuppMinVer, the country flag is on,
     * and a ProSUPPORT plan is either listed for purchase or already purchased for this serial.
     */
    public boolean showProSupportInsideAddons(@Nullable AvailableContracts availableContracts, @Nullable CustomerGetContractMFAResponse customerGetContractMFAResponse) {
        boolean isRouterSupportedProSupport = RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.proSuppMinVer);
        boolean proSupportPlanAvailable = isBillingPlanAvailable(availableContracts, "ProSUPPORT");
        boolean proSupportPlanActive = isProSupportAlreadyPurchased(customerGetContractMFAResponse);
        boolean countrySupported = getProSupportDiscountExp().isFeatureEnabled;
        NtgrLogger.ntgrLog("BillingSdkHandler", "showProSupportInsideAddons():: isRouterSupportedProSu " + isRouterSupportedProSupport + " countrySupported " + countrySupported + " proSupportPlanAvail "
                + proSupportPlanAvailable + " proSupportPlanActive " + proSupportPlanActive);
        return isRouterSupportedProSupport && countrySupported && (proSupportPlanAvailable || proSupportPlanActive);
    }

    /**
     * SPC is offered when the router supports CDIL with Circle v2, an SPC plan is listed, and no
     * SPC trial is listed. As a side effect the trial result (TRUE or null) is stored on the
     * model.
     */
    public boolean showSpcInsideAddons(@Nullable AvailableContracts availableContracts) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "showSpcInsideAddons");
        boolean spcCdilV2Supported = FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel);
        boolean spcPlanAvailable = isBillingPlanAvailable(availableContracts, "Parental/Circle control");
        routerStatusModel.setSpcTrialAvailable(isTrialPlanAvailable(availableContracts, "Parental/Circle control"));
        if (routerStatusModel.isSpcTrialAvailable() != null) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "showSpcInsideAddons():: spcSupported " + spcCdilV2Supported + " spcPlanAvail "
                    + spcPlanAvailable + ": isSpcTrialAvailable :" + routerStatusModel.isSpcTrialAvailable());
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "showSpcInsideAddons():: spcSupported " + spcCdilV2Supported + " spcPlanAvail "
                    + spcPlanAvailable + ": isSpcTrialAvailable null");
        }
        return spcCdilV2Supported && spcPlanAvailable && (routerStatusModel.isSpcTrialAvailable() == null || !routerStatusModel.isSpcTrialAvailable());
    }

    /**
     * Every service needs router support and no listed trial; a listed paid plan is also required,
     * except for "dumaos". Example: a dumaos-capable router with no plans at all returns true,
     * while another service under the same conditions returns false.
     */
    public boolean showServiceInsideAddons(@Nullable AvailableContracts availableContracts, @NonNull final String serviceName) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "showServiceInsideAddons : " + serviceName);
        boolean isRouterSupportedService = FeatureListHelper.isServiceSupported(routerStatusModel, localStorageModel, serviceName);
        boolean servicePlanAvailable = isBillingPlanAvailable(availableContracts, serviceName);
        Boolean isServiceTrialAvailable = isTrialPlanAvailable(availableContracts, serviceName);
        if (isServiceTrialAvailable != null) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "showServiceInsideAddons():: serviceSupported: " + isRouterSupportedService + " paidPlanAvail: "
                    + servicePlanAvailable + ": isServiceTrialAvailable :" + isServiceTrialAvailable);
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "showServiceInsideAddons():: serviceSupported: " + isRouterSupportedService + " paidPlanAvail: "
                    + servicePlanAvailable + ": isServiceTrialAvailable null");
        }
        if ("dumaos".equalsIgnoreCase(serviceName)) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "showServiceInsideAddons -> service is dumaos and returned value is" +
                    (isRouterSupportedService && (isServiceTrialAvailable == null || !isServiceTrialAvailable)));
            return isRouterSupportedService && (isServiceTrialAvailable == null || !isServiceTrialAvailable);
        } else {
            return isRouterSupportedService && servicePlanAvailable && (isServiceTrialAvailable == null || !isServiceTrialAvailable);
        }

    }

    /**
     * Builds the status from the first ProSUPPORT contract registered to this serial, copying its
     * expiry date and parsed status; without one, a default ProSupportStatus is returned.
     */
    @NonNull
    public ProSupportStatus getProSupportStatus(@Nullable CustomerGetContractMFAResponse customerGetContractMFAResponse) {
        ProSupportStatus proSupportStatus = new ProSupportStatus();
        NtgrLogger.ntgrLog("BillingSdkHandler", "getProSupportStatus: customerGetContractMFAResponse = " + customerGetContractMFAResponse);
        if (customerGetContractMFAResponse != null && customerGetContractMFAResponse.getData() != null && customerGetContractMFAResponse.getData().getContracts() != null && !customerGetContractMFAResponse.getData().getContracts().isEmpty()) {
            for (CustomerGetContractMFAResponse.DataBean.ContractsBean item : customerGetContractMFAResponse.getData()
                    .getContracts()) {
                if (item.getRegistration_ID() != null && item.getType() != null) {
                    NtgrLogger.ntgrLog("BillingSdkHandler", "getProSupportStatus: Billing SDK: ocCustomerGetContracts_MFA_ serialNo..." + item.getRegistration_ID()
                            + "...plan type..." + item.getType());
                    if (item.getRegistration_ID().equalsIgnoreCase(routerStatusModel.serialNumber) &&
                            item.getType().toString().equalsIgnoreCase("ProSUPPORT")) {
                        proSupportStatus.setExpiryDate(item.getDtExpires());
                        proSupportStatus.setStatus(getProSupportParsedStatus(item.getStatus()));
                        break;
                    }
                }
            }
        }
        NtgrLogger.ntgrLog("BillingSdkHandler", "getProSupportStatus: proSupportStatus = " + proSupportStatus);
        return proSupportStatus;
    }

    /**
     * Maps the status text ignoring case: "Activated" gives 1, "Expired" or "Expire" gives 2, and
     * anything else, including null or empty, gives 0.
     */
    private int getProSupportParsedStatus(@Nullable String status) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "getProSupportParsedStatus: status = " + status);
        int parsedStatus = 0;
        if (!TextUtils.isEmpty(status)) {
            if ("Activated".equalsIgnoreCase(status)) {
                parsedStatus = 1;
            } else if ("Expired".equalsIgnoreCase(status) || "Expire".equalsIgnoreCase(status)) {
                parsedStatus = 2;
            }
        }
        NtgrLogger.ntgrLog("BillingSdkHandler", "getProSupportParsedStatus: parsedStatus = " + parsedStatus);
        return parsedStatus;
    }

    /**
     * Armor is offered only when all five checks pass: router Armor support for its mode, Armor
     * billing enabled for the serial, a supported country, a purchase source that allows billing,
     * and a listed Armor plan.
     */
    public boolean showArmorInsideAddons(@Nullable AvailableContracts availableContracts, @Nullable CustomerGetContractMFAResponse customerGetContractMFAResponse) {
        boolean isRouterSupportedArmor = FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode());
        boolean armorBillingEnable = ArmorUtils.isArmorBillingEnabled(routerStatusModel.getSerialNumber());
        boolean countrySupportedArmor = isCountrySupportedNativeArmorBilling();
        boolean purSourceSupportBilling = purchaseSourceSupportBilling(customerGetContractMFAResponse);
        boolean armorPlanAvailable = isBillingPlanAvailable(availableContracts, "Armor");
        NtgrLogger.ntgrLog("BillingSdkHandler", "showArmorInsideAddons() armorSupported " + isRouterSupportedArmor + " armorBillingEnable " + armorBillingEnable + " countrySupportedArmor " + countrySupportedArmor + " purSourceSupportBilling " + purSourceSupportBilling +
                " armorPlanAvail " + armorPlanAvailable);
        return isRouterSupportedArmor && armorBillingEnable && countrySupportedArmor && purSourceSupportBilling && armorPlanAvailable;
    }

    /**
     * Allows Armor billing by purchase source and the model's current Armor status. With no
     * contract or a failed lookup, only status 2 qualifies; with any Armor contract type, status
     * 1, 2 or 3 does. Any other source gives false.
     */
    private boolean purchaseSourceSupportBilling(@Nullable CustomerGetContractMFAResponse customerGetContractMFAResponse) {
        boolean purSourceSupportBilling = false;
        ArmorContractType armorContractType = purchaseSource(customerGetContractMFAResponse);
        switch (armorContractType) {
            case NO_CONTRACT_FOUND:
            case API_FAILURE: {
                NtgrLogger.ntgrLog("BillingSdkHandler", "purchaseSourceSupportBilling():: Purchase source is LANTAVIA_BUT_PAID/NO_CONTRACT_FOUND/API_FAILURE");
                purSourceSupportBilling = routerStatusModel.getArmorCurrentStatus() == 2;
                break;
            }
            case LANTAVIA_BUT_PAID:
            case LANTAVIA_BUT_TRIAL:
            case NOT_LANTAVIA_PAID:
            case NOT_LANTAVIA_TRIAL: {
                NtgrLogger.ntgrLog("BillingSdkHandler", "purchaseSourceSupportBilling():: Purchase source is LANTAVIA_BUT_TRIAL/NOT_LANTAVIA_PAID/NOT_LANTAVIA_TRIAL");
                purSourceSupportBilling = routerStatusModel.getArmorCurrentStatus() == 1 || routerStatusModel.getArmorCurrentStatus() == 3 || routerStatusModel.getArmorCurrentStatus() == 2;
                break;
            }
            default:
                NtgrLogger.ntgrLog("BillingSdkHandler", "purchaseSourceSupportBilling():: default case");

        }
        return purSourceSupportBilling;
    }

    /**
     * The VPN add-on depends only on the router feature-list flag.
     */
    private boolean showNordVpnInsideAddons() {
        return FeatureListHelper.isVPNSupported(routerStatusModel.getFeatureList().getVpnSupported());
    }

    /**
     * Pushes the add-on flags and pro-support status into CommonAccountManager, derives the
     * ProSupport promo codes the same way openMenu does, and opens the menu with the full
     * promo-code JSON if the remembered screen still exists.
     */
    private void setSupportsPlanAndOpenSubscriptions(boolean isProSupportAddOnAvailable,
                                                     boolean isArmorAddOnAvailable, boolean isSPCAddOnAvailable, boolean isNordVpnAddOnAvailable,
                                                     boolean isDumaOsAvailable, boolean isNetgearPlusAddOnAvailable, @NonNull ProSupportStatus proSupportStatus) {
        NtgrLog.log("BillingSdkHandler", "setSupportsPlanAndOpenSubscriptions():: proSupportPlan " + isProSupportAddOnAvailable + " armorPlan " + isArmorAddOnAvailable + " parentalControl " + isSPCAddOnAvailable + " nordVpn " + isNordVpnAddOnAvailable + " proSupportStatus " + proSupportStatus);
        // The VPN flag goes to the SDK here but has no entry in the promo-code JSON.
        CommonAccountManager.getInstance().setSupportedPlanType(isProSupportAddOnAvailable, isArmorAddOnAvailable, isSPCAddOnAvailable, isNordVpnAddOnAvailable,isDumaOsAvailable, isNetgearPlusAddOnAvailable);
        CommonAccountManager.getInstance().setProSupportStatus(proSupportStatus.getStatus(), proSupportStatus.getExpiryDate());
        String proSupportPlanYearPromoCode = "";
        String proSupportPlanMonthPromoCode = "";
        JSONObject featurePromoCodeJsonObject = getFeaturePromoCodeJsonObject(isSPCAddOnAvailable, isArmorAddOnAvailable, isDumaOsAvailable, isNetgearPlusAddOnAvailable, isProSupportAddOnAvailable);
        NtgrLogger.ntgrLog("BillingSdkHandler", "setSupportsPlanAndOpenSubscriptions, promo code json object: " + featurePromoCodeJsonObject);
        try {
            JSONObject proSupportPromoCode = (JSONObject) featurePromoCodeJsonObject.get("ProSupport");
            proSupportPlanMonthPromoCode = proSupportPromoCode.getString("monthly");
            proSupportPlanYearPromoCode = proSupportPromoCode.getString("yearly");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NtgrLogger.ntgrLog("BillingSdkHandler", "setSupportsPlanAndOpenSubscriptions, promo code json object: " + proSupportPlanMonthPromoCode);
        Activity activity = weakGlobalActivity.get();
        if (activity != null) {
            navController.openMenu(new OpenMenuDataClass(false, activity, routerStatusModel.serialNumber, "12", proSupportPlanYearPromoCode, proSupportPlanMonthPromoCode, featurePromoCodeJsonObject, false));
        }
    }

    /**
     * Builds one entry per offered add-on under "SPC", "Armor", the plus-plan key, "ProSupport"
     * and "DumaOS", each a monthly/yearly object. getFeaturePromoCode takes the yearly code first,
     * so SPC with promo code P gives {"monthly":"","yearly":"P"}, while ProSupport puts its code
     * in both fields.
     */
    @NonNull
    public JSONObject getFeaturePromoCodeJsonObject(boolean isSPCAvailable, boolean isArmorAvailable, boolean isNetDumaAvailable, boolean isNetgearPlusAvailable, boolean isProSupportAvailable) {
        JSONObject featurePromoCodeJsonObject = new JSONObject();
        try {
            if (isSPCAvailable) {
                featurePromoCodeJsonObject.put(FEATURE_SPC, getFeaturePromoCode(getSPCPromoCode(), ""));
            }
            if (isArmorAvailable) {
                featurePromoCodeJsonObject.put("Armor", getFeaturePromoCode(getArmorCouponCode(), ""));
            }
            if (isNetgearPlusAvailable) {
                featurePromoCodeJsonObject.put("NetgearPlus", getFeaturePromoCode("", ""));
            }
            if (isProSupportAvailable) {
                featurePromoCodeJsonObject.put("ProSupport", getFeaturePromoCode(getProSupportDiscountExp().getPromoCode(),
                        getProSupportDiscountExp().getPromoCode()));
            }
            if (isNetDumaAvailable) {
                featurePromoCodeJsonObject.put("DumaOS", getFeaturePromoCode("", ""));
            }
        } catch (JSONException e) {
            NtgrLog.log("BillingSdkHandler", "getFeaturePromoCodeJsonObject, exception: " + e.getMessage(), e);
        }
        return featurePromoCodeJsonObject;
    }

    /**
     * Creates {"monthly": month, "yearly": year} with the first parameter as the yearly code; null
     * is returned only if JSONObject.put throws.
     */
    @Nullable
    public JSONObject getFeaturePromoCode(@NonNull String proSupportPlanYearPromoCode, @NonNull String proSupportPlanMonthPromoCode) {
        try {
            JSONObject promoCodeObject = new JSONObject();
            promoCodeObject.put(MONTHLY_PROMO_CODE, proSupportPlanMonthPromoCode);
            promoCodeObject.put(YEARLY_PROMO_CODE, proSupportPlanYearPromoCode);
            return promoCodeObject;
        } catch (JSONException e) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "getFeaturePromoCode, exception: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Saves circle contracts only from a successful, non-empty contract list; error 9292, an empty
     * list or a failed call leave the saved circle contract as it was.
     */
    private void saveCustomerContracts(CustomerGetContractMFAResponse customerGetContractMFAResponse) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "saveCustomerContracts");
        if (customerGetContractMFAResponse != null && customerGetContractMFAResponse.getMeta() != null && customerGetContractMFAResponse.getMeta().getError() != null && customerGetContractMFAResponse.getMeta().getError() == 9292) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "ocCustomerGetContracts_MFA_ Error code 9292...NO_CONTRACT_FOUND");
        } else if (customerGetContractMFAResponse != null && customerGetContractMFAResponse.getData() != null && customerGetContractMFAResponse.getData().getContracts() != null && !customerGetContractMFAResponse.getData().getContracts().isEmpty()) {
            saveCircleCustomerContracts(customerGetContractMFAResponse.getData().getContracts());
        } else if (customerGetContractMFAResponse != null && customerGetContractMFAResponse.getData() != null && customerGetContractMFAResponse.getData().getContracts() != null && customerGetContractMFAResponse.getData().getContracts().isEmpty()) {
            NtgrLogger.ntgrLog("BillingSdkHandler", "ocCustomerGetContracts_MFA_ No Circle Contract Found... Contract list size <= 0");
        } else {
            NtgrLogger.ntgrLog("BillingSdkHandler", "ocCustomerGetContracts_MFA_ API_FAILURE");
        }
    }

    /**
     * Among contracts for this serial with type "Parental/Circle control", a Paid plan is stored
     * and ends the scan, while a Trial plan is stored and the scan continues so a later Paid entry
     * replaces it. For example, both [Trial, Paid] and [Paid, Trial] leave the Paid contract
     * stored.
     */
    private void saveCircleCustomerContracts(List<CustomerGetContractMFAResponse.DataBean.ContractsBean> contractsBeanList) {
        for (CustomerGetContractMFAResponse.DataBean.ContractsBean contractsBean : contractsBeanList) {
            if (contractsBean.getRegistration_ID() != null && contractsBean.getType() != null) {
                NtgrLogger.ntgrLog("BillingSdkHandler", "ocCustomerGetContracts_MFA_ serialNo..:" + contractsBean.getRegistration_ID() + ", plan Name: " + contractsBean.getContractName() + ", plan type: " + contractsBean.getPlanType() + ", purchase source: " + contractsBean.getSource());
                if (contractsBean.getRegistration_ID().equalsIgnoreCase(routerStatusModel.serialNumber) && contractsBean.getType().toString().equalsIgnoreCase("Parental/Circle control") && contractsBean.getPlanType() != null) {
                    if (contractsBean.getPlanType().equalsIgnoreCase("Paid")) {
                        routerStatusModel.setCircleCustomerContract(contractsBean);
                        CircleHelper.updatePCPlanTypeForAppsee("Paid", localStorageModel, routerStatusModel);
                        break;
                    } else if (contractsBean.getPlanType().equalsIgnoreCase("Trial")) {
                        routerStatusModel.setCircleCustomerContract(contractsBean);
                        CircleHelper.updatePCPlanTypeForAppsee("Trial", localStorageModel, routerStatusModel);
                    } else {
                        NtgrLogger.ntgrLog("BillingSdkHandler", " No action required");
                    }
                }
            }
        }
    }

    /**
     * Evaluated anew on each call, and startArmorBilling calls it several times in one run.
     */
    @NonNull
    public AppArmorDiscountExp.ExpState getArmorExpState() {
        return new AppArmorDiscountExp().getExpState(routerStatusModel);
    }

    /**
     * Created on first use and then reused, so its enabled flag reflects the Optimizely state at
     * that moment.
     */
    @NonNull
    public SPCDiscountExp getSPCDiscountExp() {
        if (spcDiscountExp == null) {
            spcDiscountExp = new SPCDiscountExp("app_spcdiscount");
        }
        return spcDiscountExp;
    }

    @NonNull
    public String getSPCPromoCode() {
        return getSPCDiscountExp().getPromoCode();
    }

    /**
     * Changes the stored promo code, which getPromoCode passes to updateValue together with the
     * Optimizely variable.
     */
    public void setSPCPromoCode(@NonNull String promoCode) {
        getSPCDiscountExp().promoCode = promoCode;
    }

    public boolean isSPCPromoFeatureEnabled() {
        return getSPCDiscountExp().isFeatureEnabled;
    }

    @NonNull
    public String getSPCExpiryBannerText() {
        return getSPCDiscountExp().getExpiryBannerText();
    }


    /**
     * Callers set this when the SPC expiry banner came from Optimizely; it enables the SPC billing
     * Optimizely events even when the discount feature is off.
     */
    public void setSPCExpiryBannerShownByOptimizely(boolean SPCExpiryBannerShownByOptimizely) {
        isSPCExpiryBannerShownByOptimizely = SPCExpiryBannerShownByOptimizely;
    }

    @NonNull
    public ProSupportDiscountExp getProSupportDiscountExp() {
        if (proSupportDiscountExp == null) {
            proSupportDiscountExp = new ProSupportDiscountExp("app_pshomediscount");
        }
        return proSupportDiscountExp;
    }

    private boolean needToSendSPCBillingOptimizelyEvents() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "needToSendSPCBillingOptimizelyEvents: " + isSPCExpiryBannerShownByOptimizely + ":isFeatureEnabled: " + getSPCDiscountExp().isFeatureEnabled);
        return isSPCExpiryBannerShownByOptimizely || getSPCDiscountExp().isFeatureEnabled;
    }

    /**
     * Logs the contract API call. Any non-null response counts as a successful call, carrying its
     * meta error or -1 without meta. A throwable gives a failure with its local network error
     * code; otherwise the failure carries s.
     */
    private void sendGetPurchaseContractOneCloudApiEvent(Throwable throwable, CustomerGetContractMFAResponse customerGetContractMFAResponse, String s) {
        if (customerGetContractMFAResponse != null) {
            if (customerGetContractMFAResponse.getData() != null && customerGetContractMFAResponse.getMeta() != null) {
                deviceAPIController.logOneCloudApiEvent("ocCustomerGetContracts_MFA", true,
                        "" + customerGetContractMFAResponse.getMeta().getError());
            } else {
                deviceAPIController.logOneCloudApiEvent("ocCustomerGetContracts_MFA", true,
                        "" + ((customerGetContractMFAResponse.getMeta() != null) ? customerGetContractMFAResponse.getMeta().getError() : "-1"));
            }
        } else if (throwable != null) {
            deviceAPIController.logOneCloudApiEvent("ocCustomerGetContracts_MFA", false,
                    "" + NetworkLocalExceptionHelper.getInstance().getNetworkLocalErrorCode(throwable));
        } else {
            deviceAPIController.logOneCloudApiEvent("ocCustomerGetContracts_MFA", false, s);
        }
    }

    /**
     * Expired payments choose the screen by billing source; other payments open the menu as coming
     * from the expiry banner.
     */
    private void selectArmorBillingScreen() {
        NtgrLogger.ntgrLog("BillingSdkHandler", "selectArmorBillingScreen()  isArmorBillingForExpired  " + isArmorBillingForExpired);
        if (isArmorBillingForExpired) {
            startArmorBillingBasedOnBillingSource();
        } else {
            boolean fromExpiryBanner = true;
            startArmorBilling(fromExpiryBanner);
        }
    }

    /**
     * Sends the started events and the Armor discount experiment's triggered and received events,
     * using "N/A" for an empty promo code or banner. It then opens the menu with the Armor coupon
     * (banner case) or runs the expired-user bottom sheet check (tile case). If the screen is gone
     * nothing opens, but the expired flag is still cleared.
     */
    private void startArmorBilling(boolean fromExpiryBanner) {
        NtgrLog.log("BillingSdkHandler", "startArmorBilling()... " + " isAppArmorDiscountEnabled " + getArmorExpState().isFeatureEnabled() + " promoCode " + getArmorExpState().getPromoCodeVal() + " fromExpiryBanner: " + fromExpiryBanner);
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        NtgrEventManager.armorBillingEvent("BillingSDK", routerStatusModel.getSerialNumber());
        OptimizelyHelper.trackEvent("EVENT_ArmorBillingSDK_started");
        Activity activity = weakGlobalActivity.get();
        if (activity != null) {
            NtgrLog.log("BillingSdkHandler", "startArmorBilling() -> sourceOfTruth: " + ArmorHandlerImpl.getInstance().getSourceOfTruth());
            ArmorHandlerImpl.getInstance().sendOptimizelyTriggeredEvent("app_armordiscount", ArmorHandlerImpl.getInstance().getSourceOfTruth(),
                    ArmorHandlerImpl.getInstance().getOptimizelyAttributes(routerStatusModel));
            HashMap<String, Object> eventDataMap = new HashMap<>();
            eventDataMap.put("OptimizelyFeatureName", "app_armordiscount");
            eventDataMap.put("IsFeatureEnabled", (getArmorExpState().isFeatureEnabled()));
            if (!StringUtils.isEmpty(getArmorExpState().getPromoCodeVal())) {
                eventDataMap.put("PromoCode", getArmorExpState().getPromoCodeVal());
            } else {
                eventDataMap.put("PromoCode", "N/A");
            }
            if (!StringUtils.isEmpty(getArmorExpState().getPromoBannerVal())) {
                eventDataMap.put("PromoBanner", getArmorExpState().getPromoBannerVal());
            } else {
                eventDataMap.put("PromoBanner", "N/A");
            }
            ArmorHandlerImpl.getInstance().sendOptimizelyReceivedEvent(eventDataMap);
            if (fromExpiryBanner) {
                String couponCode = getArmorCouponCode();
                OpenMenuDataClass omdc = new OpenMenuDataClass(true, activity, routerStatusModel.serialNumber,
                        "13", couponCode, "", null, true);
                navController.openMenu(omdc);
            } else {
                showExpiredConBottomSheetIfReq(activity);
            }
        }
        isArmorBillingForExpired = false;
    }

    /**
     * Coupon priority: the expiration banner use case's coupon when it has a state, then the Armor
     * discount experiment's promo code when that feature is enabled, else "".
     */
    private String getArmorCouponCode() {
        NtgrLog.log("BillingSdkHandler", "getArmorCouponCode");
        ArmorExpirationBannerUseCase armorUseCase = new ArmorExpirationBannerUseCase(new LegacyArmorDataProvider(this, routerStatusModel));
        ArmorExpirationBannerState armorState = armorUseCase.getState();
        String couponCode = "";
        if (armorState == null) {
            AppArmorDiscountExp.ExpState armorDiscountExpState = getArmorExpState();
            if (armorDiscountExpState.isFeatureEnabled()) {
                couponCode = armorDiscountExpState.getPromoCodeVal();
                NtgrLog.log("BillingSdkHandler", "getArmorCouponCode: couponCode from App Armor discount optimizely feature = " + couponCode);
            } else {
                NtgrLog.log("BillingSdkHandler", "getArmorCouponCode: both feature are disabled");
            }
        } else {
            couponCode = armorState.getCouponCode();
            NtgrLog.log("BillingSdkHandler", "getArmorCouponCode: couponCode from Armor 365 optimizely feature = " + couponCode);
        }
        return couponCode;
    }

    /**
     * When the expired-user conversion experiment is on with non-empty JSON, progress is cancelled
     * and the bottom sheet is shown 200 ms later on the main Looper. Otherwise the Armor menu
     * opens directly with the coupon.
     */
    private void showExpiredConBottomSheetIfReq(Activity activityCon) {
        boolean isExpiredUserConversionEnabled = OptimizelyHelper.isArmorExpiredUserConversionEnabled();
        String expJsonVal = "";
        if (isExpiredUserConversionEnabled) {
            expJsonVal = OptimizelyHelper.getFeatureVarJSON("app_armor_expireduserconversion", "ExpiredUserConversion", OptimizelyHelper.getUserId());
        }
        NtgrLog.log("BillingSdkHandler", "showExpiredConBottomSheetIfReq() " + "isExpiredUserConversionEnabled: " + isExpiredUserConversionEnabled + " expJsonVal is empty " + TextUtils.isEmpty(expJsonVal));
        if (isExpiredUserConversionEnabled && !TextUtils.isEmpty(expJsonVal)) {
            navController.cancelProgressDialog();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The cast requires the screen to be a BaseActivity, which supplies the support
                // FragmentManager.
                FragmentActivity activity = (BaseActivity) activityCon;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                ExpiredUserConversionBottomSheet bottomSheet = ExpiredUserConversionBottomSheet.Companion.newInstance();
                bottomSheet.show(fragmentManager, "ExpiredUserConversionBottomSheet");
            }, 200);
        } else {
            navController.openMenu(new OpenMenuDataClass(true, activityCon, routerStatusModel.serialNumber, "13", getArmorCouponCode(), "", null, false));
        }

    }

    /**
     * Opens the Armor menu from the remembered screen under a progress dialog; it expects that
     * screen to still exist.
     */
    public void startArmorBillingOnExpiredScreen() {
        NtgrLog.log("BillingSdkHandler", "startArmorBillingOnExpiredScreen()");
        Activity activity = weakGlobalActivity.get();
        navController.showProgressDialog(activity, activity.getString(R.string.please_wait));
        navController.openMenu(new OpenMenuDataClass(true, activity, routerStatusModel.serialNumber, "13", getArmorCouponCode(), "", null, true));
    }

    /**
     * Acts only while the type is ARMOR. "tile" opens billing through startArmorBilling(false);
     * "notification" and "inapp" hand off to navController.openBillingForArmor with "13"; any
     * other source does nothing.
     */
    private void startArmorBillingBasedOnBillingSource() {
        NtgrLog.log("BillingSdkHandler", "startArmorBillingBasedOnBillingSource : currentBillingType:" + currentBillingType + " billing soure:" + NtgrEventManager.getArmorBillingSource());
        if (BillingType.ARMOR == currentBillingType) {
            final boolean isFromExpiryBanner = false;
            switch (NtgrEventManager.getArmorBillingSource()) {
                case "tile":
                    startArmorBilling(isFromExpiryBanner);
                    break;
                case "notification":
                case "inapp": {
                    Activity activity = weakGlobalActivity.get();
                    if (activity != null) {
                        navController.openBillingForArmor(activity, routerStatusModel, "13");
                    }
                    break;
                }
                default: {
                    NtgrLog.log("BillingSdkHandler", "onCreateCommonAriaAccountApiDone: inner switch, default case called, no action available.");
                    break;
                }
            }
        } else {
            NtgrLog.log("BillingSdkHandler", "onCreateCommonAriaAccountApiDone: outer switch, default case called, no action available.");
        }
    }

    /**
     * Looks up the account tied to the router serial and caches it on the model. An invalid serial
     * answers (false, null) without a request, and a failure, an error, an empty body or an
     * unreadable body also cache null and answer false.
     */
    public void getUserDetailsBySerialNo(@NonNull final BillingSdkHandler.GetUserDetailsSNCallback getUserDetailsSNCallback) {
        NtgrLog.log("BillingSdkHandler", "inside getUserDetailsBySerialNo() serial no " + routerStatusModel.serialNumber);
        if (!ProductTypeUtils.isSerialNumberValid(routerStatusModel.getSerialNumber())) {
            routerStatusModel.setUserDetailsBySerialNo(null);
            getUserDetailsSNCallback.getUserDetailsBySerialNo(false, null);
        } else {

            CommonAccountManager.getInstance().ocGetUserDetailsFromSerialNumber_MFA(routerStatusModel.serialNumber, new RestController.MethodsCallback<Response<ResponseBody>>() {
                @Override
                public void failure(Throwable throwable) {
                    routerStatusModel.setUserDetailsBySerialNo(null);
                    getUserDetailsSNCallback.getUserDetailsBySerialNo(false, null);
                    NtgrLog.log("BillingSdkHandler", "responseBodyResponse inside failure block");
                }

                @Override
                public void success(Response<ResponseBody> responseBodyResponse) {
                    UserDetailsBySerialNo userDetailsBySerialNo = null;
                    try {

                        if (responseBodyResponse.body() != null) {
                            userDetailsBySerialNo = new Gson().fromJson(responseBodyResponse.body().string(), UserDetailsBySerialNo.class);
                            routerStatusModel.setUserDetailsBySerialNo(userDetailsBySerialNo);
                            getUserDetailsSNCallback.getUserDetailsBySerialNo(true, userDetailsBySerialNo);
                        } else {
                            routerStatusModel.setUserDetailsBySerialNo(null);
                            getUserDetailsSNCallback.getUserDetailsBySerialNo(false, null);
                        }
                        NtgrLog.log("BillingSdkHandler", "responseBodyResponse " + (userDetailsBySerialNo != null ? userDetailsBySerialNo.toString() : "null"));
                    } catch (IOException e) {
                        routerStatusModel.setUserDetailsBySerialNo(null);
                        getUserDetailsSNCallback.getUserDetailsBySerialNo(false, null);
                        NtgrLogger.ntgrLog("BillingSdkHandler", "responseBodyResponse inside catch block exception " + e.getMessage(), e);
                    }
                }

                @Override
                public void error(String error) {
                    routerStatusModel.setUserDetailsBySerialNo(null);
                    getUserDetailsSNCallback.getUserDetailsBySerialNo(false, null);
                    NtgrLog.log("BillingSdkHandler", "responseBodyResponse inside error block");
                }
            });

        }
    }

    /**
     * Armor billing from a push notification or in-app message. It skips the registration check,
     * sets ARMOR and dispatches on the current billing source.
     */
    public void openArmorBillingFromPushOrInApp(@NonNull Activity activityContext) {
        NtgrLogger.ntgrLog("BillingSdkHandler", "openArmorBillingFrompushOrInApp");
        weakGlobalActivity = new WeakReference<>(activityContext);
        currentBillingType = BillingType.ARMOR;
        startArmorBillingBasedOnBillingSource();
    }

    /**
     * Calls the API without checking the cache. A null response leaves the previously cached
     * contracts in place, so after a failed call the callback receives the older value, or null if
     * there was none.
     */
    public void getRefreshedContracts(@NonNull final BillingSdkHandler.GetCepContractCallback getCepContractCallback) {
        NtgrLog.log("BillingSdkHandler", "getRefreshedContracts(): calling api to fetch latest data");
        routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocCustomerGetContracts_MFA", System.currentTimeMillis());
        CommonAccountManager.getInstance().getPurchasedContracts("", "",
                (customerGetContractMFAResponse, s, throwable, success) -> {

                    sendGetPurchaseContractOneCloudApiEvent(throwable, customerGetContractMFAResponse, s);

                    NtgrLog.log("BillingSdkHandler", "getRefreshedContracts(): customerGetContractMFAResponse " + customerGetContractMFAResponse + ", throwable " + throwable + ", s " + s);
                    if (customerGetContractMFAResponse != null) {
                        routerStatusModel.setCustomerGetContractMFAResponse(customerGetContractMFAResponse);
                        saveCustomerContracts(customerGetContractMFAResponse);
                    }
                    getCepContractCallback.getCepContractResponse(routerStatusModel.getCustomerGetContractMFAResponse());
                });
    }

    /**
     * Schedules a local reminder notification for the given key.
     */
    public void onServicesRemindMeLaterClick(@NonNull String rmlNKEy) {
        new LocalNotificationHelper(appContext, routerStatusModel, localStorageModel).scheduleLocalNotification(rmlNKEy);
    }

    /**
     * Receives the cached contract response after getCepContracts or getRefreshedContracts.
     */
    public interface GetCepContractCallback {
        //@param response is null if failed to get customer contracts data.
        void getCepContractResponse(@Nullable CustomerGetContractMFAResponse response);
    }

    /**
     * Receives the cached plans after getAvailablePlans.
     */
    public interface GetAvailableContractCallback {
        //@param response is null if failed to get available contracts data.
        void getAvailableContracts(@Nullable AvailableContracts response);
    }

    /**
     * Receives the billing result code and message at most once per services purchase.
     */
    public interface ServicesBillingCallback {
        void onResponse(@NonNull String errorCode, @NonNull String message);
    }

    public interface GetUserDetailsSNCallback {
        void getUserDetailsBySerialNo(boolean isSuccess, @Nullable UserDetailsBySerialNo response);
    }

    /**
     * Used by the circle purchase and by hitActivateTrial. Success follows result 1017 or a trial
     * activation; fail carries the billing code, "2000" when the product is not registered to the
     * current SSO, or the trial activation error.
     */
    public interface CircleBillingCallback {
        void success();

        void fail(@NonNull String reason);
    }

    /**
     * Last completed onboarding step, read by startAppropriateBillingStep to resume.
     * CHECK_CONTRACTS has no branch there and falls into the failure path.
     */
    public enum BillingSteps {
        NONE,
        DELAY,
        CHECK_INTERNET,
        SSO_MANDATE_CHECK_BBY,
        PRODUCT_REGISTRATION,
        CHECK_CONTRACTS
    }
    /**
     * Registration outcome carried from the registration step to onSsoMismatchCheckDone; it
     * returns to NONE after each use.
     */
    private enum ProdRegStatus {
        NONE,
        SUCCESS,
        FAIL
    }
    /**
     * The flow that owns the current billing screen and registration check; DEFAULT stands for
     * onboarding.
     */
    private enum BillingType {
        ARMOR,
        CIRCLE,
        SERVICES,
        DEFAULT
    }

    /**
     * The name() of PRODUCT_SSO_NOT_MATCHED is compared with the stored registration string in
     * showAddonsInMenu.
     */
    public enum ProductRegisterWithSSO {
        API_FAILURE,
        PRODUCT_SSO_MATCHED,
        PRODUCT_SSO_NOT_MATCHED
    }

    /**
     * Optimizely SPC discount experiment. The enabled flag is read once in the constructor, and
     * only when it is on are the promo code and banner text loaded then; the getters re-read the
     * variables on every call.
     */
    private static class SPCDiscountExp extends OptimizelyExp {

        protected boolean isFeatureEnabled = false;
        protected String promoCode = "";

        private String expiryBannerText = "";

        public SPCDiscountExp(String expKey) {
            super(expKey);
            isFeatureEnabled = OptimizelyHelper.isSPCDiscountFeatureEnabled();
            NtgrLogger.ntgrLog("BillingSdkHandler", " SPCDiscountExp isFeatureEnabled " + isFeatureEnabled);
            if (isFeatureEnabled) {
                promoCode = updateValue(getFeatureVariableFromJson("PromoCode"), promoCode);
                expiryBannerText = updateValue(getFeatureVariableFromJson("PromoBanner"), expiryBannerText);
            }
        }

        private BannerLocalizationModel getFeatureVariableFromJson(String feature) {
            return OptimizelyHelper.getExpiryBannerFeatureJsonModel(OptimizelyHelper.getFeatureVarFromJson(getExpKey(), feature, getUserID()));
        }

        public String getExpiryBannerText() {
            return updateValue(getFeatureVariableFromJson("PromoBanner"), expiryBannerText);
        }

        public String getPromoCode() {
            return updateValue(getFeatureVariableFromJson("PromoCode"), promoCode);
        }
    }

    /**
     * Pro-support Optimizely experiment. The country flag is read once at construction, while
     * getPromoCode fetches the variable on each call and stores the latest value.
     */
    private static class ProSupportDiscountExp extends OptimizelyExp {

        protected boolean isFeatureEnabled;
        private String promoCode = "";

        public ProSupportDiscountExp(String expKey) {
            super(expKey);
            isFeatureEnabled = OptimizelyHelper.isProSupportFeatureEnabledInCountry();
            NtgrLogger.ntgrLog("BillingSdkHandler", " ProSupportDiscountExp isFeatureEnabled " + isFeatureEnabled);
        }

        private String getFeatureVariableFromJson() {
            return OptimizelyHelper.getPSHomePromoCode(OptimizelyHelper.getFeatureVarFromJson(getExpKey(), "PromoCode", getUserID()));
        }

        public String getPromoCode() {
            promoCode = getFeatureVariableFromJson();
            return promoCode;
        }
    }

}
