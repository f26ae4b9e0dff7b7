/*
 * Abstract binding type for list_item_ssid, with one view field, ssidItem, and one bindable
 * String, mSsid. The string is written through the abstract setSsid, which a subclass implements,
 * and getSsid returns the stored value. The static inflate and bind methods create instances with
 * the default component.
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
 * Views and variables of list_item_ssid.
 */
public abstract class ListItemSsidBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View ssidItem;

  @Bindable
  protected java.lang.String mSsid;

  protected ListItemSsidBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View ssidItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ssidItem = ssidItem;
  }

  /**
   * The shown implementation stores the value, sets its dirty bit and requests a rebind.
   */
  public abstract void setSsid(@Nullable java.lang.String ssid);

  @Nullable
  public java.lang.String getSsid() {
    return mSsid;
  }

  @NonNull
  public static ListItemSsidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemSsidBinding>inflateInternal(inflater, R.layout.list_item_ssid, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSsidBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemSsidBinding>inflateInternal(inflater, R.layout.list_item_ssid, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemSsidBinding bind(@NonNull View view) {
    return (ListItemSsidBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_ssid);
  }
}
