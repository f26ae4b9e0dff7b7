/*
 * Holds the two views of the network pause banner layout, a TextView and a RelativeLayout. It
 * offers inflate to create new views and bind to wrap existing ones, both through the default
 * binding component. Both fields are final and set once in the protected constructor.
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
 * Views of layout_network_pause_banner.
 */
public abstract class LayoutNetworkPauseBannerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ivAllProfiles;

  @NonNull
  public final android.widget.RelativeLayout rlAllProfilePaused;

  /**
   * The TextView comes before the RelativeLayout; the distinct types mean a swapped call fails to
   * compile.
   */
  protected LayoutNetworkPauseBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivAllProfiles, android.widget.RelativeLayout rlAllProfilePaused) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAllProfiles = ivAllProfiles;
    this.rlAllProfilePaused = rlAllProfilePaused;
  }

  @NonNull
  public static LayoutNetworkPauseBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the banner is added to root; when it is false, root only lends
    // layout parameters.
    return ViewDataBinding.<LayoutNetworkPauseBannerBinding>inflateInternal(inflater, R.layout.layout_network_pause_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNetworkPauseBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the top view's layout attributes wait until the caller attaches it
    // somewhere.
    return ViewDataBinding.<LayoutNetworkPauseBannerBinding>inflateInternal(inflater, R.layout.layout_network_pause_banner, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutNetworkPauseBannerBinding bind(@NonNull View view) {
    // Reads the views out of the given hierarchy rather than inflating, and the layout id picks
    // the binding type.
    return (LayoutNetworkPauseBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_network_pause_banner);
  }
}
