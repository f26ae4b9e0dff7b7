/*
 * Exposes the activity_circle_device_limit_warning layout through static factories only. The
 * binding declares no view fields, so callers reach its content through getRoot().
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
 * Views of activity_circle_device_limit_warning.
 */
public abstract class ActivityCircleDeviceLimitWarningBinding extends ViewDataBinding {
  /**
   * Only a subclass calls this, and the field count goes straight to ViewDataBinding.
   */
  protected ActivityCircleDeviceLimitWarningBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCircleDeviceLimitWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityCircleDeviceLimitWarningBinding>inflateInternal(inflater, R.layout.activity_circle_device_limit_warning, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleDeviceLimitWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means layout_ attributes on the layout's root element get no params to
    // apply to.
    return ViewDataBinding.<ActivityCircleDeviceLimitWarningBinding>inflateInternal(inflater, R.layout.activity_circle_device_limit_warning, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleDeviceLimitWarningBinding bind(@NonNull View view) {
    // The layout id drives the lookup, and the cast assumes that lookup yields this type.
    return (ActivityCircleDeviceLimitWarningBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_device_limit_warning);
  }
}
