/*
 * Static helpers for the billing screens: a list of open billing activities, debug logs gated by
 * the manager's API-log switch, mapping of network exceptions to error codes and texts, a
 * connectivity check, an English string lookup, and the confirm dialog shown before auto-renewal
 * is turned off. The only state is the activity list and the banner flag, both static and shared
 * by every screen.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvilor.commonbillingsdk.fragment.BillingPlanDetailFragment;
import com.torvilor.commonbillingsdk.model.ContractsDetailModel;

import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.model.BillingCommonErrorModel;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Helpers shared by the billing screens: the stack of open billing activities, logs, and turning a
 * network failure into an error for the host app.
 */
public class BillingUtils {
    private static final String TAG = "BillingUtils";
    /**
     * Each activity added stays referenced here until removeBillingSDKActivity is called with it;
     * remove drops only the first equal entry, so an activity added twice needs two removes.
     */
    private static final ArrayList<Activity> activityStack = new ArrayList<>();
    /** Set while a billing screen shows its error banner. */
    public static boolean isErrorBannerVisible = false;

    public static void addActivityIntoStack(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeBillingSDKActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void showLog(String tag, String message) {
        // Reads the manager's boxed switch, so initBillingSDK must have been given a non-null
        // value; the error logs below skip this check and always print.
        if (NetgearBillingManager.getInstance().getEnableAPILogs()) {
            Log.d(tag, message);
        }
    }

    /**
     * No connection and timeouts get their own codes; any other failure is a generic error.
     */
    public static BillingCommonErrorModel NetworkErrorHandler(Context context, Throwable error) {
        // For example, a host lookup failing while offline throws UnknownHostException and gives
        // 1001, a read timeout gives 1002, and anything else, such as a refused connection, gives
        // 1003 with the exception's own message.
        BillingCommonErrorModel errorModel = new BillingCommonErrorModel();
        if (error instanceof UnknownHostException) {
            errorModel.setErrorCode("1001");
            errorModel.setErrorMessage("No internet connection.");
        } else if (error instanceof SocketTimeoutException) {
            errorModel.setErrorCode("1002");
            errorModel.setErrorMessage("The server took too long to answer.");
        } else {
            errorModel.setErrorCode("1003");
            // Falls back to a fixed text when the error or its message is null.
            errorModel.setErrorMessage(error != null && error.getMessage() != null ? error.getMessage() : "Something went wrong. Try again.");
        }
        showLog(TAG, "NetworkErrorHandler: " + errorModel.getErrorCode());
        return errorModel;
    }

    public static void showLog(String message) {
        showLog(TAG, message);
    }

    public static void printLog(String tag, String message) {
        showLog(tag, message);
    }

    public static void printErrorLog(String tag, String message) {
        Log.e(tag, message);
    }

    public static void showErrorLog(String message) {
        Log.e(TAG, message);
    }

    public static boolean isNetworkAvailable(Activity activity) {
        if (activity == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no active network; connected means the link is
        // up, not that the billing cloud answers, which BLSDKCheckOCAPIReachability checks.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * The text to show for a network failure.
     */
    public static String NetworkHandler(Activity activity, Throwable error) {
        return NetworkErrorHandler(activity, error).getErrorMessage();
    }

    public static String getAndroidID(Activity activity) {
        // The activity must not be null here, unlike in isNetworkAvailable.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A string of the SDK by its name, in English whatever the device language, for the logs.
     */
    public static String getEnglishLocalizedStringByStringId(Activity activity, String name) {
        // Works on a copy of the configuration, so the activity's own locale is left as it is; the
        // English context serves only this lookup.
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(java.util.Locale.ENGLISH);
        Context english = activity.createConfigurationContext(configuration);
        int id = english.getResources().getIdentifier(name, "string", activity.getPackageName());
        // getIdentifier returns 0 for an unknown name, and then the name passed in comes back
        // unchanged.
        return id == 0 ? name : english.getString(id);
    }

    /**
     * Which page of the plans site opens first: the first one.
     */
    public static int getLoadingPageNo() {
        return 1;
    }

    public static void hideErrorBanner(TextView banner) {
        if (banner != null) {
            banner.setVisibility(View.GONE);
        }
        // Cleared even when banner is null, so the flag follows the last call rather than any
        // view.
        isErrorBannerVisible = false;
    }

    /**
     * Asks before turning auto-renewal off; OK goes on with the change, Cancel leaves the contract unchanged.
     */
    public static void showAutoRenewPopup(Activity activity, String selectedAutoRenewState, int position, String oldAutoRenewState,
                                          ContractsDetailModel.DataBean.ContractsBean contract, String productType,
                                          BillingPlanDetailFragment.ArmorAutoToggleExp texts, AutoRenewAlertClick alertClick) {
        // Nothing is shown for a null or finishing activity, since a dialog needs a live window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Not cancelable, so back or outside taps can't dismiss it and one of the two buttons must
        // be pressed; Cancel calls no listener.
        new AlertDialog.Builder(activity)
                .setTitle(texts.getTitle())
                .setMessage(texts.getBody())
                .setCancelable(false)
                .setPositiveButton(texts.getPrimaryCTA(), (dialog, which) -> {
                    dialog.dismiss();
                    // Dismissed first; onOkClick then gets the row, new flag, contract and old
                    // flag as they were passed in.
                    alertClick.onOkClick(position, selectedAutoRenewState, contract, oldAutoRenewState);
                })
                .setNegativeButton(texts.getSecondaryCTA(), (dialog, which) -> dialog.dismiss())
                .show();
    }
}
