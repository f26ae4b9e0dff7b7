/*
 * Gives fragment_mhs_setup_tutorial a typed binding with a single bindable view model and no view
 * fields. Callers inflate it or bind it, then call setViewModel, which a subclass implements.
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
 * Views and variables of fragment_mhs_setup_tutorial.
 */
public abstract class FragmentMhsSetupTutorialBinding extends ViewDataBinding {
  /**
   * Set through setViewModel and read by the subclass when it binds.
   */
  @Bindable
  protected com.torvilor.nhora.mhs.MhsSetUpTutorialViewModel mViewModel;

  protected FragmentMhsSetupTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.mhs.MhsSetUpTutorialViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.mhs.MhsSetUpTutorialViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentMhsSetupTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<FragmentMhsSetupTutorialBinding>inflateInternal(inflater, R.layout.fragment_mhs_setup_tutorial, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMhsSetupTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent layout parameters.
    return ViewDataBinding.<FragmentMhsSetupTutorialBinding>inflateInternal(inflater, R.layout.fragment_mhs_setup_tutorial, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMhsSetupTutorialBinding bind(@NonNull View view) {
    // Binds an existing view of this layout without inflating a new one.
    return (FragmentMhsSetupTutorialBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mhs_setup_tutorial);
  }
}
