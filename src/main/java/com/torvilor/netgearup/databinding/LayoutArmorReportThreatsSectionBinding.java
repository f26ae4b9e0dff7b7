/*
 * Gives layout_armor_report_threats_section a typed binding with no variables and no view fields.
 * The inflate methods create the layout and its binding in one step, either under an optional
 * parent or detached. bind wraps a view tree created earlier from the same layout. Each call
 * reaches ViewDataBinding with the layout id and the default component.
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
 * Views of layout_armor_report_threats_section.
 */
public abstract class LayoutArmorReportThreatsSectionBinding extends ViewDataBinding {
  protected LayoutArmorReportThreatsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutArmorReportThreatsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root, if present, still supplies the layout parameters for the
    // inflated root view.
    return ViewDataBinding.<LayoutArmorReportThreatsSectionBinding>inflateInternal(inflater, R.layout.layout_armor_report_threats_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutArmorReportThreatsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutArmorReportThreatsSectionBinding>inflateInternal(inflater, R.layout.layout_armor_report_threats_section, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutArmorReportThreatsSectionBinding bind(@NonNull View view) {
    return (LayoutArmorReportThreatsSectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_armor_report_threats_section);
  }
}
