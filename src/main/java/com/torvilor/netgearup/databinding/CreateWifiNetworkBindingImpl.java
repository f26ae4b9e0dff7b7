/*
 * Connects the create-Wi-Fi-network layout to a CreateWiFiNetworkViewModel in both directions. A
 * change to the view model or to one of its observables sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears those bits and refreshes only the views whose
 * bits are set, following the flag table at the end of the class. User edits flow back into the
 * view model through the five inverse listeners, while the four callback objects route text
 * changes and clicks by source id into _internalCallbackOnTextChanged and
 * _internalCallbackOnClick. The included toolbar binding is invalidated, checked and executed
 * alongside this one.
 */
package com.torvilor.netgearup.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;

public class CreateWifiNetworkBindingImpl extends CreateWifiNetworkBinding implements com.torvilor.netgearup.generated.callback.OnTextChanged.Listener, com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: the toolbar layout sits under the view in slot 0, and its
     * binding is stored in slot 7 of the 12-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the views that have ids but no binding expressions to slots 8 to 11 so mapBindings can
     * place them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {7},
            new int[] {R.layout.common_toolbar_view_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_edit_view, 8);
        sViewsWithIds.put(R.id.ssid_text, 9);
        sViewsWithIds.put(R.id.password_text, 10);
        sViewsWithIds.put(R.id.copy_wifi_setting, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback6;
    /**
     * Click callback with source id 1, set on tvMoreInfo. The number in a callback field's name
     * differs from its source id, so match the two through the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Click callback with source id 4, set on createNetworkBtn.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Text-change callback with source id 2, set on ssidEdittext; mCallback6, source id 3, does
     * the same for passwordEdittext.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener createNetworkBtnandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the button's text changes: it reads the text and stores it with
        // setCreateCTAText on the current state object. The object is changed in place, so the
        // LiveData is not given a new value.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.createCTAText
            //         is viewModel.state.setCreateCTAText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createNetworkBtn);
            // localize variables for thread safety
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel viewModel = mViewModel;
            // viewModel.state
            androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel.CreateWiFiNetworkUIState> viewModelState = null;
            // viewModel.state.getValue()
            com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel.CreateWiFiNetworkUIState viewModelStateGetValue = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);



            // Each link is checked before it is read. If the view model, its state LiveData or
            // that LiveData's value is null, the edit is dropped instead of throwing.
            if (viewModelJavaLangObjectNull) {


                // read viewModel.state
                viewModelState = viewModel.getState();
                // read viewModel.state != null
                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {


                    viewModelStateGetValue = viewModelState.getValue();

                    if ((viewModelStateGetValue) != null) {


                        // viewModel.state.setCreateCTAText((java.lang.String) callbackArg_0)
                        viewModelStateGetValue.setCreateCTAText(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener createWifiBodyandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the button listener: the body text view's text is written into the
        // current state object with setDescription, and any null link on the way drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.description
            //         is viewModel.state.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createWifiBody);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel.state
            androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel.CreateWiFiNetworkUIState> viewModelState = null;
            // viewModel
            com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel viewModel = mViewModel;
            // viewModel.state.getValue()
            com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel.CreateWiFiNetworkUIState viewModelStateGetValue = null;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.state
                viewModelState = viewModel.getState();
                // read viewModel.state != null
                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {


                    viewModelStateGetValue = viewModelState.getValue();

                    if ((viewModelStateGetValue) != null) {


                        // viewModel.state.setDescription((java.lang.String) callbackArg_0)
                        viewModelStateGetValue.setDescription(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener createWifiTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the title text view's text into the current state object with setSubTitle; a null
        // view model, LiveData or value drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.subTitle
            //         is viewModel.state.setSubTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createWifiTitle);
            // localize variables for thread safety
            // viewModel.state
            androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel.CreateWiFiNetworkUIState> viewModelState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel.state.getValue()
            com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel.CreateWiFiNetworkUIState viewModelStateGetValue = null;
            // viewModel
            com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel viewModel = mViewModel;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.state
                viewModelState = viewModel.getState();
                // read viewModel.state != null
                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {


                    viewModelStateGetValue = viewModelState.getValue();

                    if ((viewModelStateGetValue) != null) {


                        // viewModel.state.setSubTitle((java.lang.String) callbackArg_0)
                        viewModelStateGetValue.setSubTitle(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the password field's text into viewModel.passphrase. Setting the ObservableField
        // notifies its observers, which sets flag 0x1 here and schedules a rebind. That rebind
        // writes the same text back, and TextViewBindingAdapter.setText skips it because the
        // content is unchanged, so no loop results.
        @Override
        public void onChange() {
            // Inverse of viewModel.passphrase.get()
            //         is viewModel.passphrase.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdittext);
            // localize variables for thread safety
            // viewModel
            com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passphrase
            androidx.databinding.ObservableField<java.lang.String> viewModelPassphrase = null;
            // viewModel.passphrase != null
            boolean viewModelPassphraseJavaLangObjectNull = false;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.passphrase
                viewModelPassphrase = viewModel.getPassphrase();
                // read viewModel.passphrase != null
                viewModelPassphraseJavaLangObjectNull = (viewModelPassphrase) != (null);
                if (viewModelPassphraseJavaLangObjectNull) {


                    // viewModel.passphrase.set((java.lang.String) callbackArg_0)
                    viewModelPassphrase.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener ssidEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the network name field's text into viewModel.ssid. As with the passphrase, the
        // set marks flag 0x8, and the rewrite in the next pass is skipped as unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.ssid.get()
            //         is viewModel.ssid.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ssidEdittext);
            // localize variables for thread safety
            // viewModel.ssid != null
            boolean viewModelSsidJavaLangObjectNull = false;
            // viewModel
            com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.ssid
            androidx.databinding.ObservableField<java.lang.String> viewModelSsid = null;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.ssid
                viewModelSsid = viewModel.getSsid();
                // read viewModel.ssid != null
                viewModelSsidJavaLangObjectNull = (viewModelSsid) != (null);
                if (viewModelSsidJavaLangObjectNull) {


                    // viewModel.ssid.set((java.lang.String) callbackArg_0)
                    viewModelSsid.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // state variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 12-element array: bound views are placed by
     * their tags, the rest by sViewsWithIds and sIncludes. The private constructor then picks the
     * views out by index.
     */
    public CreateWifiNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CreateWifiNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Declares 5 observable slots, matching cases 0 to 4 in onFieldChange, and passes the base
        // class each view from its slot. The argument order must match that constructor's
        // parameters.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.torvilor.nhora.ui.customviews.NtgrTextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.torvilor.nhora.ui.customviews.NtgrTextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // The bound views were located through their tags, so the tags are cleared once the views
        // are held.
        this.createNetworkBtn.setTag(null);
        this.createWifiBody.setTag(null);
        this.createWifiTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordEdittext.setTag(null);
        this.ssidEdittext.setTag(null);
        // Links the included toolbar binding to this one; its own bindings are run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.toolbar);
        this.tvMoreInfo.setTag(null);
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.torvilor.netgearup.generated.callback.OnTextChanged(this, 3);
        // Source ids 1 and 4 are clicks, and 2 and 3 are text changes; the switch statements in
        // the two callback methods dispatch on these ids.
        mCallback4 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.torvilor.netgearup.generated.callback.OnTextChanged(this, 2);
        // Schedules the first full pass. Flag 0x40 is the only bit that wires the listeners and
        // callbacks onto the views.
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than ORing it in. Every block in executeBindings tests a mask that
     * includes 0x40, so this one bit makes the next pass reread every view model value and rewire
     * every listener. The toolbar is invalidated too, and then a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while any own dirty bit is set or while the toolbar still has pending work.
     * mDirtyFlags starts at -1L, with every bit set, so a new binding counts as pending until its
     * first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the viewModel variable. Any other id returns false, so the caller can tell this
     * layout has no such variable, and the value is ignored. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the id of the viewModel variable
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model before setting flag 0x20, so the requested pass reads the new one.
     * Bit 0x20 is in every read mask (0x61, 0x64, 0x68, 0x70), so all four view model values are
     * reread and re-registered, and observation moves to the new observables.
     * notifyPropertyChanged(37) tells observers of this binding that viewModel changed. With null,
     * the next pass clears the texts and disables the button.
     */
    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included toolbar. The state LiveData in slot 2 is observed
     * through the owner set here.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered in a slot changes. localFieldId is the slot number: 0
     * passphrase, 1 toolbar, 2 state, 3 ssid, 4 createWiFiBtnEnabled. A true result means a dirty
     * bit was set and the base class schedules a rebind; false, including for an unknown slot,
     * changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassphrase((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel.CreateWiFiNetworkUIState>) object, fieldId);
            case 3 :
                return onChangeViewModelSsid((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCreateWiFiBtnEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Marks flag 0x1 only for fieldId 0, the whole-object change id that an ObservableField
     * reports on set. Any other property id returns false.
     */
    private boolean onChangeViewModelPassphrase(androidx.databinding.ObservableField<java.lang.String> ViewModelPassphrase, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, a bit that no block in executeBindings tests. A toolbar change therefore only
     * causes a pass that ends with executeBindingsOn(toolbar).
     */
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x4 makes the next pass reread the state value and refresh the title, body, button text
     * and toolbar state.
     */
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel.CreateWiFiNetworkUIState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x8 refreshes only the network name field's text.
     */
    private boolean onChangeViewModelSsid(androidx.databinding.ObservableField<java.lang.String> ViewModelSsid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x10 refreshes only the enabled state of createNetworkBtn.
     */
    private boolean onChangeViewModelCreateWiFiBtnEnabled(androidx.databinding.ObservableBoolean ViewModelCreateWiFiBtnEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock. A change that arrives during this pass sets
     * fresh bits and gets a pass of its own instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local defaults to null or false, which is what the views receive when the view
        // model or any link below it is null.
        java.lang.String viewModelState1CTA_Text = null;
        androidx.databinding.ObservableBoolean viewModelCreateWiFiBtnEnabled = null;
        com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassphrase = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel.CreateWiFiNetworkUIState> viewModelState = null;
        java.lang.String viewModelPassphraseGet = null;
        boolean viewModelCreateWiFiBtnEnabledGet = false;
        com.torvilor.nhora.ui.ToolbarState viewModelStateToolbarState = null;
        java.lang.String viewModelState1Description = null;
        java.lang.String viewModelSsidGet = null;
        com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel.CreateWiFiNetworkUIState viewModelStateGetValue = null;
        java.lang.String viewModelState1SubTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSsid = null;

        // 0x7d is every flag except the toolbar's 0x2, so values are read only when something
        // besides the toolbar is dirty. Example: if only the ssid changed, dirtyFlags is 0x8. Then
        // 0x8 & 0x68 is nonzero, while 0x8 & 0x61, 0x64 and 0x70 are zero, so only ssidEdittext is
        // updated.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x61 combines passphrase 0x1, viewModel 0x20 and full invalidation 0x40.
            if ((dirtyFlags & 0x61L) != 0) {

                // read viewModel.passphrase
                viewModelPassphrase = (viewModel != null) ? viewModel.getPassphrase() : null;
                // Points slot 0 at the current passphrase field and drops the previous one; a null
                // field leaves the slot observing nothing.
                updateRegistration(0, viewModelPassphrase);


                if (viewModelPassphrase != null) {
                    // read viewModel.passphrase.get()
                    viewModelPassphraseGet = viewModelPassphrase.get();
                }
            }
            // 0x64 combines state 0x4, viewModel 0x20 and full invalidation 0x40.
            if ((dirtyFlags & 0x64L) != 0) {

                // viewModel.state
                viewModelState = (viewModel != null) ? viewModel.getState() : null;
                // Slot 2 observes the state LiveData through the lifecycle owner given to
                // setLifecycleOwner.
                updateLiveDataRegistration(2, viewModelState);
                // viewModel.state.getValue()
                viewModelStateGetValue = viewModelState != null ? viewModelState.getValue() : null;


                // With no current state value, all four locals stay null, so the three texts are
                // cleared and the toolbar gets a null state.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.subTitle
                    viewModelState1SubTitle = viewModelStateGetValue.getSubTitle();
                    // read viewModel.state.description
                    viewModelState1Description = viewModelStateGetValue.getDescription();
                    // read viewModel.state.toolbarState
                    viewModelStateToolbarState = viewModelStateGetValue.getToolbarState();
                    // read viewModel.state.createCTAText
                    viewModelState1CTA_Text = viewModelStateGetValue.getCreateCTAText();
                }
            }
            // 0x68 combines ssid 0x8, viewModel 0x20 and full invalidation 0x40.
            if ((dirtyFlags & 0x68L) != 0) {

                // viewModel.ssid
                viewModelSsid = (viewModel != null) ? viewModel.getSsid() : null;
                // Points slot 3 at the current ssid field, replacing any earlier registration.
                updateRegistration(3, viewModelSsid);


                if (viewModelSsid != null) {
                    // read viewModel.ssid.get()
                    viewModelSsidGet = viewModelSsid.get();
                }
            }
            // 0x70 combines createWiFiBtnEnabled 0x10, viewModel 0x20 and full invalidation 0x40.
            if ((dirtyFlags & 0x70L) != 0) {

                // viewModel.createWiFiBtnEnabled
                viewModelCreateWiFiBtnEnabled = (viewModel != null) ? viewModel.getCreateWiFiBtnEnabled() : null;
                updateRegistration(4, viewModelCreateWiFiBtnEnabled);


                // A null ObservableBoolean leaves the value false, so the button ends up disabled.
                if (viewModelCreateWiFiBtnEnabled != null) {
                    // read viewModel.createWiFiBtnEnabled.get()
                    viewModelCreateWiFiBtnEnabledGet = viewModelCreateWiFiBtnEnabled.get();
                }
            }
        }
        // Uses the same mask as the read above, so the enabled state is written only when it was
        // reread.
        if ((dirtyFlags & 0x70L) != 0) {

            this.createNetworkBtn.setEnabled(viewModelCreateWiFiBtnEnabledGet);
        }
        // Listeners are set only on a full invalidation. They read mViewModel when they fire, so a
        // new view model needs no rewiring.
        if ((dirtyFlags & 0x40L) != 0) {

            this.createNetworkBtn.setOnClickListener(mCallback7);
            // Each setTextWatcher call attaches one watcher whose last argument writes the view's
            // text back into the view model. The OnTextChanged argument is filled only for the two
            // input fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createNetworkBtn, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createNetworkBtnandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createWifiBody, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createWifiBodyandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createWifiTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createWifiTitleandroidTextAttrChanged);
            // The password field's watcher validates through mCallback6 and also copies the text
            // into passphrase. A TextWatcher also fires on text set in code, so a setText below
            // that changes the content runs validation too.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback6, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEdittextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ssidEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback5, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ssidEdittextandroidTextAttrChanged);
            this.tvMoreInfo.setOnClickListener(mCallback4);
        }
        // The button, body and title texts and the toolbar state all come from the one state value
        // read under mask 0x64.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createNetworkBtn, viewModelState1CTA_Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createWifiBody, viewModelState1Description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createWifiTitle, viewModelState1SubTitle);
            this.toolbar.setToolbarState(viewModelStateToolbarState);
        }
        // setText skips content equal to what the field already shows, so rewriting a value that
        // came from this field's own inverse listener leaves it untouched.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdittext, viewModelPassphraseGet);
        }
        // Same rule for the network name field, driven by mask 0x68.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ssidEdittext, viewModelSsidGet);
        }
        // Runs the toolbar's pending bindings last, after setToolbarState has handed it the new
        // state.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel viewModel = mViewModel;



        // Source 2 is the network name field and 3 the password field. The new text is turned into
        // a String and passed to the matching validation method; the start, before and count
        // arguments are not used. With no view model, the change is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // callArg_0.toString()
                    java.lang.String.valueOf(callbackArg_0);
                    // viewModel.validateNetworkName(callArg_0.toString())
                    viewModel.validateNetworkName(((java.lang.String) (java.lang.String.valueOf(callbackArg_0))));
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // callArg_0.toString()
                    java.lang.String.valueOf(callbackArg_0);
                    // viewModel.validatePassword(callArg_0.toString())
                    viewModel.validatePassword(((java.lang.String) (java.lang.String.valueOf(callbackArg_0))));
                }
                break;
            }
        }
    }
    /**
     * Dispatches clicks by source id: 1 from tvMoreInfo goes to onMoreInfoClick, and 4 from
     * createNetworkBtn goes to onContinueClick. A click before a view model is set does nothing,
     * and any other id matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onMoreInfoClick()
                    viewModel.onMoreInfoClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.onContinueClick()
                    viewModel.onContinueClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.passphrase
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): viewModel.ssid
        flag 4 (0x10L): viewModel.createWiFiBtnEnabled
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
