/*
 * Drives the security dashboard screen: a score tile, counts of unprotected devices,
 * vulnerabilities and blocked threats, two horizontal device lists and a pager of recommendations.
 * All of these are read from, and written back to, the host dashboard activity's
 * routerStatusModel. onCreateView first fills the views from cached model values, then starts a
 * refresh chain: login setup, device list, threat list and task summary. Their results are handled
 * by the protected methods whose names end in I, which recompute counts with
 * NativeArmorSdkCalculation, ask UpdateScoreFactory for a new score and may upload it.
 * Notification deep links are resolved once the data they need has arrived, and a one-time guided
 * tour built with the Spotlight library highlights the tiles.
 */
package com.torvilor.netgearup.nplus.dashboard.home;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.utils.armormodule.DataOfSecurityScore;
import com.torvilor.netgearup.core.utils.armormodule.shape.CustomRectangleShape;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.armormodule.adapter.BlockedThreatAdapter;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.ArmorSurveyHandler;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.SurveyCtaClickListener;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSdkCalculation;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;
import com.torvilor.netgearup.core.view.armormodule.viewpager.CustomViewPager;
import com.torvilor.netgearup.core.view.armormodule.viewpager.RecommandationFragmentAdapter;
import com.torvilor.nhora.armor.ArmorExpirationBannerUseCase;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;
import com.takusemba.spotlight.OnSpotlightStateChangedListener;
import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.target.CustomTarget;
import com.takusemba.spotlight.target.Target;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/***************************************************************************************************
 * <B>Description:</B><BR>
 * This is the armor security fragment.
 *
 **************************************************************************************************/
