/*
 * Gives typed access to the activity_circle_max_time layout. It holds one included header as its
 * own binding object, plus 23 views found by id: buttons, a CheckBox, two LinearLayouts, TextViews
 * and ImageViews. Static factories inflate or bind the layout and return this abstract type, which
 * the generated subclass implements.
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
 * Views of activity_circle_max_time.
 */
public abstract class ActivityCircleMaxTimeBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order, which puts each day button next to its Weekend-suffixed
   * twin. Seven such pairs plus btnSave make the 15 buttons.
   */
  @NonNull
  public final android.widget.Button btnFri;

  @NonNull
  public final android.widget.Button btnFriWeekend;

  @NonNull
  public final android.widget.Button btnMon;

  @NonNull
  public final android.widget.Button btnMonWeekend;

  @NonNull
  public final android.widget.Button btnSat;

  @NonNull
  public final android.widget.Button btnSatWeekend;

  /**
   * This is a plain Button like the day buttons, so click handling is attached by callers.
   */
  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final android.widget.Button btnSun;

  @NonNull
  public final android.widget.Button btnSunWeekend;

  @NonNull
  public final android.widget.Button btnThurs;

  @NonNull
  public final android.widget.Button btnThursWeekend;

  @NonNull
  public final android.widget.Button btnTues;

  @NonNull
  public final android.widget.Button btnTuesWeekend;

  @NonNull
  public final android.widget.Button btnWed;

  @NonNull
  public final android.widget.Button btnWedWeekend;

  /**
   * This is the only include binding here; it is not a View, and its root comes from getRoot().
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader;

  /**
   * This is a CheckBox, so its checked state is read and set through the CompoundButton API.
   */
  @NonNull
  public final android.widget.CheckBox enableWeekendsBedTime;

  /**
   * The two LinearLayouts are containers, exposed so callers can reach them directly without a
   * cast.
   */
  @NonNull
  public final android.widget.LinearLayout llSchDays;

  @NonNull
  public final android.widget.LinearLayout llWeekendsDaysLayout;

  /**
   * The weekday and weekend TextViews are separate instances; updating one does not touch the
   * other.
   */
  @NonNull
  public final android.widget.TextView selectedTimeWeekday;

  @NonNull
  public final android.widget.TextView selectedTimeWeekend;

  /**
   * Typed as an ImageView, so only ImageView and View methods are available on it without a cast.
   */
  @NonNull
  public final android.widget.ImageView spinnerWeekday;

  @NonNull
  public final android.widget.ImageView spinnerWeekend;

  /**
   * Like every field, it is annotated non-null and assigned once in the constructor.
   */
  @NonNull
  public final android.widget.TextView tvWeekdays;

  /**
   * The 24 views are passed in the same alphabetical order as the fields, so a subclass must
   * reorder its bindings array slots to match.
   */
  protected ActivityCircleMaxTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnFri, android.widget.Button btnFriWeekend, android.widget.Button btnMon, android.widget.Button btnMonWeekend, android.widget.Button btnSat, android.widget.Button btnSatWeekend, android.widget.Button btnSave, android.widget.Button btnSun, android.widget.Button btnSunWeekend, android.widget.Button btnThurs, android.widget.Button btnThursWeekend, android.widget.Button btnTues, android.widget.Button btnTuesWeekend, android.widget.Button btnWed, android.widget.Button btnWedWeekend, com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader, android.widget.CheckBox enableWeekendsBedTime, android.widget.LinearLayout llSchDays, android.widget.LinearLayout llWeekendsDaysLayout, android.widget.TextView selectedTimeWeekday, android.widget.TextView selectedTimeWeekend, android.widget.ImageView spinnerWeekday, android.widget.ImageView spinnerWeekend, android.widget.TextView tvWeekdays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFri = btnFri;
    this.btnFriWeekend = btnFriWeekend;
    this.btnMon = btnMon;
    this.btnMonWeekend = btnMonWeekend;
    this.btnSat = btnSat;
    this.btnSatWeekend = btnSatWeekend;
    this.btnSave = btnSave;
    this.btnSun = btnSun;
    this.btnSunWeekend = btnSunWeekend;
    this.btnThurs = btnThurs;
    this.btnThursWeekend = btnThursWeekend;
    this.btnTues = btnTues;
    this.btnTuesWeekend = btnTuesWeekend;
    this.btnWed = btnWed;
    this.btnWedWeekend = btnWedWeekend;
    this.circleHeader = circleHeader;
    this.enableWeekendsBedTime = enableWeekendsBedTime;
    this.llSchDays = llSchDays;
    this.llWeekendsDaysLayout = llWeekendsDaysLayout;
    this.selectedTimeWeekday = selectedTimeWeekday;
    this.selectedTimeWeekend = selectedTimeWeekend;
    this.spinnerWeekday = spinnerWeekday;
    this.spinnerWeekend = spinnerWeekend;
    this.tvWeekdays = tvWeekdays;
  }

  @NonNull
  public static ActivityCircleMaxTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityCircleMaxTimeBinding>inflateInternal(inflater, R.layout.activity_circle_max_time, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleMaxTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout without a parent and leaves it unattached.
    return ViewDataBinding.<ActivityCircleMaxTimeBinding>inflateInternal(inflater, R.layout.activity_circle_max_time, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleMaxTimeBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, with the lookup keyed by layout id and the
    // result cast to this type.
    return (ActivityCircleMaxTimeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_max_time);
  }
}
