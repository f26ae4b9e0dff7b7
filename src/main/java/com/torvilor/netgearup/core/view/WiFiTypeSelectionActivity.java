/*
 * Shows the Wi-Fi bands of the connected device from the shared routerStatusModel and lets the
 * user open each band's settings screen or switch smart connect on or off. onCreate reads the
 * isGuest extra and the generic Wi-Fi architecture flag, then draws one of three layouts: the
 * guest band list, the main band list with its smart connect section, or the extender band list.
 * Two data paths run side by side. The legacy path reads per-band BandStatus and GuestStatus
 * objects and is refreshed through the WifiHandler band callbacks. The generic path reads VAP
 * objects, filters them by a supported-radio list, and is refreshed through the
 * MultipleWiFiHandler callbacks. On the generic path a smart connect change is a chain of start
 * config, set virtual network, finish config and refetch, and callSetVirtualNetwork gates every
 * step of that chain.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.handler.WifiHandler;
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler;
import com.torvilor.netgearup.core.iot.utils.MultipleWiFiUtils;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.components.ProgressActivity;
import com.torvilor.nhora.ui.customviews.NtgrLifecycleAlertDialog;
import com.torvilor.nhora.ui.customviews.NtgrLifecycleAlertDialogBuilder;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The one instance receives row clicks, smart connect checkbox changes, legacy band and guest
 * callbacks, generic virtual network and VAP callbacks, and extender mode results. Most of these
 * are registered in onResume, so callbacks can arrive at any point after the first resume and must
 * cope with whichever layout updateLayout drew.
 */
public class WiFiTypeSelectionActivity extends BaseActivity implements MultipleWiFiHandler.MultipleWiFiChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, WifiHandler.WiFiDataChangeListener, DeviceAPIController.ExtenderModeCallbackHandler {

