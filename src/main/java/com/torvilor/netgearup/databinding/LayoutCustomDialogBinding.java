/*
 * Gives typed access to the four id'd views of layout_custom_dialog: two buttons and two text
 * views. The protected constructor stores the views a concrete subclass passes in as final fields.
 * The static methods inflate the layout or bind an existing view through the data binding runtime
 * with the default component.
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
 * Views of layout_custom_dialog.
 */
public abstract class LayoutCustomDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnPrimary;

  @NonNull
  public final android.widget.Button btnSecondary;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Each view is assigned once to its final field. A subclass must pass the views in this
   * parameter order, or they end up in the wrong fields.
   */
  protected LayoutCustomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnPrimary, android.widget.Button btnSecondary, android.widget.TextView description, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.description = description;
    this.title = title;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout params, and a null root supplies none.
   */
  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutCustomDialogBinding>inflateInternal(inflater, R.layout.layout_custom_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutCustomDialogBinding>inflateInternal(inflater, R.layout.layout_custom_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutCustomDialogBinding bind(@NonNull View view) {
    return (LayoutCustomDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_custom_dialog);
  }
}
