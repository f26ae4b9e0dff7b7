/*
 * Keeps the checklist screen's four status texts and its toolbar in step with a
 * ChecklistViewModel. setViewModel and LiveData changes only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, reads uiState
 * once, and writes all four texts and the toolbar state together. The included toolbar binding is
 * invalidated, queried, given the lifecycle owner and executed alongside this one.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.core.BaseViewModel;
import com.torvilor.nhora.onboarding.cob.checklist.ChecklistViewModel;

/**
 * Binds fragment_checklist: the toolbar from the view model's state, and each step's status (checking, done,
 * failed) from viewModel.uiState (slot 1; the included toolbar is slot 0).
 */
public class FragmentChecklistBindingImpl extends FragmentChecklistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the four status TextViews at 1 to 4, and the toolbar include
        // at 5, placed under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_view_binding"},
            new int[] {5},
            new int[] {R.layout.common_toolbar_view_binding});
        sViewsWithIds = null;
    }

    @NonNull
    private final CommonToolbarViewBindingBinding toolbar;
    @NonNull
    private final TextView internetStatus;
    @NonNull
    private final TextView capabilityStatus;
    @NonNull
    private final TextView registerStatus;
    @NonNull
    private final TextView configurationStatus;

    // 0x1 toolbar, 0x2 viewModel.uiState, 0x4 viewModel, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentChecklistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the six slot objects that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentChecklistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the toolbar and 1 for uiState, matching the bits chosen in
        // onFieldChange.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        internetStatus = (TextView) bindings[1];
        internetStatus.setTag(null);
        capabilityStatus = (TextView) bindings[2];
        capabilityStatus.setTag(null);
        registerStatus = (TextView) bindings[3];
        registerStatus.setTag(null);
        configurationStatus = (TextView) bindings[4];
        configurationStatus.setTag(null);
        toolbar = (CommonToolbarViewBindingBinding) bindings[5];
        // Routes rebind requests raised inside the toolbar to this binding's pass.
        setContainedBinding(toolbar);
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit 0x8, which still passes the
        // 0xe test in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops older bits, because 0x8 alone makes every expression be
            // re-read.
            mDirtyFlags = 0x8L;
        }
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
        // Reached only when this binding is clean, so a dirty toolbar still reports pending work.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value of another type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ChecklistViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChecklistViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // For example, after invalidateAll the flags become 0x8 | 0x4 = 0xc, and 0xc & 0xe is
            // nonzero, so the status block runs.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding's viewModel property hear of the change before the rebind is
        // queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData bound in the toolbar delivers updates only once it has a lifecycle owner, so
        // the owner is passed down as well.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications count; a change reported for one property triggers no
        // rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Slot 0 marks the toolbar (0x1); the only other slot, uiState at 1, marks 0x2.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    /** A step's status: checking while in progress, then done or failed; nothing while it waits. */
    private static String status(TextView view, @Nullable ChecklistViewModel.CheckList step) {
        // A missing step, as when no state has arrived yet, shows no text.
        if (step == null) {
            return null;
        }
        // Checked before the result, so a running step shows checking even if an older result is
        // still set.
        if (step.getInProgress()) {
            return view.getResources().getString(R.string.checklist_status_checking);
        }
        Boolean success = step.isSuccess();
        if (success == null) {
            return null;
        }
        // For example, inProgress false with isSuccess false picks checklist_status_failed.
        return view.getResources().getString(success ? R.string.checklist_status_done : R.string.checklist_status_failed);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChecklistViewModel viewModel = mViewModel;
        // 0xe covers uiState, viewModel and full rebind; a toolbar-only change (0x1) skips this
        // block and only rebinds the toolbar below.
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.uiState
            LiveData<ChecklistViewModel.CheckListState> uiState = viewModel != null ? viewModel.getUiState() : null;
            // Registering on every pass moves the observer to the new LiveData when the view model
            // changes, and drops it when uiState is null.
            updateLiveDataRegistration(1, uiState);
            ChecklistViewModel.CheckListState state = uiState != null ? uiState.getValue() : null;
            // before the first check the state is the view model's initial one
            BaseViewModel.State shown = state;
            if (shown == null && viewModel != null) {
                // Read once and not registered like uiState, so a later change to this value alone
                // queues no rebind.
                shown = viewModel.getStateLd().getValue();
            }
            // With neither a view model nor a state, the toolbar receives null.
            toolbar.setToolbarState(shown != null ? shown.getToolbarState() : null);
            // The TextView is passed only for resource lookup; a null state leaves all four texts
            // empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(internetStatus, status(internetStatus, state != null ? state.getInternetCheckStep() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(capabilityStatus, status(capabilityStatus, state != null ? state.getCapabilityStep() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(registerStatus, status(registerStatus, state != null ? state.getRegisterStep() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(configurationStatus, status(configurationStatus, state != null ? state.getConfigurationStep() : null));
        }
        // Runs after setToolbarState so the toolbar's pass sees the new value; it also covers the
        // toolbar-only 0x1 case.
        executeBindingsOn(toolbar);
    }
}
