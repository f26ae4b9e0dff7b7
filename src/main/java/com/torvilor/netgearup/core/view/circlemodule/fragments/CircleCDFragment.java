/*
 * Shows connected devices grouped under profiles in an expandable, swipeable list, plus a bottom
 * sheet for sorting and profile filtering. The "list_type" argument picks one of three modes:
 * "profile_detail" for a single managed profile, "network_map" for the devices of one Satellite,
 * re-polled on a timer, and the default "device_list" for all profiles, filtered and sorted from
 * saved settings. Each refresh goes through notifyAdapter, which calls setData to rebuild the
 * shared profileList and profileDeviceHashMap from routerStatusModel and then rebinds
 * CircleCDAdapter. That adapter's groups are profileList entries, and its children are the map's
 * device list for each group's profile id. Swiping a row left pins it open over a pause/unpause
 * control, which calls circleHelper and refreshes on success. Sort and filter edits stay in memory
 * until Done saves them to localStorageModel under the router's serial number.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableSwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.BottomSheetDialogHelper;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleCDActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.databinding.FragmentCircleCdBinding;
import com.torvilor.netgearup.databinding.LayoutFilterBottomsheetBinding;
import com.torvilor.netgearup.databinding.RowCircleDmDevicelistBinding;
import com.torvilor.netgearup.databinding.RowCircleDmProfileBinding;
import com.torvilor.netgearup.databinding.RowFilterItemProfileBinding;
import com.torvilor.netgearup.orbi.view.SatelliteInfoActivity;
import com.torvilor.nhora.core.TransitionTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Extends CircleBaseFragment, from which this class inherits getBinding(), isSafe() and the models
 * and controllers it uses without declaring them: routerStatusModel, localStorageModel,
 * circleHelper, circleWizardController and navController.
 */
public class CircleCDFragment extends CircleBaseFragment<FragmentCircleCdBinding> {
    private final static String TAG = "CircleCDFragment";
    /**
     * Host activity, captured in onAttach. Many paths null-check it before using it as a Context
     * or for navigation, because callbacks can arrive after the fragment has detached.
     */
    @Nullable
    protected BaseActivity parentActivity;
    /**
     * Group rows of the list, one entry per group. In "Status" sort, and in profile_detail and
     * network_map modes, it holds a single placeholder Profile whose id keys every shown device in
     * profileDeviceHashMap.
     */
    protected @NonNull
    List<Profile> profileList = new ArrayList<>();
    /**
     * Children of each group, keyed by Profile id. CircleCDAdapter looks up each group's devices
     * here, so a group whose id has no key shows zero children. Several setters replace this map
     * object outright rather than mutate it, so never keep a reference to an old map.
     */
    protected @NonNull
    ConcurrentMap<String, List<AttachedDevice>> profileDeviceHashMap = new ConcurrentHashMap<>();
    /**
     * Profile ids chosen in the filter sheet. FilterItemAdapter and Reset edit it in memory, only
     * Done persists it, and it is reloaded from storage when the sheet opens or the cross icon
     * closes it.
     */
    protected @NonNull
    List<String> filteredProfileIdList = new ArrayList<>();
    /**
     * Created in onCreateView from the saved state. It must exist before
     * setSwipeableExpandableRecyclerViewData can build the list, which checks it for null.
     */
    @Nullable
    RecyclerViewExpandableItemManager recyclerViewExpandableItemManager;
    private FilterItemAdapter filterItemAdapter;
    /**
     * Null until profileList and profileDeviceHashMap both hold data. notifyAdapter builds it
     * lazily the first time they do, so every use null-checks it.
     */
    @Nullable
    private CircleCDAdapter circleCDAdapter;
    /**
     * Current sort key: "A-Z", "Z-A" or "Status" from the sheet buttons, or whatever value was
     * saved. Any value other than "Z-A" or "Status" is highlighted and sorted as A-Z.
     */
    protected @NonNull
    String sortTypeSelected = "";
/**
 * Screen mode: "profile_detail", "network_map" or the default "device_list". It is read from the
 * "list_type" argument before setData first runs, and binding, saving and polling all branch on
 * it.
 */
@NonNull
protected String deviceListType = "device_list";
    /**
     * One-shot timer behind network-map polling. It is non-null while a poll is pending, and that
     * stops scheduleNextAPICall from starting a second timer.
     */
    @Nullable
    protected CountDownTimer pollingTimer;
    /**
     * Fallback polling interval of 30 * 1000 = 30000 ms. It is used only when no host activity is
     * attached to supply its configured delay.
     */
    private final int defaultResetPollingDelay = 30 * 1000; //30 sec
    private BottomSheetDialog filterBSDialog;
    /**
     * Behavior of the filter sheet. Its state callback re-syncs the sort highlight on drag and
     * runs closeBottomSheet when the sheet is hidden.
     */
    private BottomSheetBehavior<FrameLayout> mBottomSheetBehavior;
    /**
     * Inflated once in setFilterBSDialog. onCreateView wires its buttons right after that call, so
     * the call must come first.
     */
    private LayoutFilterBottomsheetBinding layoutFilterBottomsheetBinding;
    /**
     * Set when data must first be fetched behind a spinner. While it is true, onResume skips its
     * cached-data transition end, and trackEndIfNeeded ends the transition once the fetch
     * completes or the fragment pauses.
     */
    private boolean trackAfterSpinner = false;
    /**
     * Set only by the Satellite constructor. network_map mode passes it to
     * findAttachedDevicesByMac to choose which devices to list.
     */
    private Satellite currentSatellite;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast gives access to BaseActivity calls such as getConfigModel and getAppContext; a
        // host that is not a BaseActivity throws ClassCastException here.
        parentActivity = (BaseActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops a pending network-map poll so that no new fetch starts after the fragment leaves
        // its host.
        if (pollingTimer != null) {
            pollingTimer.cancel();
        }
    }

    /**
     * Public no-argument constructor that the platform uses to recreate fragments. Instances built
     * this way have no satellite.
     */
    public CircleCDFragment() {
super();
    }

    public CircleCDFragment(@NonNull Satellite satellite) {
        super();
        // Only this constructor sets currentSatellite, which network_map mode needs to find its
        // devices.
        currentSatellite = satellite;
    }

    /**
     * This method is used to set the connected device count.
     *
     * @param deviceListSize connected device count
     */
    public void setDeviceCount(int deviceListSize) {
        // The count is formatted into a string resource. For example, 5 becomes "5" inside the
        // total-count label.
        getBinding().deviceCount.setText(getString(R.string.cirlce_total_device_count_str, String.valueOf(deviceListSize)));
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        // Only a non-null "list_type" argument overrides the mode; otherwise deviceListType keeps
        // "device_list".
        if (getArguments() != null && getArguments().getString("list_type") != null) {
            deviceListType = getArguments().getString("list_type", "device_list");
        }
        // Order matters here. The sheet binding must exist before the listeners below touch it,
        // setData must fill profileList before setFilterList checks that it is non-empty, and the
        // expandable manager must exist before the list is built from that data.
        setFilterBSDialog();
        setData();
        setFilterList();
        // The manager is given savedInstanceState so it can restore earlier state. Groups default
        // to expanded, and because onCheckCanExpandOrCollapseGroup refuses toggles, they stay
        // open.
        recyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(savedInstanceState);
        recyclerViewExpandableItemManager.setDefaultGroupsExpandedState(true);

        setSwipeableExpandableRecyclerViewData();
        setPullToRefreshData();

        //Show floating button for managed profileList except home
        if (parentActivity instanceof CircleProfileActivity && !CDManagmentHelper.isHomeProfile(circleWizardController.getManagedProfile())) {
            getBinding().tvAddDevice.setVisibility(View.VISIBLE);

            // In MyTime mode the button is labelled Continue. handleAddDeviceClick then picks its
            // action from the onboarding and create mode checks rather than from this label.
            if (circleWizardController.isProfileMyTimeMode()) {
                getBinding().tvAddDevice.setText(getString(R.string.continue_label));
            } else {
                getBinding().tvAddDevice.setText(getString(R.string.add_new_device));
            }
        } else {
            getBinding().tvAddDevice.setVisibility(View.GONE);
        }

        showDevicesTabMyTimeToolTip();
        getBinding().iconFilter.setOnClickListener(view -> {
            handleFilterBtnClick();
        });

        // The cross discards unsaved sort and filter choices by reloading both from storage. It
        // then re-highlights the saved sort and closes the sheet.
        layoutFilterBottomsheetBinding.tvCrossIcon.setOnClickListener(v -> {
            sortTypeSelected = localStorageModel.getSavedSortType(routerStatusModel.getSerialNumber());
            NtgrLogger.ntgrLog(TAG, "old sort type found  is: " + sortTypeSelected);
            filteredProfileIdList = localStorageModel.getSavedFilterdList(routerStatusModel.getSerialNumber());
            setCorrectSortSelected(sortTypeSelected);
            closeBottomSheet();
        });

        layoutFilterBottomsheetBinding.tvDone.setOnClickListener(v -> {
            handleDoneBtnClick();
        });

        // Reset clears only the in-memory selection and redraws the chips; nothing is persisted
        // until Done.
        layoutFilterBottomsheetBinding.tvReset.setOnClickListener(v -> {
            NtgrLogger.ntgrLog(TAG, "Reset clicked on filter list");
            filteredProfileIdList.clear();
            if (filterItemAdapter != null) {
                filterItemAdapter.notifyDataSetChanged();
            }
        });

        // The three sort buttons only record the choice and move the highlight. The list is
        // re-sorted only after Done calls notifyAdapter.
        layoutFilterBottomsheetBinding.sortTypeAZ.setOnClickListener(v -> {
            sortTypeSelected = "A-Z";
            setCorrectSortSelected(sortTypeSelected);
        });

        layoutFilterBottomsheetBinding.sortTypeZA.setOnClickListener(v -> {
            sortTypeSelected = "Z-A";
            setCorrectSortSelected(sortTypeSelected);
        });

        layoutFilterBottomsheetBinding.sortTypeStatus.setOnClickListener(v -> {
            sortTypeSelected = "Status";
            setCorrectSortSelected(sortTypeSelected);
        });
        getBinding().tvAddDevice.setOnClickListener(v -> {
            handleAddDeviceClick();
        });

        return getBinding().getRoot();
    }


/**
 * Handles add device logic.
 * It can be for onboarding CTA or Continue CTA
 * */
    private void handleAddDeviceClick(){
        // Onboarding mode restarts the wizard in ONBOARDING mode behind a progress dialog. Create
        // mode finishes this activity and closes the intro, promo and congrats screens. Every
        // other mode is the add-device path.
        if (circleWizardController.isProfileMyTimeOnboardingMode()) {
            NtgrLogger.ntgrLog(TAG, "Continue CTA, MyTime_Onboarding mode");
            circleWizardController.initialize(CircleWizardController.MODE.ONBOARDING);
            showProgressDialog();
        } else if (circleWizardController.isProfileMyTimeCreateMode()) {
            NtgrLogger.ntgrLog(TAG, "Continue CTA, MyTime_Create mode");
            //Close first this screen then open next screen.
            if (parentActivity != null) {
                parentActivity.finish();
            }
            navController.closeCreateProfileIntroActivity();
            navController.closeCircleMyTimePromoActivity();
            navController.closeCongratsActivity();
        } else {
            NtgrLogger.ntgrLog(TAG, "Add new device CTA");
NtgrEventManager.setSpcNavigationOrCtaEvent("devices_add",routerStatusModel.getSerialNumber(),"SpcProfileCTA");
//Add New devices CTA for managed profile.
            if (parentActivity instanceof CircleProfileActivity) {
                NtgrLogger.ntgrLog(TAG, "Add new device CTA");
                Profile manageProfile = circleWizardController.getManagedProfile();

                // A missing managed profile gives an empty id, which is still passed to the
                // device-list lookup.
                String profileID = (manageProfile != null ? manageProfile.getId() : "");
                //check profile's device count either 20 already or not
                List<AttachedDevice> attachedDeviceList = CDManagmentHelper.getProfileDeviceList(profileID, routerStatusModel);

                //Now if device count reached 20, then check for basic profile
                if (circleHelper.isBasicProfile() && attachedDeviceList.size() >= 20) {
                    // Reached only when both checks hold, for example a basic profile already
                    // holding 20 devices. With 19 devices, or with a non-basic profile, the
                    // devices screen opens instead.
                    navController.openCircleDeviceLimitWarningScreen(profileID);
                } else {
                    navController.openCircleDevicesScreen(false);
                }

            }
        }


    }

