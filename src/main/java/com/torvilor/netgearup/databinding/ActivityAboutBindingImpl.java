/*
 * Maps the activity_about view tree into a 13-slot array and hands each typed entry to the base
 * class, with slot 1 holding the binding of the included terms_conditions_bottom_sheet. There are
 * no variables or observed fields, so all binding work is keeping that include in step.
 * Invalidation, pending checks, the lifecycle owner and execution are each forwarded to it. The
 * public constructor must run mapBindings before the private one can cast the slots.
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
 * Binds activity_about: finds its views and rebinds the included layouts.
 */
public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen matches the count passed to mapBindings: slot 0 is the root, slot 1 the
        // include, and slots 2 to 12 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"terms_conditions_bottom_sheet"},
            new int[] {1},
            new int[] {R.layout.terms_conditions_bottom_sheet});
        // Each id maps to the slot where its view is stored. For example, R.id.about_fw_version
        // lands in slot 2, which the private constructor casts to its first TextView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_fw_version, 2);
        sViewsWithIds.put(R.id.about_serial_number, 3);
        sViewsWithIds.put(R.id.about_version, 4);
        sViewsWithIds.put(R.id.close_tv, 5);
        sViewsWithIds.put(R.id.model_number, 6);
        sViewsWithIds.put(R.id.tv_analytics_privacy_notice, 7);
        sViewsWithIds.put(R.id.tv_app_version, 8);
        sViewsWithIds.put(R.id.tv_copy_right, 9);
        sViewsWithIds.put(R.id.tv_open_source, 10);
        sViewsWithIds.put(R.id.tv_privacy_policy, 11);
        sViewsWithIds.put(R.id.tv_terms_conditions, 12);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 1 is
        // passed fifth. A cast that does not match the inflated object throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.torvilor.netgearup.databinding.TermsConditionsBottomSheetBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]);
        // Makes the include a child of this binding, so its rebind requests run through this one.
        setContainedBinding(this.inclBottomSheet);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Ends construction with a scheduled first pass, so the include is bound without any
        // caller action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no variables, 0x1 is the full-rebind bit. Any nonzero value counts as pending,
            // and this replaces the all-ones start value.
            mDirtyFlags = 0x1L;
        }
        // The include is dirtied before requestRebind, so the one scheduled pass finds it dirty
        // too.
        inclBottomSheet.invalidateAll();
        // Posts executeBindings for a later frame rather than running it now, so several
        // invalidations before then cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: a pending include alone makes the whole binding pending.
        if (inclBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every variableId is refused and nothing is stored.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inclBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the include runs, so an invalidateAll arriving meanwhile sets the
            // flag again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inclBottomSheet);
    }
}
