package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Typed holder for the views of the credit card debug layout. Each final field is set once when
 * the binding is created and is never reassigned.
 */
public abstract class ActivityCostcoCreditCardDebugBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCompleteFlow;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final View view1;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * must be the views from this layout, in this parameter order.
   */
  protected ActivityCostcoCreditCardDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCompleteFlow, TextView closeTv,
      RelativeLayout headerLayout, TextView headerText, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCompleteFlow = btnCompleteFlow;
    this.closeTv = closeTv;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.view1 = view1;
  }

  @NonNull
  public static ActivityCostcoCreditCardDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so any app-wide binding adapters also apply
    // to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} if using DataBindingUtil
   * to get default component. Use this method If Data Binding Components are used.
   */
  @Deprecated
  @NonNull
  public static ActivityCostcoCreditCardDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityCostcoCreditCardDebugBinding>inflateInternal(inflater, R.layout.activity_costco_credit_card_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCostcoCreditCardDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater)} if using DataBindingUtil
   * to get default component. Use this method If Data Binding Components are used.
   */
  @Deprecated
  @NonNull
  public static ActivityCostcoCreditCardDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout params on the root element of the XML have no container
    // to resolve against.
    return ViewDataBinding.<ActivityCostcoCreditCardDebugBinding>inflateInternal(inflater, R.layout.activity_costco_credit_card_debug, null, false, component);
  }

  public static ActivityCostcoCreditCardDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #bind(View)} if using DataBindingUtil
   * to get default component. Use this method If Data Binding Components are used.
   */
  @Deprecated
  public static ActivityCostcoCreditCardDebugBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from activity_costco_credit_card_debug, or it will not bind
    // to this type.
    return (ActivityCostcoCreditCardDebugBinding)bind(component, view, R.layout.activity_costco_credit_card_debug);
  }
}
