/*
 * Declares the IoT Wi-Fi settings layout's views, including the binding of its included toolbar
 * layout. It also provides static factories that inflate or bind the layout with DataBindingUtil's
 * default component. The constructor stores every value once in a final field. The layout declares
 * no variables, so callers work with the views directly.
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
 * Views of activity_iot_wifi_settings.
 */
public abstract class ActivityIotWifiSettingsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSaveIot;

  @NonNull
  public final android.widget.CheckBox cbEnabledIot;

  /**
   * One of two EditText fields; the other is ssidIotVal.
   */
  @NonNull
  public final android.widget.EditText keyIotVal;

  @NonNull
  public final android.widget.TextView networkNameError;

  @NonNull
  public final android.widget.TextView networkPasswordError;

  /**
   * One of three LinearLayout fields, along with settingsParentLayout and wifiBandsLayout.
   */
  @NonNull
  public final android.widget.LinearLayout securityMethodLayout;

  @NonNull
  public final android.widget.LinearLayout settingsParentLayout;

  @NonNull
  public final android.widget.EditText ssidIotVal;

  /**
   * Holds the binding of the included toolbar layout rather than a view, so the toolbar's views
   * are reached through this object's own fields.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsBinding toolbar;

  @NonNull
  public final android.widget.TextView tvEnableIotWifi;

  @NonNull
  public final android.widget.TextView tvSecurity;

  @NonNull
  public final android.widget.TextView tvWifiBands;

  @NonNull
  public final android.widget.LinearLayout wifiBandsLayout;

  /**
   * Thirteen values arrive in field-name order. Five are TextViews, three are LinearLayouts and
   * two are EditTexts, so the concrete subclass must keep this exact order; a swap between views
   * of the same type still compiles.
   */
  protected ActivityIotWifiSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnSaveIot, android.widget.CheckBox cbEnabledIot, android.widget.EditText keyIotVal, android.widget.TextView networkNameError, android.widget.TextView networkPasswordError, android.widget.LinearLayout securityMethodLayout, android.widget.LinearLayout settingsParentLayout, android.widget.EditText ssidIotVal, com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsBinding toolbar, android.widget.TextView tvEnableIotWifi, android.widget.TextView tvSecurity, android.widget.TextView tvWifiBands, android.widget.LinearLayout wifiBandsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveIot = btnSaveIot;
    this.cbEnabledIot = cbEnabledIot;
    this.keyIotVal = keyIotVal;
    this.networkNameError = networkNameError;
    this.networkPasswordError = networkPasswordError;
    this.securityMethodLayout = securityMethodLayout;
    this.settingsParentLayout = settingsParentLayout;
    this.ssidIotVal = ssidIotVal;
    this.toolbar = toolbar;
    this.tvEnableIotWifi = tvEnableIotWifi;
    this.tvSecurity = tvSecurity;
    this.tvWifiBands = tvWifiBands;
    this.wifiBandsLayout = wifiBandsLayout;
  }

  @NonNull
  public static ActivityIotWifiSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityIotWifiSettingsBinding>inflateInternal(inflater, R.layout.activity_iot_wifi_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIotWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller places the binding's root view in a hierarchy itself.
    return ViewDataBinding.<ActivityIotWifiSettingsBinding>inflateInternal(inflater, R.layout.activity_iot_wifi_settings, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityIotWifiSettingsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_iot_wifi_settings; the layout id selects the
    // binding class, and the result is cast to this type.
    return (ActivityIotWifiSettingsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_iot_wifi_settings);
  }
}
