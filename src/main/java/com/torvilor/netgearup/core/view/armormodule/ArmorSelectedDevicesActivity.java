package com.torvilor.netgearup.core.view.armormodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.WeakSpotModel;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityCircleDevicesBinding;
import com.torvilor.netgearup.databinding.ListItemCircleDeviceBinding;
import com.torvilor.netgearup.databinding.RowUnmanagedDevicesGroupBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * This  is use for select to scan devices. when user want to start scan of devices this activity will launch
 */
public class ArmorSelectedDevicesActivity extends BaseActivity {
    private final static String TAG = "ArmorSelectedDevicesActivity";
    @NonNull
    protected List<AttachedDevice> managedDevices = new ArrayList<>();
    @NonNull
    protected List<AttachedDevice> unManagedDevices = new ArrayList<>();
    @NonNull
    protected ArrayList<AttachedDevice> saveDeviceList = new ArrayList<>();
    @NonNull
    protected HashMap<Integer, List<AttachedDevice>> deviceListHashMap = new HashMap<>();
    ActivityCircleDevicesBinding activityCircleDevicesBinding;
    @NonNull
    private List<AttachedDevice> onlineDeviceList = new ArrayList<>();
    private RecyclerViewExpandableItemManager recyclerViewExpandableItemManager;
    private SelectDeviceAdapter selectDeviceAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set orbi or nighthawk theme with no title bar
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        // Inflated after setTheme so the views pick up the chosen theme.
        activityCircleDevicesBinding = DataBindingUtil.setContentView(this, R.layout.activity_circle_devices);

        // Passing savedInstanceState lets the manager restore its expansion state after
        // recreation.
        recyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(savedInstanceState);
        //expand all groups at start
        recyclerViewExpandableItemManager.setDefaultGroupsExpandedState(true);

        // make sure the router id is initialized
        ArmorUtils.checkRouterIdInitialized(routerStatusModel);

