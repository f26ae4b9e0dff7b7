/*
 * Holds typed references to the views of the activity_scan_circle_kid_device layout, including a
 * nested header binding, and provides the factories that create it. inflate builds a new tree from
 * that layout, while bind wraps an existing one. ViewDataBinding then creates the concrete
 * subclass, which resolves each view and calls the protected constructor. Every overload without a
 * component uses DataBindingUtil's default component.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.qrcode.view.ViewfinderRegistView;

public abstract class ActivityScanCircleKidDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnShareLink;

  /**
   * Child binding for the included header; the views inside it are reached through this reference.
   */
  @NonNull
  public final CommonAppHeaderBinding circleHeader;

  @NonNull
  public final RelativeLayout llShareLink;

  @NonNull
  public final SurfaceView qrcodePreviewView;

  @NonNull
  public final ViewfinderRegistView qrcodeViewfinderregistView;

  @NonNull
  public final TextView topDescTv;

  @NonNull
  public final TextView troubleDescTv;

  @NonNull
  public final LinearLayout zbarLayoutArea;

  /**
   * Arguments arrive in alphabetical field order, from btnContinue to zbarLayoutArea, and each is
   * stored once. A subclass must pass them in exactly this order. _localFieldCount sizes the base
   * class's table of watched fields.
   */
  protected ActivityScanCircleKidDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnContinue, Button btnShareLink,
      CommonAppHeaderBinding circleHeader, RelativeLayout llShareLink, SurfaceView qrcodePreviewView,
      ViewfinderRegistView qrcodeViewfinderregistView, TextView topDescTv, TextView troubleDescTv,
      LinearLayout zbarLayoutArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnShareLink = btnShareLink;
    this.circleHeader = circleHeader;
    this.llShareLink = llShareLink;
    this.qrcodePreviewView = qrcodePreviewView;
    this.qrcodeViewfinderregistView = qrcodeViewfinderregistView;
    this.topDescTv = topDescTv;
    this.troubleDescTv = troubleDescTv;
    this.zbarLayoutArea = zbarLayoutArea;
  }

  @NonNull
  public static ActivityScanCircleKidDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. When attachToRoot is false, root only lends layout
    // parameters to the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanCircleKidDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanCircleKidDeviceBinding>inflateInternal(inflater, R.layout.activity_scan_circle_kid_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanCircleKidDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent against which to resolve the root's layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanCircleKidDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<ActivityScanCircleKidDeviceBinding>inflateInternal(inflater, R.layout.activity_scan_circle_kid_device, null, false, component);
  }

  public static ActivityScanCircleKidDeviceBinding bind(@NonNull View view) {
    // Expects the root view of an activity_scan_circle_kid_device tree, since that layout id is
    // passed to the base bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanCircleKidDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityScanCircleKidDeviceBinding)bind(component, view, R.layout.activity_scan_circle_kid_device);
  }
}
