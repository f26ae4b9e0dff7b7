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
 * Views of shielded_threat_row.
 */
public abstract class ShieldedThreatRowBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View urlDetails;

  protected ShieldedThreatRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View urlDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.urlDetails = urlDetails;
  }

  @NonNull
  public static ShieldedThreatRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ShieldedThreatRowBinding>inflateInternal(inflater, R.layout.shielded_threat_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShieldedThreatRowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ShieldedThreatRowBinding>inflateInternal(inflater, R.layout.shielded_threat_row, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ShieldedThreatRowBinding bind(@NonNull View view) {
    return (ShieldedThreatRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.shielded_threat_row);
  }
}
