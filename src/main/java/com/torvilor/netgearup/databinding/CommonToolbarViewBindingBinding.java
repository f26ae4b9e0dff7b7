/*
 * Declares the toolbar views of the common_toolbar_view_binding layout together with a bindable
 * ToolbarState, and leaves the state setter abstract so a concrete subclass decides how a new
 * state reaches the views. Callers first obtain an instance through inflate or bind, all of which
 * resolve to ViewDataBinding with this layout id, then hand it a ToolbarState. getToolbarState
 * returns whatever was last stored in mToolbarState, which stays null until a state is set.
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
import com.torvilor.nhora.ui.ToolbarState;

public abstract class CommonToolbarViewBindingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerLogo;

  @Bindable
  protected ToolbarState mToolbarState;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView toolbarBackArrow;

  @NonNull
  public final ImageView toolbarHelp;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The five views arrive from the subclass already resolved and are kept in final fields for the
   * life of the binding.
   */
  protected CommonToolbarViewBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView headerLogo, ConstraintLayout toolbar, TextView toolbarBackArrow,
      ImageView toolbarHelp, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLogo = headerLogo;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarHelp = toolbarHelp;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations store the value in mToolbarState and schedule a rebind; null is accepted.
   */
  public abstract void setToolbarState(@Nullable ToolbarState toolbarState);

  @Nullable
  public ToolbarState getToolbarState() {
    // Returns null until setToolbarState has been called.
    return mToolbarState;
  }

  @NonNull
  public static CommonToolbarViewBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonToolbarViewBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every container-aware inflate ends here with the common_toolbar_view_binding layout id.
    return (CommonToolbarViewBindingBinding)ViewDataBinding.<CommonToolbarViewBindingBinding>inflateInternal(inflater, R.layout.common_toolbar_view_binding, root, attachToRoot, component);
  }

  @NonNull
  public static CommonToolbarViewBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonToolbarViewBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must place the returned root
    // view.
    return (CommonToolbarViewBindingBinding)ViewDataBinding.<CommonToolbarViewBindingBinding>inflateInternal(inflater, R.layout.common_toolbar_view_binding, null, false, component);
  }

  public static CommonToolbarViewBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonToolbarViewBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; the view is expected to be the root of common_toolbar_view_binding.
    return (CommonToolbarViewBindingBinding)bind(component, view, R.layout.common_toolbar_view_binding);
  }
}
