/*
 * Declares the views of the position-satellites layout, with one view-model variable. They are
 * four images, three ripple backgrounds, two texts, a button, the main container and a toolbar.
 * The toolbar arrives as the binding of an included layout, so its inner views are reached through
 * it. Static helpers inflate the layout or attach to its root and return this type.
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
 * Views and variables of fragment_position_satellites.
 */
public abstract class FragmentPositionSatellitesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView description;

  /**
   * A custom component type from the app's view package, shared by the other two ripple fields.
   */
  @NonNull
  public final com.torvilor.netgearup.core.view.components.RippleBackground firstSatelliteRipple;

  @NonNull
  public final android.widget.ImageView ivFirstSatellite;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;

  /**
   * An AppCompat button, so it gets the compat library's styling rather than the platform
   * button's.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton primaryCta;

  @NonNull
  public final android.widget.ImageView routerImage;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.RippleBackground routerRipple;

  /**
   * Declared as an image view, like the router and both satellite images.
   */
  @NonNull
  public final android.widget.ImageView satelliteLine;

  @NonNull
  public final android.widget.ImageView secondSatelliteImage;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.RippleBackground secondSatelliteRipple;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The included layout's binding, of the toolbar type with shadow, unlike the no-shadow toolbar
   * of the position-sat screen.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar;

  /**
   * Bindable view model from the cob package; it stays null until setViewModel runs.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.cob.positionsatellites.PositionSatellitesViewModel mViewModel;

  /**
   * All twelve views come in alphabetical order by field name, from description to toolbar, and a
   * subclass must pass them in exactly this order.
   */
  protected FragmentPositionSatellitesBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView description, com.torvilor.netgearup.core.view.components.RippleBackground firstSatelliteRipple, android.widget.ImageView ivFirstSatellite, androidx.constraintlayout.widget.ConstraintLayout mainLayout, androidx.appcompat.widget.AppCompatButton primaryCta, android.widget.ImageView routerImage, com.torvilor.netgearup.core.view.components.RippleBackground routerRipple, android.widget.ImageView satelliteLine, android.widget.ImageView secondSatelliteImage, com.torvilor.netgearup.core.view.components.RippleBackground secondSatelliteRipple, android.widget.TextView title, com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.firstSatelliteRipple = firstSatelliteRipple;
    this.ivFirstSatellite = ivFirstSatellite;
    this.mainLayout = mainLayout;
    this.primaryCta = primaryCta;
    this.routerImage = routerImage;
    this.routerRipple = routerRipple;
    this.satelliteLine = satelliteLine;
    this.secondSatelliteImage = secondSatelliteImage;
    this.secondSatelliteRipple = secondSatelliteRipple;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Left to the subclass, which records the new view model.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.positionsatellites.PositionSatellitesViewModel viewModel);

  /**
   * Returns the last view model set, or null if none was set.
   */
  @Nullable
  public com.torvilor.nhora.onboarding.cob.positionsatellites.PositionSatellitesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; root supplies the layout parameters and, with
   * attachToRoot true, receives the view.
   */
  @NonNull
  public static FragmentPositionSatellitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPositionSatellitesBinding>inflateInternal(inflater, R.layout.fragment_position_satellites, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the caller places the root view.
   */
  @NonNull
  public static FragmentPositionSatellitesBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPositionSatellitesBinding>inflateInternal(inflater, R.layout.fragment_position_satellites, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on the root view of this layout inflated for data binding; the generic result is
   * cast to this type.
   */
  public static FragmentPositionSatellitesBinding bind(@NonNull View view) {
    return (FragmentPositionSatellitesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_position_satellites);
  }
}
