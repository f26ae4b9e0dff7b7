package com.torvilor.netgearup.core.handler;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.responses.BestBuyResponseModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.nhora.cam.CamWrapper;

import javax.inject.Inject;

/**
 * {@code BestBuyHelper} is a helper class which provides a methods required to handle Best Buy related functionality.
 */
public class BestBuyHelper implements DeviceAPIController.UpBackendBestBuyApiCallBackHandler {

    private static final String TAG = "BestBuyHelper";

    private final @NonNull DeviceAPIController deviceAPIController;
    private final @NonNull NavController navController;
    private final @NonNull RouterStatusModel routerStatusModel;
    private final @NonNull LocalStorageModel localStorageModel;

    /**
     * Holds only one pending request. A second hitGetBestBuyStatusApi call before the response
     * arrives replaces this callback, so only the latest caller is answered.
     */
    private @Nullable GetBestBuyStatusApiCallback getBestBuyStatusApiCallback;

    @Inject
    public BestBuyHelper(final @NonNull DeviceAPIController deviceAPIController,
                         final @NonNull NavController navController,
                         final @NonNull RouterStatusModel routerStatusModel,
                         final @NonNull LocalStorageModel localStorageModel) {
        this.deviceAPIController = deviceAPIController;
        this.navController = navController;
        this.routerStatusModel = routerStatusModel;
        this.localStorageModel = localStorageModel;
    }

    @Override
    public void getBestBuyStatusResponse(int status, final @NonNull BestBuyResponseModel baseResponseModel) {
        // A response with no pending callback is dropped, and the handler is not unregistered in
        // that case.
        if (null == getBestBuyStatusApiCallback) {
            return;
        }

        // Unregisters before delivering, so this handler receives only one response per request.
        // The callback is cleared afterwards, which makes it one-shot.
        unRegisterBestBuyHelperAsUpBackendApiCallbackHandler();
        getBestBuyStatusApiCallback.getBestBuyStatusResponse(status, baseResponseModel);
        getBestBuyStatusApiCallback = null;
    }

    /**
     * Hits the BBY Api to check BBY status for the device. Further actions depends on status.
     *
     * @param accessToken User's auth token.
     * @param serialNumber Device's serial number.
     * @param getBestBuyStatusApiCallback {@link GetBestBuyStatusApiCallback} for this api hit.
     */
    public void hitGetBestBuyStatusApi(final @NonNull String accessToken,
                                       final @NonNull String serialNumber,
                                       final @Nullable GetBestBuyStatusApiCallback getBestBuyStatusApiCallback) {
        // The callback is stored and the handler registered before the request is sent, so a
        // response that arrives while the call is still running still finds both.
        this.getBestBuyStatusApiCallback = getBestBuyStatusApiCallback;
        registerBestBuyHelperAsUpBackendBByApiCallbackHandler();
        deviceAPIController.hitGetBestBuyStatusApi(accessToken, serialNumber);
    }

