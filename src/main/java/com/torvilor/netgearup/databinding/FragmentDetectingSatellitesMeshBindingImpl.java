/*
 * Binds the satellite-detection screen to its view model: texts, button visibility and the toolbar
 * state come from the model's state LiveData, the detected-count text from its satelliteCount
 * ObservableField, and button clicks go back to the model. The observed sources and the model each
 * have their own dirty bit, set by the onChange handlers, by setViewModel or by invalidateAll.
 * executeBindings takes and clears those bits under the lock, re-reads only the branches whose
 * bits are set, re-registers the observers and writes the results to the views, then lets the
 * toolbar binding run its own pass.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Implements the click callback interface so both buttons are routed through one method keyed by a
 * source id.
 */
public class FragmentDetectingSatellitesMeshBindingImpl extends FragmentDetectingSatellitesMeshBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: slot 0 is the root, slots 1 to 6 the text views and buttons, 7 the included
        // toolbar and 8 the guideline.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The toolbar layout is included directly under the root (slot 0), and its binding is put
        // in slot 7.
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding_no_shadow"},
            new int[] {7},
            new int[] {R.layout.common_toolbar_view_binding_no_shadow});
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline has no binding expression but needs a slot so it can be passed to the
        // parent's constructor.
        sViewsWithIds.put(R.id.guideline_top, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listener for the primary button, created with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback148;
    /**
     * Click listener for the secondary button, created with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback147;

    public FragmentDetectingSatellitesMeshBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 9 slots and creates the toolbar binding for the included layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDetectingSatellitesMeshBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observer ids 0 to 2, which onFieldChange maps to
        // satelliteCount, the toolbar and state.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.description.setTag(null);
        // The root ConstraintLayout has no field in the parent, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryBtn.setTag(null);
        this.secondaryBtn.setTag(null);
        this.title.setTag(null);
        // Links the toolbar binding to this one so its rebind requests go through this binding.
        setContainedBinding(this.toolbar);
        this.tvDetectedSatellite.setTag(null);
        this.tvSatelliteFound.setTag(null);
        setRootTag(root);
        // listeners
        mCallback148 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        // The source ids tell the buttons apart in _internalCallbackOnClick; the listeners are
        // attached to the buttons only when flag 0x10 is set in executeBindings.
        mCallback147 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 0x10, which both read masks include, so the first pass computes every
        // value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bits set earlier are replaced; 0x10 lies in both
                // masks 0x19 and 0x1c, so a full pass follows.
                mDirtyFlags = 0x10L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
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
        // Even with clean flags here, the binding counts as pending while the included toolbar
        // still has work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the binding id of viewModel
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.DetectingSatelliteMeshViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.DetectingSatelliteMeshViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 belongs to both 0x19 and 0x1c, so a new model re-reads both the count and
            // the state and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        // Announces the viewModel property to this binding's listeners before the rebind is
        // scheduled.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The toolbar may bind LiveData as well, so it is given the same owner; LiveData
        // registered through updateLiveDataRegistration is observed through that owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes ViewDataBinding schedule a rebind, while false ignores the change.
        switch (localFieldId) {
            case 0 :
                // Id 0 was registered in executeBindings with updateRegistration for
                // satelliteCount.
                return onChangeViewModelSatelliteCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) object, fieldId);
            case 2 :
                // Id 2 was registered with updateLiveDataRegistration for state.
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.DetectingSatelliteMeshViewModel.DetectingSatelliteScreenState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSatelliteCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSatelliteCount, int fieldId) {
        // Field id 0 reports a change of the whole object, such as an ObservableField being set;
        // any other property id is ignored.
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
                    // Bit 0x2 is in neither read mask, so it only marks this binding dirty; the
                    // toolbar's views are updated by its own pass at the end of executeBindings.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.DetectingSatelliteMeshViewModel.DetectingSatelliteScreenState> ViewModelState, int fieldId) {
        // A new LiveData value arrives with field id 0 and sets bit 0x4, which re-runs the state
        // branch.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when the model, a source or its value is null: texts null, showCTA
        // false and showSatelliteCount false.
        java.lang.String viewModelDescriptionText = null;
        int viewModelShowSatelliteCountViewVISIBLEViewINVISIBLE = 0;
        com.torvilor.nhora.ui.ToolbarState viewModelToolbarState = null;
        boolean viewModelShowCTA = false;
        java.lang.String viewModelSecondaryButtonText = null;
        java.lang.String viewModelPrimaryButtonText = null;
        java.lang.String viewModelSatelliteCountToString = null;
        java.lang.String viewModelSatelliteFoundText = null;
        boolean viewModelShowSatelliteCount = false;
        androidx.lifecycle.LiveData<com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.DetectingSatelliteMeshViewModel.DetectingSatelliteScreenState> viewModelState = null;
        com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.DetectingSatelliteMeshViewModel.DetectingSatelliteScreenState viewModelStateGetValue = null;
        java.lang.String viewModelHeaderText = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSatelliteCount = null;
        java.lang.Integer viewModelSatelliteCountGet = null;
        // Read once, so a setViewModel call during this pass cannot switch models halfway through.
        com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.DetectingSatelliteMeshViewModel viewModel = mViewModel;

        // 0x1d is the union of the two masks below, so a change flagged only by 0x2 skips every
        // read.
        if ((dirtyFlags & 0x1dL) != 0) {


            // Count branch: runs for a satelliteCount change, a new model or a full invalidate.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.satelliteCount
                        viewModelSatelliteCount = viewModel.getSatelliteCount();
                    }
                    // Registers the current ObservableField under id 0 and replaces any earlier
                    // one; with no model it is given null.
                    updateRegistration(0, viewModelSatelliteCount);


                    if (viewModelSatelliteCount != null) {
                        // read viewModel.satelliteCount.get()
                        viewModelSatelliteCountGet = viewModelSatelliteCount.get();
                    }


                    if (viewModelSatelliteCountGet != null) {
                        // read viewModel.satelliteCount.get().toString()
                        viewModelSatelliteCountToString = viewModelSatelliteCountGet.toString();
                    }
            }
            // State branch: runs for a state change, a new model or a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Registers state under id 2 as LiveData, which is observed through the
                    // lifecycle owner.
                    updateLiveDataRegistration(2, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.value
                        viewModelStateGetValue = viewModelState.getValue();
                    }


                    // All eight values come from the one state snapshot, so the texts and flags
                    // written below match each other.
                    if (viewModelStateGetValue != null) {
                        // read viewModel.state.value.primaryButtonText
                        viewModelPrimaryButtonText = viewModelStateGetValue.getPrimaryButtonText();
                        // read viewModel.state.value.headerText
                        viewModelHeaderText = viewModelStateGetValue.getHeaderText();
                        // read viewModel.state.value.secondaryButtonText
                        viewModelSecondaryButtonText = viewModelStateGetValue.getSecondaryButtonText();
                        // read viewModel.state.value.satelliteFoundText
                        viewModelSatelliteFoundText = viewModelStateGetValue.getSatelliteFoundText();
                        // read viewModel.state.value.showSatelliteCount
                        viewModelShowSatelliteCount = viewModelStateGetValue.isShowSatelliteCount();
                        // read viewModel.state.value.toolbarState
                        viewModelToolbarState = viewModelStateGetValue.getToolbarState();
                        // read viewModel.state.value.showCTA
                        viewModelShowCTA = viewModelStateGetValue.getShowCTA();
                        // read viewModel.state.value.descriptionText
                        viewModelDescriptionText = viewModelStateGetValue.getDescriptionText();
                    }
                // showSatelliteCount maps to a visibility: true gives VISIBLE, and false,
                // including a missing state, gives INVISIBLE, so the view keeps its space in the
                // layout.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelShowSatelliteCount) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.state.value.showSatelliteCount ? VISIBLE : INVISIBLE
                    viewModelShowSatelliteCountViewVISIBLEViewINVISIBLE = ((viewModelShowSatelliteCount) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Written only when the state branch ran, so a count change alone leaves these views
        // untouched.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescriptionText);
            // Both buttons are passed the same showCTA value.
            com.torvilor.nhora.ui.util.ViewExtensionsKt.showView(this.primaryBtn, viewModelShowCTA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryBtn, viewModelPrimaryButtonText);
            com.torvilor.nhora.ui.util.ViewExtensionsKt.showView(this.secondaryBtn, viewModelShowCTA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryBtn, viewModelSecondaryButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelHeaderText);
            // Passes the state to the nested toolbar binding, whose own pass applies it.
            this.toolbar.setToolbarState(viewModelToolbarState);
            // tvDetectedSatellite takes its visibility from state but its text from
            // satelliteCount, so each part is refreshed by a different branch.
            this.tvDetectedSatellite.setVisibility(viewModelShowSatelliteCountViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSatelliteFound, viewModelSatelliteFoundText);
        }
        // Set only on a full invalidate, because the listener objects never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.primaryBtn.setOnClickListener(mCallback148);
            this.secondaryBtn.setOnClickListener(mCallback147);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // For example, a count of 3 shows "3", while a null field or value leaves the text
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetectedSatellite, viewModelSatelliteCountToString);
        }
        // Runs the toolbar's pending bindings after this binding's own, so it picks up the toolbar
        // state set above.
        executeBindingsOn(toolbar);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.DetectingSatelliteMeshViewModel viewModel = mViewModel;



                // A click while no model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPrimaryCtaClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.DetectingSatelliteMeshViewModel viewModel = mViewModel;



                // The secondary button follows the same rule and is ignored while no model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSecondaryCtaClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.satelliteCount
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.state.value.showSatelliteCount ? VISIBLE : INVISIBLE
        flag 6 (0x40L): viewModel.state.value.showSatelliteCount ? VISIBLE : INVISIBLE
    flag mapping end*/
}
