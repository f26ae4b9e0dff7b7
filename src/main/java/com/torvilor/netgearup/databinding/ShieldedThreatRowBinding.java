/*
 * Abstract binding type for shielded_threat_row. It exposes the row's views as public final
 * fields, set once by the constructor from views the subclass has already found and cast. It also
 * holds one bindable variable declared as plain Object, whose setter is left to the subclass. The
 * static inflate and bind methods resolve R.layout.shielded_threat_row with the default binding
 * component.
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
 * Views and variables of shielded_threat_row.
 */
public abstract class ShieldedThreatRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView deviceInfo;

  @NonNull
  public final android.view.View dividerBottom;

  @NonNull
  public final android.view.View dividerView;

  @NonNull
  public final android.widget.TextView riskDate;

  @NonNull
  public final android.widget.ImageView riskIcon;

  @NonNull
  public final android.widget.TextView riskTime;

  @NonNull
  public final android.widget.TextView riskUrl;

  @NonNull
  public final android.widget.RelativeLayout rlBehindViews;

  @NonNull
  public final android.view.View urlDetails;

  /**
   * Declared as Object, so any value can be stored; the getter returns it as given, null included.
   */
  @Bindable
  protected java.lang.Object mShieldedThreatDetail;

  /**
   * The parameters arrive in the subclass's slot order, 1 to 9. Swapping two of the same type,
   * such as the two divider Views, would compile but bind the wrong view.
   */
  protected ShieldedThreatRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView deviceInfo, android.view.View dividerBottom, android.view.View dividerView, android.widget.TextView riskDate, android.widget.ImageView riskIcon, android.widget.TextView riskTime, android.widget.TextView riskUrl, android.widget.RelativeLayout rlBehindViews, android.view.View urlDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceInfo = deviceInfo;
    this.dividerBottom = dividerBottom;
    this.dividerView = dividerView;
    this.riskDate = riskDate;
    this.riskIcon = riskIcon;
    this.riskTime = riskTime;
    this.riskUrl = riskUrl;
    this.rlBehindViews = rlBehindViews;
    this.urlDetails = urlDetails;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x1, notifies observers and requests a
   * rebind.
   */
  public abstract void setShieldedThreatDetail(@Nullable java.lang.Object shieldedThreatDetail);

  @Nullable
  public java.lang.Object getShieldedThreatDetail() {
    return mShieldedThreatDetail;
  }

  @NonNull
  public static ShieldedThreatRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters, and when attachToRoot is true the row is also added to it.
    return ViewDataBinding.<ShieldedThreatRowBinding>inflateInternal(inflater, R.layout.shielded_threat_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShieldedThreatRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and without attaching.
    return ViewDataBinding.<ShieldedThreatRowBinding>inflateInternal(inflater, R.layout.shielded_threat_row, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ShieldedThreatRowBinding bind(@NonNull View view) {
    // Expects a view inflated from shielded_threat_row; the cast relies on the library returning
    // this layout's binding type.
    return (ShieldedThreatRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.shielded_threat_row);
  }
}
