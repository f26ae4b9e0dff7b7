/*
 * Builds the row_circle_dm_profile binding from an inflated tree, where slot 1 holds the child
 * binding for the included circle_profile_layout and slots 2 to 9 hold the id views. The private
 * constructor casts those slots into the abstract binding's fields and then links the child to
 * this row as its container. Every refresh path is mirrored onto the child: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings. The row's own mDirtyFlags only marks
 * that a pass is due, because the row sets nothing itself.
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
 * Binds row_circle_dm_profile: finds its views and rebinds the included layouts.
 */
public class RowCircleDmProfileBindingImpl extends RowCircleDmProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: root at 0, the include at 1, and eight id views at 2 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits directly under the root, slot 0, and its binding is created from
        // circle_profile_layout into slot 1.
        sIncludes.setIncludes(0,
            new String[] {"circle_profile_layout"},
            new int[] {1},
            new int[] {R.layout.circle_profile_layout});
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slot 1 is the include; each value must line up with the
        // matching cast below.
        sViewsWithIds.put(R.id.behind_views, 2);
        sViewsWithIds.put(R.id.device_count, 3);
        sViewsWithIds.put(R.id.iv_paused, 4);
        sViewsWithIds.put(R.id.ll_container, 5);
        sViewsWithIds.put(R.id.ll_profile_pic, 6);
        sViewsWithIds.put(R.id.profile_button, 7);
        sViewsWithIds.put(R.id.profile_name, 8);
        sViewsWithIds.put(R.id.profile_separator, 9);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowCircleDmProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 here must match the IncludedLayouts size above, since slot 9 is the highest one
        // filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RowCircleDmProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.torvilor.netgearup.databinding.CircleProfileLayoutBinding) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]);
        // Sets this row as the container of the included binding, so its rebind requests go
        // through the row rather than being scheduled separately.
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
        // Marks the included layout dirty as well, so a full invalidation refreshes its views too.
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
        // A pending rebind in the included layout keeps the row pending even after the row's own
        // flags are cleared.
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
        // Passes the same owner down, so the included layout's observers follow the row's
        // lifecycle.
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
        // After the row's flags are zeroed, the included layout runs whatever bindings it has
        // pending.
        executeBindingsOn(proficPic);
    }
}
