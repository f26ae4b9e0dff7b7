/*
 * Fills the fields of the off-time screen's binding from its inflated view tree and ties the
 * included header to this binding's rebind cycle. The static tables assign each id-bearing view
 * and the header to one of 21 slots. mapBindings fills those slots, and the private constructor
 * casts them into the parent's fields. The layout has no variables or observed fields, so the
 * remaining overrides only invalidate, check, reconfigure or execute the header.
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
 * Binds activity_circle_off_time: finds its views and rebinds the included layouts.
 */
public class ActivityCircleOffTimeBindingImpl extends ActivityCircleOffTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 slots in all: the root at 0, the header include at 1, and the 19 views with ids at
        // slots 2 to 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The header is an include of the root view, slot 0, and is bound into slot 1 as a
        // common_app_header binding.
        sIncludes.setIncludes(0,
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        // Each entry gives a view id its slot. A slot number here must stay equal to the index
        // that the private constructor casts for that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_delete, 2);
        sViewsWithIds.put(R.id.btn_fri, 3);
        sViewsWithIds.put(R.id.btn_mon, 4);
        sViewsWithIds.put(R.id.btn_sat, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
        sViewsWithIds.put(R.id.btn_sun, 7);
        sViewsWithIds.put(R.id.btn_thurs, 8);
        sViewsWithIds.put(R.id.btn_tues, 9);
        sViewsWithIds.put(R.id.btn_wed, 10);
        sViewsWithIds.put(R.id.end_time_spinner, 11);
        sViewsWithIds.put(R.id.first_edit, 12);
        sViewsWithIds.put(R.id.ll_end_time, 13);
        sViewsWithIds.put(R.id.ll_end_time_holder, 14);
        sViewsWithIds.put(R.id.ll_start_time, 15);
        sViewsWithIds.put(R.id.ll_start_time_holder, 16);
        sViewsWithIds.put(R.id.start_spinner, 17);
        sViewsWithIds.put(R.id.tv_end_time, 18);
        sViewsWithIds.put(R.id.tv_start_time, 19);
        sViewsWithIds.put(R.id.validation_error, 20);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCircleOffTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views once through mapBindings and passes the filled array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityCircleOffTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, hence 0. The casts follow the parent constructor's parameter order,
        // so the header from slot 1 sits after the nine buttons in slots 2 to 10, and the two time
        // pickers come from slots 11 and 17.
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
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]);
        // Makes this binding the header's parent, so a change in the header schedules its rebind
        // through this binding.
        setContainedBinding(this.circleHeader);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view as its tag, so a lookup by that view returns this
        // object.
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag access shares one lock with executeBindings and hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating this screen also invalidates the header, so both are rebound in the next
        // pass.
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
        // Reports pending work while the header still has any, even after this binding's own flags
        // are cleared.
        if (circleHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout defines no variables, so no id is accepted.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so it starts and stops observing together with this
        // screen.
        circleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so an invalidation that arrives while the header executes sets the
            // flag again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings immediately, as part of this pass.
        executeBindingsOn(circleHeader);
    }
}
