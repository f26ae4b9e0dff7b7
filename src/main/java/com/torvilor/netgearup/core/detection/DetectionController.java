/*
 * Connects the app to a router or extender through a step-by-step state machine that is driven by
 * result callbacks from DeviceAPIController. An accepted connectToRouter call first checks
 * internet access. It then tries either the remote device list or local current-settings
 * detection, with MDNS extender detection as a local fallback, and uses the other path if the
 * first one fails. A successful path continues through login (local only), router info, the
 * feature list and, locally, a blank-state check. Each step goes through setStatus, which notifies
 * Observable observers, and the router-found, authentication, serial, feature-list and blank-state
 * callbacks drop results that arrive outside their step. Failures append DetectionError values to
 * detectionErrorList, and callSuccess or callFail hands that list to the ConnectedToRouterCallback
 * once, then clears it.
 */
package com.torvilor.netgearup.core.detection;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.config.model.SupportedRouter;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.control.BlankStateResult;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.RouterInfoResult;
import com.torvilor.netgearup.core.remote.RemoteAPI;
import com.torvilor.netgearup.core.remote.RemoteDeviceInfo;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.nhora.core.KotlinInterop;
import com.torvilor.nhora.internet.InternetCheckResult;
import com.torvilor.nhora.router.storage.RouterRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The following class is used by the different screens to run any initial detection
 * and also to provide current information regarding detection status
 */
