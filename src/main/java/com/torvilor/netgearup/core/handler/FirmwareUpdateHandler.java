/*
 * Drives the firmware check and update flow for Orbi and other router classes. The handler
 * registers itself with DeviceAPIController as the firmware callback handler and sends a check
 * request; firmwareCheckResults then sorts the reply into one of the FWUpdateAvailableCallback
 * outcomes. A static fwApiStatus decides whether a new check may be sent at all. When the user
 * accepts, the update request is sent and updateFirmwareResult waits for the reboot on a delayed
 * Handler before showing success, or, for a failed remote update, re-reads the firmware version
 * through getSerialResult. Static countdown timers, shared by all instances, track the seconds
 * left on a firmware check and the milliseconds elapsed on a prompt.
 */
package com.torvilor.netgearup.core.handler;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.UpgradeInformation;
import com.torvilor.netgearup.core.service.routersoap.firmware.OrbiFirmwareSoapService;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.ProgressActivity;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.router.view.RouterWizardActivity;
import com.torvilor.nhora.ui.ScreenRoutingActivity;

import javax.inject.Inject;

/**
 * Receives firmwareCheckResults, updateFirmwareResult and getSerialResult from DeviceAPIController
 * only while registered under this class's canonical name.
 */
public class FirmwareUpdateHandler extends BaseHandler implements DeviceAPIController.FirmwareUpdateCallbackHandler {

  /**
   * Callback of the check in progress. checkFWUpdateAvailable must set it before any result
   * arrives, because firmwareCheckResults and the upgrade-info checks call it directly.
   */
  private FWUpdateAvailableCallback fWUpdateAvailableCallback;

  /**
   * Both versions stay empty strings until setFirmwareVersions runs, which happens only when an
   * update is found; after install they drive the stored firmware value and the notification
   * filtering.
   */
  private String currentFirmwareVersion = "";
  private String newFirmwareVersion = "";

  @NonNull
  protected final ContentModel contentModel;

  /**
   * True only between validateFirmwareVersion and the next getSerialResult, so serial results from
   * other requests are ignored.
   */
  private boolean validateFWVersion = false;


  /**
   * Static, so shared by all instances: elapsed prompt milliseconds and remaining check seconds
   * respectively.
   */
  protected static float fwCheckPromptTotalTime;
  protected static float fwCheckPendingTime;

  /**
   * Kept in static fields so the cancel methods can stop a timer started from any caller.
   */
  private static CountDownTimer fwCheckPromptCountDownTimer;
  private static CountDownTimer fwCheckCountDownTimer;

  /**
   * FAILED_002 is kept apart from FAILED because it lets the next check be sent, while FAILED
   * blocks it until the status is reset.
   */
  private enum FWApiStatus { NONE, IN_PROGRESS, SUCCESS, FAILED, FAILED_002 }

  /**
   * Shared by all instances; the boolean overload of checkFWUpdateAvailable sends only when this
   * is NONE or FAILED_002, so IN_PROGRESS, SUCCESS and FAILED make such calls return silently.
   */
  private static FWApiStatus fwApiStatus = FWApiStatus.NONE;

  @Inject
  public FirmwareUpdateHandler(@NonNull ApplicationLifecycleHandler applicationLifecycleHandler,
                               @NonNull Context appContext,
                               @NonNull UpController upController,
                               @NonNull DeviceAPIController deviceAPIController,
                               @NonNull NavController navController,
                               @NonNull ConnectivityController connectivityController,
                               @NonNull ContentModel contentModel,
                               @NonNull RouterStatusModel routerStatusModel,
                               @NonNull LocalStorageModel localStorageModel) {
    super(appContext,
            applicationLifecycleHandler,
            connectivityController,
            localStorageModel,
            deviceAPIController,
            navController,
            routerStatusModel,
            upController);
    // Kept here as well because showSuccess uses it to set the auto-connect source.
    this.connectivityController = connectivityController;
    this.contentModel = contentModel;
  }

  @NonNull
  private final ConnectivityController connectivityController;

  /**
   * Nothing to restore for this handler when the app resumes.
   */
  @Override
  public void resumeAppAfterLeaving() {

  }

