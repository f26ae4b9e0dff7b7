/*
 * Binds the views of fragment_mobile_hotspot_scan_qr_code and observes nothing. The five bound
 * views are found by id and passed to the base constructor. setViewModel and invalidateAll set a
 * dirty bit and request a rebind. executeBindings then clears the flags and sets the continue
 * button's listener from the current view model. mDirtyFlags changes only under the instance lock.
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
 * Binds fragment_mobile_hotspot_scan_qr_code: finds its views; the continue button calls the view model's onPrimaryCtaClicked.
 */
public class FragmentMobileHotspotScanQrCodeBindingImpl extends FragmentMobileHotspotScanQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry ids instead of binding tags, so mapBindings uses this map to place
        // them in slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qrcode_preview_view, 1);
        sViewsWithIds.put(R.id.qrcode_viewfinderregist_view, 2);
        sViewsWithIds.put(R.id.top_desc_tv, 3);
        sViewsWithIds.put(R.id.bottom_desc_tv, 4);
        sViewsWithIds.put(R.id.qrcode_button_continue, 5);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMobileHotspotScanQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMobileHotspotScanQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: no LiveData or observable field is tracked.
        super(bindingComponent, root, 0
            , (android.view.SurfaceView) bindings[1]
            , (com.torvilor.netgearup.qrcode.view.ViewfinderRegistView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind, and setViewModel uses 0x1.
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
        // There are no included bindings to ask.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.torvilor.nhora.mhs.MobileHotspotScanQRCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        // false means this layout has no variable with that id.
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.mhs.MobileHotspotScanQRCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable getter are notified, and the button is rebound on the next
        // pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being tested, so every pass sets the listener again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The lambda keeps this particular model; a later setViewModel replaces the listener on
        // the next pass, and a null model removes it.
        final com.torvilor.nhora.mhs.MobileHotspotScanQRCodeViewModel viewModel = mViewModel;
        // the continue button (shown after a valid scan) goes on to the hotspot connection
        qrcodeButtonContinue.setOnClickListener(viewModel == null ? null : v -> viewModel.onPrimaryCtaClicked());
    }
}
