/*
 * Wraps an inflated assigned_profile_bottom_sheet view tree and passes its seven views that carry
 * ids to the parent binding as typed fields. The static id table gives each view a slot. The
 * public constructor lets mapBindings fill an array from that table, and the private constructor
 * casts each slot to its widget type. The layout has no variables, so the dirty-flag cycle only
 * records that a rebind was requested, and executeBindings simply clears that record.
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
 * Binds assigned_profile_bottom_sheet: finds its views; the layout has no expressions.
 */
public class AssignedProfileBottomSheetBindingImpl extends AssignedProfileBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers must match the bindings[n] casts in the private constructor. A view
        // whose id is missing here gets no slot and so no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bs_assign_profile, 1);
        sViewsWithIds.put(R.id.extra_space, 2);
        sViewsWithIds.put(R.id.iv_cross, 3);
        sViewsWithIds.put(R.id.root_header_layout, 4);
        sViewsWithIds.put(R.id.rv_assign_profile_list, 5);
        sViewsWithIds.put(R.id.tv_assign_to, 6);
        sViewsWithIds.put(R.id.tv_save, 7);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AssignedProfileBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 covers slot 0 for the root plus slots 1 to 7 from the table. Adding an id
        // slot means raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AssignedProfileBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed on is the number of observed local fields. No field is watched, so
        // onFieldChange never fires for this binding.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so that a later lookup of that view returns this
        // object.
        setRootTag(root);
        // Runs last, after every field is assigned, because the rebind it requests reads the
        // binding's state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no variables, bit 0 (0x1) is the full-rebind bit. Assigning the flags outright
            // also drops the all-ones starting value.
            mDirtyFlags = 0x1L;
        }
        // Only schedules the pass. The flags stay set until executeBindings clears them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that invalidateAll and executeBindings use, so a
            // half-written flag value is never seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so there is no field to react to and the change is
        // ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind. hasPendingBindings then returns false until
            // invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
