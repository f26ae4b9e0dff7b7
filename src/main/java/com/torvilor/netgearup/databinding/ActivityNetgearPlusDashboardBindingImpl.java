/*
 * Builds a six-slot array from the dashboard layout, passes the bottom-sheet and tab-layout
 * bindings and three views to the parent, and links both includes as contained bindings. Each
 * state method acts on this binding and then on inclBottomSheet and nplusInclTabLayout, in that
 * order. This covers invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings, so
 * one pass here also rebinds both includes. There are no variables or observed fields of its own.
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
 * Binds activity_netgear_plus_dashboard: finds its views and rebinds the included layouts.
 */
public class ActivityNetgearPlusDashboardBindingImpl extends ActivityNetgearPlusDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is score_activity_bottom_sheet and slot 2 is
        // circle_nplus_tab_layout; slots 3 to 5 come from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"score_activity_bottom_sheet", "circle_nplus_tab_layout"},
            new int[] {1, 2},
            new int[] {R.layout.score_activity_bottom_sheet, R.layout.circle_nplus_tab_layout});
        sViewsWithIds = new SparseIntArray();
        // nplus_back goes to slot 3 as a View, nplus_title to slot 4 as a TextView, and tab_pager
        // to slot 5 as a CustomViewPager.
        sViewsWithIds.put(R.id.nplus_back, 3);
        sViewsWithIds.put(R.id.nplus_title, 4);
        sViewsWithIds.put(R.id.tab_pager, 5);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNetgearPlusDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityNetgearPlusDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // nplusBack (slot 3) is the second argument while the tab layout (slot 2) is the third, so
        // arguments follow parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.ScoreActivityBottomSheetBinding) bindings[1]
            , (android.view.View) bindings[3]
            , (com.torvilor.netgearup.databinding.CircleNplusTabLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.torvilor.netgearup.core.view.components.CustomViewPager) bindings[5]);
        // Routes both includes' rebind requests through this binding.
        setContainedBinding(this.inclBottomSheet);
        setContainedBinding(this.nplusInclTabLayout);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set; each include is invalidated on its own next.
            mDirtyFlags = 0x1L;
        }
        inclBottomSheet.invalidateAll();
        nplusInclTabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any include with pending work makes the whole screen pending.
        if (inclBottomSheet.hasPendingBindings()) {
            return true;
        }
        if (nplusInclTabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes observe with the same owner as this binding.
        inclBottomSheet.setLifecycleOwner(lifecycleOwner);
        nplusInclTabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the children run, so an invalidate during the pass is
            // kept.
            mDirtyFlags = 0;
        }
        // Rebinds the bottom sheet and then the tab layout, the same order invalidateAll uses.
        executeBindingsOn(inclBottomSheet);
        executeBindingsOn(nplusInclTabLayout);
    }
}
