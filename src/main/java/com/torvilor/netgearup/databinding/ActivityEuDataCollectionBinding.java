/*
 * Holds typed references to the views of the activity_eu_data_collection layout, including two
 * nested bindings for included sub-layouts. The static inflate overloads create a new tree from
 * that layout, and the bind overloads attach to a view that already exists. All of them resolve to
 * this type through ViewDataBinding.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Every reference is public and final, set once by the subclass through the constructor, and never
 * reassigned.
 */
public abstract class ActivityEuDataCollectionBinding extends ViewDataBinding {
  /**
   * This field and rootHeaderLayout are bindings of included layouts, not views, so their children
   * are reached through them.
   */
  @NonNull
  public final TermsConditionsBottomSheetBinding bottomSheet;

  @NonNull
  public final TextView euDataAnalytics;

  @NonNull
  public final RelativeLayout euDataCollectHeader;

  @NonNull
  public final ImageView imgAllowToggle;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final CommonAppHeaderBinding rootHeaderLayout;

  @NonNull
  public final RelativeLayout toggleLayout;

  @NonNull
  public final TextView tvAllowCollection;

  @NonNull
  public final TextView tvDataCollectDesc;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final CoordinatorLayout wizardBackground;

  /**
   * _localFieldCount goes to the base class unchanged. The remaining arguments are stored as
   * given, in the same order as the fields.
   */
  protected ActivityEuDataCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TermsConditionsBottomSheetBinding bottomSheet, TextView euDataAnalytics,
      RelativeLayout euDataCollectHeader, ImageView imgAllowToggle, RelativeLayout layoutMain,
      CommonAppHeaderBinding rootHeaderLayout, RelativeLayout toggleLayout,
      TextView tvAllowCollection, TextView tvDataCollectDesc, TextView tvLearnMore, View view1,
      View view2, CoordinatorLayout wizardBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.euDataAnalytics = euDataAnalytics;
    this.euDataCollectHeader = euDataCollectHeader;
    this.imgAllowToggle = imgAllowToggle;
    this.layoutMain = layoutMain;
    this.rootHeaderLayout = rootHeaderLayout;
    this.toggleLayout = toggleLayout;
    this.tvAllowCollection = tvAllowCollection;
    this.tvDataCollectDesc = tvDataCollectDesc;
    this.tvLearnMore = tvLearnMore;
    this.view1 = view1;
    this.view2 = view2;
    this.wizardBackground = wizardBackground;
  }

  @NonNull
  public static ActivityEuDataCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEuDataCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout by its resource id under root. When attachToRoot is true, the new tree
    // is added to root.
    return ViewDataBinding.<ActivityEuDataCollectionBinding>inflateInternal(inflater, R.layout.activity_eu_data_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEuDataCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEuDataCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned binding's root is detached until the caller adds
    // it.
    return ViewDataBinding.<ActivityEuDataCollectionBinding>inflateInternal(inflater, R.layout.activity_eu_data_collection, null, false, component);
  }

  public static ActivityEuDataCollectionBinding bind(@NonNull View view) {
    // The view passed in must be the root of this layout, because the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEuDataCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEuDataCollectionBinding)bind(component, view, R.layout.activity_eu_data_collection);
  }
}
