/*
 * Implements the activity_circle_debug binding. The static tables tell mapBindings where the two
 * included history layouts sit. The constructor registers those includes as contained bindings and
 * marks everything dirty. Each later rebind pass clears the local flag and forwards execution to
 * both includes. The layout declares no variables or observable fields, so the only local state is
 * the dirty bitmask, read and written under the instance lock.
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
 * Binds activity_circle_debug: finds its views and rebinds the included layouts.
 */
public class ActivityCircleDebugBindingImpl extends ActivityCircleDebugBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 3 matches the bindings array: slot 0 is the root, and slots 1 and 2 are the
        // includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes hang off the root view (index 0) and use the same layout, so only their
        // slot numbers 1 and 2 tell them apart.
        sIncludes.setIncludes(0,
            new String[] {"circle_history_layout", "circle_history_layout"},
            new int[] {1, 2},
            new int[] {R.layout.circle_history_layout, R.layout.circle_history_layout});
        // Null because no plain view in this layout is looked up by id.
        sViewsWithIds = null;
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCircleDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns a 3-slot array filled according to
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * The casts on slots 1 and 2 throw ClassCastException if the mapped objects are not
     * CircleHistoryLayoutBinding.
     */
    private ActivityCircleDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.CircleHistoryLayoutBinding) bindings[1]
            , (com.torvilor.netgearup.databinding.CircleHistoryLayoutBinding) bindings[2]);
        // Contained registration makes this binding the parent that drives the includes' rebinds.
        setContainedBinding(this.ilFilteredHistory);
        setContainedBinding(this.ilVisitedHistory);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the bitmask at 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writes exactly 0x1, which replaces the all-ones initial value on the first call
            // during construction.
            mDirtyFlags = 0x1L;
        }
        // Invalidating the includes too means a full rebind reaches their views, not just this
        // root.
        ilFilteredHistory.invalidateAll();
        ilVisitedHistory.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags first and then each include, returning true on the first pending one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ilFilteredHistory.hasPendingBindings()) {
            return true;
        }
        if (ilVisitedHistory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every variable id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets both includes observe through the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        ilFilteredHistory.setLifecycleOwner(lifecycleOwner);
        ilVisitedHistory.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag before running the includes means an invalidate that arrives
            // mid-pass sets it again and gets its own pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(ilFilteredHistory);
        executeBindingsOn(ilVisitedHistory);
    }
}
