package com.torvilor.netgearup.core.wifianalytics.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.Locale;

/**
 * Description: custom the own application alert dialog
 */
public final class CommonCustomDialog {

    /** deliver the current context */
    private Context context;

    /** configure dialog view */
    private Dialog dialog = null;

    /** corresponding to the first button to deal */
    private android.content.DialogInterface.OnClickListener button1Listener = null;

    /** corresponding to the second button to deal */
    private android.content.DialogInterface.OnClickListener button2Listener = null;

    /** corresponding to the third button to deal */
    private android.content.DialogInterface.OnClickListener button3Listener = null;

    /** whether the dialog ,it will close when clicking a button */
    private boolean isClickButtonDismissDialog = true;

    /** dialog title display keyword */
    private TextView textView;

    /** dialog icon pictures displayed */
    private ImageView imageViewIco;

    /** displays the contents of the dialog box */
    private View contentView;

    /** dialog content layout */
    private LinearLayout layoutContent;

    /** dialog title layout */
    private LinearLayout layoutTitle;

    /** dialog bottom layout */
    private LinearLayout layoutBottom;

    /** dialog box first button */
    private AppCompatButton button1;

    /** dialog second buttons */
    private AppCompatButton button2;

    /** dialog the third button */
    private AppCompatButton button3;

    /** button click listener events */
    private View.OnClickListener buttonOnClickListener = this::handleBtnClick;

    /**
     * Holds the most recently constructed instance, together with its Context. Each create
     * overwrites it, so dismissDialog reaches only the latest dialog.
     */
    private static CommonCustomDialog customDialog;

    /**
     * private constructor
     *
     * @param context
     *            used to access application-specific resources and classes, as well as up-calls for application-level operations such as launching activities, broadcasting and receiving intents, etc.
     */
    private CommonCustomDialog(final Context context) {
        this.context = context;
        // This assignment is what lets the static dismissDialog close this instance.
        customDialog = this;
    }

    /**
     * create a CommonCustomDialog
     *
     * @param context
     *            used to access application-specific resources and classes, as well as up-calls for application-level operations such as launching activities, broadcasting and receiving intents, etc.
     * @return CommonCustomDialog
     */
    @NonNull
    public static CommonCustomDialog create(@Nullable final Context context) {
        // -1 as the title id means no title text is shown.
        return create(context, -1);
    }

    /**
     * create a CommonCustomDialog
     *
     * @param context
     *            used to access application-specific resources and classes, as well as up-calls for application-level operations such as launching activities, broadcasting and receiving intents, etc.
     * @param id
     *            string resource identifier
     * @return CommonCustomDialog
     */
    @NonNull
    public static CommonCustomDialog create(@Nullable final Context context, final @StringRes int id) {
        final CommonCustomDialog commonCustomDialog = new CommonCustomDialog(context);
        // -1 as the content layout id leaves the content area hidden.
        commonCustomDialog.initDialog(context, id, -1);
        return commonCustomDialog;
    }

    /**
     * create a CommonCustomDialog
     *
     * @param context
     *            used to access application-specific resources and classes, as well as up-calls for application-level operations such as launching activities, broadcasting and receiving intents, etc.
     * @param titleId
     *            string resource identifier for title
     * @param contentViewId
     *            layout resource ID of the display content
     * @return CommonCustomDialog
     */
    @NonNull
    public static CommonCustomDialog create(@Nullable final Context context, final @StringRes int titleId, final @LayoutRes int contentViewId) {
        final CommonCustomDialog commonCustomDialog = new CommonCustomDialog(context);
        commonCustomDialog.initDialog(context,titleId, contentViewId);
        return commonCustomDialog;
    }

