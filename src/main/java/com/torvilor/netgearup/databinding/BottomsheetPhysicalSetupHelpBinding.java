/*
 * Declares the entry points for bottomsheet_physical_setup_help, which has no view fields and no
 * variables. Callers inflate the layout or bind an existing root, and both use the default binding
 * component.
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
 * Views of bottomsheet_physical_setup_help.
 */
public abstract class BottomsheetPhysicalSetupHelpBinding extends ViewDataBinding {
  /**
   * Only the component, the root and the observed-field count are needed, because the layout
   * exposes no views by id.
   */
  protected BottomsheetPhysicalSetupHelpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BottomsheetPhysicalSetupHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new tree joins root or only takes layout parameters from
    // it.
    return ViewDataBinding.<BottomsheetPhysicalSetupHelpBinding>inflateInternal(inflater, R.layout.bottomsheet_physical_setup_help, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomsheetPhysicalSetupHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved against a parent.
    return ViewDataBinding.<BottomsheetPhysicalSetupHelpBinding>inflateInternal(inflater, R.layout.bottomsheet_physical_setup_help, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BottomsheetPhysicalSetupHelpBinding bind(@NonNull View view) {
    // Works only on a view that is the root of bottomsheet_physical_setup_help.
    return (BottomsheetPhysicalSetupHelpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottomsheet_physical_setup_help);
  }
}
