/*
 * Declares the typed fields and entry points for bottom_sheet_dialog_layout: a button and a text
 * view that subclasses supply through the constructor. Callers obtain an instance either by
 * inflating the layout or by binding an already inflated root view. Each path uses the default
 * binding component.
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
 * Views of bottom_sheet_dialog_layout.
 */
public abstract class BottomSheetDialogLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, and the annotation states that it is never null.
   */
  @NonNull
  public final android.widget.Button protectDeviceBtn;

  @NonNull
  public final android.widget.TextView tvVpnConnected;

  /**
   * The views arrive already found and cast, so this class does no lookup of its own.
   */
  protected BottomSheetDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button protectDeviceBtn, android.widget.TextView tvVpnConnected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.protectDeviceBtn = protectDeviceBtn;
    this.tvVpnConnected = tvVpnConnected;
  }

  @NonNull
  public static BottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot true, the new tree is added to root. With false, root only
    // supplies layout parameters.
    return ViewDataBinding.<BottomSheetDialogLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_dialog_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root element are not resolved against any
    // parent.
    return ViewDataBinding.<BottomSheetDialogLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_dialog_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BottomSheetDialogLayoutBinding bind(@NonNull View view) {
    // The view passed in must be the root of bottom_sheet_dialog_layout, because the lookup is
    // keyed by that layout id.
    return (BottomSheetDialogLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_dialog_layout);
  }
}
