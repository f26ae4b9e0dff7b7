/*
 * Tracks when the app goes to the background or returns to the foreground, and reacts to each
 * change. Leaving is detected in onTrimMemory at TRIM_MEMORY_UI_HIDDEN. Returning is handled in
 * onActivityResumedManualCall, which has to be called explicitly because the framework's
 * onActivityResumed callback here is empty. Both transitions stop the update task on the shared
 * DeviceAPIController, clear its callback handlers and notify any registered wizard. Leaving may
 * also start a 30-second auto-logout timer, which returning cancels.
 */
package com.torvilor.netgearup.core.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.view.CustomizeCDActivity;
import com.torvilor.netgearup.core.view.OverviewActivity;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.glassbox.GlassboxWrapper;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Application lifecycle handler for handling foreground/background
 *
 * Handles app background/foreground events and, while the auto connection process
 * is going on, sends background analytics only once.
 * */
public class ApplicationLifecycleHandler implements Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2 {
    // logout handler
    private Handler logoutHandler;
    private Runnable logoutRunnable;
    public static boolean isFirstRun = true;
    private final DeviceAPIController deviceAPIController;

    // others
    private boolean isOverviewActivityInForeground = false;
    private boolean isCustomizeCDActivityInForeground = false;

    // boolean flags
    public static boolean isInBackground = false;
    /**
     * Both flags start false, so until the first manual resume or UI-hidden trim, neither flag
     * reports the app as visible or hidden.
     */
    public static boolean isInForeground = false;
    public static boolean isAppTemporaryPaused = false;
    /**
     * Holds at most one wizard. Registering another replaces it, and while it is null the
     * transitions notify no wizard.
     */
    @Nullable
    private BaseWizardController currentWizardController;

    @Inject
    ApplicationLifecycleHandler(@NonNull DeviceAPIController deviceAPIController){
        this.deviceAPIController = deviceAPIController;
    }

    public static void setIsInBackground(boolean value){
        isInBackground = value;
    }

    public void registerWizardController(@NonNull BaseWizardController wizard) {
        this.currentWizardController = wizard;
    }

    public void unRegisterWizardController() {
        this.currentWizardController = null;
    }

    public void onActivityResumedManualCall(@NonNull Activity activity) {
        // This branch runs once per return. isInBackground becomes true only after onTrimMemory
        // sees UI_HIDDEN, and it is cleared here, so later resumes in the same foreground session
        // skip to the activity flags.
        if (isInBackground) {
                // Going FOREGROUND
            NtgrLogger.ntgrLog("ApplicationLifecycleHandler","###### UP App went to foreground #######");
            NtgrEventManager.sendAppSessionEvent("Foreground");
            isInBackground = false;
            // Clearing again on return means the controller starts the foreground session with no
            // update task and no callback handlers, whatever was added while the app was in the
            // background.
            deviceAPIController.stopUpdateTask();
            deviceAPIController.unRegisterAllCallbackHandlers();
            // A return within 30 seconds removes the pending logout. For example, leaving at t=0
            // and resuming at t=20 s cancels autoLogout; resuming at t=35 s is too late, because
            // it has already run.
            cancelLogoutTimer();
            if (currentWizardController != null) {
                NtgrLogger.ntgrLog("ApplicationLifecycleHandler","resumeAppAfterLeaving");
                currentWizardController.resumeAppAfterLeaving();
            }
        }

        // Both flags are recomputed on every resume, so resuming any other activity clears both.
        // Opening CustomizeCDActivity from OverviewActivity leaves only the CustomizeCD flag true.
        setOverviewActivityInForeground(activity instanceof OverviewActivity);
        setCustomizeCDActivityInForeground(activity instanceof CustomizeCDActivity);

        isInForeground = true;
        // The session event is sent on every manual resume, not only after a return from the
        // background.
        sendSessionEvent();
    }

    // Sends a session event with the user's XID when one is available
    private void sendSessionEvent() {
        String userID = CamWrapper.get().getXID();
        // When the XID is null or empty, nothing is sent or logged.
        if (!TextUtils.isEmpty(userID)) {
            NtgrEventManager.sessionEvent(userID);
            // An IllegalStateException from this call is logged and absorbed, so the final log
            // line still runs. Other exceptions propagate to the caller.
            try {
                TrackingController.setUserIDForFirebase(userID);
            } catch (IllegalStateException ignore) {
                NtgrLogger.ntgrLog("ApplicationLifecycleHandler","sendSessionEvent -> TrackingController.setUserIDForFirebase", ignore);
            }
            NtgrLogger.ntgrLog("ApplicationLifecycleHandler","sendSessionEvent -> userID: " + userID);
        }
    }

