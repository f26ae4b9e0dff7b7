/*
 * Runs an extender's setup and reconnect wizard as a step machine. checkExtenderWizardProgress
 * scans the completion flags in WizardStatusModel in a fixed order and starts the first unfinished
 * step, which either shows a screen through NavController or sends a request through
 * DeviceAPIController. Each request's result comes back through an ExtenderCallbackHandler method
 * here, which stores data in RouterStatusModel, marks steps complete (or resets them on error) and
 * calls checkExtenderWizardProgress again, so the wizard moves one step per callback. initialize
 * must run first: it registers this object for callbacks and sets the flags for either onboarding
 * or reconnecting. The band configuration steps share the selected/verified BandStatus fields and
 * the is5G* flags, and several delayed actions share one Handler/Runnable pair.
 */
package com.torvilor.netgearup.extender.control;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.config.file_helper.FileHelper;
import com.torvilor.netgearup.config.model.SupportedRouter;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.BlankStateResult;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.CountryList;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.RouterInfoResult;
import com.torvilor.netgearup.core.model.vo.UpgradeInformation;
import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.service.OnUpKilledService;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.SecurityQuestionsActivity;
import com.torvilor.netgearup.extender.view.ExtenderWizardActivity;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.netgearup.sso.control.SSOWizardController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the extender wizard's state machine and as the callback target for extender requests.
 * Nearly every callback ends by calling checkExtenderWizardProgress or by resetting flags so that
 * a later call repeats a step.
 */
public class ExtenderWizardController extends BaseWizardController implements DeviceAPIController.ExtenderCallbackHandler {

  /**
   * The same key is used to register and to unregister this controller with DeviceAPIController,
   * so the pair always matches. It is also passed to error screens as the controller identifier.
   */
  public static final String EXTENDER_CONTROLLER_CALLBACK_KEY = "com.torvilor.netgearup.extender.control.ExtenderWizardController";
  Context appContext;
  @NonNull
  protected NavController navController;
  @NonNull
  protected DeviceAPIController deviceAPIController;
  @NonNull
  protected WizardStatusModel wizardStatusModel;
  @NonNull
  protected ContentModel contentModel;
  /**
   * The 2.4G network chosen as the uplink. A null value means that band is not used. This class
   * only reads these two selected fields and clears them in initialize. Their non-null values are
   * set outside this class.
   */
  @Nullable
  public BandStatus selected2GBandStatus;
  @Nullable
  public BandStatus selected5GBandStatus;
  /**
   * Verification results built in getRouterWLANVerifyResultResults. A non-null value means that
   * band's verification answer has arrived. It also switches startConfigResults from the station
   * phase to the access-point phase. The value is cleared on every configuration failure.
   */
  @Nullable
  public BandStatus verified2GBandStatus;
  @Nullable
  public BandStatus verified5GBandStatus;
  /**
   * Shared by four methods: configAPInterfaceExtWithDelay, callGetAPInfoByRadiosResult_ext,
   * verifyingPassword and updateFWWithDelay. Each one removes the pending runnable before it posts
   * its own, so only the most recently scheduled delayed action can run.
   */
  private Handler delayHandler;
  private Runnable delayedRunnable;
  private ApplicationLifecycleHandler applicationLifecycleHandler;
  private SSOWizardController ssoWizardController;
  private TrackingController trackingController;
  private ConnectivityController connectivityController;
  private RouterStatusModel routerStatusModel;
  private LocalStorageModel localStorageModel;
  private RouterSsoHandler routerSsoHandler;
  private EuDataHandler euDataHandler;
  /**
   * The wireless region reported by the extender. It stays empty until getWirelessRegionResults
   * succeeds. When it is "USA", "CAN" or "JPN", showFetchCountry skips country selection.
   */
  private String getWirelessRegion = "";
  /**
   * Timeout for the scan-result polling loop. When it fires it sets isRadioTimerCanceled, which
   * stops any further "503" retries.
   */
  private Timer timer;
  protected boolean isRadioTimerCanceled = false;
  /**
   * Taken from the 2.4G info response. It is passed to startAutoConnect and copied onto the
   * configured 2.4G band.
   */
  private String wlanMACAddress = "";
  /**
   * The band whose network list is shown after a scan finishes. It starts at 2.4G and is replaced
   * by refereshNetworkList.
   */
  private String bandNameListed = "2.4G";

  /**
   * Set once the 5G station configuration has been sent. After that, the next station result
   * finishes the configuration instead of starting another band.
   */
  private boolean is5GSTADone = false;
  /**
   * Tells the two verification answers apart. While it is false, an answer belongs to 2.4G; once
   * it is true, the next answer belongs to 5G.
   */
  private boolean is5GSTAPwdVerifyDone = false;
  /**
   * Set when the last access-point band has been configured. configFinishedResults then treats the
   * finish as the end of the access-point phase, not the station phase.
   */
  private boolean is5GAPDone = false;
  private boolean onBoarding = false;
  /**
   * Milliseconds to wait before asking for verification results, and the wait passed to
   * auto-connect. The default is 30000 (30 s). configFinishedResults replaces it with the device's
   * value times 1000.
   */
  private int responseTime = 30000;

  /**
   * Together with autoConnectionInProgress, this decides whether an auto-connect call starts a new
   * attempt, only re-checks the device, or does nothing.
   */
  protected boolean wifiDelayComplete = false;
  protected boolean autoConnectionInProgress = false;
  public static final String TWO_G = "2.4G";
  public static final String FIVE_G = "5G";
  public static final String EXT_DEFAULT_SSID = "NETGEAR_EXT";
  public static final String FIVE_G1 = "5G1";
  /**
   * Keeps updateAdminPassword from opening the update-password view a second time. It is only set
   * when the view was opened without an error code.
   */
  private boolean showUpdate = false;
  /**
   * Set while a set-blank-state request or its delayed completion is pending. While it is set,
   * resumeAppAfterLeaving does not re-dispatch steps.
   */
  private boolean isSetBlankStateInProgress = false;


  public ExtenderWizardController(@NonNull final Context applicationContext,
      @NonNull final NavController navController,
      @NonNull final ApplicationLifecycleHandler applicationLifecycleHandler,
      @NonNull final SSOWizardController ssoWizardController,
      @NonNull final DeviceAPIController deviceAPIController,
      @NonNull final TrackingController trackingController,
      @NonNull final ConnectivityController connectivityController,
      @NonNull final WizardStatusModel wizardStatusModel,
      @NonNull final ContentModel contentModel,
      @NonNull final RouterStatusModel routerStatusModel,
      @NonNull final LocalStorageModel localStorageModel,
      @NonNull final RouterWizardController routerWizardController,
      @NonNull final RouterSsoHandler routerSsoHandler, @NonNull final EuDataHandler euDataHandler) {
    // Only the context goes to the base class. Every collaborator is kept in a field, and no work
    // starts until initialize is called.
    super(applicationContext);
    this.appContext = applicationContext;
    this.navController = navController;
    this.applicationLifecycleHandler = applicationLifecycleHandler;
    this.ssoWizardController = ssoWizardController;
    this.deviceAPIController = deviceAPIController;
    this.trackingController = trackingController;
    this.connectivityController = connectivityController;
    this.wizardStatusModel = wizardStatusModel;
    this.contentModel = contentModel;
    this.routerStatusModel = routerStatusModel;
    this.localStorageModel = localStorageModel;
    this.routerSsoHandler = routerSsoHandler;
    this.euDataHandler = euDataHandler;
  }

  /**
   * Starts or restarts the wizard. The order matters: callbacks are cleared and re-registered,
   * per-run flags and band selections are reset, the step flags are rebuilt, and only then does
   * dispatching begin. onBoard chooses the full setup flow or the shorter reconnect flow.
   * isShowInstruction decides whether the position and plug-in instruction screens appear.
   */
  public void initialize(boolean onBoard, boolean isShowInstruction) {
    // Removes every registered handler and the update task before registering this one. Device
    // results during the wizard then reach only this controller.
    this.deviceAPIController.unRegisterAllCallbackHandlers();
    this.deviceAPIController.stopUpdateTask();
    this.deviceAPIController.registerExtenderCallBackHandler(EXTENDER_CONTROLLER_CALLBACK_KEY, this);
    // Lets the lifecycle handler call resumeAppAfterLeaving on this controller when the user
    // returns to the app.
    this.applicationLifecycleHandler.registerWizardController(this);

    this.onBoarding = onBoard;
    this.temporarilyLeftApp = false;
    this.leftApp = false;
    this.showUpdate = false;
    this.wifiDelayComplete = false;
    this.autoConnectionInProgress = false;
    this.is5GSTADone = false;
    this.is5GSTAPwdVerifyDone = false;
    this.is5GAPDone = false;
    this.isRadioTimerCanceled = false;
    this.verified2GBandStatus = null;
    this.verified5GBandStatus = null;
    this.selected2GBandStatus = null;
    this.selected5GBandStatus = null;
    getWirelessRegion = "";
    wlanMACAddress = "";

    initializeWizardModel(onBoard);

    // During onboarding without instructions, both instruction screens are marked done. Dispatch
    // then starts directly at connecting to the extender's default network.
    if (onBoard && !isShowInstruction) {
      wizardStatusModel.stepPositionExtender.setCompleted(true);
      wizardStatusModel.stepPlugInExtender.setCompleted(true);
    }

    checkExtenderWizardProgress();
  }

  public void registerExtenderCallBackHandler() {
    deviceAPIController.registerExtenderCallBackHandler(EXTENDER_CONTROLLER_CALLBACK_KEY, this);
  }

  public void unRegisterExtenderCallBackHandler() {
    deviceAPIController.unRegisterExtenderCallBackHandler(EXTENDER_CONTROLLER_CALLBACK_KEY);
  }

