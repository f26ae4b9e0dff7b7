/*
 * Exposes the views of the activity_debug_netgearplus layout as final fields, including a nested
 * binding for the included common_app_header layout. The protected constructor takes these views
 * from a subclass that has mapped them out of an inflated tree. The static inflate overloads that
 * take no component fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those overloads pass the layout id to inflateInternal. bind follows the same two-step
 * path for a view that is already inflated.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class ActivityDebugNetgearplusBinding extends ViewDataBinding {
  /**
   * The layout's root view; the implementing subclass fills it from mapping slot 0.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Row containers that mapBindings locates by id.
   */
  @NonNull
  public final LinearLayout lLNetgearPlusEligibility;

  @NonNull
  public final LinearLayout lLNetgearPlusLearnMore;

  @NonNull
  public final LinearLayout lLNetgearPluseSupportTab;

  @NonNull
  public final LinearLayout lLNetgearPluseValueProp;

  @NonNull
  public final LinearLayout lLNetgearPluseWidgetSubscribed;

  @NonNull
  public final LinearLayout lLNetgearPluseWidgetTrial;

  /**
   * Holds the header include, so the nested binding below is built from inside this view.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * A binding in its own right, with its own views and pending state; the subclass forwards
   * invalidation, lifecycle owner and rebinds to it.
   */
  @NonNull
  public final CommonAppHeaderBinding screenHeader;

  /**
   * Plain View fields that mapBindings finds by id; there is no seaparator2 field.
   */
  @NonNull
  public final View seaparator1;

  @NonNull
  public final View seaparator3;

  @NonNull
  public final View seaparator4;

  @NonNull
  public final View seaparator5;

  @NonNull
  public final View seaparator6;

  @NonNull
  public final View seaparator7;

  @NonNull
  public final TextView tvNetgearPlusEligibility;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 1 for
   * the header binding.
   */
  protected ActivityDebugNetgearplusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, LinearLayout lLNetgearPlusEligibility,
      LinearLayout lLNetgearPlusLearnMore, LinearLayout lLNetgearPluseSupportTab,
      LinearLayout lLNetgearPluseValueProp, LinearLayout lLNetgearPluseWidgetSubscribed,
      LinearLayout lLNetgearPluseWidgetTrial, ConstraintLayout parentLayout,
      CommonAppHeaderBinding screenHeader, View seaparator1, View seaparator3, View seaparator4,
      View seaparator5, View seaparator6, View seaparator7, TextView tvNetgearPlusEligibility) {
    // The base constructor must run first, so the view fields are set only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.lLNetgearPlusEligibility = lLNetgearPlusEligibility;
    this.lLNetgearPlusLearnMore = lLNetgearPlusLearnMore;
    this.lLNetgearPluseSupportTab = lLNetgearPluseSupportTab;
    this.lLNetgearPluseValueProp = lLNetgearPluseValueProp;
    this.lLNetgearPluseWidgetSubscribed = lLNetgearPluseWidgetSubscribed;
    this.lLNetgearPluseWidgetTrial = lLNetgearPluseWidgetTrial;
    this.parentLayout = parentLayout;
    this.screenHeader = screenHeader;
    this.seaparator1 = seaparator1;
    this.seaparator3 = seaparator3;
    this.seaparator4 = seaparator4;
    this.seaparator5 = seaparator5;
    this.seaparator6 = seaparator6;
    this.seaparator7 = seaparator7;
    this.tvNetgearPlusEligibility = tvNetgearPlusEligibility;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; root may be null, in which case
   * nothing is attached.
   */
  @NonNull
  public static ActivityDebugNetgearplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} if using DataBindingUtil
   * to get default component. Use this method If Data Binding Components are used.
   */
  @Deprecated
  @NonNull
  public static ActivityDebugNetgearplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding that data binding creates
    // for the new root view.
    return ViewDataBinding.<ActivityDebugNetgearplusBinding>inflateInternal(inflater, R.layout.activity_debug_netgearplus, root, attachToRoot, component);
  }

  /**
   * With no parent given, the inflated root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityDebugNetgearplusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater)} if using DataBindingUtil
   * to get default component. Use this method If Data Binding Components are used.
   */
  @Deprecated
  @NonNull
  public static ActivityDebugNetgearplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDebugNetgearplusBinding>inflateInternal(inflater, R.layout.activity_debug_netgearplus, null, false, component);
  }

  /**
   * Builds a binding over a root view that was already inflated from this layout, instead of
   * inflating a new tree.
   */
  public static ActivityDebugNetgearplusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #bind(View)} if using DataBindingUtil
   * to get default component. Use this method If Data Binding Components are used.
   */
  @Deprecated
  public static ActivityDebugNetgearplusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout matches R.layout.activity_debug_netgearplus.
    return (ActivityDebugNetgearplusBinding)bind(component, view, R.layout.activity_debug_netgearplus);
  }
}
