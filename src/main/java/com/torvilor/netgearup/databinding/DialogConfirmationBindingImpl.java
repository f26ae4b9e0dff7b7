/*
 * Binds dialog_confirmation so that its done button calls the view model when it is clicked. The
 * constructor stores the button, creates one click callback carrying id 1, and schedules a first
 * pass. That pass installs the callback on the button. When the button is clicked, the callback
 * reaches _internalCallbackOnClick, which reads the current view model at that moment. Because of
 * this, changing the view model later needs no new listener. Dirty bits: 0x1 marks the view model
 * and 0x2 marks a full rebind.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;

/**
 * Binds dialog_confirmation: its done button to viewModel.onDoneClick().
 */
public class DialogConfirmationBindingImpl extends DialogConfirmationBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because the done button is found by its layout tag rather than by id.
        sViewsWithIds = null;
    }

    /**
     * Kept as a field because the first bind pass attaches the listener to it.
     */
    @NonNull
    private final View doneButton;
    /**
     * Built once and reused. Source id 1 is the value passed back to _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback1;

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the done button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        doneButton = (View) bindings[1];
        // Clears the tag the layout used to mark this view for binding.
        doneButton.setTag(null);
        setRootTag(root);
        // Created after the views are set up and before invalidateAll, so the first pass has a
        // listener to install.
        mCallback1 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit, which sits above the single variable bit 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvilor.nhora.survey.SurveyThankYouDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.survey.SurveyThankYouDialogViewModel viewModel) {
        // Null clears the view model. A click then does nothing.
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR-ing keeps a full rebind that is already pending. For example, 0x2 | 0x1 gives
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's viewModel property, then asks for a rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock. A change that arrives
            // while the views are updated sets fresh bits and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full rebind. After setViewModel alone the flags are
        // 0x1, and 0x1 & 0x2 = 0, so the existing listener stays in place.
        if ((dirtyFlags & 0x2L) != 0) {
            doneButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the field into a local once, so the null check and the call use the same object.
        com.torvilor.nhora.survey.SurveyThankYouDialogViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onDoneClick();
        }
    }
}
