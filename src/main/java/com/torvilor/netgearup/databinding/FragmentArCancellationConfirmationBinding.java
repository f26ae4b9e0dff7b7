/*
 * Declares the views and the view-model variable of the auto-renew cancellation confirmation
 * layout, and offers static ways to create or look up its binding. A subclass supplies
 * setViewModel and the rebinding logic. The two button references are fixed at construction;
 * mViewModel can change later and is read back through getViewModel.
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
 * Views and variables of fragment_ar_cancellation_confirmation.
 */
public abstract class FragmentArCancellationConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnKeepAutoRenew;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnTurnOffAutoRenew;

  @Bindable
  protected com.torvilor.nhora.arincentive.ArmorARCancellationConfirmationViewModel mViewModel;

  /**
   * Receives the buttons the subclass has already found, and passes _localFieldCount, the number
   * of observed fields, to ViewDataBinding.
   */
  protected FragmentArCancellationConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton btnKeepAutoRenew, androidx.appcompat.widget.AppCompatButton btnTurnOffAutoRenew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKeepAutoRenew = btnKeepAutoRenew;
    this.btnTurnOffAutoRenew = btnTurnOffAutoRenew;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.arincentive.ArmorARCancellationConfirmationViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.arincentive.ArmorARCancellationConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArCancellationConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns its binding. With attachToRoot false, root, if any, only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<FragmentArCancellationConfirmationBinding>inflateInternal(inflater, R.layout.fragment_ar_cancellation_confirmation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArCancellationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as above but with no parent, so the returned root view is not attached anywhere and
    // gets no parent layout parameters.
    return ViewDataBinding.<FragmentArCancellationConfirmationBinding>inflateInternal(inflater, R.layout.fragment_ar_cancellation_confirmation, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentArCancellationConfirmationBinding bind(@NonNull View view) {
    // Looks up the binding of a view already inflated from this layout, using the default binding
    // component, and casts it to this type.
    return (FragmentArCancellationConfirmationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ar_cancellation_confirmation);
  }
}
