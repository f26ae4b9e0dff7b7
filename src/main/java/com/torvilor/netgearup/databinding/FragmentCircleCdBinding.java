/*
 * Holds typed references to the views of the fragment_circle_cd layout (a RecyclerView, a
 * SwipeRefreshLayout, a CoordinatorLayout, several container layouts, an ImageView and text views)
 * and offers static helpers that inflate that layout or bind an existing view to it. The class is
 * abstract, and its constructor only stores the views it is handed, so a subclass has to locate
 * them and pass them in. Each helper without a component argument fetches the default
 * DataBindingComponent and delegates to the deprecated variant, which calls the library's
 * inflateInternal or bind with the layout id.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvilor.netgearup.R;

public abstract class FragmentCircleCdBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so the references stay fixed for the
   * binding's life.
   */
  @NonNull
  public final RecyclerView attachDeviceRecyclerView;

  @NonNull
  public final CoordinatorLayout background;

  @NonNull
  public final RelativeLayout backgroundLayoutConnectedDevice;

  @NonNull
  public final SwipeRefreshLayout connectedListSwipeRefreshLayout;

  @NonNull
  public final TextView dataNotFound;

  @NonNull
  public final TextView deviceCount;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final TextView ivCross;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout llMytimeText;

  @NonNull
  public final RelativeLayout llToolTip;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final TextView sortFilterApplied;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvDevTabMytime;

  @NonNull
  public final TextView tvDevTabMytimeDesc;

  @NonNull
  public final TextView tvSortType;

  @NonNull
  public final TextView tvSpcIcon;

  /**
   * Parameters follow the order of the field declarations; since many are TextViews or
   * RelativeLayouts, swapping two same-typed arguments still compiles but wires the wrong view to
   * a field.
   */
  protected FragmentCircleCdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView attachDeviceRecyclerView, CoordinatorLayout background,
      RelativeLayout backgroundLayoutConnectedDevice,
      SwipeRefreshLayout connectedListSwipeRefreshLayout, TextView dataNotFound,
      TextView deviceCount, FrameLayout flFilter, ImageView iconFilter, TextView ivCross,
      LinearLayout llMask, LinearLayout llMytimeText, RelativeLayout llToolTip,
      RelativeLayout rlTopLayout, TextView sortFilterApplied, TextView tvAddDevice,
      TextView tvDevTabMytime, TextView tvDevTabMytimeDesc, TextView tvSortType,
      TextView tvSpcIcon) {
    // _localFieldCount tells the base class how many observable slots to reserve for a subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.attachDeviceRecyclerView = attachDeviceRecyclerView;
    this.background = background;
    this.backgroundLayoutConnectedDevice = backgroundLayoutConnectedDevice;
    this.connectedListSwipeRefreshLayout = connectedListSwipeRefreshLayout;
    this.dataNotFound = dataNotFound;
    this.deviceCount = deviceCount;
    this.flFilter = flFilter;
    this.iconFilter = iconFilter;
    this.ivCross = ivCross;
    this.llMask = llMask;
    this.llMytimeText = llMytimeText;
    this.llToolTip = llToolTip;
    this.rlTopLayout = rlTopLayout;
    this.sortFilterApplied = sortFilterApplied;
    this.tvAddDevice = tvAddDevice;
    this.tvDevTabMytime = tvDevTabMytime;
    this.tvDevTabMytimeDesc = tvDevTabMytimeDesc;
    this.tvSortType = tvSortType;
    this.tvSpcIcon = tvSpcIcon;
  }

  @NonNull
  public static FragmentCircleCdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false only uses root to build its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is recommended not to use this method
   * and use {@link #inflate(LayoutInflater, ViewGroup, boolean)} in turn.
   */
  @Deprecated
  @NonNull
  public static FragmentCircleCdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which layout is inflated, and the generic call types the result as this
    // class.
    return ViewDataBinding.<FragmentCircleCdBinding>inflateInternal(inflater, R.layout.fragment_circle_cd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCircleCdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the inflated root is not added to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is recommended not to use this method
   * and use {@link #inflate(LayoutInflater)} in turn.
   */
  @Deprecated
  @NonNull
  public static FragmentCircleCdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCircleCdBinding>inflateInternal(inflater, R.layout.fragment_circle_cd, null, false, component);
  }

  public static FragmentCircleCdBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * It is recommended not to use this method
   * and use {@link #bind(View)} in turn.
   */
  @Deprecated
  public static FragmentCircleCdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_circle_cd, since the library builds the
    // binding from that layout id.
    return (FragmentCircleCdBinding)bind(component, view, R.layout.fragment_circle_cd);
  }
}
