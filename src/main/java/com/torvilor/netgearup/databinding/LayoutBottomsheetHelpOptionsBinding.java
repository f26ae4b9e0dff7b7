/*
 * Gives typed access to the three id'd views of layout_bottomsheet_help_options: a RecyclerView
 * and two text views. The protected constructor stores the views handed over by the concrete
 * subclass in final fields. The static methods inflate the layout or bind an existing view, both
 * through the data binding runtime with the default component.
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
 * Views of layout_bottomsheet_help_options.
 */
public abstract class LayoutBottomsheetHelpOptionsBinding extends ViewDataBinding {
  /**
   * The list view; this binding sets no adapter, so the caller must supply one.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHelpOptions;

  @NonNull
  public final android.widget.TextView tvHelpOptionsClose;

  @NonNull
  public final android.widget.TextView tvHelpOptionsTitle;

  /**
   * The parameters arrive in slot order 1 to 3 from the subclass, and each is assigned once to its
   * final field.
   */
  protected LayoutBottomsheetHelpOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvHelpOptions, android.widget.TextView tvHelpOptionsClose, android.widget.TextView tvHelpOptionsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHelpOptions = rvHelpOptions;
    this.tvHelpOptionsClose = tvHelpOptionsClose;
    this.tvHelpOptionsTitle = tvHelpOptionsTitle;
  }

  /**
   * attachToRoot true adds the inflated view to root. false only uses root for layout params, and
   * a null root means none.
   */
  @NonNull
  public static LayoutBottomsheetHelpOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutBottomsheetHelpOptionsBinding>inflateInternal(inflater, R.layout.layout_bottomsheet_help_options, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static LayoutBottomsheetHelpOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutBottomsheetHelpOptionsBinding>inflateInternal(inflater, R.layout.layout_bottomsheet_help_options, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static LayoutBottomsheetHelpOptionsBinding bind(@NonNull View view) {
    return (LayoutBottomsheetHelpOptionsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_bottomsheet_help_options);
  }
}
