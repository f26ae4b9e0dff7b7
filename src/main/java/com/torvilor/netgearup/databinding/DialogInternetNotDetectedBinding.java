/*
 * Declares the public binding type for dialog_internet_not_detected. The type exposes no views and
 * no variables. It only provides static methods that inflate the layout or bind an existing root
 * view, each using the default data binding component.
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
 * Views of dialog_internet_not_detected.
 */
public abstract class DialogInternetNotDetectedBinding extends ViewDataBinding {
  /**
   * There are no view fields to store, so only the component, the root and the field count are
   * passed up.
   */
  protected DialogInternetNotDetectedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogInternetNotDetectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under the given parent. attachToRoot controls whether the new root is added to that
    // parent.
    return ViewDataBinding.<DialogInternetNotDetectedBinding>inflateInternal(inflater, R.layout.dialog_internet_not_detected, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInternetNotDetectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned view.
    return ViewDataBinding.<DialogInternetNotDetectedBinding>inflateInternal(inflater, R.layout.dialog_internet_not_detected, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogInternetNotDetectedBinding bind(@NonNull View view) {
    // Expects the root view of this layout and casts the result to this type.
    return (DialogInternetNotDetectedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_internet_not_detected);
  }
}
