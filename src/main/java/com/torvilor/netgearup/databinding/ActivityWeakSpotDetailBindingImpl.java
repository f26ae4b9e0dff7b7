/*
 * Builds the activity_weak_spot_detail binding. mapBindings fills a seventeen-slot array from the
 * inflated tree, and the constructor casts slots 1 to 16 into the parent's view fields in the same
 * order. The layout has no includes and no variables, so mDirtyFlags is the only state:
 * invalidateAll sets its one bit under the instance lock, and executeBindings clears it without
 * touching any view.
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
 * Binds activity_weak_spot_detail: finds its views; the layout has no expressions.
 */
public class ActivityWeakSpotDetailBindingImpl extends ActivityWeakSpotDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // Sixteen ids in slots 1 to 16, in the same order as the parent's constructor arguments;
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blocked_threat_rv, 1);
        sViewsWithIds.put(R.id.netgear_logo, 2);
        sViewsWithIds.put(R.id.nighthawk_back, 3);
        sViewsWithIds.put(R.id.nighthawk_help, 4);
        sViewsWithIds.put(R.id.rl_lastscanned_parent, 5);
        sViewsWithIds.put(R.id.rl_scan, 6);
        sViewsWithIds.put(R.id.rl_scan_parent, 7);
        sViewsWithIds.put(R.id.rl_scanning_progress, 8);
        sViewsWithIds.put(R.id.scan_btn, 9);
        sViewsWithIds.put(R.id.tv_last_scanned, 10);
        sViewsWithIds.put(R.id.tv_learn_more, 11);
        sViewsWithIds.put(R.id.tv_no_weakspot_ind, 12);
        sViewsWithIds.put(R.id.tv_vuln_detected, 13);
        sViewsWithIds.put(R.id.tv_vuln_scan_heading, 14);
        sViewsWithIds.put(R.id.tv_vuln_scan_info, 15);
        sViewsWithIds.put(R.id.weakspot_list, 16);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWeakSpotDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root plus the sixteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityWeakSpotDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 and slot 4 are cast only to View, and slot 8 to ProgressBar; a layout change to
        // any of these types must be reflected here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]);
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
