/*
 * Turns the inflated row_assigned_profile tree into the abstract binding by locating each view
 * with an id and casting it into its field. The id table assigns array slots, and the private
 * constructor reads the slots in the same order. The single long of dirty flags tracks whether a
 * rebind was asked for. invalidateAll sets it, hasPendingBindings tests it, and executeBindings
 * resets it to zero without changing any view.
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
 * Binds row_assigned_profile: finds its views; the layout has no expressions.
 */
public class RowAssignedProfileBindingImpl extends RowAssignedProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Root is slot 0; the ids fill slots 1 to 7 in the same order the private constructor
        // casts them, so reordering one side alone would mismatch fields.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.divider_1, 2);
        sViewsWithIds.put(R.id.home_divider, 3);
        sViewsWithIds.put(R.id.iv_tick, 4);
        sViewsWithIds.put(R.id.profile_image_item, 5);
        sViewsWithIds.put(R.id.tv_profile_name, 6);
        sViewsWithIds.put(R.id.tv_profile_pic, 7);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowAssignedProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: one for the root and seven for the id views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RowAssignedProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Follows clearing the root's layout tag and puts this binding in the root's tag, so later
        // bind calls on that root get this instance back.
        setRootTag(root);
        // Drops the all-ones initial flags to 0x1 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Guarded by the same lock that hasPendingBindings and executeBindings take on this
            // field.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any bit is still set; after executeBindings resets the flags to 0, the
            // answer is false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so any variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, since the superclass got a count of 0, so this never
        // reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags completes the pass; there is nothing to write into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
