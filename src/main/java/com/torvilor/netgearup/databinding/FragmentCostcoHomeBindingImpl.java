/*
 * Builds the home layout's binding by mapping its views into a seven-slot array and passing them
 * to the parent constructor: slot 0 is the root, and slots 1 to 6 are the id views. The layout has
 * no variables and no observed values, so a binding pass only clears the dirty flag, and
 * setVariable turns every id away.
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
 * Binds fragment_costco_home: finds its views; the layout has no expressions.
 */
public class FragmentCostcoHomeBindingImpl extends FragmentCostcoHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's number is its slot in the bindings array and must match the casts in the
        // private constructor; for example, the list id at 5 becomes bindings[5] cast to
        // RecyclerView.
        sViewsWithIds.put(R.id.bottom_button_layout, 1);
        sViewsWithIds.put(R.id.credit_card_description, 2);
        sViewsWithIds.put(R.id.credit_card_description_2, 3);
        sViewsWithIds.put(R.id.primary_button, 4);
        sViewsWithIds.put(R.id.rv_costco_list, 5);
        sViewsWithIds.put(R.id.secondary_button, 6);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCostcoHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root plus six id views. sIncludes is null because nothing is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCostcoHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.Button) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Storing this binding on the root lets it be found again from the view.
        setRootTag(root);
        // Schedules the first binding pass, which here has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit in use, because the layout has no variables.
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
        // Returns false for every id, telling the caller this layout has no such variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a value, so clearing the flags is the whole pass; after it,
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
}
