/*
 * Declares the typed binding for an app category row. It exposes the icon, two description texts,
 * a status container with its status text, the parent category name and the title as final fields
 * set once. Static factories inflate the layout or bind an existing view with the default binding
 * component, and the concrete subclass finds the views it passes to the constructor.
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
 * Views of circle_filterv2_app_category_list.
 */
public abstract class CircleFilterv2AppCategoryListBinding extends ViewDataBinding {
  /**
   * Each field is non-null after construction and refers to the view with the matching id.
   */
  @NonNull
  public final android.widget.ImageView appIcon;

  @NonNull
  public final android.widget.TextView descContainer;

  @NonNull
  public final android.widget.TextView descText;

  /**
   * This is the status container, separate from the status text view below.
   */
  @NonNull
  public final android.widget.LinearLayout llStatus;

  @NonNull
  public final android.widget.TextView parentCategoryName;

  @NonNull
  public final android.widget.TextView status;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The seven views arrive in the subclass's id-table order and are stored as given.
   */
  protected CircleFilterv2AppCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView appIcon, android.widget.TextView descContainer, android.widget.TextView descText, android.widget.LinearLayout llStatus, android.widget.TextView parentCategoryName, android.widget.TextView status, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.descContainer = descContainer;
    this.descText = descText;
    this.llStatus = llStatus;
    this.parentCategoryName = parentCategoryName;
    this.status = status;
    this.title = title;
  }

  @NonNull
  public static CircleFilterv2AppCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal returns the concrete binding for this layout typed as this class.
    return ViewDataBinding.<CircleFilterv2AppCategoryListBinding>inflateInternal(inflater, R.layout.circle_filterv2_app_category_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleFilterv2AppCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root itself.
    return ViewDataBinding.<CircleFilterv2AppCategoryListBinding>inflateInternal(inflater, R.layout.circle_filterv2_app_category_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CircleFilterv2AppCategoryListBinding bind(@NonNull View view) {
    // Binds a row view that is already inflated from this layout.
    return (CircleFilterv2AppCategoryListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.circle_filterv2_app_category_list);
  }
}
