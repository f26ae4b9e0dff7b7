/*
 * Declares only the view-model variable of the offer-accepted layout, since the layout exposes no
 * views, and provides inflate and bind helpers that return the typed binding.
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
 * Views and variables of fragment_offer_accepted.
 */
public abstract class FragmentOfferAcceptedBinding extends ViewDataBinding {
  /**
   * Bindable so change notices can use BR.viewModel; getViewModel reads it, and it is null until
   * set.
   */
  @Bindable
  protected com.torvilor.nhora.arincentive.OfferAcceptedViewModel mViewModel;

  /**
   * No view fields are passed, only the root and the count of observed fields.
   */
  protected FragmentOfferAcceptedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.arincentive.OfferAcceptedViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.arincentive.OfferAcceptedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; root supplies the layout parameters and, with
   * attachToRoot true, receives the view.
   */
  @NonNull
  public static FragmentOfferAcceptedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOfferAcceptedBinding>inflateInternal(inflater, R.layout.fragment_offer_accepted, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOfferAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOfferAcceptedBinding>inflateInternal(inflater, R.layout.fragment_offer_accepted, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on the root view of this layout inflated for data binding; the generic result is
   * cast to this type.
   */
  public static FragmentOfferAcceptedBinding bind(@NonNull View view) {
    return (FragmentOfferAcceptedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_offer_accepted);
  }
}
