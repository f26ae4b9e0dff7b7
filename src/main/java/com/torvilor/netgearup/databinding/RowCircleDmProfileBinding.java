/*
 * Declares typed handles for row_circle_dm_profile: eight views and proficPic, the binding of a
 * layout included in the row. Callers get an instance either by inflating the layout resource,
 * which creates the views and binding at once, or by calling bind on a tree already inflated. Both
 * paths use the default binding component. The concrete subclass finds every handle and passes
 * them to the protected constructor, and because the fields are final they refer to the same
 * objects from then on.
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
 * Views of row_circle_dm_profile.
 */
public abstract class RowCircleDmProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View behindViews;

  @NonNull
  public final android.widget.TextView deviceCount;

  @NonNull
  public final android.widget.ImageView ivPaused;

  @NonNull
  public final android.widget.LinearLayout llContainer;

  @NonNull
  public final android.widget.LinearLayout llProfilePic;

  /**
   * Holds a nested binding rather than a view; the included layout's views are reached through it,
   * and the subclass rebinds it along with this row.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleProfileLayoutBinding proficPic;

  @NonNull
  public final android.widget.Button profileButton;

  @NonNull
  public final android.widget.TextView profileName;

  @NonNull
  public final android.view.View profileSeparator;

  /**
   * Saves the nine handles found by the subclass; the local field count is forwarded to
   * ViewDataBinding, which sizes its observed-field table from it.
   */
  protected RowCircleDmProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View behindViews, android.widget.TextView deviceCount, android.widget.ImageView ivPaused, android.widget.LinearLayout llContainer, android.widget.LinearLayout llProfilePic, com.torvilor.netgearup.databinding.CircleProfileLayoutBinding proficPic, android.widget.Button profileButton, android.widget.TextView profileName, android.view.View profileSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.behindViews = behindViews;
    this.deviceCount = deviceCount;
    this.ivPaused = ivPaused;
    this.llContainer = llContainer;
    this.llProfilePic = llProfilePic;
    this.proficPic = proficPic;
    this.profileButton = profileButton;
    this.profileName = profileName;
    this.profileSeparator = profileSeparator;
  }

  /**
   * If attachToRoot is false, root only lends layout parameters and the row is returned detached;
   * if true, the row is added to root.
   */
  @NonNull
  public static RowCircleDmProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RowCircleDmProfileBinding>inflateInternal(inflater, R.layout.row_circle_dm_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied to the root.
   */
  @NonNull
  public static RowCircleDmProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RowCircleDmProfileBinding>inflateInternal(inflater, R.layout.row_circle_dm_profile, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding kept on a view tree from row_circle_dm_profile; the cast holds only for
   * views inflated from that layout.
   */
  public static RowCircleDmProfileBinding bind(@NonNull View view) {
    return (RowCircleDmProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_circle_dm_profile);
  }
}
