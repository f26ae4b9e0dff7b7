/*
 * Fills the ten view fields of its parent binding by having mapBindings look up each listed id in
 * the inflated tree and store the view in the slot paired with it, and then tags the root with
 * this binding. The layout has no includes, and it has no variables or observables. As a result
 * the binding pass only clears mDirtyFlags, while invalidateAll and hasPendingBindings work on
 * that one field under the object's lock.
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
 * Binds activity_comcast_xfinity: finds its views; the layout has no expressions.
 */
public class ActivityComcastXfinityBindingImpl extends ActivityComcastXfinityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives nothing for includes.
        sIncludes = null;
        // Each id is paired with an array slot from 1 to 10. The private constructor reads the
        // same slots, so any entry added here needs a matching cast there and a larger count in
        // the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_completed_activation, 1);
        sViewsWithIds.put(R.id.btn_install_open, 2);
        sViewsWithIds.put(R.id.btn_use_another_provider, 3);
        sViewsWithIds.put(R.id.btn_use_xfinity, 4);
        sViewsWithIds.put(R.id.button_back, 5);
        sViewsWithIds.put(R.id.lnr_are_xfinity_user, 6);
        sViewsWithIds.put(R.id.lnr_btn_are_xfinity_user, 7);
        sViewsWithIds.put(R.id.lnr_btn_xfinity_user, 8);
        sViewsWithIds.put(R.id.lnr_xfinity_user, 9);
        sViewsWithIds.put(R.id.xfinity_return_to, 10);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityComcastXfinityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 covers the root in slot 0 plus the ten ids in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityComcastXfinityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order fixes which view each parent field receives; for example, bindings[5],
        // stored from button_back, becomes buttonBack.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so a later bind call on that view returns it.
        setRootTag(root);
        // A pass is still requested even with nothing to bind, and that pass only clears the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because the layout carries no expressions.
            mDirtyFlags = 0;
        }
    }
}
