/*
 * Exposes the subtitle, title and value text views of a scanned-devices row, together with the
 * static entry points that produce a binding for it. inflate creates the view tree from the
 * layout, either attached to a given parent or detached, and bind attaches to a view already
 * inflated from that layout. The abstract class only keeps the fields; the concrete subclass finds
 * the views and fills them through the protected constructor.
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
 * Views of item_armor_scanned_devices.
 */
public abstract class ItemArmorScannedDevicesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView defaultDataSubtitle;

  @NonNull
  public final android.widget.TextView defaultDataTitle;

  @NonNull
  public final android.widget.TextView tvValue;

  protected ItemArmorScannedDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView defaultDataSubtitle, android.widget.TextView defaultDataTitle, android.widget.TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultDataSubtitle = defaultDataSubtitle;
    this.defaultDataTitle = defaultDataTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemArmorScannedDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemArmorScannedDevicesBinding>inflateInternal(inflater, R.layout.item_armor_scanned_devices, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArmorScannedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemArmorScannedDevicesBinding>inflateInternal(inflater, R.layout.item_armor_scanned_devices, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from this same layout; the layout id passed along selects
   * which binding class is built for it.
   */
  public static ItemArmorScannedDevicesBinding bind(@NonNull View view) {
    return (ItemArmorScannedDevicesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_armor_scanned_devices);
  }
}
