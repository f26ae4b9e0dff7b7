/*
 * Declares the public binding type for dialog_edit_device_name. The type exposes one EditText and
 * holds one bindable variable, an EditDeviceNameDialogViewModel, which the subclass sets. The
 * static methods inflate the layout or bind an existing root view using the default data binding
 * component.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views and variables of dialog_edit_device_name.
 */
public abstract class DialogEditDeviceNameBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never null, so it can be read directly to get or change the
   * typed text.
   */
  @NonNull
  public final android.widget.EditText tvSatelliteName;

  @Bindable
  protected com.torvilor.nhora.dashboard.deviceInfo.editDeviceName.EditDeviceNameDialogViewModel mViewModel;

  /**
   * Takes the located EditText. The subclass supplies it from the view it found by id.
   */
  protected DialogEditDeviceNameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText tvSatelliteName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSatelliteName = tvSatelliteName;
  }

  /**
   * Implementations store the value, which may be null, and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.editDeviceName.EditDeviceNameDialogViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.dashboard.deviceInfo.editDeviceName.EditDeviceNameDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogEditDeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under the given parent. attachToRoot decides whether the new root is added to it.
    return ViewDataBinding.<DialogEditDeviceNameBinding>inflateInternal(inflater, R.layout.dialog_edit_device_name, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned view.
    return ViewDataBinding.<DialogEditDeviceNameBinding>inflateInternal(inflater, R.layout.dialog_edit_device_name, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogEditDeviceNameBinding bind(@NonNull View view) {
    // Expects the root view of this layout and casts the result to this type.
    return (DialogEditDeviceNameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_edit_device_name);
  }
}
