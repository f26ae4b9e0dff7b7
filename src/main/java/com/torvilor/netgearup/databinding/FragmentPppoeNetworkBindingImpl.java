/*
 * Binds the PPPoE setup screen's views to a PPOENetworkSetupViewModel in both directions. Typing
 * in the username and password fields and clicking cancel or apply call into the view model. The
 * view model's showUsernameError and state LiveData set the username layout's error, the username
 * text and the included toolbar's state. Change notifications from onFieldChange, setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object lock, re-reads just the expressions whose masks overlap them
 * and applies the results. The included toolbar binding is invalidated, given the lifecycle owner
 * and executed together with this binding.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.generated.callback.OnClickListener;
import com.torvilor.netgearup.generated.callback.OnTextChanged;

/**
 * Implementing both listener interfaces lets the OnTextChanged and OnClickListener adapters built
 * in the constructor call back into _internalCallbackOnTextChanged and _internalCallbackOnClick,
 * passing the source id they were created with.
 */
public class FragmentPppoeNetworkBindingImpl extends FragmentPppoeNetworkBinding implements OnTextChanged.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 11 binding slots; the root layout (slot 0) includes the toolbar layout,
        // whose binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding_no_shadow"},
            new int[] {6},
            new int[] {R.layout.common_toolbar_view_binding_no_shadow});
        // Views that have ids but no expressions take slots 7 to 10, which the constructor casts
        // to the title, description, password layout and flow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.text_input_layout_password, 9);
        sViewsWithIds.put(R.id.main_flow, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback79;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;

    /**
     * mapBindings walks the root's view tree and fills an 11-element array at the slot indexes
     * declared in the static block.
     */
    public FragmentPppoeNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPppoeNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching localFieldId 0 to 2 in
        // onFieldChange: showUsernameError, toolbar and state.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[10]
            , (com.torvilor.nhora.ui.customviews.NtgrTextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) bindings[6]
            , (com.torvilor.nhora.ui.customviews.NtgrTextInputEditText) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.btnApply.setTag(null);
        this.buttonCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordEdittext.setTag(null);
        this.textInputLayoutUsername.setTag(null);
        // Attaches the toolbar as a child of this binding, so it is driven from here.
        setContainedBinding(this.toolbar);
        this.usernameEdittext.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new OnTextChanged(this, 2);
        mCallback80 = new OnClickListener(this, 3);
        mCallback78 = new OnTextChanged(this, 1);
        mCallback81 = new OnClickListener(this, 4);
        // Sets the full-invalidation bit, so the first executeBindings attaches the listeners and
        // reads every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only flag 4 (0x10). That bit lies in every mask
                // executeBindings tests (0x1d, 0x19, 0x1c, 0x10), so everything is recomputed; for
                // example 0x10 & 0x19 = 0x10, which is not 0.
                mDirtyFlags = 0x10L;
        }
        // The toolbar's bindings run from this binding's executeBindings, so it is invalidated as
        // well.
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
        // A pass is still pending while the child toolbar has unexecuted bindings, even when this
        // binding's own flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the variable id for viewModel. Any other id is refused with false, so the caller
        // knows the variable is not bound here.
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.checkInternet.ppoe.PPOENetworkSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.checkInternet.ppoe.PPOENetworkSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in both masks 0x19 and 0x1c, so the next pass re-reads
            // showUsernameError and state from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData observers need a lifecycle owner, so the toolbar gets the same owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 for showUsernameError, 2
        // for state) or the toolbar's slot 1. Returning true marks the binding dirty; unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowUsernameError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.checkInternet.ppoe.PPOENetworkSetupViewModel.PPOENetworkSetupWifiState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowUsernameError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowUsernameError, int fieldId) {
        // Only fieldId 0, meaning the whole observed object changed, sets the bit; other field ids
        // are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.checkInternet.ppoe.PPOENetworkSetupViewModel.PPOENetworkSetupWifiState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock means changes that arrive during this pass
        // set fresh bits for another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingExpressionStringRawViewModelShowUsernameErrorGetValue = null;
        com.torvilor.nhora.onboarding.checkInternet.ppoe.PPOENetworkSetupViewModel viewModel = mViewModel;
        java.lang.String androidXDatabindingExpressionStringUserNameText = null;
        com.torvilor.nhora.ui.ToolbarState androidXDatabindingExpressionStringState1ToolbarState = null;
        androidx.lifecycle.LiveData<java.lang.String> androidXDatabindingExpressionStringViewModelShowUsernameError = null;
        com.torvilor.nhora.onboarding.checkInternet.ppoe.PPOENetworkSetupViewModel.PPOENetworkSetupWifiState androidXDatabindingExpressionStringState1 = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.checkInternet.ppoe.PPOENetworkSetupViewModel.PPOENetworkSetupWifiState> androidXDatabindingExpressionStringViewModelState = null;

        // 0x1d covers bits 0, 2, 3 and 4 (error LiveData, state LiveData, viewModel, full
        // invalidation). A toolbar-only change (0x2) skips all view model reads.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x19 covers bits 0, 3 and 4: the error LiveData itself, a new view model, or full
            // invalidation.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showUsernameError
                        androidXDatabindingExpressionStringViewModelShowUsernameError = viewModel.getShowUsernameError();
                    }
                    // Called even when the LiveData is null, so slot 0 always follows whatever the
                    // current view model returns.
                    updateLiveDataRegistration(0, androidXDatabindingExpressionStringViewModelShowUsernameError);


                    if (androidXDatabindingExpressionStringViewModelShowUsernameError != null) {
                        // read viewModel.showUsernameError.getValue()
                        androidXDatabindingExpressionStringRawViewModelShowUsernameErrorGetValue = androidXDatabindingExpressionStringViewModelShowUsernameError.getValue();
                    }
            }
            // 0x1c covers bits 2, 3 and 4: the state LiveData, a new view model, or full
            // invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        androidXDatabindingExpressionStringViewModelState = viewModel.getState();
                    }
                    // Slot 2 is re-registered on the same terms as slot 0, keeping the observer on
                    // the current model's state.
                    updateLiveDataRegistration(2, androidXDatabindingExpressionStringViewModelState);


                    if (androidXDatabindingExpressionStringViewModelState != null) {
                        // read viewModel.state.getValue()
                        androidXDatabindingExpressionStringState1 = androidXDatabindingExpressionStringViewModelState.getValue();
                    }

                // When state or its value is null, the username text and toolbar state stay null
                // and are still applied below.
                if (androidXDatabindingExpressionStringState1 != null) {
                    // read viewModel.state.getValue().userNameText
                    androidXDatabindingExpressionStringUserNameText = androidXDatabindingExpressionStringState1.getUserNameText();
                    // read viewModel.state.getValue().toolbarState
                    androidXDatabindingExpressionStringState1ToolbarState = androidXDatabindingExpressionStringState1.getToolbarState();
                }
            }
        }
        // Listeners are attached only on full invalidation. The callbacks read mViewModel at event
        // time, so replacing the view model needs no rewiring.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnApply.setOnClickListener(mCallback81);
            this.buttonCancel.setOnClickListener(mCallback80);
            // Only the on-text-changed hook is set; the password text is reported to the view
            // model but never written back from it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback79, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx. databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback78, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx. databinding.InverseBindingListener)null);
        }
        // The error is applied even when null, which clears any error shown before.
        if ((dirtyFlags & 0x19L) != 0) {

            this.textInputLayoutUsername.setError(androidXDatabindingExpressionStringRawViewModelShowUsernameErrorGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The toolbar state is set before executeBindingsOn(toolbar), so the toolbar's pass
            // below sees the new value.
            this.toolbar.setToolbarState(androidXDatabindingExpressionStringState1ToolbarState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameEdittext, androidXDatabindingExpressionStringUserNameText);
        }
        // Runs the toolbar's pending bindings on every pass, including passes where none of this
        // binding's own masks matched.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        com.torvilor.nhora.onboarding.checkInternet.ppoe.PPOENetworkSetupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNonNull = false;



        // mViewModel is copied to a local so the null check and the call use the same instance.
        // Source 2 is the password field and 1 the username field. String.valueOf turns a null
        // CharSequence into "null". Events that arrive while no view model is set are dropped.
        switch (sourceId) {
            case (2): {
                {
                    viewModelNonNull = (viewModel!=null);
                    if (viewModelNonNull) {


                        viewModel.updatePasswordText(java.lang.String.valueOf(callbackArg_0));
                    }
                }
                break;
            }
            case (1): {
                {
                    viewModelNonNull = (viewModel!=null);
                    if (viewModelNonNull) {


                        viewModel.updateUsernameText(java.lang.String.valueOf(callbackArg_0));
                    }
                }
                break;
            }
        }
    }
    /**
     * Source 3 is the cancel button and 4 the apply button, as wired in executeBindings. The view
     * model is copied to a local once and checked for null before each call.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.torvilor.nhora.onboarding.checkInternet.ppoe.PPOENetworkSetupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch (sourceId) {
            case (3): {
                {
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModel.handleCancelBtnClick();
                    }
                }
                break;
            }
            case (4): {
                {
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModel.handleApplyBtnClick();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showUsernameError
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
