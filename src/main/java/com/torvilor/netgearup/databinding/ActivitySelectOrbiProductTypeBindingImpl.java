/*
 * Holds the views of its layout in typed fields and keeps an included common_app_header binding in
 * step with it. The static tables tell mapBindings how to fill a 16-slot array: slot 0 is the
 * root, slot 1 is the included header's binding, and slots 2 to 15 are views found by id. The
 * private constructor casts those slots into the base class fields, registers the header as a
 * child and schedules a first rebind. After that, a header change marks mDirtyFlags through
 * onFieldChange, and executeBindings clears the flags and passes pending work down to the header.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class ActivitySelectOrbiProductTypeBindingImpl extends ActivitySelectOrbiProductTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in total; root view 0 includes the common_app_header layout, and that
        // binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        // Maps each view id to its slot, so mapBindings stores the view with id tv_lte_orbi at
        // index 14; these indices must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.orbi_wizard_status_head, 2);
        sViewsWithIds.put(R.id.view_top_1, 3);
        sViewsWithIds.put(R.id.rl_wifi_orbi, 4);
        sViewsWithIds.put(R.id.iv_wifi_logo, 5);
        sViewsWithIds.put(R.id.tv_wifi_orbi, 6);
        sViewsWithIds.put(R.id.view_top_2, 7);
        sViewsWithIds.put(R.id.rl_cable_orbi, 8);
        sViewsWithIds.put(R.id.iv_cable_logo, 9);
        sViewsWithIds.put(R.id.tv_cable_orbi, 10);
        sViewsWithIds.put(R.id.view_top_3, 11);
        sViewsWithIds.put(R.id.rl_lte_orbi, 12);
        sViewsWithIds.put(R.id.iv_lte_logo, 13);
        sViewsWithIds.put(R.id.tv_lte_orbi, 14);
        sViewsWithIds.put(R.id.view_top_4, 15);
    }

    public ActivitySelectOrbiProductTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled 16-element array that the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySelectOrbiProductTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the header binding; onFieldChange
        // knows it as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            );
        // Clears the root view's layout tag now that it has been mapped; setRootTag then
        // associates root with this binding.
        this.activitySelectOrbiProductType.setTag(null);
        setContainedBinding(this.rlTop);
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches rlTop and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only flag 1 (full rebind) stays set; the header is
                // invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        rlTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with its own pending work counts as pending here even when this binding's flags
        // are 0.
        if (rlTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rlTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and the value; every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header registered by setContainedBinding; any other id is
                // not tracked and yields false.
                return onChangeRlTop((com.torvilor.netgearup.databinding.CommonAppHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlTop(com.torvilor.netgearup.databinding.CommonAppHeaderBinding RlTop, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the header sets flag 0x1. For example, flags at 0 become 0x1,
            // so hasPendingBindings returns true until executeBindings clears them.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the header binds, so a change that arrives
            // during executeBindingsOn sets new flags and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(rlTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlTop
        flag 1 (0x2L): null
    flag mapping end*/
}
