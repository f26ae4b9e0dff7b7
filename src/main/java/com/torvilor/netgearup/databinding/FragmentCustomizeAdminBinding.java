/*
 * Declares the admin-password screen's binding: the password input layout as a public view, plus
 * three variables (a shared view model, a state and a view model). Their setters are left to the
 * subclass, which stores the value, marks a dirty bit and requests a rebind. The getters only
 * return the stored fields. Instances come from inflate or bind.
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
 * Views and variables of fragment_customize_admin.
 */
public abstract class FragmentCustomizeAdminBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutPassword;

  /**
   * These fields are protected so the subclass's setters can write them before flagging a rebind;
   * they stay null until a setter or setVariable runs.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel mSharedViewModel;

  @Bindable
  protected com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel.CustomizeState mState;

  @Bindable
  protected com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel mViewModel;

  protected FragmentCustomizeAdminBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputLayout inputLayoutPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputLayoutPassword = inputLayoutPassword;
  }

  /**
   * Passing null is allowed: the subclass's binding pass then leaves the affected views empty,
   * unchecked or disabled.
   */
  public abstract void setSharedViewModel(@Nullable com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel sharedViewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel getSharedViewModel() {
    // Returns the last value set, without starting any binding work.
    return mSharedViewModel;
  }

  public abstract void setState(@Nullable com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel.CustomizeState state);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel.CustomizeState getState() {
    return mState;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCustomizeAdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters. The default component is the app-wide one, or null.
    return ViewDataBinding.<FragmentCustomizeAdminBinding>inflateInternal(inflater, R.layout.fragment_customize_admin, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCustomizeAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout parameters on the layout's root element are ignored.
    return ViewDataBinding.<FragmentCustomizeAdminBinding>inflateInternal(inflater, R.layout.fragment_customize_admin, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCustomizeAdminBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the cast narrows the general binding type that the
    // base bind returns.
    return (FragmentCustomizeAdminBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_customize_admin);
  }
}
