/*
 * Holds the one typed view handle of fragment_circle_time_list_categories, a RecyclerView, and
 * static factories that inflate the layout or bind an existing view. Each factory passes the
 * default binding component and returns the concrete subclass with listView already assigned.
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
 * Views of fragment_circle_time_list_categories.
 */
public abstract class FragmentCircleTimeListCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;

  /**
   * listView comes from slot 1 of the subclass's bindings array, and _localFieldCount is 0 there.
   */
  protected FragmentCircleTimeListCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @NonNull
  public static FragmentCircleTimeListCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout params.
    return ViewDataBinding.<FragmentCircleTimeListCategoriesBinding>inflateInternal(inflater, R.layout.fragment_circle_time_list_categories, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleTimeListCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCircleTimeListCategoriesBinding>inflateInternal(inflater, R.layout.fragment_circle_time_list_categories, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this on a view inflated from this layout, not on an arbitrary view.
   */
  public static FragmentCircleTimeListCategoriesBinding bind(@NonNull View view) {
    return (FragmentCircleTimeListCategoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_time_list_categories);
  }
}
