/*
 * Gives typed access to the three TabLayout views of circle_profile_tab_layout and creates the
 * binding by inflating that layout or by binding a tree that already exists. Each factory routes
 * through ViewDataBinding with the layout id and the default component, and the instance returned
 * stores the views in these fields.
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
 * Views of circle_profile_tab_layout.
 */
public abstract class CircleProfileTabLayoutBinding extends ViewDataBinding {
  /**
   * Each of the three TabLayout fields comes from its own id in the layout, so they are distinct
   * views and not aliases of one.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabContainer;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabParent;

  /**
   * The argument order must match the bindings slots 1, 2 and 3 used by the implementing
   * constructor; swapping the parameters would silently mix up the tabs.
   */
  protected CircleProfileTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabContainer, com.google.android.material.tabs.TabLayout tabLayout, com.google.android.material.tabs.TabLayout tabParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.tabParent = tabParent;
  }

  @NonNull
  public static CircleProfileTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CircleProfileTabLayoutBinding>inflateInternal(inflater, R.layout.circle_profile_tab_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleProfileTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so XML layout attributes on the root are ignored until the view is placed
    // in a container.
    return ViewDataBinding.<CircleProfileTabLayoutBinding>inflateInternal(inflater, R.layout.circle_profile_tab_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CircleProfileTabLayoutBinding bind(@NonNull View view) {
    return (CircleProfileTabLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.circle_profile_tab_layout);
  }
}
