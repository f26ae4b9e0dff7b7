/*
 * Abstract binding type for activity_priority_wifi_band_selection that exposes no view fields. Its
 * static factories either inflate the layout or attach to an existing view, always under the
 * default binding component.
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
 * Views of activity_priority_wifi_band_selection.
 */
public abstract class ActivityPriorityWifiBandSelectionBinding extends ViewDataBinding {
  protected ActivityPriorityWifiBandSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPriorityWifiBandSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated tree, and the
    // caller must add the tree to a parent itself.
    return ViewDataBinding.<ActivityPriorityWifiBandSelectionBinding>inflateInternal(inflater, R.layout.activity_priority_wifi_band_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPriorityWifiBandSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout params written on the layout's root
    // element.
    return ViewDataBinding.<ActivityPriorityWifiBandSelectionBinding>inflateInternal(inflater, R.layout.activity_priority_wifi_band_selection, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPriorityWifiBandSelectionBinding bind(@NonNull View view) {
    // The result is cast to this type, so view must be the root of this layout for the cast to
    // hold.
    return (ActivityPriorityWifiBandSelectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_priority_wifi_band_selection);
  }
}
