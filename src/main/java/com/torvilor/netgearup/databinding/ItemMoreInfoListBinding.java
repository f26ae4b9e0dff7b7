/*
 * Holds a dot view for one item_more_info_list row and a bindable text value, which a subclass
 * turns into styled text. Callers either inflate the layout or bind an existing view, and both
 * routes go through ViewDataBinding with the same layout id. They use the default
 * DataBindingComponent unless one is given.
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

public abstract class ItemMoreInfoListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dotView;

  /**
   * Written only by the subclass's setMoreInfoText. Marked bindable so that setter's change notice
   * reaches observers of this property.
   */
  @Bindable
  protected String mMoreInfoText;

  protected ItemMoreInfoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dotView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotView = dotView;
  }

  /**
   * The implementation must store the text and schedule a rebind; the getter below only returns
   * the stored value.
   */
  public abstract void setMoreInfoText(@Nullable String MoreInfoText);

  /**
   * Returns the raw text as set, before any HTML parsing; null until a value is set.
   */
  @Nullable
  public String getMoreInfoText() {
    return mMoreInfoText;
  }

  /**
   * attachToRoot decides whether the row is added to root or only takes its layout parameters.
   */
  @NonNull
  public static ItemMoreInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemMoreInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMoreInfoListBinding>inflateInternal(inflater, R.layout.item_more_info_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMoreInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemMoreInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMoreInfoListBinding>inflateInternal(inflater, R.layout.item_more_info_list, null, false, component);
  }

  public static ItemMoreInfoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMoreInfoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_more_info_list.
    return (ItemMoreInfoListBinding)ViewDataBinding.bind(component, view, R.layout.item_more_info_list);
  }
}
