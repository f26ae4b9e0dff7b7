/*
 * Typed entry point for the physically-setup layout, which has neither bound views nor variables;
 * it inflates the layout or attaches to its root as a data binding.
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
 * Views of fragment_physically_setup.
 */
public abstract class FragmentPhysicallySetupBinding extends ViewDataBinding {
  /**
   * Only the root and the count of observed fields reach the base class.
   */
  protected FragmentPhysicallySetupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates with the default component; with attachToRoot true the view is also added to root.
   */
  @NonNull
  public static FragmentPhysicallySetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPhysicallySetupBinding>inflateInternal(inflater, R.layout.fragment_physically_setup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching; the caller adds the returned root view.
   */
  @NonNull
  public static FragmentPhysicallySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPhysicallySetupBinding>inflateInternal(inflater, R.layout.fragment_physically_setup, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout; the generic binding found for it is cast to this
   * type.
   */
  public static FragmentPhysicallySetupBinding bind(@NonNull View view) {
    return (FragmentPhysicallySetupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_physically_setup);
  }
}
