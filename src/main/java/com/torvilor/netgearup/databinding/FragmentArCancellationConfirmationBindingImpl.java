/*
 * Connects the confirmation layout's two buttons to the view model through numbered click
 * callbacks. The constructor finds the views, creates one callback per button with ids 1 and 2,
 * and calls invalidateAll, so the first executeBindings run installs both listeners. Each click
 * lands in _internalCallbackOnClick, which reads mViewModel at that moment and picks the
 * view-model method by callback id. mDirtyFlags, guarded by synchronized(this), records what
 * changed between a setter or invalidateAll and the next executeBindings.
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
 * Binds fragment_ar_cancellation_confirmation: its two buttons call the view model (turn the auto-renewal off, or keep it).
 */
public class FragmentArCancellationConfirmationBindingImpl extends FragmentArCancellationConfirmationBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Callback id 1, set on btnTurnOffAutoRenew; its clicks reach onPrimaryCtaClicked.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Callback id 2, set on btnKeepAutoRenew; its clicks reach onSecondaryCtaClicked.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind. The all-ones start value is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentArCancellationConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 slots: slot 0 holds the root, and slots 1 and 2 hold the
        // buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentArCancellationConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to btnKeepAutoRenew and slot 1 to btnTurnOffAutoRenew. Swapping them would
        // swap which button turns auto-renewal off.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Clears the button tags now that the views are held in fields. setRootTag then marks the
        // root so later lookups can find this binding.
        this.btnKeepAutoRenew.setTag(null);
        this.btnTurnOffAutoRenew.setTag(null);
        setRootTag(root);
        mCallback1 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 0x2 alone. Because executeBindings acts only on
            // 0x2, no pending change is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a change and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and the value is ignored. A
        // value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvilor.nhora.arincentive.ArmorARCancellationConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.arincentive.ArmorARCancellationConfirmationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets 0x1, which executeBindings does not act on. The listeners read mViewModel at
            // click time, so a new view model needs no rebinding.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of BR.viewModel about the change before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0), so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change made during binding sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are installed only on a full rebind. For example, flags of 0x1 after
        // setViewModel alone skip this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnKeepAutoRenew.setOnClickListener(mCallback2);
            this.btnTurnOffAutoRenew.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field once, so the null check and the call use the same view model. With no
        // view model set, clicks do nothing.
        com.torvilor.nhora.arincentive.ArmorARCancellationConfirmationViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // An id other than 1 or 2 matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                viewModel.onPrimaryCtaClicked();
                break;
            }
            case 2: {
                viewModel.onSecondaryCtaClicked();
                break;
            }
        }
    }
}
