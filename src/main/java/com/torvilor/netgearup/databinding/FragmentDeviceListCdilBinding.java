/*
 * Declares the single RecyclerView reference for the fragment_device_list_cdil layout, which has
 * no bindable variables. The static methods create the concrete binding through the default
 * binding component, either by inflating the layout or by attaching to an existing root; the
 * subclass constructor sets the field once.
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
 * Views of fragment_device_list_cdil.
 */
public abstract class FragmentDeviceListCdilBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView deviceListRecyclerView;

  protected FragmentDeviceListCdilBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView deviceListRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceListRecyclerView = deviceListRecyclerView;
  }

  /**
   * attachToRoot decides whether the inflated root is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentDeviceListCdilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDeviceListCdilBinding>inflateInternal(inflater, R.layout.fragment_device_list_cdil, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeviceListCdilBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDeviceListCdilBinding>inflateInternal(inflater, R.layout.fragment_device_list_cdil, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_device_list_cdil layout for the cast to
   * hold.
   */
  public static FragmentDeviceListCdilBinding bind(@NonNull View view) {
    return (FragmentDeviceListCdilBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_device_list_cdil);
  }
}
