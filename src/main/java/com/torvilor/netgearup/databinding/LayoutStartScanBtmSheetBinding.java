/*
 * Holds typed references to the three views of the start-scan bottom sheet, each set once by the
 * constructor, and gives callers ways to get an instance. Both inflate overloads inflate the
 * layout through the data binding library, which builds the concrete binding and hands it the
 * views. bind wraps a view tree that was already inflated from this layout.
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
 * Views of layout_start_scan_btm_sheet.
 */
public abstract class LayoutStartScanBtmSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlScanDevicesParent;

  @NonNull
  public final android.widget.RelativeLayout rlScanNwParent;

  @NonNull
  public final android.widget.Button startScanBtn;

  /**
   * The subclass passes the views in exactly this parameter order, so reordering parameters here
   * means reordering its casts too.
   */
  protected LayoutStartScanBtmSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlScanDevicesParent, android.widget.RelativeLayout rlScanNwParent, android.widget.Button startScanBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlScanDevicesParent = rlScanDevicesParent;
    this.rlScanNwParent = rlScanNwParent;
    this.startScanBtn = startScanBtn;
  }

  @NonNull
  public static LayoutStartScanBtmSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutStartScanBtmSheetBinding>inflateInternal(inflater, R.layout.layout_start_scan_btm_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutStartScanBtmSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached, and the root element's layout_ attributes have no
    // parent to build layout params from.
    return ViewDataBinding.<LayoutStartScanBtmSheetBinding>inflateInternal(inflater, R.layout.layout_start_scan_btm_sheet, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutStartScanBtmSheetBinding bind(@NonNull View view) {
    return (LayoutStartScanBtmSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_start_scan_btm_sheet);
  }
}
