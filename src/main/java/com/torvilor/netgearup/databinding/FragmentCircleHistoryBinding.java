/*
 * Gives the circle history screen typed access to a ViewPager, two LinearLayouts and the bindings
 * of three included layouts. The protected constructor stores each in a public final field. The
 * static inflate and bind methods create instances through ViewDataBinding with the default
 * binding component.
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
 * Views of fragment_circle_history.
 */
public abstract class FragmentCircleHistoryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager historyPager;

  /**
   * This field and the next two hold bindings of included layouts, not views, so each include's
   * views are reached through its binding.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutBasicProfileScreenBinding iclBasicInfo;

  @NonNull
  public final com.torvilor.netgearup.databinding.CircleContentFilterNoneUpsellLayoutBinding inclContentFilterNoneLayout;

  @NonNull
  public final com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding inclTabLayout;

  @NonNull
  public final android.widget.LinearLayout llBasicInfo;

  @NonNull
  public final android.widget.LinearLayout llPremium;

  /**
   * Arguments are stored in order; the two LinearLayout parameters could be swapped by a caller
   * without a compile error.
   */
  protected FragmentCircleHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager.widget.ViewPager historyPager, com.torvilor.netgearup.databinding.LayoutBasicProfileScreenBinding iclBasicInfo, com.torvilor.netgearup.databinding.CircleContentFilterNoneUpsellLayoutBinding inclContentFilterNoneLayout, com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding inclTabLayout, android.widget.LinearLayout llBasicInfo, android.widget.LinearLayout llPremium) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyPager = historyPager;
    this.iclBasicInfo = iclBasicInfo;
    this.inclContentFilterNoneLayout = inclContentFilterNoneLayout;
    this.inclTabLayout = inclTabLayout;
    this.llBasicInfo = llBasicInfo;
    this.llPremium = llPremium;
  }

  @NonNull
  public static FragmentCircleHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once.
    return ViewDataBinding.<FragmentCircleHistoryBinding>inflateInternal(inflater, R.layout.fragment_circle_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentCircleHistoryBinding>inflateInternal(inflater, R.layout.fragment_circle_history, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleHistoryBinding bind(@NonNull View view) {
    // Expects a view already inflated from fragment_circle_history.
    return (FragmentCircleHistoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_history);
  }
}
