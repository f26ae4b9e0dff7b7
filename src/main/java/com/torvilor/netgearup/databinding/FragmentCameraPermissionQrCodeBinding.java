/*
 * Declares the binding type for the camera permission QR code screen. It holds one final field for
 * each bound or named view, plus the included toolbar binding and the view model that a subclass's
 * setViewModel fills in. The static inflate and bind methods create instances for the
 * fragment_camera_permission_qr_code layout, and the shorter overloads pass the default binding
 * component on to the longer ones.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraPermissionQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnContinue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnScanQrCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDis;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSubDis;
    /**
     * Read by getViewModel and written by the subclass, so it stays null until setViewModel is
     * called.
     */
    @Bindable
    protected com.torvilor.nhora.mhs.CameraPermissionQRCodeViewModel mViewModel;

    /**
     * Keeps each view in the field of the same name; _localFieldCount tells the base class how
     * many observed fields the subclass tracks.
     */
    protected FragmentCameraPermissionQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnContinue
        , androidx.appcompat.widget.AppCompatButton btnScanQrCode
        , androidx.appcompat.widget.AppCompatImageView image
        , android.widget.ScrollView scrollView
        , androidx.appcompat.widget.AppCompatTextView title
        , com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar
        , androidx.appcompat.widget.AppCompatTextView tvDis
        , androidx.appcompat.widget.AppCompatTextView tvSubDis
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.btnScanQrCode = btnScanQrCode;
        this.image = image;
        this.scrollView = scrollView;
        this.title = title;
        this.toolbar = toolbar;
        this.tvDis = tvDis;
        this.tvSubDis = tvSubDis;
    }
    public abstract void setViewModel(@Nullable com.torvilor.nhora.mhs.CameraPermissionQRCodeViewModel viewModel);
    @Nullable
    public com.torvilor.nhora.mhs.CameraPermissionQRCodeViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentCameraPermissionQrCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraPermissionQrCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCameraPermissionQrCodeBinding>inflateInternal(inflater, com.torvilor.netgearup.R.layout.fragment_camera_permission_qr_code, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCameraPermissionQrCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraPermissionQrCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCameraPermissionQrCodeBinding>inflateInternal(inflater, com.torvilor.netgearup.R.layout.fragment_camera_permission_qr_code, null, false, component);
    }
    /**
     * Binds a view that is already inflated; the cast assumes the view comes from
     * fragment_camera_permission_qr_code.
     */
    public static FragmentCameraPermissionQrCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCameraPermissionQrCodeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentCameraPermissionQrCodeBinding)bind(component, view, com.torvilor.netgearup.R.layout.fragment_camera_permission_qr_code);
    }
}
