/*
 * Binds dialog_edit_device_icon_fing, which includes common_app_header. The parent binding keeps
 * the header binding in step with itself: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to the header. The parent has no variables of its own, so its
 * only work in a pass is to run the header's pending bindings. setContainedBinding ties the header
 * to this binding so that the two rebind together.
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
 * Binds dialog_edit_device_icon_fing: finds its views and rebinds the included layouts.
 */
public class DialogEditDeviceIconFingBindingImpl extends DialogEditDeviceIconFingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has five entries to match the five-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Under the root (index 0), the include named common_app_header fills slot 1 with a
        // binding for R.layout.common_app_header.
        sIncludes.setIncludes(0,
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 follow the include slot. The private constructor casts them in this order.
        sViewsWithIds.put(R.id.btn_save, 2);
        sViewsWithIds.put(R.id.rv_device_type_group, 3);
        sViewsWithIds.put(R.id.sp_device_type_group, 4);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogEditDeviceIconFingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the header binding, and the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogEditDeviceIconFingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]);
        // Registers the header as a child of this binding so that its rebinds are coordinated with
        // this one.
        setContainedBinding(this.titleHeader);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Marks the header stale as well, so that a full rebind of the dialog refreshes it too.
        titleHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending work counts as pending work for the dialog, even when this
        // binding's own flags are clear.
        if (titleHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because the layout has no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the header observes the same lifecycle as the dialog.
        titleHeader.setLifecycleOwner(lifecycleOwner);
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
        // Runs the header's pending bindings inside this pass, so that the two bindings update
        // together.
        executeBindingsOn(titleHeader);
    }
}
