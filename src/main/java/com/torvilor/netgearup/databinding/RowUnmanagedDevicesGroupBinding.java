/*
 * Holds the group header row's single text view as a public final field and provides static
 * factories to inflate the layout or bind an existing view through the default binding component.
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
 * Views of row_unmanaged_devices_group.
 */
public abstract class RowUnmanagedDevicesGroupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvGroupText;

  /**
   * The subclass fills tvGroupText from its slot 1.
   */
  protected RowUnmanagedDevicesGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvGroupText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGroupText = tvGroupText;
  }

  @NonNull
  public static RowUnmanagedDevicesGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot chooses whether the new view is added to root or root only gives layout
    // parameters.
    return ViewDataBinding.<RowUnmanagedDevicesGroupBinding>inflateInternal(inflater, R.layout.row_unmanaged_devices_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowUnmanagedDevicesGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters.
    return ViewDataBinding.<RowUnmanagedDevicesGroupBinding>inflateInternal(inflater, R.layout.row_unmanaged_devices_group, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowUnmanagedDevicesGroupBinding bind(@NonNull View view) {
    // Expects the root of an inflated row_unmanaged_devices_group.
    return (RowUnmanagedDevicesGroupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_unmanaged_devices_group);
  }
}
