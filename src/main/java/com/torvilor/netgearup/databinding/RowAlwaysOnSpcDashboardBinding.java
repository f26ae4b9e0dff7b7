/*
 * Holds typed references to the views of row_always_on_spc_dashboard and offers the static ways to
 * obtain them. A caller either inflates the layout resource, which builds a fresh view tree and
 * its binding in one step, or passes an already inflated root to bind. Both paths use the default
 * binding component. A concrete subclass finds the views and passes them to the protected
 * constructor, after which the final fields never change.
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
 * Views of row_always_on_spc_dashboard.
 */
public abstract class RowAlwaysOnSpcDashboardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llPause;

  @NonNull
  public final android.widget.ProgressBar profileProgressbar;

  @NonNull
  public final android.widget.TextView tvPauseIcon;

  @NonNull
  public final android.widget.TextView tvPauseLabel;

  @NonNull
  public final android.widget.TextView tvProfileName;

  @NonNull
  public final android.widget.TextView tvProfilePic;

  @NonNull
  public final android.view.View viewDivider;

  /**
   * Stores each view the subclass located; the local field count goes up to ViewDataBinding, which
   * sizes its table of observed fields from it.
   */
  protected RowAlwaysOnSpcDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llPause, android.widget.ProgressBar profileProgressbar, android.widget.TextView tvPauseIcon, android.widget.TextView tvPauseLabel, android.widget.TextView tvProfileName, android.widget.TextView tvProfilePic, android.view.View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPause = llPause;
    this.profileProgressbar = profileProgressbar;
    this.tvPauseIcon = tvPauseIcon;
    this.tvPauseLabel = tvPauseLabel;
    this.tvProfileName = tvProfileName;
    this.tvProfilePic = tvProfilePic;
    this.viewDivider = viewDivider;
  }

  /**
   * With attachToRoot false, the parent only lends layout parameters and the returned root stays
   * detached; with true, the root is added to that parent.
   */
  @NonNull
  public static RowAlwaysOnSpcDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RowAlwaysOnSpcDashboardBinding>inflateInternal(inflater, R.layout.row_always_on_spc_dashboard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the new root gets no layout parameters from one and is not attached
   * anywhere.
   */
  @NonNull
  public static RowAlwaysOnSpcDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RowAlwaysOnSpcDashboardBinding>inflateInternal(inflater, R.layout.row_always_on_spc_dashboard, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding held by a view tree from row_always_on_spc_dashboard; the cast to this
   * type relies on the view coming from that layout.
   */
  public static RowAlwaysOnSpcDashboardBinding bind(@NonNull View view) {
    return (RowAlwaysOnSpcDashboardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_always_on_spc_dashboard);
  }
}
