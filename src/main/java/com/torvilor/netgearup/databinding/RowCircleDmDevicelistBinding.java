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
 * Views of row_circle_dm_devicelist.
 */
public abstract class RowCircleDmDevicelistBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.view.View proficPic;

  protected RowCircleDmDevicelistBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, android.view.View proficPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.proficPic = proficPic;
  }

  @NonNull
  public static RowCircleDmDevicelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RowCircleDmDevicelistBinding>inflateInternal(inflater, R.layout.row_circle_dm_devicelist, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowCircleDmDevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RowCircleDmDevicelistBinding>inflateInternal(inflater, R.layout.row_circle_dm_devicelist, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowCircleDmDevicelistBinding bind(@NonNull View view) {
    return (RowCircleDmDevicelistBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_circle_dm_devicelist);
  }
}
