/*
 * Holds the views of the nds_bottom_sheet_molecule2_layout layout: the btnPrevious, btnNext and
 * btnOkay buttons plus two LinearLayouts, optionButtons and bottomSheetMolecule1. The class
 * declares no bindable variables, so callers set text, visibility and click listeners on these
 * fields themselves. Every inflate and bind overload reaches ViewDataBinding with this layout's
 * resource id. When no component is given, DataBindingUtil's default one is used.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class NdsBottomSheetMolecule2LayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheetMolecule1;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final LinearLayout optionButtons;

  /**
   * Each view is stored exactly as passed; the concrete binding decides which inflated view goes
   * into which field.
   */
  protected NdsBottomSheetMolecule2LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheetMolecule1, Button btnNext, Button btnOkay,
      Button btnPrevious, LinearLayout optionButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetMolecule1 = bottomSheetMolecule1;
    this.btnNext = btnNext;
    this.btnOkay = btnOkay;
    this.btnPrevious = btnPrevious;
    this.optionButtons = optionButtons;
  }

  @NonNull
  public static NdsBottomSheetMolecule2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both calls inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NdsBottomSheetMolecule2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NdsBottomSheetMolecule2LayoutBinding>inflateInternal(inflater, R.layout.nds_bottom_sheet_molecule2_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NdsBottomSheetMolecule2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NdsBottomSheetMolecule2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is neither given a parent nor attached, so the caller must add the returned view to
    // a container.
    return ViewDataBinding.<NdsBottomSheetMolecule2LayoutBinding>inflateInternal(inflater, R.layout.nds_bottom_sheet_molecule2_layout, null, false, component);
  }

  public static NdsBottomSheetMolecule2LayoutBinding bind(@NonNull View view) {
    // For a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NdsBottomSheetMolecule2LayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to come from nds_bottom_sheet_molecule2_layout.
    return (NdsBottomSheetMolecule2LayoutBinding)bind(component, view, R.layout.nds_bottom_sheet_molecule2_layout);
  }
}
