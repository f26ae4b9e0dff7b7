/*
 * Abstract binding type for shielded_threat_unblocked_row. It exposes the row's views as public
 * final fields, set once from views the subclass has already found and cast. It also holds one
 * bindable variable declared as Object, whose setter the subclass supplies. The static inflate and
 * bind methods resolve R.layout.shielded_threat_unblocked_row with the default binding component.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views and variables of shielded_threat_unblocked_row.
 */
public abstract class ShieldedThreatUnblockedRowBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View dividerBottom;

  @NonNull
  public final android.view.View dividerView;

  @NonNull
  public final android.widget.TextView riskDate;

  @NonNull
  public final android.widget.TextView riskName;

  @NonNull
  public final android.widget.TextView riskUrl;

  @NonNull
  public final android.widget.RelativeLayout rlBehindViews;

  @NonNull
  public final android.view.View urlDetails;

  /**
   * Declared as Object, so any value, null included, can be stored and read back unchanged.
   */
  @Bindable
  protected java.lang.Object mShieldedThreatListRuleDetails;

  /**
   * The parameters arrive in the subclass's slot order, 1 to 7. Several share a type (View,
   * TextView), so a swap would compile but bind the wrong view.
   */
  protected ShieldedThreatUnblockedRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View dividerBottom, android.view.View dividerView, android.widget.TextView riskDate, android.widget.TextView riskName, android.widget.TextView riskUrl, android.widget.RelativeLayout rlBehindViews, android.view.View urlDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerView = dividerView;
    this.riskDate = riskDate;
    this.riskName = riskName;
    this.riskUrl = riskUrl;
    this.rlBehindViews = rlBehindViews;
    this.urlDetails = urlDetails;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x1, notifies observers and requests a
   * rebind.
   */
  public abstract void setShieldedThreatListRuleDetails(@Nullable java.lang.Object shieldedThreatListRuleDetails);

  @Nullable
  public java.lang.Object getShieldedThreatListRuleDetails() {
    return mShieldedThreatListRuleDetails;
  }

  @NonNull
  public static ShieldedThreatUnblockedRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters, and when attachToRoot is true the row is also added to it.
    return ViewDataBinding.<ShieldedThreatUnblockedRowBinding>inflateInternal(inflater, R.layout.shielded_threat_unblocked_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShieldedThreatUnblockedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and without attaching.
    return ViewDataBinding.<ShieldedThreatUnblockedRowBinding>inflateInternal(inflater, R.layout.shielded_threat_unblocked_row, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ShieldedThreatUnblockedRowBinding bind(@NonNull View view) {
    // Expects a view inflated from shielded_threat_unblocked_row; the cast relies on the library
    // returning this layout's binding type.
    return (ShieldedThreatUnblockedRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.shielded_threat_unblocked_row);
  }
}
