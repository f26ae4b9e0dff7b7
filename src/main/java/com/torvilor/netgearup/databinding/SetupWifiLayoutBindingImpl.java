/*
 * Wires setup_wifi_layout to a CustomizeViewModel and its CustomizeState. Setters and LiveData
 * changes OR bits into mDirtyFlags. executeBindings snapshots and clears those bits under a lock,
 * then refreshes only the blocks whose masks match: the name text, the password text, and the
 * toolbar state with the button's enabled flag. Text watchers, the editor action listener and the
 * click listener are attached only on the full-rebind bit. Typed text flows back through the two
 * InverseBindingListeners into the view model's MutableLiveData. The included toolbar binding is
 * invalidated, given the lifecycle owner and executed alongside this binding.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel;

/**
 * Binds setup_wifi_layout: the toolbar and the continue button's enabled state from state, the name and password
 * fields both ways to viewModel.ssid and viewModel.passphrase (the password's go key to viewModel.onGoClicked), and
 * the continue button to viewModel.onContinueClick().
 */
public class SetupWifiLayoutBindingImpl extends SetupWifiLayoutBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root 0, the two edit texts 1 and 2, the button 3, the included toolbar 4,
        // and the two input layouts 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The first argument, 0, says the include sits under the root view. Its binding is placed
        // in slot 4, which the constructor casts to CommonToolbarViewBindingBinding.
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_view_binding"},
            new int[] {4},
            new int[] {R.layout.common_toolbar_view_binding});
        sViewsWithIds = new SparseIntArray();
        // The constructor passes bindings[6] as passwordText and bindings[5] as ssidText, so these
        // slot numbers and that argument order must agree.
        sViewsWithIds.put(R.id.ssid_text, 5);
        sViewsWithIds.put(R.id.password_text, 6);
    }

    @NonNull
    private final CommonToolbarViewBindingBinding toolbar;
    @NonNull
    private final TextView ssidEdittext;
    @NonNull
    private final TextView passwordEdittext;
    @NonNull
    private final AppCompatButton continueButton;
    /**
     * Created in the constructor with source id 1; clicks are routed back to
     * _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final TextView.OnEditorActionListener mCallback2 = (v, actionId, event) -> {
        // Reads mViewModel when the key is pressed, so a later setViewModel takes effect without
        // reattaching. With no view model it returns false, leaving the action unconsumed.
        CustomizeViewModel viewModel = mViewModel;
        return viewModel != null && viewModel.onGoClicked(actionId);
    };
    // the typed name goes to viewModel.ssid
    private final InverseBindingListener ssidEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Skips the write when there is no view model or its ssid LiveData is null. Otherwise
            // the current text, as a String, becomes the LiveData value, which marks slot 0 dirty
            // through onFieldChange.
            CustomizeViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getSsid() != null) {
                viewModel.getSsid().setValue(TextViewBindingAdapter.getTextString(ssidEdittext));
            }
        }
    };

    // the typed password goes to viewModel.passphrase
    private final InverseBindingListener passwordEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same rule for the password: no view model or no passphrase LiveData means the typed
            // text is not stored.
            CustomizeViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getPassphrase() != null) {
                viewModel.getPassphrase().setValue(TextViewBindingAdapter.getTextString(passwordEdittext));
            }
        }
    };

    // 0x1 viewModel.ssid, 0x2 viewModel.passphrase, 0x4 sharedViewModel, 0x8 state, 0x10 viewModel, 0x20 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SetupWifiLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 matches the slot count declared in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SetupWifiLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 is viewModel.ssid and slot 1 is viewModel.passphrase, matching
        // the updateLiveDataRegistration indexes in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]);
        ((View) bindings[0]).setTag(null);
        ssidEdittext = (TextView) bindings[1];
        ssidEdittext.setTag(null);
        passwordEdittext = (TextView) bindings[2];
        passwordEdittext.setTag(null);
        continueButton = (AppCompatButton) bindings[3];
        continueButton.setTag(null);
        toolbar = (CommonToolbarViewBindingBinding) bindings[4];
        // Registers the toolbar as a child of this binding, so its rebind requests are routed
        // through this binding.
        setContainedBinding(toolbar);
        setRootTag(root);
        // Built before invalidateAll so that the first pass, which attaches it on the full-rebind
        // bit, always finds it set.
        mCallback1 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every mask in executeBindings (0x31, 0x32, 0x28, 0x20) includes 0x20, so this single
            // bit makes the next pass refresh all views and attach the listeners.
            mDirtyFlags = 0x20L;
        }
        // The toolbar keeps its own flags, so clearing this binding's flags alone would not
        // refresh it.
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
        // Pending work in the included toolbar counts as pending for this binding too.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The result reports whether the id belongs to this layout; unknown ids leave every field
        // untouched and return false.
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
        // Observers of this binding hear about the new value before the rebind is scheduled.
        notifyPropertyChanged(BR.sharedViewModel);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable CustomizeViewModel.CustomizeState state) {
        this.mState = state;
        synchronized(this) {
            // Bit 0x8 matches only the 0x28 mask, so a new state touches only the toolbar and the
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
            // Bit 0x10 matches both text masks (0x31 and 0x32), so both LiveData registrations
            // move to the new view model on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included toolbar so LiveData bound inside it is observed as
        // well.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A registered LiveData reports its changes as BR._all; any other field id is ignored and
        // returns false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Slot 0 (ssid) sets 0x1, and any other slot, here only 1 (passphrase), sets 0x2.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while views are being set
            // raises fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomizeViewModel viewModel = mViewModel;
        CustomizeViewModel.CustomizeState state = mState;
        // For example, a new ssid value sets 0x1 and only this block runs; setViewModel sets 0x10,
        // so this block and the password block both run.
        if ((dirtyFlags & 0x31L) != 0) {
            // read viewModel.ssid
            MutableLiveData<String> ssid = viewModel != null ? viewModel.getSsid() : null;
            // Moves slot 0's observer to the current LiveData; passing null, when there is no view
            // model, drops the observation.
            updateLiveDataRegistration(0, ssid);
            // A missing view model, LiveData or value all give null text.
            TextViewBindingAdapter.setText(ssidEdittext, ssid != null ? ssid.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // read viewModel.passphrase
            MutableLiveData<String> passphrase = viewModel != null ? viewModel.getPassphrase() : null;
            updateLiveDataRegistration(1, passphrase);
            TextViewBindingAdapter.setText(passwordEdittext, passphrase != null ? passphrase.getValue() : null);
        }
        // Example: with state null the toolbar receives null and the button is disabled, because
        // the && check stops at state != null.
        if ((dirtyFlags & 0x28L) != 0) {
            toolbar.setToolbarState(state != null ? state.getToolbarState() : null);
            continueButton.setEnabled(state != null && state.getWifiBtnEnabled());
        }
        // Listeners are attached only once per full rebind. They read mViewModel when they fire,
        // so a new view model needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(ssidEdittext, null, null, null, ssidEdittextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(passwordEdittext, null, null, null, passwordEdittextandroidTextAttrChanged);
            passwordEdittext.setOnEditorActionListener(mCallback2);
            continueButton.setOnClickListener(mCallback1);
        }
        // Runs the toolbar's pending bindings in the same pass, after setToolbarState has flagged
        // them.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because 1 is the only click source; with no view model the click
        // does nothing.
        CustomizeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onContinueClick();
        }
    }
}
