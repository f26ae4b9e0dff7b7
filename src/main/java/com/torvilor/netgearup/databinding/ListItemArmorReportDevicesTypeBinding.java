/*
 * Binding type for list_item_armor_report_devices_type. It declares no view fields, so the layout
 * is reached only through the inherited root view. The static methods inflate the layout or bind
 * an existing view using the default binding component.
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
 * Views of list_item_armor_report_devices_type.
 */
public abstract class ListItemArmorReportDevicesTypeBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to ViewDataBinding; the subclass in this package passes 0.
   */
  protected ListItemArmorReportDevicesTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters and the view is not added.
   */
  @NonNull
  public static ListItemArmorReportDevicesTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemArmorReportDevicesTypeBinding>inflateInternal(inflater, R.layout.list_item_armor_report_devices_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemArmorReportDevicesTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller places the returned root.
    return ViewDataBinding.<ListItemArmorReportDevicesTypeBinding>inflateInternal(inflater, R.layout.list_item_armor_report_devices_type, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be this layout's root; the result is cast to this type.
   */
  public static ListItemArmorReportDevicesTypeBinding bind(@NonNull View view) {
    return (ListItemArmorReportDevicesTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_armor_report_devices_type);
  }
}
