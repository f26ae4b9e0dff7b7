/*
 * Exposes the views of the unlimited-URL list layout, a RecyclerView and a no-data TextView, as
 * final fields that the generated subclass assigns once. The two inflate overloads build the tree
 * from that layout resource. bind wraps a tree that is already inflated.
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
 * Views of fragment_circle_url_manager_unlimited_url.
 */
public abstract class FragmentCircleUrlManagerUnlimitedUrlBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvNoData;

  /**
   * Only the generated subclass calls this, passing the views it mapped and a field count of 0.
   */
  protected FragmentCircleUrlManagerUnlimitedUrlBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentCircleUrlManagerUnlimitedUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The root view is added to root only when attachToRoot is true. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentCircleUrlManagerUnlimitedUrlBinding>inflateInternal(inflater, R.layout.fragment_circle_url_manager_unlimited_url, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleUrlManagerUnlimitedUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree without parent layout params, so the caller must attach the root
    // view.
    return ViewDataBinding.<FragmentCircleUrlManagerUnlimitedUrlBinding>inflateInternal(inflater, R.layout.fragment_circle_url_manager_unlimited_url, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleUrlManagerUnlimitedUrlBinding bind(@NonNull View view) {
    // The result is cast to this type, so the view must have been inflated from the unlimited-URL
    // layout.
    return (FragmentCircleUrlManagerUnlimitedUrlBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_url_manager_unlimited_url);
  }
}
