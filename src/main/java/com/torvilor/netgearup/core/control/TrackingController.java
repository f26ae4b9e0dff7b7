package com.torvilor.netgearup.core.control;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.instabug.crash.CrashReporting;
import com.instabug.crash.models.IBGNonFatalException;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import javax.inject.Inject;

/**
 * Sends analytics, crash and non-fatal reports and writes log lines. The Analytics tracker is
 * created lazily.
 */
public class TrackingController {
    private final Context appContext;
    private final RouterStatusModel routerStatusModel;

    private Tracker gaTracker; // Google Analytics tracker instance

    /**
     * Constructor populates instance members and initializes controller.
     *
     * @param appContext         :Application context.
     * @param routerStatusModel: RouterStatusModel instance.
     */
    @Inject
    public TrackingController(@NonNull Context appContext,
        @NonNull RouterStatusModel routerStatusModel) {
        this.appContext = appContext;
        this.routerStatusModel = routerStatusModel;
    }

    /**
     * Used to send report for instabug when CAM login error happens
     */
    public static void sendInstabugCAMLoginError() {
        // Reports nothing unless the SSO Instabug feature is enabled. When the signed-in user has
        // an email, it is appended as "CAMLoginError_" followed by the address; otherwise the
        // message stays "CAMLoginError". Reported at CRITICAL level.
        boolean enablePersonalProfile = FeatureListHelper.isEnabledSSOInstabug();
        NtgrLogger.ntgrLog("TrackingController", "sendInstabugCAMLoginError isEnabledSSOInstabug = " + enablePersonalProfile);
        if (enablePersonalProfile) {
            String exceptionMsg = "CAMLoginError";
            if (CommonAccountManager.getInstance().getUserInfo() != null && !TextUtils.isEmpty(CommonAccountManager.getInstance().getUserInfo().getEmail())) {
                exceptionMsg = exceptionMsg + "_" + CommonAccountManager.getInstance().getUserInfo().getEmail();
            }
            NtgrLogger.ntgrLog("TrackingController", "sendInstabugCAMLoginError exceptionMsg = " + exceptionMsg);
            CrashReporting.report(new IBGNonFatalException.Builder(new Exception(exceptionMsg)).setLevel(IBGNonFatalException.Level.CRITICAL).build());
        }
    }

    /**
     * Sets the user id for Firebase Crashlytics.
     *
     * @param userID user id
     */
    public static void setUserIDForFirebase(@NonNull String userID) {
        FirebaseCrashlytics.getInstance().setUserId(userID);
    }

    /**
     * Initializes 3rd party library variables.
     */
    public void initialize(@NonNull Application application) {
        NtgrLogger.ntgrLog("TrackingController", "initialize");
        // The return values are discarded; these calls only make sure both Firebase singletons
        // exist before later use.
        FirebaseAnalytics.getInstance(application);
        FirebaseCrashlytics.getInstance();
    }

    /**
     * Tracks the screen/page view along with the Model, Firmware, and Serial number of the
     * connected router.
     *
     * @param screenName : String.
     */
    public void trackScreenView(@Nullable String screenName) {
        Tracker tracker = getTracker();
        // Null or empty screen names are ignored, and nothing is sent while no tracker can be
        // created. Router fields that are null are left out of the hit.
        if (screenName == null || "".equals(screenName) || tracker == null) {
            return;
        }
        tracker.setScreenName(screenName);

        HitBuilders.ScreenViewBuilder screenBuilder =
            new HitBuilders.ScreenViewBuilder();

        if (routerStatusModel.model != null) {
            // Update Model.
            screenBuilder.set("router_model", routerStatusModel.model);
        }

        if (routerStatusModel.firmware != null) {
            // Update Firmware version.
            screenBuilder.set("firmware_version", routerStatusModel.firmware);
        }

        if (routerStatusModel.serialNumber != null) {
            // Update Serial number.
            screenBuilder.set("serial_number", routerStatusModel.serialNumber);
        }
        tracker.send(screenBuilder.build());
    }

    /**
     * Logs service call start.
     *
     * @param serviceName: String
     */
    public void trackServiceCallStarted(@NonNull String serviceName) {
        NtgrLogger.ntgrLog("TrackingController", "Log Service Started: " + serviceName);
    }

    /**
     * Logs service call completed.
     *
     * @param serviceName : String
     */
    public void trackServiceCallCompleted(@NonNull String serviceName) {
        NtgrLogger.ntgrLog("TrackingController", "Log Service Completed: " + serviceName);
        // Reads the field directly instead of calling getTracker(), so service events are dropped
        // until trackScreenView has created the tracker.
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                .setCategory("SOAP_API")
                .setAction(serviceName)
                .setLabel("Success").build());
        }
    }

    /**
     * Logs service call failed.
     *
     * @param serviceName : String
     */
    public void trackServiceCallFailed(@NonNull String serviceName) {
        NtgrLogger.ntgrLog("TrackingController", "Log Service Failed: " + serviceName);
        if (gaTracker != null) {
            gaTracker.send(new HitBuilders.EventBuilder()
                .setCategory("SOAP_API")
                .setAction(serviceName)
                .setLabel("Failed").build());
        }
    }

    /**
     * Logs set up wizard progress.
     *
     * @param wizardStep : String
     */
    public void trackWizardProgress(@NonNull String wizardStep) {
        NtgrLogger.ntgrLog("TrackingController", wizardStep);
    }

    /**
     * Method provides {@link Tracker} instance. It will initialize the tracker if not already
     * initialized.
     */
    private Tracker getTracker() {
        // Created once and then reused. With a null context the tracker stays null, and every
        // caller must handle that.
        if (gaTracker == null && appContext != null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(appContext);
            gaTracker = analytics.newTracker("UA-00000000-0");
        }
        return gaTracker;
    }

    /**
     * This method is used to log String for debugging.
     * @param msg Message String
     */
    public void logForDebug(@NonNull String msg) {
        NtgrLogger.ntgrLog("TrackingController", msg);
    }
}
