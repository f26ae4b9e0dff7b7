/*
 * Concrete binding for the unblocked-threat row. It maps seven view ids to slots 1 to 7, passes
 * them to the superclass in that order, and stores shieldedThreatListRuleDetails. Setting the
 * variable sets bit 0x1, notifies observers and requests a rebind, yet executeBindings only clears
 * the flags, so no view is changed from the value. invalidateAll uses 0x2 as the full-rebind bit.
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
 * Binds shielded_threat_unblocked_row: finds its views and keeps its variables; the layout has no expressions.
 */
public class ShieldedThreatUnblockedRowBindingImpl extends ShieldedThreatUnblockedRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the private constructor's indexes; for example, risk_name maps
        // to 4 and is read as bindings[4].
        sViewsWithIds.put(R.id.divider_bottom, 1);
        sViewsWithIds.put(R.id.divider_view, 2);
        sViewsWithIds.put(R.id.risk_date, 3);
        sViewsWithIds.put(R.id.risk_name, 4);
        sViewsWithIds.put(R.id.risk_url, 5);
        sViewsWithIds.put(R.id.rl_behind_views, 6);
        sViewsWithIds.put(R.id.url_details, 7);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ShieldedThreatUnblockedRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: root slot 0 plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ShieldedThreatUnblockedRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is registered.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, kept apart from the variable's 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, these flags are the only pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this one variable id is accepted; it is stored without a type check because the
        // field is Object.
        if (BR.shieldedThreatListRuleDetails == variableId) {
            setShieldedThreatListRuleDetails((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShieldedThreatListRuleDetails(@Nullable java.lang.Object shieldedThreatListRuleDetails) {
        this.mShieldedThreatListRuleDetails = shieldedThreatListRuleDetails;
        synchronized(this) {
            // Marks the variable dirty; the next pass clears the bit without reading the value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shieldedThreatListRuleDetails);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate; clearing the flags under the lock makes hasPendingBindings
        // report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
