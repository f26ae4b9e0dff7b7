/*
 * Base type for the permission screen. It holds two buttons, an included header binding, a
 * ViewPager, a TabLayout and two text views as final fields, each set once by the constructor. Its
 * inflate and bind factories all use the same layout resource and the default binding component.
 * Nothing here connects the tab layout to the pager or fills either, so callers do both through
 * these fields.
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
 * Views of activity_permission_updated.
 */
public abstract class ActivityPermissionUpdatedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnPrimary;

  @NonNull
  public final android.widget.Button btnSecondary;

  /**
   * This is the binding of the included app header, not a view; its own views are reached through
   * it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding permissionHeader;

  /**
   * A plain ViewPager with no adapter set by this type.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager permissionViewPager;

  /**
   * A Material TabLayout; it shows no tabs until the caller adds them or links it to the pager.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.TextView tvBody;

  @NonNull
  public final android.widget.TextView tvHeader;

  /**
   * The subclass must pass arguments in this parameter order, since each is assigned to the field
   * in the same position.
   */
  protected ActivityPermissionUpdatedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnPrimary, android.widget.Button btnSecondary, com.torvilor.netgearup.databinding.CommonAppHeaderBinding permissionHeader, androidx.viewpager.widget.ViewPager permissionViewPager, com.google.android.material.tabs.TabLayout tabLayout, android.widget.TextView tvBody, android.widget.TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.permissionHeader = permissionHeader;
    this.permissionViewPager = permissionViewPager;
    this.tabLayout = tabLayout;
    this.tvBody = tvBody;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ActivityPermissionUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityPermissionUpdatedBinding>inflateInternal(inflater, R.layout.activity_permission_updated, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermissionUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters.
    return ViewDataBinding.<ActivityPermissionUpdatedBinding>inflateInternal(inflater, R.layout.activity_permission_updated, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPermissionUpdatedBinding bind(@NonNull View view) {
    // Casts the binding found for an existing view of this layout.
    return (ActivityPermissionUpdatedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_permission_updated);
  }
}
