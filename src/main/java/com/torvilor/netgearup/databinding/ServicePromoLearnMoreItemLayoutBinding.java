/*
 * Holds the learn-more item's icon, header and sub-header text views as public final fields, set
 * once by the subclass constructor, with static factories to inflate the layout or bind an already
 * inflated view through the default binding component.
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
 * Views of service_promo_learn_more_item_layout.
 */
public abstract class ServicePromoLearnMoreItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvIcon;

  @NonNull
  public final android.widget.TextView txtMainHeader;

  @NonNull
  public final android.widget.TextView txtSubHeader;

  /**
   * The subclass passes these from slots 1 to 3 in this order.
   */
  protected ServicePromoLearnMoreItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvIcon, android.widget.TextView txtMainHeader, android.widget.TextView txtSubHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIcon = tvIcon;
    this.txtMainHeader = txtMainHeader;
    this.txtSubHeader = txtSubHeader;
  }

  @NonNull
  public static ServicePromoLearnMoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the view joins root or root only lends layout parameters.
    return ViewDataBinding.<ServicePromoLearnMoreItemLayoutBinding>inflateInternal(inflater, R.layout.service_promo_learn_more_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServicePromoLearnMoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters are applied.
    return ViewDataBinding.<ServicePromoLearnMoreItemLayoutBinding>inflateInternal(inflater, R.layout.service_promo_learn_more_item_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ServicePromoLearnMoreItemLayoutBinding bind(@NonNull View view) {
    // The view must be the root of service_promo_learn_more_item_layout.
    return (ServicePromoLearnMoreItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.service_promo_learn_more_item_layout);
  }
}
