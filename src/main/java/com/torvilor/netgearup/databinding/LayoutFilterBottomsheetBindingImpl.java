/*
 * Binds the filter bottom sheet layout by finding the root LinearLayout and twenty id-bearing
 * views by slot index, then passing them to the superclass constructor as typed views. The layout
 * has no binding variables and no observed fields, so its dirty-flag cycle is small. Construction
 * sets the single flag through invalidateAll, requestRebind schedules a pass, and executeBindings
 * only clears the flag.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class LayoutFilterBottomsheetBindingImpl extends LayoutFilterBottomsheetBinding {

    /**
     * Stays null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slot 0 is kept for the root,
     * so these slots run from 1 to 20.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_pick_layout, 1);
        sViewsWithIds.put(R.id.tv_cross_icon, 2);
        sViewsWithIds.put(R.id.tv_list_optons, 3);
        sViewsWithIds.put(R.id.tv_done, 4);
        sViewsWithIds.put(R.id.rl_filter_layout, 5);
        sViewsWithIds.put(R.id.icon_filter_show_only, 6);
        sViewsWithIds.put(R.id.tv_filter_by, 7);
        sViewsWithIds.put(R.id.tv_reset, 8);
        sViewsWithIds.put(R.id.filter_by_separator, 9);
        sViewsWithIds.put(R.id.ll_filter_rec_parent, 10);
        sViewsWithIds.put(R.id.filter_recycler_view, 11);
        sViewsWithIds.put(R.id.sort_by_separator, 12);
        sViewsWithIds.put(R.id.ll_sort_parent, 13);
        sViewsWithIds.put(R.id.ll_sort_layout, 14);
        sViewsWithIds.put(R.id.icon_sort_show_only, 15);
        sViewsWithIds.put(R.id.tv_sort_by, 16);
        sViewsWithIds.put(R.id.sort_type_a_z, 17);
        sViewsWithIds.put(R.id.sort_type_z_a, 18);
        sViewsWithIds.put(R.id.sort_type_status, 19);
        sViewsWithIds.put(R.id.extraSpace, 20);
    }

    /**
     * mapBindings walks the tree under root and fills a 21-element array. Index 0 is the root and
     * indices 1 to 20 come from sViewsWithIds, so R.id.tv_done lands at index 4.
     */
    public LayoutFilterBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutFilterBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, then casts each slot to its view type in the superclass
        // constructor's parameter order rather than slot order. For example, bindings[20]
        // (extraSpace) is first and the root bindings[0] is sixth.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        // llBottomSheetLayout is the root from slot 0. Clearing its tag removes the marker that
        // mapBindings used to locate it.
        this.llBottomSheetLayout.setTag(null);
        // Records this binding on the root view so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 is the only flag here. Setting it under the lock makes hasPendingBindings report
        // true until executeBindings runs.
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

    /**
     * Stores nothing and returns true for every variableId and value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero local fields nothing is observed, so no field change ever marks this binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flags, and
        // hasPendingBindings then returns false.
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
