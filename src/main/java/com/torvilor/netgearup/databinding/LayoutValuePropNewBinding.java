/*
 * Holds typed references to seventeen views of the value_prop_new layout, each set once in the
 * constructor. It offers inflate and bind entry points that go through the data binding library,
 * which builds the concrete binding and hands it the views.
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
 * Views of layout_value_prop_new.
 */
public abstract class LayoutValuePropNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLogo;

  @NonNull
  public final android.widget.ImageView profileImage;

  @NonNull
  public final android.widget.FrameLayout profilePicFrameLayout;

  /**
   * Three body containers with the suffixes 1 to 3. The same suffixes repeat on tvHeader and
   * tvIcon, but there are no matching description fields.
   */
  @NonNull
  public final android.widget.RelativeLayout rlBody1;

  @NonNull
  public final android.widget.RelativeLayout rlBody2;

  @NonNull
  public final android.widget.RelativeLayout rlBody3;

  @NonNull
  public final android.widget.TextView tvHeader;

  @NonNull
  public final android.widget.TextView tvHeader1;

  @NonNull
  public final android.widget.TextView tvHeader2;

  @NonNull
  public final android.widget.TextView tvHeader3;

  @NonNull
  public final android.widget.TextView tvIcon1;

  @NonNull
  public final android.widget.TextView tvIcon2;

  @NonNull
  public final android.widget.TextView tvIcon3;

  @NonNull
  public final android.widget.TextView tvIntro;

  @NonNull
  public final android.widget.TextView tvPageTitle;

  @NonNull
  public final android.widget.TextView tvProfilePic;

  /**
   * The only field typed as plain View.
   */
  @NonNull
  public final android.view.View viewSpace;

  /**
   * The seventeen views arrive in alphabetical parameter order, and each is assigned by position.
   * Whichever subclass the library builds must therefore pass them in this order.
   */
  protected LayoutValuePropNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivLogo, android.widget.ImageView profileImage, android.widget.FrameLayout profilePicFrameLayout, android.widget.RelativeLayout rlBody1, android.widget.RelativeLayout rlBody2, android.widget.RelativeLayout rlBody3, android.widget.TextView tvHeader, android.widget.TextView tvHeader1, android.widget.TextView tvHeader2, android.widget.TextView tvHeader3, android.widget.TextView tvIcon1, android.widget.TextView tvIcon2, android.widget.TextView tvIcon3, android.widget.TextView tvIntro, android.widget.TextView tvPageTitle, android.widget.TextView tvProfilePic, android.view.View viewSpace) {
    // The local field count from the subclass sizes the base class's list of watched observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.profileImage = profileImage;
    this.profilePicFrameLayout = profilePicFrameLayout;
    this.rlBody1 = rlBody1;
    this.rlBody2 = rlBody2;
    this.rlBody3 = rlBody3;
    this.tvHeader = tvHeader;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvIcon1 = tvIcon1;
    this.tvIcon2 = tvIcon2;
    this.tvIcon3 = tvIcon3;
    this.tvIntro = tvIntro;
    this.tvPageTitle = tvPageTitle;
    this.tvProfilePic = tvProfilePic;
    this.viewSpace = viewSpace;
  }

  @NonNull
  public static LayoutValuePropNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, a non-null root is only used for the layout params of the inflated
    // root.
    return ViewDataBinding.<LayoutValuePropNewBinding>inflateInternal(inflater, R.layout.layout_value_prop_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutValuePropNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout params derived from a
    // parent.
    return ViewDataBinding.<LayoutValuePropNewBinding>inflateInternal(inflater, R.layout.layout_value_prop_new, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutValuePropNewBinding bind(@NonNull View view) {
    // Looks up the binding by R.layout.layout_value_prop_new and casts it to this type.
    return (LayoutValuePropNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_value_prop_new);
  }
}
