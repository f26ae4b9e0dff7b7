/*
 * Declares the typed view references and bindable view-model slots for the fragment_device_info
 * layout, and leaves change tracking to a concrete subclass. The static factories inflate the
 * layout, or attach to an already inflated root, through the default binding component; the
 * library returns the concrete binding for that layout. Callers assign the two view models through
 * the abstract setters, which the subclass turns into dirty flags and a scheduled rebind. The
 * getters return whatever was last assigned, or null before any assignment.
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
 * Views and variables of fragment_device_info.
 */
public abstract class FragmentDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 pager;

  @NonNull
  public final com.torvilor.nhora.ui.util.ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * The included toolbar layout arrives as its own binding object rather than a plain view, so its
   * bindings are run through this parent binding.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar;

  /**
   * Written by the subclass setter before it requests a rebind, and returned unchanged by
   * getActivityViewModel.
   */
  @Bindable
  protected com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoShareViewModel mActivityViewModel;

  @Bindable
  protected com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoViewModel mViewModel;

  /**
   * The subclass passes views that mapBindings has already found; the fields are final, so they
   * stay fixed for the life of this binding.
   */
  protected FragmentDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 pager, com.torvilor.nhora.ui.util.ScrollChildSwipeRefreshLayout refreshLayout, com.google.android.material.tabs.TabLayout tabLayout, com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public abstract void setActivityViewModel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoShareViewModel activityViewModel);

  @Nullable
  public com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoShareViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated root view is
   * not added to it.
   */
  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDeviceInfoBinding>inflateInternal(inflater, R.layout.fragment_device_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDeviceInfoBinding>inflateInternal(inflater, R.layout.fragment_device_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_device_info layout for the cast to this type
   * to hold.
   */
  public static FragmentDeviceInfoBinding bind(@NonNull View view) {
    return (FragmentDeviceInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_device_info);
  }
}
