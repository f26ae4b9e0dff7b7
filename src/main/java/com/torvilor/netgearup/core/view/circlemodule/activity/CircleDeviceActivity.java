/*
 * Lets the user choose which attached devices belong to a profile, shown as an expandable list
 * with an online group and an offline group. The online and offline lists are built from the
 * router model's attached devices and stored under keys 0 and 1 of deviceListHashMap, which the
 * inner adapter reads as group positions. If the model has no device list yet, a fetch runs and
 * its callback rebuilds the view; pull-to-refresh uses the same fetch. Ticking a row records the
 * device either in the wizard controller (wizard flow) or in saveDeviceList (standalone flow). The
 * save button then advances the wizard or sends saveDeviceList to the profile.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityCircleDevicesBinding;
import com.torvilor.netgearup.databinding.ListItemCircleDeviceBinding;
import com.torvilor.netgearup.databinding.RowUnmanagedDevicesGroupBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CircleDeviceActivity extends BaseActivity {
    /**
     * Intent extra key read in onCreate; when true, selections go to the wizard controller instead
     * of saveDeviceList.
     */
    public static final String FROM_WIZARD_KEY = "fromWizard";
    /**
     * Both lists are replaced with new objects by initViews and updateLists, so code that needs
     * the current list must go through deviceListHashMap after getDeviceListHashmap has rebuilt
     * it.
     */
    @NotNull protected List<AttachedDevice> currentOnlineDeviceList = new ArrayList<>();
    @NotNull protected List<AttachedDevice> currentOfflineDeviceList = new ArrayList<>();
    protected boolean fromCircleWizard = false;
    /**
     * Devices ticked outside the wizard flow; sent to addDevicesToProfile on save, and used when
     * binding rows to restore their ticks.
     */
    @NotNull protected ArrayList<AttachedDevice> saveDeviceList = new ArrayList<>();
    /**
     * Key 0 holds the online list and key 1 the offline list; the adapter uses the key as the
     * group position, so getGroupCount is 2 once it has been filled.
     */
    @NotNull
    protected HashMap<Integer, List<AttachedDevice>> deviceListHashMap = new HashMap<>();
    private CircleAttachDeviceAdapter circleAttachDeviceAdapter;
    /**
     * Wraps the adapter so the two groups can be expanded; built from savedInstanceState in
     * onCreate so expansion state carries across recreation.
     */
    private RecyclerViewExpandableItemManager recyclerViewExpandableItemManager;
    ActivityCircleDevicesBinding activityCircleDevicesBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is picked by product type and set before setContentView, because a theme only
        // applies to views inflated after it is set.
        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        activityCircleDevicesBinding = DataBindingUtil.setContentView(this, R.layout.activity_circle_devices);
        // Defaults to false, so an intent without the extra takes the standalone save path.
        fromCircleWizard = getIntent().getBooleanExtra(FROM_WIZARD_KEY, false);
        recyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(savedInstanceState);
        // Groups start expanded; since onCheckCanExpandOrCollapseGroup returns false, the user
        // cannot collapse them, so both groups stay open.
        recyclerViewExpandableItemManager.setDefaultGroupsExpandedState(true);
        // initViews needs the binding and the expandable item manager, so it must run after both
        // are created.
        initViews();
        setPullToRefreshData();
    }

    private void initViews() {
        NtgrLogger.ntgrLog("CircleDeviceActivity", "initViews");
        String text = "";
        // In profile update mode the button reads as save; otherwise it reads as continue, since
        // the wizard moves on to its next step.
        if (circleWizardController.isProfileUpdateMode())
            text = getString(R.string.save);
        else
            text = getString(R.string.continue_label);
        activityCircleDevicesBinding.layoutDeviceList.btnSave.setText(text);

        CircleUIHelper.updateHeaderBGColorWithText(this, activityCircleDevicesBinding.circleHeader, getString(R.string.circle_profile_tab_device_list));
        activityCircleDevicesBinding.layoutDeviceList.tvAlwaysOnDeviceList.setText(getString(R.string.devices_headline, circleWizardController.getProfileName()));
        String orbiText = ProductTypeUtils.isOrbi() ? "Orbi" : "Nighthawk";
        activityCircleDevicesBinding.layoutDeviceList.tvDevicesDesc.setText(getString(R.string.devices_desc, orbiText));
        // The helper's filter argument selects the devices stored as online (1) here and as
        // offline (0) on the next line; both lists are then sorted for display against the current
        // router model.
        currentOnlineDeviceList = CDManagmentHelper.getSortedListForAddingDevices(CDManagmentHelper.sortFilterConnectedDevices(1, CDManagmentHelper.getFilteredDeviceListFromHomeProfile(routerStatusModel.getAttachedDevices(), 1)), this.getAppContext(), routerStatusModel);
        currentOfflineDeviceList = CDManagmentHelper.getSortedListForAddingDevices(CDManagmentHelper.sortFilterConnectedDevices(1, CDManagmentHelper.getFilteredDeviceListFromHomeProfile(routerStatusModel.getAttachedDevices(), 0)), this.getAppContext(), routerStatusModel);
         // When the model has no device list yet, a fetch is started and its callback calls
         // checkHomeProfileDeviceListIsEmpty; otherwise the view is built at once from what the
         // model already holds.
         if (!CDManagmentHelper.isNonEmptyDeviceListFromCDIL(routerStatusModel)) {
            NtgrLogger.ntgrLog("CircleDeviceActivity", "isNonEmptyDeviceListFromCDIL false");
            // router's list is empty.
            // Let's update and show
            navController.showProgressDialog(this, getString(R.string.loading_attach_devices));
            getConnectedDeviceListApiCall();
        } else {
            // Clears any progress dialog left from an earlier screen before the list is shown.
            navController.cancelProgressDialog();
            checkHomeProfileDeviceListIsEmpty();
        }
        activityCircleDevicesBinding.layoutDeviceList.btnSave.setOnClickListener(v -> saveDevices());
        activityCircleDevicesBinding.circleHeader.backBtn.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Check home profile device list is empty
     */
    public void checkHomeProfileDeviceListIsEmpty() {
        // On a non-empty filtered list, updateLists fills and shows the recycler view; on an empty
        // one, the no-devices state replaces it.
        if (!CDManagmentHelper.getFilteredDeviceListFromHomeProfile(routerStatusModel.getAttachedDevices()).isEmpty()) {
            updateLists();  // Router's attached list has some devices
        } else {
            noDeviceListErrorView();
        }
    }

    /**
     * Used for the first load and for pull-to-refresh. Success and failure run the same three
     * steps, so after a failed fetch the screen is still rebuilt from whatever the model holds.
     */
    private void getConnectedDeviceListApiCall() {
        NtgrLogger.ntgrLog("CircleDeviceActivity", "getConnectedDeviceListApiCall");
        // The first argument is a fixed caller tag string handed to the helper along with the
        // callback.
        circleHelper.getCircleConnectedDevices("com.torvilor.netgearup.core.view.circlemodule.CirlceDeviceActivity", new CircleHelper.GetCircleConnectedDeviceCallback() {
            @Override
            public void success() {
                NtgrLogger.ntgrLog(getLocalClassName(), "getCircleConnectedDevices -> Success");
                navController.cancelProgressDialog();
                // Stops the pull-to-refresh spinner; when the call came from initViews the spinner
                // was not running and this does nothing visible.
                closeRefreshLoader();
                checkHomeProfileDeviceListIsEmpty();
            }

            @Override
            public void failure(@NonNull String error, int errorcode) {
                NtgrLogger.ntgrLog(getLocalClassName(), "getCircleConnectedDevices -> failure -> Error -> " + errorcode);
                navController.cancelProgressDialog();
                closeRefreshLoader();
                checkHomeProfileDeviceListIsEmpty();
            }
        });
    }

    private void setPullToRefreshData() {
        NtgrLogger.ntgrLog("CircleDeviceActivity", "setPullToRefreshData");
        activityCircleDevicesBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is set on explicitly and stays on until closeRefreshLoader runs in
            // either callback.
            activityCircleDevicesBinding.swipeRefreshLayout.setRefreshing(true);
            getConnectedDeviceListApiCall();
        });
    }

    public void closeRefreshLoader() {
        NtgrLogger.ntgrLog("CircleDeviceActivity", "closeRefreshLoader");
        activityCircleDevicesBinding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Switches the screen to its empty state; updateLists reverses each of these view changes when
     * devices appear on a later refresh.
     */
    private void noDeviceListErrorView() {
        NtgrLogger.ntgrLog("CircleDeviceActivity", "noDeviceListErrorView");
        // Hide save button in profile update mode
        if (circleWizardController.isProfileUpdateMode())
            activityCircleDevicesBinding.layoutDeviceList.btnSave.setVisibility(View.INVISIBLE);
        else
            activityCircleDevicesBinding.layoutDeviceList.btnSave.setVisibility(View.VISIBLE);

        activityCircleDevicesBinding.layoutDeviceList.tvAlwaysOnDeviceList.setText(getString(R.string.no_devices_found));
        // Appends the 2.4 GHz band SSID in parentheses when there is one: an SSID of "Home" gives
        // "(Home)"; a missing band status or empty SSID gives an empty string.
        String bandNameAppended = (routerStatusModel.getBand2GStatus() != null && !TextUtils.isEmpty(routerStatusModel.getBand2GStatus().getSsid())) ? "(" + routerStatusModel.getBand2GStatus().getSsid() + ")" : "";
        activityCircleDevicesBinding.layoutDeviceList.tvDevicesDesc.setText(getString(R.string.no_devices_desc, bandNameAppended));
        activityCircleDevicesBinding.layoutDeviceList.spcNoDeviceListError.setVisibility(View.VISIBLE);
        // Hide the device list RV
        activityCircleDevicesBinding.layoutDeviceList.rvAlwaysOnDeviceList.setVisibility(View.INVISIBLE);
        activityCircleDevicesBinding.layoutDeviceList.dividerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Marks the devices step as not completed, so leaving by back does not count as finishing
        // it.
        wizardStatusModel.stepCircleDevices.setCompleted(false);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Registers this activity with the navigation controller before the base resume runs;
        // onDestroy removes the registration.
        navController.registerCircleDeviceActivity(this);
        super.onResume();
        // Turns off polling and stops the device update task while this screen is shown, so
        // background refreshes do not change the model during selection.
        UtilityMethods.setNeedToStartPooling(false);
        deviceAPIController.stopUpdateTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume.
        navController.unRegisterCircleDeviceActivity();
    }

    /**
     * Strips satellite entries from the model, recomputes both lists, restores the normal list
     * views and then binds them. It is reached only through checkHomeProfileDeviceListIsEmpty.
     */
    private void updateLists() {
        if (routerStatusModel.getAttachedDevices() != null && !routerStatusModel.getAttachedDevices().isEmpty()) {
            List<AttachedDevice> deviceList = new ArrayList<AttachedDevice>();

            // Each device is copied with the copy constructor so removeSatellites works on a new
            // list, which then replaces the model's attached device list.
            for (AttachedDevice device : routerStatusModel.getAttachedDevices()) {
                deviceList.add(new AttachedDevice(device));
            }

            List<AttachedDevice> updatedDeviceList = CDManagmentHelper.removeSatellites(routerStatusModel, getConfigModel(), deviceList);
            routerStatusModel.setAttachedDevices(updatedDeviceList);
            NtgrLogger.ntgrLog("CircleDeviceActivity", " updateLists satellite removed ");
        }

        // Recomputed after satellites are removed, so neither group contains them.
        currentOnlineDeviceList = CDManagmentHelper.getSortedListForAddingDevices(CDManagmentHelper.sortFilterConnectedDevices(1, CDManagmentHelper.getFilteredDeviceListFromHomeProfile(routerStatusModel.getAttachedDevices(), 1)), this.getAppContext(), routerStatusModel);
        currentOfflineDeviceList = CDManagmentHelper.getSortedListForAddingDevices(CDManagmentHelper.sortFilterConnectedDevices(1, CDManagmentHelper.getFilteredDeviceListFromHomeProfile(routerStatusModel.getAttachedDevices(), 0)), this.getAppContext(), routerStatusModel);
        activityCircleDevicesBinding.layoutDeviceList.btnSave.setVisibility(View.VISIBLE);
        // Restores the list view and texts in case noDeviceListErrorView replaced them.
        activityCircleDevicesBinding.layoutDeviceList.tvAlwaysOnDeviceList.setText(getString(R.string.devices_headline, circleWizardController.getProfileName()));
        activityCircleDevicesBinding.layoutDeviceList.tvDevicesDesc.setText(getString(R.string.devices_desc, ProductTypeUtils.isOrbi() ? "Orbi" : "Nighthawk"));
        activityCircleDevicesBinding.layoutDeviceList.spcNoDeviceListError.setVisibility(View.GONE);
        activityCircleDevicesBinding.layoutDeviceList.rvAlwaysOnDeviceList.setVisibility(View.VISIBLE);

        // The map must be rebuilt before the recycler view is bound or notified, because the
        // adapter reads the lists only through the map.
        getDeviceListHashmap();
        setDeviceListRecyclerView();
    }

    /**
     * The first call creates the adapter, wraps it with the expandable item manager and attaches
     * the recycler view; later calls only notify the existing adapter. After getDeviceListHashmap
     * the map always has two entries, so the size check passes on every path through updateLists.
     */
    private void setDeviceListRecyclerView() {
        NtgrLogger.ntgrLog("CircleDeviceActivity", "setDeviceListRecyclerView");
        if (deviceListHashMap.size() > 0) {
            if (circleAttachDeviceAdapter == null) {
                activityCircleDevicesBinding.layoutDeviceList.rvAlwaysOnDeviceList.setLayoutManager(new LinearLayoutManager(this));
                circleAttachDeviceAdapter = new CircleAttachDeviceAdapter();
                RecyclerView.Adapter wrappedAdapter = recyclerViewExpandableItemManager.createWrappedAdapter(circleAttachDeviceAdapter);
                activityCircleDevicesBinding.layoutDeviceList.rvAlwaysOnDeviceList.setAdapter(wrappedAdapter);
                recyclerViewExpandableItemManager.attachRecyclerView(activityCircleDevicesBinding.layoutDeviceList.rvAlwaysOnDeviceList);
            } else {
                circleAttachDeviceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the map and puts the two current lists under keys 0 and 1, so it stays correct after
     * the lists are swapped for new objects. It is also called from the adapter's constructor.
     */
    protected void getDeviceListHashmap() {
        NtgrLogger.ntgrLog("CircleDeviceActivity", "getDeviceListHashmap");
        deviceListHashMap.clear();
        deviceListHashMap.put(0, currentOnlineDeviceList);
        deviceListHashMap.put(1, currentOfflineDeviceList);
        NtgrLogger.ntgrLog("CircleDeviceActivity", "getDeviceListHashmap deviceListHashMap size: " + deviceListHashMap.size());
        NtgrLogger.ntgrLog("CircleDeviceActivity", "getDeviceListHashmap currentOnlineDeviceList size: " + currentOnlineDeviceList.size());
        NtgrLogger.ntgrLog("CircleDeviceActivity", "getDeviceListHashmap currentOfflineDeviceList size: " + currentOfflineDeviceList.size());
    }

    @Override
    public void showToast(@NonNull final String msg) {
        // Posts to the UI thread so callers on a background thread can show the toast safely.
        runOnUiThread(() -> Toast.makeText(getAppContext(), msg, Toast.LENGTH_LONG).show());
    }

    /**
     * Wizard flow: checks the device limit and then advances the wizard. Standalone flow: sends
     * saveDeviceList to the managed profile, or just closes when nothing was ticked.
     */
    private void saveDevices() {
        NtgrLogger.ntgrLog("CircleDeviceActivity", "saveDevices :" + fromCircleWizard + "::: profile name:" + circleWizardController.getManagedProfile().getName());
        if (fromCircleWizard) {
            // A null wizard device list counts as 0 devices.
            final int devices = circleWizardController.getProfileDeviceList() != null ? circleWizardController.getProfileDeviceList().size() : 0;
            // Only basic profiles have the limit: 21 ticked devices opens the warning screen,
            // while 20 passes through to devicesNext.
            if (circleHelper.isBasicProfile()
                    && devices > 20) {
                navController.cancelProgressDialog();
                navController.openCircleDeviceLimitWarningScreen("");
            } else {
                navController.showProgressDialog(this, getString(R.string.please_wait));
                NtgrLogger.ntgrLog("CircleDeviceActivity", " saveDevices ***** fromCircleWizard-> Devices:size  " + devices);
                circleWizardController.devicesNext();
            }
        } else {
            if (!saveDeviceList.isEmpty()) {
                navController.showProgressDialog(this, getString(R.string.please_wait));
                NtgrLogger.ntgrLog("CircleDeviceActivity", " saveDevices ***** else of fromCircleWizard-> Devices:size  " + saveDeviceList.size());
                // The callback ignores the success list; whether the screen closes or shows a
                // retry alert depends only on the failure list.
                circleHelper.addDevicesToProfile(saveDeviceList, circleWizardController.getManagedProfile().getId(), (successList, failureList) -> handleAddDevicesCallback(failureList));
            } else {
                NtgrLogger.ntgrLog("CircleDeviceActivity", "saveDevices devicelist size is 0");
                finish();
            }
        }
    }

    /**
     * Always clears the progress dialog first. Any failed device, even one, shows a retry alert
     * that dismisses the activity; otherwise the activity finishes.
     */
    private void handleAddDevicesCallback(final List<String> failureList) {
        navController.cancelProgressDialog();
        NtgrLogger.ntgrLog("CircleDeviceActivity", "addDevicesToProfile callCompleted");
        if (!failureList.isEmpty()) {
            NtgrLogger.ntgrLog("CircleDeviceActivity", "addDevicesToProfile callCompleted failed device count: " + failureList.size());
            navController.showAlertPopUpandDismissActivity(this, true, getString(R.string.try_again_msg));
        } else {
            NtgrLogger.ntgrLog("CircleDeviceActivity", "addDevicesToProfile callCompleted success");
            finish();
        }
    }

    /**
     * Group 0 shows online devices and group 1 offline devices, both read from deviceListHashMap.
     * Row selection state is kept in each checkmark view's tag and mirrored in the wizard
     * controller or in saveDeviceList.
     */
    private final class CircleAttachDeviceAdapter extends AbstractExpandableItemAdapter<CircleAttachDeviceAdapter.GroupViewHolder, CircleAttachDeviceAdapter.ChildViewHolder> {
        private LayoutInflater layoutInflater;

        protected CircleAttachDeviceAdapter() {
            // Fills the map before any count is asked for, so the first layout pass sees two
            // groups.
            getDeviceListHashmap();
            setHasStableIds(true);
        }

        @Override
        public int getGroupCount() {
            return deviceListHashMap.size();
        }

        @Override
        public int getChildCount(int groupPosition) {
            List<AttachedDevice> deviceList = deviceListHashMap.get(groupPosition);
            // A group with no list in the map reports zero children.
            return deviceList != null ? deviceList.size() : 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions within a group, as setHasStableIds(true) in the constructor
            // requires ids to be supplied.
            return childPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @NonNull
        @Override
        public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            // The inflater is created on first use and shared by group and child holders.
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.getContext());
            }
            final RowUnmanagedDevicesGroupBinding groupBinding = DataBindingUtil.inflate(layoutInflater, R.layout.row_unmanaged_devices_group, parent, false);
            return new GroupViewHolder(groupBinding);
        }

        @NonNull
        @Override
        public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.getContext());
            }
            final ListItemCircleDeviceBinding childBinding = DataBindingUtil.inflate(layoutInflater, R.layout.list_item_circle_device, parent, false);
            return new ChildViewHolder(childBinding);
        }

        @Override
        public void onBindGroupViewHolder(@NonNull GroupViewHolder groupViewHolder, int groupPosition, int viewType) {
            // A group's header text is hidden when its list is empty, so an empty group shows no
            // title.
            if (groupPosition == 0) {
                groupViewHolder.groupBinding.tvGroupText.setText(getString(R.string.online));
                if (currentOnlineDeviceList.isEmpty())
                    groupViewHolder.groupBinding.tvGroupText.setVisibility(View.GONE);
                else
                    groupViewHolder.groupBinding.tvGroupText.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.groupBinding.tvGroupText.setText(getString(R.string.offline));
                if (currentOfflineDeviceList.isEmpty())
                    groupViewHolder.groupBinding.tvGroupText.setVisibility(View.GONE);
                else
                    groupViewHolder.groupBinding.tvGroupText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onBindChildViewHolder(@NonNull final ChildViewHolder childViewHolder, final int groupPosition, final int childPosition, int viewType) {
            // Each bind reads the list from the map by group position, so rows always reflect the
            // latest lists after notifyDataSetChanged.
            final List<AttachedDevice> deviceList = deviceListHashMap.get(groupPosition);
            if (deviceList != null && deviceList.get(childPosition) != null) {
                final AttachedDevice attachedDevice = deviceList.get(childPosition);
                String macAddress = "";
                if (attachedDevice != null) {
                    childViewHolder.childBinding.deviceTypeCircle.setText(CDManagmentHelper.getBrandWithType(CircleDeviceActivity.this, attachedDevice, CircleUIHelper.isConnectedToGuest(attachedDevice.getConnectionType()), childViewHolder.childBinding.deviceTypeCircle, (int) getResources().getDimension(R.dimen._50dp)));
                    childViewHolder.childBinding.deviceNameCircle.setText(attachedDevice.getName());
                    CircleUIHelper.setConnectedDeviceStatusColor(CircleDeviceActivity.this, attachedDevice, childViewHolder.childBinding.deviceOnlineIcon, childViewHolder.childBinding.deviceTypeCircle);
                    // The MAC stays empty when the device is null; it is the key used below to
                    // decide whether this row starts out ticked.
                    macAddress = attachedDevice.getMacAddress();
                }
                /** Set all items in each list to default icon, not selected**/
                setSelectedUnselectedText(childViewHolder.childBinding.checkmark, false);

                /**
                 * for each device, check if it is already in the selected device list,
                 * if yes, set the checkmark as selected and highlight green
                 */
                if (fromCircleWizard) {
                    // In the wizard flow ticks come from the controller's profile list; a device
                    // is ticked when any entry has the same MAC address.
                    final List<AttachedDevice> profileDeviceList = circleWizardController.getProfileDeviceList();
                    if (profileDeviceList != null && !profileDeviceList.isEmpty()) {
                        for (AttachedDevice attachedDeviceIter : profileDeviceList) {
                            if (attachedDeviceIter.getMacAddress().equals(macAddress)) {
                                setSelectedUnselectedText(childViewHolder.childBinding.checkmark, true);
                                break;
                            }
                        }
                    }
                } else {
                    // Outside the wizard, ticks are restored from saveDeviceList, so rows rebound
                    // after scrolling keep their state.
                    if (!saveDeviceList.isEmpty()) {
                        for (final AttachedDevice attachedDeviceIter : saveDeviceList) {
                            if (attachedDeviceIter.getMacAddress().equals(macAddress)) {
                                setSelectedUnselectedText(childViewHolder.childBinding.checkmark, true);
                                break;
                            }
                        }
                    }
                }
                // The click captures this bind's positions; handleSelectUnselectDevice looks the
                // device up again through the map at click time.
                childViewHolder.childBinding.getRoot().setOnClickListener(view -> handleSelectUnselectDevice(childViewHolder, groupPosition, childPosition));
            }
        }

        /**
         * Manages device selection by:
         * -> SPC Guest Wifi WA
         * -> already selected or unselected
         */
        private void handleSelectUnselectDevice(@NotNull final ChildViewHolder childViewHolder, int groupPosition, int childPosition) {
            // Reads the checkmark tag set by setSelectedUnselectedText to choose between adding
            // and removing the device.
            List<AttachedDevice> deviceList = deviceListHashMap.get(groupPosition);
            if (deviceList != null) {
                AttachedDevice attachedDevice = deviceList.get(childPosition);
                // When the guest Wi-Fi feature check holds for this device, selection is blocked:
                // an analytics event records whether the screen is in update or create mode, and
                // an explanatory dialog is shown instead of changing the tick.
                if (CircleUIHelper.isGuestWifiSpcFeatureEnabled(routerStatusModel.getSerialNumber(), attachedDevice.getConnectionType(), circleHelper.isBasicProfile(), routerStatusModel)) {
                    //Analytics
                    if (circleWizardController.isProfileUpdateMode()) {
                        NtgrEventManager.sendScreenEventWithSource("SPCGuestWifiWorkaround", "update_profile_devices");
                    } else {
                        NtgrEventManager.sendScreenEventWithSource("SPCGuestWifiWorkaround", "create_profile");
                    }
                    navController.showAlertDialog(CircleDeviceActivity.this, getString(R.string.spc_wifi6_guest_workaround_add_device_to_profile_create_mode_message));
                } else {
                    // A tag of "not_selected" ticks the row and records the device; "selected"
                    // unticks it and drops the device. Any other tag only logs.
                    if (childViewHolder.childBinding.checkmark.getTag().equals("not_selected")) {
                        setSelectedUnselectedText(childViewHolder.childBinding.checkmark, true);
                        saveDeviceToSaveList(deviceList.get(childPosition));
                    } else if (childViewHolder.childBinding.checkmark.getTag().equals("selected")) {
                        setSelectedUnselectedText(childViewHolder.childBinding.checkmark, false);
                        removeDeviceFromSaveList(deviceList.get(childPosition));
                    } else {
                        NtgrLogger.ntgrLog("CircleDeviceActivity", "No action required");
                    }
                }
            }
        }

        @Override
        public boolean onCheckCanExpandOrCollapseGroup(@NonNull GroupViewHolder groupViewHolder, int groupPosition, int x, int y, boolean expand) {
            // Returning false stops the user from toggling groups, so both stay in the expanded
            // state set in onCreate.
            return false;
        }

        /**
         * Wizard flow adds the device to the controller; otherwise it goes to saveDeviceList,
         * which saveDevices later sends.
         */
        private void saveDeviceToSaveList(final AttachedDevice bean) {
            if (fromCircleWizard) {
                circleWizardController.addDevice(bean);
            } else {
                saveDeviceList.add(bean);
            }
        }

        private void removeDeviceFromSaveList(final AttachedDevice bean) {
            if (fromCircleWizard) {
                circleWizardController.removeDevice(bean);
            } else {
                // List.remove(Object) removes the first element equal to bean, judged by
                // AttachedDevice's equals.
                saveDeviceList.remove(bean);
            }
        }

        /**
         * Sets selected/unselected images
         */
        private void setSelectedUnselectedText(TextView selectedUnselectedIcon, boolean isSelected) {
            // Sets the icon text, its color and a tag together; the tag is the only state that
            // handleSelectUnselectDevice reads, so the three must stay in step.
            if (isSelected) {
                // The icon text is an HTML string resource rendered with Html.fromHtml.
                selectedUnselectedIcon.setText(Html.fromHtml(getString(R.string.round_tick_icon)));
                selectedUnselectedIcon.setTextColor(getResources().getColor(R.color.accent_green));
                selectedUnselectedIcon.setTag("selected");
            } else {
                selectedUnselectedIcon.setText(Html.fromHtml(getString(R.string.round_deselected_icon)));
                selectedUnselectedIcon.setTextColor(getResources().getColor(R.color.gray4));
                selectedUnselectedIcon.setTag("not_selected");
            }
        }

        public class GroupViewHolder extends RecyclerView.ViewHolder {

            @NonNull
            protected RowUnmanagedDevicesGroupBinding groupBinding;

            public GroupViewHolder(@NonNull final RowUnmanagedDevicesGroupBinding groupBinding) {
                super(groupBinding.getRoot());
                this.groupBinding = groupBinding;
            }
        }

        public class ChildViewHolder extends RecyclerView.ViewHolder {
            @NonNull
            protected ListItemCircleDeviceBinding childBinding;

            public ChildViewHolder(@NonNull final ListItemCircleDeviceBinding childBinding) {
                super(childBinding.getRoot());
                this.childBinding = childBinding;
                // Makes the row root clickable so the listener set in onBindChildViewHolder gets
                // the taps.
                this.childBinding.getRoot().setClickable(true);
            }
        }
    }
}
