/*
 * Wraps an inflated base_wifi_settings view tree. It exposes 22 views found by id and one included
 * toolbar binding, and it holds the viewmodel variable. mapBindings fills 24 slots: the root, the
 * include at slot 1 and the id views at slots 2 to 23. The include is registered as a contained
 * binding, and several methods pass their work on to it. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the header, so both bindings stay in
 * step. Setting the viewmodel marks dirty bit 0 and schedules a rebind, but executeBindings reads
 * no variable; it only clears the flags and then runs the header's pending bindings.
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
 * Binds base_wifi_settings: finds its views, keeps its variables and rebinds the included layouts.
 */
public class BaseWifiSettingsBindingImpl extends BaseWifiSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 24 to match the count given to mapBindings, so every slot index used below fits.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Records that the root (index 0) holds one include tag named as the string here. Its
        // binding goes into slot 1 and is inflated from the toolbar layout.
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_wifi_settings_view_binding"},
            new int[] {1},
            new int[] {R.layout.common_toolbar_wifi_settings_view_binding});
        // Slot 1 is taken by the include, so the id views begin at slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guest_wifi_settings, 2);
        sViewsWithIds.put(R.id.ic_arrow_guest, 3);
        sViewsWithIds.put(R.id.ic_arrow_iot, 4);
        sViewsWithIds.put(R.id.ic_arrow_priority, 5);
        sViewsWithIds.put(R.id.ic_right_arrow, 6);
        sViewsWithIds.put(R.id.iot_wifi_settings, 7);
        sViewsWithIds.put(R.id.lyt_top, 8);
        sViewsWithIds.put(R.id.main_wifi_settings, 9);
        sViewsWithIds.put(R.id.priority_wifi_settings, 10);
        sViewsWithIds.put(R.id.tv_description, 11);
        sViewsWithIds.put(R.id.tv_lbl_guest_wifi, 12);
        sViewsWithIds.put(R.id.tv_lbl_iot_wifi, 13);
        sViewsWithIds.put(R.id.tv_lbl_other_networks, 14);
        sViewsWithIds.put(R.id.tv_lbl_priority_wifi, 15);
        sViewsWithIds.put(R.id.tv_lbl_wifi_name, 16);
        sViewsWithIds.put(R.id.tv_lbl_wifi_network, 17);
        sViewsWithIds.put(R.id.view_five, 18);
        sViewsWithIds.put(R.id.view_four, 19);
        sViewsWithIds.put(R.id.view_six, 20);
        sViewsWithIds.put(R.id.view_top, 21);
        sViewsWithIds.put(R.id.view_two, 22);
        sViewsWithIds.put(R.id.wifi_other_networks, 23);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BaseWifiSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 24 is root slot 0, include slot 1 and id slots 2 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private BaseWifiSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header argument is bindings[1], the included toolbar binding that mapBindings
        // created. It is not a plain view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsViewBindingBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]);
        // Links the header to this binding so that it is treated as a child of this one, which the
        // header calls in the other methods rely on.
        setContainedBinding(this.header);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so that a later lookup of that view returns this
        // object.
        setRootTag(root);
        // Runs after header is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (0x2) is the full-rebind bit, since bit 0 belongs to viewmodel.
            mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty flags, so a full rebind here has to invalidate it
        // separately.
        header.invalidateAll();
        // Called after the header is invalidated, so the scheduled pass finds both bindings dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the include counts as pending here too, even when this binding's own
        // flags are zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The only variable id accepted here. A value of the wrong type fails the cast with
        // ClassCastException, while null is accepted and stored.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.torvilor.nhora.settings.wifiSettings.BaseWifiViewModel) variable);
        }
        else {
            // Any other id is left alone and reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.torvilor.nhora.settings.wifiSettings.BaseWifiViewModel viewmodel) {
        // Assigned before the flag is marked, so a rebind triggered by the flag finds the new
        // value.
        this.mViewmodel = viewmodel;
        synchronized(this) {
            // ORed in rather than assigned, so a full rebind (0x2) that is already pending is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that the viewmodel property changed.
        notifyPropertyChanged(BR.viewmodel);
        // Schedules the pass that ends in executeBindings and clears the flag.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner, so values observed inside the toolbar follow
        // the same lifecycle as this screen.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no field change is ever tracked here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the header runs. If a change arrives while the header
            // executes, it sets new bits and is not wiped out.
            mDirtyFlags = 0;
        }
        // Runs the header's own pending bindings as part of this pass.
        executeBindingsOn(header);
    }
}
