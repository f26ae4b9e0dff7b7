/*
 * Base type for the item_armor_default_data binding, holding four TextView references
 * (description, subtitle, title and icon) and no variables, plus static inflate and bind entry
 * points. The subclass finds the views and passes them to the constructor. The factories go
 * through the data binding library with R.layout.item_armor_default_data and the default
 * component.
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
 * Views of item_armor_default_data.
 */
public abstract class ItemArmorDefaultDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView defaultDataDescription;

  @NonNull
  public final android.widget.TextView defaultDataSubtitle;

  @NonNull
  public final android.widget.TextView defaultDataTitle;

  @NonNull
  public final android.widget.TextView tvIcon;

  /**
   * The views arrive already found by the subclass and are kept in final fields for the binding's
   * lifetime.
   */
  protected ItemArmorDefaultDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView defaultDataDescription, android.widget.TextView defaultDataSubtitle, android.widget.TextView defaultDataTitle, android.widget.TextView tvIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultDataDescription = defaultDataDescription;
    this.defaultDataSubtitle = defaultDataSubtitle;
    this.defaultDataTitle = defaultDataTitle;
    this.tvIcon = tvIcon;
  }

  @NonNull
  public static ItemArmorDefaultDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemArmorDefaultDataBinding>inflateInternal(inflater, R.layout.item_armor_default_data, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArmorDefaultDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, null and false are passed, so the root gets no container layout params and
    // stays detached.
    return ViewDataBinding.<ItemArmorDefaultDataBinding>inflateInternal(inflater, R.layout.item_armor_default_data, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemArmorDefaultDataBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of creating one.
    return (ItemArmorDefaultDataBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_armor_default_data);
  }
}
