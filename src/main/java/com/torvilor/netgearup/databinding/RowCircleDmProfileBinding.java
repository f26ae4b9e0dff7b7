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
  public final android.widget.LinearLayout llContainer;

  @NonNull
  public final android.view.View proficPic;

  protected RowCircleDmProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llContainer, android.view.View proficPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.proficPic = proficPic;
  }

  @NonNull
  public static RowCircleDmProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RowCircleDmProfileBinding>inflateInternal(inflater, R.layout.row_circle_dm_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowCircleDmProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RowCircleDmProfileBinding>inflateInternal(inflater, R.layout.row_circle_dm_profile, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowCircleDmProfileBinding bind(@NonNull View view) {
    return (RowCircleDmProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_circle_dm_profile);
  }
}
