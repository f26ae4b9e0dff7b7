/*
 * Binds the profile description layout and keeps its included circle profile binding in step with
 * it. The public constructor maps the plain views and the include in one pass; the private
 * constructor then casts them, registers proficPic as a contained binding and marks everything
 * dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding's own state and also pass the call to proficPic, so callers deal only with the outer
 * binding.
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
 * Binds layout_profile_desc: finds its views and rebinds the included layouts.
 */
public class LayoutProfileDescBindingImpl extends LayoutProfileDescBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 9 matches the binding count given to mapBindings, so the include's slot index
        // falls inside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits directly under slot 0, the root, carries the tag circle_profile_layout
        // and lands in slot 1 as a binding object rather than a view.
        sIncludes.setIncludes(0,
            new String[] {"circle_profile_layout"},
            new int[] {1},
            new int[] {R.layout.circle_profile_layout});
        // Plain views start at slot 2 because slot 1 is taken by the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_profile, 2);
        sViewsWithIds.put(R.id.pb_usage_indicator, 3);
        sViewsWithIds.put(R.id.rl_progressbar, 4);
        sViewsWithIds.put(R.id.tv_info, 5);
        sViewsWithIds.put(R.id.tv_lock_icon, 6);
        sViewsWithIds.put(R.id.tv_profile_name, 7);
        sViewsWithIds.put(R.id.tv_profile_time_limit, 8);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutProfileDescBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the include at 1 and the seven mapped ids at 2 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutProfileDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: proficPic comes third
        // but reads bindings[1], while the two ProgressBars read slots 2 and 3.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.torvilor.netgearup.databinding.CircleProfileLayoutBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]);
        // Links the nested binding to this one so that its rebind requests go through this binding
        // instead of being scheduled separately.
        setContainedBinding(this.proficPic);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The include is invalidated too, so a full rebind also reruns the include's bindings.
        proficPic.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the include is dirty, for example after its own
        // invalidateAll.
        if (proficPic.hasPendingBindings()) {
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
        // Forwards the owner so that both bindings follow the same lifecycle.
        proficPic.setLifecycleOwner(lifecycleOwner);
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
        // Runs the include's pending bindings as part of this pass, after this binding's flag has
        // been cleared.
        executeBindingsOn(proficPic);
    }
}
