/*
 * Declares the typed binding for the content-filter-none upsell layout. It exposes the layout's
 * container and three text views as final fields that the constructor sets once. Static factories
 * inflate the layout or wrap an existing view using the default binding component. The concrete
 * subclass finds the views and passes them in.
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
 * Views of circle_content_filter_none_upsell_layout.
 */
public abstract class CircleContentFilterNoneUpsellLayoutBinding extends ViewDataBinding {
  /**
   * Each field is non-null after construction and refers to the view in the layout with the
   * matching id.
   */
  @NonNull
  public final android.widget.LinearLayout inclContentFilterNoneLayout;

  @NonNull
  public final android.widget.TextView tvChangeFilter;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvHeading;

  /**
   * The views arrive in the subclass's id-table order and are stored as given.
   */
  protected CircleContentFilterNoneUpsellLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout inclContentFilterNoneLayout, android.widget.TextView tvChangeFilter, android.widget.TextView tvDesc, android.widget.TextView tvHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inclContentFilterNoneLayout = inclContentFilterNoneLayout;
    this.tvChangeFilter = tvChangeFilter;
    this.tvDesc = tvDesc;
    this.tvHeading = tvHeading;
  }

  @NonNull
  public static CircleContentFilterNoneUpsellLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal creates the concrete binding for this layout and hands it back typed as this
    // class.
    return ViewDataBinding.<CircleContentFilterNoneUpsellLayoutBinding>inflateInternal(inflater, R.layout.circle_content_filter_none_upsell_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleContentFilterNoneUpsellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return ViewDataBinding.<CircleContentFilterNoneUpsellLayoutBinding>inflateInternal(inflater, R.layout.circle_content_filter_none_upsell_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CircleContentFilterNoneUpsellLayoutBinding bind(@NonNull View view) {
    // Reuses a view already inflated from this layout rather than creating a new one.
    return (CircleContentFilterNoneUpsellLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.circle_content_filter_none_upsell_layout);
  }
}
