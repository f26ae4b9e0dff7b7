/*
 * Abstract binding type for activity_promotional_result. It exposes the included
 * service_promo_learn_more_layout binding, two buttons, a ConstraintLayout, a RecyclerView and two
 * text views. The subclass fills these fields from the mapped view tree. The static factories
 * inflate the layout or attach to an existing view through the default binding component.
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
 * Views of activity_promotional_result.
 */
public abstract class ActivityPromotionalResultBinding extends ViewDataBinding {
  /**
   * This field is a nested binding, so the promo's own views are reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.ServicePromoLearnMoreLayoutBinding armorLayout;

  @NonNull
  public final android.widget.Button btnPrimaryPromotion;

  @NonNull
  public final android.widget.Button btnSecondaryPromotion;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  /**
   * The binding only exposes the list. Its adapter and layout manager have to be set by the
   * caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOrbiServices;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final android.widget.TextView tvHeader;

  /**
   * The subclass passes the values in field order and this class only stores them.
   */
  protected ActivityPromotionalResultBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.ServicePromoLearnMoreLayoutBinding armorLayout, android.widget.Button btnPrimaryPromotion, android.widget.Button btnSecondaryPromotion, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, androidx.recyclerview.widget.RecyclerView rvOrbiServices, android.widget.TextView tvDescription, android.widget.TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.armorLayout = armorLayout;
    this.btnPrimaryPromotion = btnPrimaryPromotion;
    this.btnSecondaryPromotion = btnSecondaryPromotion;
    this.constraintLayout = constraintLayout;
    this.rvOrbiServices = rvOrbiServices;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ActivityPromotionalResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated tree.
    return ViewDataBinding.<ActivityPromotionalResultBinding>inflateInternal(inflater, R.layout.activity_promotional_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPromotionalResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout params on the layout's root element.
    return ViewDataBinding.<ActivityPromotionalResultBinding>inflateInternal(inflater, R.layout.activity_promotional_result, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPromotionalResultBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of activity_promotional_result.
    return (ActivityPromotionalResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_promotional_result);
  }
}
