/*
 * Exposes the views of the activity_circle_off_time_list layout and provides static entry points
 * that inflate or bind it with the default DataBindingComponent. The protected constructor stores
 * the header binding, the image, the list, three text views and a spacer, which callers then use
 * directly.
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
 * Views of activity_circle_off_time_list.
 */
public abstract class ActivityCircleOffTimeListBinding extends ViewDataBinding {
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader;

  @NonNull
  public final android.widget.ImageView illustrationImage;

  /**
   * A plain ListView. Nothing in this binding fills it, so its rows come only from an adapter the
   * caller sets.
   */
  @NonNull
  public final android.widget.ListView offTimeList;

  @NonNull
  public final android.widget.TextView offTimeProfileName;

  @NonNull
  public final android.widget.TextView offTimeSelect;

  /**
   * Typed only as View, so a caller needs a cast for anything widget-specific.
   */
  @NonNull
  public final android.view.View spacer;

  @NonNull
  public final android.widget.TextView tvAddProfile;

  /**
   * Fields are assigned in parameter order with no checks. A subclass must pass the views in
   * exactly this order.
   */
  protected ActivityCircleOffTimeListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader, android.widget.ImageView illustrationImage, android.widget.ListView offTimeList, android.widget.TextView offTimeProfileName, android.widget.TextView offTimeSelect, android.view.View spacer, android.widget.TextView tvAddProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleHeader = circleHeader;
    this.illustrationImage = illustrationImage;
    this.offTimeList = offTimeList;
    this.offTimeProfileName = offTimeProfileName;
    this.offTimeSelect = offTimeSelect;
    this.spacer = spacer;
    this.tvAddProfile = tvAddProfile;
  }

  @NonNull
  public static ActivityCircleOffTimeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is also added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityCircleOffTimeListBinding>inflateInternal(inflater, R.layout.activity_circle_off_time_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleOffTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root view is not attached anywhere.
    return ViewDataBinding.<ActivityCircleOffTimeListBinding>inflateInternal(inflater, R.layout.activity_circle_off_time_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleOffTimeListBinding bind(@NonNull View view) {
    // Builds the binding for a view inflated from activity_circle_off_time_list, selected by that
    // layout id.
    return (ActivityCircleOffTimeListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_off_time_list);
  }
}
