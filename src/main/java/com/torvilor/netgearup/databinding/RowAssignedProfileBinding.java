/*
 * Gives typed access to the seven views of row_assigned_profile and the static methods that
 * produce this binding. inflate creates the view tree from the layout resource together with its
 * binding, and bind attaches to a tree that already exists. Both rely on the default binding
 * component. A concrete subclass supplies the found views through the protected constructor, and
 * each field is final once set.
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
 * Views of row_assigned_profile.
 */
public abstract class RowAssignedProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.view.View divider1;

  @NonNull
  public final android.view.View homeDivider;

  @NonNull
  public final android.widget.ImageView ivTick;

  @NonNull
  public final android.widget.ImageView profileImageItem;

  @NonNull
  public final android.widget.TextView tvProfileName;

  @NonNull
  public final android.widget.TextView tvProfilePic;

  /**
   * Copies in the views the subclass found; the local field count is handed to ViewDataBinding,
   * which uses it to size its list of observed fields.
   */
  protected RowAssignedProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View divider, android.view.View divider1, android.view.View homeDivider, android.widget.ImageView ivTick, android.widget.ImageView profileImageItem, android.widget.TextView tvProfileName, android.widget.TextView tvProfilePic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider1 = divider1;
    this.homeDivider = homeDivider;
    this.ivTick = ivTick;
    this.profileImageItem = profileImageItem;
    this.tvProfileName = tvProfileName;
    this.tvProfilePic = tvProfilePic;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the inflated row is
   * returned unattached.
   */
  @NonNull
  public static RowAssignedProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RowAssignedProfileBinding>inflateInternal(inflater, R.layout.row_assigned_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view receives no parent layout parameters.
   */
  @NonNull
  public static RowAssignedProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RowAssignedProfileBinding>inflateInternal(inflater, R.layout.row_assigned_profile, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for a view already inflated from row_assigned_profile; the cast is
   * correct only for views from that layout.
   */
  public static RowAssignedProfileBinding bind(@NonNull View view) {
    return (RowAssignedProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_assigned_profile);
  }
}