    /**
     * This method used for Done button logic
     *
     **/
    private void handleDoneBtnClick() {
        NtgrLogger.ntgrLog(TAG, "Done clicked on filter list");
        // Both branches save the sort, but the filter ids are saved only outside profile_detail
        // and network_map modes. Saving must come before notifyAdapter, because in device_list
        // mode setData reads both values back from storage.
        if (deviceListType.equals("profile_detail") || deviceListType.equals("network_map")) {
            localStorageModel.saveSortTypeString(routerStatusModel.getSerialNumber(), sortTypeSelected);
        } else {
            localStorageModel.saveSortTypeString(routerStatusModel.getSerialNumber(), sortTypeSelected);
            localStorageModel.saveFilterString(routerStatusModel.getSerialNumber(), filteredProfileIdList);
        }
        closeBottomSheet();
        // Rebuilds the list with the choices just saved. This is skipped while the fragment is not
        // visible.
        notifyAdapter();
    }


    /**
     * This method used for filter button logic.
     * Platform specific code handling
     */
    private void handleFilterBtnClick() {
        //Hide add button when hosted in CircleCDActivity
        if (parentActivity instanceof CircleCDActivity) {
            ((CircleCDActivity) parentActivity).setAddButtonVisibility(false);
            // In this host the filter section shows only when there is at least one custom profile
            // to filter by. Every other host sees the sort options only.
            showFilterByOption(!circleHelper.getCustomProfileList(routerStatusModel.getPcProfileList()).isEmpty());
        } else {
            showFilterByOption(false);
        }


        // Closes any row left swiped open before the sheet covers the list.
        if (circleCDAdapter != null) {
            circleCDAdapter.setAllDeviceListPinnedFalse();
            circleCDAdapter.notifyDataSetChanged();
        }
        // Reloads the saved filter ids so the chips drop edits from an earlier session that closed
        // without Done, for example by dragging the sheet away.
        filteredProfileIdList = localStorageModel.getSavedFilterdList(routerStatusModel.getSerialNumber());
        if (filterItemAdapter != null) {
            filterItemAdapter.notifyDataSetChanged();
        }
        BottomSheetDialogHelper.showBottomSheetDialog(parentActivity, filterBSDialog, mBottomSheetBehavior);
        // The highlight is taken from the saved sort, read after the dialog is shown.
        setCorrectSortSelected(localStorageModel.getSavedSortType(routerStatusModel.getSerialNumber()));
    }


