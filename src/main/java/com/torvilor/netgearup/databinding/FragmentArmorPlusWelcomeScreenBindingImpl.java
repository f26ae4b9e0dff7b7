/*
 * Binds the welcome layout and keeps its included toolbar binding in step with it. The constructor
 * maps slot 1 to the toolbar include and slots 2 and 3 to the pager and indicator. It then
 * registers the toolbar as a contained binding and invalidates both bindings. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings are each passed on to toolbar, so
 * callers deal only with this outer binding.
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
 * Binds fragment_armor_plus_welcome_screen: finds its views, keeps its variables and rebinds the included layouts.
 */
public class FragmentArmorPlusWelcomeScreenBindingImpl extends FragmentArmorPlusWelcomeScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 4 slots. setIncludes(0, ...) says the root (slot 0) contains the
        // common_toolbar_wifi_settings include, bound into slot 1 with that layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_wifi_settings"},
            new int[] {1},
            new int[] {R.layout.common_toolbar_wifi_settings});
        sViewsWithIds = new SparseIntArray();
        // The pager goes in slot 2 and the indicator in slot 3, after the include's slot 1.
        sViewsWithIds.put(R.id.armor_plus_viewpager, 2);
        sViewsWithIds.put(R.id.page_indicator, 3);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentArmorPlusWelcomeScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 matches the slot count of sIncludes: root, toolbar, pager and indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentArmorPlusWelcomeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.view.View) bindings[3]
            , (com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsBinding) bindings[1]);
        // Makes this binding the toolbar's container, so a rebind the toolbar asks for is
        // scheduled through this binding.
        setContainedBinding(this.toolbar);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding for later bind lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the full-rebind bit only; any pending 0x1 is overwritten.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar too, so its views are rebound in the same pass.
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
        // Reports pending work if the toolbar has any, even when this binding's own flags are
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast fails with ClassCastException if a value of another type is passed with
            // BR.viewModel.
            setViewModel((com.torvilor.nhora.armorplus.ArmorPlusWelcomeScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.armorplus.ArmorPlusWelcomeScreenViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Marks bit 0x1. executeBindings reads no view-model data, so this only keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the toolbar binding uses the same lifecycle owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags; this binding has nothing of its own to set on its views.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(toolbar);
    }
}
