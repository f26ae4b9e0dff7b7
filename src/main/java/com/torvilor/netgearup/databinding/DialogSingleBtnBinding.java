/*
 * Exposes the button, description and title views of the dialog_single_btn layout so callers can
 * set their text and click handling directly. Inflation and bind go through ViewDataBinding with
 * the layout id and the default binding component, and the subclass supplies the views.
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
 * Views of dialog_single_btn.
 */
public abstract class DialogSingleBtnBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The three views are kept in final fields, so callers always reach the same instances the
   * layout created.
   */
  protected DialogSingleBtnBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnOk, android.widget.TextView description, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.description = description;
    this.title = title;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static DialogSingleBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogSingleBtnBinding>inflateInternal(inflater, R.layout.dialog_single_btn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, as a dialog content view usually is before being handed to the
   * dialog.
   */
  @NonNull
  public static DialogSingleBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogSingleBtnBinding>inflateInternal(inflater, R.layout.dialog_single_btn, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding for a view already inflated from dialog_single_btn, then narrows it to this
   * type.
   */
  public static DialogSingleBtnBinding bind(@NonNull View view) {
    return (DialogSingleBtnBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_single_btn);
  }
}
