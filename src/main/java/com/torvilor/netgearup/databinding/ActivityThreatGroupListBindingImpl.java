/*
 * Maps the activity_threat_group_list views into the parent's fields and keeps the included header
 * and threat-list bindings in step with this one. The static tables put the root ConstraintLayout
 * in slot 0, common_app_header in slot 1, fragment_threats_blocked_unblocked in slot 2 and
 * bottom_cta in slot 3. The header is local field 0 (bit 0x1L), the threat list is field 1 (bit
 * 0x2L), and bit 0x4L is set only by invalidateAll. Lifecycle, invalidation, pending checks and
 * rebinding all pass to both children, header first.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class ActivityThreatGroupListBindingImpl extends ActivityThreatGroupListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sizes the table at 4 slots: the root, two includes and one view with an id (1 + 2 + 1 =
        // 4).
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes belong to slot 0, the root. The arrays align by position, so the header
        // maps to index 1 and the threat list to index 2.
        sIncludes.setIncludes(0, 
            new String[] {"common_app_header", "fragment_threats_blocked_unblocked"},
            new int[] {1, 2},
            new int[] {R.layout.common_app_header, R.layout.fragment_threats_blocked_unblocked});
        sViewsWithIds = new SparseIntArray();
        // Only bottom_cta is found by id; it sits at index 3 and becomes bottomCta.
        sViewsWithIds.put(R.id.bottom_cta, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityThreatGroupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-element array from root, which the private constructor reads by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityThreatGroupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, for the two included bindings that onFieldChange handles
        // as ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (com.torvilor.netgearup.databinding.FragmentThreatsBlockedUnblockedBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag associates this binding with root.
        this.mboundView0.setTag(null);
        // Registering both includes as child bindings routes their changes to onFieldChange.
        setContainedBinding(this.header);
        setContainedBinding(this.threatListLayout);
        setRootTag(root);
        // Starts dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the variable-free bit 0x4L; the child bits stay clear because both
                // children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        threatListLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set local bit means pending work; otherwise the header and then the threat list
            // are asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (threatListLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        threatListLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the header and field 1 the threat list; unknown ids return false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.torvilor.netgearup.databinding.CommonAppHeaderBinding) object, fieldId);
            case 1 :
                return onChangeThreatListLayout((com.torvilor.netgearup.databinding.FragmentThreatsBlockedUnblockedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.torvilor.netgearup.databinding.CommonAppHeaderBinding Header, int fieldId) {
        // Field id 0 means all properties changed, so the header bit is set; other ids are
        // ignored.
        switch (fieldId) {
            // field id 0: all properties changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThreatListLayout(com.torvilor.netgearup.databinding.FragmentThreatsBlockedUnblockedBinding ThreatListLayout, int fieldId) {
        // Sets bit 0x2L when every property of the threat list changes.
        switch (fieldId) {
            // field id 0: all properties changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change made during their pass
            // schedules another one.
            mDirtyFlags = 0;
        }
        // Header first, then the threat list, matching the order in invalidateAll.
        executeBindingsOn(header);
        executeBindingsOn(threatListLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): threatListLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
