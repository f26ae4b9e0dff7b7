/*
 * Keeps the admin-password screen in step with its view model: executeBindings copies LiveData and
 * state values into the views, while inverse listeners and callbacks carry typing, the checkbox
 * and clicks back. Setters and LiveData changes only set bits in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears the bits and refreshes just the groups whose masks match.
 * The included toolbar binding is invalidated, given the lifecycle owner and executed together
 * with this one.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel;

/**
 * Binds fragment_customize_admin: the toolbar and the continue button's enabled state from state, the password
 * field both ways to viewModel.adminPwd (its go key to viewModel.onGoClicked), the keep-me-logged-in box from
 * viewModel.keepMeLoggedIn to viewModel.onCheckChanged, and the continue button to viewModel.onContinueClick().
 */
public class FragmentCustomizeAdminBindingImpl extends FragmentCustomizeAdminBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener, com.torvilor.netgearup.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots; setIncludes(0, …) places the toolbar layout inside the
        // root, slot 0, with its binding in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_view_binding"},
            new int[] {4},
            new int[] {R.layout.common_toolbar_view_binding});
        sViewsWithIds = new SparseIntArray();
        // The password's input layout goes to slot 5, after the included toolbar at 4.
        sViewsWithIds.put(R.id.input_layout_password, 5);
    }

    @NonNull
    private final CommonToolbarViewBindingBinding toolbar;
    @NonNull
    private final TextView adminPasswordEdittext;
    @NonNull
    private final CheckBox keepMeLoggedIn;
    @NonNull
    private final AppCompatButton continueButton;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    @NonNull
    private final TextView.OnEditorActionListener mCallback3 = (v, actionId, event) -> {
        CustomizeViewModel viewModel = mViewModel;
        // Returns false when there is no view model, so the text field handles the editor action
        // itself; otherwise the view model's answer decides whether the action is consumed.
        return viewModel != null && viewModel.onGoClicked(actionId);
    };
    // the typed password goes to viewModel.adminPwd
    private final InverseBindingListener adminPasswordEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            CustomizeViewModel viewModel = mViewModel;
            // Text typed while there is no view model, or no adminPwd LiveData, is dropped rather
            // than stored.
            if (viewModel != null && viewModel.getAdminPwd() != null) {
                // Setting the LiveData leads to a rebind that calls setText with the same text;
                // setText skips unchanged text, so the edit does not loop back into this listener.
                viewModel.getAdminPwd().setValue(TextViewBindingAdapter.getTextString(adminPasswordEdittext));
            }
        }
    };

    // 0x1 viewModel.adminPwd, 0x2 viewModel.keepMeLoggedIn, 0x4 sharedViewModel, 0x8 state, 0x10 viewModel, 0x20 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCustomizeAdminBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root, three bound views, the toolbar include and the input
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCustomizeAdminBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for adminPwd and 1 for keepMeLoggedIn, the ids used by
        // updateLiveDataRegistration and received in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]);
        ((View) bindings[0]).setTag(null);
        adminPasswordEdittext = (TextView) bindings[1];
        adminPasswordEdittext.setTag(null);
        keepMeLoggedIn = (CheckBox) bindings[2];
        keepMeLoggedIn.setTag(null);
        continueButton = (AppCompatButton) bindings[3];
        continueButton.setTag(null);
        toolbar = (CommonToolbarViewBindingBinding) bindings[4];
        setContainedBinding(toolbar);
        setRootTag(root);
        // The callbacks are built once, before invalidateAll, but attached to the views only
        // during a full rebind.
        mCallback1 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-rebind bit, and every mask in executeBindings includes it, so the
            // next pass refreshes all views and attaches the listeners.
            mDirtyFlags = 0x20L;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately.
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
        // Work pending in the toolbar counts as well, so this stays true until both bindings are
        // clean.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.sharedViewModel == variableId) {
            setSharedViewModel((com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel) variable);
        }
        else if (BR.state == variableId) {
            setState((CustomizeViewModel.CustomizeState) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CustomizeViewModel) variable);
        }
        else {
            // Unknown ids return false, so a caller setting variables by id can tell that this
            // layout lacks them.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSharedViewModel(@Nullable com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sharedViewModel);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable CustomizeViewModel.CustomizeState state) {
        this.mState = state;
        synchronized(this) {
            // 0x8 appears only in mask 0x28, so a new state refreshes just the toolbar and the
            // continue button.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CustomizeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is in masks 0x31 and 0x32: a new view model re-reads both LiveData values and
            // moves the observers onto them, while the views driven by state are left as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar needs the same owner for its own LiveData to be observed.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id is ignored and causes no
        // rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Slot 0 (adminPwd) sets 0x1, and any other slot (only 1, keepMeLoggedIn, is
            // registered) sets 0x2. Returning true lets the caller schedule the rebind.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps bits set during this pass for the
            // next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every group in this pass sees the same view model and state.
        CustomizeViewModel viewModel = mViewModel;
        CustomizeViewModel.CustomizeState state = mState;
        // 0x31 = 0x20|0x10|0x1: a full rebind, a new view model, or an adminPwd change. For
        // example, flags of 0x10 after setViewModel match 0x31 and 0x32 but not 0x28.
        if ((dirtyFlags & 0x31L) != 0) {
            // read viewModel.adminPwd
            MutableLiveData<String> adminPwd = viewModel != null ? viewModel.getAdminPwd() : null;
            // Moves observer slot 0 to the current LiveData, or clears it on null; changes are
            // observed only once a lifecycle owner is set.
            updateLiveDataRegistration(0, adminPwd);
            TextViewBindingAdapter.setText(adminPasswordEdittext, adminPwd != null ? adminPwd.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // read viewModel.keepMeLoggedIn
            MutableLiveData<Boolean> keep = viewModel != null ? viewModel.getKeepMeLoggedIn() : null;
            updateLiveDataRegistration(1, keep);
            // safeUnbox turns a missing value into false, so an absent or empty LiveData leaves
            // the box unchecked.
            CompoundButtonBindingAdapter.setChecked(keepMeLoggedIn, safeUnbox(keep != null ? keep.getValue() : null));
        }
        // 0x28 = 0x20|0x8: a full rebind or a new state.
        if ((dirtyFlags & 0x28L) != 0) {
            toolbar.setToolbarState(state != null ? state.getToolbarState() : null);
            // A null state leaves the button disabled.
            continueButton.setEnabled(state != null && state.getAdminBtnEnabled());
        }
        // Listeners are attached only on a full rebind, at construction or after invalidateAll.
        // They read mViewModel when an event fires, so a later setViewModel needs no rewiring.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(adminPasswordEdittext, null, null, null, adminPasswordEdittextandroidTextAttrChanged);
            adminPasswordEdittext.setOnEditorActionListener(mCallback3);
            CompoundButtonBindingAdapter.setListeners(keepMeLoggedIn, mCallback2, null);
            continueButton.setOnClickListener(mCallback1);
        }
        // Runs the toolbar's pending bindings after this binding's own.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because the continue button is the only click source; a click with
        // no view model does nothing.
        CustomizeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onContinueClick();
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        CustomizeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // Hands the new checked state to the view model; nothing here writes it into
            // keepMeLoggedIn.
            viewModel.onCheckChanged(callbackArg_1);
        }
    }
}
