/*
 * An abstract binding for activity_connected_device_bottomsheet that captures no views. It offers
 * static methods that inflate the layout or bind an existing view, each through the default
 * DataBindingComponent.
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
 * Views of activity_connected_device_bottomsheet.
 */
public abstract class ActivityConnectedDeviceBottomsheetBinding extends ViewDataBinding {
  /**
   * No view fields are declared, so only the base arguments are forwarded.
   */
  protected ActivityConnectedDeviceBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityConnectedDeviceBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under root and adds the result to root only when attachToRoot is true; root may be
    // null.
    return ViewDataBinding.<ActivityConnectedDeviceBottomsheetBinding>inflateInternal(inflater, R.layout.activity_connected_device_bottomsheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConnectedDeviceBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view.
    return ViewDataBinding.<ActivityConnectedDeviceBottomsheetBinding>inflateInternal(inflater, R.layout.activity_connected_device_bottomsheet, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityConnectedDeviceBottomsheetBinding bind(@NonNull View view) {
    // The cast assumes the view came from activity_connected_device_bottomsheet.
    return (ActivityConnectedDeviceBottomsheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_connected_device_bottomsheet);
  }
}
