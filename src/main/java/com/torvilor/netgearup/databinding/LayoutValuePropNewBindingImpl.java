/*
 * Connects the views of layout_value_prop_new to the fields of LayoutValuePropNewBinding and runs
 * the binding cycle with nothing to bind. The public constructor has mapBindings walk the root's
 * view tree into an 18-slot array, using the id-to-slot table built in the static block. The
 * private constructor then hands slots 1 to 17 to the base class, tags the root and marks the
 * binding dirty. mDirtyFlags is the only per-instance state declared here: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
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
 * Binds layout_value_prop_new: finds its views; the layout has no expressions.
 */
public class LayoutValuePropNewBindingImpl extends LayoutValuePropNewBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 17 follow the order of the base constructor's view parameters, and
        // slot 0 is left for the root. Adding a view therefore takes a new entry here, a larger
        // count passed to mapBindings and a cast in the same position in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.profile_image, 2);
        sViewsWithIds.put(R.id.profile_pic_frame_layout, 3);
        sViewsWithIds.put(R.id.rl_body_1, 4);
        sViewsWithIds.put(R.id.rl_body_2, 5);
        sViewsWithIds.put(R.id.rl_body_3, 6);
        sViewsWithIds.put(R.id.tv_header, 7);
        sViewsWithIds.put(R.id.tv_header_1, 8);
        sViewsWithIds.put(R.id.tv_header_2, 9);
        sViewsWithIds.put(R.id.tv_header_3, 10);
        sViewsWithIds.put(R.id.tv_icon_1, 11);
        sViewsWithIds.put(R.id.tv_icon_2, 12);
        sViewsWithIds.put(R.id.tv_icon_3, 13);
        sViewsWithIds.put(R.id.tv_intro, 14);
        sViewsWithIds.put(R.id.tv_page_title, 15);
        sViewsWithIds.put(R.id.tv_profile_pic, 16);
        sViewsWithIds.put(R.id.view_space, 17);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutValuePropNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 18: the root at slot 0 plus the 17 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LayoutValuePropNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout; a mismatch throws ClassCastException
        // while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Schedules the first binding pass; hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The layout has no variables, so bit 0x1 alone stands for the full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed up as the local field count), so no
        // change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; with no expressions, no view is written.
            mDirtyFlags = 0;
        }
    }
}
