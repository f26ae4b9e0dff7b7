/*
 * Exposes the header and description text views of the weak_spot_adapter row layout, which has no
 * variables. inflate creates a row and returns its binding; bind wraps a root already inflated
 * from the layout. The caller then writes the texts straight into the two fields.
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
 * Views of weak_spot_adapter.
 */
public abstract class WeakSpotAdapterBinding extends ViewDataBinding {
  /**
   * Description text of the row; slot 2 of the mapped views.
   */
  @NonNull
  public final android.widget.TextView weakSpotRowDesc;

  /**
   * Header text of the row; slot 1 of the mapped views.
   */
  @NonNull
  public final android.widget.TextView weakSpotRowHeader;

  /**
   * Views arrive already found, description before header.
   */
  protected WeakSpotAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView weakSpotRowDesc, android.widget.TextView weakSpotRowHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weakSpotRowDesc = weakSpotRowDesc;
    this.weakSpotRowHeader = weakSpotRowHeader;
  }

  /**
   * root and attachToRoot are passed to the inflation as with LayoutInflater.inflate.
   */
  @NonNull
  public static WeakSpotAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WeakSpotAdapterBinding>inflateInternal(inflater, R.layout.weak_spot_adapter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root comes back unattached.
   */
  @NonNull
  public static WeakSpotAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WeakSpotAdapterBinding>inflateInternal(inflater, R.layout.weak_spot_adapter, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be a weak_spot_adapter root, as the cast to this type requires.
   */
  public static WeakSpotAdapterBinding bind(@NonNull View view) {
    return (WeakSpotAdapterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.weak_spot_adapter);
  }
}
