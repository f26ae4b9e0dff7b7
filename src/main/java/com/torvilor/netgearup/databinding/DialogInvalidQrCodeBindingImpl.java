/*
 * Builds the dialog_invalid_qr_code binding by walking the inflated view tree once and passing the
 * views it finds to the parent constructor. A static id table maps each view id to a slot in the
 * bindings array, with slot 0 as the root. The layout has no variables and no observed fields, so
 * the dirty flag only tracks a pending full rebind. executeBindings clears that flag without
 * touching any view.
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
 * Binds dialog_invalid_qr_code: finds its views; the layout has no expressions.
 */
public class DialogInvalidQrCodeBindingImpl extends DialogInvalidQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no child bindings.
        sIncludes = null;
        // Each slot number must equal the index the private constructor casts from. For example,
        // btn_ok lands in bindings[1] and is passed on as the Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_ok, 1);
        sViewsWithIds.put(R.id.dialog_divider_1, 2);
        sViewsWithIds.put(R.id.orbi_blur_view, 3);
        sViewsWithIds.put(R.id.orbi_wizard_help_headline_1, 4);
        sViewsWithIds.put(R.id.orbi_wizard_help_text_1, 5);
        sViewsWithIds.put(R.id.router_blur_view, 6);
        sViewsWithIds.put(R.id.text_view_close, 7);
        sViewsWithIds.put(R.id.white_blur_view, 8);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 9 is the array size: the root in slot 0 plus the eight id slots from 1 to 8.
     */
    public DialogInvalidQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root. Its tag held layout information that is only needed to find this
     * binding, so it is cleared, and setRootTag then tags the root with this binding.
     */
    private DialogInvalidQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[2]
            , (com.torvilor.netgearup.core.view.components.OrbiBlurView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.torvilor.netgearup.core.view.components.RouterBlurView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.torvilor.netgearup.core.view.components.WhiteBlurView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A plain assignment is enough because 0x1, the full-rebind bit, is the only bit this
            // binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only while the rebind bit is set, meaning between invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every id because the layout declares no variables, so callers can tell that
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields no change ever arrives, so no rebind is requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only clears the flags, under the
            // same lock that invalidateAll takes.
            mDirtyFlags = 0;
        }
    }
}
