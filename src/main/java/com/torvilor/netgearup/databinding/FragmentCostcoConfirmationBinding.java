/*
 * Exposes the four text views of the confirmation layout as public final fields for direct use by
 * callers; the layout has no bindable variables. The constructor stores the views the Impl
 * subclass looked up by ID, and the static factories inflate the layout or attach to an existing
 * view with the default binding component.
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
 * Views of fragment_costco_confirmation.
 */
public abstract class FragmentCostcoConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView costcoDone;

  @NonNull
  public final android.widget.TextView tvCcDescription;

  @NonNull
  public final android.widget.TextView tvCcSubtitle;

  @NonNull
  public final android.widget.TextView tvCcTitle;

  /**
   * Each view arrives already cast by the subclass and is stored once; the fields are final, so
   * they keep pointing at these views.
   */
  protected FragmentCostcoConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView costcoDone, android.widget.TextView tvCcDescription, android.widget.TextView tvCcSubtitle, android.widget.TextView tvCcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.costcoDone = costcoDone;
    this.tvCcDescription = tvCcDescription;
    this.tvCcSubtitle = tvCcSubtitle;
    this.tvCcTitle = tvCcTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * view.
   */
  @NonNull
  public static FragmentCostcoConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCostcoConfirmationBinding>inflateInternal(inflater, R.layout.fragment_costco_confirmation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCostcoConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCostcoConfirmationBinding>inflateInternal(inflater, R.layout.fragment_costco_confirmation, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from this layout; its layout ID picks the binding class.
   */
  public static FragmentCostcoConfirmationBinding bind(@NonNull View view) {
    return (FragmentCostcoConfirmationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_costco_confirmation);
  }
}
