/*
 * Holds references to the views of a troubleshooting layout, including a nested toolbar binding,
 * and a bindable `TroubleshootingViewModel` field. The concrete subclass supplies `setViewModel`
 * and the rebind logic. Every `inflate` overload funnels into the four-argument form, which calls
 * `inflateInternal` with `R.layout.fragment_troubleshooting`, and both `bind` overloads resolve
 * through the base `bind` with the same layout id.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingViewModel;

/**
 * Abstract so that the subclass for this layout implements the variable setter and the binding
 * execution.
 */
public abstract class FragmentTroubleshootingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPrimary;

  @NonNull
  public final AppCompatButton buttonSecondary;

  @NonNull
  public final AppCompatTextView errorCode;

  @NonNull
  public final AppCompatTextView explanationBottom;

  @NonNull
  public final AppCompatTextView explanationTop;

  @NonNull
  public final ConstraintLayout layoutCheck;

  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final AppCompatCheckBox optionCheck;

  @NonNull
  public final AppCompatTextView optionText;

  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Unlike the other fields, this is itself a binding for an included layout, so its views are
   * reached through it rather than directly.
   */
  @NonNull
  public final CommonToolbarViewBindingBinding toolbar;

  @NonNull
  public final AppCompatTextView warning;

  @Bindable
  protected TroubleshootingViewModel mViewModel;

  protected FragmentTroubleshootingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnPrimary, AppCompatButton buttonSecondary,
      AppCompatTextView errorCode, AppCompatTextView explanationBottom,
      AppCompatTextView explanationTop, ConstraintLayout layoutCheck, ConstraintLayout mainParent,
      AppCompatCheckBox optionCheck, AppCompatTextView optionText, AppCompatImageView primaryImage,
      AppCompatTextView title, CommonToolbarViewBindingBinding toolbar,
      AppCompatTextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.buttonSecondary = buttonSecondary;
    this.errorCode = errorCode;
    this.explanationBottom = explanationBottom;
    this.explanationTop = explanationTop;
    this.layoutCheck = layoutCheck;
    this.mainParent = mainParent;
    this.optionCheck = optionCheck;
    this.optionText = optionText;
    this.primaryImage = primaryImage;
    this.title = title;
    this.toolbar = toolbar;
    this.warning = warning;
  }

  /**
   * Abstract because storing the value must also mark the binding dirty and request a rebind,
   * which only the subclass knows how to do.
   */
  public abstract void setViewModel(@Nullable TroubleshootingViewModel viewModel);

  @Nullable
  public TroubleshootingViewModel getViewModel() {
    // Returns whatever was last stored, which is null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and then chains to the two-argument overload, which in turn
    // reaches the four-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller is responsible for placing the root
    // view.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static FragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that the deprecated four-argument overload does the actual
    // work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All three other inflate overloads end here. When `attachToRoot` is true, the inflated layout
    // is added to `root`.
    return ViewDataBinding.<FragmentTroubleshootingBinding>inflateInternal(inflater, R.layout.fragment_troubleshooting, root, attachToRoot, component);
  }

  public static FragmentTroubleshootingBinding bind(@NonNull View view) {
    // The view passed in must be the root of this layout; the overload below casts the result to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTroubleshootingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the matching binding, and the cast assumes that the
    // id and the view agree.
    return (FragmentTroubleshootingBinding)bind(component, view, R.layout.fragment_troubleshooting);
  }
}
