/*
 * Declares the title, description and two buttons of the new-system setup layout, with a
 * view-model variable and the usual inflate and bind entry points. The subclass fills these views
 * from the view model on each rebind. Any text set on them directly is overwritten by the next
 * pass that has a view model.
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
 * Views and variables of fragment_new_system_setup.
 */
public abstract class FragmentNewSystemSetupBinding extends ViewDataBinding {
  /**
   * Typed as the base view-model class, so any subclass of it can drive this screen.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupViewModel mViewModel;

  @NonNull
  public final android.widget.Button btnPrimary;

  @NonNull
  public final android.widget.Button btnSecondary;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The subclass passes views it has already found; the parameter order is the two buttons first,
   * then the two texts.
   */
  protected FragmentNewSystemSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnPrimary, android.widget.Button btnSecondary,
      android.widget.TextView tvDescription, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Left to the subclass, which records the change and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupViewModel viewModel);

  /**
   * Returns the last view model set, or null if none was set.
   */
  @Nullable
  public com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; with attachToRoot true the view is also added to root.
   */
  @NonNull
  public static FragmentNewSystemSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentNewSystemSetupBinding>inflateInternal(inflater, R.layout.fragment_new_system_setup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching; the caller places the returned root view.
   */
  @NonNull
  public static FragmentNewSystemSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentNewSystemSetupBinding>inflateInternal(inflater, R.layout.fragment_new_system_setup, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout; the generic result is cast to this type.
   */
  public static FragmentNewSystemSetupBinding bind(@NonNull View view) {
    return (FragmentNewSystemSetupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_system_setup);
  }
}
