/*
 * Concrete binding for the QR code scanner layout. It finds every view by slot, hands the views to
 * the abstract parent and keeps the included header binding in step with itself. The static tables
 * tell mapBindings where each view lands in an 11-slot array, and the constructor casts those
 * slots in the parent's argument order. No expressions of its own are bound, so a binding pass
 * only clears mDirtyFlags and forwards execution, invalidation, pending checks and the lifecycle
 * owner to the header. Each read or write of mDirtyFlags happens under the object's lock.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class ActivityQrcodeScannerBindingImpl extends ActivityQrcodeScannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 the RelativeLayout holding the include, slot 2
        // the header binding and slots 3 to 10 the views with ids. The entry below places
        // common_app_header, found inside view 1, in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"common_app_header"},
            new int[] {2},
            new int[] {R.layout.common_app_header});
        // For example, R.id.top_desc_tv maps to 5, so bindings[5] is cast to TextView and passed
        // as topDescTv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qrcode_preview_view, 3);
        sViewsWithIds.put(R.id.qrcode_viewfinderregist_view, 4);
        sViewsWithIds.put(R.id.top_desc_tv, 5);
        sViewsWithIds.put(R.id.bottom_desc_tv, 6);
        sViewsWithIds.put(R.id.rl_qr_scan_hint, 7);
        sViewsWithIds.put(R.id.qr_scan_view_pager, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.qrcode_button_manually, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityQrcodeScannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the filled slot array that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityQrcodeScannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1, because the header binding is the only watched field, known as
        // local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.view.SurfaceView) bindings[3]
            , (com.torvilor.netgearup.qrcode.view.ViewfinderRegistView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Registers the header as a child binding so that its changes reach onFieldChange here.
        setContainedBinding(this.headerLayput);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags root with this binding so that DataBindingUtil.getBinding can return it from the
        // view.
        setRootTag(root);
        // Starting in the invalidated state makes the first pass run and bind the header as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value and any 0x1 header bit are
                // replaced by flag 1 alone.
                mDirtyFlags = 0x2L;
        }
        headerLayput.invalidateAll();
        // Schedules a binding pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because executeBindings runs the
        // header's pass too.
        if (headerLayput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding holds no variable fields, so every id gets true and the value is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is handled; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayput((com.torvilor.netgearup.databinding.CommonAppHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayput(com.torvilor.netgearup.databinding.CommonAppHeaderBinding HeaderLayput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Returning true makes the base class schedule a rebind; field ids other
                        // than 0 leave the flags as they are.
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
            // Flags are cleared before the header runs, so a change during its pass sets a new bit
            // and another pass follows.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerLayput);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerLayput
        flag 1 (0x2L): null
    flag mapping end*/
}
