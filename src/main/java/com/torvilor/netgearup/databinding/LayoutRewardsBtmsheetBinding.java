/*
 * Typed handle for layout_rewards_btmsheet, exposing eleven child views as final fields: three
 * plain views, five text views, two linear layouts and a RecyclerView. The constructor sets these
 * fields once from views the subclass has already found, so callers can use them as soon as
 * inflate or bind returns. The static factories inflate the layout or bind an existing view
 * through DataBindingUtil and return the concrete subclass under this type.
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
 * Views of layout_rewards_btmsheet.
 */
public abstract class LayoutRewardsBtmsheetBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so code that needs a more specific type must cast it; the field
   * receives bindings[1] from the subclass.
   */
  @NonNull
  public final android.view.View arrowBedTime;

  @NonNull
  public final android.view.View arrowOffTime;

  @NonNull
  public final android.view.View arrowTimeLimit;

  @NonNull
  public final android.widget.TextView backArrowSelRewardHeader;

  /**
   * Despite its ll prefix, this field is a TextView, as both the constructor parameter and the
   * subclass's cast say.
   */
  @NonNull
  public final android.widget.TextView llRewardsHeader;

  @NonNull
  public final android.widget.LinearLayout llRewardsTimeLimits;

  @NonNull
  public final android.widget.LinearLayout llSelReward;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selRewardRecyclerView;

  @NonNull
  public final android.widget.TextView txtBtnSelRewardHeader;

  @NonNull
  public final android.widget.TextView txtSelRewardHeader;

  @NonNull
  public final android.widget.TextView txtTimeLimit;

  /**
   * Parameters follow the slot order of the subclass's id table, from arrowBedTime in slot 1
   * through txtTimeLimit in slot 11, and each is stored unchanged.
   */
  protected LayoutRewardsBtmsheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View arrowBedTime, android.view.View arrowOffTime, android.view.View arrowTimeLimit, android.widget.TextView backArrowSelRewardHeader, android.widget.TextView llRewardsHeader, android.widget.LinearLayout llRewardsTimeLimits, android.widget.LinearLayout llSelReward, androidx.recyclerview.widget.RecyclerView selRewardRecyclerView, android.widget.TextView txtBtnSelRewardHeader, android.widget.TextView txtSelRewardHeader, android.widget.TextView txtTimeLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowBedTime = arrowBedTime;
    this.arrowOffTime = arrowOffTime;
    this.arrowTimeLimit = arrowTimeLimit;
    this.backArrowSelRewardHeader = backArrowSelRewardHeader;
    this.llRewardsHeader = llRewardsHeader;
    this.llRewardsTimeLimits = llRewardsTimeLimits;
    this.llSelReward = llSelReward;
    this.selRewardRecyclerView = selRewardRecyclerView;
    this.txtBtnSelRewardHeader = txtBtnSelRewardHeader;
    this.txtSelRewardHeader = txtSelRewardHeader;
    this.txtTimeLimit = txtTimeLimit;
  }

  @NonNull
  public static LayoutRewardsBtmsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutRewardsBtmsheetBinding>inflateInternal(inflater, R.layout.layout_rewards_btmsheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRewardsBtmsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutRewardsBtmsheetBinding>inflateInternal(inflater, R.layout.layout_rewards_btmsheet, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRewardsBtmsheetBinding bind(@NonNull View view) {
    return (LayoutRewardsBtmsheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_rewards_btmsheet);
  }
}
