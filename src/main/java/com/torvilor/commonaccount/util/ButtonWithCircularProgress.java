/*
 * Wraps a Button and an indeterminate ProgressBar, both inflated from a layout, into one view that
 * can swap its label for a spinner. Every constructor runs init, which inflates the layout, looks
 * up both children, tints the spinner from the theme and reads the label from XML. The label is
 * also kept in actionText, so showProgress(false) can restore it after showProgress(true) has
 * cleared it. The setText overloads update both the cached label and the button, so the label
 * survives a later progress cycle.
 */
package com.torvilor.commonaccount.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.torvilor.commonaccount.R;

/**
 * custom button with small progressbar loader in between
 */
public class ButtonWithCircularProgress extends RelativeLayout {

    private Button action;
    private ProgressBar circularProgress;

    /**
     * Text shown again when progress is hidden. It stays null until set from the XML attribute or
     * from setText.
     */
    private String actionText = null;

    public ButtonWithCircularProgress(Context context) {
        super(context);
        init(context, null);
    }

    public ButtonWithCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ButtonWithCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflation must come before the findViewById calls, because both children come from the
     * inflated layout; devices at API level M or lower get a separate layout.
     */
    private void init(Context mContext, AttributeSet attrs) {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            View.inflate(mContext, R.layout.cam_button_with_progress_for_lower_version, this);
        } else {
            View.inflate(mContext, R.layout.cam_button_with_progress, this);
        }

        action = findViewById(R.id.progressButton);

        circularProgress = findViewById(R.id.circularProgressBar);

        setProgressBarTint(circularProgress, mContext);


        // If the XML gives no text attribute, getString returns null, so both the button text and
        // actionText end up null.
        String buttonName = "";

        if (attrs != null) {
            TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.cam_button_with_progress, 0, 0);


            try {
                buttonName = typedArray.getString(R.styleable.cam_button_with_progress_cam_progress_button_text);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Recycling in finally returns the TypedArray even when reading the attribute
                // throws.
                typedArray.recycle();
            }

            action.setText(buttonName);
            actionText = buttonName;
        }

    }


    public void setTextCaps(boolean caps) {
        if (action != null) {
            action.setAllCaps(caps);
        }
    }

    public void setAlphaOnButton(float alphaValue) {
        if (action != null) {
            action.setAlpha(alphaValue);
        }
    }


    /**
     * Showing clears the label and disables the button so it cannot be tapped again while busy;
     * hiding puts back actionText. Visibility is set right away, and again when the alpha
     * animation ends, so the final state matches show even if the animation is cut short.
     */
    public void showProgress(final boolean show) {

        action.setText(show ? null : actionText);
        action.setEnabled(!show);

        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        circularProgress.setVisibility(show ? VISIBLE : GONE);
        circularProgress.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        circularProgress.setVisibility(show ? VISIBLE : GONE);
                    }
                });
    }

    /**
     * While progress is shown the button text was set to null, so this returns the empty string
     * and not the cached label.
     */
    public String getText() {
        return action.getText().toString();
    }

    public void setText(int resource) {
        String text = getResources().getString(resource);
        actionText = text;
        action.setText(text);
    }

    public void setText(String text) {
        actionText = text;
        action.setText(text);
    }


    /**
     * Resolves the theme attribute cam_progress_bar_color with references followed and uses its
     * data as the color; SRC_IN keeps the drawable's shape but paints it entirely in that color.
     */
    private void setProgressBarTint(ProgressBar progressBar, Context mContext) {
        TypedValue typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.cam_progress_bar_color, typedValue, true);
        int tintColorId = typedValue.data;
        Drawable drawable = progressBar.getIndeterminateDrawable();
        drawable.setColorFilter(tintColorId, PorterDuff.Mode.SRC_IN);
    }

}
