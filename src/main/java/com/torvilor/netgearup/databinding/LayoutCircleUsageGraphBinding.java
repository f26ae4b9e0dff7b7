/*
 * Gives typed access to four id'd views of layout_circle_usage_graph: two LinearLayout containers,
 * a TextView and a RecyclerView. The protected constructor keeps the views passed in by the
 * concrete subclass in final fields. The static methods inflate the layout or bind an existing
 * view through the data binding runtime using the default component.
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
 * Views of layout_circle_usage_graph.
 */
public abstract class LayoutCircleUsageGraphBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llData;

  @NonNull
  public final android.widget.LinearLayout llNoData;

  @NonNull
  public final android.widget.TextView tvNoData;

  /**
   * The list view; no adapter is set by this binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView usageRecycler;

  /**
   * The subclass passes slots 1 to 4 in this parameter order, and each is stored once in its final
   * field.
   */
  protected LayoutCircleUsageGraphBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llData, android.widget.LinearLayout llNoData, android.widget.TextView tvNoData, androidx.recyclerview.widget.RecyclerView usageRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llData = llData;
    this.llNoData = llNoData;
    this.tvNoData = tvNoData;
    this.usageRecycler = usageRecycler;
  }

  /**
   * With attachToRoot true, the view joins root. With false, root is used only for layout params,
   * and a null root leaves none.
   */
  @NonNull
  public static LayoutCircleUsageGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutCircleUsageGraphBinding>inflateInternal(inflater, R.layout.layout_circle_usage_graph, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static LayoutCircleUsageGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutCircleUsageGraphBinding>inflateInternal(inflater, R.layout.layout_circle_usage_graph, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout instead of creating one.
   */
  public static LayoutCircleUsageGraphBinding bind(@NonNull View view) {
    return (LayoutCircleUsageGraphBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_circle_usage_graph);
  }
}
