/*
 * Abstract data-binding class for the dialog_armor_welcome_back layout that exposes its button,
 * two image views and two text views as final fields and holds one bindable view model variable.
 * The static inflate methods inflate that layout and return its binding, while bind wraps a view
 * already inflated from it. The overloads without a component argument only supply
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.arincentive.ArmorSubscriptionDetailViewModel;

public abstract class DialogArmorWelcomeBackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPrimary;

  @NonNull
  public final AppCompatImageView ivCross;

  @NonNull
  public final AppCompatImageView ivThumbsUp;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected ArmorSubscriptionDetailViewModel mViewModel;

  /**
   * Stores the views passed in by the concrete subclass; _localFieldCount tells the base class how
   * many observable fields it may register for change tracking.
   */
  protected DialogArmorWelcomeBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPrimary, AppCompatImageView ivCross, AppCompatImageView ivThumbsUp,
      AppCompatTextView tvMessage, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.ivCross = ivCross;
    this.ivThumbsUp = ivThumbsUp;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model refreshes the views;
   * getViewModel only reads mViewModel and returns null while nothing is stored.
   */
  public abstract void setViewModel(@Nullable ArmorSubscriptionDetailViewModel viewModel);

  @Nullable
  public ArmorSubscriptionDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogArmorWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogArmorWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogArmorWelcomeBackBinding>inflateInternal(inflater, R.layout.dialog_armor_welcome_back, root, attachToRoot, component);
  }

  @NonNull
  public static DialogArmorWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogArmorWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root view that has no parent layout
    // parameters.
    return ViewDataBinding.<DialogArmorWelcomeBackBinding>inflateInternal(inflater, R.layout.dialog_armor_welcome_back, null, false, component);
  }

  public static DialogArmorWelcomeBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogArmorWelcomeBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding created for this same layout id, so the view
    // must come from dialog_armor_welcome_back.
    return (DialogArmorWelcomeBackBinding)bind(component, view, R.layout.dialog_armor_welcome_back);
  }
}
