/*
 * Exposes the two views of the limited-URL list layout, a RecyclerView and a no-data TextView, as
 * final fields that the generated subclass fills once. Both inflate overloads inflate that layout
 * resource and return its binding. bind wraps a view that was already inflated from the same
 * layout.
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
 * Views of fragment_circle_url_manager_limited_url.
 */
public abstract class FragmentCircleUrlManagerLimitedUrlBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvNoData;

  protected FragmentCircleUrlManagerLimitedUrlBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvNoData) {
    // _localFieldCount is the number of observable fields the subclass tracks. The implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentCircleUrlManagerLimitedUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root is used
    // only to build the layout params of the new root view.
    return ViewDataBinding.<FragmentCircleUrlManagerLimitedUrlBinding>inflateInternal(inflater, R.layout.fragment_circle_url_manager_limited_url, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleUrlManagerLimitedUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no parent-derived layout params, and the caller must add
    // it to a container itself.
    return ViewDataBinding.<FragmentCircleUrlManagerLimitedUrlBinding>inflateInternal(inflater, R.layout.fragment_circle_url_manager_limited_url, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleUrlManagerLimitedUrlBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from this same layout resource.
    return (FragmentCircleUrlManagerLimitedUrlBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_url_manager_limited_url);
  }
}
