/*
 * Implements the activity_circle_devices binding. Static tables place the two includes and two
 * id'd views into a 5-slot array. The constructor wires the includes in as contained bindings and
 * schedules a first pass. Each rebind pass clears the local dirty bit and runs both includes'
 * pending work. With no variables declared, the local state is the bitmask under the instance
 * lock, and invalidation, pending checks and lifecycle owner all fan out to the header and list
 * bindings.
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
 * Binds activity_circle_devices: finds its views and rebinds the included layouts.
 */
public class ActivityCircleDevicesBindingImpl extends ActivityCircleDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 and 2 are the includes, and 3 and 4 are the id'd views
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes are children of the root view at index 0, at slots 1 and 2 in the order of
        // the layout names.
        sIncludes.setIncludes(0,
            new String[] {"common_app_header", "layout_device_list"},
            new int[] {1, 2},
            new int[] {R.layout.common_app_header, R.layout.layout_device_list});
        // Maps view ids to array slots, so mapBindings can place views that carry no binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.tv_no_devices_found, 4);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCircleDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must equal the number of slots used by sIncludes and sViewsWithIds together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityCircleDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the declared types, so a view in the layout of a different class fails
        // here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (com.torvilor.netgearup.databinding.LayoutDeviceListBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[4]);
        // Both includes are registered so that this binding schedules and runs their rebinds.
        setContainedBinding(this.circleHeader);
        setContainedBinding(this.layoutDeviceList);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the bitmask at 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Propagating the invalidation to both includes means a full rebind also refreshes their
        // views.
        circleHeader.invalidateAll();
        layoutDeviceList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, so the check returns true even when this
        // binding's own flag is clear.
        if (circleHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutDeviceList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every variable id, as the layout has none.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on so that each include observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        circleHeader.setLifecycleOwner(lifecycleOwner);
        layoutDeviceList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since zero local fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the includes run, so an invalidate during the pass is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(circleHeader);
        executeBindingsOn(layoutDeviceList);
    }
}
