/*
 * Abstract binding for fragment_attached_devices_soap. It exposes the RecyclerView found in that
 * layout and one bindable variable, an AttachedDevicesSoapViewModel. Callers inflate or bind
 * through the static factories and then hand a view model to setViewmodel. The concrete subclass
 * reads that view model's attachedDeviceUIState and pushes the list into the RecyclerView.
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
 * Views and variables of fragment_attached_devices_soap.
 */
public abstract class FragmentAttachedDevicesSoapBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass mapped; it is final, so it never points
   * at another view later.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView attachDevicesRecyclerView;

  /**
   * Null until a view model is set; while it is null, the subclass passes null to the list
   * binding.
   */
  @Bindable
  protected com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel mViewmodel;

  protected FragmentAttachedDevicesSoapBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView attachDevicesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachDevicesRecyclerView = attachDevicesRecyclerView;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind rather than updating
   * the list at once.
   */
  public abstract void setViewmodel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel viewmodel);

  @Nullable
  public com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentAttachedDevicesSoapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentAttachedDevicesSoapBinding>inflateInternal(inflater, R.layout.fragment_attached_devices_soap, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAttachedDevicesSoapBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentAttachedDevicesSoapBinding>inflateInternal(inflater, R.layout.fragment_attached_devices_soap, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAttachedDevicesSoapBinding bind(@NonNull View view) {
    return (FragmentAttachedDevicesSoapBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_attached_devices_soap);
  }
}
