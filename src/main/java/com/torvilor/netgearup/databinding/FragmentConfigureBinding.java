/*
 * Gives callers a typed handle on the configure layout, holding two bindable variables, an app
 * name and a ConfigurationViewModel, plus static factories that inflate the layout or attach to an
 * existing view. The setters are abstract so the Impl subclass can mark dirty bits and schedule a
 * rebind; the getters return what those setters stored.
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
 * Views and variables of fragment_configure.
 */
public abstract class FragmentConfigureBinding extends ViewDataBinding {
  /**
   * Null until setAppName runs; the subclass formats it into the heading text.
   */
  @Bindable
  protected java.lang.String mAppName;

  @Bindable
  protected com.torvilor.nhora.onboarding.cob.configure.ConfigurationViewModel mViewModel;

  protected FragmentConfigureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAppName(@Nullable java.lang.String appName);

  @Nullable
  public java.lang.String getAppName() {
    return mAppName;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.configure.ConfigurationViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.configure.ConfigurationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentConfigureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentConfigureBinding>inflateInternal(inflater, R.layout.fragment_configure, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentConfigureBinding>inflateInternal(inflater, R.layout.fragment_configure, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from this layout; the layout ID picks the binding class to build.
   */
  public static FragmentConfigureBinding bind(@NonNull View view) {
    return (FragmentConfigureBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_configure);
  }
}
