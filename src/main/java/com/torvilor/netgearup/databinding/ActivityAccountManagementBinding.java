/*
 * Exposes the three views of activity_account_management as final typed fields, filled once by the
 * protected constructor. It offers inflate to build a new layout and bind to wrap an existing
 * tree, and both paths use the default DataBindingComponent.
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
 * Views of activity_account_management.
 */
public abstract class ActivityAccountManagementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView listAccountMgmt;

  @NonNull
  public final android.widget.RelativeLayout securityScreen;

  /**
   * A binding for the included header, not a view; the header's views are reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding topHeader;

  /**
   * Stores each argument as given, and passes _localFieldCount on to the base class for its
   * observer tracking.
   */
  protected ActivityAccountManagementBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ListView listAccountMgmt, android.widget.RelativeLayout securityScreen, com.torvilor.netgearup.databinding.CommonAppHeaderBinding topHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listAccountMgmt = listAccountMgmt;
    this.securityScreen = securityScreen;
    this.topHeader = topHeader;
  }

  @NonNull
  public static ActivityAccountManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityAccountManagementBinding>inflateInternal(inflater, R.layout.activity_account_management, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned tree is detached.
    return ViewDataBinding.<ActivityAccountManagementBinding>inflateInternal(inflater, R.layout.activity_account_management, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAccountManagementBinding bind(@NonNull View view) {
    // The cast assumes the view's tree was inflated from activity_account_management.
    return (ActivityAccountManagementBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_account_management);
  }
}
