/*
 * Exposes typed references to the views of activity_share_link_instructions, including a
 * RecyclerView and the included header binding. Static factories inflate the layout or bind an
 * existing view. Every factory ends in ViewDataBinding with this layout id, and the result is cast
 * to this type.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

public abstract class ActivityShareLinkInstructionsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShareLink;

  @NonNull
  public final ImageView ivBdLogo;

  @NonNull
  public final RecyclerView rvInstructionList;

  /**
   * Holds the binding of the included header, not a View.
   */
  @NonNull
  public final CommonAppHeaderBinding securityHeader;

  /**
   * Each field is assigned once, from the argument of the same name; the local field count is
   * passed up unchanged.
   */
  protected ActivityShareLinkInstructionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnShareLink, ImageView ivBdLogo, RecyclerView rvInstructionList,
      CommonAppHeaderBinding securityHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareLink = btnShareLink;
    this.ivBdLogo = ivBdLogo;
    this.rvInstructionList = rvInstructionList;
    this.securityHeader = securityHeader;
  }

  @NonNull
  public static ActivityShareLinkInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareLinkInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; the returned binding wraps it
    // in either case.
    return ViewDataBinding.<ActivityShareLinkInstructionsBinding>inflateInternal(inflater, R.layout.activity_share_link_instructions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareLinkInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareLinkInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view comes back detached.
    return ViewDataBinding.<ActivityShareLinkInstructionsBinding>inflateInternal(inflater, R.layout.activity_share_link_instructions, null, false, component);
  }

  public static ActivityShareLinkInstructionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareLinkInstructionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The three-argument bind is the inherited ViewDataBinding method, which looks up or creates
    // the binding for this layout; the cast narrows its return type.
    return (ActivityShareLinkInstructionsBinding)bind(component, view, R.layout.activity_share_link_instructions);
  }
}
