/*
 * Holds the bindable view-model slot for the fragment_led_solid_white layout, which exposes no
 * views by id. A concrete subclass implements setViewModel, and getViewModel returns the last
 * assigned model, or null before any assignment. The static methods create the binding by
 * inflating the layout or by attaching to an already inflated root.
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
 * Views and variables of fragment_led_solid_white.
 */
public abstract class FragmentLedSolidWhiteBinding extends ViewDataBinding {
  /**
   * Written only through the subclass setter; this class only reads it back.
   */
  @Bindable
  protected com.torvilor.nhora.dashboard.addSatellite.ledSolidWhite.LedSolidWhiteViewModel mViewModel;

  /**
   * Takes no view arguments, because the layout has no views with ids for the binding to expose.
   */
  protected FragmentLedSolidWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.dashboard.addSatellite.ledSolidWhite.LedSolidWhiteViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.dashboard.addSatellite.ledSolidWhite.LedSolidWhiteViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static FragmentLedSolidWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLedSolidWhiteBinding>inflateInternal(inflater, R.layout.fragment_led_solid_white, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLedSolidWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentLedSolidWhiteBinding>inflateInternal(inflater, R.layout.fragment_led_solid_white, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_led_solid_white layout for the cast to hold.
   */
  public static FragmentLedSolidWhiteBinding bind(@NonNull View view) {
    return (FragmentLedSolidWhiteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_led_solid_white);
  }
}