  /**
   * Ticks every 1000 ms, writing the remaining time in seconds; with totalTime 300000 the first
   * tick stores about 300.0, and onFinish writes 0 so isFWCheckInProgress turns false.
   * CountDownTimer needs a thread with a Looper.
   */
  public static void startFWCheckTimer(long totalTime)
  {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler", "startFWCheckTimer : totalTime = " + totalTime);
    fwCheckCountDownTimer = new CountDownTimer(totalTime, 1000) {
      public void onTick(long millisUntilFinished) {
        fwCheckPendingTime = (float) millisUntilFinished / 1000.0f;
      }

      public void onFinish() {
        NtgrLogger.ntgrLog("FirmwareUpdateHandler", "startFWCheckTimer : onFinish");
        fwCheckPendingTime = 0f;
      }
    }.start();
  }

  public static void cancelFWCheckTimer() {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler", "cancelFWCheckTimer");
    if (fwCheckCountDownTimer != null) {
      fwCheckCountDownTimer.cancel();
      fwCheckCountDownTimer = null;
    }
    // Zeroed even when no timer exists, so isFWCheckInProgress is false after any cancel.
    fwCheckPendingTime = 0f;
  }

  public static int getFWCheckPendingTimeInMinute() {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler","getFWCheckPendingTimeInMinute : fwCheckPendingTime = " + fwCheckPendingTime);
    // Rounds up partial minutes: 61 s gives 61/60 = 1.017, ceil 2; 120 s gives 2; 0 gives 0.
    int pendingTimeInMinute = (int)Math.ceil(fwCheckPendingTime / 60.0f);
    NtgrLogger.ntgrLog("FirmwareUpdateHandler","getFWCheckPendingTimeInMinute : pendingTimeInMinute = "  + pendingTimeInMinute);
    return pendingTimeInMinute;
  }

  public static boolean isFWCheckInProgress()
  {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler","isFWCheckInProgress : fwCheckPendingTime = " + fwCheckPendingTime);
    // Progress is judged only from the remaining seconds, not from whether a timer object exists.
    return fwCheckPendingTime > 0f;
  }

  public static void updateFwCheckPendingTime(int pendingTime) {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler","updateFwCheckPendingTime : pendingTime = "  + pendingTime);
    // Sets the remaining seconds directly without starting a timer; the value must be in seconds
    // to match getFWCheckPendingTimeInMinute.
    fwCheckPendingTime = pendingTime;
  }

  public static void startFWCheckPromptTimer(long totalTime)
  {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler","startFWCheckPromptTimer : totalTime = "  + totalTime);
    // Reset first so a read before the first tick returns 0 rather than the previous run's value.
    fwCheckPromptTotalTime = 0f;
    fwCheckPromptCountDownTimer = new CountDownTimer(totalTime, 1000) {
      public void onTick(long millisUntilFinished) {
        // Elapsed milliseconds: totalTime 60000 with 45000 remaining gives 15000.
        fwCheckPromptTotalTime = (float)totalTime - millisUntilFinished;
      }
      public void onFinish() { NtgrLogger.ntgrLog("FirmwareUpdateHandler","startFWCheckPromptTimer : onFinish"); }
    }.start();
  }

  /**
   * Leaves fwCheckPromptTotalTime untouched, so the last elapsed value stays readable after
   * cancelling.
   */
  public static void cancelFWCheckPromptTimer() {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler","cancelFWCheckPromptTimer");
    if(fwCheckPromptCountDownTimer != null) {
      fwCheckPromptCountDownTimer.cancel();
      fwCheckPromptCountDownTimer = null;
    }
  }

  /**
   * Returns elapsed milliseconds, not the time still pending.
   */
  public static float getFWCheckPromptPendingTime() {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler","getFWCheckPromptPendingTime : fwCheckPromptTotalTime = " + fwCheckPromptTotalTime);
    return fwCheckPromptTotalTime;
  }

  private void registerFirmwareUpdateHandlerCallbacks() {
    // The canonical class name is the registration key; unregistering must use the same key.
    deviceAPIController.registerFirmwareUpdateCallBackHandler(this, FirmwareUpdateHandler.class.getCanonicalName());
  }

  private void unRegisterFirmwareUpdateHandlerCallbacks() {
    deviceAPIController.unRegisterFirmwareUpdateCallBackHandler(FirmwareUpdateHandler.class.getCanonicalName());
  }

  public void checkFWThenShowUpdate(@NonNull final BaseActivity activity) {
    // Uses the activity's own wizardStatusModel for the step shown on the progress screen.
    checkFWThenShowUpdate(activity, activity.wizardStatusModel);
  }

