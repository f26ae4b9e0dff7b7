/*
 * Gives fragment_mobile_hotspot_connection a typed binding with one bindable view model and no
 * public view fields. Callers create it with inflate or bind, then pass the model to setViewModel,
 * which a subclass implements.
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
 * Views and variables of fragment_mobile_hotspot_connection.
 */
public abstract class FragmentMobileHotspotConnectionBinding extends ViewDataBinding {
  /**
   * Assigned by setViewModel and read by the subclass during binding.
   */
  @Bindable
  protected com.torvilor.nhora.mhs.MobileHotspotConnectionViewModel mViewModel;

  protected FragmentMobileHotspotConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.mhs.MobileHotspotConnectionViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.mhs.MobileHotspotConnectionViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentMobileHotspotConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the view joins root; root supplies the layout parameters either
    // way.
    return ViewDataBinding.<FragmentMobileHotspotConnectionBinding>inflateInternal(inflater, R.layout.fragment_mobile_hotspot_connection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMobileHotspotConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is returned detached.
    return ViewDataBinding.<FragmentMobileHotspotConnectionBinding>inflateInternal(inflater, R.layout.fragment_mobile_hotspot_connection, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMobileHotspotConnectionBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout.
    return (FragmentMobileHotspotConnectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mobile_hotspot_connection);
  }
}
