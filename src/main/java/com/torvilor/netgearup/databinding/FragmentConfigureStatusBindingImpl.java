/*
 * Connects the configuration status screen to its ViewModel through Android data binding. A new
 * ViewModel or a new stateLd value sets bits in mDirtyFlags and schedules a rebind;
 * executeBindings takes and clears the bits under the lock, passes the toolbar state to the
 * included toolbar binding and then runs it. The learn-more button keeps one listener, built in
 * the constructor, that calls _internalCallbackOnClick, which looks up mViewModel when the click
 * happens.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.core.BaseViewModel;
import com.torvilor.nhora.onboarding.configurestatus.status.ConfigurationStatusViewModel;

/**
 * Binds fragment_configure_status: the toolbar from viewModel.stateLd (slot 1; the included toolbar is slot 0),
 * and its learn-more button to viewModel.onLearnMoreClicked().
 */
public class FragmentConfigureStatusBindingImpl extends FragmentConfigureStatusBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, at index 0, holds one include whose binding lands at index 2 of the
        // three-entry bindings array; the button takes index 1.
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
    private final AppCompatButton learnMoreButton;
    @NonNull
    private final View.OnClickListener mCallback1;

    // 0x1 toolbar, 0x2 viewModel.state, 0x4 viewModel, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentConfigureStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentConfigureStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: onFieldChange maps slot 0 to 0x1, and slot 1, where
        // executeBindings registers stateLd, to 0x2.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        learnMoreButton = (AppCompatButton) bindings[1];
        learnMoreButton.setTag(null);
        toolbar = (CommonToolbarViewBindingBinding) bindings[2];
        setContainedBinding(toolbar);
        setRootTag(root);
        // Built before invalidateAll so the first pass has a listener to attach; the id 1 comes
        // back as sourceId on each click.
        mCallback1 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Leaves only the full-rebind bit 0x8, which both masks 0xe and 0x8 contain, so the
            // first pass sets toolbar state and the listener.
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
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ConfigurationStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ConfigurationStatusViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Returning true makes the base class schedule a rebind for the bit set here.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
        ConfigurationStatusViewModel viewModel = mViewModel;
        // E.g. a new stateLd value sets 0x2: 0x2 & 0xe is non-zero, so the toolbar refreshes,
        // while 0x2 & 0x8 is zero and the listener is left as is.
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.stateLd
            LiveData<BaseViewModel.State> state = viewModel != null ? viewModel.getStateLd() : null;
            // Moves the slot 1 observation to the current LiveData, or to none when the ViewModel
            // is null.
            updateLiveDataRegistration(1, state);
            BaseViewModel.State value = state != null ? state.getValue() : null;
            toolbar.setToolbarState(value != null ? value.getToolbarState() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only needed on a full rebind because mCallback1 is final and finds the ViewModel at
            // click time.
            learnMoreButton.setOnClickListener(mCallback1);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click while no ViewModel is set does nothing.
        ConfigurationStatusViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onLearnMoreClicked();
        }
    }
}
