/*
 * Builds the ssid_name_item binding from an inflated root and tracks what needs rebinding in a bit
 * set guarded by the binding's own lock. Construction maps the root and its two views with ids
 * into slots, stores the binding on the root and asks for a first rebind. setSsidName and
 * setVariable mark the variable bit and request a rebind; executeBindings then only clears the
 * bits. For example, mDirtyFlags is 0x2 after construction, 0x3 after setSsidName("x"), and 0 once
 * the bindings run.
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
 * Binds ssid_name_item: finds its views and keeps its variables; the layout has no expressions.
 */
public class SsidNameItemBindingImpl extends SsidNameItemBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids take slots 1 and 2, which the private constructor reads
        // back by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_dot, 1);
        sViewsWithIds.put(R.id.tv_ssid_name, 2);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Three slots: the root plus the two views with ids.
     */
    public SsidNameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 becomes icDot and slot 2 tvSsidName, matching the table above; this layout tracks no
     * observable fields, hence the count 0.
     */
    private SsidNameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) finds it.
        setRootTag(root);
        // Replaces the all-ones initial value with the full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means rebind everything; bit 0x1 belongs to ssidName.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a variable or from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // ssidName is the only variable id this binding accepts; any other id leaves the flags
        // unchanged and returns false.
        if (BR.ssidName == variableId) {
            setSsidName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSsidName(@Nullable java.lang.String ssidName) {
        this.mSsidName = ssidName;
        synchronized(this) {
            // Only the variable's bit is added, so a pending full rebind stays pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.ssidName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Setting the name alters no view here; this only clears the bits, so
            // hasPendingBindings turns false again.
            mDirtyFlags = 0;
        }
    }
}
