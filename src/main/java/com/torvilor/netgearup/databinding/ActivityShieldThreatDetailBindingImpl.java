/*
 * Finds the views of activity_shield_threat_detail and hands them to the parent binding as typed
 * fields, while treating the included common header as a child binding. Eleven plain views are
 * captured by id, and only the header takes part in rebinding. With no variables and no observed
 * fields, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * threatDetailHeader after setting or reading this binding's single dirty flag.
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
 * Binds activity_shield_threat_detail: finds its views and rebinds the included layouts.
 */
public class ActivityShieldThreatDetailBindingImpl extends ActivityShieldThreatDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 is the header binding, and 2 through 12 are the plain
        // views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The single include hangs under the root view, and its layout resource is bound into slot
        // 1.
        sIncludes.setIncludes(0,
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        // Each id maps to its slot in the array from mapBindings, and a view whose id is not
        // listed here is not captured at all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_unblock, 2);
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.shielded_parent, 4);
        sViewsWithIds.put(R.id.threat_title_parent, 5);
        sViewsWithIds.put(R.id.tv_security_icon, 6);
        sViewsWithIds.put(R.id.tv_threat_body, 7);
        sViewsWithIds.put(R.id.tv_threat_device, 8);
        sViewsWithIds.put(R.id.tv_threat_label, 9);
        sViewsWithIds.put(R.id.tv_threat_learn_more, 10);
        sViewsWithIds.put(R.id.tv_threat_time, 11);
        sViewsWithIds.put(R.id.tv_threat_title, 12);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityShieldThreatDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen must match the slot count in sIncludes, since mapBindings writes indexes up to
        // 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityShieldThreatDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order the parent constructor expects, not slot order, so the header
        // from slot 1 is passed fourth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]);
        // Only the header becomes a child binding, and the views in slots 2 to 12 carry no
        // bindings of their own.
        setContainedBinding(this.threatDetailHeader);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first frame runs a full pass that reaches the
        // header as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated explicitly because this binding's flag does not cover the
        // header's own state.
        threatDetailHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, it still reports pending work while the header has
        // some.
        if (threatDetailHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header receives the same owner, so anything it observes follows the same lifecycle.
        threatDetailHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered in the constructor, so no change notice has anything
        // to update.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings inside this pass, which is the only work done here.
        executeBindingsOn(threatDetailHeader);
    }
}
