/*
 * Exposes the views of activity_value_prop_base as public final fields and offers static ways to
 * inflate that layout or attach to a view already inflated from it, each through the app's default
 * binding component. The constructor sets every field once; the generated implementation class
 * calls it with views it found in the tree.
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
 * Views of activity_value_prop_base.
 */
public abstract class ActivityValuePropBaseBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included value-prop layout, not a plain view, so its own views are
   * reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutValuePropBinding body;

  @NonNull
  public final android.widget.Button primaryBtn;

  /**
   * Binding of the included common header, reached the same way as body.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding rootHeaderLayout;

  protected ActivityValuePropBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.LayoutValuePropBinding body, android.widget.Button primaryBtn, com.torvilor.netgearup.databinding.CommonAppHeaderBinding rootHeaderLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.primaryBtn = primaryBtn;
    this.rootHeaderLayout = rootHeaderLayout;
  }

  @NonNull
  public static ActivityValuePropBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityValuePropBaseBinding>inflateInternal(inflater, R.layout.activity_value_prop_base, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root.
   */
  @NonNull
  public static ActivityValuePropBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityValuePropBaseBinding>inflateInternal(inflater, R.layout.activity_value_prop_base, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view having been inflated from activity_value_prop_base.
   */
  public static ActivityValuePropBaseBinding bind(@NonNull View view) {
    return (ActivityValuePropBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_value_prop_base);
  }
}
