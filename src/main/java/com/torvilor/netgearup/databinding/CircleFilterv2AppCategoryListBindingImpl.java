/*
 * Concrete binding for the app category row. A static table maps each view id to a slot,
 * mapBindings fills the slots while walking the view tree, and the constructor casts them into the
 * base class's fields in that slot order. The layout contains no expressions, so a rebind does no
 * view work and only clears the dirty flag.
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
 * Binds circle_filterv2_app_category_list: finds its views; the layout has no expressions.
 */
public class CircleFilterv2AppCategoryListBindingImpl extends CircleFilterv2AppCategoryListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index; for example, R.id.app_icon maps to 1, so bindings[1] is cast
        // to ImageView and becomes appIcon.
        sViewsWithIds.put(R.id.app_icon, 1);
        sViewsWithIds.put(R.id.desc_container, 2);
        sViewsWithIds.put(R.id.desc_text, 3);
        // R.id.ll_status maps to slot 4, the only LinearLayout cast in the constructor.
        sViewsWithIds.put(R.id.ll_status, 4);
        sViewsWithIds.put(R.id.parent_category_name, 5);
        sViewsWithIds.put(R.id.status, 6);
        sViewsWithIds.put(R.id.title, 7);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CircleFilterv2AppCategoryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root at slot 0 plus seven ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CircleFilterv2AppCategoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run over slots 1 to 7 in table order, matching the base constructor; the two
        // orders must change together.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit is the only flag, because no variables exist.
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
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, the pass only clears the flag under the lock.
            mDirtyFlags = 0;
        }
    }
}
