/*
 * Concrete binding for the location-permission screen that keeps dirty flags and, in
 * executeBindings, sets the allow button's label, the toolbar state and a fixed body text. Three
 * observed sources feed it: the included toolbar binding, the view model's state LiveData and its
 * permissionDeniedCount ObservableField. A change in any of them, or a new view model, sets a flag
 * and requests a rebind. executeBindings reads and clears the flags under the instance lock and
 * updates only the views whose inputs changed. Two click callbacks, source ids 1 and 2, send the
 * don't-allow and allow buttons to onMayBeLaterClick and onAcceptedClicked on the current view
 * model.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class FragmentLocationPermissionBindingImpl extends FragmentLocationPermissionBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the root in slot 0 includes the toolbar layout, whose binding is placed in
        // slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding"},
            new int[] {4},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding});
        // The image and the header text have no expressions but are mapped to slots 5 and 6 so
        // they can be passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.location_image, 5);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.location_permission_text_header, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback136;
    @Nullable
    private final android.view.View.OnClickListener mCallback135;

    public FragmentLocationPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLocationPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 for the toolbar, slot 1 for the state LiveData and slot 2 for
        // permissionDeniedCount. bindings[3] is the allow button, [2] the don't-allow button and
        // [1] the body text.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[4]
            );
        // Tags used to find these views during mapping are cleared once the references are held.
        this.btnAllowLocation.setTag(null);
        this.btnDontAllowLocation.setTag(null);
        this.locationPermissionTextBody.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback136 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        mCallback135 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Forces a first pass that sets the listeners, the body text and every computed value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the flag with no dependency; it lies inside the 0x1e, 0x1c and 0x1a
                // masks, so full invalidation reruns every section of executeBindings.
                mDirtyFlags = 0x10L;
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
        // Pending work is reported if either this binding or the included toolbar still has flags
        // set.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel variable id
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.cob.location.LocationPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.location.LocationPermissionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is inside both the 0x1c and 0x1a masks, so a new model refreshes both the
            // label and the toolbar state.
            mDirtyFlags |= 0x8L;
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
        // Each case matches a slot registered in executeBindings; an unknown slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.cob.location.LocationPermissionViewModel.LocationPermissionState>) object, fieldId);
            case 2 :
                return onChangeViewModelPermissionDeniedCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding Toolbar, int fieldId) {
        if (fieldId == com.torvilor.netgearup.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.cob.location.LocationPermissionViewModel.LocationPermissionState> ViewModelState, int fieldId) {
        if (fieldId == com.torvilor.netgearup.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPermissionDeniedCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPermissionDeniedCount, int fieldId) {
        // Only BR._all marks the count dirty; a specific property id returns false.
        if (fieldId == com.torvilor.netgearup.BR._all) {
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
        // Taking and zeroing the flags under the lock lets changes made during this pass schedule
        // another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets applied when the model or its fields are missing: count 0
        // and a null toolbar state.
        int viewModelPermissionDeniedCountGetValueSafeUnbox = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPermissionDeniedCount = null;
        com.torvilor.nhora.ui.ToolbarState viewModelStateGetValueToolbarState = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.cob.location.LocationPermissionViewModel.LocationPermissionState> viewModelState = null;
        com.torvilor.nhora.onboarding.cob.location.LocationPermissionViewModel.LocationPermissionState viewModelStateGetValue1;
        java.lang.Integer viewModelPermissionDeniedCountGetValue = null;
        java.lang.String btnAllowLocationAndroidStringVisitSettingsBtnAllowLocationAndroidStringEnableLocationServices = null;
        com.torvilor.nhora.onboarding.cob.location.LocationPermissionViewModel viewModel = mViewModel;
        boolean viewModelPermissionDeniedCountGetValueSafeUnboxInt2 = false;

        if ((dirtyFlags & 0x1eL) != 0) {

            // 0x1c covers the denied count, a new view model and full invalidation; a change in
            // state alone (0x2) skips the label work.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.permissionDeniedCount
                        viewModelPermissionDeniedCount = viewModel.getPermissionDeniedCount();
                    }
                    // Points slot 2 at the current ObservableField so later set calls reach
                    // onChangeViewModelPermissionDeniedCount; without a model it is registered
                    // with null.
                    updateRegistration(2, viewModelPermissionDeniedCount);


                    if (viewModelPermissionDeniedCount != null) {
                        // read viewModel.permissionDeniedCount.get()
                        viewModelPermissionDeniedCountGetValue = viewModelPermissionDeniedCount.get();
                    }
                     // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.permissionDeniedCount.get())
                    viewModelPermissionDeniedCountGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPermissionDeniedCountGetValue);

                    // Example: a count of 2 or more gives true and the visit_settings label; a
                    // count of 0 or 1 gives enable_location_services.
                    viewModelPermissionDeniedCountGetValueSafeUnboxInt2 = (viewModelPermissionDeniedCountGetValueSafeUnbox) >= (2);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelPermissionDeniedCountGetValueSafeUnboxInt2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModelPermissionDeniedCountGetValueSafeUnboxInt2 ? @string/visit_settings : @string/enable_location_services
                    btnAllowLocationAndroidStringVisitSettingsBtnAllowLocationAndroidStringEnableLocationServices = ((viewModelPermissionDeniedCountGetValueSafeUnboxInt2) ? (btnAllowLocation.getResources().getString(R.string.visit_settings)) : (btnAllowLocation.getResources().getString(R.string.enable_location_services)));
            }
        }
        // 0x1a covers state, a new view model and full invalidation; a change in the count alone
        // leaves the toolbar untouched.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-points slot 1 at the current LiveData so value changes reach
                // onChangeViewModelState.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue1 = viewModelState.getValue();
                }
                else {
                    viewModelStateGetValue1 = null;
                }

                // A missing LiveData or an unset value leaves toolbarState null, and that null is
                // still passed to the toolbar below.
                if ((viewModelStateGetValue1) != (null)) {


                    // read viewModel.state.getValue().toolbarState
                    viewModelStateGetValueToolbarState = viewModelStateGetValue1.getToolbarState();
                }
        }
        // Runs only on full invalidation: the callbacks read mViewModel when clicked, and the body
        // text formats location_body with app_name, which does not depend on the model.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnAllowLocation.setOnClickListener(mCallback136);
            this.btnDontAllowLocation.setOnClickListener(mCallback135);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationPermissionTextBody, locationPermissionTextBody.getResources().getString(R.string.location_body, locationPermissionTextBody.getResources().getString(R.string.app_name)));
        }
        // Applies the label only when it was recomputed under the same 0x1c mask.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAllowLocation, btnAllowLocationAndroidStringVisitSettingsBtnAllowLocationAndroidStringEnableLocationServices);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Sets the toolbar's variable; its views change when executeBindingsOn runs next.
            this.toolbar.setToolbarState(viewModelStateGetValueToolbarState);
        }
        // Runs the included toolbar's pending bindings last, so the state set just above is
        // applied in this same pass.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.torvilor.nhora.onboarding.cob.location.LocationPermissionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Id 1 is the don't-allow button and id 2 the allow button; any other id, or a null view
        // model, makes the click do nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMayBeLaterClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAcceptedClicked();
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
        flag 2 (0x4L): viewModel.permissionDeniedCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox((viewModel.permissionDeniedCount.get()) >= (2))?R.string.visit_settings : R.string.enable_location_services
        flag 6 (0x40L): safeUnbox((viewModel.permissionDeniedCount.get()) >= (2))?R.string.visit_settings : R.string.enable_location_services
    flag mapping end*/
}
