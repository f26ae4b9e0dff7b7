/*
 * Maps the views of activity_unprotected_detail into seven slots and wires the bottom sheet
 * include as the only child binding. There are no variables or observed fields, so its own binding
 * work is limited to clearing a flag and running layBottom's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to layBottom after dealing with this
 * binding's own state.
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
 * Binds activity_unprotected_detail: finds its views and rebinds the included layouts.
 */
public class ActivityUnprotectedDetailBindingImpl extends ActivityUnprotectedDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 is the bottom sheet binding, and 2 to 6 are the views
        // listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The single include sits under the root view and fills slot 1.
        sIncludes.setIncludes(0,
            new String[] {"score_activity_bottom_sheet"},
            new int[] {1},
            new int[] {R.layout.score_activity_bottom_sheet});
        // The ids fill slots 2 through 6 in the same order as the constructor's parameters after
        // the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.netgear_logo_header, 2);
        sViewsWithIds.put(R.id.nighthawk_back, 3);
        sViewsWithIds.put(R.id.tv_no_unprotected_device, 4);
        sViewsWithIds.put(R.id.unprotected_device_list, 5);
        sViewsWithIds.put(R.id.unprotected_parent, 6);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUnprotectedDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 must cover index 6, the highest slot set above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityUnprotectedDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order matches the parent's parameter order, so slots 1 to 6 are passed in
        // sequence.
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.ScoreActivityBottomSheetBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]);
        // Only the bottom sheet is registered as a child, because the other slots hold plain
        // views.
        setContainedBinding(this.layBottom);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty so that the first frame binds the bottom sheet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The bottom sheet is invalidated too, so the next pass rebinds it fully.
        layBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still reports pending work while the bottom sheet is dirty, even if this binding's own
        // flag is clear.
        if (layBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is handed to the bottom sheet so its observers follow this screen's
        // lifecycle.
        layBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the child pass, so a change raised during it sets the
            // flag again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layBottom);
    }
}
