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
 * Views of fragment_netgear_plus_value_prop.
 */
public abstract class FragmentNetgearPlusValuePropBinding extends ViewDataBinding {
  protected FragmentNetgearPlusValuePropBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentNetgearPlusValuePropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentNetgearPlusValuePropBinding>inflateInternal(inflater, R.layout.fragment_netgear_plus_value_prop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNetgearPlusValuePropBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentNetgearPlusValuePropBinding>inflateInternal(inflater, R.layout.fragment_netgear_plus_value_prop, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNetgearPlusValuePropBinding bind(@NonNull View view) {
    return (FragmentNetgearPlusValuePropBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_netgear_plus_value_prop);
  }
}
