/*
 * Gives typed access to the three views of the common_toolbar_wifi_settings layout: the toolbar
 * container, a back arrow and a title. Unlike the other toolbar bindings it has no bindable state,
 * so callers work with the views directly. Each inflate and bind overload resolves to
 * ViewDataBinding with this layout id and returns an instance of this abstract type, whose fields
 * a concrete subclass fills through the protected constructor.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class CommonToolbarWifiSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView toolbarBackArrow;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The three views are stored once in final fields; _localFieldCount passes straight to the base
   * class.
   */
  protected CommonToolbarWifiSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout toolbar, TextView toolbarBackArrow,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static CommonToolbarWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonToolbarWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All container-aware inflation ends here with the common_toolbar_wifi_settings layout id.
    return (CommonToolbarWifiSettingsBinding)ViewDataBinding.<CommonToolbarWifiSettingsBinding>inflateInternal(inflater, R.layout.common_toolbar_wifi_settings, root, attachToRoot, component);
  }

  @NonNull
  public static CommonToolbarWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonToolbarWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the root view.
    return (CommonToolbarWifiSettingsBinding)ViewDataBinding.<CommonToolbarWifiSettingsBinding>inflateInternal(inflater, R.layout.common_toolbar_wifi_settings, null, false, component);
  }

  public static CommonToolbarWifiSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonToolbarWifiSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result; the view is expected to be the root of common_toolbar_wifi_settings.
    return (CommonToolbarWifiSettingsBinding)bind(component, view, R.layout.common_toolbar_wifi_settings);
  }
}
