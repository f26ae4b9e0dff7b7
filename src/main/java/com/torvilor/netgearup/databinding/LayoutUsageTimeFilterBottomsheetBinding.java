/*
 * Binds the views of R.layout.layout_usage_time_filter_bottomsheet to final typed fields. The
 * static inflate and bind factories are the only way to get an instance. The component-free
 * overloads pass DataBindingUtil.getDefaultComponent() to the deprecated component overloads,
 * which hand R.layout.layout_usage_time_filter_bottomsheet to ViewDataBinding. Its fields share
 * their names with LayoutUrlCtaBottomSheetBinding, yet llSelRewardHeader is a RelativeLayout here.
 * The two bindings are therefore not interchangeable wherever that field is used, and apart from
 * ViewDataBinding they have no common supertype.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

public abstract class LayoutUsageTimeFilterBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final View extraSpace;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottomSheetLayout;

  /**
   * A RelativeLayout here, whereas LayoutUrlCtaBottomSheetBinding holds a ConstraintLayout under
   * this name. Code serving both must treat it as a ViewGroup.
   */
  @NonNull
  public final RelativeLayout llSelRewardHeader;

  @NonNull
  public final RecyclerView llTimeFilter;

  @NonNull
  public final TextView txtSaveFilter;

  @NonNull
  public final TextView txtSelFilterHeader;

  /**
   * Fills each final view field once, after the super call stores the component, root and local
   * field count.
   */
  protected LayoutUsageTimeFilterBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View extraSpace, View line, LinearLayout llBottomSheetLayout,
      RelativeLayout llSelRewardHeader, RecyclerView llTimeFilter, TextView txtSaveFilter,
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
  public static LayoutUsageTimeFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUsageTimeFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated root to root only when attachToRoot is true. Otherwise a non-null root
    // serves only to create layout params for the returned view.
    return ViewDataBinding.<LayoutUsageTimeFilterBottomsheetBinding>inflateInternal(inflater, R.layout.layout_usage_time_filter_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUsageTimeFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUsageTimeFilterBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, nothing is attached and no parent layout params apply to the returned
    // root.
    return ViewDataBinding.<LayoutUsageTimeFilterBottomsheetBinding>inflateInternal(inflater, R.layout.layout_usage_time_filter_bottomsheet, null, false, component);
  }

  public static LayoutUsageTimeFilterBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUsageTimeFilterBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout. The result is cast from ViewDataBinding.
    return (LayoutUsageTimeFilterBottomsheetBinding)bind(component, view, R.layout.layout_usage_time_filter_bottomsheet);
  }
}
