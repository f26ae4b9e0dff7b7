/*
 * Exposes the ten views of activity_vpn_debug as public final fields: a check box, a text field, a
 * back image, six RelativeLayouts and a response text view. Static methods inflate that layout,
 * with or without a parent, or attach to a view already inflated from it, each through the app's
 * default binding component. The layout has no variables or includes, so the class only carries
 * view references that the implementation supplies once through the constructor.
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
 * Views of activity_vpn_debug.
 */
public abstract class ActivityVpnDebugBinding extends ViewDataBinding {
  /**
   * Found by id cb_country_connect; it is typed CheckBox, so its checked state can be read
   * directly.
   */
  @NonNull
  public final android.widget.CheckBox cbCountryConnect;

  /**
   * Text field found by id et_country_connect.
   */
  @NonNull
  public final android.widget.EditText etCountryConnect;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * First of six RelativeLayout fields, each found by its own id and typed only as RelativeLayout.
   */
  @NonNull
  public final android.widget.RelativeLayout rlGetCountryList;

  @NonNull
  public final android.widget.RelativeLayout rlVpnActivate;

  @NonNull
  public final android.widget.RelativeLayout rlVpnConnect;

  @NonNull
  public final android.widget.RelativeLayout rlVpnCountryConnect;

  @NonNull
  public final android.widget.RelativeLayout rlVpnDisconnect;

  @NonNull
  public final android.widget.RelativeLayout rlVpnGetStatus;

  /**
   * Only TextView in the layout.
   */
  @NonNull
  public final android.widget.TextView tvVpnResponse;

  /**
   * Arguments follow field declaration order, which matches slots 1 to 10 in the implementation
   * one for one.
   */
  protected ActivityVpnDebugBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbCountryConnect, android.widget.EditText etCountryConnect, android.widget.ImageView ivBack, android.widget.RelativeLayout rlGetCountryList, android.widget.RelativeLayout rlVpnActivate, android.widget.RelativeLayout rlVpnConnect, android.widget.RelativeLayout rlVpnCountryConnect, android.widget.RelativeLayout rlVpnDisconnect, android.widget.RelativeLayout rlVpnGetStatus, android.widget.TextView tvVpnResponse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCountryConnect = cbCountryConnect;
    this.etCountryConnect = etCountryConnect;
    this.ivBack = ivBack;
    this.rlGetCountryList = rlGetCountryList;
    this.rlVpnActivate = rlVpnActivate;
    this.rlVpnConnect = rlVpnConnect;
    this.rlVpnCountryConnect = rlVpnCountryConnect;
    this.rlVpnDisconnect = rlVpnDisconnect;
    this.rlVpnGetStatus = rlVpnGetStatus;
    this.tvVpnResponse = tvVpnResponse;
  }

  @NonNull
  public static ActivityVpnDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityVpnDebugBinding>inflateInternal(inflater, R.layout.activity_vpn_debug, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static ActivityVpnDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityVpnDebugBinding>inflateInternal(inflater, R.layout.activity_vpn_debug, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view having been inflated from activity_vpn_debug.
   */
  public static ActivityVpnDebugBinding bind(@NonNull View view) {
    return (ActivityVpnDebugBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_vpn_debug);
  }
}
