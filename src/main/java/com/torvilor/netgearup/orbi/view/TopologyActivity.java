/*
 * Shows a network map screen with an ISP node, a router node and up to three further nodes, and
 * opens a detail screen when a node is tapped. When ProductTypeUtils.isOrbiDeviceClass holds, the
 * extra nodes are satellites. onResume and pull-to-refresh send router-info, all-satellite and
 * connectivity requests together, and three finish flags decide when the fresh list is drawn and
 * polling restarts; a delayed runnable ends the spinner if the results stall. For other devices
 * the extra nodes are extenders from routerStatusModel.extServiceHashMap: each extender without a
 * model is detected first, then the current IP is detected and the list is drawn. Either path
 * rebuilds its custom map view only when the list's size or Gson JSON changed, or when isRendered
 * was cleared.
 */
package com.torvilor.netgearup.orbi.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.BlankStateResult;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.RouterInfoResult;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.lte.BroadbandInfo;
import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.CustomDimension;
import com.torvilor.netgearup.core.view.components.CustomNetworkMapRender;
import com.torvilor.netgearup.core.view.components.CustomNetworkMapRenderExt;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.netgearup.lte.util.LteUIHelper;
import com.torvilor.nhora.internet.InternetCheckResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TopologyActivity extends BaseActivity implements DeviceAPIController.AllSatelliteCallbackHandler,
        DeviceAPIController.RouterExtraInfoCallbackHandler, DeviceAPIController.DetectRouterCallBackHandler, LteHandler.LteDataChangeListener {

    /**
     * Display list built by addAllSatelliteRouter: index 0 is the ISP node, index 1 the router
     * node, then at most three satellites. openDetailScreen indexes it by the tapped position, so
     * this order must be kept.
     */
    private final ArrayList<Satellite> satelliteModelArrayList = new ArrayList<>();
    /**
     * False until a map view has been added to linearLayoutCustomView. renderSatellite and
     * handleExtenderRendering both read and set it to choose between the first add (followed by
     * updateLteIcon) and removing and replacing the existing view.
     */
    private boolean isFirstTimeSetAdapter = false;
    private LinearLayout linearLayoutCustomView;
    /**
     * Number of satellites whose backhaul status is 1, 2 or 3, recomputed on each render.
     * addAllSatelliteRouter subtracts it from 3 to get how many offline satellites may still take
     * a slot.
     */
    private int onlineConnectedSatellite = 0;
    /**
     * Banner shown only when there are more than three satellites or extenders, more than the
     * map's three slots can hold; tapping it opens the full system view.
     */
    private LinearLayout linearLayoutSatelliteBanner;
    private CustomNetworkMapRender customNetworkMapRender;
    private CustomNetworkMapRenderExt customNetworkMapRenderExt;
    private ImageView imageView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The handler and runnable are kept in fields so that updateUiPullToRefreshResult can remove
     * the pending fallback once all three results have arrived.
     */
    private Handler handlerToPullToRefresh;
    private Runnable runnablePullToRefresh;
    /**
     * The three flags are reset to false by callAPIInParallel, and each is set by its own callback
     * for non-polling results. updateUiPullToRefreshResult renders and restarts polling only when
     * all three are true.
     */
    private Boolean isAllSatelliteAPIFinish = false;
    private Boolean isRouterInfoAPIFinish = false;
    private Boolean isInternetCheckAPIFinish = false;
    /**
     * Last list from a non-polling all-satellite result; updateUiPullToRefreshResult renders this
     * list once the three flags are complete.
     */
    private List<Satellite> satelliteArrayList = new ArrayList<>();
    /**
     * While false, the next showSatelliteList or showExtenderList renders without comparing lists.
     * It is cleared on restart and on pull-to-refresh, and set after a render or by the fallback
     * runnable. Polling satellite results are drawn only while it is true.
     */
    private boolean isRendered = false;
    /**
     * Display list for the extender path: ISP node, router node, then extender entries taken from
     * routerStatusModel.extServiceHashMap. openDetailScreen reads it by position on that path.
     */
    private ArrayList<Extender> extenderModelArrayList = new ArrayList<>();
    /**
     * True while getMDNSData has sent per-extender detections. In that state, extenderFoundResults
     * merges each result into the matching map entry instead of drawing.
     * callDetectionOnGatewayIpAddress resets it to false so that its own result is drawn.
     */
    private boolean isRefreshing = false;
    /**
     * True from onRestart/onResume until onPause/onStop; updateUIAccToExtenderHashmap refreshes
     * the extenders only while it is true.
     */
    private boolean isVisible = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The satellite callback is registered once here and unregistered in onBackPressed. The
        // wait dialog appears only when a cached satellite list exists but is empty, and
        // getAllSatelliteResult dismisses it. A null cache shows no dialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topology);
        // initXMLView must run before setClickListener, because the listeners are attached to the
        // fields it assigns.
        initXMLView();

        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            registerCallBacks();

            if (routerStatusModel.allSatellites != null && routerStatusModel.allSatellites.isEmpty()) {
                navController.showProgressDialog(this, getString(R.string.please_wait));
            }
        }

        setClickListener();
    }

    /**
     * Last step of the extender path. If the phone's IP is a key of extServiceHashMap, the app is
     * talking to one of the listed extenders, and the list is built right away with no detection
     * response and the router flag false. Otherwise one detection is sent, and its result comes
     * back to extenderFoundResults, where isRefreshing is false, so the list is drawn. An empty IP
     * only dismisses the dialog, and nothing is drawn.
     */
    private void callDetectionOnGatewayIpAddress() {
        String host;
        NtgrLogger.ntgrLog("TopologyActivity", "callDetectionOnGatewayIpAddress");
        // Cleared first so that the detection result triggered below is rendered instead of only
        // being merged into the extender map.
        isRefreshing = false;
        String currentHostAddress = NetworkUtils.getIpAdress(TopologyActivity.this);

        if (!currentHostAddress.isEmpty()) {
            host = currentHostAddress;
            NtgrLogger.ntgrLog("TopologyActivity", "callDetectionOnGatewayIpAddress, currentConnectedIpAddress: " + host);

            if (routerStatusModel.extServiceHashMap != null
                    && routerStatusModel.extServiceHashMap.size() > 0
                    && routerStatusModel.extServiceHashMap.containsKey(host)) {
                NtgrLogger.ntgrLog("TopologyActivity", "callDetectionOnGatewayIpAddress, app is connected with extender's IP");
                navController.cancelProgressDialog();
                showExtenderList(null, host, false);
            } else {
                upController.unregisterUPCallbackHandler();
                // Registration must happen before the request is sent, so that
                // extenderFoundResults receives the response.
                deviceAPIController.registerDetectRouterCallBackHandler(TopologyActivity.this, "com.torvilor.netgearup.core.view.TOPOLOGYACTIVITY_CALLBACK_KEY");
                NtgrLogger.ntgrLog("TopologyActivity", "callDetectionOnGatewayIpAddress startActionFindExtender " + host);
                NtgrEventManager.setPostDetectionSource("cs_nwmap");
                // The host argument is empty here, whereas getMDNSData passes each extender's own
                // address.
                deviceAPIController.sendDetectCurrentSettingsExtIpAddr("", false, "cs_nwmap");
            }
        } else {
            NtgrLogger.ntgrLog("TopologyActivity", "callDetectionOnGatewayIpAddress, currentHostAddress is null or empty");
            navController.cancelProgressDialog();
        }
    }

    @Override
    protected void onRestart() {
        // onStop released the map's bitmap memory, so clearing isRendered makes the next
        // showSatelliteList or showExtenderList build a new view even if the data is unchanged.
        super.onRestart();
        NtgrLogger.ntgrLog("TopologyActivity", "onRestart()");
        isRendered = false;  // do deep Refresh
        isVisible = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NtgrLogger.ntgrLog("TopologyActivity", "onResume()");
        navController.registerTopologyActivity(this);
        isVisible = true;
        apiHit();

        // Fetch extender data for non-Orbi devices
        if (!ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
            getMDNSData();
        }

        deviceAPIController.registerExtraInfoCallBackHandler(TopologyActivity.this, "com.torvilor.netgearup.core.view.TOPOLOGYACTIVITY_CALLBACK_KEY");
        routerStatusModel.topologyVisible = true; // Topology screen is visible now

        // Stop the refresh indicator if it is still showing
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);

        // The LTE listener is registered only for LTE models, but onStop unregisters it for every
        // model.
        if (ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
            lteHandler.registerLteDataChangeListener("com.torvilor.netgearup.core.view.TopologyActivity.LteCallbackHandler", this);
        }
    }

    private void setClickListener() {
        // Close button
        imageView.setOnClickListener(view -> onBackPressed());

        // Swipe to refresh listener
        swipeRefreshLayout.setOnRefreshListener(() -> {
            isRendered = false;
            callAPIInParallel();
        });

        // Satellite banner
        linearLayoutSatelliteBanner.setOnClickListener(v -> navController.showOrbiSystemView("from_topology"));
    }

    /**
     * Satellite path: polling is stopped before the three requests are sent. It is restarted by
     * createUpdateTask either when all three finish flags are set or when the fallback runnable
     * fires. Devices outside the isOrbiDeviceClassORNHMeshSupported check go to extender detection
     * instead.
     */
    private void callAPIInParallel() {
        NtgrLogger.ntgrLog("TopologyActivity", "callAPIInParallel, isRendered: " + isRendered);
        if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel)) {
            isAllSatelliteAPIFinish = false;
            isRouterInfoAPIFinish = false;
            isInternetCheckAPIFinish = false;

            // get lan mac address
            if (TextUtils.isEmpty(routerStatusModel.lanMacAddress)) {
                deviceAPIController.sendGetLANConfigSecurityInfo();
            }

            deviceAPIController.stopUpdateTask();
            deviceAPIController.getRouterInfo(false);
            deviceAPIController.getAllSatelliteInfomation(false);
            deviceAPIController.sendGetConnectivityStatus();
            // Arms the fallback timer for the case where not all three results arrive.
            startHandlerToHandleCornerCase();
        } else {
            getMDNSData();
        }
    }

    private void getMDNSData() {
        NtgrLogger.ntgrLog("TopologyActivity", "getMDNSData");

        // For each extender with an empty model, a detection is sent to its host and isRefreshing
        // is set. extenderFoundResults merges each response and starts gateway detection after the
        // response for the last such host. Example: entries A (model known), B and C (both empty)
        // lead to two detections, and the response for C (the last empty entry in iteration order)
        // triggers callDetectionOnGatewayIpAddress.
        if (routerStatusModel.extServiceHashMap.size() > 0) {
            // Run detection on each extender whose model is not known yet
            for (Extender extenderModel : routerStatusModel.extServiceHashMap.values()) {
                if (TextUtils.isEmpty(extenderModel.model)) {
                    isRefreshing = true;
                    upController.unregisterUPCallbackHandler();
                    deviceAPIController.registerDetectRouterCallBackHandler(TopologyActivity.this, "com.torvilor.netgearup.core.view.TOPOLOGYACTIVITY_CALLBACK_KEY");
                    NtgrLogger.ntgrLog("TopologyActivity", "getMDNSData startActionFindExtender " + extenderModel.hostAddress);
                    NtgrEventManager.setPostDetectionSource("cs_nwmap");
                    deviceAPIController.sendDetectCurrentSettingsExtIpAddr(extenderModel.hostAddress, false, "cs_nwmap");
                }
            }

            // If every extender already had a model, no detection was sent and isRefreshing stayed
            // false, so the gateway detection runs directly.
            if (!isRefreshing) {
                NtgrLogger.ntgrLog("TopologyActivity", "getMDNSData, no currentsettings.htm hit for each IP");
                callDetectionOnGatewayIpAddress();
            }
        } else {
            NtgrLogger.ntgrLog("TopologyActivity", "getMDNSData, no extender found");
            callDetectionOnGatewayIpAddress();
        }
    }

    /**
     * Each call creates a Handler on the calling thread's looper and posts the runnable after
     * getFinishPullToRefreshLoaderForceFully. When it fires with the spinner still on, it stops
     * the spinner, marks the map rendered and restarts polling without drawing the new data.
     * updateUiPullToRefreshResult removes it if all three results come first.
     */
    private void startHandlerToHandleCornerCase() {
        NtgrLogger.ntgrLog("TopologyActivity", "startHandlerToHandleCornerCase");
        handlerToPullToRefresh = new Handler();
        runnablePullToRefresh = () -> {
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
                // Marking the map as rendered means later results are compared with the cache
                // rather than drawn unconditionally.
                isRendered = true;
                NtgrEventManager.sendPollingDebug("SoapPollingStarted",
                        "TopologyActivity",
                        UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
                deviceAPIController.createUpdateTask(getConfigModel().getResetPollingDelay());
                NtgrLogger.ntgrLog("TopologyActivity", "startHandlerToHandleCornerCase not successfully get result So, dialog stop forcefully");
            }
        };
        handlerToPullToRefresh.postDelayed(runnablePullToRefresh, getConfigModel().getFinishPullToRefreshLoaderForceFully());
    }

    @Override
    protected void onStop() {
        // The satellite map's bitmap is released here, while the extender map's is released in
        // onPause. topologyVisible tells the rest of the app that the map is no longer on screen.
        super.onStop();
        isVisible = false;
        // Release memory if bitmap used
        if (customNetworkMapRender != null) customNetworkMapRender.releaseBitmapMemory();
        routerStatusModel.topologyVisible = false;  // Network Map is visible or not
        lteHandler.unRegisterLteDataChangeListener("com.torvilor.netgearup.core.view.TopologyActivity.LteCallbackHandler");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (customNetworkMapRenderExt != null) customNetworkMapRenderExt.releaseBitmapMemory();
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        // Balances registerTopologyActivity, which onResume calls on each resume.
        super.onDestroy();
        navController.unRegisterTopologyActivity();
    }

    /**
     * The same callback key string is used for every registration and unregistration with
     * deviceAPIController on this screen, so they must stay identical.
     */
    private void registerCallBacks() {
        deviceAPIController.registerAllSatelliteCallBackHandler(TopologyActivity.this, "com.torvilor.netgearup.core.view.TOPOLOGYACTIVITY_CALLBACK_KEY");
    }

    private void unregisterCallBacks() {
        deviceAPIController.unRegisterAllSatelliteCallBackHandler("com.torvilor.netgearup.core.view.TOPOLOGYACTIVITY_CALLBACK_KEY");
    }

    /**
     * Sends the requests first and then draws the cached list right away, so the map appears
     * before any network result. Passing success=true with routerStatusModel.allSatellites makes
     * renderSatellite write the cache back onto itself.
     */
    private void apiHit() {
        if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel)) {
            NtgrLogger.ntgrLog("TopologyActivity", "apiHit, OrbiDeviceClass, isRendered: " + isRendered);
            callAPIInParallel();
            // Show cached satellite data
            showSatelliteList(true, routerStatusModel.allSatellites);
        }
    }

    private void initXMLView() {
        // Init views from XML file
        imageView = findViewById(R.id.close_image);
        linearLayoutCustomView = findViewById(R.id.custom_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.orbi_blue);
        linearLayoutSatelliteBanner = findViewById(R.id.satellite_banner);

        TextView satelliteBannerTextView = findViewById(R.id.satellite_banner_text);
        RelativeLayout activityLayout = findViewById(R.id.activity_voice_orbi_lwa);

        // Non-Orbi builds get a different background, and non-Orbi device classes get the extender
        // wording on the banner, matching the extender path used for them.
        if (!ProductTypeUtils.isOrbi()) {
            activityLayout.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
        }

        if (!ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            satelliteBannerTextView.setText(R.string.tap_here_to_see_additional_extenders);
        }
    }

    /**
     * Builds the display list as ISP, router, then at most three satellites (five entries). With
     * more than three satellites, direct children of the router come first, then children of the
     * first and second satellite entries, then any remaining unlisted satellite. An offline
     * satellite (status 0) is admitted only while the budget 3 - onlineConnectedSatellite is
     * positive. Example: five satellites with one online gives a budget of 2.
     */
    private void addAllSatelliteRouter() {
        satelliteModelArrayList.clear();
        satelliteModelArrayList.add(getSatelliteModel("ISP"));
        satelliteModelArrayList.add(getSatelliteModel("ROUTER"));

        int numberOfSatelliteAllowed = 3;

        int offlineSatelliteAllowed = numberOfSatelliteAllowed - onlineConnectedSatellite;

        NtgrLogger.ntgrLog("TopologyActivity", "Number of offlineSatellite Allowed" + offlineSatelliteAllowed);

        // With three or fewer satellites every one fits, so the tree ordering and the offline
        // budget below apply only when there are more.
        if (routerStatusModel.allSatellites != null && routerStatusModel.allSatellites.size() > numberOfSatelliteAllowed) {
            for (Satellite satelliteRespons : routerStatusModel.allSatellites) {

                // Index 1 is always the router node, because the list has just been reset to ISP
                // followed by ROUTER.
                Satellite modelParentOneLevel = satelliteModelArrayList.get(1); // Router entry

                // Parent matching is case-insensitive. The router node's MAC is formatted by
                // NetworkUtils, while parentMac comes straight from the satellite response.
                if (modelParentOneLevel.getMacAddress() != null && modelParentOneLevel.getMacAddress().equalsIgnoreCase(satelliteRespons.getParentMac())) {

                    if (checkOffLineAllowed(offlineSatelliteAllowed, satelliteRespons)) {

                        // A satellite missing its MAC or parent MAC is not added, but if it is
                        // offline it still uses up one unit of the offline budget below.
                        if (satelliteRespons.getMacAddress() != null && satelliteRespons.getParentMac() != null) {
                            Satellite satellite = getSatelliteModel(satelliteRespons);
                            satelliteModelArrayList.add(satellite);
                        }

                        // decrement offline satellite count only if satellite is not connected.
                        if (satelliteRespons.getBHConnStatus() == 0) {
                            offlineSatelliteAllowed--;
                        }
                    }

                    // Five entries means ISP, router and three satellites: the map is full.
                    if (satelliteModelArrayList.size() >= numberOfSatelliteAllowed + 2) {
                        break;
                    }
                }
            }

            // A size of 3 means the router yielded exactly one eligible child, so that satellite
            // (index 2) is searched next for its own children.
            if (satelliteModelArrayList.size() == numberOfSatelliteAllowed) {

                for (int n = 0; n < routerStatusModel.allSatellites.size(); n++) {
                    Satellite modelParentOneLevel = satelliteModelArrayList.get(2); // First satellite entry
                    if (modelParentOneLevel.getMacAddress() != null && modelParentOneLevel.getMacAddress().equalsIgnoreCase(routerStatusModel.allSatellites.get(n).getParentMac())) {
                        if (checkOffLineAllowed(offlineSatelliteAllowed, routerStatusModel.allSatellites.get(n))) {
                            if (routerStatusModel.allSatellites.get(n).getMacAddress() != null && routerStatusModel.allSatellites.get(n).getParentMac() != null) {
                                Satellite satellite = getSatelliteModel(routerStatusModel.allSatellites.get(n));
                                satelliteModelArrayList.add(satellite);
                            }
                            // Decrement offline satellite count only if satellite is not connected
                            if (routerStatusModel.allSatellites.get(n).getBHConnStatus() == 0) {
                                offlineSatelliteAllowed--;
                            }
                        }

                        if (satelliteModelArrayList.size() >= numberOfSatelliteAllowed + 2) {
                            break;
                        }
                    }
                }
            }

            // A size of 4 means two satellites are listed. The children of the satellite at index
            // 3 are searched for the last slot, whether it was added by the router pass or by the
            // pass above.
            if (satelliteModelArrayList.size() == numberOfSatelliteAllowed + 1) {
                for (int n = 0; n < routerStatusModel.allSatellites.size(); n++) {
                    Satellite modelParentOneLevel = satelliteModelArrayList.get(3); // Second satellite entry
                    if (modelParentOneLevel.getMacAddress() != null && modelParentOneLevel.getMacAddress().equalsIgnoreCase(routerStatusModel.allSatellites.get(n).getParentMac())) {
                        if (checkOffLineAllowed(offlineSatelliteAllowed, routerStatusModel.allSatellites.get(n))) {
                            if (routerStatusModel.allSatellites.get(n).getMacAddress() != null && routerStatusModel.allSatellites.get(n).getParentMac() != null) {
                                Satellite satellite = getSatelliteModel(routerStatusModel.allSatellites.get(n));
                                satelliteModelArrayList.add(satellite);
                            }

                            // Decrement offline satellite count only if satellite is not connected
                            if (routerStatusModel.allSatellites.get(n).getBHConnStatus() == 0) {
                                offlineSatelliteAllowed--;
                            }
                        }

                        if (satelliteModelArrayList.size() >= numberOfSatelliteAllowed + 2) {
                            break;
                        }
                    }
                }
            }

            // Fill the remaining slots with satellites not listed yet
            if (satelliteModelArrayList.size() < numberOfSatelliteAllowed + 2 && routerStatusModel.allSatellites.size() > numberOfSatelliteAllowed) {
                for (Satellite satellite : routerStatusModel.allSatellites) {
                    boolean found = false;
                    for (int h = 0; h < satelliteModelArrayList.size(); h++) {
                        if (satellite.getMacAddress() != null && satellite.getMacAddress().equalsIgnoreCase(satelliteModelArrayList.get(h).getMacAddress())) {
                            found = true;
                            break;
                        }
                    }

                    // The size is checked before adding, so the list never grows past five
                    // entries.
                    if (satelliteModelArrayList.size() >= numberOfSatelliteAllowed + 2) {
                        break;
                    }

                    if (!found) {
                        satelliteModelArrayList.add(satellite);
                    }
                }
            }
        } else if (routerStatusModel.allSatellites != null) {
            // Every satellite with both a MAC and a parent MAC is copied, with no cap and no
            // offline filter.
            for (Satellite satellite : routerStatusModel.allSatellites) {

                if (satellite.getMacAddress() != null && satellite.getParentMac() != null) {
                    Satellite satellites = getSatelliteModel(satellite);
                    satelliteModelArrayList.add(satellites);
                }
            }
        }

        NtgrLogger.ntgrLog("TopologyActivity", "addAllSatelliteRouter, satelliteModelArrayListSize: " + satelliteModelArrayList.size());
    }

    /**
     * Returns true for any satellite whose backhaul status is non-zero, or for an offline one
     * while the budget is positive. Example: with a budget of 0, a status-0 satellite is rejected
     * and a status-2 satellite is accepted.
     */
    private boolean checkOffLineAllowed(int offlineSatelliteAllowed, Satellite satellite) {
        return (offlineSatelliteAllowed > 0 || satellite.getBHConnStatus() != 0);
    }

    /**
     * Builds the ISP or ROUTER node from routerStatusModel. The ISP and ROUTER nodes get the same
     * name, MAC, IP, firmware and attached-device count, and differ only in deviceType. An empty
     * deviceName falls back to modelName.
     */
    private Satellite getSatelliteModel(String deviceType) {
        Satellite satellite = new Satellite();

        if (routerStatusModel.deviceName != null && !routerStatusModel.deviceName.isEmpty()) {
            satellite.setDeviceName(routerStatusModel.deviceName);
        } else if (routerStatusModel.modelName != null) {
            satellite.setDeviceName(routerStatusModel.modelName);
        }

        satellite.setModelName(routerStatusModel.modelName);
        satellite.setDeviceType(deviceType);
        satellite.setMacAddress(NetworkUtils.getFormattedMacAddress(routerStatusModel.lanMacAddress));
        satellite.setIpAddress(routerStatusModel.lanIpAddress);
        satellite.setFirmwareVersion(routerStatusModel.firmwareVersion);
        int deviceCount = CDManagmentHelper.findAttachedDeviceByMac(routerStatusModel.lanMacAddress, routerStatusModel);
        String deviceCountString = Integer.toString(deviceCount);
        satellite.setCountAttachedDevice(deviceCountString);
        return satellite;
    }

    /**
     * Copies a satellite into a display entry with formatted MAC and parent MAC, a localized
     * satellite type label, and an attached-device count looked up by the unformatted MAC (0 when
     * the MAC is null). An empty device name falls back to the model name, and nullable fields are
     * copied only when present.
     */
    private Satellite getSatelliteModel(Satellite satelliteModel) {
        Satellite satellite = new Satellite();

        if (satelliteModel.getDeviceName() != null && !satelliteModel.getDeviceName().isEmpty()) {
            satellite.setDeviceName(satelliteModel.getDeviceName());
        } else if (satelliteModel.getModelName() != null) {
            satellite.setDeviceName(satelliteModel.getModelName());
        }

        satellite.setDeviceType(getResources().getString(R.string.satellite));

        if (satelliteModel.getModelName() != null) {
            satellite.setModelName(satelliteModel.getModelName());
        }

        int deviceCount = 0;

        if (satelliteModel.getMacAddress() != null) {
            deviceCount = CDManagmentHelper.findAttachedDeviceByMac(satelliteModel.getMacAddress(), routerStatusModel);
        }

        satellite.setMacAddress(NetworkUtils.getFormattedMacAddress(satelliteModel.getMacAddress()));

        if (satelliteModel.getParentMac() != null) {
            satellite.setParentMac(NetworkUtils.getFormattedMacAddress(satelliteModel.getParentMac()));
        }

        satellite.setCountAttachedDevice(Integer.toString(deviceCount));
        satellite.setBHConnStatus(satelliteModel.getBHConnStatus());
        satellite.setFirmwareVersion(satelliteModel.getFirmwareVersion());
        satellite.setLightingLEDSupported(satelliteModel.getLightingLEDSupported());

        if (satelliteModel.getBHConnType() != null) {
            satellite.setBHConnType(satelliteModel.getBHConnType());
        }

        if (satelliteModel.getSerialNumber() != null) {
            satellite.setSerialNumber(satelliteModel.getSerialNumber());
        }

        satellite.setSignalStrength(satelliteModel.getSignalStrength());
        satellite.setIpAddress(satelliteModel.getIpAddress());
        satellite.setDeviceNameUserSet(satelliteModel.isDeviceNameUserSet());

        return satellite;
    }

    @Override
    public void getAllSatelliteResult(boolean success, @NonNull List<Satellite> satelliteArrayList, boolean fromUpdateTask) {
        navController.cancelProgressDialog();

        if (!fromUpdateTask) {
            // Update the flag and see the flag is updated by another api then render the older
            isAllSatelliteAPIFinish = true;
            updateUiPullToRefreshResult();
            // Update the local array list for future use
            this.satelliteArrayList = satelliteArrayList;
        }

        if (isRendered) {
            showSatelliteList(success, satelliteArrayList);
        }
    }

    /**
     * Called by each of the three callbacks, and acts only on the call that completes the set.
     * That call stops the spinner, draws satelliteArrayList, restarts polling and cancels the
     * fallback runnable so it cannot fire afterwards. Devices that fail isOrbiDeviceClass never
     * pass this method's check.
     */
    private void updateUiPullToRefreshResult() {
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            NtgrLogger.ntgrLog("TopologyActivity", "updateUiPullToRefreshResult, OrbiDeviceClass, isAllSatelliteAPIFinish: " + isAllSatelliteAPIFinish
                    + ", isRouterInfoAPIFinish: " + isRouterInfoAPIFinish
                    + ", isInternetCheckAPIFinish: " + isInternetCheckAPIFinish);
            if (isAllSatelliteAPIFinish && isRouterInfoAPIFinish && Boolean.TRUE.equals(isInternetCheckAPIFinish)) {
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                // Render now to refresh the UI
                showSatelliteList(true, satelliteArrayList);
                NtgrEventManager.sendPollingDebug("SoapPollingStarted",
                        "TopologyActivity",
                        UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
                deviceAPIController.createUpdateTask(getConfigModel().getResetPollingDelay());

                if (handlerToPullToRefresh != null && runnablePullToRefresh != null) {
                    handlerToPullToRefresh.removeCallbacks(runnablePullToRefresh);
                }
            }
        }
    }

    /**
     * Rebuilds the extender list and renders it again when it has changed.
     */
    private void showExtenderList(DetectionResponse detectionResponse, String hostAddr, boolean isNetgearRouter) {
        NtgrLogger.ntgrLog("TopologyActivity", "showExtenderList");

        // Stops the spinner for the extender path; the satellite path does this in
        // updateUiPullToRefreshResult.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);

        // The copy is shallow: it holds the same Extender objects as the map, so field changes
        // made in place on those entries appear in both lists. Only changes in which extenders are
        // listed, or in the freshly created ISP and router nodes, make the lists differ.
        ArrayList<Extender> localExtServiceArrayList = new ArrayList<>(extenderModelArrayList);
        addAllExtenderRouter(detectionResponse, hostAddr, isNetgearRouter);

        // The list is rendered when nothing has been drawn yet or when the size changed; otherwise
        // the Gson JSON of the old and new lists decides.
        if (!isRendered || (extenderModelArrayList != null && localExtServiceArrayList.size() != extenderModelArrayList.size())) {
            renderExtender();
            isRendered = true;
        } else if (!checkEqualityExtenderArrayListObject(localExtServiceArrayList, extenderModelArrayList)) {
            renderExtender();
        } else {
            NtgrLogger.ntgrLog("TopologyActivity", "showExtenderList else of after check checkEqualityExtenderArrayListObject()");
        }
    }

    /**
     * Purpose - The method will compare two object
     *
     * @param localExtServiceArrayList local copy of current object
     * @param extServiceArrayList      new object
     * @return true if equal otherwise false
     */
    private boolean checkEqualityExtenderArrayListObject(ArrayList<Extender> localExtServiceArrayList, ArrayList<Extender> extServiceArrayList) {
        // Compares the lists by serializing both with Gson and comparing the strings, so field
        // order and values must match. Any exception returns false, which makes the caller render
        // again.
        NtgrLogger.ntgrLog("TopologyActivity", "checkEqualityExtenderArrayListObject");

        try {
            Gson gson = new Gson();
            return gson.toJson(localExtServiceArrayList).equals(gson.toJson(extServiceArrayList));
        } catch (Exception e) {
            NtgrLogger.ntgrLog("TopologyActivity", "While try to compare object in TopologyActivity met this Exception", e);
        }
        return false;
    }

    /**
     * Renders the satellite list when it differs from the cached one.
     */
    private void showSatelliteList(Boolean success, List<Satellite> satelliteArrayList) {
        // The new list is rendered when nothing is drawn yet, when its size differs from
        // routerStatusModel.allSatellites, or when the JSON differs. Example: a cached list of 2
        // and a new list of 3 renders immediately.
        NtgrLogger.ntgrLog("TopologyActivity", " showSatelliteList(): , success: " + success
                + ", isRendered: " + isRendered);

        if (!isRendered || (routerStatusModel.allSatellites != null && satelliteArrayList.size() != routerStatusModel.allSatellites.size())) {
            renderSatellite(success, satelliteArrayList);
            isRendered = true;
        } else if (!checkEqualityArrayListObject(satelliteArrayList, routerStatusModel.allSatellites)) {
            renderSatellite(success, satelliteArrayList);
        } else {
            NtgrLogger.ntgrLog("TopologyActivity", "ShowSatelliteList else of after check checkEqualityArrayListObject()");
        }
    }

    /**
     * Purpose - The method will compare two object
     *
     * @param satelliteArrayList Latest object
     * @param allSatellite       current object
     * @return true if equal otherwise false
     */
    private boolean checkEqualityArrayListObject(List<Satellite> satelliteArrayList, List<Satellite> allSatellite) {
        // Any exception, for example from a null list, returns false, so the caller renders rather
        // than skipping.
        try {
            NtgrLogger.ntgrLog("TopologyActivity", "checkEqualityArrayListObject, newSatelliteListSize: " + satelliteArrayList.size() + ", currentSatelliteListSize: " + allSatellite.size());
            Gson gson = new Gson();
            return gson.toJson(satelliteArrayList).equals(gson.toJson(allSatellite));
        } catch (Exception e) {
            NtgrLogger.ntgrLog("TopologyActivity", "While try to compare object in TopologyActivity met this Exception", e);
        }
        return false;
    }

    private void renderSatellite(Boolean success, List<Satellite> satelliteArrayList) {
        NtgrLogger.ntgrLog("BSB renderSatellite");

        // The cache is replaced only on success with a non-null list; a failed result redraws from
        // the previous cache.
        if (Boolean.TRUE.equals(success) && satelliteArrayList != null) {
            routerStatusModel.allSatellites = satelliteArrayList;
        }

        // get the online connected satellites
        onlineConnectedSatellite = getOnlineConnectedSatellite(routerStatusModel.allSatellites);
        // Functions for render
        renderBanner(routerStatusModel.allSatellites);
        addAllSatelliteRouter();

        // The first time it will add into view
        if (!isFirstTimeSetAdapter) {
            customNetworkMapRender = new CustomNetworkMapRender(TopologyActivity.this, satelliteModelArrayList, false, routerStatusModel);
            isFirstTimeSetAdapter = true;
            runOnUiThread(() -> linearLayoutCustomView.addView(customNetworkMapRender));
            updateLteIcon();
        } else {
            linearLayoutCustomView.removeView(customNetworkMapRender);
            customNetworkMapRender = new CustomNetworkMapRender(TopologyActivity.this, satelliteModelArrayList, true, routerStatusModel);
            linearLayoutCustomView.addView(customNetworkMapRender);
        }
    }

    private void renderBanner(List<Satellite> allSatellites) {
        NtgrLogger.ntgrLog("TopologyActivity", "renderBanner");
        // More than three satellites cannot all fit in the three map slots, so the banner offers
        // the full list.
        boolean moreSatelliteAdded = allSatellites != null && allSatellites.size() > 3;

        if (moreSatelliteAdded) {
            NtgrLogger.ntgrLog("TopologyActivity", "renderBanner, more than 2 satellites");
            linearLayoutSatelliteBanner.setVisibility(View.VISIBLE);
        } else {
            linearLayoutSatelliteBanner.setVisibility(View.GONE);
        }
    }

    /**
     * The method use for getting the total number of online connected Satellite
     *
     * @param allSatellites all satellites
     * @return return online connected satellites
     */
    private int getOnlineConnectedSatellite(List<Satellite> allSatellites) {
        int t = 0;
        for (int y = 0; allSatellites != null && y < allSatellites.size(); y++) {

            if (allSatellites.get(y).getBHConnStatus() == 1 || allSatellites.get(y).getBHConnStatus() == 2 || allSatellites.get(y).getBHConnStatus() == 3) {
                t = t + 1;
            }
        }

        NtgrLogger.ntgrLog("TopologyActivity", "getOnlineConnectedSatellite: " + t);
        return t;
    }

    @Override
    public void routerGetInfoResults(@NonNull RouterInfoResult routerInfoResult) {
        NtgrLogger.ntgrLog("TopologyActivity", " routerGetInfoResults(): , fromUpdateTask: " + routerInfoResult.getFromUpdateTask() + "deviceName: "
                + routerInfoResult.getDeviceName());

        // Only non-polling results count toward the three-flag completion.
        if (!Boolean.TRUE.equals(routerInfoResult.getFromUpdateTask())) {
            isRouterInfoAPIFinish = true;
            updateUiPullToRefreshResult();
        }

        // The stored name is used by getSatelliteModel(String) and createExtenderModel for the
        // router node, and is overwritten by every result, including polling ones.
        routerStatusModel.deviceName = routerInfoResult.getDeviceName();
    }

    @Override
    public void onBackPressed() {
        // Unregistration happens on back press rather than in onDestroy. A failure in the
        // satellite unregistration is logged and does not interrupt leaving the screen.
        super.onBackPressed();
        deviceAPIController.unRegisterExtraInfoCallBackHandler("com.torvilor.netgearup.core.view.TOPOLOGYACTIVITY_CALLBACK_KEY");

        try {
            unregisterCallBacks();
        } catch (Exception e) {
            NtgrLogger.ntgrLog("TopologyActivity", "onBackPressed " + e.getMessage(), e);
        }
    }

    @Override
    public void netgearFileDownloadResult(@NonNull InternetCheckResult result) {
        // The flag is set whatever the success value, which is only logged, so a failed check
        // still completes its part of the three-flag set.
        NtgrLogger.ntgrLog("TopologyActivity", "netgearFiledownloadResult, success: " + result.getSuccess());
        // Update the flag and see the flag is updated by another api then render the older
        isInternetCheckAPIFinish = true;
        updateUiPullToRefreshResult();
    }

    /**
     * Opens the detail screen for the tapped network map entry.
     *
     * @param position the position of the entry
     */
    public void openDetailScreen(int position) {
        NtgrLogger.ntgrLog("TopologyActivity", "openDetailScreen, position: " + position);

        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            NtgrLogger.ntgrLog("TopologyActivity", "openDetailScreen, position: " + position + ", satelliteModelArrayListSize: " + satelliteModelArrayList.size());
            final Satellite satellite = satelliteModelArrayList.get(position);

            if (satellite.getMacAddress() != null && position == 1) {
                navController.openSatelliteDetailActivity(satellite.getMacAddress(), 0, "fromTopologyActivity", true);
            } else if (satellite.getMacAddress() != null && position < satelliteModelArrayList.size()) {
                navController.openSatelliteDetailActivity(satellite.getMacAddress(), 0, "fromTopologyActivity", false);
            } else {
                Toast.makeText(TopologyActivity.this, getString(R.string.not_able_to_open), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (position == 1) {
                String model = extenderModelArrayList.get(position).model;
                // "Router" is compared case-sensitively, and "CableRouter" ignoring case.
                if (routerStatusModel.deviceClass.equals("Router") || routerStatusModel.deviceClass.equalsIgnoreCase("CableRouter")) {
                    if (extenderModelArrayList.get(position).model != null && model != null && !model.isEmpty())
                        navController.openSatelliteDetailActivity("", 0, "fromTopologyActivity", true);
                } else {
                    if (extenderModelArrayList.get(position).model != null && model != null && !model.isEmpty())
                        navController.showExtSwitchViewDialog(this, extenderModelArrayList.get(position).model, upController, extenderModelArrayList.get(position).hostAddress);
                }
            } else {
                if (extenderModelArrayList.get(position).hostAddress.equals(RouterBaseSoapService.getAddress()) || UtilityMethods.isMacAddressMatchedForExt(routerStatusModel, extenderModelArrayList.get(position).macAddress)) {
                    navController.openSatelliteDetailActivity("", 0, "fromTopologyActivity", false);
                } else {
                    navController.showExtSwitchViewDialog(this, extenderModelArrayList.get(position).model, upController, extenderModelArrayList.get(position).hostAddress);
                }
            }
        }
    }

    @Override
    public void extenderFoundResults(@NonNull DetectionResponse detectionResponse, @NonNull String hostAddress) {
        if (detectionResponse.detectionError != null) {
            NtgrLogger.ntgrLog("TopologyActivity", "extenderFoundResults, hostAddress: " + hostAddress + ", detectionResponse: " + detectionResponse.detectionError.name());
        }
        String lastHostAddress = "";

        if (isRefreshing) {
            for (Extender extenderModel : routerStatusModel.extServiceHashMap.values()) {
                if (TextUtils.isEmpty(extenderModel.model)) {
                    lastHostAddress = extenderModel.hostAddress;
                }
            }
        }

        switch (detectionResponse.detectionError) {
            // A minimum-firmware error is handled the same way as success, so the returned details
            // are still used.
            case PD_ERROR_MIN_FW_CHECK:
            case PD_SUCCESS:
                if (!isRefreshing) {
                    // Gateway pass: the list is drawn with this response and the router flag true.
                    showExtenderList(detectionResponse, hostAddress, true);
                } else {
                    // For the already connected extenders, update the model
                    if (routerStatusModel.extServiceHashMap != null) {
                        // Per-extender pass: the response is merged into the map entry keyed by
                        // this host, copying optional fields only when they are present.
                        Extender extender = routerStatusModel.extServiceHashMap.get(hostAddress);

                        if (extender != null) {
                            extender.model = detectionResponse.model;

                            if (detectionResponse.firmware != null)
                                extender.fwVersion = detectionResponse.firmware;
                            if (detectionResponse.region != null)
                                extender.region = detectionResponse.region;
                            if (detectionResponse.regionTag != null)
                                extender.regionTag = detectionResponse.regionTag;
                            if (detectionResponse.internetConnectionStatus != null)
                                extender.internetConnectionStatus = detectionResponse.internetConnectionStatus;
                            if (detectionResponse.soapVersion != null)
                                extender.soapVersion = detectionResponse.soapVersion;
                        }
                    }
                }
                break;
            default:
                // On a failed gateway detection the list is still drawn, without a response and
                // with the router flag false. A failed per-extender detection changes nothing
                // here.
                if (!isRefreshing)
                    showExtenderList(null, hostAddress, false);
                break;
        }

        // The gateway pass ends by dismissing the dialog and unregistering. The per-extender pass
        // lets RouterDetectionHelper drop unsupported extenders, and once the last model-less host
        // has answered, it starts gateway detection, which clears isRefreshing.
        if (!isRefreshing) {
            navController.cancelProgressDialog();
            deviceAPIController.unRegisterDetectRouterCallbackHandler("com.torvilor.netgearup.core.view.TOPOLOGYACTIVITY_CALLBACK_KEY");
        } else {
            RouterDetectionHelper.removeExtenderIfNotSupported(detectionResponse, hostAddress, routerStatusModel);
            if (lastHostAddress.equals(hostAddress)) {
                NtgrLogger.ntgrLog("TopologyActivity", "getMDNSData extenderFoundResults lastHostAddress: " + lastHostAddress);
                deviceAPIController.unRegisterDetectRouterCallbackHandler("com.torvilor.netgearup.core.view.TOPOLOGYACTIVITY_CALLBACK_KEY");

                callDetectionOnGatewayIpAddress();
            }
        }
    }

    /**
     * Creates and returns an Extender model with provided details.
     *
     * @param detectionResponse Response from detection API call.
     * @param hostAddress       Address of the host (extender/router).
     * @param isNetgearRouter   Whether the device is a Netgear Router.
     * @param deviceType        The type of device (ISP, Router, or Extender).
     * @return A configured Extender model.
     */
    private Extender createExtenderModel(DetectionResponse detectionResponse, String hostAddress, boolean isNetgearRouter, String deviceType) {
        NtgrLogger.ntgrLog("TopologyActivity", "createExtenderModel");
        Extender extModel = new Extender();

        extModel.hostAddress = hostAddress;

        if (detectionResponse != null) {
            if (!ProductTypeUtils.isExtender(detectionResponse.deviceClass)) {
                extModel.model = detectionResponse.model;
            }

            if (detectionResponse.firmware != null)
                extModel.fwVersion = detectionResponse.firmware;
            if (detectionResponse.region != null)
                extModel.region = detectionResponse.region;
            if (detectionResponse.regionTag != null)
                extModel.regionTag = detectionResponse.regionTag;
            if (detectionResponse.internetConnectionStatus != null)
                extModel.internetConnectionStatus = detectionResponse.internetConnectionStatus;
            if (detectionResponse.soapVersion != null)
                extModel.soapVersion = detectionResponse.soapVersion;
        }

        extModel.setDeviceType(deviceType);
        extModel.setNetgearRouter(isNetgearRouter);
        String device_Name = (isNetgearRouter ? routerStatusModel.getDeviceName() : "");
        extModel.setDeviceName(device_Name);
        return extModel;
    }

    /**
     * Update UI according to extender hashmap.
     */
    public void updateUIAccToExtenderHashmap() {
        // Public entry for refreshing after the extender map changes. It does nothing on the
        // satellite path or while the screen is hidden.
        if (!ProductTypeUtils.isOrbiDeviceClass(routerStatusModel) && isVisible) {
            NtgrLogger.ntgrLog("TopologyActivity", "updateUIAccToExtenderHashmap");
            getMDNSData();
        }
    }

    /**
     * Handles the logic for Render Extender
     */
    private void renderExtender() {
        // The banner update and the view swap are both posted to the UI thread in this order.
        NtgrLogger.ntgrLog("BSB renderExtender");
        renderBannerForExt();
        runOnUiThread(this::handleExtenderRendering);
    }

    /**
     * Handles the rendering of new extenders previously added to <code>extenderModelArrayList</code>
     */
    private void handleExtenderRendering() {
        // Mirrors renderSatellite and shares isFirstTimeSetAdapter with it. The first call adds
        // the view and applies the LTE icons; later calls replace the view.
        if (!isFirstTimeSetAdapter) {
            // first time setup...
            customNetworkMapRenderExt = new CustomNetworkMapRenderExt(TopologyActivity.this, extenderModelArrayList, false, routerStatusModel);
            isFirstTimeSetAdapter = true;
            linearLayoutCustomView.addView(customNetworkMapRenderExt);
            updateLteIcon();
        } else {
            linearLayoutCustomView.removeView(customNetworkMapRenderExt);
            customNetworkMapRenderExt = new CustomNetworkMapRenderExt(TopologyActivity.this, extenderModelArrayList, true, routerStatusModel);
            linearLayoutCustomView.addView(customNetworkMapRenderExt);
        }
    }

    /**
     * Handles the logic to render banner for Extenders.
     */
    private void renderBannerForExt() {
        NtgrLogger.ntgrLog("TopologyActivity", "renderBannerForExt");
        // Shown when the map holds more than three extenders, the number of extender slots on the
        // map.
        runOnUiThread(() -> {
            if (routerStatusModel.extServiceHashMap != null && routerStatusModel.extServiceHashMap.size() > 3) {
                linearLayoutSatelliteBanner.setVisibility(View.VISIBLE);
            } else {
                linearLayoutSatelliteBanner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Method responsible for updating extenders details and adding extender model in <code>extenderModelArrayList</code>
     *
     * @param detectionResponse Response from device detection api
     * @param hostAddr          Host address of the device
     * @param isNetgearRouter   is a netgear router
     */
    private void addAllExtenderRouter(DetectionResponse detectionResponse, String hostAddr, boolean isNetgearRouter) {
        // Rebuilds the list as ISP and ROUTER nodes, both built from the same detection and host,
        // then extenders from the map in its iteration order. Each map entry is relabelled in
        // place with the upper-cased extender string. With more than three extenders the list
        // stops at five. Example: a map of five adds only its first three.
        extenderModelArrayList.clear();
        Extender routerModel = createExtenderModel(detectionResponse, hostAddr, isNetgearRouter, "ISP");
        extenderModelArrayList.add(routerModel);
        extenderModelArrayList.add(createExtenderModel(detectionResponse, hostAddr, isNetgearRouter, "ROUTER"));

        // Add all local extenders
        if (routerStatusModel.extServiceHashMap != null && routerStatusModel.extServiceHashMap.size() > 3) {
            for (Extender extenderModel : routerStatusModel.extServiceHashMap.values()) {
                extenderModel.setDeviceType(getString(R.string.extender_caps).toUpperCase(Locale.getDefault()));
                extenderModelArrayList.add(extenderModel);

                // Five entries means ISP, router and three extenders, the map's capacity.
                if (extenderModelArrayList.size() == 5)
                    break;
            }
        } else if (routerStatusModel.extServiceHashMap != null) {
            for (Extender extenderModel : routerStatusModel.extServiceHashMap.values()) {
                extenderModel.setDeviceType(getString(R.string.extender_caps).toUpperCase(Locale.getDefault()));
                extenderModelArrayList.add(extenderModel);
            }
        }

        NtgrLogger.ntgrLog("TopologyActivity", "addAllExtenderRouter, extenderModelArrayListSize: " + extenderModelArrayList.size());
    }


    @Override
    public void connectionTypeChange(boolean success) {
        NtgrLogger.ntgrLog("TopologyActivity", "Connection Type");
        updateLteIcon();
    }

    @Override
    public void currentInternetTypeChange(boolean success) {
        NtgrLogger.ntgrLog("TopologyActivity", "Current Internet Type");
        updateLteIcon();
    }

    @Override
    public void signalStrengthBarChange(boolean success) {
        NtgrLogger.ntgrLog("TopologyActivity", "Signal Strength bar");
        updateLteIcon();
    }

    @Override
    public void psServiceChange(boolean success) {
        NtgrLogger.ntgrLog("TopologyActivity", "psService");
        updateLteIcon();
    }

    /**
     * These overrides are required by the implemented callback interfaces and have no effect on
     * this screen.
     */
    @Override
    public void blankStateResult(@NonNull BlankStateResult blankStateResult) {
        // Not Implemented
    }

    @Override
    public void get2gInfoResults(boolean success, @NonNull BandStatus bandStatus) {
        // Not Implemented
    }

    @Override
    public void getTrafficMeterStatisticsResults(boolean success, @NonNull String todayConnectionTime, @NonNull String todayDownload, @NonNull String todayUpload, @NonNull String yesterdayConnectionTime, @NonNull String yesterdayDownload, @NonNull String yesterdayUpload, @NonNull String weekConnectionTime, @NonNull String weekDownload, @NonNull String weekUpload, @NonNull String monthConnectionTime, @NonNull String monthDownload, @NonNull String monthUpload, @NonNull String lastMonthConnectionTime, @NonNull String lastMonthDownload, @NonNull String lastMonthUpload, boolean isFromUpdateFeature) {
        // Not Implemented
    }

    @Override
    public void getTrafficMeterEnabledResults(boolean success, @NonNull String enabled, boolean isFromUpdateFeature) {
        // Not Implemented
    }

    @Override
    public void getCMMACAddressResults(boolean success, @NonNull String cmMacAddress) {
        // Not Implemented
    }

    @Override
    public void smsInfoChange(boolean success) {
        // Not Implemented
    }

    @Override
    public void deleteSatelliteResult(boolean success, @NonNull String deviceId) {
        // Not Implemented
    }

    @Override
    public void getCableStatusResults(boolean success, @NonNull String currentStatus, @NonNull String signalStrength) {
        // Not Implemented
    }

    @Override
    public void getSatelliteNumber(boolean success, int deviceCount) {
        // Not Implemented
    }

    @Override
    public void getCurrentSatellitesResult(boolean success, @NonNull List<Satellite> satelliteList) {
        // Not Implemented
    }

    @Override
    public void editRouterNameResult(boolean success) {
        // Not Implemented
    }

    @Override
    public void updateAttachedDevices(boolean success, @NonNull List<AttachedDevice> attachedDevicesArrayList, boolean fromUpdateTask) {
        // Not Implemented
    }

    public void setLineBetweenISPandRouter(@NonNull Canvas canvas, int width, float endTopPositionNetworkISPImage, @NonNull Paint paint, @NonNull Paint dottedRedPaint, @NonNull Paint transparentPaint, @NonNull Paint dottedTransparentPaint) {
        NtgrLogger.ntgrLog("TopologyActivity", "Show line between ISP and router");

        switch (routerStatusModel.getWanAccessType()) {
            case "WAN1_Only": {
                final float startX = width / 2.0f;
                final float stopX = width / 2.0f;
                float startY = endTopPositionNetworkISPImage;
                final float stopY = CustomDimension.topPoint;
                Path path = getPathToShow(startX, startY, stopX, stopY);

                // Any current type other than "1" draws the path with transparentPaint, keeping
                // the same geometry while hiding the line.
                if (routerStatusModel.getCurrentInternetType().equals("1")) {
                    canvas.drawPath(path, paint);
                } else {
                    canvas.drawPath(path, transparentPaint);
                }
                break;
            }
            case "WAN2_Only": {
                final float startXWAN2 = width / 2.0f;
                float startYWAN2 = endTopPositionNetworkISPImage;
                final float stopXWAN2 = width / 2.0f;
                float stopYWAN2 = CustomDimension.topPoint;
                Path pathWAN2 = getPathToShow(startXWAN2, startYWAN2, stopXWAN2, stopYWAN2);

                if (routerStatusModel.getCurrentInternetType().equals("2")) {
                    canvas.drawPath(pathWAN2, dottedRedPaint);
                } else {
                    canvas.drawPath(pathWAN2, dottedTransparentPaint);
                }
                break;
            }
            case "Failover": {
                float y = endTopPositionNetworkISPImage;
                float offset = 20.0f;
                float y1 = CustomDimension.topPoint;
                final float xWAN1 = width / 2.0f + offset;
                final float xWAN2 = width / 2.0f - offset;
                Path pathWAN1 = getPathToShow(xWAN1, y, xWAN1, y1);
                Path pathWAN2 = getPathToShow(xWAN2, y, xWAN2, y1);

                switch (routerStatusModel.getCurrentInternetType()) {
                    case "1":
                        canvas.drawPath(pathWAN1, paint);
                        canvas.drawPath(pathWAN2, dottedTransparentPaint);
                        break;
                    case "2":
                        canvas.drawPath(pathWAN1, transparentPaint);
                        canvas.drawPath(pathWAN2, dottedRedPaint);
                        break;
                    // Type "0" hides both Failover lines. Any other unknown type draws neither
                    // line.
                    case "0":
                        canvas.drawPath(pathWAN1, transparentPaint);
                        canvas.drawPath(pathWAN2, dottedTransparentPaint);
                        break;
                    default:
                        NtgrLogger.ntgrLog("TopologyActivity", "setLineBetweenISPandRouter: inner switch default case called, no action available.");
                        break;
                }
                break;
            }
            default:
                // Any other access type draws no link at all.
                NtgrLogger.ntgrLog("TopologyActivity", "setLineBetweenISPandRouter: outer switch default case called, no action available.");
                break;
        }
    }

    /**
     * Creates and returns a Path object with the specified start and stop coordinates.
     *
     * @param startX The X-coordinate of the starting point.
     * @param startY The Y-coordinate of the starting point.
     * @param stopX  The X-coordinate of the stopping point.
     * @param stopY  The Y-coordinate of the stopping point.
     * @return a Path object with the specified start and stop coordinates.
     */
    @NonNull
    public Path getPathToShow(float startX, float startY, float stopX, float stopY) {
        // Returns a single straight segment; both callers pass equal X values, so every link is
        // vertical.
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        return path;
    }

    /**
     * Update the LTE Related icons, colors, and status in the dynamic/program-generated view that displays the network map.
     */
    public void updateLteIcon() {
        NtgrLogger.ntgrLog("TopologyActivity", "Update Lte Icons in Network Map");

        ImageView ethernetIconImageView = null;
        ImageView signalBarIconImageView = null;

        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            if (customNetworkMapRender != null) {
                ethernetIconImageView = customNetworkMapRender.getEthernetImage();
                signalBarIconImageView = customNetworkMapRender.getSignalStrengthBarImage();
                customNetworkMapRender.invalidate();
            }
        } else {
            if (customNetworkMapRenderExt != null) {
                ethernetIconImageView = customNetworkMapRenderExt.getEthernetImage();
                signalBarIconImageView = customNetworkMapRenderExt.getSignalStrengthBarImage();
                customNetworkMapRenderExt.invalidate();
            }
        }

        // Both icons are required, since the steps below change them together.
        if (null != ethernetIconImageView && signalBarIconImageView != null) {
            switch (routerStatusModel.getWanAccessType()) {
                case "WAN2_Only":
                    ethernetIconImageView.setVisibility(View.INVISIBLE);
                    signalBarIconImageView.setVisibility(View.VISIBLE);
                    break;
                case "WAN1_Only":
                    ethernetIconImageView.setVisibility(View.VISIBLE);
                    signalBarIconImageView.setVisibility(View.INVISIBLE);
                    break;
                case "Failover":
                    ethernetIconImageView.setVisibility(View.VISIBLE);
                    signalBarIconImageView.setVisibility(View.VISIBLE);
                    break;
                default:
                    ethernetIconImageView.setVisibility(View.VISIBLE);
                    signalBarIconImageView.setVisibility(View.VISIBLE);
                    break;
            }

            switch (routerStatusModel.getCurrentInternetType()) {
                case "2": // LTE
                    ethernetIconImageView.setAlpha(0.6f);
                    signalBarIconImageView.setAlpha(1.0f);
                    break;
                case "1": // WAN
                    ethernetIconImageView.setAlpha(1.0f);
                    signalBarIconImageView.setAlpha(0.6f);
                    break;
                case "0": // None
                    ethernetIconImageView.setAlpha(0.6f);
                    signalBarIconImageView.setAlpha(0.6f);
                    break;
                default:
                    ethernetIconImageView.setAlpha(1.0f);
                    signalBarIconImageView.setAlpha(1.0f);
                    break;
            }

            // psService "NONE" forces the no-signal drawable; any other value, including null,
            // uses LteUIHelper's signal icon.
            if (routerStatusModel.getPsService() != null && routerStatusModel.getPsService().equals("NONE")) {
                signalBarIconImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bar_no_signal, getTheme()));
            } else {
                signalBarIconImageView.setImageDrawable(LteUIHelper.getSignalIcon(this, routerStatusModel));
            }
        }
    }

    /**
     * Empty like the other unused interface callbacks: these results are not needed by the map.
     */
    @Override
    public void wanIPInfoResult(boolean success, boolean success1) {
        // Not Implemented
    }

    @Override
    public void getSerialResult(@NonNull RouterInfoResult result) {
        // Not Implemented
    }

    @Override
    public void wirelessBroadbandInfoChange(boolean success, @NonNull BroadbandInfo result) {
        // Not Implemented
    }

    @Override
    public void getWPSStatusResult(boolean success, @NonNull Satellite satellite, @NonNull String result) {
        // Not Implemented
    }

    @Override
    public void editDeviceNameResult(boolean success) {
        // Not Implemented
    }

    @Override
    public void getSupportFeatureListXMLResults(boolean success, @NonNull FeatureList featureList) {
        // Not Implemented
    }

    @Override
    public void routerFoundResults(@NonNull DetectionResponse detectionResponse) {
        // Not Implemented
    }

    @Override
    public void routerAuthenticateResults(boolean success, boolean err, @NonNull String cookie) {
        // Not Implemented
    }

    @Override
    public void routerSsoLoginResults(boolean success, boolean success1, @NonNull String result, boolean loginViaLocalPassword) {
        // Not Implemented
    }
}
