/*
 * Gives access to the n plus widget layout without any named views. No fields are declared, so
 * callers reach its content only through the root view held by the base class. inflate creates the
 * hierarchy, optionally attached to a parent, and bind wraps one already inflated; each uses the
 * default binding component.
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
 * Views of layout_n_plus_widget.
 */
public abstract class LayoutNPlusWidgetBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class, because there are no views to store.
   */
  protected LayoutNPlusWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutNPlusWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutNPlusWidgetBinding>inflateInternal(inflater, R.layout.layout_n_plus_widget, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNPlusWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutNPlusWidgetBinding>inflateInternal(inflater, R.layout.layout_n_plus_widget, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutNPlusWidgetBinding bind(@NonNull View view) {
    // Binds an existing hierarchy without inflating it again, and the layout id decides the
    // binding type.
    return (LayoutNPlusWidgetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_n_plus_widget);
  }
}
