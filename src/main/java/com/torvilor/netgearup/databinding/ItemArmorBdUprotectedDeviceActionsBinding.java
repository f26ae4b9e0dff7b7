/*
 * Declares the binding for item_armor_bd_uprotected_device_actions: two text views,
 * bdFeatureListItem and itemCount, and two bindable strings, mArmorBdActionText and
 * mArmorBdActionCountText. The setters for both strings are abstract, so a concrete subclass
 * decides how the values reach the views, while the getters return the stored fields. Static
 * factories inflate or bind that layout through the data binding library.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class ItemArmorBdUprotectedDeviceActionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView bdFeatureListItem;

  @NonNull
  public final AppCompatTextView itemCount;

  @Bindable
  protected String mArmorBdActionCountText;

  @Bindable
  protected String mArmorBdActionText;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks; both views
   * are stored as given.
   */
  protected ItemArmorBdUprotectedDeviceActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView bdFeatureListItem, AppCompatTextView itemCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bdFeatureListItem = bdFeatureListItem;
    this.itemCount = itemCount;
  }

  /**
   * Left to a concrete subclass; the matching getter reads back only what the subclass stored.
   */
  public abstract void setArmorBdActionCountText(@Nullable String armorBdActionCountText);

  @Nullable
  public String getArmorBdActionCountText() {
    return mArmorBdActionCountText;
  }

  /**
   * Same contract for the action text: the subclass writes mArmorBdActionText and the getter
   * returns it unchanged.
   */
  public abstract void setArmorBdActionText(@Nullable String armorBdActionText);

  @Nullable
  public String getArmorBdActionText() {
    return mArmorBdActionText;
  }

  @NonNull
  public static ItemArmorBdUprotectedDeviceActionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is taken from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArmorBdUprotectedDeviceActionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true.
    return ViewDataBinding.<ItemArmorBdUprotectedDeviceActionsBinding>inflateInternal(inflater, R.layout.item_armor_bd_uprotected_device_actions, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArmorBdUprotectedDeviceActionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArmorBdUprotectedDeviceActionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the inflated item is left unattached for the caller to add.
    return ViewDataBinding.<ItemArmorBdUprotectedDeviceActionsBinding>inflateInternal(inflater, R.layout.item_armor_bd_uprotected_device_actions, null, false, component);
  }

  public static ItemArmorBdUprotectedDeviceActionsBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArmorBdUprotectedDeviceActionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (ItemArmorBdUprotectedDeviceActionsBinding)bind(component, view, R.layout.item_armor_bd_uprotected_device_actions);
  }
}
