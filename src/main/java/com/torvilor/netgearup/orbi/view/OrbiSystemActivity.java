/*
 * Shows the connected router together with its mesh satellites or extenders, chosen by the "type"
 * intent extra and the device class of routerStatusModel. onCreate binds the views, then
 * setRouterAndSatellites fills them. For the Orbi device class, initSatelliteArray splits the
 * satellites into outdoor, voice and regular lists, each with its own expandable list. For any
 * other class, extenders come from extServiceHashMap and a detection is sent to the gateway IP;
 * its answer arrives in extenderFoundResults, which fills the router header and stores the model
 * and host that handleRouterDetailsClick later needs.
 */
package com.torvilor.netgearup.orbi.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.BlankStateResult;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.RouterInfoResult;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the detect-router callback only while a gateway detection is running; of the
 * callback methods, only extenderFoundResults does any work.
 */
public class OrbiSystemActivity extends BaseActivity implements DeviceAPIController.DetectRouterCallBackHandler {

    private ImageView ivBack;
    private LinearLayout llVoiceRootHead, llSatelliteRootHead, llOutdoorRootHead, llRouterHead, llExtenders;
    /**
     * Defaults to "your_orbi" when no extra is given. "your_orbi" and "from_topology" both show
     * the router header, and "from_topology" also changes the origin tags and the satellite
     * source. Any other value is handled as the outdoor-lights view.
     */
    String type = "your_orbi";
    private RelativeLayout routerDetails;
    private ImageView ivHeroImage;
    private TextView routerModelInfo, satelliteTitle, tvRouterHeading, tvMyOrbiHeading;
    /**
     * Holds satellites with no LED lighting and no voice support; initSatelliteArray clears and
     * refills these three lists together.
     */
    private List<Satellite> satellitesList = new ArrayList<>();//current onbaord satellite list
    private ArrayList<Satellite> outdoorSatellitesList = new ArrayList<>(); //this will include only outdoor light satellite
    private ArrayList<Satellite> voiceSatellitesList = new ArrayList<>(); //this will include only voice satellite
    private ScrollView scrollView;
    /**
     * Both stay empty until a successful non-extender detection; while mRouterModel is empty, the
     * non-Orbi branches of handleRouterDetailsClick ignore the tap.
     */
    private String mRouterHostAddress = "";
    private String mRouterModel = "";
    private ExpandableHeightListView satelliteListView, outdoorSatelliteListView, voiceSatelliteListView;
    private SatelliteAdapter satelliteAdapter;
    private ExpandableHeightListView extenderListView;
    private ExtenderAdapter extenderAdapter;
    /**
     * Assigned only on the non-Orbi path when extServiceHashMap has entries; otherwise it stays
     * null.
     */
    private ArrayList<Extender> extenderArrayList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orbi_system);

        // Any other source keeps the "your_orbi" default.
        if (getIntent().hasExtra("type")) {//type is for your_orbi or outdoor_lights or from topology activity
            type = getIntent().getStringExtra("type");
        }
        // setRouterAndSatellites writes to the bound views, so the views must be looked up first.
        initializeViews();
        setRouterAndSatellites();
        scrollView.smoothScrollTo(0, 0);//scroll to top

        initializeListeners();
    }

    private void initializeViews() {
        routerModelInfo = findViewById(R.id.router_model_info);
        ivBack = findViewById(R.id.iv_back);
        ivHeroImage = findViewById(R.id.hero_image);
        routerDetails = findViewById(R.id.router_details);

        llRouterHead = findViewById(R.id.wifi_router_head);
        tvMyOrbiHeading = findViewById(R.id.tv_my_orbi_heading);

        scrollView = findViewById(R.id.scrollView);

        tvRouterHeading = findViewById(R.id.tv_router_head);
        satelliteTitle = findViewById(R.id.sattelite_title);
        satelliteListView = findViewById(R.id.satellite_list);
        outdoorSatelliteListView = findViewById(R.id.outdoor_satellite_list);
        voiceSatelliteListView = findViewById(R.id.voice_satellite_list);
        extenderListView = findViewById(R.id.extender_list);

        llOutdoorRootHead = findViewById(R.id.ll_root_orbi_outdoor);

        llSatelliteRootHead = findViewById(R.id.ll_root_orbi_satellite);

        llVoiceRootHead = findViewById(R.id.ll_root_orbi_voice);

        llExtenders = findViewById(R.id.ll_extenders);
    }

    /**
     * Picks the layout for the device class and fills headers, section visibility and adapters
     * from routerStatusModel.
     */
    private void setRouterAndSatellites() {

        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            NtgrLogger.ntgrLog("OrbiSystemActivity", "device class is orbi  model " + routerStatusModel.getModel());

            // Must run before the visibility checks below, because they decide each section from
            // how full its list is.
            initSatelliteArray();
            if ("your_orbi".equalsIgnoreCase(type) || "from_topology".equalsIgnoreCase(type)) {
                llRouterHead.setVisibility(View.VISIBLE);
                routerDetails.setVisibility(View.VISIBLE);
                // Voice section is shown here provisionally; the voice check further down hides it
                // again when there are no voice satellites.
                llVoiceRootHead.setVisibility(View.VISIBLE);

                if (ProductTypeUtils.isMeshRouter(routerStatusModel)) {
                    tvMyOrbiHeading.setText(getString(R.string.my_nighthawk_system));
                    tvRouterHeading.setText(R.string.nighthawk_router);
                } else {
                    tvMyOrbiHeading.setText(getString(R.string.my_orbis));
                    tvRouterHeading.setText(R.string.orbi_router);
                }
            } else {
                // Outdoor-lights view hides the router and voice sections and retitles the screen.
                llRouterHead.setVisibility(View.GONE);
                routerDetails.setVisibility(View.GONE);
                llVoiceRootHead.setVisibility(View.GONE);
                tvMyOrbiHeading.setText(getString(R.string.outdoor_lights));
            }

            // Regular satellites appear only for "your_orbi" or "from_topology". For example, type
            // "outdoor_lights" with two regular satellites still hides this section.
            if (satellitesList == null || satellitesList.isEmpty() || !("your_orbi".equalsIgnoreCase(type) || "from_topology".equalsIgnoreCase(type))) {
                llSatelliteRootHead.setVisibility(View.GONE);
            } else {
                llSatelliteRootHead.setVisibility(View.VISIBLE);
                if (ProductTypeUtils.isMeshRouter(routerStatusModel)) {
                    satelliteTitle.setText(getString(R.string.mesh_satellite_title));
                } else {
                    satelliteTitle.setText(getString(R.string.head_satellites));
                }

                satelliteAdapter = new SatelliteAdapter(this, R.layout.list_item_satellite, satellitesList);
                satelliteListView.setAdapter(satelliteAdapter);
                satelliteListView.setExpanded(true);
            }

            // Unlike the other two sections, this one depends only on the list, so outdoor
            // satellites show for every type.
            if (outdoorSatellitesList.isEmpty()) {
                llOutdoorRootHead.setVisibility(View.GONE);
            } else {
                llOutdoorRootHead.setVisibility(View.VISIBLE);

                // satelliteAdapter is reassigned for each shown section, so the field ends up
                // holding the last adapter created; if the voice section is shown, that adapter is
                // the only one onResume refreshes.
                satelliteAdapter = new SatelliteAdapter(this, R.layout.list_item_satellite, outdoorSatellitesList);
                outdoorSatelliteListView.setAdapter(satelliteAdapter);
                outdoorSatelliteListView.setExpanded(true);
            }

            if (voiceSatellitesList == null || voiceSatellitesList.isEmpty() || !("your_orbi".equalsIgnoreCase(type) || "from_topology".equalsIgnoreCase(type))) {
                llVoiceRootHead.setVisibility(View.GONE);
            } else {
                llVoiceRootHead.setVisibility(View.VISIBLE);

                satelliteAdapter = new SatelliteAdapter(this, R.layout.list_item_satellite, voiceSatellitesList);
                voiceSatelliteListView.setAdapter(satelliteAdapter);
                voiceSatelliteListView.setExpanded(true);
            }

            // A user-set device name wins over the model string.
            if (routerStatusModel.deviceName != null && !routerStatusModel.deviceName.isEmpty()) {
                routerModelInfo.setText(routerStatusModel.deviceName);
            } else {
                routerModelInfo.setText(routerStatusModel.getModel());
            }
            ivHeroImage.setImageResource(routerStatusModel.getRouterHeroImage());
        } else {

            NtgrLogger.ntgrLog("OrbiSystemActivity", "device class is not orbi");

            // Non-Orbi systems show a single router header and, below it, any extenders already
            // known in extServiceHashMap.
            tvMyOrbiHeading.setText(getString(R.string.my_nighthawk_system));
            llVoiceRootHead.setVisibility(View.GONE);
            llRouterHead.setVisibility(View.VISIBLE);
            routerDetails.setVisibility(View.VISIBLE);
            llSatelliteRootHead.setVisibility(View.GONE);
            llOutdoorRootHead.setVisibility(View.GONE);
            tvRouterHeading.setText(R.string.nighthawk_router);
            // Sends the detection asynchronously; it may instead hide the router header at once if
            // the gateway IP is a known extender.
            callDetectionOnGatewayIpAddress(true);

            if (routerStatusModel.extServiceHashMap.size() > 0) {
                llExtenders.setVisibility(View.VISIBLE);
                // Rows follow the iteration order of the map's values.
                extenderArrayList = new ArrayList(routerStatusModel.extServiceHashMap.values());

                extenderAdapter = new ExtenderAdapter(this, R.layout.list_item_satellite, extenderArrayList);
                extenderListView.setAdapter(extenderAdapter);
                extenderListView.setExpanded(true);
            } else {
                llExtenders.setVisibility(View.GONE);
            }
        }

    }

    private void initializeListeners() {
        ivBack.setOnClickListener(view -> onBackPressed());

        routerDetails.setOnClickListener(view -> handleRouterDetailsClick());

        // Each list click guards the position against its backing list before reading it, then
        // opens the satellite detail by MAC address. Satellites without a MAC are ignored.
        satelliteListView.setOnItemClickListener(((parent, view, position, id) -> {
            if (satellitesList.isEmpty() || satellitesList.size() <= position) {
                NtgrLogger.ntgrLog("OrbiSystemActivity", "satellitesList is empty");
                return;
            }
            Satellite satellite = satellitesList.get(position);
            if (satellite == null || satellite.getMacAddress() == null)
                return;
            navController.openSatelliteDetailActivity(satellite.getMacAddress(), 0, getFromActivity(), false);
        }));
        outdoorSatelliteListView.setOnItemClickListener(((parent, view, position, id) -> {
            if (outdoorSatellitesList.isEmpty() || outdoorSatellitesList.size() <= position) {
                NtgrLogger.ntgrLog("OrbiSystemActivity", "outdoorSatellitesList is empty");
                return;
            }
            Satellite satellite = outdoorSatellitesList.get(position);
            if (satellite == null || satellite.getMacAddress() == null)
                return;
            navController.openSatelliteDetailActivity(satellite.getMacAddress(), 0, getFromActivity(), false);
        }));
        voiceSatelliteListView.setOnItemClickListener(((parent, view, position, id) -> {
            if (voiceSatellitesList.isEmpty() || voiceSatellitesList.size() <= position) {
                NtgrLogger.ntgrLog("OrbiSystemActivity", "voiceSatellitesList is empty");
                return;
            }
            Satellite satellite = voiceSatellitesList.get(position);
            if (satellite == null || satellite.getMacAddress() == null)
                return;
            // Voice satellites report origin "fromVoice" instead of "fromOrbiSystemActivity",
            // unless the screen came from topology.
            navController.openSatelliteDetailActivity(satellite.getMacAddress(), 0, getFromVoiceActivity(), false);
        }));

        extenderListView.setOnItemClickListener(((parent, view, position, id) -> {
            if (extenderArrayList.isEmpty() || extenderArrayList.size() <= position) {
                NtgrLogger.ntgrLog("OrbiSystemActivity", "extenderArrayList is empty");
                return;
            }
            // If the tapped extender is the one the SOAP service is already addressing, or its MAC
            // matches per isMacAddressMatchedForExt, the detail screen opens for the current
            // device with an empty MAC. Any other extender opens the switch dialog for its host
            // address instead.
            if (extenderArrayList.get(position).hostAddress.equals(RouterBaseSoapService.getAddress()) || UtilityMethods.isMacAddressMatchedForExt(routerStatusModel, extenderArrayList.get(position).macAddress)) {
                navController.openSatelliteDetailActivity("", 0, "fromTopologyActivity", false);
                return;
            }

            navController.showExtSwitchViewDialog(this, extenderArrayList.get(position).model, upController, extenderArrayList.get(position).hostAddress);

        }));

    }

    /**
     * Orbi outside topology opens router settings, while from topology it opens the router's own
     * detail via its LAN MAC. Non-Orbi cases use the model and host that detection stored.
     */
    private void handleRouterDetailsClick() {
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            if (!"from_topology".equalsIgnoreCase(type)) {
                navController.openRouterSettings();
                return;
            }
            navController.openSatelliteDetailActivity(routerStatusModel.lanMacAddress, 0, "fromTopologyActivity", true);
        } else if (routerStatusModel.deviceClass.equals("Router")) {
            if (mRouterModel == null || mRouterModel.isEmpty())
                return;
            navController.openSatelliteDetailActivity("", 0, "fromTopologyActivity", true);
        } else {
            // Other classes offer to switch to the detected router at mRouterHostAddress.
            if (mRouterModel == null || mRouterModel.isEmpty())
                return;
            navController.showExtSwitchViewDialog(this, mRouterModel, upController, mRouterHostAddress);
        }
    }

    /**
     * Detects what device sits at the phone's gateway IP. With an empty IP nothing is sent, and
     * the header stays visible with whatever setRouterAndSatellites put there. isShowLoader
     * controls only the progress dialog.
     */
    private void callDetectionOnGatewayIpAddress(boolean isShowLoader) {
        String ipGateway = NetworkUtils.getIpAdress(this);
        if (!ipGateway.isEmpty()) {
            // Gateway is already a known extender, so there is no separate router to show and no
            // detection is needed.
            if (routerStatusModel.extServiceHashMap.containsKey(ipGateway)) {
                llRouterHead.setVisibility(View.GONE);
                routerDetails.setVisibility(View.GONE);
                return;
            }

            if (isShowLoader) {
                navController.showProgressDialog(this, getString(R.string.please_wait));
            }
            // Results must reach this activity under the callback key, so the UP handler is
            // dropped first; extenderFoundResults restores it in the reverse order.
            upController.unregisterUPCallbackHandler();
            deviceAPIController.registerDetectRouterCallBackHandler(this, "com.torvilor.netgearup.core.view.ORBI_SYSTEM_CALLBACK_KEY");
            NtgrEventManager.setPostDetectionSource("cs_manual_onboarding");
            // Sent with false and tagged with the same source string posted to NtgrEventManager
            // just above.
            deviceAPIController.sendDetectCurrentSettingsExtIpAddr(ipGateway, false, "cs_manual_onboarding");
        }
    }

    /**
     * Chooses the source list by type: currentSatellites for "your_orbi" or "outdoor_lights",
     * allSatellites for "from_topology". Each satellite goes into the first list it qualifies for:
     * LED value 1 means outdoor, AVS support of 1.0 or more means voice, and anything else is
     * regular. For example, a satellite with LED 1 and AVS 2.0 lands only in the outdoor list.
     */
    private void initSatelliteArray() {
        if (("outdoor_lights".equalsIgnoreCase(type)
                || "your_orbi".equalsIgnoreCase(type))
                && routerStatusModel.currentSatellites != null && !routerStatusModel.currentSatellites.isEmpty()
        ) {
            satellitesList.clear();
            outdoorSatellitesList.clear();
            voiceSatellitesList.clear();
            int size = routerStatusModel.currentSatellites.size();

            for (int i = 0; i < size; i++) {
                if (routerStatusModel.currentSatellites.get(i).getLightingLEDSupported() == 1) {
                    outdoorSatellitesList.add(routerStatusModel.currentSatellites.get(i));
                } else if (routerStatusModel.currentSatellites.get(i).getAvsSupport() >= 1.0) {
                    voiceSatellitesList.add(routerStatusModel.currentSatellites.get(i));
                } else {
                    satellitesList.add(routerStatusModel.currentSatellites.get(i));
                }
            }
        } else if ("from_topology".equalsIgnoreCase(type) && routerStatusModel.allSatellites != null && !routerStatusModel.allSatellites.isEmpty()) {
            satellitesList.clear();
            outdoorSatellitesList.clear();
            voiceSatellitesList.clear();
            int size = routerStatusModel.allSatellites.size();

            for (int i = 0; i < size; i++) {
                if (routerStatusModel.allSatellites.get(i).getLightingLEDSupported() == 1) {
                    outdoorSatellitesList.add(routerStatusModel.allSatellites.get(i));
                } else if (routerStatusModel.allSatellites.get(i).getAvsSupport() >= 1.0) {
                    voiceSatellitesList.add(routerStatusModel.allSatellites.get(i));
                } else {
                    satellitesList.add(routerStatusModel.allSatellites.get(i));
                }
            }
        } else {
            NtgrLogger.ntgrLog("OrbiSystemActivity", "No action required");
        }
    }

    /**
     * Keeps the same list reference handed to ArrayAdapter, so rows read directly from the
     * activity's list.
     */
    private class SatelliteAdapter extends ArrayAdapter<Satellite> {
        private List<Satellite> satellitesArrayList;

        public SatelliteAdapter(Context context, int textViewResourceId, List<Satellite> satelliteList) {
            super(context, textViewResourceId, satelliteList);
            this.satellitesArrayList = satelliteList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled row; otherwise the old view is refilled.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_satellite, parent, false);
            }

            TextView modelInfo = convertView.findViewById(R.id.router_model_info);
            ImageView modelImage = convertView.findViewById(R.id.hero_image);

            Satellite satellite = satellitesArrayList.get(position);
            // Falls back to the model name when the device name is missing or empty.
            if (satellite != null && satellite.getDeviceName() != null && !satellite.getDeviceName().isEmpty()) {
                modelInfo.setText(satellitesArrayList.get(position).getDeviceName());
            } else {
                modelInfo.setText(satellitesArrayList.get(position).getModelName());
            }
            // Outdoor LED satellites use a fixed drawable; other satellites look up their image by
            // model name.
            if (satellitesArrayList.get(position).getLightingLEDSupported() == 1) {
                modelImage.setImageResource(R.drawable.outdoor_orbi_satellite);
            } else {
                modelImage.setImageResource(routerStatusModel.getRouterHeroImage(satellitesArrayList.get(position).getModelName()));
            }

            return convertView;
        }
    }

    /**
     * Renders extender rows with the satellite row layout, showing model text and the matching
     * hero image.
     */
    private class ExtenderAdapter extends ArrayAdapter<Extender> {
        private List<Extender> extenderArrayList;

        public ExtenderAdapter(Context context, int textViewResourceId, List<Extender> extenderArrayList) {
            super(context, textViewResourceId, extenderArrayList);
            this.extenderArrayList = extenderArrayList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_satellite, parent, false);
            }

            TextView modelInfo = convertView.findViewById(R.id.router_model_info);
            ImageView modelImage = convertView.findViewById(R.id.hero_image);

            // With an empty list the row is returned unchanged, keeping any text a recycled view
            // already had.
            if (extenderArrayList != null && !extenderArrayList.isEmpty()) {
                if (extenderArrayList.get(position).model != null && !extenderArrayList.get(position).model.isEmpty()) {
                    modelInfo.setText(extenderArrayList.get(position).model);
                    modelImage.setImageResource(routerStatusModel.getRouterHeroImage(extenderArrayList.get(position).model));
                } else {
                    // An extender without a model is labelled and pictured as "EX7700".
                    modelInfo.setText("EX7700");
                    modelImage.setImageResource(routerStatusModel.getRouterHeroImage("EX7700"));
                }
            }

            return convertView;
        }
    }

    /**
     * Origin tag passed to the satellite detail screen, so it knows which screen opened it.
     */
    private String getFromActivity() {
        if ("from_topology".equalsIgnoreCase(type)) {
            return "fromTopologyActivity";
        } else
            return "fromOrbiSystemActivity";
    }

    private String getFromVoiceActivity() {
        if ("from_topology".equalsIgnoreCase(type)) {
            return "fromTopologyActivity";
        } else
            return "fromVoice";
    }

    @Override
    public void routerAuthenticateResults(boolean success, boolean accessDenied, @NonNull String errorCode) {
    }

    @Override
    public void getSerialResult(@NonNull RouterInfoResult routerInfoResult) {
    }

    @Override
    public void routerFoundResults(@NonNull DetectionResponse detectionResponse) {
    }

    /**
     * Cancels the progress dialog first, because callDetectionOnGatewayIpAddress may have shown
     * it. PD_SUCCESS for a non-extender fills the header and stores the host and model that
     * handleRouterDetailsClick needs. An extender result or any other error hides the header. A
     * null error changes no views, but the callbacks are still swapped back.
     */
    @Override
    public void extenderFoundResults(@NonNull DetectionResponse detectionResponse, @NonNull String extHostAddr) {
        navController.cancelProgressDialog();
        if (detectionResponse.detectionError != null) {
            switch (detectionResponse.detectionError) {
                case PD_SUCCESS -> {
                    if (!ProductTypeUtils.isExtender(detectionResponse.deviceClass)) {
                        llRouterHead.setVisibility(View.VISIBLE);
                        routerDetails.setVisibility(View.VISIBLE);
                        routerModelInfo.setText(detectionResponse.model);
                        ivHeroImage.setImageResource(routerStatusModel.getRouterHeroImage(detectionResponse.model));
                        mRouterHostAddress = extHostAddr;
                        mRouterModel = detectionResponse.model;
                    } else {
                        llRouterHead.setVisibility(View.GONE);
                        routerDetails.setVisibility(View.GONE);
                    }
                }
                default -> {
                    llRouterHead.setVisibility(View.GONE);
                    routerDetails.setVisibility(View.GONE);
                }
            }
        }

        // Undoes the registration swap made before detection, so later UP callbacks reach this
        // activity again.
        deviceAPIController.unRegisterDetectRouterCallbackHandler("com.torvilor.netgearup.core.view.ORBI_SYSTEM_CALLBACK_KEY");
        upController.registerUPCallBackHandler();
    }

    @Override
    public void blankStateResult(@NonNull BlankStateResult blankStateResult) {

    }

    @Override
    public void getSupportFeatureListXMLResults(boolean success, @NonNull FeatureList featureList) {

    }

    @Override
    public void routerSsoLoginResults(boolean success, boolean accessDenied, @NonNull String errorCode, boolean isBlankState) {

    }

    @Override
    public void get2gInfoResults(boolean success, @NonNull BandStatus bandStatus) {
    }

    /**
     * Kept empty on purpose, so the detection indicator is not shown when this screen resumes.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
        //Empty method so it will not call detection indicator
    }

    /**
     * Restarts device polling after leaving this screen and logs a debug event for it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NtgrEventManager.sendPollingDebug("SoapPollingResumed", "OrbiSystemActivity", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
        deviceAPIController.resumePolling();
    }

    /**
     * Redraws existing rows on return, for example after a satellite was renamed on the detail
     * screen; only the last-assigned satellite adapter and the extender adapter are refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (satelliteAdapter != null)
            satelliteAdapter.notifyDataSetChanged();

        if (extenderAdapter != null)
            extenderAdapter.notifyDataSetChanged();
    }
}
