/*
 * Holds typed references to the views of R.layout.layout_url_cta_bottom_sheet, among them a
 * RecyclerView and two plain Views, along with the static factories that create them. Calls
 * without a component are filled with DataBindingUtil.getDefaultComponent() and passed on to the
 * deprecated overloads, which give the layout id to ViewDataBinding. The field set matches
 * LayoutUsageTimeFilterBottomsheetBinding name for name, but llSelRewardHeader is a
 * ConstraintLayout here. Code shared between the two therefore cannot assume one container type.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

public abstract class LayoutUrlCtaBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final View extraSpace;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottomSheetLayout;

  /**
   * Typed as ConstraintLayout, unlike the RelativeLayout field of the same name in
   * LayoutUsageTimeFilterBottomsheetBinding. The nearest type the two fields share is ViewGroup.
   */
  @NonNull
  public final ConstraintLayout llSelRewardHeader;

  @NonNull
  public final RecyclerView llTimeFilter;

  @NonNull
  public final TextView txtSaveFilter;

  @NonNull
  public final TextView txtSelFilterHeader;

  /**
   * Stores each view once in its final field, after ViewDataBinding has received the component,
   * root and local field count.
   */
  protected LayoutUrlCtaBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View extraSpace, View line, LinearLayout llBottomSheetLayout,
      ConstraintLayout llSelRewardHeader, RecyclerView llTimeFilter, TextView txtSaveFilter,
      TextView txtSelFilterHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraSpace = extraSpace;
    this.line = line;
    this.llBottomSheetLayout = llBottomSheetLayout;
    this.llSelRewardHeader = llSelRewardHeader;
    this.llTimeFilter = llTimeFilter;
    this.txtSaveFilter = txtSaveFilter;
    this.txtSelFilterHeader = txtSelFilterHeader;
  }

  @NonNull
  public static LayoutUrlCtaBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUrlCtaBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_url_cta_bottom_sheet under root and attaches it there only when attachToRoot
    // is true.
    return ViewDataBinding.<LayoutUrlCtaBottomSheetBinding>inflateInternal(inflater, R.layout.layout_url_cta_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUrlCtaBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUrlCtaBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root stays detached until a caller adds it.
    return ViewDataBinding.<LayoutUrlCtaBottomSheetBinding>inflateInternal(inflater, R.layout.layout_url_cta_bottom_sheet, null, false, component);
  }

  public static LayoutUrlCtaBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUrlCtaBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of layout_url_cta_bottom_sheet and narrows the library's result with a
    // cast.
    return (LayoutUrlCtaBottomSheetBinding)bind(component, view, R.layout.layout_url_cta_bottom_sheet);
  }
}
