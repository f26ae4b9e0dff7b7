/*
 * Binds the EU data opt-in screen by filling a slot array from the inflated tree and handing each
 * slot to the superclass as a typed field. The array is filled by mapBindings, guided by the
 * static include and id tables. The screen has no expressions of its own, so most of its work is
 * keeping the included header and bottom-sheet bindings in step with it. Invalidation and child
 * change handlers set bits in mDirtyFlags, which hasPendingBindings reads before asking each
 * child. executeBindings clears the bits and runs each child's pending bindings.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;

public class ActivityEuDataOptBindingImpl extends ActivityEuDataOptBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 and 2 the included bindings, and 3 to 10 the views listed
        // by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Both includes sit inside the root view at slot 0; the header binding lands in slot 1 and
        // the bottom sheet in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"common_app_header", "terms_conditions_bottom_sheet"},
            new int[] {1, 2},
            new int[] {R.layout.common_app_header, R.layout.terms_conditions_bottom_sheet});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must stay in step with the indices cast in the private constructor.
        sViewsWithIds.put(R.id.layout_main, 3);
        sViewsWithIds.put(R.id.image_eu_data, 4);
        sViewsWithIds.put(R.id.eu_data_head, 5);
        sViewsWithIds.put(R.id.eu_data_desc, 6);
        sViewsWithIds.put(R.id.eu_data_learn_more, 7);
        sViewsWithIds.put(R.id.eu_data_analytics, 8);
        sViewsWithIds.put(R.id.btn_allow, 9);
        sViewsWithIds.put(R.id.btn_skip, 10);
    }

    public ActivityEuDataOptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEuDataOptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields, one per included binding, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.torvilor.netgearup.databinding.TermsConditionsBottomSheetBinding) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Registering each child routes its changes into onFieldChange and ties its rebinds to
        // this binding.
        setContainedBinding(this.bottomSheet);
        setContainedBinding(this.euDataHeader);
        // Only the root at slot 0 lacks an id entry, so only its lookup tag is cleared.
        this.wizardBackground.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with bit 2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending child bits; both children are invalidated on their
                // own right after.
                mDirtyFlags = 0x4L;
        }
        euDataHeader.invalidateAll();
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no local bits set, the screen is still pending while either child has unbound work.
        if (euDataHeader.hasPendingBindings()) {
            return true;
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing; every variableId is reported as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children share the owner, so observers in the header and bottom sheet follow this
        // screen's lifecycle.
        euDataHeader.setLifecycleOwner(lifecycleOwner);
        bottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEuDataHeader((com.torvilor.netgearup.databinding.CommonAppHeaderBinding) object, fieldId);
            case 1 :
                return onChangeBottomSheet((com.torvilor.netgearup.databinding.TermsConditionsBottomSheetBinding) object, fieldId);
        }
        // Local field ids other than 0 and 1 are ignored.
        return false;
    }
    private boolean onChangeEuDataHeader(com.torvilor.netgearup.databinding.CommonAppHeaderBinding EuDataHeader, int fieldId) {
        // Only BR._all sets bit 0; other field ids return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomSheet(com.torvilor.netgearup.databinding.TermsConditionsBottomSheetBinding BottomSheet, int fieldId) {
        // Same rule for the bottom sheet: only BR._all sets bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Bits are reset first, then each child runs its own pending bindings.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(euDataHeader);
        androidx.databinding.ViewDataBinding.executeBindingsOn(bottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): euDataHeader
        flag 1 (0x2L): bottomSheet
        flag 2 (0x4L): null
    flag mapping end*/
}
