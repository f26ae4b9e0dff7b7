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
 * Views of circle_filter_privacy_item.
 */
public abstract class CircleFilterPrivacyItemBinding extends ViewDataBinding {
  protected CircleFilterPrivacyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CircleFilterPrivacyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CircleFilterPrivacyItemBinding>inflateInternal(inflater, R.layout.circle_filter_privacy_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleFilterPrivacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CircleFilterPrivacyItemBinding>inflateInternal(inflater, R.layout.circle_filter_privacy_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CircleFilterPrivacyItemBinding bind(@NonNull View view) {
    return (CircleFilterPrivacyItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.circle_filter_privacy_item);
  }
}
