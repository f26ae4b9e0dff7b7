package com.torvilor.commonbillingsdk.billingcommonutils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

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
    private static final ArrayList<Activity> activityStack = new ArrayList<>();

    public static void addActivityIntoStack(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeBillingSDKActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void showLog(String tag, String message) {
        if (NetgearBillingManager.getInstance().getEnableAPILogs()) {
            Log.d(tag, message);
        }
    }

    /**
     * No connection and timeouts get their own codes; any other failure is a generic error.
     */
    public static BillingCommonErrorModel NetworkErrorHandler(Context context, Throwable error) {
        BillingCommonErrorModel errorModel = new BillingCommonErrorModel();
        if (error instanceof UnknownHostException) {
            errorModel.setErrorCode("1001");
            errorModel.setErrorMessage("No internet connection.");
        } else if (error instanceof SocketTimeoutException) {
            errorModel.setErrorCode("1002");
            errorModel.setErrorMessage("The server took too long to answer.");
        } else {
            errorModel.setErrorCode("1003");
            errorModel.setErrorMessage(error != null && error.getMessage() != null ? error.getMessage() : "Something went wrong. Try again.");
        }
        showLog(TAG, "NetworkErrorHandler: " + errorModel.getErrorCode());
        return errorModel;
    }
}
