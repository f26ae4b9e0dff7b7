/*
 * Holds direct references to the views of the push education screen and keeps the screen's view
 * model. The inflate overloads build the view tree from R.layout.fragment_push_education, and bind
 * wraps a tree that is already inflated. The forms without a component argument pass the default
 * binding component on to the deprecated forms, which do the work.
 * FragmentPushEducationBindingImpl supplies setViewModel and the pass that copies view model
 * values into these views.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.wifi.push.PushEducationViewModel;

public abstract class FragmentPushEducationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAllowPush;

  @NonNull
  public final AppCompatButton btnLater;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView pushEduImage;

  @NonNull
  public final TextView title;

  /**
   * This is the binding object of the included toolbar layout, not a plain view, so toolbar values
   * are set through its own setters.
   */
  @NonNull
  public final CommonToolbarViewBindingNoShadowBinding toolbar;

  /**
   * Holds the last value given to setViewModel and is null until one is set. getViewModel returns
   * it unchanged.
   */
  @Bindable
  protected PushEducationViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass registers. The Impl passes 2:
   * slot 0 for the toolbar and slot 1 for the view model state.
   */
  protected FragmentPushEducationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAllowPush, AppCompatButton btnLater, TextView description,
      Guideline guideline, ImageView pushEduImage, TextView title,
      CommonToolbarViewBindingNoShadowBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllowPush = btnAllowPush;
    this.btnLater = btnLater;
    this.description = description;
    this.guideline = guideline;
    this.pushEduImage = pushEduImage;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable PushEducationViewModel viewModel);

  @Nullable
  public PushEducationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPushEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPushEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPushEducationBinding>inflateInternal(inflater, R.layout.fragment_push_education, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPushEducationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPushEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPushEducationBinding>inflateInternal(inflater, R.layout.fragment_push_education, null, false, component);
  }

  public static FragmentPushEducationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPushEducationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (FragmentPushEducationBinding)bind(component, view, R.layout.fragment_push_education);
  }
}
