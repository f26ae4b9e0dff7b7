/*
 * Declares the view references and the view-model slot for the priority Wi-Fi settings layout, and
 * the static ways to obtain them. It holds one final field per view in
 * R.layout.fragment_priority_wifi_settings, including a nested binding for the included toolbar,
 * plus the bound PriorityWiFiSettingsViewModel. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with that layout id, and those return the concrete
 * subclass that fills the fields. Callers then hand over the view model through setViewModel,
 * which is left abstract here so the subclass can mark its bindings dirty.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.PriorityWiFiSettingsViewModel;
import com.torvilor.nhora.ui.customviews.NtgrTextInputEditText;

public abstract class FragmentPriorityWifiSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSavePriority;

  @NonNull
  public final CheckBox cbEnabledPriority;

  @NonNull
  public final TextInputLayout inputLayoutPriorityWifiSettingsPassword;

  @NonNull
  public final NtgrTextInputEditText keyPriorityVal;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final NtgrTextInputEditText ssidPriorityVal;

  @NonNull
  public final TextInputLayout textInputLayoutWifiText;

  /**
   * A binding of its own rather than a plain view, so the subclass forwards invalidation,
   * lifecycle owner and execution to it.
   */
  @NonNull
  public final CommonToolbarWifiSettingsViewBindingBinding toolbar;

  @NonNull
  public final TextView tvEnablePriorityWifi;

  @NonNull
  public final TextView tvPrioritySecurityMethod;

  @NonNull
  public final TextView tvPriorityWifiDesc;

  @NonNull
  public final TextView tvPriorityWifiSettingsBands;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvWifiBands;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewTwo;

  /**
   * Stays null until setViewModel runs; getViewModel returns it as is, so callers must handle
   * null.
   */
  @Bindable
  protected PriorityWiFiSettingsViewModel mViewModel;

  /**
   * Receives views the subclass has already located and cast; the parameter order must match the
   * subclass's super call exactly. _localFieldCount sizes the base class's table of observed
   * fields, and the subclass passes 6.
   */
  protected FragmentPriorityWifiSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSavePriority, CheckBox cbEnabledPriority,
      TextInputLayout inputLayoutPriorityWifiSettingsPassword, NtgrTextInputEditText keyPriorityVal,
      ScrollView scrollView, NtgrTextInputEditText ssidPriorityVal,
      TextInputLayout textInputLayoutWifiText,
      CommonToolbarWifiSettingsViewBindingBinding toolbar, TextView tvEnablePriorityWifi,
      TextView tvPrioritySecurityMethod, TextView tvPriorityWifiDesc,
      TextView tvPriorityWifiSettingsBands, TextView tvSecurity, TextView tvWifiBands, View view1,
      View view2, View view3, View viewOne, View viewThree, View viewTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSavePriority = btnSavePriority;
    this.cbEnabledPriority = cbEnabledPriority;
    this.inputLayoutPriorityWifiSettingsPassword = inputLayoutPriorityWifiSettingsPassword;
    this.keyPriorityVal = keyPriorityVal;
    this.scrollView = scrollView;
    this.ssidPriorityVal = ssidPriorityVal;
    this.textInputLayoutWifiText = textInputLayoutWifiText;
    this.toolbar = toolbar;
    this.tvEnablePriorityWifi = tvEnablePriorityWifi;
    this.tvPrioritySecurityMethod = tvPrioritySecurityMethod;
    this.tvPriorityWifiDesc = tvPriorityWifiDesc;
    this.tvPriorityWifiSettingsBands = tvPriorityWifiSettingsBands;
    this.tvSecurity = tvSecurity;
    this.tvWifiBands = tvWifiBands;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewOne = viewOne;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  /**
   * The implementation stores the model, marks every model-derived expression dirty and schedules
   * a rebind, so views update on the next frame and not during this call.
   */
  public abstract void setViewModel(@Nullable PriorityWiFiSettingsViewModel viewModel);

  @Nullable
  public PriorityWiFiSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument overload with the default binding component; root and attachToRoot
   * mean what they mean to LayoutInflater.
   */
  @NonNull
  public static FragmentPriorityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPriorityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to its root view, typed
    // by the explicit type argument.
    return ViewDataBinding.<FragmentPriorityWifiSettingsBinding>inflateInternal(inflater, R.layout.fragment_priority_wifi_settings, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root element's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentPriorityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPriorityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached; the caller must add
    // it to a parent.
    return ViewDataBinding.<FragmentPriorityWifiSettingsBinding>inflateInternal(inflater, R.layout.fragment_priority_wifi_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentPriorityWifiSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPriorityWifiSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view really came from R.layout.fragment_priority_wifi_settings,
    // since the layout id selects the binding class.
    return (FragmentPriorityWifiSettingsBinding)bind(component, view, R.layout.fragment_priority_wifi_settings);
  }
}
