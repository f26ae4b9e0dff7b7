/*
 * Runs the armor security dashboard. It first shows a score, three count tiles, a
 * most-blocked-threat carousel, a protected-device carousel and a recommendation pager from values
 * cached on routerStatusModel, then refreshes them from native SDK callbacks. onCreate starts the
 * load, which runs login, then the device list, then the threat list, each answered by an
 * overridden ...I callback. These callbacks update routerStatusModel, the tiles and the score, and
 * may finish a pending deep link. Later onResume calls reload after restoring threat data. State
 * is shared through routerStatusModel, deepLinkStatus and static ArmorUtils values.
 */
package com.torvilor.netgearup.core.view.armormodule;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.InitClass;
import com.lantavia.csdklib.TasksRequests;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.model.vo.notification.ArmorPushMetaData;
import com.torvilor.netgearup.core.model.vo.notification.Notification;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.Result;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.WeakSpotModel;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.utils.armormodule.DataOfSecurityScore;
import com.torvilor.netgearup.core.utils.armormodule.shape.CustomRectangleShape;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.netgearup.core.view.armormodule.adapter.BlockedThreatAdapter;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.ArmorSurveyHandler;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.SurveyCtaClickListener;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSdkCalculation;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;
import com.torvilor.netgearup.core.view.armormodule.viewpager.CustomViewPager;
import com.torvilor.netgearup.core.view.armormodule.viewpager.RecommandationFragmentAdapter;
import com.torvilor.nhora.analytics.AnalyticsImpl;
import com.torvilor.nhora.armor.ArmorBannerEvent;
import com.torvilor.nhora.armor.ArmorExpirationBannerUseCase;
import com.torvilor.nhora.armor.LegacyArmorDataProvider;
import com.torvilor.nhora.armor.armor_report.ArmorReportEvent;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;
import com.takusemba.spotlight.OnSpotlightStateChangedListener;
import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.target.CustomTarget;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity built on NativeArmorSDK, whose inherited calls (loginSetup, deviceList, getThreatsList,
 * getThreatGroupInfo) report back through the overridden callbacks below; it also handles view
 * clicks and survey CTA callbacks.
 */
public class ArmorSecurity extends NativeArmorSDK implements View.OnClickListener, SurveyCtaClickListener {

    private TextView  riskType, riskCount, riskName, riskDesc, unblockedCount, shieldedCount, protectedDeviceCount, mostBlockThrCount;
    private TextView  instalBtnTV;
    private TextView tvVulnCount;
    private TextView tvDeviceScannedCount;
    private ProgressBar prgUnProtectedCount, prgWeakSpotCount, prgShieldCount, prgRiskCount;
    private RecyclerView protectedDeviceRv;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout mostBlockedThreatHeader;
    private LinearLayout protectedDeviceParent;
    private RelativeLayout bannerRl;
    private TextView bannerText;
    private View unprotectedView, weakspotView, shieldedView;
    /**
     * Cover view that expiredCondition shows when onResume finds armor status 0.
     */
    private View blueCover;
    private DatabaseManager databaseManager;
    private NativeArmorSdkCalculation nativeArmorSdkCalculation;
    private RecommandationFragmentAdapter recommandationFragmentAdapter;
    /**
     * Kept so initViewPager can remove the previous listener before adding a new one; without it
     * every call would stack another listener and each page change would send repeated shown
     * events.
     */
    private ViewPager.OnPageChangeListener recommendationPageChangeListener;
    @Nullable
    protected CustomViewPager recommandationViewPager;
    @Nullable
    protected LinearLayout lLrecommandationViewPager;
    /**
     * Non-null only while the tour runs; onBackPressed ignores back while it is set, and the last
     * tour target resets it to null.
     */
    @Nullable
    protected Spotlight spotlight;
    /**
     * Margin in pixels, as setMargins takes them, used around tour messages.
     */
    private final int showCaseDefaultMargin = 20;
    /**
     * Token read from the launching intent and handed to loginSetup; communicateBDApi overwrites
     * it with the value it is called with.
     */
    private String  pairToken;
    private RelativeLayout armorDefinition;
    private TextView reccViewAll;

    @NonNull
    protected List<SecurityScoreModel> riskSecurityData = new ArrayList<>();
    /**
     * True from the moment the tour is scheduled until its last target ends; onResume skips the
     * expiry banner check while it is set.
     */
    protected boolean isArmorTourShowing = false;

    private List<DeviceList> mostBlockedThreatList = new ArrayList<>();
    private List<DeviceList> deviceLists = new ArrayList<>();
    @NonNull
    private List<DeviceList> activeDeviceList = new ArrayList<>();
    private List<DeviceList> protectedDevice = new ArrayList<>();
    private BlockedThreatAdapter blockedThreatAdapter;
    @NonNull
    private List<ShieldedThreatDetail> shieldedThreatDetails = new ArrayList<>();
    /**
     * True from onCreate until the first onResume finishes; it makes communicateBDApi log in with
     * this activity and stops onResume from repeating the load onCreate already started.
     */
    private boolean isFirstTime;
    private boolean isFromArmorSubscription;

    private BlockedThreatAdapter protectedDeviceAdapter;
    /**
     * Size of the last unfiltered threat list; later resumes write it back as the ArmorUtils total
     * threat count.
     */
    private int threatsOffset = 0;
    private FrameLayout scoreTile;

    public enum Tiles {
        ST_UNPROTECTED,
        ST_WEEKSPOT,
        ST_SHIELDED
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflated below uses the matching
        // product theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        NtgrLog.log("ArmorSecurity","onCreate"); //armor Dashboard
        setContentView(R.layout.activity_armor_security);
        // Both extras are read once; a missing isFromArmorSuscription extra counts as false, so
        // the report only opens later if the deep link asks for it.
        pairToken = getIntent().getStringExtra("pairToken");
        isFromArmorSubscription = getIntent().getBooleanExtra("isFromArmorSuscription", false);
        databaseManager = DatabaseManager.getInstance(this);
        nativeArmorSdkCalculation = new NativeArmorSdkCalculation();
        blueCover = findViewById(R.id.banner_view);
        mostBlockThrCount = findViewById(R.id.most_block_thr_count);
        protectedDeviceCount = findViewById(R.id.protected_device_count);
        instalBtnTV = findViewById(R.id.instal_btn_tv);
        scoreTile = findViewById(R.id.score_tile);
        scoreTile.setOnClickListener(this);

