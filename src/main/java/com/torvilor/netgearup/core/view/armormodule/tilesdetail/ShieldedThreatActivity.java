/*
 * Shows the threats the router's security service has blocked, either for the whole network or for
 * one connected device, in a pager with a blocked tab and, when whitelisting is enabled, an
 * unblocked tab. On creation it copies threats from the router model or from the device into
 * shieldedThreatDetailsList, and with whitelisting on it requests the unblock rules. listRuleI
 * parses those rules, keeps only allowed ones (and, when a device is set, only that device's),
 * drops their threats from the blocked list and builds the tab adapter once. Setting or removing a
 * rule, or a details screen reporting an unblock, leads back to getUnblockedURLs so both lists are
 * rebuilt from a fresh rule list. The first adapter build also resolves a pending notification
 * deep link.
 */
package com.torvilor.netgearup.core.view.armormodule.tilesdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedSetRuleResult;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatListRuleDetails;
import com.torvilor.netgearup.core.model.vo.notification.Notification;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.NotificationDetailViewActivity;
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.ArmorSurveyHandler;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSdkCalculation;
import com.torvilor.netgearup.core.view.armormodule.viewpager.ThreatsFragmentAdapter;
import com.torvilor.netgearup.databinding.ActivityShieldedThreatBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;

/**
 * The request methods it calls (listRule, removeRule, getThreatsList, getThreatsInfo) are
 * inherited, as are routerStatusModel, localStorageModel, navController and deepLinkStatus.
 * Results come back through the overridden methods ending in I, which update the two lists below
 * and refresh the tab fragments.
 */
public class ShieldedThreatActivity extends NativeArmorSDK implements View.OnClickListener {

