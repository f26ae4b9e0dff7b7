/*
 * Resolves six views of this card row: header, description and caption texts, a background
 * ConstraintLayout, the CardView with id shadow_layout and a RecyclerView. They go to the
 * superclass in constructor order. Nothing is bound to data, so the list gets no adapter here, and
 * the only state is the pending flag that executeBindings clears.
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
 * Binds item_costco_prosupport: finds its views; the layout has no expressions.
 */
public class ItemCostcoProsupportBindingImpl extends ItemCostcoProsupportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.armor_description, 1);
        sViewsWithIds.put(R.id.armor_header, 2);
        sViewsWithIds.put(R.id.item_background, 3);
        sViewsWithIds.put(R.id.rv_costco_list, 4);
        sViewsWithIds.put(R.id.shadow_layout, 5);
        // Six ids plus the root give the count of 7. The slot numbers decide which cast each view
        // meets: slot 3 is the ConstraintLayout, slot 4 the RecyclerView and slot 5 the CardView.
        sViewsWithIds.put(R.id.tv_caption, 6);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCostcoProsupportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCostcoProsupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout has a view of a different class at any slot, these casts throw
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        // Reads under the same lock that guards every write to mDirtyFlags after construction, so
        // a check from another thread sees a consistent value.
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
