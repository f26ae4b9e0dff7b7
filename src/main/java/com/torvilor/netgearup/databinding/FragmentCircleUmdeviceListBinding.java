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
 * Views of fragment_circle_umdevice_list.
 */
public abstract class FragmentCircleUmdeviceListBinding extends ViewDataBinding {
  protected FragmentCircleUmdeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCircleUmdeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCircleUmdeviceListBinding>inflateInternal(inflater, R.layout.fragment_circle_umdevice_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleUmdeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCircleUmdeviceListBinding>inflateInternal(inflater, R.layout.fragment_circle_umdevice_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleUmdeviceListBinding bind(@NonNull View view) {
    return (FragmentCircleUmdeviceListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_umdevice_list);
  }
}
