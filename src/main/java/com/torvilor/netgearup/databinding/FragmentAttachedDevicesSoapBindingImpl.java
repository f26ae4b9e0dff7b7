/*
 * Binds fragment_attached_devices_soap by observing the view model's attachedDeviceUIState
 * LiveData in local slot 0 and passing its current list to AttachedDevicesSoapAdapterKt.setItems
 * on the RecyclerView. The dirty bits are 0x1 for that LiveData, 0x2 for the viewmodel variable
 * and 0x4 for a full rebind. Setters and LiveData changes set bits and request a rebind, and
 * executeBindings takes and clears the bits under the lock.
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
 * Binds fragment_attached_devices_soap: finds its views and keeps its variables; the list shows viewmodel.attachedDeviceUIState.
 */
public class FragmentAttachedDevicesSoapBindingImpl extends FragmentAttachedDevicesSoapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the view with id attach_devices_recycler_view to index 1 of the bindings array,
        // which the constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.attach_devices_recycler_view, 1);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAttachedDevicesSoapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: index 0 is the root and index 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentAttachedDevicesSoapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit; 0x4 lies inside the 0x7 mask, so the next pass
            // re-reads the view model.
            mDirtyFlags = 0x4L;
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
        // Any other id returns false, and a value that is not an AttachedDevicesSoapViewModel
        // fails the cast with ClassCastException.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field 0: viewmodel.attachedDeviceUIState
        if (localFieldId == 0 && fieldId == BR._all) {
            // A LiveData change reports BR._all for its slot; setting 0x1 makes the next pass
            // fetch the new list value.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means changes that arrive during the pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.util.List<com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDeviceSoapUIModel>> viewmodelAttachedDeviceUIState = null;
        java.util.List<com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDeviceSoapUIModel> viewmodelAttachedDeviceUIStateGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.attachedDeviceUIState
                viewmodelAttachedDeviceUIState = viewmodel.getAttachedDeviceUIState();
            }
            // Registering null drops any earlier observer, so replacing or clearing the view model
            // stops listening to the old LiveData.
            updateLiveDataRegistration(0, viewmodelAttachedDeviceUIState);
            if (viewmodelAttachedDeviceUIState != null) {
                // getValue can be null before the LiveData holds a value; setItems then receives
                // null, as it does when there is no view model.
                viewmodelAttachedDeviceUIStateGetValue = viewmodelAttachedDeviceUIState.getValue();
            }
            // app:items="@{viewmodel.attachedDeviceUIState}"
            com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapAdapterKt.setItems(this.attachDevicesRecyclerView, viewmodelAttachedDeviceUIStateGetValue);
        }
    }
}