  public void checkFWThenShowUpdate(@NonNull final ScreenRoutingActivity activity,
                                    @NonNull WizardStatusModel wizardStatusModel) {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler", "checkFWThenShowUpdate");
    // Shows the checking screen first; each callback then replaces it. An available update closes
    // it and shows the prompt, and not-supported simply closes it.
    navController.showProgressWizardContent(contentModel.checkForNewFirmWareContent,
            wizardStatusModel.stepOrbiApplyConfig,
            ProgressActivity.ProgressWizardActivityState.CHECKING_FIRMWARE);
    checkFWUpdateAvailable(new FWUpdateAvailableCallback() {
      @Override
      public void fWUpdateAvailable() {
        NtgrLogger.ntgrLog("FirmwareUpdateHandler", "checkFWThenShowUpdate -> fWUpdateAvailable()");
        navController.finishProgressactivity();
        showUpdatePrompt(activity);
      }

      @Override
      public void fWUpdateUpToDate() {
        NtgrLogger.ntgrLog("FirmwareUpdateHandler", "checkFWThenShowUpdate -> fWUpdateUpToDate()");
        navController.showProgressWizardContent(contentModel.orbiFirmwareUpToDate,
                wizardStatusModel.stepOrbiApplyConfig,
                ProgressActivity.ProgressWizardActivityState.FIRMWARE_UP_TO_DATE);
      }

      @Override
      public void checkingFWFailed() {
        NtgrLogger.ntgrLog("FirmwareUpdateHandler", "checkFWThenShowUpdate -> checkingFWFailed()");
        navController.showProgressWizardContent(contentModel.checkingFirmwareFailedContent,
                wizardStatusModel.stepOrbiApplyConfig,
                ProgressActivity.ProgressWizardActivityState.CHECK_FIRMWARE_FAIL);
      }

      @Override
      public void fWUpdateNotSupported() {
        NtgrLogger.ntgrLog("FirmwareUpdateHandler", "checkFWThenShowUpdate -> fWUpdateNotSupported()");
        navController.finishProgressactivity();
      }
    });
  }

  public void checkFWUpdateAvailable(@NonNull FWUpdateAvailableCallback fWUpdateAvailableCallback) {
    // Resetting to NONE makes this overload always send a check with isFromDashboard false, even
    // after SUCCESS, FAILED or while a check is marked in progress.
    fwApiStatus = FWApiStatus.NONE;
    checkFWUpdateAvailable(false, fWUpdateAvailableCallback);
  }

  public void resetFwApiStatus() {
    // Lets the boolean overload send a check again.
    fwApiStatus = FWApiStatus.NONE;
  }

