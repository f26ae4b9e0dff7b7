/*
 * Holds typed references to the twenty-one views of the value proposition layout, each set once in
 * the constructor. Callers get an instance in one of three ways. The two inflate overloads inflate
 * the layout through the data binding library and let it build the concrete binding, and bind
 * wraps a view tree already inflated from this layout.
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
 * Views of layout_value_prop.
 */
public abstract class LayoutValuePropBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLogo;

  /**
   * There are three header containers, one for each index from 1 to 3. The same suffixes repeat on
   * the rlBody, tvHeader, tvIcon, tvDescription and view fields.
   */
  @NonNull
  public final android.widget.LinearLayout llHeader1;

  @NonNull
  public final android.widget.LinearLayout llHeader2;

  @NonNull
  public final android.widget.LinearLayout llHeader3;

  @NonNull
  public final android.widget.RelativeLayout rlBody1;

  @NonNull
  public final android.widget.RelativeLayout rlBody2;

  @NonNull
  public final android.widget.RelativeLayout rlBody3;

  @NonNull
  public final android.widget.TextView tvDescription1;

  @NonNull
  public final android.widget.TextView tvDescription2;

  @NonNull
  public final android.widget.TextView tvDescription3;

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

  /**
   * Three plain views typed only as View, one for each index from 1 to 3.
   */
  @NonNull
  public final android.view.View view1;

  @NonNull
  public final android.view.View view2;

  @NonNull
  public final android.view.View view3;

  /**
   * The twenty-one views arrive in alphabetical field order, and the subclass passes its array
   * slots 1 to 21 in exactly this order. Adding or moving a parameter therefore means changing its
   * casts too.
   */
  protected LayoutValuePropBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivLogo, android.widget.LinearLayout llHeader1, android.widget.LinearLayout llHeader2, android.widget.LinearLayout llHeader3, android.widget.RelativeLayout rlBody1, android.widget.RelativeLayout rlBody2, android.widget.RelativeLayout rlBody3, android.widget.TextView tvDescription1, android.widget.TextView tvDescription2, android.widget.TextView tvDescription3, android.widget.TextView tvHeader, android.widget.TextView tvHeader1, android.widget.TextView tvHeader2, android.widget.TextView tvHeader3, android.widget.TextView tvIcon1, android.widget.TextView tvIcon2, android.widget.TextView tvIcon3, android.widget.TextView tvIntro, android.view.View view1, android.view.View view2, android.view.View view3) {
    // _localFieldCount sizes the base class's table of watched observables; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.llHeader1 = llHeader1;
    this.llHeader2 = llHeader2;
    this.llHeader3 = llHeader3;
    this.rlBody1 = rlBody1;
    this.rlBody2 = rlBody2;
    this.rlBody3 = rlBody3;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvHeader = tvHeader;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvIcon1 = tvIcon1;
    this.tvIcon2 = tvIcon2;
    this.tvIcon3 = tvIcon3;
    this.tvIntro = tvIntro;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  public static LayoutValuePropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the root is added to the given parent. With false, the parent is
    // only used to build the root's layout params.
    return ViewDataBinding.<LayoutValuePropBinding>inflateInternal(inflater, R.layout.layout_value_prop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutValuePropBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return ViewDataBinding.<LayoutValuePropBinding>inflateInternal(inflater, R.layout.layout_value_prop, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutValuePropBinding bind(@NonNull View view) {
    // The cast relies on the library returning a binding for R.layout.layout_value_prop, the
    // layout id passed here.
    return (LayoutValuePropBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_value_prop);
  }
}
