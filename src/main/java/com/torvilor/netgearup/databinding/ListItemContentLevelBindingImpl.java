/*
 * Finds the twelve views with ids in list_item_content_level and gives them to
 * ListItemContentLevelBinding. The layout has no variables, so the binding cycle only tracks a
 * dirty flag. mapBindings walks the root's tree into a 13-slot array using the statically built id
 * table. The private constructor passes slots 1 to 12 to the superclass, tags the root and calls
 * invalidateAll, and executeBindings later clears mDirtyFlags.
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
 * Binds list_item_content_level: finds its views; the layout has no expressions.
 */
public class ListItemContentLevelBindingImpl extends ListItemContentLevelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the superclass constructor's parameter order; slot 0 stays for the
        // root. Adding a view needs a new entry here, a larger array size and a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.behind_views, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.default_img, 3);
        sViewsWithIds.put(R.id.desc_container, 4);
        sViewsWithIds.put(R.id.desc_text, 5);
        sViewsWithIds.put(R.id.expanded_list_item, 6);
        sViewsWithIds.put(R.id.option_a, 7);
        sViewsWithIds.put(R.id.option_b, 8);
        sViewsWithIds.put(R.id.status, 9);
        sViewsWithIds.put(R.id.time_limit, 10);
        sViewsWithIds.put(R.id.tv_option_a, 11);
        sViewsWithIds.put(R.id.tv_option_b, 12);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemContentLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the 12 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ListItemContentLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to plain View and may be any view type. The other slots must match their
        // declared types, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        // A full rebind is pending from construction on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used, since there are no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all that happens; no view is written.
            mDirtyFlags = 0;
        }
    }
}
