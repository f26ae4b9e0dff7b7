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
 * Views of circle_url_cta_item.
 */
public abstract class CircleUrlCtaItemBinding extends ViewDataBinding {
  protected CircleUrlCtaItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CircleUrlCtaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CircleUrlCtaItemBinding>inflateInternal(inflater, R.layout.circle_url_cta_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleUrlCtaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CircleUrlCtaItemBinding>inflateInternal(inflater, R.layout.circle_url_cta_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CircleUrlCtaItemBinding bind(@NonNull View view) {
    return (CircleUrlCtaItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.circle_url_cta_item);
  }
}
