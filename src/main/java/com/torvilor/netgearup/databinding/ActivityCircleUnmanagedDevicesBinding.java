/*
 * An abstract binding for activity_circle_unmanaged_devices. It exposes the binding of the
 * included header and offers static entry points that either inflate the layout or attach to an
 * existing view. Each entry point uses the default DataBindingComponent, and the concrete subclass
 * supplies the header.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views of activity_circle_unmanaged_devices.
 */
public abstract class ActivityCircleUnmanagedDevicesBinding extends ViewDataBinding {
  /**
   * This is the binding of the included common_app_header layout, set once by the constructor and
   * final afterwards.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader;

  protected ActivityCircleUnmanagedDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleHeader = circleHeader;
  }

  /**
   * Inflates the layout under root and adds it to root only when attachToRoot is true; root may be
   * null.
   */
  @NonNull
  public static ActivityCircleUnmanagedDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityCircleUnmanagedDevicesBinding>inflateInternal(inflater, R.layout.activity_circle_unmanaged_devices, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleUnmanagedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return ViewDataBinding.<ActivityCircleUnmanagedDevicesBinding>inflateInternal(inflater, R.layout.activity_circle_unmanaged_devices, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view already inflated from this layout; the cast assumes the view
   * really came from activity_circle_unmanaged_devices.
   */
  public static ActivityCircleUnmanagedDevicesBinding bind(@NonNull View view) {
    return (ActivityCircleUnmanagedDevicesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_unmanaged_devices);
  }
}
