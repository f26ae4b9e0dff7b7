/*
 * Declares typed references to the six views of the device list layout and the static ways to
 * obtain them. Each field is final and assigned once in the constructor, so a binding keeps the
 * same views for its whole life; a subclass supplies them from the layout's view tree. The inflate
 * overloads build a new hierarchy, while bind wraps one that already exists, and all of them go
 * through the default binding component.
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
 * Views of layout_device_list.
 */
public abstract class LayoutDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final android.view.View dividerView;

  /**
   * No adapter or layout manager is set here; a RecyclerView shows no rows until the holder of the
   * binding attaches them.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAlwaysOnDeviceList;

  @NonNull
  public final android.view.View spcNoDeviceListError;

  @NonNull
  public final android.widget.TextView tvAlwaysOnDeviceList;

  @NonNull
  public final android.widget.TextView tvDevicesDesc;

  /**
   * _localFieldCount goes straight to the base class. The views must arrive in the same order as
   * the fields they fill, and a swap between the two plain View parameters would still compile.
   */
  protected LayoutDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnSave, android.view.View dividerView, androidx.recyclerview.widget.RecyclerView rvAlwaysOnDeviceList, android.view.View spcNoDeviceListError, android.widget.TextView tvAlwaysOnDeviceList, android.widget.TextView tvDevicesDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.dividerView = dividerView;
    this.rvAlwaysOnDeviceList = rvAlwaysOnDeviceList;
    this.spcNoDeviceListError = spcNoDeviceListError;
    this.tvAlwaysOnDeviceList = tvAlwaysOnDeviceList;
    this.tvDevicesDesc = tvDevicesDesc;
  }

  /**
   * When attachToRoot is true, the inflated views are added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static LayoutDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutDeviceListBinding>inflateInternal(inflater, R.layout.layout_device_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the top view's layout attributes have nothing to resolve against
    // until it is added to a container.
    return ViewDataBinding.<LayoutDeviceListBinding>inflateInternal(inflater, R.layout.layout_device_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutDeviceListBinding bind(@NonNull View view) {
    // Reuses the views in the given hierarchy instead of inflating again, and the layout id
    // selects which binding type comes back.
    return (LayoutDeviceListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_device_list);
  }
}
