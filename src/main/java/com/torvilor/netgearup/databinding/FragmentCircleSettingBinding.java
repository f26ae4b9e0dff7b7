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
 * Views of fragment_circle_setting.
 */
public abstract class FragmentCircleSettingBinding extends ViewDataBinding {
  protected FragmentCircleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCircleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCircleSettingBinding>inflateInternal(inflater, R.layout.fragment_circle_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCircleSettingBinding>inflateInternal(inflater, R.layout.fragment_circle_setting, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleSettingBinding bind(@NonNull View view) {
    return (FragmentCircleSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_setting);
  }
}
