/*
 * Connects the armor subscription detail layout to its view model: it finds the layout's views by
 * index, keeps them in fields, and rewrites texts, visibilities and the toolbar state whenever the
 * model's state LiveData or its showPrimaryCTA event changes. A long bit mask, mDirtyFlags,
 * records what is stale: 0x1 state, 0x2 showPrimaryCTA, 0x4 toolbar, 0x8 view model, 0x10
 * everything. Setters and LiveData callbacks set bits and request a rebind, and executeBindings
 * takes and clears the mask under the lock, updates only the views whose bits are set, and then
 * runs the included toolbar binding. A click on the bottom CTA comes back through
 * _internalCallbackOnClick and calls the model's onCancelCTAClicked.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;

/**
 * Implementing the generated Listener lets the shared OnClickListener class route clicks, tagged
 * with a source id, into _internalCallbackOnClick.
 */
public class FragmentArmorSubscriptionDetailPageBindingImpl extends FragmentArmorSubscriptionDetailPageBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    /**
     * Describes included layouts by slot in the 30-entry bindings array, so mapBindings can build
     * their child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots for views that carry no binding expression and so are
     * located by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 30 slots; the view at slot 0 (the root) contains the common
        // toolbar layout, whose binding is placed at slot 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {16},
            new int[] {R.layout.common_toolbar_view_binding});
        // Slots 17 to 29 belong to views found by id; slots 0 to 15 hold views with expressions,
        // which data binding finds by their generated tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 17);
        sViewsWithIds.put(R.id.img_sub1, 18);
        sViewsWithIds.put(R.id.img_stop_hackers_stealing, 19);
        sViewsWithIds.put(R.id.stop_hackers_from_stealing, 20);
        sViewsWithIds.put(R.id.img_protects, 21);
        sViewsWithIds.put(R.id.protects_all_your_home_connected_devices, 22);
        sViewsWithIds.put(R.id.img_scan, 23);
        sViewsWithIds.put(R.id.scans_your_connected_devices, 24);
        sViewsWithIds.put(R.id.txt_hint_next_billing_date, 25);
        sViewsWithIds.put(R.id.view_line, 26);
        sViewsWithIds.put(R.id.txt_hint_next_billing_amount, 27);
        sViewsWithIds.put(R.id.view_strike_through, 28);
        sViewsWithIds.put(R.id.img_info_icon, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image at slot 15 whose visibility follows the state's showRightArrow; it has no public
     * field.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    /**
     * The only click listener here, created with source id 1 and attached to bottomCta.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback64;

    public FragmentArmorSubscriptionDetailPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the 30-slot array, using sIncludes and
        // sViewsWithIds to decide which slot each view or included binding goes into.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentArmorSubscriptionDetailPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the observers at slots 0 (state LiveData), 1 (showPrimaryCTA) and
        // 2 (toolbar), matching the cases in onFieldChange; the array indexes line up with the
        // superclass's parameter order.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.ScrollView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            );
        // Clears the generated lookup tags now that each tagged view is held in a field, so the
        // views' tags are left free.
        this.autoRenewOffCase.setTag(null);
        this.bottomCta.setTag(null);
        this.bulletsPointTitle.setTag(null);
        this.eligibleAndEnrolledCase.setTag(null);
        this.infoText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.subTitle.setTag(null);
        this.subscriptionDetailBoxDescription.setTag(null);
        this.subscriptionDetailBoxTitle.setTag(null);
        this.title.setTag(null);
        // Registers the included toolbar binding as contained in this one so its rebinds are
        // scheduled together with this binding's.
        setContainedBinding(this.toolbar);
        this.txtAfterDiscountPrice.setTag(null);
        this.txtCouponCode.setTag(null);
        this.txtCta.setTag(null);
        this.txtNextBillingAmount.setTag(null);
        this.txtNextBillingDate.setTag(null);
        // Links the root view to this binding, so the bind factories can return this instance for
        // the same root.
        setRootTag(root);
        // listeners
        mCallback64 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Called after mCallback64 exists, so the first executeBindings sees bit 0x10 and attaches
        // the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 falls inside every mask that executeBindings tests
                // (0x1b, 0x19, 0x1a, 0x10), so the next pass recomputes and rewrites every bound
                // view.
                mDirtyFlags = 0x10L;
        }
        // Also marks the toolbar binding fully stale, so both are redrawn together.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set means a rebind is pending; otherwise the answer depends on the included
            // toolbar binding.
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
        // 37 is the id this class also passes to notifyPropertyChanged for the view model; any
        // other id returns false so the caller knows the layout has no such variable.
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.arincentive.ArmorSubscriptionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.arincentive.ArmorSubscriptionDetailViewModel ViewModel) {
        // The field is written outside the lock; only the dirty-bit update below is synchronized.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies inside both 0x19 and 0x1a, so a new model causes the state and
            // showPrimaryCTA values to be re-read from it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData-backed expressions only receive updates while a lifecycle owner is set, so the
        // owner is forwarded to the toolbar binding as well.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration (0 or 1) or the toolbar
        // slot (2); returning true tells the superclass to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.arincentive.ArmorSubscriptionDetailViewModel.ArmorSubscriptionDetailState>) object, fieldId);
            case 1 :
                return onChangeViewModelShowPrimaryCTA((com.torvilor.nhora.util.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.arincentive.ArmorSubscriptionDetailViewModel.ArmorSubscriptionDetailState> ViewModelState, int fieldId) {
        // LiveData observers report changes with BR._all, so only that id marks the state stale.
        if (fieldId == com.torvilor.netgearup.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPrimaryCTA(com.torvilor.nhora.util.SingleLiveEvent<java.lang.Boolean> ViewModelShowPrimaryCTA, int fieldId) {
        if (fieldId == com.torvilor.netgearup.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding Toolbar, int fieldId) {
        if (fieldId == com.torvilor.netgearup.BR._all) {
            synchronized(this) {
                    // Sets bit 0x4 for any change reported by the toolbar binding.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the mask and zeroing it under the lock means a change that arrives while views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so a concurrent setViewModel cannot switch models halfway through
        // the pass.
        com.torvilor.nhora.arincentive.ArmorSubscriptionDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.torvilor.nhora.arincentive.ArmorSubscriptionDetailViewModel.ArmorSubscriptionDetailState> viewModelState = null;
        com.torvilor.nhora.arincentive.ArmorSubscriptionDetailViewModel.ArmorSubscriptionDetailState viewModelStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPrimaryCTA = null;
        boolean viewModelShowPrimaryCTAGetValue = false;
        boolean eligibleEnrolled = false;
        boolean autoRenew = false;
        boolean showRightArrow = false;
        java.lang.String afterDiscountPrice = null;
        android.text.Spanned subsDetailBoxDescription = null;
        java.lang.String title = null;
        java.lang.String years = null;
        java.lang.Object description = null;
        java.lang.String subsDetailBoxTitle = null;
        java.lang.String bulletsPointTitle = null;
        java.lang.String couponCodeText = null;
        java.lang.String bottomCTAText = null;
        java.lang.String nextBillingAmount = null;
        com.torvilor.nhora.ui.ToolbarState toolbarState = null;
        java.lang.String nextBillingDate = null;
        int autoRenewVisibility = 0;
        int eligibleEnrolledVisibility = 0;
        int showRightArrowVisibility = 0;
        int showPrimaryCTAVisibility = 0;

        // 0x1b is 0x1 | 0x2 | 0x8 | 0x10: state, CTA event, model or full invalidation.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 is state, model or full invalidation, which are the cases where the state
            // values must be re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Observes the state LiveData at slot 0, replacing any previous one; when the
                    // model is null this gets null and the old observation ends.
                    updateLiveDataRegistration(0, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }


                    // If the state has no value yet, every local keeps its default: texts null,
                    // flags false, so the groups are GONE and the arrow is INVISIBLE.
                    if (viewModelStateGetValue != null) {
                        afterDiscountPrice = viewModelStateGetValue.getAfterDiscountPrice();
                        subsDetailBoxDescription = viewModelStateGetValue.getSubsDetailBoxDescription();
                        title = viewModelStateGetValue.getTitle();
                        eligibleEnrolled = viewModelStateGetValue.getEligibleEnrolled();
                        autoRenew = viewModelStateGetValue.getAutoRenew();
                        years = viewModelStateGetValue.getYears();
                        description = viewModelStateGetValue.getDescription();
                        showRightArrow = viewModelStateGetValue.getShowRightArrow();
                        subsDetailBoxTitle = viewModelStateGetValue.getSubsDetailBoxTitle();
                        bulletsPointTitle = viewModelStateGetValue.getBulletsPointTitle();
                        couponCodeText = viewModelStateGetValue.getCouponCodeText();
                        bottomCTAText = viewModelStateGetValue.getBottomCTAText();
                        nextBillingAmount = viewModelStateGetValue.getNextBillingAmount();
                        toolbarState = viewModelStateGetValue.getToolbarState();
                        nextBillingDate = viewModelStateGetValue.getNextBillingDate();
                    }
                // Records in the local copy which branch each flag took: 0x1000 or 0x800 for
                // eligibleEnrolled, 0x40 or 0x20 for autoRenew, 0x400 or 0x200 for showRightArrow.
                if ((dirtyFlags & 0x19L) != 0) {
                    if(eligibleEnrolled) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if(autoRenew) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if(showRightArrow) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.state.getValue().eligibleEnrolled ? View.VISIBLE : View.GONE
                    eligibleEnrolledVisibility = ((eligibleEnrolled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.state.getValue().autoRenew ? View.VISIBLE : View.GONE
                    autoRenewVisibility = ((autoRenew) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.state.getValue().showRightArrow ? View.VISIBLE : View.INVISIBLE
                    showRightArrowVisibility = ((showRightArrow) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x1a is the CTA event, model or full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPrimaryCTA
                        viewModelShowPrimaryCTA = viewModel.getShowPrimaryCTA();
                    }
                    // Observes the showPrimaryCTA LiveData at slot 1; a null model ends any
                    // earlier observation.
                    updateLiveDataRegistration(1, viewModelShowPrimaryCTA);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showPrimaryCTA.getValue())
                    viewModelShowPrimaryCTAGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPrimaryCTA != null ? viewModelShowPrimaryCTA.getValue() : null);
                // Because safeUnbox turns a null event value into false, a missing value hides the
                // CTA as INVISIBLE, which keeps its layout space.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelShowPrimaryCTAGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.showPrimaryCTA.getValue() ? View.VISIBLE : View.INVISIBLE
                    showPrimaryCTAVisibility = ((viewModelShowPrimaryCTAGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }

        // Writes the state-derived values. For example, with autoRenew true and eligibleEnrolled
        // false, autoRenewOffCase becomes VISIBLE and eligibleAndEnrolledCase GONE.
        if ((dirtyFlags & 0x19L) != 0) {

            this.autoRenewOffCase.setVisibility(autoRenewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bulletsPointTitle, bulletsPointTitle);
            this.eligibleAndEnrolledCase.setVisibility(eligibleEnrolledVisibility);
            // infoText shows the state's years string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, years);
            this.mboundView15.setVisibility(showRightArrowVisibility);
            // description is held as Object, so the state must supply a CharSequence or null for
            // this cast to hold.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, (java.lang.CharSequence) description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionDetailBoxDescription, subsDetailBoxDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionDetailBoxTitle, subsDetailBoxTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
            // Passes the toolbar state into the included binding; the binding applies it when
            // executeBindingsOn runs at the end of this pass.
            this.toolbar.setToolbarState(toolbarState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAfterDiscountPrice, afterDiscountPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCouponCode, couponCodeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCta, bottomCTAText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNextBillingAmount, nextBillingAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNextBillingDate, nextBillingDate);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Only bottomCta's visibility follows the CTA event; its click listener is handled
            // separately below.
            this.bottomCta.setVisibility(showPrimaryCTAVisibility);
        }
        // The listener is attached only on a full-invalidation pass, meaning construction or
        // invalidateAll. That is enough because the callback reads mViewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.bottomCta.setOnClickListener(mCallback64);
        }
        // Runs the toolbar's pending bindings last, after its state has been set in this pass.
        executeBindingsOn(toolbar);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.torvilor.nhora.arincentive.ArmorSubscriptionDetailViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // A click on bottomCta is delivered to the model as onCancelCTAClicked.
            viewModel.onCancelCTAClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
