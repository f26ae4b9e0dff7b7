/*
 * Base type for the most-blocked-threat detail screen. It holds five final view fields, each set
 * once by the constructor, plus inflate and bind factories that all point at the same layout
 * resource and the default binding component. There are no included layouts, so every field is a
 * plain view.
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
 * Views of activity_most_block_threat_detail.
 */
public abstract class ActivityMostBlockThreatDetailBinding extends ViewDataBinding {
  /**
   * This is one of two RecyclerViews here. Nothing in this type sets an adapter or layout manager
   * on either, so the caller has to.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView blockedThreatRv;

  @NonNull
  public final android.widget.LinearLayout mostBlockThreatParent;

  @NonNull
  public final android.widget.TextView netgearLogo;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final android.view.View nighthawkBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView shieldedDeviceList;

  /**
   * The subclass must pass the views in this parameter order, since each argument is assigned to
   * the field in the same position.
   */
  protected ActivityMostBlockThreatDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView blockedThreatRv, android.widget.LinearLayout mostBlockThreatParent, android.widget.TextView netgearLogo, android.view.View nighthawkBack, androidx.recyclerview.widget.RecyclerView shieldedDeviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockedThreatRv = blockedThreatRv;
    this.mostBlockThreatParent = mostBlockThreatParent;
    this.netgearLogo = netgearLogo;
    this.nighthawkBack = nighthawkBack;
    this.shieldedDeviceList = shieldedDeviceList;
  }

  @NonNull
  public static ActivityMostBlockThreatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityMostBlockThreatDetailBinding>inflateInternal(inflater, R.layout.activity_most_block_threat_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMostBlockThreatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and gets no container layout
    // parameters.
    return ViewDataBinding.<ActivityMostBlockThreatDetailBinding>inflateInternal(inflater, R.layout.activity_most_block_threat_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMostBlockThreatDetailBinding bind(@NonNull View view) {
    // Casts the binding found for an existing view of this layout.
    return (ActivityMostBlockThreatDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_most_block_threat_detail);
  }
}
