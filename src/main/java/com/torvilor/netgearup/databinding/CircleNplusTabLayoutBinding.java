/*
 * Holds the typed reference to the tab view of circle_nplus_tab_layout and creates the binding in
 * one of two ways: by inflating the layout, or by attaching to a view tree that is already
 * inflated. All three factories pass the layout id and the default binding component to
 * ViewDataBinding, whose result has its constructor fill the field.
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
 * Views of circle_nplus_tab_layout.
 */
public abstract class CircleNplusTabLayoutBinding extends ViewDataBinding {
  /**
   * Final and set once from the view with id tab_layout, so it always refers to the same TabLayout
   * for the life of the binding.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  protected CircleNplusTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static CircleNplusTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CircleNplusTabLayoutBinding>inflateInternal(inflater, R.layout.circle_nplus_tab_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleNplusTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the layout parameters in the XML root are
    // not applied until a caller adds the view to a parent.
    return ViewDataBinding.<CircleNplusTabLayoutBinding>inflateInternal(inflater, R.layout.circle_nplus_tab_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CircleNplusTabLayoutBinding bind(@NonNull View view) {
    return (CircleNplusTabLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.circle_nplus_tab_layout);
  }
}
