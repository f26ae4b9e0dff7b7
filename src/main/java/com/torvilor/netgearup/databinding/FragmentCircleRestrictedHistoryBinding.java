/*
 * Gives the restricted history screen typed access to a header LinearLayout, a RecyclerView, a
 * SwipeRefreshLayout and a TextView, with no variables. The protected constructor stores each in a
 * public final field. The static inflate and bind methods create instances through ViewDataBinding
 * with the default binding component.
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
 * Views of fragment_circle_restricted_history.
 */
public abstract class FragmentCircleRestrictedHistoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llHeaderStripe;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.TextView tvNoData;

  /**
   * The four parameters have distinct, unrelated view types, so an argument in the wrong position
   * fails to compile.
   */
  protected FragmentCircleRestrictedHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llHeaderStripe, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, android.widget.TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeaderStripe = llHeaderStripe;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentCircleRestrictedHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, adding the view is left to the caller.
    return ViewDataBinding.<FragmentCircleRestrictedHistoryBinding>inflateInternal(inflater, R.layout.fragment_circle_restricted_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleRestrictedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return ViewDataBinding.<FragmentCircleRestrictedHistoryBinding>inflateInternal(inflater, R.layout.fragment_circle_restricted_history, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleRestrictedHistoryBinding bind(@NonNull View view) {
    // Expects a view already inflated from fragment_circle_restricted_history.
    return (FragmentCircleRestrictedHistoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_restricted_history);
  }
}
