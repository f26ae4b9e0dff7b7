/*
 * Declares the views, two nested bindings and two variables of the position-sat layout, and offers
 * inflate and bind helpers. The animation area and the toolbar arrive as bindings of their own
 * included layouts rather than as views, so their inner views are reached through those bindings.
 * The satellite count and the view model are separate bindable variables whose setters are left to
 * a subclass.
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
 * Views and variables of fragment_position_sat.
 */
public abstract class FragmentPositionSatBinding extends ViewDataBinding {
  /**
   * The binding of an included layout; its own views are reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutSatellite22V3Binding animationPosSat;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnLater;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnPluggedIn;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Also an included layout's binding, of the no-shadow toolbar type, unlike the toolbar on the
   * position-satellites screen.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding toolbar;

  /**
   * A boxed Integer, so it can be null; getNumOfSatellites returns null until a count is set.
   */
  @Bindable
  protected java.lang.Integer mNumOfSatellites;

  /**
   * Bindable view model; it stays null until setViewModel runs.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatViewModel mViewModel;

  /**
   * The parameters follow the field names in alphabetical order, from animationPosSat to toolbar,
   * and the nested bindings come in beside the plain views.
   */
  protected FragmentPositionSatBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.LayoutSatellite22V3Binding animationPosSat, androidx.appcompat.widget.AppCompatButton btnLater, androidx.appcompat.widget.AppCompatButton btnPluggedIn, android.widget.TextView description, androidx.constraintlayout.widget.ConstraintLayout mainLayout, android.widget.TextView title, com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationPosSat = animationPosSat;
    this.btnLater = btnLater;
    this.btnPluggedIn = btnPluggedIn;
    this.description = description;
    this.mainLayout = mainLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Takes a boxed value, so null is allowed.
   */
  public abstract void setNumOfSatellites(@Nullable java.lang.Integer numOfSatellites);

  @Nullable
  public java.lang.Integer getNumOfSatellites() {
    return mNumOfSatellites;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; with attachToRoot true the view is also added to root.
   */
  @NonNull
  public static FragmentPositionSatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPositionSatBinding>inflateInternal(inflater, R.layout.fragment_position_sat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching; the caller places the returned root view.
   */
  @NonNull
  public static FragmentPositionSatBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPositionSatBinding>inflateInternal(inflater, R.layout.fragment_position_sat, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout; the generic result is cast to this type.
   */
  public static FragmentPositionSatBinding bind(@NonNull View view) {
    return (FragmentPositionSatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_position_sat);
  }
}
