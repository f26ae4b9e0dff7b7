/*
 * Abstract binding type for list_item_off_time that holds direct references to eight views of that
 * layout as public final fields. Callers reach the check box, the layouts, the icon, the two texts
 * and the separator without findViewById. It declares no bindable variables. The static inflate
 * and bind methods create or attach an instance through ViewDataBinding with the default component
 * and cast it to this type.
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
 * Views of list_item_off_time.
 */
public abstract class ListItemOffTimeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox enableWeekDaysBedTime;

  @NonNull
  public final android.widget.RelativeLayout llCheck;

  @NonNull
  public final android.widget.LinearLayout llOffTimeList;

  @NonNull
  public final android.widget.LinearLayout llProfileStatus;

  @NonNull
  public final android.widget.ImageView offIconCircle;

  @NonNull
  public final android.widget.TextView offTimeNameCircle;

  @NonNull
  public final android.widget.TextView timeRangeCircle;

  @NonNull
  public final android.view.View viewSep;

  /**
   * Receives each view already looked up by a subclass and stores it. The fields are final, so the
   * references stay fixed for the life of the binding.
   */
  protected ListItemOffTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatCheckBox enableWeekDaysBedTime, android.widget.RelativeLayout llCheck, android.widget.LinearLayout llOffTimeList, android.widget.LinearLayout llProfileStatus, android.widget.ImageView offIconCircle, android.widget.TextView offTimeNameCircle, android.widget.TextView timeRangeCircle, android.view.View viewSep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableWeekDaysBedTime = enableWeekDaysBedTime;
    this.llCheck = llCheck;
    this.llOffTimeList = llOffTimeList;
    this.llProfileStatus = llProfileStatus;
    this.offIconCircle = offIconCircle;
    this.offTimeNameCircle = offTimeNameCircle;
    this.timeRangeCircle = timeRangeCircle;
    this.viewSep = viewSep;
  }

  @NonNull
  public static ListItemOffTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates list_item_off_time and adds it to root only when attachToRoot is true; otherwise
    // root serves only to supply layout parameters.
    return ViewDataBinding.<ListItemOffTimeBinding>inflateInternal(inflater, R.layout.list_item_off_time, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemOffTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemOffTimeBinding>inflateInternal(inflater, R.layout.list_item_off_time, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a root view inflated from list_item_off_time, since the result is cast to this type.
   */
  public static ListItemOffTimeBinding bind(@NonNull View view) {
    return (ListItemOffTimeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_off_time);
  }
}
