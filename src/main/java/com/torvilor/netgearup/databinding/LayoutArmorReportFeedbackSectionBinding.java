/*
 * Typed entry point for the layout_armor_report_feedback_section layout. The layout carries
 * neither variables nor child view references, so the class adds only factory methods. inflate
 * builds new views and bind wraps existing ones, and both go through ViewDataBinding using the
 * default data binding component.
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
 * Views of layout_armor_report_feedback_section.
 */
public abstract class LayoutArmorReportFeedbackSectionBinding extends ViewDataBinding {
  protected LayoutArmorReportFeedbackSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutArmorReportFeedbackSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The returned binding is the subclass instance chosen for this layout id, and its root is the
    // inflated view, which is added to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutArmorReportFeedbackSectionBinding>inflateInternal(inflater, R.layout.layout_armor_report_feedback_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutArmorReportFeedbackSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutArmorReportFeedbackSectionBinding>inflateInternal(inflater, R.layout.layout_armor_report_feedback_section, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutArmorReportFeedbackSectionBinding bind(@NonNull View view) {
    return (LayoutArmorReportFeedbackSectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_armor_report_feedback_section);
  }
}
