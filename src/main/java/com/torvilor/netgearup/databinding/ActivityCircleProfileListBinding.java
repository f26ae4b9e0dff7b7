/*
 * Exposes the views of the activity_circle_profile_list layout, including three included layouts
 * held as their own binding objects, and provides static ways to inflate or bind it with the
 * default DataBindingComponent. The protected constructor stores each part once, and callers use
 * the list, the refresh wrapper, the info, error and premium containers and the text actions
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
 * Views of activity_circle_profile_list.
 */
public abstract class ActivityCircleProfileListBinding extends ViewDataBinding {
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader;

  /**
   * The expiry banner include is kept as its own binding, so its views are reached through this
   * object.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutExpiryBannerBinding includeExpiryBanner;

  /**
   * Likewise a separate binding for the network pause banner include.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutNetworkPauseBannerBinding includeNetworkPauseBanner;

  @NonNull
  public final android.widget.LinearLayout llBasicInfo;

  @NonNull
  public final android.widget.LinearLayout llPcProfileListError;

  @NonNull
  public final android.widget.LinearLayout llPremium;

  /**
   * A SwipeRefreshLayout field; this binding sets no refresh listener on it.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout profilelistSwipeRefreshLayout;

  /**
   * This binding sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvProfileList;

  @NonNull
  public final android.widget.TextView tvAddProfile;

  @NonNull
  public final android.widget.TextView tvUnlockPremium;

  /**
   * Stores each argument in order without checks. The three include bindings come first, before
   * the plain views.
   */
  protected ActivityCircleProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader, com.torvilor.netgearup.databinding.LayoutExpiryBannerBinding includeExpiryBanner, com.torvilor.netgearup.databinding.LayoutNetworkPauseBannerBinding includeNetworkPauseBanner, android.widget.LinearLayout llBasicInfo, android.widget.LinearLayout llPcProfileListError, android.widget.LinearLayout llPremium, androidx.swiperefreshlayout.widget.SwipeRefreshLayout profilelistSwipeRefreshLayout, androidx.recyclerview.widget.RecyclerView rvProfileList, android.widget.TextView tvAddProfile, android.widget.TextView tvUnlockPremium) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleHeader = circleHeader;
    this.includeExpiryBanner = includeExpiryBanner;
    this.includeNetworkPauseBanner = includeNetworkPauseBanner;
    this.llBasicInfo = llBasicInfo;
    this.llPcProfileListError = llPcProfileListError;
    this.llPremium = llPremium;
    this.profilelistSwipeRefreshLayout = profilelistSwipeRefreshLayout;
    this.rvProfileList = rvProfileList;
    this.tvAddProfile = tvAddProfile;
    this.tvUnlockPremium = tvUnlockPremium;
  }

  @NonNull
  public static ActivityCircleProfileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityCircleProfileListBinding>inflateInternal(inflater, R.layout.activity_circle_profile_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached to any view group.
    return ViewDataBinding.<ActivityCircleProfileListBinding>inflateInternal(inflater, R.layout.activity_circle_profile_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleProfileListBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from activity_circle_profile_list; the
    // layout id picks the binding class.
    return (ActivityCircleProfileListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_profile_list);
  }
}
