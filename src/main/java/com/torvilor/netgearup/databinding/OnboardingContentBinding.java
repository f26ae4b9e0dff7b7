/*
 * Abstract binding type for onboarding_content, with no view fields and no variables. It offers
 * only static inflate and bind methods, which go through ViewDataBinding with the default
 * component and cast the result.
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
 * Views of onboarding_content.
 */
public abstract class OnboardingContentBinding extends ViewDataBinding {
  /**
   * Forwards the component, the root and the observed-field count to ViewDataBinding unchanged.
   */
  protected OnboardingContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OnboardingContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<OnboardingContentBinding>inflateInternal(inflater, R.layout.onboarding_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout parameters are not applied until the
    // view is added to a container.
    return ViewDataBinding.<OnboardingContentBinding>inflateInternal(inflater, R.layout.onboarding_content, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static OnboardingContentBinding bind(@NonNull View view) {
    return (OnboardingContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.onboarding_content);
  }
}
