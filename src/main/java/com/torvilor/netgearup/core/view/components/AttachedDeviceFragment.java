/*
 * Shows the devices attached to the router, or in "network_map" mode only those under one
 * satellite, with a bottom sheet of filter chips (connection types plus Online/Offline) and three
 * sort buttons. Device data comes either from the cloud connected-device request, when
 * FeatureListHelper's CDIL check passes, or from SOAP attached-device requests plus a native
 * pair-token login path, whose answers arrive through the DeviceAPIController callbacks this class
 * implements. Both paths leave the list in routerStatusModel.attachedDevices on the host
 * BaseActivity, and checkFilterAndSortType derives filterDeviceArray from it and pushes it into
 * ConnectedDeviceAdapter. The connDeviceType set records which sources have answered, so the
 * progress dialog and pull-to-refresh spinner are cancelled once the needed answers are in.
 * filterType and sortType keep the applied choices as strings across refreshes and resumes.
 */
package com.torvilor.netgearup.core.view.components;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lantavia.csdklib.InitClass;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.ConnectedDeviceAdapter;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.ConnectionFilterType;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GridSpacingItemDecoration;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.ConnectedDeviceActivity;
import com.torvilor.netgearup.orbi.view.SatelliteInfoActivity;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.internet.InternetCheckResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements both controller callback interfaces so DeviceAPIController can deliver results here
 * once this fragment is registered under getInfoCallbackHandlerKey, and serves as the single click
 * listener for the close, filter, apply and sort views.
 */
public class AttachedDeviceFragment extends Fragment implements DeviceAPIController.RouterCDCallbackHandler, DeviceAPIController.RouterExtraInfoCallbackHandler, View.OnClickListener
{
    private static final String TAG = "AttachedDeviceFragment";

    @Nullable
    protected BaseActivity parentActivity;
    @Nullable
    protected Context context;

    /**
     * Records which data sources have finished in the current load. loadData and
     * handlePullToRefresh clear it first; SOAP is added when attached-device data is set, and
     * NATIVE_ARMOR when the native path ends or is skipped.
     */
    private EnumSet<CONNDEVICETYPE> connDeviceType = EnumSet.of(CONNDEVICETYPE.SOAP);
    private ConnectedDeviceAdapter adapter;
    private SwipeRefreshLayout connectedListSwipeRefreshLayout;

    /*
     * Private Instance Variables
     */
    @NonNull
    protected String filterType = "";
    @NonNull
    protected String sortType = "";

    /**
     * Labels from the filterType set in initViews. getAllConnectionType uses it to pre-select
     * chips when it rebuilds them, so it reflects the filter at view creation rather than later
     * choices.
     */
    private ArrayList<String> filterList;

    /**
     * UI-only sort selection in the bottom sheet. setSortButton leaves exactly one of the three
     * true. The applied sortType changes only when Apply runs collectFilterAndSortType, where Z-A
     * wins over A-Z.
     */
    private Boolean connectionTypeBoolean = false, azSortBoolean = false, zaSortBoolean = false;

    private FilterAdapter filterAdapter;

    /**
     * The list currently shown by the adapter. When no filter applies, it is assigned the model's
     * attachedDevices list itself before sorting.
     */
    private List<AttachedDevice> filterDeviceArray = new ArrayList<>();

    private ImageView iconFilter;

    private RecyclerView attachDeviceRecyclerView,filterRecyclerView;
    private TextView tvDeviceCount, btnAZ, btnZA, btnConnetionType, iconClose, tvBlockAllowLabel;
    private RelativeLayout rLTotlaDevice;
    private LinearLayout llTopLayout;
    @Nullable protected TextView dataNotFount;
    private LinearLayout transparentLayout;

    private Button applyBtn;

    @Nullable
    protected View bottomSheet;

    /*
     * Chip Group Logic
     */

    private ChipGroup chipGroup;
    /**
     * Chip models, index-aligned with the children of chipGroup. When there is more than one
     * entry, the "all" entry is appended last, so index size-1 is treated as the All chip by
     * unSelectAll and updateBottomSheetData.
     */
    private ArrayList<ConnectionFilterType> connectionTypeArrayList = new ArrayList<>();

    /**
     * MAC recorded by hitBlockUnblockApi. updateDevice uses it to find the device whose status
     * should flip once the block/allow result arrives.
     */
    private String selectedDeviceMac;
    /**
     * Maps each connection-type label to the MAC of the first device with that label in
     * filterDeviceArray. The adapter is given this same map instance at construction, so
     * setConnTypeSorting refills what the adapter holds.
     */
    private HashMap<String, String> firstMacByConnectionType = new HashMap<>();
    /**
     * Taken from the "list_type" argument. "network_map" hides the header, total row and filter
     * row, keeps polling on, and limits the list to currentSattelite's devices; any other value
     * shows the full filterable list.
     */
    private String deviceListType="device_list";

    /**
     * Satellite whose devices are listed in "network_map" mode. It is set only by the one-argument
     * constructor.
     */
    private Satellite currentSattelite;
    /**
     * Fragment re-creation by the framework goes through this public no-argument constructor,
     * which leaves currentSattelite null.
     */
    public AttachedDeviceFragment(){

    }

    public AttachedDeviceFragment(@NonNull Satellite satellite){
        this.currentSattelite = satellite;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a BaseActivity; any other host throws ClassCastException here. The
        // activity's models, controllers and dialogs are reached through this field throughout.
        this.parentActivity = (BaseActivity) context;
    }

    @NotNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Arguments are read before initViews because initViews uses deviceListType to decide
        // header and filter-row visibility.
        if (getArguments()!=null && getArguments().getString("list_type")!=null){
            deviceListType = getArguments().getString("list_type");
        }

        View rootView = inflater.inflate(R.layout.fragment_attached_device, container, false);

        initViews(rootView);

        // With devices already in the model, they are shown at once and a refresh runs without a
        // loader. With no devices yet, loadData(true) shows the blocking progress dialog.
        if(parentActivity != null && parentActivity.routerStatusModel.getAttachedDevices() != null
                && !parentActivity.routerStatusModel.getAttachedDevices().isEmpty()) {

            NtgrLogger.ntgrLog("AttachedDeviceFragment","device size is:"+parentActivity.routerStatusModel.getAttachedDevices().size());
            setData();
            loadData(false);

        }else {
            loadData(true);
        }


        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The map view keeps periodic polling running using the configured reset delay. The plain
        // list stops the update task and clears the polling flag.
        if(deviceListType.equals("network_map")){
            UtilityMethods.setNeedToStartPooling(true);
            if(parentActivity!=null) {
                parentActivity.deviceAPIController.createUpdateTask(parentActivity.getConfigModel().getResetPollingDelay());
            }
        }else{
            if(parentActivity!=null) {
                parentActivity.deviceAPIController.stopUpdateTask();
            }
            UtilityMethods.setNeedToStartPooling(false);
        }

        // Reapplies the stored filter and sort each time the fragment resumes, so the list matches
        // the last applied choices.
        checkFilterAndSortType(filterType,sortType);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismisses any progress dialog left open by a request still in flight when the fragment
        // stops.
        if(parentActivity!=null)
        parentActivity.navController.cancelProgressDialog();

