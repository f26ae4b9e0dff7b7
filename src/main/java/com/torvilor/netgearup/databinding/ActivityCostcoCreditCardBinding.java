/*
 * An abstract binding for its layout that exposes the bindings of two included layouts, a header
 * and a terms bottom sheet. It also offers static methods that inflate the layout or bind an
 * existing view through the default DataBindingComponent.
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
 * Views of activity_costco_credit_card.
 */
public abstract class ActivityCostcoCreditCardBinding extends ViewDataBinding {
  /**
   * This is the binding of the included common_app_header layout, set once by the constructor.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding costcoCreditCardHeader;

  /**
   * This is the binding of the included terms_conditions_bottom_sheet layout, set once by the
   * constructor.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.TermsConditionsBottomSheetBinding inclBottomSheet;

  /**
   * The header comes before the bottom sheet, matching the order in which the subclass casts slots
   * 1 and 2.
   */
  protected ActivityCostcoCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.CommonAppHeaderBinding costcoCreditCardHeader, com.torvilor.netgearup.databinding.TermsConditionsBottomSheetBinding inclBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.costcoCreditCardHeader = costcoCreditCardHeader;
    this.inclBottomSheet = inclBottomSheet;
  }

  @NonNull
  public static ActivityCostcoCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under root and adds the result to root only when attachToRoot is true; root may be
    // null.
    return ViewDataBinding.<ActivityCostcoCreditCardBinding>inflateInternal(inflater, R.layout.activity_costco_credit_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCostcoCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view.
    return ViewDataBinding.<ActivityCostcoCreditCardBinding>inflateInternal(inflater, R.layout.activity_costco_credit_card, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCostcoCreditCardBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from this same layout.
    return (ActivityCostcoCreditCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_costco_credit_card);
  }
}
