/*
 * Declares the public binding type for dialog_confirmation. The type holds one bindable variable,
 * a SurveyThankYouDialogViewModel, and provides static entry points that inflate the layout or
 * bind an existing view. Each entry point passes the default data binding component, and the
 * concrete subclass implements the setter.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views and variables of dialog_confirmation.
 */
public abstract class DialogConfirmationBinding extends ViewDataBinding {
  @Bindable
  protected com.torvilor.nhora.survey.SurveyThankYouDialogViewModel mViewModel;

  protected DialogConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the value and schedule a rebind. A null value is allowed.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.survey.SurveyThankYouDialogViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.survey.SurveyThankYouDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under the given parent. attachToRoot decides whether the new view is added to that
    // parent.
    return ViewDataBinding.<DialogConfirmationBinding>inflateInternal(inflater, R.layout.dialog_confirmation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return ViewDataBinding.<DialogConfirmationBinding>inflateInternal(inflater, R.layout.dialog_confirmation, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogConfirmationBinding bind(@NonNull View view) {
    // The view is expected to be the root of a dialog_confirmation layout. The result is cast to
    // this type.
    return (DialogConfirmationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_confirmation);
  }
}
