/*
 * Connects the debug screen's layout to its views and to its included header layout. The
 * constructor has mapBindings fill five slots from the inflated tree, hands slots 1 to 4 to the
 * superclass fields, and registers the header binding as a child. The layout has no variables, so
 * a rebind only clears this binding's flags and runs the header's pending work. Invalidation,
 * pending checks and the lifecycle owner are each forwarded to screenHeader, which keeps the two
 * bindings in step.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Binds activity_debug_sat_defferal: finds its views and rebinds the included layouts.
 */
public class ActivityDebugSatDefferalBindingImpl extends ActivityDebugSatDefferalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 is the included header, and 2 to 4 are the views with ids
        // listed below. setIncludes attaches the header at slot 1 as a child of the root at index
        // 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        // Pairs each view id with its slot, so mapBindings stores, for example, the view with
        // R.id.parent_layout at bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_pos_sat, 2);
        sViewsWithIds.put(R.id.parent_layout, 3);
        sViewsWithIds.put(R.id.seaparator_1, 4);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDebugSatDefferalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityDebugSatDefferalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. Slot 1,
        // the header binding, is passed third. A cast of the wrong type throws ClassCastException
        // when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (android.view.View) bindings[4]);
        // Makes this binding the header's container, so the header's rebinds run as part of this
        // binding's pass.
        setContainedBinding(this.screenHeader);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later bind of the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set. requestRebind then schedules executeBindings rather
            // than running it now.
            mDirtyFlags = 0x1L;
        }
        screenHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, even when this binding's own flags are clear.
        if (screenHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        screenHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before any binding work. An invalidation that
            // arrives during the pass therefore sets fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(screenHeader);
    }
}
