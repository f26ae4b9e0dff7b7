/*
 * Connects the QR education screen to its view model. It keeps the included toolbar's state in
 * step with the view model's state LiveData and sends the camera scan and manual button clicks to
 * the view model. setViewModel, invalidateAll and the onChange handlers record changes as bits in
 * mDirtyFlags, each followed by a rebind request. executeBindings takes and clears the bits under
 * the lock, then redoes the work whose mask overlaps them. No text is set here: the only values
 * bound are the toolbar state and the two listeners.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentQrEducationBindingImpl extends FragmentQrEducationBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot array has 16 entries. The toolbar layout included under root slot 0 is placed
        // as a binding object in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {4},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding});
        // Views with no binding expressions are found by id and placed in slots 3 and 5 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.no_qr_text, 3);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.productOverview, 5);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.qr_education_text_header, 6);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.qr_education_text_body, 7);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.body_view, 8);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.layout_qr_first, 9);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.qr_first_image, 10);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.qr_first_text, 11);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.layout_qr_second, 12);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.qr_second_image, 13);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.qr_second_text, 14);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.guideline, 15);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public FragmentQrEducationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree once into the 16-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentQrEducationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, kept as qrEducationBackground, and slots 1 and 2 are the two
        // buttons. The 2 is the number of observed local slots: toolbar at 0, state at 1.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags that mapBindings read to place the two buttons and the root in their
        // slots.
        this.btnEnableCameraScan.setTag(null);
        this.btnManual.setTag(null);
        this.qrEducationBackground.setTag(null);
        // Marks this binding as the container of the toolbar binding.
        setContainedBinding(this.qrEducationToolbar);
        // Stores this binding on root so later bind calls on that view can find it.
        setRootTag(root);
        // listeners
        mCallback42 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        mCallback41 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // The first pass does all the work, since 0x8 overlaps both masks used in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 matches both 0xe and 0x8, so the next pass attaches the listeners and
                // rereads the state.
                mDirtyFlags = 0x8L;
        }
        // The included toolbar is invalidated too, so its views are rebound along with these.
        qrEducationToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending work here.
        if (qrEducationToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37: viewModel variable id
        if (37 == variableId) {
            // A value of any other type makes this cast throw ClassCastException. Other variable
            // ids return false.
            setViewModel((com.torvilor.nhora.onboarding.cob.qr.ScanQREducationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.qr.ScanQREducationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies only inside 0xe, so the state is reread and the toolbar updated while
            // the listeners stay as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so the LiveData it observes follows the same lifecycle.
        qrEducationToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar binding and slot 1 the state LiveData registered in
        // executeBindings. A true result asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeQrEducationToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.core.BaseViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQrEducationToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding QrEducationToolbar, int fieldId) {
        // fieldId 0 means the whole object changed. A change to a single property id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.core.BaseViewModel.State> ViewModelState, int fieldId) {
        // Bit 0x2 is inside 0xe, so the next pass resets the toolbar state from the new value.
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
        synchronized(this) {
            // Flags are taken and zeroed in one locked step, so a change marked during this pass
            // waits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.onboarding.cob.qr.ScanQREducationViewModel viewModel = mViewModel;
        com.torvilor.nhora.ui.ToolbarState baseScreenViewModelStateToolbarState = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.core.BaseViewModel.State> baseScreenViewModelState = null;
        com.torvilor.nhora.core.BaseViewModel.State baseScreenViewModelStateGetValue = null;

        // Mask 0xe covers a state change, a new view model or a full invalidate. A null view
        // model, a null LiveData or a null current value each leave the toolbar state null.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    baseScreenViewModelState = viewModel.getState();
                }
                // Slot 1 follows the LiveData of the current view model. Passing null drops the
                // earlier observation, and each new value arrives through onChangeViewModelState.
                updateLiveDataRegistration(1, baseScreenViewModelState);


                if (baseScreenViewModelState != null) {
                    // read viewModel.state.getValue()
                    baseScreenViewModelStateGetValue = baseScreenViewModelState.getValue();
                }


                if (baseScreenViewModelStateGetValue != null) {
                    // read viewModel.state.getValue().toolbarState
                    baseScreenViewModelStateToolbarState = baseScreenViewModelStateGetValue.getToolbarState();
                }
        }
        // Only a full invalidate attaches the listeners, because they never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnEnableCameraScan.setOnClickListener(mCallback41);
            this.btnManual.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.qrEducationToolbar.setToolbarState(baseScreenViewModelStateToolbarState);
        }
        // Runs the toolbar binding's own pending work in this pass, even when no flag here was
        // set.
        executeBindingsOn(qrEducationToolbar);
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.torvilor.nhora.onboarding.cob.qr.ScanQREducationViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, so a click while no view model is set does
        // nothing, and the call below uses the same object that was checked.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Id 2 comes from the manual button's listener and id 1 from the camera scan button's,
            // as set in the constructor.
            switch(sourceId) {
                case 2: {
                    viewModel.gotoLegacyOnboarding();
                    break;
                }
                case 1: {
                    viewModel.enableCameraScan();
                    break;
                }
            } // switch
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrEducationToolbar
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
