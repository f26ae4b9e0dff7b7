/*
 * Base type for the item_armor_expired_average_data binding, exposing a title TextView and a value
 * TextView with no variables. Its static inflate and bind entry points pass
 * R.layout.item_armor_expired_average_data and the default component to the data binding library.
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
 * Views of item_armor_expired_average_data.
 */
public abstract class ItemArmorExpiredAverageDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvValue;

  /**
   * The subclass finds both views and hands them in, and they stay fixed in final fields.
   */
  protected ItemArmorExpiredAverageDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemArmorExpiredAverageDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemArmorExpiredAverageDataBinding>inflateInternal(inflater, R.layout.item_armor_expired_average_data, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArmorExpiredAverageDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, null and false are passed, so the root is not attached and gets no container
    // layout params.
    return ViewDataBinding.<ItemArmorExpiredAverageDataBinding>inflateInternal(inflater, R.layout.item_armor_expired_average_data, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemArmorExpiredAverageDataBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout.
    return (ItemArmorExpiredAverageDataBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_armor_expired_average_data);
  }
}
