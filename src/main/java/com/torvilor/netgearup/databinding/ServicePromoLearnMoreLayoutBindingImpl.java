/*
 * Concrete binding for the promo "learn more" layout. The static id table places thirteen views in
 * slots 1 to 13 of the array that mapBindings fills, and slot 0 holds the root. The private
 * constructor passes those slots to the superclass in the same order. No variables or observable
 * fields are bound, so setVariable and onFieldChange return false for every input. executeBindings
 * does nothing but clear the dirty flags that invalidateAll set.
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
 * Binds service_promo_learn_more_layout: finds its views; the layout has no expressions.
 */
public class ServicePromoLearnMoreLayoutBindingImpl extends ServicePromoLearnMoreLayoutBinding {

    /**
     * No layouts are included here, so mapBindings receives null and scans only the views of this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array, and the numbers must match
        // the indexes the private constructor reads. For example, btn_primary maps to 2 and so
        // becomes the first Button argument, bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.border_line, 1);
        sViewsWithIds.put(R.id.btn_primary, 2);
        sViewsWithIds.put(R.id.btn_secondary, 3);
        sViewsWithIds.put(R.id.center_layout, 4);
        sViewsWithIds.put(R.id.img_center, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.root_layout, 7);
        sViewsWithIds.put(R.id.rv_learn_more, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.tv_cross, 10);
        sViewsWithIds.put(R.id.tv_disclaimer, 11);
        sViewsWithIds.put(R.id.tv_learn_more_description, 12);
        sViewsWithIds.put(R.id.tv_learn_more_header, 13);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ServicePromoLearnMoreLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: slot 0 for the root plus the thirteen ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ServicePromoLearnMoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: this layout registers nothing observable, which is why onFieldChange
        // never has work to do.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class uses, the full-rebind bit. Assigning it replaces the
            // all-ones starting value, so hasPendingBindings stays true until executeBindings
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, this flag word is the only source of pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout, so every id is rejected and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate. Clearing the flags under the same lock that
        // hasPendingBindings uses is what makes it report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
