/*
 * Turns an inflated device detail layout into typed views and three nested bindings, and keeps
 * those bindings in step with this one. mapBindings fills a 39-slot array in one walk of the tree.
 * The private constructor casts each slot in the base class's parameter order and links each
 * include as a contained binding. With no variables, each later call only manages dirty state and
 * forwards to the header, the bottom sheet and the profile bindings, always in that order.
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
 * Binds activity_circle_cddetail: finds its views and rebinds the included layouts.
 */
public class ActivityCircleCddetailBindingImpl extends ActivityCircleCddetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 39 slots: index 0 is the root, 1 to 3 are the three includes, and 4 to 38 are the views
        // mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // All three includes are children of the root at index 0. The tag, slot and layout arrays
        // match by position, so slot 2 receives the bottom_sheet_dialog_layout binding.
        sIncludes.setIncludes(0,
            new String[] {"common_app_header", "bottom_sheet_dialog_layout", "circle_profile_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.common_app_header, R.layout.bottom_sheet_dialog_layout, R.layout.circle_profile_layout});
        // Each id maps to its slot. Adding a view means adding an entry here, raising the slot
        // count and adding a constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet_layout, 4);
        sViewsWithIds.put(R.id.iv_arrow_right, 5);
        sViewsWithIds.put(R.id.iv_connection, 6);
        sViewsWithIds.put(R.id.iv_kids_app, 7);
        sViewsWithIds.put(R.id.iv_kids_app_icon, 8);
        sViewsWithIds.put(R.id.iv_kids_arrow_right, 9);
        sViewsWithIds.put(R.id.iv_local_protection, 10);
        sViewsWithIds.put(R.id.iv_location, 11);
        sViewsWithIds.put(R.id.iv_notification, 12);
        sViewsWithIds.put(R.id.iv_profile_arrow_right, 13);
        sViewsWithIds.put(R.id.iv_protection, 14);
        sViewsWithIds.put(R.id.ll_connection, 15);
        sViewsWithIds.put(R.id.profile_image_assigned, 16);
        sViewsWithIds.put(R.id.rl_kids_app, 17);
        sViewsWithIds.put(R.id.rl_kids_location, 18);
        sViewsWithIds.put(R.id.rl_local_protection, 19);
        sViewsWithIds.put(R.id.rl_notification, 20);
        sViewsWithIds.put(R.id.rl_profile, 21);
        sViewsWithIds.put(R.id.tv_armor_setup, 22);
        sViewsWithIds.put(R.id.tv_connection, 23);
        sViewsWithIds.put(R.id.tv_delete_device, 24);
        sViewsWithIds.put(R.id.tv_device_name, 25);
        sViewsWithIds.put(R.id.tv_device_type, 26);
        sViewsWithIds.put(R.id.tv_ip_address, 27);
        sViewsWithIds.put(R.id.tv_kids_app, 28);
        sViewsWithIds.put(R.id.tv_kids_app_label, 29);
        sViewsWithIds.put(R.id.tv_kids_setup, 30);
        sViewsWithIds.put(R.id.tv_link_rate, 31);
        sViewsWithIds.put(R.id.tv_link_rate_label, 32);
        sViewsWithIds.put(R.id.tv_local_protection, 33);
        sViewsWithIds.put(R.id.tv_local_protection_label, 34);
        sViewsWithIds.put(R.id.tv_mac_address, 35);
        sViewsWithIds.put(R.id.tv_profile, 36);
        sViewsWithIds.put(R.id.tv_profile_icon, 37);
        sViewsWithIds.put(R.id.view_connection_divider, 38);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCircleCddetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private ActivityCircleCddetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, proficPic
        // from slot 3 is passed fifteenth, just after the LinearLayout from slot 15.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (com.torvilor.netgearup.databinding.BottomSheetDialogLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.torvilor.netgearup.databinding.CircleProfileLayoutBinding) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[38]);
        // Each include is linked to this binding, so a rebind it requests goes through this
        // binding. The next line clears the tag that mapBindings read from the root.
        setContainedBinding(this.circleHeader);
        setContainedBinding(this.includeBottomsheet);
        setContainedBinding(this.proficPic);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first bind of this binding and of all three includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 alone marks a full rebind, since no variables exist.
            mDirtyFlags = 0x1L;
        }
        // Each include keeps its own dirty state, so each must be invalidated as well.
        circleHeader.invalidateAll();
        includeBottomsheet.invalidateAll();
        proficPic.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked only after this binding's own flag is found clear; the first
        // include with pending work makes the answer true.
        if (circleHeader.hasPendingBindings()) {
            return true;
        }
        if (includeBottomsheet.hasPendingBindings()) {
            return true;
        }
        if (proficPic.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is passed to all three includes, so they observe the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        circleHeader.setLifecycleOwner(lifecycleOwner);
        includeBottomsheet.setLifecycleOwner(lifecycleOwner);
        proficPic.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before any work, so an invalidation that arrives during the
            // bind is kept for the next pass.
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings now, in the order header, bottom sheet, profile.
        executeBindingsOn(circleHeader);
        executeBindingsOn(includeBottomsheet);
        executeBindingsOn(proficPic);
    }
}
