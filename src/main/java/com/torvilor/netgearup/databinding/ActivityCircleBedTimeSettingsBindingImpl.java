/*
 * Turns an inflated bed-time settings layout into typed view references and keeps its one included
 * header binding in step with it. The public constructor has mapBindings walk the view tree once
 * into a 37-slot array. The private constructor then casts each slot and passes the results to the
 * base class. The layout declares no variables, so rebinding only clears the dirty flag and
 * forwards invalidation, pending checks, the lifecycle owner and execution to the header.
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
 * Binds activity_circle_bed_time_settings: finds its views and rebinds the included layouts.
 */
public class ActivityCircleBedTimeSettingsBindingImpl extends ActivityCircleBedTimeSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 37 slots: index 0 is the root, 1 is the included header, and 2 through 36 are the views
        // mapped below; this count must equal the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        // The view at index 0 holds one include, tagged common_app_header, whose binding lands in
        // slot 1 and is inflated from R.layout.common_app_header.
        sIncludes.setIncludes(0,
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        // mapBindings looks up each id it meets in this table to find that view's slot. A new id
        // needs both an entry here and a matching constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bed_time_profile_name, 2);
        sViewsWithIds.put(R.id.bed_time_select, 3);
        sViewsWithIds.put(R.id.btn_fri, 4);
        sViewsWithIds.put(R.id.btn_fri_weekend, 5);
        sViewsWithIds.put(R.id.btn_mon, 6);
        sViewsWithIds.put(R.id.btn_mon_weekend, 7);
        sViewsWithIds.put(R.id.btn_sat, 8);
        sViewsWithIds.put(R.id.btn_sat_weekend, 9);
        sViewsWithIds.put(R.id.btn_save, 10);
        sViewsWithIds.put(R.id.btn_sun, 11);
        sViewsWithIds.put(R.id.btn_sun_weekend, 12);
        sViewsWithIds.put(R.id.btn_thurs, 13);
        sViewsWithIds.put(R.id.btn_thurs_weekend, 14);
        sViewsWithIds.put(R.id.btn_tues, 15);
        sViewsWithIds.put(R.id.btn_tues_weekend, 16);
        sViewsWithIds.put(R.id.btn_wed, 17);
        sViewsWithIds.put(R.id.btn_wed_weekend, 18);
        sViewsWithIds.put(R.id.enable_week_days_bed_time, 19);
        sViewsWithIds.put(R.id.enable_weekends_bed_time, 20);
        sViewsWithIds.put(R.id.ll_end_bed_time, 21);
        sViewsWithIds.put(R.id.ll_end_bed_time_weekend, 22);
        sViewsWithIds.put(R.id.ll_start_bed_time, 23);
        sViewsWithIds.put(R.id.ll_start_bed_time_weekend, 24);
        sViewsWithIds.put(R.id.ll_week_days_end_time, 25);
        sViewsWithIds.put(R.id.ll_week_days_start_time, 26);
        sViewsWithIds.put(R.id.ll_weekend_end_time, 27);
        sViewsWithIds.put(R.id.ll_weekend_start_time, 28);
        sViewsWithIds.put(R.id.tv_end_bed_time, 29);
        sViewsWithIds.put(R.id.tv_end_bed_time_weekend, 30);
        sViewsWithIds.put(R.id.tv_start_bed_time, 31);
        sViewsWithIds.put(R.id.tv_start_bed_time_weekend, 32);
        sViewsWithIds.put(R.id.week_days_end_time, 33);
        sViewsWithIds.put(R.id.week_days_start_spinner, 34);
        sViewsWithIds.put(R.id.weekend_end_time, 35);
        sViewsWithIds.put(R.id.weekend_start_spinner, 36);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCircleBedTimeSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private ActivityCircleBedTimeSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Arguments follow the
        // base constructor's parameter order, not slot order: the header from slot 1 sits between
        // the slot-18 button and the slot-19 checkbox.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker) bindings[33]
            , (com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker) bindings[34]
            , (com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker) bindings[35]
            , (com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker) bindings[36]);
        // Makes this binding the header's container, so the header's rebind requests go through
        // this binding. The next line clears the tag that mapBindings read from the root view.
        setContainedBinding(this.circleHeader);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are bound without any
        // caller asking.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is set; with no variables, that one bit stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        // The header keeps its own dirty state and would skip its next bind unless it is
        // invalidated here too.
        circleHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while this binding's own flag is nonzero. Otherwise the answer comes from the
            // header, so pending work in the include counts as pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (circleHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected and nothing is stored.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        circleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before any work, so an invalidation that arrives
            // during the bind sets it again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings in this same pass rather than on its own schedule.
        executeBindingsOn(circleHeader);
    }
}
