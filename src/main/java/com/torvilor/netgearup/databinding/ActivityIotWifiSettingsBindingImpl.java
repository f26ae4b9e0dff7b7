/*
 * Maps the inflated Wi-Fi settings layout into a fixed slot array and hands the views to the
 * parent class. Every invalidate, pending check, lifecycle owner and rebind pass is also relayed
 * to the included toolbar binding. Construction runs mapBindings with the two static tables, links
 * the toolbar as a contained binding, tags the root, then calls invalidateAll, so the first frame
 * afterwards runs one binding pass. The layout declares no variables and no observed fields, so
 * the only binding work is forwarding to the toolbar.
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
 * Binds activity_iot_wifi_settings: finds its views and rebinds the included layouts.
 */
public class ActivityIotWifiSettingsBindingImpl extends ActivityIotWifiSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fourteen slots: 0 is the root, 1 is the included toolbar, and 2 to 13 are the
        // views with ids below. setIncludes(0, ...) records that the toolbar include sits directly
        // under slot 0, and its name, slot and layout arrays line up by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_wifi_settings"},
            new int[] {1},
            new int[] {R.layout.common_toolbar_wifi_settings});
        sViewsWithIds = new SparseIntArray();
        // Each id is sent to the slot that the private constructor casts. For example,
        // btn_save_iot lands in slot 2 and is passed on as a Button, so changing that view's type
        // in the layout without changing the cast throws ClassCastException at construction.
        sViewsWithIds.put(R.id.btn_save_iot, 2);
        sViewsWithIds.put(R.id.cb_enabled_iot, 3);
        sViewsWithIds.put(R.id.key_iot_val, 4);
        sViewsWithIds.put(R.id.network_name_error, 5);
        sViewsWithIds.put(R.id.network_password_error, 6);
        sViewsWithIds.put(R.id.security_method_layout, 7);
        sViewsWithIds.put(R.id.settings_parent_layout, 8);
        sViewsWithIds.put(R.id.ssid_iot_val, 9);
        sViewsWithIds.put(R.id.tv_enable_iot_wifi, 10);
        sViewsWithIds.put(R.id.tv_security, 11);
        sViewsWithIds.put(R.id.tv_wifi_bands, 12);
        sViewsWithIds.put(R.id.wifi_bands_layout, 13);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityIotWifiSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityIotWifiSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]);
        // Makes this binding the toolbar's parent, so the toolbar's rebind requests are routed
        // through this binding's pass.
        setContainedBinding(this.toolbar);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set here. The toolbar keeps its own dirty state, so it
            // is invalidated separately on the next line.
            mDirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero own flag is enough to report pending work; otherwise the toolbar's state
            // decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets anything the toolbar observes follow the same lifecycle as
        // this screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the work runs, so an invalidateAll
            // arriving during the pass sets it again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings inside this same pass instead of on a separate
        // frame.
        executeBindingsOn(toolbar);
    }
}
