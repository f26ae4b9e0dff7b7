/*
 * Resolves the seven views of this card row (a logo image, header and description texts, a
 * learn-more text, a list and a top view) and passes them to the superclass in constructor order.
 * No data is bound, and the list receives no adapter here, so the caller has to set it up after
 * construction. The dirty flag only tracks whether the initial empty binding pass has run.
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
 * Binds item_costco_armor: finds its views; the layout has no expressions.
 */
public class ItemCostcoArmorBindingImpl extends ItemCostcoArmorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.armor_description, 1);
        sViewsWithIds.put(R.id.armor_description_2, 2);
        sViewsWithIds.put(R.id.armor_header, 3);
        sViewsWithIds.put(R.id.armor_learn_more, 4);
        sViewsWithIds.put(R.id.img_armor_logo, 5);
        sViewsWithIds.put(R.id.rv_costco_list, 6);
        // Seven ids plus the root give 8 slots. The slot numbers follow these entries, so slot 6
        // is the list and slot 7 the plain View.
        sViewsWithIds.put(R.id.view_top, 7);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCostcoArmorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemCostcoArmorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts differ per slot: plain TextView for slots 1 and 3, AppCompatTextView for slots
        // 2 and 4. Each must match the class used in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a pass, replacing the all-ones start value;
        // hasPendingBindings stays true until that pass runs.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
