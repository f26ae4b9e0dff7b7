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
 * Views of circle_filterv2_app_category_list.
 */
public abstract class CircleFilterv2AppCategoryListBinding extends ViewDataBinding {
  protected CircleFilterv2AppCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CircleFilterv2AppCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CircleFilterv2AppCategoryListBinding>inflateInternal(inflater, R.layout.circle_filterv2_app_category_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleFilterv2AppCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CircleFilterv2AppCategoryListBinding>inflateInternal(inflater, R.layout.circle_filterv2_app_category_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CircleFilterv2AppCategoryListBinding bind(@NonNull View view) {
    return (CircleFilterv2AppCategoryListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.circle_filterv2_app_category_list);
  }
}
