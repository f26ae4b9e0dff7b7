/*
 * Builds the fragment_advance_network_setup binding. It collects nineteen views plus an included
 * toolbar binding and keeps one variable, viewModel. Bit 0x1 marks a new view model and bit 0x2 a
 * full rebind. The toolbar is tied to this binding as a contained child, so invalidation,
 * lifecycle owner, pending checks and each binding pass are all passed on to it. executeBindings
 * clears the local flags and then runs the toolbar's pass; no view here is read or written from
 * the view model.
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
 * Binds fragment_advance_network_setup: finds its views, keeps its variables and rebinds the included layouts.
 */
public class FragmentAdvanceNetworkSetupBindingImpl extends FragmentAdvanceNetworkSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 is the number of slots, matching the array size given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include sits under the root at index 0 and takes slot 1, so mapBindings creates its
        // binding there rather than a plain view.
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_view_binding_no_shadow"},
            new int[] {1},
            new int[] {R.layout.common_toolbar_view_binding_no_shadow});
        // The id slots start at 2 because slot 1 is taken by the included toolbar binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_retry_wan_detection, 2);
        sViewsWithIds.put(R.id.dhcp_arrow, 3);
        sViewsWithIds.put(R.id.dhcp_bottom_view, 4);
        sViewsWithIds.put(R.id.dhcp_description, 5);
        sViewsWithIds.put(R.id.dhcp_title, 6);
        sViewsWithIds.put(R.id.dhcp_view, 7);
        sViewsWithIds.put(R.id.main_flow, 8);
        sViewsWithIds.put(R.id.pppoe_arrow, 9);
        sViewsWithIds.put(R.id.pppoe_bottom_view, 10);
        sViewsWithIds.put(R.id.pppoe_description, 11);
        sViewsWithIds.put(R.id.pppoe_title, 12);
        sViewsWithIds.put(R.id.pppoe_view, 13);
        sViewsWithIds.put(R.id.static_ip_arrow, 14);
        sViewsWithIds.put(R.id.static_ip_bottom_view, 15);
        sViewsWithIds.put(R.id.static_ip_description, 16);
        sViewsWithIds.put(R.id.static_ip_title, 17);
        sViewsWithIds.put(R.id.static_ip_view, 18);
        sViewsWithIds.put(R.id.title, 19);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAdvanceNetworkSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 20: the root at 0, the toolbar binding at 1 and eighteen views at 2 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentAdvanceNetworkSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 19 are passed in index order, and bindings[1] comes last because that is
        // where the superclass constructor takes the toolbar.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) bindings[1]);
        // Marks this binding as the toolbar's container, so a rebind the toolbar requests is
        // routed here and happens in the same pass.
        setContainedBinding(this.toolbar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. Assigning it drops any pending view-model bit, which the
            // full pass covers.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full rebind here also refreshes the included
        // layout.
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
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. A value of another type fails the cast with
        // ClassCastException, and any other id returns false with nothing stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.checkInternet.advanceSetup.AdvanceNetworkSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.checkInternet.advanceSetup.AdvanceNetworkSetupViewModel viewModel) {
        // The field is stored before the bit is set, so a pass that sees 0x1 also sees the new
        // model. For example, just after construction the flags are 0x2, and setting a model makes
        // them 0x3.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before the pass is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The toolbar receives the same owner, so its observers follow the same lifecycle as this
     * binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Local flags are cleared under the lock first, then the toolbar's own pending
            // bindings are run outside it.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
