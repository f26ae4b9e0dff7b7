/*
 * Declares the public binding type for dialog_help. The type exposes a title, a body text and an
 * OK button, and has no variables. The static methods inflate the layout or bind an existing root
 * view using the default data binding component.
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
 * Views of dialog_help.
 */
public abstract class DialogHelpBinding extends ViewDataBinding {
  /**
   * The three view fields are final and set once by the constructor, so callers can read them
   * directly.
   */
  @NonNull
  public final android.widget.TextView bodyTextView;

  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final android.widget.TextView titleTextView;

  /**
   * Takes the located views. The subclass picks which found view fills each argument.
   */
  protected DialogHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bodyTextView, android.widget.Button btnOk, android.widget.TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyTextView = bodyTextView;
    this.btnOk = btnOk;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under the given parent. attachToRoot decides whether the new root is added to that
    // parent.
    return ViewDataBinding.<DialogHelpBinding>inflateInternal(inflater, R.layout.dialog_help, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned view.
    return ViewDataBinding.<DialogHelpBinding>inflateInternal(inflater, R.layout.dialog_help, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogHelpBinding bind(@NonNull View view) {
    // Expects the root view of this layout and casts the result to this type.
    return (DialogHelpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_help);
  }
}
