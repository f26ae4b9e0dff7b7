/*
 * Binds item_armor_bd_uprotected_device_actions by finding two text views and storing two string
 * variables, an action text and a count text. Each setter saves its value, sets its own dirty bit,
 * notifies observers of the property and asks for a rebind. executeBindings then only clears the
 * flags, so the strings are kept on the binding rather than written to views by it.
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
 * Binds item_armor_bd_uprotected_device_actions: finds its views and keeps its variables; the layout has no expressions.
 */
public class ItemArmorBdUprotectedDeviceActionsBindingImpl extends ItemArmorBdUprotectedDeviceActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0, so these ids use slots 1 and 2 of the 3 that mapBindings fills.
        sViewsWithIds.put(R.id.bd_feature_list_item, 1);
        sViewsWithIds.put(R.id.item_count, 2);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemArmorBdUprotectedDeviceActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemArmorBdUprotectedDeviceActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits 0x1 and 0x2 belong to the two string variables, so the full-rebind bit is 0x4.
            mDirtyFlags = 0x4L;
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
        // Checks the id against the two known variables; a value that is not a String fails the
        // cast, and an unknown id returns false.
        if (BR.armorBdActionCountText == variableId) {
            setArmorBdActionCountText((java.lang.String) variable);
        }
        else if (BR.armorBdActionText == variableId) {
            setArmorBdActionText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArmorBdActionCountText(@Nullable java.lang.String armorBdActionCountText) {
        this.mArmorBdActionCountText = armorBdActionCountText;
        synchronized(this) {
            // Example: setting the count text after a pass ORs 0x1 into 0, which leaves 0x1 until
            // the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the change before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.armorBdActionCountText);
        super.requestRebind();
    }

    @Override
    public void setArmorBdActionText(@Nullable java.lang.String armorBdActionText) {
        this.mArmorBdActionText = armorBdActionText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.armorBdActionText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Setting the flags to 0 discards all three bits at once; nothing else happens because
            // no view reads the variables here.
            mDirtyFlags = 0;
        }
    }
}