public class DetectionController extends Observable implements
    DeviceAPIController.DetectRouterCallBackHandler, DeviceAPIController.BillingSdkCallBackHandler {

  private NavController navController;
  private LocalStorageModel localStorageModel;
  private RouterSsoHandler routerSsoHandler;
  private EuDataHandler euDataHandler;
  private DeviceAPIController deviceAPIController;
  /**
   * Errors gathered during one attempt. Each accepted connectToRouter assigns a new list instead
   * of clearing this one, so a list already handed to a callback is not emptied afterwards.
   */
  protected List<DetectionError> detectionErrorList = new ArrayList<>();
  /**
   * Current detection step, starting at IDLE. It is only assigned inside setStatus, so every
   * change also reaches the observers.
   */
  private Status status = Status.IDLE;
  private long launchedTimestamp = 0;
  /**
   * Set to the current timestamp at the start of each accepted connection attempt.
   */
  private long connectingTimestamp = 0;
  /**
   * Set to the opposite of appResume at the start of an attempt and reset to false by both
   * callSuccess and callFail.
   */
  private boolean trackEvents = false;
  private Context appContext;

  // keeps the error priority
  private DetectionErrorPriority detectionErrorPriority = DetectionErrorPriority.UNIQUE;
  /**
   * A pending 2000 ms MDNS wait started by checkExtender. It is cancelled before a new wait is
   * scheduled and when local detection succeeds, so its runnable cannot report a failure after a
   * success.
   */
  private Handler extDelayHandler;
  private Runnable extRunnable;
  /**
   * Created lazily by getDetectionExp.
   */
  private DetectionExp detectionExp;
  private RouterStatusModel routerStatusModel;
  /**
   * Set for each accepted attempt (possibly to null) and cleared after success or failure, so an
   * attempt reports at most once.
   */
  private ConnectedToRouterCallback connectedToRouterCallback;
  /**
   * True means the remote path is tried first and local is the fallback; false means the reverse.
   */
  private boolean remotePrimaryConfig;
  private long connectingSuccessTimestamp = 0;
  private boolean connectionAttemptRetry = false;
  private boolean isTTDConnectionSuccessEventSent = false;
  private MultipleWiFiHandler multipleWiFiHandler;
  private RouterRepository routerRepo;

  /**
   * Only stores the collaborators. No detection work happens until connectToRouter is called.
   */
  public DetectionController(@NonNull Context appContext, @NonNull DeviceAPIController deviceAPIController,
      @NonNull NavController navController, @NonNull LocalStorageModel localStorageModel,
      @NonNull RouterStatusModel routerStatusModel, @NonNull RouterSsoHandler routerSsoHandler,
      @NonNull EuDataHandler euDataHandler, @NonNull RouterRepository routerRepo, @NonNull MultipleWiFiHandler multipleWiFiHandler) {
    this.appContext = appContext;
    this.deviceAPIController = deviceAPIController;
    this.navController = navController;
    this.localStorageModel = localStorageModel;
    this.routerStatusModel = routerStatusModel;
    this.routerSsoHandler = routerSsoHandler;
    this.euDataHandler = euDataHandler;
    this.routerRepo = routerRepo;
    this.multipleWiFiHandler = multipleWiFiHandler;
  }

  /**
   * Casts appContext to NetgearUpApp, so the context passed to the constructor must be that
   * application object or this throws ClassCastException.
   */
  private ConfigModel getConfigModel() {
    return ((NetgearUpApp) appContext).getConfigModel();
  }

  /**
   * Trigger connection to the router
   *
   * @param trackEvents is used to control track events.
   */
  public void connectToRouter(boolean trackEvents) {
    // The field set here is read back by the no-argument overload as appResume = !trackEvents. For
    // example, true gives appResume false, which the three-argument overload turns back into
    // trackEvents true.
    this.trackEvents = trackEvents;
    connectToRouter();
  }

  /**
   * Trigger connection to the router
   */
  public void connectToRouter() {
    // Always remote-first with no callback. Because callSuccess and callFail reset trackEvents to
    // false, a later plain call is treated as an app resume unless the boolean overload set the
    // field first.
    connectToRouter(true, !trackEvents, null);
  }

  /**
   * Trigger connection to the router
   *
   * @param remotePrimary whether the remote connection is checked before the local one.
   */
  public synchronized void connectToRouter(boolean remotePrimary, boolean appResume,
      @Nullable ConnectedToRouterCallback connectedToRouterCallback) {
    NtgrLog.log("DetectionController", "connectToRouter -> State: " + status);
    NtgrLog.log("DetectionController", "connectToRouter -> remotePrimary: " + remotePrimary);
    NtgrLog.log("DetectionController", "connectToRouter -> appResume: " + appResume);
    // Only an idle, connected or offline controller starts a new attempt. A call made while a step
    // is in progress is ignored, and its callback is never invoked. The synchronized modifier
    // keeps this check and the field resets atomic across threads.
    if (status.equals(Status.IDLE) || status.equals(Status.CONNECTED) || status
        .equals(Status.OFFLINE)) {
      setConnectingTimestamp(DateUtils.getTimeStamp());
      this.connectedToRouterCallback = connectedToRouterCallback;
      // A fresh list, so errors from an earlier attempt do not leak into this one.
      this.detectionErrorList = new ArrayList<>();
      this.remotePrimaryConfig = remotePrimary;
      this.trackEvents = !appResume;

      /**** Checks for internet availability ****/
      deviceAPIController.unRegisterAllCallbackHandlers();
      // Clearing every handler first drops registrations left over from an earlier attempt. Only
      // the internet-check handler is registered here; the detect-router handler is registered
      // later by whichever path runs.
      deviceAPIController.registerBillingSdKCallBackHandler(
          "com.torvilor.netgearup.core.detection.DetectionController", this);

      // The MDNS query for an extender is started before the internet check, so it is already
      // under way when the detection paths begin.
      if (ProductTypeUtils.isMDNSCallNeeded(routerStatusModel)) {
        navController.callMDNSQueryForExtender();
      }
      // Detection itself continues only once the internet result arrives in
      // microsoftFileDownloadResult.
      checkInternet();
    }
  }

  // Checks internet connectivity.
  private void checkInternet() {
    // Observers see INTERNET immediately, and the result comes back asynchronously.
    setStatus(Status.INTERNET);
    deviceAPIController.sendGetConnectivityStatusMicrosoft();
  }

  @Override
  public void microsoftFileDownloadResult(@NonNull InternetCheckResult internetCheckResult) {
    // Internet availability is only recorded. Detection continues whether or not the check
    // succeeded, and the handler is unregistered once the expected result has arrived.
    NtgrLog
        .log("DetectionController", "microsoftFiledownloadResult(): " + internetCheckResult.getSuccess());
    routerStatusModel.internetAvailable = internetCheckResult.getSuccess();
    deviceAPIController
        .unRegisterBillingSdkCallBackHandler("com.torvilor.netgearup.core.detection.DetectionController");
    startDetection();
  }

  // Starts the detection mechanism.
  private void startDetection() {
    // The path not chosen here is the fallback, reached through remoteFailure or localFailure.
    if (remotePrimaryConfig) {
      checkRemoteConnection();
    } else {
      checkLocalConnection();
    }
  }

  /**
   * Handler for remote failure events
   */
  protected void remoteFailure() {
    // When remote went first, local is tried next. When local went first, remote was already the
    // fallback, so its failure ends the attempt. For example, with remotePrimary false: local not
    // found, then device list error, then remoteFailure, then callFail.
    if (remotePrimaryConfig) {
      checkLocalConnection();
    } else {
      callFail();
    }
  }

  private void localFailure() {

    // Unregistered before deciding. A remote fallback registers the handler again only once
    // checkIfDeviceOnline accepts a device.
    deviceAPIController.unRegisterDetectRouterCallbackHandler(
        "com.torvilor.netgearup.core.detection.DetectionController");

    NtgrLog.log("DetectionController",
        "localFailure: isInBackground = " + ApplicationLifecycleHandler.isInBackground
            + " remotePrimaryConfig = " + remotePrimaryConfig + " detectionErrorList = "
            + detectionErrorList);

    // The attempt ends instead of falling back to remote when the app is in the background, when
    // remote was already tried first, or when a router in blank state was found locally.
    if (ApplicationLifecycleHandler.isInBackground || remotePrimaryConfig
        || detectionErrorList.contains(DetectionError.LOCAL_BLANK_STATE_TRUE)) {
      callFail();
    } else {
      checkRemoteConnection();
    }
  }

  // Checks the remote connection to remote router
  private void checkRemoteConnection() {
    NtgrLog.log("DetectionController", "checkRemoteConnection");
    // The device list is requested with a 10000 timeout value. Both failure kinds record a
    // distinct error and continue through remoteFailure.
    setStatus(Status.GENIE_GET_DEVICES);
    RemoteHelper.sendGetRemoteDevices(10000, localStorageModel, routerStatusModel,
        getConfigModel(), new RemoteHelper.RemoteDeviceListAPICallback() {
          @Override
          public void success() {
            NtgrLog.log("DetectionController", "checkRemoteConnection -> success");
            checkIfDeviceOnline();
          }

          @Override
          public void failure() {
            NtgrLog.log("DetectionController", "checkRemoteConnection -> failure");
            detectionErrorList.add(DetectionError.REMOTE_DEVICE_LIST_ERR);
            remoteFailure();
          }

          @Override
          public void ssoFailure() {
            NtgrLog.log("DetectionController", "checkRemoteConnection -> ssoFailure");
            detectionErrorList.add(DetectionError.REMOTE_DEVICE_LIST_SSO_ERR);
            remoteFailure();
          }
        });
  }

  /**
   * True only if the saved serial passes validation and equals the remote hardware ID exactly.
   */
  private boolean serialEqualsRemoteID(@NonNull RemoteDeviceInfo remoteDeviceInfo) {
    String serialNumber = routerStatusModel.getSerialNumber();
    return ProductTypeUtils.isSerialNumberValid(serialNumber) && serialNumber
        .equals(remoteDeviceInfo.getHardwareID());
  }

  // Checks if the Device is online or not.
  protected void checkIfDeviceOnline() {
    NtgrLog.log("DetectionController", "checkIfDeviceOnline");
    // A target device is accepted if there is no valid saved serial (nothing to compare) or if the
    // serial matches. A device whose hardware ID differs counts as not found: saved serial "A"
    // with hardware ID "B" records REMOTE_DEVICE_NOT_FOUND and calls remoteFailure.
    RemoteDeviceInfo remoteDeviceInfo = RemoteHelper
        .getTargetDevice(routerStatusModel, localStorageModel);
    String serialNumber = routerStatusModel.getSerialNumber();
    // Checks if serial number is not available and if available checks if remoteDeviceInfo is same
    if (remoteDeviceInfo != null && (
        !ProductTypeUtils.isSerialNumberValid(serialNumber) || serialEqualsRemoteID(remoteDeviceInfo))) {
      NtgrLog.log("DetectionController",
          "checkIfDeviceOnline -> " + remoteDeviceInfo.getHardwareID());
      // Mode is set to REMOTE before router info is requested, because getSerialResult and
      // getSupportFeatureListXMLResults branch on this mode.
      GlobalModeSetting.setMode(GlobalModeSetting.MODE.REMOTE);

      RemoteAPI.setDeviceId(remoteDeviceInfo.getId());
      // The device class is looked up from the remote model in the configured supported-router
      // list and saved, so later local lookups by device class use it.
      routerStatusModel.setDeviceClass(ProductTypeUtils
          .getDeviceClass(remoteDeviceInfo.getModel(), getConfigModel().getSupportedRouters()));
      routerStatusModel.model = remoteDeviceInfo.getModel();
      routerStatusModel.modelName = remoteDeviceInfo.getModel();
      localStorageModel.saveDeviceClass(routerStatusModel.getDeviceClass());
      // The remote path skips LOGIN and goes straight to GET_INFO.
      setStatus(Status.GET_INFO);
      deviceAPIController.registerDetectRouterCallBackHandler(this,
          "com.torvilor.netgearup.core.detection.DetectionController");
      deviceAPIController.getRouterInfo(false);
    } else {
      NtgrLog.log("DetectionController",
          "checkIfDeviceOnline -> Device not found start local flow");
      detectionErrorList.add(DetectionError.REMOTE_DEVICE_NOT_FOUND);
      remoteFailure();
    }
  }

  // Checks the local connection for a standard router or an extender.
  private void checkLocalConnection() {
    setStatus(Status.CURRENTSETTING);
    NtgrLog
        .log("DetectionController", "checkLocalConnection -> deviceClass: " + routerStatusModel.getDeviceClass());
    // Registered before either request is sent, so the result callback can reach this object.
    deviceAPIController.registerDetectRouterCallBackHandler(this,
        "com.torvilor.netgearup.core.detection.DetectionController");

    // Standard current-settings detection is used unless the device class is an extender, or a
    // local switch is in progress with a known host address. Those cases go straight to extender
    // detection on the host address.
    if (!ProductTypeUtils.isExtender(routerStatusModel.getDeviceClass()) && !(
        navController.isLocalSwitching() && !TextUtils
            .isEmpty(routerStatusModel.getHostAddress()))) {
      NtgrLog.log("DetectionController", "startLocalConnection -> Standard");
      NtgrEventManager.setPostDetectionSource("cs_detection");
      deviceAPIController.sendDetectCurrentSettings("cs_detection", 5000, 2);
    } else {
      // Localip can be null if router device is Extender and not able to find Extender IP from MDNS.
      NtgrLog.log("DetectionController", "startLocalConnection -> Extender");
      NtgrEventManager.setPostDetectionSource("cs_mdns");
      // The host address may be empty here when MDNS did not find the extender's IP.
      deviceAPIController.sendDetectCurrentSettingsExtIpAddr(routerStatusModel.getHostAddress(),
          true, "cs_mdns");
    }
  }

  // Local detection results from router
  @Override
  public void routerFoundResults(@NonNull DetectionResponse detectionResponse) {
    DetectionResponse.DetectionError result = detectionResponse.detectionError;
    NtgrLog.log("DetectionController", "routerFoundResults -> Result: " + result);

    // Results are only acted on during CURRENTSETTING, so a late result after the flow has moved
    // on is ignored. A null result is ignored too.
    if (status == Status.CURRENTSETTING && result != null) {
      switch (result) {
        case PD_SUCCESS:
          // On success the model is filled from the response and the mode becomes LOCAL before any
          // login decision.
          setStatus(Status.LOGIN);
          RouterDetectionHelper
              .populateModel(detectionResponse, routerStatusModel, localStorageModel);
          GlobalModeSetting.setMode(GlobalModeSetting.MODE.LOCAL);
          String username = localStorageModel.getUsername(routerStatusModel.getDeviceClass());
          String password = localStorageModel.getPassword(routerStatusModel.getDeviceClass());
          // Cancels any pending MDNS wait so its runnable cannot call localFailure after the
          // router has been found.
          if (extDelayHandler != null && extRunnable != null) {
            extDelayHandler.removeCallbacks(extRunnable);
          }
          if (!TextUtils
              .isEmpty(localStorageModel.getPassword(routerStatusModel.getDeviceClass()))) {
            // On a first run after a kill, both flags are cleared, so auto-login then depends on
            // rememberMe alone. Otherwise a temporary pause by itself also allows auto-login with
            // the stored credentials.
            if (ApplicationLifecycleHandler.isFirstRun
                && ApplicationLifecycleHandler.isAppTemporaryPaused) {
              //check if first run or After Kill
              NtgrLog.log("DetectionController", "routerFoundResults -> isFirstRun or after Kill");
              ApplicationLifecycleHandler.isAppTemporaryPaused = false;
              ApplicationLifecycleHandler.isFirstRun = false;
            }
            if ((localStorageModel.getRememberMe(routerStatusModel.getDeviceClass())) ||
                ApplicationLifecycleHandler.isAppTemporaryPaused) {
              NtgrLog.log("DetectionController",
                  "routerFoundResults -> isAppTemporaryPaused: "
                      + ApplicationLifecycleHandler.isAppTemporaryPaused
                      + ", rememberMe: " + localStorageModel
                      .getRememberMe(routerStatusModel.getDeviceClass()));
              ApplicationLifecycleHandler.isAppTemporaryPaused = false;
              // Login continues asynchronously, and its success callbacks move the flow to
              // GET_INFO.
              deviceAPIController
                  .login(username, password, routerSsoHandler,
                      1);
            } else {
              NtgrLog.log("DetectionController",
                  "routerFoundResults -> showAdminLogin password not empty");
              navController.showLoginActivity("DetectionController");
            }
          } else {
            NtgrLog.log("DetectionController", "routerFoundResults -> showAdminLogin password empty");
            navController.showLoginActivity("DetectionController");
          }
          break;
        // Incompatible, wrong-product and unknown results fall back to MDNS extender detection,
        // unless a local switch with a known host address is in progress, in which case they fail
        // locally. The other error results fail locally at once.
        case PD_ERROR_INCOMPATIBLE:
          detectionErrorList.add(DetectionError.LOCAL_ERROR_INCOMPATIBLE);
          if (!(navController.isLocalSwitching() && !TextUtils
              .isEmpty(routerStatusModel.getHostAddress()))) {
            checkExtender();
          } else {
            localFailure();
          }
          break;
        case PD_ERROR_NOT_FOUND_VPN:
          detectionErrorList.add(DetectionError.LOCAL_ERROR_NOT_FOUND_VPN);
          localFailure();
          break;
        case PD_ERROR_NOT_FOUND_LTE:
          detectionErrorList.add(DetectionError.LOCAL_ERROR_NOT_FOUND_LTE);
          localFailure();
          break;
        case PD_ERROR_NOT_FOUND:
          detectionErrorList.add(DetectionError.LOCAL_ERROR_NOT_FOUND);
          localFailure();
          break;
        case PD_WRONG_PRODUCT:
          detectionErrorList.add(DetectionError.LOCAL_WRONG_PRODUCT);
          if (!(navController.isLocalSwitching() && !TextUtils
              .isEmpty(routerStatusModel.getHostAddress()))) {
            checkExtender();
          } else {
            localFailure();
          }
          break;
        case PD_ERROR_MIN_FW_CHECK:
          detectionErrorList.add(DetectionError.LOCAL_ERROR_MIN_FW_CHECK);
          localFailure();
          break;
        case PD_WIFI_OFF:
          detectionErrorList.add(DetectionError.LOCAL_WIFI_OFF);
          localFailure();
          break;
        // Any result not listed above is recorded as LOCAL_ERROR_NOT_FOUND.
        default:
          detectionErrorList.add(DetectionError.LOCAL_ERROR_NOT_FOUND);
          if (!(navController.isLocalSwitching() && !TextUtils
              .isEmpty(routerStatusModel.getHostAddress()))) {
            checkExtender();
          } else {
            localFailure();
          }
      }
    }
  }

  // Detects an extender found through MDNS, waiting briefly if none is known yet.
  private void checkExtender() {
    // Cancelling first keeps at most one delayed extender check pending.
    if (extDelayHandler != null && extRunnable != null) {
      extDelayHandler.removeCallbacks(extRunnable);
    }
    // If extender services are already known, extender detection starts now. Otherwise the code
    // waits 2000 ms once, checks again, and fails locally if there are still none.
    if (routerStatusModel.extServiceHashMap != null && !routerStatusModel.extServiceHashMap
        .isEmpty()) {
      NtgrLog.log("DetectionController", "Extender Service found - detecting extender");
      NtgrEventManager.setPostDetectionSource("cs_mdns");
      deviceAPIController.sendDetectCurrentSettingsExtHashMap("cs_mdns");
    } else {
      // The no-argument Handler uses the calling thread's Looper, so this must run on a thread
      // that has one.
      extDelayHandler = new Handler();
      extRunnable = () -> {
        NtgrLog.log("DetectionController", "MDNS: Delayed detection is completed");
        if (routerStatusModel.extServiceHashMap != null
            && routerStatusModel.extServiceHashMap.size() > 0) {
          NtgrLog.log("DetectionController", "Extender Service found - detecting extender");
          NtgrEventManager.setPostDetectionSource("cs_mdns");
          deviceAPIController.sendDetectCurrentSettingsExtHashMap("cs_mdns");
        } else {
          localFailure();
        }
      };
      extDelayHandler.postDelayed(extRunnable, 2000);
    }
  }

  // Based onthe detection results for Extender.
  @Override
  public void extenderFoundResults(@NonNull DetectionResponse detectionResponse,
      @NonNull String extIP) {
    // This callback has no step check. Any non-success result fails locally.
    DetectionResponse.DetectionError result = detectionResponse.detectionError;
    NtgrLog.log("DetectionController", "extenderFoundResults -> Result: " + result);

    if (DetectionResponse.DetectionError.PD_SUCCESS.equals(result)) {
      setStatus(Status.LOGIN);

      RouterDetectionHelper
          .populateModel(detectionResponse, routerStatusModel, localStorageModel);
      GlobalModeSetting.setMode(GlobalModeSetting.MODE.LOCAL);

      String username = localStorageModel.getUsername(routerStatusModel.getDeviceClass());
      String password = localStorageModel.getPassword(routerStatusModel.getDeviceClass());
      // Unlike routerFoundResults, auto-login here needs both rememberMe and a stored password;
      // otherwise the login screen is shown.
      if ((localStorageModel.getRememberMe(routerStatusModel.getDeviceClass()))
          && !TextUtils.isEmpty(localStorageModel.getPassword(routerStatusModel.getDeviceClass()))) {
        deviceAPIController.login(username, password, routerSsoHandler, 1); //checkmark is on so SSO is on
      } else {
        navController.showLoginActivity("DetectionController");
      }
    } else {
      localFailure();
    }
  }

  // Handles the router authentication results
  @Override
  public void routerAuthenticateResults(boolean success, boolean multiAdminFlag,
      @NonNull String blankState) {
    NtgrLog.log("DetectionController", "routerAuthenticateResults -> Result: " + success);

    // Only acts during LOGIN. On success it moves to GET_INFO before requesting info, and the
    // navigation controller receives the result in both cases.
    if (status == Status.LOGIN) {
      if (success) {
        setStatus(Status.GET_INFO);
        deviceAPIController.getRouterInfo(false, 10000, 1);
      }
      navController.handleAuthicationResults(success, "DetectionController", blankState);
    }
  }

  // Saves the given credentials and logs in with them.
  public void setAuthenticationCredentials(@NonNull String username, @NonNull String password,
      boolean rememberMe) {
    // Credentials are saved under the current device class, then read back, so the login uses
    // whatever the storage returns for that class.
    localStorageModel.saveUsername(username, routerStatusModel.getDeviceClass());
    localStorageModel.savePassword(password, routerStatusModel.getDeviceClass());
    localStorageModel.saveRememberMe(rememberMe, routerStatusModel.getDeviceClass());
    String username_final = localStorageModel.getUsername(routerStatusModel.getDeviceClass());
    String password_final = localStorageModel.getPassword(routerStatusModel.getDeviceClass());
    deviceAPIController.login(username_final, password_final, routerSsoHandler, 1);
  }

  @Override
  public void routerSsoLoginResults(boolean success, boolean multiAdminFlag,
      @NonNull String blankState, boolean isFtpWifiEnabled) {
    NtgrLog.log("DetectionController", "routerAuthenticateResults -> Result: " + success);
    // No step check here. A failure records LOCAL_ROUTER_SSO_FAIL and goes through localFailure.
    if (success) {
      setStatus(Status.GET_INFO);
      deviceAPIController.getRouterInfo(false, 10000, 1);
    } else {
      detectionErrorList.add(DetectionError.LOCAL_ROUTER_SSO_FAIL);
      localFailure();
    }
  }

  // Receives the Serial number and validates it
  @Override
  public void getSerialResult(@NonNull RouterInfoResult routerInfoResult) {
    NtgrLog.log("DetectionController", "getSerialResult -> Result: " + routerInfoResult.getSuccess());
    // This is the serial saved before the update, used below to detect a different router.
    String serialNumber = routerStatusModel.getSerialNumber();
    // Only the GET_INFO step is accepted. It is reached from both the remote and the local path.
    if (status == Status.GET_INFO) {
      NtgrLog.log("DetectionController", "getSerialResult -> savedSN: " + serialNumber);
      NtgrLog
          .log("DetectionController", "getSerialResult -> serialNumber: " + routerInfoResult.getSerialNumber());
      if (routerInfoResult.getSuccess()) {
        // The remote path never ran the local populateModel, so the model is filled from the
        // supported-router entry that matches the model name, using the reported firmware version.
        if (GlobalModeSetting.getMode() == GlobalModeSetting.MODE.REMOTE) {
          SupportedRouter supportedRouter = RouterVersionHelper
              .getSupportedRouter(routerStatusModel.model, getConfigModel().getSupportedRouters());
          RouterDetectionHelper
              .populateModel(routerStatusModel, localStorageModel, supportedRouter,
                  routerInfoResult.getFirmwareVersion());
        }

        // A different serial means a different router, so the satellite timer flag is reset before
        // the new serial is stored.
        if (!serialNumber.equals(routerInfoResult.getSerialNumber())) {
          routerStatusModel.setSatelliteTimerStarted(false);
          NtgrLog.log("DetectionController",
              "getSerialResult " + "SatelliteTimerStarted " + routerStatusModel
                  .isSatelliteTimerStarted());
        }
        routerStatusModel.setSerialNumber(routerInfoResult.getSerialNumber());
        routerStatusModel.setFirmware(routerInfoResult.getFirmwareVersion());
        routerStatusModel.setFirmwareVersion(routerInfoResult.getFirmwareVersion());

        routerStatusModel.setModelName(routerInfoResult.getModelName());
        routerStatusModel.setDeviceMode(routerInfoResult.getDeviceMode());
        routerStatusModel.setDeviceName(routerInfoResult.getDeviceName());
        routerStatusModel.setHardwareVersion(routerInfoResult.getHardwareVersion());
        routerStatusModel.setDescription(routerInfoResult.getDescription());
        routerStatusModel.setSmartAgentversion(routerInfoResult.getSmartAgentVersion());
        routerStatusModel.setVpnVersion(routerInfoResult.getVpnVersion());
        routerStatusModel.setOtherHardwareVersion(routerInfoResult.getOtherHardwareVersion());
        routerStatusModel.setFirewallVersion(routerInfoResult.getFirewallVersion());
        // Storing First use date in routerStatusModel
        routerStatusModel.setFirstUseDate(routerInfoResult.getFirstUseDate());

        // The step is set before the request, so the feature-list result is accepted.
        setStatus(Status.GET_SFLXML);
        deviceAPIController.sendGetSupportFeatureListXML(10000, 1);
      } else {
        // The failure is recorded and routed by mode, so a remote failure can still fall back to
        // local and a local failure can still fall back to remote.
        if (GlobalModeSetting.getMode() == GlobalModeSetting.MODE.REMOTE) {
          detectionErrorList.add(DetectionError.REMOTE_GET_INFO_FAIL);
          remoteFailure();
        } else {
          detectionErrorList.add(DetectionError.LOCAL_GET_INFO_FAIL);
          localFailure();
        }
      }
    } else {
      NtgrLog.log("DetectionController", "getSerialResult -> Unexpected callback");
    }
  }

  /**
   * Supported feature list XML results - success / fail.
   */
  @Override
  public void getSupportFeatureListXMLResults(boolean success, @NonNull FeatureList featureList) {
    NtgrLog.log("DetectionController", "getSupportFeatureListXMLResults -> Result: " + success);
    // Only the GET_SFLXML step is accepted.
    if (status == Status.GET_SFLXML) {
      if (success) {
        FeatureList finalFeatureList = FeatureListHelper
            .buildFeatureListObject(featureList, localStorageModel, routerStatusModel,
                getConfigModel());
        // If the built list is null, the previous feature list stays in the model.
        if (finalFeatureList != null) {
          routerStatusModel.setFeatureList(finalFeatureList);
        }
      }

      // The EU data request runs whether or not the feature list call succeeded.
      callEuDataApiIfReq();

      // Remote mode finishes here without a blank-state check. Local mode goes on to GET_BLANK.
      if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
        callSuccess();
      } else {
        setStatus(Status.GET_BLANK);
        deviceAPIController.getBlankState(10000, 1);
      }
      //If generic WiFi architecture is supported - get data from new flow
      if (FeatureListHelper.isGenericWiFiArchSupportSupported(
          routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 1.0)) {
        // This block runs after the step above, so in remote mode it runs after callSuccess has
        // already fired. It reads the model's feature list whether or not it was refreshed.
        // Version 2.0 or full VAP support requests both lists with 0, and otherwise with 3.
        deviceAPIController
            .registerVirtualNetworksCallBackHandler(multipleWiFiHandler,
                "com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler");
        // 2.0 or Vap is supported
        if (FeatureListHelper.isGenericWiFiArchSupportSupported(
            routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 2.0)
            || FeatureListHelper.isGetVapFullySupported(routerStatusModel)) {
          deviceAPIController.getVirtualNetwork(0, true);
          deviceAPIController.getVap(0, true);
        } else {
          deviceAPIController.getVirtualNetwork(3, true);
          deviceAPIController.getVap(3, true);
        }
      }
    } else {
      NtgrLog.log("DetectionController", "getSupportFeatureListXMLResults -> Unexpected callback");
    }
  }

  // Gets R&A Enabled flag represents consumer privacy state of router. Required for european countries only.
  private void callEuDataApiIfReq() {
    NtgrLog.log("DetectionController", "callEuDataApiIfReq()");
    // The handler decides whether the country requires the request.
    euDataHandler.getRaEnableIfEuCountry();
  }

  @Override
  public void get2gInfoResults(boolean success, @NonNull BandStatus bandStatus) {

  }

  // Gets the Blank State for Device and validates
  @Override
  public void blankStateResult(@NonNull BlankStateResult blankStateResult) {
    NtgrLog.log("DetectionController", "blankStateResult -> success:" + blankStateResult.getSuccess()
        + " blankState :" + blankStateResult.getBlankState() + ": status:" + status);
    // Only the GET_BLANK step is accepted. A blank router records LOCAL_BLANK_STATE_TRUE, and
    // localFailure then always ends with callFail. A failed read records LOCAL_BLANK_STATE_FAIL
    // and can still fall back to remote when local went first.
    if (status == Status.GET_BLANK) {
      if (blankStateResult.getSuccess()) {
        // The model stores the helper's mapping of the raw flag.
        routerStatusModel.setBlankState(RouterDetectionHelper.checkBlankState(blankStateResult.getBlankState()));
        if (blankStateResult.getBlankState()) {
          detectionErrorList.add(DetectionError.LOCAL_BLANK_STATE_TRUE);
          localFailure();
        } else {
          callSuccess();
        }
      } else {
        detectionErrorList.add(DetectionError.LOCAL_BLANK_STATE_FAIL);
        localFailure();
      }
    } else {
      NtgrLog.log("DetectionController", "blankStateResult -> Unexpected callback");
    }
  }

  /**
   * Notify all observer that the connection has been established successfully
   * and mark internal state as CONNECTED
   */
  private void callSuccess() {
    NtgrLog.log("DetectionController", "callSuccess");
    // Setting CONNECTED also marks the router as connected in the repository, through setStatus.
    setStatus(Status.CONNECTED);
    deviceAPIController.unRegisterDetectRouterCallbackHandler(
        "com.torvilor.netgearup.core.detection.DetectionController");
    if (connectedToRouterCallback != null) {
      // The list may hold errors from a path that failed before the other succeeded, for example
      // REMOTE_DEVICE_NOT_FOUND followed by a local success.
      connectedToRouterCallback.success(detectionErrorList);
    }
    // Cleared so the callback fires once per attempt. Together with CONNECTED or OFFLINE, this
    // lets the next connectToRouter start.
    connectedToRouterCallback = null;
    trackEvents = false;
  }

  /**
   * Notify all observer that the connection has failed
   * and mark internal state as OFFLINE
   */
  private void callFail() {
    NtgrLog.log("DetectionController", "callFail");
    // OFFLINE is one of the states from which connectToRouter accepts a new attempt.
    setStatus(Status.OFFLINE);
    deviceAPIController.unRegisterDetectRouterCallbackHandler(
        "com.torvilor.netgearup.core.detection.DetectionController");
    if (connectedToRouterCallback != null) {
      NtgrLog.log("DetectionController", detectionErrorList.toString());
      connectedToRouterCallback.fail(detectionErrorList);
    }
    connectedToRouterCallback = null;
    trackEvents = false;
  }

  @NonNull
  public List<DetectionError> getDetectionErrorList() {
    // Returns the live list, not a copy.
    return detectionErrorList;
  }

  @VisibleForTesting
  public void setDetectionErrorList(@NonNull List<DetectionError> detectionErrorList) {
    this.detectionErrorList = detectionErrorList;
  }

  @NonNull
  public Status getStatus() {
    return status;
  }

  /**
   * Every change is recorded for the repository, then observers are notified with no argument.
   * Observable only notifies after setChanged, and observers run on the caller's thread.
   */
  public void setStatus(@NonNull Status status) {
    this.status = status;
    recordRouterConnected(routerStatusModel.serialNumber, status);
    setChanged();
    notifyObservers();
  }
  private void recordRouterConnected(@NonNull String serialNumber,@NonNull  Status status) {
        // Only CONNECTED triggers the repository write, which runs as a suspend call through
        // KotlinInterop with the model's serial number.
        if (status == Status.CONNECTED)
            KotlinInterop.callSuspend(continuation ->
                routerRepo.setHasConnected(serialNumber, true, continuation));
    }

  public long getLaunchedTimestamp() {
    return launchedTimestamp;
  }

  public void setLaunchedTimestamp(long launchedTimestamp) {
    this.launchedTimestamp = launchedTimestamp;
  }

  public long getConnectingTimestamp() {
    return connectingTimestamp;
  }

  public void setConnectingTimestamp(long connectingTimestamp) {
    this.connectingTimestamp = connectingTimestamp;
  }

  public boolean isTrackEvents() {
    return trackEvents;
  }

  // Get the detection experiment object local to the class
  private DetectionExp getDetectionExp() {
    // Created once with a fixed experiment key and reused afterwards.
    if (detectionExp == null) {
      detectionExp = new DetectionExp("app_skipdetectingproductscreen_v1", appContext);
    }
    return detectionExp;
  }

  @NonNull
  public DetectionErrorPriority getDetectionErrorPriority() {
    NtgrLog.log("DetectionController",
        "getDetectionErrorPriority : detectionErrorPriority = " + detectionErrorPriority);
    return detectionErrorPriority;
  }

  public void setDetectionErrorPriority(
      @NonNull DetectionErrorPriority detectionErrorPriority) {
    NtgrLog.log("DetectionController",
        "setDetectionErrorPriority : detectionErrorPriority = " + detectionErrorPriority);
    this.detectionErrorPriority = detectionErrorPriority;
  }

  public boolean isRemotePrimaryConfig() {
    return remotePrimaryConfig;
  }

  public long getConnectingSuccessTimestamp() {
    return connectingSuccessTimestamp;
  }

  public void setConnectingSuccessTimestamp(long connectingSuccessTimestamp) {
    this.connectingSuccessTimestamp = connectingSuccessTimestamp;
  }

  public boolean isConnectionAttemptRetry() {
    return connectionAttemptRetry;
  }

  public void setConnectionAttemptRetry(boolean connectionAttemptRetry) {
    this.connectionAttemptRetry = connectionAttemptRetry;
  }

  public boolean isTTDConnectionSuccessEventSent() {
    return isTTDConnectionSuccessEventSent;
  }

  public void setTTDConnectionSuccessEventSent(boolean TTDConnectionSuccessEventSent) {
    isTTDConnectionSuccessEventSent = TTDConnectionSuccessEventSent;
  }

  // Returns false for a first time user, otherwise whether the detection experiment is enabled
  public boolean isExpActive() {
    // Bypassed on first time launch
    if (DataModelLocalStorage.getFirstTimeUser(appContext)) {
      // First-time users get false without the experiment object being created or consulted.
      return false;
    }

    return getDetectionExp().isFeatureEnabled();
  }

  /**
   * The prefix of each value tells which path recorded it, remote device list or local detection.
   */
  public enum DetectionError {REMOTE_SUCCESS, REMOTE_DEVICE_LIST_ERR, REMOTE_DEVICE_LIST_SSO_ERR, REMOTE_DEVICE_OFFLINE, REMOTE_DEVICE_NOT_FOUND, REMOTE_GET_INFO_FAIL, REMOTE_WRONG_SN, LOCAL_SUCCESS, LOCAL_WIFI_OFF, LOCAL_ERROR_NOT_FOUND, LOCAL_ERROR_NOT_FOUND_LTE, LOCAL_ERROR_NOT_FOUND_VPN, LOCAL_ERROR_INCOMPATIBLE, LOCAL_ERROR_MIN_FW_CHECK, LOCAL_WRONG_PRODUCT, LOCAL_ADMIN_LOGIN_FAIL, LOCAL_ROUTER_SSO_FAIL, LOCAL_GET_INFO_FAIL, LOCAL_BLANK_STATE_TRUE, LOCAL_BLANK_STATE_FAIL, LOCAL_WRONG_SN}

  /**
   * The usual order is IDLE, INTERNET, GENIE_GET_DEVICES (remote) or CURRENTSETTING (local), LOGIN
   * (local only), GET_INFO, GET_SFLXML, GET_BLANK (local only), and finally CONNECTED or OFFLINE.
   */
  public enum Status {IDLE, INTERNET, GENIE_GET_DEVICES, CURRENTSETTING, LOGIN, GET_INFO, GET_SFLXML, GET_BLANK, CONNECTED, OFFLINE}

  public enum DetectionErrorPriority {UNIQUE, PRIORITY1, PRIORITY2, PRIORITY3, PRIORITY4, PRIORITY5}

  /**
   * Caches the skip-detection flag, first read in the constructor, and persists it so a later read
   * has a fallback.
   */
  public static class DetectionExp extends OptimizelyExp {

    private Context appContext;
    private Boolean isFeatureEnabled;

    public DetectionExp(@NonNull String experimentId, @NonNull Context appContext) {
      super(experimentId);
      this.appContext = appContext;
      isFeatureEnabled = OptimizelyHelper.isSkipDetectExpEnabled();
    }

    protected boolean isFeatureEnabled() {
      // A flag that was unavailable at construction is read again. A known value is saved and
      // returned; if it is still unknown, the last saved value is returned.
      if (isFeatureEnabled == null) {
        isFeatureEnabled = OptimizelyHelper.isSkipDetectExpEnabled();
      }

      if (isFeatureEnabled != null) {
        DataModelLocalStorage.saveDetectionExp(appContext, isFeatureEnabled);
        return isFeatureEnabled;
      }

      return DataModelLocalStorage.getDetectionExp(appContext);
    }
  }

  /**
   * Per accepted attempt, at most one of these is called, with the attempt's error list.
   */
  public interface ConnectedToRouterCallback {

    /**
     * Callback to be called upon success
     */
    void success(@NonNull List<DetectionError> detectionErrorList);

    /**
     * Callback to be called upon fail
     */
    void fail(@NonNull List<DetectionError> detectionErrorList);
  }
}
