/*
 * Declares the views of the activity_circle_off_time layout as public fields and provides static
 * ways to inflate that layout or to attach to an already inflated one. The protected constructor
 * sets each field once, and a concrete subclass must pass the views in its parameter order.
 * Callers then use the day buttons, the two CustomIntervalTimePicker views, the edit field and the
 * validation text directly. All three factory methods use the default DataBindingComponent; the
 * two inflate variants differ only in how they treat a parent.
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
 * Views of activity_circle_off_time.
 */
public abstract class ActivityCircleOffTimeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnDelete;

  @NonNull
  public final android.widget.Button btnFri;

  @NonNull
  public final android.widget.Button btnMon;

  @NonNull
  public final android.widget.Button btnSat;

  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final android.widget.Button btnSun;

  @NonNull
  public final android.widget.Button btnThurs;

  @NonNull
  public final android.widget.Button btnTues;

  @NonNull
  public final android.widget.Button btnWed;

  /**
   * The included header is held as its own binding object rather than as a view, so its views are
   * reached through that object's fields.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader;

  /**
   * Typed as the app's CustomIntervalTimePicker, so the view at end_time_spinner in the layout
   * must be that class, or the cast that fills this field fails.
   */
  @NonNull
  public final com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker endTimeSpinner;

  @NonNull
  public final android.widget.EditText firstEdit;

  @NonNull
  public final android.widget.LinearLayout llEndTime;

  @NonNull
  public final android.widget.LinearLayout llEndTimeHolder;

  @NonNull
  public final android.widget.LinearLayout llStartTime;

  @NonNull
  public final android.widget.LinearLayout llStartTimeHolder;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker startSpinner;

  @NonNull
  public final android.widget.TextView tvEndTime;

  @NonNull
  public final android.widget.TextView tvStartTime;

  @NonNull
  public final android.widget.TextView validationError;

  /**
   * Receives every view already located. The int is the number of observed fields and is passed on
   * to ViewDataBinding. Parameters are in field-name order and are stored without checks, so the
   * NonNull promise holds only if the layout contains every view.
   */
  protected ActivityCircleOffTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnDelete, android.widget.Button btnFri, android.widget.Button btnMon, android.widget.Button btnSat, android.widget.Button btnSave, android.widget.Button btnSun, android.widget.Button btnThurs, android.widget.Button btnTues, android.widget.Button btnWed, com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader, com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker endTimeSpinner, android.widget.EditText firstEdit, android.widget.LinearLayout llEndTime, android.widget.LinearLayout llEndTimeHolder, android.widget.LinearLayout llStartTime, android.widget.LinearLayout llStartTimeHolder, com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker startSpinner, android.widget.TextView tvEndTime, android.widget.TextView tvStartTime, android.widget.TextView validationError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnFri = btnFri;
    this.btnMon = btnMon;
    this.btnSat = btnSat;
    this.btnSave = btnSave;
    this.btnSun = btnSun;
    this.btnThurs = btnThurs;
    this.btnTues = btnTues;
    this.btnWed = btnWed;
    this.circleHeader = circleHeader;
    this.endTimeSpinner = endTimeSpinner;
    this.firstEdit = firstEdit;
    this.llEndTime = llEndTime;
    this.llEndTimeHolder = llEndTimeHolder;
    this.llStartTime = llStartTime;
    this.llStartTimeHolder = llStartTimeHolder;
    this.startSpinner = startSpinner;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.validationError = validationError;
  }

  @NonNull
  public static ActivityCircleOffTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the new view. With true,
    // the inflated view is also added to root.
    return ViewDataBinding.<ActivityCircleOffTimeBinding>inflateInternal(inflater, R.layout.activity_circle_off_time, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleOffTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so parent-dependent layout parameters from the XML are not resolved
    // until the view is added somewhere.
    return ViewDataBinding.<ActivityCircleOffTimeBinding>inflateInternal(inflater, R.layout.activity_circle_off_time, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleOffTimeBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from activity_circle_off_time; the layout id
    // tells the library which binding class to build for it.
    return (ActivityCircleOffTimeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_off_time);
  }
}
