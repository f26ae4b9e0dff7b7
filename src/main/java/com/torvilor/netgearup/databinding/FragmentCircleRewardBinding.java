/*
 * Holds typed handles to the views of fragment_circle_reward and the static factories that create
 * them. Both inflate overloads and bind go through ViewDataBinding with the default binding
 * component, so a caller gets back the concrete subclass with every field already assigned. Two
 * fields are bindings of included layouts rather than views, so the included views are reached
 * through them.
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
 * Views of fragment_circle_reward.
 */
public abstract class FragmentCircleRewardBinding extends ViewDataBinding {
  /**
   * Binding of the included basic-profile layout; the subclass ties its rebinds and lifecycle
   * owner to this binding's.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutBasicProfileScreenBinding iclBasicInfo;

  @NonNull
  public final com.torvilor.netgearup.databinding.CircleContentFilterNoneUpsellLayoutBinding inclContentFilterNoneLayout;

  @NonNull
  public final android.widget.LinearLayout llBasicInfo;

  @NonNull
  public final android.widget.LinearLayout llExtendTodayTimeLimit;

  @NonNull
  public final android.widget.LinearLayout llPremium;

  @NonNull
  public final android.widget.LinearLayout llRewardLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvGiveReward;

  @NonNull
  public final android.widget.TextView tvNoDataMessage;

  /**
   * _localFieldCount counts the observable fields this layout watches; the subclass passes 0.
   */
  protected FragmentCircleRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.LayoutBasicProfileScreenBinding iclBasicInfo, com.torvilor.netgearup.databinding.CircleContentFilterNoneUpsellLayoutBinding inclContentFilterNoneLayout, android.widget.LinearLayout llBasicInfo, android.widget.LinearLayout llExtendTodayTimeLimit, android.widget.LinearLayout llPremium, android.widget.LinearLayout llRewardLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvGiveReward, android.widget.TextView tvNoDataMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iclBasicInfo = iclBasicInfo;
    this.inclContentFilterNoneLayout = inclContentFilterNoneLayout;
    this.llBasicInfo = llBasicInfo;
    this.llExtendTodayTimeLimit = llExtendTodayTimeLimit;
    this.llPremium = llPremium;
    this.llRewardLayout = llRewardLayout;
    this.recyclerView = recyclerView;
    this.tvGiveReward = tvGiveReward;
    this.tvNoDataMessage = tvNoDataMessage;
  }

  @NonNull
  public static FragmentCircleRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout params, and the
    // caller adds the view later.
    return ViewDataBinding.<FragmentCircleRewardBinding>inflateInternal(inflater, R.layout.fragment_circle_reward, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout attributes are not applied until the view
    // is added to a container.
    return ViewDataBinding.<FragmentCircleRewardBinding>inflateInternal(inflater, R.layout.fragment_circle_reward, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes a view already inflated from fragment_circle_reward and returns its binding instead of
   * inflating again.
   */
  public static FragmentCircleRewardBinding bind(@NonNull View view) {
    return (FragmentCircleRewardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_reward);
  }
}
