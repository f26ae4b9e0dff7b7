/*
 * Locates the activity_abstract_slider views into an 8-slot array and passes them, cast, to the
 * base class. The included common_app_header binding in slot 1 becomes sliderHeader. There are no
 * variables or observed fields, so the binding cycle is marking itself dirty, forwarding
 * invalidation, lifecycle and execution to sliderHeader, and clearing the flag.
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
 * Binds activity_abstract_slider: finds its views and rebinds the included layouts.
 */
public class ActivityAbstractSliderBindingImpl extends ActivityAbstractSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0, the header include at 1, and six id views at 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_continue, 2);
        sViewsWithIds.put(R.id.educational_view_pager, 3);
        sViewsWithIds.put(R.id.extra_margin, 4);
        sViewsWithIds.put(R.id.pb_educational_slider, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.tv_progress_msg, 7);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAbstractSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityAbstractSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed fifth, where the base constructor expects the header binding. Every
        // other cast must match the class of the view actually inflated.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.TextView) bindings[7]);
        // Links sliderHeader to this binding, so its rebind requests are routed through this one.
        setContainedBinding(this.sliderHeader);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The header is dirtied before requestRebind, so one scheduled pass covers both bindings.
        sliderHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is zero; a dirty header still reports pending.
        if (sliderHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every variableId is rejected with false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same owner, so both bindings follow one lifecycle.
        sliderHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing happens before the header runs, so an invalidation during that run re-marks
            // the flag instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(sliderHeader);
    }
}
