/*
 * Declares the abstract binding for the fragment_pppoe_network layout. It exposes each bound view
 * as a public final field and holds the bindable PPOENetworkSetupViewModel. Static inflate and
 * bind factories produce the binding. Subclasses implement setViewModel, and getViewModel returns
 * mViewModel, which is null until set.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.checkInternet.ppoe.PPOENetworkSetupViewModel;
import com.torvilor.nhora.ui.customviews.NtgrTextInputEditText;

public abstract class FragmentPppoeNetworkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final TextView description;

  @NonNull
  public final Flow mainFlow;

  @NonNull
  public final NtgrTextInputEditText passwordEdittext;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutUsername;

  @NonNull
  public final TextView title;

  /**
   * The included toolbar layout is exposed as its own binding object, not as a View.
   */
  @NonNull
  public final CommonToolbarViewBindingNoShadowBinding toolbar;

  @NonNull
  public final NtgrTextInputEditText usernameEdittext;

  @Bindable
  protected PPOENetworkSetupViewModel mViewModel;

  protected FragmentPppoeNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnApply, AppCompatButton buttonCancel, TextView description, Flow mainFlow,
      NtgrTextInputEditText passwordEdittext, TextInputLayout textInputLayoutPassword,
      TextInputLayout textInputLayoutUsername, TextView title,
      CommonToolbarViewBindingNoShadowBinding toolbar, NtgrTextInputEditText usernameEdittext) {
    // _localFieldCount tells the base class how many observable fields to reserve listener slots
    // for.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.buttonCancel = buttonCancel;
    this.description = description;
    this.mainFlow = mainFlow;
    this.passwordEdittext = passwordEdittext;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutUsername = textInputLayoutUsername;
    this.title = title;
    this.toolbar = toolbar;
    this.usernameEdittext = usernameEdittext;
  }

  public abstract void setViewModel(@Nullable PPOENetworkSetupViewModel viewModel);

  @Nullable
  public PPOENetworkSetupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPppoeNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPppoeNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_pppoe_network and returns its binding; with attachToRoot false,
    // root only supplies layout params.
    return ViewDataBinding.<FragmentPppoeNetworkBinding>inflateInternal(inflater, R.layout.fragment_pppoe_network, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPppoeNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPppoeNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached and without parent layout params.
    return ViewDataBinding.<FragmentPppoeNetworkBinding>inflateInternal(inflater, R.layout.fragment_pppoe_network, null, false, component);
  }

  public static FragmentPppoeNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPppoeNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view; the cast assumes that view was inflated from
    // fragment_pppoe_network.
    return (FragmentPppoeNetworkBinding)bind(component, view, R.layout.fragment_pppoe_network);
  }
}
