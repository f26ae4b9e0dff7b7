/*
 * Exposes every id-bearing view of the circle usage screen as final fields of a binding. The
 * fields cover a bar chart, a pager, a swipe-to-refresh container around a scroll view, and
 * several labels and rows, and they include three child bindings for included layouts. The static
 * inflate overloads inflate the fragment_circle_usage resource and return the generated subclass.
 * bind attaches to a tree that is already inflated. All fields are assigned once in the
 * constructor and are final, so a new tree needs a new binding.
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
 * Views of fragment_circle_usage.
 */
public abstract class FragmentCircleUsageBinding extends ViewDataBinding {
  /**
   * A child binding for an included layout. Its own views are reached through this object, not
   * through fields on this class.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutBasicProfileScreenBinding iclBasicInfo;

  /**
   * The second included-layout binding. The subclass keeps it contained, so its invalidation and
   * pending state roll up into this binding.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleContentFilterNoneUpsellLayoutBinding inclFilterLayout;

  /**
   * The third included-layout binding, handled in the same way as the other two.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding inclTabLayout;

  @NonNull
  public final android.widget.ImageView ivAverageArrowDown;

  @NonNull
  public final android.widget.ImageView ivAverageArrowUp;

  @NonNull
  public final android.widget.LinearLayout llBasicInfo;

  @NonNull
  public final android.widget.LinearLayout llPremium;

  @NonNull
  public final android.widget.LinearLayout llTodayUsage;

  @NonNull
  public final android.widget.LinearLayout llToolTip;

  @NonNull
  public final android.widget.LinearLayout llUsageFilter;

  /**
   * Declared as a TextView, even though its name starts with ll like the LinearLayout fields.
   */
  @NonNull
  public final android.widget.TextView llUsageFilterNoneLabel;

  /**
   * Its name is used here exactly as it is spelled on the view's id.
   */
  @NonNull
  public final android.widget.LinearLayout llUsageToolTipCancell;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.TextView tvAverageValue;

  @NonNull
  public final android.widget.TextView tvDailyAverageLabel;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTodayTotalLabel;

  @NonNull
  public final android.widget.TextView tvTodayTotalValue;

  /**
   * A bar chart view from the MPAndroidChart library. This binding sets no data on it, so the code
   * that owns the fragment must fill it.
   */
  @NonNull
  public final com.github.mikephil.charting.charts.BarChart usageChart;

  /**
   * Declared with an app-specific ViewPager type. The cast in the subclass fails if the layout
   * declares another class for this id.
   */
  @NonNull
  public final com.torvilor.netgearup.core.view.components.NonSwipeableDynamicHeightViewPager usagePager;

  /**
   * Typed as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final android.view.View viewBelowGraph;

  /**
   * The parameters come in alphabetical order of field name. The subclass maps each one to its
   * slot in the bindings array, so that order must match the slot indices it reads.
   */
  protected FragmentCircleUsageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.LayoutBasicProfileScreenBinding iclBasicInfo, com.torvilor.netgearup.databinding.CircleContentFilterNoneUpsellLayoutBinding inclFilterLayout, com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding inclTabLayout, android.widget.ImageView ivAverageArrowDown, android.widget.ImageView ivAverageArrowUp, android.widget.LinearLayout llBasicInfo, android.widget.LinearLayout llPremium, android.widget.LinearLayout llTodayUsage, android.widget.LinearLayout llToolTip, android.widget.LinearLayout llUsageFilter, android.widget.TextView llUsageFilterNoneLabel, android.widget.LinearLayout llUsageToolTipCancell, androidx.core.widget.NestedScrollView nestedScrollView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, android.widget.TextView tvAverageValue, android.widget.TextView tvDailyAverageLabel, android.widget.TextView tvTime, android.widget.TextView tvTodayTotalLabel, android.widget.TextView tvTodayTotalValue, com.github.mikephil.charting.charts.BarChart usageChart, com.torvilor.netgearup.core.view.components.NonSwipeableDynamicHeightViewPager usagePager, android.view.View viewBelowGraph) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iclBasicInfo = iclBasicInfo;
    this.inclFilterLayout = inclFilterLayout;
    this.inclTabLayout = inclTabLayout;
    this.ivAverageArrowDown = ivAverageArrowDown;
    this.ivAverageArrowUp = ivAverageArrowUp;
    this.llBasicInfo = llBasicInfo;
    this.llPremium = llPremium;
    this.llTodayUsage = llTodayUsage;
    this.llToolTip = llToolTip;
    this.llUsageFilter = llUsageFilter;
    this.llUsageFilterNoneLabel = llUsageFilterNoneLabel;
    this.llUsageToolTipCancell = llUsageToolTipCancell;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAverageValue = tvAverageValue;
    this.tvDailyAverageLabel = tvDailyAverageLabel;
    this.tvTime = tvTime;
    this.tvTodayTotalLabel = tvTodayTotalLabel;
    this.tvTodayTotalValue = tvTodayTotalValue;
    this.usageChart = usageChart;
    this.usagePager = usagePager;
    this.viewBelowGraph = viewBelowGraph;
  }

  @NonNull
  public static FragmentCircleUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root still supplies the layout params for the fragment's root view.
    // This is the usual form in onCreateView.
    return ViewDataBinding.<FragmentCircleUsageBinding>inflateInternal(inflater, R.layout.fragment_circle_usage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent-derived layout params.
    return ViewDataBinding.<FragmentCircleUsageBinding>inflateInternal(inflater, R.layout.fragment_circle_usage, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleUsageBinding bind(@NonNull View view) {
    // The view must have been inflated from fragment_circle_usage for the cast to succeed.
    return (FragmentCircleUsageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_usage);
  }
}
