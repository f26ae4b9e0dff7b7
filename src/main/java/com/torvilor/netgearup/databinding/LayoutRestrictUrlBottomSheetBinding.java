/*
 * Typed handle for layout_restrict_url_bottom_sheet with no view fields or variables, so only the
 * root view is reachable, through getRoot(). The static factories inflate the layout or wrap an
 * already inflated view via DataBindingUtil, which supplies the concrete subclass.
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
 * Views of layout_restrict_url_bottom_sheet.
 */
public abstract class LayoutRestrictUrlBottomSheetBinding extends ViewDataBinding {
  protected LayoutRestrictUrlBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutRestrictUrlBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutRestrictUrlBottomSheetBinding>inflateInternal(inflater, R.layout.layout_restrict_url_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRestrictUrlBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent and false for attaching leaves the inflated root detached, with no
    // layout parameters taken from a parent.
    return ViewDataBinding.<LayoutRestrictUrlBottomSheetBinding>inflateInternal(inflater, R.layout.layout_restrict_url_bottom_sheet, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRestrictUrlBottomSheetBinding bind(@NonNull View view) {
    // The layout id lets the lookup find the binding class for this layout.
    return (LayoutRestrictUrlBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_restrict_url_bottom_sheet);
  }
}
