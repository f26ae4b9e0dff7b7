/*
 * Binds the account-management layout: the root view, a list view and an included header binding
 * are pulled from the inflated tree, and a dirty-flag bitmask decides when a rebind is due. The
 * layout has no variables, so executeBindings only clears the flags and then runs the header's
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to
 * the header so the included layout stays in step with this one.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;

public class ActivityAccountManagementBindingImpl extends ActivityAccountManagementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 3 matches the count given to mapBindings: slot 0 is the root, slot 1 the header
        // included under it, and slot 2 the list view registered below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_account_mgmt, 2);
    }

    public ActivityAccountManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the three-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAccountManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the header is local field 0, as
        // onFieldChange shows.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            );
        // bindings[0] is the root layout; its tag is cleared once mapping has read it.
        this.securityScreen.setTag(null);
        setContainedBinding(this.topHeader);
        setRootTag(root);
        // Sets the catch-all bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any earlier bits are replaced by the single catch-all
                // bit.
                mDirtyFlags = 0x2L;
        }
        topHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored here, and true is returned for every id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopHeader((com.torvilor.netgearup.databinding.CommonAppHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopHeader(com.torvilor.netgearup.databinding.CommonAppHeaderBinding TopHeader, int fieldId) {
        // Only fieldId 0 sets the header bit; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the header pass, so changes that arrive during it set fresh
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
