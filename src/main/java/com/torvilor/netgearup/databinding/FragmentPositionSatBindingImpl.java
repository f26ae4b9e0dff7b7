/*
 * Binds the satellite-positioning screen to a PositionSatViewModel and a satellite count. Setters
 * record which inputs changed as bits in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits so it refreshes only the affected views. The view model's state
 * LiveData supplies the description text and the toolbar state, and the count is passed down to
 * the included animation binding. Two click listeners built in the constructor send taps on
 * btnLater and btnPluggedIn through _internalCallbackOnClick to the view model.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.generated.callback.OnClickListener;

/**
 * Implements the click Listener so the OnClickListener instances built below can call back into
 * _internalCallbackOnClick with their source id.
 */
public class FragmentPositionSatBindingImpl extends FragmentPositionSatBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; the root layout at slot 0 includes the toolbar at slot 4 and the
        // animation layout at slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding_no_shadow", "layout_satellite_2_2_v3"},
            new int[] {4, 5},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding_no_shadow, com.torvilor.netgearup.R.layout.layout_satellite_2_2_v3});
        sViewsWithIds = new android.util.SparseIntArray();
        // The title view has an id but no binding expression, so it is looked up by id and stored
        // in slot 6.
        sViewsWithIds.put(com.torvilor.netgearup.R.id.title, 6);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public FragmentPositionSatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 7-entry array indexed by the slot
        // numbers above; the private constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPositionSatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields: toolbar (0), viewModel.state (1) and
        // animationPosSat (2), matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.torvilor.netgearup.databinding.LayoutSatellite22V3Binding) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) bindings[4]
            );
        // Links the included binding to this one so its changes and rebinds are routed through
        // this binding.
        setContainedBinding(this.animationPosSat);
        // Tags used to locate these views during mapBindings are cleared once the views are held
        // in fields.
        this.btnLater.setTag(null);
        this.btnPluggedIn.setTag(null);
        this.description.setTag(null);
        this.mainLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback70 = new OnClickListener(this, 1);
        mCallback71 = new OnClickListener(this, 2);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing leaves only 0x20, which every mask in
                // executeBindings (0x32, 0x28, 0x20) contains, so all view updates run on the next
                // pass.
                mDirtyFlags = 0x20L;
        }
        // The included bindings keep their own dirty flags, so each must be invalidated
        // separately.
        toolbar.invalidateAll();
        animationPosSat.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending for this screen.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (animationPosSat.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 37 dispatch to the two typed setters; any other id returns false, so the
        // caller knows the variable does not belong to this layout.
        if (20 == variableId) {
            setNumOfSatellites((java.lang.Integer) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumOfSatellites(@Nullable java.lang.Integer NumOfSatellites) {
        this.mNumOfSatellites = NumOfSatellites;
        synchronized(this) {
            // Bit 0x8 appears only in the 0x28 and full-pass masks, so a new count reaches the
            // animation binding without re-reading the view model state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 selects the 0x32 block: the state LiveData is re-read and re-observed,
            // while the count and the click listeners are left alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData observation needs a lifecycle owner, and the included bindings get the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        animationPosSat.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under; a true result lets the base
        // class schedule a rebind, while false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatViewModel.PositionSatState>) object, fieldId);
            case 2 :
                return onChangeAnimationPosSat((com.torvilor.netgearup.databinding.LayoutSatellite22V3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding Toolbar, int fieldId) {
        // Only fieldId 0, meaning the whole object changed, sets a dirty bit; other property ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatViewModel.PositionSatState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnimationPosSat(com.torvilor.netgearup.databinding.LayoutSatellite22V3Binding AnimationPosSat, int fieldId) {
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
        // Copying and clearing under the lock means changes arriving mid-pass set fresh bits for
        // the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer numOfSatellites = mNumOfSatellites;
        com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatViewModel viewModel = mViewModel;
        com.torvilor.nhora.ui.ToolbarState toolbarState = null;
        java.lang.String descriptionText = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatViewModel.PositionSatState> viewModelState = null;
        com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatViewModel.PositionSatState viewModelStateGetValue = null;

        // 0x32 is viewModel.state (0x2), viewModel (0x10) and the full pass (0x20). For example,
        // after setViewModel alone dirtyFlags is 0x10, so this block runs and the 0x28 and 0x20
        // blocks are skipped.
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Runs even when viewModelState is null, so the observer moves to the current
                // LiveData or is removed; later emissions arrive at onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // A null view model, LiveData or value leaves both results null, and those nulls
                // are still pushed to the views below.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.value.toolbarState
                    toolbarState = viewModelStateGetValue.getToolbarState();
                    // read viewModel.state.value.descriptionText
                    descriptionText = viewModelStateGetValue.getDescriptionText();
                }

        }
        // 0x28 is numOfSatellites (0x8) plus the full pass (0x20).
        if ((dirtyFlags & 0x28L) != 0) {

            this.animationPosSat.setNumOfSatellites(numOfSatellites);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnLater.setOnClickListener(mCallback70);
            this.btnPluggedIn.setOnClickListener(mCallback71);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, descriptionText);
            this.toolbar.setToolbarState(toolbarState);
        }
        // Flushes the included bindings now so they show the values just pushed into them.
        executeBindingsOn(toolbar);
        executeBindingsOn(animationPosSat);
    }
    // source 1: btnLater, source 2: btnPluggedIn
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatViewModel viewModel = mViewModel;
        // Source 1 calls the secondary action and source 2 the primary one; a tap is ignored when
        // no view model is set.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.onSecondaryCtaClicked();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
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
        flag 2 (0x4L): animationPosSat
        flag 3 (0x8L): numOfSatellites
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
