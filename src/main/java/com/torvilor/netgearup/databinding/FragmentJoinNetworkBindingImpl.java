/*
 * Concrete binding for the join-network screen that keeps a bit set of dirty flags and, in
 * executeBindings, copies the view model's LiveData state into the title, the description and the
 * toolbar. Three things set a flag and request a rebind: setting the view model, a change in its
 * state LiveData, or a change reported by the included toolbar binding. executeBindings reads and
 * clears the flags under the instance lock, then updates only the views whose flags are set. The
 * Continue button's click goes through a callback object with source id 1 to onPrimaryCtaClicked
 * on whatever view model is current at click time. mDirtyFlags is shared by the setters, the
 * change handlers and executeBindings, which is why each access is synchronized.
 */
package com.torvilor.netgearup.databinding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentJoinNetworkBindingImpl extends FragmentJoinNetworkBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all; the root in slot 0 includes the no-shadow toolbar layout,
        // whose binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding_no_shadow"},
            new int[] {4},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding_no_shadow});
        // The image and the guideline carry only ids and no expressions, so they are mapped into
        // slots 5 and 6 purely so the constructor can hand them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.join_network_image, 5);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.guideline, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback139;

    public FragmentJoinNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns a 7-element array indexed by
        // slot, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentJoinNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are slot 0 for the toolbar and slot 1 for the state LiveData,
        // matching the cases in onFieldChange; bindings[3] is the button, [2] the description and
        // [1] the title.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) bindings[4]
            );
        // Tags used to locate these views while mapping are cleared once the references are held.
        this.btnContinue.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Ties the included toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback139 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Forces a complete first pass, so the listener and all texts are set on the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the flag with no dependency, set only here, so the click listener is
                // attached only on full invalidation; it also falls inside the 0xe mask, so the
                // state texts are recomputed too. Plain assignment is enough because this pass
                // redoes everything.
                mDirtyFlags = 0x8L;
        }
        // The toolbar keeps its own dirty flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if either this binding or the included toolbar still has
            // flags set.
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
        // viewModel variable id
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 makes the next pass fall inside the 0xe mask and re-read
            // viewModel.getState().
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of the bindable property before the views change; the actual view
        // update waits for executeBindings.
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
        // Only slots 0 and 1 are registered here; any other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkViewModel.JoinNetworkWifiState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding Toolbar, int fieldId) {
        // Only BR._all counts as a change; a callback for a specific property id sets no flag and
        // returns false.
        if (fieldId == com.torvilor.netgearup.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkViewModel.JoinNetworkWifiState> ViewModelState, int fieldId) {
        if (fieldId == com.torvilor.netgearup.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh flags and triggers another rebind, rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastIsNullAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastNotValueBodyTextAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastIsNullAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastNotValueHeaderTextAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCast = false;
        androidx.lifecycle.LiveData<?> viewModelState = null;
        Spanned androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastNotValueBodyText = null;
        com.torvilor.nhora.ui.ToolbarState viewModelStateGetValueToolbarState = null;
        com.torvilor.nhora.core.BaseToolbarNavViewModel viewModel = mViewModel;
        com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkViewModel.JoinNetworkWifiState androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCast = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastNotValueHeaderText = null;

        // 0xe covers a state change (0x2), a new view model (0x4) and full invalidation (0x8).
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-points slot 1 at the current LiveData so later value changes reach
                // onChangeViewModelState; with no view model the slot is registered with null.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCast = (com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkViewModel.JoinNetworkWifiState) viewModelState.getValue();
                }

                // If the LiveData is absent or has no value yet, texts and toolbarState stay null,
                // so the title and description are set to null text and the toolbar receives a
                // null state.
                androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastIsNullAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastNotValueBodyTextAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastIsNullAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastNotValueHeaderTextAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCast = (androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCast) != (null);
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastIsNullAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastNotValueBodyTextAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastIsNullAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastNotValueHeaderTextAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCast) {

                        if (androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCast != null) {
                            // read viewModel.state.getValue().bodyText
                            androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastNotValueBodyText = androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCast.getBodyText();
                            // read viewModel.state.getValue().headerText
                            androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastNotValueHeaderText = androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCast.getHeaderText();
                            // read viewModel.state.getValue().toolbarState
                            viewModelStateGetValueToolbarState = androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCast.getToolbarState();
                        }
                }
        }
        // setViewModel does not re-attach the listener; the callback reads mViewModel only at
        // click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnContinue.setOnClickListener(mCallback139);
        }
        // Applies the values computed under the same 0xe mask, so views are touched only when
        // their inputs could have changed.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastNotValueBodyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, androidxDatabindingViewDataBindingSafeUnboxViewModelStateGetValueCastNotValueHeaderText);
            this.toolbar.setToolbarState(viewModelStateGetValueToolbarState);
        }
        // Runs the toolbar's own pending bindings after setToolbarState, so the new state is shown
        // in this same pass.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local; sourceId is not checked because only one callback
        // exists, and a click with no view model does nothing.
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
