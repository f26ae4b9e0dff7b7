/*
 * Shows the detail screen for one network node (a satellite, the main router or an extender),
 * chosen by the MAC address and flags in the launching Intent. onCreate looks the node up in the
 * shared routerStatusModel lists and stores it in mSatellite and, for topology launches,
 * mSatelliteCurrent. After the top layout's first measurement it picks an outdoor-lighting, voice
 * or normal layout, and that branch builds a SatelliteInfoPagerAdapter whose tabs follow the same
 * checks. Device API results come back through public callbacks for lighting, schedules, indoor
 * mode, voice status and renaming; each updates both node copies, the shared lists and the
 * matching tab fragment, found by position in the adapter's sparse array. Voice-status polling and
 * a Login with Amazon timeout run on java.util.Timer threads; onResume starts them and onPause or
 * onBackPressed stops them.
 */
package com.torvilor.netgearup.orbi.view;

import static com.torvilor.netgearup.core.utils.NtgrLogger.ntgrLog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.VoiceControlStatusResult;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.OutdoorSatelliteSchedule;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.VoiceControl;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SatellitesUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.TextValidator;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.Validator;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.core.view.RouterSIMInfoFragment;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleCDFragment;
import com.torvilor.netgearup.core.view.components.AttachedDeviceFragment;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.internet.InternetCheckResult;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends NativeArmorSDK, so security-SDK replies arrive through the overridden hooks whose names
 * end in I. Implements RouterExtraInfoCallbackHandler, so editRouterNameResult reaches this
 * activity while it is registered under EXTRA_INFO_CALLBACK_KEY.
 */
public class SatelliteInfoActivity extends NativeArmorSDK implements DeviceAPIController.RouterExtraInfoCallbackHandler {
    private static final String TAG = "SatelliteInfoActivity";
    /**
     * Key under which this activity registers with deviceAPIController for extra-info callbacks.
     * The same key is used to unregister in onPause, onBackPressed and editRouterNameResult, so
     * those must all use this constant.
     */
    private static final String EXTRA_INFO_CALLBACK_KEY = "com.torvilor.netgearup.core.view.SatelliteInfoActivity";
    /**
     * Value of the SATELLITE_DETAILS_FROMRESOURCE extra, compared ignoring case. It switches the
     * node lookup to allSatellites and makes the pager's tab set depend on backhaul connection
     * checks.
     */
    public static final String FROM_TOPOLOGY_ACTIVITY = "fromTopologyActivity";
    /**
     * Intent extra keys, read once in onCreate. A missing string extra becomes an empty string, a
     * missing position becomes 0 and a missing isRouter becomes false.
     */
    public static final String SATELLITE_DETAILS_VIEW_PAGER_POSITION = "view_pager_pos";
    public static final String SATELLITE_DETAILS_MAC = "mac";
    public static final String SATELLITE_DETAILS_ISROUTER = "isRouter";
    public static final String SATELLITE_DETAILS_FROMRESOURCE = "fromResourse";

    private ImageView heroImage;
    @Nullable protected SatelliteInfoPagerAdapter fragmentAdapter;
    @Nullable public ImageView ivMenuOption;
    /**
     * mSatellite is the node on screen. For a topology launch of a non-router it comes from
     * allSatellites, and mSatelliteCurrent is the entry with the same MAC in currentSatellites, so
     * most result handlers write to both.
     */
    @Nullable public Satellite mSatellite, mSatelliteCurrent;
    @Nullable protected LinearLayout topLayout;
    /**
     * Static, so the measured height of the top layout is shared by all instances and can be read
     * through getUpperHeight without a reference to the activity.
     */
    public static int upperHeight;
    @Nullable protected ViewPager viewPager;
    private TabLayout tabLayout;
    private FrameLayout frameLayout;
    private RelativeLayout rlOutdoor;
    @Nullable public ImageView ivInfoIcon, ivMicMute, ivSpeakerMute, ivVoiceOnline;
    @Nullable protected RelativeLayout alexConnectionLayout;
    private LinearLayout linearMainScrollView;
    @Nullable public LinearLayout llMicSpeakerMute;
    @Nullable protected RelativeLayout llParentLayout, topRelative;
    private AlertDialog alertDialogAlexaNotConnected;
    private TextView tvAlexaStatus;
    private AppCompatTextView tvTitle;
    TextView tvOrbiType;
    private SatelliteLightsFragment lightsFragment;
    @Nullable protected RequestContext requestContext;
    /**
     * Set from the outdoor-mode reply: a value that parses to 0 gives false, anything else gives
     * true. sendSetSatelliteOutdoorMode sends the opposite value, and a successful reply toggles
     * this flag.
     */
    public boolean isIndoorMode;
    /**
     * Both flags survive recreation through onSaveInstanceState. isLoginAmazonTapped marks a
     * pending Login with Amazon flow, so onResume shows progress and arms the login timeout.
     */
    public boolean isAPIFirstTimeCalled = false;
    public boolean isLoginAmazonTapped = false;
    /**
     * editSatelliteNameValid holds the outcome of the last validateDeviceName call. It decides
     * whether Save sends the name and whether the rename field reverts an edit.
     */
    protected boolean isRouter, editSatelliteNameValid;
    /**
     * Source marker from the Intent. It is compared, ignoring case, with FROM_TOPOLOGY_ACTIVITY
     * and with "fromVoice".
     */
    public @NonNull String fromTopogyActivity = "";
    protected @NonNull String lwaFrom = "";
    protected @NonNull String mac = "";
    /**
     * Starting tab index from the Intent. showVoiceSatellite opens one tab further on; the other
     * branches use it as it is.
     */
    private int viewPagerPos = 0;
    protected int selectedTabPosition;
    /**
     * The last responseUpdated value passed to updateScheduleList. onResume replays it with the
     * stored schedule map.
     */
    private boolean responseUpdated = false;

    /**
     * Keeps the overflow menu icon and the pager background in step with the selected tab.
     */
    TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            ntgrLog(TAG,"onTabSelected");
            boolean showMenuIcon = false;

