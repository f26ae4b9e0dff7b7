/*
 * Gives typed access to the six id-bearing views of the home layout: a bottom row, two description
 * texts, a list, and a primary and a secondary button. Instances come only from inflate or bind,
 * and the layout declares no variables, so after either call the public fields are all a caller
 * uses.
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
 * Views of fragment_costco_home.
 */
public abstract class FragmentCostcoHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bottomButtonLayout;

  @NonNull
  public final android.widget.TextView creditCardDescription;

  @NonNull
  public final android.widget.TextView creditCardDescription2;

  @NonNull
  public final android.widget.Button primaryButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCostcoList;

  @NonNull
  public final android.widget.Button secondaryButton;

  /**
   * The views arrive already located from the subclass's binding array, and _localFieldCount is
   * the number of observed-value slots, which the subclass passes as zero.
   */
  protected FragmentCostcoHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout bottomButtonLayout, android.widget.TextView creditCardDescription, android.widget.TextView creditCardDescription2, android.widget.Button primaryButton, androidx.recyclerview.widget.RecyclerView rvCostcoList, android.widget.Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonLayout = bottomButtonLayout;
    this.creditCardDescription = creditCardDescription;
    this.creditCardDescription2 = creditCardDescription2;
    this.primaryButton = primaryButton;
    this.rvCostcoList = rvCostcoList;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public static FragmentCostcoHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters. getDefaultComponent yields the app-wide component, or null if none was set.
    return ViewDataBinding.<FragmentCostcoHomeBinding>inflateInternal(inflater, R.layout.fragment_costco_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCostcoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout parameters on the layout's root element are ignored until
    // something adds the view.
    return ViewDataBinding.<FragmentCostcoHomeBinding>inflateInternal(inflater, R.layout.fragment_costco_home, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCostcoHomeBinding bind(@NonNull View view) {
    // The view must be the root of this layout; the base bind returns the general binding type,
    // hence the cast.
    return (FragmentCostcoHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_costco_home);
  }
}
