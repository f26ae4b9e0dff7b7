/*
 * Holds the views of the nds_bottom_sheet_molecule1_layout layout: header, secondary line and body
 * text views, an image, a link button and a LinearLayout. The class declares no bindable
 * variables, so callers fill these views directly after inflating. Every inflate and bind overload
 * passes the layout resource id to ViewDataBinding, which creates the concrete binding and
 * supplies the views in constructor order. Overloads without a component argument use
 * DataBindingUtil's default.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class NdsBottomSheetMolecule1LayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomSheetBody;

  @NonNull
  public final TextView bottomSheetHeader;

  @NonNull
  public final LinearLayout bottomSheetMolecule1;

  @NonNull
  public final TextView bottomSheetSecondaryLine;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final Button linkButton;

  /**
   * The views arrive already looked up and are stored as passed. The local field count goes to
   * ViewDataBinding to size its observed-field tracking.
   */
  protected NdsBottomSheetMolecule1LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomSheetBody, TextView bottomSheetHeader,
      LinearLayout bottomSheetMolecule1, TextView bottomSheetSecondaryLine, ImageView imgView,
      Button linkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetBody = bottomSheetBody;
    this.bottomSheetHeader = bottomSheetHeader;
    this.bottomSheetMolecule1 = bottomSheetMolecule1;
    this.bottomSheetSecondaryLine = bottomSheetSecondaryLine;
    this.imgView = imgView;
    this.linkButton = linkButton;
  }

  @NonNull
  public static NdsBottomSheetMolecule1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot act as in LayoutInflater.inflate: when attachToRoot is false, root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NdsBottomSheetMolecule1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NdsBottomSheetMolecule1LayoutBinding>inflateInternal(inflater, R.layout.nds_bottom_sheet_molecule1_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NdsBottomSheetMolecule1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NdsBottomSheetMolecule1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no layout params until it is added to a
    // container.
    return ViewDataBinding.<NdsBottomSheetMolecule1LayoutBinding>inflateInternal(inflater, R.layout.nds_bottom_sheet_molecule1_layout, null, false, component);
  }

  public static NdsBottomSheetMolecule1LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NdsBottomSheetMolecule1LayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view is the root of an inflated
    // nds_bottom_sheet_molecule1_layout.
    return (NdsBottomSheetMolecule1LayoutBinding)bind(component, view, R.layout.nds_bottom_sheet_molecule1_layout);
  }
}
