/*
 * Fills the push education screen from its view model and sends the two button clicks back to it.
 * setViewModel, invalidateAll and the onChange handlers record changes as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears all bits at once, then redoes only the
 * view updates whose mask overlaps them. The view model's state LiveData is observed in local slot
 * 1, so each new state value sets its bit and refreshes the toolbar. The included toolbar binding
 * is kept in step through invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindingsOn.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPushEducationBindingImpl extends FragmentPushEducationBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot array has 8 entries. The toolbar layout included under the root at slot 0 lands
        // in slot 5 as a binding object.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding_no_shadow"},
            new int[] {5},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding_no_shadow});
        // Views with no binding expressions are found by id and placed in slots 6 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.push_edu_image, 6);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.guideline, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback120;
    @Nullable
    private final android.view.View.OnClickListener mCallback119;

    public FragmentPushEducationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 8-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPushEducationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view lands in which field: slot 4 is the allow button, 3 the
        // later button, 2 the description and 1 the title. The 2 is the count of observed local
        // slots: toolbar at 0, state at 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) bindings[5]
            );
        // mapBindings has already used these tags to place the views in their slots, so they are
        // cleared here.
        this.btnAllowPush.setTag(null);
        this.btnLater.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Marks this binding as the container of the toolbar binding.
        setContainedBinding(this.toolbar);
        // Stores this binding on root so later bind calls on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback120 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        mCallback119 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Construction ends with everything scheduled, so the first pass sets texts, listeners and
        // toolbar state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 overlaps every mask in executeBindings (0xc, 0xe and 0x8), so one pass
                // redoes all view work, including attaching click listeners.
                mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated as well, so its own views are rebound along with these.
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
        // Pending work in the included toolbar counts as pending work here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37: viewModel variable id
        if (37 == variableId) {
            // A value of any other type makes this cast throw ClassCastException. Any other
            // variable id is refused by returning false.
            setViewModel((com.torvilor.nhora.onboarding.wifi.push.PushEducationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.wifi.push.PushEducationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting bit 0x4 alone matches 0xc and 0xe, so the next pass rereads the screen texts
            // and the state. It does not match 0x8, so the click listeners are not reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so the LiveData it observes follows the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 for the toolbar, 1 for the LiveData
        // passed to updateLiveDataRegistration(1, ...). A true result means a bit was set and a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.push.PushEducationViewModel.PushEducationState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding Toolbar, int fieldId) {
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
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.push.PushEducationViewModel.PushEducationState> ViewModelState, int fieldId) {
        // Bit 0x2 falls inside mask 0xe, so the next pass rereads the state value and resets the
        // toolbar state.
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
            // Flags are copied and zeroed together under the lock, so a change marked while this
            // pass runs stays set for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String description1ConfigurationValue = null;
        java.lang.String description1 = null;
        java.lang.String body1 = null;
        com.torvilor.nhora.onboarding.wifi.push.PushEducationViewModel viewModel = mViewModel;
        com.torvilor.nhora.onboarding.wifi.push.PushEducationOptimizelyFeature.PushEducScreenData android11pushScreenData = null;
        com.torvilor.nhora.ui.ToolbarState viewModelStateToolbarState = null;
        java.lang.String title1 = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.wifi.push.PushEducationViewModel.PushEducationState> viewModelState = null;
        com.torvilor.nhora.onboarding.wifi.push.PushEducationViewModel.PushEducationState viewModelStateGetValue = null;

        // Mask 0xc means a new view model or a full invalidate. If the view model or its screen
        // data is null, all four strings stay null and the texts below are cleared.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.pushEduScreenData
                    android11pushScreenData = viewModel.getPushEduScreenData();
                }


                if (android11pushScreenData != null) {
                    // read android11PushScreenData.primaryCTA
                    description1ConfigurationValue = android11pushScreenData.getPrimaryCTA();
                    // read android11PushScreenData.header
                    title1 = android11pushScreenData.getHeader();
                    // read android11PushScreenData.secondaryCTA
                    description1 = android11pushScreenData.getSecondaryCTA();
                    // read android11PushScreenData.body
                    body1 = android11pushScreenData.getBody();
                }
        }
        // Mask 0xe also includes the state bit, so a new state value alone reaches this block
        // without rereading the screen texts.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registering again in slot 1 moves the observer to whatever LiveData the current
                // view model returns. Passing null drops the earlier observation.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // A null state value leaves the toolbar state null.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().toolbarState
                    viewModelStateToolbarState = viewModelStateGetValue.getToolbarState();
                }
        }
        // Only a full invalidate attaches the listeners. They never change, so later passes skip
        // this step.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnAllowPush.setOnClickListener(mCallback120);
            this.btnLater.setOnClickListener(mCallback119);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // btnAllowPush shows the primary CTA and btnLater the secondary one, matching the
            // calls each button makes in _internalCallbackOnClick.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAllowPush, description1ConfigurationValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnLater, description1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, body1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.toolbar.setToolbarState(viewModelStateToolbarState);
        }
        // Runs the toolbar binding's own pending work in this same pass, whether or not any flag
        // was set here.
        executeBindingsOn(toolbar);
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.torvilor.nhora.onboarding.wifi.push.PushEducationViewModel viewModel = mViewModel;



        // A click that arrives while no view model is set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Id 2 belongs to the allow button's listener and id 1 to the later button's, as set
            // in the constructor.
            switch(sourceId) {
                case 2: {
                    viewModel.onPrimaryCtaClicked();
                    break;
                }
                case 1: {
                    viewModel.onSecondaryCtaClicked();
                    break;
                }
            } // switch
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
