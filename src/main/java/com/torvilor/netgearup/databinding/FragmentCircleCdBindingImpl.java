/*
 * Connects the nineteen id-bearing views of fragment_circle_cd to typed fields. sViewsWithIds maps
 * each view id to a slot, and mapBindings fills a 20-slot array with the root at 0. The
 * constructor then casts each slot into the superclass constructor. With no variables and no
 * observed fields, the dirty flag only records that a first pass is due, and executeBindings
 * clears it without setting anything.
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
 * Binds fragment_circle_cd: finds its views; the layout has no expressions.
 */
public class FragmentCircleCdBindingImpl extends FragmentCircleCdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so no nested bindings are created.
        sIncludes = null;
        // Each slot number here must match the index the private constructor reads; a mismatch
        // casts the wrong view or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attach_device_recycler_view, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.background_layout_connected_device, 3);
        sViewsWithIds.put(R.id.connected_list_swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.data_not_found, 5);
        sViewsWithIds.put(R.id.device_count, 6);
        sViewsWithIds.put(R.id.fl_filter, 7);
        sViewsWithIds.put(R.id.icon_filter, 8);
        sViewsWithIds.put(R.id.iv_cross, 9);
        sViewsWithIds.put(R.id.ll_mask, 10);
        sViewsWithIds.put(R.id.ll_mytime_text, 11);
        sViewsWithIds.put(R.id.ll_tool_tip, 12);
        sViewsWithIds.put(R.id.rl_top_layout, 13);
        sViewsWithIds.put(R.id.sort_filter_applied, 14);
        sViewsWithIds.put(R.id.tv_add_device, 15);
        sViewsWithIds.put(R.id.tv_dev_tab_mytime, 16);
        sViewsWithIds.put(R.id.tv_dev_tab_mytime_desc, 17);
        sViewsWithIds.put(R.id.tv_sort_type, 18);
        sViewsWithIds.put(R.id.tv_spc_icon, 19);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCircleCdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0 plus the 19 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentCircleCdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, matching onFieldChange, which ignores every change.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]);
        ((View) bindings[0]).setTag(null);
        // Tags the root so a later bind on this view finds this binding.
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first pass, which has nothing to write.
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
        // True only until executeBindings has run after the last invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
