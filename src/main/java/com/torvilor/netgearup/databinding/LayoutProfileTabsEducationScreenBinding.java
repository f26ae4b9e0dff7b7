/*
 * Typed handle for layout_profile_tabs_education_screen, which exposes no view fields or
 * variables, so callers reach its views only through getRoot(). The static factories either
 * inflate the layout or wrap an existing view, and in both cases the data binding library picks
 * the concrete subclass and returns it cast to this type.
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
 * Views of layout_profile_tabs_education_screen.
 */
public abstract class LayoutProfileTabsEducationScreenBinding extends ViewDataBinding {
  /**
   * Only subclasses call this; _localFieldCount is the number of observable fields the subclass
   * watches, and it is passed straight to the base class.
   */
  protected LayoutProfileTabsEducationScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutProfileTabsEducationScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutProfileTabsEducationScreenBinding>inflateInternal(inflater, R.layout.layout_profile_tabs_education_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutProfileTabsEducationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutProfileTabsEducationScreenBinding>inflateInternal(inflater, R.layout.layout_profile_tabs_education_screen, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutProfileTabsEducationScreenBinding bind(@NonNull View view) {
    return (LayoutProfileTabsEducationScreenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_profile_tabs_education_screen);
  }
}
