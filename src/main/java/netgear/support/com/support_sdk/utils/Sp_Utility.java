/*
 * Static helpers shared by the support screens: a single progress dialog, OK/Cancel dialogs,
 * toasts, connectivity checks, analytics events passed to the host app, and text for cloud answers
 * and network failures. parseApiResult turns an answer's meta into one of three handler calls, and
 * it uses getLocalizedResources and parseApiResultForAppsee for the text it passes. There is no
 * instance state except the progress dialog.
 */
package netgear.support.com.support_sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;

import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;

/**
 * Helpers shared by the support screens.
 */
public class Sp_Utility {
    /**
     * The one progress dialog of the support screens; showing a new one first closes this one.
     */
    private static ProgressDialog progressDialog;

    /**
     * Closes the support screens' progress dialog, if one is showing.
     */
    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // Dismissing can throw when the dialog's window is already gone; that is caught,
                // so the reference is still cleared.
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
        // Closes any earlier dialog first, so at most one is tracked and showing.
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
        // String.valueOf turns a null message into "null" before it is logged.
        Log.e(tag, String.valueOf(message));
    }

    /**
     * A dialog with OK and, when asked for, Cancel; empty button texts mean the platform's own.
     */
    public static void showOkCancelDialog(Context activity, String title, String message, boolean showCancel, String okText,
                                          String cancelText, Sp_OkCancelCallbackInterface callback) {
        // A finishing activity cannot show a dialog, so the call does nothing then.
        if (activity == null || (activity instanceof Activity && ((Activity) activity).isFinishing())) {
            return;
        }
        // Not cancelable, so only the buttons close it, and each button passes the dialog to the
        // callback.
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

    /** The support cloud's error number for an expired session. */
    private static final int ERROR_TOKEN_EXPIRED = 9025;

    /**
     * Passes an analytics event to the host app.
     */
    public static void addGlassBoxEvents(String eventName, String status, String description) {
        Sp_IntegrationCallbackListner listener = Sp_SupportSDKInit.getInstance().getCallbackListener();
        // Without a host listener the event is dropped; the description may be null and is stored
        // as such.
        if (listener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("Status", status);
            data.put("Description", description);
            listener.onSupportGlassBoxEventCallback(eventName, data);
        }
    }

    /**
     * Code 200 is a success; error 9025 an expired session; anything else an error.
     */
    public static void parseApiResult(Context context, Sp_BaseModel.Meta meta, Sp_OcApi_responseHandler handler) {
        // Success is checked first, so a meta with code 200 and error 9025 counts as a success.
        // For example, a code of 401 with error 9025 calls onTokenExpire with the "sp_error_9025"
        // string, and a null meta calls onError with the generic error text.
        if (meta != null && meta.getCode() != null && meta.getCode() == 200) {
            handler.onSuccess(meta.getMessage());
        } else if (meta != null && meta.getError() != null && meta.getError() == ERROR_TOKEN_EXPIRED) {
            handler.onTokenExpire(getLocalizedResources("sp_error_9025", context));
        } else {
            handler.onError(parseApiResultForAppsee(context, meta));
        }
    }

    /**
     * The error of an answer as text, for the analytics events.
     */
    public static String parseApiResultForAppsee(Context context, Sp_BaseModel.Meta meta) {
        if (meta == null) {
            return getLocalizedResources("sp_something_wrong_error_msg", context);
        }
        // For example, code 500, no error and message "x" give "code 500, error null: x".
        return "code " + meta.getCode() + ", error " + meta.getError() + ": " + meta.getMessage();
    }

    /**
     * A string of the support SDK by its name; the name itself when there is no such string.
     */
    public static String getLocalizedResources(String name, Context context) {
        if (context == null) {
            return name;
        }
        // getIdentifier gives 0 for a missing name, so "sp_error_9025" with no such string comes
        // back as "sp_error_9025".
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }

    public static void createToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The text to show for a failed request.
     */
    public static String networkErrorHandler(Context context, Throwable t) {
        // SocketTimeoutException is a kind of IOException, so it must be tested before the broader
        // case.
        if (t instanceof SocketTimeoutException) {
            return getLocalizedResources("sp_connection_failed_desc", context);
        } else if (t instanceof IOException) {
            return getLocalizedResources("sp_internet_check_msg", context);
        }
        return getLocalizedResources("sp_something_wrong_error_msg", context);
    }

    /**
     * Drops emoji (surrogate pairs and other symbol characters) from typed text.
     */
    public static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        // Works on UTF-16 units: both halves of a pair outside the basic plane are dropped, so
        // "a😀b" becomes "ab"; symbols such as "★" are dropped too.
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                dropped = true;
            } else {
                kept.append(c);
            }
        }
        // Returning null tells the InputFilter to keep the input as typed; a string replaces it.
        return dropped ? kept.toString() : null;
    };

    public static boolean isNetworkAvailable(Context context) {
        return isConnectingToInternet(context);
    }

    /**
     * Closes the product list once a product was chosen in it.
     */
    public static void delayClickProductListDialogForCreatingCase(Activity activity, Dialog dialog) {
        // Dismisses only a showing dialog whose activity is still alive; otherwise nothing is
        // done.
        if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void setButtonAlpha(ButtonWithCircularProgress button) {
        button.setAlphaOnButton(0.5f);
    }

    public static void removeButtonAlpha(ButtonWithCircularProgress button) {
        button.setAlphaOnButton(1f);
    }

    public static float convertByteIntoMb(float bytes) {
        // For example, 2,097,152 bytes give 2.0.
        return bytes / (1024f * 1024f);
    }

    public static float calculateImageSizeInMB(File file) {
        // A null file gives 0; a file that does not exist has length 0 and also gives 0.
        return file == null ? 0 : convertByteIntoMb(file.length());
    }

    /**
     * Text with HTML marks (bold e-mail address...) as styled text.
     */
    public static Spanned getSpannedText(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
