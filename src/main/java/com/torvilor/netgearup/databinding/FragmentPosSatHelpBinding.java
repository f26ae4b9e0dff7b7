/*
 * Exposes the two blur views and the close text of the satellite-position help layout, with the
 * usual inflate and bind helpers. The layout has no variables, so callers work with these views
 * directly.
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
 * Views of fragment_pos_sat_help.
 */
public abstract class FragmentPosSatHelpBinding extends ViewDataBinding {
  /**
   * A custom view type from the app's components package; the subclass casts the found view to it.
   */
  @NonNull
  public final com.torvilor.netgearup.core.view.components.OrbiBlurView orbiBlurView;

  @NonNull
  public final com.torvilor.netgearup.core.view.components.RouterBlurView routerBlurView;

  @NonNull
  public final android.widget.TextView textViewClose;

  /**
   * The views arrive already found and are stored as given in final fields.
   */
  protected FragmentPosSatHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.core.view.components.OrbiBlurView orbiBlurView, com.torvilor.netgearup.core.view.components.RouterBlurView routerBlurView, android.widget.TextView textViewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orbiBlurView = orbiBlurView;
    this.routerBlurView = routerBlurView;
    this.textViewClose = textViewClose;
  }

  /**
   * Inflates with the default component; with attachToRoot true the view is also added to root.
   */
  @NonNull
  public static FragmentPosSatHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPosSatHelpBinding>inflateInternal(inflater, R.layout.fragment_pos_sat_help, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching; the caller places the returned root view.
   */
  @NonNull
  public static FragmentPosSatHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPosSatHelpBinding>inflateInternal(inflater, R.layout.fragment_pos_sat_help, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout; the generic result is cast to this type.
   */
  public static FragmentPosSatHelpBinding bind(@NonNull View view) {
    return (FragmentPosSatHelpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_pos_sat_help);
  }
}
