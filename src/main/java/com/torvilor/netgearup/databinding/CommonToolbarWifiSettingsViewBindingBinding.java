/*
 * Abstract data-binding class for R.layout.common_toolbar_wifi_settings_view_binding that holds
 * typed references to the toolbar container, back arrow and title views, plus the bound
 * ToolbarState, and leaves setToolbarState to a subclass. The static inflate overloads build the
 * view tree through ViewDataBinding.inflateInternal, while bind attaches to a view that is already
 * inflated. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.ui.ToolbarState;

public abstract class CommonToolbarWifiSettingsViewBindingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView toolbarBackArrow;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Holds the last value passed to setToolbarState and stays null until one is set;
   * getToolbarState returns it directly, and the subclass reads it when it applies bindings.
   */
  @Bindable
  protected ToolbarState mToolbarState;

  protected CommonToolbarWifiSettingsViewBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout toolbar, TextView toolbarBackArrow, TextView toolbarTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass watches; the
    // Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setToolbarState(@Nullable ToolbarState toolbarState);

  @Nullable
  public ToolbarState getToolbarState() {
    return mToolbarState;
  }

  @NonNull
  public static CommonToolbarWifiSettingsViewBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonToolbarWifiSettingsViewBindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the inflated tree to root; in either case
    // root supplies the layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_toolbar_wifi_settings_view_binding, root, attachToRoot, component);
  }

  @NonNull
  public static CommonToolbarWifiSettingsViewBindingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonToolbarWifiSettingsViewBindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view is neither attached nor given parent layout params, and the
    // caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_toolbar_wifi_settings_view_binding, null, false, component);
  }

  public static CommonToolbarWifiSettingsViewBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonToolbarWifiSettingsViewBindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds for views inflated from this layout, whose bindings are created as this type.
    return (CommonToolbarWifiSettingsViewBindingBinding)bind(component, view, R.layout.common_toolbar_wifi_settings_view_binding);
  }
}
