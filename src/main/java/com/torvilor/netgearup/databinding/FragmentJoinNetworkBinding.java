/*
 * Abstract binding for the join-network screen layout. It keeps final references to the layout's
 * views and to the included toolbar binding, plus a bindable view model that a subclass pushes
 * into those views. The static inflate overloads inflate R.layout.fragment_join_network through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a root view that is already
 * inflated. Every overload without a component argument passes DataBindingUtil's default
 * component. getViewModel returns null until setViewModel has been called.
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
import com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkViewModel;

public abstract class FragmentJoinNetworkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView joinNetworkImage;

  @NonNull
  public final TextView title;

  /**
   * The toolbar is a nested binding object, not a View, so its own views and variables are reached
   * through it.
   */
  @NonNull
  public final CommonToolbarViewBindingNoShadowBinding toolbar;

  /**
   * Protected so the concrete subclass can assign it in setViewModel; it stays null until that
   * call.
   */
  @Bindable
  protected JoinNetworkViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots this binding tracks; the view
   * arguments are stored exactly as given.
   */
  protected FragmentJoinNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnContinue, TextView description, Guideline guideline,
      ImageView joinNetworkImage, TextView title, CommonToolbarViewBindingNoShadowBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.description = description;
    this.guideline = guideline;
    this.joinNetworkImage = joinNetworkImage;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Nullable
  public JoinNetworkViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * FragmentJoinNetworkBindingImpl implements this by storing the model, marking it dirty and
   * requesting a rebind, so views update on the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable JoinNetworkViewModel viewModel);

  @NonNull
  public static FragmentJoinNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentJoinNetworkBinding>inflateInternal(inflater, R.layout.fragment_join_network, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new root view without a parent, for the
    // caller to place.
    return ViewDataBinding.<FragmentJoinNetworkBinding>inflateInternal(inflater, R.layout.fragment_join_network, null, false, component);
  }

  public static FragmentJoinNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_join_network; the base bind looks up the
    // binding for that layout id.
    return (FragmentJoinNetworkBinding)bind(component, view, R.layout.fragment_join_network);
  }
}
