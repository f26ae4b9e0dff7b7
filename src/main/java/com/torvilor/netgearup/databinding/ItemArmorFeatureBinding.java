/*
 * Holds typed references to the three text views of a feature row and offers the static ways to
 * obtain one. inflate builds a new view tree from the layout, while bind wraps a view already
 * inflated from it. Both use the default DataBindingComponent, and the concrete subclass does the
 * view lookup.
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
 * Views of item_armor_feature.
 */
public abstract class ItemArmorFeatureBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView featureDescription;

  @NonNull
  public final android.widget.TextView featureTitle;

  @NonNull
  public final android.widget.TextView tvIcon;

  protected ItemArmorFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView featureDescription, android.widget.TextView featureTitle, android.widget.TextView tvIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureDescription = featureDescription;
    this.featureTitle = featureTitle;
    this.tvIcon = tvIcon;
  }

  @NonNull
  public static ItemArmorFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemArmorFeatureBinding>inflateInternal(inflater, R.layout.item_armor_feature, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArmorFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view is left detached and gets no layout
    // params from a parent, so the caller must add it to a container itself.
    return ViewDataBinding.<ItemArmorFeatureBinding>inflateInternal(inflater, R.layout.item_armor_feature, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemArmorFeatureBinding bind(@NonNull View view) {
    return (ItemArmorFeatureBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_armor_feature);
  }
}
