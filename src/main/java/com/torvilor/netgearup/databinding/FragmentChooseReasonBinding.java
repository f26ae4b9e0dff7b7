/*
 * Gives the choose-reason screen typed access to eight views, the included toolbar's binding and a
 * nullable ChooseReasonViewModel. The static inflate and bind methods create instances through
 * ViewDataBinding with the default binding component. The protected constructor receives the found
 * views and stores each in a public final field, so none can change afterwards. setViewModel is
 * left to an implementation.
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
 * Views and variables of fragment_choose_reason.
 */
public abstract class FragmentChooseReasonBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnContinue;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutOtherReason;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText otherReason;

  @NonNull
  public final android.widget.RadioGroup rgReasons;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  /**
   * A binding of the included toolbar layout rather than a view; the toolbar's views and variables
   * are reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOtherReasonCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSubHeading;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.torvilor.nhora.arincentive.cancelSubscription.ChooseReasonViewModel mViewModel;

  /**
   * Three parameters share the type AppCompatTextView (title, tvOtherReasonCount, tvSubHeading),
   * so a caller that swaps them still compiles but stores views in the wrong fields.
   */
  protected FragmentChooseReasonBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatButton btnContinue, com.google.android.material.textfield.TextInputLayout inputLayoutOtherReason, com.google.android.material.textfield.TextInputEditText otherReason, android.widget.RadioGroup rgReasons, android.widget.ScrollView scrollView, androidx.appcompat.widget.AppCompatTextView title, com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar, androidx.appcompat.widget.AppCompatTextView tvOtherReasonCount, androidx.appcompat.widget.AppCompatTextView tvSubHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.inputLayoutOtherReason = inputLayoutOtherReason;
    this.otherReason = otherReason;
    this.rgReasons = rgReasons;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbar = toolbar;
    this.tvOtherReasonCount = tvOtherReasonCount;
    this.tvSubHeading = tvSubHeading;
  }

  /**
   * Abstract so the implementation can mark the model dirty and queue a rebind as well as store
   * it.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.arincentive.cancelSubscription.ChooseReasonViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.arincentive.cancelSubscription.ChooseReasonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChooseReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller must add the
    // returned view.
    return ViewDataBinding.<FragmentChooseReasonBinding>inflateInternal(inflater, R.layout.fragment_choose_reason, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return ViewDataBinding.<FragmentChooseReasonBinding>inflateInternal(inflater, R.layout.fragment_choose_reason, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChooseReasonBinding bind(@NonNull View view) {
    // Expects a view already inflated from fragment_choose_reason.
    return (FragmentChooseReasonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_choose_reason);
  }
}
