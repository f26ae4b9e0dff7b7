/*
 * Declares the single bindable variable of a value-proposition list row, a feature item that the
 * layout's expression reads, plus the static ways to inflate or bind the row. The getter returns
 * the stored field. The abstract setter leaves storing the value and scheduling a rebind to the
 * concrete subclass. No view fields are exposed.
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
 * Views and variables of item_netgear_plus_value_prop_listitem.
 */
public abstract class ItemNetgearPlusValuePropListitemBinding extends ViewDataBinding {
  @Bindable
  protected com.torvilor.nhora.nplus.onboarding.valueprop.model.ValuePropFeature mFeatureItem;

  protected ItemNetgearPlusValuePropListitemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFeatureItem(@Nullable com.torvilor.nhora.nplus.onboarding.valueprop.model.ValuePropFeature featureItem);

  @Nullable
  public com.torvilor.nhora.nplus.onboarding.valueprop.model.ValuePropFeature getFeatureItem() {
    // Null until a feature item has been assigned.
    return mFeatureItem;
  }

  @NonNull
  public static ItemNetgearPlusValuePropListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemNetgearPlusValuePropListitemBinding>inflateInternal(inflater, R.layout.item_netgear_plus_value_prop_listitem, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetgearPlusValuePropListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemNetgearPlusValuePropListitemBinding>inflateInternal(inflater, R.layout.item_netgear_plus_value_prop_listitem, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNetgearPlusValuePropListitemBinding bind(@NonNull View view) {
    return (ItemNetgearPlusValuePropListitemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_netgear_plus_value_prop_listitem);
  }
}
