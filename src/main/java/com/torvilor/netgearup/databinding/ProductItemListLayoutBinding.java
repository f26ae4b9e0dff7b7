/*
 * Abstract binding type for product_item_list_layout that exposes the llItem layout and holds two
 * bindable variables: an item image Drawable and an item label String. Each variable has an
 * abstract setter, which a subclass implements, and a getter that returns the stored field. The
 * static inflate and bind methods build instances with the default component and cast them to this
 * type.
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
 * Views and variables of product_item_list_layout.
 */
public abstract class ProductItemListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llItem;

  /**
   * Protected so that the subclass setters can write the value before notifying observers; the
   * value may be null.
   */
  @Bindable
  protected android.graphics.drawable.Drawable mItemImage;

  /**
   * Written by the subclass setItemLabel, which also flags it dirty; the value may be null.
   */
  @Bindable
  protected java.lang.String mItemLabel;

  protected ProductItemListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
  }

  public abstract void setItemImage(@Nullable android.graphics.drawable.Drawable itemImage);

  @Nullable
  public android.graphics.drawable.Drawable getItemImage() {
    return mItemImage;
  }

  public abstract void setItemLabel(@Nullable java.lang.String itemLabel);

  @Nullable
  public java.lang.String getItemLabel() {
    return mItemLabel;
  }

  @NonNull
  public static ProductItemListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<ProductItemListLayoutBinding>inflateInternal(inflater, R.layout.product_item_list_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductItemListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ProductItemListLayoutBinding>inflateInternal(inflater, R.layout.product_item_list_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProductItemListLayoutBinding bind(@NonNull View view) {
    return (ProductItemListLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.product_item_list_layout);
  }
}
