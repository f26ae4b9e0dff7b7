/*
 * Finds the twelve views with ids in the expired-user conversion layout and hands them to the base
 * class. With no variables and no binding expressions, the binding work reduces to clearing a
 * single dirty bit. invalidateAll still sets that bit and requests a rebind, so hasPendingBindings
 * reports true until the next pass.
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
 * Binds fragment_armor_expired_user_conversion: finds its views; the layout has no expressions.
 */
public class FragmentArmorExpiredUserConversionBindingImpl extends FragmentArmorExpiredUserConversionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot of the mapBindings array, 1 to 12, in the same order as the
        // constructor's arguments. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.armor_feature_layout, 1);
        sViewsWithIds.put(R.id.armor_feature_list, 2);
        sViewsWithIds.put(R.id.armor_feature_title, 3);
        sViewsWithIds.put(R.id.average_armor_data_list, 4);
        sViewsWithIds.put(R.id.default_armor_data_list, 5);
        sViewsWithIds.put(R.id.discount_msg, 6);
        sViewsWithIds.put(R.id.expired_description, 7);
        sViewsWithIds.put(R.id.expired_heading, 8);
        sViewsWithIds.put(R.id.expired_red_msg, 9);
        sViewsWithIds.put(R.id.final_price, 10);
        sViewsWithIds.put(R.id.primary_button, 11);
        sViewsWithIds.put(R.id.tv_expired_close, 12);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentArmorExpiredUserConversionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentArmorExpiredUserConversionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must match the sViewsWithIds map. For example, R.id.final_price is put
        // in slot 10, which becomes finalPrice.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // Marks the root as belonging to this binding so a later bind call can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no variables, 0x1 is the only bit: the full-rebind flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists, so every id is refused and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag and touches no view, so running it again has no visible effect.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
