/*
 * Gives typed access to the activity_circle_debug layout, whose two named children are included
 * layouts held as their own binding objects rather than as plain views. The static factories
 * either inflate the layout or bind a view that already exists. Both return this abstract type,
 * which the generated subclass implements.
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
 * Views of activity_circle_debug.
 */
public abstract class ActivityCircleDebugBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout, not a View. Its views are reached through its own
   * fields and its root view through getRoot().
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleHistoryLayoutBinding ilFilteredHistory;

  /**
   * It has the same binding type as ilFilteredHistory but is a separate instance for the second
   * include.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleHistoryLayoutBinding ilVisitedHistory;

  /**
   * Only subclasses call this. The include bindings are stored once in final fields and are never
   * replaced.
   */
  protected ActivityCircleDebugBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.CircleHistoryLayoutBinding ilFilteredHistory, com.torvilor.netgearup.databinding.CircleHistoryLayoutBinding ilVisitedHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ilFilteredHistory = ilFilteredHistory;
    this.ilVisitedHistory = ilVisitedHistory;
  }

  @NonNull
  public static ActivityCircleDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout is given by resource id, and the app-wide default component is attached, which is
    // null unless one was set.
    return ViewDataBinding.<ActivityCircleDebugBinding>inflateInternal(inflater, R.layout.activity_circle_debug, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityCircleDebugBinding>inflateInternal(inflater, R.layout.activity_circle_debug, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view from this layout instead of inflating a new one. The cast assumes the
   * lookup by layout id yields this type.
   */
  public static ActivityCircleDebugBinding bind(@NonNull View view) {
    return (ActivityCircleDebugBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_debug);
  }
}
