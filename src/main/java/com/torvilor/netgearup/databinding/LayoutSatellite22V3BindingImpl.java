/*
 * Concrete binding for layout_satellite_2_2_v3: the constructor maps a seven-slot view array,
 * fills the six base-class view fields and queues a first pass. Its one variable, numOfSatellites,
 * can be set directly or by id through setVariable; either way the value is stored, bit 0x1 is
 * set, property listeners are told and a rebind is requested. executeBindings then clears every
 * flag without touching any view, so the stored value is only read back through
 * getNumOfSatellites.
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
 * Binds layout_satellite_2_2_v3: finds its views and keeps its variables; the layout has no expressions.
 */
public class LayoutSatellite22V3BindingImpl extends LayoutSatellite22V3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_orbi_1, 1);
        sViewsWithIds.put(R.id.iv_orbi_2, 2);
        sViewsWithIds.put(R.id.iv_orbi_3, 3);
        sViewsWithIds.put(R.id.satellite_1, 4);
        sViewsWithIds.put(R.id.satellite_2, 5);
        sViewsWithIds.put(R.id.satellite_3, 6);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutSatellite22V3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutSatellite22V3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.torvilor.netgearup.core.view.components.RippleBackground) bindings[4]
            , (com.torvilor.netgearup.core.view.components.RippleBackground) bindings[5]
            , (com.torvilor.netgearup.core.view.components.RippleBackground) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Here the full-rebind bit is 0x2 because bit 0x1 belongs to numOfSatellites;
            // assigning rather than OR-ing also drops a pending 0x1.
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
        // Matches only the numOfSatellites id; for any other id nothing is stored and false is
        // returned. The cast throws ClassCastException if variable is non-null and not an Integer.
        if (BR.numOfSatellites == variableId) {
            setNumOfSatellites((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNumOfSatellites(@Nullable java.lang.Integer numOfSatellites) {
        this.mNumOfSatellites = numOfSatellites;
        synchronized(this) {
            // OR keeps other pending bits: if this setter runs right after construction, the flags
            // go from 0x2 to 0x3, and the next executeBindings returns them to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.numOfSatellites);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
