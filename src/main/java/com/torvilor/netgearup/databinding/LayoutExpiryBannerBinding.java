/*
 * Declares the two views of the expiry banner layout, a RelativeLayout and a TextView, and the
 * static calls that produce them. inflate builds a fresh hierarchy and bind wraps an existing one;
 * both go through the default binding component and return the layout's concrete binding.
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
 * Views of layout_expiry_banner.
 */
public abstract class LayoutExpiryBannerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlExpiryBanner;

  @NonNull
  public final android.widget.TextView tvCircleExpiry;

  /**
   * The fields are final and assigned only here, so each binding keeps the same two views for its
   * whole life.
   */
  protected LayoutExpiryBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlExpiryBanner, android.widget.TextView tvCircleExpiry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlExpiryBanner = rlExpiryBanner;
    this.tvCircleExpiry = tvCircleExpiry;
  }

  /**
   * When attachToRoot is true, the new views are added to root; when it is false, root only lends
   * layout parameters.
   */
  @NonNull
  public static LayoutExpiryBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutExpiryBannerBinding>inflateInternal(inflater, R.layout.layout_expiry_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutExpiryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the top view's layout attributes are not applied until it is added
    // to a container.
    return ViewDataBinding.<LayoutExpiryBannerBinding>inflateInternal(inflater, R.layout.layout_expiry_banner, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutExpiryBannerBinding bind(@NonNull View view) {
    // Does not inflate; it reads the views out of the given hierarchy, and the layout id picks the
    // binding type returned.
    return (LayoutExpiryBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_expiry_banner);
  }
}
