/*
 * Hosts the connected-devices list fragment and receives the Armor SDK callbacks declared by
 * NativeArmorSDK. When the login response arrives it requests the device list. deviceListI parses
 * the returned JSON into DeviceList objects, stores them in routerStatusModel and builds the Armor
 * active-device map. It then dismisses the fragment's progress dialog, and onErrorI dismisses that
 * dialog on failure too. The activity registers itself with navController between onResume and
 * onDestroy, so updateBlockUnblockResult can be called with block/unblock outcomes and passed on
 * to the fragment. The remaining SDK callbacks are left empty here.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.components.AttachedDeviceFragment;

import java.lang.reflect.Type;
import java.util.List;

public class ConnectedDeviceActivity extends NativeArmorSDK {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks up the Orbi or
        // Nighthawk style.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_connected_device);
        addFragment();
    }

    /**
     * Adds an AttachedDeviceFragment with list_type "device_list" under the tag "DEVICE_FRAGMENT".
     * getAttachDeviceFragment looks it up by that same tag, so the two strings must stay in sync.
     */
    private void addFragment(){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment attachedDeviceFragment;
        Bundle args = new Bundle();
        args.putString("list_type", "device_list");
        attachedDeviceFragment = new AttachedDeviceFragment();
        attachedDeviceFragment.setArguments(args);
        ft.replace(R.id.fragment_container, attachedDeviceFragment, "DEVICE_FRAGMENT");
        fm.executePendingTransactions();
        // commit is asynchronous, so the tag lookup can return null until the transaction runs;
        // the callers below check for null.
        ft.commit();
    }

    /**
     * Returns null when no fragment with that tag is attached; the cast assumes the tagged
     * fragment is an AttachedDeviceFragment.
     */
    private AttachedDeviceFragment getAttachDeviceFragment(){
        FragmentManager fm = getSupportFragmentManager();
        return (AttachedDeviceFragment)fm.findFragmentByTag("DEVICE_FRAGMENT");
    }

    @Override
    public void onBackPressed() {
        //check if filter dialog is expanded then
        //avoid finishing activity calling super
        if(!getAttachDeviceFragment().isFilterDialogExpanded()){
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lets navController reach this activity for block/unblock results; it is
        // undone in onDestroy, not in onPause.
        navController.registerConnectedDeviceProgressActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterConnectedDeviceProgressActivity();
    }

    /**
     * Forwards an API result only when the fragment exists and is visible; otherwise the result is
     * logged and dropped.
     */
    public void updateBlockUnblockResult(boolean successOfAPI){
        NtgrLogger.ntgrLog("ConnectedDeviceActivity", "updateBlockUnblockResult:"+successOfAPI);
        AttachedDeviceFragment attachedDeviceFragment = getAttachDeviceFragment();
        if (attachedDeviceFragment != null && attachedDeviceFragment.isVisible()) {
            NtgrLogger.ntgrLog("ConnectedDeviceActivity", "updateBlockUnblockResult:-->attachedDeviceFragment!=null"+successOfAPI);
            attachedDeviceFragment.updateBlockUnblockResult(successOfAPI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NtgrLogger.ntgrLog("ConnectedDeviceActivity", "onPause method called");
    }
    @Override
    protected void loginResponseI(@NonNull Object response) {
        // The login response itself is not inspected; it only triggers a device-list request for
        // the app context.
        deviceList(getAppContext());
    }

    @Override
    protected void listRuleI(@NonNull Object list) {

    }

    @Override
    protected void setRuleI(@NonNull Object response, boolean isDeviceBlocked) {

    }

    @Override
    protected void getThreatI(@NonNull Object responseReceived) {

    }

    @Override
    protected void getThreatsInfoI(@NonNull Object response) {

    }

    @Override
    protected void getThreatGroupInfoI(@NonNull Object response) {

    }

    @Override
    protected void getTaskSummaryI(@NonNull Object responseReceived, @NonNull TasksRequests.TASKS task, @Nullable DeviceList arguments) {

    }

    @Override
    protected void activeDevicesI(@NonNull Object response) {

    }

    @Override
    protected void removeRuleI(@NonNull Object response) {

    }


    @Override
    protected void getScanReportSummary(@NonNull Object response, @NonNull TasksRequests.TASKS task) {
        //nothing has to be done on connected device fragment as of now
    }

    @Override
    protected void onScanReportError(@NonNull DataError errorDetail, @NonNull TasksRequests.TASKS task, boolean isFromListener) {

    }

    @Override
    protected void startScanReportResult(@NonNull Object response, @NonNull TasksRequests.TASKS task) {
        //nothing has to be done on connected device fragment as of now
    }

    @Override
    protected void deviceListI(@NonNull Object deviceList) {
        NtgrLogger.ntgrLog("ConnectedDeviceActivity", "deviceListI "+deviceList.toString());
        // An anonymous TypeToken subclass keeps the generic List<DeviceList> type that erasure
        // would otherwise lose, so Gson builds DeviceList elements rather than maps.
        Type listType = new TypeToken<List<DeviceList>>(){}.getType();
        List<DeviceList> mNativeArmorSdkDeviceList;
        Gson gson = new Gson();
        // Assumes deviceList.toString() yields a JSON array of device objects; other text makes
        // Gson throw or return a mismatched result.
        mNativeArmorSdkDeviceList = gson.fromJson(deviceList.toString(), listType);

        routerStatusModel.setNativeArmorSdkDeviceList(mNativeArmorSdkDeviceList);
        // The SDK list is stored first, then combined with the router's attached devices and LAN
        // MAC address to build the active-device map.
        ArmorUtils.createArmorActiveDeviceMap(routerStatusModel.getAttachedDevices(), mNativeArmorSdkDeviceList, routerStatusModel.lanMacAddress);
        AttachedDeviceFragment attachedDeviceFragment = getAttachDeviceFragment();
        if ( attachedDeviceFragment != null && attachedDeviceFragment.isVisible()) {
            attachedDeviceFragment.cancelNativeAPIProgressDialog();
        }
    }


    @Override
    protected void onErrorI(@NonNull Object dataError, @NonNull String method) {
        // Errors are only logged and the progress dialog is dismissed, so the fragment is not left
        // blocked waiting for a response.
        NtgrLogger.ntgrLog("ConnectedDeviceActivity", "nativeMethod: "+method+", error: "+ dataError.toString());
        AttachedDeviceFragment attachedDeviceFragment = getAttachDeviceFragment();
        if ( attachedDeviceFragment != null && attachedDeviceFragment.isVisible()) {
            attachedDeviceFragment.cancelNativeAPIProgressDialog();
        }
    }

    /**
     * This task-specific error overload does nothing here.
     */
    @Override
    protected void onErrorI(@NonNull Object nativeArmorSDKError, @NonNull String method, @NonNull TasksRequests.TASKS task, @NonNull DeviceList deviceList) {

    }
}
