/*
 * Shows one of two armor device lists, picked by the "device_type" intent extra: the unprotected
 * list or the weak-spot list from routerStatusModel. The list is sorted, shown in a RecyclerView,
 * and its size is written into a header. A bottom-sheet education note opens by itself until its
 * OK button is tapped, which saves a per-type flag in localStorageModel. In the protected mode the
 * adapter is wrapped for swiping, and deleting an offline device calls doRemove before the row and
 * count are updated. deviceType drives nearly every branch; when it is null, no adapter is built
 * and the header text is empty.
 */
package com.torvilor.netgearup.core.view.armormodule.tilesdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.armormodule.adapter.UnprotectedDeviceAdapter;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDKInterface;
import com.torvilor.netgearup.databinding.ActivityUnprotectedDetailBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Relies on inherited members (routerStatusModel, localStorageModel, navController, doRemove,
 * showToast) and must implement the SDK's response callbacks, none of which this screen uses.
 */
public class UnprotectedDetailActivity extends NativeArmorSDK implements View.OnClickListener {

    /**
     * Assigned once in onCreate; the later null checks only guard calls that could arrive before
     * that assignment.
     */
    protected ActivityUnprotectedDetailBinding activityUnprotectedDetailBinding;
    /**
     * Holds the name() of an ApiConstants.DeviceType value taken from the intent; it stays null
     * when the intent carries no extras.
     */
    @Nullable protected String deviceType;
    /**
     * The row most recently tapped; onResume uses it to refresh that row's attached device.
     */
    @Nullable protected DeviceList clickedDeviceList;
    @Nullable protected UnprotectedDeviceAdapter unprotectedDeviceAdapter;
    /**
     * The same list object is passed to the adapter, so removing an index here and then calling
     * notifyItemRemoved with that index keeps the rows and the data in step.
     */
    @NonNull protected List<DeviceList> deviceLists = new ArrayList<>();
    /**
     * Controls the education-note sheet; it is read and changed both when content is set up and
     * when OK is tapped.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;

    private Button btnOK;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both checks are needed; otherwise a launch without extras would leave deviceType null
        // rather than failing.
        if(null != getIntent() && null != getIntent().getExtras()){
            deviceType = getIntent().getStringExtra("device_type");
        }

        // Must run before the bottom sheet and OK button lookups, which read views from this
        // binding.
        activityUnprotectedDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_unprotected_detail);

        bottomSheetBehavior = BottomSheetBehavior.from(activityUnprotectedDetailBinding.layBottom.bottomSheetAttachment);

        btnOK = activityUnprotectedDetailBinding.layBottom.scoreViewLog;

        // Only these two type names load data; any other value keeps the initial empty list, so
        // the list, the bottom sheet and the empty message are all skipped.
        if(null != deviceType && deviceType.equals(ApiConstants.DeviceType.FOR_UNPROTECTED_DEVICES.name())){
            deviceLists = routerStatusModel.getUnprotectedDeviceListArmor();
        }
        else if(null != deviceType && deviceType.equals(ApiConstants.DeviceType.FOR_PROTECTED_DEVICES.name())){
            deviceLists = routerStatusModel.getWeakSpotDevices();
        }
        else {
            NtgrLogger.ntgrLog("UnprotectedDetailActivity","No action required");
        }

        // The model getters can replace the list with null; in that case the header is not set and
        // nothing else is shown.
        if(null != deviceLists){

            NtgrLogger.ntgrLog("UnprotectedDetailActivity", "Unprotected device:" + new Gson().toJson(deviceLists));

            // Set even for an empty list, giving a count such as "(0)".
            activityUnprotectedDetailBinding.netgearLogoHeader.setText(getSize());
            if(!deviceLists.isEmpty()) {
                // Sorts by DeviceList's natural ordering before the adapter is built, so adapter
                // positions follow the sorted order.
                Collections.sort(deviceLists);
                initListView();

                // The education sheet is set up only when there is at least one device.
                changeBottomSheetContent();
            }
            else{
                // The empty-state message applies only to the unprotected type; an empty protected
                // list shows just the header.
                if(null != deviceType && deviceType.equals(ApiConstants.DeviceType.FOR_UNPROTECTED_DEVICES.name()))
                    activityUnprotectedDetailBinding.tvNoUnprotectedDevice.setVisibility(View.VISIBLE);
            }

        }


        activityUnprotectedDetailBinding.nighthawkBack.setOnClickListener(this);
        btnOK.setOnClickListener(this);

        // Runs after btnOK is assigned, because it restyles that button.
        setUpUi();
    }

    /**
     * Fills the sheet's title and text for the current type and opens it only when the note has
     * not been acknowledged and the sheet is collapsed; an already expanded sheet is left alone.
     */
    private void changeBottomSheetContent() {

        if (null != activityUnprotectedDetailBinding) {
            activityUnprotectedDetailBinding.layBottom.scoreViewLog.setText(getResources().getString(R.string.ok_btn));

            if (null != deviceType && deviceType.equals(ApiConstants.DeviceType.FOR_UNPROTECTED_DEVICES.name())) {
                activityUnprotectedDetailBinding.layBottom.riskName.setText(getResources().getString(R.string.unprotected_tile_name));
                activityUnprotectedDetailBinding.layBottom.riskSubject.setText(getResources().getString(R.string.unprotected_detail));
                if (localStorageModel.getUnprotectedEducationNoteStatus() == false &&
                        bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
            else if (null != deviceType && deviceType.equals(ApiConstants.DeviceType.FOR_PROTECTED_DEVICES.name())) {
                activityUnprotectedDetailBinding.layBottom.riskName.setText(getResources().getString(R.string.protected_device));
                activityUnprotectedDetailBinding.layBottom.riskSubject.setText(getResources().getString(R.string.protected_detail));
                if (localStorageModel.getProtectedEducationNoteStatus() == false &&
                        bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
            else {
                NtgrLogger.ntgrLog("UnprotectedDetailActivity", "No action required");
            }
        }

    }

    /**
     * On non-Orbi products, swaps in the alternate background colour and button drawable; on Orbi
     * the layout's defaults stay.
     */
    private void setUpUi() {
        if (!ProductTypeUtils.isOrbi()) {
            if (null != activityUnprotectedDetailBinding) {
                activityUnprotectedDetailBinding.unprotectedParent.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
            }
            btnOK.setBackground(ContextCompat.getDrawable(this, R.drawable.purple_button_bg));
        }
    }

    /**
     * Builds the adapter with click handlers for rows, share and delete, then attaches it, wrapped
     * for swiping when the type is the protected one.
     */
    private void initListView(){
        if (null == activityUnprotectedDetailBinding) {
            return;
        }
        activityUnprotectedDetailBinding.unprotectedDeviceList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        activityUnprotectedDetailBinding.unprotectedDeviceList.setHasFixedSize(true);
        // With a null type no adapter is created, and the attach block at the end also skips, so
        // the RecyclerView has no adapter.
        if(null != deviceType)
            unprotectedDeviceAdapter = new UnprotectedDeviceAdapter(deviceType,
                    deviceLists,
                    UnprotectedDetailActivity.this,
                    routerStatusModel,
                    localStorageModel) {
                // Records the tapped row, logs an analytics event, then opens device detail by MAC
                // address when the row has an attached device.
                @Override
                public void clickOnUnprotectedParentView(@NonNull DeviceList deviceList) {

                    clickedDeviceList = deviceList;
                    NtgrLogger.ntgrLog("UnprotectedDetailActivity","NativeArmor : viewdevdetails");
                    NtgrEventManager.armorLandingCTAEvent("viewdevdetails", UnprotectedDetailActivity.this.routerStatusModel.getSerialNumber());

                    // Reads the activity's field explicitly, so the outer type decides the route.
                    String deviceType = UnprotectedDetailActivity.this.deviceType;
                    if(null != deviceType) {
                        if(deviceType.equals(ApiConstants.DeviceType.FOR_UNPROTECTED_DEVICES.name())) {
                            if(null != deviceList.getAttachedDevice()) {
                                navController.navigateToDeviceDetail(UnprotectedDetailActivity.this, deviceList.getAttachedDevice().getMacAddress(), UnprotectedDetailActivity.this.localStorageModel);
                            }
                        }
                        else if(deviceType.equals(ApiConstants.DeviceType.FOR_PROTECTED_DEVICES.name())){
                            // Protected rows without an attached device go to the security screen
                            // with the row itself and the "devicedetail" source tag.
                            if(null != deviceList.getAttachedDevice()) {
                                navController.navigateToDeviceDetail(UnprotectedDetailActivity.this, deviceList.getAttachedDevice().getMacAddress(), UnprotectedDetailActivity.this.localStorageModel);
                            }else{
                                navController.navigateToSecurityActivity(UnprotectedDetailActivity.this,
                                        deviceList, "devicedetail");
                            }
                        }
                        else {
                            NtgrLogger.ntgrLog("UnprotectedDetailActivity","No action required");
                        }
                    }
                }

                @Override
                public void clickOnShareIcon(@Nullable DeviceList selectedDevice) {
                    OptimizelyHelper.trackEvent("CTA_ShareBDLink_Screen");
                    // Stays empty when there is no selected device or it has no attached device;
                    // the helper then gets a null attachedDevice when it works out the type label.
                    String macID = "";
                    AttachedDevice attachedDevice = null;
                    if(null != selectedDevice && null != selectedDevice.getAttachedDevice()){
                        attachedDevice = selectedDevice.getAttachedDevice();
                        macID = attachedDevice.getMacAddress();
                    }

                    String deviceType = CDManagmentHelper.getDeviceType(attachedDevice, selectedDevice);
                    NtgrEventManager.setArmorSharedLocalProtection("unprotected", UnprotectedDetailActivity.this.routerStatusModel.getSerialNumber(), deviceType);
                    ArmorUtils.getLinkToShareAndProceed(macID, UnprotectedDetailActivity.this, UnprotectedDetailActivity.this, UnprotectedDetailActivity.this.navController);
                }

                @Override
                protected void clickOnDeleteIcon(final int position, @NonNull UnprotectedDeviceAdapter.UnprotectedDeviceViewHolder viewHolder) {
                    // Only offline rows can be deleted; a delete tap on an online row does
                    // nothing.
                    if(!viewHolder.isOnline()) {
                        final DeviceList deviceList = deviceLists.get(position);
                        // Set before the remove request starts, while a progress dialog blocks the
                        // screen until either callback closes it.
                        ArmorUtils.setAllowUpdatingList(true);
                        navController.showProgressDialog(UnprotectedDetailActivity.this, "Deleting");
                        NtgrEventManager.armorLandingCTAEvent("deleteprotected", UnprotectedDetailActivity.this.routerStatusModel.getSerialNumber());
                        doRemove(getAppContext(), deviceList.getDeviceId(), new NativeArmorSDKInterface() {
                            @Override
                            public void onSuccess(@NonNull Object data) {
                                navController.cancelProgressDialog();
                                // Removes the item at the position captured at tap time, notifies
                                // the adapter, and recounts the header; for example, 3 devices
                                // become "(2)".
                                deviceLists.remove(position);
                                if (null != unprotectedDeviceAdapter)
                                    unprotectedDeviceAdapter.notifyItemRemoved(position);
                                activityUnprotectedDetailBinding.netgearLogoHeader.setText(getSize());

                                if(null != UnprotectedDetailActivity.this.deviceType) {
                                    // After the last unprotected device is removed, the empty
                                    // message appears; in every other case it is hidden.
                                    if (deviceLists.isEmpty() && UnprotectedDetailActivity.this.deviceType.equals(ApiConstants.DeviceType.FOR_UNPROTECTED_DEVICES.name()))
                                        activityUnprotectedDetailBinding.tvNoUnprotectedDevice.setVisibility(View.VISIBLE);
                                    else
                                        activityUnprotectedDetailBinding.tvNoUnprotectedDevice.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(@NonNull DataError error) {
                                // On failure the dialog is dismissed, the cloud message is logged
                                // and a generic toast is shown; the list is not changed.
                                navController.cancelProgressDialog();
                                NtgrLogger.ntgrLog("UnprotectedDetailActivity","Remove Device Error: " + error.getCloudErrorMessage());
                                showToast(getString(R.string.something_went_wrong));
                            }
                        });
                    }
                }
            };

        if(null != deviceType){
            if (deviceType.equals(ApiConstants.DeviceType.FOR_PROTECTED_DEVICES.name())) {
                // Swiping is enabled only for protected devices: the wrapped adapter is set first
                // and the manager is then attached to the same RecyclerView.
                RecyclerViewSwipeManager mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();
                RecyclerView.Adapter adapter = mRecyclerViewSwipeManager.createWrappedAdapter(unprotectedDeviceAdapter);
                activityUnprotectedDetailBinding.unprotectedDeviceList.setAdapter(adapter);
                mRecyclerViewSwipeManager.attachRecyclerView(activityUnprotectedDetailBinding.unprotectedDeviceList);
            } else {
                activityUnprotectedDetailBinding.unprotectedDeviceList.setAdapter(unprotectedDeviceAdapter);
            }
        }

    }

    /**
     * Builds the header label from deviceType and the current list size; for example, 4
     * unprotected devices give the unprotected title followed by " (4)". Any non-null type other
     * than unprotected uses the protected label.
     */
    @NonNull
    public String getSize(){

        if(null == deviceType){
            return "";
        }

        int size = deviceLists.size();

        return deviceType.equals(ApiConstants.DeviceType.FOR_UNPROTECTED_DEVICES.name())
                ? getResources().getString(R.string.unprotected_tile_name) + " (" + size + ")"
                : getResources().getString(R.string.protected_device) + " (" + size +")";
    }

    /**
     * Handles the back arrow and the bottom-sheet OK button; any other view only logs.
     */
    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        if (id == R.id.nighthawk_back) {
            onBackPressed();
        } else if (id == R.id.score_view_log) {
            // OK acts only on an expanded sheet: it collapses it and saves the per-type flag, so
            // changeBottomSheetContent will not open the note again.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                if (null != deviceType && deviceType.equals(ApiConstants.DeviceType.FOR_UNPROTECTED_DEVICES.name())) {
                    localStorageModel.saveUnprotectedEducationNoteStatus(true);
                }
                else if (null != deviceType && deviceType.equals(ApiConstants.DeviceType.FOR_PROTECTED_DEVICES.name())) {
                    localStorageModel.saveProtectedEducationNoteStatus(true);
                }
                else {
                    NtgrLogger.ntgrLog("UnprotectedDetailActivity", "No action required");
                }
            }
        }
        else{
            NtgrLogger.ntgrLog("UnprotectedDetailActivity","onClick: default case called, no action available.");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onDestroy, so navController holds this activity only while
        // it is alive.
        navController.registerUnprotectedDetailActivity(this);


        // After returning from a tapped unprotected row, looks up the device again by MAC in
        // routerStatusModel and redraws the list, so changed device data shows. Protected rows are
        // not refreshed here.
        if(null != deviceType && null != clickedDeviceList && null != clickedDeviceList.getAttachedDevice()) {
            if (deviceType.equals(ApiConstants.DeviceType.FOR_UNPROTECTED_DEVICES.name())) {
                clickedDeviceList.setAttachedDevice(CDManagmentHelper.getAttachDeviceFromMACAddress(clickedDeviceList.getAttachedDevice().getMacAddress(), routerStatusModel));

                if (null != unprotectedDeviceAdapter)
                    unprotectedDeviceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The analytics event is sent after the default back handling has started closing the screen.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        OptimizelyHelper.trackEvent("EVENT_ShareBDLink_Screen_NavigateBack");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterUnprotectedDetailActivity();
    }

    /**
     * This and the following SDK callbacks have empty bodies, so responses delivered through them
     * have no effect on this screen.
     */
    @Override
    protected void activeDevicesI(@NonNull Object responseObject) {

    }

    @Override
    protected void deviceListI(@NonNull Object responseObject) {

    }

    @Override
    protected void getScanReportSummary(@NonNull Object obj, @NonNull TasksRequests.TASKS taskType) {

    }

    @Override
    protected void getTaskSummaryI(@NonNull Object obj, @NonNull TasksRequests.TASKS taskID, @NonNull DeviceList device) {

    }

    @Override
    protected void getThreatGroupInfoI(@NonNull Object obj) {

    }

    @Override
    protected void getThreatI(@NonNull Object responseObject) {

    }

    @Override
    protected void getThreatsInfoI(@NonNull Object obj) {

    }

    @Override
    protected void listRuleI(@NonNull Object responseObject) {

    }

    @Override
    protected void loginResponseI(@NonNull Object responseObject) {

    }

    @Override
    protected void onErrorI(@NonNull Object error, @NonNull String nativeArmorCall) {

    }

    @Override
    protected void onErrorI(@NonNull Object error, @NonNull String nativeArmorCall, @NonNull TasksRequests.TASKS taskID, @NonNull DeviceList device) {

    }

    @Override
    protected void onScanReportError(@NonNull DataError error, @NonNull TasksRequests.TASKS taskType, boolean isSecond) {

    }

    @Override
    protected void removeRuleI(@NonNull Object data) {

    }

    @Override
    protected void setRuleI(@NonNull Object data, boolean isEdit) {

    }

    @Override
    protected void startScanReportResult(@NonNull Object obj, @NonNull TasksRequests.TASKS taskType) {

    }
}
