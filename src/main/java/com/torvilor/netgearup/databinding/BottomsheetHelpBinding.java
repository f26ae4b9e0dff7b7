/*
 * Declares the single Done button field and the entry points for bottomsheet_help. A subclass
 * supplies the button through the constructor. Callers inflate the layout or bind an existing
 * root, and both use the default binding component.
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
 * Views of bottomsheet_help.
 */
public abstract class BottomsheetHelpBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, and the annotation states that it is never null.
   */
  @NonNull
  public final android.widget.Button btnDone;

  /**
   * The button arrives already found and cast by the subclass.
   */
  protected BottomsheetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
  }

  @NonNull
  public static BottomsheetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<BottomsheetHelpBinding>inflateInternal(inflater, R.layout.bottomsheet_help, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomsheetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_* attributes go unresolved.
    return ViewDataBinding.<BottomsheetHelpBinding>inflateInternal(inflater, R.layout.bottomsheet_help, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BottomsheetHelpBinding bind(@NonNull View view) {
    // The view passed in must be the root of bottomsheet_help.
    return (BottomsheetHelpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottomsheet_help);
  }
}