    /**
     * This method is used to manage filter section visibility.
     * *
     *
     * @param needToShowFilterByOption decides either filter By section can be visible/invisible
     *                                 *
     */
    private void showFilterByOption(boolean needToShowFilterByOption) {
        // All four views toggle together, so a separator never shows without the filter row.
        if (needToShowFilterByOption) {
            layoutFilterBottomsheetBinding.rlFilterLayout.setVisibility(View.VISIBLE);
            layoutFilterBottomsheetBinding.llFilterRecParent.setVisibility(View.VISIBLE);
            layoutFilterBottomsheetBinding.filterBySeparator.setVisibility(View.VISIBLE);
            layoutFilterBottomsheetBinding.sortBySeparator.setVisibility(View.VISIBLE);
        } else {
            layoutFilterBottomsheetBinding.rlFilterLayout.setVisibility(View.GONE);
            layoutFilterBottomsheetBinding.llFilterRecParent.setVisibility(View.GONE);
            layoutFilterBottomsheetBinding.filterBySeparator.setVisibility(View.GONE);
            layoutFilterBottomsheetBinding.sortBySeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Set Devices data for 3 type of visibility of that screen.
     */
    private void setData() {
        NtgrLogger.ntgrLog(TAG, "setData, deviceListType: " + deviceListType);
        // profile_detail hides the filter icon and sort label. If the cached device list has
        // entries it builds from that cache; otherwise it fetches behind a spinner and defers
        // transition tracking until the fetch ends.
        if (deviceListType.equals("profile_detail")) {
            getBinding().flFilter.setVisibility(View.GONE);
            getBinding().tvSortType.setVisibility(View.GONE);

            if (CDManagmentHelper.isNonEmptyDeviceListFromCDIL(routerStatusModel)) {
                setDevicesTabData();
            } else {
                trackAfterSpinner = true;
                showProgressDialog();
                getConnectedDevices();
            }

        } else if (deviceListType.equals("network_map")) {
            // network_map hides the top bar. Every setData call in this mode also starts a fetch,
            // whether or not cached devices were shown first.
            getBinding().rlTopLayout.setVisibility(View.GONE);

            if (CDManagmentHelper.isNonEmptyDeviceListFromCDIL(routerStatusModel)) {
                setNetworkMapDevicesData();
            } else {
                // Hint App not to do track end yet
                trackAfterSpinner = true;
                // Give a few milliseconds for spinner to show first (maybe), start the transition at the end
                new Handler(Looper.getMainLooper()).postDelayed(() -> showProgressDialog(), 2);
            }

            // This fetch's success path also schedules the next poll through scheduleNextAPICall.
            getConnectedDevices();
        } else {
            getBinding().flFilter.setVisibility(View.VISIBLE);
            getBinding().tvSortType.setVisibility(View.VISIBLE);
            setDeviceManagerData();
        }
    }

    /**
     * This function handles UI for sort/filter screen
     * */

    protected void setCorrectSortSelected(@NonNull String sortType) {
        NtgrLogger.ntgrLog(TAG, "setCorrectSortSelected: " + sortType);
        // Exactly one of the three buttons gets the selected background and white text, and the
        // other two are reset to gray text with no background. "Z-A" and "Status" select their own
        // buttons; anything else, such as "A-Z" or "None", selects A-Z. The selected background is
        // applied only when a host is attached.
        if (sortType.equals("Z-A")) {
            if (parentActivity != null)
                layoutFilterBottomsheetBinding.sortTypeZA.setBackground(ContextCompat.getDrawable(parentActivity, R.drawable.connected_device_filter_select));
            layoutFilterBottomsheetBinding.sortTypeZA.setTextColor(getResources().getColor(R.color.white));
            layoutFilterBottomsheetBinding.sortTypeStatus.setTextColor(getResources().getColor(R.color.gray4));
            layoutFilterBottomsheetBinding.sortTypeAZ.setTextColor(getResources().getColor(R.color.gray4));
            layoutFilterBottomsheetBinding.sortTypeAZ.setBackground(null);
            layoutFilterBottomsheetBinding.sortTypeStatus.setBackground(null);

        } else if (sortType.equals("Status")) {
            if (parentActivity != null)
                layoutFilterBottomsheetBinding.sortTypeStatus.setBackground(ContextCompat.getDrawable(parentActivity, R.drawable.connected_device_filter_select));
            layoutFilterBottomsheetBinding.sortTypeStatus.setTextColor(getResources().getColor(R.color.white));
            layoutFilterBottomsheetBinding.sortTypeAZ.setTextColor(getResources().getColor(R.color.gray4));
            layoutFilterBottomsheetBinding.sortTypeZA.setTextColor(getResources().getColor(R.color.gray4));
            layoutFilterBottomsheetBinding.sortTypeZA.setBackground(null);
            layoutFilterBottomsheetBinding.sortTypeAZ.setBackground(null);
        } else  {
            if (parentActivity != null)
                layoutFilterBottomsheetBinding.sortTypeAZ.setBackground(ContextCompat.getDrawable(parentActivity, R.drawable.connected_device_filter_select));
            layoutFilterBottomsheetBinding.sortTypeAZ.setTextColor(getResources().getColor(R.color.white));
            layoutFilterBottomsheetBinding.sortTypeStatus.setTextColor(getResources().getColor(R.color.gray4));
            layoutFilterBottomsheetBinding.sortTypeZA.setTextColor(getResources().getColor(R.color.gray4));
            layoutFilterBottomsheetBinding.sortTypeZA.setBackground(null);
            layoutFilterBottomsheetBinding.sortTypeStatus.setBackground(null);
        }
        // The label under the list shows the sort name, left blank for "None" in any letter case.
        // It is guarded by isSafe because sheet callbacks also reach this method.
        if (isSafe())
            getBinding().tvSortType.setText(sortType.equalsIgnoreCase("None") ? "" : sortType);
    }


    /**
     * Builds the horizontal chip row only once profileList has entries. notifyAdapter retries it
     * while filterItemAdapter is still null.
     */
    private void setFilterList() {
        NtgrLogger.ntgrLog(TAG, "->setFilterList()");
        if (!profileList.isEmpty()) {
            NtgrLogger.ntgrLog(TAG, "->setFilterList()-->profileList.size()>0");
            LinearLayoutManager layoutManager = new LinearLayoutManager(parentActivity, LinearLayoutManager.HORIZONTAL, false);
            layoutFilterBottomsheetBinding.filterRecyclerView.setLayoutManager(layoutManager);
            // The chips come from getProfileLisWOHomeUnmanaged on the router model, not from
            // profileList, so filtering and sorting the list never changes the chip set.
            filterItemAdapter = new FilterItemAdapter(CDManagmentHelper.getProfileLisWOHomeUnmanaged(routerStatusModel));
            layoutFilterBottomsheetBinding.filterRecyclerView.setAdapter(filterItemAdapter);
        }
    }

    public void notifyAdapter() {
        // Central refresh path. It is skipped entirely while detached or not visible, so changes
        // made then appear only on a later call, for example from onResume when cached devices
        // exist.
        if (parentActivity == null || !isVisible()) {
            NtgrLogger.ntgrLog(TAG, "fragment is nul / not added/ not visible");
            return;
        }

        NtgrLogger.ntgrLog(TAG, ":notifyAdapter()");
        // setData runs first so that both adapters rebind against the freshly rebuilt lists.
        setData();
        if (circleCDAdapter == null) {
            NtgrLogger.ntgrLog(TAG, ":notifyAdapter() circleCDAdapter==null");
            // No adapter yet means an earlier build found empty data, so the build is tried again
            // with the new data.
            setSwipeableExpandableRecyclerViewData();
        } else {
            NtgrLogger.ntgrLog(TAG, "adapter is not null");
            circleCDAdapter.notifyDataSetChanged();
        }
        if (filterItemAdapter == null) {
            NtgrLogger.ntgrLog(TAG, "filterItemAdapter is  null");
            // The filter adapter is built late for the same reason; when it already exists, only
            // its profile list is swapped and redrawn.
            setFilterList();
        } else {
            NtgrLogger.ntgrLog(TAG, "filterItemAdapter is not null");
            filterItemAdapter.setProfileListforFilterAdapter(CDManagmentHelper.getProfileLisWOHomeUnmanaged(routerStatusModel));
            filterItemAdapter.notifyDataSetChanged();
        }
        closeRefresLoader();
    }

    public void closeRefresLoader() {
        NtgrLogger.ntgrLog(TAG, "closeRefresLoader");

        // Clears both the blocking progress dialog and the pull-to-refresh spinner, so success and
        // failure paths can both call it.
        navController.cancelProgressDialog();

        if (isSafe())
            getBinding().connectedListSwipeRefreshLayout.setRefreshing(false);
    }

    private void setSwipeableExpandableRecyclerViewData() {
        NtgrLogger.ntgrLog(TAG, "setSwipeableExpandableRecyclerViewData");
        // Builds nothing until the manager exists and both profileList and profileDeviceHashMap
        // are non-empty. When it does build, each call makes a fresh layout manager and
        // CircleCDAdapter, replacing earlier ones.
        if (recyclerViewExpandableItemManager != null && !profileList.isEmpty() && profileDeviceHashMap.size() > 0) {
            final RecyclerViewSwipeManager recyclerViewSwipeManager = new RecyclerViewSwipeManager();
            getBinding().attachDeviceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            circleCDAdapter = new CircleCDAdapter(recyclerViewExpandableItemManager);
            // The adapter is wrapped for expansion first and for swiping second. The managers then
            // attach in that same order, after setAdapter, as the existing notes require.
            RecyclerView.Adapter wrappedAdapter = recyclerViewExpandableItemManager.createWrappedAdapter(circleCDAdapter);        // wrap for expanding
            wrappedAdapter = recyclerViewSwipeManager.createWrappedAdapter(wrappedAdapter);      // wrap for swiping
            getBinding().attachDeviceRecyclerView.setAdapter(wrappedAdapter);
            recyclerViewExpandableItemManager.attachRecyclerView(getBinding().attachDeviceRecyclerView); // requires *wrapped* adapter
            recyclerViewSwipeManager.attachRecyclerView(getBinding().attachDeviceRecyclerView);//Attaching to recycler view only after complete above stuff
        }
    }

    //Method to enable "pull to refresh" only in devices tab
    private void setPullToRefreshData() {
        // Pull to refresh re-runs getConnectedDevices. The spinner stops through
        // closeRefresLoader: directly on failure, and through notifyAdapter on success.
        if (!deviceListType.equals("profile_detail")) {
            getBinding().connectedListSwipeRefreshLayout.setOnRefreshListener(() -> {
                if (isSafe()) {
                    getBinding().connectedListSwipeRefreshLayout.setRefreshing(true);
                    getConnectedDevices();
                }
            });
        } else {
            //Disabling pull to refresh in profile detail view
            getBinding().connectedListSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NtgrLogger.ntgrLog(TAG, "onResume()");
        // In CircleProfileActivity this refreshes the devices tab red dot, using the same tooltip
        // check as showDevicesTabMyTimeToolTip, and asks the host to reload kid devices.
        if (parentActivity != null) {
            if (parentActivity instanceof CircleProfileActivity) {
                ((CircleProfileActivity) parentActivity).updateDevicesTabRedDot(CircleUIHelper.isSPCDevicesToolTipNeedToBeShown(parentActivity, circleHelper, localStorageModel, circleWizardController, routerStatusModel));
                ((CircleProfileActivity) parentActivity).hitListKidDevicesAPI();
            }
        }

        // Refreshes only when cached devices exist. An empty cache waits for a fetch callback to
        // call notifyAdapter.
        if (parentActivity != null && !routerStatusModel.getAttachedDevices().isEmpty()) {
            notifyAdapter();
        }

        showDevicesTabMyTimeToolTip();

        // With cached data the screen transition ends now, marked as CACHED. When a spinner fetch
        // is pending, trackEndIfNeeded ends it later instead.
        if (!trackAfterSpinner) {
            TransitionTracker.get().end("Screen_DeviceManager", TransitionTracker.TransitionType.Screen.INSTANCE,TransitionTracker.DataState.CACHED);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any pending transition, so leaving the screen mid-fetch still closes the tracking.
        trackEndIfNeeded();
    }

    /**
     * This method calls the api to pause/unpause the profile
     *
     * @param pauseProfileID is id of profileList to be paused/unpaused
     * @param needToPause    is flag either we need to pause/unpause the profile
     */
    public void pauseUnpauseProfile(@NonNull final String pauseProfileID, final boolean needToPause) {
        NtgrLogger.ntgrLog(TAG, "pauseUnpauseProfile: profileId = " + pauseProfileID + " isPaused = " + needToPause);
        showProgressDialog();

        // On success the local profile status is updated before notifyAdapter, so the rebound rows
        // show the change without a new fetch. On failure the dialog closes, and an error alert
        // appears only if a host is attached.
        circleHelper.pauseProfile(pauseProfileID, needToPause, new CircleHelper.CirclePauseProfileCallback() {
            @Override
            public void success() {
                navController.cancelProgressDialog();
                // The requested state, needToPause, is written to the local model as is.
                CircleUIHelper.updateProfileInternetStatus(pauseProfileID, needToPause, routerStatusModel);
                notifyAdapter();
            }

            @Override
            public void failure(String errorString, int errorCode) {
                navController.cancelProgressDialog();
                if (parentActivity != null) {
                    navController.showAlertForUpCloud(parentActivity, errorCode);
                }
            }
        });
    }

    /**
     * This method calls the api to pause/unpause the profile device
     *
     * @param profileId   is id of profileList to be paused/unpaused
     * @param macAddress  is macaaddress of device to be paused/unpaused
     * @param blockStatus is internet block status of the device to be paused/unpaused
     */
    public void pauseUnpauseDevice(@NonNull String profileId, @NonNull final String macAddress, final int blockStatus) {
        showProgressDialog();
        // needToUnPause is false only when blockStatus is 1; for example, blockStatus 0 sends
        // true. On success, the original blockStatus, not this flag, is passed to
        // updateDeviceInternetStatus.
        final boolean needToUnPause = blockStatus != 1;
        circleHelper.pauseUnpauseConnectedDevice(profileId, macAddress, needToUnPause, new CircleHelper.CirlcePauseConnectedDeviceCallback() {
            @Override
            public void success() {
                navController.cancelProgressDialog();
                CDManagmentHelper.updateDeviceInternetStatus(macAddress, blockStatus, routerStatusModel);
                notifyAdapter();
            }

            @Override
            public void failure(String errorString, int errorCode) {
                navController.cancelProgressDialog();
                if (parentActivity != null) {
                    navController.showAlertForUpCloud(parentActivity, errorCode);
                }

            }
        });
    }

    /**
     * This method is used to manage closing of sort filter bottomsheet
     */

    protected void closeBottomSheet() {
        // Reached from the cross icon, Done, the dialog's cancel listener and the hidden-state
        // callback. It also restores the add button that handleFilterBtnClick hid in
        // CircleCDActivity.
        cancelFilterBSDialog();
        //Show add button again when hosted in CircleCDActivity
        if (parentActivity instanceof CircleCDActivity) {
            ((CircleCDActivity) parentActivity).setAddButtonVisibility(true);
        }
    }

    /**
     * Fills the list for profile_detail mode with the managed profile's devices, sorted by status.
     * It forces sortTypeSelected to "Status", so CircleCDAdapter hides the group header and draws
     * status separators between devices. Nothing changes when there is no managed profile.
     */
    private void setDevicesTabData() {
        if (circleWizardController.getManagedProfile() != null) {
            profileList.clear();
            profileList.add(circleWizardController.getManagedProfile());
            NtgrLogger.ntgrLog(TAG, " Managed profile is: " + circleWizardController.getManagedProfile().getId() + ":::" + " name::" + circleWizardController.getManagedProfile().getName());
            // The helper maps the managed profile's id to its devices. That id then becomes the
            // only filter id passed to getDevicesToSortByStatus.
            profileDeviceHashMap = CDManagmentHelper.getSyncedProfileDeviceHashMap(profileList, routerStatusModel.getAttachedDevices());
            filteredProfileIdList.clear();
            filteredProfileIdList.add(circleWizardController.getManagedProfile().getId());
            List<AttachedDevice> attachedDevices = CDManagmentHelper.getDevicesToSortByStatus(profileDeviceHashMap, filteredProfileIdList, routerStatusModel);
            sortTypeSelected="Status";
            setDeviceCount(attachedDevices.size());
            if (!attachedDevices.isEmpty()) {
                getBinding().dataNotFound.setVisibility(View.GONE);
                // The map is rebuilt around a new Profile that carries only the managed id. The
                // single group therefore keys the status-sorted list, and the count shown matches
                // that list.
                profileDeviceHashMap.clear();
                profileList.clear();
                Profile dummyProfile = new Profile();
                dummyProfile.setId(circleWizardController.getManagedProfile().getId());
                profileList.add(dummyProfile);
                profileDeviceHashMap.put(dummyProfile.getId(), CDManagmentHelper.sortCirlceConnectedDevices("Status", attachedDevices));
                //Just for Showing sort filter data
                setCorrectSortSelected(sortTypeSelected);
            } else {
                /*
                This means we have kidProfile & its empty
                Show transient message here
                 */
                if (!StringUtils.isEmpty(deviceListType) && deviceListType.equals("profile_detail")) {
                    //Check for kidProfile
                    if (parentActivity instanceof CircleProfileActivity) {
                        // Only a non-home managed profile shown in CircleProfileActivity gets the
                        // named empty-state text. Otherwise dataNotFound keeps its layout text.
                        if (!CDManagmentHelper.isHomeProfile(circleWizardController.getManagedProfile())) {
                            getBinding().dataNotFound.setText(getString(R.string.circle_connected_device_no_data_message, circleWizardController.getManagedProfile().getName()));
                        }
                    }
                }
                getBinding().dataNotFound.setVisibility(View.VISIBLE);
            }
        } else {
            /*
            Just safe check for managedProfile
             */
            NtgrLogger.ntgrLog(TAG, "setDevicesTabData -> circleWizardController.getManagedProfile() is null");
        }
    }

    //Updates local profileList & deviceList according to sort filter selection
    private void setDeviceManagerData() {
        // Runs only when the router reports profiles; otherwise the previous lists and count are
        // left as they were.
        if (!routerStatusModel.getPcProfileList().isEmpty()) {
            sortTypeSelected = localStorageModel.getSavedSortType(routerStatusModel.getSerialNumber());
            NtgrLogger.ntgrLog(TAG, "old sort type found  is: " + sortTypeSelected);
            filteredProfileIdList = localStorageModel.getSavedFilterdList(routerStatusModel.getSerialNumber());
            // Saved filter ids that fail isFilterValid are all dropped, and the empty list is
            // saved back, so a stale filter is not applied again.
            if (!CDManagmentHelper.isFilterValid(routerStatusModel, filteredProfileIdList)) {
                filteredProfileIdList.clear();
                localStorageModel.saveFilterString(routerStatusModel.getSerialNumber(), filteredProfileIdList);
            }
            // profileList is replaced by the filtered selection from the router's profile list
            // before any sorting.
            profileList = CDManagmentHelper.getFilteredProfileList(routerStatusModel.getPcProfileList(), filteredProfileIdList);
            // Status sort flattens the devices of every filtered profile into one group under a
            // placeholder with id "default". The group header is then hidden and the children show
            // status separators.
            if (sortTypeSelected.equals("Status")) {
                profileDeviceHashMap = CDManagmentHelper.getSyncedProfileDeviceHashMap(profileList, routerStatusModel.getAttachedDevices());
                List<AttachedDevice> sortedDeviceListByStatus = CDManagmentHelper.getDevicesToSortByStatus(profileDeviceHashMap, filteredProfileIdList, routerStatusModel);
                setDeviceCount(sortedDeviceListByStatus.size());
                profileDeviceHashMap.clear();
                profileList.clear();
                Profile dummyProfile = new Profile();
                dummyProfile.setId("default");
                profileList.add(dummyProfile);
                profileDeviceHashMap.put(dummyProfile.getId(), CDManagmentHelper.sortCirlceConnectedDevices("Status", sortedDeviceListByStatus));
            }else if (sortTypeSelected.equals("Z-A")) {
                profileList = CDManagmentHelper.sortProfileList(profileList, sortTypeSelected,parentActivity);
                profileDeviceHashMap = CDManagmentHelper.getSyncedProfileDeviceHashMap(profileList, CDManagmentHelper.sortCirlceConnectedDevices("Z-A", routerStatusModel.getAttachedDevices()));
                setDeviceCount(CDManagmentHelper.getDeviceCount(profileDeviceHashMap, profileList));

            } else {
                profileList = CDManagmentHelper.sortProfileList(profileList, "A-Z",parentActivity);
                profileDeviceHashMap = CDManagmentHelper.getSyncedProfileDeviceHashMap(profileList, CDManagmentHelper.sortCirlceConnectedDevices("A-Z", routerStatusModel.getAttachedDevices()));
                setDeviceCount(CDManagmentHelper.getDeviceCount(profileDeviceHashMap, profileList));
            }
            setCorrectSortSelected(sortTypeSelected);
            // The applied badge is hidden only when no filter id is set and the sort equals
            // "None", ignoring case.
            if (filteredProfileIdList.isEmpty() && sortTypeSelected.equalsIgnoreCase("None")) {
                //When no filters are applied and there is sort is none.
                getBinding().sortFilterApplied.setVisibility(View.GONE);
            } else {
                getBinding().sortFilterApplied.setVisibility(View.VISIBLE);
            }
        }
    }

/**
 * Shows one placeholder group holding the devices found for currentSatellite, sorted by the saved
 * sort. The filter ids are cleared so stale ids play no part. An empty result shows dataNotFound
 * and leaves the map empty, so no CircleCDAdapter gets built.
 */
private void setNetworkMapDevicesData(){
    NtgrLogger.ntgrLog(TAG, "setNetworkMapDevicesData");
    profileList.clear();
    profileDeviceHashMap.clear();
    Profile dummyProfile = CDManagmentHelper.geDummyProfile();
    profileList.add(dummyProfile);
    filteredProfileIdList.clear();
    // Devices are matched to the satellite by CDManagmentHelper, and the count shown is the number
    // found.
    List<AttachedDevice> connectedDevice = CDManagmentHelper.findAttachedDevicesByMac(currentSatellite, routerStatusModel);
    sortTypeSelected = localStorageModel.getSavedSortType(routerStatusModel.getSerialNumber());
    setDeviceCount(connectedDevice.size());
    // The saved sort picks the order, with anything other than "Status" or "Z-A" falling back to
    // A-Z, as in the other modes.
    if (!connectedDevice.isEmpty()) {
        if (sortTypeSelected.equals("Status")) {
            //Updates Profile device hash map
            profileDeviceHashMap.put(dummyProfile.getId(), CDManagmentHelper.sortCirlceConnectedDevices("Status", connectedDevice));
        } else if (sortTypeSelected.equals("Z-A")) {
            profileDeviceHashMap.put(dummyProfile.getId(), CDManagmentHelper.sortCirlceConnectedDevices("Z-A", connectedDevice));
        } else {
            profileDeviceHashMap.put(dummyProfile.getId(), CDManagmentHelper.sortCirlceConnectedDevices("A-Z", connectedDevice));
        }
        //Just for Showing sort filter data
        setCorrectSortSelected(sortTypeSelected);
    } else {
        // With nothing to list, the empty-state view is shown and the group stays without
        // children.
        getBinding().dataNotFound.setVisibility(View.VISIBLE);
    }
}

    /**
     * This method calls the api to get latest list of connected devices
     */
    public void getConnectedDevices() {
        NtgrLogger.ntgrLog(TAG, "getConnectedDevices");
        // The class-name string registers this callback under the same key that onDestroyView
        // clears, so the two strings must match. Both outcomes schedule the next poll and end any
        // pending tracking; the poll is only scheduled in network_map mode.
        circleHelper.getCircleConnectedDevices("com.torvilor.netgearup.core.view.circlemodule.fragments.CircleCDFragment", new CircleHelper.GetCircleConnectedDeviceCallback() {

            @Override
            public void success() {
                navController.cancelProgressDialog();
                NtgrLogger.ntgrLog(TAG, "getConnectedDevices success");
                notifyAdapter();
                long delay = defaultResetPollingDelay;
                if (parentActivity != null) {
                    // The host's configured reset-polling delay overrides the 30000 ms fallback
                    // whenever a host is attached.
                    delay = parentActivity.getConfigModel().getResetPollingDelay();
                }

                scheduleNextAPICall(delay);
                trackEndIfNeeded();
            }

            @Override
            public void failure(@NonNull String errorString, int errorCode) {
                closeRefresLoader();
                NtgrLogger.ntgrLog(TAG, "getConnectedDevices failure error:" + errorCode);

                showAlertForGetConnectedDevicesFailure(errorCode);

                long delay = defaultResetPollingDelay;

                if (parentActivity != null) {
                    delay = parentActivity.getConfigModel().getResetPollingDelay();
                }

                scheduleNextAPICall(delay);

                trackEndIfNeeded();
            }
        });
    }

    protected void showAlertForGetConnectedDevicesFailure(int errorCode) {
        NtgrLogger.ntgrLog(TAG, "getConnectedDevice failure, errorCode: " + errorCode);

        // Alerts only while a host is attached and this fragment is visible.
        if (parentActivity != null && isVisible()) {
            if (parentActivity instanceof SatelliteInfoActivity) {
                SatelliteInfoActivity.SatelliteInfoPagerAdapter satelliteInfoPagerAdapter = ((SatelliteInfoActivity) parentActivity).getFragmentAdapter();
                //getFragmentAdapter should always return non-null value, check added for safe side only.
                if (satelliteInfoPagerAdapter != null) {
                    // In SatelliteInfoActivity the alert shows only if the fragment in the
                    // selected tab is a CircleCDFragment, so a fetch that fails behind another tab
                    // stays silent.
                    Fragment currSelectedFragment = satelliteInfoPagerAdapter.getFragmentSparseArray().get(((SatelliteInfoActivity) parentActivity).getSelectedTabPosition());

                    if (currSelectedFragment instanceof CircleCDFragment) {
                        navController.showAlertForUpCloud(parentActivity, errorCode, deviceListType);
                    }
                } else {
                    NtgrLogger.ntgrLog(TAG, "getConnectedDevice failure, fragmentAdapter is null");
                }
            } else {
                navController.showAlertForUpCloud(parentActivity, errorCode, deviceListType);
            }
        }
    }

    protected void scheduleNextAPICall(long delay) {
        NtgrLogger.ntgrLog(TAG, "scheduleNextAPICall-> delay in milliseconds is:" + delay);
//Call next instance of Polling only from Network Map.
        if (deviceListType.equals("network_map")) {
            // The tick interval equals the duration and onTick is empty, so only onFinish acts: it
            // starts a fetch, whose callbacks call this method again, giving a repeating poll.
            if (pollingTimer == null) {
                NtgrLogger.ntgrLog(TAG, "scheduleNextAPICall polling timer is null");
                pollingTimer = new CountDownTimer(delay, delay) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        NtgrLogger.ntgrLog(TAG, "scheduleNextAPICall on finish of polling");
                        getConnectedDevices();
                        // scheduleNextAPICall creates a timer only when this field is null, so it
                        // is cleared here once the timer has fired.
                        pollingTimer = null;
                    }
                }.start();
            } else {
                NtgrLogger.ntgrLog(TAG, "scheduleNextAPICall polling timer is not null");
            }
        }
    }

    /**
     * Horizontal chip list of profiles for the filter sheet. Tapping a chip toggles its id in the
     * fragment's filteredProfileIdList and repaints that chip's ring directly. The list is
     * persisted only by Done.
     */
    private class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.ViewHolder> {
        private LayoutInflater mLayoutInflater;
        private List<Profile> allProfileList;

        public FilterItemAdapter(List<Profile> allProfileList) {
            NtgrLogger.ntgrLog(TAG, "->FilterItemAdapter");
            this.allProfileList = allProfileList;
        }

        /**
         * Swaps the list without notifying; notifyAdapter calls notifyDataSetChanged right after.
         */
        protected void setProfileListforFilterAdapter(List<Profile> allProfileList) {
            this.allProfileList = allProfileList;
        }

        @NonNull
        @Override
        public FilterItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // This is for setting binding variable
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(parent.getContext());
            }
            RowFilterItemProfileBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.row_filter_item_profile, parent, false);
            return new FilterItemAdapter.ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull FilterItemAdapter.ViewHolder holder, final int position) {
            String fetchedProfileName = allProfileList.get(position).getName();

            holder.rowFilterItemProfileBinding.profileName.setText(fetchedProfileName);

            circleHelper.fetchAndShowProfilepic(parentActivity == null ? null : parentActivity.getAppContext(), allProfileList.get(position), parentActivity, holder.rowFilterItemProfileBinding.proficPic.tvProfilePic, holder.rowFilterItemProfileBinding.proficPic.profileImage);
            holder.rowFilterItemProfileBinding.proficPic.tvProfilePic.setTextColor(getResources().getColor(R.color.gray4));
            holder.rowFilterItemProfileBinding.proficPic.profileProgressbar.setVisibility(View.GONE);

            // The selected ring is drawn from filteredProfileIdList on every bind, so Reset and
            // reloads appear after notifyDataSetChanged. No ring is set when no host is attached.
            if (parentActivity != null) {
                if (!filteredProfileIdList.isEmpty() && CDManagmentHelper.isAFilteredProfile(allProfileList.get(position).getId(), filteredProfileIdList)) {
                    holder.rowFilterItemProfileBinding.proficPic.profileImageFrameLayout.setBackground(ContextCompat.getDrawable(parentActivity, R.drawable.circle_profile_selected));

                } else {
                    holder.rowFilterItemProfileBinding.proficPic.profileImageFrameLayout.setBackground(ContextCompat.getDrawable(parentActivity, R.drawable.circle_profile_unselected));

                }
            }

            // The click uses the position captured at bind time; a rebind refreshes it.
            holder.rowFilterItemProfileBinding.llContainer.setOnClickListener(view -> handleFilterProfileClick(holder, position));

        }

