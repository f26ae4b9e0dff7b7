/*
 * Holds typed references to the seven views of the item_costco_armor layout, including a nested
 * RecyclerView, and offers static inflate and bind helpers. Every overload ends in ViewDataBinding
 * with the same layout id and uses the default DataBindingComponent unless one is given. Being
 * abstract, it leaves the binding logic to a concrete subclass.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

public abstract class ItemCostcoArmorBinding extends ViewDataBinding {
  @NonNull
  public final TextView armorDescription;

  @NonNull
  public final AppCompatTextView armorDescription2;

  @NonNull
  public final TextView armorHeader;

  @NonNull
  public final AppCompatTextView armorLearnMore;

  @NonNull
  public final ImageView imgArmorLogo;

  @NonNull
  public final RecyclerView rvCostcoList;

  @NonNull
  public final View viewTop;

  /**
   * Called by the concrete binding with views already found in the layout. The fields are final,
   * so each reference stays fixed for the binding's life.
   */
  protected ItemCostcoArmorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView armorDescription, AppCompatTextView armorDescription2, TextView armorHeader,
      AppCompatTextView armorLearnMore, ImageView imgArmorLogo, RecyclerView rvCostcoList,
      View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.armorDescription = armorDescription;
    this.armorDescription2 = armorDescription2;
    this.armorHeader = armorHeader;
    this.armorLearnMore = armorLearnMore;
    this.imgArmorLogo = imgArmorLogo;
    this.rvCostcoList = rvCostcoList;
    this.viewTop = viewTop;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the row
   * itself, as a RecyclerView adapter expects.
   */
  @NonNull
  public static ItemCostcoArmorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCostcoArmorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCostcoArmorBinding>inflateInternal(inflater, R.layout.item_costco_armor, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCostcoArmorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCostcoArmorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<ItemCostcoArmorBinding>inflateInternal(inflater, R.layout.item_costco_armor, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, instead of inflating a new one.
   */
  public static ItemCostcoArmorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCostcoArmorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from item_costco_armor, because the layout id decides
    // which binding class is built.
    return (ItemCostcoArmorBinding)ViewDataBinding.bind(component, view, R.layout.item_costco_armor);
  }
}
