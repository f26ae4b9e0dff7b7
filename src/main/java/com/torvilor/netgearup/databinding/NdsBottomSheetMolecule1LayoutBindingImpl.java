/*
 * Locates the six id-bearing views of nds_bottom_sheet_molecule1_layout and hands them to the
 * parent binding, which exposes them. The layout has no variables, so setVariable declines every
 * id and executeBindings only clears the dirty flags. The constructor requests seven slots from
 * mapBindings and fills the parent's fields from slots one to six, in the order of the static
 * table. It then clears the root tag and marks the binding dirty.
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
 * Binds nds_bottom_sheet_molecule1_layout: finds its views; the layout has no expressions.
 */
public class NdsBottomSheetMolecule1LayoutBindingImpl extends NdsBottomSheetMolecule1LayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, and that slot must match the cast and
        // argument position in the private constructor. For example, link_button at slot 6 becomes
        // the Button argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet_body, 1);
        sViewsWithIds.put(R.id.bottom_sheet_header, 2);
        sViewsWithIds.put(R.id.bottom_sheet_molecule_1, 3);
        sViewsWithIds.put(R.id.bottom_sheet_secondary_line, 4);
        sViewsWithIds.put(R.id.img_view, 5);
        sViewsWithIds.put(R.id.link_button, 6);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NdsBottomSheetMolecule1LayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NdsBottomSheetMolecule1LayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[6]);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, the pass only resets the flags, and hasPendingBindings stays
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
