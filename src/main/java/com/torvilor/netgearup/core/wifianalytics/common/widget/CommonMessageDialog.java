/*
 * Builds a non-shared message dialog with an optional icon and title, an optional message and up
 * to three buttons. Each create overload makes a new instance and runs initDialog, which inflates
 * the content, applies the -1 "no title/message" sentinel and hides every button and the button
 * bar. The chainable setters reveal the parts they fill in, and nothing appears until showDialog
 * is called. All three buttons share one click handler, which calls the matching stored listener
 * and then, unless turned off, dismisses the dialog.
 */
package com.torvilor.netgearup.core.wifianalytics.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.Locale;

public final class CommonMessageDialog {

    /**
     * Created in initDialog; every other method checks it for null before use.
     */
    private Dialog dialog = null;
    private LinearLayout layoutTitle;
    private ImageView imageViewIco;
    private TextView txtTitle;
    private TextView txtMsg;
    private AppCompatButton button1;
    private AppCompatButton button2;
    private AppCompatButton button3;
    private LinearLayout layoutBottom;
    private DialogInterface.OnClickListener button1Listener = null;
    private DialogInterface.OnClickListener button2Listener = null;
    private DialogInterface.OnClickListener button3Listener = null;
    /**
     * Defaults to dismissing after any button click; buttonOnClickListener reads it on each click.
     */
    private boolean isClickButtonDismissDialog = true;
    /**
     * Kept for resolving button labels and message colours after construction.
     */
    private Context context;

    private CommonMessageDialog(Context mContext) {
        context = mContext;
    }

    @NonNull
    public static CommonMessageDialog create(@NonNull Context context) {
        return create(context, -1, "");
    }

    @NonNull
    public static CommonMessageDialog create(@NonNull Context context, @NonNull String message) {
        return create(context, -1, message);
    }

    @NonNull
    public static CommonMessageDialog create(@NonNull Context context, @StringRes int titleID,
                                             @NonNull String messageID) {
        // initDialog has no try here, so a failure while building the views propagates to the
        // caller of create.
        CommonMessageDialog commonMessageDialog = new CommonMessageDialog(context);
        commonMessageDialog.initDialog(context, titleID, messageID);
        return commonMessageDialog;
    }

    @NonNull
    public static CommonMessageDialog create(@NonNull Context context, @StringRes int messageID) {
        return create(context, -1, messageID);
    }

    @NonNull
    public static CommonMessageDialog create(@NonNull Context context, @StringRes int titleID,
                                             @StringRes int messageID) {
        CommonMessageDialog commonMessageDialog = new CommonMessageDialog(context);
        commonMessageDialog.initDialog(context, titleID, messageID);
        return commonMessageDialog;
    }

    /**
     * Resolves the id, turning -1 into the empty string so the message view is hidden. Any other
     * value must be a valid string resource, or getString throws.
     */
    private void initDialog(Context context, int titleID, int messageID) {
        if (messageID == -1) {
            initDialog(context, titleID, "");
        } else {
            initDialog(context, titleID, context.getString(messageID));
        }
    }

    private void initDialog(Context context, int titleID, String message) {
        if (null == dialog) {
            dialog = new Dialog(context, R.style.CommonDialogStyle);
        }
        // Setting the content view again on an existing dialog replaces the earlier views, so the
        // fields below always point at the latest layout.
        dialog.setContentView(R.layout.common_message_dialog_content);

        layoutTitle = (LinearLayout) dialog.findViewById(R.id.common_msgdialog_title_layout);
        imageViewIco = (ImageView) dialog.findViewById(R.id.common_msgdialog_ico);
        txtTitle = (TextView) dialog.findViewById(R.id.common_msgdialog_title);
        if (titleID == -1) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(titleID);
            txtTitle.setVisibility(View.VISIBLE);
        }
        // The title row shows when either the icon, in its layout-declared state, or the title is
        // visible. For example, titleID -1 with a hidden icon gives a GONE title row until
        // setTitle or setIcon reveals it.
        if (imageViewIco.getVisibility() == View.VISIBLE || txtTitle.getVisibility() == View.VISIBLE) {
            layoutTitle.setVisibility(View.VISIBLE);
        } else {
            layoutTitle.setVisibility(View.GONE);
        }
        txtMsg = (TextView) dialog.findViewById(R.id.common_msgdialog_msg);
        if (null == message || "".equals(message)) {
            txtMsg.setVisibility(View.GONE);
        } else {
            txtMsg.setText(message);
            txtMsg.setVisibility(View.VISIBLE);
        }

