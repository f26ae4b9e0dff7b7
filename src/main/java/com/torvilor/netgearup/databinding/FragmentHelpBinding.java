/*
 * Gives typed access to the views of the fragment_help layout and to the view model bound to it.
 * Callers obtain an instance through an inflate overload, which inflates the layout, or through
 * bind on an existing view. They then pass a BaseTroubleshootingViewModel to setViewModel, which a
 * concrete subclass implements. The toolbar is reached through a nested binding rather than a
 * view. getViewModel returns whatever is stored in mViewModel.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.wifi.troubleshooting.BaseTroubleshootingViewModel;

public abstract class FragmentHelpBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton btnPrimary;

  @NonNull
  public final AppCompatButton buttonSecondary;

  @NonNull
  public final Space emptySpace;

  @NonNull
  public final AppCompatTextView explanationBottom;

  @NonNull
  public final AppCompatTextView explanationTop;

  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final AppCompatTextView title;

  /**
   * This is a binding for a nested layout rather than a View, so that layout's own views are
   * reached through this object's fields.
   */
  @NonNull
  public final CommonToolbarViewBindingBinding toolbar;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvMoreInfo;

  @Bindable
  protected BaseTroubleshootingViewModel mViewModel;

  /**
   * Eleven views plus the nested toolbar binding are handed in by a concrete subclass. All are
   * final, so the references never change after construction.
   */
  protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatButton btnPrimary, AppCompatButton buttonSecondary, Space emptySpace,
      AppCompatTextView explanationBottom, AppCompatTextView explanationTop,
      ConstraintLayout mainParent, AppCompatImageView primaryImage, AppCompatTextView title,
      CommonToolbarViewBindingBinding toolbar, AppCompatTextView tvDes,
      AppCompatTextView tvMoreInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnPrimary = btnPrimary;
    this.buttonSecondary = buttonSecondary;
    this.emptySpace = emptySpace;
    this.explanationBottom = explanationBottom;
    this.explanationTop = explanationTop;
    this.mainParent = mainParent;
    this.primaryImage = primaryImage;
    this.title = title;
    this.toolbar = toolbar;
    this.tvDes = tvDes;
    this.tvMoreInfo = tvMoreInfo;
  }

  public abstract void setViewModel(@Nullable BaseTroubleshootingViewModel viewModel);

  @Nullable
  public BaseTroubleshootingViewModel getViewModel() {
    // The field starts as null, so this returns null until a model has been stored.
    return mViewModel;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller decides where the returned
    // root view goes.
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, null, false, component);
  }

  public static FragmentHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts the base helper's
    // ViewDataBinding result.
    return (FragmentHelpBinding)bind(component, view, R.layout.fragment_help);
  }
}
