/*
 * Gives typed access to the activity_circle_filter_v2 layout. It holds two included layouts, a
 * header and a tab layout, as their own binding objects, plus ten views found by id. Those views
 * include TextViews, a CustomViewPager, a LinearLayout, a ScrollView and a RecyclerView. Static
 * factories inflate or bind the layout and return this abstract type, which the generated subclass
 * implements.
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
 * Views of activity_circle_filter_v2.
 */
public abstract class ActivityCircleFilterV2Binding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order, so views and include bindings are interleaved rather than
   * grouped.
   */
  @NonNull
  public final android.widget.TextView adult;

  /**
   * Typed as the project's CustomViewPager, so its own methods are available without a cast.
   */
  @NonNull
  public final com.torvilor.netgearup.core.view.components.CustomViewPager appCategoryPager;

  @NonNull
  public final android.widget.TextView child;

  /**
   * This is the binding of the included header, not a View; its root view comes from getRoot().
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader;

  @NonNull
  public final android.widget.TextView contentDescription;

  @NonNull
  public final android.widget.TextView contentDescriptionNone;

  /**
   * This is the include binding of the tab layout, and its views sit behind its own fields.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding inclTabLayout;

  @NonNull
  public final android.widget.LinearLayout llNone;

  @NonNull
  public final android.widget.ScrollView llScrollView;

  @NonNull
  public final android.widget.TextView none;

  /**
   * This is the RecyclerView itself; any adapter and layout manager are set by callers, not by
   * this binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView privacyRecycler;

  @NonNull
  public final android.widget.TextView teen;

  /**
   * Parameters follow the same alphabetical order as the fields, so a subclass must map its array
   * slots onto this order instead of passing them by index.
   */
  protected ActivityCircleFilterV2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView adult, com.torvilor.netgearup.core.view.components.CustomViewPager appCategoryPager, android.widget.TextView child, com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader, android.widget.TextView contentDescription, android.widget.TextView contentDescriptionNone, com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding inclTabLayout, android.widget.LinearLayout llNone, android.widget.ScrollView llScrollView, android.widget.TextView none, androidx.recyclerview.widget.RecyclerView privacyRecycler, android.widget.TextView teen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adult = adult;
    this.appCategoryPager = appCategoryPager;
    this.child = child;
    this.circleHeader = circleHeader;
    this.contentDescription = contentDescription;
    this.contentDescriptionNone = contentDescriptionNone;
    this.inclTabLayout = inclTabLayout;
    this.llNone = llNone;
    this.llScrollView = llScrollView;
    this.none = none;
    this.privacyRecycler = privacyRecycler;
    this.teen = teen;
  }

  @NonNull
  public static ActivityCircleFilterV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityCircleFilterV2Binding>inflateInternal(inflater, R.layout.activity_circle_filter_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleFilterV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout with no parent and without attaching it.
    return ViewDataBinding.<ActivityCircleFilterV2Binding>inflateInternal(inflater, R.layout.activity_circle_filter_v2, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleFilterV2Binding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, found by layout id, and casts the result to
    // this type.
    return (ActivityCircleFilterV2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_filter_v2);
  }
}
