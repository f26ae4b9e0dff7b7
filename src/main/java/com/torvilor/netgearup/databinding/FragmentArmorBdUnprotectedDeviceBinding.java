/*
 * Exposes the unprotected-device screen's action list and send-link text view together with its
 * view-model variable. It also provides static inflate and bind entry points for that layout. A
 * subclass finds the two views, passes them to the constructor and implements setViewModel.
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
 * Views and variables of fragment_armor_bd_unprotected_device.
 */
public abstract class FragmentArmorBdUnprotectedDeviceBinding extends ViewDataBinding {
  /**
   * A RecyclerView shows items only once an adapter and a layout manager are attached; this class
   * sets neither.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBdActions;

  @NonNull
  public final android.widget.TextView tvSendLink;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected com.torvilor.netgearup.core.view.armormodule.fragment.ArmorBdUnprotectedDeviceViewModel mViewModel;

  /**
   * Stores the two found views. _localFieldCount tells the base class how many observable fields
   * to track.
   */
  protected FragmentArmorBdUnprotectedDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvBdActions, android.widget.TextView tvSendLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBdActions = rvBdActions;
    this.tvSendLink = tvSendLink;
  }

  public abstract void setViewModel(@Nullable com.torvilor.netgearup.core.view.armormodule.fragment.ArmorBdUnprotectedDeviceViewModel viewModel);

  @Nullable
  public com.torvilor.netgearup.core.view.armormodule.fragment.ArmorBdUnprotectedDeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArmorBdUnprotectedDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root, if any, is used
    // only for layout parameters.
    return ViewDataBinding.<FragmentArmorBdUnprotectedDeviceBinding>inflateInternal(inflater, R.layout.fragment_armor_bd_unprotected_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArmorBdUnprotectedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is returned unattached.
    return ViewDataBinding.<FragmentArmorBdUnprotectedDeviceBinding>inflateInternal(inflater, R.layout.fragment_armor_bd_unprotected_device, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentArmorBdUnprotectedDeviceBinding bind(@NonNull View view) {
    // Returns the binding of a view inflated from this layout, cast to this type.
    return (FragmentArmorBdUnprotectedDeviceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_armor_bd_unprotected_device);
  }
}
