/*
 * Creates, shows and cancels Material bottom sheet dialogs for a BaseActivity. Show and cancel are
 * no-ops when the dialog or activity is null, the activity is finishing, or the dialog is already
 * in the requested state. Dialogs are built with a fixed style and peek height before a caller
 * shows them.
 */
package com.torvilor.netgearup.core.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.view.BaseActivity;

public class BottomSheetDialogHelper {
    protected BottomSheetDialogHelper() {
        throw new UnsupportedOperationException();
    }

    public static void showBottomSheetDialog(@Nullable final BaseActivity activity,
                                             @Nullable final BottomSheetDialog bottomSheetDialog,
                                             @Nullable final BottomSheetBehavior<?> bottomSheetBehavior) {
        // Defaults to the half-expanded state.
        showBottomSheetDialog(activity, bottomSheetDialog, bottomSheetBehavior, BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    public static void showBottomSheetDialog(@Nullable final BaseActivity activity,
                                             @Nullable final BottomSheetDialog bottomSheetDialog,
                                             @Nullable final BottomSheetBehavior<?> bottomSheetBehavior,
                                             final int bottomSheetBehaviorState) {
        // Skipping when already showing avoids a second show call; skipping a finishing activity
        // avoids attaching a window to a dying activity.
        if((bottomSheetDialog != null) && !bottomSheetDialog.isShowing() && activity != null && !activity.isFinishing()) {
            if(bottomSheetBehavior != null) {
                // The state is applied before show() so the sheet opens directly in it.
                bottomSheetBehavior.setState(bottomSheetBehaviorState);
            }
            bottomSheetDialog.show();
        }
    }

    public static void cancelBottomSheetDialog(@Nullable final BaseActivity activity,
                                               @Nullable final BottomSheetDialog bottomSheetDialog) {
        NtgrLogger.ntgrLog("BottomSheetDialogHelper", "cancelBottomSheetDialog");
        // Cancel (rather than dismiss) is used, so any cancel listener on the dialog also fires.
        if((bottomSheetDialog != null) && bottomSheetDialog.isShowing() && activity != null && !activity.isFinishing()) {
            bottomSheetDialog.cancel();
        }
    }

    @NonNull
    public static BottomSheetDialog createBottomSheetDialog(@NonNull final BaseActivity activity,
                                                            @NonNull final ViewDataBinding binding) {
        // Uses the peek height from CircleUIHelper as the default.
        return createBottomSheetDialog(activity, binding, CircleUIHelper.getBottomSheetPeekHeight());
    }

    @NonNull
    public static BottomSheetDialog createBottomSheetDialog(@NonNull final BaseActivity activity,
                                                            @NonNull final ViewDataBinding binding,
                                                            final int peekHeight) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        // The content must be set first: only then does the binding root have the dialog's sheet
        // container as its parent, which BottomSheetBehavior.from needs, throwing otherwise.
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.setDismissWithAnimation(true);
        BottomSheetBehavior.from((View) binding.getRoot().getParent()).setPeekHeight(peekHeight);
        return bottomSheetDialog;
    }
}
