package com.torvilor.netgearup.core.view;
import android.app.Dialog;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.CustomGrid;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.responses.BestBuyResponseModel;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.utils.CAMGetterHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.nhora.cam.CamWrapper;

public class OverviewActivity extends NativeArmorSDK implements DeviceAPIController.RouterExtraInfoCallbackHandler,
        DeviceAPIController.ParentalControlCallbackHandler, DeviceAPIController.PushReceivedHandler,
        DeviceAPIController.DeviceNameCallbackHandler, DeviceAPIController.VoiceOrbiCallbackHandler,
        ArmorAutoActivationCallback, DeviceAPIController.ExtenderModeCallbackHandler,
        DeviceAPIController.RouterBSTCallbackHandler, CommonCIFDeviceIdCallback, DeviceAPIController.OneCloudApiCallbackHandler, LteHandler.LteDataChangeListener, SsoInstructionActivity.SsoMismatchDoneCallback {

    /**
     * Whether the user tapped the account management item.
     * When set, onNetworkError of CAM shows the no-internet toast and clears the flag.
     */

    public static boolean accountManagementTapped = false;
    /**
     * This enum tells the mismatch check whether a session already existed or came from a fresh
     * login or registration.
     */
    private enum SSOMISMATCHSELECTION {NONE,ALREADY_LOGIN,AFTER_LOGIN_REGISTER}
    /**
     * These are the three BestBuy status outcomes that drive the security tile and the AAA
     * decisions.
     */
    private enum BBYAPIRESPONSE {BBY_STATUS_TRUE,BBY_STATUS_FALSE,BBY_API_FAILURE}
    private boolean isFromOnBoardingForRemoteEnable = false, isAutoRemoteInProgress = false,
            isBbyHitForSecurityTile = false, isBbyApiFailureCase = false;
    private CustomGrid adapter;
    private Dialog ssoMandateDialog;

    /**
     * All four outcomes clear both remote-enable flags, so no outcome leaves a claim marked as in
     * progress. Only success reports "success".
     */
    protected void sendDeviceClaim(@Nullable String cookie) {
        RemoteHelper.sendDeviceClaim(cookie, localStorageModel, routerStatusModel, new RemoteHelper.RemoteClaimAPICallback() {
            @Override
            public void success() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceClaim success()");
                resetAutoRemoteInProgress();
                resetOnBoardingForRemote();
                NtgrEventManager.autoEnableRemoteFromDashboardEvent("success");
            }

            @Override
            public void failure() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceClaim failure()");
                resetAutoRemoteInProgress();
                resetOnBoardingForRemote();
                NtgrEventManager.autoEnableRemoteFromDashboardEvent("fail");
            }

            @Override
            public void ssoFailure() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceClaim ssoFailure()");
                resetAutoRemoteInProgress();
                resetOnBoardingForRemote();
                NtgrEventManager.autoEnableRemoteFromDashboardEvent("fail");
            }

            @Override
            public void alreadyClaimed() {
                NtgrLog.log("OverviewActivity", "AutoEnableRemote: sendDeviceClaim alreadyClaimed()");
                resetAutoRemoteInProgress();
                resetOnBoardingForRemote();
                NtgrEventManager.autoEnableRemoteFromDashboardEvent("fail");
            }
        });
    }

    protected void resetAutoRemoteInProgress() {
        isAutoRemoteInProgress = false;
    }

    protected void resetOnBoardingForRemote() {
        if (isFromOnBoardingForRemoteEnable) isFromOnBoardingForRemoteEnable = false;
    }

    private void ssoMandatePreDash() {
        NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" + "ssoMandatePreDash");
        // Clearing the flag to null first means a later CAM callback cannot act on a state left
        // over from an earlier run before one of the branches below sets it.
        GlobalModeSetting.setSsoMandateInProgress(null);
        if (routerStatusModel.internetAvailable || routerStatusModel.isInternetAvailNetgearUrl()) {
            NtgrEventManager.setInternetCheckForSSO("Yes");
            // A non-empty access token means a session already exists, so the flow goes straight
            // to the mismatch check instead of the login screen.
            if (!CamWrapper.get().getAccessToken().isEmpty()) {
                GlobalModeSetting.setSsoMandateInProgress(false);
                checkSsoMismatch(SSOMISMATCHSELECTION.ALREADY_LOGIN);
            } else {
                NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" + "ssoMandatePreDash -> SSO Mandate Started");
                // This activity registers for CAM events before opening login, so the login,
                // registration and error callbacks below reach it.
                CommonAccountManager.getInstance().setCamSDKEvents(this);
                openSsoLogin();
            }
        } else {
            // With no internet the mandate is marked finished and CIF and the Armor popup start
            // without login. The BestBuy check and product registration are skipped on this path,
            // since only ssoDependantActions runs them.
            GlobalModeSetting.setSsoMandateInProgress(false);
            NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" + "ssoMandatePreDash -> No internet - starting CIF anyway");
            NtgrEventManager.setInternetCheckForSSO("No");
            setAutoActivationCallbackAndStartCIF();
            showArmorPopupIfNeeded();
        }
    }

    private void ssoDependantActions(boolean isProductRegistrationReq) {
        NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" +
                "ssoDependantActions -> isProductRegistrationReq - " + isProductRegistrationReq);
        // Both SSO dialogs are closed before CIF and the BestBuy check start, so they do not stay
        // over the dashboard.
        navController.dismissDialog(ssoMandateDialog, this);
        navController.dismissSSOMandateHelpDialog(this);
        setAutoActivationCallbackAndStartCIF();
        checkBestBuyStatus(isProductRegistrationReq);
        showArmorPopupIfNeeded();
    }

    private void ssoDependantActionsIfNeeded() {
        NtgrLog.log("OverviewActivity", "ssoDependantActionsIfNeeded");
        // The mandate flag has three states: null means the pre-dashboard SSO flow never started,
        // true means the login UI was opened for it, and false means it was finished or skipped.
        // Only true leads on to the deferred actions here.
        if (GlobalModeSetting.getSsoMandateInProgress() != null) {
            NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" +
                    "ssoDependantActionsIfNeeded -> ssoMandateInProgress - "
                    + GlobalModeSetting.getSsoMandateInProgress());
            if (Boolean.TRUE.equals(GlobalModeSetting.getSsoMandateInProgress())) {
                // Inside this branch the argument is always true, so product registration is
                // requested. The flag is set to false only afterwards, so a second CAM error or
                // skip does not run these actions again.
                ssoDependantActions(Boolean.TRUE.equals(GlobalModeSetting.getSsoMandateInProgress()));
                GlobalModeSetting.setSsoMandateInProgress(false);
            }
        }
    }

    private void refreshCepDataIfRequired(boolean isProductRegCheckRequired){
        NtgrLog.log("OverviewActivity", "refreshCepDataIfRequired : isProductRegCheckRequired: "+isProductRegCheckRequired);
        if(isProductRegCheckRequired){
            checkProductRegWithSso();
        }
        getAvailableAndPurchasedContract();
    }

    private void reOpenCamLoginScreen() {
        NtgrLog.log("OverviewActivity", "reOpenCamLoginScreen");
        if (GlobalModeSetting.getSsoMandateInProgress() != null) {
            NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" +
                    "reOpenCamLoginScreen -> ssoMandateInProgress - "
                    + GlobalModeSetting.getSsoMandateInProgress());
        }
        // The null check must come first, because unboxing a null Boolean would throw.
        if (GlobalModeSetting.getSsoMandateInProgress() != null && GlobalModeSetting.getSsoMandateInProgress()) {
            NtgrEventManager.ssoPromptEvent("dashboard", "tokenBlank");
            CommonAccountManager.getInstance().newShowLoginUI();
        } else {
            // When no mandate login is pending, the AAA re-attempt is considered instead, using
            // the BestBuy SKU and cache state.
            launchAAAReattemptIfrequired(ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel), false);
        }
    }

    public void openSsoLogin() {
        NtgrLog.log("OverviewActivity", "SSO PRE DASHBOARD FLOW ->" + "openSsoLogin");
        // The flag is set before the login UI is shown, so that onNetworkError or
        // onNetworkErrorSkipHandle can still run the deferred SSO actions if CAM cannot reach the
        // network.
        GlobalModeSetting.setSsoMandateInProgress(true);
        NtgrEventManager.ssoPromptEvent("dashboard", "tokenBlank");
        CommonAccountManager.getInstance().newShowLoginUI();
    }

    private void checkBestBuyStatus(boolean isProductRegistrationReq) {
        /*
         * Hits the BestBuy status API only for a BestBuy SKU whose cached status is "unknown";
         * otherwise goes straight on to product registration if it is required.
         * */

        String modelDB = localStorageModel.getBestBuyProductDetails(routerStatusModel.getSerialNumber());
        NtgrLog.log("OverviewActivity", "BestBuy: Dashboard: " + "BestBuy Status..." + ProductTypeUtils.checkBestBuyRouterCache
                (modelDB, routerStatusModel.getSerialNumber()));
        // The API is called only when the cache still says "unknown" and the model is a BestBuy
        // SKU. Every other case goes directly to registration.
        if (ProductTypeUtils.checkBestBuyRouterCache(modelDB, routerStatusModel.getSerialNumber()).equals("unknown")
                && ProductTypeUtils.isBestBuySku(routerStatusModel.getModel())) {
            hitBbyApi(isProductRegistrationReq);
        } else {
            checkAndHitProductRegIfReq(isProductRegistrationReq);
            NtgrLog.log("OverviewActivity", "BestBuy: Dashboard: " + "Either a non RBR50 router or status already available in cache");
        }
    }

    private void checkAndHitProductRegIfReq(boolean isProductRegistrationReq) {
        NtgrLog.log("OverviewActivity", "BestBuy :: checkAndHitProductRegIfReq");
        if (isProductRegistrationReq) {
            ssoWizardController.getSessionToken();
        }
    }

    private void hitBbyApi(final boolean isProduRegistrationRequired) {

        // The flag is reset before each call so that an earlier failure does not carry over to
        // this response.
        isBbyApiFailureCase = false;
        NtgrLog.log("OverviewActivity", "BestBuy: Dashboard: " + "RBR50 but status not available in cache");
        bestBuyHelper.hitGetBestBuyStatusApi(CamWrapper.get().getAccessToken(),
                routerStatusModel.getSerialNumber(),
                (i, model) -> handleGetBestBuyStatusResponse(i, model, isProduRegistrationRequired));

    }

    public void handleGetBestBuyStatusResponse(int status, @NonNull BestBuyResponseModel bestBuyResponseModel,boolean isProductRegistrationReq) {

        if(bestBuyResponseModel != null) {
            NtgrLog.log("OverviewActivity", "BestBuy: Pre-Dashboard: " + bestBuyResponseModel.toString());
            // Status 1 means the call succeeded, and isBbyStatus then decides whether "true" or
            // "false" is cached. Any other status counts as an API failure and caches nothing, so
            // the status stays "unknown" and the API is called again next time.
            if (status == 1 && bestBuyResponseModel.isBbyStatus()) {
                NtgrLog.log("OverviewActivity", "BestBuy: Pre-Dashboard: 1");
                bestBuyHelper.saveBbyStatus(1, "true");
                populateGridToSetBbyTileOnApi();
                checkIfBbyApiCallForSecurity(BBYAPIRESPONSE.BBY_STATUS_TRUE);
                checkAAA_need(BBYAPIRESPONSE.BBY_STATUS_TRUE);
            } else if (status == 1) {
                NtgrLog.log("OverviewActivity", "BestBuy: Pre-Dashboard: 0");
                bestBuyHelper.saveBbyStatus(0, "false");
                populateGridToSetBbyTileOnApi();
                checkIfBbyApiCallForSecurity(BBYAPIRESPONSE.BBY_STATUS_FALSE);
                checkAAA_need(BBYAPIRESPONSE.BBY_STATUS_FALSE);
            } else {
                isBbyApiFailureCase = true;
                if(bestBuyResponseModel.getErrorCode()!=null){
                    NtgrLog.log("OverviewActivity", "BestBuy: Pre-Dashboard: " + "checkBBYSubsStatus_API_Failure with..."+bestBuyResponseModel.getErrorCode());
                }
                populateGridToSetBbyTileOnApi();
                checkIfBbyApiCallForSecurity(BBYAPIRESPONSE.BBY_API_FAILURE);
                checkAAA_need(BBYAPIRESPONSE.BBY_API_FAILURE);
            }
        } else {
            isBbyApiFailureCase = true;
            NtgrLog.log("OverviewActivity", "BestBuy: Pre-Dashboard: " + "checkBBYSubsStatus_API_Failure");
            populateGridToSetBbyTileOnApi();
            checkIfBbyApiCallForSecurity(BBYAPIRESPONSE.BBY_API_FAILURE);
            checkAAA_need(BBYAPIRESPONSE.BBY_API_FAILURE);
        }
        // Product registration runs after every outcome, including failure, so a BestBuy error
        // never blocks it.
        checkAndHitProductRegIfReq(isProductRegistrationReq);

    }

    private void checkIfBbyApiCallForSecurity(BBYAPIRESPONSE bbyAPIResponse) {

        // The security-tile handling runs only when a security tile tap started the call. The flag
        // is cleared on every outcome, so one tap is handled at most once.
        if (isBbyHitForSecurityTile) {
            navController.cancelProgressDialog();
            if(bbyAPIResponse == BBYAPIRESPONSE.BBY_STATUS_TRUE) {
                showExpiredMessageForBby();
            } else if (bbyAPIResponse == BBYAPIRESPONSE.BBY_API_FAILURE){
                // When the API fails, the choice falls back to the cache-age rule in
                // isBbySkubutCache24_Old.
                if(ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel,routerStatusModel)) {
                    showExpiredMessageForBby();
                } else {
                    startNormalSecurityTile();
                }
            } else {
                startNormalSecurityTile();
            }
        }
        isBbyHitForSecurityTile = false;
    }

    private void showExpiredMessageForBby() {
        NtgrLog.log("OverviewActivity", "BestBuy: Expired Case Message");
        navController.showErrorMessage(getString(R.string.bby_expired_message));
        NtgrEventManager.armorBillingEvent("None_Bby", routerStatusModel.getSerialNumber());
    }

    private void checkAAA_need(BBYAPIRESPONSE bbyAPIResponse) {

        // The AAA re-attempt is launched only while the overview is in the foreground. A "false"
        // status never launches it.
        if (bbyAPIResponse == BBYAPIRESPONSE.BBY_STATUS_TRUE) {
            if (applicationLifecycleHandler.isOverviewActivityInForeground()) {
                launchAAAReattemptIfrequired(true, false);
            }
        } else if (bbyAPIResponse == BBYAPIRESPONSE.BBY_API_FAILURE
                && applicationLifecycleHandler.isOverviewActivityInForeground()) {
            launchAAAReattemptIfrequired(ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel, routerStatusModel), false);
        } else {
            NtgrLog.log("OverviewActivity", "No action required");
        }

    }

    private void openBestBuy() {
        /*
         * Opens the Best Buy web view when internet is available,
         * otherwise shows an alert
         * */
        NtgrEventManager.enterBestBuyEvent(routerStatusModel.getSerialNumber());
        // Only the internetAvailable flag is checked here, not the NETGEAR URL check used by the
        // SSO flow.
        if (routerStatusModel.internetAvailable) {
            navController.showBestBuyWebViewActivity();
        } else {
            navController.showAlertDialog(this, getString(R.string.bby_tile_No_internet));
        }
    }

    private void populateGridToSetBbyTileOnApi() {
        NtgrLog.log("OverviewActivity", "populateGridToSetBbyTileOnApi");
        // The item list is rebuilt before the adapter is notified, so the grid redraws from the
        // new list.
        populateGridItemList(false);
        adapter.notifyDataSetChanged();
    }

    public void updateTilesForShowingSPCTile() {
        NtgrLog.log("OverviewActivity", "updateTilesForShowingSPCTile");
        if(CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel) && applicationLifecycleHandler.isOverviewActivityInForeground()){
            // While the band info dialog is showing, the SPC tile is not added on this call.
            if(navController.connDeviceBandInfoDialog!=null && navController.connDeviceBandInfoDialog.isShowing()){

            } else {
                NtgrLog.log("OverviewActivity", "updateTilesForShowingSPCTile, all SPC conditions satisfied, now showing SPC tile");
                // show SPC tile and refresh the grid
                CircleSupportedHelper.setCanShowSPCTile(true);
                populateGridItemList(false);
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
            }
        }
    }

    @Override
    public void onCAMExit2FAScreen() {
        NtgrLog.log("OverviewActivity", " CAM onCAMExit2FAScreen");
    }

    @Override
    public void onSessionTokenExpired() {
        NtgrLog.log("OverviewActivity", " CAM onSessionTokenExpired");
        CAMGetterHelper.resetDataOnSessionTokenExpire(routerStatusModel);
        routerSsoHandler.clearSoapAccessToken();
        // The login screen opens again only when the expiry follows a logout from account
        // management.
        if (GlobalModeSetting.isLogOutFromAccountManagement()) {
            CamWrapper.get().openLoginScreen();
        }
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // This activity is registered again as the auto-activation callback after login, so CIF
        // activation results come back here.
        cifEngine.setAutoActivationCallback(this);
        NtgrLog.log("OverviewActivity", " CAM onLoginSuccess");
        checkSsoMismatch(SSOMISMATCHSELECTION.AFTER_LOGIN_REGISTER);
    }

    @Override
    public void onCAMExitCallback() {
        NtgrLog.log("OverviewActivity", " CAM onCAMExitCallback");
        navController.cancelProgressDialog();
        if(GlobalModeSetting.isRouterSsoSupported()) {
            CommonAccountManager.getInstance().newShowLoginUI();
        }
    }

    //cam callback implementations
    @Override
    public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        // Same re-registration after a new account registration, before the mismatch check.
        cifEngine.setAutoActivationCallback(this);
        NtgrLog.log("OverviewActivity", " CAM onRegistrationSuccess");
        checkSsoMismatch(SSOMISMATCHSELECTION.AFTER_LOGIN_REGISTER);
    }

    @Override
    public void onLogout() {
        super.onLogout();
        NtgrLog.log("OverviewActivity", " CAM onLogout");
        OptimizelyHelper.resetUserID();
        routerSsoHandler.clearSoapAccessToken();
        backPressedHandlingCamLandingScreen();
        if (GlobalModeSetting.isLogOutFromAccountManagement()) {
            CommonAccountManager.getInstance().newShowLoginUI();
        }
        // The Armor status is reset to -1 before the grid is redrawn, so tiles do not show the
        // status of the account that logged out.
        routerStatusModel.setArmorCurrentStatus(-1);
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
    }

    public void backPressedHandlingCamLandingScreen() {
        if (!CommonAccountManager.getInstance().isSessionValid()) {
            NtgrLog.log("OverviewActivity", "isSessionValid(Logedin)- " + CommonAccountManager.getInstance().isSessionValid());
            // without a valid session, back navigation from the CAM landing screen is blocked
            CommonAccountManager.getInstance().restrictBackLandingActivity(true);
        }
    }

    @Override
    public void onNetworkError(@NonNull Throwable throwable) {
        NtgrLog.log("OverviewActivity", "CAM onNetworkError");
        navController.cancelProgressDialog();
        NtgrEventManager.setInternetCheckForSSO("cam-no");
        ssoDependantActionsIfNeeded();
        if(accountManagementTapped) {
            // The flag is cleared before the toast, so the no-internet message shows once for each
            // tap.
            accountManagementTapped = false;
            showToast(getString(R.string.mandatory_sso_no_internet_error));
        }
        sendToSpeedTestActivity("", "");
    }

    @Override
    public void onChangeEmailSuccess() {
        NtgrLog.log("OverviewActivity", " CAM onChangeEmailSuccess");
    }

    @Override
    public void onChangePasswordSuccess() {
        NtgrLog.log("OverviewActivity", " CAM onChangePasswordSuccess");
        Toast.makeText(this, getString(R.string.password_change_2fa), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();
        NtgrLog.log("OverviewActivity", "CAM onNetworkErrorSkipHandle");
        CamWrapper.get().closeAllCamScreens();
        ssoDependantActionsIfNeeded();
        sendToSpeedTestActivity("", "");
    }

    @Override
    public void onProductDeregisterSuccess() {
        NtgrLog.log("OverviewActivity", " CAM onProductDeregisterSuccess");
        localStorageModel.clearProductRegisteredWithSSO();
        NtgrEventManager.sendSPCSupportSSOMismatchDebug(localStorageModel.getRouterRegistered(), false, "OverviewActivity", UtilityMethods.getLineNum());
        CommonAccountManager.getInstance().closeTechnicalSupport(this);
    }

    private void startSupport() {
        NtgrLog.log("OverviewActivity", " CAM startSupport");
        navController.showProgressDialog(this, getString(R.string.please_wait));
        CommonAccountManager.getInstance().startSupportSDK(getApplicationContext(), () -> {
            NtgrLog.log("OverviewActivity", " CAM startSupport -> complete");
            // The flag is also cleared when the support SDK finishes starting, so a later CAM
            // network error does not show the toast.
            accountManagementTapped = false;
            navController.cancelProgressDialog();
        });
    }


}
