/*
 * Binds the satellite-placement screen to a PositionSatellitesViewModel. setViewModel, state
 * LiveData emissions and toolbar changes set bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears those bits to decide what to refresh. From the state only the
 * toolbar state is read, and it is pushed into the included toolbar binding. The other views found
 * by id are only stored in fields. A single click listener on primaryCta forwards taps to the view
 * model through _internalCallbackOnClick.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.generated.callback.OnClickListener;

public class FragmentPositionSatellitesBindingImpl extends FragmentPositionSatellitesBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: the root layout at 0, primaryCta at 1, the included toolbar at 2, and the ten
        // id-only views at 3 through 12 listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {2},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.image, 3);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.one_satellite_map, 4);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.router_icon, 5);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.router_ripple, 6);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.satellite_icon, 7);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.first_satellite_ripple, 8);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.satellite_icon_two, 9);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.second_satellite_ripple, 10);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.title, 11);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.description, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback126;

    public FragmentPositionSatellitesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-entry array keyed by the slot numbers above, and the private
        // constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPositionSatellitesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable local fields: toolbar (0) and viewModel.state (1). Each other argument is
        // cast from its slot in that array.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[12]
            , (com.torvilor.netgearup.core.view.components.RippleBackground) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.torvilor.netgearup.core.view.components.RippleBackground) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.torvilor.netgearup.core.view.components.RippleBackground) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[2]
            );
        // The root layout from slot 0 is kept in a private field; its tag and primaryCta's are
        // cleared after lookup.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryCta.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback126 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, which both masks in executeBindings (0xe and 0x8) contain, so the
                // first pass reads the state and attaches the click listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 37 belongs to this layout; any other id returns false.
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.cob.positionsatellites.PositionSatellitesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.positionsatellites.PositionSatellitesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in the 0xe mask only, so a new view model makes the next pass re-read and
            // re-observe its state without reattaching the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData observation needs a lifecycle owner, and the toolbar binding gets the same
        // owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar child and slot 1 the state LiveData; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.cob.positionsatellites.PositionSatellitesViewModel.PositionSatellitesState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding Toolbar, int fieldId) {
        // Only a whole-object change (fieldId 0) marks this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.cob.positionsatellites.PositionSatellitesViewModel.PositionSatellitesState> ViewModelState, int fieldId) {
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
        // Copy and clear happen under the lock, so bits set during the pass survive for the next
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.onboarding.cob.positionsatellites.PositionSatellitesViewModel viewModel = mViewModel;
        com.torvilor.nhora.ui.ToolbarState toolbarState = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.cob.positionsatellites.PositionSatellitesViewModel.PositionSatellitesState> viewModelState = null;
        com.torvilor.nhora.onboarding.cob.positionsatellites.PositionSatellitesViewModel.PositionSatellitesState viewModelStateGetValue = null;

        // 0xe is viewModel.state (0x2), viewModel (0x4) and the full pass (0x8). For example, a
        // LiveData emission sets only 0x2, so this block and the toolbar update run and the
        // listener block is skipped.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Moves the observer to the current state LiveData, or drops it when there is no
                // view model or state; emissions then arrive at onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // Without a state value toolbarState stays null, and null is still passed to
                // setToolbarState.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.value.toolbarState
                    toolbarState = viewModelStateGetValue.getToolbarState();
                }

        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.primaryCta.setOnClickListener(mCallback126);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.toolbar.setToolbarState(toolbarState);
        }
        // Flushes the toolbar binding's own pending work in the same pass.
        executeBindingsOn(toolbar);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.torvilor.nhora.onboarding.cob.positionsatellites.PositionSatellitesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because primaryCta's listener is the only one created; the local
        // copy keeps the null check and the call on the same object.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onPrimaryCtaClicked();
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
