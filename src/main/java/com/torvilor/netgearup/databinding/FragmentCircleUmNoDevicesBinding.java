/*
 * Names the binding type for fragment_circle_um_no_devices. This binding captures no view ids, so
 * the class declares no fields. The inflate overloads and bind go through ViewDataBinding with the
 * default component, and the result mainly gives access to the root view.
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
 * Views of fragment_circle_um_no_devices.
 */
public abstract class FragmentCircleUmNoDevicesBinding extends ViewDataBinding {
  /**
   * Only the root is tracked; the subclass passes 0 observable fields.
   */
  protected FragmentCircleUmNoDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCircleUmNoDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return ViewDataBinding.<FragmentCircleUmNoDevicesBinding>inflateInternal(inflater, R.layout.fragment_circle_um_no_devices, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleUmNoDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCircleUmNoDevicesBinding>inflateInternal(inflater, R.layout.fragment_circle_um_no_devices, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleUmNoDevicesBinding bind(@NonNull View view) {
    return (FragmentCircleUmNoDevicesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_um_no_devices);
  }
}
