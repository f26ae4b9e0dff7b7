/*
 * Exposes the views of activity_spc_trial_confirmation as typed fields: two included layouts held
 * as bindings, two buttons and a text view. Static factories inflate the layout through the
 * default binding component, either into a parent or with no parent, or wrap a view that has
 * already been inflated. The constructor only stores the references that it receives.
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
 * Views of activity_spc_trial_confirmation.
 */
public abstract class ActivitySpcTrialConfirmationBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included layout_value_prop layout, so the views inside it are reached
   * through this field.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutValuePropBinding body;

  @NonNull
  public final android.widget.Button primaryBtn;

  /**
   * Holds the binding of the included common header, not a view.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding rootHeaderLayout;

  @NonNull
  public final android.widget.Button secondaryBtn;

  /**
   * A plain TextView, captured by its id tv_desclaimer.
   */
  @NonNull
  public final android.widget.TextView tvDesclaimer;

  /**
   * Argument order differs from slot order, so the subclass has to pass each slot to the matching
   * parameter.
   */
  protected ActivitySpcTrialConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.LayoutValuePropBinding body, android.widget.Button primaryBtn, com.torvilor.netgearup.databinding.CommonAppHeaderBinding rootHeaderLayout, android.widget.Button secondaryBtn, android.widget.TextView tvDesclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.primaryBtn = primaryBtn;
    this.rootHeaderLayout = rootHeaderLayout;
    this.secondaryBtn = secondaryBtn;
    this.tvDesclaimer = tvDesclaimer;
  }

  @NonNull
  public static ActivitySpcTrialConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent is used for layout parameters, and the root view is attached only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySpcTrialConfirmationBinding>inflateInternal(inflater, R.layout.activity_spc_trial_confirmation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySpcTrialConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller adds the returned root view itself.
    return ViewDataBinding.<ActivitySpcTrialConfirmationBinding>inflateInternal(inflater, R.layout.activity_spc_trial_confirmation, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySpcTrialConfirmationBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_spc_trial_confirmation, because the result is cast to
    // this type.
    return (ActivitySpcTrialConfirmationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_spc_trial_confirmation);
  }
}
