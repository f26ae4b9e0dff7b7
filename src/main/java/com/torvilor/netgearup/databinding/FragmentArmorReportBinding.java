/*
 * Abstract binding type for the fragment_armor_report layout. It holds no view fields and no
 * variables, so callers get only the root and the usual ViewDataBinding lifecycle. The static
 * factories each pass R.layout.fragment_armor_report and the default binding component, and the
 * concrete subclass does the view lookup.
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
 * Views of fragment_armor_report.
 */
public abstract class FragmentArmorReportBinding extends ViewDataBinding {
  /**
   * Forwards the observable slot count unchanged; the concrete subclass passes 0 because nothing
   * in this layout is observed.
   */
  protected FragmentArmorReportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentArmorReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentArmorReportBinding>inflateInternal(inflater, R.layout.fragment_armor_report, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArmorReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, no parent layout params are applied and the
    // caller must add the returned root itself.
    return ViewDataBinding.<FragmentArmorReportBinding>inflateInternal(inflater, R.layout.fragment_armor_report, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentArmorReportBinding bind(@NonNull View view) {
    return (FragmentArmorReportBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_armor_report);
  }
}
