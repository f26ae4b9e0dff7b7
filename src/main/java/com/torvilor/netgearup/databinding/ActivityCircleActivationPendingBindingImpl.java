/*
 * Locates the activity_circle_activation_pending views into a 9-slot array and hands them, cast,
 * to the base class. The included common_app_header binding in slot 1 becomes rootHeaderLayout.
 * There are no variables or observed fields, so each binding step only sets or clears a dirty flag
 * and forwards the same step to rootHeaderLayout.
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
 * Binds activity_circle_activation_pending: finds its views and rebinds the included layouts.
 */
public class ActivityCircleActivationPendingBindingImpl extends ActivityCircleActivationPendingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root at 0, the header at 1, and seven id views at 2 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        // For example, R.id.tv_page_title takes slot 8, which becomes the last TextView argument
        // of the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primary_btn, 2);
        sViewsWithIds.put(R.id.tv_description_1, 3);
        sViewsWithIds.put(R.id.tv_description_2, 4);
        sViewsWithIds.put(R.id.tv_into_desc, 5);
        sViewsWithIds.put(R.id.tv_intro, 6);
        sViewsWithIds.put(R.id.tv_logo, 7);
        sViewsWithIds.put(R.id.tv_page_title, 8);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCircleActivationPendingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCircleActivationPendingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the button, comes first and slot 1, the header, second, following the base
        // constructor's parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]);
        // Registers the header as this binding's child before the invalidateAll below reaches it.
        setContainedBinding(this.rootHeaderLayout);
        ((View) bindings[0]).setTag(null);
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Done before requestRebind, so the scheduled pass also finds the header dirty.
        rootHeaderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header alone is enough to report pending bindings.
        if (rootHeaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every variableId returns false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rootHeaderLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the header executes, so invalidations during that run are not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(rootHeaderLayout);
    }
}
