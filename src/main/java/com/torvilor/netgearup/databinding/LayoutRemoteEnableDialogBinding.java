/*
 * Typed handle for layout_remote_enable_dialog that exposes three buttons and a text view as final
 * fields, filled once by the subclass constructor. Callers get an instance from one of the static
 * factories, which inflate the layout or bind an existing view through the data binding library.
 * They then reach the views through these fields instead of repeated lookups.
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
 * Views of layout_remote_enable_dialog.
 */
public abstract class LayoutRemoteEnableDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnLater;

  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final android.widget.Button crossBtn;

  @NonNull
  public final android.widget.TextView description;

  /**
   * The subclass passes bindings[1] to bindings[4] in this order, so btnLater receives the view
   * with id btn_later and description receives the one with id description.
   */
  protected LayoutRemoteEnableDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnLater, android.widget.Button btnOk, android.widget.Button crossBtn, android.widget.TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLater = btnLater;
    this.btnOk = btnOk;
    this.crossBtn = crossBtn;
    this.description = description;
  }

  @NonNull
  public static LayoutRemoteEnableDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutRemoteEnableDialogBinding>inflateInternal(inflater, R.layout.layout_remote_enable_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRemoteEnableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutRemoteEnableDialogBinding>inflateInternal(inflater, R.layout.layout_remote_enable_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRemoteEnableDialogBinding bind(@NonNull View view) {
    return (LayoutRemoteEnableDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_remote_enable_dialog);
  }
}
