/*
 * Abstract binding type for activity_product_selection. It holds seven nested bindings: six
 * product_item_list_layout entries and one common_app_header_primary header. The subclass maps the
 * view tree and passes those children in through the constructor. The static factories inflate the
 * layout or attach to an existing view using the default binding component.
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
 * Views of activity_product_selection.
 */
public abstract class ActivityProductSelectionBinding extends ViewDataBinding {
  /**
   * Six fields share the ProductItemListLayoutBinding type, so each entry differs only by the
   * field that holds it. Code that sets one entry must pick the right field by name.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.ProductItemListLayoutBinding llProduct;

  @NonNull
  public final com.torvilor.netgearup.databinding.ProductItemListLayoutBinding llProductCable;

  @NonNull
  public final com.torvilor.netgearup.databinding.ProductItemListLayoutBinding llProductLte;

  @NonNull
  public final com.torvilor.netgearup.databinding.ProductItemListLayoutBinding llProductMesh;

  @NonNull
  public final com.torvilor.netgearup.databinding.ProductItemListLayoutBinding llProductMobileHotspot;

  @NonNull
  public final com.torvilor.netgearup.databinding.ProductItemListLayoutBinding llProductRouter;

  /**
   * Binding of the included primary header, not a plain view.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderPrimaryBinding rlHeader;

  /**
   * The subclass supplies the children in the field order shown. Swapping two arguments of the
   * same type would still compile but would bind the wrong entry.
   */
  protected ActivityProductSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.ProductItemListLayoutBinding llProduct, com.torvilor.netgearup.databinding.ProductItemListLayoutBinding llProductCable, com.torvilor.netgearup.databinding.ProductItemListLayoutBinding llProductLte, com.torvilor.netgearup.databinding.ProductItemListLayoutBinding llProductMesh, com.torvilor.netgearup.databinding.ProductItemListLayoutBinding llProductMobileHotspot, com.torvilor.netgearup.databinding.ProductItemListLayoutBinding llProductRouter, com.torvilor.netgearup.databinding.CommonAppHeaderPrimaryBinding rlHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProduct = llProduct;
    this.llProductCable = llProductCable;
    this.llProductLte = llProductLte;
    this.llProductMesh = llProductMesh;
    this.llProductMobileHotspot = llProductMobileHotspot;
    this.llProductRouter = llProductRouter;
    this.rlHeader = rlHeader;
  }

  @NonNull
  public static ActivityProductSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only measured against it.
    return ViewDataBinding.<ActivityProductSelectionBinding>inflateInternal(inflater, R.layout.activity_product_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout params on the layout's root element are not applied.
    return ViewDataBinding.<ActivityProductSelectionBinding>inflateInternal(inflater, R.layout.activity_product_selection, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityProductSelectionBinding bind(@NonNull View view) {
    // The cast assumes view is the root of activity_product_selection.
    return (ActivityProductSelectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_product_selection);
  }
}
