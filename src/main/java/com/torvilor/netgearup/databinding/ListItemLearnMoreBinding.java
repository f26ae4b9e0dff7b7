/*
 * Abstract binding type for the list_item_learn_more layout; it exposes no view fields or
 * variables of its own. The static inflate and bind methods create or attach a binding through
 * ViewDataBinding with the default DataBindingComponent, then cast the result to this type.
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
 * Views of list_item_learn_more.
 */
public abstract class ListItemLearnMoreBinding extends ViewDataBinding {
  /**
   * Passes the component, the root view and the count of observed local fields straight to
   * ViewDataBinding.
   */
  protected ListItemLearnMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemLearnMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemLearnMoreBinding>inflateInternal(inflater, R.layout.list_item_learn_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ListItemLearnMoreBinding>inflateInternal(inflater, R.layout.list_item_learn_more, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemLearnMoreBinding bind(@NonNull View view) {
    // Expects a root view inflated from list_item_learn_more, since the result is cast to this
    // type.
    return (ListItemLearnMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_learn_more);
  }
}
