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
 * Base binding for the circle category usage layout. Its only view field is the included usage
 * graph binding.
 */
public abstract class FragmentCircleCategoryUsageBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCircleUsageGraphBinding inclUsage;

  protected FragmentCircleCategoryUsageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCircleUsageGraphBinding inclUsage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inclUsage = inclUsage;
  }

  @NonNull
  public static FragmentCircleCategoryUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is recommended not to use this method
   * and use {@link #inflate(LayoutInflater, ViewGroup, boolean)} in turn.
   */
  @Deprecated
  @NonNull
  public static FragmentCircleCategoryUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentCircleCategoryUsageBinding>inflateInternal(inflater, R.layout.fragment_circle_category_usage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCircleCategoryUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is recommended not to use this method
   * and use {@link #inflate(LayoutInflater)} in turn.
   */
  @Deprecated
  @NonNull
  public static FragmentCircleCategoryUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is never attached anywhere.
    return ViewDataBinding.<FragmentCircleCategoryUsageBinding>inflateInternal(inflater, R.layout.fragment_circle_category_usage, null, false, component);
  }

  public static FragmentCircleCategoryUsageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is recommended not to use this method
   * and use {@link #bind(View)} in turn.
   */
  @Deprecated
  public static FragmentCircleCategoryUsageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root inflated from fragment_circle_category_usage.
    return (FragmentCircleCategoryUsageBinding)bind(component, view, R.layout.fragment_circle_category_usage);
  }
}
