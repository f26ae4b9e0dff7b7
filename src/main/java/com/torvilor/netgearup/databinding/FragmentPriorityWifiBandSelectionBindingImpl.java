/*
 * Drives the priority band selection screen's included toolbar from its view model. The one bound
 * expression is viewModel.state's toolbarState, pushed into the toolbar binding. Changes to the
 * state LiveData, the toolbar or the view model set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, re-reads state when a relevant bit
 * is set, then runs the toolbar's own pending bindings. Invalidation and the lifecycle owner are
 * forwarded to the toolbar.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class FragmentPriorityWifiBandSelectionBindingImpl extends FragmentPriorityWifiBandSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots; the root (slot 0) includes the toolbar layout, whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_wifi_settings_view_binding"},
            new int[] {1},
            new int[] {R.layout.common_toolbar_wifi_settings_view_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without expressions fill slots 2 to 4 and are passed to the parent constructor as
        // viewTop, viewHeading and the recycler view.
        sViewsWithIds.put(R.id.view_top, 2);
        sViewsWithIds.put(R.id.view_heading, 3);
        sViewsWithIds.put(R.id.recycler_view_priority_wifi_bands, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPriorityWifiBandSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPriorityWifiBandSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the state LiveData and 1 for the toolbar.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsViewBindingBinding) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 3 (0x8) alone. That bit is inside mask 0xd, so the next pass
                // re-reads state; the toolbar is invalidated too.
                mDirtyFlags = 0x8L;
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the viewModel variable id; any other id returns false.
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection.PriorityWiFiBandSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection.PriorityWiFiBandSelectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is inside mask 0xd, so the new model's state LiveData is registered and
            // read on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state LiveData registered in executeBindings and slot 1 the toolbar. Only
        // fieldId 0 sets a bit; anything else returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection.PriorityWiFiBandSelectionViewModel.PriorityWiFiBandSelectionState>) object, fieldId);
            case 1 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsViewBindingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection.PriorityWiFiBandSelectionViewModel.PriorityWiFiBandSelectionState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsViewBindingBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes made during the pass set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection.PriorityWiFiBandSelectionViewModel viewModel = mViewModel;
        com.torvilor.nhora.ui.ToolbarState androidXDatabindingExpressionStringState1ToolbarState = null;
        com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection.PriorityWiFiBandSelectionViewModel.PriorityWiFiBandSelectionState androidXDatabindingExpressionStringState1 = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection.PriorityWiFiBandSelectionViewModel.PriorityWiFiBandSelectionState> androidXDatabindingExpressionStringViewModelState = null;

        // 0xd covers bits 0, 2 and 3 (state, viewModel, full invalidation). A toolbar-only change,
        // for example dirtyFlags 0x2, gives 0x2 & 0xd = 0, so reading is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    androidXDatabindingExpressionStringViewModelState = viewModel.getState();
                }

            // Registration runs even with a null LiveData, so slot 0 always follows the current
            // view model's state.
            updateLiveDataRegistration(0, androidXDatabindingExpressionStringViewModelState);


                if (androidXDatabindingExpressionStringViewModelState != null) {
                    // read viewModel.state.getValue()
                    androidXDatabindingExpressionStringState1 = androidXDatabindingExpressionStringViewModelState.getValue();
                }

            if (androidXDatabindingExpressionStringState1 != null) {
                // read viewModel.state.getValue().toolbarState
                androidXDatabindingExpressionStringState1ToolbarState = androidXDatabindingExpressionStringState1.getToolbarState();
            }
        }
        // Uses the same mask as the read above, so a null state or view model pushes a null
        // toolbar state into the toolbar.
        if ((dirtyFlags & 0xdL) != 0) {

            this.toolbar.setToolbarState(androidXDatabindingExpressionStringState1ToolbarState);
        }
        // Runs after the state is set, and on every pass, so toolbar-only changes still reach the
        // toolbar.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
