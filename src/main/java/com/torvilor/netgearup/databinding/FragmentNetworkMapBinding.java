/*
 * Declares the web view, the swipe-refresh container and the single view-model variable of the
 * network map layout, with static helpers that inflate the layout or attach to an inflated root. A
 * concrete subclass supplies setViewModel, which stores into mViewModel; getViewModel reads that
 * field back.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views and variables of fragment_network_map.
 */
public abstract class FragmentNetworkMapBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView networkMapWebview;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Marked bindable so setters can announce changes through notifyPropertyChanged; it stays null
   * until a view model is set.
   */
  @Bindable
  protected com.torvilor.nhora.dashboard.topology.NetworkMapViewModel mViewModel;

  /**
   * The views arrive already found in the inflated layout and are kept in final fields.
   */
  protected FragmentNetworkMapBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView networkMapWebview, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkMapWebview = networkMapWebview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.dashboard.topology.NetworkMapViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.dashboard.topology.NetworkMapViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component; root supplies the layout parameters and, when
   * attachToRoot is true, also receives the view.
   */
  @NonNull
  public static FragmentNetworkMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentNetworkMapBinding>inflateInternal(inflater, R.layout.fragment_network_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the caller must place the
   * returned root view.
   */
  @NonNull
  public static FragmentNetworkMapBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentNetworkMapBinding>inflateInternal(inflater, R.layout.fragment_network_map, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout; the generic binding found for it is cast to this
   * type.
   */
  public static FragmentNetworkMapBinding bind(@NonNull View view) {
    return (FragmentNetworkMapBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_network_map);
  }
}
