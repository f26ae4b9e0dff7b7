/*
 * Typed binding for layout_armor_report_staying_safer_section, which exposes no variables and no
 * child views. Both inflate overloads build a fresh view tree together with its binding, while
 * bind attaches to a tree already inflated from this layout. Every factory passes the layout id
 * and DataBindingUtil's default component through to ViewDataBinding.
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
 * Views of layout_armor_report_staying_safer_section.
 */
public abstract class LayoutArmorReportStayingSaferSectionBinding extends ViewDataBinding {
  protected LayoutArmorReportStayingSaferSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The count comes from the subclass, which passes zero.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutArmorReportStayingSaferSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutArmorReportStayingSaferSectionBinding>inflateInternal(inflater, R.layout.layout_armor_report_staying_safer_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutArmorReportStayingSaferSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutArmorReportStayingSaferSectionBinding>inflateInternal(inflater, R.layout.layout_armor_report_staying_safer_section, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutArmorReportStayingSaferSectionBinding bind(@NonNull View view) {
    // The layout id lets ViewDataBinding pick the implementation that matches this layout before
    // the cast.
    return (LayoutArmorReportStayingSaferSectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_armor_report_staying_safer_section);
  }
}
