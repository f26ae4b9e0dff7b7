/*
 * Base type for the manual Wi-Fi connect screen. It holds the two buttons and the two included
 * layout bindings as final fields, each set once by the constructor. It also provides inflate and
 * bind factories that all use the same layout resource and the default binding component; the
 * subclass supplies the views and callers reach them through these fields.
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
 * Views of activity_manual_connect_wifi.
 */
public abstract class ActivityManualConnectWifiBinding extends ViewDataBinding {
  /**
   * This is the binding of the included instruction layout, not a view; that layout's own views
   * are reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutInstructionBinding body;

  @NonNull
  public final android.widget.Button btnPrimary;

  @NonNull
  public final android.widget.Button btnSecondary;

  /**
   * This is the binding of the included app header, reached the same way as body.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding manualConnectWifiHeader;

  /**
   * The parameter order fixes which argument lands in which field, so the subclass must pass the
   * views in exactly this order.
   */
  protected ActivityManualConnectWifiBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.LayoutInstructionBinding body, android.widget.Button btnPrimary, android.widget.Button btnSecondary, com.torvilor.netgearup.databinding.CommonAppHeaderBinding manualConnectWifiHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.manualConnectWifiHeader = manualConnectWifiHeader;
  }

  @NonNull
  public static ActivityManualConnectWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityManualConnectWifiBinding>inflateInternal(inflater, R.layout.activity_manual_connect_wifi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityManualConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is neither attached nor given container layout
    // parameters.
    return ViewDataBinding.<ActivityManualConnectWifiBinding>inflateInternal(inflater, R.layout.activity_manual_connect_wifi, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityManualConnectWifiBinding bind(@NonNull View view) {
    // Casts the binding found for an existing view of this layout.
    return (ActivityManualConnectWifiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_manual_connect_wifi);
  }
}
