/*
 * Exposes the views of the restricted-URL list layout, a RecyclerView and a no-data TextView, as
 * final fields that the generated subclass fills once. The inflate overloads create a fresh tree
 * from that layout resource and return its binding. bind attaches a binding to a view that is
 * already inflated.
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
 * Views of fragment_circle_url_manager_restricted_url.
 */
public abstract class FragmentCircleUrlManagerRestrictedUrlBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvNoData;

  /**
   * Called only from the generated subclass, which passes the views it located through mapBindings
   * together with a field count of 0.
   */
  protected FragmentCircleUrlManagerRestrictedUrlBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentCircleUrlManagerRestrictedUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is true, the tree is added to root. Otherwise root only supplies layout
    // params for the new root view.
    return ViewDataBinding.<FragmentCircleUrlManagerRestrictedUrlBinding>inflateInternal(inflater, R.layout.fragment_circle_url_manager_restricted_url, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleUrlManagerRestrictedUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must add binding.getRoot() to a
    // container.
    return ViewDataBinding.<FragmentCircleUrlManagerRestrictedUrlBinding>inflateInternal(inflater, R.layout.fragment_circle_url_manager_restricted_url, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleUrlManagerRestrictedUrlBinding bind(@NonNull View view) {
    // The view must come from the restricted-URL layout, because the result is cast to this
    // binding type.
    return (FragmentCircleUrlManagerRestrictedUrlBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_url_manager_restricted_url);
  }
}