        initViews();

    }

    private void initViews() {
        NtgrLogger.ntgrLog(TAG, "initViews");
        int colorAccent = ProductTypeUtils.isOrbi() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.nighthawk_blue);

        activityCircleDevicesBinding.swipeRefreshLayout.setEnabled(false);
        activityCircleDevicesBinding.layoutDeviceList.btnSave.setText(getString(R.string.start_scan));
        activityCircleDevicesBinding.circleHeader.rightBtn.setVisibility(View.VISIBLE);
        activityCircleDevicesBinding.circleHeader.rightBtn.setText(R.string.select_all);
        activityCircleDevicesBinding.circleHeader.title.setText(getString(R.string.select_devices));
        activityCircleDevicesBinding.circleHeader.title.setTextColor(getResources().getColor(R.color.netgear_black));
        activityCircleDevicesBinding.circleHeader.backBtn.setTextColor(getResources().getColor(R.color.gray5));
        activityCircleDevicesBinding.circleHeader.rightBtn.setTextColor(colorAccent);
        activityCircleDevicesBinding.layoutDeviceList.tvAlwaysOnDeviceList.setVisibility(View.GONE);
        activityCircleDevicesBinding.layoutDeviceList.tvDevicesDesc.setText(getString(R.string.select_devices_desc));

        //disable save btn when no device is selected
        disableSaveBtn();

        updateLists();

        setListeners();
    }

    protected void enableSaveBtn() {
        activityCircleDevicesBinding.layoutDeviceList.btnSave.setAlpha(1.0f);
        activityCircleDevicesBinding.layoutDeviceList.btnSave.setEnabled(true);
    }

    protected void disableSaveBtn() {
        activityCircleDevicesBinding.layoutDeviceList.btnSave.setAlpha(0.5f);
        activityCircleDevicesBinding.layoutDeviceList.btnSave.setEnabled(false);
    }

    private void setListeners() {
        //listener for start scan btn
        activityCircleDevicesBinding.layoutDeviceList.btnSave.setOnClickListener(view -> saveDevices());

        //listener for back btn action
        activityCircleDevicesBinding.circleHeader.backBtn.setOnClickListener(view -> onBackPressed());

        //listener to select all and unselect all devices
        activityCircleDevicesBinding.circleHeader.rightBtn.setOnClickListener(view -> selectUnselectAll());
    }

    /**
     * returns the ids of the selected devices and the online device count as result and finishes
     */
    private void saveDevices() {
        NtgrLogger.ntgrLog(TAG, "saveDevices");
        Intent intent = new Intent();
        ArrayList<String> deviceIds = new ArrayList<>();
        for (AttachedDevice attachedDevice : saveDeviceList) {
            // An id can still be empty if the reload on selection did not supply one.
            deviceIds.add(attachedDevice.getDeviceId());
        }
        intent.putStringArrayListExtra("deviceIds", deviceIds);
        // count is the number of online devices, not the number selected. With 5 online and 2
        // selected, deviceIds holds 2 ids and count is 5.
        intent.putExtra("count", onlineDeviceList.size());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * This method is used to de-select or select the all the device in filter
     */
    private void selectUnselectAll() {
        NtgrLogger.ntgrLog(TAG, "selectUnselectAll " + activityCircleDevicesBinding.circleHeader.rightBtn.getText() + "::" + saveDeviceList.size());
        // Same rule as the header label in onBindChildViewHolder. For example, 5 of 5 selected
        // clears the selection, and anything fewer selects everything.
        if (saveDeviceList.size() == managedDevices.size() + unManagedDevices.size()) {
            deSelectAllDevices();
            activityCircleDevicesBinding.circleHeader.rightBtn.setText(R.string.select_all);
        } else {
            selectAllDevices();
            activityCircleDevicesBinding.circleHeader.rightBtn.setText(R.string.cancel);
        }
    }

    /**
     * Loads the online devices and shows them, or shows the no devices view when there are none
     */
    private void updateLists() {
        // fetch the updated list of devices
        onlineDeviceList = CDManagmentHelper.sortFilterConnectedDevices(3,
                CDManagmentHelper.sortCirlceConnectedDevices("A-Z",
                        CDManagmentHelper.getOnlineDevices(routerStatusModel, localStorageModel))
        );

        // With no online devices no adapter is created. selectDeviceAdapter stays null, and the
        // right button is hidden so select all cannot be reached.
        if (!onlineDeviceList.isEmpty()) {
            categorizeDevices(onlineDeviceList);
            getDeviceListHashmap();
            setDeviceListRecyclerView();
        } else {
            NtgrLogger.ntgrLog(TAG, "online device count is zero");
            activityCircleDevicesBinding.circleHeader.rightBtn.setVisibility(View.GONE);
            activityCircleDevicesBinding.layoutDeviceList.tvDevicesDesc.setVisibility(View.GONE);
            activityCircleDevicesBinding.tvNoDevicesFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * if a selected device has an empty device id we call this method to reload the devices with updated device ids
     */
    protected void updateDeviceList() {

        NtgrLogger.ntgrLog(TAG, " updateDeviceList this method call was done because we got empty device id ");
        ArmorUtils.checkRouterIdInitialized(routerStatusModel); // make sure router id is initialized
        // This must be the same fetch, sort and filter pipeline as in updateLists. Otherwise a
        // childPosition captured in a click listener would point at a different device after the
        // reload.
        onlineDeviceList = CDManagmentHelper.sortFilterConnectedDevices(3,
                CDManagmentHelper.sortCirlceConnectedDevices("A-Z",
                        CDManagmentHelper.getOnlineDevices(routerStatusModel, localStorageModel))
        );

        if (!onlineDeviceList.isEmpty()) {
            // categorizeDevices only appends, so the lists are emptied first. Without this, every
            // device would appear twice.
            managedDevices.clear();
            unManagedDevices.clear();
            categorizeDevices(onlineDeviceList);
            getDeviceListHashmap();

        }
    }

    /**
     * Maps group position 0 to the managed devices and group position 1 to the unmanaged devices
     */
    protected void getDeviceListHashmap() {
        NtgrLogger.ntgrLog(TAG, "getDeviceListHashmap");
        deviceListHashMap.clear();
        deviceListHashMap.put(0, managedDevices);
        deviceListHashMap.put(1, unManagedDevices);
        NtgrLogger.ntgrLog(TAG, "getDeviceListHashmap deviceListHashMap size: " + deviceListHashMap.size());
        NtgrLogger.ntgrLog(TAG, "getDeviceListHashmap managedDevices size: " + managedDevices.size());
        NtgrLogger.ntgrLog(TAG, "getDeviceListHashmap unManagedDevices size: " + unManagedDevices.size());
    }

    /**
     * Sets up the Recycler view for the devices
     */
    private void setDeviceListRecyclerView() {
        NtgrLogger.ntgrLog(TAG, "setDeviceListRecyclerView");
        // Always true once getDeviceListHashmap has run, which is the only path here.
        if (deviceListHashMap.size() > 0) {
            activityCircleDevicesBinding.layoutDeviceList.rvAlwaysOnDeviceList.setLayoutManager(new LinearLayoutManager(this));
            selectDeviceAdapter = new SelectDeviceAdapter();
            RecyclerView.Adapter wrappedAdapter = recyclerViewExpandableItemManager.createWrappedAdapter(selectDeviceAdapter);
            activityCircleDevicesBinding.layoutDeviceList.rvAlwaysOnDeviceList.setAdapter(wrappedAdapter);
            recyclerViewExpandableItemManager.attachRecyclerView(activityCircleDevicesBinding.layoutDeviceList.rvAlwaysOnDeviceList);
        }
    }

    /**
     * categorize the devices as per their device type. Devices whose type matches one of the localized
     * managed device types are put in the managed devices list and rest of the devices are put in the unmanaged devices list.
     *
     * @param deviceList the list of the online devices
     */
    private void categorizeDevices(@NonNull List<AttachedDevice> deviceList) {
        NtgrLogger.ntgrLog(TAG, "categorizeDevices");
        String[] managedDeviceArray = getResources()
                .getStringArray(R.array.array_managed_devices);
        // Device types are compared with the localized names, so the result depends on the current
        // locale's strings.
        String localizedDeviceTypeAr[] = CDManagmentHelper.getLocalizedDeviceTypeAr(this,
                routerStatusModel, managedDeviceArray);

        int localizedDeviceTypeArSize = localizedDeviceTypeAr.length;

        NtgrLogger.ntgrLog(TAG, "categorizeDevices -> devicelist size: " + deviceList.size() + ": array size:" + localizedDeviceTypeArSize);
        // A device lands in managedDevices on its first matching localized type. Null entries are
        // skipped and go into neither list.
        for (AttachedDevice device : deviceList) {
            boolean isManaged = false;
            for (int j = 0; j < localizedDeviceTypeArSize; j++) {
                if (device != null)
                    if (device.getDeviceType().equals(localizedDeviceTypeAr[j])) {
                        // found the first match
                        NtgrLogger.ntgrLog(TAG, "categorizeDevices -> managed device found" + device.getName());
                        managedDevices.add(device);
                        isManaged = true;
                        break;
                    }
            }
            if (!isManaged && device != null) {
                NtgrLogger.ntgrLog(TAG, "categorizeDevices-> unmanaged device found" + device.getName());
                unManagedDevices.add(device);
            }
        }
    }

    /**
     * Adds all the devices to the list of devices to scan
     */
    private void selectAllDevices() {
        NtgrLogger.ntgrLog(TAG, "selectAllDevices");

        //clear the current selection
        saveDeviceList.clear();

        //all the devices in the managed devices and in unmanaged devices are added to the devices list
        saveDeviceList.addAll(managedDevices);
        saveDeviceList.addAll(unManagedDevices);

        //enable save btn
        enableSaveBtn();

        // Null when there were no online devices and no adapter was created.
        if (selectDeviceAdapter != null) {
            selectDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes all the devices from the list of devices to scan
     */
    private void deSelectAllDevices() {
        NtgrLogger.ntgrLog(TAG, "deSelectAllDevices");

        //clear the current selection
        saveDeviceList.clear();

        //disable the save and scan btn
        disableSaveBtn();

        // Null when there were no online devices and no adapter was created.
        if (selectDeviceAdapter != null) {
            selectDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Two fixed groups, managed then unmanaged, whose rows toggle membership in saveDeviceList.
     */
    private final class SelectDeviceAdapter extends AbstractExpandableItemAdapter<SelectDeviceAdapter.GroupViewHolder, SelectDeviceAdapter.ChildViewHolder> {
        private LayoutInflater layoutInflater;

        protected SelectDeviceAdapter() {
            // Rebuilds the map from the current lists, so group 0 is always managed and group 1
            // always unmanaged.
            getDeviceListHashmap();
            // Stable ids are required by the expandable item manager.
            setHasStableIds(true); // this is required for expandable feature.
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, so they stay stable only while the list order does not
            // change between binds.
            return childPosition;
        }

        @Override
        public int getGroupCount() {
            // The map always holds two entries after getDeviceListHashmap, so there are always two
            // groups. An empty group stays in place and only its header text is hidden.
            return deviceListHashMap.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getChildCount(int groupPosition) {
            List<AttachedDevice> deviceList = deviceListHashMap.get(groupPosition);
            return deviceList != null ? deviceList.size() : 0;
        }

        @NonNull
        @Override
        public GroupViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.getContext());
            }
            RowUnmanagedDevicesGroupBinding unmanagedDevicesGroupBinding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.row_unmanaged_devices_group, null, false);
            return new GroupViewHolder(unmanagedDevicesGroupBinding);
        }

        @NonNull
        @Override
        public ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.getContext());
            }
            ListItemCircleDeviceBinding listItemCircleDeviceBinding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.list_item_circle_device, null, false);
            return new ChildViewHolder(listItemCircleDeviceBinding);
        }

        @Override
        public void onBindGroupViewHolder(@NonNull GroupViewHolder holder, int groupPosition, int viewType) {
            // Group 0 is the managed list and every other position is the unmanaged list, matching
            // the keys in getDeviceListHashmap.
            if (groupPosition == 0) {
                holder.groupBinding.tvGroupText.setText(getString(R.string.mobile_devices, managedDevices.size()));
                if (managedDevices.isEmpty()) {
                    holder.groupBinding.tvGroupText.setVisibility(View.GONE);
                } else
                    holder.groupBinding.tvGroupText.setVisibility(View.VISIBLE);
            } else {
                holder.groupBinding.tvGroupText.setText(getString(R.string.smarthome_devices, unManagedDevices.size()));
                if (unManagedDevices.isEmpty()) {
                    holder.groupBinding.tvGroupText.setVisibility(View.GONE);
                } else
                    holder.groupBinding.tvGroupText.setVisibility(View.VISIBLE);

            }
        }

        /**
         * This method is use to update checkmark, vulnerability text, name and device type image of the device,
         * the header and save buttons, and the click action that selects or unselects the device
         */
        @Override
        public void onBindChildViewHolder(@NonNull final SelectDeviceAdapter.ChildViewHolder holder, final int groupPosition, final int childPosition, int viewType) {
            final List<AttachedDevice> deviceList = deviceListHashMap.get(groupPosition);
            if (deviceList != null) {
                if (deviceList.get(childPosition) != null) {
                    AttachedDevice attachedDevice = deviceList.get(childPosition);
                    if (attachedDevice != null) {
                        NtgrLogger.ntgrLog(TAG, "current device :" + attachedDevice.getName() + "::" + attachedDevice.getCdStatus());
                        holder.childBinding.deviceTypeCircle.setText(getVulnerabilityText(attachedDevice.getWeakSpotModel()));
                        holder.childBinding.deviceNameCircle.setText(attachedDevice.getName());
                        holder.childBinding.connectedDeviceImage.setVisibility(View.VISIBLE);
                        CircleUIHelper.updateDeviceTypeImage(ArmorSelectedDevicesActivity.this, routerStatusModel, holder.childBinding.connectedDeviceImage, attachedDevice);
                        CircleUIHelper.setConnectedDeviceStatusColor(ArmorSelectedDevicesActivity.this, attachedDevice, holder.childBinding.deviceOnlineIcon, null);

                        // Reset to unselected before the lookup, because view holders are
                        // recycled. Without it, a reused row would keep the previous device's
                        // checkmark and tag.
                        setSelectedUnselectedText(holder.childBinding.checkmark, false);
                        //check if current device is already in list of selected device then show it as selected
                        for (AttachedDevice device : saveDeviceList) {
                            // Rows are matched to the selection by MAC address rather than by
                            // object. A device selected before updateDeviceList replaced the list
                            // objects still shows as checked.
                            if (device.getMacAddress().equals(attachedDevice.getMacAddress())) {
                                setSelectedUnselectedText(holder.childBinding.checkmark, true);
                                break;
                            }
                        }
                    }
                }

                // Selection counts as "all" when its size equals both groups combined. With 3
                // managed and 2 unmanaged devices, 5 selected shows cancel and 4 shows select all.
                if (saveDeviceList.size() == managedDevices.size() + unManagedDevices.size()) {
                    activityCircleDevicesBinding.circleHeader.rightBtn.setText(R.string.cancel);
                } else {
                    activityCircleDevicesBinding.circleHeader.rightBtn.setText(R.string.select_all);
                }

                // The save button follows the selection on every bind, enabled only while at least
                // one device is selected.
                if (saveDeviceList.isEmpty()) {
                    disableSaveBtn();
                } else {
                    enableSaveBtn();
                }

                holder.childBinding.getRoot().setOnClickListener(view -> {
                    // The checkmark tag written by setSelectedUnselectedText is the only selection
                    // state the click reads. A tag that is neither "selected" nor "not_selected"
                    // leaves the selection unchanged.
                    if (holder.childBinding.checkmark.getTag().equals("not_selected")) {
                        AttachedDevice tappedDevice = deviceList.get(childPosition);
                        //deviceId can be empty, so we are calling this method to get that deviceId
                        if (tappedDevice != null && TextUtils.isEmpty(tappedDevice.getDeviceId())) {
                            // updateDeviceList clears and refills managedDevices and
                            // unManagedDevices in place, and the online devices can have changed
                            // since this row was bound, so the refreshed entry, which can now carry
                            // a device id, is found again by MAC address. If the reload finds no
                            // online devices or not this one, the tapped entry is added.
                            updateDeviceList();
                            for (AttachedDevice device : onlineDeviceList) {
                                if (device != null && device.getMacAddress().equals(tappedDevice.getMacAddress())) {
                                    tappedDevice = device;
                                    break;
                                }
                            }
                        }
                        saveDeviceList.add(tappedDevice);
                        // Rebinding every row recomputes the checkmarks, the select all / cancel
                        // label and the save button state.
                        notifyDataSetChanged();
                    } else if (holder.childBinding.checkmark.getTag().equals("selected")) {
                        // Removed by the MAC comparison used to draw the checkmark: after a reload
                        // the saved entry can be another object for the same device.
                        saveDeviceList.removeIf(device -> device.getMacAddress().equals(deviceList.get(childPosition).getMacAddress()));
                        notifyDataSetChanged();
                    } else {
                        NtgrLogger.ntgrLog(TAG, " No action required");
                    }
                });
            }

        }

        /**
         * this method is use to set checked or unchecked icon and also set text color
         *
         * @param selectedUnselectedText the checkmark view
         * @param isSelected             whether the device is selected
         */
        private void setSelectedUnselectedText(@NonNull TextView selectedUnselectedText, boolean isSelected) {
            if (isSelected) {
                selectedUnselectedText.setText(Html.fromHtml(getString(R.string.round_tick_icon)));
                selectedUnselectedText.setTextColor(getResources().getColor(R.color.accent_green));
                selectedUnselectedText.setTag("selected");
            } else {
                selectedUnselectedText.setText(Html.fromHtml(getString(R.string.round_deselected_icon)));
                selectedUnselectedText.setTextColor(getResources().getColor(R.color.gray4));
                selectedUnselectedText.setTag("not_selected");
            }
        }

        /**
         * this method returns the vulnerability text of a device: vulnerabilities found,
         * the time of the last check, or not scanned
         *
         * @param weakSpotModel the scan result of the device
         * @return the text to show
         */
        private String getVulnerabilityText(@Nullable WeakSpotModel weakSpotModel) {
            // Any non-empty summary reports vulnerabilities found. An empty or missing summary
            // shows the last check time, and no result at all shows not scanned.
            if (weakSpotModel != null && weakSpotModel.getResult() != null) {
                if (weakSpotModel.getResult().getSummary() != null && weakSpotModel.getResult().getSummary().size() > 0) {
                    return getString(R.string.vuln_found);
                } else {
                    // The timestamp is turned into a GMT date string first, then formatted with
                    // the locale's time format.
                    String gmtTime = DateUtils.getDateStringInGMT(weakSpotModel.getResult().getLastSummaryTimestamp());
                    NtgrLogger.ntgrLog(TAG, "GMT time is:" + gmtTime);
                    String lastScanTime = DateUtils.getFormattedDate(gmtTime,
                            getString(R.string.date_format_yyyy_mm_dd), DateUtils.getTimeFormatAccordingToLocal(Locale.getDefault(), true));
                    return getString(R.string.last_check, lastScanTime);
                }
            }
            return getString(R.string.not_scanned);
        }

        @Override
        public boolean onCheckCanExpandOrCollapseGroup(@NonNull SelectDeviceAdapter.GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
            // Groups never collapse on tap. Together with the default expanded state, every device
            // row stays visible.
            return false;
        }

        public class GroupViewHolder extends RecyclerView.ViewHolder {
            protected final RowUnmanagedDevicesGroupBinding groupBinding;

            public GroupViewHolder(@NonNull RowUnmanagedDevicesGroupBinding rowUnmanagedBinding) {
                super(rowUnmanagedBinding.getRoot());
                this.groupBinding = rowUnmanagedBinding;
            }
        }

        public class ChildViewHolder extends RecyclerView.ViewHolder {
            protected final ListItemCircleDeviceBinding childBinding;

            public ChildViewHolder(@NonNull ListItemCircleDeviceBinding listItemBinding) {
                super(listItemBinding.getRoot());
                this.childBinding = listItemBinding;
                // Makes the whole row respond to the selection click listener set in
                // onBindChildViewHolder.
                listItemBinding.getRoot().setClickable(true);
            }
        }


    }
}
