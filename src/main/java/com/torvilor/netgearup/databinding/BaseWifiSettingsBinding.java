/*
 * Holds typed references to the views of the Wi-Fi settings screen, plus the binding of its
 * included header toolbar. It also keeps a bindable BaseWifiViewModel. The subclass implements
 * setViewmodel, and getViewmodel reads the protected mViewmodel field. Static inflate and bind
 * factories create an instance from R.layout.base_wifi_settings or from a view already inflated
 * from it. Overloads without a component delegate to the ones that take
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.settings.wifiSettings.BaseWifiViewModel;

public abstract class BaseWifiSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout guestWifiSettings;

  /**
   * This is a nested binding for an included layout, not a view; reach its views through its own
   * fields.
   */
  @NonNull
  public final CommonToolbarWifiSettingsViewBindingBinding header;

  @NonNull
  public final ImageView icArrowGuest;

  @NonNull
  public final ImageView icArrowIot;

  @NonNull
  public final ImageView icArrowPriority;

  @NonNull
  public final ImageView icRightArrow;

  @NonNull
  public final ConstraintLayout iotWifiSettings;

  @NonNull
  public final ConstraintLayout lytTop;

  @NonNull
  public final ConstraintLayout mainWifiSettings;

  @NonNull
  public final ConstraintLayout priorityWifiSettings;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLblGuestWifi;

  @NonNull
  public final TextView tvLblIotWifi;

  @NonNull
  public final TextView tvLblOtherNetworks;

  @NonNull
  public final TextView tvLblPriorityWifi;

  @NonNull
  public final TextView tvLblWifiName;

  @NonNull
  public final TextView tvLblWifiNetwork;

  @NonNull
  public final View viewFive;

  @NonNull
  public final View viewFour;

  @NonNull
  public final View viewSix;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final ConstraintLayout wifiOtherNetworks;

  @Bindable
  protected BaseWifiViewModel mViewmodel;

  /**
   * The subclass passes views in this parameter order; a swapped pair of the same type, such as
   * two ConstraintLayouts, compiles but binds the wrong view.
   */
  protected BaseWifiSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout guestWifiSettings, CommonToolbarWifiSettingsViewBindingBinding header,
      ImageView icArrowGuest, ImageView icArrowIot, ImageView icArrowPriority, ImageView icRightArrow,
      ConstraintLayout iotWifiSettings, ConstraintLayout lytTop,
      ConstraintLayout mainWifiSettings, ConstraintLayout priorityWifiSettings, TextView tvDescription,
      TextView tvLblGuestWifi, TextView tvLblIotWifi, TextView tvLblOtherNetworks,
      TextView tvLblPriorityWifi, TextView tvLblWifiName, TextView tvLblWifiNetwork, View viewFive,
      View viewFour, View viewSix, View viewTop, View viewTwo, ConstraintLayout wifiOtherNetworks) {
    // The local field count goes to the superclass, which uses it to track the observed fields the
    // subclass declares.
    super(_bindingComponent, _root, _localFieldCount);
    this.guestWifiSettings = guestWifiSettings;
    this.header = header;
    this.icArrowGuest = icArrowGuest;
    this.icArrowIot = icArrowIot;
    this.icArrowPriority = icArrowPriority;
    this.icRightArrow = icRightArrow;
    this.iotWifiSettings = iotWifiSettings;
    this.lytTop = lytTop;
    this.mainWifiSettings = mainWifiSettings;
    this.priorityWifiSettings = priorityWifiSettings;
    this.tvDescription = tvDescription;
    this.tvLblGuestWifi = tvLblGuestWifi;
    this.tvLblIotWifi = tvLblIotWifi;
    this.tvLblOtherNetworks = tvLblOtherNetworks;
    this.tvLblPriorityWifi = tvLblPriorityWifi;
    this.tvLblWifiName = tvLblWifiName;
    this.tvLblWifiNetwork = tvLblWifiNetwork;
    this.viewFive = viewFive;
    this.viewFour = viewFour;
    this.viewSix = viewSix;
    this.viewTop = viewTop;
    this.viewTwo = viewTwo;
    this.wifiOtherNetworks = wifiOtherNetworks;
  }

  /**
   * The implementation decides how the value is stored and rebound; getViewmodel returns null
   * unless that implementation assigns mViewmodel.
   */
  public abstract void setViewmodel(@Nullable BaseWifiViewModel viewmodel);

  @Nullable
  public BaseWifiViewModel getViewmodel() {
    // Returns the stored field with no fallback, so the result is null before any view model is
    // set.
    return mViewmodel;
  }

  @NonNull
  public static BaseWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated view, and attachToRoot decides whether that
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseWifiSettingsBinding>inflateInternal(inflater, R.layout.base_wifi_settings, root, attachToRoot, component);
  }

  @NonNull
  public static BaseWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<BaseWifiSettingsBinding>inflateInternal(inflater, R.layout.base_wifi_settings, null, false, component);
  }

  /**
   * view must be the root of this layout; the binding found for it is returned through the
   * component overload.
   */
  public static BaseWifiSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseWifiSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is this class.
    return (BaseWifiSettingsBinding)bind(component, view, R.layout.base_wifi_settings);
  }
}
