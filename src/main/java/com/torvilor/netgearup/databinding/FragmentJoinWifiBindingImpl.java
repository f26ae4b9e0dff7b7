/*
 * Concrete binding for fragment_join_wifi: it finds nine views and the included toolbar, holds two
 * view models, and wires the join button and toolbar state to the view model. Dirty bits are 0x1
 * for viewModel, 0x2 for sharedViewModel and 0x4 for a full rebind. Setters and invalidateAll set
 * bits and request a rebind; executeBindings clears the mask, reads the current view model, then
 * runs the toolbar's own bindings. The toolbar is a child binding, so invalidation, pending checks
 * and the lifecycle owner all reach it through this class.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;

/**
 * Binds fragment_join_wifi: finds its views, keeps its variables and rebinds the included layouts.
 */
public class FragmentJoinWifiBindingImpl extends FragmentJoinWifiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 is the included toolbar, and 2 to 9 are the eight views
        // mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_view_binding"},
            new int[] {1},
            new int[] {R.layout.common_toolbar_view_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_join_wifi, 2);
        sViewsWithIds.put(R.id.detecting_animation_image, 3);
        sViewsWithIds.put(R.id.guideline_lottie, 4);
        sViewsWithIds.put(R.id.join_wifi_background, 5);
        sViewsWithIds.put(R.id.view_1_text_body, 6);
        sViewsWithIds.put(R.id.view_1_text_header, 7);
        sViewsWithIds.put(R.id.view_2_text_header, 8);
        sViewsWithIds.put(R.id.view_2_text_headertext_body, 9);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentJoinWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count passed here must match the size given to IncludedLayouts, so that every
        // index from 0 to 9 exists in bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentJoinWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor; the toolbar from slot 1 sits
        // between the background view and the text views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]);
        // Registers the toolbar as a child before invalidateAll, so the first rebind reaches it
        // too.
        setContainedBinding(this.toolbar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit replaces any per-variable bits still pending.
            mDirtyFlags = 0x4L;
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
        // Only checked once this binding's own mask is clear, so a clean parent can still report
        // pending work in the toolbar.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than viewModel and sharedViewModel are reported back as not set.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.cob.wifi.BaseJoinWiFiViewModel) variable);
        }
        else if (BR.sharedViewModel == variableId) {
            setSharedViewModel((com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.wifi.BaseJoinWiFiViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setSharedViewModel(@Nullable com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel sharedViewModel) {
        // Bit 0x2 marks the change and a rebind is requested, but executeBindings reads only
        // mViewModel.
        this.mSharedViewModel = sharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sharedViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same owner, so its bindings follow the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before reading, so a setter that runs during this pass sets a fresh bit and
            // causes another rebind.
            mDirtyFlags = 0;
        }
        // The local copy is what the click lambda captures, so a later setViewModel only redirects
        // clicks after the next rebind.
        com.torvilor.nhora.onboarding.cob.wifi.BaseJoinWiFiViewModel viewModel = mViewModel;
        // With a null view model, the listener and toolbar state from an earlier rebind are left
        // as they were.
        if (viewModel != null) {
            // android:onClick="@{() -> viewModel.onJoinWiFiClicked()}"
            this.btnJoinWifi.setOnClickListener(v -> viewModel.onJoinWiFiClicked());
            // app:toolbarState="@{viewModel.state.toolbarState}" on the included toolbar
            com.torvilor.nhora.onboarding.cob.wifi.BaseJoinWiFiViewModel.JoinWiFiState state = viewModel.getState().getValue();
            // The state LiveData is read once here and not observed; when it holds null, the
            // toolbar is given null rather than keeping its old state.
            this.toolbar.setToolbarState(state != null ? state.getToolbarState() : null);
        }
        // The toolbar's bindings run immediately, after its state has been set in this pass.
        executeBindingsOn(toolbar);
    }
}
