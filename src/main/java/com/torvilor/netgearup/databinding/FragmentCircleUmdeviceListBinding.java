/*
 * Holds typed handles to the save button, device RecyclerView and no-device text of
 * fragment_circle_umdevice_list, plus static factories that inflate or bind that layout. Each
 * factory uses the default binding component and returns the concrete subclass, with all three
 * fields assigned from its bindings array.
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
 * Views of fragment_circle_umdevice_list.
 */
public abstract class FragmentCircleUmdeviceListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAlwaysOnDeviceList;

  @NonNull
  public final android.widget.TextView tvNoDeviceFound;

  /**
   * Arguments are positional and follow slots 1 to 3 of the subclass's array, so that order must
   * hold when views are added.
   */
  protected FragmentCircleUmdeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnSave, androidx.recyclerview.widget.RecyclerView rvAlwaysOnDeviceList, android.widget.TextView tvNoDeviceFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.rvAlwaysOnDeviceList = rvAlwaysOnDeviceList;
    this.tvNoDeviceFound = tvNoDeviceFound;
  }

  @NonNull
  public static FragmentCircleUmdeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCircleUmdeviceListBinding>inflateInternal(inflater, R.layout.fragment_circle_umdevice_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleUmdeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not applied until the view is added
    // to a container.
    return ViewDataBinding.<FragmentCircleUmdeviceListBinding>inflateInternal(inflater, R.layout.fragment_circle_umdevice_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleUmdeviceListBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating again.
    return (FragmentCircleUmdeviceListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_umdevice_list);
  }
}
