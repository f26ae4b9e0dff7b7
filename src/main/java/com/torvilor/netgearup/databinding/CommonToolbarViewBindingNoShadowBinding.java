/*
 * Declares the views of the common_toolbar_view_binding_no_shadow layout and a bindable
 * ToolbarState, keeping the state setter abstract for a concrete subclass. Unlike the plain
 * toolbar binding it also exposes the AppBarLayout as a public appBar field. Instances come from
 * inflate or bind, all of which resolve to ViewDataBinding with this one layout id; the caller
 * then supplies a ToolbarState, and getToolbarState hands back the last one stored, null until
 * then.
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

import com.google.android.material.appbar.AppBarLayout;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.ui.ToolbarState;

public abstract class CommonToolbarViewBindingNoShadowBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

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
   * appBar arrives first and is stored alongside the toolbar views; all six are final, so the
   * binding always refers to the same views.
   */
  protected CommonToolbarViewBindingNoShadowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView headerLogo, ConstraintLayout toolbar,
      TextView toolbarBackArrow, ImageView toolbarHelp, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.headerLogo = headerLogo;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarHelp = toolbarHelp;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations must store the value in mToolbarState and schedule a rebind; null is allowed.
   */
  public abstract void setToolbarState(@Nullable ToolbarState toolbarState);

  @Nullable
  public ToolbarState getToolbarState() {
    // Returns null while no state has been set.
    return mToolbarState;
  }

  @NonNull
  public static CommonToolbarViewBindingNoShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonToolbarViewBindingNoShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every container-aware inflate ends here with the common_toolbar_view_binding_no_shadow
    // layout id; attachToRoot controls whether the root view is added to root immediately.
    return (CommonToolbarViewBindingNoShadowBinding)ViewDataBinding.<CommonToolbarViewBindingNoShadowBinding>inflateInternal(inflater, R.layout.common_toolbar_view_binding_no_shadow, root, attachToRoot, component);
  }

  @NonNull
  public static CommonToolbarViewBindingNoShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonToolbarViewBindingNoShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root outside any container, for
    // the caller to place.
    return (CommonToolbarViewBindingNoShadowBinding)ViewDataBinding.<CommonToolbarViewBindingNoShadowBinding>inflateInternal(inflater, R.layout.common_toolbar_view_binding_no_shadow, null, false, component);
  }

  public static CommonToolbarViewBindingNoShadowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonToolbarViewBindingNoShadowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of common_toolbar_view_binding_no_shadow.
    return (CommonToolbarViewBindingNoShadowBinding)bind(component, view, R.layout.common_toolbar_view_binding_no_shadow);
  }
}