  /**
   * Dispatches the first step whose flag is not TRUE, so a null flag counts as unfinished. The
   * order of the branches is the order of the wizard. Example for a reconnect: initialize(false,
   * …) leaves only device info, feature list, WLAN info, WLAN credentials and mDNS data open.
   * Successive calls therefore fetch those and then fall through to the final else, unless
   * routerGetInfoResults exits early because the same device and firmware were found.
   */
  public void checkExtenderWizardProgress() {
    NtgrLogger.ntgrLog("ExtenderWizardController", "checkExtenderWizardProgress()");
    if (!Boolean.TRUE.equals(wizardStatusModel.stepPositionExtender.isCompleted())) {
      trackingController.trackWizardProgress("stepPositionExtender");
      startPositionExtender();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepPlugInExtender.isCompleted())) {
      trackingController.trackWizardProgress("stepPlugInExtender");
      startPlugInExtender();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepAutoConnectDefaultSSIDExt.isCompleted())) {
      trackingController.trackWizardProgress("stepAutoConnectDefaultSSIDExt");
      startAutoConnectWithDefaultSSIDExt();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepDetectExtender.isCompleted())) {
      trackingController.trackWizardProgress("stepDetectExtender");
      startDetectExtender();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepAuthenticate.isCompleted())) {
      trackingController.trackWizardProgress("stepAuthenticate");
      authenticateRouter();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepGetDeviceInfo.isCompleted())) {
      trackingController.trackWizardProgress("stepGetDeviceInfo");
      getExtenderInfo();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepGetSupportFeatureList.isCompleted())) {
      trackingController.trackWizardProgress("stepGetSupportFeatureList");
      getSupportFeatureListXML();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepGatherWlanInfo.isCompleted())) {
      trackingController.trackWizardProgress("stepGatherWlanInfo");
      get2gInfo();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepGatherWLANCredentials.isCompleted())) {
      trackingController.trackWizardProgress("stepGatherWLANCredentials");
      get2GCredentials();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheck5GSupported.isCompleted())) {
      trackingController.trackWizardProgress("stepCheck5GSupported");
      check5GSupported();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckBlankState.isCompleted())) {
      trackingController.trackWizardProgress("stepCheckBlankState");
      getBlankState();
    } else if (!Boolean.TRUE.equals(
        Boolean.TRUE.equals(wizardStatusModel.stepGetWirelessRegion.isCompleted()))) {
      trackingController.trackWizardProgress("stepGetWirelessRegion");
      showGetWirelessRegion();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepExtenderFound.isCompleted())) {
      trackingController.trackWizardProgress("stepExtenderFound");
      showExtenderFound();
      // Clears any earlier region choice. The country list then preselects by phone locale, unless
      // showFetchCountry later copies the extender's own region.
      routerStatusModel.selectedRegionCode = "";
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepFetchCountry.isCompleted())) {
      trackingController.trackWizardProgress("stepFetchCountry");
      showFetchCountry();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepLetsConnectToRouter.isCompleted())) {
      trackingController.trackWizardProgress("stepLetsConnectToRouter");
      showLetsConnectToRouter();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepShow2GNetworksList.isCompleted())) {
      trackingController.trackWizardProgress("stepShow2GNetworksList");
      show2GNetworksList();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepScanNetworks.isCompleted())) {
      trackingController.trackWizardProgress("stepScanNetworks");
      scanNetworks();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepShow5GNetworksList.isCompleted())) {
      trackingController.trackWizardProgress("stepShow5GNetworksList");
      show5GNetworksList();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepShowPwdEnterScreen.isCompleted())) {
      trackingController.trackWizardProgress("stepShowPwdEnterScreen");
      showPwdEnterScreen();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepConfigSTAInterfaceExt.isCompleted())) {
      trackingController.trackWizardProgress("stepConfigSTAInterfaceExt");
      configSTAInterfaceExt();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepVerifyPassword.isCompleted())) {
      trackingController.trackWizardProgress("stepVerifyPassword");
      verifyingPassword();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepConfigAPInterfaceExt.isCompleted())) {
      trackingController.trackWizardProgress("stepConfigAPInterfaceExt");
      configAPInterfaceExt();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepAutoConnectExt.isCompleted())) {
      trackingController.trackWizardProgress("stepAutoConnectExt");
      // Closes the wizard's configuration screens before the phone switches networks to reach the
      // newly configured extender.
      navController.finishAllExtenderActivities();
      autoConnect();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepShowUpdateAdminPasswordScreen.isCompleted())) {
      trackingController.trackWizardProgress("stepShowUpdateAdminPasswordScreen");
      // An empty response code means this is a first display, not a retry after an error. Only in
      // that case is showUpdate set, which blocks a second display.
      updateAdminPassword("");
    } else if (!Boolean.TRUE.equals(
        wizardStatusModel.stepShowSecurityQuestionScreen.isCompleted())) {
      trackingController.trackWizardProgress("stepShowSecurityQuestionScreen");
      showSecurityQuestionScreen();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepCreateAdmin.isCompleted())) {
      trackingController.trackWizardProgress("stepCreateAdmin");
      createAdminUsername();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepUpdateAdminPassword.isCompleted())) {
      trackingController.trackWizardProgress("--->stepUpdateAdminPassword not completed");
      setNewAdminPassword();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckFirmware.isCompleted())) {
      trackingController.trackWizardProgress("stepCheckFirmware");
      checkForFirmware();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepUpdateFirmware.isCompleted())) {
      trackingController.trackWizardProgress("stepUpdateFirmware");
      updateFirmware();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepGetMDNSData.isCompleted())) {
      trackingController.trackWizardProgress("stepGetMDNSData");
      getMDNSData();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepFinished.isCompleted())) {
      trackingController.trackWizardProgress("stepFinished");
      wizardCompleted();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepSetBlankState.isCompleted())) {
      trackingController.trackWizardProgress("stepSetBlankState");
      setBlankStateFalse();
    } else if (!Boolean.TRUE.equals(wizardStatusModel.stepFinishSupportServiceDialog.isCompleted())) {
      // The support-service step unregisters this controller, stores the product registration flag
      // and opens the billing flow. It does not mark itself complete here.
      trackingController.trackWizardProgress("stepFinishSupportServiceDialog");
      unRegisterExtenderCallBackHandler();
      dismissProSupportDialog();
      navController.startBillingSdkExtender();
    } else {
      trackingController.trackWizardProgress("stepFinished");
      sendTermsAccpetedValue();
      exitWizard(true);
    }
  }

  /**
   * Saves a product-registration flag keyed by the extender's serial number.
   */
  private void dismissProSupportDialog() {
    localStorageModel
        .saveProductRegistrationFlow(routerStatusModel.serialNumber, true);
  }

  /**
   * Sends the terms choice only when the feature list reports support for it. A locally accepted
   * choice is sent as 1, anything else as 0.
   */
  private void sendTermsAccpetedValue() {
    if (FeatureListHelper.isTCAccepted(routerStatusModel.getFeatureList().getTcAcceptance())) {
      int accepted = localStorageModel.getTermsAccepted() ? 1 : 0;
      deviceAPIController.sendSetUserOptionsTC(accepted);
    }
  }

  /**
   * For each discovered extender that still has no model, sends a detection request to its host
   * address. The results come back through extenderFoundResults and are handled in
   * extenderFoundResForMDNS, which completes this step when the last such host answers. Example:
   * hosts A (model known) and B (model empty) lead to one request to B, and B's result completes
   * the step. With no hosts, or none missing a model, the step completes immediately.
   */
  private void getMDNSData() {
    if (routerStatusModel.extServiceHashMap.size() > 0) {
      boolean bHit = false;
      for (Extender ext : routerStatusModel.extServiceHashMap.values()) {
        if (TextUtils.isEmpty(ext.model)) {
          NtgrLogger
              .ntgrLog("ExtenderWizardController", "getMDNSData startActionFindExtender " + ext.hostAddress);
          NtgrEventManager.setPostDetectionSource("cs_mdns");
          deviceAPIController
              .sendDetectCurrentSettingsExtIpAddr(ext.hostAddress, false, "cs_mdns");
          bHit = true;
        }
      }
      if (!bHit) {
        NtgrLogger
            .ntgrLog("ExtenderWizardController", "getMDNSData, no currentsettings.htm hit for each IP");
        wizardStatusModel.stepGetMDNSData.setCompleted(true);
        checkExtenderWizardProgress();
      }
    } else {
      NtgrLogger.ntgrLog("ExtenderWizardController", "getMDNSData, no extender found");
      wizardStatusModel.stepGetMDNSData.setCompleted(true);
      checkExtenderWizardProgress();
    }
  }

  private void configAPInterfaceExtWithDelay() {
    // Cancels any other pending delayed action, because the shared handler can hold only one.
    if (delayHandler != null && delayedRunnable != null) {
      delayHandler.removeCallbacks(delayedRunnable);
    }
    // Shows the verifying screen, then sends start-config after 5000 ms. With the verified bands
    // now set, startConfigResults takes the access-point path.
    navController.showVerifyingPasswordScreen(true);
    delayHandler = new Handler();
    delayedRunnable = () -> deviceAPIController.sendStartConfig();
    delayHandler.postDelayed(delayedRunnable, 5000L);
  }

  /**
   * Decides the access-point phase from the verification status strings, compared without case.
   * When both bands were selected, both must be "Connected" to proceed, and "No Root AP" on either
   * band sends the user back to scanning. Any other mix is a configuration failure. For a single
   * band, "Connected" proceeds, "Failed to connect" or "Pending" is a failure, and any other
   * status or a missing result is handled as no root AP. A selection with neither band set only
   * logs.
   */
  private void configAPInterfaceExt() {
    if (selected2GBandStatus != null && selected5GBandStatus != null) {
      if (verified2GBandStatus != null && verified5GBandStatus != null &&
          verified2GBandStatus.getStatus().equalsIgnoreCase("Connected")
          &&
          verified5GBandStatus.getStatus().equalsIgnoreCase("Connected")) {
        configAPInterfaceExtWithDelay();

      } else if (verified2GBandStatus != null && verified5GBandStatus != null &&
          (verified2GBandStatus.getStatus().equalsIgnoreCase("No Root AP")
              || verified5GBandStatus.getStatus()
              .equalsIgnoreCase("No Root AP"))) {
        showNoRootAPConfig();
        verified2GBandStatus = null;
        verified5GBandStatus = null;

      } else {
        showConfigFailErrorScreen();
        verified2GBandStatus = null;
        verified5GBandStatus = null;
      }
    } else if (selected2GBandStatus != null) {
      if (verified2GBandStatus != null && verified2GBandStatus.getStatus()
          .equalsIgnoreCase("Connected")) {
        configAPInterfaceExtWithDelay();

      } else if (verified2GBandStatus != null &&
          (verified2GBandStatus.getStatus().equalsIgnoreCase("Failed to connect")
              || verified2GBandStatus.getStatus().equalsIgnoreCase("Pending"))) {
        showConfigFailErrorScreen();
        verified2GBandStatus = null;

      } else {
        showNoRootAPConfig();
        verified2GBandStatus = null;
      }
    } else if (selected5GBandStatus != null) {
      if (verified5GBandStatus != null && verified5GBandStatus.getStatus()
          .equalsIgnoreCase("Connected")) {
        configAPInterfaceExtWithDelay();

      } else if (verified5GBandStatus != null &&
          (verified5GBandStatus.getStatus().equalsIgnoreCase("Failed to connect")
              || verified5GBandStatus.getStatus().equalsIgnoreCase("Pending"))) {
        showConfigFailErrorScreen();
        verified5GBandStatus = null;

      } else {
        showNoRootAPConfig();
        verified5GBandStatus = null;
      }
    } else {
      NtgrLogger.ntgrLog("ExtenderWizardController", "No action required");
    }

  }

  /**
   * Starts the station phase. startConfigResults sees no verified band yet and configures the
   * extender as a client of the chosen network or networks.
   */
  private void configSTAInterfaceExt() {
    navController.showVerifyingPasswordScreen(false);
    deviceAPIController.sendStartConfig();
  }

  /**
   * Only resumes a security-question screen that is already open. Completion of this step comes
   * from updateAdminPassword(UpdateAdminPasswordDataClass).
   */
  private void showSecurityQuestionScreen() {
    SecurityQuestionsActivity securityQuestionsActivity = navController.currentSecurityQuestionsActivity;
    if (securityQuestionsActivity != null) {
      securityQuestionsActivity.resumeActivity();
    }
  }

  /**
   * Resets the 2.4G band to the extender's default open network (empty passphrase) and drops both
   * 5G bands. If the phone is already on that network, the step completes at once. Otherwise the
   * network is added to the phone and an auto-connect starts.
   */
  private void startAutoConnectWithDefaultSSIDExt() {
    navController.showExtenderWizardContent(contentModel.stepDetectExtender,
        wizardStatusModel.stepAutoConnectDefaultSSIDExt,
        ExtenderWizardActivity.ExtenderWizardActivityState.DETECTION);

    routerStatusModel.getBand2GStatus().setPendingNewSsid(EXT_DEFAULT_SSID);
    routerStatusModel.getBand2GStatus().setSsid(EXT_DEFAULT_SSID);
    routerStatusModel.getBand2GStatus().setPassphrase("");
    routerStatusModel.getBand2GStatus().setPendingNewPassPhrase("");

    routerStatusModel.band5GStatus = null;
    routerStatusModel.band5G1Status = null;
    NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "ExtenderWizardController",
        UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());
    NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "ExtenderWizardController",
        UtilityMethods.getLineNum(), "null");

    String connectedSSID = NetworkUtils.getCurrentSsid();
    if (connectedSSID != null) {
      // Removes quote characters so a quoted SSID compares equal to the constant. A null SSID
      // simply fails the comparison and goes to the auto-connect path.
      connectedSSID = connectedSSID.replace("\"", "");
    }
    if (EXT_DEFAULT_SSID.equals(connectedSSID)) {
      wizardStatusModel.stepAutoConnectDefaultSSIDExt.setCompleted(true);
      checkExtenderWizardProgress();
    } else {
      // The returned network ID is stored on the 2.4G band so later connection code can refer to
      // the added network.
      int networkID = connectivityController.addCredentials(EXT_DEFAULT_SSID, "");
      routerStatusModel.getBand2GStatus().setNetworkID(networkID);
      autoConnectWithDefaultSSID();
    }
  }

  /**
   * Only shows the finish screen. Nothing in this method marks stepFinished complete.
   */
  private void wizardCompleted() {
    navController.showExtenderWizardContent(contentModel.stepFinishedExtender,
        wizardStatusModel.stepFinished,
        ExtenderWizardActivity.ExtenderWizardActivityState.FINISHED);
  }

  /**
   * On a reconnect, if firmware was already checked for this same serial number, both firmware
   * steps are skipped. Otherwise a firmware check is sent, and its answer arrives in
   * firmwareCheckResults.
   */
  private void checkForFirmware() {
    navController.showExtenderWizardContent(contentModel.stepExtenderFirmwareCheck,
        wizardStatusModel.stepExtenderFirmwareCheck,
        ExtenderWizardActivity.ExtenderWizardActivityState.FIRMWARE_CHECK);
    if (!onBoarding && routerStatusModel.getUpgradeInformation() != null && routerStatusModel
        .getUpgradeInformation().getLastCheckedDeviceSerialNumber()
        .equals(routerStatusModel.getSerialNumber())) {
      wizardStatusModel.stepCheckFirmware.setCompleted(true);
      wizardStatusModel.stepUpdateFirmware.setCompleted(true);
      checkExtenderWizardProgress();
    } else {
      deviceAPIController.sendCheckRouterFirmware();
    }
  }

  /**
   * Marks the request as in progress first, so resumeAppAfterLeaving does not re-dispatch steps
   * while the device applies the change.
   */
  private void setBlankStateFalse() {
    isSetBlankStateInProgress = true;
    deviceAPIController.setBlankState();
  }

  /**
   * On success, records setup completion (events, setup ID, cache clearing). After the configured
   * wait, it marks the blank state SETUP, completes this step, clears the in-progress flag,
   * unregisters all device handlers and dispatches the next step. On failure, a lost connection
   * reopens detection and shows the not-found screen, and any other error offers a retry dialog.
   */
  @Override
  public void setBlankStateSuccess(final boolean success, @NonNull String responseCode) {
    NtgrLogger
        .ntgrLog("ExtenderWizardController", "setBlankStateSuccess -> respCode: " + responseCode);
    if (success) {
      OptimizelyHelper.trackEvent("EVENT_SetupCompleted");
      OptimizelyHelper.trackEventDeviceId("EVENT_SetupCompleted_DevID");
      OptimizelyHelper.trackEvent("EVENT_SetupCompleted_SN", routerStatusModel.getSerialNumber());
      localStorageModel.setCompletedSetupID(localStorageModel.getSetupID());
      localStorageModel.saveShouldCallRouterOnboardCHPAppEvent(true);
      UtilityMethods.clearCacheOnboarding(localStorageModel, routerStatusModel.getSerialNumber(),
          navController);
      final Handler handler = new Handler();
      handler.postDelayed(() -> {
        routerStatusModel.setBlankState(RouterStatusModel.ConfigStatus.SETUP);
        trackingController.trackServiceCallCompleted(
            "RouterDeviceSetBlankstateSoapService.ACTION_DEVICE_CONFIG_SET_BLANK_STATE");
        wizardStatusModel.stepSetBlankState.setCompleted(true);
        isSetBlankStateInProgress = false;
        deviceAPIController.unRegisterAllCallbackHandlers();
        NtgrEventManager
            .setupComplete(routerStatusModel.model, routerStatusModel.firmwareVersion,
                routerStatusModel.serialNumber);
        NtgrEventManager.appEventRouterOnboarded();
        checkExtenderWizardProgress();
      }, getConfigModel().getSetBlankStateWaitTime());
    } else {
      trackingController.trackServiceCallFailed(
          "RouterDeviceSetBlankstateSoapService.ACTION_DEVICE_CONFIG_SET_BLANK_STATE");
      navController.cancelProgressDialog();
      if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
        isSetBlankStateInProgress = false;
        // Reopening stepFinished and stepDetectExtender means a later dispatch detects the
        // extender again and shows the finish screen again.
        wizardStatusModel.stepFinished.setCompleted(false);
        wizardStatusModel.stepDetectExtender.setCompleted(false);
        showExtenderNotFound(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND);
      } else {
        navController.showBlankStateRetryDialogExtender();
      }
    }
  }

  /**
   * Sends the old and new admin passwords held by the SSO handler, together with the pending
   * security questions and answers stored by updateAdminPassword(UpdateAdminPasswordDataClass).
   * The reply arrives in updateAdminPasswordResults.
   */
  private void setNewAdminPassword() {
    String oldPassword = routerSsoHandler.getOldAdminPassword();
    String newPassword = routerSsoHandler.getNewAdminPassword();
    NtgrLogger.ntgrLog("setNewAdminPassword ", "sending admin password update");
    deviceAPIController
        .sendUpdateAdminPassword(oldPassword, newPassword, "1", routerStatusModel
                .getPendingNewSecurityQuestion1(), routerStatusModel.getPendingAnswer1(),
            routerStatusModel.getPendingNewSecurityQuestion2(), routerStatusModel.getPendingAnswer2());
  }

  /**
   * Sends the pending admin name. createAdminResults saves it on success and then continues to the
   * password update.
   */
  private void createAdminUsername() {
    deviceAPIController
        .sendCreateAdmin_ext(routerStatusModel.getPendingNewAdminName());
  }

  /**
   * Reopens the three admin steps and clears showUpdate, so the next dispatch returns to the
   * security-question screen. This method does not dispatch itself. The error message is shown on
   * the security-question screen when one is open, as a toast otherwise, and not at all while the
   * user is away from the app.
   */
  private void showApplyConfigErrorScreen() {
    wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
    wizardStatusModel.stepCreateAdmin.setCompleted(false);
    wizardStatusModel.stepShowSecurityQuestionScreen.setCompleted(false);
    showUpdate = false;
    navController.cancelProgressDialog();
    if (!leftApp) {
      SecurityQuestionsActivity securityQuestionsActivity = navController.currentSecurityQuestionsActivity;
      if (securityQuestionsActivity != null) {
        navController.showAlertDialog(securityQuestionsActivity,
            appContext.getString(R.string.ext_config_error_desc), Toast.LENGTH_SHORT);
      } else {
        Toast
            .makeText(appContext, appContext.getString(R.string.ext_config_error_desc),
                Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * When router SSO is supported, opens the security-question screen with the stored password and
   * remember-me setting. Otherwise it opens the update-password view, but only while the user is
   * in the app and the view has not already been shown for an empty response code.
   */
  private void updateAdminPassword(String responseCode) {
    NtgrLogger.ntgrLog("ExtenderWizardController",
        "updateAdminPassword() isRouterSsoSupported  " + GlobalModeSetting
            .isRouterSsoSupported());
    if (GlobalModeSetting.isRouterSsoSupported()) {
      navController
          .showSecurityQuestionActivity("ExtenderWizardController", "admin",
              localStorageModel.getPassword(routerStatusModel.getDeviceClass()),
              "password1", false,
              localStorageModel
                  .getRememberMe(routerStatusModel.getDeviceClass()));
    } else if (!leftApp && !showUpdate) {
      navController
          .showUpdateAdminPasswordView(
              "ExtenderWizardController", responseCode);
      if (responseCode.equals("")) {
        showUpdate = true;
      }
    }
  }

  /**
   * Skipped while the user is away. The step is completed in configFinishedResults, not here.
   */
  private void showPwdEnterScreen() {
    if (!leftApp) {
      navController.showNetworkPwdEnterScreen();
    }
  }

  private void show5GNetworksList() {
    navController.showNetworkListActivity(FIVE_G);
  }

  /**
   * On the first pass the scan has not run yet, so this marks the list step done and dispatches
   * straight into scanNetworks. When the scan result arrives, the list is shown for
   * bandNameListed. If a scan was already done, this only shows the 2.4G list and waits.
   */
  private void show2GNetworksList() {
    navController.showNetworkListActivity(TWO_G);
    if (!Boolean.TRUE.equals(wizardStatusModel.stepScanNetworks.isCompleted())) {
      wizardStatusModel.stepShow2GNetworksList.setCompleted(true);
      checkExtenderWizardProgress();
    }
  }

  /**
   * Waits 500 ms before starting. The scanning dialog appears only when a network list screen
   * exists and its pull-to-refresh is not already spinning, so two progress indicators never show
   * at once. The scan covers both radios, and its acknowledgement goes to
   * getAPInfoByRadiosStartResults.
   */
  private void scanNetworks() {
    Handler scanRouterHandler = new Handler();
    scanRouterHandler.postDelayed(() -> {
      if (navController.currentNetworkListActivity != null
          && ((navController.getSwipeRefreshLayout() == null) || (
          navController.getSwipeRefreshLayout() != null
              && !navController.getSwipeRefreshLayout().isRefreshing()))) {
        navController.showProgressDialog(navController.currentNetworkListActivity,
            appContext.getString(R.string.scanning));
      }
      deviceAPIController.sendGetAPInfoByRadiosStart_ext("2.4G,5G");
    }, 500);

  }

  /**
   * When the extender's region is USA, CAN or JPN, that code becomes the selected region and
   * country selection is skipped. For example, "CAN" sets selectedRegionCode to "CAN" and
   * dispatches the next step. Any other value, including empty, requests the region list behind a
   * wait dialog.
   */
  private void showFetchCountry() {
    if (isWirelessRegionUSA_CAN_JPN(getWirelessRegion)) {
      routerStatusModel.selectedRegionCode = getWirelessRegion;
      wizardStatusModel.stepFetchCountry.setCompleted(true);
      checkExtenderWizardProgress();
    } else {
      if (navController.currentExtenderWizardActivity != null) {
        navController
            .showProgressDialog(navController.currentExtenderWizardActivity,
                appContext.getString(R.string.please_wait));
      }
      deviceAPIController.sendGetWirelessRegionList_ext();
    }
  }

  /**
   * An exact, case-sensitive match against three codes. An empty string returns false.
   */
  public boolean isWirelessRegionUSA_CAN_JPN(@NonNull final String getWirelessRegion) {
    return getWirelessRegion.equals("USA") || getWirelessRegion.equals("CAN") || getWirelessRegion
        .equals("JPN");
  }

  private void showLetsConnectToRouter() {
    navController.showExtenderWizardContent(contentModel.stepLetsConnectToRouter,
        wizardStatusModel.stepLetsConnectToRouter,
        ExtenderWizardActivity.ExtenderWizardActivityState.LETS_CONNECT_TO_ROUTER);
  }


  /**
   * The answer arrives in getWirelessRegionResults, which completes the step whether or not the
   * request succeeded.
   */
  private void showGetWirelessRegion() {
    deviceAPIController.sendGetWirelessRegion_ext();
  }

  /**
   * A BLANK device continues. A SETUP device gets the blank-state dialog. UNKNOWN asks the device,
   * and the answer arrives in blankStateResult. continueSetup completes this step regardless of
   * the state.
   */
  private void getBlankState() {
    switch (routerStatusModel.getBlankState()) {
      case BLANK:
        wizardStatusModel.stepCheckBlankState.setCompleted(true);
        checkExtenderWizardProgress();
        break;
      case SETUP:
        navController.showBlankStateDialog();
        break;
      case UNKNOWN:
        deviceAPIController.getBlankState();
        break;
      default:
        break;
    }
  }

  /**
   * The answer arrives in check5GSupportedResults, which stores the 5G support levels that the
   * credential and band code branch on.
   */
  private void check5GSupported() {
    deviceAPIController.is5GSupported();
  }

  /**
   * Starts the WLAN info chain: 2.4G info, then 5G info, then 5G1 info, depending on the
   * onboarding flag and the 5G support level.
   */
  private void get2gInfo() {
    deviceAPIController.sendGet2GInfo(false);
  }

  /**
   * The answer arrives in routerGetInfoResults.
   */
  private void getExtenderInfo() {
    deviceAPIController.getRouterInfo(false);
  }

  /**
   * Logs in with the username and password stored for the current device class. Both
   * routerAuthenticateResults and routerSsoLoginResults lead to startWizardProgressAfterAuth on
   * success.
   */
  public void authenticateRouter() {
    NtgrLogger.ntgrLog("ExtenderWizardController", "--->calling authenticateRouter");
    deviceAPIController
        .login(localStorageModel.getUsername(routerStatusModel.getDeviceClass()),
            localStorageModel.getPassword(routerStatusModel.getDeviceClass()), routerSsoHandler);
  }

  public void startDetectExtender() {
    // Registers again because autoConnectWithDefaultSSID unregistered every handler before the
    // phone switched networks. Without this, detection results would not reach this controller.
    registerExtenderCallBackHandler();
    navController.showExtenderWizardContent(contentModel.stepDetectExtender,
        wizardStatusModel.stepDetectExtender,
        ExtenderWizardActivity.ExtenderWizardActivityState.DETECTION);
    // Extenders found by mDNS are probed by their stored addresses. Otherwise a manual detection
    // runs. Both answers arrive through extenderFoundResults or routerFoundResults.
    if (routerStatusModel.extServiceHashMap != null && routerStatusModel.extServiceHashMap.size() > 0) {
      NtgrEventManager.setPostDetectionSource("cs_mdns");
      deviceAPIController.sendDetectCurrentSettingsExtHashMap("cs_mdns");
    } else {
      NtgrEventManager.setPostDetectionSource("cs_manual_onboarding");
      deviceAPIController.sendDetectCurrentSettings("cs_manual_onboarding");
    }
  }


  private void startPlugInExtender() {
    navController.showExtenderWizardContent(contentModel.stepPluginExtender,
        wizardStatusModel.stepPlugInExtender,
        ExtenderWizardActivity.ExtenderWizardActivityState.PLUGIN_EXTENDER);
  }

  private void startPositionExtender() {
    navController.showExtenderWizardContent(contentModel.stepPositionExtender,
        wizardStatusModel.stepPositionExtender,
        ExtenderWizardActivity.ExtenderWizardActivityState.POSITION_EXTENDER);
  }


  /**
   * Sets the step flags for one of two flows. A reconnect marks nearly every setup step done but
   * leaves WLAN credentials open. Onboarding opens nearly every step but marks WLAN credentials
   * done. The shared tail always re-reads device info, the feature list, WLAN info and mDNS data,
   * and it always marks the 5G support check done.
   */
  private void initializeWizardModel(boolean onBoard) {
    if (!onBoard) {
      wizardStatusModel.stepPositionExtender.setCompleted(true);
      wizardStatusModel.stepPlugInExtender.setCompleted(true);
      wizardStatusModel.stepDetectExtender.setCompleted(true);
      wizardStatusModel.stepAuthenticate.setCompleted(true);
      wizardStatusModel.stepCheckBlankState.setCompleted(true);
      wizardStatusModel.stepGetWirelessRegion.setCompleted(true);
      wizardStatusModel.stepLetsConnectToRouter.setCompleted(true);
      wizardStatusModel.stepExtenderFound.setCompleted(true);
      wizardStatusModel.stepFetchCountry.setCompleted(true);
      wizardStatusModel.stepScanNetworks.setCompleted(true);
      wizardStatusModel.stepShow2GNetworksList.setCompleted(true);
      wizardStatusModel.stepShow5GNetworksList.setCompleted(true);
      wizardStatusModel.stepShowPwdEnterScreen.setCompleted(true);
      wizardStatusModel.stepAutoConnectExt.setCompleted(true);
      wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
      wizardStatusModel.stepCreateAdmin.setCompleted(true);
      wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
      wizardStatusModel.stepSetBlankState.setCompleted(true);
      wizardStatusModel.stepCheckFirmware.setCompleted(true);
      wizardStatusModel.stepFinished.setCompleted(true);
      wizardStatusModel.stepAutoConnectDefaultSSIDExt.setCompleted(true);
      // Inverted compared with the rest of this block: a reconnect re-reads the WLAN passphrases.
      wizardStatusModel.stepGatherWLANCredentials.setCompleted(false);
      wizardStatusModel.stepConfigSTAInterfaceExt.setCompleted(true);
      wizardStatusModel.stepConfigAPInterfaceExt.setCompleted(true);
      wizardStatusModel.stepVerifyPassword.setCompleted(true);
      wizardStatusModel.stepShowSecurityQuestionScreen.setCompleted(true);
      wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(true);
      wizardStatusModel.stepUpdateFirmware.setCompleted(true);
    } else {
      wizardStatusModel.stepPositionExtender.setCompleted(false);
      wizardStatusModel.stepPlugInExtender.setCompleted(false);
      wizardStatusModel.stepDetectExtender.setCompleted(false);
      wizardStatusModel.stepAuthenticate.setCompleted(false);
      wizardStatusModel.stepCheckBlankState.setCompleted(false);
      wizardStatusModel.stepGetWirelessRegion.setCompleted(false);
      wizardStatusModel.stepLetsConnectToRouter.setCompleted(false);
      wizardStatusModel.stepExtenderFound.setCompleted(false);
      wizardStatusModel.stepFetchCountry.setCompleted(false);
      wizardStatusModel.stepScanNetworks.setCompleted(false);
      wizardStatusModel.stepShow2GNetworksList.setCompleted(false);
      wizardStatusModel.stepShow5GNetworksList.setCompleted(false);
      wizardStatusModel.stepShowPwdEnterScreen.setCompleted(false);
      wizardStatusModel.stepAutoConnectExt.setCompleted(false);
      wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
      wizardStatusModel.stepCreateAdmin.setCompleted(false);
      wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
      wizardStatusModel.stepSetBlankState.setCompleted(false);
      wizardStatusModel.stepCheckFirmware.setCompleted(false);
      wizardStatusModel.stepFinished.setCompleted(false);
      wizardStatusModel.stepAutoConnectDefaultSSIDExt.setCompleted(false);
      // Inverted here too: onboarding skips reading passphrases, since the extender still has its
      // default open network.
      wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
      wizardStatusModel.stepConfigSTAInterfaceExt.setCompleted(false);
      wizardStatusModel.stepConfigAPInterfaceExt.setCompleted(false);
      wizardStatusModel.stepVerifyPassword.setCompleted(false);
      wizardStatusModel.stepShowSecurityQuestionScreen.setCompleted(false);
      wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(false);
      wizardStatusModel.stepUpdateFirmware.setCompleted(false);
    }

    wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
    wizardStatusModel.stepGetSupportFeatureList.setCompleted(false);
    wizardStatusModel.stepGatherWlanInfo.setCompleted(false);
    // Marked done in both flows, so the dispatcher does not run check5GSupported after initialize.
    wizardStatusModel.stepCheck5GSupported.setCompleted(true);
    wizardStatusModel.stepGetMDNSData.setCompleted(false);
  }

  @Override
  public void routerFoundResults(@NonNull DetectionResponse response) {
    routerFoundRes(response);
  }

  private void get5gInfo() {
    deviceAPIController.sendGet5GInfo(false);
  }

  /**
   * A failed request stores an empty BandStatus, so later code never finds a null 5G band. The
   * reported passphrase and SSID are copied into the pending fields. During onboarding, or when
   * the 5G support level is not 2, WLAN info is complete. Otherwise the 5G1 band is read next.
   */
  @Override
  public void get5gInfoResults(final boolean success, @NonNull BandStatus bandStatus) {
    if (success) {
      trackingController.trackServiceCallCompleted(
          "RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G_INFO");
    } else {
      trackingController.trackServiceCallFailed(
          "RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G_INFO");
      bandStatus = new BandStatus();
    }

    routerStatusModel.setBand5GStatus(bandStatus);
    routerStatusModel.getBand5GStatus().setPendingNewPassPhrase(bandStatus.getPassphrase());
    routerStatusModel.getBand5GStatus().setPendingNewSsid(bandStatus.getSsid());
    NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "ExtenderWizardController",
        UtilityMethods.getLineNum(), routerStatusModel.getBand5GStatus().getPendingNewSsid());

    // while onboarding we should not check 5G1 status.
    if (onBoarding || routerStatusModel.getSupports5G() != 2) {
      wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
      checkExtenderWizardProgress();
    } else {
      get5g1Info();
    }
  }

  private void get5g1Info() {
    deviceAPIController.sendGet5G1Info(false);
  }

  @Override
  public void get5g1InfoResults(final boolean success, @NonNull BandStatus bandStatus) {
    if (success) {
      trackingController.trackServiceCallCompleted(
          "RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G1_INFO");
    } else {
      trackingController.trackServiceCallFailed(
          "RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G1_INFO");
      bandStatus = new BandStatus();
    }
    bandStatus.setType(appContext.getString(R.string.five_network_one));
    routerStatusModel.setBand5G1Status(bandStatus);
    routerStatusModel.getBand5G1Status().setPendingNewPassPhrase(bandStatus.getPassphrase());
    routerStatusModel.getBand5G1Status().setPendingNewSsid(bandStatus.getSsid());
    wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
    checkExtenderWizardProgress();
  }

  private void get2GCredentials() {
    deviceAPIController.sendGetWPASecurityKeys(false);
  }

  @Override
  public void get2GCredsResults(final boolean success, @NonNull String passPhrase) {
    if (success && routerStatusModel.getBand2GStatus() != null) {
      trackingController.trackServiceCallCompleted(
          "RouterGetWPASecurityKeysSoapService.ACTION_GET_2G_WPA_SECURITY_KEYS");
    } else {
      trackingController.trackServiceCallFailed(
          "RouterGetWPASecurityKeysSoapService.ACTION_GET_2G_WPA_SECURITY_KEYS");
      passPhrase = "";
    }
    // Creates the 2.4G band when it is missing, so the passphrase setters below always have a
    // target.
    if (routerStatusModel.getBand2GStatus() == null) {
      routerStatusModel.setBand2GStatus(new BandStatus());
      NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "ExtenderWizardController",
          UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());
    }
    routerStatusModel.getBand2GStatus().setPassphrase(passPhrase);
    routerStatusModel.getBand2GStatus().setPendingNewPassPhrase(passPhrase);

    if (routerStatusModel.getSupports5G() == 1 || routerStatusModel.getSupports5G() == 2) {
      get5GCredentials();
    } else {
      wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
      checkExtenderWizardProgress();
    }
  }

  private void get5GCredentials() {
    deviceAPIController.sendGet5GWPASecurityKeys(false);
  }

  @Override
  public void get5GCredsResults(final boolean success, @NonNull String passPhrase) {
    if (success && routerStatusModel.getBand5GStatus() != null) {
      trackingController.trackServiceCallCompleted(
          "RouterGetWPASecurityKeysSoapService.ACTION_GET_5G_WPA_SECURITY_KEYS");
    } else {
      trackingController.trackServiceCallFailed(
          "RouterGetWPASecurityKeysSoapService.ACTION_GET_5G_WPA_SECURITY_KEYS");
      passPhrase = "";
    }
    if (routerStatusModel.getBand5GStatus() == null) {
      routerStatusModel.setBand5GStatus(new BandStatus());
      NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "ExtenderWizardController",
          UtilityMethods.getLineNum(), routerStatusModel.getBand5GStatus().getPendingNewSsid());
    }

    routerStatusModel.getBand5GStatus().setPassphrase(passPhrase);
    routerStatusModel.getBand5GStatus().setPendingNewPassPhrase(passPhrase);

    if (routerStatusModel.getSupports5G() == 2) {
      get5G1Credentials();
    } else {
      wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
      checkExtenderWizardProgress();
    }
  }

  private void get5G1Credentials() {
    deviceAPIController.sendGet5G1WPASecurityKeys(false);
  }

  @Override
  public void get5G1CredsResults(final boolean success, @NonNull String passPhrase) {
    if (success && routerStatusModel.getBand5G1Status() != null) {
      trackingController.trackServiceCallCompleted(
          "RouterGetWPASecurityKeysSoapService.ACTION_GET_5G1_WPA_SECURITY_KEYS");
    } else {
      trackingController.trackServiceCallFailed(
          "RouterGetWPASecurityKeysSoapService.ACTION_GET_5G1_WPA_SECURITY_KEYS");
      passPhrase = "";
    }
    if (routerStatusModel.getBand5G1Status() == null) {
      routerStatusModel.setBand5G1Status(new BandStatus());
    }
    routerStatusModel.getBand5G1Status().setPassphrase(passPhrase);
    routerStatusModel.getBand5G1Status().setPendingNewPassPhrase(passPhrase);

    wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
    checkExtenderWizardProgress();
  }

  @Override
  public void extenderFoundResults(@NonNull final DetectionResponse response, @NonNull final String hostAddr) {
    if (!Boolean.TRUE.equals(wizardStatusModel.stepDetectExtender.isCompleted())) {
      routerFoundRes(response);
    } else {
      extenderFoundResForMDNS(response, hostAddr);
    }
  }

  /**
   * Computes the last host that still lacks a model before this result updates the map, using the
   * map's iteration order. In remote mode the entry is not updated. Only a successful or
   * minimum-firmware result copies the model, firmware, region, connection status and SOAP version
   * into the entry. The helper then gets the result and host address, and the mDNS step completes
   * only when the answering host is that last host.
   */
  private void extenderFoundResForMDNS(final DetectionResponse response, final String hostAddr) {
    String lastHostName = "";
    for (Extender ext : routerStatusModel.extServiceHashMap.values()) {
      if (TextUtils.isEmpty(ext.model)) {
        lastHostName = ext.hostAddress;
      }
    }

    if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
      switch (response.detectionError) {
        case PD_SUCCESS:
        case PD_ERROR_MIN_FW_CHECK: {
          Extender extender = routerStatusModel.extServiceHashMap.get(hostAddr);
          if (routerStatusModel.extServiceHashMap != null
              && routerStatusModel.extServiceHashMap.size() > 0 && extender != null) {
            extender.model = response.model;
            extender.fwVersion = response.firmware;
            extender.region = response.region;
            extender.regionTag = response.regionTag;
            extender.internetConnectionStatus = response.internetConnectionStatus;
            extender.soapVersion = response.soapVersion;
            routerStatusModel.extServiceHashMap.replace(hostAddr, extender);
          }
        }
        break;
        default:
          break;
      }
    }
    RouterDetectionHelper.removeExtenderIfNotSupported(response, hostAddr, routerStatusModel);

    if (lastHostName.equals(hostAddr)) {
      NtgrLogger
          .ntgrLog("ExtenderWizardController", "getMDNSData extenderFoundResults lastHostAddress: "
              + lastHostName);
      wizardStatusModel.stepGetMDNSData.setCompleted(true);
      checkExtenderWizardProgress();
    }
  }

  /**
   * Ignored entirely in remote mode. A successful detection of a device whose class is "Ext"
   * completes detection, starts the kill-watch service when the login method is below 2.0, and
   * continues. A success for another device class, and each detection error, shows its own error
   * screen. Every branch except success stops the kill-watch service.
   */
  private void routerFoundRes(final DetectionResponse response) {
    NtgrLogger.ntgrLog("ExtenderWizardController", " routerFoundResults: " + response.detectionError);
    if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
      switch (response.detectionError) {
        case PD_SUCCESS: {
          // the plug-in step saved the factory admin password of the extender just before: kept for its login
          RouterDetectionHelper.populateModel(response, routerStatusModel, localStorageModel, true);
          if (routerStatusModel.getDeviceClass().equals("Ext")) {
            wizardStatusModel.stepDetectExtender.setCompleted(true);
            if (GlobalModeSetting.getLoginMethod() < 2.0) {
              OnUpKilledService.startOnKilledService(appContext, localStorageModel);
            }
            RouterDetectionHelper.populateModel(response, routerStatusModel, localStorageModel, true);
            checkExtenderWizardProgress();
          } else {
            navController
                .showError(contentModel.routerNotSupportedError, true,
                    routerStatusModel.model,
                    ProductTypeUtils.getDeviceClass(response.model,
                        getConfigModel().getAllSupportedRouters()), ProductTypeUtils
                        .getAppSupported(response.model,
                            getConfigModel().getAllSupportedRouters()),
                    EXTENDER_CONTROLLER_CALLBACK_KEY);
          }
        }
        break;
        case PD_ERROR_MIN_FW_CHECK: {
          OnUpKilledService.stopOnKilledService(appContext);
          navController
              .showError(contentModel.firmwareNotSupportedErrorForExt, false,
                  routerStatusModel.model, ProductTypeUtils
                      .getDeviceClass(response.model,
                          getConfigModel().getAllSupportedRouters()),
                  ProductTypeUtils.getAppSupported(response.model,
                      getConfigModel().getAllSupportedRouters()),
                  EXTENDER_CONTROLLER_CALLBACK_KEY);
        }
        break;
        case PD_WRONG_PRODUCT: {
          OnUpKilledService.stopOnKilledService(appContext);
          navController.showWrongApp(contentModel.routerNotSupportedError, true,
              routerStatusModel.model,
              ProductTypeUtils
                  .getDeviceClass(response.model,
                      getConfigModel().getAllSupportedRouters()), ProductTypeUtils
                  .getAppSupported(response.model,
                      getConfigModel().getAllSupportedRouters()),
              EXTENDER_CONTROLLER_CALLBACK_KEY);
        }
        break;
        case PD_ERROR_INCOMPATIBLE:
          OnUpKilledService.stopOnKilledService(appContext);
          navController
              .showError(contentModel.routerNotSupportedError, true,
                  routerStatusModel.model,
                  ProductTypeUtils.getDeviceClass(response.model,
                      getConfigModel().getAllSupportedRouters()), ProductTypeUtils
                      .getAppSupported(response.model,
                          getConfigModel().getAllSupportedRouters()),
                  EXTENDER_CONTROLLER_CALLBACK_KEY);
          break;
        default: {
          OnUpKilledService.stopOnKilledService(appContext);
          // Any other detection error shows the not-found screen, which also clears the router
          // model and host address.
          showExtenderNotFound(response.detectionError);
        }

        break;
      }
    }
  }


  @Override
  public void getWirelessRegionResults(final boolean success,
      @NonNull final String response,
      @NonNull final String wirelessRegion) {
    // Only a non-empty region from a successful call is kept. On failure the region stays as it
    // was, so showFetchCountry requests the region list. The step completes in both cases.
    if (success && wirelessRegion != null && !wirelessRegion.isEmpty()) {
      getWirelessRegion = wirelessRegion;
    } else {
      if (navController.currentExtenderWizardActivity != null) {
        navController.showAlertDialog(navController.currentExtenderWizardActivity,
            appContext
                .getString(R.string.wireless_region_error), Toast.LENGTH_SHORT);
      } else {
        Toast.makeText(appContext,
            appContext.getString(R.string.something_went_wrong),
            Toast.LENGTH_SHORT).show();
      }
    }
    wizardStatusModel.stepGetWirelessRegion.setCompleted(true);
    checkExtenderWizardProgress();
  }

  @Override
  public void createAdminResults(final boolean success,
      @NonNull final String verificationResponseCode) {
    // On success, the pending admin name is saved as the username for this device class, which the
    // next login uses. On failure, the admin steps are reopened through
    // showApplyConfigErrorScreen.
    if (success) {
      wizardStatusModel.stepCreateAdmin.setCompleted(true);
      localStorageModel.saveUsername(routerStatusModel.getPendingNewAdminName(),
          routerStatusModel.getDeviceClass());
      checkExtenderWizardProgress();
    } else {
      showApplyConfigErrorScreen();
    }
  }

  /**
   * Builds the country chooser from the extender's comma-separated region names. Each trimmed name
   * is matched, ignoring case, against the titles in the bundled country asset, and names with no
   * match are dropped. A match is preselected when its code equals the region already chosen; if
   * no region was chosen, it is preselected when its code equals the phone's three-letter locale
   * country. Entries whose flag type is "country" come first, followed by all other matched
   * entries, each group in the extender's order.
   */
  @Override
  public void getWirelessRegionListResults(final boolean success,
      @NonNull final String responseCode, @NonNull final String wirelessListString) {
    if (success) {
      if (wirelessListString != null && !wirelessListString.isEmpty()) {
        String[] array = wirelessListString.split(",");
        NtgrLogger.ntgrLog("ExtenderWizardController", "wireless region list: " + wirelessListString);
        ArrayList<CountryList> list = generateLocalCountryList();
        String countryCode = getCurrentCountryIOS3Code();
        NtgrLogger.ntgrLog("ExtenderWizardController", "Current country code: " + countryCode);

        CountryList countryList;
        ArrayList<CountryList> countryArray = new ArrayList<>();
        ArrayList<CountryList> regionArray = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
          countryList = null;
          if (null != list) {
            for (int j = 0; j < list.size(); j++) {
              if (list.get(j).getCountryName().equalsIgnoreCase(array[i].trim())) {
                countryList = new CountryList();
                countryList.setCountryName(array[i].trim());
                countryList.setCountryFlag(list.get(j).getCountryFlag());
                countryList.setCountryCode(list.get(j).getCountryCode());
                countryList.setFlagType(list.get(j).getFlagType());

                // Once a region has been chosen, only that code can be preselected, and the locale
                // match is not tried for this entry.
                if (!routerStatusModel.selectedRegionCode.isEmpty()) {
                  if (routerStatusModel.selectedRegionCode.equals(countryList.getCountryCode())) {
                    countryList.setSelected(true);
                  }
                  break;
                }

                if (countryList.getCountryCode().equals(countryCode)) {
                  countryList.setSelected(true);
                  break;
                }
                NtgrLogger.ntgrLog("ExtenderWizardController", "No action required");
                break;
              }
            }
          }
          if (countryList != null) {
            if (countryList.getFlagType().equalsIgnoreCase("country")) {
              countryArray.add(countryList);
            } else {
              regionArray.add(countryList);
            }
          }
        }
        // Appending the non-country entries after the countries sets the display order used by the
        // chooser screen.
        countryArray.addAll(regionArray);
        routerStatusModel.setRegionNameList(countryArray);
        navController.cancelProgressDialog();
        navController.showChooseCountryScreen();
      }
    } else {
      navController.cancelProgressDialog();
      if (navController.currentExtenderWizardActivity != null) {
        navController
            .showAlertDialog(navController.currentExtenderWizardActivity,
                appContext.getString(R.string.error_mesg_get_wireless_region_list),
                Toast.LENGTH_SHORT);
      } else {
        Toast.makeText(appContext,
            appContext.getString(R.string.error_mesg_get_wireless_region_list),
            Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Returns the three-letter ISO country of the phone's first locale, for example "USA" or "CAN".
   * It uses the locale list from Android N onward and the older single-locale field below that.
   * The value is compared with the asset country codes.
   */
  private String getCurrentCountryIOS3Code() {
    String countryIOS3Code;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      countryIOS3Code = appContext.getResources().getConfiguration().getLocales().get(0)
          .getISO3Country();
    } else {
      countryIOS3Code = appContext.getResources().getConfiguration().locale.getISO3Country();
    }
    return countryIOS3Code;
  }

  @Override
  public void setWirelessRegionResults(final boolean success,
      @NonNull final String verificationResponseCode) {
    // Commits the pending region only after the extender confirms it. On failure the chooser stays
    // open with an error, and the step is not completed.
    navController.cancelProgressDialog();
    if (success) {
      //proceed
      routerStatusModel.selectedRegionCode = routerStatusModel.pendingSelectedRegionCode;
      wizardStatusModel.stepFetchCountry.setCompleted(true);
      checkExtenderWizardProgress();
    } else {
      //error
      if (navController.currentChooseCountryActivity != null) {
        navController.showAlertDialog(navController.currentChooseCountryActivity,
            appContext.getString(R.string.error_mesg_set_wireless_region),
            Toast.LENGTH_SHORT);
      } else {
        Toast.makeText(appContext,
            appContext.getString(R.string.error_mesg_set_wireless_region),
            Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * On acknowledgement, a timeout of scanningTime seconds plus 5 s is armed and polling for
   * results starts 5 s later. Example: scanningTime 10 gives a 15000 ms timeout. On failure, both
   * progress indicators are stopped and an error is shown.
   */
  @Override
  public void getAPInfoByRadiosStartResults(final boolean success,
      @NonNull final String responseCode, final int scanningTime) {
    if (success) {
      isRadioTimerCanceled = false;
      startTimerForGetAPInfoByRadiosResult(scanningTime);
      callGetAPInfoByRadiosResult_ext();
    } else {
      navController.cancelProgressDialog();
      navController.cancelSwipeRefereshOnNetworkList();
      showAPInfoByRadiosError();
    }
  }

  private void showAPInfoByRadiosError() {
    if (navController.currentNetworkListActivity != null) {
      navController.showAlertDialog(navController.currentNetworkListActivity,
          appContext.getString(R.string.error_mesg_wifi_networks_list), Toast.LENGTH_SHORT);
    } else {
      Toast.makeText(appContext,
          appContext.getString(R.string.error_mesg_wifi_networks_list),
          Toast.LENGTH_SHORT).show();
    }
  }


  /**
   * Replaces any earlier timer. The task runs on the Timer's background thread, so it only sets
   * the flag there and posts the dialog dismissal to the UI thread of the extender wizard screen.
   * Without that screen, only the flag is set.
   */
  private void startTimerForGetAPInfoByRadiosResult(int scanningTime) {
    cancelTimerForGetAPInfoByRadiosResult();
    timer = new Timer();
    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        isRadioTimerCanceled = true;
        Activity activity = navController.currentExtenderWizardActivity;
        if (activity != null) {
          activity.runOnUiThread(() -> {
            navController.cancelProgressDialog();
            NtgrLogger.ntgrLog("ExtenderWizardController",
                "Timeout complete for getAPInfoByRadiosResultResults");
          });
        }
      }
    };

    timer.schedule(timerTask, scanningTime * 1000L + 5000);
  }

  /**
   * Can be called when no timer exists. Clearing the field lets the next scan create a new Timer.
   */
  private void cancelTimerForGetAPInfoByRadiosResult() {
    if (timer != null) {
      timer.cancel();
      timer.purge();
      timer = null;
    }
  }

  /**
   * Uses the shared delay handler, so starting a poll cancels any other pending delayed action.
   */
  private void callGetAPInfoByRadiosResult_ext() {
    if (delayHandler != null && delayedRunnable != null) {
      delayHandler.removeCallbacks(delayedRunnable);
    }
    delayHandler = new Handler();
    delayedRunnable = () -> deviceAPIController.sendGetAPInfoByRadiosResult_ext("2.4G,5G");
    delayHandler.postDelayed(delayedRunnable, 5000L);
  }

  @Override
  public void getAPInfoByRadiosResultResults(final boolean success,
      @NonNull final String responseCode,
      @NonNull final HashMap<String, ArrayList<BandStatus>> bandStatusExtenderHashMap) {
    // A successful result stores the per-band scan lists, completes the scan, stops the timeout
    // and indicators, and opens the list for bandNameListed.
    if (success) {
      routerStatusModel.setBandStatusExtHashMap(bandStatusExtenderHashMap);
      navController.cancelSwipeRefereshOnNetworkList();
      wizardStatusModel.stepScanNetworks.setCompleted(true);
      navController.cancelProgressDialog();
      cancelTimerForGetAPInfoByRadiosResult();
      navController.showNetworkListActivity(bandNameListed);
    } else {
      // A "503" answer before the timeout polls again after another 5 s. Example: with a 15 s
      // timeout, polling repeats roughly every 5 s until results arrive or the timer fires. Any
      // other failure, or any failure after the timeout, stops scanning and shows an error.
      if (!isRadioTimerCanceled && "503".equals(responseCode)) {
        callGetAPInfoByRadiosResult_ext();
      } else {
        navController.cancelSwipeRefereshOnNetworkList();
        navController.cancelProgressDialog();
        cancelTimerForGetAPInfoByRadiosResult();
        showAPInfoByRadiosError();
      }
    }
  }

  @Override
  public void getRouterWLANVerifyResultResults(
      @NonNull final RouterWLANVerifyResultDataClass verifyResultDataClass) {
    // Success means the request itself worked. Whether the band actually connected is read from
    // the status string later, in configAPInterfaceExt. The result is copied into a new BandStatus
    // with the selected region.
    if (verifyResultDataClass.getSuccess()) {
      NtgrLogger.ntgrLog("ExtenderWizardController", "NewStatus: " + verifyResultDataClass.getNewStatus());
      BandStatus bandStatus = new BandStatus();
      bandStatus.setSsid(verifyResultDataClass.getNewSSID());
      bandStatus.setChannel(verifyResultDataClass.getNewChannel());
      bandStatus.setStatus(verifyResultDataClass.getNewStatus());
      bandStatus.setRegion(routerStatusModel.selectedRegionCode);
      bandStatus.setWirelessMode(verifyResultDataClass.getNewWirelessMode());

      // With both bands selected, the first answer is the 2.4G one. It keeps the passphrase and
      // security mode the user chose, because the verification result does not carry them.
      if (selected2GBandStatus != null && !is5GSTAPwdVerifyDone) {
        verified2GBandStatus = bandStatus;
        verified2GBandStatus.setPassphrase(selected2GBandStatus.getPassphrase());
        verified2GBandStatus.setSecurityMode(selected2GBandStatus.getSecurityMode());
      }
      if (selected5GBandStatus != null) {
        // The first answer with 5G selected triggers the 5G verification request. The second
        // answer fills verified5GBandStatus and completes verification along with the scan and
        // list steps. With only 5G selected, verifyingPassword has already set the flag, so the
        // first answer is stored as 5G.
        if (!is5GSTAPwdVerifyDone) {
          is5GSTAPwdVerifyDone = true;
          hit5GVerifyAPI();
        } else {
          verified5GBandStatus = bandStatus;
          verified5GBandStatus.setPassphrase(selected5GBandStatus.getPassphrase());
          verified5GBandStatus.setSecurityMode(selected5GBandStatus.getSecurityMode());
          wizardStatusModel.stepVerifyPassword.setCompleted(true);
          wizardStatusModel.stepScanNetworks.setCompleted(true);
          wizardStatusModel.stepShow2GNetworksList.setCompleted(true);
          wizardStatusModel.stepShow5GNetworksList.setCompleted(true);
          checkExtenderWizardProgress();
        }
      } else {
        wizardStatusModel.stepVerifyPassword.setCompleted(true);
        wizardStatusModel.stepScanNetworks.setCompleted(true);
        wizardStatusModel.stepShow2GNetworksList.setCompleted(true);
        wizardStatusModel.stepShow5GNetworksList.setCompleted(true);
        checkExtenderWizardProgress();
      }
    } else {
      showConfigFailErrorScreen();
    }
  }

  /**
   * Reopens the scan, list, password, verify and both configuration steps, and clears the 5G
   * progress flags. The dispatch then returns the user to the 2.4G network list. The verified
   * bands are cleared by the caller.
   */
  private void showNoRootAPConfig() {

    wizardStatusModel.stepShow2GNetworksList.setCompleted(false);
    wizardStatusModel.stepScanNetworks.setCompleted(false);
    wizardStatusModel.stepShow5GNetworksList.setCompleted(false);
    wizardStatusModel.stepShowPwdEnterScreen.setCompleted(false);
    wizardStatusModel.stepVerifyPassword.setCompleted(false);
    wizardStatusModel.stepConfigAPInterfaceExt.setCompleted(false);
    wizardStatusModel.stepConfigSTAInterfaceExt.setCompleted(false);

    is5GSTADone = false;
    is5GSTAPwdVerifyDone = false;
    is5GAPDone = false;

    checkExtenderWizardProgress();
  }


  @Override
  public void setRouterWLANNoSecurityResults(final boolean success,
      @NonNull final String responseCode,
      @NonNull final String verifyResponseCode) {
    // Handles the result of a station configuration for an open network. If 2.4G was just
    // configured and 5G is also selected and not yet done, the 5G station is configured next.
    // Otherwise the configuration is finished and the reply arrives in configFinishedResults.
    if (success) {
      if (selected2GBandStatus != null && selected5GBandStatus != null && !is5GSTADone) {
        config5GSTAInterfaceNetwork();
      } else {
        deviceAPIController.sendFinishConfig();
      }
    } else {
      showConfigFailErrorScreen();
    }
  }

  @Override
  public void setRouterWLANWPAPSKByPassphraseResults(final boolean success,
      @NonNull final String responseCode,
      @NonNull final String verifyResponseCode) {
    // Same sequencing as the open-network handler, so secured and open networks follow the same
    // path.
    if (success) {
      if (selected2GBandStatus != null && selected5GBandStatus != null && !is5GSTADone) {
        config5GSTAInterfaceNetwork();
      } else {
        deviceAPIController.sendFinishConfig();
      }
    } else {
      showConfigFailErrorScreen();
    }
  }


  @Override
  public void routerAuthenticateResults(final boolean success, final boolean accessDenied,
      @NonNull final String errorCode) {
    NtgrLogger
        .ntgrLog("ExtenderWizardController",
            "routerSsoLoginResults: success " + success + " responseCode " + errorCode);
    // Authentication screens receive the result only while the user is in the app.
    if (!leftApp) {
      navController.handleAuthicationResults(success, "ExtenderWizardController", errorCode);
    }
    // When an admin login screen is open, even a successful login does not advance the wizard
    // here. It is tracked as a failure and the fingerprint status is cleared, and only
    // handleAuthicationResults informs that screen.
    if (!success || navController.getCurrentAdminLoginActivity() != null) {
      trackingController.trackServiceCallFailed("RouterAuthenticateSoapService");
      localStorageModel.saveFingerprintAuthStatus(false);
    } else {
      startWizardProgressAfterAuth();
    }
  }

  @Override
  public void routerSsoLoginResults(final boolean success, final boolean accessDenied,
      @NonNull final String errorCode, boolean isBlankState) {
    NtgrLogger
        .ntgrLog("ExtenderWizardController",
            "routerSsoLoginResults: success " + success + " errorCode " + errorCode
                + " isBlankState " + isBlankState);
    if (!success) {
      trackingController.trackServiceCallFailed("RouterSsoLogin Failed");
      localStorageModel.saveFingerprintAuthStatus(false);
    } else {
      startWizardProgressAfterAuth();
    }
  }

  /**
   * Common continuation for both login paths: completes authentication and dispatches the next
   * step.
   */
  public void startWizardProgressAfterAuth() {
    trackingController
        .trackServiceCallCompleted("RouterAuthenticateSoapService");
    wizardStatusModel.stepAuthenticate.setCompleted(true);
    checkExtenderWizardProgress();
  }


  /**
   * In remote mode, the device counts as supported only when its model is in the supported list
   * and its firmware is at least that entry's minimum. An unsupported device stops here. On a
   * reconnect with the same serial number and firmware (region suffix removed), the info-related
   * steps are marked done and the wizard exits to the dashboard. Otherwise the device details are
   * stored and the flow continues.
   */
  @Override
  public void routerGetInfoResults(@NonNull final RouterInfoResult routerInfoResult) {
    NtgrLogger.ntgrLog("ExtenderWizardController", "routerGetInfoResults -> " + routerInfoResult.getSuccess());
    if (routerInfoResult.getSuccess()) {
      NtgrEventManager
          .deviceInfoEvent(routerStatusModel.model, routerInfoResult.getFirmwareVersion(),
              routerInfoResult.getSerialNumber());
      if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
        final SupportedRouter supportedRouter = RouterVersionHelper
            .getSupportedRouter(routerStatusModel.getModel(),
                getConfigModel().getSupportedRouters());
        wizardStatusModel.currentRouterSupported =
            (supportedRouter != null) && RouterVersionHelper
                .isVersionStringEqualOrGreater(routerInfoResult.getFirmwareVersion(),
                    supportedRouter.getFirmwareVersion());
        RouterDetectionHelper.populateModel(routerStatusModel,
            localStorageModel, supportedRouter, routerInfoResult.getFirmwareVersion());
        if (!wizardStatusModel.currentRouterSupported) {
          if (!leftApp) {
            navController.showError(contentModel.routerNotSupportedError, true,
                routerStatusModel.getModel(), ProductTypeUtils
                    .getDeviceClass(routerStatusModel.model,
                        getConfigModel().getAllSupportedRouters()), ProductTypeUtils
                    .getAppSupported(routerStatusModel.model,
                        getConfigModel().getAllSupportedRouters()),
                EXTENDER_CONTROLLER_CALLBACK_KEY);
          }
          return;
        }
      }
      if (routerStatusModel.serialNumber.equals(routerInfoResult.getSerialNumber()) &&
          routerStatusModel.firmwareVersion.equalsIgnoreCase(RouterVersionHelper.removeFWRegion(routerInfoResult.getFirmwareVersion()))
          &&
          !onBoarding) {
        wizardStatusModel.stepCheck5GSupported.setCompleted(true);
        wizardStatusModel.stepCheck60GSupported.setCompleted(true);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
        wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
        wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
        exitWizard(false);
      } else {
        // A different serial number means a different device: the detect screen is shown on a
        // reconnect, and the model is cleared so no data from the previous device remains.
        if (!routerStatusModel.serialNumber.equals(routerInfoResult.getSerialNumber())) {
          if (!onBoarding) {
            if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
              if (navController.isLocalSwitching()) {
                navController
                    .showWizardContent(contentModel.stepDetectLocalSwitching, false);
              } else {
                navController.showWizardContent(contentModel.stepDetectProduct, false);
              }
            } else {
              navController.showWizardContent(contentModel.stepDetectRemote, false);
            }
          }
          // The blank state is saved before clear() and restored after it, so it survives the
          // reset.
          final RouterStatusModel.ConfigStatus blankState = routerStatusModel.getBlankState();
          routerStatusModel.clear();
          routerStatusModel.setBlankState(blankState);
        }

        routerStatusModel.modelName = routerInfoResult.getModelName();
        routerStatusModel.description = routerInfoResult.getDescription();
        routerStatusModel.serialNumber = routerInfoResult.getSerialNumber();
        // The region suffix is removed from the firmware version before storing, so later
        // comparisons such as the reconnect check above see the same format.
        routerStatusModel.firmwareVersion = RouterVersionHelper.removeFWRegion(routerInfoResult.getFirmwareVersion());
        routerStatusModel.firmware = RouterVersionHelper.removeFWRegion(routerInfoResult.getFirmwareVersion());
        routerStatusModel.smartAgentversion = routerInfoResult.getSmartAgentVersion();
        routerStatusModel.firewallVersion = routerInfoResult.getFirewallVersion();
        routerStatusModel.vpnVersion = routerInfoResult.getVpnVersion();
        routerStatusModel.otherSoftwareVersion = routerInfoResult.getOtherSoftwareVersion();
        routerStatusModel.hardwareVersion = routerInfoResult.getHardwareVersion();
        routerStatusModel.otherHardwareVersion = routerInfoResult.getOtherHardwareVersion();
        routerStatusModel.firstUseDate = routerInfoResult.getFirstUseDate();
        routerStatusModel.deviceName = routerInfoResult.getDeviceName();
        routerStatusModel.deviceMode = routerInfoResult.getDeviceMode();
        wizardStatusModel.stepGetDeviceInfo.setCompleted(true);

        // A device mode of "3" continues in both flows. Any other mode during onboarding is
        // reported as not found with a get-info failure, while a reconnect continues anyway.
        if (routerStatusModel.deviceMode != null && !routerStatusModel.deviceMode.isEmpty()
            && routerStatusModel.deviceMode.equals("3")) {
          checkExtenderWizardProgress();
        } else if (onBoarding) {
          showExtenderNotFound(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_GET_INFO_FAIL);
        } else {
          checkExtenderWizardProgress();
        }
      }
    } else {
      // Locally, a failed info request shows the not-found screen. Remotely, it returns to the
      // device list with an offline toast.
      if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
        trackingController.trackServiceCallFailed("RouterDeviceGetInfoSoapService");
        showExtenderNotFound(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_GET_INFO_FAIL);
      } else {
        navController.showRemoteDeviceListActivity(true);
        Toast.makeText(appContext, appContext.getString(R.string.device_offline1),
            Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  public void getSupportFeatureListXMLResults(final boolean success,
      @NonNull final FeatureList featureList) {
    // Builds the feature list from the response plus stored and config data. A null result from
    // the helper keeps the previous list.
    if (Boolean.TRUE.equals(success)) {
      trackingController.trackServiceCallCompleted("RouterGetSupportFeatureListXML");
      final FeatureList list = FeatureListHelper
          .buildFeatureListObject(featureList, localStorageModel, routerStatusModel,
              getConfigModel());
      if (list != null) {
        routerStatusModel
            .setFeatureList(list);
      }
      callEuDataApiIfReq();

      wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
      // When the circle feature is supported and the mode is local, the circle status is requested
      // and this method does not call checkExtenderWizardProgress. In every other successful case
      // it continues.
      if (FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle()) &&
          !GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
        deviceAPIController.sendGetCircleEnableStatus();
      } else {
        checkExtenderWizardProgress();
      }
    } else {
      callEuDataApiIfReq();
      trackingController.trackServiceCallFailed("RouterGetSupportFeatureListXML");
      // A failed feature-list read ends onboarding with a not-found screen, but it is skipped on a
      // reconnect.
      if (onBoarding) {
        showExtenderNotFound(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_GSFLXML_FAIL);
      } else {
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
        checkExtenderWizardProgress();
      }
    }
    // Runs after both success and failure. It sets access control, traffic meter and guest support
    // to -1.0 each time a feature list result arrives.
    routerStatusModel.setAccessControl(-1.0);
    routerStatusModel.setTrafficMeter(-1.0);
    routerStatusModel.getFeatureList().setGuestSupported(-1.0);
  }

  private void callEuDataApiIfReq() {
    NtgrLogger.ntgrLog("ExtenderWizardController", "callEuDataApiIfReq()");
    if (!onBoarding) {
      //if onboarding then not needed to call EUDATA API because no need to update current country
      euDataHandler.getRaEnableIfEuCountry();
    }
  }

  /**
   * Required by the callback interface and intentionally empty for extenders.
   */
  @Override
  public void getExtenderModeResults(final boolean success, @NonNull final String responseCode,
      @NonNull final String new2GRadioMode, @NonNull final String new5GRadioMode,
      @NonNull final String new5GRadioMode1, @NonNull final String new5G1RadioMode,
      @NonNull final String newBondEthernet) {
  }


  @Override
  public void get2gInfoResults(final boolean success, @NonNull BandStatus bandStatus) {

    // On success the band gets its 2.4G label and its WLAN MAC is saved for auto-connect. On
    // failure an empty band is used.
    if (success) {
      trackingController.trackServiceCallCompleted(
          "RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_2G_INFO");
      bandStatus.setType(appContext.getString(R.string.two_point_four_network));
      wlanMACAddress = bandStatus.getWlanMACAddress();
    } else {
      trackingController.trackServiceCallFailed(
          "RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_2G_INFO");
      bandStatus = new BandStatus();
    }

    // During onboarding, or when the 5G support level is below 1, WLAN info completes without
    // storing this band in the model. Only the MAC address is kept. Otherwise the 2.4G band and
    // its pending SSID are stored and the 5G info is requested next.
    if (onBoarding || (routerStatusModel.getSupports5G() < 1)) {
      wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
      checkExtenderWizardProgress();
    } else {
      routerStatusModel.setBand2GStatus(bandStatus);
      routerStatusModel.getBand2GStatus().setPendingNewSsid(bandStatus.getSsid());
      NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "ExtenderWizardController",
          UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());
      get5gInfo();
    }
  }

  @Override
  public void check5GSupportedResults(final boolean success, int is5GSupported) {

    if (success) {
      trackingController.trackServiceCallCompleted("RouterDevice5GSupportedSoapService");
      // the band count is capped by the tri-band firmware, the guest value by the guest 5G firmware
      int supports5G = is5GSupported;
      if ((is5GSupported > 0) && !Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(
          routerStatusModel.firmware, routerStatusModel.tribandMinVer))) {
        supports5G = 1;
      }
      if (is5GSupported > 0) {
        is5GSupported = Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(
            routerStatusModel.firmware, routerStatusModel.guest5GMinVer)) ? is5GSupported : 0;
      }
      routerStatusModel.setSupports5G(supports5G);
      routerStatusModel.setSupports5GGuest(is5GSupported);
    } else {
      trackingController.trackServiceCallFailed("RouterDevice5GSupportedSoapService");
      // A failed check stores 0 for both levels, so later code treats the extender as 2.4G only.
      is5GSupported = 0;
      routerStatusModel.setSupports5G(is5GSupported);
      routerStatusModel.setSupports5GGuest(is5GSupported);
    }
    wizardStatusModel.stepCheck5GSupported.setCompleted(true);
    checkExtenderWizardProgress();
  }

  @Override
  public void blankStateResult(@NonNull final BlankStateResult blankStateResult) {
    // A failed request is treated as not blank. After the helper maps the result to a state, BLANK
    // continues, while SETUP and UNKNOWN both show the blank-state dialog. Unlike getBlankState,
    // UNKNOWN does not query the device again, so this cannot loop.
    boolean result = blankStateResult.getBlankState();
    if (blankStateResult.getSuccess()) {
      trackingController
          .trackServiceCallCompleted("RouterDeviceGetBlankState");
      routerStatusModel
          .setNewTimeZoneInt(blankStateResult.getNewTimeZone());
      routerStatusModel
          .setNewDayLightSaving(blankStateResult.getNewDayLightSaving());
      routerStatusModel.setTimeZoneState(blankStateResult.getTimeZoneState());
    } else {
      trackingController
          .trackServiceCallFailed("RouterDeviceGetBlankState");
      result = false;
    }

    routerStatusModel
        .setBlankState(RouterDetectionHelper.checkBlankState(result));

    switch (routerStatusModel.getBlankState()) {
      case BLANK:
        wizardStatusModel.stepCheckBlankState.setCompleted(true);
        checkExtenderWizardProgress();
        break;
      case SETUP:
      case UNKNOWN:
        navController.showBlankStateDialog();
        break;
      default:
        break;
    }
  }

  @Override
  public void configFinishedResults(final boolean success, final int respTime) {
    if (success) {
      NtgrLogger.ntgrLog("ExtenderWizardController", "Configuration finish response time: " + respTime);
      // The device reports seconds. Example: 45 becomes 45000 ms, which is then used as the
      // verification wait and the auto-connect time.
      this.responseTime = respTime * 1000;
      // Every finish completes the password-entry and station steps. After the station phase, the
      // next dispatch starts verifyingPassword.
      wizardStatusModel.stepShowPwdEnterScreen.setCompleted(true);
      wizardStatusModel.stepConfigSTAInterfaceExt.setCompleted(true);
      // After the access-point phase, verification and AP configuration are also complete. The
      // in-progress flags are cleared so a new auto-connect starts, and the auto-connect is tagged
      // for the extender network configuration.
      if (is5GAPDone) {
        wizardStatusModel.stepVerifyPassword.setCompleted(true);
        wizardStatusModel.stepConfigAPInterfaceExt.setCompleted(true);
        setAutoConnectionInProgress(false);
        connectivityController.setAutoConnectType(ConnectivityController.AutoConnectType.EXT_NTW_CONFIG);
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_EXTNTW);
      }
      checkExtenderWizardProgress();
    } else {
      showConfigFailErrorScreen();
    }
  }

  /**
   * Unregisters all device handlers while the phone moves to the default network.
   * startDetectExtender registers again after success, and accessDenied registers immediately. The
   * first call starts a new auto-connect. A later call, once the Wi-Fi delay has completed, only
   * re-checks the device, and a later call before that does nothing. The in-progress flag is set
   * after every call.
   */
  private void autoConnectWithDefaultSSID() {
    deviceAPIController.unRegisterAllCallbackHandlers();
    connectivityController.setAutoConnectType(ConnectivityController.AutoConnectType.EXT_DEFAULT_SSID);
    connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_EXTDEF);
    if (!autoConnectionInProgress) {
      connectivityController
          .startAutoConnect(new ConnectivityController.AutoConnectCallback() {
            @Override
            public void onSuccess() {
              handleConnectSuccessForDefaultSSID();
            }

            @Override
            public void onTimeOut() {
              handleConnectFailureForDefaultSSID(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
            }

            @Override
            public void onFailure(@NonNull DetectionResponse.DetectionError detectionError) {
              handleConnectFailureForDefaultSSID(detectionError);
            }

            @Override
            public void onDelayComplete() {
              // Records that the initial delay passed, which allows a repeat dispatch to use
              // checkDevice instead of doing nothing.
              wifiDelayComplete = true;
            }

            @Override
            public void accessDenied(@NonNull String response) {
              // Clears the in-progress flag and re-registers for callbacks, so the login result
              // can be handled and a new attempt can start.
              autoConnectionInProgress = false;
              NtgrLogger.ntgrLog("ExtenderWizardController", " autoConnectWithDefaultSSID() If accessDenied");
              deviceAPIController.registerExtenderCallBackHandler(EXTENDER_CONTROLLER_CALLBACK_KEY, ExtenderWizardController.this);
              if (!leftApp) {
                navController.handleAuthicationResults(false, "ExtenderWizardController", response);
              }
            }

            @Override
            public void onJoinNetwork() {
              navController
                  .showExtenderWizardContent(contentModel.stepAutoConnectExt,
                      wizardStatusModel.stepAutoConnectExt,
                      ExtenderWizardActivity.ExtenderWizardActivityState.AUTO_CONNECT);
            }
          });
    } else if (wifiDelayComplete) {
      connectivityController
          .checkDevice(new ConnectivityController.AutoConnectCallback() {
            @Override
            public void onSuccess() {
              handleConnectSuccessForDefaultSSID();
            }

            @Override
            public void onTimeOut() {
              handleConnectFailureForDefaultSSID(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
            }

            @Override
            public void onFailure(@NonNull DetectionResponse.DetectionError detectionError) {
              handleConnectFailureForDefaultSSID(detectionError);
            }

            @Override
            public void onDelayComplete() {
            }

            @Override
            public void accessDenied(@NonNull String response) {
              autoConnectionInProgress = false;
              NtgrLogger.ntgrLog("ExtenderWizardController", " autoConnectWithDefaultSSID() else If accessDenied");
              deviceAPIController.registerExtenderCallBackHandler(EXTENDER_CONTROLLER_CALLBACK_KEY, ExtenderWizardController.this);
              if (!leftApp) {
                navController.handleAuthicationResults(false, "ExtenderWizardController", response);
              }
            }

            @Override
            public void onJoinNetwork() {
              navController
                  .showExtenderWizardContent(contentModel.stepAutoConnectExt,
                      wizardStatusModel.stepAutoConnectExt,
                      ExtenderWizardActivity.ExtenderWizardActivityState.AUTO_CONNECT);
            }
          });
    } else {
      NtgrLogger.ntgrLog("ExtenderWizardController", "No action required");
    }
    autoConnectionInProgress = true;
  }

  /**
   * Clears both flags so any later auto-connect starts fresh, then completes the default-network
   * step, which leads to detection.
   */
  protected void handleConnectSuccessForDefaultSSID() {
    autoConnectionInProgress = false;
    wifiDelayComplete = false;
    wizardStatusModel.stepAutoConnectDefaultSSIDExt.setCompleted(true);
    checkExtenderWizardProgress();
  }

  /**
   * Leaves the step unfinished and opens manual troubleshooting for the given detection error.
   */
  protected void handleConnectFailureForDefaultSSID(@NonNull DetectionResponse.DetectionError detectionError) {
    navController.showExtenderWizardContent(contentModel.stepAutoConnectExt,
        wizardStatusModel.stepAutoConnectExt,
        ExtenderWizardActivity.ExtenderWizardActivityState.AUTO_CONNECT);
    connectivityController.showTroubleshootingManualConnectScreen(detectionError);
  }

  /**
   * Reconnects the phone to the extender's new networks after configuration or a firmware update,
   * using responseTime and the saved WLAN MAC. The start, re-check and do-nothing choice follows
   * the same flags as autoConnectWithDefaultSSID. The whole method does nothing while the user is
   * away, and resumeAppAfterLeaving dispatches again when they return.
   */
  public void autoConnect() {
    if (!leftApp) {
      navController
          .showExtenderWizardContent(contentModel.stepAutoConnectExt,
              wizardStatusModel.stepAutoConnectExt,
              ExtenderWizardActivity.ExtenderWizardActivityState.AUTO_CONNECT);
      navController.finishErrorActivity();
      // Device handlers are cleared here too. They are registered again only in accessDenied or
      // when a later step registers them.
      deviceAPIController.unRegisterAllCallbackHandlers();
      if (!autoConnectionInProgress) {
        connectivityController
            .startAutoConnect(new ConnectivityController.AutoConnectCallback() {
              @Override
              public void onSuccess() {
                handleConnectSuccessAfterSerialMatch();
              }

              @Override
              public void onTimeOut() {
                handleConnectFailure(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
              }

              @Override
              public void onFailure(@NonNull DetectionResponse.DetectionError detectionError) {
                handleConnectFailure(detectionError);
              }

              @Override
              public void onDelayComplete() {
                wifiDelayComplete = true;
              }

              @Override
              public void accessDenied(@NonNull String response) {
                autoConnectionInProgress = false;
                NtgrLogger.ntgrLog("ExtenderWizardController", " autoConnect() If accessDenied");
                deviceAPIController.registerExtenderCallBackHandler(EXTENDER_CONTROLLER_CALLBACK_KEY, ExtenderWizardController.this);
                if (!leftApp) {
                  navController.handleAuthicationResults(false, "ExtenderWizardController", response);
                }
              }

              @Override
              public void onJoinNetwork() {
                navController
                    .showExtenderWizardContent(contentModel.stepAutoConnectExt,
                        wizardStatusModel.stepAutoConnectExt,
                        ExtenderWizardActivity.ExtenderWizardActivityState.AUTO_CONNECT);
              }
            }, responseTime, wlanMACAddress);
      } else if (wifiDelayComplete) {
        connectivityController
            .checkDevice(new ConnectivityController.AutoConnectCallback() {
              @Override
              public void onSuccess() {
                handleConnectSuccessAfterSerialMatch();
              }

              @Override
              public void onTimeOut() {
                handleConnectFailure(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
              }

              @Override
              public void onFailure(@NonNull DetectionResponse.DetectionError detectionError) {
                handleConnectFailure(detectionError);
              }

              @Override
              public void onDelayComplete() {
              }

              @Override
              public void accessDenied(@NonNull String response) {
                autoConnectionInProgress = false;
                NtgrLogger.ntgrLog("ExtenderWizardController", " autoConnect() else If accessDenied");
                deviceAPIController.registerExtenderCallBackHandler(EXTENDER_CONTROLLER_CALLBACK_KEY, ExtenderWizardController.this);
                if (!leftApp) {
                  navController.handleAuthicationResults(false, "ExtenderWizardController", response);
                }
              }

              @Override
              public void onJoinNetwork() {
                navController
                    .showExtenderWizardContent(contentModel.stepAutoConnectExt,
                        wizardStatusModel.stepAutoConnectExt,
                        ExtenderWizardActivity.ExtenderWizardActivityState.AUTO_CONNECT);
              }
            });
      } else {
        NtgrLogger.ntgrLog("ExtenderWizardController", "No action required");
      }
      autoConnectionInProgress = true;
    }
  }

  /**
   * Only switches to the success screen. Nothing in this method marks stepAutoConnectExt complete.
   */
  protected void handleConnectSuccessAfterSerialMatch() {
    NtgrLogger.ntgrLog("ExtenderWizardController", "auto connect serial number match success");
    navController
        .showExtenderWizardContent(contentModel.stepAutoConnectSuccessExt,
            wizardStatusModel.stepAutoConnectExt,
            ExtenderWizardActivity.ExtenderWizardActivityState.AUTO_CONNECT_SUCCESS);
  }

  /**
   * Keeps the auto-connect screen and opens manual troubleshooting for the given error.
   */
  protected void handleConnectFailure(@NonNull DetectionResponse.DetectionError detectionError) {
    NtgrLogger.ntgrLog("ExtenderWizardController", "auto connect failure");
    navController
        .showExtenderWizardContent(contentModel.stepAutoConnectExt,
            wizardStatusModel.stepAutoConnectExt,
            ExtenderWizardActivity.ExtenderWizardActivityState.AUTO_CONNECT);
    connectivityController.showTroubleshootingManualConnectScreen(detectionError);
  }

  /**
   * Serves both phases. Without verified bands it configures the station interface, and with them
   * it configures the access points. 2.4G takes precedence. When only 5G was selected, the
   * verified 5G settings are first sent to the 2.4G access point, and config2GResultsUpdate then
   * sends the same settings to the 5G access point.
   */
  @Override
  public void startConfigResults(final boolean success) {
    if (success) {
      if (selected2GBandStatus != null) {
        if (verified2GBandStatus != null) {
          config2GAPInterfaceNetwork(verified2GBandStatus);
        } else {
          config2GSTAInterfaceNetwork();
        }
      } else if (selected5GBandStatus != null) {
        if (verified5GBandStatus != null) {
          config2GAPInterfaceNetwork(verified5GBandStatus);
        } else {
          config5GSTAInterfaceNetwork();
        }
      } else {
        NtgrLogger.ntgrLog("ExtenderWizardController", "No action required");
      }
    } else {
      showConfigFailErrorScreen();
    }
  }

  /**
   * Reopens the password, verify and both configuration steps, and clears the 5G flags and
   * verified bands, so the next attempt starts from the password screen. The dispatch opens that
   * screen, and the error is applied 1000 ms later on the screen the dispatch just opened.
   */
  private void showConfigFailErrorScreen() {
    wizardStatusModel.stepShowPwdEnterScreen.setCompleted(false);
    wizardStatusModel.stepVerifyPassword.setCompleted(false);
    wizardStatusModel.stepConfigSTAInterfaceExt.setCompleted(false);
    wizardStatusModel.stepConfigAPInterfaceExt.setCompleted(false);

    is5GSTADone = false;
    is5GSTAPwdVerifyDone = false;
    is5GAPDone = false;
    verified2GBandStatus = null;
    verified5GBandStatus = null;

    navController.finishVerifyingPasswordActivity();
    checkExtenderWizardProgress();
    Handler handler = new Handler();
    handler.postDelayed(() -> navController.updatePwdVerifyScreenWithError(), 1000L);
  }

  @Override
  public void config2GResults(final boolean success) {
    config2GResultsUpdate(success);
  }

  /**
   * Stores a copy of the configured band as the 2.4G band, with its pending SSID and the saved
   * MAC, then configures the 5G access point. The 5G verified band is used when present; otherwise
   * the same band is reused. Example: only 2.4G verified sends the 2.4G SSID and passphrase to the
   * 5G radio as well.
   */
  private void config2GResultsUpdate(final Boolean success) {
    if (Boolean.TRUE.equals(success)) {
      if (verified2GBandStatus != null && verified5GBandStatus != null) {
        routerStatusModel.setBand2GStatus(new BandStatus(verified2GBandStatus));
        routerStatusModel.getBand2GStatus().setPendingNewSsid(verified2GBandStatus.getSsid());
        routerStatusModel.getBand2GStatus().setWlanMACAddress(wlanMACAddress);
        NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "ExtenderWizardController",
            UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());
        config5GAPInterfaceNetwork(verified5GBandStatus);
      } else if (verified2GBandStatus != null) {
        routerStatusModel.setBand2GStatus(new BandStatus(verified2GBandStatus));
        routerStatusModel.getBand2GStatus().setPendingNewSsid(verified2GBandStatus.getSsid());
        routerStatusModel.getBand2GStatus().setWlanMACAddress(wlanMACAddress);
        NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "ExtenderWizardController",
            UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());
        config5GAPInterfaceNetwork(verified2GBandStatus);
      } else if (verified5GBandStatus != null) {
        routerStatusModel.setBand2GStatus(new BandStatus(verified5GBandStatus));
        routerStatusModel.getBand2GStatus().setPendingNewSsid(verified5GBandStatus.getSsid());
        routerStatusModel.getBand2GStatus().setWlanMACAddress(wlanMACAddress);
        NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "ExtenderWizardController",
            UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());
        config5GAPInterfaceNetwork(verified5GBandStatus);
      } else {
        NtgrLogger.ntgrLog("ExtenderWizardController", "No action required");
      }
    } else {
      showConfigFailErrorScreen();
    }
  }

  @Override
  public void config5gResults(final boolean success) {
    config5GResultsUpdate(success);
  }

  /**
   * Stores a copy of the 5G verified band, or else the 2.4G one, as the 5G band. With support
   * level 2, the 5G1 access point is configured from it next. Otherwise the access-point phase
   * ends: is5GAPDone is set, finish is sent, and the 2.4G and 5G networks are added to the phone
   * with their pending SSIDs so auto-connect can join them.
   */
  private void config5GResultsUpdate(final Boolean success) {
    if (Boolean.TRUE.equals(success)) {
      if (verified5GBandStatus != null) {
        routerStatusModel.setBand5GStatus(new BandStatus(verified5GBandStatus));
        routerStatusModel.getBand5GStatus().setPendingNewSsid(verified5GBandStatus.getSsid());
        NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "ExtenderWizardController",
            UtilityMethods.getLineNum(), routerStatusModel.getBand5GStatus().getPendingNewSsid());
      } else if (verified2GBandStatus != null) {
        routerStatusModel.setBand5GStatus(new BandStatus(verified2GBandStatus));
        routerStatusModel.getBand5GStatus().setPendingNewSsid(verified2GBandStatus.getSsid());
        NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "ExtenderWizardController",
            UtilityMethods.getLineNum(), routerStatusModel.getBand5GStatus().getPendingNewSsid());
      } else {
        NtgrLogger.ntgrLog("ExtenderWizardController", "No action required");
      }
      if (routerStatusModel.getSupports5G() == 2) {
        config5G1APInterfaceNetwork(routerStatusModel.getBand5GStatus());
      } else {
        is5GAPDone = true;
        deviceAPIController.sendFinishConfig();

        if (routerStatusModel.getBand2GStatus() != null) {
          int networkID = connectivityController
              .addCredentials(routerStatusModel.getBand2GStatus().getPendingNewSsid(),
                  routerStatusModel.getBand2GStatus().getPassphrase());
          routerStatusModel.getBand2GStatus().setNetworkID(networkID);
        }
        if (routerStatusModel.getBand5GStatus() != null) {
          int networkID = connectivityController
              .addCredentials(routerStatusModel.getBand5GStatus().getPendingNewSsid(),
                  routerStatusModel.getBand5GStatus().getPassphrase());
          routerStatusModel.getBand5GStatus().setNetworkID(networkID);
        }
      }
    } else {
      showConfigFailErrorScreen();
    }
  }

  @Override
  public void config2GNoSecurityResults(final boolean success) {
    config2GResultsUpdate(success);
  }

  @Override
  public void config5GNoSecurityResults(final boolean success) {
    config5GResultsUpdate(success);
  }

  @Override
  public void config5g1Results(final boolean success) {
    config5G1ResultsUpdate(success);
  }

  @Override
  public void config5G1NoSecurityResults(final boolean success) {
    config5G1ResultsUpdate(success);
  }

  /**
   * Copies the 5G band into the 5G1 band so all three radios share the same settings. It then ends
   * the access-point phase and adds the 5G1 network to the phone.
   */
  private void config5G1ResultsUpdate(final Boolean success) {
    if (Boolean.TRUE.equals(success)) {
      routerStatusModel.setBand5G1Status(new BandStatus(routerStatusModel.getBand5GStatus()));
      routerStatusModel.getBand5G1Status()
          .setPendingNewSsid(routerStatusModel.getBand5GStatus().getPendingNewSsid());
      is5GAPDone = true;
      deviceAPIController.sendFinishConfig();
      if (routerStatusModel.getBand5G1Status() != null) {
        int networkID = connectivityController
            .addCredentials(routerStatusModel.getBand5G1Status().getPendingNewSsid(),
                routerStatusModel.getBand5G1Status().getPassphrase());
        routerStatusModel.getBand5G1Status().setNetworkID(networkID);
      }
    } else {
      showConfigFailErrorScreen();
    }
  }

  /**
   * On success, closes the admin screens, saves the new password and remember-me choice for this
   * device class, and continues to the firmware steps. On failure, the admin steps are reopened.
   */
  @Override
  public void updateAdminPasswordResults(final boolean success, @NonNull String responseCode) {
    navController.cancelProgressDialog();
    if (success) {
      navController.finishSecurityQuestionsActivity();
      navController.finishChangeAdmin();
      trackingController.trackServiceCallCompleted("--->RouterAuthenticateSoapService");
      wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
      localStorageModel.savePassword(routerStatusModel.getPendingNewAdmin(),
          routerStatusModel.getDeviceClass());
      localStorageModel
          .saveRememberMe(routerStatusModel.getUpdateAdminRememberMe(),
              routerStatusModel.getDeviceClass());
      checkExtenderWizardProgress();
    } else {
      wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
      showApplyConfigErrorScreen();
    }
  }

  @Override
  public void firmwareCheckResults(final boolean success, final @NonNull String version,
      final @NonNull String newVersion, @NonNull String responseCode) {
    // Recorded before the result is examined, so upgrade information exists even when the check
    // fails.
    routerStatusModel.upgradeInformation = new UpgradeInformation(false, true,
        routerStatusModel.serialNumber, version, newVersion);
    UpdateScoreFactory.getInstance(appContext).setNhFWResponseCode(responseCode);
    if (success) {
      trackingController.trackServiceCallCompleted(
          "RouterFirmwareSoapService.ACTION_ACTION_ROUTER_CHECK_FIRMWARE");
      wizardStatusModel.stepCheckFirmware.setCompleted(true);
      // An update counts as available only when the new version is non-null, not "anyType{}", not
      // empty, and different from the current one. Example: "1.0.1" against "1.0.2" opens the
      // firmware confirmation, while equal or empty versions show the up-to-date screen.
      if (version != null && newVersion != null && !"anyType{}".equals(newVersion) &&
          !version.equals(newVersion) && !newVersion.equals("")) {
        routerStatusModel.upgradeInformation = new UpgradeInformation(true, false,
            routerStatusModel.serialNumber, version, newVersion);
        showUpdatedFirmwareAvailableScreen();
      } else {
        wizardStatusModel.stepUpdateFirmware.setCompleted(true);
        navController
            .showExtenderWizardContent(contentModel.stepExtenderFirmwareUpToDate,
                wizardStatusModel.stepExtenderFirmwareUpToDate,
                ExtenderWizardActivity.ExtenderWizardActivityState.FIRMWARE_UP_TO_DATE);
        // The up-to-date screen stays for 2000 ms before the next step.
        checkExtenderWizardProgressWithDelay(2000); //Show the up-to-date screen for 2 seconds
      }
    } else {
      trackingController.trackServiceCallFailed(
          "RouterFirmwareSoapService.ACTION_ACTION_ROUTER_CHECK_FIRMWARE");
      wizardStatusModel.stepCheckFirmware.setCompleted(true);
      wizardStatusModel.stepUpdateFirmware.setCompleted(true);

      navController
          .showExtenderWizardContent(contentModel.stepExtenderFirmwareUpToDate,
              wizardStatusModel.stepExtenderFirmwareUpToDate,
              ExtenderWizardActivity.ExtenderWizardActivityState.FIRMWARE_UP_TO_DATE);
      checkExtenderWizardProgressWithDelay(2000); //Show the up-to-date screen for 2 seconds
    }
  }


  @Override
  public void updateFirmwareResult(final boolean success, @NonNull final String responseCode) {
    if (success) {
      trackingController.trackServiceCallCompleted(
          "RouterFirmwareSoapService.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE");
      // Stores the new firmware version without its region suffix. The response code is then
      // passed as the install time used to compute the reboot wait.
      if (routerStatusModel.upgradeInformation != null) {
        routerStatusModel
            .setFirmware(
                RouterVersionHelper.removeFWRegion(routerStatusModel
                    .getUpgradeInformation().getNewVersion()));
      }
      //Reset the firmware details.
      routerStatusModel.clearFirmWareDetailsOnUpdateSuccess(appContext);

      waitForFirmwareInstallAndReboot(responseCode);
    } else {
      trackingController.trackServiceCallFailed(
          "RouterFirmwareSoapService.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE");
      firmwareCheckOrUpdateProblem();
    }
  }

  /**
   * Shows the failure screen bound to the firmware-check step. This method leaves the step flags
   * unchanged.
   */
  private void firmwareCheckOrUpdateProblem() {
    navController.showExtenderWizardContent(contentModel.stepExtenderFirmwareFail,
        wizardStatusModel.stepCheckFirmware,
        ExtenderWizardActivity.ExtenderWizardActivityState.FIRMWARE_UPDATE_FAIL);
  }

  /**
   * The delay is in milliseconds. The call runs later on the Looper of the thread that posted it.
   */
  private void checkExtenderWizardProgressWithDelay(final int delay) {
    final Handler handler = new Handler();
    handler.postDelayed(this::checkExtenderWizardProgress, delay);
  }

  private void showUpdatedFirmwareAvailableScreen() {
    if (!leftApp) {
      navController.showFirmwareConfirmation("ExtenderWizardController");
    }
  }

  private void getSupportFeatureListXML() {

    deviceAPIController.sendGetSupportFeatureListXML();
  }

  /**
   * Saves the credentials for the current device class before logging in, because
   * authenticateRouter reads them from storage.
   */
  public void setAuthenticationCredentials(@NonNull String username,
      @NonNull String password, boolean rememberMe) {
    localStorageModel.saveUsername(username, routerStatusModel.getDeviceClass());
    localStorageModel.savePassword(password, routerStatusModel.getDeviceClass());
    localStorageModel.saveRememberMe(rememberMe, routerStatusModel.getDeviceClass());
    authenticateRouter();
  }


  /**
   * Resumes polling and stops receiving wizard callbacks. If the user is still in the app, a new
   * device goes to the overview with an immediate update task and a session token request, and an
   * existing device re-registers the dashboard callbacks. It is called with true at the end of
   * setup and with false when a reconnect finds the same device.
   */
  public void exitWizard(boolean newDevice) {
    navController.hideUnhideOverviewProgressBar(false);
    NtgrEventManager.sendPollingDebug("SoapPollingResumed", "ExtenderWizardController",
        UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
    deviceAPIController.resumePolling();
    unRegisterExtenderCallBackHandler();
    if (!leftApp) {
      if (newDevice) {
        NtgrEventManager.resetIsSPCStatusSent(false);
        sendTermsAccpetedValue();
        //Overview flow.
        routerStatusModel.setHostAddress(RouterBaseSoapService.getAddress());
        NtgrEventManager.reportConnectionType(GlobalModeSetting.getMode());
        navController.showOverview("Ext");
        NtgrEventManager
            .sendPollingDebug("SoapPollingStarted", "ExtenderWizardController",
                UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
        deviceAPIController.createUpdateTask(0L);
        ssoWizardController.getSessionToken();
      } else {
        //Dashboard flow.
        navController.registerDashboardCallbacks();
      }
    }
  }


  private void showExtenderFound() {
    navController
        .showExtenderWizardContent(contentModel.stepExtenderFound,
            wizardStatusModel.stepExtenderFound,
            ExtenderWizardActivity.ExtenderWizardActivityState.EXTENDER_FOUND);
  }

  /**
   * Clears the router model and host address before showing the not-found screen, so a retry
   * starts without earlier device data.
   */
  private void showExtenderNotFound(DetectionResponse.DetectionError detectionError) {
    routerStatusModel.clear();
    NtgrLogger.ntgrLog("ExtenderWizardController", "showExtenderNotFound clearHostAddress");
    routerStatusModel.clearHostAddress();
    navController
        .showExtenderNotFoundWizardContent(contentModel.stepExtenderNotFound,
            wizardStatusModel.stepExtenderNotFound,
            ExtenderWizardActivity.ExtenderWizardActivityState.EXTENDER_NOT_FOUND,
            detectionError);
  }

  /**
   * Shows the detect screen for the current mode, then restarts the wizard in reconnect mode. That
   * re-reads device info and may exit straight to the dashboard.
   */
  public void goToDashboard() {
    navController.updateWizardUI();
    if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
      if (!leftApp) {
        navController.showWizardContent(contentModel.stepDetectProduct, false);
      }
    } else {
      if (!leftApp) {
        navController.showWizardContent(contentModel.stepDetectRemote, false);
      }
    }
    initialize(false, true);
  }

  /**
   * Completes the blank-state check whatever the device reported, so setup continues.
   */
  public void continueSetup() {
    wizardStatusModel.stepCheckBlankState.setCompleted(true);
    checkExtenderWizardProgress();
  }

  /**
   * Waits responseTime milliseconds (30000 by default) before asking for a verification result,
   * giving the extender time to join the chosen network. The 2.4G band is verified first. With
   * only 5G selected, the 5G flag is set first so its answer is stored as 5G.
   */
  public void verifyingPassword() {
    if (delayHandler != null && delayedRunnable != null) {
      delayHandler.removeCallbacks(delayedRunnable);
    }
    delayHandler = new Handler();
    delayedRunnable = () -> {
      if (selected2GBandStatus != null) {
        deviceAPIController.sendGetRouterWLANVerifyResult_ext(TWO_G);
      } else if (selected5GBandStatus != null) {
        is5GSTAPwdVerifyDone = true;
        hit5GVerifyAPI();
      } else {
        NtgrLogger.ntgrLog("ExtenderWizardController", "No action required");
      }
    };
    delayHandler.postDelayed(delayedRunnable, responseTime);
  }

  /**
   * The radio name follows isHighBand: true requests "5G" and false requests "5G1".
   */
  private void hit5GVerifyAPI() {
    boolean bHighBand = isHighBand();
    String newRadio = bHighBand ? FIVE_G : FIVE_G1;
    NtgrLogger.ntgrLog("ExtenderWizardController", "hit5GVerifyAPI newRadio: " + newRadio);
    deviceAPIController.sendGetRouterWLANVerifyResult_ext(newRadio);
  }

  /**
   * A security mode of "None" (any case) configures an open access point. Any other mode is mapped
   * to the value the device expects and sent with the passphrase. Channel and mode are sent as
   * "Auto", with the band's region.
   */
  private void config2GAPInterfaceNetwork(final BandStatus verifiedBand) {
    if (verifiedBand.getSecurityMode().equalsIgnoreCase("None")) {
      deviceAPIController.sendSet2GNoSecurity(verifiedBand.getSsid(), "Auto",
          verifiedBand.getRegion(), "Auto");
    } else {
      NtgrLogger
          .ntgrLog("ExtenderWizardController",
              "config2GAPInterfaceNetwork verifiedBand security mode: " + verifiedBand
                  .getSecurityMode());
      String encrypType = mapExtEncrypToRouterEncryp(verifiedBand.getSecurityMode());
      NtgrLogger
          .ntgrLog("ExtenderWizardController",
              "config2GAPInterfaceNetwork mapped extender security mode: " + encrypType);

      deviceAPIController.sendSet2G(verifiedBand.getSsid(), verifiedBand.getPassphrase(),
          "Auto", encrypType, verifiedBand.getRegion(), "Auto");
    }
  }

  /**
   * Matches the exact, case-sensitive strings. Examples: "WPA-PSK-TKIP" maps to "WPA-PSK" and
   * "WPA2-PSK-AES" to "WPA2-PSK". The WPA3 modes are kept only when the feature list allows WPA3,
   * and the mixed mode additionally requires the minimum firmware. Any other value falls back to
   * "WPA-PSK/WPA2-PSK".
   */
  private String mapExtEncrypToRouterEncryp(final String securityMode) {
    String routerSecurityMode;
    switch (securityMode) {
      case "None":
        routerSecurityMode = "None";
        break;
      case "WPA-PSK-TKIP":
        routerSecurityMode = "WPA-PSK";
        break;
      case "WPA2-PSK-AES":
        routerSecurityMode = "WPA2-PSK";
        break;
      case "WPA3-Personal":
        routerSecurityMode = isWPA3SupportedByExtender() ?
            "WPA3-Personal" : "WPA-PSK/WPA2-PSK";
        break;
      case "WPA2/WPA3-Personal":
        routerSecurityMode = isWPA3SupportedByExtender() && isFirmwareEqualOrGreaterThanWPA2WPA3MinVer() ?
            "WPA2/WPA3-Personal" : "WPA-PSK/WPA2-PSK";
        break;
      default:
        routerSecurityMode = "WPA-PSK/WPA2-PSK";
        break;
    }
    return routerSecurityMode;
  }

  private boolean isWPA3SupportedByExtender() {
    return FeatureListHelper.isWPA3Supported(routerStatusModel.getFeatureList().getWpa3Encryption());
  }

  private boolean isFirmwareEqualOrGreaterThanWPA2WPA3MinVer() {
    return RouterVersionHelper
            .isVersionStringEqualOrGreater(routerStatusModel.getFirmware(),
                    routerStatusModel.getWpa3wpa2MinVer());
  }

  /**
   * Same open or secured choice and mode mapping as the 2.4G access point, sent to the 5G radio.
   */
  private void config5GAPInterfaceNetwork(final BandStatus verifiedBand) {

    if (verifiedBand.getSecurityMode().equalsIgnoreCase("None")) {
      deviceAPIController.sendSet5GNoSecurity(verifiedBand.getSsid(), "Auto",
          verifiedBand.getRegion(), "Auto");
    } else {
      NtgrLogger
          .ntgrLog("ExtenderWizardController",
              "config5GAPInterfaceNetwork verifiedBand security mode: " + verifiedBand
                  .getSecurityMode());
      String encrypType = mapExtEncrypToRouterEncryp(verifiedBand.getSecurityMode());
      NtgrLogger
          .ntgrLog("ExtenderWizardController",
              "config5GAPInterfaceNetwork mapped extender security mode: " + encrypType);
      deviceAPIController
          .sendSet5G(verifiedBand.getSsid(), verifiedBand.getPassphrase(), "Auto",
              encrypType, verifiedBand.getRegion(), "Auto");
    }

  }

  /**
   * Same open or secured choice and mode mapping, sent to the 5G1 radio.
   */
  private void config5G1APInterfaceNetwork(final BandStatus verifiedBand) {
    if (verifiedBand.getSecurityMode().equalsIgnoreCase("None")) {
      deviceAPIController
          .sendSet5G1NoSecurity(verifiedBand.getSsid(), "Auto", verifiedBand
              .getRegion(), "Auto");
    } else {
      NtgrLogger.ntgrLog("ExtenderWizardController",
          "config5G1APInterfaceNetwork verifiedBand security mode: " + verifiedBand
              .getSecurityMode());
      String encrypType = mapExtEncrypToRouterEncryp(verifiedBand.getSecurityMode());
      NtgrLogger
          .ntgrLog("ExtenderWizardController",
              "config5G1APInterfaceNetwork mapped extender security mode: " + encrypType);
      deviceAPIController.sendSet5G1(verifiedBand.getSsid(), verifiedBand.getPassphrase(),
          "Auto", encrypType, verifiedBand.getRegion(), "Auto");
    }
  }


  /**
   * Points the 2.4G station at the chosen network. Without a 2.4G selection, empty strings are
   * sent instead of failing on a null band.
   */
  private void config2GSTAInterfaceNetwork() {
    String radio = TWO_G;
    if (selected2GBandStatus != null && selected2GBandStatus.getSecurityMode()
        .equalsIgnoreCase("None")) {
      deviceAPIController
          .sendSetRouterWLANNoSecurity_ext(radio, selected2GBandStatus.getSsid(), "Auto",
              "Auto", "1");
    } else {
      String securityMode = "";
      if (selected2GBandStatus != null) {
        securityMode = selected2GBandStatus.getSecurityMode();
      }
      String password = "";
      if (selected2GBandStatus != null) {
        password = selected2GBandStatus.getPassphrase();
      }
      String ssid = "";
      if (selected2GBandStatus != null) {
        ssid = selected2GBandStatus.getSsid();
      }
      deviceAPIController
          .sendSetRouterWLANWPAPSKByPassphrase_ext(radio, ssid, "Auto", "Auto",
              securityMode, password, "1");
    }
  }

  private void config5GSTAInterfaceNetwork() {
    // Set before sending, so the next station result finishes the configuration instead of
    // configuring 5G again.
    is5GSTADone = true;
    NtgrLogger.ntgrLog("ExtenderWizardController",
        "selected 5G band channel: " + (selected5GBandStatus == null ? null
            : selected5GBandStatus.getChannel()));
    NtgrLogger.ntgrLog("ExtenderWizardController",
        "routerStatusModel.supports5G: " + routerStatusModel.getSupports5G());
    boolean bHighBand = isHighBand();
    config5GSTA(bHighBand);

  }

  private void config5GSTA(final boolean bHighBand) {
    String radio = bHighBand ? FIVE_G : FIVE_G1;
    NtgrLogger.ntgrLog("ExtenderWizardController", "STA 5G band radio: " + radio);
    if (selected5GBandStatus != null && selected5GBandStatus.getSecurityMode()
        .equalsIgnoreCase("None")) {
      deviceAPIController
          .sendSetRouterWLANNoSecurity_ext(radio, selected5GBandStatus.getSsid(), "Auto",
              "Auto", "1");
    } else {
      String securityMode = "";
      if (selected5GBandStatus != null) {
        securityMode = selected5GBandStatus.getSecurityMode();
      }
      String password = "";
      if (selected5GBandStatus != null) {
        password = selected5GBandStatus.getPassphrase();
      }
      String ssid = "";
      if (selected5GBandStatus != null) {
        ssid = selected5GBandStatus.getSsid();
      }
      deviceAPIController
          .sendSetRouterWLANWPAPSKByPassphrase_ext(radio, ssid, "Auto", "Auto",
              securityMode, password, "1");
    }

  }

  /**
   * Picks the radio for 5G station work and verification. It is true when the 5G support level is
   * 1, or when the level is 2 and the chosen channel is empty or at least 100. Examples: level 2
   * with channel "36" gives false ("5G1"), channel "149" gives true ("5G"), and level 0 gives
   * false. A non-numeric channel parses as 0.
   */
  private boolean isHighBand() {
    NtgrLogger.ntgrLog("ExtenderWizardController", "isHighBand");
    NtgrLogger.ntgrLog("ExtenderWizardController", "isHighBand supports5G: " + routerStatusModel.getSupports5G());
    NtgrLogger.ntgrLog("ExtenderWizardController", "isHighBand selected5GBandStatus.channel: " +
        (!TextUtils.isEmpty(selected5GBandStatus == null ? null : selected5GBandStatus.getChannel())
            ? selected5GBandStatus.getChannel() : ""));
    return ((routerStatusModel.getSupports5G() == 1) ||
        (routerStatusModel.getSupports5G() == 2 &&
            TextUtils.isEmpty(selected5GBandStatus.getChannel())) ||
        (routerStatusModel.getSupports5G() == 2 &&
            !TextUtils.isEmpty(selected5GBandStatus.getChannel()) &&
            StringUtils.parseIntWithDefaultZero(selected5GBandStatus.getChannel()) >= 100));
  }

  /**
   * Remembers the band to show and reopens the scan step. The dispatch then rescans, and the
   * result opens the list for this band.
   */
  public void refereshNetworkList(@NonNull String radioName) {
    bandNameListed = radioName;
    wizardStatusModel.stepScanNetworks.setCompleted(false);
    checkExtenderWizardProgress();
  }

  /**
   * Stores the admin name, new password, security answers and remember-me choice as pending
   * values. It then completes both admin screens, so the dispatch creates the admin and sends the
   * password update.
   */
  public void updateAdminPassword(@NonNull UpdateAdminPasswordDataClass adminPasswordDataClass) {
    routerStatusModel.setPendingNewAdminName(adminPasswordDataClass.getAdminUsername());
    routerStatusModel.setPendingNewAdmin(adminPasswordDataClass.getNewPassword());
    routerStatusModel
        .setPendingNewSecurityQuestion1(adminPasswordDataClass.getSecurityQuestion1());
    routerStatusModel
        .setPendingNewSecurityQuestion2(adminPasswordDataClass.getSecurityQuestion2());
    routerStatusModel.setPendingAnswer1(adminPasswordDataClass.getAnswer1());
    routerStatusModel.setPendingAnswer2(adminPasswordDataClass.getAnswer2());
    routerStatusModel.setUpdateAdminRememberMe(adminPasswordDataClass.getRememberPassword());
    wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
    wizardStatusModel.stepShowSecurityQuestionScreen.setCompleted(true);
    checkExtenderWizardProgress();
  }

  public void userAcceptFirmwareUpate() {
    updateFirmware();
  }

  /**
   * Shows the download screen and requests the update. The result arrives in updateFirmwareResult.
   */
  public void updateFirmware() {
    navController.showExtenderWizardContent(contentModel.stepExtenderFirmwareDownload,
        wizardStatusModel.stepExtenderFirmwareDownload,
        ExtenderWizardActivity.ExtenderWizardActivityState.FIRMWARE_DOWNLOAD);
    deviceAPIController.sendUpdateRouterFW();
  }

  /**
   * Sets the install progress length from the model's recovery time, then waits for a reboot delay
   * derived from the reported install time before continuing.
   */
  public void waitForFirmwareInstallAndReboot(@NonNull final String installTime) {
    trackingController.logForDebug("waitForFirmwareInstallAndReboot");
    contentModel.installFirmwareStep
        .setProgressDuration(routerStatusModel.getFwUpdateRecovery());
    navController.showExtenderWizardContent(contentModel.stepExtenderFirmwareInstall,
        wizardStatusModel.stepExtenderFirmwareInstall,
        ExtenderWizardActivity.ExtenderWizardActivityState.FIRMWARE_INSTALL);
    final int restartRouterDelay = routerStatusModel.getRestartDelayDiff(installTime);
    updateFWWithDelay(restartRouterDelay);
  }

  /**
   * Runs on the shared delay handler, so a pending verify or poll is cancelled. When it fires,
   * firmware update completes and stepAutoConnectExt is reopened, because the phone must rejoin
   * the rebooted extender. The in-progress flags are cleared and the auto-connect is tagged for
   * the firmware-update case before dispatching.
   */
  private void updateFWWithDelay(int restartRouterDelay) {
    if (delayHandler != null && delayedRunnable != null) {
      delayHandler.removeCallbacks(delayedRunnable);
    }
    delayHandler = new Handler();
    delayedRunnable = () -> {
      wizardStatusModel.stepUpdateFirmware.setCompleted(true);
      wizardStatusModel.stepAutoConnectExt.setCompleted(false);
      navController.showExtenderWizardContent(contentModel.stepExtenderFirmwareSuccess,
          wizardStatusModel.stepExtenderFirmwareSuccess,
          ExtenderWizardActivity.ExtenderWizardActivityState.FIRMWARE_SUCCESS);

      setAutoConnectionInProgress(false);
      connectivityController.setAutoConnectType(ConnectivityController.AutoConnectType.EXT_CONFIG_5G_BAND);
      connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_FWUPDT);
      checkExtenderWizardProgress();
    };
    delayHandler.postDelayed(delayedRunnable, restartRouterDelay);
  }

  /**
   * Generate the Local country list.
   *
   * @return Local Country list.
   */
  private ArrayList<CountryList> generateLocalCountryList() {
    // Reads the bundled asset's "country_code_list" array. A missing field becomes an empty
    // string. A JSON error is logged and the entries read before it are returned, so the result is
    // never null.
    ArrayList<CountryList> localCountryList = new ArrayList<>();

    FileHelper fileHelper = new FileHelper(appContext);
    String json = fileHelper.readJsonFileFromAssets("json/country_codes_flags.json");

    try {
      JSONObject jsonObj = new JSONObject(json);
      JSONArray jsonArray = jsonObj.getJSONArray("country_code_list");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject innerObj = jsonArray.getJSONObject(i);
        CountryList countryList = new CountryList();
        countryList.setCountryName(innerObj.optString("title"));
        countryList.setCountryCode(innerObj.optString("countryCode"));
        countryList.setCountryFlag(innerObj.optString("flag"));
        countryList.setFlagType(innerObj.optString("flagType"));
        localCountryList.add(countryList);
      }

    } catch (JSONException e) {
      NtgrLogger.ntgrLog("ExtenderWizardController", "generateLocalCountryList -> Exception" + e.getMessage(), e);
    }
    return localCountryList;
  }

  /**
   * Registers for callbacks again and clears the away flags. It then re-runs the current step,
   * except while a set-blank-state is pending, whose delayed completion dispatches on its own.
   */
  @Override
  public void resumeAppAfterLeaving() {
    registerExtenderCallBackHandler();
    temporarilyLeftApp = false;
    leftApp = false;
    if (!isSetBlankStateInProgress) {
      checkExtenderWizardProgress();
    }
  }

  public void setWifiDelayComplete(boolean wifiDelayComplete) {
    this.wifiDelayComplete = wifiDelayComplete;
  }

  /**
   * Sets both flags to the same value. False makes the next auto-connect start fresh; true makes
   * it go straight to a device re-check.
   */
  public void setAutoConnectionInProgress(boolean autoConnectionInProgress) {
    this.autoConnectionInProgress = autoConnectionInProgress;
    wifiDelayComplete = autoConnectionInProgress;
  }

  /**
   * Reopens the update-password screen and the auto-connect step without dispatching. Setting both
   * flags makes the next auto-connect re-check the device instead of starting a new connection.
   */
  public void changeAdminPasswordBackPressed() {
    wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
    wizardStatusModel.stepAutoConnectExt.setCompleted(false);
    autoConnectionInProgress = true;
    wifiDelayComplete = true;
    showUpdate = false;
  }

  /**
   * Reopens country selection and the extender-found step, so the dispatch returns to the
   * extender-found screen.
   */
  public void chooseCountryBackPress() {
    wizardStatusModel.stepFetchCountry.setCompleted(false);
    wizardStatusModel.stepExtenderFound.setCompleted(false);
    checkExtenderWizardProgress();
  }

  /**
   * Completes both firmware steps without updating and continues.
   */
  public void userDeclineFirmwareUpate() {
    wizardStatusModel.stepCheckFirmware.setCompleted(true);
    wizardStatusModel.stepUpdateFirmware.setCompleted(true);
    checkExtenderWizardProgress();
  }

  /**
   * Required by the callback interface and intentionally empty.
   */
  @Override
  public void getDeviceIPAddressResults(boolean success, @NonNull String responseCode, @NonNull String newAddressMode, @NonNull String newStaticAddress, @NonNull String newStaticSubnet, @NonNull String newStaticGateway, @NonNull String newStaticDNS) {

  }

  /**
   * Required by the callback interface and intentionally empty.
   */
  @Override
  public void getRouterWLANInfoResults(@NonNull RouterWLANInfoResultDataClass routerWLANInfoResultDataClass) {

  }
}
