/*
 * Maps the inflated row_circle_dm_devicelist tree into the abstract binding, including a child
 * binding for the included circle_profile_layout. mapBindings fills slot 1 with that child binding
 * and slots 2 to 12 with the id views, and the private constructor casts each slot into its field.
 * The row registers itself as the child's container and forwards invalidation, pending checks, the
 * lifecycle owner and execution to it. As a result the row and the included layout are refreshed
 * together, while the row's own dirty flag only records that a pass was requested.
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
 * Binds row_circle_dm_devicelist: finds its views and rebinds the included layouts.
 */
public class RowCircleDmDevicelistBindingImpl extends RowCircleDmDevicelistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: the root in slot 0, the included layout in slot 1, and eleven id views
        // in slots 2 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Index 0 marks the root as the view that holds the include; its binding goes to slot 1
        // and is built from circle_profile_layout.
        sIncludes.setIncludes(0,
            new String[] {"circle_profile_layout"},
            new int[] {1},
            new int[] {R.layout.circle_profile_layout});
        sViewsWithIds = new SparseIntArray();
        // Id views start at slot 2 because slot 1 belongs to the include; each number must match a
        // cast in the private constructor.
        sViewsWithIds.put(R.id.behind_views, 2);
        sViewsWithIds.put(R.id.connected_device_image, 3);
        sViewsWithIds.put(R.id.connected_device_layout, 4);
        sViewsWithIds.put(R.id.connected_devices_name, 5);
        sViewsWithIds.put(R.id.connected_devices_type, 6);
        sViewsWithIds.put(R.id.connection_status_img, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.internet_access_switch, 9);
        sViewsWithIds.put(R.id.iv_paused, 10);
        sViewsWithIds.put(R.id.status_separator_view, 11);
        sViewsWithIds.put(R.id.tv_kids_setup, 12);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowCircleDmDevicelistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 13 must stay equal to the size given to IncludedLayouts, since the highest
        // slot used is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RowCircleDmDevicelistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.torvilor.netgearup.databinding.CircleProfileLayoutBinding) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]);
        // Makes this row the child's container, so a rebind request from the included layout is
        // routed through the row instead of being scheduled on its own.
        setContainedBinding(this.proficPic);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the row also invalidates the included layout, so a full refresh reaches its
        // views too.
        proficPic.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while the included layout still has work, even when the row's
        // own flags are zero.
        if (proficPic.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so anything it observes follows the row's lifecycle.
        proficPic.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included layout's pending bindings after the row's flags are cleared; the row
        // itself has nothing to set.
        executeBindingsOn(proficPic);
    }
}
