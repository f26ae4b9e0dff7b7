package com.torvilor.netgearup.core.model.vo;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.Constants;

/**
 * State of the internet check that runs behind the splash screen: not started, running, done.
 * A check that gets no answer within the splash time counts as done.
 */
public class InternetStatus {

    public enum InternetCheckStatus {IDLE, IN_PROGRESS, COMPLETED}

    private static final String TAG = "InternetStatus";

    @NonNull
    private InternetCheckStatus internetCheckStatus = InternetCheckStatus.IDLE;
    private boolean internetCheckScreenShowing;
    private boolean internetCheckProgressBarVisible;
    private boolean internetAvailable;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @NonNull
    public InternetCheckStatus getInternetCheckStatus() {
        return internetCheckStatus;
    }

    /** Marks the check as running and ends it after the splash time if no answer came. */
    public void startInternetCheckTimer(boolean isExpActive) {
        internetCheckStatus = InternetCheckStatus.IN_PROGRESS;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (internetCheckStatus == InternetCheckStatus.IN_PROGRESS) {
                NtgrLog.log(TAG, "internet check timed out");
                internetCheckStatus = InternetCheckStatus.COMPLETED;
            }
        }, Constants.getSplashMaxValue(isExpActive));
    }

    /** The answer of the check arrived: done, with the result the model holds. */
    public void updateInternetCheckAPICallbackStatus(boolean internetAvailable, @NonNull RouterStatusModel routerStatusModel) {
        this.internetAvailable = internetAvailable;
        internetCheckStatus = InternetCheckStatus.COMPLETED;
        handler.removeCallbacksAndMessages(null);
        NtgrLog.log(TAG, "internet check done: " + internetAvailable + " for " + routerStatusModel.getSerialNumber());
    }

    public boolean isInternetCheckAPIInProgress() {
        return internetCheckStatus == InternetCheckStatus.IN_PROGRESS;
    }

    public boolean isInternetCheckAPICompleted() {
        return internetCheckStatus == InternetCheckStatus.COMPLETED;
    }

    public boolean isInternetCheckScreenShowing() {
        return internetCheckScreenShowing;
    }

    public void setInternetCheckScreenShowing(boolean internetCheckScreenShowing) {
        this.internetCheckScreenShowing = internetCheckScreenShowing;
    }

    public boolean isInternetCheckProgressBarVisible() {
        return internetCheckProgressBarVisible;
    }

    public void setInternetCheckProgressBarVisible(boolean internetCheckProgressBarVisible) {
        this.internetCheckProgressBarVisible = internetCheckProgressBarVisible;
    }
}
