package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

/**
 * Typed holder for the country/region selection layout. countryRegionHeader is the binding of an
 * included header layout, not a plain view, so it has its own views and pending bindings.
 */
public abstract class ActivityCountryRegionSelectionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CommonAppHeaderBinding countryRegionHeader;

  @NonNull
  public final TextView instructionHead;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount counts the observable fields the subclass tracks. Here the included header
   * counts as one of them.
   */
  protected ActivityCountryRegionSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, CommonAppHeaderBinding countryRegionHeader,
      TextView instructionHead, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.countryRegionHeader = countryRegionHeader;
    this.instructionHead = instructionHead;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityCountryRegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so app-wide binding adapters also apply
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} if using DataBindingUtil
   * to get default component. Use this method If Data Binding Components are used.
   */
  @Deprecated
  @NonNull
  public static ActivityCountryRegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params. The caller then adds the returned
    // root view itself.
    return ViewDataBinding.<ActivityCountryRegionSelectionBinding>inflateInternal(inflater, R.layout.activity_country_region_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCountryRegionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater)} if using DataBindingUtil
   * to get default component. Use this method If Data Binding Components are used.
   */
  @Deprecated
  @NonNull
  public static ActivityCountryRegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params on the root element of the XML are not resolved against
    // a container.
    return ViewDataBinding.<ActivityCountryRegionSelectionBinding>inflateInternal(inflater, R.layout.activity_country_region_selection, null, false, component);
  }

  public static ActivityCountryRegionSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #bind(View)} if using DataBindingUtil
   * to get default component. Use this method If Data Binding Components are used.
   */
  @Deprecated
  public static ActivityCountryRegionSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_country_region_selection, otherwise it cannot be bound as
    // this type.
    return (ActivityCountryRegionSelectionBinding)bind(component, view, R.layout.activity_country_region_selection);
  }
}
