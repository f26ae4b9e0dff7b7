/*
 * An abstract binding for its layout that holds ten view references: five buttons, four plain
 * views and one text view. The references are set once by the constructor, and static methods
 * inflate the layout or bind an existing view through the default DataBindingComponent.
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
 * Views of activity_comcast_xfinity.
 */
public abstract class ActivityComcastXfinityBinding extends ViewDataBinding {
  /**
   * All ten fields are final and annotated non-null; the concrete binding fills each one from an
   * id found in the inflated layout.
   */
  @NonNull
  public final android.widget.Button btnCompletedActivation;

  @NonNull
  public final android.widget.Button btnInstallOpen;

  @NonNull
  public final android.widget.Button btnUseAnotherProvider;

  @NonNull
  public final android.widget.Button btnUseXfinity;

  @NonNull
  public final android.widget.Button buttonBack;

  /**
   * This and the three fields below it are typed as plain View, so only View methods can be used
   * on them without a cast.
   */
  @NonNull
  public final android.view.View lnrAreXfinityUser;

  @NonNull
  public final android.view.View lnrBtnAreXfinityUser;

  @NonNull
  public final android.view.View lnrBtnXfinityUser;

  @NonNull
  public final android.view.View lnrXfinityUser;

  @NonNull
  public final android.widget.TextView xfinityReturnTo;

  /**
   * The arguments arrive in the order in which the subclass casts them from its bindings array.
   * Swapping two arguments of the same type would still compile but would point a field at the
   * wrong view.
   */
  protected ActivityComcastXfinityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnCompletedActivation, android.widget.Button btnInstallOpen, android.widget.Button btnUseAnotherProvider, android.widget.Button btnUseXfinity, android.widget.Button buttonBack, android.view.View lnrAreXfinityUser, android.view.View lnrBtnAreXfinityUser, android.view.View lnrBtnXfinityUser, android.view.View lnrXfinityUser, android.widget.TextView xfinityReturnTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCompletedActivation = btnCompletedActivation;
    this.btnInstallOpen = btnInstallOpen;
    this.btnUseAnotherProvider = btnUseAnotherProvider;
    this.btnUseXfinity = btnUseXfinity;
    this.buttonBack = buttonBack;
    this.lnrAreXfinityUser = lnrAreXfinityUser;
    this.lnrBtnAreXfinityUser = lnrBtnAreXfinityUser;
    this.lnrBtnXfinityUser = lnrBtnXfinityUser;
    this.lnrXfinityUser = lnrXfinityUser;
    this.xfinityReturnTo = xfinityReturnTo;
  }

  @NonNull
  public static ActivityComcastXfinityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates under root and adds the result to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityComcastXfinityBinding>inflateInternal(inflater, R.layout.activity_comcast_xfinity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityComcastXfinityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place the root view itself.
    return ViewDataBinding.<ActivityComcastXfinityBinding>inflateInternal(inflater, R.layout.activity_comcast_xfinity, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityComcastXfinityBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from this same layout.
    return (ActivityComcastXfinityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_comcast_xfinity);
  }
}
