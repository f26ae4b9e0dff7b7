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
  protected FragmentCircleRewardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCircleRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCircleRewardBinding>inflateInternal(inflater, R.layout.fragment_circle_reward, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCircleRewardBinding>inflateInternal(inflater, R.layout.fragment_circle_reward, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleRewardBinding bind(@NonNull View view) {
    return (FragmentCircleRewardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_reward);
  }
}
