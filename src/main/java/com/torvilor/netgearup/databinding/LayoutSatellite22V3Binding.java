/*
 * Typed handle for layout_satellite_2_2_v3 exposing three image views and three RippleBackground
 * views as final fields, plus one bindable Integer variable, numOfSatellites. The subclass
 * supplies the views at construction and implements setNumOfSatellites. The getter here just
 * returns the stored value, which stays null until a setter call. The static factories inflate or
 * bind the layout through DataBindingUtil and hand back the concrete subclass.
 */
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
  @NonNull
  public final android.widget.ImageView ivOrbi1;

  @NonNull
  public final android.widget.ImageView ivOrbi2;

  @NonNull
  public final android.widget.ImageView ivOrbi3;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.RippleBackground satellite1;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.RippleBackground satellite2;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.RippleBackground satellite3;

  @Bindable
  protected java.lang.Integer mNumOfSatellites;

  /**
   * Views arrive in subclass slot order: ivOrbi1 to ivOrbi3 from slots 1 to 3, and satellite1 to
   * satellite3 from slots 4 to 6.
   */
  protected LayoutSatellite22V3Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivOrbi1, android.widget.ImageView ivOrbi2, android.widget.ImageView ivOrbi3, com.torvilor.netgearup.core.view.components.RippleBackground satellite1, com.torvilor.netgearup.core.view.components.RippleBackground satellite2, com.torvilor.netgearup.core.view.components.RippleBackground satellite3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOrbi1 = ivOrbi1;
    this.ivOrbi2 = ivOrbi2;
    this.ivOrbi3 = ivOrbi3;
    this.satellite1 = satellite1;
    this.satellite2 = satellite2;
    this.satellite3 = satellite3;
  }

  /**
   * Abstract so the concrete class can store the value, mark it dirty and notify observers; null
   * is accepted.
   */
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
