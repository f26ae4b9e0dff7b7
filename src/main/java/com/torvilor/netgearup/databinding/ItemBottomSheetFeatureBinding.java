/*
 * Holds direct references to the two text views of the item_bottom_sheet_feature layout and offers
 * static inflate and bind entry points. Every overload funnels into
 * ViewDataBinding.inflateInternal or bind with that layout id, using DataBindingUtil's default
 * component when none is given.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class ItemBottomSheetFeatureBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView costcoBtDescription;

  @NonNull
  public final AppCompatTextView costcoBtTitle;

  /**
   * Both views are final and set once here; _localFieldCount is passed on to ViewDataBinding
   * unchanged.
   */
  protected ItemBottomSheetFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView costcoBtDescription, AppCompatTextView costcoBtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.costcoBtDescription = costcoBtDescription;
    this.costcoBtTitle = costcoBtTitle;
  }

  @NonNull
  public static ItemBottomSheetFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root or only uses root for its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomSheetFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomSheetFeatureBinding>inflateInternal(inflater, R.layout.item_bottom_sheet_feature, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomSheetFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomSheetFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBottomSheetFeatureBinding>inflateInternal(inflater, R.layout.item_bottom_sheet_feature, null, false, component);
  }

  /**
   * Binds a view that is already inflated against the item_bottom_sheet_feature layout id, using
   * the default component.
   */
  public static ItemBottomSheetFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomSheetFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBottomSheetFeatureBinding)bind(component, view, R.layout.item_bottom_sheet_feature);
  }
}
