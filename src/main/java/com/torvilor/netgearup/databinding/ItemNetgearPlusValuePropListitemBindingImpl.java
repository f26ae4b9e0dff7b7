/*
 * Shows a feature item's description in the row's single text view. setFeatureItem stores the
 * item, sets bit 0x1, notifies observers and schedules a rebind. executeBindings later copies and
 * clears the flags under the lock and, if any bit was set, writes the description, or null when no
 * item is set. setVariable routes the generic by-id entry point to setFeatureItem.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;

/**
 * Binds item_netgear_plus_value_prop_listitem: the row shows featureItem.description.
 */
public class ItemNetgearPlusValuePropListitemBindingImpl extends ItemNetgearPlusValuePropListitemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The text view carries an expression rather than an id, so no id map is needed.
        // mapBindings finds it through its binding tag and puts it in slot 1, which with the root
        // makes 2 slots.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.TextView description;

    // 0x1 featureItem, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemNetgearPlusValuePropListitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemNetgearPlusValuePropListitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        description = (android.widget.TextView) bindings[1];
        // Clears the binding tag after lookup, as for the root, so the tag is free for other uses.
        description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit, so the first pass writes the text even if no feature
            // item was ever set; with mFeatureItem null it writes null.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.featureItem == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setFeatureItem((com.torvilor.nhora.nplus.onboarding.valueprop.model.ValuePropFeature) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeatureItem(@Nullable com.torvilor.nhora.nplus.onboarding.valueprop.model.ValuePropFeature featureItem) {
        this.mFeatureItem = featureItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified after the flag is set, so one that checks hasPendingBindings at
        // that point gets true.
        notifyPropertyChanged(BR.featureItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both bits, so either a new item (0x1) or a full rebind (0x2) refreshes
        // the text. For example, flags 0x3 after setFeatureItem follows construction give 0x3 &
        // 0x3 = 0x3, and the text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // read featureItem.description
            androidx.databinding.adapters.TextViewBindingAdapter.setText(description, mFeatureItem != null ? mFeatureItem.getDescription() : null);
        }
    }
}
