/*
 * Wires the three rows of the router actions sheet to the view model. Each row gets a click
 * listener built with this object and a fixed id, and a click is routed by that id to the matching
 * view model method. Listeners are installed once, during a full rebind, and read the view model
 * only when a click happens, so swapping the model later needs no reinstallation. Dirty flags are
 * guarded by this object's lock: setters and invalidateAll set bits and request a rebind, and
 * executeBindings takes and clears them.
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
 * Binds bottomsheet_router_actions: its reboot, firmware check and modem firmware check rows to the view model's
 * onRootRouterCtaClicked(), onCheckUpdateCtaClicked() and onCheckLteUpdateCtaClicked().
 */
public class BottomsheetRouterActionsBindingImpl extends BottomsheetRouterActionsBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; mapBindings finds the root and the three rows by their
        // binding tags alone.
        sViewsWithIds = null;
    }

    @NonNull
    private final View rebootRow;
    @NonNull
    private final View checkFirmwareRow;
    @NonNull
    private final View checkLteFirmwareRow;
    /**
     * Built in the constructor with ids 1, 2 and 3, the same ids _internalCallbackOnClick switches
     * on.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BottomsheetRouterActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: index 0 is the root and indices 1 to 3 are the rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BottomsheetRouterActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Each row's binding tag is cleared once its view has been taken from the array.
        rebootRow = (View) bindings[1];
        rebootRow.setTag(null);
        checkFirmwareRow = (View) bindings[2];
        checkFirmwareRow.setTag(null);
        checkLteFirmwareRow = (View) bindings[3];
        checkLteFirmwareRow.setTag(null);
        setRootTag(root);
        mCallback1 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 3);
        // Sets the full-rebind bit so the first executeBindings installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 is set here; bit 0x1 belongs to the view model and is set by
            // setViewModel.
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
        // Only BR.viewModel is accepted; any other id returns false and the value is ignored. A
        // value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvilor.nhora.dashboard.deviceInfo.routerActions.RouterActionsBottomSheetDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.routerActions.RouterActionsBottomSheetDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // executeBindings acts only on 0x2, so this bit alone installs nothing; the listeners
            // pick up the new model at click time.
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so its observers hear of the new view model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no field change ever triggers
        // a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a bit set by a setter running afterwards
        // stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after construction dirtyFlags is 0x2 and all three listeners are set; after
        // only setViewModel it is 0x1 and nothing runs.
        if ((dirtyFlags & 0x2L) != 0) {
            rebootRow.setOnClickListener(mCallback1);
            checkFirmwareRow.setOnClickListener(mCallback2);
            checkLteFirmwareRow.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read once into a local, so the null check and the call see the same object.
        // A click before any model is set is dropped, and an id other than 1 to 3 does nothing.
        com.torvilor.nhora.dashboard.deviceInfo.routerActions.RouterActionsBottomSheetDialogViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.onRootRouterCtaClicked();
                break;
            case 2:
                viewModel.onCheckUpdateCtaClicked();
                break;
            case 3:
                viewModel.onCheckLteUpdateCtaClicked();
                break;
        }
    }
}
