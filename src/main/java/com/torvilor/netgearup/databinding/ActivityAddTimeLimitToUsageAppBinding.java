/*
 * Holds typed references to the time-limit layout's views: two included layouts' bindings, a
 * divider view and a week ViewPager. It declares no bindable variables, so the subclass has no
 * data to bind beyond its included layouts. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout's id. The overloads without a
 * component argument supply DataBindingUtil's default component.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvilor.netgearup.R;

/**
 * This class holds all the view objects of activity_add_time_limit_to_usage_app.xml
 */
public abstract class ActivityAddTimeLimitToUsageAppBinding extends ViewDataBinding {
  /**
   * Binding object of an included header layout; the account-management binding uses the same
   * type.
   */
  @NonNull
  public final CommonAppHeaderBinding circleHeader;

  @NonNull
  public final CircleProfileTabLayoutBinding inclTabLayout;

  @NonNull
  public final View viewLineBelowPager;

  @NonNull
  public final ViewPager weekPager;

  /**
   * The subclass resolves the four references from its mapped binding array and passes them in
   * here.
   */
  protected ActivityAddTimeLimitToUsageAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonAppHeaderBinding circleHeader,
      CircleProfileTabLayoutBinding inclTabLayout, View viewLineBelowPager, ViewPager weekPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleHeader = circleHeader;
    this.inclTabLayout = inclTabLayout;
    this.viewLineBelowPager = viewLineBelowPager;
    this.weekPager = weekPager;
  }

  @NonNull
  public static ActivityAddTimeLimitToUsageAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddTimeLimitToUsageAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityAddTimeLimitToUsageAppBinding>inflateInternal(inflater, R.layout.activity_add_time_limit_to_usage_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTimeLimitToUsageAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddTimeLimitToUsageAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so no parent layout params are applied.
    return ViewDataBinding.<ActivityAddTimeLimitToUsageAppBinding>inflateInternal(inflater, R.layout.activity_add_time_limit_to_usage_app, null, false, component);
  }

  public static ActivityAddTimeLimitToUsageAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTimeLimitToUsageAppBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library can check the view against this layout before the cast.
    return (ActivityAddTimeLimitToUsageAppBinding)bind(component, view, R.layout.activity_add_time_limit_to_usage_app);
  }
}
