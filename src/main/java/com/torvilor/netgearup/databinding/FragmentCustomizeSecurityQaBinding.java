/*
 * Declares the security-question screen's binding: two public input layouts, plus three variables
 * (a shared view model, a state and a view model). Each setter is left to the subclass, which
 * stores the value, flags its dirty bit and requests a rebind. The getters only return the stored
 * fields, and instances come from inflate or bind.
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
 * Views and variables of fragment_customize_security_qa.
 */
public abstract class FragmentCustomizeSecurityQaBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayout1;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayout2;

  /**
   * Protected so the subclass's setters can write them before flagging a rebind; they stay null
   * until a setter or setVariable runs.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel mSharedViewModel;

  @Bindable
  protected com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel.CustomizeState mState;

  @Bindable
  protected com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel mViewModel;

  /**
   * The two input layouts come from slots 7 and 8 of the subclass's binding array;
   * _localFieldCount is its number of observed slots, four here.
   */
  protected FragmentCustomizeSecurityQaBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputLayout inputLayout1, com.google.android.material.textfield.TextInputLayout inputLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
  }

  /**
   * Passing null is allowed: the subclass's binding pass then leaves the affected views empty, at
   * position 0 or disabled.
   */
  public abstract void setSharedViewModel(@Nullable com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel sharedViewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel getSharedViewModel() {
    return mSharedViewModel;
  }

  public abstract void setState(@Nullable com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel.CustomizeState state);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel.CustomizeState getState() {
    // Returns the last value set, without starting any binding work.
    return mState;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCustomizeSecurityQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters. The default component is the app-wide one, or null if none was set.
    return ViewDataBinding.<FragmentCustomizeSecurityQaBinding>inflateInternal(inflater, R.layout.fragment_customize_security_qa, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCustomizeSecurityQaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout parameters on the layout's root element are ignored until
    // the view is added somewhere.
    return ViewDataBinding.<FragmentCustomizeSecurityQaBinding>inflateInternal(inflater, R.layout.fragment_customize_security_qa, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCustomizeSecurityQaBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the cast narrows the general type returned by the
    // base bind.
    return (FragmentCustomizeSecurityQaBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_customize_security_qa);
  }
}
