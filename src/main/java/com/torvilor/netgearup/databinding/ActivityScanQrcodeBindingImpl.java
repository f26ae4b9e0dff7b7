/*
 * Binds the QR-scan screen layout to a ScanQRCodeViewModel. It sends clicks on the manual button
 * to the view model, shows or hides that button and a progress bar, and passes the view model's
 * toolbar state to an included toolbar binding. Setters and observed-field callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and re-reads only the view-model values whose bits are set, re-registering observation of
 * the loader flag and the state LiveData as it reads them. The included toolbar is invalidated,
 * given the lifecycle owner and rebound together with this binding.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityScanQrcodeBindingImpl extends ActivityScanQrcodeBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots hold the bound views 0 to 16. Slot 0, the root, contains the included
        // toolbar layout, which mapBindings puts at index 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {4},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding});
        // Maps layout view ids to their slots in the bindings array. Slots 0, 1, 2 and 4 are not
        // listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.no_qr_text, 3);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.scannerView, 5);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.zxing_barcode_scanner, 6);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.qr_education_text_header, 7);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.qr_education_text_body, 8);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.body_view, 9);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.layout_qr_first, 10);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.qr_first_image, 11);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.qr_first_text, 12);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.layout_qr_second, 13);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.qr_second_image, 14);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.qr_second_text, 15);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.guideline, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback60;

    public ActivityScanQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 17 views by slot. The
        // private constructor then casts those views and hands them to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityScanQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields, matching the ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.journeyapps.barcodescanner.CompoundBarcodeView) bindings[6]
            );
        // Once the button, root and progress bar are captured, their tags are cleared.
        this.btnManual.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.qrScanToolbar);
        setRootTag(root);
        // listeners
        mCallback60 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Sets only the invalidate-all bit (0x10), replacing the all-ones field initializer.
        // Because 0x10 is inside the 0x18, 0x19 and 0x1a masks, the first executeBindings both
        // attaches the click listener and evaluates every view-model expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The toolbar is invalidated too, so a full rebind refreshes both layouts.
        qrScanToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding as well.
        if (qrScanToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view-model variable is accepted. Any other id returns false and leaves all
        // state unchanged.
        boolean variableSet = true;
        // 37: id of the viewModel variable
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.cob.qr.ScanQRCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.qr.ScanQRCodeViewModel ViewModel) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // view model. If null is passed, showButton false, loader false and a null toolbar state
        // are then pushed to the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside all three expression masks, so replacing the view model
            // re-reads every value it supplies.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included toolbar observe its own LiveData under the same
        // lifecycle.
        qrScanToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the ids passed to updateRegistration (0) and
        // updateLiveDataRegistration (1) in executeBindings. A true result asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoaderVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.core.BaseViewModel.State>) object, fieldId);
            case 2 :
                return onChangeQrScanToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoaderVisible(androidx.databinding.ObservableBoolean ViewModelIsLoaderVisible, int fieldId) {
        // Only fieldId 0 sets the loader bit 0x1. Any other field id returns false without
        // changing state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.core.BaseViewModel.State> ViewModelState, int fieldId) {
        // A change of the state LiveData sets bit 0x2, which executeBindings tests only through
        // the 0x1a mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQrScanToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding QrScanToolbar, int fieldId) {
        // Sets bit 0x4. None of the masks tested in executeBindings contains it, and the toolbar's
        // own views are updated by executeBindingsOn at the end of that method.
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
        // The flags are taken and zeroed under the lock, so changes that arrive during the rest of
        // this method set fresh bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoaderVisibleGet = false;
        boolean viewModelShowButton = false;
        com.torvilor.nhora.core.BaseViewModel.State viewModelStateValue = null;
        androidx.databinding.ObservableBoolean viewModelIsLoaderVisible = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.core.BaseViewModel.State> viewModelState = null;
        com.torvilor.nhora.ui.ToolbarState viewModelStateGetToolbarState = null;
        com.torvilor.nhora.onboarding.cob.qr.ScanQRCodeViewModel viewModel = mViewModel;

        // 0x1b combines bits 0x1, 0x2, 0x8 and 0x10. For example, a loader change alone (0x1)
        // enters here, passes only the 0x19 test and updates just the progress bar.
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showButton
                            viewModelShowButton = viewModel.getShowButton();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoaderVisible
                            viewModelIsLoaderVisible = viewModel.isLoaderVisible();
                        }
                        // Registration also runs when the value is null. This keeps observation
                        // tied to whichever observable the current view model returns.
                        updateRegistration(0, viewModelIsLoaderVisible);


                        if (viewModelIsLoaderVisible != null) {
                            // read viewModel.isLoaderVisible.get()
                            viewModelIsLoaderVisibleGet = viewModelIsLoaderVisible.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelState = viewModel.getState();
                        }
                        // Attaches the LiveData observer under local id 1, following the lifecycle
                        // owner set on this binding.
                        updateLiveDataRegistration(1, viewModelState);


                        if (viewModelState != null) {
                            // read viewModel.state.getValue()
                            viewModelStateValue = viewModelState.getValue();
                        }


                        // A null view model, LiveData or current value each leaves the toolbar
                        // state null, and that null is still passed to the toolbar below.
                        if (viewModelStateValue != null) {
                            // read viewModel.state.getValue().getToolbarState()
                            viewModelStateGetToolbarState = viewModelStateValue.getToolbarState();
                        }
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is attached only on a full invalidation because it never changes
            // afterwards.
            this.btnManual.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.torvilor.nhora.ui.util.DataBindingExtensions.setIsVisible(this.btnManual, viewModelShowButton);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The progress bar's visibility follows the observable's current value read above, or
            // false when there is none.
            com.torvilor.nhora.ui.util.ViewExtensionsKt.showView(this.mboundView2, viewModelIsLoaderVisibleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.qrScanToolbar.setToolbarState(viewModelStateGetToolbarState);
        }
        // Runs the included toolbar's pending bindings after this layout's own updates.
        executeBindingsOn(qrScanToolbar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.torvilor.nhora.onboarding.cob.qr.ScanQRCodeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local, so the null check and the call use the same
        // reference. sourceId is not consulted, and a click with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.gotoLegacyOnboarding();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoaderVisible
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): qrScanToolbar
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
