/*
 * Gives typed access to layout_armor_report_counts_section, which has no variables and no child
 * view fields. The static inflate methods create the views and the binding in one call, while bind
 * wraps a view that was already inflated from this layout. All three pass the layout id and the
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
 * Views of layout_armor_report_counts_section.
 */
public abstract class LayoutArmorReportCountsSectionBinding extends ViewDataBinding {
  protected LayoutArmorReportCountsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The subclass passes a local field count of zero, because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutArmorReportCountsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutArmorReportCountsSectionBinding>inflateInternal(inflater, R.layout.layout_armor_report_counts_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutArmorReportCountsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutArmorReportCountsSectionBinding>inflateInternal(inflater, R.layout.layout_armor_report_counts_section, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutArmorReportCountsSectionBinding bind(@NonNull View view) {
    // Passes this layout's id so that ViewDataBinding can pick the matching binding class for the
    // given view.
    return (LayoutArmorReportCountsSectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_armor_report_counts_section);
  }
}
