/*
 * Abstract data-binding class for R.layout.create_wifi_network that exposes typed final references
 * to the layout's views, a nested CommonToolbarViewBindingBinding and the bound
 * CreateWiFiNetworkViewModel. A subclass implements setViewModel and fills the fields through the
 * protected constructor. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that already exists. The overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel;
import com.torvilor.nhora.ui.customviews.NtgrTextInputEditText;

public abstract class CreateWifiNetworkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEditView;

  @NonNull
  public final TextView copyWifiSetting;

  @NonNull
  public final AppCompatButton createNetworkBtn;

  @NonNull
  public final TextView createWifiBody;

  @NonNull
  public final TextView createWifiTitle;

  @NonNull
  public final NtgrTextInputEditText passwordEdittext;

  @NonNull
  public final TextInputLayout passwordText;

  @NonNull
  public final NtgrTextInputEditText ssidEdittext;

  @NonNull
  public final TextInputLayout ssidText;

  /**
   * This field is a binding, not a view, so the toolbar's own views and variables are reached
   * through this object.
   */
  @NonNull
  public final CommonToolbarViewBindingBinding toolbar;

  @NonNull
  public final TextView tvMoreInfo;

  /**
   * Holds the current view model and stays null until setViewModel runs; getViewModel returns this
   * field directly.
   */
  @Bindable
  protected CreateWiFiNetworkViewModel mViewModel;

  protected CreateWifiNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEditView, TextView copyWifiSetting, AppCompatButton createNetworkBtn,
      TextView createWifiBody, TextView createWifiTitle, NtgrTextInputEditText passwordEdittext,
      TextInputLayout passwordText, NtgrTextInputEditText ssidEdittext, TextInputLayout ssidText,
      CommonToolbarViewBindingBinding toolbar, TextView tvMoreInfo) {
    // Each argument is assigned once to its same-named final field, so the references do not
    // change after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.clEditView = clEditView;
    this.copyWifiSetting = copyWifiSetting;
    this.createNetworkBtn = createNetworkBtn;
    this.createWifiBody = createWifiBody;
    this.createWifiTitle = createWifiTitle;
    this.passwordEdittext = passwordEdittext;
    this.passwordText = passwordText;
    this.ssidEdittext = ssidEdittext;
    this.ssidText = ssidText;
    this.toolbar = toolbar;
    this.tvMoreInfo = tvMoreInfo;
  }

  public abstract void setViewModel(@Nullable CreateWiFiNetworkViewModel viewModel);

  @Nullable
  public CreateWiFiNetworkViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CreateWifiNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateWifiNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; in either case root supplies
    // the layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.create_wifi_network, root, attachToRoot, component);
  }

  @NonNull
  public static CreateWifiNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateWifiNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached, so the caller must add binding.getRoot() to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.create_wifi_network, null, false, component);
  }

  public static CreateWifiNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateWifiNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for views inflated from R.layout.create_wifi_network.
    return (CreateWifiNetworkBinding)bind(component, view, R.layout.create_wifi_network);
  }
}
