/*
 * Shows the user's devices in an expandable list with two groups and lets each row be toggled.
 * Group 0 holds unmanaged devices plus home smart devices, and group 1 holds home non-smart
 * devices. Each tap updates one of two pending lists: home devices chosen to become unmanaged, or
 * unmanaged devices chosen to go back to home. On save, the profile ids are resolved and up to two
 * sequential addDevicesToProfile calls run, with a one second gap between them. The failure count
 * from the first call is carried into the second, and together they decide whether the host
 * activity finishes or shows a try-again alert.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleUnmanagedDevicesActivity;
import com.torvilor.netgearup.databinding.FragmentCircleUmdeviceListBinding;
import com.torvilor.netgearup.databinding.RowCircleDmDevicelistBinding;
import com.torvilor.netgearup.databinding.RowUnmanagedDevicesGroupBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CircleUMDeviceListFragment extends CircleBaseFragment<FragmentCircleUmdeviceListBinding>{

    /**
     * Set in onAttach by casting the host context, so a host of any other type throws
     * ClassCastException there. Most uses check it for null first.
     */
    @Nullable
    protected CircleUnmanagedDevicesActivity parentActivity;
    /**
     * Key 0 is the suggested group and key 1 is the unknown group. getGroupCount returns the map
     * size, so these keys double as group positions.
     */
    @NonNull
    protected HashMap<Integer, List<AttachedDevice>> deviceListHashMap = new HashMap<>();
    /**
     * Refilled from the router's attached devices by getHomeDeviceList, then sorted and placed
     * directly as group 1 by getDeviceListHashmap.
     */
    @NonNull
    private List<AttachedDevice> homeNonSmartDeviceList = new ArrayList<>();
    /**
     * Refilled by getHomeDeviceList and merged into the group 0 list together with the activity's
     * unmanaged devices.
     */
    @NonNull
    private List<AttachedDevice> homeSmartDeviceList = new ArrayList<>();
    /**
     * Home-profile devices the user toggled on. On save they are sent to the unmanaged profile
     * first.
     */
    @NonNull
    protected List<AttachedDevice> selectedHomeDeviceList = new ArrayList<>();
    /**
     * Unmanaged devices the user toggled off. On save they are sent to the home profile, after the
     * first step if one runs.
     */
    @NonNull
    protected List<AttachedDevice> deselectedUnmanagedDeviceList = new ArrayList<>();
    /**
     * Resolved only on save. It keeps its initial value if no profile in the router's list passes
     * the home check.
     */
    @NonNull
    private String homeProfileId = "";
    /**
     * Resolved only on save. It keeps its initial value if no profile passes the unmanaged check.
     */
    @NonNull
    private String unmanagedProfileId = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        parentActivity = (CircleUnmanagedDevicesActivity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_umdevice_list;
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Reports that the screen opened, under the same screen name used by the save and toggle
        // events.
        NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_AlwaysOnList", "started");

        // Order matters: the home lists must be filled before getDeviceListHashmap reads them.
        // Both calls rely on parentActivity, which onAttach sets before this method runs.
        getHomeDeviceList();
        getDeviceListHashmap();

        // The saved state is passed on so the expandable item manager can restore its state.
        setDeviceListRecyclerView(savedInstanceState);

        getBinding().btnSave.setOnClickListener(view -> {
            NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_AlwaysOnList", "cta_save");
            // Profile ids are looked up at click time from the current profile list, so the move
            // uses whatever profiles exist at that moment.
            getHomeAndUnmanagedProfileId();
            addHomeDevicesToUnmanaged();
        });

        return getBinding().getRoot();
    }

    /**
     * this method will get the profile id of home and unmanaged devices profiles
     */
    private void getHomeAndUnmanagedProfileId() {
        if (routerStatusModel.getPcProfileList() != null) {
            // There is no break, so if several profiles match a check, the last match wins. One
            // profile can set both ids if both helper checks accept it.
            for (Profile p : routerStatusModel.getPcProfileList()) {
                if (CDManagmentHelper.isUnmanagedProfile(p)) {
                    unmanagedProfileId = p.getId();
                }
                if (CDManagmentHelper.isHomeProfile(p)) {
                    homeProfileId = p.getId();
                }
            }
        }
    }

    /**
     * this method will first add the devices to unmanaged device profile from home.
     * and once that call completes it calls {@link this#addUnmanagedDevicestoHomeWithDelay(int)},
     * which waits 1 second before continuing.
     * <p>
     * if there is no devices in {@link this#selectedHomeDeviceList}, then it will directly call {@link this#addUnmanagedDevicestoHome(int)}
     */
    private void addHomeDevicesToUnmanaged() {
        NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "addHomeDevicesToUnmanaged");
        // Three cases: home selections trigger the full two-step move, unmanaged deselections
        // alone skip to step two, and with neither nothing is sent, no dialog appears and the
        // screen stays open.
        if (!selectedHomeDeviceList.isEmpty()) {
            if (parentActivity != null)
                navController.showProgressDialog(parentActivity, getString(R.string.please_wait));
            // The callback gets the MAC lists of successes and failures. Only the failure count is
            // passed on, so step two can still report a step-one failure.
            circleHelper.addDevicesToProfile(selectedHomeDeviceList, unmanagedProfileId, (attachDeviceMacAddressList, attachDeviceMacAddressFailureList) -> {
                NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "addHomeDevicesToUnmanaged callCompleted");
                for (AttachedDevice device : selectedHomeDeviceList) {
                    // Every selected device is reset locally, including any whose MAC appears in
                    // the failure list.
                    device.setCdBlockedStatus(0);
                }
                // For example, 3 selected devices with 1 failed MAC pass 1, which later forces the
                // try-again alert even if step two succeeds.
                addUnmanagedDevicestoHomeWithDelay(attachDeviceMacAddressFailureList.size());
            });
        } else if (!deselectedUnmanagedDeviceList.isEmpty()) {
            if (parentActivity != null)
                navController.showProgressDialog(parentActivity, getString(R.string.please_wait));
            // Zero because no step-one call ran, so no step-one failures exist.
            addUnmanagedDevicestoHome(0);
        } else {
            NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "No action required");
        }
    }

    /**
     * this method will add a delay of 1 second, after that it will call {@link this#addUnmanagedDevicestoHome(int)}
     *
     * @param addHomeDeviceToUnmanagedFailureListSize : size of the failure devices when add devices from home to unmanaged profile
     */
    private void addUnmanagedDevicestoHomeWithDelay(int addHomeDeviceToUnmanagedFailureListSize) {
        // The no-argument Handler posts to the Looper of the thread that builds it, which is the
        // thread running the step-one callback.
        Handler handler = new Handler();
        // Step two starts 1000 ms after step one finishes, never concurrently with it.
        handler.postDelayed((Runnable) () -> {
            addUnmanagedDevicestoHome(addHomeDeviceToUnmanagedFailureListSize);
        }, 1000);
    }

    /**
     * this method will add the devices from unmanaged profile to home profile and at last finish the activity.
     *
     * @param addHomeDeviceToUnmanagedFailureListSize : size of the failure devices when add devices from home to unmanaged profile
     */
    private void addUnmanagedDevicestoHome(int addHomeDeviceToUnmanagedFailureListSize) {
        NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "addUnmanagedDevicestoHome");
        // Step two runs only when there are unmanaged devices to return. Otherwise the outcome
        // depends solely on the step-one failure count.
        if (!deselectedUnmanagedDeviceList.isEmpty()) {
            circleHelper.addDevicesToProfile(deselectedUnmanagedDeviceList,
                    homeProfileId,
                    (attachDeviceMacAddressList, attachDeviceMacAddressFailureList) ->
                            handleAddDevicesCallback(addHomeDeviceToUnmanagedFailureListSize, attachDeviceMacAddressFailureList));
        } else {
            // With no second call, this branch closes the dialog itself, because
            // handleAddDevicesCallback will not run to do it.
            navController.cancelProgressDialog();
            // This local copy shadows the field, so the null check and the finish call use one
            // stable reference.
            Activity parentActivity = this.parentActivity;
            if (parentActivity != null) {
                // Any step-one failure shows the try-again popup, which also dismisses the
                // activity. A count of 0 simply finishes it.
                if (addHomeDeviceToUnmanagedFailureListSize > 0) {
                    NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "addHomeDeviceToUnmanagedFailureList count: " + addHomeDeviceToUnmanagedFailureListSize);
                    navController.showAlertPopUpandDismissActivity(this.parentActivity, true, getString(R.string.try_again_msg));
                } else {
                    parentActivity.finish();
                }
            }
        }
    }

    /**
     * this method will handle the callback of addDeviceToProfile and finish the activity.
     *
     * @param addHomeDeviceToUnmanagedFailureListSize : size of the failure devices when add devices from home to unmanaged profile
     * @param attachDeviceMacAddressFailureList  : list of the mac address which is not added to profile
     */
    private void handleAddDevicesCallback(int addHomeDeviceToUnmanagedFailureListSize, @NonNull List<String> attachDeviceMacAddressFailureList) {
        navController.cancelProgressDialog();
        NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "addDevicesToProfile callCompleted");
        if (parentActivity != null) {
            // Success needs both steps clean. For example, step one with 0 failures and step two
            // with 2 failed MACs takes the alert branch. Step one with 1 failure takes it even
            // when step two has none.
            if (attachDeviceMacAddressFailureList.isEmpty() && addHomeDeviceToUnmanagedFailureListSize <= 0) {
                NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "addDevicesToProfile callCompleted success");
                parentActivity.finish();
            } else {
                NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "addDevicesToProfile callCompleted addUnmanagedDevicestoHome failed device count: " + attachDeviceMacAddressFailureList.size());
                NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "addDevicesToProfile callCompleted addHomeDevicestoUnmanaged failed device count: " + addHomeDeviceToUnmanagedFailureListSize);
                navController.showAlertPopUpandDismissActivity(parentActivity, true, getString(R.string.try_again_msg));
            }
        }
    }

    /**
     * if devices are available for unmanage then populate in recyclerview else display no devices found
     *
     * @param savedInstanceState previous instance if saved
     */
    private void setDeviceListRecyclerView(Bundle savedInstanceState) {
        NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "setDeviceListRecyclerView");
        boolean hasDevices = false;
        // getDeviceListHashmap always stores both keys, so the map size is always 2. That is why
        // the contents of each list are checked here instead of the size.
        for (List<AttachedDevice> devices : deviceListHashMap.values()) {
            if (devices != null && !devices.isEmpty())
                hasDevices = true;
        }
        if (hasDevices) {
            getBinding().rvAlwaysOnDeviceList.setVisibility(View.VISIBLE);
            getBinding().tvNoDeviceFound.setVisibility(View.GONE);
            getBinding().rvAlwaysOnDeviceList.setLayoutManager(new LinearLayoutManager(parentActivity));
            // Expanded states are restored from savedInstanceState when present, and groups
            // default to expanded.
            RecyclerViewExpandableItemManager recyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(savedInstanceState);
            recyclerViewExpandableItemManager.setDefaultGroupsExpandedState(true);
            // Building the adapter rebuilds the map and empties both pending lists, so a fresh
            // adapter starts with no choices.
            RecyclerView.Adapter adapter = new CircleUnmanagedDeviceAdapter();
            // The wrapped adapter, not the raw one, must be set on the RecyclerView, followed by
            // attachRecyclerView, for expandable groups to work.
            RecyclerView.Adapter wrappedAdapter = recyclerViewExpandableItemManager.createWrappedAdapter(adapter);
            getBinding().rvAlwaysOnDeviceList.setAdapter(wrappedAdapter);
            recyclerViewExpandableItemManager.attachRecyclerView(getBinding().rvAlwaysOnDeviceList);
        } else {
            getBinding().rvAlwaysOnDeviceList.setVisibility(View.GONE);
            getBinding().tvNoDeviceFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * this method will add the home profile devices to homeNonSmartDeviceList and homeSmartDeviceList
     */
    private void getHomeDeviceList() {
        NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "getHomeDeviceList");
        // Clearing first lets repeated calls replace the lists instead of appending duplicates.
        homeNonSmartDeviceList.clear();
        homeSmartDeviceList.clear();
        if (routerStatusModel.getAttachedDevices() != null) {
            for (AttachedDevice device : routerStatusModel.getAttachedDevices()) {
                // Without a host activity no device is classified, so both lists stay empty.
                if (parentActivity != null) {
                    // The two checks are separate ifs, not an else-if, so a device goes into each
                    // list whose helper check accepts it.
                    if (CDManagmentHelper.isHomeProfileNonSmartDevice(device, parentActivity))
                        homeNonSmartDeviceList.add(device);
                    if (CDManagmentHelper.isHomeProfileSmartDevice(device, parentActivity))
                        homeSmartDeviceList.add(device);
                }
            }
        }
        NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "getHomeDeviceList, homeNonSmartDeviceList size: " + homeNonSmartDeviceList.size() + ", homeSmartDeviceList size: " + homeSmartDeviceList.size());
    }

    /**
     * this method will add two categories of devices into the deviceListHashMap
     * first will be suggested devices where it will add the home smart profile device and unmanaged device list
     * second will be unknown devices where it will add the home non smart profile device
     */
    protected void getDeviceListHashmap() {
        NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "getDeviceListHashmap");
        // A new list is created on each call, so group 0 gets a fresh instance. Group 1 reuses
        // homeNonSmartDeviceList, which is sorted in place.
        List<AttachedDevice> suggestedDevicesList = new ArrayList<>();
        if (parentActivity != null)
            suggestedDevicesList.addAll(parentActivity.getUnmanagedDeviceList());

        suggestedDevicesList.addAll(homeSmartDeviceList);
        deviceListHashMap.clear();
        if (!suggestedDevicesList.isEmpty())
            Collections.sort(suggestedDevicesList, (device1, device2) -> device1.getName().compareToIgnoreCase(device2.getName()));
        // Both keys are stored even when their lists are empty, which keeps the group count at 2
        // and the headers showing counts of 0.
        deviceListHashMap.put(0, suggestedDevicesList);

        if (!homeNonSmartDeviceList.isEmpty())
            Collections.sort(homeNonSmartDeviceList, (device1, device2) -> device1.getName().compareToIgnoreCase(device2.getName()));
        deviceListHashMap.put(1, homeNonSmartDeviceList);
        NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "getDeviceListHashmap deviceListHashMap size: " + deviceListHashMap.size());
        NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "getDeviceListHashmap unmanageddevicelist size: " + parentActivity.getUnmanagedDeviceList().size());
        NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "getDeviceListHashmap homeNonSmartDeviceList size: " + homeNonSmartDeviceList.size());
        NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "getDeviceListHashmap homeSmartDeviceList size: " + homeSmartDeviceList.size());
    }

    /**
     * Reads and changes the outer fragment's map and pending lists directly, not copies of them.
     */
    private final class CircleUnmanagedDeviceAdapter extends AbstractExpandableItemAdapter<CircleUnmanagedDeviceAdapter.GroupViewHolder, CircleUnmanagedDeviceAdapter.ChildViewHolder> {

        private LayoutInflater layoutInflater;

        protected CircleUnmanagedDeviceAdapter() {
            // Rebuilds the map from the current home lists and the activity's unmanaged list. It
            // does not refresh the home lists themselves.
            getDeviceListHashmap();
            // Ids come from positions: the group id is groupPosition and the child id is
            // childPosition.
            setHasStableIds(true);
            selectedHomeDeviceList.clear();
            deselectedUnmanagedDeviceList.clear();
        }

        @Override
        public int getGroupCount() {
            return deviceListHashMap.size();
        }

        @Override
        public int getChildCount(int groupPosition) {
            // A missing key gives 0 children instead of a NullPointerException.
            List<AttachedDevice> attachedOrBlockedDevices = deviceListHashMap.get(groupPosition);
            return attachedOrBlockedDevices != null ? attachedOrBlockedDevices.size() : 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @NonNull
        @Override
        public GroupViewHolder onCreateGroupViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // The inflater is created once from the first parent's context and reused for every
            // later row.
            if (layoutInflater == null)
                layoutInflater = LayoutInflater.from(viewGroup.getContext());
            RowUnmanagedDevicesGroupBinding rowUnmanagedDevicesGroupBinding = DataBindingUtil.inflate(layoutInflater, R.layout.row_unmanaged_devices_group, viewGroup, false);
            return new GroupViewHolder(rowUnmanagedDevicesGroupBinding);
        }

        @NonNull
        @Override
        public ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            if (layoutInflater == null)
                layoutInflater = LayoutInflater.from(viewGroup.getContext());
            RowCircleDmDevicelistBinding rowCircleDmDevicelistBinding = DataBindingUtil.inflate(layoutInflater, R.layout.row_circle_dm_devicelist, viewGroup, false);
            return new ChildViewHolder(rowCircleDmDevicelistBinding);
        }

        @Override
        public boolean onCheckCanExpandOrCollapseGroup(@NonNull GroupViewHolder groupViewHolder, int groupPosition, int x, int y, boolean expand) {
            // Returning false blocks expand and collapse on tap, so the groups stay in their
            // default expanded state.
            return false;
        }

        @Override
        public void onBindGroupViewHolder(@NonNull GroupViewHolder groupViewHolder, int groupPosition, int viewType) {

            List<AttachedDevice> attachedOrBlockedDevices = deviceListHashMap.get(groupPosition);
            if (attachedOrBlockedDevices != null) {
                // Position 0 gets the suggested label and every other position gets the unknown
                // label, each with its list size as a format argument.
                if (groupPosition == 0)
                    groupViewHolder.groupBinding.tvGroupText.setText(getString(R.string.suggested_devices, attachedOrBlockedDevices.size()));
                else
                    groupViewHolder.groupBinding.tvGroupText.setText(getString(R.string.unknown_devices, attachedOrBlockedDevices.size()));
            }
        }

        @Override
        public void onBindChildViewHolder(@NonNull final ChildViewHolder childViewHolder, final int groupPosition, final int childPosition, int viewType) {
            List<AttachedDevice> attachedDevices = deviceListHashMap.get(groupPosition);
            // Binding is skipped if the group list or the row's device is missing.
            if (attachedDevices == null || attachedDevices.get(childPosition) == null)
                return;

            final AttachedDevice attachedDevice = attachedDevices.get(childPosition);
            if (parentActivity != null)
                CircleUIHelper.setCommonDataOnConnectedDeviceRow(attachedDevice, childViewHolder.childBinding, parentActivity, routerStatusModel);

            // Recycled holders may carry an earlier row's filter, so the icon and filter are reset
            // before the color is chosen again.
            childViewHolder.childBinding.internetAccessSwitch.setImageResource(R.drawable.selected);
            childViewHolder.childBinding.internetAccessSwitch.clearColorFilter();

            childViewHolder.childBinding.statusSeparatorView.setVisibility(View.GONE);
            // The dimension is converted to pixels and truncated to int to indent the row's
            // content.
            int marginStart = (int) getResources().getDimension(R.dimen._20dp);
            CircleUIHelper.setMargins(childViewHolder.childBinding.connectedDeviceLayout, marginStart, 0, 0, 0);
            // The base color reflects the device's saved state: green for an unmanaged device,
            // gray otherwise. The tag mirrors the color because the click handler reads the tag,
            // not the filter.
            if (CDManagmentHelper.isUnmanagedDevice(attachedDevice)) {
                if (getContext() != null)
                    childViewHolder.childBinding.internetAccessSwitch.setColorFilter(ContextCompat.getColor(getContext(), R.color.accent_green));
                childViewHolder.childBinding.internetAccessSwitch.setTag("green");
            } else {
                if (getContext() != null)
                    childViewHolder.childBinding.internetAccessSwitch.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray7));
                childViewHolder.childBinding.internetAccessSwitch.setTag("gray");
            }

            // A pending selection overrides the base color to green. Devices are matched by MAC
            // ignoring case, and a device with an empty MAC on either side never matches.
            for (AttachedDevice device : selectedHomeDeviceList) {
                if (!TextUtils.isEmpty(device.getMacAddress()) && !TextUtils.isEmpty(attachedDevice.getMacAddress())) {
                    if (device.getMacAddress().equalsIgnoreCase(attachedDevice.getMacAddress())) {
                        childViewHolder.childBinding.internetAccessSwitch.setColorFilter(ContextCompat.getColor(parentActivity, R.color.accent_green));
                        childViewHolder.childBinding.internetAccessSwitch.setTag("green");
                        break;
                    }
                }
            }

            // This loop runs after the selection loop, so a device in both pending lists ends up
            // gray.
            for (AttachedDevice device : deselectedUnmanagedDeviceList) {
                if (!TextUtils.isEmpty(device.getMacAddress()) && !TextUtils.isEmpty(attachedDevice.getMacAddress())) {
                    if (device.getMacAddress().equalsIgnoreCase(attachedDevice.getMacAddress())) {
                        childViewHolder.childBinding.internetAccessSwitch.setColorFilter(ContextCompat.getColor(parentActivity, R.color.gray7));
                        childViewHolder.childBinding.internetAccessSwitch.setTag("gray");
                        break;
                    }
                }
            }

            // The listener captures this holder and device, so a tap acts on what was just bound.
            childViewHolder.childBinding.container.setOnClickListener(view -> handleSelectUnselectDevice(childViewHolder, attachedDevice));
        }

        /**
         * this method will add device in list as per the selection and notify data set change
         *
         * @param childViewHolder childviewholder
         * @param attachedDevice  attacheddevice
         */
        private void handleSelectUnselectDevice(@NotNull ChildViewHolder childViewHolder, AttachedDevice attachedDevice) {
            // Unmanaged devices toggle membership in the deselected list, and all others toggle
            // membership in the selected list. The tag shows the current side.
            if (CDManagmentHelper.isUnmanagedDevice(attachedDevice)) {
                // The tag is not changed here. notifyDataSetChanged rebinds the row, and the bind
                // step recomputes the color and tag from the updated lists.
                if (childViewHolder.childBinding.internetAccessSwitch.getTag().equals("green")) {
                    if (getContext() != null)
                        childViewHolder.childBinding.internetAccessSwitch.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray7));
                    // A green unmanaged row is not already in the deselected list, because the
                    // bind would have made it gray, so this adds it once.
                    deselectedUnmanagedDeviceList.add(attachedDevice);
                    NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_AlwaysOnList", "cta_remove");
                } else {
                    if (getContext() != null)
                        childViewHolder.childBinding.internetAccessSwitch.setColorFilter(ContextCompat.getColor(getContext(), R.color.accent_green));
                    // Removal uses AttachedDevice.equals, while the bind matches by MAC.
                    deselectedUnmanagedDeviceList.remove(attachedDevice);
                    NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_AlwaysOnList", "cta_add");
                }
            } else {
                if (childViewHolder.childBinding.internetAccessSwitch.getTag().equals("green")) {
                    if (getContext() != null)
                        childViewHolder.childBinding.internetAccessSwitch.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray7));
                    selectedHomeDeviceList.remove(attachedDevice);
                    NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_AlwaysOnList", "cta_remove");
                } else {
                    if (getContext() != null)
                        childViewHolder.childBinding.internetAccessSwitch.setColorFilter(ContextCompat.getColor(getContext(), R.color.accent_green));
                    // A gray home row is not in the selected list, so the device is added once and
                    // shows green after the rebind.
                    selectedHomeDeviceList.add(attachedDevice);
                    NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_AlwaysOnList", "cta_add");
                }
            }
            NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "selectedHomeDeviceList size: " + selectedHomeDeviceList.size());
            NtgrLogger.ntgrLog("CircleUMDeviceListFragment", "deselectedUnmanagedDeviceList size: " + deselectedUnmanagedDeviceList.size());
            // Rebinds every row so the colors and tags are recomputed from the pending lists, and
            // the group headers are refreshed too.
            notifyDataSetChanged();
        }

        /**
         * Holds the group header binding so onBindGroupViewHolder can set its text.
         */
        public class GroupViewHolder extends RecyclerView.ViewHolder {
            @NonNull
            protected RowUnmanagedDevicesGroupBinding groupBinding;

            public GroupViewHolder(@NonNull RowUnmanagedDevicesGroupBinding groupBinding) {
                super(groupBinding.getRoot());
                this.groupBinding = groupBinding;
            }
        }

        /**
         * Holds the device row binding whose container, switch icon and separator are changed
         * during bind.
         */
        public class ChildViewHolder extends RecyclerView.ViewHolder {
            @NonNull
            protected RowCircleDmDevicelistBinding childBinding;

            public ChildViewHolder(@NonNull RowCircleDmDevicelistBinding rowCircleDmDevicelistBinding) {
                super(rowCircleDmDevicelistBinding.getRoot());
                this.childBinding = rowCircleDmDevicelistBinding;
            }
        }
    }
}
