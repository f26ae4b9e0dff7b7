/*
 * Connects a screen layout to a ChooseReasonViewModel. It maps the inflated views and an included
 * toolbar binding into fields, observes three LiveData values of the view model, and pushes their
 * values into the continue button, the other-reason input layout, two text views and the toolbar.
 * Changes arrive through onFieldChange or setViewModel, which set bits in mDirtyFlags and request
 * a rebind; executeBindings later snapshots those bits and updates only the views whose group of
 * bits is set. Every read and write of mDirtyFlags here synchronizes on this. A click on the
 * continue button is routed back through _internalCallbackOnClick to the view model.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing Listener lets the single click callback built in the constructor call back into
 * _internalCallbackOnClick.
 */
public class FragmentChooseReasonBindingImpl extends FragmentChooseReasonBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots: slot 0 is the root, whose included toolbar layout puts its binding in
        // slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {5},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding});
        // Views found by resource id take slots 6 to 9; slots 1 to 4, in neither table, are the
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.scroll_view, 6);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.title, 7);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.rg_reasons, 8);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.other_reason, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Assigned in every constructor run; the same instance is set on the continue button whenever
     * flag 0x20 is dirty.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback59;

    public FragmentChooseReasonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 10-element array using sIncludes and
        // sViewsWithIds before the private constructor casts the entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChooseReasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observable slots: toolbar at 0 and the view model's three LiveData values
        // at 1 to 3, matching the cases in onFieldChange. Each cast assumes the layout puts a view
        // of that type at that slot, otherwise ClassCastException is thrown.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.ScrollView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Views located by binding tag get the tag cleared once mapped; the root is tagged with
        // this binding by setRootTag below.
        this.btnContinue.setTag(null);
        this.inputLayoutOtherReason.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the toolbar binding a child, so rebinds it requests are handled through this
        // binding.
        setContainedBinding(this.toolbar);
        this.tvOtherReasonCount.setTag(null);
        this.tvSubHeading.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first binding pass attaches the click listener and
        // evaluates all three LiveData groups.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x20 alone suffices because every update mask in
                // executeBindings (0x32, 0x34, 0x38) and the listener check contain it, so all
                // views are rewritten.
                mDirtyFlags = 0x20L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own dirty bit is set or the included toolbar still has unapplied
     * changes.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 37, the view model, is accepted; other ids return false so the caller
        // knows the variable does not belong to this layout. A non-null value of another type
        // makes the cast throw ClassCastException.
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.arincentive.cancelSubscription.ChooseReasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.arincentive.cancelSubscription.ChooseReasonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x10 is in all three update masks, so a new view model makes every LiveData be
            // read again and re-registered at slots 1 to 3, replacing observation of the old
            // model's values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so LiveData observed by both bindings follows one
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to setContainedBinding or updateLiveDataRegistration;
        // unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelOtherReasonTextViewVisibility((com.torvilor.nhora.util.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.arincentive.cancelSubscription.ChooseReasonViewModel.ChooseReasonState>) object, fieldId);
            case 3 :
                return onChangeViewModelContinueCTAEnable((com.torvilor.nhora.util.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding Toolbar, int fieldId) {
        // fieldId 0 means the whole observed object changed; returning true asks for a rebind,
        // while other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherReasonTextViewVisibility(com.torvilor.nhora.util.SingleLiveEvent<java.lang.Boolean> ViewModelOtherReasonTextViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is tested only by the visibility mask 0x32.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.arincentive.cancelSubscription.ChooseReasonViewModel.ChooseReasonState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is tested only by the state mask 0x34.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContinueCTAEnable(com.torvilor.nhora.util.SingleLiveEvent<java.lang.Boolean> ViewModelContinueCTAEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is tested only by the continue-button mask 0x38.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change arriving during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.ui.ToolbarState viewModelStateToolbarState = null;
        android.text.SpannableString viewModelStateDescriptionLabel = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.arincentive.cancelSubscription.ChooseReasonViewModel.ChooseReasonState> viewModelState = null;
        java.lang.String viewModelStateOtherReasonCountLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOtherReasonTextViewVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContinueCTAEnable = null;
        boolean viewModelOtherReasonTextViewVisibilityViewModelStateInvisible = false;
        com.torvilor.nhora.arincentive.cancelSubscription.ChooseReasonViewModel viewModel = mViewModel;
        int viewModelOtherReasonTextViewVisibilityViewModelStateVisibleViewVISIBLEViewGONE = 0;
        com.torvilor.nhora.arincentive.cancelSubscription.ChooseReasonViewModel.ChooseReasonState viewModelStateGetValue = null;
        boolean javaLangBooleanFalseViewModelOtherReasonTextViewVisibilityGetValue = false;
        java.lang.Boolean viewModelOtherReasonTextViewVisibilityGetValue = null;
        java.lang.Boolean viewModelContinueCTAEnableGetValue = null;
        boolean viewModelOtherReasonTextViewVisibilityGetValueViewModelOtherReasonTextViewVisibilityGetValueJavaLangBooleanFalseJavaLangBooleanFalse = false;

        // 0x3e covers flags 1 to 5, so a toolbar-only change (0x1) skips every view model read.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x32 means the view model was replaced (0x10), everything was invalidated (0x20) or
            // the visibility LiveData changed (0x2).
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otherReasonTextViewVisibility
                        viewModelOtherReasonTextViewVisibility = viewModel.getOtherReasonTextViewVisibility();
                    }
                    // Registration happens even when the LiveData is null, which drops any earlier
                    // observation in slot 1.
                    updateLiveDataRegistration(1, viewModelOtherReasonTextViewVisibility);


                    if (viewModelOtherReasonTextViewVisibility != null) {
                        // read viewModel.otherReasonTextViewVisibility.getValue()
                        viewModelOtherReasonTextViewVisibilityGetValue = viewModelOtherReasonTextViewVisibility.getValue();
                    }


                    // read ViewModel.otherReasonTextViewVisibility.getValue().booleanValue()
                    viewModelOtherReasonTextViewVisibilityGetValueViewModelOtherReasonTextViewVisibilityGetValueJavaLangBooleanFalseJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOtherReasonTextViewVisibilityGetValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelOtherReasonTextViewVisibilityGetValueViewModelOtherReasonTextViewVisibilityGetValueJavaLangBooleanFalseJavaLangBooleanFalse) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // safeUnbox turns null into false, so a missing view model or an unset value gives
                // GONE; only an explicit true gives VISIBLE.
                javaLangBooleanFalseViewModelOtherReasonTextViewVisibilityGetValue = viewModelOtherReasonTextViewVisibilityGetValueViewModelOtherReasonTextViewVisibilityGetValueJavaLangBooleanFalseJavaLangBooleanFalse ? true : false;
                    // read ViewModel.otherReasonTextViewVisibility.getValue().booleanValue() ? View.VISIBLE : View.GONE
                    viewModelOtherReasonTextViewVisibilityViewModelStateVisibleViewVISIBLEViewGONE = javaLangBooleanFalseViewModelOtherReasonTextViewVisibilityGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }


            // 0x34 means view model replaced, full invalidate, or a new state value.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    updateLiveDataRegistration(2, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }


                    // With no state value yet, all three labels stay null and the views below are
                    // set from null.
                    if (viewModelStateGetValue != null) {
                        // read viewModel.state.getValue().descriptionLabel
                        viewModelStateDescriptionLabel = viewModelStateGetValue.getDescriptionLabel();
                        // read viewModel.state.getValue().otherReasonCountLabel
                        viewModelStateOtherReasonCountLabel = viewModelStateGetValue.getOtherReasonCountLabel();
                        // read viewModel.state.getValue().toolbarState
                        viewModelStateToolbarState = viewModelStateGetValue.getToolbarState();
                    }
            }


            // 0x38 means view model replaced, full invalidate, or a new continueCTAEnable value.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continueCTAEnable
                        viewModelContinueCTAEnable = viewModel.getContinueCTAEnable();
                    }
                    updateLiveDataRegistration(3, viewModelContinueCTAEnable);


                    if (viewModelContinueCTAEnable != null) {
                        // read viewModel.continueCTAEnable.getValue()
                        viewModelContinueCTAEnableGetValue = viewModelContinueCTAEnable.getValue();
                    }


                    // read ViewModel.continueCTAEnable.getValue().booleanValue()
                    viewModelOtherReasonTextViewVisibilityViewModelStateInvisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelContinueCTAEnableGetValue);
            }
        }
        // A null or missing continueCTAEnable unboxes to false, so the button is disabled.
        if ((dirtyFlags & 0x38L) != 0) {

            this.btnContinue.setEnabled(viewModelOtherReasonTextViewVisibilityViewModelStateInvisible);
        }
        // The listener object never changes, so it is set only on a full-invalidate pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnContinue.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.inputLayoutOtherReason.setVisibility(viewModelOtherReasonTextViewVisibilityViewModelStateVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Toolbar state and both texts come from the same state snapshot, so they always
            // change together.
            this.toolbar.setToolbarState(viewModelStateToolbarState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOtherReasonCount, viewModelStateOtherReasonCountLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubHeading, viewModelStateDescriptionLabel);
        }
        // Runs the toolbar's pending bindings after its state was set above, so the new toolbar
        // state shows in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }
    /**
     * sourceId is not checked since mCallback59, created with id 1, is the only callback. The view
     * model is read once into a local so a concurrent setViewModel cannot make it null between the
     * check and the call; with no view model the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.torvilor.nhora.arincentive.cancelSubscription.ChooseReasonViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onPrimaryCtaClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.otherReasonTextViewVisibility
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): viewModel.continueCTAEnable
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.otherReasonTextViewVisibility.getValue().booleanValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.otherReasonTextViewVisibility.getValue().booleanValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
