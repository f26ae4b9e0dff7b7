/*
 * Builds the activity_value_prop_base_new binding. mapBindings fills a six-slot array from the
 * inflated tree, and the constructor passes the body and header include bindings, two buttons and
 * the confetti view up to the parent class. With no layout variables, mDirtyFlags holds only a
 * full-rebind bit, set by invalidateAll and cleared by executeBindings under the instance lock.
 * Invalidation, lifecycle owner and execution are each forwarded to both includes, so all three
 * bindings rebind in one pass.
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
 * Binds activity_value_prop_base_new: finds its views and rebinds the included layouts.
 */
public class ActivityValuePropBaseNewBindingImpl extends ActivityValuePropBaseNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root 0, the includes at 1 and 2, and the three id-only views at 3, 4 and 5 (1
        // + 2 + 3 = 6).
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_value_prop_new", "common_app_header"},
            new int[] {1, 2},
            new int[] {R.layout.layout_value_prop_new, R.layout.common_app_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primary_btn, 3);
        sViewsWithIds.put(R.id.secondary_btn_wo_border, 4);
        sViewsWithIds.put(R.id.view_konfetti, 5);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityValuePropBaseNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must cover the highest slot read by the private constructor, here 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityValuePropBaseNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: primaryBtn is slot 3 but comes before the
        // header, which is slot 2.
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.LayoutValuePropNewBinding) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[2]
            , (android.widget.Button) bindings[4]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[5]);
        // Makes this binding the container of each include, so their rebind requests run through
        // it.
        setContainedBinding(this.body);
        setContainedBinding(this.rootHeaderLayout);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view for later lookup from the view.
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The includes are invalidated before the single rebind request, so one pass handles all
        // three.
        body.invalidateAll();
        rootHeaderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; then each include is asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (body.hasPendingBindings()) {
            return true;
        }
        if (rootHeaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is rejected because the layout declares no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so their LiveData observers follow this screen's
        // lifecycle.
        body.setLifecycleOwner(lifecycleOwner);
        rootHeaderLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the work keeps any invalidate that arrives during the pass for the
            // next one.
            mDirtyFlags = 0;
        }
        // Body first, then the header, each in this same pass.
        executeBindingsOn(body);
        executeBindingsOn(rootHeaderLayout);
    }
}
