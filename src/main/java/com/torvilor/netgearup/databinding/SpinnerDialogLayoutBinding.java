/*
 * Abstract binding type for spinner_dialog_layout. It exposes a close view, a save text view and a
 * NumberPicker as public final fields, with no bindable variables. The static inflate and bind
 * methods resolve R.layout.spinner_dialog_layout with the default binding component.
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
 * Views of spinner_dialog_layout.
 */
public abstract class SpinnerDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View close;

  @NonNull
  public final android.widget.TextView saveTv;

  @NonNull
  public final android.widget.NumberPicker timeSpinner;

  /**
   * The three views arrive already found and cast by the subclass, in slot order 1 to 3.
   */
  protected SpinnerDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View close, android.widget.TextView saveTv, android.widget.NumberPicker timeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.saveTv = saveTv;
    this.timeSpinner = timeSpinner;
  }

  @NonNull
  public static SpinnerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters, and when attachToRoot is true the view is also added to it.
    return ViewDataBinding.<SpinnerDialogLayoutBinding>inflateInternal(inflater, R.layout.spinner_dialog_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpinnerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and without attaching.
    return ViewDataBinding.<SpinnerDialogLayoutBinding>inflateInternal(inflater, R.layout.spinner_dialog_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SpinnerDialogLayoutBinding bind(@NonNull View view) {
    // Expects a view inflated from spinner_dialog_layout; the cast relies on the library returning
    // this layout's binding type.
    return (SpinnerDialogLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.spinner_dialog_layout);
  }
}
