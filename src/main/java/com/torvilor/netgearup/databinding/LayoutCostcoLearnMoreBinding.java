/*
 * Gives typed access to four id'd views of layout_costco_learn_more: two TextViews, a RecyclerView
 * and an ImageView. The protected constructor stores the views the concrete subclass passes in as
 * final fields. The static methods inflate the layout or bind an existing view, both through the
 * data binding runtime with the default component.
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
 * Views of layout_costco_learn_more.
 */
public abstract class LayoutCostcoLearnMoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView armorTmcTitle;

  /**
   * The list view; this binding does not give it an adapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCostcoBottomSheet;

  @NonNull
  public final android.widget.ImageView tmgCostcoLearnMore;

  @NonNull
  public final android.widget.TextView tvLearnMoreClose;

  /**
   * Parameters come in slot order 1 to 4 from the subclass, and each fills one final field exactly
   * once.
   */
  protected LayoutCostcoLearnMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView armorTmcTitle, androidx.recyclerview.widget.RecyclerView rvCostcoBottomSheet, android.widget.ImageView tmgCostcoLearnMore, android.widget.TextView tvLearnMoreClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.armorTmcTitle = armorTmcTitle;
    this.rvCostcoBottomSheet = rvCostcoBottomSheet;
    this.tmgCostcoLearnMore = tmgCostcoLearnMore;
    this.tvLearnMoreClose = tvLearnMoreClose;
  }

  /**
   * attachToRoot true adds the inflated view to root. false only borrows root's layout params, and
   * there are none if root is null.
   */
  @NonNull
  public static LayoutCostcoLearnMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutCostcoLearnMoreBinding>inflateInternal(inflater, R.layout.layout_costco_learn_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, leaving placement to the caller.
   */
  @NonNull
  public static LayoutCostcoLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutCostcoLearnMoreBinding>inflateInternal(inflater, R.layout.layout_costco_learn_more, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static LayoutCostcoLearnMoreBinding bind(@NonNull View view) {
    return (LayoutCostcoLearnMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_costco_learn_more);
  }
}
