/*
 * Concrete binding for a bottom sheet that holds a list and header texts. The static table assigns
 * seven ids to slots 1 to 7, mapBindings fills an eight-slot array from the root, and the
 * constructor casts each slot into the parent's fields. No variables exist, so executeBindings
 * only clears the dirty flags.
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
 * Binds layout_url_cta_bottom_sheet: finds its views; the layout has no expressions.
 */
public class LayoutUrlCtaBottomSheetBindingImpl extends LayoutUrlCtaBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two plain View entries, extra_space and line, come first, so they take slots 1 and 2
        // and are cast as android.view.View.
        sViewsWithIds.put(R.id.extra_space, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.ll_bottom_sheet_layout, 3);
        sViewsWithIds.put(R.id.ll_sel_reward_header, 4);
        sViewsWithIds.put(R.id.ll_time_filter, 5);
        sViewsWithIds.put(R.id.txt_save_filter, 6);
        sViewsWithIds.put(R.id.txt_sel_filter_header, 7);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutUrlCtaBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the seven views with ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutUrlCtaBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 holds the RecyclerView and slot 4 a ConstraintLayout. The layout must use these
        // classes, or the casts fail while the binding is built.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This runs last, so the flags drop from all bits set to 0x1 only after the fields and the
        // root tag exist. The scheduled executeBindings then runs on a complete binding.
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
