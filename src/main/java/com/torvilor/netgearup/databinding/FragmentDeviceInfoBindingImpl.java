/*
 * Concrete binding for fragment_device_info that finds the layout's views, holds its two view
 * models and pushes the view model's toolbar state into the included toolbar binding. A dirty mask
 * records what changed: bit 0x1 for the activity view model, 0x2 for the view model and 0x4 for a
 * full rebind. Setters and invalidateAll set bits and request a rebind, and executeBindings later
 * clears the mask, applies the values and then rebinds the toolbar. Because the toolbar is a child
 * binding, invalidation, pending checks and the lifecycle owner are all forwarded to it.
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
 * Binds fragment_device_info: finds its views, keeps its variables and rebinds the included layouts.
 */
public class FragmentDeviceInfoBindingImpl extends FragmentDeviceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: index 0 is the root, 1 is the included toolbar, and 2 to 4 are the views
        // looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_view_binding"},
            new int[] {1},
            new int[] {R.layout.common_toolbar_view_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDeviceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-element array from the include and id tables, so each slot
        // number becomes an index into bindings in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (com.torvilor.nhora.ui.util.ScrollChildSwipeRefreshLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[1]);
        // Registers the toolbar as a child binding before the first invalidateAll, which then
        // invalidates the toolbar as well.
        setContainedBinding(this.toolbar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: any pending per-variable bits are replaced by the
            // full-rebind bit, which already covers them.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero mask means a setter or invalidateAll has run since the last
            // executeBindings; the toolbar is only asked when this binding itself is clean.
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
        boolean variableSet = true;
        // Returns false for any id this layout does not declare, so the caller can tell the value
        // was ignored; a value of the wrong type fails the cast.
        if (BR.activityViewModel == variableId) {
            setActivityViewModel((com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoShareViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivityViewModel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoShareViewModel activityViewModel) {
        this.mActivityViewModel = activityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoViewModel viewModel) {
        // Bit 0x2 marks this change, and the rebind it requests is the one that copies the view
        // model's toolbar state into the toolbar.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same owner, so its own bindings follow the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no observable is registered and no field change ever
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole mask is cleared without checking which bits were set, so every rebind
            // re-reads the view model.
            mDirtyFlags = 0;
        }
        // the toolbar shows the view model's toolbar state (viewModel.stateLd.toolbarState)
        if (mViewModel != null && mViewModel.getStateLd().getValue() != null) {
            // stateLd is read once per rebind, not observed. If the view model or its current
            // state is null, the toolbar keeps whatever state it was given before.
            toolbar.setToolbarState(mViewModel.getStateLd().getValue().getToolbarState());
        }
        // Runs the toolbar's pending bindings now, after its state has been set, instead of
        // waiting for its own scheduled pass.
        executeBindingsOn(toolbar);
    }
}
