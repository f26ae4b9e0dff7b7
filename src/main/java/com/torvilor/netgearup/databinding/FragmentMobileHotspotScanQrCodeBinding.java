/*
 * Holds the views of fragment_mobile_hotspot_scan_qr_code: a SurfaceView preview, a
 * ViewfinderRegistView overlay, text views above and below, and a continue button. It also holds
 * one bindable view model. The static methods inflate the layout or bind an existing view with the
 * default binding component. A subclass implements setViewModel and attaches behaviour to these
 * fields.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views and variables of fragment_mobile_hotspot_scan_qr_code.
 */
public abstract class FragmentMobileHotspotScanQrCodeBinding extends ViewDataBinding {
  /**
   * The SurfaceView that the preview is drawn into.
   */
  @NonNull
  public final android.view.SurfaceView qrcodePreviewView;

  /**
   * The custom viewfinder view, used by this name.
   */
  @NonNull
  public final com.torvilor.netgearup.qrcode.view.ViewfinderRegistView qrcodeViewfinderregistView;

  @NonNull
  public final android.widget.TextView topDescTv;

  @NonNull
  public final android.widget.TextView bottomDescTv;

  /**
   * The continue button, whose listener is set from the view model during binding.
   */
  @NonNull
  public final android.widget.Button qrcodeButtonContinue;

  /**
   * Set through setViewModel and null until then.
   */
  @Bindable
  protected com.torvilor.nhora.mhs.MobileHotspotScanQRCodeViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in its matching final field.
   */
  protected FragmentMobileHotspotScanQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.SurfaceView qrcodePreviewView, com.torvilor.netgearup.qrcode.view.ViewfinderRegistView qrcodeViewfinderregistView,
      android.widget.TextView topDescTv, android.widget.TextView bottomDescTv, android.widget.Button qrcodeButtonContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrcodePreviewView = qrcodePreviewView;
    this.qrcodeViewfinderregistView = qrcodeViewfinderregistView;
    this.topDescTv = topDescTv;
    this.bottomDescTv = bottomDescTv;
    this.qrcodeButtonContinue = qrcodeButtonContinue;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.mhs.MobileHotspotScanQRCodeViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.mhs.MobileHotspotScanQRCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMobileHotspotScanQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<FragmentMobileHotspotScanQrCodeBinding>inflateInternal(inflater, R.layout.fragment_mobile_hotspot_scan_qr_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMobileHotspotScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the view detached, with no parent layout parameters applied.
    return ViewDataBinding.<FragmentMobileHotspotScanQrCodeBinding>inflateInternal(inflater, R.layout.fragment_mobile_hotspot_scan_qr_code, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMobileHotspotScanQrCodeBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the cast assumes this layout.
    return (FragmentMobileHotspotScanQrCodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mobile_hotspot_scan_qr_code);
  }
}
