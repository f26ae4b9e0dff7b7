/*
 * Binds the EU data-collection screen by filling a slot array from the inflated tree and handing
 * each slot to the superclass as a typed field. The array is filled by mapBindings, guided by the
 * static include and id tables. The screen has no expressions of its own, so most of its work is
 * keeping the two included child bindings (header and bottom sheet) in step with it.
 * invalidateAll, onFieldChange and the child handlers set bits in mDirtyFlags. hasPendingBindings
 * reads those bits and then asks each child, and executeBindings clears the bits and runs each
 * child's pending bindings.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;

public class ActivityEuDataCollectionBindingImpl extends ActivityEuDataCollectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 and 1 are the root and the header container, 2 and 3 the included
        // child bindings, and 4 to 12 the views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The bottom-sheet include sits inside the view at slot 0, and its binding lands in slot
        // 3.
        sIncludes.setIncludes(0, 
            new String[] {"terms_conditions_bottom_sheet"},
            new int[] {3},
            new int[] {R.layout.terms_conditions_bottom_sheet});
        // The header include sits inside the view at slot 1 (euDataCollectHeader), and its binding
        // lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"common_app_header"},
            new int[] {2},
            new int[] {R.layout.common_app_header});
        // Each slot number here must match the index cast in the private constructor, or a field
        // receives the wrong view or a ClassCastException is thrown.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.toggle_layout, 6);
        sViewsWithIds.put(R.id.tv_allow_collection, 7);
        sViewsWithIds.put(R.id.img_allow_toggle, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(R.id.tv_data_collect_desc, 10);
        sViewsWithIds.put(R.id.tv_learn_more, 11);
        sViewsWithIds.put(R.id.eu_data_analytics, 12);
    }

    public ActivityEuDataCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityEuDataCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields, matching the two cases in onFieldChange: 0
        // for the header, 1 for the bottom sheet.
        super(bindingComponent, root, 2
            , (com.torvilor.netgearup.databinding.TermsConditionsBottomSheetBinding) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Registers the child so its changes reach onFieldChange and its rebinds follow this
        // binding's.
        setContainedBinding(this.bottomSheet);
        // Slots 0 and 1 have no id entry, so they are found by tag; the tag is cleared once the
        // view is held in a field.
        this.euDataCollectHeader.setTag(null);
        setContainedBinding(this.rootHeaderLayout);
        this.wizardBackground.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the whole-binding bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending child bits are dropped and only bit 2 remains,
                // since each child is invalidated on its own just after.
                mDirtyFlags = 0x4L;
        }
        rootHeaderLayout.invalidateAll();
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
        // With no local bits set, the screen is still pending while either child has work left.
        if (rootHeaderLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every variableId as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner down lets observers in the included layouts follow this screen's
        // lifecycle.
        rootHeaderLayout.setLifecycleOwner(lifecycleOwner);
        bottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRootHeaderLayout((com.torvilor.netgearup.databinding.CommonAppHeaderBinding) object, fieldId);
            case 1 :
                return onChangeBottomSheet((com.torvilor.netgearup.databinding.TermsConditionsBottomSheetBinding) object, fieldId);
        }
        // Any local field id other than 0 or 1 is ignored.
        return false;
    }
    private boolean onChangeRootHeaderLayout(com.torvilor.netgearup.databinding.CommonAppHeaderBinding RootHeaderLayout, int fieldId) {
        // Only BR._all marks bit 0; any other field id returns false and schedules no rebind here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomSheet(com.torvilor.netgearup.databinding.TermsConditionsBottomSheetBinding BottomSheet, int fieldId) {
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
            // Bits are reset first; with no expressions here, binding amounts to running each
            // child's pending work.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(rootHeaderLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(bottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rootHeaderLayout
        flag 1 (0x2L): bottomSheet
        flag 2 (0x4L): null
    flag mapping end*/
}
