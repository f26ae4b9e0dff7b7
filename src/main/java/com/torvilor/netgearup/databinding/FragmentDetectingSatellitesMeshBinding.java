/*
 * Declares the views and the view-model variable of the satellite-detection screen and offers
 * factory methods that inflate or bind its layout. The toolbar comes from an included layout, so
 * it is held as a nested binding rather than a plain view. The subclass finds the views, passes
 * them to the constructor and implements setViewModel, which stores the model in mViewModel for
 * getViewModel to return and schedules a rebind. Overloads without a component argument use
 * DataBindingUtil's default one.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.DetectingSatelliteMeshViewModel;

public abstract class FragmentDetectingSatellitesMeshBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatButton primaryBtn;

  @NonNull
  public final AppCompatButton secondaryBtn;

  @NonNull
  public final TextView title;

  /**
   * Nested binding of the included toolbar layout; its own views and variables are reached through
   * it.
   */
  @NonNull
  public final CommonToolbarViewBindingNoShadowBinding toolbar;

  @NonNull
  public final TextView tvDetectedSatellite;

  @NonNull
  public final TextView tvSatelliteFound;

  @Bindable
  protected DetectingSatelliteMeshViewModel mViewModel;

  protected FragmentDetectingSatellitesMeshBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, Guideline guidelineTop,
      AppCompatButton primaryBtn, AppCompatButton secondaryBtn, TextView title,
      CommonToolbarViewBindingNoShadowBinding toolbar, TextView tvDetectedSatellite,
      TextView tvSatelliteFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.guidelineTop = guidelineTop;
    this.primaryBtn = primaryBtn;
    this.secondaryBtn = secondaryBtn;
    this.title = title;
    this.toolbar = toolbar;
    this.tvDetectedSatellite = tvDetectedSatellite;
    this.tvSatelliteFound = tvSatelliteFound;
  }

  /**
   * Abstract because storing the model must also mark the bindings dirty, which only the subclass
   * that owns the flags can do.
   */
  public abstract void setViewModel(@Nullable DetectingSatelliteMeshViewModel viewModel);

  /**
   * Null until setViewModel is called, or after it is called with null.
   */
  @Nullable
  public DetectingSatelliteMeshViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDetectingSatellitesMeshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetectingSatellitesMeshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_detecting_satellites_mesh, including the toolbar layout it contains.
    return ViewDataBinding.<FragmentDetectingSatellitesMeshBinding>inflateInternal(inflater, R.layout.fragment_detecting_satellites_mesh, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetectingSatellitesMeshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetectingSatellitesMeshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching, so the caller adds the root view.
    return ViewDataBinding.<FragmentDetectingSatellitesMeshBinding>inflateInternal(inflater, R.layout.fragment_detecting_satellites_mesh, null, false, component);
  }

  public static FragmentDetectingSatellitesMeshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetectingSatellitesMeshBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_detecting_satellites_mesh.
    return (FragmentDetectingSatellitesMeshBinding)bind(component, view, R.layout.fragment_detecting_satellites_mesh);
  }
}
