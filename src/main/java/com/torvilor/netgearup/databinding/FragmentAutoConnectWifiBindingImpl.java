/*
 * Binds the auto-connect Wi-Fi onboarding layout to an AutoConnectWifiViewModel. The constructor
 * maps the inflated views, wraps the included toolbar binding and builds six click callbacks, then
 * invalidateAll schedules the first executeBindings pass. Setting the view model, or a change in
 * its state LiveData or in the toolbar, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then reads the current AutoConnectWifiState and pushes its texts, visibilities
 * and toolbar state into the views. Clicks come back through _internalCallbackOnClick, which
 * routes each callback id to a view model method, and every access to mDirtyFlags is synchronized
 * on this.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAutoConnectWifiBindingImpl extends FragmentAutoConnectWifiBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    /**
     * Slot table of 20 entries matching the bindings array; slot 0, the root layout, includes the
     * common toolbar layout, whose binding is placed at index 14.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {14},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding});
        // Views that have an id but no binding expressions, mapped to array indices 15 to 19 so
        // the base class can still expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.card_view_layout, 15);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.network_layout, 16);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.cv_choose_wifi, 17);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.cv_wifi_connected, 18);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.cl_wifi_connected, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Six click listeners, each an OnClickListener holding this binding and a source id from 1 to
     * 6; the numbers in the field names do not match those ids, see the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    /**
     * mapBindings walks the root's view tree and fills an array of 20 slots, using sIncludes and
     * sViewsWithIds for the included toolbar and the id-only views; the private constructor then
     * unpacks that array.
     */
    public FragmentAutoConnectWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentAutoConnectWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: field 0 is the toolbar binding and field 1
        // is the view model's state LiveData, matching the cases in onFieldChange. Each index is
        // cast to the view type the base class expects, so the index order here must agree with
        // sIncludes, sViewsWithIds and the layout.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.btnChooseNtw.setTag(null);
        this.clChooseWifi.setTag(null);
        this.copyPassword.setTag(null);
        this.cvNetwork.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryCta.setTag(null);
        this.secondaryBtn.setTag(null);
        this.title.setTag(null);
        // Registers the toolbar as a child binding, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.toolbar);
        this.tvChooseWifiDesc.setTag(null);
        this.tvChooseWifiDesc2.setTag(null);
        this.tvChooseWifiTitle.setTag(null);
        this.tvNetworkName.setTag(null);
        this.tvNetworkNameTitle.setTag(null);
        this.tvWifiConnectedTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback33 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 5);
        // Source ids and their targets: 1 on cvNetwork and 2 on copyPassword call
        // onCopyPwdCtaClicked, 3 on clChooseWifi and 4 on btnChooseNtw call chooseNetworkClicked,
        // 5 on secondaryBtn calls onSecondaryCtaClicked and 6 on primaryCta calls
        // onPrimaryCtaClicked; the views are wired in executeBindings.
        mCallback29 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 6);
        mCallback32 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 4);
        mCallback31 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 3);
        // Runs after the callbacks exist, because the first pass it schedules attaches them to the
        // views.
        invalidateAll();
    }

    /**
     * Sets only bit 0x8, the listener bit; because the 0xe mask in executeBindings includes 0x8,
     * this single bit also forces the state to be read again and every view refreshed. The toolbar
     * is invalidated separately so its own bindings rerun.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 37, the view model, is accepted; the cast throws ClassCastException for a
     * wrong type, null passes it and clears the view model, and any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the id of the viewModel variable
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 marks the view model as changed, notifyPropertyChanged(37) informs property
     * listeners, and requestRebind schedules executeBindings, which reads the state from the new
     * model.
     */
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Forwarded to the toolbar so both bindings observe LiveData with the same owner; LiveData
     * expressions are only observed once an owner has been set.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by local field id, 0 for the toolbar and 1 for the state LiveData; true tells the
     * base class a rebind is needed, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel.AutoConnectWifiState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding Toolbar, int fieldId) {
        // Only fieldId 0, the id meaning all properties changed, marks the toolbar dirty; any
        // other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel.AutoConnectWifiState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel.AutoConnectWifiState> viewModelState = null;
        com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel.AutoConnectWifiState state = null;
        // Defaults used when the view model or its state value is null: every text becomes null
        // and the three int visibilities stay 0, which is View.VISIBLE, so cvNetwork, secondaryBtn
        // and title are shown with no content.
        int secondaryBtnVisibilityState = 0;
        int networkCardViewVisibilityState = 0;
        android.text.Spanned stateChooseWifiTitle = null;
        android.text.Spanned stateChooseWifiDesc2 = null;
        android.text.Spanned stateNetworkNameDesc = null;
        android.text.Spanned stateTroubleshootingHeading = null;
        android.text.Spanned stateChooseWifiDesc = null;
        android.text.Spanned stateWifiConnectedTitle = null;
        android.text.Spanned stateNetworkNameTitle = null;
        com.torvilor.nhora.ui.ToolbarState stateToolbarState = null;
        int stateTroubleshootingHeadingVisibility = 0;

        // 0xe covers viewModel.state (0x2), viewModel (0x4) and the listener bit (0x8), while a
        // toolbar-only change (0x1) skips this block. Example: after setViewModel the flags are
        // 0x4, and 0x4 & 0xe = 0x4, so the state is read again.
        if ((dirtyFlags & 0xeL) != 0) {


            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Runs even when viewModelState is null, so the observed LiveData always follows the
            // current view model; its later changes return through onFieldChange with id 1.
            updateLiveDataRegistration(1, viewModelState);


            if (viewModelState != null) {
                // read state.value
                state = viewModelState.getValue();
            }


            if (state != null) {
                // read state.secondaryBtnVisibility
                secondaryBtnVisibilityState = state.getSecondaryBtnVisibility();
                // read state.chooseWifiTitle
                stateChooseWifiTitle = state.getChooseWifiTitle();
                // read state.networkNameDesc
                stateNetworkNameDesc = state.getNetworkNameDesc();
                // read state.chooseWifiDesc2
                stateChooseWifiDesc2 = state.getChooseWifiDesc2();
                // read state.networkNameTitle
                stateNetworkNameTitle = state.getNetworkNameTitle();
                // read state.troubleshootingHeading
                stateTroubleshootingHeading = state.getTroubleshootingHeading();
                // read state.chooseWifiDesc
                stateChooseWifiDesc = state.getChooseWifiDesc();
                // read state.networkCardViewVisibility
                networkCardViewVisibilityState = state.getNetworkCardViewVisibility();
                // read state.toolbarState
                stateToolbarState = state.getToolbarState();
                // read state.troubleshootingHeadingVisibility
                stateTroubleshootingHeadingVisibility = state.getTroubleshootingHeadingVisibility();
                // read state.wifiConnectedTitle
                stateWifiConnectedTitle = state.getWifiConnectedTitle();
            }
        }
        // Listeners are attached only on a pass that carries the 0x8 bit set by invalidateAll,
        // because the callback objects never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnChooseNtw.setOnClickListener(mCallback32);
            this.clChooseWifi.setOnClickListener(mCallback31);
            this.copyPassword.setOnClickListener(mCallback30);
            this.cvNetwork.setOnClickListener(mCallback29);
            this.primaryCta.setOnClickListener(mCallback34);
            this.secondaryBtn.setOnClickListener(mCallback33);
        }
        // Uses the same mask as the read block, so the views only receive values that were just
        // read.
        if ((dirtyFlags & 0xeL) != 0) {

            this.cvNetwork.setVisibility(networkCardViewVisibilityState);
            this.secondaryBtn.setVisibility(secondaryBtnVisibilityState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, stateTroubleshootingHeading);
            this.title.setVisibility(stateTroubleshootingHeadingVisibility);
            // Passes the state's toolbar state, or null when there is no state, to the included
            // binding, whose own pass runs through executeBindingsOn below.
            this.toolbar.setToolbarState(stateToolbarState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChooseWifiDesc, stateChooseWifiDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChooseWifiDesc2, stateChooseWifiDesc2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChooseWifiTitle, stateChooseWifiTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetworkName, stateNetworkNameDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNetworkNameTitle, stateNetworkNameTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWifiConnectedTitle, stateWifiConnectedTitle);
        }
        // Runs the toolbar's pending bindings on every pass, including a toolbar-only change that
        // set just bit 0x1.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Called by the OnClickListener objects with their source id. mViewModel is read once into
        // a local so the null check and the call see the same object; a click with no view model
        // does nothing, and an id outside 1 to 6 matches no case.
        switch(sourceId) {
            // Ids 1 and 2, from cvNetwork and copyPassword, both call onCopyPwdCtaClicked.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCopyPwdCtaClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCopyPwdCtaClicked();
                }
                break;
            }
            // Ids 3 and 4, from clChooseWifi and btnChooseNtw, both call chooseNetworkClicked.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.chooseNetworkClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.chooseNetworkClicked();
                }
                break;
            }
            // Id 5 comes from secondaryBtn.
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSecondaryCtaClicked();
                }
                break;
            }
            // Id 6 comes from primaryCta.
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPrimaryCtaClicked();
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
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
