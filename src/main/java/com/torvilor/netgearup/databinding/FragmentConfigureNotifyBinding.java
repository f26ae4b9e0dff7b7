/*
 * Gives callers a typed handle on the notify layout, holding an app name and a
 * ConfigurationNotifyViewModel as bindable variables. The static factories inflate the layout or
 * attach to an existing view, and the Impl subclass implements the abstract setters by marking
 * dirty bits and scheduling a rebind.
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
 * Views and variables of fragment_configure_notify.
 */
public abstract class FragmentConfigureNotifyBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.String mAppName;

  /**
   * The Impl subclass builds the button's click listener from it; null leaves the button without a
   * listener.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.cob.configure.notify.ConfigurationNotifyViewModel mViewModel;

  protected FragmentConfigureNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAppName(@Nullable java.lang.String appName);

  @Nullable
  public java.lang.String getAppName() {
    return mAppName;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.configure.notify.ConfigurationNotifyViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.configure.notify.ConfigurationNotifyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the view is added to root or
   * root only lends layout parameters.
   */
  @NonNull
  public static FragmentConfigureNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentConfigureNotifyBinding>inflateInternal(inflater, R.layout.fragment_configure_notify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as a null root with attachToRoot false, so the caller attaches the returned root view.
   */
  @NonNull
  public static FragmentConfigureNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentConfigureNotifyBinding>inflateInternal(inflater, R.layout.fragment_configure_notify, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentConfigureNotifyBinding bind(@NonNull View view) {
    return (FragmentConfigureNotifyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_configure_notify);
  }
}
