/*
 * Binding base for the dialog_threats_blocked_unblocked layout, which exposes no views by id. Both
 * inflate overloads and bind pass this layout id and the default binding component to
 * ViewDataBinding, and the subclass completes construction.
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
 * Views of dialog_threats_blocked_unblocked.
 */
public abstract class DialogThreatsBlockedUnblockedBinding extends ViewDataBinding {
  /**
   * Takes only the root and field count, since this layout exposes no view fields.
   */
  protected DialogThreatsBlockedUnblockedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the view.
   */
  @NonNull
  public static DialogThreatsBlockedUnblockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogThreatsBlockedUnblockedBinding>inflateInternal(inflater, R.layout.dialog_threats_blocked_unblocked, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout parameters come only once the view is attached.
   */
  @NonNull
  public static DialogThreatsBlockedUnblockedBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogThreatsBlockedUnblockedBinding>inflateInternal(inflater, R.layout.dialog_threats_blocked_unblocked, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding for a view already inflated from dialog_threats_blocked_unblocked.
   */
  public static DialogThreatsBlockedUnblockedBinding bind(@NonNull View view) {
    return (DialogThreatsBlockedUnblockedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_threats_blocked_unblocked);
  }
}
