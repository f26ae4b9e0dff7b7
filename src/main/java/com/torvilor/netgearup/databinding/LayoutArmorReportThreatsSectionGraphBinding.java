/*
 * Typed binding for layout_armor_report_threats_section_graph, holding no variables and no child
 * view references. Callers get instances through two inflate overloads, which create the views, or
 * through bind, which attaches to views already inflated from this layout. Each factory delegates
 * to ViewDataBinding with this layout id and the default component from DataBindingUtil.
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
 * Views of layout_armor_report_threats_section_graph.
 */
public abstract class LayoutArmorReportThreatsSectionGraphBinding extends ViewDataBinding {
  protected LayoutArmorReportThreatsSectionGraphBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The subclass passes in zero local fields, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutArmorReportThreatsSectionGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutArmorReportThreatsSectionGraphBinding>inflateInternal(inflater, R.layout.layout_armor_report_threats_section_graph, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutArmorReportThreatsSectionGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout parameters applied.
    return ViewDataBinding.<LayoutArmorReportThreatsSectionGraphBinding>inflateInternal(inflater, R.layout.layout_armor_report_threats_section_graph, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutArmorReportThreatsSectionGraphBinding bind(@NonNull View view) {
    return (LayoutArmorReportThreatsSectionGraphBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_armor_report_threats_section_graph);
  }
}
