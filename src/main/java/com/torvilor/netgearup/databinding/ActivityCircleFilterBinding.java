/*
 * Exposes the activity_circle_filter layout through static factories only. The binding declares no
 * view fields, so callers reach its content through getRoot().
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
 * Views of activity_circle_filter.
 */
public abstract class ActivityCircleFilterBinding extends ViewDataBinding {
  /**
   * Only subclasses call this, and the field count is handed straight to ViewDataBinding.
   */
  protected ActivityCircleFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCircleFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the view is returned unattached, and root only provides layout
    // params.
    return ViewDataBinding.<ActivityCircleFilterBinding>inflateInternal(inflater, R.layout.activity_circle_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is not attached anywhere.
    return ViewDataBinding.<ActivityCircleFilterBinding>inflateInternal(inflater, R.layout.activity_circle_filter, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleFilterBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating one, relying on the lookup for this layout id to
    // yield this type.
    return (ActivityCircleFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_filter);
  }
}
