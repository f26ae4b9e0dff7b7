/*
 * Binds the camera permission QR code layout to a CameraPermissionQRCodeViewModel. The constructor
 * maps nine views and creates two click callbacks, mDirtyFlags collects changes from setViewModel,
 * the state LiveData and the toolbar, and executeBindings applies them. The state's
 * permissionGranted value chooses which of two buttons is shown: the scan button when it is true,
 * the continue button and the sub description when it is false. Clicks reach
 * _internalCallbackOnClick, which calls the primary or secondary CTA handler of the view model.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCameraPermissionQrCodeBindingImpl extends FragmentCameraPermissionQrCodeBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 root, 1 tvDis, 2 tvSubDis, 3 btnContinue, 4 btnScanQrCode, 5 the included
        // toolbar, and 6 to 8 the id-only image, scroll view and title.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {5},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.image, 6);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.scroll_view, 7);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.title, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Id 2 (mCallback138) is attached to btnScanQrCode and id 1 (mCallback137) to btnContinue.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback138;
    @Nullable
    private final android.view.View.OnClickListener mCallback137;

    public FragmentCameraPermissionQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCameraPermissionQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: the toolbar is field 0 and the state LiveData is field 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ScrollView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.btnContinue.setTag(null);
        this.btnScanQrCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        this.tvDis.setTag(null);
        this.tvSubDis.setTag(null);
        setRootTag(root);
        // listeners
        mCallback138 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        mCallback137 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Comes after the callbacks are created, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x8 is set, but the 0xe mask in executeBindings also matches it, so this single
        // bit forces a full refresh; the toolbar is invalidated on its own.
        synchronized(this) {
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
        // Only id 37, the view model, is accepted; any other id returns false.
        boolean variableSet = true;
        // 37 is the id of the viewModel variable
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.mhs.CameraPermissionQRCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvilor.nhora.mhs.CameraPermissionQRCodeViewModel viewModel) {
        // Bit 0x4 marks the new view model, and requestRebind schedules the pass that reads its
        // state.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the toolbar the same lifecycle owner, which its LiveData observation needs.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the toolbar and field 1 the state LiveData; true requests a rebind, and any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.mhs.CameraPermissionQRCodeViewModel.CameraPermissionState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.mhs.CameraPermissionQRCodeViewModel.CameraPermissionState> ViewModelState, int fieldId) {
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
        int stateVviewVISIBLEVviewGONE = 0;
        int stateVviewGONEVviewVISIBLE = 0;
        // Takes and clears the flags under the lock, so changes made during the pass cause another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.core.BaseToolbarNavViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.torvilor.nhora.mhs.CameraPermissionQRCodeViewModel.CameraPermissionState> viewModelState = null;
        com.torvilor.nhora.ui.ToolbarState stateToolbarState = null;
        java.lang.String stateSubDescription = null;
        java.lang.String stateDescription = null;
        com.torvilor.nhora.mhs.CameraPermissionQRCodeViewModel.CameraPermissionState state = null;
        boolean statePermissionGranted = false;

        // Runs for a view model change, a state change or a full invalidation, but not for a
        // toolbar-only change.
        if ((dirtyFlags & 0xeL) != 0) {


            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Keeps the observed LiveData in step with the current view model, even when it is
            // null.
            updateLiveDataRegistration(1, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.getValue()
                state = viewModelState.getValue();
            }


            // With no state, permissionGranted stays false and the strings stay null.
            if (state != null) {
                // read state.subDescription
                stateSubDescription = state.getSubDescription();
                // read state.description
                stateDescription = state.getDescription();
                // read state.toolbarState
                stateToolbarState = state.getToolbarState();
                // read state.permissionGranted
                statePermissionGranted = state.getPermissionGranted();
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(statePermissionGranted) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read state.permissionGranted ? View.VISIBLE : View.GONE
            stateVviewVISIBLEVviewGONE = ((statePermissionGranted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read state.permissionGranted ? View.GONE : View.VISIBLE
            stateVviewGONEVviewVISIBLE = ((statePermissionGranted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Listeners are set only on the 0x8 pass, because the callback objects never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnContinue.setOnClickListener(mCallback137);
            this.btnScanQrCode.setOnClickListener(mCallback138);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: permissionGranted true gives btnContinue GONE, btnScanQrCode VISIBLE and
            // tvSubDis GONE; false, which includes having no view model or state, gives the
            // reverse, so only one of the two buttons is visible.
            this.btnContinue.setVisibility(stateVviewGONEVviewVISIBLE);
            this.btnScanQrCode.setVisibility(stateVviewVISIBLEVviewGONE);
            this.toolbar.setToolbarState(stateToolbarState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDis, stateDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubDis, stateSubDescription);
            this.tvSubDis.setVisibility(stateVviewGONEVviewVISIBLE);
        }
        // The toolbar's pending bindings run on every pass.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // mViewModel is read once into a local for the null check and the call; with no view model
        // a click does nothing.
        switch(sourceId) {
            // Id 1 comes from btnContinue.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.torvilor.nhora.mhs.CameraPermissionQRCodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPrimaryCtaClicked();
                }
                break;
            }
            // Id 2 comes from btnScanQrCode.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.torvilor.nhora.mhs.CameraPermissionQRCodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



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
        flag 4 (0x10L): viewModel.state.permissionGranted is false
        flag 5 (0x20L): viewModel.state.permissionGranted is true
        flag 6 (0x40L): viewModel.state.permissionGranted is false
        flag 7 (0x80L): viewModel.state.permissionGranted is true
    flag mapping end*/
}
