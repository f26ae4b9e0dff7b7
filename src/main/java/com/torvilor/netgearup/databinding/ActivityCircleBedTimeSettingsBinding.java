/*
 * Exposes the 36 typed views of activity_circle_bed_time_settings as final fields, each set once
 * by the protected constructor. Inflate overloads build the layout and bind wraps an existing
 * tree, all through the default DataBindingComponent. By type, the fields are fifteen Buttons, two
 * CheckBoxes, eight LinearLayouts, six TextViews, four CustomIntervalTimePickers and one included
 * header binding.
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
 * Views of activity_circle_bed_time_settings.
 */
public abstract class ActivityCircleBedTimeSettingsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bedTimeProfileName;

  /**
   * bedTimeProfileName and this field are the only TextViews without the tv prefix.
   */
  @NonNull
  public final android.widget.TextView bedTimeSelect;

  /**
   * Day buttons come in pairs, a plain one and a Weekend-suffixed one, for each of seven days.
   * With btnSave, that makes fifteen Button fields.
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
   * The only Button without a Weekend-suffixed twin.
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
   * Not a view but the included header's binding; the header's views are reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader;

  /**
   * One of the two CheckBox fields, alongside enableWeekendsBedTime.
   */
  @NonNull
  public final android.widget.CheckBox enableWeekDaysBedTime;

  @NonNull
  public final android.widget.CheckBox enableWeekendsBedTime;

  /**
   * The eight LinearLayouts form four pairs: llStartBedTime and llEndBedTime, their
   * Weekend-suffixed twins, the llWeekDays start and end pair, and the llWeekend start and end
   * pair.
   */
  @NonNull
  public final android.widget.LinearLayout llEndBedTime;

  @NonNull
  public final android.widget.LinearLayout llEndBedTimeWeekend;

  @NonNull
  public final android.widget.LinearLayout llStartBedTime;

  @NonNull
  public final android.widget.LinearLayout llStartBedTimeWeekend;

  @NonNull
  public final android.widget.LinearLayout llWeekDaysEndTime;

  @NonNull
  public final android.widget.LinearLayout llWeekDaysStartTime;

  @NonNull
  public final android.widget.LinearLayout llWeekendEndTime;

  @NonNull
  public final android.widget.LinearLayout llWeekendStartTime;

  /**
   * These four TextViews follow the same start, end and Weekend-suffix pattern as llStartBedTime
   * and its group.
   */
  @NonNull
  public final android.widget.TextView tvEndBedTime;

  @NonNull
  public final android.widget.TextView tvEndBedTimeWeekend;

  @NonNull
  public final android.widget.TextView tvStartBedTime;

  @NonNull
  public final android.widget.TextView tvStartBedTimeWeekend;

  /**
   * First of four CustomIntervalTimePicker fields. All four, including the two whose names end in
   * Spinner, share this declared type.
   */
  @NonNull
  public final com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker weekDaysEndTime;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker weekDaysStartSpinner;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker weekendEndTime;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker weekendStartSpinner;

  /**
   * Parameters are in alphabetical order of field name, and many share a type. The fourteen day
   * buttons and btnSave are all Buttons, so passing two of them in swapped positions compiles and
   * binds the wrong view. _localFieldCount is forwarded to size the base class's observer
   * tracking.
   */
  protected ActivityCircleBedTimeSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bedTimeProfileName, android.widget.TextView bedTimeSelect, android.widget.Button btnFri, android.widget.Button btnFriWeekend, android.widget.Button btnMon, android.widget.Button btnMonWeekend, android.widget.Button btnSat, android.widget.Button btnSatWeekend, android.widget.Button btnSave, android.widget.Button btnSun, android.widget.Button btnSunWeekend, android.widget.Button btnThurs, android.widget.Button btnThursWeekend, android.widget.Button btnTues, android.widget.Button btnTuesWeekend, android.widget.Button btnWed, android.widget.Button btnWedWeekend, com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader, android.widget.CheckBox enableWeekDaysBedTime, android.widget.CheckBox enableWeekendsBedTime, android.widget.LinearLayout llEndBedTime, android.widget.LinearLayout llEndBedTimeWeekend, android.widget.LinearLayout llStartBedTime, android.widget.LinearLayout llStartBedTimeWeekend, android.widget.LinearLayout llWeekDaysEndTime, android.widget.LinearLayout llWeekDaysStartTime, android.widget.LinearLayout llWeekendEndTime, android.widget.LinearLayout llWeekendStartTime, android.widget.TextView tvEndBedTime, android.widget.TextView tvEndBedTimeWeekend, android.widget.TextView tvStartBedTime, android.widget.TextView tvStartBedTimeWeekend, com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker weekDaysEndTime, com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker weekDaysStartSpinner, com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker weekendEndTime, com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker weekendStartSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter is stored in its same-named field with no checks.
    this.bedTimeProfileName = bedTimeProfileName;
    this.bedTimeSelect = bedTimeSelect;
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
    this.enableWeekDaysBedTime = enableWeekDaysBedTime;
    this.enableWeekendsBedTime = enableWeekendsBedTime;
    this.llEndBedTime = llEndBedTime;
    this.llEndBedTimeWeekend = llEndBedTimeWeekend;
    this.llStartBedTime = llStartBedTime;
    this.llStartBedTimeWeekend = llStartBedTimeWeekend;
    this.llWeekDaysEndTime = llWeekDaysEndTime;
    this.llWeekDaysStartTime = llWeekDaysStartTime;
    this.llWeekendEndTime = llWeekendEndTime;
    this.llWeekendStartTime = llWeekendStartTime;
    this.tvEndBedTime = tvEndBedTime;
    this.tvEndBedTimeWeekend = tvEndBedTimeWeekend;
    this.tvStartBedTime = tvStartBedTime;
    this.tvStartBedTimeWeekend = tvStartBedTimeWeekend;
    this.weekDaysEndTime = weekDaysEndTime;
    this.weekDaysStartSpinner = weekDaysStartSpinner;
    this.weekendEndTime = weekendEndTime;
    // Assignments mirror the parameter order, so a new field needs a parameter and an assignment
    // at the matching alphabetical position.
    this.weekendStartSpinner = weekendStartSpinner;
  }

  @NonNull
  public static ActivityCircleBedTimeSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityCircleBedTimeSettingsBinding>inflateInternal(inflater, R.layout.activity_circle_bed_time_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleBedTimeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return ViewDataBinding.<ActivityCircleBedTimeSettingsBinding>inflateInternal(inflater, R.layout.activity_circle_bed_time_settings, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleBedTimeSettingsBinding bind(@NonNull View view) {
    // The cast assumes the view heads a tree inflated from activity_circle_bed_time_settings.
    return (ActivityCircleBedTimeSettingsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_bed_time_settings);
  }
}
