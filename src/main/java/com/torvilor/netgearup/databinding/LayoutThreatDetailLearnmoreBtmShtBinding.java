/*
 * Exposes the root ConstraintLayout, the Button and the two TextViews of
 * R.layout.layout_threat_detail_learnmore_btm_sht as final fields. The class is abstract and its
 * constructor protected, so the static inflate and bind methods are the only way to obtain an
 * instance. Each convenience overload supplies DataBindingUtil.getDefaultComponent() and defers to
 * the deprecated overload that takes a component. That overload passes the layout id to
 * ViewDataBinding.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class LayoutThreatDetailLearnmoreBtmShtBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottomSheetLayout;

  @NonNull
  public final Button primaryCta;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  /**
   * Each view passed here is stored unchanged in its final field. _bindingComponent, _root and
   * _localFieldCount go to ViewDataBinding first, because Java requires the super call before any
   * field assignment.
   */
  protected LayoutThreatDetailLearnmoreBtmShtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottomSheetLayout, Button primaryCta,
      TextView tvDesc, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomSheetLayout = clBottomSheetLayout;
    this.primaryCta = primaryCta;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static LayoutThreatDetailLearnmoreBtmShtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutThreatDetailLearnmoreBtmShtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches the result only when attachToRoot is true.
    return ViewDataBinding.<LayoutThreatDetailLearnmoreBtmShtBinding>inflateInternal(inflater, R.layout.layout_threat_detail_learnmore_btm_sht, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutThreatDetailLearnmoreBtmShtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutThreatDetailLearnmoreBtmShtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the result is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<LayoutThreatDetailLearnmoreBtmShtBinding>inflateInternal(inflater, R.layout.layout_threat_detail_learnmore_btm_sht, null, false, component);
  }

  public static LayoutThreatDetailLearnmoreBtmShtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutThreatDetailLearnmoreBtmShtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing root view of this layout. The cast turns the library's ViewDataBinding
    // into this type.
    return (LayoutThreatDetailLearnmoreBtmShtBinding)bind(component, view, R.layout.layout_threat_detail_learnmore_btm_sht);
  }
}
