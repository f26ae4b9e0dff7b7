/*
 * Exposes the five views of list_item_circle_device that have ids, as final fields. The binding is
 * created by inflating that layout or by binding an existing view, both through the default
 * binding component. The fields are set once in the protected constructor, which a concrete
 * subclass calls with the views it located.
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
 * Views of list_item_circle_device.
 */
public abstract class ListItemCircleDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView checkmark;

  @NonNull
  public final android.widget.TextView connectedDeviceImage;

  @NonNull
  public final android.widget.TextView deviceNameCircle;

  @NonNull
  public final android.widget.ImageView deviceOnlineIcon;

  @NonNull
  public final android.widget.TextView deviceTypeCircle;

  /**
   * Arguments are assigned as given, so the subclass must pass the views in exactly this order to
   * match its id table.
   */
  protected ListItemCircleDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView checkmark, android.widget.TextView connectedDeviceImage, android.widget.TextView deviceNameCircle, android.widget.ImageView deviceOnlineIcon, android.widget.TextView deviceTypeCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkmark = checkmark;
    this.connectedDeviceImage = connectedDeviceImage;
    this.deviceNameCircle = deviceNameCircle;
    this.deviceOnlineIcon = deviceOnlineIcon;
    this.deviceTypeCircle = deviceTypeCircle;
  }

  /**
   * attachToRoot true adds the inflated view to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ListItemCircleDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemCircleDeviceBinding>inflateInternal(inflater, R.layout.list_item_circle_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemCircleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the returned root view.
    return ViewDataBinding.<ListItemCircleDeviceBinding>inflateInternal(inflater, R.layout.list_item_circle_device, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of list_item_circle_device; the result is cast to this type.
   */
  public static ListItemCircleDeviceBinding bind(@NonNull View view) {
    return (ListItemCircleDeviceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_circle_device);
  }
}
