/*
 * Holds typed references to the views of the fragment_mock_api layout and a bindable
 * MockAPIViewModel, and offers static factories that either inflate that layout or attach to an
 * already inflated view. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_mock_api, and uses DataBindingUtil.getDefaultComponent() when no component is
 * given. Storing the view model and scheduling a rebind is left to the concrete setViewModel.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.debugMenu.mock.MockAPIViewModel;

public abstract class FragmentMockApiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPrimary;

  @NonNull
  public final AppCompatCheckBox cbEnableMock;

  @NonNull
  public final AppCompatCheckBox cbSuccessResponse;

  @NonNull
  public final AppCompatTextView enableMockApi;

  @NonNull
  public final AppCompatTextView tvSuccessResponse;

  /**
   * Read by getViewModel and, in the implementation, by each event handler at the moment the event
   * fires; it may be null.
   */
  @Bindable
  protected MockAPIViewModel mViewModel;

  /**
   * The view arguments arrive already located in the inflated tree; _localFieldCount goes to the
   * base class, which uses it to size its slots for observed values.
   */
  protected FragmentMockApiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPrimary, AppCompatCheckBox cbEnableMock,
      AppCompatCheckBox cbSuccessResponse, AppCompatTextView enableMockApi,
      AppCompatTextView tvSuccessResponse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.cbEnableMock = cbEnableMock;
    this.cbSuccessResponse = cbSuccessResponse;
    this.enableMockApi = enableMockApi;
    this.tvSuccessResponse = tvSuccessResponse;
  }

  public abstract void setViewModel(@Nullable MockAPIViewModel viewModel);

  @Nullable
  public MockAPIViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMockApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMockApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, as LayoutInflater does.
    return ViewDataBinding.<FragmentMockApiBinding>inflateInternal(inflater, R.layout.fragment_mock_api, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMockApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMockApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached and gets no
    // parent-derived layout parameters.
    return ViewDataBinding.<FragmentMockApiBinding>inflateInternal(inflater, R.layout.fragment_mock_api, null, false, component);
  }

  public static FragmentMockApiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMockApiBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind creates or finds the binding for this layout id on the given view; the cast
    // expects a view inflated from fragment_mock_api.
    return (FragmentMockApiBinding)bind(component, view, R.layout.fragment_mock_api);
  }
}
