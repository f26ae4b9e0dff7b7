/*
 * Describes a connected-device row: six views (three text, three image) and two bindable
 * variables, a device model and a view model, which the layout's expressions read. The getters
 * only return the protected fields. The setters are abstract, so storing a value and scheduling a
 * rebind are left to the concrete subclass. inflate builds the row from the layout and bind wraps
 * an already inflated one, both with the default DataBindingComponent.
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
 * Views and variables of item_attached_device.
 */
public abstract class ItemAttachedDeviceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView connectedDeviceImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView connectedDevicesName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView connectedDevicesType;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView connectionStatusImg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView internetAccessSwitch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView onlineStatus;

  @Bindable
  protected com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDeviceSoapUIModel mDevice;

  @Bindable
  protected com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel mViewModel;

  /**
   * Argument order fixes which view lands in which field, so a subclass must pass the views in
   * exactly this order. _localFieldCount tells the base how many observable fields it tracks.
   */
  protected ItemAttachedDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView connectedDeviceImage, androidx.appcompat.widget.AppCompatTextView connectedDevicesName, androidx.appcompat.widget.AppCompatTextView connectedDevicesType, androidx.appcompat.widget.AppCompatImageView connectionStatusImg, androidx.appcompat.widget.AppCompatImageView internetAccessSwitch, androidx.appcompat.widget.AppCompatImageView onlineStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectedDeviceImage = connectedDeviceImage;
    this.connectedDevicesName = connectedDevicesName;
    this.connectedDevicesType = connectedDevicesType;
    this.connectionStatusImg = connectionStatusImg;
    this.internetAccessSwitch = internetAccessSwitch;
    this.onlineStatus = onlineStatus;
  }

  public abstract void setDevice(@Nullable com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDeviceSoapUIModel device);

  @Nullable
  public com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDeviceSoapUIModel getDevice() {
    // Returns the field as it stands, which is null until something assigns a device.
    return mDevice;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAttachedDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemAttachedDeviceBinding>inflateInternal(inflater, R.layout.item_attached_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent, so the row starts detached and receives no parent layout params.
   */
  @NonNull
  public static ItemAttachedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemAttachedDeviceBinding>inflateInternal(inflater, R.layout.item_attached_device, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAttachedDeviceBinding bind(@NonNull View view) {
    // The layout id tells the binding lookup which binding class to build for this view.
    return (ItemAttachedDeviceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_attached_device);
  }
}
