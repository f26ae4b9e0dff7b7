/*
 * Declares the view references and the two bindable variables, a device UI model and its view
 * model, for the item_circle_dm_device_list row. Setters for both variables are abstract, so
 * storing them, marking them dirty and triggering a rebind are left to a subclass, while the
 * getters here simply return the stored fields. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with this layout id, falling back to DataBindingUtil's
 * default component.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil.AttachedDevicesCdilUIModel;
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil.AttachedDevicesCdilViewModel;

public abstract class ItemCircleDmDeviceListBinding extends ViewDataBinding {
  /**
   * All eleven view fields are final and filled once by the constructor.
   */
  @NonNull
  public final RelativeLayout backgroundLayoutDevice;

  @NonNull
  public final RelativeLayout behindViews;

  @NonNull
  public final AppCompatTextView connectedDeviceImage;

  @NonNull
  public final AppCompatTextView connectedDevicesName;

  @NonNull
  public final AppCompatTextView connectedDevicesType;

  @NonNull
  public final AppCompatImageView connectionStatusImg;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView ivPaused;

  @NonNull
  public final AppCompatImageView onlineStatus;

  @NonNull
  public final AppCompatImageView viewDetailsArrow;

  @Bindable
  protected AttachedDevicesCdilViewModel mViewModel;

  @Bindable
  protected AttachedDevicesCdilUIModel mDevice;

  /**
   * The constructor only stores references; it does not inflate or bind anything itself.
   */
  protected ItemCircleDmDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout backgroundLayoutDevice, RelativeLayout behindViews,
      AppCompatTextView connectedDeviceImage, AppCompatTextView connectedDevicesName,
      AppCompatTextView connectedDevicesType, AppCompatImageView connectionStatusImg,
      ConstraintLayout container, View dividerView, AppCompatImageView ivPaused,
      AppCompatImageView onlineStatus, AppCompatImageView viewDetailsArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLayoutDevice = backgroundLayoutDevice;
    this.behindViews = behindViews;
    this.connectedDeviceImage = connectedDeviceImage;
    this.connectedDevicesName = connectedDevicesName;
    this.connectedDevicesType = connectedDevicesType;
    this.connectionStatusImg = connectionStatusImg;
    this.container = container;
    this.dividerView = dividerView;
    this.ivPaused = ivPaused;
    this.onlineStatus = onlineStatus;
    this.viewDetailsArrow = viewDetailsArrow;
  }

  @Nullable
  public AttachedDevicesCdilViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  public abstract void setViewModel(
      @Nullable AttachedDevicesCdilViewModel viewModel);

  @Nullable
  public AttachedDevicesCdilUIModel getDevice() {
    // Returns null until setDevice has been called.
    return mDevice;
  }

  public abstract void setDevice(@Nullable AttachedDevicesCdilUIModel Device);

  @NonNull
  public static ItemCircleDmDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCircleDmDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the parent and attach flag through; the layout id fixes which layout is inflated.
    return ViewDataBinding.<ItemCircleDmDeviceListBinding>inflateInternal(inflater, R.layout.item_circle_dm_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCircleDmDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCircleDmDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root view to a hierarchy.
    return ViewDataBinding.<ItemCircleDmDeviceListBinding>inflateInternal(inflater, R.layout.item_circle_dm_device_list, null, false, component);
  }

  public static ItemCircleDmDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCircleDmDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_circle_dm_device_list, whose layout id is
    // passed along.
    return (ItemCircleDmDeviceListBinding)bind(component, view, R.layout.item_circle_dm_device_list);
  }
}
