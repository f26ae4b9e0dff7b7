/*
 * Binds the static IP setup screen to a view model. Four text fields push each edit into the view
 * model, two buttons pass their clicks to it, and four LiveData error strings plus a LiveData
 * state set the error text on four input layouts and the state of an included toolbar. Each change
 * is recorded as a bit in mDirtyFlags, either by setViewModel or by onFieldChange when an observed
 * LiveData or the toolbar reports a change. executeBindings later reads and clears those bits and
 * refreshes only the views whose bits are set. Listeners are built once in the constructor and
 * attached only when bit 0x80 is set, which invalidateAll does.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;

/**
 * Implements both callback listener interfaces so that every text and click callback comes back to
 * this one object, which tells the sources apart by the integer id each callback was created with.
 */
public class FragmentStaticIpNetworkBindingImpl extends FragmentStaticIpNetworkBinding implements com.torvilor.netgearup.generated.callback.OnTextChanged.Listener, com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout, the toolbar, which is placed in the root view (index 0)
     * and stored at binding slot 11.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots 12 to 14, so mapBindings can
     * still find them and store them in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count of 15 must match the 15 slots passed to mapBindings and the highest index read
        // in the private constructor, which is 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding_no_shadow"},
            new int[] {11},
            new int[] {R.layout.common_toolbar_view_binding_no_shadow});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.description, 13);
        sViewsWithIds.put(R.id.main_flow, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback17;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback19;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback16;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback18;

    /**
     * Walks the inflated view tree once and fills a 15-slot array with the root, the bound views,
     * the included toolbar binding and the id-mapped views, then hands that array to the private
     * constructor.
     */
    public FragmentStaticIpNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type in the order the parent constructor expects; a slot
     * that holds a view of a different type fails here with a ClassCastException.
     */
    private FragmentStaticIpNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields: id 0 is the toolbar and ids 1 to 5 are
        // the LiveData values that onFieldChange switches on.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (com.torvilor.nhora.ui.customviews.NtgrTextInputEditText) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (com.torvilor.nhora.ui.customviews.NtgrTextInputEditText) bindings[8]
            , (com.torvilor.nhora.ui.customviews.NtgrTextInputEditText) bindings[2]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[14]
            , (com.torvilor.nhora.ui.customviews.NtgrTextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) bindings[11]
            );
        // Clears the tags that were used to find these views while mapping, so the views keep no
        // binding marker in their tag.
        this.btnApply.setTag(null);
        this.buttonCancel.setTag(null);
        this.defaultGatewayEdittext.setTag(null);
        this.dnsServerEdittext.setTag(null);
        this.ipAddressEdittext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subnetMaskEdittext.setTag(null);
        this.textInputLayoutDefaultGateway.setTag(null);
        this.textInputLayoutDnsServer.setTag(null);
        this.textInputLayoutIpAddress.setTag(null);
        this.textInputLayoutSubnetMask.setTag(null);
        // Registers the toolbar as a child binding so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback17 = new com.torvilor.netgearup.generated.callback.OnTextChanged(this, 2);
        // Each callback object holds this binding and a source id from 1 to 6; the ids picked here
        // must match the case labels in the two _internalCallback methods, or an event would reach
        // the wrong view model method or none.
        mCallback21 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 6);
        mCallback19 = new com.torvilor.netgearup.generated.callback.OnTextChanged(this, 4);
        mCallback20 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 5);
        mCallback16 = new com.torvilor.netgearup.generated.callback.OnTextChanged(this, 1);
        mCallback18 = new com.torvilor.netgearup.generated.callback.OnTextChanged(this, 3);
        // Marks the first pass so the listeners get attached and every view model value is read
        // once the binding runs.
        invalidateAll();
    }

    /**
     * Sets only bit 0x80, which is the whole state that counts: every refresh mask in
     * executeBindings includes 0x80, so this one bit re-reads all values and also attaches the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The toolbar keeps its own dirty flags, so it has to be invalidated too, or its views
        // would keep stale values.
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if the included toolbar still has
     * a rebind pending.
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
     * Accepts only variable id 37, the same id that setViewModel announces; any other id leaves
     * the binding unchanged and returns false so the caller knows it was not used.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model before marking bit 0x40, so the rebind that follows reads this
     * view model and not the previous one.
     */
    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of all five refresh masks, so a new view model (or null) makes
            // every LiveData be fetched again and re-registered; a null view model clears all four
            // errors and passes a null toolbar state.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * The lifecycle owner is passed on to the toolbar so that its own LiveData bindings are
     * observed as well; LiveData is observed only while an owner is set.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object changes; the local field id chooses which dirty bit to set,
     * and a true result makes the framework schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel.StaticIPNetworksetupWifiState>) object, fieldId);
            case 2 :
                return onChangeViewModelShowDNSServerError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowStaticIpError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowSubnetMaskError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelShowDefaultGatewayError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with fieldId 0, meaning the whole object, sets a bit; any other field
     * id returns false and causes no rebind, which holds for all six handlers below.
     */
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel.StaticIPNetworksetupWifiState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDNSServerError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowDNSServerError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowStaticIpError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowStaticIpError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSubnetMaskError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowSubnetMaskError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDefaultGatewayError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowDefaultGatewayError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Refreshes views from the dirty bits taken in one snapshot; for example, if only
     * showStaticIpError changed, the bits are 0x8, so only the 0xc8 test passes and only the IP
     * address layout gets a new error.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock and does the view work outside it; a
        // change that arrives during this pass sets fresh bits and is handled in a later pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShowDNSServerErrorGetValue = null;
        com.torvilor.nhora.ui.ToolbarState viewModelStateGetValueToolbarState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelShowDNSServerError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelShowStaticIpError = null;
        com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel.StaticIPNetworksetupWifiState viewModelStateGetValue = null;
        java.lang.String viewModelShowStaticIpErrorGetValue = null;
        java.lang.String viewModelShowDefaultGatewayErrorGetValue = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel.StaticIPNetworksetupWifiState> viewModelState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelShowSubnetMaskError = null;
        java.lang.String viewModelShowSubnetMaskErrorGetValue = null;
        com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelShowDefaultGatewayError = null;

        // 0xff covers all eight bits; a toolbar-only change (0x1) passes this test but no inner
        // mask, so only executeBindingsOn at the end does any work.
        if ((dirtyFlags & 0xffL) != 0) {


            // Every mask joins one LiveData bit with 0x40 (new view model) and 0x80 (full
            // invalidate); for example, 0xc2 is 0x80 plus 0x40 plus 0x2 for the state LiveData.
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Moves the observer for local field 1 to the current state LiveData, dropping
                    // any earlier one, so a later value change calls onFieldChange with id 1; a
                    // null LiveData only removes the old observer.
                    updateLiveDataRegistration(1, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }
                    // Each read down the chain is guarded, so a missing view model, LiveData or
                    // value leaves the toolbar state null instead of throwing.
                    if (viewModelStateGetValue != null) {
                        // read viewModel.state.getValue().getToolbarState()
                        viewModelStateGetValueToolbarState = viewModelStateGetValue.getToolbarState();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDNSServerError
                        viewModelShowDNSServerError = viewModel.getShowDNSServerError();
                    }
                    updateLiveDataRegistration(2, viewModelShowDNSServerError);


                    if (viewModelShowDNSServerError != null) {
                        // read viewModel.showDNSServerError.getValue()
                        viewModelShowDNSServerErrorGetValue = viewModelShowDNSServerError.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showStaticIpError
                        viewModelShowStaticIpError = viewModel.getShowStaticIpError();
                    }
                    updateLiveDataRegistration(3, viewModelShowStaticIpError);


                    if (viewModelShowStaticIpError != null) {
                        // read viewModel.showStaticIpError.getValue()
                        viewModelShowStaticIpErrorGetValue = viewModelShowStaticIpError.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSubnetMaskError
                        viewModelShowSubnetMaskError = viewModel.getShowSubnetMaskError();
                    }
                    updateLiveDataRegistration(4, viewModelShowSubnetMaskError);


                    if (viewModelShowSubnetMaskError != null) {
                        // read viewModel.showSubnetMaskError.getValue()
                        viewModelShowSubnetMaskErrorGetValue = viewModelShowSubnetMaskError.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDefaultGatewayError
                        viewModelShowDefaultGatewayError = viewModel.getShowDefaultGatewayError();
                    }
                    updateLiveDataRegistration(5, viewModelShowDefaultGatewayError);


                    if (viewModelShowDefaultGatewayError != null) {
                        // read viewModel.showDefaultGatewayError.getValue()
                        viewModelShowDefaultGatewayErrorGetValue = viewModelShowDefaultGatewayError.getValue();
                    }
            }
        }
        // Runs only on a full invalidate, so the listeners are attached once and not again on
        // every value change; setViewModel alone never sets this bit.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnApply.setOnClickListener(mCallback21);
            this.buttonCancel.setOnClickListener(mCallback20);
            // Only the on-text-changed hook is given, so each edit sends the field's full current
            // text to the view model; the before and after hooks stay null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.defaultGatewayEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback18, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dnsServerEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback19, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ipAddressEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback16, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subnetMaskEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback17, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, null);
        }
        // A null error value, which comes from a missing view model, LiveData or value, is passed
        // to setError and clears any error shown on that layout.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.textInputLayoutDefaultGateway.setError(viewModelShowDefaultGatewayErrorGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.textInputLayoutDnsServer.setError(viewModelShowDNSServerErrorGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.textInputLayoutIpAddress.setError(viewModelShowStaticIpErrorGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.textInputLayoutSubnetMask.setError(viewModelShowSubnetMaskErrorGetValue);
        }
        // The toolbar state is pushed into the child binding here; executeBindingsOn then applies
        // it at once instead of waiting for a later pass.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.toolbar.setToolbarState(viewModelStateGetValueToolbarState);
        }
        // Runs any rebind the toolbar has pending right away, so it is kept in step with this
        // binding.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // Source ids 1 to 4 match the text watchers on the IP address, subnet mask, default
        // gateway and DNS server fields; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel viewModel1 = mViewModel;



                // The view model is read once into a local, so the null check and the call both
                // use the same object even if setViewModel runs in between.
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    // String.valueOf turns the CharSequence into a String; a null CharSequence
                    // would become the text "null".
                    viewModel1.updateIPAddressText(((java.lang.String.valueOf(callbackArg_0))));
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;
                // viewModel
                com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel viewModel2 = mViewModel;



                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {



                    viewModel2.updateSubnetMaskText(((java.lang.String.valueOf(callbackArg_0))));
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull3 = false;
                // viewModel
                com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel viewModel3 = mViewModel;



                viewModelJavaLangObjectNull3 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull3) {



                    viewModel3.updateDefaultGatewayText(((java.lang.String.valueOf(callbackArg_0))));
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull4 = false;
                // viewModel
                com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel viewModel4 = mViewModel;



                viewModelJavaLangObjectNull4 = (viewModel4) != (null);
                if (viewModelJavaLangObjectNull4) {



                    viewModel4.updateDnsText(((java.lang.String.valueOf(callbackArg_0))));
                }
                break;
            }
        }
    }
    /**
     * Source id 5 is the cancel button and 6 is the apply button; a click while no view model is
     * set is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel viewModel1 = mViewModel;



                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel1.handleCancelBtnClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;
                // viewModel
                com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel viewModel2 = mViewModel;



                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModel2.handleApplyBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.showDNSServerError
        flag 3 (0x8L): viewModel.showStaticIpError
        flag 4 (0x10L): viewModel.showSubnetMaskError
        flag 5 (0x20L): viewModel.showDefaultGatewayError
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
