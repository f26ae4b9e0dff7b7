/*
 * Implements the activity_circle_filter_v2 binding. Static tables place two includes and ten id'd
 * views into a 13-slot array. The constructor reorders those slots into the parent's alphabetical
 * parameter list, registers both includes as contained, and schedules a first pass. Each rebind
 * pass clears the local dirty bit and runs the includes' pending work. There are no variables, so
 * the dirty bitmask under the instance lock is the only local state, and invalidation, pending
 * checks and lifecycle owner fan out to both includes.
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
 * Binds activity_circle_filter_v2: finds its views and rebinds the included layouts.
 */
public class ActivityCircleFilterV2BindingImpl extends ActivityCircleFilterV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 is the root, 1 and 2 are the includes, and 3 to 12 are the ten id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Both includes sit under the root at index 0, with the header at slot 1 and the tab
        // layout at slot 2.
        sIncludes.setIncludes(0,
            new String[] {"common_app_header", "circle_profile_tab_layout"},
            new int[] {1, 2},
            new int[] {R.layout.common_app_header, R.layout.circle_profile_tab_layout});
        // Each id maps to its slot, so mapBindings can place views that carry no binding tag. The
        // ids are numbered 3 to 12 in alphabetical order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adult, 3);
        sViewsWithIds.put(R.id.app_category_pager, 4);
        sViewsWithIds.put(R.id.child, 5);
        sViewsWithIds.put(R.id.content_description, 6);
        sViewsWithIds.put(R.id.content_description_none, 7);
        sViewsWithIds.put(R.id.ll_none, 8);
        sViewsWithIds.put(R.id.ll_scroll_view, 9);
        sViewsWithIds.put(R.id.none, 10);
        sViewsWithIds.put(R.id.privacy_recycler, 11);
        sViewsWithIds.put(R.id.teen, 12);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCircleFilterV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 must cover every slot used above, or mapBindings would have no slot for the
        // highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityCircleFilterV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of index order to match the parent constructor. For example, the
        // header at slot 1 is passed fourth, after adult (3), appCategoryPager (4) and child (5),
        // and the tab layout at slot 2 is passed seventh.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.torvilor.netgearup.core.view.components.CustomViewPager) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]);
        // Registering both includes lets this binding run their rebinds as part of its own.
        setContainedBinding(this.circleHeader);
        setContainedBinding(this.inclTabLayout);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the bitmask at 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The includes are invalidated as well, so a full rebind refreshes the header and tab
        // views too.
        circleHeader.invalidateAll();
        inclTabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either include having work pending makes this report true, even with its own flag clear.
        if (circleHeader.hasPendingBindings()) {
            return true;
        }
        if (inclTabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, because none is declared.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets both includes observe with this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        circleHeader.setLifecycleOwner(lifecycleOwner);
        inclTabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since zero local fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the includes run, so an invalidate arriving mid-pass triggers another
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(circleHeader);
        executeBindingsOn(inclTabLayout);
    }
}
