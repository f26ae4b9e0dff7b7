/*
 * Connects the guest Wi-Fi settings layout to its views and to the included toolbar layout. The
 * constructor has mapBindings fill 31 slots from the inflated tree, passes slots 1 to 30 to the
 * superclass fields, and makes the toolbar binding a child of this one. With no variables or
 * observed fields, each rebind just clears this binding's flags and runs any pending toolbar
 * bindings. Invalidation, pending checks and the lifecycle owner are forwarded to the toolbar in
 * the same way.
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
 * Binds activity_guest_wifi_settings: finds its views and rebinds the included layouts.
 */
public class ActivityGuestWifiSettingsBindingImpl extends ActivityGuestWifiSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 31 slots: 0 is the root, 1 is the included toolbar, and 2 to 30 are the 29 views with
        // ids listed below, so 1 + 1 + 29 = 31. setIncludes places the toolbar at slot 1 as a
        // child of the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_wifi_settings"},
            new int[] {1},
            new int[] {R.layout.common_toolbar_wifi_settings});
        // Each put pairs a view id with its slot; for example, R.id.save_guest goes to
        // bindings[11]. The slots run from 2 to 30 without gaps. Adding a view needs a new slot
        // here, a larger count in both sIncludes and mapBindings, and a new cast in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enable_guest_wifi, 2);
        sViewsWithIds.put(R.id.enabled_guest_val, 3);
        sViewsWithIds.put(R.id.encryption_guest, 4);
        sViewsWithIds.put(R.id.img_scanbar, 5);
        sViewsWithIds.put(R.id.img_wifi_setting_share, 6);
        sViewsWithIds.put(R.id.input_layout_password, 7);
        sViewsWithIds.put(R.id.key_guest_val, 8);
        sViewsWithIds.put(R.id.network_name_error, 9);
        sViewsWithIds.put(R.id.network_password_error, 10);
        sViewsWithIds.put(R.id.save_guest, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.security_method, 13);
        sViewsWithIds.put(R.id.settings_parent_layout, 14);
        sViewsWithIds.put(R.id.share_tv, 15);
        sViewsWithIds.put(R.id.share_wifi_ll, 16);
        sViewsWithIds.put(R.id.share_wifi_qr_ll, 17);
        sViewsWithIds.put(R.id.ssid_guest_val, 18);
        sViewsWithIds.put(R.id.text_input_layout_wifi_text, 19);
        sViewsWithIds.put(R.id.time_period, 20);
        sViewsWithIds.put(R.id.time_period_layout, 21);
        sViewsWithIds.put(R.id.timeperiod_value_tv, 22);
        sViewsWithIds.put(R.id.tv_guest_wifi_desc, 23);
        sViewsWithIds.put(R.id.tv_share_wifi_with_qr_code, 24);
        sViewsWithIds.put(R.id.view_1, 25);
        sViewsWithIds.put(R.id.view_2, 26);
        sViewsWithIds.put(R.id.view_3, 27);
        sViewsWithIds.put(R.id.view_three, 28);
        sViewsWithIds.put(R.id.view_two, 29);
        sViewsWithIds.put(R.id.wifi_encryption, 30);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityGuestWifiSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count passed here must match the IncludedLayouts size and cover the highest
        // slot, 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityGuestWifiSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. The
        // toolbar binding in slot 1 is passed between slots 22 and 23. A cast of the wrong type
        // throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsBinding) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[30]);
        // Makes this binding the toolbar's container, so the toolbar's rebinds run with this
        // binding's pass.
        setContainedBinding(this.toolbar);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so a later bind of the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set. The toolbar is invalidated too, and requestRebind
            // schedules the pass instead of running it now.
            mDirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work also counts, even when this binding's own flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same owner, so both bindings observe on one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the toolbar runs, so an invalidation
            // during the pass schedules a fresh one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
