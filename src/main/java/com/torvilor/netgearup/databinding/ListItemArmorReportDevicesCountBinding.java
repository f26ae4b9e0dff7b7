/*
 * Binding type for list_item_armor_report_devices_count; it declares no view fields, so callers
 * reach the layout only through the inherited root view. The static inflate and bind methods
 * create or attach the binding through the default binding component.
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
 * Views of list_item_armor_report_devices_count.
 */
public abstract class ListItemArmorReportDevicesCountBinding extends ViewDataBinding {
  /**
   * _localFieldCount is forwarded unchanged; the subclass in this package passes 0.
   */
  protected ListItemArmorReportDevicesCountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot decides whether the new view is added to root or root only supplies layout
   * parameters.
   */
  @NonNull
  public static ListItemArmorReportDevicesCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemArmorReportDevicesCountBinding>inflateInternal(inflater, R.layout.list_item_armor_report_devices_count, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemArmorReportDevicesCountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned binding's root to a
    // hierarchy.
    return ViewDataBinding.<ListItemArmorReportDevicesCountBinding>inflateInternal(inflater, R.layout.list_item_armor_report_devices_count, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of this layout; the result is cast to this type.
   */
  public static ListItemArmorReportDevicesCountBinding bind(@NonNull View view) {
    return (ListItemArmorReportDevicesCountBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_armor_report_devices_count);
  }
}
