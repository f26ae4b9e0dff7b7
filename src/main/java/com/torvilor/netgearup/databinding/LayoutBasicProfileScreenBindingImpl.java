/*
 * Builds the basic profile binding by finding the seven id'd views and handing them to the
 * parent's fields. The static id table tells mapBindings which array slot each id fills. The
 * constructor casts slots 1 to 7 into typed views, clears the root's marker tag, registers the
 * binding on the root and schedules a rebind. The layout has no variables, so that rebind only
 * clears the dirty flag.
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
 * Binds layout_basic_profile_screen: finds its views; the layout has no expressions.
 */
public class LayoutBasicProfileScreenBindingImpl extends LayoutBasicProfileScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. For example,
        // tv_bottom_button goes to slot 3, which the constructor casts to Button for
        // tvBottomButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.illustration_image, 1);
        sViewsWithIds.put(R.id.ll_basic_header_stripe, 2);
        sViewsWithIds.put(R.id.tv_bottom_button, 3);
        sViewsWithIds.put(R.id.tv_info_message, 4);
        sViewsWithIds.put(R.id.tv_name_below_image, 5);
        sViewsWithIds.put(R.id.tv_subscription, 6);
        sViewsWithIds.put(R.id.tv_tab_name, 7);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBasicProfileScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is slot 0 for the root plus slots 1 to 7 for the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutBasicProfileScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each id's view in the layout must be the listed widget type, or the cast throws
        // ClassCastException and construction fails.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Records the binding on the root so the runtime can return it for that view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings reports true.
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
        // There are no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observed field count is 0, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The views get their content from the caller through the fields, not here; this only ends
        // the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
