/*
 * Turns the configure screen's variables and the ViewModel's state LiveData into view updates
 * through Android data binding. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * schedule a rebind; executeBindings later takes and clears those bits under the lock and touches
 * only the views whose inputs changed. The included toolbar binding is owned here: it is
 * invalidated, given the lifecycle owner and run together with this one.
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
 * Binds fragment_configure: it observes viewModel.state (slot 0), whose first read starts the screen's cloud calls,
 * for the toolbar (the included toolbar is slot 1); the heading names appName.
 */
public class FragmentConfigureBindingImpl extends FragmentConfigureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, at index 0, holds one include whose binding mapBindings stores at index 2 of a
        // three-entry array; the heading takes index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_view_binding"},
            new int[] {2},
            new int[] {R.layout.common_toolbar_view_binding});
        sViewsWithIds = null;
    }

    @NonNull
    private final CommonToolbarViewBindingBinding toolbar;
    @NonNull
    private final android.widget.TextView heading;

    // 0x1 appName, 0x2 viewModel, 0x4 full rebind, 0x8 viewModel.state, 0x10 toolbar
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentConfigureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentConfigureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: executeBindings registers viewModel.state in slot 0, and
        // onFieldChange maps any other slot to 0x10.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        heading = (android.widget.TextView) bindings[1];
        heading.setTag(null);
        toolbar = (CommonToolbarViewBindingBinding) bindings[2];
        setContainedBinding(toolbar);
        setRootTag(root);
        // Leaves only the full-rebind bit 0x4, which both masks 0xe and 0x5 contain, so the first
        // pass sets the toolbar state and the heading.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated too, so it redraws in the same full pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.appName == variableId) {
            setAppName((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.cob.configure.ConfigurationViewModel) variable);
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
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.configure.ConfigurationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Slot 0 gives 0x8, any other slot 0x10; returning true makes the base class schedule
            // a rebind. Field ids other than BR._all, which LiveData changes use, are ignored
            // above.
            mDirtyFlags |= localFieldId == 0 ? 0x8L : 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.onboarding.cob.configure.ConfigurationViewModel viewModel = mViewModel;
        // 0xe means viewModel, full rebind or state changed. E.g. a new state value sets 0x8: 0x8
        // & 0xe is non-zero, so the toolbar refreshes, while 0x8 & 0x5 is zero and the heading is
        // left alone.
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.state
            androidx.lifecycle.LiveData<com.torvilor.nhora.core.BaseViewModel.State> state = viewModel != null ? viewModel.getState() : null;
            // Moves the slot 0 observation to the current LiveData, dropping the previous one, or
            // to nothing when the ViewModel is null.
            updateLiveDataRegistration(0, state);
            com.torvilor.nhora.core.BaseViewModel.State value = state != null ? state.getValue() : null;
            // A null anywhere along ViewModel, LiveData and value gives the toolbar a null state
            // rather than throwing.
            toolbar.setToolbarState(value != null ? value.getToolbarState() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null appName is formatted as an empty string, so configure_heading always receives
            // a non-null argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(heading, heading.getResources().getString(R.string.configure_heading, mAppName != null ? mAppName : ""));
        }
        // Applies the toolbar's pending bindings in this same pass, right after its state was
        // handed over.
        executeBindingsOn(toolbar);
    }
}
