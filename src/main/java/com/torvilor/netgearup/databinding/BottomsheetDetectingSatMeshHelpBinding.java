/*
 * Declares the variable slot and the entry points for bottomsheet_detecting_sat_mesh_help, which
 * exposes no view fields. The view model is kept in a bindable field. Subclasses must write it
 * through setViewModel, and getViewModel reads it back. The static methods inflate the layout or
 * bind an existing root, and both use the default binding component.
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
 * Views and variables of bottomsheet_detecting_sat_mesh_help.
 */
public abstract class BottomsheetDetectingSatMeshHelpBinding extends ViewDataBinding {
  /**
   * Written only through setViewModel in a subclass. It stays null until a value is set.
   */
  @Bindable
  protected com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.detectingSatelliteMeshHelp.DetectingSatMeshHelpBottomSheetViewModel mViewModel;

  /**
   * No view arguments are needed, because the layout exposes no views by id.
   */
  protected BottomsheetDetectingSatMeshHelpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value, mark it dirty and notify listeners. The subclass in this
   * package does each of these.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.detectingSatelliteMeshHelp.DetectingSatMeshHelpBottomSheetViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.detectingSatelliteMeshHelp.DetectingSatMeshHelpBottomSheetViewModel getViewModel() {
    // Returns the last value set, or null if none has been set. It reads the field directly and
    // does not trigger a rebind.
    return mViewModel;
  }

  @NonNull
  public static BottomsheetDetectingSatMeshHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<BottomsheetDetectingSatMeshHelpBinding>inflateInternal(inflater, R.layout.bottomsheet_detecting_sat_mesh_help, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomsheetDetectingSatMeshHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against a parent.
    return ViewDataBinding.<BottomsheetDetectingSatMeshHelpBinding>inflateInternal(inflater, R.layout.bottomsheet_detecting_sat_mesh_help, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BottomsheetDetectingSatMeshHelpBinding bind(@NonNull View view) {
    // Only works on a view that is the root of this layout, because the lookup is keyed by this
    // layout's id.
    return (BottomsheetDetectingSatMeshHelpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottomsheet_detecting_sat_mesh_help);
  }
}
