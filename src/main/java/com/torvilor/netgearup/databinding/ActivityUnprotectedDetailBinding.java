/*
 * Exposes the views of activity_unprotected_detail as typed fields: the included bottom sheet as a
 * binding, two text views, a RecyclerView, a LinearLayout and one element typed only as View.
 * Static factories inflate the layout through the default binding component or wrap a view that
 * was inflated earlier. The constructor stores each reference exactly as it is passed in.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views of activity_unprotected_detail.
 */
public abstract class ActivityUnprotectedDetailBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included score_activity_bottom_sheet layout, so the views inside it
   * are reached through this field.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.ScoreActivityBottomSheetBinding layBottom;

  @NonNull
  public final android.widget.TextView netgearLogoHeader;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final android.view.View nighthawkBack;

  /**
   * A TextView separate from the list, captured by the id tv_no_unprotected_device.
   */
  @NonNull
  public final android.widget.TextView tvNoUnprotectedDevice;

  /**
   * Only the RecyclerView itself is bound here, so its adapter and layout manager are set
   * elsewhere.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView unprotectedDeviceList;

  @NonNull
  public final android.widget.LinearLayout unprotectedParent;

  protected ActivityUnprotectedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.ScoreActivityBottomSheetBinding layBottom, android.widget.TextView netgearLogoHeader, android.view.View nighthawkBack, android.widget.TextView tvNoUnprotectedDevice, androidx.recyclerview.widget.RecyclerView unprotectedDeviceList, android.widget.LinearLayout unprotectedParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layBottom = layBottom;
    this.netgearLogoHeader = netgearLogoHeader;
    this.nighthawkBack = nighthawkBack;
    this.tvNoUnprotectedDevice = tvNoUnprotectedDevice;
    this.unprotectedDeviceList = unprotectedDeviceList;
    this.unprotectedParent = unprotectedParent;
  }

  @NonNull
  public static ActivityUnprotectedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent supplies layout parameters, and attaching happens only when attachToRoot is true.
    return ViewDataBinding.<ActivityUnprotectedDetailBinding>inflateInternal(inflater, R.layout.activity_unprotected_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUnprotectedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no container layout parameters.
    return ViewDataBinding.<ActivityUnprotectedDetailBinding>inflateInternal(inflater, R.layout.activity_unprotected_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUnprotectedDetailBinding bind(@NonNull View view) {
    // Assumes the view came from activity_unprotected_detail, because the result is cast to this
    // type.
    return (ActivityUnprotectedDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_unprotected_detail);
  }
}
