package com.torvilor.netgearup.core.view;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.handler.FirmwareUpdateHandler;
import com.torvilor.netgearup.core.model.DeleteRecommedationModel;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.armormodule.SecurityScoreInitialize;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.netgearup.seal.analytics.SeALEventHelper;
import com.torvilor.netgearup.seal.services.model.DiscoveryResult;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;

public class OverviewActivity extends NativeArmorSDK implements
    DeviceAPIController.RouterExtraInfoCallbackHandler,
    DeviceAPIController.ParentalControlCallbackHandler,
    DeviceAPIController.PushReceivedHandler,
    DeviceAPIController.DeviceNameCallbackHandler,
    DeviceAPIController.VoiceOrbiCallbackHandler,
    ArmorAutoActivationCallback,
    DeviceAPIController.ExtenderModeCallbackHandler,
    DeviceAPIController.RouterBSTCallbackHandler,
    CommonCIFDeviceIdCallback,
    DeviceAPIController.OneCloudApiCallbackHandler,
    LteHandler.LteDataChangeListener,
    SsoInstructionActivity.SsoMismatchDoneCallback {

  private boolean isSpeedTestSelected = false;
  private ArrayList<String> gridItemList = new ArrayList<>();
  String name = "";

  private DatabaseManager databaseManager;

  private ImageView imageFadeRamp;
  private TextView tvSatellitesSearch;
  private ScrollView scrollView;
  private LottieAnimationView satelliteSearchEllipsisAnimView;
  private Satellite mSatellite;
  @Nullable
  protected TextView updateFwBadge;
  private LinearLayout loadingView;
  /**
   * Static, so the value is shared across instances and outlives this activity.
   */
  public static boolean accountManagementTapped = false;


  private void handleGridItemClick(int position) {
    NtgrLog.log("OverviewActivity", "setGridViewClickListeners TILE CLICKED -> " + gridItemList.get(position));
    switch (gridItemList.get(position)) {
      case "wifi_settings" -> {
        NtgrEventManager.wifiSettingsEvent();
          // Names are compared ignoring case. "Orbi" or mesh mode opens the 2.4 GHz details
          // directly. Router, Ext and CableRouter go through type selection. Any other name,
          // including the initial empty string, only logs.
          if (name.equalsIgnoreCase("Orbi") || ProductTypeUtils.isRouterInMeshMode(routerStatusModel)) {
            navController.openWiFiSettingsScreen(
                "2.4 GHz Details");
          } else if (name.equalsIgnoreCase("Router") || name.equalsIgnoreCase("Ext")
              || name.equalsIgnoreCase("CableRouter")) {
            navController.openWiFiTypeSelectionScreen(false);
          } else {
            NtgrLog.log("OverviewActivity", "No action required");
          }
      }
      case "speed_test" -> {
        // Both flags are set before checkBstRequirements runs, so they already hold when the check
        // starts.
        localStorageModel.saveBstInitialized(true);
        NtgrEventManager.speedTestEvent();
        isSpeedTestSelected = true;
        checkBstRequirements();
      }
      case "device_list" -> {
        NtgrEventManager.deviceListEvent();
        openDeviceList();
      }
      case "network_map" -> {
        NtgrEventManager.networkMapEvent();
        navController.showTopologyActivity();
      }
      case "traffic_meter" -> {
        NtgrEventManager.trafficMeterEvent();
          navController.showTrafficMeterScreen();
      }
      case "parental_control" -> {
        NtgrEventManager.parentalControlEvent(routerStatusModel.getSerialNumber());
          // A circleEnableStatus of 0 opens the in-app parental control settings, and any other
          // value hands off to the Circle app. The tapped flag is saved in both cases.
          if (routerStatusModel.getFeatureList().circleEnableStatus == 0) {
            navController.showParentalControlSettingsScreen();
          } else {
            navController.openCirlceApp(this);
          }
        localStorageModel.saveParentalControlTapped(true);
      }
      case "parental_control_v2" -> spcTileSelected();
      case "wifi_analytics" -> {
        NtgrLog.log("OverviewActivity", "handleGridItemClick: WiFi Analytics clicked");
        NtgrEventManager.enterWifiAnalytics();
          navController.showWifiAnalyticsScreen();
      }
      case "support" -> {
        NtgrEventManager.supportEvent();
        accountManagementTapped = true;
        this.startSupport();
      }// going to support page
      case "bit_defender" -> {
        routerStatusModel.setArmorActivateInApp(false);
        this.onSecurityTileClick();
      }
      case "guest_wifi" -> {
        NtgrEventManager.guestWiFiSettingsEvent();
        navController.openGuestWiFiScreen(name);
      }
      case "vpn" -> showToast(getString(R.string.coming_soon));
      case "best_buy" -> openBestBuy();
      case "outdoor_lights" -> {
        NtgrEventManager.enterOutdoorEvent();
        selectMenuYourOrbi("outdoor_lights");
      }
      case "orbi_music" -> {
        NtgrEventManager.enterOrbiMusic();
          navController.showMusicActivity(mSatellite.getIpAddress());
      }
      case "voice_orbi" -> {
        NtgrEventManager.enterVoiceEvent();
        String macAddress = "";
        // The MAC comes from the selected satellite first, then from an extender's 2.4 GHz WLAN
        // status. Otherwise it stays empty and is still passed on, because only a null MAC skips
        // navigation.
        if (null != mSatellite) {
          macAddress = mSatellite.getMacAddress();
        } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getBand2GStatus() != null) {
          macAddress = routerStatusModel.getBand2GStatus().getWlanMACAddress();
        } else{
          NtgrLog.log("OverviewActivity", "No action required");
        }
        if (macAddress != null) {
          navController.openSatelliteDetailActivity(
              macAddress, 0, "fromVoice", false);
        }
      }
      case "netduma" -> navController.showSeALWebApp("netduma");
      // Keys with no fixed case are matched by name against discovered services. Only installable
      // services open the SeAL web app, and the tile tap is recorded before navigating.
      default -> {
        if (routerStatusModel.getDiscoveredServices() != null) {
          for (DiscoveryResult s : routerStatusModel.getDiscoveredServices()) {
            if (gridItemList.get(position).equals(s.getName()) && s.getApp().getInstallable()) {
              localStorageModel.saveServiceTileTapped(true, s.getName());
              SeALEventHelper.netDumasStartSource = "tile";
              navController.showSeALWebApp(s.getName());
            }
          }
        }
      }
    }
  }

  private void storeFirstTimeDataToDb() {
    NtgrLog.log("OverviewActivity", "storeFirstTimeDataToDb");
    List<SecurityScoreModel> securityDataList = databaseManager.getAllDataFromSecurityTabe();
    // A full seed runs only when the security table is null or empty. The armor table is cleared
    // first so the initial list is not inserted twice.
    if (securityDataList == null || securityDataList.isEmpty()) {
      SecurityScoreInitialize scoreInitialize = new SecurityScoreInitialize(this);
      databaseManager.deleteArmorTableContent();
      List<SecurityScoreModel> initList = scoreInitialize.getScoreList();
      for (SecurityScoreModel model : initList) {
        NtgrLog.log("OverviewActivity", "storeFirstTimeDataToDb" + model.getType());
        databaseManager.insertDataInArmorTable(model);
      }
    }
    // Each guest Wi-Fi score type is inserted on its own when it is missing. Tables seeded before
    // these types existed gain them without a reseed, and rows already present are left as they
    // are.
    if (databaseManager.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_ENABLED.name()) == null) {
      NtgrLog.log("OverviewActivity", "Adding new GuestEnabled Wifi in DB for native armour for existing app in device");
      SecurityScoreInitialize scoreInitialize = new SecurityScoreInitialize(this);
      databaseManager.insertDataInArmorTable(scoreInitialize.getNewGuestWifiModelInit());
    }
    if (databaseManager.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_5G_1_ENABLED.name()) == null) {
      NtgrLog.log("OverviewActivity", "Adding new GuestEnabled 5 GHz Wifi in DB for native armour for existing app in device");
      SecurityScoreInitialize scoreInitialize = new SecurityScoreInitialize(this);
      databaseManager.insertDataInArmorTable(scoreInitialize.getNewGuestWifiModel5g1Init());
    }
    if (databaseManager.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_5G_2_ENABLED.name()) == null) {
      NtgrLog.log("OverviewActivity", "Adding new GuestEnabled 5 GHz 1 Wifi in DB for native armour for existing app in device");
      SecurityScoreInitialize scoreInitialize = new SecurityScoreInitialize(this);
      databaseManager.insertDataInArmorTable(scoreInitialize.getNewGuestWifiModel5g2Init());
    }
    if (databaseManager.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_6G_ENABLED.name()) == null) {
      NtgrLog.log("OverviewActivity", "Adding new GuestEnabled 6 GHz Wifi in DB for native armour for existing app in device");
      SecurityScoreInitialize scoreInitialize = new SecurityScoreInitialize(this);
      databaseManager.insertDataInArmorTable(scoreInitialize.getNewGuestWifiModel6gInit());
    }

    // The table is read again after seeding so the cleanup loop also covers rows inserted above.
    List<SecurityScoreModel> securityTypeList = databaseManager.getAllDataFromSecurityTabe();
    if (securityTypeList != null) {
      for (SecurityScoreModel s : securityTypeList) {
        DeleteRecommedationModel deleteRecommedationModel = databaseManager.getRecommendationDataFromQuery(s.getType(), routerStatusModel.getSerialNumber());
        if (deleteRecommedationModel != null && deleteRecommedationModel.isValidData()) {
          // Only entries that pass isValidData are parsed. DateTime.parse takes ISO-8601 text and
          // throws on anything else.
          final DateTime savedDateTime = DateTime.parse(deleteRecommedationModel.getDatetime());
          // Both sides are compared as local date-time fields. The offset parsed from the stored
          // text is dropped, not converted.
          final LocalDateTime inputLocDateTime = savedDateTime.toLocalDateTime();
          final LocalDateTime todayLocDateTime = DateTime.now().toLocalDateTime();
          final Days inputToToday = Days.daysBetween(inputLocDateTime, todayLocDateTime);
          int noOfDays = inputToToday.getDays();
          // Only entries whose saved time lies more than 90 whole days before now are deleted;
          // exactly 90 days is kept. Days.daysBetween counts only completed days, so an entry
          // saved at 10:00 and checked 91 days later at 09:00 counts as 90 and stays.
          if (noOfDays > 90) {
            databaseManager.deleteDeleteRecommendationData(deleteRecommedationModel);
          }
        }

      }
    }
  }

  private void fadeRampWorkaround() {
    NtgrLog.log("OverviewActivity", "fadeRampWorkaround");
    // The fade ramp is shown only when there are more than four tiles. The Nighthawk ramp is drawn
    // at half opacity.
    if (gridItemList.size() > 4) {
      imageFadeRamp.setVisibility(View.VISIBLE);
      if (ProductTypeUtils.isOrbi()) {
        imageFadeRamp.setBackgroundResource(R.drawable.fade_ramp_orbi);
      } else {
        imageFadeRamp.setBackgroundResource(R.drawable.fade_ramp_nighthawk);
        imageFadeRamp.setAlpha(0.5f);
      }
    } else {
      imageFadeRamp.setVisibility(View.GONE);
    }
    scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> handleScrollChanged());
  }

  private void handleScrollChanged() {
    // With four or fewer tiles neither branch changes visibility, so the ramp stays hidden as
    // fadeRampWorkaround left it. Otherwise it hides once the content's bottom is fully visible
    // and reappears on scrolling back.
    if (scrollView != null) {
      /*
      Check if the child view has a bottom point less than or equal to the ScrollView's
      current Y scroll position plus its visible height. This means the bottom of the child
      is fully visible
      */
      if (scrollView.getChildAt(0).getBottom() <= (scrollView.getHeight() + scrollView.getScrollY()) && gridItemList.size() > 4) {
        if (imageFadeRamp.getVisibility() == View.VISIBLE)
          imageFadeRamp.setVisibility(View.GONE);
      } else {
        if (gridItemList.size() > 4)
          imageFadeRamp.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * <b>Description:</b> show or hide the loading view
   *
   * @param isShow : <i><b>true </b></i> show the progress and <i><b>false </b></i> hide
   */
  public void hideUnhideProgressBar(boolean isShow) {
    NtgrLog.log("OverviewActivity", "hideUnhideProgressBar");
    loadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }


  /**
   * <b>Description:</b> handles the mode set response; in AP mode circle, access control,
   * traffic meter and (for non-Orbi devices) guest support are marked unsupported
   */
  @Override
  public void configAPMode(boolean blnSuccess, @NonNull String mode) {
    NtgrLog.log("OverviewActivity", "configAPMode");
    // Flags change only after a successful switch to mode "1". A value of -1 marks a feature
    // unsupported, and nothing is restored for other modes.
    if (blnSuccess && mode.equals("1")) {
      routerStatusModel.getFeatureList().setCircle(-1);
      routerStatusModel.setAccessControl(-1);
      routerStatusModel.setTrafficMeter(-1);
      if (!ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
        routerStatusModel.getFeatureList().setGuestSupported(-1);
      }
    }
  }

  private void showFirmwareUpdateIfReq() {
    NtgrLog.log("OverviewActivity", "showFirmwareUpdateIfReq() GlobalModeSetting.getMode()  mode " + GlobalModeSetting.getMode()
        + ", upgradeInformation: " + routerStatusModel.upgradeInformation
        + ", isFirmwareUpdateAvailableEntireArray: " + routerStatusModel.isFirmwareUpdateAvailableEntireArray());

    if (updateFwBadge != null) {
      // check for firmware update and show
      if ((routerStatusModel.upgradeInformation != null)
          && routerStatusModel.isFirmwareUpdateAvailableEntireArray()) {
        NtgrLog.log("OverviewActivity", "In overView setting fwupdate badge visible");
        showFwUpdateBadge();
      } else {
        NtgrLog.log("OverviewActivity", "In overView setting fwupdate badge gone");
        updateFwBadge.setVisibility(View.GONE);
      }
    }
  }


  /**
   * updateFwBadge is nullable, so every path that shows it checks for null first.
   */
  protected void showFwUpdateBadge() {

    // The firmware badge is held back while the satellite call-to-action text is showing, so the
    // two never show together.
    if (View.VISIBLE != tvSatellitesSearch.getVisibility()) {
      if (updateFwBadge != null) {
        updateFwBadge.setVisibility(View.VISIBLE);
      }
    }

  }

  private void hideSatSearchEllipsisAnimation() {
    NtgrLog.log("OverviewActivity", "hideSatSearchEllipsisAnimation, onlineSatelliteCount: " + routerStatusModel.getCurrentSatellites().size());
    // Cancelling only while the animation is running, and playing only when it is not, keeps
    // repeated status updates from restarting it.
    if (satelliteSearchEllipsisAnimView.isAnimating()) {
      satelliteSearchEllipsisAnimView.cancelAnimation();
    }
    satelliteSearchEllipsisAnimView.setVisibility(View.GONE);
  }

  private void showSatSearchEllipsisAnimation() {
    NtgrLog.log("OverviewActivity", "showSatSearchEllipsisAnimation, onlineSatelliteCount: " + routerStatusModel.getCurrentSatellites().size());
    if (!satelliteSearchEllipsisAnimView.isAnimating()) {
      satelliteSearchEllipsisAnimView.playAnimation();
    }
    satelliteSearchEllipsisAnimView.setVisibility(View.VISIBLE);
  }

  private void showSatelliteInstallCTA(@NonNull final String textToShow) {
    // Each call first resets text color, drawables, padding, gravity and background. This stops
    // styling from an earlier state carrying into the new one.
    NtgrLog.log("OverviewActivity", "showSatelliteInstallCTA, textToShow: " + textToShow);

    if (updateFwBadge != null) {
      updateFwBadge.setVisibility(View.GONE);
    }

    tvSatellitesSearch.setVisibility(View.VISIBLE);
    // spaceParams is changed and then set back on the view. The base margins set here are replaced
    // in the status cases by a top margin only, and in network_map by a -20 px left margin with no
    // top margin.
    RelativeLayout.LayoutParams spaceParams = (RelativeLayout.LayoutParams) tvSatellitesSearch.getLayoutParams();

    spaceParams.setMargins(0, (int) StringUtils.convertDpToPixel(this,
        getResources().getDimension(R.dimen._1_5dp)), (int) StringUtils.convertDpToPixel(this,
        getResources().getDimension(R.dimen._1_5dp)), 0);
    tvSatellitesSearch.setLayoutParams(spaceParams);
    tvSatellitesSearch.setTextColor(ContextCompat.getColor(this, R.color.white));
    tvSatellitesSearch.setCompoundDrawablePadding(0);
    tvSatellitesSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    tvSatellitesSearch.setPadding(0, 0, 0, 0);
    tvSatellitesSearch.setGravity(Gravity.START);
    tvSatellitesSearch.setBackground(null);

    switch (textToShow) {
      case "connecting" -> {
        showSatSearchEllipsisAnimation();
        spaceParams.setMargins(0, (int) StringUtils.convertDpToPixel(this,
            getResources().getDimension(R.dimen._1_5dp)), 0, 0);
        tvSatellitesSearch.setLayoutParams(spaceParams);
        tvSatellitesSearch.setText(getString(R.string.wifi_connecting_status));
      }
      case "optimizing" -> {
        showSatSearchEllipsisAnimation();
        spaceParams.setMargins(0, (int) StringUtils.convertDpToPixel(this,
            getResources().getDimension(R.dimen._1_5dp)), 0, 0);
        tvSatellitesSearch.setLayoutParams(spaceParams);
        tvSatellitesSearch.setText(getString(R.string.optimizing));
      }
      case "searching" -> {
        showSatSearchEllipsisAnimation();
        spaceParams.setMargins(0, (int) StringUtils.convertDpToPixel(this,
            getResources().getDimension(R.dimen._1_5dp)), 0, 0);
        tvSatellitesSearch.setLayoutParams(spaceParams);
        tvSatellitesSearch.setText(getString(R.string.searching));
      }
      case "network_map" -> {
        hideSatSearchEllipsisAnimation();
        tvSatellitesSearch.setBackground(ContextCompat.getDrawable(this, R.drawable.button_white_background));
        tvSatellitesSearch.setTextColor(ContextCompat.getColor(this, R.color.ndsCustom2));
        tvSatellitesSearch.setText(getString(R.string.overview_network_map));

        spaceParams.setMargins(-20, 0, (int) StringUtils.convertDpToPixel(this,
            getResources().getDimension(R.dimen._1_5dp)), 0);
        tvSatellitesSearch.setLayoutParams(spaceParams);
        tvSatellitesSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
      case "add" -> {
        hideSatSearchEllipsisAnimation();
        tvSatellitesSearch.setBackground(ContextCompat.getDrawable(this, R.drawable.button_satellite_dashboard));
        tvSatellitesSearch.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvSatellitesSearch.setText(getString(R.string.wifi_analy_room_add));
        tvSatellitesSearch.setCompoundDrawablePadding(8);
        tvSatellitesSearch.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_add_circle_outline),
            null, null, null);
      }
      case "discover" -> {
        hideSatSearchEllipsisAnimation();
        tvSatellitesSearch.setBackground(ContextCompat.getDrawable(this, R.drawable.button_white_background));
        tvSatellitesSearch.setTextColor(ContextCompat.getColor(this, R.color.ndsCustom2));
        tvSatellitesSearch.setText(getString(R.string.discover));
        tvSatellitesSearch.setCompoundDrawablePadding(5);
        tvSatellitesSearch.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_discover),
            null, null, null);
      }
      // The search text is hidden before showFirmwareUpdateIfReq runs. showFwUpdateBadge does
      // nothing while tvSatellitesSearch is visible, so this order lets the badge appear.
      default -> {
        tvSatellitesSearch.setVisibility(View.GONE);
        hideSatSearchEllipsisAnimation();
        showFirmwareUpdateIfReq();
      }
    }
  }

  private void checkFirmwareAfterDelay(final boolean calledFromOnCreate) {
    NtgrLog.log("OverviewActivity", "checkFirmwareAfterDelay");
    // For Orbi-class devices whose firmware is below fwUpdtMinVer, the badge shows at once.
    // Boolean.TRUE.equals treats a null comparison result as "not at or above the minimum".
    if (updateFwBadge != null && ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)
        && !Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.fwUpdtMinVer))) {
      showFwUpdateBadge();
    } else if (routerStatusModel.upgradeInformation == null) {
      final Handler handler = new Handler();
      handler.postDelayed(() -> addCheckFwUpdateHandler(calledFromOnCreate), 3000);
    }
  }

  private void addCheckFwUpdateHandler(final boolean calledFromOnCreate) {
    // Only the onCreate path resets the firmware API status, so that check starts from a reset
    // state.
    if (calledFromOnCreate) {
      firmwareUpdateHandler.resetFwApiStatus();
    }
    firmwareUpdateHandler.checkFWUpdateAvailable(true,
        new FirmwareUpdateHandler.FWUpdateAvailableCallback() {

          @Override
          public void fWUpdateAvailable() {
            NtgrLog.log("OverviewActivity", "FWUpdateAvailableCallback -> fWUpdateAvailable()");
            showFwUpdateBadge();

          }

          // The up-to-date, failed and not-supported results only log, and the badge is left as it
          // was.
          @Override
          public void fWUpdateUpToDate() {
            NtgrLog.log("OverviewActivity", "FWUpdateAvailableCallback -> fWUpdateUpToDate()");

          }

          @Override
          public void checkingFWFailed() {
            NtgrLog.log("OverviewActivity", "FWUpdateAvailableCallback -> checkingFWFailed()");
          }

          @Override
          public void fWUpdateNotSupported() {
            NtgrLog.log("OverviewActivity", "FWUpdateAvailableCallback -> fWUpdateNotSupported()");
          }

        });
  }
}
