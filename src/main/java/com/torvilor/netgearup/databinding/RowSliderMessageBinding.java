/*
 * Binds the slider message row, which exposes no views or variables beyond its root, and offers
 * static factories to inflate the layout or bind an inflated view through the default binding
 * component.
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
 * Views of row_slider_message.
 */
public abstract class RowSliderMessageBinding extends ViewDataBinding {
  /**
   * Only the count of observed fields is passed up; the subclass passes 0.
   */
  protected RowSliderMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RowSliderMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<RowSliderMessageBinding>inflateInternal(inflater, R.layout.row_slider_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowSliderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RowSliderMessageBinding>inflateInternal(inflater, R.layout.row_slider_message, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowSliderMessageBinding bind(@NonNull View view) {
    // The view must be the root of row_slider_message.
    return (RowSliderMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_slider_message);
  }
}
