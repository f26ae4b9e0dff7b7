/*
 * Abstract binding type for nplus_support_fragment that exposes its progress bar and holds one
 * bindable variable, an NplusSupportViewModel. The view model is written through the abstract
 * setViewModel, which a subclass implements, and read back with getViewModel. The static inflate
 * and bind methods build instances with the default component and cast them to this type.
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
 * Views and variables of nplus_support_fragment.
 */
public abstract class NplusSupportFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressbar;

  @Bindable
  protected com.torvilor.nhora.nplus.onboarding.NplusSupportViewModel mViewModel;

  protected NplusSupportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.nplus.onboarding.NplusSupportViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.nplus.onboarding.NplusSupportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NplusSupportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the inflated layout to root only when attachToRoot is true; either way, the returned
    // binding wraps the inflated root.
    return ViewDataBinding.<NplusSupportFragmentBinding>inflateInternal(inflater, R.layout.nplus_support_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NplusSupportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<NplusSupportFragmentBinding>inflateInternal(inflater, R.layout.nplus_support_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static NplusSupportFragmentBinding bind(@NonNull View view) {
    return (NplusSupportFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.nplus_support_fragment);
  }
}
