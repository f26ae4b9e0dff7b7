/*
 * Keeps at most one loading dialog on screen through a static current instance shared by every
 * caller. The static showDialog overloads resolve string resources and the -1 "no title/message"
 * sentinel, then pass everything to the String overload. That overload either builds an instance
 * through create and initDialog or reuses the existing one, then shows it. closeDialog dismisses
 * the shared dialog and clears the reference, so the next showDialog builds a fresh one. Instance
 * setters return this for chaining, and failures are logged rather than thrown.
 */
package com.torvilor.netgearup.core.wifianalytics.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;

public final class CommonLoadingDialog {
    /**
     * Shared by all static methods; null means nothing has been built since the last closeDialog
     * that cleared it.
     */
    private static CommonLoadingDialog currentInstance;

    private Dialog dialog = null;
    private LinearLayout layoutTitle;
    private ImageView imageViewIco;
    private TextView txtTitle;
    private TextView txtMsg;

    private CommonLoadingDialog() {}

    /**
     * Always returns a new object, but initDialog logs its own failures, so the returned instance
     * can hold a null dialog.
     */
    private static CommonLoadingDialog create(@NonNull Context context, @StringRes int titleID, @NonNull String message) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog();
        commonLoadingDialog.initDialog(context, titleID, message);
        return commonLoadingDialog;
    }

    public static boolean isShowing() {
        boolean isShowing = false;
        if (null != currentInstance && null != currentInstance.dialog) {
            isShowing = currentInstance.dialog.isShowing();
        }
        return isShowing;
    }

    @NonNull
    public static CommonLoadingDialog showDialog(@NonNull Context context, @StringRes int titleID,
                                                 @NonNull String message) {
        // An existing instance for the same context is shown again unchanged, so the title and
        // message passed in are not applied to it.
        try {
            if (null == currentInstance) {
                currentInstance = create(context, titleID, message);
            } else if (currentInstance.dialog.getContext() != context) {
                closeDialog();
                currentInstance = create(context, titleID, message);
            }
            // Checked because initDialog may have logged a failure and left dialog null.
            if (null != currentInstance.dialog) {
                currentInstance.dialog.show();
            }
        }catch (Exception e) {
            NtgrLogger.ntgrLog("CommonLoadingDialog", "showDialog -> Exception" + e.getMessage(),e);
        } catch(Error e) {
            NtgrLogger.ntgrLog("CommonLoadingDialog", "showDialog -> Error" + e.getMessage(),e);
        }

        return currentInstance;
    }

    @NonNull
    public static CommonLoadingDialog showDialog(@NonNull Context context, @StringRes int titleID,
                                                 @StringRes int messageID) {
        // -1 means no message: it becomes the empty string, which initDialog treats as a signal to
        // hide the message view.
        if (messageID == -1) {
            return showDialog(context, titleID, "");
        } else {
            return showDialog(context, titleID, context.getString(messageID));
        }
    }

    @NonNull
    public static CommonLoadingDialog showDialog(@NonNull Context context, @StringRes int messageID) {
        return showDialog(context, -1, messageID);
    }

    @NonNull
    public static CommonLoadingDialog showDialog(@NonNull Context context, @NonNull String message) {
        return showDialog(context, -1, message);
    }

    @NonNull
    public static CommonLoadingDialog showDialog(@NonNull Context context) {
        // For example showDialog(context) becomes showDialog(context, -1,
        // R.string.common_loading). That resolves the string and reaches the String overload, so
        // the dialog shows with no title and the loading text as its message.
        return showDialog(context, -1, R.string.common_loading);
    }

    public static void closeDialog() {
        if(currentInstance != null) {
            try {
                // The reference is cleared only when the dialog was showing. An instance that
                // exists but is not showing is kept and reused by the next showDialog with the
                // same context.
                if (currentInstance.dialog != null && currentInstance.dialog.isShowing()) {
                    currentInstance.dialog.dismiss();
                    currentInstance.dialog = null;
                    currentInstance = null;
                }
            }catch (Exception e) {
                NtgrLogger.ntgrLog("CommonLoadingDialog", "closeDialog -> Exception" + e.getMessage(),e);
            } catch(Error e) {
                NtgrLogger.ntgrLog("CommonLoadingDialog", "closeDialog -> Error" + e.getMessage(),e);
            }
        }

    }

    public static boolean isShowingDialog() {
        return null != currentInstance && currentInstance.dialog != null && currentInstance.dialog.isShowing();
    }//isShowingDialog

    private void initDialog(Context context, int titleID, String message) {
        try {
            if (null == dialog) {
                // The dialog is created once per instance, while the content view and lookups
                // below are redone on every call.
                dialog = new Dialog(context, R.style.CommonDialogStyle);
            }
            // The back key can cancel the dialog, but touches outside it cannot until
            // setCanceledOnTouchOutside changes that.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.common_loading_dialog_content);

            layoutTitle = (LinearLayout) dialog.findViewById(R.id.common_loadingdialog_title_layout);
            imageViewIco = (ImageView) dialog.findViewById(R.id.common_loadingdialog_ico);
            txtTitle = (TextView) dialog.findViewById(R.id.common_loadingdialog_title);
            if (titleID == -1) {
                txtTitle.setVisibility(View.GONE);
            } else {
                txtTitle.setText(titleID);
                txtTitle.setVisibility(View.VISIBLE);
            }
            // The title row stays visible if either child is visible, and the icon is still in its
            // layout-declared state here. For example, titleID -1 with an icon hidden in the
            // layout gives a GONE title row.
            if (imageViewIco.getVisibility() == View.VISIBLE || txtTitle.getVisibility() == View.VISIBLE) {
                layoutTitle.setVisibility(View.VISIBLE);
            } else {
                layoutTitle.setVisibility(View.GONE);
            }
            txtMsg = (TextView) dialog.findViewById(R.id.common_loadingdialog_msg);
            // A null or empty message hides the message view instead of leaving blank space.
            if (null == message || "".equals(message)) {
                txtMsg.setVisibility(View.GONE);
            } else {
                txtMsg.setText(message);
                txtMsg.setVisibility(View.VISIBLE);
            }
        }catch (Exception e) {
            NtgrLogger.ntgrLog("CommonLoadingDialog", "initDialog -> Exception" + e.getMessage(),e);
        } catch(Error e) {
            NtgrLogger.ntgrLog("CommonLoadingDialog", "initDialog -> Error" + e.getMessage(),e);
        }
    }//initDialog

    @NonNull
    public CommonLoadingDialog setTitle(int titleID) {
        // txtTitle is null only if initDialog failed before the lookup. The title row is forced
        // visible because it may have been hidden when no title was given.
        if (null != txtTitle) {
            txtTitle.setText(titleID);
            txtTitle.setVisibility(View.VISIBLE);
            layoutTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @NonNull
    public CommonLoadingDialog setTitle(@NonNull String title) {
        if (null != txtTitle) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
            layoutTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @NonNull
    public CommonLoadingDialog setIcon(int iconID) {
        // Showing an icon also reveals the title row, which initDialog may have hidden.
        if (null != imageViewIco) {
            imageViewIco.setImageResource(iconID);
            imageViewIco.setVisibility(View.VISIBLE);
            layoutTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @NonNull
    public CommonLoadingDialog setIcon(@NonNull Drawable drawable) {
        if (null != imageViewIco) {
            imageViewIco.setImageDrawable(drawable);
            imageViewIco.setVisibility(View.VISIBLE);
            layoutTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @NonNull
    public CommonLoadingDialog setMessage(@NonNull String message) {
        if (null != txtMsg) {
            txtMsg.setText(message);
            txtMsg.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @NonNull
    public CommonLoadingDialog setMessage(int messageID) {
        if (null != txtMsg) {
            txtMsg.setText(messageID);
            txtMsg.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void cancel() {
        try {
            if (null != dialog) {
                // Cancelling notifies any cancel listener set on this dialog, then the static
                // close runs on the shared instance.
                dialog.cancel();
                closeDialog();
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("CommonLoadingDialog", "cancel -> Exception" + e.getMessage(), e);
        } catch (Error e) {
            NtgrLogger.ntgrLog("CommonLoadingDialog", "cancel -> Error " + e.getMessage(), e);
        }
    }

    public void setOnCancelListener(@NonNull final DialogInterface.OnCancelListener onCancelListner) {
        if (null != dialog) {
            dialog.setOnCancelListener(onCancelListner);
        }
    }//setOnCancelListener

    public void setOnDismissListener(@NonNull final DialogInterface.OnDismissListener onDismissListener) {
        if (null != dialog) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }//setOnDismissListener

    /**
     * Closes the shared current instance, which is not necessarily this object.
     */
    public void dismiss() {
        closeDialog();
    }
}
