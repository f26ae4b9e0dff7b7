/*
 * Exposes the item_prioirty_band_selection layout as a typed binding that holds one check box
 * reference and one String variable, bandNameResource. Callers get an instance from inflate or
 * bind, which pass the layout id and the default component to ViewDataBinding. The concrete
 * subclass supplies the setter and the rebind logic.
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
 * Views and variables of item_prioirty_band_selection.
 */
public abstract class ItemPrioirtyBandSelectionBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view array that the subclass builds. It is marked
   * non-null, so the layout must contain this check box.
   */
  @NonNull
  public final android.widget.CheckBox cbEncryption;

  /**
   * Holds the last value passed to setBandNameResource, and stays null until a value is set.
   */
  @Bindable
  protected java.lang.String mBandNameResource;

  protected ItemPrioirtyBandSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbEncryption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbEncryption = cbEncryption;
  }

  public abstract void setBandNameResource(@Nullable java.lang.String bandNameResource);

  @Nullable
  public java.lang.String getBandNameResource() {
    return mBandNameResource;
  }

  @NonNull
  public static ItemPrioirtyBandSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemPrioirtyBandSelectionBinding>inflateInternal(inflater, R.layout.item_prioirty_band_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrioirtyBandSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemPrioirtyBandSelectionBinding>inflateInternal(inflater, R.layout.item_prioirty_band_selection, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPrioirtyBandSelectionBinding bind(@NonNull View view) {
    return (ItemPrioirtyBandSelectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_prioirty_band_selection);
  }
}
