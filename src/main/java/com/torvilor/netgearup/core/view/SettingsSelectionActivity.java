/*
 * Builds the settings menu screen and handles what each tile leads to. onCreate sets a theme and
 * fills a list of tile labels, adding each one only when the device status, feature flags or
 * region allow it. The inner adapter shows those labels. A tap is dispatched by matching the
 * tapped label against resource strings, so a tile's position never matters, and each branch hands
 * off to navController or starts an API call. The security tile runs a chain that may call a
 * remote status API and cache its answer, then either shows an expired alert or starts the normal
 * security flow. Billing and mobile-network results come back into public methods here, which
 * either close the screen or open the next one.
 */
package com.torvilor.netgearup.core.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.responses.BestBuyResponseModel;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.netgearup.lte.util.LteUIHelper;
import com.torvilor.nhora.analytics.AnalyticsImpl;
import com.torvilor.nhora.armor.EnterSecurityEvent;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.ActionEvent;
import com.torvilor.nhora.screenrouting.model.ScreenRoutingScreenName;

import java.util.ArrayList;
import java.util.List;

public class SettingsSelectionActivity extends BaseActivity {

    /**
     * Tile labels in display order, filled once in onCreate. The adapter's getView reads a row's
     * text from here, and handleWifiListClick reads the tapped label from here.
     */
    ArrayList<String> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate but before setContentView, so the layout
        // inflated next takes its attributes from the chosen theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_wifi_setting_selection);
        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.settings));
        // The same registration is repeated in onResume, so it is redone each time the screen
        // comes back to the front.
        applicationLifecycleHandler.registerWizardController(upController);

        ListView listView = findViewById(R.id.list_wifi_settings_selection);
        list = new ArrayList<>();

        // Extenders get no router settings tile, so every later tile moves up one position.
        // Dispatch compares labels rather than indexes, so it is unaffected by this shift.
        if(!ProductTypeUtils.isExtender(routerStatusModel)) {
            list.add(getString(R.string.router_settings));
        }

        list.add(getString(R.string.overview_wifi_settings));

        // Parental control is listed when either test passes: the circle feature flag alone, or
        // the combined CDIL and circle v2 check together with a profile that is not basic.
        if (FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle()) ||
                (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel) && !circleHelper.isBasicProfile())) {
            list.add(getResources().getString(R.string.parental_control));
        }

        if (!FeatureListHelper.isNetgearPlusSupported() && FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            list.add(getResources().getString(R.string.bit_defender));
        }
        // Auto speed test is listed for every state except BST_ADMIN_SETTING_OFF.
        if (routerStatusModel.getBST_CURRENT_STATE() != RouterStatusModel.BSTState.BST_ADMIN_SETTING_OFF) {
            list.add(getResources().getString(R.string.auto_speed_test_title));
        }

        // The remote tile needs all three conditions: xCloudSupported is exactly "1", the firmware
        // is at or above remoteMinVer, and router SSO is not supported. Boolean.TRUE.equals makes
        // a null result from the version check count as false.
        if (routerStatusModel.xCloudSupported.equals("1") && Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.remoteMinVer)) && !GlobalModeSetting.isRouterSsoSupported()) {
            list.add(getResources().getString(R.string.button_remote));
        }
        if (FeatureListHelper.isArloSupported(routerStatusModel.getFeatureList().getArlo())) {
            list.add(getResources().getString(R.string.arlo));
        }

        if (ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
            list.add(getResources().getString(R.string.mobile_network_setting));
        }

        NtgrLogger.ntgrLog("SettingsSelectionActivity", "Add Data collection tile isEuCountry() " + CamWrapper.get().isEuCountry()
                + " RaOptinOutputSupported " + routerStatusModel.getFeatureList().getRaOptinOutputSupported());


        // The data collection tile needs both an EU country and the opt-in flag from the feature
        // list.
        if (CamWrapper.get().isEuCountry() && FeatureListHelper.isRaOptinOutputSupported(
                routerStatusModel.getFeatureList().getRaOptinOutputSupported())) {
            list.add(getResources().getString(R.string.edu_data_collection));
        }
        // The adapter gets the same list instance that the click handler reads, so rows and click
        // dispatch stay in step.
        WiFiSettingsListAdapter listAdapter = new WiFiSettingsListAdapter(getApplicationContext(), R.layout.list_item_wifi_settings, list);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            TransitionTracker.get().begin("Screen_Settings");
            handleWifiListClick(position);

        });

        TextView back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Handles the action for the wifi list click
     *
     * @param position position of the selected position
     */
    private void handleWifiListClick(int position) {
        // Each branch compares the tapped label with one resource string, and the first match
        // wins. If two resources held the same text, only the earlier branch would ever run. The
        // last three comparisons ignore case; the others are exact.
        if (list.get(position).equals(getResources().getString(R.string.overview_wifi_settings))) {
            ScreenRouterService.dispatchAction(ScreenRoutingScreenName.DASHBOARD.getValue(), ActionEvent.SETTING_SELECTION_SCREEN);
        } else if (list.get(position).equals(getResources().getString(R.string.router_settings))) {
            navController.openRouterSettings();
        } else if (list.get(position).equals(getResources().getString(R.string.parental_control))) {
            // unRegisterOverviewActivity is called before opening the parental control, remote and
            // arlo screens, and for no other tile.
            navController.unRegisterOverviewActivity();
            navController.showParentalControlSettingsScreen();
        } else if (list.get(position).equals(getResources().getString(R.string.button_remote))) {
            navController.unRegisterOverviewActivity();
            navController.showRemoteActivity();
        } else if (list.get(position).equals(getResources().getString(R.string.arlo))) {
            navController.unRegisterOverviewActivity();
            navController.showArloSettingsActivity();
        } else if (list.get(position).equals(getResources().getString(R.string.bit_defender))) {
            onSecurityTileClick();
        } else if (list.get(position).equalsIgnoreCase(getResources().getString(R.string.auto_speed_test_title))) {
            navController.showBstToggleScreen();
        } else if (list.get(position).equalsIgnoreCase(getResources().getString(R.string.mobile_network_setting))) {
            // The loader is shown before the request; both callbacks in hitGetAdvanceInfoAPI hide
            // it again.
            showLoader(true);
            hitGetAdvanceInfoAPI();
        } else if (list.get(position).equalsIgnoreCase(getResources().getString(R.string.edu_data_collection))) {
            navController.showEuDataCollectionActivity();
        } else {
            NtgrLogger.ntgrLog("SettingsSelectionActivity", "No action required");
        }
    }

    /**
     * Receives the result of the request started in hitBbyApi and cancels the progress dialog
     * first on every path. Only a status of 1 with a non-null response counts as success. In that
     * case a true bby status is cached as (1, "true") and shows the expired alert, and a false one
     * is cached as (0, "false") and starts the normal flow. Any other status, or a null response,
     * leaves the cache unwritten and falls back to checkBbyOldCacheOnApiFailure.
     */
    public void handleGetBestBuyStatusResponse(int status, @Nullable BestBuyResponseModel bestBuyResponseModel) {
        navController.cancelProgressDialog();
        if (bestBuyResponseModel != null) {
            NtgrLogger.ntgrLog(this.getClass().getSimpleName(), "BestBuy: SettingSelection: " + bestBuyResponseModel.toString());
            if (status == 1) {
                if (bestBuyResponseModel.isBbyStatus()) {
                    NtgrLogger.ntgrLog(this.getClass().getSimpleName(), "BestBuy: SettingSelection: 1");
                    bestBuyHelper.saveBbyStatus(1, "true");
                    showAlertForBbyRouter();
                } else {
                    NtgrLogger.ntgrLog(this.getClass().getSimpleName(), "BestBuy: SettingSelection: 0");
                    bestBuyHelper.saveBbyStatus(0, "false");
                    startNormalSecurityTileFlow();
                }
            } else {
                if (bestBuyResponseModel.getErrorCode() != null) {
                    NtgrLogger.ntgrLog(this.getClass().getSimpleName(), "BestBuy: SettingSelection: checkBBYSubsStatus_API_Failure with..." + bestBuyResponseModel.getErrorCode());
                }
                checkBbyOldCacheOnApiFailure();

            }
        } else {
            NtgrLogger.ntgrLog(this.getClass().getSimpleName(), "BestBuy: Pre-SettingSelection: checkBBYSubsStatus_API_Failure");
            checkBbyOldCacheOnApiFailure();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applicationLifecycleHandler.registerWizardController(upController);
        // Pairs with unRegisterSettingActivity in onDestroy; the registration is repeated on every
        // resume.
        navController.registerSettingActivity(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        NtgrLogger.ntgrLog("SettingsSelectionActivity", "onStop method called");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterSettingActivity();
    }

    private void onSecurityTileClick() {

        // Only an armor status of 2 consults the cached bby status; any other value goes straight
        // to the normal flow. Inside that branch, an "unknown" cache for a matching SKU calls the
        // API. Otherwise, when isBbySkuAndCache is false the normal flow starts, and when it is
        // true the expired alert is shown.
        if (routerStatusModel.getArmorCurrentStatus() == 2) {
            String productDetails = localStorageModel.getBestBuyProductDetails(routerStatusModel.getSerialNumber());
                NtgrLogger.ntgrLog(this.getClass().getSimpleName(), "BestBuy: SettingSelection onSecurityTileClick(): BestBuy Status..." + ProductTypeUtils.checkBestBuyRouterCache(productDetails, routerStatusModel.getSerialNumber()));

            if (ProductTypeUtils.checkBestBuyRouterCache(productDetails, routerStatusModel.getSerialNumber()).equals("unknown") && ProductTypeUtils.isBestBuySku(routerStatusModel.getModel())) {
                navController.showProgressDialog(SettingsSelectionActivity.this,
                        getString(R.string.please_wait));
                hitBbyApi();  //API
            } else if (!ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel)) {//Normal
                startNormalSecurityTileFlow();
            } else {
                showAlertForBbyRouter(); // Alert
            }
        } else {
            startNormalSecurityTileFlow();
        }
    }

    private void hitBbyApi() {
        NtgrLogger.ntgrLog(this.getClass().getSimpleName(), "BestBuy: SettingSelection: RBR50 but status not available in cache");
        navController.showProgressDialog(SettingsSelectionActivity.this,
                getString(R.string.please_wait));
        // The response lambda forwards to handleGetBestBuyStatusResponse, which cancels the
        // progress dialog shown above.
        bestBuyHelper.hitGetBestBuyStatusApi(CamWrapper.get().getAccessToken(), routerStatusModel.getSerialNumber(), (status, response) -> handleGetBestBuyStatusResponse(status, response));

    }

    /**
     * Row adapter for the tile list. Each row's text is read from the outer list field rather than
     * the adapter's own items, so the two must hold the same labels in the same order. The
     * one-argument constructor starts with no items, so getView is never called for it.
     */
    public class WiFiSettingsListAdapter extends ArrayAdapter<String> {

        public WiFiSettingsListAdapter(@NonNull Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        public WiFiSettingsListAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @Nullable ViewGroup parent) {
            View view = convertView;
            // Reuses a recycled row when one is given; otherwise it inflates a new row without a
            // parent.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_wifi_settings, null);
            }

            TextView title = view.findViewById(R.id.wifi_settings_title);

            title.setText(list.get(position));
            return view;
        }
    }

    /**
     * This method proceeds with the normal security tile flow.
     */
    private void startNormalSecurityTileFlow() {
        // The in-app activation flag is cleared before LantaVia starts, matching the false
        // passed to startLantaVia.
        routerStatusModel.setArmorActivateInApp(false);
        // The analytics event is sent with an empty first argument and the serial number before
        // the flow starts.
        AnalyticsImpl.getInstance().track(new EnterSecurityEvent("", routerStatusModel.getSerialNumber()));
        navController.startLantaVia(this, lantaViaHandler, cifEngine, false);
    }

    /**
     * This method displays the alert dialog for BestBuy expired case.
     */
    private void showAlertForBbyRouter() {
        NtgrLogger.ntgrLog("SettingsSelectionActivity", "BestBuy  SettingSelection Menu: Expired Case Message");
        // Shows the expired message and records a "None_Bby" billing event for this serial number;
        // nothing is cached here.
        navController.showErrorMessage(getString(R.string.bby_expired_message));
        NtgrEventManager.armorBillingEvent("None_Bby", routerStatusModel.getSerialNumber());

    }

    private void checkBbyOldCacheOnApiFailure() {
        // Runs when the status API fails or returns nothing. isBbySkubutCache24_Old chooses
        // between the expired alert and the normal flow.
        if (ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel, routerStatusModel)) {
            showAlertForBbyRouter();
        } else {
            startNormalSecurityTileFlow();
        }
    }

    /**
     * This method is used for the open Armor payment
     */
    public void openArmorPayment() {
        NtgrLogger.ntgrLog(this.getClass().getSimpleName(), "openArmorPayment()");
        // Hands this activity to billingSdkHandler, which starts payment for the expired case.
        billingSdkHandler.startPaymentForArmorExpired(SettingsSelectionActivity.this);
    }

    /**
     * Opens the Lantavia cart when the product is not registered.
     */
    public void productNotRegisteredCallBack() {
        NtgrLogger.ntgrLog(this.getClass().getSimpleName(), "productNotRegisteredCallBack()");
        // Hands this activity to billingSdkHandler to open the cart.
        billingSdkHandler.openBdCart(SettingsSelectionActivity.this);
    }

    /**
     * this method is used for error callback
     *
     * @param errorMessage,Error message
     */
    public void finishBillingCallBack(@NonNull String errorCode, @NonNull String errorMessage) {
        NtgrLogger.ntgrLog(this.getClass().getSimpleName(), "finishBillingCallBack()..." + errorCode);
        // Only "1017" refreshes the purchased-contracts data and blanks the armor status before
        // closing. "1018", "1019" and "1024" just close the screen. Any other code only logs and
        // leaves the screen open. errorMessage is not read here.
        switch (errorCode) {
            case "1017" -> {
                billingSdkHandler.refreshGetPurchasedContractsData();
                routerStatusModel.setArmorStatusToBlank();
                finish();
            }
            case "1018", "1019", "1024" -> finish();
            default -> NtgrLogger.ntgrLog(this.getClass().getSimpleName(), "finishBillingCallBack() default case, User coming by press back button... stop on the same last screen");
        }
    }

    /**
     * this method is used for error callback
     *
     * @param errorMessage,Error message
     */
    public void errorBillingInitializationCallBack(@NonNull String errorCode, @NonNull String errorMessage) {
        NtgrLogger.ntgrLog(this.getClass().getSimpleName(), "errorBillingInitializationCallBack()..." + errorCode);
        // Both the code and the message are passed through unchanged to navController for display.
        navController.showBillingInitializationError(SettingsSelectionActivity.this, errorCode, errorMessage);
    }


    private void hitGetAdvanceInfoAPI() {
        NtgrLogger.ntgrLog("SettingsSelectionActivity", "ADVANCE INFO");

        // Success and failure do the same thing: hide the loader and open the mobile settings
        // screen. The flag passed is the negation of isUSCSim for the stored MCC and MNC, so the
        // screen opens even when the info request fails.
        lteHandler.getAdvanceInfo(new LteHandler.GetAdvanceInfoCallback() {
            @Override
            public void success() {
                NtgrLogger.ntgrLog("SettingsSelectionActivity", "GetAdvanceInfo succeed");
                showLoader(false);
                navController.showMobileSettingScreen(!LteUIHelper.isUSCSim(routerStatusModel.getMcc(), routerStatusModel.getMnc()));
            }

            @Override
            public void failure() {
                NtgrLogger.ntgrLog("SettingsSelectionActivity", "GetAdvanceInfo fail");
                showLoader(false);
                navController.showMobileSettingScreen(!LteUIHelper.isUSCSim(routerStatusModel.getMcc(), routerStatusModel.getMnc()));
            }
        });
    }

    /**
     * true shows the please-wait progress dialog through navController, and false cancels it. This
     * is the same dialog that the status API path cancels.
     */
    protected void showLoader(boolean showLoader) {
        NtgrLogger.ntgrLog("SettingsSelectionActivity", "SHOW LOADER");
        if (showLoader) {
            navController.showProgressDialog(SettingsSelectionActivity.this, getString(R.string.please_wait));
        } else {
            navController.cancelProgressDialog();
        }
    }

}
