/*
 * Exposes typed references to the views of activity_shield_threat_detail: a button, a separator
 * view, two RelativeLayout containers, seven text views and the included header binding. Static
 * inflate overloads create the layout with or without a parent, and bind overloads wrap an
 * existing view. All of them pass this layout id to ViewDataBinding and cast the result. The
 * fields are final and are set once in the protected constructor, which only a subclass can call.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class ActivityShieldThreatDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUnblock;

  /**
   * Typed as a plain View with no narrower class.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout shieldedParent;

  /**
   * Holds the binding of the included header; the header's views are reached through this binding.
   */
  @NonNull
  public final CommonAppHeaderBinding threatDetailHeader;

  @NonNull
  public final RelativeLayout threatTitleParent;

  @NonNull
  public final TextView tvSecurityIcon;

  @NonNull
  public final TextView tvThreatBody;

  @NonNull
  public final TextView tvThreatDevice;

  @NonNull
  public final TextView tvThreatLabel;

  @NonNull
  public final TextView tvThreatLearnMore;

  @NonNull
  public final TextView tvThreatTime;

  @NonNull
  public final TextView tvThreatTitle;

  /**
   * The parameters map one to one onto the fields, and _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ActivityShieldThreatDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnUnblock, View separator, RelativeLayout shieldedParent,
      CommonAppHeaderBinding threatDetailHeader, RelativeLayout threatTitleParent,
      TextView tvSecurityIcon, TextView tvThreatBody, TextView tvThreatDevice,
      TextView tvThreatLabel, TextView tvThreatLearnMore, TextView tvThreatTime,
      TextView tvThreatTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnblock = btnUnblock;
    this.separator = separator;
    this.shieldedParent = shieldedParent;
    this.threatDetailHeader = threatDetailHeader;
    this.threatTitleParent = threatTitleParent;
    this.tvSecurityIcon = tvSecurityIcon;
    this.tvThreatBody = tvThreatBody;
    this.tvThreatDevice = tvThreatDevice;
    this.tvThreatLabel = tvThreatLabel;
    this.tvThreatLearnMore = tvThreatLearnMore;
    this.tvThreatTime = tvThreatTime;
    this.tvThreatTitle = tvThreatTitle;
  }

  @NonNull
  public static ActivityShieldThreatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShieldThreatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case attachToRoot has no parent to add the view to.
    return ViewDataBinding.<ActivityShieldThreatDetailBinding>inflateInternal(inflater, R.layout.activity_shield_threat_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShieldThreatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShieldThreatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is returned detached.
    return ViewDataBinding.<ActivityShieldThreatDetailBinding>inflateInternal(inflater, R.layout.activity_shield_threat_detail, null, false, component);
  }

  public static ActivityShieldThreatDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShieldThreatDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the three-argument ViewDataBinding.bind with this layout id and casts the
    // result to this type.
    return (ActivityShieldThreatDetailBinding)bind(component, view, R.layout.activity_shield_threat_detail);
  }
}
