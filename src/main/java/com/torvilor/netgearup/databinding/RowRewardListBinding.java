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
 * Views of row_reward_list.
 */
public abstract class RowRewardListBinding extends ViewDataBinding {
  protected RowRewardListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RowRewardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RowRewardListBinding>inflateInternal(inflater, R.layout.row_reward_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RowRewardListBinding>inflateInternal(inflater, R.layout.row_reward_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowRewardListBinding bind(@NonNull View view) {
    return (RowRewardListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_reward_list);
  }
}
