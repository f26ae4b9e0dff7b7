package netgear.support.com.support_sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;

/**
 * Helpers shared by the support screens.
 */
public class Sp_Utility {
    private static ProgressDialog progressDialog;

    /**
     * Closes the support screens' progress dialog, if one is showing.
     */
    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        progressDialog = null;
    }

    public static void showProgressDialog(Activity activity, String message, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hideProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static void showErrorLog(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * A dialog with OK and, when asked for, Cancel; empty button texts mean the platform's own.
     */
    public static void showOkCancelDialog(Activity activity, String title, String message, boolean showCancel, String okText,
                                          String cancelText, Sp_OkCancelCallbackInterface callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(okText) ? activity.getString(android.R.string.ok) : okText,
                        (dialog, which) -> callback.onOkClick((Dialog) dialog));
        if (showCancel) {
            builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? activity.getString(android.R.string.cancel) : cancelText,
                    (dialog, which) -> callback.onCancelClick((Dialog) dialog));
        }
        builder.show();
    }
}
