/*
 * Binds activity_reboot_modem_updated, which has two includes and one button found by id. With no
 * variables, each pass clears the local flag and runs the body binding first and then the header
 * binding. Invalidation, pending checks and lifecycle owner changes reach both includes in that
 * same order.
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
 * Binds activity_reboot_modem_updated: finds its views and rebinds the included layouts.
 */
public class ActivityRebootModemUpdatedBindingImpl extends ActivityRebootModemUpdatedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the body include, 2 the header include, and 3 the primary
        // button.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_value_header_image_body", "common_app_header"},
            new int[] {1, 2},
            new int[] {R.layout.layout_value_header_image_body, R.layout.common_app_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_primary, 3);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRebootModemUpdatedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityRebootModemUpdatedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button comes from slot 3 but is passed second, because the arguments follow field
        // order rather than slot order.
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.LayoutValueHeaderImageBodyBinding) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[2]);
        // Both includes become children, so a rebind request from either one goes through this
        // binding.
        setContainedBinding(this.body);
        setContainedBinding(this.headerLayout);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flags at 1, so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Both children are invalidated before the single request, so one pass covers all three
        // bindings.
        body.invalidateAll();
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The body is checked before the header, and either one being dirty is enough to report
        // pending work.
        if (body.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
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
        // Both includes get the same owner as this binding.
        body.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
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
        // The body runs before the header. The two share no state here, so this order has no
        // effect on the result.
        executeBindingsOn(body);
        executeBindingsOn(headerLayout);
    }
}
