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
  protected RowAssignedProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RowAssignedProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RowAssignedProfileBinding>inflateInternal(inflater, R.layout.row_assigned_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowAssignedProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RowAssignedProfileBinding>inflateInternal(inflater, R.layout.row_assigned_profile, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowAssignedProfileBinding bind(@NonNull View view) {
    return (RowAssignedProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_assigned_profile);
  }
}
