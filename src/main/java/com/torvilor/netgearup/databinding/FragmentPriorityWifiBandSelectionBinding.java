/*
 * Declares the binding for the priority Wi-Fi band selection layout. It exposes final references
 * to the band list recycler view, the included Wi-Fi settings toolbar binding and two plain views,
 * plus a bindable view model that subclasses assign. The static inflate and bind methods create
 * instances for fragment_priority_wifi_band_selection through ViewDataBinding. The overloads
 * without a component pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection.PriorityWiFiBandSelectionViewModel;

public abstract class FragmentPriorityWifiBandSelectionBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerViewPriorityWifiBands;

  @NonNull
  public final CommonToolbarWifiSettingsViewBindingBinding toolbar;

  @NonNull
  public final View viewHeading;

  @NonNull
  public final View viewTop;

  @Bindable
  protected PriorityWiFiBandSelectionViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots passed on to ViewDataBinding; the
   * implementation in this document passes 2.
   */
  protected FragmentPriorityWifiBandSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewPriorityWifiBands,
      CommonToolbarWifiSettingsViewBindingBinding toolbar, View viewHeading, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewPriorityWifiBands = recyclerViewPriorityWifiBands;
    this.toolbar = toolbar;
    this.viewHeading = viewHeading;
    this.viewTop = viewTop;
  }

  /**
   * Implementations store the model, set its dirty bit and request a rebind.
   */
  public abstract void setViewModel(
      @Nullable PriorityWiFiBandSelectionViewModel viewModel);

  @Nullable
  public PriorityWiFiBandSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPriorityWifiBandSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPriorityWifiBandSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not attached to
    // any container.
    return ViewDataBinding.<FragmentPriorityWifiBandSelectionBinding>inflateInternal(inflater, R.layout.fragment_priority_wifi_band_selection, null, false, component);
  }

  @NonNull
  public static FragmentPriorityWifiBandSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPriorityWifiBandSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPriorityWifiBandSelectionBinding>inflateInternal(inflater, R.layout.fragment_priority_wifi_band_selection, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static FragmentPriorityWifiBandSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPriorityWifiBandSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPriorityWifiBandSelectionBinding) ViewDataBinding.bind(component, view, R.layout.fragment_priority_wifi_band_selection);
  }
}
