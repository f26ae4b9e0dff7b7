/*
 * Declares the four views of the IoT Wi-Fi band selection layout and the static factories that
 * inflate or bind it with DataBindingUtil's default component. The layout has no variables, so the
 * binding serves only as typed access to these views. The constructor stores each view once in a
 * final field.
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
 * Views of activity_iot_wifi_bands_selection.
 */
public abstract class ActivityIotWifiBandsSelectionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewIotWifiBands;

  @NonNull
  public final android.widget.TextView tvBack;

  @NonNull
  public final android.widget.TextView wifi6SupportWpa3Warning;

  @NonNull
  public final android.widget.TextView wifiHead;

  /**
   * The concrete subclass passes the views in this order. Three of them are TextViews, so only the
   * order keeps them from being swapped.
   */
  protected ActivityIotWifiBandsSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerViewIotWifiBands, android.widget.TextView tvBack, android.widget.TextView wifi6SupportWpa3Warning, android.widget.TextView wifiHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewIotWifiBands = recyclerViewIotWifiBands;
    this.tvBack = tvBack;
    this.wifi6SupportWpa3Warning = wifi6SupportWpa3Warning;
    this.wifiHead = wifiHead;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityIotWifiBandsSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityIotWifiBandsSelectionBinding>inflateInternal(inflater, R.layout.activity_iot_wifi_bands_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIotWifiBandsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller adds the binding's root view to a hierarchy itself.
    return ViewDataBinding.<ActivityIotWifiBandsSelectionBinding>inflateInternal(inflater, R.layout.activity_iot_wifi_bands_selection, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityIotWifiBandsSelectionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; the layout id selects the binding class, and
    // the result is cast to this type.
    return (ActivityIotWifiBandsSelectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_iot_wifi_bands_selection);
  }
}
