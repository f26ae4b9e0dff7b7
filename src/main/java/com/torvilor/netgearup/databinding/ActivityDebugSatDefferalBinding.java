package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Typed holder for the deferral debug layout. screenHeader is a nested binding for an included
 * header, not a plain view.
 */
public abstract class ActivityDebugSatDefferalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPosSat;

  /**
   * The layout container that holds the header and the other views.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final CommonAppHeaderBinding screenHeader;

  @NonNull
  public final View seaparator1;

  /**
   * _localFieldCount counts the observed fields, which include the header binding. The view
   * arguments must follow this parameter order.
   */
  protected ActivityDebugSatDefferalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llPosSat, ConstraintLayout parentLayout,
      CommonAppHeaderBinding screenHeader, View seaparator1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPosSat = llPosSat;
    this.parentLayout = parentLayout;
    this.screenHeader = screenHeader;
    this.seaparator1 = seaparator1;
  }

  @NonNull
  public static ActivityDebugSatDefferalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so app-wide binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} if using DataBindingUtil
   * to get default component. Use this method If Data Binding Components are used.
   */
  @Deprecated
  @NonNull
  public static ActivityDebugSatDefferalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. The caller adds the returned root
    // view itself.
    return ViewDataBinding.<ActivityDebugSatDefferalBinding>inflateInternal(inflater, R.layout.activity_debug_sat_defferal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebugSatDefferalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater)} if using DataBindingUtil
   * to get default component. Use this method If Data Binding Components are used.
   */
  @Deprecated
  @NonNull
  public static ActivityDebugSatDefferalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout params on the root element of the XML are not
    // resolved against a container.
    return ViewDataBinding.<ActivityDebugSatDefferalBinding>inflateInternal(inflater, R.layout.activity_debug_sat_defferal, null, false, component);
  }

  public static ActivityDebugSatDefferalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #bind(View)} if using DataBindingUtil
   * to get default component. Use this method If Data Binding Components are used.
   */
  @Deprecated
  public static ActivityDebugSatDefferalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_debug_sat_defferal, otherwise it will not bind to this
    // type.
    return (ActivityDebugSatDefferalBinding)bind(component, view, R.layout.activity_debug_sat_defferal);
  }
}
