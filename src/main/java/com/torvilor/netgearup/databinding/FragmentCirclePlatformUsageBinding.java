/*
 * Gives fragment_circle_platform_usage a binding type with no view fields and no variables; only
 * the root is reachable, through the base class. The inflate and bind methods create instances
 * through ViewDataBinding with the default binding component.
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
 * Views of fragment_circle_platform_usage.
 */
public abstract class FragmentCirclePlatformUsageBinding extends ViewDataBinding {
  /**
   * Takes no views, since the layout exposes none.
   */
  protected FragmentCirclePlatformUsageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCirclePlatformUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<FragmentCirclePlatformUsageBinding>inflateInternal(inflater, R.layout.fragment_circle_platform_usage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCirclePlatformUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return ViewDataBinding.<FragmentCirclePlatformUsageBinding>inflateInternal(inflater, R.layout.fragment_circle_platform_usage, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCirclePlatformUsageBinding bind(@NonNull View view) {
    // Expects a view already inflated from fragment_circle_platform_usage.
    return (FragmentCirclePlatformUsageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_platform_usage);
  }
}
