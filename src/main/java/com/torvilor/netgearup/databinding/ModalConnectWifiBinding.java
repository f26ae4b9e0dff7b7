/*
 * Declares the binding for the modal_connect_wifi layout, exposing the root ConstraintLayout, the
 * title, the call-to-action button and the step RecyclerView. It also holds the
 * ConnectToWiFiScreen being shown. Every inflate and bind overload ends in ViewDataBinding with
 * this layout's resource id, and the library builds the matching concrete binding from it.
 * Overloads without a component argument use DataBindingUtil's default. The screen is set through
 * the abstract setScreen, which the concrete class implements to refresh the title and button.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.dashboard.ConnectToWiFiScreen;

public abstract class ModalConnectWifiBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout modalConnectWifi;

  @NonNull
  public final Button primaryCta;

  /**
   * The binding writes no data into this list, so callers set its adapter themselves.
   */
  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final TextView title;

  /**
   * Read by the subclass both when rebinding and when the button is clicked. A null screen leaves
   * the title and button text null.
   */
  @Bindable
  protected ConnectToWiFiScreen mScreen;

  protected ModalConnectWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout modalConnectWifi, Button primaryCta, RecyclerView rvSteps, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modalConnectWifi = modalConnectWifi;
    this.primaryCta = primaryCta;
    this.rvSteps = rvSteps;
    this.title = title;
  }

  public abstract void setScreen(@Nullable ConnectToWiFiScreen Screen);

  @Nullable
  public ConnectToWiFiScreen getScreen() {
    return mScreen;
  }

  @NonNull
  public static ModalConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModalConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which concrete binding to build for the inflated view.
    return ViewDataBinding.<ModalConnectWifiBinding>inflateInternal(inflater, R.layout.modal_connect_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static ModalConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModalConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModalConnectWifiBinding>inflateInternal(inflater, R.layout.modal_connect_wifi, null, false, component);
  }

  public static ModalConnectWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModalConnectWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // Used for a view that is already inflated. The cast assumes the view came from
    // modal_connect_wifi.
    return (ModalConnectWifiBinding)bind(component, view, R.layout.modal_connect_wifi);
  }
}
