/*
 * Typed entry points for the location-permission layout. Both inflate overloads and bind resolve
 * to the same layout resource and the default binding component, and this type keeps no view
 * references, because the layout exposes no views with ids.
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
 * Views of activity_location_permission_updated.
 */
public abstract class ActivityLocationPermissionUpdatedBinding extends ViewDataBinding {
  /**
   * Only passes the root and local field count up to ViewDataBinding; there are no view fields to
   * assign.
   */
  protected ActivityLocationPermissionUpdatedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLocationPermissionUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root is used only to supply layout parameters and the inflated view
    // is not added to it.
    return ViewDataBinding.<ActivityLocationPermissionUpdatedBinding>inflateInternal(inflater, R.layout.activity_location_permission_updated, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocationPermissionUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout parameters from a container and is not attached
    // anywhere.
    return ViewDataBinding.<ActivityLocationPermissionUpdatedBinding>inflateInternal(inflater, R.layout.activity_location_permission_updated, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLocationPermissionUpdatedBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout; the cast assumes the binding found for it is of
    // this type.
    return (ActivityLocationPermissionUpdatedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_location_permission_updated);
  }
}
