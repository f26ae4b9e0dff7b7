/*
 * Looks up the subtitle, title and value text views of a scanned-devices row and gives them to the
 * superclass in the order its constructor expects. Nothing in the layout is bound to data, so
 * setVariable and onFieldChange always return false, and executeBindings only clears the pending
 * flag that invalidateAll set.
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
 * Binds item_armor_scanned_devices: finds its views; the layout has no expressions.
 */
public class ItemArmorScannedDevicesBindingImpl extends ItemArmorScannedDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must line up with the bindings indexes read in the private
        // constructor: slot 1 becomes defaultDataSubtitle, slot 2 defaultDataTitle and slot 3
        // tvValue, with 0 kept for the root.
        sViewsWithIds.put(R.id.default_data_subtitle, 1);
        sViewsWithIds.put(R.id.default_data_title, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemArmorScannedDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemArmorScannedDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root view; invalidateAll afterwards schedules the first
        // pass, which here only clears the flag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, telling the caller that this layout has no variable by that
        // id.
        return false;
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
    }
}
