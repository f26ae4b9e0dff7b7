/*
 * Links the inflated fragment_circle_setting tree to the twenty-two view fields of
 * FragmentCircleSettingBinding. mapBindings walks the tree once into a 23-slot array, with the
 * root at slot 0 and each id from sViewsWithIds at its own slot. The private constructor casts
 * slots 1 to 22 in order into the base constructor. The layout has no variables, observable fields
 * or expressions, so setVariable and onFieldChange always decline, and a rebind pass just clears
 * mDirtyFlags.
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
 * Binds fragment_circle_setting: finds its views; the layout has no expressions.
 */
public class FragmentCircleSettingBindingImpl extends FragmentCircleSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the argument positions below. For example, btn_continue maps to
        // 5, so bindings[5] is cast to Button and becomes btnContinue.
        sViewsWithIds.put(R.id.bed_time_icon, 1);
        sViewsWithIds.put(R.id.bed_time_setup, 2);
        sViewsWithIds.put(R.id.bed_time_subtitle, 3);
        sViewsWithIds.put(R.id.bedtime_arrow_right, 4);
        sViewsWithIds.put(R.id.btn_continue, 5);
        sViewsWithIds.put(R.id.content_icon, 6);
        sViewsWithIds.put(R.id.content_level_arrow_right, 7);
        sViewsWithIds.put(R.id.content_set_up, 8);
        sViewsWithIds.put(R.id.content_type_subtitle, 9);
        sViewsWithIds.put(R.id.delete, 10);
        sViewsWithIds.put(R.id.downtime_arrow_right, 11);
        sViewsWithIds.put(R.id.ll_bed_time, 12);
        sViewsWithIds.put(R.id.ll_content_level, 13);
        sViewsWithIds.put(R.id.ll_offtime, 14);
        sViewsWithIds.put(R.id.ll_time_limit, 15);
        sViewsWithIds.put(R.id.off_time_icon, 16);
        sViewsWithIds.put(R.id.offtime_setup, 17);
        sViewsWithIds.put(R.id.offtime_subtitle, 18);
        sViewsWithIds.put(R.id.time_limit_icon, 19);
        sViewsWithIds.put(R.id.time_limit_subtitle, 20);
        sViewsWithIds.put(R.id.time_setup, 21);
        sViewsWithIds.put(R.id.timelimit_arrow_right, 22);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCircleSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root slot plus the 22 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentCircleSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view's class in the layout; a mismatch throws ClassCastException
        // while the binding is being constructed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding as the root's tag, so a later lookup of the root view returns this
        // instance.
        setRootTag(root);
        // Schedules the first pass through requestRebind; here that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller this layout has no variable with that id, whatever
        // value is passed.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps hasPendingBindings from reading a
        // half-written long.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
