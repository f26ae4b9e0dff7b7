/*
 * Declares the public binding type for dialog_edit_device_icon_fing. The type exposes a save
 * button, a list, a spinner and the binding of an included common_app_header, and has no
 * variables. The static methods inflate the layout or bind an existing root view using the default
 * data binding component.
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
 * Views of dialog_edit_device_icon_fing.
 */
public abstract class DialogEditDeviceIconFingBinding extends ViewDataBinding {
  /**
   * All four fields are final and set once by the constructor from views found in the layout.
   */
  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDeviceTypeGroup;

  @NonNull
  public final android.widget.Spinner spDeviceTypeGroup;

  /**
   * This is the nested binding of the included header, not a view. The subclass refreshes it
   * together with this binding.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding titleHeader;

  /**
   * Takes the located views and the header binding. The subclass decides which found view fills
   * each argument.
   */
  protected DialogEditDeviceIconFingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnSave, androidx.recyclerview.widget.RecyclerView rvDeviceTypeGroup, android.widget.Spinner spDeviceTypeGroup, com.torvilor.netgearup.databinding.CommonAppHeaderBinding titleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.rvDeviceTypeGroup = rvDeviceTypeGroup;
    this.spDeviceTypeGroup = spDeviceTypeGroup;
    this.titleHeader = titleHeader;
  }

  @NonNull
  public static DialogEditDeviceIconFingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under the given parent. attachToRoot controls whether the new root is added to that
    // parent.
    return ViewDataBinding.<DialogEditDeviceIconFingBinding>inflateInternal(inflater, R.layout.dialog_edit_device_icon_fing, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditDeviceIconFingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned view.
    return ViewDataBinding.<DialogEditDeviceIconFingBinding>inflateInternal(inflater, R.layout.dialog_edit_device_icon_fing, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogEditDeviceIconFingBinding bind(@NonNull View view) {
    // Expects the root view of this layout and casts the result to this type.
    return (DialogEditDeviceIconFingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_edit_device_icon_fing);
  }
}
