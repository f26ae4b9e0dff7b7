/*
 * Holds the two text views of circle_usage_time_spinner_item, a header and a selector, and builds
 * the binding either by inflating the layout or from a view tree already inflated. Each factory
 * delegates to ViewDataBinding with this layout id and the default component, and the returned
 * instance fills both fields.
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
 * Views of circle_usage_time_spinner_item.
 */
public abstract class CircleUsageTimeSpinnerItemBinding extends ViewDataBinding {
  /**
   * A TextView and not a Button, so any click handling is set on it as on a plain view.
   */
  @NonNull
  public final android.widget.TextView txtBtnTimeSelector;

  @NonNull
  public final android.widget.TextView txtTimeHeader;

  /**
   * The parameter order, selector first and then header, must match slots 1 and 2 in the
   * implementing constructor.
   */
  protected CircleUsageTimeSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView txtBtnTimeSelector, android.widget.TextView txtTimeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtBtnTimeSelector = txtBtnTimeSelector;
    this.txtTimeHeader = txtTimeHeader;
  }

  @NonNull
  public static CircleUsageTimeSpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CircleUsageTimeSpinnerItemBinding>inflateInternal(inflater, R.layout.circle_usage_time_spinner_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleUsageTimeSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CircleUsageTimeSpinnerItemBinding>inflateInternal(inflater, R.layout.circle_usage_time_spinner_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CircleUsageTimeSpinnerItemBinding bind(@NonNull View view) {
    // Casts whatever binding ViewDataBinding returns for this layout id; the view passed in should
    // be the root of this layout.
    return (CircleUsageTimeSpinnerItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.circle_usage_time_spinner_item);
  }
}
