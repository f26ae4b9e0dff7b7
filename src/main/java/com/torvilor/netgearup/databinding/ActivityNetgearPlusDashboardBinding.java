/*
 * Base type for the dashboard screen. It holds two included bindings, for the bottom sheet and the
 * tab layout, plus three views as final fields, each set once by the constructor. Its inflate and
 * bind factories all use the same layout resource and the default binding component.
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
 * Views of activity_netgear_plus_dashboard.
 */
public abstract class ActivityNetgearPlusDashboardBinding extends ViewDataBinding {
  /**
   * This is the binding of the included bottom sheet, not a view; its views are reached through
   * it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.ScoreActivityBottomSheetBinding inclBottomSheet;

  @NonNull
  public final android.view.View nplusBack;

  /**
   * This is the binding of the included tab layout, reached the same way.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleNplusTabLayoutBinding nplusInclTabLayout;

  @NonNull
  public final android.widget.TextView nplusTitle;

  /**
   * This is the app's own pager class. The view at tab_pager must be that class, or the subclass's
   * cast fails at construction.
   */
  @NonNull
  public final com.torvilor.netgearup.core.view.components.CustomViewPager tabPager;

  /**
   * The subclass must pass arguments in this order, because each one is assigned to the field in
   * the same position.
   */
  protected ActivityNetgearPlusDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.ScoreActivityBottomSheetBinding inclBottomSheet, android.view.View nplusBack, com.torvilor.netgearup.databinding.CircleNplusTabLayoutBinding nplusInclTabLayout, android.widget.TextView nplusTitle, com.torvilor.netgearup.core.view.components.CustomViewPager tabPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inclBottomSheet = inclBottomSheet;
    this.nplusBack = nplusBack;
    this.nplusInclTabLayout = nplusInclTabLayout;
    this.nplusTitle = nplusTitle;
    this.tabPager = tabPager;
  }

  @NonNull
  public static ActivityNetgearPlusDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityNetgearPlusDashboardBinding>inflateInternal(inflater, R.layout.activity_netgear_plus_dashboard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNetgearPlusDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given container layout
    // parameters.
    return ViewDataBinding.<ActivityNetgearPlusDashboardBinding>inflateInternal(inflater, R.layout.activity_netgear_plus_dashboard, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNetgearPlusDashboardBinding bind(@NonNull View view) {
    // Casts the binding found for an existing view of this layout.
    return (ActivityNetgearPlusDashboardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_netgear_plus_dashboard);
  }
}