        button1 = (AppCompatButton) dialog.findViewById(R.id.common_msgdialog_button1);
        // buttonOnClickListener is a field initializer, so it is already set when the constructor
        // finishes, before initDialog attaches it here.
        button1.setOnClickListener(buttonOnClickListener);
        button1.setVisibility(View.GONE);
        button2 = (AppCompatButton) dialog.findViewById(R.id.common_msgdialog_button2);
        button2.setOnClickListener(buttonOnClickListener);
        button2.setVisibility(View.GONE);
        button3 = (AppCompatButton) dialog.findViewById(R.id.common_msgdialog_button3);
        button3.setOnClickListener(buttonOnClickListener);
        button3.setVisibility(View.GONE);
        layoutBottom = (LinearLayout) dialog.findViewById(R.id.common_msgdialog_button_layout);
        // The buttons and their bar start hidden, and each set...ButtonOnClickListener call
        // reveals one button and the bar.
        layoutBottom.setVisibility(View.GONE);
    }//initDialog

    @NonNull
    public CommonMessageDialog setTitle(int titleID) {
        if (null != txtTitle) {
            txtTitle.setText(titleID);
            txtTitle.setVisibility(View.VISIBLE);
            // The row is forced visible because initDialog hides it when neither title nor icon
            // was shown.
            layoutTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @NonNull
    public CommonMessageDialog setTitle(@NonNull String title) {
        if (null != txtTitle) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
            layoutTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @NonNull
    public CommonMessageDialog setIcon(int iconID) {
        if (null != imageViewIco) {
            imageViewIco.setImageResource(iconID);
            // Setting an icon likewise reveals the title row, even with no title text.
            imageViewIco.setVisibility(View.VISIBLE);
            layoutTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @NonNull
    public CommonMessageDialog setIcon(@NonNull Drawable drawable) {
        if (null != imageViewIco) {
            imageViewIco.setImageDrawable(drawable);
            imageViewIco.setVisibility(View.VISIBLE);
            layoutTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @NonNull
    public CommonMessageDialog setMessage(@NonNull String message) {
        // Reveals the message view that initDialog hides for an empty message.
        if (null != txtMsg) {
            txtMsg.setText(message);
            txtMsg.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @NonNull
    public CommonMessageDialog setMessage(int messageID) {
        if (null != txtMsg) {
            txtMsg.setText(messageID);
            txtMsg.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Lets callers reach views of the content layout; returns null before the dialog exists or
     * when the id is not in it.
     */
    @Nullable
    public View findViewById(int id) {
        View view = null;
        if (null != dialog) {
            view = dialog.findViewById(id);
        }
        return view;
    }//findViewById

    public boolean isShowing() {
        boolean isShowing = false;
        if (null != dialog) {
            isShowing = dialog.isShowing();
        }
        return isShowing;
    }//isShowing
    public void cancel() {
        try {
            if (null != dialog) {
                // Cancelling fires any cancel listener, and failures are logged rather than
                // thrown.
                dialog.cancel();
            }
        }catch (Exception e) {
            NtgrLogger.ntgrLog("CommonMessageDialog", "cancel -> Exception" + e.getMessage(),e);
        }
    }//cancel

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

    public void dismiss() {
        try {
            // Skips the dismiss when the dialog is not showing; closeDialog behaves the same way.
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("CommonMessageDialog", "dismiss -> Exception" + e.getMessage(), e);
        }
    }//dismiss

    @NonNull
    public CommonMessageDialog setLeftButtonOnClickListener(int txtID,
                                                            @NonNull final DialogInterface.OnClickListener onClickListener) {
        if (null != button1) {
            // The label is uppercased with the default locale, so a string "ok" becomes "OK". The
            // listener is only stored here and is called from buttonOnClickListener with
            // BUTTON_POSITIVE.
            button1.setText(context.getString(txtID).toUpperCase(Locale.getDefault()));
            button1Listener = onClickListener;
            button1.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
        }
        return this;
    }//setLeftButtonOnClickListener

    @NonNull
    public CommonMessageDialog setMiddleButtonOnClickListener(int txtID,
                                                              @NonNull final DialogInterface.OnClickListener onClickListener) {
        if (null != button2) {
            // The middle button reports BUTTON_NEGATIVE to its listener.
            button2.setText(context.getString(txtID).toUpperCase(Locale.getDefault()));
            button2Listener = onClickListener;
            button2.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
        }
        return this;
    }//setMiddleButtonOnClickListener

    @NonNull
    public CommonMessageDialog setRightButtonOnClickListener(int txtID,
                                                             @NonNull final DialogInterface.OnClickListener onClickListener) {
        if (null != button3) {
            // The right button reports BUTTON_NEUTRAL to its listener.
            button3.setText(context.getString(txtID).toUpperCase(Locale.getDefault()));
            button3Listener = onClickListener;
            button3.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
        }
        return this;
    }//setRightButtonOnClickListener

    public void setCancelable(boolean isCancel) {
        if (null != dialog) {
            dialog.setCancelable(isCancel);
        }
    }//setCancelable

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }//setCanceledOnTouchOutside

    /**
     * Applies to all three buttons and is read at click time, so it takes effect for any later
     * click.
     */
    public void setClickButtonDismissDialog(boolean isDismiss) {
        isClickButtonDismissDialog = isDismiss;
    }//setClickButtonDismissDialog

    /**
     * Routes a click by comparing the view with the button fields set in initDialog. Each branch
     * passes the dialog itself as the DialogInterface.
     */
    private View.OnClickListener buttonOnClickListener = v -> {
        if (v == button1) {
            if (null != button1Listener) {
                button1Listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        } else if (v == button2) {
            if (null != button2Listener) {
                button2Listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        } else if (v == button3) {
            if (null != button3Listener) {
                button3Listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            } else {
                NtgrLogger.ntgrLog("CommonMessageDialog", "No action required");
            }
        } else {
            NtgrLogger.ntgrLog("CommonMessageDialog", "No action required");
        }
        // Dismissal runs after the listener returns. With the flag off, the dialog stays open and
        // closing it is left to the caller.
        if (null != dialog && isClickButtonDismissDialog) {
            dialog.dismiss();
        }
    };

    @NonNull
    public CommonMessageDialog showDialog() {
        try {
            // Only this call puts the dialog on screen; the setters before it only change the
            // views.
            if (null != dialog) {
                dialog.show();
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("CommonMessageDialog", "showDialog -> Exception" + e.getMessage(), e);
        }
        return this;
    }//showDialog

    public void closeDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("CommonMessageDialog", "closeDialog -> Exception" + e.getMessage(), e);
        }
    }//closeDialog

    @NonNull
    public CommonMessageDialog setMessageColor(int colorId) {
        if (null != txtMsg && null != context) {
            // colorId is resolved as a colour state list, so both plain colour and selector
            // resources work.
            txtMsg.setTextColor(ContextCompat.getColorStateList(context, colorId));
        }
        return this;
    }
}
