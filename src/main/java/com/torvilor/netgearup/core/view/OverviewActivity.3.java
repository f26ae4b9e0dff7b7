package com.torvilor.netgearup.core.view;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.CustomGrid;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.components.ExpandableHeightGridView;
import com.torvilor.netgearup.core.view.netgearplus.NetgearPlusDebugActivity;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.netgearup.orbi.view.DetectingSatellitesActivity;
import com.torvilor.netgearup.seal.services.ServicesHelper;
import com.torvilor.netgearup.seal.services.model.DiscoveryResult;
import com.torvilor.nhora.analytics.AnalyticsImpl;
import com.torvilor.nhora.analytics.BellIconClickEvent;
import com.torvilor.nhora.core.TransitionTracker;
import java.util.ArrayList;

public class OverviewActivity extends NativeArmorSDK implements
        DeviceAPIController.RouterExtraInfoCallbackHandler,
        DeviceAPIController.ParentalControlCallbackHandler,
        DeviceAPIController.PushReceivedHandler,
        DeviceAPIController.DeviceNameCallbackHandler,
        DeviceAPIController.VoiceOrbiCallbackHandler,
        ArmorAutoActivationCallback,
        DeviceAPIController.ExtenderModeCallbackHandler,
        DeviceAPIController.RouterBSTCallbackHandler,
        CommonCIFDeviceIdCallback,
        DeviceAPIController.OneCloudApiCallbackHandler,
        LteHandler.LteDataChangeListener,
        SsoInstructionActivity.SsoMismatchDoneCallback {

    private OverviewActivity mOverviewActivity;
    private TextView troubleshoot;
    private ImageView hamburgerMenu;
    private ImageView notificationIcon;
    private ImageView heroImage;
    private RelativeLayout firmwareUpdateBanner;
    @Nullable
    protected TextView updateFwBadge;
    private ExpandableHeightGridView grid;
    private RelativeLayout routerHeightDecrease;
    private ImageView gridHead;
    private RelativeLayout relativeLayoutOrbiImage;
    private WebView orbiAnimationView;
    private RelativeLayout nPlusWidget;
    @Nullable
    protected TextView nPlusTopSubHeadingTv;
    private ShimmerFrameLayout nPlusTopSubHeadingShimmerFrameLayout;
    private ShimmerFrameLayout nPlusTvBtmSubHeadingShimmerFrameLayout;
    private TextView nPlusTvDeviceCount;
    private ShimmerFrameLayout nPlusTvDeviceCountShimmerFrameLayout;
    @Nullable
    protected TextView nPlusTvThreatCount;
    private ShimmerFrameLayout nPlusTvThreatCountShimmerFrameLayout;
    private ShimmerFrameLayout nPlusTvSupportTextShimmerFrameLayout;
    private TextView nPlusExtendedWrntTv;
    private TextView nPlusCircleTickIcon;
    private TextView nPlusSupportTv;
    private TextView nPlusSupportRightIcon;
    private TextView nPlusBtmSubHeadingTv;
    private TextView nPlusPrimaryBtn;
    private RelativeLayout dashboardView;

    String name = "";

    private ArrayList<String> gridItemList = new ArrayList<>();
    private CustomGrid adapter;
    private Satellite mSatellite;
    private LinearLayout llCableNotAct;
    private boolean isOutdoorConnected = false;
    private boolean isVoiceConnected = false;
    private boolean isBbyApiFailureCase = false;
    private TextView nPlusNavigation;
    private TextView tvSatellitesSearch;
    private boolean isSatelliteSearchFinished = false;

    private void showNPlusTileIfNeeded() {
        if (FeatureListHelper.isNetgearPlusSupported()) {
            startNPlusTileShimmerEffect();
            nPlusWidget.setVisibility(View.VISIBLE);
            // With the tile visible on Orbi, the dashboard background is set to gray1.
            if (ProductTypeUtils.isOrbi()) {
                dashboardView.setBackgroundColor(ContextCompat.getColor(getAppContext(), R.color.gray1));
            }
            // The shimmer always runs for a fixed 5000 ms before the tile content is shown,
            // whether or not any data has arrived. The no-argument Handler binds to the calling
            // thread's Looper, so this must be called on a looper thread.
            new Handler().postDelayed(() -> {
                stopNPlusTileShimmerEffect();
                // These two views are declared @Nullable and checked for null; nPlusTvDeviceCount
                // is not checked.
                if (nPlusTopSubHeadingTv != null) {
                    nPlusTopSubHeadingTv.setVisibility(View.VISIBLE);
                }
                if (nPlusTvThreatCount != null) {
                    nPlusTvThreatCount.setVisibility(View.VISIBLE);
                }
                nPlusTvDeviceCount.setVisibility(View.VISIBLE);
                loadNPlusTile();
            }, 5000L);
        } else {
            nPlusWidget.setVisibility(View.GONE);
        }
    }

    private void startNPlusTileShimmerEffect() {
        nPlusTopSubHeadingShimmerFrameLayout.startShimmer();
        nPlusTvDeviceCountShimmerFrameLayout.startShimmer();
        nPlusTvThreatCountShimmerFrameLayout.startShimmer();
        nPlusTvBtmSubHeadingShimmerFrameLayout.startShimmer();
        nPlusTvSupportTextShimmerFrameLayout.startShimmer();
    }

    protected void stopNPlusTileShimmerEffect() {
        nPlusTopSubHeadingShimmerFrameLayout.stopShimmer();
        // Each shimmer placeholder is hidden after stopping so the real text views take its place.
        nPlusTopSubHeadingShimmerFrameLayout.setVisibility(View.GONE);
        nPlusTvDeviceCountShimmerFrameLayout.stopShimmer();
        nPlusTvDeviceCountShimmerFrameLayout.setVisibility(View.GONE);
        nPlusTvThreatCountShimmerFrameLayout.stopShimmer();
        nPlusTvThreatCountShimmerFrameLayout.setVisibility(View.GONE);
        nPlusTvBtmSubHeadingShimmerFrameLayout.stopShimmer();
        nPlusTvBtmSubHeadingShimmerFrameLayout.setVisibility(View.GONE);
        nPlusTvSupportTextShimmerFrameLayout.stopShimmer();
        nPlusTvSupportTextShimmerFrameLayout.setVisibility(View.GONE);
    }

    private void loadNPlusTile() {
        nPlusWidget.setVisibility(View.VISIBLE);
        // Subscription state comes from NetgearPlusDebugActivity's companion flag and picks which
        // variation is shown.
        if (NetgearPlusDebugActivity.Companion.getNPluseSubscribed()) {
            showNPlusSubscribedVariation();
        } else {
            showNPlusTrialVariation();
        }
    }

    /**
     * The trial and subscribed variations toggle complementary sets of views. Each one shows
     * exactly what the other hides.
     */
    private void showNPlusTrialVariation() {
        nPlusBtmSubHeadingTv.setVisibility(View.VISIBLE);
        nPlusPrimaryBtn.setVisibility(View.VISIBLE);
        nPlusExtendedWrntTv.setVisibility(View.GONE);
        nPlusSupportTv.setVisibility(View.GONE);
        nPlusCircleTickIcon.setVisibility(View.GONE);
        nPlusSupportRightIcon.setVisibility(View.GONE);
    }

    private void showNPlusSubscribedVariation() {
        nPlusExtendedWrntTv.setVisibility(View.VISIBLE);
        nPlusSupportTv.setVisibility(View.VISIBLE);
        nPlusCircleTickIcon.setVisibility(View.VISIBLE);
        nPlusSupportRightIcon.setVisibility(View.VISIBLE);
        nPlusBtmSubHeadingTv.setVisibility(View.GONE);
        nPlusPrimaryBtn.setVisibility(View.GONE);
    }

    private void initialiseGridViewAdapter() {
        NtgrLog.log("OverviewActivity", "initialiseGridViewAdapter");
        // Passing true lets population also request satellite info for Orbi/NHMesh devices with a
        // new enough firmware.
        populateGridItemList(true);
        adapter = getGridAdapter();
        grid = findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setExpanded(true);
        grid.setFocusable(false);
    }

    public void setTilesGridAdapter(int armorTileStatus){
        NtgrLog.log("OverviewActivity", "setTilesGridAdapter: armorTileStatus: "+armorTileStatus);
        adapter = getGridAdapter();
        grid = findViewById(R.id.grid);
        // Only the view updates are posted to the UI thread. The adapter and the view lookup run
        // on the calling thread, and armorTileStatus is only logged.
        runOnUiThread( () -> {
            grid.setAdapter(adapter);
            grid.setExpanded(true);
            grid.setFocusable(false);
        });
    }

    private void setScreenMatricesByProduct() {
        NtgrLog.log("OverviewActivity", "setScreenMatricesByProduct");
        // Only "Router", "Orbi" and "Ext" get special handling. The default empty name takes the
        // logging branch.
        if (name.equals("Router")) {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Diagonal size in inches from pixels over dpi. widthPixels is an int and xdpi a
            // float, so this is float division. For example, 1080/420 ≈ 2.57 and 2340/420 ≈ 5.57
            // give sqrt(6.61 + 31.04) ≈ 6.14, which falls in [6, 7) and hides
            // routerHeightDecrease.
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            double screenInches = Math.sqrt(x + y);
            if ((screenInches >= 6) && (screenInches < 7)) {
                routerHeightDecrease.setVisibility(View.GONE);
            }
        } else if (name.equals("Orbi")) {

            // Orbi reads both the outdoor and voice connection state, while Ext reads only voice.
            // These flags feed the voice_orbi and outdoor_lights tiles.
            getOutdoorConnected();
            getVoiceConnected();

            gridHead.setVisibility(View.GONE);
            // Target height is a third of the screen. For example, a 2400 px screen gives 800.
            // With a 600 px image dimension, the container is raised to 800 and the top padding
            // becomes (800 - 600) / 5 = 40. When the image is already at least a third of the
            // screen, the layout is left unchanged.
            int totalHeight = ActivityUtils.getDisplayScreenHeight(mOverviewActivity) / 3;
            int height = (int) getResources().getDimension(R.dimen.dashboard_image_height);
            if (height < totalHeight) {
                ViewGroup.LayoutParams layoutParams = relativeLayoutOrbiImage.getLayoutParams();
                layoutParams.height = totalHeight;
                relativeLayoutOrbiImage.setLayoutParams(layoutParams);
                totalHeight = totalHeight - (int) getResources().getDimension(R.dimen.dashboard_image_height);
                relativeLayoutOrbiImage.setPadding(0, totalHeight / 5, 0, 0);
                relativeLayoutOrbiImage.requestLayout();
            }
            routerHeightDecrease.setVisibility(View.GONE);
        } else if (name.equals("Ext")) {
            getVoiceConnected();
        } else {
            NtgrLog.log("OverviewActivity", "No action required");
        }
    }

    private void initialiseClickListeners() {
        NtgrLog.log("OverviewActivity", "initialiseClickListeners");
        troubleshoot.setOnClickListener(view -> selectMenuSupport());
        nPlusNavigation.setOnClickListener(v -> navigateNetgearPlusDashboard());


        // updateFwBadge is @Nullable, so the listener is attached only when the view exists.
        if (updateFwBadge != null){
            updateFwBadge.setOnClickListener(view -> firmwareUpdateHandler.checkFWThenShowUpdate(this));
        }

        firmwareUpdateBanner.setOnClickListener(view -> navController.showFirmwareConfirmationFromDashboard(
                false));

        hamburgerMenu.setOnClickListener(view -> {
            NtgrLog.log("OverviewActivity", "initialiseClickListeners -> hamburgerMenu");
            // Any exception from opening the menu is logged and swallowed so the tap cannot crash
            // the screen.
            try {
                backPressedHandlingCamLandingScreen();
                showMenuView();
            } catch (Exception e) {
                NtgrLog.log("OverviewActivity", "initialiseClickListeners -> Exception"+e.getMessage(), e);
            }
        });
        notificationIcon.setOnClickListener(view -> {
            NtgrLog.log("OverviewActivity", "tapped bell icon");
            AnalyticsImpl.getInstance().track(new BellIconClickEvent());
            navController.openNotificationActivity();
        });
        heroImage.setOnClickListener(view -> openScreenAccordingProduct());
        // Returning false lets the WebView still receive the touch. Navigation fires on every
        // ACTION_UP, including the end of a drag.
        orbiAnimationView.setOnTouchListener((view, motionEvent) -> {
            int action = motionEvent.getAction();
            boolean isClickEvent = action == MotionEvent.ACTION_UP;
            if (isClickEvent)
                openScreenAccordingProduct();
            return false;
        });
        llCableNotAct.setOnClickListener(view -> showCableNotActivated());

        tvSatellitesSearch.setOnClickListener(view -> handleSatellitesInstallCTA());

    }

    private void handleSatellitesInstallCTA() {
        NtgrLog.log("OverviewActivity", "handleSatellitesInstallCTA() isSatelliteSearchFinished = " + isSatelliteSearchFinished);
        if (FeatureListHelper.isNighthawkMeshSupported(routerStatusModel.getFeatureList().getSupportNHMesh())) {
            NtgrLog.log("OverviewActivity", "handleSatellitesInstallCTA() tvSatellitesSearchText = " + tvSatellitesSearch.getText().toString());
            // The action is chosen by comparing the CTA's current text with string resources.
            // Whatever sets tvSatellitesSearch must use exactly these strings, or the tap does
            // nothing.
            if(tvSatellitesSearch.getText().toString().equals(getString(R.string.wifi_analy_room_add))){
                navController.showPlugInSatMeshScreen();
            } else if (tvSatellitesSearch.getText().toString().equals(getString(R.string.discover))) {
                navController.showDetectedSatelliteScreen(true);

            }
        } else if (tvSatellitesSearch.getText().toString().equalsIgnoreCase(getString(R.string.overview_network_map))) {
            NtgrEventManager.networkMapEvent();
            navController.showTopologyActivity();
        } else if (isSatelliteSearchFinished) {
            int currentSatellitesSize = routerStatusModel.getCurrentSatellites().size();
            // The deferral choice is stored per router serial number. "cta_setup_later" opens
            // detection when satellites are already known, and the position screen when there are
            // none.
            if (localStorageModel.getSatDeferralCtaTapped(routerStatusModel.getSerialNumber()).equalsIgnoreCase("cta_setup_later")) {
                if (currentSatellitesSize > 0) {
                    navController.openDetectingSatellitesActivity(DetectingSatellitesActivity.LandedFrom.SAT_DEF_DASHBOARD.name());
                } else {
                    navController.showSatDefPositionSatScreen(true);
                }
            } else if (localStorageModel.getSatDeferralCtaTapped(routerStatusModel.getSerialNumber()).equalsIgnoreCase("cta_already_plugged_in")) {
                navController.openDetectingSatellitesActivity(DetectingSatellitesActivity.LandedFrom.SAT_DEF_DASHBOARD.name());
            } else {
                NtgrLog.log("OverviewActivity", "Online satellite install CTA tapped, no action required");
            }
        }
    }

    private void navigateNetgearPlusDashboard() {
        // The armor-activate-in-app flag is cleared before the security tile click is handled.
        routerStatusModel.setArmorActivateInApp(false);
        onSecurityTileClick();
    }

    private void openScreenAccordingProduct() {
        TransitionTracker.get().begin("Screen_Dashboard");
        NtgrLog.log("OverviewActivity", "openScreenAccordingProduct");
        // Branch order matters. An Orbi/NHMesh device below topologyMinVer falls through to the
        // "your_orbi" menu. The extender and extender-service branches skip the topology screen in
        // REMOTE mode.
        if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel) && RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware,
                routerStatusModel.topologyMinVer)) {
            navController.showTopologyActivity();
        } else if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel)) {
            selectMenuYourOrbi("your_orbi");
        } else if (ProductTypeUtils.isExtender(routerStatusModel) && GlobalModeSetting.getMode() != GlobalModeSetting.MODE.REMOTE) {
            navController.showTopologyActivity();
        } else if (routerStatusModel.extServiceHashMap != null && routerStatusModel.extServiceHashMap.size() > 0 && GlobalModeSetting.getMode() != GlobalModeSetting.MODE.REMOTE) {
            navController.showTopologyActivity();
        } else {
            navController.openRouterSettings();
        }
    }

    private void selectMenuSupport() {
        NtgrLog.log("OverviewActivity", "selectMenuSupport");
        showSupportHelpDialog();
    }

    private void populateGridItemList(boolean isFromCreate) {
        NtgrLog.log("OverviewActivity", "populateGridItemList");

        // The list is cleared first so repeated calls rebuild it from scratch. The order of the
        // adds below is the order of the tiles.
        gridItemList.clear();
        gridItemList.add("device_list");

        // The security tile is added only when Netgear Plus is unsupported. When it is supported,
        // showNPlusTileIfNeeded shows the N+ widget instead.
        if(!FeatureListHelper.isNetgearPlusSupported() && FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            NtgrLog.log("OverviewActivity", "Security tile added");
            gridItemList.add("bit_defender");
        }

        if (FeatureListHelper.isSpeedTestSupported(routerStatusModel.getFeatureList().getSpeedTest())){
            NtgrLog.log("OverviewActivity", "Speed test tile added");
            gridItemList.add("speed_test");
        }

        // The v2 and v1 parental control tiles are mutually exclusive, and v2 wins when both
        // checks would pass.
        if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
            NtgrLog.log("OverviewActivity", "Parental control v2 tile added");
            gridItemList.add("parental_control_v2");

        } else if (FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle())) {
            NtgrLog.log("OverviewActivity", "Parental control v1 tile added");
            gridItemList.add("parental_control");
        } else {
            NtgrLog.log("OverviewActivity", "No action required");
        }

        // When discovered services are null, no service tiles are added. Otherwise each supported
        // service is added by its name.
        if (routerStatusModel.getDiscoveredServices() != null) {

            for (DiscoveryResult discoveryResult : this.routerStatusModel.getDiscoveredServices()) {
                if(ServicesHelper.isServiceSupported(routerStatusModel, localStorageModel, discoveryResult , seALDownloadManager )){
                    gridItemList.add(discoveryResult.getName());
                }
            }
        }


        if(ServicesHelper.canShowGBtileForNonSealNetDuma(routerStatusModel, seALDownloadManager, detectionController)){
            gridItemList.add("netduma");
        }
        gridItemList.add("wifi_analytics");


        // The network map needs firmware at or above topologyMinVer, plus either an Orbi/NHMesh
        // device or a non-empty extServiceHashMap.
        if ((ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel) &&
                (RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.topologyMinVer))) ||
                (RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.topologyMinVer) &&
                        (routerStatusModel.extServiceHashMap != null && !routerStatusModel.extServiceHashMap.isEmpty()))) {
            NtgrLog.log("OverviewActivity", "Network map tile added");
            gridItemList.add("network_map");
            // isFromCreate limits the satellite fetch to the first population, so later rebuilds
            // of the list do not request satellite info again.
            if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel) && isFromCreate) {
                deviceAPIController.getAllSatelliteInfomation(false);
            }
        }
        if (FeatureListHelper.isVPNSupported(routerStatusModel.getFeatureList().getVpnSupported())) {
            NtgrLog.log("OverviewActivity", "VPN tile added");
            gridItemList.add("vpn");
        }

        // The voice tile needs both the connection flag and the product check on mSatellite.
        if (isVoiceConnected && ProductTypeUtils.isVoiceEnabled(mSatellite, routerStatusModel)) {
            NtgrLog.log("OverviewActivity", "Voice orbi tile added");
            gridItemList.add("voice_orbi");
        }

        if(isOutdoorConnected) {
            NtgrLog.log("OverviewActivity", "Outdoor orbi tile added");
            gridItemList.add("outdoor_lights");
        }
        gridItemList.add("wifi_settings");

        if (FeatureListHelper.isGuestWifiSupported(routerStatusModel.getFeatureList().getGuestSupported())) {
            NtgrLog.log("OverviewActivity", "Guest wifi tile added");

            gridItemList.add("guest_wifi");
        }

        // Boolean.TRUE.equals makes a null version result count as unsupported. A traffic meter
        // value of zero or below also hides the tile.
        if (routerStatusModel.getTrafficMeter() > 0 && Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware,
                routerStatusModel.trafficMeterSupportMinVer))) {
            NtgrLog.log("OverviewActivity", "Traffic meter tile added");

            gridItemList.add("traffic_meter");
        }

        if (mSatellite != null && FeatureListHelper.isKkBoxSupported()) {
            NtgrLog.log("OverviewActivity", "KKBox tile added");

            gridItemList.add("orbi_music");
        }


        // Shown for a cached BBY SKU, or when isBbyApiFailureCase is set and
        // isBbySkubutCache24_Old holds.
        if (ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel) || (isBbyApiFailureCase && ProductTypeUtils.isBbySkubutCache24_Old(localStorageModel, routerStatusModel))) {
            NtgrLog.log("OverviewActivity", "Best buy tile added");
            gridItemList.add("best_buy");
        }


        // The padding check only looks at isBbySkuAndCache, so a best_buy tile added through the
        // API-failure branch can still receive the support tile when the count is odd.
        if (this.gridItemList.size() % 2 == 1 && !ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel)) {
            /*
             * In case of even grid item list grid will render complete item separation
             * In case of odd grid item list grid will render last item in full space
             * To align all tiles we have added support tile if current grid size is odd
             * and not for best buy.
             */
            NtgrLog.log("OverviewActivity", "Support tile added");
            gridItemList.add("support");
        }
    }

    private void setGridViewClickListeners() {
        NtgrLog.log("OverviewActivity", "setGridViewClickListeners");
        grid.setOnItemClickListener((parent, view, i, l) -> {
            TransitionTracker.get().begin("Screen_Dashboard");
            // The position i indexes the tiles in gridItemList order.
            handleGridItemClick(i);
        });
    }

}
