/*
 * Binds the layout_armor_report_feedback_popup layout, which declares no variables, so the class
 * holds no fields of its own. Two inflate overloads create the view tree and its binding together,
 * and bind attaches a binding to a view tree already inflated from the same layout. Each of them
 * delegates to ViewDataBinding with the default component.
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
 * Views of layout_armor_report_feedback_popup.
 */
public abstract class LayoutArmorReportFeedbackPopupBinding extends ViewDataBinding {
  protected LayoutArmorReportFeedbackPopupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutArmorReportFeedbackPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutArmorReportFeedbackPopupBinding>inflateInternal(inflater, R.layout.layout_armor_report_feedback_popup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutArmorReportFeedbackPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until a caller adds it somewhere.
    return ViewDataBinding.<LayoutArmorReportFeedbackPopupBinding>inflateInternal(inflater, R.layout.layout_armor_report_feedback_popup, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutArmorReportFeedbackPopupBinding bind(@NonNull View view) {
    return (LayoutArmorReportFeedbackPopupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_armor_report_feedback_popup);
  }
}
