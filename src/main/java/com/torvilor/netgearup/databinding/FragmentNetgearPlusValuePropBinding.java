/*
 * Holds the views of fragment_netgear_plus_value_prop: a close image, a title, a RecyclerView, a
 * primary button and a remind-later text view. There are no bindable variables, so callers attach
 * behaviour and data directly to these fields. The static methods inflate the layout or bind an
 * existing view with the default binding component.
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
 * Views of fragment_netgear_plus_value_prop.
 */
public abstract class FragmentNetgearPlusValuePropBinding extends ViewDataBinding {
  /**
   * Image view that callers can give a click listener.
   */
  @NonNull
  public final android.widget.ImageView ivValuePropClose;

  @NonNull
  public final android.widget.TextView tvValuePropTitle;

  /**
   * A RecyclerView that needs an adapter and a layout manager from the caller before it shows
   * anything.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvValuePropFeatures;

  @NonNull
  public final android.widget.Button btnValuePropPrimary;

  @NonNull
  public final android.widget.TextView tvValuePropRemindLater;

  /**
   * Each view argument is stored unchanged in its matching final field; _localFieldCount passes
   * through to the base class.
   */
  protected FragmentNetgearPlusValuePropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivValuePropClose, android.widget.TextView tvValuePropTitle,
      androidx.recyclerview.widget.RecyclerView rvValuePropFeatures, android.widget.Button btnValuePropPrimary,
      android.widget.TextView tvValuePropRemindLater) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivValuePropClose = ivValuePropClose;
    this.tvValuePropTitle = tvValuePropTitle;
    this.rvValuePropFeatures = rvValuePropFeatures;
    this.btnValuePropPrimary = btnValuePropPrimary;
    this.tvValuePropRemindLater = tvValuePropRemindLater;
  }

  @NonNull
  public static FragmentNetgearPlusValuePropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the view is added to root; root supplies the layout parameters.
    return ViewDataBinding.<FragmentNetgearPlusValuePropBinding>inflateInternal(inflater, R.layout.fragment_netgear_plus_value_prop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNetgearPlusValuePropBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the view detached, with no parent layout parameters applied.
    return ViewDataBinding.<FragmentNetgearPlusValuePropBinding>inflateInternal(inflater, R.layout.fragment_netgear_plus_value_prop, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNetgearPlusValuePropBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return (FragmentNetgearPlusValuePropBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_netgear_plus_value_prop);
  }
}
