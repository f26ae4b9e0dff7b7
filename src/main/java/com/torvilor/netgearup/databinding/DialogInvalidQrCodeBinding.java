/*
 * Holds typed references to the eight views of the dialog_invalid_qr_code layout and creates the
 * binding in one of two ways: by inflating that layout, or by attaching to a view that is already
 * inflated. Both inflate overloads pass the layout id and the default binding component to
 * ViewDataBinding.inflateInternal, and bind passes the same pair to ViewDataBinding.bind. The
 * concrete subclass finds the views and hands them in through the protected constructor, which
 * fixes them in final fields.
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
 * Views of dialog_invalid_qr_code.
 */
public abstract class DialogInvalidQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final android.view.View dialogDivider1;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.OrbiBlurView orbiBlurView;

  @NonNull
  public final android.widget.TextView orbiWizardHelpHeadline1;

  @NonNull
  public final android.widget.TextView orbiWizardHelpText1;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.RouterBlurView routerBlurView;

  @NonNull
  public final android.widget.TextView textViewClose;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.WhiteBlurView whiteBlurView;

  /**
   * Stores each view the subclass hands in. Because the fields are final, a view cannot be swapped
   * after construction. _localFieldCount goes straight to ViewDataBinding, which uses it as the
   * number of observed fields.
   */
  protected DialogInvalidQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnOk, android.view.View dialogDivider1, com.torvilor.netgearup.core.view.components.OrbiBlurView orbiBlurView, android.widget.TextView orbiWizardHelpHeadline1, android.widget.TextView orbiWizardHelpText1, com.torvilor.netgearup.core.view.components.RouterBlurView routerBlurView, android.widget.TextView textViewClose, com.torvilor.netgearup.core.view.components.WhiteBlurView whiteBlurView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.dialogDivider1 = dialogDivider1;
    this.orbiBlurView = orbiBlurView;
    this.orbiWizardHelpHeadline1 = orbiWizardHelpHeadline1;
    this.orbiWizardHelpText1 = orbiWizardHelpText1;
    this.routerBlurView = routerBlurView;
    this.textViewClose = textViewClose;
    this.whiteBlurView = whiteBlurView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, as with LayoutInflater, and the
   * caller must add the returned binding's root view itself.
   */
  @NonNull
  public static DialogInvalidQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogInvalidQrCodeBinding>inflateInternal(inflater, R.layout.dialog_invalid_qr_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root view has no
   * parent layout parameters until it is added somewhere.
   */
  @NonNull
  public static DialogInvalidQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogInvalidQrCodeBinding>inflateInternal(inflater, R.layout.dialog_invalid_qr_code, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding for a view already inflated from dialog_invalid_qr_code, using the default
   * binding component, and narrows the result to this type.
   */
  public static DialogInvalidQrCodeBinding bind(@NonNull View view) {
    return (DialogInvalidQrCodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_invalid_qr_code);
  }
}
