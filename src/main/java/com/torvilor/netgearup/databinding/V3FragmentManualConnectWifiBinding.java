/*
 * Holds the view model of v3_fragment_manual_connect_wifi as the layout's one bindable variable;
 * the layout exposes no views with ids. inflate creates the layout and returns its binding, bind
 * wraps a root already inflated from it, and the concrete subclass implements setViewModel so that
 * setting the model also schedules a rebind.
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
 * Views and variables of v3_fragment_manual_connect_wifi.
 */
public abstract class V3FragmentManualConnectWifiBinding extends ViewDataBinding {
  /**
   * Backing field of the viewModel variable; only the subclass setter writes it.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.cob.wifi.manualconnection.ManualConnectWiFiViewModel mViewModel;

  /**
   * Takes no view arguments because the layout has no views with ids.
   */
  protected V3FragmentManualConnectWifiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model, null included, and request a rebind.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.wifi.manualconnection.ManualConnectWiFiViewModel viewModel);

  /**
   * Returns the model as last set, or null before any set.
   */
  @Nullable
  public com.torvilor.nhora.onboarding.cob.wifi.manualconnection.ManualConnectWiFiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root and attachToRoot are passed to the inflation as with LayoutInflater.inflate.
   */
  @NonNull
  public static V3FragmentManualConnectWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<V3FragmentManualConnectWifiBinding>inflateInternal(inflater, R.layout.v3_fragment_manual_connect_wifi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root comes back unattached.
   */
  @NonNull
  public static V3FragmentManualConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<V3FragmentManualConnectWifiBinding>inflateInternal(inflater, R.layout.v3_fragment_manual_connect_wifi, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be a root of this layout, as the cast to this type requires.
   */
  public static V3FragmentManualConnectWifiBinding bind(@NonNull View view) {
    return (V3FragmentManualConnectWifiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.v3_fragment_manual_connect_wifi);
  }
}