    /**
     * Closes only the last created dialog, and only if it is showing. Earlier dialogs are
     * unaffected. Exceptions are logged, not thrown.
     */
    public static void dismissDialog() {
        try {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.closeDialog();
            }
        } catch (final Exception e) {
            NtgrLogger.ntgrLog("CommonCustomDialog","dismissDialog -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * handle button on click for button
     *
     * @param v
     *            instance V button click
     */
    private void handleBtnClick(final View v) {
        // Buttons are matched by identity against the views found in initDialog. Left/button1
        // reports BUTTON_POSITIVE, middle/button2 BUTTON_NEGATIVE, right/button3 BUTTON_NEUTRAL.
        if(v == button1) {
            if (button1Listener != null) {
                button1Listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        } else if(v == button2) {
            if (button2Listener != null) {
                button2Listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        } else if(v == button3) {
            if (button3Listener != null) {
                button3Listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            } else {
                NtgrLogger.ntgrLog("CommonCustomDialog", "No action required");
            }
        } else {
            NtgrLogger.ntgrLog("CommonCustomDialog", "No action required");
        }

        // Runs after the listener, even when no listener is set, so the listener sees the dialog
        // still open. setClickButtonDismissDialog(false) keeps the dialog open after a click.
        if(dialog != null && isClickButtonDismissDialog) {
            dialog.dismiss();
        }
    }

    /**
     * initialize system pop-up controls
     *
     * @param context
     *            used to access application-specific resources and classes, as well as up-calls for application-level operations such as launching activities, broadcasting and receiving intents, etc.
     * @param id
     *            string resource identifier
     * @param contentViewId
     *            layout resource ID of the display content
     */
    private void initDialog(final Context context, final @StringRes int id, @LayoutRes final int contentViewId) {
        try {
            if (this.dialog == null) {
                // The Dialog is built once per instance.
                this.dialog = new Dialog(context, R.style.CommonDialogStyle);
            }
            // The layout must be set before any findViewById, because every control below is
            // looked up inside it.
            this.dialog.setContentView(R.layout.common_custom_dialog_content);

            // Initialize title controls
            this.layoutTitle = this.dialog.findViewById(R.id.common_customdialog_title_layout);
            this.imageViewIco = this.dialog.findViewById(R.id.common_customdialog_ico);
            this.textView = this.dialog.findViewById(R.id.common_customdialog_title);
            // -1 is the no-title marker. Any other value is passed to setText as a string resource
            // id.
            if (id == -1) {
                this.textView.setVisibility(View.GONE);
            } else {
                this.textView.setText(id);
                this.textView.setVisibility(View.VISIBLE);
            }

            // If title controls are both hidden, the title bar is hidden
            if (this.imageViewIco.getVisibility() == View.VISIBLE || this.textView.getVisibility() == View.VISIBLE) {
                this.layoutTitle.setVisibility(View.VISIBLE);
            } else {
                this.layoutTitle.setVisibility(View.GONE);
            }

            // Initialize content
            this.layoutContent = this.dialog.findViewById(R.id.common_customdialog_content);
            // layoutContent must be assigned before setContentView(int) runs; its null check would
            // otherwise skip inflation.
            if (contentViewId == -1) {
                this.layoutContent.setVisibility(View.GONE);
            } else {
                this.layoutContent.setVisibility(View.VISIBLE);
                this.setContentView(contentViewId);
            }

            // Initialize bottom controls
            this.button1 = this.dialog.findViewById(R.id.common_customdialog_button1);
            // Every button starts hidden with the shared click handler. Each
            // set…ButtonOnClickListener call reveals its button and the bottom bar.
            this.button1.setOnClickListener(this.buttonOnClickListener);
            this.button1.setVisibility(View.GONE);
            this.button2 = this.dialog.findViewById(R.id.common_customdialog_button2);
            this.button2.setOnClickListener(this.buttonOnClickListener);
            this.button2.setVisibility(View.GONE);
            this.button3 = this.dialog.findViewById(R.id.common_customdialog_button3);
            this.button3.setOnClickListener(this.buttonOnClickListener);
            this.button3.setVisibility(View.GONE);

            this.layoutBottom = this.dialog.findViewById(R.id.common_customdialog_button_layout);
            this.layoutBottom.setVisibility(View.GONE);
        } catch (final Exception e) {
            // Failures are only logged. Fields assigned after the failing step stay null, and the
            // setters' null checks then skip their work.
            NtgrLogger.ntgrLog("CommonCustomDialog","initDialog -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * set title text with string resource identifier
     *
     * @param id
     *            string resource identifier
     * @return CommonCustomDialog
     */
    @NonNull
    public CommonCustomDialog setTitle(final int id) {
        if (this.textView != null) {
            // Setting a title also shows the title bar, even if initDialog hid it.
            this.textView.setText(id);
            this.textView.setVisibility(View.VISIBLE);
            this.layoutTitle.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * set title text with given string
     *
     * @param title the title of alert
     * @return CommonCustomDialog
     */
    @NonNull
    public CommonCustomDialog setTitle(@NonNull final String title) {
        if (this.textView != null) {
            this.textView.setText(title);
            this.textView.setVisibility(View.VISIBLE);
            this.layoutTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * set icon image resource
     *
     * @param iconId icon drawable file Id
     * @return CommonCustomDialog
     */
    @NonNull
    public CommonCustomDialog setIcon(final int iconId) {
        if (this.imageViewIco != null) {
            this.imageViewIco.setImageResource(iconId);
            this.imageViewIco.setVisibility(View.VISIBLE);
            this.layoutTitle.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * set icon image real drawable
     *
     * @param icon icon drawable file
     * @return CommonCustomDialog
     */
    @NonNull
    public CommonCustomDialog setIcon(@NonNull final Drawable icon) {
        if (this.imageViewIco != null) {
            this.imageViewIco.setImageDrawable(icon);
            this.imageViewIco.setVisibility(View.VISIBLE);
            this.layoutTitle.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * get View class from display dialog
     *
     * @return View
     */
    @Nullable
    public View getContentView() {
        return this.contentView;
    }

    /**
     * set ContentView values
     *
     * @param resourceId layout resource ID of the display content
     */
    public void setContentView(final int resourceId) {
        if (this.layoutContent != null) {
            // Inflating with attachToRoot false lets the next call add the view with MATCH_PARENT
            // params.
            this.contentView = LayoutInflater.from(this.context).inflate(resourceId, this.layoutContent, false);

            this.setContentView(this.contentView);
        }
    }

    /**
     * set ContentView
     *
     * @param view view of the display content
     */
    public void setContentView(@NonNull final View view) {
        if (this.layoutContent != null) {
            this.contentView = view;
            // addView appends, so a second call stacks another view and contentView then refers to
            // the newest one.
            this.layoutContent.addView(this.contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.layoutContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set whether to display the default spacing ContentView
     *
     * @param isShow the view is set or not
     */
    public void setShowContentViewDefaultMargin(final boolean isShow) {
        if(!isShow) {
            // Only removes the padding. Passing true does not restore padding that was removed
            // earlier.
            this.layoutContent.setPadding(0,0,0,0);
        }
    }

    /**
     * Finds the first descendant view with the given ID,
     *
     * @param id the id of the view to be found
     * @return The view if found or null otherwise.
     */
    @Nullable
    public <T extends View> T findViewById(final int id) {
        if (this.dialog != null) {
            return this.dialog.findViewById(id);
        } else {
            return null;
        }
    }

    /**
     * whether the dialog box is displayed
     *
     * @return the Dialog is show or not
     */
    public boolean isShowing() {
        if (this.dialog != null) {
            return this.dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * dialog can be canceled, meaning that if the user presses.
     * the Back key or.
     * the window touches an outer region, a DialogInterface.
     * onCancel() callback will perform
     * display to inform users to cancel the dialog box
     */
    public void cancel() {
        try {
            if (this.dialog != null) {
                // Dialog.cancel fires the OnCancelListener and then dismisses the dialog, so the
                // OnDismissListener fires too.
                this.dialog.cancel();
            }
        } catch (final Exception e) {
            NtgrLogger.ntgrLog("CommonCustomDialog","cancel -> Exception" + e.getMessage(), e);
        } catch (final Error e) {
            NtgrLogger.ntgrLog("CommonCustomDialog","dismiss -> Error" + e.getMessage(), e);
        }
    }

    /**
     * set cancel method listener, it will during the cancellation of the dialog .
     * box performs the method
     *
     * @param onCancelListner when {@link #cancel()} is called,
     *                      when {@link #setCancelable} is set to true,
     *                      you can get your own cancel interface event via this instance
     */
    public void setOnCancelListener(@NonNull final DialogInterface.OnCancelListener onCancelListner) {
        if (this.dialog != null) {
            this.dialog.setOnCancelListener(onCancelListner);
        }
    }

    /**
     * set dismiss method listener, it will during the cancellation of the dialog box.
     * perform the method
     *
     * @param onDismissListener when {@link #dismiss} is called,
     *                          when {@link #setCancelable} is set to true,
     *                          you can get your own cancellation interface events via this instance
     */
    public void setOnDismissListener(@NonNull final DialogInterface.OnDismissListener onDismissListener) {
        if (this.dialog != null) {
            this.dialog.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * close the dialog if it is showing, its operation is equivalent to DialogInterface.
     * dismiss(), but exceptions and errors are caught and logged
     */
    public void dismiss() {
        try {
            if (this.dialog != null) {
                // Dismissing is skipped when the dialog is not showing.
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } catch (final Exception e) {
            NtgrLogger.ntgrLog("CommonCustomDialog","dismiss -> Exception" + e.getMessage(), e);
        } catch (final Error e) {
            NtgrLogger.ntgrLog("CommonCustomDialog","cancel -> Error" + e.getMessage(), e);
        }
    }

    /**
     * add left button click event
     *
     * @param txtId service event definition button text string resource id
     * @param listener Left Button method click listener
     * @return CommonCustomDialog
     */
    @NonNull
    public CommonCustomDialog setLeftButtonOnClickListener(final int txtId, @NonNull final android.content.DialogInterface.OnClickListener listener) {
        if (this.button1 != null) {
            // The label is upper-cased using the device's default locale.
            this.button1.setText(this.context.getString(txtId).toUpperCase(Locale.getDefault()));
            this.button1Listener = listener;
            this.button1.setVisibility(View.VISIBLE);
            this.layoutBottom.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * add middle button click event
     *
     * @param txtId string resource id
     * @param listener middle button click event listener
     * @return CommonCustomDialog current instance
     */
    @NonNull
    public CommonCustomDialog setMiddleButtonOnClickListener(final int txtId, @NonNull final android.content.DialogInterface.OnClickListener listener) {
        if (this.button2 != null) {
            this.button2.setText(this.context.getString(txtId).toUpperCase(Locale.getDefault()));
            this.button2Listener = listener;
            this.button2.setVisibility(View.VISIBLE);
            this.layoutBottom.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * add right button click event
     *
     * @param txtId string resource id
     * @param listener right button click event listener
     * @return CommonCustomDialog current instance
     */
    @NonNull
    public CommonCustomDialog setRightButtonOnClickListener(final int txtId, @NonNull final android.content.DialogInterface.OnClickListener listener) {
        if (this.button3 != null) {
            this.button3.setText(this.context.getString(txtId).toUpperCase(Locale.getDefault()));
            this.button3Listener = listener;
            this.button3.setVisibility(View.VISIBLE);
            this.layoutBottom.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * set dialog box can be canceled
     *
     * @param cancelable whether the dialog box can be canceled
     */
    public void setCancelable(final boolean cancelable) {
        if (this.dialog != null) {
            this.dialog.setCancelable(cancelable);
        }
    }

    /**
     * set dialog canceled when touch outside window
     *
     * @param canceledOnTouchOutside Set the dialog box clicking outside to cancel the dialog box, false is not allowed, true is allowed.
     */
    public void setCanceledOnTouchOutside(final boolean canceledOnTouchOutside) {
        if (this.dialog != null) {
            this.dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /**
     * set whether to automatically close the dialog when you click the button.
     *
     * @param isDismiss when you click the button, whether the dialog needs to be closed
     */
    public void setClickButtonDismissDialog(final boolean isDismiss) {
        this.isClickButtonDismissDialog = isDismiss;
    }

    /**
     * display controls
     *
     * @return CommonCustomDialog current instance
     */
    @NonNull
    public CommonCustomDialog showDialog() {
        try {
            if (this.dialog != null) {
                this.dialog.show();
            }
        } catch (final Exception e) {
            NtgrLogger.ntgrLog("CommonCustomDialog","showDialog -> Exception" + e.getMessage(), e);
        } catch (final Error e) {
            NtgrLogger.ntgrLog("CommonCustomDialog","showDialog -> Error" + e.getMessage(), e);
        }

        return this;
    }

    public void closeDialog() {
        // Unlike dismiss, nothing is caught here. dismissDialog is the caller that wraps this in a
        // try/catch.
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }
}
