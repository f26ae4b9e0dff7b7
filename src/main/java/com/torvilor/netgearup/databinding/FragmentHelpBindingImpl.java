/*
 * Binds a layout's views to a BaseTroubleshootingViewModel. The texts, visibilities and image come
 * from its screenState, the included toolbar's state comes from its state LiveData, and three
 * click listeners forward to view-model callbacks. Every change path (setViewModel, invalidateAll,
 * a LiveData emission, a toolbar change) only ORs a bit into mDirtyFlags and requests a rebind:
 * 0x1 is the state LiveData, 0x2 the toolbar, 0x4 the view model and 0x8 full invalidation.
 * executeBindings later snapshots those bits and refreshes only the view groups whose mask they
 * hit. The included toolbar binding receives the same invalidation, pending checks, lifecycle
 * owner and execution.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHelpBindingImpl extends FragmentHelpBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(12) matches the 12 binding slots that mapBindings fills; the toolbar
        // layout is included under slot 0 (the root), and its binding lands in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {9},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding});
        // Views that have an id but no binding expression still get slots (10 and 11), so the
        // constructor can hand them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.barrier, 10);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.empty_space, 11);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback132;
    @Nullable
    private final android.view.View.OnClickListener mCallback133;
    @Nullable
    private final android.view.View.OnClickListener mCallback131;

    /**
     * mapBindings walks root and fills a 12-slot array by index. The private constructor then
     * casts each slot to the type the base class expects, so the slot numbers here, in sIncludes
     * and in sViewsWithIds must agree.
     */
    public FragmentHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, matching the two cases of onFieldChange: 0 is
        // the state LiveData and 1 is the toolbar binding.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.legacy.widget.Space) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Tags are cleared once the views are mapped; setRootTag below then ties the root view to
        // this binding.
        this.btnPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        this.explanationBottom.setTag(null);
        this.explanationTop.setTag(null);
        this.mainParent.setTag(null);
        this.primaryImage.setTag(null);
        this.title.setTag(null);
        // Registers the included toolbar binding as a child of this binding.
        setContainedBinding(this.toolbar);
        this.tvDes.setTag(null);
        this.tvMoreInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback132 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        // The second argument is the id that _internalCallbackOnClick switches on: executeBindings
        // attaches 1 to tvMoreInfo, 2 to buttonSecondary and 3 to btnPrimary.
        mCallback133 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 3);
        mCallback131 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings pass fills every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone hits every mask in executeBindings (0x8 &
                // 0xd, 0x8 & 0xc and 0x8 & 0x8 are all nonzero), so earlier bits would add
                // nothing.
                mDirtyFlags = 0x8L;
        }
        // The toolbar keeps its own dirty state, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if either this binding's flags or the included toolbar still have work; the lock
        // guards only the read of mDirtyFlags.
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
        // Only variable id 37 is accepted; any other id returns false, so the caller learns the
        // variable was not set here.
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingViewModel ViewModel) {
        // Only 0x4 is set. The next pass re-reads state and screenState (0x4 hits both 0xd and
        // 0xc) but skips listener setup (0x4 & 0x8 == 0); the listeners read mViewModel at click
        // time anyway.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the index passed to updateLiveDataRegistration, and 1 is the toolbar.
        // Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingViewModel.TroubleShootToolbarState>) object, fieldId);
            case 1 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingViewModel.TroubleShootToolbarState> ViewModelState, int fieldId) {
        // Only the catch-all field id counts. 0x1 then makes the next pass re-read the state value
        // and the toolbar state (0x1 & 0xd) without touching screenState (0x1 & 0xc == 0).
        if (fieldId == com.torvilor.netgearup.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding Toolbar, int fieldId) {
        // Sets 0x2, which no mask in executeBindings includes; the toolbar's own views are
        // refreshed by executeBindingsOn(toolbar) at the end of every pass.
        if (fieldId == com.torvilor.netgearup.BR._all) {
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
        // Snapshot and clear under the lock. A change that lands while binding runs sets fresh
        // bits in mDirtyFlags and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model even if mViewModel is
        // replaced meanwhile. Below, strings default to null, booleans to false and ints to 0
        // whenever a source is null.
        com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingViewModel viewModel = mViewModel;
        int buttonSecondaryVisibility = 0;
        java.lang.String tvDesDescription = null;
        int tvDesVisibility = 0;
        java.lang.String viewModelHeaderText = null;
        com.torvilor.nhora.onboarding.wifi.troubleshooting.TroubleShootingScreenState viewModelScreenState = null;
        com.torvilor.nhora.ui.ToolbarState viewModelStateToolbarState = null;
        boolean viewModelIsDescVisible = false;
        boolean viewModelIsFooterVisible = false;
        boolean viewModelIsPrimaryImageVisible = false;
        androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingViewModel.TroubleShootToolbarState> viewModelState = null;
        com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingViewModel.TroubleShootToolbarState viewModelStateGetValue = null;
        boolean viewModelIsSecondaryButtonVisible = false;
        java.lang.String viewModelScreenStatePrimaryButtonText = null;
        boolean viewModelIsMoreInfoVisible = false;
        java.lang.String viewModelScreenStateDescription = null;
        java.lang.Integer viewModelScreenStatePrimaryImageId = null;
        java.lang.String viewModelScreenStateBody = null;
        java.lang.String viewModelScreenStateFooter = null;
        android.text.Spanned viewModelDescriptionTextTvDesAndroidStringHtmlJavaStringFormatTvDesAndroidStringViewModelDescriptionText = null;
        java.lang.String viewModelScreenStateSecondaryButtonText = null;
        int tvMoreInfoVisibility = 0;
        java.lang.String explanationBottomJavaLangStringFormatExplanationBottomAndroidStringViewModelScreenStateFooter = null;
        int explanationBottomVisibility = 0;
        android.text.Spanned explanationBottomJavaLangStringFormatExplanationBottomAndroidStringViewModelScreenStateFooterTvMoreInfoAndroidStringHtmlJavaLangStringFormatTvMoreInfoAndroidStringViewModelScreenStateFooter = null;
        int primaryImageResId = 0;
        int primaryImageVisibility = 0;

        // 0xd is the state LiveData (0x1), the view model (0x4) and invalidation (0x8) together;
        // any of them means the toolbar state must be re-read.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }

            // Runs even when viewModelState is null, so observation follows whatever getState
            // returned. A new LiveData is observed as local field 0, and null drops the observer.
            updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // The toolbar state comes from the LiveData's current value; until the LiveData
                // holds a value, null is passed on to the toolbar.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().getToolbarState()
                    viewModelStateToolbarState = viewModelStateGetValue.getToolbarState();
                }
        }
        // 0xc is the view model (0x4) plus invalidation (0x8). screenState is read through a plain
        // getter and is not observed, so a LiveData emission alone (0x1) never refreshes these
        // views.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.screenState
                    viewModelScreenState = viewModel.getScreenState();
                }


                // With a null screenState every flag stays false. The ternaries below then make
                // buttonSecondary, tvMoreInfo, tvDes, primaryImage and explanationBottom GONE, and
                // the texts end up null, or an empty Spanned for the two HTML fields.
                if (viewModelScreenState != null) {
                    // read viewModel.screenState.body
                    viewModelScreenStateBody = viewModelScreenState.getBody();
                    // read viewModel.screenState.isSecondaryButtonVisible()
                    viewModelIsSecondaryButtonVisible = viewModelScreenState.isSecondaryButtonVisible();
                    // read viewModel.screenState.description
                    viewModelScreenStateDescription = viewModelScreenState.getDescription();
                    // read viewModel.screenState.secondaryButtonText
                    viewModelScreenStateSecondaryButtonText = viewModelScreenState.getSecondaryButtonText();
                    // read viewModel.screenState.isMoreInfoVisible()
                    viewModelIsMoreInfoVisible = viewModelScreenState.isMoreInfoVisible();
                    // read viewModel.screenState.isDescVisible()
                    viewModelIsDescVisible = viewModelScreenState.isDescVisible();
                    // read viewModel.screenState.primaryButtonText
                    viewModelScreenStatePrimaryButtonText = viewModelScreenState.getPrimaryButtonText();
                    // read viewModel.screenState.primaryImageId
                    viewModelScreenStatePrimaryImageId = viewModelScreenState.getPrimaryImageId();
                    // read viewModel.screenState.header
                    viewModelHeaderText = viewModelScreenState.getHeader();
                    // read viewModel.screenState.isPrimaryImageVisible()
                    viewModelIsPrimaryImageVisible = viewModelScreenState.isPrimaryImageVisible();
                    // read viewModel.screenState.isFooterVisible()
                    viewModelIsFooterVisible = viewModelScreenState.isFooterVisible();
                    // read viewModel.screenState.footer
                    viewModelScreenStateFooter = viewModelScreenState.getFooter();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsSecondaryButtonVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsMoreInfoVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsDescVisible) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsPrimaryImageVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsFooterVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModelIsSecondaryButtonVisible ? View.VISIBLE : View.GONE
                buttonSecondaryVisibility = ((viewModelIsSecondaryButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read viewModel.screenState.description, empty when null
                tvDesDescription = (viewModelScreenStateDescription != null) ? viewModelScreenStateDescription : "";
                // read viewModelScreenState.isMoreInfoVisible() ? View.VISIBLE : View.GONE
                tvMoreInfoVisibility = ((viewModelIsMoreInfoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModelIsDescVisible ? View.VISIBLE : View.GONE
                tvDesVisibility = ((viewModelIsDescVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModelScreenState.getPrimaryImageId()
                primaryImageResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScreenStatePrimaryImageId);
                // read viewModelScreenState.isPrimaryImageVisible() ? View.VISIBLE : View.GONE
                primaryImageVisibility = ((viewModelIsPrimaryImageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModelScreenState.isFooterVisible() ? View.VISIBLE : View.GONE
                explanationBottomVisibility = ((viewModelIsFooterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.screenState.footer, empty when null
                explanationBottomJavaLangStringFormatExplanationBottomAndroidStringViewModelScreenStateFooter = (viewModelScreenStateFooter != null) ? viewModelScreenStateFooter : "";
                // read Html.fromHtml(String.format(viewModel.screenState.description))
                viewModelDescriptionTextTvDesAndroidStringHtmlJavaStringFormatTvDesAndroidStringViewModelDescriptionText = android.text.Html.fromHtml(tvDesDescription);
                // read Html.fromHtml(String.format(viewModel.screenState.footer))
                explanationBottomJavaLangStringFormatExplanationBottomAndroidStringViewModelScreenStateFooterTvMoreInfoAndroidStringHtmlJavaLangStringFormatTvMoreInfoAndroidStringViewModelScreenStateFooter = android.text.Html.fromHtml(explanationBottomJavaLangStringFormatExplanationBottomAndroidStringViewModelScreenStateFooter);
        }
        // Uses the same mask as the read block, so every value written here was just computed from
        // screenState. HTML-parsed spans go to tvDes and explanationBottom, and plain strings go
        // to the others.
        if ((dirtyFlags & 0xcL) != 0) {

                // read TextView.setText(btnPrimary, viewModel.screenState.primaryButtonText)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPrimary, viewModelScreenStatePrimaryButtonText);

                // read TextView.setText(buttonSecondary, viewModel.screenState.secondaryButtonText)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSecondary, viewModelScreenStateSecondaryButtonText);
                // read buttonSecondary.setVisibility(buttonSecondaryVisibility)
                this.buttonSecondary.setVisibility(buttonSecondaryVisibility);
                // read TextView.setText(explanationBottom, viewModel.screenState.footer)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.explanationBottom, explanationBottomJavaLangStringFormatExplanationBottomAndroidStringViewModelScreenStateFooterTvMoreInfoAndroidStringHtmlJavaLangStringFormatTvMoreInfoAndroidStringViewModelScreenStateFooter);
                // read explanationBottom.setVisibility(explanationBottomVisibility)
                this.explanationBottom.setVisibility(explanationBottomVisibility);
                // read TextView.setText(explanationTop, viewModel.screenState.body)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.explanationTop, viewModelScreenStateBody);
                // read primaryImage.setImageResource(primaryImageResId)
                this.primaryImage.setImageResource(primaryImageResId);
                // read primaryImage.setVisibility(primaryImageVisibility)
                this.primaryImage.setVisibility(primaryImageVisibility);
                // read TextView.setText(title, viewModel.screenState.header)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelHeaderText);
                // read TextView.setText(tvDes, viewModel.screenState.description)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDes, viewModelDescriptionTextTvDesAndroidStringHtmlJavaStringFormatTvDesAndroidStringViewModelDescriptionText);
                // read tvDes.setVisibility(tvDesVisibility)
                this.tvDes.setVisibility(tvDesVisibility);
                // read tvMoreInfo.setVisibility(tvMoreInfoVisibility)
                this.tvMoreInfo.setVisibility(tvMoreInfoVisibility);
        }
        // The listeners are final and do not depend on the view model, so they are attached only
        // on full invalidation (0x8): the first pass after construction or after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnPrimary.setOnClickListener(mCallback133);
            this.buttonSecondary.setOnClickListener(mCallback132);
            this.tvMoreInfo.setOnClickListener(mCallback131);
        }
        // Also runs on 0x1, so a state emission updates the toolbar without rewriting the other
        // views.
        if ((dirtyFlags & 0xdL) != 0) {

                // read toolbar.setToolbarState(viewModelStateToolbarState)
                toolbar.setToolbarState(viewModelStateToolbarState);
        }
        // Lets the toolbar run its own pending bindings, including the state just set, within this
        // same pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // Each case checks the view model copied above; with no view model a click does nothing.
        // Using the copy keeps a setViewModel(null) from landing between the check and the call.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMoreInfoClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSecondaryCTAClicked();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPrimaryCTAClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
