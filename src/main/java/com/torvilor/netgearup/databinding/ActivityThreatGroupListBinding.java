/*
 * Gives typed access to the activity_threat_group_list layout: a bottom button, an included header
 * and an included threat list, the last two held as bindings. Its static factories inflate the
 * layout or bind an existing view, and overloads without a component argument forward with
 * DataBindingUtil's default component. The constructor only stores the values a subclass passes
 * in.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
  * Provides direct access to the children views via a binding object.
 */
public abstract class ActivityThreatGroupListBinding extends ViewDataBinding {
  @NonNull
  public final Button bottomCta;

  /**
   * Holds the binding of the included common_app_header layout, not a plain view.
   */
  @NonNull
  public final CommonAppHeaderBinding header;

  /**
   * Holds the binding of the included fragment_threats_blocked_unblocked layout, reached through
   * this object.
   */
  @NonNull
  public final FragmentThreatsBlockedUnblockedBinding threatListLayout;

  /**
   * ActivityThreatGroupListBindingImpl passes 2 here, one local field for each included binding.
   */
  protected ActivityThreatGroupListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bottomCta, CommonAppHeaderBinding header,
      FragmentThreatsBlockedUnblockedBinding threatListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCta = bottomCta;
    this.header = header;
    this.threatListLayout = threatListLayout;
  }

  @NonNull
  public static ActivityThreatGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityThreatGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreatGroupListBinding>inflateInternal(inflater, R.layout.activity_threat_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreatGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityThreatGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must attach the returned view.
    return ViewDataBinding.<ActivityThreatGroupListBinding>inflateInternal(inflater, R.layout.activity_threat_group_list, null, false, component);
  }

  public static ActivityThreatGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityThreatGroupListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is produced, and the cast narrows it to this type.
    return (ActivityThreatGroupListBinding)bind(component, view, R.layout.activity_threat_group_list);
  }
}
