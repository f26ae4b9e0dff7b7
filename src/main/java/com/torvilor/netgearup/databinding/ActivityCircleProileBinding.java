/*
 * Declares a binding for the activity_circle_proile layout that exposes no views, since that
 * layout gives it no ids or includes to reach. It only provides inflate and bind entry points that
 * use the default DataBindingComponent.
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
 * Views of activity_circle_proile.
 */
public abstract class ActivityCircleProileBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because there are no fields to fill; the count is passed straight to
   * ViewDataBinding.
   */
  protected ActivityCircleProileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCircleProileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityCircleProileBinding>inflateInternal(inflater, R.layout.activity_circle_proile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleProileBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityCircleProileBinding>inflateInternal(inflater, R.layout.activity_circle_proile, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleProileBinding bind(@NonNull View view) {
    // Returns the binding for a view inflated from activity_circle_proile, chosen by that layout
    // id.
    return (ActivityCircleProileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_proile);
  }
}