    /**
     * The working blocked list. It is never reassigned, only cleared and refilled, so any holder
     * of this reference keeps seeing current content. It is rebuilt from the router or device
     * threats minus every threat that has an allowed unblock rule, then regrouped by
     * DateUtils.dateWiseFilter.
     */
    @NonNull
    public List<ShieldedThreatDetail> shieldedThreatDetailsList = new ArrayList<>();
    /**
     * Unblock rules parsed from the latest listRule response. updateUnblockedList prunes it to
     * rules with allow equal to 1, and on the device screen it is also pruned to rules carrying
     * that device's id.
     */
    @NonNull
    public List<ShieldedThreatListRuleDetails> shieldedThreatListRuleDetailsList = new ArrayList<>();
    /**
     * Set in init from the router device; it is the id sent with every listRule request and passed
     * on to the threat details screen.
     */
    @Nullable
    public String boxDeviceId; //router armor deviceId
    /**
     * Taken from the intent's serialized object, or else looked up by the MAC extra. When non-null
     * it limits the rule list to its own device id, and when fromActivity is not armor_security
     * its threats become the source list.
     */
    @Nullable
    public DeviceList device;
    /**
     * The router model's device list, used to resolve the device name shown on the threat details
     * screen.
     */
    @NonNull
    public List<DeviceList> deviceLists = new ArrayList<>();
    @NonNull
    public Map<String, DeviceList> mapWithKeyDeviceList = new LinkedHashMap<>();
    /**
     * Defaults to armor_security unless the intent carries a from extra. It picks the threat
     * source in updateBlockedListToDefault and which analytics call a tab selection sends.
     */
    @NonNull
    public String fromActivity = "armor_security";
    @Nullable
    protected ActivityShieldedThreatBinding activityShieldedThreatBinding;
    /**
     * A calculation helper: init uses it to map device ids, and loadMoreThreats uses it for the
     * time window of the next threat request.
     */
    private NativeArmorSdkCalculation nativeArmorSDK;
    /**
     * Stays null until setThreatsFragmentAdapter first runs; it is created only once, so every
     * refresh path checks it for null before touching the fragments.
     */
    private ThreatsFragmentAdapter threatsFragmentAdapter;
    private BottomSheetBehavior<LinearLayout> behavior;
    /**
     * Index of the deep-linked threat within the blocked list, or -1 when no threat was resolved.
     * It is reset to -1 after the invalid-threat popup and exposed through the public getter and
     * setter.
     */
    private int threatPosition = -1;
    /**
     * The threat id resolved from a deep-link notification; getThreatDetails requests it and
     * getThreatsInfoI uses it to pick the matching entry from the response.
     */
    private String threatId;
    @Nullable
    private ShieldedThreatDetail shieldedThreatDetail;
    @Nullable
    private AlertDialog mAlertDialog;
    // whether the listRule response arrives for the first time
    private boolean isFirstTime = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so the layout is inflated with the product's
        // style.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        // init and the tab colours run only when binding succeeded, because both dereference the
        // binding.
        this.activityShieldedThreatBinding = DataBindingUtil.setContentView(this, R.layout.activity_shielded_threat);
        if (activityShieldedThreatBinding != null) {
            init();
            setTabTextColors();
        }
    }


    /**
     * The order matters: the intent must be read before the threat list is copied, because
     * fromActivity and device choose the source. The list must also exist before the adapter or
     * the rule request, whose response filters it.
     */
    private void init() {
        if (activityShieldedThreatBinding != null) {
            // The tabs are visible under the same flag that decides below whether unblock rules
            // are fetched at all.
            this.activityShieldedThreatBinding.inclTabLayout.tabLayout.setVisibility(ArmorUtils.isEnableArmorWhitelisting() ? View.VISIBLE : View.GONE);
            this.nativeArmorSDK = new NativeArmorSdkCalculation();
            this.behavior = BottomSheetBehavior.from(this.activityShieldedThreatBinding.inclBottomSheet.bottomSheetAttachment);
        }

        //get intent data from calling activity
        if (getIntent() != null) {
            // defaultString keeps armor_security when the from extra is missing.
            fromActivity = StringUtils.defaultString(getIntent().getStringExtra("from"), fromActivity);
            String deviceMacId = getIntent().getStringExtra("connected_device_mac");
            device = (DeviceList) getIntent().getSerializableExtra("connected_bd_device_object");
            // Fallback when only a MAC was passed: the device is looked up in the router's device
            // list; it stays null if that lookup finds nothing.
            if (device == null && !TextUtils.isEmpty(deviceMacId)) {
                device = CDManagmentHelper.getDeviceListObject(deviceMacId, routerStatusModel.getNativeArmorSdkDeviceList());
            }
        }

        //check RouterId is available or not, if not then initialize
        ArmorUtils.checkRouterIdInitialized(routerStatusModel);
        //get router device id
        this.boxDeviceId = ArmorUtils.getRouterDevice(routerStatusModel).getDeviceId();
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "init() boxDeviceId " + boxDeviceId);

        // This list is kept for naming devices on the details screen and is also turned into an id
        // map just below.
        this.deviceLists = this.routerStatusModel.getNativeArmorSdkDeviceList();

        // copy the threats into the blocked list
        updateBlockedListToDefault();

        // With whitelisting on, the adapter is built later in listRuleI, once the rules have
        // filtered the blocked list. Without it, the adapter is built now with an empty rule list.
        if (ArmorUtils.isEnableArmorWhitelisting()) {
            //fetch unblocked URLs, the tabs are set up once they arrive
            this.getUnblockedURLs();
        } else {
            setThreatsFragmentAdapter();
        }

        // splits the main list into subsets (Devices and date wise)
        DateUtils.dateWiseFilter(shieldedThreatDetailsList);

        //convert device list to map
        this.nativeArmorSDK.convertDeviceListToMap(this.deviceLists);
        //get map of key deviceList
        this.mapWithKeyDeviceList = this.nativeArmorSDK.getDeviceIDMapped();

        //set listener
        this.activityShieldedThreatBinding.nighthawkBack.setOnClickListener(this);
        this.activityShieldedThreatBinding.inclBottomSheet.scoreViewLog.setOnClickListener(this);
        // Page swiping is off, so pages change only through the tabs or selectUnprotectedTap.
        this.activityShieldedThreatBinding.threatsPager.setPagingEnabled(false);

        setUpUi();
    }


    /**
     * Unselected tab titles use gray4 and the selected one white.
     */
    private void setTabTextColors() {
        if (this.activityShieldedThreatBinding != null) {
            int colorTab = ContextCompat.getColor(ShieldedThreatActivity.this, R.color.gray4);
            int colorSelected = ContextCompat.getColor(ShieldedThreatActivity.this, R.color.white);

            this.activityShieldedThreatBinding.inclTabLayout.tabLayout.setTabTextColors(colorTab, colorSelected);
        }
    }

    /**
     * Rebuilds the working list from its source: the router-wide threats for armor_security,
     * otherwise the device's threats. If the device or its list is null, the working list keeps
     * whatever it already holds. Each entry is created through ShieldedThreatDetail's constructor
     * that takes another instance, so the list holds its own objects rather than the source's.
     */
    private void updateBlockedListToDefault() {
        if (fromActivity.equalsIgnoreCase("armor_security")) {
            shieldedThreatDetailsList.clear();
            for (ShieldedThreatDetail threat : routerStatusModel.getShieldedThreatDetails()) {
                shieldedThreatDetailsList.add(new ShieldedThreatDetail(threat));
            }
        } else {
            if (device != null && device.getShieldedThreatDetails() != null) {
                shieldedThreatDetailsList.clear();
                for (ShieldedThreatDetail threat : device.getShieldedThreatDetails()) {
                    shieldedThreatDetailsList.add(new ShieldedThreatDetail(threat));
                }
            }
        }
    }

    /**
     * The education bottom sheet opens on its own only while the note has not been acknowledged
     * and the sheet is collapsed; tapping score_view_log in onClick records the acknowledgment.
     */
    private void setUpUi() {
        if (activityShieldedThreatBinding != null) {
            this.activityShieldedThreatBinding.netgearLogoHeader.setText(getString(R.string.threats_tile_name));
            // Showing Intro bottom sheet hint initially first time
            if (!localStorageModel.getShieldedEducationNoteStatus() && (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            this.activityShieldedThreatBinding.inclBottomSheet.riskName.setText(getResources().getString(R.string.threats_tile_name));
            // The bottom sheet text differs depending on whether the unblocked tab exists.
            this.activityShieldedThreatBinding.inclBottomSheet.riskSubject.setText(ArmorUtils.isEnableArmorWhitelisting() ? this.getResources().getString(R.string.shielded_detail) : this.getResources().getString(R.string.shielded_detail1));

            if (ProductTypeUtils.isNighthawk()) {
                activityShieldedThreatBinding.actionbarTopLayout.setBackgroundColor(ContextCompat.getColor(ShieldedThreatActivity.this, R.color.nighthawk_bg_color));
                activityShieldedThreatBinding.inclBottomSheet.scoreViewLog.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.purple_button_bg, getTheme()));
            }

            //Handle tab selection
            this.activityShieldedThreatBinding.inclTabLayout.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(@Nullable final TabLayout.Tab tab) {
                    // Tabs are matched by the start of their title, so a title that begins with
                    // the blocked or unblocked label still counts. Any other title only logs.
                    if (tab != null && tab.getText() != null) {
                        NtgrLogger.ntgrLog("ShieldedThreatActivity", "setUpUi : onTabSelected Tab = " + tab.getText());

                        // Both known callers show the same swipe hint; they differ only in which
                        // analytics method receives the event.
                        if (fromActivity.equalsIgnoreCase("armor_security")) {
                            if (tab.getText().toString().startsWith(getString(R.string.blocked))) {
                                activityShieldedThreatBinding.swipeMessageTv.setText(getString(R.string.title_swipe_left_to_unblock_a_threat));
                                NtgrEventManager.armorLandingCTAEvent("threatstile", routerStatusModel.getSerialNumber());
                            } else if (tab.getText().toString().startsWith(getString(R.string.unblocked))) {
                                activityShieldedThreatBinding.swipeMessageTv.setText(getString(R.string.title_swipe_left_to_remove_from_this_list));
                                NtgrEventManager.armorLandingCTAEvent("threatstileUnb", routerStatusModel.getSerialNumber());
                            } else {
                                NtgrLogger.ntgrLog("ShieldedThreatActivity", "No action required");
                            }
                        } else if (fromActivity.equalsIgnoreCase("connected_devices_security")) {
                            if (tab.getText().toString().startsWith(getString(R.string.blocked))) {
                                activityShieldedThreatBinding.swipeMessageTv.setText(getString(R.string.title_swipe_left_to_unblock_a_threat));
                                NtgrEventManager.setArmorDeviceSecurityCTA("threatstile", routerStatusModel.getSerialNumber());
                            } else if (tab.getText().toString().startsWith(getString(R.string.unblocked))) {
                                activityShieldedThreatBinding.swipeMessageTv.setText(getString(R.string.title_swipe_left_to_remove_from_this_list));
                                NtgrEventManager.setArmorDeviceSecurityCTA("threatstileUnb", routerStatusModel.getSerialNumber());
                            } else {
                                NtgrLogger.ntgrLog("ShieldedThreatActivity", "No action required");
                            }
                        } else {
                            NtgrLogger.ntgrLog("ShieldedThreatActivity", "No action required");
                        }
                    }
                    // This runs for every selection, even a null tab, so switching tabs always
                    // re-derives both lists and refreshes both fragments.
                    updateBlockedUnblockedURLsList();
                }

                @Override
                public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                    NtgrLogger.ntgrLog("ShieldedThreatActivity", "setUpUi : onTabUnselected");
                }

                @Override
                public void onTabReselected(@NonNull TabLayout.Tab tab) {
                    NtgrLogger.ntgrLog("ShieldedThreatActivity", "setUpUi : onTabReselected");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "onDestroy method called");
    }

    /**
     * Entry point for refreshing rules, reached from init, onActivityResult, setRuleI and
     * removeRuleI. It shows the progress dialog unless one is already up. listRuleI later cancels
     * it, except on a first response that triggers loadMoreThreats, where it stays up until that
     * threat request returns.
     */
    public void getUnblockedURLs() {
        // show the progress dialog unless it is already showing
        if (navController.getProgressDialog() == null || !navController.getProgressDialog().isShowing()) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
        }

        NtgrLogger.ntgrLog("ShieldedThreatActivity", "getUnblockedURLs called boxDeviceId " + boxDeviceId);
        //list out all whitelisted urls
        this.listRule(this.getAppContext(), boxDeviceId);
    }

    /**
     * Updates the blocked and unblocked lists: threats that have an unblock rule are removed
     * from the blocked list, and the tab fragments are refreshed.
     */
    public void updateBlockedUnblockedURLsList() {
        // with no unblock rules the blocked list is a plain copy of the main threat list
        if (!shieldedThreatListRuleDetailsList.isEmpty()) {
            // Non-empty rules are first pruned; an empty result there still ends in a plain copy.
            updateUnblockedList();
        } else {
            // Passing true skips the per-rule removal, so the blocked list equals the source list.
            updateBlockedListToDefault(true);
        }
    }

    /**
     * Example: rules A (allow 1) and B (allow 0) leave only A. The blocked list then becomes the
     * source list minus A's threat. If every rule is dropped, the argument becomes true and no
     * threat is removed.
     */
    private void updateUnblockedList() {
        //drop rules that no longer allow the threat
        List<ShieldedThreatListRuleDetails> extraRemovedList = new ArrayList<>(shieldedThreatListRuleDetailsList);
        // The loop walks a copy because removing from the list being iterated would throw
        // ConcurrentModificationException.
        for (ShieldedThreatListRuleDetails unblockedList : extraRemovedList) {
            if (unblockedList.getAllow() != 1) {
                NtgrLogger.ntgrLog("ShieldedThreatActivity", "updateUnblockedList : remove item from unblocked list " + unblockedList);
                shieldedThreatListRuleDetailsList.remove(unblockedList);
            }
        }
        //reset the blocked list to the full list when no unblock rules remain
        updateBlockedListToDefault(shieldedThreatListRuleDetailsList.isEmpty());
    }

    /**
     * Always restarts from a fresh copy of the source, so threats whose rule disappeared return to
     * the blocked list. The date grouping is then redone, and both fragments refresh only once the
     * adapter has registered both of them, at indexes 0 and 1.
     */
    private void updateBlockedListToDefault(boolean isCopyFromMainShieldedList) {
        updateBlockedListToDefault();
        if (!isCopyFromMainShieldedList) {
            for (ShieldedThreatListRuleDetails unblockedList : shieldedThreatListRuleDetailsList) {
                if (unblockedList.getThreatId() != null) {
                    // Only the first threat with the rule's id is removed, and the break leaves
                    // the inner loop right after the removal, so the changed list is not iterated
                    // further. A second threat with the same id would stay blocked.
                    for (ShieldedThreatDetail threat : shieldedThreatDetailsList) {
                        // Ids are compared exactly here, whereas the deep-link position lookups
                        // ignore case.
                        if (threat.getId() != null && unblockedList.getThreatId().equals(threat.getId())) {
                            shieldedThreatDetailsList.remove(threat);
                            break;
                        }
                    }
                }
            }
        }
        // The grouping must be redone after removals, since it was built from the list before
        // filtering.
        DateUtils.dateWiseFilter(shieldedThreatDetailsList);
        if (threatsFragmentAdapter != null && threatsFragmentAdapter.getFragmentSparseArray().size() > 1) {
            ((ThreatsBlockedFragment) threatsFragmentAdapter.getFragmentSparseArray().get(0)).updateBlockedURLsListAdapter();
            ((ThreatsUnBlockedFragment) threatsFragmentAdapter.getFragmentSparseArray().get(1)).updateUnblockedURLsListAdapter();
        }
    }

    /**
     * Keeps only rules whose device id equals the current device's. Rules with a null device id
     * are removed too. With no device nothing is removed, and the iterator's own remove keeps the
     * loop valid while deleting.
     */
    private void getFilteredUnblockedListForDeviceSpecific() {
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "getFilteredUnblockedListForDeviceSpecific called");
        //Required Unblocked shielded list which matches deviceId and device
        Iterator<ShieldedThreatListRuleDetails> iterator = shieldedThreatListRuleDetailsList.iterator();
        while (iterator.hasNext()) {
            ShieldedThreatListRuleDetails shieldedThreatListRuleDetails = iterator.next();
            if (device != null && (shieldedThreatListRuleDetails.getDeviceId() == null
                    || !shieldedThreatListRuleDetails.getDeviceId().equals(device.getDeviceId()))) {
                NtgrLogger.ntgrLog("ShieldedThreatActivity", "getFilteredUnblockedListForDeviceSpecific : removed unblocked url from list threat id = " + shieldedThreatListRuleDetails.getThreatId());
                iterator.remove();
            }
        }
    }

    private void showErrorDialog(@NonNull final String nativeMethod) {
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "showErrorDialog: nativeMethod = " + nativeMethod);

        // Only a failed getThreatsInfo gets the dedicated threat-info popup; every other method
        // name, such as getThreats or listRule, gets the generic dialog.
        if ("getThreatsInfo".equals(nativeMethod)) {
            ArmorUtils.showArmorThreatVulErrorPopup(this,
                    getString(R.string.armor_threat_info_error_title),
                    getString(R.string.armor_threat_info_error_des),
                    getString(R.string.ok),
                    true);
        } else {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.generic_error_check_back_later))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok_btn), (di, i) -> {
                        if (this.mAlertDialog != null) {
                            this.mAlertDialog.dismiss();
                        }
                    })
                    .create();

            // Clearing the field on dismiss means a later error builds a new dialog instead of
            // reusing a dismissed one.
            this.mAlertDialog.setOnDismissListener(di -> this.mAlertDialog = null);

            // A freshly created dialog is not showing, so the check that matters is skipping the
            // show while the activity is finishing.
            if (!this.mAlertDialog.isShowing() && !this.isFinishing()) {
                this.mAlertDialog.show();
            }
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        int viewId = v.getId();
        // The back arrow simply closes the screen; no result is set.
        if (viewId == R.id.nighthawk_back) {
            finish();
        } else if (viewId == R.id.score_view_log) {
            // Collapsing the education sheet also stores that it was seen, so setUpUi will not
            // expand it again on later visits.
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                localStorageModel.saveShieldedEducationNoteStatus(true);
            }
        } else {
            NtgrLogger.ntgrLog("ShieldedThreatActivity", "onClick: default case called, no action available.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "onActivityResult called : resultCode " + resultCode + " requestCode " + requestCode);
        // Only a successful threat-details result whose extra, keyed by the unblocked string
        // resource, is true triggers a rule refresh; every other result is just logged.
        if (resultCode == RESULT_OK && data != null) {
            NtgrLogger.ntgrLog("ShieldedThreatActivity", "onActivityResult called : data " + data.getBooleanExtra(getString(R.string.unblocked), false));
            if (requestCode == ArmorUtils.THREAT_DETAILS_REQUEST && data.getBooleanExtra(getString(R.string.unblocked), false)) {
                getUnblockedURLs();
            }
        }
    }

    //------------------------------ API Response Handlers --------------------------------------//

    @Override
    protected void getThreatI(@NonNull Object threatsResponse) {
        // Handles a page requested by loadMoreThreats. Parsed threats are counted into the running
        // total, filtered to active device MACs, appended to the router model's list, and then
        // pushed through the normal rebuild. Finally the blocked fragment reloads its threat list
        // if both fragments are registered.
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "getThreatI : get threat" + threatsResponse);
        navController.cancelProgressDialog();
        List<ShieldedThreatDetail> newFetchedThreats = CDManagmentHelper.parseShieldedThreatResponse(threatsResponse);
        // The total grows by the count before filtering. Example: 100 fetched with 10 on inactive
        // devices raises the total by 100, but only 90 are appended to the router list.
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "getThreatI: new fetched threat count = " + newFetchedThreats.size());
        //total result of getThreat sum
        ArmorUtils.setTotalThreats(ArmorUtils.getTotalThreats() + newFetchedThreats.size());
        //Filter list with disabled Device
        List<ShieldedThreatDetail> filteredList = CDManagmentHelper.filterActiveThreatList(newFetchedThreats, ArmorUtils.getArmorActiveDeviceMacMap());

        // The router model's list accumulates every page, so later rebuilds through
        // updateBlockedListToDefault include the new threats.
        routerStatusModel.getShieldedThreatDetails().addAll(filteredList);
        this.shieldedThreatDetailsList.clear();
        this.shieldedThreatDetailsList.addAll(routerStatusModel.getShieldedThreatDetails());
        // splits the main list into subsets (Devices and date wise)
        DateUtils.dateWiseFilter(shieldedThreatDetailsList);
        //new loaded result add to the Main and Blocked threats Lists
        updateBlockedUnblockedURLsList();
        // refresh the blocked threats tab with the new data

        if (threatsFragmentAdapter != null && threatsFragmentAdapter.getFragmentSparseArray().size() > 1) {
            ((ThreatsBlockedFragment) threatsFragmentAdapter.getFragmentSparseArray().get(0)).updateBlockedThreatsList();
        }

    }

    @Override
    protected void getThreatsInfoI(@NonNull Object cancelResponse) {
        // Reply to the single-id request from getThreatDetails; the progress dialog is closed
        // first so the details screen is not covered.
        navController.cancelProgressDialog();
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "getThreatsInfoI : threat " + cancelResponse);
        try {
            Type threat = new TypeToken<List<ShieldedThreatDetail>>() {
            }.getType();
            // Only JsonParseException is caught; the details screen then does not open.
            List<ShieldedThreatDetail> shieldedThreatDetail = new Gson().fromJson(cancelResponse.toString(), threat);
            NtgrLogger.ntgrLog("ShieldedThreatActivity", "getThreatsInfoI : shieldedThreatDetail " + shieldedThreatDetail);
            // From the parsed list, ArmorUtils picks the threat for the deep-linked id, and
            // showThreatDetails opens it.
            this.shieldedThreatDetail = ArmorUtils.getThreatAvailable(shieldedThreatDetail, threatId);
            showThreatDetails();
        } catch (JsonParseException e) {
            NtgrLogger.ntgrLog("ShieldedThreatActivity", "getThreatsInfoI : Exception " + e.getMessage(), e);
        }
    }

    @Override
    protected void onErrorI(@NonNull Object errorResponse, @NonNull String nativeMethod) {
        // setThreatsFragmentAdapter does nothing if the adapter already exists, so repeated errors
        // do not rebuild the pager.
        navController.cancelProgressDialog();
        setThreatsFragmentAdapter(); //when error comes then it will update fragment adapter and not empty screen
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "onErrorI : nativeMethod " + nativeMethod);
        showErrorDialog(nativeMethod);
        // when error comes then show the blocked list view updated as empty
        if ("getThreats".equals(nativeMethod)) {
            if (threatsFragmentAdapter != null && threatsFragmentAdapter.getFragmentSparseArray().size() > 1) {
                    ((ThreatsBlockedFragment) threatsFragmentAdapter.getFragmentSparseArray().get(0)).updateBlockedThreatsList();
            }
        }
    }

    @Override
    protected void listRuleI(@NonNull Object secRuleActionResponse) {
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "listRuleI : listRule " + secRuleActionResponse);
        // Only the first rules response can trigger loading more threats, and only when ArmorUtils
        // judges the current blocked list too short. In that case the progress dialog stays open
        // until getThreatI or onErrorI cancels it.
        if (isFirstTime && ArmorUtils.shouldCallGetThreatAPIForMinCount(this.shieldedThreatDetailsList)) {
            // load more threats on the first response when too few are available
            this.loadMoreThreats();
        } else {
            navController.cancelProgressDialog();
        }

        // Cleared whatever the outcome, so later refreshes after unblocking or blocking never
        // request more threats.
        isFirstTime = false;

        try {
            Type ruleDetail = new TypeToken<List<ShieldedThreatListRuleDetails>>() {}.getType();

            List<ShieldedThreatListRuleDetails> parsedRules = new Gson().fromJson(secRuleActionResponse.toString(), ruleDetail);
            // Clearing happens after parsing succeeds, so a parse exception keeps the previous
            // rules. A null parse result, by contrast, leaves the list empty.
            this.shieldedThreatListRuleDetailsList.clear();
            if (parsedRules != null) {
                this.shieldedThreatListRuleDetailsList.addAll(parsedRules);
            }

            if (device != null) { //component called from device connected list screen
                //filter the list and only use whose deviceId is matched properly
                this.getFilteredUnblockedListForDeviceSpecific();
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("ShieldedThreatActivity", "listRuleI : Exception " + e.getMessage(), e);
        }

        // The lists are recomputed before the first adapter build, so the deep-link lookup in
        // setThreatsFragmentAdapter sees the filtered blocked list and the rules.
        this.updateBlockedUnblockedURLsList();
        // On later responses the adapter already exists and this call does nothing; the refresh
        // above has already updated the fragments.
        this.setThreatsFragmentAdapter();
    }

    @Override
    protected void setRuleI(@NonNull final Object setRuleResponse, final boolean setRuleAllow) {
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "setRuleI : " + setRuleResponse);

        // on success of setRule (allow=true) reload the unblocked URLs, on success of setRule (allow=false)
        // remove the rule, otherwise cancel the progress dialog

        ShieldedSetRuleResult shieldedSetRuleResult = new Gson().fromJson(setRuleResponse.toString(), ShieldedSetRuleResult.class);

        // A status of 0 counts as success; a null result or any other status only closes the
        // progress dialog.
        if (shieldedSetRuleResult != null && shieldedSetRuleResult.getStatus() == 0) {
            // After an unblock, the rules are reloaded and the lists rebuilt through listRuleI.
            if (setRuleAllow) { // unblock any threat
                // when user click to Unblock
                getUnblockedURLs();
            } else {
                // Re-blocking removes the rule by the returned exception id; removeRuleI then
                // refetches the rules. Without an id there is nothing to remove.
                if (shieldedSetRuleResult.getExceptionId() != null) { // block any threat
                    removeRule(this, shieldedSetRuleResult.getExceptionId());
                } else {
                    navController.cancelProgressDialog();
                }
            }
        } else {
            navController.cancelProgressDialog();
        }

    }

    @Override
    protected void removeRuleI(@NonNull Object removeRuleResponse) {
        // The response content is not checked; the rules are refetched either way, which also
        // closes the progress dialog through listRuleI.
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "removeRuleI : " + removeRuleResponse);
        // on success get unblocked URLs
        getUnblockedURLs();
    }

    /**
     * This and the following empty overrides ignore login, device list, active device, threat
     * group, scan report and task responses; none of them change this screen.
     */
    @Override
    protected void loginResponseI(@NonNull final Object loginResponse) {

    }

    @Override
    protected void deviceListI(@NonNull final Object deviceListResponse) {

    }

    @Override
    protected void activeDevicesI(@NonNull final Object activeDevicesResponse) {

    }

    @Override
    protected void getThreatGroupInfoI(@NonNull final Object getThreatGroupInfoResponse) {

    }

    @Override
    protected void startScanReportResult(@NonNull final Object startScanReportResponse, @NonNull final TasksRequests.TASKS task) {

    }

    @Override
    protected void getScanReportSummary(@NonNull final Object getScanReportSummaryResponse, @NonNull final TasksRequests.TASKS task) {

    }

    @Override
    protected void getTaskSummaryI(@NonNull final Object getTaskSummaryResponse, @NonNull final TasksRequests.TASKS task, @NonNull final DeviceList device) {

    }

    /**
     * Errors from task-specific requests are ignored here, unlike the two-argument onErrorI above,
     * which shows a dialog.
     */
    @Override
    protected void onErrorI(@NonNull final Object errorResponse, @NonNull final String nativeMethod, @NonNull final TasksRequests.TASKS task, @NonNull final DeviceList device) {

    }

    @Override
    protected void onScanReportError(@NonNull final DataError dataError, @NonNull final TasksRequests.TASKS task, final boolean isStartScan) {

    }

    /**
     * ---------------------FRAGMENT SPECIFIC CODE------------------------
     * This method will initialize the threat adapter for the viewpager to
     * show in two seperate tabs
     */
    private void setThreatsFragmentAdapter() {
        // The body runs only once. Deep-link handling is tied to that first build, so a pending
        // link is resolved exactly when the lists are first shown: with an event id the threat is
        // looked up, without one only the landing event is sent.
        if (this.threatsFragmentAdapter == null) {

            if (deepLinkStatus.getDeepLinkStatus()) {
                if(!StringUtils.isEmpty(deepLinkStatus.getEventId())) {
                    checkThreatDeepLink(deepLinkStatus.getEventId());
                } else {
                    sendNotificationLandingEvent();
                }
            }

            NtgrLogger.ntgrLog("ShieldedThreatActivity", "setThreatsFragmentAdapter called");
            // The adapter receives both list sizes as they stand at this moment; later list
            // changes reach the fragments through the refresh calls instead.
            this.threatsFragmentAdapter = new ThreatsFragmentAdapter(getSupportFragmentManager(), this, shieldedThreatDetailsList.size(), shieldedThreatListRuleDetailsList.size());

            if (this.activityShieldedThreatBinding != null) {
                activityShieldedThreatBinding.threatsPager.setAdapter(threatsFragmentAdapter);
                // Posting to the pager's queue attaches the tabs on a later UI pass, after the
                // adapter set just above is in place.
                activityShieldedThreatBinding.threatsPager.post(() -> activityShieldedThreatBinding.inclTabLayout.tabLayout.setupWithViewPager(activityShieldedThreatBinding.threatsPager));
            }
        }
    }

    /**
     * Resolves the threat of a deep link notification and opens its details or
     * shows the invalid threat popup when the threat is already unblocked.
     */
    private void checkThreatDeepLink(@Nullable String eventId) {
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "checkThreatDeepLink : eventId " + eventId);
        // Lookup order: the blocked list first. If the threat is found there, only threatPosition
        // is set and no landing event is sent from here. Next comes the rule list, where a match
        // means the threat is already unblocked and triggers the popup path. With neither match,
        // the threat's details are fetched from the server.
        if (!StringUtils.isEmpty(eventId)) {
            Notification notification = ArmorUtils.getNotificationForEventId(eventId);
            threatId = ArmorUtils.getDeepLinkThreatId(notification, eventId);
            if (!StringUtils.isEmpty(threatId)) {
                threatPosition = getBlockedThreatPosition(threatId);
                if (threatPosition < 0) {
                    threatPosition = getUnBlockedThreatPosition(threatId);
                    if (threatPosition != -1) {
                        if(notification != null){
                            // The notification's time value is the key handed to the database
                            // deletion.
                            deleteNotificationFromDB(notification.getTime());
                        }
                        NotificationDetailViewActivity.setIsFromBlockedThreadAnomalyFlow(true);
                        navController.showInvalidThreatAnomalyPopup(this);
                        NtgrLogger.ntgrLog("ShieldedThreatActivity", "checkThreatDeepLink : treat unBlocked " + threatPosition + " " + threatId + " " +deepLinkStatus.getDeepLinkCurrentScreen());
                        ArmorSurveyHandler.INSTANCE.setSurveyRequired(false);
                        sendNotificationLandingEvent();
                        // Reset so that a threat found only among the rules never leaves an index
                        // pointing into the blocked list.
                        threatPosition = -1;
                    } else {
                        getThreatDetails();
                        sendNotificationLandingEvent();
                    }
                }
            } else {
                sendNotificationLandingEvent();
            }
        } else {
            sendNotificationLandingEvent();
        }
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "checkThreatDeepLink : invalid  " + threatPosition);
    }

    /**
     * call event to track deep link
     * */
    private void sendNotificationLandingEvent() {
        // Sends the event only when the pending deep link targets threatList, then resets the
        // deep-link status, so repeat calls send nothing more.
        if("threatList".equals(deepLinkStatus.getDeepLinkCurrentScreen())) {
            NtgrEventManager.setNotificationLanding("ThreatList",
                    deepLinkStatus.getDeepLink(),
                    deepLinkStatus.getEventId(),
                    deepLinkStatus.getFrom());
            resetDeepLinkStatus();
        }
    }

    private void deleteNotificationFromDB(@NonNull String notificationId) {
        DatabaseManager databaseManager = DatabaseManager.getInstance(this);
        databaseManager.deleteNotification(notificationId);
    }

    /**
     * Returns the first case-insensitive match or -1. Example: ids a1 and B2 with input b2 give 1;
     * an empty input gives -1.
     */
    private int getBlockedThreatPosition(@NonNull String threatDetailId) {
        int position = -1;
        if(!StringUtils.isEmpty(threatDetailId)) {
            for (int i = 0; i< shieldedThreatDetailsList.size(); i++) {
                if(threatDetailId.equalsIgnoreCase(shieldedThreatDetailsList.get(i).getId())) {
                    position = i;
                    break;
                }
            }
        }
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "getBlockedThreatPosition : threatId " + threatDetailId + " position " + position);
        return position;
    }

    /**
     * Same search over the rule list's threat ids. A non-negative result only signals that the
     * threat is already unblocked; the index itself is discarded by the caller.
     */
    private int getUnBlockedThreatPosition(@NonNull String threatDetailId) {
        int position = -1;
        if(!StringUtils.isEmpty(threatDetailId)) {
            for (int i = 0; i< shieldedThreatListRuleDetailsList.size(); i++) {
                if(threatDetailId.equalsIgnoreCase(shieldedThreatListRuleDetailsList.get(i).getThreatId())) {
                    position = i;
                    break;
                }
            }
        }
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "getUnBlockedThreatPosition : threatId " + threatDetailId + " position " + position);
        return position;
    }

    /**
     * Returns -1 unless a deep link resolved to a blocked threat, or a caller has set another
     * value.
     */
    public int getThreatPosition() {
        return threatPosition;
    }

    public void setThreatPosition(int position) {
        this.threatPosition = position;
    }

    @Nullable
    public ShieldedThreatDetail getShieldedThreatDetail() {
        return shieldedThreatDetail;
    }

    public void setShieldedThreatDetail(@NonNull ShieldedThreatDetail shieldedThreatDetail) {
        this.shieldedThreatDetail = shieldedThreatDetail;
    }

    /**
     * It is used to select unBlocked tab after unBlocked any blocked threat.
     */
    public void selectUnprotectedTap() {
        if (this.activityShieldedThreatBinding != null) {
            // Switches to the unblocked page with animation; nothing happens when the binding is
            // null.
            this.activityShieldedThreatBinding.threatsPager.setCurrentItem(ThreatsFragmentAdapter.UNBLOCKED_FRAGMENT, true);
        }
    }

    private void getThreatDetails() {
        // Without a resolved id no request is made, so the details screen is never opened.
        if(TextUtils.isEmpty(threatId)){
            NtgrLogger.ntgrLog("ShieldedThreatActivity", "getThreatDetails: threatId is empty or null");
            return;
        }
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "getThreatDetails: threatId = " + threatId);
        List<String> threatIds = new ArrayList<>();
        threatIds.add(threatId);
        // The single id is sent as a JSON array; its response is handled in getThreatsInfoI.
        getThreatsInfo(this, new JSONArray(threatIds));
    }

    public void loadMoreThreats() {
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "loadMoreThreats");
        // Requests up to 100 threats in the time window computed by the helper. The running total
        // kept in ArmorUtils, which getThreatI raises after each page, is passed along.
        getThreatsList(nativeArmorSDK.getNoOfDaysOldMillSec(this, routerStatusModel), 100, ArmorUtils.getTotalThreats());
    }

    private void showThreatDetails() {
        NtgrLogger.ntgrLog("ShieldedThreatActivity", "showThreatDetails");
        // Opening the details screen is delayed by 100 milliseconds on a Handler tied to the
        // calling thread's looper. It passes the chosen threat, the router id, the caller type and
        // the threat's device name.
        new Handler().postDelayed(() -> {
            navController.showShieldedDevicesDetailsAct(this,
                    shieldedThreatDetail,
                    boxDeviceId,
                    fromActivity,
                    ArmorUtils.getThreatDeviceName(deviceLists, shieldedThreatDetail, routerStatusModel));
        }, 100L);
    }
}
