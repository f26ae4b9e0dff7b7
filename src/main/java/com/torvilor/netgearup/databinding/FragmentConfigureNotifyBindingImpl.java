/*
 * Wires the notify screen's button to its ConfigurationNotifyViewModel through Android data
 * binding. setAppName and setViewModel set bits in mDirtyFlags and schedule a rebind;
 * executeBindings takes and clears the bits under the lock and, when the ViewModel or a full
 * rebind is pending, gives the button a new click listener. Nothing observable is registered, so
 * with zero local fields onFieldChange never adds dirty bits.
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
 * Binds fragment_configure_notify: finds its views and keeps its variables; the layout has no expressions.
 */
public class FragmentConfigureNotifyBindingImpl extends FragmentConfigureNotifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.Button mboundView1;

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentConfigureNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two entries: the root at index 0 and the button, found by its
        // binding tag, at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentConfigureNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit 0x4, which the 0x6 mask in executeBindings contains, so
        // the first pass attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        if (BR.appName == variableId) {
            setAppName((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.cob.configure.notify.ConfigurationNotifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppName(@Nullable java.lang.String appName) {
        this.mAppName = appName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appName);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.configure.notify.ConfigurationNotifyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 is inside the 0x6 mask, so the next pass replaces the button's listener with one
            // for this ViewModel.
            mDirtyFlags |= 0x2L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a bit set during this pass wait for the
            // next one.
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.onboarding.cob.configure.notify.ConfigurationNotifyViewModel viewModel = mViewModel;
        // The lambda captures the ViewModel read at the start of this pass, so a click reaches the
        // ViewModel of the last rebind, not one set since; a null ViewModel removes the listener
        // instead. E.g. setViewModel(vm) sets 0x2, 0x2 & 0x6 is non-zero, and the button gets a
        // listener calling vm.onContinueClick().
        if ((dirtyFlags & 0x6L) != 0) {
            // android:onClick="@{() -> viewModel.onContinueClick()}"
            this.mboundView1.setOnClickListener(viewModel == null ? null : v -> viewModel.onContinueClick());
        }
    }
}
