/*
 * Exposes the button, description and title views of the dialog_single_btn_with_inset layout,
 * which has the same three view names and types as dialog_single_btn but a layout of its own. Both
 * inflate overloads and bind pass this layout id and the default binding component to
 * ViewDataBinding, and the subclass finds the views.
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
 * Views of dialog_single_btn_with_inset.
 */
public abstract class DialogSingleBtnWithInsetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The three views are stored in final fields and stay the same instances for the life of the
   * binding.
   */
  protected DialogSingleBtnWithInsetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnOk, android.widget.TextView description, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.description = description;
    this.title = title;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, so the caller must attach the
   * returned root view.
   */
  @NonNull
  public static DialogSingleBtnWithInsetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogSingleBtnWithInsetBinding>inflateInternal(inflater, R.layout.dialog_single_btn_with_inset, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving the root view without parent layout parameters until it is
   * attached.
   */
  @NonNull
  public static DialogSingleBtnWithInsetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogSingleBtnWithInsetBinding>inflateInternal(inflater, R.layout.dialog_single_btn_with_inset, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding for a view already inflated from dialog_single_btn_with_inset, then narrows
   * the result to this type.
   */
  public static DialogSingleBtnWithInsetBinding bind(@NonNull View view) {
    return (DialogSingleBtnWithInsetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_single_btn_with_inset);
  }
}
