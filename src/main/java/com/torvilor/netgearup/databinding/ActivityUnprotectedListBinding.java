/*
 * Exposes the views of activity_unprotected_list as typed fields: two included layouts held as
 * bindings, a text view and a platform ViewPager. Static factories inflate the layout through the
 * default binding component or wrap a view that was already inflated from it. The constructor only
 * stores the references it receives, so locating the views is left to the caller.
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
 * Views of activity_unprotected_list.
 */
public abstract class ActivityUnprotectedListBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included circle_profile_tab_layout layout, not a view.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding includeTabLayout;

  /**
   * Holds the binding of the included common header, so its views are reached through this field.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding securityHeader;

  @NonNull
  public final android.widget.TextView tvDeviceCount;

  /**
   * A platform androidx ViewPager, unlike the CustomViewPager used by activity_shielded_threat.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  protected ActivityUnprotectedListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding includeTabLayout, com.torvilor.netgearup.databinding.CommonAppHeaderBinding securityHeader, android.widget.TextView tvDeviceCount, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTabLayout = includeTabLayout;
    this.securityHeader = securityHeader;
    this.tvDeviceCount = tvDeviceCount;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityUnprotectedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent is used for layout parameters, and the root view is attached only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityUnprotectedListBinding>inflateInternal(inflater, R.layout.activity_unprotected_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUnprotectedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the binding without attaching it to anything.
    return ViewDataBinding.<ActivityUnprotectedListBinding>inflateInternal(inflater, R.layout.activity_unprotected_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUnprotectedListBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_unprotected_list, because the result is cast to this
    // type.
    return (ActivityUnprotectedListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_unprotected_list);
  }
}
