/*
 * Declares the typed binding for the circle history layout. It exposes four text inputs, a
 * response text view and a send control as final fields fixed at construction. Static factories
 * inflate the layout or bind an existing view through the default binding component, and the
 * concrete subclass locates the views and hands them in.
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
 * Views of circle_history_layout.
 */
public abstract class CircleHistoryLayoutBinding extends ViewDataBinding {
  /**
   * Each field is non-null after construction and points at the view with the matching id.
   */
  @NonNull
  public final android.widget.EditText etCircleMaxRecords;

  @NonNull
  public final android.widget.EditText etDay;

  @NonNull
  public final android.widget.EditText etProfileId;

  @NonNull
  public final android.widget.EditText etTime;

  @NonNull
  public final android.widget.TextView getHistoryStatusResp;

  /**
   * Typed only as View, so callers get View methods such as click listeners and no widget-specific
   * API.
   */
  @NonNull
  public final android.view.View sendHistoryStatus;

  /**
   * The six views arrive in the subclass's id-table order and are stored as given.
   */
  protected CircleHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etCircleMaxRecords, android.widget.EditText etDay, android.widget.EditText etProfileId, android.widget.EditText etTime, android.widget.TextView getHistoryStatusResp, android.view.View sendHistoryStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCircleMaxRecords = etCircleMaxRecords;
    this.etDay = etDay;
    this.etProfileId = etProfileId;
    this.etTime = etTime;
    this.getHistoryStatusResp = getHistoryStatusResp;
    this.sendHistoryStatus = sendHistoryStatus;
  }

  @NonNull
  public static CircleHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal builds the concrete binding for this layout and returns it typed as this
    // class.
    return ViewDataBinding.<CircleHistoryLayoutBinding>inflateInternal(inflater, R.layout.circle_history_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<CircleHistoryLayoutBinding>inflateInternal(inflater, R.layout.circle_history_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CircleHistoryLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return (CircleHistoryLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.circle_history_layout);
  }
}