  /**
   * @param isFromDashboard - whether the check for FW update was started from the dashboard
   * @param fWUpdateAvailableCallback - Use to get callback
   */
  public void checkFWUpdateAvailable(final boolean isFromDashboard, @NonNull FWUpdateAvailableCallback fWUpdateAvailableCallback) {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler", "checkFWUpdateAvailable(), fwApiStatus: " + fwApiStatus.name());

    // Any other status returns without calling the callback.
    if (fwApiStatus == FWApiStatus.FAILED_002 || fwApiStatus == FWApiStatus.NONE) {
      fwApiStatus = FWApiStatus.IN_PROGRESS;

      // The callback is stored and the handler registered before sending, so the result can reach
      // it.
      this.fWUpdateAvailableCallback = fWUpdateAvailableCallback;
      registerFirmwareUpdateHandlerCallbacks();
      // Orbi path: the check is sent only if the firmware is at least fwUpdtMinVer and no Orbi
      // check is already running; Boolean.TRUE.equals treats a null comparison as false. On
      // not-supported the status stays IN_PROGRESS and the handler stays registered.
      if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
        if (Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.fwUpdtMinVer)) && !OrbiFirmwareSoapService.isOrbiCheckFwapiInProgress()) {
          NtgrLogger.ntgrLog("FirmwareUpdateHandler", "sending Orbi Check FW API");
          deviceAPIController.sendCheckNewOrbiFirmware(true, isFromDashboard);
        } else {
          NtgrLogger.ntgrLog("FirmwareUpdateHandler", "FWUpdateNotSupported()");
          fWUpdateAvailableCallback.fWUpdateNotSupported();
        }
      } else {
        // The non-Orbi path has no check for a request already running.
        if (Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.fwUpdtMinVer))) {
          NtgrLogger.ntgrLog("FirmwareUpdateHandler", "sending Router Check FW API");
          deviceAPIController.sendCheckNewRouterFirmware(true);
        } else {
          NtgrLogger.ntgrLog("FirmwareUpdateHandler", "FWUpdateNotSupported()");
          fWUpdateAvailableCallback.fWUpdateNotSupported();
        }
      }
    }
  }

  @Override
  public void firmwareCheckResults(boolean fwApiSuccess, @NonNull String currentVersion,
                                   @NonNull String newVersion, @NonNull String versionInfoString,
                                   @NonNull String httpResponseCode) {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler", "firmwareCheckResults() " + fwApiSuccess +
            ", " + currentVersion + ", " + newVersion + ", " + versionInfoString + ", " + httpResponseCode);
    // upgradeInformation is replaced on every result before it is classified; the 002 branch
    // clears it again.
    routerStatusModel.upgradeInformation = new UpgradeInformation(false,
            true, routerStatusModel.serialNumber,
            currentVersion, newVersion);

    // Device class strings other than "Orbi" take the default router path.
    switch (routerStatusModel.getDeviceClass()) {
      case "Orbi":
        // The response code is recorded for the score module before the result is classified.
        UpdateScoreFactory.getInstance(appContext).setOrbiFWResponseCode(httpResponseCode);

        // A successful Orbi call is checked against the whole parsed list.
        if (fwApiSuccess) {
          checkUpgradeInformationEntireArray(currentVersion, newVersion, versionInfoString);
          fwApiStatus = FWApiStatus.SUCCESS;
        } else {
          // fwApiSuccess: false
          if (httpResponseCode.equals("001") || httpResponseCode.equals("1")) {
            checkUpgradeInformationFirstElement(currentVersion, newVersion, versionInfoString);
            fwApiStatus = FWApiStatus.SUCCESS;
          } else if(httpResponseCode.equals("002")) {
            NtgrLogger.ntgrLog("FirmwareUpdateHandler", "checkingFWFailed() with response code 002");
            // FAILED_002 allows the next check to be sent again, and the upgrade information is
            // dropped.
            fwApiStatus = FWApiStatus.FAILED_002;
            routerStatusModel.upgradeInformation = null;
            fWUpdateAvailableCallback.checkingFWFailed();
          } else {
            NtgrLogger.ntgrLog("FirmwareUpdateHandler", "checkingFWFailed()");
            // Other codes set FAILED, which blocks the boolean overload until a reset.
            fwApiStatus = FWApiStatus.FAILED;
            fWUpdateAvailableCallback.checkingFWFailed();
          }
        }
        break;
      case "Router":
      case "Ext":
      case "CableRouter":
      default:
        UpdateScoreFactory.getInstance(appContext).setNhFWResponseCode(httpResponseCode);

        // Set to SUCCESS even when the call failed, so later boolean-overload checks are skipped
        // until reset.
        fwApiStatus = FWApiStatus.SUCCESS;
        if (fwApiSuccess) {
          checkUpgradeInformationEntireArray(currentVersion, newVersion, versionInfoString);
        } else {
          NtgrLogger.ntgrLog("FirmwareUpdateHandler", "checkingFWFailed()");
          fWUpdateAvailableCallback.checkingFWFailed();
        }
        break;
    }
    // Unregistered after every result, so later results don't reach this handler until the next
    // registration.
    unRegisterFirmwareUpdateHandlerCallbacks();
  }

  public void userDeclineFirmwareUpdate() {
    // Drops the firmware callbacks and resumes the device polling that a check or update had
    // paused.
    unRegisterFirmwareUpdateHandlerCallbacks();
    NtgrEventManager.sendPollingDebug("SoapPollingResumed", "FirmwareUpdateHandler", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
    deviceAPIController.resumePolling();
  }

  public void userAcceptFirmwareUpdate() {
    // Behavior is different for Orbi and other devices
    deviceAPIController.stopUpdateTask();
    // Every handler is removed before this one is registered again, so only this handler receives
    // the update result; reversing the order would remove it too.
    deviceAPIController.unRegisterAllCallbackHandlers();
    registerFirmwareUpdateHandlerCallbacks();
    switch (routerStatusModel.getDeviceClass()) {
      case "Orbi":
        // Orbi goes to the wizard's detecting state; other classes show the download screen before
        // the request is sent.
        navController.showOrbiWizardContent(contentModel.updatingFirmwareContentOrbi,
                OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
        deviceAPIController.sendUpdateFWOrbi();
        break;
      case "CableRouter":
      case "Router":
      case "Ext":
      default:
        navController.showRouterWizardContent(contentModel.downloadFirmware);
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_DOWNLOAD);
        deviceAPIController.sendUpdateRouterFWDbg();
        break;
    }
  }

  @Override
  public void updateFirmwareResult(boolean installSuccessful, @NonNull String rebootTime) {
    if (installSuccessful) {
      // The stored firmware becomes the new version with its region removed, before the reboot
      // wait begins.
      routerStatusModel.firmware = RouterVersionHelper.removeFWRegion(newFirmwareVersion);
      routerStatusModel.clearFirmWareDetailsOnUpdateSuccess(appContext);
      waitForFirmwareInstallAndReboot(rebootTime);

      // Removes notifications whose description names both the old and new versions. The i-- makes
      // up for the shift after a removal: removing index 0 of [A, B] sets i to -1, the loop adds
      // 1, and B, now at 0, is checked next.
      for (int i = 0; i < routerStatusModel.getNotificationList().size(); i++){
        String des = routerStatusModel.getNotificationList().get(i).getDescription();
        if ( des.contains(currentFirmwareVersion) && des.contains(newFirmwareVersion)){
          routerStatusModel.getNotificationList().remove(i);
          i--;
        }
      }

    } else {
      // for remote update, a failed result is checked by reading the firmware version after the reboot delay
      if(GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
        // A failed remote update waits the same reboot delay and then checks the version; a local
        // failure shows the failure screen at once.
        waitForFirmwareInstallAndReboot(rebootTime, true);
      } else {
        firmwareCheckOrUpdateProblem();
      }
    }
  }

  private void firmwareCheckOrUpdateProblem() {
    // Unregisters first so no further firmware results reach this handler while the failure screen
    // is shown.
    unRegisterFirmwareUpdateHandlerCallbacks();
    if (routerStatusModel.getDeviceClass().equals("Orbi")) {
      navController.showOrbiWizardContent(contentModel.checkingFirmwareFailedContent, OrbiWizardActivity.OrbiWizardActivityState.CHECK_FIRMWARE_FAIL_DASHBOARD);
    } else {
      navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_FAIL_DASHBOARD);
    }
  }

  private void waitForFirmwareInstallAndReboot(String rebootTime) {
    waitForFirmwareInstallAndReboot(rebootTime, false);
  }

  private void waitForFirmwareInstallAndReboot(String rebootTime, boolean remoteUpdateFailed) {
    routerStatusModel.upgradeInformation = null;
    // The install progress bar lasts the recovery maximum derived from rebootTime, while the
    // restart wait uses getRestartDelayDiff from the same value.
    contentModel.installFirmwareStep.setProgressDuration(routerStatusModel.getFwUpdateRecoveryMaxTime(rebootTime));
    switch (routerStatusModel.getDeviceClass()) {
      case "Orbi":
        navController.showOrbiWizardContent(contentModel.rebootingOrbiContent, OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
        break;
      case "Router":
      case "Ext":
      default:
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_INSTALL);
        break;
    }
    // The flag picks what runs after the delay: version validation for a failed remote update,
    // otherwise the success screen.
    restartWithDelay(routerStatusModel.getRestartDelayDiff(rebootTime), remoteUpdateFailed);
  }

  /**
   * Kept so the next restartWithDelay can remove a pending runnable, leaving at most one
   * scheduled.
   */
  private Handler delayHandler;
  private Runnable delayedRunnable;

  // we wait for router to complete FW install then restart
  private void restartWithDelay(final int delay, boolean remoteUpdateFailed) {
    if(delayHandler != null && delayedRunnable != null){
      delayHandler.removeCallbacks(delayedRunnable);
    }
    // A Handler built without a Looper binds to the calling thread's Looper, so the runnable runs
    // on that thread.
    delayHandler = new Handler();
    if(remoteUpdateFailed) {
      delayedRunnable = this::validateFirmwareVersion;
    } else {
      delayedRunnable = this::showSuccess;
    }
    // The delay is passed to postDelayed as milliseconds.
    delayHandler.postDelayed(delayedRunnable, delay);
  }

  public void showUpdatePrompt(@NonNull ScreenRoutingActivity activity) {
    if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
      //check if workaround needed
      if (!Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.fwUpdtMinVer))) {
        navController.showUpdateFwFromWebUIWorkaround(activity);
        return;
      }
    }

    navController.showFirmwareConfirmationFromDashboard(false);
  }

  private void showSuccess() {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler", "showSuccess");
    // Both unregister calls come before the success screen, so late results can't change the
    // screen.
    unRegisterFirmwareUpdateHandlerCallbacks();
    deviceAPIController.unRegisterAllCallbackHandlers();
    switch (routerStatusModel.getDeviceClass()) {
      case "Orbi":
        navController.showOrbiWizardContent(contentModel.updatingFirmwareSuccesfulContent, OrbiWizardActivity.OrbiWizardActivityState.CHECK_FIRMWARE_SUCCESS);
        break;
      case "CableRouter":
      case "Router":
      case "Ext":
      default:
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_SUCCESS_DASHBOARD);
        break;
    }

    // Marks the firmware status and sets the dashboard firmware-update source before the app
    // reconnects.
    connectivityController.setCheckFWStatusForAppSee(true);
    connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.DASHBOARD_FWUPDT);
  }

  private void validateFirmwareVersion() {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler", "validateFirmwareVersion");
    // The flag is set before the request so getSerialResult treats the reply as validation.
    this.validateFWVersion = true;
    deviceAPIController.getRouterInfo(false);
  }

  @Override
  public void getSerialResult(boolean soapSuccess, @NonNull String serialNumber, @NonNull String firmwareVersion) {
    if (validateFWVersion) {
      // Success needs both a successful SOAP call and a firmware version equal to the
      // region-stripped new version; anything else shows the failure screen.
      if (soapSuccess && RouterVersionHelper.removeFWRegion(newFirmwareVersion).equals(firmwareVersion)) {
        showSuccess();
      } else {
        firmwareCheckOrUpdateProblem();
      }
      // Cleared after either outcome so later serial results are ignored.
      validateFWVersion = false;
    }
  }

  public void userDoneFWUpdtComplete()
  {
    NtgrLogger.ntgrLog("FirmwareUpdateHandler", "showSearchingNetwork called");
    // Starts reconnecting to the router before the searching screen is shown.
    connectToRouter();
    // navigate to "Searching for your network"
    navController.showSearchingNetwork();
  }

  private void setFirmwareVersions(String currentVersion, String newVersion) {
    currentFirmwareVersion = currentVersion;
    newFirmwareVersion = newVersion;
  }

  /**
   * The outcomes a check reports: update available, up to date, check failed, or update not
   * supported.
   */
  public interface FWUpdateAvailableCallback {

    void fWUpdateAvailable();

    void fWUpdateUpToDate();

    void checkingFWFailed();

    void fWUpdateNotSupported();
  }

  // BEGIN - detailed checks for all fw upgrade info returned

  private void checkUpgradeInformationEntireArray(String currentVersion, String newVersion,
                                                  String versionInfoString) {
    //The currentVersion is compared with the list of new versions
    //available. If there is a difference then we determine it is an update
    routerStatusModel.upgradeInformationArrayList = navController.parseUpgradeInformationString(versionInfoString);
    // The parsed list is stored on the model first because the availability check reads it from
    // there; the versions are saved only when an update is found.
    if (routerStatusModel.isFirmwareUpdateAvailableEntireArray()) {
      NtgrLogger.ntgrLog("FirmwareUpdateHandler", "fWUpdateAvailable()");
      setFirmwareVersions(currentVersion, newVersion);
      fWUpdateAvailableCallback.fWUpdateAvailable();
    } else {
      NtgrLogger.ntgrLog("FirmwareUpdateHandler", "fWUpToDate()");
      fWUpdateAvailableCallback.fWUpdateUpToDate();
    }
  }

  // Only the first entry of the parsed upgrade list is considered
  private void checkUpgradeInformationFirstElement(String currentVersion, String newVersion,
                                                  String versionInfoString) {
    routerStatusModel.upgradeInformationArrayList = navController.parseUpgradeInformationString(versionInfoString);
    // Reached only from the "001"/"1" codes, so no update in the first entry is reported as a
    // failed check rather than up to date.
    if (routerStatusModel.isFirmwareUpdateAvailableFirstElement()) {
      NtgrLogger.ntgrLog("FirmwareUpdateHandler", "fWUpdateAvailable()");
      setFirmwareVersions(currentVersion, newVersion);
      fWUpdateAvailableCallback.fWUpdateAvailable();
    } else {
      NtgrLogger.ntgrLog("FirmwareUpdateHandler", "checkingFWFailed()");
      fWUpdateAvailableCallback.checkingFWFailed();
    }
  }
  // END - detailed checks for all fw upgrade info returned

  @Nullable
  public String getNewFirmwareVersion() {
    // Empty until an update is found.
    return newFirmwareVersion;
  }

  public void updateFwData() {
    routerStatusModel.upgradeInformation = null;
    // Clears the existing list in place instead of replacing it.
    routerStatusModel.upgradeInformationArrayList.clear();
  }
}
