/*
 * Gives typed handles to the row_profile_list layout: eight views and proficDesc, which refers to
 * a binding object rather than a view. The static inflate methods create the view tree and its
 * binding from the layout resource, and bind attaches to a tree inflated earlier. Both use the
 * default binding component. A concrete subclass locates all nine handles and supplies them
 * through the protected constructor, and being final they keep pointing at the same objects
 * afterwards.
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
 * Views of row_profile_list.
 */
public abstract class RowProfileListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llPause;

  @NonNull
  public final android.widget.LinearLayout llPauseRewards;

  @NonNull
  public final android.widget.LinearLayout llReward;

  /**
   * Typed as LayoutProfileDescBinding rather than a view class, so the views under it are reached
   * through that object's own members.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutProfileDescBinding proficDesc;

  @NonNull
  public final android.widget.TextView tvPauseIcon;

  @NonNull
  public final android.widget.TextView tvPauseLabel;

  @NonNull
  public final android.widget.TextView tvRewardIcon;

  @NonNull
  public final android.widget.TextView tvRewardLabel;

  @NonNull
  public final android.view.View viewDivider;

  /**
   * Stores the nine handles the subclass found; the local field count is handed to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected RowProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llPause, android.widget.LinearLayout llPauseRewards, android.widget.LinearLayout llReward, com.torvilor.netgearup.databinding.LayoutProfileDescBinding proficDesc, android.widget.TextView tvPauseIcon, android.widget.TextView tvPauseLabel, android.widget.TextView tvRewardIcon, android.widget.TextView tvRewardLabel, android.view.View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPause = llPause;
    this.llPauseRewards = llPauseRewards;
    this.llReward = llReward;
    this.proficDesc = proficDesc;
    this.tvPauseIcon = tvPauseIcon;
    this.tvPauseLabel = tvPauseLabel;
    this.tvRewardIcon = tvRewardIcon;
    this.tvRewardLabel = tvRewardLabel;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static RowProfileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is returned
    // detached; with true, it is added to root.
    return ViewDataBinding.<RowProfileListBinding>inflateInternal(inflater, R.layout.row_profile_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root gets no parent layout parameters and stays unattached.
    return ViewDataBinding.<RowProfileListBinding>inflateInternal(inflater, R.layout.row_profile_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowProfileListBinding bind(@NonNull View view) {
    // Returns the binding stored on a view tree from row_profile_list; the cast to this type
    // depends on the view coming from that layout.
    return (RowProfileListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_profile_list);
  }
}
