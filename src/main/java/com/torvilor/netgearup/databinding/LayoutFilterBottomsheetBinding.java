/*
 * Holds final references to the 21 views of the filter bottom sheet layout: separators, sort and
 * filter containers, a RecyclerView, two ImageViews and several TextViews. It also provides static
 * inflate and bind entry points. A subclass fills every field once through the protected
 * constructor, and after that the set of views cannot change. The class itself sets no listeners,
 * text or adapters on any of these views.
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
 * Views of layout_filter_bottomsheet.
 */
public abstract class LayoutFilterBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View extraSpace;

  @NonNull
  public final android.view.View filterBySeparator;

  /**
   * No adapter is attached here, and a RecyclerView shows no rows until one is set.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView filterRecyclerView;

  @NonNull
  public final android.widget.ImageView iconFilterShowOnly;

  @NonNull
  public final android.widget.ImageView iconSortShowOnly;

  @NonNull
  public final android.widget.LinearLayout llBottomSheetLayout;

  @NonNull
  public final android.widget.LinearLayout llFilterRecParent;

  /**
   * Typed as RelativeLayout, so the view in the layout must be a RelativeLayout or a subclass of
   * it for the cast to succeed.
   */
  @NonNull
  public final android.widget.RelativeLayout llPickLayout;

  /**
   * Also a RelativeLayout, while llSortParent below is a LinearLayout, so each must be used
   * through its own type.
   */
  @NonNull
  public final android.widget.RelativeLayout llSortLayout;

  @NonNull
  public final android.widget.LinearLayout llSortParent;

  @NonNull
  public final android.widget.RelativeLayout rlFilterLayout;

  @NonNull
  public final android.view.View sortBySeparator;

  /**
   * sortTypeAZ, sortTypeStatus and sortTypeZA are plain TextViews, and this class keeps no record
   * of which one is selected.
   */
  @NonNull
  public final android.widget.TextView sortTypeAZ;

  @NonNull
  public final android.widget.TextView sortTypeStatus;

  @NonNull
  public final android.widget.TextView sortTypeZA;

  @NonNull
  public final android.widget.TextView tvCrossIcon;

  @NonNull
  public final android.widget.TextView tvDone;

  @NonNull
  public final android.widget.TextView tvFilterBy;

  /**
   * The name is kept as spelled, and any code that reads this field must use the same spelling.
   */
  @NonNull
  public final android.widget.TextView tvListOptons;

  @NonNull
  public final android.widget.TextView tvReset;

  @NonNull
  public final android.widget.TextView tvSortBy;

  /**
   * The parameters are in alphabetical order by field name, and a subclass must pass the views in
   * exactly that order. Many share a type (eleven TextViews, three plain Views), so a swap would
   * still compile and would only show up as wrong views at run time.
   */
  protected LayoutFilterBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View extraSpace, android.view.View filterBySeparator, androidx.recyclerview.widget.RecyclerView filterRecyclerView, android.widget.ImageView iconFilterShowOnly, android.widget.ImageView iconSortShowOnly, android.widget.LinearLayout llBottomSheetLayout, android.widget.LinearLayout llFilterRecParent, android.widget.RelativeLayout llPickLayout, android.widget.RelativeLayout llSortLayout, android.widget.LinearLayout llSortParent, android.widget.RelativeLayout rlFilterLayout, android.view.View sortBySeparator, android.widget.TextView sortTypeAZ, android.widget.TextView sortTypeStatus, android.widget.TextView sortTypeZA, android.widget.TextView tvCrossIcon, android.widget.TextView tvDone, android.widget.TextView tvFilterBy, android.widget.TextView tvListOptons, android.widget.TextView tvReset, android.widget.TextView tvSortBy) {
    // _localFieldCount is handed to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.extraSpace = extraSpace;
    this.filterBySeparator = filterBySeparator;
    this.filterRecyclerView = filterRecyclerView;
    this.iconFilterShowOnly = iconFilterShowOnly;
    this.iconSortShowOnly = iconSortShowOnly;
    this.llBottomSheetLayout = llBottomSheetLayout;
    this.llFilterRecParent = llFilterRecParent;
    this.llPickLayout = llPickLayout;
    this.llSortLayout = llSortLayout;
    this.llSortParent = llSortParent;
    this.rlFilterLayout = rlFilterLayout;
    this.sortBySeparator = sortBySeparator;
    this.sortTypeAZ = sortTypeAZ;
    this.sortTypeStatus = sortTypeStatus;
    this.sortTypeZA = sortTypeZA;
    this.tvCrossIcon = tvCrossIcon;
    this.tvDone = tvDone;
    this.tvFilterBy = tvFilterBy;
    this.tvListOptons = tvListOptons;
    this.tvReset = tvReset;
    this.tvSortBy = tvSortBy;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters; when it is true, the sheet's
   * views are also added to root.
   */
  @NonNull
  public static LayoutFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutFilterBottomsheetBinding>inflateInternal(inflater, R.layout.layout_filter_bottomsheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the top view's layout attributes stay unresolved until the caller
    // adds it to a container.
    return ViewDataBinding.<LayoutFilterBottomsheetBinding>inflateInternal(inflater, R.layout.layout_filter_bottomsheet, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutFilterBottomsheetBinding bind(@NonNull View view) {
    // Binds to an already-inflated hierarchy without inflating again, choosing the binding type by
    // the layout id.
    return (LayoutFilterBottomsheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_filter_bottomsheet);
  }
}
