/*
 * Holds typed references to the six views of the common_app_header_primary layout and gives static
 * ways to obtain them. Every inflate and bind overload ends in ViewDataBinding with that one
 * layout id, and the result is cast to this abstract type. A concrete subclass fills the final
 * view fields through the protected constructor. The shorter overloads supply DataBindingUtil's
 * default component for the caller.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class CommonAppHeaderPrimaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView crossBtn;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final RelativeLayout rootHeaderLayout;

  @NonNull
  public final TextView title;

  /**
   * Each view is stored once in a final field, so a binding never switches to other views later;
   * _localFieldCount is handed unchanged to the base class.
   */
  protected CommonAppHeaderPrimaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backBtn, TextView crossBtn, ImageView imageTitle, TextView rightBtn,
      RelativeLayout rootHeaderLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.crossBtn = crossBtn;
    this.imageTitle = imageTitle;
    this.rightBtn = rightBtn;
    this.rootHeaderLayout = rootHeaderLayout;
    this.title = title;
  }

  @NonNull
  public static CommonAppHeaderPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so ordinary callers
    // never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonAppHeaderPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All container-aware inflation ends here with the common_app_header_primary layout id;
    // attachToRoot decides whether the new root view is added to root immediately.
    return (CommonAppHeaderPrimaryBinding)ViewDataBinding.<CommonAppHeaderPrimaryBinding>inflateInternal(inflater, R.layout.common_app_header_primary, root, attachToRoot, component);
  }

  @NonNull
  public static CommonAppHeaderPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonAppHeaderPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view is not in any container
    // and the caller must add it.
    return (CommonAppHeaderPrimaryBinding)ViewDataBinding.<CommonAppHeaderPrimaryBinding>inflateInternal(inflater, R.layout.common_app_header_primary, null, false, component);
  }

  public static CommonAppHeaderPrimaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonAppHeaderPrimaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view is the root of
    // common_app_header_primary.
    return (CommonAppHeaderPrimaryBinding)bind(component, view, R.layout.common_app_header_primary);
  }
}