        /**
         * Adds or removes the id through CDManagmentHelper on the shared list and updates only
         * this chip, without notifying the adapter.
         */
        private void handleFilterProfileClick(@NotNull FilterItemAdapter.ViewHolder holder, int position) {
            NtgrLogger.ntgrLog(TAG, "item clicked " + allProfileList.get(position).getName() + "::" + CDManagmentHelper.isAFilteredProfile(allProfileList.get(position).getId(), filteredProfileIdList));
            String currentItemId = allProfileList.get(position).getId();

            if (CDManagmentHelper.isAFilteredProfile(currentItemId, filteredProfileIdList)) {
                CDManagmentHelper.removeProfileFromFilteredList(currentItemId, filteredProfileIdList);

                // The drawable is resolved with the fragment context's theme, or with no theme
                // when detached.
                holder.rowFilterItemProfileBinding.proficPic.profileImageFrameLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_profile_unselected, getContext() != null ? getContext().getTheme() : null));
            } else {
                CDManagmentHelper.addProfileToFilteredList(currentItemId, filteredProfileIdList);

                holder.rowFilterItemProfileBinding.proficPic.profileImageFrameLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_profile_selected, getContext() != null ? getContext().getTheme() : null));
            }
        }

        @Override
        public int getItemCount() {
            NtgrLogger.ntgrLog(TAG, "->getItemCount " + allProfileList.size());
            return allProfileList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @NonNull
            protected RowFilterItemProfileBinding rowFilterItemProfileBinding;

            public ViewHolder(@NonNull RowFilterItemProfileBinding binding) {
                super(binding.getRoot());

                // Frame and picture sizes come from dimension resources and are applied in pixels
                // once per holder.
                final int frameSize = (int) getResources().getDimension(R.dimen.device_filter_profile_frame_size);
                final int profilePicSize = (int) getResources().getDimension(R.dimen.device_filter_profile_pic_size);

                CircleUIHelper.setCustomWidthHeightProfileImagePx(binding.proficPic, frameSize, profilePicSize);
                rowFilterItemProfileBinding = binding;
            }
        }
    }

    /**
     * Expandable, swipeable adapter with profileList as groups and profileDeviceHashMap as
     * children. Swiping left pins a row open by swipeWidth over its pause control. Starting any
     * swipe first unpins every row, so rows opened earlier close.
     */
    private class CircleCDAdapter extends AbstractExpandableItemAdapter<CircleCDAdapter.GroupViewHolder, CircleCDAdapter.ChildViewHolder>
            implements ExpandableSwipeableItemAdapter<CircleCDAdapter.GroupViewHolder, CircleCDAdapter.ChildViewHolder> {
        private LayoutInflater layoutInflater;
        protected RecyclerViewExpandableItemManager recyclerViewExpandableItemManager;
        /**
         * Negative fraction of the row width slid left when a row is pinned: -0.1 on tablets and
         * -0.2 otherwise.
         */
        private float swipeWidth = 0;

        public CircleCDAdapter(RecyclerViewExpandableItemManager expandItemMgr) {
            recyclerViewExpandableItemManager = expandItemMgr;
            // Stable ids are turned on, but the ids below are plain positions: the group index for
            // groups and the child index for children.
            setHasStableIds(true);
            swipeWidth = getResources().getBoolean(R.bool.isTablet) ? -0.1f : -0.2f;
        }

        @Override
        public int getGroupCount() {
            return profileList.size();
        }

        @Override
        public int getChildCount(int groupPosition) {
            // A group whose id has no map entry reports zero children.
            List<AttachedDevice> connectedDeviceList = profileDeviceHashMap.get(profileList.get(groupPosition).getId());
            if (connectedDeviceList != null) {
                return connectedDeviceList.size();
            }
            return 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // The position doubles as the id, so ids follow row positions rather than profiles.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @NonNull
        @Override
        public GroupViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.getContext());
            }
            RowCircleDmProfileBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.row_circle_dm_profile, parent, false);
            return new GroupViewHolder(binding);
        }

        @NonNull
        @Override
        public ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.getContext());
            }
            RowCircleDmDevicelistBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.row_circle_dm_devicelist, parent, false);
            return new ChildViewHolder(binding);
        }


        @Override
        public void onBindGroupViewHolder(@NonNull GroupViewHolder holder, final int groupPosition, int viewType) {
            // Group headers appear only in device_list mode with a sort other than Status. In
            // every other case the header views are hidden and only the children show.
            if (!sortTypeSelected.equals("Status") && !deviceListType.equals("profile_detail") && !deviceListType.equals("network_map")) {
                //Adding case to check for Basic
                String profileId = profileList.get(groupPosition).getId();
                // With a basic profile, an unmanaged group that has no device list is hidden
                // outright.
                if (profileId.contains("unmanaged") && profileDeviceHashMap.get(profileId) == null && circleHelper.isBasicProfile()) {
                    //show No visibility
                    holder.rowCircleDmProfileBinding.getRoot().setVisibility(View.GONE);
                    holder.rowCircleDmProfileBinding.llContainer.setVisibility(View.GONE);
                    holder.rowCircleDmProfileBinding.behindViews.setVisibility(View.GONE);
                } else {
                    // The first group has no separator above it.
                    if (groupPosition == 0) {
                        holder.rowCircleDmProfileBinding.profileSeparator.setVisibility(View.GONE);
                    } else {
                        holder.rowCircleDmProfileBinding.profileSeparator.setVisibility(View.VISIBLE);
                    }
                    holder.rowCircleDmProfileBinding.getRoot().setVisibility(View.VISIBLE);
                    holder.rowCircleDmProfileBinding.llContainer.setVisibility(View.VISIBLE);
                    holder.rowCircleDmProfileBinding.behindViews.setVisibility(View.VISIBLE);
                    holder.rowCircleDmProfileBinding.llContainer.setBackgroundColor(getResources().getColor(R.color.white));
                    holder.rowCircleDmProfileBinding.llProfilePic.setVisibility(View.VISIBLE);
                    holder.rowCircleDmProfileBinding.profileName.setVisibility(View.VISIBLE);
                    holder.rowCircleDmProfileBinding.profileButton.setVisibility(View.VISIBLE);
                    holder.rowCircleDmProfileBinding.proficPic.tvProfilePic.setVisibility(View.VISIBLE);
                    holder.rowCircleDmProfileBinding.proficPic.profileImage.setVisibility(View.GONE);
                    if (parentActivity != null) {
                        circleHelper.fetchAndShowProfilepic(parentActivity.getAppContext(), profileList.get(groupPosition), parentActivity, holder.rowCircleDmProfileBinding.proficPic.tvProfilePic, holder.rowCircleDmProfileBinding.proficPic.profileImage);
                    }

                    // Setting the text size for the profile pic initials dynamically based on tablet or mobile
                    holder.rowCircleDmProfileBinding.proficPic.tvProfilePic.setTextSize(CircleUIHelper.convertPxToSp((int) getResources().getDimension(R.dimen.text_size_xlarge), parentActivity));
                    holder.rowCircleDmProfileBinding.profileName.setText(profileList.get(groupPosition).getName());
                    // A progress value of 100 draws a full ring; the drawable chosen below sets
                    // its color.
                    holder.rowCircleDmProfileBinding.proficPic.profileProgressbar.setProgress(100);
                    List<AttachedDevice> attachedDevices = profileDeviceHashMap.get(profileList.get(groupPosition).getId());

                    // A group with no device list shows "0".
                    String connectedDevicesStr = "0";
                    if (attachedDevices != null) {
                        connectedDevicesStr = String.valueOf(attachedDevices.size());
                    }
                    holder.rowCircleDmProfileBinding.deviceCount.setText(getString(R.string.cirlce_profile_device_count_str, connectedDevicesStr));

                    // Unmanaged groups get colored initials on a transparent background and no
                    // visible ring. Home gets the same colored initials, while other profiles get
                    // gray initials on a gray disc. Managed rings are amber when the profile is
                    // paused and green otherwise.
                    if (profileId.contains("unmanaged")) {
                        //Added logic for Unmanged profile pic text & ring color
                        holder.rowCircleDmProfileBinding.proficPic.tvProfilePic.setBackgroundColor(getResources().getColor(R.color.transparent));
                        holder.rowCircleDmProfileBinding.proficPic.profileProgressbar.setVisibility(View.GONE);
                        int requiredColor = ProductTypeUtils.isOrbi() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.colorDark);
                        holder.rowCircleDmProfileBinding.proficPic.tvProfilePic.setTextColor(requiredColor);
                        holder.rowCircleDmProfileBinding.proficPic.profileProgressbar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_green_ring, requireActivity().getTheme()));
                    } else {
                        //Home profile case
                        if (profileId.contains("home")){
                            int profileInitialsColor = ProductTypeUtils.isOrbi() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.colorDark);
                            holder.rowCircleDmProfileBinding.proficPic.tvProfilePic.setTextColor(profileInitialsColor);
                            holder.rowCircleDmProfileBinding.proficPic.tvProfilePic.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }else{
                            holder.rowCircleDmProfileBinding.proficPic.tvProfilePic.setTextColor(getResources().getColor(R.color.gray4));
                            holder.rowCircleDmProfileBinding.proficPic.tvProfilePic.setBackgroundResource(R.drawable.circle_gray1_color);
                        }
                        holder.rowCircleDmProfileBinding.proficPic.profileProgressbar.setVisibility(View.VISIBLE);
                        if (Boolean.TRUE.equals(profileList.get(groupPosition).isPaused())) {
                            holder.rowCircleDmProfileBinding.proficPic.profileProgressbar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_amber_ring, requireActivity().getTheme()));
                        } else {
                            holder.rowCircleDmProfileBinding.proficPic.profileProgressbar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_green_ring, requireActivity().getTheme()));
                        }
                    }

                    // A pinned group is redrawn already slid open by swipeWidth; an unpinned one
                    // rests at 0.
                    holder.setMaxLeftSwipeAmount(swipeWidth);
                    holder.setSwipeItemHorizontalSlideAmount(profileList.get(groupPosition).isPinned() ? swipeWidth : 0);

                    // Tapping the control revealed behind the row toggles the profile's pause
                    // state.
                    holder.rowCircleDmProfileBinding.behindViews.setOnClickListener(view -> handlePauseUnpauseProfile(groupPosition));


                    // A paused profile shows internet_unpaused, and any other shows
                    // internet_paused. A null isPaused counts as not paused.
                    if (Boolean.TRUE.equals(profileList.get(groupPosition).isPaused())) {
                        holder.rowCircleDmProfileBinding.ivPaused.setImageResource(R.drawable.internet_unpaused);
                    } else {
                        holder.rowCircleDmProfileBinding.ivPaused.setImageResource(R.drawable.internet_paused);
                    }

                    holder.rowCircleDmProfileBinding.llContainer.setOnClickListener(view -> handleProfileClick(groupPosition, profileId));
                }


            } else {
                holder.rowCircleDmProfileBinding.llContainer.setVisibility(View.GONE);
                holder.rowCircleDmProfileBinding.behindViews.setVisibility(View.GONE);
                holder.rowCircleDmProfileBinding.profileSeparator.setVisibility(View.GONE);
            }
        }

        /**
         * Opens the settings screen when needToShowSPCSetting holds; otherwise it starts the
         * update wizard for the tapped profile.
         */
        private void handleProfileClick(int groupPosition, String profileID) {
            NtgrLogger.ntgrLog(TAG, "onClick of Profile: id :" + profileID);
            if (circleHelper.needToShowSPCSetting()) {
                navController.showParentalControlSettingsScreen();
            } else {
                NtgrEventManager.parentalControlV2Event(routerStatusModel.getSerialNumber(),"devicemgr");
                Profile updateProfile = profileList.get(groupPosition);
                if (updateProfile != null)
                    circleWizardController.initializeUpdateWizardFlow(profileList.get(groupPosition), CircleWizardController.MODE.UPDATE);
            }
        }


        /**
         * The row is unpinned before any other check, so it closes even when the call is skipped
         * or redirected to settings.
         */
        private void handlePauseUnpauseProfile(int groupPosition) {
            Profile profileItem = profileList.get(groupPosition);

            //Unpin the row before pausing/unpausing the profile
            if (profileItem != null) {
                profileItem.setPinned(false);
                recyclerViewExpandableItemManager.notifyGroupItemChanged(groupPosition);
            }
            if (parentActivity == null || !isSafe())
                return;
            if (circleHelper.needToShowSPCSetting())
                navController.showParentalControlSettingsScreen();
            else {
                // The position is rechecked because notifyAdapter can rebuild profileList after
                // the row was bound.
                if (groupPosition >= 0 && groupPosition < profileList.size() && profileItem != null) {
                    if (Boolean.TRUE.equals(profileItem.isPaused()))
                        NtgrEventManager.setSpcNavigationOrCtaEvent("profile_unpause",
                                routerStatusModel.getSerialNumber(),
                                "SpcProfileCTA");
                    else
                        NtgrEventManager.setSpcNavigationOrCtaEvent("profile_pause",
                                routerStatusModel.getSerialNumber(),
                                "SpcProfileCTA");

                    // Requests the opposite of the current state, treating a null isPaused as not
                    // paused, so in that case it asks to pause.
                    boolean pauseProfileStatus = (profileItem.isPaused() == null ? false : profileItem.isPaused());
                    pauseUnpauseProfile(profileItem.getId(), !pauseProfileStatus);
                }
            }
        }

        @Override
        public void onBindChildViewHolder(@NonNull ChildViewHolder holder, final int groupPosition, final int childPosition, int viewType) {

            AttachedDevice attachedDevice = null;
            // Devices for this group are looked up by profile id. The click handlers below capture
            // this same list from bind time.
            List<AttachedDevice> connectedDeviceList = profileDeviceHashMap.get(profileList.get(groupPosition).getId());

            if (connectedDeviceList != null) {
                attachedDevice = connectedDeviceList.get(childPosition);
            }

            // Status separators, drawn in Status sort only. There is none after the last row.
            // Between two rows that both have cdStatus 1, a separator shows when their
            // cdBlockedStatus differs; otherwise one shows wherever cdStatus changes from one row
            // to the next. For cdStatus [1,1,0] with blocked [0,1,0], rows 0 and 1 get a separator
            // and row 2 does not.
            if (sortTypeSelected.equals("Status")) {
                //set status seperator visibility for the device order by connected device status.
                if ((connectedDeviceList != null && childPosition == connectedDeviceList.size() - 1)) {
                    //this is last device in list so don't keep any separator visisble
                    holder.rowCircleDmDevicelistBinding.statusSeparatorView.setVisibility(View.GONE);
                } else if (attachedDevice != null && attachedDevice.getCdStatus() == 1 && (connectedDeviceList.get(childPosition + 1).getCdStatus() == 1)) {
                    //check if blocked status of current device is not same as next device then it needs to show separator else hide it.
                    if (attachedDevice.getCdBlockedStatus() != connectedDeviceList.get(childPosition + 1).getCdBlockedStatus()) {
                        holder.rowCircleDmDevicelistBinding.statusSeparatorView.setVisibility(View.VISIBLE);
                    } else {
                        holder.rowCircleDmDevicelistBinding.statusSeparatorView.setVisibility(View.GONE);
                    }
                } else if (connectedDeviceList != null && (attachedDevice != null && attachedDevice.getCdStatus() != connectedDeviceList.get(childPosition + 1).getCdStatus())) {
                    //it meand next device in list is not an active device so show the separator below the current device.
                    holder.rowCircleDmDevicelistBinding.statusSeparatorView.setVisibility(View.VISIBLE);
                } else {
                    //don't do anything just in case we are here for all other cases then keep separator hide.
                    holder.rowCircleDmDevicelistBinding.statusSeparatorView.setVisibility(View.GONE);
                }
            } else {
                holder.rowCircleDmDevicelistBinding.statusSeparatorView.setVisibility(View.GONE);
            }

            if (attachedDevice != null && parentActivity != null) {
                CircleUIHelper.setCommonDataOnConnectedDeviceRow(attachedDevice, holder.rowCircleDmDevicelistBinding, parentActivity, routerStatusModel);
            }
            holder.rowCircleDmDevicelistBinding.connectedDeviceImage.setTextColor(getResources().getColor(R.color.gray4));

            // Runs for every row, so recycled holders get their kid-setup and switch visibility
            // reset.
            updateKidsStatusForDevicesTab(holder, attachedDevice);

            holder.setMaxLeftSwipeAmount(swipeWidth);
            if (connectedDeviceList != null) {
                // A pinned device row is redrawn already slid open by swipeWidth; an unpinned one
                // rests at 0.
                holder.setSwipeItemHorizontalSlideAmount(connectedDeviceList.get(childPosition).isPinned() ? swipeWidth : 0);
            }

            holder.rowCircleDmDevicelistBinding.behindViews.setOnClickListener(view -> {
                if (connectedDeviceList != null) {
                    handlePauseUnpauseDevice(groupPosition,childPosition, connectedDeviceList.get(childPosition));
                }
            });

            // The CTA acts on holder.currentKidsAppStatus, which updateKidsStatusForDevicesTab set
            // during this bind.
            holder.rowCircleDmDevicelistBinding.tvKidsSetup.setOnClickListener(v -> {
                NtgrEventManager.setSpcNavigationOrCtaEvent("devices_kidsetup",
                        routerStatusModel.getSerialNumber(),"SpcProfileCTA");
                if (connectedDeviceList != null && connectedDeviceList.get(childPosition) != null) {
                    CircleUIHelper.kidSetupCTAIfNotBasic(circleHelper, holder.currentKidsAppStatus, navController,
                            connectedDeviceList.get(childPosition).getMacAddress(), circleWizardController);
                }
            });

            if (attachedDevice != null && attachedDevice.getCdBlockedStatus() == 1) {
                holder.rowCircleDmDevicelistBinding.ivPaused.setImageResource(R.drawable.internet_unpaused);
            } else {
                holder.rowCircleDmDevicelistBinding.ivPaused.setImageResource(R.drawable.internet_paused);
            }

            // Device details do not open while the wizard is in MyTime mode.
            holder.rowCircleDmDevicelistBinding.container.setOnClickListener(view -> {
                if (parentActivity != null
                        && !circleWizardController.isProfileMyTimeMode()
                        && connectedDeviceList != null
                        && connectedDeviceList.get(childPosition) != null) {
                    NtgrEventManager.setSpcNavigationOrCtaEvent("devices_view",
                            routerStatusModel.getSerialNumber(),"SpcProfileCTA");
                    navController.showCircleCDDetailActivity(parentActivity, connectedDeviceList.get(childPosition).getMacAddress());
                }
            });

            //Update layout params for device imgs to align center
            if (deviceListType.equals("device_list")) {
                // Example: if _10dp is 10 px, the frame size is 40 px and the dot is 8 px, the
                // margin is 10 + 40/2 - 8/2 = 26 px. The halves use integer division, so odd sizes
                // round down, for example 41/2 = 20.
                int marginLeft = (int) getResources().getDimension(R.dimen._10dp) + getResources().getDimensionPixelSize(R.dimen.conndevice_profile_frame_size) / 2 - getResources().getDimensionPixelSize(R.dimen.conndevice_type_dot_size) / 2;
                NtgrLogger.ntgrLog(TAG, "left margin is:" + marginLeft);
                CircleUIHelper.setMargins(holder.rowCircleDmDevicelistBinding.connectedDeviceLayout, marginLeft, 0, 0, 0);
            } else {
                // Other modes use a fixed _15dp left margin.
                CircleUIHelper.setMargins(holder.rowCircleDmDevicelistBinding.connectedDeviceLayout, (int) getResources().getDimension(R.dimen._15dp), 0, 0, 0);
            }
        }

        /**
         * When the guest Wi-Fi check applies, only an explanatory alert shows, and the device is
         * neither unpinned nor paused.
         */
        private void handlePauseUnpauseDevice(int groupPosition,int childPosition, @NonNull AttachedDevice attachedDevice) {

            //show workaround alert when the guest wifi SPC feature applies
            if (parentActivity != null && CircleUIHelper.isGuestWifiSpcFeatureEnabled(routerStatusModel.getSerialNumber(), attachedDevice.getConnectionType(), circleHelper.isBasicProfile(), routerStatusModel)) {
                NtgrEventManager.sendScreenEventWithSource("SPCGuestWifiWorkaround", "pause_device");
                navController.showAlertDialog(parentActivity, getString(R.string.spc_wifi6_guest_workaround_pause_device_message));
            } else {
                // The row is unpinned first so it slides closed whatever happens next.
                List<AttachedDevice> connectedDeviceList = profileDeviceHashMap.get(profileList.get(groupPosition).getId());
                //By doing this onClick of pause/unpause internet this row becomes unPinned
                if (connectedDeviceList != null) {
                    AttachedDevice deviceRowItem = connectedDeviceList.get(childPosition);
                    boolean needToResetUI = deviceRowItem.isPinned();

                    if (needToResetUI) {
                        deviceRowItem.setPinned(false);
                        recyclerViewExpandableItemManager.notifyChildItemChanged(groupPosition, childPosition);
                    }
                }

                if (parentActivity != null && circleHelper.needToShowSPCSetting()) {
                    navController.showParentalControlSettingsScreen();
                } else {
                    if (connectedDeviceList != null) {
                        // Uses the device's own profile id rather than the group's, which matters
                        // when a placeholder group holds devices from several profiles.
                        pauseUnpauseDevice(connectedDeviceList.get(childPosition).getProfileId(), connectedDeviceList.get(childPosition).getMacAddress(), connectedDeviceList.get(childPosition).getCdBlockedStatus());
                    }
                }
            }
        }

        /**
         * Groups whose id contains "unmanaged" return 0 and all others return 2, so unmanaged
         * groups react to swipes differently from managed ones.
         */
        @Override
        public int onGetGroupItemSwipeReactionType(@NonNull GroupViewHolder holder, int groupPosition, int x, int y) {
            if ((profileList.get(groupPosition)).getId().contains("unmanaged")) {
                return 0;
            } else {
                return 2;
            }
        }

        /**
         * Returns 2 when isPauseUnpauseValid passes and the wizard is not in MyTime mode, 0 when
         * that check fails, and -1 when the group has no device list.
         */
        @Override
        public int onGetChildItemSwipeReactionType(@NonNull ChildViewHolder holder, int groupPosition, int childPosition, int x, int y) {
            NtgrLogger.ntgrLog(TAG, "premium profile::" + (!circleHelper.isBasicProfile()));

            List<AttachedDevice> connectedDeviceList = profileDeviceHashMap.get(profileList.get(groupPosition).getId());

            if (connectedDeviceList != null) {
                AttachedDevice deviceItem = connectedDeviceList.get(childPosition);
                Profile profileItem = profileList.get(groupPosition);
                if (CDManagmentHelper.isPauseUnpauseValid(circleHelper, parentActivity, routerStatusModel, deviceItem, profileItem) && !circleWizardController.isProfileMyTimeMode()) {
                    return 2;
                } else {
                    return 0;
                }
            }
            return -1;
        }

        @Override
        public void onSwipeGroupItemStarted(@NonNull GroupViewHolder groupViewHolder, int i) {
            //Adding this to avoid partial visibility of other entries which
            //are unnessecarliy visible (two items deleting case)
            setAllDeviceListPinnedFalse();
            notifyDataSetChanged();
        }

        /**
         * Clears the pin on every profile in profileList and on every device in every list of the
         * map. Callers must notify the adapter afterwards so open rows redraw closed.
         */
        protected void setAllDeviceListPinnedFalse() {
            for (int i = 0; i < profileList.size(); i++) {
                profileList.get(i).setPinned(false);
            }
            for (List<AttachedDevice> dev : profileDeviceHashMap.values()) {
                for (int i = 0; i < dev.size(); i++) {
                    dev.get(i).setPinned(false);
                }
            }
        }

        @Override
        public void onSwipeChildItemStarted(@NonNull ChildViewHolder holder, int i, int i1) {
            //Adding this to avoid partial visibility of other entries which
            //are unnessecarliy visible (two items deleting case)
            setAllDeviceListPinnedFalse();
            notifyDataSetChanged();
        }

        @Override
        public void onSetGroupItemSwipeBackground(@NonNull GroupViewHolder holder, int i, int type) {
            // 0 is the neutral (not swiping) background
            if (type == 0) {
                holder.rowCircleDmProfileBinding.behindViews.setVisibility(View.GONE);
            } else {
                holder.rowCircleDmProfileBinding.behindViews.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSetChildItemSwipeBackground(@NonNull ChildViewHolder holder, int i, int i1, int itemType) {
            // 0 is the neutral (not swiping) background
            if (itemType == 0) {
                holder.rowCircleDmDevicelistBinding.behindViews.setVisibility(View.GONE);
            } else {
                holder.rowCircleDmDevicelistBinding.behindViews.setVisibility(View.VISIBLE);
            }
        }

        @Nullable
        @Override
        public SwipeResultAction onSwipeGroupItem(@NonNull GroupViewHolder holder, int groupPosition, int result) {
            // 2 is the swiped-left result
            if (result == 2) {
                return new SwipeGroupLeftResultAction(this, groupPosition, holder);
            } else {
                // Results other than a left swipe unpin the group, except a NO_POSITION row, which
                // gets no action.
                if (groupPosition != RecyclerView.NO_POSITION) {
                    return new UnpinGroupResultAction(this, groupPosition);
                }
                return null;
            }
        }

        @Nullable
        @Override
        public SwipeResultAction onSwipeChildItem(@NonNull ChildViewHolder holder, int groupPosition, int childPosition, int result) {
            // 2 is the swiped-left result
            if (result == 2) {
                return new SwipeChildLeftResultAction(this, groupPosition, childPosition, holder);
            } else {
                // Same rule for children: results other than a left swipe unpin the row, and
                // NO_POSITION gets no action.
                if (childPosition != RecyclerView.NO_POSITION) {
                    return new UnpinChildResultAction(this, groupPosition, childPosition);
                }
                return null;
            }
        }

        /**
         * Keeps the row slid to the swiped side and marks the profile pinned, so later binds keep
         * it open. The notify is skipped when the profile was already pinned.
         */
        private class SwipeGroupLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
            private CircleCDAdapter circleCDAdapter;
            private int groupPosition;
            GroupViewHolder holder;

            SwipeGroupLeftResultAction(CircleCDAdapter circleCDAdapter, int groupPosition, GroupViewHolder holder) {
                this.circleCDAdapter = circleCDAdapter;
                this.groupPosition = groupPosition;
                this.holder = holder;
            }

            @Override
            protected void onPerformAction() {
                super.onPerformAction();
                Profile dataProvider = profileList.get(groupPosition);
                if (!dataProvider.isPinned()) {
                    dataProvider.setPinned(true);
                    circleCDAdapter.recyclerViewExpandableItemManager.notifyGroupItemChanged(groupPosition);
                }
            }
        }

        /**
         * Default result action that clears the pin and rebinds the group only if it was pinned.
         */
        private class UnpinGroupResultAction extends SwipeResultActionDefault {
            private CircleCDAdapter circleCDAdapter;
            private int groupPosition;

            UnpinGroupResultAction(CircleCDAdapter circleCDAdapter, int groupPosition) {
                this.circleCDAdapter = circleCDAdapter;
                this.groupPosition = groupPosition;
            }

            @Override
            protected void onPerformAction() {
                super.onPerformAction();
                Profile dataProvider = profileList.get(groupPosition);
                if (dataProvider.isPinned()) {
                    dataProvider.setPinned(false);
                    circleCDAdapter.recyclerViewExpandableItemManager.notifyGroupItemChanged(groupPosition);
                }
            }
        }

        /**
         * Child version of the pinning action; it does nothing when the group has no device list.
         */
        private class SwipeChildLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
            private CircleCDAdapter circleCDAdapter;
            private int groupPosition, childPosition;
            ChildViewHolder holder;

            SwipeChildLeftResultAction(CircleCDAdapter circleCDAdapter, int groupPosition, int childPosition, ChildViewHolder holder) {
                this.circleCDAdapter = circleCDAdapter;
                this.childPosition = childPosition;
                this.groupPosition = groupPosition;
                this.holder = holder;
            }

            @Override
            protected void onPerformAction() {
                super.onPerformAction();
                List<AttachedDevice> connectedDeviceList = profileDeviceHashMap.get(profileList.get(groupPosition).getId());

                // The device list is looked up again by profile id when the action runs, not
                // captured at swipe time.
                if (connectedDeviceList != null) {
                    AttachedDevice attachedDevice = connectedDeviceList.get(childPosition);
                    if (!attachedDevice.isPinned()) {
                        attachedDevice.setPinned(true);
                        circleCDAdapter.recyclerViewExpandableItemManager.notifyChildItemChanged(groupPosition, childPosition);
                    }
                }
            }
        }

        /**
         * Clears a child's pin and rebinds that row only if it was pinned; it does nothing when
         * the group has no device list.
         */
        private class UnpinChildResultAction extends SwipeResultActionDefault {
            private CircleCDAdapter circleCDAdapter;
            private int groupPosition, childPosition;

            UnpinChildResultAction(CircleCDAdapter circleCDAdapter, int groupPosition, int childPosition) {
                this.circleCDAdapter = circleCDAdapter;
                this.childPosition = childPosition;
                this.groupPosition = groupPosition;
            }

            @Override
            protected void onPerformAction() {
                super.onPerformAction();
                List<AttachedDevice> connectedDeviceList = profileDeviceHashMap.get(profileList.get(groupPosition).getId());
                if (connectedDeviceList != null) {
                    AttachedDevice attachedDevice = connectedDeviceList.get(childPosition);
                    if (attachedDevice.isPinned()) {
                        attachedDevice.setPinned(false);
                        circleCDAdapter.recyclerViewExpandableItemManager.notifyChildItemChanged(groupPosition, childPosition);
                    }
                }
            }
        }

        /**
         * Expansion toggles are refused, so groups stay in the expanded default set in
         * onCreateView.
         */
        @Override
        public boolean onCheckCanExpandOrCollapseGroup(@NonNull GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
            return false;
        }

        /**
         * Only a non-basic profile in profile_detail mode, with a non-null device of a type the
         * helper reports as MyTime capable, can take the kid-setup path. Every other case ends in
         * the default visibility at the bottom.
         */
        private void updateKidsStatusForDevicesTab(@NonNull ChildViewHolder holder, @Nullable AttachedDevice connectedDeviceInfo) {

            if (!circleHelper.isBasicProfile() && deviceListType.equals("profile_detail") && connectedDeviceInfo != null
                    && parentActivity != null && CDManagmentHelper.isDeviceTypeMyTimeCapable(parentActivity, connectedDeviceInfo)) {

                String currentDeviceMacAddress = connectedDeviceInfo.getMacAddress();
                String currentConnectedDeviceMacAddress = CDManagmentHelper.getCurrentDeviceMacAddress(parentActivity, routerStatusModel.getAttachedDevices());

                // The device whose MAC matches getCurrentDeviceMacAddress, compared ignoring case,
                // is excluded.
                if (!currentDeviceMacAddress.equalsIgnoreCase(currentConnectedDeviceMacAddress)) {
                    //Set new kids status text
                    holder.currentKidsAppStatus = CircleUIHelper.setCurrentKidsAppStatus(routerStatusModel, circleHelper, connectedDeviceInfo, connectedDeviceInfo.getMacAddress());
                    int color = ProductTypeUtils.isOrbi() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.colorDark);
                    holder.rowCircleDmDevicelistBinding.tvKidsSetup.setVisibility(View.VISIBLE);
                    holder.rowCircleDmDevicelistBinding.internetAccessSwitch.setVisibility(View.GONE);
                    holder.rowCircleDmDevicelistBinding.connectionStatusImg.setVisibility(View.GONE);

                    // NOT_AUTHORIZED shows the install CTA in place of the switch and returns.
                    // Every other status falls through to the default state at the end.
                    if (holder.currentKidsAppStatus == CircleUIHelper.CompleteKidsAppStatus.NOT_AUTHORIZED) {
                        CircleUIHelper.updateKidSetupText(parentActivity, getString(R.string.install_my_time), holder.rowCircleDmDevicelistBinding.tvKidsSetup, color, holder.currentKidsAppStatus, circleHelper.isBasicProfile());
                        return;
                    } else {
                        //Need to make "KidSetup" button Gone & switch internetaccess visible now in "Failed" case as it doesn't offer any options now.
                        holder.rowCircleDmDevicelistBinding.tvKidsSetup.setVisibility(View.GONE);
                        holder.rowCircleDmDevicelistBinding.internetAccessSwitch.setVisibility(View.VISIBLE);
                        holder.rowCircleDmDevicelistBinding.connectionStatusImg.setVisibility(View.VISIBLE);
                    }
                }
            }

            // hide kid setup text as we might have reverted this in above case.
            holder.rowCircleDmDevicelistBinding.tvKidsSetup.setVisibility(View.GONE);
            holder.rowCircleDmDevicelistBinding.internetAccessSwitch.setVisibility(View.VISIBLE);
            holder.rowCircleDmDevicelistBinding.connectionStatusImg.setVisibility(View.VISIBLE);
        }

        /**
         * getSwipeableContainerView returns llContainer, the part that slides and reveals
         * behindViews underneath.
         */
        class GroupViewHolder extends AbstractSwipeableItemViewHolder {
            @NonNull
            protected RowCircleDmProfileBinding rowCircleDmProfileBinding;

            public GroupViewHolder(@NonNull RowCircleDmProfileBinding rowCircleDmProfileBinding) {
                super(rowCircleDmProfileBinding.getRoot());
                this.rowCircleDmProfileBinding = rowCircleDmProfileBinding;
                final int profilePicSize = (int) getResources().getDimension(R.dimen.conndevice_profile_frame_size);
                final int profilePicInnerSize = (int) getResources().getDimension(R.dimen.conndevice_profile_pic_size);
                CircleUIHelper.setCustomWidthHeightProfileImagePx(this.rowCircleDmProfileBinding.proficPic, profilePicSize, profilePicInnerSize);
            }

            @NonNull
            @Override
            public View getSwipeableContainerView() {
                return rowCircleDmProfileBinding.llContainer;
            }
        }

        /**
         * currentKidsAppStatus starts as UNKNOWN and is set per bind by
         * updateKidsStatusForDevicesTab; the kid-setup click reads it.
         */
        class ChildViewHolder extends AbstractSwipeableItemViewHolder {
            @NonNull
            protected RowCircleDmDevicelistBinding rowCircleDmDevicelistBinding;
            @NonNull
            protected CircleUIHelper.CompleteKidsAppStatus currentKidsAppStatus = CircleUIHelper.CompleteKidsAppStatus.UNKNOWN;

            public ChildViewHolder(@NonNull final RowCircleDmDevicelistBinding rowCircleDmDevicelistBinding) {
                super(rowCircleDmDevicelistBinding.getRoot());
                this.rowCircleDmDevicelistBinding = rowCircleDmDevicelistBinding;
            }

            @NonNull
            @Override
            public View getSwipeableContainerView() {
                return rowCircleDmDevicelistBinding.container;
            }
        }
    }

    /**
     * The binding is inflated with no parent because the view is handed to the dialog.
     */
    private void setFilterBSDialog() {
        NtgrLogger.ntgrLog(TAG,"setFilterBSDialog");
        layoutFilterBottomsheetBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_filter_bottomsheet, null, false);
        // The dialog and its state callback are created only when a host exists and isSafe holds;
        // the cancel listener below is set either way.
        if (parentActivity != null && isSafe()) {
            filterBSDialog = BottomSheetDialogHelper.createBottomSheetDialog(parentActivity, layoutFilterBottomsheetBinding);

            mBottomSheetBehavior = filterBSDialog.getBehavior();
            mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {

                        // Dragging resets the highlight to the saved sort, and hiding the sheet
                        // runs closeBottomSheet.
                        case BottomSheetBehavior.STATE_DRAGGING: {
                            setCorrectSortSelected(localStorageModel.getSavedSortType(routerStatusModel.getSerialNumber()));
                            break;
                        }

                        case BottomSheetBehavior.STATE_HIDDEN:
                            closeBottomSheet();
                            break;

                        default:
                            NtgrLogger.ntgrLog(TAG, "onStateChanged: default case called, no action available.");
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    NtgrLogger.ntgrLog(TAG, "onslide of bottomsheet");
                }
            });
        }

        // Cancelling the dialog also runs closeBottomSheet, which restores the add button.
        filterBSDialog.setOnCancelListener(di -> closeBottomSheet());
    }

    private void cancelFilterBSDialog() {
        BottomSheetDialogHelper.cancelBottomSheetDialog(parentActivity, filterBSDialog);
    }

    /**
     * Recomputes the tooltip visibility and rebinds its close button on each call. Closing saves
     * the shown flag, logs an event and clears the host's red dot.
     */
    public void showDevicesTabMyTimeToolTip() {
        NtgrLogger.ntgrLog(TAG, "showDevicesTabMyTimeToolTip");
        if (parentActivity instanceof CircleProfileActivity
                && CircleUIHelper.isSPCDevicesToolTipNeedToBeShown(parentActivity, circleHelper, localStorageModel, circleWizardController, routerStatusModel))
            getBinding().llToolTip.setVisibility(View.VISIBLE);
        else
            getBinding().llToolTip.setVisibility(View.GONE);

        // The hide is guarded by isSafe because the click can arrive after the view is gone.
        getBinding().ivCross.setOnClickListener(view -> {
            localStorageModel.saveSPCDevicesMyTimeTooltipShown(true);
            if (isSafe())
                getBinding().llToolTip.setVisibility(View.GONE);
            NtgrEventManager.setSpcNavigationOrCtaEvent("devices_closekidbanner",
                    routerStatusModel.getSerialNumber(),"SpcProfileCTA");
            if (parentActivity instanceof CircleProfileActivity)
                ((CircleProfileActivity) parentActivity).updateDevicesTabRedDot(false);
        });
    }

    private void showProgressDialog() {
        // A local copy of parentActivity is null-checked so the check and the use see the same
        // value.
        BaseActivity activity = parentActivity;

        if (activity != null) {
            navController.showProgressDialog(activity, getString(R.string.please_wait));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops callbacks registered under the same key that getConnectedDevices uses.
        circleHelper.clearGetCDILDevicesCallbacks("com.torvilor.netgearup.core.view.circlemodule.fragments.CircleCDFragment");
    }

    protected void trackEndIfNeeded() {
        // Ends the transition once and clears the flag. The fetch callbacks and onPause can all
        // call this, and only the first call after the flag is set has any effect.
        if (trackAfterSpinner) {
            TransitionTracker.get().end("Screen_DeviceManager");
            trackAfterSpinner = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_cd;
    }
}
