/*
 * Maps the inflated activity_circle_unmanaged_devices tree into a two-slot array, with the root in
 * slot 0 and the included header binding in slot 1, and hands the header to the parent class.
 * Invalidation, the pending check, the lifecycle owner and the binding pass each act on this
 * binding's own dirty flags first and then on the header. The header is the only part of the
 * layout that this binding runs.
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
 * Binds activity_circle_unmanaged_devices: finds its views and rebinds the included layouts.
 */
public class ActivityCircleUnmanagedDevicesBindingImpl extends ActivityCircleUnmanagedDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots are used: slot 0 for the root and slot 1 for the header include.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        // No views are looked up by id; the header is the only child captured, and it is found
        // through sIncludes.
        sViewsWithIds = null;
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCircleUnmanagedDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 must match sIncludes, or bindings[1] would not exist for the cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityCircleUnmanagedDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]);
        // Makes the header send its rebind requests through this binding.
        setContainedBinding(this.circleHeader);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass so that the header is bound after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The header is marked dirty as well, because the pass reaches it only through
        // executeBindingsOn.
        circleHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here.
        if (circleHeader.hasPendingBindings()) {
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
        // Passes the owner on so that the header follows the same lifecycle as this binding.
        circleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the header runs, so an invalidation
            // during the pass is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(circleHeader);
    }
}
