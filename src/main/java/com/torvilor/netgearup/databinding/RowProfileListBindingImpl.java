/*
 * Finds the profile row's views by id and keeps the binding of an included description layout in
 * step with this one. With no variables, only the full-rebind bit is ever set: invalidateAll sets
 * it and schedules a rebind, and executeBindings clears it and then runs the included binding.
 * Invalidation, pending checks and the lifecycle owner are all passed on to the included binding
 * too.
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
 * Binds row_profile_list: finds its views and rebinds the included layouts.
 */
public class RowProfileListBindingImpl extends RowProfileListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include hangs under the root, slot 0, and its binding goes into slot 1 of the
        // bindings array.
        sIncludes.setIncludes(0,
            new String[] {"layout_profile_desc"},
            new int[] {1},
            new int[] {R.layout.layout_profile_desc});
        // Ids map to slots 2 to 9; ll_pause goes to slot 2, which the private constructor casts to
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_pause, 2);
        sViewsWithIds.put(R.id.ll_pause_rewards, 3);
        sViewsWithIds.put(R.id.ll_reward, 4);
        sViewsWithIds.put(R.id.tv_pause_icon, 5);
        sViewsWithIds.put(R.id.tv_pause_label, 6);
        sViewsWithIds.put(R.id.tv_reward_icon, 7);
        sViewsWithIds.put(R.id.tv_reward_label, 8);
        sViewsWithIds.put(R.id.view_divider, 9);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowProfileListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root at 0, included binding at 1, views with ids at 2 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RowProfileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.torvilor.netgearup.databinding.LayoutProfileDescBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]);
        // Registers proficDesc as a child of this binding.
        setContainedBinding(this.proficDesc);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Done before requestRebind so the included layout is also dirty when the rebind runs.
        proficDesc.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clean here, so the included layout decides the answer.
        if (proficDesc.hasPendingBindings()) {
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
        // The included binding must observe with the same owner as this one.
        proficDesc.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the work, so an invalidate that arrives during the rebind sets the
            // bit again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this rebind.
        executeBindingsOn(proficDesc);
    }
}
