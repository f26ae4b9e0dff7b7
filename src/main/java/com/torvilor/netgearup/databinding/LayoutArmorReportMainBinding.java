/*
 * Binding type for layout_armor_report_main, a layout with no variables and no bound child views.
 * Instances come from the static inflate and bind methods, which pass this layout's id and the
 * default component to ViewDataBinding.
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
 * Views of layout_armor_report_main.
 */
public abstract class LayoutArmorReportMainBinding extends ViewDataBinding {
  protected LayoutArmorReportMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutArmorReportMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutArmorReportMainBinding>inflateInternal(inflater, R.layout.layout_armor_report_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutArmorReportMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form called with a null parent and no attaching.
    return ViewDataBinding.<LayoutArmorReportMainBinding>inflateInternal(inflater, R.layout.layout_armor_report_main, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutArmorReportMainBinding bind(@NonNull View view) {
    // The cast holds because the layout id selects this type's implementation.
    return (LayoutArmorReportMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_armor_report_main);
  }
}
