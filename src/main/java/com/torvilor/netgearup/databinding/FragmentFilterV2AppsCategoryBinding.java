/*
 * Exposes the single RecyclerView of the fragment_filter_v2_apps_category layout through a binding
 * object. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * the overloads without a component pass DataBindingUtil's default. bind attaches to a view that
 * is already inflated.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

public abstract class FragmentFilterV2AppsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewView;

  /**
   * The view is handed in by a concrete subclass after the layout is inflated. The field is final
   * and marked non-null.
   */
  protected FragmentFilterV2AppsCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewView = recyclerViewView;
  }

  @NonNull
  public static FragmentFilterV2AppsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterV2AppsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is also added to root. Otherwise root, if not
    // null, only supplies layout parameters.
    return ViewDataBinding.<FragmentFilterV2AppsCategoryBinding>inflateInternal(inflater, R.layout.fragment_filter_v2_apps_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterV2AppsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterV2AppsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // view goes.
    return ViewDataBinding.<FragmentFilterV2AppsCategoryBinding>inflateInternal(inflater, R.layout.fragment_filter_v2_apps_category, null, false, component);
  }

  public static FragmentFilterV2AppsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterV2AppsCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the base helper knows which binding to build for the view, and
    // casts its ViewDataBinding result to this type.
    return (FragmentFilterV2AppsCategoryBinding)bind(component, view, R.layout.fragment_filter_v2_apps_category);
  }
}
