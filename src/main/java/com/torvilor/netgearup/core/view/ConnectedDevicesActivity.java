/*
 * Shows the router's attached devices in a pull-to-refresh list, lets the user block or allow a
 * device, rename it or change its type, and applies a stored band filter and sort order. Two lists
 * are kept: tempAttachedDeviceArray holds the full device set, and attachedDeviceArray holds the
 * filtered, sorted copy given to the adapter, which is rebuilt from the full list whenever new
 * results or filter choices arrive. The activity registers itself with deviceAPIController as an
 * extra-info callback handler, and results come back through updateAttachedDevices,
 * editDeviceNameResult and updateBlockUnblockResult. Block and rename requests store their target
 * device in fields that the matching result method reads later, and polling is stopped around
 * refresh and rename requests and started again when they finish.
 */
package com.torvilor.netgearup.core.view;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.AttachDeviceAdapter;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.nhora.internet.InternetCheckResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConnectedDevicesActivity extends BaseActivity  implements DeviceAPIController.RouterExtraInfoCallbackHandler, View.OnClickListener {
    String sendDeviceType = "1";
    @Nullable private AttachDeviceAdapter mAttachDeviceAdapter;
    /**
     * Filtered and sorted list handed to the adapter; it is cleared and refilled in place rather
     * than replaced, so the adapter keeps working on the same list object.
     */
    private ArrayList<AttachedDevice> attachedDeviceArray = new ArrayList<>();
    /**
     * Unfiltered device list used for the blocked count, the filter-icon rule and as the source
     * when the filter changes; in onCreate it is pointed at routerStatusModel.attachedDevices
     * itself, so clearing or filling it also changes that model list.
     */
    private List<AttachedDevice> tempAttachedDeviceArray = new ArrayList<>();
    private String netgearProductSerialNumber = "";
    private TextView blockedDevicesTxt, closeTextView, connectedDevices;
    /**
     * Device whose block or allow request is pending; updateBlockUnblockResult looks it up in the
     * adapter list to flip its status.
     */
    private AttachedDevice mSelectedDevice = null;
    /**
     * Device whose rename is pending, set by updateEditDeviceAPI and read by editDeviceNameResult
     * to find the row to update.
     */
    private AttachedDevice mEditedDevice = null;
    /**
     * MAC of the pending rename, used as a fallback match when mEditedDevice is no longer found in
     * the adapter list; it is "" when no MAC was given.
     */
    private String macAddress = "";
    private String tag = ConnectedDevicesActivity.class.getSimpleName();
    /**
     * newDeviceName, newDeviceType and newDeviceTypePosition keep the values of the pending rename
     * until its result arrives; newDeviceType holds the mapped type string and
     * newDeviceTypePosition holds the raw type passed in.
     */
    private String newDeviceName = "";
    private String newDeviceType = "";
    private String newDeviceTypePosition = "";
    private ImageView  ivFilter;
    private TextView tvAllowBlockLabel;
    private SwipeRefreshLayout connectedListSwipeRefreshLayout;
    /**
     * Handler and runnable of the pull-to-refresh fallback timer, kept in fields so a result that
     * arrives in time can cancel the runnable.
     */
    private Handler handlerToPullToRefresh;
    private Runnable runnablePullToRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ProductTypeUtils.isOrbi()){
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else{
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_connected_devices);
        applicationLifecycleHandler.registerWizardController(upController);
        // From here on tempAttachedDeviceArray and routerStatusModel.attachedDevices are the same
        // list object; attachedDeviceArray gets its own copy of the cached devices so the list can
        // be shown before any new result arrives.
        tempAttachedDeviceArray = routerStatusModel.attachedDevices;
        attachedDeviceArray.clear();
        attachedDeviceArray.addAll(tempAttachedDeviceArray);
        // The band filter is reset to empty on every creation, while the sort type stays stored,
        // so the screen always opens unfiltered but keeps the last sort order.
        localStorageModel.saveConnDevicesSelectGhzType(new HashSet<>());
        initViews();
        assignClickOnView();
        // Must run after initViews, because it uses closeTextView and the refresh layout that
        // initViews looks up.
        setThemeAccordingToProductSelected();
    }
    
    /**
     * {@link #setThemeAccordingToProductSelected()} is used to set theme
     */
    private void setThemeAccordingToProductSelected(){
        if (ProductTypeUtils.isOrbi()){
            closeTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            connectedListSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        }else {
            closeTextView.setTextColor(getResources().getColor(R.color.insight));
            connectedListSwipeRefreshLayout.setColorSchemeResources(R.color.colorDark);
        }
        // This runs after both branches, so the close label ends up white for every product; only
        // the refresh spinner colour depends on the product.
        closeTextView.setTextColor(getResources().getColor(R.color.white));
    }
    
    /**
     * {@link #initViews()} is used to initialize the view
     */
    private void initViews() {
        connectedListSwipeRefreshLayout = findViewById(R.id.connectedList_swipe_refresh_layout);
        RecyclerView attachDeviceRecyclerView = findViewById(R.id.attach_device_recycler_view);
        blockedDevicesTxt = findViewById(R.id.blocked_devices);
        closeTextView = findViewById(R.id.close_tv);
        ivFilter =  findViewById(R.id.iv_filter);
        tvAllowBlockLabel =  findViewById(R.id.tv_block_allow_label);
        connectedDevices = findViewById(R.id.connected_devices_header);
        RelativeLayout mRootLayout = findViewById(R.id.background_layout_connected_device);
        ivFilter.setColorFilter(getResources().getColor(R.color.white));
        attachDeviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        attachDeviceRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Coming from onCreate the stored set was just cleared, so the filter step is skipped on
        // that path and only the sort is applied.
        Set<String> hashSet = localStorageModel.getConnDevicesSelectGhzType();
        ArrayList<String> list=new ArrayList<>(hashSet);
        if(!list.isEmpty()){
            navController.filterConnectedDevices(list, attachedDeviceArray);
        }
        int brandID = localStorageModel.getConnDevicesSortType();
        navController.sortConnectedDevices(brandID, attachedDeviceArray);

        // The adapter is given attachedDeviceArray, so later in-place changes to that list
        // followed by notifyDataSetChanged refresh the rows.
        mAttachDeviceAdapter = new AttachDeviceAdapter(this, attachedDeviceArray, routerStatusModel, deviceAPIController, true);
        attachDeviceRecyclerView.setAdapter(mAttachDeviceAdapter);

        // With no cached devices a loading dialog is shown; updateAttachedDevices cancels it when
        // the first result comes back, whether or not that result succeeded.
        if (tempAttachedDeviceArray == null || tempAttachedDeviceArray.isEmpty()) {
            navController.showProgressDialog(this, getString(R.string.loading_attach_devices));
        } else {
            connectedDevices.setText(getString(R.string.devices_count, attachedDeviceArray.size()));
        }
        // Does nothing visible while the full list is empty; the counts are filled in once devices
        // are known.
        updateBlockAndUnblockDevicesCount();

        netgearProductSerialNumber = routerStatusModel.serialNumber;

        if (ProductTypeUtils.isNighthawk()) {
            mRootLayout.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
        }

        updateFilterIcon();
        setPullToRefreshListener();

        // Extenders get no allow/block label or blocked count, and updateAttachedDevices keeps the
        // label hidden for them.
        if (ProductTypeUtils.isExtender(routerStatusModel)){
            tvAllowBlockLabel.setVisibility(View.GONE);
            blockedDevicesTxt.setVisibility(View.GONE);
        }
    }
    
    /**
     * {@link #setPullToRefreshListener()} is used to set the pull to refresh listener
     */
    private void setPullToRefreshListener() {
        connectedListSwipeRefreshLayout.setOnRefreshListener(this::handlepullToRefresh);
    }
    
    /**
     * {@link #handlepullToRefresh()} is used to handle the pull to refresh
     */
    private void handlepullToRefresh() {
        // Polling is stopped first so a scheduled update does not race the manual request; it is
        // started again either by updateAttachedDevices or by the fallback timer.
        deviceAPIController.stopUpdateTask();
        // The newer GetAttachDevices2 call is used when the model already flags support or the
        // device is an extender; otherwise the feature list decides between it and the legacy
        // call.
        if (routerStatusModel.getAttachDevice2Support || ProductTypeUtils.isExtender(routerStatusModel)) {
            deviceAPIController.sendGetAttachDevices2(false);
        } else {
            if (FeatureListHelper.isGetAttachDevice2Supportted(routerStatusModel.getFeatureList().getDynamicQoS(), routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                deviceAPIController.sendGetAttachDevices2(false);
            } else {
                deviceAPIController.sendGetAttachDevices(false);
            }
        }

        // The timer is started after the request is sent, so the spinner cannot stay on forever if
        // no result ever arrives.
        startHandlerToHandleCornerCase();
    }

    //Start one handler to hide pull to refresh loader.
    private void startHandlerToHandleCornerCase() {
        // A new Handler and runnable are made on each refresh and the fields are overwritten, so
        // only the latest pair can be cancelled by updateAttachedDevices.
        handlerToPullToRefresh = new Handler();
        // Runs only when the result did not clear the spinner in time; in that case it clears it
        // itself and starts polling again, because the refresh had stopped the update task.
        runnablePullToRefresh = () -> {
            //The loader is still showing, so no attached devices result has arrived

            if (connectedListSwipeRefreshLayout != null && connectedListSwipeRefreshLayout.isRefreshing()) {
                //Hide the pull to refresh loader after full fill the condition
                connectedListSwipeRefreshLayout.setRefreshing(false);
                NtgrEventManager.sendPollingDebug("SoapPollingStarted", "ConnectedDevicesActivity", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
                //Start attach devices update task to poll get attach device calls.
                deviceAPIController.createUpdateTask(getConfigModel().getResetPollingDelay());
                NtgrLogger.ntgrLog("ConnectedDevicesActivity", "startHandlerToHandleCornerCase not successfully get result So, dialog stop forcefully");
            }
        };

        // hide the pull to refresh loader forcefully after the configured delay
        handlerToPullToRefresh.postDelayed(runnablePullToRefresh, getConfigModel().getFinishPullToRefreshLoaderForceFully());
    }

    private void assignClickOnView() {
        closeTextView.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        if (id == R.id.close_tv) {
            onBackPressed();
        } else if (id == R.id.iv_filter) {
            navController.openConnectedDevicesFilterActivity(this);
        } else {
            NtgrLogger.ntgrLog("ConnectedDevicesActivity", "onClick: default case called, no action available.");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both unregistrations happen on back navigation only; onResume registers them again if
        // the activity comes back to the front.
        deviceAPIController.unRegisterExtraInfoCallBackHandler(ConnectedDevicesActivity.class.getName());
        navController.unRegisterConnectedDevicesActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a spinner that may still be showing from before the activity was paused.
        if(connectedListSwipeRefreshLayout != null && connectedListSwipeRefreshLayout.isRefreshing()) {
            connectedListSwipeRefreshLayout.setRefreshing(false);
        }
        applicationLifecycleHandler.registerWizardController(upController);
        // Registering on every resume puts this instance back as the receiver of navController
        // actions and device results after another screen, such as the filter screen, has been in
        // front.
        navController.registerConnectedDevicesActivity(this);
        deviceAPIController.registerExtraInfoCallBackHandler(this, ConnectedDevicesActivity.class.getName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        NtgrLogger.ntgrLog("ConnectedDevicesActivity", "onStop method called");
    }
  
    
    /**
     * {@link #updateAttachedDevices(boolean, List, boolean)} is used to update the attached device info
     *
     * @param success boolean true for the success
     * @param attachedDevices List of attached devices
     * @param isFromUpdateTask boolean true for the update task success
     */
    @Override
    public void updateAttachedDevices(boolean success, @NonNull List<AttachedDevice> attachedDevices, boolean isFromUpdateTask) {
        //If the result comes from a pull to refresh, stop the loader and start polling again
        if (!isFromUpdateTask) {
            // This branch handles results from a manual refresh (isFromUpdateTask false): the
            // spinner is hidden, polling that handlepullToRefresh stopped is started again, and
            // the fallback timer is cancelled so it does not restart polling a second time.
            if (connectedListSwipeRefreshLayout != null) {
                //Stop refreshing to hide pull to refresh layout
                connectedListSwipeRefreshLayout.setRefreshing(false);
            }
            //Start device polling
            NtgrEventManager.sendPollingDebug("SoapPollingStarted", "ConnectedDevicesActivity", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
            deviceAPIController.createUpdateTask(getConfigModel().getResetPollingDelay());
            //Stop pull to refresh corner case handler
            if(handlerToPullToRefresh != null && runnablePullToRefresh != null){
                handlerToPullToRefresh.removeCallbacks(runnablePullToRefresh);
            }
        }
        Cursor cursor = null;
        // The emptiness check reads routerStatusModel.attachedDevices, not the attachedDevices
        // argument; a failed or empty result only hides the allow/block label and cancels the
        // progress dialog.
        if (success && !routerStatusModel.attachedDevices.isEmpty()) {
            if(!ProductTypeUtils.isExtender(routerStatusModel)) {
                tvAllowBlockLabel.setVisibility(View.VISIBLE);
            }
            // For each device the stored row keyed by serial number and MAC supplies the expanded
            // flag (column 4) and new-device flag (column 3); a missing row or unparsable text
            // gives 0. The device is then written back to the database, so it has a row on the
            // next result.
            for (AttachedDevice device : attachedDevices) {
                cursor = DatabaseManager.getInstance(this).
                        getDeviceStoredInfo(netgearProductSerialNumber, device.getMacAddress());
                if ((cursor != null) && (cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    device.setIsExpanded(StringUtils.parseInt(cursor.getString(4), 0));
                    device.setIsNewDevice(StringUtils.parseInt(cursor.getString(3), 0));
                } else {
                    device.setIsExpanded(0);
                    device.setIsNewDevice(0);
                }
                if (cursor != null) {
                    cursor.close();
                }
                DatabaseManager.getInstance(this).insertConnectedAttachDeviceData(device,
                        netgearProductSerialNumber);
            }
            // The full list is refilled first, then the displayed list is rebuilt from the same
            // result before filtering and sorting.
            if(tempAttachedDeviceArray != null){
                tempAttachedDeviceArray.clear();
                tempAttachedDeviceArray.addAll(attachedDevices);
            }
            if(attachedDeviceArray != null){
                attachedDeviceArray.clear();
                attachedDeviceArray.addAll(attachedDevices);
            }

            if(attachedDeviceArray != null && !attachedDeviceArray.isEmpty()){
                Set<String> hashSet = localStorageModel.getConnDevicesSelectGhzType();
                ArrayList<String> list=new ArrayList<>(hashSet);
                // Filter then sort on the displayed list only. Example: five devices, three on the
                // selected band, give three rows, and the blocked count still comes from all five
                // in the full list.
                if(!list.isEmpty()){
                    navController.filterConnectedDevices(list, attachedDeviceArray);
                }
                int brandID = localStorageModel.getConnDevicesSortType();
                navController.sortConnectedDevices(brandID, attachedDeviceArray);
                mAttachDeviceAdapter.notifyDataSetChanged();
                updateBlockAndUnblockDevicesCount();
            }else{
                // Reached when the success result still leaves the displayed list empty; the help
                // dialog tells the user that no connected device was found.
                showWizardHelpDialog();
            }
            // Run after every successful result, because the number of devices decides whether
            // filtering is offered.
            updateFilterIcon();
            
            if (cursor != null) {
                cursor.close();
            }

        } else {
            tvAllowBlockLabel.setVisibility(View.GONE);
        }
        navController.cancelProgressDialog();
    }

    /**
     * {@link #updateBlockUnblockResult(boolean)} is used to update the block/unblock result
     *
     * @param successOfAPI boolean true for the success
     */
    public void updateBlockUnblockResult(boolean successOfAPI) {
        // Fails with a toast when the request failed or no device was recorded by
        // hitBlockUnblockApi.
        if (successOfAPI && mSelectedDevice != null) {
            // indexOf finds the device by equals in the adapter's list; if a refresh has replaced
            // the objects since the request, the index can be -1 and no status is flipped, though
            // the list and counts are still redrawn.
            int currentIndex = mAttachDeviceAdapter.attachedDeviceList.indexOf(mSelectedDevice);

            if (currentIndex > -1 && mAttachDeviceAdapter.attachedDeviceList.size() > currentIndex) {
                // The status is flipped locally instead of reloading: "Allow" becomes "Block", and
                // any other value, including "Block", becomes "Allow". The equals check here is
                // case-sensitive, unlike the counting in geteCountBlockDevice.
                if (mAttachDeviceAdapter.attachedDeviceList.get(currentIndex).getStatus().equals("Allow")) {
                    mAttachDeviceAdapter.attachedDeviceList.get(currentIndex).setStatus("Block");
                } else {
                    mAttachDeviceAdapter.attachedDeviceList.get(currentIndex).setStatus("Allow");
                }
            }
            mAttachDeviceAdapter.notifyDataSetChanged();
            updateBlockAndUnblockDevicesCount();
        } else {
            Toast.makeText(this, getString(R.string.please_try_again_later),
                    Toast.LENGTH_LONG).show();
        }
        navController.cancelProgressDialog();
        // Both registrations run on success and on failure, so this activity is again the receiver
        // for later results.
        deviceAPIController.registerAllCallbackHandlers(wifiHandler, lanHandler, wanHandler, securityHandler);
        deviceAPIController.registerExtraInfoCallBackHandler(this, ConnectedDevicesActivity.class.getName());
    }

    private void updateBlockAndUnblockDevicesCount() {
        // The blocked count uses the full list and the device count uses the displayed list.
        // Example: 10 devices, 2 blocked, and a filter that keeps 4 show "2 blocked" and a count
        // of 4.
        if(tempAttachedDeviceArray != null && !tempAttachedDeviceArray.isEmpty()){
            int blockedCount = geteCountBlockDevice(tempAttachedDeviceArray);
            blockedDevicesTxt.setText(getResources().getQuantityString(R.plurals.blocked_count, blockedCount, blockedCount));
            connectedDevices.setText(getString(R.string.devices_count,  attachedDeviceArray.size()));
        }else{
            NtgrLogger.ntgrLog(tag, "On update Block/Unlock device count.");
        }
    }

    /**
     * {@link #showWizardHelpDialog()} is used to show  the  help dialog.
     */
    public void showWizardHelpDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_wizard_help);
        Drawable d = new ColorDrawable(Color.WHITE);
        // Alpha 200 of 255 gives the white background some transparency; it is applied to the
        // window after show, and only when the dialog has a window.
        d.setAlpha(200);

        TextView textView_close = (TextView) dialog.findViewById(R.id.textView_close);
        TextView headLine1View = (TextView) dialog.findViewById(R.id.orbi_wizard_help_headline1);
        TextView blueTextView = (TextView) dialog.findViewById(R.id.orbi_wizard_help_text1);
        textView_close.setOnClickListener(v -> dialog.dismiss());
        // Headline and body text both get the same string resource.
        headLine1View.setText(R.string.no_connected_device_found);
        blueTextView.setText(R.string.no_connected_device_found);
        textView_close.setTextColor(getResources().getColor(R.color.black));
        headLine1View.setTextColor(getResources().getColor(R.color.gray3));
        headLine1View.setTextColor(getResources().getColor(R.color.gray3));

        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(d);
        }
    }

    /**
     * {@link #editDeviceNameResult(boolean)}  is used to update the device edited result.
     *
     * @param success boolean true for the success
     */
    @Override
    public void editDeviceNameResult(boolean success) {
        if (success && mEditedDevice != null) {
            // A null type from the mapping helpers falls back to the unknown-device string, so the
            // row never gets a null type.
            if (newDeviceType == null) {
                newDeviceType = getString(R.string.unknown_device);
            }

            int currentIndex = mAttachDeviceAdapter.attachedDeviceList.indexOf(mEditedDevice);
            // The edited device is first found by equals; if a refresh has replaced it, every row
            // whose MAC matches the stored one, ignoring case, is updated instead, so duplicate
            // MACs all receive the new name.
            if (currentIndex > -1 && mAttachDeviceAdapter.attachedDeviceList.size() > currentIndex) {
                updateAttachedDevicesData(currentIndex, newDeviceType, newDeviceName, newDeviceTypePosition);
            } else {
                for (int position = 0; position < mAttachDeviceAdapter.attachedDeviceList.size(); position++) {
                    if (macAddress.equalsIgnoreCase(mAttachDeviceAdapter.attachedDeviceList.get(position).getMacAddress())) {
                        updateAttachedDevicesData(position, newDeviceType, newDeviceName, newDeviceTypePosition);
                    }
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.please_try_again_later),
                    Toast.LENGTH_LONG).show();
        }
        navController.cancelProgressDialog();
        // Polling is resumed whether the rename succeeded or failed, since updateEditDeviceAPI
        // stopped it before sending.
        NtgrEventManager.sendPollingDebug("SoapPollingResumed", "ConnectedDevicesActivity", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
        deviceAPIController.resumePolling();
    }

    /**
     * {@link #hitBlockUnblockApi(boolean, String, AttachedDevice)} is used to hit block unblock api.
     *
     * @param isBlocking  boolean block flag passed to the security handler
     * @param macAddress  String macAddress
     * @param device AttachedDevice
     */

    public void hitBlockUnblockApi(boolean isBlocking, @NonNull String macAddress, @Nullable AttachedDevice device) {
        // The request is sent before the device is stored; a null device leaves the previously
        // selected device in mSelectedDevice, and that device is the one flipped when the result
        // arrives.
        securityHandler.allowOrBlockDevice(isBlocking, macAddress);
        if (device != null) {
            mSelectedDevice = device;
        }
        navController.showProgressDialog(this, getString(R.string.please_wait));
    }

    /**
     * {@link #geteCountBlockDevice(List)} is used to get the blocked device count.
     *
     * @param attachedDeviceList List<AttachedDevice> list of the attached device.
     * @return int blocked count
     */
    public int geteCountBlockDevice(@NonNull List<AttachedDevice> attachedDeviceList) {
        int deviceBlocked = 0;
        for (AttachedDevice device : attachedDeviceList) {
            // Matching ignores case, so "Block" and "BLOCK" both count; every other status,
            // including "Allow", is left out. A null status would throw here.
            if (device.getStatus().equalsIgnoreCase("Block")) {
                deviceBlocked = deviceBlocked + 1;
            }
        }
        return deviceBlocked;
    }

    /**
     * {@link #updateEditDeviceAPI(String, String, String, AttachedDevice)} is used to update the edit the device.
     *
     * @param deviceName  String deviceName
     * @param macAddress  String macAddress
     * @param deviceType  String deviceType
     * @param mEditedDevice AttachedDevice
     */
    public void updateEditDeviceAPI(@NonNull final String deviceName, @Nullable final String macAddress, @NonNull final String deviceType, @Nullable AttachedDevice mEditedDevice) {
        // All pending fields are set even when macAddress is null, but the request below is only
        // sent when a MAC is present.
        this.mEditedDevice = mEditedDevice;
        this.macAddress = macAddress != null ? macAddress : "";
        this.newDeviceName = deviceName;
        // The raw type is kept for the row's icon; newDeviceType gets the router's form of it:
        // unchanged for V3 type support, the newer mapping for V2, otherwise the older mapping.
        this.newDeviceTypePosition = deviceType;
        if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())){
            NtgrLogger.ntgrLog("ConnectedDevicesActivity", "updateEditDeviceAPI: isDeviceTypeV3Supported = true");
            this.newDeviceType = deviceType;
        }else  if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
            this.newDeviceType = CDManagmentHelper.mapDeviceTypeToDeviceStringNewerVersion(this, deviceType);
        } else {
            this.newDeviceType = CDManagmentHelper.mapDeviceTypeToDeviceString(this, deviceType);
        }

        deviceAPIController.registerExtraInfoCallBackHandler(this, ConnectedDevicesActivity.class.getName());

        // Polling is stopped, the request sent and the progress dialog shown only when a MAC is
        // present.
        if (macAddress != null) {
            // Polling is stopped so a scheduled update cannot overwrite the row before the rename
            // result arrives; editDeviceNameResult resumes it.
            deviceAPIController.stopUpdateTask();
            deviceAPIController.sendSetDeviceNameByMAC(deviceName, macAddress, deviceType);
            navController.showProgressDialog(this, getString(R.string.please_wait));
        }
    }
    
    /**
     * {@link #onActivityResult(int, int, Intent)} is used to get the result
     *
     * @param requestCode int request code
     * @param resultCode int result code
     * @param data Intent data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 marks the result of the filter screen opened from iv_filter; a missing
        // "sort_type" extra falls back to sort type 0.
        if (data != null && requestCode == 101) {
            int sortType = data.getIntExtra("sort_type", 0);
            localStorageModel.saveConnDevicesSortType(sortType);
            ArrayList<String> ghzList = data.getStringArrayListExtra("select_ghz_type");
            // Both choices are saved before they are applied, so updateAttachedDevices and a later
            // initViews reuse them.
            Set<String> hashSet = new HashSet<>(ghzList);
            localStorageModel.saveConnDevicesSelectGhzType(hashSet);
            // The displayed list is always rebuilt from the full list first, so a narrower filter
            // never works on rows an earlier filter already removed. A non-empty band list also
            // gives the filled filter icon, an empty one the outlined icon.
            if(!ghzList.isEmpty()){
                ivFilter.setImageResource(R.drawable.filter_fill);
                attachedDeviceArray.clear();
                attachedDeviceArray.addAll(tempAttachedDeviceArray);
                navController.filterConnectedDevices(ghzList, attachedDeviceArray);
            }else{
                ivFilter.setImageResource(R.drawable.filter_border);
                attachedDeviceArray.clear();
                attachedDeviceArray.addAll(tempAttachedDeviceArray);
            }
            navController.sortConnectedDevices(sortType, attachedDeviceArray);
            // The counts are recomputed here directly, with the blocked count taken from the full
            // list as in updateBlockAndUnblockDevicesCount.
            int blockedCount = geteCountBlockDevice(tempAttachedDeviceArray);
            blockedDevicesTxt.setText(getResources().getQuantityString(R.plurals.blocked_count, blockedCount, blockedCount));
            connectedDevices.setText(getString(R.string.devices_count,  attachedDeviceArray.size()));
            mAttachDeviceAdapter.notifyDataSetChanged();
        }
    }


    //<editor-fold desc="----Empty Call Back For All Results ----">
    // Empty call back for result.
    @Override
    public void getWPSStatusResult(boolean success, @NonNull Satellite satellite, @NonNull String responceCode) {

    }

    /**
     * The activity is registered as a full extra-info callback handler, so these calls can arrive,
     * but this screen only reacts to device, rename and block results.
     */
    @Override
    public void wanIPInfoResult(boolean success, boolean validPublicIp) {

    }

    @Override
    public void getCurrentSatellitesResult(boolean success, @NonNull List<Satellite> satellitesArray) {

    }
    @Override
    public void getSatelliteNumber(boolean success, int size) {

    }
    @Override
    public void netgearFileDownloadResult(InternetCheckResult success) {

    }
    @Override
    public void getCableStatusResults(boolean success, @NonNull String cmStatus, @NonNull String responseCode) {

    }
    @Override
    public void getCMMACAddressResults(boolean success, @NonNull String cmMACAddress) {

    }
    @Override
    public void getTrafficMeterEnabledResults(boolean success, @NonNull String value, boolean isFromUpdateTask) {

    }
    @Override
    public void getAllSatelliteResult(boolean success, @NonNull List<Satellite> satelliteArrayList,
                                      boolean isFromUpdateTask) {

    }
    @Override
    public void getTrafficMeterStatisticsResults(boolean success, @NonNull String todayConnectionTime, @NonNull String todayDownload, @NonNull String todayUpload, @NonNull String yesterdayConnectionTime, @NonNull String yesterdayDownload, @NonNull String yesterdayUpload, @NonNull String weekConnectionTime, @NonNull String weekDownload, @NonNull String weekUpload, @NonNull String monthConnectionTime, @NonNull String monthDownload, @NonNull String monthUpload, @NonNull String lastMonthConnectionTime, @NonNull String lastMonthDownload, @NonNull String lastMonthUpload, boolean isFromUpdateTask) {

    }
    @Override
    public void editRouterNameResult(boolean success) {

    }

    //</editor-fold>

    // This method is used to update UI for filter option
    private void updateFilterIcon() {
        // Filtering is offered only when the full list has two or more devices. Example: one
        // device hides the icon and three show it, whatever the current filter leaves on screen.
        if (tempAttachedDeviceArray.size() < 2) {
            ivFilter.setVisibility(View.GONE);
        } else {
            ivFilter.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * {@link #updateAttachedDevicesData(int, String, String, String)}
     * is used to update the Attached devices list info.
     *
     * @param devicePosition int the position of the device
     * @param deviceType String the device type
     * @param deviceName String the device name
     * @param icon String the attached device type
     */
    private void updateAttachedDevicesData(int devicePosition, String deviceType, String deviceName,
                                           String icon) {
        // get is called without a bounds check, so callers must pass an index already checked
        // against the list size, as editDeviceNameResult does.
        if (mAttachDeviceAdapter != null && mAttachDeviceAdapter.attachedDeviceList.get(devicePosition) != null) {
            mAttachDeviceAdapter.attachedDeviceList.get(devicePosition).setName(deviceName);
            mAttachDeviceAdapter.attachedDeviceList.get(devicePosition).setDeviceType(deviceType);
            mAttachDeviceAdapter.attachedDeviceList.get(devicePosition).
                    setAttachedDeviceType(icon);
            mAttachDeviceAdapter.notifyDataSetChanged();
        }
    }
}
