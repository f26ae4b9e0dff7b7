/*
 * Concrete binding for the circle history layout. A static table assigns each view id a slot,
 * mapBindings fills the slots from the view tree, and the constructor casts them into the base
 * class's fields. The layout has no expressions, so a rebind only resets the dirty flag, and
 * hasPendingBindings is true only between a request and the next pass.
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
 * Binds circle_history_layout: finds its views; the layout has no expressions.
 */
public class CircleHistoryLayoutBindingImpl extends CircleHistoryLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index; for example, R.id.get_history_status_resp maps to 5, so
        // bindings[5] is cast to TextView and becomes getHistoryStatusResp.
        sViewsWithIds.put(R.id.et_circle_max_records, 1);
        sViewsWithIds.put(R.id.et_day, 2);
        sViewsWithIds.put(R.id.et_profile_id, 3);
        sViewsWithIds.put(R.id.et_time, 4);
        sViewsWithIds.put(R.id.get_history_status_resp, 5);
        // Slot 6 is cast only to View, matching the base field's type.
        sViewsWithIds.put(R.id.send_history_status, 6);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CircleHistoryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root at slot 0 plus six ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CircleHistoryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 are cast in table order to line up with the base constructor; the table and
        // this order must agree.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single full-rebind bit, as the layout declares no variables.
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
        // Every variable id is rejected because the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bindings to apply; the pass only clears the pending flag under the lock.
            mDirtyFlags = 0;
        }
    }
}
