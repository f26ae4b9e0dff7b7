/*
 * Holds the promo result row's six views as public final fields, assigned once by the subclass
 * constructor, and offers static factories to inflate the layout or bind a view already inflated
 * from it. Each factory goes through the default binding component and returns the subclass typed
 * as this class.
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
 * Views of row_services_promo_result.
 */
public abstract class RowServicesPromoResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnPrimaryCta;

  /**
   * imgCenter and imgLeft are AppCompat image views, and the subclass casts their slots to that
   * type.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCenter;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgLeft;

  @NonNull
  public final android.widget.TextView txtDesc;

  @NonNull
  public final android.widget.TextView txtHeader;

  @NonNull
  public final android.widget.TextView txtLearnMore;

  /**
   * Assignment follows the parameter order; the subclass fills them from slots 1 to 6.
   */
  protected RowServicesPromoResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnPrimaryCta, androidx.appcompat.widget.AppCompatImageView imgCenter, androidx.appcompat.widget.AppCompatImageView imgLeft, android.widget.TextView txtDesc, android.widget.TextView txtHeader, android.widget.TextView txtLearnMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimaryCta = btnPrimaryCta;
    this.imgCenter = imgCenter;
    this.imgLeft = imgLeft;
    this.txtDesc = txtDesc;
    this.txtHeader = txtHeader;
    this.txtLearnMore = txtLearnMore;
  }

  @NonNull
  public static RowServicesPromoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<RowServicesPromoResultBinding>inflateInternal(inflater, R.layout.row_services_promo_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowServicesPromoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout parameters come from a container.
    return ViewDataBinding.<RowServicesPromoResultBinding>inflateInternal(inflater, R.layout.row_services_promo_result, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowServicesPromoResultBinding bind(@NonNull View view) {
    // Only a view inflated from row_services_promo_result fits here.
    return (RowServicesPromoResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_services_promo_result);
  }
}
