/*
 * Holds typed references to the QR code scanner screen's eight views and its nested header
 * binding, and offers the ways to get them. The inflate overloads build a new view tree from
 * R.layout.activity_qrcode_scanner, while bind wraps a tree that already exists. Both go through
 * ViewDataBinding, which creates the concrete subclass and passes each resolved view into the
 * protected constructor. Overloads without a component argument fall back to DataBindingUtil's
 * default component.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.qrcode.view.ViewfinderRegistView;

public abstract class ActivityQrcodeScannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomDescTv;

  /**
   * Nested binding for the included header layout, so the header's own views are reached through
   * it rather than through fields here.
   */
  @NonNull
  public final CommonAppHeaderBinding headerLayput;

  @NonNull
  public final ViewPager qrScanViewPager;

  @NonNull
  public final Button qrcodeButtonManually;

  @NonNull
  public final SurfaceView qrcodePreviewView;

  @NonNull
  public final ViewfinderRegistView qrcodeViewfinderregistView;

  @NonNull
  public final RelativeLayout rlQrScanHint;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView topDescTv;

  /**
   * Arguments come in alphabetical field order, and a subclass must pass them in that order. Each
   * is stored once in a final field and never replaced. The base class uses _localFieldCount to
   * size its table of watched fields or child bindings.
   */
  protected ActivityQrcodeScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomDescTv, CommonAppHeaderBinding headerLayput, ViewPager qrScanViewPager,
      Button qrcodeButtonManually, SurfaceView qrcodePreviewView,
      ViewfinderRegistView qrcodeViewfinderregistView, RelativeLayout rlQrScanHint,
      TabLayout tabLayout, TextView topDescTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDescTv = bottomDescTv;
    this.headerLayput = headerLayput;
    this.qrScanViewPager = qrScanViewPager;
    this.qrcodeButtonManually = qrcodeButtonManually;
    this.qrcodePreviewView = qrcodePreviewView;
    this.qrcodeViewfinderregistView = qrcodeViewfinderregistView;
    this.rlQrScanHint = rlQrScanHint;
    this.tabLayout = tabLayout;
    this.topDescTv = topDescTv;
  }

  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null when none was set. With
    // attachToRoot false, root only supplies layout parameters for the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeScannerBinding>inflateInternal(inflater, R.layout.activity_qrcode_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeScannerBinding>inflateInternal(inflater, R.layout.activity_qrcode_scanner, null, false, component);
  }

  public static ActivityQrcodeScannerBinding bind(@NonNull View view) {
    // The view must be the root of an activity_qrcode_scanner tree, because that layout id is what
    // the two-argument bind passes on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeScannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrcodeScannerBinding)bind(component, view, R.layout.activity_qrcode_scanner);
  }
}