        bannerRl = findViewById(R.id.banner_rl);
        findViewById(R.id.banner_clickable).setOnClickListener(this);
        bannerText = findViewById(R.id.banner_text);
        prgRiskCount = findViewById(R.id.prg_risk_count);
        prgRiskCount.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.MULTIPLY);
        prgUnProtectedCount = findViewById(R.id.prg_unprotected_count);
        prgUnProtectedCount.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.MULTIPLY);
        prgShieldCount = findViewById(R.id.prg_shielded_count);
        prgShieldCount.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.MULTIPLY);
        prgWeakSpotCount = findViewById(R.id.prg_weakspot_count);
        prgWeakSpotCount.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.MULTIPLY);

        // The carousels start from the lists cached on routerStatusModel, with null replaced by
        // empty lists so the adapters and header checks have a list to hold; later callbacks
        // refill these same list objects in place.
        mostBlockedThreatList = routerStatusModel.getMostBlockedThreatList();
        if (mostBlockedThreatList == null) {
            mostBlockedThreatList = new ArrayList<>();
        }
        protectedDevice = routerStatusModel.getWeakSpotDevices();
        if (protectedDevice == null) {
            protectedDevice = new ArrayList<>();
        }

        // initUi must run before the tile setup below because it looks up the text views those
        // calls write to.
        initUi();
        // Cached counts are shown at once; the SDK callbacks overwrite them when fresh data
        // arrives.
        setUpTileViews(unblockedCount, nativeArmorSdkCalculation.getUnprotectedCount());
        setUpTileViews(tvVulnCount, tvDeviceScannedCount, routerStatusModel.getVulnerabilityCount(), routerStatusModel.getScannedDevices().size());
        setUpTileViews(shieldedCount, nativeArmorSdkCalculation.getTotalBlockedThreadCount());
        updateThreatsDesc();

        // For any active deep link, the survey handler decides from the screen, event id,
        // notification id and stored flag whether a survey is due.
        if(deepLinkStatus.getDeepLinkStatus()){
            ArmorSurveyHandler.checkIfArmorSurveyNeeded(this, deepLinkStatus.getDeepLinkCurrentScreen(), "BD", deepLinkStatus.getEventId(), deepLinkStatus.getNotificationId(), localStorageModel.isArmorSurveyShownFlag());
        }

        hideMostBlockedThreatheader();
        hideProtectedDeviceHeader();
        initBlockedThreatRv();
        initProtectedDeviceRV();
        // Smart-connect handling runs only for armor status 1 or 3.
        if(routerStatusModel.getArmorCurrentStatus() == 3 || routerStatusModel.getArmorCurrentStatus() == 1){
            conditionForSmartConnect(databaseManager);
        }

        // The shielded explanation card stays visible until its close button stores the flag in
        // onClick.
        if(!localStorageModel.isShieldedEduArmorStaus()){
            armorDefinition.setVisibility(View.VISIBLE);
        } else {
            armorDefinition.setVisibility(View.GONE);
        }
        // Set before armorNativeMethods so communicateBDApi takes the first-run login path; the
        // first onResume clears it.
        isFirstTime = true;
        armorNativeMethods();

        // A "security" deep link has landed here, so the landing event is recorded and the deep
        // link reset; the later callbacks then no longer see it as pending.
        if (deepLinkStatus.getDeepLinkStatus() && "security".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
            NtgrEventManager.setNotificationLanding("ArmorDashboard", deepLinkStatus.getDeepLink(), deepLinkStatus.getEventId(), deepLinkStatus.getFrom());
            resetDeepLinkStatus();
        }
    }

    /**
     * Looks up the remaining views and wires the click targets; protectedDeviceRv is looked up
     * again in initProtectedDeviceRV.
     */
    private void initUi(){
        NtgrLog.log("ArmorSecurity","initUi");
        armorDefinition = findViewById(R.id.armor_definition);
        ImageView shieldedCross = findViewById(R.id.shielded_cross);
        shieldedCross.setOnClickListener(this);
        unblockedCount = findViewById(R.id.unprotected_count);
        tvVulnCount = findViewById(R.id.tv_vuln_found_count);
        tvDeviceScannedCount = findViewById(R.id.tv_device_scanned_count);
        shieldedCount = findViewById(R.id.shielded_count);
        riskType = findViewById(R.id.risk_type);
        unprotectedView = findViewById(R.id.unprotected_view);
        weakspotView = findViewById(R.id.blockedthreat_view);

        protectedDeviceRv = findViewById(R.id.protected_device_rv);

        TextView protectDeviceVA = findViewById(R.id.protecteddevice_view_all);
        protectDeviceVA.setOnClickListener(this);
        shieldedView = findViewById(R.id.shielded_view);
        shieldedView.setOnClickListener(this);
        mostBlockedThreatHeader = findViewById(R.id.most_blocked_threat_header);
        protectedDeviceParent = findViewById(R.id.protected_device_header);
        ImageButton riskRightArrow = findViewById(R.id.risk_right_arrow);

        riskCount = findViewById(R.id.risk_count);
        riskName = findViewById(R.id.risk_name);
        riskDesc = findViewById(R.id.risk_desc);

        TextView mostBlockThrHeaderViewAll = findViewById(R.id.most_block_threat_view_all);
        reccViewAll = findViewById(R.id.recc_view_all);
        View imageButtonBack = findViewById(R.id.nighthawk_back);
        imageButtonBack.setOnClickListener(this);
        reccViewAll.setOnClickListener(this);
        unprotectedView.setOnClickListener(this);
        riskRightArrow.setOnClickListener(this);
        weakspotView.setOnClickListener(this);
        mostBlockThrHeaderViewAll.setOnClickListener(this);
    }

    /**
     * Dispatches by view id; most branches send a landing CTA event with the router serial before
     * navigating, and unknown ids only log.
     */
    @Override
    public void onClick(@NonNull View view) {
        NtgrLog.log("ArmorSecurity","onClick");
        int id = view.getId();
        if (id == R.id.score_tile) {
            NtgrEventManager.armorLandingCTAEvent("scoretile", routerStatusModel.getSerialNumber());
            navController.startArmorSecurityActivity();
        } else if (id == R.id.nighthawk_back) {
            onBackPressed();
        } else if (id == R.id.recc_view_all) {
            NtgrEventManager.armorLandingCTAEvent("viewallrecomm", routerStatusModel.getSerialNumber());
            // The event is sent on every tap, but navigation needs at least one recommendation.
            if (!riskSecurityData.isEmpty()) {
                navController.showRecommendationViewAllView();
            }
        } else if (id == R.id.unprotected_view) {
            NtgrEventManager.armorLandingCTAEvent("unprotectedtile", routerStatusModel.getSerialNumber());
            navController.navigateToUnprotectedList();
        } else if (id == R.id.shielded_view) {
            navController.showShieldedDevicesListAct("armor_security", "", null); //open threats detail
        } else if (id == R.id.blockedthreat_view) {
            NtgrEventManager.armorLandingCTAEvent("vulntile", routerStatusModel.getSerialNumber());
            openWeakSpotThreateDetail();
        } else if (id == R.id.most_block_threat_view_all) {
            NtgrEventManager.armorLandingCTAEvent("viewmostblocked", routerStatusModel.getSerialNumber());
            navController.showMostBlockedThreatDetail();
        } else if (id == R.id.banner_clickable) {
            // The interaction event wraps an expiration banner use case built from the billing
            // handler and router model, and the tap itself is then handed to the best-buy helper.
            AnalyticsImpl.getInstance().track(
                    new ArmorBannerEvent.Interaction(
                            new ArmorExpirationBannerUseCase(
                                    new LegacyArmorDataProvider(billingSdkHandler, routerStatusModel)
                            )
                    )
            );
            bestBuyHelper.onExpiryBannerClick(this, billingSdkHandler, true);
        } else if (id == R.id.shielded_cross) {
            // Hiding and persisting together keep the card hidden on later visits, since onCreate
            // checks the stored flag.
            armorDefinition.setVisibility(View.GONE);
            localStorageModel.saveShieldedEduOnArmorStatus(true);
        } else if (id == R.id.protecteddevice_view_all) {
            NtgrLog.log("ArmorSecurity", "NativeArmor : viewprotected");
            NtgrEventManager.armorLandingCTAEvent("viewprotected", routerStatusModel.getSerialNumber());
            // Navigation needs weak-spot devices on the model; with none the tap only logs and
            // sends the event.
            if (routerStatusModel.getWeakSpotDevices() != null && !routerStatusModel.getWeakSpotDevices().isEmpty()) {
                navController.showUnprotectedDeviceListAct(ApiConstants.DeviceType.FOR_PROTECTED_DEVICES.name());
            }
        } else {
            NtgrLog.log("ArmorSecurity", "onClick: default case called, no action available.");
        }
    }

    /**
     * Billing callback for an unregistered product; opens the cart through the billing handler.
     */
    public void productNotRegisteredCallBack(){
        NtgrLog.log("ArmorSecurity","productNotRegisteredCallBack()");
        billingSdkHandler.openBdCart(this);
    }

    /**
     * Billing completion callback: "1017" refreshes purchased contracts and returns to the
     * overview, "1018", "1019" and "1024" return to the overview without the refresh, and any
     * other code leaves the user on this screen.
     */
    public void finishBillingCallBack(@NonNull String errorCode, @NonNull String errorMessage){
        NtgrLog.log("ArmorSecurity","finishBillingCallBack()..." + errorCode);
        switch (errorCode) {
            case "1017":
                billingSdkHandler.refreshGetPurchasedContractsData();
                navController.showOverview(routerStatusModel.deviceClass);
                break;
            case "1018":
            case "1019":
            case "1024":
                navController.showOverview(routerStatusModel.deviceClass);
                break;
            default:
                NtgrLog.log("ArmorSecurity","finishBillingCallBack() default case, User coming by press back button... stop user on the same last screen");
                break;
        }
    }

    /**
     * Billing initialization failure; navController shows the error with the code and message it
     * was given.
     */
    public void errorBillingInitializationCallBack(@NonNull String errorCode, @NonNull String errorMessage){
        NtgrLog.log("ArmorSecurity","errorBillingInitializationCallBack()..." + errorCode);
        navController.showBillingInitializationError(this, errorCode, errorMessage);
    }

    private void openWeakSpotThreateDetail() {
        NtgrLog.log("ArmorSecurity", "openWeakSpotThreateDetail");
        navController.showWeakspotThreatDetail("armor_security", "", null); //open vulnerability detail
    }

    /**
     * A trial report link ("armorReportForTrial") opened while armor is no longer a trial, and not
     * from a subscription, gets a dialog and an analytics event instead, and the normal data load
     * continues. In every other case the report opens and no load is started from here. The deep
     * link is reset in both cases.
     */
    private void openArmorReportDetail() {
        NtgrLog.log("ArmorSecurity", "openArmorReportDetail");
        NtgrLog.log("ArmorSecurity","openArmorReportDetail: isFromArmorSubscription= "+ isFromArmorSubscription+", DeepLinkCurrentScreen = "+ deepLinkStatus.getDeepLinkCurrentScreen()+", isArmorTrial= "+ armorHelper.isArmorTrial());
        if(!isFromArmorSubscription && !TextUtils.isEmpty(deepLinkStatus.getDeepLinkCurrentScreen()) && deepLinkStatus.getDeepLinkCurrentScreen().equalsIgnoreCase("armorReportForTrial") && !armorHelper.isArmorTrial()){
            //show alert
            navController.showGenericDialog(this, getString(R.string.armor_trial_dialog_title), getString(R.string.armor_trial_dialog_message), getString(R.string.sat_deferral_popup_cta_text));
            AnalyticsImpl.getInstance().track(new ArmorReportEvent("ArmorSummaryReportUnavailablePopUp", ArmorUtils.getHardwareBundle(), routerStatusModel.getSerialNumber(), deepLinkStatus.getFrom()));
            callArmorSynchronousAPI();
        } else{
            //open armor report
            navController.showArmorReportDetail(deepLinkStatus.getFrom());
        }
        resetDeepLinkStatus();
    }
    /**
     * Handles a threat-list push. The notification for the deep-link event id carries JSON
     * metadata whose device id chooses between the shielded list, when the device is in the active
     * MAC map, and the invalid-device popup. With no notification or no device data it falls back
     * to the shielded list.
     */
    private void openMostBlockedThreatScreen(){
        Notification notification = ArmorUtils.getNotificationForEventId(deepLinkStatus.getEventId());
        if(notification != null){
            NtgrLog.log("ArmorSecurity", "openMostBlockedThreatScreen eventId "+notification.getEventId());
            String metaData = notification.getMetaData();
            Gson gson = new Gson();
            // Gson returns null for null metadata, which the check below turns into the
            // shielded-list fallback.
            ArmorPushMetaData armorPushMetaData = gson.fromJson(metaData, ArmorPushMetaData.class);
            if(armorPushMetaData != null && armorPushMetaData.getData() != null){
                if(ArmorUtils.getArmorActiveDeviceMacMap().containsKey(armorPushMetaData.getData().getDeviceId())){
                    NtgrLog.log("ArmorSecurity", "openMostBlockedThreatScreen Armor Device is active");
                    openShieldedDevicesList();
                } else {
                    //Show alert
                    showInvalidDevicePopUp(armorPushMetaData.getData().getDeviceId());
                }
            }else {
                NtgrLog.log("ArmorSecurity", "openMostBlockedThreatScreen metadata or deviceId not found");
                openShieldedDevicesList();
            }

        } else {
            NtgrLog.log("ArmorSecurity", "openMostBlockedThreatScreen  notification is null " + deepLinkStatus.getEventId());
            openShieldedDevicesList();
        }
    }
    private void openShieldedDevicesList(){
        navController.showShieldedDevicesListAct("armor_security", "", null); //open threats detail
    }
    /**
     * A device id that ArmorUtils still finds among armor devices, but that is not active, gets
     * the push-tapped event, a deep-link reset and the error popup; an unknown id falls back to
     * the shielded list.
     */
    private void showInvalidDevicePopUp(@Nullable String deviceId){
        DeviceList device = ArmorUtils.getArmorDevice(deviceId);
        if(device != null){
            NtgrEventManager.sendInactiveBlockedThreatPushTapped();
            resetDeepLinkStatus();
            NtgrLog.log("ArmorSecurity", "showInvalidDevicePopUp Armor Device for "+deviceId+" "+device.getDisplayName());
            ArmorUtils.showArmorThreatVulErrorPopup(this, getString(com.torvilor.netgearup.R.string.armor_threat_info_error_title), getString(com.torvilor.netgearup.R.string.armor_threat_info_error_des),
                    getString(com.torvilor.netgearup.R.string.armor_threat_list_cta), false);
        } else {
            NtgrLog.log("ArmorSecurity", "showInvalidDevicePopUp deviceList is out of  Armor Devices");
            openShieldedDevicesList();
        }
    }

    /**
     * Shows the header when the most-blocked list has items and hides it when the list is null or
     * empty.
     */
    private void hideMostBlockedThreatheader() {
        NtgrLog.log("ArmorSecurity", "hideMostBlockedThreatheader");
        if (mostBlockedThreatList != null && !mostBlockedThreatList.isEmpty()) {
            mostBlockedThreatHeader.setVisibility(View.VISIBLE);
        } else {
            mostBlockedThreatHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the protected-device header only when protectedDevice has items; null or empty hides
     * it.
     */
    private void hideProtectedDeviceHeader() {
        NtgrLog.log("ArmorSecurity", "hideProtectedDeviceHeader");
        if (protectedDevice != null) {
            NtgrLog.log("ArmorSecurity", "hideProtectedDeviceHeader-->" + protectedDevice.size());
        }

        if (protectedDevice != null && !protectedDevice.isEmpty()) {
            protectedDeviceParent.setVisibility(View.VISIBLE);
        } else {
            protectedDeviceParent.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the SDK load only when UpdateScoreFactory says a call is needed for the current
     * router model. The blocking progress dialog appears only while no score text has been shown
     * yet, so reloads after a score exists run without it.
     */
    private void armorNativeMethods() {
        NtgrLog.log("ArmorSecurity", "armorNativeMethods");
        final UpdateScoreFactory updateFactory = UpdateScoreFactory.getInstance(this);
        if (updateFactory.shouldCSDKMethodCall(routerStatusModel)) {
            if(TextUtils.isEmpty(riskCount.getText().toString())) {
                navController.showProgressDialog(this, getString(R.string.authorising));
            }
            communicateBDApi(pairToken);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NtgrLog.log("ArmorSecurity","onResume");
        // Registering here lets navController reach this instance; onDestroy unregisters it.
        navController.registerArmorSecurityActivity(this);
        applicationLifecycleHandler.registerWizardController(upController);
        NtgrLog.log("ArmorSecurity", " On resume  routerDeviceId =  " + ArmorUtils.getRouterDevice(routerStatusModel).getDeviceId());
        // Paired with the unregister in onStop under the same "ArmorSecurity" tag.
        ArmorSurveyHandler.INSTANCE.registerCTACallbackListener(this, "ArmorSecurity");
        // The current system notification setting is stored on the router model on every resume.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        routerStatusModel.setPushEnable(areNotificationsEnabled);
        final UpdateScoreFactory updateFactory = UpdateScoreFactory.getInstance(this);
        updateFactory.hitScoreCalcFromDashBoard();
        NtgrLog.log("ArmorSecurity", "inside onResume() score calculated. Score : " + updateFactory.getUpdateFact(routerStatusModel));
        // On returns after the first resume, the threats saved by updateThreats go back into the
        // model and the total threat count is restored from threatsOffset before the reload. The
        // first resume skips this because onCreate already started the load.
        if (!isFirstTime) {
            if(!shieldedThreatDetails.isEmpty()){
                routerStatusModel.getShieldedThreatDetails().clear();
                routerStatusModel.getShieldedThreatDetails().addAll(shieldedThreatDetails);
            }
            ArmorUtils.setTotalThreats(threatsOffset);
            NtgrLog.log("ArmorSecurity", "onResume: threatsOffset size : "+threatsOffset);
            armorNativeMethods();
        }
        isFirstTime = false;
        // The expiry banner is checked only when no tour is running or due and the status is 1 or
        // 3. Status 0 instead shows the cover and leaves for the activation screen.
        if (!isArmorTourShowing && isArmorTourShown() && (routerStatusModel.getArmorCurrentStatus() == 1 || routerStatusModel.getArmorCurrentStatus() == 3)) {
            viewChangeForExpWithIn30Days(routerStatusModel.getBdExpireTimeMillis());
        } else if (routerStatusModel.getArmorCurrentStatus() == 0){
            expiredCondition(true);
            showBdActivationIfArmorNotActivated();
        }else{
            NtgrLog.log("ArmorSecurity", " No action required");
        }

        // Recommendations are reloaded from the database on every resume.
        initViewPager();
        // One-shot refresh that clears the flag first. The model's weak-spot list is copied before
        // clear() because protectedDevice may be the very list object the model returned in
        // onCreate, and clearing it first would then empty the source.
        if(ArmorUtils.isAllowUpdatingList()){
            ArmorUtils.setAllowUpdatingList(false);
            List<DeviceList> weakSpotDevices = new ArrayList<>(routerStatusModel.getWeakSpotDevices());
            protectedDevice.clear();
            protectedDevice.addAll(weakSpotDevices);
            protectedDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ArmorSurveyHandler.INSTANCE.unRegisterCTACallbackListener("ArmorSecurity");
    }

    /**
     * Rounds the score, shows it, and swaps the score spinner for the number once text is present.
     * An upload happens only for status 1 or 3 with the model's upload state equal to the
     * UPLOAD_SCORE_ENABLED ordinal; the disabled ordinal and any other value only log.
     */
    private void setCSSforScoreAndDesc(float finalScore) {
        NtgrLog.log("ArmorSecurity", "setCSSforScoreAndDesc");
        int sScore = ArmorUtils.getRoundedScore(finalScore);
        setScore(sScore);

        if(!TextUtils.isEmpty(riskCount.getText().toString())) {
            prgRiskCount.setVisibility(View.INVISIBLE);
            riskCount.setVisibility(View.VISIBLE);
        }
        String sScoreData = new Gson().toJson(databaseManager.getAllDataFromSecurityTabe());
        NtgrLog.log("ArmorSecurity", "core detail before hit api" + sScoreData);

        if(!(routerStatusModel.getArmorCurrentStatus() == 1 || routerStatusModel.getArmorCurrentStatus() == 3)){
            NtgrLog.log("ArmorSecurity", "Score can not upload to CHP due to armor is not activated");
        } else if(routerStatusModel.isScoreApplicableForCloud() == ArmorUtils.UploadScoreType.UPLOAD_SCORE_ENABLED.ordinal()){
            hitScoreToCHPCloud(sScore);
        } else if(routerStatusModel.isScoreApplicableForCloud() == ArmorUtils.UploadScoreType.UPLOAD_SCORE_DISABLED.ordinal()){
            NtgrLog.log("ArmorSecurity", "Score can not upload to CHP due to non initialize.");
        } else{
            NtgrLog.log("ArmorSecurity", "Score can not upload to CHP due to same as last score calculation");
        }
    }

    /**
     * DataOfSecurityScore picks the color, title and description resources for this score, and the
     * vulnerability spinners are hidden with it.
     */
    private void setScore(int sScore) {
        NtgrLog.log("ArmorSecurity", "setScore");
        DataOfSecurityScore dataOfSecurityScore = new DataOfSecurityScore();
        DataOfSecurityScore.ScoreCSS scoreCSS = dataOfSecurityScore.getObjectAccordingScore(sScore);
        riskCount.setText(String.valueOf(sScore));
        riskCount.setTextColor(getResources().getColor(scoreCSS.getColor()));
        riskName.setText(getResources().getString(scoreCSS.getScoreTitle()));
        riskDesc.setText(getResources().getString(scoreCSS.getDesc()));
        hideVulnerabilityProgress();
    }

    /**
     * Sends the score with JSON built from the criteria rows the database returns. This happens
     * only when a CAM access token and a stored device id for this router serial are both
     * non-empty. Success records the score as the last uploaded one; failure only logs.
     */
    private void hitScoreToCHPCloud(final int sScore) {
        NtgrLog.log("ArmorSecurity", "hitScoreToCHPCloud");
        NtgrLog.log("ArmorSecurity", "score in dashboard ==" + sScore);
        List<SecurityScoreModel> modelList = databaseManager.getDataWhereIncludeIsEqZero();
        final List<JsonObject> mainObject = deviceAPIController.getJsonFromSecurityCriteria(modelList);
        if(!TextUtils.isEmpty(CamWrapper.get().getAccessToken()) && !TextUtils.isEmpty(localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken()))) {
            NtgrLog.log("ArmorSecurity", "Score uploading to cloud");
            armorHelper.hitNativeArmorScoreSetApi(sScore, mainObject, new ArmorHelper.SetScoreForNativeArmorCallback() {
                @Override
                public void success(@NonNull BaseResModel baseResponseModel) {
                    ArmorUtils.saveLocallyLastUploadedScore(localStorageModel, sScore);
                }

                @Override
                public void failure(@Nullable String responseBody, int errorCode) {
                    NtgrLog.log("ArmorSecurity", "hitScoreToCHPCloud  -> failure : error message : " + responseBody + " error code : " + errorCode);
                }
            });
        }
    }

    /**
     * Called from onResume, handleUIChanges and the tour, so each call looks the views up again,
     * reloads recommendations and replaces the adapter.
     */
    protected void initViewPager() {
        NtgrLog.log("ArmorSecurity", "initViewPager");
        lLrecommandationViewPager = findViewById(R.id.recommandation_view_pager);
        recommandationViewPager = findViewById(R.id.kk_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // clear() empties the previous list object before the field points at the newly loaded
        // list, so a list obtained earlier through getRiskSecurityData ends up empty.
        riskSecurityData.clear();
        riskSecurityData = ArmorUtils.getRecommendationList(routerStatusModel, databaseManager);
        ArmorUtils.checkDataForDeleteRecommendation(riskSecurityData, databaseManager, routerStatusModel.getSerialNumber());
        // With no recommendations the section is hidden and the method returns, leaving the
        // previous adapter and page listener in place.
        if (riskSecurityData.isEmpty()) {
            if (lLrecommandationViewPager != null) {
                lLrecommandationViewPager.setVisibility(View.GONE);
            }
            return;
        }
        setRecViewAllVisibility(riskSecurityData.size());
        // The first page is reported here because onPageSelected only fires when the page changes.
        ArmorUtils.sendArmorRecommendationShownEvent(riskSecurityData.get(0).getType(), this);
        if (lLrecommandationViewPager != null) {
            lLrecommandationViewPager.setVisibility(View.VISIBLE);
        }

        recommandationFragmentAdapter = new RecommandationFragmentAdapter(getSupportFragmentManager(), riskSecurityData, routerStatusModel);
        if (recommandationViewPager != null) {
            recommandationViewPager.setAdapter(recommandationFragmentAdapter);

            recommandationViewPager.setAnimationEnabled(true);
            recommandationViewPager.setFadeEnabled(true);
            recommandationViewPager.setFadeFactor(0.6f);

            tabLayout.setupWithViewPager(recommandationViewPager, true);
            // Removing the old listener keeps one listener per pager, so each page change sends a
            // single shown event.
            if (recommendationPageChangeListener != null) {
                recommandationViewPager.removeOnPageChangeListener(recommendationPageChangeListener);
            }
            recommendationPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Reads the field at selection time, i.e. the list the current adapter was
                    // built from.
                    NtgrLog.log("ArmorSecurity", "recommandationViewPager.onPageSelected position is: " + position + ": recomendation type is:" + riskSecurityData.get(position).getType());
                    ArmorUtils.sendArmorRecommendationShownEvent(riskSecurityData.get(position).getType(), ArmorSecurity.this);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            recommandationViewPager.addOnPageChangeListener(recommendationPageChangeListener);



        }
    }

    /**
     * Horizontal carousel of most-blocked-threat devices. A tap opens device detail by the
     * attached device's MAC, or the security screen for the device's first MAC; a device with
     * neither does nothing.
     */
    private void initBlockedThreatRv() {
        NtgrLog.log("ArmorSecurity","initBlockedThreatRv");
        // A LayoutManager can belong to only one RecyclerView, so each carousel gets a new
        // instance; the shared field keeps whichever was created last.
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        RecyclerView blockedThreatRv = findViewById(R.id.blocked_threat_rv);
        blockedThreatRv.setLayoutManager(linearLayoutManager);
        blockedThreatAdapter = new BlockedThreatAdapter(ApiConstants.FromThreatAdapter.FROM_ARMOR_MOST_BLOCK_THREAT,
                ArmorSecurity.this, mostBlockedThreatList, false, routerStatusModel, false, this.localStorageModel) {
            @Override
            protected void imageOnClickCallBack(@NonNull Object sObject, int pos, @NonNull ApiConstants.FromThreatAdapter fromThreatAdapter) {
                if (fromThreatAdapter == ApiConstants.FromThreatAdapter.FROM_ARMOR_MOST_BLOCK_THREAT) {
                    NtgrLog.log("ArmorSecurity", "NativeArmor : viewdevdetails");
                    NtgrEventManager.armorLandingCTAEvent("viewdevdetails", routerStatusModel.getSerialNumber());
                    final DeviceList deviceList = (DeviceList) sObject;
                    if (deviceList.getAttachedDevice() != null) {
                        navController.navigateToDeviceDetail(ArmorSecurity.this, deviceList.getAttachedDevice().getMacAddress(), localStorageModel);
                    } else if (deviceList.getMacs() != null && !deviceList.getMacs().isEmpty()) {
                        navController.navigateToSecurityActivity(ArmorSecurity.this, deviceList.getMacs().get(0), "devicedetail");
                    }
                }
            }
        };
        blockedThreatRv.setAdapter(blockedThreatAdapter);
    }
    /**
     * Same setup for the weak-spot devices backed by protectedDevice; unlike the blocked-threat
     * carousel, the CTA event is sent on every tap before the adapter source is checked.
     */
    private void initProtectedDeviceRV() {
        NtgrLog.log("ArmorSecurity", "initProtectedDeviceRV");
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        protectedDeviceRv = findViewById(R.id.protected_device_rv);
        protectedDeviceRv.setLayoutManager(linearLayoutManager);
        protectedDeviceAdapter = new BlockedThreatAdapter(ApiConstants.FromThreatAdapter.FROM_ARMOR_PROTECTED_DEVICE,
                ArmorSecurity.this, protectedDevice, false, routerStatusModel, false, this.localStorageModel) {
            @Override
            protected void imageOnClickCallBack(@NonNull Object sObject, int pos, @NonNull ApiConstants.FromThreatAdapter fromThreatAdapter) {
                NtgrLog.log("ArmorSecurity", "NativeArmor : viewdevdetails");
                NtgrEventManager.armorLandingCTAEvent("viewdevdetails", routerStatusModel.getSerialNumber());
                if (fromThreatAdapter == ApiConstants.FromThreatAdapter.FROM_ARMOR_PROTECTED_DEVICE) {
                    final DeviceList deviceList = (DeviceList)  sObject;
                    if (deviceList.getAttachedDevice() != null) {
                        navController.navigateToDeviceDetail(ArmorSecurity.this, deviceList.getAttachedDevice().getMacAddress(), localStorageModel);
                    } else if (deviceList.getMacs() != null && !deviceList.getMacs().isEmpty()) {
                        navController.navigateToSecurityActivity(ArmorSecurity.this, deviceList.getMacs().get(0), "devicedetail");
                    }
                }
            }
        };
        protectedDeviceRv.setAdapter(protectedDeviceAdapter);
    }

    /**
     * Builds the header as label plus count in parentheses, e.g. count 3 gives the
     * protected_device string followed by " (3)".
     */
    public void setTextOnProtectedDeviceCount(int count) {
        NtgrLog.log("ArmorSecurity", "setTextOnProtectedDeviceCount");
        String text = getResources().getString(R.string.protected_device) + " (" + count + ")";
        protectedDeviceCount.setText(text);
    }

    /**
     * Same format for the most-blocked header, e.g. count 5 gives the most_block_threat string
     * followed by " (5)".
     */
    public void setTextOnMostBlockCount(int count) {
        NtgrLog.log("ArmorSecurity", "setTextOnMostBlockCount");
        String text = getResources().getString(R.string.most_block_threat) + " (" + count + ")";
        mostBlockThrCount.setText(text);
    }

    /*-----------------NATIVE BD API -----------*/
    private void communicateBDApi(@NonNull String pairToken) {
        // Entry to the load chain. The first run logs in with this activity. A later run logs in
        // with the app context only when the SDK reports no session, and an existing session goes
        // straight to the data calls. Login results arrive in loginResponseI.
        NtgrLog.log("ArmorSecurity", "communicateBDApi");
        this.pairToken = pairToken;
        showProgressHideText();
        if (isFirstTime) {
            loginSetup(this, pairToken);
        } else if (!InitClass.isLoggedIn(this)) {
            loginSetup(getAppContext(), pairToken);
        } else {
            callArmorSynchronousAPI();
        }
    }

    /**
     * Spinners replace the counts only while the score text is empty, before any score has been
     * shown; later reloads keep the previous numbers visible.
     */
    private void showProgressHideText() {
        if (TextUtils.isEmpty(riskCount.getText().toString())) {
            NtgrLog.log("ArmorSecurity", "score is empty");
            prgWeakSpotCount.setVisibility(View.VISIBLE);
            prgUnProtectedCount.setVisibility(View.VISIBLE);
            prgShieldCount.setVisibility(View.VISIBLE);
            prgRiskCount.setVisibility(View.VISIBLE);

            unblockedCount.setVisibility(View.INVISIBLE);
            tvVulnCount.setVisibility(View.INVISIBLE);
            tvDeviceScannedCount.setVisibility(View.INVISIBLE);
            riskCount.setVisibility(View.INVISIBLE);
            shieldedCount.setVisibility(View.INVISIBLE);
        } else {
            NtgrLog.log("ArmorSecurity", "score is not empty");
        }
    }

    /**
     * With CDIL and Circle v2 support, connected devices are refreshed before the SDK device list
     * is requested; otherwise the list is requested directly. Either way the result arrives in
     * deviceListI.
     */
    private void callArmorSynchronousAPI() {
        if(FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)){
            NtgrLog.log("ArmorSecurity", "callArmorSynchronousAPI CDIL supported");
            hitGetConnectedDevicesAPI();
        } else{
            NtgrLog.log("ArmorSecurity", "callArmorSynchronousAPI CDIL not supported");
            deviceList(getAppContext());
        }
    }

    /**
     * After login the dialog is dismissed and handleArmorReportDeepLink either opens the report or
     * continues with callArmorSynchronousAPI.
     */
    @Override
    protected void loginResponseI(@NonNull Object object) {
        NtgrLog.log("ArmorSecurity", "loginResponseI : login res" + object);
        navController.cancelProgressDialog();
        showProgressHideText();
        handleArmorReportDeepLink();
    }

    /**
     * Parses the device list JSON into deviceLists and rebuilds the notification map. It then
     * refreshes protection data, requests threats and updates the vulnerability counts.
     * updateSecurityData must come before updateVulnerabilityStatus because it refreshes
     * activeDeviceList.
     */
    @Override
    protected void deviceListI(@NonNull Object object) {
        NtgrLog.log("ArmorSecurity", "deviceListI : device list" + object);
        deviceLists.clear();
        Type type = new TypeToken<List<DeviceList>>() {
        }.getType();
        final Gson gson = new Gson();
        deviceLists = gson.fromJson(object.toString(), type);

        NtgrLog.log("ArmorSecurity", "deviceListI: deviceLists size: "+deviceLists.size());
        ArmorUtils.createNotificationMap(DatabaseManager.getInstance(this).getNotifications());
        updateSecurityData();
        // The threat result arrives in getThreatI; updateThreatsTile later appends "+" once the
        // stored total reaches 100.
        getThreatsList(nativeArmorSdkCalculation.getNoOfDaysOldMillSec(this, routerStatusModel), 100, 0);
        updateVulnerabilityStatus();
    }

    /**
     * Rebuilds the active-device MAC map that threat filtering and deep links rely on. It stores
     * the lists computed by NativeArmorSdkCalculation on the router model and refreshes the
     * protected carousel and the unprotected tile. The install button shows only when at least one
     * device is unprotected.
     */
    private void updateSecurityData() {
        NtgrLog.log("ArmorSecurity", "updateSecurityData");
        ArmorUtils.createArmorActiveDeviceMap(routerStatusModel.getAttachedDevices(), deviceLists, routerStatusModel.lanMacAddress);
        nativeArmorSdkCalculation.getLocalProtectionCount(deviceLists, routerStatusModel);
        routerStatusModel.setNativeArmorSdkDeviceList(deviceLists);
        routerStatusModel.setUnprotectedDeviceListArmor(nativeArmorSdkCalculation.getUnprotectedDeviceList());
        routerStatusModel.setProtectedDeviceListArmor(nativeArmorSdkCalculation.getProtectedDeviceList());
        routerStatusModel.setWeakSpotDevices(nativeArmorSdkCalculation.getWeakSpotThreat());
        routerStatusModel.setVulnerabilityDevice(nativeArmorSdkCalculation.getVulnerabilityDevices());
        protectedDeviceAdapter.notifyDataChanged(routerStatusModel.getWeakSpotDevices());
        if (nativeArmorSdkCalculation.getUnprotectedCount() > 0) {
            instalBtnTV.setVisibility(View.VISIBLE);
        } else {
            instalBtnTV.setVisibility(View.GONE);
        }
        setUpTileViews(unblockedCount, nativeArmorSdkCalculation.getUnprotectedCount());
        routerStatusModel.setLocalProtection(nativeArmorSdkCalculation.getUnprotectedCount());
        // activeDeviceList is replaced rather than updated in place, so updateVulnerabilityStatus
        // has to run after this.
        activeDeviceList = CDManagmentHelper.sortBDSDKDevices(1, ArmorUtils.getActiveDevices(routerStatusModel.getNativeArmorSdkDeviceList(), routerStatusModel));
    }

    /**
     * Acts only on an active "vulnList" deep link; it is checked from handleUIChanges and again
     * after a VA scan summary is parsed.
     */
    private void handleVulnerabilityDeepLink() {
        NtgrLog.log("ArmorSecurity", "handleVulnerabilityDeepLink");
        if (deepLinkStatus.getDeepLinkStatus() && "vulnList".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
            navController.cancelProgressDialog();
            openWeakSpotThreateDetail();
        }
    }

    /**
     * For an active "threatList" deep link, a threat group id found for the notification leads to
     * the group lookup. Without one, the dialog is dismissed and the most-blocked threat handling
     * runs.
     */
    private void handleThreatDeepLink() {
        NtgrLog.log("ArmorSecurity", "handleThreatDeepLink "+deepLinkStatus.getEventId()+": deepLinkStatus: "+ deepLinkStatus);
        if (deepLinkStatus.getDeepLinkStatus() && "threatList".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
            String eventId = deepLinkStatus.getEventId();
            Notification notification = ArmorUtils.getNotificationForEventId(deepLinkStatus.getEventId());
            String threatGroupId =  ArmorUtils.getDeepLinkThreatGroupId(notification, eventId);
            if(!TextUtils.isEmpty(threatGroupId)){
                NtgrLog.log("ArmorSecurity", "handleThreatDeepLink -> ThreatGroupId is present :"+threatGroupId);
                handleThreatGroupDeeplink(notification, eventId, threatGroupId);
            } else {
                navController.cancelProgressDialog();
                openMostBlockedThreatScreen();
            }
        }
    }

    /**
     * The report opens when the screen was launched from a subscription, for an active
     * "armorReport" deep link, or whenever the current screen is "armorReportForTrial", even with
     * the deep-link flag off. Every other case continues the data load.
     */
    private void handleArmorReportDeepLink() {
        NtgrLog.log("ArmorSecurity", "handleArmorReportDeepLink: isFromArmorSubscription = "+isFromArmorSubscription+" deepLinkStatus = "+deepLinkStatus.getDeepLinkStatus());
        if(isFromArmorSubscription || ((deepLinkStatus.getDeepLinkStatus()) && "armorReport".equals(deepLinkStatus.getDeepLinkCurrentScreen())) || "armorReportForTrial".equals(deepLinkStatus.getDeepLinkCurrentScreen())){
            openArmorReportDetail();
        } else {
            callArmorSynchronousAPI();
        }
    }

    /**
     * The active-device result is only logged here.
     */
    @Override
    protected void activeDevicesI(@NonNull Object object) {
        NtgrLog.log("ArmorSecurity", "activeDevicesI : active device" + object);
    }

    /**
     * Threat result handler. It filters threats to active devices, handles a pending threat deep
     * link, updates the blocked count on the model and tile, recalculates the score and queues the
     * list refresh.
     */
    @Override
    protected void getThreatI(@NonNull Object object) {
        NtgrLog.log("ArmorSecurity", "getThreatI : get threat" + object);
        // This local list shadows the field of the same name; the field is filled inside
        // updateThreats.
        final List<ShieldedThreatDetail> shieldedThreatDetails = CDManagmentHelper.parseShieldedThreatResponse(object);
        List<ShieldedThreatDetail> filterList = updateThreats(shieldedThreatDetails);
        handleThreatDeepLink();
        nativeArmorSdkCalculation.calculateBlockThreatCount(filterList);
        routerStatusModel.setFilterdFromBlockList(nativeArmorSdkCalculation.getFilterdFromBlockList());
        routerStatusModel.setBlockThreat(nativeArmorSdkCalculation.getTotalBlockedThreadCount());
        updateThreatsTile(shieldedCount, nativeArmorSdkCalculation.getTotalBlockedThreadCount());
        prgShieldCount.setVisibility(View.GONE);
        shieldedCount.setVisibility(View.VISIBLE);

        // The three score types are registered with the factory before it is asked for the new
        // score.
        List<SecurityScoreInit.ScoreType> scoreTypes = new ArrayList<>();
        scoreTypes.add(SecurityScoreInit.ScoreType.ST_LOCAL_PROTECTION);
        scoreTypes.add(SecurityScoreInit.ScoreType.ST_VULNERABLE_DEVICES);
        scoreTypes.add(SecurityScoreInit.ScoreType.ST_BLOCKED_THREATS);
        UpdateScoreFactory.getInstance(this).addScoreTypeInList(scoreTypes);
        float finalScore = UpdateScoreFactory.getInstance(this).getUpdateFact(routerStatusModel);
        NtgrLog.log("ArmorSecurity", "inside threatCountI() score calculated. Score : " + finalScore);
        setCSSforScoreAndDesc(finalScore);
        // Posting runs handleUIChanges on the main thread after this callback has returned.
        new Handler(getMainLooper()).post(() -> {
            handleUIChanges();
        });
    }

    /**
     * Sets the total threat count only while it is 0, as onDestroy leaves it, so the first fetch
     * of a screen instance defines it. threatsOffset keeps the unfiltered size: 120 threats of
     * which 80 are on active devices give an offset of 120 and a returned list of 80. The model's
     * list is seeded only when null or empty.
     */
    @NonNull
    private List<ShieldedThreatDetail> updateThreats(@NonNull List<ShieldedThreatDetail> list) {
        NtgrLog.log("ArmorSecurity", "updateThreats: threats.size() = "+list.size());
        if(ArmorUtils.getTotalThreats() == 0){
            ArmorUtils.setTotalThreats(list.size());
        }
        threatsOffset = list.size();
        List<ShieldedThreatDetail> filterList = CDManagmentHelper.filterActiveThreatList(list, ArmorUtils.getArmorActiveDeviceMacMap());
        shieldedThreatDetails.clear();
        shieldedThreatDetails.addAll(filterList);
        if( routerStatusModel.getShieldedThreatDetails()==null || routerStatusModel.getShieldedThreatDetails().isEmpty()){
            routerStatusModel.setShieldedThreatDetails(filterList);
        }
        return filterList;
    }

    /**
     * While a deep link is pending, the dialog stays up for the navigation that follows. The
     * most-blocked list is recomputed from the device threat map and shared with the model.
     * protectedDevice is refilled from the model's weak-spot devices, and then headers, adapters
     * and recommendations are updated.
     */
    private void handleUIChanges() {
        if ((!(deepLinkStatus.getDeepLinkStatus()))) {
            navController.cancelProgressDialog();
        }
        mostBlockedThreatList.clear();
        mostBlockedThreatList.addAll(nativeArmorSdkCalculation.updateMostBlockThreatListView(CDManagmentHelper.getDeviceThreatMap(), deviceLists, ArmorUtils.getArmorActiveDeviceMacMap()));
        routerStatusModel.setMostBlockedThreatList(mostBlockedThreatList);
        // Copied before clear(), for the same shared-list reason as in onResume.
        List<DeviceList> weakSpotDevices = new ArrayList<>(routerStatusModel.getWeakSpotDevices());
        protectedDevice.clear();
        protectedDevice.addAll(weakSpotDevices);
        hideMostBlockedThreatheader();
        hideProtectedDeviceHeader();
        blockedThreatAdapter.notifyDataChanged(mostBlockedThreatList);
        initViewPager();
        handleVulnerabilityDeepLink();
    }

    /**
     * Every active device counts as scanned and their vulnerabilities are summed; relies on
     * activeDeviceList from updateSecurityData.
     */
    private void updateVulnerabilityStatus() {
        routerStatusModel.setScannedDevices(activeDeviceList);
        routerStatusModel.setVulnerabilityCount(ArmorUtils.getVulnerabilityCount(activeDeviceList));
        NtgrEventManager.sendVulnerabilityScanEvent("Dashboard_VulnCount", String.valueOf(routerStatusModel.getVulnerabilityCount()));
        setUpTileViews(tvVulnCount, tvDeviceScannedCount, routerStatusModel.getVulnerabilityCount(), routerStatusModel.getScannedDevices().size());
        hideVulnerabilityProgress();
    }

    /**
     * A VA scan summary becomes the weak-spot model. Any other task is parsed as a network scan,
     * and the scanned and vulnerable counts are recomputed against the active MAC map.
     */
    @Override
    protected void getTaskSummaryI(@NonNull Object object, @NonNull TasksRequests.TASKS tasks,@NonNull DeviceList deviceList) {
        NtgrLog.log("ArmorSecurity", "getTaskSummaryI :    task type:" + tasks + "threat summary : " + object);
        if (tasks == TasksRequests.TASKS.TASK_ID_VA_SCAN) {
            getObjectFromTaskSummary(object.toString());
        } else {
            routerStatusModel.setNwScanVulnerabilitisModel(ArmorUtils.getNwScanVulnerabilitiesModel(object.toString()));
            ArmorUtils.setDeviceScannedAndVulnerabilityCount(routerStatusModel, ArmorUtils.getArmorActiveDeviceMacMap());
            NtgrEventManager.sendVulnerabilityScanEvent("Dashboard_VulnCount", String.valueOf(routerStatusModel.getVulnerabilityCount()));
            setUpTileViews(tvVulnCount, tvDeviceScannedCount, routerStatusModel.getVulnerabilityCount(), routerStatusModel.getScannedDevices().size());
            hideVulnerabilityProgress();
        }
    }

    /**
     * Any SDK error ends the spinners and shows the last stored score, so the screen does not stay
     * in its loading state. A loginSetup error shows an alert and closes the activity; a
     * getThreatsGroupInfo error falls back to the most-blocked threat handling.
     */
    @Override
    protected void onErrorI(@NonNull Object object, @NonNull String nativeSdkMethodType) {
        NtgrLog.log("ArmorSecurity", "onErrorI : nativeMethod " + nativeSdkMethodType);

        hideVulnerabilityProgress();
        prgShieldCount.setVisibility(View.GONE);
        shieldedCount.setVisibility(View.VISIBLE);
        prgRiskCount.setVisibility(View.INVISIBLE);
        riskCount.setVisibility(View.VISIBLE);
        setScore(localStorageModel.getLastNativeScore());

        NtgrLog.log("ArmorSecurity", "Armor activity: armor api error" + object);
        navController.cancelProgressDialog();
        if ("loginSetup".equalsIgnoreCase(nativeSdkMethodType)) {
            navController.showAlertAndDismissActivity(this, getResources().getString(R.string.bdsdk_login_failure_msg));
        }
        if ("getThreatsGroupInfo".equalsIgnoreCase(nativeSdkMethodType)) {
            navController.cancelProgressDialog();
            openMostBlockedThreatScreen();
        }

    }

    @Override
    protected void getScanReportSummary(@NonNull Object object, @NonNull TasksRequests.TASKS task) {

    }

    @Override
    protected void getThreatsInfoI(@NonNull Object object) {

    }

    @Override
    protected void listRuleI(@NonNull Object object) {

    }

    @Override
    protected void onErrorI(@NonNull Object object, @NonNull String s,@NonNull TasksRequests.TASKS tasks,@NonNull DeviceList deviceList) {

    }

    @Override
    protected void onScanReportError(@NonNull DataError dataError, @NonNull TasksRequests.TASKS task, boolean isArmorRelatedSDK) {

    }

    @Override
    protected void removeRuleI(@NonNull Object object) {

    }

    @Override
    protected void setRuleI(@NonNull Object object, boolean isRoutineTaskMethodType) {

    }

    @Override
    protected void startScanReportResult(@NonNull Object object, @NonNull TasksRequests.TASKS task) {

    }

    /**
     * Stores the parsed group threats on the model. A single threat opens its detail directly,
     * with the router device id and a device name resolved from deviceLists. Any other size,
     * including an empty list, opens the group list. A null list only dismisses the dialog.
     */
    @Override
    protected void getThreatGroupInfoI(@NonNull Object object){
        NtgrLog.log("ArmorSecurity", "getThreatGroupInfoI : response is" + object);
        routerStatusModel.setThreatGroupThreatList(CDManagmentHelper.parseShieldedThreatResponse(object));
        if(routerStatusModel.getThreatGroupThreatList() != null){
            NtgrLog.log("ArmorSecurity", "Threat Group response size is:" + routerStatusModel.getThreatGroupThreatList().size());
            if (routerStatusModel.getThreatGroupThreatList().size() == 1) {
                NtgrEventManager.armorLandingCTAEvent("viewthreatsdetail", routerStatusModel.getSerialNumber());
                ShieldedThreatDetail shieldedThreatDetail = routerStatusModel.getThreatGroupThreatList().get(0);
                //Open Threat detail directly
                navController.showShieldedDevicesDetailsAct(this, shieldedThreatDetail, ArmorUtils.getRouterDevice(routerStatusModel).getDeviceId(), "armor_security", ArmorUtils.getThreatDeviceName(deviceLists, shieldedThreatDetail, routerStatusModel)); //open shielded detail screen
            } else {
                navController.openThreatGroupListActivity();
            }
        }
        navController.cancelProgressDialog();
    }

    /**
     * Resetting the total threats to 0 lets updateThreats set it again on the next screen
     * instance.
     */
    @Override
    protected void onDestroy() {
        NtgrLog.log("ArmorSecurity","onDestroy");
        ArmorUtils.setTotalThreats(0);
        routerStatusModel.setFromDebugArmor(false);
        navController.unRegisterArmorSecurityActivity();
        super.onDestroy();
    }

    private void setUpTileViews(@NonNull TextView tilesView, int count) {
        NtgrLog.log("ArmorSecurity", "setUpTileViews : count " + count);
        tilesView.setText(String.valueOf(count));
    }

    private void setUpTileViews(@NonNull TextView tilesView, @NonNull TextView deviceScannedTV, int count, int deviceScannedCount) {
        NtgrLog.log("ArmorSecurity", "setUpTileViews : count " + count);
        tilesView.setText(String.valueOf(count));
        deviceScannedTV.setText(String.valueOf(deviceScannedCount));
    }

    /**
     * Appends "+" when the ArmorUtils total is 100 or more: count 37 with total 120 shows "37+",
     * with total 40 shows "37".
     */
    private void updateThreatsTile(@NonNull TextView tilesView, int count){
        NtgrLog.log("ArmorSecurity", "updateThreatsTile : count "+count);
        String totalCount = ArmorUtils.getTotalThreats()>=100 ? count+"+" : String.valueOf(count);
        tilesView.setText(totalCount);
    }

    /**
     * Fills the tile description format with 15 after a recent armor purchase and with 60
     * otherwise.
     */
    private void updateThreatsDesc(){
        if (ArmorUtils.isArmorPurchaseRecently(this, routerStatusModel)) {
            riskType.setText(getString(R.string.armor_threats_tile_desc, 15));
        } else {
            riskType.setText(getString(R.string.armor_threats_tile_desc, 60));
        }
    }

    /**
     * Accepts the summary either with a "result" wrapper, parsed directly as WeakSpotModel, or as
     * a bare result, which is wrapped with id 1 and jsonrpc "2.0" to match. On a parse exception
     * the error is logged, nothing is stored on the model, and the empty model is returned.
     */
    private WeakSpotModel getObjectFromTaskSummary(@NonNull String taskSummaryNumber) {
        NtgrLog.log("ArmorSecurity", "getObjectFromTaskSummary");
        WeakSpotModel weakSpotModel = new WeakSpotModel();
        try {
            JSONObject jsonObject = new JSONObject(taskSummaryNumber);
            boolean hasResult = jsonObject.has("result");
            if (hasResult) {
                weakSpotModel = new Gson().fromJson(taskSummaryNumber, WeakSpotModel.class);
            } else {
                Result result = new Gson().fromJson(taskSummaryNumber, Result.class);
                weakSpotModel.setId(1);
                weakSpotModel.setJsonrpc("2.0");
                weakSpotModel.setResult(result);
            }
            routerStatusModel.setWeakSpotModel(weakSpotModel);
            handleVulnerabilityDeepLink();
        } catch (Exception e) {
            NtgrLog.log("ArmorSecurity", "Armour Security", e);
        }
        return weakSpotModel;
    }

    /**
     * Asks the billing handler for the expiry state for this date; the callback sets the banner
     * views and sends the shown event only when the state says the banner is shown.
     */
    protected void viewChangeForExpWithIn30Days(long date) {
        NtgrLog.log("ArmorSecurity", "viewChangeForExpWithIn30Days...CHP cloud date time " + date);
        billingSdkHandler.checkArmorExpiryDate(this.getLocalClassName(), date, routerStatusModel, state -> {
            ArmorExpirationBannerUseCase.setBannerFromState(
                    state,
                    ArmorSecurity.this,
                    bannerRl,
                    bannerText,
                    null
            );
            if (state.getShowBanner()) {
                AnalyticsImpl.getInstance().track(
                        new ArmorBannerEvent.Shown(
                                new ArmorExpirationBannerUseCase(
                                        new LegacyArmorDataProvider(billingSdkHandler, routerStatusModel)
                                )
                        )
                );
            }
        });
    }

    /**
     * Shows the cover view for true and hides it for false.
     */
    private void expiredCondition(boolean isExpired) {
        NtgrLog.log("ArmorSecurity", "expiredCondition : " + isExpired);
        if (isExpired) {
            blueCover.setVisibility(View.VISIBLE);
        } else {
            blueCover.setVisibility(View.GONE);
        }
    }

    /**
     * Status 0 ends the dashboard timing, opens activation and finishes this screen.
     */
    private void showBdActivationIfArmorNotActivated() {
        NtgrLog.log("ArmorSecurity", "showBdActivationIfArmorNotActivated");
        if (routerStatusModel.getArmorCurrentStatus() == 0) {
            TransitionTracker.get().end("ArmorDashboard");
            navController.showBdActivationActivity(0, 0, "", true);
            finish();
        }
    }

    /**
     * Back does nothing while the tour spotlight is set. Otherwise a pending survey for a
     * "security" deep link starts instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        NtgrLog.log("ArmorSecurity", "onBackPressed");
        if (spotlight == null) {
            if(ArmorSurveyHandler.INSTANCE.isSurveyRequired() && "security".equalsIgnoreCase(ArmorSurveyHandler.INSTANCE.getDeepLink())){
                ArmorSurveyHandler.INSTANCE.startSurvey(this);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Every focus change, gained or lost, rechecks the tour; checkArmorTour's own guard keeps it
     * from starting twice.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        NtgrLog.log("ArmorSecurity", "onWindowFocusChanged " + hasFocus);
        checkArmorTour();
    }

    /**
     * Stores the tour as shown before it starts, so it runs at most once across visits. It waits
     * for the next global layout of the recommendation section so the target positions are
     * measured, and the listener removes itself so it fires only once.
     */
    private void checkArmorTour() {
        NtgrLog.log("ArmorSecurity", "checkArmorTour");
        if (spotlight == null && !isArmorTourShown()) {
            localStorageModel.saveArmorDemoTourShow(true);
            isArmorTourShowing = true;
            if (lLrecommandationViewPager != null) {
                lLrecommandationViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                lLrecommandationViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                showArmorTour();
                                NtgrEventManager.armorDemoTourEventEvent("Start", routerStatusModel.getSerialNumber());
                            }
                        }
                );
            }
        } else {
            NtgrLog.log("ArmorSecurity", "checkArmorTour : spotlight already created or Armor tour already shown.");
        }
    }

    /**
     * True, meaning no tour is due, once the flag is stored, when the status is anything other
     * than 1, or when armor is not enabled in the router's base response.
     */
    private boolean isArmorTourShown(){
        return (localStorageModel.isArmorDemoTourShow() || ((routerStatusModel.getArmorCurrentStatus() != 1) || !ArmorUtils.isArmorEnabled(routerStatusModel.getBaseResponseModel())));
    }

    /**
     * Builds the spotlight targets in order: score tile, unprotected tile, vulnerability tile,
     * threats tile and, when present, the recommendation pager. initShowCaseMessage positions each
     * overlay from its target's window rect. The threats target's end sets pager padding to 0
     * before the pager is highlighted. The pager's end restores padding 40, clears spotlight and
     * isArmorTourShowing, and runs the expiry banner check that onResume skipped.
     */
    protected void showArmorTour(){
        NtgrLog.log("ArmorSecurity", "showArmorTour");
        LayoutInflater layoutInflater = LayoutInflater.from(ArmorSecurity.this);
        List<CustomTarget> targets = new ArrayList<>();
        // Passing a new FrameLayout as root attaches the inflated content to it, and inflate
        // returns that FrameLayout, which is then positioned.
        View scoreTileView = layoutInflater.inflate(R.layout.showcase_content, new FrameLayout(this));
        initShowCaseMessage(scoreTileView, getPoint(scoreTile), R.id.score_tile);
        CustomTarget scoreTileCustomTarget = new CustomTarget.Builder(ArmorSecurity.this)
                .setPoint(findViewById(R.id.score_tile))
                .setShape(new CustomRectangleShape(scoreTile))
                .setDuration(10L)
                .setOverlay(scoreTileView)
                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<CustomTarget>() {
                    @Override
                    public void onStarted(@NonNull CustomTarget target) {
                        NtgrLog.log("ArmorSecurity", "showArmorTour : onStarted -> scoreTile");
                    }

                    @Override
                    public void onEnded(@NonNull CustomTarget target) {
                        NtgrLog.log("ArmorSecurity", "showArmorTour : onEnded -> scoreTile");
                    }
                })
                .build();
        targets.add(scoreTileCustomTarget);

        View unprotectedViewView = layoutInflater.inflate(R.layout.showcase_content, new FrameLayout(this));
        initShowCaseMessage(unprotectedViewView, getPoint(unprotectedView), R.id.unprotected_view);
        CustomTarget unprotectedViewTarget = new CustomTarget.Builder(ArmorSecurity.this)
                .setPoint(findViewById(R.id.unprotected_view))
                .setShape(new CustomRectangleShape(unprotectedView))
                .setDuration(10L)
                .setOverlay(unprotectedViewView)
                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<CustomTarget>() {
                    @Override
                    public void onStarted(@NonNull CustomTarget target) {
                        NtgrLog.log("ArmorSecurity", "showArmorTour : onStarted -> unprotected_view");
                    }

                    @Override
                    public void onEnded(@NonNull CustomTarget target) {
                        NtgrLog.log("ArmorSecurity", "showArmorTour : onEnded -> unprotected_view");
                    }
                })
                .build();
        targets.add(unprotectedViewTarget);

        View weakspotViewView = layoutInflater.inflate(R.layout.showcase_content, new FrameLayout(this));
        initShowCaseMessage(weakspotViewView, getPoint(weakspotView), R.id.blockedthreat_view);
        CustomTarget weakspotViewTarget = new CustomTarget.Builder(ArmorSecurity.this)
                .setPoint(findViewById(R.id.blockedthreat_view))
                .setShape(new CustomRectangleShape(weakspotView))
                .setOverlay(weakspotViewView)
                .setDuration(10L)
                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<CustomTarget>() {
                    @Override
                    public void onStarted(@NonNull CustomTarget target) {
                        NtgrLog.log("ArmorSecurity", "showArmorTour : onStarted -> blockedthreat_view");
                    }

                    @Override
                    public void onEnded(@NonNull CustomTarget target) {
                        NtgrLog.log("ArmorSecurity", "showArmorTour : onEnded -> blockedthreat_view");
                    }
                })
                .build();
        targets.add(weakspotViewTarget);

        View shiledViewView = layoutInflater.inflate(R.layout.showcase_content, new FrameLayout(this));
        initShowCaseMessage(shiledViewView, getPoint(shieldedView), R.id.shielded_view);
        CustomTarget shiledViewTarget = new CustomTarget.Builder(ArmorSecurity.this)
                .setPoint(findViewById(R.id.shielded_view))
                .setShape(new CustomRectangleShape(shieldedView))
                .setDuration(10L)
                .setOverlay(shiledViewView)
                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<CustomTarget>() {
                    @Override
                    public void onStarted(@NonNull CustomTarget target) {
                        NtgrLog.log("ArmorSecurity", "showArmorTour : onStarted -> shielded_view");
                    }

                    @Override
                    public void onEnded(@NonNull CustomTarget target) {
                        NtgrLog.log("ArmorSecurity", "showArmorTour : onEnded -> shielded_view");
                        if (recommandationViewPager != null) {
                            recommandationViewPager.updatePadding(ArmorSecurity.this, 0);
                        }
                        initViewPager();
                    }
                })
                .build();
        targets.add(shiledViewTarget);

        View recommandationViewView = layoutInflater.inflate(R.layout.showcase_content, new FrameLayout(this));
        if (recommandationViewPager != null) {
            initShowCaseMessage(recommandationViewView, getPoint(recommandationViewPager), R.id.kk_pager);
            CustomTarget recommandationViewPagerTarget = new CustomTarget.Builder(ArmorSecurity.this)
                    .setPoint(findViewById(R.id.kk_pager))
                    .setShape(new CustomRectangleShape(recommandationViewPager))
                    .setDuration(10L)
                    .setOverlay(recommandationViewView)
                    .setOnSpotlightStartedListener(new OnTargetStateChangedListener<CustomTarget>() {
                        @Override
                        public void onStarted(@NonNull CustomTarget target) {
                            NtgrLog.log("ArmorSecurity", "showArmorTour : onStarted -> kk_pager");
                        }

                        @Override
                        public void onEnded(@NonNull CustomTarget target) {
                            NtgrLog.log("ArmorSecurity", "showArmorTour : onEnded -> kk_pager");
                            recommandationViewPager.updatePadding(ArmorSecurity.this, 40);
                            initViewPager();
                            NtgrEventManager.armorDemoTourEventEvent("Finish", routerStatusModel.getSerialNumber());
                            // Clearing spotlight lets back presses through again and leaves the
                            // stored flag as the only guard against a rerun.
                            spotlight = null;
                            isArmorTourShowing = false;
                            viewChangeForExpWithIn30Days(routerStatusModel.getBdExpireTimeMillis());
                        }
                    })
                    .build();
            targets.add(recommandationViewPagerTarget);
        }

        spotlight = Spotlight.with(this)
                .setOverlayColor(R.color.show_case_overlay_color)
                .setDuration(10L)
                .setTargets(targets)
                .setClosedOnTouchedOutside(true)
                .setOnSpotlightStateListener(new OnSpotlightStateChangedListener() {
                    @Override
                    public void onStarted() {
                        NtgrLog.log("ArmorSecurity", "showArmorTour : onStarted -> Spotlight");
                    }

                    @Override
                    public void onEnded() {
                        NtgrLog.log("ArmorSecurity", "showArmorTour : onEnded -> Spotlight");
                    }
                });
        spotlight.start();
    }

    /**
     * Positions a tour message relative to its target rect and picks the arrow corner and text by
     * target id. The score tile message spans the width below the tile, and the unprotected one
     * starts at the tile's right edge. The vulnerability message sits below its tile from its left
     * edge, and the pager message sits above the pager. Unknown ids only log.
     */
    @NonNull
    private View initShowCaseMessage(@NonNull View view, @NonNull Rect point, int resourceId) {
        NtgrLog.log("ArmorSecurity", "initShowCaseMessage");
        TextView message = view.findViewById(R.id.tv_content);
        LinearLayout topLeft = view.findViewById(R.id.ll_top_left);
        LinearLayout topRight = view.findViewById(R.id.ll_top_right);
        LinearLayout bottomLeft = view.findViewById(R.id.ll_bottom_left);
        ImageView imgTopLeft = view.findViewById(R.id.img_top_left);
        ImageView imgTopRight = view.findViewById(R.id.img_top_right);
        ImageView imgBottomLeft = view.findViewById(R.id.img_bottom_left);
        if (resourceId == R.id.score_tile) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(showCaseDefaultMargin, point.bottom, showCaseDefaultMargin, 0);
            view.setLayoutParams(layoutParams);
            topRight.setVisibility(View.VISIBLE);
            imgTopRight.setImageResource(R.drawable.arrow_up);
            message.setText(R.string.armor_showcase_score);
        } else if (resourceId == R.id.unprotected_view) {

            topLeft.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(point.right, point.top, showCaseDefaultMargin, 0);
            view.setLayoutParams(layoutParams);
            imgTopLeft.setImageResource(R.drawable.arrow_left);
            message.setText(R.string.armor_showcase_security);
        } else if (resourceId == R.id.blockedthreat_view) {

            topLeft.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(point.left, point.bottom, showCaseDefaultMargin, 0);
            view.setLayoutParams(layoutParams);
            imgTopLeft.setImageResource(R.drawable.arrow_up_w);
            message.setText(R.string.armor_showcase_vularebility);
        } else if (resourceId == R.id.shielded_view) {

            imgTopRight.setImageResource(R.drawable.arrow_right);
            topRight.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The right margin is the tile width plus two default margins, e.g. left 540 and right
            // 1040 give 500 + 40 = 540.
            layoutParams.setMargins(showCaseDefaultMargin, point.top, point.right - point.left + (showCaseDefaultMargin * 2), 0);
            view.setLayoutParams(layoutParams);
            message.setText(R.string.armor_showcase_threats);
        } else if (resourceId == R.id.kk_pager) {

            bottomLeft.setVisibility(View.VISIBLE);
            imgBottomLeft.setImageResource(R.drawable.arrow_down);
            message.setText(R.string.armor_showcase_recomendation);
            int height = (int) getResources().getDimension(R.dimen.show_case_recommendation_margi_top_35dp);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            // Raised above the pager's top by the dimension resource, using FrameLayout params
            // with top gravity.
            layoutParams.setMargins(showCaseDefaultMargin, point.top - height, showCaseDefaultMargin, showCaseDefaultMargin);
            view.setLayoutParams(layoutParams);

        }else{
            NtgrLog.log("ArmorSecurity", "initShowCaseMessage: default case called, no action available.");
        }

        return view;
    }

    /**
     * Rebuilds the view's window rect around its center with integer halves, so odd sizes come out
     * one pixel smaller: at x 100 with width 301 the center is 250 and the rect spans 100 to 400.
     */
    @NonNull
    public Rect getPoint(@NonNull View view) {
        NtgrLog.log("ArmorSecurity", "getPoint");
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int xForPoint = location[0] + view.getWidth() / 2;
        int yForPoint = location[1] + view.getHeight()/ 2;
        return new Rect(xForPoint-view.getWidth()/2,yForPoint-view.getHeight()/2,xForPoint + view.getWidth()/2, yForPoint + view.getHeight()/2);
    }

    /**
     * Refreshes circle connected devices, then requests the SDK device list whether that succeeded
     * or failed, so the load chain always continues.
     */
    private void hitGetConnectedDevicesAPI() {
        NtgrLog.log("ArmorSecurity", "hitGetConnectedDevicesAPI");
        CircleHelper.GetCircleConnectedDeviceCallback callback = new CircleHelper.GetCircleConnectedDeviceCallback() {
            @Override
            public void success() {
                NtgrLog.log("ArmorSecurity", "hitGetConnectedDevicesAPI success");
                deviceList(getAppContext());
            }

            @Override
            public void failure(@NonNull String errorBody, int errorCode) {
                NtgrLog.log("ArmorSecurity", "hitGetConnectedDevicesAPI fail " + errorCode + " " + errorBody);
                deviceList(getAppContext());
            }
        };
        circleHelper.getCircleConnectedDevices(ArmorSecurity.class.getName(), callback);
    }
    /**
     * Shows the unprotected and vulnerability counts, hides their spinners and ends the
     * "ArmorDashboard" timing; the shielded and score spinners are switched elsewhere.
     */
    private void hideVulnerabilityProgress(){
        prgWeakSpotCount.setVisibility(View.GONE);
        prgUnProtectedCount.setVisibility(View.GONE);
        unblockedCount.setVisibility(View.VISIBLE);
        tvVulnCount.setVisibility(View.VISIBLE);
        tvDeviceScannedCount.setVisibility(View.VISIBLE);
        TransitionTracker.get().end("ArmorDashboard");
    }

    /**
     * Public refresh for the recommendation pager: it notifies the adapter, rechecks view-all from
     * the adapter count, and hides the section once the count is 0.
     */
    public void updateList() {
        NtgrLog.log("ArmorSecurity", "updateList");
        if (recommandationFragmentAdapter != null) {
            recommandationFragmentAdapter.notifyDataSetChanged();
            NtgrLog.log("ArmorSecurity", "updateList -> recommendation size is: " + recommandationFragmentAdapter.getCount());
            setRecViewAllVisibility(recommandationFragmentAdapter.getCount());
            if (recommandationFragmentAdapter.getCount() == 0 && lLrecommandationViewPager != null) {
                lLrecommandationViewPager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * View-all shows for two or more recommendations, e.g. 1 hides it and 2 shows it.
     */
    private void setRecViewAllVisibility(int recomdationSize) {
        if(recomdationSize >= 2){
            reccViewAll.setVisibility(View.VISIBLE);
        } else {
            reccViewAll.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live list; initViewPager clears it and swaps in a new one, so a reference kept
     * across a reload ends up empty.
     */
    @NonNull
    public List<SecurityScoreModel> getRiskSecurityData() {
        return riskSecurityData;
    }

    /**
     * Closing the survey is handled as a back press.
     */
    @Override
    public void surveyCrossIconClicked(@Nullable ArmorSurveyHandler.SurveyScreen currentScreen) {
        onBackPressed();
    }

    @Override
    public void surveyCtaClicked(int ctaCount, @Nullable ArmorSurveyHandler.SurveyScreen currentScreen) {

    }

    /**
     * Needs a notification, an event id and a group id, otherwise nothing happens and the progress
     * dialog is left as it was. An inactive device gets the invalid-device popup, and an active
     * one requests the group, answered in getThreatGroupInfoI or onErrorI.
     */
    private void handleThreatGroupDeeplink(@Nullable Notification notification, @Nullable String eventId, @Nullable String threatGroupId) {
        NtgrLog.log("ArmorSecurity", "handleThreatGroupDeeplink ");
        if(notification != null && !TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(threatGroupId)){
            String deviceId = ArmorUtils.getDeviceIdForPush(notification, eventId);
            if(!ArmorUtils.getArmorActiveDeviceMacMap().containsKey(deviceId)){
                NtgrLog.log("ArmorSecurity", "handleThreatGroupDeeplink device is not connected to router");
                showInvalidDevicePopUp(deviceId);
            } else {
                getThreatGroupInfo(getAppContext(), threatGroupId);
            }
        }
    }
}
