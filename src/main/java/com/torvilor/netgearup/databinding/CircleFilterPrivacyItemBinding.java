/*
 * Declares the typed binding for a privacy item row in the filter screens. It exposes the arrow,
 * container, two description texts, title and toggle switch as final fields fixed at construction.
 * Static factories inflate the layout or bind an existing view through the default binding
 * component, and the subclass supplies the views.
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
 * Views of circle_filter_privacy_item.
 */
public abstract class CircleFilterPrivacyItemBinding extends ViewDataBinding {
  /**
   * Each field is non-null once built and points at the view in the layout with the matching id.
   */
  @NonNull
  public final android.widget.ImageView arrow;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.TextView descContainer;

  @NonNull
  public final android.widget.TextView descText;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Typed as the AppCompat SwitchCompat, so callers can read and set its checked state without a
   * cast.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat toggle;

  /**
   * The views arrive in the subclass's id-table order and are kept as given.
   */
  protected CircleFilterPrivacyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView arrow, android.widget.FrameLayout container, android.widget.TextView descContainer, android.widget.TextView descText, android.widget.TextView title, androidx.appcompat.widget.SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.container = container;
    this.descContainer = descContainer;
    this.descText = descText;
    this.title = title;
    this.toggle = toggle;
  }

  @NonNull
  public static CircleFilterPrivacyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal creates the concrete binding for this layout; attachToRoot false keeps the
    // row out of the parent.
    return ViewDataBinding.<CircleFilterPrivacyItemBinding>inflateInternal(inflater, R.layout.circle_filter_privacy_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleFilterPrivacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CircleFilterPrivacyItemBinding>inflateInternal(inflater, R.layout.circle_filter_privacy_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CircleFilterPrivacyItemBinding bind(@NonNull View view) {
    // Wraps a row view inflated earlier, for example one being reused.
    return (CircleFilterPrivacyItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.circle_filter_privacy_item);
  }
}
