/*
 * Holds the eight typed views of activity_circle_activation_pending, set once by the protected
 * constructor and never reassigned. It provides inflate overloads to build the layout and bind to
 * wrap a tree that already exists. All three static entry points use the default
 * DataBindingComponent.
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
 * Views of activity_circle_activation_pending.
 */
public abstract class ActivityCircleActivationPendingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button primaryBtn;

  /**
   * The binding of an include rather than a view; the header's own views are fields of that
   * binding.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding rootHeaderLayout;

  @NonNull
  public final android.widget.TextView tvDescription1;

  @NonNull
  public final android.widget.TextView tvDescription2;

  @NonNull
  public final android.widget.TextView tvIntoDesc;

  @NonNull
  public final android.widget.TextView tvIntro;

  @NonNull
  public final android.widget.TextView tvLogo;

  @NonNull
  public final android.widget.TextView tvPageTitle;

  /**
   * Parameters run in field-name order, and six of them are TextViews, so swapping two of those
   * still compiles and wires the wrong views. _localFieldCount goes to the base class for its
   * observer tracking.
   */
  protected ActivityCircleActivationPendingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button primaryBtn, com.torvilor.netgearup.databinding.CommonAppHeaderBinding rootHeaderLayout, android.widget.TextView tvDescription1, android.widget.TextView tvDescription2, android.widget.TextView tvIntoDesc, android.widget.TextView tvIntro, android.widget.TextView tvLogo, android.widget.TextView tvPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryBtn = primaryBtn;
    this.rootHeaderLayout = rootHeaderLayout;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvIntoDesc = tvIntoDesc;
    this.tvIntro = tvIntro;
    this.tvLogo = tvLogo;
    this.tvPageTitle = tvPageTitle;
  }

  @NonNull
  public static ActivityCircleActivationPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityCircleActivationPendingBinding>inflateInternal(inflater, R.layout.activity_circle_activation_pending, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleActivationPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and false.
    return ViewDataBinding.<ActivityCircleActivationPendingBinding>inflateInternal(inflater, R.layout.activity_circle_activation_pending, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleActivationPendingBinding bind(@NonNull View view) {
    // The cast assumes the view's tree came from activity_circle_activation_pending.
    return (ActivityCircleActivationPendingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_activation_pending);
  }
}