            // Stored so that fragments can read it through getSelectedTabPosition.
            selectedTabPosition = tab.getPosition();
            // Fragments are read from the adapter's sparse array, which fills only as pages are
            // created. A tab whose page does not exist yet returns null, and the menu icon is then
            // hidden.
            Fragment f = fragmentAdapter.getFragmentSparseArray().get(tab.getPosition());
            if (f != null) {
                // The menu shows only on the details tab, and only when the screen is for the
                // router or the product is an extender.
                if (isRouter || ProductTypeUtils.isExtender(routerStatusModel)) {
                    if (f instanceof SatelliteInfoFragment) {
                        showMenuIcon = true;
                    }
                }
            }
            enableMenuOption(showMenuIcon);
            setViewPagerBg(tab.getPosition());
        }

        // With CDIL and Circle v2 support, the CircleCDFragment tab gets a white background. In
        // every other case the gradient is used when getAppSupported returns the app name checked
        // here, and otherwise the background is transparent.
        private void setViewPagerBg(int pos) {
            ntgrLog(TAG,"setViewPagerBg"+pos);
            if(FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)){
                ntgrLog(TAG,"setViewPagerBg--->cdil and circlev2 suppported");
                Fragment f = fragmentAdapter.getFragmentSparseArray().get(pos);
                if (f instanceof CircleCDFragment){
                    ntgrLog(TAG,"setViewPagerBg--->cdil and circlev2 suppported-->circleCD fragment found");
                    viewPager.setBackgroundColor(getResources().getColor(R.color.white));
                }
                else{
                    ntgrLog(TAG,"setViewPagerBg--->cdil and circlev2 suppported-->circleCD fragment not found");
                    ntgrLog(TAG,"onTabSelected**3");
                    if ("Orbi".equals(ProductTypeUtils.getAppSupported(routerStatusModel.getModel(), getConfigModel().getAllSupportedRouters()))) {
                        viewPager.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.orbi_bg_gradient, getTheme()));
                    } else {
                        viewPager.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                }
            }
            else{
                ntgrLog(TAG,"setViewPagerBg--->cdil and circlev2  not suppported");
                if ("Orbi".equals(ProductTypeUtils.getAppSupported(routerStatusModel.getModel(), getConfigModel().getAllSupportedRouters()))) {
                    viewPager.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.orbi_bg_gradient, getTheme()));
                } else {
                    viewPager.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        }

        private void enableMenuOption(boolean showMenuIcon) {
            if (ivMenuOption != null) {
                if (showMenuIcon) {
                    ivMenuOption.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icon's layout space, so the header measures the same
                    // whether or not the menu is offered.
                    ivMenuOption.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Self-reference used by the listeners and by AuthorizeListenerImpl to reach runOnUiThread and
     * the activity context. onCreate assigns it again.
     */
    @NonNull protected SatelliteInfoActivity activity = this;
    /**
     * Created at field initialization, so it is never null. onCreate replaces it with a new
     * instance when voice is enabled, and that instance is the one registered and unregistered on
     * requestContext.
     */
    @NonNull protected AuthorizeListenerImpl authorizeListener = new AuthorizeListenerImpl();

    public static int getUpperHeight() {
        return upperHeight;
    }

    /**
     * Called from the global-layout listener with the top layout's height in pixels, for example
     * 480 after the first layout pass.
     */
    public static void setUpperHeight(int _upperHeight) {
        upperHeight = _upperHeight;
        ntgrLog(TAG, " layout height set " + _upperHeight);
    }

    /**
     * Restores the saved flags, reads the Intent extras, resolves the node, registers the Amazon
     * listener, binds the views, and sets the title and hero image. The pager is not built here
     * but in the first global-layout callback.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate but before setContentView, so the inflated layout
        // picks up the chosen style.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_satellite_info);

        if (savedInstanceState != null) {
            isLoginAmazonTapped = savedInstanceState.getBoolean("isLoginAmazonTapped");
            isAPIFirstTimeCalled = savedInstanceState.getBoolean("isAPIFirstTimeCalled");
            // If the shared progress dialog was still showing across recreation, it is shown again
            // for this new activity instance.
            if (navController.getProgressDialog() != null && navController.getProgressDialog().isShowing() && !isFinishing()) {
                navController.showProgressDialog(this, getString(R.string.please_wait));
            }
        }

        // Unregisters the voice callback handler registered under the empty key before this screen
        // registers its own handlers.
        deviceAPIController.unRegisterVoiceOrbiCallBackHandler("");

        CommonAccountManager.getInstance().setCamSDKEvents(this);
        activity = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A null string extra falls back to an empty string, which keeps mac and
            // fromTopogyActivity non-null as their annotations require.
            mac = (extras.getString(SATELLITE_DETAILS_MAC) != null) ? extras.getString(SATELLITE_DETAILS_MAC) : "";
            viewPagerPos = extras.getInt(SATELLITE_DETAILS_VIEW_PAGER_POSITION, 0);
            fromTopogyActivity = (extras.getString(SATELLITE_DETAILS_FROMRESOURCE) != null) ? extras.getString(SATELLITE_DETAILS_FROMRESOURCE) : "";
            isRouter = extras.getBoolean(SATELLITE_DETAILS_ISROUTER, false);
        }


        // The node is looked up only for device classes that have satellites. Otherwise mSatellite
        // stays null, and later branches read routerStatusModel instead.
        if(ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel)) {
            getSatellite(mac);
        }
        // This must come after getSatellite, because the voice check reads mSatellite. The
        // listener is registered here once; getAvsCodeChallengeResult registers it again before
        // each login.
        if (ProductTypeUtils.isVoiceEnabled(mSatellite, routerStatusModel)) {
            requestContext = RequestContext.create(this);
            authorizeListener = new AuthorizeListenerImpl();
            requestContext.registerListener(authorizeListener);
        }

        topLayout = findViewById(R.id.top_lay_out);
        // Deferred to the first global layout so the top layout's height is known before the tabs
        // are built.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("NewApi")
            public void onGlobalLayout() {
                setUpperHeight(topLayout.getHeight());

                boolean isCurrorbi = ProductTypeUtils.isOrbiDeviceClass(routerStatusModel);


                // Stops dashboard polling and the update task while this screen is open;
                // onBackPressed turns both back on.
                if (isCurrorbi) {
                    navController.stopDashboardPollingForVoice = true;
                    deviceAPIController.stopUpdateTask();
                }
                // Topology launches always go to showNormalSatellite, which moves to the outdoor
                // layout itself when LED lighting is supported. Other launches choose through
                // showViewAccordingToSatellite.
                if (FROM_TOPOLOGY_ACTIVITY.equalsIgnoreCase(fromTopogyActivity)) {
                    showNormalSatellite(viewPager);
                } else {
                    if (viewPager != null)
                        showViewAccordingToSatellite(viewPager);
                }
                // Removed after the first call, so the adapter is built once and not on every
                // relayout.
                topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        heroImage = findViewById(R.id.temp_hero);

        ImageView closeImgView = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);
        // The listener is attached before any adapter exists, so the first selection made by
        // setupWithViewPager also updates the menu icon and background.
        tabLayout.addOnTabSelectedListener(tabListener);
        frameLayout = findViewById(R.id.frame_layout);
        rlOutdoor = findViewById(R.id.rl_outdoor);
        alexConnectionLayout = findViewById(R.id.ll_alexa_connection_status);
        llMicSpeakerMute = findViewById(R.id.ll_mic_speaker_mute);
        ivVoiceOnline = findViewById(R.id.img_green_dot);
        ivMicMute = findViewById(R.id.iv_mic_mute);
        ivSpeakerMute = findViewById(R.id.iv_speaker_mute);

        llParentLayout = findViewById(R.id.ll_parent_layout);
        linearMainScrollView = findViewById(R.id.ll_main_scrollview);
        topRelative = findViewById(R.id.top_relative);
        ivMenuOption = findViewById(R.id.iv_menu);

        tvOrbiType = findViewById(R.id.tv_orbi_voice);

        if (ivMenuOption != null)
            ivMenuOption.setOnClickListener(v -> showOptionMenuPopUp());
        closeImgView.setOnClickListener(v -> onBackPressed());

        ivInfoIcon = findViewById(R.id.img_info);
        tvAlexaStatus = findViewById(R.id.tv_alexa_connection_status);

        // Runs after all the findViewById calls, because it styles tvAlexaStatus, tabLayout and
        // the optional layouts found above.
        setViewAccordingToProduct();

        if (alexConnectionLayout != null)
            alexConnectionLayout.setOnClickListener(v -> showAlexaNotConnected());

        if (ProductTypeUtils.isNighthawk()) {
            heroImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.satellite_info_hero_imageview_height_nh);
        }

        // For device classes with satellites, the title prefers the satellite's non-empty name and
        // falls back to routerStatusModel.deviceName. If both are empty, the layout's default text
        // stays.
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            if (mSatellite != null && mSatellite.getDeviceName()!=null && !mSatellite.getDeviceName().isEmpty()) {
                tvTitle.setText(mSatellite.getDeviceName());
            } else if (!TextUtils.isEmpty(routerStatusModel.deviceName)) {
                tvTitle.setText(routerStatusModel.deviceName);
            }
            // Mute icons and voice polling are set up here only for the device-class branch. Other
            // products get polling from onResume when checkIsVoiceOrbiConnected is true.
            setVoiceMuteMicSpeaker();
            if (checkIsVoiceOrbiConnected())
                startPollingOfGetVoiceControlStatusAPI();

        } else {
            // For other products, a mesh-capable router with a named satellite shows the
            // satellite's name; otherwise the router's name is shown.
            if ((FeatureListHelper.isNighthawkMeshSupported(routerStatusModel.getFeatureList().getSupportNHMesh()) || ProductTypeUtils.isNHMeshHardBundle(routerStatusModel)) && mSatellite != null
                    && !TextUtils.isEmpty(mSatellite.getDeviceName())) {
                tvTitle.setText(mSatellite.getDeviceName());
            } else if (!TextUtils.isEmpty(routerStatusModel.deviceName)) {
                tvTitle.setText(routerStatusModel.deviceName);
            }
            // A null or empty model is passed to getRouterHeroImage as an empty string instead of
            // null.
            if (routerStatusModel.model != null && !routerStatusModel.model.isEmpty())
                heroImage.setImageResource(routerStatusModel.getRouterHeroImage(routerStatusModel.model));
            else
                heroImage.setImageResource(routerStatusModel.getRouterHeroImage(""));
        }
    }

    /**
     * Applies colours for the product family. The red banner background and white tints for the
     * voice status are applied only when voice is enabled on the isNighthawk() branch.
     */
    private void setViewAccordingToProduct() {
        if (ProductTypeUtils.isVoiceEnabled(mSatellite, routerStatusModel) && ProductTypeUtils.isNighthawk()) {
            tvAlexaStatus.setTextColor(getResources().getColor(R.color.white));
            if (alexConnectionLayout != null)
                alexConnectionLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.instabug_annotation_color_red, getTheme()));
            if (ivInfoIcon != null)
                ivInfoIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        }

        if (ProductTypeUtils.isNighthawk()) {
            if (topRelative != null)
                topRelative.setBackgroundColor(getResources().getColor(R.color.bg_product_nh_color));
            linearMainScrollView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.router_wizard_bg, getTheme()));
            tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.insight));
        } else {
            tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Refreshes the mute row, the status dot and the label from mSatellite's voice control, or
     * from routerStatusModel's for an extender with no satellite. Called at creation and after
     * every voice-status poll.
     */
    private void setVoiceMuteMicSpeaker() {
        if (ProductTypeUtils.isVoiceEnabled(mSatellite, routerStatusModel) && !isRouter) {
            if (llMicSpeakerMute != null) {
                llMicSpeakerMute.setVisibility(View.VISIBLE);
            }
            tvOrbiType.setText(R.string.orbi_voice);

            // "fromVoice" launches show the dot without a backhaul check: an extender's dot is
            // green or grey by internet availability, and any other node's dot is always green.
            if ("fromVoice".equalsIgnoreCase(fromTopogyActivity)) {
                if (ivVoiceOnline != null) {
                    ivVoiceOnline.setVisibility(View.VISIBLE);
                    if (ProductTypeUtils.isExtender(routerStatusModel))
                        ivVoiceOnline.setImageDrawable(routerStatusModel.internetAvailable ? ResourcesCompat.getDrawable(getResources(), R.drawable.circle_shape_green, getTheme()) : ResourcesCompat.getDrawable(getResources(), R.drawable.circle_shape_grey, getTheme()));
                    else
                        ivVoiceOnline.setImageResource(R.drawable.circle_shape_green);
                }
            } else {
                if (mSatellite != null) {
                    // Without "fromVoice", a resolved satellite gets its dot colour from backhaul
                    // status, an extender from internet availability, and anything else keeps its
                    // current dot.
                    setSatelliteStatus();
                } else if (ProductTypeUtils.isExtender(routerStatusModel)) {
                    if (ivVoiceOnline != null) {
                        ivVoiceOnline.setVisibility(View.VISIBLE);
                        ivVoiceOnline.setImageDrawable(routerStatusModel.internetAvailable ? ResourcesCompat.getDrawable(getResources(), R.drawable.circle_shape_green, getTheme()) : ResourcesCompat.getDrawable(getResources(), R.drawable.circle_shape_grey, getTheme()));
                    }
                }else{
                    ntgrLog(TAG,"No action required");
                }
            }
            if (ivMicMute != null) {
                // A mute value of 1 shows the icon. A satellite must also pass checkBhConnStatus;
                // an extender is checked against its own voice control and ignores backhaul.
                if (mSatellite != null && mSatellite.getVoiceControl() != null && mSatellite.getVoiceControl().getMuteMic() == 1 && checkBhConnStatus()) {
                    ivMicMute.setVisibility(View.VISIBLE);
                } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl() != null && routerStatusModel.getVoiceControl().getMuteMic() == 1) {
                    ivMicMute.setVisibility(View.VISIBLE);
                } else {
                    ivMicMute.setVisibility(View.GONE);
                }
            }
            if (ivSpeakerMute != null) {
                if (mSatellite != null && mSatellite.getVoiceControl() != null && mSatellite.getVoiceControl().getMuteSpeaker() == 1 && checkBhConnStatus()) {
                    ivSpeakerMute.setVisibility(View.VISIBLE);
                } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl() != null && routerStatusModel.getVoiceControl().getMuteSpeaker() == 1) {
                    ivSpeakerMute.setVisibility(View.VISIBLE);
                } else {
                    ivSpeakerMute.setVisibility(View.GONE);
                }
            }
        } else {
            // Nodes without voice, and the router screen, hide the whole mute row.
            if (llMicSpeakerMute != null) {
                llMicSpeakerMute.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Used by launches that did not come from topology. LED support is checked before voice, so a
     * satellite with lighting supported and voice enabled gets the outdoor layout.
     */
    protected void showViewAccordingToSatellite(@NonNull ViewPager viewPager) {
        if (mSatellite != null && mSatellite.getLightingLEDSupported() == 1) {
            showOutDoorSatellite(viewPager);
        } else if (ProductTypeUtils.isVoiceEnabled(mSatellite, routerStatusModel)) {
            showVoiceSatellite(viewPager);
        } else { // Both Non outdoor and non voice cases
            showNormalSatellite(viewPager);
        }
    }

    /**
     * Shows the tabs for a voice satellite.
     *
     * @param viewPager - ViewPager Object
     */
    private void showVoiceSatellite(ViewPager viewPager) {
        // One is added to the requested tab, so a requested 0 opens index 1. The extender branch
        // below never sets the current item, so this offset applies only to non-extenders.
        int pos = viewPagerPos + 1;

        if (mSatellite != null) {
            heroImage.setImageResource(routerStatusModel.getRouterHeroImage(mSatellite.getModelName()));
        } else if (ProductTypeUtils.isExtender(routerStatusModel)) {
            heroImage.setImageResource(routerStatusModel.getRouterHeroImage(routerStatusModel.model));
        } else {
            heroImage.setImageResource(routerStatusModel.getRouterHeroImage(""));
        }
        rlOutdoor.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);
        // Each layout branch creates a new adapter. Fragments read through getFragmentSparseArray
        // always come from the newest one.
        fragmentAdapter = new SatelliteInfoPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(fragmentAdapter);
        if (!ProductTypeUtils.isExtender(routerStatusModel)) {
            // Keeps two pages on each side alive, so the fixed-index lookups such as
            // getVoiceControlFragment find fragments that already exist.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setCurrentItem(pos);
        }
        setUpTabWithViewPager(tabLayout, viewPager);
    }

    /**
     * Shows the row with the status dot and hides both mute icons, labels the node as satellite or
     * router, and then builds the pager for the product branch.
     */
    protected void showNormalSatellite(@Nullable ViewPager viewPager) {
        if (llMicSpeakerMute != null) {
            llMicSpeakerMute.setVisibility(View.VISIBLE);
        }
        if (ivSpeakerMute != null) {
            ivSpeakerMute.setVisibility(View.GONE);
        }
        if (ivMicMute != null) {
            ivMicMute.setVisibility(View.GONE);
        }
        if (ivVoiceOnline != null) {
            ivVoiceOnline.setVisibility(View.VISIBLE);
        }
        // A router screen, or a node that was not resolved, is labelled as the router, and its dot
        // reflects internet availability only.
        if (!isRouter && mSatellite != null) {
            tvOrbiType.setText(R.string.satellite);
            setSatelliteStatus();
        } else {
            tvOrbiType.setText(R.string.router);
            ivVoiceOnline.setImageResource(routerStatusModel.internetAvailable ? R.drawable.circle_shape_green : R.drawable.circle_shape_grey);
        }
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            // The LED check is repeated here because topology launches come straight to this
            // method.
            if (mSatellite != null && mSatellite.getLightingLEDSupported() == 1) {
                showOutDoorSatellite(viewPager);
            } else {
                if (mSatellite != null && mSatellite.getModelName() != null) {
                    heroImage.setImageResource(routerStatusModel.getRouterHeroImage(mSatellite.getModelName()));
                } else {
                    heroImage.setImageResource(routerStatusModel.getRouterHeroImage(routerStatusModel.getModel()));
                }
                rlOutdoor.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                fragmentAdapter = new SatelliteInfoPagerAdapter(getSupportFragmentManager(), this);
                if (viewPager != null) {
                    // The larger off-screen limit is set only for the cases where the adapter can
                    // build three tabs: a connected voice node or an LTE model.
                    if (checkIsVoiceOrbiConnected() || ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
                        viewPager.setOffscreenPageLimit(2);
                    }
                    viewPager.setAdapter(fragmentAdapter);
                    viewPager.setCurrentItem(viewPagerPos);
                    setUpTabWithViewPager(tabLayout, viewPager);
                }
            }
        } else {
            // A voice-enabled extender (not the router screen) gets the same header with the
            // status area as the voice layout, and its hero image comes from the router model.
            if (ProductTypeUtils.isVoiceEnabled(mSatellite, routerStatusModel) && ProductTypeUtils.isExtender(routerStatusModel) && !isRouter) {
                heroImage.setImageResource(routerStatusModel.getRouterHeroImage(routerStatusModel.model));
                rlOutdoor.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                fragmentAdapter = new SatelliteInfoPagerAdapter(getSupportFragmentManager(), this);
                if (viewPager != null) {
                    viewPager.setAdapter(fragmentAdapter);
                    viewPager.setCurrentItem(viewPagerPos);
                    setUpTabWithViewPager(tabLayout, viewPager);
                }
            } else if (ProductTypeUtils.isExtender(routerStatusModel)) {
                frameLayout.setVisibility(View.GONE);
                fragmentAdapter = new SatelliteInfoPagerAdapter(getSupportFragmentManager(), this);
                if (viewPager != null) {
                    viewPager.setAdapter(fragmentAdapter);
                    viewPager.setCurrentItem(viewPagerPos);
                    setUpTabWithViewPager(tabLayout, viewPager);
                    rlOutdoor.setVisibility(View.GONE);
                }
            } else {
                frameLayout.setVisibility(View.GONE);
                fragmentAdapter = new SatelliteInfoPagerAdapter(getSupportFragmentManager(), this);
                if (viewPager != null) {
                    viewPager.setAdapter(fragmentAdapter);
                    viewPager.setCurrentItem(viewPagerPos);
                    setUpTabWithViewPager(tabLayout, viewPager);
                }
            }
        }
    }

    /**
     * Registers the outdoor handler before asking for the current LED schedule of mac, so the
     * reply has a receiver, and shows a progress dialog while the request runs.
     */
    private void showOutDoorSatellite(ViewPager viewPager) {
        outdoorSatelliteHandler.registerOutdoorOrbiCallBackHandler();
        navController.showProgressDialog(this, "");
        deviceAPIController.sendGetCurrentLightingLEDSchedule(mac);
        if (mSatellite != null) {
            // The hero image follows the stored brightness, so a saved "0" shows the lights-off
            // image right away.
            updateHeroImage(mSatellite.getLightingLEDBrightnessStatus());
            if (llMicSpeakerMute != null) {
                llMicSpeakerMute.setVisibility(View.VISIBLE);
            }
            if (ivSpeakerMute != null) {
                ivSpeakerMute.setVisibility(View.GONE);
            }
            if (ivMicMute != null) {
                ivMicMute.setVisibility(View.GONE);
            }
            tvOrbiType.setText(R.string.overview_outdoor_satellites);
            setSatelliteStatus();
        } else {
            if (llMicSpeakerMute != null) {
                llMicSpeakerMute.setVisibility(View.GONE);
            }
        }
        rlOutdoor.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);
        fragmentAdapter = new SatelliteInfoPagerAdapter(getSupportFragmentManager(), this);
        // The larger off-screen limit is set only when the node passes the outdoor connection
        // check: LED supported and backhaul check passing.
        if (checkIsOutdoorOrbiConnected()) {
            viewPager.setOffscreenPageLimit(2);
        }
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(viewPagerPos);
        setUpTabWithViewPager(tabLayout, viewPager);
    }

    /**
     * Backhaul status 1 or 2 shows green, 3 shows amber, and anything else, including 0 or a null
     * mSatellite, shows magenta.
     */
    private void setSatelliteStatus() {
        // Change the button image depending on which status is set for satellite
        if (ivVoiceOnline != null) {
            ivVoiceOnline.setVisibility(View.VISIBLE);
            if (mSatellite != null && (mSatellite.getBHConnStatus() == 1 || mSatellite.getBHConnStatus() == 2))
                ivVoiceOnline.setImageResource(R.drawable.circle_shape_green);
            else if (mSatellite != null && mSatellite.getBHConnStatus() == 3)
                ivVoiceOnline.setImageResource(R.drawable.circle_shape_amber);
            else
                ivVoiceOnline.setImageResource(R.drawable.circle_shape_magenta);
        }
    }

    /**
     * Posted to the tab layout's message queue, so setupWithViewPager runs after the adapter and
     * current item set just before it.
     */
    private void setUpTabWithViewPager(final TabLayout tabLayout, final ViewPager viewPager) {
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));
    }


    /**
     * Only the exact string "0" selects the lights-off image. Any other value, such as "50", shows
     * the lit image.
     */
    public void updateHeroImage(@NonNull String lightingLEDBrightnessStatus) {
        if (lightingLEDBrightnessStatus.equals("0")) {
            heroImage.setImageResource(R.drawable.outdoor_orbi);
        } else {
            heroImage.setImageResource(R.drawable.outdoor_satellite);
        }
    }

    /**
     * Stops at the first extender whose host address matches the current SOAP address, or whose
     * MAC matches the router, so only one entry is renamed.
     */
    private void updateExtenderHashmap() {
        // Update extender name in hash map by comparing IP or MAC address
        for (Extender value : routerStatusModel.extServiceHashMap.values()) {
            if (value.hostAddress.equalsIgnoreCase(RouterBaseSoapService.getAddress()) || UtilityMethods.isMacAddressMatchedForExt(routerStatusModel, value.macAddress)) {
                value.setDeviceName(routerStatusModel.deviceName);
                break;
            }
        }
    }

    /**
     * When responseUpdated is false, the flag is only stored. When it is true, the same map
     * instance is attached to mSatellite and to the matching entries in currentSatellites and
     * allSatellites, and the lights tab refreshes its schedule label.
     */
    public void updateScheduleList(@NonNull Map<Integer, OutdoorSatelliteSchedule> scheduleArray, boolean responseUpdated) {
        this.responseUpdated = responseUpdated;
        if (responseUpdated) {
            if (mSatellite != null) {
                mSatellite.setOutdoorSatelliteSchedules(scheduleArray);
            }

            // updateCurrentSatellitesScheduleList also points mSatelliteCurrent at the matching
            // entry in currentSatellites.
            if (mSatelliteCurrent != null) {
                updateCurrentSatellitesScheduleList(scheduleArray);
            }

            updateAllSatellitesScheduleList(scheduleArray);

            // Found lazily and cached. It stays null until the adapter has created its page at
            // index 1 as a lights fragment.
            if (lightsFragment == null) {
                lightsFragment = getSatelliteLightsFragment();
            }

            if (lightsFragment != null) {
                lightsFragment.updateScheduleName();
            }
        }
    }

    private void updateCurrentSatellitesScheduleList(Map<Integer, OutdoorSatelliteSchedule> scheduleArray) {
        // Matches on mac and stops at the first hit; entries with a null MAC are skipped.
        for (Satellite satellite : routerStatusModel.currentSatellites) {
            if (satellite.getMacAddress() != null && satellite.getMacAddress().equals(mac)) {
                mSatelliteCurrent = satellite;
                satellite.setOutdoorSatelliteSchedules(scheduleArray);
                break;
            }
        }
    }

    private void updateAllSatellitesScheduleList(Map<Integer, OutdoorSatelliteSchedule> scheduleArray) {
        for (Satellite satellite : routerStatusModel.allSatellites) {
            if (satellite.getMacAddress() != null && satellite.getMacAddress().equals(mac)) {
                satellite.setOutdoorSatelliteSchedules(scheduleArray);
                break;
            }
        }
    }

    /**
     * Receives LED info for all satellites. A topology launch for a non-router first copies this
     * node's values into mSatellite. The lights tab then refreshes, and a geo-location request
     * decides whether indoor mode is offered.
     */
    public void updateView(@NonNull List<Satellite> allSatelliteLightInfoArr) {
        if (FROM_TOPOLOGY_ACTIVITY.equalsIgnoreCase(fromTopogyActivity) && !isRouter)
            updateAllSatellitesArray(allSatelliteLightInfoArr);
        if (lightsFragment == null) {
            lightsFragment = getSatelliteLightsFragment();
        }
        if (lightsFragment != null) {
            lightsFragment.updateView();
        }

        navController.showProgressDialog(this, "");
        deviceAPIController.sendGetGeoLocation();
    }

    /**
     * A failed or empty result leaves the state as it is. Example: "1" sets isIndoorMode to true
     * and records the outdoor prompt as opened for this router's serial number; a value that
     * parses to 0 sets it to false.
     */
    public void getSatelliteOutdoorModeResult(boolean result, @Nullable String outdoorMode) {
        if (result) {
            if (!TextUtils.isEmpty(outdoorMode)) {
                if (StringUtils.parseInt(outdoorMode, 0) == 0) {
                    isIndoorMode = false;
                } else {
                    isIndoorMode = true;
                    localStorageModel.saveOutdoorPromptOpenStatus(true, routerStatusModel.serialNumber);
                }
                // The new mode is written to the shared lists before the lights tab redraws, so
                // the tab and the lists agree.
                updateSatelliteModel(isIndoorMode);
                updateSatelliteLightsFragmentView();
            }
        }
    }

    /**
     * Location decides whether indoor mode is offered. Only a qualifying location enables the
     * indoor layout and asks for the current outdoor mode. The progress dialog from updateView is
     * cancelled in every case.
     */
    public void getSatelliteGeoLocationResult(boolean success, @Nullable String location) {
        if (success && !TextUtils.isEmpty(location)) {
            if (location != null) {
                if (SatellitesUtils.isIndoorModeAvailable(location)) {
                    if (lightsFragment == null) {
                        lightsFragment = getSatelliteLightsFragment();
                    }

                    if (lightsFragment != null) {
                        lightsFragment.enableIndoorModeLayout(true);
                    }
                    deviceAPIController.sendGetSatelliteOutdoorMode(mac);
                }
            }
        }
        navController.cancelProgressDialog();
    }

    private void updateSatelliteLightsFragmentView() {
        if (lightsFragment == null) {
            lightsFragment = getSatelliteLightsFragment();
        }

        if (lightsFragment != null)
            lightsFragment.updateIndoorSatelliteView(isIndoorMode);
    }

    /**
     * The lights tab is expected at index 1. Returns null unless at least two pages exist and
     * index 1 is a SatelliteLightsFragment, and it also caches the result in lightsFragment.
     */
    private SatelliteLightsFragment getSatelliteLightsFragment() {
        //Get the lights fragment from the adapter, if it exists
        if (fragmentAdapter != null && fragmentAdapter.getFragmentSparseArray().size() > 1) {
            if (fragmentAdapter.getFragmentSparseArray().get(1) instanceof SatelliteLightsFragment) {
                lightsFragment = (SatelliteLightsFragment) fragmentAdapter.getFragmentSparseArray().get(1);

                if (lightsFragment != null)
                    return lightsFragment;
            }
        }
        return null;
    }

    /**
     * On success the flag is toggled, not read back, because the request sent the opposite value.
     * On failure the analytics event is chosen from the unchanged flag, and an error dialog is
     * shown.
     */
    public void updateSetSatelliteOutdoorModeResult(boolean result) {
        if (result) {
            isIndoorMode = !isIndoorMode;
            updateSatelliteModel(isIndoorMode);
            updateSatelliteLightsFragmentView();
        } else {
            if (isIndoorMode) {
                NtgrEventManager.indoorModeDisableFailEvent();
            } else {
                NtgrEventManager.indoorModeEnableFailEvent();
            }
            navController.showOutdoorModeError(this);
        }
    }

    /**
     * Sends the opposite of isIndoorMode: true sends "0" and false sends "1".
     * updateSetSatelliteOutdoorModeResult toggles the flag when the reply succeeds.
     */
    public void sendSetSatelliteOutdoorMode() {
        navController.showProgressDialog(this, "");
        //Send Indoor Mode Event based On "Enable" and "Disable" only
        if (isIndoorMode) {
            deviceAPIController.sendSetSatelliteOutdoorMode(mac, "0");
            NtgrEventManager.indoorModeFromControlsEvent("disabled");
        } else {
            NtgrEventManager.indoorModeFromControlsEvent("enable");
            deviceAPIController.sendSetSatelliteOutdoorMode(mac, "1");
        }
    }

    /**
     * Copies brightness, on/off state and schedule flag from every entry whose MAC equals
     * mSatellite's. The loop does not stop after a match.
     */
    private void updateAllSatellitesArray(List<Satellite> allSatelliteLightInfoArr) {
        for (int i = 0; i < allSatelliteLightInfoArr.size(); i++) {
            if (mSatellite != null && mSatellite.getMacAddress() != null && mSatellite.getMacAddress().equals(allSatelliteLightInfoArr.get(i).getMacAddress())) {
                mSatellite.setLightingLEDBrightnessStatus(allSatelliteLightInfoArr.get(i).getLightingLEDBrightnessStatus());
                mSatellite.setCurrentLightingLEDOnOffStatus(allSatelliteLightInfoArr.get(i).getCurrentLightingLEDOnOffStatus());
                mSatellite.setLightingLEDConfigureOnBySchedule(allSatelliteLightInfoArr.get(i).getLightingLEDConfigureOnBySchedule());
            }
        }
    }

    /**
     * Stores the code challenge, serial and model on every copy of the node, then starts Login
     * with Amazon. Setting isLoginAmazonTapped makes onResume show progress and arm the timeout
     * when the login flow returns. An extender follows the same path through routerStatusModel.
     */
    public void getAvsCodeChallengeResult(boolean success, @Nullable String responseCode, @NonNull String productId, @NonNull String serialNo, @NonNull String avsCodeChallenge) {
        if (success) {
            if (mSatellite != null && mSatellite.getVoiceControl() != null) {
                mSatellite.getVoiceControl().setAvsCodeChallenge(avsCodeChallenge);
                mSatellite.setSerialNumber(serialNo);
                mSatellite.setModelName(productId);
            }
            if (mSatelliteCurrent != null && mSatelliteCurrent.getVoiceControl() != null) {
                mSatelliteCurrent.getVoiceControl().setAvsCodeChallenge(avsCodeChallenge);
                mSatelliteCurrent.setSerialNumber(serialNo);
                mSatelliteCurrent.setModelName(productId);
            }
            if (mSatellite != null && requestContext != null) {
                isLoginAmazonTapped = true;
                requestContext.registerListener(authorizeListener);
                navController.loginWithAmazonAlexaAccount(this, requestContext, mSatellite);
            }
            if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl() != null) {
                routerStatusModel.getVoiceControl().setAvsCodeChallenge(avsCodeChallenge);
                routerStatusModel.setSerialNumber(serialNo);
                routerStatusModel.setModelName(productId);
                if (requestContext != null) {
                    isLoginAmazonTapped = true;
                    requestContext.registerListener(authorizeListener);
                    navController.loginWithAmazonAlexaAccount(this, requestContext, routerStatusModel);
                }
            }
        } else {
            // Any failed code-challenge request only shows a generic toast; the login is not
            // started.
            Toast.makeText(this, getString(R.string.generic_error_desc), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * EQ results go to whichever fragment sits at the voice-control index; the type check skips
     * other tabs.
     */
    public void setVoiceControlEQResults(boolean success, @Nullable String responseCode) {
        if (fragmentAdapter != null) {
            Fragment f = getVoiceControlFragment();
            if (f instanceof VoiceControlFragment)
                ((VoiceControlFragment) f).setVoiceControlEQResults(success);
        }
    }

    public void setVoiceControlLogOffResults(boolean success, @Nullable String responseCode) {
        if (fragmentAdapter != null) {
            Fragment f = getSatelliteInfoFragment();
            if (f instanceof SatelliteInfoFragment)
                ((SatelliteInfoFragment) f).setVoiceControlLogOffResults(success);
        }
    }

    /**
     * Outdoor means the LED-supported flag is 1 and checkBhConnStatus passes. Returns false when
     * mSatellite is null.
     */
    protected boolean checkIsOutdoorOrbiConnected() {
        return mSatellite != null && mSatellite.getLightingLEDSupported() == 1 && checkBhConnStatus();
    }

    /**
     * Returns false for the router screen or when voice is disabled. A resolved satellite then
     * depends on checkBhConnStatus; a node that was not resolved counts as connected only for an
     * extender.
     */
    public boolean checkIsVoiceOrbiConnected() {
        if (ProductTypeUtils.isVoiceEnabled(mSatellite, activity.routerStatusModel) && !isRouter) {
            if (mSatellite != null) {
                return checkBhConnStatus();
            } else {
                return ProductTypeUtils.isExtender(routerStatusModel);
            }
        } else return false;
    }

    /**
     * Only topology launches can return false: a satellite whose backhaul status is not 1, 2 or 3
     * (for example 0) fails. Other sources, and a null mSatellite, return true.
     */
    public boolean checkBhConnStatus() {
        boolean bResult = true;
        if (FROM_TOPOLOGY_ACTIVITY.equalsIgnoreCase(fromTopogyActivity) && ((mSatellite != null && mSatellite.getBHConnStatus() != 1 && mSatellite.getBHConnStatus() != 2 && mSatellite.getBHConnStatus() != 3))) {
            return false;
        }
        return bResult;
    }

    /**
     * Copies mSatellite's name into the first entry with a matching MAC in allSatellites and in
     * currentSatellites. Nothing happens if mSatellite or its name is null.
     */
    private void updateData() {
        if (mSatellite != null) {
            for (Satellite satellite : routerStatusModel.allSatellites) {
                if (satellite.getMacAddress() != null && mSatellite.getDeviceName() != null) {
                    if (satellite.getMacAddress().equals(mac)) {
                        satellite.setDeviceName(mSatellite.getDeviceName());
                        break;
                    }
                }
            }
            for (Satellite satellite : routerStatusModel.currentSatellites) {
                if (satellite.getMacAddress() != null && mSatellite.getDeviceName() != null) {
                    if (satellite.getMacAddress().equals(mac)) {
                        satellite.setDeviceName(mSatellite.getDeviceName());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Launches not from topology search only currentSatellites. Topology launches for a satellite
     * take mSatellite from allSatellites and mSatelliteCurrent from currentSatellites. For the
     * router, a new Satellite is built from routerStatusModel. With no match, the fields keep
     * their previous values.
     */
    protected void getSatellite(@NonNull String mac) {
        if (!FROM_TOPOLOGY_ACTIVITY.equalsIgnoreCase(fromTopogyActivity)) {
            for (Satellite satellite : routerStatusModel.currentSatellites) {
                if (satellite.getMacAddress() != null) {
                    if (satellite.getMacAddress().equals(mac)) {
                        mSatellite = satellite;
                        break;
                    }
                }
            }
        } else {
            if (!isRouter) {
                for (Satellite satellite_in_All : routerStatusModel.allSatellites) {
                    if (satellite_in_All.getMacAddress() != null) {
                        if (satellite_in_All.getMacAddress().equals(mac)) {
                            mSatellite = satellite_in_All;
                            break;
                        }
                    }
                }
                for (Satellite satellite : routerStatusModel.currentSatellites) {
                    if (satellite.getMacAddress() != null) {
                        if (satellite.getMacAddress().equals(mac)) {
                            mSatelliteCurrent = satellite;
                            break;
                        }
                    }
                }
            } else {
                // Builds a node from routerStatusModel so the tabs can treat the router like a
                // satellite. Its MAC comes from getFormattedMacAddress.
                mSatellite = new Satellite();
                mSatellite.setDeviceName(routerStatusModel.deviceName);
                mSatellite.setFirmwareVersion(routerStatusModel.firmwareVersion);
                mSatellite.setIpAddress(routerStatusModel.lanIpAddress);
                mSatellite.setMacAddress(getFormattedMacAddress());
                mSatellite.setDeviceName(routerStatusModel.deviceName);
                mSatellite.setModelName(routerStatusModel.model);
                mSatellite.setDeviceType(routerStatusModel.deviceClass);
            }
        }
    }

    /**
     * Only a 12-character value is passed through NetworkUtils.getFormattedMacAddress. A null
     * value or any other length is returned as it is.
     */
    private String getFormattedMacAddress() {
        String macAddress = routerStatusModel.lanMacAddress;
        if(macAddress != null && macAddress.length() == 12) {
            macAddress = NetworkUtils.getFormattedMacAddress(macAddress);
        }
        return macAddress;
    }

    /**
     * Reads the switch and slider from the lights fragment at index 1 and stores them on both node
     * copies and the shared lists. The fragment is refreshed even on failure. The cast requires
     * the page at index 1 to be a SatelliteLightsFragment.
     */
    public void updateLEDLightingSettings(boolean isSuccess) {
        if (fragmentAdapter != null && fragmentAdapter.getFragmentSparseArray().size() > 1) {
            SatelliteLightsFragment f = (SatelliteLightsFragment) fragmentAdapter.getFragmentSparseArray().get(1);
            if (f != null) {
                if (isSuccess) {
                    int onOff = (f.getSatelliteLightsOnOff() != null && f.getSatelliteLightsOnOff().isChecked()) ? 1 : 0;
                    if (mSatellite != null) {
                        mSatellite.setCurrentLightingLEDOnOffStatus(onOff);
                    }

                    if (mSatelliteCurrent != null) {
                        mSatelliteCurrent.setCurrentLightingLEDOnOffStatus(onOff);
                    }

                    // Off stores the raw slider value; on adds the minimum offset. Example:
                    // progress 40 and minimum 10 store "50" when on and "40" when off.
                    int minBrightness;
                    if (mSatellite != null && mSatellite.getCurrentLightingLEDOnOffStatus() == 0) {
                        minBrightness = f.getSatelliteLightsBrightness().getProgress();
                    } else {
                        minBrightness = f.getSatelliteLightsBrightness().getProgress() + f.getSatelliteLightsMinBrightness();
                    }


                    if (mSatellite != null) {
                        mSatellite.setLightingLEDBrightnessStatus(minBrightness + "");
                    }

                    if (mSatelliteCurrent != null) {
                        mSatelliteCurrent.setLightingLEDBrightnessStatus(minBrightness + "");
                    }

                    updateCurrentSatelliteArray();
                    updateAllSatelliteArray();
                }
                f.updateLEDLightingSettings();
            }
        }
    }

    /**
     * A null or empty on/off value becomes 0, and a null or empty brightness becomes "0". Both
     * copies are updated, then the shared lists are synced from mSatellite and the lights tab
     * refreshes.
     */
    public void updateLEDLightingStatus(@Nullable String currentLightingLEDOnOffStatus, @Nullable String lightingLEDBrightnessStatus) {
        if (currentLightingLEDOnOffStatus != null && !currentLightingLEDOnOffStatus.isEmpty()) {
            int nCurrentLightingLEDOnOffStatus = StringUtils.parseInt(currentLightingLEDOnOffStatus);

            if (mSatellite != null)
                mSatellite.setCurrentLightingLEDOnOffStatus(nCurrentLightingLEDOnOffStatus);

            if (mSatelliteCurrent != null)
                mSatelliteCurrent.setCurrentLightingLEDOnOffStatus(nCurrentLightingLEDOnOffStatus);
        } else {
            if (mSatellite != null)
                mSatellite.setCurrentLightingLEDOnOffStatus(0);

            if (mSatelliteCurrent != null)
                mSatelliteCurrent.setCurrentLightingLEDOnOffStatus(0);
        }

        if (lightingLEDBrightnessStatus != null && !lightingLEDBrightnessStatus.isEmpty()) {
            if (mSatellite != null)
                mSatellite.setLightingLEDBrightnessStatus(lightingLEDBrightnessStatus);

            if (mSatelliteCurrent != null)
                mSatelliteCurrent.setLightingLEDBrightnessStatus(lightingLEDBrightnessStatus);
        } else {
            if (mSatellite != null)
                mSatellite.setLightingLEDBrightnessStatus("0");

            if (mSatelliteCurrent != null)
                mSatelliteCurrent.setLightingLEDBrightnessStatus("0");
        }

        // These copy from mSatellite, so when mSatellite is null the lists stay unchanged even if
        // mSatelliteCurrent was updated.
        updateCurrentSatelliteArray();
        updateAllSatelliteArray();

        if (lightsFragment == null) {
            lightsFragment = getSatelliteLightsFragment();
        }

        if (lightsFragment != null) {
            lightsFragment.updateLEDLightingSettings();
        }
    }

    private void updateAllSatelliteArray() {
        // Matches on mSatellite's MAC and stops at the first hit; updateCurrentSatelliteArray
        // below does the same for currentSatellites.
        for (int i = 0; i < routerStatusModel.allSatellites.size(); i++) {
            Satellite mSatelliteTemp = routerStatusModel.allSatellites.get(i);
            if (mSatellite != null && mSatelliteTemp.getMacAddress() != null && mSatelliteTemp.getMacAddress().equals(mSatellite.getMacAddress())) {
                routerStatusModel.allSatellites.get(i).setCurrentLightingLEDOnOffStatus(mSatellite.getCurrentLightingLEDOnOffStatus());
                routerStatusModel.allSatellites.get(i).setLightingLEDBrightnessStatus(mSatellite.getLightingLEDBrightnessStatus());
                break;
            }
        }
    }

    private void updateCurrentSatelliteArray() {
        for (int i = 0; i < routerStatusModel.currentSatellites.size(); i++) {
            Satellite mSatelliteTemp = routerStatusModel.currentSatellites.get(i);
            if (mSatellite != null && mSatelliteTemp.getMacAddress() != null && mSatelliteTemp.getMacAddress().equals(mSatellite.getMacAddress())) {
                routerStatusModel.currentSatellites.get(i).setCurrentLightingLEDOnOffStatus(mSatellite.getCurrentLightingLEDOnOffStatus());
                routerStatusModel.currentSatellites.get(i).setLightingLEDBrightnessStatus(mSatellite.getLightingLEDBrightnessStatus());
                break;
            }
        }
    }

    /**
     * Drops the rename callback and stops the voice polling timer. onResume starts polling again
     * only for a connected voice node.
     */
    @Override
    protected void onPause() {
        super.onPause();
        deviceAPIController.unRegisterExtraInfoCallBackHandler(EXTRA_INFO_CALLBACK_KEY);
        stopPollingOfGetVoiceControlStatusAPI();
    }

    /**
     * Registers the handlers again. It dismisses the not-connected dialog once registration status
     * is 1, continues a pending Amazon login with a progress dialog and a timeout, restarts
     * polling, and registers this activity with navController.
     */
    @Override
    protected void onResume() {

        super.onResume();
        applicationLifecycleHandler.registerWizardController(upController);

        if (checkIsVoiceOrbiConnected()) {
            if (requestContext != null)
                requestContext.onResume();
            voiceOrbiHandler.registerVoiceOrbiCallBackHandler();
            outdoorSatelliteHandler.registerOutdoorOrbiCallBackHandler();

            if ((mSatellite != null && mSatellite.getVoiceControl() != null && mSatellite.getVoiceControl().getAvsRegStatus() == 1) || (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl() != null && routerStatusModel.getVoiceControl().getAvsRegStatus() == 1)) {
                if (alertDialogAlexaNotConnected != null && alertDialogAlexaNotConnected.isShowing()) {
                    alertDialogAlexaNotConnected.dismiss();
                }
            }

            if (isLoginAmazonTapped) {
                navController.showProgressDialog(this, getString(R.string.please_wait));
                startAmazonLoginTimer();
            }
            startPollingOfGetVoiceControlStatusAPI();
        }
        navController.registerSatelliteInfoActivity(this);

        // Replays the stored schedule with the last responseUpdated value, so the lights tab label
        // refreshes only if an earlier reply succeeded.
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            if (mSatellite != null && mSatellite.getOutdoorSatelliteSchedules() != null) {
                updateScheduleList(mSatellite.getOutdoorSatelliteSchedules(), responseUpdated);
            }
        }
    }

    /**
     * The trimmed name from the rename dialog. It is kept until editRouterNameResult applies it,
     * and then reset to an empty string.
     */
    private String satelliteNewName;

    /**
     * Builds a rename dialog that cannot be cancelled by tapping outside. Input is capped by
     * setRouterSatelliteNameMaxLength and checked on each change. Invalid edits that are not
     * shorter are reverted, and Save sends the name only when the last check passed.
     */
    public void showEditView(@NonNull String satNameLabel,@NonNull String satName,boolean isRouter) {

        AlertDialog.Builder dialogBuilder;
        AlertDialog alertDialog;
        LayoutInflater inflater;
        dialogBuilder = new AlertDialog.Builder(this, R.style.MyDialog);
        inflater = getLayoutInflater();
        dialogBuilder.setTitle("");
        dialogBuilder.setCancelable(false);
        View dialogView = inflater.inflate(R.layout.layout_edit_satellite_name, null);

        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();

        EditText satelliteName = dialogView.findViewById(R.id.tv_satellite_name);
        // Setting Long click listeners false allows to disable the Paste option
        satelliteName.setLongClickable(false);
        setRouterSatelliteNameMaxLength(satelliteName);
        TextView editSatelliteNameValidTv = dialogView.findViewById(R.id.router_name_error);
        TextView tvSave = dialogView.findViewById(R.id.tv_save);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        satelliteName.setText(satName);
        // The cursor goes to the trimmed length, so with trailing spaces it lands before them, not
        // at the very end.
        satelliteName.setSelection(satelliteName.getEditableText().toString().trim().length());

        TextInputLayout textInputlayoutAdmin = dialogView.findViewById(R.id.text_input_layout_satellite_label);
        AppCompatTextView tv_hint = dialogView.findViewById(R.id.layout_hint);
        ntgrLog("special character supported"+GlobalModeSetting.isXMLEncodingSupported());
        // The hint text names the node type and states the character rule, which depends on
        // whether XML encoding is supported. Satellites get a fixed hint label; the router uses
        // the caller's label.
        if(!isRouter) {
            if (GlobalModeSetting.isXMLEncodingSupported()) {
                tv_hint.setText(getString(R.string.edit_device_name_rule_hint_with_special_char, getString(R.string.satellite)));
            }else{
                tv_hint.setText(getString(R.string.edit_device_name_rule_hint_without_special_char, getString(R.string.satellite)));

            }
            textInputlayoutAdmin.setHint(getString(R.string.edit_satellite_name));
        }
        else{
            if(GlobalModeSetting.isXMLEncodingSupported()){
                tv_hint.setText(getString(R.string.edit_device_name_rule_hint_with_special_char, getString(R.string.router)));

            }else{
                tv_hint.setText(getString(R.string.edit_device_name_rule_hint_without_special_char, getString(R.string.router)));

            }
            textInputlayoutAdmin.setHint(satNameLabel);        }

        // Setting the focus on edit Text of Satellite name
        satelliteName.setFocusable(true);
        satelliteName.requestFocus();
        if (ProductTypeUtils.isNighthawk()) {
            tvSave.setTextColor(getResources().getColor(R.color.sp_color_purple));
            tvCancel.setTextColor(getResources().getColor(R.color.sp_color_purple));
        }

        tvCancel.setOnClickListener(v -> {
            if (v != null) {
                //noinspection SpellCheckingInspection
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            alertDialog.dismiss();
        });
        // Touches are routed to handleSatNameTouch, which handles the clear icon and keyboard
        // toggling.
        satelliteName.setOnTouchListener((v, event) -> {
            return handleSatNameTouch(satelliteName, event);
        });

        // Each text change is validated, and while the name is invalid, any edit that does not
        // shorten the text is undone.
        satelliteName.addTextChangedListener(new TextValidator(satelliteName) {
            private String preText = "";
            private int cursorPos;

            @Override
            public void validate(@NonNull TextView textView, @NonNull String text) {
                validateDeviceName(satelliteName,editSatelliteNameValidTv);
            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                ntgrLog(TAG,"onTextChanged " + s + ", " + s.toString().length() + ", " + start + ", " + before + ", " + count);
                // While invalid, remembers where the cursor should go if this edit is undone:
                // start plus before. For example, replacing one character at index 5 gives 6.
                if (!editSatelliteNameValid && !preText.equals(s.toString())) {
                    cursorPos = start + before;
                }
            }

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                // The parent watcher runs first, so any validation it triggers updates
                // editSatelliteNameValid before the checks below read it.
                super.afterTextChanged(s);
                // A valid edit clears the snapshot. The first invalid edit takes a snapshot. Later
                // invalid edits that are not shorter restore it, so deleting is still possible.
                // Example: snapshot "ab#", typing "c" gives "ab#c", length 4 ≥ 3, so it reverts.
                if (editSatelliteNameValid) {
                    preText = "";
                } else if (preText.isEmpty()) {
                    //initial case
                    preText = s.toString();
                } else if (!preText.equals(s.toString())) {
                    //revert when length is over than maxLength
                    if (preText.length() <= s.length()) {
                        // setText calls this watcher again with text equal to preText, and the
                        // equals check above then leaves it alone.
                        satelliteName.setText(preText);
                        satelliteName.setSelection(cursorPos);
                    }
                }
            }
        });


        tvSave.setOnClickListener((View.OnClickListener) v ->     {
            handleApplyBtnClick(alertDialog,satelliteName,editSatelliteNameValidTv);

                });

        // Show the PopUp
        alertDialog.show();
        if (alertDialog.getWindow() != null) {
            // Set after show, when the window exists, so the keyboard opens together with the
            // dialog.
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

    }

    private void setRouterSatelliteNameMaxLength(EditText satelliteName) {
        // The limit type is chosen as extender first, then router, then satellite, which is the
        // same order validateDeviceName uses.
        int maxLength = ProductTypeUtils.isExtender(routerStatusModel)?validator.getDeviceNameMaxLength(routerStatusModel, Validator.ValidateNetgearDeviceType.EXTENDER):isRouter?validator.getDeviceNameMaxLength(routerStatusModel, Validator.ValidateNetgearDeviceType.ROUTER):validator.getDeviceNameMaxLength(routerStatusModel, Validator.ValidateNetgearDeviceType.SATELLITE);
        // Allows one extra character when XML encoding is supported. For example, a validator
        // limit of 20 becomes 21 in the filter.
        satelliteName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength +(GlobalModeSetting.isXMLEncodingSupported()?1:0))});
    }

    /**
     * On finger up, a touch within the width of the right compound drawable clears the text and
     * the icon and consumes the event. Without a drawable, the keyboard is toggled. All other
     * actions return false.
     */
    private boolean handleSatNameTouch(EditText satelliteName, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (satelliteName.getCompoundDrawables()[2] != null) {
                if (event.getX() >= (satelliteName.getWidth() - satelliteName.getCompoundDrawables()[2].getBounds().width())) {
                    //Clicked On Close Image
                    satelliteName.setText("");
                    satelliteName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    return true;
                }
            } else {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            }
        }
        return false;
    }

    /**
     * When the name is valid, it registers for the callback, stores the trimmed name and sends it
     * with the node's MAC: the satellite's, else an extender's 2.4 GHz WLAN MAC, else the LAN MAC.
     * When invalid, it validates again so the error stays shown and the dialog stays open.
     */
    private void handleApplyBtnClick(AlertDialog alertDialog,EditText satelliteName,TextView editSatelliteNameValidTv) {
        //Update settings
        if (editSatelliteNameValid) {
            // register callback for success
            deviceAPIController.registerExtraInfoCallBackHandler(SatelliteInfoActivity.this, EXTRA_INFO_CALLBACK_KEY);
            satelliteNewName = satelliteName.getText().toString().trim();

            if (mSatellite != null && mSatellite.getMacAddress() != null) {
                deviceAPIController.sendSetRouterNameByMAC(satelliteName.getText()
                        .toString().trim(), mSatellite.getMacAddress());
            } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getBand2GStatus().getWlanMACAddress() != null) {
                deviceAPIController.sendSetRouterNameByMAC(satelliteName.getText()
                        .toString().trim(), routerStatusModel.getBand2GStatus().getWlanMACAddress());
            } else {
                deviceAPIController.sendSetRouterNameByMAC(satelliteName.getText()
                        .toString().trim(), routerStatusModel.lanMacAddress);
            }

            navController.showProgressDialog(SatelliteInfoActivity.this, getString(R.string.please_wait));

            //Hide the keypad
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(satelliteName.getWindowToken(), 0);
            }
            alertDialog.dismiss();

        } else {
            validateDeviceName(satelliteName,editSatelliteNameValidTv);
        }
    }


    /**
     * Checks the trimmed text with the rules for an extender, the router or a satellite, in that
     * order. It stores the verdict in editSatelliteNameValid and shows the error text only when
     * the name is invalid.
     */
    protected void validateDeviceName(@NonNull EditText satelliteName, @NonNull TextView editSatelliteNameValidTv) {

        String deviceName = satelliteName.getText().toString().trim();
        ValidatorResult validatorResult;
        if(ProductTypeUtils.isExtender(routerStatusModel)) {
            validatorResult = validator.validateExtenderName(deviceName, routerStatusModel);
        }else if(isRouter){
            validatorResult = validator.validateRouterName(deviceName, routerStatusModel);

         }
        else{
            validatorResult = validator.validateSatelliteName(deviceName,routerStatusModel);
        }
        editSatelliteNameValid = validatorResult.valid;
        editSatelliteNameValidTv.setText(validatorResult.error);
        editSatelliteNameValidTv.setVisibility(!validatorResult.valid ? View.VISIBLE : View.GONE);

    }


    /**
     * Undoes what this screen changed. It unregisters the rename callback and, for the
     * device-class branch, allows dashboard polling again, resumes SOAP polling, clears the stored
     * login fields and stops voice polling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        deviceAPIController.unRegisterExtraInfoCallBackHandler(EXTRA_INFO_CALLBACK_KEY);
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            navController.stopDashboardPollingForVoice = false;
            NtgrEventManager.sendPollingDebug("SoapPollingResumed", "SatelliteInfoActivity", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
            deviceAPIController.resumePolling();
            navController.authorizationCode = null;
            navController.redirectUri = null;
            navController.clientId = null;
            navController.lwaUserId = null;
            if (checkIsVoiceOrbiConnected()) {
                voiceOrbiHandler.unRegisterVoiceOrbiCallBackHandler();
                stopPollingOfGetVoiceControlStatusAPI();
            }
        }
        navController.unRegisterSatelliteInfoActivity(this);

    }

    /**
     * Stops the update task before asking the security handler to allow or block the MAC. The
     * reply reaches the devices tab through updateBlockUnblockResult.
     */
    public void hitBlockUnblockApi(boolean block, @NonNull String macAddress, @Nullable AttachedDevice mSelectedDevice) {
        deviceAPIController.stopUpdateTask();
        securityHandler.allowOrBlockDevice(block, macAddress);
        navController.showProgressDialog(this, getString(R.string.please_wait));

    }

    /**
     * Merges a polled status into each copy's existing voice control, then refreshes the mute
     * icons, the not-connected banner, the voice tab and the details tab from it.
     */
    public void getVoiceControlStatusResult(@NonNull VoiceControlStatusResult voiceControlStatusResult) {
        if (mSatellite != null) {
            VoiceControl voiceControl = updateSatelliteforMSatellite(mSatellite.getVoiceControl(), voiceControlStatusResult);
            if (voiceControl != null) mSatellite.setVoiceControl(voiceControl);
        }
        if (mSatelliteCurrent != null) {
            VoiceControl voiceControl = updateSatelliteforMSatellite(mSatelliteCurrent.getVoiceControl(), voiceControlStatusResult);
            if (voiceControl != null) mSatelliteCurrent.setVoiceControl(voiceControl);
        }
        if (ProductTypeUtils.isExtender(routerStatusModel)) {
            VoiceControl voiceControl = updateSatelliteforMSatellite(routerStatusModel.getVoiceControl(), voiceControlStatusResult);
            // For an extender, the returned object, which is null when the router had no voice
            // control, is set back on routerStatusModel.
            routerStatusModel.setVoiceControl(voiceControl);
        }

        setVoiceMuteMicSpeaker();
        setAlexaVoiceStatus();
        if (fragmentAdapter != null) {
            Fragment voiceControlFragment = getVoiceControlFragment();
            if (voiceControlFragment instanceof VoiceControlFragment)
                ((VoiceControlFragment) voiceControlFragment).getVoiceControlStatusResult(voiceControlStatusResult.getSuccess());
            Fragment f = getSatelliteInfoFragment();
            if (f instanceof SatelliteInfoFragment)
                ((SatelliteInfoFragment) f).getVoiceControlStatusResult(voiceControlStatusResult.getSuccess());
        }
    }

    /**
     * Get Voice Control Fragment object from Fragment Adapter
     * @return voiceControlFragment or null
     */
    private Fragment getVoiceControlFragment() {
        //For OrbiDeviecClass positon for Voice Control is 1
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            // The device-class tab order is devices, controls, details, so controls is at index 1.
            // Otherwise the order controls, details puts it at 0. This returns whatever fragment
            // is there, so callers check its type.
            if (fragmentAdapter != null && fragmentAdapter.getFragmentSparseArray().size() > 1)
               return fragmentAdapter.getFragmentSparseArray().get(1);
        }
        //Otherwise positon for Voice Control is 0
        if (fragmentAdapter != null && fragmentAdapter.getFragmentSparseArray().size() > 0)
            return fragmentAdapter.getFragmentSparseArray().get(0);
        ntgrLog(TAG,"No action required");
        return null;
    }


    /**
     * Get Satellite Info Fragment object from Fragment Adapter
     * @return satelliteInfoFragment or null
     */
    private Fragment getSatelliteInfoFragment() {
        //For OrbiDeviecClass positon for Satellite Info is 2
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            // Details is at index 2 when three tabs exist for device classes, and at index 1
            // otherwise. As with the voice lookup, callers check the returned type.
            if (fragmentAdapter != null && fragmentAdapter.getFragmentSparseArray().size() > 2)
                return fragmentAdapter.getFragmentSparseArray().get(2);
        }
        //Otherwise positon for Satellite Info is 1
        if (fragmentAdapter != null && fragmentAdapter.getFragmentSparseArray().size() > 1)
            return fragmentAdapter.getFragmentSparseArray().get(1);
        ntgrLog(TAG,"No action required");
        return null;
    }

    /**
     * Copies every polled field onto the existing VoiceControl in place and returns the same
     * object, or null when there is none. The code challenge is never taken from the poll result.
     */
    private VoiceControl updateSatelliteforMSatellite(VoiceControl voiceControl, VoiceControlStatusResult voiceControlStatusResult) {
        if (voiceControl != null) {
            if (!voiceControl.getAvsCodeChallenge().isEmpty())
                voiceControl.setAvsCodeChallenge(voiceControl.getAvsCodeChallenge());
            voiceControl.setAvsSupport(voiceControlStatusResult.getAvsSupport());
            voiceControl.setAvsRegStatus(voiceControlStatusResult.getAvsRegStatus());
            voiceControl.setMaxVolume(voiceControlStatusResult.getMaxVolume());
            voiceControl.setCurrentVolume(voiceControlStatusResult.getCurrentVolume());
            voiceControl.setMuteMic(voiceControlStatusResult.getMuteMic());
            voiceControl.setMuteSpeaker(voiceControlStatusResult.getMuteSpeaker());
            voiceControl.setAvsServiceStatus(voiceControlStatusResult.getAvsServiceStatus());
            voiceControl.setLwaUserId(voiceControlStatusResult.getLwaUserId());
            voiceControl.setCurrentPresetEQ(voiceControlStatusResult.getCurrentPresetEQ());
            voiceControl.setCurrentCustomEQ(voiceControlStatusResult.getCurrentCustomEQ());
            voiceControl.setCustomEQRange(voiceControlStatusResult.getCustomEQRange());
            voiceControl.setCurrentTriggerLanguage(voiceControlStatusResult.getCurrentTriggerLang());
            voiceControl.setSupportLanguageTableArrayList(voiceControlStatusResult.getSupportTriggerLang());
            voiceControl.setNewRequestSoundStart(voiceControlStatusResult.getRequestSoundStart());
            voiceControl.setNewRequestSoundEnd(voiceControlStatusResult.getRequestSoundEnd());
        }
        return voiceControl;
    }

    public void setVoiceControlVolumeResults(boolean success) {
        if (fragmentAdapter != null) {
            Fragment f = getVoiceControlFragment();
            if (f instanceof VoiceControlFragment)
                ((VoiceControlFragment) f).setVoiceControlVolumeResults(success);
        }
    }

    /**
     * Stops the update task before asking for an attached device to be renamed by MAC and type,
     * with a progress dialog while it runs.
     */
    public void updateEditDeviceAPI(@NonNull final String deviceName, @NonNull final String macAddress, @NonNull final String deviceType) {
        deviceAPIController.stopUpdateTask();
        deviceAPIController.sendSetDeviceNameByMAC(deviceName, macAddress, deviceType);
        navController.showProgressDialog(this, getString(R.string.please_wait));
    }

    /**
     * Builds the dialog only once and reuses it. Its button sets lwaFrom to "banner" and starts
     * login for the satellite, else for an extender. onResume dismisses the dialog once
     * registration status becomes 1.
     */
    public void showAlexaNotConnected() {

        if (alertDialogAlexaNotConnected == null) {
            AlertDialog.Builder dialogBuilder;
            LayoutInflater inflater;

            dialogBuilder = new AlertDialog.Builder(this, R.style.MyDialog);
            inflater = getLayoutInflater();
            dialogBuilder.setTitle("");
            dialogBuilder.setCancelable(true);
            View dialogView = inflater.inflate(R.layout.dialog_cable_not_activated, null);

            dialogBuilder.setView(dialogView);
            alertDialogAlexaNotConnected = dialogBuilder.create();

            TextView tvCallProvider = dialogView.findViewById(R.id.tv_call_provider);
            TextView tvTitle = dialogView.findViewById(R.id.tv_title);
            TextView tvMessage = dialogView.findViewById(R.id.tv_message);
            OrbiBlurView orbiBlurView = dialogView.findViewById(R.id.orbi_blur_view);
            RouterBlurView routerBlurView = dialogView.findViewById(R.id.router_blur_view);

            if (ProductTypeUtils.isNighthawk()) {
                orbiBlurView.setVisibility(View.GONE);
                routerBlurView.setVisibility(View.VISIBLE);

                tvCallProvider.setBackgroundResource(R.drawable.purple_button_bg);
                tvCallProvider.setTextColor(getResources().getColor(R.color.white));
            }
            tvMessage.setText(getString(R.string.alexa_connection_message));
            tvTitle.setText(getString(R.string.login_with_amazon));

            tvCallProvider.setText(getString(R.string.login_with_amazon));

            tvCallProvider.setOnClickListener(view -> {

                lwaFrom = "banner";
                if (mSatellite != null) {
                    navController.loginWithAmazonAlexa(SatelliteInfoActivity.this, mSatellite);
                } else if (ProductTypeUtils.isExtender(routerStatusModel)) {
                    navController.loginWithAmazonAlexa(SatelliteInfoActivity.this, routerStatusModel);
                }else{
                    ntgrLog(TAG,"No action required");
                }
            });

        }

        if (alertDialogAlexaNotConnected != null && !alertDialogAlexaNotConnected.isShowing()) {
            alertDialogAlexaNotConnected.show();
        }

    }

    /**
     * Shows the not-connected banner when registration status is 0. A satellite must also pass
     * checkBhConnStatus; an extender is judged by its own voice control. The router screen never
     * shows it.
     */
    public void setAlexaVoiceStatus() {
        if (alexConnectionLayout != null) {
            if (ProductTypeUtils.isVoiceEnabled(mSatellite, routerStatusModel)) {
                if (mSatellite != null && mSatellite.getVoiceControl() != null && mSatellite.getVoiceControl().getAvsRegStatus() == 0 && !isRouter && checkBhConnStatus()) {
                    alexConnectionLayout.setVisibility(View.VISIBLE);
                } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl() != null && routerStatusModel.getVoiceControl().getAvsRegStatus() == 0 && !isRouter) {
                    alexConnectionLayout.setVisibility(View.VISIBLE);
                } else {
                    alexConnectionLayout.setVisibility(View.GONE);

                }
            } else {
                alexConnectionLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restarts instead of stacking, because any running timer is cancelled first. The first
     * request fires after one configured interval and then repeats at that interval on the Timer's
     * background thread.
     */
    public void startPollingOfGetVoiceControlStatusAPI() {
        ntgrLog(TAG, "***Starting polling of GetVoiceControlStatus API");
        stopPollingOfGetVoiceControlStatusAPI();
        // A new Timer is needed, because a Timer that has been cancelled cannot schedule more
        // tasks.
        pollingTimer = new Timer();
        pollingTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ntgrLog(TAG, "Update GetVoiceControlStatus data Every 10 seconds");
                // Polls with the satellite's MAC when it is known, else with an extender's 2.4 GHz
                // WLAN MAC; otherwise the tick only logs.
                if (mSatellite != null && mSatellite.getMacAddress() != null) {
                    deviceAPIController.sendGetVoiceControlStatus(mSatellite.getMacAddress());
                } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getBand2GStatus() != null && routerStatusModel.getBand2GStatus().getWlanMACAddress() != null) {
                    deviceAPIController.sendGetVoiceControlStatus(routerStatusModel.getBand2GStatus().getWlanMACAddress());
                }else{
                    ntgrLog(TAG,"No action required");
                }
            }
        }, getConfigModel().getGetVoiceControlStatusPollingInterval(), getConfigModel().getGetVoiceControlStatusPollingInterval());
    }

    /**
     * A null timer is skipped, so the repeated calls from onPause, onBackPressed and the start
     * method do nothing extra.
     */
    public void stopPollingOfGetVoiceControlStatusAPI() {
        ntgrLog(TAG, "***Stopping polling of GetVoiceControlStatus API");
        if (pollingTimer != null) {
            ntgrLog(TAG, "***Stopped polling of GetVoiceControlStatus API");
            pollingTimer.cancel();
            pollingTimer.purge();
            pollingTimer = null;
        }
    }

    /**
     * Starts as an idle Timer. The start method replaces it, and the stop method cancels it and
     * sets it to null.
     */
    private Timer pollingTimer = new Timer();

    /**
     * After a shared-account login, starts the Amazon login again for the satellite or extender.
     * This happens only when a RequestContext exists, which requires voice to have been enabled at
     * creation.
     */
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();

        if (requestContext != null) {
            if (mSatellite != null) {
                navController.loginWithAmazonAlexa(SatelliteInfoActivity.this, mSatellite);
            } else if (ProductTypeUtils.isExtender(routerStatusModel)) {
                navController.loginWithAmazonAlexa(SatelliteInfoActivity.this, routerStatusModel);
            }else{
                ntgrLog(TAG,"No action required");
            }
        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();
        ntgrLog(TAG, "onNetworkErrorSkipHandle");
        // Closes every shared-account screen when a network error is passed through without
        // handling.
        CamWrapper.get().closeAllCamScreens();
    }

    @Override
    public void onChangeEmailSuccess() {

    }

    @Override
    public void onChangePasswordSuccess() {

    }

    @Override
    public void onCAMExit2FAScreen() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The flags are written before super, and onCreate reads them back under the same keys.
        outState.putBoolean("isAPIFirstTimeCalled", isAPIFirstTimeCalled);
        outState.putBoolean("isLoginAmazonTapped", isLoginAmazonTapped);
        super.onSaveInstanceState(outState);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 101 and 102 refresh the voice-control tab; 103 with result 103 shows the
        // logout confirmation. Anything else is ignored.
        if (requestCode == 101 || requestCode == 102) {

            if (fragmentAdapter != null) {
                Fragment f = getVoiceControlFragment();
                if (f instanceof VoiceControlFragment)
                    ((VoiceControlFragment) f).updateControlUI();
            }
        } else if (requestCode == 103 && resultCode == 103) {
            navController.showAlertDialog(this, getString(R.string.successfully_logout), Toast.LENGTH_SHORT);
        }else{
            ntgrLog(TAG,"No action required");
        }
    }

    /**
     * Replaced by startAmazonLoginTimer and set to null by cancelAmazonLoginTimer.
     */
    private Timer loginAmazonTimer = new Timer();

    /**
     * One-shot timeout of getLwaTimeout() milliseconds. If the progress dialog is still showing
     * when it fires, login counts as timed out: the flag is cleared, the listener unregistered and
     * an alert shown on the UI thread. Success, error and cancel all cancel it first.
     */
    private void startAmazonLoginTimer() {
        cancelAmazonLoginTimer();
        loginAmazonTimer = new Timer();
        loginAmazonTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (navController.getProgressDialog() != null && navController.getProgressDialog().isShowing()) {
                    navController.cancelProgressDialog();
                    isLoginAmazonTapped = false;
                    if (requestContext != null)
                        requestContext.unregisterListener(authorizeListener);
                    runOnUiThread(() -> navController.showAlertDialog(SatelliteInfoActivity.this, getString(R.string.amazon_login_timeout), Toast.LENGTH_SHORT));
                }
            }
        }, getConfigModel().getLwaTimeout());
    }

    protected void cancelAmazonLoginTimer() {
        if (loginAmazonTimer != null) {
            loginAmazonTimer.cancel();
            loginAmazonTimer.purge();
            loginAmazonTimer = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the banner and, for LED-capable nodes, asks for the LED settings of all
        // satellites with a progress dialog when the activity comes back into view.
        setAlexaVoiceStatus();

        if (mSatellite != null && mSatellite.getLightingLEDSupported() == 1) {
            navController.showProgressDialog(this, "");
            deviceAPIController.sendGetConfigLightingLEDSettingsAllSatellites();
        }
    }

    /**
     * Router screens skip it entirely. Otherwise it sets isIndoorMode and updates the first
     * matching MAC entry in allSatellites and in currentSatellites.
     */
    private void updateSatelliteModel(boolean _isIndoorMode) {
        if (!isRouter) {
            isIndoorMode = _isIndoorMode;
            for (Satellite satellite : routerStatusModel.allSatellites) {
                if (satellite.getMacAddress() != null) {
                    if (satellite.getMacAddress().equals(mac)) {
                        satellite.setIndoorMode(_isIndoorMode);
                        break;
                    }
                }
            }
            for (Satellite satellite : routerStatusModel.currentSatellites) {
                if (satellite.getMacAddress() != null) {
                    if (satellite.getMacAddress().equals(mac)) {
                        satellite.setIndoorMode(_isIndoorMode);
                        break;
                    }
                }
            }
        }
    }

    public @NonNull String getMac() {
        return mac;
    }

    public void setMac(@NonNull String mac) {
        this.mac = mac;
    }

    /**
     * An extender gets its own title with the general reboot message. Other products get a title
     * with the app name, and the menu message replaces the one set first. Confirming shows the
     * rebooting screen and then starts the reboot.
     */
    public void showConfirmDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.reboot_dialog_msg));
        if (ProductTypeUtils.isExtender(routerStatusModel)) {
            builder.setTitle(getString(R.string.ext_reboot_dialog_title));
        } else {
            builder.setTitle(getString(R.string.reboot_dialog_title, getString(R.string.app_name)));
            builder.setMessage(getString(R.string.reboot_menu_msg));
        }

        builder.setPositiveButton(getString(R.string.reboot_text), (dialog, which) -> {
            navController.showRebooting(routerStatusModel);
            rebootHandler.startReboot(SatelliteInfoActivity.this);
        });

        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * A bottom sheet with cancel, reboot, firmware check and an optional LTE firmware check. Each
     * action runs only while the sheet is still showing and dismisses it first, so a second tap
     * after dismissal does nothing.
     */
    private void showOptionMenuPopUp() {

        BottomSheetDialog optionMenuPopUp = new BottomSheetDialog(this);
        optionMenuPopUp.setContentView(R.layout.update_firmware_pop_up_screen);
        TextView cancelText = optionMenuPopUp.findViewById(R.id.tv_cancel);

        TextView rebootText = optionMenuPopUp.findViewById(R.id.tv_reboot);
        TextView checkForFWUpdateText = optionMenuPopUp.findViewById(R.id.tv_check_firmware);

        LinearLayout checkForLteFwUpdateLl = optionMenuPopUp.findViewById(R.id.ll_check_lte_fw);
        TextView checkForLteFWUpdateText = optionMenuPopUp.findViewById(R.id.tv_check_lte_firmware);

        // isOrbi() tints the actions with the primary colour; an extender only renames the reboot
        // action; other products keep the layout defaults.
        if (ProductTypeUtils.isOrbi()) {
            if (rebootText != null)
                rebootText.setTextColor(getResources().getColor(R.color.colorPrimary));
            if (checkForFWUpdateText != null)
                checkForFWUpdateText.setTextColor(getResources().getColor(R.color.colorPrimary));
            if (checkForLteFWUpdateText != null) {
                checkForLteFWUpdateText.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        } else if (ProductTypeUtils.isExtender(routerStatusModel)) {
            if (rebootText != null)
                rebootText.setText(getString(R.string.reboot_extender_txt));
        }else{
            ntgrLog(TAG,"No action required");
        }

            // With the LTE update feature on, the LTE row appears and the standard check is
            // relabelled as the router update.
            if (lteFirmwareUpdateHandler.getLteFwUpdateExp().isFeatureEnabled()) {
                if (checkForLteFwUpdateLl != null) {
                    checkForLteFwUpdateLl.setVisibility(View.VISIBLE);
                }
                if (checkForFWUpdateText != null) {
                    checkForFWUpdateText.setText(getResources().getString(R.string.check_for_router_update));
                }
            }

        if (cancelText != null)
            cancelText.setOnClickListener(v -> {
                if (optionMenuPopUp.isShowing()) {
                    optionMenuPopUp.dismiss();
                }
            });
        if (rebootText != null)
            rebootText.setOnClickListener(v -> {
                if (optionMenuPopUp.isShowing()) {
                    optionMenuPopUp.dismiss();
                    showConfirmDialog();
                }
            });

        if (checkForFWUpdateText != null)
            checkForFWUpdateText.setOnClickListener(v -> {
                if (optionMenuPopUp.isShowing()) {
                    optionMenuPopUp.dismiss();
                    firmwareUpdateHandler.checkFWThenShowUpdate(this);
                }
            });
        if (checkForLteFWUpdateText != null)
            checkForLteFWUpdateText.setOnClickListener(v -> {
                if (optionMenuPopUp.isShowing()) {
                    optionMenuPopUp.dismiss();
                    lteFirmwareUpdateHandler.hitCheckLteFwUpdate(this);
                }
            });

        // Not shown once the activity is finishing, so no window is attached to an activity that
        // is going away.
        if (!optionMenuPopUp.isShowing() && !isFinishing())
            optionMenuPopUp.show();
    }

    // NativeArmorSDK Overrides
    @Override
    protected void loginResponseI(@NonNull Object response) {
        // After the security SDK login replies, the device list is requested; that reply arrives
        // in deviceListI.
        deviceList(this.getAppContext());
    }

    @Override
    protected void deviceListI(@NonNull Object response) {
        // Parses the JSON reply into a List of DeviceList through a TypeToken, because the generic
        // element type cannot be passed as a plain class. It stores the list, builds the
        // active-device map against the attached devices and LAN MAC, and clears the devices tab's
        // spinner if it is visible.
        ntgrLog(TAG, "deviceListI " + response);
        Gson gson = new Gson();
        Type type = new TypeToken<List<DeviceList>>() {
        }.getType();
        List<DeviceList> deviceList = gson.fromJson(response.toString(), type);
        routerStatusModel.setNativeArmorSdkDeviceList(deviceList);
        ArmorUtils.createArmorActiveDeviceMap(routerStatusModel.getAttachedDevices(), deviceList, routerStatusModel.lanMacAddress);
        AttachedDeviceFragment attachedDeviceFragment = getAttachDeviceFragment();
        if (attachedDeviceFragment != null && attachedDeviceFragment.isVisible())
            attachedDeviceFragment.cancelNativeAPIProgressDialog();
    }

    @Override
    protected void listRuleI(@NonNull Object response) {

    }

    @Override
    protected void removeRuleI(@NonNull Object response) {

    }

    @Override
    protected void setRuleI(@NonNull Object response, boolean isBlocked) {

    }

    @Override
    protected void getTaskSummaryI(@NonNull Object response, @NonNull TasksRequests.TASKS tasks, @NonNull DeviceList deviceList) {

    }

    @Override
    protected void getThreatsInfoI(@NonNull Object response) {

    }

    @Override
    protected void getThreatI(@NonNull Object response) {

    }

    @Override
    protected void onErrorI(@NonNull Object response, @NonNull String message, @NonNull TasksRequests.TASKS tasks, @NonNull DeviceList deviceList) {

    }

    @Override
    protected void startScanReportResult(@NonNull Object noResponse, @NonNull TasksRequests.TASKS tasks) {

    }

    @Override
    protected void activeDevicesI(@NonNull Object response) {

    }

    @Override
    protected void showDetectionIndicatorForResume() {

    }

    @Override
    protected void getScanReportSummary(@NonNull Object response, @NonNull TasksRequests.TASKS tasks) {

    }

    @Override
    protected void getThreatGroupInfoI(@NonNull Object response) {

    }

    @Override
    protected void onScanReportError(@NonNull DataError error, @NonNull TasksRequests.TASKS tasksRequests, boolean requestStatus) {

    }

    @Override
    protected void onErrorI(@NonNull Object response, @NonNull String message) {
        // Any SDK error only clears the devices tab's progress dialog, and only if that tab is
        // visible.
        ntgrLog(TAG, "nativeMethod: " + message + ", error: " + response);
        final AttachedDeviceFragment attachedDeviceFragment = getAttachDeviceFragment();
        if (attachedDeviceFragment != null && attachedDeviceFragment.isVisible())
            attachedDeviceFragment.cancelNativeAPIProgressDialog();
    }

    public void updateBlockUnblockResult(boolean successOfAPI) {
        ntgrLog(TAG, "updateBlockUnblockResult:" + successOfAPI);

        // Forwards the block or unblock outcome only when the devices tab exists and is visible.
        final AttachedDeviceFragment attachedDeviceFragment = getAttachDeviceFragment();
        if (attachedDeviceFragment != null && attachedDeviceFragment.isVisible()) {
            ntgrLog(TAG, "updateBlockUnblockResult:-->attachedDeviceFragment!=null" + successOfAPI);
            attachedDeviceFragment.updateBlockUnblockResult(successOfAPI);
        }
    }

    /**
     * Checks indices 0 to size minus 1 with get(i). Pages are stored under their positions, so
     * this finds the devices tab wherever it sits.
     */
    private AttachedDeviceFragment getAttachDeviceFragment() {
        ntgrLog(TAG,"getAttachDeviceFragment");
        if (fragmentAdapter != null && fragmentAdapter.getFragmentSparseArray().size() > 0) {
            int length = fragmentAdapter.getFragmentSparseArray().size();
            for (int i = 0; i < length; i++) {
                if (fragmentAdapter.getFragmentSparseArray().get(i) instanceof AttachedDeviceFragment)
                    return (AttachedDeviceFragment) fragmentAdapter.getFragmentSparseArray().get(i);
            }
        }
        return null;
    }

    @Override
    public void wanIPInfoResult(boolean success, boolean wanIPStatus) {
        // Not used
    }

    @Override
    public void editDeviceNameResult(boolean successful) {
        //Not implemented
    }

    @Override
    public void editRouterNameResult(boolean success) {

        // Unregistered first, so one rename request gets one callback. On success the name goes to
        // the title, the models and the details tab. updateData runs in both cases, and then the
        // pending name is cleared.
        deviceAPIController.unRegisterExtraInfoCallBackHandler(EXTRA_INFO_CALLBACK_KEY);

        if (success) {
            setDeviceName(satelliteNewName);
            updateFragments(satelliteNewName);
        } else {
            Toast.makeText(this, getString(R.string.please_try_again_later), Toast.LENGTH_LONG).show();
        }
        updateData();
        satelliteNewName = "";
        navController.cancelProgressDialog();
    }

    /**
     * Mesh device classes rename routerStatusModel for the router screen, or both node copies for
     * a satellite. Other products rename routerStatusModel and the matching extender entry.
     */
    private void setDeviceName(String satName) {
        tvTitle.setText(satName);
        if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel)) {
            if (isRouter) {
                routerStatusModel.deviceName = satName;
            } else {
                if (mSatellite != null)
                    mSatellite.setDeviceName(satName);

                if (mSatelliteCurrent != null)
                    mSatelliteCurrent.setDeviceName(satName);
            }
        } else {
            routerStatusModel.deviceName = satName;
            updateExtenderHashmap();
        }
    }

    private void updateFragments(String satName) {
        // Only the visible page is updated, and only when it is the details tab; other tabs keep
        // the old name until they are rebuilt.
        if (viewPager != null ) {
            final int position = viewPager.getCurrentItem();
            if(fragmentAdapter != null) {
                final Fragment f = fragmentAdapter.getFragmentSparseArray().get(position);
                if (f instanceof SatelliteInfoFragment)
                    ((SatelliteInfoFragment) f).setSatelliteNewName(satName);
            }
        }
    }

    /*
    Below overridden methods are not required
     */
    @Override
    public void getCableStatusResults(boolean success, @NonNull String status, @NonNull String responseCode) {

    }

    @Override
    public void getCMMACAddressResults(boolean success, @NonNull String macAddress) {

    }

    @Override
    public void netgearFileDownloadResult(@NonNull InternetCheckResult result) {

    }

    @Override
    public void updateAttachedDevices(boolean success, @NonNull List<AttachedDevice> attachedDevices, boolean isFromUpdateTask) {

    }

    @Override
    public void getTrafficMeterEnabledResults(boolean success, @NonNull String value, boolean isFromUpdateTask) {

    }

    @Override
    public void getTrafficMeterStatisticsResults(boolean success, @NonNull String todayConnectionTime, @NonNull String todayDownload, @NonNull String todayUpload,
            @NonNull String yesterdayConnectionTime, @NonNull String yesterdayDownload, @NonNull String yesterdayUpload, @NonNull String weekConnectionTime, @NonNull String weekDownload, @NonNull String weekUpload, @NonNull String monthConnectionTime, @NonNull String monthDownload, @NonNull String monthUpload, @NonNull String lastMonthConnectionTime,
            @NonNull String lastMonthDownload, @NonNull String lastMonthUpload, boolean isFromUpdateTask) {

    }

    @Override
    public void getSatelliteNumber(boolean success, int satelliteNum) {

    }

    @Override
    public void getCurrentSatellitesResult(boolean success, @NonNull List<Satellite> satelliteArrayList) {

    }

    @Override
    public void getAllSatelliteResult(boolean success, @NonNull List<Satellite> satelliteArrayList, boolean isFromUpdateTask) {

    }

    @Override
    public void getWPSStatusResult(boolean success, @NonNull Satellite satellite, @NonNull String responseCode) {

    }

    public int getSelectedTabPosition() {
        return selectedTabPosition;
    }

    public @Nullable SatelliteInfoPagerAdapter getFragmentAdapter() {
        return fragmentAdapter;
    }

    /*
    SatelliteInfoPagerAdapter for ViewPager implementation.
    Shows Devices, Controls and Details Tabs.
     */
    public class SatelliteInfoPagerAdapter extends FragmentPagerAdapter {
        /**
         * titles holds the shown labels, and titlesCompare holds matching keys that getItem maps
         * to fragment classes, so both arrays must keep the same length and order.
         */
        private String[] titles, titlesCompare;
        /**
         * Maps position to fragment, filled by getItem and instantiateItem. The activity's
         * fixed-index lookups read this map.
         */
        private SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

        /**
         * Chooses the tab set once, using the same checks as the activity. Example: a topology
         * launch of a connected outdoor satellite gets the keys connected_devices, settings and
         * details, so index 1 is the lights tab.
         */
        public SatelliteInfoPagerAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
            super(fm);
            // Topology launches check connection status as well as capability; other launches
            // check capability only, so a disconnected outdoor node still gets three tabs there.
            if (FROM_TOPOLOGY_ACTIVITY.equalsIgnoreCase(fromTopogyActivity)) {
                if (checkIsOutdoorOrbiConnected()) {
                    titles = new String[]{context.getString(R.string.devices), context.getString(R.string.controls), context.getString(R.string.details)};
                    titlesCompare = new String[]{"connected_devices", "settings", "details"};
                } else if (checkIsVoiceOrbiConnected()) {
                    if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
                        titles = new String[]{context.getString(R.string.devices), context.getString(R.string.controls), context.getString(R.string.details)};
                        titlesCompare = new String[]{"connected_devices", "controls", "details"};
                    } else {
                        titles = new String[]{context.getString(R.string.controls), context.getString(R.string.details)};
                        titlesCompare = new String[]{"controls", "details"};
                    }
                } else if(ProductTypeUtils.isExtender(routerStatusModel)){
                    titles = new String[]{context.getString(R.string.details)};
                    titlesCompare = new String[]{"details"};
                }else if(ProductTypeUtils.isLteProduct(routerStatusModel.getModelName())) {
                    titles = new String[]{context.getString(R.string.devices), context.getString(R.string.details), context.getString(R.string.sim_info)};
                    titlesCompare = new String[]{"connected_devices", "details", "sim_info"};
                }else {
                    titles = new String[]{context.getString(R.string.devices), context.getString(R.string.details)};
                    titlesCompare = new String[]{"connected_devices", "details"};
                }
            } else {
                if ((mSatellite != null && mSatellite.getLightingLEDSupported() == 1)) {
                    titles = new String[]{context.getString(R.string.devices), context.getString(R.string.controls), context.getString(R.string.details)};
                    titlesCompare = new String[]{"connected_devices", "settings", "details"};
                }
                else if(ProductTypeUtils.isVoiceEnabled(mSatellite, routerStatusModel)) {
                    if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
                        titles = new String[]{context.getString(R.string.devices), context.getString(R.string.controls), context.getString(R.string.details)};
                        titlesCompare = new String[]{"connected_devices", "controls", "details"};
                    } else {
                        titles = new String[]{context.getString(R.string.controls), context.getString(R.string.details)};
                        titlesCompare = new String[]{"controls", "details"};
                    }
                }
                else if(ProductTypeUtils.isExtender(routerStatusModel)){
                    titles = new String[]{context.getString(R.string.details)};
                    titlesCompare = new String[]{"details"};
                }
                else {
                    titles = new String[]{context.getString(R.string.devices), context.getString(R.string.details)};
                    titlesCompare = new String[]{"connected_devices", "details"};
                }
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment f;

            if (titlesCompare[position].equals("settings")) {
                f = new SatelliteLightsFragment();
            }
            else if (titlesCompare[position].equals("details")) {
                f = new SatelliteInfoFragment(mSatellite, isRouter);
            }
            else if (titlesCompare[position].equalsIgnoreCase("connected_devices")) {
               // The CircleCD list needs a resolved satellite. Otherwise the lookup is run again,
               // and a new empty Satellite is passed if the node is still unresolved.
               if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel) && mSatellite != null){
                   f = new CircleCDFragment(mSatellite);
                   Bundle arguments = new Bundle();
                   arguments.putString("list_type", "network_map");
                   f.setArguments(arguments);

               }
               else {
                   getSatellite(mac);
                   f = new AttachedDeviceFragment(mSatellite != null ? mSatellite : new Satellite());
                   Bundle arguments = new Bundle();
                   arguments.putString("list_type", "network_map");
                   f.setArguments(arguments);
               }
            }
            else if (titlesCompare[position].equalsIgnoreCase("controls")) {
                f = new VoiceControlFragment(mSatellite);
            }
            else if (titlesCompare[position].equalsIgnoreCase("sim_info")) {
                Bundle bundle = new Bundle();
                bundle.putString(RouterSIMInfoFragment.fromActivity, RouterSIMInfoFragment.satelliteView);
                f = new RouterSIMInfoFragment();
                f.setArguments(bundle);
            }
            else {
                ntgrLog(TAG,"No action required");
                f = new SatelliteInfoFragment(mSatellite, isRouter);
            }

            fragmentSparseArray.append(position, f);
            return f;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The parent may return a fragment that the FragmentManager kept or restored without
            // calling getItem, so recording it here keeps the array pointing at the live instance.
            Object object = super.instantiateItem(container, position);

            fragmentSparseArray.append(position, (Fragment) object);
            return object;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public @NonNull
        SparseArray<Fragment> getFragmentSparseArray() {
            return fragmentSparseArray;
        }
    }

    /**
     * Receives Login with Amazon outcomes and posts each one to the UI thread through
     * activity.runOnUiThread. Every outcome cancels the timeout and the progress dialog.
     */
    protected class AuthorizeListenerImpl extends AuthorizeListener {

        /* authorizeSuccess */
        @Override
        public void onSuccess(final AuthorizeResult authorizeResult) {
            activity.runOnUiThread(() -> handleUIChanges(authorizeResult));
        }

        /**
         * Picks the node MAC (the satellite's, else an extender's 2.4 GHz WLAN MAC, else an empty
         * string) and passes it with the "sat_detail_banner" source tag to navController.
         */
        private void handleUIChanges(AuthorizeResult authorizeResult) {
            cancelAmazonLoginTimer();
            navController.cancelProgressDialog();
            String macAdd = "";
            if (mSatellite != null)
                macAdd = mSatellite.getMacAddress();
            else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getBand2GStatus() != null)
                macAdd = routerStatusModel.getBand2GStatus().getWlanMACAddress();
            else{
                ntgrLog(TAG,"No action required");
            }
            navController.authorizeListenerSuccess(authorizeResult, activity, macAdd, "sat_detail_banner");

        }

        /* authorizeFailure */
        @Override
        public void onError(final AuthError authError) {
            // An error shows the SDK's message as a toast after clearing the timeout and progress.
            activity.runOnUiThread(() -> {
                cancelAmazonLoginTimer();
                navController.cancelProgressDialog();
                ntgrLog(TAG, "Login with Amazon: Error, " + authError.getMessage());
                Toast.makeText(activity, authError.getMessage(), Toast.LENGTH_SHORT).show();
            });
        }

        /* authorizeCancel */
        @Override
        public void onCancel(final AuthCancellation authCancellation) {
            // A cancel only logs after clearing the timeout and progress; no message is shown.
            activity.runOnUiThread(() -> {
                cancelAmazonLoginTimer();
                navController.cancelProgressDialog();
                ntgrLog(TAG, "Login with Amazon: Cancel, " + authCancellation.getDescription());
            });
        }
    }
}
