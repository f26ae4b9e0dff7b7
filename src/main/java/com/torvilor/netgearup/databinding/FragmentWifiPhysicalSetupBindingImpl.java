/*
 * Binds a Wi-Fi physical setup screen to a BaseWiFiPhysicalSetupViewModel. The title, description
 * and button text come from the view model's screen state, the image from its image LiveData, and
 * the included toolbar's state from its state LiveData. Setters and change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock and refreshes only the views whose bits were set. The toolbar is a contained
 * binding, so invalidation, pending checks, lifecycle owner and execution are all forwarded to it,
 * and button clicks return through _internalCallbackOnClick to the view model.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWifiPhysicalSetupBindingImpl extends FragmentWifiPhysicalSetupBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0, the root, includes the toolbar layout, whose binding is stored in slot 5 of the
     * bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no binding expressions; slots 6 and 7 let the barrier and empty space
     * reach the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 must match the count passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {5},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.barrier, 6);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.empty_space, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The only click listener here; its id 1 is what _internalCallbackOnClick receives as
     * sourceId.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback127;

    public FragmentWifiPhysicalSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array indexed as in the static
        // tables, and the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWifiPhysicalSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: the toolbar (0), viewModel.image (1) and
        // viewModel.state (2), the same ids that onFieldChange dispatches on.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.legacy.widget.Space) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[5]
            );
        // Layout tags used to locate bound views are cleared once the views are mapped.
        this.btnContinue.setTag(null);
        this.description.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Registers the included toolbar binding as a child of this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback127 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Runs after the views and the click listener exist, so the first pass can use them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x10 is set, yet it forces a full refresh because every mask in
                // executeBindings includes it; for example 0x10 & 0x1a is 0x10, so the image
                // branch runs.
                mDirtyFlags = 0x10L;
        }
        // The toolbar is invalidated too, so all of its views rebind.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock before the toolbar is asked.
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
        // 37 is the viewModel variable id, also passed to notifyPropertyChanged; any other id
        // leaves variableSet false to tell the caller the variable is not in this layout.
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel ViewModel) {
        // The view model is stored before flag 0x8 is set. The masks 0x1a, 0x1c and 0x18 each
        // include 0x8, so all three view model branches rerun.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so its LiveData observers follow the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets one dirty bit and returns true so a rebind is scheduled; an unknown local
        // field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelImage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel.WiFiPhysicalSetupToolbarState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding Toolbar, int fieldId) {
        // Only a change reported with field id 0 sets the toolbar bit; other field ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelImage, int fieldId) {
        // Same rule for the image LiveData: field id 0 sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel.WiFiPhysicalSetupToolbarState> ViewModelState, int fieldId) {
        // Same rule for the state LiveData: field id 0 sets bit 0x4.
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
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelScreenStateTitle = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelImageGetValue = 0;
        androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel.WiFiPhysicalSetupToolbarState> viewModelState = null;
        com.torvilor.nhora.onboarding.wifi.physicalsetup.PhysicalSetupScreenState viewModelScreenState = null;
        java.lang.Integer viewModelImageGetValue = null;
        java.lang.String viewModelScreenStateDescription = null;
        // The view model is read once, so every branch in this pass uses the same instance even if
        // setViewModel runs meanwhile.
        com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel viewModel = mViewModel;
        com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel.WiFiPhysicalSetupToolbarState viewModelStateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelImage = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelImageGetValueAndroidGraphicsDrawableDrawableNull = null;
        com.torvilor.nhora.ui.ToolbarState viewModelStateGetValueToolbarState = null;
        int viewModelScreenStatePrimaryCtaTextId = 0;

        // 0x1e covers image, state, view model and the initial flag. A toolbar-only change (0x1)
        // skips all reads and only reaches executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.getImage();
                    }
                    // Re-registering slot 1 moves the observer to the current image LiveData, or
                    // drops it when the view model or its image is null, so later values reach
                    // onChangeViewModelImage.
                    updateLiveDataRegistration(1, viewModelImage);


                    if (viewModelImage != null) {
                        // read viewModel.image.getValue()
                        viewModelImageGetValue = viewModelImage.getValue();
                    }


                    // A null image value unboxes to 0 before it is used as the drawable resource
                    // id.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelImageGetValue = safeUnbox(viewModelImageGetValue);
                    androidxDatabindingViewDataBindingSafeUnboxViewModelImageGetValueAndroidGraphicsDrawableDrawableNull = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), androidxDatabindingViewDataBindingSafeUnboxViewModelImageGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Slot 2 follows the current state LiveData the same way and feeds
                    // onChangeViewModelState.
                    updateLiveDataRegistration(2, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }


                    // A null state or state value leaves the toolbar state null, and that null is
                    // still passed to the toolbar below.
                    if (viewModelStateGetValue != null) {
                        // read viewModel.state.getValue().toolbarState
                        viewModelStateGetValueToolbarState = viewModelStateGetValue.getToolbarState();
                    }
            }
            // Screen state is not observed, so it is re-read only when the view model changes or
            // on the initial pass (mask 0x18).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.screenState
                        viewModelScreenState = viewModel.getScreenState();
                    }


                    // With no screen state, the title and description stay null and the button
                    // text id stays 0.
                    if (viewModelScreenState != null) {
                        viewModelScreenStateDescription = viewModelScreenState.getDescription();
                        viewModelScreenStatePrimaryCtaTextId = viewModelScreenState.getPrimaryCtaTextId();
                        viewModelScreenStateTitle = viewModelScreenState.getTitle();
                    }
            }
        }
        // The listener is attached only on passes carrying flag 0x10, which only invalidateAll
        // sets.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnContinue.setOnClickListener(mCallback127);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // These writes use the same 0x18 mask as the reads, so they run only when the values
            // were computed in this pass.
            this.btnContinue.setText(viewModelScreenStatePrimaryCtaTextId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelScreenStateDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelScreenStateTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, androidxDatabindingViewDataBindingSafeUnboxViewModelImageGetValueAndroidGraphicsDrawableDrawableNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs whenever the state or view model changed, so a replaced view model also
            // replaces the toolbar state.
            this.toolbar.setToolbarState(viewModelStateGetValueToolbarState);
        }
        // Runs the toolbar's own pending bindings after its state was set, so the new state shows
        // in this same pass.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel viewModel = mViewModel;


        // The null check and the call use the local copy. With no view model the click is ignored,
        // and because only one callback exists, sourceId is not consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onPrimaryCtaClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.image
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