public class ArmorSecurityFragment extends Fragment
        implements View.OnClickListener, SurveyCtaClickListener {
    /**
     * Shared by both list setups. Each init method overwrites it with a new horizontal manager, so
     * after onCreateView it refers only to the protected-device list's manager.
     */
    private LinearLayoutManager linearLayoutManager;
    private TextView tvDeviceScannedCount, tvVulnCount, mostBlockThrCount, protectedDeviceCount;
    private TextView riskCount, unblockedCount, shieldedCount, riskName, riskDesc, instalBtnTV;
    private View unprotectedView, weakspotView, shieldedView, blueCover;
    private RecyclerView blockedThreat, protectedDeviceRv;
    private ProgressBar prgRiskCount, prgUnProtectedCount, prgShieldCount, prgWeakSpotCount;
    private BlockedThreatAdapter blockedThreatAdapter, protectedDeviceAdapter;
    private FrameLayout scoreTile, scoreTileFrameLayout;
    private TabLayout tabLayout;
    private RecommandationFragmentAdapter recommandationFragmentAdapter;
    /**
     * Set true in onCreateView just before the first refresh and false right after it. While it is
     * true, communicateBDApi always runs the full login setup. Once it is false, a login is
     * repeated only when the SDK reports that no session exists.
     */
    private boolean isFirstTime;
    private RelativeLayout rlActionBar, armorDefinition;
    private View view;
    /**
     * Replaced rather than refilled by initViewPager. The page listener, the view-all click and
     * getRiskSecurityData all read whichever list object is current at that moment.
     */
    @NonNull
    protected List<SecurityScoreModel> riskSecurityData = new ArrayList<>(); // for recommendation security data list
    /**
     * Filled in deviceListI from the device list response. updateSecurityData, the most-blocked
     * list and threat device names are all computed from it, so it stays empty until that handler
     * has run.
     */
    private List<DeviceList> deviceLists = new ArrayList<>();
    /**
     * Pixel margin used around the tour captions in initShowCaseMessage, both as a side margin and
     * as part of the shielded caption's right margin.
     */
    private int showCaseDefaultMargin = 20;

    @Nullable
    protected LinearLayout lLrecommandationViewPager;

    @Nullable
    protected CustomViewPager recommendationViewPager;

    /**
     * Non-null only while a tour object exists. checkArmorTour refuses to build a second tour
     * while it is set, and the last tour step's end callback clears it.
     */
    @Nullable
    public Spotlight spotlight;
    private DatabaseManager databaseManager;
    private RelativeLayout bannerRl;
    private TextView bannerText;
    /**
     * Holds the most recent experiment text object built by getInactiveArmorDeviceExp.
     */
    private InactiveBlockedThreatExp inactiveBlockedThreatExp;
    /**
     * Token taken from the fragment arguments and forwarded to the activity's login setup.
     */
    private String pairToken;
    private TextView reccViewAll;

    private NativeArmorSdkCalculation nativeArmorSdkCalculation;
    /**
     * Backs blockedThreatAdapter. handleUIChanges refills this same instance with clear and
     * addAll, so the adapter, which was built with this list, keeps seeing the current contents.
     */
    private List<DeviceList> mostBlockedThreatList = new ArrayList<>();
    /**
     * Backs protectedDeviceAdapter and starts as the model's weak-spot list. Refreshes copy the
     * model list before clearing this one, because the two may be the very same list object.
     */
    private List<DeviceList> protectedDevice = new ArrayList<>();
    private LinearLayout mostBlockedThreatHeader, protectedDeviceHeader;
    /**
     * Kept so that initViewPager can detach the previous listener before it attaches a new one.
     * Without it, each rebuild would add another listener and send duplicate recommendation-shown
     * events.
     */
    private ViewPager.OnPageChangeListener recommendationPageChangeListener;

    /**
     * Closing the survey is treated as a back press on the host activity, when one is attached.
     */
    @Override
    public void surveyCrossIconClicked(@Nullable ArmorSurveyHandler.SurveyScreen surveyScreenName) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void surveyCtaClicked(int ctaPosition, @Nullable ArmorSurveyHandler.SurveyScreen surveyScreenName) {

    }

    public enum Tiles
    {
        ST_UNPROTECTED,
        ST_WEEKSPOT,
        ST_SHIELDED
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept in the view field, and every findViewById call below and in
        // initUi searches it.
        view = inflater.inflate(R.layout.activity_armor_security, container, false);

        FragmentActivity mActivity = getActivity();

        // The activity theme is switched by product type before any views are populated.
        if (mActivity != null) {
            if (ProductTypeUtils.isOrbi())
                mActivity.setTheme(R.style.OrbiAppTheme_NoTitle);
            else
                mActivity.setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        NtgrLogger.ntgrLog("ArmorSecurity","onCreate");

        // pairToken stays null when the fragment has no arguments or no value under that key.
        // newInstance always supplies the key.
        if(getArguments()!=null && getArguments().getString("pairToken")!=null) {
            pairToken = getArguments().getString("pairToken");
        }

        //getting data from data base
        databaseManager = DatabaseManager.getInstance(getActivity());

        // A new calculation object is created for each view. The unprotected and shielded tiles
        // below take their first values from it before any SDK response has been processed.
        nativeArmorSdkCalculation = new NativeArmorSdkCalculation();
        //Initializing ui of the activity
        blueCover = view.findViewById(R.id.banner_view);

        mostBlockThrCount = view.findViewById(R.id.most_block_thr_count);
        //count for protected Device
        protectedDeviceCount = view.findViewById(R.id.protected_device_count);
        instalBtnTV = view.findViewById(R.id.instal_btn_tv);

        rlActionBar = view.findViewById(R.id.actionbar_top_layout);
        rlActionBar.setVisibility(View.GONE);

        scoreTile = view.findViewById(R.id.score_tile);
        scoreTile.setOnClickListener(this);

        bannerRl = view.findViewById(R.id.banner_rl);
        view.findViewById(R.id.banner_clickable).setOnClickListener(this);
        bannerText = view.findViewById(R.id.banner_text);

        // Each of the four spinners takes the place of a count until its data arrives.
        // showProgressHideText, getThreatI, onErrorI and hideVulnerabilityProgress switch between
        // spinner and number.
        prgRiskCount = view.findViewById(R.id.prg_risk_count);
        prgRiskCount.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        prgUnProtectedCount = view.findViewById(R.id.prg_unprotected_count);
        prgUnProtectedCount.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        prgShieldCount = view.findViewById(R.id.prg_shielded_count);
        prgShieldCount.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        prgWeakSpotCount = view.findViewById(R.id.prg_weakspot_count);
        prgWeakSpotCount.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        //Getting most blocked threat model from last and updating UI before fetch the data from native sdk
        mostBlockedThreatList = ((NetgearDashboardActivity)getActivity()).routerStatusModel.getMostBlockedThreatList();

        // The protected list starts from the model's weak-spot devices, which is the same source
        // that later refreshes copy from.
        protectedDevice = ((NetgearDashboardActivity)getActivity()).routerStatusModel.getWeakSpotDevices();

        // initUi must run before the setUpTileViews calls, because they write into TextViews that
        // initUi looks up.
        initUi(view);

        setUpTileViews(unblockedCount, nativeArmorSdkCalculation.getUnprotectedCount());
        // The vulnerability count and the number of scanned devices are cached model values. They
        // stay on screen until getTaskSummaryI recomputes them.
        setUpTileViews(tvVulnCount, tvDeviceScannedCount, ((NetgearDashboardActivity)getActivity()).routerStatusModel.getVulnerabilityCount(), ((NetgearDashboardActivity)getActivity()).routerStatusModel.getScannedDevices().size());
        setUpTileViews(shieldedCount, nativeArmorSdkCalculation.getTotalBlockedThreadCount());

        // When the screen is opened from a deep link, the survey handler decides whether a survey
        // is needed for the linked screen. The event id, notification id and saved shown flag are
        // passed along.
        if(((NetgearDashboardActivity)getActivity()).deepLinkStatus.getDeepLinkStatus())
        {
            ArmorSurveyHandler.checkIfArmorSurveyNeeded((((NetgearDashboardActivity)getActivity())), ((NetgearDashboardActivity)getActivity()).deepLinkStatus.getDeepLinkCurrentScreen(), "BD", ((NetgearDashboardActivity)getActivity()).deepLinkStatus.getEventId(), ((NetgearDashboardActivity)getActivity()).deepLinkStatus.getNotificationId(), ((NetgearDashboardActivity)getActivity()).localStorageModel.isArmorSurveyShownFlag());
        }
        //hide most blocked header
        hideMostBlockedThreatheader();
        //hide protected device hidder
        hideProtectedDeviceHeader();
        //for initialize the rv
        initBlockedThreatRv();
        //for initalize the rv
        initProtectedDeviceRV();

        // With armor status 3 or 1, the activity runs its smart-connect check against the database
        // before the refresh starts.
        if(((NetgearDashboardActivity)getActivity()).routerStatusModel.getArmorCurrentStatus() == 3 || ((NetgearDashboardActivity)getActivity()).routerStatusModel.getArmorCurrentStatus() == 1)
        {
            ((NetgearDashboardActivity)getActivity()).conditionForSmartConnect(databaseManager);
        }

        // The shielded explanation card stays visible until the user taps its cross. That tap
        // saves the flag read here, so later views start with the card hidden.
        if(!((NetgearDashboardActivity)getActivity()).localStorageModel.isShieldedEduArmorStaus()){
            armorDefinition.setVisibility(View.VISIBLE);
        }
        else {
            armorDefinition.setVisibility(View.GONE);
        }

        //set this flag true to identify that view is initialize at first time
        isFirstTime = true;
        NtgrLogger.ntgrLog("ArmorSecurity","on Create View :: ");

        // Starts the refresh chain while isFirstTime is still true, so communicateBDApi takes the
        // full login path.
        armorNativeMethods();

        // A deep link to the security screen is reported once as a notification landing and then
        // reset. Later handlers that test the deep link status therefore do not react to it.
        if (((NetgearDashboardActivity)getActivity()).deepLinkStatus.getDeepLinkStatus() && "security".equals(((NetgearDashboardActivity)getActivity()).deepLinkStatus.getDeepLinkCurrentScreen())) {
            NtgrEventManager.setNotificationLanding("ArmorDashboard", ((NetgearDashboardActivity)getActivity()).deepLinkStatus.getDeepLink(), ((NetgearDashboardActivity)getActivity()).deepLinkStatus.getEventId(), ((NetgearDashboardActivity)getActivity()).deepLinkStatus.getFrom());
            ((NetgearDashboardActivity)getActivity()).resetDeepLinkStatus();
        }

        ((NetgearDashboardActivity)getActivity()).applicationLifecycleHandler.registerWizardController(((NetgearDashboardActivity)getActivity()).upController);
        // Registered under the same key that onStop uses to unregister it.
        ArmorSurveyHandler.INSTANCE.registerCTACallbackListener(this, "ArmorSecurity");

        // The current notification permission state is stored on the model every time the view is
        // created.
        boolean isEnable = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();

        ((NetgearDashboardActivity)getActivity()).routerStatusModel.setPushEnable(isEnable);

        // Score Calculation
        UpdateScoreFactory.getInstance(getActivity()).hitScoreCalcFromDashBoard();

        // Logs the factor that the score factory computes from the current model, after the
        // dashboard score calculation has been triggered.
        NtgrLogger.ntgrLog("ArmorSecurity","inside onResume() score calculated. Score : "+UpdateScoreFactory.getInstance(getActivity()).getUpdateFact(((NetgearDashboardActivity)getActivity()).routerStatusModel));

        if(!isFirstTime){
            armorNativeMethods();
        }

        // From this point, communicateBDApi repeats the login only when the SDK reports no
        // session.
        isFirstTime=false;
        // isArmorTourShown returns true when no tour is due. The expiry banner check therefore
        // runs only when no tour is pending and the status is 1 or 3; with status 3,
        // isArmorTourShown is always true. Status 0 shows the blue cover and opens the activation
        // flow, which finishes the activity.
        if (isArmorTourShown() && (((NetgearDashboardActivity)getActivity()).routerStatusModel.getArmorCurrentStatus() == 1 || ((NetgearDashboardActivity)getActivity()).routerStatusModel.getArmorCurrentStatus() == 3)) {
            // View Change for which user exp time is in next 30 days
            viewChangeForExpWithIn30Days(((NetgearDashboardActivity)getActivity()).routerStatusModel.getBdExpireTimeMillis());
        }
        else if(((NetgearDashboardActivity)getActivity()).routerStatusModel.getArmorCurrentStatus() == 0) {
            // View Change for the exposed user
            expiredCondition(true);
            //Call OpenBD for the un subscribe user
            showBdActivationIfArmorNotActivated();
        }
        else
        {
            NtgrLogger.ntgrLog("ArmorSecurity"," No action required");
        }
        // Builds the recommendation pager from the model and the database on every view creation.
        initViewPager();

        // One-shot flag: it is cleared before the reload, so the protected list is refreshed only
        // once each time the flag is set.
        if(ArmorUtils.isAllowUpdatingList())
        {
            ArmorUtils.setAllowUpdatingList(false);
            // The copy is taken first because protectedDevice may be the model's own weak-spot
            // list. Clearing it before copying would leave both lists empty.
            List<DeviceList> weakSpotDevices = new ArrayList<>(((NetgearDashboardActivity)getActivity()).routerStatusModel.getWeakSpotDevices());
            protectedDevice.clear();
            protectedDevice.addAll(weakSpotDevices);
            protectedDeviceAdapter.notifyDataSetChanged();
        }
        return view;
    }

    //initialize the view of the actvity
    private void initUi(@NonNull View itemView){
        NtgrLogger.ntgrLog("ArmorSecurity","initUi");
        // Looks up every view the fragment uses later and routes all clickable ones to onClick. It
        // must run before any method reads these fields.
        armorDefinition = itemView.findViewById(R.id.armor_definition);
        ImageView shieldedCross = itemView.findViewById(R.id.shielded_cross);
        shieldedCross.setOnClickListener(this);

        lLrecommandationViewPager = itemView.findViewById(R.id.recommandation_view_pager);
        recommendationViewPager = itemView.findViewById(R.id.kk_pager);
        tabLayout = itemView.findViewById(R.id.tab_layout); //indicator of the view pager on card view
        blockedThreat = itemView.findViewById(R.id.blocked_threat_rv); //most blocked threat list
        protectedDeviceRv = itemView.findViewById(R.id.protected_device_rv);
        // score_tile is looked up twice: into scoreTile in onCreateView and here into
        // scoreTileFrameLayout. The tour uses one as the target point and the other as the
        // highlight shape.
        scoreTileFrameLayout = itemView.findViewById(R.id.score_tile);//risk score progress bar
        unblockedCount = itemView.findViewById(R.id.unprotected_count); // unprotected devices count
        tvVulnCount = itemView.findViewById(R.id.tv_vuln_found_count); // vulnerability count
        tvDeviceScannedCount = itemView.findViewById(R.id.tv_device_scanned_count);
        shieldedCount = itemView.findViewById(R.id.shielded_count); // blocked threat count
        unprotectedView = itemView.findViewById(R.id.unprotected_view); //whole view for counting device that are unprotected
        weakspotView = itemView.findViewById(R.id.blockedthreat_view);
        protectedDeviceRv = itemView.findViewById(R.id.protected_device_rv);
        TextView protectedViewAll = itemView.findViewById(R.id.protecteddevice_view_all);
        protectedViewAll.setOnClickListener(this);

        shieldedView = itemView.findViewById(R.id.shielded_view);
        shieldedView.setOnClickListener(this);
        mostBlockedThreatHeader = itemView.findViewById(R.id.most_blocked_threat_header);

        protectedDeviceHeader = itemView.findViewById(R.id.protected_device_header);

        ImageButton rightArrow = itemView.findViewById(R.id.risk_right_arrow);

        riskCount = itemView.findViewById(R.id.risk_count); // security score number
        riskName = itemView.findViewById(R.id.risk_name);
        riskDesc = itemView.findViewById(R.id.risk_desc);

        TextView mostBlockThreatViewAll = itemView.findViewById(R.id.most_block_threat_view_all);//whole view for watch the blocked threat list in detail

        reccViewAll = itemView.findViewById(R.id.recc_view_all);

        itemView.findViewById(R.id.nighthawk_back).setOnClickListener(this);

        reccViewAll.setOnClickListener(this);

        // All of these listeners share onClick, which dispatches on the view id.
        unprotectedView.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        weakspotView.setOnClickListener(this);
        mostBlockThreatViewAll.setOnClickListener(this);
    }

    //click listener will work here
    @Override
    public void onClick(@NonNull View view) {
        NtgrLogger.ntgrLog("ArmorSecurity","onClick");
        int id = view.getId();
        // Every branch needs the host activity, so taps do nothing once the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        if (id == R.id.score_tile) {
            // Armor Score Tile on Landing Event
            NtgrEventManager.armorLandingCTAEvent("scoretile", ((NetgearDashboardActivity)getActivity()).routerStatusModel.getSerialNumber());

            ((NetgearDashboardActivity)getActivity()).navController.startArmorSecurityActivity();

        } else if (id == R.id.nighthawk_back) {
            getActivity().onBackPressed();

        } else if (id == R.id.recc_view_all) {

            NtgrEventManager.armorLandingCTAEvent("viewallrecomm", ((NetgearDashboardActivity)getActivity()).routerStatusModel.getSerialNumber());
            // Navigates only when at least one recommendation is loaded. The analytics event is
            // sent either way.
            if (!riskSecurityData.isEmpty()) {
                ((NetgearDashboardActivity)getActivity()).navController.showRecommendationViewAllView();
            }
        } else if (id == R.id.unprotected_view) {
            // Armor unprotected Tile on Landing Event
            NtgrEventManager.armorLandingCTAEvent("unprotectedtile", ((NetgearDashboardActivity)getActivity()).routerStatusModel.getSerialNumber());
            ((NetgearDashboardActivity)getActivity()).navController.navigateToUnprotectedList();

        } else if (id == R.id.shielded_view) {
            // Armor shielded Tile on Landing Event
             ((NetgearDashboardActivity)getActivity()).navController.showShieldedDevicesListAct("armor_security", "",null);

        } else if (id == R.id.blockedthreat_view) {
            // Armor vuln Tile on Landing Event
            NtgrEventManager.armorLandingCTAEvent("vulntile", ((NetgearDashboardActivity)getActivity()).routerStatusModel.getSerialNumber());
            openWeakSpotThreateDetail();

        } else if (id == R.id.most_block_threat_view_all) {
            // Armor Most Blocked Threat View All on Landing Event
            NtgrEventManager.armorLandingCTAEvent("viewmostblocked", ((NetgearDashboardActivity)getActivity()).routerStatusModel.getSerialNumber());
            ((NetgearDashboardActivity)getActivity()).navController.showMostBlockedThreatDetail();

        } else if (id == R.id.banner_clickable) {
            ((NetgearDashboardActivity)getActivity()).bestBuyHelper.onExpiryBannerClick(getActivity(), ((NetgearDashboardActivity)getActivity()).billingSdkHandler, true);

        }
        else if (id == R.id.shielded_cross) {
            // Hides the explanation card and saves the flag, so onCreateView keeps it hidden on
            // later visits.
            armorDefinition.setVisibility(View.GONE);
            ((NetgearDashboardActivity)getActivity()).localStorageModel.saveShieldedEduOnArmorStatus(true);
        }
        else if (id == R.id.protecteddevice_view_all) {

            NtgrLogger.ntgrLog("ArmorSecurity","NativeArmor : viewprotected");
            NtgrEventManager.armorLandingCTAEvent("viewprotected", ((NetgearDashboardActivity)getActivity()).routerStatusModel.getSerialNumber());
            // Opens the protected list only when the model has weak-spot devices. For a null or
            // empty list, only the log line and the event are produced.
            if (((NetgearDashboardActivity)getActivity()).routerStatusModel.getWeakSpotDevices() != null && !((NetgearDashboardActivity)getActivity()).routerStatusModel.getWeakSpotDevices().isEmpty()) {
                ((NetgearDashboardActivity)getActivity()).navController.showUnprotectedDeviceListAct(ApiConstants.DeviceType.FOR_PROTECTED_DEVICES.name());
            }

        } else {
            NtgrLogger.ntgrLog("ArmorSecurity","onClick: default case called, no action available.");
        }
    }

    // Opens the BD cart when the product is not registered
    public void productNotRegisteredCallBack() {
        NtgrLogger.ntgrLog("ArmorSecurity","productNotRegisteredCallBack()");
        // Opens the cart through the activity's billing handler, and does nothing when the
        // fragment is detached.
        if(getActivity() != null) {
            ((NetgearDashboardActivity) getActivity()).billingSdkHandler.openBdCart(getActivity());
        }
    }

    // Buy and Registration Process success from callback
    public void finishBillingCallBack(@NonNull String errorCode, @NonNull String errorMessage) {
        NtgrLogger.ntgrLog("ArmorSecurity", "finishBillingCallBack()..." + errorCode);
        if (getActivity() == null) {
            return;
        }

        // Codes 1018, 1019 and 1024 return to the overview. Code 1017 first refreshes the
        // purchased contracts and then returns to the overview. Any other code leaves the user on
        // the current screen.
        switch (errorCode) {
            case "1017":
                ((NetgearDashboardActivity)getActivity()).billingSdkHandler.refreshGetPurchasedContractsData();
                ((NetgearDashboardActivity)getActivity()).navController.showOverview(((NetgearDashboardActivity)getActivity()).routerStatusModel.deviceClass);
                break;
            case "1018":
            case "1019":
            case "1024":
                ((NetgearDashboardActivity)getActivity()).navController.showOverview(((NetgearDashboardActivity)getActivity()).routerStatusModel.deviceClass);
                break;
            default:
                NtgrLogger.ntgrLog("ArmorSecurity", "finishBillingCallBack() default case, User coming by press back button... stop user on the same last screen");
                break;
        }
    }

    // Error from SDK
    public void errorBillingInitializationCallBack(@Nullable String errorCode, @NonNull String errorMessage) {
        // Passes both values unchanged to the nav controller's error display. errorCode may be
        // null here.
        NtgrLogger.ntgrLog("ArmorSecurity","errorBillingInitializationCallBack()..." + errorCode);
        if(getActivity() != null) {
            ((NetgearDashboardActivity)getActivity()).navController.showBillingInitializationError(getActivity(), errorCode, errorMessage);
        }
    }

    /**
     * Reached both from the vulnerability tile and from the vulnList deep link handler.
     */
    private void openWeakSpotThreateDetail() {
        NtgrLogger.ntgrLog("ArmorSecurity","openWeakSpotThreateDetail");
        if(getActivity() != null){
            ((NetgearDashboardActivity)getActivity()).navController.showWeakspotThreatDetail("armor_security", "",null);
        }
    }

    /**
     * Resolves a threat notification deep link that has no group id. The notification's metadata
     * JSON names a device: an active device opens the shielded list, and an inactive one opens the
     * invalid-device popup. A missing notification, metadata or data block falls back to the
     * shielded list.
     */
    private void openMostBlockedThreatScreen() {
        if(getActivity() == null)
            return;
        Notification notification = ArmorUtils.getNotificationForEventId( ((NetgearDashboardActivity)getActivity()).deepLinkStatus.getEventId());
        if (notification != null) {
            NtgrLogger.ntgrLog("ArmorSecurity", "openMostBlockedThreatScreen eventId "+notification.getEventId());
            String metaData = notification.getMetaData();
            Gson gson = new Gson();
            // Gson returns null for null metadata, and that null takes the fallback branch below.
            ArmorPushMetaData pushMetaData = gson.fromJson(metaData, ArmorPushMetaData.class);
            if (pushMetaData != null && pushMetaData.getData() != null) {
                // Membership in the active-device map, built in updateSecurityData, decides
                // whether the pushed device is still treated as active.
                if(ArmorUtils.getArmorActiveDeviceMacMap().containsKey(pushMetaData.getData().getDeviceId())){
                    NtgrLogger.ntgrLog("ArmorSecurity", "openMostBlockedThreatScreen Armor Device is active");
                    openShieldedDevicesList();
                }
                else {
                    showInvalidDevicePopUp(pushMetaData.getData().getDeviceId());
                }
            }
            else {
                NtgrLogger.ntgrLog("ArmorSecurity", "openMostBlockedThreatScreen metadata or deviceId not found");
                openShieldedDevicesList();
            }
        } else {
            NtgrLogger.ntgrLog("ArmorSecurity", "openMostBlockedThreatScreen  notification is null "+ ((NetgearDashboardActivity)getActivity()).deepLinkStatus.getEventId());
            openShieldedDevicesList();
        }
    }

    /**
     * Shared fallback destination for each deep-link branch that cannot resolve a specific active
     * device.
     */
    private void openShieldedDevicesList() {
        if(getActivity() != null){
            ((NetgearDashboardActivity)getActivity()).navController.showShieldedDevicesListAct("armor_security", "",null);
        }
    }

    /**
     * Builds a new experiment object on each call and also stores it in the field, so its texts
     * always carry the given device's name.
     */
    private InactiveBlockedThreatExp getInactiveArmorDeviceExp(DeviceList device)
    {
        // The experiment texts are built on each call for the device passed.
        inactiveBlockedThreatExp = new InactiveBlockedThreatExp("app_inactivedevicethreatblocked",device);
        return inactiveBlockedThreatExp;
    }

    /**
     * Shows the popup for a pushed device that is not in the active map. If ArmorUtils cannot find
     * the device at all, or the fragment is detached, the shielded list opens instead.
     */
    private void showInvalidDevicePopUp(String deviceId)
    {
        DeviceList inactiveDevice = ArmorUtils.getArmorDevice(deviceId);
        if(inactiveDevice == null || getActivity() == null)
        {
            NtgrLogger.ntgrLog("ArmorSecurity", "showInvalidDevicePopUp deviceList is out of  Armor Devices");
            openShieldedDevicesList();
            return;
        }
        // The deep link is reset here, before the popup opens, so that later data responses do not
        // handle it again.
        NtgrEventManager.sendInactiveBlockedThreatPushTapped();
        ((NetgearDashboardActivity)getActivity()).resetDeepLinkStatus();

        NtgrLogger.ntgrLog("ArmorSecurity", "showInvalidDevicePopUp Armor Device for "+deviceId+" "+inactiveDevice.getDisplayName());
        InactiveBlockedThreatExp exp = getInactiveArmorDeviceExp(inactiveDevice);
        ((NetgearDashboardActivity)getActivity()).navController.showInvalidThreatPopup(((NetgearDashboardActivity)getActivity()), exp.title, exp.body, exp.cta);

    }

    /*
    for hide the header of the most blocked threat
     */
    private void hideMostBlockedThreatheader(){
        NtgrLogger.ntgrLog("ArmorSecurity","hideMostBlockedThreatheader");
        // The header is shown only for a non-null, non-empty list, so an empty list hides the
        // section title entirely.
        if(mostBlockedThreatList != null && !mostBlockedThreatList.isEmpty()){
            mostBlockedThreatHeader.setVisibility(View.VISIBLE);
        }
        else {
            mostBlockedThreatHeader.setVisibility(View.GONE);
        }
    }

    /*
    for hide the header of protected device
     */
    private void hideProtectedDeviceHeader(){
        NtgrLogger.ntgrLog("ArmorSecurity","hideProtectedDeviceHeader");
        if(protectedDevice!=null)
            NtgrLogger.ntgrLog("ArmorSecurity","hideProtectedDeviceHeader-->"+protectedDevice.size());
        // Same visibility rule as the most-blocked header, applied to the protected-device header.
        if(protectedDevice != null && !protectedDevice.isEmpty()){
            protectedDeviceHeader.setVisibility(View.VISIBLE);
        }
        else {
            protectedDeviceHeader.setVisibility(View.GONE);
        }
    }
    /*
     calls the native SDK methods when the score should be calculated
     */
    private void armorNativeMethods(){
        NtgrLogger.ntgrLog("ArmorSecurity","armorNativeMethods");

        if (getActivity() == null) {
            return;
        }
        // The score factory decides from the model whether the SDK must be called. When it answers
        // no, the cached values placed on screen by onCreateView remain.
        boolean shouldCallApi = UpdateScoreFactory
                .getInstance(getActivity()).shouldCSDKMethodCall(((NetgearDashboardActivity)getActivity()).routerStatusModel);

        if (shouldCallApi) {
            // A blocking dialog appears only when no score has been shown yet, which is detected
            // by empty score text.
            if (TextUtils.isEmpty(riskCount.getText().toString())) {
                ((NetgearDashboardActivity)getActivity()).navController.showProgressDialog(getActivity(), getString(R.string.authorising));
            }

            communicateBDApi(pairToken);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        NtgrLogger.ntgrLog("ArmorSecurity","onResume");
    }

    /**
     * Removes the survey listener registered in onCreateView, using the same key.
     */
    @Override
    public void onStop() {
        super.onStop();
        ArmorSurveyHandler.INSTANCE.unRegisterCTACallbackListener("ArmorSecurity");
    }

    //set progress bar color and score.
    private void setCSSforScoreAndDesc(float inpFactorVal) {
        NtgrLogger.ntgrLog("ArmorSecurity","setCSSforScoreAndDesc");
        // Rounding goes through ArmorUtils.getRoundedScore, and the rounded integer is both
        // displayed and uploaded.
        int score = ArmorUtils.getRoundedScore(inpFactorVal);
        setScore(score);

        // After setScore the text is non-empty, so the score spinner is hidden and the number
        // shown.
        if (!TextUtils.isEmpty(riskCount.getText().toString())) {
            prgRiskCount.setVisibility(View.INVISIBLE);
            riskCount.setVisibility(View.VISIBLE);
        }

        // The whole security table is read here only to log it.
        List<SecurityScoreModel> scoreData = databaseManager.getAllDataFromSecurityTabe();
        NtgrLogger.ntgrLog("ArmorSecurity","core detail before hit api" + new Gson().toJson(scoreData));

        if(getActivity() == null)
            return;

        // Score uploads are skipped unless the status is 1 or 3.
        if(((NetgearDashboardActivity)getActivity()).routerStatusModel.getArmorCurrentStatus() != 1 && ((NetgearDashboardActivity)getActivity()).routerStatusModel.getArmorCurrentStatus() != 3)
        {
            NtgrLogger.ntgrLog("ArmorSecurity", "Score can not upload to CHP due to armor is not activated");
            return;
        }
        // isScoreApplicableForCloud returns an int that is compared with UploadScoreType ordinals.
        // The enabled ordinal uploads, the disabled ordinal only logs, and any other value is
        // logged as a score equal to the last one.
        if (((NetgearDashboardActivity)getActivity()).routerStatusModel.isScoreApplicableForCloud() == ArmorUtils.UploadScoreType.UPLOAD_SCORE_ENABLED.ordinal()) {
            hitScoreToCHPCloud(score);
        } else if (((NetgearDashboardActivity)getActivity()).routerStatusModel.isScoreApplicableForCloud() == ArmorUtils.UploadScoreType.UPLOAD_SCORE_DISABLED.ordinal()) {
            NtgrLogger.ntgrLog("ArmorSecurity", "Score can not upload to CHP due to non initialize.");
        } else {
            NtgrLogger.ntgrLog("ArmorSecurity", "Score can not upload to CHP due to same as last score calculation");
        }
    }

    /**
     * Displays the number and looks up its colour, title and description resources from
     * DataOfSecurityScore. It also ends the vulnerability spinners, so any score display counts as
     * loaded for those tiles.
     */
    private void setScore(int score) {
        NtgrLogger.ntgrLog("ArmorSecurity","setScore");
        DataOfSecurityScore.ScoreCSS scoreCss = new DataOfSecurityScore().getObjectAccordingScore(score);
        // set score val
        riskCount.setText(String.valueOf(score));
        riskCount.setTextColor(getResources().getColor(scoreCss.getColor()));
        riskName.setText(getResources().getString(scoreCss.getScoreTitle()));
        riskDesc.setText(getResources().getString(scoreCss.getDesc()));
        hideVulnerabilityProgress();
    }

    /**
     * Uploads only the rows whose include flag is zero, turned into JSON by the activity's device
     * API controller. The upload needs a non-empty access token and a non-empty stored device id
     * for this router's serial number and that token.
     */
    private void hitScoreToCHPCloud(int score) {
        NtgrLogger.ntgrLog("ArmorSecurity","hitScoreToCHPCloud");
        NtgrLogger.ntgrLog("ArmorSecurity", "score in dashboard ==" + score);
        List<SecurityScoreModel> scoreData = databaseManager.getDataWhereIncludeIsEqZero();
        if (getActivity()==null)
            return;
        List<JsonObject> securityObject = ((NetgearDashboardActivity)getActivity()).deviceAPIController.getJsonFromSecurityCriteria(scoreData);
        if (!TextUtils.isEmpty(CamWrapper.get().getAccessToken())) {
            if(!(TextUtils.isEmpty(((NetgearDashboardActivity)getActivity()).localStorageModel.getDeviceId(((NetgearDashboardActivity)getActivity()).routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken())))) {
                NtgrLogger.ntgrLog("ArmorSecurity", "Score uploading to cloud");
                ((NetgearDashboardActivity)getActivity()).armorHelper.hitNativeArmorScoreSetApi(score, securityObject, new ArmorHelper.SetScoreForNativeArmorCallback() {
                    @Override
                    public void success(@NonNull BaseResModel baseResponseModel) {
                        // Save the score locally.
                        if (getActivity()==null)
                            return;
                        // A successful upload stores the score locally through ArmorUtils. A
                        // failure is only logged, and no local value is written.
                        ArmorUtils.saveLocallyLastUploadedScore(((NetgearDashboardActivity)getActivity()).localStorageModel,score);
                    }

                    @Override
                    public void failure(@Nullable String errorMessage, int responceCode) {
                        NtgrLogger.ntgrLog("ArmorSecurity", "hitScoreToCHPCloud  -> failure : error message : " + errorMessage + " error code : " + responceCode);
                    }
                });
            }
        }
    }

   // initialize view pager
    protected void initViewPager() {
        NtgrLogger.ntgrLog("ArmorSecurity","initViewPager");
        // The old list is cleared before the field is replaced by a fresh recommendation list from
        // the model and database.
        riskSecurityData.clear();
        if(getActivity() == null){
            return;
        }
        riskSecurityData = ArmorUtils.getRecommendationList(((NetgearDashboardActivity)getActivity()).routerStatusModel, databaseManager);

        // checkDataForDeleteRecommendation runs on the fresh list, with the router's serial
        // number, before the pager is built.
        ArmorUtils.checkDataForDeleteRecommendation(riskSecurityData,databaseManager,((NetgearDashboardActivity)getActivity()).routerStatusModel.getSerialNumber());

        //view pager
        if(lLrecommandationViewPager != null && riskSecurityData.isEmpty()) {
            // An empty list hides the whole pager container.
            lLrecommandationViewPager.setVisibility(View.GONE);
        }
        else {
            // Two or more items show view all. The first recommendation is reported as shown here
            // because page 0 becomes visible without any page-selected callback.
            setRecViewAllVisibility(riskSecurityData.size());
            // Send Tag
            ArmorUtils.sendArmorRecommendationShownEvent(riskSecurityData.get(0).getType(),(NetgearDashboardActivity)getActivity());

            if(lLrecommandationViewPager != null){
                lLrecommandationViewPager.setVisibility(View.VISIBLE);
            }

            // A new adapter is built on each rebuild, using the activity's fragment manager and
            // the current list.
            recommandationFragmentAdapter = new RecommandationFragmentAdapter(getActivity().getSupportFragmentManager(), riskSecurityData, ((NetgearDashboardActivity)getActivity()).routerStatusModel);

            if (recommendationViewPager != null) {
                recommendationViewPager.setAdapter(recommandationFragmentAdapter);

                recommendationViewPager.setAnimationEnabled(true);
                recommendationViewPager.setFadeEnabled(true);
                recommendationViewPager.setFadeFactor(0.6f);

                // With autoRefresh set to true, the tab indicator follows adapter changes such as
                // the notifyDataSetChanged in updateList.
                tabLayout.setupWithViewPager(recommendationViewPager, true);
                // Detaches the listener from the previous rebuild so that only one listener
                // reports page selections.
                if (recommendationPageChangeListener != null) {
                    recommendationViewPager.removeOnPageChangeListener(recommendationPageChangeListener);
                }
                recommendationPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {

                        // position indexes riskSecurityData, the list this adapter was built from,
                        // and each selected page sends its own shown event.
                        NtgrLogger.ntgrLog("ArmorSecurity", "recommandationViewPager.onPageSelected position is: " + position + ": recomendation type is:" + riskSecurityData.get(position).getType());

                        // Send Tag
                        if(getActivity() != null) {
                            ArmorUtils.sendArmorRecommendationShownEvent(riskSecurityData.get(position).getType(),(NetgearDashboardActivity)getActivity());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                };
                recommendationViewPager.addOnPageChangeListener(recommendationPageChangeListener);
            }
        }
    }

    /*
    for initialize the blocked threat list
     */
    private void initBlockedThreatRv(){
        if(this.getActivity() == null){
            return;
        }
        NtgrLogger.ntgrLog("ArmorSecurity","initBlockedThreatRv");
        // Horizontal, non-reversed layout. The adapter receives mostBlockedThreatList itself, so
        // later in-place refills of that list are what it displays.
        linearLayoutManager = new LinearLayoutManager(this.getActivity(), RecyclerView.HORIZONTAL, false);

        blockedThreat.setLayoutManager(linearLayoutManager);

        blockedThreatAdapter = new BlockedThreatAdapter(ApiConstants.FromThreatAdapter.FROM_ARMOR_MOST_BLOCK_THREAT, getActivity(), mostBlockedThreatList,false, ((NetgearDashboardActivity)getActivity()).routerStatusModel,false, ((NetgearDashboardActivity)getActivity()).localStorageModel) {
            @Override
            protected void imageOnClickCallBack(@NonNull Object deviceObj, int position, @NonNull ApiConstants.FromThreatAdapter fromThreatAdapter) {
                // A device attached to the router opens its detail page by the attached MAC.
                // Otherwise the first listed MAC opens the security activity with devicedetail. A
                // device with neither produces only the event.
                if (fromThreatAdapter == ApiConstants.FromThreatAdapter.FROM_ARMOR_MOST_BLOCK_THREAT) {
                    NtgrLogger.ntgrLog("ArmorSecurity", "NativeArmor : viewdevdetails");
                    if(ArmorSecurityFragment.this.getActivity()==null)
                        return;
                    NtgrEventManager.armorLandingCTAEvent("viewdevdetails", ((NetgearDashboardActivity)ArmorSecurityFragment.this.getActivity()).routerStatusModel.getSerialNumber());

                    DeviceList armorDevice = (DeviceList) deviceObj;
                    if(armorDevice.getAttachedDevice() != null){
                        // Case when device is attached to router will have proper device details and icon
                        ((NetgearDashboardActivity)ArmorSecurityFragment.this.getActivity()).navController.navigateToDeviceDetail(ArmorSecurityFragment.this.getActivity(), armorDevice.getAttachedDevice().getMacAddress(), ((NetgearDashboardActivity)ArmorSecurityFragment.this.getActivity()).localStorageModel);
                    }
                    else if(armorDevice.getMacs() != null && !armorDevice.getMacs().isEmpty()){
                        // Case when device is not attached to router will have only MAC address.
                        ((NetgearDashboardActivity)ArmorSecurityFragment.this.getActivity()).navController.navigateToSecurityActivity(ArmorSecurityFragment.this.getActivity(),armorDevice.getMacs().get(0), "devicedetail");
                    }
                }
            }
        };
        blockedThreat.setAdapter(blockedThreatAdapter);
    }

    /*
    for initialize the protected device list
     */
    private void initProtectedDeviceRV(){
        if(this.getActivity() == null){
            return;
        }
        NtgrLogger.ntgrLog("ArmorSecurity","initProtectedDeviceRV");
        linearLayoutManager = new LinearLayoutManager(this.getActivity(), RecyclerView.HORIZONTAL, false);

        protectedDeviceRv.setLayoutManager(linearLayoutManager);

        // Same adapter type, in protected-device mode, over protectedDevice. Unlike the blocked
        // list, the landing event is sent for every image tap before the mode is checked.
        protectedDeviceAdapter = new BlockedThreatAdapter(ApiConstants.FromThreatAdapter.FROM_ARMOR_PROTECTED_DEVICE, getActivity(), protectedDevice,false, ((NetgearDashboardActivity)getActivity()).routerStatusModel,false, ((NetgearDashboardActivity)getActivity()).localStorageModel) {
            @Override
            protected void imageOnClickCallBack(@NonNull Object deviceObj, int position, @NonNull ApiConstants.FromThreatAdapter fromThreatAdapter) {
                NtgrLogger.ntgrLog("ArmorSecurity","NativeArmor : viewdevdetails");
                if(ArmorSecurityFragment.this.getActivity()==null)
                    return;
                NtgrEventManager.armorLandingCTAEvent("viewdevdetails", ((NetgearDashboardActivity)ArmorSecurityFragment.this.getActivity()).routerStatusModel.getSerialNumber());

                if (fromThreatAdapter == ApiConstants.FromThreatAdapter.FROM_ARMOR_PROTECTED_DEVICE) {
                    DeviceList armorDevice = (DeviceList) deviceObj;

                    if(armorDevice.getAttachedDevice() != null){
                        // Case when device is attached to router will have proper device details and icon
                        ((NetgearDashboardActivity)ArmorSecurityFragment.this.getActivity()).navController.navigateToDeviceDetail(ArmorSecurityFragment.this.getActivity(),armorDevice.getAttachedDevice().getMacAddress(), ((NetgearDashboardActivity)ArmorSecurityFragment.this.getActivity()).localStorageModel);
                    }
                    else if(armorDevice.getMacs() != null && !armorDevice.getMacs().isEmpty()){
                        // Case when device is not attached to router will have only MAC address.
                        ((NetgearDashboardActivity)ArmorSecurityFragment.this.getActivity()).navController.navigateToSecurityActivity(ArmorSecurityFragment.this.getActivity(),armorDevice.getMacs().get(0), "devicedetail");
                    }
                }

            }
        };
        protectedDeviceRv.setAdapter(protectedDeviceAdapter);
    }

    public void setTextOnProtectedDeviceCount(int devicesCount){
        NtgrLogger.ntgrLog("ArmorSecurity","setTextOnProtectedDeviceCount");
        String text = getResources().getString(R.string.protected_device);
        // Formats the label as the resource text, a space and the count in brackets; for example,
        // a count of 4 gives the label followed by (4).
        String mostBlockedText = text +" "+"("+devicesCount+")";
        protectedDeviceCount.setText(mostBlockedText);
    }

    public void setTextOnMostBlockCount(int mostblockedCount){
        NtgrLogger.ntgrLog("ArmorSecurity","setTextOnMostBlockCount");
        String text = getResources().getString(R.string.most_block_threat);
        // Same label format as the protected count, written to the most-blocked header.
        String mostBlockedText = text +" "+"("+mostblockedCount+")";
        mostBlockThrCount.setText(mostBlockedText);
    }

    //initalize native api for armor feature
    private void communicateBDApi(String pairToken) {
        NtgrLogger.ntgrLog("ArmorSecurity","communicateBDApi" + pairToken);
        // Stores the token in the field, then swaps numbers for spinners if no score has been
        // shown yet.
        this.pairToken = pairToken;
        showProgressHideText();
        if(getActivity()==null)
            return;

        // The first pass always runs the activity's login setup with the fragment's activity.
        // Later passes log in with the app context only when InitClass reports no login, and
        // otherwise go straight to the data requests.
        if (isFirstTime) {
            NtgrLogger.ntgrLog("ArmorSecurity","is first time");
            ((NetgearDashboardActivity)getActivity()).loginSetup(getActivity(), pairToken);
        } else if (!InitClass.isLoggedIn(getActivity())) {
            NtgrLogger.ntgrLog("ArmorSecurity","login setup " + pairToken);
            ((NetgearDashboardActivity)getActivity()).loginSetup(((NetgearDashboardActivity)getActivity()).getAppContext(), pairToken);
        } else {
            callArmorSynchronousAPI();
        }
    }

    //on first time it will show the progress until the response of api has come.
    private void showProgressHideText() {

        // Spinners replace the numbers only while the score text is empty. Once a score has been
        // shown, refreshes keep the old numbers visible until new ones arrive.
        if (TextUtils.isEmpty(riskCount.getText().toString())) {
            NtgrLogger.ntgrLog("ArmorSecurity","score is empty");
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
            NtgrLogger.ntgrLog("ArmorSecurity","score is not empty");
        }
    }

    //call synchronise api wealspot and vulnerability
    private void callArmorSynchronousAPI() {
        if(getActivity() == null)
            return;

        // When the router supports both CDIL and circle v2, connected devices are fetched first.
        // Both the success and failure paths of that call continue to the same deviceList request,
        // so the flow reaches the device list either way.
        if (FeatureListHelper.isCDILAndCirclev2Supported(((NetgearDashboardActivity)getActivity()).routerStatusModel, ((NetgearDashboardActivity)getActivity()).localStorageModel)) {
            NtgrLogger.ntgrLog("ArmorSecurity","callArmorSynchronousAPI CDIL supported");
            // Fetch the Device list from CDIL
            hitGetConnectedDevicesAPI();
        } else {
            NtgrLogger.ntgrLog("ArmorSecurity","callArmorSynchronousAPI CDIL not supported");
            ((NetgearDashboardActivity)getActivity()).deviceList(((NetgearDashboardActivity)getActivity()).getAppContext());
        }
    }

    // execute device list api to get the 'MacAddress' of the device
    protected void loginResponseI(@NonNull Object responseObject) {
        // Handles the login result: closes the dialog opened by armorNativeMethods, shows spinners
        // if needed and continues to the device requests.
        if(getActivity()==null)
            return;
        NtgrLogger.ntgrLog("ArmorSecurity","loginResponseI : login res"+responseObject.toString());
        ((NetgearDashboardActivity)getActivity()).navController.cancelProgressDialog();
        showProgressHideText();
        callArmorSynchronousAPI();

    }

    private void updateSecurityData()
    {
        if(getActivity()==null)
            return;

        NtgrLogger.ntgrLog("ArmorSecurity","updateSecurityData");
        // The active-device map built here from attached devices, the SDK list and the LAN MAC is
        // read later by the threat filter, the deep-link checks and the vulnerability counts, so
        // this must run before those. The calculated lists are then copied into the model fields
        // that the score factory and other screens read.
        ArmorUtils.createArmorActiveDeviceMap(((NetgearDashboardActivity)getActivity()).routerStatusModel.getAttachedDevices(), deviceLists, ((NetgearDashboardActivity)getActivity()).routerStatusModel.lanMacAddress);
        // Update Local device security calculation
        nativeArmorSdkCalculation.getLocalProtectionCount(deviceLists, ((NetgearDashboardActivity)getActivity()).routerStatusModel);
        ((NetgearDashboardActivity)getActivity()).routerStatusModel.setNativeArmorSdkDeviceList(deviceLists);
        ((NetgearDashboardActivity)getActivity()).routerStatusModel.setUnprotectedDeviceListArmor(nativeArmorSdkCalculation.getUnprotectedDeviceList());
        ((NetgearDashboardActivity)getActivity()).routerStatusModel.setProtectedDeviceListArmor(nativeArmorSdkCalculation.getProtectedDeviceList());
        ((NetgearDashboardActivity)getActivity()).routerStatusModel.setWeakSpotDevices(nativeArmorSdkCalculation.getWeakSpotThreat());
        ((NetgearDashboardActivity)getActivity()).routerStatusModel.setVulnerabilityDevice(nativeArmorSdkCalculation.getVulnerabilityDevices());
        // The protected list adapter is given the model's weak-spot devices directly, without
        // going through protectedDevice.
        protectedDeviceAdapter.notifyDataChanged(((NetgearDashboardActivity)getActivity()).routerStatusModel.getWeakSpotDevices());

        // Show Install button when local protection is not applied on devices
        if(nativeArmorSdkCalculation.getUnprotectedCount() > 0)
        {
            instalBtnTV.setVisibility(View.VISIBLE);
        }
        else
        {
            instalBtnTV.setVisibility(View.GONE);
        }

        setUpTileViews(unblockedCount,nativeArmorSdkCalculation.getUnprotectedCount());
        ((NetgearDashboardActivity)getActivity()).routerStatusModel.setLocalProtection(nativeArmorSdkCalculation.getUnprotectedCount());
    }
    private void handleVulnerabilityDeepLink()
    {
        NtgrLogger.ntgrLog("ArmorSecurity","handleVulnerabilityDeepLink");
        // Acts only for an active deep link to vulnList. It is called after a VA scan result is
        // parsed and after each threat UI refresh, and closes the dialog before opening the
        // detail.
        if (getActivity() != null && ((NetgearDashboardActivity)getActivity()).deepLinkStatus.getDeepLinkStatus() && "vulnList".equals(((NetgearDashboardActivity)getActivity()).deepLinkStatus.getDeepLinkCurrentScreen())) {
            //cancel progress dialog
            ((NetgearDashboardActivity)getActivity()).navController.cancelProgressDialog();
            openWeakSpotThreateDetail();
        }
    }

    private void handleThreatDeepLink()
    {
        if(getActivity() == null)
            return;

        NtgrLogger.ntgrLog("ArmorSecurity", "handleThreatDeepLink "+ ((NetgearDashboardActivity)getActivity()).deepLinkStatus.getEventId() +": deepLinkStatus: "+ ((NetgearDashboardActivity)getActivity()).deepLinkStatus);

        // Acts only for an active deep link to threatList. The notification is looked up in the
        // map built in deviceListI.
        if (((NetgearDashboardActivity)getActivity()).deepLinkStatus.getDeepLinkStatus() && "threatList".equals(((NetgearDashboardActivity)getActivity()).deepLinkStatus.getDeepLinkCurrentScreen())) {

            String eventId = ((NetgearDashboardActivity)getActivity()).deepLinkStatus.getEventId();
            Notification notification = ArmorUtils.getNotificationForEventId( ((NetgearDashboardActivity)getActivity()).deepLinkStatus.getEventId());
            // A non-empty group id leads to a group lookup. Otherwise the dialog is closed and the
            // single-device path in openMostBlockedThreatScreen is used.
            String threatGroupId = ArmorUtils.getDeepLinkThreatGroupId(notification, eventId);

            if(!TextUtils.isEmpty(threatGroupId)) {

                NtgrLogger.ntgrLog("ArmorSecurity","handleThreatDeepLink -> ThreatGroupId is present :"+threatGroupId);
                handleThreatGroupDeeplink(notification,eventId,threatGroupId);
            }
            else {
                //cancel progress dialog
                ((NetgearDashboardActivity)getActivity()).navController.cancelProgressDialog();
                openMostBlockedThreatScreen();
            }
        }
    }

    protected void activeDevicesI(@NonNull Object responseObject) {
        NtgrLogger.ntgrLog("ArmorSecurity","activeDevicesI : active device" + responseObject.toString());
    }

    //get 'deviceThreatModel'. this object will contain the deviceId's whose threat has been blocked.
    protected void getThreatI(@NonNull Object deviceId) {
        if(getActivity()==null)
            return;

        NtgrLogger.ntgrLog("ArmorSecurity","getThreatI : get threat" + deviceId.toString());

        // Parsing goes through CDManagmentHelper. The filter that follows needs the active-device
        // map from updateSecurityData.
        List<ShieldedThreatDetail> fullThreatList = CDManagmentHelper.parseShieldedThreatResponse(deviceId);

        //Take only other than filtered from activeDeviceList
        List<ShieldedThreatDetail> deviceThreatList = CDManagmentHelper.filterActiveThreatList(fullThreatList, ArmorUtils.getArmorActiveDeviceMacMap());

        ((NetgearDashboardActivity)getActivity()).routerStatusModel.setShieldedThreatDetails(deviceThreatList);

        // Deep-link resolution runs as soon as the filtered threats are in the model, before the
        // counts and the score are recomputed.
        handleThreatDeepLink();

        NtgrLogger.ntgrLog("ArmorSecurity","threatCountI : threat count list" + deviceId.toString());

        // Update protected, unprotected, most blocked security calculation
        nativeArmorSdkCalculation.calculateBlockThreatCount(deviceThreatList);
        ((NetgearDashboardActivity)getActivity()).routerStatusModel.setFilterdFromBlockList(nativeArmorSdkCalculation.getFilterdFromBlockList());
        ((NetgearDashboardActivity)getActivity()).routerStatusModel.setBlockThreat(nativeArmorSdkCalculation.getTotalBlockedThreadCount());
        // The shielded tile gets the new total, and its spinner is replaced by the number.
        setUpTileViews(shieldedCount, nativeArmorSdkCalculation.getTotalBlockedThreadCount());

        prgShieldCount.setVisibility(View.GONE);
        shieldedCount.setVisibility(View.VISIBLE);

        // These three score types are registered with the factory before getUpdateFact is asked
        // for the new score, which is then shown and possibly uploaded.
        List<SecurityScoreInit.ScoreType> tempList = new ArrayList<>();
        tempList.add(SecurityScoreInit.ScoreType.ST_LOCAL_PROTECTION);
        tempList.add(SecurityScoreInit.ScoreType.ST_VULNERABLE_DEVICES);
        tempList.add(SecurityScoreInit.ScoreType.ST_BLOCKED_THREATS);
        UpdateScoreFactory.getInstance(getActivity()).addScoreTypeInList(tempList);

        float score = UpdateScoreFactory
                .getInstance(getActivity()).getUpdateFact(((NetgearDashboardActivity)getActivity()).routerStatusModel);

        NtgrLogger.ntgrLog("ArmorSecurity","inside threatCountI() score calculated. Score : "+score);
        setCSSforScoreAndDesc(score);


        // List and pager updates are queued on the main looper, so they run after this method has
        // returned.
        new Handler(getActivity().getMainLooper()).post(ArmorSecurityFragment.this::handleUIChanges);
    }

    private void handleUIChanges() {
        if(getActivity()==null)
            return;

        // While a deep link is pending, the dialog is left open, and the deep-link handlers close
        // it when they navigate.
        if( !((NetgearDashboardActivity)getActivity()).deepLinkStatus.getDeepLinkStatus() ) {
            //cancel progress dialog
            ((NetgearDashboardActivity)getActivity()).navController.cancelProgressDialog();
        }
        mostBlockedThreatList.clear();
        // Most-blocked devices are rebuilt from the helper's device-threat map, the SDK device
        // list and the active map. The rebuild refills the same list instance that the adapter
        // holds.
        mostBlockedThreatList.addAll(nativeArmorSdkCalculation.updateMostBlockThreatListView(CDManagmentHelper.getDeviceThreatMap(),deviceLists,ArmorUtils.getArmorActiveDeviceMacMap()));

        ((NetgearDashboardActivity)getActivity()).routerStatusModel.setMostBlockedThreatList(mostBlockedThreatList);

        // Same copy-before-clear refresh as in onCreateView, now with the weak-spot devices set in
        // updateSecurityData.
        List<DeviceList> weakSpotDevices = new ArrayList<>(((NetgearDashboardActivity)getActivity()).routerStatusModel.getWeakSpotDevices());
        protectedDevice.clear();
        protectedDevice.addAll(weakSpotDevices);

        hideMostBlockedThreatheader();
        hideProtectedDeviceHeader();
        blockedThreatAdapter.notifyDataChanged(mostBlockedThreatList);
        // The pager is rebuilt from the updated model, and a pending vulnerability deep link is
        // then handled.
        initViewPager();

        handleVulnerabilityDeepLink();
    }

    protected void setRuleI(@NonNull Object responseObject, boolean isAllow) {

    }

    protected void removeRuleI(@NonNull Object responseObject) {

    }

    protected void listRuleI(@NonNull Object responseObject) {

    }

    //get 'getTaskSummary' this object will get detail of the vulnerability found for the given deviceId.
    protected void getTaskSummaryI(@NonNull Object getTaskSummary, @NonNull TasksRequests.TASKS task, @NonNull DeviceList serialNumber) {
        NtgrLogger.ntgrLog("ArmorSecurity","getTaskSummaryI :    task type:"+task+"threat summary : " + getTaskSummary.toString());
        // A TASK_ID_VA_SCAN result is parsed into a WeakSpotModel. Any other task, such as the
        // network scan requested in deviceListI, updates the network-scan model, the counts, the
        // tile texts and the spinners.
        if(task == TasksRequests.TASKS.TASK_ID_VA_SCAN){
            getObjectFromTaskSummary(getTaskSummary.toString());
        }
        else {
            if(getActivity()==null)
                return;
            ((NetgearDashboardActivity)getActivity()).routerStatusModel.setNwScanVulnerabilitisModel(ArmorUtils.getNwScanVulnerabilitiesModel(getTaskSummary.toString()));
            // Scanned-device and vulnerability counts are computed against the active-device map.
            ArmorUtils.setDeviceScannedAndVulnerabilityCount(((NetgearDashboardActivity)getActivity()).routerStatusModel,ArmorUtils.getArmorActiveDeviceMacMap());
            NtgrEventManager.sendVulnerabilityScanEvent("Dashboard_VulnCount", String.valueOf(((NetgearDashboardActivity)getActivity()).routerStatusModel.getVulnerabilityCount()));
            setUpTileViews(tvVulnCount,tvDeviceScannedCount,((NetgearDashboardActivity)getActivity()).routerStatusModel.getVulnerabilityCount(), ((NetgearDashboardActivity)getActivity()).routerStatusModel.getScannedDevices().size());
            hideVulnerabilityProgress();
        }
    }

    protected void startScanReportResult(@NonNull Object startScanReport, @NonNull TasksRequests.TASKS task) {

    }

    protected void getScanReportSummary(@NonNull Object getScanReportSummary, @NonNull TasksRequests.TASKS task) {
    }

    protected void getThreatsInfoI(@Nullable Object getThreatInfoModel) {

    }

    protected void onErrorI(@NonNull Object errorString, @NonNull String nativeMethodName, @NonNull TasksRequests.TASKS task, @NonNull DeviceList data) {
    }

    protected void onScanReportError(@NonNull DataError errorString, @NonNull TasksRequests.TASKS nativeMethodName,  boolean isStartScanReqModel) {
    }

    //get DataError on the call of the error in login or getThreat
    protected void onErrorI(@NonNull Object dataError, @NonNull String nativeMethodName) {
        NtgrLogger.ntgrLog("ArmorSecurity","onErrorI : nativeMethod " + nativeMethodName);
        // Any error ends the spinners and falls back to the last locally saved score, so the tiles
        // show values instead of loading indicators.
        hideVulnerabilityProgress();
        prgShieldCount.setVisibility(View.GONE);
        shieldedCount.setVisibility(View.VISIBLE);

        prgRiskCount.setVisibility(View.INVISIBLE);
        riskCount.setVisibility(View.VISIBLE);

        if(getActivity()==null)
            return;

        setScore(((NetgearDashboardActivity)getActivity()).localStorageModel.getLastNativeScore());

        NtgrLogger.ntgrLog("ArmorSecurity","Armor activity: armor api error" + dataError.toString());
        ((NetgearDashboardActivity)getActivity()).navController.cancelProgressDialog();

        // A login failure shows an alert that dismisses the screen. A failed threat group lookup
        // falls back to the single-device deep-link path.
        if ("loginSetup".equalsIgnoreCase(nativeMethodName)) {
            ((NetgearDashboardActivity)getActivity()).navController.showAlertAndDismissActivity(getActivity(), getResources().getString(R.string.bdsdk_login_failure_msg));
        }

        if("getThreatsGroupInfo".equalsIgnoreCase(nativeMethodName))
        {
            //cancel progress dialog
            ((NetgearDashboardActivity)getActivity()).navController.cancelProgressDialog();
            openMostBlockedThreatScreen();
        }
    }

    //get 'ThreatGroupModel' response containing the list of detail of threat.
    protected void getThreatGroupInfoI(@NonNull Object responseObject){
        if(getActivity()==null)
            return;

        NtgrLogger.ntgrLog("ArmorSecurity","getThreatGroupInfoI : response is"+responseObject.toString());
        ((NetgearDashboardActivity)getActivity()).routerStatusModel.setThreatGroupThreatList(CDManagmentHelper.parseShieldedThreatResponse(responseObject));

        if(((NetgearDashboardActivity)getActivity()).routerStatusModel.getThreatGroupThreatList()!= null){
            NtgrLogger.ntgrLog("ArmorSecurity","Threat Group response size is:"+((NetgearDashboardActivity)getActivity()).routerStatusModel.getThreatGroupThreatList().size());
            // Exactly one threat opens its detail screen directly, with the router's device id and
            // a device name resolved from deviceLists. Zero or several threats open the group
            // list.
            if(((NetgearDashboardActivity)getActivity()).routerStatusModel.getThreatGroupThreatList().size()==1){
                NtgrEventManager.armorLandingCTAEvent("viewthreatsdetail", ((NetgearDashboardActivity)getActivity()).routerStatusModel.getSerialNumber());
                ShieldedThreatDetail shieldedThreatDetail = ((NetgearDashboardActivity)getActivity()).routerStatusModel.getThreatGroupThreatList().get(0);
                String deviceId = ArmorUtils.getRouterDevice(((NetgearDashboardActivity)getActivity()).routerStatusModel).getDeviceId();
                String deviceName = ArmorUtils.getThreatDeviceName(deviceLists, shieldedThreatDetail, ((NetgearDashboardActivity)getActivity()).routerStatusModel);
                ((NetgearDashboardActivity)getActivity()).navController.showShieldedDevicesDetailsAct(getActivity(), shieldedThreatDetail, deviceId, "armor_security", deviceName);
            }
            else {
                ((NetgearDashboardActivity)getActivity()).navController.openThreatGroupListActivity();
            }
        }
        ((NetgearDashboardActivity)getActivity()).navController.cancelProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NtgrLogger.ntgrLog("ArmorSecurity","onDestroy");
        // Clears the debug flag on the model and unregisters from the nav controller, but only
        // while the host activity is still attached.
        if(getActivity() != null) {
            ((NetgearDashboardActivity)getActivity()).routerStatusModel.setFromDebugArmor(false);
            ((NetgearDashboardActivity)getActivity()).navController.unRegisterArmorSecurityActivity();
        }
    }

    //set up the count of the whole view
    private void setUpTileViews(TextView tv, TextView tvType, int count, int count1) {
        NtgrLogger.ntgrLog("ArmorSecurity","setUpTileViews : count "+count);
        // Writes both counts as plain numbers; for example, 3 and 12 show as 3 and 12 in the two
        // views.
        tv.setText(String.valueOf(count));
        tvType.setText(String.valueOf(count1));
    }

    private void setUpTileViews(TextView tv, int count) {
        NtgrLogger.ntgrLog("ArmorSecurity","setUpTileViews : count "+count);
        tv.setText(String.valueOf(count));
    }

    private WeakSpotModel getObjectFromTaskSummary(String response) {
        NtgrLogger.ntgrLog("ArmorSecurity","getObjectFromTaskSummary");
        WeakSpotModel weakSpotModel = new WeakSpotModel();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A response that already carries a result key is parsed as a full model.
            if (jsonObject.has("result")) {
                weakSpotModel = new Gson().fromJson(response, WeakSpotModel.class);
            } else {
                // A bare result is wrapped in a new model with id 1 and jsonrpc 2.0, so both
                // response shapes reach the model in the same form.
                Result result = new Gson().fromJson(response, Result.class);
                weakSpotModel.setId(1);
                weakSpotModel.setJsonrpc("2.0");
                weakSpotModel.setResult(result);
            }
            if (getActivity() != null) {
                ((NetgearDashboardActivity)getActivity()).routerStatusModel.setWeakSpotModel(weakSpotModel);
            }
            handleVulnerabilityDeepLink();
        } catch (Exception e) {
            // Malformed JSON is logged here and the empty model is returned, and the router model
            // is not updated in that case.
            NtgrLogger.ntgrLog("ArmorSecurity","Armour Security", e);
        }

        return weakSpotModel;
    }

    // To show Changes when user registers to armor
    protected void viewChangeForExpWithIn30Days(long bdExpTimeMilliSec) {
        NtgrLogger.ntgrLog("ArmorSecurity","viewChangeForExpWithIn30Days...CHP cloud date time "+bdExpTimeMilliSec);
        FragmentActivity mainActivity = getActivity();
        if (mainActivity == null) {
            return;
        }
        NetgearDashboardActivity netgearDashboardActivity = (NetgearDashboardActivity) mainActivity;
        // The billing handler checks the expiry time against the model, and its callback state is
        // turned into banner content by ArmorExpirationBannerUseCase.
        netgearDashboardActivity.billingSdkHandler.checkArmorExpiryDate(mainActivity.getLocalClassName(), bdExpTimeMilliSec, netgearDashboardActivity.routerStatusModel,
                state -> ArmorExpirationBannerUseCase.setBannerFromState(state,mainActivity,bannerRl,bannerText,null));
    }

    //Handling expire condition of Armor
    private void expiredCondition(boolean expireCondition){
        NtgrLogger.ntgrLog("ArmorSecurity","expiredCondition : "+expireCondition);
        // true shows the blue cover and false hides it. onCreateView only passes true, for status
        // 0.
        if(expireCondition) {
            blueCover.setVisibility(View.VISIBLE);
        }
        else {
            blueCover.setVisibility(View.GONE);
        }
    }

    //If product is Armor not registered : For not registered Route to open BD sdk overview activity
    private void showBdActivationIfArmorNotActivated() {
        NtgrLogger.ntgrLog("ArmorSecurity","showBdActivationIfArmorNotActivated");
        if(getActivity() != null) {
            if (((NetgearDashboardActivity)getActivity()).routerStatusModel.getArmorCurrentStatus() == 0) {
                // Ends the dashboard transition before leaving, then opens activation and finishes
                // the host activity, which closes this screen too.
                TransitionTracker.get().end("ArmorDashboard");

                ((NetgearDashboardActivity)getActivity()).navController.showBdActivationActivity(0, 0, "", true);
                //finish the activity
                getActivity().finish();
            }
        }
    }

    //method of demoTour which will show the explanation of the dashboard
    public void checkArmorTour() {
        NtgrLogger.ntgrLog("ArmorSecurity","checkArmorTour");
        // Starts only when no tour object exists, no tour is due to be skipped, and the fragment
        // is attached. The flag is saved before display, so an interrupted tour is not offered
        // again.
        if (spotlight == null && !isArmorTourShown() && getActivity() != null) {

            ((NetgearDashboardActivity)getActivity()).localStorageModel.saveArmorDemoTourShow(true);

            // Waits for the next layout pass so that view positions are measured when getPoint
            // reads them. The listener removes itself so the tour starts once. With no pager
            // container, no tour starts.
            if (lLrecommandationViewPager != null)
                lLrecommandationViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        lLrecommandationViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        showArmorTour();
                        // Armor Demo Tour Event
                        if (getActivity() != null) {
                            NtgrEventManager.armorDemoTourEventEvent("Start", ((NetgearDashboardActivity)getActivity()).routerStatusModel.getSerialNumber());
                        }
                    }
                });
        } else {
            NtgrLogger.ntgrLog("ArmorSecurity","checkArmorTour : spotlight already created or Armor tour already shown.");
        }
    }

    private boolean isArmorTourShown() {
        // Returns true, meaning skip the tour, when detached, when already shown, when the status
        // is not 1, or when armor is disabled in the base response. For example, status 3 always
        // returns true.
        if(getActivity() == null) return true;

        return ((NetgearDashboardActivity)getActivity()).localStorageModel.isArmorDemoTourShow() || ((NetgearDashboardActivity)getActivity()).routerStatusModel.getArmorCurrentStatus() != 1 || !ArmorUtils.isArmorEnabled(((NetgearDashboardActivity)getActivity()).routerStatusModel.getBaseResponseModel());
    }

    //initialize the demoTour for the native armor
    protected void showArmorTour() {
        NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour");
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view;
        // Targets are shown in list order: score tile, unprotected tile, weak-spot tile, shielded
        // tile and, if the pager exists, the recommendation pager.
        ArrayList<Target> targetArrayList = new ArrayList<>();

        // Each caption is inflated from the same layout and placed by initShowCaseMessage from the
        // target's window rectangle.
        view = layoutInflater.inflate(R.layout.showcase_content, new FrameLayout(getActivity()));
        view = initShowCaseMessage(view, getPoint(scoreTile), R.id.score_tile);
        // The score step uses the FrameLayout field as its point and the scoreTile field as its
        // shape; both are found by score_tile.
        CustomTarget scoreTarget = new CustomTarget.Builder(getActivity())
                .setPoint(scoreTileFrameLayout)
                .setShape(new CustomRectangleShape(scoreTile))
                .setDuration(10L)
                .setOverlay(view)
                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<CustomTarget>() {
                    @Override
                    public void onStarted(CustomTarget target) {
                        NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour : onStarted -> scoreTile");
                    }

                    @Override
                    public void onEnded(CustomTarget target) {
                        NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour : onEnded -> scoreTile");
                    }
                })
                .build();
        targetArrayList.add(scoreTarget);

        unProtectedTarget(targetArrayList, layoutInflater);
        weakspotTarget(targetArrayList, layoutInflater);

        view = layoutInflater.inflate(R.layout.showcase_content, new FrameLayout(getActivity()));
        view = initShowCaseMessage(view, getPoint(shieldedView), R.id.shielded_view);
        Target shieldedTarget = new CustomTarget.Builder(getActivity())
                .setPoint(shieldedView)
                .setShape(new CustomRectangleShape(shieldedView))
                .setDuration(10L)
                .setOverlay(view)
                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<CustomTarget>() {
                    @Override
                    public void onStarted(CustomTarget target) {
                        NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour : onStarted -> shielded_view");
                    }

                    @Override
                    public void onEnded(CustomTarget target) {
                        NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour : onEnded -> shielded_view");
                        // Pager padding is set to 0 and the pager is rebuilt before the
                        // recommendation step starts. The last step restores a padding of 40.
                        if (recommendationViewPager != null && getActivity() != null) {
                            recommendationViewPager.updatePadding(getActivity(), 0);
                        }
                        initViewPager();
                    }
                })
                .build();

        targetArrayList.add(shieldedTarget);

        View recommendationView = layoutInflater.inflate(R.layout.showcase_content, new FrameLayout(getActivity()));
        if (recommendationViewPager != null) {
            recommendationView = initShowCaseMessage(recommendationView, getPoint(recommendationViewPager), R.id.kk_pager);
            Target recomandationTarget = new CustomTarget.Builder(getActivity())
                    .setPoint(recommendationViewPager)
                    .setShape(new CustomRectangleShape(recommendationViewPager))
                    .setDuration(10L)
                    .setOverlay(recommendationView)
                    .setOnSpotlightStartedListener(new OnTargetStateChangedListener<CustomTarget>() {
                        @Override
                        public void onStarted(CustomTarget target) {
                            NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour : onStarted -> kk_pager");
                        }

                        @Override
                        public void onEnded(CustomTarget target) {
                            NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour : onEnded -> kk_pager");
                            if(getActivity() == null)
                                return;
                            // After the last step: padding back to 40, pager rebuilt, finish event
                            // sent, and spotlight cleared so checkArmorTour can build a tour
                            // again. It also runs the expiry banner check, which onCreateView
                            // performs only when no tour is due.
                            recommendationViewPager.updatePadding(getActivity(), 40);
                            initViewPager();
                            NtgrEventManager.armorDemoTourEventEvent("Finish", ((NetgearDashboardActivity)getActivity()).routerStatusModel.getSerialNumber());
                            spotlight = null;
                            viewChangeForExpWithIn30Days(((NetgearDashboardActivity)getActivity()).routerStatusModel.getBdExpireTimeMillis());
                        }
                    })
                    .build();
            targetArrayList.add(recomandationTarget);
        }
        if(getActivity() == null)
            return;
        // Starts the tour over the activity with the collected targets, closing on outside touches
        // and reporting start and end to the log.
        spotlight = Spotlight.with(getActivity())
                .setOverlayColor(R.color.show_case_overlay_color)
                .setDuration(10L)
                .setTargets(targetArrayList)
                .setClosedOnTouchedOutside(true)
                .setOnSpotlightStateListener(new OnSpotlightStateChangedListener() {
                    @Override
                    public void onStarted() {
                        NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour : onStarted -> Spotlight");
                    }

                    @Override
                    public void onEnded() {
                        NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour : onEnded -> Spotlight");
                    }
                })
                .start();
    }

    private void unProtectedTarget(ArrayList<Target> targetArrayList, LayoutInflater layoutInflater) {
        // Appends the unprotected tile step. Its position in the list is its position in the tour.
        View view = layoutInflater.inflate(R.layout.showcase_content, new FrameLayout(getActivity()));
        view = initShowCaseMessage(view, getPoint(unprotectedView), R.id.unprotected_view);
        CustomTarget unprotectedTarget = new CustomTarget.Builder(getActivity())
                .setPoint(unprotectedView)
                .setShape(new CustomRectangleShape(unprotectedView))
                .setDuration(10L)
                .setOverlay(view)
                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<CustomTarget>() {
                    @Override
                    public void onStarted(CustomTarget target) {
                        NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour : onStarted -> unprotected_view");
                    }

                    @Override
                    public void onEnded(CustomTarget target) {
                        NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour : onEnded -> unprotected_view");
                    }
                })
                .build();
        targetArrayList.add(unprotectedTarget);
    }

    private void weakspotTarget(ArrayList<Target> targetArrayList, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.showcase_content, new FrameLayout(getActivity()));
        // Appends the weak-spot step, with its caption aligned under the tile.
        view = initShowCaseMessage(view, getPoint(weakspotView), R.id.blockedthreat_view);

        Target vulnerabilityTarget = new CustomTarget.Builder(getActivity())
                .setPoint(weakspotView)
                .setShape(new CustomRectangleShape(weakspotView))
                .setOverlay(view)
                .setDuration(10L)
                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<CustomTarget>() {
                    @Override
                    public void onStarted(CustomTarget target) {
                        NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour : onStarted -> blockedthreat_view");
                    }

                    @Override
                    public void onEnded(CustomTarget target) {
                        NtgrLogger.ntgrLog("ArmorSecurity", "showArmorTour : onEnded -> blockedthreat_view");

                    }
                })
                .build();
        targetArrayList.add(vulnerabilityTarget);
    }

    private View initShowCaseMessage(@NonNull View v, Rect rect, int id) {
        NtgrLogger.ntgrLog("ArmorSecurity","initShowCaseMessage");
        TextView tvContent = v.findViewById(R.id.tv_content);
        LinearLayout topLeftLL = v.findViewById(R.id.ll_top_left);
        LinearLayout topRightLL = v.findViewById(R.id.ll_top_right);
        LinearLayout bottomLeftLL = v.findViewById(R.id.ll_bottom_left);
        ImageView topLeftImageView = v.findViewById(R.id.img_top_left);
        ImageView topRightImageView = v.findViewById(R.id.img_top_right);
        ImageView bottomLeftImageView = v.findViewById(R.id.img_bottom_left);

        if (id == R.id.score_tile) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The caption sits below the score tile: the top margin is the tile's bottom edge, so
            // a tile ending at y 480 puts the caption at 480, with 20 px side margins.
            layoutParams.setMargins(showCaseDefaultMargin, rect.bottom, showCaseDefaultMargin, 0);
            v.setLayoutParams(layoutParams);

            topRightLL.setVisibility(View.VISIBLE);
            topRightImageView.setImageResource(R.drawable.arrow_up);

            tvContent.setText(R.string.armor_showcase_score);
        } else if (id == R.id.unprotected_view) {
            topLeftLL.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The caption sits to the right of the unprotected tile, starting at its right edge
            // and top.
            layoutParams.setMargins(rect.right, rect.top, showCaseDefaultMargin, 0);
            v.setLayoutParams(layoutParams);
            topLeftImageView.setImageResource(R.drawable.arrow_left);
            tvContent.setText(R.string.armor_showcase_security);
        } else if (id == R.id.blockedthreat_view){
            topLeftLL.setVisibility(View.VISIBLE); // image selected top left
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The caption sits under the weak-spot tile, aligned with its left edge.
            layoutParams.setMargins(rect.left, rect.bottom, showCaseDefaultMargin, 0);
            v.setLayoutParams(layoutParams);
            topLeftImageView.setImageResource(R.drawable.arrow_up_w);
            tvContent.setText(R.string.armor_showcase_vularebility);
        }   else if (id == R.id.shielded_view) {
                topRightImageView.setImageResource(R.drawable.arrow_right);
                topRightLL.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The right margin keeps the caption left of the shielded tile: tile width plus
                // twice the default margin. For example, left 500 and right 800 give 300 + 40 =
                // 340.
                layoutParams.setMargins(showCaseDefaultMargin, rect.top, rect.right - rect.left + (showCaseDefaultMargin * 2), 0);
                v.setLayoutParams(layoutParams);
                tvContent.setText(R.string.armor_showcase_threats);
        } else if (id == R.id.kk_pager) {
                bottomLeftLL.setVisibility(View.VISIBLE);
                bottomLeftImageView.setImageResource(R.drawable.arrow_down);
                tvContent.setText(R.string.armor_showcase_recomendation);

                //Margin calculation
                float tabTutorialMargin = getResources().getDimension(R.dimen.show_case_recommendation_margi_top_35dp);
                if(getActivity() != null){
                    // The caption sits above the pager: the top margin is the pager's top minus
                    // the dimension value, so a top of 900 and a 105 px dimension give 795.
                    int recomandationTop = (int) tabTutorialMargin;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                    layoutParams.setMargins(showCaseDefaultMargin, rect.top - recomandationTop, showCaseDefaultMargin, showCaseDefaultMargin);
                    v.setLayoutParams(layoutParams);
            }
        }
        else {
            NtgrLogger.ntgrLog("ArmorSecurity","initShowCaseMessage: default case called, no action available.");
        }
        return v;
    }

    @NonNull
    public Rect getPoint(@NonNull View v) {
        NtgrLogger.ntgrLog("ArmorSecurity","getPoint");
        int[] location = new int[2];
        // getLocationInWindow fills the top-left corner in window pixels, and the centre plus half
        // sizes rebuilds the box. For example, location (100, 200) and size 300 by 80 give centre
        // (250, 240) and rect (100, 200, 400, 280). Odd sizes come out one pixel smaller through
        // integer halving.
        v.getLocationInWindow(location);

        int centerX = location[0] + v.getWidth()/2;
        int centerY = location[1] + v.getHeight()/2;
        return new Rect(centerX - v.getWidth()/2, centerY - v.getHeight()/2, centerX + v.getWidth()/2, centerY + v.getHeight()/2);
    }

    //Get connected device call from CDIL supported router
    private void hitGetConnectedDevicesAPI() {
        if(getActivity() == null)
        {
            return;
        }
        // The tag string identifies the caller to the circle helper. On both success and failure,
        // the activity's deviceList request follows.
        NtgrLogger.ntgrLog("ArmorSecurity","hitGetConnectedDevicesAPI");
        ((NetgearDashboardActivity)getActivity()).circleHelper.getCircleConnectedDevices("com.torvilor.netgearup.core.view.armormodule.ArmorSecurity", new CircleHelper.GetCircleConnectedDeviceCallback() {
            //When device list fetch successfully
            @Override
            public void success() {
                NtgrLogger.ntgrLog("ArmorSecurity","hitGetConnectedDevicesAPI success");
                if(getActivity() != null){
                    ((NetgearDashboardActivity)getActivity()).deviceList(((NetgearDashboardActivity)getActivity()).getAppContext());
                }
            }

            //When device list fetch failure
            @Override
            public void failure(@NonNull String errorMessage, int responceCode) {
                NtgrLogger.ntgrLog("ArmorSecurity","hitGetConnectedDevicesAPI fail " + responceCode + " " + errorMessage);
                if(getActivity() != null){
                    ((NetgearDashboardActivity)getActivity()).deviceList(((NetgearDashboardActivity)getActivity()).getAppContext());
                }
            }
        });
    }

    protected void deviceListI(@NonNull Object deviceResponceObject) {
        // result will be used in updateSecurityData
        NtgrLogger.ntgrLog("ArmorSecurity","deviceListI : device list" + deviceResponceObject.toString());
        // The response text is parsed by Gson into a new list that replaces deviceLists.
        deviceLists.clear();
        Type listType = new TypeToken<List<DeviceList>>(){}.getType();
        deviceLists = new Gson().fromJson(deviceResponceObject.toString(), listType);
        NtgrLogger.ntgrLog("ArmorSecurity","deviceListI: deviceLists size: "+deviceLists.size());

        if(getActivity() == null)
            return;

        //create notification map
        List<Notification> notifications = DatabaseManager.getInstance(getActivity()).getNotifications();
        // Notifications are indexed by ArmorUtils before any threat data arrives, because the
        // deep-link handlers later look them up by event id.
        ArmorUtils.createNotificationMap(notifications);

        // Security data must be updated before threats are requested, since the threat filter uses
        // the active map. The threat request takes its time bounds from getCurrAnd7DaysOldMillSec.
        updateSecurityData();

        //get threat list
        ((NetgearDashboardActivity)getActivity()).hitThreatsDetailApi(nativeArmorSdkCalculation.getCurrAnd7DaysOldMillSec());

        // Trigger Sync VA for every time when Armor Security View comes in front
        ((NetgearDashboardActivity)getActivity()).getTaskSummary(((NetgearDashboardActivity)getActivity()).getAppContext(),TasksRequests.TASKS.TASK_ID_VA_NETWORK_SCAN, ArmorUtils.getRouterDevice(((NetgearDashboardActivity)getActivity()).routerStatusModel));
    }

    /**
     * Hide vulnerability progress bar in Security tab while getting result from Security SDK.
     */
    private void hideVulnerabilityProgress()
    {
        // Called from setScore, from task summaries and from errors. Each call also ends the
        // ArmorDashboard transition on TransitionTracker.
        prgWeakSpotCount.setVisibility(View.GONE);
        prgUnProtectedCount.setVisibility(View.GONE);

        unblockedCount.setVisibility(View.VISIBLE);
        tvVulnCount.setVisibility(View.VISIBLE);
        tvDeviceScannedCount.setVisibility(View.VISIBLE);
        TransitionTracker.get().end("ArmorDashboard");
    }

    /**
     * Refreshes the recommendation pager and the visibility of its view-all option.
     */
    public void updateList() {
        NtgrLogger.ntgrLog("ArmorSecurity","updateList");
        // Does nothing until initViewPager has created an adapter.
        if(recommandationFragmentAdapter != null)
        {
            recommandationFragmentAdapter.notifyDataSetChanged();
            NtgrLogger.ntgrLog("ArmorSecurity","updateList -> recommendation size is: "+recommandationFragmentAdapter.getCount());

            // Section of code for making view all of recommendation visible or invisible
            setRecViewAllVisibility(recommandationFragmentAdapter.getCount());

            // When count for recommendation list is changed to 0, then hide viewPager
            if(lLrecommandationViewPager != null && recommandationFragmentAdapter.getCount() == 0)
            {
                lLrecommandationViewPager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For example, a count of 1 hides view all, while 2 or more show it.
     */
    private void setRecViewAllVisibility(int recCount) {
        //set visibility of viewall option for recommnndation
        if(recCount >= 2)
            reccViewAll.setVisibility(View.VISIBLE);
        else
            reccViewAll.setVisibility(View.GONE);
    }

    @NonNull
    public List<SecurityScoreModel> getRiskSecurityData() {
        // Returns the field's current list object. Because initViewPager replaces the field, a
        // caller holding an older reference keeps the older list.
        return riskSecurityData;
    }

    private class InactiveBlockedThreatExp extends OptimizelyExp
    {
        /**
         * Texts for the inactive-device popup. These empty defaults remain when the device is
         * null.
         */
        protected String title = "";
        protected String body ="";
        protected String cta = "";

        public InactiveBlockedThreatExp(String key, DeviceList device)
        {
            super(key);
            if(device == null)
                return;
            // Resource defaults place the device's display name into the title and body.
            title = ArmorSecurityFragment.this.getString(R.string.armor_invalid_threat_title, device.getDisplayName());
            body = ArmorSecurityFragment.this.getString(R.string.armor_invalid_threat_message, device.getDisplayName(), device.getDisplayName());
            cta = ArmorSecurityFragment.this.getString(R.string.spc_congratulation_okay);

            if(ArmorSecurityFragment.this.getActivity() == null)
                return;
            // When the experiment feature is enabled, each text is passed through updateValue with
            // the experiment variable and the resource default. @Devicename placeholders are then
            // replaced with the display name when it is not null.
            if(OptimizelyHelper.isInactiveArmorDeviceEnabled())
            {
                NetgearDashboardActivity netgearActivity = (NetgearDashboardActivity) ArmorSecurityFragment.this.getActivity();

                //Changing all those strings with new values
                title = updateValue(getFeatureVariableString("title"), title);
                body = updateValue(getFeatureVariableString("Body"), body);
                cta = updateValue(getFeatureVariableString("PrimaryCTA"), cta);
                NtgrLogger.ntgrLog("ArmorSecurity", "isInactiveArmorDeviceEnabled "+title+" "+body);

                //Replacing @DeviceName with actual string
                if(device.getDisplayName() != null) {
                    title = title.replace("@Devicename", device.getDisplayName());
                    body = body.replace("@Devicename", device.getDisplayName());
                }
            }
        }

    }

    private void handleThreatGroupDeeplink(Notification notification, String eventId, String threatGroupId){

        NtgrLogger.ntgrLog("ArmorSecurity", "handleThreatGroupDeeplink ");

        // Needs a notification, an event id and a group id. A device missing from the active map
        // gets the invalid-device popup instead of a group lookup.
        if(notification != null && !TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(threatGroupId)) {

            String deviceId = ArmorUtils.getDeviceIdForPush(notification,eventId);
            if(!ArmorUtils.getArmorActiveDeviceMacMap().containsKey(deviceId)){
                NtgrLogger.ntgrLog("ArmorSecurity","handleThreatGroupDeeplink device is not connected to router");
                showInvalidDevicePopUp(deviceId);
                return;
            }
            if(getActivity() != null){
                ((NetgearDashboardActivity)getActivity()).getThreatGroupInfo(((NetgearDashboardActivity)getActivity()).getAppContext(),threatGroupId);
            }
        }
    }

    @NonNull
    public static ArmorSecurityFragment newInstance(int sectionNumber, @NonNull String pairToken) {
        // Only the token is put into the arguments bundle, under the key pairToken that
        // onCreateView reads back.
        ArmorSecurityFragment mFragment = new ArmorSecurityFragment();
        Bundle args = new Bundle();
        args.putString("pairToken", pairToken);
        mFragment.setArguments(args);
        return mFragment;
    }
}
