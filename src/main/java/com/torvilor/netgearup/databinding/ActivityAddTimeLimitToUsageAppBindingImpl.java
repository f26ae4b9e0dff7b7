/*
 * Fills a 5-slot array from the activity_add_time_limit_to_usage_app tree and passes it, cast, to
 * the base class. Slots 1 and 2 hold the bindings of the included common_app_header and
 * circle_profile_tab_layout, kept as circleHeader and inclTabLayout. Every binding step
 * (invalidation, pending checks, lifecycle owner and execution) is repeated for both includes,
 * always header first.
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
 * Binds activity_add_time_limit_to_usage_app: finds its views and rebinds the included layouts.
 */
public class ActivityAddTimeLimitToUsageAppBindingImpl extends ActivityAddTimeLimitToUsageAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Two includes sit under the root. Parallel arrays pair each layout name with its slot and
        // resource, so common_app_header is slot 1 and circle_profile_tab_layout is slot 2; the
        // arrays must stay the same length.
        sIncludes.setIncludes(0,
            new String[] {"common_app_header", "circle_profile_tab_layout"},
            new int[] {1, 2},
            new int[] {R.layout.common_app_header, R.layout.circle_profile_tab_layout});
        // Only two plain views carry ids, in slots 3 and 4, which keeps the array size at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line_below_pager, 3);
        sViewsWithIds.put(R.id.week_pager, 4);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddTimeLimitToUsageAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityAddTimeLimitToUsageAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here argument order matches slot order, 1 to 4. A cast that does not match the inflated
        // object throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]);
        // Each include is registered as a child of this binding; a new include would need the same
        // call.
        setContainedBinding(this.circleHeader);
        setContainedBinding(this.inclTabLayout);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Both includes are dirtied before the single requestRebind, so one pass covers all three
        // bindings.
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
        // Returns at the first pending binding it finds: this one, then the header, then the tab
        // layout.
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
        // No variables exist, so every variableId returns false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        circleHeader.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same owner as this binding.
        inclTabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so an invalidation during the include runs is kept.
            mDirtyFlags = 0;
        }
        // The header executes before the tab layout, the same order used in registration and
        // invalidation.
        executeBindingsOn(circleHeader);
        executeBindingsOn(inclTabLayout);
    }
}
