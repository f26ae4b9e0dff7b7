/*
 * Typed handle for layout_sharelink_instruction_row with no view fields or variables, leaving
 * getRoot() as the only way into its views. The static factories inflate the layout, optionally
 * into a parent, or bind an inflated view, in each case through DataBindingUtil with the default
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
 * Views of layout_sharelink_instruction_row.
 */
public abstract class LayoutSharelinkInstructionRowBinding extends ViewDataBinding {
  protected LayoutSharelinkInstructionRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSharelinkInstructionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutSharelinkInstructionRowBinding>inflateInternal(inflater, R.layout.layout_sharelink_instruction_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSharelinkInstructionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutSharelinkInstructionRowBinding>inflateInternal(inflater, R.layout.layout_sharelink_instruction_row, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id so that DataBindingUtil looks up the binding class for it and the
   * result can be cast to this type.
   */
  public static LayoutSharelinkInstructionRowBinding bind(@NonNull View view) {
    return (LayoutSharelinkInstructionRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_sharelink_instruction_row);
  }
}
