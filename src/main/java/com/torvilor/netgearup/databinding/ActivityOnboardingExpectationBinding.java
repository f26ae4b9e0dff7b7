/*
 * Base type for the onboarding expectation screen. It holds two included bindings, for the
 * instruction body and the welcome header, plus three views as final fields, each set once by the
 * constructor. Its inflate and bind factories all resolve to the same layout resource and the
 * default binding component.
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
 * Views of activity_onboarding_expectation.
 */
public abstract class ActivityOnboardingExpectationBinding extends ViewDataBinding {
  /**
   * This is the binding of the included instruction layout, not a view; its views are reached
   * through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutInstructionBinding body;

  @NonNull
  public final android.widget.Button btnLetsGo;

  @NonNull
  public final android.widget.ImageView ivLogo;

  @NonNull
  public final android.widget.TextView tvIntroduction;

  /**
   * This is the binding of the included app header, reached the same way as body.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding welcomeHeader;

  /**
   * The subclass passes slots in this parameter order: body, then three views, then the header
   * last.
   */
  protected ActivityOnboardingExpectationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.LayoutInstructionBinding body, android.widget.Button btnLetsGo, android.widget.ImageView ivLogo, android.widget.TextView tvIntroduction, com.torvilor.netgearup.databinding.CommonAppHeaderBinding welcomeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.btnLetsGo = btnLetsGo;
    this.ivLogo = ivLogo;
    this.tvIntroduction = tvIntroduction;
    this.welcomeHeader = welcomeHeader;
  }

  @NonNull
  public static ActivityOnboardingExpectationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityOnboardingExpectationBinding>inflateInternal(inflater, R.layout.activity_onboarding_expectation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOnboardingExpectationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and gets no container layout
    // parameters.
    return ViewDataBinding.<ActivityOnboardingExpectationBinding>inflateInternal(inflater, R.layout.activity_onboarding_expectation, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOnboardingExpectationBinding bind(@NonNull View view) {
    // Casts the binding found for an existing view of this layout.
    return (ActivityOnboardingExpectationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_onboarding_expectation);
  }
}
