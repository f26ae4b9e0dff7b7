/*
 * Declares the reward row's views as public final fields, set once by the subclass constructor,
 * plus static factories that inflate the layout or bind an existing view. Each factory uses the
 * default binding component and returns the subclass cast to this type.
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
 * Views of row_reward_list.
 */
public abstract class RowRewardListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backArrowSelRewardRow;

  @NonNull
  public final android.widget.Spinner llTimeSpinner;

  @NonNull
  public final android.widget.NumberPicker timeSpinner;

  @NonNull
  public final android.widget.TextView txtBtnSelRewardHeader;

  @NonNull
  public final android.widget.TextView txtSelRewardHeader;

  /**
   * Fields are assigned in the order the subclass passes them, and the subclass gives a local
   * field count of 0.
   */
  protected RowRewardListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backArrowSelRewardRow, android.widget.Spinner llTimeSpinner, android.widget.NumberPicker timeSpinner, android.widget.TextView txtBtnSelRewardHeader, android.widget.TextView txtSelRewardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowSelRewardRow = backArrowSelRewardRow;
    this.llTimeSpinner = llTimeSpinner;
    this.timeSpinner = timeSpinner;
    this.txtBtnSelRewardHeader = txtBtnSelRewardHeader;
    this.txtSelRewardHeader = txtSelRewardHeader;
  }

  @NonNull
  public static RowRewardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root, when given,
    // only supplies layout parameters.
    return ViewDataBinding.<RowRewardListBinding>inflateInternal(inflater, R.layout.row_reward_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<RowRewardListBinding>inflateInternal(inflater, R.layout.row_reward_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowRewardListBinding bind(@NonNull View view) {
    // The view must be the root of an inflated row_reward_list.
    return (RowRewardListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_reward_list);
  }
}
