/*
 * Gives typed access to the ImageView, the two TextViews and the plain View of
 * R.layout.layout_value_image_header_body, and provides the static inflate and bind factories. The
 * class is abstract with a protected constructor, so callers get instances only from these
 * factories. Each overload lacking a component argument adds DataBindingUtil.getDefaultComponent()
 * and calls the deprecated overload. That overload passes the layout id to ViewDataBinding.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class LayoutValueImageHeaderBodyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imIllustration;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View view1;

  /**
   * Stores each view in a final field exactly once, after ViewDataBinding has taken the component,
   * root and local field count.
   */
  protected LayoutValueImageHeaderBodyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imIllustration, TextView tvBody, TextView tvHeader,
      View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imIllustration = imIllustration;
    this.tvBody = tvBody;
    this.tvHeader = tvHeader;
    this.view1 = view1;
  }

  @NonNull
  public static LayoutValueImageHeaderBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutValueImageHeaderBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_value_image_header_body under root and attaches it only if attachToRoot is
    // true.
    return ViewDataBinding.<LayoutValueImageHeaderBodyBinding>inflateInternal(inflater, R.layout.layout_value_image_header_body, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutValueImageHeaderBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutValueImageHeaderBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root detached for the caller to add.
    return ViewDataBinding.<LayoutValueImageHeaderBodyBinding>inflateInternal(inflater, R.layout.layout_value_image_header_body, null, false, component);
  }

  public static LayoutValueImageHeaderBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutValueImageHeaderBodyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this layout. The cast narrows the ViewDataBinding result to
    // this class.
    return (LayoutValueImageHeaderBodyBinding)bind(component, view, R.layout.layout_value_image_header_body);
  }
}
