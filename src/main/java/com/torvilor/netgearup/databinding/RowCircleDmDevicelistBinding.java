/*
 * Exposes the views of row_circle_dm_devicelist plus, in proficPic, the binding of a layout
 * included inside the row. The static inflate methods build the tree and its binding from the
 * layout resource with the default component, and bind wraps a tree that already exists. A
 * concrete subclass collects the eleven views and the nested binding and hands all twelve to the
 * protected constructor. Every field is final, so the same nested binding stays tied to this row
 * for the row's whole life.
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
 * Views of row_circle_dm_devicelist.
 */
public abstract class RowCircleDmDevicelistBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View behindViews;

  @NonNull
  public final android.widget.TextView connectedDeviceImage;

  @NonNull
  public final android.widget.LinearLayout connectedDeviceLayout;

  @NonNull
  public final android.widget.TextView connectedDevicesName;

  @NonNull
  public final android.widget.TextView connectedDevicesType;

  @NonNull
  public final android.widget.ImageView connectionStatusImg;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.ImageView internetAccessSwitch;

  @NonNull
  public final android.widget.ImageView ivPaused;

  /**
   * Not a view but the binding of the included profile layout; its views are reached through this
   * object, and the subclass keeps it rebinding together with the row.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleProfileLayoutBinding proficPic;

  @NonNull
  public final android.view.View statusSeparatorView;

  @NonNull
  public final android.widget.TextView tvKidsSetup;

  /**
   * Keeps each view and the nested binding the subclass found; the local field count is passed to
   * ViewDataBinding to size its table of observed fields.
   */
  protected RowCircleDmDevicelistBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View behindViews, android.widget.TextView connectedDeviceImage, android.widget.LinearLayout connectedDeviceLayout, android.widget.TextView connectedDevicesName, android.widget.TextView connectedDevicesType, android.widget.ImageView connectionStatusImg, android.widget.FrameLayout container, android.widget.ImageView internetAccessSwitch, android.widget.ImageView ivPaused, com.torvilor.netgearup.databinding.CircleProfileLayoutBinding proficPic, android.view.View statusSeparatorView, android.widget.TextView tvKidsSetup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.behindViews = behindViews;
    this.connectedDeviceImage = connectedDeviceImage;
    this.connectedDeviceLayout = connectedDeviceLayout;
    this.connectedDevicesName = connectedDevicesName;
    this.connectedDevicesType = connectedDevicesType;
    this.connectionStatusImg = connectionStatusImg;
    this.container = container;
    this.internetAccessSwitch = internetAccessSwitch;
    this.ivPaused = ivPaused;
    this.proficPic = proficPic;
    this.statusSeparatorView = statusSeparatorView;
    this.tvKidsSetup = tvKidsSetup;
  }

  /**
   * With attachToRoot false, root supplies only layout parameters and the row comes back
   * unattached; with true, it is added to root.
   */
  @NonNull
  public static RowCircleDmDevicelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RowCircleDmDevicelistBinding>inflateInternal(inflater, R.layout.row_circle_dm_devicelist, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the row's root gets no parent layout parameters.
   */
  @NonNull
  public static RowCircleDmDevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RowCircleDmDevicelistBinding>inflateInternal(inflater, R.layout.row_circle_dm_devicelist, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding stored on a view tree from row_circle_dm_devicelist; the cast depends on
   * the view really coming from that layout.
   */
  public static RowCircleDmDevicelistBinding bind(@NonNull View view) {
    return (RowCircleDmDevicelistBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_circle_dm_devicelist);
  }
}
