/*
 * Concrete binding for the rewards bottom sheet: the public constructor has mapBindings fill a
 * twelve-slot array from the view tree. The private constructor casts slots 1 to 11 into the
 * base-class fields, then clears the root's mapping tag, tags the root with this binding and
 * schedules a first pass. The layout defines no variables or observed fields, so setVariable and
 * onFieldChange always return false and executeBindings only clears mDirtyFlags.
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
 * Binds layout_rewards_btmsheet: finds its views; the layout has no expressions.
 */
public class LayoutRewardsBtmsheetBindingImpl extends LayoutRewardsBtmsheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are numbered 1 to 11 in alphabetical order of their names, matching the casts in the
        // private constructor; slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow_bed_time, 1);
        sViewsWithIds.put(R.id.arrow_off_time, 2);
        sViewsWithIds.put(R.id.arrow_time_limit, 3);
        sViewsWithIds.put(R.id.back_arrow_sel_reward_header, 4);
        sViewsWithIds.put(R.id.ll_rewards_header, 5);
        sViewsWithIds.put(R.id.ll_rewards_time_limits, 6);
        sViewsWithIds.put(R.id.ll_sel_reward, 7);
        sViewsWithIds.put(R.id.sel_reward_recycler_view, 8);
        sViewsWithIds.put(R.id.txt_btn_sel_reward_header, 9);
        sViewsWithIds.put(R.id.txt_sel_reward_header, 10);
        sViewsWithIds.put(R.id.txt_time_limit, 11);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutRewardsBtmsheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the root plus the eleven mapped ids; for instance
        // R.id.sel_reward_recycler_view maps to 8, so bindings[8] is cast to RecyclerView and
        // stored in selRewardRecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LayoutRewardsBtmsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called after setRootTag, so the binding is fully registered before a rebind is queued;
        // afterwards mDirtyFlags holds just 0x1 until the first executeBindings clears it.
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
