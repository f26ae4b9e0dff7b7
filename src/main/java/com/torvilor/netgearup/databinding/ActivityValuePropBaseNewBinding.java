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
 * Views of activity_value_prop_base_new.
 */
public abstract class ActivityValuePropBaseNewBinding extends ViewDataBinding {
  protected ActivityValuePropBaseNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityValuePropBaseNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityValuePropBaseNewBinding>inflateInternal(inflater, R.layout.activity_value_prop_base_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityValuePropBaseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityValuePropBaseNewBinding>inflateInternal(inflater, R.layout.activity_value_prop_base_new, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityValuePropBaseNewBinding bind(@NonNull View view) {
    return (ActivityValuePropBaseNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_value_prop_base_new);
  }
}
