/*
 * Declares the fields, the variable slot and the entry points for bottomsheet_more_info. A
 * subclass supplies a button and a RecyclerView through the constructor, and the view model lives
 * in a bindable field that subclasses write through setViewModel. Callers obtain an instance by
 * inflating the layout or by binding an existing root. Both paths use the default binding
 * component.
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
 * Views and variables of bottomsheet_more_info.
 */
public abstract class BottomsheetMoreInfoBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, and the annotation states that it is never null.
   */
  @NonNull
  public final android.widget.Button okBtn;

  /**
   * Only the view is exposed here. Nothing in this class sets an adapter or fills the list.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMoreInfo;

  /**
   * Written by the subclass's setViewModel. It stays null until a value is set.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.moreInfo.MoreInfoBottomSheetViewModel mViewModel;

  /**
   * The views arrive already found and cast, in the order the subclass's slots give them.
   */
  protected BottomsheetMoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button okBtn, androidx.recyclerview.widget.RecyclerView rvMoreInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okBtn = okBtn;
    this.rvMoreInfo = rvMoreInfo;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.moreInfo.MoreInfoBottomSheetViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.moreInfo.MoreInfoBottomSheetViewModel getViewModel() {
    // Returns the last value set, or null if none has been set. It is a plain read with no rebind.
    return mViewModel;
  }

  @NonNull
  public static BottomsheetMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot chooses between adding the tree to root and only taking layout parameters from
    // it.
    return ViewDataBinding.<BottomsheetMoreInfoBinding>inflateInternal(inflater, R.layout.bottomsheet_more_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomsheetMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_* attributes are not resolved.
    return ViewDataBinding.<BottomsheetMoreInfoBinding>inflateInternal(inflater, R.layout.bottomsheet_more_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BottomsheetMoreInfoBinding bind(@NonNull View view) {
    // The view passed in must be the root of bottomsheet_more_info.
    return (BottomsheetMoreInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottomsheet_more_info);
  }
}
