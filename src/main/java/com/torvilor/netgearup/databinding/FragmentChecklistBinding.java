/*
 * Declares the checklist screen's binding: one nullable ChecklistViewModel variable and factory
 * methods. Both inflate overloads and bind go through ViewDataBinding with the default binding
 * component. FragmentChecklistBindingImpl supplies setViewModel and the rebinding logic.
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
 * Views and variables of fragment_checklist.
 */
public abstract class FragmentChecklistBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel assigns it; getViewModel returns it as is, and the
   * subclass reads it when binding.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.cob.checklist.ChecklistViewModel mViewModel;

  protected FragmentChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, marks it dirty and queues a rebind.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.checklist.ChecklistViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.checklist.ChecklistViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the returned
    // view.
    return ViewDataBinding.<FragmentChecklistBinding>inflateInternal(inflater, R.layout.fragment_checklist, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return ViewDataBinding.<FragmentChecklistBinding>inflateInternal(inflater, R.layout.fragment_checklist, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChecklistBinding bind(@NonNull View view) {
    // Expects a view already inflated from fragment_checklist.
    return (FragmentChecklistBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_checklist);
  }
}
