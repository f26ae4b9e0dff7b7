/*
 * Abstract binding type for setup_wifi_layout. It exposes the name and password TextInputLayout
 * wrappers as public final fields and holds three bindable variables: a shared customize view
 * model, the screen state, and the customize view model. Setters are abstract, so the subclass can
 * flag dirty bits and request a rebind, while getters only return the stored value. The static
 * inflate and bind methods all resolve R.layout.setup_wifi_layout with the default binding
 * component, so the concrete subclass is obtained through the library rather than built directly.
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
 * Views and variables of setup_wifi_layout.
 */
public abstract class SetupWifiLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout passwordText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout ssidText;

  /**
   * Written only by the subclass setter, which also notifies observers; the getter returns it
   * unchanged, null included.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel mSharedViewModel;

  @Bindable
  protected com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel.CustomizeState mState;

  @Bindable
  protected com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; the
   * implementation passes 2, one for each of the name and password LiveData.
   */
  protected SetupWifiLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputLayout passwordText, com.google.android.material.textfield.TextInputLayout ssidText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordText = passwordText;
    this.ssidText = ssidText;
  }

  /**
   * The implementation stores the value, sets its own dirty bit, notifies observers, and requests
   * a rebind.
   */
  public abstract void setSharedViewModel(@Nullable com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel sharedViewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel getSharedViewModel() {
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
  public static SetupWifiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters, and when attachToRoot is true the inflated view is also
    // added to it.
    return ViewDataBinding.<SetupWifiLayoutBinding>inflateInternal(inflater, R.layout.setup_wifi_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupWifiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and without attaching.
    return ViewDataBinding.<SetupWifiLayoutBinding>inflateInternal(inflater, R.layout.setup_wifi_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SetupWifiLayoutBinding bind(@NonNull View view) {
    // Expects a view already inflated from setup_wifi_layout; the cast relies on the library
    // returning this layout's binding type.
    return (SetupWifiLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.setup_wifi_layout);
  }
}
