/*
 * View binding for the camera permission screen: a container, a body text, a "visit settings"
 * button and an included toolbar binding. Changes to the view model, its state LiveData or the
 * toolbar set bits in mDirtyFlags. executeBindings clears those bits and pushes the state's
 * ToolbarState into the toolbar. On full invalidation only, it also attaches the button's click
 * callback and sets the body text. A button tap reaches _internalCallbackOnClick, which calls
 * viewModel.visitSetting when a view model is set.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;

@SuppressWarnings("unchecked")
public  class FragmentCameraPermissionLayoutBindingImpl extends FragmentCameraPermissionLayoutBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; the root (slot 0) includes common_toolbar_view_binding into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {3},
            new int[] {R.layout.common_toolbar_view_binding});
        // Views that have ids but no expressions: header text at slot 4, image at slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.permission_text_header, 4);
        sViewsWithIds.put(R.id.image_view, 5);
    }
    /**
     * One listener instance with source id 1, routed to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentCameraPermissionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCameraPermissionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: toolbar (id 0) and viewModel state LiveData (id
        // 1), matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[3]
            );
        this.bottomSheetContainer.setTag(null);
        this.btnVisitSetting.setTag(null);
        this.permissionTextBody.setTag(null);
        // Registers the toolbar binding so its changes reach onChangeToolbar.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback1 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 (flag 3) instead of OR-ing it. Because 0x8 & 0xe is 0x8, non-zero,
                // the state read in executeBindings also runs on this pass.
                mDirtyFlags = 0x8L;
        }
        // The included toolbar is also marked fully dirty so it rebinds.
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
        // Pending work in the toolbar counts as pending for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id returns false so the caller knows it was
        // not set.
        if (38 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.cob.qr.cameraPermission.CameraPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.qr.cameraPermission.CameraPermissionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 makes the next executeBindings re-read the state LiveData from the new view
            // model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar's LiveData observation follows the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.core.BaseViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding Toolbar, int fieldId) {
        // Only an all-properties change marks flag 0; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.core.BaseViewModel.State> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 1 means the state LiveData emitted, so the toolbar state must be read
                    // again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change made during binding sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.torvilor.nhora.core.BaseViewModel.State> viewModelState = null;
        com.torvilor.nhora.core.BaseViewModel.State viewModelStateGetValue = null;
        com.torvilor.nhora.ui.ToolbarState viewModelStateToolbarState = null;
        com.torvilor.nhora.onboarding.cob.qr.cameraPermission.CameraPermissionViewModel viewModel = mViewModel;
        android.content.res.Resources permissionTextBodyResources = null;
        java.lang.String permissionTextBodyResourcesGetStringPermissionTextBod = null;

        // 0xe covers flags 1, 2 and 3: state emitted, view model replaced, or full invalidation. A
        // toolbar-only change (0x1) skips this read.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Moves observation to the current LiveData, or clears it when null, so later
                // emissions call onChangeViewModelState.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // A null view model, LiveData or value leaves the toolbar state null, and null is
                // what gets pushed.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().getToolbarState()
                    viewModelStateToolbarState = viewModelStateGetValue.getToolbarState();
                }
        }
        // Runs only on full invalidation, so the listener and text are set once rather than on
        // every state change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnVisitSetting.setOnClickListener(mCallback1);
            // read permissionTextBody.getResources().getString(R.string.scan_your_router, app name)
            permissionTextBodyResources = permissionTextBody.getResources();
            // The scan_your_router string is formatted with the app name as its argument.
            permissionTextBodyResourcesGetStringPermissionTextBod = permissionTextBodyResources.getString(R.string.scan_your_router, permissionTextBodyResources.getString(R.string.app_name));

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.permissionTextBody, permissionTextBodyResourcesGetStringPermissionTextBod);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.toolbar.setToolbarState(viewModelStateToolbarState);
        }
        // Runs the toolbar's pending bindings within this same pass.
        executeBindingsOn(toolbar);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.torvilor.nhora.onboarding.cob.qr.cameraPermission.CameraPermissionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local; with none set, the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.visitSetting();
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
