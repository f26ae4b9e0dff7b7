/*
 * Offers only the static ways to get a binding for a list-item layout that exposes no view
 * references and no variables, so the binding is mainly a handle on the root view. inflate creates
 * the view tree, with or without a parent, and bind wraps an already inflated view. Both go
 * through the default DataBindingComponent.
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
 * Views of item_netgear_plus_learn_more_list_item.
 */
public abstract class ItemNetgearPlusLearnMoreListItemBinding extends ViewDataBinding {
  /**
   * Only forwards to the base; _localFieldCount is the number of observables the subclass tracks.
   */
  protected ItemNetgearPlusLearnMoreListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemNetgearPlusLearnMoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemNetgearPlusLearnMoreListItemBinding>inflateInternal(inflater, R.layout.item_netgear_plus_learn_more_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetgearPlusLearnMoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemNetgearPlusLearnMoreListItemBinding>inflateInternal(inflater, R.layout.item_netgear_plus_learn_more_list_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNetgearPlusLearnMoreListItemBinding bind(@NonNull View view) {
    return (ItemNetgearPlusLearnMoreListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_netgear_plus_learn_more_list_item);
  }
}
