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
 * Views of layout_value_prop.
 */
public abstract class LayoutValuePropBinding extends ViewDataBinding {
  protected LayoutValuePropBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutValuePropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutValuePropBinding>inflateInternal(inflater, R.layout.layout_value_prop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutValuePropBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutValuePropBinding>inflateInternal(inflater, R.layout.layout_value_prop, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutValuePropBinding bind(@NonNull View view) {
    return (LayoutValuePropBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_value_prop);
  }
}
