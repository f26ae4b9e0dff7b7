/*
 * Abstract binding for fragment_check_ethernet_cable, holding one bindable
 * CheckEthernetCableViewModel and no public view fields. The concrete subclass keeps its views
 * private, fills them from the view model's state and routes the button click back to the view
 * model. Callers reach it only through these factories and setViewModel.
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
 * Views and variables of fragment_check_ethernet_cable.
 */
public abstract class FragmentCheckEthernetCableBinding extends ViewDataBinding {
  /**
   * The subclass reads this at bind time and again on every click, so swapping the view model also
   * changes where clicks go.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.checkEthernetCable.CheckEthernetCableViewModel mViewModel;

  protected FragmentCheckEthernetCableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass marks bit 0x4 dirty and queues a rebind.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.checkEthernetCable.CheckEthernetCableViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.checkEthernetCable.CheckEthernetCableViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCheckEthernetCableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCheckEthernetCableBinding>inflateInternal(inflater, R.layout.fragment_check_ethernet_cable, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCheckEthernetCableBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCheckEthernetCableBinding>inflateInternal(inflater, R.layout.fragment_check_ethernet_cable, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCheckEthernetCableBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return (FragmentCheckEthernetCableBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_check_ethernet_cable);
  }
}
