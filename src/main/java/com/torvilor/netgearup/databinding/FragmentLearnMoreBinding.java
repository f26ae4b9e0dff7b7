/*
 * Declares the RecyclerView reference and the bindable view-model slot for the fragment_learn_more
 * layout, with the change tracking left to a concrete subclass. Callers assign the view model
 * through the abstract setter and read it back through the getter, which gives null until a value
 * is set. The static methods create the binding by inflating the layout or by attaching to an
 * existing root.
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
 * Views and variables of fragment_learn_more.
 */
public abstract class FragmentLearnMoreBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLearnMoreList;

  /**
   * Written only by the subclass setter, which also marks it dirty and requests a rebind.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.LearnMoreViewModel mViewModel;

  /**
   * The list view comes from mapBindings in the subclass and is fixed once it is assigned.
   */
  protected FragmentLearnMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvLearnMoreList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLearnMoreList = rvLearnMoreList;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.LearnMoreViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.LearnMoreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters; when it is true, the
   * inflated view is added to root.
   */
  @NonNull
  public static FragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLearnMoreBinding>inflateInternal(inflater, R.layout.fragment_learn_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentLearnMoreBinding>inflateInternal(inflater, R.layout.fragment_learn_more, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_learn_more layout for the cast to hold.
   */
  public static FragmentLearnMoreBinding bind(@NonNull View view) {
    return (FragmentLearnMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_learn_more);
  }
}
