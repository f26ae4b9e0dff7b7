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
 * Views of fragment_circle_usage.
 */
public abstract class FragmentCircleUsageBinding extends ViewDataBinding {
  protected FragmentCircleUsageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCircleUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCircleUsageBinding>inflateInternal(inflater, R.layout.fragment_circle_usage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCircleUsageBinding>inflateInternal(inflater, R.layout.fragment_circle_usage, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleUsageBinding bind(@NonNull View view) {
    return (FragmentCircleUsageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_usage);
  }
}
