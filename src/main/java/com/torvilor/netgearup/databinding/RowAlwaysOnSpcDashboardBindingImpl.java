/*
 * Locates every view of row_always_on_spc_dashboard in one pass over the inflated tree and hands
 * them to the abstract binding in a fixed order. The static id table decides which array slot each
 * view lands in, and the private constructor's casts read those same slots. mDirtyFlags is the
 * only state: invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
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
 * Binds row_always_on_spc_dashboard: finds its views; the layout has no expressions.
 */
public class RowAlwaysOnSpcDashboardBindingImpl extends RowAlwaysOnSpcDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; slots 1 to 7 must match the order of the casts in the private
        // constructor, or a view would reach the wrong field or fail its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_pause, 1);
        sViewsWithIds.put(R.id.profile_progressbar, 2);
        sViewsWithIds.put(R.id.tv_pause_icon, 3);
        sViewsWithIds.put(R.id.tv_pause_label, 4);
        sViewsWithIds.put(R.id.tv_profile_name, 5);
        sViewsWithIds.put(R.id.tv_profile_pic, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowAlwaysOnSpcDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 is the root plus the seven id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RowAlwaysOnSpcDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared just before this, and the binding is stored in its
        // place, so a later bind on the same root returns this object.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write happens under the object lock, the same lock hasPendingBindings and
        // executeBindings use to read or clear the field.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; once executeBindings zeroes the flags, this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so nothing is observed and no field
        // change ever marks this binding dirty.
        return false;
    }

    /**
     * Clearing the flags is the whole rebind, since there are no values to push into the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
