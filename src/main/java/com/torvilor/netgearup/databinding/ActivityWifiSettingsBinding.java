/*
 * Holds typed references to the views of the activity_wifi_settings layout and offers static ways
 * to create them. The inflate overloads turn the layout resource into a new view tree and return
 * the matching binding. The bind overloads wrap a view tree that was already inflated. Every path
 * ends in a ViewDataBinding helper called with R.layout.activity_wifi_settings, and callers then
 * reach each widget through the public final fields instead of searching the tree by id.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;

/**
 * ActivityWifiSettingsBindingImpl fills these fields from its mapped view array; code outside this
 * package works only against this abstract type.
 */
public abstract class ActivityWifiSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView enableWifi;

  @NonNull
  public final CheckBox enableWifiVal;

  @NonNull
  public final ConstraintLayout encryptionGuest;

  @NonNull
  public final ImageView imgScanbar;

  @NonNull
  public final ImageView imgWifiSettingShare;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final ConstraintLayout layoutEnableWifi;

  @NonNull
  public final TextView networkNameError;

  @NonNull
  public final TextView networkPasswordError;

  @NonNull
  public final EditText passphrase2gVal;

  @NonNull
  public final ConstraintLayout qrImageView;

  @NonNull
  public final Button save2g;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final ConstraintLayout shareWifiLl;

  @NonNull
  public final EditText ssid2gVal;

  @NonNull
  public final TextInputLayout textInputLayoutWifiText;

  /**
   * Unlike the other fields, this is a nested binding for an included layout, so the toolbar's own
   * views are reached through this object rather than through fields here.
   */
  @NonNull
  public final CommonToolbarWifiSettingsBinding toolbar;

  @NonNull
  public final TextView tvEncryption;

  @NonNull
  public final TextView tvMainWifiDesc;

  @NonNull
  public final TextView tvShareWifiWithQrCode;

  /**
   * view1, view2, view3, viewThree and viewTwo are typed only as View, so widget-specific methods
   * on them need a cast.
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
   * Parameters arrive in alphabetical order of the field names and are matched by position, so
   * swapping two arguments of the same type still compiles but assigns views to the wrong fields;
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ActivityWifiSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView enableWifi, CheckBox enableWifiVal, ConstraintLayout encryptionGuest,
      ImageView imgScanbar, ImageView imgWifiSettingShare, TextInputLayout inputLayoutPassword,
      ConstraintLayout layoutEnableWifi, TextView networkNameError, TextView networkPasswordError,
      EditText passphrase2gVal, ConstraintLayout qrImageView, Button save2g,
      ConstraintLayout settingLayout, TextView shareTv, ConstraintLayout shareWifiLl,
      EditText ssid2gVal, TextInputLayout textInputLayoutWifiText,
      CommonToolbarWifiSettingsBinding toolbar, TextView tvEncryption, TextView tvMainWifiDesc,
      TextView tvShareWifiWithQrCode, View view1, View view2, View view3, View viewThree,
      View viewTwo, TextView wifiEncryption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableWifi = enableWifi;
    this.enableWifiVal = enableWifiVal;
    this.encryptionGuest = encryptionGuest;
    this.imgScanbar = imgScanbar;
    this.imgWifiSettingShare = imgWifiSettingShare;
    this.inputLayoutPassword = inputLayoutPassword;
    this.layoutEnableWifi = layoutEnableWifi;
    this.networkNameError = networkNameError;
    this.networkPasswordError = networkPasswordError;
    this.passphrase2gVal = passphrase2gVal;
    this.qrImageView = qrImageView;
    this.save2g = save2g;
    this.settingLayout = settingLayout;
    this.shareTv = shareTv;
    this.shareWifiLl = shareWifiLl;
    this.ssid2gVal = ssid2gVal;
    this.textInputLayoutWifiText = textInputLayoutWifiText;
    this.toolbar = toolbar;
    this.tvEncryption = tvEncryption;
    this.tvMainWifiDesc = tvMainWifiDesc;
    this.tvShareWifiWithQrCode = tvShareWifiWithQrCode;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
    this.wifiEncryption = wifiEncryption;
  }

  @NonNull
  public static ActivityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the new views are added to root, and
    // with false root only supplies layout parameters. The cast holds because the library returns
    // the binding registered for this layout id.
    return (ActivityWifiSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wifi_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less four-argument path, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and has
    // no parent layout parameters until the caller adds it to a container.
    return (ActivityWifiSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wifi_settings, null, false, component);
  }

  public static ActivityWifiSettingsBinding bind(@NonNull View view) {
    // Reuses the default component so existing views bind the same way as freshly inflated ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the given view is the root of an inflated activity_wifi_settings tree; the
    // layout id tells the base class which binding class to return.
    return (ActivityWifiSettingsBinding)bind(component, view, R.layout.activity_wifi_settings);
  }
}
