/*
 * Gives typed access to the activity_circle_devices layout. It holds two included layouts as their
 * own binding objects, plus a SwipeRefreshLayout and a TextView found by id. Static factories
 * either inflate the layout or bind an existing view and return this abstract type, which the
 * generated subclass implements.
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
 * Views of activity_circle_devices.
 */
public abstract class ActivityCircleDevicesBinding extends ViewDataBinding {
  /**
   * This is the binding of the included header, not a View. Use getRoot() for its root view and
   * its own fields for its children.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader;

  /**
   * This is also an include binding, so the device list's views sit behind its fields rather than
   * here.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutDeviceListBinding layoutDeviceList;

  /**
   * These are plain views, unlike the two include bindings above, and are annotated non-null so
   * callers need no null check.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.TextView tvNoDevicesFound;

  /**
   * The parameter order follows the field order, not the slot order in the bindings array, and
   * subclasses must pass arguments to match.
   */
  protected ActivityCircleDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader, com.torvilor.netgearup.databinding.LayoutDeviceListBinding layoutDeviceList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, android.widget.TextView tvNoDevicesFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleHeader = circleHeader;
    this.layoutDeviceList = layoutDeviceList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoDevicesFound = tvNoDevicesFound;
  }

  @NonNull
  public static ActivityCircleDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityCircleDevicesBinding>inflateInternal(inflater, R.layout.activity_circle_devices, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout without a parent, so it is not attached anywhere.
    return ViewDataBinding.<ActivityCircleDevicesBinding>inflateInternal(inflater, R.layout.activity_circle_devices, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleDevicesBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, with the lookup keyed by the layout id.
    return (ActivityCircleDevicesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_devices);
  }
}
