/*
 * Typed handle for layout_satellite_1_1 that exposes no view fields or variables; callers reach
 * its views only through getRoot(). Instances come from the static factories, which inflate the
 * layout or bind an existing view with the default binding component.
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
 * Views of layout_satellite_1_1.
 */
public abstract class LayoutSatellite11Binding extends ViewDataBinding {
  protected LayoutSatellite11Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSatellite11Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the new view is added to root; with attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<LayoutSatellite11Binding>inflateInternal(inflater, R.layout.layout_satellite_1_1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSatellite11Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutSatellite11Binding>inflateInternal(inflater, R.layout.layout_satellite_1_1, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSatellite11Binding bind(@NonNull View view) {
    return (LayoutSatellite11Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_satellite_1_1);
  }
}
