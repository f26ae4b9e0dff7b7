/*
 * Holds typed handles to the TabLayout and ViewPager of fragment_circle_url_manager_layout, plus
 * static factories that inflate or bind that layout through ViewDataBinding with the default
 * binding component. The returned object is a concrete subclass that fills both fields from the
 * inflated tree.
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
 * Views of fragment_circle_url_manager_layout.
 */
public abstract class FragmentCircleUrlManagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager pager;

  /**
   * Both fields are final and set once here from the arguments, so the same tab and pager
   * instances stay with this binding for its whole lifetime.
   */
  protected FragmentCircleUrlManagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @NonNull
  public static FragmentCircleUrlManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCircleUrlManagerLayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_url_manager_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleUrlManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentCircleUrlManagerLayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_url_manager_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleUrlManagerLayoutBinding bind(@NonNull View view) {
    // Takes a view already inflated from this layout and returns its binding.
    return (FragmentCircleUrlManagerLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_url_manager_layout);
  }
}
