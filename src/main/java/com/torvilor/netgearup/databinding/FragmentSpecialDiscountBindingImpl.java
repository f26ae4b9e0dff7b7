/*
 * Connects the special discount screen to its SpecialDiscountViewModel. It locates the views in
 * the inflated layout, observes the view model's state LiveData and copies its price, discount,
 * message and toolbar values into the views, and sends the two button clicks back to the view
 * model. Pending changes are kept as bits in mDirtyFlags, whose mapping is at the end of the
 * class. setViewModel, the change callbacks and invalidateAll set bits and request a rebind;
 * executeBindings later copies and clears them under the same lock and updates only what the bits
 * cover. The included toolbar binding is kept in step through invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindingsOn.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;

public class FragmentSpecialDiscountBindingImpl extends FragmentSpecialDiscountBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The included toolbar sits inside the root view at slot 0, and its binding takes slot 7
        // of the 14 slots, using layout common_toolbar_view_binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(
            0, new String[] {"common_toolbar_view_binding"},
            new int[] {7}, new int[] {R.layout.common_toolbar_view_binding});
        // Views that have ids but no expressions are mapped to slots 8 to 13. Slots 1 to 6 hold
        // the views with expressions, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lbl_thankyou, 8);
        sViewsWithIds.put(R.id.lbl_stay_protecetd, 9);
        sViewsWithIds.put(R.id.lyt_special_offer, 10);
        sViewsWithIds.put(R.id.tv_lbl_price, 11);
        sViewsWithIds.put(R.id.ic_illustration, 12);
        sViewsWithIds.put(R.id.tv_lbl_or, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Together with mCallback49, one of two click listeners built once in the constructor. This
     * one carries source id 1 and is set on btnContinue; mCallback49 carries id 2 and is set on
     * btnCancelNow.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    public FragmentSpecialDiscountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 14-slot array with the views and the toolbar
        // binding; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSpecialDiscountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 2 local fields to the base class: slot 0 is the toolbar binding and slot 1 the
        // view model's state LiveData, matching the cases in onFieldChange. The array indices line
        // up with the slots declared in sIncludes and sViewsWithIds.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.btnCancelNow.setTag(null);
        this.btnContinue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        this.tvAfterCost.setTag(null);
        this.tvBeforeCost.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvKeepSubscription.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        mCallback48 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Sets mDirtyFlags to exactly 0x8, replacing the all-ones value from the field
        // initializer. Because 0x8 lies inside the 0xe mask, the first executeBindings both
        // attaches the listeners and reads the state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any earlier bits; that is enough because
                // 0x8 on its own drives every update in executeBindings. The toolbar is
                // invalidated next so its own bindings rerun as well.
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
        // Pending work in the included toolbar counts too, so a caller sees changes waiting there
        // even when this binding's own flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the id of the viewModel variable
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.arincentive.cancelSubscription.SpecialDiscountViewModel) variable);
        }
        else {
            // Any other variable id is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvilor.nhora.arincentive.cancelSubscription.SpecialDiscountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside the 0xe mask, so a new view model makes the next pass reread the
            // state and rebind all text and toolbar values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner makes the toolbar's LiveData observation follow the same lifecycle
        // as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under; an unknown slot returns false,
        // reporting no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.arincentive.cancelSubscription.SpecialDiscountViewModel.CancelConfirmationState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding Toolbar, int fieldId) {
        // Only fieldId 0 marks the toolbar dirty. Bit 0x1 is outside the 0xe mask, so it does not
        // refresh this layout's own views; the toolbar is rebound through executeBindingsOn
        // instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.arincentive.cancelSubscription.SpecialDiscountViewModel.CancelConfirmationState> ViewModelState, int fieldId) {
        // Sets 0x2 for fieldId 0. Because 0x2 is inside the 0xe mask, the next pass rereads the
        // state value.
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
        // Flags are copied and cleared under the lock, so a change that lands while this method
        // runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.arincentive.cancelSubscription.SpecialDiscountViewModel viewModel = mViewModel;
        java.lang.String viewModelStatePriceAfterDiscounting = null;
        com.torvilor.nhora.ui.ToolbarState viewModelStateToolbarState = null;
        java.lang.String viewModelStateCostPerYear = null;
        java.lang.String viewModelStateDiscount = null;
        android.text.Spanned tvKeepSubscriptionAndroidStringViewModelStateMessageDisplay = null;

            // 0xe covers the state (0x2), the view model (0x4) and the initial pass (0x8); a
            // toolbar-only change (0x1) skips this block. Example: after setViewModel, dirtyFlags
            // is 0x4, and 0x4 & 0xe is nonzero, so the state is read.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.state
                    androidx.lifecycle.LiveData<com.torvilor.nhora.arincentive.cancelSubscription.SpecialDiscountViewModel.CancelConfirmationState> viewModelState = null;
                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Runs even when viewModelState is null, so slot 1 follows whichever view
                    // model is current, including none.
                    updateLiveDataRegistration(1, viewModelState);


                    // read viewModel.state.getValue()
                    com.torvilor.nhora.arincentive.cancelSubscription.SpecialDiscountViewModel.CancelConfirmationState viewModelStateGetValue = null;
                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }

                    java.lang.Object viewModelStateFuturePriceText = null;
                    java.lang.String viewModelStatePrice = null;
                    java.lang.String viewModelStateCost = null;
                    java.lang.String viewModelStateMessageDisplay = null;
                    // Without a state value every getter read is skipped, and the toolbar state
                    // stays null.
                    if ((viewModelStateGetValue) != (null)) {
                        // read viewModel.state.getValue().getFuturePriceText()
                        viewModelStateFuturePriceText = viewModelStateGetValue.getFuturePriceText();
                        // read viewModel.state.getValue().getCouponCodeText()
                        viewModelStatePrice = viewModelStateGetValue.getCouponCodeText();
                        // read viewModel.state.getValue().getCost()
                        viewModelStateCost = viewModelStateGetValue.getCost();
                        // read viewModel.state.getValue().getContentText()
                        viewModelStateMessageDisplay = viewModelStateGetValue.getContentText();
                        // read viewModel.state.getValue().getToolbarState()
                        viewModelStateToolbarState = viewModelStateGetValue.getToolbarState();
                    }

                    // read String.valueOf(viewModel.state.getValue().getFuturePriceText())
                    viewModelStatePriceAfterDiscounting = java.lang.String.valueOf(viewModelStateFuturePriceText);
                    // read String.valueOf(viewModel.state.getValue().getCouponCodeText())
                    viewModelStateDiscount = java.lang.String.valueOf(viewModelStatePrice);
                    // read (viewModel.state.getValue().getCost()) + (" ")
                    java.lang.String viewModelStateCostViewModelStateGetValueGetCostJavaLangString = (viewModelStateCost) + (" ");
                    // read android.text.Html.fromHtml(viewModel.state.getValue().getContentText())
                    tvKeepSubscriptionAndroidStringViewModelStateMessageDisplay = android.text.Html.fromHtml(viewModelStateMessageDisplay);
                    // read ((viewModel.state.getValue().getCost()) + (" ")) + (tvBeforeCost.getResources().getString(R.string.per_year))
                    viewModelStateCostPerYear = (viewModelStateCostViewModelStateGetValueGetCostJavaLangString) + (tvBeforeCost.getResources().getString(R.string.per_year));
            }
            // The listeners are attached only on the 0x8 pass that follows invalidateAll. They are
            // final fields, so later passes have nothing to reattach.
            if ((dirtyFlags & 0x8L) != 0) {

                this.btnCancelNow.setOnClickListener(mCallback49);
                this.btnContinue.setOnClickListener(mCallback48);
            }
            // Uses the same 0xe mask as the read block, so each value written here was computed
            // earlier in this same pass.
            if ((dirtyFlags & 0xeL) != 0) {

                this.toolbar.setToolbarState(viewModelStateToolbarState);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAfterCost, viewModelStatePriceAfterDiscounting);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBeforeCost, viewModelStateCostPerYear);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiscount, viewModelStateDiscount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKeepSubscription, tvKeepSubscriptionAndroidStringViewModelStateMessageDisplay);
            }
        // Runs the toolbar's pending bindings on every pass, including right after its toolbar
        // state was set above.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.torvilor.nhora.arincentive.cancelSubscription.SpecialDiscountViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id each listener was built with: 1 is btnContinue and 2 is btnCancelNow.
        // The view model is read once into a local and checked for null, so a click with no view
        // model does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPrimaryCtaClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSecondaryCtaClicked();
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
