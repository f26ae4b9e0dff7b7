/*
 * Declares the typed binding for the router actions bottom sheet layout. It holds one bindable
 * view model and offers static factories. These either inflate the layout or wrap an already
 * inflated view, both through the library's default binding component. The concrete subclass
 * supplies setViewModel and does the actual binding work.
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
 * Views and variables of bottomsheet_router_actions.
 */
public abstract class BottomsheetRouterActionsBinding extends ViewDataBinding {
  @Bindable
  protected com.torvilor.nhora.dashboard.deviceInfo.routerActions.RouterActionsBottomSheetDialogViewModel mViewModel;

  protected BottomsheetRouterActionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the value, marks it dirty, notifies observers and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.routerActions.RouterActionsBottomSheetDialogViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.dashboard.deviceInfo.routerActions.RouterActionsBottomSheetDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BottomsheetRouterActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params; the inflated root is not
    // added to it.
    return ViewDataBinding.<BottomsheetRouterActionsBinding>inflateInternal(inflater, R.layout.bottomsheet_router_actions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomsheetRouterActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return ViewDataBinding.<BottomsheetRouterActionsBinding>inflateInternal(inflater, R.layout.bottomsheet_router_actions, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BottomsheetRouterActionsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, instead of inflating a new one.
    return (BottomsheetRouterActionsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottomsheet_router_actions);
  }
}
