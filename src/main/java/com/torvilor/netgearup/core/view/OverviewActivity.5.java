package com.torvilor.netgearup.core.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.ShowNewSystemSetupDataClass;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.service.routersoap.firmware.OrbiFirmwareSoapService;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.ui.customviews.NtgrLifecycleAlertDialog;
import com.torvilor.nhora.ui.customviews.NtgrLifecycleAlertDialogBuilder;
import java.util.ArrayList;
import java.util.Locale;

public class OverviewActivity extends NativeArmorSDK implements DeviceAPIController.RouterExtraInfoCallbackHandler, DeviceAPIController.ParentalControlCallbackHandler, DeviceAPIController.PushReceivedHandler, DeviceAPIController.DeviceNameCallbackHandler, DeviceAPIController.VoiceOrbiCallbackHandler, ArmorAutoActivationCallback, DeviceAPIController.ExtenderModeCallbackHandler,
        SsoInstructionActivity.SsoMismatchDoneCallback, DeviceAPIController.RouterBSTCallbackHandler, CommonCIFDeviceIdCallback, DeviceAPIController.OneCloudApiCallbackHandler, LteHandler.LteDataChangeListener {

    private Dialog hamburgerMenuDialog;
    private OverviewActivity mOverviewActivity;
    private boolean isFromOnBoarding = false;
    private boolean isFromOnBoardingSoftBundle = false;
    private LinearLayout llDebug;
    private GlobalModeSetting.MODE savedMode = GlobalModeSetting.MODE.LOCAL;
    /**
     * Set to true just before leaving through Support, Account Management or My Subscriptions.
     * Nothing in this class resets it.
     */
    public static boolean accountManagementTapped;

    /**
     * Clears the onboarding flag and shows the new circle prompt.
     */
    public void resetIsFromOnboarding() {
        // The AAA popup flag is set before the circle prompt is shown.
        NtgrLog.log("OverviewActivity", "resetIsFromOnboarding");
        isFromOnBoarding = false;
        routerStatusModel.setShowAAAPopup(true);
        showNewCirclePrompt();
    }

    /**
     * Clears the soft bundle flag from onboarding flow
     */
    public void resetIsFromOnBoardingSoftBundle() {
        isFromOnBoardingSoftBundle = false;
    }

    public enum ADDONSPROSUPPORT {
        MY_SUBSCRIPTIONS, PROSUPPORT, ARMOR_BILLING, NONE
    }

    public void showMenuView() {
        // A full-screen no-title dialog is used as the hamburger menu, and a reference is kept in
        // hamburgerMenuDialog.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.layout_hamburger_menu_items);
        hamburgerMenuDialog = dialog;
        // White at alpha 200 of 255, about 78% opaque, laid behind the menu content.
        Drawable d = new ColorDrawable(Color.WHITE);
        d.setAlpha(200);

        final TextView closeTextView = dialog.findViewById(R.id.imageView_close);
        final ImageView connectionIcon = dialog.findViewById(R.id.connection_icon);
        final ImageView connectionIconRemote = dialog.findViewById(R.id.connection_icon_remote);
        final LinearLayout llConnection = dialog.findViewById(R.id.ll_connection);
        final ImageView wifiIcon = dialog.findViewById(R.id.hamburger_online_icon);
        final TextView textViewDevice = dialog.findViewById(R.id.tv_connected_device);
        final TextView textViewVersion = dialog.findViewById(R.id.tv_application_version);
        final TextView tvLocalRemote = dialog.findViewById(R.id.tv_connection_status);
        final TextView btnNewSetup = dialog.findViewById(R.id.tv_new_setup);
        final LinearLayout llYourOrbis = dialog.findViewById(R.id.ll_your_orbis);
        final LinearLayout llAddSatellite = dialog.findViewById(R.id.ll_add_satellite);
        final LinearLayout llNewSetUp = dialog.findViewById(R.id.ll_new_setup);
        final LinearLayout llSupport = dialog.findViewById(R.id.ll_support);
        final LinearLayout llAbout = dialog.findViewById(R.id.ll_about);
        final LinearLayout llLogout = dialog.findViewById(R.id.ll_logout);
        final LinearLayout llSettings = dialog.findViewById(R.id.ll_settings);
        final LinearLayout llAcctManagement = dialog.findViewById(R.id.ll_act_mgmt);
        final LinearLayout llMoreFromNetgear = dialog.findViewById(R.id.ll_more_from_netgear);
        final LinearLayout llMySubscription = dialog.findViewById(R.id.ll_my_subscription);
        final LinearLayout llArmorNative = dialog.findViewById(R.id.ll_armor_native);
        // Kept in a field so showDebugMenuLayout() can reveal it later. It is null until this menu
        // has been built once.
        llDebug = dialog.findViewById(R.id.ll_debug);
        final LinearLayout llReboot = dialog.findViewById(R.id.ll_reboot);

        // The product name (Orbi or Nighthawk string) is inserted into the label, and the whole
        // label is upper-cased in the default locale.
        btnNewSetup.setText((getString(R.string.new_setup, getString(ProductTypeUtils.isOrbi() ? R.string.new_setup_orbi : R.string.new_setup_nh))).toUpperCase(Locale.getDefault()));

        textViewDevice.setText(routerStatusModel.model);
        textViewVersion.setText(getString(R.string.application_version_name, ProductTypeUtils.getVersionName(mOverviewActivity)));
        changeTheShape(wifiIcon, routerStatusModel.internetAvailable ? R.color.online_status_color : R.color.accent_red);

        // Switch between Local/Remote
        llConnection.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_AppMenu");
            selectRemote();
        });

        // Logout stays visible only in local mode without router SSO. Remote mode and router SSO
        // both hide it.
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            llLogout.setVisibility(View.GONE);
            connectionIconRemote.setVisibility(View.VISIBLE);
            connectionIcon.setVisibility(View.GONE);
            tvLocalRemote.setText(getString(R.string.remote_connection));
        } else {
            connectionIconRemote.setVisibility(View.GONE);
            connectionIcon.setVisibility(View.VISIBLE);
            tvLocalRemote.setText(getString(R.string.local_connection));
            if (GlobalModeSetting.isRouterSsoSupported()) { // Hide log out when router SSO is supported
                llLogout.setVisibility(View.GONE);
            }
        }

        closeTextView.setOnClickListener(v -> navController.dismissDialog(dialog, this));

        if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel)) {
            llAddSatellite.setVisibility(View.VISIBLE);
        } else {
            llAddSatellite.setVisibility(View.GONE);
        }

        // Your Orbis entry depends on firmware version and device class
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            // Your Orbis shows only for non-extender Orbi classes whose firmware is not at or
            // above topologyMinVer. Boolean.TRUE.equals treats a null result from the version
            // helper as "not newer", so the entry stays visible then.
            if (!Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.topologyMinVer)) && !routerStatusModel.deviceClass.equals("Ext")) {
                llYourOrbis.setVisibility(View.VISIBLE);
            } else {
                llYourOrbis.setVisibility(View.GONE);
            }
        } else {
            llYourOrbis.setVisibility(View.GONE);
        }

        // Check the previous instance of showing the popup dialog.
        // Else show it
        if (!dialog.isShowing() && !isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                NtgrLog.log("OverviewActivity", "Exception while trying to show dialog from showMenuView() ", e);
            }
        }
        // The translucent background is set even if show() was skipped or failed, because
        // getWindow() is only checked for null.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(d);
        }

        // Your Orbis Click
        llYourOrbis.setOnClickListener(v -> selectMenuYourOrbi("your_orbi"));

        // Add Satellites
        llAddSatellite.setOnClickListener(v -> {
            // The Nighthawk mesh path closes the menu first. The Orbi add flow opens over it
            // without dismissing.
            if (FeatureListHelper.isNighthawkMeshSupported(routerStatusModel.getFeatureList().getSupportNHMesh())) { //Only for NH mesh
                navController.dismissDialog(dialog, this);
                navController.showPlugInSatMeshScreen();
            } else {
                // Records how many satellites existed before the add flow starts. When the list is
                // null, the previous count is kept. The flow is always opened for a single
                // satellite.
                if (routerStatusModel.getCurrentSatellites() != null) {
                    routerStatusModel.numberOfSatelliteSyncBeforeAddFlow = routerStatusModel.getCurrentSatellites().size();
                }
                navController.setNoOfAddSatellite(1);
                navController.openAddSatellite();
            }
        });

        // Add New Setup
        llNewSetUp.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_AppMenu");
            NtgrEventManager.newSetupEvent();
            selectMenuNewSetUp();
        });

        // Get Support
        if (ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel)) {
            llSupport.setVisibility(View.GONE);
        } else {
            llSupport.setVisibility(View.VISIBLE);
        }
        llSupport.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_AppMenu");
            NtgrEventManager.supportEvent();
            accountManagementTapped = true;
            startSupport();
        });

        // About
        llAbout.setOnClickListener(v -> selectAbout());

        // Logout
        llLogout.setOnClickListener(v -> {
            // The update task is stopped before logging out, then the menu is dismissed.
            deviceAPIController.stopUpdateTask();
            upController.logout();
            navController.dismissDialog(dialog, this);
        });

        //Settings
        llSettings.setOnClickListener(v -> selectMenuSettings());

        // Account Management
        llAcctManagement.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_AppMenu");
            NtgrEventManager.accountManagementEvent();
            accountManagementTapped = true;
            // With router SSO, account management opens its own activity. Otherwise the nav
            // controller picks the screen.
            if (GlobalModeSetting.isRouterSsoSupported()) {
                navController.showAccountManagementActivity();
            } else {
                navController.selectActMgmt(this);
            }
        });

        //Armor Native SDK
        if (ProductTypeUtils.isAlpha() || ProductTypeUtils.isDebugEnabled()) {
            llArmorNative.setVisibility(View.GONE);
        }
        llArmorNative.setOnClickListener(v -> navController.showNetGearCentralScreen(""));

        if (ProductTypeUtils.isAlpha() || ProductTypeUtils.isDebugEnabled()) {
            llDebug.setVisibility(View.VISIBLE);
        } else {
            llDebug.setVisibility(View.GONE);
        }

        // My Subscription on Hamburger Menu
        if (!(billingSdkHandler.showAddonsInMenu())) {
            llMySubscription.setVisibility(View.GONE);
            NtgrLog.log("OverviewActivity", "Dashboard Add-ons hide...Validation Failed");
        } else {
            NtgrLog.log("OverviewActivity", "Dashboard Add-ons visible... Validation Passed");
            llMySubscription.setVisibility(View.VISIBLE);
        }
        llMySubscription.setOnClickListener(view -> {
            TransitionTracker.get().begin("Screen_AppMenu");
            accountManagementTapped = true;
            startBillingSDK(ADDONSPROSUPPORT.MY_SUBSCRIPTIONS);
        });

        // More from netgear
        llMoreFromNetgear.setOnClickListener(v -> navController.showMoreFromNetGear());

        //Debug menu - will be shown only for developer builds - alpha
        llDebug.setOnClickListener(v -> navController.showDebugScreen());

        //ll_reboot click
        llReboot.setOnClickListener(v -> showRebootConfirmDialog());
    }

    /**
     * Show Reboot confirmation window
     * Confirm alert dialog when reboot a router
     */
    public void showRebootConfirmDialog() {
        NtgrLifecycleAlertDialogBuilder ntgrLifecycleAlertDialogBuilder = new NtgrLifecycleAlertDialogBuilder(this);
        // Not cancelable, so only Yes or No closes it. Yes dismisses first, then starts the
        // reboot, then opens the rebooting screen.
        ntgrLifecycleAlertDialogBuilder.setMessage(R.string.reboot_menu_msg).setTitle(getString(R.string.reboot_dialog_title, getString(R.string.app_name))).setCancelable(false).setPositiveButton(getString(R.string.yes_btn), (dialog, id) -> {
                    navController.dismissAlertDialog(dialog, OverviewActivity.this);
                    rebootHandler.startReboot(this);
                    navController.showRebooting(routerStatusModel);
                }).setNegativeButton(getString(R.string.no_btn),
                        (dialog, which) -> navController.dismissAlertDialog(dialog, OverviewActivity.this)).create();
        NtgrLifecycleAlertDialog rebootAlertDialog = ntgrLifecycleAlertDialogBuilder.createDialog();
        // Button lookups come after show(), because an AlertDialog's buttons are only built once
        // it is shown. The null checks keep the Orbi colouring from failing if a button is absent.
        if (!rebootAlertDialog.isShowing() && !isFinishing()) {
            rebootAlertDialog.show(getLifecycle());
            Button negativeBtn = rebootAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button positiveBtn = rebootAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

            if (ProductTypeUtils.isOrbi() && negativeBtn != null && positiveBtn != null) {
                negativeBtn.setTextColor(getResources().getColor(R.color.orbi_blue));
                positiveBtn.setTextColor(getResources().getColor(R.color.orbi_blue));
            }
        }
    }

    public void showDebugMenuLayout() {
        // Does nothing if the menu has never been opened.
        if (llDebug != null) {
            llDebug.setVisibility(View.VISIBLE);
        }
    }

    // Remote device/Connect remote
    private void selectRemote() {
        navController.showRemoteDeviceListActivity(false);
    }

    // Menu setting
    private void selectMenuSettings() {
        navController.openWiFiSettingsList();
    }

    /**
     * Stops the periodic update task before navigating. Only the "outdoor_lights" state inspects
     * satellites. Any other state, including "your_orbi" from the menu, opens the system view with
     * that state.
     */
    private void selectMenuYourOrbi(String state) {
        deviceAPIController.stopUpdateTask();

        if (state.equals("outdoor_lights")) {
            //condition check for single satellite
            ArrayList<Satellite> outdoorSatList = new ArrayList<>();
            int size = routerStatusModel.currentSatellites.size();
            for (int i = 0; i < size; i++) {
                if (routerStatusModel.currentSatellites.get(i).getLightingLEDSupported() == 1) {
                    outdoorSatList.add(routerStatusModel.currentSatellites.get(i));
                }
            }

            // Together these checks mean exactly one satellite with outdoor lighting support. That
            // case opens its detail screen directly, and nothing opens if its MAC is null. Zero or
            // several such satellites go to the system view instead.
            if (!outdoorSatList.isEmpty() && outdoorSatList.size() <= 1) {
                Satellite satellite = outdoorSatList.get(0);
                if (satellite != null && satellite.getMacAddress() != null) {
                    navController.openSatelliteDetailActivity(satellite.getMacAddress(), 0, "fromOrbiSystemActivity", false);
                }
            } else {
                navController.showOrbiSystemView(state);
            }
        } else {
            navController.showOrbiSystemView(state);
        }
    }

    /**
     * Marks onboarding as started from the menu and unregisters this activity from the nav
     * controller before the new-system flow begins. It also clears any selected Orbi type.
     */
    private void selectMenuNewSetUp() {
        OrbiFirmwareSoapService.setStartOnboardingFromHamburgerMenu(true);
        //reset the controller and wizard controller
        navController.unRegisterOverviewActivity();
        routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.NONE;
        GlobalModeSetting.MODE collectiveMode = GlobalModeSetting.getMode();
        // Remote mode is switched to local for the setup flow. REMOTE is remembered in savedMode,
        // and savedMode is left untouched when already local.
        if (collectiveMode.equals(GlobalModeSetting.MODE.REMOTE)) {
            savedMode = GlobalModeSetting.MODE.REMOTE;
            GlobalModeSetting.setMode(GlobalModeSetting.MODE.LOCAL);
        }
        ShowNewSystemSetupDataClass showNewSystemSetupDataClass = new ShowNewSystemSetupDataClass(
                navController,
                localStorageModel,
                applicationLifecycleHandler,
                upController,
                this,
                extenderWizardController,
                routerWizardController,
                cableRouterWizardController, orbiWizardController);
        navController.showNewSystemSetup(showNewSystemSetupDataClass, true);
    }

    /**
     * Opens the given URL with whatever app handles ACTION_VIEW for it.
     */
    private void setURLMenuSupport(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


    private void selectAbout() {
        navController.showAboutScreen();
    }

    public void showSupportHelpDialog() {
        // Get support menu support
        final Dialog helpDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        helpDialog.setContentView(R.layout.layout_support_help_dialog);
        // Only one product family's view is kept: Orbi builds drop the router view, and the others
        // drop the Orbi view.
        if (ProductTypeUtils.isOrbi()) {
            helpDialog.findViewById(R.id.router_blur_view).setVisibility(View.GONE); //remove Router view
        } else {
            helpDialog.findViewById(
                    R.id.orbi_blur_view).setVisibility(View.GONE); //remove Orbi view
        }

        // Black at alpha 220 of 255, about 86% opaque.
        Drawable transparent = new ColorDrawable(Color.BLACK);
        transparent.setAlpha(220);

        final TextView closeTextView = helpDialog.findViewById(R.id.textView_close);
        closeTextView.setOnClickListener(view -> navController.dismissDialog(helpDialog, OverviewActivity.this));

        // Check the previous instance of showing the popup dialog
        // Else show it
        if (!helpDialog.isShowing() && !isFinishing()) {
            try {
                helpDialog.show();
            } catch (Exception e) {
                NtgrLog.log("OverviewActivity", "Exception while trying to show helpDialog from showSupportHelpDialog()", e);
            }
        }
        if (helpDialog.getWindow() != null) {
            helpDialog.getWindow().setBackgroundDrawable(transparent);
        }

        final RelativeLayout btnCommunityForum = helpDialog.findViewById(R.id.btn_community_forum);
        final RelativeLayout btnProductSupport = helpDialog.findViewById(R.id.btn_product_support);

        btnCommunityForum.setOnClickListener(view -> {
            String communityForumUrl = navController.getCommunityForumUrl(routerStatusModel, localStorageModel);
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(communityForumUrl));
            startActivity(intent);
        });

        btnProductSupport.setOnClickListener(view -> {
            String productSupportUrl = navController.getProductSupportUrl(routerStatusModel, localStorageModel);
            setURLMenuSupport(productSupportUrl);
        });
    }

    // In-app review through the Play review API
    public void showAppReviewAppStoreView(@NonNull RouterStatusModel routerStatusModel, @NonNull final LocalStorageModel localStorageModel) {
        NtgrLog.log("OverviewActivity", "showAppReviewAppStoreView - ReviewScreen open popup for Rating");
        final ReviewManager manager = ReviewManagerFactory.create(this);

        // launchReviewFlow needs an Activity, so this activity is captured for the asynchronous
        // callback.
        final Activity appContext = this;
        final Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> handleRequestCompleteListener(routerStatusModel, localStorageModel, appContext, manager, task));
    }

    /**
     * On success the Play review flow is launched; its completion only means the flow ended, not
     * that a rating was given. On failure the app's own review view is shown, using the passed
     * models rather than the activity's fields.
     */
    private void handleRequestCompleteListener(RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel, Activity appContext, ReviewManager manager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We got the ReviewInfo object
            final ReviewInfo reviewInfo = task.getResult();
            final Task<Void> flow = manager.launchReviewFlow(appContext, reviewInfo);
            // The flow has finished
            flow.addOnCompleteListener(task1 -> {
                NtgrLog.log("OverviewActivity", "showAppReviewAppStoreView - In-app rating has been done");
            });
        } else {
            NtgrLog.log("OverviewActivity", "Android model doesn't support built-in app review", task.getException());
            // Fall back to the app's own review view
            showAppReviewFarmingView(routerStatusModel, localStorageModel);
        }
    }
}
