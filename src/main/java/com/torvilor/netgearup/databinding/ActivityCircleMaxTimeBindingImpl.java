/*
 * Connects the views of the activity_circle_max_time layout to its binding fields and keeps the
 * one included header binding in step with it. The static tables tell mapBindings where each view
 * goes in a 25-slot array. The private constructor passes those slots to the parent and then marks
 * everything dirty. The layout declares no variables and observes no fields, so every
 * invalidation, pending check, lifecycle change and rebind here only passes through to
 * circleHeader.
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
 * Binds activity_circle_max_time: finds its views and rebinds the included layouts.
 */
public class ActivityCircleMaxTimeBindingImpl extends ActivityCircleMaxTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 25 slots that mapBindings fills: slot 0 is the root, slot 1 is the
        // header include, and slots 2 to 24 hold the 23 views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The leading 0 places the include under the view in slot 0, the root. Its tag
        // common_app_header is paired with slot 1 and with that layout resource.
        sIncludes.setIncludes(0,
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        // Maps each view id to its slot. A view whose id is not listed here and which carries no
        // binding tag is not captured. Each slot number must match the bindings index cast in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_fri, 2);
        sViewsWithIds.put(R.id.btn_fri_weekend, 3);
        sViewsWithIds.put(R.id.btn_mon, 4);
        sViewsWithIds.put(R.id.btn_mon_weekend, 5);
        sViewsWithIds.put(R.id.btn_sat, 6);
        sViewsWithIds.put(R.id.btn_sat_weekend, 7);
        sViewsWithIds.put(R.id.btn_save, 8);
        sViewsWithIds.put(R.id.btn_sun, 9);
        sViewsWithIds.put(R.id.btn_sun_weekend, 10);
        sViewsWithIds.put(R.id.btn_thurs, 11);
        sViewsWithIds.put(R.id.btn_thurs_weekend, 12);
        sViewsWithIds.put(R.id.btn_tues, 13);
        sViewsWithIds.put(R.id.btn_tues_weekend, 14);
        sViewsWithIds.put(R.id.btn_wed, 15);
        sViewsWithIds.put(R.id.btn_wed_weekend, 16);
        sViewsWithIds.put(R.id.enable_weekends_bed_time, 17);
        sViewsWithIds.put(R.id.ll_sch_days, 18);
        sViewsWithIds.put(R.id.ll_weekends_days_layout, 19);
        sViewsWithIds.put(R.id.selected_time_weekday, 20);
        sViewsWithIds.put(R.id.selected_time_weekend, 21);
        sViewsWithIds.put(R.id.spinner_weekday, 22);
        sViewsWithIds.put(R.id.spinner_weekend, 23);
        sViewsWithIds.put(R.id.tv_weekdays, 24);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCircleMaxTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled slot array, which the
        // private constructor then unpacks into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityCircleMaxTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Arguments follow the parent's parameter
        // order, not slot order, so the header from slot 1 comes after the fifteen buttons from
        // slots 2 to 16. Moving a view to another slot means changing both its table entry and its
        // cast here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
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
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]);
        // Registers the header as a child, so the header's own rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.circleHeader);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so a later lookup by view finds it. The root's
        // layout tag has just been cleared on the line above.
        setRootTag(root);
        // Called last, after every field is assigned, so the first scheduled rebind never sees an
        // unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock that executeBindings takes to clear the flags, so a set and a clear
        // cannot interleave.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated as well, so a full rebind of this screen also refreshes the
        // included layout.
        circleHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding itself is clean, pending work in the header makes the whole
        // screen count as unsettled.
        if (circleHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is refused with false and nothing is
        // stored.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the header follows the same lifecycle owner as this binding.
        circleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the header runs, so an invalidation that arrives during
            // the run marks the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // This is the only work in a rebind: the header's pending bindings are executed now,
        // inside this pass.
        executeBindingsOn(circleHeader);
    }
}
