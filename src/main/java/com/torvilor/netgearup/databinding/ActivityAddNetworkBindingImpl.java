/*
 * Binds the add-network layout to two view models. The share model supplies the custom SSID and
 * password shown in the header and body text. The add-network model supplies the toolbar state and
 * the save button's enabled flag, and it receives typed text and save clicks through callback
 * objects keyed by source id. Setters and observed fields only OR bits into mDirtyFlags and
 * request a rebind; executeBindings later snapshots and clears that mask, re-reads only the values
 * whose bits are set, re-registers observers and writes to the views. The included toolbar binding
 * is invalidated and executed along with this binding.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;

public class ActivityAddNetworkBindingImpl extends ActivityAddNetworkBinding implements com.torvilor.netgearup.generated.callback.OnTextChanged.Listener, com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 to 6 are the views that take bindings, 7 is the included
        // toolbar, and 8 to 11 are the ID-only views registered below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {7},
            new int[] {R.layout.common_toolbar_view_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that need only a reference, not a binding, take the slots after the include.
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.encryption_menu, 9);
        sViewsWithIds.put(R.id.input_layout_password, 10);
        sViewsWithIds.put(R.id.input_layout_ssid, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback124;
    /**
     * Click listener with source id 3, set on the save button in the full-invalidation pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback125;
    /**
     * Text listener with source id 1 for the password field; mCallback124 has id 2 for the SSID
     * field.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback123;

    public ActivityAddNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the twelve-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAddNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields, ids 0 to 4, one for each case in onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.torvilor.nhora.ui.customviews.NtgrTextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[7]
            );
        // Tags that marked these views for mapping are cleared once the array is built.
        this.etPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.save.setTag(null);
        this.securityMethod.setTag(null);
        this.ssidEdittext.setTag(null);
        this.textBody.setTag(null);
        this.textHeader.setTag(null);
        // Makes the toolbar binding a child of this binding.
        setContainedBinding(this.toolbarView);
        setRootTag(root);
        // listeners
        mCallback124 = new com.torvilor.netgearup.generated.callback.OnTextChanged(this, 2);
        // Id 3 is the only click source, so _internalCallbackOnClick does not check its id.
        mCallback125 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 3);
        // Ids 1 and 2 are what _internalCallbackOnTextChanged switches on to choose password or
        // SSID handling.
        mCallback123 = new com.torvilor.netgearup.generated.callback.OnTextChanged(this, 1);
        // Sets the full-invalidation bit so that the first pass wires the listeners and reads
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 appears in every mask that executeBindings tests, so it forces every
                // branch. Assignment replaces any partial bits.
                mDirtyFlags = 0x80L;
        }
        toolbarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set here or while the toolbar still has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 and 37 are the ids of shareViewModel and viewModel, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false.
        if (24 == variableId) {
            setShareViewModel((com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.cob.wifi.addwifi.WiFiAddNetworkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareViewModel(@Nullable com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel ShareViewModel) {
        this.mShareViewModel = ShareViewModel;
        synchronized(this) {
            // Only marks the model dirty. Because 0x20 is in the 0xa4 and 0xb0 masks, the next
            // pass moves the password and SSID observers to the new model.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of this binding that property 24 changed.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.wifi.addwifi.WiFiAddNetworkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in the 0xc1 and 0xc2 masks, so the next pass reads state and isEnable from
            // the new model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same owner.
        toolbarView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration calls in executeBindings: 0 is state, 1 is isEnable, 2
        // is customPassword and 4 is customSsid. 3 is the toolbar binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.cob.wifi.addwifi.WiFiAddNetworkViewModel.WifiAddNetworkState>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeShareViewModelCustomPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeToolbarView((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
            case 4 :
                return onChangeShareViewModelCustomSsid((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.cob.wifi.addwifi.WiFiAddNetworkViewModel.WifiAddNetworkState> ViewModelState, int fieldId) {
        // Only fieldId 0 sets the bit. Any other id returns false and causes no rebind; the same
        // rule holds in the handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnable(androidx.databinding.ObservableBoolean ViewModelIsEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelCustomPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ShareViewModelCustomPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarView(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding ToolbarView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelCustomSsid(androidx.lifecycle.MutableLiveData<java.lang.String> ShareViewModelCustomSsid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so changes arriving while views update set
        // fresh bits for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so that a setter running meanwhile cannot swap a
        // model partway through the pass.
        com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel shareViewModel = mShareViewModel;
        com.torvilor.nhora.onboarding.cob.wifi.addwifi.WiFiAddNetworkViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> shareViewModelCustomPassword = null;
        java.lang.String shareViewModelCustomPasswordGetValue = null;
        java.lang.String textBodyResourcesGetStringRStringDescriptionJoinWifi = null;
        androidx.lifecycle.LiveData<java.lang.String> shareViewModelCustomSsid = null;
        java.lang.String shareViewModelCustomSsidGetValue = null;
        java.lang.String textHeaderResourcesGetStringRStringJoiningWifi = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.cob.wifi.addwifi.WiFiAddNetworkViewModel.WifiAddNetworkState> viewModelState = null;
        com.torvilor.nhora.onboarding.cob.wifi.addwifi.WiFiAddNetworkViewModel.WifiAddNetworkState viewModelStateGetValue = null;
        com.torvilor.nhora.ui.ToolbarState viewModelStateGetValueToolbarState = null;
        androidx.databinding.ObservableBoolean viewModelIsEnable = null;
        boolean viewModelIsEnableGet = false;

        // 0xb4 groups the bits that concern the share model: 0x80 all, 0x20 the model, 0x10 the
        // SSID and 0x4 the password.
        if ((dirtyFlags & 0xb4L) != 0) {
                // 0xa4 is all, model and password. For example, a password change sets 0x4: 0x4 &
                // 0xa4 is non-zero but 0x4 & 0xb0 is 0, so only the body text is rebuilt.
                if ((dirtyFlags & 0xa4L) != 0) {
                        if (shareViewModel != null) {
                            // read shareViewModel.customPassword
                            shareViewModelCustomPassword = shareViewModel.getCustomPassword();
                        }
                        // Moves the observer for local field 2 to the current LiveData. With no
                        // model it is null, which drops the earlier observer.
                        updateLiveDataRegistration(2, shareViewModelCustomPassword);

                        if (shareViewModelCustomPassword != null) {
                            // read shareViewModel.customPassword.getValue()
                            shareViewModelCustomPasswordGetValue = shareViewModelCustomPassword.getValue();
                        }
                        // The format argument is null when the model or its LiveData is missing.
                        textBodyResourcesGetStringRStringDescriptionJoinWifi = this.textBody.getResources().getString(R.string.description_join_wifi, shareViewModelCustomPasswordGetValue);
                }
                // 0xb0 is all, model and SSID, so only the header text depends on it.
                if ((dirtyFlags & 0xb0L) != 0) {
                        if (shareViewModel != null) {
                            // read shareViewModel.customSsid
                            shareViewModelCustomSsid = shareViewModel.getCustomSsid();
                        }
                        updateLiveDataRegistration(4, shareViewModelCustomSsid);

                        if (shareViewModelCustomSsid != null) {
                            // read shareViewModel.customSsid.getValue()
                            shareViewModelCustomSsidGetValue = shareViewModelCustomSsid.getValue();
                        }
                        textHeaderResourcesGetStringRStringJoiningWifi = this.textHeader.getResources().getString(R.string.joining_wifi, shareViewModelCustomSsidGetValue);
                }
        }
        // 0xc3 is all, viewModel, isEnable and state. For example, setViewModel sets 0x40: 0x40 &
        // 0xb4 is 0, so the share branch is skipped, but 0xc1 and 0xc2 both match.
        if ((dirtyFlags & 0xc3L) != 0) {
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelState = viewModel.getState();
                        }
                        updateLiveDataRegistration(0, viewModelState);

                        if (viewModelState != null) {
                            // read viewModel.state.getValue()
                            viewModelStateGetValue = viewModelState.getValue();
                        }
                        // toolbarState stays null when the state or its value is missing, and that
                        // null is passed to the toolbar.
                        if (viewModelStateGetValue != null) {
                            // read viewModel.state.getValue().toolbarState
                            viewModelStateGetValueToolbarState = viewModelStateGetValue.getToolbarState();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isEnable
                            viewModelIsEnable = viewModel.isEnable();
                        }
                        // An ObservableBoolean uses updateRegistration, not the LiveData form;
                        // either way its changes arrive as local id 1.
                        updateRegistration(1, viewModelIsEnable);

                        // Without a model, viewModelIsEnableGet stays false, so the save button is
                        // disabled.
                        if (viewModelIsEnable != null) {
                            // read viewModel.isEnable.get()
                            viewModelIsEnableGet = viewModelIsEnable.get();
                        }
                }
        }
        // Only on full invalidation are the listeners and the encryption-list adapter set;
        // ordinary data changes skip this block.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback123, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, null);
            this.save.setOnClickListener(mCallback125);
            // Fills the drop-down from the wifi_encryption_list string array.
            com.torvilor.nhora.ui.util.AdapterExtensionsKt.bindAdapter(this.securityMethod, this.securityMethod.getResources().getStringArray(R.array.wifi_encryption_list), null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ssidEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback124, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, null);
        }
        // Each view write reuses the mask of its reads, so a view is updated only when a value it
        // depends on was marked dirty.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.save.setEnabled(viewModelIsEnableGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBody, textBodyResourcesGetStringRStringDescriptionJoinWifi);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHeader, textHeaderResourcesGetStringRStringJoiningWifi);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.toolbarView.setToolbarState(viewModelStateGetValueToolbarState);
        }
        // Runs after toolbarState is set, so the toolbar renders the new state in this same pass.
        executeBindingsOn(toolbarView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // Source id 2 comes from the SSID field and id 1 from the password field.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.torvilor.nhora.onboarding.cob.wifi.addwifi.WiFiAddNetworkViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                // With no view model set, the typed text is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // String.valueOf turns the current CharSequence into a String by calling its
                    // toString.
                    viewModel.updateNetworkNameText(((java.lang.String) (java.lang.String.valueOf(callbackArg_0))));
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.torvilor.nhora.onboarding.cob.wifi.addwifi.WiFiAddNetworkViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.updatePasswordText(((java.lang.String) (java.lang.String.valueOf(callbackArg_0))));
                }
                break;
            }
        }
    }
    /**
     * sourceId is ignored because the save button's listener, id 3, is the only click source.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        com.torvilor.nhora.onboarding.cob.wifi.addwifi.WiFiAddNetworkViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // onSave runs only when a model is set; otherwise the click does nothing.
            viewModel.onSave();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.isEnable
        flag 2 (0x4L): shareViewModel.customPassword
        flag 3 (0x8L): toolbarView
        flag 4 (0x10L): shareViewModel.customSsid
        flag 5 (0x20L): shareViewModel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
