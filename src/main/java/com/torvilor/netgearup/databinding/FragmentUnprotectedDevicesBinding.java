/*
 * Base type for the fragment_unprotected_devices binding, which exposes no views or variables and
 * only provides static inflate and bind entry points. Each entry point hands
 * R.layout.fragment_unprotected_devices and the default component to the data binding library,
 * which builds the matching binding.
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
 * Views of fragment_unprotected_devices.
 */
public abstract class FragmentUnprotectedDevicesBinding extends ViewDataBinding {
  protected FragmentUnprotectedDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentUnprotectedDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentUnprotectedDevicesBinding>inflateInternal(inflater, R.layout.fragment_unprotected_devices, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnprotectedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with null and false, so it gets no container layout
    // params and stays detached.
    return ViewDataBinding.<FragmentUnprotectedDevicesBinding>inflateInternal(inflater, R.layout.fragment_unprotected_devices, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUnprotectedDevicesBinding bind(@NonNull View view) {
    // bind wraps a view that was already inflated from this layout instead of inflating a new one.
    return (FragmentUnprotectedDevicesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_unprotected_devices);
  }
}
