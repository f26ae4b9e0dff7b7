/*
 * Holds typed references to the views of the NETGEAR+ learn-more layout, which include a title, a
 * back control, two bottom call-to-action texts, a price area and a RecyclerView. It has two
 * independent bindable variables: a screen-specific NetgearPlusLearnMoreFeatureViewModel and a
 * NetgearPlusOnboardingViewModel stored as the shared one. The static inflate and bind factories
 * all resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_netgear_plus_learn_more_feature, and use the default component when none is
 * passed. The concrete setters store each variable and schedule a rebind.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.nplus.onboarding.NetgearPlusOnboardingViewModel;
import com.torvilor.nhora.nplus.onboarding.learnmore.NetgearPlusLearnMoreFeatureViewModel;

public abstract class FragmentNetgearPlusLearnMoreFeatureBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView backBtn;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout bottomPriceContainer;

  @NonNull
  public final AppCompatTextView btnBottomCtaContinueToFreeTrial;

  @NonNull
  public final AppCompatTextView btnBottomCtaSubscribe;

  @NonNull
  public final AppCompatTextView learnMorePriceTextView;

  @NonNull
  public final AppCompatTextView learnMoreTrophyImageView;

  @NonNull
  public final AppCompatTextView netgearPlusFree30DayTrial;

  @NonNull
  public final AppCompatTextView netgearPlusLearnMoreTitle;

  @NonNull
  public final RecyclerView rvLearnMoreFeatures;

  /**
   * Target of the click handlers in the implementation; it is read when a click happens, so it may
   * be set after inflation or replaced later.
   */
  @Bindable
  protected NetgearPlusLearnMoreFeatureViewModel mViewModel;

  /**
   * Source of the displayed texts through its data-model LiveData; setting it makes the
   * implementation read that LiveData again and observe it.
   */
  @Bindable
  protected NetgearPlusOnboardingViewModel mSharedViewModel;

  /**
   * The views arrive already found in the inflated tree; _localFieldCount sizes the base class's
   * slots for observed values, and the implementation passes 1 for the LiveData it watches.
   */
  protected FragmentNetgearPlusLearnMoreFeatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView backBtn, ConstraintLayout bottomLayout,
      ConstraintLayout bottomPriceContainer, AppCompatTextView btnBottomCtaContinueToFreeTrial,
      AppCompatTextView btnBottomCtaSubscribe, AppCompatTextView learnMorePriceTextView,
      AppCompatTextView learnMoreTrophyImageView, AppCompatTextView netgearPlusFree30DayTrial,
      AppCompatTextView netgearPlusLearnMoreTitle, RecyclerView rvLearnMoreFeatures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.bottomPriceContainer = bottomPriceContainer;
    this.btnBottomCtaContinueToFreeTrial = btnBottomCtaContinueToFreeTrial;
    this.btnBottomCtaSubscribe = btnBottomCtaSubscribe;
    this.learnMorePriceTextView = learnMorePriceTextView;
    this.learnMoreTrophyImageView = learnMoreTrophyImageView;
    this.netgearPlusFree30DayTrial = netgearPlusFree30DayTrial;
    this.netgearPlusLearnMoreTitle = netgearPlusLearnMoreTitle;
    this.rvLearnMoreFeatures = rvLearnMoreFeatures;
  }

  /**
   * Implementations store the value in mViewModel, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable NetgearPlusLearnMoreFeatureViewModel viewModel);

  @Nullable
  public NetgearPlusLearnMoreFeatureViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the value in mSharedViewModel, mark it dirty and request a rebind, which
   * makes them read its LiveData again.
   */
  public abstract void setSharedViewModel(@Nullable NetgearPlusOnboardingViewModel sharedViewModel);

  @Nullable
  public NetgearPlusOnboardingViewModel getSharedViewModel() {
    return mSharedViewModel;
  }

  @NonNull
  public static FragmentNetgearPlusLearnMoreFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNetgearPlusLearnMoreFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated views stay
    // detached, as LayoutInflater does.
    return ViewDataBinding.<FragmentNetgearPlusLearnMoreFeatureBinding>inflateInternal(inflater, R.layout.fragment_netgear_plus_learn_more_feature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNetgearPlusLearnMoreFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNetgearPlusLearnMoreFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is detached and has no
    // parent-derived layout parameters.
    return ViewDataBinding.<FragmentNetgearPlusLearnMoreFeatureBinding>inflateInternal(inflater, R.layout.fragment_netgear_plus_learn_more_feature, null, false, component);
  }

  public static FragmentNetgearPlusLearnMoreFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNetgearPlusLearnMoreFeatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind creates or finds the binding for this layout id on the view; the cast expects
    // a view inflated from this layout.
    return (FragmentNetgearPlusLearnMoreFeatureBinding)bind(component, view, R.layout.fragment_netgear_plus_learn_more_feature);
  }
}
