/*
 * Gives typed access to the check icon and feature text of one item_costco_feature row. Each
 * inflate and bind overload falls through to ViewDataBinding with that single layout id, using the
 * default DataBindingComponent when none is passed.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class ItemCostcoFeatureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView feature;

  /**
   * Only a concrete subclass calls this, passing the two views it found in the inflated layout.
   */
  protected ItemCostcoFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon, TextView feature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.feature = feature;
  }

  /**
   * attachToRoot decides whether the row is added to root or only takes root's layout parameters.
   */
  @NonNull
  public static ItemCostcoFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCostcoFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCostcoFeatureBinding>inflateInternal(inflater, R.layout.item_costco_feature, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCostcoFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCostcoFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the row and set its layout parameters.
    return ViewDataBinding.<ItemCostcoFeatureBinding>inflateInternal(inflater, R.layout.item_costco_feature, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating a new one.
   */
  public static ItemCostcoFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCostcoFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_costco_feature, since the layout id
    // picks the binding class.
    return (ItemCostcoFeatureBinding)ViewDataBinding.bind(component, view, R.layout.item_costco_feature);
  }
}