    @Override
    public void onActivityCreated(
            @NotNull Activity activity,
            @Nullable Bundle savedInstanceState) {
        // not needed
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        // not needed
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        // not needed
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
        // not needed
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        // Only the flag for the stopped activity's own class is cleared. A newly opened activity
        // resumes before the old one stops, so this keeps the flags just set for the new activity.
        if (activity instanceof OverviewActivity){
            setOverviewActivityInForeground(false);
        } else if (activity instanceof CustomizeCDActivity){
            setCustomizeCDActivityInForeground(false);
        } else {
            // Added to avoid lint else check
            NtgrLogger.ntgrLog("ApplicationLifecycleHandler"," No action required");
        }
    }

    @Override
    public void onActivitySaveInstanceState(
            @NotNull Activity activity,
            @NonNull Bundle outState) {
        // not needed
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        // not needed
    }

    @Override
    public void onTrimMemory(int level) {
        // Every other trim level is ignored; only UI_HIDDEN counts as leaving the app.
        if (level == TRIM_MEMORY_UI_HIDDEN){
            // UI hidden: app went into background
            NtgrLogger.ntgrLog("ApplicationLifecycleHandler","##### UP App went to background #####");
            isInBackground = true;
            isInForeground = false;

            // To avoid duplicate sending of backGroundEvents while auto connection process is going on
            SliderHelper.checkAndSendBackgroundEventsWhileAutoConnect();

            deviceAPIController.stopUpdateTask();
            deviceAPIController.unRegisterAllCallbackHandlers();
            // The timer starts before the wizard hears about the leave. When
            // GlobalModeSetting.logoutWorkaroundEnabled() is false, no timer is scheduled.
            logoutAfterDelay();
            if (currentWizardController != null) {
                currentWizardController.leavingApp();
            }

            NtgrEventManager.sendAppSessionEvent("Background");
            GlassboxWrapper.get().checkOptimizelyExpAndGlassboxFlush();
            GlassboxWrapper.get().saveAppTerminatedValue(DateUtils.getTimeStamp());
        }
    }

    @Override
    public void onLowMemory() {
        // not needed
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        // not needed
    }

    // ---------------------------------------------------------------------------------------------
    // LOGOUT HANDLER
    // ---------------------------------------------------------------------------------------------
    private void logoutAfterDelay() {
        // Removing an earlier pending runnable first keeps at most one logout queued, even if
        // UI_HIDDEN arrives twice with no resume in between.
        if (logoutHandler != null && logoutRunnable != null) {
            logoutHandler.removeCallbacks(logoutRunnable);
        }

        if (GlobalModeSetting.logoutWorkaroundEnabled()) {
            // The no-argument Handler binds to the calling thread's Looper. onTrimMemory runs on
            // the main thread, so autoLogout runs there after 30000 ms, which is 30 seconds.
            logoutHandler = new Handler();
            logoutRunnable = () -> {
                NtgrLogger.ntgrLog("ApplicationLifecycleHandler","***UP Auto-logging out***");
                deviceAPIController.autoLogout();
            };

            logoutHandler.postDelayed(logoutRunnable, 30000L);
        }
    }

    private void cancelLogoutTimer() {
        NtgrLogger.ntgrLog("ApplicationLifecycleHandler","***Cancelling Logout Handler***");

        // The null checks cover a resume that happens before any trip to the background, when no
        // timer has been created yet.
        if (logoutHandler != null && logoutRunnable != null) {
            logoutHandler.removeCallbacks(logoutRunnable);
        }
    }

    public boolean isOverviewActivityInForeground() {
        return isOverviewActivityInForeground;
    }

    public void setOverviewActivityInForeground(boolean overviewActivityInForeground) {
        isOverviewActivityInForeground = overviewActivityInForeground;
    }

    public boolean isCustomizeCDActivityInForeground() {
        return isCustomizeCDActivityInForeground;
    }

    public void setCustomizeCDActivityInForeground(boolean customizeCDActivityInForeground) {
        isCustomizeCDActivityInForeground = customizeCDActivityInForeground;
    }
}
