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
 * Views of layout_value_prop_new.
 */
public abstract class LayoutValuePropNewBinding extends ViewDataBinding {
  protected LayoutValuePropNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutValuePropNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutValuePropNewBinding>inflateInternal(inflater, R.layout.layout_value_prop_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutValuePropNewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutValuePropNewBinding>inflateInternal(inflater, R.layout.layout_value_prop_new, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutValuePropNewBinding bind(@NonNull View view) {
    return (LayoutValuePropNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_value_prop_new);
  }
}
