/*
 * Builds the activity_vpn_debug binding. mapBindings fills an eleven-slot array from the inflated
 * tree, and the constructor casts slots 1 to 10 into the parent's view fields. The layout has no
 * includes and no variables, so mDirtyFlags is the only state: invalidateAll sets its one bit
 * under the instance lock and executeBindings clears it, with no view work in between.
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
 * Binds activity_vpn_debug: finds its views; the layout has no expressions.
 */
public class ActivityVpnDebugBindingImpl extends ActivityVpnDebugBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts; only id lookups are needed.
        sIncludes = null;
        // Ten ids in slots 1 to 10, with slot 0 kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_country_connect, 1);
        sViewsWithIds.put(R.id.et_country_connect, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.rl_get_country_list, 4);
        sViewsWithIds.put(R.id.rl_vpn_activate, 5);
        sViewsWithIds.put(R.id.rl_vpn_connect, 6);
        sViewsWithIds.put(R.id.rl_vpn_country_connect, 7);
        sViewsWithIds.put(R.id.rl_vpn_disconnect, 8);
        sViewsWithIds.put(R.id.rl_vpn_get_status, 9);
        sViewsWithIds.put(R.id.tv_vpn_response, 10);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVpnDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityVpnDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts fail at runtime if a view with one of these ids has a different type in the
        // layout.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view for later lookup from the view.
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x1 is the only bit used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no includes, pending work means only that this flag is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is rejected because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no field change is ever tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass, because no expression needs evaluating.
            mDirtyFlags = 0;
        }
    }
}
