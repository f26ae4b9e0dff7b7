/*
 * Binds the splash layout to a SplashViewModel, setting the version text of tvApplicationVersion
 * and its visibility from the view model's state LiveData. setViewModel and the LiveData change
 * callback set bits in mDirtyFlags and request a rebind. executeBindings copies and clears those
 * bits under the lock, re-registers the state observer and pushes the version text and the
 * visibility flag. The bg_logo_image view is only located, never updated.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;

public class FragmentSplashBindingImpl extends FragmentSplashBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; only the logo image has an id without expressions, and it
        // takes slot 2 of the 3 binding slots.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_logo_image, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field, slot 0, for the view model's state LiveData. In the array,
        // slot 2 is the logo image and slot 1 the version text.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvApplicationVersion.setTag(null);
        setRootTag(root);
        // Flag 0x4 is the initial-pass flag and falls inside the 0x7 mask, so the first pass reads
        // the state and sets both the text and the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 0x4 alone already drives every update
                // in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the id of the viewModel variable
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.startup.SplashViewModel) variable);
        }
        else {
            // Other ids are left unset, and false tells the caller this layout does not declare
            // that variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvilor.nhora.startup.SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside the 0x7 mask, so swapping the view model rebinds from the new model's
            // state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.startup.SplashViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.startup.SplashViewModel.State> ViewModelState, int fieldId) {
        // Sets 0x1 and returns true only for fieldId 0; any other field id reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes that arrive during this pass for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.startup.SplashViewModel viewModel = mViewModel;
        java.lang.String viewModelStateVersionViewModelStateGetValueGetVersionJavaLangString = null;
        boolean viewModelStateGetValueGetShowVersion = false;
        com.torvilor.nhora.startup.SplashViewModel.State viewModelStateGetValue = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.startup.SplashViewModel.State> viewModelState = null;

        // 0x7 covers every flag this class uses, so any dirty bit rebuilds both values; the same
        // test guards the writes below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registers slot 0 on the current view model's state, or on nothing when viewModel
                // is null.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // With no state value, the version stays null and showVersion stays false, so
                // setIsVisible receives false.
                if ((viewModelStateGetValue) != (null)) {
                    // read viewModel.state.getValue().getVersion()
                    viewModelStateVersionViewModelStateGetValueGetVersionJavaLangString = viewModelStateGetValue.getVersion();
                    // read viewModel.state.getValue().getShowVersion()
                    viewModelStateGetValueGetShowVersion = viewModelStateGetValue.getShowVersion();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApplicationVersion, viewModelStateVersionViewModelStateGetValueGetVersionJavaLangString);
            com.torvilor.nhora.ui.util.DataBindingExtensions.setIsVisible(this.tvApplicationVersion, viewModelStateGetValueGetShowVersion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
