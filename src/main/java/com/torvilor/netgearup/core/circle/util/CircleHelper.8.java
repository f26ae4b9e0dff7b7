package com.torvilor.netgearup.core.circle.util;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.vo.circle.CachedSubscription;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.Subscription;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.nhora.cam.CamWrapper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CircleHelper extends CHPServiceBaseHelper implements
        DeviceAPIController.CircleCallBackHandler
{
    @Nullable
    protected CircleCommonOnboardingFlow circleCommonOnboardingFlow;
    /**
     * Pending status callbacks keyed by string. The map is concurrent so it can be iterated while
     * other threads register callbacks.
     */
    @NonNull
    private ConcurrentHashMap<String, CircleGetPCStatusCallback> circleGetPCStatusCallbacks = new ConcurrentHashMap<>();
    /**
     * Overwritten by each startOnboardingFlow call.
     */
    private String  activationSource = "";



    /**
     * Entry point of the common onboarding. The flow and source are stored before getPCStatus is
     * called so that whichever status callback fires can report through the stored flow.
     */
    private void startOnboardingFlow(@NonNull final BaseActivity baseActivity, final boolean isBillingRequired,
                                     @NonNull final String sourceName, final boolean isGoToSettingsIfStatusIsDisabled,
                                     final boolean isTrialActivation, final boolean isActivationRequiredOnPcNotactivated,
                                     @NonNull final CircleCommonOnboardingFlow circleCommonOnboardingFlow) {
        NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow source is :" + sourceName);
        this.circleCommonOnboardingFlow = circleCommonOnboardingFlow;
        activationSource = sourceName;
        getPCStatus(sourceName, new CircleGetPCStatusCallback() {
            @Override
            public void failure() {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> failure");
                circleCommonOnboardingFail();
            }
            @Override
            public void notPurchased() {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> billingRequired: " + isBillingRequired + " -> activateTrial:" + isTrialActivation);
                // Trial activation takes precedence over billing when the plan is not purchased.
                if (isTrialActivation) {
                    handleActivationForCommonFlow(true);
                } else {
                    if (isBillingRequired) {
                        // isSpcTrialAvailable returns a boxed value. The null check comes first so
                        // an unknown trial state is not unboxed.
                        if(routerStatusModel.isSpcTrialAvailable()!=null && routerStatusModel.isSpcTrialAvailable()) {
                            navController.cancelProgressDialog();
                            navController.openSpcTrialConfirmationActivity("");
                        }
                        else {
                            handleActivationIfCepContractExist(baseActivity, sourceName, isBillingRequired, isActivationRequiredOnPcNotactivated);
                        }
                    } else {
                        handleActivationIfCepContractExist(baseActivity, sourceName, isBillingRequired, isActivationRequiredOnPcNotactivated);
                    }
                }
            }
            @Override
            public void notActivated() {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notActivated");
                handleSPCOnboardingNotActivated(isActivationRequiredOnPcNotactivated);
            }
            @Override
            public void expired() {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> expired -> billingRequired: " + isBillingRequired);
                if (isBillingRequired) {
                    handleBillingForCommonFlow(baseActivity, sourceName);
                } else {
                    // An expired plan with billing not required is reported as skipped with code
                    // "2001". The same code is used when no CEP contract exists and billing is not
                    // required.
                    circleCommonOnboardingSkipped("2001");
                }
            }
            @Override
            public void activated() {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> activated");
                circleCommonOnboardingSuccess();
            }
            @Override
            public void disabled() {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> disabled");
                // With the flag off, a disabled account counts as a successful onboarding.
                if (isGoToSettingsIfStatusIsDisabled) {
                    navController.cancelProgressDialog();
                    navController.showParentalControlSettingsScreen();
                } else {
                    circleCommonOnboardingSuccess();
                }
            }
        });
    }


    /**
     * Turns one status result into exactly one callback kind for every registered callback. Only
     * activationStatus 1 with circleEnabled 1 or 0, or activationStatus 0 with plan "PREMIUM" or
     * "BASIC", is recognised; anything else, such as status 2 or plan "" with status 0, reports
     * failure().
     */
    private void handlePCStatusSuccess(@NonNull String deviceId, int activationStatus, @NonNull String planType, @NonNull String expiryDate,
                                       int subScriptionStauts, int circleEnabled) {
        NtgrLogger.ntgrLog("CircleHelper", "handlePCStatusSuccess CircleEnabled: " + circleEnabled);
        Subscription subscription = new Subscription();
        subscription.setDeviceId(deviceId);
        subscription.setActivationStatus(activationStatus);
        subscription.setPlan(planType);
        subscription.setExpiryDate(expiryDate);
        subscription.setSubscriptionStatus(subScriptionStauts);
        subscription.setCirclev2Enabled(circleEnabled == 1);
        routerStatusModel.setPcSubscriptionStatus(subscription);
        updatePCActivationSubStatusForAppsee(planType, activationStatus, subScriptionStauts);
        // Activated results are cached with the current time in milliseconds as their timestamp.
        // The not-activated branches below clear the cache instead, so only an activated state can
        // be replayed later.
        if (activationStatus == 1 && circleEnabled == 0) {
            NtgrLogger.ntgrLog("CircleHelper", "Circle Account is Activated but disabled");
            localStorageModel.savePCSubscriptionStatus(routerStatusModel.getSerialNumber(),
                    activationStatus, planType, expiryDate, String.valueOf(System.currentTimeMillis()),
                    subScriptionStauts, circleEnabled);
            // Iterating a ConcurrentHashMap view does not throw if callbacks are added or removed
            // meanwhile. A callback added during the loop may or may not be notified before
            // clearGetPCStatusCallbacks runs.
            for (CircleGetPCStatusCallback circleGetPCStatusCallback : circleGetPCStatusCallbacks.values()) {
                circleGetPCStatusCallback.disabled();
            }
            clearGetPCStatusCallbacks();
        } else if (activationStatus == 1 && circleEnabled == 1) {
            NtgrLogger.ntgrLog("CircleHelper", "Circle Account is Activated");
            localStorageModel.savePCSubscriptionStatus(routerStatusModel.getSerialNumber(),
                    activationStatus, planType, expiryDate, String.valueOf(System.currentTimeMillis()),
                    subScriptionStauts, circleEnabled);
            for (CircleGetPCStatusCallback circleGetPCStatusCallback : circleGetPCStatusCallbacks.values()) {
                circleGetPCStatusCallback.activated();
            }
            clearGetPCStatusCallbacks();
        } else if (activationStatus == 0 && planType.equals("PREMIUM")) {
            NtgrLogger.ntgrLog("CircleHelper", "Circle Account is NOT Activated AND plan type is PREMIUM");
            localStorageModel.clearPCSubscriptionCache(routerStatusModel.getSerialNumber());
            for (CircleGetPCStatusCallback circleGetPCStatusCallback : circleGetPCStatusCallbacks.values()) {
                circleGetPCStatusCallback.notActivated();
            }
            clearGetPCStatusCallbacks();
        } else if (activationStatus == 0 && planType.equals("BASIC")) {
            NtgrLogger.ntgrLog("CircleHelper", "Circle Account is NOT Activated AND plan type is BASIC");
            localStorageModel.clearPCSubscriptionCache(routerStatusModel.getSerialNumber());
            for (CircleGetPCStatusCallback circleGetPCStatusCallback : circleGetPCStatusCallbacks.values()) {
                circleGetPCStatusCallback.notPurchased();
            }
            clearGetPCStatusCallbacks();
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "Error ActStatus: " + activationStatus + " Plan: " + planType);
            for (CircleGetPCStatusCallback circleGetPCStatusCallback : circleGetPCStatusCallbacks.values()) {
                circleGetPCStatusCallback.failure();
            }
            clearGetPCStatusCallbacks();
        }
    }


    /**
     * Returns true only when a non-empty cache entry is judged valid. In that case the cached
     * values are replayed through handlePCStatusSuccess, so pending status callbacks fire before
     * this method returns.
     */
    private boolean validCachedData(@Nullable String cacheStatus) {
        NtgrLogger.ntgrLog("CircleHelper", "validCachedData -> cacheStatus: " + cacheStatus);
        if (cacheStatus == null || cacheStatus.isEmpty()) {
            NtgrLogger.ntgrLog("CircleHelper", "validCachedData: Null Cached values");
            return false;
        } else {
            CachedSubscription cachedSubscription = getPCSubscriptionSavedData(cacheStatus);
            if (cachedSubscription.isCacheValid()) {
                // circleEnabled is converted back to 1 or 0 because handlePCStatusSuccess compares
                // it as an int.
                handlePCStatusSuccess(localStorageModel.getDeviceId(cachedSubscription.getSerialNumber(), CamWrapper.get().getAccessToken()),
                        cachedSubscription.getActivationStatus(), cachedSubscription.getPlan(),
                        cachedSubscription.getExpiryDate(), cachedSubscription.getSubscriptionStatus(),
                        cachedSubscription.isCirclev2Enabled() ? 1 : 0);
                return true;
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "validCachedData: Incorrect Cached values");
                return false;
            }
        }
    }


    /**
     * The cache string must split on "~" into exactly five fields, and field 1 holds the
     * activation status. For example, "s~1~BASIC~e~t" gives 1. "s~1~BASIC~e~" gives 0, because
     * String.split drops the trailing empty field and leaves four parts. Null, empty or malformed
     * input also yields 0.
     */
    public int getCachedActivationStatus(@Nullable String cacheStatus) {
        int value = 0;
        String[] subScriptionStatusSplitArray;
        if (cacheStatus != null && !cacheStatus.isEmpty()) {
            subScriptionStatusSplitArray = cacheStatus.split("~");
            if (subScriptionStatusSplitArray.length == 5) {
                value = StringUtils.parseInt(subScriptionStatusSplitArray[1], 0);
            }
        }
        NtgrLogger.ntgrLog("CircleHelper", "getCachedActivationStatus: " + value);
        return value;
    }


    /**
     * Uses the same five-field "~" format, with field 2 holding the plan. Any other shape yields
     * "", which matches neither "PREMIUM" nor "BASIC".
     */
    @NonNull
    public String getCachedPlanType(@Nullable String cacheStatus) {
        String value = "";
        String[] subScriptionStatusSplitArray;
        if (cacheStatus != null && !cacheStatus.isEmpty()) {
            subScriptionStatusSplitArray = cacheStatus.split("~");
            if (subScriptionStatusSplitArray.length == 5) {
                value = subScriptionStatusSplitArray[2];
            }
        }
        NtgrLogger.ntgrLog("CircleHelper", "getCachedPlanType: " + value);
        return value;
    }


    public void handleBillingForCommonFlow(@NonNull final BaseActivity baseActivity, @NonNull String source) {
        NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow");
        // The launch event is recorded only for a non-empty source.
        if (!TextUtils.isEmpty(source)) {
            NtgrEventManager.setSpcLaunchActivation(source, routerStatusModel.getSerialNumber());
        }
        billingSdkHandler.startBillingCircle(baseActivity, new BillingSdkHandler.CircleBillingCallback() {
            @Override
            public void success() {
                NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow -> success");
                // Activation starts only when isBasicProfile() is true. Otherwise billing success
                // ends here without reporting to the flow.
                if (!isBasicProfile())
                    return;
                handleActivationForCommonFlow();
                // Runs after activation is requested, so a default flow exists for later outcomes
                // when the caller supplied none.
                handleActCallbackIfNotTriggeredFromOnboarding(baseActivity);
            }
            @Override
            public void fail(@NonNull String errorCode) {
                NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow -> fail");
                // With a flow set, the failure is reported as skipped with the billing error code.
                // Without one, the dialog is dismissed and the error is shown directly.
                if (circleCommonOnboardingFlow != null) {
                    circleCommonOnboardingSkipped(errorCode);
                } else {
                    navController.cancelProgressDialog();
                    showBillingSkippedError(errorCode, baseActivity);
                }
            }
        });
    }

    /**
     * When no onboarding flow was set by the caller, installs a default one that dismisses the
     * progress dialog on each outcome and starts the circle onboarding when a profile is requested.
     *
     * @param baseActivity activity whose circle wizard controller runs the onboarding
     */
    protected void handleActCallbackIfNotTriggeredFromOnboarding(@NonNull BaseActivity baseActivity) {
        // A flow supplied by a caller is left untouched.
        if (circleCommonOnboardingFlow == null) {
            circleCommonOnboardingFlow = new CircleCommonOnboardingFlow() {
                @Override
                public void success() {
                    NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow, startBillingCircle success, CircleCommonOnboardingFlow success callback");
                    navController.cancelProgressDialog();
                }

                @Override
                public void createProfileReq() {
                    NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow, startBillingCircle success, CircleCommonOnboardingFlow, createProfileReq -> STARTED");
                    baseActivity.circleWizardController.initializeOnboarding(new CircleWizardController.OnboardingComplete() {
                        @Override
                        public void complete() {
                            NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow, startBillingCircle success, CircleCommonOnboardingFlow, createProfileReq -> COMPLETED");
                            navController.cancelProgressDialog();
                        }

                        @Override
                        public void skipped() {
                            NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow, startBillingCircle success, CircleCommonOnboardingFlow, createProfileReq -> SKIPPED");
                            navController.cancelProgressDialog();
                        }
                    });
                }
                @Override
                public void skipped(@NonNull String errorCode) {
                    navController.cancelProgressDialog();
                    NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow, startBillingCircle success, CircleCommonOnboardingFlow -> SKIPPED");
                }

                @Override
                public void failure() {
                    navController.cancelProgressDialog();
                    NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow, startBillingCircle success, CircleCommonOnboardingFlow -> FAILURE");
                }
            };
        }
    }

    /**
     * The progress dialog is dismissed before any branch navigates.
     */
    protected void handleSPCOnboardingNotActivated(boolean isActivationRequiredOnPcNotactivated) {
        navController.cancelProgressDialog();
        if (isActivationRequiredOnPcNotactivated) {
            handleActivationForCommonFlow();
        } else {
            CustomerGetContractMFAResponse.DataBean.ContractsBean circleCustomerContract = routerStatusModel.getCircleCustomerContract();
            if (circleCustomerContract != null) {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notActivated -> contractBean not null");
                navController.openCircleActivationPendingActivity();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notActivated -> contractBean null, call cep contracts");
                billingSdkHandler.getCepContracts(getCepContractResponse -> {
                    if (circleCustomerContract != null) {
                        NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notActivated -> getCepContractResponse -> contractBean not null");
                        navController.openCircleActivationPendingActivity();
                    } else {
                        NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notActivated -> getCepContractResponse -> contractBean null");
                        handleActivationForCommonFlow();
                    }
                });
            }
        }
    }

    /**
     * An existing CEP contract leads to activation or the activation-pending screen, depending on
     * the flag. Without one, contracts are fetched and the decision moves to
     * handleGetCepContractsResponse.
     */
    protected void handleActivationIfCepContractExist(@NonNull BaseActivity baseActivity, @NonNull String sourceName, boolean isBillingRequired, boolean isActivationRequiredOnPcNotactivated) {
        NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> handleActivationIfCepContractExist");
        CustomerGetContractMFAResponse.DataBean.ContractsBean circleCustomerContract = routerStatusModel.getCircleCustomerContract();
        if (circleCustomerContract != null) {
            NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> handleActivationIfCepContractExist -> SPC plan exists in CEP");
            if (isActivationRequiredOnPcNotactivated) {
                handleActivationForCommonFlow();
            } else {
                navController.openCircleActivationPendingActivity();
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> handleActivationIfCepContractExist -> getCEPContracts");
            billingSdkHandler.getCepContracts(getCepContractResponse ->
                    handleGetCepContractsResponse(baseActivity, sourceName, isBillingRequired, isActivationRequiredOnPcNotactivated, circleCustomerContract));
        }
    }

    private void handleGetCepContractsResponse(@NonNull BaseActivity baseActivity, @NonNull String sourceName,
                                               boolean isBillingRequired, boolean isActivationRequiredOnPcNotactivated,
                                               @Nullable CustomerGetContractMFAResponse.DataBean.ContractsBean circleCustomerContract) {
        NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> handleActivationIfCepContractExist -> getCepContractResponse");
        if (circleCustomerContract != null) {
            NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> handleActivationIfCepContractExist -> getCepContractResponse -> SPC plan exists in CEP");
            if (isActivationRequiredOnPcNotactivated) {
                handleActivationForCommonFlow();
            } else {
                navController.openCircleActivationPendingActivity();
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> handleActivationIfCepContractExist -> getCepContractResponse -> SPC plan not exists in CEP -> billingRequired: " + isBillingRequired);
            // No contract: billing starts only when required; otherwise the flow is skipped with
            // "2001".
            if (isBillingRequired) {
                handleBillingForCommonFlow(baseActivity, sourceName);
            } else {
                circleCommonOnboardingSkipped("2001");
            }
        }
    }

    /**
     * Plain activation, without trial.
     */
    public void handleActivationForCommonFlow() {
        handleActivationForCommonFlow(false);
    }

    protected void handleActivationForCommonFlow(boolean activateTrial) {
        navController.openCircleActivationActivity(activateTrial);
    }

    /**
     * The create-profile request is reported to the flow before the activation-pending screen is
     * closed.
     */
    public void handleCreateProfileFlow(@NonNull final BaseActivity baseActivity) {
        NtgrLogger.ntgrLog("CircleHelper", "handleCreateProfileFlow");
        circleCommonOnboardingCreateProfile();
        navController.closeCircleActPendingActivity();
    }


    /**
     * Each of these reporters notifies the current flow at most once and then clears it. Any later
     * outcome is a no-op until a new flow is set.
     */
    private void circleCommonOnboardingCreateProfile() {
        if (circleCommonOnboardingFlow != null) {
            NtgrLogger.ntgrLog("CircleHelper", "circleCommonOnboardingCreateProfile");
            circleCommonOnboardingFlow.createProfileReq();
        }
        circleCommonOnboardingFlow = null;
    }

    protected void circleCommonOnboardingSuccess() {
        if (circleCommonOnboardingFlow != null) {
            NtgrLogger.ntgrLog("CircleHelper", "circleCommonOnboardingSuccess");
            circleCommonOnboardingFlow.success();
        }
        circleCommonOnboardingFlow = null;
    }

    protected void circleCommonOnboardingFail() {
        if (circleCommonOnboardingFlow != null) {
            NtgrLogger.ntgrLog("CircleHelper", "circleCommonOnboardingFail");
            circleCommonOnboardingFlow.failure();
        }
        circleCommonOnboardingFlow = null;
    }

    protected void circleCommonOnboardingSkipped(@NonNull String errorCode) {
        if (circleCommonOnboardingFlow != null) {
            NtgrLogger.ntgrLog("CircleHelper", "circleCommonOnboardingSkipped");
            circleCommonOnboardingFlow.skipped(errorCode);
        }
        circleCommonOnboardingFlow = null;
    }

    /**
     * @param profileList Profile List
     * @return Custom Profile List
     */
    @NonNull
    public List<Profile> getCustomProfileList(@NonNull List<Profile> profileList) {
        List<Profile> list = new ArrayList<>();
        for (Profile profile : profileList) {
            if ((!profile.getId().contains("-home")) && (!profile.getId().contains("-unmanaged"))) {
                list.add(profile);
            }
        }
        return list;
    }

    /**
     * Outcome of one onboarding run. The circleCommonOnboarding* reporters invoke at most one of
     * these methods per stored flow.
     */
    public interface CircleCommonOnboardingFlow {
        void success();
        void createProfileReq();
        void skipped(@NonNull String errorCode);
        void failure();
    }

    /**
     * Result of a parental-control status query. handlePCStatusSuccess calls every registered
     * callback with the same outcome.
     */
    public interface CircleGetPCStatusCallback {
        void notPurchased();
        void notActivated();
        void expired();
        void activated();
        void disabled();
        void failure();
    }

}
