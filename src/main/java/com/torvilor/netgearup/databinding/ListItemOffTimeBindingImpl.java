/*
 * Binds the off-time list item layout, which has no data variables, so its only work is locating
 * the nine views and handing them to the parent binding. Views without binding expressions are
 * found through the static table from resource id to slot, and the root LinearLayout takes slot 0.
 * The single dirty flag only records that a first pass is pending. executeBindings just clears
 * that flag, so a rebind never changes any view.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;

public class ListItemOffTimeBindingImpl extends ListItemOffTimeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings fills. Indices 1 to 8 must
        // match the casts in the private constructor, and index 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_off_time_list, 1);
        sViewsWithIds.put(R.id.ll_check, 2);
        sViewsWithIds.put(R.id.off_icon_circle, 3);
        sViewsWithIds.put(R.id.ll_profile_status, 4);
        sViewsWithIds.put(R.id.off_time_name_circle, 5);
        sViewsWithIds.put(R.id.time_range_circle, 6);
        sViewsWithIds.put(R.id.enable_week_days_bed_time, 7);
        sViewsWithIds.put(R.id.view_sep, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemOffTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 is one slot for the root plus the eight mapped ids. A smaller count would
        // leave the constructor's highest cast index out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemOffTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag stops it being treated as a bound view later. setRootTag
        // then stores this binding on the root so the library can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag, so hasPendingBindings reports true until executeBindings
                // clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
