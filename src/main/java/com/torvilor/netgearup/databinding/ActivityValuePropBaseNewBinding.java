/*
 * Exposes the views of activity_value_prop_base_new as public final fields: the body and header
 * include bindings, two buttons and a confetti view. Static methods inflate that layout, with or
 * without a parent, or attach to a view already inflated from it, each through the app's default
 * binding component. The implementation class supplies all five values once, through the
 * constructor.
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
 * Views of activity_value_prop_base_new.
 */
public abstract class ActivityValuePropBaseNewBinding extends ViewDataBinding {
  /**
   * Typed as the binding of layout_value_prop_new, a different type from the body binding of
   * activity_value_prop_base, so code written for one screen cannot take the other's body.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutValuePropNewBinding body;

  @NonNull
  public final android.widget.Button primaryBtn;

  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding rootHeaderLayout;

  /**
   * Second button, found by its own id like primaryBtn.
   */
  @NonNull
  public final android.widget.Button secondaryBtnWoBorder;

  /**
   * View type from the nl.dionsegijn.konfetti library, found by id like the buttons.
   */
  @NonNull
  public final nl.dionsegijn.konfetti.KonfettiView viewKonfetti;

  /**
   * Arguments arrive in field declaration order; the implementation passes slots 1, 3, 2, 4 and 5
   * in that order.
   */
  protected ActivityValuePropBaseNewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.LayoutValuePropNewBinding body, android.widget.Button primaryBtn, com.torvilor.netgearup.databinding.CommonAppHeaderBinding rootHeaderLayout, android.widget.Button secondaryBtnWoBorder, nl.dionsegijn.konfetti.KonfettiView viewKonfetti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.primaryBtn = primaryBtn;
    this.rootHeaderLayout = rootHeaderLayout;
    this.secondaryBtnWoBorder = secondaryBtnWoBorder;
    this.viewKonfetti = viewKonfetti;
  }

  @NonNull
  public static ActivityValuePropBaseNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityValuePropBaseNewBinding>inflateInternal(inflater, R.layout.activity_value_prop_base_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and no attach.
   */
  @NonNull
  public static ActivityValuePropBaseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityValuePropBaseNewBinding>inflateInternal(inflater, R.layout.activity_value_prop_base_new, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view having been inflated from activity_value_prop_base_new.
   */
  public static ActivityValuePropBaseNewBinding bind(@NonNull View view) {
    return (ActivityValuePropBaseNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_value_prop_base_new);
  }
}
