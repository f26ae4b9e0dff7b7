/*
 * Holds typed references to the six views of one item_costco_prosupport card: header and
 * description text, a caption, a background layout, a card shadow and a nested RecyclerView. The
 * static helpers either inflate that layout or wrap an existing view. Both routes end in
 * ViewDataBinding with the same layout id and the default DataBindingComponent unless one is
 * given.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

public abstract class ItemCostcoProsupportBinding extends ViewDataBinding {
  @NonNull
  public final TextView armorDescription;

  @NonNull
  public final TextView armorHeader;

  @NonNull
  public final ConstraintLayout itemBackground;

  @NonNull
  public final RecyclerView rvCostcoList;

  @NonNull
  public final CardView shadowLayout;

  @NonNull
  public final TextView tvCaption;

  /**
   * Only a concrete subclass calls this, with the views already located. Fields are final, so they
   * can be read freely once construction is done.
   */
  protected ItemCostcoProsupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView armorDescription, TextView armorHeader, ConstraintLayout itemBackground,
      RecyclerView rvCostcoList, CardView shadowLayout, TextView tvCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.armorDescription = armorDescription;
    this.armorHeader = armorHeader;
    this.itemBackground = itemBackground;
    this.rvCostcoList = rvCostcoList;
    this.shadowLayout = shadowLayout;
    this.tvCaption = tvCaption;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller adds the card later,
   * which is the usual pattern inside a list adapter.
   */
  @NonNull
  public static ItemCostcoProsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCostcoProsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so changing the layout id in this one place would break the
    // casts in bind.
    return ViewDataBinding.<ItemCostcoProsupportBinding>inflateInternal(inflater, R.layout.item_costco_prosupport, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCostcoProsupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemCostcoProsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the card is created detached and with no container layout
    // parameters.
    return ViewDataBinding.<ItemCostcoProsupportBinding>inflateInternal(inflater, R.layout.item_costco_prosupport, null, false, component);
  }

  /**
   * Wraps a card view that is already inflated instead of making a new one.
   */
  public static ItemCostcoProsupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCostcoProsupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from item_costco_prosupport.
    return (ItemCostcoProsupportBinding)ViewDataBinding.bind(component, view, R.layout.item_costco_prosupport);
  }
}
