/*
 * Declares the typed holder for the activity_guest_wifi_settings layout, whose constructor stores
 * every view and the included toolbar binding in a final field. These include two EditText inputs,
 * a CheckBox, two TextInputLayout containers, a Button, a ScrollView, several ConstraintLayout
 * rows, TextView labels and plain View fields. The static inflate and bind methods produce an
 * instance from a LayoutInflater or an already inflated view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;

public abstract class ActivityGuestWifiSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView enableGuestWifi;

  /**
   * The holder's only CheckBox; its checked state is read and set directly on this field.
   */
  @NonNull
  public final CheckBox enabledGuestVal;

  @NonNull
  public final ConstraintLayout encryptionGuest;

  @NonNull
  public final ImageView imgScanbar;

  @NonNull
  public final ImageView imgWifiSettingShare;

  /**
   * A Material TextInputLayout, a container for a text field rather than an EditText; typed text
   * lives in the EditText fields.
   */
  @NonNull
  public final TextInputLayout inputLayoutPassword;

  /**
   * An EditText, so its contents come from getText() on this field.
   */
  @NonNull
  public final EditText keyGuestVal;

  @NonNull
  public final TextView networkNameError;

  @NonNull
  public final TextView networkPasswordError;

  @NonNull
  public final Button saveGuest;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView securityMethod;

  @NonNull
  public final ConstraintLayout settingsParentLayout;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final ConstraintLayout shareWifiLl;

  @NonNull
  public final ConstraintLayout shareWifiQrLl;

  /**
   * An EditText, read the same way as keyGuestVal.
   */
  @NonNull
  public final EditText ssidGuestVal;

  @NonNull
  public final TextInputLayout textInputLayoutWifiText;

  @NonNull
  public final TextView timePeriod;

  @NonNull
  public final ConstraintLayout timePeriodLayout;

  @NonNull
  public final TextView timeperiodValueTv;

  /**
   * A child binding for the included toolbar layout, not a view; reach the toolbar's views through
   * its own fields.
   */
  @NonNull
  public final CommonToolbarWifiSettingsBinding toolbar;

  @NonNull
  public final TextView tvGuestWifiDesc;

  @NonNull
  public final TextView tvShareWifiWithQrCode;

  /**
   * view1, view2, view3, viewTwo and viewThree are typed only as View, so widget methods need a
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final TextView wifiEncryption;

  /**
   * Parameters follow the field names in sorted order, with uppercase before lowercase, as
   * timePeriodLayout before timeperiodValueTv. A caller must pass the views in exactly that order,
   * because swapping two views of the same type, such as two TextViews, still compiles but fills
   * the wrong fields.
   */
  protected ActivityGuestWifiSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView enableGuestWifi, CheckBox enabledGuestVal,
      ConstraintLayout encryptionGuest, ImageView imgScanbar, ImageView imgWifiSettingShare,
      TextInputLayout inputLayoutPassword, EditText keyGuestVal, TextView networkNameError,
      TextView networkPasswordError, Button saveGuest, ScrollView scrollView, TextView securityMethod,
      ConstraintLayout settingsParentLayout, TextView shareTv, ConstraintLayout shareWifiLl,
      ConstraintLayout shareWifiQrLl, EditText ssidGuestVal, TextInputLayout textInputLayoutWifiText,
      TextView timePeriod, ConstraintLayout timePeriodLayout, TextView timeperiodValueTv,
      CommonToolbarWifiSettingsBinding toolbar, TextView tvGuestWifiDesc,
      TextView tvShareWifiWithQrCode, View view1, View view2, View view3, View viewThree,
      View viewTwo, TextView wifiEncryption) {
    // Passes the watched-field count up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.enableGuestWifi = enableGuestWifi;
    this.enabledGuestVal = enabledGuestVal;
    this.encryptionGuest = encryptionGuest;
    this.imgScanbar = imgScanbar;
    this.imgWifiSettingShare = imgWifiSettingShare;
    this.inputLayoutPassword = inputLayoutPassword;
    this.keyGuestVal = keyGuestVal;
    this.networkNameError = networkNameError;
    this.networkPasswordError = networkPasswordError;
    this.saveGuest = saveGuest;
    this.scrollView = scrollView;
    this.securityMethod = securityMethod;
    this.settingsParentLayout = settingsParentLayout;
    this.shareTv = shareTv;
    this.shareWifiLl = shareWifiLl;
    this.shareWifiQrLl = shareWifiQrLl;
    this.ssidGuestVal = ssidGuestVal;
    this.textInputLayoutWifiText = textInputLayoutWifiText;
    this.timePeriod = timePeriod;
    this.timePeriodLayout = timePeriodLayout;
    this.timeperiodValueTv = timeperiodValueTv;
    this.toolbar = toolbar;
    this.tvGuestWifiDesc = tvGuestWifiDesc;
    this.tvShareWifiWithQrCode = tvShareWifiWithQrCode;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
    this.wifiEncryption = wifiEncryption;
  }

  @NonNull
  public static ActivityGuestWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is false the root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_guest_wifi_settings, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGuestWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_guest_wifi_settings and returns the binding created for its root.
    return ViewDataBinding.<ActivityGuestWifiSettingsBinding>inflateInternal(inflater, R.layout.activity_guest_wifi_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuestWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_guest_wifi_settings, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGuestWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityGuestWifiSettingsBinding>inflateInternal(inflater, R.layout.activity_guest_wifi_settings, null, false, component);
  }

  public static ActivityGuestWifiSettingsBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGuestWifiSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_guest_wifi_settings layout; the layout id
    // selects which binding is built.
    return (ActivityGuestWifiSettingsBinding)bind(component, view, R.layout.activity_guest_wifi_settings);
  }
}
