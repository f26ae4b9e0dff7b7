/*
 * Holds the views of fragment_location_permission: two buttons, an image, header and body text
 * views, and the included toolbar binding. It also holds one bindable view model. The static
 * inflate and bind methods create the binding or attach it with the default binding component. A
 * subclass implements setViewModel and does the actual binding work.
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
 * Views and variables of fragment_location_permission.
 */
public abstract class FragmentLocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnAllowLocation;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnDontAllowLocation;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView locationPermissionTextBody;

  @NonNull
  public final android.widget.TextView locationPermissionTextHeader;

  @NonNull
  public final com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar;

  /**
   * Written only through setViewModel, and null until that is called.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.cob.location.LocationPermissionViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the views are the ones
   * it found in the inflated layout.
   */
  protected FragmentLocationPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatButton btnAllowLocation, androidx.appcompat.widget.AppCompatButton btnDontAllowLocation, android.widget.ImageView imageView, android.widget.TextView locationPermissionTextBody, android.widget.TextView locationPermissionTextHeader, com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllowLocation = btnAllowLocation;
    this.btnDontAllowLocation = btnDontAllowLocation;
    this.imageView = imageView;
    this.locationPermissionTextBody = locationPermissionTextBody;
    this.locationPermissionTextHeader = locationPermissionTextHeader;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.location.LocationPermissionViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.location.LocationPermissionViewModel getViewModel() {
    // Returns the last model set, or null.
    return mViewModel;
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the view is added to root; when it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_location_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters are not applied and the view stays
    // detached.
    return ViewDataBinding.<FragmentLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_location_permission, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLocationPermissionBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one; the cast assumes the
    // view came from fragment_location_permission.
    return (FragmentLocationPermissionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_location_permission);
  }
}
