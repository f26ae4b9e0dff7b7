/*
 * Provides typed access to row_filter_item_profile: a container, a name label, and proficPic, the
 * binding of an included layout. inflate creates the tree and the binding from the layout
 * resource, and bind reuses an existing tree. Both use the default binding component, and a
 * concrete subclass fills the three final fields through the protected constructor.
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
 * Views of row_filter_item_profile.
 */
public abstract class RowFilterItemProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llContainer;

  /**
   * A nested binding object, not a view; the included layout's views are reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleProfileLayoutBinding proficPic;

  @NonNull
  public final android.widget.TextView profileName;

  /**
   * Stores the container, the nested binding and the label found by the subclass; the local field
   * count is passed up to size the observed-field table.
   */
  protected RowFilterItemProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llContainer, com.torvilor.netgearup.databinding.CircleProfileLayoutBinding proficPic, android.widget.TextView profileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.proficPic = proficPic;
    this.profileName = profileName;
  }

  @NonNull
  public static RowFilterItemProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters and the row is returned
    // unattached.
    return ViewDataBinding.<RowFilterItemProfileBinding>inflateInternal(inflater, R.layout.row_filter_item_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowFilterItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters reach the root.
    return ViewDataBinding.<RowFilterItemProfileBinding>inflateInternal(inflater, R.layout.row_filter_item_profile, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowFilterItemProfileBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from row_filter_item_profile.
    return (RowFilterItemProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_filter_item_profile);
  }
}
