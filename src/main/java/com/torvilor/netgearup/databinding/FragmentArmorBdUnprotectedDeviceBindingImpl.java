/*
 * Wires the unprotected-device layout's send-link text view to the view model. The constructor
 * maps the root and the two views with ids into slots 0 to 2. invalidateAll then sets the
 * full-rebind bit, so the first executeBindings installs the click listener. setViewModel only
 * stores the model and marks bit 0x1, because the listener looks up mViewModel on each click.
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
 * Binds fragment_armor_bd_unprotected_device: finds its views and keeps its variables; its send-link button's click goes to the
 * view model's onSendLinkClick.
 */
public class FragmentArmorBdUnprotectedDeviceBindingImpl extends FragmentArmorBdUnprotectedDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills: rv_bd_actions to slot
        // 1 and tv_send_link to slot 2. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_bd_actions, 1);
        sViewsWithIds.put(R.id.tv_send_link, 2);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentArmorBdUnprotectedDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentArmorBdUnprotectedDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so lookups through bind can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with the full-rebind bit alone. A pending 0x1 is dropped, and
            // executeBindings ignores that bit anyway.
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
        // Only BR.viewModel is handled; other ids return false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvilor.netgearup.core.view.armormodule.fragment.ArmorBdUnprotectedDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.netgearup.core.view.armormodule.fragment.ArmorBdUnprotectedDeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings; with only 0x1 set, that pass changes no view.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is set only on a full rebind, for example once after construction. Later
        // view-model swaps keep using the same listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvSendLink.setOnClickListener(v -> {
                // Reads mViewModel when clicked. A click before any view model is set, or after it
                // is set to null, does nothing.
                if (mViewModel != null) {
                    mViewModel.onSendLinkClick();
                }
            });
        }
    }
}