    /**
     * Handles the 'Expiry' banner button and BBY related flows.
     *
     * @param activity The current {@link Activity}.
     * @param billingSdkHandler {@link BillingSdkHandler} instance used to start the payment.
     */
    public void onExpiryBannerClick(final @NonNull Activity activity, final @NonNull BillingSdkHandler billingSdkHandler, final boolean isFromLanding){
        // The cached BBY entry is looked up by the current router's serial number.
        final String bbyProductDetails = localStorageModel.getBestBuyProductDetails(routerStatusModel.getSerialNumber());
        NtgrLogger.ntgrLog(TAG,"BestBuy: BestBuy Status..." + ProductTypeUtils.checkBestBuyRouterCache(bbyProductDetails, routerStatusModel.getSerialNumber()));

        // The backend is queried only when the cache check returns "unknown" and the model is a
        // BBY SKU. Every other case is decided from the cache alone.
        if (ProductTypeUtils.checkBestBuyRouterCache(bbyProductDetails, routerStatusModel.getSerialNumber()).equals("unknown") &&
                ProductTypeUtils.isBestBuySku(routerStatusModel.getModel())) {
            // BBY SKU without a cached status: fetch the status from the backend before deciding on the payment flow.
            NtgrLogger.ntgrLog(TAG,"BestBuy: RBR50 router but status not available in cache...hitGetBestBuyStatusApi");
            navController.showProgressDialog(activity, activity.getString(R.string.please_wait));
            // Passes isProgressShowing = true because the dialog was just shown. Every branch of
            // handleGetBestBuyResponse either cancels the dialog or hands it to the payment flow.
            hitGetBestBuyStatusApi(CamWrapper.get().getAccessToken(), routerStatusModel.getSerialNumber(), (status, baseResponseModel) -> {
                handleGetBestBuyResponse(status, baseResponseModel, billingSdkHandler, activity, true, isFromLanding);
            });
        } else if(ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel)){
            // BBY device according to the cache -> no payment flow
            NtgrEventManager.armorBillingEvent("None_Bby", routerStatusModel.getSerialNumber());
        } else {
            // Non-BBY device -> starts banner payment flow
            openArmorPaymentForNonBBY(false, activity, isFromLanding, billingSdkHandler);
        }
    }


    /**
     * Starts the Armor payment flow.
     *
     * @param isProgressShowing Whether a progress dialog is currently showing.
     * @param activity The current {@link Activity}.
     * @param billingSdkHandler {@link BillingSdkHandler} instance used to start the payment.
     */
    public void openArmorPaymentForNonBBY(boolean isProgressShowing, final @NonNull Activity activity, final boolean isFromLanding, final @NonNull BillingSdkHandler billingSdkHandler) {

        // The screen name is always "expirybanner". isFromLanding only selects which analytics
        // event is sent.
        String screen="expirybanner";
        NtgrLogger.ntgrLog(TAG,"Screen : " + screen);
        if (isFromLanding) {
            NtgrEventManager.armorLandingCTAEvent(screen, routerStatusModel.getSerialNumber());
        } else {
            NtgrEventManager.setArmorDeviceSecurityCTA(screen, routerStatusModel.getSerialNumber());
        }
        billingSdkHandler.startPaymentForArmorBanner(isProgressShowing, activity);
    }

    /**
     * Used when the BBY API returns a failure response. Falls back on the cached BBY status to decide whether
     * the payment flow is started or the progress dialog is dismissed.
     *
     * @param isProgressShowing Whether a progress dialog is currently showing.
     * @param activity The current {@link Activity}.
     * @param billingSdkHandler {@link BillingSdkHandler} instance used to start the payment.
     */
    public void checkBbyOldCacheOnApiFailure(boolean isProgressShowing, final @NonNull Activity activity, final boolean isFromLanding, final @NonNull BillingSdkHandler billingSdkHandler) {
        // When the cache check is false, the payment flow starts. When it is true, the device is
        // treated as BBY and no payment flow runs.
        if(!ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel, routerStatusModel)) {
            openArmorPaymentForNonBBY(isProgressShowing, activity, isFromLanding, billingSdkHandler);
        } else {
            // The dialog is cancelled here because no payment flow takes it over on this path.
            navController.cancelProgressDialog();
            NtgrEventManager.armorBillingEvent("None_Bby", routerStatusModel.getSerialNumber());
        }
    }

    /**
     * Saves the users BBY status to local cache.
     *
     * @param status Integer indicating if user is BBY or not.
     * @param isBestBuy status in string form for analytics.
     */
    public void saveBbyStatus(int status, final @NonNull String isBestBuy) {
        // Stores the status with the save time in epoch milliseconds as a string, keyed by serial
        // number.
        localStorageModel.setBestBuyProductDetails(routerStatusModel.getSerialNumber(), status, String.valueOf(System.currentTimeMillis()));
        NtgrEventManager.isRouterBestBuyEvent(isBestBuy, routerStatusModel.getSerialNumber());
    }

    /* Helper methods begin */
    private void registerBestBuyHelperAsUpBackendBByApiCallbackHandler() {
        // The key string must match the one in
        // unRegisterBestBuyHelperAsUpBackendApiCallbackHandler, or the registration is never
        // removed.
        deviceAPIController.registerUpBackendBestBuyApiCallbackHandler("com.torvilor.netgearup.core.handler.BestBuyHelper", this);
    }

    private void unRegisterBestBuyHelperAsUpBackendApiCallbackHandler() {
        deviceAPIController.unRegisterUpBackendBestBuyApiCallbackHandler("com.torvilor.netgearup.core.handler.BestBuyHelper");
    }

    /**
     * A null response model is treated the same as a failed call and falls back to the cached
     * status.
     */
    private void handleGetBestBuyResponse(int status, final BestBuyResponseModel bestBuyResponseModel,
                                          final BillingSdkHandler billingSdkHandler,
                                          final @NonNull Activity activity,
                                          final boolean isProgressShowing,
                                          final boolean isFromLanding) {
        if(null != bestBuyResponseModel){
            NtgrLogger.ntgrLog(TAG,"handleGetBestBuyResponse ->"+ bestBuyResponseModel.toString());
            // Only status 1 counts as success. Any other value goes to the cache fallback, even
            // when a model is present.
            if (status == 1) {
                if (bestBuyResponseModel.isBbyStatus()) {
                    navController.cancelProgressDialog();
                    NtgrEventManager.armorBillingEvent("None_Bby", routerStatusModel.getSerialNumber());
                    NtgrLogger.ntgrLog(TAG,"handleGetBestBuyResponse -> 1");
                    // A BBY device gets its status cached as 1, and the progress dialog is closed
                    // without starting payment.
                    saveBbyStatus(1,"true");
                }else{
                    NtgrLogger.ntgrLog(TAG,"handleGetBestBuyResponse -> 0");
                    saveBbyStatus(0,"false");
                    // Not BestBuy
                    openArmorPaymentForNonBBY(isProgressShowing, activity, isFromLanding, billingSdkHandler);
                }
            }
            else {
                if (null != bestBuyResponseModel.getErrorCode()) {
                    NtgrLogger.ntgrLog(TAG, "handleGetBestBuyResponse checkBBYSubsStatus_API_Failure with..."+bestBuyResponseModel.getErrorCode());
                }
                checkBbyOldCacheOnApiFailure(isProgressShowing, activity, isFromLanding, billingSdkHandler);
            }
        }
        else{
            NtgrLogger.ntgrLog(TAG,"handleGetBestBuyResponse checkBBYSubsStatus_API_Failure");
            checkBbyOldCacheOnApiFailure(isProgressShowing, activity, isFromLanding, billingSdkHandler);
        }
    }
    /* Helper methods end */

    /**
     * Callback interface to respond to features or action performed in the class.
     */
    public interface GetBestBuyStatusApiCallback {
        /**
         * A callback method which is called when BBY status response is returned, used to
         * decide the next steps and perform them.
         *
         * @param status 1 on success.
         * @param baseResponseModel {@link BestBuyResponseModel}.
         */
        void getBestBuyStatusResponse(int status, @NonNull BestBuyResponseModel baseResponseModel);
    }
}
