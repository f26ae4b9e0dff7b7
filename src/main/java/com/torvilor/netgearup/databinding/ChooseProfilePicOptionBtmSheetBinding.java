/*
 * Declares the typed binding for the profile picture options sheet. It exposes no views or
 * variables, only static factories that inflate the layout or bind an existing view through the
 * default binding component.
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
 * Views of choose_profile_pic_option_btm_sheet.
 */
public abstract class ChooseProfilePicOptionBtmSheetBinding extends ViewDataBinding {
  protected ChooseProfilePicOptionBtmSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Passes the component, root and observed-field count unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChooseProfilePicOptionBtmSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent may be null; with attachToRoot true the inflated root is added to it.
    return ViewDataBinding.<ChooseProfilePicOptionBtmSheetBinding>inflateInternal(inflater, R.layout.choose_profile_pic_option_btm_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseProfilePicOptionBtmSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ChooseProfilePicOptionBtmSheetBinding>inflateInternal(inflater, R.layout.choose_profile_pic_option_btm_sheet, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ChooseProfilePicOptionBtmSheetBinding bind(@NonNull View view) {
    // Wraps an already inflated root of this layout and casts the result to this type.
    return (ChooseProfilePicOptionBtmSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.choose_profile_pic_option_btm_sheet);
  }
}
