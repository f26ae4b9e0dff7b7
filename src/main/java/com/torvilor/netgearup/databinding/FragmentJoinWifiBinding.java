/*
 * Abstract binding for the join-WiFi screen layout that exposes its button, Lottie animation,
 * guideline, background container, included toolbar binding and four text views as final fields.
 * Two bindable variables, a BaseJoinWiFiViewModel and a JoinWiFiShareViewModel, are held
 * separately, and each has its own abstract setter for a subclass to implement. The static inflate
 * overloads inflate R.layout.fragment_join_wifi, and the bind overloads attach to an existing root
 * view of that layout. Overloads without a component use DataBindingUtil's default. Both getters
 * return null until the matching setter has run.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.cob.wifi.BaseJoinWiFiViewModel;
import com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel;

public abstract class FragmentJoinWifiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnJoinWifi;

  /**
   * A LottieAnimationView rather than a plain ImageView, so the subclass can drive an animation
   * through it.
   */
  @NonNull
  public final LottieAnimationView detectingAnimationImage;

  @NonNull
  public final Guideline guidelineLottie;

  /**
   * The background ConstraintLayout is exposed as a field of its own, separate from the binding's
   * root view.
   */
  @NonNull
  public final ConstraintLayout joinWifiBackground;

  /**
   * The toolbar binding here is CommonToolbarViewBindingBinding, a different class from the one
   * used by the join-network screen, so toolbar code cannot assume one type for both screens.
   */
  @NonNull
  public final CommonToolbarViewBindingBinding toolbar;

  @NonNull
  public final TextView view1TextBody;

  @NonNull
  public final TextView view1TextHeader;

  @NonNull
  public final TextView view2TextHeader;

  /**
   * The field name comes from the layout id and is used here as it stands.
   */
  @NonNull
  public final TextView view2TextHeadertextBody;

  /**
   * Declared as the base type BaseJoinWiFiViewModel, so any of its subclasses can be bound.
   */
  @Bindable
  protected BaseJoinWiFiViewModel mViewModel;

  /**
   * The shared model is a second, independent variable; setting one of the two does not set the
   * other.
   */
  @Bindable
  protected JoinWiFiShareViewModel mSharedViewModel;

  /**
   * Stores each view exactly as passed; _localFieldCount goes to the base class to size its
   * observer slots.
   */
  protected FragmentJoinWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnJoinWifi, LottieAnimationView detectingAnimationImage,
      Guideline guidelineLottie, ConstraintLayout joinWifiBackground,
      CommonToolbarViewBindingBinding toolbar, TextView view1TextBody, TextView view1TextHeader,
      TextView view2TextHeader, TextView view2TextHeadertextBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoinWifi = btnJoinWifi;
    this.detectingAnimationImage = detectingAnimationImage;
    this.guidelineLottie = guidelineLottie;
    this.joinWifiBackground = joinWifiBackground;
    this.toolbar = toolbar;
    this.view1TextBody = view1TextBody;
    this.view1TextHeader = view1TextHeader;
    this.view2TextHeader = view2TextHeader;
    this.view2TextHeadertextBody = view2TextHeadertextBody;
  }

  @Nullable
  public BaseJoinWiFiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The concrete subclass decides how setting this model marks views dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable BaseJoinWiFiViewModel viewModel);

  @Nullable
  public JoinWiFiShareViewModel getSharedViewModel() {
    return mSharedViewModel;
  }

  /**
   * Kept apart from setViewModel so the shared model can be bound or replaced on its own.
   */
  public abstract void setSharedViewModel(@Nullable JoinWiFiShareViewModel sharedViewModel);

  @NonNull
  public static FragmentJoinWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<FragmentJoinWifiBinding>inflateInternal(inflater, R.layout.fragment_join_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated root view without a parent.
    return ViewDataBinding.<FragmentJoinWifiBinding>inflateInternal(inflater, R.layout.fragment_join_wifi, null, false, component);
  }

  public static FragmentJoinWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of fragment_join_wifi, which is the layout id
    // passed to the base bind.
    return (FragmentJoinWifiBinding)bind(component, view, R.layout.fragment_join_wifi);
  }
}
