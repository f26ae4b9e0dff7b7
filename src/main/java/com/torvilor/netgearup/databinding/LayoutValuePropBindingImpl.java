/*
 * Concrete binding for the value proposition layout. The static table assigns its twenty-one ids
 * to slots 1 to 21, mapBindings fills a twenty-two-slot array from the root, and the constructor
 * casts every slot into the parent's fields in order. With no variables or observed fields, the
 * dirty flags only record whether a scheduled rebind is still to come.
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
 * Binds layout_value_prop: finds its views; the layout has no expressions.
 */
public class LayoutValuePropBindingImpl extends LayoutValuePropBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the ids in alphabetical order, which matches the parent
        // constructor's parameter order. Inserting an id here shifts every later slot and its
        // cast.
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.ll_header_1, 2);
        sViewsWithIds.put(R.id.ll_header_2, 3);
        sViewsWithIds.put(R.id.ll_header_3, 4);
        sViewsWithIds.put(R.id.rl_body_1, 5);
        sViewsWithIds.put(R.id.rl_body_2, 6);
        sViewsWithIds.put(R.id.rl_body_3, 7);
        sViewsWithIds.put(R.id.tv_description_1, 8);
        sViewsWithIds.put(R.id.tv_description_2, 9);
        sViewsWithIds.put(R.id.tv_description_3, 10);
        sViewsWithIds.put(R.id.tv_header, 11);
        sViewsWithIds.put(R.id.tv_header_1, 12);
        sViewsWithIds.put(R.id.tv_header_2, 13);
        sViewsWithIds.put(R.id.tv_header_3, 14);
        sViewsWithIds.put(R.id.tv_icon_1, 15);
        sViewsWithIds.put(R.id.tv_icon_2, 16);
        sViewsWithIds.put(R.id.tv_icon_3, 17);
        sViewsWithIds.put(R.id.tv_intro, 18);
        sViewsWithIds.put(R.id.view_1, 19);
        sViewsWithIds.put(R.id.view_2, 20);
        sViewsWithIds.put(R.id.view_3, 21);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutValuePropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the 21 views with ids plus the root at 0, so the highest slot, 21, is the last
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private LayoutValuePropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapping works out as follows: slot 1 is iv_logo cast to ImageView, slots 2 to 4 are
        // the header LinearLayouts, slots 5 to 7 the body RelativeLayouts, slots 8 to 18
        // TextViews, and slots 19 to 21 plain Views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]);
        ((View) bindings[0]).setTag(null);
        // The root's tag was cleared first and this binding is now stored as the root tag, so a
        // later lookup of the binding from the root view returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single full-rebind bit. Any nonzero value makes hasPendingBindings return
            // true until executeBindings resets it.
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
        // The layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; the rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
