/*
 * Binds a layout whose root LinearLayout includes a circle usage graph layout; that included
 * binding is the only bound content, with no variables or own views to update. Invalidation,
 * pending checks, lifecycle owner and binding passes are all forwarded to it, and its change
 * notifications mark this binding dirty.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCircleCategoryUsageBindingImpl extends FragmentCircleCategoryUsageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 is the root LinearLayout, 1 holds the included graph binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_circle_usage_graph"},
            new int[] {1},
            new int[] {com.torvilor.netgearup.R.layout.layout_circle_usage_graph});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCircleCategoryUsageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentCircleCategoryUsageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, used for the contained graph binding.
        super(bindingComponent, root, 1
            , (com.torvilor.netgearup.databinding.LayoutCircleUsageGraphBinding) bindings[1]
            );
        // Makes the graph binding a child, so its rebind requests route through this binding.
        setContainedBinding(this.inclUsage);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings true and forces a pass;
                // executeBindings reads no bits, so which bit is set makes no difference.
                mDirtyFlags = 0x2L;
        }
        inclUsage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inclUsage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inclUsage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclUsage((com.torvilor.netgearup.databinding.LayoutCircleUsageGraphBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclUsage(com.torvilor.netgearup.databinding.LayoutCircleUsageGraphBinding InclUsage, int fieldId) {
        // Only a whole-binding change (fieldId 0) marks this binding dirty and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only own work; all view updates are left to the included
            // binding.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(inclUsage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inclUsage
    flag mapping end*/
}
