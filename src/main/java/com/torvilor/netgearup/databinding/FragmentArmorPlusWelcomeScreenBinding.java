/*
 * Holds the welcome screen's pager, page-indicator view and included toolbar binding, together
 * with its view-model variable. It also offers static inflate and bind entry points for that
 * layout. A subclass finds the views, passes them in and implements setViewModel.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views and variables of fragment_armor_plus_welcome_screen.
 */
public abstract class FragmentArmorPlusWelcomeScreenBinding extends ViewDataBinding {
  /**
   * A ViewPager shows nothing until an adapter is set from outside; this class sets none.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager armorPlusViewpager;

  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final android.view.View pageIndicator;

  /**
   * A nested binding, not a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsBinding toolbar;

  @Bindable
  protected com.torvilor.nhora.armorplus.ArmorPlusWelcomeScreenViewModel mViewModel;

  /**
   * Stores the pager, the indicator and the toolbar binding as found.
   */
  protected FragmentArmorPlusWelcomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager.widget.ViewPager armorPlusViewpager, android.view.View pageIndicator, com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.armorPlusViewpager = armorPlusViewpager;
    this.pageIndicator = pageIndicator;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.armorplus.ArmorPlusWelcomeScreenViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.armorplus.ArmorPlusWelcomeScreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArmorPlusWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. With false, root is used only for
    // layout parameters.
    return ViewDataBinding.<FragmentArmorPlusWelcomeScreenBinding>inflateInternal(inflater, R.layout.fragment_armor_plus_welcome_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArmorPlusWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the returned root view is not attached.
    return ViewDataBinding.<FragmentArmorPlusWelcomeScreenBinding>inflateInternal(inflater, R.layout.fragment_armor_plus_welcome_screen, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentArmorPlusWelcomeScreenBinding bind(@NonNull View view) {
    // Looks up the existing binding of a view inflated from this layout, cast to this type.
    return (FragmentArmorPlusWelcomeScreenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_armor_plus_welcome_screen);
  }
}
