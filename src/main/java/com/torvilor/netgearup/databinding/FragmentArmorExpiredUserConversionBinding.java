/*
 * Holds the views of the expired-user conversion layout, with no data variable. These are heading
 * and message texts, a price text, three lists, a feature section, a primary button and a close
 * text view. A subclass finds the twelve views and passes them to the constructor. Nothing here
 * fills the lists or texts or sets listeners; that is done through the exposed fields.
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
 * Views of fragment_armor_expired_user_conversion.
 */
public abstract class FragmentArmorExpiredUserConversionBinding extends ViewDataBinding {
  /**
   * A LinearLayout rather than a single view, so changing its visibility affects all of its
   * children at once.
   */
  @NonNull
  public final android.widget.LinearLayout armorFeatureLayout;

  /**
   * armorFeatureList, averageArmorDataList and defaultArmorDataList are RecyclerViews. Each needs
   * an adapter and a layout manager from outside before it shows items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView armorFeatureList;

  @NonNull
  public final android.widget.TextView armorFeatureTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView averageArmorDataList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView defaultArmorDataList;

  @NonNull
  public final android.widget.TextView discountMsg;

  @NonNull
  public final android.widget.TextView expiredDescription;

  @NonNull
  public final android.widget.TextView expiredHeading;

  @NonNull
  public final android.widget.TextView expiredRedMsg;

  @NonNull
  public final android.widget.TextView finalPrice;

  /**
   * A plain android.widget.Button; no listener is set on it here.
   */
  @NonNull
  public final android.widget.Button primaryButton;

  /**
   * A text view, not a button. If it is to react to clicks, a listener must be set on it from
   * outside.
   */
  @NonNull
  public final android.widget.TextView tvExpiredClose;

  /**
   * Stores the twelve views in parameter order. Several neighbouring parameters share a type, so a
   * swapped argument would compile but put the wrong view in a field.
   */
  protected FragmentArmorExpiredUserConversionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout armorFeatureLayout, androidx.recyclerview.widget.RecyclerView armorFeatureList, android.widget.TextView armorFeatureTitle, androidx.recyclerview.widget.RecyclerView averageArmorDataList, androidx.recyclerview.widget.RecyclerView defaultArmorDataList, android.widget.TextView discountMsg, android.widget.TextView expiredDescription, android.widget.TextView expiredHeading, android.widget.TextView expiredRedMsg, android.widget.TextView finalPrice, android.widget.Button primaryButton, android.widget.TextView tvExpiredClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.armorFeatureLayout = armorFeatureLayout;
    this.armorFeatureList = armorFeatureList;
    this.armorFeatureTitle = armorFeatureTitle;
    this.averageArmorDataList = averageArmorDataList;
    this.defaultArmorDataList = defaultArmorDataList;
    this.discountMsg = discountMsg;
    this.expiredDescription = expiredDescription;
    this.expiredHeading = expiredHeading;
    this.expiredRedMsg = expiredRedMsg;
    this.finalPrice = finalPrice;
    this.primaryButton = primaryButton;
    this.tvExpiredClose = tvExpiredClose;
  }

  @NonNull
  public static FragmentArmorExpiredUserConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns the binding. No variable needs setting afterwards, because
    // this binding declares none.
    return ViewDataBinding.<FragmentArmorExpiredUserConversionBinding>inflateInternal(inflater, R.layout.fragment_armor_expired_user_conversion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArmorExpiredUserConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentArmorExpiredUserConversionBinding>inflateInternal(inflater, R.layout.fragment_armor_expired_user_conversion, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentArmorExpiredUserConversionBinding bind(@NonNull View view) {
    // Looks up the binding of a view already inflated from this layout and casts it to this type.
    return (FragmentArmorExpiredUserConversionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_armor_expired_user_conversion);
  }
}
