/*
 * Declares the view and the three layout variables of activity_wifi_connectivity_selection: an app
 * name string and two view models. Each variable is a protected field with a public getter and an
 * abstract setter; the implementation class supplies the setters, which store the value, mark it
 * dirty and notify property observers. Static methods inflate the layout, with or without a
 * parent, or attach to a view already inflated from it, each through the default binding
 * component.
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
 * Views and variables of activity_wifi_connectivity_selection.
 */
public abstract class ActivityWifiConnectivitySelectionBinding extends ViewDataBinding {
  /**
   * Only view found by id in the layout.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView wifiSsidRecyclerView;

  @Bindable
  protected java.lang.String mAppName;

  @Bindable
  protected com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel mShareViewModel;

  @Bindable
  protected com.torvilor.nhora.onboarding.cob.wifi.setupwifi.WiFiConnectivitySelectionViewModel mViewModel;

  protected ActivityWifiConnectivitySelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView wifiSsidRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wifiSsidRecyclerView = wifiSsidRecyclerView;
  }

  /**
   * Implemented by the binding class, which also marks this value dirty and requests a rebind.
   */
  public abstract void setAppName(@Nullable java.lang.String appName);

  /**
   * Returns whatever the last setter call stored, or null before any call.
   */
  @Nullable
  public java.lang.String getAppName() {
    return mAppName;
  }

  /**
   * Null is allowed and is stored as is.
   */
  public abstract void setShareViewModel(@Nullable com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel shareViewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel getShareViewModel() {
    return mShareViewModel;
  }

  /**
   * Null is allowed and is stored as is.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.wifi.setupwifi.WiFiConnectivitySelectionViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.wifi.setupwifi.WiFiConnectivitySelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWifiConnectivitySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWifiConnectivitySelectionBinding>inflateInternal(inflater, R.layout.activity_wifi_connectivity_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static ActivityWifiConnectivitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityWifiConnectivitySelectionBinding>inflateInternal(inflater, R.layout.activity_wifi_connectivity_selection, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view having been inflated from activity_wifi_connectivity_selection.
   */
  public static ActivityWifiConnectivitySelectionBinding bind(@NonNull View view) {
    return (ActivityWifiConnectivitySelectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wifi_connectivity_selection);
  }
}
