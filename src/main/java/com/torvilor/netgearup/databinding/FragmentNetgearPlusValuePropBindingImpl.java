/*
 * Binds the value-prop layout's five tagged views: a close image, a title, a feature list, a
 * primary button and a remind-later text. It carries no variables, so a rebind only clears its
 * dirty bits. The public constructor collects the views into an array. The private one passes them
 * to the base class and then marks the binding for a first rebind.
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
 * Binds fragment_netgear_plus_value_prop: finds its views; the layout has no expressions.
 */
public class FragmentNetgearPlusValuePropBindingImpl extends FragmentNetgearPlusValuePropBinding {

    /**
     * No included layouts, so the view lookup has nothing nested to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the five
        // views take slots 1 to 5 and mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_value_prop_close, 1);
        sViewsWithIds.put(R.id.tv_value_prop_title, 2);
        sViewsWithIds.put(R.id.rv_value_prop_features, 3);
        sViewsWithIds.put(R.id.btn_value_prop_primary, 4);
        sViewsWithIds.put(R.id.tv_value_prop_remind_later, 5);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Finds the views once, during construction, and hands the filled array to the private
     * constructor.
     */
    public FragmentNetgearPlusValuePropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentNetgearPlusValuePropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base class expects; for example, slot 3 comes from the
        // features id and becomes the RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root, so a later bind call on that view can find it.
        setRootTag(root);
        // Sets the only bit, which stands for a full rebind, so the first pass runs.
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

    /**
     * The layout declares no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the whole pass; hasPendingBindings then returns false until
     * invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
