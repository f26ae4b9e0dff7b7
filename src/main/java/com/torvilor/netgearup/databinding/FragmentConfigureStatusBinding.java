/*
 * Gives callers a typed handle on the configuration status layout, whose only bindable variable is
 * a ConfigurationStatusViewModel. The static factories inflate the layout or attach to an existing
 * view with the default binding component, and the Impl subclass implements setViewModel so a new
 * ViewModel marks bindings dirty and schedules a rebind.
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
 * Views and variables of fragment_configure_status.
 */
public abstract class FragmentConfigureStatusBinding extends ViewDataBinding {
  /**
   * The subclass reads it both for the toolbar state and at each learn-more click, so replacing it
   * also redirects later clicks.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.configurestatus.status.ConfigurationStatusViewModel mViewModel;

  protected FragmentConfigureStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.configurestatus.status.ConfigurationStatusViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.configurestatus.status.ConfigurationStatusViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentConfigureStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentConfigureStatusBinding>inflateInternal(inflater, R.layout.fragment_configure_status, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConfigureStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentConfigureStatusBinding>inflateInternal(inflater, R.layout.fragment_configure_status, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentConfigureStatusBinding bind(@NonNull View view) {
    return (FragmentConfigureStatusBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_configure_status);
  }
}
