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
 * Views of fragment_circle_url_manager_restricted_url.
 */
public abstract class FragmentCircleUrlManagerRestrictedUrlBinding extends ViewDataBinding {
  protected FragmentCircleUrlManagerRestrictedUrlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCircleUrlManagerRestrictedUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCircleUrlManagerRestrictedUrlBinding>inflateInternal(inflater, R.layout.fragment_circle_url_manager_restricted_url, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleUrlManagerRestrictedUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCircleUrlManagerRestrictedUrlBinding>inflateInternal(inflater, R.layout.fragment_circle_url_manager_restricted_url, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleUrlManagerRestrictedUrlBinding bind(@NonNull View view) {
    return (FragmentCircleUrlManagerRestrictedUrlBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_url_manager_restricted_url);
  }
}
