/*
 * Exposes the views of the visited-history layout as final fields: a header row, a RecyclerView, a
 * swipe-to-refresh container and a no-data label. The inflate overloads create the tree from
 * fragment_circle_visited_history and return its binding. bind wraps a view that is already
 * inflated.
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
 * Views of fragment_circle_visited_history.
 */
public abstract class FragmentCircleVisitedHistoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llHeaderStripe;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.TextView tvNoData;

  /**
   * The parameters follow alphabetical field order, not the order of the views in the layout. The
   * subclass reorders the array slots to fit.
   */
  protected FragmentCircleVisitedHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llHeaderStripe, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, android.widget.TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeaderStripe = llHeaderStripe;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentCircleVisitedHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params. When it is true, the tree is
    // also added to root.
    return ViewDataBinding.<FragmentCircleVisitedHistoryBinding>inflateInternal(inflater, R.layout.fragment_circle_visited_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleVisitedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentCircleVisitedHistoryBinding>inflateInternal(inflater, R.layout.fragment_circle_visited_history, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleVisitedHistoryBinding bind(@NonNull View view) {
    // Casts to this type, so the view must come from fragment_circle_visited_history.
    return (FragmentCircleVisitedHistoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_visited_history);
  }
}
