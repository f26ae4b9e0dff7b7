/*
 * Wraps the ImageView and two TextViews of R.layout.layout_value_header_image_body in final fields
 * and supplies the static factories that build an instance. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent() and forward the call. The deprecated component
 * overloads give the layout id to ViewDataBinding. LayoutValueImageHeaderBodyBinding has a similar
 * shape, but it uses its own layout id and different ImageView and extra view fields, so neither
 * can substitute for the other.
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

public abstract class LayoutValueHeaderImageBodyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePermission;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvHeader;

  /**
   * Assigns the three views once each. tvBody and tvHeader share names with
   * LayoutValueImageHeaderBodyBinding but belong to a different layout.
   */
  protected LayoutValueHeaderImageBodyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imagePermission, TextView tvBody, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePermission = imagePermission;
    this.tvBody = tvBody;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static LayoutValueHeaderImageBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutValueHeaderImageBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_value_header_image_body under root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<LayoutValueHeaderImageBodyBinding>inflateInternal(inflater, R.layout.layout_value_header_image_body, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutValueHeaderImageBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutValueHeaderImageBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the caller gets a detached root to add itself.
    return ViewDataBinding.<LayoutValueHeaderImageBodyBinding>inflateInternal(inflater, R.layout.layout_value_header_image_body, null, false, component);
  }

  public static LayoutValueHeaderImageBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutValueHeaderImageBodyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing root of layout_value_header_image_body and casts the library's
    // ViewDataBinding to this type.
    return (LayoutValueHeaderImageBodyBinding)bind(component, view, R.layout.layout_value_header_image_body);
  }
}