        // Undoes what handlePullToRefresh set: stops the spinner and makes the touch-blocking mask
        // non-clickable again.
        if(connectedListSwipeRefreshLayout != null && connectedListSwipeRefreshLayout.isRefreshing()){
            connectedListSwipeRefreshLayout.setRefreshing(false);
            transparentLayout.setClickable(false);
        }
    }

    /**
     * initialize all views
     */

    private void initViews(View rootView) {
        NtgrLogger.ntgrLog(TAG,"initViews");
        // filterType defaults to the localized "all" label. Without a context it stays empty, and
        // filterList is then not built.
        if(context != null) {

            /*
             * Default all state
             */
            filterType = context.getResources().getString(R.string.all);
        }

        // Connection-type sort is the default order.
        sortType = "2";

        RelativeLayout headerLayout = rootView.findViewById(R.id.header_layout);
        attachDeviceRecyclerView = rootView.findViewById(R.id.attach_device_recycler_view);
        filterRecyclerView = rootView.findViewById(R.id.filter_recycler_view);
        rLTotlaDevice = rootView.findViewById(R.id.rr_total_device);
        tvDeviceCount = rootView.findViewById(R.id.tv_device_count);
        llTopLayout = rootView.findViewById(R.id.ll_top_layout);
        dataNotFount = rootView.findViewById(R.id.data_not_found);
        connectedListSwipeRefreshLayout = rootView.findViewById(R.id.connectedList_swipe_refresh_layout);
        iconFilter = rootView.findViewById(R.id.icon_filter);
        iconClose = rootView.findViewById(R.id.icon_close);
        btnAZ = rootView.findViewById(R.id.btn_az);
        btnZA = rootView.findViewById(R.id.btn_za);
        btnConnetionType = rootView.findViewById(R.id.btn_connection_type);
        bottomSheet = rootView.findViewById(R.id.bottom_sheet_layout);
        applyBtn = rootView.findViewById(R.id.apply_btn);
        chipGroup = rootView.findViewById(R.id.chip_group);
        transparentLayout = rootView.findViewById(R.id.ll_mask);
        tvBlockAllowLabel = rootView.findViewById(R.id.tv_block_allow_label);

        // Lets the block/allow label shrink from 18 dp down to 10 dp in 1 dp steps to fit its
        // width.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvBlockAllowLabel, 10,
                18, 1, TypedValue.COMPLEX_UNIT_DIP);

        if(deviceListType.equals("network_map")) {
            headerLayout.setVisibility(View.GONE);
            rLTotlaDevice.setVisibility(View.GONE);
            filterRecyclerView.setVisibility(View.GONE);
        }
        else {
            headerLayout.setVisibility(View.VISIBLE);
            rLTotlaDevice.setVisibility(View.VISIBLE);
            filterRecyclerView.setVisibility(View.VISIBLE);
        }

        // filterList holds the labels of filterType split on the separator; the ArrayList copy
        // makes it modifiable. Example: the default "all" label gives a single-entry list, so only
        // the All chip starts selected.
        if(!TextUtils.isEmpty(filterType))
        {
            String mFilterTypes[] = filterType.split(CDManagmentHelper.getFilteTypeSeparator());
            filterList = new ArrayList<> (Arrays.asList(mFilterTypes).subList(0, mFilterTypes.length));
        }

        // Must run before loadData, because addingFilterData reads mBottomSheetBehavior's state.
        setBottomSheetBehavior();

        setPullToRefeshListener();

        setClickListeners();
    }

    /**
     *  set up the behaviour of the filter bottom sheet
     */

    private BottomSheetBehavior<View> mBottomSheetBehavior;

    /**
     * A peek height of 0 plus the hidden state keeps the sheet fully off screen until the filter
     * icon expands it.
     */
    private void setBottomSheetBehavior() {
        NtgrLogger.ntgrLog(TAG,"setBottomSheetBehavior");
        if (bottomSheet != null) {
            // Initialize the BottomSheetBehavior
            mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // Set initial state to collapsed and hidden
            mBottomSheetBehavior.setPeekHeight(0);
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            // Add a BottomSheetCallback to handle BottomSheet state changes
            mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheetView, int newState) {
                    // Handle state changes
                    switch (newState) {
                        // On collapse and on expand, the chips and sort buttons are resynced to
                        // the applied filterType and sortType. Taps that were never applied are
                        // therefore discarded.
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            updateBottomSheetData();
                            break;
                        // Dragging clears the dim background; full expansion sets a
                        // semi-transparent black background behind the sheet.
                        case BottomSheetBehavior.STATE_DRAGGING:
                            AttachedDeviceFragment.this.bottomSheet.setBackgroundColor(Color.TRANSPARENT);
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            updateBottomSheetData();
                            AttachedDeviceFragment.this.bottomSheet.setBackgroundColor(Color.parseColor("#50000000"));
                            break;
                        default:
                            NtgrLogger.ntgrLog(TAG,"onStateChanged: default case called, no action available.");
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // Handle sliding behavior if needed
                }
            });
        }
    }

    /**
     * A method to initialize pull to refresh listener
     */
    private void setPullToRefeshListener() {
        NtgrLogger.ntgrLog(TAG,"setPullToRefeshListener");
        connectedListSwipeRefreshLayout.setOnRefreshListener
                (AttachedDeviceFragment.this::handlePullToRefresh
                );
    }

    /**
     * The mask becomes clickable to absorb touches while refreshing, and connDeviceType is cleared
     * so dismissal waits for fresh answers. The cloud path alone is used when the CDIL check
     * passes; otherwise both SOAP and native requests are sent.
     */
    private void handlePullToRefresh() {
        NtgrLogger.ntgrLog(TAG,"setPullToRefreshListener");
        transparentLayout.setClickable(true);
        connDeviceType.clear();
        if(parentActivity != null && FeatureListHelper.isCDILAndCirclev2Supported(parentActivity.routerStatusModel,parentActivity.localStorageModel)) {
            hitApiUpCloudConnectedDevices(false);
        }else{
            hitSoapAPI();
            getNativeDeviceList();
        }
    }

    /**
     * A method to initialize all click listeners of views
     */

    private void setClickListeners() {
        NtgrLogger.ntgrLog(TAG,"setClickListeners");
        iconClose.setOnClickListener(this);
        iconFilter.setOnClickListener(this);
        applyBtn.setOnClickListener(this);
        btnAZ.setOnClickListener(this);
        btnZA.setOnClickListener(this);
        btnConnetionType.setOnClickListener(this);
    }

    /**
     * A method to handle views click listeners
     */
    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();

        if (id== R.id.apply_btn) {
            collectFilterAndSortType();
        } else if (id== R.id.btn_az) {
            // Tapping an already selected A-Z deselects it and falls back to connection-type sort.
            // Because setSortButton leaves only one flag true, the condition below holds here.
            // Example: A-Z on, tap A-Z → azSortBoolean false, connectionTypeBoolean true, so Apply
            // yields sortType "2".
            if (Boolean.TRUE.equals(azSortBoolean)) {
                this.azSortBoolean = false;
                if (this.context != null) {
                    this.btnAZ.setTextColor(this.context.getResources().getColor(R.color.black));
                    this.btnAZ.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.connected_device_filter_unselect, this.context.getTheme()));
                }

                if (!Boolean.TRUE.equals(zaSortBoolean) || !Boolean.TRUE.equals(connectionTypeBoolean)) {
                    this.connectionTypeBoolean = true;
                    this.btnConnetionType.setTextColor(this.context.getResources().getColor(R.color.white));
                    this.btnConnetionType.setBackground(getDrawableForSelectedItem());
                }

            } else {
                setSortButton("1");
            }
        } else if (id== R.id.btn_za) {
            // Mirror of the A-Z case: deselecting Z-A falls back to connection-type sort.
            if (Boolean.TRUE.equals(zaSortBoolean)) {
                this.zaSortBoolean = false;
                if (this.context != null) {
                    this.btnZA.setTextColor(this.context.getResources().getColor(R.color.black));
                    this.btnZA.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.connected_device_filter_unselect, this.context.getTheme()));
                }

                if (!Boolean.TRUE.equals(azSortBoolean) || !Boolean.TRUE.equals(connectionTypeBoolean)) {
                    this.connectionTypeBoolean = true;
                    this.btnConnetionType.setTextColor(this.context.getResources().getColor(R.color.white));
                    this.btnConnetionType.setBackground(getDrawableForSelectedItem());
                }

            } else {

                setSortButton("0");

            }
        } else if (id== R.id.btn_connection_type) {
            setSortButton("2");
        } else if (id== R.id.icon_close) {
            if(parentActivity != null)
                parentActivity.finish();
        }else if(id== R.id.icon_filter) {
            // The filter icon toggles the sheet between expanded and hidden.
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }else {
            NtgrLogger.ntgrLog(TAG,"onClick: default case called, no action available.");
        }

    }


    /**
     * A Method to call Attached Device Legacy API's and set data in Attach Device Adapter
     */

    private void loadData(boolean mShowLoader) {
        NtgrLogger.ntgrLog(TAG, "loadData");
        // Cleared so the dialog-dismissal checks only count answers from this load.
        connDeviceType.clear();

        // Cloud mode uses only the cloud request. Otherwise the native list and SOAP requests are
        // sent, and addingFilterData builds the chips from whatever devices the model holds now.
        // The handler is registered together with the loader, and hitSoapAPI registers it as well.
        if (parentActivity != null && FeatureListHelper.isCDILAndCirclev2Supported(parentActivity.routerStatusModel, parentActivity.localStorageModel)) {
            hitApiUpCloudConnectedDevices(mShowLoader);
        } else {
            if (parentActivity != null) {
                if (mShowLoader) {
                    parentActivity.navController.showProgressDialog(parentActivity, getString(R.string.loading_attach_devices));
                    parentActivity.deviceAPIController.registerExtraInfoCallBackHandler(this, getInfoCallbackHandlerKey());
                }
            }
            getNativeDeviceList();
            hitSoapAPI();
            addingFilterData();
        }
    }

    @NonNull
    public static String getInfoCallbackHandlerKey(){
     // Fixed string used as this fragment's registration key with DeviceAPIController, shared by
     // every register and unregister call for both handler kinds.
     return "com.torvilor.netgearup.core.view.ConnectedDeviceActivity";
    }

    /**
     * The native path runs only when the router's current status value is 1 or 3 and both
     * ArmorUtils checks pass. Every other branch calls cancelNativeAPIProgressDialog, so the
     * NATIVE_ARMOR answer is marked done and the dialog logic is not left waiting.
     */
    private void getNativeDeviceList() {
        NtgrLogger.ntgrLog(TAG,"getNativeDeviceList");
        if(parentActivity != null &&
                (parentActivity.routerStatusModel.getArmorCurrentStatus() == 1 ||
                        parentActivity.routerStatusModel.getArmorCurrentStatus() == 3)) {

            if(ArmorUtils.isArmorEnabled(parentActivity.routerStatusModel.getBaseResponseModel()) && ArmorUtils.isNativeArmorEnable(parentActivity.routerStatusModel.getFeatureList().getLantaVia(), parentActivity.routerStatusModel.getDeviceMode())) {
                hitGetPairtokenApi();
            } else {
                cancelNativeAPIProgressDialog();
            }
        } else {
            cancelNativeAPIProgressDialog();
        }
    }

    /**
     * Needs a non-empty access token and a stored device id for the router serial. On success, if
     * the SDK reports it is initialized, the pair token goes to loginSetup on the host, but only
     * when the host is one of the two activity types checked. Every failure or missing value marks
     * the native answer done.
     */
    private void hitGetPairtokenApi() {
        NtgrLogger.ntgrLog(TAG,"hitGetPairtokenApi");
        String netgearToken = CamWrapper.get().getAccessToken();

        if(!netgearToken.isEmpty() && parentActivity != null) {
            String netgearDeviceID = parentActivity.localStorageModel.getDeviceId(parentActivity.routerStatusModel.getSerialNumber(), netgearToken);
            if(null != netgearDeviceID && !netgearDeviceID.isEmpty()) {
                parentActivity.armorHelper.hitGetNgPairTokenApi(netgearToken, netgearDeviceID, new ArmorHelper.GetPairTokenCallback() {

                    public void success(String ngPairToken) {
                        if(InitClass.isInited()) {
                            if(parentActivity instanceof ConnectedDeviceActivity) {
                                ((ConnectedDeviceActivity) parentActivity).loginSetup(parentActivity.getAppContext(), ngPairToken);
                            }else if(parentActivity instanceof SatelliteInfoActivity){
                                ((SatelliteInfoActivity) parentActivity).loginSetup(parentActivity.getAppContext(), ngPairToken);
                            }
                            else {
                                NtgrLogger.ntgrLog(TAG," No action required");
                            }
                        } else {
                            cancelNativeAPIProgressDialog();
                        }
                    }

                    public void failure(String message, int httpErrorCode) {
                        cancelNativeAPIProgressDialog();
                    }
                });
            } else {
                cancelNativeAPIProgressDialog();
            }

        } else {
            cancelNativeAPIProgressDialog();
        }
    }

    /**
     * Registers this fragment first so the attached-device result reaches updateAttachedDevices.
     * The newer GetAttachDevices2 request is used for the device class checked below, for feature
     * lists that support it, and for extenders; all other routers use the older request.
     */
    private void hitSoapAPI() {
        NtgrLogger.ntgrLog(TAG,"hitSoapAPI");
        if (parentActivity != null) {
            parentActivity.deviceAPIController.registerExtraInfoCallBackHandler(this, getInfoCallbackHandlerKey());
            if (parentActivity.routerStatusModel.deviceClass.equals("Orbi")) {
                parentActivity.deviceAPIController.sendGetAttachDevices2(false);
            } else {
                if (FeatureListHelper.isGetAttachDevice2Supportted(parentActivity.routerStatusModel.getFeatureList().getDynamicQoS(),
                        parentActivity.routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())
                        || ProductTypeUtils.isExtender(parentActivity.routerStatusModel)) {
                    parentActivity.deviceAPIController.sendGetAttachDevices2(false);
                } else {
                    parentActivity.deviceAPIController.sendGetAttachDevices(false);
                }
            }
        }
    }

    /**
     * A method to hit API for Upcloud For Connected Device List
     */

    private void hitApiUpCloudConnectedDevices(boolean mShowLoader) {
        // Needs an access token and a stored device id. The loader is shown only when requested
        // and no pull-to-refresh spinner is already running, which avoids two indicators at once.
        NtgrLogger.ntgrLog(TAG,"hitApiUpCloudConnectedDevices");
        String deviceToken = CamWrapper.get().getAccessToken();
        if (parentActivity != null && !deviceToken.isEmpty()) {
            String deviceId = parentActivity.localStorageModel.getDeviceId(parentActivity.routerStatusModel.serialNumber, deviceToken);
            NtgrLogger.ntgrLog(TAG, "hitApiUpCloudConnectedDevices: \n :: "+ deviceId);
            if (null != deviceId && !deviceId.isEmpty()) {
                if(!connectedListSwipeRefreshLayout.isRefreshing() && mShowLoader) {
                    parentActivity.navController.showProgressDialog(parentActivity, getString(R.string.loading_attach_devices));
                }

                // The success callback carries no data; it reads routerStatusModel, which the
                // request is expected to have filled. An empty list shows the not-found text and
                // dismisses the indicators.
                parentActivity.circleHelper.getCircleConnectedDevices("com.torvilor.netgearup.core.view.components.AttachDeviceFragment", new CircleHelper.GetCircleConnectedDeviceCallback() {

                    @Override
                    public void success() {

                        if(!parentActivity.routerStatusModel.getAttachedDevices().isEmpty()) {
                            NtgrLogger.ntgrLog("hitApiUpCloudConnectedDevices() attached device size is "+ parentActivity.routerStatusModel.getAttachedDevices().size());
                            getApiDataAndSet();
                        } else {
                            if(dataNotFount != null) {
                                dataNotFount.setVisibility(View.VISIBLE);
                            }
                            dismissLoadingIndicators();
                        }
                    }

                    @Override
                    public void failure(@NonNull String message, int httpErrorCode) {
                        // On failure, the indicators are dismissed and the activity shows the
                        // error for the HTTP code.
                        NtgrLogger.ntgrLog(TAG, "hitApiUpCloudConnectedDevices-->getCircleConnectedDevice Fail API in AttachDeviceFragment ");
                        dismissLoadingIndicators();
                        parentActivity.navController.showUpCloudCDListError(httpErrorCode);
                    }
                });
            }else {
                Toast.makeText(context, getResources().getString(R.string.device_id_blank), Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(context, getResources().getString(R.string.device_token_blank), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A method to hit Upcloud API for changing Allow/Block data of selected connected device
     */

    private void hitUpdateCDStatusApi(Integer mBlockUnblockStatus,String mMacAddress) {

        NtgrLogger.ntgrLog(TAG,"hitUpdateCDStatusApi");

        if(parentActivity != null) {
            parentActivity.navController.showProgressDialog(parentActivity, getString(R.string.please_wait));
        }

        String deviceToken = CamWrapper.get().getAccessToken();
        if (parentActivity != null && !deviceToken.isEmpty()) {
            String deviceId = parentActivity.localStorageModel.getDeviceId(parentActivity.routerStatusModel.serialNumber, deviceToken);
            NtgrLogger.ntgrLog(TAG, "hitUpdateCDStatusApi: \n :: "+ deviceId);
            if (null != deviceId && !deviceId.isEmpty() && null != mMacAddress && !mMacAddress.isEmpty() && null != mBlockUnblockStatus){

                parentActivity.deviceAPIController.registerCDCallBackHandler(this,getInfoCallbackHandlerKey());
                parentActivity.deviceAPIController.hitDeviceUpdateApi(deviceToken,deviceId,mMacAddress,String.valueOf(mBlockUnblockStatus),ApiConstants.UpCloudApi.GET_UPCLOUD_UPDATE_CONNECTED_DEVICE_STATUS);
            } else {
                parentActivity.navController.cancelProgressDialog();
            }
        } else if (parentActivity != null) {
            parentActivity.navController.cancelProgressDialog();
        }
    }

    /**
     * A method to Add all Tags like All,Allow,Block on List
     */

    private void setList() {

        NtgrLogger.ntgrLog(TAG,"setList");
        if(!connectionTypeArrayList.isEmpty()){
            NtgrLogger.ntgrLog(TAG," setList cconnectionTypeArrayList-->"+connectionTypeArrayList.size());
            if(parentActivity != null) {
                parentActivity.runOnUiThread(() -> {
                    if (chipGroup.getChildCount() > 0) {
                        chipGroup.removeAllViews();
                    }

                    for (int i = 0; i < connectionTypeArrayList.size(); i++) {
                        Chip chip = getChip(i);

                        if (chip != null) {
                            chipGroup.addView(chip);
                        }
                    }

                });
            }
        }
    }


    /*
     * create the filter chip for the given position
     */

    private Chip getChip(final int index){
        if(context!=null){
            Chip chip = new Chip(context);

            ChipDrawable drawable = ChipDrawable.createFromResource(context, R.xml.filter_device_chip);
            chip.setChipDrawable(drawable);

            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(R.dimen._10dp), context.getResources().getDisplayMetrics());

            chip.setClickable(true);
            chip.setCheckedIconVisible(false);
            chip.setChipIconVisible(false);
            chip.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);

            if(!connectionTypeArrayList.isEmpty()){
                ConnectionFilterType connectionFilterType = connectionTypeArrayList.get(index);
                NtgrLogger.ntgrLog(TAG,"getChip:"+connectionFilterType.getFilterType()+"::"+connectionFilterType.getFilterSelectionType());
                chip.setText(connectionFilterType.getFilterType());

                if (!connectionFilterType.getFilterSelectionType()) {
                    setChipUnselected(chip);
                }else{
                    setChipSelected(chip);
                }

            }

            chip.setOnClickListener(view -> setChipClickListener(index, chip));

            return chip;
        }else{
            return null;
        }
    }


    /**
     * Selection rules. Tapping a selected non-All chip deselects it, then unSelectAll may fall
     * back to All. Tapping All toggles it, and selecting All deselects every other chip. Tapping
     * an unselected non-All chip selects it and deselects All. Only flags and colors change here;
     * the list is refiltered only on Apply.
     */
    private void setChipClickListener(int index, Chip chip) {
        NtgrLogger.ntgrLog(TAG,"Temporary Icon Click selection  ");
        if (index >= 0 && index < connectionTypeArrayList.size()) {
            NtgrLogger.ntgrLog(TAG,"Temporary Icon Click selection " + index + ":value :" + connectionTypeArrayList.get(index).getFilterType() + "::" + connectionTypeArrayList.get(index).getFilterSelectionType());
            ConnectionFilterType mConnectionFilterType = connectionTypeArrayList.get(index);
            if (null != mConnectionFilterType) {
                if (mConnectionFilterType.getFilterSelectionType() && null != mConnectionFilterType.getFilterType() && !mConnectionFilterType.getFilterType().equalsIgnoreCase(getString(R.string.all))) {
                    NtgrLogger.ntgrLog(TAG,"Temporary Icon Click selection inside if " + index + ":value :" + connectionTypeArrayList.get(index).getFilterType() + "::" + connectionTypeArrayList.get(index).getFilterSelectionType());
                    //connection type is not all then deselect it
                    mConnectionFilterType.setFilterSelectionType(false);
                    setChipUnselected(chip);
                    // when there is not all and another type in connection type then unselect "All"
                    unSelectAll();
                } else {
                    NtgrLogger.ntgrLog(TAG,"Temporary Icon Click selection inside else " + index + ":value :" + connectionTypeArrayList.get(index).getFilterType() + "::" + connectionTypeArrayList.get(index).getFilterSelectionType());
                    if (null != mConnectionFilterType.getFilterType() && mConnectionFilterType.getFilterType().equalsIgnoreCase(getString(R.string.all))) {
                        NtgrLogger.ntgrLog(TAG,"Temporary Icon Click selection inside else  string is all");
                        if (mConnectionFilterType.getFilterSelectionType()) {
                            NtgrLogger.ntgrLog(TAG,"Temporary Icon Click selection inside else  string is all selection is true");
                            mConnectionFilterType.setFilterSelectionType(false);
                            setChipUnselected(chip);
                        } else {
                            NtgrLogger.ntgrLog(TAG,"Temporary Icon Click selection inside else  string is all selection is false");
                            mConnectionFilterType.setFilterSelectionType(true);
                            setChipSelected(chip);
                            unSelectOther();
                        }
                    } else {
                        mConnectionFilterType.setFilterSelectionType(true);
                        setChipSelected(chip);
                        unSelectAll();
                    }
                }
            }
        }
    }


    /**
     * Selected look: primary-color background with white text. The text color is set only when a
     * context is attached.
     */
    private void setChipSelected(Chip chip) {
        if(chip != null) {
            ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
            chipDrawable.setChipBackgroundColorResource(R.color.colorPrimary);
            if(context != null) {
                chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
            }
        }
    }

    /**
     * Unselected look: gray background with black text. Nothing changes without a context.
     */
    private void setChipUnselected(Chip chip) {
        if(chip != null && context != null){
            ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
            chipDrawable.setChipBackgroundColorResource(R.color.gray2);
            chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.black)));
        }
    }

    // unselect when all is selected
    private void unSelectOther() {
        NtgrLogger.ntgrLog(TAG,"unSelectOther  string is all"+chipGroup.getChildCount());
        for (int i = 0; i < chipGroup.getChildCount() - 1; i++) {
            Chip chips = (Chip) chipGroup.getChildAt(i);
            setChipUnselected(chips);
        }
        for (ConnectionFilterType connectionType : connectionTypeArrayList) {
            if (null != connectionType && !TextUtils.isEmpty(connectionType.getFilterType()) && null != connectionType.getFilterType() && !connectionType.getFilterType().equalsIgnoreCase(getString(R.string.all))) {
                connectionType.setFilterSelectionType(false);
            }
        }
    }

    // unselect when other is clicked
    private void unSelectAll() {
        NtgrLogger.ntgrLog(TAG,"unSelectAll");
        int selectCount = 0;
        Chip chips = (Chip) chipGroup.getChildAt(connectionTypeArrayList.size() - 1);
        for (ConnectionFilterType connectionType : connectionTypeArrayList) {
            if (null != connectionType && !TextUtils.isEmpty(connectionType.getFilterType()) && null != connectionType.getFilterType() && connectionType.getFilterType().equalsIgnoreCase(getString(R.string.all))) {
                connectionType.setFilterSelectionType(false);
            } else if (null != connectionType && connectionType.getFilterSelectionType()) {
                selectCount++;
            }else{
                NtgrLogger.ntgrLog(TAG,"unSelectAll No action required");
            }
        }
        NtgrLogger.ntgrLog(TAG,"unSelectAll count is:"+selectCount+" array size:"+arraySize);
        if ((arraySize - 1 == selectCount || selectCount==0)) {
            // either every type or no type is selected, so fall back to "All"
            for (int i = 0; i < connectionTypeArrayList.size(); i++) {
                ConnectionFilterType connectionFilterType = connectionTypeArrayList.get(i);
                if (null != connectionFilterType) {


                    if (null != connectionFilterType && !TextUtils.isEmpty(connectionFilterType.getFilterType()) && null != connectionFilterType.getFilterType() && connectionFilterType.getFilterType().equalsIgnoreCase(getString(R.string.all))) {
                        connectionFilterType.setFilterSelectionType(true);
                    } else {
                        connectionFilterType.setFilterSelectionType(false);
                    }

                    Chip chip = (Chip) chipGroup.getChildAt(i);
                    if (!connectionFilterType.getFilterSelectionType()) {
                        setChipUnselected(chip);
                    } else {
                        setChipSelected(chip);
                    }
                }
            }
        } else {
            setChipUnselected(chips);
        }
    }

    /**
     * Size of connectionTypeArrayList, including the All entry, recorded when the chips were last
     * built.
     */
    private int arraySize;
    /**
     * Selects one sort button and greys the other two. "0" is Z-A, "1" is A-Z and "2" is
     * connection type; any other string changes nothing. The flags are set even without a context,
     * and only the colors need one.
     */
    private void setSortButton(String mSelectedSort) {
        NtgrLogger.ntgrLog(TAG,"setSortButton");
        if(!TextUtils.isEmpty(mSelectedSort)) {
            //Z-A
            if (mSelectedSort.equalsIgnoreCase("0")) {
                this.zaSortBoolean = true;

                if (this.context != null) {
                    btnZA.setTextColor(ContextCompat.getColor(this.context, R.color.white));
                    btnZA.setBackground(getDrawableForSelectedItem());

                    btnAZ.setTextColor(ContextCompat.getColor(this.context, R.color.black));
                    btnAZ.setBackground(ContextCompat.getDrawable(this.context, R.drawable.connected_device_filter_unselect));

                    btnConnetionType.setTextColor(ContextCompat.getColor(this.context, R.color.black));
                    btnConnetionType.setBackground(ContextCompat.getDrawable(this.context, R.drawable.connected_device_filter_unselect));
                }

                this.azSortBoolean = connectionTypeBoolean = false;

            //A-Z
            } else if (mSelectedSort.equalsIgnoreCase("1")) {
                this.azSortBoolean = true;
                if (this.context != null) {
                    btnAZ.setTextColor(ContextCompat.getColor(this.context, R.color.white));
                    btnAZ.setBackground(getDrawableForSelectedItem());

                    btnZA.setTextColor(ContextCompat.getColor(this.context, R.color.black));
                    btnZA.setBackground(ContextCompat.getDrawable(this.context, R.drawable.connected_device_filter_unselect));

                    btnConnetionType.setTextColor(ContextCompat.getColor(this.context, R.color.black));
                    btnConnetionType.setBackground(ContextCompat.getDrawable(this.context, R.drawable.connected_device_filter_unselect));
                }

                this.connectionTypeBoolean = zaSortBoolean = false;

            //Connection Type
            } else if (mSelectedSort.equalsIgnoreCase("2")) {
                this.connectionTypeBoolean = true;
                this.zaSortBoolean = azSortBoolean = false;
                if (this.context != null) {
                    btnConnetionType.setTextColor(ContextCompat.getColor(this.context, R.color.white));
                    btnConnetionType.setBackground(getDrawableForSelectedItem());

                    btnAZ.setTextColor(ContextCompat.getColor(this.context, R.color.black));
                    btnAZ.setBackground(ContextCompat.getDrawable(this.context, R.drawable.connected_device_filter_unselect));

                    btnZA.setTextColor(ContextCompat.getColor(this.context, R.color.black));
                    btnZA.setBackground(ContextCompat.getDrawable(this.context, R.drawable.connected_device_filter_unselect));
                }
            }
            else{
                NtgrLogger.ntgrLog(TAG," No action required");
            }
        }
    }

    /**
     * Reads the first attribute of the CustomBackground styleable from the current theme, so the
     * selected-button background follows the theme. The TypedArray is recycled after the id is
     * read.
     */
    @Nullable
    public Drawable getDrawableForSelectedItem(){
        if(context!=null) {
            TypedArray a = context.obtainStyledAttributes(R.styleable.CustomBackground);
            int drawableResourceId = a.getResourceId(0, -1); // Provide a default value (-1 in this case)

            Drawable drawable = ContextCompat.getDrawable(context, drawableResourceId);

            // Recycle the TypedArray when done with it
            a.recycle();
            return drawable;
        }
        return null;

    }

    /**
     * Builds the chip entries from the model. The first entry is always added; each later label is
     * added only when checkConnectionType finds no existing label containing it. Each label comes
     * from getConnectionType, or from getType when that is empty, mapped through
     * CDManagmentHelper.
     */
    private void getAllConnectionType() {
        NtgrLogger.ntgrLog(TAG,"getAllConnectionType");
        connectionTypeArrayList.clear();
        if (parentActivity != null && !parentActivity.routerStatusModel.attachedDevices.isEmpty()) {
            NtgrLogger.ntgrLog(TAG,"getAllConnectionType-->attachedDevices.size() > 0");
            // Add the items and check for duplicates
            for (AttachedDevice attachedDevice : parentActivity.routerStatusModel.attachedDevices) {
                ConnectionFilterType connectionType = new ConnectionFilterType();
                if (!TextUtils.isEmpty(attachedDevice.getConnectionType())) {
                    NtgrLogger.ntgrLog(TAG,"getAllConnectionType-->connection type is"+attachedDevice.getConnectionType());

                    if(!connectionTypeArrayList.isEmpty()) {
                        if(checkConnectionType(CDManagmentHelper.getConnectionTypeFromResource(attachedDevice.getConnectionType(),context))) {
                            connectionType.setFilterType(CDManagmentHelper.getConnectionTypeFromResource(attachedDevice.getConnectionType(),context));
                            connectionTypeArrayList.add(connectionType);
                        }
                    }else{
                        connectionType.setFilterType(CDManagmentHelper.getConnectionTypeFromResource(attachedDevice.getConnectionType(),context));
                        connectionTypeArrayList.add(connectionType);
                    }
                } else if (!TextUtils.isEmpty(attachedDevice.getType())) {
                    NtgrLogger.ntgrLog(TAG,"getAllConnectionType-->connection type is"+attachedDevice.getType());

                    if (!connectionTypeArrayList.isEmpty()) {
                        if (checkConnectionType(CDManagmentHelper.getConnectionTypeFromResource(attachedDevice.getType(),context))) {
                            connectionType.setFilterType(CDManagmentHelper.getConnectionTypeFromResource(attachedDevice.getType(),context));
                            connectionTypeArrayList.add(connectionType);
                        }
                    } else {
                        connectionType.setFilterType(CDManagmentHelper.getConnectionTypeFromResource(attachedDevice.getType(),context));
                        connectionTypeArrayList.add(connectionType);
                    }
                } else {
                    NtgrLogger.ntgrLog(TAG, " No action required");
                }
            }

            ArrayList<String> cdiltagArrayList = new ArrayList<>();

            // In cloud mode, Online and Offline tags are added. Until Online is found, each device
            // is checked for status 1; after that, later devices are checked for status 0, and the
            // loop stops once both tags exist. Example: devices A (status 1) then B (status 0)
            // give Online, then Offline.
            if(FeatureListHelper.isCDILAndCirclev2Supported(parentActivity.routerStatusModel,parentActivity.localStorageModel)) {

                for (AttachedDevice attachedDevice : parentActivity.routerStatusModel.attachedDevices) {
                    if(context != null) {
                        if (!cdiltagArrayList.contains(context.getResources().getString(R.string.online))) {
                            if (attachedDevice.getCdStatus() == 1 || attachedDevice.getCdBlockedStatus() == 1) {
                                cdiltagArrayList.add(context.getResources().getString(R.string.online));
                            }
                        } else if (!cdiltagArrayList.contains(context.getResources().getString(R.string.offline))) {
                            if (attachedDevice.getCdStatus() == 0 || attachedDevice.getCdBlockedStatus() == 0) {
                                cdiltagArrayList.add(context.getResources().getString(R.string.offline));
                            }
                        } else {
                            break;
                        }
                    }else{
                        break;
                    }
                }
            }

            if(!cdiltagArrayList.isEmpty()) {
                for (String tag : cdiltagArrayList) {
                    ConnectionFilterType connectionType = new ConnectionFilterType();
                    connectionType.setFilterType(tag);
                    connectionTypeArrayList.add(connectionType);
                }
            }

            // to add all manually
            if (connectionTypeArrayList.size() > 1) {
                ConnectionFilterType connectionType = new ConnectionFilterType();
                if (context != null) {
                    connectionType.setFilterType(context.getResources().getString(R.string.all));
                }
                connectionTypeArrayList.add(connectionType);

                for (ConnectionFilterType connectionFilterType : connectionTypeArrayList) {
                    if (filterList.contains(connectionFilterType.getFilterType())) {
                        connectionFilterType.setFilterSelectionType(true);
                    }
                }
            }else if(connectionTypeArrayList.size() == 1 && filterList.contains(connectionTypeArrayList.get(0).getFilterType())){
                connectionTypeArrayList.get(0).setFilterSelectionType(true);
            } else {
                NtgrLogger.ntgrLog(TAG, " No action required");
            }
        }
    }

    /**
     * Returns true when no existing label contains s. The check is a substring test: if "Wired" is
     * present, a new label "Wire" is treated as present.
     */
    private boolean checkConnectionType(String s) {
        NtgrLogger.ntgrLog(TAG,"checkConnectionType");
        boolean isDuplicate = false;
        for(ConnectionFilterType connectionFilterType: connectionTypeArrayList){
            if(null != connectionFilterType && !TextUtils.isEmpty(connectionFilterType.getFilterType()) && null != connectionFilterType.getFilterType() && connectionFilterType.getFilterType().contains(s)){
                isDuplicate = true;
                break;
            }
        }
        return !isDuplicate;
    }

    /**
     * Collects the filters selected by the user and the chosen sort order, then applies them
     */

    private void collectFilterAndSortType() {
        NtgrLogger.ntgrLog(TAG,"collectFilterAndSortType");
        String selectedFilterType ="";
        if(!connectionTypeArrayList.isEmpty()) {
            for (ConnectionFilterType connectionFilterType : connectionTypeArrayList) {
                if (null != connectionFilterType && connectionFilterType.getFilterSelectionType()) {
                    if (null != selectedFilterType && selectedFilterType.equals("")) {
                        selectedFilterType = connectionFilterType.getFilterType();
                    } else {
                        selectedFilterType = selectedFilterType + CDManagmentHelper.getFilteTypeSeparator() + connectionFilterType.getFilterType();
                    }
                }
            }
        }

        if (Boolean.TRUE.equals(zaSortBoolean)) {
            sortType = "0";
        } else if (Boolean.TRUE.equals(azSortBoolean)) {
            sortType = "1";
        } else {
            sortType = "2";
        }

        if(null != selectedFilterType)
            checkFilterAndSortType(selectedFilterType, sortType);

        if(null != mBottomSheetBehavior){
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }


    /**
     * A visible filter icon shows that setData has already built the list, so only the filter is
     * reapplied. Otherwise setData runs to create the adapter.
     */
    protected void getApiDataAndSet() {
        NtgrLogger.ntgrLog(TAG,"getApiDataAndSet");
        if(iconFilter.getVisibility() == View.VISIBLE){
            dismissLoadingIndicators();

            checkFilterAndSortType(filterType, sortType);
        }else {
            setData();
        }

    }

    /**
     * Cancels the activity's progress dialog and the pull-to-refresh spinner together, and
     * releases the touch mask.
     */
    private void dismissLoadingIndicators() {
        if(parentActivity != null) {
            parentActivity.navController.cancelProgressDialog();
        }
        if(connectedListSwipeRefreshLayout != null && connectedListSwipeRefreshLayout.isRefreshing()){
            connectedListSwipeRefreshLayout.setRefreshing(false);
            transparentLayout.setClickable(false);
        }
    }

    /*
     * A Method to set data in Attach Device Adapter
     */

    private void setData() {

        NtgrLogger.ntgrLog(TAG,"setData");
        attachDeviceRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        if(parentActivity != null && !parentActivity.routerStatusModel.attachedDevices.isEmpty()) {
            connDeviceType.add(CONNDEVICETYPE.SOAP);
            llTopLayout.setVisibility(View.VISIBLE);
            iconFilter.setVisibility(View.VISIBLE);
            if(dataNotFount != null) {
                dataNotFount.setVisibility(View.GONE);
            }

            if(deviceListType.equals("network_map")) {

                filterDeviceArray = CDManagmentHelper.findAttachedDevicesByMac(currentSattelite,parentActivity.routerStatusModel);

            }else {
                filterDeviceArray = parentActivity.routerStatusModel.attachedDevices;
            }
            NtgrLogger.ntgrLog(TAG, "setData-->after  setting filterArray::"+filterDeviceArray.size());
            if (filterDeviceArray.isEmpty()) {
                noConnectedDeviceView();
            }

            checkFilterAndSortType(filterType, sortType);

            if (parentActivity.routerStatusModel == null) {
                NtgrLogger.ntgrLog(TAG,"before setting adapter parentActivity.routerStatusModel is null");
            } else {
                NtgrLogger.ntgrLog(TAG,"before setting adapter parentActivity.routerStatusModel is not  null");
            }
            
            if(adapter == null) {
                adapter = new ConnectedDeviceAdapter(filterDeviceArray,sortType,firstMacByConnectionType,this,parentActivity,parentActivity.routerStatusModel,parentActivity.localStorageModel);

                attachDeviceRecyclerView.setAdapter(adapter);
            } else {
                adapter.setmCdlList(filterDeviceArray);
                adapter.notifyDataSetChanged();
            }

        }else{
            iconFilter.setVisibility(View.GONE);
        }

        cancelSoapProgressDialog();
    }

    /**
     * To get Update Status Result Callback from Upcloud API
     */

    @Override
    public void getCDUpdateStatusResult(int status, @NonNull BaseResModel baseResModel, @NonNull ApiConstants.UpCloudApi BST_API_TYPE) {

        NtgrLogger.ntgrLog(TAG,"In getCDUpdateStatusResult");

        if(parentActivity != null) {
            parentActivity.deviceAPIController.unRegisterCDModeCallBackHandler(getInfoCallbackHandlerKey());

            if (parentActivity.navController != null) {
                parentActivity.navController.cancelProgressDialog();
                handleUpCloudApiResponse(status, baseResModel, BST_API_TYPE);
            }
        }
    }

    /**
     * To get Attached Devices Result from SOAP API
     */

    @Override
    public void updateAttachedDevices(boolean isSuccess, @NonNull List<AttachedDevice> mAttachedDeviceList, boolean fromUpdateTask) {

        NtgrLogger.ntgrLog(TAG,"updateAttachedDevices"+isSuccess+ ": isVisible::"+isVisible());

        if(this.isVisible()) {

            connDeviceType.add(CONNDEVICETYPE.SOAP);
            addingFilterData();
            if (!mAttachedDeviceList.isEmpty()) {
                if (isSuccess) {
                    if (dataNotFount != null) {
                        dataNotFount.setVisibility(View.GONE);
                    }

                    llTopLayout.setVisibility(View.VISIBLE);
                    iconFilter.setVisibility(View.VISIBLE);
                    if (parentActivity != null) {
                        parentActivity.routerStatusModel.setAttachedDevices(mAttachedDeviceList);
                    }

                    if (iconFilter.getVisibility() == View.VISIBLE) {
                        checkFilterAndSortType(filterType, sortType);

                        if (parentActivity != null) {
                            parentActivity.navController.cancelProgressDialog();
                        }
                    }

                    setData();
                }
            } else {
                noConnectedDeviceView();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            cancelSoapProgressDialog();
        }
    }

    /**
     * With the native path enabled, dismissal waits until NATIVE_ARMOR is recorded; otherwise it
     * happens now. Together with cancelNativeAPIProgressDialog, whichever of the two answers comes
     * second dismisses the dialog and spinner.
     */
    private void cancelSoapProgressDialog() {
        NtgrLogger.ntgrLog(TAG,"cancelSoapProgressDialog");

        if(parentActivity != null) {
            if (ArmorUtils.isNativeArmorEnable(parentActivity.routerStatusModel.getFeatureList().getLantaVia(), parentActivity.routerStatusModel.getDeviceMode())) {
                if (connDeviceType.contains(CONNDEVICETYPE.NATIVE_ARMOR)) {
                    parentActivity.navController.cancelProgressDialog();
                    if (connectedListSwipeRefreshLayout != null && connectedListSwipeRefreshLayout.isRefreshing()) {
                        connectedListSwipeRefreshLayout.setRefreshing(false);
                        transparentLayout.setClickable(false);
                    }
                }
            } else{
                parentActivity.navController.cancelProgressDialog();
                if (connectedListSwipeRefreshLayout != null && connectedListSwipeRefreshLayout.isRefreshing()) {
                    connectedListSwipeRefreshLayout.setRefreshing(false);
                    transparentLayout.setClickable(false);
                }
            }
        }

    }

    /**
     * A Method to get Satellite from Current Satellite API and Remove that from List
     * Then update the Adapter
     */

    @Override
    public void getCurrentSatellitesResult(boolean isCurrentSateliteRequestSuccess, @NonNull List<Satellite> mSatellitesList) {
        NtgrLogger.ntgrLog(TAG, "removeSatellites called from getCurrentSatellite");
        removeSatellitesAndUpdateUi(mSatellitesList);
    }

    /**
     * A Method to get Satellite from All Satellite API and Remove that from List
     * Then update the Adapter
     */
    @Override
    public void getAllSatelliteResult(boolean isAllSateliteRequestSuccess, @NonNull List<Satellite> mSatellitesList, boolean fromUpdateTask) {
        NtgrLogger.ntgrLog(TAG, "removeSatellites called from getAllSatellite");
        removeSatellitesAndUpdateUi(mSatellitesList);
    }

    /**
     * Callbacks of the shared handler interface that this list does not use are left empty.
     */
    @Override
    public void getCMMACAddressResults(boolean isSuccess, @NonNull String cmMACAddress) {

    }

    @Override
    public void netgearFileDownloadResult(@NonNull InternetCheckResult statusOfFIledownloadTest) {

    }

    @Override
    public void wanIPInfoResult(boolean isSuccess, boolean validPublicIp) {

    }

    @Override
    public void getTrafficMeterEnabledResults(boolean isSuccess, @NonNull String value, boolean fromUpdateTask) {

    }

    @Override
    public void getTrafficMeterStatisticsResults(boolean isSuccess,@NonNull String todayConnectionTime, @NonNull String todayDownload, @NonNull String todayUpload, @NonNull String yesterdayConnectionTime, @NonNull String yesterdayDownload, @NonNull String yesterdayUpload, @NonNull String weekConnectionTime, @NonNull String weekDownload, @NonNull String weekUpload, @NonNull String monthConnectionTime, @NonNull String monthDownload, @NonNull String monthUpload, @NonNull String lastmonthConnectionTime, @NonNull String lastmonthDownload, @NonNull String lastmonthUpload, boolean fromUpdateTask) {}

    @Override
    public void getSatelliteNumber(boolean isSuccess,int size) {

    }

    @Override
    public void getWPSStatusResult(boolean isWPSSessionInProgress,@NonNull Satellite mRootSatellite,@NonNull String autoConx) {}

    @Override
    public void getCDTaggingStatusResult(int status,@NonNull BaseResModel baseResModel,@NonNull ApiConstants.UpCloudApi BST_API_TYPE) {}

    @Override
    public void getCDCustomizeStatusResult(int status,@NonNull BaseResModel baseResModel,@NonNull ApiConstants.UpCloudApi BST_API_TYPE) {}

    /**
     * Legacy block/allow through the activity's security handler. The result comes back when the
     * host calls updateBlockUnblockResult. currentMac is stored so updateDevice can find the
     * device then.
     */
    public void hitBlockUnblockApi(boolean isBlockDevice,@NonNull String deviceMac,@NonNull String currentMac) {
        NtgrLogger.ntgrLog(TAG,"hitBlockUnblockApi"+deviceMac);
        if(parentActivity != null) {

            parentActivity.securityHandler.allowOrBlockDevice(isBlockDevice, deviceMac);

            parentActivity.navController.showProgressDialog(parentActivity, getResources().getString(R.string.please_wait));
        }

        selectedDeviceMac = currentMac;
    }

    /**
     * On success, the device's status is flipped locally without refetching. In every case the
     * dialog closes, and the activity's handlers plus this fragment's extra-info handler are
     * registered again, so later attached-device results are routed here.
     */
    public void updateBlockUnblockResult(boolean isSuccess) {

        NtgrLogger.ntgrLog(TAG,"updateBlockUnblockResult:"+ isSuccess);
        if (isSuccess) {
            updateDevice();
        } else{
            if(parentActivity != null) {
                parentActivity.showToast(getString(R.string.please_try_again_later));
            }
        }

        if(parentActivity != null) {
            parentActivity.navController.cancelProgressDialog();
            parentActivity.deviceAPIController.registerAllCallbackHandlers(parentActivity.wifiHandler,parentActivity.lanHandler,parentActivity.wanHandler,parentActivity.securityHandler);
            parentActivity.deviceAPIController.registerExtraInfoCallBackHandler(this, getInfoCallbackHandlerKey());
            parentActivity.navController.registerExtraInfoCallbackHandlerforDashboard();
        }

    }

    /**
     * A method to set Block / Allow in attached device
     */

    private void updateDevice() {

        NtgrLogger.ntgrLog(TAG,"updateDevice:");

        if (adapter != null) {
            NtgrLogger.ntgrLog(TAG,"updateDevice:-->adapter!=null");
            for (int i = 0; i < adapter.getmCdlList().size(); i++) {
                if (selectedDeviceMac != null && selectedDeviceMac.equals(adapter.getmCdlList().get(i).getMacAddress())) {
                    if(parentActivity != null && FeatureListHelper.isCDILAndCirclev2Supported(parentActivity.routerStatusModel,parentActivity.localStorageModel)){
                        if(adapter.getmCdlList().get(i).getCdBlockedStatus() ==1){
                            adapter.getmCdlList().get(i).setCdBlockedStatus(0);
                        }else{
                            adapter.getmCdlList().get(i).setCdBlockedStatus(1);
                        }
                    }else {
                        if (adapter.getmCdlList().get(i).getStatus().equals("Allow")) {
                            adapter.getmCdlList().get(i).setStatus("Block");
                        } else {
                            adapter.getmCdlList().get(i).setStatus("Allow");
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies the given filter and sort type to the device list and refreshes the adapter
     */

    @SuppressLint("SetTextI18n")
    protected void checkFilterAndSortType(@NonNull String mFilterType, @NonNull String mSortType)
    {
        NtgrLogger.ntgrLog(TAG,"checkFilterAndSortType"+mFilterType+"::"+mSortType);

            if(deviceListType.equals("network_map")) {
                filterDeviceArray = parentActivity!=null ? CDManagmentHelper.findAttachedDevicesByMac(currentSattelite,parentActivity.routerStatusModel) :  new ArrayList<>();
                NtgrLogger.ntgrLog(TAG, "checkFilterAndSortType-->CDManagmentHelper.LIST_TYPE_NETWORK_MAP"+filterDeviceArray.size());

            }
            else{
                NtgrLogger.ntgrLog(TAG, "checkFilterAndSortType-->No CDManagmentHelper.LIST_TYPE_NETWORK_MAP");

                if(!TextUtils.isEmpty(mSortType))
                    sortType = mSortType;

                if(!TextUtils.isEmpty(mFilterType))
                    filterType = mFilterType;

                String mFilterTypes[] = filterType.split(CDManagmentHelper.getFilteTypeSeparator());

                for(int i=0 ; i< mFilterTypes.length; i++){
                    if(context != null && mFilterTypes[i].equalsIgnoreCase(context.getResources().getString(R.string.online))){
                        if(parentActivity != null && FeatureListHelper.isCDILAndCirclev2Supported(parentActivity.routerStatusModel,parentActivity.localStorageModel)) {
                            mFilterTypes[i] = "1";
                        }
                        else {
                            mFilterTypes[i] = "Allow";
                        }
                    }else if(mFilterTypes[i].equalsIgnoreCase(context.getResources().getString(R.string.offline))){
                        if(parentActivity != null && FeatureListHelper.isCDILAndCirclev2Supported(parentActivity.routerStatusModel,parentActivity.localStorageModel)) {
                            mFilterTypes[i] = "0";
                        }
                        else {
                            mFilterTypes[i] = "Block";
                        }
                    }else{
                        NtgrLogger.ntgrLog(TAG, " No action required");
                    }
                }


                ArrayList<String> filteredListWithConnectionType = new ArrayList<>(Arrays.asList(mFilterTypes).subList(0, mFilterTypes.length));

                // Any list without the All label is filtered, the total row is hidden and the
                // applied-filter row is shown. A list that includes All shows every device.
                if (null != context && !filteredListWithConnectionType.contains(context.getResources().getString(R.string.all))) {
                    rLTotlaDevice.setVisibility(View.GONE);
                    filterDeviceArray = parentActivity != null ? CDManagmentHelper.filterConnectedDevices(parentActivity.routerStatusModel.attachedDevices, filteredListWithConnectionType,parentActivity.routerStatusModel,context,parentActivity.localStorageModel) :  new ArrayList<>();
                    setFilterList();
                } else {
                    if(iconFilter.getVisibility() == View.VISIBLE) {
                        rLTotlaDevice.setVisibility(View.VISIBLE);
                        filterRecyclerView.setVisibility(View.GONE);
                    }
                    filterDeviceArray  = parentActivity!=null ? parentActivity.routerStatusModel.attachedDevices :  new ArrayList<>();
                }


                // Sorting happens after filtering, using the integer sort code. The count text is
                // only updated for a non-empty result, so an empty result keeps the previous
                // count.
                if(!TextUtils.isEmpty(sortType)){
                    filterDeviceArray = CDManagmentHelper.sortFilterConnectedDevices(Integer.valueOf(sortType),filterDeviceArray);
                }

                if (null != filterDeviceArray && !filterDeviceArray.isEmpty() && null != context) {
                    tvDeviceCount.setText(String.format(context.getResources().getString(R.string.all_), filterDeviceArray.size()));
                }

                // Rebuilt after sorting, because the first MAC per connection type depends on the
                // final order.
                setConnTypeSorting();
            }

        NtgrLogger.ntgrLog(TAG,"checkFilterAndSortType-->device array size is:"+filterDeviceArray.size());
        if(adapter != null) {
            adapter.setmCdlList(filterDeviceArray);
            adapter.setmSortType(sortType);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the applied filter labels as removable items in a three-column grid with 50 spacing.
     * It splits filterType itself, so the row shows labels such as Online rather than the
     * translated status values. The adapter is created once and refreshed afterwards.
     */
    private void setFilterList() {
        NtgrLogger.ntgrLog(TAG,"setFilterList");
        if(!deviceListType.equals("network_map")) {
             if (iconFilter.getVisibility() == View.VISIBLE) {
                 filterRecyclerView.setVisibility(View.VISIBLE);
             }
        }

        String mFilterType[] = filterType.trim().split(CDManagmentHelper.getFilteTypeSeparator());
        ArrayList<String> mfilterList = new ArrayList<>(Arrays.asList(mFilterType).subList(0, mFilterType.length));
        if (filterAdapter == null) {
            NtgrLogger.ntgrLog(TAG,"setFilterList-->filterAdapter == null");

            GridLayoutManager gridLayoutManager = null;

            if(parentActivity != null) {
                gridLayoutManager = new GridLayoutManager(parentActivity.getAppContext(), 3);
            }

            filterRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 50, false));
            filterRecyclerView.setLayoutManager(gridLayoutManager);
            filterAdapter = new FilterAdapter();
            filterAdapter.listData(mfilterList);
            filterRecyclerView.setAdapter(filterAdapter);
        } else {
            NtgrLogger.ntgrLog(TAG,"setFilterList-->else of filterAdapter == null");
            filterAdapter.listData(mfilterList);
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A Method to cancel Progress Dialog, when all Soap And CDIL API calls are completed
     */
    public void cancelNativeAPIProgressDialog() {
        NtgrLogger.ntgrLog(TAG,"cancelNativeAPIProgressDialog");
        connDeviceType.add(CONNDEVICETYPE.NATIVE_ARMOR);
        if(connDeviceType.contains(CONNDEVICETYPE.CDIL) || connDeviceType.contains(CONNDEVICETYPE.SOAP)) {
            if(parentActivity != null) {
                parentActivity.navController.cancelProgressDialog();
            }
            if(connectedListSwipeRefreshLayout != null && connectedListSwipeRefreshLayout.isRefreshing()){
                connectedListSwipeRefreshLayout.setRefreshing(false);
                transparentLayout.setClickable(false);
            }
        }
    }

    /**
     * To handle Upcloud API response from getCDUpdateStatusResult
     */

    private void handleUpCloudApiResponse(int resultCode, BaseResModel baseResModel,ApiConstants.UpCloudApi BST_API_TYPE) {
        NtgrLogger.ntgrLog(TAG,"handleUpCloudApiResponse"+ resultCode+"::" + BST_API_TYPE);

        if(BST_API_TYPE.equals(ApiConstants.UpCloudApi.GET_UPCLOUD_UPDATE_CONNECTED_DEVICE_STATUS)) {

            if (resultCode == 1) {
                updateDevice();
            } else {

                if (parentActivity != null) {
                    if (baseResModel.getErrorCode() == ApiConstants.CLIENT_SOCKET_TIMEOUT) {
                        parentActivity.navController.showUpCloudUpdateStatusError(ApiConstants.CLIENT_SOCKET_TIMEOUT);
                    } else if (baseResModel.getErrorCode() == ApiConstants.NETWORK_NOT_CONNECTE_ERROR){
                        parentActivity.navController.showUpCloudUpdateStatusError(ApiConstants.NETWORK_NOT_CONNECTE_ERROR);
                    } else {
                        parentActivity.navController.showUpCloudUpdateStatusError(baseResModel.getErrorCode());
                    }
                }
            }
        }else{
            if(parentActivity != null) {
                parentActivity.navController.showUpCloudUpdateStatusError(baseResModel.getErrorCode());
            }
        }
    }

    /*
     * Navigate to Device Detail View
     */

    public void navigateToDetailView(@NonNull AttachedDevice device) {

        if(parentActivity != null) {
            parentActivity.navController.navigateToDeviceDetail(parentActivity, device.getMacAddress(),parentActivity.localStorageModel);
        }
    }

    /*
     * API calling for toggle button change
     */

    public void handleInternetToggle(@NonNull AttachedDevice device) {

        if(parentActivity != null) {
            if (FeatureListHelper.isCDILAndCirclev2Supported(parentActivity.routerStatusModel,parentActivity.localStorageModel)) {
                hitUpdateCDStatusApi(device.getCdBlockedStatus(),device.getMacAddress());
            } else {
                hitBlockUnblockApi(device.getStatus().equals("Allow"),device.getMacAddress(),device.getMacAddress());
            }
        }

    }
    /**
     * Data sources whose answers the dismissal logic checks.
     */
    private enum CONNDEVICETYPE{
        SOAP,CDIL,NATIVE_ARMOR
    }

    /**
     * Built on first use and shown again on later calls.
     */
    private Dialog alertDialogBandsType=null ;
    /**
     * The first call needs both a context and the host activity; it inflates dialog_band_info,
     * styles the OK button for the product type ProductTypeUtils checks, and wires "learn more" to
     * open a web page through ACTION_VIEW. Later calls only show the existing dialog if it is not
     * already showing.
     */
    public void showBandInfo(){
        NtgrLogger.ntgrLog(TAG,"showBandInfo");
        if (alertDialogBandsType == null && context!=null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyDialog);
            LayoutInflater vi = null;


            if(parentActivity != null) {
                vi = (LayoutInflater) parentActivity.getAppContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
            }else{
                return;
            }

            alertDialogBuilder.setTitle("");
            alertDialogBuilder.setCancelable(true);

            View vi2 = vi.inflate(R.layout.dialog_band_info, null);

            alertDialogBuilder.setView(vi2);


            alertDialogBandsType = alertDialogBuilder.create();
            final TextView dialogButton = vi2.findViewById(R.id.tv_ok_button);
            final TextView learnmoreText = vi2.findViewById(R.id.connected_device_learn_more);

            if(ProductTypeUtils.isOrbi()) {
                dialogButton.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.button_bg_gradient_orbi, context.getTheme()));
            }

            dialogButton.setOnClickListener(v -> alertDialogBandsType.dismiss());

            learnmoreText.setOnClickListener(v -> {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://kb.vendor.example/29396/what-is-the-difference-between-2-4-GHz-and-5GHz"));
                context.startActivity(intent);
            });

            if (!alertDialogBandsType.isShowing()) {
                alertDialogBandsType.show();
            }
        }else if(alertDialogBandsType != null && !alertDialogBandsType.isShowing()){
            alertDialogBandsType.show();
        }

    }

    /**
     * Skipped while the sheet is expanded, dragging or settling, so chips the user is editing are
     * not rebuilt under them. It resets the sort buttons to the applied sortType, rebuilds the
     * chip entries, and records arraySize before recreating the chips.
     */
    private void addingFilterData() {

        NtgrLogger.ntgrLog(TAG,"addingFilterData");
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED || mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            setSortButton(sortType);
            getAllConnectionType();
            if(!connectionTypeArrayList.isEmpty()) {
                arraySize = 0;
                arraySize = connectionTypeArrayList.size();
                setList();
            }
        }
    }

    /**
     * Update Bottom sheet data
     */

    protected void updateBottomSheetData() {
        NtgrLogger.ntgrLog(TAG,"updateBottomSheetData");

        String[] mFilterType;

        mFilterType = filterType.trim().split(CDManagmentHelper.getFilteTypeSeparator());
        ArrayList<String> mfilterList = new ArrayList<>(Arrays.asList(mFilterType).subList(0, mFilterType.length));

        setSortButton(sortType);

        for (int i = 0; i < connectionTypeArrayList.size(); i++) {
            ConnectionFilterType connectionFilterType = connectionTypeArrayList.get(i);
            Chip chip = (Chip) chipGroup.getChildAt(i);

            if (!mfilterList.isEmpty()) {
                for (String _filterType : mfilterList) {
                    if (_filterType.equals(connectionFilterType.getFilterType())) {
                        connectionFilterType.setFilterSelectionType(true);
                        setChipSelected(chip);
                        break;
                    } else
                    {
                        connectionFilterType.setFilterSelectionType(false);
                        setChipUnselected(chip);
                    }
                }
            }else {
                if (connectionFilterType.getFilterType() != null) {
                    connectionFilterType.setFilterSelectionType(connectionFilterType.getFilterType().equalsIgnoreCase(getString(R.string.all)));
                }

                setChipSelected((Chip) chipGroup.getChildAt(connectionTypeArrayList.size() - 1));
            }
        }
    }

    /**
     * Adapter showing the currently applied filters
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

        ArrayList<String> mFilterArrayList;
        /**
         * Must be called before the adapter is attached, because getItemCount reads this list.
         * setFilterList keeps that order.
         */
        void listData(ArrayList<String> list){
            this.mFilterArrayList = list;
        }

        @NotNull
        @Override
        public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.filter_layout, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
            if(null != mFilterArrayList && !mFilterArrayList.isEmpty()) {
                holder.filterText.setText(mFilterArrayList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mFilterArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView filterText;

            ViewHolder(View itemView) {
                super(itemView);
                filterText = itemView.findViewById(R.id.filterText);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(@NonNull View view) {
                int position = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION (-1) while the layout is changing, so
                // only a valid position is removed.
                if (position >= 0 && position < mFilterArrayList.size()) {
                    mFilterArrayList.remove(position);

                }
                if(null != mFilterArrayList && !mFilterArrayList.isEmpty()) {
                    String filterString = "";
                    for(String _data : mFilterArrayList){
                        if(filterString.equals("")){
                            filterString = _data;
                        }else {
                            filterString = filterString + CDManagmentHelper.getFilteTypeSeparator() + _data;
                        }
                    }

                    filterType = filterString;
                }
                else{
                    if(context != null) {
                        filterType = context.getResources().getString(R.string.all);
                    }
                }

                updateBottomSheetData();
                checkFilterAndSortType(filterType, sortType);
            }
        }
    }

    /**
     * set converted CD data
     */
    private void removeSatellitesAndUpdateUi(List<Satellite> satellitesArray) {
        NtgrLogger.ntgrLog(TAG, "removeSatellitesAndUpdateUi");
        if (null != satellitesArray && !satellitesArray.isEmpty()) {
            List<AttachedDevice> mAllAttachedDevices = new ArrayList<>();
            if(parentActivity != null) {
                for (AttachedDevice _attacheddevice : parentActivity.routerStatusModel.getAttachedDevices()) {
                    mAllAttachedDevices.add(new AttachedDevice(_attacheddevice));
                }
            }
            List<AttachedDevice> convertedAttachedDeviceArray = mAllAttachedDevices;
            if(parentActivity != null) {
                convertedAttachedDeviceArray = CDManagmentHelper.removeSatellites(parentActivity.routerStatusModel, parentActivity.getConfigModel(), mAllAttachedDevices);
            }
            parentActivity.routerStatusModel.setAttachedDevices(convertedAttachedDeviceArray);

            if(deviceListType.equals("network_map")) {
                convertedAttachedDeviceArray= CDManagmentHelper.findAttachedDevicesByMac(currentSattelite,parentActivity.routerStatusModel);
            }

            NtgrLogger.ntgrLog(TAG, " getAllSatelliteResult router data updated ");

            if (adapter != null) {
                adapter.setmCdlList(convertedAttachedDeviceArray);
                adapter.notifyDataSetChanged();
                NtgrLogger.ntgrLog(TAG, " getAllSatelliteResult adapter notified ");
            }
        }
    }

    /**
     * Uses the same label mapping as the chips: connectionType, or type when that is empty. Only
     * the first device per label is kept, so the sorted order decides. Example: [A Wi-Fi, B Wired,
     * C Wi-Fi] gives {Wi-Fi: A, Wired: B}.
     */
    private void setConnTypeSorting() {
        NtgrLogger.ntgrLog(TAG, "setConnTypeSorting");
        firstMacByConnectionType.clear();
        for (AttachedDevice attachedDevice : filterDeviceArray) {
            String connectionType;
            if (!TextUtils.isEmpty(attachedDevice.getConnectionType()) && !attachedDevice.getConnectionType().isEmpty()){
                connectionType = CDManagmentHelper.getConnectionTypeFromResource(attachedDevice.getConnectionType(),context);
            } else {
                connectionType = CDManagmentHelper.getConnectionTypeFromResource(attachedDevice.getType(),context);
            }

            if(!firstMacByConnectionType.containsKey(connectionType)){
                firstMacByConnectionType.put(connectionType, attachedDevice.getMacAddress());
            }
        }
    }

    /**
     * Has side effects either way. An expanded sheet is hidden and true is returned. Otherwise
     * this fragment's extra-info handler is unregistered and false is returned.
     */
    public boolean isFilterDialogExpanded() {
        NtgrLogger.ntgrLog(TAG,"isFilterDialogExpanded: " + mBottomSheetBehavior.getState());
        boolean dialogExpanded = false;
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            dialogExpanded = true;
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }else{
            if(parentActivity != null) {
                parentActivity.deviceAPIController.unRegisterExtraInfoCallBackHandler(getInfoCallbackHandlerKey());
            }
        }

        return dialogExpanded;
    }

    /**
     * A Method to show data not found if device list is empty
     */

    private void noConnectedDeviceView() {

        if (dataNotFount != null) {
            dataNotFount.setVisibility(View.VISIBLE);
        }

        llTopLayout.setVisibility(View.GONE);
        iconFilter.setVisibility(View.GONE);
        filterRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void editRouterNameResult(boolean isSuccessOfRenamingRouter) {
        //Not in use
    }

    @Override
    public void editDeviceNameResult(boolean isSuccessOfRenamingDevice) {
        //Not in use
    }

    @Override
    public void getCableStatusResults(boolean isSuccess,@NonNull String cm_Status,@NonNull String configFileStatus) {
        //Not in use
    }

}