    /**
     * Each band has a row container and a divider view. Almost every update method sets the row
     * and its divider together, so a new band row needs a matching divider and matching visibility
     * handling in the legacy, generic and extender paths.
     */
    private LinearLayout listWifiBand, wifi24G, wifi5G,
            wifi5G1, wifi6G, wifi60, listGuestWifiBand, wifiGuest24G,
            wifiGuest5G, wifiGuest5G1, wifiGuest6G, smartConnectLayout, wifiAllBandMessage, smartConnectName;
    private TextView tv24GName, tv5GName, tv5G1Name,
            tv6GName, tv60GName, tvSmartConnect, tv24GGuestName, tv5GGuestName, tv5G1GuestName, tv6GGuestName,
            tvBandTypeHeading, tv5GGuestIcon, tv5G1GuestIcon, tv5GIcon, tv5G1Icon, smartConnectDesc,
            smartConnectHiddenDesc;
    private TextView smartConnectText;
    private CheckBox enabledSmartConnectionVal;
    /**
     * Holds "1" or "0" as the string form of the smart connect checkbox, set only in
     * onCheckedChanged. It is empty until the user first toggles. setSmartConnectResult and
     * startConfigResults read it to know which state was requested.
     */
    private String isSmartConnectionEnable = "";
    private View viewDividerWifi2G, viewDividerWifi5G1, viewDividerWifi5G2, viewDividerWifi6G, viewAllWifiBandDivider, viewDividerGuestWifi2G, viewDividerGuestWifi5G,
            viewDividerGuestWifi5G1, viewDividerGuestWifi6G, viewDividerWifi60G;
    /**
     * isExtender becomes true only in updateExtenderUI. updateSmartConnectUI, onBand2GChange and
     * the 5 GHz callbacks use it to choose extender behaviour.
     */
    private boolean isGuest = false, isExtender = false;
    /**
     * showExtenderData clears this set before filling it, and the two layout methods that read it
     * are called only from showExtenderData. The initial G24_BAND entry therefore never reaches
     * the screen.
     */
    private EnumSet<WiFiTypeSelectionActivity.ExtenderAPMode> extenderAPExtMode = EnumSet.of(WiFiTypeSelectionActivity.ExtenderAPMode.G24_BAND);
    /**
     * Fixed once in onCreate. It decides for the life of the screen whether the VAP-based "New"
     * update methods and the virtual network apply chain are used, or the legacy BandStatus
     * methods and wifiHandler.
     */
    private boolean isGenericWiFiArchSupported = false;
    /**
     * Radio numbers parsed from the virtual network's supported-radio string. The 2.4 GHz rows
     * check for 1, the 5 GHz rows check for 2 and the guest 6 GHz row checks for 3. The list stays
     * empty on the legacy path.
     */
    private List<Integer> supportedRadioList = new ArrayList<>();
    /**
     * Gates startConfigResults, onSetVirtualNetwork and configFinishedResults. While it is false,
     * results of a config sequence that another screen started are ignored here.
     */
    private boolean callSetVirtualNetwork = false;
    /**
     * Set as soon as a generic band row shows real data. Once it is true, onGetVirtualNetwork and
     * onGetVap no longer cancel the dialog or redraw, so later refetches don't disturb the drawn
     * list.
     */
    private boolean isDataLoaded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be inflated before initView binds views. A null field from findViewById
        // would throw in the update methods that follow.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_band_selection);
        // Registered again in onResume. Registering here as well makes the wizard controller
        // available during creation.
        applicationLifecycleHandler.registerWizardController(upController);
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onCreate()");
        // Read once. Every path below depends on this flag, so a feature-list change after
        // creation is not picked up until the activity is recreated.
        isGenericWiFiArchSupported = FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 2.0);
        // The launching intent must carry extras. If getExtras() returns null, this line throws
        // before any view is bound.
        isGuest = getIntent().getExtras().getBoolean("isGuest");
        // Order matters: views are bound first, the radio list is parsed next because the generic
        // update methods read it, and only then are the layout and the smart connect section
        // drawn. updateSmartConnectUI has to follow updateLayout because updateExtenderUI sets
        // isExtender.
        initView();
        getSupportedRadios();
        updateLayout();
        updateSmartConnectUI();
    }

    /**
     * Picks the guest or the primary virtual network to match the screen mode. A null radio string
     * is turned into an empty string before parsing. On the legacy path the list is left
     * unchanged, which matters after onGetVap has reset it to empty.
     */
    private void getSupportedRadios() {
        if (isGenericWiFiArchSupported) {
            String supportedList = "";
            if (isGuest) {
                 supportedList = routerStatusModel.getGuestVirtualNetwork().getSupportedRadioList();
            } else {
                 supportedList = routerStatusModel.getPrimaryVirtualNetwork().getSupportedRadioList();
            }
            String radioList = supportedList != null ? supportedList : "";
            supportedRadioList = MultipleWiFiUtils.getSupportedRadioList(radioList);
        }
    }

    @Override
    protected void onResume() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onResume()");
        // Registrations are repeated on every resume. All four handlers key this screen either by
        // the fixed class-name string or by the instance, and onDestroy releases the same set.
        applicationLifecycleHandler.registerWizardController(upController);
        wifiHandler.registerWiFiDataChangeListener("com.torvilor.netgearup.core.view.WiFiTypeSelectionActivity", this);
        // Only the Ext device class gets extender mode results. The match here ignores case, and
        // onBackPressed and onDestroy use the same check when releasing.
        if (routerStatusModel.deviceClass.equalsIgnoreCase("Ext")) {
            deviceAPIController.registerExtenderModeCallBackHandler("com.torvilor.netgearup.core.view.WiFiTypeSelectionActivity", this);
        }
        super.onResume();
        navController.registerWifiSelectionTypeActivity(this);
        // Listener registration and callback registration are separate calls on
        // multipleWiFiHandler. Both are needed before onGetVap, onGetVirtualNetwork and the config
        // results can reach this screen.
        multipleWiFiHandler.registerWiFiDataChangeListener(this);
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onResume() registerMultipleWifiHandlerCallbacks");
        multipleWiFiHandler.registerMultipleWifiHandlerCallbacks();
        // This runs on every resume, after onCreate has already drawn the smart connect section.
        // On first launch setSmartConnect therefore reads newSmartConnectEnable before this method
        // refreshes it.
        updateVirtualNetworkAndVapData();
    }

    /**
     * The wifiHandler and extender-mode listeners are released here and in onDestroy. onDestroy
     * also releases the navController and multipleWiFiHandler registrations.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        wifiHandler.unRegisterWiFiDataChangeListener("com.torvilor.netgearup.core.view.WiFiTypeSelectionActivity");
        if (routerStatusModel.deviceClass.equalsIgnoreCase("Ext")) {
            deviceAPIController.unRegisterExtenderModeCallBackHandler("com.torvilor.netgearup.core.view.WiFiTypeSelectionActivity");
        }
    }

    @Override
    public void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
        // enabled_guest_val is the smart connect checkbox bound in initView, despite its id.
        // Checking it never applies straight away: the box is turned off again and a confirmation
        // dialog asks first. Unchecking applies at once. In both cases the box shows the previous
        // state until the result redraws it.
        if (buttonView.getId() == R.id.enabled_guest_val) {
            // The box's own state is read instead of the isChecked argument. Both are the same
            // here, because the listener is only attached while the change comes from the user.
            isSmartConnectionEnable = ((enabledSmartConnectionVal.isChecked()) ? "1" : "0");
            if (isSmartConnectionEnable.equals("1")) {
                showDialogMesssage(isSmartConnectionEnable);
                // The box drops back to unchecked while the dialog is open. The dialog's OK button
                // starts the real apply with "1", and a cancel leaves it unchecked.
                smartConnectCheckStatusChange(false);
            } else {
                if (isGenericWiFiArchSupported) {
                    // Generic path: the flag is set first so that startConfigResults accepts the
                    // coming result. Callbacks are registered again before the config session
                    // starts, and startConfigResults then writes "0" into the primary virtual
                    // network.
                    callSetVirtualNetwork = true;
                    multipleWiFiHandler.registerMultipleWifiHandlerCallbacks();
                    deviceAPIController.sendStartConfig();
                } else {
                    // Legacy path: wifiHandler applies the change itself. The outcome is expected
                    // through setSmartConnectResult, which redraws the switch and closes the
                    // progress dialog.
                    wifiHandler.onChangeSmartConnectType(isSmartConnectionEnable);
                }
                navController.showProgressWizardContent(
                        contentModel.stepOrbiApplyConfigContent,
                        wizardStatusModel.stepOrbiApplyConfig,
                        ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG);
                // The box is turned back on until the apply finishes. A success redraws it through
                // setSmartConnectResult or a later refetch. A failure re-checks it, because the
                // previous state was on.
                smartConnectCheckStatusChange(true);
            }
        } else {
            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onCheckedChanged: default case called, no action available.");
        }
    }

    private void updateVirtualNetworkAndVapData() {
        
        // Only the generic path keeps its data in virtual network and VAP lists. The legacy path
        // keeps newSmartConnectEnable as it was set elsewhere.
        if (isGenericWiFiArchSupported) {

            routerStatusModel.setAllVirtualNetworkList(routerStatusModel.getAllVirtualNetworkList());
            routerStatusModel.setAllVapList(routerStatusModel.getAllVapList());
            // Turns the primary network's smart connect value into a string. setSmartConnect,
            // setSmartConnectByEnabledState and the band callbacks compare that string with "1".
            routerStatusModel.newSmartConnectEnable = String.valueOf(routerStatusModel.getPrimaryVirtualNetwork().getSmartConnectEnabled());
        }

    }

    @Override
    public void onClick(@NonNull View v) {
        // Each band row opens its settings screen with a fixed label string. Main rows go through
        // openWiFiSettingsScreen and guest rows through openGuestWiFiSettingsScreen. Clicks reach
        // here only for views that were given this listener in initView, updateLayout,
        // initExtenderLayout or setSmartConnect.
        int itemId = v.getId();
        if (itemId == R.id.tv_back) {
            onBackPressed();
        } else if (itemId == R.id.smartconnect_name) {
            // The smart connect name row only gets this listener when smart connect v2 is
            // supported. setDisableSmartConnect also makes it non-clickable while smart connect is
            // off.
            navController.openWifiSettingActivityWithSmartCondition();
        } else if (itemId == R.id.wifi_24G) {
            navController.openWiFiSettingsScreen("2.4 GHz Details");
        } else if (itemId == R.id.wifi_5G) {
            navController.openWiFiSettingsScreen("5 GHz Details");
        } else if (itemId == R.id.wifi_5G1) {
            navController.openWiFiSettingsScreen("5 GHz 1 Details");
        } else if (itemId == R.id.wifi_6G) {
            navController.openWiFiSettingsScreen("6 GHz Details");
        } else if (itemId == R.id.wifi_60) {
            navController.openWiFiSettingsScreen("60 GHz Details");
        } else if (itemId == R.id.wifi_guest_24G) {
            navController.openGuestWiFiSettingsScreen("Guest 2.4 GHz Details");
        } else if (itemId == R.id.wifi_guest_5G) {
            navController.openGuestWiFiSettingsScreen("Guest 5 GHz Details");
        } else if (itemId == R.id.wifi_guest_5G1) {
            navController.openGuestWiFiSettingsScreen("Guest 5 GHz 1 Details");
        } else if (itemId == R.id.wifi_guest_6G) {
            navController.openGuestWiFiSettingsScreen("Guest 6 GHz Details");
        } else {
            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onClick: default case called, no action available.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onDestroy()");
        // super.onDestroy runs first. Releasing afterwards still stops callbacks from reaching a
        // destroyed activity.
        navController.unRegisterWifiSelectionTypeActivity();
        multipleWiFiHandler.unRegisterMultipleWifiHandlerCallbacks();
        wifiHandler.unRegisterWiFiDataChangeListener("com.torvilor.netgearup.core.view.WiFiTypeSelectionActivity");
        // The same Ext check as in onResume, so an extender handler is only released where one was
        // registered.
        if (routerStatusModel.deviceClass.equalsIgnoreCase("Ext")) {
            deviceAPIController.unRegisterExtenderModeCallBackHandler("com.torvilor.netgearup.core.view.WiFiTypeSelectionActivity");
        }
    }

    private void initView() {
        // Binds every view the update methods touch. It must run before any of them, or their
        // calls would hit null fields.
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "initView()");
        listWifiBand = findViewById(R.id.list_wifi_band);
        listGuestWifiBand = findViewById(R.id.list_guest_wifi_band);

        wifi24G = findViewById(R.id.wifi_24G);
        wifi5G = findViewById(R.id.wifi_5G);
        wifi5G1 = findViewById(R.id.wifi_5G1);
        wifi6G = findViewById(R.id.wifi_6G);
        wifi60 = findViewById(R.id.wifi_60);

        wifiGuest24G = findViewById(R.id.wifi_guest_24G);
        wifiGuest5G = findViewById(R.id.wifi_guest_5G);
        wifiGuest5G1 = findViewById(R.id.wifi_guest_5G1);
        wifiGuest6G = findViewById(R.id.wifi_guest_6G);

        tv24GName = findViewById(R.id.tv_name_24);
        tv5GName = findViewById(R.id.tv_name_5g);
        tv5G1Name = findViewById(R.id.tv_name_5g1);
        tv6GName = findViewById(R.id.tv_name_6g);
        tv60GName = findViewById(R.id.tv_name_60g);
        tvSmartConnect = findViewById(R.id.textvieww_smartconnect);
        tv24GGuestName = findViewById(R.id.tv_name_guest_24g1);
        tv5GGuestName = findViewById(R.id.tv_name_guest_5g);
        tv5G1GuestName = findViewById(R.id.tv_name_guest_5g1);
        tv6GGuestName = findViewById(R.id.tv_name_guest_6g);
        tvBandTypeHeading = findViewById(R.id.tv_band_type);
        tv5GGuestIcon = findViewById(R.id.icon_guest_5G);
        tv5G1GuestIcon = findViewById(R.id.icon_guest_5G1);
        tv5GIcon = findViewById(R.id.icon_5g);
        tv5G1Icon = findViewById(R.id.icon_5g1);

        viewDividerWifi2G = findViewById(R.id.view_divider_wifi_2g);
        viewDividerWifi5G1 = findViewById(R.id.view_divider_wifi_5g1);
        viewDividerWifi5G2 = findViewById(R.id.view_divider_wifi_5g2);
        viewDividerWifi6G = findViewById(R.id.view_divider_wifi_6g);
        viewDividerWifi60G = findViewById(R.id.view_divider_wifi_60g);
        viewAllWifiBandDivider = findViewById(R.id.all_wifi_band_divider);
        viewDividerGuestWifi2G = findViewById(R.id.view_divider_guest_wifi_2g);
        viewDividerGuestWifi5G = findViewById(R.id.view_divider_guest_wifi_5g);
        viewDividerGuestWifi5G1 = findViewById(R.id.view_divider_guest_wifi_5g1);
        viewDividerGuestWifi6G = findViewById(R.id.view_divider_guest_wifi_6g);
        smartConnectLayout = findViewById(R.id.smartconnectlayout);
        smartConnectText = findViewById(R.id.tvSmartConnect);
        enabledSmartConnectionVal = findViewById(R.id.enabled_guest_val);
        wifiAllBandMessage = findViewById(R.id.all_wifi_band);
        smartConnectName = findViewById(R.id.smartconnect_name);
        smartConnectDesc = findViewById(R.id.tv_smart_conn_desc);
        smartConnectHiddenDesc = findViewById(R.id.tv_smart_conn_hidden_desc);

        TextView tvBack = findViewById(R.id.tv_back);
        // Only the back control is wired here. Band row listeners depend on the layout mode and
        // are added in updateLayout or initExtenderLayout.
        tvBack.setOnClickListener(this);
    }

    private void updateLayout() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateLayout()");
        // Unlike onResume this check is case-sensitive. A deviceClass of exactly "Ext" gets the
        // extender layout, and any other value gets the guest or main list.
        if (!routerStatusModel.deviceClass.equals("Ext")) {
            if (isGuest) { // guest networks
                
                // The guest heading is built from two string resources and the router model by
                // NetworkUtils.
                String guestWiFiString = NetworkUtils.getGuestWiFiString(getResources().getString(R.string.guest_wifi_networks), getResources().getString(R.string.guest_wifi_networks_two), routerStatusModel);
                tvBandTypeHeading.setText(guestWiFiString);

                listGuestWifiBand.setVisibility(View.VISIBLE);
                // The guest list has no smart connect section. The main list and the all-band
                // divider are hidden so that only guest rows show.
                smartConnectLayout.setVisibility(View.GONE);
                listWifiBand.setVisibility(View.GONE);
                viewAllWifiBandDivider.setVisibility(View.GONE);
                if(isGenericWiFiArchSupported){
                    // The generic guest methods fill at most one 5 GHz row, so the second 5 GHz
                    // guest row is hidden up front.
                    wifiGuest5G1.setVisibility(View.GONE);
                    viewDividerGuestWifi5G1.setVisibility(View.GONE);
                    // showLoader is true only on this first draw. Here a missing 2.4 GHz radio
                    // shows a progress dialog while VAP data is fetched, whereas updateUI later
                    // calls with false.
                    updateGuest2gUINew(true);
                    updateGuest5gUINew();
                    updateGuest6gUINew();
                } else {
                    updateGuest2gUI();
                    updateGuest5gUI();
                    updateGuest6gUI();
                }
                // Listeners are attached to all four guest rows whatever their visibility. Rows
                // hidden with GONE can't be clicked, so this is harmless.
                wifiGuest24G.setOnClickListener(this);
                wifiGuest5G.setOnClickListener(this);
                wifiGuest5G1.setOnClickListener(this);
                wifiGuest6G.setOnClickListener(this);
                wifi60.setVisibility(View.GONE);
            } else { // Main networks

                tvBandTypeHeading.setText(getString(R.string.wifi_networks));

                listGuestWifiBand.setVisibility(View.GONE);
                listWifiBand.setVisibility(View.VISIBLE);
                viewAllWifiBandDivider.setVisibility(View.VISIBLE);
                // The generic main path has no 60 GHz row and no second 5 GHz row. They are hidden
                // after the update methods run, so no later step of this branch can show them.
                if(isGenericWiFiArchSupported){
                    update2gUINew();
                    update5gUINew();
                    update6gUINew();
                    wifi60.setVisibility(View.GONE);
                    viewDividerWifi60G.setVisibility(View.GONE);
                    wifi5G1.setVisibility(View.GONE);
                    viewDividerWifi5G1.setVisibility(View.GONE);
                } else {
                    // Each legacy method checks the router's band support and its status object
                    // itself, and decides its own row and divider visibility.
                    update2gUI();
                    update5gUI();
                    update6gUI();
                    update60gUI();
                }
                wifi24G.setOnClickListener(this);
                wifi5G.setOnClickListener(this);
                wifi5G1.setOnClickListener(this);
                wifi6G.setOnClickListener(this);
                wifi60.setOnClickListener(this);
            }

        } else { 
            // Extender devices skip the main and guest lists. updateExtenderUI builds its own band
            // rows from the radio modes.
            updateExtenderUI();
        }
    }

    /**
     * Radio 1 in the list means the 2.4 GHz guest VAP exists. In that case the screen counts as
     * loaded even when the SSID is empty, and the row keeps its previous text. Without radio 1 and
     * with showLoader set, the row is hidden behind a back-enabled progress dialog until onGetVap
     * or onGetVirtualNetwork redraws. With showLoader false the row is left as it is.
     */
    private void updateGuest2gUINew(boolean showLoader) {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest2gUINew()");
        if(supportedRadioList.contains(1)) {
            isDataLoaded = true;
            navController.cancelProgressDialog();
            if (!TextUtils.isEmpty(routerStatusModel.guestVap.getSsid())) {
                tv24GGuestName.setText(routerStatusModel.guestVap.getSsid());
            }
        } else {
            if (showLoader) {
                NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest2gUINew() show loader");
                navController.showProgressDialogBackEnable(this, getString(R.string.updating));
                wifiGuest24G.setVisibility(View.GONE);
            }
        }
    }

    private void updateGuest5gUINew() {
        // The radio list is logged as JSON with an explicit List<Integer> type token. A list of 2
        // and 3, for example, logs as [2,3].
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest5gUINew() supports5GGuest:" + routerStatusModel.supports5GGuest + ", supportedRadioList:" + new Gson().toJson(supportedRadioList, new TypeToken<List<Integer>>(){}.getType()));
        // A value of 1 or 2 both fit here. The generic path shows a single 5 GHz guest row even on
        // two-radio 5 GHz hardware, which is why the second row is hidden again.
        if (routerStatusModel.supports5GGuest >= 1 && supportedRadioList.contains(2)) {
            navController.cancelProgressDialog();
            wifiGuest5G.setVisibility(View.VISIBLE);
            wifiGuest5G1.setVisibility(View.GONE);
            viewDividerGuestWifi5G1.setVisibility(View.GONE);
            // Unlike the 2.4 GHz guest row, only a non-empty SSID marks the screen as loaded, so
            // an empty 5 GHz VAP still lets the next refetch redraw.
            if (!TextUtils.isEmpty(routerStatusModel.guestVap5G.getSsid())) {
                isDataLoaded = true;
                tv5GGuestName.setText(routerStatusModel.guestVap5G.getSsid());
            }
        } else {
            wifiGuest5G.setVisibility(View.GONE);
            viewDividerGuestWifi5G.setVisibility(View.GONE);
        }
        // The plain 5 GHz label is set in both branches, even when the row is hidden.
        tv5GGuestIcon.setText(getString(R.string.wifi_label_5));
    }

    private void updateGuest6gUINew() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest6gUINew() supports6GGuest:" + routerStatusModel.supports6GGuest + ", supportedRadioList:" + new Gson().toJson(supportedRadioList, new TypeToken<List<Integer>>(){}.getType()));
        // The guest 6 GHz row needs exactly 1 for supports6GGuest plus radio 3. Any other
        // combination hides the row and its divider.
        if (routerStatusModel.supports6GGuest == 1 && supportedRadioList.contains(3)) {
            navController.cancelProgressDialog();
            wifiGuest6G.setVisibility(View.VISIBLE);
            viewDividerGuestWifi6G.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(routerStatusModel.guestVap6G.getSsid())) {
                isDataLoaded = true;
                tv6GGuestName.setText(routerStatusModel.guestVap6G.getSsid());
            }
        } else {
            wifiGuest6G.setVisibility(View.GONE);
            viewDividerGuestWifi6G.setVisibility(View.GONE);
        }
    }

    private void updateGuest2gUI() {
        // The log handles a null guestStatus separately, because the code below only reads its
        // SSID after a null check.
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest2gUI() guestStatus.getSsid(): " + (routerStatusModel.guestStatus != null ? routerStatusModel.guestStatus.getSsid() : null));
        // This guard matters when onGuest2GChange calls in on the generic path. In that case
        // nothing below runs and the callback only shows the row.
        if (!isGenericWiFiArchSupported) {
            // An enabled guest network with a non-empty SSID shows its own SSID. Otherwise the row
            // falls back to the main 2.4 GHz SSID formatted with guest_wifi_replace and the
            // guest_ssid suffix. With neither SSID available, the row is hidden behind a
            // back-enabled progress dialog.
            if (routerStatusModel.guestStatus != null && !TextUtils.isEmpty(routerStatusModel.guestStatus.getSsid()) && routerStatusModel.getGuestStatus().getEnabled()) {
                tv24GGuestName.setText(routerStatusModel.guestStatus.getSsid());
            } else {
                if (routerStatusModel.band2GStatus != null && !TextUtils.isEmpty(routerStatusModel.band2GStatus.getSsid())) {
                    tv24GGuestName.setText(String.format(getString(R.string.guest_wifi_replace), routerStatusModel.band2GStatus.getSsid(), getString(R.string.guest_ssid)));
                } else {
                    navController.showProgressDialogBackEnable(this, getString(R.string.updating));
                    wifiGuest24G.setVisibility(View.GONE);
                }
            }
        }
    }

    private void updateGuest5gUI() {
        // supports5GGuest picks the layout: 1 gives one guest 5 GHz row, 2 gives two rows, and any
        // other value hides both rows.
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest5gUI() supports5GGuest: " + routerStatusModel.supports5GGuest);
        if (!isGenericWiFiArchSupported) {
            // Single-radio case: the second row is hidden. A disabled or empty guest network falls
            // back to the main 5 GHz SSID with the guest suffix, and that main SSID is used
            // without a check for empty.
            if (routerStatusModel.supports5GGuest == 1) {
                navController.cancelProgressDialog();
                wifiGuest5G.setVisibility(View.VISIBLE);
                wifiGuest5G1.setVisibility(View.GONE);
                viewDividerGuestWifi5G1.setVisibility(View.GONE);
                if (routerStatusModel.guest5GStatus != null && !TextUtils.isEmpty(routerStatusModel.guest5GStatus.getSsid()) && routerStatusModel.guest5GStatus.getEnabled()) {
                    tv5GGuestName.setText(routerStatusModel.guest5GStatus.getSsid());
                } else {
                    if (routerStatusModel.band5GStatus != null) {
                        tv5GGuestName.setText(String.format(getString(R.string.guest_wifi_replace), routerStatusModel.band5GStatus.getSsid(), getString(R.string.guest_ssid)));
                    } else {
                        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest5gUI() guest5GStatus is null");
                        wifiGuest5G.setVisibility(View.GONE);
                        viewDividerGuestWifi5G.setVisibility(View.GONE);
                    }
                }
                tv5GGuestIcon.setText(getString(R.string.wifi_label_5));
            } else if (routerStatusModel.supports5GGuest == 2) {
                wifiGuest5G.setVisibility(View.VISIBLE);
                wifiGuest5G1.setVisibility(View.VISIBLE);
                if (routerStatusModel.guest5GStatus != null && !TextUtils.isEmpty(routerStatusModel.guest5GStatus.getSsid()) && routerStatusModel.guest5GStatus.getEnabled()) {
                    NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest5gUI() guest5GStatus.getSsid() : " + routerStatusModel.guest5GStatus.getSsid());
                    tv5GGuestName.setText(routerStatusModel.guest5GStatus.getSsid());
                } else {
                    if (routerStatusModel.band5GStatus != null) {
                        tv5GGuestName.setText(String.format(getString(R.string.guest_wifi_replace), routerStatusModel.band5GStatus.getSsid(), getString(R.string.guest_ssid)));
                    } else {
                        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest5gUI() guest5GStatus is null");
                        wifiGuest5G.setVisibility(View.GONE);
                        viewDividerGuestWifi5G.setVisibility(View.GONE);
                    }
                }
                if (routerStatusModel.guest5G1Status != null && !TextUtils.isEmpty(routerStatusModel.guest5G1Status.getSsid()) && routerStatusModel.guest5G1Status.getEnabled()) {
                    NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest5gUI() guest5G1Status.getSsid() : " + routerStatusModel.guest5G1Status.getSsid());
                    tv5G1GuestName.setText(routerStatusModel.guest5G1Status.getSsid());
                } else {
                    if (routerStatusModel.band5G1Status != null) {
                        tv5G1GuestName.setText(String.format(getString(R.string.guest_wifi_replace), routerStatusModel.band5G1Status.getSsid(), getString(R.string.guest_ssid)));
                    } else {
                        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest5gUI() guest5G1Status is null");
                        wifiGuest5G1.setVisibility(View.GONE);
                        viewDividerGuestWifi5G1.setVisibility(View.GONE);
                    }
                }
                // In the two-radio layout the first row carries the 5G2 label and the second row
                // the 5G1 label.
                tv5GGuestIcon.setText(getString(R.string.wifi_label_5G2));
                tv5G1GuestIcon.setText(getString(R.string.wifi_label_5G1));
            } else {
                wifiGuest5G.setVisibility(View.GONE);
                wifiGuest5G1.setVisibility(View.GONE);
                viewDividerGuestWifi5G.setVisibility(View.GONE);
                viewDividerGuestWifi5G1.setVisibility(View.GONE);
            }
        }
    }

    private void updateGuest6gUI() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest6gUI() supports6GGuest: " + routerStatusModel.supports6GGuest);
        if (!isGenericWiFiArchSupported) {
            // The row becomes visible only when guest6GStatus has a non-empty SSID. A disabled
            // guest network then shows the main 6 GHz SSID with the guest suffix. If band6GStatus
            // is also null, the row keeps whatever text it had.
            if (routerStatusModel.supports6GGuest == 1) {
                if (routerStatusModel.guest6GStatus != null && !TextUtils.isEmpty(routerStatusModel.guest6GStatus.getSsid())) {
                    NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateGuest6gUI() guest6GStatus.getSsid(): " + routerStatusModel.guest6GStatus.getSsid());
                    navController.cancelProgressDialog();
                    wifiGuest6G.setVisibility(View.VISIBLE);
                    viewDividerGuestWifi6G.setVisibility(View.VISIBLE);
                    if (routerStatusModel.guest6GStatus.getEnabled()) {
                        tv6GGuestName.setText(routerStatusModel.guest6GStatus.getSsid());
                    } else {
                        if (routerStatusModel.band6GStatus != null) {
                            tv6GGuestName.setText(String.format(getString(R.string.guest_wifi_replace), routerStatusModel.band6GStatus.getSsid(), getString(R.string.guest_ssid)));
                        }
                    }
                } else {
                    wifiGuest6G.setVisibility(View.GONE);
                    viewDividerGuestWifi6G.setVisibility(View.GONE);
                }
            } else {
                wifiGuest6G.setVisibility(View.GONE);
                viewDividerGuestWifi6G.setVisibility(View.GONE);
            }
        }
    }

    private void update2gUINew() {
        // Logged as JSON in the same way as the guest 5 GHz method.
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "update2gUINew() supportedRadioList:" + new Gson().toJson(supportedRadioList, new TypeToken<List<Integer>>(){}.getType()));
        // Without radio 1 the row and its divider are left untouched, so they keep their layout or
        // earlier visibility.
        if(supportedRadioList.contains(1)) {
            if (!TextUtils.isEmpty(routerStatusModel.mainVap.getSsid())) {
                NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "update2gUINew() mainVap: " + routerStatusModel.mainVap.getSsid());
                navController.cancelProgressDialog();
                wifi24G.setVisibility(View.VISIBLE);
                viewDividerWifi2G.setVisibility(View.VISIBLE);
                tv24GName.setText(routerStatusModel.mainVap.getSsid());
                isDataLoaded = true;
            } else {
                NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "update2gUINew() mainVap is empty");
                // An empty main SSID uses showProgressDialog, not the back-enabled variant. The
                // dialog stays up until a later band method or a generic callback cancels it.
                navController.showProgressDialog(this, getString(R.string.updating));
                wifi24G.setVisibility(View.GONE);
                viewDividerWifi2G.setVisibility(View.GONE);
            }
        }
    }

    private void update5gUINew() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "update5gUINew(), supports5G: " + routerStatusModel.supports5G);
        // A value of 1 or 2 for supports5G both give one main 5 GHz row here. The dialog is
        // cancelled even if the SSID turns out to be empty and the row is hidden.
        if (routerStatusModel.supports5G >= 1 && supportedRadioList.contains(2)) {
            navController.cancelProgressDialog();
            if (!TextUtils.isEmpty(routerStatusModel.mainVap5G.getSsid())) {
                    wifi5G.setVisibility(View.VISIBLE);
                    viewDividerWifi5G2.setVisibility(View.VISIBLE);
                    wifi5G1.setVisibility(View.GONE);
                    viewDividerWifi5G1.setVisibility(View.GONE);
                    tv5GName.setText(routerStatusModel.mainVap5G.getSsid());
                isDataLoaded = true;
            } else {
                    wifi5G.setVisibility(View.GONE);
                    viewDividerWifi5G2.setVisibility(View.GONE);
            }
            // The plain 5 GHz label is used on this path whether or not the hardware has two 5 GHz
            // radios.
            tv5GIcon.setText(getString(R.string.wifi_label_5));
        } else {
            wifi5G.setVisibility(View.GONE);
            wifi5G1.setVisibility(View.GONE);
            viewDividerWifi5G1.setVisibility(View.GONE);
            viewDividerWifi5G2.setVisibility(View.GONE);
        }
    }

    private void update6gUINew() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "update6gUINew() : supports6G: " + routerStatusModel.getSupports6G());
        // The main 6 GHz row is decided by is6GSupported, not by the supported-radio list. The
        // success branch sets only the row and leaves the divider's visibility as it was.
        if (routerStatusModel.is6GSupported()) {
            navController.cancelProgressDialog();
            if (!TextUtils.isEmpty(routerStatusModel.mainVap6G.getSsid())) {
                wifi6G.setVisibility(View.VISIBLE);
                tv6GName.setText(routerStatusModel.mainVap6G.getSsid());
                isDataLoaded = true;
            } else {
                viewDividerWifi6G.setVisibility(View.GONE);
                wifi6G.setVisibility(View.GONE);
            }
        } else {
            viewDividerWifi6G.setVisibility(View.GONE);
            wifi6G.setVisibility(View.GONE);
        }
    }

    private void update2gUI() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "update2gUI()");
        if (!isGenericWiFiArchSupported) {
            // The SSID is compared with the empty string through equals on the returned value, not
            // through TextUtils. An empty SSID shows a progress dialog and hides the row.
            if (routerStatusModel.band2GStatus != null && !routerStatusModel.band2GStatus.getSsid().equals("")) {
                navController.cancelProgressDialog();
                wifi24G.setVisibility(View.VISIBLE);
                viewDividerWifi2G.setVisibility(View.VISIBLE);
                tv24GName.setText(routerStatusModel.band2GStatus.getSsid());
            } else {
                navController.showProgressDialog(this, getString(R.string.updating));
                wifi24G.setVisibility(View.GONE);
                viewDividerWifi2G.setVisibility(View.GONE);
            }
        }
    }

    private void update5gUI() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "update5gUI(), supports5G: " + routerStatusModel.supports5G);
        if (!isGenericWiFiArchSupported) {
            // supports5G picks the layout: 1 gives one row with the plain label, 2 gives two rows
            // with the 5G2 and 5G1 labels, and any other value hides both rows. A null status
            // object hides just its own row.
            if (routerStatusModel.supports5G == 1) {
                navController.cancelProgressDialog();
                wifi5G.setVisibility(View.VISIBLE);
                viewDividerWifi5G2.setVisibility(View.VISIBLE);
                wifi5G1.setVisibility(View.GONE);
                viewDividerWifi5G1.setVisibility(View.GONE);
                if (routerStatusModel.band5GStatus != null) {
                    tv5GName.setText(routerStatusModel.band5GStatus.getSsid());
                } else {
                    wifi5G.setVisibility(View.GONE);
                    viewDividerWifi5G2.setVisibility(View.GONE);
                }
                tv5GIcon.setText(getString(R.string.wifi_label_5));
            } else if (routerStatusModel.supports5G == 2) {
                wifi5G.setVisibility(View.VISIBLE);
                viewDividerWifi5G2.setVisibility(View.VISIBLE);
                if (routerStatusModel.band5GStatus != null) {
                    tv5GName.setText(routerStatusModel.band5GStatus.getSsid());
                } else {
                    wifi5G.setVisibility(View.GONE);
                    viewDividerWifi5G2.setVisibility(View.GONE);
                }
                if (routerStatusModel.band5G1Status != null) {
                    tv5G1Name.setText(routerStatusModel.band5G1Status.getSsid());
                } else {
                    wifi5G1.setVisibility(View.GONE);
                    viewDividerWifi5G1.setVisibility(View.GONE);
                }
                tv5GIcon.setText(getString(R.string.wifi_label_5G2));
                tv5G1Icon.setText(getString(R.string.wifi_label_5G1));
            } else {
                wifi5G.setVisibility(View.GONE);
                wifi5G1.setVisibility(View.GONE);
                viewDividerWifi5G1.setVisibility(View.GONE);
                viewDividerWifi5G2.setVisibility(View.GONE);
            }
        }
    }

    private void update6gUI() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "update6gUI() : supports6G: " + routerStatusModel.getSupports6G());
        if (!isGenericWiFiArchSupported) {
            // Both 6 GHz support and a band6GStatus object are needed. Without either, the row and
            // divider are hidden.
            if (routerStatusModel.is6GSupported() && routerStatusModel.band6GStatus != null) {
                navController.cancelProgressDialog();
                wifi6G.setVisibility(View.VISIBLE);
                tv6GName.setText(routerStatusModel.band6GStatus.getSsid());
            } else {
                viewDividerWifi6G.setVisibility(View.GONE);
                wifi6G.setVisibility(View.GONE);
            }
        }
    }

    private void update60gUI() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "update60gUI()");
        if (!isGenericWiFiArchSupported) {
            // Only supports60G of exactly 1 shows the 60 GHz row. Its divider is left as it was
            // when the row shows, and is hidden along with the row in the other cases.
            if (this.routerStatusModel.supports60G == 1) {
                navController.cancelProgressDialog();
                wifi60.setVisibility(View.VISIBLE);
                if (routerStatusModel.band60GStatus != null) {
                    tv60GName.setText(routerStatusModel.band60GStatus.getSsid());
                } else {
                    wifi60.setVisibility(View.GONE);
                    viewDividerWifi60G.setVisibility(View.GONE);
                }
            } else {
                viewDividerWifi60G.setVisibility(View.GONE);
                wifi60.setVisibility(View.GONE);
            }
        }
    }

    private void updateExtenderUI() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateExtenderUI()");
        // When isWifiSettingsExt is false, the extender data may not be ready yet, so a progress
        // dialog waits. getExtenderModeResults closes it.
        if (!routerStatusModel.isWifiSettingsExt()) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
        }
        tvBandTypeHeading.setText(getString(R.string.wifi_networks));
        // Everything is hidden first and then showExtenderData re-shows only the bands in AP or
        // extender mode. The reverse order would hide rows that had just been drawn.
        initExtenderLayout();
        showExtenderData();
        // Set last, but before updateSmartConnectUI runs in onCreate. That method then skips the
        // main smart connect setup for extenders.
        isExtender = true;
    }

    private void updateSmartConnectUI() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateSmartConnectUI()");
        // Guest and extender screens skip this, although the extender path still calls
        // setSmartConnect from initExtenderLayout.
        if (!isGuest && !isExtender) {
            if(isGenericWiFiArchSupported) {
                // The bundled network's label uses the 2.4 GHz SSID: from mainVap on the generic
                // path, or from band2GStatus when it exists on the legacy path.
                tvSmartConnect.setText(routerStatusModel.mainVap.getSsid());
            } else {
                if (routerStatusModel.band2GStatus != null) {
                    tvSmartConnect.setText(routerStatusModel.band2GStatus.getSsid());
                }
            }
            setSmartConnect();
            // Attaching the checkbox listener last guarantees it is present even when smart
            // connect v2 is unsupported and setSmartConnect never passed through
            // smartConnectCheckStatusChange.
            setEnableSmartConnectClick();
        }
    }

    private void setSmartConnect() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "setSmartConnect()");
        // With smart connect v2 the section and its switch are shown and drawn from
        // newSmartConnectEnable. Otherwise the section is hidden and an alternative description is
        // shown. Both descriptions get the same learn-more link.
        if (FeatureListHelper.isSmartConnectV2Supported(routerStatusModel.getFeatureList().getSmartConnect())) {
            smartConnectLayout.setVisibility(View.VISIBLE);
            smartConnectText.setVisibility(View.VISIBLE);
            smartConnectHiddenDesc.setVisibility(View.GONE);
            smartConnectName.setOnClickListener(this);
            // The check ignores case, so "1" is the only enabling value and any other string,
            // including an empty one, draws smart connect as off.
            setSmartConnectByEnabledState(routerStatusModel.newSmartConnectEnable.equalsIgnoreCase("1"));
            setSmartConnectDesc(smartConnectDesc, getString(R.string.smart_connect_info));
        } else {
            smartConnectLayout.setVisibility(View.GONE);
            smartConnectHiddenDesc.setVisibility(View.VISIBLE);
            setSmartConnectDesc(smartConnectHiddenDesc, getString(R.string.smart_connect_hidden_info));
        }
    }

    private void setSmartConnectDesc(@NonNull TextView smartConnectDesc, String smartConnectDescText) {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "setSmartConnectDesc");
        // The learn-more span covers the last learn_more length plus one characters, so it
        // includes the joining space. For example, with a description of 3 characters and a
        // learn_more text of 5 characters, the text is 9 long and the span runs from index 3 to 9,
        // which is " " plus the link word.
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(smartConnectDescText);
        spanTxt.append(" ").append(getString(R.string.learn_more));
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onClick : Smart connect Learn More.");
                String title = getString(R.string.chose_best_suit_network_type);
                // The dialog text is built each time it is clicked, so it reflects the router's
                // band support at that moment.
                navController.showAlertDialogWithTitle(WiFiTypeSelectionActivity.this, title, getLearnMoreDescMsg());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The link takes its colour from termsConditionsHelper and drops the default
                // underline that ClickableSpan would draw.
                ds.setColor(WiFiTypeSelectionActivity.this.termsConditionsHelper.getTchBrightColor());
                ds.setUnderlineText(false);
            }
        }, spanTxt.length() - getString(R.string.learn_more).length() - 1, spanTxt.length(), 0);
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan, and
        // the link would do nothing.
        smartConnectDesc.setMovementMethod(LinkMovementMethod.getInstance());
        smartConnectDesc.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    @NonNull
    protected String getLearnMoreDescMsg() {
        // Builds one paragraph per band, joined by newlines, starting with 2.4 GHz. For example,
        // supports5G of 2, 6 GHz support and supports60G of 0 give four paragraphs: 2.4, 5G1, 5G2
        // and 6 GHz.
        StringBuilder errorMsg = new StringBuilder(getString(R.string.wifi_24g_band_performance_msg));
        if (routerStatusModel.supports5G == 1) {
            errorMsg.append("\n");
            errorMsg.append(getString(R.string.wifi_5g_band_performance_msg));
        } else if (routerStatusModel.supports5G == 2) {
            errorMsg.append("\n");
            // The 5 GHz message is reused for each radio by replacing the first match of the plain
            // 5 GHz label. replaceFirst treats that label text as a regular expression pattern.
            errorMsg.append(getString(R.string.wifi_5g_band_performance_msg).
                    replaceFirst(getString(R.string.wifi_label_5), getString(R.string.wifi_label_5G1)));
            errorMsg.append("\n");
            errorMsg.append(getString(R.string.wifi_5g_band_performance_msg).
                    replaceFirst(getString(R.string.wifi_label_5), getString(R.string.wifi_label_5G2)));
        }else {
            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "No action required");
        }
        if (routerStatusModel.is6GSupported()) {
            errorMsg.append("\n");
            errorMsg.append(getString(R.string.wifi_6g_band_performance_msg));
        }
        if (routerStatusModel.supports60G == 1) {
            errorMsg.append("\n");
            // There is no 60 GHz message of its own. The 6 GHz text is reused with its 6G label
            // swapped for the 60 label.
            errorMsg.append(getString(R.string.wifi_6g_band_performance_msg).replaceFirst(getString(R.string.wifi_label_6G), getString(R.string.wifi_label_60)));
        }
        return errorMsg.toString();
    }

    /**
     * The checkbox is set quietly through smartConnectCheckStatusChange, so redrawing the state
     * never starts a new apply.
     */
    private void setSmartConnectByEnabledState(boolean isEnabled) {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "setSmartConnectByEnabledState()");
        if (isEnabled) {
            smartConnectCheckStatusChange(true);
            setEnableSmartConnect();
        } else {
            smartConnectCheckStatusChange(false);
            setDisableSmartConnect();
        }
    }

    private void setEnableSmartConnect() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "setEnableSmartConnect()");

        // While smart connect is on, the name row is clickable and opens the smart connect
        // settings screen through onClick.
        smartConnectName.setFocusable(true);
        smartConnectName.setClickable(true);
        if(isGenericWiFiArchSupported) {
            // On the generic path smart connect on means one bundled network. The per-band list
            // and the all-band message are hidden, and the label shows the main 2.4 GHz VAP SSID.
            listWifiBand.setVisibility(View.GONE);
            wifiAllBandMessage.setVisibility(View.GONE);
            if (routerStatusModel.mainVap != null && routerStatusModel.mainVap.getSsid() != null) {
                tvSmartConnect.setText(routerStatusModel.mainVap.getSsid());
            }
        } else {
            // Legacy path with a 60 GHz radio: the list stays visible but only the 60 GHz row is
            // shown, since only that band stays separate. Every other band row is hidden.
            if (routerStatusModel.supports60G == 1) {
                wifi60.setVisibility(View.VISIBLE);
                viewDividerWifi60G.setVisibility(View.VISIBLE);
                if (routerStatusModel.band2GStatus != null && routerStatusModel.band2GStatus.getSsid() != null) {
                    tvSmartConnect.setText(routerStatusModel.band2GStatus.getSsid());
                }
                viewDividerWifi60G.setVisibility(View.VISIBLE);
                wifi24G.setVisibility(View.GONE);
                viewDividerWifi2G.setVisibility(View.GONE);
                wifi5G1.setVisibility(View.GONE);
                viewDividerWifi5G1.setVisibility(View.GONE);
                wifi5G.setVisibility(View.GONE);
                viewDividerWifi5G2.setVisibility(View.GONE);
                wifi6G.setVisibility(View.GONE);
                viewDividerWifi6G.setVisibility(View.GONE);

            } else if (routerStatusModel.supports5G == 2) {
                // Two-radio 5 GHz routers are split by model string. This first model hides the
                // list but leaves the all-band message visible.
                if (routerStatusModel.model.equals("R8000P")) {
                    if (routerStatusModel.band2GStatus != null && routerStatusModel.band2GStatus.getSsid() != null) {
                        tvSmartConnect.setText(routerStatusModel.band2GStatus.getSsid());
                    }
                    listWifiBand.setVisibility(View.GONE);
                } else if ((!routerStatusModel.model.equals("R8000")) && (!routerStatusModel.model.equals("R8500"))) {
                    listWifiBand.setVisibility(View.GONE);
                    wifiAllBandMessage.setVisibility(View.GONE);
                    if (routerStatusModel.band2GStatus != null && routerStatusModel.band2GStatus.getSsid() != null) {
                        tvSmartConnect.setText(routerStatusModel.band2GStatus.getSsid());
                    }
                } else {
                    // The remaining two model strings keep the list with only the 2.4 GHz row
                    // showing, while the bundled label takes the 5 GHz SSID.
                    listWifiBand.setVisibility(View.VISIBLE);
                    if (routerStatusModel.band5GStatus != null && routerStatusModel.band5GStatus.getSsid() != null) {
                        tvSmartConnect.setText(routerStatusModel.band5GStatus.getSsid());
                    }
                    wifi24G.setVisibility(View.VISIBLE);
                    viewDividerWifi2G.setVisibility(View.VISIBLE);
                    wifi5G1.setVisibility(View.GONE);
                    viewDividerWifi5G1.setVisibility(View.GONE);
                    wifi5G.setVisibility(View.GONE);
                    viewDividerWifi5G2.setVisibility(View.GONE);
                    wifi6G.setVisibility(View.GONE);
                    viewDividerWifi6G.setVisibility(View.GONE);
                    wifi60.setVisibility(View.GONE);
                    viewDividerWifi60G.setVisibility(View.GONE);
                }
            } else {
                listWifiBand.setVisibility(View.GONE);
                wifiAllBandMessage.setVisibility(View.GONE);
                if (routerStatusModel.band2GStatus != null && routerStatusModel.band2GStatus.getSsid() != null) {
                    tvSmartConnect.setText(routerStatusModel.band2GStatus.getSsid());
                }
            }
        }
    }

    private void setDisableSmartConnect() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "setDisableSmartConnect()");
        // Only the list containers are re-shown here. Rows hidden by setEnableSmartConnect
        // reappear through the band callbacks, which show rows while newSmartConnectEnable is not
        // "1".
        listWifiBand.setVisibility(View.VISIBLE);
        wifiAllBandMessage.setVisibility(View.VISIBLE);
        smartConnectName.setFocusable(false);
        smartConnectName.setClickable(false);
    }

    private void setEnableSmartConnectClick() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "setEnableSmartConnectClick()");
        // Re-attaching is harmless because a CompoundButton keeps one change listener, so this
        // instance never receives the same event twice.
        enabledSmartConnectionVal.setOnCheckedChangeListener(this);
    }


    /**
     * Result of the legacy wifiHandler apply. On success, the requested state is stored in
     * newSmartConnectEnable and the switch and band list are redrawn to match. On failure, a toast
     * is shown and the checkbox keeps the previous state without firing the listener. The progress
     * dialog is closed in both cases.
     */
    public void setSmartConnectResult(boolean status) {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "setSmartConnectResult()");
        if (status) {
            if (isSmartConnectionEnable.equalsIgnoreCase("1")) {
                routerStatusModel.newSmartConnectEnable = "1";
                setSmartConnectByEnabledState(true);
            } else {
                routerStatusModel.newSmartConnectEnable = "0";
                setSmartConnectByEnabledState(false);
            }
        } else {
            Toast.makeText(this, getString(R.string.please_try_again_later), Toast.LENGTH_LONG).show();

            // The requested value is inverted to restore the box: a failed enable ("1") unchecks
            // it and a failed disable ("0") re-checks it.
            smartConnectCheckStatusChange(!isSmartConnectionEnable.equalsIgnoreCase("1"));
        }

        navController.cancelProgressDialog();
    }


    /**
     * The parameter shadows the field of the same name. onCheckedChanged passes the field's
     * current value, which is "1" on this path.
     */
    private void showDialogMesssage(@NonNull final String isSmartConnectionEnable) {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "showDialogMesssage()");

        NtgrLifecycleAlertDialogBuilder dialogBuilder = new NtgrLifecycleAlertDialogBuilder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_wifiband_instruction, null);
        dialogBuilder.setView(dialogView);
        NtgrLifecycleAlertDialog alertDialog = dialogBuilder.createDialog();
        TextView wifiInstruction = dialogView.findViewById(R.id.wifi_instruction);
        String ssid;
        if(isGenericWiFiArchSupported) {
            ssid = routerStatusModel.mainVap.getSsid();
        } else {
            // Legacy path without band2GStatus puts an empty SSID into the message instead of
            // failing.
            ssid = routerStatusModel.band2GStatus != null ? routerStatusModel.band2GStatus.getSsid() : "";
        }
        wifiInstruction.setText(getString(R.string.your_wifi_bands_are_now_bundled, ssid));

        Button okBtn = dialogView.findViewById(R.id.ok_btn);
        // OK runs the same apply as unchecking does in onCheckedChanged, only with "1". The box
        // stays unchecked until the result redraws it.
        okBtn.setOnClickListener(v -> {
            if(isGenericWiFiArchSupported) {
                callSetVirtualNetwork = true;
                multipleWiFiHandler.registerMultipleWifiHandlerCallbacks();
                deviceAPIController.sendStartConfig();
            } else {
                wifiHandler.onChangeSmartConnectType(isSmartConnectionEnable);
            }
            navController.showProgressWizardContent(
                    contentModel.stepOrbiApplyConfigContent,
                    wizardStatusModel.stepOrbiApplyConfig,
                    ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG);
            navController.dismissAlertDialog(alertDialog.getAlertDialog(), this);
        });

        // Cancelling with back or an outside touch keeps the box unchecked and starts no apply.
        alertDialog.setOnCancelListener(dialog -> smartConnectCheckStatusChange(false));
        // The dialog is shown tied to the activity lifecycle, and only while the activity is not
        // finishing.
        if (!alertDialog.isShowing() && !isFinishing()) {
            alertDialog.show(getLifecycle());
        }
    }

    public void updateSmartConnectionEnable(boolean status, @NonNull String enable) {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "updateSmartConnectionEnable()");
        // Only the legacy path uses this. A success redraws the main switch from the stored value.
        // A failure resets the stored value to "0" without redrawing.
        if (!isGenericWiFiArchSupported) {
            if (status) {
                if (!isGuest) {
                    setSmartConnectByEnabledState(routerStatusModel.newSmartConnectEnable.equals("1"));
                }
            } else {
                routerStatusModel.newSmartConnectEnable = "0";
            }
        }
    }

    private void smartConnectCheckStatusChange(boolean isChecked) {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "smartConnectCheckStatusChange()");
        // The listener is removed around the programmatic setChecked. Otherwise onCheckedChanged
        // would see the change as user input and open a dialog or start another apply.
        enabledSmartConnectionVal.setOnCheckedChangeListener(null); 
        enabledSmartConnectionVal.setChecked(isChecked); 
        enabledSmartConnectionVal.setOnCheckedChangeListener(this); 
    }


    @Override
    public void onBand2GChange(@NonNull BandStatus band2GStatus) {
        // Extenders take this update only while their 2.4 GHz radio mode is AP or extender. A
        // guest screen ignores main band updates altogether.
        if (!isGuest && (!isExtender || (ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.getNew2GRadioModeExt())))) {
            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onBand2GChange()");
            navController.cancelProgressDialog();
            // The row is shown only while smart connect is off, so a bundled view isn't split
            // apart by a band update. The divider is shown either way.
            tv24GName.setText(band2GStatus.getSsid());
            if (!routerStatusModel.newSmartConnectEnable.equals("1")) {
                wifi24G.setVisibility(View.VISIBLE);
            }
            viewDividerWifi2G.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBand5GChange(@NonNull BandStatus band5GStatus) {
        if (!isGuest) {
            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "inside onBand5GChange()");
            navController.cancelProgressDialog();
            tv5GName.setText(band5GStatus.getSsid());
            // Extenders decide 5 GHz row visibility from both radio modes together, not from this
            // one update.
            if (isExtender) {
                set5GIconForExtender();
            } else {
                if (!routerStatusModel.newSmartConnectEnable.equals("1")) {
                    wifi5G.setVisibility(View.VISIBLE);
                }
                viewDividerWifi5G2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBand5G1Change(@NonNull BandStatus band5G1Status) {
        if (!isGuest) {
            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "inside onBand5G1Change()");
            navController.cancelProgressDialog();
            // The second 5 GHz radio follows the same rules as the first. On extenders,
            // set5GIconForExtender sets both rows at once.
            tv5G1Name.setText(band5G1Status.getSsid());
            if (isExtender) {
                set5GIconForExtender();
            } else {
                if (!routerStatusModel.newSmartConnectEnable.equals("1")) {
                    wifi5G1.setVisibility(View.VISIBLE);
                }
                viewDividerWifi5G1.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBand6GChange(@NonNull BandStatus band6GStatus) {
        if (!isGuest) {
            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onBand6GChange()");
            navController.cancelProgressDialog();
            tv6GName.setText(band6GStatus.getSsid());
            // The 6 GHz and 60 GHz rows are also held back while smart connect is on, while their
            // dividers are still shown.
            if (!routerStatusModel.newSmartConnectEnable.equals("1")) {
                wifi6G.setVisibility(View.VISIBLE);
            }
            viewDividerWifi6G.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBand60GChange(@NonNull BandStatus band60GStatus) {
        if (!isGuest) {
            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onBand60GChange()");
            navController.cancelProgressDialog();
            tv60GName.setText(band60GStatus.getSsid());
            if (!routerStatusModel.newSmartConnectEnable.equals("1")) {
                wifi60.setVisibility(View.VISIBLE);
            }
            viewDividerWifi60G.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGuest2GChange(@NonNull GuestStatus guest2GStatus) {
        if (isGuest) {
            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onGuest2GChange()");
            navController.cancelProgressDialog();
            // The row and divider are shown before the redraw so that updateGuest2gUI can hide
            // them again if no SSID is available. On the generic path that redraw does nothing.
            wifiGuest24G.setVisibility(View.VISIBLE);
            viewDividerGuestWifi2G.setVisibility(View.VISIBLE);
            updateGuest2gUI();
        }
    }

    @Override
    public void onGuest5GChange(@NonNull GuestStatus guest5GStatus) {
        if (isGuest) {
            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onGuest5GChange()");
            navController.cancelProgressDialog();
            wifiGuest5G.setVisibility(View.VISIBLE);
            viewDividerGuestWifi5G.setVisibility(View.VISIBLE);
            // The 5 GHz guest update shares one redraw with the 5G1 update, because
            // updateGuest5gUI sets both rows from supports5GGuest.
            updateGuest5gUI();
        }
    }

    @Override
    public void onGuest5G1Change(@NonNull GuestStatus guest5G1Status) {
        if (isGuest) {
            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onGuest5G1Change()");
            navController.cancelProgressDialog();
            wifiGuest5G1.setVisibility(View.VISIBLE);
            viewDividerGuestWifi5G1.setVisibility(View.VISIBLE);
            updateGuest5gUI();
        }
    }

    @Override
    public void onGuest6GChange(@NonNull GuestStatus guest6GStatus) {
        if (isGuest) {
            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onGuest6GChange()");
            navController.cancelProgressDialog();
            wifiGuest6G.setVisibility(View.VISIBLE);
            viewDividerGuestWifi6G.setVisibility(View.VISIBLE);
            // Like the other guest callbacks, the redraw runs only on the legacy path, so the
            // generic path keeps the row shown.
            updateGuest6gUI();
        }
    }

    /**
     * The list shows only SSIDs, so passphrase and guest enable changes need no redraw here.
     */
    @Override
    public void onBand2GPassphraseChange(@NonNull String new2GPassphrase) {
    }

    @Override
    public void onBand5GPassphraseChange(@NonNull String new5GPassphrase) {
    }

    @Override
    public void onBand5G1PassphraseChange(@NonNull String new5G1Passphrase) {
    }

    @Override
    public void onBand6GPassphraseChange(@NonNull String new6GPassphrase) {
    }

    @Override
    public void onBand60GPassphraseChange(@NonNull String new60GPassphrase) {
    }

    @Override
    public void onGuest2GEnableChange(@NonNull String newEnable) {
    }

    @Override
    public void onGuest5G1EnableChange(@NonNull String newEnable5G1) {
    }

    @Override
    public void onGuest5GEnableChange(@NonNull String newEnable5G) {
    }

    // Extender-based code
    @Override
    public void getExtenderModeResults(boolean status, @NonNull String response, @NonNull String new2GRadioModeExt, @NonNull String new5GRadioModeExt, @NonNull String new5GRadioModeExt1, @NonNull String new5G1RadioModeExt, @NonNull String newBondingSupportedExt) {
        // The mode strings are read back from routerStatusModel inside showExtenderData rather
        // than taken from these arguments. The progress dialog from updateExtenderUI is closed
        // whatever the outcome.
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "getExtenderModeResults()");
        if (status) {
            showExtenderData();
        } else {
            showExtenderErrorPopUp();
        }
        navController.cancelProgressDialog();
    }

    private void showExtenderData() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "showExtenderData()");

        // The set is rebuilt from scratch on every call, so a band that has left AP or extender
        // mode drops out.
        extenderAPExtMode.clear();

        boolean isVAPFound = false;
        boolean isVAP5GFound = false;
        boolean isVAP5G1Found = false;

        // On the generic path the 2.4 GHz band only needs its radio mode. The legacy path also
        // needs a non-empty band2GStatus SSID. For example, 2.4 GHz in AP mode with 5 GHz in AP
        // mode but an empty 5 GHz SSID gives a set of only G24_BAND.
        if (isGenericWiFiArchSupported) {
            if (ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.getNew2GRadioModeExt())) {
                extenderAPExtMode.add(ExtenderAPMode.G24_BAND);
                isVAPFound = true;
            }
        } else {
            if (ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.getNew2GRadioModeExt()) && routerStatusModel.band2GStatus != null && !TextUtils.isEmpty(routerStatusModel.band2GStatus.getSsid())) {
                extenderAPExtMode.add(ExtenderAPMode.G24_BAND);
                isVAPFound = true;
            }
        }

        if (ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.getNew5GRadioModeExt()) && routerStatusModel.band5GStatus != null && !TextUtils.isEmpty(routerStatusModel.band5GStatus.getSsid())) {
            extenderAPExtMode.add(ExtenderAPMode.G5_BAND);
            isVAP5GFound = true;
        }

        // The second 5 GHz radio is tracked only on the legacy path, since the generic extender
        // layout has a single 5 GHz row.
        if (!isGenericWiFiArchSupported) {
            if (ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.getNew5G1RadioModeExt()) && routerStatusModel.band5G1Status != null && !TextUtils.isEmpty(routerStatusModel.band5G1Status.getSsid())) {
                extenderAPExtMode.add(ExtenderAPMode.G51_BAND);
                isVAP5G1Found = true;
            }
        }

        if (isGenericWiFiArchSupported) {
            showExtenderApModeLayoutMinGen();
        } else {
            showExtenderApModeLayout();
        }

        // The error appears only when no band qualifies and isWifiSettingsExt is true. The layout
        // is still drawn first, so the popup sits over an empty list.
        if (!isVAPFound && !isVAP5GFound && !isVAP5G1Found && routerStatusModel.isWifiSettingsExt()) {
            showExtenderErrorPopUp();
        }
    }

    private void showExtenderErrorPopUp() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "showExtenderErrorPopUp()");

        // setup the alert builder
        NtgrLifecycleAlertDialogBuilder builder = new NtgrLifecycleAlertDialogBuilder(this);
        // The popup can't be cancelled. OK dismisses it and leaves the screen through
        // onBackPressed, which also releases the listeners. Any exception during that is logged.
        builder.setMessage(getString(R.string.no_network_found))
                .setTitle(getString(R.string.app_name))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok_btn), (dialog1, id) -> {
                    if (dialog1 != null && !isFinishing()) {
                        try {
                            dialog1.dismiss();
                            onBackPressed();
                        } catch (Exception ex) {
                            NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "Exception in NavController try to finish mAlertDialog", ex);
                        }
                    }
                });
        NtgrLifecycleAlertDialog alertDialog = builder.createDialog();
        if (!alertDialog.isShowing() && !isFinishing()) {
            alertDialog.show(getLifecycle());
        }
    }

    private void showExtenderApModeLayoutMinGen() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "showExtenderApModeLayoutMinGen()");

        // The generic extender layout fills rows from mainVap and mainVap5G. A missing band
        // doesn't hide its 2.4 GHz row here, because initExtenderLayout has already hidden it.
        if (extenderAPExtMode.contains(ExtenderAPMode.G24_BAND)) {
            if (routerStatusModel.mainVap != null) {
                wifi24G.setVisibility(View.VISIBLE);
                viewDividerWifi2G.setVisibility(View.VISIBLE);
                tv24GName.setText(routerStatusModel.mainVap.getSsid());
            } else {
                wifi24G.setVisibility(View.GONE);
                viewDividerWifi2G.setVisibility(View.GONE);
            }
        }
        if (extenderAPExtMode.contains(ExtenderAPMode.G5_BAND)) {
            wifi5G.setVisibility(View.VISIBLE);
            viewDividerWifi5G2.setVisibility(View.VISIBLE);
            wifi5G1.setVisibility(View.GONE);
            viewDividerWifi5G1.setVisibility(View.GONE);
            if (routerStatusModel.mainVap5G != null) {
                tv5GName.setText(routerStatusModel.mainVap5G.getSsid());
            } else {
                wifi5G.setVisibility(View.GONE);
                viewDividerWifi5G2.setVisibility(View.GONE);
            }
            // The single 5 GHz row carries the 5G2 label on this path, unlike the plain label the
            // legacy single-radio case uses.
            tv5GIcon.setText(getString(R.string.wifi_label_5G2));
        } else {
            wifi5G.setVisibility(View.GONE);
            viewDividerWifi5G2.setVisibility(View.GONE);
            wifi5G1.setVisibility(View.GONE);
            viewDividerWifi5G1.setVisibility(View.GONE);
        }
        listWifiBand.setVisibility(View.VISIBLE);
    }

    /**
     * Three 5 GHz cases: both radios present show two rows labelled 5G2 and 5G1, and neither
     * present hides both. Exactly one present, even G51_BAND alone, fills the single first row
     * from band5GStatus with the plain label.
     */
    private void showExtenderApModeLayout() {

        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "showExtenderApModeLayout()");

        if (extenderAPExtMode.contains(ExtenderAPMode.G24_BAND)) {
            if (routerStatusModel.band2GStatus != null) {
                wifi24G.setVisibility(View.VISIBLE);
                viewDividerWifi2G.setVisibility(View.VISIBLE);
                tv24GName.setText(routerStatusModel.band2GStatus.getSsid());
            } else {
                wifi24G.setVisibility(View.GONE);
                viewDividerWifi2G.setVisibility(View.GONE);
            }
        }
        if (extenderAPExtMode.contains(ExtenderAPMode.G5_BAND) && extenderAPExtMode.contains(ExtenderAPMode.G51_BAND)) {
            wifi5G.setVisibility(View.VISIBLE);
            viewDividerWifi5G2.setVisibility(View.VISIBLE);
            wifi5G1.setVisibility(View.VISIBLE);
            viewDividerWifi5G1.setVisibility(View.VISIBLE);
            if (routerStatusModel.band5GStatus != null) {
                tv5GName.setText(routerStatusModel.band5GStatus.getSsid());
            } else {
                wifi5G.setVisibility(View.GONE);
                viewDividerWifi5G2.setVisibility(View.GONE);
            }
            if (routerStatusModel.band5G1Status != null) {
                tv5G1Name.setText(routerStatusModel.band5G1Status.getSsid());
            } else {
                wifi5G1.setVisibility(View.GONE);
                viewDividerWifi5G1.setVisibility(View.GONE);
            }
            tv5GIcon.setText(getString(R.string.wifi_label_5G2));
            tv5G1Icon.setText(getString(R.string.wifi_label_5G1));
        } else if (!extenderAPExtMode.contains(ExtenderAPMode.G5_BAND) && !extenderAPExtMode.contains(ExtenderAPMode.G51_BAND)) {
            wifi5G.setVisibility(View.GONE);
            viewDividerWifi5G2.setVisibility(View.GONE);
            wifi5G1.setVisibility(View.GONE);
            viewDividerWifi5G1.setVisibility(View.GONE);
        } else {
            wifi5G.setVisibility(View.VISIBLE);
            viewDividerWifi5G2.setVisibility(View.VISIBLE);
            wifi5G1.setVisibility(View.GONE);
            viewDividerWifi5G1.setVisibility(View.GONE);
            if (routerStatusModel.band5GStatus != null) {
                tv5GName.setText(routerStatusModel.band5GStatus.getSsid());
            } else {
                wifi5G.setVisibility(View.GONE);
                viewDividerWifi5G2.setVisibility(View.GONE);
            }
            tv5GIcon.setText(getString(R.string.wifi_label_5));
        }
        // The list container is shown last, after every row inside it has been set, in both
        // extender layout methods.
        listWifiBand.setVisibility(View.VISIBLE);
    }

    private void initExtenderLayout() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "initExtenderLayout()");

        // Every main band row starts hidden. The 6 GHz and 60 GHz rows stay hidden for extenders
        // and don't get click listeners.
        listGuestWifiBand.setVisibility(View.GONE);
        listWifiBand.setVisibility(View.GONE);
        viewDividerWifi5G1.setVisibility(View.GONE);
        wifi5G.setVisibility(View.GONE);
        wifi5G1.setVisibility(View.GONE);
        wifi6G.setVisibility(View.GONE);
        wifi60.setVisibility(View.GONE);
        wifi24G.setVisibility(View.GONE);
        viewDividerWifi5G1.setVisibility(View.GONE);
        viewDividerWifi5G2.setVisibility(View.GONE);
        viewDividerWifi6G.setVisibility(View.GONE);
        smartConnectLayout.setVisibility(View.GONE);

        wifi24G.setOnClickListener(this);
        wifi5G.setOnClickListener(this);
        wifi5G1.setOnClickListener(this);

        // Extenders still get the smart connect section or its alternative description, even
        // though updateSmartConnectUI skips them.
        setSmartConnect();
    }

    private void set5GIconForExtender() {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "set5GIconForExtender()");
        // Works from the stored radio modes alone, without the SSID checks showExtenderData makes.
        // It uses the same two-row, hidden or single-row split as showExtenderApModeLayout.
        if (ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.getNew5GRadioModeExt()) && ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.getNew5G1RadioModeExt())) {
            wifi5G.setVisibility(View.VISIBLE);
            viewDividerWifi5G2.setVisibility(View.VISIBLE);
            wifi5G1.setVisibility(View.VISIBLE);
            viewDividerWifi5G1.setVisibility(View.VISIBLE);
            tv5GIcon.setText(getString(R.string.wifi_label_5G2));
            tv5G1Icon.setText(getString(R.string.wifi_label_5G1));
        } else if (!ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.getNew5GRadioModeExt()) && !ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.getNew5G1RadioModeExt())) {
            wifi5G.setVisibility(View.GONE);
            viewDividerWifi5G2.setVisibility(View.GONE);
            wifi5G1.setVisibility(View.GONE);
            viewDividerWifi5G1.setVisibility(View.GONE);
        } else {
            wifi5G.setVisibility(View.VISIBLE);
            viewDividerWifi5G2.setVisibility(View.VISIBLE);
            wifi5G1.setVisibility(View.GONE);
            viewDividerWifi5G1.setVisibility(View.GONE);
            tv5GIcon.setText(getString(R.string.wifi_label_5));

        }
    }

    @Override
    public void onGetVirtualNetwork(boolean status, @NonNull String responseCode, int networkId, @NonNull String type) {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onGetVirtualNetwork: success = " + status
                + " responseCode= " + responseCode + " networkId = " + networkId);
        // Only an unfinished generic load reacts here. A failure shows a toast, and a success
        // redraws through updateUI.
        if (isGenericWiFiArchSupported) {
            if (!isDataLoaded) {
                navController.cancelProgressDialog();
                if(!status) {
                    showToast(getString(R.string.some_thing_went_wrong));
                } else {
                    updateUI();
                }
            }
        }
    }

    @Override
    public void onSetVirtualNetwork(boolean status, @NonNull String responseCode, int networkId, @NonNull String type) {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onSetVirtualNetwork: success = " + status + " resp Code = " + responseCode + " networkId = " + networkId);
        // Results only matter while this screen's own apply is in flight. The flag is set by the
        // toggle or the dialog's OK button and cleared in configFinishedResults or when this step
        // fails.
        if (callSetVirtualNetwork) {
            // Step three of the apply chain: only a successful result for the "Main" network type
            // moves on to finish config. A success for any other type goes to the error screen as
            // well.
            if (status && type.equals("Main")) {
                deviceAPIController.sendFinishConfig();
            } else {
                //need to show error screen
                callSetVirtualNetwork = false;
                navController.showProgressWizardContent(
                        contentModel.stepOrbiApplyConfigErrorContent,
                        wizardStatusModel.stepOrbiApplyConfig,
                        ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG_ERROR);
            }
        }
    }

    @Override
    public void onGetVap(boolean status, @NonNull String responseCode, int vapId, @NonNull String vapType) {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onGetVap: success = " + status + " responseCode = " + responseCode + " vapId = " + vapId);
        // The list is emptied before the redraw. On the generic path updateUI parses it again from
        // the refreshed virtual network, and on the legacy path it stays empty.
        supportedRadioList = new ArrayList<>();
        if (isGenericWiFiArchSupported) {
            if (!isDataLoaded) {
                navController.cancelProgressDialog();
                // Only a failed fetch of type "All" counts as an error. Failures for single VAPs
                // still redraw from whatever data the model holds.
                if(vapType.equals("All") && !status) {
                    showToast(getString(R.string.some_thing_went_wrong));
                } else {
                    updateUI();
                }
            }
        }
    }

    /**
     * Repeats the generic branch of updateLayout after a refetch, except that the 2.4 GHz guest
     * row no longer opens a progress dialog when radio 1 is missing.
     */
    private void updateUI() {
        getSupportedRadios();
        if (isGuest) {
            wifiGuest5G1.setVisibility(View.GONE);
            viewDividerGuestWifi5G1.setVisibility(View.GONE);
            updateGuest2gUINew(false);
            updateGuest5gUINew();
            updateGuest6gUINew();
        } else {
            update2gUINew();
            update5gUINew();
            update6gUINew();
            wifi60.setVisibility(View.GONE);
            viewDividerWifi60G.setVisibility(View.GONE);
            wifi5G1.setVisibility(View.GONE);
            viewDividerWifi5G1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetVap(boolean status, @NonNull String responseCode, int vapId, @NonNull String vapType) {
        // VAP writes come from settings screens, so this list only logs the result.
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "onSetVap: success = " + status + " responseCode = " + responseCode + " vapId = " + vapId);
    }

    @Override
    public void startConfigResults(boolean status, @NonNull String response) {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "startConfigResults: " + status + " responseCode = " + response);
        // Step two of the apply chain: the requested "1" or "0" is written into the primary
        // virtual network and sent. A failed start is only logged, and the flag stays set.
        if (callSetVirtualNetwork) {
            if (isGenericWiFiArchSupported) {
                if (status) {
                    routerStatusModel.primaryVirtualNetwork.setSmartConnectEnabled(isSmartConnectionEnable);
                    deviceAPIController.setVirtualNetwork(routerStatusModel.primaryVirtualNetwork);
                }
            }
        }
    }

    @Override
    public void configFinishedResults(boolean status, @NonNull String response) {
        NtgrLogger.ntgrLog("WiFiTypeSelectionActivity", "configFinishedResults: " + status + " responseCode = " + response);
        // Step four: the flag is cleared before the refetch, whatever the status, so later results
        // from that refetch don't restart the chain.
        if (callSetVirtualNetwork) {
            if (isGenericWiFiArchSupported) {
                callSetVirtualNetwork = false;
                // refresh virtual network and vap data
                deviceAPIController.getVirtualNetwork(0, true);
                // After the refetch of virtual network 0 has been requested, wifiHandler takes
                // over to show the UI and reconnect.
                wifiHandler.showUIAndConnectToRouter();
            }
        }
    }

    /**
     * Marks which bands an extender exposes in AP or extender mode. G51_BAND is only ever added on
     * the legacy path.
     */
    private enum ExtenderAPMode {
        G24_BAND,
        G5_BAND,
        G51_BAND
    }
}
