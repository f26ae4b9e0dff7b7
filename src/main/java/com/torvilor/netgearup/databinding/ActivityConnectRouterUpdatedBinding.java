/*
 * An abstract binding for activity_connect_router_updated that captures no views. It offers only
 * the static inflate and bind entry points, all of which go through the default
 * DataBindingComponent.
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
 * Views of activity_connect_router_updated.
 */
public abstract class ActivityConnectRouterUpdatedBinding extends ViewDataBinding {
  /**
   * No view fields are declared, so only the base arguments are passed on.
   */
  protected ActivityConnectRouterUpdatedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityConnectRouterUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under root and adds the result to root only when attachToRoot is true; root may be
    // null.
    return ViewDataBinding.<ActivityConnectRouterUpdatedBinding>inflateInternal(inflater, R.layout.activity_connect_router_updated, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConnectRouterUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityConnectRouterUpdatedBinding>inflateInternal(inflater, R.layout.activity_connect_router_updated, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityConnectRouterUpdatedBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from activity_connect_router_updated.
    return (ActivityConnectRouterUpdatedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_connect_router_updated);
  }
}
