package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views and variables of layout_satellite_2_2_v3.
 */
public abstract class LayoutSatellite22V3Binding extends ViewDataBinding {
  @Bindable
  protected java.lang.Integer mNumOfSatellites;

  protected LayoutSatellite22V3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setNumOfSatellites(@Nullable java.lang.Integer numOfSatellites);

  @Nullable
  public java.lang.Integer getNumOfSatellites() {
    return mNumOfSatellites;
  }

  @NonNull
  public static LayoutSatellite22V3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutSatellite22V3Binding>inflateInternal(inflater, R.layout.layout_satellite_2_2_v3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSatellite22V3Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutSatellite22V3Binding>inflateInternal(inflater, R.layout.layout_satellite_2_2_v3, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSatellite22V3Binding bind(@NonNull View view) {
    return (LayoutSatellite22V3Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_satellite_2_2_v3);
  }
}
