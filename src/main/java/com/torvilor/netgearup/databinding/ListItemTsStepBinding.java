/*
 * Declares the binding for the list_item_ts_step layout, which holds three text views and the
 * ConnectToWiFiScreen.Step they display. Every static inflate and bind overload funnels into
 * ViewDataBinding with this layout's resource id, and the library uses that id to create the
 * concrete subclass. Overloads without a component argument pass DataBindingUtil's default
 * component. Subclasses implement setStep so that storing a step also marks it dirty and schedules
 * a rebind.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.dashboard.ConnectToWiFiScreen;

public abstract class ListItemTsStepBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryCta;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView text;

  /**
   * Marked Bindable so changes can be announced as a property. The subclass writes this field in
   * setStep and reads it when refreshing the views.
   */
  @Bindable
  protected ConnectToWiFiScreen.Step mStep;

  protected ListItemTsStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryCta, TextView stepNumber, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryCta = primaryCta;
    this.stepNumber = stepNumber;
    this.text = text;
  }

  public abstract void setStep(@Nullable ConnectToWiFiScreen.Step Step);

  @Nullable
  public ConnectToWiFiScreen.Step getStep() {
    return mStep;
  }

  @NonNull
  public static ListItemTsStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the returned view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemTsStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTsStepBinding>inflateInternal(inflater, R.layout.list_item_ts_step, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemTsStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemTsStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no container layout params and is not
    // attached.
    return ViewDataBinding.<ListItemTsStepBinding>inflateInternal(inflater, R.layout.list_item_ts_step, null, false, component);
  }

  public static ListItemTsStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTsStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is created for the view. The cast assumes the view
    // was inflated from list_item_ts_step.
    return (ListItemTsStepBinding)bind(component, view, R.layout.list_item_ts_step);
  }
}
